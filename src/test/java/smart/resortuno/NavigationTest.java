package smart.resortuno;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.bookings.FunctionSumaryBooking;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.server.ServerReplacement;
import smart.resortuno.template.Fragment_View.FragmentGenericMC;
import smart.resortuno.utils.UtilsUnreadNotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Moving around the app (jobs.md section 2): screens opened from the front page and the side menu,
 * the back stack of Almacen_Navegacion behind the nav bar's back button, the exit popup's answer,
 * permissions handed back to the caller, and the count of unread bookings.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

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
        MenuManager.viene_de_pasarela = false;
        if (app != null) {
            app.close();
        }
    }

    private Activity start() throws Exception {
        app = new AppRun();
        Activity menu = app.start();
        assertTrue(menu instanceof MenuManager);
        assertStack(20);
        return menu;
    }

    @Test
    public void screensOpenOnTheStackAndBackReturnsToTheFrontPage() throws Exception {
        Activity menu = start();

        // a front-page bubble with children opens them (Restaurants); a child pushes its item over
        // the front page
        tap(find(menu, "Restaurants"));
        tap(find(menu, "Sakura"));
        ScreensTest.until(() -> AppRun.visibleTexts(menu).contains("Japanese grill and sushi bar") && !AppRun.visibleTexts(menu).contains("Search"));
        assertStack(20, 59);
        List<String> texts = AppRun.visibleTexts(menu);
        assertTrue(texts.toString(), texts.contains("Japanese grill and sushi bar"));
        assertFalse(texts.toString(), texts.contains("Search"));

        // the nav bar's back button pops it and shows the front page again
        tap(Gestion_Nav_Bar.Button_Left);
        ScreensTest.until(() -> AppRun.visibleTexts(menu).contains("Search"));
        assertStack(20);
        assertTrue(AppRun.visibleTexts(menu).contains("Search"));

        // a module opened as the root (side menu, deep links) replaces the whole stack; the spa has
        // one item, so its detail (59) takes the module's place
        Almacen_Navegacion.muestraFragmentMenu(5, menu);
        ScreensTest.until(() -> AppRun.visibleTexts(menu).contains("Serenity Spa"));
        assertStack(59);
        assertEquals("5", Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("module"));
        texts = AppRun.visibleTexts(menu);
        assertTrue(texts.toString(), texts.contains("Serenity Spa"));

        // at a root the nav bar's left button is the side menu's; back first closes the open menu
        tap(Gestion_Nav_Bar.Button_Left);
        ScreensTest.until(() -> Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState() == 8);
        assertEquals(8, Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState());
        back(menu);
        ScreensTest.until(() -> Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState() == 0);
        assertEquals(0, Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState());
        assertStack(59);

        // back from a root other than the front page goes to the front page
        back(menu);
        ScreensTest.until(() -> AppRun.visibleTexts(menu).contains("Search"));
        assertStack(20);
        assertTrue(AppRun.visibleTexts(menu).contains("Search"));
    }

    @Test
    public void backOnTheFrontPageAsksToLeaveAndOnlyYesLeaves() throws Exception {
        Activity menu = start();
        // started from another app (pasarela), leaving hands back to it instead of ending the process
        MenuManager.viene_de_pasarela = true;

        back(menu);
        ScreensTest.until(() -> popup(menu) != null);
        AlertSR1 popup = popup(menu);
        assertNotNull("no exit popup", popup);
        assertEquals("[Resort Uno, Do you want to leave the app?, Yes, No]", texts(popup.getView()));
        tap(find(popup.getView(), "No"));
        ScreensTest.until(() -> popup(menu) == null);
        assertNull(popup(menu));
        assertFalse(menu.isFinishing());
        assertStack(20);

        back(menu);
        ScreensTest.until(() -> popup(menu) != null);
        tap(find(popup(menu).getView(), "Yes"));
        ScreensTest.until(() -> menu.isFinishing());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void theFrontPagesMenuButtonOpensTheServersMenuAndARowItsModule() throws Exception {
        Activity menu = start();
        ScreensTest.until(() -> AppRun.visibleTexts(menu).contains("Sunny"));
        assertTrue(AppRun.visibleTexts(menu).toString(), AppRun.visibleTexts(menu).contains("Sunny"));

        // the bubble front page's own menu button: the header's leftmost icon
        tap(menuButton(menu.getWindow().getDecorView(), null));
        ScreensTest.until(() -> Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState() == 8);
        assertEquals(8, Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState());
        // one row per enabled module of the establishment's menu (users/get)
        String filas = texts(Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu);
        assertEquals(filas, 32, filas.split(", ").length);
        assertTrue(filas, filas.startsWith("[Restaurants, Spa, Room service, Guest service, Rooms, Meetings and congresses,"));
        assertTrue(filas, filas.contains(", Fun pictures, Resort website, Palma city guide, Indoor map,"));
        assertTrue(filas, filas.endsWith(", Chat, Resort radio, Sports courts]"));

        tap(find(Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu, "Tours"));
        ScreensTest.until(() -> Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState() == 0
                && AppRun.visibleTexts(menu).containsAll(Arrays.asList("Old town walk", "Bellver Castle by bike")));
        assertEquals(0, Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState());
        assertStack(20, 7);
        List<String> texts = AppRun.visibleTexts(menu);
        assertTrue(texts.toString(), texts.contains("Old town walk") && texts.contains("Bellver Castle by bike"));
    }

    @Test
    public void permisoHandsTheAnswerToTheCaller() throws Exception {
        Activity menu = start();
        final List<Boolean> answers = new ArrayList<Boolean>();
        Permiso.IOnPermissionResult caller = new Permiso.IOnPermissionResult() {
            public void onPermissionResult(Permiso.ResultSet resultSet) {
                answers.add(resultSet.isPermissionGranted(Manifest.permission.CAMERA));
            }

            public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                callback.onRationaleProvided();
            }
        };

        // MenuManager asks for the location on resume; the user answers that first
        answer(menu, PackageManager.PERMISSION_DENIED);

        // not granted yet: the system is asked through MenuManager, whose result goes back to the caller
        for (int grant : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            Permiso.getInstance().requestPermissions(caller, Manifest.permission.CAMERA);
            assertEquals(Manifest.permission.CAMERA, shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
            answer(menu, grant);
        }
        ScreensTest.until(() -> answers.size() == 2);
        assertEquals("[false, true]", answers.toString());

        // already granted: answered at once, without asking
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Permiso.getInstance().requestPermissions(caller, Manifest.permission.CAMERA);
        assertEquals("[false, true, true]", answers.toString());
    }

    @Test
    public void cancelledBookingCountsAsUnreadUntilOpened() throws Exception {
        Activity menu = start();
        UtilsUnreadNotifications.TYPE_NOTIFICATION booking = UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING;

        // the reply to a booking cancel marks that booking as having unread news
        FunctionSumaryBooking.gestion_call_server(menu, 0, "{\"success\":true,\"data\":{\"id\":7001,\"status\":3}}", 40,
                "401", 4, 0, 0, 0, 0, 0, null, null);
        ScreensTest.until(() -> UtilsUnreadNotifications.getUnreadNotificationSize(menu, booking) == 1);
        assertEquals(1, UtilsUnreadNotifications.getUnreadNotificationSize(menu, booking));
        assertEquals(0, UtilsUnreadNotifications.getUnreadNotificationSize(menu, UtilsUnreadNotifications.TYPE_NOTIFICATION.ORDER));
        assertTrue(UtilsUnreadNotifications.isUnreadNotification(menu, "7001", "3", booking));

        // opening it from the schedule marks it read
        UtilsUnreadNotifications.addIdNotification(menu, "7001", "3", 1, booking);
        assertEquals(0, UtilsUnreadNotifications.getUnreadNotificationSize(menu, booking));
    }

    /** Back from a detail before its load has ended: the list back led to keeps its stack and its nav bar once the load ends. */
    @Test
    public void backBeforeTheDetailHasLoadedLeavesTheListAsItIs() throws Exception {
        MenuManager menu = (MenuManager) start();
        Almacen_Navegacion.muestraFragmentMenu(4, menu);
        ScreensTest.until(() -> AppRun.visibleTexts(menu).contains("La Terraza"));
        List<View> barra = ScreensTest.views((View) Gestion_Nav_Bar.Button_Left.getParent());
        // the app's background work is busy, so the detail's load waits its turn
        CountDownLatch ocupada = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                ocupada.await();
            } catch (InterruptedException e) {
            }
        });
        ListView lista = ScreensTest.find(menu, ListView.class);
        lista.performItemClick(lista.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertStack(4, 59);
        menu.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ocupada.countDown();
        AppRun.idle();
        assertStack(4);
        assertTrue(String.valueOf(ScreensTest.fragment(menu)), ScreensTest.fragment(menu) instanceof FragmentGenericMC);
        assertEquals(barra, ScreensTest.views((View) Gestion_Nav_Bar.Button_Left.getParent()));
    }

    /** The user's answer to the permission request on show, delivered as Android delivers it. */
    private static void answer(Activity menu, int grant) throws Exception {
        String[] names = shadowOf(menu).getLastRequestedPermission().requestedPermissions;
        Intent pedido = (Intent) PackageManager.class.getMethod("buildRequestPermissionsIntent", String[].class)
                .invoke(menu.getPackageManager(), (Object) names);
        int[] grants = new int[names.length];
        Arrays.fill(grants, grant);
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", grants);
        shadowOf(menu).receiveResult(pedido, Activity.RESULT_OK, data);
        AppRun.run(200);
    }

    private static void assertStack(int... modulos) {
        List<Integer> esperado = new ArrayList<Integer>();
        for (int m : modulos) {
            esperado.add(m);
        }
        List<Integer> pila = new ArrayList<Integer>();
        for (int i = 0; i < Almacen_Navegacion.Array_Navegacion.size(); i++) {
            pila.add(Almacen_Navegacion.Array_Navegacion.get(i).Modulo());
        }
        assertEquals(esperado, pila);
    }

    /** The device's back key. */
    private static void back(Activity menu) throws InterruptedException {
        menu.onBackPressed();
        AppRun.run(1000);
    }

    private static AlertSR1 popup(Activity menu) {
        AlertSR1 popup = (AlertSR1) ((FragmentActivity) menu).getSupportFragmentManager().findFragmentByTag("alert_dialog");
        return popup != null && popup.isAdded() ? popup : null;
    }

    /** Taps the view, or the nearest parent that takes taps, and lets the app run. */
    private static void tap(View view) throws InterruptedException {
        View v = view;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppRun.run(1000);
    }

    /** The tappable icon (no text in it) on show in the top tenth of the screen, leftmost. */
    private static View menuButton(View v, View best) {
        if (!v.isShown()) {
            return best;
        }
        int[] p = new int[2], q = new int[2];
        v.getLocationOnScreen(p);
        // on the screen (not the closed side menu's header, slid off to the left)
        if (v.hasOnClickListeners() && texts(v).equals("[]") && p[1] < v.getRootView().getHeight() / 10 && p[0] >= 0) {
            if (best != null) {
                best.getLocationOnScreen(q);
            }
            if (best == null || p[0] < q[0]) {
                best = v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                best = menuButton(((ViewGroup) v).getChildAt(i), best);
            }
        }
        return best;
    }

    /** The view on show with the text, once it shows (a load may come before it). */
    private static TextView find(Activity activity, String text) throws Exception {
        ScreensTest.until(() -> find(activity.getWindow().getDecorView(), text) != null);
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static String texts(View v) {
        List<String> out = new ArrayList<String>();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
