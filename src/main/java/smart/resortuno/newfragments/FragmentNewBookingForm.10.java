package smart.resortuno.newfragments;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.funnel.QuestionClassTurn;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Turnos_Available;

public class FragmentNewBookingForm extends Fragment 
	implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceBooking , FragmentControlExtends {

	
	static Context context;
	
	public static String NARANJA_COLOR_VOUCHER = "d27100";
	
	
	static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads = new ArrayList<Campos_Leads_Reservas>();
	
	
	
	public static void refrescaLinkedValues(int pos_datos)
	{
		try
		{
			int posapi = positionCampoApi();
			if(Obtener_Datos_Leads.get(pos_datos).gettype().equals("linked") && posapi!=-1)
			{
				ComprobarCampoLinkado(posapi);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

	

	
	
	
	
	
	public static Campaign aplicaVoucherCampaign(int id_campaign)
	{
		Campaign cam = null;
		try
		{
			cam = FuncionesUserSync.getCampaignsById(context,MenuManager.user_sync_data,String.valueOf(id_campaign));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return cam;
	}
	
	
	
	
	public static void pintaCuadrosEdades(LinearLayout Layout_general,int pos_datos ,Campos_Leads_Reservas campos_Leads_Reservas, int pos_array, boolean fromRespuestaWS, String texto_seccion)
	{
		Logger.debugSR1_Basic("BOOKNEW", "pintaCuadrosEdades");
		try
		{
			TreeMap<String,String> valores = campos_Leads_Reservas.getvalues();
			
			String fieldNameDepends = campos_Leads_Reservas.getFieldDepends();
			
			int numfilas = 0;
			
			if(Utils.checkStr(fieldNameDepends)) {
				String valorDepends = getValueFromObtenerDatosLeadsName(fieldNameDepends);
				if(Utils.checkStr(valorDepends)) {
					Logger.debugSR1_Basic("BOOKNEW", "fieldNameDepends "+fieldNameDepends+" valordepends "+valorDepends);
					// The row count comes from the value chosen in the field this one depends on;
					// a non-numeric value throws and is caught below, so no rows are drawn.
					numfilas = Integer.parseInt(valorDepends);
				}
			}
			
			
			// Each dimension is a fraction of the screen, so rows keep the same proportions on
			// every device; on a 1000 px tall screen a row is 90 px high with a 10 px bottom
			// margin.
			int altofila = (int)(Utils.getHeightDevice(context)*0.09);
			
			
			int margen_fila_alto= (int)(Utils.getHeightDevice(context)*0.01);
			int margen_fila_ancho= (int)(Utils.getWidthDevice(context)*0.02);
			
			int anchoboton= (int)(Utils.getWidthDevice(context)*0.21);
			// The label takes what is left of the width after the button and five side margins; at
			// 1000 px wide that is 1000 - 5*20 - 210 = 690 px.
			int ancho_texto = Utils.getWidthDevice(context)-margen_fila_ancho*5-anchoboton;
			
			
			
			// The stored selection is cleared before the rows are redrawn, so a stale list of ages
			// is never read as complete after the number of rows changes.
			Obtener_Datos_Leads.get(pos_datos).setid_value_boton("");
			
			
			
			if(numfilas>0){
				int pos_aux = 0;
				for(int j =0;j<numfilas;j++)
				{	
					LinearLayout layoutfila = new LinearLayout(context);
					LayoutParams lp_Layout_fila = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					lp_Layout_fila.setMargins(margen_fila_ancho, 0, margen_fila_ancho, margen_fila_alto);
					layoutfila.setOrientation(LinearLayout.HORIZONTAL);
					
					layoutfila.setLayoutParams(lp_Layout_fila);
					
					
					layoutfila.setMinimumHeight(altofila);
			
					//
					// primer elemento, texto
					//
					
					TextView Text_name = new TextView( context );
					LayoutParams lp_TextView_Texto_Titulo = new LayoutParams( ancho_texto, altofila );
					
					
					Text_name.setLayoutParams(lp_TextView_Texto_Titulo);
				
					
					int posguest = j+1;
					
					String label_value = Funciones_Utilidades.Obtener_String_Key(context, "FORM_OPTION_DEPENDENT_PAX_CELL_TITLE")+" "+String.valueOf(posguest);
					
					Funciones_Utilidades.Pon_Atributos_texto_Full(label_value, context, "FORM_OPTION_DEPENDENT_CELL_TITLE_FONT", Text_name, 4, Gravity.LEFT| Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0,0, 0);
					
					layoutfila.addView(Text_name);
					
					
					// These parameters travel as a JSON string to the box and end up in its tag,
					// which is where the click handler reads pos_datos, pos_fila and numfilas back
					// from.
					JSONObject jsonparams = new JSONObject();
					jsonparams.put("label_value", label_value);
					jsonparams.put("label_value_popup", texto_seccion);
					jsonparams.put("pos_datos", pos_datos);
					jsonparams.put("pos_array", pos_array);
					jsonparams.put("pos_fila", j);
					jsonparams.put("numfilas", numfilas);
					
					
					
					
					String label_inicializa = "";
					JSONObject jsonAux = Obtener_Datos_Leads.get(pos_datos).getValueAux();
					if(jsonAux!=null) {
						try {
							Logger.debugSR1_Basic("BOOKNEW", "label inicializa json: "+jsonAux);
							// Earlier answers are stored in the aux JSON under the row index as a
							// string key ("0", "1", ...); a missing key leaves the label empty.
							label_inicializa = (String) jsonAux.get(String.valueOf(j));
						}
						catch (Exception e) {
						}
					}
				
					jsonparams.put("label_inicializa", label_inicializa);
					
					
					layoutfila.addView(
							pintaCuadroEdad(anchoboton, altofila, margen_fila_ancho,false, false, j, jsonparams.toString(), null, valores)
							);
					
					
					pos_aux++;
					
					Layout_general.addView(layoutfila);
					
				}
			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}




	/**
	 * Returns the current selected value of the first field with the given name, considering only
	 * fields whose values map is not null; null when none matches.
	 */
	public static String getValueFromObtenerDatosLeadsName(String nameSearch) {
		if(Obtener_Datos_Leads!=null && Obtener_Datos_Leads.size()>0) {
			for(int i = 0;i<Obtener_Datos_Leads.size();i++) {
				if(Obtener_Datos_Leads.get(i).getvalues()!=null) {
					String fieldName = Obtener_Datos_Leads.get(i).getfieldName();
					if(fieldName.equals(nameSearch)) {
						return Obtener_Datos_Leads.get(i).getid_value_boton();
					}
				}
			}
		}
		return null;
	}




	/**
	 * Builds one tappable box. When layoutfila_param is given, that layout is reused and
	 * reconfigured instead of creating a new one.
	 */
	public static LinearLayout pintaCuadroEdad(int ancho_cuadro, int alto_cuadro, int margen_ancho,boolean background_ancho_celda, boolean has_voucher_aux, int pos_in_fila,String json_string,LinearLayout layoutfila_param, TreeMap<String,String> valores) {
		
		

		
		
		LinearLayout layoutcuadro ;
		if(layoutfila_param!=null) {
			layoutcuadro = layoutfila_param;
		}
		else {
			layoutcuadro = new LinearLayout(context);
		}
		
		LayoutParams lp_cuadro = new LayoutParams( ancho_cuadro, alto_cuadro);
		

		
		try
		{
			JSONObject json_alert = new JSONObject(json_string);
			
			String label_inicializa = json_alert.get("label_inicializa").toString();
			
			
			String label_value_popup = json_alert.get("label_value_popup").toString();
			
			
			boolean has_voucher = has_voucher_aux;
			
			
			
			String label_value_down = "";
			try
			{
				// label_value_down is optional; when absent, the box shows a single centered text
				// filling the whole height.
				label_value_down = json_alert.get("label_value_down").toString();
			}
			catch (Exception e) {
			}
			String keys_fondo_no_select = "FORM_OPTION_SMALL_BACKGROUND_IMAGE";
			
			int ancho_cuadro_pinta = ancho_cuadro;
			int alto_cuadro_pinta = alto_cuadro;
			
			String fuente_arriba = "FORM_OPTION_SELECT_TITLE_FONT";
			int margen_izq = 0;
			
			


			lp_cuadro.setMargins(margen_izq, 0, 0, 0);
			
					
			layoutcuadro.setGravity(Gravity.CENTER_HORIZONTAL);
			layoutcuadro.setOrientation(LinearLayout.VERTICAL);
			
			
			layoutcuadro.setLayoutParams(lp_cuadro);
			
			String key_imagen = keys_fondo_no_select;
			String key_str_arriba = fuente_arriba;


			int id_layout_usado = Utils.getNumberId();
			layoutcuadro.setId(id_layout_usado);
			
			Funciones_Utilidades.Obtener_Image_Template_Plus(context, layoutcuadro, 2, key_imagen, Utils.getTamanioImageDownload(1, context), ancho_cuadro_pinta, alto_cuadro, 0, 0, 3);

			int alto_texto_arriba = -1;
			
			
			if(Utils.checkStr(label_value_down)) {
				// With a lower label, the upper text takes half the box height; -1 (MATCH_PARENT)
				// otherwise.
				alto_texto_arriba = alto_cuadro/2;
			}
				
				
			TextView Text_name = new TextView( context );
			LayoutParams lp_TextView_Texto_Titulo = new LayoutParams( -1, alto_texto_arriba);
			
			
			Text_name.setLayoutParams(lp_TextView_Texto_Titulo);
				
			layoutcuadro.addView(Text_name);
			
			
				
			int alineacionarriba = Gravity.CENTER;
			
			
			if(Utils.checkStr(label_value_down)) {
				int alto_cuadro_precio = alto_cuadro/2;
				if(has_voucher) {
					// With a voucher, the lower label shrinks to a third to leave room for the
					// discount strip.
					alto_cuadro_precio= alto_cuadro/3;
				}
				
				
				TextView Text_name_abajo = new TextView( context );
				LayoutParams lp_TextView_Texto_Titulo_abajo = new LayoutParams( -1, alto_cuadro_precio);
				
				
				Text_name_abajo.setLayoutParams(lp_TextView_Texto_Titulo_abajo);
				
				layoutcuadro.addView(Text_name_abajo);
				
				
				alineacionarriba = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				
				
			}
			
			


			if(has_voucher) {
				
				int alto_cuadro_precio = alto_cuadro/2;
				if(Utils.checkStr(label_value_down)) {
					// ancho_cuadro_pinta and alto_cuadro_pinta equal the inputs here, so the first
					// term is zero and the result is a third of the box height.
					alto_cuadro_precio= (alto_cuadro_pinta-alto_cuadro)+alto_cuadro/3;
				}
				
				
				// The discount strip is inset by 14% of the box width vertically and 1.3 times
				// that at the sides; for a 210 px box, 29 px and 37 px.
				int margen_discount = (int)(ancho_cuadro_pinta*0.14);
				int alto_c = alto_cuadro_precio-margen_discount*2;
				int margen_discount_lateral = (int)(margen_discount*1.3);
				
				TextView Text_name_discount = new TextView( context );
				
				LayoutParams lp_TextView_Texto_Titulo_abajo = new LayoutParams( ancho_cuadro_pinta-margen_discount_lateral*2, alto_c);
				
				lp_TextView_Texto_Titulo_abajo.setMargins(0, margen_discount/2, 0, margen_discount/2);
				
				
				Text_name_discount.setLayoutParams(lp_TextView_Texto_Titulo_abajo);
				layoutcuadro.addView(Text_name_discount);
				
				alineacionarriba = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				
				Text_name_discount.setBackgroundColor(Color.parseColor("#"+NARANJA_COLOR_VOUCHER));
				
				

			}

			// Alignment is applied last because the lower label and the voucher strip move the
			// upper text to the bottom of its half.
			Funciones_Utilidades.Pon_Atributos_texto_Full(label_inicializa, context, key_str_arriba, Text_name, 4, alineacionarriba, 0, 0, 0, 0);
			int id_layout_usado_name = Utils.getNumberId();
			Text_name.setId(id_layout_usado_name);
			
			
			
			// Generated view ids and the row position are stored in the tag so the shared listener
			// can locate this box's views when tapped.
			json_alert.put("id_layout_usado", id_layout_usado);
			json_alert.put("id_layout_usado_name", id_layout_usado_name);
			json_alert.put("pos_persona", pos_in_fila);
			
			layoutcuadro.setTag(json_alert);
			layoutcuadro.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					try
					{
						JSONObject jsonobclick = (JSONObject )v.getTag();
						
						int id_layout_usado = (Integer)jsonobclick.get("id_layout_usado");
						int id_layout_usado_name = (Integer)jsonobclick.get("id_layout_usado_name");
						int pos_persona = (Integer)jsonobclick.get("pos_persona");
						
						Logger.debugSR1_Basic("BOOKNEW", "pulsa cuadro edad");
						
						
						int idspinner= Utils.getNumberId();
						
						
						String label_value = jsonobclick.get("label_value").toString();
						String pos_datos= jsonobclick.get("pos_datos").toString();
						String pos_array= jsonobclick.get("pos_array").toString();
						String pos_fila= jsonobclick.get("pos_fila").toString();
						int numfilas= (Integer)jsonobclick.getInt("numfilas");
						
						
						
						// The field is marked as type 3 before the funnel opens;
						// introduceEdadADatos sets the same marker when an age is stored.
						Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_tipo(3);
						
						
						FuncionesFunnel.muestraFunnel(valores,(LinearLayout)v, context, id_layout_usado_name, pos_persona, idspinner, label_value,label_value_popup, Integer.valueOf(pos_datos), Integer.valueOf(pos_fila), numfilas);
						
						
						
						
						
						
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					
					
				
			
				}
			});
	
		}catch (JSONException e1) {
			e1.printStackTrace();
		}
		return layoutcuadro;
		
	}




	/**
	 * Stores the value chosen for one row in the field's aux JSON, keyed by row.
	 */
	public static void introduceEdadADatos(int pos_datos,int pos_fila,String id, int num_personas) {
		
		
		Obtener_Datos_Leads.get(pos_datos).setid_tipo(3);
		
		
		
		//introducimos en datos anteriores
		JSONObject jsonValueAux = Obtener_Datos_Leads.get(pos_datos).getValueAux();
		String jsonvalores = null;
		if(jsonValueAux!=null) {
			jsonvalores = jsonValueAux.toString();
		}
		JSONObject jsonValueAuxNew = FuncionesFunnel.addElemEdad(pos_fila, id, jsonvalores);
		
		
		
		Obtener_Datos_Leads.get(pos_datos).setValueAux(jsonValueAuxNew);
		
		Logger.debugSR1_Basic("BOOKNEW", "DATOS EN array "+jsonValueAuxNew);
		
		
		
		
		// The field's value is only set once every row has an answer, that is, when the aux JSON
		// holds num_personas entries; until then the field keeps the empty value set while
		// drawing.
		if(num_personas==jsonValueAuxNew.length()) {
			
			JSONArray jsonArray = FuncionesFunnel.parseaAArray(jsonValueAuxNew);
			
			Obtener_Datos_Leads.get(pos_datos).setid_value_boton(jsonArray.toString());
			
			// aPosterior runs only when the selection is complete.
			aPosterior();
			
		}		
		
	}




	/**
	 * Clears the partial answers of every multipleDependentSelect field, so stored ages cannot
	 * outlive a change in the number of people.
	 */
	public static void limpiaValueAux() {
		
		
		Logger.debugSR1_Basic("BOOKNEW", "limpiaValueAux");

		
		for(int i = 0;i<Obtener_Datos_Leads.size();i++) {
			Campos_Leads_Reservas csd = Obtener_Datos_Leads.get(i);
			
			if(Utils.checkStr(csd.gettype())) {
				Logger.debugSR1_Basic("BOOKNEW", "limpiaValueAux EN multipleDependentSelect");
				if(csd.gettype().equals("multipleDependentSelect")) {
					Obtener_Datos_Leads.get(i).setValueAux(null);
					
					Logger.debugSR1_Basic("BOOKNEW", "limpiaValueAux EN multipleDependentSelect");
				}
			}
			

		}
		
	}

	




	/**
	 * Returns the questions of the turn selected in the field this one depends on, or null when
	 * there is no dependency, no matching field or no matching turn.
	 */
	public static ArrayList<QuestionClassTurn> dynamicQuestionsFunction(Campos_Leads_Reservas campos_Leads_Reservas) {
		
		
		
		ArrayList<QuestionClassTurn> questions = null;
		
		TreeMap<String,String> valores = campos_Leads_Reservas.getvalues();
		
		
		String fieldNameDepends = campos_Leads_Reservas.getFieldDepends();
		
		
		if(Utils.checkStr(fieldNameDepends)) {
			
			Campos_Leads_Reservas campos_leads_reservas_match = getCamposLeadsReservasFromObtenerDatosLeads(fieldNameDepends); // obtenemos campolead con nombre de campo fieldNameDepends, despues se lee el valor puesto (id_valor_turn)
			
			if(campos_leads_reservas_match!=null) {
				String id_turn = campos_leads_reservas_match.getid_value_boton();
				
				Logger.debugSR1_Basic("BOOKNEW", "fieldNameDepends "+fieldNameDepends+" id_valorturn "+id_turn);
				
				ArrayList<Turnos_Available> turnos_con_questions = campos_leads_reservas_match.getTurnos();
				
				
				questions = getQuestionsFromId(turnos_con_questions, id_turn);
			}

			
		}
		

		
		

		return questions;
		
		
		
	}




	public static Campos_Leads_Reservas getCamposLeadsReservasFromObtenerDatosLeads(String nameSearch) {
		if(Obtener_Datos_Leads!=null && Obtener_Datos_Leads.size()>0) {
			for(int i = 0;i<Obtener_Datos_Leads.size();i++) {
				if(Obtener_Datos_Leads.get(i).getvalues()!=null) {
					String fieldName = Obtener_Datos_Leads.get(i).getfieldName();
					if(fieldName.equals(nameSearch)) {
						return Obtener_Datos_Leads.get(i);
					}
				}
			}
		}
		return null;
	}




	public static ArrayList<QuestionClassTurn> getQuestionsFromId(ArrayList<Turnos_Available> turnos_con_questions, String idturn) {
		
		ArrayList<QuestionClassTurn> ret = null;
		
		if(turnos_con_questions!=null) {
			for(int i = 0;i<turnos_con_questions.size();i++) {
				// idturn must not be null here; an unselected turn in the parent field would
				// throw.
				if(idturn.equals(turnos_con_questions.get(i).getid())) {
					return turnos_con_questions.get(i).getQuestions();
				}
			}
		}
		
		return ret;
	}
	
	
	
	
	
	
	
}
