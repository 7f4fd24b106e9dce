/*
 * Robolectric tests check that image replies stored locally are painted again without asking the
 * server for each image, and that the user's photo table keeps one row per photo. Before each test
 * a default ResponseCache is installed. Every HttpURLConnection consults it first, so it records
 * each URL into a shared list and returns null, which counts as a cache miss and lets the real
 * request go on. The first test runs the whole app against the replacement server and counts
 * batched image requests. The second stores a hand-built reply and paints CacheImageViews from it.
 * The third stores, replaces and removes the user photo, and solid-colour PNGs with a centre-pixel
 * reader show which image ended up painted.
 */
package smart.resortuno;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import smart.resortuno.db.ImagesFacebookDbAdapter;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.UtilsImagesBBDD;
import smart.resortuno.server.ServerReplacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Images: the images/getimages replies as the app stores them (UtilsImagesBBDD) and paints them
 * again (CacheImageView) without asking the server for each image, and the user's photo in the
 * photo table as UtilsPhotoUserFb reads it back. Every address the app opens is recorded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesTest {

    /**
     * Static and synchronized because connections may open on background threads; anyone iterating
     * it must hold the list's own lock, as the first test does.
     */
    private static final List<String> pedidas = Collections.synchronizedList(new ArrayList<String>());
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared so each test sees only the addresses opened during that test.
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
    public void tearDown() {
        // Setting the default back to null stops recording once the test ends.
        ResponseCache.setDefault(null);
    }

    @Test
    public void startStoresTheImagesRepliesAndPaintsFromThem() throws Exception {
        // The server is stopped in the finally block, so it goes down even when an assertion
        // fails.
        ServerReplacement.start(new File(".").getAbsolutePath());
        AppRun run = new AppRun();
        try {
            Activity menu = run.start();
            int getimages = 0;
            synchronized (pedidas) {
                for (String url : pedidas) {
                    getimages += url.contains("/v1/images/getimages?") ? 1 : 0;
                    // Any single-image download fails the test at once, with the offending URL as
                    // the message.
                    assertFalse(url, url.contains("/v1/images/get/"));
                }
            }
            // At least three batched getimages calls must have happened; the whole list is the
            // failure message.
            assertTrue(pedidas.toString(), getimages >= 3);
            // The front page's template images are on show, though none was asked for alone.
            List<CacheImageView> pintadas = new ArrayList<CacheImageView>();
            // Walks the whole window tree from the decor view, collecting shown CacheImageViews
            // that hold a bitmap.
            pintadas(menu.getWindow().getDecorView(), pintadas);
            assertTrue(String.valueOf(pintadas.size()), pintadas.size() >= 3);
        } finally {
            run.close();
            ServerReplacement.stop();
        }
    }

    @Test
    public void storedTemplateImagesArePaintedFromTheCacheWithoutDownload() throws Exception {
        // The reply maps ids to base64 PNGs under found, 9101 red and 9102 blue, and lists 9103
        // under notfound, so both branches of the insert are exercised.
        String reply = "{\"success\":true,\"found\":{\"9101\":{\"image\":\"" + png(Color.RED) + "\"},"
                + "\"9102\":{\"image\":\"" + png(Color.BLUE) + "\"}},\"notfound\":{\"9103\":\"original\"}}";
        UtilsImagesBBDD.insertImagesTemplate(reply, app);

        // As Funciones_Utilidades.Obtener_Image_Template paints a template key (type 5, original
        // size) on a view of a screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(screen);
        screen.setContentView(layout);
        CacheImageView red = new CacheImageView(screen);
        CacheImageView blue = new CacheImageView(screen);
        CacheImageView again = new CacheImageView(screen);
        layout.addView(red);
        layout.addView(blue);
        layout.addView(again);
        red.setImageByIdTemplate(screen, "9101", "original", 40, 40, 0, false, 5, 1, "", 0, 0, true);
        blue.setImageByIdTemplate(screen, "9102", "original", 40, 40, 0, false, 5, 1, "", 0, 0, false);
        // Red proves 9101 was painted from its stored PNG, since nothing else supplied that
        // colour.
        assertEquals(Color.RED, centre(red));
        assertEquals(Color.BLUE, centre(blue));
        for (String url : pedidas) {
            assertTrue(url, !url.contains("/v1/images/get/9101") && !url.contains("/v1/images/get/9102"));
        }

        // Painted again once in memory: still nothing asked of the server.
        again.setImageByIdTemplate(screen, "9101", "original", 40, 40, 0, false, 5, 1, "", 0, 0, true);
        assertEquals(Color.RED, centre(again));
        // Stricter than the loop above: no address at all was opened during this test.
        assertTrue(pedidas.toString(), pedidas.isEmpty());
    }

    @Test
    public void userPhotoIsStoredOnceAndReadBackAsTheMenuPaintsIt() throws Exception {
        // The user photo is stored from raw PNG bytes, not the base64 text the template reply
        // uses.
        UtilsImagesBBDD.insertImageUser(pngBytes(Color.GREEN), app);
        ImageView boton = new ImageView(app);
        UtilsPhotoUserFb.TratamientoDeFotosUser("photo_user", Login.IM_TIPO8_FOTO_USER_WIDTH, Login.IM_TIPO8_FOTO_USER_HEIGHT, boton, app);
        assertEquals(Color.GREEN, pixel(boton.getDrawable()));

        // A new photo replaces the stored one: one row, the new picture.
        UtilsImagesBBDD.insertImageUser(pngBytes(Color.MAGENTA), app);
        UtilsPhotoUserFb.TratamientoDeFotosUser("photo_user", Login.IM_TIPO8_FOTO_USER_WIDTH, Login.IM_TIPO8_FOTO_USER_HEIGHT, boton, app);
        assertEquals(Color.MAGENTA, pixel(boton.getDrawable()));
        ImagesFacebookDbAdapter db = new ImagesFacebookDbAdapter(app);
        db.open();
        Cursor filas = db.fetchImageByIdWidthHeight("photo_user", Login.IM_TIPO8_FOTO_USER_WIDTH, Login.IM_TIPO8_FOTO_USER_HEIGHT);
        // A count of one shows the second insert replaced the row instead of adding another.
        assertEquals(1, filas.getCount());
        filas.close();
        db.close();

        // Removing it (the photo dialog's "remove") leaves the button as it was.
        UtilsPhotoUserFb.remove_user_image(app);
        ImageView otro = new ImageView(app);
        UtilsPhotoUserFb.TratamientoDeFotosUser("photo_user", Login.IM_TIPO8_FOTO_USER_WIDTH, Login.IM_TIPO8_FOTO_USER_HEIGHT, otro, app);
        // A fresh ImageView is used so that a leftover drawable from the earlier button cannot
        // hide the removal.
        assertEquals(null, otro.getDrawable());
    }

    private static void pintadas(View v, List<CacheImageView> found) {
        // Only shown views with a BitmapDrawable count, so views still empty or showing another
        // kind of drawable are skipped.
        if (v instanceof CacheImageView && v.isShown() && ((CacheImageView) v).getDrawable() instanceof BitmapDrawable) {
            found.add((CacheImageView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pintadas(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    /** Runs the looper until the view shows a bitmap and gives its centre pixel. */
    private static int centre(ImageView view) throws Exception {
        // Painting may finish later on the looper, so this polls until a bitmap appears before
        // reading it.
        ScreensTest.until(() -> view.getDrawable() instanceof BitmapDrawable);
        return pixel(view.getDrawable());
    }

    private static int pixel(Drawable d) {
        assertNotNull("nothing painted", d);
        // A drawable that is not a BitmapDrawable makes this cast throw, failing the test.
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // For the 40x40 images built here this reads pixel (20, 20); the fill is solid, so it
        // equals the colour passed in.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static byte[] pngBytes(int color) {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect and the colour survives exactly.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static String png(int color) {
        // NO_WRAP keeps the base64 text on one line, so it can sit inside the JSON string literal
        // without line breaks.
        return Base64.encodeToString(pngBytes(color), Base64.NO_WRAP);
    }
}
