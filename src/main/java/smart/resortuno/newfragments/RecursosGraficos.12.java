package smart.resortuno.newfragments;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;

public class RecursosGraficos {
	
	public static class FragmentAdapterGallery extends PagerAdapter {
		
		/**
		 * Builds one schedule "ticket" card: a photo with a ticket-top overlay and a status icon,
		 * then a body with name, date, time and status, then a bottom image. Item_Modulo,
		 * Tipo_value and Tipo_estatus are parsed with Integer.valueOf, so a null or non-numeric
		 * value throws NumberFormatException, here or later in the click handler.
		 */
		public View getViewItem(final Context contexto,final String Titulo,String Tipo_shedule,final String json_info_,String Tipo_estatus,String Tipo_value,String Tipo_status,final String Name,final String Id_imagen,final String id,String hora,final String Fecha,final String Item_Modulo,final String category){
			
			// hora is trimmed further down, so this copy keeps the full original time for the
			// click handler. It must be final because the anonymous listener captures it.
			final String horafinal=hora;
			
			
			
			//CONTENEDOR PRINCIPAL**********************-----***********************
			LinearLayout Layout_Item = new LinearLayout(contexto);
			LayoutParams lp_Layout_Layout_Item = new LayoutParams(Utils.getWidthDevice(contexto), LayoutParams.WRAP_CONTENT);
			Layout_Item.setLayoutParams(lp_Layout_Layout_Item);
			Layout_Item.setGravity(Gravity.CENTER);
			Layout_Item.setOrientation(LinearLayout.VERTICAL);
			
			
			
			// The photo height is 35% of the device width, e.g. 1080 px wide gives 378 px.
			int tamanio_alto_foto=(int) (Utils.getWidthDevice(contexto)*0.35);
			
			//CONTENEDOR DE LA FOTO**********************-----***********************
			RelativeLayout Layout_Foto = new RelativeLayout(contexto);
			LayoutParams lp_Layout_Layout_Foto = new LayoutParams(Utils.getWidthDevice(contexto), tamanio_alto_foto);
			Layout_Foto.setLayoutParams(lp_Layout_Layout_Foto);
			Layout_Foto.setGravity(Gravity.CENTER);
			Layout_Item.addView(Layout_Foto);
			
			int identificador=Utils.getNumberId();
			
			CacheImageView ImageView_Item = new CacheImageView(contexto);
			RelativeLayout.LayoutParams lp_Imagen_ico_catalogo = new RelativeLayout.LayoutParams(Utils.getWidthDevice(contexto),tamanio_alto_foto);
			lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ImageView_Item.setLayoutParams(lp_Imagen_ico_catalogo);      	
			ImageView_Item.setId(identificador);
			Layout_Foto.addView(ImageView_Item);
			// Module 10 always uses the template default activity image and ignores Id_imagen.
			// Other modules load the image by Id_imagen.
			if(Integer.valueOf(Item_Modulo)==10){
				Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), ImageView_Item, 8, "DEFAULT_ACTIVITY_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(contexto), tamanio_alto_foto,0,0,2);
			}else{
				ImageView_Item.setImageById(contexto, Id_imagen, Utils.getTamanoMedianoImage(contexto), Utils.getWidthDevice(contexto),tamanio_alto_foto,0,true,3,2,0,1,0);	
			}
			
			//PARTE SUPERIOR DEL TICKET**********************-----***********************
			CacheImageView	ImageView_Ticket_Top = new CacheImageView(contexto);
			// The ticket top is the same size and alignment as the photo. It is added after the
			// photo, so it is drawn over it.
			RelativeLayout.LayoutParams lp_ImageView_Ticket_Top = new RelativeLayout.LayoutParams(Utils.getWidthDevice(contexto),tamanio_alto_foto);
			lp_ImageView_Ticket_Top.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp_ImageView_Ticket_Top.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);        		
			ImageView_Ticket_Top.setLayoutParams(lp_ImageView_Ticket_Top);     		
			ImageView_Ticket_Top.setId(identificador);
			Layout_Foto.addView(ImageView_Ticket_Top);				
			
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Ticket_Top, 8, "TICKET_TOP_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(contexto), tamanio_alto_foto,0,0,5);			
			
			// The status icon is a square 15% of the device width, e.g. 1080 px gives 162 px. It
			// is added last, so it sits on top, centred at the bottom.
			int tamanio_icon=(int) (Utils.getWidthDevice(contexto)*0.15);
			CacheImageView	ImageView_Icon_Status = new CacheImageView(contexto);
			RelativeLayout.LayoutParams lp_ImageView_Icon_Status = new RelativeLayout.LayoutParams(tamanio_icon,tamanio_icon);
			lp_ImageView_Icon_Status.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp_ImageView_Icon_Status.addRule(RelativeLayout.CENTER_HORIZONTAL);        		        		
			ImageView_Icon_Status.setLayoutParams(lp_ImageView_Icon_Status);     		
			ImageView_Icon_Status.setId(identificador);
			Layout_Foto.addView(ImageView_Icon_Status);
			String id_imagen_icon;
			
			// A Tipo_value of 3 always shows the bookmark icon, whatever the status. Other values
			// pick the icon from the status and module.
			if(Integer.valueOf(Tipo_value)==3){
				id_imagen_icon="ICON_BOOKMARKED_ACTIVITY_MY_SCHEDULE";
			}else{
				id_imagen_icon=FuncionesShedule.getIdIconStatus(Integer.valueOf(Tipo_estatus), Integer.valueOf(Item_Modulo));
			}
			
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Icon_Status, 8, id_imagen_icon, Utils.getTamanioImageDownload(1, MenuManager.getMe()), tamanio_icon, tamanio_icon,0,0,3);
			
			
			//CUERPO DEL TICKET
			
			LinearLayout Layout_Ticket_Body = new LinearLayout(contexto);			
			LayoutParams lp_Layout_Ticket_Body = new LayoutParams(Utils.getWidthDevice(contexto), LayoutParams.WRAP_CONTENT);
			Layout_Ticket_Body.setLayoutParams(lp_Layout_Ticket_Body);
			Layout_Ticket_Body.setGravity(Gravity.CENTER);
			Layout_Ticket_Body.setOrientation(LinearLayout.VERTICAL);		
			Layout_Item.addView(Layout_Ticket_Body);
			
			// The body's background comes from the template, requested at device width in both
			// dimensions.
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Ticket_Body, 2, "TICKET_BODY_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(contexto), Utils.getWidthDevice(contexto),0,0);
			
			//NOMBRE DE LA ACTIVIDAD
			TextView TextView_Item_Titulo = new TextView(contexto);
			LayoutParams lp_TextView_Item_Titulo = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The top margin is 2% of the device height, e.g. 1920 px gives 38 px. Date, time and
			// status use 1%.
			lp_TextView_Item_Titulo.setMargins(0, (int) (Utils.getHeightDevice(contexto)*0.02), 0, 0);
			TextView_Item_Titulo.setLayoutParams(lp_TextView_Item_Titulo);
			Layout_Ticket_Body.addView(TextView_Item_Titulo);
			Funciones_Utilidades.Pon_Atributos_texto_Full(Name,contexto, "TITLE_EVENT_MY_SCHEDULE", TextView_Item_Titulo,4,  Gravity.CENTER, 0, 0,0,0);		
			
			//FECHA
			TextView TextView_Date = new TextView(contexto);
			LayoutParams lp_TextView_Date = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp_TextView_Date.setMargins(0, (int) (Utils.getHeightDevice(contexto)*0.01), 0, 0);
			TextView_Date.setLayoutParams(lp_TextView_Date);
			Layout_Ticket_Body.addView(TextView_Date);			
			Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.GetFechaFormatSheduleCard(Fecha, contexto), contexto, "FULL_DATE_EVENT_MY_SCHEDULE", TextView_Date,4,  Gravity.CENTER, 0, 0,0,0);
			
			//HORA	
			
			TextView TextView_Time = new TextView(contexto);
			LayoutParams lp_TextView_Time = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp_TextView_Time.setMargins(0, (int) (Utils.getHeightDevice(contexto)*0.01), 0, 0);
			TextView_Time.setLayoutParams(lp_TextView_Time);
			Layout_Ticket_Body.addView(TextView_Time);			
			
			try{
				// Keeps only hours and minutes, e.g. "18:30:00" becomes "18:30". If there is no
				// colon, index 1 is out of bounds; that exception, or a null hora, is swallowed
				// and the text is shown unchanged.
				hora=hora.split(":")[0]+":"+hora.split(":")[1];
			}catch(Exception e){}
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(hora, contexto, "HOUR_EVENT_MY_SCHEDULE", TextView_Time,4,  Gravity.CENTER, 0, 0,0,0);
			
			//SI ES TIPO ACTIVIDAD QUE NO IMPRIMA EL ESTATUS
			
			TextView TextView_Status = new TextView(contexto);
			LayoutParams lp_TextView_Status = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp_TextView_Status.setMargins(0, (int) (Utils.getHeightDevice(contexto)*0.01), 0, 0);
			TextView_Status.setLayoutParams(lp_TextView_Status);			
			Layout_Ticket_Body.addView(TextView_Status);
			
			// The status text is filled only when Tipo_value is not 3. The TextView is added
			// either way, so for 3 it stays empty in the layout.
			if(Integer.valueOf(Tipo_value)!=3){
			
				String key_font_status =FuncionesShedule.getKey_Font_Shedule(Integer.valueOf(Tipo_estatus), Integer.valueOf(Item_Modulo));
				
				Log.d("MY_SHUDULE", "getStryExtraLayout: "+FuncionesShedule.getStryExtraLayout(Integer.valueOf(Item_Modulo), Integer.valueOf(Tipo_estatus), contexto));
				
				Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.getStryExtraLayout(Integer.valueOf(Item_Modulo), Integer.valueOf(Tipo_estatus), contexto), contexto, key_font_status, TextView_Status,4,  Gravity.CENTER, 0, 0,0,0);
			}
						
			CacheImageView	ImageView_Ticket_Bottom = new CacheImageView(contexto);
			// The bottom image height is 20% of the device height, e.g. 1920 px gives 384 px.
			LinearLayout.LayoutParams lp_ImageView_Ticket_Bottom = new LinearLayout.LayoutParams(Utils.getWidthDevice(contexto), (int) (Utils.getHeightDevice(contexto)*0.2));
			ImageView_Ticket_Bottom.setAdjustViewBounds(true);
			ImageView_Ticket_Bottom.setLayoutParams(lp_ImageView_Ticket_Bottom);
			Layout_Item.addView(ImageView_Ticket_Bottom);
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Ticket_Bottom, 8, "TICKET_BOTTOM_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(contexto), (int) (Utils.getHeightDevice(contexto)*0.2),0,0,5);
			
			
			Layout_Item.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					TreeMap<String, String> parametros_tree;
					parametros_tree = new TreeMap<String, String>();				
					parametros_tree.put("doble_back","0");
					parametros_tree.put("name",Name);	
					parametros_tree.put("title",Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKING_SUMMARY"));
					parametros_tree.put("info_json",json_info_);	
					parametros_tree.put("id",id);	
					parametros_tree.put("module",Item_Modulo);	
					parametros_tree.put("Fecha",Fecha);
					parametros_tree.put("hora",horafinal);					
					// Maps Tipo_value to tipo_detalle: 0 gives 3, 2 gives 2, 3 gives 4, 8 gives 6,
					// and anything else gives 0.
					if(Integer.valueOf(Tipo_value)==0){
						parametros_tree.put("tipo_detalle",String.valueOf(3));
					}else if(Integer.valueOf(Tipo_value)==2){
						parametros_tree.put("tipo_detalle",String.valueOf(2));
						Log.d("ACTIVIDADES","EL JSON INFO ES: "+json_info_);
						JSONObject objeto_ = new JSONObject();				
						 try {                               
							objeto_.put("Hora",horafinal);    
							objeto_.put("Name",Name);  
							objeto_.put("Fecha",Fecha); 
							objeto_.put("Modulo",Item_Modulo); 
							objeto_.put("Item",id); 
							objeto_.put("Category",category); 
						} catch (JSONException e) {
							e.printStackTrace();
						}
						 // Tipo_value 2 opens screen 101 from its own parameter map. The
						 // parametros_tree built above is not used for this case, because the
						 // branch below skips screen 69 for types 2 and 3.
						 try{
								TreeMap<String, String> parametros_tree_actividades = new TreeMap<String, String>();
								parametros_tree_actividades.put("module",Item_Modulo);
								parametros_tree_actividades.put("item",id);
								parametros_tree_actividades.put("item_module",id);
								parametros_tree_actividades.put("tipo",String.valueOf(2));
								parametros_tree_actividades.put("Name",Name);
								parametros_tree_actividades.put("Hora",horafinal);
								parametros_tree_actividades.put("objeto",objeto_.toString());
								parametros_tree_actividades.put("tipo",String.valueOf(2));
								parametros_tree_actividades.put("Fecha",Fecha);
								parametros_tree_actividades.put("detail",String.valueOf(0));
								Navegacion navegacion = new Navegacion(101,0, parametros_tree_actividades);
								// The navigation entry is stored before the screen is shown, the
								// same push-then-show order used for the other screens.
								Almacen_Navegacion.Aniadir_Elemento(navegacion);				
								ManagerInterno.show(101, MenuManager.getMeFragmentManager(),10,0,String.valueOf(101));
							}catch(Exception e){
								e.printStackTrace();
							}
					}else if(Integer.valueOf(Tipo_value)==3){
						parametros_tree.put("tipo_detalle",String.valueOf(4));
					}else if(Integer.valueOf(Tipo_value)==8){
						parametros_tree.put("tipo_detalle",String.valueOf(6));
					}else{
						parametros_tree.put("tipo_detalle",String.valueOf(0));
					}
					
					// Every type except 2 and 3 opens screen 69 with parametros_tree.
					if(Integer.valueOf(Tipo_value)!=2 && Integer.valueOf(Tipo_value)!=3){
						
						Navegacion navegacion = new Navegacion(69, 0, parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);				
						ManagerInterno.show(69, MenuManager.getMeFragmentManager(),10, 0, String.valueOf(69));	
						
					}else{
						if(Integer.valueOf(Tipo_value)==3){
							try{
								// For Tipo_value 3, json_info_ must hold a "data" entry whose
								// value is itself a JSON string with idevent, idactivitycalendar
								// and idactivity. Bad JSON or any missing key is caught and
								// printed, and nothing is opened.
								JSONObject objeto_raiz = new JSONObject(json_info_);
								JSONObject objeto_ = new JSONObject(objeto_raiz.getString("data"));
								TreeMap<String, String> parametros_tree_;							
								parametros_tree_ = new TreeMap<String, String>();
								parametros_tree_.put("idevent",objeto_.getString("idevent"));
								parametros_tree_.put("idactivitycalendar",objeto_.getString("idactivitycalendar"));
								parametros_tree_.put("idactivity",objeto_.getString("idactivity"));
								Navegacion navegacion = new Navegacion(93, 0, parametros_tree_);
								Almacen_Navegacion.Aniadir_Elemento(navegacion);				
								ManagerInterno.show(93, MenuManager.getMeFragmentManager(),10, 0, String.valueOf(93));	
								
							}catch(Exception e){
								e.printStackTrace();
							}
											
						}
						}
				}
			});		
			
			
			return Layout_Item;
		}
		
	}



}
