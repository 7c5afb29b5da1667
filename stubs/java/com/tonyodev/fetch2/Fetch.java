// Stand-in for com.tonyodev.fetch2.Fetch (Fetch, not served): downloads a request's URL to its file on background
// threads (java.net URL connections, as many at once as the configuration allows) and reports to the listeners on the
// main thread: onAdded and onQueued when enqueued, onStarted, onProgress (every half second and at the end), then
// onCompleted, or onError (after the request's automatic retries) or onCancelled. A cancelled or failed download leaves
// no file behind. Enqueuing a download to a file that is already being downloaded stops the earlier one quietly
// (EnqueueAction.REPLACE_EXISTING). An enqueue that cannot make the file's folder reports FILE_NOT_CREATED instead.
package com.tonyodev.fetch2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fetch {
    private static final String TAG = "Fetch";
    private static final long PROGRESS_INTERVAL_NANOS = 500_000_000L;

    private final boolean logging;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<FetchListener> listeners = Collections.synchronizedSet(new LinkedHashSet<FetchListener>());
    /**
     * Downloads live only in this map while they run, so none outlasts the process or can be
     * paused and resumed; Fetch itself keeps its downloads in a database that survives restarts.
     */
    private final Map<Integer, Job> jobs = new ConcurrentHashMap<>();

    private Fetch(FetchConfiguration configuration) {
        logging = configuration.loggingEnabled;
        executor = Executors.newFixedThreadPool(configuration.downloadConcurrentLimit, runnable -> {
            Thread thread = new Thread(runnable, TAG);
            thread.setDaemon(true);
            return thread;
        });
    }

    public static Fetch getInstance(FetchConfiguration configuration) {
        return new Fetch(configuration);
    }

    public Set<FetchListener> getListenerSet() {
        synchronized (listeners) {
            return new LinkedHashSet<>(listeners);
        }
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        File file = new File(request.getFile());
        for (Job job : jobs.values()) {
            if (job.file.equals(file)) {
                job.replaced = true;
                jobs.remove(job.getId(), job);
            }
        }
        File folder = file.getAbsoluteFile().getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            mainHandler.post(() -> {
                if (func2 != null) {
                    func2.call(Error.FILE_NOT_CREATED);
                }
            });
            return this;
        }
        Job job = new Job(request, file);
        jobs.put(job.getId(), job);
        mainHandler.post(() -> {
            if (func != null) {
                func.call(request);
            }
        });
        report(job, "added", listener -> listener.onAdded(job));
        // waitingOnNetwork is always false, since this stub never holds a download back for a
        // network type; Fetch can keep a queued download waiting until the network its request
        // asks for is there.
        report(job, "queued", listener -> listener.onQueued(job, false));
        executor.execute(job);
        return this;
    }

    public Fetch cancel(int id) {
        Job job = jobs.get(id);
        if (job != null) {
            job.cancelled = true;
        }
        return this;
    }

    private interface Event {
        void sendTo(FetchListener listener);
    }

    /** Delivers the event on the main thread to the listeners registered at that moment. */
    private void report(Job job, String name, Event event) {
        mainHandler.post(() -> {
            if (job.replaced) {
                return;
            }
            if (logging) {
                Log.d(TAG, name + " " + job.getId());
            }
            for (FetchListener listener : getListenerSet()) {
                event.sendTo(listener);
            }
        });
    }

    private static class HttpStatusException extends IOException {
        HttpStatusException(int code) {
            super("HTTP " + code);
        }
    }

    private class Job implements Download, Runnable {
        final Request request;
        final File file;
        volatile boolean cancelled;
        volatile boolean replaced;

        Job(Request request, File file) {
            this.request = request;
            this.file = file;
        }

        @Override
        public int getId() {
            return request.getId();
        }

        @Override
        public Uri getFileUri() {
            return Uri.fromFile(file);
        }

        @Override
        public void run() {
            try {
                if (stopped()) {
                    return;
                }
                report(this, "started", listener -> listener.onStarted(this, Collections.<DownloadBlock>emptyList(), 1));
                for (int attempt = 0; ; attempt++) {
                    try {
                        if (transfer()) {
                            report(this, "completed", listener -> listener.onCompleted(this));
                        }
                        return;
                    } catch (IOException e) {
                        if (stopped()) {
                            return;
                        }
                        // Each retry writes the file again from its first byte; Fetch can resume a
                        // partial download where the server accepts range requests.
                        file.delete();
                        if (attempt < request.getAutoRetryMaxAttempts()) {
                            continue;
                        }
                        Error error = e instanceof HttpStatusException ? Error.REQUEST_NOT_SUCCESSFUL
                                : e instanceof UnknownHostException ? Error.UNKNOWN_HOST
                                : e instanceof SocketTimeoutException ? Error.CONNECTION_TIMED_OUT : Error.UNKNOWN;
                        report(this, "error", listener -> listener.onError(this, error, e));
                        return;
                    }
                }
            } finally {
                jobs.remove(getId(), this);
            }
        }

        /** True when the download was cancelled (reported, partial file removed) or replaced. */
        private boolean stopped() {
            if (cancelled && !replaced) {
                file.delete();
                report(this, "cancelled", listener -> listener.onCancelled(this));
            }
            return cancelled || replaced;
        }

        /** Copies the URL into the file; false when stopped on the way. */
        private boolean transfer() throws IOException {
            URLConnection connection = new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(20_000);
            connection.setReadTimeout(20_000);
            try {
                if (connection instanceof HttpURLConnection) {
                    int code = ((HttpURLConnection) connection).getResponseCode();
                    if (code < 200 || code > 299) {
                        throw new HttpStatusException(code);
                    }
                }
                long total = connection.getContentLengthLong();
                long done = 0;
                long start = System.nanoTime();
                long lastReport = start;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        if (stopped()) {
                            return false;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        long now = System.nanoTime();
                        if (now - lastReport >= PROGRESS_INTERVAL_NANOS) {
                            lastReport = now;
                            reportProgress(total, done, now - start);
                        }
                    }
                }
                if (stopped()) {
                    return false;
                }
                reportProgress(done, done, System.nanoTime() - start);
                return true;
            } finally {
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
        }

        private void reportProgress(long total, long done, long elapsedNanos) {
            long bytesPerSecond = elapsedNanos > 0 ? done * 1_000_000_000L / elapsedNanos : 0;
            long eta = total < 0 || bytesPerSecond == 0 ? -1 : (total - done) * 1000 / bytesPerSecond;
            report(this, "progress", listener -> listener.onProgress(this, eta, bytesPerSecond));
        }
    }
}
