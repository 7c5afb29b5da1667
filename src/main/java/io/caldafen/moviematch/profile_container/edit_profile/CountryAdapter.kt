/*
 * Adapts a list of MovieLocale entries for a drop-down. Each open row shows one locale's name,
 * flag and a background chosen by its position. The closed view ignores position and shows only
 * chosenLocale, or an empty name with a hidden flag when it is null. Both paths reuse convertView
 * when given, otherwise inflate country_cell_layout.
 */
package io.caldafen.moviematch.profile_container.edit_profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.caldafen.moviematch.MovieLocale
import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.activities.CustomActivity

class CountryAdapter(var activity: CustomActivity, var locales: List<MovieLocale>, var chosenLocale: MovieLocale? = null):
        ArrayAdapter<MovieLocale>(activity, R.layout.country_cell_layout, locales) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val movieLocale = locales[position]

        val cellView = convertView ?: LayoutInflater.from(activity).inflate(R.layout.country_cell_layout, parent, false)

        cellView.findViewById<TextView>(R.id.countryNameLabel)?.text = movieLocale.countryName

        cellView.findViewById<ImageView>(R.id.countryFlagIcon)?.setImageResource(movieLocale.flagImageRes)

        // The background depends on where this locale sits in the list, so rounded ends appear
        // only on the outer rows.
        cellView.findViewById<ConstraintLayout>(R.id.countryField)?.setBackgroundResource(getBackground(movieLocale))

        return cellView

    }

    // First and last entries get rounded top/bottom backgrounds
    fun getBackground(movieLocale: MovieLocale): Int {
        // Branches are tried in order, so a single-entry list gets the top background, never the
        // bottom.
        return when (movieLocale.identifier) {
            locales.firstOrNull()?.identifier -> R.drawable.country_top_background
            locales.lastOrNull()?.identifier -> R.drawable.country_bottom_background
            else -> R.drawable.country_middle_background
        }
    }

    /**
     * The position argument is unused: this view always reflects chosenLocale, not the row at
     * position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val cellView = convertView ?: LayoutInflater.from(activity).inflate(R.layout.country_cell_layout, parent, false)

        val flagRes = this.chosenLocale?.flagImageRes

        cellView.findViewById<TextView>(R.id.countryNameLabel)?.text = chosenLocale?.countryName ?: ""

        // With no chosen locale a reused view keeps its old flag image, which the alpha step below
        // hides.
        if (flagRes != null) {
            cellView.findViewById<ImageView>(R.id.countryFlagIcon)?.setImageResource(flagRes)
        }

        // Hide the flag when no locale is chosen
        cellView.findViewById<ImageView>(R.id.countryFlagIcon)?.alpha = if (flagRes != null) 1.0f else 0.0f

        return cellView

    }

}
