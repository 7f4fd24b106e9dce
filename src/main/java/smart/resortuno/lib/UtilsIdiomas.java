/*
 * Reads the device locale's country and language codes, maps the legacy language codes iw, in and
 * ji to he, id and yi, and saves both under "country" and "language" in the "user" preferences.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class UtilsIdiomas {

    public static void obtiene_idioma(Context context)
    {
        String pais;
        String lenguaje;

        pais = context.getResources().getConfiguration().locale.getDisplayName();
        // The country code is what gets stored; a Spain locale gives "ES".
        pais = context.getResources().getConfiguration().locale.getCountry();

        lenguaje = context.getResources().getConfiguration().locale.getLanguage();

        Log.i("pais",pais+" ");
        Log.i("lenguaje", lenguaje+" ");

        // Map legacy Java language codes to their current ISO 639 codes
        if(lenguaje.equals("iw")){
            lenguaje = "he";
        }
        else if(lenguaje.equals("in")){
            lenguaje = "id";
        }
        else if(lenguaje.equals("ji")){
            lenguaje = "yi";

        }

        // The preferences are opened with MODE_MULTI_PROCESS added to MODE_PRIVATE. commit writes
        // the values synchronously before returning.
        SharedPreferences preferences = context.getSharedPreferences("user", context.MODE_PRIVATE+context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("country", pais);
        editor.putString("language",lenguaje);
        editor.commit();
    }

}
