package smart.resortuno.template.SR1;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.views.Utils_componets_View;

/**
 * Builds the chat screen from static helpers: a staff header and horizontal staff grid, then a
 * chats header and the chat list, each with a placeholder layered over it.
 */
public class View_Chat
{
	//FUNCION QUE CREA LA VISTA DE CHAT
	//id_layout_staff -> ID DE LAYOUT QUE CONTENDRÁ EL PLACE HOLDER DEL STAFF
	//id_layout_chats -> ID DE LAYOUT QUE CONTENDRÁ LOS CHATS DEJADOS O NO
	//lista_my_chats -> VISTA DE LISTA CON LOS CHATS
	//lista_my_staff -> VISTA DE REJILLA CON EL STAFF
	public static View getViewChat(
		Context context,
		int id_layout_staff,
		int id_layout_chats,
		ListView lista_my_chats,
		GridView lista_my_staff
	)
	{
		//ANCHO Y ALTO DE LA VISTA
		int width_view = Utils.getWidthDevice(context) ;
		// The view takes 90% of the screen height; the chat placeholder height below is what is
		// left after two headers and the staff row, so changing any of these shares changes the
		// chat area size.
		int height_view = (int) (Utils.getHeightDevice(context) * 0.9) ;

		//SECCION HEADER
		int height_header_secction = (int) (Utils.getHeightDevice(context) * 0.08) ;

		//STAFF
		int height_place_holder_staff = View_My_Chat_List.height_item_staff ;
		
		//CHAT
		int height_place_holder_chat = height_view - ( (height_header_secction * 2) + height_place_holder_staff ) ;

		//MARGEN DE PLACE HOLDER
		int porcent_margin_top_holder_staff = (int) (height_place_holder_staff * 0.10) ;
		// Worked example: on a 2000 px tall screen, headers are 160 px each; with a staff row of
		// 300 px the chat area is 1800 - (320 + 300) = 1180 px and its top margin 177 px. If the
		// staff row grows past the remaining space this goes negative.
		int porcent_margin_top_holder_chat = (int) (height_place_holder_chat * 0.15) ;
		
		//ICONO
		int height_icon = (int) (Utils.getHeightDevice(context) * 0.13) ;

		//LAYOUT PRINCIPAL
		LinearLayout viewLayout_Chat = (LinearLayout) Utils_componets_View.getView_MargenAlign (
				0 ,
				context , 
				width_view , 
				LayoutParams.WRAP_CONTENT ,
				0 ,
				0 , 
				0 , 
				0 ,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL
		);
		
		// Any exception stops adding the remaining sections silently, so a failing header or
		// placeholder leaves a partial layout rather than a crash; the order of the addView calls
		// is the on-screen order.
		try
		{
			//SECCION HEADER MY STAFF
			viewLayout_Chat.addView(
				getHeaderSeccion (
					context,
					width_view,
					height_header_secction,
					"NORMAN_ACTIVE_STAFF_FONT",
					"NORMAN_ACTIVE_STAFF_BACKGROUND_IMAGE",
					Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_ACTIVE_STAFF")
			 	)
			) ;
			
			//MY STAFF
			viewLayout_Chat.addView(
				getPlaceHolder(
					context,
					width_view,
					height_place_holder_staff,
					"NORMAN_NO_USERS_PLACEHOLDER_ITEM_IMAGE",
					Funciones_Utilidades.Obtener_String_Key(
						context,
						"NORMAN_NO_USERS_PLACEHOLDER_EXPLANATION"
					),
					porcent_margin_top_holder_staff,
					height_icon,
					id_layout_staff,
					lista_my_staff
				)
			) ;
			
			//SECCION HEADER MY CHATS
			viewLayout_Chat.addView(
					getHeaderSeccion (
							context,
							width_view,
							height_header_secction,
							"NORMAN_YOUR_CHATS_FONT",
							"NORMAN_YOUR_CHATS_BACKGROUND_IMAGE",
							Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_YOUR_CHATS")
					 )
			)
			;

			//MY CHAT
			viewLayout_Chat.addView(getPlaceHolderChat(
			
				context,
				width_view,
				height_place_holder_chat,
				"ICON_NO_ITEMS_MEETMEV2_IMAGE",
				Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_NO_USERS_PLACEHOLDER_EXPLANATION_LOGIN"),
				porcent_margin_top_holder_chat,
				height_icon,
				id_layout_chats,
				lista_my_chats
			
			)) ;
		}
		catch (Exception e) {}
		
		// Returned even when building failed, so callers always get a non-null layout, possibly
		// empty.
		return viewLayout_Chat ;
	}

	//DEVUELVE EL VIEW DEL CONTENIDO DEL PLACE HOLDER DE CHAT
	public static View getPlaceHolderContentChat(Context context)
	{
		//ANCHOS
		int width_placeHolder = Utils.getWidthDevice(context) ;

		// Repeats the size arithmetic of getViewChat so this content fits exactly in the chat
		// placeholder; both must change together.
		int height_view = (int) (Utils.getHeightDevice(context) * 0.9) ;

		//SECCION HEADER
		int height_header_secction = (int) (Utils.getHeightDevice(context) * 0.08) ;

		//STAFF
		int height_place_holder_staff = View_My_Chat_List.height_item_staff ;

		//EXTRA
		int height_place_holder_chat = height_view - ( (height_header_secction*2) + height_place_holder_staff ) ;

		//MARGEN DE PLACE HOLDER
		int porcent_margin_top_holder_chat = (int) (height_place_holder_chat * 0.15) ;

		//ICONO
		int height_icon = (int) (Utils.getHeightDevice(context) * 0.13) ;

		//ALTO DE ICONO INFERIOR
		int margin_height_icon_bottom = (int) (height_place_holder_chat * 0.06) ;

		//ALTO DE TEXTO
		int text_height = height_place_holder_chat -
				(
						height_icon +
						porcent_margin_top_holder_chat +
						margin_height_icon_bottom

				)
		;

		//LAYOUT PRINCIPAL
		LinearLayout viewLayout_PlaceHolder = (LinearLayout) Utils_componets_View.getView_MargenAlign (

				0 ,
				context ,
				width_placeHolder ,
				height_place_holder_chat ,
				0 ,
				0 ,
				0 ,
				0 ,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL
		);

		//ICONO
		try
		{
			//ICONO DE PLACE HOLDER
			String id = String.valueOf(Funciones_Utilidades.GetIDForKey(
				"ICON_NO_ITEMS_MEETMEV2_IMAGE"));

			// The icon is built with MenuManager.getMe() instead of the passed context, so it
			// depends on that static being available; a failure only drops the icon.
			CacheImageView view_icon = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
				4 ,
				MenuManager.getMe() ,
				height_icon ,
				height_icon ,
				id ,
				31 ,
				0 ,
				porcent_margin_top_holder_chat ,
				0 ,
				margin_height_icon_bottom ,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL );

			//AGREGANDO VIEW DE ICONO
			viewLayout_PlaceHolder.addView(view_icon) ;

		} catch (Exception e)
		{
		}

		//TEXTO DE PLACE HOLDER
		try
		{
			// Text height is the chat area minus icon and its margins, so icon plus text fill the
			// placeholder height; with a 1180 px area, 260 px icon, 177 px top and 70 px bottom
			// margin, the text gets 673 px.
			TextView Text_View_name = (TextView) Utils_componets_View.getView_Key_Margen_Font(
					2 ,
					context ,
					Funciones_Utilidades.Obtener_String_Key(context , "NORMAN_NO_USERS_PLACEHOLDER_EXPLANATION_LOGIN") ,
					LayoutParams.WRAP_CONTENT ,        //ANCHO
					text_height ,        //ALTO
					null , //str_dimens
					Color.WHITE , //COLOR BACKGROUND
					10 ,            //MARGEN_IZQUIERDA
					0 ,            //MARGEN_SUPERIOR
					10 ,        //MARGEN_DERECHA
					0 ,        //MARGEN_INFERIOR
					Gravity.TOP | Gravity.CENTER_HORIZONTAL ,
					"PLACEHOLDER_SUBTITLE_FONT" ,
					Gravity.TOP | Gravity.CENTER_HORIZONTAL
			);

			//AGREGANDO VISTA DE TEXTO
			viewLayout_PlaceHolder.addView(Text_View_name) ;

		} catch (Exception e)
		{
		}

		// The icon and text are optional; each failure is swallowed on its own so one missing
		// piece does not remove the other.
		return viewLayout_PlaceHolder ;
	}

	//DEVUELVE EL VIEW DE PLACE HOLDER
	//key_icon -> KEY QUE TIENE EL ICONO DE LA CARGA
	//key_text -> KEY QUE TIENE EL TEXTO
	//margin_height_icon_top -> MARGEN SUPERIOR DEL ICONO
	//width_placeHolder -> ANCHO DE PLACE HOLDER
	//height_placeHolder_chat -> ALTO DE PLACE HOLDER
	//height_icon -> ALTO DE ICONO
	//id_layout -> ID DE RES PARA QUE SEA UN LAYOUT DE REFERENCIA
	public static View getPlaceHolderChat(
		Context context, 
		int width_placeHolder, 
		int height_placeHolder_chat, 
		String key_icon, 
		String key_text, 
		int margin_height_icon_top,
		int height_icon,
		int id_layout,
		ListView lista_my_chats
	)
	{
		//ALTO DE ICONO INFERIOR
		int margin_height_icon_bottom = (int) (height_placeHolder_chat * 0.06) ;
		
		//LAYOUT PRINCIPAL
		LinearLayout viewLayout = (LinearLayout) Utils_componets_View.getView_MargenAlign (

				0 ,
				context , 
				width_placeHolder , 
				LayoutParams.WRAP_CONTENT ,
				0 ,
				0 , 
				0 , 
				0 ,
				Gravity.CENTER
		);
		
		// The list is added to the RelativeLayout before the placeholder, so the placeholder draws
		// on top of the list; its id lets callers find it later to show or hide it.
		try
		{
			//CONTENEDOR RELATIVO
			RelativeLayout layout_listview_chats = new RelativeLayout(context) ;
			
			//AGREGANDO LISTVIEW
			layout_listview_chats.addView(lista_my_chats) ;
			
			//VISTA DE LAYOUT PLACE HOLDER
			LinearLayout viewLayout_content_placeholder =
				(LinearLayout) Utils_componets_View.getView_MargenAlign (

					0 ,
					context ,
					width_placeHolder , 
					height_placeHolder_chat ,
					0 ,
					0 , 
					0 , 
					0 ,
					Gravity.CENTER
				);
			
			//SETEANDO ID DE RESOURCE AL LAYOUT CONTENEDOR DE CONTENIDO
			viewLayout_content_placeholder.setId(id_layout) ;
			
			//AGREGANDO LAYOUT DE PLACEHOLDER SOBRE LA LISTA
			layout_listview_chats.addView(viewLayout_content_placeholder) ;

			//CONTENIDO DE PLACE HOLDER EN NINGUN USERS
			viewLayout_content_placeholder.addView(getPlaceHolderContentChat(context)) ;
			
			//AGREGANDO CONTENEDOR RELATIVO A PRINCIPAL
			viewLayout.addView(layout_listview_chats) ;
			
		} catch (Exception e)
		{
		}
		
		// A ListView already having a parent makes addView throw, and the catch then returns an
		// empty wrapper.
		return viewLayout ;
	}

	//DEVUELVE EL VIEW DEL CONTENIDO DEL PLACE HOLDER DE STAFF
	public static View getPlaceContentHolderStaff(Context context)
	{
		//ALTO DE ICONO
		int height_icon = (int) (Utils.getHeightDevice(context) * 0.11) ;

		//ANCHO DE PLACE HOLDER
		int width_placeHolder = Utils.getWidthDevice(context) ;

		//ALTO DE PLACE HOLDER
		int height_place_holder_staff = View_My_Chat_List.height_item_staff ;

		//ALTO DE ICONO INFERIOR
		int margin_height_icon_bottom = (int) (height_place_holder_staff * 0.05) ;

		//MARGEN DE ICONO SUPERIOR
		int porcent_margin_top_holder_staff = (int) (height_place_holder_staff * 0.10) ;

		//LAYOUT PRINCIPAL
		LinearLayout viewLayout_PlaceHolder = (LinearLayout) Utils_componets_View.getView_MargenAlign (

				0,
				context , 
				width_placeHolder , 
				height_place_holder_staff ,
				0 ,
				0 , 
				0 , 
				0 ,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL
		);
		
		//ICONO
		try
		{
			//ICONO DE PLACE HOLDER
			String id = String.valueOf(Funciones_Utilidades.GetIDForKey("NORMAN_NO_USERS_PLACEHOLDER_ITEM_IMAGE")); 
			// Staff icon uses 11% of screen height, smaller than the 13% chat icon, to fit the
			// shorter staff row.
			CacheImageView view_icon = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
					4 ,
					MenuManager.getMe() ,
					height_icon,
					height_icon ,
					id ,
					31 ,
					0 ,
					porcent_margin_top_holder_staff ,
					0 ,
					margin_height_icon_bottom,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
			);
			
			//AGREGANDO VIEW DE ICONO
			viewLayout_PlaceHolder.addView(view_icon) ;
			
		}catch(Exception e){}
		
		//TEXTO DE PLACE HOLDER
		try
		{
			// Wrap-content height here, unlike the chat text, so the text is not sized to fill the
			// staff row.
			TextView Text_View_name = ((TextView) Utils_componets_View.getView_Key_Margen_Font(
				2 ,
				context , 
				Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_NO_USERS_PLACEHOLDER_EXPLANATION"),
				LayoutParams.WRAP_CONTENT,		//ANCHO
				LayoutParams.WRAP_CONTENT,		//ALTO
				null, //str_dimens
				Color.WHITE ,					//COLOR BACKGROUND
				10 ,							//MARGEN_IZQUIERDA
				0 ,								//MARGEN_SUPERIOR
				10,								//MARGEN_DERECHA
				0,								//MARGEN_INFERIOR
				Gravity.TOP | Gravity.CENTER_HORIZONTAL,
				"PLACEHOLDER_SUBTITLE_FONT",		//KEY ENTERO
				Gravity.TOP | Gravity.CENTER_HORIZONTAL
			));
			
			//AGREGANDO VISTA DE TEXTO
			viewLayout_PlaceHolder.addView(Text_View_name) ;
			
		}catch(Exception e){}
		
		// Height is fixed to the staff row height so it matches the placeholder built in
		// getPlaceHolder.
		return viewLayout_PlaceHolder ;
	}
	
	//DEVUELVE EL VIEW DE PLACE HOLDER
	//key_icon -> KEY QUE TIENE EL ICONO DE LA CARGA
	//key_text -> KEY QUE TIENE EL TEXTO
	//margin_height_icon_top -> MARGEN SUPERIOR DEL ICONO
	//width_placeHolder -> ANCHO DE PLACE HOLDER
	//height_placeHolder -> ALTO DE PLACE HOLDER
	//height_icon -> ALTO DE ICONO
	//id_layout -> ID DE LINEARLAYOUT DE REFERENCIA
	public static View getPlaceHolder(
			Context context, 
			int width_placeHolder, 
			int height_placeHolder, 
			String key_icon, 
			String key_text, 
			int margin_height_icon_top,
			int height_icon,
			int id_layout,
			GridView lista_my_staff
	)
	{
		//LAYOUT PRINCIPAL
		LinearLayout viewLayout = (LinearLayout) Utils_componets_View.getView_MargenAlign (

				0 ,
				context , 
				width_placeHolder , 
				height_placeHolder ,
				0 ,
				0 , 
				0 , 
				0 ,
				Gravity.CENTER
		);
		
		// Order matters: the horizontal scroll holding the grid is added first and the placeholder
		// second, so the placeholder lies over the grid.
		try
		{
			//CONTENEDOR RELATIVO
			RelativeLayout viewLayout_r = (RelativeLayout) Utils_componets_View.getView_MargenAlign (

					1 ,
					context ,
					width_placeHolder ,
					height_placeHolder ,
					0 ,
					0 ,
					0 ,
					0 ,
					Gravity.CENTER
			);

			viewLayout.addView(viewLayout_r) ;
			
			//SCROLL HORIZONTAL
			HorizontalScrollView horizontalScroll = new HorizontalScrollView(context) ;
			// Lets the scroll content stretch to the viewport width when the grid is narrower than
			// the screen.
			horizontalScroll.setFillViewport(true) ;
			LinearLayout.LayoutParams paramshorizontalScroll = new LinearLayout.LayoutParams (
				
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
			) ;
			horizontalScroll.setLayoutParams(paramshorizontalScroll) ;
	
			//LAYOUT UTILIZADO PARA AGREGAR EL CONTENIDO DE LA LISTA
			LinearLayout layout_content = new LinearLayout(context) ;
			// Wrap-content width lets the grid grow wider than the screen so it can scroll
			// horizontally; match-parent height keeps it as tall as the row.
			LinearLayout.LayoutParams param_layout_content = new LinearLayout.LayoutParams (
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT
			); 

			layout_content.setLayoutParams(param_layout_content) ;
	
			//AGREGANDO LINEAR LAYOUT A HORIZONT SCROLL
			horizontalScroll.addView(layout_content) ;
			
			//AGREGANDO GRIDVIEW
			layout_content.addView(lista_my_staff) ;
			
			//VISTA DE LAYOUT PLACE HOLDER
			LinearLayout viewLayout_PlaceHolder =  (LinearLayout) Utils_componets_View.getView_MargenAlign (
					0 ,
							context ,
							width_placeHolder ,
							height_placeHolder ,
							0 ,
							0 ,
							0 ,
							0 ,
							Gravity.CENTER
					);

			//SETEANDO ID AL VIEW LAYOUT
			viewLayout_PlaceHolder.setId(id_layout) ;

			//CONTENIDO DE PLACE HOLDER EN NINGUN USERS
			viewLayout_PlaceHolder.addView(getPlaceContentHolderStaff(context)) ;

			//AGREGANDO SCROLL HORIZONTAL
			viewLayout_r.addView(horizontalScroll) ;

			//AGREGANDO LAYOUT DE PLACEHOLDER AL CONTENEDOR RELATIVO
			viewLayout_r.addView(viewLayout_PlaceHolder) ;

		}catch(Exception e){}

		// Any failure inside leaves only the empty outer layout of the given size.
		return viewLayout ;
	}
	
	//FUNCION QUE RETORNA LA SECCION DE UN APARTADO CON UN TITULO
	//context ->CONTEXTO
	//width_seccion -> ANCHO
	//height_seccion -> ALTO
	//key_font -> KEY DE FONT 
	//key_background -> KEY DE IMAGEN DE FONDO
	//name -> NOMBRE DE SECCION
	public static View getHeaderSeccion(
			Context context,
			int width_seccion,
			int height_seccion,
			String key_font,
			String key_background,
			String name
	)
	{
		//LAYOUT DE SECCION
		LinearLayout viewLayout_seccion = (LinearLayout) Utils_componets_View.getView_MargenAlign (

				0,
				context ,
				width_seccion ,
				height_seccion ,
				0 ,
				0 ,
				0 ,
				0 ,
				Gravity.TOP | Gravity.LEFT
		);

		//TITULO DE SECCION 
		try
		{
			
			//IMAGEN DE FONDO DE SECCION
			Funciones_Utilidades.Obtener_Image_Template_Plus(
			
				context,
				viewLayout_seccion, 
				2,
				key_background,
				Utils.getTamanioImageDownload(1, context),
				width_seccion,
				height_seccion,
				0,
				0,
				5
			);
			
			//VISTA DE NOMBRE DE SECCION 
			TextView Text_View_name_seccion =  ((TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
			
				2,
				context,
				name,
				LayoutParams.WRAP_CONTENT,			//ANCHO
				height_seccion,						//ALTO
				null,								//str_dimens
				-1 ,								//BACKGROUND
				5,									//MARGEN_IZQUIERDA
				0,									//MARGEN_SUPERIOR
				5,									//MARGEN_DERECHA
				0,									//MARGEN_INFERIOR
				Gravity.CENTER_VERTICAL | Gravity.LEFT, 
				key_font,							//KEY ENTERO
				Gravity.CENTER_VERTICAL | Gravity.LEFT, 
				1,
				true
			));

			//AGREGANDO TEXTVIEW
			viewLayout_seccion.addView(Text_View_name_seccion) ;
			
		}catch(Exception e){}
		
		// Background and title failures are swallowed together, so one failing removes the title
		// as well.
		return viewLayout_seccion ;
	}
	
	//FUNCION QUE RETORNA EL VIEW DE BIENVENIDA DE CHAT CUANDO NO SE HA LOGEADO
	//context -> CONTEXTO
	//width_welcome -> ANCHO DE WELCOME VIEW
	//height_welcome -> ALTO DE WELCOME VIEW
	public static View getWelcomeChat(
		Context context , 
		int width_welcome, 
		int height_welcome
	)
	{
		//ALTO DE BOTON
		int height_boton_login = (int) (Utils.getHeightDevice(context) * 0.1) ; 
		
		//ALTO DE ICONO
		int width_height_icon = (int) (height_welcome * 0.15) ;
		
		//MARGEN DE ICONO SUPERIOR
		int margin_icon_header = (int) (height_welcome * 0.04) ;
		
		//MARGEN DE TEXTO INTERROGATIVO
		int margin_text_question = (int) (Utils.getHeightDevice(context) * 0.02) ;
		
		//MARGEN DE TEXTO LOGEARTE
		int margin_text_logarte = (int) (Utils.getHeightDevice(context) * 0.01) ;
		
		//ALTO DE LAYOUT DE INFORMACION 
		int layout_info = height_welcome - height_boton_login ;
		
		//LAYOUT PRINCIPAL
		LinearLayout viewLayout_welcome_chat = (LinearLayout) Utils_componets_View.getView_MargenAlign (

				0,
				context , 
				width_welcome , 
				height_welcome ,
				0 ,
				0 , 
				0 , 
				0 ,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL
		);
		
		// The info area gets the full height minus the login button height, placing the button at
		// the bottom.
		try
		{
			//LAYOUT DE INFROMACION
			LinearLayout viewLayout_info = (LinearLayout) Utils_componets_View.getView_MargenAlign (

					0,
					context , 
					width_welcome , 
					layout_info ,
					0 ,
					0 , 
					0 , 
					0 ,
					Gravity.CENTER
			);
			
			//AGREGANDO VIEW DE INFORMACION 
			viewLayout_welcome_chat.addView(viewLayout_info) ;
			
			//LAYOUT DE BOTON DE LOGIN
			LinearLayout viewLayout_button = (LinearLayout) Utils_componets_View.getView_Key_MargenFull (

				0 ,
				context ,
				width_welcome ,
				height_boton_login ,
				"NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_LOGIN_BUTTON_IMAGE" , //KEY DE IMAGEN DE FONDO
				5 ,                                        //KEY ENTERO DE IMAGEN DE FONDO
				0 ,                                        //MARGEN IZQUIERDA
				0 , 										//MARGEN SUPERIOR
				0 , 										//MARGEN DERECHA
				0 ,                                        //MARGEN INFERIOR
				Gravity.CENTER
			);

			//AGREGANDO EL BOTON DE LOGIN
			viewLayout_welcome_chat.addView(viewLayout_button) ;
			
	    	// Icon failure is isolated so the welcome texts and button are still added.
	    	try
	    	{
		    	//ICONO 
		    	String id = String.valueOf(Funciones_Utilidades.GetIDForKey("NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_ICON")); 
		    	CacheImageView view_icon = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(

						4 ,
						MenuManager.getMe() ,
						width_height_icon ,
						width_height_icon ,
						id ,
						31 ,
						0 ,
						0,
						0,
						margin_icon_header,
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
				) ;

                viewLayout_info.addView(view_icon) ;
	    	        
	    	} catch (Exception e){}
			
			//TEXTVIEW DE BIENVENIDA
			TextView Text_View_name =  ((TextView) Utils_componets_View.getView_Key_Margen_Font (
				
					2,
					context,
					Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_WELCOME"),
					LayoutParams.WRAP_CONTENT,		//ANCHO
					LayoutParams.WRAP_CONTENT,		//ALTO
					null, //str_dimens
					-1 ,							//BACKGROUND
					10,								//MARGEN_IZQUIERDA
					0,								//MARGEN_SUPERIOR
					10,								//MARGEN_DERECHA
					0,								//MARGEN_INFERIOR
					Gravity.CENTER, 
					"NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_WELCOME_LABEL_FONT",		//KEY ENTERO
					Gravity.CENTER
			));

		    //AGREGANDO VISTA DE TEXTVIEW
		    viewLayout_info.addView(Text_View_name) ;
		    
		    //TEXTVIEW INTERROGANTE
		    TextView Text_View_name_description =  ((TextView) Utils_componets_View.getView_Key_Margen_Font (
				
					2,
					context,
					Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT1"),
					LayoutParams.WRAP_CONTENT,		//ANCHO
					LayoutParams.WRAP_CONTENT,		//ALTO
					null, //str_dimens
					-1 ,							//BACKGROUND
					10,								//MARGEN_IZQUIERDA
					margin_text_question/10,		//MARGEN_SUPERIOR
					10,								//MARGEN_DERECHA
					margin_text_question/10,		//MARGEN_INFERIOR
					Gravity.CENTER, 
					"NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT1_FONT",		//KEY ENTERO
					Gravity.CENTER
			));

		    //AGREGANDO VISTA DE TEXTVIEW
		    viewLayout_info.addView(Text_View_name_description) ;
		    
		    //TEXTO INFORMATIVO
		    TextView Text_View_text_login =  ((TextView) Utils_componets_View.getView_Key_Margen_Font (
				
					2,
					context,
					Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT2"),
					LayoutParams.WRAP_CONTENT,		//ANCHO
					LayoutParams.WRAP_CONTENT,		//ALTO
					null, //str_dimens
					-1 ,							//BACKGROUND
					10,								//MARGEN_IZQUIERDA
					margin_text_logarte/10,			//MARGEN_SUPERIOR
					10,								//MARGEN_DERECHA
					0,								//MARGEN_INFERIOR
					Gravity.CENTER, 
					"NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT2_FONT",		//KEY ENTERO
					Gravity.CENTER
			));

		    //AGREGANDO VISTA DE TEXTVIEW
		    viewLayout_info.addView(Text_View_text_login) ;
		    
		    //TEXTVIEW DE BOTON
		    TextView Text_View_name_button =  ((TextView) Utils_componets_View.getView_Key_Margen_Font_Limit (
					
					2,
					context,
					Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_LOGIN_BUTTON_TEXT"),
					LayoutParams.WRAP_CONTENT,		//ANCHO
					height_boton_login,				//ALTO
					null, 							//str_dimens
					-1 , 							//BACKGROUND
					10,								//MARGEN_IZQUIERDA
					0,								//MARGEN_SUPERIOR
					10,								//MARGEN_DERECHA
					0,								//MARGEN_INFERIOR
					Gravity.CENTER , 
					"NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_LOGIN_BUTTON_FONT",		//KEY ENTERO
					Gravity.CENTER, 1 , true 
			));

		    //AGREGANDO VISTA DE TEXTVIEW
		    viewLayout_button.addView(Text_View_name_button) ;

		    //CLICK A BOTON DE LOGIN
		    viewLayout_button.setOnClickListener(new View.OnClickListener()
		    {			
				// Tapping the button pushes a login navigation entry onto the stack and then shows
				// that screen; the entry must be added before show so back navigation can return.
				@Override        
			    public void onClick(View v)
			    {
					try
					{
						// DATA PARA NAVEGACION
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						// The parameter marks this login as coming from the chat flow.
						parametros_tree.put(ManagerInterno.PARAMETER_NAV_LOGIN_BOOKING, String.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_NORMAN));

						// NAVEGACION
						Navegacion navegacion = new Navegacion(61, 0, parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);

						// MOSTRANDO VISTA SEGUN SU TIPO
						ManagerInterno.show(61, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(61));
					} catch (Exception e)
					{
					}
			    }
			}) ;
			
		} catch (Exception e) {}
		
		return viewLayout_welcome_chat ;
	}
}
