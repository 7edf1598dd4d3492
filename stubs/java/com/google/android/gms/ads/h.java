package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob SDK's interstitial. Loading fetches nothing and succeeds at once, only
 * with a non-empty unit ID; showing, only once loaded, draws nothing and uses the ad up.
 */
public class h {

    private String unitId = "";
    private boolean loaded;

    public h(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Loads synchronously; the SDK loads asynchronously.
     */
    public void a(c_2 request) {
        loaded = !unitId.isEmpty();
    }

    public boolean a() {
        return loaded;
    }

    public boolean b() {
        return false;
    }

    public void c() {
        loaded = false;
    }
}
