/*
 * Shows a movie's clips as a vertical list under a toolbar with a white back arrow and no visible
 * title. The clip list travels through the shared DataHolder singleton, not the Intent: newIntent
 * stores it and onCreate reads it back, so newIntent must run before this activity starts. The
 * two-block let extension either hands the held list to the first block, which builds the list, or
 * runs the second, which opens WaitActivity.
 */
package io.caldafen.moviematch.explore.movie_details.clips

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import fragment.CompleteMovieFragment

import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.extensions.let
import io.caldafen.moviematch.utils.network.DataHolder
import io.caldafen.moviematch.wait.WaitActivity

import kotlinx.android.synthetic.main.activity_movie_clips.*

class MovieClipsActivity : CustomActivity() {
	private var adapter: MovieClipsAdapter? = null
	// Assigned only in onCreate's first let block; loadClips reads it, so calling loadClips before
	// that assignment throws UninitializedPropertyAccessException.
	private lateinit var clips: List<CompleteMovieFragment.Clip>

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_movie_clips)

		setSupportActionBar(toolbar.toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowTitleEnabled(false)
		supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
        toolbar.setTitle(getString(R.string.movie_details_trailers))
		trackScreen("Trailers")

        DataHolder.get().clips.let({
            clips = it

            loadClips()
        }, {
            WaitActivity.launch(this)
        })
	}

	fun loadClips() {
		adapter = MovieClipsAdapter(clips, lifecycle)

        rv.setHasFixedSize(true)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
    }

	companion object {

		val TAG = MovieClipsActivity::class.java.simpleName

		fun newIntent(context: Context?, clips: List<CompleteMovieFragment.Clip>): Intent {
            DataHolder.get().clips = clips
			return Intent(context, MovieClipsActivity::class.java)
		}
	}

}
