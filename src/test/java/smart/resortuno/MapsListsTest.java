package smart.resortuno;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;
import smart.resortuno.newfragments.FragmentFrontPage;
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
 * Item locations on the map, module lists of the templates other than 4 (the parks resort), its
 * rows, shows today and park show times, the classic front page of template 4 (Hostal Cuatro), the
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

        // Restaurants -> its child La Terraza (no map point, its own latitude and longitude) -> MAP
        tap(menu, "Restaurants");
        tap(menu, "La Terraza");
        until(() -> shows(menu).contains("Map"));
        tap(menu, "Map");
        // The map screen fills in after it opens, so the wait covers both the fragment type and
        // the coordinates text.
        until(() -> fragment(menu) instanceof FragmentMapView && shows(menu).contains("39.5699, 2.6505"));
        assertTrue(String.valueOf(fragment(menu)), fragment(menu) instanceof FragmentMapView);
        List<String> terraza = shows(menu);
        assertTrue(terraza.toString(), terraza.contains("La Terraza") && terraza.contains("39.5699, 2.6505"));
        // its row opens the place in the device's map application
        tap(menu, "39.5699, 2.6505");
        // peek waits for the map intent without using it up; getNext then takes it off the queue.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent geo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // The geo URI carries La Terraza's own latitude and longitude, because it has no map
        // point.
        assertTrue(geo.getDataString(), geo.getDataString().startsWith("geo:39.5699,2.6505?q="));

        // the side menu's Spa (one item, its detail at once) -> MAP: the map point of Serenity Spa,
        // not its own position
        tap(menu, "Spa");
        until(() -> shows(menu).contains("Map"));
        tap(menu, "Map");
        until(() -> shows(menu).contains("Serenity Spa, garden entrance") && shows(menu).contains("39.5694, 2.6501"));
        List<String> spa = shows(menu);
        assertTrue(spa.toString(), spa.contains("Serenity Spa, garden entrance") && spa.contains("39.5694, 2.6501"));
        // This is Serenity Spa's own position. It must not show, because the map point takes its
        // place.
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
        MenuManager menu = plaza(app);

        // the side menu's Restaurants row opens the restaurants: both categories and both items
        tap(menu, "Restaurants");
        until(() -> shows(menu).containsAll(Arrays.asList("Cafés", "Grill rooms", "Café Mayor", "Asador Real")));
        assertTrue(String.valueOf(fragment(menu)), fragment(menu) instanceof FragmentGenericMC);
        // The same ListView is kept across the category switches, so the counts below show that
        // its adapter was refilled, not that a new list was built.
        ListView lista = find(menu, ListView.class);
        // Two rows, one per item, while both categories are shown.
        assertEquals(2, lista.getAdapter().getCount());
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("Cafés", "Grill rooms", "Café Mayor", "Asador Real")));
        // one category, then the other
        tap(menu, "Grill rooms");
        until(() -> shows(menu).contains("Asador Real") && !shows(menu).contains("Café Mayor"));
        assertEquals(1, lista.getAdapter().getCount());
        assertTrue(shows(menu).toString(), shows(menu).contains("Asador Real") && !shows(menu).contains("Café Mayor"));
        tap(menu, "Cafés");
        until(() -> shows(menu).contains("Café Mayor") && !shows(menu).contains("Asador Real"));
        assertEquals(1, lista.getAdapter().getCount());
        assertTrue(shows(menu).toString(), shows(menu).contains("Café Mayor") && !shows(menu).contains("Asador Real"));
        // its item opens its detail
        lista.performItemClick(lista.getChildAt(0), 0, 0);
        until(() -> shows(menu).containsAll(Arrays.asList("Café Mayor", "Breakfast and tapas all day", "+34 910 000 241")));
        assertTrue(String.valueOf(fragment(menu)), fragment(menu) instanceof FragmentGenericDetails);
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("Café Mayor", "Breakfast and tapas all day", "+34 910 000 241")));
        app.close();
    }

    /**
     * The classic hotel offers only screens its template builds: each row of its side menu and
     * each row of its front page opens a screen that shows something of its own.
     */
    @Test
    public void classicHotelRowsEachOpenTheirScreen() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = plaza(app);
        menuRowsOpenTheirScreens(menu, 6);
        // Each tap leaves the front page, so it is opened again on every round.
        for (int i = 0; i < 3; i++) {
            Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.FRONT, menu);
            until(() -> rowPictures(menu).size() == 3);
            // The row pictures are looked up again after each wait because the front page's views
            // are rebuilt. The name is taken before the click for the failure message.
            String nombre = String.valueOf(rowPictures(menu).get(i));
            rowPictures(menu).get(i).performClick();
            until(() -> ownContent(menu));
            assertTrue(nombre + " " + fragment(menu), ownContent(menu));
        }
        app.close();
    }

    /**
     * The classic front page of template 4 (Hostal Cuatro, frontpage style 1): its rows, the
     * what-to-do-now bar's bookable plans and the weather each open their screen, as does each
     * row of its side menu. The Patio dining room's Book opens its booking form, for a visitor on
     * the next four days as on Resort Uno; its guest Lucas Moreno, logged in from the personal
     * space, books a table there, which the server keeps on his stay and his schedule shows.
     */
    @Test
    public void classicFrontPageOfTemplateFourOpensItsScreens() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = hostalCuatro(app);
        until(() -> rowPictures(menu).size() == 2
                && shows(menu).containsAll(Arrays.asList("Book now", "What to do now", "Sunny", "Patio dining room", "Albaicín walk")));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("Book now", "What to do now", "Sunny", "Patio dining room", "Albaicín walk")));
        patio(menu);
        tap(menu, "Book");
        // The booking form offers a visitor four days starting today, so the fourth is today plus
        // 3. If today were Mon 1, the label would be "Thu, 4".
        String cuartoDia = AppRun.label(LocalDate.now().plusDays(3), "EEE, d");
        until(() -> shows(menu).containsAll(Arrays.asList("Date", cuartoDia)));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("Patio dining room", "Date", cuartoDia)));
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.FRONT, menu);
        until(() -> rowPictures(menu).size() == 2);
        rowPictures(menu).get(1).performClick();
        until(() -> shows(menu).contains("Two hours up to the San Nicolás viewpoint"));
        // the bar's bookable plans: the dining room; the weather: today's
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.FRONT, menu);
        tap(menu, "Book now");
        until(() -> shows(menu).contains("Patio dining room"));
        // Book now leads to the what-to-do-now screen, which lists the bookable plans.
        assertEquals(ManagerInterno.WHAT_TO_DO_NOW, ManagerInterno.getCurrentView());
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.FRONT, menu);
        tap(menu, "Sunny");
        until(() -> shows(menu).contains("14 ºC / 57 ºF"));
        assertTrue(shows(menu).toString(), shows(menu).contains("14 ºC / 57 ºF"));
        menuRowsOpenTheirScreens(menu, 3);

        // Room 4 with its password, so the booking that follows is made as the guest.
        personalSpaceLogin(menu, "4", "rio4");
        until(() -> MenuManager.user_info.checkUserIsClientInComplex(menu));
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.FRONT, menu);
        patio(menu);
        tap(menu, "Book");
        tap(menu, AppRun.day("2026-12-15", "EEE, d"));
        tap(menu, "3");
        tap(menu, "20:00");
        find(menu, EditText.class).setText("By the fountain");
        // "Book" shows more than once on this screen. The form's own button is the last one.
        BookingsTest.tapLast(menu, "Book");
        until(() -> shows(menu).contains("Booking confirmed"));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("Patio dining room", "3 pax", "By the fountain")));
        // The server saves the booking after the confirmation shows, so the test waits for it
        // before reading it.
        until(() -> !BookingsTest.booking(4401, ServerReplacement.moved("2026-12-15")).isMissingNode());
        JsonNode mesa = BookingsTest.booking(4401, ServerReplacement.moved("2026-12-15"));
        // Turn, pax and comment are joined in one string so that a failure shows all three.
        assertEquals("44011 3 By the fountain", mesa.path("turn").asInt() + " " + mesa.path("totalPax").asInt() + " " + mesa.path("comment").asText());
        // The personal space lists the guest's schedule, where the new booking must appear.
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.USER_N, menu);
        until(() -> shows(menu).containsAll(Arrays.asList(AppRun.day("2026-12-15", "EEE d"), "Patio dining room", "20:00, 3 pax")));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList(AppRun.day("2026-12-15", "EEE d"), "Patio dining room", "20:00, 3 pax")));
        app.close();
    }

    /** The classic hotel's "Shows today" front-page row: today's date and its shows' sessions in order. */
    @Test
    public void classicShowsToday() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = plaza(app);
        // Plaza Dos's front page has three rows. The first is "Shows today".
        until(() -> rowPictures(menu).size() == 3);
        rowPictures(menu).get(0).performClick();
        until(() -> shows(menu).contains("Jazz in the cellar"));
        List<String> sesiones = shows(menu);
        String hoy = AppRun.label(LocalDate.now(), "dd/MM/yyyy");
        // Tomorrow's session must be left out of today's list, and the sessions must appear in
        // time order.
        assertTrue(sesiones.toString(), sesiones.containsAll(Arrays.asList(hoy, "20:00", "Zarzuela evening", "22:30", "Jazz in the cellar"))
                && sesiones.indexOf("Zarzuela evening") < sesiones.indexOf("Jazz in the cellar"));
        // its session of tomorrow is not today's
        assertEquals(sesiones.toString(), 1, Collections.frequency(sesiones, "Zarzuela evening"));
        app.close();
    }

    /** A park show of the classic hotel: its detail's timetable button lists its times in the day's order. */
    @Test
    public void classicParkShowTimes() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = plaza(app);
        // the side menu's Park shows: its one show's detail at once
        tap(menu, "Park shows");
        until(() -> shows(menu).contains("Classic puppets in the lounge"));
        // the timetable, the last of the detail's buttons (each keeps its picture's id as its tag)
        View horario = null;
        // There is no break, so the last clickable view with an Integer tag is kept, which is the
        // timetable button.
        for (View v : views(fragment(menu).getView())) {
            if (v.hasOnClickListeners() && v.getTag() instanceof Integer) {
                horario = v;
            }
        }
        horario.performClick();
        until(() -> shows(menu).contains("18:00 - 18:45"));
        List<String> turnos = shows(menu);
        // The index is checked against 0 first, because a missing text gives -1 and would pass the
        // order check.
        assertTrue(turnos.toString(), turnos.indexOf("11:00 - 11:45") >= 0 && turnos.indexOf("11:00 - 11:45") < turnos.indexOf("18:00 - 18:45"));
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
        until(() -> popupTexts(menu).containsAll(Arrays.asList("Fondue corner", "Cheese fondue by the fire", "+41 27 000 3401")));
        List<String> dialogo = popupTexts(menu);
        assertTrue(dialogo.toString(), dialogo.containsAll(Arrays.asList("Fondue corner", "Cheese fondue by the fire", "+41 27 000 3401")));
        // The dialog opens over the list, so the list fragment is still the one on show.
        assertTrue(String.valueOf(fragment(menu)), fragment(menu) instanceof FragmentGenericMC);
        app.close();
    }

    /** Starts the app from its icon and picks the classic hotel. */
    private static MenuManager plaza(AppRun app) throws Exception {
        app.hotel = "Hotel Plaza Dos";
        return (MenuManager) app.start();
    }

    /** Starts the app from its icon and picks Hostal Cuatro, the selector's last card (the list scrolled to it). */
    static MenuManager hostalCuatro(AppRun app) throws Exception {
        // With no hotel set, start stops at the hotel selector.
        app.hotel = null;
        Login login = (Login) app.start();
        RecyclerView hoteles = find(login, RecyclerView.class);
        // The selector holds four hotels. The last one, Hostal Cuatro, has to be scrolled into
        // place before follow can tap it.
        until(() -> hoteles.getAdapter() != null && hoteles.getAdapter().getItemCount() == 4);
        hoteles.scrollToPosition(3);
        app.hotel = "Hostal Cuatro";
        // follow goes on from the selector with the hotel set above.
        return (MenuManager) app.follow();
    }

    /** From Hostal Cuatro's front page, its first row: the restaurants' list, whose first item opens the Patio dining room's detail. */
    private static void patio(MenuManager menu) throws Exception {
        until(() -> rowPictures(menu).size() == 2);
        rowPictures(menu).get(0).performClick();
        until(() -> shows(menu).contains("Tea room"));
        assertTrue(String.valueOf(fragment(menu)), fragment(menu) instanceof FragmentGenericMC);
        ListView lista = find(menu, ListView.class);
        lista.performItemClick(lista.getChildAt(0), 0, 0);
        until(() -> shows(menu).contains("Andalusian dinners under the orange trees"));
        assertTrue(String.valueOf(fragment(menu)), fragment(menu) instanceof FragmentGenericDetails);
    }

    /** The guest of the room logs in from the personal space, which the side menu's header opens (the classic front pages). */
    static void personalSpaceLogin(MenuManager menu, String room, String password) throws Exception {
        // This opens the side menu. The wait gives it time to open before its header picture is
        // tapped.
        Gestion_Nav_Bar.Button_Left.performClick();
        AppRun.run(1000);
        Clase_Gestion_Menu_Lateral.getImagenUser().performClick();
        until(() -> ManagerInterno.getCurrentView() == ManagerInterno.USER_N);
        tap(menu, "Enter");
        ScreensTest.enter(menu, room, password);
    }

    /** The side menu has the rows, and each opens a screen that shows something of its own. */
    private static void menuRowsOpenTheirScreens(MenuManager menu, int rows) throws Exception {
        List<TextView> filas = new ArrayList<TextView>();
        for (View v : views(Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu)) {
            if (v instanceof TextView) {
                filas.add((TextView) v);
            }
        }
        // The row count is exact, so an extra or missing row fails here before any tap.
        assertEquals(rows, filas.size());
        for (TextView fila : filas) {
            String nombre = fila.getText().toString();
            fila.performClick();
            until(() -> ownContent(menu));
            assertTrue(nombre + " " + fragment(menu), ownContent(menu));
        }
    }

    /** The pictures of the classic front page's rows, top to bottom: each takes its row's tap. */
    private static List<View> rowPictures(MenuManager menu) {
        List<View> fotos = new ArrayList<View>();
        if (fragment(menu) instanceof FragmentFrontPage && fragment(menu).getView() != null) {
            for (View v : views(fragment(menu).getView())) {
                if (v instanceof ImageView && v.hasOnClickListeners()) {
                    fotos.add(v);
                }
            }
        }
        return fotos;
    }

    /** Whether the screen on show holds something of its own: a text, a web page or a filled list or grid. */
    private static boolean ownContent(MenuManager menu) {
        // The front page itself does not count as a row's screen. The null checks cover the moment
        // while one fragment replaces another.
        if (fragment(menu) instanceof FragmentFrontPage || fragment(menu) == null || fragment(menu).getView() == null) {
            return false;
        }
        for (View v : views(fragment(menu).getView())) {
            // Empty TextViews and empty lists do not count, so a screen that has opened but not
            // filled in yet keeps the wait going.
            if ((v instanceof TextView && ((TextView) v).getText().length() > 0) || v instanceof WebView
                    || (v instanceof AdapterView && ((AdapterView<?>) v).getCount() > 0)) {
                return true;
            }
        }
        return false;
    }

    /** The front page opened again and again (back from the spa) paints its bubbles with no colour error. */
    @Test
    public void frontPageReopensWithoutColourError() throws Exception {
        // The logger is turned on so that the NEW_FRONTPAGE messages reach ShadowLog. The static
        // flag is reset in finally so other tests are not affected.
        Clase_Configuracion.Logger_Visble = true;
        try {
            AppRun app = new AppRun();
            MenuManager menu = (MenuManager) app.start();
            for (int i = 0; i < 3; i++) {
                tap(menu, "Spa");
                until(() -> shows(menu).contains("Serenity Spa"));
                menu.onBackPressed();
                until(() -> fragment(menu) instanceof FragmentNewFrontPage && shows(menu).contains("Search"));
                assertTrue(String.valueOf(fragment(menu)), fragment(menu) instanceof FragmentNewFrontPage);
            }
            // Every NEW_FRONTPAGE message from all three reopenings is checked, not just the last.
            for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("NEW_FRONTPAGE")) {
                assertFalse(l.msg, l.msg.contains("Unknown color"));
            }
            app.close();
        } finally {
            Clase_Configuracion.Logger_Visble = false;
        }
    }
}
