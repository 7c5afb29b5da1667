/*
 * Covers the movie/show switch. The first-run tutorial, a single tap, a double tap and a downward
 * drag each flip the mode. Every flip must reload both the explore stack and the open likes page.
 * assertMode checks three views of the mode together (the visible icon,
 * MainActivity.selectedSwitch and the stored preference), so a flip that updates only one of them
 * fails. Further tests repeat the switch after the activity state is saved and restored, and check
 * the tutorial's close areas.
 */
package io.caldafen.moviematch.main

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.caldafen.moviematch.AppTest
import io.caldafen.moviematch.R
import io.caldafen.moviematch.matches.MatchesSection
import io.caldafen.moviematch.model.User
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import io.caldafen.moviematch.utils.realm.RealmUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric

class SwitchTest : AppTest() {
    /** Mode, stored mode and the icon shown agree on shows ([shows]) or movies. */
    private fun assertMode(main: MainActivity, shows: Boolean) {
        // Polls until exactly one icon shows, movieIcon for movies or showsIcon for shows, and
        // only then checks the other two.
        waitUntil { listOf(R.id.movieIcon, R.id.showsIcon).map { main.findViewById<View>(it).visibility == View.VISIBLE } == listOf(!shows, shows) }
        assertEquals(if (shows) Switch.TV_SERIE else Switch.MOVIE, main.selectedSwitch)
        assertEquals(if (shows) "SWITCH_MODE_TV_SERIES" else "SWITCH_MODE_MOVIES", PreferencesManager.getSwitchMode(app))
    }

    /**
     * Searches the whole window decor view, so views added on top of the content are found too.
     */
    private fun overlay(main: MainActivity, id: Int): View? = main.window.decorView.findViewById(id)

    @Test
    fun tutorialThenTapDoubleTapAndSwipeDownSwitchAndReload() {
        // Liking m1 and s1 makes the second item of each list the first suggestion, and gives the
        // likes page one item per mode.
        like(account("ann@example.com"), "m1", "s1")
        val main = openMain("ann@example.com", tutorialSeen = false)
        waitUntil { main.topTitle() == "Orbit of Paper Moons" && overlay(main, R.id.switchButtonArea) != null }
        overlay(main, R.id.switchButtonArea)!!.performClick()
        waitUntil { overlay(main, R.id.switchButtonArea) == null }
        assertMode(main, shows = true)
        pass(500) // debounce
        waitUntil { main.topTitle() == "Starlight Diner" }

        val tab = matchesTab(main, MatchesSection.LIKES)
        val switch = main.findViewById<View>(R.id.switchButton)
        waitUntil { tab.texts(R.id.titleTv) == listOf("Harbour Lights") }
        tap(switch)
        pass(300) // no second tap: a single tap
        assertMode(main, shows = false)
        pass(1500) // debounce, then the lists' reload delay
        waitUntil { tab.texts(R.id.titleTv) == listOf("The Lighthouse Keeper's Daughter") }

        // Both taps share one base time t, the second 100 ms later, so together they count as a
        // double tap and flip the mode once more.
        val t = SystemClock.uptimeMillis()
        tap(switch, t)
        tap(switch, t, 100)
        assertMode(main, shows = true)
        pass(1500)
        waitUntil { tab.texts(R.id.titleTv) == listOf("Harbour Lights") }

        // A 200-pixel downward drag over 100 ms is the third way to flip.
        drag(switch, 0f, 200f, 100)
        assertMode(main, shows = false)
        pass(1500)
        waitUntil { tab.texts(R.id.titleTv) == listOf("The Lighthouse Keeper's Daughter") }
        // Back on explore, the stack shows the movie suggestion again after the flips.
        main.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.action_explore
        waitUntil { main.topTitle() == "Orbit of Paper Moons" }
    }

    /** After a recreation, as on rotation, the pages are restored, not created, and a switch still reloads them. */
    @Test
    fun switchAfterRecreationReloadsTheRestoredPages() {
        like(account("ann@example.com"), "m1", "s1")
        openMain("ann@example.com")
        // Builds a fresh MainActivity on the session that openMain left behind.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { screen.get().topTitle() != null }
        val state = Bundle()
        // The bundle is saved from the paused and stopped screen and passed to the next setup, so
        // that screen's fragments are restored, not created.
        screen.pause().stop().saveInstanceState(state).destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup(state).get()
        tap(main.findViewById(R.id.switchButton))
        pass(300)
        assertMode(main, shows = true)
        pass(500) // debounce
        waitUntil { main.topTitle() == "Starlight Diner" }
    }

    @Test
    fun tutorialCloseAreasCloseWithoutSwitchingAndItShowsOnce() {
        account("ann@example.com")
        val main = openMain("ann@example.com", tutorialSeen = false)
        waitUntil { overlay(main, R.id.closeViewListener2) != null }
        overlay(main, R.id.closeViewListener2)!!.performClick()
        overlay(main, R.id.closeViewListener1)!!.performClick()
        waitUntil { overlay(main, R.id.closeViewListener1) == null }
        assertMode(main, shows = false)

        // Deleting the local realm and launching again shows that the seen tutorial is not tied to
        // the realm. The new screen waits for the user to be fetched and still shows no close
        // area.
        RealmUtils.deleteCurrentRealm()
        val again = launch() as MainActivity
        waitUntil { User.getCurrentUser(again.realm) != null }
        assertNull(overlay(again, R.id.closeViewListener1))
    }
}
