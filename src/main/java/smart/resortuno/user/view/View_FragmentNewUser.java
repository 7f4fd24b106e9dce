/*
 * Builds the user section screen as a vertical stack: a header showing the guest photo, either the
 * user's name or a login entry, and for clients the room and stay dates plus a settings icon,
 * above a three-tab pager for schedule, requests and inbox. getViewUser derives every size from
 * the device dimensions and hands the header and tab areas to getViewHeader and LoadViewTab. Each
 * part is added inside its own try block, so if one fails the other still appears. The static
 * fields keep the photo view and pager from the latest build for use elsewhere, and each new build
 * replaces them.
 */
package smart.resortuno.user.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.dialogs.AlertDialogPhotoUtils;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesUser;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.user.adapter.AdapterZoneUser;
import smart.resortuno.user.function.Class_Adapter_User;
import smart.resortuno.user.function.Function_User;
import smart.resortuno.views.Utils_componets_View;

public class View_FragmentNewUser {

	/**
	 * Pager from the most recent LoadViewTab call; each call clears it and creates a new one.
	 */
	public static ViewPager view_pager_user_tab = null;
	/**
	 * Photo view from the most recent header build; its generated id is also stored in
	 * MenuManager.id_photo_actualizar.
	 */
	public static CacheImageView Imagen_User = null;

	/**
	 * tab is the page selected once the pager is built, in the order the tabs are added: 0
	 * schedule, 1 requests, 2 inbox.
	 */
	public static View getViewUser(final Context context, int tab){

		int Width_Layout = Utils.getWidthDevice(context);
		int Height_Layout = (int) (Utils.getHeightDevice(context) * 0.90);

		int Width_Header_User = Utils.getWidthDevice(context);
		int Height_Header_User = (int) Width_Header_User / 2;


		int Width_TabContent_User = Utils.getWidthDevice(context);

		int margin_bottom = (int) (Utils.getHeightDevice(context) * 0.02);


		// Example for a 1080x1920 device: layout height 1728, header 1080x540, margin_bottom 38,
		// so the tab area gets 1728 - (540 + 38) = 1150.
		int Height_TabContent_User = Height_Layout -  (Height_Header_User + margin_bottom);

		LinearLayout viewLayout = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, Width_Layout, Height_Layout, 0, 0, 0, 0, Gravity.TOP);

		try {
			// Exceptions are swallowed, so the returned layout may be missing the header, the
			// tabs, or both.
			viewLayout.addView(getViewHeader(context, Width_Header_User, Height_Header_User, margin_bottom));
		}catch (Exception ex) {

		}

		try {
			viewLayout.addView(LoadViewTab(context, Width_TabContent_User, Height_TabContent_User, tab));
		}catch (Exception ex) {

		}

		return viewLayout;
	}

	/**
	 * The header is two halves side by side inside a relative layout over a background image. The
	 * left half holds the photo, the login or name row and the room row. The right half holds
	 * settings and the stay dates.
	 */
	public static View getViewHeader(Context context, int Width_Header_User, int Height_Header_User, int margin_bottom){
		int width_part_1_2 = (int) Width_Header_User / 2;
		int height_part_1_2 = (int) Height_Header_User;

		// With a 540 header height: photo 216 square, margins 54, login row 97 tall, room and stay
		// rows 81 tall, and width_icon_login 13% of the half width (70 for 1080).
		int height_width_tam_foto = (int) (height_part_1_2 * 0.40);
		int margen_icon_top_left = (int) (height_part_1_2 * 0.10);

		int height_tam_login = (int) (height_part_1_2 * 0.18);
		int width_icon_login = (int) (width_part_1_2 * 0.13);

		int margin_top_height_content_room = (int) (height_part_1_2 * 0.02);
		int margin_bottom_height_content_room = (int) (height_part_1_2 * 0.05);
		int height_content_room = (int) (height_part_1_2 * 0.15);


		// Computed once and captured by the settings listener, so the header keeps showing the
		// client or visitor layout until it is rebuilt.
		boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

		RelativeLayout viewLayout_Background_User = (RelativeLayout) Utils_componets_View.getView_MargenAlign(1, context, Width_Header_User, Height_Header_User + margin_bottom, 0, 0, 0, 0, Gravity.CENTER);

		try {
			// If the key lookup or view creation throws, the header simply has no background
			// image.
			String id = String.valueOf(Funciones_Utilidades.GetIDForKey("STEP_BY_STEP_BACKGROUND_IMAGE"));
			CacheImageView view_Background_Header = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), Width_Header_User, Height_Header_User + margin_bottom, id, 32, 0, 0, 0, 0, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			viewLayout_Background_User.addView(view_Background_Header);
		}catch (Exception ex) {

		}

		// The content is added after the background, so it is drawn on top of it in the relative
		// layout.
		LinearLayout viewLayout_Content = (LinearLayout) Utils_componets_View.getView(12, context, Width_Header_User, Height_Header_User + margin_bottom);
		viewLayout_Background_User.addView(viewLayout_Content);
		LinearLayout viewLayout_Background_Part_1 = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_part_1_2,  height_part_1_2, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT);
		viewLayout_Content.addView(viewLayout_Background_Part_1);
		Imagen_User = new CacheImageView(MenuManager.getMe());
		android.widget.LinearLayout.LayoutParams lp_Imagen_User = new android.widget.LinearLayout.LayoutParams(height_width_tam_foto, height_width_tam_foto);

		lp_Imagen_User.setMargins(margen_icon_top_left, margen_icon_top_left, margen_icon_top_left, margen_icon_top_left);

		Imagen_User.setLayoutParams(lp_Imagen_User);
		Imagen_User.setAdjustViewBounds(true);

		// The fresh id is stored in MenuManager so other code can find this photo view when the
		// picture changes.
		int id_Imagen_User = Utils.getNumberId();
		Imagen_User.setId(id_Imagen_User);



		MenuManager.id_photo_actualizar = id_Imagen_User;

		viewLayout_Background_Part_1.addView(Imagen_User);

		// Clients get their own photo at the API's "original" size. Visitors get a template avatar
		// drawn as a circle with a border taken from the menu icon key.
		if (isUser) {
			try {
				UtilsPhotoUserFb.pintaImButtonUser(Imagen_User, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"), 2);
			}catch (Exception ex) {}
		}else{
			try {

				Funciones_Utilidades.Obtener_Image_Template_Circle(MenuManager.getMe(), Imagen_User, 8, "AVATAR_USER_IMAGE",  Utils.getTamanioImageDownload(1, MenuManager.getMe()), height_width_tam_foto, height_width_tam_foto, 0, 0, 3, 1, "USER_ICON_BORDER_MENU", 5, false);

			}catch (Exception ex) {
				ex.printStackTrace();
			}
		}


		// Tapping the photo opens the photo dialog, tagged as called from the user screen.
		Imagen_User.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						AlertDialogPhotoUtils.AlertDialogPhoto(v, MenuManager.getMe(), Imagen_User, MenuManager.getMe(), AlertDialogPhotoUtils.CALLING_FROM_USER);

					}
				}
		);

		// Multiplying by LTGRAY darkens the photo while it is pressed, and multiplying by WHITE
		// leaves the colours unchanged on release or cancel. Returning false lets the click
		// listener still receive the tap.
		Imagen_User.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(android.view.View v, MotionEvent event) {


				if (event.getAction() == MotionEvent.ACTION_DOWN){
					((ImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
				}
				else if (event.getAction() == MotionEvent.ACTION_UP|| event.getAction() == MotionEvent.ACTION_CANCEL){
					((ImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}

				return false;
			}
		});


		LinearLayout viewLayout_Login_enter = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, width_part_1_2,  height_tam_login, margen_icon_top_left, 0, 0, 0, Gravity.TOP | Gravity.LEFT);
		viewLayout_Background_Part_1.addView(viewLayout_Login_enter);


		// Clients see their name. Visitors see a login icon and the "enter" text, and the whole
		// row starts the login flow.
		if (isUser) {// YA ES USUARIO MUESTRA EL NOMBRE DE USUARIO DENTRO DE LA APP


			String name = MenuManager.user_info.getname();

			TextView Text_View_name_user = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, name, -2, -2, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, "USER_MENU_USER_NAME_FONT", Gravity.TOP | Gravity.LEFT, 1, true);
			viewLayout_Login_enter.addView(Text_View_name_user);
		}else{
		try {
			String id = String.valueOf(Funciones_Utilidades.GetIDForKey("USER_MENU_LOGIN_BUTTON_ICON"));
			Logger.debugSR1_Full("WEATHER", "id__________: ", id);
			CacheImageView view_icon_login = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), width_icon_login, width_icon_login, id, 31, 0, 0, (int) ((int) margen_icon_top_left * 0.7), 0, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			viewLayout_Login_enter.addView(view_icon_login);
		}catch (Exception ex) {

		}

			TextView Text_View_enter_login = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "ENTER_LOGIN"), -2, -2, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, "USER_MENU_LOGIN_BUTTON_FONT", Gravity.TOP | Gravity.LEFT, 1, true);

			viewLayout_Login_enter.addView(Text_View_enter_login);


			viewLayout_Login_enter.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

								FuncionesUser.aIniciarSession();

						}
					}
			);
		}


		// The room row is built only for clients.
		if (isUser){//ES USUARIO MUESTRA LA HABITACON DE USUARIO DENTRO DE LA APP

			LinearLayout viewLayout_content_room = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, width_part_1_2,  height_content_room, margen_icon_top_left, margin_top_height_content_room, 0, margin_bottom_height_content_room, Gravity.TOP | Gravity.LEFT);
			viewLayout_Background_Part_1.addView(viewLayout_content_room);

			try {
				String id = String.valueOf(Funciones_Utilidades.GetIDForKey("USER_MENU_KEY_ICON"));
				CacheImageView view_icon_key = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), width_icon_login, width_icon_login, id, 14, 0, 0, (int) ((int) margen_icon_top_left * 0.7), 0, Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
				viewLayout_content_room.addView(view_icon_key);
			}catch (Exception ex) {

			}
			// The room stays an empty string, and the text view shows nothing, if the sync node is
			// null, the lookup throws, there is no entry for this establishment, or the entry has
			// no room.
			String room_number = "";
			try{
				Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "MenuManager.user_info.getjson_user_original(): " + MenuManager.user_info.getjson_user_original(), "");

				Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "FuncionesUserSync.node_user_sync FuncionesUserSync.node_user_sync: " + FuncionesUserSync.node_user_sync, "");

				// The synced user node is turned into a string and searched for the entry of the
				// current establishment id.
				User_Establishments user_Establishments = Funciones_Utilidades.getInfoUserEstablisment(FuncionesUserSync.node_user_sync.toString(), Funciones_Utilidades.getEstablishmentId());
				if (user_Establishments != null) {
					if (user_Establishments.getUser_Room() != null) {
						room_number = user_Establishments.getUser_Room();
					}
				}
			}catch (Exception ex) {
				Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "errror room: " + ex.toString(), "");
			}


			Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "room_number room_number: " + room_number, "");
			TextView Text_View_room = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, room_number, -2, height_content_room, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, "USER_MENU_USER_ROOM_FONT", Gravity.TOP | Gravity.LEFT, 1, true);
			viewLayout_content_room.addView(Text_View_room);


		}

		LinearLayout viewLayout_Background_Part_2 = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_part_1_2,  height_part_1_2, 0, 0, 0, 0, Gravity.TOP | Gravity.RIGHT);


		viewLayout_Content.addView(viewLayout_Background_Part_2);


		// Right-side sizes come from device width. For 1080: button 75 square, margin_icon 21,
		// margin_icon_top 63.
		int width_button_option = (int) (Utils.getWidthDevice(context) * 0.07);
		int margin_icon = (int) (Utils.getWidthDevice(context) * 0.02);
		int margin_icon_top = (int) margin_icon * 3;
		int height_button_option = width_button_option;


		// Pushes the stay row down to about 78% of the half height. For a 540 height: (int)(540 *
		// 0.78) = 421, minus (75 + 63) gives 283.
		int margin_top_calendar = (int) (height_part_1_2 * 0.78) - (height_button_option + margin_icon_top);

		CacheImageView view_icon_settings = null;
		try {
			String id = String.valueOf(Funciones_Utilidades.GetIDForKey("USER_MENU_ITEM_SETTINGS_ICON"));
			view_icon_settings = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), width_button_option, height_button_option, id, 31, 0, margin_icon_top, margin_icon, 0, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			viewLayout_Background_Part_2.addView(view_icon_settings);
		}catch (Exception ex) {

		}


		view_icon_settings.setOnClickListener(new View.OnClickListener() {//Menu ajustes

					@Override
					public void onClick(View v) {

						// Each opening of the settings dialog gets a new view id, plus the client
						// flag captured when the header was built.
						Function_User.showAlertSettings(context, Utils.getNumberId(), isUser);

					}
				}
		);

		if (isUser) {
			LinearLayout viewLayout_content_calendar = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, width_part_1_2, height_content_room, margen_icon_top_left, margin_top_calendar + margin_top_height_content_room, margen_icon_top_left, margin_bottom_height_content_room, Gravity.TOP | Gravity.RIGHT);
			viewLayout_Background_Part_2.addView(viewLayout_content_calendar);


			try {
				String id = String.valueOf(Funciones_Utilidades.GetIDForKey("USER_MENU_CALENDAR_ICON"));
				CacheImageView view_icon_calendar = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), width_icon_login, width_icon_login, id, 31, 0, 0, (int) ((int) margen_icon_top_left * 0.7), 0, Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
				viewLayout_content_calendar.addView(view_icon_calendar);
			}catch (Exception ex) {

			}

			String stay = "";
			// Check-in and check-out are read for the current establishment, formatted as day and
			// month, and shown as "checkin / checkout".
			int id_establishment = Funciones.getEstablecimientoActual(context);

			String checkoutUser = UtilsDates.getDateFormatDayMonthByDate(MenuManager.user_info.getUser_checkout(id_establishment));
			String checkinUser = UtilsDates.getDateFormatDayMonthByDate(MenuManager.user_info.getUser_checkin(id_establishment));


			stay = checkinUser + " / " + checkoutUser;

			TextView Text_View_stay = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, stay, -2, height_content_room, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, "USER_MENU_USER_STAY_FONT", Gravity.TOP | Gravity.LEFT, 1, true);
			viewLayout_content_calendar.addView(Text_View_stay);

		}

		return viewLayout_Background_User;
	}


	/**
	 * Stacks a navigation bar with a sliding tab strip above the pager. The bar takes 10% of
	 * device height and the pager gets the rest (1150 - 192 = 958 in the 1920 example).
	 */
	public static View LoadViewTab (Context context, int width, int height, int tab){

        int id_view_pager = Utils.getNumberId();


		int width_layout_tab_background = width;
		int height_layout_tab_background = height;


		// One third of the width per tab, passed to the strip as its tab text size.
		int widht_tab = (int) (width / 3);

		int width_layout_tab = (int) Utils.getWidthDevice(context);
		int height_layout_tab = (int) (Utils.getHeightDevice(context) * 0.10);

		int width_layout_content_tab = width;
		int height_layout_contet_tab = height - height_layout_tab;


		LinearLayout viewLayout_Background_User = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_layout_tab_background,  height_layout_tab_background, 0, 0, 0, 0, Gravity.CENTER);

		try {


			ArrayList<Class_Adapter_User> ArrayListClass_Adapter_User = new ArrayList<Class_Adapter_User>();



			// The ids 0, 1 and 2 give the page order in the adapter and match the tab index
			// accepted by getViewUser.
			Class_Adapter_User Class_Adapter_User_Shedule = new Class_Adapter_User(0, Funciones_Utilidades.Obtener_String_Key(context, "MY_SCHEDULE"));
			Class_Adapter_User Class_Adapter_User_Request = new Class_Adapter_User(1, Funciones_Utilidades.Obtener_String_Key(context, "MY_REQUESTS"));
			Class_Adapter_User Class_Adapter_User_Inbox = new Class_Adapter_User(2, Funciones_Utilidades.Obtener_String_Key(context, "INBOX"));



			ArrayListClass_Adapter_User.add(Class_Adapter_User_Shedule);
			ArrayListClass_Adapter_User.add(Class_Adapter_User_Request);
			ArrayListClass_Adapter_User.add(Class_Adapter_User_Inbox);


			PagerSlidingTabStrip indicator = new PagerSlidingTabStrip(context);
			// The adapter receives the strip as well as the page sizes and tab list.
			AdapterZoneUser  adapter = new AdapterZoneUser(context, width_layout_content_tab, height_layout_contet_tab, ArrayListClass_Adapter_User, indicator);

			view_pager_user_tab = null;

			view_pager_user_tab = new ViewPager(context);
			view_pager_user_tab.setId(id_view_pager);
			try {
				// A limit of 3 covers all three pages, so none of them is destroyed when the user
				// swipes between tabs.
				view_pager_user_tab.setOffscreenPageLimit(3);//Limitando la precarga de views
			}catch (Exception ex){

			}

			RelativeLayout.LayoutParams lp_Layout_view_pager_user_tab = new RelativeLayout.LayoutParams(width_layout_content_tab, height_layout_contet_tab);

			view_pager_user_tab.setLayoutParams(lp_Layout_view_pager_user_tab);

			view_pager_user_tab.setAdapter(adapter);

			adapter.notifyDataSetChanged();

			// The pager starts on page 0 without animation. The requested tab is selected only at
			// the end, after the strip is linked.
			view_pager_user_tab.setCurrentItem(0, false);

			LinearLayout Layout_Cabecera = new LinearLayout(context);

			LinearLayout.LayoutParams lp_Layout_Cabecera = new LinearLayout.LayoutParams(width_layout_tab, height_layout_tab);

			Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);

			viewLayout_Background_User.addView(Layout_Cabecera);

			// The bar background comes from the template key for the navbar colour.
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Cabecera, 2,  "USER_MENU_BACK_NAVBAR_COLOR", Utils.getTamanioImageDownload(1, MenuManager.getMe()), width_layout_tab, height_layout_tab, 0, 0);

			LinearLayout.LayoutParams lp_indicator = new LinearLayout.LayoutParams(width_layout_tab, height_layout_tab);

			indicator.setLayoutParams(lp_indicator);

			Layout_Cabecera.addView(indicator);

			indicator.setTextTabSize(widht_tab);


			// A result of -1 means the image key gave no colour, so the colour key is used
			// instead.
			int color = Funciones_Utilidades.ObtenerOnlyColorForKeyByImage(context, "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE");
			if (color == -1) {
				color = Funciones_Utilidades.ObtenerColorForKey(context, "UNDERLINE_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_COLOR");
			}
			indicator.setIndicatorColor(color);
			indicator.setTextKeyFocus("USER_MENU_ITEM_TITLE_NAVBAR_ON");
			indicator.setTextKeyNormal("USER_MENU_ITEM_TITLE_NAVBAR_OF");
			indicator.setMargen_central(2);
			indicator.setDividerPadding(0);
			indicator.setVerticalSeparators(true);
			// The pager is added after the bar, so it sits below it in the vertical layout.
			viewLayout_Background_User.addView(view_pager_user_tab);



			// The strip is linked once the pager has its adapter and is in the layout. Selecting
			// the tab afterwards lets the strip follow that change.
			indicator.setViewPager(view_pager_user_tab);


			view_pager_user_tab.setCurrentItem(tab);

		}catch (Exception ex) {

		}
        
        // If any step above threw, this may return only the bar, or an empty layout.
        return viewLayout_Background_User;

    }

}
