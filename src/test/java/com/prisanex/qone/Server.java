/*
 * Starts the AppServer on the port of R.string.server_url, with either its default data or a given
 * data folder, and provides a wait that advances the main looper until a condition holds, failing
 * the test after 30 s.
 */
package com.prisanex.qone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.AppServer;

/** The server replacement on the server setting's port, and a wait that runs the main looper. */
final class Server {

    static AppServer start(File data) throws Exception {
        int port = URI.create(App.getContext().getString(R.string.server_url)).getPort();
        return data == null ? AppServer.start(port) : AppServer.start(port, data);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Each round advances 50 ms of looper time and sleeps 50 ms of real time, so both
        // main-thread callbacks and background threads make progress. The final assertion checks
        // the condition again, so a condition that turns true on the last round still passes.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
