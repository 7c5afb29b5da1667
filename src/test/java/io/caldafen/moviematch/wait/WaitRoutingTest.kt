package io.caldafen.moviematch.wait

import android.content.Intent
import android.net.Uri
import io.caldafen.moviematch.authentication.AuthTest
import io.caldafen.moviematch.authentication.confirm_email.ConfirmEmailActivity
import io.caldafen.moviematch.authentication.login.LoginActivity
import io.caldafen.moviematch.authentication.new_password.NewPasswordActivity
import io.caldafen.moviematch.authentication.walkthrough.WalkthroughActivity
import io.caldafen.moviematch.main.MainActivity
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class WaitRoutingTest : AuthTest() {
    private fun screen(intent: Intent = Intent(app, WaitActivity::class.java)) = route(intent).component!!.className

    @Test
    fun startRoutesFromStoredState() {
        assertEquals(LoginActivity::class.java.name, screen())
        account(confirmed = false)
        assertEquals(ConfirmEmailActivity::class.java.name, screen())
        PreferencesManager.setUserConfirmedEmail(app)
        assertEquals(WalkthroughActivity::class.java.name, screen())
        PreferencesManager.setUserHasSeenWalkthrough(app)
        assertEquals(MainActivity::class.java.name, screen())
        // Logging out forgets the session but keeps the walkthrough seen
        PreferencesManager.logoutClear(app)
        assertEquals(LoginActivity::class.java.name, screen())
        assertTrue(PreferencesManager.hasUserSeenWalkthrough(app))
    }

    @Test
    fun deepLinksOpenNewPasswordAndConfirmTheAccount() {
        account(confirmed = false, signedIn = false)
        await { ok, fail -> NetworkUtils.sendResetPasswordRequest(email, ok, fail) }!!
        val reset = Uri.parse(link(email, "reset_password"))
        val newPassword = launch(Intent(Intent.ACTION_VIEW, reset))
        assertTrue(newPassword is NewPasswordActivity)
        assertEquals(reset.getQueryParameter("reset_password_token"), newPassword.intent.getStringExtra("reset_password_token"))
        assertNull(started(newPassword)) // opened once

        assertTrue(launch(Intent(Intent.ACTION_VIEW, Uri.parse(link(email, "confirmation")))) is LoginActivity)
        waitUntil { serverUser()?.confirmed() == true }
    }
}
