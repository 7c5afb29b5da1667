/*
 * Binds each credit to one row of movie_credit_cell_layout inside a section that has no header and
 * no footer. The section holds the list it is given and reports its size as the item count. Rows
 * show the person's full name, with larger outer margins on the first and last rows so the list
 * has padding at both ends.
 */
package io.caldafen.moviematch.explore.movie_details.credits

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import fragment.CompleteContentFragment

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.extensions.setMarginBottom
import io.caldafen.moviematch.utils.extensions.setMarginTop

import kotlinx.android.synthetic.main.movie_credit_cell_layout.view.*

class MovieCreditsSection(private val credits: List<CompleteContentFragment.Credit>) : Section(SectionParameters.builder()
        .itemResourceId(R.layout.movie_credit_cell_layout)
        .build()) {

    init {
        setHasHeader(false)
        setHasFooter(false)
    }

    override fun getContentItemsTotal(): Int {
        return credits.size
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // person() may return null, in which case the label receives null text.
        holder.itemView.actorLabel.text = credits[position].person()?.fullName()
        // With three credits, position 0 gets top 16 and bottom 8, position 1 gets 8 and 8,
        // position 2 gets 8 and 16; a single credit gets 16 on both sides.
        holder.itemView.actorLabel.setMarginTop(if (position == 0) 16f else 8f)
        holder.itemView.actorLabel.setMarginBottom(if (position == credits.size - 1) 16f else 8f)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view)
    }

    // Holds no view references itself; binding reaches the label through the synthetic accessor on
    // itemView.
    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
