package com.prisanex.qone.entity;

import com.prisanex.qone.App;
import com.prisanex.qone.R;

/**
 * The channel id sent with policy requests: the store channel the app was built for.
 */
public class ChannelIdConfig {

    public static String getValue() {
        return App.getContext().getString(R.string.channel);
    }
}
