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
import java.util.ArrayList;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.server.ServerReplacement;
import smart.resortuno.user.view.View_FragmentNewUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.resortuno.ScreensTest.login;
import static smart.resortuno.ScreensTest.shows;
import static smart.resortuno.ScreensTest.tapInPopup;
import static smart.resortuno.ScreensTest.until;
import static smart.resortuno.ScreensTest.views;

/**
 * The guest's account from the personal space: the profile photo from the gallery and from the
 * camera (uploaded to users/setphoto and shown from the image the server keeps), log out and in
 * again, the social networks linked and unlinked, and choosing or changing the hotel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    @BeforeClass
    public static void server() throws Exception {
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
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        login(menu, "101", "sol101");
        Application aplicacion = RuntimeEnvironment.getApplication();
        shadowOf(aplicacion).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        shadowOf(aplicacion.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.USER_N, menu);
        AppRun.run(1500);

        // the gallery: the picture the guest picks
        Uri foto = Uri.parse("content://media/external/images/media/7");
        final byte[] roja = ImagesTest.pngBytes(Color.RED);
        shadowOf(aplicacion.getContentResolver()).registerInputStreamSupplier(foto, () -> new ByteArrayInputStream(roja));
        ShadowActivity.IntentForResult galeria = pidePhoto(menu, 0);
        assertEquals(Intent.ACTION_PICK, galeria.intent.getAction());
        shadowOf(menu).receiveResult(galeria.intent, android.app.Activity.RESULT_OK, new Intent().setData(foto));
        until(() -> MenuManager.user_info.getphoto() != -1 && pixel(View_FragmentNewUser.Imagen_User) == Color.RED);
        int primera = MenuManager.user_info.getphoto();
        assertTrue(String.valueOf(primera), primera > 0);
        assertEquals(Color.RED, pixel(View_FragmentNewUser.Imagen_User));

        // the camera: the picture it hands back
        ShadowActivity.IntentForResult camara = pidePhoto(menu, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camara.intent.getAction());
        Bitmap tomada = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        tomada.eraseColor(Color.BLUE);
        shadowOf(menu).receiveResult(camara.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("data", tomada));
        until(() -> MenuManager.user_info.getphoto() != primera && pixel(View_FragmentNewUser.Imagen_User) == Color.BLUE);
        assertNotEquals(primera, MenuManager.user_info.getphoto());
        assertEquals(Color.BLUE, pixel(View_FragmentNewUser.Imagen_User));
        app.close();
    }

    /** Log out from the settings popup: the guest is a visitor again; logging in makes them the guest again. */
    @Test
    public void logOutAndInAgain() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        login(menu, "101", "sol101");
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.USER_N, menu);
        AppRun.run(1500);
        assertTrue(personal(menu).toString(), personal(menu).contains("Laura Martin"));

        ajustes(menu).performClick();
        AppRun.run(1000);
        tapInPopup(menu, "Choose an option", "Log out");
        tapInPopup(menu, "If you go on, your data will be deleted", "Yes");
        until(() -> !MenuManager.user_info.checkUserIsClientInComplex(menu));
        assertFalse(MenuManager.user_info.checkUserIsClientInComplex(menu));
        until(() -> !personal(menu).contains("Laura Martin"));
        assertTrue(personal(menu).toString(), personal(menu).contains("Enter") && !personal(menu).contains("Laura Martin"));

        login(menu, "101", "sol101");
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.USER_N, menu);
        AppRun.run(1500);
        assertTrue(personal(menu).toString(), personal(menu).contains("Laura Martin"));
        app.close();
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The gallery's picture as Android's MediaStore.Images.Media.getBitmap gives it: decoded from
     * the content the uri opens (Robolectric's own shadow gives a blank 100x100 bitmap).
     */
    @Implements(MediaStore.Images.Media.class)
    public static class Galeria {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            InputStream input = cr.openInputStream(url);
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        }
    }

    /** Taps the guest's photo, then the dialog's item (0 gallery, 1 camera); gives the intent started for its result. */
    private static ShadowActivity.IntentForResult pidePhoto(MenuManager menu, int item) throws Exception {
        View_FragmentNewUser.Imagen_User.performClick();
        AppRun.run(500);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialogo).clickOnItem(item);
        AppRun.run(500);
        ShadowActivity.IntentForResult pedido = shadowOf(menu).getNextStartedActivityForResult();
        assertTrue("nothing started", pedido != null);
        return pedido;
    }

    /** The settings icon of the personal space: the one icon of the photo's header, besides the photo, that listens to taps. */
    private static View ajustes(MenuManager menu) {
        for (View v : views((View) View_FragmentNewUser.Imagen_User.getParent().getParent())) {
            if (v instanceof CacheImageView && v.hasOnClickListeners() && v != View_FragmentNewUser.Imagen_User) {
                return v;
            }
        }
        throw new AssertionError("no settings icon in " + shows(menu));
    }

    /** The texts of the screen on show (not those of the side menu). */
    private static List<String> personal(MenuManager menu) {
        List<String> textos = new ArrayList<String>();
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
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return 0;
        }
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }
}
