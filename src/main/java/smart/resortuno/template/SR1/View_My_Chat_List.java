/*
 * Builds the "my chats" screen from Android views. Cargar_Template_My_Chat_List_View_1 wraps a
 * caller-supplied background layout in a clickable root. Cargar_Info_My_Chat_List_View_1 builds
 * the content in one of two ways. Establishments that pass checkEstablishmentNewFrontPage get a
 * staff grid and the chat list, both handed to View_Chat.getViewChat inside a ScrollView. All
 * others get a no-results placeholder under the chat list. The public static list, grid and
 * adapters hold whatever the latest call built, and each call replaces them. Taps on staff or
 * RESPOKE chats open a staff chat fragment, while MEETME chats open an existing chat or create
 * one.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import org.json.JSONArray;

import smart.resortuno.elment_interface.Chat_List_Chat_Adapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesMyChatList;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.FuncionesView;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.MyChatsItem;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.respoke.Chat_Staff_Adapter;
import smart.resortuno.respoke.Clase_All_Staff;
import smart.resortuno.respoke.View_Chat_Bienvenida;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_My_Chat_List{

	public static ListView lista_my_chats=null;
	public static GridView lista_my_staff=null;
	public static Chat_List_Chat_Adapter adapter;
	public static Chat_Staff_Adapter adapter_all_staff; 
	public static int width_item_staff=0;
	public static int height_item_staff=0;

	/**
	 * Layout_Fondo is added as a child of the new root, so it must not already have a parent, or
	 * Android's addView throws.
	 */
	public static View Cargar_Template_My_Chat_List_View_1(ViewGroup container, LinearLayout Layout_Fondo)
	{
		final Context context=container.getContext();

		LinearLayout Layout_root=new LinearLayout(context);

		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// The empty listener makes the root clickable, so it consumes taps that would otherwise
		// reach views lying behind this screen.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {}
		});
		
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// Keeps the background at least 90% of the device height, e.g. a 2000 px screen gives a
		// minimum of 1800 px.
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context)*0.9));
		Layout_root.addView(Layout_Fondo);

		return Layout_root; 
	}
	
	/**
	 * Puts the shared no-results placeholder inside a layout that carries the given id, using
	 * MenuManager.getMe() as the context instead of a passed-in one.
	 */
	public static View getViewNoInfo(int id_layout_chats)
	{
		LinearLayout layout_chat = new LinearLayout(MenuManager.getMe());
		layout_chat.setId(id_layout_chats);

		layout_chat.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()),(int) (Utils.getHeightDevice(MenuManager.getMe())*0.9),"ICON_NO_ITEMS_MEETMEV2_IMAGE", "TEXT_NO_ITEMS_MEETMEV2_FONT", "NO_CHATS_STARTED"));
		
		return layout_chat;
	}

	public static View Cargar_Info_My_Chat_List_View_1(final Context context, int id_layout_staff, int id_layout_chats, int id_layout_PlaceHolder_NoStaff)
	{
		
		// Staff cells are 27% of the screen width and 1.5 times as tall, e.g. 1080 px wide gives
		// 291 x 436.
		width_item_staff=(int) (Utils.getWidthDevice(context)*0.27);
		height_item_staff=(int) (width_item_staff*1.5);
		RelativeLayout Layout_Relative;

		Layout_Relative = (RelativeLayout)Utils_componets_View.getView(1, context, (int)(Utils.getWidthDevice(context)), (int)(Utils.getHeightDevice(context)*0.9));

		// If creating the ListView throws, the catch leaves lista_my_chats holding whatever the
		// previous call stored.
		try
		{
			lista_my_chats = new ListView(context);
			LinearLayout.LayoutParams paramsFondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lista_my_chats.setLayoutParams(paramsFondo);
			lista_my_chats.setId(Utils.getNumberId());
		}
		catch (Exception e){}

		LinearLayout layout_chat = null;

		// The new-front-page branch builds the staff grid plus the chats, and the other branch
		// shows only chats over a placeholder.
		if(NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage())
		{
			lista_my_staff = new GridView(context);
			LinearLayout.LayoutParams paramslista_my_staff = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
			lista_my_staff.setLayoutParams(paramslista_my_staff);
			adapter_all_staff= new Chat_Staff_Adapter(context,0);
			lista_my_staff.setAdapter(adapter_all_staff);
			try{lista_my_staff.setNumColumns(0);}catch (Exception e){}
			lista_my_staff.setVerticalSpacing(0);
			lista_my_staff.setHorizontalSpacing(0);
			lista_my_staff.setBackgroundColor(0);
			lista_my_staff.setCacheColorHint(0);
			lista_my_staff.setSelector(android.R.color.transparent);
			// A tap resolves the staff member through the adapter's position and opens a chat with
			// their endpoint id under the fixed type "ESTABLISHMENT_STAFF".
			lista_my_staff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id){
					Clase_All_Staff clase_All_Staff=adapter_all_staff.getItem(position);
					Funciones_Respoke_Intermedias.Load_Fragment_Chat_Staff(context, clase_All_Staff.getEndpointId(), "ESTABLISHMENT_STAFF", clase_All_Staff.getName());
				}
			});	


			// Both lists and both ids go to View_Chat.getViewChat, which returns the combined
			// content placed in the scroll view below.
			LinearLayout layout_chat_content = (LinearLayout)View_Chat.getViewChat(context,id_layout_staff,id_layout_chats,lista_my_chats,lista_my_staff);

			ScrollView ScrollView_General = new ScrollView(context);	
			FrameLayout.LayoutParams lp_ScrollView_General= new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((int)(Utils.getHeightDevice(MenuManager.getMe())*0.9)));
			ScrollView_General.setLayoutParams(lp_ScrollView_General);
			ScrollView_General.setVerticalScrollBarEnabled(false);

			layout_chat = new LinearLayout(context);
			LinearLayout.LayoutParams paramslayout_chatf = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),((int)(Utils.getHeightDevice(context)*0.9)));
			layout_chat.setLayoutParams(paramslayout_chatf);
			layout_chat.addView(ScrollView_General);
			// A ScrollView accepts a single child, so the combined content is wrapped as one
			// layout.
			ScrollView_General.addView(layout_chat_content);
		}
		else
		{
			layout_chat = new LinearLayout(context);
			LinearLayout.LayoutParams paramslayout_chatf = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),((int)(Utils.getHeightDevice(context)*0.9)));
			layout_chat.setLayoutParams(paramslayout_chatf);

			RelativeLayout relativeLayout = new RelativeLayout(context);
			layout_chat.addView(relativeLayout);

			// The placeholder is added before the list, so in the RelativeLayout the list is drawn
			// over it, and the list's transparent background (set below) lets the placeholder show
			// when no rows cover it.
			relativeLayout.addView(getViewNoInfo(id_layout_chats));
			relativeLayout.addView(lista_my_chats);
		}

		Layout_Relative.addView(layout_chat);  	 	

		// Loads the configured background image into layout_chat, sized to the full width and 90%
		// of the height.
		Funciones_Utilidades.Obtener_Image_Template(context,layout_chat, 2,"MAIN_BACKGROUND_MY_CHATS_IMAGE",Utils.getTamanioImageDownload(1,context),((int)(Utils.getWidthDevice(context))),((int)(Utils.getHeightDevice(context)*0.9)),0,0);

		try{
			lista_my_chats.setBackgroundColor(0x00000000);
			lista_my_chats.setCacheColorHint(0x00000000);
			lista_my_chats.setSmoothScrollbarEnabled(true);
			lista_my_chats.setFocusable(false);
			lista_my_chats.setScrollingCacheEnabled(false);
			lista_my_chats.setDrawingCacheEnabled(false);
			lista_my_chats.setFocusableInTouchMode(false);
			lista_my_chats.setSelector(android.R.color.transparent);
			// Rows are separated by a 3 px light-grey divider.
			lista_my_chats.setDivider(new ColorDrawable(Color.parseColor("#E0E0E0")));
			lista_my_chats.setDividerHeight(3);
			lista_my_chats.setVerticalScrollBarEnabled(false);



			adapter= new Chat_List_Chat_Adapter(context, 0);
			lista_my_chats.setAdapter(adapter);
			lista_my_chats.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					try{
						// Every failure in this handler, such as a non-numeric uid in
						// Integer.parseInt, is caught and logged instead of reaching the UI.
						MyChatsItem chat=adapter.getItem(position);
						if(chat.getType()==MyChatsItem.ChatType.MEETME){
							String uid=chat.getMeetmeUserWithChat().getMeetmeUser().getuid();
							JSONArray arrayUsersChat = new JSONArray();
							arrayUsersChat.put(Integer.parseInt(uid));
							// A non-null result is the id of an existing chat with this one user,
							// which is opened directly. Otherwise a new chat is requested only
							// when there is a connection, and a "NO_CONNECTION" toast is shown
							// when there is not.
							String idWasCreated = FuncionesMeetme.compruebaChatCreado(arrayUsersChat, MenuManager.getMe(), null);
							if(idWasCreated!=null){
								FuncionesMyChatList.openChat(arrayUsersChat, idWasCreated);
							}else if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){
								FuncionesMyChatList.llamadaCreateChatUser(arrayUsersChat);
							}else
								FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key( MenuManager.getMe(), "NO_CONNECTION"));
						}else if(chat.getType()==MyChatsItem.ChatType.RESPOKE){								
							// RESPOKE chats go to the same staff-chat fragment as staff taps, but
							// use the chat's own id, type string and username.
							Funciones_Respoke_Intermedias.Load_Fragment_Chat_Staff(context, chat.getRespokeItemId(), chat.getType().getTypeAsString(),chat.getUsername());
						}	
					}catch(Exception e){
						Logger.debugSR1_Full("RESPOKE", " onItemClick error: "+e.toString(),"");
					}
				}
			});
		}catch (Exception e){}

		// Added last to the RelativeLayout, so the no-staff welcome placeholder is drawn above
		// layout_chat.
		Layout_Relative.addView(View_Chat_Bienvenida.getViewChatBienvenidaNoStaff(context,Utils.getWidthDevice(context) , (int)(Utils.getHeightDevice(context)*0.9), id_layout_PlaceHolder_NoStaff));


		return Layout_Relative; 
	}

	
}
