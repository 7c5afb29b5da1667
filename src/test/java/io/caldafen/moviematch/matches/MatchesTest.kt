/*
 * Tests the matches page. A movie both partners like becomes a match, and matches load in pages of
 * ten. The row button toggles watched both on screen and on the server, and a row tap opens
 * details. matches reads the server's state through GraphQL, so each UI action can be compared
 * with what was stored. The second test checks the empty-list explanations with and without a
 * partner.
 */
package io.caldafen.moviematch.matches

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import io.caldafen.moviematch.AppTest
import io.caldafen.moviematch.R
import io.caldafen.moviematch.main.MainActivity
import io.caldafen.moviematch.main.account
import io.caldafen.moviematch.main.couple
import io.caldafen.moviematch.main.gql
import io.caldafen.moviematch.main.like
import io.caldafen.moviematch.main.matchesTab
import io.caldafen.moviematch.main.openMain
import io.caldafen.moviematch.main.texts
import io.caldafen.moviematch.main.topTitle
import io.caldafen.moviematch.model.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MatchesTest : AppTest() {
    /**
     * The twelve movie ids m1 to m12: the partner likes all of them, and the user likes a slice.
     */
    private val movies = (1..12).map { "m$it" }.toTypedArray()

    /** The server's matches of the user: content id to watched, newest first. */
    private fun matches(auth: Map<String, String>): List<Pair<String, Boolean>> {
        val edges = gql("{ matches(first: 50, contentType: movie) { edges { node { watched content { id } } } } }", auth)
            .getJSONObject("matches").getJSONArray("edges")
        return (0 until edges.length()).map { edges.getJSONObject(it).getJSONObject("node") }
            .map { it.getJSONObject("content").getString("id") to it.getBoolean("watched") }
    }

    @Test
    fun likeOfBothListsAPagedMatchThatTogglesWatchedAndOpensDetails() {
        val me = account("ann@example.com")
        val partner = account("bob@example.com")
        like(partner, *movies)
        // sliceArray(1..10) is m2 to m11. That leaves m1 for the explore like below and m12
        // unliked, so there are 10 matches before the UI like and 11 after it.
        like(me, *movies.sliceArray(1..10))
        couple(me, partner)
        val main = openMain("ann@example.com")
        // m1 comes first because m2 to m11 are already answered.
        waitUntil { main.topTitle() == "The Lighthouse Keeper's Daughter" }
        main.exploreFragment!!.requireView().findViewById<View>(R.id.actionLike).performClick()
        pass(600)
        waitUntil { matches(me).size == 11 }

        val page = matchesTab(main, MatchesSection.MATCHES)
        val rv = page.findViewById<RecyclerView>(R.id.rv)
        // The first page holds 10 matches. Scrolling to the last row loads the 11th, the oldest
        // match m2, which then sits at the bottom.
        waitUntil { main.matchesFragment!!.matches.size == 10 }
        pass(100)
        assertEquals("The Lighthouse Keeper's Daughter", page.texts(R.id.titleTv).first())
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        waitUntil { main.matchesFragment!!.matches.size == 11 }
        pass(100)
        assertEquals("Orbit of Paper Moons", page.texts(R.id.titleTv).last())

        rv.scrollToPosition(0)
        pass(100)
        // A lambda, so the row view is looked up again on each call and the current holder at
        // position 0 is used after each click.
        val cell = { rv.findViewHolderForAdapterPosition(0)!!.itemView }
        // createdFromResId gives the drawable resource the icon was loaded from.
        fun icon() = shadowOf(cell().findViewById<ImageView>(R.id.actionImage).drawable).createdFromResId
        assertEquals(R.drawable.match_to_watch, icon())
        // The first click marks the match watched and the second unmarks it. Each time the icon
        // changes at once, and the server's newest match m1 then follows.
        for (watched in listOf(true, false)) {
            cell().findViewById<View>(R.id.actionButton).performClick()
            pass(100)
            assertEquals(if (watched) R.drawable.match_watched else R.drawable.match_to_watch, icon())
            waitUntil { matches(me).first() == "m1" to watched }
        }

        // A tap on the row's cardLayout starts the details screen of the same movie.
        cell().findViewById<View>(R.id.cardLayout).performClick()
        val details = next<android.app.Activity>(main)!!
        pass(100)
        assertEquals("The Lighthouse Keeper's Daughter", texts(details).first())
    }

    @Test
    fun emptyListsExplainWhetherAPartnerExists() {
        val me = account("ann@example.com")
        val main = openMain("ann@example.com")
        val matches = matchesTab(main, MatchesSection.MATCHES)
        // Without a partner, the matches page shows the no-partner explanation. Its description is
        // compared with the unformatted string as it stands.
        waitUntil { matches.findViewById<View>(R.id.explanationLayout).visibility == View.VISIBLE }
        assertEquals(listOf(R.string.no_matches_no_partner_explanation_title, R.string.no_matches_no_partner_explanation_description_to_format).map { app.getString(it) },
            matches.texts(R.id.explanationTitleTv) + matches.texts(R.id.explanationDescriptionTv))
        val likes = matchesTab(main, MatchesSection.LIKES)
        waitUntil { likes.findViewById<View>(R.id.explanationLayout).visibility == View.VISIBLE }
        assertEquals(listOf(R.string.no_likes_explanation_title, R.string.no_likes_explanation_description).map { app.getString(it) },
            likes.texts(R.id.explanationTitleTv) + likes.texts(R.id.explanationDescriptionTv))

        // The couple is formed only on the server. A new launch must fetch the user and see
        // hasPartner before the matches page switches to the partnered explanation.
        couple(me, account("bob@example.com"))
        val again = launch() as MainActivity
        waitUntil { User.getCurrentUser(again.realm)?.hasPartner() == true }
        val withPartner = matchesTab(again, MatchesSection.MATCHES)
        waitUntil { withPartner.findViewById<View>(R.id.explanationLayout).visibility == View.VISIBLE }
        assertEquals(listOf(R.string.no_matches_explanation_title, R.string.no_matches_explanation_description).map { app.getString(it) },
            withPartner.texts(R.id.explanationTitleTv) + withPartner.texts(R.id.explanationDescriptionTv))
    }
}
