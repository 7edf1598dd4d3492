package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

/**
 * Stand-in for the Facebook ad SDK's interstitial. Loading fetches nothing and succeeds only with a
 * non-empty unit ID; showing, only once loaded, draws nothing and reports the ad shown and closed.
 */
public class j implements a_2 {

    private final String unitId;
    private m listener;
    private boolean loaded;

    public j(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void a(m listener) {
        this.listener = listener;
    }

    /**
     * Flags ignored; callback is synchronous, unlike the SDK's.
     */
    public void a(EnumSet<h> flags) {
        loaded = !unitId.isEmpty();
        if (loaded) {
            listener.a(this);
        } else {
            listener.a(this, new c());
        }
    }

    public boolean b() {
        return loaded;
    }

    public boolean c() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.d(this);
        listener.e(this);
        return true;
    }

    public void a() {
        loaded = false;
    }
}
