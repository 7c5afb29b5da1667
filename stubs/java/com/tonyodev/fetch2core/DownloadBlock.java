// Stand-in for com.tonyodev.fetch2core.DownloadBlock (Fetch, not served): a part of a download fetched on its own.
// The Fetch stand-in downloads each file in one piece and reports no blocks.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
