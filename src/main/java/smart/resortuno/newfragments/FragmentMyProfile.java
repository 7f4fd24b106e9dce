/*
 * Builds the profile form in code as a scrolling column: a name field, four tappable rows
 * (country, birth date, gender, travels with) and a save button. The picked values live in static
 * fields, so the row listeners, the popup callback optionTabButtonActionExtends and the save
 * listener all read and write the same state. onCreateView must run before the static helpers and
 * the callback, because it sets context and creates the row TextViews they write to. Save sends
 * the trimmed name with the static values. onResponse acts only on reply id 71: it refreshes the
 * stored user and menus, then either skips forward or goes back.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.Wheel_Picker;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_TravelsWith;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateFonts;
import smart.resortuno.templates.TemplateImages;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * The guest's profile (110): name, country, birth date, gender and who they travel with, read from
 * the user node, chosen with the profile popups and saved with /v1/users/update (reply 71), whose
 * user node replaces the stored one. Opened with "hasSkip" (after a stepper login) the right
 * button skips to the front page, where a save also goes.
 */
public class FragmentMyProfile extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, NetworkInterface {

	/**
	 * Set in onCreateView and used by the static helpers getFila, nombreGenero and muestraLista,
	 * so none of them can run before a view has been created.
	 */
	static Context context;
	/**
	 * True only when the last navigation entry carries a "hasSkip" parameter that Utils.checkStr
	 * accepts; it decides both the right button label and where a successful save goes.
	 */
	static boolean has_skip = false;
	/**
	 * The picks the save button sends: an ISO country code, the birth date in its stored form
	 * (converted for display through UtilsDates.vueltaALaDate), and a travels-with option id as a
	 * string.
	 */
	static String country = "", birthdate = "", travels_with = "";
	/**
	 * -1 means no gender chosen; nombreGenero shows an empty row for it, and only 0 or 1 can be
	 * picked.
	 */
	static int gender = -1;
	/**
	 * The value boxes returned by getFila; optionTabButtonActionExtends calls setText on them, so
	 * they stay null until onCreateView has built the rows.
	 */
	static TextView texto_country, texto_birth, texto_gender, texto_travels;
	/**
	 * Root of the layout, kept so onDestroy can release its drawables.
	 */
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		final NetworkInterface net = this;
		// Sizes come from the device: a margin of 5% of the width and rows 8% of the height, e.g.
		// 1080 x 1920 gives a 54 px margin and 153 px rows.
		int ancho = Utils.getWidthDevice(context);
		final int margen = (int) (ancho * 0.05);
		int alto_fila = (int) (Utils.getHeightDevice(context) * 0.08);
		// Reset first because the field is static and would otherwise keep a previous instance's
		// value; if reading the last navigation element throws, it stays false.
		has_skip = false;
		try {
			has_skip = Utils.checkStr(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("hasSkip"));
		} catch (Exception e) {
		}

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.MY_PROFILE));
		if (has_skip) {
			Gestion_Nav_Bar.LoadTextoRightNavBar(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.SKIP), TemplateFonts.NAVIGATION_BAR_TEXT);
		}
		NavegacionMenuManager.setBackTabNuevoManager();

		ScrollView scroll = new ScrollView(context);
		scroll.setLayoutParams(new LinearLayout.LayoutParams(ancho, (int) (Utils.getHeightDevice(context) * 0.90)));
		LinearLayout Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(Layout_Fondo);
		view = scroll;
		Funciones_Utilidades.Obtener_Image_Template(context, scroll, 4, TemplateImages.MAIN_BACKGROUND_USER_PAGE_IMAGE, Utils.getTamanioImageDownload(1, context), ancho, Utils.getHeightDevice(context), 0, 0);

		// If reading the user throws part way, the name stays empty and any static field not yet
		// reached keeps the value it had before.
		String nombre_usuario = "";
		try {
			User_Info user = MenuManager.user_info;
			nombre_usuario = user.getname();
			country = user.getcountry();
			birthdate = user.getbirthdate();
			gender = user.getgender();
			// The travels-with value is read for the current establishment only.
			travels_with = user.getUser_travelswith(MenuManager.establishment.getid_Establishment());
		} catch (Exception e) {
			Logger.debugSR1_Full("MY_PROFILE", "user info error: " + e.toString(), "");
		}

		final EditText nombre = new EditText(context);
		nombre.setLayoutParams(getParams(ancho, margen, alto_fila));
		nombre.setSingleLine(true);
		Funciones_Utilidades.Pon_Atributos_texto_Full_Hint(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.NAME), context, TemplateFonts.CELL_TITLE, TemplateFonts.CELL_SUBTITLE, nombre, 1, Gravity.CENTER_VERTICAL | Gravity.LEFT, margen / 2, 0, margen / 2, 0);
		nombre.setText(nombre_usuario);
		Layout_Fondo.addView(nombre);

		// The row shows the country's name in the device's default language, e.g. code "ES" shows
		// "Spain" on an English device; the row is empty when checkStr rejects the stored code.
		texto_country = getFila(StringsApi.COUNTRY, Utils.checkStr(country) ? new Locale("", country).getDisplayCountry() : "", ancho, margen, alto_fila, Layout_Fondo);
		texto_country.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> labels = new ArrayList<String>();
				ArrayList<String> values = new ArrayList<String>();
				// One option for each two-letter ISO country code, labelled with its display name;
				// the code is the value that comes back as "name".
				for (String code : Locale.getISOCountries()) {
					labels.add(new Locale("", code).getDisplayCountry());
					values.add(code);
				}
				muestraLista(ManagerInterno.TIPO_POUP_PROFILE_COUNTRY, StringsApi.SELECT_COUNTRY, labels, values);
			}
		});
		// UtilsDates.vueltaALaDate is used in both directions: here to show the stored date, and
		// in the popup callback to turn the shown date back into the stored form.
		texto_birth = getFila(StringsApi.BIRTHDATE, UtilsDates.vueltaALaDate(birthdate), ancho, margen, alto_fila, Layout_Fondo);
		texto_birth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Today's date with the day unpadded and the month padded to two digits, in
				// Locale.US so the digits are ASCII; it is the start date when no birth date is
				// stored and is also passed on to the picker.
				String hoy = new SimpleDateFormat("d-MM-yyyy", Locale.US).format(new Date());
				Wheel_Picker.ShowPickerInfo_RoomServices_DateLogin(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.SELECT_BIRTHDAY_DATE), null,
						Utils.checkStr(birthdate) ? UtilsDates.vueltaALaDate(birthdate) : hoy, Utils.getNumberId(), ManagerInterno.TIPO_POUP_PROFILE_BIRTH, context, hoy, null,
						Funciones_Utilidades.Obtener_String_Key(context, "OK"), false);
			}
		});
		texto_gender = getFila(StringsApi.GENDER, nombreGenero(gender), ancho, margen, alto_fila, Layout_Fondo);
		texto_gender.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> labels = new ArrayList<String>();
				ArrayList<String> values = new ArrayList<String>();
				// Only two options, with values "0" and "1"; the callback parses them back to int
				// for gender.
				labels.add(nombreGenero(0));
				values.add("0");
				labels.add(nombreGenero(1));
				values.add("1");
				muestraLista(ManagerInterno.TIPO_POUP_PROFILE_GENDER, StringsApi.SELECT_GENDER, labels, values);
			}
		});
		// Loaded once and captured by the row listener; the shown label is taken from the option
		// whose id, as a string, equals travels_with, so it is empty when none matches and the
		// last match wins if several do.
		final ArrayList<Clase_TravelsWith> opciones_travels = Funciones_Utilidades.Obtener_Datos_TravelsWith(context);
		String texto_travels_with = "";
		for (Clase_TravelsWith opcion : opciones_travels) {
			if (String.valueOf(opcion.getId()).equals(travels_with)) {
				texto_travels_with = Funciones_Utilidades.Obtener_String_Key(context, opcion.getKey_name());
			}
		}
		texto_travels = getFila(StringsApi.SELECT_TRAVELS_WITH, texto_travels_with, ancho, margen, alto_fila, Layout_Fondo);
		texto_travels.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> labels = new ArrayList<String>();
				ArrayList<String> values = new ArrayList<String>();
				for (Clase_TravelsWith opcion : opciones_travels) {
					labels.add(Funciones_Utilidades.Obtener_String_Key(context, opcion.getKey_name()));
					values.add(String.valueOf(opcion.getId()));
				}
				muestraLista(ManagerInterno.TIPO_POUP_PROFILE_TRAVELS_WITH, StringsApi.SELECT_TRAVELS_WITH, labels, values);
			}
		});

		TextView guardar = new TextView(context);
		guardar.setLayoutParams(getParams(ancho, margen, alto_fila));
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.SAVE), context, TemplateFonts.ACTION_BUTTON, guardar, 1, Gravity.CENTER, 0, 0, 0, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, guardar, 4, TemplateImages.USER_PAGE_LIST_BUTTON_SAVE_PROFILE_BACKGROUND_IMAGE, Utils.getTamanioImageDownload(1, context), ancho - margen * 2, alto_fila, 0, 0);
		guardar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Almacen_Navegacion.hideKeyboard(MenuManager.getMe());
				// An empty name after trimming blocks the save; the other fields may be empty and
				// are sent as they are.
				if (!Utils.checkStr(nombre.getText().toString().trim())) {
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, StringsApi.MUST_FILL_FIELDS));
				} else if (Funciones_aux.NoHayConexion(context)) {
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION"));
				} else {
					// Sends the typed name and the static values as they stand at tap time, with
					// the remaining arguments passed as null or -1; the reply comes back to this
					// fragment's onResponse.
					new WebServices(context, net, 0).sendUserUpdate(nombre.getText().toString().trim(), country, gender, birthdate, null, null, -1, null, travels_with, null);
				}
			}
		});
		Layout_Fondo.addView(guardar);
		return view;
	}

	/**
	 * Width is the screen minus both side margins and the top margin is half a margin; e.g. ancho
	 * 1080 and margen 54 give width 972 with margins 54, 27, 54, 0.
	 */
	static LinearLayout.LayoutParams getParams(int ancho, int margen, int alto) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ancho - margen * 2, alto);
		lp.setMargins(margen, margen / 2, margen, 0);
		return lp;
	}

	/** A row: the field's name and, in a tappable box under it, its value. */
	static TextView getFila(String key_nombre, String valor, int ancho, int margen, int alto, LinearLayout contenedor) {
		// The label row wraps its content while the value box takes the given height; only the
		// value box is returned, so callers attach the click listener and later text to it.
		TextView nombre = new TextView(context);
		nombre.setLayoutParams(getParams(ancho, margen, LinearLayout.LayoutParams.WRAP_CONTENT));
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, key_nombre), context, TemplateFonts.CELL_SUBTITLE, nombre, 1, Gravity.LEFT, 0, margen / 2, 0, 0);
		contenedor.addView(nombre);
		TextView valor_fila = new TextView(context);
		valor_fila.setLayoutParams(getParams(ancho, margen, alto));
		Funciones_Utilidades.Pon_Atributos_texto_Full(valor, context, TemplateFonts.CELL_TITLE, valor_fila, 1, Gravity.CENTER_VERTICAL | Gravity.LEFT, margen / 2, 0, margen / 2, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, valor_fila, 4, TemplateImages.CONGRESS_FILL_PROFILE_FIELD_IMAGE, Utils.getTamanioImageDownload(1, context), ancho - margen * 2, alto, 0, 0);
		contenedor.addView(valor_fila);
		return valor_fila;
	}

	/**
	 * 0 maps to the MALE string, 1 to FEMALE, and any other value, including -1, to an empty
	 * string.
	 */
	static String nombreGenero(int genero) {
		return genero == 0 ? Funciones_Utilidades.Obtener_String_Key(context, StringsApi.MALE) : genero == 1 ? Funciones_Utilidades.Obtener_String_Key(context, StringsApi.FEMALE) : "";
	}

	/** A list popup whose options carry the value in "name" and the text in "label_value". */
	static void muestraLista(String identificador, String key_titulo, ArrayList<String> labels, ArrayList<String> values) {
		// Each option becomes a JSON string under its index as the key; if building one throws,
		// the loop stops and only the options before it are shown.
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		try {
			for (int i = 0; i < labels.size(); i++) {
				parametros_tree.put(String.valueOf(i), new JSONObject().put("name", values.get(i)).put("label_value", labels.get(i)).toString());
			}
		} catch (Exception e) {
		}
		AlertSR1 dialog = new AlertSR1();
		// The identifier given here is the one optionTabButtonActionExtends compares, which tells
		// it which row and field a choice belongs to.
		dialog.init(context, identificador, Funciones_Utilidades.Obtener_String_Key(context, key_titulo), "", 0, AlertSR1.TIPO_LISTA, parametros_tree);
		dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
	}

	/** The profile popups: the chosen value is kept and shown in its row. */
	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		try {
			// The date picker answers with a plain date string rather than JSON, so it is handled
			// before the JSON parse: the text is shown as received and stored converted.
			if (identificador.equals(ManagerInterno.TIPO_POUP_PROFILE_BIRTH)) {
				birthdate = UtilsDates.vueltaALaDate(info);
				texto_birth.setText(info);
				return;
			}
			// The list popups answer with an option JSON built in muestraLista; a parse error or a
			// missing key is only logged.
			JSONObject opcion = new JSONObject(info);
			if (identificador.equals(ManagerInterno.TIPO_POUP_PROFILE_COUNTRY)) {
				country = opcion.getString("name");
				texto_country.setText(opcion.getString("label_value"));
			} else if (identificador.equals(ManagerInterno.TIPO_POUP_PROFILE_GENDER)) {
				// A non-numeric "name" throws NumberFormatException, which is logged and leaves
				// gender as it was.
				gender = Integer.parseInt(opcion.getString("name"));
				texto_gender.setText(opcion.getString("label_value"));
			} else if (identificador.equals(ManagerInterno.TIPO_POUP_PROFILE_TRAVELS_WITH)) {
				travels_with = opcion.getString("name");
				texto_travels.setText(opcion.getString("label_value"));
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("MY_PROFILE", "popup answer error: " + e.toString(), "");
		}
	}

	/** The update reply: its user node becomes the stored user (with the stored credentials). */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		// All network replies reach this method; only the update call's id 71 is handled.
		if (whoIsCalling != 71) {
			return;
		}
		// Both the transport code 0 and the success flag in the body are needed; anything else
		// shows the connection error toast.
		if (success == 0 && UtilsLoginAndUpdate.getSuccess(content)) {
			try {
				// The reply is given to FuncionesNodes first, then the user is read back with
				// Obtener_Info_User, gets its credentials, is saved under "user_node_shared" and
				// is pushed to the menu and the side-menu name.
				FuncionesNodes.getUserInfoNode(context, content);
				User_Info user_info = Funciones_Utilidades.Obtener_Info_User(context);
				user_info.setUserCredentials(UtilsLogin.meteCredenciales(context, MenuManager.establishment.getid_Establishment(), user_info).toString());
				FuncionesNodes.saveSharedUnique(context, "user_node_shared", user_info.getjson_user_original());
				MenuManager.setUserInfoMenuManager(user_info);
				Clase_Gestion_Menu_Lateral.setNameUser(user_info.getname());
			} catch (Exception e) {
				Logger.debugSR1_Full("MY_PROFILE", "user node error: " + e.toString(), "");
			}
			// Runs even if refreshing the stored user threw, since that exception is only logged.
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, StringsApi.DATA_SAVED_SUCCESSFULLY));
			// With skip the save moves on to the front page like the right button; otherwise it
			// goes back one screen.
			if (has_skip) {
				nextTabButtonAction();
			} else {
				Almacen_Navegacion.Back_Navegation_View();
			}
		} else {
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
		}
	}

	@Override
	public void onDestroy() {
		try {
			// Releases the drawables of the whole view tree; any exception is ignored so
			// super.onDestroy still runs.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			view = null;
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	/** "Skip" (only shown with hasSkip): on to the front page. */
	@Override
	public void nextTabButtonAction() {
		// Guarded because the right button is only labelled when has_skip is set; 20 is the screen
		// it opens.
		if (has_skip) {
			Almacen_Navegacion.muestraFragmentMenu(20, MenuManager.getMe());
		}
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		// The profile popups answer through optionTabButtonActionExtends.
	}
}
