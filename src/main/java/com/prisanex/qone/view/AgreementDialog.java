/*
 * Reads a boolean from the private "agreement" preferences and, when it is unset, builds an
 * AlertDialog whose message holds two tappable spans that open PrivacyActivity. Only the positive
 * button stores the flag, then calls onAgree; the negative button calls onDisagree and stores
 * nothing, so the dialog appears again on the next call.
 */
package com.prisanex.qone.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.prisanex.qone.activty.PrivacyActivity;

/**
 * The first-start agreement: shown until the user agrees, which is remembered.
 */
public final class AgreementDialog {
    private static final String PREFS = "agreement";
    private static final String AGREED = "agreed";

    public interface Callback {
        void onAgree();

        void onDisagree();
    }

    /** Shows the dialog unless the user agreed before; returns whether it showed. */
    public static boolean showIfNeeded(Activity activity, Callback callback) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(AGREED, false)) {
            return false;
        }
        SpannableStringBuilder text = new SpannableStringBuilder("请您阅读并同意");
        appendLink(text, "《用户协议》", activity, 1);
        text.append("和");
        appendLink(text, "《隐私政策》", activity, 0);
        text.append("后开始使用。");
        TextView message = new TextView(activity);
        // Converts 20 dp to pixels, e.g. 40 px at density 2.0; the bottom edge gets no padding.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, 0);
        message.setText(text);
        // Without LinkMovementMethod the ClickableSpans would show but not react to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // The dialog is not cancelable, so back or an outside tap cannot close it without a
        // choice.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    prefs.edit().putBoolean(AGREED, true).apply();
                    callback.onAgree();
                })
                .setNegativeButton("不同意", (dialog, which) -> callback.onDisagree())
                .show();
        return true;
    }

    private static void appendLink(SpannableStringBuilder text, String label, Activity activity, int type) {
        // The span runs from the length before the label to the length after it, covering exactly
        // the label; EXCLUSIVE_EXCLUSIVE keeps later appended text out of the link.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // type is passed on unchanged: 1 from the first link, 0 from the second.
                PrivacyActivity.start(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
