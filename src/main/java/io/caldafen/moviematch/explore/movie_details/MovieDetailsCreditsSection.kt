/*
 * Shows a movie's credits as one row in a sectioned RecyclerView, with no header or footer.
 * Binding joins every credited person's full name into a single label. It also shows a "see more"
 * label and makes a touch area call the supplied callback, but only when the caller says more
 * credits exist.
 */
package io.caldafen.moviematch.explore.movie_details

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fragment.CompleteContentFragment

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.caldafen.moviematch.R

class MovieDetailsCreditsSection(
    private val credits: List<CompleteContentFragment.Credit>,
    private val areThereMoreCredits: Boolean,
    private val onSeeMorePressed: () -> Unit
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.movie_details_credits_cell_layout)
        .build()
) {

    init {
        setHasHeader(false)
        setHasFooter(false)
    }

    /**
     * There is always exactly one row, however many credits there are. An empty list still gives a
     * row, with empty text.
     */
    override fun getContentItemsTotal() = 1

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = ItemViewHolder(view)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.also {
            // INVISIBLE rather than GONE keeps the label's space in the layout, so the row does
            // not shift whether or not more credits exist.
            it.findViewById<TextView>(R.id.seeMoreLabel).visibility =
                if (areThereMoreCredits) View.VISIBLE else View.INVISIBLE
            // The listener is attached on every bind, but the check below makes taps do nothing
            // when there are no more credits.
            it.findViewById<View>(R.id.seeMoreTouchArea).setOnClickListener {
                if (areThereMoreCredits) {
                    onSeeMorePressed()
                }
            }
            it.findViewById<TextView>(R.id.creditsLabel).apply {
                // Credits whose person or full name is null are skipped. For example, names "A",
                // null and "B" give "A, B".
                text = credits.mapNotNull { it.person()?.fullName() }.joinToString(", ")
            }
        }
    }

    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
