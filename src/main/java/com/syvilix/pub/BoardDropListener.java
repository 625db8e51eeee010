package com.syvilix.pub;

import android.view.DragEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.syvilix.colors.CellTag;

/**
 * Handles a token dropped on a board cell. The dragged ImageView arrives as the drag's local
 * state, and the cell's first child is the destination. A drop is refused with a no_valido toast
 * if the destination is not EMPTY, if a board token moves while its side still holds a reserve
 * token, or if a board move is not to an allowed cell. An accepted drop copies the side's image
 * and tag to the destination and makes the source neutral and EMPTY. It then checks for a winner
 * and either starts AiMoveThread or posts GameEndRunnable.
 */
class BoardDropListener implements View.OnDragListener {
    final PpActivity activity;

    BoardDropListener(final PpActivity ppActivity) {
        activity = ppActivity;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        final int action = event.getAction();
        // Set when the dragged side still has a token in either reserve array.
        boolean tokenInReserve = false;
        // Cleared by the adjacency table when the destination cannot be reached from the source
        // cell.
        boolean valido = true;
        switch (action) {
            // Nothing is done here, but the true return at the end lets this view keep receiving
            // events for the drag, including the drop.
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DROP:
                final ImageView oldToken = (ImageView) event.getLocalState();
                // An untagged source is refused before the Integer cast below.
                if (oldToken.getTag() == null) {
                    return false;
                }
                // Despite its name, this is the dragged token's own tag, meaning its side, not
                // PpActivity.currentTurn.
                final Integer currentTurn = (Integer) oldToken.getTag();
                final Integer movingTokenId = oldToken.getId();
                if (currentTurn == CellTag.EMPTY) {
                    return false;
                }
                final FrameLayout frameLayout = (FrameLayout) v;
                // Each board cell is a FrameLayout whose first child is the token view, and that
                // child must be an ImageView.
                final ImageView newToken = (ImageView) frameLayout.getChildAt(0);
                final Integer newTokenId = newToken.getId();
                // Dropping onto a token of the same side is refused, and so is dropping onto any
                // cell that is not EMPTY.
                if (newToken.getTag() == currentTurn) {
                    Toast.makeText(activity.getApplicationContext(), R.string.no_valido, Toast.LENGTH_LONG).show();
                    return false;
                }
                if (newToken.getTag() != CellTag.EMPTY) {
                    Toast.makeText(activity.getApplicationContext(), R.string.no_valido, Toast.LENGTH_LONG).show();
                    return false;
                }

                Boolean fromBoard = false;

                // A source whose id matches one of the nine board cells is a board move. Otherwise
                // it comes from a reserve.
                for (int i = 0; i <= 2; i++) {
                    for (int j = 0; j <= 2; j++) {
                        if ((PpActivity.boardCells[i][j].getId()) == movingTokenId) {
                            fromBoard = true;
                        }
                    }
                }

                if (fromBoard) {

                    // Both reserve arrays are scanned for the dragged side's tag, and the first
                    // hit stops the scan. A side must therefore place all three reserve tokens
                    // before it may move board tokens.
                    for (int k = 0;  k <= 2 ; k++) {
                        if (PpActivity.greenTokens[k].getTag() == currentTurn) {
                            tokenInReserve = true;
                            break;
                        }
                        if (PpActivity.blueTokens[k].getTag() == currentTurn) {
                            tokenInReserve = true;
                            break;
                        }
                    }

                    if (tokenInReserve) {
                        Toast.makeText(activity.getApplicationContext(), R.string.no_valido, Toast.LENGTH_LONG).show();
                        return false;
                    }

                    // Each outer cell may move to its two border neighbours or to the centre
                    // [1][1], and the centre may move anywhere. For example, from [0][0] the
                    // targets [0][1], [1][1] and [1][0] pass, while [2][2] reaches the final else
                    // and clears valido.
                    if (PpActivity.boardCells[0][0].getId() == movingTokenId) {
                        if (PpActivity.boardCells[0][1].getId() == newTokenId) {
                        } else if (PpActivity.boardCells[1][1].getId() == newTokenId) {
                        } else if (PpActivity.boardCells[1][0].getId() == newTokenId) {
                         } else {
                            valido = false;
                        }
                    } else if (PpActivity.boardCells[1][0].getId() == movingTokenId) {
                        if (PpActivity.boardCells[0][0].getId() == newTokenId) {
                        } else if (PpActivity.boardCells[1][1].getId() == newTokenId) {
                        } else if (PpActivity.boardCells[2][0].getId() == newTokenId) {
                         } else {
                            valido = false;
                        }
                    } else if (PpActivity.boardCells[2][0].getId() == movingTokenId) {
                        if (PpActivity.boardCells[1][0].getId() == newTokenId) {
                        } else if (PpActivity.boardCells[1][1].getId() == newTokenId) {
                        } else if (PpActivity.boardCells[2][1].getId() == newTokenId) {
                         } else {
                            valido = false;
                        }
                    } else if (PpActivity.boardCells[0][1].getId() == movingTokenId) {
                        if (PpActivity.boardCells[0][0].getId() == newTokenId) {
                        } else if (PpActivity.boardCells[1][1].getId() == newTokenId) {
                        } else if (PpActivity.boardCells[0][2].getId() == newTokenId) {
                         } else {
                            valido = false;
                        }
                    } else if (PpActivity.boardCells[1][1].getId() == movingTokenId) {
                        //Todoas las casillas son validas
                    } else if (PpActivity.boardCells[2][1].getId() == movingTokenId) {
                        if (PpActivity.boardCells[2][0].getId() == newTokenId) {
                        } else if (PpActivity.boardCells[1][1].getId() == newTokenId) {
                        } else if (PpActivity.boardCells[2][2].getId() == newTokenId) {
                         } else {
                            valido = false;
                        }
                    } else if (PpActivity.boardCells[0][2].getId() == movingTokenId) {
                        if (PpActivity.boardCells[0][1].getId() == newTokenId) {
                        } else if (PpActivity.boardCells[1][1].getId() == newTokenId) {
                        } else if (PpActivity.boardCells[1][2].getId() == newTokenId) {
                         } else {
                            valido = false;
                        }
                    } else if (PpActivity.boardCells[1][2].getId() == movingTokenId) {
                        if (PpActivity.boardCells[0][2].getId() == newTokenId) {
                        } else if (PpActivity.boardCells[1][1].getId() == newTokenId) {
                        } else if (PpActivity.boardCells[2][2].getId() == newTokenId) {
                         } else {
                            valido = false;
                        }
                    } else if (PpActivity.boardCells[2][2].getId() == movingTokenId) {
                        if (PpActivity.boardCells[1][2].getId() == newTokenId) {
                        } else if (PpActivity.boardCells[1][1].getId() == newTokenId) {
                        } else if (PpActivity.boardCells[2][1].getId() == newTokenId) {
                         } else {
                            valido = false;
                        }
                    }

                    // An invalid board move gets the same toast and leaves both tokens unchanged.
                    if (!valido) {
                        Toast.makeText(activity.getApplicationContext(), R.string.no_valido, Toast.LENGTH_LONG).show();
                        return false;
                    }

                    // The destination takes the side's image and tag, and the source becomes the
                    // neutral image with EMPTY. Tags other than OPPONENT and PLAYER change
                    // nothing.
                    if (currentTurn == CellTag.OPPONENT) {
                        newToken.setImageResource(R.drawable.ic_ficha_azul);
                        newToken.setTag(CellTag.OPPONENT);
                        oldToken.setImageResource(R.drawable.ic_ficha_neutra);
                        oldToken.setTag(CellTag.EMPTY);
                    }
                    if (currentTurn == CellTag.PLAYER) {
                        newToken.setImageResource(R.drawable.ic_ficha_verde);
                        newToken.setTag(CellTag.PLAYER);
                        oldToken.setImageResource(R.drawable.ic_ficha_neutra);
                        oldToken.setTag(CellTag.EMPTY);
                    }
                } else {
                    //Mover una ficha de banca
                    if (currentTurn == CellTag.OPPONENT) {
                        // Reserve placements are applied the same way, with no adjacency check.
                        newToken.setImageResource(R.drawable.ic_ficha_azul);
                        newToken.setTag(CellTag.OPPONENT);
                        oldToken.setImageResource(R.drawable.ic_ficha_neutra);
                        oldToken.setTag(CellTag.EMPTY);
                    }
                    if (currentTurn == CellTag.PLAYER) {
                        newToken.setImageResource(R.drawable.ic_ficha_verde);
                        newToken.setTag(CellTag.PLAYER);
                        oldToken.setImageResource(R.drawable.ic_ficha_neutra);
                        oldToken.setTag(CellTag.EMPTY);
                    }
                }
                oldToken.setVisibility(View.VISIBLE);
                Boolean hayGanador = PpActivity.checkWinner(true, false);
                // This reads the static PpActivity.currentTurn as it stands after checkWinner, not
                // the dragged token's tag. When it is PLAYER and a level is set, the computer
                // replies on its own thread.
                if (!hayGanador && PpActivity.currentTurn == CellTag.PLAYER) {
                    if (PpActivity.aiLevel != 0) {
                        final AiMoveThread mThread = new AiMoveThread(activity);
                        mThread.start();
                    }
                }
                // A reported winner passes control to GameEndRunnable, which runs its own
                // checkWinner call before ending the game.
                if (hayGanador) {
                    activity.runOnUiThread(new GameEndRunnable(activity));
                }
                break;
        }
        return true;
    }
}
