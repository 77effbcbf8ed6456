/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), a service not served here: a plain
 * placeholder that lets the code run.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
