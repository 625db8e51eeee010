/*
 * Maps a difficulty level to a move chooser and forwards choose to it. Levels 1 to 4 select
 * TacticStrategy, TopPickStrategy, ScoringStrategy and ScoringStrategy respectively.
 */
package com.syvilix.colors;

import android.widget.ImageView;

import com.rb.syvilix.strategy.ScoringStrategy;
import com.rb.syvilix.strategy.TacticStrategy;
import com.rb.syvilix.strategy.TopPickStrategy;

public class LevelStrategy extends BoardAnalyzer {

    private MoveChooser chooser = null;
    private int level = 0;

    public LevelStrategy(Integer level) {
        // Any other level, including zero or negative, leaves chooser null, so choose returns a
        // new Move with positions (-1,-1) and index -1; a null level fails on unboxing.
        if(level > 0 && level <=4){
            this.level = level;
            if(this.level == 1){
                chooser = new TacticStrategy();
            }else if(this.level == 2){
                chooser = new TopPickStrategy();
            }else if(this.level == 3){
                chooser = new ScoringStrategy();
            }else if(this.level == 4){
                chooser = new ScoringStrategy();
            }
        }
    }

    @Override
    public Move choose(
            ImageView[] availableCells,
            ImageView[][] availableLines,
            ImageView[] allCells) {

        if(chooser != null){
            return chooser.choose(availableCells,availableLines,allCells);
        }

        return new Move();
    }
}
