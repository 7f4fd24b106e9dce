/*
 * Builds the agent chat screen. Cargar_Template_Chat_Agent_View_1 wraps the passed Layout_Fondo in
 * a root view, and Cargar_Info_Chat_Agent_View_1 fills that same Layout_Fondo with the message
 * list, a no-connection banner and a bottom input bar. The list, its adapter, the status text and
 * the input row are held in static fields, so each Cargar_Info call replaces the previous screen's
 * references. Typing sends a meta message, the send icon sends text through ContactManager, and
 * stored messages are loaded at the end by a background task. Sizes are fractions of the device
 * width and height.
 */
package smart.resortuno.respoke;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_Chat_Agent {
	/**
	 * Replaced on every Cargar_Info call; item clicks on lista_chat read their items from it.
	 */
	public static Chat_Message_Adapter chatArrayAdapter;
	/**
	 * True while the list is being touch-scrolled or flung and false once it is idle; only the
	 * scroll listener on lista_chat sets it.
	 */
	public static boolean Scroll_View_State=false;
	/**
	 * Computed once when the class loads, from MenuManager.getMe(): 10% of the device height, e.g.
	 * 192 px on a 1920 px screen. It sizes the bottom bar and its content row.
	 */
	public static int view_content_send_message_height=(int) (Utils.getHeightDevice(MenuManager.getMe())*0.10);
	/**
	 * 15% of the device height, e.g. 288 px on a 1920 px screen, also fixed when the class loads.
	 */
	public static int view_content_send_message_and_text_status_height=(int) (Utils.getHeightDevice(MenuManager.getMe())*0.15);
	public static LinearLayout view_content_send_message_and_text_status;
	public static TextView TextView_text_Status;
	/**
	 * Stays null until Cargar_Info_Chat_Agent_View_1 runs.
	 */
	public static ListView lista_chat=null;	
	/**
	 * Returns a full-size root holding Layout_Fondo. Layout_Fondo must have no parent yet, because
	 * addView throws IllegalStateException for a view that already has one.
	 */
	public static View Cargar_Template_Chat_Agent_View_1(ViewGroup container, LinearLayout Layout_Fondo) {
		
		Context context=container.getContext();			
			
			LinearLayout Layout_root=new LinearLayout(context);			
			LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_root.setLayoutParams(lp_Layout_root);
			// Consumes clicks so they do not reach the views underneath
			Layout_root.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
				}
			});
			
			LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

			// 90% of the device height, e.g. 1728 px on a 1920 px screen, so the content area
			// fills most of the screen even with few children.
			int minimumHeigth=(int)(Utils.getHeightDevice(context)*0.9);
			Layout_Fondo.setMinimumHeight(minimumHeigth);
			
			/***START CONTENER PRINCIPAL***/																			
			
			Layout_root.addView(Layout_Fondo);
		
		return Layout_root;
	}
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN) public static void Cargar_Info_Chat_Agent_View_1(final NetworkInterface net,final Context context,LinearLayout Layout_Fondo,int id_view_icon_camera,int id_view_button_send,int id_view_content_message,
			int id_view_status_message_and_agent,int id_view_relative_inferior,int id_view_relative_superior,final String chat_user_id,String chat_user_type,String chat_user_name,int id_view_layout_no_connection){
		
		try {
			
			int listview_chat_width=Utils.getWidthDevice(context);
			int listview_chat_height=(int) (Utils.getHeightDevice(context)*0.80);
			
			
			
			int view_content_send_message_width=Utils.getWidthDevice(context);			
			int view_content_camera_height=(int) (Utils.getHeightDevice(context)*0.07);
			

			// The three input-row widths add up to the full width: a 7% camera slot, a 73% text
			// field and a 20% send slot.
			int view_content_message_width=(int) (Utils.getWidthDevice(context)*0.73);
			int view_content_margen_left_message_width=(int) (Utils.getWidthDevice(context)*0.07);
			int view_content_message_height=(int) (Utils.getHeightDevice(context)*0.08);
			int view_content_button_width=(int) (Utils.getWidthDevice(context)*0.20);
			int view_content_top_height=(int) (Utils.getHeightDevice(context)*0.10);
			int tamanio_separation_row=(int) (Utils.getHeightDevice(context)*0.02);
			

			// The send icon is a square 80% of the field height. On a 1080x1920 screen the field
			// is 153 px high, the icon 122 px and the send slot 216 px wide.
			int view_content_button_message_height=(int)(view_content_message_height*0.8);			
			
			// Half the slot's spare width is given as a margin to the send icon: (216 - 122) / 2 =
			// 47 px in that example.
			int margin_lateral_button_message_width=(view_content_button_width-view_content_button_message_height)/2;
			
			/***START CONTENER PRINCIPAL***/	
			
					
			RelativeLayout Layout_Fondo_ = (RelativeLayout) Utils_componets_View.getView_Key_MargenFull(1,context, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,
					"MAIN_BACKGROUND_MEETME_CHATV2_IMAGE",5,0,0,0,0);
			
			Layout_Fondo.addView(Layout_Fondo_);
												
			/***START CONTENER Superior***/
			RelativeLayout Relative_Superior = (RelativeLayout) Utils_componets_View.getView_Key_MargenFull(1,context, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT, null,
					1,0,0,0,view_content_send_message_height);
			Relative_Superior.setId(id_view_relative_superior);	
			Layout_Fondo_.addView(Relative_Superior);
			/***END CONTENER Superior***/
						
			/*** START viewLayout_Content_no_connection***/
			LinearLayout viewLayout_Content_no_connection=(LinearLayout) Utils_componets_View.getView_MargenAlign(8, context,
					Utils.getWidthDevice(context),(int) (Utils.getHeightDevice(context)*0.08), 0,0,0,0,Gravity.CENTER);						
			
			viewLayout_Content_no_connection.setGravity(Gravity.CENTER);			
			viewLayout_Content_no_connection.setId(id_view_layout_no_connection);
			
			Funciones_Utilidades.Obtener_Image_Template(context, viewLayout_Content_no_connection, 2,"BACKGROUND_CHAT_ALERT_ERROR_CONNECTION_IMAGE",Utils.getTamanioImageDownload(1,context),
					Utils.getWidthDevice(context),(int) (Utils.getHeightDevice(context)*0.08),0,0);
			
			// VISIBLE when Funciones_aux.NoHayConexion reports no connection. Otherwise INVISIBLE,
			// which hides the banner but keeps its layout space.
			if(Funciones_aux.NoHayConexion(context))				
				viewLayout_Content_no_connection.setVisibility(View.VISIBLE);
			else
				viewLayout_Content_no_connection.setVisibility(View.INVISIBLE);
			
			
			CacheImageView view_imagen_no_connection = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,context, 
					(int) (Utils.getHeightDevice(context)*0.06), (int) (Utils.getHeightDevice(context)*0.06),"ICO_CHAT_ALERT_ERROR_CONNECTION_IMAGE", 
					26,0,0,(int) (Utils.getHeightDevice(context)*0.03),0,Gravity.CENTER);						
			
			view_imagen_no_connection.setAdjustViewBounds(true);			
			viewLayout_Content_no_connection.addView(view_imagen_no_connection);			
						
			TextView Text_View_message_no_connection = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context, Funciones_Utilidades.Obtener_String_Key(context,"CHAT_NO_CONNECTION_INTERNET"),
					LinearLayout.LayoutParams.WRAP_CONTENT,(int) (Utils.getHeightDevice(context)*0.08),null, Color.WHITE,0,0,0,0,Gravity.CENTER,
					"CHAT_ALERT_ERROR_CONNECTION_FONT",Gravity.CENTER,1,true);
			
			viewLayout_Content_no_connection.addView(Text_View_message_no_connection);				
			/*** END viewLayout_Content_no_connection***/
			
			
			lista_chat=new ListView(context);
			// The list spans the full device width and matches the height of Relative_Superior.
			LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(listview_chat_width,LinearLayout.LayoutParams.MATCH_PARENT);
			lista_chat.setPadding(tamanio_separation_row, tamanio_separation_row, tamanio_separation_row, 0);
			lista_chat.setLayoutParams(lp_Layout_Fondo);					
			// Keeps the last rows against the bottom edge, next to the input bar, when the list is
			// shorter than the view.
			lista_chat.setStackFromBottom(true);	
			lista_chat.setId(Utils.getNumberId());
			
			lista_chat.setBackgroundColor(Color.TRANSPARENT); 
			lista_chat.setCacheColorHint(Color.TRANSPARENT);
			// setDivider(null) resets the divider height to 0, so the setDividerHeight call below
			// must follow it to keep the 2% gap between rows.
			lista_chat.setDivider(null);													
			lista_chat.setSmoothScrollbarEnabled(true);
			lista_chat.setFocusable(false);
			lista_chat.setScrollingCacheEnabled(false);
			lista_chat.setDrawingCacheEnabled(false);
			lista_chat.setFocusableInTouchMode(false);			
			lista_chat.setSelector(android.R.color.transparent);
			lista_chat.setDividerHeight(tamanio_separation_row);						
			Relative_Superior.addView(lista_chat);	
			// Added after the list, so RelativeLayout draws the banner on top of it.
			Relative_Superior.addView(viewLayout_Content_no_connection);
			
			
			// A new adapter replaces the static one each time this method runs; messages reach the
			// list through it.
			chatArrayAdapter = new Chat_Message_Adapter(context,0,true);						
			lista_chat.setAdapter(chatArrayAdapter);
			
			
			lista_chat.setOnItemClickListener(new OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> p, View v, int position,
						long id) {
					try{
						// Passes the clicked row's item to ContactManager.load_action_info; any
						// failure is only logged.
						ContactManager.load_action_info(chatArrayAdapter.getItem(position),context);
					}catch(Exception e){
						Logger.debugSR1_Full("RESPOKE", " onItemClick error: "+e.toString(), "");
					}
				}
			});
			
			lista_chat.setOnScrollListener(new OnScrollListener() {
			    @Override
			    public void onScrollStateChanged(AbsListView view, int scrollState) 
			    {
			        // Touch scroll and fling set the flag, and idle clears it.
			        switch (scrollState) 
			        {
			        case OnScrollListener.SCROLL_STATE_IDLE:            
			            Scroll_View_State=false;
			            break;
			            
			        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			        	
			        	Scroll_View_State=true;
			            break;
			            
			        case OnScrollListener.SCROLL_STATE_FLING:
			        	Scroll_View_State=true;
			            break;
			        }        
			    }
		
			    @Override
			    public void onScroll(AbsListView view, int firstVisibleItem, 
			                         int visibleItemCount, int totalItemCount) 
			    {
			    }
			});
			
			/***START CONTENER Inferior***/
			RelativeLayout Relative_Inferior = new RelativeLayout(context);	
			
									
			// Pins the bar to the parent's bottom, with the static 10% height.
			RelativeLayout.LayoutParams lp_Relative_Inferior= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,view_content_send_message_height);
			
			lp_Relative_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			Relative_Inferior.setLayoutParams(lp_Relative_Inferior);			
			Relative_Inferior.setId(id_view_relative_inferior);


			Layout_Fondo_.addView(Relative_Inferior);			 
			// Marks the bar as not a scrollable container. Android uses this when deciding whether
			// the window resizes or pans for the soft keyboard.
			Relative_Inferior.setScrollContainer(false);
			
			/***START view_content_send_message_and_text_status***/
			
			view_content_send_message_and_text_status = (LinearLayout) Utils_componets_View.getView_Key(0,context, 
					view_content_send_message_width,view_content_send_message_height,null,2);			
			Relative_Inferior.addView(view_content_send_message_and_text_status);
			view_content_send_message_and_text_status.setId(id_view_content_message);
						
			
			/***START Text Status***/					
			
			TextView_text_Status = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,"",view_content_button_width,0,
					"BACKGROUND_BOX_SEND_MEETME_CHATV2_IMAGE",LinearLayout.LayoutParams.MATCH_PARENT,0,0,0,0,Gravity.LEFT | Gravity.CENTER_VERTICAL,
					"TEXT_WRITE_HERE_MEETME_CHATV2_FONT",Gravity.LEFT| Gravity.CENTER_VERTICAL);		
			
			
			// The status text is the first child of the content row, ahead of the input row.
			view_content_send_message_and_text_status.addView(TextView_text_Status);
			TextView_text_Status.setId(id_view_status_message_and_agent);
			/***END Text Status***/
			
			
			/***START view_content_send_message***/
			LinearLayout view_content_send_message = (LinearLayout) Utils_componets_View.getView_Key(8,context, 
					view_content_send_message_width,view_content_send_message_height,"BACKGROUND_BOX_WRITE_HERE_MEETME_CHATV2_IMAGE",2);			
			view_content_send_message_and_text_status.addView(view_content_send_message);
			view_content_send_message.setGravity(Gravity.CENTER_VERTICAL);
			
			
			/***START Button Camera***/					
			CacheImageView view_imagen_camera = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,context, 
					view_content_margen_left_message_width,view_content_camera_height,null,26,0,0,0,0,Gravity.CENTER);									
			view_imagen_camera.setId(id_view_icon_camera);
			
			view_imagen_camera.setAdjustViewBounds(true);			
			view_content_send_message.addView(view_imagen_camera);
			/***END Button Camera***/
			
			/***START EditText_text_send***/
			final EditText EditText_text_send =  (EditText) Utils_componets_View.getView_Key_Margen_Font(3,context,"",view_content_message_width,view_content_message_height,
					null,5,0,0,0,0,Gravity.LEFT | Gravity.CENTER_VERTICAL,
					"TEXT_WRITE_HERE_MEETME_CHATV2_FONT",Gravity.LEFT | Gravity.CENTER_VERTICAL);			
			
			view_content_send_message.addView(EditText_text_send);
			// A horizontal padding of 3% of the width on both sides keeps the text off the border
			// drawn below.
			EditText_text_send.setPadding((int)(Utils.getWidthDevice(context)*0.03),0,(int)(Utils.getWidthDevice(context)*0.03), 0);			
			Bitmap bitmap_background_editext=UtilsDraw.CreateBackgroundBorder(view_content_message_width,view_content_message_height,2,
						android.R.color.transparent,(int)(Utils.getWidthDevice(context)*0.002),Color.parseColor("#B3B3B3")); 		    
		    
		    BitmapDrawable bitmpa_background_editext_drawable = new BitmapDrawable(context.getResources(), bitmap_background_editext);
			 
			try{					
			EditText_text_send.setBackground(bitmpa_background_editext_drawable);
			}catch(Exception e){}
			
			EditText_text_send.setHint(Funciones_Utilidades.Obtener_String_Key(context, "WRITE_MESSAGE"));
			EditText_text_send.setHintTextColor(Color.parseColor("#B3B3B3"));
			
			// Focus and click both schedule Function_Chat_Agent.Move_Chat_End_Position 200 ms
			// later, through a Handler on the current thread's looper. The click path also covers
			// taps on a field that already has focus, where no focus change fires.
			EditText_text_send.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus){
						Logger.debugSR1_Full("RESPOKE", " EditText_text_send setOnFocusChangeListener: ", "");
						try{
						new Handler().postDelayed(new Runnable() {
					        @Override
					        public void run() {
					        	try{
					        		
					        		Function_Chat_Agent.Move_Chat_End_Position();
					        	}catch(Exception e){}
					        }
					    }, 200);	
						}catch(Exception e){}
					}
				}
			});
			
			EditText_text_send.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Logger.debugSR1_Full("RESPOKE", " EditText_text_send setOnFocusChangeListener: ", "");
					try{
					new Handler().postDelayed(new Runnable() {
				        @Override
				        public void run() {
				        	try{
				        		
				        		Function_Chat_Agent.Move_Chat_End_Position();
				        	}catch(Exception e){}
				        }
				    }, 200);	
					}catch(Exception e){}
				}
			});
					
			
			// Any change in the field sends a meta message to chat_user_id while
			// ContactManager.sharedClient is connected. Clearing the field after a send also
			// counts as a change.
			EditText_text_send.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
					if(ContactManager.sharedClient.isConnected()){
						ContactManager.SendMessage_Meta(chat_user_id);
					}
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3) {
				}
				
				@Override
				public void afterTextChanged(Editable arg0) {
				}
			});
			/***END EditText_text_send***/		
			
			
			/***START Button button_send_message***/	
			CacheImageView view_imagen_send = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,context, 
					view_content_button_message_height,view_content_button_message_height,"CHAT_BUTTON_SEND_MESSAGE_IMAGE",
					26,margin_lateral_button_message_width,0,0,0,Gravity.CENTER);
			
			view_imagen_send.setId(id_view_icon_camera);
			view_imagen_send.setAdjustViewBounds(true);			
			view_content_send_message.addView(view_imagen_send);			
			
			/***END Button button_send_message***/
			
			/***START button_send_message***/
			
			view_imagen_send.setId(id_view_button_send);
			// Text is sent only when it passes Utils.checkStr, the chat is connected and
			// chat_user_id has presence. The field is cleared only after a send; otherwise the
			// typed text stays.
			view_imagen_send.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if(Utils.checkStr(EditText_text_send.getText().toString())){
						
						if(Clases_Respoke.is_connect_Chat()){
							if(Clases_Respoke.getPresence(chat_user_id)){
									ContactManager.SendMessage(EditText_text_send.getText().toString(), chat_user_id);
									EditText_text_send.setText("");									
							}
						}
					}											
				}
			});
	
			// Starts the background load of stored messages for chat_user_id once all the views
			// and the adapter exist.
			Clase_Background_Get_Message_Info clase_Background_Get_Message_Info=new Clase_Background_Get_Message_Info(chat_user_id, context, net);
			new Function_Chat_Agent.Get_Messages_For_Disk_Background().execute(new Clase_Background_Get_Message_Info[]{clase_Background_Get_Message_Info});
			
		} catch (Exception e) {}
	}
}
