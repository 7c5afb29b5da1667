/*
 * Binds a single row of title details, with no header or footer, in a sectioned RecyclerView. The
 * row shows the first backdrop as a hero image that opens ImageActivity when tapped, then the
 * title, a duration-and-year line built by getDurationLabelText, the IMDb rating icon and text,
 * and the description. Every value is read from the content fragment each time the row is bound.
 */
package io.caldafen.moviematch.explore.movie_details

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fragment.CompleteContentFragment

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.activities.ImageActivity
import io.caldafen.moviematch.utils.assets.ImagesUtils

import type.ContentType

class MovieDetailsInfoSection(
    private val content: CompleteContentFragment
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.movie_details_info_cell_layout)
        .build()
) {

    init {
        setHasHeader(false)
        setHasFooter(false)
    }

    override fun getContentItemsTotal() = 1

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = ItemViewHolder(view)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the first backdrop is used. A null or empty backdrop list hides the image with
        // GONE, so its space collapses.
        holder.itemView.also { view ->
            content.backdrops()?.firstOrNull().let { backdrop ->
                view.findViewById<ImageView>(R.id.movieImage).visibility =
                    if (backdrop != null) View.VISIBLE else View.GONE
                if (backdrop != null) {
                    ImagesUtils.loadUrlIntoHero(
                        backdrop,
                        view.findViewById<ImageView>(R.id.movieImage),
                        R.drawable.invisible_background
                    )
                    // The tap opens ImageActivity with the same backdrop that was loaded into the
                    // hero image.
                    view.findViewById<ImageView>(R.id.movieImage).setOnClickListener { view.context.startActivity(ImageActivity.newIntent(view.context, backdrop)) }
                }
            }
            view.findViewById<TextView>(R.id.titleLabel).apply {
                text = content.title()
            }
            view.findViewById<TextView>(R.id.durationLabel).apply {
                text = getDurationLabelText(content, view.context)
            }
            view.findViewById<ImageView>(R.id.ratingImage).apply {
                // A missing score hides the icon through alpha 0 rather than visibility, so it
                // keeps its place in the layout.
                content.imdbScoring().let { rating ->
                    alpha = if (rating != null) 1f else 0f
                }
            }
            view.findViewById<TextView>(R.id.imdbRatingLabel).apply {
                // When there is no score the text is set to an empty string, so a reused view does
                // not keep an earlier value.
                content.imdbScoring().let { rating ->
                    text = if (rating != null)
                        String.format(
                            view.context.getString(R.string.imdb_rating_to_format),
                            rating
                        )
                    else
                        ""
                }
            }
            view.findViewById<TextView>(R.id.descriptionLabel).apply {
                text = content.description()
            }
        }
    }

    /**
     * Returns an empty string when the release year is null, or when the type-specific data is
     * missing: the season count for shows, the runtime for everything else.
     */
    private fun getDurationLabelText(content: CompleteContentFragment, context: Context): String {
        content.originalReleaseYear()?.let { year ->
            when (content.contentType()) {
                // For a show with one season, the single-season format takes only the year. For 3
                // seasons and 2010, the plural format gets (3, 2010).
                ContentType.SHOW -> {
                    content.fragments().completeShowFragment()?.seasonCount()?.let { seasonCount ->
                        if (seasonCount == 1) {
                            return String.format(
                                context.getString(R.string.show_one_season_and_year_to_format),
                                year
                            )
                        }
                        return String.format(
                            context.getString(R.string.show_seasons_and_year_to_format),
                            seasonCount, year
                        )
                    }
                }
                else -> {
                    // Any content type other than SHOW is treated as a movie and formatted with
                    // its runtime and year.
                    content.fragments().completeMovieFragment()?.runtime()?.let { runtime ->
                        return String.format(
                            context.getString(R.string.movie_duration_and_year_to_format),
                            runtime, year
                        )
                    }
                }
            }
        }
        // Reached when the year is null, or when the show's season count or the movie's runtime is
        // null.
        return ""
    }

    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
