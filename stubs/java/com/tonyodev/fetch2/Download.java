// Stand-in for com.tonyodev.fetch2.Download (Fetch, not served): a download as the listeners see it.
package com.tonyodev.fetch2;

import android.net.Uri;

public interface Download {
    int getId();

    Uri getFileUri();
}
