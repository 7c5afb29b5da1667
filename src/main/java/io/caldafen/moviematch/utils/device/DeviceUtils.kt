/*
 * Static helpers for hiding the keyboard, checking connectivity and converting dp to pixels.
 */
package io.caldafen.moviematch.utils.device

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.inputmethod.InputMethodManager

class DeviceUtils {
    companion object {
        fun hideKeyboard(activity: Activity?) {
            // Does nothing if the activity is null or no view has focus.
            val view = activity?.currentFocus ?: return
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
        }

        @Suppress("DEPRECATION")
        fun isConnectionAvailable(context: Context?): Boolean {
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // False when the context is null, the service is missing or no network is active.
            return manager?.activeNetworkInfo?.isConnected == true
        }

        /**
         * For example, 8 dp at density 2.0 gives 16 px.
         */
        fun convertDpToPixel(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density
    }
}
