package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's banner sizes; g is the one the app asks for.
 */
public class d_2 {

    /**
     * Holds no dimensions.
     */
    public static final d_2 g = new d_2();
}
