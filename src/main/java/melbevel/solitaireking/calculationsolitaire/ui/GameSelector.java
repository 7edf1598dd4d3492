package melbevel.solitaireking.calculationsolitaire.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import melbevel.solitaireking.calculationsolitaire.AppSettings;
import melbevel.solitaireking.calculationsolitaire.R;
import melbevel.solitaireking.calculationsolitaire.classes.AdConfig;
import melbevel.solitaireking.calculationsolitaire.helper.SelectorConstants;

/**
 * Entry point that forwards straight into GameManager with a game index; no selection screen stays
 * open once a game has been launched.
 */
public class GameSelector extends AdConfig {

    private void launchGame(int num) {
        // Guard so a game is only launched while no game is stored; once a selection is saved,
        // later calls return without starting anything.
        if (AppSettings.preferences.getSelectedGame() != SelectorConstants.NO_GAME) {
            return;
        }

        AppSettings.preferences.setSelectedGame(num);
        Log.e("indexx", num + "");
        Intent intent = new Intent(getApplicationContext(),
                GameManager.class);
        intent.putExtra(AppSettings.GAME_EXTRA, num);
        startActivityForResult(intent, 0);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_selector);

        // Runs before the stored-game check, so when nothing is stored game 1 is saved and
        // launched, and this screen is already finishing when the checks below run.
        launchGame(1);

        // reopen the stored game unless the selector should be shown
        if (!AppSettings.preferences.shouldShowSelector()) {
            int gameIndex = AppSettings.preferences.getSelectedGame();
            if (gameIndex != SelectorConstants.NO_GAME && !isFinishing()) {
                Intent intent = new Intent(getApplicationContext(), GameManager.class);

                intent.putExtra(AppSettings.GAME_EXTRA, gameIndex);
                startActivityForResult(intent, 0);
                finish();
            }
        } else {
            // Clears the stored game so the next launchGame call is not blocked by the guard.
            AppSettings.preferences.setSelectedGame(SelectorConstants.NO_GAME);
        }
    }
}
