/*
 * Tests the registration screen. A filled form with accepted terms creates an unconfirmed account
 * with the chosen locale and opens the confirm-email screen. Each missing or bad field shows its
 * toast in turn, and an email already in use is refused by the server. The two links in the terms
 * label open the documents the backend published.
 */
package io.caldafen.moviematch.authentication

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Spinner
import android.widget.TextView
import backend.Backend
import io.caldafen.moviematch.Locales
import io.caldafen.moviematch.R
import io.caldafen.moviematch.authentication.confirm_email.ConfirmEmailActivity
import io.caldafen.moviematch.authentication.register.RegisterActivity
import io.caldafen.moviematch.model.User
import io.caldafen.moviematch.utils.documents.DocumentViewerActivity
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import io.caldafen.moviematch.utils.realm.RealmUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class RegisterTest : AuthTest() {
    private fun register() = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()

    @Test
    fun registerCreatesAccountAndOpensConfirmEmail() {
        val login = launch()
        login.tap(R.id.registerLabel)
        val register = next<RegisterActivity>(login)!!
        register.type(R.id.nameField, "Ann")
        // The spinner position comes from the app's own locale list, so the test doesn't rely on
        // its order. pass(0) runs work the selection posted.
        register.findViewById<Spinner>(R.id.countrySpinner).setSelection(Locales.getAll(app).indexOfFirst { it.identifier == Locales.LOCALE_IT_IT })
        pass(0)
        register.type(R.id.emailField, email)
        register.type(R.id.passwordField, password)
        // This view is the tap target that accepts the terms.
        register.tap(R.id.checkboxSquareClickReceiver)
        register.tap(R.id.proceedButton)

        assertEquals(ConfirmEmailActivity::class.java, opened(register))
        val user = me()!! // the stored headers sign the app in
        // it_IT comes from the selected Locales.LOCALE_IT_IT entry. confirmed stays false until
        // the mailed link is used.
        assertEquals(listOf(email, "Ann", "it_IT", false), listOf(user.email(), user.name(), user.locale(), user.confirmed()))
        var stored: String? = null
        RealmUtils.read { stored = User.getCurrentUser(it)?.id }
        assertEquals(user.id(), stored)
        assertEquals(1, mails("confirmation"))
    }

    @Test
    fun registerFormErrorsAndEmailInUseShowTheirMessageAndStay() {
        account(signedIn = false)
        val register = register()
        // Fields keep their text across iterations, so each row fixes the previous error and
        // exposes the next. For example, the second row sets a name but leaves the email empty,
        // which gives the invalid-email message.
        for ((field, text, message) in listOf(
            Triple(R.id.nameField, "", R.string.error_invalid_name),
            Triple(R.id.nameField, "Ann", R.string.error_invalid_email),
            Triple(R.id.emailField, email, R.string.error_invalid_password),
            Triple(R.id.passwordField, "short", R.string.error_invalid_password_format),
            Triple(R.id.passwordField, password, R.string.error_user_has_not_accepted_conditions))) {
            register.type(field, text)
            register.tap(R.id.proceedButton)
            shows(message)
        }
        register.tap(R.id.checkboxSquareClickReceiver)
        register.tap(R.id.proceedButton)
        // With the terms accepted the form passes its checks, and the server refuses the email
        // that account() already registered.
        shows(R.string.error_email_address_already_in_use)

        assertNull(started(register))
        assertFalse(PreferencesManager.isUserLogged(app))
    }

    @Test
    fun legalLinksOpenTheServersDocuments() {
        // publishDocument returns the id that the document URL must contain.
        val privacy = Backend.publishDocument("privacy_policy", "2.0")
        val terms = Backend.publishDocument("terms_and_conditions", "2.0")
        val register = register()
        val label = register.findViewById<TextView>(R.id.checkboxDescription)
        val links = (label.text as Spanned).getSpans(0, label.text.length, ClickableSpan::class.java)
        // The spans are taken in text order and paired with privacy first and terms second, so the
        // label must list them in that order.
        assertEquals(2, links.size)
        for ((link, id) in links.zip(listOf(privacy, terms))) {
            link.onClick(label)
            assertEquals(DocumentViewerActivity::class.java, opened(register))
            // nextStartedActivity takes the intent off the queue, so in the next round opened()
            // waits for the new one.
            assertEquals("$backend/docs/$id.pdf", shadowOf(register).nextStartedActivity.getStringExtra(DocumentViewerActivity.URL))
        }
    }
}
