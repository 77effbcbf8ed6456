/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), a service not served here: a plain
 * placeholder that lets the code run.
 */
package com.bytedance.sdk.openadsdk;

public final class CSJAdError {
}
