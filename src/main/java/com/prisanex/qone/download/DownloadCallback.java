package com.prisanex.qone.download;

/** Result of an ImageDownloader download, delivered on the main thread. */
public interface DownloadCallback {
    void onSuccess(String path);

    void onFailure();
}
