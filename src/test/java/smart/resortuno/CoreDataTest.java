/*
 * Robolectric tests that start the app through AppRun and check what the running MenuManager reads
 * from stored establishment data: texts by key and language, template colours, fonts and images,
 * module items, prices and combos, establishment updates, the rating prompt, the stored position
 * and the connection check. Each test builds its own AppRun, opens screens through
 * Almacen_Navegacion and polls with ScreensTest.until before asserting, then closes the run.
 * ServerReplacement is started once before the first test and stopped after the last, so all tests
 * share it. The two private helpers walk a view tree: tap clicks a view by its text, and texts
 * gathers every TextView's text.
 */
package smart.resortuno;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Products_Combos;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.server.ServerReplacement;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.update.UpdateData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stored-data layer the screens read: texts, colours, fonts and template of the
 * establishment the app downloaded, the nodes stored and loaded back, the module data, the
 * establishment update, the app-rating prompt and the position and connection checks.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreDataTest {

    /**
     * Runs once before any test of the class and passes the working directory's absolute path to
     * the start.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerReplacement.start(new File(".").getAbsolutePath());
    }

    /**
     * Runs once after the last test, even when a test has failed.
     */
    @AfterClass
    public static void stopServer() {
        ServerReplacement.stop();
    }

    /** Texts by key in the language picked on the language screen; colours, fonts and images of the template. */
    @Test
    public void screensReadTextsColoursAndFontsOfTheEstablishment() throws Exception {
        AppRun app = new AppRun();
        // start() returns an Activity, and the cast expects the start to land on MenuManager; any
        // other activity fails the test with a ClassCastException.
        MenuManager menu = (MenuManager) app.start();

        assertEquals("Log in", Funciones_Utilidades.Obtener_String_Key(menu, "LOGIN"));
        // A key that has no text comes back as the key itself, not null.
        assertEquals("NO_SUCH_KEY", Funciones_Utilidades.Obtener_String_Key(menu, "NO_SUCH_KEY"));
        assertEquals("Restaurants", Funciones_Utilidades.ObtenerNombreModulo(4, menu));

        // The language screen lists the establishment's languages; picking Spanish changes every
        // text read after it. A language without a text falls back to one that has it.
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.LANGUAGE_SELECT, menu);
        // The language list fills in asynchronously, so the test waits for both names; the assert
        // after it puts the texts on screen in its failure message.
        ScreensTest.until(() -> AppRun.visibleTexts(menu).contains("English") && AppRun.visibleTexts(menu).contains("Español"));
        List<String> idiomas = AppRun.visibleTexts(menu);
        assertTrue(idiomas.toString(), idiomas.contains("English") && idiomas.contains("Español"));
        // tap searches the whole window, so assertTrue fails when no clickable view or list row
        // holds the text.
        assertTrue(tap(menu.getWindow().getDecorView(), "Español"));
        // The picked language takes effect asynchronously, so the test polls until LOGIN reads the
        // Spanish text.
        ScreensTest.until(() -> "Identificarse".equals(Funciones_Utilidades.Obtener_String_Key(menu, "LOGIN")));
        assertEquals("Identificarse", Funciones_Utilidades.Obtener_String_Key(menu, "LOGIN"));
        assertEquals("Restaurantes", Funciones_Utilidades.ObtenerNombreModulo(4, menu));
        // Setting a language code directly, without the screen, still gives the English LOGIN text
        // through the fallback to a language that has it.
        FuncionesLanguages.setSelectedLanguage(menu, "fr");
        assertEquals("Log in", Funciones_Utilidades.Obtener_String_Key(menu, "LOGIN"));

        // Colour keys, font keys and image keys of data.template.
        assertEquals(Color.parseColor("#1E6091"), Funciones_Utilidades.ObtenerColorForKey(menu, "APP_PRIMARY_COLOR"));
        TextView texto = new TextView(menu);
        // Applies the DEFAULT_FONT attributes to a new TextView; the asserts below read the
        // colour, size and line count back from it.
        Funciones_Utilidades.Pon_Atributos_texto(menu, "DEFAULT_FONT", texto, 1);
        assertEquals(Color.parseColor("#333333"), texto.getCurrentTextColor());
        // The expected size is 15sp converted to pixels with the activity's display metrics,
        // compared within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, menu.getResources().getDisplayMetrics()),
                texto.getTextSize(), 0.01);
        assertEquals(1, texto.getMaxLines());
        View fondo = new View(menu);
        // The background is expected to be a ColorDrawable in the primary colour, so the cast
        // below fails the test if any other drawable is set.
        Funciones_Utilidades.Obtener_Image_Template(menu, fondo, 1, "NAVIGATION_BAR_BACKGROUND_IMAGE", "", 100, 100, 0, 0);
        assertEquals(Color.parseColor("#1E6091"), ((ColorDrawable) fondo.getBackground()).getColor());
        assertEquals(101, Funciones_Utilidades.GetIDForKey("BACKGROUND_COMPLEX_LIST_IMAGE"));
        // For this key the colour lookup by image returns -1, unlike the navigation bar image
        // above, which yields a colour.
        assertEquals(-1, Funciones_Utilidades.ObtenerOnlyColorForKeyByImage(menu, "BACKGROUND_COMPLEX_LIST_IMAGE"));
        app.close();
    }

    /** The front page's bubbles write their names in the template's white (FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT). */
    @Test
    public void frontPageBubblesWriteInTheTemplatesWhite() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        ScreensTest.until(() -> AppRun.visibleTexts(menu).contains("My stay"));
        TextView burbuja = null;
        // Keeps the last TextView whose text matches; if none matches, burbuja stays null and the
        // assert below throws a NullPointerException.
        for (View v : ScreensTest.views(menu.getWindow().getDecorView())) {
            if (v instanceof TextView && "My stay".equals(((TextView) v).getText().toString())) {
                burbuja = (TextView) v;
            }
        }
        assertEquals(Color.WHITE, burbuja.getCurrentTextColor());
        app.close();
    }

    /**
     * The template and front page follow the stored establishment, and a new establishments/get
     * reply (UpdateData.UpdateInfo, as MenuManager applies it) replaces them; a failed reply does not.
     */
    @Test
    public void templateAndFrontPageFollowTheEstablishmentUpdate() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        // The stored establishment's template, side menu and front page are checked first, so each
        // later change is seen against a known start.
        assertEquals(4, TemplateType.getTemplateEstablishment());
        assertTrue(TemplateType.esMenuLateral());
        assertTrue(NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage());

        // The deep copy keeps the edits away from the node the app holds; data is a live view into
        // the copy, so every put below changes what reply.toString() sends.
        ObjectNode reply = (ObjectNode) FuncionesNodes.loadLastNodeEstablishment(menu).deepCopy();
        ObjectNode data = (ObjectNode) reply.path("data");
        data.put("frontpageStyle", 1);
        ((ObjectNode) data.path("strings")).put("LOGIN", "Sign in");
        // UpdateInfo takes the JSON string, so the edits reach the app only through this call.
        UpdateData.UpdateInfo(reply.toString(), menu, true);
        assertEquals("Sign in", Funciones_Utilidades.Obtener_String_Key(menu, "LOGIN"));
        assertEquals(1, MenuManager.getEstblecimiento().getFrontpageStyle());
        assertFalse(NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage());

        // frontpageStyle -1: only the listed complexes get the new front page; 1 is not listed.
        data.put("frontpageStyle", -1);
        // Sent again from the same edited copy: only frontpageStyle differs from the last call,
        // and the LOGIN override is still in it.
        UpdateData.UpdateInfo(reply.toString(), menu, true);
        assertFalse(NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage());

        // Template 5 together with style 2 is expected to turn off both the side menu and the new
        // front page.
        data.put("templateId", 5);
        data.put("frontpageStyle", 2);
        UpdateData.UpdateInfo(reply.toString(), menu, true);
        assertEquals(5, TemplateType.getTemplateEstablishment());
        assertFalse(TemplateType.esMenuLateral());
        assertFalse(NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage());

        // A reply with success false must change nothing: the template and the LOGIN text of the
        // previous reply are checked again.
        UpdateData.UpdateInfo("{\"success\":false,\"errors\":[\"ESTABLISHMENT_NOT_FOUND\"]}", menu, true);
        assertEquals(5, TemplateType.getTemplateEstablishment());
        assertEquals("Sign in", Funciones_Utilidades.Obtener_String_Key(menu, "LOGIN"));
        app.close();
    }

    /**
     * The establishment and user that the start stored are loaded back as MenuManager.iniNodos
     * loads them; the restaurants module lists its items from the establishment's modulesData.
     */
    @Test
    public void storedNodesAreLoadedBackAndModulesListTheirItems() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        // Reads the device key under the preferences file and key the app uses; checkStr must
        // accept it before the nodes are cleared below.
        String devicekey = menu.getSharedPreferences(Funciones.SHARED_USER, Context.MODE_MULTI_PROCESS).getString(Funciones.KEY_DEVICEKEY, "");
        assertTrue(Utils.checkStr(devicekey));

        // Clears every static that holds the establishment and user, and empties the user node, so
        // iniNodos can get them back only from what was stored.
        Funciones_Utilidades.node = null;
        MenuManager.establishment = null;
        MenuManager.user_info = null;
        FuncionesNodes.setEstablishmentStepper(null);
        FuncionesNodes.node_user_info = Utils.getNodeFromStr("{}");
        menu.iniNodos();
        assertEquals(1, MenuManager.establishment.getid_Establishment());
        assertEquals(1, Funciones_Utilidades.getEstablishmentId());
        assertEquals("Log in", Funciones_Utilidades.Obtener_String_Key(menu, "LOGIN"));
        assertEquals(devicekey, MenuManager.user_info.getdeviceKey());
        // Loads an establishment by its id as a string; for id "2" the test expects nothing
        // stored.
        assertNull(FuncionesNodes.loadEstablishmentFromShared(menu, "2"));

        // Module and item lookups.
        assertTrue(Funciones_Utilidades.GetActiveModule(5, menu));
        assertFalse(Funciones_Utilidades.GetActiveModule(9, menu));
        // The item-to-module lookup returns the module id as a string. Item 402 belongs to module
        // 4, so Obtener_Item_Modulo(4, 402) finds an item and (4, 501) does not.
        assertEquals("4", Funciones_Utilidades.OtbenerModuloForItem("402"));
        assertEquals("Sakura", Funciones_Utilidades.Obtener_Item_Modulo(4, 402, menu, null, null).getName_Mostrar());
        assertNull(Funciones_Utilidades.Obtener_Item_Modulo(4, 501, menu, null, null));
        // Category 41 of module 4 is expected to hold two items; an empty string is passed as the
        // last argument.
        assertEquals(2, Funciones_Utilidades.ObtenerItems_Categoria_Modulo(41, 4, menu, "").size());
        // Catalogue prices and combos: the lowest price of a product's types, the combo's products by name.
        assertEquals(45.0, Funciones_Utilidades.getminPriceFromProductType(Funciones_Utilidades.Obtener_Products_Item_Type(5, 501, 5101, menu)), 0);
        // The item's currency id is converted to a string to look up the allowed currency, whose
        // symbol must be the euro sign.
        assertEquals("\u20ac", Funciones_Utilidades.Obtener_AllowedCurrency_by_id(menu,
                String.valueOf(Funciones_Utilidades.Obtener_Currency_Item("5", "501", menu))).getsymbol());
        // Combo 1851 of item 1801 in module 18 holds two products; the first one's name is
        // resolved against the item's product list.
        List<Products_Combos> combo = Funciones_Utilidades.Obtener_Products_Combos(18, 1801, 1851, menu);
        assertEquals(2, combo.size());
        assertEquals("Club sandwich", Funciones_Utilidades.getNameDescCombo(combo.get(0),
                Funciones_Utilidades.Obtener_Products_Item(18, 1801, menu), 18, 1801, menu));

        // The restaurants screen must list the same module's items, checked once both names
        // appear.
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.RESTAURANTS, menu);
        ScreensTest.until(() -> AppRun.visibleTexts(menu).contains("La Terraza") && AppRun.visibleTexts(menu).contains("Sakura"));
        List<String> textos = AppRun.visibleTexts(menu);
        assertTrue(textos.toString(), textos.contains("La Terraza") && textos.contains("Sakura"));
        app.close();
    }

    /**
     * The rating prompt comes on the 7th launch once 3 days have passed since the first, and
     * "no, thanks" stops it; the stored position counts when it lies in the autologin radius; the
     * connection check follows the network.
     */
    @Test
    public void appRaterPositionAndConnection() throws Exception {
        AppRun app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        SharedPreferences rater = menu.getSharedPreferences("apprater", Context.MODE_MULTI_PROCESS);
        assertEquals(1, rater.getLong("launch_count", 0));
        // The start counted one launch, and six more home starts bring the count to 7. The prompt
        // must still stay away, because fewer than 3 days have passed since the first launch.
        for (int i = 2; i <= 7; i++) {
            menu.funcion_ini_home();
        }
        // Lets 300 ms of app work run first, so a dialog the calls had posted would be in the
        // fragment manager by now.
        AppRun.run(300);
        assertNull(menu.getSupportFragmentManager().findFragmentByTag("alert_dialog"));
        // Moves the first launch 4 days back (4 × 24 × 60 × 60 × 1000 = 345,600,000 ms), past the
        // 3-day wait; commit writes synchronously, so the next home start reads it.
        rater.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000).commit();
        menu.funcion_ini_home();
        ScreensTest.until(() -> menu.getSupportFragmentManager().findFragmentByTag("alert_dialog") != null);
        DialogFragment dialog = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("alert_dialog");
        assertNotNull(dialog);
        // The dialog's texts are read from its own window, which is separate from the activity's
        // decor view.
        View ventana = dialog.getDialog().getWindow().getDecorView();
        List<String> textos = texts(ventana);
        assertTrue(textos.toString(), textos.contains("Do you enjoy the app? Please rate it") && textos.contains("No, thanks"));
        assertTrue(tap(ventana, "No, thanks"));
        ScreensTest.until(() -> menu.getSupportFragmentManager().findFragmentByTag("alert_dialog") == null);
        assertNull(menu.getSupportFragmentManager().findFragmentByTag("alert_dialog"));
        // Declining stores dontshowagain, and the home start after it must show no dialog even
        // though the launch and day conditions still hold.
        assertTrue(rater.getBoolean("dontshowagain", false));
        menu.funcion_ini_home();
        AppRun.run(300);
        assertNull(menu.getSupportFragmentManager().findFragmentByTag("alert_dialog"));

        // Position stored as LocationUtils stores it: near the resort, then far away.
        SharedPreferences posicion = menu.getSharedPreferences("posicion_usuario", Context.MODE_MULTI_PROCESS);
        // Coordinates are stored as strings under latitud and longitud. The first pair must lie
        // inside the autologin radius and the second outside it.
        posicion.edit().putString("latitud", "39.5699").putString("longitud", "2.6505").commit();
        assertTrue(Funciones_aux.obtener_posicionShared(menu));
        posicion.edit().putString("latitud", "40.4168").putString("longitud", "-3.7038").commit();
        assertFalse(Funciones_aux.obtener_posicionShared(menu));

        ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default shadow network counts as connected; clearing the active network through the
        // shadow makes NoHayConexion return true.
        assertFalse(Funciones_aux.NoHayConexion(menu));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(Funciones_aux.NoHayConexion(menu));
        app.close();
    }

    /** Clicks the clickable view that holds the text shown; false when there is none. */
    private static boolean tap(View v, String text) {
        // Depth-first search. For a shown TextView with exactly the text, it climbs toward the
        // root and clicks the first view with a click listener. If an AdapterView parent comes
        // first, it performs that list's item click at the row's position instead. A match with
        // neither gives false for that branch, and the search goes on.
        if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            // The climb ends at the root, whose parent is not a View.
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.hasOnClickListeners()) {
                    return c.performClick();
                }
                if (c.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> lista = (android.widget.AdapterView<?>) c.getParent();
                    int pos = lista.getPositionForView(c);
                    return lista.performItemClick(c, pos, lista.getItemIdAtPosition(pos));
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gathers the text of every TextView under v, depth-first with parents before children,
     * whether shown or not.
     */
    private static List<String> texts(View v) {
        List<String> lista = new ArrayList<String>();
        if (v instanceof TextView) {
            lista.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lista.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return lista;
    }
}
