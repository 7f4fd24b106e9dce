/*
 * Static helpers for the event screens. One decides from shared preferences whether to show the
 * LinkedIn prompt for an establishment, and one builds a single-line text cell that can carry a
 * tappable user avatar. Another opens a two-option gender picker, and the last stores a LinkedIn
 * access status and info string. saveInfoShare writes the same status key that
 * checkMuestraFragmentLinkedinUser reads from the KEY_PREF_SOCIAL_LINKEDIN file. A save to that
 * file with status 1 therefore suppresses the prompt. Several helpers use MenuManager.getMe()
 * rather than the context they are given.
 */
package smart.resortuno.events;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.dialogs.AlertDialogPhotoUtils;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class UtilsEvents {

	/**
	 * Returns true only when the establishment is not yet marked as entered and the stored
	 * LinkedIn access status is not 1. For example, establishment 7 with no entry reads the
	 * default "-1", which differs from "7". If the status is still the default 0, the result is
	 * true.
	 */
	public static boolean checkMuestraFragmentLinkedinUser(int itemIdEstablishment){
		boolean muestra=false;
		Context context=MenuManager.getMe();
		// Comprobamos si ya se ha entrado en este establecimiento
		
		if (!Funciones_aux.getVariosElementosShared(context, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_ENTERED, String.valueOf(itemIdEstablishment), "-1").equals(String.valueOf(itemIdEstablishment))) {
			Logger.debugSR1_Basic("EVENT" ,"linkedin 1 check "+Funciones_aux.getVariosElementosShared(context, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_ENTERED, String.valueOf(itemIdEstablishment), "-1"));
			// Mode 4 is Context.MODE_MULTI_PROCESS.
			SharedPreferences sharedPref=context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, 4);
			int linkedin_access = sharedPref.getInt(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_STATUS, 0);
			if (linkedin_access==1){
				Logger.debugSR1_Basic("EVENT" ,"linkedin 1" );
			} else {

				muestra = true;
			}

		}else{
			Logger.debugSR1_Basic("EVENT" ,"linkedin 3" );
		}
		return muestra;
	}

	/**
	 * Builds a horizontal row that wraps a frame holding a transparent single-line EditText,
	 * optionally overlaid with an avatar icon at its right edge.
	 */
	public static View getEditComponent(Context context, int id, int id_etb, String name_field, int width_cell, int height_cell, String text_value,String algin_hor, int posicion, boolean typepass, int margenlatleft,int mergenlatright, boolean uno_label, boolean muestrabolleta, boolean white_white){

		// Padding is 0.5% of device width; on a 1080-pixel-wide device it is 5 pixels.
		int padding_editcomponent=(int)(Utils.getWidthDevice(context)*0.005);



		LinearLayout lnLytRoot= new LinearLayout(context);
		lnLytRoot.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams paramsRoot;
		// With uno_label the cell gets a fixed width_cell. Otherwise it gets width 0 and weight 1,
		// so it shares the row's width equally with its weighted siblings.
		if(uno_label){
			paramsRoot= new LinearLayout.LayoutParams(width_cell, height_cell);
		}else{
			paramsRoot= new LinearLayout.LayoutParams(0, height_cell,1);
		}
		// posicion is used as the top margin.
		paramsRoot.setMargins(margenlatleft, posicion, mergenlatright, 0);
		lnLytRoot.setLayoutParams(paramsRoot);


		// CELDA  [ caja texto + atributos ]
		FrameLayout etiqueta_edit_component = (FrameLayout) Utils_componets_View.getView_MargenAlign(15, context,
		uno_label?width_cell:-1 , height_cell, 0, 0, 0, 0, Gravity.CENTER);

		// edit text del el componente
		final EditText edit_edit_component=new EditText(context);

		FrameLayout.LayoutParams paramsedit_component   = new FrameLayout.LayoutParams(-1,-1);
		paramsedit_component.setMargins(0, 0, 0, 0);
		edit_edit_component.setGravity(android.view.Gravity.CENTER_VERTICAL|android.view.Gravity.LEFT);
		edit_edit_component.setText(text_value);
		edit_edit_component.setHintTextColor(Color.LTGRAY);
		edit_edit_component.setHint(name_field);
		// The caller's id lets the field be found later to read what was typed.
		edit_edit_component.setId(id);
		edit_edit_component.setBackgroundColor(Color.TRANSPARENT);
		edit_edit_component.setSingleLine();
		edit_edit_component.setEllipsize(TextUtils.TruncateAt.END);

		if (typepass) {
			// The text class with the password variation marks this as a password field, and
			// the transformation method below masks the characters.
			edit_edit_component.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			edit_edit_component.setTransformationMethod(PasswordTransformationMethod.getInstance());

		}

		edit_edit_component.setEnabled(true);

		// The field stays enabled, but when white_white is false a touch does not give it focus.
		edit_edit_component.setFocusableInTouchMode(white_white);

		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, name_field), context, "CONGRESS_FILL_PROFILE_FIELD_FONT", edit_edit_component,
				5, Gravity.CENTER_VERTICAL|android.view.Gravity.LEFT, padding_editcomponent, 0, 0, 0);

		etiqueta_edit_component.addView(edit_edit_component);
		
		// The avatar layout fills the frame and uses gravity 21 (CENTER_VERTICAL | RIGHT), so the
		// icon sits at the right edge, vertically centred.
		if(muestrabolleta){
			
			//bolleta de usuario
			LinearLayout 	ln_fragment_congress_fill_profile1_2_foto_user_main 				  = new LinearLayout(context); 

			LinearLayout.LayoutParams params_ln_fragment_congress_fill_profile1_2_foto_user_main   = new LinearLayout.LayoutParams(-1,-1);  
			ln_fragment_congress_fill_profile1_2_foto_user_main.setLayoutParams(params_ln_fragment_congress_fill_profile1_2_foto_user_main);
			ln_fragment_congress_fill_profile1_2_foto_user_main.setGravity(21);
			
			
			//Imagen Usuario
			
			final CacheImageView iconEdUser = new CacheImageView(MenuManager.getMe());
			iconEdUser.setId(id_etb);
			// The icon is a square of height_cell with 20% padding on each side. For height 100
			// that is 20 pixels per side, leaving a 60-pixel image.
			LinearLayout.LayoutParams params_iconEdUser_layou = new LinearLayout.LayoutParams(height_cell,height_cell);
			params_iconEdUser_layou.gravity = 21;
			iconEdUser.setPadding((int)(height_cell*0.2), (int)(height_cell*0.2), (int)(height_cell*0.2), (int)(height_cell*0.2));
			iconEdUser.setLayoutParams(params_iconEdUser_layou);
			iconEdUser.setAdjustViewBounds(true);

			try {
				// Users who are not clients in the complex get the circular template avatar.
				// Clients get their own photo at the API's original size, and any error while
				// painting it is ignored.
				if (!MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())) {
					Funciones_Utilidades.Obtener_Image_Template_Circle(MenuManager.getMe(), iconEdUser,
							8, "AVATAR_USER_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), height_cell, height_cell, 0, 0, 3, 1,
							"USER_ICON_BORDER_MENU", 5, false);
				}else {
					
					try {
						UtilsPhotoUserFb.pintaImButtonUser(iconEdUser, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"), 2);
					} catch (Exception e) {
							
					}
	
				}
			} catch (Exception e) {
				e.printStackTrace();
				
			}
			
			final CacheImageView finalIconEdUser = iconEdUser;
			iconEdUser.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Tapping the icon opens the photo dialog tagged as called from the LinkedIn
					// event flow.
					AlertDialogPhotoUtils.AlertDialogPhoto(arg0, MenuManager.getMe(), finalIconEdUser, MenuManager.getMe(),AlertDialogPhotoUtils.CALLING_FROM_LINKEDIN_EVENT);
				}
			});
			
			ln_fragment_congress_fill_profile1_2_foto_user_main.addView(iconEdUser);
			
			// It is added after the EditText, so it draws above it in the FrameLayout.
			etiqueta_edit_component.addView(ln_fragment_congress_fill_profile1_2_foto_user_main);

			//Hasta aqui la bolleta de usuario
		}
		lnLytRoot.addView(etiqueta_edit_component);
		
		return lnLytRoot;

	}

	/**
	 * Shows a gender choice whose option values are "0" for male and "1" for female. The selection
	 * is reported through resultAlert.
	 */
	public static void launchAlertGender(Context context, int id_booking_selected, Response_Alert resultAlert){

		ArrayList<String> ArrayListGender_Name 		= new ArrayList<String>();
		ArrayList<String> ArrayListGender_Value 		= new ArrayList<String>();
		ArrayListGender_Name.add(Funciones_Utilidades.Obtener_String_Key(context,"MALE"));
		ArrayListGender_Name.add(Funciones_Utilidades.Obtener_String_Key(context,"FEMALE"));
		ArrayListGender_Value.add("0");
		ArrayListGender_Value.add("1");
		// Any exception while building or showing the dialog is swallowed, so nothing is shown and
		// no callback fires.
		try {
			AlertSR1 dialog = new AlertSR1();

			// Keys are string positions, which sort lexicographically ("10" before "2"). With two
			// options the order stays 0, 1.
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			String content_alert= "";
			org.json.JSONObject json_alert=null;

			int pos=0;
			for(int i=0; i <  ArrayListGender_Name.size(); i++){
				json_alert=null;
				try {
					json_alert= new JSONObject();
					json_alert.put("tipo", "booking");
					json_alert.put("id_value", id_booking_selected);
					// "name" carries the value code, and "label_value" carries the localized text
					// shown to the user.
					json_alert.put("name", ArrayListGender_Value.get(i));
					json_alert.put("label_value", ArrayListGender_Name.get(i));
					json_alert.put("class", "");
					json_alert.put("pos_array", i);
					json_alert.put("pos_datos",i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				parametros_tree.put(String.valueOf(pos),json_alert.toString());
				pos++;
			}

			dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_PROFILE_GENDER ,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SELECT_GENDER"), content_alert, 0,4, parametros_tree, resultAlert,"");
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

		} catch (Exception e) {
		}


	}

	/**
	 * Stores the status and info in the preferences file named by tipo_info.
	 */
	public static void saveInfoShare(Context context,String tipo_info,String info,int status){

		SharedPreferences sharedPref=context.getSharedPreferences(tipo_info, 4);
		SharedPreferences.Editor sharedPrefEditor;


		sharedPrefEditor= sharedPref.edit();



		// The LinkedIn key names are used whatever tipo_info is.
		sharedPrefEditor.putInt(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_STATUS, status);
		sharedPrefEditor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_INFO, info);

		// commit writes to storage synchronously before returning.
		sharedPrefEditor.commit();
	}

}
