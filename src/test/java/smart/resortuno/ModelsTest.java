package smart.resortuno;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Products_Combos;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.new_frontpage.Class_Level1Priority;
import smart.resortuno.new_frontpage.Class_New_FrontPage;
import smart.resortuno.new_frontpage.Function_NewFrontPage;
import smart.resortuno.server.ServerReplacement;
import smart.resortuno.user.function.Class_Schedule_Info;
import smart.resortuno.user.function.Function_Tab_Shedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The content, booking and user-sync models as the jobs use them, on the server replacement's
 * resort (app started from its icon) and on user-sync data shaped as users/get sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    private AppRun app;
    private Context me;

    @BeforeClass
    public static void server() throws Exception {
        ServerReplacement.start(new File(".").getAbsolutePath());
    }

    @AfterClass
    public static void stopServer() {
        ServerReplacement.stop();
    }

    @Before
    public void startApp() throws Exception {
        app = new AppRun();
        app.start();
        me = MenuManager.getMe();
        FuncionesLanguages.setSelectedLanguage(me, "en");
    }

    @After
    public void closeApp() throws Exception {
        FuncionesLanguages.setSelectedLanguage(me, "en");
        MenuManager.setUserSyncData(null);
        app.close();
    }

    /** Chat and booking gates: the visitor of the start is no guest, nor a stored VISITOR; a stored CLIENT of this resort is; of another resort, not. */
    @Test
    public void guestGateFollowsTheStoredUser() throws Exception {
        assertFalse(MenuManager.user_info.checkUserIsClientInComplex(me));

        String user = "{'success':true,'data':{'uid':7,'name':'Laura Martin','country':'ES','credentials':{},'socialNetworks':[],"
                + "'establishments':{'%s':{'userType':'%s','cliId':9001,'room':'101','checkIn':'2026-12-10','checkOut':'2026-12-17'}}}}";
        FuncionesNodes.saveSharedUnique(me, "user_node_shared", json(String.format(user, MenuManager.id_complex_actual, "CLIENT")).toString());
        assertTrue(FuncionesNodes.loadUserInfoFromShared(me).checkUserIsClientInComplex(me));
        assertEquals("2026-12-10", FuncionesNodes.loadUserInfoFromShared(me).getUser_checkin(MenuManager.id_complex_actual));

        FuncionesNodes.saveSharedUnique(me, "user_node_shared", json(String.format(user, MenuManager.id_complex_actual, "VISITOR")).toString());
        assertFalse(FuncionesNodes.loadUserInfoFromShared(me).checkUserIsClientInComplex(me));
        FuncionesNodes.saveSharedUnique(me, "user_node_shared", json(String.format(user, MenuManager.id_complex_actual + 1, "CLIENT")).toString());
        assertFalse(FuncionesNodes.loadUserInfoFromShared(me).checkUserIsClientInComplex(me));
    }

    /** Item detail: title and description in the chosen language, booking flags and turns; room service products and combos with their prices. */
    @Test
    public void itemDetailAndRoomServiceCatalogue() throws Exception {
        Modulo_Generico terraza = Funciones_Utilidades.Obtener_Item_Modulo(4, 401, me, null, null);
        assertEquals("La Terraza", terraza.gettitulo());
        assertEquals("Mediterranean cuisine by the sea", terraza.getsubtitulo());
        assertEquals(1, terraza.getBookingEnable());
        assertEquals(1, terraza.getbookingSystem());
        assertEquals(2, terraza.getTurns().size());
        assertFalse(Funciones_Utilidades.Obtener_Item_Modulo(18, 1801, me, null, null).getBookingEnable() == 1);

        FuncionesLanguages.setSelectedLanguage(me, "es");
        assertEquals("Cocina mediterránea junto al mar", Funciones_Utilidades.Obtener_Item_Modulo(4, 401, me, null, null).getsubtitulo());
        assertEquals("Pedido - Sándwich club, Normal",
                Funciones_Booking.ObtenerNameBookingForm(me, "Pedido", "18", "1801", "18101", "181011", "-1"));
        FuncionesLanguages.setSelectedLanguage(me, "en");

        assertEquals(14.0, Funciones_Booking.ObtenerPrecioProducto(me, "18", "1801", "18101", "181011"), 0);
        assertEquals(17.0, Funciones_Booking.ObtenerPrecioCombo(me, "18", "1801", "1851"), 0);
        assertEquals("Sandwich and juice", Funciones_Booking.ObtenerNameBookingFormNew(me, "Order", "18", "1801", "-1", "-1", "1851"));
        ArrayList<Products_Item> productos = Funciones_Utilidades.Obtener_Products_Item(18, 1801, me);
        ArrayList<String> del_combo = new ArrayList<String>();
        for (Products_Combos p : Funciones_Utilidades.Obtener_Products_Combos(18, 1801, 1851, me)) {
            del_combo.add(Funciones_Utilidades.getNameDescCombo(p, productos, 18, 1801, me));
        }
        assertEquals("[Club sandwich, Orange juice]", del_combo.toString());
    }

    /** The agenda: upcoming bookings and orders of this resort, not cancelled, sorted by time; "all" adds the cancelled ones. */
    @Test
    public void agendaListsBookingsAndOrders() throws Exception {
        int here = MenuManager.id_complex_actual;
        String tomorrow = day(1), yesterday = day(-1);
        MenuManager.setUserSyncData(json("{'success':true,'data':{'bookings':["
                + booking(7101, here, tomorrow, 1) + "," + booking(7102, here, tomorrow, 2) + ","
                + booking(7103, here, yesterday, 1) + "," + booking(7104, here + 1, tomorrow, 1) + "],"
                + "'orders':{'8101':{'id':8101,'service':1801,'establishment':" + here + ",'status':0,"
                + "'deliveryDatetime':'" + tomorrow + " 09:00:00','orderValue':14,'creationDatetime':'" + yesterday + " 10:00:00'}}}}"));

        ArrayList<Class_Schedule_Info> upcoming = Function_Tab_Shedule.getArrayListSheduleInfoByObjectJson(me, FuncionesShedule.getUpcomingScheduled(me));
        assertEquals(2, upcoming.size());
        assertEquals("8101", upcoming.get(0).getId());
        assertEquals(tomorrow, upcoming.get(0).getFecha());
        assertEquals("09:00:00", upcoming.get(0).getHora());
        assertEquals("7101", upcoming.get(1).getId());
        assertEquals("La Terraza", upcoming.get(1).getName());
        assertEquals("20:30:00", upcoming.get(1).getHora());
        assertEquals(2, upcoming.get(1).getPax());
        assertEquals("1", upcoming.get(1).getTipo_status());

        ArrayList<String> all = new ArrayList<String>();
        for (Class_Schedule_Info s : Function_Tab_Shedule.getArrayListSheduleInfoByObjectJson(me, FuncionesShedule.getAllScheduled(me))) {
            all.add(s.getId() + ":" + s.getTipo_status());
        }
        assertEquals("[8101:0, 7101:1, 7102:2, 7104:1]", all.toString());
    }

    /** My event: its activities' sessions in time order; a voucher of a campaign: the discount and the discounted price. */
    @Test
    public void eventSessionsAndVoucherDiscount() throws Exception {
        MenuManager.user_sync_data = json("{'success':true,'data':{'events':{'31':{'id':31,'establishment':" + MenuManager.id_complex_actual + ","
                + "'translatableName':{'en':'Tourism summit','es':'Cumbre de turismo'},'startDate':'2026-12-14','endDate':'2026-12-15',"
                + "'activities':[{'id':311,'translatableName':{'en':'Closing talk'},'calendar':[{'id':1,'date':'2026-12-15','starts':'12:00:00','ends':'13:00:00'}]},"
                + "{'id':312,'translatableName':{'en':'Welcome'},'calendar':[{'id':2,'date':'2026-12-14','starts':'09:00:00','ends':'09:30:00'},"
                + "{'id':3,'date':'2026-12-15','starts':'09:00:00','ends':'09:30:00'}]}]}}}}");
        Event event = Function_NewFrontPage.CheckCongressEvent(me);
        assertEquals("Tourism summit", event.getname());
        ArrayList<String> sesiones = new ArrayList<String>();
        for (EventActivityCalendar s : FuncionesEvents.getEventCalendarItemsTodos(me, event.getActivities())) {
            sesiones.add(s.getdate() + " " + s.getstarts() + " " + s.getNameActivity());
        }
        assertEquals("[2026-12-14 09:00:00 Welcome, 2026-12-15 09:00:00 Welcome, 2026-12-15 12:00:00 Closing talk]", sesiones.toString());

        Voucher voucher = Funciones_Booking.get_Voucher(json("{'id':61,'voucherCode':'SPA25','campaign':51,'currency':1,'status':0,'itemId':401}"), me);
        Campaign porcentaje = Funciones_Booking.get_Campaing(json("{'id':51,'valueType':1,'voucherValue':25,'currency':1,'status':1,'translatableName':{'en':'Winter'}}"), me);
        Campaign fijo = Funciones_Booking.get_Campaing(json("{'id':52,'valueType':0,'voucherValue':10,'currency':1,'status':1}"), me);
        assertEquals("SPA25", Funciones_Booking.getTurno_Voucher_ID(json("{'id':61,'voucherCode':'SPA25'}"), me));
        assertEquals("Winter", porcentaje.getName());
        assertEquals("-25%", Funciones_Booking.DiscountVoucher(voucher, porcentaje, me));
        assertEquals("60.00€", Funciones_Booking.ObtenerPrecioDescuento(80, voucher, porcentaje, me));
        assertEquals("-10€", Funciones_Booking.DiscountCampaign(fijo, me));
        assertEquals("20:00(-10€)", Funciones_Booking.getTurno_Available_Value(json("{'currency':1}"), json("{'valueType':0,'voucherValue':10}"), "20:00", me));
        assertEquals(70.0, Funciones_Booking.ObtenerPrecioDescuentoDouble(80, voucher, fijo, me), 0);
    }

    /** The new front page from the frontpage reply: globes in order with their targets and children, two second-level buttons. */
    @Test
    public void frontPageNodes() throws Exception {
        JsonNode frontpage = new ObjectMapper().readTree(new File("stubs/server/resort.json")).path("frontpage");
        Class_New_FrontPage fp = Function_NewFrontPage.getClass_New_FrontPage(me, "{\"success\":true,\"data\":" + frontpage + "}");
        ArrayList<String> globos = new ArrayList<String>();
        for (Class_Level1Priority g : fp.getArrayListClass_Level1Priority()) {
            globos.add(g.getName() + "/" + g.getKey_icon() + "/" + g.getItemType() + "/" + g.getItemId() + "/" + g.getCmsModule());
        }
        assertEquals("[Restaurants/130/-1/-1/-1, Spa/131/19/12/5, Room service/132/19/5/18, Guest service/133/19/14/49, My stay/136/-1/-1/-1]", globos.toString());
        Class_Level1Priority restaurantes = fp.getArrayListClass_Level1Priority().get(0);
        assertEquals("FRONT_RESTAURANTS", restaurantes.getAmplitudeKey());
        assertEquals(2, restaurantes.getArrayListClass_Level1Priority().size());
        assertEquals("Sakura", restaurantes.getArrayListClass_Level1Priority().get(1).getName());
        assertEquals(402, restaurantes.getArrayListClass_Level1Priority().get(1).getServiceId());
        assertEquals(5, fp.getMaxBubbles());
        assertEquals(1, fp.getSearchBar());
        assertEquals("Search", fp.getArrayListClass_Level2Priority().get(0).getName());
        assertEquals(2, fp.getArrayListClass_Level2Priority().get(1).getPosition());
    }

    private static String booking(int id, int establishment, String date, int status) {
        return "{'id':" + id + ",'service':401,'cmsModule':4,'establishment':" + establishment + ",'bookingDate':'" + date
                + "','bookingHour':'20:30:00','status':" + status + ",'paxAdult':2,'totalPax':2,'customData':{'pax':2}}";
    }

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    private static JsonNode json(String single_quoted) throws Exception {
        return new ObjectMapper().readTree(single_quoted.replace('\'', '"'));
    }
}
