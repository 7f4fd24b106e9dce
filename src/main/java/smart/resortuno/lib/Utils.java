package smart.resortuno.lib;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.MissingNode;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elasticsearch.ElasticSearch;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.templates.TemplateType;

/**
 * Common helpers: screen sizes and margins, image sizes and scale types, string checks, device
 * data, the "user" preferences and which kind of app and establishment this is.
 */
public class Utils {

    /** Key (file and entry) of the loading flag that Loading writes. */
    public static final String SHAREPREFERENCES_LOADING = "SHAREPREFERENCES_LOADING";

    /** Share of the screen height taken by the front page's horizontal row (FragmentFrontPage sets it). */
    public static float HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1 = 0.90f;

    /** The "user" preferences, opened by openShared. */
    public static SharedPreferences shared_pref_user_preferences;

    /** Background tasks of the current screen; cancelled by deleteArrayAsyntac. */
    public static ArrayList<AsyncTask> arrAsyncTask = new ArrayList<AsyncTask>();

    /**
     * One mapper is shared by every call; it is never reconfigured after it is created.
     */
    private static final ObjectMapper mapper = new ObjectMapper();

    // ------------------------------------------------------------------ screen

    private static DisplayMetrics metrics(Context context) {
        // Without a context, the system resources' metrics are used. These give the same pixel
        // sizes but none of the app's own resource configuration.
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int getWidthDevice(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getHeightDevice(Context context) {
        return metrics(context).heightPixels;
    }

    /** A view id not used by any other view. */
    public static int getNumberId() {
        return View.generateViewId();
    }

    /** The template margin: 10 dp. */
    public static int getTamanioMargenTemplate(Context context) {
        // The result is truncated: density 2.75 gives 27 px.
        return (int) (metrics(context).density * 10);
    }

    public static int getTamanioMargenDoubleTemplate(Context context) {
        return getTamanioMargenTemplate(context) * 2;
    }

    public static int getTamanioMargenIntermedioTemplate(Context context) {
        return getTamanioMargenTemplate(context) / 2;
    }

    /** The template margin as a share of the width: 3 %. */
    public static int getTamanioMargenTemplatePorcent(Context context) {
        // Example: a 1080 px wide screen gives 32 px (32.4 truncated).
        return (int) (getWidthDevice(context) * 0.03);
    }

    public static int getTamanioMargenTemplateDoublePorcent(Context context) {
        return getTamanioMargenTemplatePorcent(context) * 2;
    }

    public static int getTamanioMargenSearchPorcent(Context context) {
        return (int) (getWidthDevice(context) * 0.05);
    }

    public static int getTamanioMargenEvents(Context context) {
        return getTamanioMargenTemplate(context);
    }

    public static int getTamanioMargenLateralPastillasEvents(Context context) {
        return (int) (getWidthDevice(context) * 0.05);
    }

    public static int getTamanioMargenLateralPastillasRC(Context context) {
        return (int) (getWidthDevice(context) * 0.05);
    }

    public static int getTamanioSeparador(Context context) {
        // A separator is never thinner than 1 px. Density 0.75 would truncate to 0 and the line
        // would disappear.
        return Math.max(1, (int) metrics(context).density);
    }

    public static int getWidthBorderButton(Context context) {
        return getWidthDevice(context) - getTamanioMargenDoubleTemplate(context);
    }

    /** Height of the title band of the detail screens: 8 % of the screen height. */
    public static int getTamanioFaldonGeneric() {
        // If MenuManager.getMe() is null, the system display metrics are used instead.
        return (int) (getHeightDevice(MenuManager.getMe()) * 0.08);
    }

    /** Height of the comment field of the order screen: 15 % of the screen height. */
    public static int getTamanioCommentField() {
        return (int) (getHeightDevice(MenuManager.getMe()) * 0.15);
    }

    public static int getTamanioMargenWidthParksPanel(Context context) {
        return (int) (getWidthDevice(context) * 0.037);
    }

    public static int getTamanioMargenHeightParksPanel(Context context) {
        return (int) (getHeightDevice(context) * 0.02);
    }

    public static int getMargenWidthParksPanelInside(Context context) {
        return (int) (getWidthDevice(context) * 0.0185);
    }

    public static int getMargenHeightParksPanelInside(Context context) {
        return (int) (getHeightDevice(context) * 0.01);
    }

    public static int getMargenHeightDoubleBottomParksPanelInside(Context context) {
        return getMargenHeightParksPanelInside(context) * 2;
    }

    public static int getWidthPanelMap(Context context) {
        return getWidthDevice(context) - getTamanioMargenWidthParksPanel(context) * 2;
    }

    public static int getHeightPanelMap(Context context) {
        return (int) (getHeightDevice(context) * 0.35);
    }

    public static int obtener_tam_letra_Titulo(Context context) {
        return Funciones_Utilidades.obtener_tam_letra_relativo(context, 18);
    }

    // ------------------------------------------------------------------ images

    /** The size asked of the image server: 1 templates, 2 sd, 3 thumbs, 4 hd. */
    public static String getTamanioImageDownload(int tipo, Context context) {
        // Type 3 (thumbs) has no case of its own and takes the default, like any unknown type.
        switch (tipo) {
            case 1:
                return Clase_Configuracion.get_type_Image_Template(context);
            case 2:
                return "sd";
            case 4:
                return "hd";
            default:
                return Clase_Configuracion.get_type_Image(context);
        }
    }

    public static String getTamanoMedianoImage(Context context) {
        return getTamanioImageDownload(2, context);
    }

    public static String getTamanoOriginalImage(Context context) {
        return getTamanioImageDownload(1, context);
    }

    /**
     * Type 1 and any unlisted value give FIT_XY.
     */
    public static ImageView.ScaleType getScaleType(int scaletype) {
        switch (scaletype) {
            case 2:
                return ImageView.ScaleType.CENTER_CROP;
            case 3:
                return ImageView.ScaleType.FIT_CENTER;
            case 4:
                return ImageView.ScaleType.CENTER_INSIDE;
            case 5:
                return ImageView.ScaleType.CENTER;
            case 6:
                return ImageView.ScaleType.FIT_START;
            case 7:
                return ImageView.ScaleType.FIT_END;
            default:
                return ImageView.ScaleType.FIT_XY;
        }
    }

    public static void setScaleType(ImageView imageView, int scaletype) {
        if (imageView != null) {
            imageView.setScaleType(getScaleType(scaletype));
        }
    }

    // ------------------------------------------------------------------ strings and JSON

    /** Not null, not empty and not the text "null". */
    public static boolean checkStr(String str) {
        // The literal text "null" counts as empty, the same as null or "".
        return str != null && str.length() > 0 && !str.equals("null");
    }

    /** Has something besides blanks. */
    public static boolean checkStrTrim(String str) {
        // trim() also drops tabs and line breaks, while checkStrNoEspacios drops only plain
        // spaces.
        return checkStr(str) && str.trim().length() > 0;
    }

    /** Has something besides spaces. */
    public static boolean checkStrNoEspacios(String str) {
        return checkStr(str) && str.replace(" ", "").length() > 0;
    }

    public static boolean checkPriceIsNotZero(String price) {
        try {
            // A comma is accepted as the decimal mark, so "1,50" reads as 1.5. "1.000,50" becomes
            // "1.000.50", which fails to parse and gives false, as does any other unparseable
            // text.
            return checkStr(price) && Double.parseDouble(price.replace(",", ".")) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Raises the first letter. */
    public static String capitalize(String str) {
        if (!checkStr(str)) {
            return str;
        }
        // Only the first character is raised, using the default locale; the rest is kept as is.
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /** "HH:mm:ss" to "HH:mm". */
    public static String getHourMinutes(String hora) {
        // "09:30:00" gives "09:30". "9:30" is returned unchanged because its third character is
        // not ':'.
        if (hora != null && hora.length() >= 5 && hora.charAt(2) == ':') {
            return hora.substring(0, 5);
        }
        return hora;
    }

    /** The JSON text as a tree; a missing node when it is not JSON, so path() still answers. */
    public static JsonNode getNodeFromStr(String str) {
        // Any failure, including a null or malformed text, gives the MissingNode. Chained path()
        // calls on that node then stay missing instead of throwing.
        try {
            return mapper.readTree(str);
        } catch (Exception e) {
            Logger.debugSR1_Full("UTILS", "getNodeFromStr: " + e.toString(), "");
            return MissingNode.getInstance();
        }
    }

    public static String toMd5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest(str.getBytes("UTF-8"))) {
                // The & 0xff makes negative bytes print as two hex digits, so the result is always
                // 32 characters long.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // On failure the input comes back unchanged, and callers cannot tell it from a hash. A
            // null input gives null.
            return str;
        }
    }

    // ------------------------------------------------------------------ items

    public static boolean checkHasLocation(Modulo_Generico modulo_Generico) {
        // No location means both coordinates are -1 or both are 0. A single zero still counts as a
        // location: (0, 2.1) has one.
        return modulo_Generico != null
                && (modulo_Generico.getlatitud() != -1 || modulo_Generico.getlongitud() != -1)
                && (modulo_Generico.getlatitud() != 0 || modulo_Generico.getlongitud() != 0);
    }

    /** An item can be shared when it has a name to share. */
    public static boolean checkShareable(Modulo_Generico modulo_Generico) {
        return modulo_Generico != null && checkStr(modulo_Generico.gettitulo());
    }

    /** Tours items (module 7) have an itinerary. */
    public static boolean checkHasItinerary(Modulo_Generico modulo_Generico) {
        return modulo_Generico != null && modulo_Generico.getcmsModule() == 7;
    }

    public static boolean getReservableModulo(Modulo_Generico modulo_Generico) {
        return modulo_Generico != null && modulo_Generico.getBookingEnable() == 1;
    }

    /**
     * The id of the establishment's survey ("data.surveys", each with id, itemId and itemType)
     * made for this item, or -1.
     */
    public static int checkHasSurvey(int id_item, int itemType) {
        try {
            // Missing "data" or "surveys" nodes iterate as empty and give -1. A null node throws,
            // which is caught, and also gives -1.
            for (JsonNode survey : Funciones_Utilidades.node.path("data").path("surveys")) {
                // A survey without an itemId reads as -1 and so matches only when id_item is -1.
                if (survey.path("itemId").asInt(-1) == id_item && survey.path("itemType").asInt(-1) == itemType) {
                    return survey.path("id").asInt(-1);
                }
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /** Modules whose catalogue rows open the booking form: those with an item that has booking enabled. */
    public static ArrayList<Integer> ini_lista_modulos_catalogo_reservable_SR1() {
        return modulosConItemsCon("bookingEnabled");
    }

    /** Modules whose detail shows the catalogue icon: those with an item that has a product catalogue. */
    public static ArrayList<Integer> ini_lista_modulos_catalogo_en_icono_SR1() {
        return modulosConItemsCon("productsCatalogEnabled");
    }

    /** The modules of "data.modulesData" with an item whose "info" has the flag on (true or 1). */
    private static ArrayList<Integer> modulosConItemsCon(String campo) {
        ArrayList<Integer> lista = new ArrayList<Integer>();
        try {
            // The keys of modulesData must be numeric. A non-numeric key throws in
            // Integer.valueOf, the exception is swallowed, and the list keeps only the modules
            // added before it.
            Iterator<Map.Entry<String, JsonNode>> modulos = Funciones_Utilidades.node.path("data").path("modulesData").fields();
            while (modulos.hasNext()) {
                Map.Entry<String, JsonNode> modulo = modulos.next();
                for (JsonNode item : modulo.getValue().path("items")) {
                    JsonNode flag = item.path("info").path(campo);
                    // Both true and "true" are accepted, and so are 1 and "1".
                    if (flag.asBoolean(false) || flag.asInt(0) == 1) {
                        lista.add(Integer.valueOf(modulo.getKey()));
                        // The break adds each module once, however many of its items carry the
                        // flag.
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        return lista;
    }

    // ------------------------------------------------------------------ tasks

    public static void deleteArrayAsyntac() {
        // A copy is walked, so a change to arrAsyncTask while the tasks are cancelled cannot break
        // the loop.
        for (AsyncTask task : new ArrayList<AsyncTask>(arrAsyncTask)) {
            try {
                // cancel(true) also interrupts a task that is already running.
                task.cancel(true);
            } catch (Exception e) {
            }
        }
        arrAsyncTask.clear();
    }

    /** A short pause (100 ms) for loops that wait on the image loaders. */
    public static void retardoCerrarMenuLateral() {
        try {
            // An interrupt ends the pause early and is not passed on.
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }
    }

    // ------------------------------------------------------------------ connection

    public static boolean NoHayConexion(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network counts as no connection. Any failure, such as a null context, also
            // reports no connection.
            return info == null || !info.isConnected();
        } catch (Exception e) {
            return true;
        }
    }

    /** The "no connection" toast. */
    public static void AlertaConnection() {
        try {
            AlertSR1 dialog = new AlertSR1();
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC, "",
                    Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, parametros_tree);
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        } catch (Exception e) {
        }
    }

    // ------------------------------------------------------------------ preferences and device

    /** Opens the "user" preferences into shared_pref_user_preferences. */
    public static void openShared(Context context, String origen) {
        // MODE_MULTI_PROCESS makes each getSharedPreferences call re-read the file, so values
        // written by another process are seen.
        shared_pref_user_preferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        Logger.debugSR1_Full("SHARED", "openShared " + origen, "");
    }

    private static SharedPreferences user(Context context) {
        return context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
    }

    /** The push token stored under "push_token" of the "user" preferences. */
    public static String getPushToken(Context context) {
        // Gives "" when no token has been stored yet.
        return user(context).getString("push_token", "");
    }

    /** The Play Services error code stored under "push_token_error", or "". */
    public static String getPushTokenError(Context context) {
        return user(context).getString("push_token_error", "");
    }

    public static String getCountry(Context context) {
        // The context is not used here; the value comes from the default locale.
        return Locale.getDefault().getCountry();
    }

    public static String getLanguagePhone(Context context) {
        return Locale.getDefault().getLanguage();
    }

    public static String getVersionAndroid(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getModelDevice(Context context) {
        return Build.MODEL;
    }

    public static String getNameApp(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The name of the current establishment, or the one stored as "complex_name_app". */
    public static String getNameComplex() {
        try {
            // The live establishment's name wins. The stored name is used only when there is no
            // establishment or its name is empty. The result is "" when the preferences were never
            // opened.
            if (MenuManager.establishment != null && checkStr(MenuManager.establishment.getname())) {
                return MenuManager.establishment.getname();
            }
            if (shared_pref_user_preferences != null) {
                return shared_pref_user_preferences.getString("complex_name_app", "");
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static String getIdComplex() {
        return String.valueOf(MenuManager.id_complex_actual);
    }

    private static ComponentName getTopComponent(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Since Android 5.0, getRunningTasks lists only the app's own tasks, so the top activity
        // found is one of this app's.
        List<ActivityManager.RunningTaskInfo> tareas = am.getRunningTasks(1);
        return tareas.isEmpty() ? null : tareas.get(0).topActivity;
    }

    /** Full class name of the activity on top, or "". */
    public static String getTopActivity(Context context) {
        try {
            ComponentName top = getTopComponent(context);
            return top != null ? top.getClassName() : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** Package of the activity on top plus its simple class name, as Gestion_Push.setActivity stores it. */
    public static String getPackageClassTop(Context context) {
        try {
            ComponentName top = getTopComponent(context);
            if (top == null) {
                return "";
            }
            String clase = top.getClassName();
            // Package "a.b" with class "a.b.ui.Main" gives "a.b.Main", since the kept dot joins
            // the two parts. A class name without a dot makes substring(-1) throw, which gives "".
            return top.getPackageName() + clase.substring(clase.lastIndexOf('.'));
        } catch (Exception e) {
            return "";
        }
    }

    // ------------------------------------------------------------------ kind of app and establishment

    /** Stay-free apps launch through their "Activity_Principal". */
    public static boolean isStayFree(Context context) {
        try {
            // The intent is null when the package has no launcher activity.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            return intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().endsWith(".Activity_Principal");
        } catch (Exception e) {
            return false;
        }
    }

    /** The launcher's app id is the stay app's. */
    public static boolean isStayApp(Context context) {
        return ElasticSearch.appIds == Clase_Configuracion.id_app_stay_free;
    }

    /** The launcher's app id is the parks app's. */
    public static boolean isParquesReunidos(Context context) {
        return ElasticSearch.appIds == Clase_Configuracion.id_app_parques;
    }

    public static boolean isParkEstablishment(Context context) {
        return TemplateType.esParquesTemplate();
    }

    /** A parks establishment that is alone in its app's complex list. */
    public static boolean isParkUnEstablishment(Context context) {
        try {
            // An empty complex list counts as a single establishment too.
            return TemplateType.esParquesTemplate() && Funciones_Utilidades.Obtener_Datos_Complex(context).size() <= 1;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNoConnectionApp(Context context) {
        return Clase_Configuracion.isNoConnectionApps(context);
    }

    /** Landscape (lobby) apps show the complex selector images at their original size. */
    public static boolean isImageOriginalSelectorComplex(Context context) {
        return Clase_Configuracion.isLandscapeApp(context);
    }

    /** The establishment's website is on the clubmed domain. */
    public static boolean isClubMed(Context context) {
        try {
            Establishment establishment = MenuManager.establishment;
            // Locale.ROOT keeps the lower-casing the same on every device locale, for example
            // Turkish.
            return establishment != null && checkStr(establishment.getwebsite())
                    && establishment.getwebsite().toLowerCase(Locale.ROOT).contains("clubmed");
        } catch (Exception e) {
            return false;
        }
    }

    /** A clubmed establishment in Tignes. */
    public static boolean isTignesClubMed() {
        try {
            // isClubMed has already checked that the establishment is not null before getcity is
            // read.
            return isClubMed(MenuManager.getMe()) && checkStr(MenuManager.establishment.getcity())
                    && MenuManager.establishment.getcity().toLowerCase(Locale.ROOT).contains("tignes");
        } catch (Exception e) {
            return false;
        }
    }
}
