package smart.resortuno;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.server.ServerReplacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static smart.resortuno.ScreensTest.find;
import static smart.resortuno.ScreensTest.login;
import static smart.resortuno.ScreensTest.shows;
import static smart.resortuno.ScreensTest.tap;
import static smart.resortuno.ScreensTest.until;

/**
 * Room service (job A.room_service): the guest fills the cart in a turn's menu, confirms the order
 * with a comment, picks the delivery day and time, and the order (its lines and total on the
 * server) is in My schedule on that day at that time.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomServiceTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerReplacement.start(new File(".").getAbsolutePath());
    }

    @AfterClass
    public static void stopServer() {
        ServerReplacement.stop();
    }

    @Test
    public void twoOrdersAreInMySchedule() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        login(menu, "205", "sea205");

        openMenu(menu);
        // two club sandwiches and an orange juice, for the day after tomorrow at 20:30
        tap(menu, "+");
        tap(menu, "+");
        find(menu, ViewPager.class).setCurrentItem(1);
        until(() -> shows(menu).contains("Orange juice"));
        tap(menu, "+");
        tap(menu, "FINISH_ORDER (3)");
        String dia1 = order(menu, "No ice, please", 2, 20, 30);
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("ORDER_PENDING", " | 20:30", "36.5 €", "No ice, please")));

        // one club sandwich, for tomorrow at 09:15
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.FRONT, menu);
        AppRun.run(1000);
        openMenu(menu);
        tap(menu, "+");
        tap(menu, "FINISH_ORDER (1)");
        // taken off the order again, the cart is empty: confirming is refused, no day is asked for
        tap(menu, "EDIT");
        tap(menu, "-");
        tap(menu, "SAVE");
        tap(menu, "CONFIRM_MY_REQUEST");
        assertTrue(ScreensTest.popupTexts(menu).toString(), ScreensTest.popupTexts(menu).contains("CART_EMPTY"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        menu.onBackPressed();
        AppRun.run(1500);
        tap(menu, "+");
        tap(menu, "FINISH_ORDER (1)");
        String dia2 = order(menu, "", 1, 9, 15);

        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.SCHEDULE, menu);
        until(() -> shows(menu).contains("09:15"));
        List<String> agenda = shows(menu);
        assertTrue(agenda.toString(), agenda.containsAll(Arrays.asList(dia1, "20:30", dia2, "09:15")));
        assertTrue(agenda.toString(), agenda.indexOf(dia2) < agenda.indexOf(dia1));
        JsonNode ordenes = FuncionesUserSync.node_user_sync.path("data").path("orders");
        assertEquals(2, ordenes.size());
        Iterator<JsonNode> it = ordenes.elements();
        JsonNode primera = it.next();
        assertEquals(36.5, primera.path("orderFinalValue").asDouble(), 0.001);
        assertEquals("No ice, please", primera.path("comment").asText());
        assertTrue(primera.path("orderData").asText().contains("\"quantity\":2"));
        assertEquals(17.5, it.next().path("orderFinalValue").asDouble(), 0.001);
        app.close();
    }

    /** From the front page: room service, its day turn, until the menu shows. */
    private static void openMenu(MenuManager menu) throws Exception {
        tap(menu, "Room service");
        tap(menu, "Day");
        until(() -> shows(menu).contains("Club sandwich"));
    }

    /**
     * On the order screen: the comment, confirm, the delivery day (dias after today) and time;
     * runs until the order's status shows. Returns the day as My schedule shows it ("Tue 15").
     */
    private static String order(MenuManager menu, String comment, int dias, int hora, int minuto) throws Exception {
        until(() -> shows(menu).contains("CONFIRM_MY_REQUEST"));
        find(menu, EditText.class).setText(comment);
        tap(menu, "CONFIRM_MY_REQUEST");
        Calendar dia = Calendar.getInstance();
        dia.add(Calendar.DAY_OF_YEAR, dias);
        DatePickerDialog fecha = (DatePickerDialog) ShadowDialog.getLatestDialog();
        fecha.getDatePicker().updateDate(dia.get(Calendar.YEAR), dia.get(Calendar.MONTH), dia.get(Calendar.DAY_OF_MONTH));
        fecha.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.run(1000);
        TimePickerDialog tiempo = (TimePickerDialog) ShadowDialog.getLatestDialog();
        tiempo.updateTime(hora, minuto);
        tiempo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> shows(menu).contains("ORDER_PENDING"));
        return new SimpleDateFormat("EEE d", Locale.ENGLISH).format(dia.getTime());
    }
}
