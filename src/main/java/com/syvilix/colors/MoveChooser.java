/*
 * Common entry point through which each strategy returns its chosen Move.
 */
package com.syvilix.colors;

import android.widget.ImageView;

public interface MoveChooser {
    Move choose(
            ImageView[] availableCells,
            ImageView[][] availableLines,
            ImageView[] allCells);
}
