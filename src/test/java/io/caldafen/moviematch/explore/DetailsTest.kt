/*
 * Drives the details screen opened from the top explore card and the screens its rows start: the
 * full cast, the trailer list, an outside video link and the full-size image. openDetails and tap
 * each clear or consume Robolectric's started-activity queue, so each assertion reads only the
 * intent of the action just taken. open then builds and sets up whichever activity that intent
 * names. A second openDetails in the same test checks that the swipe-down hint is started only
 * once.
 */
package io.caldafen.moviematch.explore

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.yuyakaido.android.cardstackview.CardStackView
import io.caldafen.moviematch.AppTest
import io.caldafen.moviematch.R
import io.caldafen.moviematch.main.MainActivity
import io.caldafen.moviematch.main.account
import io.caldafen.moviematch.main.drag
import io.caldafen.moviematch.main.openMain
import io.caldafen.moviematch.main.topTitle
import io.caldafen.moviematch.utils.activities.ImageActivity
import io.caldafen.moviematch.utils.match.SwipeDownAlertActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class DetailsTest : AppTest() {
    /** Taps the top card of the explore stack and opens the details it starts. */
    private fun openDetails(main: MainActivity): Activity {
        // Empties the queue so next(main) returns the activity this card tap starts, not one
        // started earlier, such as the first details screen when this runs a second time.
        shadowOf(main).clearNextStartedActivities()
        waitUntil { main.topTitle() != null }
        val stack = main.exploreFragment!!.requireView().findViewById<CardStackView>(R.id.swipeCardStack)
        // At the start of the stack position 0 is the top card; the click goes to its
        // suggestion_card child, which starts the details screen.
        stack.layoutManager!!.findViewByPosition(0)!!.findViewById<View>(R.id.suggestion_card).performClick()
        return next<Activity>(main)!!.also { pass(100) }
    }

    /** Clicks the view [id] in the row [row] of the activity's list and opens what it starts. */
    private fun Activity.tap(row: Int, id: Int): Intent {
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.scrollToPosition(row)
        pass(100)
        // An id of 0 means the whole row is clicked, as for a trailer row; otherwise the child
        // view with that id is clicked.
        rv.findViewHolderForAdapterPosition(row)!!.itemView.let { if (id == 0) it else it.findViewById<View>(id) }.performClick()
        // nextStartedActivity consumes the intent, so a later tap on the same activity sees only
        // its own.
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun cardOpensDetailsCreditsClipsAndImageAndDragDownCloses() {
        account("ann@example.com")
        val main = openMain("ann@example.com")
        val details = openDetails(main)
        pass(1000)
        // On a fresh details screen, the first activity it starts is the swipe-down hint.
        assertEquals(SwipeDownAlertActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
        assertEquals(listOf("The Lighthouse Keeper's Daughter", "118 min · 2019", "IMDb 7.4",
            "A young woman inherits a lighthouse and the secrets kept in its logbooks.", "Drama, Mystery", "Cast", "See all",
            "Maren Vostrik, Teodor Halloway, Ines Carvalheira, Oskar Lindqvane, Priya Ramaswell, Jules Moreaux"), texts(details))

        // Row 2's see-more area opens the full cast, which has one more name than the six joined
        // on the details screen.
        assertEquals(listOf("Cast", "Maren Vostrik", "Teodor Halloway", "Ines Carvalheira", "Oskar Lindqvane", "Priya Ramaswell",
            "Jules Moreaux", "Hana Kirosawa"), texts(open(details.tap(2, R.id.seeMoreTouchArea))))
        val clips = open(details.tap(3, R.id.seeMoreTouchArea))
        // Row 3 holds the trailers, and its summary is the last two texts of the details screen.
        assertEquals(listOf("Trailers", "1 trailer"), texts(details).takeLast(2))
        assertEquals(listOf("Trailers", "Official trailer"), texts(clips))
        val video = clips.tap(0, 0)
        // A trailer row starts a plain ACTION_VIEW intent on a web URL, not a player inside the
        // app.
        assertEquals(Intent.ACTION_VIEW to "https://www.youtube.com/watch?v=mm000000001", video.action to video.dataString)

        // Row 0 is the header image, and its URL reaches ImageActivity as an intent extra.
        val image = details.tap(0, R.id.movieImage)
        assertEquals("$backend/img/3b5b7a-320x180.png", image.getStringExtra(ImageActivity.IMAGE_URL_EXTRA))
        val imageView = open(image).findViewById<ImageView>(R.id.imageView)
        waitUntil { imageView.drawable != null }

        // A 300-pixel downward drag on the hauler view finishes the details screen.
        drag(details.findViewById(R.id.haulerView), 0f, 300f)
        assertTrue(details.isFinishing)
        // The hint shows only the first time
        val again = openDetails(main)
        pass(1000)
        assertEquals(null, shadowOf(again).nextStartedActivity)
    }

    /**
     * Class.forName on the intent's component lets one helper set up any activity the app started,
     * and the unchecked cast needs the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also { pass(100) }
}
