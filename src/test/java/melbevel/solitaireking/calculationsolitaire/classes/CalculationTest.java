/*
 * Checks Calculation on decks built card by card with card(rank, suit): one deck whose stock feeds
 * every foundation up to a win, and one short deck that ends with cards stuck on a waste pile.
 */
package melbevel.solitaireking.calculationsolitaire.classes;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules of Calculation on known decks.
 */
public class CalculationTest {

    /**
     * Row n is the rank order foundation n must show, each step n + 1 wrapping past the king: in
     * row 2, 12 is followed by 15 - 13 = 2.
     */
    private static final int[][] BUILDS = {
            {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13},
            {2, 4, 6, 8, 10, 12, 1, 3, 5, 7, 9, 11, 13},
            {3, 6, 9, 12, 2, 5, 8, 11, 1, 4, 7, 10, 13},
            {4, 8, 12, 3, 7, 11, 2, 6, 10, 1, 5, 9, 13}};

    private static int card(int rank, int suit) {
        return suit * 13 + rank - 1;
    }

    @Test
    public void eachFoundationStepsAndWrapsToAKingAndAllOfThemWin() {
        List<Integer> deck = new ArrayList<Integer>();
        // Step 0 puts ranks 1 to 4 on the foundations. Later steps go to the stock with the first
        // card on top, so the stock's top always fits the next foundation in turn.
        for (int step = 0; step < 13; step++) {
            for (int n = 0; n < 4; n++) {
                deck.add(card(BUILDS[n][step], n));
            }
        }
        Calculation game = new Calculation(deck);
        // Foundation 1 needs rank 4 next, from (2 + 1) % 13 + 1, but the stock's top card is rank
        // 2.
        assertFalse(game.toFoundation(Calculation.STOCK, 1));
        for (int step = 1; step < 13; step++) {
            for (int n = 0; n < 4; n++) {
                assertFalse(game.isWon());
                assertTrue(game.toFoundation(Calculation.STOCK, n));
            }
        }
        for (int n = 0; n < 4; n++) {
            List<Integer> ranks = new ArrayList<Integer>();
            for (int card : game.foundation(n)) {
                ranks.add(Calculation.rank(card));
            }
            assertEquals(Arrays.toString(BUILDS[n]), ranks.toString());
            assertFalse(game.toFoundation(Calculation.STOCK, n));
        }
        assertTrue(game.isWon());
    }

    @Test
    public void stockGoesToWastePilesWhoseTopCardAloneMoves() {
        Calculation game = new Calculation(Arrays.asList(card(1, 0), card(2, 0), card(3, 0), card(4, 0),
                card(2, 1), card(5, 1)));
        assertFalse(game.toFoundation(Calculation.STOCK, 1));
        assertEquals(Arrays.asList(card(5, 1), card(2, 1)), game.pile(Calculation.STOCK));
        assertEquals(1, game.foundation(1).size());
        // Both stock cards go to waste pile 0, leaving the 5 on top of the 2.
        assertTrue(game.toWaste(0));
        assertTrue(game.toWaste(0));
        assertEquals(Arrays.asList(card(2, 1), card(5, 1)), game.pile(0));
        // With the stock spent, the foundations need ranks 2, 4, 6 and 8 next, so neither the 5
        // nor an empty waste pile fits.
        assertTrue(game.isOver());
        assertFalse(game.toFoundation(0, 0));
        assertEquals(2, game.pile(0).size());
        assertEquals(1, game.foundation(0).size());
        assertFalse(game.toWaste(1));
    }
}
