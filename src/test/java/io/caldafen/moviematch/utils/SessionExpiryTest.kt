/*
 * Checks what the app does when the server revokes its session while a screen is open. The test
 * opens Edit profile from the profile tab, then signs the session out through the API. Saving then
 * makes the app's next call meet the revoked token. It expects the expiry toast and a Login screen
 * started on a cleared task. Both the stored login state and the logging-out flag must end up
 * false.
 */
package io.caldafen.moviematch.utils

import android.app.Activity
import android.content.Intent
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.caldafen.moviematch.R
import io.caldafen.moviematch.authentication.login.LoginActivity
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SessionExpiryTest : SignedInTest() {

    @Test
    fun revokedSessionShowsTheExplanationAndLogsOutToLogin() {
        account("ana@example.com", "Ana")
        val main = signIn("ana@example.com")
        settle()
        main.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.action_profile
        // Gives the profile tab's list time to lay out its rows before one is clicked.
        pass(1000)
        main.profileFragment!!.requireView().findViewById<RecyclerView>(R.id.rv).getChildAt(1).performClick() // Edit profile
        val edit = open<Activity>(main)
        graphql("mutation { userSignOut { success } }", appHeaders()) // the session's token is revoked

        edit.findViewById<Button>(R.id.saveButton).performClick()
        waitUntil { shadowOf(edit).peekNextStartedActivity() != null }
        assertEquals("Your session has expired. Please log in again.", toast())
        val clearing = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK // no screen of the session stays under Login
        // Masking with the two flags checks that both are set while ignoring any other flags on
        // the intent.
        assertEquals(clearing, shadowOf(edit).peekNextStartedActivity().flags and clearing)
        assertTrue(open<Activity>(edit) is LoginActivity)
        assertFalse(PreferencesManager.isUserLogged(app) || NetworkUtils.loggingOut)
    }
}
