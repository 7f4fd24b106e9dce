package smart.resortuno;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;
import smart.resortuno.newfragments.FragmentNewBookingForm;
import smart.resortuno.newfragments.FragmentSocialNetworks;
import smart.resortuno.newfragments.ItemTypeRedireccionamiento;
import smart.resortuno.server.ServerReplacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens written for the gaps, opened as the app opens them (front-page taps, module ids,
 * ItemTypeRedireccionamiento, UtilsNavegacion) after a start from the icon, and what each shows
 * of the resort's and the guest's data (stubs/server/resort.json).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The server reads ./stubs/server/resort.json, so these tests must run from the project root.
     * start() returns at once when the server is already listening.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerReplacement.start(new File(".").getAbsolutePath());
    }

    /**
     * Stopping forgets every user, booking and message the calls made. Within this class the tests
     * share one server, so what one test creates is still there for the next.
     */
    @AfterClass
    public static void stopServer() {
        ServerReplacement.stop();
    }

    /**
     * Weather, what to do now, gallery, resort map and a map point, opening hours, how to get
     * there, a route and a web page.
     */
    @Test
    public void resortScreensShowTheResortData() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();

        // the front page's weather widget opens the forecast: today's temperature of the resort
        tap(menu, "70º");
        until(() -> shows(menu).contains("21 ºC / 70 ºF"));
        // until() gives no error when time runs out, so this assert is the one that fails, with
        // the texts on show as its message.
        assertTrue(shows(menu).toString(), shows(menu).contains("21 ºC / 70 ºF"));

        // the front page's "Book" bubble: what can be booked now, the services with bookings on
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.FRONT, menu);
        tap(menu, "Book");
        until(() -> shows(menu).containsAll(Arrays.asList("La Terraza", "Sakura", "Serenity Spa")));
        List<String> wtdn = shows(menu);
        assertTrue(wtdn.toString(), wtdn.containsAll(Arrays.asList("La Terraza", "Sakura", "Serenity Spa")));
        // Checks that the list leaves services out rather than showing every one.
        assertFalse(wtdn.toString(), wtdn.contains("In-room dining"));

        // the gallery module: one cell for each photo of its items; a photo opens the pager on it
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.GALLERY, menu);
        GridView grid = find(menu, GridView.class);
        assertEquals(3, grid.getAdapter().getCount());
        // Position 1 and id 1 are the second cell, so the pager must open on that same index and
        // not on the first photo.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ViewPager fotos = find(menu, ViewPager.class);
        assertEquals(3, fotos.getAdapter().getCount());
        assertEquals(1, fotos.getCurrentItem());

        // the resort map lists its points; a map point (as a search result opens it) shows that point
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.MAP, menu);
        until(() -> shows(menu).containsAll(Arrays.asList("Main pool", "Beach club")));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("Main pool", "Beach club")));
        // org.json accepts the unquoted keys and values of this literal.
        ItemTypeRedireccionamiento.Cargar_Ventana_Acction(menu, null,
                new JSONObject("{itemtype: 22, itemid: 9102, serviceid: 1, module: 48, showAction: content}"));
        // Waiting also for "Main pool" to go makes the assert read the point's screen, not the
        // list still on show.
        until(() -> shows(menu).contains("39.5688, 2.6497") && !shows(menu).contains("Main pool"));
        List<String> punto = shows(menu);
        assertTrue(punto.toString(), punto.contains("Beach club") && punto.contains("39.5688, 2.6497") && !punto.contains("Main pool"));

        // the resort's opening hours for today
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.MODULE_ESTABLISHMENT_CALENDAR, menu);
        // The row is matched as one exact text, including the two spaces between the name and the
        // hours.
        until(() -> shows(menu).contains("Main pool  09:00 - 20:00"));
        assertTrue(shows(menu).toString(), shows(menu).contains("Main pool  09:00 - 20:00"));

        // how to get there: the resort's place and position
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.HOW_TO_GET, menu);
        until(() -> shows(menu).contains("Resort Uno - Palma"));
        assertTrue(shows(menu).toString(), shows(menu).contains("Resort Uno - Palma"));

        // a route (the detail's tours button): its stops in order, numbered
        FuncionesGenericModule.va_a_tours(Funciones_Utilidades.Obtener_Item_Modulo(7, 701, menu, "", ""));
        until(() -> shows(menu).contains("2. Olivar market"));
        List<String> ruta = shows(menu);
        // The ">= 0" check comes first because a missing stop gives -1, which is less than any
        // index and would pass the order check.
        assertTrue(ruta.toString(), ruta.contains("Old town walk") && ruta.indexOf("1. Cathedral") >= 0
                && ruta.indexOf("1. Cathedral") < ruta.indexOf("2. Olivar market"));

        // a web page (an alert's website, an external booking) loads its address in the app
        UtilsNavegacion.aFragmentWebViewURL(menu, "http://resortuno.example/spa");
        WebView web = find(menu, WebView.class);
        // getLastLoadedUrl stays null until the WebView's load has run.
        until(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://resortuno.example/spa", shadowOf(web).getLastLoadedUrl());
        app.close();
    }

    /**
     * Schedule, inbox (an alert, its QR code, deleting it), resort credit, concierge itinerary and
     * profile of a logged-in guest (Laura Martin, room 101).
     */
    @Test
    public void guestScreensShowTheStay() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        // The schedule, inbox, credit and profile below belong to the stay, so the guest must be
        // logged in first.
        login(menu, "101", "sol101");

        // my schedule: the table booked at La Terraza on the data's 14th at 20:30
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.SCHEDULE, menu);
        until(() -> shows(menu).contains(AppRun.day("2026-12-14", "EEE d")));
        List<String> agenda = shows(menu);
        assertTrue(agenda.toString(), agenda.containsAll(Arrays.asList(AppRun.day("2026-12-14", "EEE d"), "La Terraza", "20:30")));

        // the inbox: the alert already sent, not the one stamped for later
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.INBOX, menu);
        until(() -> shows(menu).contains("Pool party tonight"));
        List<String> inbox = shows(menu);
        assertTrue(inbox.toString(), inbox.contains("Pool party tonight"));
        // The later alert is in the data too, so its absence shows that the inbox holds back
        // alerts stamped for later.
        assertFalse(inbox.toString(), inbox.contains("New year gala"));
        tap(menu, "Pool party tonight");
        until(() -> shows(menu).contains("Music and drinks by the main pool from 21:00"));
        assertTrue(shows(menu).toString(), shows(menu).contains("Music and drinks by the main pool from 21:00"));
        // its code (the alert's qrCode) on the QR screen
        tap(menu, "View more");
        until(() -> shows(menu).contains("POOL-6001"));
        assertTrue(shows(menu).toString(), shows(menu).contains("POOL-6001"));

        // resort credit, from the front page's My stay bubble: the guest's active voucher, its
        // campaign and amount in the resort's currency
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.FRONT, menu);
        CheckinKeyTest.myStay(menu, "Resort credit");
        until(() -> shows(menu).contains("Spa week"));
        List<String> credito = shows(menu);
        assertTrue(credito.toString(), credito.contains("Spa week") && credito.contains("-20€"));
        tap(menu, "Spa week");
        until(() -> shows(menu).contains("Voucher: SPA20"));
        assertTrue(shows(menu).toString(), shows(menu).contains("Voucher: SPA20"));

        // the concierge (its side-menu row): the itinerary for the guest, and its stops in their order
        tap(menu, "Concierge");
        tap(menu, "Your day in Palma");
        until(() -> shows(menu).contains("Dinner at Sakura"));
        List<String> plan = shows(menu);
        assertTrue(plan.toString(), plan.indexOf("Morning at the spa") >= 0 && plan.indexOf("Morning at the spa") < plan.indexOf("Dinner at Sakura"));

        // my profile: the guest's name and country
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.MY_PROFILE, menu);
        until(() -> shows(menu).contains("Laura Martin") && shows(menu).contains("Spain"));
        List<String> perfil = shows(menu);
        assertTrue(perfil.toString(), perfil.contains("Laura Martin") && perfil.contains("Spain"));
        // a new name and the gender chosen in its list, saved, are the profile when it opens again
        find(menu, EditText.class).setText("Laura Martin Ruiz");
        for (View v : views(menu.getWindow().getDecorView())) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("Gender")) {
                ViewGroup fila = (ViewGroup) v.getParent();
                // The value to tap is the view right after the "Gender" label in its row. tap() on
                // the label would click the label's nearest listening parent instead.
                fila.getChildAt(fila.indexOfChild(v) + 1).performClick();
                AppRun.run(1500);
                break;
            }
        }
        tapInPopup(menu, "Choose", "Female");
        tap(menu, "Save");
        // Waits for the save's answer to reach user_info before the profile is reopened, so the
        // profile is built from the saved data.
        until(() -> MenuManager.user_info.getname().equals("Laura Martin Ruiz"));
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.MY_PROFILE, menu);
        until(() -> shows(menu).contains("Laura Martin Ruiz") && shows(menu).contains("Female"));
        assertTrue(shows(menu).toString(), shows(menu).contains("Laura Martin Ruiz") && shows(menu).contains("Female"));

        // an alert deleted from its detail leaves the inbox and the personal space's inbox tab
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.INBOX, menu);
        tap(menu, "Pool party tonight");
        tap(menu, "Delete this message");
        // The confirmation popup shows the same words as the button just tapped, so the popup is
        // picked by showing both the message and "Yes".
        tapInPopup(menu, "Delete this message", "Yes");
        until(() -> !shows(menu).contains("Pool party tonight"));
        assertFalse(shows(menu).toString(), shows(menu).contains("Pool party tonight"));
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.USER_N, menu);
        // "La Terraza" (the booking) marks the personal space as loaded. Without it, the alert's
        // absence could be checked on an empty screen and pass.
        until(() -> shows(menu).contains("La Terraza"));
        assertTrue(shows(menu).toString(), shows(menu).contains("La Terraza") && !shows(menu).contains("Pool party tonight"));
        app.close();
    }

    /**
     * The booking form of a service opens on its first step with the fields the server gives and
     * goes from step to step; for a service the server has no form for, the server's error shows
     * and the guest is back where they were.
     */
    @Test
    public void bookingFormOpensOnItsFields() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();

        UtilsNavegacion.va_a_booking_form(menu, Funciones_Utilidades.Obtener_Item_Modulo(4, 401, menu, "", ""), "", "", "-1", "");
        until(() -> shows(menu).contains("Date"));
        assertTrue(fragment(menu) instanceof FragmentNewBookingForm);
        List<String> form = shows(menu);
        // a visitor is offered the next four days: the day after tomorrow among them
        String dia = AppRun.label(LocalDate.now().plusDays(2), "EEE, d");
        assertTrue(form.toString(), form.contains("La Terraza") && form.contains("Date") && form.contains(dia));
        // a choice moves on to the next field's step, back returns to the step before
        tap(menu, dia);
        // "1" and "4" are the two ends of the people choice.
        until(() -> shows(menu).containsAll(Arrays.asList("People", "1", "4")));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("People", "1", "4")));
        tap(menu, "2");
        // the Time step, with the restaurant's two sittings the server has free for two that day
        until(() -> shows(menu).containsAll(Arrays.asList("Time", "19:30", "21:15")) && !shows(menu).contains("People"));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("Time", "19:30", "21:15")) && !shows(menu).contains("People"));
        menu.onBackPressed();
        until(() -> shows(menu).contains("People"));
        assertTrue(shows(menu).toString(), shows(menu).contains("People"));

        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.FRONT, menu);
        // The second form is opened from the front page so the last check can tell that the guest
        // was left there.
        until(() -> fragment(menu) instanceof FragmentNewFrontPage);
        UtilsNavegacion.va_a_booking_form(menu, Funciones_Utilidades.Obtener_Item_Modulo(18, 1801, menu, "", ""), "", "", "-1", "");
        until(() -> popupTexts(menu).contains("This service is not available"));
        assertTrue(popupTexts(menu).toString(), popupTexts(menu).contains("This service is not available"));
        // The fragment is the assert's message, and String.valueOf keeps a null fragment from
        // failing before the assert does.
        assertTrue(String.valueOf(fragment(menu)), fragment(menu) instanceof FragmentNewFrontPage);
        app.close();
    }

    // ------------------------------------------------------------------ helpers

    interface Condicion {
        boolean cumple() throws Exception;
    }

    /**
     * Runs the app until the condition holds (a call to the server has come back): 20 s of the
     * app's time at least, and on a busy machine as long as AppRun.WAIT on the wall's clock. What
     * the last tap or load posted runs first, so a screen is not read before its own load has run.
     */
    static void until(Condicion condicion) throws Exception {
        long end = System.currentTimeMillis() + AppRun.WAIT;
        AppRun.run(200);
        // Runs at least 100 rounds of 200 ms, then more while the wall clock is under WAIT. It
        // stops as soon as the condition holds and never throws when time runs out.
        for (int i = 0; (i < 100 || System.currentTimeMillis() < end) && !condicion.cumple(); i++) {
            AppRun.run(200);
        }
    }

    static List<String> shows(Activity activity) {
        return AppRun.visibleTexts(activity);
    }

    static Fragment fragment(MenuManager menu) {
        return menu.getSupportFragmentManager().findFragmentById(R.id.FragmeLayout);
    }

    /** Taps the view that shows the text (or the nearest of its parents that listens to taps). */
    static void tap(Activity activity, String text) throws Exception {
        long end = System.currentTimeMillis() + AppRun.WAIT;
        // Uses the same bound as until(): 50 rounds at least, then up to WAIT on the wall clock.
        // On each round the view tapped is the first one, top to bottom, whose text equals the
        // given text exactly.
        for (int i = 0; i < 50 || System.currentTimeMillis() < end; i++, AppRun.run(200)) {
            for (View v : views(activity.getWindow().getDecorView())) {
                if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                    View target = v;
                    // When no parent listens, the root is clicked, and nothing happens and no
                    // error is raised.
                    while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                        target = (View) target.getParent();
                    }
                    target.performClick();
                    // 1.5 s of the app's time lets what the tap posted run before the next step.
                    AppRun.run(1500);
                    return;
                }
            }
        }
        throw new AssertionError("no " + text + " in " + shows(activity));
    }

    /** The texts of the popups (AlertSR1 dialogs) on show. */
    static List<String> popupTexts(MenuManager menu) {
        List<String> textos = new ArrayList<String>();
        for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
            // A dialog whose view isn't created yet is skipped; its texts show on a later call.
            if (f instanceof DialogFragment && f.getView() != null) {
                for (View v : views(f.getView())) {
                    if (v instanceof TextView) {
                        textos.add(((TextView) v).getText().toString());
                    }
                }
            }
        }
        return textos;
    }

    /** Taps the button of the popup (an AlertSR1 dialog) that shows the message. */
    static void tapInPopup(MenuManager menu, String message, String button) throws Exception {
        long end = System.currentTimeMillis() + AppRun.WAIT;
        for (int i = 0; i < 50 || System.currentTimeMillis() < end; i++, AppRun.run(200)) {
            for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null) {
                    List<View> popup = views(f.getView());
                    List<String> textos = new ArrayList<String>();
                    for (View v : popup) {
                        // A view that is not text gets "", so each text keeps the index of its
                        // view in popup.
                        textos.add(v instanceof TextView ? ((TextView) v).getText().toString() : "");
                    }
                    if (textos.contains(message) && textos.contains(button)) {
                        // The view with the button's text is clicked directly. Unlike tap(), no
                        // parent is searched for a listener.
                        popup.get(textos.indexOf(button)).performClick();
                        AppRun.run(1500);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no popup " + message);
    }

    /** The first view of the class on show, once one shows (a load may come before it). */
    static <T extends View> T find(Activity activity, Class<T> clase) throws Exception {
        // until() does not throw, so when no view of the class turns up, the loop below finds none
        // and the error names the screen.
        until(() -> views(activity.getWindow().getDecorView()).stream().anyMatch(clase::isInstance));
        for (View v : views(activity.getWindow().getDecorView())) {
            if (clase.isInstance(v)) {
                return clase.cast(v);
            }
        }
        throw new AssertionError("no " + clase.getSimpleName() + " in " + shows(activity));
    }

    /** The login fields on show, once they show, filled with the room and the password; then Enter. */
    static void enter(MenuManager menu, String room, String password) throws Exception {
        until(() -> views(menu.getWindow().getDecorView()).stream().filter(v -> v instanceof EditText).count() >= 2);
        List<EditText> fields = new ArrayList<EditText>();
        for (View v : views(menu.getWindow().getDecorView())) {
            if (v instanceof EditText) {
                fields.add((EditText) v);
            }
        }
        // The first two edit fields in tree order are taken as room and password, so the login
        // layout must keep that order.
        fields.get(0).setText(room);
        fields.get(1).setText(password);
        tap(menu, "Enter");
    }

    /** The login screen as the guest fills it: room, password, Enter; runs until the wait is over. */
    static void login(MenuManager menu, String room, String password) throws Exception {
        NavegacionMenuManager.va_a_fragmento(ManagerInterno.LOGIN_N, false);
        enter(menu, room, password);
        // the guest's own sync: its user, and its stay's room here as the app reads it
        until(() -> {
            // node_user_sync is null until the first sync has come back.
            User_Establishments estancia = FuncionesUserSync.node_user_sync == null ? null
                    : Funciones_Utilidades.getInfoUserEstablisment(FuncionesUserSync.node_user_sync.toString(), Funciones_Utilidades.getEstablishmentId());
            // Both room and uid are checked so that a sync left over from the visitor before the
            // login doesn't end the wait.
            return MenuManager.user_info.checkUserIsClientInComplex(menu) && estancia != null && room.equals(estancia.getUser_Room())
                    && FuncionesUserSync.node_user_sync.path("data").path("uid").asInt() == MenuManager.user_info.getUID();
        });
        assertTrue(MenuManager.user_info.checkUserIsClientInComplex(menu));
        // the login screen hands over to the social networks (module 53) once it has ended; back
        // from there is the front page
        until(() -> fragment(menu) instanceof FragmentSocialNetworks || fragment(menu) instanceof FragmentNewFrontPage);
        if (fragment(menu) instanceof FragmentSocialNetworks) {
            menu.onBackPressed();
            until(() -> fragment(menu) instanceof FragmentNewFrontPage);
        }
    }

    static List<View> views(View v) {
        List<View> lista = new ArrayList<View>();
        // A hidden view is left out together with all its children. The order is depth-first,
        // parent before children, and the tests' indexOf order checks rely on it.
        if (v.isShown()) {
            lista.add(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    lista.addAll(views(((ViewGroup) v).getChildAt(i)));
                }
            }
        }
        return lista;
    }
}
