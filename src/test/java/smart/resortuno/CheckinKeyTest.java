package smart.resortuno;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.mobileKey.Function.Manager_Key_Kaba;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.server.ServerReplacement;
import smart.resortuno.stay_free.Fragment_Login_Stay;
import smart.resortuno.webservices.WebServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Check-in (job A.checkin): a visitor finds the stay by its locator and e-mail, fills the main
 * guest's form, pays the stay's nights on the payment page and ends on the done screen, the server
 * holding the check-in. Mobile key (job A.mobile_key): a logged guest registers the phone with the
 * code sent by SMS and opens the room's key. The user zone (jobs A.agenda, A.inbox): its schedule,
 * requests and inbox tabs list the logged guest's entries from the user sync.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinKeyTest {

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
    public void close() throws Exception {
        if (app != null) {
            app.close();
        }
    }

    /** John Smith checks in; he first leaves his document number empty. */
    @Test
    public void aGuestChecksInAfterLeavingARequiredFieldEmpty() throws Exception {
        app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        openCheckin(menu);
        search(menu, "RU9002JS", "john.smith@example.com");
        ScreensTest.until(() -> ScreensTest.shows(menu).containsAll(Arrays.asList("John", "Smith")));
        assertEquals(224, ManagerInterno.getCurrentView());
        assertTrue(ScreensTest.shows(menu).toString(), ScreensTest.shows(menu).containsAll(Arrays.asList("John", "Smith")));

        // Ticks the terms first, so the only check left to fail is the empty document number.
        find(menu.getWindow().getDecorView(), CheckBox.class, null).performClick();
        ScreensTest.tap(menu, "Pay and check in");
        ScreensTest.until(() -> ScreensTest.shows(menu).contains("This field is required"));
        assertEquals(224, ManagerInterno.getCurrentView());
        assertTrue(ScreensTest.shows(menu).toString(), ScreensTest.shows(menu).contains("This field is required"));

        // Fills the empty document number, pays and waits for the confirmed check-in in room 205.
        payAndFinish(menu, "X1234567", "205");
        JsonNode estancia = stayOnServer(menu);
        assertEquals("205", estancia.path("room").asText());
        assertTrue(estancia.toString(), estancia.path("checkedIn").asBoolean());
        // the booking searched again: its check-in is already done
        final String[] otra = new String[1];
        new WebServices(menu, (status, contenido, quien) -> otra[0] = contenido, "1").getCheckinSaveStep(
                new JSONObject().put("step", "getBooking").put("passId", "RU9002JS").put("email", "john.smith@example.com"));
        ScreensTest.until(() -> otra[0] != null);
        // The raw answer is the assertion's message, so a failure shows what the server said.
        assertEquals(otra[0], "checkInAlreadyDone", new ObjectMapper().readTree(otra[0]).path("data").path("type").asText());
        // the visitor is the stay's guest now: the side menu's header says his name, and after a
        // new start the personal space shows him, his room and his stay
        ScreensTest.until(() -> AccountTest.menuLateral().contains("John Smith"));
        // Closes and starts the same AppRun again: what the personal space shows must come from
        // saved data, not the open screens.
        app.close();
        MenuManager otra_vez = (MenuManager) app.start();
        AccountTest.abreEspacioPersonal(otra_vez);
        ScreensTest.until(() -> AccountTest.personal(otra_vez).contains("John Smith"));
        assertTrue(AccountTest.personal(otra_vez).toString(), AccountTest.personal(otra_vez).containsAll(Arrays.asList("205",
                AppRun.day("2026-12-12", "MM-dd") + " / " + AppRun.day("2026-12-19", "MM-dd"))));
    }

    /**
     * Marie Dubois checks in; she first types a locator that is not hers. Her form's header says
     * its step and room in words; she picks her ID card, which goes with the check-in as its id.
     */
    @Test
    public void aGuestChecksInAfterAnUnknownLocator() throws Exception {
        app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        openCheckin(menu);
        search(menu, "RU9999XX", "marie.dubois@example.com");
        // An unknown locator leaves the visitor on the search step (221) with the not-found
        // message.
        assertEquals(221, ManagerInterno.getCurrentView());
        assertTrue(ScreensTest.shows(menu).toString(), ScreensTest.shows(menu).contains("No booking with this locator and e-mail"));

        search(menu, "RU9003MD", "marie.dubois@example.com");
        ScreensTest.until(() -> ScreensTest.shows(menu).containsAll(Arrays.asList("Marie", "Dubois", "Guest details", "Room assigned on arrival")));
        assertTrue(ScreensTest.shows(menu).toString(), ScreensTest.shows(menu).containsAll(Arrays.asList("Marie", "Dubois",
                "Guest details", "Room assigned on arrival")));
        Spinner tipo = (Spinner) find(menu.getWindow().getDecorView(), Spinner.class, null);
        // Picks the entry whose row reads "ID card"; the check-in sends it as documentType "2".
        for (int i = 0; i < tipo.getAdapter().getCount(); i++) {
            if (((TextView) tipo.getAdapter().getView(i, null, tipo)).getText().toString().equals("ID card")) {
                tipo.setSelection(i);
            }
        }
        AppRun.run(500);
        assertEquals("2", payAndFinish(menu, "FR998877", "310").getString("documentType"));
        assertEquals("310", stayOnServer(menu).path("room").asText());
    }

    /**
     * Laura Martin logs in, opens the mobile key from her stay and sends her phone: the code screen
     * is on show and the code is on its way by SMS.
     */
    private MenuManager phoneSent() throws Exception {
        // a new app process has no key SDK yet (an earlier test's may still be in the static)
        Manager_Key_Kaba.manager = null;
        app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        // Robolectric's package manager reports no hardware features unless the test declares
        // them.
        shadowOf(menu.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ScreensTest.login(menu, "101", "sol101");
        // back from the screen the login leaves the guest on (social networks) to the front page
        menu.onBackPressed();
        ScreensTest.until(() -> ScreensTest.fragment(menu) instanceof FragmentNewFrontPage);
        myStay(menu, "Mobile key");
        ScreensTest.tap(menu, "Get my key");
        // the guest types once the screen has loaded its countries (the progress bar gone)
        ScreensTest.until(() -> find(menu.getWindow().getDecorView(), Spinner.class, null) != null
                && ((Spinner) find(menu.getWindow().getDecorView(), Spinner.class, null)).getAdapter() != null);
        ((EditText) find(menu.getWindow().getDecorView(), EditText.class, null)).setText("600111222");
        ScreensTest.tap(menu, "Send the code");
        // The SMS shows up as a notification; the code screen (231) and that notification must
        // both be there.
        NotificationManager nm = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == 231 && !shadowOf(nm).getAllNotifications().isEmpty());
        return menu;
    }

    /** The six-digit code of the SMS the phone got. */
    private static String smsCode(MenuManager menu) {
        NotificationManager nm = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
        String sms = shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT);
        // The code is the last six characters of the SMS text: "... 482913" gives "482913".
        return sms.substring(sms.length() - 6);
    }

    /** Laura Martin registers her phone (a wrong code, then the one sent by SMS) and opens her room's key. */
    @Test
    public void aGuestRegistersThePhoneAndOpensTheRoomKey() throws Exception {
        MenuManager menu = phoneSent();
        assertEquals(231, ManagerInterno.getCurrentView());
        String code = smsCode(menu);

        // A wrong code that never equals the real one: "000000", or "111111" when the real code is
        // "000000".
        typeCode(menu, code.equals("000000") ? "111111" : "000000");
        ScreensTest.tap(menu, "Register my phone");
        ScreensTest.until(() -> "That code is not right".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(231, ManagerInterno.getCurrentView());
        assertEquals("That code is not right", ShadowToast.getTextOfLatestToast());
        typeCode(menu, code);
        ScreensTest.tap(menu, "Register my phone");
        ScreensTest.until(() -> ScreensTest.shows(menu).contains("101") && ManagerInterno.getCurrentView() == 233);
        assertEquals(233, ManagerInterno.getCurrentView());

        ListView lista = (ListView) find(menu.getWindow().getDecorView(), ListView.class, null);
        lista.performItemClick(lista.getChildAt(0), 0, 0);
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == 234
                && ScreensTest.shows(menu).containsAll(Arrays.asList("101", AppRun.day("2026-12-10", "d"), AppRun.day("2026-12-17", "d"))));
        assertEquals(234, ManagerInterno.getCurrentView());
        assertTrue(ScreensTest.shows(menu).toString(), ScreensTest.shows(menu).containsAll(Arrays.asList("101", AppRun.day("2026-12-10", "d"), AppRun.day("2026-12-17", "d"))));
        // With Bluetooth off, Open only raises a toast; once it is on, the key's Stop button
        // shows.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ScreensTest.tap(menu, "Open");
        ScreensTest.until(() -> "Turn Bluetooth on to open the door".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Turn Bluetooth on to open the door", ShadowToast.getTextOfLatestToast());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ScreensTest.tap(menu, "Open");
        ScreensTest.until(() -> ScreensTest.shows(menu).contains("Stop"));
        assertTrue(ScreensTest.shows(menu).toString(), ScreensTest.shows(menu).contains("Stop"));
    }

    /** The keyboard fills in Laura Martin's code from the SMS at once; the phone is registered with it. */
    @Test
    public void aGuestRegistersThePhoneWithTheCodeTheKeyboardFillsIn() throws Exception {
        MenuManager menu = phoneSent();

        ((EditText) find(menu.getWindow().getDecorView(), EditText.class, null)).setText(smsCode(menu));
        ScreensTest.tap(menu, "Register my phone");
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == 233);
        assertEquals(233, ManagerInterno.getCurrentView());
    }

    @Test
    public void userZoneTabsListTheGuestsScheduleRequestsAndInbox() throws Exception {
        app = new AppRun();
        Activity top = app.start();
        logIn(top);
        // The login makes the app's user a CLIENT.
        assertEquals("CLIENT", MenuManager.user_info.getUser_type(1));

        Almacen_Navegacion.muestraFragmentMenu(60, top);
        ScreensTest.until(() -> AppRun.visibleTexts(top).contains("Welcome cocktail"));
        List<String> texts = AppRun.visibleTexts(top);
        // The booking of restaurant La Terraza on the 14th at 20:30, the guest-service request of
        // the 11th at 09:15 and the welcome alert.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Laura Martin", "101", "My schedule", "My requests",
                AppRun.day("2026-12-14", "EEE d"), "La Terraza", "20:30", AppRun.day("2026-12-11", "EEE d"), "Bath towels - Two towels", "09:15", "Welcome cocktail")));
    }

    /** A visitor opens the stay's login screen: the password typed in its second field shows as dots. */
    @Test
    public void theStayLoginHidesThePassword() throws Exception {
        app = new AppRun();
        Activity top = app.start();
        Almacen_Navegacion.muestraFragmentMenu(61, top);
        // The field is found by its hint, as the screen's fields have no other text to tell them
        // apart.
        ScreensTest.until(() -> editTexts(top.getWindow().getDecorView()).stream().anyMatch(e -> "Password".equals(String.valueOf(e.getHint()))));
        EditText password = null;
        for (EditText campo : editTexts(top.getWindow().getDecorView())) {
            if ("Password".equals(String.valueOf(campo.getHint()))) {
                password = campo;
            }
        }
        assertTrue(AppRun.visibleTexts(top).toString(), password != null);
        assertTrue(String.valueOf(password.getTransformationMethod()), password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /**
     * Logs Laura Martin (room 101) in from the login screen, as its enter button does, and runs
     * until the user syncs in flight have ended.
     */
    static void logIn(Activity top) throws Exception {
        Almacen_Navegacion.muestraFragmentMenu(61, top);
        ScreensTest.until(() -> MenuManager.getMeFragmentManager().getFragments().stream().anyMatch(f -> f instanceof Fragment_Login_Stay));
        Fragment login = null;
        for (Fragment f : MenuManager.getMeFragmentManager().getFragments()) {
            if (f instanceof Fragment_Login_Stay) {
                login = f;
            }
        }
        // Logs in with the login fragment as its network callback; the stay dates go through
        // ServerReplacement.moved, like the server's own data.
        UtilsLoginAndUpdate.loginUpdateFunction((NetworkInterface) login, top, "Laura Martin", "101", ServerReplacement.moved("2026-12-10"), ServerReplacement.moved("2026-12-17"), 61, 0,
                MenuManager.establishment, false, Utils.getNameComplex(), null, null, true, "");
        // Ten runs of 500 ms give the login's requests time to start the user syncs before the
        // wait on their flags.
        for (int vueltas = 0; vueltas < 10; vueltas++) {
            AppRun.run(500);
        }
        ScreensTest.until(() -> !MenuManager.en_llamada_user_sync && Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.isEmpty());
        // the login screen hands back to the front page once it has ended
        ScreensTest.until(() -> MenuManager.getMeFragmentManager().findFragmentById(R.id.FragmeLayout) instanceof FragmentNewFrontPage);
    }

    /** Taps the front page's check-in bubble; runs until its first step is on show. */
    private static void openCheckin(MenuManager menu) throws Exception {
        myStay(menu, "Check-in");
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == 221 && ScreensTest.shows(menu).contains("Find my booking"));
    }

    /**
     * Taps the front page's "My stay" bubble, then its child bubble of that name. A tap that finds
     * a view with the globe's id already there closes it instead (the ids are generated, so in a
     * long run another view can hold it): the guest taps again.
     */
    static void myStay(MenuManager menu, String hijo) throws Exception {
        View burbuja = null;
        // At most three taps; each waits until the child bubble is shown.
        for (int vez = 0; vez < 3 && burbuja == null; vez++) {
            ScreensTest.tap(menu, "My stay");
            ScreensTest.until(() -> find(ScreensTest.fragment(menu).getView(), TextView.class, hijo) != null);
            burbuja = find(ScreensTest.fragment(menu).getView(), TextView.class, hijo);
        }
        // The child's label has no click listener itself; the nearest ancestor that has one is the
        // bubble the guest taps.
        while (!burbuja.hasOnClickListeners()) {
            burbuja = (View) burbuja.getParent();
        }
        burbuja.performClick();
        AppRun.run(1500);
    }

    /** Types the locator and the e-mail in the booking search and taps its button. */
    private static void search(MenuManager menu, String locator, String email) throws Exception {
        // The search's first two fields, in layout order, are the locator and the e-mail.
        List<EditText> campos = editTexts(menu.getWindow().getDecorView());
        campos.get(0).setText(locator);
        campos.get(1).setText(email);
        ScreensTest.tap(menu, "Find my booking");
        // Either answer ends the search: the guest's form (224) or the not-found message.
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == 224 || ScreensTest.shows(menu).contains("No booking with this locator and e-mail"));
    }

    /**
     * Types the document number in the guest's form, ticks its terms and pays: the payment page
     * (the server's hosted page) gets the form the WebView posts and its redirect goes to the
     * WebView's client, as a browser does; runs until the confirmed check-in (its room) is on
     * show. Returns the form's fields the check-in sent.
     */
    private static JSONObject payAndFinish(MenuManager menu, String documento, String room) throws Exception {
        // Only the empty fields get the document number; those the booking already filled keep
        // their values.
        for (EditText campo : editTexts(menu.getWindow().getDecorView())) {
            if (campo.getText().length() == 0) {
                campo.setText(documento);
            }
        }
        CheckBox condiciones = (CheckBox) find(menu.getWindow().getDecorView(), CheckBox.class, null);
        if (!condiciones.isChecked()) {
            condiciones.performClick();
        }
        ScreensTest.tap(menu, "Pay and check in");
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == 220 && find(menu.getWindow().getDecorView(), WebView.class, null) != null);
        assertEquals(220, ManagerInterno.getCurrentView());
        Navegacion pago = Almacen_Navegacion.Obtener_Ultimo_Elemento();
        JSONObject param = new JSONObject(pago.Obtener_Parametro("param"));
        StringBuilder form = new StringBuilder();
        // Builds the form body the WebView would post, each value URL-encoded and keys as they
        // are: {"a":"x y"} gives "a=x+y".
        for (Iterator<String> it = param.keys(); it.hasNext();) {
            String clave = it.next();
            form.append(form.length() > 0 ? "&" : "").append(clave).append('=').append(URLEncoder.encode(param.getString(clave), "UTF-8"));
        }
        HttpURLConnection pagina = (HttpURLConnection) new URL(pago.Obtener_Parametro("url")).openConnection();
        // Not following the redirect keeps its Location header readable; the payment outcome is in
        // that URL.
        pagina.setInstanceFollowRedirects(false);
        pagina.setDoOutput(true);
        // Writing a body makes HttpURLConnection send a POST.
        pagina.getOutputStream().write(form.toString().getBytes("UTF-8"));
        String destino = pagina.getHeaderField("Location");
        assertTrue(destino, destino.contains("authResult=AUTHORISED"));
        WebView web = (WebView) find(menu.getWindow().getDecorView(), WebView.class, null);
        // Hands the redirect to the WebView's client as a browser navigation would, so the app
        // handles the payment's return.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, destino);
        // the payment page stays until the saved step's answer opens the confirmed check-in: no form again
        assertEquals(220, ManagerInterno.getCurrentView());
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == 224 && ScreensTest.shows(menu).containsAll(Arrays.asList("Check-in done", room)));
        assertTrue(ScreensTest.shows(menu).toString(), ScreensTest.shows(menu).containsAll(Arrays.asList("Check-in done", room)));
        // the guest's form as the check-in sent it once paid
        return new JSONObject(pago.Obtener_Parametro("param_confirm"));
    }

    /** This app's user's stay at the resort, as the server's users/get now tells it. */
    private static JsonNode stayOnServer(MenuManager menu) throws Exception {
        final String[] respuesta = new String[1];
        new WebServices(menu, (status, contenido, quien) -> respuesta[0] = contenido).getInfoUser("0", "");
        ScreensTest.until(() -> respuesta[0] != null);
        // Establishment "1" of the user's data; a missing path yields a missing node, whose
        // asText() is "".
        return new ObjectMapper().readTree(respuesta[0]).path("data").path("establishments").path("1");
    }

    /** Clears the code boxes (one delete a box) and types the code, a digit at a time, in the code field. */
    private static void typeCode(MenuManager menu, String code) throws Exception {
        EditText campo = (EditText) find(menu.getWindow().getDecorView(), EditText.class, null);
        // Deletes one character at a time, so each deletion reaches the field's text watchers as a
        // guest's key would.
        while (campo.getText().length() > 0) {
            campo.getText().delete(campo.getText().length() - 1, campo.getText().length());
        }
        for (char c : code.toCharArray()) {
            campo.getText().append(c);
        }
        // Lets the screen react to the typed digits before the next tap.
        AppRun.run(200);
    }

    private static List<EditText> editTexts(View v) {
        List<EditText> lista = new ArrayList<EditText>();
        for (View vista : ScreensTest.views(v)) {
            if (vista instanceof EditText) {
                lista.add((EditText) vista);
            }
        }
        return lista;
    }

    private static View find(View v, Class<?> tipo, String texto) {
        // Depth-first, the first shown view of the type in child order; a null text matches any. A
        // text is given only with TextView types, as it is read through a cast.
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
