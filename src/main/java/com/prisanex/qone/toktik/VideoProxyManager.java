/*
 * Keeps small feed videos on disk. Each URL gets one task in a concurrent map, and a two-thread
 * pool downloads it into a .part file. That file is renamed to a hashed .mp4 only once the whole
 * body has arrived. getPlayUrl returns the file's path once it exists, and the URL otherwise.
 * pausePreload and resumePreload cancel and restart the tasks on one side of a position.
 */
package com.prisanex.qone.toktik;

import android.content.Context;

import com.prisanex.qone.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Preloads each attached page's video into the cache path, a few at a time, when it fits in the
 * head; getPlayUrl then plays it from that file. A larger video is not fetched and is streamed.
 */
public class VideoProxyManager {
    /**
     * This is the size cap of 512 KiB, i.e. 524 288 bytes; larger videos are never stored.
     */
    private static final int HEAD_BYTES = 512 * 1024;
    private static VideoProxyManager instance;

    /**
     * Two workers mean at most two downloads run at once, and further tasks wait in the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, PreloadTask> tasks = new ConcurrentHashMap<>();
    private final File cacheDir;

    private VideoProxyManager(Context context) {
        // The cast requires the application context to be an App.
        cacheDir = new File(((App) context.getApplicationContext()).getCachePath(), "video");
        cacheDir.mkdirs();
    }

    /**
     * This is synchronized so two first callers cannot build two instances. The context passed
     * first fixes the folder for good.
     */
    public static synchronized VideoProxyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoProxyManager(context);
        }
        return instance;
    }

    public void addPreloadTask(String url, int position) {
        // computeIfAbsent keeps the first task for a URL, so a later add with another position
        // keeps the old position. start does nothing while a run is in progress or once the file
        // exists.
        tasks.computeIfAbsent(url, key -> new PreloadTask(key, position)).start();
    }

    public void removePreloadTask(String url) {
        PreloadTask task = tasks.remove(url);
        if (task != null) {
            // Cancelling interrupts a running download, and that run still deletes its .part file.
            task.cancel();
        }
    }

    /** Stops the tasks ahead of position in the direction of travel. */
    public void pausePreload(int position, boolean backward) {
        for (PreloadTask task : tasks.values()) {
            // E.g. with position 5 going forward, the tasks at 6, 7 and beyond match; going
            // backward, those at 4, 3 and below match.
            if (backward ? task.position < position : task.position > position) {
                task.cancel();
            }
        }
    }

    /** Restarts the tasks ahead of position in the direction of travel. */
    public void resumePreload(int position, boolean backward) {
        for (PreloadTask task : tasks.values()) {
            if (backward ? task.position < position : task.position > position) {
                task.start();
            }
        }
    }

    public String getPlayUrl(String url) {
        File file = cacheFile(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }

    private File cacheFile(String url) {
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + ".mp4");
    }

    private class PreloadTask implements Runnable {
        final String url;
        final int position;
        private Future<?> future;
        /**
         * This is volatile because the pool thread writes it and start reads it on the caller's
         * thread. Once it is true, start never submits the task again.
         */
        private volatile boolean tooLarge;

        PreloadTask(String url, int position) {
            this.url = url;
            this.position = position;
        }

        /**
         * This shares the task lock with cancel, so future is never replaced while it is being
         * cancelled.
         */
        synchronized void start() {
            if (!tooLarge && (future == null || future.isDone()) && !cacheFile(url).exists()) {
                future = executor.submit(this);
            }
        }

        synchronized void cancel() {
            if (future != null) {
                future.cancel(true);
            }
        }

        @Override
        public void run() {
            // Writing under a .part name means getPlayUrl never hands out a half-written file.
            File part = new File(cacheDir, cacheFile(url).getName() + ".part");
            int read = 0, total = 0;
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                 InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                // A declared length over the cap pushes total past it, so the loop body never runs
                // and the task is marked tooLarge. An unknown length of -1 falls through to
                // counting.
                if (response.body().contentLength() > HEAD_BYTES) total = HEAD_BYTES + 1;
                // The loop stops on interrupt, on a non-2xx status, at end of stream, or once more
                // than HEAD_BYTES have been written. read ends at -1 only on the end-of-stream
                // exit. E.g. a 300 KB body ends with read at -1 and is kept, while a 600 KB body
                // with no declared length stops just past 524 288 bytes with read still positive.
                for (; total <= HEAD_BYTES && !Thread.currentThread().isInterrupted()
                        && response.isSuccessful() && (read = in.read(buffer)) != -1; total += read) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException | IllegalArgumentException e) {
                // read is reset so the file is not renamed into place. OkHttp's builder throws
                // IllegalArgumentException for a malformed URL, which is why that exception is
                // caught too.
                read = 0;
            }
            // After a failed fetch total stays at or below the cap, so tooLarge stays false and a
            // later start can retry.
            tooLarge = total > HEAD_BYTES;
            if (read == -1) {
                part.renameTo(cacheFile(url));
            } else {
                part.delete();
            }
        }
    }
}
