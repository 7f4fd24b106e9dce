/*
 * Loads font files from the app's assets/fonts folder into static Typeface fields and hands them
 * out by name, with small helpers to underline or strike through a TextView's text, size a value
 * against the screen, and rotate a Bitmap. Poner_Tipografia loads every font through
 * CargarTipografias on its first call, then maps a name string to the matching field.
 * DameTipografia skips that cache and reads one asset path on each call. All of them share the
 * static font field, which always holds the typeface most recently handed out or set.
 */
package smart.resortuno.modulos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import smart.resortuno.lib.Logger;

/**
 * All members are static. The typeface fields are shared by every caller in the process and stay
 * null until CargarTipografias fills them.
 */
public class Utilidades {

    /**
     * Each font_ field holds one typeface from assets/fonts once CargarTipografias has run. A
     * field whose asset failed to load stays null, and Poner_Tipografia turns that null into
     * Typeface.SANS_SERIF.
     */
    public static Typeface font_arial;

    public static Typeface font_GillSans;
    public static Typeface font_GillSans_Light;
    public static Typeface font_GenBasR;
    public static Typeface font_GenBasB;
    public static Typeface font_Chalet_ParisSixty;
    public static Typeface font_MinionPro_It;
    /**
     * Holds the last typeface handed out. DameTipografia and Poner_Tipografia both overwrite it,
     * so its value depends on the last call made.
     */
    public static Typeface font = null;
    /**
     * Only Poner_Tipografia sets this, after its first load. Calling CargarTipografias directly
     * does not set it, so the next Poner_Tipografia call reads every asset again.
     */
    private static boolean tipografias_cargadas = false;
    public static Typeface font_RockwellStdBold;
    public static Typeface font_RockwellStd;
    public static Typeface font_SingleSleeve;
    public static Typeface font_Titilium22L;
    public static Typeface font_Titillium22LBold;
    public static Typeface font_Titillium25L400;
    public static Typeface font_MinionProRegular;
    public static Typeface font_MinionProBold;
    public static Typeface font_MinionPro_Regular;
    public static Typeface font_OpenSans;
    public static Typeface font_OpenSansBold;
    public static Typeface font_TheSansPlain;
    public static Typeface font_TheSansSemiLightCaps;
    public static Typeface font_theSansBoldPlain;
    public static Typeface font_Calibri;
    public static Typeface font_CalibriLight;
    public static Typeface font_CalibriBold;
    public static Typeface font_RobotoRegular;
    public static Typeface font_Raleway_ExtraBold;
    public static Typeface font_OswaldRegular;
    public static Typeface font_Palatino_Roman;
    public static Typeface font_Palatino_Italic;
    public static Typeface font_Palatino_Bold;
    public static Typeface font_OpenSansSemibold;
    public static Typeface font_Raleway_SemiBold;
    public static Typeface font_Raleway_Light;
    public static Typeface font_Raleway_Thin;
    public static Typeface font_Raleway_Regular;
    public static Typeface font_Raleway_Medium;
    public static Typeface font_Raleway_Bold;
    public static Typeface font_Raleway_ExtraHeavy;
    public static Typeface font_Raleway_ExtraLight;

    public static Typeface font_HelveticaNeue;
    public static Typeface font_HelveticaNeueBold;
    public static Typeface font_HelveticaNeueLight;
    public static Typeface font_Palatino_BoldItalic;


    /**
     * Loads the asset path as given, for example "fonts/arial.ttf", on every call and stores it in
     * font. It does not load the named font_ fields; Poner_Tipografia still runs
     * CargarTipografias on its first call.
     */
    public static Typeface DameTipografia(String tipografia,Context contexto) {
        // There is no try here, so if the asset can't be opened the exception reaches the caller
        // and font keeps whatever it held before.
        font = Typeface.createFromAsset(contexto.getAssets(), tipografia);
        return font;
    }

    public static void Texto_Subrayado(TextView texto){
        // Rebuilding the text from getText().toString() drops any spans it already had, so running
        // Texto_Tachado and then this method leaves only the underline.
        SpannableString content = new SpannableString(texto.getText().toString());
        // The span runs from index 0 to length and so covers the whole text; on empty text it
        // spans 0 to 0 and nothing is drawn.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        texto.setText(content);
    }

    public static void Texto_Tachado(TextView texto){
        // This uses the same plain-string rebuild as Texto_Subrayado, so an earlier underline is
        // lost and only the strike line remains.
        SpannableString content = new SpannableString(texto.getText().toString());
        content.setSpan(new StrikethroughSpan(), 0, content.length(), 0);
        texto.setText(content);
    }

    /**
     * Each asset is loaded in its own try, so a missing or unreadable file leaves only that field
     * null and the rest still load. The reads run in order on the caller's thread, one per font,
     * and the Context is used only for its AssetManager.
     */
    public static void CargarTipografias(Context contexto){
        try {
            font_arial = Typeface.createFromAsset(contexto.getAssets(), "fonts/arial.ttf");
        }catch (Exception e){}

        try {
            font_HelveticaNeue = Typeface.createFromAsset(contexto.getAssets(), "fonts/HelveticaNeue.otf");
        }catch (Exception e){}

        try {
            font_HelveticaNeueBold = Typeface.createFromAsset(contexto.getAssets(), "fonts/HelveticaNeueBold.otf");
        }catch (Exception e){}

        try {
            font_HelveticaNeueLight = Typeface.createFromAsset(contexto.getAssets(), "fonts/HelveticaNeueLt.otf");
        }catch (Exception e){}


        try {
            font_GillSans = Typeface.createFromAsset(contexto.getAssets(), "fonts/GillSans.ttf");
        }catch (Exception e){}
        try {
            font_GillSans_Light = Typeface.createFromAsset(contexto.getAssets(), "fonts/GillSans-Light.ttf");
        }catch (Exception e){}
        try {
            font_GenBasB = Typeface.createFromAsset(contexto.getAssets(), "fonts/GenBasB.ttf");
        }catch (Exception e){}
        try {
        font_GenBasR = Typeface.createFromAsset(contexto.getAssets(), "fonts/GenBasR.ttf");
        }catch (Exception e){}

        try {
            font_Chalet_ParisSixty = Typeface.createFromAsset(contexto.getAssets(), "fonts/Chalet-ParisSixty.otf");
        }catch (Exception e){}
        try {
            font_MinionPro_It = Typeface.createFromAsset(contexto.getAssets(), "fonts/MinionPro-It.otf");
        }catch (Exception e){}


        // Setting font here gives it a default value. Typefaces loaded before
        // this point are already set; the early return would skip every one that follows.
        try {
            font = Typeface.SANS_SERIF;
        } catch (Exception e) {
            Logger.debugSR1_Full("TIPOGRAFIA","ERROR CARGANDO TIPOGRAFIAS: "+e.toString(),"");
            return;
        }
        try {
            // The fonts from here on load after font has been reset to Typeface.SANS_SERIF. Any
            // call to CargarTipografias therefore also overwrites whatever DameTipografia or
            // Poner_Tipografia last stored in font.
            font_RockwellStdBold = Typeface.createFromAsset(contexto.getAssets(), "fonts/RockwellStd-Bold.ttf");
        }catch (Exception e){}
        try {
            font_RockwellStd = Typeface.createFromAsset(contexto.getAssets(), "fonts/RockwellStd.ttf");
        }catch (Exception e){}
        try {
            font_SingleSleeve = Typeface.createFromAsset(contexto.getAssets(), "fonts/SingleSleeve.ttf");
        }catch (Exception e){}

        try {
            font_MinionProRegular = Typeface.createFromAsset(contexto.getAssets(), "fonts/MinionProRegular.otf");
        }catch (Exception e){}

        try {
            font_MinionProBold = Typeface.createFromAsset(contexto.getAssets(), "fonts/MinionProBold.otf");
        }catch (Exception e){}

        try {
            font_Titilium22L = Typeface.createFromAsset(contexto.getAssets(), "fonts/titillium.otf");
        }catch (Exception e){}

        try {
            font_Titillium25L400 = Typeface.createFromAsset(contexto.getAssets(), "fonts/titillium25.otf");
        }catch (Exception e){}

        try {
            font_Titillium22LBold = Typeface.createFromAsset(contexto.getAssets(), "fonts/titilliumBold.otf");
        }catch (Exception e){}

        try {
            font_OpenSans = Typeface.createFromAsset(contexto.getAssets(), "fonts/OpenSans-Regular.ttf");
        }catch (Exception e){}

        try {
            font_OpenSansBold = Typeface.createFromAsset(contexto.getAssets(), "fonts/OpenSans-Bold.ttf");
        }catch (Exception e){}

        try {
            font_OpenSansSemibold = Typeface.createFromAsset(contexto.getAssets(), "fonts/OpenSans-Semibold.ttf");
        }catch (Exception e){}

        try {
            font_Raleway_Bold = Typeface.createFromAsset(contexto.getAssets(), "fonts/Raleway-Bold.ttf");
        }catch (Exception e){}

        try {
            font_Raleway_Medium = Typeface.createFromAsset(contexto.getAssets(), "fonts/Raleway-Medium.ttf");
        }catch (Exception e){}

        try {
            font_Raleway_Regular = Typeface.createFromAsset(contexto.getAssets(), "fonts/Raleway-Regular.ttf");
        }catch (Exception e){}

        try {
            font_Raleway_Thin = Typeface.createFromAsset(contexto.getAssets(), "fonts/Raleway-Thin.ttf");
        }catch (Exception e){}

        try {
            font_Raleway_SemiBold = Typeface.createFromAsset(contexto.getAssets(), "fonts/Raleway-SemiBold.ttf");
        }catch (Exception e){}


        try {
            font_Raleway_Light = Typeface.createFromAsset(contexto.getAssets(), "fonts/Raleway-Light.ttf");
        }catch (Exception e){}

        try {
            font_Raleway_ExtraHeavy = Typeface.createFromAsset(contexto.getAssets(), "fonts/Raleway-ExtraHeavy.ttf");
        }catch (Exception e){}
        try {
            font_Raleway_ExtraLight = Typeface.createFromAsset(contexto.getAssets(), "fonts/Raleway-ExtraLight.ttf");
        }catch (Exception e){}
        try {
            font_Raleway_ExtraBold = Typeface.createFromAsset(contexto.getAssets(), "fonts/Raleway-ExtraBold.ttf");
        }catch (Exception e){}



        try {
            font_TheSansPlain = Typeface.createFromAsset(contexto.getAssets(), "fonts/TheSans-Plain.ttf");
        }catch (Exception e){}

        try {
            font_TheSansSemiLightCaps = Typeface.createFromAsset(contexto.getAssets(), "fonts/TheSansSemiLight-Caps.ttf");
        }catch (Exception e){}

        try {
            font_theSansBoldPlain= Typeface.createFromAsset(contexto.getAssets(), "fonts/TheSansBold-Plain.ttf");
        }catch (Exception e){}

        try {
            font_Calibri= Typeface.createFromAsset(contexto.getAssets(), "fonts/Calibri.ttf");
        }catch (Exception e){}

        try {
            font_CalibriLight= Typeface.createFromAsset(contexto.getAssets(), "fonts/Calibri-Light.ttf");
        }catch (Exception e){}

        try {
            font_CalibriBold= Typeface.createFromAsset(contexto.getAssets(), "fonts/Calibri-Bold.ttf");
        }catch (Exception e){}

        try {
            font_RobotoRegular= Typeface.createFromAsset(contexto.getAssets(), "fonts/Roboto-Regular.ttf");
        }catch (Exception e){}

        try {
            font_OswaldRegular= Typeface.createFromAsset(contexto.getAssets(), "fonts/Oswald-Regular.ttf");
        }catch (Exception e){}

        try {
            font_Palatino_Bold= Typeface.createFromAsset(contexto.getAssets(), "fonts/Palatino-Bold.ttf");
        }catch (Exception e){}

        try {
            font_Palatino_BoldItalic= Typeface.createFromAsset(contexto.getAssets(), "fonts/Palatino-BoldItalic.ttf");
        }catch (Exception e){}

        try {
            font_Palatino_Italic= Typeface.createFromAsset(contexto.getAssets(), "fonts/Palatino-Italic.ttf");
        }catch (Exception e){}
        try {
            font_Palatino_Roman= Typeface.createFromAsset(contexto.getAssets(), "fonts/Palatino-Roman.ttf");
        }catch (Exception e){}


    }


    /**
     * Maps a font name to its loaded field, stores the result in font and returns it. Names must
     * match exactly, case included: "Arial" gives font_arial, but "arial" falls to the default and
     * gives Typeface.SANS_SERIF. The Context is only read on the first call.
     */
    public static Typeface Poner_Tipografia(String Tipografia,Context contexto){
        // Typefaces are loaded on the first call only; after that this check no longer triggers
        // a reload.
        if (!tipografias_cargadas) {
            CargarTipografias(contexto);
            // The flag is set even when some assets failed, so missing fonts are never retried and
            // their names keep returning Typeface.SANS_SERIF.
            tipografias_cargadas = true;
        }

        try {
            // A null Tipografia makes the String switch throw NullPointerException, and the catch
            // below turns that into Typeface.SANS_SERIF.
            switch (Tipografia){
                case "RockwellStd":
                    font = font_RockwellStd;
                    break;
                case "RockwellStd-Bold":
                    font = font_RockwellStdBold;
                    break;
                case "SingleSleeve":
                    font = font_SingleSleeve;
                    break;
                case "TitilliumText22L":
                    font = font_Titilium22L;
                    break;
                case "TitilliumText22L-Bold":
                    font = font_Titillium22LBold;
                    break;
                case "TitilliumText25L-400wt":
                    font = font_Titillium25L400;
                    break;
                case "Arial":
                    font = font_arial;
                    break;
                case "HelveticaNeue-Bold":
                    font = font_HelveticaNeueBold;
                    break;
                case "HelveticaNeue-Light":
                    font = font_HelveticaNeueLight;
                    break;
                case "HelveticaNeue":
                    font = font_HelveticaNeue;
                    break;
                case "GentiumBasic":
                    font = font_GenBasR;
                    break;
                case "GillSans":
                    font = font_GillSans;
                    break;
                case "GillSans-Light":
                    font = font_GillSans_Light;
                    break;
                case "GentiumBasic-Bold":
                    font = font_GenBasB;
                    break;
                case "Chalet-ParisSixty":
                    font = font_Chalet_ParisSixty;
                    break;
                case "MinionPro-Regular":
                    font = font_MinionProRegular;
                    break;
                case "MinionPro-Bold":
                    font = font_MinionProBold;
                    break;
                case "MinionPro-It":
                    font = font_MinionPro_It;
                    break;
                case "OpenSans":
                    font = font_OpenSans;
                    break;
                case "OpenSans-Bold":
                    font = font_OpenSansBold;
                    break;
                case "OpenSans-Semibold":
                    font = font_OpenSansSemibold;
                    break;
                case "Raleway-Bold":
                    font = font_Raleway_Bold;
                    break;
                case "Raleway-Medium":
                    font = font_Raleway_Medium;
                    break;
                case "Raleway-Regular":
                    font = font_Raleway_Regular;
                    break;
                case "Raleway-Thin":
                    font = font_Raleway_Thin;
                    break;
                case "Raleway-SemiBold":
                    font = font_Raleway_SemiBold;
                    break;
                case "Raleway-Light":
                    font = font_Raleway_Light;
                    break;
                case "Raleway-ExtraHeavy":
                    font = font_Raleway_ExtraHeavy;
                    break;
                case "Raleway-ExtraLight":
                    font = font_Raleway_ExtraLight;
                    break;
                case "Raleway-ExtraBold":
                    font = font_Raleway_ExtraBold;
                    break;
                case "TheSans-Plain":
                    font = font_TheSansPlain;
                    break;
                case "TheSansSemiLight-Caps":
                    font = font_TheSansSemiLightCaps;
                    break;
                case "TheSansBold-Plain":
                    font = font_theSansBoldPlain;
                    break;
                case "Calibri":
                    font = font_Calibri;
                    break;
                case "Calibri-Light":
                    font = font_CalibriLight;
                    break;
                case "Calibri-Bold":
                    font = font_CalibriBold;
                    break;
                case "Roboto-Regular":
                    font = font_RobotoRegular;
                    break;
                case "Oswald-Regular":
                    font = font_OswaldRegular;
                    break;
                case "Palatino-Bold":
                    font = font_Palatino_Bold;
                    break;
                case "Palatino-Roman":
                    font = font_Palatino_Roman;
                    break;
                case "PalatinoLTStd-Light":
                    font = font_Palatino_Italic;
                    break;

                // Any name not listed above ends here and gets the system sans-serif face.
                default:
                    font = Typeface.SANS_SERIF;
                    break;
            }
        }catch (Exception e){
            font = Typeface.SANS_SERIF;
        }
        // This covers listed names whose field stayed null because the asset failed to load, so
        // this method does not return null.
        if (font ==  null) {
            font = Typeface.SANS_SERIF;
        }


        return font;
    }
    /**
     * Returns the shorter screen side divided by valor_relativo and then by the scaled density,
     * truncated to an int.
     */
    public static int obtener_tam_margen_relativo(Context context,int valor_relativo){
        DisplayMetrics metrics = new DisplayMetrics();
        // The context must be an Activity, or the cast throws ClassCastException.
        WindowManager wm = ((Activity)context).getWindowManager();
        wm.getDefaultDisplay().getMetrics(metrics);
        // scaledDensity includes the user's font-size setting, so a larger system font gives a
        // smaller result on the same screen.
        float dens=((Activity) context).getResources().getDisplayMetrics().scaledDensity;
        double tamanio_texto=0;
        // Taking the smaller side gives the same result in portrait and landscape; when width
        // equals height the width branch runs, with the same outcome.
        if (metrics.widthPixels > metrics.heightPixels) {
            // Here pixels / valor_relativo is integer division and runs before the float division
            // by dens. For example, 1080 / 10 = 108, then 108 / 2.0 = 54.0, which is returned as
            // 54. A valor_relativo of 0 throws ArithmeticException.
            tamanio_texto=metrics.heightPixels / valor_relativo/dens;
        }else{
            tamanio_texto=metrics.widthPixels / valor_relativo/dens;
        }
        // The cast truncates toward zero, so 54.9 becomes 54.
        return (int) tamanio_texto;
    }

    /**
     * Returns a new bitmap turned clockwise on screen by degree. A 90-degree turn of a 200x100
     * bitmap gives 100x200.
     */
    public static Bitmap rotate(Bitmap bitmap,int degree) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // The rotation is about (0,0); createBitmap computes the rotated bounds and shifts the
        // pixels into them, so no separate translate is needed.
        Matrix mtx = new Matrix();
        mtx.postRotate(degree);

        // The true flag turns on filtering, which smooths edges for angles that aren't multiples
        // of 90. For those angles the output is larger than the input so it can hold the rotated
        // corners.
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
    }


}
