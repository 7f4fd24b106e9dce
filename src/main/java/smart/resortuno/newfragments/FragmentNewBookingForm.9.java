package smart.resortuno.newfragments;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;

/**
 * Multi-screen booking form. All state is static and shared by every instance: bookingOrder is the
 * current screen index, and Obtener_Datos_Leads holds the form fields in server order.
 */
public class FragmentNewBookingForm extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceBooking, FragmentControlExtends {

	public static String NARANJA_COLOR_VOUCHER = "d27100";

	static int num_pantallas = -1;
	public static boolean back_new_booking_form = false;
    static int pax = 1;

    static LinearLayout Layout_opciones;
    static LinearLayout Layout_Botones;

	static Context context;
    static double minheightbotones = 0.48;

	static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads = new ArrayList<>();

	static int bookingOrder = 0;


    public static int NUM_OPCIONES = 4;

	static JSONObject arrayidslayoutsusados_internos;
	static JSONObject arraylistusados;

    /**
     * Returns the index of the first field of type "action", or -1 when there is none. The two
     * helpers below follow the same rule for their own types.
     */
    public static int positionCampoAction()
    {
        for (int i=0;i<Obtener_Datos_Leads.size();i++)
        {
            if (Obtener_Datos_Leads.get(i).gettype().equals("action")) {
                return i;
            }
        }
        return -1;
    }


    public static int positionCampoPostBookingPayment()
    {
        for (int i=0;i<Obtener_Datos_Leads.size();i++)
        {
            if (Obtener_Datos_Leads.get(i).gettype().equals("postBookingPayment")) {
                return i;
            }
        }
        return -1;
    }

    public static int positionCampoApi()
    {
        for (int i=0;i<Obtener_Datos_Leads.size();i++)
        {
            if (Obtener_Datos_Leads.get(i).gettype().equals("api")) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Moves forward exactly like aSiguiente.
     */
    public static void aPosterior()
    {

        aSiguiente();
    }



	public static void aAnterior()
	{


            // Stepping back from screen 0 leaves bookingOrder at -1. It sets back_new_booking_form
            // and hands off to the navigation back stack instead of redrawing.
            bookingOrder--;
            Logger.debugSR1_Basic("BOOKNEW", "AANTERIOR " + bookingOrder);
            if (bookingOrder<0)
            {

                back_new_booking_form = true;
                Almacen_Navegacion.Back_Navegation_View();

            }
            else {
                // The per-screen layout-id map is reset before redrawing so ids from the previous
                // screen are not reused.
                arrayidslayoutsusados_internos = new JSONObject();
                refrescaVistas();
                new CargandoInfoSegundoPlano().execute();

            }


	}
	public static void aSiguiente()
	{

        if (isLastScreen())
        {
            // On the last screen a following postBookingPayment action replaces the normal finish.
            // Otherwise the summary or call step runs only when a connection exists, and a toast
            // is shown instead when there is none.
            boolean checkpostBookingPaymentNext = false;

            checkpostBookingPaymentNext = checkExistsNextActionButton(bookingOrder, "postBookingPayment");

            if (checkpostBookingPaymentNext == true)
            {
                Logger.debugSR1_Basic("BOOKNEW", "aSiguiente checkpostBookingPaymentNext con postBookingPayment a true");
            }
            else {
                if (Funciones_aux.NoHayConexion(context)) {
                    FuncionesUtils.createToast(context,
                            MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
                            Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                } else {
                    aResumenOLlamada();
                }
            }


        }
        else
        {
              try {
                  if (arraylistusados != null && arraylistusados.length() > 0) {
                      Logger.debugSR1_Basic("BOOKNEW", "check 1");
                      // arraylistusados maps each screen index, as a string key, to a 1-based
                      // field position. Subtracting 1 gives the index into Obtener_Datos_Leads, so
                      // stored value 3 means field 2.
                      int pos_actual_order = Integer.parseInt(arraylistusados.get(String.valueOf(bookingOrder)).toString());
                      pos_actual_order -= 1;

                      Logger.debugSR1_Basic("BOOKNEW", "check pos_actual_order " + pos_actual_order + " bookingOrder " + bookingOrder);

                      if (Obtener_Datos_Leads.get(pos_actual_order).gettype().equals("composed"))
                      {
                          Logger.debugSR1_Basic("BOOKNEW", "check 2");
                          // A composed field whose required check fails keeps the user on the
                          // current screen. The early return skips the increment and the redraw
                          // below.
                          boolean comprueba = ComprobarFieldRequiere(Obtener_Datos_Leads.get(pos_actual_order).getfieldName());

                          Logger.debugSR1_Basic("BOOKNEW", "COMPRUEBA COMPOSED " + comprueba);

                          if (comprueba == false)
                          {
                              return;
                          }
                      }
                  }
              }
              catch (Exception e)
              {
                  e.printStackTrace();
              }


            Logger.debugSR1_Basic("BOOKNEW","bookingOrder antes " + bookingOrder);
            Logger.debugSR1_Basic("BOOKNEW","bookingOrder " + Obtener_Datos_Leads.get(bookingOrder).gettype());
            // bookingOrder is incremented only after the validation above. The views are then
            // cleared and reloaded in the background for the new screen.
            bookingOrder++;
            Logger.debugSR1_Basic("BOOKNEW","bookingOrder despues " + bookingOrder);

            arrayidslayoutsusados_internos = new JSONObject();
            refrescaVistas();
            new CargandoInfoSegundoPlano().execute();
        }

	}


	/**
	 * Clears and re-sizes both containers. Drawables are released before removeAllViews so the old
	 * views do not keep bitmaps alive.
	 */
	public static void refrescaVistas()
	{

        FuncionesMemory.nullViewDrawablesRecursive(Layout_Botones);
        FuncionesMemory.unbindDrawables(Layout_Botones);
        Layout_Botones.removeAllViews();


        FuncionesMemory.nullViewDrawablesRecursive(Layout_opciones);
        FuncionesMemory.unbindDrawables(Layout_opciones);
        Layout_opciones.removeAllViews();


        LinearLayout.LayoutParams lp_Layout_Botones = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        int margen = Utils.getTamanioMargenTemplate(context);
        lp_Layout_Botones.setMargins(margen, 0, margen ,0);
        Layout_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Botones.setGravity(Gravity.TOP);
        Layout_Botones.setLayoutParams(lp_Layout_Botones);
        // The buttons area is kept at least 48% of the device height; on a 2000 px screen that is
        // 960 px.
        Layout_Botones.setMinimumHeight((int) (Utils.getHeightDevice(context)*minheightbotones));

        // The options strip starts with height 0 so it stays hidden on the first screen.
        LinearLayout.LayoutParams lp_Layout_Opciones = new LinearLayout.LayoutParams(
                Utils.getWidthDevice(context), 0);
        Layout_opciones.setOrientation(LinearLayout.HORIZONTAL);
        Layout_opciones.setGravity(Gravity.CENTER_VERTICAL);
        Layout_opciones.setLayoutParams(lp_Layout_Opciones);
        Layout_opciones.setBackgroundColor(Color.WHITE);

        if (isFirstScreen() == false)
        {

            int opciones = num_pantallas;
            int altoopciones = (int)(Utils.getHeightDevice(context)*0.10);

            // With more than NUM_OPCIONES + 1 screens (more than 5 with 4 options), the strip
            // doubles from 10% to 20% of the device height. On a 1920 px screen that is 192 px
            // versus 384 px.
            if (opciones>(NUM_OPCIONES + 1))
            {
                altoopciones = (int)(Utils.getHeightDevice(context)*0.20);
            }

            lp_Layout_Opciones = new LinearLayout.LayoutParams(
                    Utils.getWidthDevice(context), altoopciones);
            Layout_opciones.setLayoutParams(lp_Layout_Opciones);

        }


	}

	/**
	 * Debug dump of every field. origen only tags the log line with the caller.
	 */
	public static void pintaarraydatos(int origen)
	{
		Campos_Leads_Reservas campo;

        if (Obtener_Datos_Leads!=null && Obtener_Datos_Leads.size()>0) {
            for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
                campo = Obtener_Datos_Leads.get(i);
                Logger.debugSR1_Basic("BOOKNEW" , "" + origen+ " pos: " + i + " name:" + campo.getfieldName() + " id:" + campo.getid_value_boton() + " tipo:" + campo.getid_tipo() + " type:" + campo.gettype() + " optional: " + campo.getoptional());
            }
        }
	}

	/**
	 * Builds one summary box per already-passed screen inside Layout_opciones. alto_cuadro is the
	 * box height in pixels.
	 */
	public static void opcionesInfla(int alto_cuadro)
	{

        String label_value_down = "";
        String label_value_down_extra = "";
        RelativeLayout layoutcuadro_rel;
        RelativeLayout.LayoutParams lp_cuadro_rel;

        LinearLayout layoutcuadro;
        LinearLayout.LayoutParams lp_cuadro;
        TextView Text_name, Text_name_abajo;
        LinearLayout.LayoutParams lp_TextView_Texto_Titulo, lp_TextView_Texto_Titulo_abajo;

        RelativeLayout linea;
        RelativeLayout.LayoutParams lp_linea;
        String value;
		int iter = NUM_OPCIONES;

		Campos_Leads_Reservas campo;
		String label_value;
        // Each box takes a quarter of the screen width; 1080 px gives 270 px. Two of those pixels
        // go to the divider line.
        int ancho_cuadro = (int) (Utils.getWidthDevice(context)/NUM_OPCIONES);
        int ancholinea = 2;
		// The divider is 70% of the box height with a 15% top margin, which centres it. A 200 px
		// box gives a 140 px line starting 30 px down.
		int altolinea = (int)(alto_cuadro*0.7);
        int margenlineaalto = (int) (alto_cuadro*0.15);
        String key_str_arriba = "FORM_SELECTION_TEXT_FONT";
		String fuente_abajo = "FORM_SELECTION_DATE_MONTH_FONT";


        ArrayList<Integer> arrlist = getListaIdsOpciones();

        // The last entry of the option list is never drawn as a box because the loop stops one
        // short.
        iter = arrlist.size() -1;
        Logger.debugSR1_Basic("BOOKNEW","arrlist " + arrlist.toString());




		// Only the fields of the screens already passed get a summary box
		for (int i=0;i<iter;i++) {
            Logger.debugSR1_Basic("BOOKNEW" ,"opcionesinfla " + bookingOrder + " iter: " + i);
			// Boxes are drawn only for indices below bookingOrder. The first index that reaches it
			// ends the loop, since later screens are not filled in yet.
			if ((i<bookingOrder)) {


				try {
					label_value_down = "";
					label_value_down_extra = "";

                    campo = Obtener_Datos_Leads.get(arrlist.get(i));


                    int bookingordermenosuno = bookingOrder -1;

                    Logger.debugSR1_Basic("BOOKNEW" ,"opcionesinfla menos 1: " + bookingordermenosuno + " iter: " + i);


					// Optional fields and fields that depend on another field get no box. They
					// still use up their index in the loop.
					if (campo.getFieldDepends()==null && campo.getoptional() == false) {
                        Logger.debugSR1_Basic("BOOKNEW" ,"opcionesinfla campo.getFieldDepends(): null en " + i);
						value = campo.gettext_value_boton();
						label_value = value;

						if (campo.gettype().equals("date")) {
							label_value_down = campo.gettext_value_aux_boton();
							fuente_abajo = "FORM_SELECTION_DATE_MONTH_FONT";
						} else if  (campo.gettype().equals("api")) {
                            label_value_down = campo.gettext_value_aux_boton();
                            label_value_down_extra = campo.gettext_value_extra_boton();

                            fuente_abajo = "FORM_SELECTION_TEXT_FONT";
                        }

						// The pax box also updates the static pax count. A composed pax field
						// shows the sum of its parts rather than its own text, e.g. "3 pax".
						if (campo.getfieldName().equals("pax")) {

                            if (campo.gettype().equals("composed"))
                            {
                               label_value = String.valueOf(getNumberPersonsComposed());
                            }

                            // Throws when label_value is not an integer. The catch below then
                            // drops this box and the loop goes on.
                            pax = Integer.parseInt(label_value);
                            label_value = label_value + " pax";

                        }

                        layoutcuadro_rel = new RelativeLayout(context);
                        lp_cuadro_rel = new RelativeLayout.LayoutParams(ancho_cuadro, alto_cuadro);
                        layoutcuadro_rel.setLayoutParams(lp_cuadro_rel);
                        layoutcuadro_rel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);


						layoutcuadro = new LinearLayout(context);
						lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro - ancholinea, alto_cuadro);
                        layoutcuadro_rel.setGravity(Gravity.CENTER);
                        layoutcuadro.setOrientation(LinearLayout.VERTICAL);
						layoutcuadro.setLayoutParams(lp_cuadro);
                        layoutcuadro.setId(Utils.getNumberId());


                        int alto_texto_arriba = RelativeLayout.LayoutParams.MATCH_PARENT;

                        // When there is a second line, the top text takes the upper half of the
                        // box and is bottom-aligned. Otherwise it fills the box and is centred.
                        if (Utils.checkStr(label_value_down))
                        {
                            alto_texto_arriba = (int)alto_cuadro/2;
                            Logger.debugSR1_Basic("BOOKNEW","label_value_down " + label_value_down);
                        }




                        Text_name = new TextView(context);
						lp_TextView_Texto_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_texto_arriba);

						Text_name.setLayoutParams(lp_TextView_Texto_Titulo);
						layoutcuadro.addView(Text_name);
                        int alineacionarriba = Gravity.CENTER;


                        int textokilos = 0;



						if (Utils.checkStr(label_value_down)) {

                            Text_name_abajo = new TextView(context);
							lp_TextView_Texto_Titulo_abajo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
									alto_cuadro/2);
							Text_name_abajo.setLayoutParams(lp_TextView_Texto_Titulo_abajo);

                            Funciones_Utilidades.Pon_Atributos_texto_Full(label_value_down, context, fuente_abajo, Text_name_abajo, 4, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0, 0,  textokilos);
                            layoutcuadro.addView(Text_name_abajo);
                            alineacionarriba = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
						} else if (Utils.checkStr(label_value_down_extra)) {
                            Text_name_abajo = new TextView(context);
                            lp_TextView_Texto_Titulo_abajo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    alto_cuadro/2);
                            Text_name_abajo.setLayoutParams(lp_TextView_Texto_Titulo_abajo);

                            Funciones_Utilidades.Pon_Atributos_texto_Full(label_value_down_extra, context, "FORM_OPTION_VOUCHER_DISCOUNT_FONT", Text_name_abajo, 4, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0, 0,  0);
                            layoutcuadro.addView(Text_name_abajo);
                            alineacionarriba = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                            Text_name_abajo.setBackgroundColor(Color.parseColor("#"+NARANJA_COLOR_VOUCHER));

                        }

                        Funciones_Utilidades.Pon_Atributos_texto_Full(label_value, context, key_str_arriba, Text_name, 4,
								alineacionarriba, 0, 0, 0,  textokilos);

                        Text_name.setMaxLines(2);
                        Text_name.setEllipsize(TextUtils.TruncateAt.END);


                        linea = new RelativeLayout(context);

						lp_linea = new RelativeLayout.LayoutParams(ancholinea, altolinea);
                        lp_linea.setMargins(0, margenlineaalto, 0, 0);
						linea.setBackgroundColor(Color.LTGRAY);


                        // The divider is placed to the right of the text column, which is why the
                        // column gets a generated id.
                        lp_linea.addRule(RelativeLayout.RIGHT_OF, layoutcuadro.getId());

                        linea.setLayoutParams(lp_linea);

                        layoutcuadro_rel.addView(layoutcuadro);
                        layoutcuadro_rel.addView(linea);
                        Layout_opciones.addView(layoutcuadro_rel);

					}
					else
					{
                        Logger.debugSR1_Basic("BOOKNEW" ,"opcionesinfla continue: " + bookingOrder + " iter: " + i);
						continue;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				Logger.debugSR1_Basic("BOOKNEW" ,"opcionesinfla break1: " + i);
				break;
			}
		}



	}

	

    /**
     * Lists the indices of fields that get a screen summary box, in field order. Types action,
     * preBookingAction and hidden are excluded, as is any field for which getListComposedItem
     * returns a non-empty list.
     */
    public static ArrayList<Integer> getListaIdsOpciones() {

        ArrayList<Integer> arrayList = new ArrayList<>();
        JSONArray json_composed = getComposedList();
        ArrayList<String> jsonarr_composed_list;
        try {

            for (int i=0; i<Obtener_Datos_Leads.size(); i++)
            {
                if (Obtener_Datos_Leads.get(i).gettype() != null && Obtener_Datos_Leads.get(i).gettype().equals("action") == false && Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction") == false && Obtener_Datos_Leads.get(i).gettype().equals("hidden") == false )
                {
                    String fieldName = Obtener_Datos_Leads.get(i).getfieldName();
                    jsonarr_composed_list = getListComposedItem(fieldName, json_composed);
                    if (jsonarr_composed_list==null || jsonarr_composed_list.size()<=0)
                    {
                        arrayList.add(i);
                        Logger.debugSR1_Basic("BOOKNEW", "LISTA POS " + i);
                    }
                }
            }

        } catch (Exception E) {}

        return arrayList;
    }





    /**
     * Sums the adults, kids and babies parts of the composed pax field; adults 2, kids 1, babies 0
     * gives 3. Only values above 0 are added.
     */
    public static int getNumberPersonsComposed() {

        int numpersons = 0;

        try {

            int position = ObtenerPosition("pax");
            boolean hay_babies_kids = false;
            int t;
              for (t = 0; t < Obtener_Datos_Leads.get(position).getComposedFields().size(); t++) {
                int position_Value = ObtenerPosition((String) Obtener_Datos_Leads.get(position).getComposedFields().get(t));
                if (Obtener_Datos_Leads.get(position_Value).getfieldName().equals("kids") ||
                	Obtener_Datos_Leads.get(position_Value).getfieldName().equals("babies")) {
                    hay_babies_kids = true; break;
                }
            }
            // The sum is made only if a kids or babies part exists. Otherwise the result is 0.
            if (hay_babies_kids == true && position>=0) {
                if (Obtener_Datos_Leads.get(position).getComposedFields()!=null && Obtener_Datos_Leads.get(position).getComposedFields().size()>0) {
                    for (t = 0; t < Obtener_Datos_Leads.get(position).getComposedFields().size(); t++) {
                        int position_Value = ObtenerPosition((String) Obtener_Datos_Leads.get(position).getComposedFields().get(t));
                        if (Obtener_Datos_Leads.get(position_Value).getfieldName().equals("adults") && Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton()) > 0) {
                            numpersons += Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton());
                        }
                        if (Obtener_Datos_Leads.get(position_Value).getfieldName().equals("kids") && Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton()) > 0) {
                            numpersons += Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton());
                        }
                        if (Obtener_Datos_Leads.get(position_Value).getfieldName().equals("babies") && Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton()) > 0) {
                            numpersons += Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton());
                        }
                    }
                }
            }

            return numpersons;

        } catch (Exception e) {
        }

        return numpersons;

    }

}
