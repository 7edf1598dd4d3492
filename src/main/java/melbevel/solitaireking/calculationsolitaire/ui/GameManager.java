/*
 * Runs one dealt game of Calculation on screen, holding the game and a single picked source.
 * onCreate deals a fresh shuffled deck, wires the four foundation views and the five pile views to
 * tap handlers, and draws the screen once. Each handler changes picked, and perhaps the game, then
 * calls show, which redraws every view and the status line from the game's state.
 */
package melbevel.solitaireking.calculationsolitaire.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import melbevel.solitaireking.calculationsolitaire.R;
import melbevel.solitaireking.calculationsolitaire.classes.Calculation;

import java.util.List;

/**
 * Plays Calculation: shows each foundation's top card, each waste pile whole and the stock's top
 * card; a tap picks a card that may move, and a tap on a foundation or a waste pile moves it there
 * if the rules allow.
 */
public class GameManager extends Activity {

    private static final int NONE = -1;
    private static final String[] RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    private static final String SUITS = "\u2660\u2665\u2666\u2663";

    private Calculation game;
    /**
     * Index of the picked source: 0 to 3 for a waste pile, Calculation.STOCK for the stock, or
     * NONE.
     */
    private int picked = NONE;
    private final TextView[] foundationViews = new TextView[4];
    /**
     * Indexed like the game's sources, so view n shows pile(n) and the stock's view sits at index
     * 4.
     */
    private final TextView[] pileViews = new TextView[Calculation.STOCK + 1];
    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        game = new Calculation(Calculation.shuffledDeck());

        int[] foundationIds = {R.id.foundation1, R.id.foundation2, R.id.foundation3, R.id.foundation4};
        int[] pileIds = {R.id.waste1, R.id.waste2, R.id.waste3, R.id.waste4, R.id.stock};
        for (int n = 0; n < foundationIds.length; n++) {
            final int foundation = n;
            foundationViews[n] = (TextView) findViewById(foundationIds[n]);
            foundationViews[n].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A move that does not fit leaves the card picked, so another foundation can
                    // be tried.
                    if (picked != NONE && game.toFoundation(picked, foundation)) {
                        picked = NONE;
                    }
                    show();
                }
            });
        }
        for (int n = 0; n < pileIds.length; n++) {
            final int pile = n;
            pileViews[n] = (TextView) findViewById(pileIds[n]);
            pileViews[n].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the stock's card may go to a waste pile. With a waste pile picked, a
                    // tap on any other pile falls through all three cases and nothing changes.
                    if (picked == Calculation.STOCK && pile != Calculation.STOCK) {
                        game.toWaste(pile);
                        picked = NONE;
                    } else if (picked == pile) {
                        picked = NONE;
                    } else if (picked == NONE && !game.pile(pile).isEmpty()) {
                        picked = pile;
                    }
                    show();
                }
            });
        }
        statusView = (TextView) findViewById(R.id.status);
        show();
    }

    private void show() {
        for (int n = 0; n < foundationViews.length; n++) {
            List<Integer> cards = game.foundation(n);
            foundationViews[n].setText(text(cards, cards.size() - 1));
        }
        for (int n = 0; n < pileViews.length; n++) {
            List<Integer> cards = game.pile(n);
            // Each waste pile shows every card from index 0, while the stock shows only its top
            // card; max keeps the index at 0 for an empty stock, where subList(0, 0) gives no
            // text.
            pileViews[n].setText(text(cards, n == Calculation.STOCK ? Math.max(0, cards.size() - 1) : 0));
            pileViews[n].setSelected(picked == n);
        }
        int left = game.pile(Calculation.STOCK).size();
        // A won game also passes isOver, because its stock is empty and nothing fits full
        // foundations, so isWon must be checked first.
        if (game.isWon()) {
            statusView.setText(R.string.won);
        } else if (game.isOver()) {
            statusView.setText(getString(R.string.over, left));
        } else {
            statusView.setText(getString(R.string.stock_left, left));
        }
    }

    /** The cards from index from on as rank and suit, red suits in red. */
    private CharSequence text(List<Integer> cards, int from) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int card : cards.subList(from, cards.size())) {
            if (text.length() > 0) {
                text.append(' ');
            }
            int start = text.length();
            // The suit is card / 13, as in Calculation; SUITS is indexed by it, and suits 1 and 2
            // are drawn in red.
            int suit = card / 13;
            text.append(RANKS[Calculation.rank(card) - 1]).append(SUITS.charAt(suit));
            text.setSpan(new ForegroundColorSpan(suit == 1 || suit == 2 ? Color.RED : Color.BLACK),
                    start, text.length(), 0);
        }
        return text;
    }
}
