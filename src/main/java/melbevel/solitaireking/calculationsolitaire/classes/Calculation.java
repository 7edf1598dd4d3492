package melbevel.solitaireking.calculationsolitaire.classes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rules of Calculation. Foundation n (0 to 3 here) starts from a card of rank n + 1 and builds
 * up in steps of n + 1 whatever the suit, coming round from king to ace, to a king after 12 more
 * cards. The stock's top card goes onto a foundation or a waste pile; a waste pile's top card goes
 * only onto a foundation. Cards are 0 to 51: rank card % 13 + 1 (ace 1, king 13), suit card / 13.
 */
public class Calculation {

    /** The stock as a source of moves; waste piles are sources 0 to 3. */
    public static final int STOCK = 4;
    /**
     * A foundation holds its base card and 12 more, ending on a king.
     */
    private static final int FULL = 13;

    private final List<List<Integer>> foundations = new ArrayList<List<Integer>>();
    private final List<List<Integer>> piles = new ArrayList<List<Integer>>();

    /** Deals from a deck order, its first card on top of the stock. */
    public Calculation(List<Integer> deck) {
        for (int n = 0; n < 4; n++) {
            foundations.add(new ArrayList<Integer>());
        }
        for (int n = 0; n <= STOCK; n++) {
            piles.add(new ArrayList<Integer>());
        }
        for (int card : deck) {
            int rank = rank(card);
            // Only the first ace, two, three and four met in deck order start foundations; a
            // second two, for example, goes to the stock like any other card.
            if (rank <= 4 && foundations.get(rank - 1).isEmpty()) {
                foundations.get(rank - 1).add(card);
            } else {
                piles.get(STOCK).add(card);
            }
        }
        // The deck's first leftover card must end last, because the last card is the stock's top.
        Collections.reverse(piles.get(STOCK));
    }

    public static List<Integer> shuffledDeck() {
        List<Integer> deck = new ArrayList<Integer>();
        for (int card = 0; card < 52; card++) {
            deck.add(card);
        }
        Collections.shuffle(deck);
        return deck;
    }

    public static int rank(int card) {
        return card % 13 + 1;
    }

    /** Foundation n's cards, bottom first. */
    public List<Integer> foundation(int n) {
        // A read-only view: callers cannot change it, yet it shows later moves.
        return Collections.unmodifiableList(foundations.get(n));
    }

    /** A waste pile's cards or the stock's, bottom first: the last is the one that moves. */
    public List<Integer> pile(int source) {
        return Collections.unmodifiableList(piles.get(source));
    }

    public boolean fits(int foundation, List<Integer> source) {
        List<Integer> cards = foundations.get(foundation);
        // Needs a card on the foundation, which a full deck always deals. Worked: foundation 2
        // with a jack (11) on top wants (11 + 2) % 13 + 1 = 1, an ace.
        int next = (rank(cards.get(cards.size() - 1)) + foundation) % 13 + 1;
        // Without the size check, a full foundation 0 with a king on top would take an ace: (13 +
        // 0) % 13 + 1 = 1.
        return !source.isEmpty() && cards.size() < FULL && rank(source.get(source.size() - 1)) == next;
    }

    /** Moves the top card of a waste pile or of the stock onto a foundation, if it fits. */
    public boolean toFoundation(int source, int foundation) {
        List<Integer> cards = piles.get(source);
        if (!fits(foundation, cards)) {
            return false;
        }
        foundations.get(foundation).add(cards.remove(cards.size() - 1));
        return true;
    }

    /** Moves the stock's top card onto a waste pile. */
    public boolean toWaste(int pile) {
        List<Integer> stock = piles.get(STOCK);
        if (stock.isEmpty()) {
            return false;
        }
        // Callers pass 0 to 3; GameManager never passes STOCK here.
        piles.get(pile).add(stock.remove(stock.size() - 1));
        return true;
    }

    public boolean isWon() {
        for (List<Integer> cards : foundations) {
            // Won only when all four foundations hold 13 cards each.
            if (cards.size() < FULL) {
                return false;
            }
        }
        return true;
    }

    /** Over when the stock is spent and no waste pile's top card fits a foundation. */
    public boolean isOver() {
        // While the stock has cards, toWaste still has a move.
        if (!piles.get(STOCK).isEmpty()) {
            return false;
        }
        for (int source = 0; source < STOCK; source++) {
            for (int foundation = 0; foundation < 4; foundation++) {
                if (fits(foundation, piles.get(source))) {
                    return false;
                }
            }
        }
        return true;
    }
}
