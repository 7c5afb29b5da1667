// Stand-in for com.tonyodev.fetch2.Error (Fetch, not served): why the Fetch stand-in could not add or finish a download.
package com.tonyodev.fetch2;

public enum Error {
    FILE_NOT_CREATED,
    REQUEST_NOT_SUCCESSFUL,
    UNKNOWN_HOST,
    CONNECTION_TIMED_OUT,
    UNKNOWN
}
