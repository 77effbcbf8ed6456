/*
 * Fetches an image with OkHttp on its own worker thread and streams it into the download folder.
 * It then reports through DownloadCallback, posted to the main looper. The single shared
 * downloader owns one client and one main-thread handler, so all downloads share the client's
 * connection pool. A partly written file is deleted before onFailure is posted.
 */
package com.prisanex.qone.download;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.prisanex.qone.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads an image into the app's download folder, keeping the URL's file name. */
public class ImageDownloader {
    public static final ImageDownloader downloader = new ImageDownloader();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void download(Context context, String url, final DownloadCallback callback) {
        // The file name is the URL's last path segment, so two URLs ending in the same name write
        // to the same file.
        final File file = new File(App.getInstance().getDownloadPath(), Uri.parse(url).getLastPathSegment());
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Listing the response in the try closes it, its body and the file stream on every
                // exit, including the status failure thrown below.
                try (Response answer = response; InputStream in = answer.body().byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    // The file is already opened by this point, so a non-2xx answer creates an
                    // empty file; the throw sends it to the delete in the catch.
                    if (!answer.isSuccessful()) {
                        throw new IOException("HTTP " + answer.code());
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    file.delete();
                    mainHandler.post(callback::onFailure);
                    return;
                }
                // This is posted only after the try block has closed the stream, so the callback
                // sees a complete file.
                mainHandler.post(() -> callback.onSuccess(file.getAbsolutePath()));
            }
        });
    }
}
