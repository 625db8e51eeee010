/*
 * Drives the start screen through Robolectric. The app's launcher activity is resolved from the
 * package manager and must be MenuActivity, and then its four level rows, its start-side radio
 * buttons and its banner are checked. The second test clicks rows one after another and reads back
 * what each click writes to the "estadoDelJuego" preferences: level, opponent name, turn, an
 * emptied board and a full green reserve. The last started intent is then opened as PpActivity to
 * see the stored game on screen.
 */
package com.syvilix.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.syvilix.colors.CellTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * The rows are easy, normal and hard, then the two-person row last, in the same order as the
     * names checked below.
     */
    private static final int[] ROWS = {R.id.lyFacil, R.id.lyMedio, R.id.lyAvanzado, R.id.lyOtro};

    private static MenuActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast fails unless the launcher is MenuActivity, and setup() takes it from create to
        // a resumed, visible state.
        return (MenuActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    private static int background(View view) {
        // Gives the drawable resource the view's background was made from, as Robolectric records
        // it.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static void touch(View view, int action) {
        // A down and an up event at (0,0) are enough to show and clear the pressed look.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void launcherShowsFourLevelRowsWhoStartsAndTheBannerAndGreysAPressedRow() throws Exception {
        MenuActivity menu = launch();

        String[] names = {"Fácil", "Normal", "Difícil", "Otro jugador"};
        for (int i = 0; i < ROWS.length; i++) {
            ViewGroup row = (ViewGroup) menu.findViewById(ROWS[i]);
            assertNotNull(((ImageView) row.getChildAt(0)).getDrawable());
            assertEquals(names[i], ((CheckedTextView) row.getChildAt(1)).getText().toString());

            touch(row, MotionEvent.ACTION_DOWN);
            // A pressed row turns grey and gets its own background back on release:
            // fondo_fichas_01 for the three level rows and fondo_fichas_02 for the two-person row.
            assertEquals(R.drawable.fondo_fichas_gris, background(row));
            touch(row, MotionEvent.ACTION_UP);
            assertEquals(i < 3 ? R.drawable.fondo_fichas_01 : R.drawable.fondo_fichas_02, background(row));
        }
        // Neither side is chosen at launch.
        assertFalse(((RadioButton) menu.findViewById(R.id.optAzules)).isChecked());
        assertFalse(((RadioButton) menu.findViewById(R.id.optVerdes)).isChecked());
        assertTrue(menu.findViewById(R.id.adView3) instanceof AdView);
    }

    @Test
    public void choosingARowStoresAFreshGameOfThatLevelAndOpensIt() throws Exception {
        MenuActivity menu = launch();
        SharedPreferences prefs = menu.getSharedPreferences("estadoDelJuego", 0);
        // These are stale values, a blue centre cell and an empty green slot 0, so the checks
        // below prove that each click rewrites them.
        prefs.edit().putInt("fit11", CellTag.OPPONENT).putInt("fiv0", CellTag.EMPTY).commit();

        // row, radio button checked before the click (0: none), level, name, first move (0: either)
        Object[][] choices = {
                {R.id.lyOtro, 0, 0, "Otro jugador", 0},
                {R.id.lyAvanzado, R.id.optVerdes, 4, "Difícil", CellTag.PLAYER},
                {R.id.lyMedio, R.id.optAzules, 2, "Normal", CellTag.OPPONENT}};
        for (Object[] choice : choices) {
            // With no side chosen, the first turn may go to either side.
            if ((Integer) choice[1] != 0) {
                ((RadioButton) menu.findViewById((Integer) choice[1])).setChecked(true);
            }
            menu.findViewById((Integer) choice[0]).performClick();

            assertEquals(choice[2], prefs.getInt("nivelJugadorIA", -1));
            assertEquals(choice[3], prefs.getString("nombreJugadorIA", null));
            assertEquals("Yo", prefs.getString("nombreJugadorYo", null));
            // optVerdes gives green (PLAYER) the first turn and optAzules gives it to blue
            // (OPPONENT). In a fresh game, turnoInicial equals turno.
            int turn = prefs.getInt("turno", -1);
            assertTrue((Integer) choice[4] == 0 ? turn == CellTag.OPPONENT || turn == CellTag.PLAYER
                    : turn == (Integer) choice[4]);
            assertEquals(turn, prefs.getInt("turnoInicial", -1));
            assertEquals((int) CellTag.EMPTY, prefs.getInt("fit11", -1));
            assertEquals((int) CellTag.PLAYER, prefs.getInt("fiv0", -1));
        }

        // Robolectric hands back the most recently started intent, which comes from the Normal row
        // clicked last.
        Intent game = shadowOf(menu).getNextStartedActivity();
        assertEquals(PpActivity.class.getName(), game.getComponent().getClassName());
        PpActivity pp = Robolectric.buildActivity(PpActivity.class, game).setup().get();
        assertEquals("Normal", ((TextView) pp.findViewById(R.id.textViewOponente)).getText().toString());
        assertEquals("Yo", ((TextView) pp.findViewById(R.id.textViewYo)).getText().toString());
        // Level 2 shows the personaje_medio figure on the green arrow, which is a static field of
        // PpActivity.
        assertEquals(R.drawable.personaje_medio,
                shadowOf(PpActivity.greenArrow.getDrawable()).getCreatedFromResId());
    }
}
