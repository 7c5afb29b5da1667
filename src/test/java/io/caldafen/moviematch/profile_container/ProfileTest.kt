/*
 * Tests the profile tab and the screens it opens: the menu list, profile editing and its checks,
 * inviting and removing a partner, the privacy and terms PDFs, the licence text with its credits
 * link, and log-out. Each test reaches the list through profile and opens screens by tapping rows
 * by their text. The app's screens are then compared with the server's state, read through field
 * and graphql, and with the local realm.
 */
package io.caldafen.moviematch.profile_container

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo.api.Error
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.caldafen.moviematch.R
import io.caldafen.moviematch.authentication.login.LoginActivity
import io.caldafen.moviematch.main.MainActivity
import io.caldafen.moviematch.model.User
import io.caldafen.moviematch.profile_container.edit_profile.EditProfileActivity
import io.caldafen.moviematch.profile_container.partner.PartnerActivity
import io.caldafen.moviematch.utils.SignedInTest
import io.caldafen.moviematch.utils.documents.DocumentViewerActivity
import io.caldafen.moviematch.utils.layout.CustomEditText
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import io.caldafen.moviematch.utils.realm.RealmUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A tall screen, so the whole profile list is laid out. */
@Config(qualifiers = "h1000dp")
class ProfileTest : SignedInTest() {

    /** Signs Ana in and opens the profile tab; returns its list. */
    private fun profile(main: MainActivity = signIn("ana@example.com")): RecyclerView {
        settle()
        main.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.action_profile
        pass(1000)
        // Takes the list from the profile fragment's view, so lookups stay inside the profile
        // page.
        return main.profileFragment!!.requireView().findViewById(R.id.rv)
    }

    /**
     * Looks only at attached children, so the row must be laid out. first throws
     * NoSuchElementException when no row shows the text.
     */
    private fun RecyclerView.tap(text: String) = (0 until childCount).map { getChildAt(it) }.first { text in texts(it) }.performClick()

    /**
     * Unlike the shared View.texts, this collects every TextView whatever its id, depth first in
     * child order. Buttons are TextViews, so their labels count too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The cast needs the list to be inflated with MainActivity as its context, or it throws
     * ClassCastException.
     */
    private val RecyclerView.main get() = context as MainActivity

    /**
     * Reads one field from the current user's me query. A JSON null comes back as JSONObject.NULL,
     * which the partner check relies on.
     */
    private fun field(name: String) = me().getJSONObject("data").getJSONObject("me").get(name)

    @Test
    fun profileListAndEditProfile() {
        account("ana@example.com", "Ana")
        val list = profile()
        assertEquals(listOf("Hi, Ana!", "Edit profile", "Partner", "Privacy policy", "Terms and conditions", "Open source libraries", "Log out"),
            texts(list).take(7))

        list.tap("Edit profile")
        val edit = open<Activity>(list.main)
        edit.findViewById<CustomEditText>(R.id.nameField).setText("Ana Maria")
        // Index 6 changes the locale the save sends; the check below expects es_ES.
        edit.findViewById<Spinner>(R.id.countrySpinner).setSelection(6) // Spain
        pass(100)
        edit.findViewById<Button>(R.id.saveButton).performClick()
        waitUntil { alert() != null }
        assertEquals("Your profile has been updated.", alert()!!.text())
        // Confirming the success alert finishes the edit screen.
        alert()!!.tapConfirm()
        assertTrue(edit.isFinishing)
        assertEquals(listOf("Ana Maria", "es_ES"), listOf(field("name"), field("locale")))
        // The same values must also be written to the local realm copy of the user.
        RealmUtils.read { assertEquals(listOf("Ana Maria", "es_ES"), User.getCurrentUser(it)!!.let { u -> listOf(u.name, u.locale) }) }
        back(list.main)
        pass(100)
        // Back on the main screen, the greeting uses the saved name.
        assertEquals("Hi, Ana Maria!", texts(list)[0])
    }

    @Test
    fun editProfileNeedsANameAndAConnection() {
        account("ana@example.com", "Ana")
        val list = profile()
        list.tap("Edit profile")
        val edit = open<Activity>(list.main)
        val name = edit.findViewById<CustomEditText>(R.id.nameField)
        // An empty name is refused on the device with a toast, before any request.
        name.setText("")
        edit.findViewById<Button>(R.id.saveButton).performClick()
        assertEquals("Please enter your name.", toast())

        name.setText("Bea")
        // With no active network, the save stops at the connectivity check.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        edit.findViewById<Button>(R.id.saveButton).performClick()
        assertEquals("No internet connection.", toast())
        (edit as EditProfileActivity).updateFailure(listOf(Error("Server error", emptyList(), emptyMap()))) // no extensions
        assertEquals("Your profile could not be updated. Please try again.", toast())
        // Neither refusal reached the server, so the stored name is still the original one.
        assertEquals("Ana", field("name"))
    }

    @Test
    fun partnerScreenInvitesCancelsAndRemoves() {
        val ben = account("ben@example.com", "Ben")
        account("ana@example.com", "Ana")
        val list = profile()
        list.tap("Partner")
        val partner = open<PartnerActivity>(list.main)
        // Waits for the invite form, shown while the user has neither a partner nor a sent invite.
        waitUntil { partner.findViewById<View>(R.id.inviteButton) != null }

        partner.findViewById<CustomEditText>(R.id.emailField).setText("ben@example.com")
        partner.findViewById<Button>(R.id.inviteButton).performClick()
        // A sent invite replaces the form with a label showing the invitee's email.
        waitUntil { partner.findViewById<TextView>(R.id.emailLabel)?.text?.toString() == "ben@example.com" }
        assertEquals("ben@example.com", (field("sentInvites") as org.json.JSONArray).getJSONObject(0).getString("mail"))

        // Deleting the invite asks for confirmation first; after it the form returns and the
        // server lists no sent invites.
        partner.findViewById<ImageButton>(R.id.deleteButton).performClick()
        alert()!!.tapConfirm()
        waitUntil { partner.findViewById<View>(R.id.inviteButton) != null && partner.findViewById<View>(R.id.emailLabel) == null }
        assertEquals(0, (field("sentInvites") as org.json.JSONArray).length())

        // The other user invites through the API and the app's session user accepts there. This
        // changes only the server, so updateData must fetch again before the screen shows the
        // partnership.
        graphql("""mutation { userGroupCreate(invitees: ["ana@example.com"]) { success } }""", ben)
        val invite = (field("pendingInvites") as org.json.JSONArray).getJSONObject(0).getString("id")
        graphql("""mutation { acceptInvite(pendingInviteId: "$invite") { success } }""", appHeaders())
        partner.updateData()
        waitUntil { "You and Ben are partners." in texts(partner) }

        // Removing the partner also needs confirmation, after which the server reports partner as
        // JSON null.
        partner.findViewById<Button>(R.id.removePartnerButton).performClick()
        alert()!!.tapConfirm()
        waitUntil { partner.findViewById<View>(R.id.inviteButton) != null && partner.findViewById<View>(R.id.removePartnerButton) == null }
        assertEquals(org.json.JSONObject.NULL, field("partner"))
    }

    @Test
    fun privacyPolicyAndTermsShowTheServersPdf() {
        account("ana@example.com", "Ana")
        val list = profile()
        // Pairs each row with the GraphQL field whose pdf url the viewer must receive.
        for ((item, query) in listOf("Privacy policy" to "privacyPolicyDoc", "Terms and conditions" to "termsAndConditionsDoc")) {
            list.tap(item)
            waitUntil { shadowOf(list.main).peekNextStartedActivity() != null }
            val viewer = open<DocumentViewerActivity>(list.main)
            val url = graphql("{ $query { pdf { url } } }").getJSONObject("data").getJSONObject(query).getJSONObject("pdf").getString("url")
            assertEquals(url, viewer.intent.getStringExtra(DocumentViewerActivity.URL))
            // Waits for the view's contentDescription, which here names the loaded file and its
            // page count.
            waitUntil { viewer.findViewById<PDFView>(R.id.pdfView).contentDescription != null }
            assertEquals("sample.pdf, 1 page", viewer.findViewById<PDFView>(R.id.pdfView).contentDescription)
            // Finishes the viewer and returns to main before the next row is tapped.
            viewer.finish()
            back(list.main)
        }
    }

    @Test
    fun documentViewerShowsErrorsAndCloses() {
        // The viewer toasts and finishes by itself when the server can't serve the URL, so the
        // test waits for isFinishing.
        val missing = start<DocumentViewerActivity>(DocumentViewerActivity.newIntent(app, "$backend/docs/999.pdf"))
        waitUntil { missing.isFinishing }
        assertEquals("The document could not be loaded.", toast())

        // A null URL is refused at once, so the screen is already finishing when start returns.
        val none = start<DocumentViewerActivity>(DocumentViewerActivity.newIntent(app, null))
        assertTrue(none.isFinishing)
        assertEquals("This document is not available.", toast())
    }

    @Test
    fun licencesAndCredits() {
        account("ana@example.com", "Ana")
        val list = profile()
        list.tap("Open source libraries")
        val licences = open<Activity>(list.main).findViewById<TextView>(R.id.markdownContent).text.toString()
        // The licence text must be rendered from markdown: names and licence lines stay, while
        // heading marks and link syntax are gone.
        assertTrue(licences, "AndroidX and Material Components for Android" in licences && "Licensed under the MIT License." in licences)
        assertTrue(licences, "commonmark-java" in licences && "#" !in licences && "](" !in licences)

        // The credits view opens a web page through an ACTION_VIEW intent.
        list.findViewById<TextView>(R.id.creditsTv).performClick()
        val site = shadowOf(list.main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://www.studio.example", site.action to site.dataString)
    }

    @Test
    fun logOutAsksFirstThenSignsOutAndClearsLocalData() {
        account("ana@example.com", "Ana")
        val list = profile()
        // Keeps the session headers from before the log-out, to check afterwards that the server
        // no longer accepts them.
        val session = appHeaders()
        list.tap("Log out")
        // The first tap only asks, and cancelling leaves the user logged in.
        assertEquals("Do you really want to log out?", alert()!!.text())
        alert()!!.tapCancel()
        assertTrue(PreferencesManager.isUserLogged(app))

        list.tap("Log out")
        alert()!!.tapConfirm()
        waitUntil { shadowOf(list.main).peekNextStartedActivity() != null }
        // Confirming starts the login screen and clears the stored login flag, the push token and
        // the realm user.
        assertTrue(open<Activity>(list.main) is LoginActivity)
        assertFalse(PreferencesManager.isUserLogged(app))
        assertNull(PreferencesManager.getFirebaseToken(app))
        RealmUtils.read { assertNull(User.getCurrentUser(it)) }
        // The old headers now get an UNAUTHORIZED error code from the server.
        assertEquals("UNAUTHORIZED", me(session).getJSONArray("errors").getJSONObject(0).getJSONObject("extensions").getString("code"))
    }
}
