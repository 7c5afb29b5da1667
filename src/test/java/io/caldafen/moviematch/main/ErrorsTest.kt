/*
 * Stops the backend after the first suggestions load and checks that each failing list fetch shows
 * its own toast. Toasts are collected in order, and each wait needs a text not seen before. The
 * finally block restarts the backend on its original port so later tests can still reach it.
 */
package io.caldafen.moviematch.main

import android.view.View
import backend.Backend
import io.caldafen.moviematch.AppTest
import io.caldafen.moviematch.R
import io.caldafen.moviematch.matches.MatchesSection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.net.URL

class ErrorsTest : AppTest() {
    /** With the server gone, each list's failed fetch shows its own message. */
    @Test
    fun failedFetchesShowTheirMessages() {
        account("ann@example.com")
        val main = openMain("ann@example.com")
        waitUntil { main.topTitle() != null }
        Backend.stop()
        try {
            val shown = mutableListOf<String>()
            fun waitForToast() = waitUntil { ShadowToast.getTextOfLatestToast() !in shown + null }.also { shown += ShadowToast.getTextOfLatestToast() }
            // Two switch taps fetch shows and then movies, which gives the show error before the
            // movie error.
            for (i in 0..1) {
                tap(main.findViewById<View>(R.id.switchButton))
                pass(1000)
                waitForToast()
            }
            matchesTab(main, MatchesSection.MATCHES)
            waitForToast()
            matchesTab(main, MatchesSection.LIKES)
            waitForToast()
            assertEquals(listOf(R.string.error_generic_show_suggestions, R.string.error_generic_movie_suggestions,
                R.string.error_while_retrieving_matches, R.string.error_while_retrieving_likes).map { app.getString(it) }, shown)
        } finally {
            Backend.start(URL(backend).port)
        }
    }
}
