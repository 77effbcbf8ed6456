package com.prisanex.qone.entity;

import com.prisanex.qone.App;

/**
 * The channel id sent with policy requests: the store channel the app was built for.
 */
public class ChannelIdConfig {

    public static String getValue() {
        return App.getContext().getString(2131689507);
    }
}
