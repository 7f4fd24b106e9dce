/*
 * Robolectric tests that start the app against a local replacement server, then drive the feature
 * libraries and the running activity's views and assert on visible texts, stored nodes, basket
 * lines and the navigation stack. The server starts once before all tests and stops after them.
 * Each test builds its own AppRun, kept in a field so the @After hook closes it. Many steps finish
 * asynchronously, so tests poll with ScreensTest.until before asserting. The helpers find and tap
 * views by text and build basket lines, quantity pickers and the parameter map a favorite reply is
 * handled with. Dates come from dia, relative to today, so checks on upcoming or already-sent
 * items hold on any run day.
 */
package smart.resortuno;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import smart.resortuno.bookings.FunctionSumaryBooking;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Class_Room_Services;
import smart.resortuno.lib.CustomPickerAndroid;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesActividades;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Combos_Items;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Shedule;
import smart.resortuno.modulos.Language;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.server.ServerReplacement;
import smart.resortuno.user.fragment.FragmentLanguage;
import smart.resortuno.user.function.Class_Schedule_Info;
import smart.resortuno.user.function.Class_Tab_Info_Schedule;
import smart.resortuno.user.function.Function_Tab_Shedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The feature function libraries (lib/Funciones*, FuncionesUserSync) as the started app uses them:
 * the room-service basket and the order it sends, the user-sync merge the agenda and inbox read,
 * joined activities in the schedule, the language choice, and the keys every request carries.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureFunctionsTest {

    /**
     * The app of the current test. It is set before start() runs, so close() also shuts an app
     * whose start threw; it stays null for a test that never built one.
     */
    private AppRun app;

    @BeforeClass
    public static void server() throws Exception {
        // Given the absolute path of the working directory; every test in the class shares this
        // one server.
        ServerReplacement.start(new File(".").getAbsolutePath());
    }

    @AfterClass
    public static void stopServer() {
        ServerReplacement.stop();
    }

    @After
    public void close() throws Exception {
        // Skipped when the test failed before creating an AppRun.
        if (app != null) {
            app.close();
        }
    }

    private Activity start() throws Exception {
        // Assigned before starting, so the @After hook can close the app even if start() or the
        // check below fails.
        app = new AppRun();
        Activity top = app.start();
        // Tests using this helper rely on the top activity being MenuManager, and several cast it
        // as such.
        assertTrue(top instanceof MenuManager);
        return top;
    }

    /** A.room_service: the guest picks quantities on the menu of a turn, the order screen totals them; the order body holds what was chosen. */
    @Test
    public void roomServiceBasketAndTheOrderItSends() throws Exception {
        Activity context = start();
        // Opens module 18's menu and gives the app time to build it before the basket lines are
        // looked up.
        Almacen_Navegacion.muestraFragmentMenu(18, context);
        AppRun.run(2000);
        // a combo as FragmentProductComboDetail adds it, and a drink row left at 0
        ViewGroup picker_combo = picker(lineaCombo(Funciones_Utilidades.Obtener_Combo("18", "1801", "1851", context)), context);
        ViewGroup picker_zumo = picker(lineaProducto(Funciones_Utilidades.Obtener_Products_Type("18", "1801", "18102", "181021", context)), context);
        // Child 2 is the plus button, so the combo line goes from 0 to 1.
        picker_combo.getChildAt(2).performClick();
        picker_zumo.getChildAt(2).performClick();
        // One plus and then two minus clicks: the second minus finds the quantity already at 0,
        // and the assertion below shows it stays there.
        picker_zumo.getChildAt(0).performClick();
        picker_zumo.getChildAt(0).performClick(); // never below 0
        assertEquals("0", ((TextView) picker_zumo.getChildAt(1)).getText().toString());
        // Switches to the Day turn, whose menu lists the Club sandwich.
        tapText(context, "Day");
        // the menu is built once its category background has loaded
        ScreensTest.until(() -> AppRun.visibleTexts(context).contains("Club sandwich") && AppRun.visibleTexts(context).contains("+"));
        // Each tap hits the first visible "+" found in depth-first order. Three taps and one minus
        // leave the sandwich at 2.
        for (int i = 0; i < 3; i++) {
            tapText(context, "+");
        }
        tapText(context, "-");
        ScreensTest.until(() -> AppRun.visibleTexts(context).contains("Place order (3)"));
        List<String> menu = AppRun.visibleTexts(context);
        assertTrue(menu.toString(), menu.contains("Club sandwich") && menu.contains("2") && menu.contains("Place order (3)"));
        // Kind 0 is looked up by product and type, matching how lineaProducto calls getElementId.
        assertEquals(2, FuncionesRoomServices.getElementId(0, 18101, 181011).getQuantity());
        assertNull(FuncionesRoomServices.getElementId(0, 18101, 181021));
        // 3 = two sandwiches + one combo; the juice line at 0 adds nothing.
        assertEquals(3, FuncionesRoomServices.ObtenerRoomNumberElementCart()); // the nav-bar badge

        tapText(context, "Place order (3)");
        // The total is waited for because the order screen fills its prices after opening.
        ScreensTest.until(() -> AppRun.visibleTexts(context).contains("48.50€"));
        List<String> pedido_visto = AppRun.visibleTexts(context);
        // 2 x 14.00 + 17.00 + the fixed cost 3.50
        assertTrue(pedido_visto.toString(), pedido_visto.contains("28.00€") && pedido_visto.contains("17.00€")
                && pedido_visto.contains("3.50€") && pedido_visto.contains("48.50€") && !pedido_visto.contains("Orange juice"));
        // Two lines, the sandwich and the combo; the juice line left at 0 is not among the
        // available lines.
        ArrayList<Class_Room_Services> pedido = FuncionesRoomServices.ObtenerRoomServicesAvailable();
        assertEquals(2, pedido.size());

        // FragmentRoomServicesPedido with the booking stepper: the order goes to the summary (69)
        FuncionesRoomServices.openDetailFromOrder(context, 1801, "/v1/orders/create?", pedido, "", "18", "No onions", 18011, "2030-01-02 20:00:00");
        // Navigation completes asynchronously, so the test waits until module 69 is on top of the
        // stack.
        ScreensTest.until(() -> Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo() == 69);
        assertEquals(69, Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());
        assertEquals("3", Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("tipo_detalle"));
        // The order body is passed to the summary as JSON text in a navigation parameter and
        // rebuilt here as a map.
        TreeMap<String, Object> body = FunctionSumaryBooking.getTreeMapFromJson(
                Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("send_booking_tree_map"));
        // Read through Number so the check holds whatever boxed numeric type the parse yields;
        // turn, by contrast, must equal an Integer.
        assertEquals(1801, ((Number) body.get("service")).intValue());
        assertEquals(18011, body.get("turn"));
        assertEquals("2030-01-02 20:00:00", body.get("deliveryDatetime"));
        assertEquals("No onions", body.get("comment"));
        JSONObject orderData = (JSONObject) body.get("orderData");
        // Only one product entry: the zero-quantity juice does not reach the body, and the combo
        // goes in its own array.
        assertEquals(1, orderData.getJSONArray("products").length());
        JSONObject producto = orderData.getJSONArray("products").getJSONObject(0);
        assertEquals(18101, producto.getInt("product"));
        assertEquals(181011, producto.getInt("type"));
        assertEquals(2, producto.getInt("quantity"));
        assertEquals(1851, orderData.getJSONArray("combos").getJSONObject(0).getInt("combo"));
        assertEquals(1, orderData.getJSONArray("combos").getJSONObject(0).getInt("quantity"));
    }

    /** A.agenda, A.inbox: a users/get reply, then a partial one, merged as the schedule and inbox read them; the keys of the request. */
    @Test
    public void userSyncMergeFeedsAgendaAndInbox() throws Exception {
        Activity me = start();
        // the keys: /v1/users/get answers only a known user key; its reply is the stored node
        assertEquals("YOUR_API_KEY", Funciones.getApiKey(me));
        // Only non-empty is checked, since the key comes from the login done at start.
        assertTrue(Funciones.getUserKey(me).length() > 0);
        assertEquals(MenuManager.user_info.getdeviceKey(), Funciones.getDeviceKeyFunction(me));
        // The node stored during start already carries the establishments.
        assertTrue(MenuManager.getUserSyncData().path("data").has("establishments"));

        // Relative dates: tomorrow and the day after count as upcoming, yesterday's alerts as
        // already sent.
        String manana = dia(1), pasado = dia(2), ayer = dia(-1);
        // Both replies use the current establishment, so the per-establishment filters below keep
        // their entries.
        int est = MenuManager.id_complex_actual;
        // The first reply holds one booking, order 61, three alerts (two yesterday, one the day
        // after tomorrow) and lastUpdate 100.
        String primera = "{\"success\":true,\"lastUpdate\":100,\"data\":{"
                + "\"bookings\":[{\"id\":7001,\"service\":401,\"cmsModule\":4,\"establishment\":" + est + ",\"status\":1,\"bookingDate\":\"" + manana + "\",\"bookingHour\":\"20:30:00\",\"ts\":\"1\"}],"
                + "\"orders\":{\"61\":{\"id\":61,\"service\":1801,\"establishment\":" + est + ",\"status\":1,\"deliveryDatetime\":\"" + manana + " 09:00:00\",\"ts\":\"1\"}},"
                + "\"alerts\":[{\"id\":\"a1\",\"ts\":\"" + ayer + " 10:00:00\"},{\"id\":\"a2\",\"ts\":\"" + ayer + " 11:00:00\"},{\"id\":\"a3\",\"ts\":\"" + pasado + " 11:00:00\"}],"
                + "\"menu\":[]}}";
        // The partial reply has no bookings or alerts, only orders 62 (status 2) and 63 and
        // lastUpdate 200.
        String parcial = "{\"success\":true,\"lastUpdate\":200,\"data\":{"
                + "\"orders\":{\"62\":{\"id\":62,\"service\":1801,\"establishment\":" + est + ",\"status\":2,\"deliveryDatetime\":\"" + pasado + " 09:00:00\",\"ts\":\"2\"},"
                + "\"63\":{\"id\":63,\"service\":1801,\"establishment\":" + est + ",\"status\":1,\"deliveryDatetime\":\"" + pasado + " 10:00:00\",\"ts\":\"2\"}}}}";
        // Applied in this order, so the second reply merges into the node the first one stored.
        UtilsLoginAndUpdate.respuestaUserSync(me, primera, est, 1, false, false);
        UtilsLoginAndUpdate.respuestaUserSync(me, parcial, est, 1, false, false);

        JsonNode nodo = MenuManager.getUserSyncData();
        assertEquals(1, FuncionesShedule.getBookings(nodo, me).size()); // kept from the first reply
        assertEquals(2, FuncionesShedule.getOrders(nodo, me).size());   // the reply's orders replace the stored ones
        assertEquals(200, FuncionesUserSync.getLastUpdate(nodo, me));
        // what was stored is what a later start loads
        assertEquals(nodo, FuncionesUserSync.loadUserSyncNode(me));

        // the agenda: the upcoming booking and order 63; order 62 is cancelled (status 2), 61 is no longer sent
        List<String> agenda = new ArrayList<String>();
        // Tipo 0 marks an order and 1 a booking, going by the keys asserted below; items with
        // neither give -1.
        for (Item_Shedule item : FuncionesShedule.getUpcomingScheduled(me)) {
            agenda.add(item.getTipo_value() + ":" + (item.getOrder() != null ? item.getOrder().getId() : item.getBooking() != null ? item.getBooking().getId() : -1));
        }
        assertTrue(agenda.toString(), agenda.contains("0:63") && agenda.contains("1:7001") && !agenda.contains("0:62") && !agenda.contains("0:61"));

        // the inbox: two alerts already sent (a3 is for later), both unread until one is opened
        ArrayList<Alert> activas = FuncionesAlertas.getAlertasActivas(me);
        assertEquals(2, activas.size());
        assertEquals(2, FuncionesAlertas.filtraAlertasEstablishmentNoLeidas(me, activas));
        // Marks a1 as seen, using the ts of the first active alert, the way the inbox does on a
        // tap.
        FuncionesAlertas.insertaAlertaTipo(me, "a1", activas.get(0).getts_m3(), FuncionesAlertas.ALERTS_VISTAS); // as View_Tab_Inbox on a tap
        // Counted again from a fresh read, so the check goes through what was stored.
        assertEquals(1, FuncionesAlertas.filtraAlertasEstablishmentNoLeidas(me, FuncionesAlertas.getAlertasActivas(me)));
    }

    /** A.activities, A.agenda: join an activity (reply 83), it is checked and listed in the schedule; leave it (84), it goes. */
    @Test
    public void joinedActivityInTheScheduleUntilLeft() throws Exception {
        Activity me = start();
        String fecha = dia(3);
        // The key is item id, date and hour joined by underscores.
        String item = "1001_" + fecha + "_18:00"; // the key Views_Activities_Details builds
        String json = "{\"Name\":\"Yoga\",\"Item\":\"1001\",\"Hora\":\"18:00\",\"Modulo\":\"10\",\"Fecha\":\"" + fecha + "\"}";
        assertFalse(FuncionesActividades.checkItemAddFavorite(item, me));

        // Reply code 83 with success true stores the activity; the handler finishes
        // asynchronously, hence the poll.
        FuncionesActividades.action_response_server_favorite("{\"success\":true}", 0, 83, arbol(item, json), null);
        ScreensTest.until(() -> FuncionesActividades.checkItemAddFavorite(item, me));
        assertTrue(FuncionesActividades.checkItemAddFavorite(item, me));
        List<ActivitiesShedule> lista = FuncionesActividades.getAllItemFavorite(me);
        assertEquals(1, lista.size());
        assertEquals("Yoga", lista.get(0).getName());
        boolean en_agenda = false;
        // Tipo 2 marks an activity; the loop scans the whole agenda instead of stopping at the
        // first match.
        for (Item_Shedule i : FuncionesShedule.getUpcomingScheduled(me)) {
            en_agenda |= i.getTipo_value() == 2 && "1001".equals(i.getActivities().getItem());
        }
        assertTrue(en_agenda);

        // a failed join stores nothing
        FuncionesActividades.action_response_server_favorite("{\"success\":false}", 0, 83, arbol("1002_" + fecha + "_18:00", json), null);
        // Nothing can be polled for when the expected outcome is absence, so the test just lets
        // the app run briefly before checking.
        AppRun.run(200);
        assertFalse(FuncionesActividades.checkItemAddFavorite("1002_" + fecha + "_18:00", me));

        // Reply code 84 with success removes the key stored by the first join.
        FuncionesActividades.action_response_server_favorite("{\"success\":true}", 0, 84, arbol(item, json), null);
        ScreensTest.until(() -> !FuncionesActividades.checkItemAddFavorite(item, me));
        assertFalse(FuncionesActividades.checkItemAddFavorite(item, me));
        // After leaving, the list is empty again, so no stale copy remains.
        assertEquals(0, FuncionesActividades.getAllItemFavorite(me).size());
    }

    /** A.activities, front page: an activity joined by a guest with no bookings is the one coming up. */
    @Test
    public void joinedActivityComesUpOnTheFrontPage() throws Exception {
        Activity me = start();
        String fecha = dia(3);
        String json = "{\"Name\":\"Yoga\",\"Item\":\"1001\",\"Hora\":\"18:00\",\"Modulo\":\"10\",\"Fecha\":\"" + fecha + "\"}";
        // The guest has no bookings, so the joined activity is the only upcoming item the front
        // page can show.
        FuncionesActividades.action_response_server_favorite("{\"success\":true}", 0, 83, arbol("1001_" + fecha + "_18:00", json), null);
        // Opened after the join so the page is built from the stored activity.
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.FRONT, me);
        ScreensTest.until(() -> AppRun.visibleTexts(me).contains("Yoga"));
        assertTrue(AppRun.visibleTexts(me).toString(), AppRun.visibleTexts(me).containsAll(Arrays.asList("Coming up", "Yoga")));
    }

    /** A.agenda: a park show of the classic hotel kept from its detail's bookmark is in the schedule it loads, by its name. */
    @Test
    public void parkShowKeptIsInTheScheduleByName() throws Exception {
        app = new AppRun();
        // Set before start() so the app logs into that hotel.
        app.hotel = "Hotel Plaza Dos";
        MenuManager menu = (MenuManager) app.start();
        ScreensTest.tap(menu, "Park shows");
        ScreensTest.until(() -> AppRun.visibleTexts(menu).contains("Classic puppets in the lounge"));
        // the bookmark: the detail's button before the timetable (each keeps its picture's id as its tag)
        List<View> botones = new ArrayList<View>();
        // Collects every clickable view whose tag is an Integer, in the view-tree order
        // ScreensTest.views returns.
        for (View v : ScreensTest.views(ScreensTest.fragment(menu).getView())) {
            if (v.hasOnClickListeners() && v.getTag() instanceof Integer) {
                botones.add(v);
            }
        }
        // Taken from the end of the list, where the detail's bookmark and timetable buttons come
        // last.
        botones.get(botones.size() - 2).performClick();
        ScreensTest.until(() -> FuncionesThemeParkShows.getAllItemFavorite(menu).size() == 1);
        // the schedule's load as My schedule runs it
        Class_Tab_Info_Schedule agenda = new Class_Tab_Info_Schedule(menu, null, null, null, 0, 0, "My schedule", 0);
        // Runs the same background load as the My schedule tab; the list stays null until it
        // finishes.
        new Function_Tab_Shedule.CargandoInfoTabSchedule(null).execute(agenda);
        ScreensTest.until(() -> agenda.getArrayListItem_Shedule() != null);
        List<String> nombres = new ArrayList<String>();
        for (Class_Schedule_Info s : agenda.getArrayListItem_Shedule()) {
            nombres.add(s.getName());
        }
        // The schedule shows the show's own name, not the title seen on the listing.
        assertEquals("[Puppet theatre]", nombres.toString());
    }

    /** A.language: the screen lists the resort's languages; a pick changes the app's texts and is kept; a missing text falls back. */
    @Test
    public void languageChoiceChangesTextsAndFallsBack() throws Exception {
        Activity me = start();
        // Before any pick, the texts are in English.
        assertEquals("Inbox", Funciones_Utilidades.Obtener_String_Key(me, "INBOX"));
        List<String> codigos = new ArrayList<String>();
        for (Language l : FuncionesLanguages.getLanguagesForCurrentEstablishment()) {
            codigos.add(l.getLanguageCode());
        }
        // The order of the establishment's languages as returned, English first.
        assertEquals("[en, es]", codigos.toString());

        // Module 133 opens the language screen, found below among the fragment manager's
        // fragments.
        Almacen_Navegacion.muestraFragmentMenu(133, me);
        ScreensTest.until(() -> MenuManager.getMeFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FragmentLanguage));
        FragmentLanguage pantalla = null;
        // If more than one language fragment is present, the last one found is used.
        for (android.support.v4.app.Fragment f : MenuManager.getMeFragmentManager().getFragments()) {
            if (f instanceof FragmentLanguage) {
                pantalla = (FragmentLanguage) f;
            }
        }
        assertNotNull(pantalla);
        // The same call a tap on the Spanish row makes.
        pantalla.onItemClicked(new Language("es"));
        ScreensTest.until(() -> "Buzón".equals(Funciones_Utilidades.Obtener_String_Key(me, "INBOX")));

        assertEquals("Buzón", Funciones_Utilidades.Obtener_String_Key(me, "INBOX"));
        assertEquals("es", FuncionesLanguages.getLanguageSelectedFromShared(me)); // kept for the next start
        // Three cases: a map with only English, a plain string, and an empty map.
        JsonNode textos = new ObjectMapper().readTree("{\"solo_en\":{\"en\":\"Only English\"},\"plano\":\"Plain\",\"nada\":{}}");
        // Spanish is now selected and missing, so the English text is returned.
        assertEquals("Only English", FuncionesLanguages.getFiltroLanguage(textos, "solo_en", me));
        assertEquals("Plain", FuncionesLanguages.getFiltroLanguage(textos, "plano", me));
        // No language entry at all gives an empty string, not null.
        assertEquals("", FuncionesLanguages.getFiltroLanguage(textos, "nada", me));
        // A key with no text is returned unchanged.
        assertEquals("NO_SUCH_KEY", Funciones_Utilidades.Obtener_String_Key(me, "NO_SUCH_KEY"));
    }

    // ------------------------------------------------------------------ helpers

    private static Class_Room_Services lineaProducto(Products_Item_Type tipo) {
        // Reuses the line for this product and type if the basket has one, so repeated calls act
        // on the same line; otherwise it appends a quantity-0 line priced from the type, using the
        // basket's size as its first argument.
        Class_Room_Services linea = FuncionesRoomServices.getElementId(0, tipo.getserviceProduct(), tipo.getid());
        if (linea == null) {
            linea = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 0, -1, tipo.getserviceProduct(), tipo.getid(), 0, tipo.getprice(), 0, "", "", 0);
            FuncionesRoomServices.Aniadir_Elemento(linea);
        }
        return linea;
    }

    /**
     * Same as lineaProducto for a combo: looked up as kind 1 by combo id, with a new line also
     * carrying the combo's name, description and preparation time.
     */
    private static Class_Room_Services lineaCombo(Combos_Items combo) {
        Class_Room_Services linea = FuncionesRoomServices.getElementId(1, combo.getid(), -1);
        if (linea == null) {
            linea = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 1, combo.getid(), -1, -1, 0, combo.getprice(), 0, combo.getName(), combo.getDescription(), combo.getPreparationTime());
            FuncionesRoomServices.Aniadir_Elemento(linea);
        }
        return linea;
    }

    /** Taps the first view showing the text (or its clickable parent). */
    private static void tapText(Activity activity, String text) throws Exception {
        // Polls first because the text may appear only after an asynchronous load.
        ScreensTest.until(() -> find(activity.getWindow().getDecorView(), text) != null);
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        // Climbs parents until one has a click listener, since rows often put the listener on a
        // container, not on the label.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth-first, pre-order: returns the first shown TextView whose text matches exactly, so with
     * several "+" views the earliest in child order wins.
     */
    private static View find(View v, String text) {
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The picker FragmentRoomServicesProductos puts on a row: [-] [n] [+]. */
    private static ViewGroup picker(Class_Room_Services linea, Context context) {
        // The same call the product screen makes, with 300 by 90 size and its colour and font
        // keys; clicks on the picker's buttons change the line's quantity directly.
        return (ViewGroup) new CustomPickerAndroid().PickerMasMenos_SR1(linea, 300, 90, context, "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR",
                "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR",
                "TEXT_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT", null, null, null, -1, false, -1, -1);
    }

    /** The parameters FuncionesShow.AddItemFavoriteNew sends with the join and gets back with the reply. */
    private static TreeMap<String, String> arbol(String item, String json) {
        // The reply handler reads the item key from "service" and the activity fields from "json";
        // the other entries are fixed layout values.
        TreeMap<String, String> t = new TreeMap<String, String>();
        t.put("service", item);
        t.put("json", json);
        t.put("id_background", "1");
        t.put("id_text", "2");
        t.put("width_button", "10");
        t.put("height_item", "10");
        t.put("type", "TYPE_DETAIL");
        return t;
    }

    /**
     * Calendar rolls over month and year ends, so dia(-1) on the first of a month gives the
     * previous month's last day.
     */
    private static String dia(int dias) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, dias);
        // Locale.US keeps the digits ASCII whatever the device's default locale, matching the
        // format the replies use.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }
}
