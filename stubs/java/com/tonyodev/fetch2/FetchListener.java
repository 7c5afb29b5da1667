// Stand-in for com.tonyodev.fetch2.FetchListener (Fetch, not served): the callbacks the Fetch stand-in makes on the
// main thread. It reports onAdded, onQueued, onStarted, onProgress and then onCompleted, onError or onCancelled; the
// other callbacks belong to features it does not have (pause, resume, delete, remove, blocks, waiting for a network).
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

public interface FetchListener {
    void onAdded(Download download);

    void onCancelled(Download download);

    void onCompleted(Download download);

    void onDeleted(Download download);

    void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks);

    void onError(Download download, Error error, Throwable throwable);

    void onPaused(Download download);

    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onQueued(Download download, boolean waitingOnNetwork);

    void onRemoved(Download download);

    void onResumed(Download download);

    void onStarted(Download download, List<DownloadBlock> downloadBlocks, int totalBlocks);

    void onWaitingNetwork(Download download);
}
