package com.syvilix.pub;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/**
 * Esta actividad muestra el menu pricipal del juego y controla el nivel del oponente. 
 * Tambien se reporta la publicidad utilizando el admob de google.
 */

public class MenuActivity extends Activity {
    
    /**
     * Etiqueta del nombre del nivel facil
     */
    CheckedTextView easyNameView;
    
    /**
     * Etiqueta del nombre del nivel normal
     */
    CheckedTextView mediumNameView;
    
    /**
     * Etiqueta del nombre del nivel dificil
     */
    CheckedTextView hardNameView;
    
    /**
     * Etiqueta del nombre del nivel otro
     */
    CheckedTextView otherNameView;
    
    /**
     * Vista que contiene la informacion de publicidad
     */
    AdView adView;
    
    AdRequest adRequest;

    /**
     * Listener para los menus
     */
    private View.OnTouchListener touchListener = new MenuButtonTouchListener(this);

    /**
     * Listener para el menu de otro jugador
     */
    private View.OnTouchListener otherTouchListener = new MenuTouchListener(this);

    /**
     * Guardar en las preferencias el estado inicial de una partida nueva.
     * @param idNivelJuegoOponente
     *            1 para el nivel facil, 2 para el normal, 4 para el dificil
     *            y 0 para otro jugador.
     */
    public void saveGame(int idNivelJuegoOponente) {

        // Each key written below is reset, so the new game does not carry over these values from
        // the previous one stored in this private file.
        SharedPreferences sp = getSharedPreferences("estadoDelJuego",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        //Obtener el quien va a iniciar la partida
        int turnoInicial = chooseStartingTurn();
        
        //Obtener nombre del jugador oponente
        String nombreJugador = easyNameView.getText().toString();

        //Obtener el nombre del juegador 'yo'
        String nombreJugadorYo = getString(R.string.tx_nombre_yo);
        
        //Segun el nivel del juego, pones su nombre
        if (idNivelJuegoOponente == 1) {
            nombreJugador = easyNameView.getText().toString();

        } else if (idNivelJuegoOponente == 2) {
            nombreJugador = mediumNameView.getText().toString();

        } else if (idNivelJuegoOponente == 4) {
            nombreJugador = hardNameView.getText().toString();

        } else if (idNivelJuegoOponente == 0) {
            nombreJugador = otherNameView.getText().toString();
        }
        
        //Registrar los datos de juego
        editor.putInt("turno", turnoInicial);
        // "turno" and "turnoInicial" start with the same value.
        editor.putInt("turnoInicial", turnoInicial);
        editor.putInt("nivelJugadorIA", idNivelJuegoOponente);
        editor.putString("nombreJugadorIA", nombreJugador);
        editor.putString("nombreJugadorYo", nombreJugadorYo);

        // Fichas de jugador.
        editor.putInt("fiv0", com.syvilix.colors.CellTag.PLAYER);
        editor.putInt("fiv1", com.syvilix.colors.CellTag.PLAYER);
        editor.putInt("fiv2", com.syvilix.colors.CellTag.PLAYER);

        // Fichas de la AI
        editor.putInt("fia0", com.syvilix.colors.CellTag.OPPONENT);
        editor.putInt("fia1", com.syvilix.colors.CellTag.OPPONENT);
        editor.putInt("fia2", com.syvilix.colors.CellTag.OPPONENT);

        // El tablero
        editor.putInt("fit00", com.syvilix.colors.CellTag.EMPTY);
        editor.putInt("fit01", com.syvilix.colors.CellTag.EMPTY);
        editor.putInt("fit02", com.syvilix.colors.CellTag.EMPTY);
        editor.putInt("fit10", com.syvilix.colors.CellTag.EMPTY);
        editor.putInt("fit11", com.syvilix.colors.CellTag.EMPTY);
        editor.putInt("fit12", com.syvilix.colors.CellTag.EMPTY);
        editor.putInt("fit20", com.syvilix.colors.CellTag.EMPTY);
        editor.putInt("fit21", com.syvilix.colors.CellTag.EMPTY);
        editor.putInt("fit22", com.syvilix.colors.CellTag.EMPTY);

        // commit() writes synchronously, so a screen opened right after this call reads the new
        // state.
        editor.commit();
    }

    /**
     * Obtener el turno entre el jugador azul o verde segun la opcion elegida,
     * o al azar si no se elige ninguna.
     */
    private int chooseStartingTurn() {
        
        RadioButton eligeAzul = findViewById(R.id.optAzules);
        RadioButton eligeVerde = findViewById(R.id.optVerdes);

        //Segun la opcion seleccionada
        if (eligeAzul.isChecked())
            return com.syvilix.colors.CellTag.OPPONENT;
        else if (eligeVerde.isChecked())
            return com.syvilix.colors.CellTag.PLAYER;

        //Si no se selecciona ninguno
        int valor = new Random().nextInt(8);

        //50% posibilidad que sea oponente
        if (valor < 4) {
            return com.syvilix.colors.CellTag.OPPONENT;
        } else {
            return com.syvilix.colors.CellTag.PLAYER;
        }
    }

    /**
     * Llamada cuando se crea el menu principal
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        
        //Obtener referencias de las componentes del menu
        adView = this.findViewById(R.id.adView3);
        
        //al iniciar AdMod
        new MenuAdThread(this).start();

        // Capas de jugadores
        
        LinearLayout lyFacil = findViewById(R.id.lyFacil);
        LinearLayout lyNormal = findViewById(R.id.lyMedio);
        LinearLayout lyDificil = findViewById(R.id.lyAvanzado);
        LinearLayout lyOtro = findViewById(R.id.lyOtro);

        //Imagenes de los menus
        ImageView imgFacil = findViewById(R.id.imageFacil);
        ImageView imgNormal = findViewById(R.id.imageNormal);
        ImageView imgDificil = findViewById(R.id.imageDificil);
        ImageView imgOtro = findViewById(R.id.imageOtro);

        //Nombres de las componentes
        easyNameView = findViewById(R.id.textViewFacil);
        mediumNameView = findViewById(R.id.textViewNormal);
        hardNameView = findViewById(R.id.textViewDificil);
        otherNameView = findViewById(R.id.textViewOtroJugador);

        //Obtener dimensiones de la ventana para dibujar los botones
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        //Calcular la dimension del icono en base a la dimension menor del dispositivo
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int iconSize = Math.min(width, height);

        //Establecer dimensiones
        iconSize = iconSize / 5;
        // Changing the layout params here takes effect because the first layout pass has not run
        // yet.
        imgFacil.getLayoutParams().height = iconSize;
        imgFacil.getLayoutParams().width = iconSize;

        imgNormal.getLayoutParams().height = iconSize;
        imgNormal.getLayoutParams().width = iconSize;

        imgDificil.getLayoutParams().height = iconSize;
        imgDificil.getLayoutParams().width = iconSize;

        imgOtro.getLayoutParams().height = iconSize;
        imgOtro.getLayoutParams().width = iconSize;

        // The listener numbers follow the level ids that saveGame accepts: 1 easy, 2 normal, 4
        // hard and 0 other player. The other-player row uses its own touch listener.
        lyFacil.setOnTouchListener(touchListener);
        lyFacil.setOnClickListener(new MenuLevel1Listener(this));
        lyNormal.setOnTouchListener(touchListener);
        lyNormal.setOnClickListener(new MenuLevel2Listener(this));
        lyDificil.setOnTouchListener(touchListener);
        lyDificil.setOnClickListener(new MenuLevel4Listener(this));
        lyOtro.setOnTouchListener(otherTouchListener);
        lyOtro.setOnClickListener(new MenuLevel0Listener(this));

    }

    @Override
    public void onDestroy() {

        // Destruir admob.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {

        // pausar anuncios publicitarios.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
    
        super.onResume();

        // Renaudar anuncios
        adView.resume();
    }
}
