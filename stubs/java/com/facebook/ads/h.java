package com.facebook.ads;

/**
 * Stand-in for the Facebook ad SDK's cache flags.
 */
public enum h {
    VIDEO
}
