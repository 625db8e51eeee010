/*
 * Shows the about screen and passes this activity to its exit button's listener.
 */
package com.syvilix.pub;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Found only after setContentView inflates the layout; before it, this lookup returns
        // null.
        ImageButton btSalir = findViewById(R.id.btSalir);

        // Listener del boton salir
        btSalir.setOnClickListener(new AboutCloseListener(this));
    }
}
