/*
 * Holds the app's static configuration: endpoint constants for each environment, credentials,
 * feature flags and layout sizes, plus methods that look them up. The mutable Tipo_Coneection
 * field selects the environment. Each URL, host and app-id getter reads it on every call through a
 * switch over the six CONNECTION_* codes, and keeps its initial value when no code matches. Other
 * methods take a Context and decide behaviour per app by comparing the api key from
 * Funciones.getApiKeyApp against fixed key lists, and two more scale arrow and marker sizes by
 * screen density. All state is public static, so any class can read or change it, and a change to
 * Tipo_Coneection affects only lookups made afterwards.
 */
package smart.resortuno.config;

import android.content.Context;

import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

public class Clase_Configuracion {

    /**
     * Each environment has a bare host name and a matching scheme-prefixed URI.
     * get_HOSTNAME_SMART_PLACES returns the first and get_URL_SMART_PLACES the second, so both
     * constants must be edited together when a host changes.
     */
    private static final String URL_INT_SMART_PLACES_HOSTNAME= "api-int.guestportal.example";
    /**
     * These six codes are the only values the switch statements below recognise; any other value
     * in Tipo_Coneection makes each getter return its fallback.
     */
    public static final int CONNECTION_PRE = 0; //PREPRODUCCION
    public static final int CONNECTION_PROD = 1; //PRODUCCION
    public static final int CONNECTION_INT = 2; //INT
    public static final int CONNECTION_STAGING = 3; //STAGING
    public static final int CONNECTION_DEMO = 4; //DEMO
    public static final int CONNECTION_DEMO_NO_SEGURO = 5; //DEMO No seguro
    private static final String URL_INT_SMART_PLACES_HOSTURI = "https://api-int.guestportal.example";

    private static final String URL_STAGING_SMART_PLACES_HOSTNAME= "api-staging.guestportal.example";
    private static final String URL_STAGING_SMART_PLACES_HOSTURI = "https://api-staging.guestportal.example";

    private static final String URL_DEMO_SMART_PLACES_HOSTNAME= "api-demo.guestportal.example";
    private static final String URL_DEMO_SMART_PLACES_HOSTURI = "https://api-demo.guestportal.example";

    /**
     * Unlike the other environments this host is dot-separated, and its URI uses plain http rather
     * than https.
     */
    private static final String URL_DEMO_NO_SEGURO_SMART_PLACES_HOSTNAME= "api.demo.guestportal.example";
    private static final String URL_DEMO_NO_SEGURO_SMART_PLACES_HOSTURI = "http://api.demo.guestportal.example";


    private static final String URL_TEST_SMART_PLACES_HOSTNAME = "api-pre.guestportal.example";
    private static final String URL_TEST_SMART_PLACES_HOSTURI = "https://api-pre.guestportal.example";

    private static final String URL_PROD_SMART_PLACES_HOSTNAME = "api.guestportal.example";
    private static final String URL_PROD_SMART_PLACES_HOSTURI = "https://api.guestportal.example";

    public static final int IMAGEN_SIZE_DETAIL_LOBBY=3;
    public static final String IMAGEN_LOBBY_DOWNLOAD="appthumb";
    public static final String IMAGEN_LOBBY_DOWNLOAD_CODE="appthumb";//appthumb

    /**
     * Declared final and false, so any branch on it is fixed at compile time.
     */
    public static final boolean useS3Urls = false;

    /**
     * Not final, and getS3BaseUrl returns it for every connection code.
     */
    private static String S3_BASE_URL_PROD = "http://cms-media.guestportal.example/";

    //ESTABLECIMIENTO POR DEFECTO
    public static final int id_establecimiento_belive_defecto= 82;

    //ESTABLECIMIENTO POR DEFECTO PARA EL REWARDS
    public static final int id_establecimiento_rewards_defecto= 14;

    //RESPOKE
    public static String respoke_appid_prod ="<RESPOKE_APP_ID_PROD>";

    /**
     * getappid_respoke returns this dev id for INT, STAGING, DEMO and DEMO_NO_SEGURO, and the prod
     * id for PRE and PROD.
     */
    public static String respoke_appid_dev= "<RESPOKE_APP_ID_DEV>";

    public static boolean enable_respoke = true;

    //CREDENCIALES DEL CHAT
    public static String user_authorization_chat = "mobile-app";

    public static String pass_authorization_chat= "<CHAT_PASSWORD>";


    /**
     * PROD and PRE share one chat host. INT, STAGING and DEMO share another, which
     * get_Host_Chat_Respoke also returns for DEMO_NO_SEGURO.
     */
    private static final String URL_PROD_CHAT_STAY = "http://chat.guestportal.example";
    private static final String URL_TEST_CHAT_STAY = "http://chat.guestportal.example";
    private static final String URL_INT_CHAT_STAY = "http://chat-dev.guestportal.example";
    private static final String URL_STAGING_CHAT_STAY = "http://chat-dev.guestportal.example";
    private static final String URL_DEMO_CHAT_STAY = "http://chat-dev.guestportal.example";

    private static final String URL_EXT_GET_PROD = "https://api-cms.guestportal.example";
    private static final String URL_EXT_GET_TEST = "https://api-cms-pre.guestportal.example";
    private static final String URL_EXT_GET_INT = "https://api-cms-int.guestportal.example";
    private static final String URL_EXT_GET_STAGING = "https://api-cms-staging.guestportal.example";
    private static final String URL_EXT_GET_DEMO = "https://api-cms-demo.guestportal.example";
    /**
     * Same http base as URL_DEMO_NO_SEGURO_SMART_PLACES_HOSTURI, so the insecure demo reaches both
     * APIs on one host.
     */
    private static final String URL_EXT_GET_DEMO_NO_SEGURO = "http://api.demo.guestportal.example";

    /**
     * Every image base ends in a slash, so an image identifier can be appended without adding a
     * separator.
     */
    private static final String URL_IMAGE_GET_PROD = "https://cms.guestportal.example/images/getimage/";
    private static final String URL_IMAGE_GET_TEST = "https://cms-pre.guestportal.example/images/getimage/";
    private static final String URL_IMAGE_GET_INT = "https://cms-int.guestportal.example/images/getimage/";
    private static final String URL_IMAGE_GET_STAGING = "https://cms-staging.guestportal.example/images/getimage/";
    private static final String URL_IMAGE_GET_DEMO = "https://cms-demo.guestportal.example/images/getimage/";
    private static final String URL_IMAGE_GET_DEMO_NO_SEGURO = "http://cms-demo.guestportal.example/images/getimage/";

    /**
     * There is no insecure variant; getUrlElasticSearch maps CONNECTION_DEMO_NO_SEGURO to the demo
     * URL.
     */
    private static final String URL_ELASTIC_SEARCH_INT = "https://search-int.guestportal.example/elastic";

    private static final String URL_ELASTIC_SEARCH_TEST = "https://search-pre.guestportal.example/elastic";

    private static final String URL_ELASTIC_SEARCH_DEMO = "https://search-demo.guestportal.example/elastic";

    private static final String URL_ELASTIC_SEARCH_STAGING = "https://search-stagging.guestportal.example/elastic";

    private static final String URL_ELASTIC_SEARCH_PROD = "https://search.guestportal.example/elastic";

    public static final int id_app_stay_free = 21;

    public static final int id_app_parques = 14;

    public static final String ELASTIC_SEARCH_USER = "search_user";

    public static final String ELASTIC_SEARCH_PASS= "<ELASTIC_SEARCH_PASSWORD>";

    public static final String API_EXT_USER = "api_user";

    public static final String API_EXT_PASS= "<API_EXT_PASSWORD>";

    public static boolean Logger_Visble = false;

    public static boolean Precarga_Steper = false;
    public static boolean Precarga_Steper_Capa_animation_images = false;

    public static boolean Precarga_Stay_estancias = false;

    /**
     * Defaults to CONNECTION_PROD (1). Setting it, for example, to CONNECTION_INT (2) redirects
     * every later lookup, while strings fetched earlier keep the old host.
     */
    public static int Tipo_Coneection = CONNECTION_PROD; //0 = PREPRODUCCION; 1 = Produccion, ...

    public static boolean fuerzaPosicion = false;

    public static int fuerzaPosicionEstablisment=0;

    public static long millis_retardo_sincro = 0;

    public static boolean SavePrecarga = false;

    public static boolean SentAnalytics = false;

    public static boolean VisibleAnalytics=false;

    public static boolean requestsCapadas= false;

    public static boolean POISnuevosCAPADOS=false;

    public static boolean PanelNotificacionesCadado=false;

    public static boolean peticiones=true;

    public static boolean meetmeCapado=true;

    public static boolean chatCongresosCapado=true;

    public static boolean Onboarding= false;

    public static boolean navbar_tx_cambiados = false;

    public static boolean new_booking_stepper = true;

    public static boolean newUserCapado=false;

    public static boolean nuevos_shows = true;

    public static boolean events_multi_view_pager=true;

    public static boolean new_alerts = true;
    /**
     * ESTOS METODOS INDICAN LAS URLS PARA API SEGUN Tipo_Coneection
     */

    public static String get_URL_EXT_GET() {

        // Starting from the production value means an unrecognised code still yields a URL. For
        // example, Tipo_Coneection 2 returns URL_EXT_GET_INT, while 9 matches no case and returns
        // URL_EXT_GET_PROD.
        String dir = URL_EXT_GET_PROD;

        switch (Tipo_Coneection) {
            case CONNECTION_PRE:
                dir = URL_EXT_GET_TEST;
                break;
            case CONNECTION_PROD:
                dir = URL_EXT_GET_PROD;
                break;
            case CONNECTION_INT:
                dir = URL_EXT_GET_INT;
                break;
            case CONNECTION_STAGING:
                dir = URL_EXT_GET_STAGING;
                break;
            case CONNECTION_DEMO:
                dir = URL_EXT_GET_DEMO;
                break;
            case CONNECTION_DEMO_NO_SEGURO:
                dir = URL_EXT_GET_DEMO_NO_SEGURO;
                break;
        }
        return dir;
    }


    public static String get_URL_IMAGE_GET() {

        // Same fallback pattern as get_URL_EXT_GET: the production image base unless a known code
        // selects another.
        String dir = URL_IMAGE_GET_PROD;

        switch (Tipo_Coneection) {
            case CONNECTION_PRE:
                dir = URL_IMAGE_GET_TEST;
                break;
            case CONNECTION_PROD:
                dir = URL_IMAGE_GET_PROD;
                break;
            case CONNECTION_INT:
                dir = URL_IMAGE_GET_INT;
                break;
            case CONNECTION_STAGING:
                dir = URL_IMAGE_GET_STAGING;
                break;
            case CONNECTION_DEMO:
                dir = URL_IMAGE_GET_DEMO;
                break;
            case CONNECTION_DEMO_NO_SEGURO:
                dir = URL_IMAGE_GET_DEMO_NO_SEGURO;
                break;
        }
        return dir;
    }

    /**
     * Returns the scheme-prefixed form, which is http for CONNECTION_DEMO_NO_SEGURO and https for
     * every other listed code.
     */
    public static String get_URL_SMART_PLACES() {

        String dir = URL_PROD_SMART_PLACES_HOSTURI;

        switch (Tipo_Coneection) {
            case CONNECTION_PRE:
                dir = URL_TEST_SMART_PLACES_HOSTURI;
                break;
            case CONNECTION_PROD:
                dir = URL_PROD_SMART_PLACES_HOSTURI;
                break;
            case CONNECTION_INT:
                dir = URL_INT_SMART_PLACES_HOSTURI;
                break;
            case CONNECTION_STAGING:
                dir = URL_STAGING_SMART_PLACES_HOSTURI;
                break;
            case CONNECTION_DEMO:
                dir = URL_DEMO_SMART_PLACES_HOSTURI;
                break;
            case CONNECTION_DEMO_NO_SEGURO:
                dir = URL_DEMO_NO_SEGURO_SMART_PLACES_HOSTURI;
                break;
        }
        return dir;
    }

    /**
     * Four hosts serve six codes. A code outside the six falls back to the production chat host.
     */
    public static String get_Host_Chat_Respoke() {

        String dir = URL_PROD_CHAT_STAY;

        switch (Tipo_Coneection) {
            case CONNECTION_PRE:
                dir = URL_TEST_CHAT_STAY;
                break;
            case CONNECTION_PROD:
                dir = URL_PROD_CHAT_STAY;
                break;
            case CONNECTION_INT:
                dir = URL_INT_CHAT_STAY;
                break;
            case CONNECTION_STAGING:
                dir = URL_STAGING_CHAT_STAY;
                break;
            case CONNECTION_DEMO:
                dir = URL_DEMO_CHAT_STAY;
                break;
            case CONNECTION_DEMO_NO_SEGURO:
                dir = URL_DEMO_CHAT_STAY;
                break;
        }
        return dir;
    }

    /**
     * Each of the six codes assigns one of the five search endpoints, with DEMO_NO_SEGURO sharing
     * the demo one. Only a code outside the six leaves dir at its initial value.
     */
    public static String getUrlElasticSearch() {

        String dir = URL_TEST_CHAT_STAY;

        switch (Tipo_Coneection) {
            case CONNECTION_PRE:
                dir = URL_ELASTIC_SEARCH_TEST;
                break;
            case CONNECTION_PROD:
                dir = URL_ELASTIC_SEARCH_PROD;
                break;
            case CONNECTION_INT:
                dir = URL_ELASTIC_SEARCH_INT;
                break;
            case CONNECTION_STAGING:
                dir = URL_ELASTIC_SEARCH_STAGING;
                break;
            case CONNECTION_DEMO:
                dir = URL_ELASTIC_SEARCH_DEMO;
                break;
            case CONNECTION_DEMO_NO_SEGURO:
                dir = URL_ELASTIC_SEARCH_DEMO;
                break;
        }
        return dir;
    }

    /**
     * Every branch and the fallback assign S3_BASE_URL_PROD, so the result does not depend on
     * Tipo_Coneection.
     */
    public static String getS3BaseUrl() {

        String dir = S3_BASE_URL_PROD;

        switch (Tipo_Coneection) {
            case CONNECTION_PRE:
                dir = S3_BASE_URL_PROD;
                break;
            case CONNECTION_PROD:
                dir = S3_BASE_URL_PROD;
                break;
            case CONNECTION_INT:
                dir = S3_BASE_URL_PROD;
                break;
            case CONNECTION_STAGING:
                dir = S3_BASE_URL_PROD;
                break;
            case CONNECTION_DEMO:
                dir = S3_BASE_URL_PROD;
                break;
            case CONNECTION_DEMO_NO_SEGURO:
                dir = S3_BASE_URL_PROD;
                break;
        }
        return dir;
    }

    /**
     * Returns the host without scheme, chosen by the same mapping as get_URL_SMART_PLACES; the
     * insecure demo code gives the dot-separated host.
     */
    public static String get_HOSTNAME_SMART_PLACES() {

        String dir = URL_PROD_SMART_PLACES_HOSTNAME;

        switch (Tipo_Coneection) {
            case CONNECTION_PRE:
                dir = URL_TEST_SMART_PLACES_HOSTNAME;
                break;
            case CONNECTION_PROD:
                dir = URL_PROD_SMART_PLACES_HOSTNAME;
                break;
            case CONNECTION_INT:
                dir = URL_INT_SMART_PLACES_HOSTNAME;
                break;
            case CONNECTION_STAGING:
                dir = URL_STAGING_SMART_PLACES_HOSTNAME;
                break;
            case CONNECTION_DEMO:
                dir = URL_DEMO_SMART_PLACES_HOSTNAME;
                break;
            case CONNECTION_DEMO_NO_SEGURO:
                dir = URL_DEMO_NO_SEGURO_SMART_PLACES_HOSTNAME;
                break;
        }
        return dir;
    }

    /**
     * An unknown code falls back to respoke_appid_prod, the same as PRE and PROD.
     */
    public static String getappid_respoke() {

        String dir = respoke_appid_prod;

        switch (Tipo_Coneection) {
            case CONNECTION_PRE:
                dir = respoke_appid_prod;
                break;
            case CONNECTION_PROD:
                dir = respoke_appid_prod;
                break;
            case CONNECTION_INT:
                dir = respoke_appid_dev;
                break;
            case CONNECTION_STAGING:
                dir = respoke_appid_dev;
                break;
            case CONNECTION_DEMO:
                dir = respoke_appid_dev;
                break;
            case CONNECTION_DEMO_NO_SEGURO:
                dir = respoke_appid_dev;
                break;
        }
        return dir;
    }


    public static boolean enable_beacons= true;

    /**
     * Ignores its Context and returns false on every call.
     */
    public static boolean isAleatorioDeviceUUidApp(Context context) {

        boolean aleatorioUUidApp = false;
        return aleatorioUUidApp;
    }

    public static boolean hasFacebookBirthdayPermiso(Context context) {

        boolean hasPermisoBirtday = false;
        // The false initial value is always overwritten, so the result is exactly what
        // Utils.isParquesReunidos reports for this context.
        hasPermisoBirtday = Utils.isParquesReunidos(context);
        return hasPermisoBirtday;
    }

    public static String get_type_Image(Context context) {

        // The default literal equals IMAGEN_LOBBY_DOWNLOAD, so both outcomes are appthumb with the
        // current constants. The Utils.isNoConnectionApp check only adds the two debug log lines.
        String tipoImage = "appthumb";

        if (Utils.isNoConnectionApp(context)) {

            Logger.debugSR1_Full("CALIDAD_IMAGENES", "CALIDAD DE LOBBY", "");

            tipoImage = IMAGEN_LOBBY_DOWNLOAD;

            Logger.debugSR1_Full("CALIDAD_IMAGENES", "CALIDAD DE LOBBY: "+tipoImage, "");
        }

        return tipoImage;
    }

    /**
     * Ignores its Context and returns IMAGEN_LOBBY_DOWNLOAD_CODE.
     */
    public static String Get_Type_ImageCode(Context context) {

        return IMAGEN_LOBBY_DOWNLOAD_CODE;
    }

    public static String get_type_Image_Template(Context context) {

        // Returns "original" for every context.
        String tipoImage = "original";

        return tipoImage;
    }

    // APPS (POR APIKEY) QUE FUNCIONAN SIN CONEXION
    public static boolean isNoConnectionApps(Context context)
    {
        String apikey = Funciones.getApiKeyApp(context);
        // Logs **** or null in place of the key, so the key value itself never reaches the log.
        Logger.debugSR1_Full("CALIDAD_IMAGENES", "apikey: "+(apikey != null ? "****" : "null"), "");

        // Utils.checkStr guards the comparisons; when it rejects the key, the method falls through
        // to false.
        if (Utils.checkStr(apikey)) {

            // Exact, case-sensitive match against six fixed keys, so a key differing only in
            // letter case gives false. All six also appear in the isLandscapeApp list.
            if (apikey.equals("6ca9e7dfbccbcf9488e19681cf6c57cc")||
                    apikey.equals("6c72f52df4f83aa04ed9cb26bd250cc8")||
                    apikey.equals("e9e17894d3fe5ece7f0e2cdfe75d2843")||
                    apikey.equals("65f05c983e73812b594e5697bdd53e5e")||
                    apikey.equals("e0e88d62d4cb1841f2026b0c95767c60")||
                    apikey.equals("16a50e46a2c9daebcf2434d8edb291d4"))
            {
                return true;
            }
        }

        return false;
    }

    //LANDSCAPE APP: APPS (POR APIKEY) QUE SE MUESTRAN EN HORIZONTAL

    public static boolean isLandscapeApp(Context context) {

        boolean isLandscape= false;

        String apikey = Funciones.getApiKeyApp(context);
        if (Utils.checkStr(apikey)) {

            // Twelve keys, compared exactly. isLandscape is never changed, so a key outside the
            // list, or one rejected by Utils.checkStr, returns false.
            if (apikey.equals("6f0c1c5c8ca5193b766f56cc3d836ab1")||apikey.equals("0cc871c6d53bd69c43b4ccce31310320")
                    ||apikey.equals("c9f9224c46365116768109647479ae69")||apikey.equals("6ca9e7dfbccbcf9488e19681cf6c57cc")||apikey.equals("128c6245362406ce4a555355cfa3cc75")||
                    apikey.equals("e9e17894d3fe5ece7f0e2cdfe75d2843")||apikey.equals("6c72f52df4f83aa04ed9cb26bd250cc8")||
                    apikey.equals("65f05c983e73812b594e5697bdd53e5e")||apikey.equals("12ffc34d62e6d565a69344cc33f6ce31")||apikey.equals("7b82318058feca1c19a82fff11f4f5cf")||apikey.equals("16a50e46a2c9daebcf2434d8edb291d4")||
                    apikey.equals("e0e88d62d4cb1841f2026b0c95767c60"))
            {
                return true;
            }
        }

        return isLandscape;
    }


    // TODAS LAS APPS USAN ONBOARDING
    public static boolean isOnboarding(Context context) {

        // Both paths return true, so the result is true for every context, whatever the api key
        // lookup yields.
        boolean onboarding= true;

        String apikey = Funciones.getApiKeyApp(context);
        if (Utils.checkStr(apikey)) {

            return true;
        }

        return onboarding;
    }

    //INDICA LA ACTIVIDAD POR LA QUE DEBE ENTRAR LA APP SEGUN SU APIKEY
    public static String getIniActivity(Context context,boolean fromNotificationsMenu ) {

        String apikey = Funciones.getApiKeyApp(context);
        // The three listed keys are checked before fromNotificationsMenu, so for them the flag has
        // no effect. Each result is a relative name starting with a dot.
        if (apikey.equals("9f6c5cc9786c049a5b144439818f1602"))
            return ".MainActivity";
        else if (apikey.equals("6553dd23853fc2a095d5b9f2948cc746"))
            return ".Main";
        else if (apikey.equals("f27b5462d48c1fd25a58efe03d170b4a"))
            return ".inicio";

        // For any other key, a call from the notifications menu gets an empty string and every
        // other call gets .inicio.
        if (fromNotificationsMenu)

            return  "";
        else
            return ".inicio";
    }

    /**
     * Base sizes that getSizeArrow and getSizeMarker multiply by screen density to get pixels.
     * They are public and mutable, so changing them alters every later result.
     */
    public static double size_arrow=50;
    public static double size_icon_marker=40;


    public static int getSizeArrow(Context context) {

        int size_actual=0;
        try {

            // If reading the display metrics throws, the empty catch leaves size_actual at 0, so
            // callers receive 0 rather than an exception.
            float scale= context.getResources().getDisplayMetrics().density;

            // For example, density 2.0 gives 2.0 × 50 = 100 pixels; density 1.33 gives 66.5, which
            // the int cast truncates to 66.
            size_actual= (int) (scale * size_arrow);

        }catch (Exception ex)
        {}

        return size_actual;
    }

    //SIZE MARKER
    public static int getSizeMarker(Context context) {

        int size_actual=0;
        try {

            // Same scaling as getSizeArrow: density 3.0 gives 3.0 × 40 = 120 pixels, and any
            // exception returns 0.
            float scale= context.getResources().getDisplayMetrics().density;

            size_actual= (int) (scale * size_icon_marker);

        }catch (Exception ex)
        {}

        return size_actual;
    }

}
