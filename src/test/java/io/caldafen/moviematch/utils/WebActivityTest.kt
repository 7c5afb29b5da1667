/*
 * Checks that WebActivity loads the URL it is started with into its WebView, and that a blank URL
 * makes it show an error toast and finish at once.
 */
package io.caldafen.moviematch.utils

import android.webkit.WebView
import com.selvalix.app.utils.network.WebActivity
import io.caldafen.moviematch.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebActivityTest : SignedInTest() {

    @Test
    fun loadsItsUrlOrShowsTheErrorAndCloses() {
        val url = "$backend/docs/1.pdf"
        val page = start<WebActivity>(WebActivity.newIntent(app, url))
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        val none = start<WebActivity>(WebActivity.newIntent(app, " "))
        assertTrue(none.isFinishing)
        assertEquals("The page could not be loaded.", toast())
    }
}
