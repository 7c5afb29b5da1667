/*
 * Publishes newer privacy and terms documents while a group invite is waiting, then signs the
 * invitee in. The consent screen must open first and hold back the invite alert until the
 * documents are accepted. After confirming, the server's update flags read false, and going back
 * to the main screen brings up the alert naming the inviter.
 */
package io.caldafen.moviematch.main.update_consents

import android.widget.Button
import backend.Backend
import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class UpdateConsentsTest : SignedInTest() {

    @Test
    fun newerDocumentsOpenTheConsentScreenAndAcceptingGoesOnToThePendingInvite() {
        val ben = account("ben@example.com", "Ben")
        account("ana@example.com", "Ana")
        graphql("""mutation { userGroupCreate(invitees: ["ana@example.com"]) { success } }""", ben)
        Backend.publishDocument("privacy_policy", "2.0")
        Backend.publishDocument("terms_and_conditions", "2.0")

        val main = signIn("ana@example.com")
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val consents = open<UpdateConsentsActivity>(main)
        pass(100)
        assertEquals(listOf("We have updated our privacy policy and our terms and conditions. Please read them and accept them to go on.",
            "Privacy policy", "Terms and conditions"), texts(consents).take(3))
        // No alert yet: the invite waits behind the consent screen.
        assertNull(alert())

        consents.findViewById<Button>(R.id.confirmButton).performClick()
        waitUntil { consents.isFinishing }
        val me = me().getJSONObject("data").getJSONObject("me")
        // False means the server no longer reports either document as updated for this user.
        assertEquals(listOf(false, false), listOf(me.getBoolean("updatedPrivacyPolicy"), me.getBoolean("updatedTermsAndConditions")))

        back(main)
        waitUntil { alert() != null }
        assertTrue(alert()!!.text().startsWith("Ben (ben@example.com)"))
    }
}
