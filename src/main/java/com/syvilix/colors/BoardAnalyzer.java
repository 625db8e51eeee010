/*
 * Analyzes a 3 by 3 grid of ImageView cells whose tags hold CellTag values, as the abstract base
 * of a MoveChooser. getMoves lists candidate moves: while a reserve slot still holds a PLAYER
 * figure it offers that figure on every empty cell, and otherwise it asks findAdjacentEmpty where
 * each PLAYER figure can step. The three protected checks then judge one such move against the
 * board as it stands before the move: whether it completes a PLAYER line, whether its destination
 * is the cell an OPPONENT pair still needs, and, in isForkMove, whether leaving its source opens a
 * line to the opponent. All three treat a move whose from.column is below zero as a reserve
 * placement. The static rows and columns fields are shared by every instance, while most indices
 * are written as the literals 0 to 2.
 */
package com.syvilix.colors;

import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Performs computations on game's board
 *
 */
public abstract class BoardAnalyzer implements MoveChooser
{
	// board's dimensions
	public static int rows = 3;
	/**
	 * Both dimensions are public and static, so a change made anywhere applies to every instance
	 * at once. findAdjacentEmpty and getMoves read them, but the neighbour tables and all three
	 * checks also use the literal indices 0, 1 and 2, so the results fit together only while both
	 * stay at 3.
	 */
	public static int columns = 3;

	/**
	 * Finds empty cells, which are adjacent to a given cell
	 * @param row cell's row
	 * @param column cell's column
	 * @param board board object
	 * @return list of empty cells adjacent to the given cell
	 */
	private List findAdjacentEmpty(int row, int column, ImageView[][] board)
	{
		// The result is a raw list of Position objects, returned empty rather than null when
		// nothing qualifies. The guard below returns early when the cell is EMPTY or OPPONENT, so
		// only a cell holding some other tag, such as PLAYER, has its neighbours searched. Every
		// tag is cast to Integer before it is compared, so a cell whose tag is not an Integer
		// throws ClassCastException.
		List adjacentEmpty = new ArrayList();

		// skip the functionality if the cell in question holds no player's figure
		if(((Integer)board[row][column].getTag() == CellTag.OPPONENT)||((Integer)board[row][column].getTag() == CellTag.EMPTY))
			return adjacentEmpty;
		
		// top left corner
		if(row == 0 && column == 0)
		{
			// Neighbours follow fixed board lines rather than all eight directions: a corner
			// reaches its two edge neighbours and the centre, an edge middle reaches only its two
			// corners and the centre, and the centre reaches all eight cells. For example, with
			// (0,1) EMPTY, (1,0) PLAYER and (1,1) EMPTY, cell (0,0) yields [(0,1), (1,1)], in the
			// order the probes run.
			if((Integer)(board[row][column+1].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(row, column+1));
			if((Integer)(board[row+1][column].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(row+1, column));
			if((Integer)(board[row+1][column+1].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(row+1, column+1));
		}

		// bottom left corner
		if((row == rows - 1) && (column == 0))
		{
			// rows-1 and rows-2 name the last and next-to-last rows, which are 2 and 1 on a 3 by 3
			// board. The three probes from (2,0) are the cell to the right (2,1), the cell above
			// (1,0) and the centre (1,1) on the diagonal.
			if((Integer)(board[rows-1][column+1].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(rows-1, column+1));
			if((Integer)(board[rows-2][column].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(rows-2, column));
			if((Integer)(board[rows-2][column+1].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(rows-2, column+1));
		}

		// bottom right
		if(row == rows - 1 && column == columns - 1)
		{
			// Bottom right (2,2) probes (2,1) to its left, (1,2) above it and the centre (1,1)
			// diagonally. rows and columns are used to name those indices.
			if((Integer)(board[rows-1][columns-2].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(rows-1, columns-2));
			if((Integer)(board[rows-2][columns-1].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(rows-2, columns-1));
			if((Integer)(board[rows-2][columns-2].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(rows-2, columns-2));
		}

		// top right
		if(row == 0 && column == columns - 1)
		{
			// Top right (0,2) probes (0,1), (1,2) and the centre (1,1). Because row is 0 here,
			// row+1 is the middle row.
			if((Integer)(board[row][columns-2].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(row, columns-2));
			if((Integer)(board[row+1][columns-1].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(row+1, columns-1));
			if((Integer)(board[row+1][columns-2].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(row+1, columns-2));
		}

		// left middle
		if((row == 1) && (column == 0))
		{
			// The edge-middle branches match on the literal index 1, so this branch and the three
			// like it fit only the middle row or column of a 3 by 3 board. (1,0) reaches (0,0),
			// (2,0) and (1,1), but not the diagonal cells (0,1) and (2,1).
			if((Integer)(board[row-1][column].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(row-1, column));
			if((Integer)(board[row+1][column].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(row+1, column));
			if((Integer)(board[row][column+1].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(row, column+1));
		}

		// right middle
		if((row == 1) && (column == columns - 1))
		{
			// (1,2) mirrors the left middle: (0,2) above, (2,2) below and the centre (1,1) to its
			// left, with no diagonal probes.
			if((Integer)(board[row-1][columns-1].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(row-1, columns-1));
			if((Integer)(board[row+1][columns-1].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(row+1, columns-1));
			if((Integer)(board[row][columns-2].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(row, columns-2));
		}

		// top middle
		if((row == 0) && (column == 1))
		{
			// (0,1) reaches the corners (0,0) and (0,2) beside it and the centre (1,1) below it,
			// again without diagonals.
			if((Integer)(board[row][column-1].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(row, column-1));
			if((Integer)(board[row][column+1].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(row, column+1));
			if((Integer)(board[row+1][column].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(row+1, column));
		}

		// bottom middle
		if((row == rows - 1) && (column == 1))
		{
			// (2,1) reaches (2,0), (2,2) and the centre (1,1) above it. The row has to equal
			// rows-1 for this branch to match.
			if((Integer)(board[row][column-1].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(row, column-1));
			if((Integer)(board[row][column+1].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(row, column+1));
			if((Integer)(board[row-1][column].getTag()) == CellTag.EMPTY)
				adjacentEmpty.add(new Position(row-1, column));
		}

		// center
		if((row == 1) && (column == 1))
		{
			// The double loop scans the whole 3 by 3 block around the centre, (1,1) included. The
			// guard at the top has already returned for an EMPTY centre, so only the eight
			// surrounding cells can be added, in row-major order.
			for(int i = row - 1; i < row + 2; ++i) for(int j = column - 1; j < column + 2; ++j)
				if((Integer)(board[i][j].getTag()) == CellTag.EMPTY)
					adjacentEmpty.add(new Position(i, j));
		}

		// For a cell on the 3 by 3 board exactly one branch matches, so the list holds at most
		// eight positions for the centre and at most three for any other cell, and no position
		// appears twice.
		return adjacentEmpty;
	}

	/**
	 * Provides a list of all possible moves
	 * for given board & reserve
	 * @param reserve reserve
	 * @param board board
	 * @return list of available moves
	 */
	public List getMoves(ImageView[] reserve, ImageView[][] board)
	{
		// Moves are returned in a raw list of Move objects. The list stays empty when no reserve
		// slot holds PLAYER and no PLAYER figure has an EMPTY neighbour, and also when a reserve
		// figure exists but no cell is EMPTY.
		List moves = new ArrayList();

		// initialize a reusable move object
		Move move = new Move();

		// check if a reserve figure should be placed
		boolean isReserve = false;

		// Only the first three reserve slots are read, whatever the array's length, so the array
		// must have at least three entries. The loop never breaks, so when several slots hold
		// PLAYER the last one wins: with slots 0 and 2 both PLAYER, every placement uses slot 2.
		for(int i = 0; i < 3; ++i)
		{
			// A slot counts as available only when its tag equals PLAYER; slots with any other tag
			// are passed over.
			if((Integer)(reserve[i].getTag()) == CellTag.PLAYER)
			{
				// Index 1 marks a reserve placement; the board-move branch below uses 2.
				move.index = 1;
				// For a placement, from.row carries the reserve slot number, not a board row.
				// from.column is never assigned, so it keeps whatever value a new Move starts
				// with, and the three checks rely on that value being negative to recognize a
				// placement.
				move.from.row = i;
				// Once set, isReserve stays true for the rest of the scan, so board moves are
				// offered only when no reserve slot holds PLAYER.
				isReserve = true;
			}
		}

		// Reserve figures are placed before any board figure moves: while one remains, only
		// placements are offered, on every EMPTY cell with no adjacency limit.
		if(isReserve)
		{
			// place reserve move
			for(int i = 0; i < rows; ++i) for(int j = 0; j < columns; ++j)
				if((Integer)(board[i][j].getTag()) == CellTag.EMPTY)
				{
					// add move to the collection
					Move newMove = new Move();
					// A fresh Move is built for each cell, because adding the shared move object
					// repeatedly would leave every list entry pointing at one object holding the
					// last destination. For example, with reserve slot 1 holding PLAYER and only
					// cells (0,2) and (2,1) EMPTY, the list gets two index-1 moves from slot 1, to
					// (0,2) and then to (2,1).
					newMove.index = move.index;
					newMove.from.row = move.from.row;
					newMove.to.row = i;
					newMove.to.column = j;
					moves.add(newMove);
				}
		}
		else
		{
			// place move
			for(int i = 0; i < rows; ++i) for(int j = 0; j < columns; ++j)
				if((Integer)(board[i][j].getTag()) == CellTag.PLAYER)
				{
					// findAdjacentEmpty repeats the PLAYER test internally, so each cell that
					// reaches here yields its EMPTY neighbours along board lines. Moves come out
					// in row-major order of source, then in the neighbour order that method
					// produces.
					List positions = findAdjacentEmpty(i, j, board);

					// An empty neighbour list adds nothing, so a figure with no EMPTY neighbour
					// contributes no moves.
					for(int k = 0; k < positions.size(); ++k)
					{
						// add move to the collection
						Move newMove = new Move();
						// Index 2 marks a move of a board figure. Both source coordinates are
						// filled here, so from.column is 0 or more, which is how the checks tell a
						// board move from a placement. With PLAYER on (0,0) and only (0,1) and
						// (1,1) EMPTY around it, this adds (0,0)->(0,1) and (0,0)->(1,1).
						newMove.index = 2;
						newMove.from.row = i;
						newMove.from.column = j;
						// The Position entries come back untyped, so each is cast before its
						// coordinates are copied.
						newMove.to.row = ((Position)positions.get(k)).row;
						newMove.to.column = ((Position)positions.get(k)).column;
						moves.add(newMove);
					}
				}
		}

		// Neither the board nor the reserve is changed. The caller receives new Move objects that
		// no other list entry shares.
		return moves;
	}

	/**
	 * Checks if a given move wins the game
	 * @param move move object
	 * @param board board's object
	 * @return true, if the move wins the game
	 * @return false - otherwise
	 */
	protected boolean hasWinningThreat(Move move, ImageView[][] board)
	{
		// if it an setup move
		if(move.from.column < 0)
		{
			// analyze by destination cell index
			if(move.to.row == 0 && move.to.column == 0)
			{
				// For a placement nothing leaves the board, so every line through the destination
				// counts, and the move wins when both other cells of any such line hold PLAYER. A
				// corner lies on three lines, so (0,0) tests row 0, the main diagonal and column
				// 0; for example, PLAYER on (1,1) and (2,2) makes a placement at (0,0) return
				// true. The destination's own tag is not read.
				if((((Integer)board[0][1].getTag()) == CellTag.PLAYER) && (((Integer)board[0][2].getTag()) == CellTag.PLAYER))
					return true;
				if((((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER))
					return true;
				if((((Integer)board[1][0].getTag()) == CellTag.PLAYER) && (((Integer)board[2][0].getTag()) == CellTag.PLAYER))
					return true;
			}

			// (2,0) tests column 0, the anti-diagonal through (1,1) and (0,2), and row 2.
			if(move.to.row == 2 && move.to.column == 0)
			{
				if((((Integer)board[1][0].getTag()) == CellTag.PLAYER) && (((Integer)board[0][0].getTag()) == CellTag.PLAYER))
					return true;
				if((((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[0][2].getTag()) == CellTag.PLAYER))
					return true;
				if((((Integer)board[2][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER))
					return true;
			}

			// (0,2) tests row 0, the anti-diagonal through (1,1) and (2,0), and column 2.
			if(move.to.row == 0 && move.to.column == 2)
			{
				if((((Integer)board[0][1].getTag()) == CellTag.PLAYER) && (((Integer)board[0][0].getTag()) == CellTag.PLAYER))
					return true;
				if((((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][0].getTag()) == CellTag.PLAYER))
					return true;
				if((((Integer)board[1][2].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER))
					return true;
			}

			// (2,2) tests row 2, the main diagonal and column 2.
			if(move.to.row == 2 && move.to.column == 2)
			{
				if((((Integer)board[2][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][0].getTag()) == CellTag.PLAYER))
					return true;
				if((((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[0][0].getTag()) == CellTag.PLAYER))
					return true;
				if((((Integer)board[1][2].getTag()) == CellTag.PLAYER) && (((Integer)board[0][2].getTag()) == CellTag.PLAYER))
					return true;
			}

			// Edge middles lie on only two lines, a row and a column, so two tests are enough.
			// (1,0) checks column 0 through (0,0) and (2,0), and row 1 through (1,1) and (1,2).
			if(move.to.row == 1 && move.to.column == 0)
			{
				if((((Integer)board[0][0].getTag()) == CellTag.PLAYER) && (((Integer)board[2][0].getTag()) == CellTag.PLAYER))
					return true;
				if((((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[1][2].getTag()) == CellTag.PLAYER))
					return true;
			}

			// (2,1) checks row 2 through the corners (2,0) and (2,2), and column 1 through (1,1)
			// and (0,1).
			if(move.to.row == 2 && move.to.column == 1)
			{
				if((((Integer)board[2][0].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER))
					return true;
				if((((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[0][1].getTag()) == CellTag.PLAYER))
					return true;
			}

			if(move.to.row == 1 && move.to.column == 2)
			{
				if((((Integer)board[2][2].getTag()) == CellTag.PLAYER) && (((Integer)board[0][2].getTag()) == CellTag.PLAYER))
					return true;
				if((((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[1][0].getTag()) == CellTag.PLAYER))
					return true;
			}

			if(move.to.row == 0 && move.to.column == 1)
			{
				if((((Integer)board[0][0].getTag()) == CellTag.PLAYER) && (((Integer)board[0][2].getTag()) == CellTag.PLAYER))
					return true;
				if((((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][1].getTag()) == CellTag.PLAYER))
					return true;
			}

			// The centre lies on four lines, both diagonals, row 1 and column 1, so it gets four
			// tests.
			if(move.to.row == 1 && move.to.column == 1)
			{
				if((((Integer)board[0][0].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER))
					return true;
				if((((Integer)board[2][0].getTag()) == CellTag.PLAYER) && (((Integer)board[0][2].getTag()) == CellTag.PLAYER))
					return true;
				if((((Integer)board[1][0].getTag()) == CellTag.PLAYER) && (((Integer)board[1][2].getTag()) == CellTag.PLAYER))
					return true;
				if((((Integer)board[0][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][1].getTag()) == CellTag.PLAYER))
					return true;
			}
		}
		else // it is a place move
		{
			// analyze by destination cell index
			if(move.to.row == 0 && move.to.column == 0)
			{
				// For a board move the figure leaves move.from, which still reads PLAYER on the
				// unchanged board, so any line through the source is skipped: once the move is
				// made that cell is empty. Each block pairs one neighbouring source with the lines
				// through the destination that avoid it. The source (1,0) sits on column 0, which
				// leaves row 0 and the main diagonal; PLAYER on (0,1) and (0,2) makes (1,0)->(0,0)
				// return true.
				if(((move.from.row == 1 && move.from.column == 0) &&
					(((Integer)board[0][1].getTag()) == CellTag.PLAYER) && (((Integer)board[0][2].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 1 && move.from.column == 0) &&
					(((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER)))
					return true;
				// From the centre, the diagonal is the line to skip, so only column 0 and row 0
				// remain.
				if(((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[1][0].getTag()) == CellTag.PLAYER) && (((Integer)board[2][0].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[0][1].getTag()) == CellTag.PLAYER) && (((Integer)board[0][2].getTag()) == CellTag.PLAYER)))
					return true;
				// From (0,1), row 0 is skipped, which leaves column 0 and the main diagonal. A
				// source not listed under a destination is not its neighbour and falls through to
				// false.
				if(((move.from.row == 0 && move.from.column == 1) &&
					(((Integer)board[1][0].getTag()) == CellTag.PLAYER) && (((Integer)board[2][0].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 0 && move.from.column == 1) &&
					(((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER)))
					return true;
			}

			// (2,0) is reached from (1,0), (1,1) or (2,1), the same neighbour set
			// findAdjacentEmpty uses, and each source removes the one line it shares with (2,0).
			if(move.to.row == 2 && move.to.column == 0)
			{
				if(((move.from.row == 1 && move.from.column == 0) &&
					(((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[0][2].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 1 && move.from.column == 0) &&
					(((Integer)board[2][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER)))
					return true;
				if(((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[2][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[1][0].getTag()) == CellTag.PLAYER) && (((Integer)board[0][0].getTag()) == CellTag.PLAYER)))
					return true;
				if(((move.from.row == 2 && move.from.column == 1) &&
					(((Integer)board[1][0].getTag()) == CellTag.PLAYER) && (((Integer)board[0][0].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 2 && move.from.column == 1) &&
					(((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[0][2].getTag()) == CellTag.PLAYER)))
					return true;
			}

			// For (0,2), source (0,1) leaves the anti-diagonal and column 2, source (1,1) leaves
			// row 0 and column 2, and source (1,2) leaves row 0 and the anti-diagonal.
			if(move.to.row == 0 && move.to.column == 2)
			{
				if(((move.from.row == 0 && move.from.column == 1) &&
					(((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][0].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 0 && move.from.column == 1) &&
					(((Integer)board[1][2].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER)))
					return true;
				if(((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[0][1].getTag()) == CellTag.PLAYER) && (((Integer)board[0][0].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[1][2].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER)))
					return true;
				if(((move.from.row == 1 && move.from.column == 2) &&
					(((Integer)board[0][1].getTag()) == CellTag.PLAYER) && (((Integer)board[0][0].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 1 && move.from.column == 2) &&
					(((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][0].getTag()) == CellTag.PLAYER)))
					return true;
			}

			// For (2,2), source (1,2) leaves the main diagonal and row 2, the centre leaves column
			// 2 and row 2, and (2,1) leaves column 2 and the main diagonal.
			if(move.to.row == 2 && move.to.column == 2)
			{
				if(((move.from.row == 1 && move.from.column == 2) &&
					(((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[0][0].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 1 && move.from.column == 2) &&
					(((Integer)board[2][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][0].getTag()) == CellTag.PLAYER)))
					return true;
				if(((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[1][2].getTag()) == CellTag.PLAYER) && (((Integer)board[0][2].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[2][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][0].getTag()) == CellTag.PLAYER)))
					return true;
				if(((move.from.row == 2 && move.from.column == 1) &&
					(((Integer)board[1][2].getTag()) == CellTag.PLAYER) && (((Integer)board[0][2].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 2 && move.from.column == 1) &&
					(((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[0][0].getTag()) == CellTag.PLAYER)))
					return true;
			}

			// An edge middle has two corner neighbours and the centre. Either corner source, (0,0)
			// or (2,0), lies on column 0 and leaves only row 1, so both share one test. From the
			// centre, row 1 is the skipped line and column 0 remains.
			if(move.to.row == 1 && move.to.column == 0)
			{
				if(((move.from.row == 0 && move.from.column == 0) &&
					(((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[1][2].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 2 && move.from.column == 0) &&
					(((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[1][2].getTag()) == CellTag.PLAYER)))
					return true;
				if(((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[0][0].getTag()) == CellTag.PLAYER) && (((Integer)board[2][0].getTag()) == CellTag.PLAYER)))
					return true;
			}

			// For (2,1), a source of (2,0) or (2,2) leaves only column 1, and a source of (1,1)
			// leaves only row 2.
			if(move.to.row == 2 && move.to.column == 1)
			{
				if(((move.from.row == 2 && move.from.column == 0) &&
					(((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[0][1].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 2 && move.from.column == 2) &&
					(((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[0][1].getTag()) == CellTag.PLAYER)))
					return true;
				if(((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[2][0].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER)))
					return true;
			}

			// For (1,2), a source of (0,2) or (2,2) leaves row 1, and the centre leaves column 2.
			if(move.to.row == 1 && move.to.column == 2)
			{
				if(((move.from.row == 0 && move.from.column == 2) &&
					(((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[1][0].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 2 && move.from.column == 2) &&
					(((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[1][0].getTag()) == CellTag.PLAYER)))
					return true;
				if(((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[0][2].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER)))
					return true;
			}

			// For (0,1), a source of (0,0) or (0,2) leaves column 1, and the centre leaves row 0.
			if(move.to.row == 0 && move.to.column == 1)
			{
				if(((move.from.row == 0 && move.from.column == 0) &&
					(((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][1].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 0 && move.from.column == 2) &&
					(((Integer)board[1][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][1].getTag()) == CellTag.PLAYER)))
					return true;
				if(((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[0][0].getTag()) == CellTag.PLAYER) && (((Integer)board[0][2].getTag()) == CellTag.PLAYER)))
					return true;
			}

			// The centre can be entered from any of the eight cells, so it has eight source
			// blocks. Each block skips the single line joining its source to the centre and tests
			// the other three. For example, (0,0)->(1,1) ignores the main diagonal and tests row
			// 1, column 1 and the anti-diagonal.
			if(move.to.row == 1 && move.to.column == 1)
			{
				if(((move.from.row == 0 && move.from.column == 0) &&
					(((Integer)board[1][0].getTag()) == CellTag.PLAYER) && (((Integer)board[1][2].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 0 && move.from.column == 0) &&
					(((Integer)board[0][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][1].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 0 && move.from.column == 0) &&
					(((Integer)board[2][0].getTag()) == CellTag.PLAYER) && (((Integer)board[0][2].getTag()) == CellTag.PLAYER)))
					return true;
				// From (1,0), row 1 is skipped, which leaves column 1 and both diagonals.
				if(((move.from.row == 1 && move.from.column == 0) &&
					(((Integer)board[0][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][1].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 1 && move.from.column == 0) &&
					(((Integer)board[0][2].getTag()) == CellTag.PLAYER) && (((Integer)board[2][0].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 1 && move.from.column == 0) &&
					(((Integer)board[0][0].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER)))
					return true;
				if(((move.from.row == 2 && move.from.column == 0) &&
					(((Integer)board[0][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][1].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 2 && move.from.column == 0) &&
					(((Integer)board[1][0].getTag()) == CellTag.PLAYER) && (((Integer)board[1][2].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 2 && move.from.column == 0) &&
					(((Integer)board[0][0].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER)))
					return true;
				if(((move.from.row == 0 && move.from.column == 1) &&
					(((Integer)board[0][0].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 0 && move.from.column == 1) &&
					(((Integer)board[1][0].getTag()) == CellTag.PLAYER) && (((Integer)board[1][2].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 0 && move.from.column == 1) &&
					(((Integer)board[2][0].getTag()) == CellTag.PLAYER) && (((Integer)board[0][2].getTag()) == CellTag.PLAYER)))
					return true;
				if(((move.from.row == 2 && move.from.column == 1) &&
					(((Integer)board[0][0].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 2 && move.from.column == 1) &&
					(((Integer)board[1][0].getTag()) == CellTag.PLAYER) && (((Integer)board[1][2].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 2 && move.from.column == 1) &&
					(((Integer)board[2][0].getTag()) == CellTag.PLAYER) && (((Integer)board[0][2].getTag()) == CellTag.PLAYER)))
					return true;
				if(((move.from.row == 0 && move.from.column == 2) &&
					(((Integer)board[0][0].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 0 && move.from.column == 2) &&
					(((Integer)board[1][0].getTag()) == CellTag.PLAYER) && (((Integer)board[1][2].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 0 && move.from.column == 2) &&
					(((Integer)board[0][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][1].getTag()) == CellTag.PLAYER)))
					return true;
				if(((move.from.row == 1 && move.from.column == 2) &&
					(((Integer)board[0][0].getTag()) == CellTag.PLAYER) && (((Integer)board[2][2].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 1 && move.from.column == 2) &&
					(((Integer)board[0][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][1].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 1 && move.from.column == 2) &&
					(((Integer)board[2][0].getTag()) == CellTag.PLAYER) && (((Integer)board[0][2].getTag()) == CellTag.PLAYER)))
					return true;
				// (2,2) lies on the main diagonal, so from there column 1, row 1 and the
				// anti-diagonal are tested.
				if(((move.from.row == 2 && move.from.column == 2) &&
					(((Integer)board[0][1].getTag()) == CellTag.PLAYER) && (((Integer)board[2][1].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 2 && move.from.column == 2) &&
					(((Integer)board[1][0].getTag()) == CellTag.PLAYER) && (((Integer)board[1][2].getTag()) == CellTag.PLAYER))
					||
					((move.from.row == 2 && move.from.column == 2) &&
					(((Integer)board[2][0].getTag()) == CellTag.PLAYER) && (((Integer)board[0][2].getTag()) == CellTag.PLAYER)))
					return true;
			}
		}

		// Reaching here means no tested line was completed. A destination outside 0 to 2, or a
		// source that is not a neighbour of the destination, matches no block and also ends here.
		// Every board read uses fixed indices 0 to 2, so the board must be at least 3 by 3.
		return false;
	}

	/**
	 * Checks if an opponent is a factor in a given move
	 * @param move move object
	 * @param board board object
	 * @return true, if the opponent has a winning threat
	 * on the next move 
	 * @return false - otherwise
	 */
	protected boolean hasOpponentThreat(Move move, ImageView[][] board)
	{
		// if it an setup move
		if(move.from.column < 0)
		{
			// analyze by destination cell index
			if(move.to.row == 0 && move.to.column == 0)
			{
				// The lines tested mirror hasWinningThreat exactly, with OPPONENT in place of
				// PLAYER. True therefore means the destination is the missing third cell of a line
				// whose other two cells the opponent already holds, and the move occupies that
				// cell. For example, OPPONENT on (0,1) and (0,2) makes a placement at (0,0) return
				// true.
				if((((Integer)board[0][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT))
					return true;
				if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT))
					return true;
				if((((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][0].getTag()) == CellTag.OPPONENT))
					return true;
			}

			// (2,0) tests column 0, the anti-diagonal and row 2 for an opponent pair.
			if(move.to.row == 2 && move.to.column == 0)
			{
				if((((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][0].getTag()) == CellTag.OPPONENT))
					return true;
				if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT))
					return true;
				if((((Integer)board[2][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT))
					return true;
			}

			if(move.to.row == 0 && move.to.column == 2)
			{
				if((((Integer)board[0][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][0].getTag()) == CellTag.OPPONENT))
					return true;
				if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][0].getTag()) == CellTag.OPPONENT))
					return true;
				if((((Integer)board[1][2].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT))
					return true;
			}

			if(move.to.row == 2 && move.to.column == 2)
			{
				if((((Integer)board[2][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][0].getTag()) == CellTag.OPPONENT))
					return true;
				if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][0].getTag()) == CellTag.OPPONENT))
					return true;
				if((((Integer)board[1][2].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT))
					return true;
			}

			// Edge middles again test only their row and column, since no diagonal passes through
			// them.
			if(move.to.row == 1 && move.to.column == 0)
			{
				if((((Integer)board[0][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][0].getTag()) == CellTag.OPPONENT))
					return true;
				if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][2].getTag()) == CellTag.OPPONENT))
					return true;
			}

			if(move.to.row == 2 && move.to.column == 1)
			{
				if((((Integer)board[2][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT))
					return true;
				if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][1].getTag()) == CellTag.OPPONENT))
					return true;
			}

			if(move.to.row == 1 && move.to.column == 2)
			{
				if((((Integer)board[2][2].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT))
					return true;
				if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][0].getTag()) == CellTag.OPPONENT))
					return true;
			}

			if(move.to.row == 0 && move.to.column == 1)
			{
				if((((Integer)board[0][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT))
					return true;
				if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][1].getTag()) == CellTag.OPPONENT))
					return true;
			}

			// All four lines through the centre are tested, so any opposite pair of OPPONENT cells
			// around (1,1) makes a placement there return true.
			if(move.to.row == 1 && move.to.column == 1)
			{
				if((((Integer)board[0][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT))
					return true;
				if((((Integer)board[2][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT))
					return true;
				if((((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][2].getTag()) == CellTag.OPPONENT))
					return true;
				if((((Integer)board[0][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][1].getTag()) == CellTag.OPPONENT))
					return true;
			}
		}
		else // it is a place move
		{
			// analyze by destination cell index
			if(move.to.row == 0 && move.to.column == 0)
			{
				// As in hasWinningThreat, each source skips the line it shares with the
				// destination. When the source holds the player's figure, as every board move from
				// getMoves does, that line could never have both other cells OPPONENT, so skipping
				// it does not change the answer for those moves.
				if(((move.from.row == 1 && move.from.column == 0) &&
					(((Integer)board[0][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 1 && move.from.column == 0) &&
					(((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][0].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[0][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 0 && move.from.column == 1) &&
					(((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][0].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 0 && move.from.column == 1) &&
					(((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT)))
					return true;
			}

			// For (2,0), source (1,0) tests the anti-diagonal and row 2, source (1,1) tests row 2
			// and column 0, and source (2,1) tests column 0 and the anti-diagonal.
			if(move.to.row == 2 && move.to.column == 0)
			{
				if(((move.from.row == 1 && move.from.column == 0) &&
					(((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 1 && move.from.column == 0) &&
					(((Integer)board[2][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[2][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][0].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 2 && move.from.column == 1) &&
					(((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][0].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 2 && move.from.column == 1) &&
					(((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT)))
					return true;
			}

			if(move.to.row == 0 && move.to.column == 2)
			{
				if(((move.from.row == 0 && move.from.column == 1) &&
					(((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][0].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 0 && move.from.column == 1) &&
					(((Integer)board[1][2].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[0][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][0].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[1][2].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 1 && move.from.column == 2) &&
					(((Integer)board[0][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][0].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 1 && move.from.column == 2) &&
					(((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][0].getTag()) == CellTag.OPPONENT)))
					return true;
			}

			if(move.to.row == 2 && move.to.column == 2)
			{
				if(((move.from.row == 1 && move.from.column == 2) &&
					(((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][0].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 1 && move.from.column == 2) &&
					(((Integer)board[2][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][0].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[1][2].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[2][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][0].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 2 && move.from.column == 1) &&
					(((Integer)board[1][2].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 2 && move.from.column == 1) &&
					(((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][0].getTag()) == CellTag.OPPONENT)))
					return true;
			}

			// For (1,0), sources (0,0) and (2,0) both reduce to row 1 through (1,1) and (1,2);
			// from the centre only column 0 is left.
			if(move.to.row == 1 && move.to.column == 0)
			{
				if(((move.from.row == 0 && move.from.column == 0) &&
					(((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][2].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 2 && move.from.column == 0) &&
					(((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][2].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[0][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][0].getTag()) == CellTag.OPPONENT)))
					return true;
			}

			if(move.to.row == 2 && move.to.column == 1)
			{
				if(((move.from.row == 2 && move.from.column == 0) &&
					(((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][1].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 2 && move.from.column == 2) &&
					(((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][1].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[2][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT)))
					return true;
			}

			if(move.to.row == 1 && move.to.column == 2)
			{
				if(((move.from.row == 0 && move.from.column == 2) &&
					(((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][0].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 2 && move.from.column == 2) &&
					(((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][0].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[0][2].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT)))
					return true;
			}

			if(move.to.row == 0 && move.to.column == 1)
			{
				if(((move.from.row == 0 && move.from.column == 0) &&
					(((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][1].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 0 && move.from.column == 2) &&
					(((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][1].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 1 && move.from.column == 1) &&
					(((Integer)board[0][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT)))
					return true;
			}

			// Each of the eight sources tests the three centre lines that avoid it. From (0,0),
			// OPPONENT on (1,0) and (1,2) is enough to return true.
			if(move.to.row == 1 && move.to.column == 1)
			{
				if(((move.from.row == 0 && move.from.column == 0) &&
					(((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][2].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 0 && move.from.column == 0) &&
					(((Integer)board[0][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][1].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 0 && move.from.column == 0) &&
					(((Integer)board[2][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 1 && move.from.column == 0) &&
					(((Integer)board[0][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][1].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 1 && move.from.column == 0) &&
					(((Integer)board[0][2].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][0].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 1 && move.from.column == 0) &&
					(((Integer)board[0][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 2 && move.from.column == 0) &&
					(((Integer)board[0][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][1].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 2 && move.from.column == 0) &&
					(((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][2].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 2 && move.from.column == 0) &&
					(((Integer)board[0][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 0 && move.from.column == 1) &&
					(((Integer)board[0][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 0 && move.from.column == 1) &&
					(((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][2].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 0 && move.from.column == 1) &&
					(((Integer)board[2][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 2 && move.from.column == 1) &&
					(((Integer)board[0][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 2 && move.from.column == 1) &&
					(((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][2].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 2 && move.from.column == 1) &&
					(((Integer)board[2][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 0 && move.from.column == 2) &&
					(((Integer)board[0][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 0 && move.from.column == 2) &&
					(((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][2].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 0 && move.from.column == 2) &&
					(((Integer)board[0][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][1].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 1 && move.from.column == 2) &&
					(((Integer)board[0][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 1 && move.from.column == 2) &&
					(((Integer)board[0][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][1].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 1 && move.from.column == 2) &&
					(((Integer)board[2][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT)))
					return true;
				if(((move.from.row == 2 && move.from.column == 2) &&
					(((Integer)board[0][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][1].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 2 && move.from.column == 2) &&
					(((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][2].getTag()) == CellTag.OPPONENT))
					||
					((move.from.row == 2 && move.from.column == 2) &&
					(((Integer)board[2][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT)))
					return true;
			}
		}

		// False means that no tested line through the destination had both other cells OPPONENT,
		// or that the destination and source matched no block.
		return false;
	}

	// checks if a given move is a 'fork' move
	protected boolean isForkMove(Move move, ImageView[][] board)
	{
		// if it an setup move
		if(move.from.column < 0)
			return false;
		else // it is a place move
		{
			// analyze by source cell index
			if(move.from.row == 0 && move.from.column == 0)
			{
				// Each check looks at a line through the source whose other two cells the opponent
				// already holds. Leaving the source empties it, and if an OPPONENT figure stands
				// on another neighbour of the source, off that line, one step by that figure into
				// the vacated cell would complete the line. Here column 0 is held at (1,0) and
				// (2,0), so the remaining neighbours of (0,0) are (0,1) and (1,1). Placements
				// return false before this, since they vacate nothing.
				if((((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][0].getTag()) == CellTag.OPPONENT))
				{
					// Whichever of the two remaining neighbours holds OPPONENT, the move must go
					// to the other one for true. For example, OPPONENT on (1,0), (2,0) and (0,1)
					// with the move (0,0)->(1,1) returns true here.
					if((((Integer)board[0][1].getTag()) == CellTag.OPPONENT) && (move.to.row == 1 && move.to.column == 1))
						return true;
					else if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (move.to.row == 0 && move.to.column == 1))
						return true;
				} 
				// Row 0 held at (0,1) and (0,2) leaves the neighbours (1,0) and (1,1) to be paired
				// the same way.
				if((((Integer)board[0][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT))
				{
					if((((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (move.to.row == 1 && move.to.column == 1))
						return true;
					else if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (move.to.row == 1 && move.to.column == 0))
						return true;
				}
				// On the main diagonal the centre is part of the line itself, so the off-line
				// neighbours are the edge cells (1,0) and (0,1).
				if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT))
				{
					if((((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (move.to.row == 0 && move.to.column == 1))
						return true;
					else if((((Integer)board[0][1].getTag()) == CellTag.OPPONENT) && (move.to.row == 1 && move.to.column == 0))
						return true;
				}
			}

			// analyze by source cell index
			if(move.from.row == 2 && move.from.column == 0)
			{
				// (2,0) repeats the corner pattern for column 0, row 2 and the anti-diagonal, with
				// its neighbours (1,0), (2,1) and (1,1).
				if((((Integer)board[0][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][0].getTag()) == CellTag.OPPONENT))
				{
					if((((Integer)board[2][1].getTag()) == CellTag.OPPONENT) && (move.to.row == 1 && move.to.column == 1))
						return true;
					else if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (move.to.row == 2 && move.to.column == 1))
						return true;
				} 
				if((((Integer)board[2][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT))
				{
					if((((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (move.to.row == 1 && move.to.column == 1))
						return true;
					else if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (move.to.row == 1 && move.to.column == 0))
						return true;
				}
				if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT))
				{
					if((((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (move.to.row == 2 && move.to.column == 1))
						return true;
					else if((((Integer)board[2][1].getTag()) == CellTag.OPPONENT) && (move.to.row == 1 && move.to.column == 0))
						return true;
				}
			}

			// analyze by source cell index
			if(move.from.row == 2 && move.from.column == 2)
			{
				// (2,2) repeats the pattern for row 2, column 2 and the main diagonal, with its
				// neighbours (2,1), (1,2) and (1,1).
				if((((Integer)board[2][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][1].getTag()) == CellTag.OPPONENT))
				{
					if((((Integer)board[1][2].getTag()) == CellTag.OPPONENT) && (move.to.row == 1 && move.to.column == 1))
						return true;
					else if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (move.to.row == 1 && move.to.column == 2))
						return true;
				} 
				if((((Integer)board[0][2].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][2].getTag()) == CellTag.OPPONENT))
				{
					if((((Integer)board[2][1].getTag()) == CellTag.OPPONENT) && (move.to.row == 1 && move.to.column == 1))
						return true;
					else if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (move.to.row == 2 && move.to.column == 1))
						return true;
				}
				if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][0].getTag()) == CellTag.OPPONENT))
				{
					if((((Integer)board[1][2].getTag()) == CellTag.OPPONENT) && (move.to.row == 2 && move.to.column == 1))
						return true;
					else if((((Integer)board[2][1].getTag()) == CellTag.OPPONENT) && (move.to.row == 1 && move.to.column == 2))
						return true;
				}
			}

			// analyze by source cell index
			if(move.from.row == 0 && move.from.column == 2)
			{
				// (0,2) repeats the pattern for row 0, column 2 and the anti-diagonal, with its
				// neighbours (0,1), (1,2) and (1,1).
				if((((Integer)board[0][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][1].getTag()) == CellTag.OPPONENT))
				{
					if((((Integer)board[1][2].getTag()) == CellTag.OPPONENT) && (move.to.row == 1 && move.to.column == 1))
						return true;
					else if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (move.to.row == 1 && move.to.column == 2))
						return true;
				} 
				if((((Integer)board[2][2].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][2].getTag()) == CellTag.OPPONENT))
				{
					if((((Integer)board[0][1].getTag()) == CellTag.OPPONENT) && (move.to.row == 1 && move.to.column == 1))
						return true;
					else if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (move.to.row == 0 && move.to.column == 1))
						return true;
				}
				if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][0].getTag()) == CellTag.OPPONENT))
				{
					if((((Integer)board[1][2].getTag()) == CellTag.OPPONENT) && (move.to.row == 0 && move.to.column == 1))
						return true;
					else if((((Integer)board[0][1].getTag()) == CellTag.OPPONENT) && (move.to.row == 1 && move.to.column == 2))
						return true;
				}
			}

			// analyze by source cell index
			if(move.from.row == 1 && move.from.column == 0)
			{
				// An edge-middle source tests only the line that runs from it through the centre,
				// here row 1 held at (1,1) and (1,2). Its other neighbours are the corners (0,0)
				// and (2,0), and the move must go to whichever corner the opponent does not hold.
				if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][2].getTag()) == CellTag.OPPONENT))
				{
					if((((Integer)board[0][0].getTag()) == CellTag.OPPONENT) && (move.to.row == 2 && move.to.column == 0))
						return true;
					else if((((Integer)board[2][0].getTag()) == CellTag.OPPONENT) && (move.to.row == 0 && move.to.column == 0))
						return true;
				}
			}

			// analyze by source cell index
			if(move.from.row == 2 && move.from.column == 1)
			{
				// (2,1) tests column 1 through (1,1) and (0,1), and pairs the corners (2,0) and
				// (2,2) the same way.
				if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][1].getTag()) == CellTag.OPPONENT))
				{
					if((((Integer)board[2][2].getTag()) == CellTag.OPPONENT) && (move.to.row == 2 && move.to.column == 0))
						return true;
					else if((((Integer)board[2][0].getTag()) == CellTag.OPPONENT) && (move.to.row == 2 && move.to.column == 2))
						return true;
				}
			}

			// analyze by source cell index
			if(move.from.row == 1 && move.from.column == 2)
			{
				// (1,2) tests row 1 through (1,1) and (1,0), and pairs the corners (0,2) and
				// (2,2).
				if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][0].getTag()) == CellTag.OPPONENT))
				{
					if((((Integer)board[2][2].getTag()) == CellTag.OPPONENT) && (move.to.row == 0 && move.to.column == 2))
						return true;
					else if((((Integer)board[0][2].getTag()) == CellTag.OPPONENT) && (move.to.row == 2 && move.to.column == 2))
						return true;
				}
			}

			// analyze by source cell index
			if(move.from.row == 0 && move.from.column == 1)
			{
				// (0,1) tests column 1 through (1,1) and (2,1), and pairs the corners (0,0) and
				// (0,2).
				if((((Integer)board[1][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][1].getTag()) == CellTag.OPPONENT))
				{
					if((((Integer)board[0][0].getTag()) == CellTag.OPPONENT) && (move.to.row == 0 && move.to.column == 2))
						return true;
					else if((((Integer)board[0][2].getTag()) == CellTag.OPPONENT) && (move.to.row == 0 && move.to.column == 0))
						return true;
				}
			}

			// analyze by source cell index
			if(move.from.row == 1 && move.from.column == 1)
			{
				// From the centre, only the held line is checked: any line through (1,1) whose
				// other two cells are OPPONENT returns true, whatever the destination. No
				// neighbour or destination test is made here, and in findAdjacentEmpty every other
				// cell already counts as a neighbour of the centre.
				if((((Integer)board[0][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[2][2].getTag()) == CellTag.OPPONENT))
					return true;
				if((((Integer)board[1][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[1][2].getTag()) == CellTag.OPPONENT))
					return true;
				if((((Integer)board[2][0].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][2].getTag()) == CellTag.OPPONENT))
					return true;
				if((((Integer)board[2][1].getTag()) == CellTag.OPPONENT) && (((Integer)board[0][1].getTag()) == CellTag.OPPONENT))
					return true;
			}
		}

		// False is returned for every placement and for every board move whose source checks all
		// fail. The board is only read, never changed.
		return false;
	}
}
