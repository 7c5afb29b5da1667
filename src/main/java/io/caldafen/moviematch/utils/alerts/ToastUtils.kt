/*
 * Shows a custom-styled toast near the bottom of the screen and keeps at most one of these on
 * screen. show inflates custom_toast, puts the message in its title and uses that layout as the
 * toast's view. It cancels the toast held in the shared lastToast before showing and recording the
 * new one.
 */
package io.caldafen.moviematch.utils.alerts

import android.app.Activity
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import io.caldafen.moviematch.R

// invoke to show the basic toast messages (error / success)
// usage: ToastUtils.show(activity, message)
class ToastUtils {
    companion object {
        val TAG = ToastUtils::class.java.simpleName

        var lastToast: Toast? = null

        fun show(activity: Activity?, msg: String?, length: Int = Toast.LENGTH_SHORT) {
            // A null message shows nothing.
            if (msg != null) {
                var textView: TextView? = null

                try {
                    // With a null activity the layout is null, so textView stays unset.
                    val layout: View? = activity?.layoutInflater?.inflate(R.layout.custom_toast, activity?.findViewById(R.id.customToastLayout))

                    layout?.let {
                        textView = layout.findViewById(R.id.customToastTitle)
                    }

                    textView?.text = msg

                    val toast = Toast.makeText(activity, msg, length)
                    // The toast sits 80 pixels above the bottom edge, horizontally unshifted.
                    toast.setGravity(Gravity.BOTTOM, 0, 80)
                    toast.view = layout
                    // Cancelling the previous toast makes rapid calls replace each other instead
                    // of queueing.
                    lastToast?.cancel()
                    lastToast = toast
                    toast.show()
                } catch (e: Exception) {
                    Log.e(TAG, e.message ?: "")
                }
            }
        }
    }
}
