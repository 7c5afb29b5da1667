/*
 * Checks how server pushes reach the app: each push is read from the backend's push outbox and
 * handed to the messaging service with deliver. Pushes are picked out by the FCM token the app
 * stored, which is read after settle has let the app's startup calls finish. One test follows an
 * invite push to the alert and a match push to MatchAlertActivity. The other checks that a decline
 * push becomes a system notification. It also checks that after logout no new push goes to the old
 * token and a redelivered push posts nothing.
 */
package io.caldafen.moviematch.utils

import android.app.Notification
import android.app.NotificationManager
import android.widget.ImageView
import android.widget.TextView
import backend.Backend
import io.caldafen.moviematch.R
import io.caldafen.moviematch.authentication.login.LoginActivity
import io.caldafen.moviematch.utils.match.MatchAlertActivity
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PushTest : SignedInTest() {

    /**
     * Keeps only pushes addressed to this device's token, leaving out those for other accounts.
     */
    private fun pushesTo(token: String) = Backend.pushes().filter { it["to"] == token }

    /**
     * These are getters, so each read asks the current application for the manager and its
     * Robolectric shadow.
     */
    private val manager get() = app.getSystemService(NotificationManager::class.java)
    private val notifications get() = shadowOf(manager)

    @Test
    fun invitesAndMatchesPushedByTheServerReachTheOpenScreen() {
        val ben = account("ben@example.com", "Ben")
        account("ana@example.com", "Ana")
        val main = signIn("ana@example.com")
        settle()
        val token = PreferencesManager.getFirebaseToken(app)!!

        graphql("""mutation { userGroupCreate(invitees: ["ana@example.com"]) { success } }""", ben)
        // single() also asserts that the invite produced exactly one push to Ana.
        deliver(pushesTo(token).single())
        waitUntil { alert() != null }
        assertEquals("Ben (ben@example.com) has invited you to be partners.", alert()!!.text())
        alert()!!.tapConfirm()
        settle()

        // Ben asks for one movie suggestion; its id drives the likes and its title the check on
        // the match screen.
        val movie = graphql("{ contentSuggestions(contentType: movie, limit: 1) { suggestions { id title } } }", ben)
            .getJSONObject("data").getJSONObject("contentSuggestions").getJSONArray("suggestions").getJSONObject(0)
        // Both partners like the same movie: Ben with his own headers and Ana with the app's
        // stored session.
        for (who in listOf(ben, appHeaders()))
            graphql("""mutation { interactWithContent(contentId: "${movie.getString("id")}", interaction: liked) { success } }""", who)
        // The match push is expected to be the latest one sent to Ana's token, after the invite
        // push handled above.
        deliver(pushesTo(token).last())
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val match = open<MatchAlertActivity>(main)
        assertEquals(movie.getString("title"), match.findViewById<TextView>(R.id.movieTitleLabel).text.toString())
        // The poster arrives after the screen opens, so the test waits for its drawable instead of
        // checking at once.
        waitUntil { match.findViewById<ImageView>(R.id.moviePoster).drawable != null }
    }

    @Test
    fun otherPushesBecomeNotificationsAndSignedOutOnesAreIgnored() {
        val ben = account("ben@example.com", "Ben")
        account("ana@example.com", "Ana")
        val main = signIn("ana@example.com")
        settle()
        val token = PreferencesManager.getFirebaseToken(app)!!
        // Here Ana invites Ben, so that Ben's decline sends its push to Ana.
        graphql("""mutation { userGroupCreate(invitees: ["ben@example.com"]) { success } }""", appHeaders())
        val invite = me(ben).getJSONObject("data").getJSONObject("me").getJSONArray("pendingInvites").getJSONObject(0).getString("id")
        graphql("""mutation { pendingInviteDelete(pendingInviteId: "$invite") { success } }""", ben)
        // The decline push is kept so it can be delivered again after logout.
        val declined = pushesTo(token).single()
        deliver(declined)
        waitUntil { notifications.allNotifications.isNotEmpty() }
        assertEquals("Ben declined your invite", notifications.allNotifications[0].extras.getString(Notification.EXTRA_TEXT))

        main.logout()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertTrue(open<LoginActivity>(main) is LoginActivity)
        graphql("""mutation { userGroupCreate(invitees: ["ana@example.com"]) { success } }""", ben)
        // Ben's new invite after logout adds no push for the old token; the list still holds only
        // the decline.
        assertEquals(listOf(declined), pushesTo(token))
        // Clearing the notifications first means any notification found afterwards can only come
        // from the redelivered push, which must post nothing once no one is signed in.
        manager.cancelAll()
        deliver(declined)
        pass(1000)
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
