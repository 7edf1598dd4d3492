package com.facebook.ads;

/**
 * Stand-in for the Facebook ad SDK's banner sizes; c is the one the app asks for.
 */
public class f {

    /**
     * Holds no dimensions.
     */
    public static final f c = new f();
}
