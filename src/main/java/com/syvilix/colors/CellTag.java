package com.syvilix.colors;

/**
 * Values compared against ImageView tags to tell who holds a cell.
 */
public class CellTag {
    // EMPTY
    public static final Integer EMPTY = 0;

    // Opponent marker
    public static final Integer OPPONENT = 1;

    // Player marker
    public static final Integer PLAYER = 2;
}
