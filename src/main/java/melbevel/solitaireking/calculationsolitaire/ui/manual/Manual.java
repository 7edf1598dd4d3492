package melbevel.solitaireking.calculationsolitaire.ui.manual;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import melbevel.solitaireking.calculationsolitaire.AppSettings;
import melbevel.solitaireking.calculationsolitaire.R;

/**
 * How to play: the game's name, given under AppSettings.GAME_EXTRA, as the heading, and its rules.
 */
public class Manual extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the heading lookup. A missing extra gives null, and the heading then
        // shows empty.
        setContentView(R.layout.activity_manual);
        ((TextView) findViewById(R.id.heading)).setText(getIntent().getStringExtra(AppSettings.GAME_EXTRA));
    }
}
