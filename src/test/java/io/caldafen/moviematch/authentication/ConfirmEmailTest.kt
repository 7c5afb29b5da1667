/*
 * Drives the confirm-email screen for an unconfirmed, signed-in account. A resend with no active
 * network shows the connection error, and a resend with the network restored mails a second
 * confirmation. Opening the mailed link through WaitActivity's routing confirms the account, and
 * the screen's next poll then opens the walkthrough.
 */
package io.caldafen.moviematch.authentication

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import io.caldafen.moviematch.R
import io.caldafen.moviematch.authentication.confirm_email.ConfirmEmailActivity
import io.caldafen.moviematch.authentication.walkthrough.WalkthroughActivity
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ConfirmEmailTest : AuthTest() {
    @Test
    fun confirmEmailResendsThenMovesOnOnceConfirmed() {
        account(confirmed = false)
        val screen = launch()
        assertTrue(screen is ConfirmEmailActivity)

        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The current network info is kept so it can be put back after the offline tap.
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        screen.tap(R.id.resendLabel)
        shows(R.string.error_internet_connection)
        connectivity.setActiveNetworkInfo(network)
        screen.tap(R.id.resendLabel)
        shows(R.string.success_email_resent)
        // One mail came from sign-up and one from the online resend; the offline tap added none.
        assertEquals(2, mails("confirmation"))

        // The e-mail's link, opened in the app, confirms the account; the screen's next poll moves on
        route(Intent(Intent.ACTION_VIEW, Uri.parse(link(email, "confirmation"))))
        // The server is polled until it reports the account confirmed. Only then is the screen
        // given 2000 ms of looper time for its poll.
        waitUntil { serverUser()?.confirmed() == true }
        pass(2000)
        assertEquals(WalkthroughActivity::class.java, opened(screen))
        assertTrue(PreferencesManager.hasUserConfirmedEmail(app))
    }
}
