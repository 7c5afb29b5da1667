/*
 * Shows the details of one content item as a vertical list of sections. newIntent does not put the
 * item in the Intent; it stores it in the DataHolder singleton, which onCreate reads back. If that
 * slot is null, the activity launches WaitActivity and builds nothing. Otherwise an info section
 * is always added, and genre, credit and clip sections are added only when they have entries, with
 * genres and credits capped by constants. The credit and clip sections open their own activities.
 * A drag-down dismissal and the back button both close the screen with a slide-down animation, and
 * a one-time hint about swiping down appears after a delay.
 */
package io.caldafen.moviematch.explore.movie_details

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.thefuntasty.hauler.HaulerView
import com.thefuntasty.hauler.setOnDragDismissedListener
import fragment.CompleteContentFragment
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import io.caldafen.moviematch.Constants
import io.caldafen.moviematch.R
import io.caldafen.moviematch.explore.movie_details.clips.MovieClipsActivity
import io.caldafen.moviematch.explore.movie_details.credits.MovieCreditsActivity
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.extensions.actorCredits
import io.caldafen.moviematch.utils.extensions.youtubeClips
import io.caldafen.moviematch.utils.match.MatchUtils
import io.caldafen.moviematch.utils.network.DataHolder
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import io.caldafen.moviematch.wait.WaitActivity

class MovieDetailsActivity : CustomActivity() {
    private lateinit var content: CompleteContentFragment

    private var adapter: SectionedRecyclerViewAdapter? = null

    companion object {
        val TAG = "MovieDetailsActivity"

        val INFO_SECTION = "INFO_SECTION"
        val GENRES_SECTION = "GENRES_SECTION"
        val CREDITS_SECTION = "CREDITS_SECTION"
        val CLIPS_SECTION = "CLIPS_SECTION"

        fun newIntent(context: Context?, content: CompleteContentFragment): Intent {
            // This must run before the activity starts, because onCreate takes the item only from
            // DataHolder.
            DataHolder.get().content = content

            return Intent(context, MovieDetailsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is forced on every SDK level except exactly O.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setContentView(R.layout.activity_movie_details)

        trackScreen("MovieDetails")

        // content is lateinit and assigned only in this branch, so every method that reads it
        // assumes the branch was taken.
        DataHolder.get().content?.let {
            this.content = it
            findViewById<HaulerView>(R.id.haulerView).setOnDragDismissedListener { closeContentDetails() }

            loadContentDetails()

            if (!PreferencesManager.hasUserSeenSwipeDownToCloseAlert(this)) {
                // The flag is saved before the delayed alert is posted, so the hint is shown at
                // most once even if the screen closes before the delay ends.
                PreferencesManager.setUserHasSeenSwipeDownToCloseAlert(this)

                showSwipeDownToCloseAlert()
            }

        } ?: WaitActivity.launch(this)
    }

    fun showSwipeDownToCloseAlert() {
        // The delay is Constants.SECONDS milliseconds.
        Handler(Looper.getMainLooper()).postDelayed ({
            runOnUiThread { MatchUtils.showSwipeDownAlert(this) }
        }, Constants.SECONDS)
    }

    fun loadContentDetails() {
        setupAdapter()

        // The info section is added first and unconditionally; the optional sections follow in the
        // order they are added.
        adapter?.addSection(INFO_SECTION, MovieDetailsInfoSection(this.content))

        if (getGenresToShow().count() > 0) adapter?.addSection(GENRES_SECTION, MovieDetailsGenresSection(this.getGenresToShow()))

        // For example, if MAX_CREDITS_DISPLAYED were 10 and there were 14 credits, 10 would be
        // shown and true passed, signalling that more credits exist.
        if (getCreditsToShow().count() > 0) adapter?.addSection(CREDITS_SECTION, MovieDetailsCreditsSection(getCreditsToShow(), areThereMoreCredits()) { goToCredits() })

        val clips = content.youtubeClips()
        if (clips.count() > 0) adapter?.addSection(CLIPS_SECTION, MovieDetailsClipsSection(clips.count()) { goToTrailers() })

        // A single refresh is issued once every section has been registered.
        adapter?.notifyDataSetChanged()
    }

    fun goToCredits() {
        startActivity(MovieCreditsActivity.newIntent(this, this.content.actorCredits()), false)
    }

    fun goToTrailers() {
        startActivity(MovieClipsActivity.newIntent(this, this.content.youtubeClips()), false)
    }

    fun getCreditsToShow(): List<CompleteContentFragment.Credit> {
        return when {
            // A list at or under the limit is returned as is; a longer one keeps only its first
            // MAX_CREDITS_DISPLAYED entries.
            this.content.actorCredits().count() <= Constants.MAX_CREDITS_DISPLAYED -> this.content.actorCredits()
            else -> this.content.actorCredits().take(Constants.MAX_CREDITS_DISPLAYED)
        }
    }

    fun areThereMoreCredits(): Boolean = this.content.actorCredits().count() > Constants.MAX_CREDITS_DISPLAYED

    fun getGenresToShow(): List<CompleteContentFragment.Genre> {
        val genres = this.content.genres()

        return when {
            // Null genres become an empty list, so loadContentDetails skips the genres section.
            genres == null -> listOf()
            genres.count() <= Constants.MAX_GENRES_DISPLAYED -> genres
            else -> genres.take(Constants.MAX_GENRES_DISPLAYED)
        }
    }

    private fun setupAdapter() {
        // Both checks make this idempotent: the adapter is created and attached to the
        // RecyclerView only once.
        if (adapter == null) adapter = SectionedRecyclerViewAdapter()
        if (findViewById<RecyclerView>(R.id.rv).adapter == null) initRecyclerView()
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rv).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }

    override fun getThemeResource(): Int = R.style.Draggable

    override fun onBackPressed() {
        // Back goes through closeContentDetails so that, like a drag dismissal, it ends with the
        // slide_out_down exit animation.
        super.onBackPressed()
        closeContentDetails()
    }

    fun closeContentDetails() {
        finish()
        // Zero means no enter animation for the screen underneath; the leaving screen slides down.
        overridePendingTransition(0, R.anim.slide_out_down)
    }
}
