package smart.resortuno;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.server.ServerReplacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The resort's data as a guest reaches it: the front page's weather, the side menu built from the
 * user sync's menu rows (one a module the establishment has enabled), and a module opened from it.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    private AppRun app;

    @BeforeClass
    public static void server() throws Exception {
        ServerReplacement.start(new File(".").getAbsolutePath());
    }

    @AfterClass
    public static void stopServer() {
        ServerReplacement.stop();
    }

    @After
    public void close() {
        if (app != null) {
            app.close();
        }
    }

    @Test
    public void theDrawerListsTheModulesAndOpensOne() throws Exception {
        app = new AppRun();
        Activity menu = app.start();
        assertTrue(AppRun.visibleTexts(menu).toString(), AppRun.visibleTexts(menu).contains("Sunny"));

        // the front page's menu button, the first of its header
        // the front page's menu button: the header's first button, an icon without text
        tap(menuButton(menu.getWindow().getDecorView(), null));
        assertEquals(8, Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState());
        List<String> filas = texts(Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu);
        assertEquals(filas.toString(), 31, filas.size());
        assertTrue(filas.toString(), filas.containsAll(java.util.Arrays.asList("Restaurants", "Rooms", "Tours", "Gallery", "Mobile key", "Sports courts")));

        tap(find(Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu, "Tours"));
        assertEquals(0, Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState());
        assertEquals(7, Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());
        List<String> pantalla = AppRun.visibleTexts(menu);
        assertTrue(pantalla.toString(), pantalla.contains("Old town walk"));
    }

    /** Taps the view, or the nearest parent that takes taps, and lets the app run. */
    private static void tap(View view) throws InterruptedException {
        View v = view;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppRun.run(1000);
    }

    /** The tappable icon (no text in it) on show in the top tenth of the screen, leftmost. */
    private static View menuButton(View v, View best) {
        if (!v.isShown()) {
            return best;
        }
        int[] p = new int[2], q = new int[2];
        v.getLocationOnScreen(p);
        if (v.hasOnClickListeners() && texts(v).isEmpty() && p[1] < v.getRootView().getHeight() / 10) {
            if (best != null) {
                best.getLocationOnScreen(q);
            }
            if (best == null || p[0] < q[0]) {
                best = v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                best = menuButton(((ViewGroup) v).getChildAt(i), best);
            }
        }
        return best;
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
