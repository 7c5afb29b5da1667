/*
 * Shows a PDF whose URL arrives as an intent extra. onCreate hands the URL to DownloadManager with
 * this activity as listener; the add callback shows the progress bar and keeps the request, and
 * onCompleted later loads the downloaded file into the PDF view. Each failure shown here shows an
 * error and finishes the activity: a missing URL, a failed add, a download error or a render
 * error. onDestroy cancels the stored request and removes the listener. Most other listener
 * callbacks only log.
 */
package io.caldafen.moviematch.utils.documents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar

import com.github.barteksc.pdfviewer.PDFView
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock

import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.downloads.DownloadManager
import io.caldafen.moviematch.utils.text.TextUtils
import io.caldafen.moviematch.utils.views.CustomToolbar

class DocumentViewerActivity : CustomActivity(), FetchListener {

    /**
     * Set only by the add success callback, so it stays null when the add fails or there is no
     * URL, and onDestroy then cancels nothing.
     */
    var downloadRequest: Request? = null

    companion object {

        val TAG = "DocumentViewerActivity"

        /**
         * newIntent writes and onCreate reads the URL under this key.
         */
        var URL = "documentURL"

        // MARK: Intent

        fun newIntent(context: Context?, url: String?) = Intent(context, DocumentViewerActivity::class.java)
                .putExtra(URL, url)
    }

    // MARK: Intent

    private var documentURL: String? = null

    // MARK: Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup layout
        setContentView(R.layout.activity_document_viewer)
        // Setup toolbar
        setSupportActionBar(findViewById<CustomToolbar>(R.id.toolbar).toolbar)
        // Add back button to toolbar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Hide default title
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Set back button icon
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)

        // Hide toolbar title
        findViewById<CustomToolbar>(R.id.toolbar).setTitle("")

        // Null when the intent carried no such extra; canLoadPdf guards the !! below.
        documentURL = intent.getStringExtra(URL)

        // Check for URL
        if (canLoadPdf()) {

            // Passing this as the listener routes onCompleted and onError here; the file name is
            // the fixed "sample.pdf" for every URL.
            DownloadManager.addDownload(
                    documentURL!!,
                    this,
                    "sample.pdf",
                    { downloadRequest ->
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                        // Kept so onDestroy can cancel the download if the activity closes before
                        // it finishes.
                        this.downloadRequest = downloadRequest
                    },
                    {
                        // The add failed, so no request was stored: hide the spinner, report the
                        // error and close.
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

                        // Notify the user with an error
                        this.showError(this, getString(R.string.error_loading_document))

                        // Close Activity
                        finish()
                    }
            )
        } else {
            // Notify the user with an error
            this.showError(this, getString(R.string.error_document_without_url))

            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            // Close activity if there is no URL to load
            finish()
        }
    }

    // MARK: Document

    private fun canLoadPdf(): Boolean {
        // Only emptiness is checked here; the URL's format is not validated.
        return !TextUtils.isEmpty(documentURL)
    }

    // MARK: Lifecycle

    override fun onDestroy() {
        // Cancel download of the artifact
        downloadRequest?.let {
            // Only runs when a request was stored by the add success callback.
            DownloadManager.cancelDownload(it)
        }
        // Remove listeners
        DownloadManager.removeListener(this)

        // Cleanup runs before super so the listener is removed while the activity still exists.
        super.onDestroy()
    }

    // MARK: FetchListener

    override fun onAdded(download: Download) {
        Log.d(TAG, "onAdded ${download.id}")
    }

    override fun onCancelled(download: Download) {
        Log.d(TAG, "onCancelled ${download.id}")
    }

    override fun onCompleted(download: Download) {
        Log.d(TAG, "onCompleted ${download.id}")

        // View changes are posted with runOnUiThread so they run on the main thread whatever
        // thread delivered this callback.
        runOnUiThread {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

            // The downloaded file's URI is rendered with a gap of 12 between pages; a render error
            // shows its message, or an empty one when it has none, and closes.
            findViewById<PDFView>(R.id.pdfView).fromUri(download.fileUri)
                    .spacing(12)
                    .onError {
                        // Notify the user with an error
                        this.showError(this, it.localizedMessage.orEmpty())

                        // Close Activity
                        finish()
                    }
                    .load()
        }
    }

    override fun onDeleted(download: Download) {
        Log.d(TAG, "onDeleted ${download.id}")
    }

    override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
        Log.d(TAG, "onDownloadBlockUpdated ${download.id}")
    }

    /**
     * Download failure gets the same handling as a failed add: hide the spinner, show the generic
     * message and finish.
     */
    override fun onError(download: Download, error: com.tonyodev.fetch2.Error, throwable: Throwable?) {
        Log.d(TAG, "onError ${download.id}")

        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

        // Notify the user with an error
        this.showError(this, getString(R.string.error_loading_document))

        // Close Activity
        finish()
    }

    override fun onPaused(download: Download) {
        Log.d(TAG, "onPaused ${download.id}")
    }

    /**
     * Progress is only logged; the progress bar is not updated with it.
     */
    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
        Log.d(TAG, "onProgress ${download.id}")
    }

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
        Log.d(TAG, "onQueued ${download.id}")
    }

    override fun onRemoved(download: Download) {
        Log.d(TAG, "onRemoved ${download.id}")
    }

    override fun onResumed(download: Download) {
        Log.d(TAG, "onResumed ${download.id}")
    }

    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
        Log.d(TAG, "onStarted ${download.id}")
    }

    override fun onWaitingNetwork(download: Download) {
        Log.d(TAG, "onWaitingNetwork ${download.id}")
    }
}
