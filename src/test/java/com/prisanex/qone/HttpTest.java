package com.prisanex.qone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.prisanex.qone.activty.FeedbackActivity;
import com.rxjava.rxlife.h;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import f.f.i.p;
import server.AppServer;

/** Download to a file (result on the main thread), an HTTP error, and an owner destroyed first. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    private AppServer server;
    private final ActivityController<FeedbackActivity> owner = Robolectric.buildActivity(FeedbackActivity.class).setup();
    private final String[] result = new String[1];
    private final String path = App.getApp().getCachePath() + "/page.html";

    @Before
    public void start() throws Exception {
        server = Server.start(null);
        new File(path).delete();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void download(String url) {
        p.m(url).c(path).g(h.c(owner.get())).a(
                value -> result[0] = (Looper.myLooper() == Looper.getMainLooper() ? "main " : "") + value,
                error -> result[0] = "error " + error.getMessage());
    }

    @Test
    public void downloadWritesTheFileAndEmitsItsPath() throws Exception {
        download("m/privacy_policy.html");
        Server.await(() -> result[0] != null);
        assertEquals("main " + path, result[0]);
        assertEquals(Files.readString(new File("stubs/server/data/m/privacy_policy.html").toPath()),
                Files.readString(new File(path).toPath()));
    }

    @Test
    public void missingFileIsAnErrorAndLeavesNoFile() throws Exception {
        download("m/missing.html");
        Server.await(() -> result[0] != null);
        assertEquals("error HTTP 404 " + "m/missing.html", result[0]);
        assertFalse(new File(path).exists());
    }

    @Test
    public void destroyedOwnerGetsNothing() throws Exception {
        download("m/privacy_policy.html");
        owner.pause().stop().destroy();
        ShowScreen.settle(1000);
        assertNull(result[0]);
    }
}
