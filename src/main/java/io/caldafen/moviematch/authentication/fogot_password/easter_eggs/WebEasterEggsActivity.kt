package io.caldafen.moviematch.authentication.fogot_password.easter_eggs

import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.selvalix.app.utils.network.WebActivity

class WebEasterEggsActivity: WebActivity() {

    /*
    Companion / Singleton Component
     */

    companion object {

        // Debugging
        val TAG = "WebEasterEggsActivity"

        fun newIntent(context: Context) : Intent {

            // Instantiates Easter Eggs Url Page Address
            val externalPage = "https://kittens.androidplatform.net/index.html"

            // The address only starts the load; what is shown comes from the interception below.
            return WebActivity.newIntent(context, externalPage, WebEasterEggsActivity::class.java)

        }

    }

    // Every request is answered with the bundled easter egg page
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {

        // A new asset stream is opened per request, so every resource, subresources included, gets
        // the same page.
        return WebResourceResponse("text/html", "utf-8", resources.assets.open("zefirino.html"))

    }

}
