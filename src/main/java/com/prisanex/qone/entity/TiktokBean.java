package com.prisanex.qone.entity;

/** One video of a feed; visitUrl is its thumbnail. */
public class TiktokBean {
    public String visitUrl;
}
