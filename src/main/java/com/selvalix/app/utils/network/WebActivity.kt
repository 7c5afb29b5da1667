/*
 * Shows one web page in a WebView under a back-arrow toolbar. newIntent puts the URL into an
 * intent extra, onCreate stores it, and onResume loads it, so the page is loaded again on each
 * resume. The WebViewClient set up in loadURL forwards its callbacks to open methods that
 * subclasses can override to change JavaScript, request interception and link handling.
 */
package com.selvalix.app.utils.network

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.views.CustomToolbar

open class WebActivity : CustomActivity() {

    companion object {
        var URL: String = "webURL"
        val TAG = "WebActivity"

        /**
         * Passing a subclass as cls starts that subclass with the same extra, and a null url
         * reaches loadURL, which then closes the activity.
         */
        fun newIntent(context: Context?, url: String?, cls: Class<out WebActivity> = WebActivity::class.java): Intent {
            return Intent(context, cls).putExtra(URL, url)
        }
    }

    private var webURL: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        // Setting up the CustomToolbar for WebActivity
        setSupportActionBar(findViewById<CustomToolbar>(R.id.toolbar).toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)

        webURL = intent.getStringExtra(URL)

    }

    override fun onResume() {
        super.onResume()
        loadURL()
    }

    open fun isJavaScriptEnabled(): Boolean {
        return true
    }

    /**
     * The default delegates to a plain WebViewClient, which returns null, so the WebView fetches
     * the resource itself.
     */
    open fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return WebViewClient().shouldInterceptRequest(view, request)
    }

    /**
     * Returning false lets the WebView load the clicked link itself rather than the app handling
     * it.
     */
    open fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }

    fun loadURL() {
        // A null or blank URL shows an error and finishes the activity, so the non-null assertion
        // in this branch holds.
        if (!webURL.isNullOrBlank()) {
            findViewById<WebView>(R.id.webView).settings.setSupportZoom(true)
            findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = isJavaScriptEnabled()

            findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return this@WebActivity.shouldOverrideUrlLoading(view, request)
                }

                override fun shouldInterceptRequest(
                        view: WebView?,
                        request: WebResourceRequest?
                ): WebResourceResponse? {
                    return this@WebActivity.shouldInterceptRequest(view, request)
                }
            }

            findViewById<WebView>(R.id.webView).loadUrl(webURL!!)

        } else {
            showError(this@WebActivity, getString(R.string.error_loading_url))
            finish()
        }
    }

    override fun onBackPressed() {
        // Back first steps through the page history and leaves the activity only when there is
        // none.
        if (findViewById<WebView>(R.id.webView).canGoBack()) {
            findViewById<WebView>(R.id.webView).goBack()
        } else {
            super.onBackPressed()
        }
    }

}
