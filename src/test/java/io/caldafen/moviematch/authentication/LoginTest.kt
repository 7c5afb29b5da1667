/*
 * Covers the login screen against the test backend. A successful login opens the walkthrough and
 * leaves the user in Realm, the confirmed flag set and headers that sign the app in. Each kind of
 * failure shows its own toast, while the screen starts nothing and nobody is marked as logged in.
 */
package io.caldafen.moviematch.authentication

import android.content.Context
import android.net.ConnectivityManager
import com.apollographql.apollo.api.Error
import io.caldafen.moviematch.R
import io.caldafen.moviematch.authentication.login.LoginActivity
import io.caldafen.moviematch.authentication.walkthrough.WalkthroughActivity
import io.caldafen.moviematch.model.User
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import io.caldafen.moviematch.utils.realm.RealmUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LoginTest : AuthTest() {
    @Test
    fun logInStoresUserAndHeadersThenRoutesOn() {
        account(signedIn = false)
        RealmUtils.write { throw IllegalStateException("failed write") } // leaves later writes working
        val login = launch()
        login.type(R.id.emailField, email)
        login.type(R.id.passwordField, password)
        login.tap(R.id.loginButton)

        assertEquals(WalkthroughActivity::class.java, opened(login))
        var stored: String? = null
        // The email is copied into stored inside the read block and compared after it.
        RealmUtils.read { stored = User.getCurrentUser(it)?.email }
        assertEquals(email, stored)
        assertTrue(PreferencesManager.hasUserConfirmedEmail(app))
        assertEquals(email, me()?.email()) // the stored headers sign the app in
    }

    @Test
    fun logInErrorsShowTheirMessageAndStay() {
        account(signedIn = false)
        val login = launch() as LoginActivity
        // Each case leaves one thing wrong: a malformed email, then an empty password, then a
        // well-formed but wrong password that the server refuses.
        for ((mail, pwd, message) in listOf(
            Triple("ann@mail", password, R.string.error_invalid_email),
            Triple(email, "", R.string.error_invalid_password),
            Triple(email, "wrong-password", R.string.error_incorrect_credentials))) {
            login.type(R.id.emailField, mail)
            login.type(R.id.passwordField, pwd)
            login.tap(R.id.loginButton)
            shows(message)
        }
        // The failure handler is called directly with an error that carries only a path. Such an
        // error must fall back to the generic login message.
        login.loginFailure(listOf(Error("Server error", emptyList(), mapOf("path" to listOf("userSignIn"))))) // no extensions
        shows(R.string.error_generic_login)
        // With no active network, the same valid credentials end in the connection error.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        login.type(R.id.passwordField, password)
        login.tap(R.id.loginButton)
        shows(R.string.error_internet_connection)

        // None of the attempts above started a screen or stored a login.
        assertNull(started(login))
        assertFalse(PreferencesManager.isUserLogged(app))
    }
}
