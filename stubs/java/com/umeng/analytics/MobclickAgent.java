/*
 * Stand-in for Umeng's analytics SDK (com.umeng), a service not served here: page collection is
 * not recorded.
 */
package com.umeng.analytics;

public final class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
