package smart.resortuno.menu_lateral;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.MenuItem;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.ItemTypeRedireccionamiento;
import smart.resortuno.selectorcomplejos.Funciones_Search_Selector;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateFonts;
import smart.resortuno.templates.TemplateImages;

/**
 * Builds MenuManager's layout in code: the top bar of Gestion_Nav_Bar over the screens' container
 * (R.id.FragmeLayout) and the full-screen background, inside a Menu_Drawer that slides the side
 * menu (user photo and name, which open the personal space, an "updating" line and one row per
 * first-level MenuItem) over them.
 * Templates without a side menu get the same layout with an empty drawer.
 */
public class Clase_Gestion_Menu_Lateral {

	static final String TAG = "NAV_MENU_LATERAL";
	/**
	 * This is the delay in milliseconds before hiloDelayGoFirstPosition3 scrolls the menu to the
	 * top.
	 */
	static final int RETARDO_PRIMERA_POSICION = 300;

	public static Menu_Drawer mMenuDrawer;
	public static ScrollView msv;
	public static LinearLayout Contendor_Filas_Menu;
	/** Background requests still awaited ("HILO_HOTEL", "HILO_USERSYNC") before the menu refreshes. */
	public static ArrayList<String> arrlist_hilos_background_update = new ArrayList<String>();
	static CacheImageView ImagenUser;
	static TextView TextView_NameUser;
	static TextView TextView_Updating;
	static TextView TextView_CambiaComplejo;
	static CacheImageView ImagenFondo;
	/**
	 * The flag stays true until actualizaMenuLateralNow clears it.
	 */
	static boolean actualizar_menu = false;

	public static void InicializarMenuLateral() {
		inicializa(true);
	}

	public static void InicializarFragmentSinMenuLateral() {
		inicializa(false);
	}

	/**
	 * Every call builds a new drawer and replaces the content view. The static menu views are set
	 * only when con_menu is true.
	 */
	static void inicializa(boolean con_menu) {
		final MenuManager me = MenuManager.getMe();
		mMenuDrawer = new Menu_Drawer(me);

		FrameLayout contenido = new FrameLayout(me);
		// The background is added first, so the FrameLayout draws it under the bar and the
		// screens.
		ImagenFondo = new CacheImageView(me);
		ImagenFondo.setScaleType(ImageView.ScaleType.CENTER_CROP);
		contenido.addView(ImagenFondo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		LinearLayout columna = new LinearLayout(me);
		columna.setOrientation(LinearLayout.VERTICAL);
		columna.addView(Gestion_Nav_Bar.Crear_Nav_Bar(me));
		FrameLayout fragmentos = new FrameLayout(me);
		// Screens are placed in the view with this id, so it must stay on this container.
		fragmentos.setId(R.id.FragmeLayout);
		// A height of 0 with weight 1 gives the screens whatever height the top bar leaves.
		columna.addView(fragmentos, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		contenido.addView(columna, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The content is added to the drawer before the menu, so the menu is drawn over it.
		mMenuDrawer.addView(contenido, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		if (con_menu) {
			// The menu is 80% and the margin 4% of the device width; for example, 1080 px gives
			// 864 and 43.
			int ancho_menu = (int) (Utils.getWidthDevice(me) * 0.8);
			int margen = (int) (Utils.getWidthDevice(me) * 0.04);
			LinearLayout menu = new LinearLayout(me);
			menu.setOrientation(LinearLayout.VERTICAL);
			// The menu is clickable so that touches on it do not reach the content underneath.
			menu.setClickable(true);
			// If the background image fails, the menu is still built, just without it.
			try {
				Funciones_Utilidades.Obtener_Image_Template(me, menu, 2, TemplateImages.BACKGROUND_GENERIC, Utils.getTamanioImageDownload(1, me), ancho_menu, Utils.getHeightDevice(me), 0, 0);
			} catch (Exception e) {
			}
			ImagenUser = new CacheImageView(me);
			// The square photo is 30% of the menu width; for example, 864 px gives 259.
			LinearLayout.LayoutParams lp_foto = new LinearLayout.LayoutParams((int) (ancho_menu * 0.3), (int) (ancho_menu * 0.3));
			lp_foto.setMargins(margen, margen, margen, margen);
			menu.addView(ImagenUser, lp_foto);
			TextView_NameUser = new TextView(me);
			TextView_NameUser.setPadding(margen, 0, margen, margen);
			menu.addView(TextView_NameUser);
			// the header (the guest's photo and name) opens the personal space, where a visitor logs in
			View.OnClickListener espacio_personal = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cierra_menu(v);
					Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.USER_N, me);
				}
			};
			ImagenUser.setOnClickListener(espacio_personal);
			TextView_NameUser.setOnClickListener(espacio_personal);
			TextView_Updating = new TextView(me);
			TextView_Updating.setPadding(margen, 0, margen, margen);
			TextView_Updating.setVisibility(View.GONE);
			menu.addView(TextView_Updating);
			// This must run here: it sets TextView_CambiaComplejo, which Inicializa_Menu_Lateral
			// later writes.
			menu.addView(getFilaCambiaComplejo());
			msv = new ScrollView(me);
			Contendor_Filas_Menu = new LinearLayout(me);
			Contendor_Filas_Menu.setOrientation(LinearLayout.VERTICAL);
			msv.addView(Contendor_Filas_Menu);
			// A height of 0 with weight 1 lets the rows' scroll take the rest of the menu height.
			menu.addView(msv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
			mMenuDrawer.setMenu(menu, ancho_menu);
			// Only with a menu can a swipe open it. Without one, the drawer has no menu and
			// ignores touches.
			mMenuDrawer.setTouchMode(Menu_Drawer.TOUCH_MODE_BEZEL);
		}
		me.setContentView(mMenuDrawer);
	}

	/**
	 * Fills the menu header for the user and the change-hotel row's text (in the language now
	 * chosen); the menu rows come from fillDataFilasMenu. servicios are the complex's operative
	 * modules, only logged here.
	 */
	public static void Inicializa_Menu_Lateral(JSONArray servicios, Context context) {
		Logger.debugSR1_Basic(TAG, "Inicializa_Menu_Lateral servicios: " + (servicios != null ? servicios.length() : 0));
		// Without a side menu TextView_CambiaComplejo is null. Any failure here is swallowed and
		// leaves the header as it was.
		try {
			setNameUser(MenuManager.user_info.getname());
			TextView_CambiaComplejo.setText(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.CHANGE_COMPLEX_USER));
		} catch (Exception e) {
		}
	}

	/**
	 * One row per menu item, titled with its module's name (items of type 3 with the item's own
	 * title); a tap closes the menu and opens the item through ItemTypeRedireccionamiento.
	 */
	public static View fillDataFilasMenu(ArrayList<MenuItem> menu_items, int template) {
		final Context context = MenuManager.getMe();
		Logger.debugSR1_Basic(TAG, "fillDataFilasMenu template: " + template + " filas: " + menu_items.size());
		LinearLayout filas = new LinearLayout(context);
		filas.setOrientation(LinearLayout.VERTICAL);
		for (final MenuItem menu_item : menu_items) {
			// The title stays empty when the module lookup fails.
			String titulo = "";
			try {
				if (menu_item.getItemType() == 3) {
					Modulo_Generico modulo = Funciones_Utilidades.Obtener_Item_Modulo(menu_item.getCmsModule(), menu_item.getItemId(), context, null, null);
					titulo = modulo.gettitulo();
				} else {
					titulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(menu_item.getCmsModule(), context);
				}
			} catch (Exception e) {
			}
			TextView fila = new TextView(context);
			// Every row is MenuManager.altura_fila high, and the text is indented by 4% of the
			// device width.
			fila.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MenuManager.altura_fila));
			try {
				Funciones_Utilidades.Obtener_Image_Template(context, fila, 4, TemplateImages.ROW_LATERAL_MENU_BACKGROUND, Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), MenuManager.altura_fila, 0, 0);
			} catch (Exception e) {
			}
			Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, context, TemplateFonts.CELL_TITLE, fila, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, (int) (Utils.getWidthDevice(context) * 0.04), 0, 0, 0);
			fila.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The menu closes, and the keyboard hides, before the item opens.
					cierra_menu(v);
					ItemTypeRedireccionamiento.Cargar_Ventana_Acction_MenuItem(context, menu_item);
				}
			});
			filas.addView(fila);
		}
		return filas;
	}

	/**
	 * With more than one establishment in the app (the list Login keeps), a row that asks whether
	 * to go back to the other ones (TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER; yes: MenuManager.cambiaComplex).
	 */
	static View getFilaCambiaComplejo() {
		final MenuManager me = MenuManager.getMe();
		// The row is kept in a static field so Inicializa_Menu_Lateral can re-title it after a
		// language change.
		TextView fila = TextView_CambiaComplejo = new TextView(me);
		fila.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MenuManager.altura_fila));
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(me, StringsApi.CHANGE_COMPLEX_USER), me, TemplateFonts.CELL_TITLE, fila, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, (int) (Utils.getWidthDevice(me) * 0.04), 0, 0, 0);
		ArrayList<Establishment> complejos = Funciones_Search_Selector.addAndGetEstablishmentStay(null, me);
		// The row is hidden when the list is null or holds one establishment or none.
		fila.setVisibility(complejos != null && complejos.size() > 1 ? View.VISIBLE : View.GONE);
		fila.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cierra_menu(v);
				AlertSR1 dialog = new AlertSR1();
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				// Button "1" is yes and "2" is no. The answer arrives under
				// TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER.
				parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(me, StringsApi.YES));
				parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(me, StringsApi.NO));
				dialog.init(me, ManagerInterno.TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(me, StringsApi.RETURN_OTHER_COMPLEX), 0, 0, parametros_tree);
				dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			}
		});
		return fila;
	}

	public static CacheImageView getImagenUser() {
		return ImagenUser;
	}

	public static void setNameUser(final String name) {
		// This returns quietly before the menu is built, or when there is no side menu.
		if (TextView_NameUser == null) {
			return;
		}
		// The text is set on the UI thread, so background threads may call this.
		MenuManager.getMe().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// set here too: the helper keeps the text it has when given none (after a log out)
				TextView_NameUser.setText(name);
				Funciones_Utilidades.Pon_Atributos_texto_Full(name, TextView_NameUser.getContext(), TemplateFonts.TITLE_FONT, TextView_NameUser, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
			}
		});
	}

	/**
	 * Shows (estado 1) or hides (0) the "updating user data" line of the menu; origen tells who
	 * asked, for the log.
	 */
	public static void cambia_updating(final int estado, int origen) {
		Logger.debugSR1_Basic(TAG, "cambia_updating estado: " + estado + " origen: " + origen);
		// Without a side menu there is no line to change; only the log is written.
		if (TextView_Updating == null) {
			return;
		}
		MenuManager.getMe().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (estado == 1) {
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), StringsApi.UPDATING_USER_DATA), TextView_Updating.getContext(), TemplateFonts.SUBTITLE_FONT, TextView_Updating, 4, Gravity.LEFT, 0, 0, 0, 0);
					TextView_Updating.setVisibility(View.VISIBLE);
				} else {
					TextView_Updating.setVisibility(View.GONE);
				}
			}
		});
	}

	/** Remembers whether the last user sync changed the menu, for actualizaMenuLateral. */
	public static void setUpdateUserSyncMenuLateral(boolean flag) {
		// The OR keeps a change once seen. A later sync reporting false does not undo an earlier
		// true.
		actualizar_menu = actualizar_menu || flag;
	}

	/** Rebuilds the menu when the user sync changed it. */
	public static void actualizaMenuLateral() {
		if (actualizar_menu) {
			actualizaMenuLateralNow();
		} else {
			// Nothing changed, so only the "updating" line is hidden.
			cambia_updating(0, 1);
		}
	}

	public static void actualizaMenuLateralNow() {
		// The flag is cleared before the rebuild, so a change reported during it triggers another
		// rebuild.
		actualizar_menu = false;
		cambia_updating(0, 2);
		MenuManager.coloca_relativesOnMainThread(MenuManager.getMe());
	}

	public static void UpdateMenuLateral() {
		actualizaMenuLateralNow();
	}

	/** Puts the menu list back at its first row. */
	public static void colocaScroll() {
		if (msv == null) {
			return;
		}
		MenuManager.getMe().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				msv.scrollTo(0, 0);
			}
		});
	}

	public static void hiloDelayGoFirstPosition3() {
		// The scroll runs on the main looper 300 ms after this call.
		new Handler(MenuManager.getMe().getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				colocaScroll();
			}
		}, RETARDO_PRIMERA_POSICION);
	}

	public static void cierra_menu(View view) {
		// A failure to hide the keyboard never stops the menu from closing.
		try {
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		} catch (Exception e) {
		}
		Hide_Menu_Lateral();
	}

	public static void Hide_Menu_Lateral() {
		// Before inicializa there is no drawer, so there is nothing to close.
		if (mMenuDrawer == null) {
			return;
		}
		MenuManager.getMe().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mMenuDrawer.closeMenu();
			}
		});
	}

	/** Paints the template image under key behind the whole screen. */
	public static void pintaBackgroundFondoTodaLaPantalla(final String key) {
		// Before inicializa there is no background view to paint.
		if (ImagenFondo == null) {
			return;
		}
		MenuManager.getMe().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Context context = ImagenFondo.getContext();
				Funciones_Utilidades.Obtener_Image_Template(context, ImagenFondo, 8, key, Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
			}
		});
	}

	/**
	 * The side drawer: the menu slides in from the left over the content. States as MenuManager
	 * reads them: 0 closed, 1 closing, 4 opening, 8 open. With touch mode bezel a swipe from the
	 * left edge opens it; with touch mode none only the buttons do.
	 */
	public static class Menu_Drawer extends FrameLayout {

		/**
		 * CLOSING and OPENING last only while the slide animation runs.
		 */
		public static final int STATE_CLOSED = 0;
		public static final int STATE_CLOSING = 1;
		public static final int STATE_OPENING = 4;
		public static final int STATE_OPEN = 8;
		public static final int TOUCH_MODE_NONE = 0;
		public static final int TOUCH_MODE_BEZEL = 1;
		static final int DURACION = 250;
		static final String KEY_ESTADO = "estado_menu";

		View menu;
		int ancho_menu;
		int estado = STATE_CLOSED;
		int touchMode = TOUCH_MODE_NONE;
		/**
		 * -1 means no ACTION_DOWN has been seen yet.
		 */
		float x_inicio = -1;

		public Menu_Drawer(Context context) {
			super(context);
		}

		void setMenu(View menu, int ancho_menu) {
			this.menu = menu;
			this.ancho_menu = ancho_menu;
			addView(menu, new FrameLayout.LayoutParams(ancho_menu, ViewGroup.LayoutParams.MATCH_PARENT));
			// The menu starts shifted left by its own width, fully off screen.
			menu.setTranslationX(-ancho_menu);
		}

		public Menu_Drawer getMenuDrawer() {
			return this;
		}

		public void setTouchMode(int mode) {
			touchMode = mode;
		}

		public int getDrawerState() {
			return estado;
		}

		public void openMenu() {
			mueve(0, STATE_OPENING, STATE_OPEN);
		}

		public void closeMenu() {
			mueve(-ancho_menu, STATE_CLOSING, STATE_CLOSED);
		}

		public void toggleMenu() {
			// A menu that is still opening counts as open, so toggling during the slide reverses
			// it.
			if (estado == STATE_OPEN || estado == STATE_OPENING) {
				closeMenu();
			} else {
				openMenu();
			}
		}

		void mueve(float x, int estado_durante, final int estado_final) {
			// Without a menu, open and close do nothing and the state stays CLOSED.
			if (menu == null) {
				return;
			}
			// The final state is set only when the animation ends normally. A newer mueve cancels
			// the running one and its end action, so the state follows the last call.
			estado = estado_durante;
			menu.animate().translationX(x).setDuration(DURACION).withEndAction(new Runnable() {
				@Override
				public void run() {
					estado = estado_final;
				}
			});
		}

		public Parcelable onSaveDrawerState() {
			Bundle bundle = new Bundle();
			// Only OPEN or CLOSED is saved: opening is saved as open and closing as closed.
			bundle.putInt(KEY_ESTADO, estado == STATE_OPEN || estado == STATE_OPENING ? STATE_OPEN : STATE_CLOSED);
			return bundle;
		}

		public void onRestoreDrawerState(Parcelable state) {
			// Restoring only jumps straight to open, without animation. Closed needs nothing,
			// since setMenu already places the menu off screen.
			if (menu != null && state instanceof Bundle && ((Bundle) state).getInt(KEY_ESTADO) == STATE_OPEN) {
				menu.setTranslationX(0);
				estado = STATE_OPEN;
			}
		}

		/** Opens on a swipe from the left edge, closes on a touch outside the open menu. */
		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			if (menu == null) {
				return false;
			}
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				x_inicio = ev.getX();
				// A touch to the right of the open menu closes it and consumes the event, so the
				// content never gets that tap.
				if (estado == STATE_OPEN && ev.getX() > ancho_menu) {
					closeMenu();
					return true;
				}
			} else if (ev.getAction() == MotionEvent.ACTION_MOVE && touchMode == TOUCH_MODE_BEZEL && estado == STATE_CLOSED
					&& x_inicio >= 0 && x_inicio < getWidth() * 0.05 && ev.getX() - x_inicio > getWidth() * 0.1) {
				openMenu();
				return true;
			}
			// All other events pass on to the content.
			return false;
		}
	}
}
