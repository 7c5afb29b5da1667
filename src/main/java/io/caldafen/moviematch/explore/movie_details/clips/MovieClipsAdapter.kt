/*
 * Binds each clip's name into an inflated row and attaches a tap listener that builds a view
 * intent for the clip's watch URL, which the system resolves to a handling app.
 */
package io.caldafen.moviematch.explore.movie_details.clips

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import fragment.CompleteMovieFragment
import io.caldafen.moviematch.R

/**
 * Lists the YouTube clips by name; a tap opens the clip in the YouTube app or the browser.
 */
class MovieClipsAdapter(private val clips: List<CompleteMovieFragment.Clip>, lifecycle: Lifecycle) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = clips.size

    /**
     * ViewHolder is abstract, so an empty anonymous subclass wraps the row. Views are looked up at
     * bind time, and the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.movie_clip_cell_layout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val clip = clips[position]
        holder.itemView.findViewById<TextView>(R.id.titleLabel).text = clip.name()
        // The listener is replaced on every bind, so a recycled row opens the clip bound to it
        // now. The clip's external id is expected to be set, as youtubeClips() ensures.
        holder.itemView.setOnClickListener { view: View ->
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + clip.externalId())))
        }
    }
}
