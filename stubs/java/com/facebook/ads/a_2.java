package com.facebook.ads;

/**
 * Stand-in for the Facebook ad SDK's ad type, under its shrunk name; nothing is fetched or shown.
 */
public interface a_2 {
}
