/*
 * Robolectric tests of how the app works with the device: requests carrying a stored position, a
 * geofence alert turning into a notification that opens the alert, the radio service playing and
 * releasing a stream, and a locator's tickets synced and listed. Before each test, a default
 * ResponseCache is installed that records every URL an HttpURLConnection asks for in the shared
 * pedidas list; apiRequests then keeps only the API calls. setUp also clears location statics left
 * by an earlier run, grants location permissions and empties the list. tearDown removes the cache
 * and closes the AppRun the test stored in run. Helpers find and click views by text, fill the
 * sync form and report locations.
 */
package smart.resortuno;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.android.gms.location.Geofence;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import smart.resortuno.alertas.geo.GeofenceTransitionsIntentService;
import smart.resortuno.alertas.geo.Gestion_Geo_Alertas;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.newfragments.FragmentMyTicketsLocator;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.location.LocationUtils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.onlineradio.controller.OnlineRadioFragment;
import smart.resortuno.onlineradio.service.ListenService;
import smart.resortuno.server.ServerReplacement;
import smart.resortuno.webservices.WebServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device around the app: the position every request carries once one is stored, a geo alert
 * firing when the guest walks into its fence, the online radio playing its stream, and the park
 * tickets of a locator synced, kept and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    /**
     * Synchronized because the cache is called on whatever thread opens a connection; iterating
     * still needs the lock that apiRequests takes.
     */
    private static final List<String> pedidas = Collections.synchronizedList(new ArrayList<String>());
    private Application app;
    /**
     * Each test stores its AppRun here so tearDown can close it; it stays null in a test that
     * never starts one.
     */
    private AppRun run;

    /**
     * Started once before the first test and stopped once after the last, so all tests share it.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerReplacement.start(new File(".").getAbsolutePath());
    }

    @AfterClass
    public static void stopServer() {
        ServerReplacement.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test is a new process with its own location service: forget the listener, the
        // location client and the menu (its stored position, the campaigns call of a user sync)
        // that an earlier app run left in the statics.
        Field listener = LocationUtils.class.getDeclaredField("listener");
        // The field is private and static: reflection opens it, and set with a null target clears
        // the class-level value.
        listener.setAccessible(true);
        listener.set(null, null);
        MenuManager.mGoogleApiClient = null;
        MenuManager.me = null;
        // Granted before the start, so the app may request locations from its first screen on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        pedidas.clear();
        // Every HttpURLConnection asks the default response cache first: note the address, answer nothing.
        ResponseCache.setDefault(new ResponseCache() {
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                pedidas.add(uri.toString());
                return null;
            }

            public CacheRequest put(URI uri, URLConnection conn) {
                return null;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Removing the cache keeps its recording out of later tests in the same JVM.
        ResponseCache.setDefault(null);
        if (run != null) {
            run.close();
        }
    }

    @Test
    public void requestsCarryThePositionOnceOneIsStored() throws Exception {
        run = new AppRun();
        Activity menu = run.start();
        assertTrue(menu instanceof MenuManager);
        // Requests made during the start, before any position is stored, must not carry a latitude
        // parameter.
        List<String> api = apiRequests();
        assertFalse(api.isEmpty());
        for (String url : api) {
            assertFalse(url, url.contains("latitude="));
        }

        moveTo(40.4168, -3.7038);
        // Cleared after the move, so only the request made below is checked.
        pedidas.clear();
        // getComplex with an empty argument issues the establishments/get request; the listener
        // ignores the answer because only the URL matters.
        new WebServices(menu, new NetworkInterface() {
            public void onResponse(int success, String content, int whoIsCalling) {
            }
        }).getComplex("");
        ScreensTest.until(() -> !apiRequests().isEmpty());
        String url = apiRequests().get(0);
        assertTrue(url, url.contains("/v1/establishments/get?"));
        // The stored position must be the last two parameters, with the coordinates written as
        // they were reported.
        assertTrue(url, url.endsWith("&latitude=40.4168&longitude=-3.7038"));
    }

    @Test
    public void geoAlertFiresWhenTheGuestEntersItsFence() throws Exception {
        // Laura Martin's stay has a geo alert (6004, 100 m around the beach bar): logged in, it becomes a fence.
        run = new AppRun();
        // Starts from the login push link, so the user is logged in and their stay's geo alert
        // becomes a fence.
        assertTrue(run.start(PushLinksTest.link(PushLinksTest.LOGIN_LINK)) instanceof MenuManager);
        // Drains the services the start asked for, so the next started service can come only from
        // the moves below.
        while (shadowOf(app).getNextStartedService() != null) {
            // services the start asked for
        }
        // A position outside the fence: after 1.5 s of app work no service may have been started.
        moveTo(39.60, 2.70);
        AppRun.run(1500);
        assertNull(shadowOf(app).getNextStartedService());

        // Walking into the fence: the geofence intent reaches the app's service, which tells the guest.
        moveTo(39.5692, 2.6492);
        // peek does not remove the intent, so getNextStartedService below still returns it.
        ScreensTest.until(() -> shadowOf(app).peekNextStartedService() != null);
        Intent fired = shadowOf(app).getNextStartedService();
        assertNotNull(fired);
        assertEquals(GeofenceTransitionsIntentService.class.getName(), fired.getComponent().getClassName());
        // Robolectric only records started services, so the test creates the service with the
        // recorded intent and delivers it as start id 1.
        Robolectric.buildService(GeofenceTransitionsIntentService.class, fired).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ScreensTest.until(() -> shadowOf(nm).size() > 0);
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The expected text is NEW_ALERT read through Obtener_String_Key, not a literal, so it
        // follows the app's current language.
        assertEquals(Funciones_Utilidades.Obtener_String_Key(app, "NEW_ALERT"), shadowOf(n).getContentText().toString());
        // The saved Intent of the notification's content intent shows which activity a tap would
        // open.
        Intent abre = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NotificationsMenu.class.getName(), abre.getComponent().getClassName());

        // Its tap opens the alert.
        Activity menu = run.top();
        // The last started activity is paused, NotificationsMenu is built and set up with the
        // notification's intent, and the paused activity is resumed, as when the notification
        // opens an activity on top.
        run.started.get(run.started.size() - 1).pause();
        Robolectric.buildActivity(NotificationsMenu.class, abre).setup();
        run.started.get(run.started.size() - 1).resume();
        // The wait checks the menu captured before the tap for both the inbox detail view and the
        // alert's text.
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == ManagerInterno.INBOX_DETAIL
                && AppRun.visibleTexts(menu).contains("Two for one at the beach bar until 20:00"));
        assertEquals(ManagerInterno.INBOX_DETAIL, ManagerInterno.getCurrentView());
        assertTrue(AppRun.visibleTexts(menu).toString(), AppRun.visibleTexts(menu).contains("Two for one at the beach bar until 20:00"));

        // The fence is kept for the next start (IniGeo registers the stored ones again).
        List<Geofence> guardadas = Gestion_Geo_Alertas.loadGeofences(app);
        assertEquals(1, guardadas.size());
        assertEquals("6004", guardadas.get(0).getRequestId());
    }

    @Test
    public void radioScreenPlaysTheModulesStreamAndStops() throws Exception {
        final String stream = "http://radio.resortuno.example/live.mp3";
        final String roto = "http://radio.example/broken.mp3";
        // Gives the stream a duration of 3,600,000 ms (one hour) and a 200 ms preparation delay;
        // the broken source throws an IOException when it is set.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(3600000, 200));
        ShadowMediaPlayer.addException(DataSource.toDataSource(roto), new IOException("no stream"));
        final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        // Records each MediaPlayer as it is created, so the test can count them and inspect their
        // shadows.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
        run = new AppRun();
        Activity menu = run.start();
        while (shadowOf(app).getNextStartedService() != null) {
            // services the start asked for
        }
        // The radio screen starts the service, which Android then creates.
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.ONLINE_RADIO, menu);
        ScreensTest.until(() -> shadowOf(app).peekNextStartedService() != null);
        Intent arranque = shadowOf(app).getNextStartedService();
        assertEquals(ListenService.class.getName(), arranque.getComponent().getClassName());
        // create runs only onCreate; the recorded start intent is passed, but onStartCommand is
        // not called.
        Robolectric.buildService(ListenService.class, arranque).create();
        View pantalla = null;
        // The screen view is taken from the last OnlineRadioFragment among the activity's
        // fragments.
        for (Fragment f : ((FragmentActivity) menu).getSupportFragmentManager().getFragments()) {
            pantalla = f instanceof OnlineRadioFragment ? f.getView() : pantalla;
        }
        List<ImageView> botones = new ArrayList<ImageView>();
        collect(pantalla, ImageView.class, botones);
        ImageView playPause = null;
        // The play/pause button is taken to be the last ImageView with a click listener; the same
        // button toggles on each click.
        for (ImageView b : botones) {
            playPause = b.hasOnClickListeners() ? b : playPause;
        }
        List<SeekBar> volumen = new ArrayList<SeekBar>();
        collect(pantalla, SeekBar.class, volumen);

        // Play: the module's stream sounds.
        playPause.performClick();
        ScreensTest.until(() -> ListenService.playing);
        assertTrue(ListenService.playing);
        // Exactly one player must exist, set to the module's stream and in STARTED state, with the
        // volume bar enabled while playing.
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(stream), shadowOf(players.get(0)).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        assertTrue(volumen.get(0).isEnabled());

        // Pause: it stops and lets the player go.
        playPause.performClick();
        ScreensTest.until(() -> !ListenService.playing);
        assertFalse(ListenService.playing);
        // END is the shadow state after release, so pausing must release the player, not merely
        // pause it, and disable the volume bar.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertFalse(volumen.get(0).isEnabled());

        // A stream that can't be opened never sounds.
        ListenService.listenService.play(roto);
        AppRun.run(500);
        assertFalse(ListenService.playing);
        // Destroys the service and resets the shadow player's static media info, exceptions and
        // create listener, so they do not reach later tests.
        ListenService.listenService.onDestroy();
        ShadowMediaPlayer.resetStaticState();
        // leaving the screen ends its volume poll, which runs while the screen is up (the close waits for it)
        menu.onBackPressed();
    }

    @Test
    public void ticketSyncStoresTheLocatorsTicketsAndListsThem() throws Exception {
        run = new AppRun();
        Activity menu = run.start();
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.TICKETS, menu);
        AppRun.run(500);
        // Opens the locator form through the button titled with the
        // TICKETS_HOME_LOCATOR_BUTTON_TITLE text.
        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, StringsApi.TICKETS_HOME_LOCATOR_BUTTON_TITLE));

        // A locator with another buyer's email: refused, nothing kept.
        sync(menu, "GPR4821", "someone@example.com");
        // The refusal shows as an empty ticket preferences file.
        assertTrue(menu.getSharedPreferences(FragmentMyTicketsLocator.TICKETS_SHARED, Context.MODE_MULTI_PROCESS).getAll().isEmpty());

        sync(menu, "GPR4821", "Laura.Martin@example.com");
        // The row text is the park name, a newline, the LOCATOR label, the locator and a count in
        // brackets; (2) agrees with the two tickets the row opens.
        String fila = "Aqua Park\n" + Funciones_Utilidades.Obtener_String_Key(menu, StringsApi.LOCATOR) + " GPR4821 (2)";
        ScreensTest.until(() -> AppRun.visibleTexts(menu).contains(fila));
        List<String> texts = AppRun.visibleTexts(menu);
        assertTrue(texts.toString(), texts.contains(fila));

        tap(menu, fila);
        // Each ticket must show its name and price, and separately a code made of the locator and
        // a ticket number.
        ScreensTest.until(() -> AppRun.visibleTexts(menu).containsAll(Arrays.asList("Adult day pass - 32.00", "GPR4821-T1001", "Child day pass - 24.00", "GPR4821-T1002")));
        texts = AppRun.visibleTexts(menu);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Adult day pass - 32.00", "GPR4821-T1001", "Child day pass - 24.00", "GPR4821-T1002")));
    }

    /** Types the locator and email in the sync screen, taps send and waits for the answer (the app's background work over). */
    private static void sync(Activity menu, String locator, String email) throws Exception {
        // Takes the first EditText in view-tree order as the locator field and the second as the
        // email field.
        List<EditText> campos = new ArrayList<EditText>();
        collect(menu.getWindow().getDecorView(), EditText.class, campos);
        campos.get(0).setText(locator);
        campos.get(1).setText(email);
        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, StringsApi.SEND));
        AppRun.idle();
    }

    private static void tap(Activity activity, String text) throws Exception {
        // Polls every 200 ms for a shown TextView with exactly the text, at least 50 times and at
        // least until AppRun.WAIT ms have passed, whichever lasts longer. It clicks the TextView
        // itself, not a parent, then lets 500 ms run and returns. With no match it throws an
        // AssertionError listing the visible texts.
        long end = System.currentTimeMillis() + AppRun.WAIT;
        for (int i = 0; i < 50 || System.currentTimeMillis() < end; i++, AppRun.run(200)) {
            List<TextView> views = new ArrayList<TextView>();
            collect(activity.getWindow().getDecorView(), TextView.class, views);
            for (TextView v : views) {
                if (v.isShown() && text.equals(v.getText().toString())) {
                    v.performClick();
                    AppRun.run(500);
                    return;
                }
            }
        }
        throw new AssertionError("no \"" + text + "\" on screen: " + AppRun.visibleTexts(activity));
    }

    private static <T extends View> void collect(View v, Class<T> clase, List<T> found) {
        // Adds v and each descendant that is an instance of the class, depth-first with parents
        // before children, whether shown or not.
        if (clase.isInstance(v)) {
            found.add(clase.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), clase, found);
            }
        }
    }

    private static List<String> apiRequests() {
        List<String> api = new ArrayList<String>();
        // Iterating a synchronized list needs its lock, since the cache may add URLs from another
        // thread; only URLs under the API's v1 root are copied out.
        synchronized (pedidas) {
            for (String url : pedidas) {
                if (url.startsWith("https://api.guestportal.example/v1/")) {
                    api.add(url);
                }
            }
        }
        return api;
    }

    /** The device reports a fix at the position on every provider, as moving there does. */
    private void moveTo(double lat, double lng) throws Exception {
        // Both the GPS and network providers report the same location with 10 m accuracy, stamped
        // with the current wall-clock and elapsed-realtime times, so a listener on either provider
        // receives it; 200 ms of app work then run so the app can handle it.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setAccuracy(10);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(l);
        }
        AppRun.run(200);
    }
}
