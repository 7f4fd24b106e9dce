package smart.resortuno;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import smart.resortuno.bookings.FragmentSumaryBooking;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.FragmentLeads;
import smart.resortuno.newfragments.Fragment_Request_Form;
import smart.resortuno.request.View_Request_Form;
import smart.resortuno.server.ServerReplacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.resortuno.ScreensTest.find;
import static smart.resortuno.ScreensTest.fragment;
import static smart.resortuno.ScreensTest.login;
import static smart.resortuno.ScreensTest.shows;
import static smart.resortuno.ScreensTest.tap;
import static smart.resortuno.ScreensTest.until;

/**
 * Room service (job A.room_service), requests (A.request), information requests (leads) and a
 * service's survey, from the start and by taps, against the server replacement: what the guest
 * sees, and what the server holds as the user sync brings it back.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomServiceTest {

    @BeforeClass
    public static void server() throws Exception {
        // One server replacement serves all tests in the class and is started before any app run.
        ServerReplacement.start(new File(".").getAbsolutePath());
    }

    @AfterClass
    public static void stopServer() {
        ServerReplacement.stop();
    }

    /**
     * Two orders from the day turn's menu, each with its delivery day and time (the second first
     * emptied on the order screen, where confirming is refused): both are in My schedule, and the
     * server holds their lines, comment and totals (products plus the fixed cost).
     */
    @Test
    public void twoOrdersAreInMySchedule() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        login(menu, "205", "sea205");

        openMenu(menu);
        // two club sandwiches and an orange juice, for the day after tomorrow at 20:30
        tap(menu, "+");
        tap(menu, "+");
        // Page 1 of the menu's pager holds the orange juice.
        find(menu, ViewPager.class).setCurrentItem(1);
        until(() -> shows(menu).contains("Orange juice"));
        tap(menu, "+");
        // The button's label carries the cart's item count: (3) after three taps on "+".
        tap(menu, texto(menu, "FINISH_ORDER") + " (3)");
        String dia1 = order(menu, "No ice, please", 2, 20, 30);
        // 36.5 € is the total the server replacement answers for this order, the fixed cost
        // included.
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList(texto(menu, "ORDER_PENDING"), " | 20:30", "36.5 €", "No ice, please")));

        // one club sandwich, for tomorrow at 09:15
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.FRONT, menu);
        AppRun.run(1000);
        openMenu(menu);
        tap(menu, "+");
        tap(menu, texto(menu, "FINISH_ORDER") + " (1)");
        // taken off the order again, the cart is empty: confirming is refused, no day is asked for
        tap(menu, texto(menu, "EDIT"));
        tap(menu, "-");
        tap(menu, texto(menu, "SAVE"));
        tap(menu, texto(menu, "CONFIRM_MY_REQUEST"));
        until(() -> ScreensTest.popupTexts(menu).contains(texto(menu, "CART_EMPTY")));
        assertTrue(ScreensTest.popupTexts(menu).toString(), ScreensTest.popupTexts(menu).contains(texto(menu, "CART_EMPTY")));
        // The refusal must come before any delivery day is asked for.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        // Back returns to the menu, where the sandwich is added again for the real second order.
        menu.onBackPressed();
        AppRun.run(1500);
        tap(menu, "+");
        tap(menu, texto(menu, "FINISH_ORDER") + " (1)");
        String dia2 = order(menu, "", 1, 9, 15);

        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.SCHEDULE, menu);
        until(() -> shows(menu).contains("09:15"));
        List<String> agenda = shows(menu);
        assertTrue(agenda.toString(), agenda.containsAll(Arrays.asList(dia1, "20:30", dia2, "09:15")));
        // The order placed second is delivered earlier, so My schedule lists it first.
        assertTrue(agenda.toString(), agenda.indexOf(dia2) < agenda.indexOf(dia1));
        JsonNode ordenes = FuncionesUserSync.node_user_sync.path("data").path("orders");
        // Orders are checked in the order they were placed: the 36.5 order first, then the 17.5
        // one.
        assertEquals(2, ordenes.size());
        Iterator<JsonNode> it = ordenes.elements();
        JsonNode primera = it.next();
        assertEquals(36.5, primera.path("orderFinalValue").asDouble(), 0.001);
        assertEquals("No ice, please", primera.path("comment").asText());
        // orderData is a JSON string, not a node, so its quantity is checked as a substring.
        assertTrue(primera.path("orderData").asText().contains("\"quantity\":2"));
        assertEquals(17.5, it.next().path("orderFinalValue").asDouble(), 0.001);
        app.close();
    }

    /** A visitor (not logged in) may fill the cart and confirm, but the server takes orders only from a stay's guest. */
    @Test
    public void visitorsOrderIsRefused() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        openMenu(menu);
        tap(menu, "+");
        tap(menu, texto(menu, "FINISH_ORDER") + " (1)");
        order(menu, "", 1, 12, 0);
        // the summary shows the server's error and offers to log in
        until(() -> shows(menu).containsAll(Arrays.asList(texto(menu, "FUNCTION_ONLY_CLIENTS"), texto(menu, "ENTER_LOGIN"))));
        List<String> respuesta = shows(menu);
        assertTrue(respuesta.toString(), respuesta.containsAll(Arrays.asList(texto(menu, "FUNCTION_ONLY_CLIENTS"), texto(menu, "ENTER_LOGIN"))));
        assertFalse(respuesta.toString(), respuesta.contains(texto(menu, "ORDER_PENDING")));
        app.close();
    }

    /**
     * Two guest-service requests from the grid (the product's REQUEST, a comment, for the second a
     * photo from the camera, send): their summaries and My requests show their service and comment,
     * as they show the request the guest had made; the server keeps the second one's photo.
     */
    @Test
    @Config(qualifiers = "h960dp")
    public void requestsAreInMyRequestsWithTheirServiceAndComment() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        login(menu, "101", "sol101");
        Application aplicacion = RuntimeEnvironment.getApplication();
        // The storage and camera permissions and the camera feature are granted so that the photo
        // row offers the camera.
        shadowOf(aplicacion).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        shadowOf(aplicacion.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);

        request(menu, 1, "A firm one, please");
        until(() -> shows(menu).containsAll(Arrays.asList("Extra pillow - One pillow", "A firm one, please")));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("Extra pillow - One pillow", "A firm one, please")));

        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.FRONT, menu);
        AppRun.run(1000);
        request(menu, 0, null);
        // the photo row: the camera's picture is uploaded and shown on the form
        ((View) View_Request_Form.view_photo.getParent()).performClick();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Item 1 of the photo dialog is the camera; the assertion below checks the started intent
        // is an image capture.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        until(() -> shadowOf(menu).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult camara = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camara.intent.getAction());
        // A 60×60 red bitmap comes back as the camera's "data" thumbnail.
        Bitmap foto = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        foto.eraseColor(Color.RED);
        shadowOf(menu).receiveResult(camara.intent, Activity.RESULT_OK, new Intent().putExtra("data", foto));
        until(() -> Fragment_Request_Form.hasPhoto);
        // Read once hasPhoto is set, so it holds the id of the finished upload.
        int id_foto = Fragment_Request_Form.id_photo_subida;
        send(menu, "Four towels today");
        until(() -> shows(menu).containsAll(Arrays.asList("Bath towels - Two towels", "Four towels today")));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("Bath towels - Two towels", "Four towels today")));

        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.USER_N, menu);
        until(() -> shows(menu).contains("Extra pillow - One pillow"));
        List<String> peticiones = shows(menu);
        // Two towel requests: the one just sent and the one the guest already had.
        assertEquals(peticiones.toString(), 2, Collections.frequency(peticiones, "Bath towels - Two towels"));
        assertTrue(peticiones.toString(), peticiones.containsAll(Arrays.asList(AppRun.day("2026-12-11", "EEE d"), "09:15", "Extra pillow - One pillow")));
        JsonNode guardadas = FuncionesUserSync.node_user_sync.path("data").path("requests");
        // Three requests in all. Index 2 is the last one sent, the one with the photo.
        assertEquals(3, guardadas.size());
        assertEquals(id_foto, guardadas.path(2).path("customData").path("photo").asInt());
        assertEquals("Four towels today", guardadas.path(2).path("customData").path("comment").asText());
        // the request made before: its detail shows its service and comment too
        tap(menu, "Bath towels - Two towels");
        until(() -> shows(menu).contains("Two bath towels, please"));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList(texto(menu, "REQUEST_PENDING"), "Bath towels - Two towels", "Two bath towels, please")));
        app.close();
    }

    /**
     * The spa's catalogue: a massage's 80-minute option booked through the booking form; the
     * booking holds the product and its price, and is in My schedule.
     */
    @Test
    public void catalogueProductIsBooked() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        login(menu, "205", "sea205");

        tap(menu, "Spa");
        tap(menu, texto(menu, "CATALOGUE"));
        until(() -> shows(menu).contains("Relaxing massage"));
        tap(menu, "Relaxing massage");
        until(() -> shows(menu).contains("80 minutes"));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("50 minutes", "45.00€", "80 minutes", "70.00€")));
        tap(menu, "80 minutes");
        until(() -> shows(menu).contains(texto(menu, "BOOKING_DATE")));
        tap(menu, AppRun.day("2026-12-16", "EEE, d"));
        tap(menu, "1");
        until(() -> shows(menu).contains("16:00"));
        tap(menu, "16:00");
        // tapLast presses the last view that shows BOOK.
        BookingsTest.tapLast(menu, texto(menu, "BOOK"));
        until(() -> shows(menu).contains(texto(menu, "BOOKING_CONFIRMED")));

        until(() -> FuncionesUserSync.node_user_sync.path("data").path("bookings").size() == 1);
        JsonNode reserva = FuncionesUserSync.node_user_sync.path("data").path("bookings").path(0);
        // moved gives the fixture day as the server replacement stores it.
        assertEquals(ServerReplacement.moved("2026-12-16") + " 16:00:00", reserva.path("bookingDate").asText() + " " + reserva.path("bookingHour").asText());
        // The booking item names the massage and its 80-minute option.
        assertEquals("{\"product\":5101,\"productType\":51012}", reserva.path("customData").path("bookingItem").toString());
        assertEquals(70.0, reserva.path("bookingFinalPrice").asDouble(), 0.001);
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.SCHEDULE, menu);
        until(() -> shows(menu).contains(AppRun.day("2026-12-16", "EEE d")));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList(AppRun.day("2026-12-16", "EEE d"), "Serenity Spa")));
        app.close();
    }

    /** An information request to a restaurant (the leads form, screen 83): it arrives with the comment the guest wrote. */
    @Test
    public void informationRequestArrivesWithItsComment() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        login(menu, "205", "sea205");

        // the form as the catalogue's detail opens it for an item outside guest service
        TreeMap<String, String> parametros = new TreeMap<String, String>();
        parametros.put("name", "Sakura");
        parametros.put("module", "4");
        parametros.put("item", "402");
        parametros.put("item_catalogo", "-1");
        parametros.put("item_type", "-1");
        parametros.put("voucher", "");
        // The navigation entry is added before show, as a tap would leave it.
        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(ManagerInterno.LEADS, 0, parametros));
        ManagerInterno.show(ManagerInterno.LEADS, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(ManagerInterno.LEADS));
        until(() -> shows(menu).contains(texto(menu, "PETITIONS_REQUEST_ACTION_BUTTON_TEXT")));
        assertTrue(fragment(menu) instanceof FragmentLeads);
        find(menu, EditText.class).setText("Do you have a vegetarian menu?");
        tap(menu, texto(menu, "PETITIONS_REQUEST_ACTION_BUTTON_TEXT"));
        // the summary's title shows while it is still placing the request; its comment once it is placed
        until(() -> shows(menu).containsAll(Arrays.asList(texto(menu, "REQUEST_SUMMARY"), "Do you have a vegetarian menu?")));
        // Only the comment is checked, since the title also shows while the request is still being
        // placed.
        assertTrue(shows(menu).toString(), shows(menu).contains("Do you have a vegetarian menu?"));

        // Waits until the placed request has come back with the user sync.
        until(() -> FuncionesUserSync.node_user_sync.path("data").path("requests").size() > 0);
        JsonNode lead = FuncionesUserSync.node_user_sync.path("data").path("requests").path(0);
        assertEquals(402, lead.path("service").asInt());
        assertEquals(4, lead.path("cmsModule").asInt());
        assertEquals("Do you have a vegetarian menu?", lead.path("customData").path("comment").asText());
        app.close();
    }

    /**
     * The spa's survey from its detail: stars for every question are needed; sent, the answers are
     * kept and the survey opens answered.
     */
    @Test
    public void spaSurveyIsAnswered() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        login(menu, "205", "sea205");

        tap(menu, "Spa");
        tap(menu, texto(menu, "SURVEY"));
        until(() -> shows(menu).containsAll(Arrays.asList("Your spa visit", "How was your treatment?", "How friendly was our staff?")));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("Your spa visit", "How was your treatment?", "How friendly was our staff?")));
        List<View> estrellas = new ArrayList<View>();
        for (View v : ScreensTest.views(fragment(menu).getView())) {
            if (v instanceof ImageView && v.hasOnClickListeners()) {
                estrellas.add(v);
            }
        }
        // Ten stars: five for each of the two questions.
        assertEquals(10, estrellas.size());
        // Index 3 is the first question's fourth star (answer 4). Index 9, clicked later, is the
        // second question's fifth star (answer 5). These produce the answers asserted below.
        estrellas.get(3).performClick();
        tap(menu, texto(menu, "SEND"));
        // Only one question has a star yet, so sending is refused.
        until(() -> ScreensTest.popupTexts(menu).contains(texto(menu, "MUST_FILL_FIELDS")));
        assertTrue(ScreensTest.popupTexts(menu).toString(), ScreensTest.popupTexts(menu).contains(texto(menu, "MUST_FILL_FIELDS")));
        estrellas.get(9).performClick();
        find(menu, EditText.class).setText("Lovely massage");
        tap(menu, texto(menu, "SEND"));
        until(() -> ScreensTest.popupTexts(menu).contains(texto(menu, "SURVEY_ANSWERS_SENT_OK")));
        assertTrue(ScreensTest.popupTexts(menu).toString(), ScreensTest.popupTexts(menu).contains(texto(menu, "SURVEY_ANSWERS_SENT_OK")));

        // what the server keeps comes back with the user sync
        MenuManager.refrescaUserOnly();
        until(() -> FuncionesUserSync.node_user_sync.path("data").path("mySurveysAnswers").path("1").has("comment"));
        JsonNode respuesta = FuncionesUserSync.node_user_sync.path("data").path("mySurveysAnswers").path("1");
        assertEquals("Lovely massage", respuesta.path("comment").asText());
        // Questions 11 and 12 get answers 4 and 5 from star indexes 3 and 9.
        assertEquals("[{\"question\":11,\"answer\":4},{\"question\":12,\"answer\":5}]", respuesta.path("answers").toString());
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.FRONT, menu);
        AppRun.run(1000);
        tap(menu, "Spa");
        tap(menu, texto(menu, "SURVEY"));
        until(() -> ScreensTest.popupTexts(menu).contains(texto(menu, "SURVEY_QUESTION_ALREADY_ANSWERED")));
        assertTrue(ScreensTest.popupTexts(menu).toString(), ScreensTest.popupTexts(menu).contains(texto(menu, "SURVEY_QUESTION_ALREADY_ANSWERED")));
        // An answered survey offers no SEND.
        assertFalse(shows(menu).contains(texto(menu, "SEND")));
        app.close();
    }

    /** From the front page: guest service, the grid's product at the position, its REQUEST; then the comment and send when given. */
    private static void request(MenuManager menu, int posicion, String comment) throws Exception {
        tap(menu, "Guest service");
        GridView grid = find(menu, GridView.class);
        // The grid must hold exactly two products, so positions 0 and 1 are the only ones request
        // may be given.
        assertEquals(2, grid.getAdapter().getCount());
        // The laid-out child at the position is clicked, with the position also passed as the item
        // id.
        grid.performItemClick(grid.getChildAt(posicion), posicion, posicion);
        // Gives the product's detail time to open before REQUEST is looked for.
        AppRun.run(1500);
        tap(menu, texto(menu, "REQUEST"));
        until(() -> shows(menu).contains(texto(menu, "PETITIONS_REQUEST_ACTION_BUTTON_TEXT")));
        // A null comment stops on the form, so the caller can add a photo before sending.
        if (comment != null) {
            send(menu, comment);
        }
    }

    /** On the request form: the comment, send; runs until the request's status shows. */
    private static void send(MenuManager menu, String comment) throws Exception {
        find(menu, EditText.class).setText(comment);
        tap(menu, texto(menu, "PETITIONS_REQUEST_ACTION_BUTTON_TEXT"));
        until(() -> shows(menu).contains(texto(menu, "REQUEST_PENDING")));
    }

    /** From the front page: room service, its day turn, until the menu shows. */
    private static void openMenu(MenuManager menu) throws Exception {
        tap(menu, "Room service");
        tap(menu, "Day");
        until(() -> shows(menu).contains("Club sandwich") && shows(menu).contains("+"));
    }

    /** The resort's text for the key, as the screens show it. */
    private static String texto(MenuManager menu, String key) {
        return Funciones_Utilidades.Obtener_String_Key(menu, key);
    }

    /**
     * On the order screen: the comment, confirm, the delivery day (dias after today) and time;
     * runs until the server's answer shows. Returns the day as My schedule shows it ("Tue 15").
     */
    private static String order(MenuManager menu, String comment, int dias, int hora, int minuto) throws Exception {
        until(() -> shows(menu).contains(texto(menu, "CONFIRM_MY_REQUEST")));
        find(menu, EditText.class).setText(comment);
        tap(menu, texto(menu, "CONFIRM_MY_REQUEST"));
        until(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        Calendar dia = Calendar.getInstance();
        // Calendar.add rolls over months and years: the 31st plus 2 days is the 2nd of the next
        // month.
        dia.add(Calendar.DAY_OF_YEAR, dias);
        DatePickerDialog fecha = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based like Calendar.MONTH, so no conversion is needed.
        fecha.getDatePicker().updateDate(dia.get(Calendar.YEAR), dia.get(Calendar.MONTH), dia.get(Calendar.DAY_OF_MONTH));
        fecha.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog tiempo = (TimePickerDialog) ShadowDialog.getLatestDialog();
        tiempo.updateTime(hora, minuto);
        tiempo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The summary screen appears before the server answers, so this also waits for the
        // processing text to go.
        until(() -> fragment(menu) instanceof FragmentSumaryBooking && !shows(menu).contains(texto(menu, "PROCESSING_BOOKING")));
        // Locale.ENGLISH keeps day names matching the app's English texts, whatever the default
        // locale is.
        return new SimpleDateFormat("EEE d", Locale.ENGLISH).format(dia.getTime());
    }
}
