package smart.resortuno;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.server.ServerReplacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static smart.resortuno.ScreensTest.find;
import static smart.resortuno.ScreensTest.login;
import static smart.resortuno.ScreensTest.popupTexts;
import static smart.resortuno.ScreensTest.shows;
import static smart.resortuno.ScreensTest.tap;
import static smart.resortuno.ScreensTest.tapInPopup;
import static smart.resortuno.ScreensTest.until;
import static smart.resortuno.ScreensTest.views;

/**
 * Bookings of a logged-in guest (Laura Martin, room 101) through the booking form, the booking
 * summary and the schedule, against the server replacement's stay.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingsTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerReplacement.start(new File(".").getAbsolutePath());
    }

    @AfterClass
    public static void stopServer() {
        ServerReplacement.stop();
    }

    /**
     * Two services booked through their forms (date, party, a turn the server has room in,
     * comment); the form holds back its BOOK button while a required field is empty. Both are then
     * in My schedule with their date and hour.
     */
    @Test
    public void twoServicesBookedAreInTheSchedule() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        login(menu, "101", "sol101");

        UtilsNavegacion.va_a_booking_form(menu, Funciones_Utilidades.Obtener_Item_Modulo(4, 401, menu, "", ""), "", "", "-1", "");
        until(() -> shows(menu).contains("BOOKING_DATE"));
        tap(menu, "Tue, 15");
        tap(menu, "2");
        until(() -> shows(menu).contains("21:15"));
        tap(menu, "21:15");
        find(menu, EditText.class).setText("Birthday");
        assertEquals(2, count(menu, "Book"));
        // back to the party: a new party empties the turn the server gave for the old one, and the
        // form has no BOOK button until a turn is chosen again
        menu.onBackPressed();
        AppRun.run(1500);
        menu.onBackPressed();
        AppRun.run(1500);
        tap(menu, "3");
        until(() -> shows(menu).contains("21:15"));
        assertEquals(shows(menu).toString(), 1, count(menu, "Book"));
        tap(menu, "21:15");
        tapLast(menu, "Book");
        until(() -> shows(menu).contains("Booking confirmed"));
        List<String> resumen = shows(menu);
        assertTrue(resumen.toString(), resumen.containsAll(Arrays.asList("La Terraza", "3 pax", "Birthday")) && resumen.toString().contains("21:15"));

        UtilsNavegacion.va_a_booking_form(menu, Funciones_Utilidades.Obtener_Item_Modulo(5, 501, menu, "", ""), "", "", "-1", "");
        until(() -> shows(menu).contains("BOOKING_DATE"));
        tap(menu, "Wed, 16");
        tap(menu, "1");
        until(() -> shows(menu).contains("10:00"));
        tap(menu, "10:00");
        tapLast(menu, "Book");
        until(() -> shows(menu).contains("Booking confirmed"));

        // the server holds both in the stay, and the schedule shows them with their day and hour
        until(() -> FuncionesUserSync.node_user_sync.path("data").path("bookings").size() == 4);
        JsonNode reservas = FuncionesUserSync.node_user_sync.path("data").path("bookings");
        assertEquals("2026-12-15 21:15:00 3", reservas.get(2).path("bookingDate").asText() + " " + reservas.get(2).path("bookingHour").asText() + " " + reservas.get(2).path("totalPax").asInt());
        assertEquals("2026-12-16 10:00:00 Serenity Spa", reservas.get(3).path("bookingDate").asText() + " " + reservas.get(3).path("bookingHour").asText() + " "
                + Funciones_Utilidades.Obtener_Item_Modulo(5, reservas.get(3).path("service").asInt(), menu, "", "").gettitulo());
        tap(menu, "Close");
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.SCHEDULE, menu);
        until(() -> shows(menu).contains("Wed 16"));
        List<String> agenda = shows(menu);
        assertTrue(agenda.toString(), agenda.containsAll(Arrays.asList("Tue 15", "21:15, 3 pax", "Wed 16", "Serenity Spa", "10:00, 1 pax")));
        app.close();
    }

    /**
     * From My schedule: a booking cancelled from its summary is marked cancelled by the server; the
     * restaurant's proposed sitting of another, accepted, becomes its date and hour.
     */
    @Test
    public void bookingCancelledAndProposalAccepted() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        login(menu, "101", "sol101");
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.SCHEDULE, menu);
        until(() -> shows(menu).contains("Mon 14"));

        // Sakura's table: the restaurant proposes the late sitting; taken, it is the booking's hour
        tap(menu, "Sakura");
        assertTrue(shows(menu).toString(), shows(menu).contains("The resort proposes another time"));
        tap(menu, "tuesday 15 dec / 22:00");
        tapInPopup(menu, "Accept the proposal for tuesday 15 dec, 22:00h", "Yes");
        until(() -> popupTexts(menu).contains("Your booking is pending. Please wait for confirmation"));
        tapInPopup(menu, "Your booking is pending. Please wait for confirmation", "OK");
        until(() -> FuncionesUserSync.node_user_sync.path("data").path("bookings").get(1).path("status").asInt() == 5);
        JsonNode sakura = FuncionesUserSync.node_user_sync.path("data").path("bookings").get(1);
        assertEquals("2026-12-15 22:00:00 4022", sakura.path("bookingDate").asText() + " " + sakura.path("bookingHour").asText() + " " + sakura.path("turn").asInt());

        // La Terraza's table on Monday, cancelled from its summary
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.SCHEDULE, menu);
        until(() -> shows(menu).contains("22:00"));
        tap(menu, "La Terraza");
        tap(menu, "Cancel booking");
        tapInPopup(menu, "Cancel this booking?", "Yes");
        until(() -> popupTexts(menu).contains("Cancelled"));
        assertTrue(popupTexts(menu).toString(), popupTexts(menu).contains("Cancelled"));
        until(() -> FuncionesUserSync.node_user_sync.path("data").path("bookings").get(0).path("status").asInt() == 2);
        assertEquals(2, FuncionesUserSync.node_user_sync.path("data").path("bookings").get(0).path("status").asInt());
        app.close();
    }

    private static int count(Activity activity, String text) {
        int n = 0;
        for (String s : shows(activity)) if (s.equals(text)) n++;
        return n;
    }

    /** Taps the last view on show with the text (the form's and the summary's button, below the title). */
    static void tapLast(Activity activity, String text) throws Exception {
        View target = null;
        for (View v : views(activity.getWindow().getDecorView())) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                target = v;
            }
        }
        while (target != null && !target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (target == null) throw new AssertionError("no " + text + " in " + shows(activity));
        target.performClick();
        AppRun.run(1500);
    }
}
