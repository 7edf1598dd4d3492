/*
 * Shows one checkbox bound to the stored selector setting and writes each change straight back
 * through AppSettings.preferences.
 */
package melbevel.solitaireking.calculationsolitaire.ui.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import melbevel.solitaireking.calculationsolitaire.AppSettings;
import melbevel.solitaireking.calculationsolitaire.R;
import melbevel.solitaireking.calculationsolitaire.classes.AdConfig;

/**
 * Settings: whether Start shows the game selector or reopens the stored game.
 */
public class Settings extends AdConfig {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because AdConfig's onCreate assigns AppSettings.preferences, which the
        // lines below read.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        CheckBox showSelector = (CheckBox) findViewById(R.id.show_selector);
        showSelector.setChecked(AppSettings.preferences.shouldShowSelector());
        // The listener is set after setChecked, so showing the stored value does not write it
        // back.
        showSelector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.preferences.setShowSelector(isChecked);
            }
        });
    }
}
