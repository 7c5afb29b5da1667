/*
 * Checks how a partner invite sent through the backend's GraphQL API reaches the invitee's app
 * when she signs in, and what each answer to it does. invitedAnaSignsIn creates both accounts and
 * the invite, then returns the inviter's headers with Ana's main screen. Each test then taps one
 * alert button and waits for the switch tutorial that the answer unblocks. Server state is read
 * through me: me(ben) with Ben's headers, and me() with the session the app stored for Ana.
 */
package io.caldafen.moviematch.utils

import android.view.View
import io.caldafen.moviematch.R
import io.caldafen.moviematch.main.MainActivity
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class InviteTest : SignedInTest() {

    /** Ben invites Ana, who then signs in; returns Ben's headers and the main screen once the invite is offered. */
    private fun invitedAnaSignsIn(): Pair<Map<String, String>, MainActivity> {
        val ben = account("ben@example.com", "Ben")
        account("ana@example.com", "Ana")
        // The invite exists before Ana signs in, so the alert comes from invites already pending
        // at start.
        graphql("""mutation { userGroupCreate(invitees: ["ana@example.com"]) { success } }""", ben)
        val main = signIn("ana@example.com")
        waitUntil { alert() != null }
        assertEquals("Ben (ben@example.com) has invited you to be partners.", alert()!!.text())
        // The switch tutorial waits until the invite alert is answered
        assertFalse(PreferencesManager.hasUserSeenSwitchTutorial(app))
        assertNull(main.findViewById<View>(R.id.switchButtonArea))
        return ben to main
    }

    /**
     * Called after every answer, whether it succeeded or failed; the tutorial area appearing shows
     * the app moved past the alert.
     */
    private fun tutorialShown(main: MainActivity) = waitUntil { main.findViewById<View>(R.id.switchButtonArea) != null }

    @Test
    fun pendingInviteIsOfferedOnStartAndAcceptingMakesPartners() {
        val (ben, main) = invitedAnaSignsIn()
        alert()!!.tapConfirm()
        tutorialShown(main)
        // Ben's own view of his partner confirms the acceptance on the server, not only in Ana's
        // app.
        assertEquals("ana@example.com", me(ben).getJSONObject("data").getJSONObject("me").getJSONObject("partner").getString("email"))
    }

    @Test
    fun decliningDeletesTheInvite() {
        val (ben, main) = invitedAnaSignsIn()
        alert()!!.tapCancel()
        tutorialShown(main)
        val me = me().getJSONObject("data").getJSONObject("me")
        // Ana's pending list is read through the app's session and Ben's sent list through his
        // headers; pairing the two counts checks both sides in one assertion.
        assertEquals(listOf(0, 0), listOf(me.getJSONArray("pendingInvites").length(),
            me(ben).getJSONObject("data").getJSONObject("me").getJSONArray("sentInvites").length()))
        assertEquals(JSONObject.NULL, me.get("partner"))
    }

    @Test
    fun acceptingAWithdrawnInviteShowsTheErrorAndGoesOn() {
        val (ben, main) = invitedAnaSignsIn()
        // Ben withdraws the invite while the alert is still showing, so the confirm below reaches
        // an invite the server no longer holds.
        val id = me(ben).getJSONObject("data").getJSONObject("me").getJSONArray("sentInvites").getJSONObject(0).getString("id")
        graphql("""mutation { pendingInviteDelete(pendingInviteId: "$id") { success } }""", ben)
        alert()!!.tapConfirm()
        tutorialShown(main)
        // The failed accept shows as a toast and leaves Ana without a partner.
        assertEquals("The invite could not be accepted.", toast())
        assertEquals(JSONObject.NULL, me().getJSONObject("data").getJSONObject("me").get("partner"))
    }
}
