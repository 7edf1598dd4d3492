package com.facebook.ads;

/**
 * Stand-in for the Facebook ad SDK's ad listener: a(ad, error) on failure, a(ad) when loaded,
 * b(ad) on a click, c(ad) on an impression.
 */
public interface d {

    void a(a_2 ad, c error);

    void a(a_2 ad);

    void b(a_2 ad);

    void c(a_2 ad);
}
