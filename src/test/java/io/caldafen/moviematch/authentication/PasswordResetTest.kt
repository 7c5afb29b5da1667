/*
 * Tests the forgot-password and new-password screens end to end. Asking for a reset mails a link,
 * and the await screen can resend it. Form and server errors show their toasts without starting a
 * screen, and one special name opens a bundled page. A reset link opened through WaitActivity lets
 * a new password replace the old one and signs the app in.
 */
package io.caldafen.moviematch.authentication

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import backend.Backend
import com.apollographql.apollo.api.Error
import io.caldafen.moviematch.R
import io.caldafen.moviematch.authentication.fogot_password.AwaitForgotPasswordActivity
import io.caldafen.moviematch.authentication.fogot_password.ForgotPasswordActivity
import io.caldafen.moviematch.authentication.fogot_password.easter_eggs.WebEasterEggsActivity
import io.caldafen.moviematch.authentication.walkthrough.WalkthroughActivity
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PasswordResetTest : AuthTest() {
    /**
     * The intent goes through the app's routing, so the screen gets the token only from the URL. A
     * null token leaves the URL with no query at all, while "abc" appends
     * ?reset_password_token=abc.
     */
    private fun resetLink(token: String?) =
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/forgot-password" + (token?.let { "?reset_password_token=$it" } ?: ""))))

    @Test
    fun forgotPasswordMailsResetLinkAndResendsIt() {
        account(signedIn = false)
        val login = launch()
        login.tap(R.id.forgotPasswordLabel)
        val forgot = next<Activity>(login)!!
        forgot.type(R.id.emailField, email)
        forgot.tap(R.id.resetPasswordButton)

        assertEquals(AwaitForgotPasswordActivity::class.java, opened(forgot))
        assertEquals(1, mails("reset_password"))
        val await = next<Activity>(forgot)!!
        await.tap(R.id.resendLabel)
        shows(R.string.success_email_resent)
        // Both reset mails, the first one and the resent one, went to the same address.
        assertEquals(listOf(email, email), Backend.mails().filter { it["kind"] == "reset_password" }.map { it["to"] })
    }

    @Test
    fun forgotPasswordErrorsAndSpecialCode() {
        // The screen is built directly rather than through routing, so these checks need no
        // account or launch.
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        for (text in listOf("ann@mail", "nobody@mail.example")) { // invalid here, unknown on the server
            forgot.type(R.id.emailField, text)
            forgot.tap(R.id.resetPasswordButton)
            shows(R.string.error_invalid_email)
        }
        // An error with no extensions; the handler is internal to the main module, so reached by its JVM name
        ForgotPasswordActivity::class.java.methods.first { it.name.startsWith("resetPasswordFailure") }
            .invoke(forgot, listOf(Error("Server error", emptyList(), emptyMap())))
        // The error carries no extensions and an empty map, so the screen shows its generic
        // message.
        shows(R.string.error_generic_send_forgot_password_email)
        assertNull(started(forgot))

        // This exact name is not treated as an email; the screen opens WebEasterEggsActivity
        // instead.
        forgot.type(R.id.emailField, "Zefirino")
        forgot.tap(R.id.resetPasswordButton)
        val page = next<WebEasterEggsActivity>(forgot)!!.findViewById<WebView>(R.id.webView)
        // A null request is enough for the page's client to answer with the bundled zefirino.html
        // asset.
        val answer = shadowOf(page).webViewClient.shouldInterceptRequest(page, null as WebResourceRequest?)!!
        assertEquals(app.assets.open("zefirino.html").reader().readText(), answer.data.reader().readText())
    }

    @Test
    fun newPasswordFromResetLinkSignsInAndRoutesOn() {
        account(signedIn = false)
        // The reset request goes through NetworkUtils directly, so only opening the link and
        // entering the password go through the UI.
        await { ok, fail -> NetworkUtils.sendResetPasswordRequest(email, ok, fail) }!!
        val screen = resetLink(Uri.parse(link(email, "reset_password")).getQueryParameter("reset_password_token"))
        screen.type(R.id.passwordField, "new-secret")
        screen.tap(R.id.loginButton)

        assertEquals(WalkthroughActivity::class.java, opened(screen))
        assertEquals(email, me()?.email()) // the stored headers sign the app in
        // The old password is refused and the new one accepted, so the change reached the server.
        assertNull(serverUser(password))
        assertNotNull(serverUser("new-secret"))
    }

    @Test
    fun newPasswordErrorsShowTheirMessageAndStay() {
        account(signedIn = false)
        val screen = resetLink("not-a-token")
        // Empty and too-short passwords each get their own message. A valid password with a token
        // the server doesn't know gets the generic one.
        for ((pwd, message) in listOf("" to R.string.error_invalid_password, "short" to R.string.error_invalid_password_format,
            "new-secret" to R.string.error_generic_create_new_password)) {
            screen.type(R.id.passwordField, pwd)
            screen.tap(R.id.loginButton)
            shows(message)
        }
        // A link without the token parameter shows the invalid-token message.
        val noToken = resetLink(null)
        noToken.type(R.id.passwordField, "new-secret")
        noToken.tap(R.id.loginButton)
        shows(R.string.error_invalid_token)

        // The elvis operator checks both screens; the result is null only if neither one started
        // anything.
        assertNull(started(screen) ?: started(noToken))
        assertFalse(PreferencesManager.isUserLogged(app))
        // The old password still signs in, so none of the failed attempts changed it.
        assertNotNull(serverUser(password))
    }
}
