/*
 * Runs a three-by-three board game where each side has three token views and every token and cell
 * carries its state as an Integer view tag compared with the CellTag constants. The views, turn,
 * scores and AI level sit in static fields, so the static refreshBoard and checkWinner work
 * without an activity reference. onCreate binds, sizes and wires every view to drag listeners.
 * onStart then reloads the game from shared preferences, and onRestoreInstanceState, which runs
 * after onStart, overrides that with the saved bundle. onStop and onDestroy write the game back to
 * preferences, and resetGame clears the tags and chooses who starts.
 */
package com.syvilix.pub;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvilix.colors.CellTag;

import java.util.Random;

public class PpActivity extends Activity {
	/**
	 * Turn indicators: greenArrow shows aiImage and pulses on the PLAYER turn, and blueArrow
	 * pulses on the OPPONENT turn.
	 */
	static ImageView greenArrow; 
	static ImageView blueArrow; 

	private static TextView myScoreText;
	private static TextView opponentScoreText;
	private static TextView myNameText;
	private static TextView opponentNameText;


	/**
	 * Set in onCreate; the static methods use it as the Context for toasts and animations, so they
	 * must not run before onCreate.
	 */
	static PpActivity instance;

	/**
	 * Whose move it is: PLAYER, OPPONENT, or EMPTY after a line is completed or before any turn is
	 * loaded.
	 */
	static Integer currentTurn = CellTag.EMPTY;
	/**
	 * Side that began the current game; resetGame gives the next game to the other side, and EMPTY
	 * makes it draw at random.
	 */
	static Integer startingTurn = CellTag.EMPTY;


	/**
	 * A token is drawn in its colour while its tag equals its side's value, PLAYER for green and
	 * OPPONENT for blue, and neutral otherwise.
	 */
	static ImageView greenTokens[] = new ImageView[3];
	static ImageView blueTokens[] = new ImageView[3];

	/**
	 * Indexed as filled in onCreate, e.g. boardCells[1][0] is imageView9; checkWinner scans lines
	 * along both indices, so any remapping must keep the grid consistent.
	 */
	static ImageView boardCells[][] = new ImageView[3][3];

	/**
	 * Stored under keys suffixed with aiLevel, so each level keeps its own pair of scores, e.g.
	 * puntosYo2 for level 2.
	 */
	static Integer myScore = 0;
	static Integer opponentScore = 0;

	static String opponentName = "";
	static String myName = "";
	
	public static int resultRequestCode = 1;
	/**
	 * Levels 1 and 2 pick their own portraits; any other value, including 0, uses
	 * personaje_avanzado.
	 */
	public static int aiLevel = 0;
	
	/**
	 * Drawable id shown in greenArrow, derived from aiLevel in onCreate, loadState and loadGame.
	 */
	public static int aiImage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pp);

		instance = this;

		// Every token and board cell can start a drag; the nine frames further down receive the
		// drops.
		greenTokens[0] = findViewById(R.id.imageFacil);
		greenTokens[0].setOnTouchListener(new DragStartListener(this));
		greenTokens[1] = findViewById(R.id.img_ganados_azul);
		greenTokens[1].setOnTouchListener(new DragStartListener(this));
		greenTokens[2] = findViewById(R.id.img_ganados_verde);
		greenTokens[2].setOnTouchListener(new DragStartListener(this));

		blueTokens[0] = findViewById(R.id.imageView5);
		blueTokens[0].setOnTouchListener(new DragStartListener(this));
		blueTokens[1] = findViewById(R.id.imageView6);
		blueTokens[1].setOnTouchListener(new DragStartListener(this));
		blueTokens[2] = findViewById(R.id.imageView7);
		blueTokens[2].setOnTouchListener(new DragStartListener(this));

		boardCells[0][0] = findViewById(R.id.imageView00);
		boardCells[0][0].setOnTouchListener(new DragStartListener(this));
		boardCells[1][0] = findViewById(R.id.imageView9);
		boardCells[1][0].setOnTouchListener(new DragStartListener(this));
		boardCells[2][0] = findViewById(R.id.imageView10);
		boardCells[2][0].setOnTouchListener(new DragStartListener(this));

		boardCells[0][1] = findViewById(R.id.imageView11);
		boardCells[0][1].setOnTouchListener(new DragStartListener(this));
		boardCells[1][1] = findViewById(R.id.imageView12);
		boardCells[1][1].setOnTouchListener(new DragStartListener(this));
		boardCells[2][1] = findViewById(R.id.imageView13);
		boardCells[2][1].setOnTouchListener(new DragStartListener(this));

		boardCells[0][2] = findViewById(R.id.imageView14);
		boardCells[0][2].setOnTouchListener(new DragStartListener(this));
		boardCells[1][2] = findViewById(R.id.imageView15);
		boardCells[1][2].setOnTouchListener(new DragStartListener(this));
		boardCells[2][2] = findViewById(R.id.imageView16);
		boardCells[2][2].setOnTouchListener(new DragStartListener(this));

		greenArrow = findViewById(R.id.img_flecha_verde);
		blueArrow = findViewById(R.id.img_flecha_azul);

		opponentScoreText = findViewById(R.id.textViewPuntosOponente);
		myScoreText = findViewById(R.id.textViewPuntosYo);
		opponentNameText = findViewById(R.id.textViewOponente);
		myNameText = findViewById(R.id.textViewYo);

		findViewById(R.id.frame00).setOnDragListener(new BoardDropListener(this));
		findViewById(R.id.frame10).setOnDragListener(new BoardDropListener(this));
		findViewById(R.id.frame20).setOnDragListener(new BoardDropListener(this));
		findViewById(R.id.frame01).setOnDragListener(new BoardDropListener(this));
		findViewById(R.id.frame11).setOnDragListener(new BoardDropListener(this));
		findViewById(R.id.frame21).setOnDragListener(new BoardDropListener(this));
		findViewById(R.id.frame02).setOnDragListener(new BoardDropListener(this));
		findViewById(R.id.frame12).setOnDragListener(new BoardDropListener(this));
		findViewById(R.id.frame22).setOnDragListener(new BoardDropListener(this));

		
		
		Display display = getWindowManager().getDefaultDisplay();

		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm); 
		int width = dm.widthPixels; 
		int height = dm.heightPixels; 

		// deviceHeight is the shorter side, deviceWidth the longer one
		int deviceWidth, deviceHeight;
		if(height>=width){
			deviceWidth = height;
			deviceHeight = width;
		}
		else {
			deviceWidth = width;
			deviceHeight = height;
		}

		// Taking the shorter side keeps the sizes the same in portrait and landscape; e.g.
		// 1080x1920 gives deviceHeight 1080, gridCellSize 154, framecentralSize 192 and arrowSize
		// 320.
		int gridCellSize = deviceHeight / 7;
		int framecentralSize = gridCellSize + (gridCellSize / 4);
		int arrowSize = deviceWidth / 6;

		findViewById(R.id.frame00).getLayoutParams().height = gridCellSize;
		findViewById(R.id.frame00).getLayoutParams().width = gridCellSize;
		findViewById(R.id.frame01).getLayoutParams().height = gridCellSize;
		findViewById(R.id.frame01).getLayoutParams().width = gridCellSize;
		findViewById(R.id.frame02).getLayoutParams().height = gridCellSize;
		findViewById(R.id.frame02).getLayoutParams().width = gridCellSize;

		findViewById(R.id.frame10).getLayoutParams().height = gridCellSize;
		findViewById(R.id.frame10).getLayoutParams().width = gridCellSize;
		findViewById(R.id.frame11).getLayoutParams().height = gridCellSize;
		findViewById(R.id.frame11).getLayoutParams().width = gridCellSize;
		findViewById(R.id.frame12).getLayoutParams().height = gridCellSize;
		findViewById(R.id.frame12).getLayoutParams().width = gridCellSize;

		findViewById(R.id.frame20).getLayoutParams().height = gridCellSize;
		findViewById(R.id.frame20).getLayoutParams().width = gridCellSize;
		findViewById(R.id.frame21).getLayoutParams().height = gridCellSize;
		findViewById(R.id.frame21).getLayoutParams().width = gridCellSize;
		findViewById(R.id.frame22).getLayoutParams().height = gridCellSize;
		findViewById(R.id.frame22).getLayoutParams().width = gridCellSize;

		// The arena spans five cells, 770 px in the 1080 example.
		findViewById(R.id.img_arena).getLayoutParams().height = gridCellSize * 5;
		findViewById(R.id.img_arena).getLayoutParams().width = gridCellSize * 5;
		
		FrameLayout centralFrame = findViewById(R.id.framecentral);
		// The second child of framecentral gets three cells plus a cell and a quarter, 654 px in
		// the 1080 example; framecentral must have at least two children.
		centralFrame.getChildAt(1).getLayoutParams().height = framecentralSize+(gridCellSize*3);
		centralFrame.getChildAt(1).getLayoutParams().width = framecentralSize+(gridCellSize*3);

		for (int i=0;i<3;i++){
			greenTokens[i].getLayoutParams().height = gridCellSize;
			greenTokens[i].getLayoutParams().width = gridCellSize;

			blueTokens[i].getLayoutParams().height = gridCellSize;
			blueTokens[i].getLayoutParams().width = gridCellSize;

			boardCells[0][i].getLayoutParams().height = gridCellSize;
			boardCells[0][i].getLayoutParams().width = gridCellSize;

			boardCells[1][i].getLayoutParams().height = gridCellSize;
			boardCells[1][i].getLayoutParams().width = gridCellSize;

			boardCells[2][i].getLayoutParams().height = gridCellSize;
			boardCells[2][i].getLayoutParams().width = gridCellSize;
		}

		greenArrow.getLayoutParams().width = arrowSize;
		greenArrow.getLayoutParams().height = arrowSize;

		blueArrow.getLayoutParams().width = arrowSize;
		blueArrow.getLayoutParams().height = arrowSize;

		Bundle extras = getIntent().getExtras();

		if(extras!=null) {
			// When extras exist but lack the key, level 1 is used.
			aiLevel = extras.getInt("nivelJugadorIA", 1);
			SharedPreferences prefs = getSharedPreferences("estadoDelJuego", MODE_PRIVATE);
			SharedPreferences.Editor ed = prefs.edit();

			if(aiLevel==1){
				aiImage = R.drawable.personaje_facil;
			}
			else if(aiLevel==2){
				aiImage = R.drawable.personaje_medio;
			}	
			else if(aiLevel==4){
				aiImage = R.drawable.personaje_avanzado;
			}
			else{
				aiImage = R.drawable.personaje_avanzado;
			}
			PpActivity.greenArrow.setImageResource(aiImage);

			// Committed synchronously because onStart runs next and loadGame reloads aiLevel from
			// these preferences; without this write the intent's level would be replaced by the
			// stored one.
			ed.putInt("nivelJugadorIA", aiLevel);
			ed.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		MenuInflater inflater = getMenuInflater ();
		inflater.inflate (R.menu.pp, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy ();
		saveGame();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items not matched below go to super and return its answer; the About item does too,
		// after starting AboutActivity.
		boolean handled = true; 

		int id = item.getItemId();
		if (id == R.id.action_settings) {
		}
		else if(id == R.id.action_de_nuevo) {
			// New round: board and turn reset, scores kept.
			resetGame();
		}
		else if(id == R.id.action_restart_count){
			// Clearing startingTurn makes resetGame draw the first side at random instead of
			// alternating.
			startingTurn = CellTag.EMPTY;
			myScore = 0;
			opponentScore = 0;
			resetGame();
		}
		else {
			if (id == R.id.action_about){
				final Intent i = new Intent (instance, AboutActivity.class);
				startActivity (i);
			}
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	@Override
	protected void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);
		// Runs after onStart, so the bundle's turn, level, scores and tags replace what loadGame
		// just read from preferences.
		loadState(bundle);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Bundle keys (fv, fa, ft) differ from the preference keys (fiv, fia, fit) used by
		// saveGame, so the two stores are read independently. Every tag must be a non-null Integer
		// here; loadGame sets all fifteen in onStart.
		outState.putInt("turno", currentTurn);
		outState.putInt("nivelJugadorIA", aiLevel);
		outState.putInt("puntosEl"+ String.valueOf(aiLevel), opponentScore);
		outState.putInt("puntosYo"+ String.valueOf(aiLevel), myScore);
		outState. putInt("fv0", (Integer) greenTokens[0].getTag());
		outState.putInt("fv1", (Integer) greenTokens[1].getTag());
		outState.putInt("fv2", (Integer) greenTokens[2].getTag());
		outState.putInt("fa0", (Integer) blueTokens[0].getTag());
		outState.putInt("fa1", (Integer) blueTokens[1].getTag());
		outState.putInt("fa2", (Integer) blueTokens[2].getTag());
		outState.putInt("ft00", (Integer) boardCells[0][0].getTag());
		outState.putInt("ft01", (Integer) boardCells[0][1].getTag());
		outState.putInt("ft02", (Integer) boardCells[0][2].getTag());
		outState.putInt("ft10", (Integer) boardCells[1][0].getTag());
		outState.putInt("ft11", (Integer) boardCells[1][1].getTag());
		outState.putInt("ft12", (Integer) boardCells[1][2].getTag());
		outState.putInt("ft20", (Integer) boardCells[2][0].getTag());
		outState.putInt("ft21", (Integer) boardCells[2][1].getTag());
		outState.putInt("ft22", (Integer) boardCells[2][2].getTag());

	}

	@Override
	protected void onStart() {
		super.onStart();
		loadGame();
		// If the reloaded turn is PLAYER, a new AiMoveThread is started right away.
		if (currentTurn==CellTag.PLAYER){
			(new AiMoveThread(this)).start();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onStart follows onRestart, so a restart reads preferences twice.
		loadGame();
	}

	@Override
	protected void onStop() {
		super.onStop();
		saveGame();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// Blocks the calling thread for one second whatever the result; an interruption ends the
		// wait early and is ignored.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}		
	}

	private void loadState(Bundle savedInstanceState){
		// A null bundle leaves the state loaded by loadGame untouched.
		if (savedInstanceState == null){
			return;
		}
		// Missing int keys read as 0 here, unlike the CellTag defaults in loadGame.
		currentTurn = savedInstanceState.getInt("turno");

		savedInstanceState.getInt("turnoInicial", CellTag.EMPTY);

		aiLevel = savedInstanceState.getInt("nivelJugadorIA", 0);
		
		if(aiLevel==1){
			aiImage = R.drawable.personaje_facil;
		}
		else if(aiLevel==2){
			aiImage = R.drawable.personaje_medio;
		}
		else if(aiLevel==4){
			aiImage = R.drawable.personaje_avanzado;
		}
		else{
			aiImage = R.drawable.personaje_avanzado;
		}
		PpActivity.greenArrow.setImageResource(aiImage);
		
		// Score keys use the restored level, matching how onSaveInstanceState wrote them.
		myScore = savedInstanceState.getInt("puntosYo"+String.valueOf(aiLevel));
		opponentScore = savedInstanceState.getInt("puntosEl"+String.valueOf(aiLevel));

		// Key names are rebuilt from the index, e.g. i=1 reads fv1, fa1, ft01, ft11 and ft21,
		// mirroring the writes in onSaveInstanceState.
		for (Integer i = 0;i<3;i++) {
			String cadena = i.toString();
			Integer greenTag = savedInstanceState.getInt("fv"+cadena);
			greenTokens[i].setTag(greenTag);
			Integer blueTag = savedInstanceState.getInt("fa"+cadena);
			blueTokens[i].setTag(blueTag);

			Integer cell0Tag = savedInstanceState.getInt("ft0"+cadena);
			boardCells[0][i].setTag(cell0Tag);
			Integer cell1Tag = savedInstanceState.getInt("ft1"+cadena);
			boardCells[1][i].setTag(cell1Tag);
			Integer cell2Tag = savedInstanceState.getInt("ft2"+cadena);
			boardCells[2][i].setTag(cell2Tag);
		}

		// Redraw so the images match the restored tags.
		refreshBoard();		
	}

	/**
	 * Writes turn, starting turn, level, level-suffixed scores and all fifteen tags; commit writes
	 * synchronously, so the data is stored before the call returns.
	 */
	private void saveGame(){
		SharedPreferences prefs = getSharedPreferences("estadoDelJuego", MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();

		ed.putInt("turno", currentTurn);
		ed.putInt("turnoInicial",startingTurn);
		ed.putInt("puntosYo"+ String.valueOf(aiLevel),myScore);
		ed.putInt("puntosEl"+ String.valueOf(aiLevel),opponentScore);
		ed.putInt("nivelJugadorIA",aiLevel);

		ed.putInt("fiv0", (Integer)greenTokens[0].getTag());
		ed.putInt("fiv1", (Integer)greenTokens[1].getTag());
		ed.putInt("fiv2", (Integer)greenTokens[2].getTag());
		ed.putInt("fia0", (Integer)blueTokens[0].getTag());
		ed.putInt("fia1", (Integer)blueTokens[1].getTag());
		ed.putInt("fia2", (Integer)blueTokens[2].getTag());
		ed.putInt("fit00",(Integer) boardCells[0][0].getTag());
		ed.putInt("fit01",(Integer) boardCells[0][1].getTag());
		ed.putInt("fit02",(Integer) boardCells[0][2].getTag());
		ed.putInt("fit10",(Integer) boardCells[1][0].getTag());
		ed.putInt("fit11",(Integer) boardCells[1][1].getTag());
		ed.putInt("fit12",(Integer) boardCells[1][2].getTag());
		ed.putInt("fit20",(Integer) boardCells[2][0].getTag());
		ed.putInt("fit21",(Integer) boardCells[2][1].getTag());
		ed.putInt("fit22",(Integer) boardCells[2][2].getTag());

		ed.commit();		
	}

	private void loadGame(){
		SharedPreferences prefs = getSharedPreferences("estadoDelJuego", MODE_PRIVATE);
		// Missing scores read as 0.
		Integer defaultValue = 0;
		currentTurn = prefs.getInt("turno", CellTag.EMPTY);
		startingTurn = prefs.getInt("turnoInicial", CellTag.EMPTY);
		aiLevel = prefs.getInt("nivelJugadorIA", 0);
		
		if(aiLevel==1){
			aiImage = R.drawable.personaje_facil;
		}
		else if(aiLevel==2){
			aiImage = R.drawable.personaje_medio;
		}
		else if(aiLevel==4){
			aiImage = R.drawable.personaje_avanzado;
		}
		else{
			aiImage = R.drawable.personaje_avanzado;
		}
		// Touches views, so loadGame only works after onCreate has bound them.
		PpActivity.greenArrow.setImageResource(aiImage);
		
		myScore = prefs.getInt("puntosYo"+String.valueOf(aiLevel),defaultValue);
		opponentScore = prefs.getInt("puntosEl"+String.valueOf(aiLevel),defaultValue);

		// Names come only from preferences; when a key is absent the current static value is kept.
		opponentName = prefs.getString("nombreJugadorIA", opponentName);
		myName = prefs.getString("nombreJugadorYo", myName);
		myNameText.setText(myName);
		opponentNameText.setText(opponentName);

		// E.g. i=2 reads fiv2, fia2, fit02, fit12 and fit22.
		for (Integer i = 0;i<3;i++) {
			String cadena = i.toString();
			Integer greenTag = prefs.getInt("fiv"+cadena,CellTag.PLAYER);
			greenTokens[i].setTag(greenTag);

			Integer blueTag = prefs.getInt("fia"+cadena,CellTag.OPPONENT);
			blueTokens[i].setTag(blueTag);

			Integer cell0Tag = prefs.getInt("fit0"+cadena,CellTag.EMPTY);
			boardCells[0][i].setTag(cell0Tag);
			Integer cell1Tag = prefs.getInt("fit1"+cadena,CellTag.EMPTY);
			boardCells[1][i].setTag(cell1Tag);
			Integer cell2Tag = prefs.getInt("fit2"+cadena,CellTag.EMPTY);
			boardCells[2][i].setTag(cell2Tag);
		}

		refreshBoard();
	}

	private void resetGame(){

		// Every token goes back to its side's tag and all nine cells to EMPTY before the turn is
		// chosen.
		for (Integer i = 0;i<3;i++) {

			greenTokens[i].setTag(CellTag.PLAYER);
			blueTokens[i].setTag(CellTag.OPPONENT);;
			boardCells[0][i].setTag(CellTag.EMPTY);
			boardCells[1][i].setTag(CellTag.EMPTY);
			boardCells[2][i].setTag(CellTag.EMPTY);
		}

		if (startingTurn==CellTag.EMPTY){
			final Random rn0To8 = new Random();
			// nextInt(8) returns 0 to 7; values 0 to 3 give OPPONENT, so each side starts with
			// probability 1/2.
			if (rn0To8.nextInt(8)<4){
				currentTurn = CellTag.OPPONENT;
			}
			else {
				currentTurn = CellTag.PLAYER;
			}	
		}
		else {
			// Alternate: a game started by OPPONENT is followed by one started by PLAYER, and any
			// other stored value leads to OPPONENT.
			if (startingTurn==CellTag.OPPONENT)
				currentTurn = CellTag.PLAYER;
			else
				currentTurn = CellTag.OPPONENT;
		}
		
		// Recorded so the next reset can alternate.
		startingTurn = currentTurn;
		// When PLAYER moves first, an AiMoveThread is started before the redraw.
		if (currentTurn==CellTag.PLAYER) {
			(new AiMoveThread(this)).start();
		}

		refreshBoard();
	}

	/**
	 * Static, so it can be called without the activity; it needs instance and every tag set. Cells
	 * show blue for OPPONENT, green for PLAYER and neutral for anything else.
	 */
	static void refreshBoard(){
		opponentScoreText.setText(opponentScore.toString());
		myScoreText.setText(myScore.toString());
		for (int i=0;i<3;i++) {
			if (CellTag.PLAYER == (Integer)greenTokens[i].getTag())
				greenTokens[i].setImageResource(R.drawable.ic_ficha_verde);
			else
				greenTokens[i].setImageResource(R.drawable.ic_ficha_neutra);

			if (CellTag.OPPONENT == (Integer)blueTokens[i].getTag())
				blueTokens[i].setImageResource(R.drawable.ic_ficha_azul);
			else
				blueTokens[i].setImageResource(R.drawable.ic_ficha_neutra);

			for (int j=0;j<3;j++){
				if (CellTag.OPPONENT == (Integer)boardCells[i][j].getTag())
					boardCells[i][j].setImageResource(R.drawable.ic_ficha_azul);
				else if (CellTag.PLAYER == (Integer)boardCells[i][j].getTag())
					boardCells[i][j].setImageResource(R.drawable.ic_ficha_verde);
				else 
					boardCells[i][j].setImageResource(R.drawable.ic_ficha_neutra);
			}
		}

		// A fresh pulsar animation per call: the side to move pulses and the other arrow's
		// animation is cleared, while any other turn value clears both.
		final Animation anim = AnimationUtils.loadAnimation(instance,R.anim.pulsar );
		anim.reset();			

		if (currentTurn==CellTag.PLAYER) {
			PpActivity.greenArrow.setImageResource(aiImage);
			PpActivity.greenArrow.startAnimation(anim);
			blueArrow.clearAnimation();
		}
		else if (currentTurn==CellTag.OPPONENT) {
			PpActivity.greenArrow.setImageResource(aiImage);
			PpActivity.greenArrow.clearAnimation();
			blueArrow.setImageResource(R.drawable.personaje_yo);
			blueArrow.startAnimation(anim);
		}
		else{
			PpActivity.greenArrow.setImageResource(aiImage);
			PpActivity.greenArrow.clearAnimation();
			blueArrow.clearAnimation();
		}
	}

	/**
	 * Looks for three equal non-EMPTY cells along either index or a diagonal and stops at the
	 * first found, so at most one score changes per call. A line of OPPONENT cells shows
	 * ganan_las_azules and, with addToScore, increments myScore; any other line shows
	 * ganan_las_verdes and increments opponentScore. On a win currentTurn becomes EMPTY.
	 */
	public static boolean checkWinner(boolean changeTurn, boolean addToScore){
		Integer win=R.string.ganan_las_verdes;
		boolean success = false;
		// Second index fixed, first index 0 to 2, e.g. i=1 checks [0][1], [1][1], [2][1]. Casting
		// the left side to int makes each == a numeric comparison rather than a reference check.
		for (int i = 0;!success && i<3;i++){
			if (((int)(Integer)boardCells[0][i].getTag()!= CellTag.EMPTY)
					&& ((int)(Integer)boardCells[0][i].getTag()== (Integer)boardCells[1][i].getTag())
					&& ((int)(Integer)boardCells[0][i].getTag()== (Integer)boardCells[2][i].getTag())){
				if ((int)(Integer) boardCells[0][i].getTag()==CellTag.OPPONENT){
					win=R.string.ganan_las_azules;
					if (addToScore){
						myScore++;		
					}
				}
				else {
					win=R.string.ganan_las_verdes;
					if (addToScore){
						opponentScore++;		
					}
				}
				success = true;
			}
		}

		// First index fixed, second index 0 to 2; skipped once a line was found.
		for (int i = 0;!success && i<3;i++){
			if (((int)(Integer)boardCells[i][0].getTag()!= CellTag.EMPTY)
					&& ((int)(Integer)boardCells[i][0].getTag()== (Integer)boardCells[i][1].getTag())
					&& ((int)(Integer)boardCells[i][0].getTag()== (Integer)boardCells[i][2].getTag())){
				if ((int)(Integer) boardCells[i][0].getTag()==CellTag.OPPONENT){
					win=R.string.ganan_las_azules;
					if (addToScore){
						myScore++;		
					}
				}
				else {
					win=R.string.ganan_las_verdes;
					if (addToScore){
						opponentScore++;		
					}
				}
				success = true;
			}
		}

		// Main diagonal [0][0], [1][1], [2][2].
		if (!success && ((int)(Integer)boardCells[0][0].getTag()!= CellTag.EMPTY)
				&& ((int)(Integer)boardCells[0][0].getTag()== (Integer)boardCells[1][1].getTag())
				&& ((int)(Integer)boardCells[0][0].getTag()== (Integer)boardCells[2][2].getTag())){
			if ((int)(Integer) boardCells[0][0].getTag()==CellTag.OPPONENT){
				win=R.string.ganan_las_azules;
				if (addToScore){
					myScore++;
				}
			}
			else {
				win=R.string.ganan_las_verdes;
				if (addToScore){
					opponentScore++;
				}
			}
			success = true;
		}

		// Anti-diagonal [2][0], [1][1], [0][2].
		if (!success && ((int)(Integer)boardCells[2][0].getTag()!= CellTag.EMPTY)
				&& ((int)(Integer)boardCells[2][0].getTag()== (Integer)boardCells[1][1].getTag())
				&& ((int)(Integer)boardCells[2][0].getTag()== (Integer)boardCells[0][2].getTag())){
			if ((int)(Integer) boardCells[2][0].getTag()==CellTag.OPPONENT){
				win=R.string.ganan_las_azules;
				if (addToScore){
					myScore++;		
				}
			}
			else {
				win=R.string.ganan_las_verdes;
				if (addToScore){
					opponentScore++;			
				}
			}
			success = true;
		}

		// A win clears the turn so neither arrow pulses; the toast uses instance as its Context.
		if (success){
			Toast.makeText(instance, win, Toast.LENGTH_SHORT).show();
			currentTurn=CellTag.EMPTY;
		}
		else {
			// Swaps only when changeTurn is set: PLAYER goes to OPPONENT, and OPPONENT or EMPTY
			// goes to PLAYER.
			if (currentTurn==CellTag.PLAYER && changeTurn)
				currentTurn=CellTag.OPPONENT;
			else if (changeTurn)
				currentTurn=CellTag.PLAYER;
		}

		// Labels are refreshed even when addToScore is false.
		opponentScoreText.setText(opponentScore.toString());
		myScoreText.setText(myScore.toString());

		final Animation anim = AnimationUtils.loadAnimation(instance,R.anim.pulsar );
		anim.reset();
		// Stops any animation on the green tokens before the arrows are updated.
		greenTokens[0].clearAnimation();
		greenTokens[1].clearAnimation();
		greenTokens[2].clearAnimation();

		// Same arrow logic as refreshBoard, except that blueArrow shows flecha_azul here rather
		// than personaje_yo.
		if (currentTurn==CellTag.PLAYER) {
			PpActivity.greenArrow.setImageResource(aiImage);
			PpActivity.greenArrow.startAnimation(anim);
			blueArrow.clearAnimation();
		}
		else if (currentTurn==CellTag.OPPONENT) {
			PpActivity.greenArrow.setImageResource(aiImage);
			PpActivity.greenArrow.clearAnimation();
			blueArrow.setImageResource(R.drawable.flecha_azul);
			blueArrow.startAnimation(anim);
		}
		else {
			PpActivity.greenArrow.setImageResource(aiImage);
			PpActivity.greenArrow.clearAnimation();
			blueArrow.clearAnimation();
		}

		// true when a completed line was found.
		return success;
	}
}
