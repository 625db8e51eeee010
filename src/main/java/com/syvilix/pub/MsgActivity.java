package com.syvilix.pub;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Processa la ventana cuando se termina el juego. Esto muestra estadisticas de combates ganados
 * por parte del jugador.
 */
public class MsgActivity extends Activity {
    
    /**
     * Quien inicia el primer juego en esta pantala.
     */
    static Integer initialTurn = com.syvilix.colors.CellTag.EMPTY;
    
    /**
     * Imagen del nivel del oponente.
     */
    private static Integer opponentLevelImage = 0;
    
    /**
     * Muestra el nombre del jugador 
     */
    private TextView playerNameView;
    
    /**
     * Muestra el nombre del oponente.
     */
    private TextView opponentNameView;
    
    /**
     * Vista de los anuncios.
     */
    AdView adView;
    
    AdRequest adRequest;
     
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        
        //Se iniciar los anuncios
        adView = this.findViewById(R.id.adView2);
        
        // The ad thread is started only after adView is assigned.
        new MsgAdThread(this).start();
        
        //Obtener referencias a los componentes de la vista
        Bundle parametro = getIntent().getExtras();
        TextView textViewGanadosAzul = findViewById(R.id.textView_ganados_azul);
        
        //Obtener el numero de victorias del jugador azul
        Integer puntosAzul = parametro.getInt("puntosAzules", 0);
       
        textViewGanadosAzul.setText(puntosAzul.toString());
        
        //Pintar puntos obtenidos del jugador verde
        Integer puntosVerde = parametro.getInt("puntosVerdes", 0);
        TextView textViewGanadosVerde = findViewById(R.id.textViewPuntosYo);
        textViewGanadosVerde.setText(puntosVerde.toString());
        
        //Obtener los nombres de los jugadores
        playerNameView = findViewById(R.id.textViewNombreYoMsg);
        opponentNameView = findViewById(R.id.textViewNombreOponenteMsg);
        String playerName = parametro.getString("nbYo", "Yo");
        // When no names are passed, the defaults are "Yo" and "El".
        String opponentName = parametro.getString("nbOponente", "El");
        
        //Asignar los nombres de los jugadores en la pantalla
        playerNameView.setText(playerName);
        opponentNameView.setText(opponentName);
        
        //Id del nivel de la IA para cargar la imagen apropiada.
        opponentLevelImage = parametro.getInt("idNivelOponente", R.drawable.personaje_avanzado);
        initialTurn = parametro.getInt("turnoInicial", com.syvilix.colors.CellTag.EMPTY);
        
        //Imagen del nivel del oponente
        ImageView imgGanadosVerde = findViewById(R.id.img_ganados_verde);
        imgGanadosVerde.setImageResource(opponentLevelImage);

        //Listener para salir
        ImageButton btSalir = findViewById(R.id.btSalir);
      
        //Tamaño del dispositivo
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        
        //Tamaño de la pantalla
        int h = metrics.heightPixels;
    
        // Sizes come from the height only. Images, the exit button and the name frame widths use
        // h/5, and the result frames use h/6. For example, 1920 px gives 384 and 320 px.
        int imageSize = (h / 5);
        int resultFrameSize = (h / 6);
        
        findViewById(R.id.img_ganados_azul).getLayoutParams().height = imageSize;
        findViewById(R.id.img_ganados_azul).getLayoutParams().width = imageSize;
        
        findViewById(R.id.img_ganados_verde).getLayoutParams().height = imageSize;
        findViewById(R.id.img_ganados_verde).getLayoutParams().width = imageSize;
        
        findViewById(R.id.frame_txt_yo).getLayoutParams().width = imageSize;
        findViewById(R.id.frame_txt_oponente).getLayoutParams().width = imageSize;
        
        findViewById(R.id.frameLayoutResultadoYo).getLayoutParams().height = resultFrameSize;
        findViewById(R.id.frameLayoutResultadoYo).getLayoutParams().width = resultFrameSize;
        
        findViewById(R.id.frameLayoutResultadoEl).getLayoutParams().height = resultFrameSize;
        findViewById(R.id.frameLayoutResultadoEl).getLayoutParams().width = resultFrameSize;
        
        btSalir.getLayoutParams().height = imageSize;
        btSalir.getLayoutParams().width = imageSize;
        
        
        btSalir.setOnClickListener(new MsgExitListener(this));
    }
    
   
    @Override
    public void onDestroy() {
        
        //Destruir admob.
        adView.destroy();
        super.onDestroy();
    }
    
    @Override
    public void onPause() {
        
        //pausar addmo
        adView.pause();
        super.onPause();
    }
    
    @Override
    public void onResume() {
       
        super.onResume();
        
        //Ahora si se permiten los anuncios.
        adView.resume();
    }
}
