/*
 * Builds a profile-completion screen for an event. The user can connect a LinkedIn profile, pick a
 * photo, and set name, birthday (shown as an age) and gender, then save. onCreateView builds the
 * widget tree into a shared static layout, reads the event id from the last navigation entry and
 * starts a background task; when that task finishes, the texts, backgrounds, listeners and current
 * user values are applied. Popup answers come back through optionTabButtonAction, LinkedIn sync
 * data through optionTabButtonActionExtends, and web service replies through onResponse, split by
 * request code 52 (social link) and 71 (user update). Almost all state lives in static fields, so
 * each new instance overwrites the views and references of the previous one.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.dialogs.AlertDialogPhotoUtils;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.FuncionesEventsParseo;
import smart.resortuno.events.UtilsEvents;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.social.LinkedinConnections;
import smart.resortuno.social.LinkedinSyncDialogFragment;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.user.function.Function_User;
import smart.resortuno.webservices.WebServices;

/**
 * Acts as its own network, popup and alert callback. Static helpers reach the current instance
 * only through the static fields below, which onCreateView assigns.
 */
public class FragmentMyEventLinkedin extends Fragment implements TabButtonControl,FragmentControl,NetworkInterface,FragmentControlExtends,Response_Alert{
	/**
	 * Root view handed back to the framework. After CargarTemplate it is the same object as
	 * Layout_Fondo, and onDestroy clears it.
	 */
	static View view=null;
	/**
	 * Template id of the establishment. Only 4 and 7 build and fill the screen; any other value
	 * leaves view as it already was.
	 */
	static int id_Template=0;
	/**
	 * Container context shared by every static helper. ShowAlertOK, muestraLinkedinLogin and
	 * goToEvent cast it to Activity or FragmentActivity.
	 */
	static Context context;
	/**
	 * Callback that WebServices reports to; it is this fragment, so replies land in onResponse.
	 */
	static NetworkInterface net;
	static Response_Alert response_Alert;
	static Fragment me;
	/**
	 * Recreated empty on each onCreateView and handed to LinkedinConnections after a successful
	 * LinkedIn link.
	 */
	static ArrayList<String> arr_ids_linkedin_news;
	/**
	 * At most one spinner is tracked; progressDialogShow closes the old one before it creates a
	 * new one.
	 */
	static ProgressDialog mDialog;
	static TextView tvLinkedinInfo,tvLinkedinConnect,tvSaveButton;
	static LinearLayout lnLytPicture,lnLytName,lnLytAge,lnLytSex;
	static EditText edName,edAge,edPicture,edSex;
	static CacheImageView imgUserPicture;
	/**
	 * Full-size photo picked from the device or taken by the camera. A non-null value makes the
	 * welcome popup's button upload it. A LinkedIn URL image is only displayed and never stored
	 * here.
	 */
	private static Bitmap bitmapProfileImage;
	/**
	 * Reused across rebuilds while it is non-null; onDestroy sets it to null so the next build
	 * creates a new one.
	 */
	static LinearLayout Layout_Fondo=null;//lnContenedorFondo para todos sr1
	/**
	 * Event id taken from the "item" navigation parameter; it stays 0 when there is no navigation
	 * entry.
	 */
	static int itemIdEvent=0;
	static Event event;
	static String urlLinkedinImage;
	/**
	 * The moment the screen was created; every age shown is computed against it.
	 */
	static Calendar myCalendar;
	/**
	 * Birthday string sent on save. It comes from the stored user info or from the date picker,
	 * not from the age text.
	 */
	static String userBirthday;
	/**
	 * Handed to Function_User.SaveBitmapUser together with the bitmap when the photo is saved.
	 */
	public static Uri selectedImage=null;

	/**
	 * Frees the drawables of the view tree and drops the static root references so they can be
	 * collected. Any exception, such as one from a null view, is ignored. The static widget fields
	 * (edName and the rest) keep their values.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		try{ 
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo=null;
			view=null;
			System.gc();
		}catch(Exception e){}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
		super.onSaveInstanceState(savedInstanceState);
		// The whole setup sits in one try. If container is null, getContext throws and the
		// remaining steps are skipped, so net, the id list and myCalendar keep whatever a previous
		// instance left.
		try{
			me=this;
			bitmapProfileImage=null;
			// Pans the window instead of resizing it, so a field being edited stays visible above
			// the keyboard.
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			response_Alert=this;
			id_Template=TemplateType.getTemplateEstablishment();
			Gestion_Nav_Bar.HideALLOnlyLeft();//Ocultamos los elementos izquierdos de la navBar
			// context is taken from the container first: for template 7, CargarTemplate's
			// Obtener_Image_Template call reads it.
			context=container.getContext();
			view=CargarTemplate(container,id_Template);
			// Must be set before any request is made, because LinkSocial and sendUserUpdate both
			// report to net.
			net=this;
			arr_ids_linkedin_news=new ArrayList<String>();
			myCalendar = Calendar.getInstance();
		}catch(Exception e){}
		//Evento lo sacamos del ultimo elemento
		try{
			// Integer.valueOf throws on a null or non-numeric "item". The catch then also skips
			// the background task, and without that task no texts, listeners or prefilled values
			// are ever applied.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null)itemIdEvent=Integer.valueOf(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("item"));
			// Its onPostExecute runs Cargar_Info_Template_SR1, which needs the event loaded here.
			new CargandoInfoSegundoPlano().execute();
		}catch(Exception e){e.printStackTrace();}
		FuncionesEvents.LAST_ACTIVITY_CALENDAR_DAY_POSITION_SELECTED=0;
		return view;
	}
	/**
	 * Pops the navigation stack; any failure is ignored.
	 */
	public void backTabButtonAction(){
		try{Almacen_Navegacion.Back_Navegation_View();}catch(Exception e){}
	}

	public void nextTabButtonAction(){}

	/**
	 * Templates 4 and 7 build the same layout. Template 7 also requests the main background a
	 * second time using the static context. For any other id the static view is returned
	 * unchanged, which may be null.
	 */
	public static View CargarTemplate(ViewGroup container,int Id_Template) { 
		switch(Id_Template){ 
			case 4:   //Plantilla SR1 
				try{
					Gestion_Nav_Bar.ChangeTextNavBar("");
					NavegacionMenuManager.setBackTabNuevoManager();
					view=Cargar_Template_SR1(container);
				}catch(Exception e){e.printStackTrace();}
			break; 
			case 7:
				try{
					Gestion_Nav_Bar.ChangeTextNavBar("");
					NavegacionMenuManager.setBackTabNuevoManager();
					view=Cargar_Template_SR1(container); //Lo mismo que sr1 pero cambiando el fondo
					Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2,"MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",Utils.getTamanioImageDownload(1,context) , 
							Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);
				}catch(Exception e){ } 
			break; 
		} 
		return view;
	}

	/**
	 * Margins are fractions of the device width. For a device 1080 px wide: borders 5% = 54, big
	 * top 7.5% = 81, top 4.7% = 50 (from 50.76), small top 2.6% = 28 (from 28.08); the casts
	 * truncate.
	 */
	public static View Cargar_Template_SR1(ViewGroup container){
		Context context = container.getContext();
		int marginBorders=(int)(Utils.getWidthDevice(context)*0.05);
		int marginBigTop=(int)(Utils.getWidthDevice(context)*0.075);
		int marginTop=(int)(Utils.getWidthDevice(context)*0.047);
		int marginSmallTop=(int)(Utils.getWidthDevice(context)*0.026);
		// The layout is reused when it already exists; removeAllViews stops a rebuild from
		// stacking a second copy of every child.
		if(Layout_Fondo==null){
			Layout_Fondo=new LinearLayout(context);
			//Creamos el Layout del Fondo
			LinearLayout.LayoutParams paramsLayoutFondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_Fondo.setLayoutParams(paramsLayoutFondo); 
			Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		}else Layout_Fondo.removeAllViews();
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2,"MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",Utils.getTamanioImageDownload(1,context) , 
				Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);//Obtenemos la imagen de fondo si tiene
		tvLinkedinInfo=new TextView(context);
		// Width is the device width minus both border margins; on a 1080 px device that is 1080 -
		// 108 = 972.
		LinearLayout.LayoutParams paramsTvLinkedinInfo = new LinearLayout.LayoutParams(Utils.getWidthDevice(context)-(marginBorders*2), LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsTvLinkedinInfo.setMargins(0, marginBigTop, 0, 0);
		tvLinkedinInfo.setLayoutParams(paramsTvLinkedinInfo);  
		tvLinkedinInfo.setGravity(Gravity.CENTER);
		
		tvLinkedinConnect=new TextView(context);
		// The connect button is 10% of the device height tall.
		LinearLayout.LayoutParams paramsTvLinkedinConnect = new LinearLayout.LayoutParams(Utils.getWidthDevice(context)-(marginBorders*2), (int)((double)Utils.getHeightDevice(context)*0.10));
		paramsTvLinkedinConnect.setMargins(0, marginTop, 0, 0);
		tvLinkedinConnect.setLayoutParams(paramsTvLinkedinConnect);  
		tvLinkedinConnect.setGravity(Gravity.CENTER);
		
		// Two fresh ids are passed into the picture component. findViewById then uses them to pull
		// the inner EditText and CacheImageView back out of the returned layout.
		int nPicture=Utils.getNumberId();
		int nPictureImg=Utils.getNumberId();
		lnLytPicture=(LinearLayout)UtilsEvents.getEditComponent(context, nPicture, nPictureImg, Funciones_Utilidades.Obtener_String_Key(context, "PROFILE_PHOTO"), Utils.getWidthDevice(context)-(marginBorders*2),(int)((double)Utils.getHeightDevice(context)*0.1), "","0", marginBigTop,false,marginBorders,marginBorders,true,true,false);
		edPicture=(EditText)lnLytPicture.findViewById(nPicture);
		imgUserPicture=(CacheImageView)lnLytPicture.findViewById(nPictureImg);
		
		int nName=Utils.getNumberId();
		// The name component gets 0 as its image id, and only its EditText is looked up.
		lnLytName=(LinearLayout)UtilsEvents.getEditComponent(context, nName, 0, Funciones_Utilidades.Obtener_String_Key(context, "NAME"), Utils.getWidthDevice(context)-(marginBorders*2),(int)((double)Utils.getHeightDevice(context)*0.1), "","0", marginSmallTop,false,marginBorders,marginBorders,true,false,true);
		lnLytName.setFocusableInTouchMode(true);//Para que cuando enfocamos el resto no se seleccione el editText
		lnLytName.setFocusable(true);
		edName=(EditText)lnLytName.findViewById(nName);
		edName.setOnFocusChangeListener(focusEditTextListener);//para cambiar la imagen Texto enfocado o no
		
		// Horizontal row holding age and gender side by side, with the same width and border
		// margins as the fields above it.
		LinearLayout lnLytAgeAndSex=new LinearLayout(context);
		lnLytAgeAndSex.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams paramslnLytAgeAndSex= new LinearLayout.LayoutParams(Utils.getWidthDevice(context)-(marginBorders*2), (int)((double)Utils.getHeightDevice(context)*0.1));
		paramslnLytAgeAndSex.setMargins(marginBorders, marginSmallTop, marginBorders, 0);
		lnLytAgeAndSex.setLayoutParams(paramslnLytAgeAndSex);  

		int nAge=Utils.getNumberId();
		lnLytAge=(LinearLayout)UtilsEvents.getEditComponent(context, nAge, 0, Funciones_Utilidades.Obtener_String_Key(context, "AGE"), 0,(int)((double)Utils.getHeightDevice(context)*0.1), "","0", 0,false,0,marginBorders/2,false,false,false);
		edAge=(EditText)lnLytAge.findViewById(nAge);
		
		int nSex=Utils.getNumberId();
		lnLytSex=(LinearLayout)UtilsEvents.getEditComponent(context, nSex, 0, Funciones_Utilidades.Obtener_String_Key(context, "GENDER"), 0,(int)((double)Utils.getHeightDevice(context)*0.1), "","0", 0,false,marginBorders/2,0,false,false,false);
		edSex=(EditText)lnLytSex.findViewById(nSex);
		
		lnLytAgeAndSex.addView(lnLytAge);
		lnLytAgeAndSex.addView(lnLytSex);
		
		// Fills the remaining height with bottom gravity, so the save button rests at the bottom
		// of the screen.
		LinearLayout lnLytSaveData=new LinearLayout(context);
		lnLytSaveData.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		lnLytSaveData.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams paramsLnLytSaveData = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		paramsLnLytSaveData.setMargins(0, marginBigTop, 0, 0);
		lnLytSaveData.setLayoutParams(paramsLnLytSaveData);  
		tvSaveButton=new TextView(context);
		tvSaveButton.setGravity(Gravity.CENTER);
		// The save button is 12% of the device height tall.
		LinearLayout.LayoutParams paramstvSaveButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)((double)Utils.getHeightDevice(context)*0.12));
		tvSaveButton.setLayoutParams(paramstvSaveButton);  
		lnLytSaveData.addView(tvSaveButton);
		
		// The order of these calls sets the vertical order on screen.
		Layout_Fondo.addView(tvLinkedinInfo);
		Layout_Fondo.addView(tvLinkedinConnect);
		Layout_Fondo.addView(lnLytPicture);
		Layout_Fondo.addView(lnLytName);
		Layout_Fondo.addView(lnLytAgeAndSex);
		Layout_Fondo.addView(lnLytSaveData);
		return Layout_Fondo;
	}

	/**
	 * Runs on the UI thread after the event has loaded. If event is null, getname throws, the
	 * catch at the end takes over, and no background, text, listener or prefill is applied.
	 */
	public static void Cargar_Info_Template_SR1(){
		try{
			if(Utils.checkStr(event.getname()))Gestion_Nav_Bar.ChangeTextNavBar(event.getname());
			else Gestion_Nav_Bar.LoadLogoApp();
			
			//Fondos de los edit text
			Funciones_Utilidades.Obtener_Image_Template(context, lnLytPicture, 2,"CONGRESS_FILL_PROFILE_FIELD_IMAGE",Utils.getTamanioImageDownload(3,context) , -1,(int)((double)Utils.getHeightDevice(context)*0.1),0,0);
			Funciones_Utilidades.Obtener_Image_Template(context, lnLytName, 2,"CONGRESS_FILL_PROFILE_FIELD_IMAGE",Utils.getTamanioImageDownload(3,context) , -1,(int)((double)Utils.getHeightDevice(context)*0.1),0,0);
			Funciones_Utilidades.Obtener_Image_Template(context, lnLytAge, 2,"CONGRESS_FILL_PROFILE_FIELD_IMAGE",Utils.getTamanioImageDownload(3,context) , -1,(int)((double)Utils.getHeightDevice(context)*0.1),0,0);
			Funciones_Utilidades.Obtener_Image_Template(context, lnLytSex, 2,"CONGRESS_FILL_PROFILE_FIELD_IMAGE",Utils.getTamanioImageDownload(3,context) , -1,(int)((double)Utils.getHeightDevice(context)*0.1),0,0);
			//Fondos de botones
			Funciones_Utilidades.Obtener_Image_Template(context, tvSaveButton, 4,"CONGRESS_FILL_PROFILE_SAVE_BUTTON_IMAGE",Utils.getTamanioImageDownload(3,context) , -1,(int)((double)Utils.getHeightDevice(context)*0.1),0,0);
			Funciones_Utilidades.Obtener_Image_Template(context, tvLinkedinConnect, 4,"CONGRESS_FILL_PROFILE_LINKEDIN_BUTTON_IMAGE",Utils.getTamanioImageDownload(3,context) , -1,(int)((double)Utils.getHeightDevice(context)*0.1),0,0);

			//Cargamos todos los textos informativos
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"CONGRESS_FILL_PROFILE_MAIN_TEXT"), context, "CONGRESS_FILL_PROFILE_MAIN_TEXT_FONT", tvLinkedinInfo,4,Gravity.CENTER,0,0,0,0);
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"CONNECT_WITH_LINKEDIN"), context, "CONGRESS_FILL_PROFILE_LINKEDIN_BUTTON_FONT", tvLinkedinConnect,4,Gravity.CENTER,0,0,0,0);
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"SAVE"), context, "CONGRESS_FILL_PROFILE_SAVE_BUTTON_FONT", tvSaveButton,4,Gravity.CENTER,0,0,0,0);

			// Starts the LinkedIn linking flow, or only records the event if the profile is
			// already linked.
			tvLinkedinConnect.setOnClickListener(new View.OnClickListener(){public void onClick(View arg0){
				muestraLinkedinLogin();
			}});
			tvSaveButton.setOnClickListener(new View.OnClickListener(){public void onClick(View arg0){
				// Sends the current name text, the stored birthday string and the gender label;
				// llamadaUpdateUser converts the label to a number.
				llamadaUpdateUser(edName.getText().toString(), userBirthday, edSex.getText().toString());
			}});
			edPicture.setOnClickListener(new View.OnClickListener(){public void onClick(View arg0){
				removeNameFocus();
				// removeNameFocus runs first in this and the next two listeners, so the name field
				// drops its focused background before a dialog opens.
				AlertDialogPhotoUtils.AlertDialogPhoto(arg0, MenuManager.getMe(),imgUserPicture, MenuManager.getMe(),AlertDialogPhotoUtils.CALLING_FROM_LINKEDIN_EVENT);
			}});
			edSex.setOnClickListener(new View.OnClickListener(){public void onClick(View arg0){
				removeNameFocus();
				// The gender choice comes back through onResponse_alert, because response_Alert is
				// this fragment.
				UtilsEvents.launchAlertGender(MenuManager.getMe(), 0, response_Alert);
			}});
			edAge.setOnClickListener(new View.OnClickListener(){public void onClick(View arg0){
				removeNameFocus();
				// The picker opens on the creation date held in myCalendar, and the chosen date
				// goes to dateCallBack.
				new DatePickerDialog(context, dateCallBack,myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH)).show();
			}});
			//Intentamos rellenar todo lo que hay en el user
			if(MenuManager.user_info!=null){
				// Prefills from the stored user; each missing value leaves its field empty.
				if(MenuManager.user_info.getname()!=null){
					edName.setText(MenuManager.user_info.getname());
				}
				if(MenuManager.user_info.getbirthdate()!=null){
					userBirthday=MenuManager.user_info.getbirthdate();
					Calendar currentBirthday=UtilsDates.getDateFromString(userBirthday);
					// getDateFromString may return null. The age then stays blank, but
					// userBirthday is still kept and sent on save.
					if(currentBirthday!=null)edAge.setText(Integer.toString(UtilsDates.getAgeFromCompareDates(myCalendar, currentBirthday)));
				}
				// Gender -1 means unset, 0 shows the male label and 1 the female label; any other
				// value leaves the field blank.
				if(MenuManager.user_info.getgender()!=-1){
					if(MenuManager.user_info.getgender()==0){
						edSex.setText(Funciones_Utilidades.Obtener_String_Key(context, "MALE"));
					}else if(MenuManager.user_info.getgender()==1){
						edSex.setText(Funciones_Utilidades.Obtener_String_Key(context, "FEMALE"));
					}
				}
			}
			
		}catch(Exception e){e.printStackTrace();}
	}
	
	
	@Override 
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// data can be null when a result carries no intent, and is then logged as "null".
		Logger.debugSR1_Full("EVENT","onresponse "+requestCode+" matchings "+resultCode+" :"+data,"");
	}

	/**
	 * Handles both request kinds. The spinner is closed first on every path, including errors.
	 */
	public void onResponse(int peticion,String response,int matchExecuted){
		Logger.debugSR1_Full("EVENT","onresponse matchings "+matchExecuted+" :"+response,"");
		progressDialogClose();
		//A veces llega un "null" al final de la respuesta, lo quitamos
		if (response.length()>4&&response.substring(response.length()-4,response.length()).equals("null"))response=response.substring(0,response.length()-4);
		// A non-zero peticion counts as a server error. The event is reloaded in the background,
		// which reapplies the prefill, and an error toast is shown.
		if(peticion!=0) {//Ha habido algún error en el server
			new CargandoInfoSegundoPlano().execute();//Si ha habido un error lo cargamos por plan básico
			FuncionesUtils.createToast(context,MenuManager.getMeFragmentManager(),
					Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
		}else{
			// Read before the branch but used only when the user update succeeds.
			int id_complex=MenuManager.establishment.getid_Establishment();
			// 52 is the request code passed to LinkSocial in optionTabButtonActionExtends.
			if (matchExecuted==52){//Conectado ok, cargamos la info que nos traemos de linkedin
				ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_INTEGRATION_OK"));
				UtilsEvents.saveInfoShare(context,ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,"",1);//Guardamos que ha sincronizado
				// Puts the LinkedIn name into edName and returns the profile image URL. That image
				// is shown but not stored in bitmapProfileImage.
				urlLinkedinImage=FuncionesEventsParseo.fillLinkedinDataReceived(context, response, edName);
				if(urlLinkedinImage!=null&&urlLinkedinImage.length()>0)loadImageTakenByUrl(urlLinkedinImage);
				// Moves focus off the name field; its focus listener then restores the unfocused
				// background.
				edPicture.requestFocus();
				//Comprobamos si tiene conexiones
				connectionsLinkedin();
			}else if (matchExecuted==71){//Se ha actualizado el user 
				// Anything other than a success reply falls through to the error toast below.
				if(UtilsLoginAndUpdate.getSuccess(response)){
					try{
						AlertSR1 dialog = new AlertSR1();
				        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				        parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(context, "OK"));
				        // Its button is handled in optionTabButtonAction under
				        // TIPO_POUP_WELCOME_EVENT, which uploads any picked photo and opens the
				        // event.
				        dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_WELCOME_EVENT,Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context, "USER_DATA_SAVED_OK"),0,0,parametros_tree);
				        dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				        //Tambien lo guardamos todo en local
				        Function_User.updateInfoSocialNetworks(response, context);
				        User_Info MeFull=Funciones_Utilidades.Obtener_Info_User(context);//Nos traemos un user
				        try{
							int id_complex_establishment=MenuManager.establishment.getid_Establishment();
							// If meteCredenciales returns null, toString throws and the catch
							// leaves the credentials unchanged.
							String metecred=(UtilsLogin.meteCredenciales(context, id_complex_establishment, MeFull)).toString();
				        	if (metecred!=null){//Actualizamos las credenciales
				        		MeFull.setUserCredentials(metecred);
				        	}
						}catch(Exception e){ e.printStackTrace();}
				        String userinfoStr=MeFull.getjson_user_original();
				        // Persists the updated user JSON under "user_node_shared" so the saved
				        // data survives restarts.
				        FuncionesNodes.saveSharedUnique(context, "user_node_shared", userinfoStr);
						//Seteamos el user para cargar secciones acordes
						MenuManager.setUserInfoMenuManager(MeFull);//seteamos el user cargado nuevo, metido manualmente
						Clase_Gestion_Menu_Lateral.setNameUser(MeFull.getname());//Seteamos el nombre del usuario
						//Salvamos,por id de complejo, todos los eventos al entrar para ser cargados al empezar como conectados en LINKEDIN
						Funciones_aux.insertaVariosElementosShared(context, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_ENTERED, String.valueOf(id_complex), new String(String.valueOf(id_complex)), 0);
					}catch(Exception e){
						Logger.debugSR1_Full("EXCEPTION",e.getMessage(),"");
					}
				}else {
					// Reached when a 71 reply reports failure. Any other matchExecuted value is
					// ignored.
					FuncionesUtils.createToast(context,MenuManager.getMeFragmentManager(),
							Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
				}
			}
		}
	}
	

	/**
	 * Posts the popup onto the UI thread of the activity held in context. mensaje is treated as a
	 * string key and looked up again when the popup is shown.
	 */
	public static void ShowAlertOK(final String tipo,final String mensaje) {
		try{
			((Activity) context).runOnUiThread(new Runnable(){ 
				public void run() {
				AlertSR1 dialog = new AlertSR1();
		        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		        parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
		        dialog.init(MenuManager.getMe(),tipo,Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), mensaje),0,0,parametros_tree);
		         dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		        }});
		}catch(Exception e){}
	}
	
	@Override
	//Opciones de los botones de los PopUP
	public void optionTabButtonAction(String cTipo_Toast,int Option){
		Logger.debugSR1_Full("EVENT","on tab"+cTipo_Toast+ " "+Option+" ","");
        if(cTipo_Toast.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN)){
        	if(Option==2){//YES lanzamos la sincronizacion con linkedin
        		Logger.debugSR1_Full("LINKEDIN","CARGANDO LinkedinSyncDialogFragment","");
        		// Opens the LinkedIn sync dialog with the static context. Any other option only
        		// logs.
        		LinkedinSyncDialogFragment mLinkedinFragment=new LinkedinSyncDialogFragment();
        		mLinkedinFragment.setContext(context);
        		mLinkedinFragment.show(MenuManager.getMeFragmentManager(), "tag");
        	}else Logger.debugSR1_Basic("EVENT","sacamos el otro popup");
        }else if(cTipo_Toast.equals(ManagerInterno.TIPO_POUP_WELCOME_EVENT)){//Entras al evento
        	// Uploads only a photo picked from the device or camera, and always goes on to the
        	// event after that.
        	if(bitmapProfileImage!=null)updateUserImage();
        	goToEvent();
		}
	}
	
	@Override
	//Respuesta de la alerta de selección de género
	public void onResponse_alert(String tag, int who_call, String result){
		try{
			JSONObject objectResponse=new JSONObject(result);
			if(objectResponse.has("label_value"))edSex.setText(objectResponse.get("label_value").toString());
		}catch(Exception e){Logger.debugSR1_Full("EXCEPTION",e.getMessage(),"");}
	}
	
	//Aqui comprobamos que recibimos la llamada de linkedin para sincronizar el social profile
	public void optionTabButtonActionExtends(String cTipo_Toast,int Option,String strJson){
		Logger.debugSR1_Full("LINKEDIN","on tab"+cTipo_Toast+ " "+Option+" "+strJson,"");
		if(cTipo_Toast.equals(ConstantesSocial.LINKEDIN_SYNC_INFO)){
			// NoHayConexion returns true when offline, which shows a toast instead of sending a
			// request.
			if(!Funciones_aux.NoHayConexion(context)){//Tenemos internet y hacemos peticion al server
				WebServices webservice=new WebServices(context, net,0);
				try {
					JSONObject json_info=new JSONObject(strJson);
					// "person" is read through getString and parsed again, which works whether it
					// arrives as a nested object or as JSON text, since org.json coerces it to a
					// string.
					JSONObject json_person=new JSONObject(json_info.getString("person"));
					webservice.LinkSocial(String.valueOf(Option),json_person.getString("id"),json_person, 52);
					// Shown only after the request is issued; onResponse closes it. A JSON error
					// skips both.
					progressDialogShow();
				} catch (JSONException e) {e.printStackTrace();}
			}else{ 
				FuncionesUtils.createToast(context,MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
			}
		}
	}

	/**
	 * Chequeamos si esta vinculado con linkedin, sino preguntamos si quiere vincular el perfil
	 */
	public static void muestraLinkedinLogin(){
		// Any status other than 1, including the default 0 when nothing is stored, triggers the
		// question popup. Status 1 instead records this event id under the watched-events key and
		// shows nothing.
		SharedPreferences prefs = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,Context.MODE_MULTI_PROCESS);
		int linkedinSaveStatus = prefs.getInt(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_STATUS, 0);
		if(linkedinSaveStatus!=1){
			//Mostramos una alerta preguntando si quiere vincular el perfil de linkedin
			((Activity) context).runOnUiThread(new Runnable(){public void run() {
			try{
				AlertSR1 dialog = new AlertSR1();
		        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		        parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
		        parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
		        // The popup type routes the answer to optionTabButtonAction, where choice "2"
		        // starts the sync.
		        dialog.init(context,ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN,Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_LINK_LINKEDIN_PROFILE"),0,0,parametros_tree);
		        dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			}catch(Exception e){}
			}});
		}else{
			Logger.debugSR1_Basic("EVENT","LINKEDIN STATUS NO ES !=1");
			Funciones_aux.insertaVariosElementosShared(context, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED, String.valueOf(itemIdEvent), new String(String.valueOf(itemIdEvent)), 0);
		}
	}

	/**
	 * Closes any existing spinner first, so mDialog never loses track of a visible dialog.
	 * Creation failures are only logged.
	 */
	public void progressDialogShow(){
		progressDialogClose();
		try{
			mDialog = new ProgressDialog(context,R.style.DialogTransparenteHolo);
			mDialog.setIndeterminate(true);
			mDialog.show();
		}catch(Exception e){Logger.debugSR1_Full("EXCEPTION",e.getMessage(),"");}
	}
	
	/**
	 * Does nothing when no dialog exists or it is already hidden.
	 */
	public static void progressDialogClose(){
		try{
			if(mDialog!=null&&mDialog.isShowing())mDialog.dismiss();
		}catch(Exception e){Logger.debugSR1_Full("EXCEPTION",e.getMessage(),"");}
	}
	
	/**
	 * Passes the list created in onCreateView, empty unless LinkedinConnections fills it.
	 */
	public static void connectionsLinkedin(){
		Logger.debugSR1_Full("LINKEDIN","llamada de connections "+arr_ids_linkedin_news.toString(),"");
		LinkedinConnections.iniConnectionsLinkedin(arr_ids_linkedin_news);
	}
	
	/**
	 * Shows a no-connection toast popup and then goes back one navigation step.
	 */
	public static void AlertaConnection() {
        try{
		AlertSR1 dialog = new AlertSR1();
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        dialog.init(context,ManagerInterno.TIPO_POUP_TOAST_GENERIC,"",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"),0,2,parametros_tree);
        dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
  		Almacen_Navegacion.Back_Navegation_View();
        }catch(Exception e){Logger.debugSR1_Full("EXCEPTION",e.getMessage(),"");}
	}
	
	/**
	 * A null or empty name shows the MUST_FILL_NAME toast and sends no request.
	 */
	private static void llamadaUpdateUser(String userName,String birthdayUser,String genderUser){
		if(userName!=null&&userName.length()>0){
			int gender=-1;
			// edSex holds a label such as the MALE text, which maps to 0, and FEMALE to 1.
			// Otherwise gender is parsed as an integer, and when parsing fails it stays -1.
			if(Funciones_Utilidades.Obtener_String_Key(context, "MALE").equals(genderUser))gender=0;
			else if(Funciones_Utilidades.Obtener_String_Key(context, "FEMALE").equals(genderUser))gender=1;
			else try{gender=Integer.parseInt(genderUser);}catch(Exception e){e.printStackTrace();}
			try{
				WebServices webservice=new WebServices(context, net,0);
				// Only name, gender and birthday carry values; the other arguments are null or -1.
				// An empty birthday is sent as null, and the reply reaches onResponse through net.
				webservice.sendUserUpdate(userName,null,gender,((birthdayUser!=null&&birthdayUser.length()>0)?birthdayUser:null),null,null,-1,null,null,null);
				}catch(Exception e){Logger.debugSR1_Full("EXCEPTION",e.getMessage(),"");e.printStackTrace();}
		}else FuncionesUtils.createToast(context,MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "MUST_FILL_NAME"));
	}
	
	/**
     * Volcamos la imagen seleccionada del dispositivo al imageview
     * @param selectedImage
     */
    public static void loadImageSelectedFromDevice(Uri selectedImage){
        try{
    		// The image is decoded twice: once cropped to a circle sized to the image view width
    		// for display, and once kept at full size for the later upload.
    		imgUserPicture.setImageBitmap(CacheImageView.getCroppedBitmapCircle(MediaStore.Images.Media.getBitmap(MenuManager.getMe().getContentResolver(), selectedImage),imgUserPicture.getWidth()));
    		bitmapProfileImage=MediaStore.Images.Media.getBitmap(MenuManager.getMe().getContentResolver(), selectedImage);
        }catch(IOException e){
            e.printStackTrace();
            Logger.debugSR1_Full("EXCEPTION",e.getMessage(),"");
        }
    }
	
    /**
     * Displays a circular crop and keeps the original bitmap for upload.
     */
    public static void loadImageTakenByCamera(Bitmap bitmapTaken){
        try{
        	imgUserPicture.setImageBitmap(CacheImageView.getCroppedBitmapCircle(bitmapTaken,imgUserPicture.getWidth()));
        	bitmapProfileImage=bitmapTaken;
        }catch(Exception e){
            e.printStackTrace();
            Logger.debugSR1_Full("EXCEPTION",e.getMessage(),"");
        }
    }
    /**
     * Downloads and decodes on the calling thread. Only the view is updated, so this image is not
     * uploaded by updateUserImage.
     */
    public static void loadImageTakenByUrl(String urlImage){
        try{
        	URL newurl = new URL(urlImage); 
    		Bitmap bitmap = BitmapFactory.decodeStream(newurl.openConnection().getInputStream()); 
    		imgUserPicture.setImageBitmap(CacheImageView.getCroppedBitmapCircle(bitmap,imgUserPicture.getWidth()));
        }catch(Exception e){
            e.printStackTrace();
            Logger.debugSR1_Full("EXCEPTION",e.getMessage(),"");
        }
    }
    
    /**
     * Clears the navigation stack and pushes a single entry for module 85 before showing it.
     * Example: item 12 in establishment 3 gives the parameters {establishment=3, item=12, map=1},
     * with keys sorted by the TreeMap.
     */
    public static void goToEvent(){
    	Almacen_Navegacion.Limpiar_Array();
        TreeMap<String, String> parametros_tree_catalogo = new TreeMap<String, String>();
        parametros_tree_catalogo.put("map",String.valueOf(1));
        parametros_tree_catalogo.put("item",String.valueOf(itemIdEvent));
        parametros_tree_catalogo.put("establishment",String.valueOf(MenuManager.establishment.getid_Establishment()));
        int id_modulo_congress=85;
        Navegacion navegacion_catalogo = new Navegacion(id_modulo_congress, 0, parametros_tree_catalogo);
        Almacen_Navegacion.Aniadir_Elemento(navegacion_catalogo);    
        ManagerInterno.show(id_modulo_congress, ((FragmentActivity) context).getSupportFragmentManager(), 10, 0, String.valueOf(id_modulo_congress));
    }
    
    /**
     * Inner class, so each task holds the fragment that started it. It loads the event off the UI
     * thread and then fills the screen.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano(){}

        protected void onPreExecute(){}

        protected Boolean doInBackground(Integer... unused){
			try{
				Logger.debugSR1_Full("EVENT","*********doInBackground","");
				// Exceptions are swallowed, so event may stay null or keep a previous instance's
				// value; the task still returns true.
				event=FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(itemIdEvent));
			}catch(Exception e){}
			return true; 
        } 

        protected void onPostExecute(Boolean result){
			// onPostExecute already runs on the UI thread, so runOnUiThread runs the fill
			// immediately. Template ids other than 4 and 7 skip the fill.
			switch(id_Template){
				case 4: //Plantilla SR1 
					try{
						MenuManager.getMe().runOnUiThread(new Runnable() {public void run() {Cargar_Info_Template_SR1();}}); 
					}catch(Exception e){ }						  
				break; 
				case 7: //Plantilla congresos
					try{
						MenuManager.getMe().runOnUiThread(new Runnable() {public void run() {Cargar_Info_Template_SR1();}});
					}catch(Exception e){ } 
				break;  
			} 
			Logger.debugSR1_Full("TIME","in post closing","");
			// Closes the shared Loading spinner, which is separate from mDialog.
			Loading.progressDialogClose();//cerramos la ventana de progreso...
        } //Cerramos el asynctask
    } 
    
	/**
	 * The chosen date is applied to the current moment, so its hour and minute fields keep their
	 * present values.
	 */
	static DatePickerDialog.OnDateSetListener dateCallBack = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
			// dayofmonth es el día seleccionado
			// monthofyear es el mes seleccionado, el primer mes es '0'
			// year es el año seleccionado
			Calendar dateSelected=Calendar.getInstance();
			dateSelected.set(Calendar.YEAR, year);
			dateSelected.set(Calendar.MONTH,monthOfYear);
			dateSelected.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			userBirthday=UtilsDates.getStrDateActualByCalendar(dateSelected);
			// The age is computed against myCalendar, the time the screen was created, not the
			// time the date is picked.
			edAge.setText(Integer.toString(UtilsDates.getAgeFromCompareDates(myCalendar, dateSelected)));
		}
	};
	
	/**
     * Guardamos la imagen de perfil seleccionada y la subimos
     */
    public void updateUserImage(){
	try{
		Function_User.SaveBitmapUser(bitmapProfileImage,selectedImage);
	} catch (IOException e) {e.printStackTrace();}
	try{
		UtilsPhotoUserFb.sube_photo_user("photo.jpg",MenuManager.getMe());
	}catch(Exception e){}
    }
    
    /**
     * Focus moves to the name field's container, which was made focusable when it was built, so no
     * other field takes focus. The unfocused background is then set explicitly.
     */
    private static void removeNameFocus(){
    	edName.clearFocus();
		lnLytName.requestFocus();
		Funciones_Utilidades.Obtener_Image_Template(context, lnLytName, 2,"CONGRESS_FILL_PROFILE_FIELD_IMAGE",Utils.getTamanioImageDownload(3,context) , -1,(int)((double)Utils.getHeightDevice(context)*0.1),0,0);
    }
    
    ///////////////////////////INICIO FOCUS  /campos//////////////
  	private static View.OnFocusChangeListener focusEditTextListener=new View.OnFocusChangeListener(){
  		public void onFocusChange(View view, boolean hasFocus){
  			if(hasFocus) //Si tenemos el foco 
  				  Funciones_Utilidades.Obtener_Image_Template(context, lnLytName, 2,"CONGRESS_FILL_PROFILE_FIELD_FOCUSED_IMAGE",Utils.getTamanioImageDownload(3,context) , -1,(int)((double)Utils.getHeightDevice(context)*0.1),0,0);
  			  else //has perdido el foco
  				  Funciones_Utilidades.Obtener_Image_Template(context, lnLytName, 2,"CONGRESS_FILL_PROFILE_FIELD_IMAGE",Utils.getTamanioImageDownload(3,context) , -1,(int)((double)Utils.getHeightDevice(context)*0.1),0,0);
  		}
  	};
}
