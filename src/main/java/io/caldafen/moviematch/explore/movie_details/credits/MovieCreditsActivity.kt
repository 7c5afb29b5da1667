/*
 * Shows a movie's cast as a single section in a SectionedRecyclerViewAdapter. The credits go
 * through the DataHolder singleton: newIntent stores them and onCreate reads them back, so
 * newIntent must be called first. The two-block let extension either passes the held list to
 * loadCredits' path or opens WaitActivity. loadCredits relies on setupAdapter to create the
 * adapter and attach it to the RecyclerView once, then adds the section and refreshes.
 */
package io.caldafen.moviematch.explore.movie_details.credits

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import fragment.CompleteContentFragment

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.extensions.let
import io.caldafen.moviematch.utils.network.DataHolder
import io.caldafen.moviematch.wait.WaitActivity

import kotlinx.android.synthetic.main.activity_movie_credits.*

class MovieCreditsActivity : CustomActivity() {
	private var adapter: SectionedRecyclerViewAdapter? = null
	private lateinit var credits: List<CompleteContentFragment.Credit>

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_movie_credits)

		setSupportActionBar(toolbar.toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowTitleEnabled(false)
		supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
		toolbar.setTitle(getString(R.string.movie_details_cast))
		trackScreen("Cast")

        DataHolder.get().credits.let({
            credits = it

            loadCredits()
        }, {
            WaitActivity.launch(this)
        })
	}

	// Each call appends one more section titled with the cast string; sections from earlier calls
	// are not removed.
	fun loadCredits() {
		setupAdapter()
		adapter?.addSection(getString(R.string.movie_details_cast), MovieCreditsSection(credits))
		// Needed because rv may already be bound to this adapter from an earlier call, so the new
		// section must be announced.
		adapter?.notifyDataSetChanged()
	}

    private fun setupAdapter() {
        if (adapter == null) {
            adapter = SectionedRecyclerViewAdapter()
        }
        // Checking rv.adapter means the layout manager and fixed-size flag are set only once, on
        // the first call.
        if (rv.adapter == null) {
            initRecyclerView()
        }
    }

    private fun initRecyclerView() {
        rv.setHasFixedSize(true)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = this.adapter
    }

	companion object {
		val TAG = MovieCreditsActivity::class.java.simpleName

		fun newIntent(context: Context?, credits: List<CompleteContentFragment.Credit>): Intent {
            DataHolder.get().credits = credits
			return Intent(context, MovieCreditsActivity::class.java)
		}
	}
}
