package smart.resortuno;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.provider.MediaStore;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.server.ServerReplacement;
import smart.resortuno.templates.StringsApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What reaches the app from outside: a link that opens it (go to a section, log in),
 * pushes, a near beacon and a shake (a geo alert's fence is in DeviceTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PushLinksTest {

    private AppRun run;

    @BeforeClass
    public static void server() throws Exception {
        ServerReplacement.start(new File(".").getAbsolutePath());
    }

    @AfterClass
    public static void stopServer() {
        ServerReplacement.stop();
    }

    @After
    public void tearDown() throws Exception {
        if (run != null) {
            run.close();
        }
    }

    /** The login link of Laura Martin (room 101). */
    static final String LOGIN_LINK = "resortuno://open?action=loginuser&establishment=1&user=101&pass=sol101";

    /** The link as Android hands it on: a VIEW intent resolved through the manifest's filters. */
    static Intent link(String url) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // BROWSABLE is added as a browser adds it, so only filters that declare this category
        // match.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        // resolveActivity gives null when no manifest filter takes the link, so a wrong scheme or
        // host fails here with a NullPointerException. Naming the class explicitly makes the start
        // open exactly that activity.
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return intent;
    }

    /**
     * A go-to-section link opens the app on its section (module 5, the spa), once; a link to an
     * unknown section opens the front page.
     */
    @Test
    public void goToSectionLinkOpensTheSpaAndAnUnknownOneTheFrontPage() throws Exception {
        run = new AppRun();
        Activity top = run.start(link("resortuno://open?action=gotosection&establishment=1&itemType=2&module=5"));
        assertTrue(top instanceof MenuManager);
        // until only waits. The asserts after it repeat the check so that a failure prints the
        // texts shown.
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == 5 && AppRun.visibleTexts(run.top()).contains("Serenity Spa"));
        assertEquals(5, ManagerInterno.getCurrentView());
        assertTrue(AppRun.visibleTexts(top).toString(), AppRun.visibleTexts(top).contains("Serenity Spa"));
        // Closed so that the next start is a fresh launch.
        run.close();

        // the link is acted on once: the icon then opens the front page
        top = run.start();
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == 20);
        assertEquals(20, ManagerInterno.getCurrentView());
        run.close();

        // Module 999 names no section, so the app falls back to the front page (20).
        top = run.start(link("resortuno://open?action=gotosection&establishment=1&itemType=2&module=999"));
        assertTrue(top instanceof MenuManager);
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == 20 && AppRun.visibleTexts(run.top()).contains("Restaurants"));
        assertEquals(20, ManagerInterno.getCurrentView());
        assertTrue(AppRun.visibleTexts(top).toString(), AppRun.visibleTexts(top).contains("Restaurants"));
    }

    @Test
    public void loginLinkOpensTheAppLoggedIn() throws Exception {
        run = new AppRun();
        Activity top = run.start(link(LOGIN_LINK));
        assertTrue(top instanceof MenuManager);
        // logged in as the link's guest (room 101)
        ScreensTest.until(() -> MenuManager.user_info.checkUserIsClientInComplex(top) && AppRun.visibleTexts(top).contains("Laura Martin"));
        assertTrue(MenuManager.user_info.checkUserIsClientInComplex(top));
        assertTrue(AppRun.visibleTexts(top).toString(), AppRun.visibleTexts(top).contains("Laura Martin"));
    }

    /** A deep-linking login link (its link id names Laura Martin's stay) also opens the app logged in. */
    @Test
    public void deepLinkingLoginLinkOpensTheAppLoggedIn() throws Exception {
        run = new AppRun();
        Activity top = run.start(link("resortuno://open?action=deeplinkinglogin&establishmentId=1&link=8101"));
        assertTrue(top instanceof MenuManager);
        ScreensTest.until(() -> MenuManager.user_info.checkUserIsClientInComplex(top) && AppRun.visibleTexts(top).contains("Laura Martin"));
        assertTrue(MenuManager.user_info.checkUserIsClientInComplex(top));
        assertTrue(AppRun.visibleTexts(top).toString(), AppRun.visibleTexts(top).contains("Laura Martin"));
    }

    /**
     * A push as Android delivers it: the broadcast to the app's push receiver; what it starts (the
     * refresh of an open app) runs over the app's screen.
     */
    private void push(String... extras) throws Exception {
        // The push action and the app's package are both set, so the broadcast reaches only this
        // app's receivers.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.setPackage("smart.resortuno");
        // Extras come as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < extras.length; i += 2) {
            push.putExtra(extras[i], extras[i + 1]);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        AppRun.run(500);
        // getNextStartedActivity takes the intent off the queue, so each push sees only what it
        // started. Null means the push started no activity.
        Intent abre = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (abre != null) {
            // The last started controller is the app's screen. It is paused while the started
            // activity comes up over it and resumed afterwards, as around an activity shown on
            // top.
            ActivityController<? extends Activity> app = run.started.get(run.started.size() - 1);
            app.pause();
            Robolectric.buildActivity(Class.forName(abre.getComponent().getClassName()).asSubclass(Activity.class), abre).setup();
            app.resume();
            AppRun.run(500);
        }
    }

    /** The notification showing the text, tapped: its intent starts its activity, over the app's. */
    private static void tap(String texto) throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The wait comes first because the notification may be posted after the push returns.
        ScreensTest.until(() -> shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> (shadowOf(n).getContentTitle() + " " + shadowOf(n).getContentText()).contains(texto)));
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            // Title and text are joined with a space and searched together, so a null part reads
            // as "null". The first match is the one tapped.
            if ((shadowOf(n).getContentTitle() + " " + shadowOf(n).getContentText()).contains(texto)) {
                // The saved intent of the notification's PendingIntent is started directly, not
                // sent through the PendingIntent.
                Intent abre = shadowOf(n.contentIntent).getSavedIntent();
                Robolectric.buildActivity(Class.forName(abre.getComponent().getClassName()).asSubclass(Activity.class), abre).setup();
                return;
            }
        }
        // This is reached only if the notification went away between the wait and the loop.
        throw new AssertionError("no notification shows " + texto);
    }

    /**
     * Pushes of different kinds, each a notification whose tap opens its own screen: the alert, the
     * staff chat; in the background, the alert and the guest's request.
     */
    @Test
    public void alertAndChatPushesOpenTheAlertAndTheChat() throws Exception {
        run = new AppRun();
        Activity top = run.start(link(LOGIN_LINK));
        assertTrue(top instanceof MenuManager);

        // With the app open, an alert push is announced at once (NEW_ALERT, VIEW/NO) and its notification stays.
        ActivityController<? extends Activity> app = run.started.get(run.started.size() - 1);
        String nueva = Funciones_Utilidades.Obtener_String_Key(top, "NEW_ALERT");
        push("message", "Pool party tonight", "alertId", "6001", "establishment", "1");
        // NO dismisses the announcement without opening it, so the alert is then reached only
        // through its notification.
        ScreensTest.tapInPopup((MenuManager) top, nueva, Funciones_Utilidades.Obtener_String_Key(top, "NO"));
        // Paused and resumed around the tap, because the tapped activity comes up over the app's
        // screen.
        app.pause();
        tap("Pool party tonight");
        app.resume();
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == ManagerInterno.INBOX_DETAIL
                && AppRun.visibleTexts(top).contains("Music and drinks by the main pool from 21:00"));
        assertEquals(ManagerInterno.INBOX_DETAIL, ManagerInterno.getCurrentView());
        assertTrue(AppRun.visibleTexts(top).toString(), AppRun.visibleTexts(top).contains("Music and drinks by the main pool from 21:00"));

        // The stamp holds today's date, in ISO form from LocalDate.now(), and 10:00:00, so the
        // message is dated today whatever day the test runs.
        push("message", "Your towels are on their way", "moduleId", "63", "establishment", "1", "establishmentName", "Resort Uno",
                "fromStaff", "1", "messageType", "text", "stamp", "staff7:1:" + LocalDate.now() + " 10:00:00");
        app.pause();
        // The chat notification is found by the establishment name, not by the message.
        tap("Resort Uno");
        app.resume();
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == ManagerInterno.BIENVENIDA_CHAT);
        // the staff chat, which opens on its welcome the first time
        assertEquals(ManagerInterno.BIENVENIDA_CHAT, ManagerInterno.getCurrentView());

        // With the app in the background, the tapped alert is announced when the app comes back; VIEW opens it.
        assertFalse(ScreensTest.popupTexts((MenuManager) top).contains(nueva));
        enSegundoPlano(app, "Welcome cocktail", "message", "Welcome cocktail", "alertId", "6003", "establishment", "1");
        // VIEW, unlike NO above, opens the alert.
        ScreensTest.tapInPopup((MenuManager) top, nueva, Funciones_Utilidades.Obtener_String_Key(top, "VIEW"));
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == ManagerInterno.INBOX_DETAIL
                && AppRun.visibleTexts(top).contains("Tonight at 19:00 by the pool"));
        assertEquals(ManagerInterno.INBOX_DETAIL, ManagerInterno.getCurrentView());
        assertTrue(AppRun.visibleTexts(top).toString(), AppRun.visibleTexts(top).contains("Tonight at 19:00 by the pool"));

        // So is a push of the guest's request (module 49); VIEW opens its summary.
        enSegundoPlano(app, "Your towels are on their way", "message", "Your towels are on their way", "moduleId", "49", "requestId", "8001", "establishment", "1");
        // These texts are matched as written, not through Obtener_String_Key.
        ScreensTest.tapInPopup((MenuManager) top, "New request", "View");
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == 69
                && AppRun.visibleTexts(top).containsAll(Arrays.asList("Request summary", "Bath towels - Two towels", "Two bath towels, please")));
        assertEquals(69, ManagerInterno.getCurrentView());
        assertTrue(AppRun.visibleTexts(top).toString(), AppRun.visibleTexts(top).containsAll(Arrays.asList("Request summary", "Bath towels - Two towels", "Two bath towels, please")));
    }

    /** With the app in the background, the push comes and its notification (showing the text) is tapped; the app comes back. */
    private void enSegundoPlano(ActivityController<? extends Activity> app, String texto, String... extras) throws Exception {
        // Pausing then stopping puts the app in the background, so the push finds no screen in
        // front.
        app.pause().stop();
        push(extras);
        tap(texto);
        // Restart, start, resume is Android's order when a stopped activity comes back. The 1500
        // ms give the announcement time to be raised.
        app.restart().start().resume();
        AppRun.run(1500);
    }

    /** A near beacon (as altbeacon's ranging hands it to the app) offers the guest's alert that names it; VIEW opens the offer. */
    @Test
    public void nearBeaconOffersItsAlert() throws Exception {
        // Bluetooth is turned on before the app starts, so the start finds it on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        run = new AppRun();
        Activity top = run.start(link(LOGIN_LINK));
        assertTrue(top instanceof MenuManager);
        // The RSSI of -50 is stronger than the TX power of -59, which is the expected RSSI at one
        // metre, so the beacon reads as nearer than a metre.
        Beacon cerca = new Beacon.Builder().setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6").setId2("1").setId3("7").setRssi(-50).setTxPower(-59).build();
        // Every registered range notifier gets the beacon. The region with null ids matches any
        // beacon.
        for (RangeNotifier notifier : MenuManager.beaconManager.getRangingNotifiers()) {
            notifier.didRangeBeaconsInRegion(Arrays.asList(cerca), new Region("all", null, null, null));
        }
        String nueva = Funciones_Utilidades.Obtener_String_Key(top, "NEW_ALERT");
        ScreensTest.until(() -> ScreensTest.popupTexts((MenuManager) top).contains(nueva));
        assertTrue(ScreensTest.popupTexts((MenuManager) top).toString(), ScreensTest.popupTexts((MenuManager) top).contains(nueva));
        ScreensTest.tapInPopup((MenuManager) top, nueva, Funciones_Utilidades.Obtener_String_Key(top, "VIEW"));
        ScreensTest.until(() -> AppRun.visibleTexts(top).contains("Serenity Spa"));
        assertTrue(AppRun.visibleTexts(top).toString(), AppRun.visibleTexts(top).contains("Serenity Spa"));
    }

    /** A shake offers the camera once; the photo taken is shared. */
    @Test
    public void shakeOffersTheCameraAndSharesThePhoto() throws Exception {
        SensorManager sensores = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the start so the app finds it when it registers its
        // listener.
        shadowOf(sensores).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        run = new AppRun();
        MenuManager menu = (MenuManager) run.start();
        // The magnitude is sqrt(30² + 12² + 9.8²) ≈ 33.8 m/s², about 3.4 g, against 9.8 for
        // gravity alone.
        SensorEvent sacudida = SensorEventBuilder.newBuilder(sensores.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{30f, 12f, 9.8f})
                .setTimestamp(1).build();
        // The same event is sent twice. The count below expects one offer, so a repeated shake
        // must not stack popups.
        shadowOf(sensores).sendSensorEventToListeners(sacudida);
        shadowOf(sensores).sendSensorEventToListeners(sacudida);
        String pregunta = Funciones_Utilidades.Obtener_String_Key(menu, StringsApi.LAUNCH_CAMERA);
        ScreensTest.until(() -> ScreensTest.popupTexts(menu).contains(pregunta));
        List<String> textos = ScreensTest.popupTexts(menu);
        assertEquals(textos.toString(), 1, Collections.frequency(textos, pregunta));

        ScreensTest.tapInPopup(menu, pregunta, Funciones_Utilidades.Obtener_String_Key(menu, "YES"));
        // peek leaves the intent queued for getNextStartedActivityForResult below.
        ScreensTest.until(() -> shadowOf(menu).peekNextStartedActivityForResult() != null);
        Intent camara = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camara.getAction());
        // This is the Uri the app set for the photo. The result comes back with null data, as a
        // camera given EXTRA_OUTPUT writes there instead, so the share must use this Uri.
        Uri foto = camara.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(menu).receiveResult(camara, Activity.RESULT_OK, null);
        ScreensTest.until(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent comparte = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, comparte.getAction());
        Intent envio = comparte.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals(foto, envio.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
