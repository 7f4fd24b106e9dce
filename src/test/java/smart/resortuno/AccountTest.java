package smart.resortuno;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.loading.Loading;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.new_frontpage.View_NewFrontPage;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.FragmentSocialNetworks;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.social.LinkedinSyncDialogFragment;
import smart.resortuno.server.ServerReplacement;
import smart.resortuno.user.view.View_FragmentNewUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.resortuno.ScreensTest.find;
import static smart.resortuno.ScreensTest.login;
import static smart.resortuno.ScreensTest.shows;
import static smart.resortuno.ScreensTest.tap;
import static smart.resortuno.ScreensTest.tapInPopup;
import static smart.resortuno.ScreensTest.until;
import static smart.resortuno.ScreensTest.views;

/**
 * The guest's account from the personal space: the profile photo from the gallery and from the
 * camera (uploaded to users/setphoto and shown from the image the server keeps), log out and in
 * again, the social networks linked and unlinked, the language, and choosing or changing the hotel
 * (and, on the classic front page, the way in through the side menu's header).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    @BeforeClass
    public static void server() throws Exception {
        // One server serves every test of the class, started from the working directory.
        ServerReplacement.start(new File(".").getAbsolutePath());
    }

    @AfterClass
    public static void stopServer() {
        ServerReplacement.stop();
    }

    /** A photo picked in the gallery and then one taken with the camera: each uploaded and shown. */
    @Test
    @Config(shadows = Galeria.class)
    public void photosFromGalleryAndCameraAreUploadedAndShown() throws Exception {
        Application aplicacion = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front, so the test does not have to answer permission
        // requests.
        shadowOf(aplicacion).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        // The device reports a camera.
        shadowOf(aplicacion.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        AppRun app = new AppRun();
        MenuManager menu = espacioPersonal(app);

        // the gallery: the picture the guest picks
        Uri foto = Uri.parse("content://media/external/images/media/7");
        final byte[] roja = ImagesTest.pngBytes(Color.RED);
        // The gallery's uri serves the bytes of a red PNG; Galeria decodes them.
        shadowOf(aplicacion.getContentResolver()).registerInputStreamSupplier(foto, () -> new ByteArrayInputStream(roja));
        ShadowActivity.IntentForResult galeria = pidePhoto(menu, 0);
        assertEquals(Intent.ACTION_PICK, galeria.intent.getAction());
        shadowOf(menu).receiveResult(galeria.intent, android.app.Activity.RESULT_OK, new Intent().setData(foto));
        // The test waits for both a server photo id and a red image, so the image shown comes
        // after the upload, not from the local pick.
        until(() -> MenuManager.user_info.getphoto() != -1 && pixel(View_FragmentNewUser.Imagen_User) == Color.RED);
        int primera = MenuManager.user_info.getphoto();
        assertTrue(String.valueOf(primera), primera > 0);
        assertEquals(Color.RED, pixel(View_FragmentNewUser.Imagen_User));

        // the camera: the picture it hands back
        ShadowActivity.IntentForResult camara = pidePhoto(menu, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camara.intent.getAction());
        Bitmap tomada = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        tomada.eraseColor(Color.BLUE);
        // The camera hands its picture back as a bitmap in the "data" extra, as
        // ACTION_IMAGE_CAPTURE does with no output uri.
        shadowOf(menu).receiveResult(camara.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("data", tomada));
        // A new id and a blue image together show that the second upload replaced the first.
        until(() -> MenuManager.user_info.getphoto() != primera && pixel(View_FragmentNewUser.Imagen_User) == Color.BLUE);
        assertNotEquals(primera, MenuManager.user_info.getphoto());
        assertEquals(Color.BLUE, pixel(View_FragmentNewUser.Imagen_User));
        app.close();
    }

    /** Log out from the settings popup: the guest is a visitor again; logging in makes them the guest again. */
    @Test
    public void logOutAndInAgain() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = espacioPersonal(app);
        until(() -> personal(menu).contains("Laura Martin"));
        assertTrue(personal(menu).toString(), personal(menu).contains("Laura Martin"));

        ajustes(menu).performClick();
        AppRun.run(1000);
        tapInPopup(menu, texto("SELECT_OPTION"), texto("LOGOUT"));
        tapInPopup(menu, texto("IF_CONTINUE_DELETE_USER_OK"), texto("YES"));
        // The user state is checked first, then the visitor's texts replace the guest's name.
        until(() -> !MenuManager.user_info.checkUserIsClientInComplex(menu));
        assertFalse(MenuManager.user_info.checkUserIsClientInComplex(menu));
        until(() -> personal(menu).containsAll(Arrays.asList("Enter", "Your bookings, orders and plans will show here",
                "Your requests to the hotel will show here", "You have no messages")) && !personal(menu).contains("Laura Martin"));
        assertTrue(personal(menu).toString(), personal(menu).contains("Enter") && !personal(menu).contains("Laura Martin"));
        // a visitor's empty schedule, requests and inbox say what they will hold
        assertTrue(personal(menu).toString(), personal(menu).containsAll(Arrays.asList("Your bookings, orders and plans will show here",
                "Your requests to the hotel will show here", "You have no messages")));

        login(menu, "101", "sol101");
        abreEspacioPersonal(menu);
        until(() -> personal(menu).contains("Laura Martin"));
        assertTrue(personal(menu).toString(), personal(menu).contains("Laura Martin"));
        app.close();
    }

    /** Log out while the server can't be reached: the connection error shows and the screen is not left blocked. */
    @Test
    public void logOutWithTheServerUnreachableLeavesTheScreenFree() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = espacioPersonal(app);
        until(() -> personal(menu).contains("Laura Martin"));
        ajustes(menu).performClick();
        AppRun.run(1000);
        tapInPopup(menu, texto("SELECT_OPTION"), texto("LOGOUT"));
        // The server is stopped after LOGOUT is chosen and before YES, so only the logout request
        // fails. The finally block restarts it for the tests that follow.
        ServerReplacement.stop();
        try {
            tapInPopup(menu, texto("IF_CONTINUE_DELETE_USER_OK"), texto("YES"));
            until(() -> ScreensTest.popupTexts(menu).contains(texto("ERROR_CONNECTION")));
        } finally {
            ServerReplacement.start(new File(".").getAbsolutePath());
        }
        assertTrue(ScreensTest.popupTexts(menu).toString(), ScreensTest.popupTexts(menu).contains(texto("ERROR_CONNECTION")));
        // The loading dialog must be gone after the error.
        assertFalse("the progress dialog still blocks the screen", Loading.CheckShowDialogLoading());
        // A failed logout keeps the guest logged in.
        assertTrue(MenuManager.user_info.checkUserIsClientInComplex(menu));
        app.close();
    }

    /**
     * The settings' social networks: Facebook (linked) unlinked ("Data removed") and LinkedIn
     * linked ("Network linked"), back on the list each time.
     */
    @Test
    public void socialNetworkUnlinkedAndAnotherLinked() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = espacioPersonal(app);
        seccionDeAjustes(menu, "Social networks");
        until(() -> ScreensTest.fragment(menu) instanceof FragmentSocialNetworks);
        assertTrue(String.valueOf(ScreensTest.fragment(menu)), ScreensTest.fragment(menu) instanceof FragmentSocialNetworks);
        // The guest starts with one linked network.
        assertEquals(1, MenuManager.user_info.getSocialNetworks(menu).size());

        // Facebook, linked: unlinked on the server, back on the list without its check
        tap(menu, "Facebook");
        tapInPopup(menu, texto("WANT_UNLINK_FACEBOOK_PROFILE"), texto("YES"));
        // The test waits for the user sync to drop the network before looking for the popup.
        until(() -> MenuManager.user_info.getSocialNetworks(menu).isEmpty());
        assertTrue(MenuManager.user_info.getSocialNetworks(menu).isEmpty());
        until(() -> ScreensTest.popupTexts(menu).contains("Data removed"));
        assertTrue(ScreensTest.popupTexts(menu).toString(), ScreensTest.popupTexts(menu).contains("Data removed"));
        assertTrue(String.valueOf(ScreensTest.fragment(menu)), ScreensTest.fragment(menu) instanceof FragmentSocialNetworks);

        // LinkedIn: yes opens LinkedIn's sign-in; the profile it hands back is linked on the server
        tap(menu, "LinkedIn");
        tapInPopup(menu, texto("WANT_LINK_LINKEDIN_PROFILE"), texto("YES"));
        until(() -> menu.getSupportFragmentManager().findFragmentByTag("tag") instanceof LinkedinSyncDialogFragment);
        assertTrue(menu.getSupportFragmentManager().findFragmentByTag("tag") instanceof LinkedinSyncDialogFragment);
        ((LinkedinSyncDialogFragment) menu.getSupportFragmentManager().findFragmentByTag("tag")).dismiss();
        ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN,
                "{\"person\": \"{\\\"id\\\": \\\"li-77\\\", \\\"firstName\\\": \\\"Laura\\\", \\\"lastName\\\": \\\"Martin\\\"}\"}");
        // One network again, now LinkedIn, with the first name from the handed-in profile.
        until(() -> MenuManager.user_info.getSocialNetworks(menu).size() == 1);
        until(() -> ScreensTest.popupTexts(menu).contains("Network linked"));
        assertTrue(ScreensTest.popupTexts(menu).toString(), ScreensTest.popupTexts(menu).contains("Network linked"));
        assertEquals(ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN, MenuManager.user_info.getSocialNetworks(menu).get(0).getSocialNetwork());
        assertEquals("Laura", MenuManager.user_info.getSocialNetworks(menu).get(0).getSocialNetworkDataLinkedin(menu).getFirstName());
        until(() -> ScreensTest.fragment(menu) instanceof FragmentSocialNetworks);
        assertTrue(String.valueOf(ScreensTest.fragment(menu)), ScreensTest.fragment(menu) instanceof FragmentSocialNetworks);
        app.close();
    }

    /** Español chosen in the settings' language: the side menu's rows and its change of hotel are in Spanish. */
    @Test
    public void languageChosenInTheSettingsRebuildsTheSideMenu() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        abreEspacioPersonal(menu);
        until(() -> menuLateral().containsAll(Arrays.asList("Restaurants", "Change hotel")));
        assertTrue(menuLateral().toString(), menuLateral().containsAll(Arrays.asList("Restaurants", "Change hotel")));
        seccionDeAjustes(menu, "Language");
        tap(menu, "Español");
        Gestion_Nav_Bar.Button_Left.performClick();
        // Waiting until the English row is gone as well shows the menu was rebuilt, not appended
        // to.
        until(() -> menuLateral().containsAll(Arrays.asList("Restaurantes", "Cambiar de hotel")) && !menuLateral().contains("Restaurants"));
        List<String> filas = menuLateral();
        assertTrue(filas.toString(), filas.containsAll(Arrays.asList("Restaurantes", "Cambiar de hotel")) && !filas.contains("Restaurants"));
        app.close();
    }

    /**
     * Hotel Plaza Dos (the classic front page, no personal-space button): the side menu's header
     * opens the personal space, where Pedro Garcia logs in and sees his name and stay, and logs out.
     */
    @Test
    public void plazaGuestLogsInAndOutFromTheSideMenusHeader() throws Exception {
        AppRun app = new AppRun();
        app.hotel = "Hotel Plaza Dos";
        MenuManager menu = (MenuManager) app.start();
        MapsListsTest.personalSpaceLogin(menu, "12", "luna12");
        until(() -> personal(menu).contains("Pedro Garcia"));
        assertEquals(ManagerInterno.USER_N, ManagerInterno.getCurrentView());
        // The stay is its first and last day in MM-dd, joined by " / ".
        String estancia = AppRun.day("2026-12-11", "MM-dd") + " / " + AppRun.day("2026-12-15", "MM-dd");
        assertTrue(personal(menu).toString(), personal(menu).containsAll(Arrays.asList("Pedro Garcia", "12", estancia)));

        ajustes(menu).performClick();
        AppRun.run(1000);
        tapInPopup(menu, texto("SELECT_OPTION"), texto("LOGOUT"));
        tapInPopup(menu, texto("IF_CONTINUE_DELETE_USER_OK"), texto("YES"));
        until(() -> !personal(menu).contains("Pedro Garcia") && personal(menu).contains("Enter"));
        assertFalse(MenuManager.user_info.checkUserIsClientInComplex(menu));
        assertTrue(personal(menu).toString(), personal(menu).contains("Enter") && !personal(menu).contains("Pedro Garcia"));
        app.close();
    }

    /**
     * The first start shows the hotels; one picked opens; changing hotel from the side menu comes
     * back to them: a search with no hit shows the selector's message, another narrows the hotels
     * to the one picked next.
     */
    @Test
    public void hotelPickedThenChangedBySearch() throws Exception {
        AppRun app = new AppRun();
        // With no hotel, the first start shows the selector.
        app.hotel = null;
        Login login = (Login) app.start();
        until(() -> AppRun.visibleTexts(app.top()).containsAll(Arrays.asList("Resort Uno", "Hotel Plaza Dos", "Lodge Tres Valles")));
        assertTrue(AppRun.visibleTexts(login).toString(), AppRun.visibleTexts(login).containsAll(Arrays.asList("Resort Uno", "Hotel Plaza Dos", "Lodge Tres Valles")));

        tap(login, "Hotel Plaza Dos");
        MenuManager menu = (MenuManager) app.follow();
        assertEquals(2, MenuManager.establishment.getid_Establishment());

        // the side menu, from the navigation bar's menu button
        Gestion_Nav_Bar.Button_Left.performClick();
        // The test waits for drawer state 8 before tapping the menu's rows.
        until(() -> Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState() == 8);
        assertEquals(8, Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState());
        tap(menu, texto("CHANGE_COMPLEX_USER"));
        tapInPopup(menu, texto("RETURN_OTHER_COMPLEX"), texto("YES"));
        login = (Login) app.follow();
        until(() -> AppRun.visibleTexts(app.top()).containsAll(Arrays.asList("Resort Uno", "Hotel Plaza Dos", "Lodge Tres Valles")));
        assertTrue(AppRun.visibleTexts(login).toString(), AppRun.visibleTexts(login).containsAll(Arrays.asList("Resort Uno", "Hotel Plaza Dos", "Lodge Tres Valles")));

        busca(login, "Grand Budapest");
        until(() -> AppRun.visibleTexts(app.top()).contains("No hotels found"));
        // With no hit, the selector shows only these texts, in this order.
        assertEquals(AppRun.visibleTexts(login).toString(), Arrays.asList("Select your hotel", "Search", "Grand Budapest", "No hotels found"), AppRun.visibleTexts(login));
        busca(login, "valles");
        until(() -> !AppRun.visibleTexts(app.top()).contains("Resort Uno") && !AppRun.visibleTexts(app.top()).contains("No hotels found"));
        List<String> hallados = AppRun.visibleTexts(login);
        assertTrue(hallados.toString(), hallados.contains("Lodge Tres Valles") && !hallados.contains("Resort Uno") && !hallados.contains("No hotels found"));
        tap(login, "Lodge Tres Valles");
        app.follow();
        assertEquals(3, MenuManager.establishment.getid_Establishment());
        app.close();
    }

    // ------------------------------------------------------------------ helpers

    /** Starts the app, logs in as room 101 (Laura Martin) and opens the personal space. */
    private static MenuManager espacioPersonal(AppRun app) throws Exception {
        MenuManager menu = (MenuManager) app.start();
        login(menu, "101", "sol101");
        abreEspacioPersonal(menu);
        return menu;
    }

    /** The front page's button for the personal space (the right one of its navigation bar). */
    static void abreEspacioPersonal(MenuManager menu) throws Exception {
        // The field is private and static, so it is read by reflection with getInt(null).
        Field id = View_NewFrontPage.class.getDeclaredField("id_user_button_right");
        id.setAccessible(true);
        View boton = menu.findViewById(id.getInt(null));
        // The button's click listener may sit on an ancestor of the view with that id; the test
        // climbs to it.
        while (!boton.hasOnClickListeners()) {
            boton = (View) boton.getParent();
        }
        boton.performClick();
        // its header (the photo beside the settings icon) is built once the screen is on show
        until(() -> ManagerInterno.getCurrentView() == ManagerInterno.USER_N
                && View_FragmentNewUser.Imagen_User != null && View_FragmentNewUser.Imagen_User.isShown());
        assertEquals(ManagerInterno.USER_N, ManagerInterno.getCurrentView());
    }

    /** The settings (the personal space's settings icon, My settings) and the row of the section with that title. */
    private static void seccionDeAjustes(MenuManager menu, String titulo) throws Exception {
        ajustes(menu).performClick();
        AppRun.run(1000);
        tapInPopup(menu, texto("SELECT_OPTION"), texto("MY_SETTINGS"));
        // the section's row (its header has the same text)
        until(() -> views(menu.getWindow().getDecorView()).stream().anyMatch(v -> v instanceof TextView
                && ((TextView) v).getText().toString().equals(titulo) && ((View) v.getParent()).hasOnClickListeners()));
        for (View v : views(menu.getWindow().getDecorView())) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(titulo) && ((View) v.getParent()).hasOnClickListeners()) {
                ((View) v.getParent()).performClick();
            }
        }
        AppRun.run(1500);
    }

    /** The texts of the side menu: its header, its change of hotel and its rows. */
    static List<String> menuLateral() {
        List<String> textos = new ArrayList<String>();
        // The grandparent of the rows' container also holds the header and the change of hotel.
        for (View v : views((View) Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu.getParent().getParent())) {
            if (v instanceof TextView) {
                textos.add(((TextView) v).getText().toString());
            }
        }
        return textos;
    }

    /** The text the resort shows for the key. */
    private static String texto(String key) {
        return Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), key);
    }

    /** Types the text in the selector's search and taps its button. */
    private static void busca(Login login, String texto) throws Exception {
        find(login, EditText.class).setText(texto);
        tap(login, "Search");
    }

    /**
     * The gallery's picture as Android's MediaStore.Images.Media.getBitmap gives it: decoded from
     * the content the uri opens (Robolectric's own shadow gives a blank 100x100 bitmap).
     */
    @Implements(MediaStore.Images.Media.class)
    public static class Galeria {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            InputStream input = cr.openInputStream(url);
            // The stream is decoded into the bitmap the app reads, then closed.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        }
    }

    /** Taps the guest's photo, then the dialog's item (0 gallery, 1 camera); gives the intent started for its result. */
    private static ShadowActivity.IntentForResult pidePhoto(MenuManager menu, int item) throws Exception {
        View_FragmentNewUser.Imagen_User.performClick();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialogo).clickOnItem(item);
        until(() -> shadowOf(menu).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pedido = shadowOf(menu).getNextStartedActivityForResult();
        assertTrue("nothing started", pedido != null);
        return pedido;
    }

    /** The settings icon of the personal space: the one icon of the photo's header, besides the photo, that listens to taps. */
    private static View ajustes(MenuManager menu) {
        for (View v : views((View) View_FragmentNewUser.Imagen_User.getParent().getParent())) {
            // The first CacheImageView besides the photo that listens to taps.
            if (v instanceof CacheImageView && v.hasOnClickListeners() && v != View_FragmentNewUser.Imagen_User) {
                return v;
            }
        }
        // The failure lists the texts on show.
        throw new AssertionError("no settings icon in " + shows(menu));
    }

    /** The texts of the screen on show (not those of the side menu). */
    static List<String> personal(MenuManager menu) {
        List<String> textos = new ArrayList<String>();
        // Only the current fragment's view is read, which leaves out the side menu.
        for (View v : views(ScreensTest.fragment(menu).getView())) {
            if (v instanceof TextView) {
                textos.add(((TextView) v).getText().toString());
            }
        }
        return textos;
    }

    /** The centre pixel of the picture the view shows (0 when it shows none). */
    private static int pixel(CacheImageView view) {
        Drawable d = view.getDrawable();
        if (d instanceof LayerDrawable) {
            // a cross-fade: what it ends on
            d = ((LayerDrawable) d).getDrawable(((LayerDrawable) d).getNumberOfLayers() - 1);
        }
        // No drawable or no intrinsic size gives 0, so checks for a colour keep waiting.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return 0;
        }
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        // The centre pixel, for example (30, 30) of a 60x60 picture.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }
}
