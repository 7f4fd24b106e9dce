package smart.resortuno;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.server.ServerReplacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static smart.resortuno.AppRun.day;
import static smart.resortuno.ScreensTest.find;
import static smart.resortuno.ScreensTest.login;
import static smart.resortuno.ScreensTest.popupTexts;
import static smart.resortuno.ScreensTest.shows;
import static smart.resortuno.ScreensTest.tap;
import static smart.resortuno.ScreensTest.tapInPopup;
import static smart.resortuno.ScreensTest.until;
import static smart.resortuno.ScreensTest.views;
import static smart.resortuno.server.ServerReplacement.moved;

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
        until(() -> shows(menu).contains("Date"));
        tap(menu, day("2026-12-15", "EEE, d"));
        tap(menu, "2");
        until(() -> shows(menu).contains("21:15"));
        // a restaurant's turns have no price
        assertTrue(shows(menu).toString(), shows(menu).stream().noneMatch(t -> t.endsWith("€")));
        tap(menu, "21:15");
        until(() -> count(menu, "Book") == 2);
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
        until(() -> shows(menu).contains("Date"));
        tap(menu, day("2026-12-16", "EEE, d"));
        tap(menu, "1");
        until(() -> shows(menu).contains("10:00"));
        tap(menu, "10:00");
        tapLast(menu, "Book");
        until(() -> shows(menu).contains("Booking confirmed"));

        // the server holds both in the stay, and the schedule shows them with their day and hour
        until(() -> !booking(501, moved("2026-12-16")).isMissingNode());
        assertEquals("21:15:00 3", booking(401, moved("2026-12-15")).path("bookingHour").asText() + " " + booking(401, moved("2026-12-15")).path("totalPax").asInt());
        assertEquals("10:00:00 1", booking(501, moved("2026-12-16")).path("bookingHour").asText() + " " + booking(501, moved("2026-12-16")).path("totalPax").asInt());
        tap(menu, "Close");
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.SCHEDULE, menu);
        until(() -> shows(menu).contains(day("2026-12-16", "EEE d")));
        List<String> agenda = shows(menu);
        assertTrue(agenda.toString(), agenda.containsAll(Arrays.asList(day("2026-12-15", "EEE d"), "21:15, 3 pax", day("2026-12-16", "EEE d"), "Serenity Spa", "10:00, 1 pax")));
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
        until(() -> shows(menu).contains(day("2026-12-14", "EEE d")));

        // Sakura's table: the restaurant proposes the late sitting; taken, it is the booking's hour
        tap(menu, "Sakura");
        until(() -> shows(menu).contains("The resort proposes another time"));
        assertTrue(shows(menu).toString(), shows(menu).contains("The resort proposes another time"));
        String propuesta = day("2026-12-15", "EEEE d MMM").toLowerCase();
        tap(menu, propuesta + " / 22:00");
        tapInPopup(menu, "Accept the proposal for " + propuesta + ", 22:00h", "Yes");
        until(() -> popupTexts(menu).contains("Your booking is pending. Please wait for confirmation"));
        tapInPopup(menu, "Your booking is pending. Please wait for confirmation", "OK");
        until(() -> booking(402, moved("2026-12-15")).path("status").asInt() == 5);
        JsonNode sakura = booking(402, moved("2026-12-15"));
        assertEquals("7002 22:00:00 4022", sakura.path("id").asInt() + " " + sakura.path("bookingHour").asText() + " " + sakura.path("turn").asInt());

        // La Terraza's table, cancelled from its summary
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.SCHEDULE, menu);
        until(() -> shows(menu).contains("22:00"));
        tap(menu, "La Terraza");
        tap(menu, "Cancel booking");
        tapInPopup(menu, "Cancel this booking?", "Yes");
        until(() -> popupTexts(menu).contains("Cancelled"));
        assertTrue(popupTexts(menu).toString(), popupTexts(menu).contains("Cancelled"));
        until(() -> booking(401, moved("2026-12-14")).path("status").asInt() == 2);
        assertEquals(2, booking(401, moved("2026-12-14")).path("status").asInt());
        app.close();
    }

    /**
     * What to do now (the front page's Book bubble): the turns still free today of each bookable
     * service; one opens that service's form, where today and the turn are taken.
     */
    @Test
    public void turnTakenFromWhatToDoNow() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        login(menu, "101", "sol101");
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.FRONT, menu);
        AppRun.run(1000);
        tap(menu, "Book");
        until(() -> shows(menu).contains("22:00"));
        List<String> ahora = shows(menu);
        assertTrue(ahora.toString(), ahora.indexOf("Sakura") < ahora.indexOf("20:00") && ahora.indexOf("20:00") < ahora.indexOf("22:00")
                && ahora.indexOf("22:00") < ahora.indexOf("Serenity Spa"));
        tap(menu, "22:00");
        until(() -> shows(menu).contains("Date"));
        assertTrue(shows(menu).toString(), shows(menu).contains("Sakura"));
        tap(menu, day("2026-12-13", "EEE, d"));
        tap(menu, "4");
        until(() -> shows(menu).contains("22:00"));
        tap(menu, "22:00");
        tapLast(menu, "Book");
        until(() -> shows(menu).contains("Booking confirmed"));
        assertTrue(shows(menu).toString(), shows(menu).contains("Sakura") && shows(menu).contains("4 pax"));
        until(() -> !booking(402, moved("2026-12-13")).isMissingNode());
        assertEquals("4022 4", booking(402, moved("2026-12-13")).path("turn").asInt() + " " + booking(402, moved("2026-12-13")).path("totalPax").asInt());
        app.close();
    }

    /**
     * A show and an activity from their lists, each session with its hours. Another guest (John
     * Smith, room 205, on his own phone) has said "I'll be there" to both; the guest finds him
     * among each session's attendees and joins too, which the server counts.
     */
    @Test
    public void showAndActivityJoined() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        login(menu, "101", "sol101");
        String john = otherPhone("205", "sea205");
        assertEquals(1, call("/illbethere/join", john, "{day: '" + moved("2026-12-13") + "', service: 1101, hour: '21:30:00'}").path("data").path("participants").asInt());
        call("/illbethere/join", john, "{day: '" + moved("2026-12-14") + "', service: 1002, hour: '08:00:00'}");

        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.NIGHTEVENTS, menu);
        until(() -> shows(menu).contains(day("2026-12-13", "EEEE d MMM") + ", 21:30"));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList(day("2026-12-13", "EEEE d MMM") + ", 21:30",
                day("2026-12-14", "EEEE d MMM") + ", 21:00", day("2026-12-15", "EEEE d MMM") + ", 21:30")));
        // a page of the shows with none on its day says so
        until(() -> shows(menu).contains("No shows on this day"));
        assertTrue(shows(menu).toString(), shows(menu).contains("No shows on this day"));
        GridView semana = find(menu, GridView.class);
        semana.performItemClick(semana.getChildAt(0), 0, 0);
        until(() -> shows(menu).contains("Join"));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("Flamenco night", "21:30 - 22:30")));
        assertTrue(attendees(menu).toString(), attendees(menu).contains("Attendees"));
        tap(menu, "Join");
        until(() -> shows(menu).contains("Joined"));
        assertEquals(2, call("/illbethere/participants", john, "{day: '" + moved("2026-12-13") + "', service: 1101, hour: '21:30:00'}").path("data").size());

        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.ACTIVITIES, menu);
        until(() -> shows(menu).contains("08:00  Sunrise yoga"));
        tap(menu, "08:00  Sunrise yoga");
        until(() -> shows(menu).contains("Join"));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("Sunrise yoga", day("2026-12-14", "EEEE, d ") + day("2026-12-14", "MMM").toLowerCase(), "08:00 - 09:00")));
        assertTrue(attendees(menu).toString(), attendees(menu).contains("Attendees"));
        tap(menu, "Join");
        until(() -> shows(menu).contains("Joined"));
        assertEquals(2, call("/illbethere/participants", john, "{day: '" + moved("2026-12-14") + "', service: 1002, hour: '08:00:00'}").path("data").size());
        app.close();
    }

    /** A theme-park show's times, from its detail's timetable button, in the day's order. */
    @Test
    public void themeParkTurnsListed() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.MODULE_THEME_PARK_SHOWS, menu);
        until(() -> shows(menu).contains("Pirate show"));
        FuncionesGenericModule.lanzaTurns(Funciones_Utilidades.Obtener_Item_Modulo(51, 5151, menu, null, null), null);
        until(() -> shows(menu).contains("12:00 - 12:30"));
        List<String> turnos = shows(menu);
        assertTrue(turnos.toString(), turnos.indexOf("12:00 - 12:30") < turnos.indexOf("17:00 - 17:30"));
        app.close();
    }

    /**
     * A voucher of the guest's resort credit, redeemed: the spa it is for, where its massage is
     * booked with it. The summary takes the voucher's 20 off the 70 of the massage; the voucher
     * has gone from the active ones to the redeemed ones, and redeeming it again is refused.
     */
    @Test
    public void voucherRedeemedWithAMassage() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        login(menu, "101", "sol101");
        until(() -> FuncionesUserSync.node_user_sync.path("data").path("campaigns").path("1").has("redeemTo"));
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.RESORT_CREDIT, menu);
        until(() -> onScreen(menu).contains("Spa week"));
        tap(menu, "Spa week");
        bookMassage(menu);
        until(() -> shows(menu).contains("Booking confirmed"));
        List<String> resumen = onScreen(menu);
        assertTrue(resumen.toString(), resumen.indexOf("Relaxing massage") < resumen.indexOf("-20€") && resumen.indexOf("-20€") < resumen.indexOf("Total price")
                && resumen.indexOf("Total price") == resumen.indexOf("50.0 €") - 1);

        tap(menu, "Close");
        until(() -> FuncionesUserSync.node_user_sync.path("data").path("vouchers").path("3001").path("status").asInt() != 0);
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.RESORT_CREDIT, menu);
        until(() -> onScreen(menu).contains("You have no vouchers"));
        assertTrue(onScreen(menu).toString(), !onScreen(menu).contains("Spa week"));
        tap(menu, "Redeemed vouchers");
        // the tab turns the pager to its page; the host draws no frame, so the page's scroll never runs
        until(() -> views(menu.getWindow().getDecorView()).stream().anyMatch(v -> v instanceof ViewPager && ((ViewPager) v).getCurrentItem() == 1)
                && shows(menu).contains("Spa week"));
        tap(menu, "Spa week");
        bookMassage(menu);
        until(() -> shows(menu).contains("This voucher has already been redeemed"));
        assertTrue(shows(menu).toString(), shows(menu).contains("This voucher has already been redeemed"));
        app.close();
    }

    /**
     * The server's checks of a voucher code given with a booking (John Smith's vouchers of 10% off
     * a massage): an unknown code, another guest's, one for another service and an expired one
     * are refused; his valid one takes 10% off the 70 of the massage and is redeemed.
     */
    @Test
    public void voucherCodesCheckedWithTheBooking() throws Exception {
        String john = otherPhone("205", "sea205");
        String dia = moved("2026-12-15");
        String masaje = "{service: 501, bookingDate: '" + dia + "', pax: 1, turn: 5012, bookingItem: {product: 5101, productType: 51012}, voucherCode: '%s'}";
        assertEquals("VOUCHER_NOT_FOUND", call("/bookings/create", john, String.format(masaje, "SPA99")).path("errors").path(0).asText());
        assertEquals("VOUCHER_NOT_FOUND", call("/bookings/create", john, String.format(masaje, "SPA20")).path("errors").path(0).asText());
        assertEquals("VOUCHER_NOT_FOUND", call("/bookings/create", john, "{service: 401, bookingDate: '" + dia + "', pax: 2, turn: 4011, voucherCode: 'SPA10'}")
                .path("errors").path(0).asText());
        assertEquals("VOUCHER_EXPIRED", call("/bookings/create", john, String.format(masaje, "SPA10OLD")).path("errors").path(0).asText());
        JsonNode reserva = call("/bookings/create", john, String.format(masaje, "SPA10")).path("data");
        assertEquals("70.0 63.0 true", reserva.path("bookingPrice").asDouble() + " " + reserva.path("bookingFinalPrice").asDouble() + " " + reserva.path("voucherRedeemed").asBoolean());
        JsonNode datos = call("/users/get", john, "{}").path("data");
        assertEquals(1, datos.path("bookings").size());
        assertEquals(1, datos.path("vouchers").path("3002").path("status").asInt());
    }

    /**
     * From a voucher's detail: Redeem, the massage of 80 minutes, Book, on the 16th at 10:00 for
     * one, the turns showing its price and the voucher's discount (as the spa's booking of twoServicesBookedAreInTheSchedule: the class's tests share the
     * server, and that test reads the spa's booking of the 16th and the schedule's first rows).
     */
    private static void bookMassage(MenuManager menu) throws Exception {
        tap(menu, "Redeem");
        tap(menu, "Relaxing massage");
        until(() -> shows(menu).contains("80 minutes"));
        tapLast(menu, "Book");
        tap(menu, day("2026-12-16", "EEE, d"));
        tap(menu, "1");
        // each turn row with what the massage costs and the voucher's discount
        until(() -> shows(menu).containsAll(Arrays.asList("10:00", "70€", "-20€")));
        List<String> turnos = shows(menu);
        assertTrue(turnos.toString(), turnos.indexOf("10:00") < turnos.indexOf("70€") && turnos.indexOf("70€") < turnos.indexOf("-20€"));
        tap(menu, "10:00");
        until(() -> shows(menu).contains("Comments"));
        tapLast(menu, "Book");
    }

    /**
     * A sports court, from its side-menu row: each court's turns of the days from today on; a free
     * one of the first day that is a night of the guest's stay booked.
     */
    @Test
    public void sportsCourtBooked() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        login(menu, "101", "sol101");
        tap(menu, "Sports courts");
        until(() -> shows(menu).contains("Free"));
        LocalDate llegada = LocalDate.parse(moved("2026-12-10"));
        String dia = (llegada.isAfter(LocalDate.now()) ? llegada : LocalDate.now()).toString();
        find(menu, ViewPager.class).setCurrentItem((int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(dia)), false);
        until(() -> shows(menu).containsAll(Arrays.asList(AppRun.label(LocalDate.parse(dia), "EEE, d MMM"), "09:00", "18:00", "Free")));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList(AppRun.label(LocalDate.parse(dia), "EEE, d MMM"), "09:00", "18:00")));
        tap(menu, "18:00");
        tapInPopup(menu, "Book this court? (18:00)", "Yes");
        until(() -> shows(menu).contains("Booking confirmed"));
        List<String> resumen = shows(menu);
        assertTrue(resumen.toString(), resumen.contains("Tennis courts") && resumen.toString().contains("18:00") && resumen.toString().contains("Court: "));
        until(() -> !booking(8101, dia).isMissingNode());
        assertEquals("18:00:00 81012", booking(8101, dia).path("bookingHour").asText() + " " + booking(8101, dia).path("turn").asInt());
        app.close();
    }

    /**
     * A booking made outside the app (Marie Dubois's catamaran trip, room 310): in My schedule, and
     * its summary with its status, day, hour, party and comment.
     */
    @Test
    public void externalBookingOpensFromTheSchedule() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        login(menu, "310", "sun310");
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.SCHEDULE, menu);
        until(() -> shows(menu).contains("Catamaran trip"));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList(day("2026-12-21", "EEE d"), "Catamaran trip", "10:30")));
        tap(menu, "Catamaran trip");
        until(() -> shows(menu).contains("Pick-up at the harbour"));
        List<String> resumen = shows(menu);
        assertTrue(resumen.toString(), resumen.containsAll(Arrays.asList("Booking confirmed", day("2026-12-21", "EEEE, d").toLowerCase(), " | 10:30", "2 pax",
                "Pick-up at the harbour")));
        app.close();
    }

    /** The guest's booking of the service on the date, as the server gave it in the last user sync. */
    static JsonNode booking(int service, String date) {
        for (JsonNode b : FuncionesUserSync.node_user_sync.path("data").path("bookings")) {
            if (b.path("service").asInt() == service && b.path("bookingDate").asText().equals(date)) {
                return b;
            }
        }
        return com.fasterxml.jackson.databind.node.MissingNode.getInstance();
    }

    /** The user key of another phone on which the guest of the room has logged in. */
    private static String otherPhone(String room, String password) throws Exception {
        String key = call("/users/visitor/create", null, "{country: 'GB', language: 'en'}").path("data").path("userKey").asText();
        StringBuilder md5 = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"))) md5.append(String.format("%02x", b & 0xff));
        call("/users/loginclient", key, "{room: '" + room + "', passwordHash: '" + md5 + "'}");
        return key;
    }

    /** A call of that phone to the resort's API (/v1{path}), and the server's reply. */
    private static JsonNode call(String path, String userkey, String body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://api.guestportal.example/v1" + path
                + "?apikey=YOUR_API_KEY&establishment=1" + (userkey != null ? "&userkey=" + userkey : "")).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(new org.json.JSONObject(body).toString().getBytes("UTF-8"));
        return new com.fasterxml.jackson.databind.ObjectMapper().readTree(c.getInputStream());
    }

    /** The texts of the detail's last rows, once the attendees' header (after the sessions) shows. */
    private static List<String> attendees(MenuManager menu) throws Exception {
        ListView lista = find(menu, ListView.class);
        lista.setSelection(lista.getAdapter().getCount() - 1);
        until(() -> shows(menu).contains("Attendees"));
        return shows(menu);
    }

    /** The texts on show less those beside the screen (a pager's other page, the closed side menu). */
    private static List<String> onScreen(Activity activity) {
        List<String> textos = shows(activity);
        int[] donde = new int[2];
        for (View v : views(activity.getWindow().getDecorView())) {
            v.getLocationOnScreen(donde);
            if (v instanceof TextView && (donde[0] < 0 || donde[0] >= activity.getWindow().getDecorView().getWidth())) {
                textos.remove(((TextView) v).getText().toString());
            }
        }
        return textos;
    }

    private static int count(Activity activity, String text) {
        int n = 0;
        for (String s : shows(activity)) if (s.equals(text)) n++;
        return n;
    }

    /** Taps the last view on show with the text (the form's and the summary's button, below the title). */
    static void tapLast(Activity activity, String text) throws Exception {
        View target = null;
        long end = System.currentTimeMillis() + AppRun.WAIT;
        for (int i = 0; (i < 50 || System.currentTimeMillis() < end) && target == null; i++) {
            for (View v : views(activity.getWindow().getDecorView())) {
                if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                    target = v;
                }
            }
            if (target == null) AppRun.run(200);
        }
        while (target != null && !target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (target == null) throw new AssertionError("no " + text + " in " + shows(activity));
        target.performClick();
        AppRun.run(1500);
    }
}
