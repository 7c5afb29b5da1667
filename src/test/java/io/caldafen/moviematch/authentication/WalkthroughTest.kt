/*
 * Steps through the walkthrough for a signed-in, confirmed account, checking each step's
 * explanation text after a tap. Fades are waited out with 700 ms of looper time on each side of a
 * tap. The first test sends a partner invite from the last step and ends in MainActivity. The
 * second shows that an account with an invite already sent skips the partner step, and that launch
 * still reaches MainActivity with the backend stopped. The backend is restarted on its fixed port
 * in finally so later tests can reach it.
 */
package io.caldafen.moviematch.authentication

import android.app.Activity
import backend.Backend
import io.caldafen.moviematch.R
import io.caldafen.moviematch.main.MainActivity
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WalkthroughTest : AuthTest() {
    /** Opens the walkthrough as the app does for a confirmed account that has not seen it, once its user is loaded. */
    private fun walkthrough(): Activity {
        // The confirmed flag is set locally so that the launch routing treats the account as
        // confirmed.
        PreferencesManager.setUserConfirmedEmail(app)
        val screen = launch()
        // The first explanation appears only once the user has loaded, so the test waits for it
        // instead of a fixed time.
        waitUntil { shows(screen, R.string.walkthrough_swipe_right_explanation) }
        return screen
    }

    private fun shows(screen: Activity, text: Int) = texts(screen).contains(app.getString(text))

    /** Taps [button] and lets the fades between steps finish. */
    private fun Activity.step(button: Int, shows: Int): Boolean {
        pass(700)
        tap(button)
        pass(700)
        return shows(this, shows)
    }

    @Test
    fun walkthroughStepsInvitesPartnerAndOpensMain() {
        account()
        val screen = walkthrough()
        // Back returns to the first explanation, so the step order is checked in both directions.
        assertTrue(screen.step(R.id.continueButton, R.string.walkthrough_swipe_left_explanation))
        assertTrue(screen.step(R.id.backButton, R.string.walkthrough_swipe_right_explanation))
        for (text in listOf(R.string.walkthrough_swipe_left_explanation, R.string.walkthrough_tap_explanation,
                R.string.walkthrough_tap_to_switch_explanation, R.string.walkthrough_partner_explanation))
            assertTrue(screen.step(R.id.continueButton, text))

        screen.type(R.id.emailField, "bob@mail.example")
        screen.tap(R.id.inviteButton)
        // pass(100) in each round lets the fades run while the invite request completes on another
        // thread.
        waitUntil { pass(100); shows(screen, R.string.walkthrough_done) }
        assertEquals(listOf("bob@mail.example"), me()!!.sentInvites().map { it.mail() })
        screen.tap(R.id.continueButton)
        assertEquals(MainActivity::class.java, opened(screen))
        assertTrue(PreferencesManager.hasUserSeenWalkthrough(app))
    }

    @Test
    fun partnerStepOnlyWithoutInvitesAndFailedLoadGoesToMain() {
        account()
        // The invite is sent beforehand through NetworkUtils, so the server already lists one for
        // this account.
        await { ok, fail -> NetworkUtils.invitePartner("bob@mail.example", ok, fail) }!!
        val screen = walkthrough()
        // Three taps reach the tap-to-switch step; their results aren't asserted.
        repeat(3) { screen.step(R.id.continueButton, R.string.walkthrough_tap_to_switch_explanation) }
        // The fourth tap lands on the done step directly, so the partner step was skipped.
        assertTrue(screen.step(R.id.continueButton, R.string.walkthrough_done))

        Backend.stop()
        try {
            // With the backend down, the user can't be loaded, yet the routing still opens
            // MainActivity.
            assertEquals(MainActivity::class.java, opened(launch()))
            assertTrue(PreferencesManager.hasUserSeenWalkthrough(app))
        } finally {
            Backend.start(Integer.getInteger("backend.port"))
        }
    }
}
