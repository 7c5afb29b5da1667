// Stand-in for com.tonyodev.fetch2.Request (Fetch, not served): a URL to download to a file path. The id is made from
// both, so the same URL and file give the same id.
package com.tonyodev.fetch2;

public class Request {
    private final String url;
    private final String file;
    private EnqueueAction enqueueAction = EnqueueAction.REPLACE_EXISTING;
    private int autoRetryMaxAttempts;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public int getId() {
        return (url + "\n" + file).hashCode();
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public EnqueueAction getEnqueueAction() {
        return enqueueAction;
    }

    public void setEnqueueAction(EnqueueAction enqueueAction) {
        this.enqueueAction = enqueueAction;
    }

    public int getAutoRetryMaxAttempts() {
        return autoRetryMaxAttempts;
    }

    public void setAutoRetryMaxAttempts(int autoRetryMaxAttempts) {
        this.autoRetryMaxAttempts = autoRetryMaxAttempts;
    }
}
