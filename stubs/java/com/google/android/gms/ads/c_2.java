package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request, built with new c_2.a_2().a().
 */
public class c_2 {

    public static class a_2 {

        public c_2 a() {
            return new c_2();
        }
    }
}
