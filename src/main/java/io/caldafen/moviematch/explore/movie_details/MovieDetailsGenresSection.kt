/*
 * Shows a movie's genres as one comma-separated line, in a single row with no header or footer in
 * a sectioned RecyclerView. The list given at construction is read each time the row is bound.
 */
package io.caldafen.moviematch.explore.movie_details

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fragment.CompleteContentFragment

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.caldafen.moviematch.R

class MovieDetailsGenresSection(
    private val genres: List<CompleteContentFragment.Genre>
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.movie_details_genres_cell_layout)
        .build()
) {

    init {
        setHasHeader(false)
        setHasFooter(false)
    }

    /**
     * There is always one row. An empty genre list gives that row empty text rather than removing
     * it.
     */
    override fun getContentItemsTotal() = 1

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = ItemViewHolder(view)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.also {
            it.findViewById<TextView>(R.id.genresLabel).apply {
                // Translations are joined in list order. For example, ["Drama", "Comedy"] gives
                // "Drama, Comedy".
                text = genres.map { it.translation() }.joinToString(", ")
            }
        }
    }

    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
