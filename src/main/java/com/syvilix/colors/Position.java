/*
 * Row and column of a board cell; the no-argument constructor marks both unset with -1.
 */
package com.syvilix.colors;

public class Position {
    public Integer row;
    public Integer column;

    public Position(){
        this.row = -1;
        this.column = -1;
    }

    public Position(Integer row, Integer column){
        this.row = row;
        this.column = column;
    }
}
