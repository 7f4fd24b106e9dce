/*
 * Runs the main screen as one FragmentActivity that publishes itself through static fields such as
 * me, so helper classes reach its context, fragment manager and loaded data. onCreate calls
 * loadData, which reads the user and establishment nodes from shared preferences, builds the side
 * menu or the plain fragment host, starts the user-sync and establishment-sync requests and sets
 * up geofencing. Replies arrive through onResponse keyed by a caller number; the two sync replies
 * are parsed on worker threads, while arrlist_hilos_background_update and the en_llamada flags
 * stop a refresh from starting while one is pending. Lifecycle callbacks keep preference flags,
 * the network receiver and location updates in step.
 */
package smart.resortuno.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.alertas.geo.GeofenceTransitionsIntentService;
import smart.resortuno.alertas.geo.Gestion_Geo_Alertas;
import smart.resortuno.alertas.geo.SimpleGeofence;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.FuncionesAnalytics;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.camera.CameraUtils;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.communication.ImageFacebookManager;
import smart.resortuno.communication.ImageManager;
import smart.resortuno.communication.ImageManagerPhotoUser;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.iBeacons.Funciones_Beacons;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheMemoryCache;
import smart.resortuno.imagescache.ListenerGetImageTab;
import smart.resortuno.imagescache.UtilsImagesBBDD;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesConcierge;
import smart.resortuno.lib.FuncionesExitApp;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesMyProfile;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesRequests;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.FuncionesWeather;
import smart.resortuno.lib.Funciones_App_Inicio_Main;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsAlertsTop;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.lib.UtilsSchedule;
import smart.resortuno.loading.AlertWaiting;
import smart.resortuno.location.LocationUtils;
import smart.resortuno.location.LocationUtilsMain;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.MenuItem;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Test;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.new_frontpage.View_NewFrontPage;
import smart.resortuno.newfragments.FragmentLeads;
import smart.resortuno.newfragments.FragmentMyEventLinkedin;
import smart.resortuno.newfragments.Fragment_Request_Form;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.permiso.Permiso_Check;
import smart.resortuno.push.Gestion_Push;
import smart.resortuno.request.Function_Request;
import smart.resortuno.respoke.Clases_Respoke;
import smart.resortuno.sensor_shake.Gestion_Sensor_Shake;
import smart.resortuno.social.FuncionesSocial;
import smart.resortuno.stay_free.Constants_Stay;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.test.ImageCache;
import smart.resortuno.test.ImageFetcher;
import smart.resortuno.ticketing.UtilsTicketing;
import smart.resortuno.tools.AppRater;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.update.UpdateData;
import smart.resortuno.url_direct.Gestion_Parametros;
import smart.resortuno.user.function.Function_User;
import smart.resortuno.utils.BluetoothChangeReceiver;
import smart.resortuno.utils.NetworkChangeReceiver;
import smart.resortuno.utils.UtilsCampaignVoucher;

/**
 * Implements five callback interfaces: NetworkInterface and NetworkInterfaceBooking deliver
 * web-service replies to onResponse and onResponseBooking, ListenerGetImageTab delivers tab icons
 * to resultBitmapTab, LocationListener receives fused-location fixes in onLocationChanged, and
 * BeaconConsumer is told through onBeaconServiceConnect when the beacon service binds. Most state
 * is static, so a new instance reads whatever an earlier one left behind unless onCreate resets
 * it.
 */
@SuppressLint("NewApi")
public class MenuManager extends FragmentActivity implements
		NetworkInterface, NetworkInterfaceBooking, ListenerGetImageTab,
		LocationListener, BeaconConsumer {

	SharedPreferences TravelClub_shared;
	/**
	 * Assigned in iniDatosEnPrincipal from Utils.shared_pref_user_preferences, so Utils.openShared
	 * must have run first; id_complex_actual is read from it and iniNodos takes an editor from it,
	 * so anything using it must run after iniDatosEnPrincipal.
	 */
	public static SharedPreferences userData;
	/**
	 * Bundle key for the side-menu drawer state, written in onSaveInstanceState and read in
	 * onRestoreInstanceState, both only for side-menu templates.
	 */
	private static final String STATE_MENUDRAWER = "smart.resortuno.fragments.ManagerInterno.menuDrawer";

	/**
	 * Bundle key for mActiveViewId; it is only written for side-menu templates, and when onCreate
	 * reads it from a bundle that lacks it, Bundle.getInt returns 0.
	 */
	private static final String STATE_ACTIVE_VIEW_ID = "smart.resortuno.fragments.ManagerInterno.activeViewId";

	public static final int MENU_NORMAL = 1;
	/**
	 * Request code given to the Play services error dialogs shown from onResume and
	 * checkPlayServices; onActivityResult only logs when a result with this code comes back.
	 */
	public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 44;

	/**
	 * Set to this in onCreate so code that only holds the interface type can route web-service
	 * replies back to onResponse.
	 */
	public static NetworkInterface net;
	private GestureDetector gestureDetector;
	/**
	 * The live instance behind getMe(); assigned in iniDatosEnPrincipal and again in onStart. Most
	 * static methods here dereference it, so they fail until an instance has been created.
	 */
	public static MenuManager me;
	/**
	 * Set in iniDatosEnPrincipal, finalOnCreateEnPrincipal and resumeMenuManager and set back to
	 * null in onDestroy.
	 */
	public static MenuManager clase_home;
	/**
	 * Set to the instance whenever iniServicios runs.
	 */
	public static MenuManager clase_menu_principal;

	/**
	 * Upper bound of the ordering loop in ordena_json_array_botones: only buttons whose orden is
	 * between 0 and 69 survive sorting.
	 */
	static final int num_pestanas_maximo = 70;
	/**
	 * User-sync JSON tree loaded in iniNodos; getUserSyncData reloads it lazily if null, and
	 * FuncionesUserSync.getLastUpdate reads it to build the next sync request.
	 */
	public static JsonNode user_sync_data;
	public static JsonNode user_sync_data_alerts;
	/**
	 * Both flags are set to true when refrescoUserSync or refrescaUserOnly starts a request and
	 * set back to false in onResponse, either on a failed reply or after the worker thread has
	 * processed the reply; while true, no new request of that kind starts.
	 */
	public static boolean en_llamada_user_sync = false;
	public static boolean en_llamada_establishments_sync = false;
	/**
	 * Set to true together by resumeMenuManager before a refresh and reset to false in onCreate.
	 */
	public static boolean refresca_desde_scroll_meetme = false;
	public static boolean refresca_desde_scroll_requests = false;
	public static boolean refresca_desde_scroll_schedule = false;
	/**
	 * Checked once in onResume: if both GPS and network providers are then on, geo alerts are
	 * refreshed; the flag is cleared either way so the check happens only on the first resume
	 * after it is set.
	 */
	public static boolean paso_por_popup_settings_location = false;
	public final static String autologinpasstest = "";
	public static final String checkinautologintest = "2015-01-29";
	public static final String checkoutautologintest = "2015-02-28";
	public static int tipo_retorno_login_sync = -1;
	/**
	 * Handle on the multi-process "currentContext" preferences file; onResume writes
	 * "smart.resortuno.Menu_principal" and onStop writes "no_menu_manager", so it must be assigned
	 * (in iniDatosEnPrincipal or iniServicios) before either runs.
	 */
	static SharedPreferences currentContext;
	static String param_lead_travel = "";
	static JSONObject jsonfonts = null;
	/**
	 * Defaults only; iniDatosEnPrincipal overwrites both with the measured device size.
	 */
	public static int HEIGHT_DEVICE = 800;
	public static int WIDTH_DEVICE = 600;
	static ImageManager ImManager;
	static ImageFacebookManager ImManagerFacebook = new ImageFacebookManager();
	public static boolean flag_por_create_y_update = false;
	/**
	 * Row height in pixels, recomputed as HEIGHT_DEVICE * Login.factor5_fila_tablet; a side-menu
	 * scroll offset below it counts as being on the first row in resumeMenuManager and the
	 * AsyncTask below.
	 */
	public static int altura_fila = 60;
	public static int PERIODO_COLOCA_MENU_UPDATE = 50;
	public static boolean flag_hilo_posicion_corriendo = false;
	public static int PERIODO_COLOCA_MENU_UPDATE2 = 1000;
	public static boolean flag_hilo_posicion_corriendo2 = false;
	public static int mMenuState;

	public static boolean hay_favoritos = false;
	public static int numero_favoritos = 0;
	static int ultimoMapFragment = 0;
	/**
	 * Read from the launch intent extras; CerrarApp uses it to choose between ending the process
	 * and handing back through FuncionesExitApp.back_exit_app.
	 */
	public static boolean viene_de_pasarela = false;
	public static boolean dentro_radio_stepper = false;
	/**
	 * Cleared at the start of iniServicios and set to true by genera_json_botones when module id
	 * 28 is among the buttons.
	 */
	static boolean flag_concierge = false;
	public static int id_tx_update, id_globo_update;
	public static TextView tx_concierge_numero_globo;
	public static RelativeLayout rel_concierge_row_globo;
	static RelativeLayout rel_meetme_row_globo;
	/**
	 * Current complex id, read from the "id_complex_app" user preference with 0 as default; it
	 * selects the establishment to load and is sent with every sync request.
	 */
	public static int id_complex_actual = 0;
	public static Establishment establishment;
	public static User_Info user_info;
	public static ImageFetcher mImageFetcher;
	/**
	 * True from onCreate until the end of the first onResume, so that resume skips the flag-driven
	 * refresh because loadData has just started one.
	 */
	static boolean paso_por_on_create = false;
	static TextView text_menulateralrow;
	public static int id_photo_actualizar = -1;
	public static int id_photo_actualizar_lead = -1;
	static SharedPreferences sharepref_general;
	public static String content_user = "";
	public static String content_complex = "";
	/**
	 * Set to true by applicationdidenterbackground (reached from onStop) and consumed by
	 * applicationWillEnterForeground (reached from onStart), which runs its foreground work only
	 * once per trip to the background.
	 */
	public static boolean isAppWentToBg = false;
	public static boolean isWindowFocused = false;
	public static boolean isBackPressed = false;
	/**
	 * Unbound and cleared in onDestroy; a null value there just raises an exception that the
	 * surrounding try ignores.
	 */
	public static BeaconManager beaconManager;
	public static BluetoothChangeReceiver bluetoothChangeReceiver;
	/**
	 * Static and created lazily by register_Networks, so the same receiver object is unregistered
	 * and registered again across instances.
	 */
	static NetworkChangeReceiver networkChangeReceiver;
	static Intent i2;
	RadioGroup swipe_radiogroup;
	int total_nuevos;
	int vista_actual;
	CharSequence[] items_dialog;
	JSONObject json_strings_server;
	public Camera mCamera;
	SharedPreferences night_shared;
	int numero_vistas_flip = 0;
	boolean flag_coloca_en_0 = false;
	boolean flag_por_login_sync = false;
	int PERIODO_GIRA_SYNC = 1000;
	boolean popup_exit_visible = false;
	String str_fromserver_fb_published = "";
	/**
	 * One-shot switch per instance: after the push-token error dialog has been shown once it turns
	 * false, so later resumes of the same activity do not show it again.
	 */
	boolean ACTIVAR_ALERTA_PUSH = true;
	/**
	 * Starting values only; onConnected and onLocationChanged overwrite them with real fixes.
	 */
	double currentLatitude = 8.5565795;
	double currentLongitude = 76.8810227;
	/**
	 * Kept static so a recreated activity reuses a connected client and the loaded geofence list
	 * instead of building them again (see IniGeo).
	 */
	public static GoogleApiClient mGoogleApiClient;
	public static List<Geofence> mGeofenceList;

	/**
	 * Wraps every fence currently in mGeofenceList in one request, so each add re-submits the
	 * whole list. With INITIAL_TRIGGER_ENTER, a fence the device is already inside reports an
	 * enter transition as soon as it is registered.
	 */
	private static GeofencingRequest getGeofencingRequest() {
		GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
		builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
		builder.addGeofences(mGeofenceList);
		return builder.build();
	}

	static PendingIntent mGeofencePendingIntent;

	/**
	 * Returns the stored intent if one is set; otherwise builds a service PendingIntent for
	 * GeofenceTransitionsIntentService with request code 0 and FLAG_UPDATE_CURRENT, so repeated
	 * calls resolve to the same system-side PendingIntent. Needs me to be set.
	 */
	private static PendingIntent getGeofencePendingIntent() {

		if (mGeofencePendingIntent != null) {
			return mGeofencePendingIntent;
		}
		Intent intent = new Intent(me, GeofenceTransitionsIntentService.class);
		return PendingIntent.getService(me, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private int focus = MENU_NORMAL;
	/**
	 * Restored from the saved bundle in onCreate and saved in onSaveInstanceState for side-menu
	 * templates.
	 */
	public static int mActiveViewId;

	/**
	 * Complex id compared with id_complex_actual in genera_json_botones; when they match, several
	 * buttons get a different orden and the map button is left out.
	 */
	private static final int id_alfonsoxiii = 457;

	/**
	 * Only side-menu templates have the user image; every other template gets null, so callers
	 * must handle that.
	 */
	public static CacheImageView getImButtonFoto() {
		if (TemplateType.esMenuLateral()) {
			return Clase_Gestion_Menu_Lateral.getImagenUser();

		} else {
			return null;
		}
	}

	/**
	 * Stops the shake sensor and closes the camera so neither stays held while paused; onResume
	 * restarts the sensor and reopens the camera when the current view is 106. Everything shares
	 * one try, so a failure in an earlier call skips the rest.
	 */
	@Override
	public void onPause() {

		try {
			super.onPause();
			Logger.debugSR1_Full("RESPOKE",
					"SE ENTRA EN EL METODO DE ONPAUSE", "");
			Logger.debugSR1_Full("on pause", "on pause menu manager", "");
			Gestion_Sensor_Shake.paraSensor(this);
			CameraUtils.cierraCamara();
		} catch (Exception e) {
		}
	}

	/**
	 * Each teardown step has its own try so one failure cannot skip the rest; for example
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
	 * and a null beaconManager throws NullPointerException. super.onDestroy runs last.
	 */
	@Override
	public void onDestroy() {

		try {
			Clases_Respoke.code_respoke = null;
		} catch (Exception e) {
		}
		Funciones_Respoke_Intermedias.CerrarSessionRespoke();
		Logger.debugSR1_Full("RESPOKE", "SE ENTRA EN EL METODO DE ONDESTROY",
				"");
		try {
			Funciones_Beacons.stopAtiveBluetooth();
		} catch (Exception e) {
		}
		try {
			FuncionesWeather.cancelarAlarma(me);
		} catch (Exception e) {
		}
		try {
			beaconManager.unbind(this);
			beaconManager = null;
		} catch (Exception e) {
		}
		try {
			unregisterReceiver(bluetoothChangeReceiver);
		} catch (Exception e) {
		}
		try {
			clase_home = null;
		} catch (Exception e) {
		}
		try {
			// Calls on the fused location API need a connected client, hence the check before
			// removing this activity as listener.
			if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
				LocationServices.FusedLocationApi.removeLocationUpdates(
						mGoogleApiClient, this);
			}
		} catch (Exception e) {
		}

		super.onDestroy();
	}

	public static void BorrarAlmacen_Navegacion() {
		Almacen_Navegacion.Limpiar_Array();
	}

	@Override
	public void onResume() {

		super.onResume();
		boolean refresh_user_sync = false;
		// Permiso must know the current activity before the permission request made further down
		// in this method.
		Permiso.getInstance().setActivity(this);
		Gestion_Sensor_Shake.iniciaSensor(this);
		FuncionesLanguages.getLanguageSelectedFromShared(getMe());
		Logger.debugSR1_Full("RESPOKE",
				"SE ENTRA EN EL METODO DE ONRESUMEN", "");
		UtilsLogin.LogNameUser(this, "onresumemenumanager");
		Logger.debugSR1_Basic("BRANCH_TEST", "onresume mytickets");
		Logger.debugSR1_Full("INICIO", "ENTRANDO EN ONRESUME MENU_MANAGER....",
				"");
		try {
			FuncionesExitApp.setFlagBackground(getMe(), "");

			Logger.debugSR1_Full("NotificationsMenu",
					"en onresume set in background metio flag false en shared",
					"");

		} catch (Exception e) {
			e.printStackTrace();
		}

		Logger.debugSR1_Full("pushes", "on resume", "");
		// Marks the main menu as the current context in the shared multi-process file; onStop
		// overwrites it with "no_menu_manager" and pintaCurrentContext with other values.
		SharedPreferences.Editor edit = currentContext.edit();
		edit.putString("currentContext", "smart.resortuno.Menu_principal");
		edit.commit();

		logsalerts();

		Logger.debugSR1_Full("PUSH_TOKEN",
				"MENU MANAGER ONRESUMENNN *********Utils.getPushTokenError(MenuManager.getMe()): "
						+ Utils.getPushTokenError(getMe()), "");
		// A non-empty stored push-token error is treated as a Play services error code and shown
		// through the standard error dialog, once per instance because of ACTIVAR_ALERTA_PUSH.
		if (Utils.getPushTokenError(getMe()).length() > 0 && ACTIVAR_ALERTA_PUSH) {
			// hay un error, mostramos la alerta correspondiente
			GooglePlayServicesUtil.getErrorDialog(Integer.valueOf(Utils.getPushTokenError(getMe())), this,
					PLAY_SERVICES_RESOLUTION_REQUEST).show();
			ACTIVAR_ALERTA_PUSH = false;
		}

		String current_context = getSharedPreferences("currentContext",
				Context.MODE_MULTI_PROCESS).getString("currentContext", "otro");
		Logger.debugSR1_Full("PUSH",
				"MENU MANAGER ONRESUMENNN *********current_context: "
						+ current_context, "");
		flag_por_create_y_update = true;
		if (TemplateType.esMenuLateral()) {
			Clase_Gestion_Menu_Lateral.colocaScroll();
			UtilsRefresco.checkUpdateScheduleInboxMeetme(me);
		}

		edit = getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS)
				.edit();
		edit.putString("currentContext", "smart.resortuno.Menu_principal");
		edit.commit();
		String current_context_ = getSharedPreferences("currentContext",
				Context.MODE_MULTI_PROCESS).getString("currentContext", "otro");
		Logger.debugSR1_Full("PUSH",
				"MENU MANAGER ONRESUMENNN *********current_context: "
						+ current_context_, "");

		// Refreshes the device position and, with TIPO_ESCRIBE_A_SHARED, writes it to shared
		// preferences.
		Funciones_aux.obtener_posicionGoogle(me,
				Funciones_aux.TIPO_ESCRIBE_A_SHARED);
		Logger.debugSR1_Full("geoalertas", "onresume "
				+ paso_por_popup_settings_location, "");
		if (paso_por_popup_settings_location) {
			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			if ((locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER))
					&& (locationManager
							.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
				FuncionesAlertas.refrescaGeoAlVolverDesdeSettings(me);
			}
			paso_por_popup_settings_location = false;
		}
		// The chat refresh needs the network, so it is skipped offline.
		if (!Funciones_aux.NoHayConexion(me)) {
			UtilsMeetme.llamadaRefrescoChatMessages(null, this);
		}
		Logger.debugSR1_Basic("INICIO",
				"paso_por_on_create " + paso_por_on_create + " : "
						+ FuncionesExitApp.getFlagRefresco(getMe()) + " : "
						+ FuncionesExitApp.getFlagRefrescoHotelUser(getMe()));
		// Flag-driven refresh after a return from background: applicationdidenterbackground stores
		// "FLAG_REFRESCO_USER_AND_HOTEL_YES", so the next resume runs refrescoUserSync (user and
		// hotel); a lone "FLAG_REFRESCO_USER_YES" runs only refrescaUserOnly. Both flags are
		// cleared afterwards so each request triggers one refresh, and refresh_user_sync stops the
		// check-in refresh at the end of this method from running too.
		if (!paso_por_on_create
				&& (FuncionesExitApp.getFlagRefresco(getMe()).equals(
						"FLAG_REFRESCO_USER_YES") || FuncionesExitApp
						.getFlagRefrescoHotelUser(getMe()).equals(
								"FLAG_REFRESCO_USER_AND_HOTEL_YES"))) {
			refresh_user_sync = true;
			if (FuncionesExitApp.getFlagRefrescoHotelUser(getMe()).equals(
					"FLAG_REFRESCO_USER_AND_HOTEL_YES")) {
				refrescoUserSync();
			} else {
				refrescaUserOnly();
			}
			FuncionesExitApp.setFlagRefresco(getMe(), "");
			FuncionesExitApp.setFlagRefrescoHotelUser(getMe(), "");

		}
		paso_por_on_create = false;
		// The scheduled-popup flag is consumed here: the popup is shown once and the flag cleared.
		if (FuncionesExitApp.getPopupScheduled(getMe()).equals(
				"FLAG_SCHEDULED_POPUP_YES")) {

			UtilsRefresco.popupPush(21, me, "", false);
			Logger.debugSR1_Full("NotificationsMenu",
					"intenta sacar popup scheduled", "");
			FuncionesExitApp.setPopupScheduled(me, "");
		} else {
			Logger.debugSR1_Full("NotificationsMenu",
					"no saca popup scheduled", "");
		}

		Logger.debugSR1_Full("INICIO", "SALIENDO ONRESUME MENU_MANAGER....", "");

		// View 106 is the one whose camera onPause closed, so it is reopened here.
		if (ManagerInterno.getCurrentView() == 106) {
			try {
				CameraUtils.abreCamaraResume();
			} catch (Exception e) {
			}
		}

		try {
			FuncionesThemeParkShows.CheckTurn_Peding(getMe());
		} catch (Exception e2) {
		}
		try {
			FuncionesConcierge.check_new_itinerarios(getMe());
		} catch (Exception e2) {
		}

		// Location permissions are requested unless Permiso_Check says the request was already
		// shown. On the result, the Google client is started when no position is stored, or when
		// the template is a parks one and the user is not a client of the complex; either flag
		// stays false if its check throws.
		try {
			if (!Permiso_Check.GetShowPermiso(me)) {
				Permiso.getInstance().requestPermissions(
						new Permiso.IOnPermissionResult() {

							@Override
							public void onPermissionResult(Permiso.ResultSet resultSet) {
								boolean isUser = false;
								boolean esparques = false;
								try {
									esparques = TemplateType
											.esParquesTemplate();
								} catch (Exception e) {
								}
								try {
									isUser = user_info
											.checkUserIsClientInComplex(getMe());
								} catch (Exception e) {
								}

								if (!Funciones_aux.obtener_posicionShared(me)
										|| (!isUser && esparques)) {
									initGoogleAPIClient();
								}

							}

							@Override
							public void onRationaleRequested(
									Permiso.IOnRationaleProvided callback,
									String... permissions) {
								Permiso.getInstance().showRationaleInDialog("",
										"", null, callback);

							}
						}, Manifest.permission.ACCESS_COARSE_LOCATION,
						Manifest.permission.ACCESS_FINE_LOCATION);

			}
		} catch (Exception e1) {
		}

		// When no refresh ran above, stored push check-in info for the current establishment that
		// Utils.checkStr accepts triggers a user-only refresh; this needs establishment to be
		// loaded.
		if (!refresh_user_sync) {
			if (Utils.checkStr(Function_Checkin
					.getPushCheckinInfo(
							getMe(),
							String.valueOf(MenuManager.establishment
									.getid_Establishment())))) {
				refrescaUserOnly();
			}
		}
		AlertWaiting.dismissAlertLoading();
	}

	/**
	 * Null until an instance has run iniDatosEnPrincipal or onStart.
	 */
	public static MenuManager getMe() {
		return me;

	}

	/**
	 * Throws NullPointerException while me is null, for example if called before the first
	 * onCreate has set it.
	 */
	public static FragmentManager getMeFragmentManager() {
		return me.getSupportFragmentManager();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Publishes this instance as the reply sink before loadData starts any request.
		net = this;

		Permiso.getInstance().setActivity(this);
		Logger.debugSR1_Full("PUSH", "************package name..."
				+ getPackageName() + "." + getClass().getSimpleName(), "");
		// Registers the app package name joined with this class's simple name as the activity for
		// push handling.
		Gestion_Push.setActivity(getPackageName() + "."
				+ getClass().getSimpleName());

		Logger.debugSR1_Basic("BRANCH_TEST", "oncreate menumanager");
		Logger.debugSR1_Full("INICIO", "onCreate MENUMANAGER...", "");
		Logger.debugSR1_Basic("PARQUES", "onCreate MENUMANAGER...");
		UtilsLogin.LogNameUser(this, "oncreatemenumanager");
		paso_por_on_create = true;
		dentro_radio_stepper = false;
		// permitAll lifts the thread policy so disk and network work on the main thread is not
		// flagged; SDK 8 and below skip it.
		if (android.os.Build.VERSION.SDK_INT > 8) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// getExtras() can be null; getBoolean then throws, the catch prints it and the field keeps
		// its previous value. dentro_radio_stepper was just reset to false, while
		// viene_de_pasarela is static and keeps whatever an earlier instance left. A missing key
		// yields false.
		Bundle extras = getIntent().getExtras();
		try {
			viene_de_pasarela = extras.getBoolean("viene_de_pasarela");

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			dentro_radio_stepper = extras.getBoolean("dentro_radio_stepper");

		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.debugSR1_Full("pasarela", "oncreate " + viene_de_pasarela, "");
		if (savedInstanceState != null)
			mActiveViewId = savedInstanceState.getInt(STATE_ACTIVE_VIEW_ID);
		// Clears flags a previous instance may have left set, so refrescoUserSync inside loadData
		// can start a user-sync request.
		refresca_desde_scroll_meetme = false;
		refresca_desde_scroll_requests = false;
		refresca_desde_scroll_schedule = false;
		en_llamada_user_sync = false;
		loadData(savedInstanceState);

		UtilsNavegacion.logsDataApertura(me, "menumanager");
	}

	/**
	 * Order matters: iniDatosEnPrincipal sets me, userData and id_complex_actual; iniDatos loads
	 * the user and establishment nodes for that id; the unread counters and UI setup rely on those
	 * nodes; refrescoUserSync then sends their last-update values. One try covers these steps, so
	 * an exception skips the rest of the group, while the image fetcher, network receiver and
	 * keep-screen-on code after it still run.
	 */
	public void loadData(Bundle savedInstanceState) {
		try {
			Logger.debugSR1_Full("INICIO",
					"iniDatosEnPrincipal MENUMANAGER...", "");
			iniDatosEnPrincipal();// 1º CARGAMOS LOS DATOS QUE NECESITAMOS

			Logger.debugSR1_Full("INICIO", "iniDatos MENUMANAGER...");
			iniDatos();// 2º LOS NODOS DE USUARIO Y ESTABLECIMIENTO
			Logger.debugSR1_Full("INICIO",
					"refreshNumChatsNoLeidos MENUMANAGER...", "");
			FuncionesMeetme.refreshNumChatsNoLeidos(me);
			Logger.debugSR1_Full("INICIO", "refreshNumRequests MENUMANAGER...",
					"");
			FuncionesRequests.refreshNumRequests(me);
			Logger.debugSR1_Full("INICIO",
					"finalOnCreateEnPrincipal MENUMANAGER...", "");
			finalOnCreateEnPrincipal();
			Logger.debugSR1_Full("INICIO", "refrescoUserSync MENUMANAGER...",
					"");
			refrescoUserSync();

			Logger.debugSR1_Full("INICIO", "GeofenceManager MENUMANAGER...", "");
			// Builds the location request and loads geofences; kept after refrescoUserSync, and
			// the bundle decides whether the static geofence list is rebuilt.
			IniGeo(savedInstanceState);
			if (Utils.isStayFree(MenuManager.getMe())) {
				FuncionesNodes.saveSharedUnique(MenuManager.getMe(),
						Constants_Stay.SHAREPREFERENCES_INICIAL_APP, "1");
			}
			UtilsAlertsTop.clean(me);
			Logger.debugSR1_Full("PUSH",
					"ONCREATE APP NO ESTA EN BACKGROUND", "");

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Uses getMeFragmentManager, so it depends on me having been set by iniDatosEnPrincipal.
		mImageFetcherInicia(me);

		Logger.debugSR1_Full("INICIO", "FIN DE ONCREATE MENU_MANAGER....", "");

		// Registers the connectivity receiver; applicationdidenterbackground unregisters it and
		// applicationWillEnterForeground registers it again.
		register_Networks(true);
		try {
			// Template 5 keeps the screen on; the same template id also gates the weather alarm in
			// onStart and the lobby spinner in onResponse.
			if (TemplateType.getTemplateEstablishment() == 5) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Replaces the static mImageFetcher with a new fetcher backed by a memory cache of a quarter
	 * of the app's memory, attached through the current fragment manager, with fade-in on loaded
	 * images.
	 */
	public static void mImageFetcherInicia(Context contexto) {
		// INICIALIZAMOS EL IMAGECACHE-PARA IMAGENES MEMORY CACHE
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(
				contexto, "images");
		cacheParams.setMemCacheSizePercent(0.25f); // Set memory cache to 25% of
													// app memory
		mImageFetcher = new ImageFetcher(contexto, 2000);
		mImageFetcher.addImageCache(getMeFragmentManager(), cacheParams);
		mImageFetcher.setImageFadeIn(true);
		// FIN INICIO IMAGECACHE
	}

	/**
	 * Chooses the first screen. tipo 0 with an empty navigation stack picks module 54 when new
	 * tickets exist, module 20 (labelled with the MODULE_FRONTPAGE key in genera_json_botones)
	 * plus a jump to a section given by URL parameters, a radio-stepper path, or module 20 by
	 * default. A non-empty stack only switches to 54 for new tickets. tipo 1 with an empty stack
	 * does nothing.
	 */
	public void ini(int tipo) {
		mMenuState = MENU_NORMAL;

		// A pending delete request clears the navigation stack once, and the flag is reset so the
		// next call keeps the stack.
		if (Funciones_App_Inicio_Main.CheckDeleteNavegacion(me)) {
			Almacen_Navegacion.Limpiar_Array();
			Funciones_App_Inicio_Main.SetNODeleteNavegacion(me);
		}

		if (Almacen_Navegacion.Obtener_Ultimo_Elemento() == null) {
			Logger.debugSR1_Basic("MOB-143",
					"front, no ya habia elemento front");
			if (tipo == 0) {

				ManagerInterno.reset0();
				if (UtilsTicketing.checkHasNewTicketsBrunch(getMe())) {
					Almacen_Navegacion.muestraFragmentMenu(54, me);
				} else {
					if (Gestion_Parametros.CheckInfoParamGoToSection(me,
							establishment.getid_Establishment())) {
						Almacen_Navegacion.muestraFragmentMenu(20, me);
						Gestion_Parametros.GotoSection(me,
								establishment.getid_Establishment());
					} else if (dentro_radio_stepper) {
						FuncionesUtils.funcion_dentro_no_show_popup(true, me);

						if (Utils.isParquesReunidos(getMe())) {
							Almacen_Navegacion.muestraFragmentMenu(20, me);
						} else {
							try {
								Almacen_Navegacion.Limpiar_Array();
								TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
								// The value stored is the literal text "hasSkip", the same as the
								// key.
								parametros_tree.put("hasSkip",
										String.valueOf("hasSkip"));
								Navegacion navegacion = new Navegacion(
										110, 0,
										parametros_tree);
								Almacen_Navegacion
										.Aniadir_Elemento(navegacion);
								ManagerInterno.show(110,
										getMeFragmentManager(), 10, 0,
										String.valueOf(110));

							} catch (Exception e2) {
								Logger.debugSR1_Full("keymenu", "ini error: "
										+ e2.toString(), "");
							}
						}
					} else {
						Logger.debugSR1_Full("keymenu", "ini CASO FRONT", "");
						Almacen_Navegacion.muestraFragmentMenu(20, me);
					}
				}
			}
		} else {
			Logger.debugSR1_Basic("MOB-143", "front, ya habia elemento front");
			Logger.debugSR1_Full("keymenu", "ini array no vacio", "");
			if (UtilsTicketing.checkHasNewTicketsBrunch(getMe())) {

				ManagerInterno.reset0();
				Almacen_Navegacion.muestraFragmentMenu(54, me);
				Logger.debugSR1_Full("keymenu", "a tickets", "");

			} else {
				Logger.debugSR1_Full("keymenu", "no va a tickets", "");
				// Only logs the module at the top of the stack; the existing screen is left as it
				// is.
				if (tipo == 0) {
					Logger.debugSR1_Full("keymenu",
							"no va a tickets tipo 0", "");
					try {
						Navegacion nav2 = Almacen_Navegacion
								.Obtener_Ultimo_Elemento();
						int modulonav2 = nav2.Modulo();

						Logger.debugSR1_Full("keymenu",
								"no va a tickets tipo 0 modulo " + modulonav2,
								"");

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}
	}

	public void setFocus(int option) {
		focus = option;
	}
	
	/**
	 * Parses the operative-modules string, read through me rather than the context argument, into
	 * a JSONArray; a parse failure is printed and null is returned.
	 */
	public static JSONArray consigue_servicios(Context context) {
		JSONArray jsonarr = null;
		
		try {
			jsonarr = new JSONArray(Funciones_Utilidades.Obtener_Modulos_Operativos(me));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonarr;
	}
	
	
	/**
	 * Builds the first-level menu items from the current user-sync tree.
	 */
	public static ArrayList<MenuItem> consigue_MenuItemsPrimerNivel() {
		return FuncionesUserSync.getMenusPrimerNivel(user_sync_data, me);
	}
	
	
	/**
	 * tipo 1 only redraws the menu rows; tipo 0 runs the home setup, refreshes schedule updates
	 * and stores "no" under "actualizaSchedule".
	 */
	public void iniServicios(int tipo) {
		flag_concierge = false;
		clase_menu_principal = this;
		currentContext = getSharedPreferences("currentContext",
				Context.MODE_MULTI_PROCESS);
		if (TemplateType.esMenuLateral()) {
			if (viene_de_pasarela) {
			}
		}

		if (tipo == 1) {
			coloca_relatives(MenuManager.this);
		}
		if (tipo == 0) {
			funcion_ini_home();
			UtilsSchedule.refreshScheduleUpdates(getMe());
			SharedPreferences actualizaSchedule = getSharedPreferences(
					"actualizaSchedule", Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor edit_act = actualizaSchedule.edit();
			edit_act.putString("actualizaSchedule", "no");
			edit_act.commit();
		}

	}
	
	/**
	 * Lets worker threads redraw the menu: the work is posted to me's UI thread and any exception
	 * there is printed instead of crashing.
	 */
	public static void coloca_relativesOnMainThread(final Context context){
		
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					coloca_relatives(me);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Gets the operative services, then the first-level menu items, with analytics defaults
	 * prepared first for analytics apps or changed nav-bar texts and event items with no content
	 * filtered out. Only side-menu templates draw them: the row container is emptied and refilled
	 * with one new rows view, then the scroll position is reset.
	 */
	public static void coloca_relatives(Context context) {
		// colocamos los botones dinamicamente
		JSONArray jsonarr_servicios = consigue_servicios(context);
		if (AnalyticsUtils.isAnalyticsApp(context) || Clase_Configuracion.navbar_tx_cambiados) {
			FuncionesAnalytics.consigue_MenuItemsPrimerNivelAnalyticsDefault();
		}
		
		ArrayList<MenuItem> array_list_menu_items = consigue_MenuItemsPrimerNivel();
		array_list_menu_items = FuncionesEvents.filtradoLlamadaEventosVacios(array_list_menu_items, getMe());
		
		if (TemplateType.esMenuLateral()) {
			Clase_Gestion_Menu_Lateral.Inicializa_Menu_Lateral(
					jsonarr_servicios,
					context);
			Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu.removeAllViewsInLayout();
			Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu.addView(Clase_Gestion_Menu_Lateral.fillDataFilasMenu(
					array_list_menu_items, TemplateType.getTemplateEstablishment()));
			Clase_Gestion_Menu_Lateral.colocaScroll();
		}
	}


	/**
	 * Turns module entries ({"id", "texto"}) into button objects with orden, id, image key and
	 * text. Entries that fail to parse are skipped, ids already added are skipped, and ids with no
	 * branch are dropped. Inbox (id 21), schedule (id 150) and home (id 20) buttons are then
	 * appended whatever the input. Example with another complex:
	 * [{3,"Rooms"},{3,"Rooms"},{99,"X"}] gives rooms at orden 3 once, then inbox 6, schedule 0 and
	 * home 1, in insertion order; ordena_json_array_botones sorts them afterwards.
	 */
	public static JSONArray genera_json_botones(JSONArray arr, Context context) {
		JSONObject json_aux = null; // donde esta cada modulo
		JSONObject json_foto_texto;
		ArrayList<Integer> arr_ya_metidos = new ArrayList<Integer>();
		JSONArray jsonarr = new JSONArray(); // lo que se retorna

		for (int i = 0; i < arr.length(); i++) {
			json_aux = null;
			int id_aux = 0;
			String texto_modulo = "";
			try {
				json_aux = new JSONObject(arr.get(i).toString());
				id_aux = json_aux.getInt("id");
				texto_modulo = json_aux.getString("texto");
			} catch (JSONException e1) {
				e1.printStackTrace();
				continue;
			}
			json_foto_texto = new JSONObject();
			if (!busca_en_ya_metidos(arr_ya_metidos, id_aux)) {
				// For the complex id_alfonsoxiii the map button is not added and its id is not
				// recorded, so a later id 48 entry is checked again and skipped again.
				if (id_aux == 48) { // map unico
					try {
						if(id_complex_actual != id_alfonsoxiii) {
						json_foto_texto.put("orden", 4);
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_MAP");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (id_aux == 3) { // rooms
					try {
						if (id_complex_actual == id_alfonsoxiii) {
							json_foto_texto.put("orden", 6);
						} else {
							json_foto_texto.put("orden", 3);
						}
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_ROOMS");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (id_aux == 4) { // Restaurant
					try {

						if (id_complex_actual == id_alfonsoxiii) {
							json_foto_texto.put("orden", 5);
						} else {
							json_foto_texto.put("orden", 4);
						}
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_RESTAURANTS");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (id_aux == 5) { // SPA
					try {
						json_foto_texto.put("orden", 5);
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_SPA");
						json_foto_texto.put("texto", texto_modulo);
						// Only SPA and gallery buttons carry an "intent" key.
						json_foto_texto.put("intent", "Menu_mispa");
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (id_aux == 6) { // sports
					try {
						json_foto_texto.put("orden", 9);
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_SPORTS");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (id_aux == 7) { // Tours
					try {
						json_foto_texto.put("orden", 10);
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "TOURS");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (id_aux == 8) { // around me
					try {
						if (id_complex_actual == id_alfonsoxiii) {
							json_foto_texto.put("orden", 3);
						} else {
							json_foto_texto.put("orden", 8);
						}

						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_AROUNDS");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (id_aux == 9) { // PREMIUM SERVICES
					try {
						json_foto_texto.put("orden", 17);
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image",
								"MENU_ICON_PREMIUMSERVICES");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (id_aux == 10) { // ACTIVITES
					try {
						json_foto_texto.put("orden", 6);
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_ACTIVITIES");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (id_aux == 11) { // NIGHT EVENTS
					try {
						json_foto_texto.put("orden", 13);
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_NIGHTEVENTS");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (id_aux == 13) { // Congress
					try {
						if (id_complex_actual == id_alfonsoxiii) {
							json_foto_texto.put("orden", 9);
						} else {
							json_foto_texto.put("orden", 11);
						}

						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_CONGRESS");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (id_aux == 30) { // Weddings
					try {
						json_foto_texto.put("orden", 12);
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_WEDDINGS");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (id_aux == 17) { // TRAVELCLUB
					try {
						json_foto_texto.put("orden", 7);
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_TRAVELCLUB");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
						Logger.debugSR1_Full("no hay permisos",
								"para travelclub");
					}
				} else if (id_aux == 18) { // TRANSPORTATION
					try {
						json_foto_texto.put("orden", 14);
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_WEDDINGS");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (id_aux == 19) { // MY GALLERY
					try {

						if (id_complex_actual == id_alfonsoxiii) {
							json_foto_texto.put("orden", 10);
						} else {
							json_foto_texto.put("orden", 7);
						}
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_GALLERY");
						json_foto_texto.put("texto", texto_modulo);
						json_foto_texto.put("intent", "Menu_migallery");
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else if(id_aux == 22){  /* INFORMATION VEHICLE */
					try {
						json_foto_texto.put("orden", 15);
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_WEDDINGS");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else if(id_aux == 23){  /* SHUTTLE */
					try {
						json_foto_texto.put("orden", 16);
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_WEDDINGS");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else if (id_aux == 28) { // TALK TO MEET ME
					try {
						// Set before the JSON puts, so the flag turns on even if building the
						// button fails.
						flag_concierge = true;

						if (id_complex_actual == id_alfonsoxiii) {
							json_foto_texto.put("orden", 4);
						} else {
							json_foto_texto.put("orden", 34);
						}
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_MEETME");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (id_aux == 24) {
					try {
						json_foto_texto.put("orden", 18);
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_MEETME");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (id_aux == 32) {
					try {
						json_foto_texto.put("orden", 19);
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_MEETME");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (id_aux == 33) {
					try {
						json_foto_texto.put("orden", 20);
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_MEETME");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (id_aux == 34) {
					try {
						json_foto_texto.put("orden", 21);
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_MEETME");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (id_aux == 35) {
					try {
						json_foto_texto.put("orden", 22);
						json_foto_texto.put("id", id_aux);
						json_foto_texto.put("image", "MENU_ICON_MEETME");
						json_foto_texto.put("texto", texto_modulo);
						jsonarr.put(json_foto_texto);
						arr_ya_metidos.add(id_aux);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Inbox takes orden 2 for the complex id_alfonsoxiii and 6 otherwise; with other complexes
		// it shares orden 6 with activities.
		try {
			json_foto_texto = new JSONObject();
			if (id_complex_actual == id_alfonsoxiii) {
				json_foto_texto.put("orden", 2);
			} else {
				json_foto_texto.put("orden", 6);
			}
			json_foto_texto.put("id", 21);
			json_foto_texto.put("image", "MENU_ICON_INBOX");
			json_foto_texto.put("texto", Funciones_Utilidades
					.Obtener_String_Key(getMe(), "INBOX"));
			jsonarr.put(json_foto_texto);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Logger.debugSR1_Full("bton schedule intenta", hay_favoritos + " ");

		try {
			json_foto_texto = new JSONObject();
			json_foto_texto.put("orden", 0);
			json_foto_texto.put("id", 150);
			json_foto_texto.put("image", "MENU_ICON_SCHEDULE");
			json_foto_texto.put("texto", Funciones_Utilidades
					.Obtener_String_Key(getMe(), "SCHEDULE"));
			jsonarr.put(json_foto_texto);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			json_foto_texto = new JSONObject();
			json_foto_texto.put("orden", 1);
			json_foto_texto.put("id", 20);
			json_foto_texto.put("image", "MENU_ICON_HOME");
			json_foto_texto.put(
					"texto",
					Funciones_Utilidades.Obtener_String_Key(getMe(),
							"MODULE_FRONTPAGE"));
			jsonarr.put(json_foto_texto);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonarr;

	}

	/**
	 * Linear scan; the Integer from the list unboxes for ==, so values are compared, not
	 * references. Example: list [3, 48] with id 48 returns true, with id 5 false.
	 */
	public static boolean busca_en_ya_metidos(ArrayList<Integer> arr_ya_metidos,
			int id_aux) {
		for (int i = 0; i < arr_ya_metidos.size(); i++) {
			if (arr_ya_metidos.get(i) == id_aux) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Bucket sort by "orden": for each value i from 0 to num_pestanas_maximo-1 every element with
	 * that orden is appended, so equal values keep input order and elements with a negative, too
	 * large or missing orden (JSONException printed) are dropped. Example: orden [4,0,4,1] becomes
	 * [0,1,4,4], the two 4s in their original order. Cost is 70 passes over the array.
	 */
	public static JSONArray ordena_json_array_botones(JSONArray json_array_botones_aux) {
		JSONArray json_ordenado = new JSONArray();

		for (int i = 0; i < num_pestanas_maximo; i++) // ordenado 0 a num max
														// sin repetir
		{
			for (int j = 0; j < json_array_botones_aux.length(); j++) // orden
																		// irrelevante
			{
				try {
					JSONObject json_aux_orden = (JSONObject) json_array_botones_aux
							.get(j);
					int orden_sacado = json_aux_orden.getInt("orden");
					if (orden_sacado == i) {
						json_ordenado.put(json_aux_orden);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
		return json_ordenado;
	}

	public void funcion_ini_home() {

		// The app-rating prompt is skipped when the stored flag says the app came from the
		// pasarela and for template 5; otherwise AppRater gets the stored Login.LINK_APP value,
		// empty if none is stored.
		if (!Funciones_aux.getVieneDePasarela(me)
				&& TemplateType.getTemplateEstablishment() != 5) // no se llama si en shared hay flag de que viene de pasarela
		{
			// This local shadows the static userData field and reads the "user" preferences file
			// directly.
			SharedPreferences userData = getMe().getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			AppRater.app_launched(this,
					userData.getString(Login.LINK_APP, ""));
		}

		comprueba_facebook_panel_por_autologin();
	}

	public static void funcion_resume_home() {
		resumeMenuManager();
	}

	/**
	 * Called when returning to the menu: re-marks this instance as home, moves the side menu back
	 * to its first position when the scroll is still within the first row, and then either
	 * refreshes all sync data or, offline, only updates the side menu's updating indicator.
	 */
	public static void resumeMenuManager() {
		clase_home = getMe();// Context con menu manager
		if (TemplateType.esMenuLateral()) {
			// si el scroll esta en la primera fila se recoloca para que meetme se actualice
			if (Clase_Gestion_Menu_Lateral.msv.getScrollY() < altura_fila) {
				Logger.debugSR1_Full("intenta", "moverposicion circulo");
				Clase_Gestion_Menu_Lateral.hiloDelayGoFirstPosition3();
			}
		}
		if (!Funciones_aux.NoHayConexion(me))
		{
			refresca_desde_scroll_meetme = true;
			refresca_desde_scroll_requests = true;
			refresca_desde_scroll_schedule = true;
			refrescoUserSync();
		} else {
			if (TemplateType.esMenuLateral()) {
				Clase_Gestion_Menu_Lateral.cambia_updating(0, 4);
			}
		}
	}

	/**
	 * Starts up to two requests. The hotel (complex) sync starts only if none is flagged as
	 * running and no sync marker is pending; the user sync starts if none is running and at most
	 * one marker is pending. The size is read before HILO_HOTEL is added, so one call can start
	 * both. Example: empty list, both flags false gives [HILO_HOTEL, HILO_USERSYNC]. Each request
	 * carries the stored last-update value of its node as a string, and onResponse removes the
	 * marker again.
	 */
	public static void refrescoUserSync() {
		if (!Funciones_aux.NoHayConexion(me)) {
			if(Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update==null) {
				Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update = new ArrayList<String>();
			}
			
			
			int tamano_hilos_esperando_respuesta = Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size();
			Logger.debugSR1_Basic("INICIO", "params refresco: enllamadasync: "
					+ en_llamada_establishments_sync + " hilosesperando: "
					+ tamano_hilos_esperando_respuesta);
			if (!en_llamada_establishments_sync && tamano_hilos_esperando_respuesta==0) {
				en_llamada_establishments_sync = true;
				try {
					Gestion_View_Lobby.StartSpinnerUpdate();

				} catch (Exception e) {
				}
				long lastupdatestablishmentsync;
				
				lastupdatestablishmentsync = FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node, me);
				
				Logger.debugEntire("lastupdate para llamar a establishment :"
						+ lastupdatestablishmentsync);
				if (!Funciones_aux.NoHayConexion(me)) {
					Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.add("HILO_HOTEL");
					UtilsLoginAndUpdate.llamadaGetComplex(me,me,id_complex_actual,user_info, String.valueOf(lastupdatestablishmentsync));} 
			}
			

			if (!en_llamada_user_sync && (tamano_hilos_esperando_respuesta==0 || tamano_hilos_esperando_respuesta==1)) {
				en_llamada_user_sync = true;
				// Gives the user-sync run a fresh list for its image-download markers, which
				// onResponse replies 29, 30 and 31 remove.
				UtilsLogin.arrlist_hilos_background = new ArrayList<String>();
				long lastupdateusersync = FuncionesUserSync.getLastUpdate(user_sync_data, me);
				Logger.debugEntire("lastupdate para llamar a userdata :"
						+ lastupdateusersync);
				if (!Funciones_aux.NoHayConexion(me)) {
					Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.add("HILO_USERSYNC");
					UtilsLoginAndUpdate.llamadaGetUserSync(me, me, id_complex_actual, user_info, String.valueOf(lastupdateusersync),true);}
			}

		}
	}

	/**
	 * User-sync only, for when the hotel data need not be refreshed; stricter than
	 * refrescoUserSync, it starts only when no sync marker is pending at all, and does nothing
	 * while me is null.
	 */
	public static void refrescaUserOnly() {
		if (me != null) {
			if(Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update==null) {
				Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update = new ArrayList<String>();
			}
			int tamano_hilos_esperando_respuesta = Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size();
			Logger.debugSR1_Basic("INICIO", "refrescauseronly "
					+ en_llamada_user_sync + " "
					+ tamano_hilos_esperando_respuesta);
			if (!en_llamada_user_sync && tamano_hilos_esperando_respuesta==0) {
				en_llamada_user_sync = true;
				UtilsLogin.arrlist_hilos_background = new ArrayList<String>();
				long lastupdateusersync = FuncionesUserSync.getLastUpdate(user_sync_data, me);
				Logger.debugEntire("lastupdate para llamar a userdata :"
						+ lastupdateusersync);
				if (!Funciones_aux.NoHayConexion(me)) {
					Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.add("HILO_USERSYNC");
					UtilsLoginAndUpdate.llamadaGetUserSync(me, me, id_complex_actual, user_info, String.valueOf(lastupdateusersync),true);
				}
			}

		}
	}

	/**
	 * With tipo 0, modifica_menu only refreshes the side menu; the rebuild of services and
	 * navigation is reserved for tipo 1.
	 */
	public void ini_home() {
		flag_por_create_y_update = true;
		modifica_menu(0);
	}

	public void modifica_menu(int tipo)
	{
		if (TemplateType.esMenuLateral()) {
			Clase_Gestion_Menu_Lateral.UpdateMenuLateral();
		}

		if (tipo == 1) {
			iniServicios(1);
			ini(1);
		}

	}

	public void comprueba_facebook_panel_por_autologin() {
	}

	/**
	 * Stores "1" under "meetme_sign_in_already" in its own multi-process preferences file.
	 */
	public void already_face_en_share() {
		SharedPreferences sign_meetme_already;
		sign_meetme_already = getSharedPreferences("meetme_sign_in_already",Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = sign_meetme_already.edit();
		edit.putString("meetme_sign_in_already", "1");
		edit.commit();
	}

	/**
	 * Writes the given marker to the "currentContext" key through me; CerrarApp writes "fuera"
	 * this way just before ending the process.
	 */
	public static void pintaCurrentContext(String cadena) {
		Logger.debugSR1_Full(
				"PUSH",
				"MENU MANAGER************************************************pintaCurrentContext:  cadena: "
						+ cadena, "");
		SharedPreferences currentContext = me.getSharedPreferences(
				"currentContext", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = currentContext.edit();
		edit.putString("currentContext", cadena); // con activity
		edit.commit();

	}

	public void habilitaEscondeUsuario() {
		new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.MATCH_PARENT);
		new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 0);
		// Recomputes the row height from the device height using the same factor as
		// iniDatosEnPrincipal.
		altura_fila = (int) (HEIGHT_DEVICE * Login.factor5_fila_tablet);
		new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
				altura_fila);
	}

	/**
	 * Waits the given number of milliseconds off the UI thread, then resets the side menu's
	 * updating indicator and first position (see the AsyncTask at the end).
	 */
	public void actualizandoSecs(int time) {
		new LongTimeConsumingOperationActualizandoPopup(time).execute();
	}

	public static void muestraPopup(Context context) {
					
	}

	/**
	 * Stamps arrival time on reservations not yet in the inbox. Each entry is parsed into a new
	 * JSONObject, so the puts change that copy, not the array passed in. When estaEnInboxHoras
	 * yields nothing or throws, a missing "hora_llegada" makes getString throw JSONException, and
	 * that catch is where the current time and timestamp are added and the inbox insert is made;
	 * an entry that already has the key is left alone.
	 */
	public static void rellena_horas(JSONArray jsonarr_reservas) {

		Logger.debugSR1_Full("RELLENA",
				"HORASSSSSS", "");

		String hora = Funciones_aux.obtiene_ahora();
		long ts = Long.parseLong(Funciones_aux.obtiene_ts(getMe()));
		JSONObject jsonob;
		for (int i = 0; i < jsonarr_reservas.length(); i++) {
			try {
				jsonob = new JSONObject(jsonarr_reservas.get(i).toString());
				String id_reserva = jsonob.getString("id");
				String status = jsonob.getString("status");
				String hour = jsonob.getString("hour");
				String day_ts = jsonob.getString("day");
				JSONObject jsonresult = null;
				try {
					jsonresult = new JSONObject(
							Funciones_aux.estaEnInboxHoras(status, hour,
									day_ts, id_reserva, getMe()).toString());

				} catch (Exception e2) {

					jsonresult = null;

					e2.printStackTrace();
				}
				if (jsonresult == null) // no hay nada
				{
					// solo se inserta si la reserva aun no tiene hora de llegada
					try {
						jsonob.getString("hora_llegada").length();
					} catch (JSONException e1) {

						jsonob.put("hora_llegada", hora);
						jsonob.put("ts_llegada", ts);
						Funciones_aux.insertaEnInbox(status, hour, day_ts,
								id_reserva, getMe(), hora, ts);

						Logger.debugSR1_Full("inserta", "inbox", "");
						e1.printStackTrace();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Calendar.HOUR is the 12-hour field (0 to 11) and is not padded, while minutes are padded to
	 * two digits. Examples: 14:05 gives "2:05", 09:30 gives "9:30", and noon gives "0:00".
	 */
	public static String obtiene_hora() {
		Calendar calendar_dia = Calendar.getInstance(Funciones_aux.getTimezone(getMe()));
		int hour = calendar_dia.get(Calendar.HOUR);
		int minute = calendar_dia.get(Calendar.MINUTE);
		String minutes_str;
		if (minute < 10) {
			minutes_str = "0" + String.valueOf(minute);
		} else {
			minutes_str = String.valueOf(minute);
		}
		return hour + ":" + minutes_str;
	}

	/**
	 * The timezone only affects calendar fields; getTimeInMillis is epoch milliseconds whatever
	 * timezone is used.
	 */
	public static long obtiene_ts() {
		Calendar calendar_dia = Calendar.getInstance(Funciones_aux.getTimezone(getMe()));
		return calendar_dia.getTimeInMillis();
	}

	/**
	 * Loads the establishment from shared preferences only when the field is null; a load failure
	 * is ignored, so callers can still get null.
	 */
	public static Establishment getEstblecimiento() {
		try {
			if (establishment == null) {
				establishment = FuncionesNodes.loadEstablishmentFromShared(me,
						String.valueOf(id_complex_actual));
			}
		} catch (Exception e) {

		}

		return establishment;
	}

	/**
	 * Loads in dependency order: language, user info, the establishment for id_complex_actual, its
	 * template and languages, then the user-sync and alert nodes, each handed to its helper after
	 * loading. Finally records id_complex_actual as the last hotel loaded. Uses me and userData,
	 * so iniDatosEnPrincipal must run first.
	 */
	public void iniNodos() {
		FuncionesLanguages.getLanguageSelectedFromShared(getMe());
		Logger.debugSR1_Full("INICIO", "ENTRANDO EN iniNodos...", "");

		// [5]USER_INFO
		user_info = FuncionesNodes.loadUserInfoFromShared(me);
		Logger.debugSR1_Full("alert", "inicio nodos", "");
		// [6]ESTABLISHMENT
		Logger.debugSR1_Full("INICIO",
				"EMPEZANDO A CARGAR ESTABLECIMIENTO iniNodos...", "");
		establishment = FuncionesNodes.loadEstablishmentFromStepper(me,
				String.valueOf(id_complex_actual));

		TemplateType.getTemplateEstablishment();

		Logger.debugSR1_Full("INICIO",
				"FINAL DE CARGAR ESTABLECIMIENTO iniNodos...", "");
		try {
			if (establishment != null) {

				Logger.debugSR1_Full("languages",
						"ini getLanguagesFromEstablishment en menumanager", "");
				FuncionesLanguages.getLanguagesFromEstablishment(establishment,
						null, true);
				Logger.debugSR1_Full("languages",
						"acaba getLanguagesFromEstablishment en menumanager",
						"");

			} else {
				Logger.debugSR1_Full("INICIO",
						"establishment es NULLLLLLLL", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Logger.debugSR1_Full("INICIO",
				"INICIO loadUserSyncNode iniNodos...", "");
		user_sync_data = FuncionesUserSync.loadUserSyncNode(me);
		Logger.debugSR1_Full(" infousersync ININODOS ",
				user_sync_data.toString(), "");

		// The helper's copy is cleared before the fresh tree is handed over.
		FuncionesUserSync.clearUserSyncNode();
		FuncionesUserSync.getUserSyncNode(user_sync_data);
		Logger.debugSR1_Full("INICIO",
				"INICIO loadUserSyncNode iniNodos...", "");
		user_sync_data_alerts = FuncionesAlertas
				.loadUserSyncNode(MenuManager.getMe());
		FuncionesAlertas.getUserSyncNodeAlerts(user_sync_data_alerts);

		Logger.debugSR1_Full("INICIO", "FINAL iniNodos...", "");
		SharedPreferences ultimo_hotelload = me
				.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE,
						Context.MODE_MULTI_PROCESS);
		// The editor taken from userData is replaced at once by one for the last-hotel file; that
		// first call still needs userData to be set.
		SharedPreferences.Editor editload = userData.edit();
		editload = ultimo_hotelload.edit();
		editload.putString(Login.ULTIMO_HOTEL_LOAD,
				String.valueOf(id_complex_actual));
		editload.commit();

	}

	/**
	 * Lazily reloads the tree from shared preferences when the field is null, which needs me.
	 */
	public static JsonNode getUserSyncData() {
		if (user_sync_data != null) {
			return user_sync_data;
		} 
		else {
			user_sync_data = FuncionesUserSync.loadUserSyncNode(me);
			return user_sync_data;
		}
	}
	
	public static void setUserSyncData(JsonNode nodo) {
		user_sync_data = nodo;
	}
	
	public static void setUserSyncDataAlerts(JsonNode nodo) {
		user_sync_data_alerts = nodo;
	}

	public static void setUserInfoMenuManager(User_Info userinfo) {
		user_info = userinfo;

		UtilsLogin.LogNameUser(getMe(), "setuserinfo");
	}
	
	/**
	 * Updates FuncionesNodes' stepper copy as well as the static field, so both hold the same
	 * establishment.
	 */
	public static void setEstablishmentMenuManager(Establishment establishment_local) {
		FuncionesNodes.setEstablishmentStepper(establishment_local);
		establishment = establishment_local;
	}

	public void iniDatos() {
		iniNodos();
	}

	/**
	 * Called from onCreate on the UI thread, where runOnUiThread runs the block at once, so the
	 * menu and first screen exist before loadData calls refrescoUserSync. The side-menu branch
	 * builds the drawer, services, first screen and home; other templates get a plain fragment
	 * host. A Handler bound to the main looper asks for the chat token one second later, and a
	 * failure there is only logged.
	 */
	public void finalOnCreateEnPrincipal() {

		clase_home = this;
		getMe().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (TemplateType.esMenuLateral()) {
					Clase_Gestion_Menu_Lateral.InicializarMenuLateral();
					iniServicios(0);
					ini(0);
					if (TemplateType.esMenuLateral()) {
						ini_home();
					}
				} else {
					Clase_Gestion_Menu_Lateral
							.InicializarFragmentSinMenuLateral();
					iniServicios(0);
					ini(0);
				}

				try {
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							try {
								Logger.debugSR1_Full("RESPOKE",
										"dentro de try Funciones_Respoke_Intermedias GetTokenNoFalse: ",
										"");
								Funciones_Respoke_Intermedias.GetTokenNoFalse();

							} catch (Exception e) {
								Logger.debugSR1_Full(
										"RESPOKE",
										"Funciones_Respoke_Intermedias GetTokenNoFalse: ",
										"");

							}
						}

					}, 1000);
				} catch (Exception e) {
				}

			}
		});

	}

	/**
	 * Sets me before anything that needs it, then reads the shared user preferences: device size,
	 * the current complex id (0 if unset), row height and the day of the session. Location is
	 * started early through the Google client only when no position is stored yet.
	 */
	public void iniDatosEnPrincipal() {
		Funciones_aux.setVieneDePasarela(viene_de_pasarela, this);
		me = this;
		clase_home = this;
		Utils.openShared(me, "3");
		HEIGHT_DEVICE = Utils.getHeightDevice(me);
		WIDTH_DEVICE = Utils.getWidthDevice(me);

		final SharedPreferences shared_pref = Utils.shared_pref_user_preferences;
		userData = shared_pref;

		id_complex_actual = userData.getInt("id_complex_app", 0);

		altura_fila = (int) (HEIGHT_DEVICE * Login.factor5_fila_tablet);
		currentContext = getSharedPreferences("currentContext",
				Context.MODE_MULTI_PROCESS);
		ImManager = new ImageManager(); // necesario para descargar la foto tras
										// el login
		Login.day_session = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

		LocationUtilsMain.mUpdatesRequestedOneTime = true;
		if (!Funciones_aux.obtener_posicionShared(me)) {
			initGoogleAPIClient();
		}

		CacheMemoryCache.initOnlyLimit();

	}

	/**
	 * Switching complex: the identity is sent without an establishment, then
	 * FuncionesExitApp.back_exit_app handles leaving with true as its third argument.
	 */
	public static void cambiaComplex() {
		try {
			Gestion_Eventos.SendIdentityNoEstablistment(me);
		} catch (Exception e) {
		}

		FuncionesExitApp.back_exit_app(me, viene_de_pasarela, true);

	}

	/**
	 * Only tab icon type 2 is forwarded to ManagerInterno with its position and badge number;
	 * other types are ignored.
	 */
	@Override
	public void resultBitmapTab(Bitmap foto, int position, int TipoIconTab,
			int number_globo) {
		Logger.debugSR1_Full("CIRCLE",
				"EL TIPO DE ICON DEL CIRCULO ES MENUMANAGER: " + TipoIconTab, "");
		switch (TipoIconTab) {

		case 2:
			ManagerInterno.BimapReturn(foto, position, number_globo);
			break;
		default:
			break;
		}

	}

	/**
	 * Re-publishes this instance as me. If super.onStart throws, the location and foreground steps
	 * are skipped. Location is left as is when a position is stored and either the user is a
	 * client or the template is not a parks one; in every other case the Google client is started.
	 */
	@Override
	public void onStart() {
		boolean started = true;
		try {
			super.onStart();
			me = this;

		} catch (Exception e) {
			e.printStackTrace();
			Logger.debugSR1_Basic("BUG_BACK_MAP", "onStart MenuManager err");
			started = false;
		}
		if (started) {
			try { // activa o desactiva el location según sea necessario
				Logger.debugSR1_Full("posiciones", "on start", "");
				boolean isUser = false;
				boolean esparques = false;
				try {
					esparques = TemplateType.esParquesTemplate();
				} catch (Exception e) {
				}
				try {
					isUser = user_info.checkUserIsClientInComplex(getMe());
				} catch (Exception e) {
				}
				Logger.debugSR1_Full("posiciones", "on start " + esparques + " "
						+ isUser, " ");

				Logger.debugSR1_Basic("PARQUES", "onstart " + esparques + " "
						+ isUser);
				if (Funciones_aux.obtener_posicionShared(me)
						&& (isUser || !esparques)) {
					Logger.debugSR1_Full("posiciones",
							"on start posicion a true ", "");
				} else {
					initGoogleAPIClient();
				}
			} catch (Exception e1) {
			}
			try {
				applicationWillEnterForeground();
			} catch (Exception e) {
			}
		}

		try {
			Logger.debugSR1_Full("ALARMA_WEATHER",
					"inicio de configuracion", "");
			int id_Template = TemplateType.getTemplateEstablishment();
			Logger.debugSR1_Full("ALARMA_WEATHER", "id_Template: "
					+ id_Template, "");
			Logger.debugSR1_Full("ALARMA_WEATHER",
					"FuncionesWeather.isActiveModuleWeather(me): "
							+ FuncionesWeather.isActiveModuleWeather(me), "");
			// The weather alarm is set only for template 5 with the weather module active;
			// onDestroy cancels it.
			if (id_Template == 5
					&& FuncionesWeather.isActiveModuleWeather(me)) {
				FuncionesWeather.establecerAlarma(me);
			}

		} catch (Exception e) {
			Logger.debugSR1_Full("ALARMA_WEATHER", "error establecerAlarma", "");
		}

		try {
			Logger.debugSR1_Full("LOCATION_SERVICE",
					"antes de llamar ActivateServiceSendInfoLocation", "");
			LocationUtils.ActivateServiceSendInfoLocation(me);
		} catch (Exception e1) {
		}
	}

	/**
	 * Closes the side menu before showing the chosen module and clears i2.
	 */
	public static void CargarDetalleCategoria(View view, int modulo_sel) {
		Clase_Gestion_Menu_Lateral.cierra_menu(view);
		Logger.debugSR1_Full("PUSH", "CargarDetalleCategoria menumanager", "");
		i2 = null;
		Almacen_Navegacion.muestraFragmentMenu(modulo_sel, me);	
	}

	/**
	 * Only side-menu templates saved a drawer state, and mMenuDrawer must already exist when it is
	 * restored.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Logger.debugSR1_Full("LAYOUT",
				"onRestoreInstanceState onRestoreInstanceState onRestoreInstanceState", "");
		if (TemplateType.esMenuLateral()) {
			Clase_Gestion_Menu_Lateral.mMenuDrawer
					.onRestoreDrawerState(savedInstanceState
							.getParcelable(STATE_MENUDRAWER));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (TemplateType.esMenuLateral()) {
			Logger.debugSR1_Full("LAYOUT",
					"onSaveInstanceState onSaveInstanceState onSaveInstanceState", "");
			outState.putParcelable(STATE_MENUDRAWER,
					Clase_Gestion_Menu_Lateral.mMenuDrawer.onSaveDrawerState());
			outState.putInt(STATE_ACTIVE_VIEW_ID, mActiveViewId);
		}
	}

	/**
	 * A back press while the drawer is in state 8 or 4 only closes the drawer; in any other state,
	 * or if reading the state fails, ManagerInterno handles it.
	 */
	@Override
	public void onBackPressed() {
		try {
			if (TemplateType.esMenuLateral()) {
				try {
					final int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer
							.getDrawerState();
					// menu lateral abierto o abriendose
					if (drawerState == 8
							|| drawerState == 4) {
						Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu(); // tras darle atras escondemos el menu lateral
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			ManagerInterno.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void CerrarActivity() {
		me.finish();
	}

	/**
	 * Outside the pasarela flow the context is marked "fuera" and System.exit ends the whole
	 * process at once; otherwise control returns through FuncionesExitApp.back_exit_app and the
	 * identity is resent without an establishment.
	 */
	public static void CerrarApp() {
		Logger.debugSR1_Full("pasarela", "cierra app " + viene_de_pasarela, "");
		if (!viene_de_pasarela) {
			pintaCurrentContext("fuera");
			System.exit(0);
		} else {
			FuncionesExitApp.back_exit_app(getMe(), viene_de_pasarela, false);
			try {
				Gestion_Eventos.SendIdentityNoEstablistment(me);
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Dispatches activity results by request code; super runs first inside a try so a failure in
	 * fragment result handling cannot stop the routing below.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		Logger.debugSR1_Basic("onActivityResult", "on activity result "
				+ requestCode + " " + resultCode);

		Logger.debugSR1_Basic("FACEBOOK", "onactivityresult on activity result "
				+ requestCode + " " + resultCode);
		
		// utilizamos un try para que no crashee por las fragments que gestionan
		// esto
		try {
			super.onActivityResult(requestCode, resultCode, data);	
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		if (requestCode == PLAY_SERVICES_RESOLUTION_REQUEST) {
			try {
				Logger.debugSR1_Full("PUSH", "PLAY_SERVICES_RESOLUTION_REQUEST PLAY_SERVICES_RESOLUTION_REQUEST", "");
			} catch (Exception e) {
				
			}
		}
		
		// se reenvia el resultado a las fragments
		if (requestCode == 64206) {
			try {

				FragmentManager fragmentmaster = getSupportFragmentManager();
				if (fragmentmaster != null) {
					List<Fragment> fragments = fragmentmaster.getFragments();
					if (fragments == null || fragments.size() == 0) {
						return;
					}
					for (Fragment fragment : fragments) {
						if (fragment != null && !fragment.isDetached()
								&& !fragment.isRemoving()) {
							fragment.onActivityResult(requestCode, resultCode,
									data);
						}
					}
				}
	
			} catch (Exception e) {
			}
		}

		if (requestCode == 64207) {
			try {
				FuncionesSocial.respuestaActivityResultFacebook(requestCode,
						resultCode, data);
			} catch (Exception e2) {
			}
		} else if (requestCode == UtilsPhotoUserFb.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
			// The captured image is read from Gestion_Sensor_Shake.uriShaked, not from data, and
			// the shake-camera counter is reset. Offline, only a toast is shown; online, the image
			// is loaded scaled to the IM_TIPO19 map size and then shared.
			if (resultCode == RESULT_OK) {
				Gestion_Sensor_Shake.intenta_funcion_camera = 0;
				Uri uriImage = Gestion_Sensor_Shake.uriShaked;
				Logger.debugSR1_Full("uriImage", uriImage
						+ " ", "");
				if (Funciones_aux.NoHayConexion(this)) {
					FuncionesUtils
							.createToast(
									me,
									getMeFragmentManager(),
									Utils.getNameComplex(),
									Funciones_Utilidades.Obtener_String_Key(
											getMe(), "NO_CONNECTION"));

				} else {
					ImageManagerPhotoUser ImManagerPhoto = new ImageManagerPhotoUser();
					Logger.debugSR1_Full("uriimage", uriImage + " ", "");
					ImManagerPhoto.DownloadFromUriPhone(this,
							"photo_shaked", uriImage,
							Login.IM_TIPO19_FOTO_MAPA_WIDTH,
							Login.IM_TIPO19_FOTO_MAPA_HEIGHT);

					int resultado = 1;
					if (resultado == 0) {
						FuncionesUtils
								.createToast(me, getMeFragmentManager(),
										Utils.getNameComplex(),
										"Image Size too big");
					} else {
						FuncionesSocial.comparteSocialShaked(getMe(),
								uriImage, null);
					}
				}

			}
		} else if (requestCode == 9001) {
			switch (resultCode) {
			case RESULT_OK:
				// Conectado
				Logger.debugSR1_Full("ACTIVITY_RESULT", "conectado en activity result", "");
				break;
			default:
				Logger.debugSR1_Full("ACTIVITY_RESULT", "desconectado en activity result", "");
				break;
			}
		} else if (requestCode == UtilsPhotoUserFb.CAMERA_PIC_REQUEST) {
			// The picture comes from the "data" extra as a Bitmap and is saved with the returned
			// URI before upload as "photo.jpg"; a save failure is printed and the upload is still
			// tried.
			if (resultCode == RESULT_OK) {
				if (!Funciones_aux.NoHayConexion(getMe())) {
					new ImageManagerPhotoUser();
					Bitmap photo = (Bitmap) data.getExtras().get("data");

					Uri selectedImageUri = data.getData();


					try {
						Function_User.SaveBitmapUser(photo,
								selectedImageUri);
					} catch (IOException e1) {
						
						e1.printStackTrace();
					}
					try {
						UtilsPhotoUserFb.sube_photo_user("photo.jpg", getMe());
					} catch (Exception e1) {
						
					}

				} else {
					FuncionesUtils
							.createToast(
									me,
									getMeFragmentManager(),
									Utils.getNameComplex(),
									Funciones_Utilidades.Obtener_String_Key(
											getMe(), "NO_CONNECTION"));

				}
			}
		} else if (requestCode == UtilsPhotoUserFb.SELECT_IMAGE) {
			if (resultCode == RESULT_OK) {
				if (!Funciones_aux.NoHayConexion(getMe())) {
					Logger.debugSR1_Full("BUG_FOTO",
							"SELECT_IMAGE RESULT OK", "");
					Login.selectedImage = data.getData();
					new ImageManagerPhotoUser();

					// las galerias gallery3d se redirigen al proveedor de google
					if (Login.selectedImage != null) {
						if (Login.selectedImage
								.toString()
								.startsWith(
										"content://com.android.gallery3d.provider")) {
							Login.selectedImage = Uri
									.parse(Login.selectedImage
											.toString()
											.replace(
													"com.android.gallery3d",
													"com.google.android.gallery3d"));
						}
						if (Login.selectedImage
								.toString()
								.startsWith(
										"content://com.sec.android.gallery3d.provider")) {
							Login.selectedImage = Uri
									.parse(Login.selectedImage
											.toString()
											.replace(
													"com.sec.android.gallery3d",
													"com.google.android.gallery3d"));
						}

					}

					try {
						Function_User.SaveBitmapUser(null,
								Login.selectedImage);
					} catch (IOException e1) {
						
						e1.printStackTrace();
					}

					try {
						UtilsPhotoUserFb.sube_photo_user("photo.jpg", getMe());
					} catch (Exception e1) {
						
					}

				} else {
					FuncionesUtils
							.createToast(
									me,
									getMeFragmentManager(),
									Utils.getNameComplex(),
									Funciones_Utilidades.Obtener_String_Key(
											getMe(), "NO_CONNECTION"));

				}
			} else if (resultCode == RESULT_CANCELED) {
				Logger.debugSR1_Full("BUG_FOTO",
						"SELECT_IMAGE RESULT_CANCELED", "");
			} else {
				Logger.debugSR1_Full("BUG_FOTO", "SELECT_IMAGE ELSE", "");
			}

		} else if (requestCode == UtilsPhotoUserFb.SELECT_IMAGE_LINKEDIN && resultCode == RESULT_OK) {

			// Stores the picked image in FragmentMyEventLinkedin.selectedImage and applies the
			// same provider rewrite; only RESULT_OK enters this branch.
			FragmentMyEventLinkedin.selectedImage = data.getData();

			if (FragmentMyEventLinkedin.selectedImage != null) {
				if (FragmentMyEventLinkedin.selectedImage
						.toString()
						.startsWith(
								"content://com.android.gallery3d.provider")) {
					FragmentMyEventLinkedin.selectedImage = Uri
							.parse(FragmentMyEventLinkedin.selectedImage
									.toString()
									.replace(
											"com.android.gallery3d",
											"com.google.android.gallery3d"));
				}
				if (FragmentMyEventLinkedin.selectedImage
						.toString()
						.startsWith(
								"content://com.sec.android.gallery3d.provider")) {
					FragmentMyEventLinkedin.selectedImage = Uri
							.parse(FragmentMyEventLinkedin.selectedImage
									.toString()
									.replace(
											"com.sec.android.gallery3d",
											"com.google.android.gallery3d"));
				}

			}

			FragmentMyEventLinkedin
					.loadImageSelectedFromDevice(data.getData());

		} else if (requestCode == UtilsPhotoUserFb.CAMERA_PIC_REQUEST_LINKEDIN) {
			if (resultCode == RESULT_OK) {
				if (!Funciones_aux.NoHayConexion(getMe())) {
					FragmentMyEventLinkedin.selectedImage = data.getData();
					FragmentMyEventLinkedin
							.loadImageTakenByCamera((Bitmap) data.getExtras()
									.get("data"));
				}
			}
		} else if (requestCode == UtilsPhotoUserFb.CAMERA_PIC_REQUEST_LEAD) {
			// Lead photos go through Function_Request: the save is tried first, and UploadFileFoto
			// runs even if saving threw.
			if (resultCode == RESULT_OK) {
				if (!Funciones_aux.NoHayConexion(getMe())) {
					Bitmap photo = (Bitmap) data.getExtras().get("data");

					Uri selectedImageUri = data.getData();


					try {
						Function_Request.SaveBitmapFoto(photo,
								selectedImageUri);
					} catch (IOException e1) {
						
						Logger.debugSR1_Full("REQUEST_LIST",
								"ERROR 111111 SaveBitmapFoto SaveBitmapFoto: "
										+ e1.toString(), "");
						e1.printStackTrace();
					}
					Function_Request.UploadFileFoto();
				} else {
					FuncionesUtils
							.createToast(
									me,
									getMeFragmentManager(),
									Utils.getNameComplex(),
									Funciones_Utilidades.Obtener_String_Key(
											getMe(), "NO_CONNECTION"));

				}
			}
		} else if (requestCode == UtilsPhotoUserFb.SELECT_IMAGE_LEAD) {
			if (resultCode == RESULT_OK) {
				// Same provider rewrite as the user-photo branch, applied to a local URI before it
				// is saved and uploaded.
				if (!Funciones_aux.NoHayConexion(getMe())) {
					Uri imagen_seleccionada = data.getData();
					new ImageManagerPhotoUser();

					if (imagen_seleccionada != null) {
						if (imagen_seleccionada.toString().startsWith(
								"content://com.android.gallery3d.provider")) {
							imagen_seleccionada = Uri
									.parse(imagen_seleccionada
											.toString()
											.replace(
													"com.android.gallery3d",
													"com.google.android.gallery3d"));
						}
						if (imagen_seleccionada
								.toString()
								.startsWith(
										"content://com.sec.android.gallery3d.provider")) {
							imagen_seleccionada = Uri
									.parse(imagen_seleccionada
											.toString()
											.replace(
													"com.sec.android.gallery3d",
													"com.google.android.gallery3d"));
						}

					}

					try {
						Function_Request
								.SaveBitmapFoto(null, imagen_seleccionada);
					} catch (IOException e1) {
						
						e1.printStackTrace();
					}

					Function_Request.UploadFileFoto();

				} else {
					FuncionesUtils
							.createToast(
									me,
									getMeFragmentManager(),
									Utils.getNameComplex(),
									Funciones_Utilidades.Obtener_String_Key(
											getMe(), "NO_CONNECTION"));

				}
			}
		}
	}

	/**
	 * Runs only for configuration changes the activity handles itself. Only views 62 and 98 adjust
	 * the top bar: view 98 in portrait shows it; otherwise it is shown only for view 62 on a
	 * non-vertical template and hidden in every other case. Example: view 98 in landscape hides
	 * the bar.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Logger.debugSR1_Full("LAYOUT",
				"onConfigurationChanged onConfigurationChanged", "");
		if (ManagerInterno.getCurrentView() == 62
				|| ManagerInterno.getCurrentView() == 98) {

			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
					&& ManagerInterno.getCurrentView() == 98) {
				
				Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);	
				
			} else {
				int id_Template = TemplateType.getTemplateEstablishment();

				if (!TemplateType.TemplateVertical(id_Template)
						&& ManagerInterno.getCurrentView() == 62) {
					
					Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);
				} else {
					
					Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);
				}
			}
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Handles replies by caller number. success is 0 for a good reply; any other value only resets
	 * the in-flight state for user sync (4) and complex sync (1), and other callers get no
	 * handling.
	 */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {

		if (whoIsCalling == 7) {
			Logger.debugSR1_Full("LOGTAG",
					"ONRESPONSE****************************: " + whoIsCalling + " " + success + " :" + content,"");
		}
		if (whoIsCalling == 4) {
			Logger.debugSR1_Full("LOGTAG",
					"ONRESPONSE****************************: "+ whoIsCalling + " " + success + " :" + content,"");
		}
		if (whoIsCalling == 1) {
			Logger.debugSR1_Full("LOGTAG",
					"ONRESPONSE****************************: " + whoIsCalling + " " + success + " :");
		}

		Context context = me;
		// Strips a trailing "null" from the reply text. Example: "{\"ok\":1}null" becomes
		// "{\"ok\":1}"; a reply that is just "null" is kept because its length is not over 4.
		if (content != null
				&& content.length() > 4
				&& content.substring(content.length() - 4,
						content.length()).equals("null")) {
			content = content.substring(0, content.length() - 4);
		}
		// Every reply reads the establishment id here, so establishment must be loaded before any
		// reply arrives.
		int id_complex = establishment.getid_Establishment();
		if (success != 0) {
			if(whoIsCalling==4) {
				en_llamada_user_sync = false;
				Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
			} else if(whoIsCalling==1){
				en_llamada_establishments_sync = false;
				Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_HOTEL");
			}
			
			
		} else
		{
			// Upload reply: a non-zero photo id goes to both the leads form and the request form,
			// each in its own try because either may fail on its own.
			if (whoIsCalling == 66) {
				int id_photo = Funciones_Utilidades.ObtenerIdUploadedPhoto(
						context,
						content);
				Logger.debugSR1_Basic("ONRESPONSE", "idphoto " + id_photo);
				if (id_photo != 0) { // OK uploaded
					try {
						FragmentLeads.setPhotoParams(id_photo);
					} catch (Exception e1) {
						
					}

					try {
						Fragment_Request_Form.setPhotoParams(id_photo);
					} catch (Exception e1) {
						
					}
				}
			} else if (whoIsCalling == 7) {
				// Profile-photo reply: the photo id from the returned user node is copied into the
				// current user_info between setModificandoUserInfo(true) and (false), its original
				// JSON is saved as "user_node_shared", and user_info is reloaded from that saved
				// copy before the image is loaded.
				FuncionesNodes.getUserInfoNodeAuxiliar(getMe(), content);

				User_Info user_info_photo_recibido = Funciones_Utilidades
						.Obtener_Info_User_Param(getMe(),
								Funciones_Utilidades.node_login_auxiliar);

				int photo = user_info_photo_recibido
						.getphoto();
				user_info.setModificandoUserInfo(true);
				user_info.setphoto(photo);
				user_info.setModificandoUserInfo(false);
				String userinfoStr = user_info.getjson_user_original();
				Test.pintaUserInfo(user_info, getMe());

				FuncionesNodes.saveSharedUnique(getMe(),
						"user_node_shared", userinfoStr);

				setUserInfoMenuManager(FuncionesNodes
						.loadUserInfoFromShared(getMe()));

				Function_User.LoadImageForUser();
			} else if (whoIsCalling == 4) {
				Logger.debugSR1_Basic("ERROR_USER_SYNC", "GETINFOUSER 1");
				// The reply is kept in a static field for the worker thread, and beacon scanning
				// is stopped until all pending syncs are done.
				content_user = content;

				Funciones_Beacons.StopAllBeaconsScanner();

				final int id_complex_exterior = id_complex;
				final Context context_exterior = context;
				Thread loginThread = new Thread() {
					@Override
					public void run() {
						try {
							Logger.debugSR1_Basic("ERROR_USER_SYNC", "GETINFOUSER 24 "+ content_user);
							// A failed getSuccess check skips all processing, but the flag and
							// marker below are still cleared so the next refresh can start.
							if (UtilsLoginAndUpdate.getSuccess(content_user)) {
								Logger.debugSR1_Basic("ERROR_USER_SYNC", "GETINFOUSER 3");
								boolean flagupdatemenu = UtilsLoginAndUpdate.respuestaUserSync(context_exterior, content_user, id_complex_exterior,
										1, false,false);
								
								
								if (TemplateType.esMenuLateral()) {
									Logger.debugSR1_Basic("ERROR_USER_SYNC", "GETINFOUSER 4 "+ flagupdatemenu);
									Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(flagupdatemenu);
								}
								
								try {
									Function_Checkin.checkAlertCheckinOnresume(
											getMe(),
											String.valueOf(MenuManager.establishment
													.getid_Establishment()));
								} catch (Exception e1) {
									
								}
								if (TemplateType.esMenuLateral()) {
									UtilsRefresco.refrescoMeetmeOnResponse(
											content_user, context_exterior, false);

									UtilsRefresco.refrescaTextosSchedule(false,
											content_user);
									UtilsRefresco
											.refrescaTextosRequests(true);
								}
								
								try {
									if(ManagerInterno.getCurrentView() == 20)
										View_NewFrontPage.UpdateIconUser(context_exterior);
									
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							content_user = null; // primero a null y luego ponemos
														// en_llamada a false, que es donde
														// se acompruebe
							en_llamada_user_sync = false;
							
							// Post-sync work runs only when this was the last pending marker.
							// Example: both syncs started and the user reply arrives first; the
							// list still holds HILO_HOTEL, so this is skipped, and it runs once
							// when the hotel reply empties the list. It resends identity, restarts
							// beacon scanning, refreshes the menu or stops the lobby spinner, and
							// checks chat actions against both last-update values.
							try {
								Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
								
								if(Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size()==0) {
								try {
									Gestion_Eventos.SendIdentity(context);
								} catch (Exception e) {
								}

								Funciones_Beacons
										.StartBeaconsScanner(me);

								if (TemplateType.esMenuLateral()) {
									Logger.debugSR1_Basic("ERROR_USER_SYNC", "GETINFOUSER 5 ");
									Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
								} else {
									if(TemplateType.getTemplateEstablishment() == 5){
										try {
											Gestion_View_Lobby.StopSpinnerUpdate();
										} catch (Exception e) {
										}
									}
								}

								long lastupdatestablishmentsync;
								try {
									lastupdatestablishmentsync = FuncionesUserSync
											.getLastUpdate(
													Funciones_Utilidades.node,
													context);
									long lastupdateusersync = FuncionesUserSync
											.getLastUpdate(user_sync_data,
													context);
									Funciones_Respoke_Intermedias
											.Check_Message_Action_Chat(
													lastupdatestablishmentsync,
													lastupdateusersync);
								} catch (Exception e2) {
								}
								
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				};
				loginThread.start();
			} else if (whoIsCalling == 1) { // complex

				
				// Complex reply, handled like the user-sync reply: parsed and applied off the UI
				// thread, services recalculated, then the flag and HILO_HOTEL marker cleared and
				// the same post-sync block run when no other sync is pending.
				content_complex = content;

				Funciones_Beacons.StopAllBeaconsScanner();

				final int id_complex_exterior = id_complex;
				final Context context_exterior = context;
				Thread loginThread = new Thread() {
					@Override
					public void run() {
						try {
							if (UtilsLoginAndUpdate
									.getSuccess(content_complex)) {
								UtilsLoginAndUpdate.respuestaGetComplex(
										context_exterior, content_complex,
										id_complex_exterior, 1);

								UpdateData.UpdateInfo(content_complex,
										context_exterior, true);

								// se recalculan todos los servicios
								UtilsLoginAndUpdate.checkeaModificaServicios();
							}

							content_complex = null; // primero a null y luego ponemos
														// en_llamada a false, que es donde
														// se acompruebe
							en_llamada_establishments_sync = false;

							TemplateType.getTemplateEstablishment();
							
							try {
								Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_HOTEL");
								
								if(Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size()==0) {
								try {
									Gestion_Eventos.SendIdentity(context);
								} catch (Exception e) {
								}
								
								Funciones_Beacons.StartBeaconsScanner(me);
								
								if (TemplateType.esMenuLateral()) {
									Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
								} else {
									if(TemplateType.getTemplateEstablishment() == 5){
										try {
											Gestion_View_Lobby.StopSpinnerUpdate();
										} catch (Exception e) {
										}
									}
								}

								long lastupdatestablishmentsync;
								try {
									lastupdatestablishmentsync = FuncionesUserSync
											.getLastUpdate(
													Funciones_Utilidades.node,
													context);
									long lastupdateusersync = FuncionesUserSync
											.getLastUpdate(user_sync_data,
													context);
									Funciones_Respoke_Intermedias
											.Check_Message_Action_Chat(
													lastupdatestablishmentsync,
													lastupdateusersync);
								} catch (Exception e2) {
								}
								
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				};
				loginThread.start();
			} else if (whoIsCalling == 30) {
				if (!UtilsLoginAndUpdate.getSuccess(content)) {
					UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
				} else {

					UtilsImagesBBDD
							.insertImagesNormal(content, context);
					UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");

				}
			} else if (whoIsCalling == 31) {
				if (!UtilsLoginAndUpdate.getSuccess(content)) {
					UtilsLogin.arrlist_hilos_background
							.remove("HILO_TEMPLATES");
				} else {

					UtilsImagesBBDD.insertImagesTemplate(content,
							context);

					UtilsLogin.arrlist_hilos_background
							.remove("HILO_TEMPLATES");

				}
			} else if (whoIsCalling == 29) {
				if (!UtilsLoginAndUpdate.getSuccess(content)) {
					UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
				} else {
					UtilsImagesBBDD.insertImagesOne(content, context);

					UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");

				}
			} else if (whoIsCalling == 55) { // llamada login edit
				try {
					if (UtilsLoginAndUpdate.getSuccess(content)) {

						FuncionesMyProfile.GestionRespuestaLoginEdit(context,
								success,
								content, whoIsCalling);
						if (TemplateType.esMenuLateral()) {
							Clase_Gestion_Menu_Lateral
									.actualizaMenuLateralNow();
						}

					}
				} catch (Exception e1) {
					
				}
			} else if (whoIsCalling == 23) { // check mas mensajes

			
				// New chat messages are handled only when the reply text passes checkStr and
				// contains new messages; counts and texts are refreshed, then the reply is parsed
				// into a Jackson tree for the redirect popup, and a parse failure is only printed.
				if (Utils.checkStr(content)
						&& FuncionesMeetme.checkNewMessagesChatById(content,
								"", context, true, me)) {
					
					
					final boolean ret_bool = FuncionesMeetme.updateChatsToSharedReceivedWithoudIdChat(
							content, context);

					FuncionesMeetme.refreshNumChatsNoLeidos(getMe());
					UtilsRefresco
							.refrescaTextosMeetme(false);
					
					Logger.debugSR1_Basic("MEETME", "response menumanager messages: "+ret_bool);
					
					ObjectMapper mapper = new ObjectMapper();
					JsonNode nodeupdate;
					try {
						nodeupdate = mapper.readTree(content);
						UtilsRefresco.sacaPopupChatRedireccion(nodeupdate,
								context, "chats", 0);

					} catch (JsonProcessingException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (whoIsCalling == 73) { // despertar respoke
				Funciones_Respoke_Intermedias
						.WebServices_Gestion_Respoke(
								success,
								content, whoIsCalling);

			} else if (whoIsCalling == 76) {
				Funciones_Respoke_Intermedias
						.WebServices_GestionAllStaff(context,
								content, whoIsCalling,
								success);

			}else if (whoIsCalling == 103) {
				UtilsCampaignVoucher.setInfoCampaign(context,content,whoIsCalling,success);

			} 

		}

	}

	/**
	 * Runs from onStart but acts only after applicationdidenterbackground has set isAppWentToBg;
	 * it clears the flag, resumes the chat session and registers the network receiver again.
	 */
	private void applicationWillEnterForeground() {
		// this is called when the app comes back from the background

		if (isAppWentToBg) {
			isAppWentToBg = false;
			Logger.debugSR1_Full("PUSH",
					"APP NO ESTA EN BACKGROUND", "");
			try {
				Funciones_Respoke_Intermedias.back_background_mode();
			} catch (Exception e1) {
				
			}

			register_Networks(true);
		}

	}

	/**
	 * Runs from onStop: stores the background flag, stores "FLAG_REFRESCO_USER_AND_HOTEL_YES" so
	 * the next onResume runs a full refresh, disconnects the chat session and unregisters the
	 * network receiver. The unregister is not wrapped, but onStop calls this inside a try.
	 */
	public void applicationdidenterbackground() {

		Logger.debugSR1_Full("PUSH",
				"applicationdidenterbackground____isWindowFocused: "
						+ isWindowFocused, "");
		Logger.debugSR1_Full("PUSH",
				"applicationdidenterbackground_____isAppWentToBg: "
						+ isAppWentToBg, "");

		isAppWentToBg = true;
		try {

			FuncionesExitApp.setFlagBackground(getMe(),
					"FLAG_BACKGROUND_APP_YES");

			Logger.debugSR1_Full("NotificationsMenu",
					"set in background metio flag true en shared", "");
			Logger.debugSR1_Full("EVENT",
					"map ", "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		Logger.debugSR1_Full("NotificationsMenu",
				"set in background " + isAppWentToBg, "");

		try {
			FuncionesExitApp
					.setFlagRefrescoHotelUser(
							this,
							"FLAG_REFRESCO_USER_AND_HOTEL_YES");
		} catch (Exception e) {

		}
		try {
			Funciones_Respoke_Intermedias.disconnectBackground();
		} catch (Exception e1) {
			
		}

		register_Networks(false);
		Logger.debugSR1_Full("PUSH",
				"APP ESTA EN BACKGROUND", "");

	}

	/**
	 * Registering first removes any existing registration, ignoring the error when there is none,
	 * so the receiver is registered once at most. Unregistering without a prior registration
	 * throws, and the caller has to handle that.
	 */
	public void register_Networks(boolean register) {
		if (networkChangeReceiver == null) {
			networkChangeReceiver = new NetworkChangeReceiver();
		}
		if (register) {
			// Register BroadcastReceiver
			// to track network connection changes.
			try {
				unregisterReceiver(networkChangeReceiver);
			} catch (Exception e) {

			}
			registerReceiver(networkChangeReceiver, new IntentFilter(
					"android.net.conn.CONNECTIVITY_CHANGE"));

		} else {

			unregisterReceiver(networkChangeReceiver);

		}

	}

	/**
	 * True only when the stored background flag equals "FLAG_BACKGROUND_APP_YES", which
	 * applicationdidenterbackground sets and onResume clears.
	 */
	public static boolean getGoToBackground(Context context) {
		Logger.debugSR1_Full(
				"PUSH",
				"getGoToBackground: "
						+ FuncionesExitApp.getFlagBackground(
								context).equals(
								"FLAG_BACKGROUND_APP_YES"),
				"");
		return FuncionesExitApp.getFlagBackground(context)
				.equals("FLAG_BACKGROUND_APP_YES");
	}

	/**
	 * Marks the menu as no longer current before the background handling, whose exceptions are
	 * ignored.
	 */
	@Override
	public void onStop() {
		super.onStop();
		Logger.debugSR1_Full("PUSH", "ESTADO    onStop onStop onStop onStop :", "");
		SharedPreferences.Editor edit = currentContext.edit();
		edit.putString("currentContext", "no_menu_manager"); // con activity
		edit.commit();
		try {
			applicationdidenterbackground();
		} catch (Exception e) {
		}

	}

	/**
	 * Mirrors focus into a stored flag. When focus is lost while isBackPressed is set, the loss is
	 * not counted: isWindowFocused stays true and isBackPressed is cleared.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			FuncionesExitApp.setFlagBackgroundFocus(getMe(),
					"FLAG_BACKGROUND_APP_FOCUS_YES");
		} else {
			FuncionesExitApp.setFlagBackgroundFocus(getMe(), "");
		}

		Logger.debugSR1_Full("PUSH",
				"menumanager onWindowFocusChanged________isWindowFocused: "
						+ isAppWentToBg + " hasFocus: " + hasFocus
						+ " isBackPresseD: " + isBackPressed, "");
		isWindowFocused = hasFocus;
		if (isBackPressed && !hasFocus) {
			Logger.debugSR1_Full("PUSH",
					"menumanager onWindowFocusChanged________isBackPressed && !hasFocus", "");
			isBackPressed = false;
			isWindowFocused = true;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Only caller 59 is handled; its reply goes to the theme-park shows popup with the array and
	 * data positions it refers to.
	 */
	@Override
	public void onResponseBooking(int success, String content,
			int whoIsCalling, int pos_array, int pos_data) {

		if (whoIsCalling == 59) {
			FuncionesThemeParkShows
					.Gestion_respuesta_server_popup(success, content,
							pos_array, pos_data);
		}

	}

	/**
	 * The beacon manager calls this once its service is bound; the beacon set-up is done there.
	 */
	@Override
	public void onBeaconServiceConnect() {
		Logger.debugSR1_Full("BEACONS", "onBeaconServiceConnect onBeaconServiceConnect", "");
		Funciones_Beacons.Gestion_Beacons_Service(me);

	}
	
	/**
	 * Every result goes to Permiso first. Request code 1 also restarts Bluetooth scanning (stop,
	 * then start) when the first permission was granted, and otherwise shows a dialog explaining
	 * that beacon functions are limited; an empty result array counts as denied.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		Permiso.getInstance().onRequestPermissionResult(requestCode,
				permissions, grantResults);
		switch (requestCode) {
		case 1: {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Log.d("BEACONS", "coarse location permission granted");
				try {
					Funciones_Beacons.stopAtiveBluetooth();
				} catch (Exception e) {
				}
				Log.d("BEACONS", "onRequestPermissionsResult startAtiveBluetooth");
				try {
					Funciones_Beacons.startAtiveBluetooth();
				} catch (Exception e) {
				}
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(Funciones_Utilidades.Obtener_String_Key(this,
						"BEACONS_FUNCTION_LIMITED_TITLE"));
				builder.setMessage(Funciones_Utilidades.Obtener_String_Key(
						this, "BEACONS_FUNCTION_LIMITED_DESCRIPTION"));
				builder.setPositiveButton(android.R.string.ok, null);
				builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {

					}

				});
				builder.show();
			}
			return;
		}
		}
	}

	public void logsalerts() {
	}

	/* INICIO - GEO ALERTAS */

	LocationRequest mLocationRequest;
	public static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 100;

	/**
	 * Builds and connects a new client only when none exists or the existing one is disconnected
	 * and Play services are usable. connect() returns at once, and onConnected later uses
	 * mLocationRequest, which IniGeo builds. Exceptions are ignored.
	 */
	public void initGoogleAPIClient() {
		try {
			if (mGoogleApiClient == null
					|| !mGoogleApiClient.isConnected()) {
				if (checkPlayServices()) {
					// Build a new GoogleApiClient
					// that includes the LocationServices API.
					mGoogleApiClient = new GoogleApiClient.Builder(this)
							.addApi(LocationServices.API)
							.addConnectionCallbacks(connectionAddListener)
							.addOnConnectionFailedListener(
									connectionFailedListener).build();
					mGoogleApiClient.connect();
					Logger.debugSR1_Full("GEO_ALERTAS_TAG",
							"mGoogleApiClient conectando: ",
							"");
				}
			} else if (LocationServices.FusedLocationApi
					.getLastLocation(mGoogleApiClient) == null) {
				// A client kept from an earlier instance calls onConnected no more, and that
				// instance removed its updates at onDestroy: with no fix yet, this one asks again.
				LocationServices.FusedLocationApi.requestLocationUpdates(
						mGoogleApiClient, mLocationRequest, this);
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Once connected, a known last location is stored; with none yet, fused updates are requested
	 * with mLocationRequest. Then the whole geofence list is registered, and the result callback
	 * only logs success or the failure code.
	 */
	private GoogleApiClient.ConnectionCallbacks connectionAddListener = new GoogleApiClient.ConnectionCallbacks() {

		@Override
		public void onConnectionSuspended(int cause) {
			Logger.debugSR1_Full("GEO_ALERTAS_TAG", "onConnectionSuspended", "");
		}

		@Override
		public void onConnected(Bundle arg0) {
			Logger.debugSR1_Full("GEO_ALERTAS_TAG",
					"onConnected", "");
			try {
				Location mCurrentLocation = LocationServices.FusedLocationApi
						.getLastLocation(mGoogleApiClient);

				if (mCurrentLocation == null) {
					LocationServices.FusedLocationApi.requestLocationUpdates(
							mGoogleApiClient, mLocationRequest, MenuManager
									.getMe());
				} else {
					currentLatitude = mCurrentLocation.getLatitude();
					currentLongitude = mCurrentLocation.getLongitude();
					Logger.debugSR1_Full("GEO_ALERTAS_TAG", ""
							+ currentLatitude + " WORKS " + currentLongitude,
							"");
				}
			} catch (Exception e) {
			}

			try {
				LocationServices.GeofencingApi.addGeofences(mGoogleApiClient,
						getGeofencingRequest(), getGeofencePendingIntent())
						.setResultCallback(
								new ResultCallback<com.google.android.gms.common.api.Status>() {
									@Override
									public void onResult(
											com.google.android.gms.common.api.Status status) {
										if (status.isSuccess()) {
											Logger.debugSR1_Full(
													"GEO_ALERTAS_TAG",
													"Saving Geofence", "");
										} else {
											Logger.debugSR1_Full(
													"GEO_ALERTAS_TAG",
													"Registering geofence failed: "
															+ status.getStatusMessage()
															+ " : "
															+ status.getStatusCode(),
															"");
										}
									}
								});
			} catch (Exception e) {
				Logger.debugSR1_Full("GEO_ALERTAS_TAG",
						"Error: " + e.toString(), "");
			}
		}
	};

	private GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {

		@Override
		public void onConnectionFailed(ConnectionResult result) {
			Logger.debugSR1_Full("GEO_ALERTAS_TAG",
					"onConnectionFailed", "");
		}
	};

	/**
	 * Builds a geofence with the given id, radius in metres and transition types from eventos,
	 * with no expiry, adds it to the list, persists a SimpleGeofence copy through mPrefs, then
	 * re-registers the whole list. A request id already registered is replaced by the new fence.
	 * Any exception, such as a null list or client, makes the call do nothing.
	 */
	public static void createGeofences(double lat, double lng, String id,
			float radio, String eventos) {

		Logger.debugSR1_Full("GEO_ALERTAS_TAG", "createGeofences: latidtud: "
				+ lat + ", longitude: " + lng + ", id: " + id + ", radio: "
				+ radio + ", evento: " + eventos, "");
		try {
			Geofence fence = new Geofence.Builder()
					.setRequestId(id)
					.setTransitionTypes(
							Gestion_Geo_Alertas.geofenceTransitionEvento(eventos))
					.setCircularRegion(lat, lng,radio)
					.setExpirationDuration(Geofence.NEVER_EXPIRE)
					.build();
			mGeofenceList.add(fence);
			SimpleGeofence mUIGeofence = new SimpleGeofence(
					id,
					lat,
					lng,
					radio,
					Geofence.NEVER_EXPIRE,
					Gestion_Geo_Alertas.geofenceTransitionEvento(eventos));
			Gestion_Geo_Alertas.mPrefs.setGeofence(id, mUIGeofence);
			addGeoListener();
		} catch (Exception e) {
			
		}

	}

	public void IniGeo(Bundle savedInstanceState) {

		try {

			Gestion_Geo_Alertas.IniGeoManager(me);
			// On recreation from saved state the static list and client are kept as they were,
			// unless the list was lost. The LocationRequest is built every time.
			// Create the LocationRequest object
			mLocationRequest = LocationRequest.create()
					.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
					.setInterval(1000)
					.setFastestInterval(1000);
			// The loaded geofence list replaces the empty one after initGoogleAPIClient returns;
			// because connecting is asynchronous, onConnected still sees the loaded list.
			if (savedInstanceState == null || mGeofenceList == null) {
				mGeofenceList = new ArrayList<Geofence>();
				if (checkPlayServices()) {
					initGoogleAPIClient();
					mGeofenceList = Gestion_Geo_Alertas.loadGeofences(me);

				} else {
					Logger.debugSR1_Full("GEO_ALERTAS_TAG",
							"Your Device doesn't support Google Play Services.", "");

				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Removes the geofences one id at a time; each removal completes on its own.
	 */
	public static void remove_alert_geo_array(ArrayList<String> listids) {
		for (int i = 0; i < listids.size(); i++) {
			String id = listids.get(i);
			remove_alert_geo(id);
		}
	}

	/**
	 * Re-submits every fence in the list with the shared PendingIntent; failures are only logged.
	 */
	public static void addGeoListener() {
		try {
			LocationServices.GeofencingApi.addGeofences(mGoogleApiClient,
					getGeofencingRequest(), getGeofencePendingIntent())
					.setResultCallback(
							new ResultCallback<com.google.android.gms.common.api.Status>() {
								@Override
								public void onResult(
										com.google.android.gms.common.api.Status status) {
									if (status.isSuccess()) {
										Logger.debugSR1_Full(
												"GEO_ALERTAS_TAG",
												"Saving Geofence", "");
									} else {
										Logger.debugSR1_Full(
												"GEO_ALERTAS_TAG",
												"Registering geofence failed: "
														+ status.getStatusMessage()
														+ " : "
														+ status.getStatusCode(),
														"");
									}
								}
							});
		} catch (Exception e) {
			Logger.debugSR1_Full("GEO_ALERTAS_TAG",
					"Error: " + e.toString(), "");
		}
	}

	/**
	 * Does nothing without a connected client. Removal is asynchronous; only on success are the
	 * stored copy and every list entry with that id deleted, walking backwards so removals do not
	 * shift unvisited indices. Example: ids [a,b,a] with id a end as [b].
	 */
	public static void remove_alert_geo(final String id) {
		try {
			if (mGoogleApiClient == null) {
				return;
			}
			if (!mGoogleApiClient.isConnected()) {
				return;
			}
		} catch (Exception e) {
			return;
		}
		try {
			final ArrayList<String> geofencIds = new ArrayList<String>();
			geofencIds.add(id);
	
			LocationServices.GeofencingApi
					.removeGeofences(mGoogleApiClient, geofencIds)
					.setResultCallback(
							new ResultCallback<com.google.android.gms.common.api.Status>() {
								@Override
								public void onResult(
										com.google.android.gms.common.api.Status status) {
									if (status.isSuccess()) {
	
										Gestion_Geo_Alertas.mPrefs
												.clearGeofence(id);
										if (mGeofenceList != null) {
											for (int i = mGeofenceList.size() - 1; i >= 0; i--) {
												if (id.equals(mGeofenceList.get(i).getRequestId())) {
													mGeofenceList.remove(i);
												}
											}
										}
										Logger.debugSR1_Full(
												"GEO_ALERTAS_TAG",
												"remove_alert_geo REMOVE OKKK: ",
												"");
									}
								}
							});
		} catch (SecurityException securityException) {
			Logger.debugSR1_Full("GEO_ALERTAS_TAG",
					"remove_alert_geo securityException.getMessage(): "
							+ securityException.getMessage(), "");
		}
	}

	/**
	 * Stores the fix, then checks it against the radius. When obtener_posicionGoogle reports a
	 * position, being within range on a parks template triggers the parks autologin; otherwise
	 * parks templates pass the in-range result to funcion_dentro. Exceptions, including a null
	 * location, are ignored.
	 */
	@Override
	public void onLocationChanged(Location location) {
		try {
			currentLatitude = location.getLatitude();
			currentLongitude = location.getLongitude();

			Logger.debugSR1_Full(
					"GEO_ALERTAS_TAG",
					"onLocationChanged",
					"");

			Logger.debugSR1_Basic("PARQUES", "onLocationChanged ");
			Logger.debugSR1_Full("posiciones", "on location changed", "");
			if (Funciones_aux
					.obtener_posicionGoogle(
							me,
							Funciones_aux.TIPO_ESCRIBE_A_SHARED)) {

				boolean retposicion = Funciones_aux.obtener_posicionRadius(me,
						location);
				Logger.debugSR1_Basic("PARQUES",
						"onLocationChanged por 1 " + retposicion);
				if (retposicion && TemplateType.esParquesTemplate()) { // estamos
					// cerca
					// del
					// parque
					UtilsLogin.AutoLoginParques();
				}

			} else {
				boolean retposicion = Funciones_aux.obtener_posicionRadius(me,
						location);
				Logger.debugSR1_Basic("PARQUES", "onLocationChanged por 2 "
						+ retposicion);
				if (TemplateType.esParquesTemplate()) {
					FuncionesUtils.funcion_dentro(retposicion, getMe());
				}
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Returns false when Play services are not available, showing the resolution dialog first if
	 * the user can fix it; an exception during the check leaves the result true.
	 */
	private boolean checkPlayServices() {
		boolean flag = true;
		try {
			GoogleApiAvailability gapi = GoogleApiAvailability.getInstance();
			int result = gapi.isGooglePlayServicesAvailable(this);
			if (result != ConnectionResult.SUCCESS) {
			    if(gapi.isUserResolvableError(result)){
			        gapi.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			    }
			    
			    flag = false;
			}
		} catch (Exception e) {
		}

		return flag;
	}

	/* FIN - GEO ALERTAS */

	// espera el tiempo indicado y despues recoloca el menu lateral
	private class LongTimeConsumingOperationActualizandoPopup extends
			AsyncTask<String, Void, Boolean> {
		/**
		 * Delay in milliseconds, slept in doInBackground off the UI thread; onPostExecute then
		 * runs on the UI thread.
		 */
		int time;

		public LongTimeConsumingOperationActualizandoPopup(int time_aux) {
			time = time_aux;
		}

		@Override
		protected void onPostExecute(Boolean success) {
			if (TemplateType.esMenuLateral()) {
				Clase_Gestion_Menu_Lateral.cambia_updating(0, 3);
				if (Clase_Gestion_Menu_Lateral.msv.getScrollY() < altura_fila) {
					Logger.debugSR1_Full("intenta", "moverposicion circulo", "");
					Clase_Gestion_Menu_Lateral.hiloDelayGoFirstPosition3();
				}
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// An interrupted sleep is printed and the task still returns true, so
				// onPostExecute runs earlier than asked.
				Thread.sleep(time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return true;
		}
	}
}
