package melbevel.solitaireking.calculationsolitaire.helper;

/**
 * Values shared by the game selector and the settings it stores.
 */
public class SelectorConstants {

    /** The stored game when none is stored. */
    public static final int NO_GAME = -1;
}
