package melbevel.solitaireking.calculationsolitaire.classes;

import android.app.Activity;
import android.os.Bundle;

import melbevel.solitaireking.calculationsolitaire.AppSettings;

/**
 * Base screen that sets AppSettings.preferences up before the screen reads it.
 */
public class AdConfig extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the application context, not this activity, so the shared instance keeps no
        // finished screen alive.
        AppSettings.preferences = new AppSettings(getApplicationContext());
    }
}
