/*
 * Builds the Android views for an item's detail screen. These are rows of icon buttons (map,
 * catalogue or menu, itinerary, survey, share, video, photos, favourite, turns), an extra-info
 * block of opening hours, text lists, bullets and contact rows, and a card with today's service
 * timetable. Each button stores an action code that its click listener switches on to call one
 * launcher in this class. Most launchers fill a TreeMap of string parameters, push a Navegacion
 * built from it into Almacen_Navegacion, then call ManagerInterno.show with the same numeric
 * destination. Views are created against MenuManager.getMe() and sized as fractions of the device
 * width or height. Many steps swallow exceptions, so a failure can leave a partly built view
 * instead of throwing.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.moduloUserSync.EventSurveyAnswer;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Bullets;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Clase_OpeningHours;
import smart.resortuno.modulos.Clase_Room;
import smart.resortuno.modulos.Clase_TextList;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.newfragments.ActionButton;
import smart.resortuno.social.FuncionesSocial;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds only static helpers and compile-time constants, so there is no instance state to set up
 * and no call order between methods beyond what each method documents.
 */
public class FuncionesGenericModule {


	/**
	 * Action codes handed to LoadButtonOption and used as case labels in its click listener; each
	 * value selects one launcher, so the values must stay distinct or the switch will not compile.
	 */
	final static int ACTION_TOUR = 0;
	final static int ACTION_MAP = 1;
	final static int ACTION_SHARE_IT = 2;
	final static int ACTION_MENU = 3;
	final static int ACTION_VIDEO = 4;
	final static int ACTION_PHOTOS = 5;
	final static int ACTION_FAVORITE = 6;
	final static int ACTION_TURNS = 7;
	final static int ACTION_SURVEY = 8;

	// key keyimagen
	// ICON_BUTTON_MAP_ADDITIONAL_INFO_IMAGE
	// ICON_BUTTON_MENU_ADDITIONAL_INFO_IMAGE
	// ICON_BUTTON_SHARE_ADDITIONAL_INFO_IMAGE
	// ICON_STOPS_TOURS_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE
	// ICON_PLAYER_VIDEO_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE
	// ICON_PHOTOS_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE

	public static View LoadButtonsMenu(boolean Button_map, boolean button_menu,
			boolean button_share_it, int button_survey,
			Modulo_Generico modulo_Generico, Clase_Item_Item claseItem,
			int tipo_map, int itemTypeSurvey) {

		// Each button cell is 20% of the device width wide and 1.2 times that tall, and the row is
		// 1.4 times the cell width tall. Example: on a 1080-pixel-wide screen ancho is 216, alto
		// is 259 (from 259.2) and the row is 302 (from 302.4).
		int ancho = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.2);
		int alto = (int) (ancho * 1.2);
		int alto_contenedores = (int) (ancho * 1.4);
		
		// Whether an itinerary button appears is worked out from the module itself rather than
		// passed in, so it must be known before the empty-row check below.
		boolean button_itinerary =Utils.checkHasItinerary(modulo_Generico); 
		
		// When no button will be drawn (a survey id of -1 means no survey), the row height drops
		// to the template margin, so the empty row still acts as vertical spacing.
		if (!Button_map && !button_menu && !button_share_it
				&& !button_itinerary && button_survey == -1) {
			alto_contenedores = Utils
					.getTamanioMargenTemplate(MenuManager.getMe());

		}

		// Buttons are appended left to right in a fixed order: map, catalogue or menu, itinerary,
		// survey, then share. The row centres them, so fewer buttons cluster in the middle.
		LinearLayout Layout_Fondo_Buttons = new LinearLayout(
				MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Fondo_Buttons = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, alto_contenedores);
		Layout_Fondo_Buttons.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Fondo_Buttons.setGravity(Gravity.CENTER);
		Layout_Fondo_Buttons.setLayoutParams(lp_Layout_Fondo_Buttons);

		// An exception while building any button stops the remaining buttons from being added, but
		// the row built so far is still returned.
		try {

			// Counts every button except share; the share check further down reads it, so these
			// increments must happen before that check.
			int numero_botones=0; 
			// getMenuEnabled catches its own exceptions and returns false, so a module that cannot
			// be queried simply gets no catalogue button.
			boolean menuEnabled = getMenuEnabled(modulo_Generico); 
						
			if (Button_map) {
				
				numero_botones++ ; 
				// The trailing factors put the icon at 60% of the cell height and the label at
				// 30%, with 5% of the width as side margin per cell, 10% as side margin around the
				// icon and 80% as icon width. The two -1 values turn off the survey-answered
				// lookup. Example with alto 259: the icon area is 155 pixels high and the label
				// 77.
				Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico,
						claseItem, tipo_map, alto, ancho, Funciones_Utilidades
								.Obtener_String_Key(MenuManager.getMe(), "MAP"),
						ACTION_MAP, "ICON_BUTTON_MAP_ADDITIONAL_INFO_IMAGE",
						"TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT", 0.6,
						0.3, 0.05, 0.1, 0.8,-1,-1));

				
			}

			// The catalogue button is left out for cmsModule 49. Its label key is MENU for
			// cmsModule 4 and CATALOGUE for any other module.
			if (menuEnabled
					&& (modulo_Generico==null || 
					modulo_Generico.getcmsModule() != 49)) {

				
						numero_botones++ ; 
					String name = "CATALOGUE";
					if (modulo_Generico.getcmsModule() == 4) {
						name = "MENU";
					}

					Layout_Fondo_Buttons
							.addView(LoadButtonOption(modulo_Generico,
									claseItem, tipo_map, alto, ancho,
									Funciones_Utilidades.Obtener_String_Key(
											MenuManager.getMe(), name),
									ACTION_MENU,
									"ICON_BUTTON_MENU_ADDITIONAL_INFO_IMAGE",
									"TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT",
									0.6, 0.3, 0.05, 0.1, 0.8,-1,-1));

				
				
			}

			if (button_itinerary) {

				numero_botones++ ;
				
				String name = "TOURS_ITINERARY";
				Layout_Fondo_Buttons.addView(
						LoadButtonOption(
								modulo_Generico,
								claseItem,
								tipo_map,
								alto,
								ancho,
								Funciones_Utilidades.Obtener_String_Key(
										MenuManager.getMe(), name),
								ACTION_TOUR,
								"ICON_STOPS_TOURS_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
								"TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT",
								0.6, 0.3, 0.05, 0.1, 0.8,-1,-1));

			}

			// The survey id and item type are passed through so LoadButtonOption can check earlier
			// answers and choose the answered icon; the click later opens the survey with these
			// same values.
			if (button_survey != -1) {

				numero_botones++ ;
				Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico,
						claseItem, tipo_map, alto, ancho,
						Funciones_Utilidades.Obtener_String_Key(
								MenuManager.getMe(), "SURVEY"), ACTION_SURVEY,
						"ICON_BUTTON_SURVEY_ADDITIONAL_INFO_IMAGE",
						"TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT", 0.6,
						0.3, 0.05, 0.1, 0.8, button_survey,itemTypeSurvey));

			}
			
			
			// Share is added only when fewer than three other buttons exist. With map, catalogue,
			// itinerary and survey all present it is dropped, so this row never holds more than
			// four buttons.
			if ( button_share_it && numero_botones <3) {
				
				Layout_Fondo_Buttons.addView(LoadButtonOption(
						modulo_Generico,
						claseItem,
						tipo_map,
						alto,
						ancho,
						Funciones_Utilidades.Obtener_String_Key(
								MenuManager.getMe(), "SOCIAL_SHARE"),
						ACTION_SHARE_IT,
						"ICON_BUTTON_SHARE_ADDITIONAL_INFO_IMAGE",
						"TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT", 0.6,
						0.3, 0.05, 0.1, 0.8,-1,-1));
			}

		} catch (Exception e) {

		}
		// The row may have no children if every flag was off or the first button failed.
		return Layout_Fondo_Buttons;

	}

	/**
	 * Icon-only variant of the button row. It passes empty label text and an empty font key, and
	 * adds video, photos, a favourite toggle and, for some modules, a timetable button.
	 */
	public static View LoadButtonsMenuParques(boolean Button_map,
			boolean button_menu, boolean button_share_it,
			boolean button_video, boolean button_photos,
			boolean has_favoritos,
			boolean fav_is_mark, boolean button_turns,
			Modulo_Generico modulo_Generico, Clase_Item_Item claseItem,
			int tipo_map) {

		// Cells here are 13% of the device width, and the row is exactly one cell width tall.
		// Example: at 1080 pixels wide, ancho is 140, alto is 168 and the row is 140.
		int ancho = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.13);
		int alto = (int) (ancho * 1.2);
		int alto_contenedores = ancho * 1;
		// The row shrinks to the template margin only when map, menu, share, video and photos are
		// all off and has_favoritos is true.
		if (!Button_map && !button_menu && !button_share_it && !button_video
				&& !button_photos && has_favoritos) {
			alto_contenedores = Utils
					.getTamanioMargenTemplate(MenuManager.getMe());

		}

		LinearLayout Layout_Fondo_Buttons = new LinearLayout(
				MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Fondo_Buttons = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, alto_contenedores);
		Layout_Fondo_Buttons.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Fondo_Buttons.setGravity(Gravity.CENTER);
		Layout_Fondo_Buttons.setLayoutParams(lp_Layout_Fondo_Buttons);

		try {

			boolean menuEnabled = getMenuEnabled(modulo_Generico); 
			
			if (Button_map) {
				// Label factor and margins are zero, so the icon fills 80% of the cell height and
				// 90% of its width with no label strip beneath.
				Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico,
						claseItem, tipo_map, alto, ancho, "", ACTION_MAP,
						"ICON_BUTTON_MAP_ADDITIONAL_INFO_IMAGE", "", 0.8, 0,
						0, 0, 0.9,-1,-1));

			}

			// Unlike LoadButtonsMenu, this row does not leave out the catalogue button for
			// cmsModule 49.
			if (menuEnabled) {

				if (modulo_Generico.getcmsModule() == 4) {

				}

				Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico,
						claseItem, tipo_map, alto, ancho, "", ACTION_MENU,
						"ICON_BUTTON_MENU_ADDITIONAL_INFO_IMAGE", "", 0.8, 0,
						0, 0, 0.9,-1,-1));

			}

			// Share is not capped by a button count here, so every enabled flag adds its icon.
			if (button_share_it) {
				Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico,
						claseItem, tipo_map, alto, ancho, "", ACTION_SHARE_IT,
						"ICON_BUTTON_SHARE_ADDITIONAL_INFO_IMAGE", "", 0.8, 0,
						0, 0, 0.9,-1,-1));
			}

			if (button_video) {
				Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico,
						claseItem,
						tipo_map,
						alto,
						ancho,
						"",
						ACTION_VIDEO,
						"ICON_PLAYER_VIDEO_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
						"", 0.8, 0, 0, 0, 0.9,-1,-1));
			}

			if (button_photos) {
				Layout_Fondo_Buttons
						.addView(LoadButtonOption(
								modulo_Generico,
								claseItem,
								tipo_map,
								alto,
								ancho,
								"",
								ACTION_PHOTOS,
								"ICON_PHOTOS_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
								"", 0.8, 0, 0, 0, 0.9,-1,-1));
			}

			// A favourite button is added in every case. Only its icon depends on whether the item
			// is already stored: a stored item shows the UNBOOKMARK icon, otherwise the BOOKMARK
			// icon is shown.
			if (claseItem != null) {

				// Key format is id_category_service; for example item 12 in category 3 with
				// service 7 gives "12_3_7". btn_favoritos builds the same key, so the icon chosen
				// here matches what a tap will toggle.
				String id_item = claseItem.getid() + "_"
						+ claseItem.getid_category() + "_"
						+ claseItem.getid_service();

				if (FuncionesScheduleParques.checkItemAddFavorite(id_item,
						MenuManager.getMe())) {

					Layout_Fondo_Buttons
							.addView(LoadButtonOption(
									modulo_Generico,
									claseItem,
									tipo_map,
									alto,
									ancho,
									"",
									ACTION_FAVORITE,
									"ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
									"", 0.8, 0, 0, 0, 0.9,-1,-1));

				} else {

					Layout_Fondo_Buttons
							.addView(LoadButtonOption(
									modulo_Generico,
									claseItem,
									tipo_map,
									alto,
									ancho,
									"",
									ACTION_FAVORITE,
									"ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
									"", 0.8, 0, 0, 0, 0.9,-1,-1));

				}

			} else {

				// Without an item, the key is cmsModule_category_item, for example "51_4_9", and
				// is checked against FuncionesThemeParkShows instead of FuncionesScheduleParques.
				String id_item = modulo_Generico.getcmsModule() + "_"
						+ modulo_Generico.getid_Categoria() + "_"
						+ modulo_Generico.getid_Item();

				Logger.debugSR1_Full("TURN_CALENDAR", "id_item a chekear: "
						+ id_item, "");
				if (FuncionesThemeParkShows.checkItemAddFavorite(id_item,
						MenuManager.getMe())) {

					Layout_Fondo_Buttons
							.addView(LoadButtonOption(
									modulo_Generico,
									claseItem,
									tipo_map,
									alto,
									ancho,
									"",
									ACTION_FAVORITE,
									"ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
									"", 0.8, 0, 0, 0, 0.9,-1,-1));

				} else {

					Layout_Fondo_Buttons
							.addView(LoadButtonOption(
									modulo_Generico,
									claseItem,
									tipo_map,
									alto,
									ancho,
									"",
									ACTION_FAVORITE,
									"ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
									"", 0.8, 0, 0, 0, 0.9,-1,-1));

				}

			}

		// The timetable (turns) button is shown only for cmsModule 51 with its calendar enabled.
		if (modulo_Generico.getcalendarEnabled()
				&& modulo_Generico.getcmsModule() == 51) {
				Layout_Fondo_Buttons
						.addView(LoadButtonOption(
								modulo_Generico,
								claseItem,
								tipo_map,
								alto,
								ancho,
								"",
								ACTION_TURNS,
								"ICON_TIMETABLE_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
								"", 0.8, 0, 0, 0, 0.9,-1,-1));

			}

		} catch (Exception e) {

		}
		return Layout_Fondo_Buttons;

	}

	
	
	
	
	/**
	 * Builds one clickable button cell: a vertical layout holding an icon area over a label strip.
	 * All factor arguments are fractions of the cell's height (alto) or width (ancho). The action
	 * code, item data and survey values are captured by the click listener and used when the user
	 * taps.
	 */
	public static View LoadButtonOption(final Modulo_Generico modulo_Generico,
			final Clase_Item_Item clase_Item_Item, final int tipo_map,
			int alto, int ancho, final String name, final int action,
			final String key_imagen, final String key_font,
			double factor_alto_imagen, double factor_alto_texto,
			double factor_margin_lateral, double factor_margin_lateral_im,
			double factor_ancho_imagen, 
			final int id_survey,final int itemTypeSurvey) {

		
		LinearLayout Layout_Fondo_Button = new LinearLayout(
				MenuManager.getMe());
		// The cell is ancho by alto, with equal left and right margins of ancho times
		// factor_margin_lateral, so neighbouring cells are spaced by twice that amount.
		LinearLayout.LayoutParams lp_Layout_Fondo_Button = new LinearLayout.LayoutParams(ancho, alto);
		lp_Layout_Fondo_Button.setMargins((int) (ancho * factor_margin_lateral),
				0, (int) (ancho * factor_margin_lateral), 0);
		Layout_Fondo_Button.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Button.setLayoutParams(lp_Layout_Fondo_Button);

		RelativeLayout Layout_Fondo_Button_Superior = new RelativeLayout(
				MenuManager.getMe());
		// The icon area is alto times factor_alto_imagen tall, with a top margin of 10% of alto
		// and side margins of ancho times factor_margin_lateral_im.
		LinearLayout.LayoutParams lp_Layout_Fondo_Button_Superior = new LinearLayout.LayoutParams(ancho,
				(int) (alto * factor_alto_imagen));

		lp_Layout_Fondo_Button_Superior.setMargins(
				(int) (ancho * factor_margin_lateral_im), (int) (alto * 0.1),
				(int) (ancho * factor_margin_lateral_im), 0);

		Layout_Fondo_Button_Superior
				.setLayoutParams(lp_Layout_Fondo_Button_Superior);

		Layout_Fondo_Button.addView(Layout_Fondo_Button_Superior);

		final CacheImageView ImageView_Globo = new CacheImageView(
				MenuManager.getMe());

		// A generated id is set on the image so it can be stored as the cell's tag below.
		ImageView_Globo.setId(Utils.getNumberId());

		LinearLayout.LayoutParams lp_ImageView_Globo = new LinearLayout.LayoutParams(
				(int) (ancho * factor_ancho_imagen),
				(int) (alto * factor_alto_imagen));

		ImageView_Globo.setLayoutParams(lp_ImageView_Globo);

		Layout_Fondo_Button_Superior.addView(ImageView_Globo);

		
		// comprobar si ya respondio la encuesta
		
		if(itemTypeSurvey!=-1 ){

			// The item id for the survey lookup comes from the module if one is given, otherwise
			// from the item, and stays -1 when both are null.
			int item = -1 ; 
		
			if(modulo_Generico!=null){
					item = modulo_Generico.getid_Item() ; 
			}
			else if (clase_Item_Item!=null){
				item = clase_Item_Item.getid(); 
				
			}
			
			
			// Asks FuncionesUserSync for this user's answers to the given survey, item type and
			// item. A non-empty list means the survey was already answered, so the answered-survey
			// icon replaces key_imagen.
			ArrayList<EventSurveyAnswer> arr_myanswers = FuncionesUserSync.getAnswersSurveysServiceById(MenuManager.getMe(), null, String.valueOf(itemTypeSurvey), String.valueOf(item),	id_survey);
			
			
			if(arr_myanswers!=null && arr_myanswers.size()>0){
				// ya ha contestado 
				
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Globo, 8, "ICON_BUTTON_SURVEY_ANSWERED_ADDITIONAL_INFO_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (alto * factor_alto_imagen), (int) (alto * factor_alto_imagen), 0, 0, 3);
				
			}
			else {
				
		// No earlier answer was found, so the normal icon from key_imagen is loaded.
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
				ImageView_Globo, 8, key_imagen, Utils
				.getTamanioImageDownload(
						1, MenuManager.getMe()), (int) (alto
				* factor_alto_imagen), (int) (alto
				* factor_alto_imagen), 0, 0, 3);
		
		
		
			}
			
			
			
		}
		else {
		
				// Width and height are both alto times factor_alto_imagen, so the icon is drawn
				// square inside the image view.
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
				ImageView_Globo, 8, key_imagen,Utils
				.getTamanioImageDownload(
						1, MenuManager.getMe()), (int) (alto
				* factor_alto_imagen), (int) (alto
				* factor_alto_imagen), 0, 0, 3);
	
			}

		// The label strip is alto times factor_alto_texto tall. In the icon-only row this factor
		// is 0, so the strip has zero height.
		LinearLayout Layout_Fondo_Button_Inferior = new LinearLayout(
				MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Fondo_Button_Inferior = new LinearLayout.LayoutParams(ancho,
				(int) (alto * factor_alto_texto));
		Layout_Fondo_Button_Inferior.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Fondo_Button_Inferior.setLayoutParams(lp_Layout_Fondo_Button_Inferior);

		Layout_Fondo_Button.addView(Layout_Fondo_Button_Inferior);

		TextView TextView_Name_Button = new TextView(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_TextView_Name_Button = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		TextView_Name_Button.setLayoutParams(lp_TextView_Name_Button);
		Layout_Fondo_Button_Inferior.addView(TextView_Name_Button);
		// The name is shown with the font settings from key_font, centred inside the strip.
		Funciones_Utilidades.Pon_Atributos_texto_Full(name,
				MenuManager.getMe(), key_font, TextView_Name_Button, 4,
				Gravity.CENTER, 0, 0, 0, 0);

		// The cell's tag holds the icon's generated id, which links a tapped cell back to its
		// image.
		Layout_Fondo_Button.setTag(ImageView_Globo.getId());

		// The listener dispatches on the captured action code. Each case wraps its launcher in
		// try/catch, so a failing launcher does nothing visible and the tap is otherwise ignored.
		Layout_Fondo_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				switch (action) {
				case ACTION_TOUR:
					try {
						FuncionesTours.loadInfoItinerary(modulo_Generico);
					} catch (Exception e) {

					}
					break;
				case ACTION_MENU:
					try {
						va_a_listaProductos(modulo_Generico);
					} catch (Exception e) {

					}
					break;
				case ACTION_MAP:
						try {
							LoadMap(modulo_Generico, clase_Item_Item, tipo_map);
						} catch (Exception e) {

						}
					break;
				case ACTION_SHARE_IT:
					try {
						LoadShareIt(modulo_Generico, clase_Item_Item);
					} catch (Exception e) {

					}
					break;
				
				case ACTION_VIDEO : {
					
					try {
						lanzaPlayYoutube(modulo_Generico, clase_Item_Item);
					} catch (Exception e) {

					}
					
				break;
				}
				case ACTION_PHOTOS : {
					try {
						lanzaFotos(modulo_Generico, clase_Item_Item);
					} catch (Exception e) {

					}
					
								break;
							}
				// With an item, this class's btn_favoritos toggles the stored entry; without one,
				// FuncionesThemeParkShows.btn_favoritos is used. Both receive the icon view and
				// its size so they can redraw the same image in place.
				case ACTION_FAVORITE: {

					if (clase_Item_Item != null) {
						Logger.debugSR1_Full("TURN_CALENDAR",
								"ACTION_FAVORITE CARGANDO CLASE ITEM: ", "");
						try {
							btn_favoritos(modulo_Generico, clase_Item_Item,
									ImageView_Globo, v, (int) (alto * factor_alto_imagen));
						} catch (Exception e) {

						}
					} else {
						Logger.debugSR1_Full(
								"TURN_CALENDAR",
								"ACTION_FAVORITE CARGANDO MODULO GENERICO TURNOS: ",
								"");
						try {
							FuncionesThemeParkShows.btn_favoritos(
									modulo_Generico, clase_Item_Item,
									ImageView_Globo, v, (int) (alto * factor_alto_imagen));
						} catch (Exception e) {

						}
					}

					break;

				}
				case ACTION_TURNS : {
					
					try {
						lanzaTurns(modulo_Generico, clase_Item_Item);
					} catch (Exception e) {

					}
					
					break;
				
				}
				
				// A survey opened from a button passes fromAlert false, null name and photo, and
				// itemIdAssociated -1, so lanzaSurvey takes its non-alert branch.
				case ACTION_SURVEY : 
				try{
					
					lanzaSurvey(modulo_Generico, clase_Item_Item, id_survey ,itemTypeSurvey, false, null, null,-1);
					
					
					
				}catch (Exception e) {

				}
					
					
					
					break;
				
				
				
				}

			}

		});


		return Layout_Fondo_Button;
	}
	
	
	
	/**
	 * Toggles an item in the stored favourites and updates the icon to match. The item is removed
	 * when it is already present and added otherwise. The schedule is then refreshed and a
	 * two-second toast shows the result.
	 */
	public static void btn_favoritos(final Modulo_Generico modulo_Generico,
			final Clase_Item_Item claseItem, CacheImageView imagen, View v, final int ancho_alto_imagen) {
		Logger.debugSR1_Full("TURN_CALENDAR", "btn_favoritos btn_favoritos: ",
				"");

		// The key is built exactly as in LoadButtonsMenuParques, id_category_service for an item
		// or cmsModule_category_item for a module, so both see the same stored entry.
		final String id_item;
		if (claseItem != null) {

			id_item = claseItem.getid() + "_" + claseItem.getid_category()
					+ "_" + claseItem.getid_service();
		} else {
			id_item = modulo_Generico.getcmsModule() + "_"
					+ modulo_Generico.getid_Categoria() + "_"
					+ modulo_Generico.getid_Item();
		}

		// Already stored: the icon switches back to BOOKMARK (the add state) before the entry is
		// deleted.
		if (FuncionesScheduleParques.checkItemAddFavorite(id_item,
				MenuManager.getMe())) {

			// ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE
			Funciones_Utilidades.Obtener_Image_Template_Plus(
					MenuManager.getMe(),
					imagen,
					8,
					"ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_alto_imagen, ancho_alto_imagen, 0, 0, 3);
						FuncionesScheduleParques.DeleteItemFavorite(id_item,
					MenuManager.getMe());

			// Refreshes schedule updates after the stored favourites change, so other schedule
			// views can pick up the change.
			UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
			FuncionesUtils.createToast2secs(
					MenuManager.getMe(),
					MenuManager.getMeFragmentManager(),
					Utils.getNameComplex(),
					Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),
							"REMOVED_FROM_SCHEDULE"));

		} else {

			// ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE

			Funciones_Utilidades.Obtener_Image_Template_Plus(
					MenuManager.getMe(),
					imagen,
					8,
					"ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_alto_imagen, ancho_alto_imagen, 0, 0, 3);
							// The stored value is the JSON form of the item, or of the module when
							// no item is given, saved under the same key used for lookup.
							if (claseItem != null) {

				FuncionesScheduleParques.AddItemFavorite(id_item,
						claseItem.toJsonString(), MenuManager.getMe());
			} else {
				Logger.debugSR1_Full("TURN_CALENDAR", "genric item item item: "
						+ id_item, "");
				FuncionesScheduleParques.AddItemFavorite(id_item,
						modulo_Generico.toJsonString(), MenuManager.getMe());

			}

			UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
			FuncionesUtils.createToast2secs(
					MenuManager.getMe(),
					MenuManager.getMeFragmentManager(),
					Utils.getNameComplex(),
					Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),
							"ADDED_TO_SCHEDULE"));

		}

	}

	/**
	 * Builds the vertical extra-info block for a room, an item or a module. It shows opening
	 * hours, a text list, bullets, phone, email, website and an optional description, with
	 * separator lines between sections. It returns null when none of these exist.
	 */
	public static View LoadExtraInfoDescription(Modulo_Generico modulo_Generico, Clase_Item_Item clase_Item_Item,
			Clase_Room clase_room, String texto_desc, int id_Template,
			boolean extra_space) {
		// Stays null unless the check below finds something to show, so callers must handle a null
		// view.
		LinearLayout Layout_Fondo_Extra_Info = null;

		String phone = null;
		String email = null;
		String website = null;
		ArrayList<Clase_TextList> textList = null;
		ArrayList<Clase_Bullets> bulletList = null;
		ArrayList<Clase_OpeningHours> openingHours = null;
		// The source is chosen in this order: room, then item, then module. A room supplies only
		// phone, email and website, never lists.
		if (clase_room != null) {

			try {
				phone = clase_room.getPhone();
				email = clase_room.getEmail();
				website = clase_room.getWebsite();
			} catch (Exception e) {

			}

		} else if (clase_Item_Item != null) {

			try {
				phone = clase_Item_Item.getPhone();
				email = clase_Item_Item.getEmail();
				website = clase_Item_Item.getWebsite();

				if (clase_Item_Item.getOpeningHours() != null) {
					openingHours = clase_Item_Item.getOpeningHours();
				}

				if (clase_Item_Item.getTextList() != null) {
					textList = clase_Item_Item.getTextList();
				}

				if (clase_Item_Item.getBulletList() != null) {
					bulletList = clase_Item_Item.getBulletList();
				}
			} catch (Exception e) {

			}

		} else {

			try {
				phone = modulo_Generico.getPhone();
				email = modulo_Generico.getEmail();
				website = modulo_Generico.getWebsite();

				if (modulo_Generico.getOpeningHours() != null) {
					openingHours = modulo_Generico.getOpeningHours();
				}

				if (modulo_Generico.getTextList() != null) {
					textList = modulo_Generico.getTextList();
				}

				if (modulo_Generico.getBulletList() != null) {
					bulletList = modulo_Generico.getBulletList();
				}
			} catch (Exception e) {

			}

		}

		// contador counts shown entries. Each list adds its size and each contact row or the
		// description adds 1. A separator is drawn before a section only when something came
		// earlier, and the final count sets the bottom spacing.
		int contador = 0;

		// A non-null description alone is enough to build the block. An empty phone, email or
		// website string passes this check, but its row is skipped later by the length check.
		if ((phone != null || email != null || website != null
				|| (openingHours != null && openingHours.size() > 0)
				|| (textList != null && textList.size() > 0)
				|| (bulletList != null && bulletList.size() > 0) || texto_desc != null)) {

			int margen = Utils
					.getTamanioMargenDoubleTemplate(MenuManager.getMe());

			Layout_Fondo_Extra_Info = new LinearLayout(MenuManager.getMe());
			LinearLayout.LayoutParams lp_Layout_Fondo_Extra_Info = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			Layout_Fondo_Extra_Info.setOrientation(LinearLayout.VERTICAL);
			lp_Layout_Fondo_Extra_Info.setMargins(margen, 0, margen, 0);

			Layout_Fondo_Extra_Info
					.setLayoutParams(lp_Layout_Fondo_Extra_Info);

			int alto_separacion = (int) (Utils
					.getHeightDevice(MenuManager.getMe()) * 0.005);

			// The line is 0.2% of the screen height thick and the big margin is 2%. Example: at
			// 1920 pixels high the line is 3 pixels (from 3.84) and the big margin is 38 (from
			// 38.4).
			int alto_line_normal = (int) (Utils
					.getHeightDevice(MenuManager.getMe()) * 0.002);

			int margen_superior_little = 0;
			int margen_superior_big = (int) (Utils.getHeightDevice(MenuManager
					.getMe()) * 0.02);

			// getLineSeparation takes key, side margin, top margin, bottom margin and height, so
			// this opening line has no side or top margin and a big bottom margin.
			Layout_Fondo_Extra_Info
					.addView(getLineSeparation(
							"SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 0,
							margen_superior_little, margen_superior_big,
							alto_line_normal));

			if (openingHours != null && openingHours.size() > 0) {

				LinearLayout Latyout_OpeningHours = (LinearLayout) Funciones_Additional_Info
						.ObtenerViewOpeningHours(MenuManager.getMe(),
								openingHours);

				Layout_Fondo_Extra_Info.addView(Latyout_OpeningHours);
				contador += openingHours.size();
			}

			if (textList != null && textList.size() > 0) {

				// The second argument here is the little margin (0) used as the side margin, so
				// this separator has big margins above and below.
				if (contador > 0) {
					Layout_Fondo_Extra_Info
							.addView(getLineSeparation(
									"SEPARATION_LINE_ADDITIONAL_INFO_IMAGE",
									margen_superior_little, margen_superior_big,
									margen_superior_big, alto_line_normal));
				}

				// Template 7 uses the park-style text list; templates 4, 5 and any other value use
				// the standard text list view.
				switch (id_Template) {
				case 4:

					LinearLayout Latyout_Text_List = (LinearLayout) Funciones_Additional_Info
							.ObtenerViewTextList(MenuManager.getMe(), textList);

					Layout_Fondo_Extra_Info.addView(Latyout_Text_List);

					break;

				case 5:

					LinearLayout Latyout_Text_List_view_1 = (LinearLayout) Funciones_Additional_Info
							.ObtenerViewTextList(MenuManager.getMe(), textList);

					Layout_Fondo_Extra_Info.addView(Latyout_Text_List_view_1);

					break;

				case 7:

					LinearLayout Latyout_Text_List_parques = (LinearLayout) Funciones_Additional_Info
							.ObtenerViewTextListParques(MenuManager.getMe(),
									textList);

					Layout_Fondo_Extra_Info.addView(Latyout_Text_List_parques);

					break;

				default:

					LinearLayout Latyout_Text_List_defaultt = (LinearLayout) Funciones_Additional_Info
							.ObtenerViewTextList(MenuManager.getMe(), textList);

					Layout_Fondo_Extra_Info.addView(Latyout_Text_List_defaultt);

					break;
				}

				contador += textList.size();
			}

			if (bulletList != null && bulletList.size() > 0) {

				if (contador > 0) {
					Layout_Fondo_Extra_Info
							.addView(getLineSeparation(
									"SEPARATION_LINE_ADDITIONAL_INFO_IMAGE",
									margen_superior_little, margen_superior_big,
									margen_superior_big, alto_line_normal));
				}

				// Bullets get the panel margin as the horizontal space subtracted when measuring
				// text width, plus the parks panel margin for template 7.
				int margen_lateral_para_medir_ancho_texto = margen;

				switch (id_Template) {

				case 7:

					margen_lateral_para_medir_ancho_texto += Utils
							.getTamanioMargenWidthParksPanel(MenuManager
									.getMe());

					break;
				}

				LinearLayout Latyout_Bullet = (LinearLayout) Funciones_Additional_Info
						.ObtenerViewBullet(MenuManager.getMe(), bulletList,
								margen_lateral_para_medir_ancho_texto);

				Layout_Fondo_Extra_Info.addView(Latyout_Bullet);

				contador += bulletList.size();

				Logger.debugSR1_Full("LOBBY",
						"bulletList.size(): " + bulletList.size(), "");
			}

			if (phone != null && phone.length() > 0) {

				if (contador > 0) {
					Layout_Fondo_Extra_Info
							.addView(getLineSeparation(
									"SEPARATION_LINE_ADDITIONAL_INFO_IMAGE",
									margen_superior_little, margen_superior_big,
									margen_superior_big, alto_line_normal));
				}

				// Contact rows pass action code 19 for phone, 17 for email and 20 for website.
				// getContentTextExtraInfo hands the code and value to ActionButton.LoadAction on
				// tap and underlines these three values. The inner margin is 30% of the panel
				// margin.
				Layout_Fondo_Extra_Info
						.addView(getContentTextExtraInfo(Funciones_Utilidades
								.Obtener_String_Key(MenuManager.getMe(),
										"ADDITIONAL_PHONE"), phone,
								(int) (margen * 0.3), 19));

				contador++;
			}

			if (email != null && email.length() > 0) {

				if (contador > 0) {
					Layout_Fondo_Extra_Info
							.addView(getLineSeparation(
									"SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 0,
									margen_superior_little, margen_superior_big,
									alto_line_normal));
				}

				Layout_Fondo_Extra_Info
						.addView(getContentTextExtraInfo(Funciones_Utilidades
								.Obtener_String_Key(MenuManager.getMe(),
										"ADDITIONAL_EMAIL"), email,
								(int) (margen * 0.3), 17));

				contador++;
			}

			if (website != null && website.length() > 0) {

				if (contador > 0) {

					Layout_Fondo_Extra_Info
							.addView(getLineSeparation(
									"SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 0,
									margen_superior_little, margen_superior_big,
									alto_line_normal));
				}

				Layout_Fondo_Extra_Info
						.addView(getContentTextExtraInfo(Funciones_Utilidades
								.Obtener_String_Key(MenuManager.getMe(),
										"ADDITIONAL_WEBSITE"), website,
								(int) (margen * 0.3), 20));

				contador++;
			}

			// The description goes last and counts as one entry toward contador.
			if (texto_desc != null) {

				if (contador > 0) {
					Layout_Fondo_Extra_Info
							.addView(getLineSeparation(
									"SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 0,
									margen_superior_little, margen_superior_big,
									alto_line_normal));
				}

				Layout_Fondo_Extra_Info
						.addView(getViewInfoAdditionalInfo(MenuManager.getMe(),
								texto_desc, id_Template));
				contador++;
			}

			// With a description present, the closing line is loaded with the key " " instead of
			// the separation line key.
			String template_linea_final = "SEPARATION_LINE_ADDITIONAL_INFO_IMAGE";

			if (texto_desc != null) {
				template_linea_final = " ";
			}

			Logger.debugSR1_Basic("parques", "contador " + contador);

			// One entry gets a bottom margin of the big margin plus twice 12% of the screen
			// height, and two entries get one 12% step. Example at 1920 high: 38+460=498 and
			// 38+230=268. When extra_space is false the extra step is 0. Three or more entries get
			// big margins top and bottom.
			if (contador == 1) {
				
				int alto_extra = (int) (Utils
						.getHeightDevice(MenuManager.getMe()) * 0.12) * 2;
				
				if(!extra_space){
					alto_extra = 0 ; 
				}
				
				Layout_Fondo_Extra_Info
						.addView(getLineSeparation(
								template_linea_final,
								0,
								margen_superior_little,
								margen_superior_big
										+ alto_extra, alto_line_normal));
			} else if (contador == 2) {
				
				int alto_extra = (int) (Utils
						.getHeightDevice(MenuManager.getMe()) * 0.12) * 1;
				
				if(!extra_space){
					alto_extra = 0 ; 
				}
				
				Layout_Fondo_Extra_Info
						.addView(getLineSeparation(
								template_linea_final,
								0,
								margen_superior_little,
								margen_superior_big
										+ alto_extra, alto_line_normal));
			} else {

				Layout_Fondo_Extra_Info.addView(getLineSeparation(
						template_linea_final, 0, margen_superior_big,
						margen_superior_big, alto_line_normal));
			}

		}

		return Layout_Fondo_Extra_Info;
	}

	/**
	 * Wraps a text-list view built by Funciones_Additional_Info from raw text and the template id
	 * in a full-width vertical layout. LoadExtraInfoDescription uses it for the description
	 * section.
	 */
	public static View getViewInfoAdditionalInfo(Context context, String texto,	int id_Template) {

		int margen = Utils.getTamanioMargenDoubleTemplate(MenuManager.getMe());

		LinearLayout Layout_Fondo_Extra_Info = new LinearLayout(
				MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Fondo_Extra_Info = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_Fondo_Extra_Info.setOrientation(LinearLayout.VERTICAL);

		Layout_Fondo_Extra_Info
				.setLayoutParams(lp_Layout_Fondo_Extra_Info);

		int alto_separacion = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.005);

		int alto_line_normal = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.002);
		
		int margen_superior_big = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.02);



		// This overload of ObtenerViewTextList takes a plain string and the template id, not a
		// list of Clase_TextList.
		LinearLayout Latyout_Text_List = (LinearLayout) Funciones_Additional_Info.ObtenerViewTextList(MenuManager.getMe(),	texto, id_Template);

				Layout_Fondo_Extra_Info.addView(Latyout_Text_List);
				
		return Layout_Fondo_Extra_Info;
	}

	
	
	

	/**
	 * Counts the entries LoadExtraInfoDescription would show, reading from room, item or module in
	 * the same order. The description is not counted. The result is 0 when nothing is present.
	 */
	public static int getNumExtras(final Modulo_Generico modulo_Generico,
			final Clase_Item_Item clase_Item_Item, final Clase_Room clase_room) {

		int resultado = 0;

		int res = 0;

		String phone = null;
		String email = null;
		String website = null;
		ArrayList<Clase_TextList> textList = null;
		ArrayList<Clase_Bullets> bulletList = null;
		ArrayList<Clase_OpeningHours> openingHours = null;
		if (clase_room != null) {

			// Each contact getter has its own try, so one failing getter leaves only that field
			// null and the rest are still read.
			try {
				phone = clase_room.getPhone();
			} catch (Exception e) {

			}
			try {
				email = clase_room.getEmail();
			} catch (Exception e) {

			}

			try {
				website = clase_room.getWebsite();
			} catch (Exception e) {

			}

		} else if (clase_Item_Item != null) {

			try {
				phone = clase_Item_Item.getPhone();
			} catch (Exception e) {

			}
			try {
				email = clase_Item_Item.getEmail();
			} catch (Exception e) {

			}

			try {
				website = clase_Item_Item.getWebsite();
			} catch (Exception e) {

			}

			// The list getters in the item and module branches are outside any try, so an
			// exception from them goes to the caller.
			if (clase_Item_Item.getOpeningHours() != null) {
				openingHours = clase_Item_Item.getOpeningHours();
			}

			if (clase_Item_Item.getTextList() != null) {
				textList = clase_Item_Item.getTextList();
			}

			if (clase_Item_Item.getBulletList() != null) {
				bulletList = clase_Item_Item.getBulletList();
			}

		} else {

			try {
				phone = modulo_Generico.getPhone();
			} catch (Exception e) {

			}
			try {
				email = modulo_Generico.getEmail();
			} catch (Exception e) {

			}

			try {
				website = modulo_Generico.getWebsite();
			} catch (Exception e) {

			}

			if (modulo_Generico.getOpeningHours() != null) {
				openingHours = modulo_Generico.getOpeningHours();
			}

			if (modulo_Generico.getTextList() != null) {
				textList = modulo_Generico.getTextList();
			}

			if (modulo_Generico.getBulletList() != null) {
				bulletList = modulo_Generico.getBulletList();
			}

		}

		try {

			// Contact strings count only when non-empty, and lists add their size. Example: phone
			// "123", email "", two opening-hour entries and three bullets give 1+0+2+3 = 6.
			if ((phone != null || email != null || website != null
					|| (openingHours != null && openingHours.size() > 0)
					|| (textList != null && textList.size() > 0) || (bulletList != null && bulletList
					.size() > 0))) {

				
				if (phone != null && phone.length() > 0) {
					
					res++;
				}
				
				

				if (email != null && email.length() > 0) {

					res++;

				}

				if (website != null && website.length() > 0) {

					res++;

				}

				if (openingHours != null && openingHours.size() > 0) {

					res += openingHours.size();

				}

				if (textList != null && textList.size() > 0) {

					res += textList.size();

				}

				if (bulletList != null && bulletList.size() > 0) {

					res += bulletList.size();

				}
				
				

				
				// resultado is assigned only inside this check, so it stays 0 when no field is set
				// or when counting throws.
				resultado = res;
			}

		} catch (Exception e) {

		}

		return resultado;

	}

	// tipos
	// keykeytitulo----> TITLE_ITEM_ADDITIONAL_INFO_FONT
	// keykeydescription---->VALUE_ITEM_ADDITIONAL_INFO_FONT

	public static View getContentTextExtraInfo(String Titulo,final String value, int margen,
			final int action) {

		// Builds a tappable title and value pair stacked vertically. The title argument is treated
		// as a string key and resolved with Obtener_String_Key; the value is shown as given.
		LinearLayout Layout_Fondo_ExtraText_Info = new LinearLayout(
				MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Fondo_ExtraText_Info = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_Fondo_ExtraText_Info.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_ExtraText_Info
				.setLayoutParams(lp_Layout_Fondo_ExtraText_Info);

		// The whole block, not just the value text, triggers ActionButton.LoadAction with the
		// captured action code and value.
		Layout_Fondo_ExtraText_Info
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ActionButton.LoadAction(action, value);
					}
				});

		TextView TextView_Extra_TextInfo_Titulo = new TextView(
				MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Extra_TextInfo_Titulo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Title and value each get side margins of margen and a bottom margin of 2% of the screen
		// height.
		lp_TextView_Extra_TextInfo_Titulo.setMargins(margen, 0, margen,
				(int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.02));
		TextView_Extra_TextInfo_Titulo
				.setLayoutParams(lp_TextView_Extra_TextInfo_Titulo);
		Layout_Fondo_ExtraText_Info.addView(TextView_Extra_TextInfo_Titulo);
		Funciones_Utilidades.Pon_Atributos_texto_Full(
				Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),
						Titulo), MenuManager.getMe(),
				"TITLE_ITEM_ADDITIONAL_INFO_FONT",
				TextView_Extra_TextInfo_Titulo, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0,
				0, 0, 0);

		TextView TextView_Extra_TextInfo_Value = new TextView(
				MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Extra_TextInfo_Value = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_TextView_Extra_TextInfo_Value.setMargins(margen, 0, margen,
				(int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.02));
		TextView_Extra_TextInfo_Value
				.setLayoutParams(lp_TextView_Extra_TextInfo_Value);
		Layout_Fondo_ExtraText_Info.addView(TextView_Extra_TextInfo_Value);

		Funciones_Utilidades.Pon_Atributos_texto_Full(value,
				MenuManager.getMe(), "VALUE_ITEM_ADDITIONAL_INFO_FONT",
				TextView_Extra_TextInfo_Value, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0,
				0, 0, 0);

		// telefono, email y web se muestran subrayados
		if (action == 19
				|| action == 17
				|| action == 20) {
			// Underlining is attempted only for codes 19, 17 and 20; any failure leaves the text
			// plain.
			try {
				Utilidades.Texto_Subrayado(TextView_Extra_TextInfo_Value);
			} catch (Exception e) {

			}

		}

		return Layout_Fondo_ExtraText_Info;
	}

	/**
	 * Builds a full-width strip of the given height whose background comes from the template key,
	 * loaded at the device's full width. Arguments are key, side margin, top margin, bottom margin
	 * and height, in that order.
	 */
	public static View getLineSeparation(String key_color, int margen_lateral,
			int margen_superior_top, int margen_superior_button, int alto) {

		LinearLayout Layout_Fondo_LineaSeparation = new LinearLayout(
				MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Fondo_LineaSeparation = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, alto);
		lp_Layout_Fondo_LineaSeparation.setMargins(margen_lateral,
				margen_superior_top, margen_lateral, margen_superior_button);
		Layout_Fondo_LineaSeparation
				.setLayoutParams(lp_Layout_Fondo_LineaSeparation);

		Funciones_Utilidades.Obtener_Image_Template_Plus(
				MenuManager.getMe(),
				Layout_Fondo_LineaSeparation,
				2,
				key_color,
				Utils.getTamanioImageDownload(1, MenuManager.getMe()),
				(int) (Utils.getWidthDevice(MenuManager.getMe())), alto, 0, 0, 2);

		return Layout_Fondo_LineaSeparation;

	}

	public static void va_a_listaProductos(Modulo_Generico modulo_Generico) {

		// The target screen receives the module id, the item id and map set to 0, all as strings.
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("module",
				String.valueOf(modulo_Generico.getid_modulo()));
		parametros_tree.put("item", String.valueOf(modulo_Generico.getid_Item()));
		parametros_tree.put("map", String.valueOf(0));

		// The same destination number goes to both Navegacion and ManagerInterno.show, along with
		// its string form. The entry is added to Almacen_Navegacion before the screen is shown.
		Navegacion navegacion = new Navegacion(64,
				0, parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);

		ManagerInterno.show(64,
				MenuManager.getMeFragmentManager(), 10, 0, String
						.valueOf(64));

	}

	/**
	 * Opens destination 202 with module, item and title. The entry is registered with
	 * Elemento_anterior_al_actual, unlike most launchers here, which use Aniadir_Elemento.
	 */
	public static void va_a_tours_eli_anterior(Modulo_Generico modulo_Generico) {
		Log.d("TOURS", "va_a_tours*************************");
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("module",
				String.valueOf(modulo_Generico.getid_modulo()));
		parametros_tree.put("item", String.valueOf(modulo_Generico.getid_Item()));
		parametros_tree.put("name",
				modulo_Generico.gettitulo());
		Log.d("TOURS", "va_a_tours************************* 2");
		Navegacion navegacion = new Navegacion(202,
				0, parametros_tree);
		Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);

		ManagerInterno.show(202,
				MenuManager.getMeFragmentManager(), 10, 0, String
						.valueOf(202));
		Log.d("TOURS", "va_a_tours************************* 3");

	}

	/**
	 * Same as the module overload, but with module id, item id and name passed in directly.
	 */
	public static void va_a_tours_eli_anterior(int modulo, int item,
			String name) {
		Log.d("TOURS", "va_a_tours*************************");
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("module", String.valueOf(modulo));
		parametros_tree.put("item", String.valueOf(item));
		parametros_tree.put("name", name);
		Log.d("TOURS", "va_a_tours************************* 2");
		Navegacion navegacion = new Navegacion(202,
				0, parametros_tree);
		Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);

		ManagerInterno.show(202,
				MenuManager.getMeFragmentManager(), 10, 0, String
						.valueOf(202));
		Log.d("TOURS", "va_a_tours************************* 3");

	}

	/**
	 * Opens destination 202 like va_a_tours_eli_anterior, but registers the entry with
	 * Aniadir_Elemento.
	 */
	public static void va_a_tours_anterior(int modulo, int item, String name) {
		Log.d("TOURS", "va_a_tours*************************");
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("module", String.valueOf(modulo));
		parametros_tree.put("item", String.valueOf(item));
		parametros_tree.put("name", name);
		Log.d("TOURS", "va_a_tours************************* 2");
		Navegacion navegacion = new Navegacion(202,
				0, parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);

		ManagerInterno.show(202,
				MenuManager.getMeFragmentManager(), 10, 0, String
						.valueOf(202));
		Log.d("TOURS", "va_a_tours************************* 3");
	}
	
	/**
	 * Opens destination 203. The flag picks the registration call: Elemento_anterior_al_actual
	 * when true, Aniadir_Elemento when false.
	 */
	public static void va_a_tours_anterior(int modulo, int item, String name,boolean borraFragmentoGenericoAlRedireccionar) {
		Log.d("TOURS", "va_a_tours*************************");
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("module", String.valueOf(modulo));
		parametros_tree.put("item", String.valueOf(item));
		parametros_tree.put("name", name);
		Log.d("TOURS", "va_a_tours************************* 2");
		Navegacion navegacion = new Navegacion(203,
				0, parametros_tree);
		if (borraFragmentoGenericoAlRedireccionar){
			Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);	
		} else {
			Almacen_Navegacion.Aniadir_Elemento(navegacion);
		}
		
		

		ManagerInterno.show(203,
				MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(203));
		Log.d("TOURS", "va_a_tours************************* 3");
	}

	/**
	 * Opens destination 203 for the module, with its title as name, registered with
	 * Aniadir_Elemento.
	 */
	public static void va_a_tours(Modulo_Generico modulo_Generico) {

		Log.d("TOURS", "va_a_tours*************************");
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("module",
				String.valueOf(modulo_Generico.getid_modulo()));
		parametros_tree.put("item", String.valueOf(modulo_Generico.getid_Item()));
		parametros_tree.put("name",
				modulo_Generico.gettitulo());
		Log.d("TOURS", "va_a_tours************************* 2");
		Navegacion navegacion = new Navegacion(203,
				0, parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);

		ManagerInterno.show(203,
				MenuManager.getMeFragmentManager(), 10, 0, String
						.valueOf(203));
		Log.d("TOURS", "va_a_tours************************* 3");

	}

	/**
	 * Gathers image id, name, description and website for FuncionesSocial.comparteSocial. Item
	 * values come first, with module values as fallbacks. The module must be non-null, since its
	 * title and website are read on every path.
	 */
	public static void LoadShareIt(Modulo_Generico modulo_Generico,
			Clase_Item_Item clase_Item_Item) {

		String id_image = null;
		String name = null;
		String description = null;
		String website = null;

		if (clase_Item_Item != null) {
			// The image is the first item image, or the first module image when the item has none.
			// Name falls back to the module title and description to the module subtitle.
			if (clase_Item_Item.getimages() != null
					&& clase_Item_Item.getimages().size() > 0) {
				id_image = String.valueOf(clase_Item_Item.getimages().get(0));
			}
			name = clase_Item_Item.getName();
			description = clase_Item_Item.getDescription();

			if (id_image == null && modulo_Generico.getimages() != null
					&& modulo_Generico.getimages().size() > 0) {
				id_image = String.valueOf(modulo_Generico.getimages().get(0));
			}

			if (name == null) {
				name = modulo_Generico.gettitulo();
			}

			if (description == null) {
				description = modulo_Generico.getsubtitulo();
			}

			website = clase_Item_Item.getWebsite();

		} else {

			if (modulo_Generico.getimages() != null
					&& modulo_Generico.getimages().size() > 0) {
				id_image = String.valueOf(modulo_Generico.getimages().get(0));
			}

			name = modulo_Generico.gettitulo();
			description = modulo_Generico.getsubtitulo();

		}

		// An empty website counts as missing. The search goes item, then module, then the
		// establishment from MenuManager. Without an item the search starts at the module.
		if (website == null || website.length() == 0) {
			website = modulo_Generico.getWebsite();
			if (website == null || website.length() == 0) {

				try{
				website =MenuManager.getEstblecimiento().getwebsite();	
				}catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

		// The module's display name is passed as the second value, next to the item or module
		// name.
		FuncionesSocial.comparteSocial(MenuManager.getMe(), name,
				modulo_Generico.getName_Mostrar(), description, website,
				id_image);

	}

	
	/**
	 * Opens the map screen (destination 156) for the module, with item from claseItem when given
	 * and from the module otherwise. The tipo argument is only logged; the parameter sent is fixed
	 * at 2 and detail at 0. Nothing opens when the module is null.
	 */
	public static void LoadMap(Modulo_Generico modulo_Generico,Clase_Item_Item claseItem, final int tipo) {

		
		try{
			
			// Logging is wrapped in try because module or item may be null here and the log line
			// dereferences them.
			Logger.debugSR1_Full("NEW_MAPA", "LoadMap: "+tipo+", modulo_Generico.getcmsModule(): "+modulo_Generico.getcmsModule());
		}catch (Exception e) {
		}
		
		
		
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

		
		if (modulo_Generico != null) {

			try{
				Logger.debugSR1_Full("NEW_MAPA", "tipo==UtilsMap.TipoNormal modulo_Generico.getid_modulo(): "+modulo_Generico.getid_modulo());
				
			}catch (Exception e) {
			}
			
			parametros_tree.put("module",
					String.valueOf(modulo_Generico.getid_modulo()));

			try{
				Logger.debugSR1_Full("NEW_MAPA", "claseItem.getid(): "+claseItem.getid(), "");
				
			}catch (Exception e) {
			}
			if(claseItem!=null){
				parametros_tree.put("item",
						String.valueOf(claseItem.getid()));
				
			}
			else {
				parametros_tree.put("item",
						String.valueOf(modulo_Generico.getid_Item()));	
			}
			
			
			parametros_tree.put("tipo",
					String.valueOf(2));

			parametros_tree.put("name",
					modulo_Generico.gettitulo());
			parametros_tree.put("detail", String.valueOf(0));

			Logger.debugSR1_Basic("MAPVIEW", "1 GENERIC");
			Navegacion navegacion = new Navegacion(
					156, 0, parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(navegacion);

			ManagerInterno.show(156,
					MenuManager.getMeFragmentManager(), 10, 0,
					String.valueOf(156));

		}

	}

	/**
	 * Makes the image visible as a play button with an icon 20% of the screen width on each side.
	 * A tap opens video destination 98 with the url as id_Video when online, or shows the
	 * NO_CONNECTION toast otherwise.
	 */
	public static void LoadPlayYoutube(final CacheImageView ImageView_Play_Youtube,
			final String url) {
		// ICON_PLAYER_VIDEO_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE

		try {
			ImageView_Play_Youtube.setVisibility(View.VISIBLE);

			Funciones_Utilidades.Obtener_Image_Template_Plus(
					MenuManager.getMe(),
					ImageView_Play_Youtube,
					8,
					"ICON_PLAYER_VIDEO_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					Utils.getTamanioImageDownload(1, MenuManager.getMe()),
					(int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.20),
					(int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.20),
					0, 0, 3);

			ImageView_Play_Youtube.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// NoHayConexion returns true when offline, so navigation happens only when it
					// returns false.
					if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						parametros_tree.put("id_Video", url);

						Navegacion navegacion = new Navegacion(
								98, 0,
								parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);

						ManagerInterno
								.show(
										98,
										MenuManager.getMeFragmentManager(),
										10,
										0,
										String
												.valueOf(98));

					} else {

						FuncionesUtils
								.createToast(
										MenuManager.getMe(),
										MenuManager.getMeFragmentManager(),
										Utils.getNameComplex(),
										Funciones_Utilidades.Obtener_String_Key(
												MenuManager.getMe(),
												"NO_CONNECTION"));

					}

				}
			});

			// Tints the icon light grey while pressed and resets it to white on release or cancel.
			// Returning false leaves the event unconsumed, so the click listener above still
			// fires.
			ImageView_Play_Youtube.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						((ImageView) v).setColorFilter(Color.LTGRAY,
								PorterDuff.Mode.MULTIPLY);
					} else if (event.getAction() == MotionEvent.ACTION_UP
							|| event.getAction() == MotionEvent.ACTION_CANCEL) {
						((ImageView) v).setColorFilter(Color.WHITE,
								PorterDuff.Mode.MULTIPLY);
					}
					return false;
				}
			});

		} catch (Exception e) {

		}

	}
	
	/**
	 * Same as LoadPlayYoutube, except a tap while online first dismisses the given dialog before
	 * opening the video screen.
	 */
	public static void LoadPlayYoutube_Looby(final CacheImageView ImageView_Play_Youtube,
			final String url,final DialogFragment me) {
		// ICON_PLAYER_VIDEO_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE

		try {
			ImageView_Play_Youtube.setVisibility(View.VISIBLE);

			Funciones_Utilidades.Obtener_Image_Template_Plus(
					MenuManager.getMe(),
					ImageView_Play_Youtube,
					8,
					"ICON_PLAYER_VIDEO_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					Utils.getTamanioImageDownload(1, MenuManager.getMe()),
					(int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.20),
					(int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.20),
					0, 0, 3);

			ImageView_Play_Youtube.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
						
						try{
							// A dismiss failure is ignored so navigation to the video still goes
							// ahead.
							me.dismiss();
						}catch (Exception e) {
						}
						
						
						
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						parametros_tree.put("id_Video", url);

						Navegacion navegacion = new Navegacion(
								98, 0,
								parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);

						ManagerInterno
								.show(
										98,
										MenuManager.getMeFragmentManager(),
										10,
										0,
										String
												.valueOf(98));

					} else {

						FuncionesUtils
								.createToast(
										MenuManager.getMe(),
										MenuManager.getMeFragmentManager(),
										Utils.getNameComplex(),
										Funciones_Utilidades.Obtener_String_Key(
												MenuManager.getMe(),
												"NO_CONNECTION"));

					}

				}
			});

			ImageView_Play_Youtube.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						((ImageView) v).setColorFilter(Color.LTGRAY,
								PorterDuff.Mode.MULTIPLY);
					} else if (event.getAction() == MotionEvent.ACTION_UP
							|| event.getAction() == MotionEvent.ACTION_CANCEL) {
						((ImageView) v).setColorFilter(Color.WHITE,
								PorterDuff.Mode.MULTIPLY);
					}
					return false;
				}
			});

		} catch (Exception e) {

		}

	}

	// ACTION_VIDEO
	public static void lanzaPlayYoutube(Modulo_Generico modulo_Generico,
			Clase_Item_Item claseItem) {

		// The video id comes from the item when one is given, otherwise from the module. It is
		// passed as id_Video to destination 98 only when online; offline, a NO_CONNECTION toast is
		// shown.
		String url;
		if (claseItem != null) {
			url = claseItem.getYoutube();
		} else {
			url = modulo_Generico.getYoutube();
		}

		if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			parametros_tree.put("id_Video", url);

			Navegacion navegacion = new Navegacion(
					98, 0,
					parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(navegacion);

			ManagerInterno.show(
					98,
					MenuManager.getMeFragmentManager(),
					10,
					0,String.valueOf(98));

		} else {

			FuncionesUtils
					.createToast(
							MenuManager.getMe(),
							MenuManager.getMeFragmentManager(),
							Utils.getNameComplex(),
							Funciones_Utilidades.Obtener_String_Key(
									MenuManager.getMe(),
									"NO_CONNECTION"));

		}

	}

	// ACTION_PHOTOS
	public static void lanzaFotos(Modulo_Generico modulo_Generico,
			Clase_Item_Item claseItem) {

		// visor de galeria


		ArrayList<String> arrImages;

		// Opens the gallery (destination 62) at position 0, with the item's or module's image list
		// serialised as JSON and bbdd set to 0. No connection check is made.
		if (claseItem != null) {
			arrImages = claseItem.getimagesString();
		} else {
			arrImages = modulo_Generico.getimagesString();
		}

		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("position", String.valueOf(0));
		parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(arrImages));
		parametros_tree.put("bbdd", String.valueOf(0));

		Navegacion navegacion = new Navegacion(62,
				0, parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);

		ManagerInterno
				.show(62,
						MenuManager.getMeFragmentManager(), 10, 0,
						String.valueOf(62));

	}
	
	/**
	 * Opens the turns screen (destination 200) when online, sending the module's item id as
	 * service, its cmsModule as module and its category. Offline, it calls Utils.AlertaConnection,
	 * not the method of the same name in this class.
	 */
	public static void lanzaTurns(final Modulo_Generico modulo_Generico,final Clase_Item_Item claseItem) {

		
	
		if (!Funciones_aux.NoHayConexion(MenuManager
				.getMe())) {

			
		try{

			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			parametros_tree.put("service", String.valueOf(modulo_Generico.getid_Item()));
			parametros_tree.put("module",
					String.valueOf(modulo_Generico.getcmsModule()));
			parametros_tree.put("category",
					String.valueOf(modulo_Generico.getid_Categoria()));
		

			Navegacion navegacion = new Navegacion(
					200, 0, parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(navegacion);

			ManagerInterno.show(200,
					MenuManager.getMeFragmentManager(), 10, 0,
					String.valueOf(200));
	
		}catch (Exception e) {

		}

		} else {

			Utils.AlertaConnection();

		}

	}
	
	/**
	 * Opens the survey screen (destination 117). The alert branch also sends itemIdAssociated,
	 * name and photo, with the module preferred over the item. The other branch prefers the item
	 * and sends service -1 for a module.
	 */
	public static void lanzaSurvey(final Modulo_Generico modulo_Generico,final Clase_Item_Item claseItem, final int id_survey,
			final int itemTypeSurvey ,boolean fromAlert,String name , String photo ,final int itemIdAssociated) {
		
		if(fromAlert){
			//ir a las encuestas
			
		try {

			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			// String.valueOf turns a null name or photo into the text "null", so the screen
			// receives that string rather than a missing key.
			parametros_tree.put("itemIdAssociated", String.valueOf(itemIdAssociated));
			parametros_tree.put("name_survey_alert", String.valueOf(name));
			parametros_tree.put("photo_survey_alert", 	String.valueOf(photo));
			parametros_tree.put("map", String.valueOf(0));
			parametros_tree.put("idsurvey", String.valueOf(id_survey));
			

		int cmsModule;
		int item;
			// In the alert branch, module and item are left out of the parameters when both
			// sources are null, but itemType is still added.
			if (modulo_Generico != null) {
				
				cmsModule =modulo_Generico.getcmsModule() ; 
				item =modulo_Generico.getid_Item() ;
				
				parametros_tree.put("module", String.valueOf(cmsModule));
				parametros_tree.put("item", String.valueOf(item));
				
				
			}
			else if (claseItem!=null){

				cmsModule = claseItem.getcmsModule(); 
				item = claseItem.getid() ;
				
				int service  = claseItem.getid_service() ; 
				parametros_tree.put("module", String.valueOf(cmsModule));
				parametros_tree.put("item", String.valueOf(item));
				parametros_tree.put("service", String.valueOf(service));
				
			
			}
			
		
			parametros_tree.put("itemType", String.valueOf(itemTypeSurvey));
			

			Navegacion navegacion = new Navegacion(
					117, 0, parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(navegacion);

			ManagerInterno.show(117,
					MenuManager.getMeFragmentManager(), 10, 0,
					String.valueOf(117));

		} catch (Exception e) {

		}	
			
			
			
		}
		else {
		// IR A survey 
		
		MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
		
		// Runs after checkUserIsClientInComplex. Any exception while reading ids or navigating is
		// swallowed, so the tap then has no effect.
		try {
			int cmsModule;
			int item;
			int service;

			if (claseItem != null) {
				cmsModule = claseItem.getcmsModule();
				item = claseItem.getid();
				service = claseItem.getid_service();

			} else {
				cmsModule = modulo_Generico.getcmsModule();
				item = modulo_Generico.getid_Item();
				service = -1;
			}

			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			parametros_tree.put("module", String.valueOf(cmsModule));
			parametros_tree.put("item", String.valueOf(item));
			parametros_tree.put("service", String.valueOf(service));
			parametros_tree.put("map", String.valueOf(0));
			parametros_tree.put("idsurvey", String.valueOf(id_survey));
			
		
			parametros_tree.put("itemType", String.valueOf(itemTypeSurvey));
			

			Navegacion navegacion = new Navegacion(
					117, 0, parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(navegacion);

			ManagerInterno.show(117,
					MenuManager.getMeFragmentManager(), 10, 0,
					String.valueOf(117));

		} catch (Exception e) {

		}

		}

	}
	

	/**
	 * The catalogue button is enabled only when the product catalogue flag is set, bookingEnable
	 * is not 2 and Check_Product_Active accepts the module's cmsModule and item. Any exception,
	 * including a null module, yields false.
	 */
	public static boolean getMenuEnabled(Modulo_Generico modulo_Generico) {

		boolean enabled = false;
		try {

			if (modulo_Generico.getproductsCatalogEnabled()
					&& modulo_Generico.getBookingEnable() != 2
					&& Funciones_Utilidades.Check_Product_Active(modulo_Generico.getcmsModule(),
							modulo_Generico.getid_Item())) {
				enabled = true;

			}

		} catch (Exception e) {
		}

		return enabled;
	}

	/**
	 * Shows a toast-type AlertSR1 with the NO_CONNECTION text, then calls
	 * Almacen_Navegacion.Back_Navegation_View. Failures are ignored.
	 */
	public static void AlertaConnection() {
		try {
			AlertSR1 dialog = new AlertSR1();

			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

			dialog.init(MenuManager.getMe(),// Context context,
					ManagerInterno.TIPO_POUP_TOAST_GENERIC, // int tipo,
					"",// String string_AlertDialog ,
					Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),
							"NO_CONNECTION"), // String str ,
					0, // int value_float,
					2, // int Tipo_Alerta,
					parametros_tree);

			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e1) {
		}

	}
	

	
	public static void getInfoOptions() {
		
	}


	/**
	 * Pastilla con el horario de hoy del servicio: etiqueta y estado abierto/cerrado
	 * arriba, rangos de horas abajo. Devuelve null si no hay horario.
	 * @param context
	 * @param modulo_generico
	 * @return
	 */

	public static View getServiceTimetableService(Context context,
			final Modulo_Generico modulo_generico) {

		// The timetable JSON decides everything below; when it is null no view is built and the
		// method returns null.
		JsonNode serviceTimetable = modulo_generico.getServiceTimetable();

		// The card is 14% of the screen height tall and 90% of its width wide, with 5% side
		// margins. The top row is split 60% and 30% of the width. Example at 1080x1920: card
		// 972x268, margin 54, texts 648 and 324.
		int margin_pading = Utils.getTamanioMargenTemplatePorcent(context);
		int height_pastilla = (int) (Utils.getHeightDevice(context) * 0.14);
		int ancho_pastilla =(int) (Utils.getWidthDevice(context) * 0.9);
		int margen_pastilla= (int) (Utils.getWidthDevice(context) * 0.05);
		int ancho_texto_arr_izq = (int) (Utils.getWidthDevice(context) * 0.6);
		int ancho_texto_arr_der = (int) (Utils.getWidthDevice(context) * 0.3);

		String textOpenClosed_label = "";
		
		
		
		LinearLayout view_MargenAlign = null;
		
		
		if(serviceTimetable != null){
			
			view_MargenAlign = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, ancho_pastilla, height_pastilla, margen_pastilla, 0, margen_pastilla, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);

			Funciones_Utilidades.Obtener_Image_Template(context, view_MargenAlign, 2,
					"SERVICE_TIMETABLE_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), ancho_pastilla, height_pastilla, 0, 0);
			
			
			
			// The card holds two halves, each half the card's height: the label and open or closed
			// status on top, today's ranges below.
			LinearLayout layout_arriba =  (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, ancho_pastilla, height_pastilla/2, 0, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
			LinearLayout layout_abajo =  (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, ancho_pastilla, height_pastilla/2, 0, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
			
		
			
			view_MargenAlign.addView(layout_arriba) ; 
			view_MargenAlign.addView(layout_abajo) ; 
			
			
			
			
			JsonNode json_raiz = serviceTimetable;
			
			// The key is today's weekday name in English, lower-cased, for example "monday".
			// Locale.ENGLISH keeps the key the same whatever the device language.
			Calendar date = Calendar.getInstance();
			

			String strweek =date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
			String key = strweek.toLowerCase();
			
			boolean sinhorarioshoy = true ;
			boolean isclosed = true ; 

			ArrayList<String> arrlist_hoy = new ArrayList<>() ; 
			
			
			// When today's key exists, each array entry's starts and ends are formatted by
			// UtilsDates.getHourMinutes and stored as "start-end". If the key holds something
			// other than an array, no ranges are collected and the service shows as closed.
			if(json_raiz.has(key)){
				
				sinhorarioshoy = false ; 
				
				
				JsonNode  arrNode =json_raiz.get(key);
				if(arrNode.isArray()){
				
				for(JsonNode json_value : arrNode){
					String starts = UtilsDates.getHourMinutes(json_value.get("starts").textValue());  
					String ends = UtilsDates.getHourMinutes(json_value.get("ends").textValue());
					arrlist_hoy.add(starts+"-"+ends);
					
					
					// A range marks the service open when check_hour_superior is false for its
					// start and true for its end. One matching range is enough, since later ranges
					// never reset isclosed to true.
					if(!UtilsDates.check_hour_superior(starts) && UtilsDates.check_hour_superior(ends)) { 
						// abierto ahora mismo
						textOpenClosed_label = Funciones_Utilidades
								.Obtener_String_Key(context,"SERVICE_TIMETABLE_OPEN_RIGHT_NOW");
						isclosed =  false ; 
						
						
						
					 }
				
				} // fin for

				
					
			} // fin if array 

			// No range matched, so the closed label is used. This also covers a key whose array is
			// empty.
			if(isclosed){
				
				textOpenClosed_label = Funciones_Utilidades
						.Obtener_String_Key(context,"SERVICE_TIMETABLE_CLOSED_RIGHT_NOW");
				
				
				} // fin del if isclosed por cierre
				
				
		} // fin si hoy hay horario
	else {
			
			// cerrado no existe la key 

		
			textOpenClosed_label = Funciones_Utilidades
			.Obtener_String_Key(context,"SERVICE_TIMETABLE_CLOSED_RIGHT_NOW");
	
			
			}
			
			
			// pintar horario de hoy
			
			TextView TextViewlabel = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
					2, context,
					
					Funciones_Utilidades.Obtener_String_Key(context,	"STRING_TODAY_OPENING_HOURS"), 
					
					ancho_texto_arr_izq, -2, null,
					-1, margin_pading, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL,
					
					
					"SERVICE_TIMETABLE_TODAY_OPENING_HOURS_FONT",
					Gravity.LEFT | Gravity.CENTER_VERTICAL, 1, true);
			
			layout_arriba.addView(TextViewlabel) ; 
			

			// The status view is added only when checkStr accepts the label. Its font key follows
			// isclosed, so open and closed can be styled differently.
			if(Utils.checkStr(textOpenClosed_label)) {
			String keyfont  ; 
			
	
			
			if(isclosed){
				keyfont = "SERVICE_TIMETABLE_CLOSED_RIGHT_NOW_FONT";
			}
			else {
				keyfont = "SERVICE_TIMETABLE_OPEN_RIGHT_NOW_FONT";
				
				
				}
			
			
			TextView TextViewOpenClosed_label = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
					2, context,
					
					textOpenClosed_label,
					ancho_texto_arr_der, -2, null,
					-1, 0, 0, margin_pading, 0, Gravity.RIGHT | Gravity.CENTER_VERTICAL,
					
					
					
					keyfont
					,
					Gravity.RIGHT | Gravity.CENTER_VERTICAL, 1, true);
			
			
			
			

			
			
			layout_arriba.addView(TextViewOpenClosed_label) ;  
			
			} // ffin si open closed
			
			String textoarr = "";
			
			// With no entry for today, the lower text tells the user to check another day.
			// Otherwise the ranges are joined with ", ", so entries A and B give "A, B".
			if(sinhorarioshoy){
				
				
				textoarr = 
						Funciones_Utilidades
						.Obtener_String_Key(
								context,
								"SERVICE_TIMETABLE_TODAY_CLOSED_CHECK_ANOTHER_DAY");
				
								
								
				
			}
			else if (arrlist_hoy!=null){
				
				
				for(int i=0;i<arrlist_hoy.size();i++){
					
					if(i!=0){
						
						textoarr +=", " ; 
					}
					
					
					
					textoarr +=arrlist_hoy.get(i) ; 
					
				}
				
			} // fin else if 
			
			
			
			TextView TextViewlista = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
					2, context,
					
					textoarr,
					
					
					-2, -2, null,
					-1, margin_pading, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL,
					
					
					"SERVICE_TIMETABLE_OPENING_HOURS_RANGES_FONT",
					Gravity.LEFT | Gravity.CENTER_VERTICAL, 1, true);
			
			layout_abajo.addView(TextViewlista) ;
			
			
			// Tapping the card opens destination 240 with the module id and the module's getId()
			// as item, not getid_Item as the other launchers use.
			view_MargenAlign.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Logger.debugSR1_Basic("HORARIO", "PULSA");
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

					parametros_tree.put("module",
							String.valueOf(modulo_generico.getid_modulo()));
					parametros_tree.put("item",
							String.valueOf(modulo_generico.getId()));
				
					Navegacion navegacion = new Navegacion(
							240,
							0, parametros_tree);
					Almacen_Navegacion.Aniadir_Elemento(navegacion);

					ManagerInterno.show(240,
							MenuManager.getMeFragmentManager(), 10, 0,
							String.valueOf(240));
					
					
					
				}
			});

		} 
		
		// Null when the module has no timetable, so callers must check before adding the view.
		return view_MargenAlign;

	}

}
