package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob SDK's start-up call; there is nothing to set up.
 */
public class i {

    public static void a(Context context, String appId) {
    }
}
