// Stand-in for com.tonyodev.fetch2.EnqueueAction (Fetch, not served): what enqueue does when a download to the same
// file is already there. The app uses REPLACE_EXISTING only: the earlier download is stopped and replaced.
package com.tonyodev.fetch2;

public enum EnqueueAction {
    REPLACE_EXISTING
}
