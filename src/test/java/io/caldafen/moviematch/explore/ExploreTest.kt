/*
 * Runs the explore card stack through each kind of answer. One test swipes twelve suggestions with
 * the dislike button, rightward and leftward drags and the like button. It then checks the titles
 * seen, the likes and dislikes the server recorded, and the end card. The other test starts in
 * show mode with every show already liked and expects the show end card at once. Both tests read
 * views through find, which looks only inside the explore fragment's view.
 */
package io.caldafen.moviematch.explore

import android.view.View
import android.widget.TextView
import io.caldafen.moviematch.AppTest
import io.caldafen.moviematch.R
import io.caldafen.moviematch.main.MainActivity
import io.caldafen.moviematch.main.account
import io.caldafen.moviematch.main.drag
import io.caldafen.moviematch.main.interactions
import io.caldafen.moviematch.main.like
import io.caldafen.moviematch.main.openMain
import io.caldafen.moviematch.main.topTitle
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class ExploreTest : AppTest() {
    /**
     * Returns null while the fragment or its view doesn't exist, so waitUntil conditions can poll
     * it before the stack loads.
     */
    private fun MainActivity.find(id: Int): View? = exploreFragment?.view?.findViewById(id)

    /** Cards 2 and 3 go by buttons, 3 and 4 by dragging, the rest by the like button; likes start at 19. */
    @Test
    fun swipesThroughSuggestionsToTheAllSeenCard() {
        val me = account("ann@example.com")
        // Stored as 19, so the first like of this run is the 20th, and the nine likes after it
        // must not ask again.
        PreferencesManager.storeCurrentNumberOfLikes(app, 19)
        val main = openMain("ann@example.com")
        val seen = mutableListOf<String>()
        repeat(12) { i ->
            waitUntil { main.topTitle() !in seen + null }
            seen += main.topTitle()!!
            // The cards come as m1 to m12. i = 1 (dislike button) and i = 3 (leftward drag) become
            // the not_liked m2 and m4. i = 2 (rightward drag) counts as a like.
            when (i) {
                1 -> main.find(R.id.actionDislike)!!.performClick()
                2 -> drag(main.find(R.id.swipeCardStack)!!, 200f, 0f, 10000)
                3 -> drag(main.find(R.id.swipeCardStack)!!, -200f, 0f, 10000)
                else -> main.find(R.id.actionLike)!!.performClick()
            }
            pass(600)
        }
        waitUntil { main.find(R.id.finishedAllMoviesCard)?.visibility == View.VISIBLE }
        assertEquals(listOf("The Lighthouse Keeper's Daughter", "Orbit of Paper Moons", "Saltwater Ledger", "Marmalade Summer",
            "The Clockwork Fox", "Under the Glass Dome", "Letters to Valparaiso", "Night Shift at the Museum of Maps",
            "Granite and Honey", "Static on Channel Nine", "The Great Pastry Heist", "Paper Boats in April"), seen)
        // Newest first: the ten liked ids count down from m12 and skip the two disliked ones.
        assertEquals(listOf("m12", "m11", "m10", "m9", "m8", "m7", "m6", "m5", "m3", "m1"), interactions(me, "liked"))
        assertEquals(listOf("m4", "m2"), interactions(me, "not_liked"))
        assertEquals(listOf(app.getString(R.string.explore_all_movies_seen_title), app.getString(R.string.explore_all_movies_seen_description)),
            listOf(R.id.finishedAllMoviesCard_title, R.id.finishedAllMoviesCard_description).map { (main.find(it) as TextView).text.toString() })
        // The 20th like asks Play review (real library; with no Play Store here its request fails) once only
        assertEquals(1, ShadowLog.getLogsForTag("PlayCore").count { it.msg.contains("requestInAppReview") })
    }

    /** In the stored show mode with every show already liked, the first answer ends the stack at once. */
    @Test
    fun allShowsSeenShowTheShowTextAtOnce() {
        // With all five shows liked beforehand, show mode has no suggestion left to deal.
        like(account("ann@example.com"), "s1", "s2", "s3", "s4", "s5")
        PreferencesManager.storeSwitchMode(app, "SWITCH_MODE_TV_SERIES")
        val main = openMain("ann@example.com")
        waitUntil { main.find(R.id.finishedAllMoviesCard)?.visibility == View.VISIBLE }
        assertEquals(listOf(app.getString(R.string.explore_all_shows_seen_title), app.getString(R.string.explore_all_shows_seen_description)),
            listOf(R.id.finishedAllMoviesCard_title, R.id.finishedAllMoviesCard_description).map { (main.find(it) as TextView).text.toString() })
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.showsIcon).visibility)
        // With nothing left to answer, the like button is disabled.
        assertFalse(main.find(R.id.actionLike)!!.isEnabled)
    }
}
