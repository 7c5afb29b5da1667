/*
 * Turns color strings and resource ids into packed ARGB ints, and offers two-digit hex alpha
 * prefixes to splice into a "#RRGGBB" string before parsing. The two-argument parse inserts a
 * prefix after the "#" and then defers to the one-argument parse, so its fallback to black applies
 * there too.
 */
package io.caldafen.moviematch.utils.color

import android.content.Context
import android.graphics.Color
import android.os.Build

class ColorUtils {
    companion object {

        val TAG = "ColorUtils"

        /**
         * Each value is one hex alpha byte, for example "80" is 128 of 255, which is about 50%.
         */
        val OPACITY_100 = "FF"
        val OPACITY_95 = "F2"
        val OPACITY_90 = "E6"
        val OPACITY_85 = "D9"
        val OPACITY_80 = "CC"
        val OPACITY_75 = "BF"
        val OPACITY_70 = "B3"
        val OPACITY_65 = "A6"
        val OPACITY_60 = "99"
        val OPACITY_55 = "8C"
        val OPACITY_50 = "80"
        val OPACITY_45 = "73"
        val OPACITY_40 = "66"
        val OPACITY_35 = "59"
        val OPACITY_30 = "4D"
        val OPACITY_25 = "40"
        val OPACITY_20 = "33"
        val OPACITY_15 = "26"
        val OPACITY_10 = "1A"
        val OPACITY_5 = "0D"
        val OPACITY_0 = "00"

        // MARK: Methods

        // Falls back to black when the string is not a valid color
        fun getColorFromString(colorString: String?): Int = try {
            Color.parseColor(colorString)
        } catch (e: Exception) {
            Color.BLACK
        }

        /**
         * Only the first "#" is replaced, so "#336699" with OPACITY_50 becomes "#80336699".
         */
        fun getColorFromString(colorString: String?, withOpacity: String): Int =
                getColorFromString(colorString?.replaceFirst("#", "#$withOpacity"))

        fun getColorFromId(context: Context, colorId: Int): Int = when {
            // Context.getColor exists from API 23 (M); older versions go through
            // Resources.getColor instead.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> context.getColor(colorId)
            else -> context.resources.getColor(colorId)
        }
    }
}
