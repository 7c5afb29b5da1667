/*
 * Binds one section's matches or likes into recycler cells, with an optional loading footer at the
 * end. The item count and every row come from the shared CurrentData, so the section shows
 * whatever that object's list holds when it is bound. Binding the footer, which appears after
 * showLoading, fires the onFinishedItems callback until removeOnFinishedListener clears it. Each
 * row's action button either removes a like or hands the match to updateMatch, and tapping the
 * card passes its content to onItemSelected.
 */
package io.caldafen.moviematch.matches

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import fragment.CompleteContentFragment
import fragment.MatchFragment
import fragment.UserContentInteractionFragment

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.assets.ImagesUtils
import io.caldafen.moviematch.utils.extensions.getDateText
import io.caldafen.moviematch.utils.extensions.setMarginBottom

import java.util.Date

class MatchesListSection
(
    private val data: CurrentData,
    private var onFinishedItems: (() -> Unit)?,
    private val onItemSelected: (CompleteContentFragment) -> (Unit),
    private val removeLike: (UserContentInteractionFragment) -> (Unit),
    private val updateMatch: (MatchFragment) -> (Unit)
) : Section(SectionParameters.builder().itemResourceId(R.layout.match_cell_layout).footerResourceId(R.layout.loading_cell_layout).build()) {

// Properties --------------------------------------------------------------------------------------

    init {

        // Both start hidden; the footer appears only after showLoading.
        setHasHeader(false)
        setHasFooter(false)
    }

// Class Methods -----------------------------------------------------------------------------------

    fun removeOnFinishedListener () {

        onFinishedItems = null
    }

    fun showLoading () {

        setHasFooter(true)
    }

    fun hideLoading () {

        setHasFooter(false)
    }

// SectionedRecyclerViewAdapter Methods -----------------------------------------------------------------------------------

    override fun onBindFooterViewHolder (holder: RecyclerView.ViewHolder) {
        super.onBindFooterViewHolder(holder)

        // Runs each time the footer is bound, so repeated binds invoke the callback repeatedly;
        // nothing runs after removeOnFinishedListener.
        onFinishedItems?.invoke()
    }

    override fun getFooterViewHolder (view: View): RecyclerView.ViewHolder {
        return FooterViewHolder(view)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view)
    }

    override fun getContentItemsTotal (): Int {

        return data.getCount()
    }

    override fun onBindItemViewHolder (holder: RecyclerView.ViewHolder, position: Int) {

        val view = holder.itemView

        // position indexes straight into the current section's list; with 5 likes, position 4 is
        // flagged as the last row.
        if (data.currentSection == MatchesSection.LIKES) {

            data.likes[position].let { like ->

                update(view, like.content().fragments().completeContentFragment(), like.lastInteractionDate(), position == (data.likes.size - 1))
                view.findViewById<ConstraintLayout>(R.id.actionButton).setOnClickListener { removeLike(like) }
            }
        } else {

            data.matches[position].let { match ->

                update(view, match.content().fragments().completeContentFragment(), match.createdAt(), position == (data.matches.size - 1), match.watched())
                view.findViewById<ConstraintLayout>(R.id.actionButton).setOnClickListener { updateMatch(match) }
            }
        }
    }

// Helper Methods -----------------------------------------------------------------------------------

    fun update (view: View, content: CompleteContentFragment, date: Date?, isLast: Boolean, watched: Boolean = false) {

        // Cell size, title text size and action icon all depend on the section, because the same
        // layout serves both lists.
        val isLikesSection = data.currentSection == MatchesSection.LIKES

        val layoutParams = view.findViewById<CardView>(R.id.posterLayout).layoutParams
        val height = view.context.resources.getDimension(if (isLikesSection) R.dimen.like_cell_height else R.dimen.match_cell_height).toInt()
        val width = view.context.resources.getDimension(if (isLikesSection) R.dimen.like_cell_width else R.dimen.match_cell_width).toInt()
        layoutParams.height = height
        layoutParams.width = width

        view.findViewById<CardView>(R.id.posterLayout).requestLayout()

        view.findViewById<TextView>(R.id.titleTv).setTextSize(if (isLikesSection) 18f else 21f)

        ImagesUtils.loadUrlIntoAvatar(content.poster(), view.findViewById(R.id.imageView), false)

        view.findViewById<TextView>(R.id.titleTv).text = content.title()
        // A missing date leaves the date text empty.
        view.findViewById<TextView>(R.id.dateTv).text = if (date == null) null else date.getDateText(view.context)

        view.findViewById<ConstraintLayout>(R.id.cardLayout).setOnClickListener { onItemSelected(content) }

        view.findViewById<ImageView>(R.id.actionImage).setImageResource(getActionButtonImageRes(isLikesSection, watched))
        // Likes never pass watched, so they always get the plain background.
        view.findViewById<ConstraintLayout>(R.id.cardLayout).setBackgroundResource(
            if (watched) R.drawable.suggestion_card_background_match_watched else R.drawable.suggestion_card_background)

        // Only the last row gets the 16 bottom margin, and only while no footer is shown; while
        // the loading footer is visible every row gets 0.
        view.findViewById<ConstraintLayout>(R.id.cardLayout).setMarginBottom(if (!hasFooter() && isLast) 16f else 0f)
    }

    // Likes always show the remove icon whatever watched says; matches show either the watched or
    // the to-watch icon.
    fun getActionButtonImageRes (isLikesSection: Boolean, watched: Boolean): Int {
        return if (isLikesSection) {
            R.drawable.remove_like
        } else {
            if (watched) {
                R.drawable.match_watched
            } else {
                R.drawable.match_to_watch
            }
        }
    }

// ViewHolders -----------------------------------------------------------------------------------

    private class ItemViewHolder (view: View) : RecyclerView.ViewHolder(view)
    // Plain holders; views are looked up through itemView at bind time.
    private class FooterViewHolder (view: View) : RecyclerView.ViewHolder(view)
}
