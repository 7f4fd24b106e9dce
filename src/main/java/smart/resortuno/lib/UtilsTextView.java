/*
 * Formats TextView content in two ways. pintaTextoWarner rewrites <b>…</b> segments into uppercase
 * HTML, optionally colored and wrapped in <big>, and sets the result through Html.fromHtml;
 * setTextParques supplies the configured highlight color and can add an endless marquee. The
 * resalta methods instead build a SpannableString and bold character ranges: every
 * accent-insensitive match, the first case-insensitive match, or the whole text. The span methods
 * catch and print their exceptions.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.TextView;

import java.text.Normalizer;
import java.util.ArrayList;

import smart.resortuno.modulos.Funciones_Utilidades;

public class UtilsTextView {


    /**
     * big controls the <big> wrapping of highlights; marquee true turns the view into a single
     * scrolling line that repeats without limit (-1).
     */
    public static void setTextParques(TextView tx, String texto, boolean big, Context context, boolean marquee){

        int color_hightlighted = Funciones_Utilidades.ObtenerColorForKey(context, "HIGHLIGHTED_WORD_COLOR");
        pintaTextoWarner(tx, texto, color_hightlighted, big);

        if(marquee)
            setMarqueeRepetition(tx,-1);
    }

    /**
     * Only text containing <b> or <B> is handled; any other text leaves the TextView unchanged.
     * The highlight count is the number of pieces from splitting on the opening tag, minus one,
     * e.g. "a<b>x</b>c<b>y</b>" splits into three pieces and gives 2.
     */
    public static void pintaTextoWarner(TextView tx,String texto,int color_hightlighted, boolean big)
    {/**dynamic color argb**/

        if(texto!=null&&texto.length()>0 && (texto.contains("<b>")||texto.contains("<B>")))
        {
            String hexColor="";
            // Any color other than 99999999 becomes a six-digit hex string with alpha dropped,
            // e.g. 0xFF336699 gives "#336699"; that exact value leaves hexColor empty, so no font
            // color is applied.
            if(color_hightlighted != 99999999) {
                hexColor = String.format("#%06X", (0xFFFFFF & color_hightlighted));
            }

            // The lowercase split wins whenever it finds a tag; the uppercase split is used only
            // when there is none.
            String[]arr =texto.split("<b>");
            if(arr!=null&&arr.length<2)
            {arr =texto.split("<B>");}


            int numero_highlights = arr.length - 1 ;

            if(numero_highlights == 1)
            {
                /***INICIO 1 RESALTADO***/
                String str_entera = texto;
                String str_intermedia="";
                String str_inicio="";
                String str_final="";	int indexiniTag=0, indexfinTag=0;

                // Lowercase tag positions are tried first; uppercase ones are used only when
                // neither lowercase tag is present.
                try{ indexiniTag=str_entera.indexOf("<b>");
                    indexfinTag = str_entera.indexOf("</b>");
                    if(indexiniTag==-1&&indexfinTag==-1)
                    {
                        indexiniTag=str_entera.indexOf("<B>");
                        indexfinTag=str_entera.indexOf("</B>");

                    }
                }catch(Exception e){e.printStackTrace();}
                // A missing closing tag, or one at position 0, leaves the TextView untouched.
                if(indexfinTag==-1||indexfinTag==0)
                {}
                else{
                    if(indexiniTag!=0)
                    {str_inicio=str_entera.substring(0, indexiniTag);
                    }
                    // The +3 and +4 skip the opening and closing tag lengths, e.g. "ab<b>cd</b>e"
                    // gives start "ab", middle "cd" and end "e".
                    str_intermedia = str_entera.substring(indexiniTag+3,indexfinTag);
                    if(indexfinTag-4==str_entera.length())
                    {str_final="";}
                    else
                    {str_final = str_entera.substring(indexfinTag+4,str_entera.length());}

                    String string_modificado = "";

                    // Highlighted text is always uppercased; color and <big> are added only as
                    // hexColor and big allow.
                    if(!hexColor.equals("")){
                        if(big)
                            string_modificado = "<big><font  color='" + hexColor + "'>" + str_intermedia.toUpperCase() + "</font></big>";
                        else
                            string_modificado = "<font  color='" + hexColor + "'>" + str_intermedia.toUpperCase() + "</font>";
                    }
                    else
                    {

                        if(big)
                            string_modificado = "<big>"+str_intermedia.toUpperCase()+"</big>";
                        else
                            string_modificado = str_intermedia.toUpperCase();
                    }

                    tx.setText(Html.fromHtml(str_inicio+string_modificado+str_final));
                }

            }

            else{
                /***N RESALTADOS***/
                String str_total = "";
                String str_entera = texto;
                // Each pass takes the first tag pair left in str_entera and appends its prefix and
                // highlight to str_total, then cuts str_entera past the closing tag. The tail
                // after the last closing tag is added only on the final pass, e.g.
                // "a<b>x</b>c<b>y</b>d" builds "aX", then "aXcYd".
                for(int i = 0; i<numero_highlights; i++){ int indexiniTag=0, indexfinTag=0;

                    String str_intermedia="";
                    String str_inicio="";
                    String str_final="";

                    Log.i("warnersplit","iteracion "+i+" "+str_entera);

                    try{ indexiniTag=str_entera.indexOf("<b>");
                        indexfinTag = str_entera.indexOf("</b>");
                        if(indexiniTag==-1&&indexfinTag==-1)
                        {
                            indexiniTag=str_entera.indexOf("<B>");
                            indexfinTag=str_entera.indexOf("</B>");

                        }
                    }catch(Exception e){e.printStackTrace();}
                    if(indexfinTag==-1||indexfinTag==0)
                    {}
                    else{
                        if(indexiniTag!=0)
                        {str_inicio=str_entera.substring(0, indexiniTag);
                        }
                        str_intermedia = str_entera.substring(indexiniTag+3,indexfinTag);
                        if(indexfinTag-4==str_entera.length())
                        {str_final="";}
                        else if(i+1 == numero_highlights){
                            str_final = str_entera.substring(indexfinTag+4,str_entera.length());}
                        if(i+1 < numero_highlights)
                        {
                            str_entera = str_entera.substring(indexfinTag+4);

                        }

                        String string_modificado = "";

                        if(!hexColor.equals("")){
                            if(big)
                                string_modificado = "<big><font  color='" + hexColor + "'>" + str_intermedia.toUpperCase() + "</font></big>";
                            else
                                string_modificado = "<font  color='" + hexColor + "'>" + str_intermedia.toUpperCase() + "</font>";
                        }
                        else
                        {

                            if(big){

                                string_modificado = "<big>"+str_intermedia.toUpperCase()+"</big>";
                            }

                            else
                                string_modificado = str_intermedia.toUpperCase();
                        }

                        str_total += str_inicio+string_modificado+str_final;
                        Log.i("warnersplit",i+" str_total: "+str_total);

                    }

                    // setText runs inside the loop, so the view receives the partial result after
                    // each pass and the full text after the last.
                    tx.setText(Html.fromHtml(str_total));

                }



            }

        }



    }

    /**
     * Single line with marquee ellipsizing; setSelected(true) is what lets an Android marquee
     * start scrolling, and a limit of -1 repeats forever.
     */
    public static void setMarqueeRepetition(TextView tex,int limite_repeticiones){
        tex.setSingleLine();
        tex.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tex.setMarqueeRepeatLimit(limite_repeticiones);
        tex.setSelected(true);



    }



    //resalta todas las coincidencias
    public static void resaltaTexto(String str_entera,String resaltado,TextView tv){
        // Matching ignores case and accents in str_entera: the text is uppercased, NFD-decomposed
        // and stripped of non-ASCII characters, so "Café" matches "cafe". resaltado is only
        // uppercased.
        try {
            SpannableString ss = new SpannableString(str_entera);

            int longitud = str_entera.length();
            int resaltadolength = resaltado.length();

            ArrayList<Integer> arrinicios = new ArrayList<Integer>();
            ArrayList<Integer> posicionesfinalesfin = new ArrayList<Integer>();
            int posicioninicio_coincidencia = 0;


            // An empty search string leaves arrinicios empty, so the text is set with no bold at
            // all.
            if(str_entera!=null && resaltadolength > 0) {
                if (Normalizer.normalize(str_entera.toUpperCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").contains(resaltado.toUpperCase())) {
                    int i = Normalizer.normalize(str_entera.toUpperCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").indexOf(resaltado.toUpperCase());
                    String cadenaaux = str_entera;
                    int posicionidanteriormaslength = 0;
                    // Each found index is stored as an offset into the whole text by adding the
                    // length consumed so far, and the search continues after the match, so matches
                    // never overlap. E.g. "abab" searched for "ab" stores 0, then finds 0 in the
                    // remaining "AB" and stores 0+2=2.
                    while (i >= 0) {
                        if (i != -1) arrinicios.add(i + posicionidanteriormaslength);
                        cadenaaux = Normalizer.normalize(cadenaaux.toUpperCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").substring(i + resaltadolength);
                        posicionidanteriormaslength += i+resaltadolength;
                        i = Normalizer.normalize(cadenaaux.toUpperCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").indexOf(resaltado.toUpperCase());
                    }
                }
            }



            for(int i = 0; i<arrinicios.size(); i++){
                posicioninicio_coincidencia = arrinicios.get(i);
                // Each stored start gets a bold span as long as resaltado.
                ss.setSpan(new StyleSpan(Typeface.BOLD), posicioninicio_coincidencia, posicioninicio_coincidencia+resaltadolength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tv.setText(ss);


        }
        catch(Exception e){e.printStackTrace();}
    }

    //resaltar cuando es todo el texto
    public static void resaltaTodoElTexto(String str_entera,TextView tv){
        try {
            SpannableString ss = new SpannableString(str_entera);
            // One bold span covering the whole string, from 0 to its length.
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, str_entera.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv.setText(ss);
        }
        catch(Exception e){e.printStackTrace();}

    }

    //uno en la cadena
    public static void resaltaTextoUno(String str_entera,String resaltado,TextView tv){

        // Only the first case-insensitive match is bolded, e.g. "Pool pool" with "POOL" bolds
        // characters 0 to 4. With no match, indice_ini_1 stays -1 and the text is set plain.
        try {
            SpannableString ss = new SpannableString(str_entera);
            int indice_ini_1 = -1;
            int indice_fin_1 = 0;

            // The match test and the index lookup both ignore case.
            if(str_entera!=null)
            { if(str_entera.toUpperCase().contains(resaltado.toUpperCase()))
            {
                indice_ini_1 = str_entera.toUpperCase().indexOf(resaltado.toUpperCase());
                indice_fin_1 = indice_ini_1 + resaltado.length();
            }
            }
            if(indice_ini_1>=0)
            {
                final StyleSpan ssb = new StyleSpan(Typeface.BOLD);
                ss.setSpan(ssb, indice_ini_1, indice_fin_1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tv.setText(ss);
        } catch(Exception e){e.printStackTrace();}


    }


}
