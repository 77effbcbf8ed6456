package com.prisanex.qone.util.net;

import com.prisanex.qone.App;
import com.prisanex.qone.R;

public class HttpDownloader {
    private static final HttpDownloader instance = new HttpDownloader();

    public static HttpDownloader getInstance() {
        return instance;
    }

    /** The address of a path on the app's server (the server_url setting). */
    public String getUrl(String path) {
        return App.getContext().getString(R.string.server_url) + path;
    }
}
