/*
 * Launches one app screen from system properties under Robolectric with native graphics. The
 * report method lets the screen settle, prints its visible texts, toast and next started intent,
 * and saves a PNG. The walk test chains the real start flow against the server replacement. It
 * accepts the agreement, taps away the splash ad, and passes each started intent into the next
 * activity it builds. The settle method is shared with the other tests for waits that have no
 * condition to check.
 */
package com.prisanex.qone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prisanex.qone.activty.LauncherActivity;
import com.prisanex.qone.activty.StartActivity;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import server.AppServer;

/**
 * Starts one screen the way the app would, under Robolectric (the app's host here):
 * mvn -q test -Dtest=ShowScreen#show -Dscreen=activty.AboutActivity -Dextras="title=壁纸,index:int=2"
 * It lets the screen settle, prints the texts it shows and writes target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShowScreen {

    @Test
    public void show() throws Exception {
        String name = System.getProperty("screen", "activty.StartActivity");
        // Names not starting with "com." are taken relative to the app package. For example,
        // "activty.AboutActivity" becomes com.prisanex.qone.activty.AboutActivity.
        Class<?> type = Class.forName(name.startsWith("com.") ? name : "com.prisanex.qone." + name);
        Intent intent = new Intent(App.getContext(), type);
        // Time runs as on a device (animation frames do not push the clock ahead), and the
        // MediaPlayer, which decodes nothing here, plays any source as 10 s of media.
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Extras are separated by commas, so values cannot contain commas, and entries without "="
        // are skipped, including the empty default. "index:int=2" adds the int extra index = 2,
        // "k:list=a|b" adds a string list [a, b], and anything else is added as a string.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                // The split happens at the first "=", so a value may itself contain "=".
                String key = extra.substring(0, extra.indexOf('='));
                String value = extra.substring(extra.indexOf('=') + 1);
                if (key.endsWith(":int")) {
                    intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
                } else if (key.endsWith(":list")) {
                    intent.putStringArrayListExtra(key.substring(0, key.length() - 5), new ArrayList<>(Arrays.asList(value.split("\\|"))));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup();
        report(controller.get(), controller.get().getWindow().getDecorView(), type.getSimpleName());
    }

    /**
     * The app as its user starts it, with the server replacement up: mvn -q test -Dtest=ShowScreen#walk
     * The agreement is agreed to, the splash ad tapped away, and each screen is shown on the way.
     */
    @Test
    public void walk() throws Exception {
        AppServer server = Server.start(null);
        try {
            Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            // The latest dialog is the agreement that StartActivity shows on its first start.
            Dialog agreement = ShadowDialog.getLatestDialog();
            report(start, agreement.getWindow().getDecorView(), "1-Agreement");
            ((AlertDialog) agreement).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle(100);
            // Building from the intent StartActivity started gives LauncherActivity the same
            // extras it would get on a device.
            Activity splash = Robolectric.buildActivity(LauncherActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
            report(splash, splash.getWindow().getDecorView(), "2-Splash");
            ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0).performClick();
            settle(100);
            Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            report(main, main.getWindow().getDecorView(), "3-Main");
        } finally {
            server.stop();
        }
    }

    private static void report(Activity activity, View root, String name) throws Exception {
        // The "settle" property overrides the 3000 ms default, for screens that need more or less
        // time.
        settle(Long.getLong("settle", 3000));
        System.out.println("== " + name + (activity.isFinishing() ? " (finished)" : ""));
        print(root, "");
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Peeks, so the intent stays queued for walk to read with getNextStartedActivity.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            System.out.println("started: " + next.getComponent().getClassName() + " " + next.getExtras());
        }
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        // A view that was never laid out has width or height 0, and createBitmap rejects zero
        // sizes, hence the minimum of 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /** Runs the main looper and lets background work finish for the given time. */
    static void settle(long millis) throws InterruptedException {
        // Waits in 100 ms steps, rounded up. For example, 150 runs two steps (200 ms), and 0 runs
        // none.
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof QMUIQQFaceView) {
            System.out.println(indent + "title: " + ((QMUIQQFaceView) view).getText());
        }
        if (view instanceof WebView) {
            System.out.println(indent + "WebView: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
