package io.caldafen.moviematch.utils.alerts

import android.app.Activity
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog

/**
 * ProgressDialogHelper Class
 * --------------------------------------------------------------
 * @Description modal spinner shown while a request runs
 * @Usage val dialog = ProgressDialogHelper.Builder(activity).show(); dialog.dismiss { next() }
 */
class ProgressDialogHelper private constructor(private val dialog: AlertDialog) {

    class Builder(private val activity: Activity?) {
        fun show(): ProgressDialogHelper {
            val dialog = AlertDialog.Builder(activity!!).setView(ProgressBar(activity)).setCancelable(false).create()
            dialog.show()
            return ProgressDialogHelper(dialog)
        }
    }

    /**
     * Dismisses the dialog from any thread; onDismissed runs on the main thread once it is gone.
     */
    fun dismiss(onDismissed: (() -> Unit)? = null) {
        dialog.setOnDismissListener { onDismissed?.invoke() }
        dialog.dismiss()
    }
}
