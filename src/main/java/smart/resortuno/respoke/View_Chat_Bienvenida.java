/*
 * Builds two chat welcome screens as Android view trees. getViewChatBienvenidaNoStaff assembles a
 * placeholder with an info area (icon, title, two texts) above a login button. Tapping the button
 * resets navigation history and opens screen 20. The same method clears ContactManager's static
 * cms_user_available map when offline, and shows the placeholder only when offline or when a
 * client of the complex is connected while no staff is online. getViewChatBienvenidaConversation
 * builds a background holding a transparent message ListView seeded by Function_Chat_Bienvenida,
 * plus a button whose taps go to that class, and then asks it to load further messages into the
 * list.
 */
package smart.resortuno.respoke;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_Chat_Bienvenida {

	/**
	 * Splits height_welcome between an info area and a button row whose height is 10% of the
	 * device height. For a 2000 px device and height_welcome 1500, the button row gets 200 and the
	 * info area 1300, with a 300 px icon (15%) raised by a 60 px bottom margin (4%).
	 */
	public static View getViewChatBienvenidaNoStaff(Context context, int width_welcome, int height_welcome,int id_layout_PlaceHolder_NoStaff ) {

		int height_boton_login = (int)(Utils.getHeightDevice(context) * 0.1);
		int width_height_icon = (int)(height_welcome * 0.15);
		int margin_icon_header = (int)(height_welcome * 0.04);
		int margin_text_question = (int) (Utils.getHeightDevice(context) * 0.02);
		int margin_text_logarte = (int)(Utils.getHeightDevice(context) * 0.01);
		int layout_info = height_welcome - height_boton_login;


		LinearLayout  viewLayout_welcome_chat =  (LinearLayout) Utils_componets_View.getView_Key_Margen(0,context, width_welcome, height_welcome, "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_BACKGROUND_IMAGE", 0x05, 0, 49);
		// The caller-supplied id goes on the root. It is the only id this method assigns.
		viewLayout_welcome_chat.setId(id_layout_PlaceHolder_NoStaff);

		// If any child fails to build, the exception is dropped and the root may be returned
		// partly filled. Its visibility is still decided further down.
		try{
			LinearLayout viewLayout_info =  (LinearLayout) Utils_componets_View.getView_MargenAlign(0,context, width_welcome, layout_info, 0, 0, 0, 0, Gravity.CENTER);
			viewLayout_welcome_chat.addView(viewLayout_info);

			LinearLayout viewLayout_button =  (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0,context, width_welcome, height_boton_login, "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_BUTTON_IMAGE", 0x05, 0, 0,0, 0, Gravity.CENTER);
			viewLayout_welcome_chat.addView(viewLayout_button);

			// The icon sits in its own try block, so a key that cannot be resolved, or a failed
			// image view, does not stop the texts and button from being built. It uses
			// MenuManager.getMe() rather than the passed context.
			try{
				String id = String.valueOf(Funciones_Utilidades.GetIDForKey("NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_ICON"));
				CacheImageView view_icon  = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(0x04,MenuManager.getMe(), width_height_icon, width_height_icon,id  , 0x1F,0,0,0,margin_icon_header, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				viewLayout_info.addView(view_icon);
			}catch(Exception ex){}

			final TextView Text_View_name = (TextView) Utils_componets_View.getView_Key_Margen_Font(0x02,context,Funciones_Utilidades.Obtener_String_Key(context,"NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TITLE"), -2, -2, null, Color.WHITE, 10, 0, 10, 0, Gravity.CENTER, "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_MAIN_LABEL_FONT", Gravity.CENTER);
			viewLayout_info.addView(Text_View_name);

			// The top and bottom margins are a tenth of margin_text_question. On a 2000 px device
			// that is 40 / 10 = 4 px.
			final TextView Text_View_name_description = (TextView) Utils_componets_View.getView_Key_Margen_Font(0x02,context,Funciones_Utilidades.Obtener_String_Key(context,"NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT1"), -2, -2, null, Color.WHITE, 10, (margin_text_question/10), 10, (margin_text_question/10), Gravity.CENTER, "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT1_FONT", Gravity.CENTER);
			viewLayout_info.addView(Text_View_name_description);

			final TextView Text_View_text_login = (TextView) Utils_componets_View.getView_Key_Margen_Font(0x02,context,Funciones_Utilidades.Obtener_String_Key(context,"NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT2"), -2, -2, null, Color.WHITE, 10, (margin_text_logarte/10), 10, 0, Gravity.CENTER, "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT2_FONT", Gravity.CENTER);
			viewLayout_info.addView(Text_View_text_login);


			// The label is as tall as the button row, so it fills the row vertically.
			final TextView Text_View_name_button = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(0x02,context,Funciones_Utilidades.Obtener_String_Key(context,"NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_BUTTON_TEXT"),-2, height_boton_login, null,Color.WHITE, 10, 0, 10, 0, Gravity.CENTER, "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_BUTTON_FONT", Gravity.CENTER, 1, true);
			viewLayout_button.addView(Text_View_name_button);


			// The listener sits on the whole button row, so a tap anywhere in the row triggers it,
			// not only a tap on the label.
			viewLayout_button.setOnClickListener(new OnClickListener() {
				public void onClick(View v){
					try{
						// Clearing the navigation store first leaves the new screen-20 entry as
						// the only history element before ManagerInterno shows screen 20. Any
						// failure here is ignored and the tap does nothing.
						Almacen_Navegacion.Limpiar_Array();
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						Navegacion navegacion = new Navegacion(20,0,parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
						ManagerInterno.show(20, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(20));
					}catch(Exception ex){}
				}
			});
		}catch(Exception ex){}






		// When offline, the staff availability map is replaced with an empty one, discarding
		// whatever entries it held.
		if(Funciones_aux.NoHayConexion(context)) {
			try{
			ContactManager.cms_user_available = new HashMap<String, String>();
			}catch(Exception ex){}
		}

		// Shown when offline, or for a connected client of the complex while no staff is online
		try{
			// sharedClient is null-checked before isConnected(). If anything throws, such as a
			// missing user_info, the catch hides the view. INVISIBLE keeps the view's space in the
			// layout, unlike GONE.
			if(Funciones_aux.NoHayConexion(context) || (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()) && ContactManager.sharedClient != null && ContactManager.sharedClient.isConnected() && !Funciones_Respoke_Intermedias.CheckOnlineStaff(context))){
				viewLayout_welcome_chat.setVisibility(LinearLayout.VISIBLE);
			}else{
				viewLayout_welcome_chat.setVisibility(LinearLayout.INVISIBLE);
			}
		}catch(Exception ex){
			viewLayout_welcome_chat.setVisibility(LinearLayout.INVISIBLE);
		}





		return viewLayout_welcome_chat;
	}

	/**
	 * Sizes come from the device: the background is 90% of the height, the list area 80% and the
	 * button 10%, so the list and button exactly fill the background. On a 2000 px device that
	 * gives 1800, 1600 and 200.
	 */
	public static View getViewChatBienvenidaConversation(Context context) {

		int background_width = Utils.getWidthDevice(context);
		int background_height = (int) (Utils.getHeightDevice(context) * 0.9);
		int listview_chat_width = Utils.getWidthDevice(context);
		int listview_chat_height = (int) (Utils.getHeightDevice(context) * 0.8);
		// This 2% spacing sets both the divider height and the list padding. At 2000 px it is 40,
		// giving 80 px side padding and 120 px top padding.
		int tamanio_separation_row = (int) (Utils.getHeightDevice(context) * 0.02);
		int view_content_button_width = Utils.getWidthDevice(context);
		int view_content_button_height = (int) (Utils.getHeightDevice(context) * 0.1);

        final LinearLayout  Layout_Fondo = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0x00,context,background_width, background_height, "MAIN_BACKGROUND_MEETME_CHATV2_IMAGE", 0x05, 0, 0,0, 0, Gravity.CENTER);
        final LinearLayout  Layout_Background_ListView = (LinearLayout) Utils_componets_View.getView_MargenAlign(0,context, listview_chat_width, listview_chat_height, 0, 0, 0, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        Layout_Fondo.addView(Layout_Background_ListView);

		try{
			final ListView lista_chat = new ListView(context);
			LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(listview_chat_width, LayoutParams.WRAP_CONTENT);
			lista_chat.setPadding(tamanio_separation_row * 2, tamanio_separation_row * 3, tamanio_separation_row * 2, 0);
			lista_chat.setLayoutParams(lp_Layout_Fondo);
			// Stacking from the bottom anchors messages at the lower edge, next to the button,
			// when the list is shorter than its area.
			lista_chat.setStackFromBottom(true);
			lista_chat.setId(Utils.getNumberId());
			lista_chat.setBackgroundColor(Color.TRANSPARENT);
			// The transparent cache hint, transparent selector and absent divider drawable let the
			// background image show through while scrolling and tapping.
			lista_chat.setCacheColorHint(Color.TRANSPARENT);
			lista_chat.setDivider(null);
			lista_chat.setSmoothScrollbarEnabled(true);
			lista_chat.setFocusable(false);
			lista_chat.setScrollingCacheEnabled(false);
			lista_chat.setDrawingCacheEnabled(false);
			lista_chat.setFocusableInTouchMode(false);
			lista_chat.setSelector(android.R.color.transparent);
			lista_chat.setDividerHeight(tamanio_separation_row);
			Layout_Background_ListView.addView(lista_chat);

			// The adapter gets its initial entry before it is attached to the list.
			// LoadMessageChatBienvenida later receives both the adapter and the list to add more
			// messages.
			final Chat_Message_Adapter chatArrayAdapter = new Chat_Message_Adapter(context, 0, false);
			chatArrayAdapter.add(Function_Chat_Bienvenida.getInicialRespokeAdapter(context));
			lista_chat.setAdapter(chatArrayAdapter);
			lista_chat.setOnItemClickListener(new OnItemClickListener() {
				@Override
					public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
					}
			});

            // The button text falls back to an empty string if the key lookup throws.
            String button = "";
            try{
                button = Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_WELCOME_CHAT_BUTTON_TEXT");
            }catch(Exception ex){}

			TextView TextView_Button = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(0x02,context,button, view_content_button_width, view_content_button_height, "NORMAN_WELCOME_CHAT_BUTTON_IMAGE", 0x05, 10, 0, 10, 0, Gravity.CENTER, "NORMAN_WELCOME_CHAT_BUTTON_FONT", Gravity.CENTER, 1, true);
			Layout_Fondo.addView(TextView_Button);
			TextView_Button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0){
					Function_Chat_Bienvenida.ActionButtonChatBienvenida(context);
				}
			});

			// Messages are loaded only after the list and button are in place.
			Function_Chat_Bienvenida.LoadMessageChatBienvenida(context,chatArrayAdapter,lista_chat);
		}catch(Exception e){
			// Errors are only logged, so the returned background may lack the list or the button.
			Logger.debugSR1_Full("CHAT_BIENVENIDA", "ERROR getViewChatBienvenidaConversation: " + e.toString(), "");
		}
        return Layout_Fondo;
	}
}
