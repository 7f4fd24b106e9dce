package smart.resortuno;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUser;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.server.ServerReplacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The guest's login on the app's login screen (opened as the user screen opens it), against the
 * resort's loginType 1: room and password (loginclient) while the device's position is unknown,
 * surname, room and stay dates (autologin) once the position is within the resort. A wrong entry
 * shows LOGIN_WRONG and leaves a visitor; the right one makes the visitor that visitor/create made
 * the guest (CLIENT), and the users/get that follows brings that guest's stay.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerReplacement.start(new File(".").getAbsolutePath());
    }

    @AfterClass
    public static void stopServer() {
        ServerReplacement.stop();
    }

    @Test
    public void roomAndPassword() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        // Taken before any login, so assertGuest can check that the login turned this same visitor
        // into the guest instead of making a new user.
        String userkey = Funciones.getUserKey(menu);
        int uid = MenuManager.user_info.getUID();
        assertFalse(MenuManager.user_info.checkUserIsClientInComplex(menu));

        // With no stored position the screen asks for room and password, and this password does
        // not match room 101's.
        Set<String> popups = login(menu, "101", "sun310", null, null);
        assertTrue(popups.toString(), popups.contains("Wrong room number or name"));
        assertFalse(MenuManager.user_info.checkUserIsClientInComplex(menu));
        // The stored user is checked as well as the one in memory, because a refusal must not be
        // written to storage either.
        assertFalse(storedUser(menu).checkUserIsClientInComplex(menu));

        popups = login(menu, "101", "sol101", null, null);
        assertTrue(popups.toString(), popups.contains("Welcome to the resort"));
        assertGuest(menu, uid, userkey, "Laura Martin", "101");
        JsonNode sync = sync(menu);
        assertEquals(7001, sync.path("bookings").path(0).path("id").asInt());
        assertEquals("Two bath towels, please", sync.path("requests").path(0).path("customData").path("comment").asText());
        // with the social networks module on, the login hands over to linking the guest's networks
        ScreensTest.until(() -> AppRun.visibleTexts(menu).contains("Facebook"));
        assertTrue(AppRun.visibleTexts(menu).toString(), AppRun.visibleTexts(menu).contains("Facebook"));
        app.close();
    }

    @Test
    public void surnameRoomAndDates() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        String userkey = Funciones.getUserKey(menu);
        int uid = MenuManager.user_info.getUID();
        // The device's position, stored as the app stores it, at the resort.
        menu.getSharedPreferences("posicion_usuario", Context.MODE_MULTI_PROCESS).edit()
                .putString("latitud", "39.5696").putString("longitud", "2.6502").commit();

        // Right room and dates with a wrong surname. The next attempt has the right surname and a
        // wrong room, so each field is shown to count on its own.
        Set<String> popups = login(menu, "Smyth", "205", "2026-12-12", "2026-12-19");
        assertTrue(popups.toString(), popups.contains("Wrong room number or name"));
        assertFalse(MenuManager.user_info.checkUserIsClientInComplex(menu));
        popups = login(menu, "Smith", "201", "2026-12-12", "2026-12-19");
        assertTrue(popups.toString(), popups.contains("Wrong room number or name"));
        assertFalse(storedUser(menu).checkUserIsClientInComplex(menu));

        popups = login(menu, "Smith", "205", "2026-12-12", "2026-12-19");
        assertTrue(popups.toString(), popups.contains("Welcome to the resort"));
        assertGuest(menu, uid, userkey, "John Smith", "205");
        // the stay's check-out is as many days after today as the data writes it after its own "today"
        long dias = ChronoUnit.DAYS.between(LocalDate.parse(new ObjectMapper().readTree(new File("stubs/server/resort.json")).path("today").asText()),
                LocalDate.parse("2026-12-19"));
        // The server's data is written around its own "today". If that "today" were 2026-12-10,
        // then dias would be 9 and the check-out expected here would be nine days after the real
        // today.
        assertEquals(LocalDate.now().plusDays(dias).toString(), MenuManager.user_info.getUser_checkout(1));
        app.close();
    }

    /** The visitor of the start is now the guest, in memory and as stored. */
    private static void assertGuest(MenuManager menu, int uid, String userkey, String name, String room) {
        // The same checks run on the user in memory and on the stored one, since both must have
        // become the guest.
        for (User_Info user : new User_Info[]{MenuManager.user_info, storedUser(menu)}) {
            assertTrue(user.checkUserIsClientInComplex(menu));
            assertEquals(uid, user.getUID());
            assertEquals(name, user.getname());
        }
        assertEquals(userkey, Funciones.getUserKey(menu));
        // The room comes from the synced data under establishment "1", the resort these tests log
        // into.
        assertEquals(room, sync(menu).path("establishments").path("1").path("room").asText());
    }

    /** The users/get data as the app stores it. */
    private static JsonNode sync(MenuManager menu) {
        return Utils.getNodeFromStr(FuncionesNodes.loadSharedUnique(menu, FuncionesUserSync.USER_SYNC_NODE_SHARED)).path("data");
    }

    private static User_Info storedUser(MenuManager menu) {
        return new User_Info(Utils.getNodeFromStr(FuncionesNodes.loadSharedUnique(menu, "user_node_shared")));
    }

    /**
     * Opens the login screen, types the two fields, picks the dates (the data's, yyyy-MM-dd) when given
     * and taps Enter; returns the popup texts shown while the app waits for the login, until its
     * answer (the welcome or the refusal) has shown.
     */
    private static Set<String> login(MenuManager menu, String first, String second, String checkIn, String checkOut) throws Exception {
        // The login screen is opened the way the user screen opens it. The wait below is needed
        // because the fields are read by their position.
        FuncionesUser.aIniciarSession();
        ScreensTest.until(() -> AppRun.visibleTexts(menu).contains("Enter")
                && ScreensTest.views(menu.getWindow().getDecorView()).stream().filter(v -> v instanceof EditText).count() >= 2);
        List<View> views = new ArrayList<View>();
        collect(menu.getWindow().getDecorView(), views);
        // Views are sorted in tree order. Clickable LinearLayouts are the date buttons, check-in
        // first and check-out second.
        List<EditText> fields = new ArrayList<EditText>();
        List<View> dates = new ArrayList<View>();
        TextView enter = null;
        for (View v : views) {
            if (v instanceof EditText) {
                fields.add((EditText) v);
            } else if (v instanceof LinearLayout && v.hasOnClickListeners()) {
                dates.add(v);
            } else if (v instanceof TextView && ((TextView) v).getText().toString().equals("Enter")) {
                enter = (TextView) v;
            }
        }
        // The first field takes the room or the surname and the second takes the password or the
        // room, depending on which login the screen shows.
        fields.get(0).setText(first);
        fields.get(1).setText(second);
        // Dates are picked only for the surname, room and dates login. The room and password form
        // gets none.
        if (checkIn != null) {
            pick(dates.get(0), checkIn);
            pick(dates.get(1), checkOut);
        }
        enter.performClick();
        // A LinkedHashSet keeps the texts in the order first seen and drops the repeats that each
        // polling round reads again.
        Set<String> popups = new LinkedHashSet<String>();
        long end = System.currentTimeMillis() + AppRun.WAIT;
        // By operator precedence the loop always runs 40 rounds (about 10 s of app time). After
        // that it stops at the welcome, the refusal or the WAIT deadline, whichever comes first.
        for (int i = 0; i < 40 || System.currentTimeMillis() < end
                && !popups.contains("Welcome to the resort") && !popups.contains("Wrong room number or name"); i++) {
            AppRun.run(250);
            for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
                // Only dialog fragments that have a view are read, so hidden or dismissed dialogs
                // add no text.
                if (f instanceof DialogFragment && f.getView() != null) {
                    List<View> vs = new ArrayList<View>();
                    collect(f.getView(), vs);
                    for (View v : vs) {
                        if (v instanceof TextView) {
                            popups.add(((TextView) v).getText().toString());
                        }
                    }
                }
            }
        }
        return popups;
    }

    private static void pick(View button, String date) throws Exception {
        button.performClick();
        ScreensTest.until(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Dates are given as the data writes them. ServerReplacement.moved turns each one into the
        // date the server and the app actually use.
        LocalDate dia = LocalDate.parse(ServerReplacement.moved(date));
        // DatePickerDialog months start at zero, so 2026-12-19 becomes updateDate(2026, 11, 19).
        dialog.updateDate(dia.getYear(), dia.getMonthValue() - 1, dia.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This lets the picker's callback set the button's date before the next pick or the tap on
        // Enter.
        AppRun.run(100);
    }

    private static void collect(View v, List<View> views) {
        // A view that is not shown is skipped along with its children, so a hidden field or button
        // never takes a position in the lists.
        if (!v.isShown()) {
            return;
        }
        views.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), views);
            }
        }
    }
}
