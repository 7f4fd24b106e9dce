/*
 * Builds the Android views for an event section and sends taps on them to other screens. The views
 * are speaker, attendant, calendar, sponsor and info rows, plus action icons, buttons, text,
 * spacer and separator helpers. Every navigation works the same way: a TreeMap of string
 * parameters goes into a Navegacion with a numeric fragment id, Almacen_Navegacion records it, and
 * ManagerInterno.show opens that fragment through MenuManager's fragment manager. List helpers
 * flatten, sort and filter event data. Static state links calls: aAttendant fills the chat
 * recipient list that Open_Chat and llamadaCreateChatUser read, and restartSparseArrays must run
 * before the activity icon builders store view ids.
 */
package smart.resortuno.events;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesActividadesEvents;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.lib.UtilsSchedule;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.meetme.model.UserSocialNetworkDataLinkedIn;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.moduloUserSync.EventAttendant;
import smart.resortuno.moduloUserSync.EventCommonLinkedinUser;
import smart.resortuno.moduloUserSync.EventCompany;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.moduloUserSync.EventSurvey;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.MenuItem;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.newfragments.FragmentMyEventActividad;
import smart.resortuno.newfragments.FragmentMyEventAttendantsCommonLinkedinLists;
import smart.resortuno.newfragments.FragmentMyEventAttendantsLists;
import smart.resortuno.newfragments.FragmentMyEventInfo;
import smart.resortuno.newfragments.FragmentMyEventSpeakersList;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.social.LinkedinConnections;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Every field and method in this class is static, so the mutable fields below are shared by all
 * screens that call into it, not owned by any instance.
 */
@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class FuncionesEvents {

	/**
	 * Icon size, cell width, side margin and cell height for the activity action row.
	 * getViewLayoutIconsInfoEvent overwrites all four on each call as 15%, 21%, 0.5% and 30% of
	 * screen width. Example: a 1080 px wide screen gives 162, 226, 5 and 324 px.
	 */
	public static int tamano_ico = 0;
	public static int tamanio_width = 0;
	public static int margen_lateral = 0;
	public static int tamanio_height = 0;
	
	public static final int SURVEY_QUESTION_TIPO_QUIZ=1;
	public static final int SURVEY_QUESTION_TIPO_UNA_OPCION=2;
	public static final int SURVEY_QUESTION_TIPO_MULTIPLE_OPCION=3;
	public static final int SURVEY_QUESTION_TIPO_PUNTUACION=4;
	public static final int SURVEY_QUESTION_TIPO_TXT_LIBRE=5;
	public static final int SPEAKER_BUTTON_ID_DISPLACEMENT=1000;
	/**
	 * Ids for the attendant profile card. Building any attendant row resets both. A tap on a row
	 * that shows a LinkedIn distance sets both just before aFichaAttendant receives them.
	 */
	public static int id_user_to_chat=0;
	public static String id_linkedin_to_popup="";
	
	/**
	 * Recipient list for a one-to-one chat. aAttendant replaces it with a new array holding only
	 * the tapped user id. Open_Chat and llamadaCreateChatUser serialise it, so aAttendant must
	 * have run first or they read null.
	 */
	static JSONArray jsonarray_users_chat;

	/**
	 * Text placed before and after a hashtag, with one leading # removed, to form the page that a
	 * tap on an information row of type 3 opens in the web view.
	 */
	public static final String HASTTAG_CADENAINI="https://twitter.com/hashtag/";
	
	public static final String HASTTAG_CADENAFIN="?src=hash";
	public static int DEFAULT_STATUS_ATTENDANT=1;
	
	/**
	 * Both map an activity id to a generated view id: one for the activity's icon row, one for its
	 * ask-question cell. They stay null until restartSparseArrays creates them. Building the same
	 * activity again overwrites its entry.
	 */
	public static SparseArray<Integer> sparseArrayActivitiesIconContainer;
	public static SparseArray<Integer> sparseArrayActivitiesSpeakerIcon;
	public static int LAST_ACTIVITY_CALENDAR_DAY_POSITION_SELECTED=0;
	/**
	 * Reads the stored user info for this context and returns its UID. aAttendant and Open_Chat
	 * use it to add the current user to chat requests.
	 */
	public static int getUidUser(Context context){

		User_Info userinfo = Funciones_Utilidades.Obtener_Info_User(context);
		return userinfo.getUID();
	}
	
	/**
	 * Shows the speaker's first image id in the circular view. A null speaker, or a null or empty
	 * image list, shows a default crop image instead. Drawing is posted with runOnUiThread, so
	 * context must be an Activity; otherwise the cast throws and the exception is only logged.
	 */
	public static void pintaUserPhotoSpeaker(Context context,CacheImageView imagen,EventSpeaker speaker,int tamano){
		try{
			if (speaker!=null){
				// Only index 0 is used. Any further images are ignored.
				if (speaker.getimages()!=null && speaker.getimages().size()>0){
					    
					Logger.debugSR1_Full("MY_EVENT","pintaUserPhotoSpeaker 2: "+speaker.getimages().get(0)+" tamano: "+tamano,"");	
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							Logger.debugSR1_Full("MY_EVENT","cargando imagennnn circular evento: "+speaker.getimages().get(0),"");	
							
							imagen.setImageById_Mode(context, String.valueOf(speaker.getimages().get(0)),Utils.getTamanioImageDownload(4,context), tamano, tamano, 0, true,3,1,1,8,1,false);	
						}
					});
					
				}else{	
					Logger.debugSR1_Full("MY_EVENT","EL ERROR ES pintaUserPhotoSpeaker 3___ ","");	
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							UtilsImagen.EstablecerImagenDefaultCropInBackground(8, imagen, context,8,2,3,String.valueOf(8));
						}
					});
					
                }
			}else{
				Logger.debugSR1_Full("MY_EVENT","EL ERROR ES pintaUserPhotoSpeaker 4 ","");	
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
					UtilsImagen.EstablecerImagenDefaultCropInBackground(8, imagen, context,8,2,3,String.valueOf(8));
					}		
				});
			}
		}catch(Exception e){
			Logger.debugSR1_Full("MY_EVENT","EL ERROR ES pintaUserPhotoSpeaker: "+e.toString(),"");	
		}
		
	}

    /**
     * Picks the picture in priority order: a non-empty social photo URL, then the attendant's
     * first stored image id, then a default image. A null attendant goes straight to the default
     * even when a social URL is given. As in the speaker variant, context must be an Activity for
     * the UI-thread posts.
     */
    public static void pintaUserPhotoAttendant(Context context,CacheImageView imagen,EventAttendant speaker,int tamano,String url_image_social){
        try{
        	Logger.debugSR1_Full("MY_EVENT","pintaUserPhotoAttendant speaker: "+speaker,"");	

            if (speaker!=null){
                if (Utils.checkStr(url_image_social)){
                	Logger.debugSR1_Full("MY_EVENT","pintaUserPhotoAttendant url_image_social!=null: "+url_image_social,"");	
                	// Final local so the Runnable can capture the URL.
                	final String url=url_image_social;
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            // This branch loads through MenuManager.getMe() rather than the passed
                            // context, for both the request size and the target.
                            imagen.setImageByUrlSocialTemplateCircle(MenuManager.getMe(),url,Utils.getTamanioImageDownload(1,MenuManager.getMe()), tamano, tamano, 0, true, 7,3,1,8, 1,"USER_ICON_BORDER_MENU",false,false);
                        }
                    });

                }else
                if (speaker.getimages()!=null && speaker.getimages().size()>0){

                    Logger.debugSR1_Full("MY_EVENT","----------LA IMAGEN ES 2: "+String.valueOf(speaker.getimages().get(0)),"");
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                        	imagen.setImageById_Mode(context, String.valueOf(speaker.getimages().get(0)), Utils.getTamanioImageDownload(4,context), tamano, tamano, 0, true,3,2,1,8,1,false);
                        }
                    });

                }else{
                    Logger.debugSR1_Full("MY_EVENT","----------pintaUserPhotoAttendant else lllllllllll","");
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                        	UtilsImagen.EstablecerImagenDefault(8, imagen, context,8,2,3,String.valueOf(0));
                        }
                    });

                }
            }else{
            	Logger.debugSR1_Full("MY_EVENT","------------speaker==null","");	
            	((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                    	UtilsImagen.EstablecerImagenDefault(8, imagen, context,8,2,3,String.valueOf(0));
                    }
                });

            }
        }catch(Exception e){
        	Logger.debugSR1_Full("MY_EVENT","---------EL ERROR ES pintaUserPhotoAttendant: "+e.toString(),"");	
        }

    }
	
	/**
	 * Treats an empty id and the strings "0" and "-1" as no photo and shows the default image. Any
	 * other string is loaded as an image id. Both paths run on the UI thread through the Activity
	 * cast, and failures are only logged.
	 */
	public static void pintaUserPhotoById(Context context,CacheImageView imagen,String id_photo,int tamano){
		try{
				if (Utils.checkStr(id_photo) && !id_photo.equals("0") && !id_photo.equals("-1")){					
					Logger.debugSR1_Full("MY_EVENT","pintaUserPhotoSpeaker 2: "+id_photo+" tamano: "+tamano,"");	
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							imagen.setImageById_Mode(context, String.valueOf(id_photo),Utils.getTamanioImageDownload(4,context), tamano, tamano, 0, true,3,1,1,8,1,false);	
						}
					});
					
				}else{	
					Logger.debugSR1_Full("MY_EVENT","EL ERROR ES pintaUserPhotoSpeaker 3___ ","");	
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
					        UtilsImagen.EstablecerImagenDefault(8, imagen, context,8,1,3,String.valueOf(8));
						}
					});
                }
		}catch(Exception e){
			Logger.debugSR1_Full("MY_EVENT","EL ERROR ES pintaUserPhotoSpeaker: "+e.toString(),"");	
		}
		
	}

	/**
	 * Builds a horizontal speaker row: a square photo 8% of screen height, then a column with name
	 * above company, each half that height. A tap opens the speaker screen through aSpeaker with
	 * the event id and the optional speaker id list. Exceptions while building are swallowed, and
	 * the row comes back with whatever children were already added.
	 */
	public static View ObtenerFilaSpeakerActivity(final EventSpeaker speaker,final Context context,final int id_event,final JSONArray jsonarr_idsspeakers,final boolean from_speaker_list,int marginLeft,int marginTop,int marginRight,int marginBottom){

			// Only when top and bottom are both -1 are they replaced by the standard event margin.
			// A single -1 reaches setMargins unchanged.
			if (marginTop==-1 && marginBottom==-1){
				marginTop=Utils.getTamanioMargenEvents(context);
				marginBottom=Utils.getTamanioMargenEvents(context);
			}
		
			  final int margen_textos=Utils.getTamanioMargenTemplatePorcent(context);

			// Layout principal
			
			LinearLayout Layout_Fondo_Pastillas= new LinearLayout(context);

	try{
			LayoutParams lp_Layout_Fondo_Pastillas = new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			Layout_Fondo_Pastillas.setOrientation(LinearLayout.HORIZONTAL);

			lp_Layout_Fondo_Pastillas.setMargins(marginLeft, marginTop, marginRight, marginBottom);
			Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);
			
			
			// Example: a 1920 px tall screen gives a 153 px photo, and each text line gets 76 px
			// (integer halving).
			final int alto_ancho_icono=(int) (Utils.getHeightDevice(context)*0.08);
			
			// Imagen del speaker
			
			final CacheImageView ImageView_Principal_Icono= new CacheImageView(context);
			RelativeLayout.LayoutParams lp_ImageView= new RelativeLayout.LayoutParams(alto_ancho_icono,alto_ancho_icono);
			ImageView_Principal_Icono.setLayoutParams(lp_ImageView);
			Layout_Fondo_Pastillas.addView(ImageView_Principal_Icono);
			
			// Segun como flag de si se esta viendo la lista de ponentes o de asistentes se ejecuta un metodo u otro para pintar la foto de usuario
			if (from_speaker_list){
				FragmentMyEventSpeakersList.pintaUserPhotoSpeakerList(context,ImageView_Principal_Icono,speaker,alto_ancho_icono);
			}else{
				FuncionesEvents.pintaUserPhotoSpeaker(context,ImageView_Principal_Icono,speaker,alto_ancho_icono);
			}
			
			// Layout para los textos del speaker
			
			LinearLayout Layout_Fondo_textos= new LinearLayout(context);
			LayoutParams lp_Layout_Fondo_Textos= new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT,alto_ancho_icono);
			Layout_Fondo_textos.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo_textos.setLayoutParams(lp_Layout_Fondo_Textos);
			Layout_Fondo_Pastillas.addView(Layout_Fondo_textos);

			// Creación del texto para el nombre del speaker
			
			RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (alto_ancho_icono/2));
			TextView TextView_Titulo_Item= new TextView(context);
			TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
			Layout_Fondo_textos.addView(TextView_Titulo_Item);
			
			// Creación del texto para la empresa del speaker
			
			final TextView TextView_Titulo_desc= new TextView(context);
			TextView_Titulo_desc.setLayoutParams(lp_TextView_Titulo_Modulo);
			Layout_Fondo_textos.addView(TextView_Titulo_desc);
			
			// Se establecen cada uno de los niveles con el valor correspondiente

			Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getName(),context,"SPEAKER_NAME_SPEAKERS_MY_CONGRESSES_FONT",TextView_Titulo_Item,	4,16,margen_textos,0,0,0);		

			Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getCompanyName(),context,"SPEAKER_COMPANY_SPEAKERS_MY_CONGRESSES_FONT",TextView_Titulo_desc,	4,16,margen_textos,0,0,0);		
			
			// En la pastilla se almacena el id del speaker y el OnClickListener servira para navegar a la vista con la informacion del speaker

			Layout_Fondo_Pastillas.setTag(speaker.getId());
			Layout_Fondo_Pastillas.setOnClickListener(
			new OnClickListener() {
				public void onClick(View v) {
					int idspeaker=Integer.parseInt(v.getTag().toString());
					aSpeaker(idspeaker,id_event,jsonarr_idsspeakers);
				}
			});
        }catch(Exception ex){
        	
        }
		return Layout_Fondo_Pastillas;
	}
	
	/**
	 * The same row as the nine-argument ObtenerFilaSpeakerActivity, but with fixed margins: twice
	 * the event margin on the left and one event margin on each other side.
	 */
	public static View ObtenerFilaSpeaker(final EventSpeaker speaker,final Context context,final int id_event,final JSONArray jsonarr_idsspeakers,final boolean from_speaker_list){
		
		int margen_events=Utils.getTamanioMargenEvents(context);
		  final int margen_textos=Utils.getTamanioMargenTemplatePorcent(context);

		// Layout principal
		
		LinearLayout Layout_Fondo_Pastillas= new LinearLayout(context);
		try{
		LayoutParams lp_Layout_Fondo_Pastillas = new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Fondo_Pastillas.setOrientation(LinearLayout.HORIZONTAL);

		lp_Layout_Fondo_Pastillas.setMargins(margen_events*2, margen_events, margen_events, margen_events);
		Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);
		
		
		final int alto_ancho_icono=(int) (Utils.getHeightDevice(context)*0.08);
		
		// Imagen del speaker
		
		final CacheImageView ImageView_Principal_Icono= new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView= new RelativeLayout.LayoutParams(alto_ancho_icono,alto_ancho_icono);
		ImageView_Principal_Icono.setLayoutParams(lp_ImageView);
		Layout_Fondo_Pastillas.addView(ImageView_Principal_Icono);
		
		// Segun como flag de si se esta viendo la lista de ponentes o de asistentes se ejecuta un metodo u otro para pintar la foto de usuario
		if (from_speaker_list){
			FragmentMyEventSpeakersList.pintaUserPhotoSpeakerList(context,ImageView_Principal_Icono,speaker,alto_ancho_icono);
		}else{
			FuncionesEvents.pintaUserPhotoSpeaker(context,ImageView_Principal_Icono,speaker,alto_ancho_icono);
		}
		
		// Layout para los textos del speaker
		
		LinearLayout Layout_Fondo_textos= new LinearLayout(context);
		LayoutParams lp_Layout_Fondo_Textos= new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT,alto_ancho_icono);
		Layout_Fondo_textos.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_textos.setLayoutParams(lp_Layout_Fondo_Textos);
		Layout_Fondo_Pastillas.addView(Layout_Fondo_textos);

		// Creación del texto para el nombre del speaker
		
		RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (alto_ancho_icono/2));
		TextView TextView_Titulo_Item= new TextView(context);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
		Layout_Fondo_textos.addView(TextView_Titulo_Item);
		
		// Creación del texto para la empresa del speaker
		
		final TextView TextView_Titulo_desc= new TextView(context);
		TextView_Titulo_desc.setLayoutParams(lp_TextView_Titulo_Modulo);
		Layout_Fondo_textos.addView(TextView_Titulo_desc);
		
		// Se establecen cada uno de los niveles con el valor correspondiente

		Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getName(),context,"SPEAKER_NAME_SPEAKERS_MY_CONGRESSES_FONT",TextView_Titulo_Item,	4,16,margen_textos,0,0,0);		

		Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getCompanyName(),context,"SPEAKER_COMPANY_SPEAKERS_MY_CONGRESSES_FONT",TextView_Titulo_desc,	4,16,margen_textos,0,0,0);		

		// En la pastilla se almacena el id del speaker y el OnClickListener servira para navegar a la vista con la informacion del speaker

		Layout_Fondo_Pastillas.setTag(speaker.getId());
		Layout_Fondo_Pastillas.setOnClickListener(
			new OnClickListener() {
		        public void onClick(View v) {
		        	int idspeaker=Integer.parseInt(v.getTag().toString());
		        	aSpeaker(idspeaker,id_event,jsonarr_idsspeakers);
		        }
		    }
		);
		}catch(Exception ex){
			
		}
		
		return Layout_Fondo_Pastillas;
	}
	
	
	
	/**
	 * Builds a fixed-size pill for one calendar entry. A left column shows date and start/end
	 * times; a right column shows activity name and place name. Tapping opens the activity screen
	 * for this entry. Background images for the pill and the date column are requested after their
	 * first layout pass, once each.
	 */
	public static View ObtenerFilaActivityCalendar(EventActivityCalendar activity_calendar,final Context context,final int id_event,final boolean no_pulsa_speaker,final JSONArray jsonarr_ids_activities,ArrayList<EventActivity> arr_list_activities){
		
		
		Logger.debugSR1_Full("EVENT","ObtenerFilaActivityCalendar ","");	
		final int margen_textos=Utils.getTamanioMargenTemplatePorcent(context);
		
		// Example on a 1080 x 1920 screen with a lateral margin of 40: pill 1000 x 288, left
		// column 216, right column 1000 - 216 = 784.
		final int alto_pastilla=(int) (Utils.getHeightDevice(context)*0.15);
		final int margenlateral=Utils.getTamanioMargenLateralPastillasEvents(context);
		final int ancho_pastilla=Utils.getWidthDevice(context)-(margenlateral*2);
		int ancho_pastilla_izq=(int) (Utils.getWidthDevice(context)*0.2);

		int ancho_pastilla_der=ancho_pastilla-ancho_pastilla_izq;
		int distancia_pastillas=Utils.getTamanioMargenEvents(context);

		// Layout principal
		LinearLayout Layout_Fondo_Pastillas= new LinearLayout(context);
		LayoutParams lp_Layout_Fondo_Pastillas = new LinearLayout.LayoutParams (ancho_pastilla, alto_pastilla);
		Layout_Fondo_Pastillas.setOrientation(LinearLayout.HORIZONTAL);
		lp_Layout_Fondo_Pastillas.setMargins(0, distancia_pastillas, 0, distancia_pastillas);
		Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);

		// Creación de los dos divisores el izquierdo para las horas y el derecho para el área de información

		LinearLayout Layout_Fondo_textos_horas= new LinearLayout(context);
		LayoutParams lp_Layout_Fondo_Textos_horas= new LinearLayout.LayoutParams (ancho_pastilla_izq,alto_pastilla);
		Layout_Fondo_textos_horas.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_textos_horas.setLayoutParams(lp_Layout_Fondo_Textos_horas);
		
		RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo_date = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView TextView_Titulo_Item_date= new TextView(context);
		TextView_Titulo_Item_date.setLayoutParams(lp_TextView_Titulo_Modulo_date);
		Layout_Fondo_textos_horas.addView(TextView_Titulo_Item_date);
		
		final TextView TextView_Titulo_desc_date= new TextView(context);
		TextView_Titulo_desc_date.setLayoutParams(lp_TextView_Titulo_Modulo_date);
		Layout_Fondo_textos_horas.addView(TextView_Titulo_desc_date);

		LinearLayout Layout_Fondo_textos= new LinearLayout(context);
		LayoutParams lp_Layout_Fondo_Textos= new LinearLayout.LayoutParams (ancho_pastilla_der,alto_pastilla);
		Layout_Fondo_textos.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_textos.setLayoutParams(lp_Layout_Fondo_Textos);

		Layout_Fondo_textos_horas.setGravity(Gravity.CENTER);
		Layout_Fondo_textos.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Fondo_Pastillas.addView(Layout_Fondo_textos_horas);
		Layout_Fondo_Pastillas.addView(Layout_Fondo_textos);
		
		// Creación de los TextView correspondientes al nombre y a la ubicación de la actividad
		RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView TextView_Titulo_Item= new TextView(context);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
		Layout_Fondo_textos.addView(TextView_Titulo_Item);
		
		final TextView TextView_Titulo_desc= new TextView(context);
		TextView_Titulo_desc.setLayoutParams(lp_TextView_Titulo_Modulo);
		Layout_Fondo_textos.addView(TextView_Titulo_desc);

		// Asignación de las variables para mostrar la hora de incio y fin de la actividad y la ubicación de la misma
		String str_date= UtilsDates.getShortDateEvents((activity_calendar).getdate(),false);
		// Start and end times are stacked on two lines, split by a newline.
		String str_hour= UtilsDates.getHourMinutes((activity_calendar).getstarts())+"\n"+UtilsDates.getHourMinutes((activity_calendar).getends());
		int id_activ=(activity_calendar).getactivity();
		String building_act="";
		// Without an activities list, the place line stays an empty string.
		if (arr_list_activities!=null){
			EventActivity evact=getEventActivityById(context,arr_list_activities,id_activ);
			building_act=FuncionesEvents.getNamePlace(evact,context);
		}
		
		
		
		// Se establecen cada uno de los niveles con el valor correspondiente

		Funciones_Utilidades.Pon_Atributos_texto_Full(activity_calendar.getNameActivity(),context,"TEXT_ACTIVITIES_MY_CONGRESSES_FONT",TextView_Titulo_Item,	4,16,margen_textos,0,margen_textos,0);		

		Funciones_Utilidades.Pon_Atributos_texto_Full(building_act,context,"BUILDING_ACTIVITIES_MY_CONGRESSES_FONT",TextView_Titulo_desc,	4,16,margen_textos,0,margen_textos,0);		
		Funciones_Utilidades.Pon_Atributos_texto_Full(str_date,context,"DATE_TEXT_ACTIVITIES_MY_CONGRESSES_FONT",TextView_Titulo_Item_date,				4,17,0,0,0,0);		
		Funciones_Utilidades.Pon_Atributos_texto_Full(str_hour,context,"HOUR_TEXT_ACTIVITIES_MY_CONGRESSES_FONT",TextView_Titulo_desc_date,	4,17,0,0,0,0);		
	
		
		// The listener removes itself before loading, so the background is fetched once, at the
		// first layout, when the pill size is final. Before Jelly Bean the older
		// removeGlobalOnLayoutListener name is required.
		Layout_Fondo_Pastillas.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@SuppressLint("NewApi")
			public void onGlobalLayout() {

				 if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
			        	Layout_Fondo_Pastillas.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			    } else {
			        	Layout_Fondo_Pastillas.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			    }

					//Añadimos la imagen de fondo
				
					Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),Layout_Fondo_Pastillas,2,"MAIN_BACKGROUND_ACTIVITIES_MY_CONGRESSES_IMAGE",Utils.getTamanioImageDownload(1,MenuManager.getMe()),ancho_pastilla,alto_pastilla,0,0,3);	
				

			}
 });
		
		
		Layout_Fondo_textos_horas.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@SuppressLint("NewApi")
			public void onGlobalLayout() {

				 if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
			        	Layout_Fondo_textos_horas.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			    } else {
			        	Layout_Fondo_textos_horas.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			    }

					//Añadimos la imagen de fondo

					Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),Layout_Fondo_textos_horas,2,"DATE_BACKGROUND_ACTIVITIES_MY_CONGRESSES_IMAGE",Utils.getTamanioImageDownload(1,MenuManager.getMe()),ancho_pastilla_izq,alto_pastilla,0,0,3);	


				}
		});

		// aActivity receives the calendar entry id and the activity id as idactivitycalendar and
		// idactivity, plus the optional id list and the speaker flag.
		final int id_activ_calendar=activity_calendar.getid();
		Layout_Fondo_Pastillas.setOnClickListener(
			new OnClickListener() {
		        public void onClick(View v) {
					FuncionesEvents.aActivity(id_event,id_activ_calendar,id_activ,no_pulsa_speaker,jsonarr_ids_activities);
		        }
		    }
		);
		
		
		return Layout_Fondo_Pastillas;
	}
	
	
	/**
	 * Builds an icon-plus-text row for event information. tipo chooses the font and icon keys: 0
	 * date, 1 location, 2 web, 3 hashtag. Any other value leaves text and icon unset. Only the
	 * text view gets a click listener, so taps on the icon do nothing.
	 */
	public static View ObtenerFilaInformation(final int tipo,final String name,final Context context){
		
		int margen_events=Utils.getTamanioMargenEvents(context);
		final int margen_textos=Utils.getTamanioMargenTemplatePorcent(context);

		LinearLayout Layout_Fondo_Pastillas= new LinearLayout(context);
		LayoutParams lp_Layout_Fondo_Pastillas = new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Fondo_Pastillas.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Fondo_Pastillas.setGravity(Gravity.CENTER_VERTICAL);

		lp_Layout_Fondo_Pastillas.setMargins(margen_events*2, margen_events, margen_events*2, margen_events);
		Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);
		
		
		// The icon is 3% of screen height, e.g. 57 px on a 1920 px screen.
		final int alto_ancho_icono=(int) (Utils.getHeightDevice(context)*0.03);
		
		final CacheImageView ImageView_Principal_Icono= new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView= new RelativeLayout.LayoutParams(alto_ancho_icono,alto_ancho_icono);
		ImageView_Principal_Icono.setLayoutParams(lp_ImageView);
		Layout_Fondo_Pastillas.addView(ImageView_Principal_Icono);
		
		RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView TextView_Titulo_Item= new TextView(context);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
		Layout_Fondo_Pastillas.addView(TextView_Titulo_Item);
		
		
		
		
		if (tipo==0){

			Funciones_Utilidades.Pon_Atributos_texto_Full(name,context,"DATE_TEXT_MY_CONGRESSES_FONT",TextView_Titulo_Item,	4,16,margen_textos,0,0,0);		
			Funciones_Utilidades.Obtener_Image_Template(context,ImageView_Principal_Icono,8,"DATE_ICON_MY_CONGRESSES_IMAGE",Utils.getTamanioImageDownload(1,context),alto_ancho_icono,alto_ancho_icono,0,3);	

			
		}else if (tipo==1){

			Funciones_Utilidades.Pon_Atributos_texto_Full(name,context,"LOCATION_TEXT_MY_CONGRESSES_FONT",TextView_Titulo_Item,	4,16,margen_textos,0,0,0);		
			Funciones_Utilidades.Obtener_Image_Template(context,ImageView_Principal_Icono,8,"LOCATION_ICON_MY_CONGRESSES_IMAGE",Utils.getTamanioImageDownload(1,context),alto_ancho_icono,alto_ancho_icono,0,3);	

		}else if (tipo==2){
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(name,context,"WEB_TEXT_MY_CONGRESSES_FONT",TextView_Titulo_Item,	4,16,margen_textos,0,0,0);		
			Funciones_Utilidades.Obtener_Image_Template(context,ImageView_Principal_Icono,8,"WEB_ICON_MY_CONGRESSES_IMAGE",Utils.getTamanioImageDownload(1,context),alto_ancho_icono,alto_ancho_icono,0,3);	
			
		}else if (tipo==3){
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(name,context,"HASHTAG_TEXT_MY_CONGRESSES_FONT",TextView_Titulo_Item,	4,16,margen_textos,0,0,0);		

			Funciones_Utilidades.Obtener_Image_Template(context,ImageView_Principal_Icono,8,"TWITTER_ICON_MY_CONGRESSES_IMAGE",Utils.getTamanioImageDownload(1,context),alto_ancho_icono,alto_ancho_icono,0,3);	
		}

		
		// tipo travels in the tag and is parsed back in onClick into a local of the same name.
		TextView_Titulo_Item.setTag(tipo);
		TextView_Titulo_Item.setOnClickListener(
			new OnClickListener() {
		        public void onClick(View v) {
		        	int tipo=Integer.parseInt(v.getTag().toString());
		        	// Type 0 does nothing on tap. Type 1 opens the map through
		        	// FragmentMyEventInfo. Type 2 opens name itself as a URL in the web view
		        	// screen.
		        	if (tipo==0){
		        		
		        	}else if (tipo==1){
		         		FragmentMyEventInfo.aMapa();
		        	}else if (tipo==2){
		        		Logger.debugSR1_Full("EVENT","name twitter"+name,"");
		        		UtilsNavegacion.aFragmentWebViewURL(context,name);
		        	}else if (tipo==3){
		        		Logger.debugSR1_Full("EVENT","name twitter"+name,"");

		        		String hashtag=name;

		        		// Strips one leading # only when text follows it. Example: "#expo" becomes
		        		// "expo"; "expo" and a lone "#" are kept as they are. The result is then
		        		// wrapped with the prefix and suffix.
		        		if (Utils.checkStr(name) && name.contains("#") && name.substring(0,1).equals("#") && name.length()>1){
		        			hashtag=name.substring(1,name.length());
		        		}
		        		hashtag=HASTTAG_CADENAINI+hashtag+HASTTAG_CADENAFIN;
		        		UtilsNavegacion.aFragmentWebViewURL(context,hashtag);
		        	}
		         }
		    }
		);
		

		return Layout_Fondo_Pastillas;
	}

	/**
	 * Builds one grid row with two sponsor tiles side by side, a spacer between them and a spacer
	 * below. eventopar is the second tile's sponsor. When it is null, an empty tile of the same
	 * size fills the right slot. Each real tile opens the sponsor screen for its own id.
	 */
	public static View ObtenerFilaSponsors(final EventCompany sponsor,final EventCompany eventopar,final Context context,final int id_event){
		LinearLayout linear_total= new LinearLayout(context);
		LayoutParams lp_linear_total= new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		linear_total.setOrientation(LinearLayout.VERTICAL);
		linear_total.setLayoutParams(lp_linear_total);
		
		int margen=Utils.getTamanioMargenEvents(context);
		final int margenlateral=Utils.getTamanioMargenLateralPastillasEvents(context);
		// Each tile is half the pill width minus one margin. Example: width 1080, lateral margin
		// 40, margin 10 gives a pill of 1000 and tiles of 490 px. A 1920 px screen makes them 288
		// px tall.
		int ancho_pastilla=Utils.getWidthDevice(context)-(margenlateral*2);
		int alto_foto=(int) (Utils.getHeightDevice(context)*0.15);
		int ancho_foto=(ancho_pastilla/2)-margen;
		
		LinearLayout linear_horiz= new LinearLayout(context);
		LayoutParams lp_linear= new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT,alto_foto);
		linear_horiz.setOrientation(LinearLayout.HORIZONTAL);
		linear_horiz.setLayoutParams(lp_linear);

		// Layout principal
		final LinearLayout Layout_Fondo_Pastillas= new LinearLayout(context);
		Layout_Fondo_Pastillas.setGravity(Gravity.CENTER);
		Layout_Fondo_Pastillas.setBackgroundColor(Color.WHITE);
		RelativeLayout.LayoutParams lp_ImageView= new RelativeLayout.LayoutParams(ancho_foto,alto_foto);
		Layout_Fondo_Pastillas.setLayoutParams(lp_ImageView);
		
		
		final CacheImageView ImageView_Principal_Icono= new CacheImageView(context);
		Layout_Fondo_Pastillas.addView(ImageView_Principal_Icono);
		
		//Puesta de fondo a la imagen principal
	
		Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo_Pastillas,2,"SPONSOR_BACKGROUND_LOGO_IMAGE",Utils.getTamanioImageDownload(1,context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);	
	
		int logo=sponsor.getLogotype();
		Logger.debugSR1_Full("EVENT_BUGS","el id de la imagene es: "+logo,"");
		ImageView_Principal_Icono.setImageById(context, String.valueOf(logo), Utils.getTamanioImageDownload(3,context), ancho_foto, alto_foto, 0, true,3,1,0,0,0);	
		Layout_Fondo_Pastillas.setTag(sponsor.getId());
		Layout_Fondo_Pastillas.setOnClickListener(
			new OnClickListener() {
		        public void onClick(View v) {
				int idsponsor=Integer.parseInt(v.getTag().toString());
				aSponsor(idsponsor,id_event);
		        }
		    }
		);
		
		linear_horiz.addView(Layout_Fondo_Pastillas);
		
		
		FrameLayout fm= new FrameLayout(context);
		// Square spacer three margins wide between the tiles, e.g. 30 px with a 10 px margin.
		LayoutParams lp_fm= new LinearLayout.LayoutParams (margen*3,margen*3);
		fm.setLayoutParams(lp_fm);
		linear_horiz.addView(fm);
		
		
		if (eventopar!=null){
			final LinearLayout Layout_Fondo_Pastillas2= new LinearLayout(context);
			Layout_Fondo_Pastillas2.setBackgroundColor(Color.WHITE);
			Layout_Fondo_Pastillas2.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams lp_ImageView2= new RelativeLayout.LayoutParams(ancho_foto,alto_foto);
			Layout_Fondo_Pastillas2.setLayoutParams(lp_ImageView2);
			
			
			final CacheImageView ImageView_Principal_Icono2= new CacheImageView(context);
			Layout_Fondo_Pastillas2.addView(ImageView_Principal_Icono2);
			int logo2=eventopar.getLogotype();
			Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo_Pastillas2,2,"SPONSOR_BACKGROUND_LOGO_IMAGE",Utils.getTamanioImageDownload(1,context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);	
		
			Logger.debugSR1_Full("EVENT_BUGS","el id de la imagene es: "+logo2,"");
			
			ImageView_Principal_Icono2.setImageById(context, String.valueOf(logo2), Utils.getTamanioImageDownload(3,context), ancho_foto, alto_foto, 0, true,3,1,0,0,0);
			Layout_Fondo_Pastillas2.setTag(eventopar.getId());
			Layout_Fondo_Pastillas2.setOnClickListener(
				new OnClickListener() {
			        public void onClick(View v) {
					int idsponsor=Integer.parseInt(v.getTag().toString());
					aSponsor(idsponsor,id_event);
			        }
			    }
			);
			linear_horiz.addView(Layout_Fondo_Pastillas2);
		}else{
			// Placeholder tile with the same size but no image or listener, so a single sponsor
			// stays in the left half.
			final LinearLayout Layout_Fondo_Pastillas2= new LinearLayout(context);
			RelativeLayout.LayoutParams lp_ImageView2= new RelativeLayout.LayoutParams(ancho_foto,alto_foto);
			Layout_Fondo_Pastillas.setGravity(Gravity.CENTER);
			Layout_Fondo_Pastillas2.setLayoutParams(lp_ImageView2);
			linear_horiz.addView(Layout_Fondo_Pastillas2);
		}
		
		
		linear_total.addView(linear_horiz);
		
		FrameLayout fm2= new FrameLayout(context);
		LayoutParams lp_fm2= new LinearLayout.LayoutParams (margen*3,margen*3);
		fm2.setLayoutParams(lp_fm2);
		linear_total.addView(fm2);
		
		
		return linear_total;
		
	}
	
	/**
	 * Builds an attendant row: photo, a name/headline column and, for a LinkedIn user with a
	 * connection distance of 1 or more, a distance label. A tap on a row with a distance opens the
	 * profile card; any other row goes to aAttendant to open or create a chat. ancho_fila is the
	 * full row width used to size the text and distance columns.
	 */
	public static View ObtenerFilaAttendants(final EventAttendant attendants,final Context context,final NetworkInterface net,final boolean from_attendants_lists,final int ancho_fila,final int id_event){
		
		int margen_event=Utils.getTamanioMargenEvents(context);
		final int margen_textos=Utils.getTamanioMargenTemplatePorcent(context);

		// Layout principal
		LinearLayout Layout_Fondo_Pastillas= new LinearLayout(context);
		LayoutParams lp_Layout_Fondo_Pastillas = new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Fondo_Pastillas.setOrientation(LinearLayout.HORIZONTAL);

		lp_Layout_Fondo_Pastillas.setMargins(margen_event*2, margen_event, margen_event, margen_event);
		Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);
		
		
		final int alto_ancho_icono=(int) (Utils.getHeightDevice(context)*0.08);
		
		final CacheImageView ImageView_Principal_Icono= new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView= new RelativeLayout.LayoutParams(alto_ancho_icono,alto_ancho_icono);
		ImageView_Principal_Icono.setLayoutParams(lp_ImageView);
		Layout_Fondo_Pastillas.addView(ImageView_Principal_Icono);

        // Scans the attendant's social networks for the first LinkedIn entry and takes its id,
        // name, headline and photo URL. Each getter has its own try, so one failing field leaves
        // only that value empty.
        boolean isLinkedin=false;
        //ID social network linkedin
        String nameUser="",headLine="",imageLinkedin="",idSocialLinkedin="";

        ArrayList<UserSocialNetwork> arr_socials=attendants.getSocialNetworks();
        if (arr_socials!=null){
            for (int i=0;i<arr_socials.size();i++){
                UserSocialNetwork usersocial=arr_socials.get(i);
                Logger.debugSR1_Full("SOCIAL","usersocial.getSocialNetwork()+++++++++++++++++++++++++++++++++: "+usersocial.getSocialNetwork(),"");
                if (usersocial.getSocialNetwork()== ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN){
                    isLinkedin=true;
                    try{
                        Logger.debugSR1_Full("SOCIAL","userLinkedin EMPEZAR");
                        UserSocialNetworkDataLinkedIn userLinkedin=usersocial.getSocialNetworkDataLinkedin(context);
                        Logger.debugSR1_Full("SOCIAL","userLinkedin+++++++++++++++++++++++++++++++++: "+userLinkedin.getHeadline(),"");
                        try{idSocialLinkedin=userLinkedin.getId();}catch(Exception ex){}
                        String firstname="";
                        String lastname="";
                        try{firstname=userLinkedin.getFirstName();}catch(Exception ex){}
                        try{lastname=userLinkedin.getLastName();}catch(Exception ex){}
                        nameUser=firstname;
                        if (Utils.checkStr(lastname)){
                            nameUser+=" "+lastname;
                        }
                        try{headLine=userLinkedin.getHeadline();}catch(Exception ex){}
                        try{imageLinkedin=userLinkedin.getPictureUrl();}catch(Exception ex){}
                        Logger.debugSR1_Full("SOCIAL","userLinkedin+++++++++++++++++++++++++++++++++FINAL: ","");
                        // The loop stops at the first LinkedIn entry whether reading it succeeded
                        // or not.
                        break;
                    }catch(Exception e){
                        e.printStackTrace();
                        break;
                    }
                }
            }
		}
		
		final int anchotab=(int) (Utils.getWidthDevice(context)-(Utils.getWidthDevice(context)*0.4));
	
	    // Width left after the photo and three margins. 80% goes to the text column and 20% to the
	    // distance label. Example: row 1000, margin 10, photo 153 gives 817, split into 653 and
	    // 163.
	    int ancho_sobrante=ancho_fila-(margen_event*3+alto_ancho_icono);

		LinearLayout Layout_Fondo_textos= new LinearLayout(context);
		LayoutParams lp_Layout_Fondo_Textos = new LinearLayout.LayoutParams( (int)(ancho_sobrante*0.8),alto_ancho_icono);

		Layout_Fondo_textos.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_textos.setLayoutParams(lp_Layout_Fondo_Textos);
		Layout_Fondo_Pastillas.addView(Layout_Fondo_textos);
		
		TextView TextView_Titulo_Item= new TextView(context);


        RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo;
        RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo_Head;

        // With a LinkedIn name, name and headline each take half the photo height. Otherwise the
        // name takes the full height and the headline gets zero height.
        if (Utils.checkStr(nameUser)){
            lp_TextView_Titulo_Modulo= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (alto_ancho_icono/2));
            lp_TextView_Titulo_Modulo_Head=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (alto_ancho_icono/2));
        }else{
            lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams( LayoutParams.WRAP_CONTENT,alto_ancho_icono);
            lp_TextView_Titulo_Modulo_Head=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0);
        }

		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
		Layout_Fondo_textos.addView(TextView_Titulo_Item);

		final TextView TextView_Headline_Item= new TextView(context);

        TextView_Headline_Item.setLayoutParams(lp_TextView_Titulo_Modulo_Head);

        TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);
        TextView_Headline_Item.setEllipsize(TextUtils.TruncateAt.END);

        TextView_Titulo_Item.setSingleLine();
        TextView_Headline_Item.setSingleLine();

		Layout_Fondo_textos.addView(TextView_Headline_Item);

        boolean has_commons=false;

        // For LinkedIn users the name falls back from the LinkedIn name to the attendant name,
        // then to the localized ANONYMOUS string. The headline is set only when non-empty.
        if (isLinkedin){
            if (Utils.checkStr(nameUser)){
                Logger.debugSR1_Full("EVENT","---------------nameUser: "+nameUser,"");
                Funciones_Utilidades.Pon_Atributos_texto_Full(nameUser,context,"ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT",TextView_Titulo_Item,	4,16,margen_textos,0,0,0);

            }else{
                Logger.debugSR1_Full("EVENT","---------------speaker.getName(): "+attendants.getName(),"");
                if (Utils.checkStr(attendants.getName())){
                    Funciones_Utilidades.Pon_Atributos_texto_Full(attendants.getName(),context,"ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT",TextView_Titulo_Item,	4,16,margen_textos,0,0,0);
                }else{
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ANONYMOUS"),context,"ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT",TextView_Titulo_Item,	4,16,margen_textos,0,0,0);
                }
            }
            if (Utils.checkStr(headLine)){
                Logger.debugSR1_Full("EVENT","---------------headLine: "+headLine,"");
                Funciones_Utilidades.Pon_Atributos_texto_Full(headLine,context,"ATTENDANT_HEADLINE_ATTENDANTS_MY_CONGRESSES_FONT",TextView_Headline_Item,	4,16,margen_textos,0,0,0);
            }

            Logger.debugSR1_Full("EVENT","---------------from_attendants_lists: "+from_attendants_lists,"");

            try{
                Logger.debugSR1_Full("EVENT","---------------la idSocialLinkedin es: "+idSocialLinkedin,"");
                int distancia= LinkedinConnections.getDistanciaLinkedin(idSocialLinkedin,context);
                Logger.debugSR1_Full("EVENT","---------------la distancia es: "+distancia,"");

                // Only a distance of 1 or more is shown. It also sets has_commons, which switches
                // the tap from chat to profile card. A failed lookup is logged and leaves the row
                // without a distance.
                if (distancia>=1){
                    TextView TextView_Titulo_Distancia = new TextView(context);

                    LayoutParams lp_LinearLayout_distancia= new LinearLayout.LayoutParams( (int)(ancho_sobrante*0.2),alto_ancho_icono);
                    TextView_Titulo_Distancia.setLayoutParams(lp_LinearLayout_distancia);
                    Funciones_Utilidades.Pon_Atributos_texto(context,"ATTENDANT_FORM_LINKEDIN_CONNECTION_FONT",TextView_Titulo_Distancia,	4,21,margen_textos,0,margen_textos,0);
                    has_commons=true;
                    Logger.debugSR1_Full("EVENT","---------------distancia: "+distancia,"");
                    TextView_Titulo_Distancia.setText(String.valueOf(distancia));
                    Layout_Fondo_Pastillas.addView(TextView_Titulo_Distancia);
                }
            }catch (Exception e){
                Logger.debugSR1_Full("EVENT","---------------errorrr: "+e.toString(),"");
            }
        }else{
            Logger.debugSR1_Full("EVENT","---------------else: "+attendants.getName(),"");
            if (Utils.checkStr(attendants.getName())){
               Funciones_Utilidades.Pon_Atributos_texto_Full(attendants.getName(),context,"ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT",TextView_Titulo_Item,	4,16,margen_textos,0,0,0);
            }else{
               Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ANONYMOUS"),context,"ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT",TextView_Titulo_Item,	4,16,margen_textos,0,0,0);
            }
        }

        Logger.debugSR1_Full("EVENT","CARGANDO LA IMAGEN from_attendants_lists from_attendants_lists......."+from_attendants_lists,"");

		if (!from_attendants_lists){
			FragmentMyEventAttendantsLists.pintaUserPhotoAttendantList(context,ImageView_Principal_Icono,attendants,alto_ancho_icono,imageLinkedin);	
		}else{
			FragmentMyEventAttendantsLists.pintaUserPhotoAttendantList(context,ImageView_Principal_Icono,attendants,alto_ancho_icono,imageLinkedin);	
		}
		
		// Resets the shared profile ids on every row build. A tap sets them again before using
		// them.
		id_linkedin_to_popup="";
		id_user_to_chat=0;

		final boolean hascomonsfinal=has_commons;

        // The user id and LinkedIn id travel as a JSONObject tag. onClick rebuilds it from the
        // tag's string form, so the tag must stay valid JSON. If the put fails, no tag is set and
        // the tap throws.
        JSONObject jsonob=new JSONObject();
        try{
            jsonob.put("userid",attendants.getUserId());
            jsonob.put("linkedinid",idSocialLinkedin);
        Layout_Fondo_Pastillas.setTag(jsonob);
        }catch (JSONException e) {
            e.printStackTrace();
        }
            Layout_Fondo_Pastillas.setOnClickListener(
            new OnClickListener() {
                public void onClick(View v) {
                    try{
                        JSONObject jsonob=new JSONObject(v.getTag().toString());
                        int userid=Integer.parseInt(jsonob.get("userid").toString());
                        String linkedinid=jsonob.get("linkedinid").toString();

                        // has_commons is captured when the row is built. Rows without a distance
                        // start a chat. Rows with one store both ids in the shared fields and open
                        // the card on the UI thread.
                        if (!hascomonsfinal){
                            aAttendant(userid,context,net,id_event);
                        }else{
                            ((Activity) context).runOnUiThread(
                            new Runnable() {
                                public void run() {
                                    try{
                                        id_user_to_chat=userid;
                                        id_linkedin_to_popup=linkedinid;
                                        aFichaAttendant(id_linkedin_to_popup,id_user_to_chat,id_event);

                                    }catch(Exception ex){
                                    }
                                }
                            });
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

		return Layout_Fondo_Pastillas;
		
			
	}

	/**
	 * Opens screen 107 with event, user and LinkedIn ids, recording the navigation entry before
	 * showing it.
	 */
	public static void aFichaAttendant(String id_linkedin,int id_user,int id_event){

		TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
		parametros_tree.put("idevent",String.valueOf(id_event));
		parametros_tree.put("id_user",String.valueOf(id_user));
		parametros_tree.put("id_linkedin",id_linkedin);
		int fragmento= 107;
		Navegacion navegacion= new Navegacion(fragmento,0,parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);
		ManagerInterno.show(fragmento,MenuManager.getMeFragmentManager(),10,0,String.valueOf(fragmento));
	
	}

    /**
     * Builds a row for a shared LinkedIn contact: a photo 10% of screen height and a column with a
     * name line and a headline line, both single-line with end ellipsis. No click listener is set,
     * and the shared profile ids are reset as in the attendant row.
     */
    public static View ObtenerFilaAttendantsCommonLinkedin(final EventCommonLinkedinUser speaker,final Context context,final NetworkInterface net,final boolean from_attendants_lists){
        
        final int margen_textos=Utils.getTamanioMargenTemplatePorcent(context);

        // Layout principal
        LinearLayout Layout_Fondo_Pastillas= new LinearLayout(context);
        LayoutParams lp_Layout_Fondo_Pastillas = new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        Layout_Fondo_Pastillas.setOrientation(LinearLayout.HORIZONTAL);

        lp_Layout_Fondo_Pastillas.setMargins(margen_textos, margen_textos, margen_textos, margen_textos);
        Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);
        
        final int alto_ancho_icono=(int) (Utils.getHeightDevice(context)*0.1);
        
        final CacheImageView ImageView_Principal_Icono= new CacheImageView(context);
        RelativeLayout.LayoutParams lp_ImageView= new RelativeLayout.LayoutParams(alto_ancho_icono,alto_ancho_icono);
        ImageView_Principal_Icono.setLayoutParams(lp_ImageView);
        Layout_Fondo_Pastillas.addView(ImageView_Principal_Icono);

        String headLine="";
        
        // Text width is screen width minus 20% of screen height and 4% of screen width. Example:
        // 1080 x 1920 gives 1080 - (384 + 43.2) = 652 px after truncation.
        int ancho_texto=(int) (Utils.getWidthDevice(context)-((Utils.getHeightDevice(context)*0.2)+(Utils.getWidthDevice(context)*.04)));
        
        LinearLayout Layout_Fondo_textos= new LinearLayout(context);
        LayoutParams lp_Layout_Fondo_Textos = new LinearLayout.LayoutParams(ancho_texto,alto_ancho_icono);
        Layout_Fondo_textos.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_textos.setLayoutParams(lp_Layout_Fondo_Textos);
        Layout_Fondo_Pastillas.addView(Layout_Fondo_textos);
        
        RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (alto_ancho_icono/2));
        TextView TextView_Titulo_Item= new TextView(context);
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        Layout_Fondo_textos.addView(TextView_Titulo_Item);
        Funciones_Utilidades.Pon_Atributos_texto(context,"DEFAULT_FONT",TextView_Titulo_Item,	4,16,margen_textos,0,margen_textos,0);
        
        TextView TextView_Headline_Item= new TextView(context);
        TextView_Headline_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        Layout_Fondo_textos.addView(TextView_Headline_Item);
        Funciones_Utilidades.Pon_Atributos_texto(context,"DEFAULT_FONT",TextView_Headline_Item,	4,16,margen_textos,0,margen_textos,0);
        
        TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);
        TextView_Headline_Item.setEllipsize(TextUtils.TruncateAt.END);

        TextView_Titulo_Item.setSingleLine();
        TextView_Headline_Item.setSingleLine();

        // The last name is appended only when non-empty, so a missing one leaves no trailing
        // space.
        String nombre_attendant=speaker.getFirst_name();
        String lastname=speaker.getLast_name();
        if (Utils.checkStr(lastname)){
            nombre_attendant=nombre_attendant+" "+lastname;
        }
        TextView_Titulo_Item.setText(nombre_attendant);

        if (Utils.checkStr(headLine)) {
            TextView_Headline_Item.setText(headLine);
        }
        
        FragmentMyEventAttendantsCommonLinkedinLists.pintaUserPhotoAttendantList(context,ImageView_Principal_Icono,speaker,alto_ancho_icono);  
        
        id_linkedin_to_popup="";
        id_user_to_chat=0;
        
    
        return Layout_Fondo_Pastillas;
        
            
    }
	
	
	/**
	 * Speaker row for an activity detail: photo, name and position, with only a bottom margin. A
	 * tap calls aSpeaker only when pulsable is true. role is only logged.
	 */
	public static View ObtenerFilaSpeakerActivity(EventSpeaker speaker,final Context context,int id_event,String role,boolean pulsable,JSONArray jsonarr_idsspeakers,int margen){
		final int margen_textos=Utils.getTamanioMargenTemplatePorcent(context);

		// Layout principal
		LinearLayout Layout_Fondo_Pastillas= new LinearLayout(context);
		LayoutParams lp_Layout_Fondo_Pastillas = new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Fondo_Pastillas.setOrientation(LinearLayout.HORIZONTAL);

		lp_Layout_Fondo_Pastillas.setMargins(0,0,0,margen);
		Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);
		
		
		final int alto_ancho_icono=(int) (Utils.getHeightDevice(context)*0.08);
		
		final CacheImageView ImageView_Principal_Icono= new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView= new RelativeLayout.LayoutParams(alto_ancho_icono,alto_ancho_icono);
		ImageView_Principal_Icono.setLayoutParams(lp_ImageView);
		Layout_Fondo_Pastillas.addView(ImageView_Principal_Icono);
		
		FuncionesEvents.pintaUserPhotoSpeaker(context,ImageView_Principal_Icono,speaker,alto_ancho_icono);
		
		LinearLayout Layout_Fondo_textos= new LinearLayout(context);
		LayoutParams lp_Layout_Fondo_Textos= new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT,alto_ancho_icono);
		Layout_Fondo_textos.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_textos.setLayoutParams(lp_Layout_Fondo_Textos);
		Layout_Fondo_Pastillas.addView(Layout_Fondo_textos);
		
		Logger.debugSR1_Full("EVENT_NEW","EL ROLE DEL SPEAKER ES: "+role,"");	
	
		RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (alto_ancho_icono/2));
		TextView TextView_Titulo_Item= new TextView(context);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
		Layout_Fondo_textos.addView(TextView_Titulo_Item);
		
		final TextView TextView_Titulo_desc= new TextView(context);
		TextView_Titulo_desc.setLayoutParams(lp_TextView_Titulo_Modulo);
		Layout_Fondo_textos.addView(TextView_Titulo_desc);
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getName(),context,"ACTIVITY_FORM_NAME_SPEAKER_FONT",TextView_Titulo_Item,	4,16,margen_textos,0,0,0);		

    	Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getPosition(),context,"ACTIVITY_FORM_COMPANY_SPEAKER_FONT",TextView_Titulo_desc,	4,16,margen_textos,0,0,0);		
    	
    	final int speakerid=speaker.getId();
    	
    	
    	
		Layout_Fondo_Pastillas.setOnClickListener(  new OnClickListener() {
	        public void onClick(View v) {
				
	        	Logger.debugSR1_Full("EVENT","pulsa layout "+pulsable+" "+speakerid,"");
	        	if (pulsable){
	    	    	FuncionesEvents.aSpeaker(speakerid,id_event,jsonarr_idsspeakers);
	        	}
	        	 
	        }
	    }
	);

	
		
		return Layout_Fondo_Pastillas;
	}
	
	
	public static void aSpeakersAttendants(){
		
	}
	
	/**
	 * Opens screen 91 for one speaker of the event. The optional id list is passed as a JSON
	 * string under ids_speakers and is left out when null.
	 */
	public static void aSpeaker(int id_speaker,int id_event,JSONArray jsonarr_speakers){
		
		int fragmento= 91;
		TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
		parametros_tree.put("idevent",String.valueOf(id_event));
		parametros_tree.put("idspeaker",String.valueOf(id_speaker));
		if (jsonarr_speakers!=null)parametros_tree.put("ids_speakers",jsonarr_speakers.toString());
		
		Navegacion navegacion= new Navegacion(fragmento,0,parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);
		ManagerInterno.show(fragmento,MenuManager.getMeFragmentManager(),10,0,String.valueOf(fragmento));
		
	}
	
	/**
	 * Opens screen 93 with event, calendar entry and activity ids. The calendar id list is added
	 * only when non-null, and viene_de_speaker is set to "1" only when no_pulsa_speaker is true.
	 */
	public static void aActivity(int event_id,int id_activity_calendar,int id_activity,boolean no_pulsa_speaker,JSONArray jsonarr_ids_activities){
		
		TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
		parametros_tree.put("idevent",String.valueOf(event_id));
		parametros_tree.put("idactivitycalendar",String.valueOf(id_activity_calendar));
		parametros_tree.put("idactivity",String.valueOf(id_activity));
		if (jsonarr_ids_activities!=null)parametros_tree.put("ids_calendar_activity",jsonarr_ids_activities.toString());	
		if (no_pulsa_speaker)parametros_tree.put("viene_de_speaker",String.valueOf(1));	

		Navegacion navegacion= new Navegacion(93,0,parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);
		ManagerInterno.show(93,MenuManager.getMeFragmentManager(),10,0,String.valueOf(93));
		
	}
		
	/**
	 * Starts a one-to-one chat with uid unless chatCongresosCapado is set, in which case the call
	 * does nothing. It resets the shared recipient list to uid alone, looks for an existing chat
	 * for that list and the current user, and opens it if one is found. Otherwise it requests
	 * creation when online, or shows a no-connection toast.
	 */
	public static void aAttendant(int uid,Context context,NetworkInterface net,int id_event){
		
		if (!Clase_Configuracion.chatCongresosCapado){
			
			jsonarray_users_chat= new JSONArray();
			jsonarray_users_chat.put(uid);
			JSONArray jsonarr_uids_aux=null;
			try {
				// Reparsing the string form gives the lookup a separate array from the shared
				// field. If parsing fails, the lookup receives null.
				jsonarr_uids_aux= new JSONArray(jsonarray_users_chat.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			int myuiduser=FuncionesEvents.getUidUser(context);
			
			String id_estaba_creado=FuncionesMeetme.compruebaChatCreado(jsonarr_uids_aux,context,String.valueOf(myuiduser));
			
			// A non-null result is used directly as the chat id to open.
			if(id_estaba_creado!=null){
				Open_Chat(id_estaba_creado,context);
			}else{
				if (!Funciones_aux.NoHayConexion(MenuManager.getMe())){
					llamadaCreateChatUser(net,id_event);
				}else{
					FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
				}
			}
		}
	}
	
	
	/**
	 * Opens screen 80 with the shared recipient list, the chat id and the current user's UID. It
	 * reads jsonarray_users_chat, so aAttendant must have set it.
	 */
	public static void Open_Chat(String id_chat,Context context){
		
		TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
		parametros_tree.put("users",jsonarray_users_chat.toString());
		parametros_tree.put("id_chat",id_chat);
		parametros_tree.put("myuiduser",String.valueOf(FuncionesEvents.getUidUser(context)));
		int fragmento= 80;
		Navegacion navegacion= new Navegacion(fragmento,0,parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);
		ManagerInterno.show(fragmento,MenuManager.getMeFragmentManager(),10,0,String.valueOf(fragmento));
	}
	
	
	/**
	 * Sends the shared recipient list and the event id to the chat creation web service, with the
	 * reply going to net. Offline, it shows a toast instead. Connectivity is checked again here
	 * even when aAttendant already checked.
	 */
	public static void llamadaCreateChatUser(NetworkInterface net,int id_congreso){

		if (!Funciones_aux.NoHayConexion(MenuManager.getMe())){
        	
            WebServices webservice= new WebServices(MenuManager.getMe(),net,1);			
			webservice.createMeetmeEventChat(jsonarray_users_chat.toString(),11,id_congreso);
			
        }else{
			FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));        	
        }
		
	}
	
	/**
	 * Opens screen 94 for one sponsor of the event.
	 */
	public static void aSponsor(int idsponsor,int id_event){
		
		TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
		parametros_tree.put("idevent",String.valueOf(id_event));
		parametros_tree.put("idsponsor",String.valueOf(idsponsor));
		int fragmento= 94;
		Navegacion navegacion= new Navegacion(fragmento,0,parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);
		ManagerInterno.show(fragmento,MenuManager.getMeFragmentManager(),10,0,String.valueOf(fragmento));
		
	}
	
	/**
	 * Flattens the calendar entries of every activity into one list sorted by start timestamp,
	 * earliest first. An activity whose entry list is null or throws is skipped. Collections.sort
	 * is stable, so entries with equal starts keep activity order. The context is not read.
	 */
	public static ArrayList<EventActivityCalendar> getEventCalendarItemsTodos(Context contexto,ArrayList<EventActivity> arr_actividades)
	 {
		ArrayList<EventActivityCalendar> ArrayListCalendarActivities = new ArrayList<EventActivityCalendar>();

			ArrayList<String> arr_str_days=new ArrayList<String>();
			
			for (int i=0;i<arr_actividades.size();i++){
				
				EventActivity ev_act=arr_actividades.get(i);
				
				ArrayList<EventActivityCalendar> ArrayListCalendarActivities_iteracion=new ArrayList<EventActivityCalendar>();

				try{
					ArrayListCalendarActivities_iteracion=ev_act.getEventCalendarActivity();
				
					if (ArrayListCalendarActivities_iteracion!=null){
						for (int j=0;j<ArrayListCalendarActivities_iteracion.size();j++){
							ArrayListCalendarActivities.add(ArrayListCalendarActivities_iteracion.get(j));
						}
						
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		
			if (ArrayListCalendarActivities!=null && ArrayListCalendarActivities.size()>0){
				 Collections.sort(ArrayListCalendarActivities,new Comparator<EventActivityCalendar>(){
				        @Override
				        public int compare(EventActivityCalendar obj1,EventActivityCalendar obj2) {
	                   		// Three-way comparison. Example: starts of 900 and 1200 give -1, so
	                   		// the 900 entry comes first; equal starts give 0.
	                   		return obj1.getts_starts()<obj2.getts_starts()? -1: obj1.getts_starts()>obj2.getts_starts()? 1: 0;
				        }
				});
			}
			
		return ArrayListCalendarActivities;
	}
	
	/**
	 * Collects distinct date strings in first-seen order. With input sorted by start, the days
	 * come out in chronological order.
	 */
	public static ArrayList<String> getEventActivityDay(Context contexto,ArrayList<EventActivityCalendar> arr_actividades)
	 {
		ArrayList<String> ArrayListstr = new ArrayList<String>();
		
			for (int i=0;i<arr_actividades.size();i++){
				EventActivityCalendar evact=arr_actividades.get(i);
				String date_str=evact.getdate();
				if (!ArrayListstr.contains(date_str))ArrayListstr.add(date_str);
			}
		
		return ArrayListstr;
		
	 }
	
	
	/**
	 * Keeps the entries whose date string equals date_str_orig exactly, in input order. An empty
	 * result means no entry on that day.
	 */
	public static ArrayList<EventActivityCalendar> getEventActivitiesFiltersByDay(Context contexto,ArrayList<EventActivityCalendar> arr_actividades,String date_str_orig)
	 {
		ArrayList<EventActivityCalendar> ArrayListact = new ArrayList<EventActivityCalendar>();
		
			for (int i=0;i<arr_actividades.size();i++){
				EventActivityCalendar evact=arr_actividades.get(i);
				String date_str=evact.getdate();

				if (date_str.equals(date_str_orig)){
					ArrayListact.add(evact);
				}
			}
		
		return ArrayListact;
		
	 }
	
	/**
	 * Linear search that returns the first activity with the given id, or null when none matches.
	 */
	public static EventActivity getEventActivityById(Context contexto,ArrayList<EventActivity> arr_actividades,int id_activity)
	 {
		
		Logger.debugSR1_Full("EVENT","EL ID DE LA ACTIVIDAD A BUSCAR ES: "+id_activity,"");
		EventActivity activity=null;
		
			for (int i=0;i<arr_actividades.size();i++){
				activity=arr_actividades.get(i);
				int id=activity.getid();
				
				if (id_activity==id){
					Logger.debugSR1_Full("EVENT","ENCONTRADO EL NOMBRE ES: "+activity.getname(),"");
					return activity;
				
				}
			}
		
		return null;
		
	 }
	
	/**
	 * Linear search over calendar entries by their own id; returns the first match or null.
	 */
	public static EventActivityCalendar getEventActivityCalendarById(Context contexto,ArrayList<EventActivityCalendar> arr_actividades,int id_activity)
	 {
			
			EventActivityCalendar calendar=null;
			
				for (int i=0;i<arr_actividades.size();i++){
					calendar=arr_actividades.get(i);
					int id=calendar.getid();
					
					if (id_activity==id){
						return calendar;
					
					}
				}
			
			return null;
			
		 }
	
	/**
	 * Linear search over speakers by id; returns the first match or null.
	 */
	public static EventSpeaker getEventSpeakerById(Context contexto,ArrayList<EventSpeaker> arr_speakers,int id_speaker)
	 {
			
			EventSpeaker speaker=null;
			
				for (int i=0;i<arr_speakers.size();i++){
					speaker=arr_speakers.get(i);
					int id=speaker.getId();
					
					if (id_speaker==id){
						return speaker;
					
					}
				}
			
			return null;
			
		 }
	
	/**
	 * Linear search over companies by id; returns the first match or null.
	 */
	public static EventCompany getEventCompanyById(Context contexto,ArrayList<EventCompany> arr_companies,int idcompany)
	 {
			
			EventCompany company=null;
			
				for (int i=0;i<arr_companies.size();i++){
					company=arr_companies.get(i);
					int id=company.getId();
					
					if (idcompany==id){
						return company;
					
					}
				}
			
			return null;
			
		 }
	
	/**
	 * Returns the activities whose speaker list holds a JSON object string whose "id" parses to
	 * idspeaker. Input order is kept. Entries that are not valid JSON are logged and skipped.
	 */
	public static ArrayList<EventActivity> getEventActivitiesBySpeaker(Context contexto,ArrayList<EventActivity> arr_actividades,int idspeaker)
	 {
			ArrayList<EventActivity> arr_activ=new ArrayList<EventActivity>();
			
				for (int i=0;i<arr_actividades.size();i++){
					EventActivity evact=arr_actividades.get(i);
					
					ArrayList<String> arr_speakers_act=evact.getSpeakers();
					for (int j=0;j<arr_speakers_act.size();j++){
						try{
							int id_speaker=Integer.parseInt(new JSONObject(arr_speakers_act.get(j)).getString("id"));
							if (id_speaker==idspeaker){
								if (!arr_activ.contains(id_speaker))arr_activ.add(evact);
								// Leaving the inner loop at the first matching speaker means one
								// activity is added at most once.
								break;
							}
						} catch(JSONException e){
							e.printStackTrace();
						}
					}
				}
			
			return arr_activ;
			
	 }

	
	/**
	 * Opens the system share chooser with plain text when there is a connection. Otherwise it
	 * shows a no-connection toast titled with the establishment name.
	 */
	public static void shareEvent(Context context,String texto){		
		if (!Funciones_aux.NoHayConexion(context)){
			Logger.debugSR1_Full("EVENT","ACCION_SHARE","");

	    	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	    	sharingIntent.setType("text/plain");
	    	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, texto);
	    	context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
			
		}else{
			FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(),MenuManager.getEstblecimiento().getname(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
		}
		
	}
	
	 /**
	  * Packs the activity fields into a JSON object and toggles it as a favourite through
	  * pulsaActividadFavoritos, using the congress font. Any exception, including from the toggle,
	  * is swallowed, so a failure shows nothing to the user.
	  */
	 public static void pulsaActividadEventDatos(final CacheImageView ImageView_Icono_Start,final Context context,String Hora,String Name,String Info,String Fecha,String Modulo,String Item,String Category,int ancho_icono,int tamano_ico,TextView textview){

			JSONObject objecto= new JSONObject();
			try {
				objecto.put("Hora",Hora);
				objecto.put("Name",Name);
				objecto.put("Info",Info);
				objecto.put("Fecha",Fecha);
				objecto.put("Modulo",Modulo);
				objecto.put("Item",Item);
				objecto.put("Category",Category);
				
				pulsaActividadFavoritos(ImageView_Icono_Start,context,Item,Fecha,Hora,objecto.toString(),ancho_icono,tamano_ico,textview,true);
				
			} catch (Exception e) {
			}
		
	    }

	/**
	 * Toggles a schedule favourite keyed by item, date and time joined with underscores. Example:
	 * item "7", Fecha "d1", Hora "h1" give "7_d1_h1". An existing key is deleted and the icon and
	 * label switch to the add state. Otherwise objeto is stored and they switch to the remove
	 * state. Both paths refresh the schedule and show a two-second toast.
	 */
	public static void pulsaActividadFavoritos(final CacheImageView ImageView_Icono_Start,final Context context,String item,String Fecha,String Hora,String objeto,int ancho_icono,int tamano_ico,TextView textview,boolean from_congress){

		String fuente_texto="ACTIVITY_FORM_ICON_TEXT_FONT";
		if (from_congress)fuente_texto="TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_CONGRESS_ACTIVITY_FONT";

		// Check, delete and add must build the same key, so these three concatenations have to
		// stay identical.
		if(FuncionesActividadesEvents.checkItemAddFavorite(item+"_"+Fecha+"_"+Hora,context)){

			Funciones_Utilidades.Obtener_Image_Template_Plus(context,ImageView_Icono_Start,8,"ACTIVITY_FORM_ICON_NOT_SELECTED_ADD_MY_SCHEDULE_IMAGE",Utils.getTamanioImageDownload(1,context),ancho_icono,tamano_ico,0,1,3,false);

			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "BOOKMARK"),context,fuente_texto,textview,4,17,0,0,0,0);

			FuncionesActividadesEvents.DeleteItemFavorite(item+"_"+Fecha+"_"+Hora,context);
			UtilsSchedule.refreshScheduleUpdates(context);

			FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "REMOVED_FROM_SCHEDULE"));

		}else{

			Funciones_Utilidades.Obtener_Image_Template_Plus(context,ImageView_Icono_Start,8,"ACTIVITY_FORM_ICON_SELECTED_ADD_MY_SCHEDULE_IMAGE",Utils.getTamanioImageDownload(1,context),ancho_icono,tamano_ico,0,1,3,false);

			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"UNBOOKMARK"),context,fuente_texto,textview,4,17,0,0,0,0);

			FuncionesActividadesEvents.AddItemFavorite(item+"_"+Fecha+"_"+Hora,objeto,context);

			FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ADDED_TO_SCHEDULE"));
			UtilsSchedule.refreshScheduleUpdates(context);

		}


	}
	
	
	/**
	 * Removes only the first attendant whose user id equals myUid, from the list passed in, and
	 * returns that same list. Later duplicates stay, and a list without a match comes back
	 * unchanged.
	 */
	public static ArrayList<EventAttendant> getEventAttendantsFilterMyUid(Context contexto,ArrayList<EventAttendant> arr_attendants,int myUid)
	 {
			
			EventAttendant evact; 
			
				for (int i=0;i<arr_attendants.size();i++){
					evact=arr_attendants.get(i); 
					int id=evact.getUserId();
					
					Logger.debugSR1_Full("EVENT","uids "+myUid+" "+id,"");
					
					if (myUid==id){
						// Stopping right after remove avoids continuing the index loop over a list
						// that just shifted.
						arr_attendants.remove(i);
						break;
					}
					
				}
			
			return arr_attendants;
			
	 }
	
	
	/**
	 * Shows the new-chats alert on the UI thread, using the dialog type constant from
	 * ManagerInterno. The VIEW and NO labels go under keys "1" and "2". Errors while posting are
	 * printed.
	 */
	public static void showPopupAlertEvents(final Context context,final int tipo) {
	try{
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
			
			AlertSR1 dialog=new AlertSR1();
				TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
				parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(context,"VIEW"));
				parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(context, "NO"));
				dialog.init(context,ManagerInterno.TIPO_POUP_NEW_CHAT_ATTENDANT, Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context, "NEW_CHATS"),0,0,parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		}});
		}catch(Exception e){
		e.printStackTrace();
		}
	
	}

	/**
	 * Returns the id of the first of the user's events for the current establishment, or 0 when
	 * the list is null or empty.
	 */
	public static int getFirstEventInList(Context context){
		
		ArrayList<Event> events=FuncionesUserSync.getMyEventsForEstablisment(context,MenuManager.user_sync_data,MenuManager.establishment.getid_Establishment());
		
		int id_event=0;
		if (events!=null && events.size()>0){
			id_event=events.get(0).getid();
		}
		return id_event;
	}
	
	
/**
 * Returns the title of the place linked to an activity, or an empty string. A place id of 0 or -1
 * means no place. When the activity has no module (0 or -1), the module is looked up from the
 * place id. Errors are printed and leave the result empty.
 */
public static String getNamePlace(EventActivity event,Context context){
	String titulomapa="";
	if (event.getplace() != -1 && event.getplace() != 0) {
		try {
		
			int modulo=event.getModuloPlace();
			Modulo_Generico modulogenerico=null;
			
			if (modulo==-1 || modulo==0){
				modulo=Funciones_Utilidades.Obtener_ModuloFromItem(context, event.getplace());
			}

			modulogenerico  = Funciones_Utilidades.Obtener_Item_Modulo_Reducido_Congreso(modulo, event.getplace(), context,"","");
				
			// The title is used only when the place has coordinates. Latitude and longitude both
			// -1, or both 0, count as none; any other pair qualifies.
			if (modulogenerico !=null && (modulogenerico.getlatitud()!= -1 || modulogenerico.getlongitud()!=-1) && (modulogenerico.getlongitud()!= 0 || modulogenerico.getlatitud()!=0)){
				titulomapa=modulogenerico.gettitulo();
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}else if((event.getlongitude() == -1 && event.getlatitude() == -1) || (event.getlongitude() == 0 && event.getlatitude() == 0)){
		titulomapa="";
	}
	return titulomapa;
}
	


/**
 * Builds a vertical cell with a square icon centred above a label. The cell is tamanio_width by
 * tamanio_height with the given margins. The icon image loads once after its first layout, and the
 * label sits 3% of screen width below the icon, e.g. 32 px on a 1080 px screen.
 */
public static View getIconLayout(final Context contexto,final int tamanio_width,final int tamanio_icon_height_width,final int tamanio_height,String texto,int margin_left,int margin_top,int margin_right,int margin_bottom,final String key_imagen,final String key_font){
	
		LinearLayout LayoutContainer_Icon= new LinearLayout(contexto);
		LayoutParams lp_LayoutContainer_Icon = new LinearLayout.LayoutParams (tamanio_width, tamanio_height);
		lp_LayoutContainer_Icon.setMargins(margin_left, margin_top, margin_right, margin_bottom);
		LayoutContainer_Icon.setLayoutParams(lp_LayoutContainer_Icon);
		LayoutContainer_Icon.setOrientation(LinearLayout.VERTICAL);
		LayoutContainer_Icon.setGravity(Gravity.CENTER);
		
		final CacheImageView ico_fav= new CacheImageView(contexto);
		LayoutParams lp_icos = new LinearLayout.LayoutParams (tamanio_icon_height_width, tamanio_icon_height_width);
		ico_fav.setLayoutParams(lp_icos);
		LayoutContainer_Icon.addView(ico_fav);
    
		ico_fav.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@SuppressLint("NewApi")
			public void onGlobalLayout() {
					
				 if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
			        ico_fav.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			    } else {
			        ico_fav.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			    }

				Funciones_Utilidades.Obtener_Image_Template_Plus(contexto,ico_fav,8,key_imagen,Utils.getTamanioImageDownload(1,contexto),tamanio_icon_height_width,tamanio_icon_height_width,0,1,3);

			}
		});

    
		TextView TextView_Titulo_Item= new TextView(contexto);
		LayoutParams lp_TextView_Titulo_Modulo= new LinearLayout.LayoutParams ( tamanio_width, LayoutParams.WRAP_CONTENT);
		lp_TextView_Titulo_Modulo.setMargins(0, (int)(Utils.getWidthDevice(contexto)*0.03), 0, 0);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
		LayoutContainer_Icon.addView(TextView_Titulo_Item);

    	Funciones_Utilidades.Pon_Atributos_texto_Full(texto,contexto,key_font,TextView_Titulo_Item,4,17,0,0,0,0);

		return LayoutContainer_Icon;
	}
	
	
	/**
	 * Builds the centred action row for an activity. It adds a file cell when there is a PDF
	 * attachment, a surveys cell when there are surveys, and an ask-question cell when there are
	 * speakers and user questions are enabled. The row id is stored in
	 * sparseArrayActivitiesIconContainer, so restartSparseArrays must have run. Any exception is
	 * printed, and the row returns with the cells added so far.
	 */
	public static View getViewLayoutIconsInfoEvent(final Context contexto,final int event_id,final EventActivity eventactivity,EventActivityCalendar eventactivitycalendar,int margen_bottom,final int id_complex_actual,final NetworkInterface net){
		
		LinearLayout LayoutContainer= new LinearLayout(contexto);
		try{
		
			LinearLayout.LayoutParams lp_LayoutContainer= new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp_LayoutContainer.setMargins(0, margen_bottom, 0, margen_bottom);
			LayoutContainer.setLayoutParams(lp_LayoutContainer);
			LayoutContainer.setOrientation(LinearLayout.HORIZONTAL);
			LayoutContainer.setGravity(Gravity.CENTER);

			int idIconContainer=Utils.getNumberId();
			sparseArrayActivitiesIconContainer.put(eventactivity.getid(),idIconContainer);
			LayoutContainer.setId(idIconContainer);

			tamano_ico=(int) (Utils.getWidthDevice(contexto)*0.15);
			tamanio_width=(int) (Utils.getWidthDevice(contexto)*0.21);
		tamanio_height=(int) (Utils.getWidthDevice(contexto)*0.3);
			margen_lateral=(int) (Utils.getWidthDevice(contexto)*0.005);
		
		String.valueOf(eventactivity.getid());				
		eventactivitycalendar.getdate();
		eventactivitycalendar.getstarts();

		Logger.debugSR1_Basic("pdf", "tiene pdf "+eventactivity.getpdfAttachment());
		// An attachment id of -1 means there is no file.
		if (eventactivity!=null && eventactivity.getpdfAttachment()!=-1){
			
			View View_File= FuncionesEvents.getIconLayout(contexto,tamanio_width,tamano_ico,tamanio_height,Funciones_Utilidades.Obtener_String_Key(contexto,"FILE"),margen_lateral,0,0,0,"ICON_BUTTON_FILE_ADDITIONAL_INFO_IMAGE","TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_CONGRESS_ACTIVITY_FONT");
			LayoutContainer.addView(View_File);
			
			View_File.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					try{
						// The URL joins the configured base, the attachment id, the size code and
						// the API key. The attachment id also serves as the file name. Errors are
						// swallowed and nothing opens.
						String url= Clase_Configuracion.get_URL_SMART_PLACES()+"/v1/images/get/"+eventactivity.getpdfAttachment()+"/"+Utils.getTamanioImageDownload(1, contexto)+"?"+"apikey="+Funciones.getApiKey(contexto);
						String name_file=String.valueOf(eventactivity.getpdfAttachment());
						aFragmentPDF(url,name_file);

					}catch(Exception ex){
					}
				}
			});
		
		
		}

		final ArrayList<EventSurvey> surveys=eventactivity.getSurveys();

		if (surveys!=null && surveys.size()>0){
			
			View View_Survey= FuncionesEvents.getIconLayout(contexto,tamanio_width,tamano_ico,tamanio_height,Funciones_Utilidades.Obtener_String_Key(contexto,"SURVEYS"),margen_lateral,0,0,0,"ICON_BUTTON_SURVEYS_ADDITIONAL_INFO_IMAGE","TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_CONGRESS_ACTIVITY_FONT");
			LayoutContainer.addView(View_Survey);
			
			View_Survey.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Logger.debugSR1_Basic("SPEAKER", "PULSABLE "+FragmentMyEventActividad.survey_pulsable);
					// Acts only while both flags in FragmentMyEventActividad are true. Offline
					// with exactly one survey, it shows a toast. Otherwise it sets ultima_pulsada
					// to 1 and opens the survey screen for
					// FragmentMyEventActividad.id_activity_survey_ask rather than this activity's
					// own id.
					if (FragmentMyEventActividad.survey_pulsable && FragmentMyEventActividad.ask_pulsable){
						
						boolean surveyssizeuno=false;

						if (surveys.size()==1)surveyssizeuno=true;
						if (Funciones_aux.NoHayConexion(contexto) && surveyssizeuno){
							FuncionesUtils.createToast(contexto,MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
						}
						else{

							FragmentMyEventActividad.ultima_pulsada=1;
							FragmentMyEventActividad.survey_pulsable=true;
							FragmentMyEventActividad.ask_pulsable=true;

							FuncionesEvents.openDetail("activitysurvey", FragmentMyEventActividad.id_activity_survey_ask, eventactivity.getcongress());
						}
					}

				}	
			});

		}
		    
	    
		ArrayList<String> speakers_arr=eventactivity.getSpeakers();

		final boolean spekers_enabled=eventactivity.getUserQuestionsEnabled();

		// The ask cell needs a non-empty speaker list and user questions enabled.
		if (speakers_arr!=null && speakers_arr.size()>0 && spekers_enabled){	
			addSpeakerButton(contexto,LayoutContainer,tamanio_width,tamanio_height,tamano_ico,margen_lateral,spekers_enabled,eventactivity.getid(),eventactivity.getcongress());
		}
		    
	    }catch(Exception e){
	    	
	    	e.printStackTrace();
	    	
	    	Logger.debugSR1_Basic("pdf", "error en fav de eventos");
	    }
		 return LayoutContainer;
	}

	/**
	 * Appends the ask-question cell to the given row and stores its generated id in
	 * sparseArrayActivitiesSpeakerIcon under the activity id, so restartSparseArrays must have
	 * run. On tap, it shows a not-available toast when speakersEnabled is false; otherwise it
	 * opens the ask screen.
	 */
	public static void addSpeakerButton(final Context context, LinearLayout lnLytContainer, int withSize, int heigthSize,
										int icoSize, int lateralMargin, boolean speakersEnabled, int idActivity,
										int idCongress) {

		final Context finalContext = context;
		final boolean finalSpeakersEnabled = speakersEnabled;
		final int finalIdCongress = idCongress;

		View View_Ask= FuncionesEvents.getIconLayout(finalContext,withSize,icoSize,heigthSize,Funciones_Utilidades.Obtener_String_Key(context,"ASK_QUESTION"),lateralMargin,0,0,0,
				"ICON_BUTTON_ASK_QUESTION_ADDITIONAL_INFO_IMAGE","TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_CONGRESS_ACTIVITY_FONT");

		int idSpeakerButton = Utils.getNumberId();
		sparseArrayActivitiesSpeakerIcon.put(idActivity, idSpeakerButton);
		View_Ask.setId(idSpeakerButton);

		lnLytContainer.addView(View_Ask);

		View_Ask.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Logger.debugSR1_Basic("SURVEY", "FragmentMyEventActividad.ask_pulsable "+ FragmentMyEventActividad.ask_pulsable);
				// Same gating as the survey cell: both flags must be true. This path sets
				// ultima_pulsada to 2.
				if (FragmentMyEventActividad.ask_pulsable && FragmentMyEventActividad.survey_pulsable) {
					if (!finalSpeakersEnabled) {
						FuncionesUtils.createToast(finalContext, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
								Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "EVENT_ASK_SPEAKER_NOT_AVAILABLE"));
					}else{
						FragmentMyEventActividad.ultima_pulsada=2;
						FragmentMyEventActividad.survey_pulsable=true;
						FragmentMyEventActividad.ask_pulsable=true;

						FuncionesEvents.openDetail("askspeaker", FragmentMyEventActividad.id_activity_survey_ask, finalIdCongress);
					}
				}

			}
		});

	}
	
	/**
	 * Maps "askspeaker" to screen 114 and "activitysurvey" to 115. Any other tipo leaves fragmento
	 * at 0, and nothing opens or is recorded.
	 */
	public static void openDetail(String tipo,int eventactivityid,int eventid){
		
		TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
		parametros_tree.put("idactivity",String.valueOf(eventactivityid));
		parametros_tree.put("idevent",String.valueOf(eventid));

	int fragmento=0;
	if (tipo.equals("askspeaker"))fragmento= 114;
	if (tipo.equals("activitysurvey"))fragmento= 115;
		
		if (fragmento!=0){	
			Navegacion navegacion= new Navegacion(fragmento,0,parametros_tree);
	        Almacen_Navegacion.Aniadir_Elemento(navegacion);
			ManagerInterno.show(fragmento,MenuManager.getMeFragmentManager(),10,0,String.valueOf(fragmento));
		}
	}
	
	/**
	 * Opens screen 108 with the file URL and file name.
	 */
	public static void aFragmentPDF(String url,String name_file){
		int fragmento= 108;
		TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
		parametros_tree.put("url",url);
		parametros_tree.put("name_file",name_file);
		Navegacion navegacion= new Navegacion(fragmento,0,parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		ManagerInterno.show(fragmento,MenuManager.getMeFragmentManager(),10,0,String.valueOf(fragmento));
	}
	
	
	/**
	 * Full-width strip alto_line high with the given margins, painted with the template image for
	 * key_Line. It returns null only if creating the layout throws; later errors are swallowed and
	 * the strip is returned.
	 */
	public static View getViewLayoutSeparationLine(final Context contexto,final int alto_line, final String key_Line,int marginLeft,int marginTop,int marginRight,int marginBottom){
		
		LinearLayout LayoutContainer_Line=null;
		try{

			LayoutContainer_Line= new LinearLayout(contexto);
			LayoutParams lp_LayoutContainer_Line = new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT, alto_line);
			lp_LayoutContainer_Line.setMargins(marginLeft, marginTop, marginRight, marginBottom);
			LayoutContainer_Line.setLayoutParams(lp_LayoutContainer_Line);
			LayoutContainer_Line.setOrientation(LinearLayout.HORIZONTAL);
			LayoutContainer_Line.setGravity(Gravity.CENTER);
	
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),LayoutContainer_Line,2,key_Line,Utils.getTamanioImageDownload(1, MenuManager.getMe()),Utils.getWidthDevice(contexto),alto_line,3,0);
		}catch(Exception ex){
			
		}
		
		return LayoutContainer_Line;	
		
	}

/**
 * Fixed-size button made of a background layout and a full-size label. Touch down swaps in the
 * focus background and font; up or cancel restores the normal ones. The touch listener returns
 * false so normal view handling still runs.
 */
public static View getViewLayoutButton(final Context contexto,final int alto_Button, final int ancho_Button, final int Alig, final String key_Background, final String key_Background_Foco,final String key_Font,final String key_Font_Focus,final String texto){
	
	LinearLayout LayoutContainer_Line= new LinearLayout(contexto);
	
	try{


		LayoutParams lp_LayoutContainer_Line = new LinearLayout.LayoutParams (ancho_Button, alto_Button);
		LayoutContainer_Line.setLayoutParams(lp_LayoutContainer_Line);
		LayoutContainer_Line.setOrientation(LinearLayout.HORIZONTAL);
		LayoutContainer_Line.setGravity(Alig);

		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),LayoutContainer_Line,2,key_Background,Utils.getTamanioImageDownload(1, MenuManager.getMe()),ancho_Button,alto_Button,3,0);
		final TextView TextView_Button= new TextView(contexto);
		LayoutParams lp_TextView_Button = new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TextView_Button.setLayoutParams(lp_TextView_Button);
		LayoutContainer_Line.addView(TextView_Button);

		Funciones_Utilidades.Pon_Atributos_texto_Full(texto,contexto,key_Font,TextView_Button,4,17,0,0,0,0);

		// The empty click listener makes the layout clickable, so after a down it keeps receiving
		// up and cancel events and the pressed look is always reset.
		LayoutContainer_Line.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			}
		});
		
		LayoutContainer_Line.setOnTouchListener(new View.OnTouchListener() { 
	        @Override  
			  public boolean onTouch(View v, MotionEvent event) {
	            	if(event.getAction() == MotionEvent.ACTION_DOWN) {
	            		
	            		Funciones_Utilidades.Obtener_Image_Template(contexto,LayoutContainer_Line,1,key_Background_Foco,Utils.getTamanioImageDownload(3, contexto),ancho_Button,alto_Button,0,0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(texto,contexto,key_Font_Focus,TextView_Button,4,17,0,0,0,0);

	    			}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

							Funciones_Utilidades.Obtener_Image_Template(contexto,LayoutContainer_Line,1,key_Background,Utils.getTamanioImageDownload(3, contexto),ancho_Button,alto_Button,0,0);
							Funciones_Utilidades.Pon_Atributos_texto_Full(texto,contexto,key_Font,TextView_Button,4,17,0,0,0,0);

	    			}
	            	return false;
				}
		});
	}catch(Exception ex){
		
	}
	
	return LayoutContainer_Line;	
	
}

	/**
	 * Row with a square icon and a text to its right, vertically centred. The icon image loads
	 * once after its first layout. Errors are swallowed and the row returns with whatever was
	 * built.
	 */
	public static View getViewLayoutIconsText(final Context contexto,int icon_width_height,final String key_icon,final String key_texto,final String texto,int margen_left,int margen_top,int margen_right,int margen_bottom){
		
		LinearLayout LayoutContainer= new LinearLayout(contexto);
		
	try{
		
		
		LayoutParams lp_LayoutContainer= new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp_LayoutContainer.setMargins(margen_left, margen_top, margen_right, margen_bottom);
		LayoutContainer.setLayoutParams(lp_LayoutContainer);
		LayoutContainer.setGravity(Gravity.CENTER_VERTICAL);
		LayoutContainer.setOrientation(LinearLayout.HORIZONTAL);
		
		final CacheImageView icon = new CacheImageView(contexto);
		LayoutParams lp_icos = new LinearLayout.LayoutParams (icon_width_height, icon_width_height);
		icon.setLayoutParams(lp_icos);
		LayoutContainer.addView(icon);
		

		icon.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@SuppressLint("NewApi")
			public void onGlobalLayout() {
				
					 if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
				        icon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				    } else {
				        icon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				    }

					Funciones_Utilidades.Obtener_Image_Template_Plus(contexto,icon,8,key_icon,Utils.getTamanioImageDownload(1,contexto),icon_width_height,icon_width_height,0,1,3);

				}
			});

		final TextView TextView_Titulo_Item= new TextView(contexto);
		LayoutParams lp_TextView_Titulo_Modulo= new LinearLayout.LayoutParams ( LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Minimum height equal to the icon size keeps short texts lined up with the icon.
		TextView_Titulo_Item.setMinHeight(icon_width_height);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
		LayoutContainer.addView(TextView_Titulo_Item);
	  	Funciones_Utilidades.Pon_Atributos_texto_Full(texto,contexto,key_texto,TextView_Titulo_Item,4,19,3,0,0,0);
	  		
	}catch(Exception ex){
		
	}
		 return LayoutContainer;
		
			
	}  

	/**
	 * Full-width text view with the given margins and the font for key_texto, using 19 as the
	 * alignment argument. It returns null only if the TextView cannot be created.
	 */
	public static View getText(final Context contexto,final String key_texto,final String texto,int margen_left,int margen_top,int margen_right,int margen_bottom){
		
		TextView textView=null;
		
		try{
			
			
			textView = new TextView(contexto);
			LayoutParams lp_textview= new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp_textview.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			textView.setLayoutParams(lp_textview);
			
		  	Funciones_Utilidades.Pon_Atributos_texto_Full(texto,contexto,key_texto,textView,4,19,0,0,0,0);
		  		
		}catch(Exception ex){
			
		}
			 return textView;
			
				
		}  
	
	/**
	 * Empty full-width view whose height is the given margin, giving vertical space between
	 * sections.
	 */
	public static View getLayoutMargen(final Context contexto,final int margen){
		
		LinearLayout LayoutContainer_Margen=null;
		try{

			LayoutContainer_Margen= new LinearLayout(contexto);
			LayoutParams lp_LayoutContainer_Line = new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT,margen);
			LayoutContainer_Margen.setLayoutParams(lp_LayoutContainer_Line);
			
		}catch(Exception ex){
			
		}
		
		return LayoutContainer_Margen;	
		
	}
	

	/**
	 * Same as getText but passes align to the font helper instead of the fixed 19.
	 */
	public static View getText_Align(final Context contexto,final String key_texto,final String texto,final int align,int margen_left,int margen_top,int margen_right,int margen_bottom){
		
		TextView textView=null;
		
		try{
			
			
			textView = new TextView(contexto);
			LayoutParams lp_textview= new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp_textview.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			textView.setLayoutParams(lp_textview);
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(texto,contexto,key_texto,textView,4,align,0,0,0,0);
		  		
		}catch(Exception ex){
			
		}
			 return textView;
			
				
		}  
	
	
	/**
	 * Builds a coloured circle with centred text. The circle is 60% of the row height, with a left
	 * margin of 20%. Example: row height 100 gives a 60 px circle, a 20 px margin and 12 px text
	 * margins. A pulsable circle gets a random colour; a non-pulsable one is gray.
	 */
	public static View obtenerCirculoNumSurveys(final Context context, final int altura_fila, final String texto,int tipo,boolean pulsable){
		 
		 int ancho_alto=(int)(altura_fila*0.6);
		 
		 final RelativeLayout Layout_Left_circle_fondo = new RelativeLayout(context);
		 
		 LayoutParams lp_Layout_Left_circle_fondo = new LinearLayout.LayoutParams (ancho_alto,altura_fila);
		 lp_Layout_Left_circle_fondo.setMargins((int)(altura_fila*0.2), 0, 0, 0);
		 Layout_Left_circle_fondo.setGravity(Gravity.CENTER);
		 Layout_Left_circle_fondo.setLayoutParams(lp_Layout_Left_circle_fondo);
		 
		 final LinearLayout Layout_Left_circle = new LinearLayout(context);
		 LayoutParams lp_Layout_Left_circle = new LinearLayout.LayoutParams (ancho_alto,LayoutParams.MATCH_PARENT);
		 Layout_Left_circle.setGravity(Gravity.CENTER);
		 Layout_Left_circle.setLayoutParams(lp_Layout_Left_circle);
		 
		 Layout_Left_circle_fondo.addView(Layout_Left_circle);
		
		 //ImageView imagen circular
		 
		 final CacheImageView ImageView_Stop_Circle = new CacheImageView(context);
		 LayoutParams lp_ImageView_Stop_Title = new LinearLayout.LayoutParams (ancho_alto,ancho_alto);
		 ImageView_Stop_Circle.setLayoutParams(lp_ImageView_Stop_Title);
		 
		 Layout_Left_circle.addView(ImageView_Stop_Circle);

		int color=Color.GRAY;
		    
		if (!pulsable){
			color=Color.GRAY;
	    }else{

			// Color aleatorio con saturación y brillo entre 0.5 y 1
			int random = (int)(Math.random() * 360);
			float[] hsv = new float[3];
			hsv[0] = random;
			// Math.random() + 0.5 lies in [0.5, 1.5). Clamping to 1.0 keeps saturation and
			// brightness in [0.5, 1.0], and about half of draws land exactly on 1.0.
			float saturation = (float)(Math.random() + 0.5);
			float bright = (float)(Math.random() + 0.5);
			if (saturation > 1.0f) {
				saturation = 1.0f;
			}
			if (bright > 1.0f) {
				bright = 1.0f;
			}
			hsv[1] = saturation;
			hsv[2] = bright;
			color = Color.HSVToColor(255, hsv);

	    }
	    
	   UtilsElementInterfaces.pintaColorSurveyCircle(ImageView_Stop_Circle,color,ancho_alto);
       
       final LinearLayout Layout_Left_circle_text = new LinearLayout(context);
		 LayoutParams lp_Layout_Left_circle_text = new LinearLayout.LayoutParams (ancho_alto,LayoutParams.MATCH_PARENT);
		 Layout_Left_circle_text.setLayoutParams(lp_Layout_Left_circle_text);
		 Layout_Left_circle_text.setGravity(Gravity.CENTER);
		 
		 
		 Layout_Left_circle_fondo.addView(Layout_Left_circle_text);

		 
		 final TextView Texto_Circle= new TextView(context);
		 LayoutParams lp_Texto_Circle= new LinearLayout.LayoutParams (ancho_alto, ancho_alto);
		 Texto_Circle.setLayoutParams(lp_Texto_Circle);
		 
		 // The margins are set after setLayoutParams, which works because the view holds this same
		 // object and reads it at layout time.
		 lp_Texto_Circle.setMargins((int)(ancho_alto*0.2), (int)(ancho_alto*0.2), (int)(ancho_alto*0.2), (int)(ancho_alto*0.2) );
		 
		 Layout_Left_circle_text.addView(Texto_Circle);
   	
		 Texto_Circle.setText(String.valueOf(texto));
		 
		 	Funciones_Utilidades.Pon_Atributos_texto(context,"SURVEY_ANSWER_LETTER_FONT",Texto_Circle,4,17,0,0,0,0);
		 
	return Layout_Left_circle_fondo;
			
	}
	
	/**
	 * Opens question screen 116 for the survey at questionOrder itemid, only when tipo is
	 * "activitysurveyquestions"; any other tipo does nothing. When elimina_fragmentoanterior is
	 * true, the entry is passed to Elemento_anterior_al_actual instead of being appended.
	 */
	public static void openSurvey(String tipo,int eventactivityid,int eventid,int id_survey,int itemid,boolean elimina_fragmentoanterior){
		
		TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
		parametros_tree.put("idactivity",String.valueOf(eventactivityid));
		parametros_tree.put("idevent",String.valueOf(eventid));
		parametros_tree.put("idsurvey",String.valueOf(id_survey));
		parametros_tree.put("questionOrder",String.valueOf(itemid));

		int fragmento=0;
		if (tipo.equals("activitysurveyquestions"))fragmento= 116;
		
		if (fragmento!=0){	
			Navegacion navegacion= new Navegacion(fragmento,0,parametros_tree);
			if (!elimina_fragmentoanterior){				
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
			}else{
				Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
			}
			ManagerInterno.show(fragmento,MenuManager.getMeFragmentManager(),10,0,String.valueOf(fragmento));
		}
	}
	
	/**
	 * Drops menu items of item type 11 with CMS module 12 whose item id is not among the events in
	 * the user's synced data, or whose check throws. Every other item passes through in order. The
	 * dropped ids are only logged.
	 */
	public static ArrayList<MenuItem> filtradoLlamadaEventosVacios(ArrayList<MenuItem> array,Context context){
		
		
		ArrayList<Integer> array_ids_eventos_a_borrar=new ArrayList<Integer>();
		
		ArrayList<MenuItem> array_ret=new ArrayList<MenuItem>();
		for (int i=0;i<array.size();i++){
			MenuItem item=array.get(i);
			boolean nohayevento=false;
			int idevent=-1;
			if (item.getItemType()==11 && item.getCmsModule()==12){
				idevent=item.getItemId();
				try{
					boolean bool=FuncionesUserSync.checkEventById(context,MenuManager.user_sync_data,String.valueOf(idevent));
					if (!bool){
						nohayevento=true;
					}
				}catch(Exception e){
					nohayevento=true;
				}
			}
			if (!nohayevento){
				array_ret.add(item);
			}else{
				if (idevent!=-1)array_ids_eventos_a_borrar.add(idevent);
			}
		}
		
		if (array_ids_eventos_a_borrar!=null)Logger.debugSR1_Basic("EVENT_DELETE","no muestra  "+array_ids_eventos_a_borrar.toString());
		
		return array_ret;
	}
	
	/**
	 * Replaces both view id maps with empty ones. Call it before building activity action rows,
	 * because the fields start out null.
	 */
	public static void restartSparseArrays(){
		
		sparseArrayActivitiesIconContainer = new SparseArray<Integer>();
		sparseArrayActivitiesSpeakerIcon = new SparseArray<Integer>();
		
	}

	/**
	 * Each request wrapper creates a WebServices bound to the complex id, with frag receiving the
	 * reply, and starts one call. The last constructor argument is 1 for the list, info and menu
	 * requests and 0 for the attendants, activity and survey requests.
	 */
	public static void callGetEventlist(Context context,NetworkInterface frag,int idComplex){

		WebServices webservice= new WebServices(context,frag,String.valueOf(idComplex),1);
		webservice.getEventList();
	}


	/**
	 * Requests the info of one event, passing the congress id as a string.
	 */
	public static void callGetEventInfo(Context context,NetworkInterface frag,int idComplex,int idCongress){

		WebServices webservice= new WebServices(context,frag,String.valueOf(idComplex),1);
		webservice.getEventInfo(String.valueOf(idCongress));
	}

	/**
	 * Requests the user menu for the complex; the reply goes to frag.
	 */
	public static void callUsersMenu(Context context,NetworkInterface frag,int idComplex){

		WebServices webservice= new WebServices(context,frag,String.valueOf(idComplex),1);
		webservice.getUsersMenu();
	}

	/**
	 * Requests the event's attendants filtered by status.
	 */
	public static void callUpdateAttendants(Context context,NetworkInterface frag,int idComplex,int idCongress,int status){

		WebServices webservice=new WebServices(context,frag,String.valueOf(idComplex),0);
		webservice.getEventAttendants(idCongress, status);

	}

	/**
	 * Requests one activity of an event by both ids.
	 */
	public static void callGetEventActivity(Context context, NetworkInterface frag, int idComplex, int idCongress, int idActivity){
		WebServices webservice=new WebServices(context,frag,String.valueOf(idComplex),0);
		webservice.getEventActivity(idCongress,idActivity);
	}

	/**
	 * Requests one survey, identified by event, activity and survey ids.
	 */
	public static void callGetEventSurvey(Context context, NetworkInterface frag, int idComplex, int idCongress, int idActivity, int idSurvey){
		WebServices webservice=new WebServices(context,frag,String.valueOf(idComplex),0);
		webservice.getEventSurvey(idCongress,idActivity,idSurvey);
	}

}
