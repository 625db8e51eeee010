/*
 * Holds a move's source and target cells, its index and its ranking score.
 */
package com.syvilix.colors;

public class Move {
    public Position from = new Position();
    public Position to = new Position();
    public Integer index = -1;
    public Integer score = 0;

    public Move(){
    }
}
