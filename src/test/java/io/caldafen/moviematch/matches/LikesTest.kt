/*
 * Checks the likes page of the matches tab. Twelve likes load as a first page of ten and the rest
 * on scrolling to the end, and removing a like needs the dialog's confirm button. Eleven likes are
 * stored through the API and the twelfth through the explore like button, so the newest is m12.
 */
package io.caldafen.moviematch.matches

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.caldafen.moviematch.AppTest
import io.caldafen.moviematch.R
import io.caldafen.moviematch.main.account
import io.caldafen.moviematch.main.interactions
import io.caldafen.moviematch.main.like
import io.caldafen.moviematch.main.matchesTab
import io.caldafen.moviematch.main.openMain
import io.caldafen.moviematch.main.texts
import io.caldafen.moviematch.main.topTitle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class LikesTest : AppTest() {
    @Test
    fun likesListPagesAndRemovesALikeOnlyOnceConfirmed() {
        val me = account("ann@example.com")
        like(me, *(1..11).map { "m$it" }.toTypedArray())
        val main = openMain("ann@example.com")
        // With m1 to m11 liked, the top card is the twelfth movie.
        waitUntil { main.topTitle() == "Paper Boats in April" }
        main.exploreFragment!!.requireView().findViewById<View>(R.id.actionLike).performClick()
        pass(600)
        waitUntil { interactions(me, "liked").size == 12 }

        val page = matchesTab(main, MatchesSection.LIKES)
        val rv = page.findViewById<RecyclerView>(R.id.rv)
        // Ten is the first page; the scroll to the last row below fetches the second, which brings
        // the total to 12.
        waitUntil { main.matchesFragment!!.likes.size == 10 }
        pass(100)
        assertEquals("Paper Boats in April", page.texts(R.id.titleTv).first())
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        waitUntil { main.matchesFragment!!.likes.size == 12 }
        rv.scrollToPosition(0)
        pass(100)

        // Cancel first, then confirm: only the second round removes the top row, so 12 likes
        // become 11 and the next title moves up.
        for (button in listOf(R.id.cancelButton, R.id.confirmButton)) {
            rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.actionButton).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
            pass(100)
        }
        assertEquals(11, main.matchesFragment!!.likes.size)
        assertEquals("The Great Pastry Heist", page.texts(R.id.titleTv).first())
        // The removed like is recorded on the server as not_liked, and the other eleven stay
        // liked.
        waitUntil { interactions(me, "not_liked") == listOf("m12") }
        assertEquals((11 downTo 1).map { "m$it" }, interactions(me, "liked"))
    }
}
