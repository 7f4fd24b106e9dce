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
import java.util.Arrays;
import java.util.List;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;
import smart.resortuno.newfragments.FragmentGenericDetails;
import smart.resortuno.newfragments.FragmentMapView;
import smart.resortuno.server.ServerReplacement;
import smart.resortuno.template.Fragment_View.FragmentGenericMC;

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

        // the side menu's Spa (one item, its detail at once) -> MAP: the map point of Serenity Spa,
        // not its own position
        tap(menu, "Spa");
        until(() -> shows(menu).contains("Map"));
        tap(menu, "Map");
        List<String> spa = shows(menu);
        assertTrue(spa.toString(), spa.contains("Serenity Spa, garden entrance") && spa.contains("39.5694, 2.6501"));
        assertFalse(spa.toString(), spa.contains("39.5693, 2.65"));
        app.close();
    }

    /**
     * The classic resort (template 7): a module list with its two categories, switching between
     * them, and an item opened from it.
     */
    @Test
    public void classicModuleListByCategory() throws Exception {
        AppRun app = new AppRun();
        app.hotel = "Hotel Plaza Dos";
        MenuManager menu = (MenuManager) app.start();

        // the side menu's Restaurants row opens the restaurants: both categories and both items
        tap(menu, "Restaurants");
        until(() -> shows(menu).contains("Asador Real"));
        assertTrue(String.valueOf(fragment(menu)), fragment(menu) instanceof FragmentGenericMC);
        ListView lista = find(menu, ListView.class);
        assertEquals(2, lista.getAdapter().getCount());
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("Cafés", "Grill rooms", "Café Mayor", "Asador Real")));
        // one category, then the other
        tap(menu, "Grill rooms");
        assertEquals(1, lista.getAdapter().getCount());
        assertTrue(shows(menu).toString(), shows(menu).contains("Asador Real") && !shows(menu).contains("Café Mayor"));
        tap(menu, "Cafés");
        assertEquals(1, lista.getAdapter().getCount());
        assertTrue(shows(menu).toString(), shows(menu).contains("Café Mayor") && !shows(menu).contains("Asador Real"));
        // its item opens its detail
        lista.performItemClick(lista.getChildAt(0), 0, 0);
        until(() -> shows(menu).contains("Breakfast and tapas all day"));
        assertTrue(String.valueOf(fragment(menu)), fragment(menu) instanceof FragmentGenericDetails);
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("Café Mayor", "Breakfast and tapas all day", "+34 910 000 241")));
        app.close();
    }

    /** The lobby (template 5): a row of a module's list opens the item's dialog over the list. */
    @Test
    public void lobbyRowOpensItsDialog() throws Exception {
        AppRun app = new AppRun();
        app.hotel = "Lodge Tres Valles";
        MenuManager menu = (MenuManager) app.start();

        // the lobby's Fondue corner tile opens the restaurants' list; its row, the item's dialog
        tap(menu, "Fondue corner");
        until(() -> fragment(menu) instanceof FragmentGenericMC && shows(menu).contains("Fondue corner"));
        tap(menu, "Fondue corner");
        List<String> dialogo = popupTexts(menu);
        assertTrue(dialogo.toString(), dialogo.containsAll(Arrays.asList("Fondue corner", "Cheese fondue by the fire", "+41 27 000 3401")));
        assertTrue(String.valueOf(fragment(menu)), fragment(menu) instanceof FragmentGenericMC);
        app.close();
    }

    /** The front page opened again and again (back from a list) paints its bubbles with no colour error. */
    @Test
    public void frontPageReopensWithoutColourError() throws Exception {
        Clase_Configuracion.Logger_Visble = true;
        try {
            AppRun app = new AppRun();
            MenuManager menu = (MenuManager) app.start();
            for (int i = 0; i < 3; i++) {
                tap(menu, "Restaurants");
                until(() -> shows(menu).contains("Sakura"));
                menu.onBackPressed();
                until(() -> fragment(menu) instanceof FragmentNewFrontPage && shows(menu).contains("Search"));
                assertTrue(String.valueOf(fragment(menu)), fragment(menu) instanceof FragmentNewFrontPage);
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
