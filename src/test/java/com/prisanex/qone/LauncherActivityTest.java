/*
 * Tests how LauncherActivity applies the ad configuration fetched from the server. Depending on
 * the answer, it either shows a splash ad, which MainActivity follows only after the ad is tapped,
 * or it closes the ads and goes straight to MainActivity. The serve method writes one config
 * answer into a temporary data folder. The retry test instead binds a raw HttpServer that always
 * fails, on the same port. The @Before method resets the static AdConfig fields so results from
 * one test do not leak into another.
 */
package com.prisanex.qone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisanex.qone.activty.LauncherActivity;
import com.prisanex.qone.ad.AdConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Empty umengId and recordNumber let the tests see which values the fetched config fills in.
     */
    @Before
    public void freshRun() {
        AdConfig.adClosed = false;
        AdConfig.showSplashAd = true;
        AdConfig.umengId = "";
        AdConfig.recordNumber = "";
        // Ids given, so only an answer can close the ads.
        AdConfig.setAdAppId("1");
        AdConfig.setSplashCodeId("1");
    }

    private static LauncherActivity launch() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /**
     * Peeks, so the queued intent is left in place for later checks.
     */
    private static boolean startedMain(LauncherActivity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    /** The server replacement answering the config from one data file. */
    private AppServer serve(String config) throws Exception {
        // The path mirrors the request the launcher makes. The temporary folder root becomes the
        // server's data directory.
        File file = new File(folder.getRoot(), "api/queryAdIdByPackage/com.prisanex.qone.huawei.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
        return Server.start(folder.getRoot());
    }

    @Test
    public void appliesConfigShowsSplashAdThenMain() throws Exception {
        AppServer server = Server.start(null);
        try {
            LauncherActivity activity = launch();
            FrameLayout splash = activity.findViewById(R.id.splash_container);
            // A child in the splash container means the ad is shown. Main must not start until
            // that child is clicked.
            Server.await(() -> splash.getChildCount() > 0);
            assertFalse(AdConfig.adClosed);
            assertEquals("6500000000000000000000", AdConfig.umengId);
            assertTrue(((TextView) activity.findViewById(R.id.tvRecordNumber)).getText().toString().startsWith("备案号"));
            assertFalse(startedMain(activity));
            splash.getChildAt(0).performClick();
            assertTrue(startedMain(activity));
        } finally {
            server.stop();
        }
    }

    @Test
    public void storeRuleAndFlagsCloseAds() throws Exception {
        // Even with code 200, closeAd 0 and isShowSplashAd 1, the test expects ads closed and the
        // splash turned off, because of the store entry "huawei". It also expects the short
        // umengId to be dropped, leaving it empty.
        AppServer server = serve("{\"code\":200,\"status\":1,\"splashCodeId\":\"887\",\"huawei\":\"2.0\","
                + "\"closeAd\":0,\"isShowSplashAd\":1,\"umengId\":\"short\"}");
        try {
            LauncherActivity activity = launch();
            Server.await(() -> startedMain(activity));
            assertTrue(AdConfig.adClosed);
            assertFalse(AdConfig.showSplashAd);
            assertEquals("", AdConfig.umengId);
        } finally {
            server.stop();
        }
    }

    @Test
    public void otherAnswerReadsOnlyCloseAd() throws Exception {
        // With code 500, only closeAd is applied. splashCodeId is ignored and keeps the "1" set in
        // @Before.
        AppServer server = serve("{\"code\":500,\"status\":1,\"splashCodeId\":\"887\",\"closeAd\":1}");
        try {
            LauncherActivity activity = launch();
            Server.await(() -> startedMain(activity));
            assertTrue(AdConfig.adClosed);
            assertEquals("1", AdConfig.getSplashCodeId());
        } finally {
            server.stop();
        }
    }

    @Test
    public void retriesThreeTimesThenMain() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Binds the port of the configured server_url, so the launcher's requests reach this
        // handler, which answers 500 with no body and counts each call.
        int port = URI.create(App.getContext().getString(R.string.server_url)).getPort();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        failing.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            LauncherActivity activity = launch();
            FrameLayout splash = activity.findViewById(R.id.splash_container);
            Server.await(() -> splash.getChildCount() > 0);
            // Exactly three requests are made before giving up. adClosed stays false, so the
            // splash ad still shows using the ids from @Before.
            assertEquals(3, requests.get());
            assertFalse(AdConfig.adClosed);
            splash.getChildAt(0).performClick();
            assertTrue(startedMain(activity));
        } finally {
            failing.stop(0);
        }
    }
}
