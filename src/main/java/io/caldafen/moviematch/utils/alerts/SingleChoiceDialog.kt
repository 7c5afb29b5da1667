/*
 * Shows a modal list where the user picks one Info, and reports the pick only when Done is
 * pressed. show inflates a custom layout and fills its RecyclerView with a
 * SingleChoiceDialogAdapter that tracks the current selection. It then wires the positive button
 * to read that adapter's selectedInfo. dialog and adapter live in companion fields shared by every
 * call, so each new show dismisses the previous dialog and replaces the adapter.
 */
package io.caldafen.moviematch.utils.alerts

import android.app.Activity
import android.content.DialogInterface
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.caldafen.moviematch.R

/**
 * SingleChoiceDialog Class
 * --------------------------------------------------------------
 * @Description class that handles showing the single choice alert dialog
 * @Usage SingleChoiceDialog.show(activity, message, infos, selectedInfo, onInfoSelected)
 */
class SingleChoiceDialog {
    /**
     * The adapter matches selection by id alone; name is only the text shown in the cell.
     */
    data class Info(var id: String, var name: String)

    companion object {
        val TAG = SingleChoiceDialog::class.java.simpleName

        var dialog: AlertDialog? = null
        var adapter: SingleChoiceDialogAdapter? = null

        fun show(activity: Activity?, msg: String?, infos: List<Info>, selectedInfo: Info? = null, onInfoSelected: (Info) -> Unit) {
            // Nothing is shown when msg or activity is null.
            if (msg != null && activity != null) {
                try {
                    // Setup the layout of the customized layout view
                        val builder = AlertDialog.Builder(activity)
                    val inflater = activity.layoutInflater
                        val layout = inflater.inflate(R.layout.single_choice_alert_layout, activity.findViewById(R.id.singleChoiceAlertLayout))
                        builder.setView(layout)

                    // Setup the recyclerview
                    val recyclerView = layout?.findViewById<RecyclerView>(R.id.singleChoiceRV)
                    adapter = SingleChoiceDialogAdapter(activity, infos, selectedInfo)
                    adapter?.notifyDataSetChanged()
                    recyclerView?.setHasFixedSize(true)
                    recyclerView?.layoutManager = LinearLayoutManager(activity)
                    recyclerView?.adapter = adapter

                    // Setup the title and listener
                    builder.setTitle(msg)
                    // The click reads the companion adapter at press time. If the dialog opened
                    // with no selection and nothing was tapped, selectedInfo is null, so
                    // onInfoSelected is skipped but the dialog still closes.
                    builder.setPositiveButton(activity.getString(R.string.done)) {
                        dialog: DialogInterface, _: Int ->

                        adapter?.selectedInfo?.let { onInfoSelected.invoke(it) }
                        dialog.dismiss()
                    }

                    // Cancel previous dialog
                    dialog?.dismiss()

                    // Show the dialog
                    dialog = builder.create()
                    // The new dialog is kept in the shared field so the next show call can dismiss
                    // it.
                    dialog?.show()
                } catch (e: Exception) {
                    // Any failure while building or showing leaves no dialog on screen; exceptions
                    // without a message are not logged.
                    e.message?.let { Log.e(TAG, it) }
                }
            }
        }
    }
}
