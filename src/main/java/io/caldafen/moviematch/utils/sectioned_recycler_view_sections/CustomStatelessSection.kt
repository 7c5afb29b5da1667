/*
 * Adapts the sectioned adapter library's Section to a section with exactly one item, inflated from
 * the given layout. Subclasses only implement the view-only onBindItemViewHolder.
 */
package io.caldafen.moviematch.utils.sectioned_recycler_view_sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

abstract class CustomStatelessSection(layoutId: Int) : Section(
    SectionParameters.builder()
        .itemResourceId(layoutId)
        .build()
) {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getContentItemsTotal(): Int {
        return 1
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder is unwrapped, so subclasses bind straight to the item view. The position is
        // dropped because it is always the single item.
        onBindItemViewHolder(holder.itemView)
    }

    abstract fun onBindItemViewHolder(view: View)
}
