package melbevel.solitaireking.calculationsolitaire;

import android.content.Context;
import android.content.SharedPreferences;

import melbevel.solitaireking.calculationsolitaire.helper.SelectorConstants;

/**
 * App-wide settings: the extra that names a game, and the stored game and selector setting, kept
 * in SharedPreferences so that they outlive a restart.
 */
public class AppSettings {

    /**
     * The Manual screen reads this extra as a String.
     */
    public static final String GAME_EXTRA = "game";

    /** Set up by AdConfig before its screens read it. */
    public static AppSettings preferences;

    private final SharedPreferences prefs;

    public AppSettings(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public int getSelectedGame() {
        // Gives SelectorConstants.NO_GAME when no game has ever been stored.
        return prefs.getInt("selectedGame", SelectorConstants.NO_GAME);
    }

    public void setSelectedGame(int game) {
        // apply changes the in-memory value at once and writes to disk later, so a read right
        // after sees it.
        prefs.edit().putInt("selectedGame", game).apply();
    }

    public boolean shouldShowSelector() {
        // The selector shows until it is turned off.
        return prefs.getBoolean("showSelector", true);
    }

    public void setShowSelector(boolean show) {
        prefs.edit().putBoolean("showSelector", show).apply();
    }
}
