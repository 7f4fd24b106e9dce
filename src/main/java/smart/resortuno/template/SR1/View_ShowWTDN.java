/*
 * Builds the day's shows screen in two steps: Load_Template_Show_WTDN makes the header and an
 * empty scrolling list once, then Load_Info_Template_Show_WTDN refills that list each time a day's
 * sessions arrive. The two steps share state through static fields: the date label, the calendar
 * button and the filler thread. Each refill clears the list at once, sorts a copy of the sessions
 * on a worker thread and posts the row building back to the UI thread. getFilaSesion builds each
 * row and attaches the confirmation dialog that carries the session's data as JSON.
 */
package smart.resortuno.template.SR1;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Clase_Shows_WTDN;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * "What to do now" shows of a day (parks template): a header with the day and the calendar button
 * (its date goes to the screen through ManagerInterno.interfaceCalendar) over the day's sessions,
 * one row each with the show and its hour; a row asks whether to add the session to the schedule
 * and the answer reaches the screen's optionTabButtonActionExtends with the session's data. The
 * sessions are put in order of hour on PintaFilasThread_ and their rows added on the UI thread.
 */
public class View_ShowWTDN {

	/**
	 * Passed as the dialog type to AlertSR1.init_m in getFilaSesion, so the handler can tell this
	 * yes/no dialog apart from others.
	 */
	public static final String TIPO_POUP_ADD_TURN_WTDN = "TIPO_POUP_ADD_TURN_WTDN";

	/**
	 * Public and static so code outside this file can reach the button;
	 * Load_Info_Template_Show_WTDN enables it again after each refill of rows.
	 */
	public static ImageView imageView_calendar;
	/**
	 * The most recent filler thread; a new refill interrupts it so that, if it sees the interrupt
	 * after sorting, it posts no rows.
	 */
	public static Thread PintaFilasThread_;
	/**
	 * Set by Load_Template_Show_WTDN; Load_Info_Template_Show_WTDN only updates it when the
	 * template has already been built.
	 */
	static TextView TextView_Fecha;

	public static View Load_Template_Show_WTDN(ViewGroup container, LinearLayout LayoutFondo) {
		final Context context = container.getContext();
		int ancho = Utils.getWidthDevice(context);
		// The header is 8% of the screen height; on a 2000 px screen that is 160 px, and the
		// calendar icon below is 70% of it, 112 px.
		int alto_cabecera = (int) (Utils.getHeightDevice(context) * 0.08);
		LinearLayout Layout_root = new LinearLayout(context);
		Layout_root.setOrientation(LinearLayout.VERTICAL);
		Layout_root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 2, "BACKGROUND_GENERIC", Utils.getTamanioImageDownload(1, context), ancho, Utils.getHeightDevice(context), 0, 0);

		LinearLayout cabecera = new LinearLayout(context);
		cabecera.setOrientation(LinearLayout.HORIZONTAL);
		cabecera.setGravity(Gravity.CENTER_VERTICAL);
		cabecera.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto_cabecera));
		TextView_Fecha = Views_What_To_Do_Now.getTextoKey(context, UtilsDates.getDateBarraActual(), "SELECT_A_DATE_WTDN_SHOWS_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// A width of 0 with weight 1 makes the date take all the header width the calendar icon
		// leaves free.
		TextView_Fecha.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		cabecera.addView(TextView_Fecha);
		imageView_calendar = new ImageView(context);
		imageView_calendar.setLayoutParams(new LinearLayout.LayoutParams((int) (alto_cabecera * 0.7), (int) (alto_cabecera * 0.7)));
		Funciones_Utilidades.Obtener_Image_Template(context, imageView_calendar, 8, "CALENDAR_SELECT_DAY_BUTTON_IMAGE", Utils.getTamanioImageDownload(3, context), alto_cabecera, alto_cabecera, 0, 0);
		imageView_calendar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The picker opens on today's date. Calendar and DatePicker both count months from
				// zero, so the month needs no conversion either way.
				Calendar hoy = Calendar.getInstance();
				new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker picker, int year, int month, int day) {
						Calendar elegido = Calendar.getInstance();
						// Only year, month and day are set, so the chosen Calendar keeps the
						// current time of day.
						elegido.set(year, month, day);
						ManagerInterno.interfaceCalendar(elegido.getTime(), UtilsDates.getStrDateActualByCalendar(elegido));
					}
				}, hoy.get(Calendar.YEAR), hoy.get(Calendar.MONTH), hoy.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		cabecera.addView(imageView_calendar);
		Layout_root.addView(cabecera);

		ScrollView scroll = new ScrollView(context);
		scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		LayoutFondo.setOrientation(LinearLayout.VERTICAL);
		// FrameLayout params because the list's parent is the ScrollView, which is a FrameLayout;
		// the list grows with its rows and the scroll view scrolls it.
		LayoutFondo.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		scroll.addView(LayoutFondo);
		Layout_root.addView(scroll);
		return Layout_root;
	}

	/** The sessions of day (yyyy-MM-dd), shown as format_day; id_modulo is the shows module. */
	public static void Load_Info_Template_Show_WTDN(final Context context, final ArrayList<Clase_Shows_WTDN> sesiones, final int id_modulo, String titulo,
													final LinearLayout LayoutFondo, final String format_day, final String day) {
		// Must run on the UI thread, since it changes views directly. The label reads "titulo
		// format_day" when a title is given, and format_day alone otherwise.
		if (TextView_Fecha != null) {
			TextView_Fecha.setText(Utils.checkStr(titulo) ? titulo + " " + format_day : format_day);
		}
		if (PintaFilasThread_ != null) {
			PintaFilasThread_.interrupt();
		}
		// Cleared on the calling thread before the worker starts, so the previous day's rows
		// disappear at once rather than when the new rows arrive.
		LayoutFondo.removeAllViews();
		PintaFilasThread_ = new Thread(new Runnable() {
			public void run() {
				// Sorts a copy so the caller's list keeps its order; a null list becomes empty and
				// leads to the no-items text.
				final ArrayList<Clase_Shows_WTDN> ordenadas = new ArrayList<Clase_Shows_WTDN>();
				if (sesiones != null) {
					ordenadas.addAll(sesiones);
				}
				Collections.sort(ordenadas, new Comparator<Clase_Shows_WTDN>() {
					public int compare(Clase_Shows_WTDN a, Clase_Shows_WTDN b) {
						// Hours are compared as text, so "09:30" sorts before "10:00"; a null hour
						// compares as the text "null".
						return String.valueOf(a.getHora()).compareTo(String.valueOf(b.getHora()));
					}
				});
				if (Thread.currentThread().isInterrupted()) {
					return;
				}
				// Views may only be touched on the UI thread, so the rows are added through the
				// menu activity.
				MenuManager.getMe().runOnUiThread(new Runnable() {
					public void run() {
						if (ordenadas.size() == 0) {
							LayoutFondo.addView(Views_What_To_Do_Now.getTextoKey(context, Funciones_Utilidades.Obtener_String_Key(context, "NO_ITEMS_WTDN_SHOWS"), "NO_ITEMS_WTDN_SHOWS_FONT", Gravity.CENTER));
						}
						for (Clase_Shows_WTDN sesion : ordenadas) {
							// Rows are added in sorted order, each with its own click dialog.
							LayoutFondo.addView(getFilaSesion(context, sesion, id_modulo, day));
						}
						if (imageView_calendar != null) {
							imageView_calendar.setEnabled(true);
						}
					}
				});
			}
		});
		PintaFilasThread_.start();
	}

	/**
	 * One row per session: the hour in a column 22% of the screen wide (about 237 px on a 1080 px
	 * screen), then the name in the remaining width.
	 */
	static View getFilaSesion(final Context context, final Clase_Shows_WTDN sesion, final int id_modulo, final String day) {
		LinearLayout fila = new LinearLayout(context);
		fila.setOrientation(LinearLayout.HORIZONTAL);
		fila.setGravity(Gravity.CENTER_VERTICAL);
		TextView hora = Views_What_To_Do_Now.getTextoKey(context, sesion.getHora(), "TIME_ITEM_WTDN_SHOWS_FONT", Gravity.CENTER);
		hora.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.22), LinearLayout.LayoutParams.WRAP_CONTENT));
		fila.addView(hora);
		TextView nombre = Views_What_To_Do_Now.getTextoKey(context, sesion.getName(), "ACTIVITY_LIST_DETAIL_ITEM_NAME_FONT", Gravity.LEFT);
		nombre.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		fila.addView(nombre);
		fila.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Every value is stored as a string, including the item id and the module id,
					// and the whole object is passed to the dialog as one JSON text.
					JSONObject info = new JSONObject();
					info.put("Name", sesion.getName());
					info.put("Item", String.valueOf(sesion.getItem()));
					info.put("Hora", sesion.getHora());
					info.put("Modulo", String.valueOf(id_modulo));
					info.put("Fecha", day);
					// A TreeMap orders its keys, so "1" (yes) comes before "2" (no) in the map.
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "YES"));
					parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(context, "NO"));
					AlertSR1 dialog = new AlertSR1();
					dialog.init_m(MenuManager.getMe(), TIPO_POUP_ADD_TURN_WTDN, sesion.getName(), Funciones_Utilidades.Obtener_String_Key(context, "MY_SCHEDULE") + " " + sesion.getHora(), 0, 0, parametros_tree, true, info.toString());
					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				} catch (Exception e) {
					Logger.debugSR1_Full("WTDN", "getFilaSesion: " + e.toString(), "");
				}
			}
		});
		return fila;
	}
}
