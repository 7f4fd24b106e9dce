/*
 * Shows one day's opening hours. onCreateView builds a date label and an empty list, then calls
 * onResponseDate for today. onResponseDate writes the date, clears the list and sends the web
 * request. onResponse accepts only the ESTABLIHMENENTS_CALENDAR call and fills the list on the UI
 * thread, either with the server error or with one row per "data" entry. Tapping the date opens a
 * DatePickerDialog, and its choice goes out through ManagerInterno.interfaceCalendar. The views
 * live in static fields shared by all instances.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Calendar;
import java.util.Date;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.CalendarInterface;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_OpeningHours;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.webservices.WebServices;

/**
 * Opening calendar of the resort (52): the opening hours of the establishment for a day (today
 * first), asked to the opening-hours call (57), one row per entry of its "data" with the name and
 * the hours ("from" - "to") as the items' opening hours have them. The day is chosen with the
 * date picker, whose date comes back through ManagerInterno.interfaceCalendar.
 */
public class FragmentEstablishmentCalendar extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, CalendarInterface, NetworkInterface {

	/**
	 * Static so that the picker callback and the static getTexto can reach them; onDestroy nulls
	 * only view and Layout_Horarios.
	 */
	static View view;
	static Context context;
	static TextView TextView_Fecha;
	static LinearLayout Layout_Horarios;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		NavegacionMenuManager.setBackTabNuevoManager();
		// The title is the module name that the lateral menu uses for
		// MODULE_ESTABLISHMENT_CALENDAR.
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ManagerInterno.MODULE_ESTABLISHMENT_CALENDAR, context));

		ScrollView scroll = new ScrollView(context);
		LinearLayout Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(Layout_Fondo);
		Funciones_Utilidades.Obtener_Image_Template(context, scroll, 2, "MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

		TextView_Fecha = getTexto("", "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT");
		TextView_Fecha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens on the current date, whatever date the label shows.
				Calendar hoy = Calendar.getInstance();
				new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker picker, int year, int month, int day) {
						Calendar elegido = Calendar.getInstance();
						// DatePicker months are zero-based like Calendar's, so month goes straight
						// into set. The time of day stays that of the current moment.
						elegido.set(year, month, day);
						// The chosen date is handed to ManagerInterno.interfaceCalendar as both a
						// Date and its text form, rather than to this fragment directly.
						ManagerInterno.interfaceCalendar(elegido.getTime(), UtilsDates.getStrDateActualByCalendar(elegido));
					}
				}, hoy.get(Calendar.YEAR), hoy.get(Calendar.MONTH), hoy.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		Layout_Fondo.addView(TextView_Fecha);
		Layout_Horarios = new LinearLayout(context);
		Layout_Horarios.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.addView(Layout_Horarios);
		view = scroll;

		// Loads today at once, so the first request is sent during view creation.
		onResponseDate(new Date(), UtilsDates.getStrDateActual());
		return view;
	}

	/**
	 * Asks for the opening hours of the day picked.
	 */
	@Override
	public void onResponseDate(Date date, String fecha) {
		// Any failure here, such as a null user_info, is only logged; the label may already show
		// the new date while the list stays empty.
		try {
			TextView_Fecha.setText(fecha);
			// Clearing before the request removes the previous day's rows while the answer is
			// pending.
			Layout_Horarios.removeAllViews();
			new WebServices(context, this).getEstablisment_Calendar(fecha, MenuManager.user_info.getdeviceKey());
		} catch (Exception e) {
			Logger.debugSR1_Full("TURN_CALENDAR", "ERROR: " + e.toString(), "");
		}
	}

	@Override
	public void onResponse(final int success, final String content, int whoIsCalling) {
		// Answers for any other call reaching this NetworkInterface are ignored.
		if (whoIsCalling != WebServices.ESTABLIHMENENTS_CALENDAR) return;
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Layout_Horarios.removeAllViews();
					// A transport failure (success not 0) or an answer not flagged as success
					// shows the server's error text as the only row.
					if (success != 0 || !Funciones_Utilidades.getSuccessResponse(content)) {
						Layout_Horarios.addView(getTexto(Funciones_Utilidades.getError(content), "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT"));
						return;
					}
					// path("data") gives a missing node when the key is absent, and iterating it
					// yields nothing, so no rows appear. An entry with name Pool, from 09:00 and
					// to 18:00 shows as "Pool  09:00 - 18:00".
					for (JsonNode entrada : Utils.getNodeFromStr(content).path("data")) {
						Clase_OpeningHours horario = new Clase_OpeningHours(entrada, context);
						Layout_Horarios.addView(getTexto(horario.getName() + "  " + horario.getFrom() + " - " + horario.getTo(), "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT"));
					}
				} catch (Exception e) {}
			}
		});
	}

	/**
	 * A static helper that styles the text with the static context and pads the left, top and
	 * right with the template margin.
	 */
	static TextView getTexto(String texto, String key_font) {
		TextView textView = new TextView(context);
		int margen = Utils.getTamanioMargenTemplate(context);
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, key_font, textView, 0, Gravity.LEFT, margen, margen, margen, 0);
		return textView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			// The list and view references are dropped after their drawables are released;
			// failures are ignored.
			Layout_Horarios = null;
			view = null;
		} catch (Exception e) {}
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		Logger.debugSR1_Full("TURN_CALENDAR", "next", "");
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		Logger.debugSR1_Full("TURN_CALENDAR", "option " + identificador + " " + option, "");
	}

	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		Logger.debugSR1_Full("TURN_CALENDAR", "option " + identificador + " " + option + " " + info, "");
	}
}
