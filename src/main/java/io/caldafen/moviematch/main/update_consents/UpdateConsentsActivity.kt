/*
 * Shows the consent documents the user must accept again in a sectioned list, and records
 * acceptance before closing. The query data does not travel in the intent: newIntent stores it in
 * the shared DataHolder and onCreate reads it back. If DataHolder holds no data, the screen
 * launches WaitActivity instead of building the list. The list holds one UpdateConsentsSection,
 * and tapping a row opens that document's PDF URL in DocumentViewerActivity. The confirm button
 * shows a progress dialog, sends both document ids through NetworkUtils.updateConsents, then
 * dismisses the dialog and finishes.
 */
package io.caldafen.moviematch.main.update_consents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo.AppStartedChecksQuery
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.alerts.ProgressDialogHelper
import io.caldafen.moviematch.utils.documents.DocumentViewerActivity
import io.caldafen.moviematch.utils.network.DataHolder
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.wait.WaitActivity
import fragment.DocumentFragment

class UpdateConsentsActivity : CustomActivity() {

    companion object {

        val TAG = "UpdateConsentsActivity"

        /**
         * The intent carries no extras, so the data must be stored here before the activity
         * starts.
         */
        fun newIntent(context: Context?, data: AppStartedChecksQuery.Data): Intent {
            DataHolder.get().appStartedChecksQueryData = data
            return Intent(context, UpdateConsentsActivity::class.java)
        }
    }


    private var adapter: SectionedRecyclerViewAdapter? = null
    private lateinit var data: AppStartedChecksQuery.Data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_consents)
        val data = DataHolder.get().appStartedChecksQueryData
        // data is lateinit, so when DataHolder is empty it stays unset and the button listener is
        // never attached; touching data on that path would throw.
        if(data != null) {
            this.data = data
            updateList()
            setListeners()
        } else {
            WaitActivity.launch(this)
        }
    }

    private fun setListeners() {
        findViewById<Button>(R.id.confirmButton).setOnClickListener { acceptButtonPressed() }
    }

    private fun acceptButtonPressed() {
        val progressDialog = ProgressDialogHelper.Builder(this).show()

        // Both document ids are sent whatever the user's update flags are, even if only one
        // document was listed.
        val privacyDocVersion = data.privacyPolicyDoc().fragments().documentFragment().id()
        val termsDocVersion = data.termsAndConditionsDoc().fragments().documentFragment().id()

        // The success and failure callbacks both call proceed, so the screen closes whether or not
        // the update went through.
        NetworkUtils.updateConsents(privacyDocVersion, termsDocVersion, { proceed(progressDialog) }, {
            proceed(progressDialog)
        })
    }

    /**
     * Dismissing the dialog and finishing are posted to the UI thread, so proceed can be called
     * from whatever thread the network callbacks run on.
     */
    fun proceed(dialog: ProgressDialogHelper) {
        runOnUiThread {
            dialog.dismiss()
            finish()
        }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    /**
     * The first call creates the adapter through setupAdapter. Later calls attach the existing
     * adapter if the RecyclerView has none, or otherwise redraw it.
     */
    fun updateList() {

        if (adapter != null) {

            if (findViewById<RecyclerView>(R.id.rv).adapter == null) {
                initRecyclerView()
            } else {
                this.adapter?.notifyDataSetChanged()
            }
        } else {

            setupAdapter()
        }
    }

    /**
     * The adapter and its single section are created once. The RecyclerView is configured only
     * when it has no adapter yet, so repeated calls do not set it up again.
     */
    private fun setupAdapter() {

        if (this.adapter == null) {
            this.adapter = SectionedRecyclerViewAdapter()


            adapter!!.addSection(UpdateConsentsSection(data) { document ->
                onDocumentSelected(document)
            })
        }

        if (findViewById<RecyclerView>(R.id.rv).adapter == null) {
            initRecyclerView()
        }

    }

    private fun onDocumentSelected(document: DocumentFragment) {
        // url is null when the document has no pdf, and it is passed to the viewer as is.
        val url = document.pdf()?.url()
        startActivity(DocumentViewerActivity.newIntent(this, url))
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rv).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        this.findViewById<RecyclerView>(R.id.rv).adapter = this.adapter
    }
}
