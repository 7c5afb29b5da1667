/*
 * A section for the sectioned details list that always renders exactly one row, with no header or
 * footer. The row shows a sentence about how many trailers exist and has a touch area that runs
 * the onSeeMorePressed callback supplied by the owner. A count of 1 uses a dedicated singular
 * string; any other count is formatted into the plural template.
 */
package io.caldafen.moviematch.explore.movie_details

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.caldafen.moviematch.R

class MovieDetailsClipsSection(private val youtubeClipsCount: Int, private val onSeeMorePressed: () -> Unit): Section(SectionParameters.builder()
        .itemResourceId(R.layout.movie_details_clips_cell_layout)
        .build()) {

    init {
        setHasHeader(false)
        setHasFooter(false)
    }

    /**
     * Always one row, whatever the number of clips.
     */
    override fun getContentItemsTotal(): Int = 1

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = ItemViewHolder(view)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The click callback is set again on each bind, so a recycled view always calls this
        // section's callback.
        holder.itemView.findViewById<View>(R.id.seeMoreTouchArea).setOnClickListener { onSeeMorePressed() }

        when {
            // Don't use the plural form for "1 trailer" only
            this.youtubeClipsCount == 1 -> holder.itemView.findViewById<TextView>(R.id.explanationLabel).text = holder.itemView.context.getString(R.string.movie_details_trailers_one_explanation)

            else -> holder.itemView.findViewById<TextView>(R.id.explanationLabel).text = String.format(holder.itemView.context.getString(R.string.movie_details_trailers_more_explanation_to_format), this.youtubeClipsCount)
        }
    }

    private class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
