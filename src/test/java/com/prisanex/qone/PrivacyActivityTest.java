/*
 * Tests PrivacyActivity's page choice. The page type comes from the "type" extra: 0 is the privacy
 * policy and 1 is the user agreement. The activity loads the server's page when the answer allows
 * it. Otherwise, after a non-200 code or when no server is reachable, it falls back to a bundled
 * asset page.
 */
package com.prisanex.qone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.prisanex.qone.activty.PrivacyActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Opens the page of that type and returns "title url" once a page is loaded. */
    private static String open(int type) throws Exception {
        Intent intent = new Intent(App.getContext(), PrivacyActivity.class).putExtra("type", type);
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // Waits for any loaded URL, whether the server page or the asset fallback. The title is
        // read only after that.
        Server.await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        QMUITopBarLayout topBar = activity.findViewById(R.id.topBar);
        return topBar.getTopBar().getTitleView().getText() + " " + shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void privacyPolicyLoadsTheServersPage() throws Exception {
        AppServer server = Server.start(null);
        try {
            // Expected URL: server_url plus m/privacy_policy.html, so server_url is taken to end
            // with a slash.
            assertEquals("隐私政策 " + App.getContext().getString(R.string.server_url) + "m/privacy_policy.html", open(0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void userAgreementFallsBackToTheBundledPageOnAnotherCode() throws Exception {
        // A getPolicyInfo answer for UserRule with code 500 must send the activity to the bundled
        // agreement page.
        File answer = new File(folder.getRoot(), "api/getPolicyInfo/com.prisanex.qone.UserRule.json");
        answer.getParentFile().mkdirs();
        Files.writeString(answer.toPath(), "{\"code\":500}");
        AppServer server = Server.start(folder.getRoot());
        try {
            assertEquals("用户协议 file:///android_asset/user_agreement.html", open(1));
        } finally {
            server.stop();
        }
    }

    @Test
    public void unreachableServerShowsTheBundledPage() throws Exception {
        // No server is started, so the request fails. The bundled page must load, and the loading
        // dialog must be closed.
        assertEquals("隐私政策 file:///android_asset/privacy_policy.html", open(0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
