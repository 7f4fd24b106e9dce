package smart.resortuno;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.mobileKey.Function.Function_MobailKey;
import smart.resortuno.mobileKey.Function.Manager_Key_Master;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.server.ServerReplacement;
import smart.resortuno.stay_free.Fragment_Login_Stay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Check-in (job A.checkin): a first-step reply shaped as the backend sends it opens the locator or
 * the stay-room screen, its form shows its groups and fields and sends the values the guest gave
 * (hidden ones as the server typed them) to the payment page with the payment config. Mobile key
 * (job A.mobile_key): the saved step picks the screen. The user zone (jobs A.agenda, A.inbox):
 * its schedule, requests and inbox tabs list the logged guest's entries from the user sync.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinKeyTest {

    private static final String STEP = "{\"success\":true,\"data\":{\"stepId\":1,\"formId\":\"F-7\",\"type\":\"guestData\","
            + "\"guestLabel\":\"Guest\",\"roomLabel\":\"Room\",\"stepLabel\":\"Your details\",\"paymentRequired\":true,"
            + "\"checkIn\":\"2026-12-20\",\"checkOut\":\"2026-12-27\",\"room\":\"\",\"roomAssigned\":false,"
            + "\"fieldGroups\":[{\"groupId\":1,\"groupName\":\"Main guest\"}],"
            + "\"requestFields\":["
            + "{\"fieldGroup\":1,\"fieldName\":\"bookingId\",\"type\":\"hidden\",\"fieldValue\":5501},"
            + "{\"fieldGroup\":1,\"fieldName\":\"formId\",\"type\":\"hidden\",\"fieldValue\":\"F-7\"},"
            + "{\"fieldGroup\":1,\"fieldName\":\"lastName\",\"fieldText\":\"LAST_NAME\",\"type\":\"text\",\"placeholder\":\"Surname\",\"fieldValue\":\"\"},"
            + "{\"fieldGroup\":1,\"fieldName\":\"documentType\",\"fieldText\":\"DOCUMENT_TYPE\",\"type\":\"select\",\"fieldValue\":\"2\","
            + "\"values\":[{\"id\":1,\"label\":\"Passport\"},{\"id\":2,\"label\":\"ID card\"}]},"
            + "{\"fieldGroup\":1,\"fieldName\":\"acceptTerms\",\"fieldText\":\"ACCEPT_TERMS\",\"type\":\"checkbox\",\"fieldValue\":\"0\"},"
            + "{\"fieldGroup\":1,\"fieldName\":\"next\",\"fieldText\":\"CONTINUE\",\"type\":\"action\",\"requiredFields\":[\"lastName\",\"documentType\",\"acceptTerms\"]}],"
            + "\"paymentConfig\":{\"brandCode\":\"visa\",\"closeURL\":\"https://close.example/done\",\"currencyCode\":\"EUR\",\"implementation\":\"hpp\","
            + "\"merchantAccount\":\"ResortUno\",\"merchantReturnData\":\"r1\",\"payEndPoint\":\"https://pay.example/hpp/\",\"paymentAmount\":\"12000\","
            + "\"paymentMethod\":\"card\",\"skinCode\":\"\"}}}";

    /** The first step: the locator form (booking locator and e-mail). */
    private static final String FIRST_STEP = "{\"success\":true,\"data\":{\"stepId\":0,\"formId\":\"F-7\",\"type\":\"locator\","
            + "\"paymentRequired\":false,\"room\":\"\",\"roomAssigned\":false,\"fieldGroups\":[],\"requestFields\":["
            + "{\"fieldName\":\"passId\",\"fieldText\":\"CHECKIN_LOCATOR\",\"type\":\"text\",\"placeholder\":\"Booking locator\",\"fieldValue\":\"\"},"
            + "{\"fieldName\":\"email\",\"fieldText\":\"EMAIL\",\"type\":\"email\",\"placeholder\":\"E-mail\",\"fieldValue\":\"\"},"
            + "{\"fieldName\":\"search\",\"fieldText\":\"SEARCH_BOOKING\",\"type\":\"action\",\"requiredFields\":[\"passId\",\"email\"]}]}}";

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
    public void checkinStepOpensItsScreenAndTheFormSendsItsValuesToPayment() throws Exception {
        app = new AppRun();
        Activity top = app.start();

        Function_Checkin.GestionInfoCheckin(top, 0, FIRST_STEP.replace("\"room\":\"\"", "\"room\":\"412\""), 103);
        AppRun.run(1000);
        assertEquals(223, ManagerInterno.getCurrentView());
        Function_Checkin.GestionInfoCheckin(top, 0, FIRST_STEP, 103);
        AppRun.run(1000);
        assertEquals(221, ManagerInterno.getCurrentView());
        assertTrue(AppRun.visibleTexts(top).contains("SEARCH_BOOKING"));
        assertTrue(find(top.getWindow().getDecorView(), EditText.class, null) != null);

        Function_Checkin.OpenViewForm(top, STEP);
        AppRun.run(2000);
        assertEquals(224, ManagerInterno.getCurrentView());
        List<String> texts = AppRun.visibleTexts(top);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Your details", "Main guest", "CONTINUE")));

        // Without the surname and the accepted terms the form stays and sends nothing.
        TextView continuar = (TextView) find(top.getWindow().getDecorView(), TextView.class, "CONTINUE");
        continuar.performClick();
        AppRun.run(500);
        assertEquals(224, Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());

        ((EditText) find(top.getWindow().getDecorView(), EditText.class, null)).setText("Martin");
        ((CheckBox) find(top.getWindow().getDecorView(), CheckBox.class, null)).performClick();
        continuar.performClick();
        AppRun.run(1000);
        Navegacion pago = Almacen_Navegacion.Obtener_Ultimo_Elemento();
        assertEquals(220, pago.Modulo());
        JSONObject enviado = new JSONObject(pago.Obtener_Parametro("param_confirm"));
        assertEquals(5501, enviado.get("bookingId"));
        assertEquals("F-7", enviado.get("formId"));
        assertEquals("Martin", enviado.get("lastName"));
        assertEquals("2", enviado.get("documentType"));
        assertEquals(1, enviado.get("acceptTerms"));
        assertEquals("https://pay.example/hpp/pay.shtml", pago.Obtener_Parametro("url"));
        assertEquals("https://close.example/done", pago.Obtener_Parametro("close_url"));
        JSONObject param = new JSONObject(pago.Obtener_Parametro("param"));
        assertEquals("ResortUno", param.get("merchantAccount"));
        assertEquals("12000", param.get("paymentAmount"));
        assertEquals("visa", param.get("brandCode"));
        for (String fuera : new String[] { "implementation", "paymentMethod", "merchantReturnData", "payEndPoint", "closeURL", "skinCode" }) {
            assertFalse(fuera, param.has(fuera));
        }
    }

    @Test
    public void mobileKeyOpensTheScreenOfItsSavedStep() throws Exception {
        app = new AppRun();
        Activity top = app.start();
        View boton = new TextView(top);

        Function_MobailKey.LoadManager(top);
        AppRun.run(500);
        assertEquals(230, ManagerInterno.getCurrentView());

        Manager_Key_Master.ResendCode("+34600111222", boton, true);
        AppRun.run(500);
        assertEquals(231, ManagerInterno.getCurrentView());
        assertEquals("{\"step\":\"STEP_PHONE_SEND_SMS\",\"param\":\"+34600111222\"}",
                top.getSharedPreferences("INFO_STEP_DK", 0).getString("1", ""));
        Function_MobailKey.LoadManager(top);
        AppRun.run(500);
        assertEquals(231, ManagerInterno.getCurrentView());

        // A wrong (empty) code keeps the step; the right one registers the phone and lists the keys.
        Manager_Key_Master.CompleteRegister("", boton);
        AppRun.run(500);
        assertEquals(231, ManagerInterno.getCurrentView());
        Manager_Key_Master.CompleteRegister("4821", boton);
        AppRun.run(500);
        assertEquals(233, ManagerInterno.getCurrentView());
        Function_MobailKey.LoadManager(top);
        AppRun.run(500);
        assertEquals(233, ManagerInterno.getCurrentView());
        assertEquals("{\"step\":\"STEP_REGISTERED\",\"param\":\"+34600111222\"}",
                top.getSharedPreferences("INFO_STEP_DK", 0).getString("1", ""));
    }

    @Test
    public void userZoneTabsListTheGuestsScheduleRequestsAndInbox() throws Exception {
        app = new AppRun();
        Activity top = app.start();
        logIn(top);
        assertEquals("CLIENT", MenuManager.user_info.getUser_type(1));

        Almacen_Navegacion.muestraFragmentMenu(60, top);
        List<String> texts;
        int vueltas = 0;
        do {
            AppRun.run(500);
            texts = AppRun.visibleTexts(top);
        } while (++vueltas < 40 && !texts.contains("Welcome cocktail"));
        // The booking of restaurant La Terraza on the 14th at 20:30, the guest-service request of
        // the 11th at 09:15 and the welcome alert.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Laura Martin", "101", "My schedule", "My requests",
                "Mon 14", "La Terraza", "20:30", "Fri 11", "Guest service", "09:15", "Welcome cocktail")));
    }

    /**
     * Logs Laura Martin (room 101) in from the login screen, as its enter button does, and runs
     * until the user syncs in flight have ended.
     */
    static void logIn(Activity top) throws Exception {
        Almacen_Navegacion.muestraFragmentMenu(61, top);
        AppRun.run(1000);
        Fragment login = null;
        for (Fragment f : MenuManager.getMeFragmentManager().getFragments()) {
            if (f instanceof Fragment_Login_Stay) {
                login = f;
            }
        }
        UtilsLoginAndUpdate.loginUpdateFunction((NetworkInterface) login, top, "Laura Martin", "101", "2026-12-10", "2026-12-17", 61, 0,
                MenuManager.establishment, false, Utils.getNameComplex(), null, null, true, "");
        int vueltas = 0;
        do {
            AppRun.run(500);
        } while (++vueltas < 60 && (vueltas < 10 || MenuManager.en_llamada_user_sync
                || !Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.isEmpty()));
        // the login screen hands back to the front page once it has ended
        for (vueltas = 0; vueltas < 40
                && !(MenuManager.getMeFragmentManager().findFragmentById(R.id.FragmeLayout) instanceof FragmentNewFrontPage); vueltas++) {
            AppRun.run(500);
        }
    }

    private static View find(View v, Class<?> tipo, String texto) {
        if (tipo.isInstance(v) && v.isShown() && (texto == null || texto.equals(((TextView) v).getText().toString()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hallado = find(((ViewGroup) v).getChildAt(i), tipo, texto);
                if (hallado != null) {
                    return hallado;
                }
            }
        }
        return null;
    }
}
