// Stand-in for com.tonyodev.fetch2.FetchConfiguration (Fetch, not served). Of its settings the Fetch stand-in uses the
// number of downloads run at once and whether to log. It never probes the internet-check URL (the download itself
// reports a missing connection), does not pre-allocate files and has no hashes to check, so those settings are kept
// only as given.
package com.tonyodev.fetch2;

import android.content.Context;

public class FetchConfiguration {
    final int downloadConcurrentLimit;
    final boolean loggingEnabled;

    private FetchConfiguration(Builder builder) {
        downloadConcurrentLimit = builder.downloadConcurrentLimit;
        loggingEnabled = builder.loggingEnabled;
    }

    public static class Builder {
        private int downloadConcurrentLimit = 1;
        private boolean loggingEnabled;

        public Builder(Context context) {
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            this.downloadConcurrentLimit = Math.max(1, limit);
            return this;
        }

        public Builder setInternetAccessUrlCheck(String url) {
            return this;
        }

        public Builder preAllocateFileOnCreation(boolean preAllocate) {
            return this;
        }

        public Builder enableLogging(boolean enabled) {
            this.loggingEnabled = enabled;
            return this;
        }

        public Builder enableHashCheck(boolean enabled) {
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
