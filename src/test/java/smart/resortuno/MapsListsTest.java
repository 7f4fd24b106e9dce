package smart.resortuno;

import android.content.Intent;
import android.widget.ListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;
import smart.resortuno.newfragments.FragmentMapView;
import smart.resortuno.server.ServerReplacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.resortuno.ScreensTest.*;

/**
 * Item locations on the map, module lists of the templates other than 4 (the parks resort), the
 * lobby's item dialog (the lobby resort) and the front page's icon colour, by taps from the start.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsListsTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerReplacement.start(new File(".").getAbsolutePath());
    }

    @AfterClass
    public static void stopServer() {
        ServerReplacement.stop();
    }

    /** An item with a map point shows the point; an item with only its own position shows that. */
    @Test
    public void itemLocationsOnTheMap() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();

        // Restaurants -> La Terraza (no map point, its own latitude and longitude) -> MAP
        tap(menu, "Restaurants");
        until(() -> shows(menu).contains("Sakura"));
        ListView lista = find(menu, ListView.class);
        lista.performItemClick(lista.getChildAt(0), 0, 0);
        until(() -> shows(menu).contains("Map"));
        tap(menu, "Map");
        assertTrue(String.valueOf(fragment(menu)), fragment(menu) instanceof FragmentMapView);
        List<String> terraza = shows(menu);
        assertTrue(terraza.toString(), terraza.contains("La Terraza") && terraza.contains("39.5699, 2.6505"));
        // its row opens the place in the device's map application
        tap(menu, "39.5699, 2.6505");
        Intent geo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        assertTrue(geo.getDataString(), geo.getDataString().startsWith("geo:39.5699,2.6505?q="));

        // Spa (one item, its detail at once) -> MAP: the map point of Serenity Spa, not its own position
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.SPAS, menu);
        until(() -> shows(menu).contains("Map"));
        tap(menu, "Map");
        List<String> spa = shows(menu);
        assertTrue(spa.toString(), spa.contains("Serenity Spa, garden entrance") && spa.contains("39.5694, 2.6501"));
        assertFalse(spa.toString(), spa.contains("39.5693, 2.65"));
        app.close();
    }

    /** The front page opened again and again paints its bubbles with no colour error. */
    @Test
    public void frontPageReopensWithoutColourError() throws Exception {
        Clase_Configuracion.Logger_Visble = true;
        try {
            AppRun app = new AppRun();
            MenuManager menu = (MenuManager) app.start();
            for (int i = 0; i < 3; i++) {
                tap(menu, "Restaurants");
                Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.FRONT, menu);
                until(() -> fragment(menu) instanceof FragmentNewFrontPage && shows(menu).contains("Search"));
                assertTrue(shows(menu).toString(), shows(menu).contains("Search"));
            }
            for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("NEW_FRONTPAGE")) {
                assertFalse(l.msg, l.msg.contains("Unknown color"));
            }
            app.close();
        } finally {
            Clase_Configuracion.Logger_Visble = false;
        }
    }
}
