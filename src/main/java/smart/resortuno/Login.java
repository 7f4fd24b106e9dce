package smart.resortuno;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elasticsearch.ElasticSearch;
import smart.resortuno.elasticsearch.ElasticSearchFilters;
import smart.resortuno.elasticsearch.Funciones_Elastic;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.imagescache.UtilsImagesBBDD;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.selectorcomplejos.FuncionesInicioMain;
import smart.resortuno.selectorcomplejos.Funciones_Search_Selector;
import smart.resortuno.selector.branded.DataListSelector;
import smart.resortuno.template.Adapter_View.Adapter_CardView_Catalog;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.update.UpdateData;
import smart.resortuno.url_direct.Gestion_Parametros;
import smart.resortuno.webservices.WebServices;

/**
 * Opens the app's establishment: takes it from the list inicio got (or the bundled one), brings in
 * its node, its images and the user's sync node behind a progress bar (UtilsLogin), keeps what
 * MenuManager loads and starts MenuManager. With more than one establishment, and none opened
 * before (or the guest asked to change it), the guest picks it in the selector: the hotels' cards
 * (Adapter_CardView_Catalog) and a search by name (Elastic). The guest logs in inside the app
 * (ManagerInterno LOGIN_N); until then the app is used as a visitor.
 */
public class Login extends FragmentActivity implements NetworkInterface, NetworkInterfaceElastic {

	/**
	 * Key under which cargaEstablecimiento keeps the full list of establishments, whichever one
	 * then opens.
	 */
	public static final String COMPLEJOS_HOTELEROS_SHARE = "complejos_hoteleros_share";
	/**
	 * Used both as the name of its own preferences file and as the key, inside it, of the last
	 * opened establishment's id.
	 */
	public static final String ULTIMO_HOTEL_SHARE = "ultimo_hotel_share";
	public static final String ULTIMO_HOTEL_LOAD = "ultimo_hotel_load";
	/**
	 * Reset to "0" in that same file each time an establishment opens.
	 */
	public static final String ULTIMO_HOTEL_CAMBIA_SHARE = "ultimo_hotel_cambia_share";
	/** Key, in the "user" preferences, of the app's store page (AppRater). */
	public static final String LINK_APP = "link_app";

	/** Stored photo sizes: the user's and Facebook's at "webthumb", as UtilsImagesBBDD keeps the user's. */
	public static final int IM_TIPO7_FOTO_FACEBOOK_WIDTH = CacheUtils.obtieneAnchoImageApi("webthumb");
	public static final int IM_TIPO7_FOTO_FACEBOOK_HEIGHT = CacheUtils.obtieneAltoImageApi("webthumb");
	public static final int IM_TIPO8_FOTO_USER_WIDTH = CacheUtils.obtieneAnchoImageApi("webthumb");
	public static final int IM_TIPO8_FOTO_USER_HEIGHT = CacheUtils.obtieneAltoImageApi("webthumb");
	public static final int IM_TIPO19_FOTO_MAPA_WIDTH = CacheUtils.obtieneAnchoImageApi("sd");
	public static final int IM_TIPO19_FOTO_MAPA_HEIGHT = CacheUtils.obtieneAltoImageApi("sd");
	/** A menu row's height as a fraction of the screen height. */
	public static final float factor5_fila_tablet = 0.05f;

	/** Day of the year the session started (MenuManager). */
	public static int day_session;
	/** The photo picked from the gallery. */
	public static Uri selectedImage;
	public static int int_pushes_acumulados_notification;
	public static int int_id_last_notification_urbanairship;

	/**
	 * The Login last created; opcionesButtonsDialogRetry is static and acts on it.
	 */
	static Login me;
	/**
	 * The preloaded strings from which the selector, loading and retry texts are read.
	 */
	static JsonNode nodoPrecarga;
	/**
	 * From the launch bundle; handed on to MenuManager unchanged.
	 */
	boolean viene_de_pasarela = false;
	/**
	 * The establishment being opened; onResponse passes it to every handler and abreMenuManager
	 * loads it.
	 */
	int id_complex;
	ProgressBar progress;
	TextView TextView_Cargando;
	LinearLayout layout_carga;
	/** The selector's establishments, in the order of its cards. */
	final ArrayList<Establishment> lista_selector = new ArrayList<Establishment>();
	RecyclerView RecyclerView_Complejos;
	TextView TextView_Sin_Resultados;
	EditText EditText_Busqueda;

	public static Login getMe() {
		return me;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		me = this;
		nodoPrecarga = FuncionesInicioMain.inserta_precarga_keys_selector(this);
		// A missing or malformed bundle, or any missing key, ends this block: nothing is committed
		// and viene_de_pasarela keeps what it had read, false if nothing.
		try {
			JSONObject bundle = new JSONObject(getIntent().getStringExtra("bundle"));
			viene_de_pasarela = bundle.getBoolean("viene_de_pasarela");
			SharedPreferences.Editor edit = getSharedPreferences("user", Context.MODE_MULTI_PROCESS).edit();
			edit.putString("package_app", bundle.getString("name_package"));
			edit.putString("launch_class_name", bundle.getString("class_name"));
			edit.commit();
		} catch (Exception e) {
		}

		layout_carga = new LinearLayout(this);
		layout_carga.setOrientation(LinearLayout.VERTICAL);
		layout_carga.setGravity(Gravity.CENTER);
		TextView_Cargando = new TextView(this);
		TextView_Cargando.setGravity(Gravity.CENTER);
		progress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		progress.setMax(100);
		layout_carga.addView(TextView_Cargando, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Bar at 80% of the screen width, e.g. 864 px on a 1080 px screen.
		layout_carga.addView(progress, new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(this) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(layout_carga);

		// Runs after the loading layout is set, as abreEstablecimiento writes its text and
		// progress there.
		cargaEstablecimiento();
	}

	/**
	 * The establishment is the one opened last (unless the guest asked to change it), else the
	 * guest picks it in the selector when the list has more than one, else the default one when
	 * the list has it, else the first.
	 */
	void cargaEstablecimiento() {
		Establishment establecimiento = null;
		Funciones_Search_Selector.obtener_complejos(this);
		ArrayList<Establishment> lista = complejos(Funciones_Elastic.node_elastic_search);
		// The first establishment, replaced by the default one when it is in the list: [7, 12, 3]
		// with default 12 gives 12; without 12 it gives 7.
		for (Establishment establishment : lista) {
			if (establecimiento == null || establishment.getid_Establishment() == Clase_Configuracion.id_establecimiento_belive_defecto) {
				establecimiento = establishment;
			}
		}
		// An empty list (no search node or no hits) can't open anything: retry dialog.
		if (establecimiento == null) {
			muestraRetry();
			return;
		}
		FuncionesNodes.saveSharedUnique(this, COMPLEJOS_HOTELEROS_SHARE, Funciones_Search_Selector.getStrFromArrayEstablishments(lista, this));
		String ultimo = UtilsNavegacion.getUltimoHotelShare(this);
		for (Establishment establishment : lista) {
			// Ids are compared as text with the stored value; an id no longer in the list falls
			// through to the selector or the default.
			if (String.valueOf(establishment.getid_Establishment()).equals(ultimo)) {
				abreEstablecimiento(establishment);
				return;
			}
		}
		// The selector only appears with two or more establishments.
		if (lista.size() > 1) {
			muestraSelector(lista);
		} else {
			abreEstablecimiento(establecimiento);
		}
	}

	/** The establishments of an Elastic search's hits. */
	static ArrayList<Establishment> complejos(JsonNode busqueda) {
		ArrayList<Establishment> lista = new ArrayList<Establishment>();
		if (busqueda != null) {
			// path() never returns null: a node without "hits" iterates as empty, so the list is
			// empty, not an error.
			for (JsonNode hit : busqueda.path("hits").path("hits")) {
				lista.add(new Establishment(hit));
			}
		}
		return lista;
	}

	/**
	 * The selector: the search (the hotel's name; empty, every hotel of the app) and a card for
	 * each hotel found, or the selector's message when none is; a card opens its hotel.
	 */
	void muestraSelector(ArrayList<Establishment> lista) {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView titulo = new TextView(this);
		titulo.setGravity(Gravity.CENTER);
		titulo.setText(Funciones_Utilidades.Obtener_String_Key_Precarga(this, StringsApi.SELECT_HOTEL, nodoPrecarga));
		layout.addView(titulo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout busqueda = new LinearLayout(this);
		EditText_Busqueda = new EditText(this);
		EditText_Busqueda.setSingleLine(true);
		EditText_Busqueda.setHint(Funciones_Utilidades.Obtener_String_Key_Precarga(this, StringsApi.INSERT_HOTEL_NAME_CITY, nodoPrecarga));
		// Width 0 with weight 1: the field takes what the button leaves of the row.
		busqueda.addView(EditText_Busqueda, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button buscar = new Button(this);
		buscar.setText(Funciones_Utilidades.Obtener_String_Key_Precarga(this, StringsApi.SEARCH, nodoPrecarga));
		buscar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed, so only spaces counts as empty and lists every hotel of the app.
				busca(EditText_Busqueda.getText().toString().trim());
			}
		});
		busqueda.addView(buscar);
		layout.addView(busqueda);
		TextView_Sin_Resultados = new TextView(this);
		TextView_Sin_Resultados.setGravity(Gravity.CENTER);
		TextView_Sin_Resultados.setText(Funciones_Utilidades.Obtener_String_Key_Precarga(this, StringsApi.ESTABLISHMENTS_FROM_REGION_NOT_FOUND, nodoPrecarga));
		layout.addView(TextView_Sin_Resultados, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		RecyclerView_Complejos = new RecyclerView(this);
		RecyclerView_Complejos.setLayoutManager(new LinearLayoutManager(this));
		// Clicks are bound as each card attaches, so recycled cards get them too; the position is
		// read at click time because a recycled card changes position.
		RecyclerView_Complejos.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(final View card) {
				card.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int posicion = RecyclerView_Complejos.getChildAdapterPosition(card);
						// NO_POSITION when the card no longer matches the adapter, e.g. just after
						// a new search replaced it.
						if (posicion != RecyclerView.NO_POSITION) {
							setContentView(layout_carga);
							// lista_selector is in card order, so the adapter position indexes it
							// directly.
							abreEstablecimiento(lista_selector.get(posicion));
						}
					}
				});
			}

			@Override
			public void onChildViewDetachedFromWindow(View card) {
			}
		});
		// Height 0 with weight 1: the list fills the space left below the search.
		layout.addView(RecyclerView_Complejos, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
		muestraLista(lista);
	}

	/** A card for each establishment (name, city, logotype); none: the selector's message. */
	void muestraLista(ArrayList<Establishment> lista) {
		// Replaced before the new adapter is set, keeping card positions and lista_selector in
		// step.
		lista_selector.clear();
		lista_selector.addAll(lista);
		ArrayList<DataListSelector> tarjetas = new ArrayList<DataListSelector>();
		for (Establishment establishment : lista) {
			tarjetas.add(new DataListSelector(establishment.getname(), establishment.getcity(), String.valueOf(establishment.getid_logotipe())));
		}
		RecyclerView_Complejos.setAdapter(new Adapter_CardView_Catalog(this, tarjetas));
		TextView_Sin_Resultados.setVisibility(lista.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/** The app's hotels whose name has the words searched (the last one as a prefix); the reply comes to onResponseElastic. */
	void busca(String texto) {
		new ElasticSearch(this, this, 0, Integer.parseInt(inicio.appId));
		if (texto.isEmpty()) {
			ElasticSearch.callElasticSearchByApp(50, 0, this);
		} else {
			ElasticSearch.callElasticSearchTextoPredictivo(50, 0, ElasticSearchFilters.getTerms(texto), ElasticSearchFilters.getWildcard(texto));
		}
	}

	@Override
	public void onResponseElastic(int success, String content, int whoIsCalling) {
		Funciones_Elastic.GestionInfoServer(this, success, content, whoIsCalling);
		// 0 is success, as in onResponse; without a selector on screen the reply only goes to
		// GestionInfoServer.
		if (success == 0 && RecyclerView_Complejos != null) {
			muestraLista(complejos(Utils.getNodeFromStr(content)));
		}
	}

	/**
	 * Its node and images and the user's sync node come in on threads (UtilsLogin.iniLlamadas);
	 * MenuManager starts once every call has answered.
	 */
	void abreEstablecimiento(Establishment establecimiento) {
		final String str_loading = Funciones_Utilidades.Obtener_String_Key_Precarga(this, "LOADING", nodoPrecarga);
		TextView_Cargando.setText(str_loading);
		id_complex = establecimiento.getid_Establishment();
		Logger.debugSR1_Full("LOGIN", "establecimiento " + id_complex + " loginType " + establecimiento.getlogin_type(), "");

		// A login link (Gestion_Parametros.SaveInfoParam, "loginuser") left the guest's room and
		// password for this establishment: the start logs in with them, once. A deep-linking login
		// link left its link id: the start logs in with it (login type 4).
		String usuario = Funciones_aux.getVariosElementosShared(this, "parametros_authentication_login", "authentication_name", "", id_complex);
		String pass = Funciones_aux.getVariosElementosShared(this, "parametros_authentication_login", "authentication_room_pass", "", id_complex);
		// Only the name is cleared; with it empty, a later start passes false for the login and
		// the stored password is left unused.
		Funciones_aux.insertaVariosElementosShared(this, "parametros_authentication_login", "authentication_name", "", 0, id_complex);
		UtilsLoginAndUpdate.hubo_exito_login = -1; // a new login, as loginUpdateFunction starts one
		boolean enlace = Utils.checkStr(Funciones_aux.getVariosElementosShared(this, Gestion_Parametros.PARAMS_DEEPLINKING, Gestion_Parametros.PARAMS_DEEPLINKING_ID, "", id_complex));
		UtilsLogin.iniLlamadas(this, this, id_complex, 1, usuario, pass, true, Utils.checkStr(usuario) || enlace, "", "",
				String.valueOf(enlace ? UtilsLogin.TYPE_LOGIN_DEEPLINKING : establecimiento.getlogin_type()), establecimiento.getlastUpdate(), true, "");
		// esperaHilosProgress waits for the calls, so it runs off the main thread; starting
		// MenuManager goes back to it.
		new Thread() {
			@Override
			public void run() {
				UtilsLogin.esperaHilosProgress(progress, null, Login.this, str_loading, TextView_Cargando);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						abreMenuManager();
					}
				});
			}
		}.start();
	}

	/**
	 * Keeps the establishment as the app's, where MenuManager and the rest read it, and starts
	 * MenuManager. Offline, an establishment stored on an earlier run still opens.
	 */
	void abreMenuManager() {
		Establishment establecimiento = FuncionesNodes.loadEstablishmentFromStepper(this, String.valueOf(id_complex));
		// Null when neither this run nor an earlier one stored the establishment.
		if (establecimiento == null) {
			muestraRetry();
			return;
		}
		SharedPreferences.Editor edit = getSharedPreferences("user", Context.MODE_MULTI_PROCESS).edit();
		edit.putInt("id_complex_app", id_complex);
		edit.putString("complex_name_app", establecimiento.getname());
		edit.putString("timezone", establecimiento.gettimezone());
		// Ends in "/" so file names are appended straight to it.
		edit.putString("files_path", getFilesDir().getAbsolutePath() + "/");
		// The market: scheme opens this package's page in the store app.
		edit.putString(LINK_APP, "market://details?id=" + getPackageName());
		edit.commit();
		edit = getSharedPreferences(ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS).edit();
		edit.putString(ULTIMO_HOTEL_SHARE, String.valueOf(id_complex));
		edit.putString(ULTIMO_HOTEL_CAMBIA_SHARE, "0");
		edit.commit();

		// An autologin establishment asks a guest who is not yet its client, and is within its
		// radius, for their data (MenuManager.ini opens the profile).
		MenuManager.setEstablishmentMenuManager(establecimiento);
		// && stops early: the user info and the position are only read for autologin
		// establishments.
		boolean dentro_radio_stepper = establecimiento.getlogin_type() == UtilsLogin.TYPE_LOGIN_AUTOLOGIN
				&& !FuncionesNodes.loadUserInfoFromShared(this).checkUserIsClientInComplex(this)
				&& Funciones_aux.obtener_posicionShared(this);

		Intent intent = new Intent(this, MenuManager.class);
		intent.putExtra("viene_de_pasarela", viene_de_pasarela);
		intent.putExtra("dentro_radio_stepper", dentro_radio_stepper);
		startActivity(intent);
		// Finished so that back from MenuManager doesn't return here.
		finish();
	}

	/** Without the establishment the app can't open: retry, or leave (opcionesButtonsDialogRetry). */
	void muestraRetry() {
		try {
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(this, "RETRY", nodoPrecarga));
			// Type 0 is a button popup with one button, "1" Retry; closing it with back answers 0.
			dialog.init(this, ManagerInterno.TIPO_POUP_RETRY_LOGIN_LOGIN, "",
					Funciones_Utilidades.Obtener_String_Key_Precarga(this, "NO_CONNECTION", nodoPrecarga), 0, 0, parametros_tree);
			// show can throw once the activity's state is saved; the dialog is then not shown.
			dialog.show(getSupportFragmentManager(), "alert_dialog");
		} catch (Exception e) {
		}
	}

	public static void opcionesButtonsDialogRetry(String identificador, int option) {
		// Option 1 is Retry; any other, such as 0 when the popup is closed with back, leaves the
		// app.
		if (option == 1) {
			me.cargaEstablecimiento();
		} else {
			me.finish();
		}
	}

	/**
	 * The answers of iniLlamadas: 1 the establishment (then its images 29, 30, 31), 4 the user's
	 * sync node and 3 or 65 a link's login. Each one removes its thread from UtilsLogin's list,
	 * whatever the answer.
	 */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		Logger.debugSR1_Full("LOGIN", "onResponse " + whoIsCalling + " " + success, "");
		// A reply with "null" appended loses it: "{...}null" becomes "{...}"; a reply that is just
		// "null" is kept.
		if (content != null && content.length() > 4 && content.endsWith("null")) {
			content = content.substring(0, content.length() - 4);
		}
		// Stays null for a link's login, whose thread LoadUpdateInfoUser ends, and for any other
		// caller.
		String hilo = null;
		try {
			if (whoIsCalling == WebServices.GETCOMPLEX) {
				hilo = UtilsLogin.HILO_HOTEL;
				if (success == 0 && UtilsLoginAndUpdate.getSuccess(content)) {
					UtilsLoginAndUpdate.respuestaGetComplex(this, content, id_complex, 1);
					UpdateData.UpdateInfo(content, this, false);
				} else {
					// Only a failed establishment call raises this flag; a failed user sync does
					// not.
					UtilsLogin.error_conexion_importante = true;
				}
			} else if (whoIsCalling == WebServices.GETINFOUSER) {
				hilo = UtilsLogin.HILO_USERSYNC;
				if (success == 0 && UtilsLoginAndUpdate.getSuccess(content)) {
					UtilsLoginAndUpdate.respuestaUserSync(this, content, id_complex, 1, true, false);
				}
			} else if (whoIsCalling == WebServices.LOGINROOMPASSWORD || whoIsCalling == WebServices.DEEPLINKINGLOGIN) {
				// the link's login: keeps the guest and ends the login thread
				UtilsLoginAndUpdate.LoadUpdateInfoUser(this, content, id_complex, this);
			} else if (whoIsCalling == WebServices.GETIMAGESONE) {
				hilo = UtilsLogin.HILO_OVERLAYS;
				if (success == 0) {
					UtilsImagesBBDD.insertImagesOne(content, this);
				}
			} else if (whoIsCalling == WebServices.GETIMAGESNORMAL) {
				hilo = UtilsLogin.HILO_THUMBS;
				if (success == 0) {
					UtilsImagesBBDD.insertImagesNormal(content, this);
				}
			} else if (whoIsCalling == WebServices.GETIMAGESTEMPLATE) {
				hilo = UtilsLogin.HILO_TEMPLATES;
				if (success == 0) {
					UtilsImagesBBDD.insertImagesTemplate(content, this);
				}
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("LOGIN", "onResponse " + whoIsCalling + ": " + e.toString(), "");
		} finally {
			// In finally, so a handler that throws still removes its thread and the wait can end.
			if (hilo != null) {
				UtilsLogin.arrlist_hilos_background.remove(hilo);
			}
		}
	}
}
