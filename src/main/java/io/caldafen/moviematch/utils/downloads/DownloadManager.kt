/*
 * Queues file downloads through one lazily built Fetch instance that runs a single download at a
 * time. addDownload picks a target file under a "downloads" folder in the app's files directory,
 * registers the caller's listener, and reports the enqueue result through one of two callbacks.
 * cancelDownload and removeListener act on the same instance.
 */
package io.caldafen.moviematch.utils.downloads

import android.util.Log
import android.webkit.URLUtil
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import io.caldafen.moviematch.MainApplication
import java.io.File

object DownloadManager {

    const val TAG = "DownloadManager"

    /**
     * Built on first use, so MainApplication must already have an instance by then.
     */
    private val fetch: Fetch by lazy {
        val fetchConfiguration: FetchConfiguration = FetchConfiguration.Builder(MainApplication.getInstance())
            .setDownloadConcurrentLimit(1)
            .setInternetAccessUrlCheck("https://www.google.com")
            .preAllocateFileOnCreation(false)
            .enableLogging(false)
            .enableHashCheck(true)
            .build()
        Fetch.getInstance(fetchConfiguration)
    }

    fun removeListener(listener: FetchListener) {
        fetch.removeListener(listener)
    }

    fun addDownload(
        url: String,
        listener: FetchListener,
        fileName: String? = null,
        onAddSuccessful: (Request) -> Unit,
        onAddFailure: (Error) -> Unit
    ) {
        Log.d(TAG, "Added download for: $url")
        val request = getSafeRequest(url, getFilePath(url, fileName))
        // A listener that is already registered is not added a second time.
        if (listener !in fetch.getListenerSet())
            fetch.addListener(listener)
        fetch.enqueue(request, { updatedRequest ->
            Log.d(TAG, "Enqueued: $url with id ${updatedRequest.id}")
            onAddSuccessful(updatedRequest)
        }, { error ->
            Log.d(TAG, "Error enqueuing: $url")
            onAddFailure(error)
        })

    }

    private fun getSafeRequest(url: String, filePath: String): Request {
        return Request(url, filePath).apply {
            // A new request for an existing file path replaces the earlier one, and failed
            // downloads are not retried automatically.
            enqueueAction = EnqueueAction.REPLACE_EXISTING
            autoRetryMaxAttempts = 0
        }
    }

    private fun getFilePath(webUrl: String, fileName: String?): String {
        val fileName = if (fileName == null) {
            // With no name given, it is guessed from the URL, so a URL ending in /trailer.mp4
            // gives trailer.mp4.
            URLUtil.guessFileName(webUrl, null, null)
        } else {
            fileName
        }
        val filesDir = File(MainApplication.getInstance().filesDir, "downloads")
        filesDir.mkdirs()
        return File(filesDir, fileName).absolutePath
    }

    fun cancelDownload(request: Request) {
        // Fetch identifies the download by the request's id.
        fetch.cancel(request.id)
    }
}
