package smart.resortuno.new_frontpage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheGenericView;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesWeather;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.libImages.Function_Template;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_weather_now;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.respoke.Function_Chat_Bienvenida;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.template.lobby_Touch.Funciones_Lobby_Widgets;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.utils.UtilsUnreadNotifications;
import smart.resortuno.views.Utils_componets_View;

public class View_NewFrontPage {

	static int id_user_button_right = Utils.getNumberId();
	public static int id_relative;

	
	public static View View_NewFrontPage(Context context,Class_New_FrontPage clase,int id_imagen_chat,int id_text_message,OnNavbarButtonPressedListener onNavbarButtonPressedListener)
	{
		
		//obtenemos los width y height de todas las vista
		int width = Utils.getWidthDevice(context);
		int height = Utils.getHeightDevice(context);
		int width_header = Utils.getWidthDevice(context);
		int height_header = (int) (Utils.getHeightDevice(context)*0.10);// (10% de height) 
		int width_Bottom_Button = Utils.getWidthDevice(context);
		int height_Bottom_Button = (int) (Utils.getHeightDevice(context)*0.15);// (15% de height) 
		int width_body = Utils.getWidthDevice(context);
		int height_body = Utils.getHeightDevice(context)-(height_header+height_Bottom_Button);
		
		//Rellenamos todas las vistas
		
		RelativeLayout viewRelative_Background = (RelativeLayout)Utils_componets_View.getView(1, context, width, height);
		
		viewRelative_Background.setId(id_relative);
		
		//añadimos imagen
		LinearLayout main_decoration = (LinearLayout)Utils_componets_View.getView(11, context, width, (int) (Utils.getHeightDevice(context)*0.25), 12);
		viewRelative_Background.addView(main_decoration);
		int alignImage = 2;
		Funciones_Utilidades.Obtener_Image_Template(context, main_decoration, alignImage, "FRONT_BACKGROUND_DECORATION_IMAGE", Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context)*0.25), 0, 0);
		
		//Creamos el layout del fondo de la vista (contenedor de todo)
		LinearLayout viewLayout_Background = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, width, height, 0, 0, 0, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		
		viewRelative_Background.addView(viewLayout_Background);
		
		
		try
		{
			new CacheGenericView(context);
			
			
			try 
			{
				if(Utils.checkStr(clase.getBackgroundImage()))
					Function_Template.setGlideTemplate(context, Integer.valueOf(clase.getBackgroundImage()), FragmentNewFrontPage.Layout_root, width,height);
				else if ((clase.getBackgroundColor()) != null)
					FragmentNewFrontPage.Layout_root.setBackgroundColor(Color.parseColor("#"+clase.getBackgroundColor()));
			}
			catch (Exception e) {
			}
			//aqui rellenamos:
			//header
			viewLayout_Background.addView(getHeader_Bar(context, width_header, height_header, onNavbarButtonPressedListener,clase.getSearchBar()));
			
			//body
			viewLayout_Background.addView(getBody_FrontPage(context, width_body, height_body,clase));
			
			//Button
			viewLayout_Background.addView(getBottom_Button(context, width_Bottom_Button, height_Bottom_Button, clase.getArrayListClass_Level2Priority(), id_imagen_chat, id_text_message));
		
		}
		catch(Exception e)
		{
		
		}
		
		
		return viewRelative_Background;
	}
	
	public static View getBody_FrontPage(Context context, int width, int height,Class_New_FrontPage class_New_FrontPage)
	{
		
		int height_button_area = (int) (Utils.getHeightDevice(context)*0.38);
		
		
		//los 3 bloques --> bloque1(header)| bloque 2(button_area)| bloque 3 (bottom)
		//tomamos el height - el height del bloque que no esta flexible (asi lo repartimos)
		int rest_height = height-height_button_area;
		
		int height_parcial_1 = (int) (rest_height*0.65);
		int height_parcial_2 = rest_height - height_parcial_1;
		
		int height_anterior = height_parcial_1;
		
		//Vista del cuerpo del tab
		LinearLayout viewLayout_Body_Body = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, width, height, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
		
		//agregamos cadaa subbloque al bloque principal
		
		//subBbloque1 --> info
		viewLayout_Body_Body.addView(getInfoBottomHeaderBar(context, width, height_parcial_1));
		
		//subBbloque2 --> info
		try {
			viewLayout_Body_Body.addView(getInfoButtonArea(context, width, height_button_area,class_New_FrontPage, false,height_anterior));
		} catch (Exception e) {
		}
		
		
		//subBbloque3 --> info
		viewLayout_Body_Body.addView(getInfoBottomButtonArea(context, width, height_parcial_2));
		
		return viewLayout_Body_Body;
	}
	
	public static View ViewPreLoad(Context context,int id_imagen_chat,int id_text_message,int id_preload,boolean no_connection,OnNavbarButtonPressedListener onNavbarButtonPressedListener)
	{
		
		//obtenemos los width y height de todas las vista
		int width = Utils.getWidthDevice(context);
		int height = Utils.getHeightDevice(context);
		int width_header = Utils.getWidthDevice(context);
		int height_header = (int) (Utils.getHeightDevice(context)*0.10);// (10% de height) 
		int height_button_area = (int) (Utils.getHeightDevice(context)*0.38);
		int width_body = Utils.getWidthDevice(context);
		int height_Bottom_Button = (int) (Utils.getHeightDevice(context)*0.15);// (15% de height) 
		int width_Bottom_Button = Utils.getWidthDevice(context);
		int height_body = Utils.getHeightDevice(context)-(height_header+height_Bottom_Button);
		
		int rest_height = height_body-height_button_area;
		
		int height_parcial_1 = (int) (rest_height*0.65);
		int height_parcial_2 = rest_height - height_parcial_1;
		
		Class_New_FrontPage clase = null;
		
		try {
			clase = Function_NewFrontPage.GetInfoNoConnection(context);
		} catch (Exception e2) {
		}
		
		try 
		{
			if(Utils.checkStr(clase.getBackgroundImage()))
				Function_Template.setGlideTemplate(context, Integer.valueOf(clase.getBackgroundImage()), FragmentNewFrontPage.Layout_root, width,height);
			else if ((clase.getBackgroundColor()) != null)
				FragmentNewFrontPage.Layout_root.setBackgroundColor(Color.parseColor("#"+clase.getBackgroundColor()));
		}
		catch (Exception e) {
		}
		
		
		//Rellenamos todas las vistas
		
		RelativeLayout viewRelative_Background = (RelativeLayout)Utils_componets_View.getView(1, context, width, height);
		
		viewRelative_Background.setId(id_preload);
		
		//añadimos imagen
		LinearLayout main_decoration = (LinearLayout)Utils_componets_View.getView(11, context, width, (int) (Utils.getHeightDevice(context)*0.25), 12);
		viewRelative_Background.addView(main_decoration);
		int alignImage = 2;
		Funciones_Utilidades.Obtener_Image_Template(context, main_decoration, alignImage, "FRONT_BACKGROUND_DECORATION_IMAGE", Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context)*0.25), 0, 0);
		
		//Creamos el layout del fondo de la vista (contenedor de todo)
		LinearLayout viewLayout_Background = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, width, height, 0, 0, 0, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		
		viewRelative_Background.addView(viewLayout_Background);
		

		//header
		viewLayout_Background.addView(getHeader_Bar(context, width_header, height_header, onNavbarButtonPressedListener,clase != null ? clase.getSearchBar() : 0));
		
		//Vista del cuerpo del tab
		LinearLayout viewLayout_Body_Body = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, width_body, height_body, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
		
		//agregamos cadaa subbloque al bloque principal
		
		viewLayout_Background.addView(viewLayout_Body_Body);
		
		//subBbloque1 --> info
		try {
			viewLayout_Body_Body.addView(getInfoBottomHeaderBar(context, width, height_parcial_1));
		} catch (Exception e) {
		}
		
		Class_New_FrontPage class_New_FrontPage = clase;
		
		//subBbloque2 --> info
		try {
			viewLayout_Body_Body.addView(getInfoButtonArea(context, width, height_button_area,class_New_FrontPage, no_connection,height_parcial_1));
		} catch (Exception e) {
			Logger.debugSR1_Full("NEW_FRONTPAGE","getInfoButtonArea error : "+e.toString(),"");
		}
		
		
		
		
		//subBbloque3 --> info
		try {
			
			viewLayout_Body_Body.addView(getInfoBottomButtonArea(context, width, height_parcial_2));
		} catch (Exception e) {
		}
		
		try 
		{
			viewLayout_Background.addView(getBottom_Button(context, width_Bottom_Button, height_Bottom_Button, clase.getArrayListClass_Level2Priority(), id_imagen_chat, id_text_message));
		} 
		catch (Exception e) 
		{
		}
		
		
		return viewRelative_Background;
	}
	
	public static View getInfoBottomButtonArea(Context context, int width, int height)
	{
		LinearLayout viewLayout_Body_Body = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, width, height, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
		
		
		
		return viewLayout_Body_Body;
	}
	
	public static View getInfoBottomHeaderBar(Context context, int width, int height)
	{
		LinearLayout viewLayout_Body_Body = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, width, height, 0, 0, 0, 0, Gravity.CENTER);
		
		try 
		{
			int height_line_1 = (int) (height*0.30);
			int height_line_2 = (int) (height*0.30);
			
			int width_info_content = (int) (width*0.80);
			
			int margin_left_info = (width-width_info_content)/2;
			
			int margin_icon_weahter = (int) (width*0.02);
			int margin_bottom_icon = (int) (Utils.getHeightDevice(context)*0.01);
			int width_height_icon_weather = (int) (Utils.getHeightDevice(context)*0.06);
			
			Item_Shedule_FrontPage item_Shedule_FrontPage = Function_NewFrontPage.CheckActivity(context);
			Event event = Function_NewFrontPage.CheckCongressEvent(context);
			if(event != null)
			{
				String name = "";
				
				try 
				{
					name = Funciones_Utilidades.Obtener_String_Key(context, "YOUR_EVENT");
				} 
				catch (Exception e) 
				{
				}
				
				TextView Text_View_Info_line_1 = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, 
						name, //texto
						width_info_content, //ancho del texto
						-2, //alto del texto
						null, //name_key icono del textview 
						-1, //id del icono de texxto
						10, //margin left
						0,  //margin top
						10, //margen right
						0, //margen bottom
						Gravity.CENTER,
						"FRONTPAGE_NEXT_ACTIVITY_TITLE_FONT",//nombre del tipo de fuente
						Gravity.CENTER,//gravedad del texto
						1,//numero de lineas
						true);//minlong
				
				viewLayout_Body_Body.addView(Text_View_Info_line_1);
				
				TextView Text_View_Info_line_2 = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, 
						event.getname(), //texto
						width_info_content, //ancho del texto
						-2, //alto del texto
						null, //name_key icono del textview 
						-1, //id del icono de texxto
						10, //margin left
						0,  //margin top
						10, //margen right
						0, //margen bottom
						Gravity.CENTER,
						"FRONTPAGE_NEXT_ACTIVITY_NAME_FONT",//nombre del tipo de fuente
						Gravity.CENTER,//gravedad del texto
						1,//numero de lineas
						true);//minlong
				viewLayout_Body_Body.addView(Text_View_Info_line_2);
				

				Text_View_Info_line_1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_CONGRESS_ACTION", null);
						Function_NewFrontPage.LoadMyEvent(context, event.getid());
					}
				});
				
				Text_View_Info_line_2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_CONGRESS_ACTION", null);
						Function_NewFrontPage.LoadMyEvent(context, event.getid());
					}
				});
			}
			//Hay acyividad programada?
			else if(item_Shedule_FrontPage != null)
			{
				String name = "";
				
				try 
				{
					name = Funciones_Utilidades.Obtener_String_Key(context, "COMING_SOON_ACTIVITY");
				} 
				catch (Exception e) 
				{
				}
				
				TextView Text_View_Info_line_1 = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, 
						name, //texto
						width_info_content, //ancho del texto
						-2, //alto del texto
						null, //name_key icono del textview 
						-1, //id del icono de texxto
						10, //margin left
						0,  //margin top
						10, //margen right
						0, //margen bottom
						Gravity.CENTER,
						"FRONTPAGE_NEXT_ACTIVITY_TITLE_FONT",//nombre del tipo de fuente
						Gravity.CENTER,//gravedad del texto
						1,//numero de lineas
						true);//minlong
				
				viewLayout_Body_Body.addView(Text_View_Info_line_1);
				
				TextView Text_View_Info_line_2 = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, 
						Function_NewFrontPage.GetItemNameActivity(context, item_Shedule_FrontPage), //texto
						width_info_content, //ancho del texto
						-2, //alto del texto
						null, //name_key icono del textview 
						-1, //id del icono de texxto
						10, //margin left
						0,  //margin top
						10, //margen right
						0, //margen bottom
						Gravity.CENTER,
						"FRONTPAGE_NEXT_ACTIVITY_NAME_FONT",//nombre del tipo de fuente
						Gravity.CENTER,//gravedad del texto
						1,//numero de lineas
						true);//minlong
				viewLayout_Body_Body.addView(Text_View_Info_line_2);
				

				Text_View_Info_line_1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_NEXT_SCHEDULED_ACTIVITY_ACTION", null);
						Function_NewFrontPage.Gestion_item(context, item_Shedule_FrontPage);
					}
				});
				
				Text_View_Info_line_2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_NEXT_SCHEDULED_ACTIVITY_ACTION", null);
						Function_NewFrontPage.Gestion_item(context, item_Shedule_FrontPage);
					}
				});
			}
			else if(Funciones_Utilidades.getCheckInfoWeather())
			{
				Clase_weather_now clase_weather_now = Funciones_Utilidades.getInfoWeatherNow();
				String name = "N/A";
				try 
				{
					name = Funciones_Utilidades.Obtener_String_Key(context, clase_weather_now.getName_status());
				} 
				catch (Exception e) 
				{
				}
				
				TextView Text_View_Info_level_1 = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, 
						name, //texto
						width_info_content, //ancho del texto
						-2, //alto del texto
						null, //name_key icono del textview 
						-1, //id del icono de texxto
						10, //margin left
						0,  //margin top
						10, //margen right
						0, //margen bottom
						Gravity.CENTER,
						"WEATHER_FRONTPAGE_TITLE_FONT",//nombre del tipo de fuente
						Gravity.CENTER,//gravedad del texto
						1,//numero de lineas
						true);//minlong
				
				
				viewLayout_Body_Body.addView(Text_View_Info_level_1);
				
				LinearLayout viewLayout_info_weather_horz = (LinearLayout)Utils_componets_View.getView_MargenAlign(8, context, width_info_content, -2, 0, margin_bottom_icon, 0, 0, Gravity.CENTER);
				
				viewLayout_Body_Body.addView(viewLayout_info_weather_horz);
				
				//AQUI LOS 2 LAYOUTS PRINCIPALES 1 ICONO 2 continer
				String name_icom = clase_weather_now.getIcon();
				
				CacheImageView view_icon_weather = null;
				
				try 
				{
					String id = String.valueOf(Funciones_Utilidades.GetIDForKey(name_icom+"_FRONTPAGE"));
					
					//si no hay icono especifico de portada se usa el icono generico
					if(Utils.checkStr(id) == false || (id != null && id.equals("0")))
					{
						id = String.valueOf(Funciones_Utilidades.GetIDForKey(name_icom));
					}
					
					Logger.debugSR1_Full("WEATHER", "id__________: ", id);
					
					view_icon_weather = (CacheImageView)Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), width_height_icon_weather, width_height_icon_weather, id, 31, 0, 0, margin_icon_weahter, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL );
					
					int color = Funciones_Utilidades.getColorForKey("FRONTPAGE_WEATHER_ICON_COLOR");
					Logger.debugSR1_Basic("COLORWEATHER", "color1 "+color);
					
					view_icon_weather.setColorFilter(color , PorterDuff.Mode.MULTIPLY);
					
					Logger.debugSR1_Basic("COLORWEATHER", "color2 "+color);

					
					viewLayout_info_weather_horz.addView(view_icon_weather);

					Logger.debugSR1_Basic("COLORWEATHER", "color3 "+color);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				
				
				//ahora introducimos la temperatura 
				String temp;
				//comprobamos gradacion de temperatura
				if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context))
				{
					temp = String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_celsius()));
				}
				else
				{
					temp = String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_farenheit()));
				}
				
				TextView Text_View_Temp = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, 
						temp+"º", //texto
						-2, //ancho del texto
						-2, //alto del texto
						null, //name_key icono del textview 
						-1, //id del icono de texxto
						0, //margin left
						0,  //margin top
						0, //margen right
						0, //margen bottom
						Gravity.CENTER_VERTICAL | Gravity.LEFT,
						"WEATHER_FRONTPAGE_CURRENT_TEMPERATURE_FONT",//nombre del tipo de fuente
						Gravity.CENTER_VERTICAL | Gravity.LEFT,//gravedad del texto
						1,//numero de lineas
						true);//minlong
				
				viewLayout_info_weather_horz.addView(Text_View_Temp);
				
				Text_View_Temp.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						loadFragmentWeather();
						
					}
				});
				
				view_icon_weather.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						loadFragmentWeather();
						
					}
				});
				
			}
			
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return viewLayout_Body_Body;
	}

	public static void loadFragmentWeather()
	{
		
		Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_WEATHER_ACTION", null);
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		Navegacion temp = new Navegacion(70, 0, parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(temp);
		ManagerInterno.show(70, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(70));
	}
	
	public static View getInfoButtonArea(Context context, int width, int height,Class_New_FrontPage class_New_FrontPage, boolean no_connection, int height_anterior)
	{
		LinearLayout viewLayout_Body_Body = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, width, height, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
		
		//cargamos los globos segun su prioridad
		viewLayout_Body_Body.addView(View_Template_Globe(context, width, height, class_New_FrontPage, no_connection,height_anterior));
		
		return viewLayout_Body_Body;
	}
	
	public static View getHeader_Bar(Context context, int width, int height,OnNavbarButtonPressedListener onNavbarButtonPressedListener,int searchBar)
	{
		//aqui simplemente cargamos las imagenes de la barra de navegacion
		
		RelativeLayout viewLayout_Header_Background = (RelativeLayout)Utils_componets_View.getView(1, context, width, height);
		
		final LinearLayout Button_Left = new LinearLayout(context);
		viewLayout_Header_Background.addView(Button_Left);
		MenuManager.getMe().runOnUiThread(new Runnable() {
			
			
			@Override
			public void run() {
				
				int id_Template = TemplateType.getTemplateEstablishmentStatic();
				switch (id_Template) 
				{
					case 4:
						LoadImagenLeftNavBarNoKey(Button_Left, 0.05, 0.05, 0.08, 0.1, 0.08, 0.10);
						break;
					case 7:
						LoadImagenLeftNavBarNoKey(Button_Left, 0.05, 0.01, 0.14, 0.1, 0.1, 0.1);
						break;
					default:
						break;
				}
				
				
				
			}
		});
		
		
		//===========================================================================
		//CARGAR LOGO
		final LinearLayout Layout_Fondo_Logo = new LinearLayout(context);
		viewLayout_Header_Background.addView(Layout_Fondo_Logo);
		LoadLogoApp(Layout_Fondo_Logo);

		
		final LinearLayout Button_Right = new LinearLayout(context);
		viewLayout_Header_Background.addView(Button_Right);
		MenuManager.getMe().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					int id_Template = TemplateType.getTemplateEstablishmentStatic();
					String KEY = "FRONT_PERSONAL_SPACE_TRANSPARENT_NAVIGATION_BAR_IMAGE";


					//comprobamos si hay alertas sin leer
					ArrayList<Alert> arr_alerts = FuncionesAlertas.getArrayAlerts(context);
					ArrayList<Alert> arr_alerts_activas = FuncionesAlertas.getAlertasActivas(context);
					arr_alerts_activas = FuncionesAlertas.filtraAlertasEstablishmentCheck(context, arr_alerts_activas, arr_alerts);

					if((FuncionesAlertas.filtraAlertasEstablishmentNoLeidas(context,arr_alerts_activas) > 0)||(UtilsUnreadNotifications.getUnreadNotificationSize(context,UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING)>0)||(UtilsUnreadNotifications.getUnreadNotificationSize(context,UtilsUnreadNotifications.TYPE_NOTIFICATION.ORDER)>0)||(UtilsUnreadNotifications.getUnreadNotificationSize(context,UtilsUnreadNotifications.TYPE_NOTIFICATION.ISSUES)>0))
					{
						KEY = "FRONT_PERSONAL_SPACE_UNREAD_CONTENT_TRANSPARENT_NAVIGATION_BAR_IMAGE";
					}

					switch (id_Template) 
					{
						case 4:
							if(searchBar==1)
								loadTwoImagesNavBar2Button(Button_Right, "FRONTPAGE_SEARCH_ICON", KEY, 0.05, 0.06, 0.08, 0.10, 0.10,0.08,false,onNavbarButtonPressedListener);
							else
								LoadImagenRightNavBarKey(Button_Right, KEY, 0.05, 0.06, 0.08, 0.10, 0.10, 0.08,false);
							break;
						case 7:
							if(searchBar==1)
								loadTwoImagesNavBar2Button(Button_Right, "FRONTPAGE_SEARCH_ICON", KEY, 0.01, 0.05, 0.14, 0.1, 0.1,0.10,false,onNavbarButtonPressedListener);
							else
								LoadImagenRightNavBarKey(Button_Right, KEY, 0.01, 0.05, 0.14, 0.1, 0.1, 0.10,false);
						break;
					}
				} catch (Exception e) {
					Logger.debugSR1_Full("BOLITAS","ERROR AL CARGAR LA IMAGEN DE LAS BOLITAS: "+e.toString(),"");
				}
			}
		});
		
		return viewLayout_Header_Background;
	}
	public static View getBottom_Button(Context context, int width, int height,ArrayList<Class_Level2Priority> ArrayListClass_Level2Priority,int id_imagen_chat,int id_text_message)
	{
		RelativeLayout viewLayout_Button_Background = (RelativeLayout)Utils_componets_View.getView(1, context, width, height);
		
		//cargamos los iconos de nivel 2
		if(ArrayListClass_Level2Priority != null && ArrayListClass_Level2Priority.size() > 0)
		{
			Logger.debugSR1_Full("NEW_FRONTPAGE", "ArrayListClass_Level2Priority.SIZE: "+ArrayListClass_Level2Priority.size(), "");
			
			for(int h = 0;h < ArrayListClass_Level2Priority.size();h++)
			{
				int align = RelativeLayout.ALIGN_PARENT_LEFT;
				if(ArrayListClass_Level2Priority.get(h).getPosition() == 1)
				{
					align = RelativeLayout.ALIGN_PARENT_RIGHT;
				}
				
				if( (ArrayListClass_Level2Priority.get(h).getItemType() == 19 && ArrayListClass_Level2Priority.get(h).getItemId() == 10) ||  (ArrayListClass_Level2Priority.get(h).getAction() == 10)  ||  (ArrayListClass_Level2Priority.get(h).getCmsModule() == 63)){
					viewLayout_Button_Background.addView(getIconLevel2Chat(context, ArrayListClass_Level2Priority.get(h),align,id_imagen_chat,id_text_message));					
				}
				else{
					viewLayout_Button_Background.addView(getIconLevel2(context, ArrayListClass_Level2Priority.get(h),align));
				}
				
			}
		}
		
		
		return viewLayout_Button_Background;
	}
	public static View View_Template_Globe(Context context,int width,int height,Class_New_FrontPage clase,boolean no_connection,int height_anterior)
	{
		RelativeLayout viewLayout_Template_Globe_Background = (RelativeLayout)Utils_componets_View.getView(1, context, width, height);
		
		//AQUI EN FUNCION A LAS PRIORIDA SE CARGAN LAS COSAS------------------------------------------------------------------------------------------
		
		//+++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		int margin_default = (int) (height*0.06);
		int height_rest = height - margin_default;
		int width__height_globe_1 = (int) (height_rest*0.55);
		int width_height_globe_2_3_4_5 = (int) (height_rest*0.45);
		
		int sum = (width_height_globe_2_3_4_5*2)+(width__height_globe_1)+(margin_default*4);
		if(sum > width)
		{

			int rest = width - (margin_default*4);
			width__height_globe_1 = (int) (rest*0.37);
			width_height_globe_2_3_4_5 = (rest-(width__height_globe_1))/2;
		}
		
		//+++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		
		int margin_left = (width/2)-(width__height_globe_1/2);
		int margin_top = 0;
		
		String color = "";
		
		ArrayList<Class_Level1Priority> ArrayListClass_Level1Priority = clase.getArrayListClass_Level1Priority();
		
		try 
		{
			if(Utils.checkStr(clase.getIconColor()))
			{
				color = clase.getIconColor();
			}
			
		} 
		catch (Exception e) 
		{
			Logger.debugSR1_Full("NEW_FRONTPAGE", "error 1: "+e.toString(), "");
		}
		
		try 
		{
			ArrayListClass_Level1Priority.get(0).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#"+color),0));
		} catch (Exception e) {
			Logger.debugSR1_Full("NEW_FRONTPAGE", "error 2: "+e.toString(), "");
			
		}
		
		//1 circulo predominante
		viewLayout_Template_Globe_Background.addView(View_Globe(context, width__height_globe_1, width__height_globe_1, margin_left, margin_top, ArrayListClass_Level1Priority.get(0), width, height, ArrayListClass_Level1Priority.get(0).getColor(), height_anterior, Utils.getNumberId()));
		
		float factor_color = 17.85F;
		switch (ArrayListClass_Level1Priority.size() > 5 ? 5 : ArrayListClass_Level1Priority.size()) 
		{
		case 1:
			if(no_connection)
			{
				margin_top = width__height_globe_1+(margin_default*3);
				LinearLayout viewLayout_Globe_Background = (LinearLayout)Utils_componets_View.getView(0,context, width, height);
				viewLayout_Template_Globe_Background.addView(viewLayout_Globe_Background);
				LinearLayout Text_View_No_Connection_margin = (LinearLayout)Utils_componets_View.getView_Margen(0, context, width,-2, (int)(width*0.1), margin_top, (int)(width*0.1), 0);
				viewLayout_Globe_Background.addView(Text_View_No_Connection_margin);
						
				//el contenido de texto
				TextView Text_View_No_Connection = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, 
					Funciones_Utilidades.Obtener_String_Key(context, "FRONT_ERROR_MESSAGE"), //texto
					(int)(width*0.8), //ancho del texto
					-2, //alto del texto
					null, //name_key icono del textview 
					-1, //id del icono de texxto
					0, //margin left
					0,  //margin top
					0, //margen right
					0, //margen bottom
					Gravity.CENTER,
					"FRONT_ERROR_MESSAGE_FONT",//nombre del tipo de fuente
					Gravity.CENTER,//gravedad del texto
					1,//numero de lineas
					true);//minlong
				Text_View_No_Connection_margin.addView(Text_View_No_Connection);
			}
			
			
		break;

		case 3:
			ArrayListClass_Level1Priority.get(1).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#"+color),1*factor_color));	
			
			//2 circulos
			margin_left = (width/2)+(margin_default/2);
			margin_top = width__height_globe_1;
			viewLayout_Template_Globe_Background.addView(View_Globe(context, width_height_globe_2_3_4_5, width_height_globe_2_3_4_5, margin_left, margin_top, ArrayListClass_Level1Priority.get(1), width, height, ArrayListClass_Level1Priority.get(1).getColor(), height_anterior, Utils.getNumberId()));

			ArrayListClass_Level1Priority.get(2).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#"+color),2*factor_color));
			
			margin_left = (width/2)-((margin_default/2)+width_height_globe_2_3_4_5);
			margin_top = width__height_globe_1;
			viewLayout_Template_Globe_Background.addView(View_Globe(context, width_height_globe_2_3_4_5, width_height_globe_2_3_4_5, margin_left, margin_top, ArrayListClass_Level1Priority.get(2), width, height, ArrayListClass_Level1Priority.get(2).getColor(), height_anterior, Utils.getNumberId()));
			
		break;
		case 4: 
			Logger.debugSR1_Full("FRONTPAGE", "dentro de caso 4", "");
			
			//1 circulo pequeñin segundo a la derecha del circulo grande
ArrayListClass_Level1Priority.get(1).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#"+color),1*factor_color));	
			
			margin_left = width/2-margin_default/2+width__height_globe_1/2;
			margin_top = (width__height_globe_1/2)+(margin_default)+((width__height_globe_1/2)-(width_height_globe_2_3_4_5/2));
			viewLayout_Template_Globe_Background.addView(View_Globe(context, width_height_globe_2_3_4_5, width_height_globe_2_3_4_5, margin_left, margin_top, ArrayListClass_Level1Priority.get(1), width, height, ArrayListClass_Level1Priority.get(1).getColor(), height_anterior, Utils.getNumberId()));

			//1 circulo tercero, por abajo centrado al circulo
ArrayListClass_Level1Priority.get(2).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#"+color),2*factor_color));	
			margin_left = width/2-width_height_globe_2_3_4_5/2;
			margin_top = width__height_globe_1+(margin_default);
			viewLayout_Template_Globe_Background.addView(View_Globe(context, width_height_globe_2_3_4_5, width_height_globe_2_3_4_5, margin_left, margin_top, ArrayListClass_Level1Priority.get(2), width, height, ArrayListClass_Level1Priority.get(2).getColor(), height_anterior, Utils.getNumberId()));

			
			//1 circulo cuarto a la izquierda del circulo grande
			ArrayListClass_Level1Priority.get(3).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#"+color),3*factor_color));	
			
			margin_left = width/2+(margin_default/2)-((width__height_globe_1/2)+width_height_globe_2_3_4_5);
			margin_top = (width__height_globe_1/2)+(margin_default)+((width__height_globe_1/2)-(width_height_globe_2_3_4_5/2));
			viewLayout_Template_Globe_Background.addView(View_Globe(context, width_height_globe_2_3_4_5, width_height_globe_2_3_4_5, margin_left, margin_top, ArrayListClass_Level1Priority.get(3), width, height, ArrayListClass_Level1Priority.get(3).getColor(), height_anterior, Utils.getNumberId()));

			break;
		case 5: 
			
			//1 circulo pequeñin segundo por la derecha arriba del circulo grande
ArrayListClass_Level1Priority.get(1).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#"+color),1*factor_color));	

			margin_left = (width/2)+(width__height_globe_1/2+(int)(margin_default*1.5));
			margin_top = (width__height_globe_1/2)-(margin_default*2);
			viewLayout_Template_Globe_Background.addView(View_Globe(context, width_height_globe_2_3_4_5, width_height_globe_2_3_4_5, margin_left, margin_top, ArrayListClass_Level1Priority.get(1), width, height, ArrayListClass_Level1Priority.get(1).getColor(), height_anterior, Utils.getNumberId()));

			//1 circulo tercero, por abajo de la derecha junto al grande
ArrayListClass_Level1Priority.get(2).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#"+color),2*factor_color));	

			margin_left =  (width/2)+(int)(margin_default*0.9);
			margin_top = width__height_globe_1+(margin_default);
			viewLayout_Template_Globe_Background.addView(View_Globe(context, width_height_globe_2_3_4_5, width_height_globe_2_3_4_5, margin_left, margin_top, ArrayListClass_Level1Priority.get(2), width, height, ArrayListClass_Level1Priority.get(2).getColor(), height_anterior, Utils.getNumberId()));

			
			//1 circulo por la izquierda abajo del circulo grande
ArrayListClass_Level1Priority.get(3).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#"+color),3*factor_color));	

			margin_left = (width/2)-((int)(margin_default*0.9)+(width_height_globe_2_3_4_5));
			margin_top = width__height_globe_1+(margin_default);
			viewLayout_Template_Globe_Background.addView(View_Globe(context, width_height_globe_2_3_4_5, width_height_globe_2_3_4_5, margin_left, margin_top, ArrayListClass_Level1Priority.get(3), width, height, ArrayListClass_Level1Priority.get(3).getColor(), height_anterior, Utils.getNumberId()));
		
			//1 circulo por la izquierda arriba del circulo grande
ArrayListClass_Level1Priority.get(4).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#"+color),4*factor_color));	

			margin_left = (width/2)-((width__height_globe_1/2)+(int)(margin_default*1.5)+(width_height_globe_2_3_4_5));
			margin_top = (width__height_globe_1/2)-(margin_default*2);
			viewLayout_Template_Globe_Background.addView(View_Globe(context, width_height_globe_2_3_4_5, width_height_globe_2_3_4_5, margin_left, margin_top, ArrayListClass_Level1Priority.get(4), width, height, ArrayListClass_Level1Priority.get(4).getColor(), height_anterior, Utils.getNumberId()));
			break;
		default:
			break;
		}
		//-------------------------------------------------------------------------------------------------------------------------------------------
		
		return viewLayout_Template_Globe_Background;
	}
	
	public static View View_Globe(Context context,int width,int height,int margin_left,int margin_top,final Class_Level1Priority class_Level1Priority,int width_total,int height_total,int color, int height_anterior, int id_globe)
	{
		//AQUI SE CARGAN LAS KEYS-----------------------------------------------------------------------------------------------------------------------
		Logger.debugSR1_Full("NEW_FRONTPAGE", "View_Globe View_Globe: margin_left: "+margin_left, "");
		
		final int x_position = margin_left;
		final int y_position = height_anterior+margin_top+(int)(Utils.getHeightDevice(context)*0.10);
		
		LinearLayout viewLayout_Globe_Background = (LinearLayout)Utils_componets_View.getView(0, context, width_total, height_total);
		
		LinearLayout viewLayout_Globe_inside = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, width, height, margin_left, margin_top, 0, 0,Gravity.CENTER);
		viewLayout_Globe_Background.addView(viewLayout_Globe_inside);
		
		//1 RELATIVE LAYOUT
		RelativeLayout viewLayout_Globe_inside_relative = (RelativeLayout)Utils_componets_View.getView_MargenAlign(1, context, width, height, 0,0, 0, 0,Gravity.CENTER);
		viewLayout_Globe_inside.addView(viewLayout_Globe_inside_relative);
		
		//1.1 CANVAS
		viewLayout_Globe_inside_relative.addView(new View_Globe_Background(context,width,height,color));
		
		//2 Layout_Contenido
		LinearLayout viewLayout_Globe_inside_Content = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, width, height, 0, 0, 0, 0,Gravity.CENTER);
		viewLayout_Globe_inside_relative.addView(viewLayout_Globe_inside_Content);
		
		//2.1 FrameLayout superior
		//Height arriba 13% height
		//Height abajo 9% height
		int margin_height_arriba = (int) (height*0.13);
		int margin_height_abajo = (int) (height*0.09);
		FrameLayout fm1 = new FrameLayout(context);
		RelativeLayout.LayoutParams rel1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, margin_height_arriba);
		fm1.setLayoutParams(rel1);
		
		FrameLayout fm2 = new FrameLayout(context);
		RelativeLayout.LayoutParams rel2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, margin_height_abajo);
		fm2.setLayoutParams(rel2);
		
		viewLayout_Globe_inside_Content.addView(fm1);
		//Height contenido
		
		int margin_height_title = (int) (height*0.11);
		int icon_height = (int) (height*0.31);
		int icon_width = (int) (width*0.5);
		int text_width = (int) (width*0.77);
		int text_height = height-(margin_height_arriba+margin_height_abajo+icon_height);
		
		try 
		{
			//ICONO
			String id=class_Level1Priority.getKey_icon();
			
			Logger.debugSR1_Full("NEW_FRONTPAGE", "ICON ID "+id, "");
			
			CacheImageView view_icon_globe = (CacheImageView)Utils_componets_View.getView_MargenAlign(4, MenuManager.getMe(), icon_width, icon_height, 0, 0, 0, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL );
			
			viewLayout_Globe_inside_Content.addView(view_icon_globe);
			
			Function_Images.LoadGlide(context,id,view_icon_globe, icon_width, icon_height, ImageView.ScaleType.FIT_CENTER);
			
			
		} catch (Exception e) {
		}

		//TEXTO
		TextView Text_View_Globe = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, 
			class_Level1Priority.getName(), //texto
			text_width, //ancho del texto
			text_height, //alto del texto
			null, //name_key icono del textview 
			-1, //id del icono de texxto
			0, //margin left
			0,  //margin top
			0, //margen right
			0, //margen bottom
			Gravity.CENTER,
			"FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT",//nombre del tipo de fuente
			Gravity.CENTER,//gravedad del texto
			2,//numero de lineas
			false);//minlong
		
		viewLayout_Globe_inside_Content.addView(Text_View_Globe);
		
		viewLayout_Globe_inside_Content.addView(fm2);
		
		//------------------------------------------------------------------------
		if(class_Level1Priority.getAction() != -2)
		{
			viewLayout_Globe_inside_Content.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					try {
						Logger.debugSR1_Full("NEW_FRONTPAGE", "PlayActionFrontPage PlayActionFrontPage: "+id_relative, "");
					} catch (Exception e) {
					}
					Function_NewFrontPage.PlayActionFrontPage(class_Level1Priority.getAction(),v,x_position, y_position,id_relative,class_Level1Priority,id_globe,width,height);
				}
			});
		}
		else if(class_Level1Priority.getAction() == -2)
		{
			class_Level1Priority.setAction(-1);
		}
		//-------------------------------------------------------------------------------------------------------------------------------
		
		
		return viewLayout_Globe_Background;
	}
	
	public static View getIconLevel2Chat(Context context,final Class_Level2Priority class_Level2Priority,int align,int id_imagen_chat,int id_text_message)
	{
		int width = (int) (Utils.getWidthDevice(context)*0.30);
		int width_icon = (int) (Utils.getWidthDevice(context)*0.20);
		
		int height = (int) (Utils.getHeightDevice(context)*0.15);
		
		int icon_height = (int) (height*0.50);
		int margin_text_bottom = (int) (height*0.05);
		int icon_height_margin_button = (int) (height*0.02);
		
		int text_height = (int) (height*0.25);
		int text_width = icon_height;
		
		int margin_lateral = 0;
		int margin_lateral_text_message_no_read = (int) (Utils.getWidthDevice(context)*0.01);
		int margin_lateral_text_message_no_read_right = margin_lateral_text_message_no_read;
		int margin_lateral_text_message_no_read_left = margin_lateral_text_message_no_read;
		int width_message = width-(width_icon+margin_lateral);
		
		int margin_imagen = ((width_icon-icon_height)/2);
		int margin_top_message = icon_height+ icon_height_margin_button;
		Logger.debugSR1_Full("RESPOKE","CARGANDO getIconLevel2Chat: "+class_Level2Priority.getName(),"");
		
		LinearLayout viewLayout_Content_Level2 = (LinearLayout)Utils_componets_View.getView_MargenAlign(12, context, -2, height, margin_lateral, 0, margin_lateral, 0, align);
		viewLayout_Content_Level2.setMinimumWidth(width);
		
		int margin_right = 0;
		int margin_left = 0;
		try 
		{
			int margin;
			if(align == RelativeLayout.ALIGN_PARENT_LEFT)
			{
				margin_left = (int) (margin_imagen*1.5);
				margin = margin_left;
				margin_lateral_text_message_no_read_left = 0;
			}
			else
			{
				margin_right = (int) (margin_imagen*1.5);
				
				margin = margin_right;
				margin_lateral_text_message_no_read_right = 0;
				
			}
			
			LinearLayout viewLayout_Content_button = (LinearLayout)Utils_componets_View.getView_Margen(0, context, -2, height, (int) (margin_left), 0, (int) (margin_right), 0);
			
			viewLayout_Content_Level2.setMinimumWidth(width_icon-margin);
			
			LinearLayout viewLayout_Content_message = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, width_message, text_height, 0, margin_top_message, 0, 0,Gravity.CENTER_VERTICAL | Gravity.LEFT);
			
			if(align == RelativeLayout.ALIGN_PARENT_LEFT)
			{
				viewLayout_Content_Level2.addView(viewLayout_Content_button);
				viewLayout_Content_Level2.addView(viewLayout_Content_message);
				viewLayout_Content_button.setGravity(Gravity.TOP | Gravity.LEFT);
			}
			else
			{
				viewLayout_Content_Level2.addView(viewLayout_Content_message);
				viewLayout_Content_Level2.addView(viewLayout_Content_button);
				viewLayout_Content_button.setGravity(Gravity.TOP | Gravity.RIGHT);
			}
			
			String key_icon = class_Level2Priority.getKey_icon();
			
			Logger.debugSR1_Full("RESPOKE","inicial  key_icon_chat"+key_icon,"");


			//si hay personal conectado se usa el icono de chat conectado
			try
			{
					
					Logger.debugSR1_Full("RESPOKE","*****************  id_imagen_chat"+id_imagen_chat,"");
					Logger.debugSR1_Full("RESPOKE","*****************  FragmentNewFrontPage.id_imagen_chat"+ FragmentNewFrontPage.id_imagen_chat,"");
					
					if(id_imagen_chat == FragmentNewFrontPage.id_imagen_chat && Funciones_Respoke_Intermedias.CheckOnlineStaff(context))
					{
						Logger.debugSR1_Full("RESPOKE","inicial  cargando icono FRONTPAGE_CHAT_ICON_CONNECTED","");
						key_icon = String.valueOf(Funciones_Utilidades.GetIDForKey("FRONTPAGE_CHAT_ICON_CONNECTED"));
						Logger.debugSR1_Full("RESPOKE","inicial  cargando icono key_icon","");
					}
					
			}
			catch (Exception e) 
			{
			}


			String id = key_icon;
			
			try 
			{	
				CacheImageView view_icon_level2 = (CacheImageView)Utils_componets_View.getView_MargenAlign(4, MenuManager.getMe(), icon_height, icon_height, 0,  0, 0, icon_height_margin_button, Gravity.CENTER_HORIZONTAL );

				view_icon_level2.setId(id_imagen_chat);
				
				viewLayout_Content_button.addView(view_icon_level2);
				
				Function_Images.LoadGlide(context,id,view_icon_level2, icon_height, icon_height, ImageView.ScaleType.FIT_CENTER);

			} 
			catch (Exception e) 
			{
			}
			
			
				//el contenido de texto
				TextView Text_View_Level2 = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, 
						class_Level2Priority.getName(), //texto
						text_width, //ancho del texto
						-2, //alto del texto
						null, //name_key icono del textview 
						-1, //id del icono de texxto
						0, //margin left
						0,  //margin top
						0, //margen right
						FunctionTemplateView.m_p_h_for_w_value(context, margin_text_bottom), //margen bottom
						Gravity.TOP | Gravity.CENTER_HORIZONTAL,
						"FRONT_DYNAMIC_BUTTONS_LEVEL2_FONT",//nombre del tipo de fuente
						Gravity.TOP | Gravity.CENTER_HORIZONTAL,//gravedad del texto
						2,//numero de lineas
						false);//minlong
				
			viewLayout_Content_button.addView(Text_View_Level2);	
			
			//el height minimo
			Text_View_Level2.setMinimumHeight(text_height);

			try {
				TextView Text_View_message = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
						"", //long texto
						width_message, //max ancho del texto
						text_height, //alto del texto
						"NORMAN_MY_CHATS_UNREAD_IMAGE", /*nombre de la key de la imagen*/
						6, //Posicion de la imagen
						0, //margin left
						0,  //margin top
						0, //margen right
						0, //margen bottom
						Gravity.CENTER,
						"NORMAN_MY_CHATS_UNREAD_FONT",//nombre del tipo de fuente
						Gravity.CENTER,//gravedad del texto
						1,//numero de lineas
						true);//minlong

				Text_View_message.setPadding(margin_lateral_text_message_no_read_left, 0, margin_lateral_text_message_no_read_right, 0);
				Text_View_message.setId(id_text_message);
				Text_View_message.setVisibility(View.INVISIBLE);
				try {
					Funciones_Respoke_Intermedias.LoadDataMessageNoRead();
				} catch (Exception e) {
				}
				viewLayout_Content_message.addView(Text_View_message);
				
				//Colocamos en el textview el mensaje de chat nuevo
				Function_Chat_Bienvenida.LoadMessageNoLeido(context, Text_View_message, id_text_message);
			} 
			catch (Exception e) 
			{
			}

			viewLayout_Content_Level2.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					try 
					{
						Class_Level1Priority class_Level1Priority = new Class_Level1Priority(class_Level2Priority.getName(),
							class_Level2Priority.getKey_icon(),
							class_Level2Priority.getAction(),
							class_Level2Priority.getItemType(),
							class_Level2Priority.getItemId(),
							class_Level2Priority.getCmsModule(),
							-1,
							class_Level2Priority.getServiceType(),
							class_Level2Priority.getBubbleSize(),
							null,
							class_Level2Priority.getAmplitudeKey(),
							class_Level2Priority.getServiceId());
						Function_NewFrontPage.PlayActionFrontPage(class_Level2Priority.getAction(), v, 0, 0, -1, class_Level1Priority, -1, 0, 0);
					} 
					catch (Exception e) 
					{
					}
						
					
				}
			});
		
		} 
		catch (Exception e) 
		{
		}
		return viewLayout_Content_Level2;
	}
	
	public static View getIconLevel2(Context context,final Class_Level2Priority class_Level2Priority,int align)
	{
		int width = (int) (Utils.getWidthDevice(context)*0.20);
		
		int height = (int) (Utils.getHeightDevice(context)*0.15);
		
		int icon_height = (int) (height*0.50);
		int margin_text_bottom = (int) (height*0.05);
		int icon_height_margin_button = (int) (height*0.02);
		
		int text_height = (int) (height*0.25);
		int text_width = icon_height;
		
		int margin_lateral = 0;
		
		int margin_imagen = ((width-icon_height)/2);
		Logger.debugSR1_Full("RESPOKE","CARGANDO getIconLevel2: "+class_Level2Priority.getName(),"");
		LinearLayout viewLayout_Content_Level2 = (LinearLayout)Utils_componets_View.getView_MargenAlign(11, context, -2, height, margin_lateral, 0, margin_lateral, 0, align);
		
		viewLayout_Content_Level2.setMinimumWidth(width);
		
		int margin_right = 0;
		int margin_left = 0;
		try 
		{
			int margin;
			if(align == RelativeLayout.ALIGN_PARENT_LEFT)
			{
				margin_left = (int) (margin_imagen*1.5);
				margin = margin_left;
			}
			else
			{
				margin_right = (int) (margin_imagen*1.5);
				margin = margin_right;
				
			}
			
			LinearLayout viewLayout_Content_button = (LinearLayout)Utils_componets_View.getView_Margen(0, context, -2, height, (int) (margin_left), 0, (int) (margin_right), 0);
			
			viewLayout_Content_Level2.addView(viewLayout_Content_button);
			viewLayout_Content_button.setMinimumWidth(width-margin);
			
			if(align == RelativeLayout.ALIGN_PARENT_LEFT)
			{
				viewLayout_Content_button.setGravity(Gravity.TOP | Gravity.LEFT);
			}
			else
			{
				viewLayout_Content_button.setGravity(Gravity.TOP | Gravity.RIGHT);
			}
			
			
			

			try 
			{
				//el icono
				String id=class_Level2Priority.getKey_icon();
				
				CacheImageView view_icon_level2 = (CacheImageView)Utils_componets_View.getView_MargenAlign(4, MenuManager.getMe(), icon_height, icon_height, 0,  0, 0, icon_height_margin_button, Gravity.CENTER_HORIZONTAL );
				
				viewLayout_Content_button.addView(view_icon_level2);
				
				Function_Images.LoadGlide(context,id,view_icon_level2, icon_height, icon_height, ImageView.ScaleType.FIT_CENTER);

			} 
			catch (Exception e) 
			{
			}
			
			
				//el contenido de texto
				TextView Text_View_Level2 = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, 
						class_Level2Priority.getName(), //texto
						text_width, //ancho del texto
						-2, //alto del texto
						null, //name_key icono del textview 
						-1, //id del icono de texxto
						0, //margin left
						0,  //margin top
						0, //margen right
						FunctionTemplateView.m_p_h_for_w_value(context, margin_text_bottom), //margen bottom
						Gravity.TOP | Gravity.CENTER_HORIZONTAL,
						"FRONT_DYNAMIC_BUTTONS_LEVEL2_FONT",//nombre del tipo de fuente
						Gravity.TOP | Gravity.CENTER_HORIZONTAL,//gravedad del texto
						2,//numero de lineas
						false);//minlong
				
			
				
				
			//el height minimo
			Text_View_Level2.setMinimumHeight(text_height);
			viewLayout_Content_button.addView(Text_View_Level2);
			
			viewLayout_Content_Level2.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					try 
					{
						Class_Level1Priority class_Level1Priority = new Class_Level1Priority(class_Level2Priority.getName(),
								class_Level2Priority.getKey_icon(),
								class_Level2Priority.getAction(),
								class_Level2Priority.getItemType(),
								class_Level2Priority.getItemId(),
								class_Level2Priority.getCmsModule(),
								-1,
								class_Level2Priority.getServiceType(),
								class_Level2Priority.getBubbleSize(),
								null,
								class_Level2Priority.getAmplitudeKey(),
								class_Level2Priority.getServiceId());
						
						Function_NewFrontPage.PlayActionFrontPage(class_Level2Priority.getAction(), v, 0, 0, id_relative, class_Level1Priority, -1, 0, 0);
					} 
					catch (Exception e) 
					{
					}
					
				}
			});
		} 
		catch (Exception e) 
		{
		}
		return viewLayout_Content_Level2;
	}
	
	
	
	public static void LoadImagenLeftNavBarNoKey(LinearLayout Button_Left,double margen_left_factor,double margen_right_factor,double ancho_contenedor_factor,double alto_contenedor_factor,double ancho_imagen_factor_descarga,double alto_imagen_factor_descarga)
	{
		try
		{
			Button_Left.removeAllViews();
			Button_Left.setVisibility(View.VISIBLE);
			
			RelativeLayout.LayoutParams lp_Button_Left =  new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe())*ancho_contenedor_factor), (int) (Utils.getHeightDevice(MenuManager.getMe())*alto_contenedor_factor));
			int margin_center = (int) (Utils.getWidthDevice(MenuManager.getMe())*(margen_left_factor));
			int margin_lateral = (int) (Utils.getWidthDevice(MenuManager.getMe())*margen_right_factor);

			lp_Button_Left.setMargins(margin_center, 0, margin_lateral, 0);
			lp_Button_Left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp_Button_Left.addRule(RelativeLayout.CENTER_VERTICAL);
			Button_Left.setGravity(Gravity.CENTER_VERTICAL);
			Button_Left.setLayoutParams(lp_Button_Left);
			
			CacheImageView Imagen_Left = new CacheImageView(MenuManager.getMe());
			LinearLayout.LayoutParams lp_Imagen_Left = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe())*ancho_contenedor_factor), (int) (Utils.getHeightDevice(MenuManager.getMe())*alto_contenedor_factor));
			Imagen_Left.setLayoutParams(lp_Imagen_Left);
			Imagen_Left.setAdjustViewBounds(true);

			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Left, 8, "FRONT_MENU_ICON_TRANSPARENT_NAVIGATION_BAR_IMAGE",
					Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe())*ancho_imagen_factor_descarga), (int) (Utils.getHeightDevice(MenuManager.getMe())*alto_imagen_factor_descarga), 0,0,3);

			Button_Left.addView(Imagen_Left);
			
			Button_Left.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					if(TemplateType.esMenuLateral())
					{
						int DrawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
				        if(DrawerState == 8 || DrawerState == 4){
				        	Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
				        }
				        else
				        {
				        	Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
				        }
					}
					
					
					
				}
			});
		}
		catch (Exception e) 
		{
		}
		
	}
	
	public static void LoadImagenRightNavBarKey(LinearLayout Button_Right,final String KEY,final double margen_left_factor,final double margen_right_factor,final double ancho_contenedor_factor,final double alto_contenedor_factor,final double ancho_imagen_factor_descarga,final double alto_imagen_factor_descarga,final boolean animation_boolean)
	{
		MenuManager.getMe().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try
				{
					Button_Right.removeAllViews();
					Button_Right.setVisibility(View.VISIBLE);
					
					RelativeLayout.LayoutParams lp_Button_Right =  new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe())*ancho_contenedor_factor), (int) (Utils.getHeightDevice(MenuManager.getMe())*alto_contenedor_factor));
					int margin_center = (int) (Utils.getWidthDevice(MenuManager.getMe())*(margen_left_factor));
					int margin_lateral = (int) (Utils.getWidthDevice(MenuManager.getMe())*margen_right_factor);

					lp_Button_Right.setMargins(margin_center, 0, margin_lateral, 0);
					
					lp_Button_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp_Button_Right.addRule(RelativeLayout.CENTER_VERTICAL);
					Button_Right.setGravity(Gravity.CENTER_VERTICAL);
					Button_Right.setLayoutParams(lp_Button_Right);
					
					int id_number_nav_bar_right = Utils.getNumberId();
					final CacheImageView Imagen_Right = new CacheImageView(MenuManager.getMe());
					Imagen_Right.setId(id_number_nav_bar_right);
					LinearLayout.LayoutParams lp_Imagen_Right = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe())*ancho_contenedor_factor), (int) (Utils.getHeightDevice(MenuManager.getMe())*alto_contenedor_factor));
					Imagen_Right.setLayoutParams(lp_Imagen_Right);
					Imagen_Right.setAdjustViewBounds(true);
					Button_Right.addView(Imagen_Right);
					
					Imagen_Right.setId(View_NewFrontPage.id_user_button_right);
					
					int animation =0;
					
					if(animation_boolean)
					{
						 animation = 2;
					}
					
					Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Right, 8, KEY,
							Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe())*ancho_imagen_factor_descarga), (int) (Utils.getHeightDevice(MenuManager.getMe())*alto_imagen_factor_descarga), animation,0,3);
					
					Button_Right.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) 
						{
							ManagerInterno.nextTabButtonAction();
						}
					});
					
				}
				catch (Exception e) {
				}
				
			}
		});
		
		
	}
	
	public static void LoadLogoApp(final LinearLayout Layout_Fondo_Logo)
	{
		MenuManager.getMe().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try
				{
					double factor_ancho_logo = 0.48;// factor de ancho de 48% del ancho
					switch (TemplateType.getTemplateEstablishment()) 
					{
						case 4:
							factor_ancho_logo = 0.48;
							break;
						case 7:
							factor_ancho_logo = 0.56;
							break;
					}
	
					 int Tamanio_Height_Logo = (int) (Utils.getHeightDevice(MenuManager.getMe())*0.06);
	
					RelativeLayout.LayoutParams lp_Layout_Fondo_Logo = new RelativeLayout.LayoutParams(
							(int) (Utils.getWidthDevice(MenuManager.getMe())*factor_ancho_logo), (Tamanio_Height_Logo));
	
					Layout_Fondo_Logo.setLayoutParams(lp_Layout_Fondo_Logo);
	
					lp_Layout_Fondo_Logo.addRule(RelativeLayout.CENTER_IN_PARENT);
	
					Layout_Fondo_Logo.setVisibility(View.VISIBLE);
					Layout_Fondo_Logo.setGravity(Gravity.CENTER);
					try 
					{
						Layout_Fondo_Logo.removeAllViews();
					} 
					catch (Exception e) 
					{
						
					}
					
					
					
						 final CacheImageView Imagen_Logo = new CacheImageView(MenuManager.getMe());
	
					LinearLayout.LayoutParams lp_Imagen_Logo = new LinearLayout.LayoutParams(
						(int) (Utils.getWidthDevice(MenuManager.getMe())*factor_ancho_logo), (Tamanio_Height_Logo));
	
					Imagen_Logo.setLayoutParams(lp_Imagen_Logo);
	
					Imagen_Logo.setAdjustViewBounds(true);
					
					Imagen_Logo.setOnClickListener(new View.OnClickListener() 
					{
						
						@Override
						public void onClick(View v) 
						{
							int fragment = 20;
							
							//comprobamos que no esta abierto en este momento
							if(ManagerInterno.getCurrentView() !=fragment && Funciones_Utilidades.GetActiveModule(fragment,MenuManager.getMe()))
							{
								Almacen_Navegacion.Limpiar_Array();
								TreeMap<String,String> treeParameters = new TreeMap<String, String>();
								Navegacion temp = new Navegacion(fragment, 0, treeParameters);
								Almacen_Navegacion.Aniadir_Elemento(temp);
								ManagerInterno.show(fragment, MenuManager.getMeFragmentManager(), 0,0,String.valueOf(fragment));	
							}
							
						}
					});
	
						Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Logo, 8,
							"LOGO_CLIENT_TRANSPARENT_NAVIGATION_BAR_IMAGE",
							Utils.getTamanioImageDownload(1, MenuManager.getMe()), 
							(int) (Utils.getWidthDevice(MenuManager.getMe())*factor_ancho_logo), Tamanio_Height_Logo, 0,0,1);
	
					Layout_Fondo_Logo.addView(Imagen_Logo);
				}
				catch(Exception e)
				{
					
				}
			}
		});
		
	}
	
	public static void loadTwoImagesNavBar2Button(LinearLayout Button_Right,final String key1,final String key2,
												  final double margen_left_factor,final double margen_right_factor,
												  final double ancho_contenedor_factor,final double alto_contenedor_factor,
												  final double ancho_imagen_factor_descarga,final double alto_imagen_factor_descarga,
												  final boolean animation_boolean, final OnNavbarButtonPressedListener listener){
		final Context context = MenuManager.getMe();

		int width100 = Utils.getWidthDevice(context);
		int height100 = Utils.getHeightDevice(context);
		final int imageSize = (int) (height100*0.05);

		MenuManager.getMe().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try
				{
					Button_Right.removeAllViews();
					Button_Right.setOrientation(LinearLayout.HORIZONTAL);
					Button_Right.setVisibility(View.VISIBLE);
					
					RelativeLayout.LayoutParams lp_Button_Right =  new RelativeLayout.LayoutParams((int) (width100*0.23), (int) (height100*0.1));
					int margin_lateral = (int) (width100*0.02);

					lp_Button_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp_Button_Right.addRule(RelativeLayout.CENTER_VERTICAL);
					lp_Button_Right.rightMargin = margin_lateral;
					Button_Right.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					Button_Right.setLayoutParams(lp_Button_Right);
					
					int idImagenRight1 = Utils.getNumberId();
					final CacheImageView imagenRight1 = new CacheImageView(context);
					imagenRight1.setId(idImagenRight1);
					LinearLayout.LayoutParams lp_Imagen_Right1 = new LinearLayout.LayoutParams(imageSize, imageSize);
					lp_Imagen_Right1.setMargins(0,0, (int) (width100*0.03),0);
					imagenRight1.setLayoutParams(lp_Imagen_Right1);
					imagenRight1.setAdjustViewBounds(true);
					Button_Right.addView(imagenRight1);


					int idImagenRight2 = Utils.getNumberId();
					final CacheImageView imagenRight2 = new CacheImageView(context);
					imagenRight2.setId(idImagenRight2);
					LinearLayout.LayoutParams lp_Imagen_Right2 = new LinearLayout.LayoutParams(imageSize, imageSize);
					imagenRight2.setLayoutParams(lp_Imagen_Right2);
					imagenRight2.setAdjustViewBounds(true);
					Button_Right.addView(imagenRight2);
					
					imagenRight2.setId(View_NewFrontPage.id_user_button_right);
					
					imagenRight1.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							listener.onNavbarButtonPressed(key1);
						}
					});
					
					imagenRight2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							listener.onNavbarButtonPressed(key2);
						}
					});
					
					//el contenedor no hace nada al pulsarlo
					Button_Right.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) 
						{
						}
					});
					
					int animation =0;
					
					Funciones_Utilidades.Obtener_Image_Template_Plus(context, imagenRight1, 8, key1,
							Utils.getTamanioImageDownload(1,context), imageSize, imageSize, animation,0,3);
					
					Funciones_Utilidades.Obtener_Image_Template_Plus(context, imagenRight2, 8, key2,
							Utils.getTamanioImageDownload(1,context), imageSize, imageSize, animation,0,3);
					
					
					
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				
			}
		});
		
		
	}
	
	public static void UpdateIconUser(final Context context)
	{
		try 
		{
			MenuManager.getMe().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Logger.debugSR1_Full("UPDATE_ICON","entrando en actualizar","");
						final CacheImageView IconUser = (CacheImageView)((Activity) context).findViewById(View_NewFrontPage.id_user_button_right);
						
						//comprobamos si hay alertas sin leer
						String KEY = "FRONT_PERSONAL_SPACE_TRANSPARENT_NAVIGATION_BAR_IMAGE";
						ArrayList<Alert> arr_alerts = FuncionesAlertas.getArrayAlerts(context);
						ArrayList<Alert> arr_alerts_activas = FuncionesAlertas.getAlertasActivas(context);
						arr_alerts_activas = FuncionesAlertas.filtraAlertasEstablishmentCheck(context, arr_alerts_activas, arr_alerts);
						
						double ancho_imagen_factor_descarga = 0.10;
						double alto_imagen_factor_descarga = 0.08;
						
						int id_Template = TemplateType.getTemplateEstablishmentStatic();
						switch (id_Template) 
						{
							case 7:
								alto_imagen_factor_descarga = 0.10;
								break;
							default:
								break;
						}
						
						if((FuncionesAlertas.filtraAlertasEstablishmentNoLeidas(context,arr_alerts_activas) > 0)||(UtilsUnreadNotifications.getUnreadNotificationSize(context,UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING)>0)||(UtilsUnreadNotifications.getUnreadNotificationSize(context,UtilsUnreadNotifications.TYPE_NOTIFICATION.ORDER)>0)||(UtilsUnreadNotifications.getUnreadNotificationSize(context,UtilsUnreadNotifications.TYPE_NOTIFICATION.ISSUES)>0))
						{
							KEY = "FRONT_PERSONAL_SPACE_UNREAD_CONTENT_TRANSPARENT_NAVIGATION_BAR_IMAGE";
						}
						Logger.debugSR1_Full("UPDATE_ICON"," frontPersonalSpaceTransparentNavigationBarImage: "+KEY, "");
						Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), IconUser, 8, KEY,
								Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe())*ancho_imagen_factor_descarga), (int) (Utils.getHeightDevice(MenuManager.getMe())*alto_imagen_factor_descarga), 0,0,3);
					
					
				}
			});
			
			
		} 
		catch (Exception e) 
		{
			Logger.debugSR1_Full("UPDATE_ICON","ERROR: "+e.toString(),"");
		}
		
	}

	public static interface OnNavbarButtonPressedListener {
		public void onNavbarButtonPressed(String key);
	}
}
