package smart.resortuno.newfragments;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;

public class FragmentNewBookingForm extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceBooking, FragmentControlExtends {

    static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads = new ArrayList<Campos_Leads_Reservas>();

    static JSONObject arrayidslayoutsusados_internos;

    static Context context;

    /**
     * Draws one option box of the booking form, either into a fresh LinearLayout or by refilling
     * layoutfila_param when an existing box is redrawn in place. json_string must hold tipo,
     * id_value, is_date, is_price, label_value, discount, name, class, pos_array and pos_datos;
     * label_value_down is optional. Any missing required key throws JSONException, which is caught
     * at the end, so the box comes back with its layout params at most and with no text or click
     * handler.
     */
    public static LinearLayout pinta_un_cuadro(int ancho_cuadro, int alto_cuadro, int margen_ancho, boolean background_ancho_celda, boolean has_voucher_aux, int pos_in_fila, String json_string, final LinearLayout layoutfila_param, boolean full_witdh_row)
    {
        LinearLayout layoutcuadro = null;
        if(layoutfila_param != null)
        {
            layoutcuadro = layoutfila_param;
        }
        else
        {
            layoutcuadro = new LinearLayout(context);
        }
        LinearLayout.LayoutParams lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro, alto_cuadro);

        try {

            JSONObject json_alert = new JSONObject(json_string);

            json_alert.get("tipo").toString();
            String id = json_alert.get("id_value").toString();
            String is_date = json_alert.get("is_date").toString();
            String is_price = json_alert.get("is_price").toString();
            String label_value = json_alert.get("label_value").toString();
            String discount = json_alert.get("discount").toString();
            boolean has_voucher;
            if(Utils.checkStr(discount)) {
                has_voucher = true;
            }
            else
            {
                has_voucher = has_voucher_aux;
            }
            String label_value_down = "";
            try {
                label_value_down = json_alert.get("label_value_down").toString();
            }
            catch (Exception ee)
            {

            }
            double multiplicadoancho = 2.1;




            json_alert.get("name").toString();
            json_alert.get("class").toString();
            String pos_array = json_alert.get("pos_array").toString();
            String pos_datos = json_alert.get("pos_datos").toString();



            String keys_fondo_no_select = "FORM_OPTION_SMALL_BACKGROUND_IMAGE";
            String keys_fondo_selected = "FORM_OPTION_SMALL_BACKGROUND_SELECTED_IMAGE";
            int ancho_cuadro_pinta = ancho_cuadro;
            int alto_cuadro_pinta = alto_cuadro;

            // Order matters here: full-width wins over everything else, and a wide cell with a
            // voucher turns tall rather than wide. For example, with a width of 100, full-width
            // gives 420 (100 × 2.1 × 2), wide gives 210, and tall gives a height of 1.6 × the base
            // height at the base width.
            if(full_witdh_row)
            {
                ancho_cuadro_pinta = (int) (ancho_cuadro * multiplicadoancho * 2);
                keys_fondo_no_select = "FORM_OPTION_LARGE_BACKGROUND_IMAGE";
                keys_fondo_selected = "FORM_OPTION_LARGE_BACKGROUND_SELECTED_IMAGE";
                lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro_pinta, alto_cuadro);
            }
            else if(background_ancho_celda && has_voucher)
            {
                alto_cuadro_pinta = (int) (alto_cuadro * FACTOR_ALTO_CUADRO_ALTO);
                keys_fondo_no_select = "FORM_OPTION_TALL_BACKGROUND_IMAGE";
                keys_fondo_selected = "FORM_OPTION_TALL_BACKGROUND_SELECTED_IMAGE";
                lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro_pinta, alto_cuadro_pinta);
            }
            else if(background_ancho_celda)
            {
                ancho_cuadro_pinta = (int) (ancho_cuadro * multiplicadoancho);
                keys_fondo_no_select = "FORM_OPTION_LARGE_BACKGROUND_IMAGE";
                keys_fondo_selected = "FORM_OPTION_LARGE_BACKGROUND_SELECTED_IMAGE";
                lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro_pinta, alto_cuadro);
            }
            else if(has_voucher)
            {
                alto_cuadro_pinta = (int) (alto_cuadro * FACTOR_ALTO_CUADRO_ALTO);
                keys_fondo_no_select = "FORM_OPTION_TALL_BACKGROUND_IMAGE";
                keys_fondo_selected = "FORM_OPTION_TALL_BACKGROUND_SELECTED_IMAGE";
                lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro_pinta, alto_cuadro_pinta);
            }







            String fuente_arriba = "FORM_OPTION_SELECT_TITLE_FONT";
            String fuente_arriba_selected = "FORM_OPTION_SELECT_TITLE_SELECTED_FONT";
            String fuente_abajo = "FORM_OPTION_DATE_MONTH_FONT";

            if (is_date.equals("1"))
            {
                fuente_arriba = "FORM_OPTION_DATE_DAY_FONT";
                fuente_arriba_selected = "FORM_OPTION_DATE_DAY_SELECTED_FONT";
            }
            else if(is_price.equals("1"))
            {
                fuente_abajo = "FORM_OPTION_SELECT_TITLE_FONT";
            }


            // Only the first box in a row gets a quarter of the margin, for example 40 becomes 10,
            // and full-width boxes get no margin at all.
            int margen_izq = margen_ancho;
            if(pos_in_fila == 0)
            {
                margen_izq = margen_ancho / 4;
            }

            if(full_witdh_row)
            {
                margen_izq = 0;
            }
            lp_cuadro.setMargins(margen_izq, 0 , 0, 0);
            layoutcuadro.setGravity(1);
            layoutcuadro.setOrientation(1);//VERTICAL!!!
            layoutcuadro.setLayoutParams(lp_cuadro);

            String key_imagen = keys_fondo_no_select;
            String key_str_arriba = fuente_arriba;

            // pos_datos indexes the shared Obtener_Datos_Leads list, and an index outside it is
            // not caught by the JSONException handler. A box counts as selected only when the
            // stored id_value_boton is non-empty and equals this box's id.
            String id_value_seleccionado = Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getid_value_boton();
            Logger.debugSR1_Basic("BOOKNEW", "id_seleccionado " + id_value_seleccionado + " id valor cuadro: " + id);
            // Each draw takes a new view id, even when an existing layout is reused. The selection
            // record and the click tag both keep this id, so lookups by id must always use the
            // value from the latest draw.
            int id_layout_usado = Utils.getNumberId();
            layoutcuadro.setId(id_layout_usado);
            int ancho_cuadro_def = ancho_cuadro;
            if(Utils.checkStr(id_value_seleccionado) && id.equals(id_value_seleccionado))
            {
                key_imagen = keys_fondo_selected;
                key_str_arriba = fuente_arriba_selected;


                // The record keeps the original, unscaled width and the raw arguments, so that
                // later calls to pinta_un_cuadro can redraw this box unselected with exactly the
                // same geometry. Storing it under pos_array means there is at most one selected
                // record per group, and it replaces any earlier one.
                JSONObject jsonpos = new JSONObject();
                jsonpos.put("posicion_item", pos_array);
                jsonpos.put("id_layout", id_layout_usado);
                jsonpos.put("ancho_cuadro", ancho_cuadro_def);
                jsonpos.put("alto_cuadro", alto_cuadro);
                jsonpos.put("margen_ancho", margen_ancho);
                jsonpos.put("background_ancho_celda", background_ancho_celda);
                jsonpos.put("full_witdh_row", full_witdh_row);
                jsonpos.put("has_voucher", has_voucher);
                jsonpos.put("discount", discount);
                jsonpos.put("pos_in_fila", pos_in_fila);
                jsonpos.put("json_string", json_string);
                arrayidslayoutsusados_internos.put(pos_array, jsonpos);
            }

            // The background is sized with the base height alto_cuadro, not with the tall height
            // computed above.
            Funciones_Utilidades.Obtener_Image_Template_Plus(context, layoutcuadro, 2, key_imagen, Utils.getTamanioImageDownload(1, context), ancho_cuadro_pinta, alto_cuadro, 0, 0, 3);

            int alto_texto_arriba = ViewGroup.LayoutParams.MATCH_PARENT;
            if(Utils.checkStr(label_value_down))
            {
                alto_texto_arriba = alto_cuadro / 2;
            }
            TextView Text_name = new TextView(context);

            LinearLayout.LayoutParams lp_TextView_Texto_Titulo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, alto_texto_arriba);

            Text_name.setLayoutParams(lp_TextView_Texto_Titulo);

            layoutcuadro.addView(Text_name);

            int alineacionarriba = 17;

            // When there is a second line of text, the top text is aligned to the bottom (81) so
            // the two lines sit together. The lower line is centered at the top (49), or fully
            // centered (17) on a third of the height when there is a voucher.
            if(Utils.checkStr(label_value_down))
            {
                int alineacionprecio = 49;
                int alto_cuadro_precio = alto_cuadro / 2;

                if(has_voucher)
                {
                    alineacionprecio = 17;
                    alto_cuadro_precio = alto_cuadro / 3;
                }

                TextView Text_name_abajo = new TextView(context);

                LinearLayout.LayoutParams LinearLayout_TextView_Texto_Titulo_abajo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, alto_cuadro_precio);


                Text_name_abajo.setLayoutParams(LinearLayout_TextView_Texto_Titulo_abajo);


                Funciones_Utilidades.Pon_Atributos_texto_Full(label_value_down, context, fuente_abajo, Text_name_abajo, 4, alineacionprecio, 0, 0, 0, 0);

                layoutcuadro.addView(Text_name_abajo);


                alineacionarriba = 81;
            }


            if(has_voucher)
            {
                int alto_cuadro_precio = alto_cuadro / 2;
                if(Utils.checkStr(label_value_down))
                {
                    // In a tall box the extra height plus a third of the base height goes to the
                    // discount band. For example, with a base of 100 the tall height is 160, so
                    // the band is 60 + 33 = 93.
                    alto_cuadro_precio = ((alto_cuadro_pinta - alto_cuadro) + alto_cuadro / 3);
                }

                // The discount label is inset by 14% of the box width on top and bottom, and by
                // 1.3 times that amount on each side. For a width of 100 this is 14 and 18, so the
                // label is 64 wide and the band height minus 28 tall.
                int  margen_discount = (int)(ancho_cuadro_pinta * 0.14);
                int  alto_c = alto_cuadro_precio - (margen_discount * 2);

                int margen_discount_lateral = (int) (margen_discount * 1.3);


                TextView Text_name_discount = new TextView(context);

                LinearLayout.LayoutParams LinearLayout_TextView_Texto_Titulo_abajo = new LinearLayout.LayoutParams(ancho_cuadro_pinta - (margen_discount_lateral * 2), alto_c);
                LinearLayout_TextView_Texto_Titulo_abajo.setMargins(0, margen_discount / 2, 0 , margen_discount / 2);


                Text_name_discount.setLayoutParams(LinearLayout_TextView_Texto_Titulo_abajo);

                Funciones_Utilidades.Pon_Atributos_texto_Full(discount, context, "FORM_OPTION_VOUCHER_DISCOUNT_FONT", Text_name_discount, 4, 17, 0, 0, 0, 0);

                layoutcuadro.addView(Text_name_discount);


                alineacionarriba = 81;


                Text_name_discount.setBackgroundColor(Color.parseColor("#"+NARANJA_COLOR_VOUCHER));
            }




            Funciones_Utilidades.Pon_Atributos_texto_Full(label_value, context, key_str_arriba, Text_name, 4, alineacionarriba, 0, 0, 0, 0);


            // The tag carries the layout id from this draw so that the click handler can find the
            // view again after a redraw.
            json_alert.put("id_layout_usado", id_layout_usado);
            layoutcuadro.setTag(json_alert);
            layoutcuadro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        JSONObject jsonobclick = (JSONObject) v.getTag();
                        String id = jsonobclick.get("id_value").toString();
                        String label_value = jsonobclick.get("label_value").toString();
                        String pos_datos = jsonobclick.get("pos_datos").toString();
                        String pos_array = jsonobclick.get("pos_array").toString();
                        String is_date = jsonobclick.get("is_date").toString();
                        String is_price = jsonobclick.get("is_price").toString();
                        int id_layout_esta_fila = (Integer) jsonobclick.get("id_layout_usado");


                        Logger.debugSR1_Basic("BOOKNEW", "pulsa " + id + " " + pos_array + " - " + pos_datos + " " + label_value);

                        // The selection is read again at click time, because other clicks may have
                        // changed it since this box was drawn.
                        String id_value_seleccionado = Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getid_value_boton();


                        // Choosing a value for the "pax" field clears the auxiliary values before
                        // anything else happens, even when the same box is tapped again.
                        if (Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getfieldName().equals("pax"))
                        {
                            limpiaValueAux();
                        }

                        LinearLayout layoutfila = null;
                        try {


                            if (Utils.checkStr(id_value_seleccionado) && id_value_seleccionado.equals(id)) {
                                Logger.debugSR1_Basic("BOOKNEW", "pulsa el mismo");
                            } else {
                                Logger.debugSR1_Basic("BOOKNEW", "pulsa otro");

                                try {
                                    // The previous selection must be looked up before
                                    // setid_value_boton overwrites it. If it were read afterwards,
                                    // the old box could no longer be told apart from the new one.
                                    JSONObject json_select_anterior = getIdLayoutCuadro(pos_array);

                                    int id_layout_fila_no_select = -1;
                                    if(json_select_anterior != null)
                                    {
                                        id_layout_fila_no_select = Integer.parseInt(json_select_anterior.get("id_layout").toString()) ;
                                    }

                                    // Date options set tipo to 0 and price options set it to 1;
                                    // any other option leaves the earlier tipo in place.
                                    if (is_date.equals("1")) {
                                        Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_tipo(0);
                                    } else if (is_price.equals("1")) {
                                        Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_tipo(1);
                                    }

                                    Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_value_boton(id);
                                    Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).settext_value_boton(label_value);
                                    try
                                    {
                                        String label_value_down = jsonobclick.get("label_value_down").toString();
                                        Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).settext_value_aux_boton(label_value_down);
                                    }
                                    catch (Exception ee)
                                    {
                                    }
                                    try
                                    {
                                        String label_value_down = jsonobclick.get("discount").toString();
                                        Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).settext_value_extra_boton(label_value_down);
                                    }
                                    catch (Exception ee)
                                    {
                                    }
                                    Logger.debugSR1_Basic("BOOKNEWDATE", "METE POS " + id + " LABEL: " + label_value + " posarray " + pos_array + " pos_datos " + pos_datos);



                                        //borra vista anterior

                                        if(json_select_anterior != null){
                                            if(json_select_anterior != null)
                                            {
                                                try
                                                {
                                                    Logger.debugSR1_Basic("BOOKNEW", "intenta borrar cuadro 1");
                                                    // The old box is cleared and redrawn in place from
                                                    // its saved record. At this point id_value_boton
                                                    // already holds the new id, so the old box draws
                                                    // unselected. If it is not on screen, the exception
                                                    // is printed and skipped.
                                                    layoutfila = (LinearLayout) MenuManager.getMe().findViewById(id_layout_fila_no_select);
                                                    layoutfila.removeAllViews();
                                                    Logger.debugSR1_Basic("BOOKNEW", "intenta borrar cuadro 2");

                                                    int ancho_cuadro = json_select_anterior.getInt("ancho_cuadro");
                                                    int alto_cuadro = json_select_anterior.getInt("alto_cuadro");
                                                    int margen_ancho = json_select_anterior.getInt("margen_ancho");
                                                    boolean background_ancho_celda = json_select_anterior.getBoolean("background_ancho_celda");
                                                    boolean full_witdh_row = json_select_anterior.getBoolean("full_witdh_row");
                                                    boolean has_voucher = json_select_anterior.getBoolean("has_voucher");
                                                    int pos_in_fila = json_select_anterior.getInt("pos_in_fila");
                                                    String json_string = json_select_anterior.getString("json_string");


                                                    pinta_un_cuadro(ancho_cuadro, alto_cuadro, margen_ancho, background_ancho_celda, has_voucher, pos_in_fila, json_string, layoutfila, full_witdh_row);
                                                }
                                                catch (Exception ee)
                                                {
                                                    ee.printStackTrace();
                                                }
                                            }
                                        }









                                    //pinta el seleccionado


                                        Logger.debugSR1_Basic("BOOKNEW", "intenta pintar cuadro sel");
                                        try
                                        {
                                            layoutfila = (LinearLayout) MenuManager.getMe().findViewById(id_layout_esta_fila);
                                            layoutfila.removeAllViews();
                                        }
                                        catch (Exception ee)
                                        {
                                            ee.printStackTrace();
                                        }

                                    // The clicked view is redrawn with the values captured when it
                                    // was drawn. This draw now matches id_value_boton, so it
                                    // registers itself as the new selection record.
                                    pinta_un_cuadro(ancho_cuadro_def, alto_cuadro, margen_ancho, background_ancho_celda, has_voucher, pos_in_fila, json_string, (LinearLayout)v, full_witdh_row);



                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                            boolean boolapinext = false;

                            try {
                                // If the next field is of type "api" and there is no connection,
                                // the user is shown a connection alert instead of moving on. An
                                // index past the end of the list counts as "not api".
                                int posi = (Integer.valueOf(pos_datos).intValue() + 1);
                                if (Obtener_Datos_Leads.get(posi).gettype().equals("api")) {
                                    boolapinext = true;
                                }
                            } catch (Exception ee) {
                                boolapinext = false;
                                ee.printStackTrace();
                            }


                            if (Funciones_aux.NoHayConexion(context) && boolapinext) {

                                AlertaConnection();

                            } else {
                                aPosterior();
                            }

                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }


                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return layoutcuadro;
    }

    public static JSONObject getIdLayoutCuadro(String pos_array)
    {
        JSONObject object = null;
        try
        {
            // Only the box currently marked selected for a group is stored under its pos_array
            // key, so the lookup returns the record that pinta_un_cuadro saved when that box was
            // drawn selected. A missing key, a non-object entry or a null map all fall into the
            // catch and give null, which callers treat as "nothing selected yet".
            object = (JSONObject) arrayidslayoutsusados_internos.get(pos_array);
            String pos_array_ob = object.get("posicion_item").toString();
            if(pos_array.equals(pos_array_ob))
            {
                return object;
            }
        }
        catch (Exception ex)
        {

        }
        return null;
    }



    public static String NARANJA_COLOR_VOUCHER = "d27100";
    public static double FACTOR_ALTO_CUADRO_ALTO = 1.6;

}
