package com.facebook.ads;

/**
 * Stand-in for the Facebook ad SDK's interstitial listener: d(ad) when shown, e(ad) when closed.
 */
public interface m extends d {

    void d(a_2 ad);

    void e(a_2 ad);
}
