package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the AdMob SDK's banner: a plain, empty View; nothing is fetched or drawn.
 */
public class e_2 extends View {

    public e_2(Context context) {
        super(context);
    }

    public void setAdSize(d_2 size) {
    }

    public void setAdUnitId(String unitId) {
    }

    public void a(c_2 request) {
    }

    public void b() {
    }

    public void c() {
    }
}
