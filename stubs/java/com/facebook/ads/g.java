package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Facebook ad SDK's banner: a plain, empty View. Loading draws nothing; it
 * succeeds only with a non-empty unit ID.
 */
public class g extends View implements a_2 {

    private final String unitId;
    private d listener;

    public g(Context context, String unitId, f size) {
        super(context);
        this.unitId = unitId;
    }

    public void setAdListener(d listener) {
        this.listener = listener;
    }

    /**
     * Synchronous callback; the SDK's is asynchronous.
     */
    public void a() {
        if (unitId.isEmpty()) {
            listener.a(this, new c());
        } else {
            listener.a(this);
        }
    }

    public void b() {
    }
}
