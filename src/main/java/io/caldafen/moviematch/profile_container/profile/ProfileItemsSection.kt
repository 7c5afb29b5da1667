/*
 * Supplies one section of a sectioned RecyclerView adapter for the profile screen. It has a
 * welcome header showing the user's name, one option row per profile item, and a credits footer.
 * The adapter inflates the three layouts named in the section parameters, then asks this section
 * for view holders and bindings. Option rows report taps through onItemSelected, and the footer
 * reports taps through openCredits. The name is the only mutable state, and it is read each time
 * the header binds.
 */
package io.caldafen.moviematch.profile_container.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.extensions.setMarginBottom
import io.caldafen.moviematch.utils.extensions.setMarginTop
import io.caldafen.moviematch.utils.extensions.underline

class ProfileItemsSection(
    private var name: String?,
    private val items: ArrayList<ProfileFragment.ProfileItem>,
    private val onItemSelected: (ProfileFragment.ProfileItemType) -> Unit,
    private val openCredits: () -> Unit,
) : Section(
    SectionParameters.builder()
        .headerResourceId(R.layout.profile_welcome_cell_layout)
        .itemResourceId(R.layout.profile_option_cell_layout)
        .footerResourceId(R.layout.profile_credits_cell_layout)
        .build(),
) {

    init {
        // Marks the section as having a footer, so the credits row is laid out after the last
        // option.
        setHasFooter(true)
    }

    /**
     * Only stores the name; the header shows it after the adapter next rebinds the header, which
     * this method does not trigger.
     */
    fun updateName(name: String?) {
        this.name = name
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder = HeaderViewHolder(view)
    override fun getFooterViewHolder(view: View): RecyclerView.ViewHolder = FooterViewHolder(view)
    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = ItemViewHolder(view)

    override fun getContentItemsTotal() = items.size

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        super.onBindHeaderViewHolder(holder)
        // If the format string cannot be loaded, "%s" makes the text just the name; a null name
        // formats as "null".
        holder?.itemView?.findViewById<TextView>(R.id.welcomeTv)
            ?.let { nameTv ->
                nameTv.text =
                    String.format(
                        holder.itemView?.context?.getString(R.string.welcome_text_to_format)
                            ?: "%s",
                        name,
                    )
            }
    }

    override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder?) {
        super.onBindFooterViewHolder(holder)
        holder?.let {
            val creditsTv = it.itemView.findViewById<TextView>(R.id.creditsTv)
            creditsTv.underline(it.itemView.context.getString(R.string.profile_credits_underline))
            // The listener is set again on every bind and replaces the previous one.
            it.itemView.findViewById<TextView>(R.id.creditsTv).setOnClickListener {
                openCredits()
            }
        }
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.let { view ->
            items[position]
                .let { item ->
                    view.findViewById<ImageView>(R.id.optionImage)
                        .setImageResource(item.icon)
                    view.findViewById<TextView>(R.id.optionNameTv).text = item.text

                    // Rows get 4 on each side, so neighbours sit 8 apart, and 16 at the list
                    // edges; with a single item both margins are 16.
                    view.findViewById<ConstraintLayout>(R.id.cardLayout).setMarginTop(if (isFirstItem(item)) 16f else 4f)
                    view.findViewById<ConstraintLayout>(R.id.cardLayout).setMarginBottom(if (isLastItem(item)) 16f else 4f)

                    // The lambda captures the item bound here, so a recycled row reports its
                    // newest item.
                    holder.itemView.setOnClickListener {
                        onItemSelected(item.itemType)
                    }
                }
        }
    }

    /**
     * Matches by itemType, not identity, so every item sharing the first item's type also counts
     * as first; isLastItem works the same way.
     */
    fun isFirstItem(item: ProfileFragment.ProfileItem) = items.firstOrNull()?.itemType == item.itemType
    fun isLastItem(item: ProfileFragment.ProfileItem) = items.lastOrNull()?.itemType == item.itemType

    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    private class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
