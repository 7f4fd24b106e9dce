/*
 * Groups static helpers that work on SharedPreferences files and on the static
 * MenuManager.establishment. The position helpers write latitude and longitude as strings to
 * "posicion_usuario". obtener_posicionShared reads them back and measures them against the
 * establishment's coordinates and autologin radius. The inbox helpers keep one JSON entry per
 * booking id in "inbox_horas". The three AsyncTask classes build a bitmap in doInBackground and
 * hand it to pinta on the UI thread in onPostExecute.
 */
package smart.resortuno.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.location.LocationUtilsMain;

/**
 * Small helpers: the connection check, the user's stored position, values kept in
 * SharedPreferences, the inbox of booking hours and the bitmap crops done off the UI thread.
 */
public class Funciones_aux {

    /** obtener_posicionGoogle writes the position it gets to SharedPreferences. */
    public static final int TIPO_ESCRIBE_A_SHARED = 1;

    /**
     * These are preference file names; SHARED_PASARELA is also the only key used inside its own
     * file.
     */
    private static final String SHARED_POSICION = "posicion_usuario";
    private static final String SHARED_INBOX_HORAS = "inbox_horas";
    private static final String SHARED_PASARELA = "viene_de_pasarela";

    /**
     * Returns true when offline: there is no connectivity service, no active network, or a network
     * that is not connected.
     */
    public static boolean NoHayConexion(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    // ------------------------------------------------------------------ position

    /** Gets the device position; with TIPO_ESCRIBE_A_SHARED it is stored. True when there is one. */
    public static boolean obtener_posicionGoogle(MenuManager me, int tipo) {
        // When there is no location the method returns false and leaves any stored position as it
        // was.
        Location location = LocationUtilsMain.getLocationByClient(me);
        if (location == null) {
            return false;
        }
        if (tipo == TIPO_ESCRIBE_A_SHARED) {
            SharedPreferences.Editor edit = me.getSharedPreferences(SHARED_POSICION, Context.MODE_MULTI_PROCESS).edit();
            // The coordinates are stored as strings, so obtener_posicionShared parses them back
            // with Double.parseDouble.
            edit.putString("latitud", String.valueOf(location.getLatitude()));
            edit.putString("longitud", String.valueOf(location.getLongitude()));
            edit.commit();
        }
        return true;
    }

    /** Whether the stored position lies within the establishment's autologin radius. */
    public static boolean obtener_posicionShared(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_POSICION, Context.MODE_MULTI_PROCESS);
        String latitud = prefs.getString("latitud", "");
        String longitud = prefs.getString("longitud", "");
        // If no position is stored yet, the result is "outside the radius".
        if (latitud.length() == 0 || longitud.length() == 0) {
            return false;
        }
        Location location = new Location("shared");
        location.setLatitude(Double.parseDouble(latitud));
        location.setLongitude(Double.parseDouble(longitud));
        return dentroDelRadio(location);
    }

    /** Whether the location lies within the establishment's autologin radius (metres). */
    public static boolean obtener_posicionRadius(MenuManager me, Location location) {
        return dentroDelRadio(location);
    }

    /**
     * Returns false when the establishment is not loaded or there is no location. distanceBetween
     * writes the distance in metres into distancia[0]; for example, 120.5 m against a radius of
     * 150 gives true, and a distance equal to the radius also counts as inside.
     */
    private static boolean dentroDelRadio(Location location) {
        if (MenuManager.establishment == null || location == null) {
            return false;
        }
        float[] distancia = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                MenuManager.establishment.getlatitud(), MenuManager.establishment.getlongitud(), distancia);
        Logger.debugSR1_Full("posiciones", "distancia al establecimiento " + distancia[0], "");
        return distancia[0] <= MenuManager.establishment.getautologinRadio();
    }

    // ------------------------------------------------------------------ time

    /** The establishment's time zone, or the device's one before the establishment is loaded. */
    public static TimeZone getTimezone(Context context) {
        // A missing or empty time zone falls back to the device default.
        if (MenuManager.establishment == null || MenuManager.establishment.gettimezone() == null
                || MenuManager.establishment.gettimezone().length() == 0) {
            return TimeZone.getDefault();
        }
        return TimeZone.getTimeZone(MenuManager.establishment.gettimezone());
    }

    /** The time now, "HH:mm". */
    public static String obtiene_ahora() {
        // The time is formatted in the device's default time zone.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    /** The time now in milliseconds, in the establishment's time zone. */
    public static String obtiene_ts(Context context) {
        return String.valueOf(Calendar.getInstance(getTimezone(context)).getTimeInMillis());
    }

    // ------------------------------------------------------------------ values in SharedPreferences

    public static void insertaVariosElementosShared(Context context, String nombre, String key, String value, int modo) {
        // modo is the preferences mode, and commit writes to disk before returning.
        SharedPreferences.Editor edit = context.getSharedPreferences(nombre, modo).edit();
        edit.putString(key, value);
        edit.commit();
    }

    /** As insertaVariosElementosShared, for the establishment id_establishment. */
    public static void insertaVariosElementosShared(Context context, String nombre, String key, String value, int modo, int id_establishment) {
        // This builds a key per establishment: key "token" with establishment 7 becomes "token_7".
        insertaVariosElementosShared(context, nombre, key + "_" + id_establishment, value, modo);
    }

    public static String getVariosElementosShared(Context context, String nombre, String key, String defecto) {
        // The value is read with mode 0 (private), whatever mode it was written with.
        return context.getSharedPreferences(nombre, 0).getString(key, defecto);
    }

    public static String getVariosElementosShared(Context context, String nombre, String key, String defecto, int id_establishment) {
        // The key gets the same suffix as in the writing overload above, so the two overloads pair
        // up.
        return getVariosElementosShared(context, nombre, key + "_" + id_establishment, defecto);
    }

    /** Every non-empty value of the file nombre, as a JSON object keyed as in the file. */
    public static String getVariosElementosSharedActivitiesNew(Context context, String nombre) {
        JSONObject valores = new JSONObject();
        // getAll returns every entry whatever its type, and String.valueOf turns each value into
        // text.
        Iterator<? extends Map.Entry<String, ?>> it = context.getSharedPreferences(nombre, 0).getAll().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ?> e = it.next();
            try {
                // Null values and empty text are left out, so {a:"x", b:""} gives {"a":"x"}. If
                // one put throws, only that entry is skipped.
                if (e.getValue() != null && String.valueOf(e.getValue()).length() > 0) {
                    valores.put(e.getKey(), String.valueOf(e.getValue()));
                }
            } catch (Exception ex) { }
        }
        return valores.toString();
    }

    public static void RemoveAllKey(Context context, String nombre) {
        // This clears every key in the file nombre, not a single key.
        context.getSharedPreferences(nombre, 0).edit().clear().commit();
    }

    public static void setVieneDePasarela(boolean viene_de_pasarela, Context context) {
        context.getSharedPreferences(SHARED_PASARELA, Context.MODE_MULTI_PROCESS).edit()
                .putBoolean(SHARED_PASARELA, viene_de_pasarela).commit();
    }

    public static boolean getVieneDePasarela(Context context) {
        return context.getSharedPreferences(SHARED_PASARELA, Context.MODE_MULTI_PROCESS).getBoolean(SHARED_PASARELA, false);
    }

    // ------------------------------------------------------------------ inbox of booking hours

    /** The inbox entry of the booking when it has that status, hour and day; else null. */
    public static String estaEnInboxHoras(String status, String hour, String day, String id_reserva, Context context) {
        // An unknown booking gives "", which fails to parse as JSON, so the catch leads to the
        // null return.
        String guardado = context.getSharedPreferences(SHARED_INBOX_HORAS, Context.MODE_MULTI_PROCESS).getString(id_reserva, "");
        try {
            JSONObject entrada = new JSONObject(guardado);
            // All three values must match exactly; a changed status, hour or day returns null, and
            // so does a missing field or a null argument, through the catch.
            if (status.equals(entrada.getString("status")) && hour.equals(entrada.getString("hour")) && day.equals(entrada.getString("day"))) {
                return entrada.toString();
            }
        } catch (Exception e) { }
        return null;
    }

    /** Keeps the booking's status, hour and day with the arrival time (hora) and timestamp. */
    public static void insertaEnInbox(String status, String hour, String day, String id_reserva, Context context, String hora, long ts) {
        try {
            JSONObject entrada = new JSONObject();
            entrada.put("id", id_reserva);
            entrada.put("status", status);
            entrada.put("hour", hour);
            entrada.put("day", day);
            entrada.put("hora_llegada", hora);
            entrada.put("ts_llegada", ts);
            // There is one entry per booking id, so a new call for the same id replaces the
            // earlier entry.
            context.getSharedPreferences(SHARED_INBOX_HORAS, Context.MODE_MULTI_PROCESS).edit()
                    .putString(id_reserva, entrada.toString()).commit();
        } catch (Exception e) { }
    }

    // ------------------------------------------------------------------ bitmaps

    private static Bitmap bitmapDe(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Only a BitmapDrawable yields a bitmap; any other drawable, or none, gives null, and the
        // callers then leave the view as it is.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** Crops the image shown by the view to a circle. */
    public static void getCroppedBitmapCirclePainted(ImageView view) {
        Bitmap bitmap = bitmapDe(view);
        if (bitmap != null) {
            // This crop runs on the calling thread; getCroppedBitmapCirclePaintedBackground does
            // the same work in the background.
            view.setImageBitmap(CacheImageView.getCroppedBitmapCircle(bitmap));
        }
    }

    /**
     * A null bitmap leaves the view untouched, including its visibility.
     */
    private static void pinta(ImageView vista, Bitmap bitmap, boolean animar, Context context) {
        if (bitmap == null) {
            return;
        }
        // adjustViewBounds lets the view take the bitmap's aspect ratio.
        vista.setAdjustViewBounds(true);
        vista.setImageBitmap(bitmap);
        vista.setVisibility(View.VISIBLE);
        if (animar) {
            vista.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        }
    }

    /** Crops the image shown by the view to a circle off the UI thread. */
    public static class getCroppedBitmapCirclePaintedBackground extends AsyncTask<Void, Void, Bitmap> {
        private final CacheImageView vista;
        private Bitmap imagen;

        public getCroppedBitmapCirclePaintedBackground(CacheImageView vista) {
            this.vista = vista;
        }

        @Override
        protected void onPreExecute() {
            // The bitmap is read from the view in onPreExecute, which runs on the UI thread before
            // doInBackground starts.
            imagen = bitmapDe(vista);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // If the view had no bitmap the result is null, which pinta ignores.
            return imagen == null ? null : CacheImageView.getCroppedBitmapCircle(imagen);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // This task has no fade-in, unlike the two border tasks, which take animar.
            pinta(vista, bitmap, false, vista.getContext());
        }
    }

    /** Crops imagen to a circle with a border of key_color_borde's colour and shows it. */
    public static class getCroppedBitmapCirclePaintedBackgroundBorder extends AsyncTask<Void, Void, Bitmap> {
        private final CacheImageView vista;
        private final boolean animar;
        private final Bitmap imagen;
        private final int ancho;
        private final String key_color_borde;
        private final Context context;

        public getCroppedBitmapCirclePaintedBackgroundBorder(CacheImageView vista, boolean animar, Bitmap imagen, int ancho,
                                                             String key_color_borde, Context context) {
            this.vista = vista;
            this.animar = animar;
            this.imagen = imagen;
            this.ancho = ancho;
            this.key_color_borde = key_color_borde;
            this.context = context;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // ancho and the colour key are passed unchanged to getImageAndCircle; the result is
            // shown in onPostExecute.
            return CacheImageView.getImageAndCircle(imagen, ancho, key_color_borde, context);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            pinta(vista, bitmap, animar, context);
        }
    }

    /** Frames imagen in a rectangle with a border of key_color_borde's colour and shows it. */
    public static class getCroppedBitmapRectanglePaintedBackgroundBorder extends AsyncTask<Void, Void, Bitmap> {
        private final CacheImageView vista;
        private final boolean animar;
        private final Bitmap imagen;
        private final int ancho;
        private final int alto;
        private final String key_color_borde;
        private final Context context;

        public getCroppedBitmapRectanglePaintedBackgroundBorder(CacheImageView vista, boolean animar, Bitmap imagen, int ancho, int alto,
                                                                String key_color_borde, Context context) {
            this.vista = vista;
            this.animar = animar;
            this.imagen = imagen;
            this.ancho = ancho;
            this.alto = alto;
            this.key_color_borde = key_color_borde;
            this.context = context;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // Works like the circle task, with a height passed as well.
            return CacheImageView.getImageAndRectangle(imagen, ancho, alto, key_color_borde, context);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            pinta(vista, bitmap, animar, context);
        }
    }
}
