/*
 * Builds galleries in code, plus the bitmaps and tints that mark their pieces. The show and
 * activity galleries both go through galeriaConPestanas, which stacks a PagerSlidingTabStrip over
 * a ViewPager and links the two. Show pages are fragments that receive a JSON array in their
 * "json" argument; activity pages are plain scroll views, one per date. The room-service slider
 * stores a map from position to view id in its tag, so that repinta_fondo_seleccionado can later
 * tint the selected card and clear the others, finding the views through MenuManager.
 */
package smart.resortuno.elment_interface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Calendar_Fecha_Extend;
import smart.resortuno.modulos.Clase_Show;
import smart.resortuno.modulos.Clase_Slider_Show;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.template.Card_View.View_CardView_Catalog;
import smart.resortuno.template.Function_View.FunctionTemplateView;

/**
 * The galleries (pagers) of the shows, activities and room-service categories, and the colours
 * their pieces are painted with.
 */
public class UtilsElementInterfaces {

	/** A category card of the room-service slider is this fraction of the device width wide. */
	public static final double FACTOR_ALTO_SLIDER = 0.3;

	/** Pages shrink and fade as they leave the centre (ViewPager.setPageTransformer). */
	public static class ZoomOutPageTransformer implements ViewPager.PageTransformer {
		private static final float MIN_SCALE = 0.85f;
		private static final float MIN_ALPHA = 0.5f;

		@Override
		public void transformPage(View view, float position) {
			// Pages more than one page width from the centre are simply hidden; scale and alpha
			// are only computed inside the -1..1 band.
			if (position < -1 || position > 1) {
				view.setAlpha(0f);
				return;
			}
			// Scale falls linearly with distance from the centre but never goes below MIN_SCALE.
			// At position 0.1 the scale is 0.9; at 0.5 it would be 0.5, so it is held at 0.85.
			float escala = Math.max(MIN_SCALE, 1 - Math.abs(position));
			float margenVertical = view.getHeight() * (1 - escala) / 2;
			float margenHorizontal = view.getWidth() * (1 - escala) / 2;
			// Pulls the shrunk page back toward the centre to close part of the gap that scaling
			// leaves. For a 400x400 page at scale 0.85, both margins are 30, so a page on the left
			// shifts by 30 - 15 = 15.
			view.setTranslationX(position < 0 ? margenHorizontal - margenVertical / 2 : -margenHorizontal + margenVertical / 2);
			view.setScaleX(escala);
			view.setScaleY(escala);
			// Maps scale 0.85..1 linearly onto alpha 0.5..1. Scale 0.85 gives 0.5, 0.925 gives
			// 0.75, and 1 gives full opacity.
			view.setAlpha(MIN_ALPHA + (escala - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
		}
	}

	// ------------------------------------------------------------------ colours

	private static Bitmap circulo(int lado, int color) {
		// Makes a square bitmap of side lado, clamped to at least 1 px because createBitmap
		// rejects sizes of zero or less.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(lado, 1), Math.max(lado, 1), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		// The circle is centred with a radius of half the width, so it touches all four edges and
		// the corners stay transparent.
		new Canvas(bitmap).drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, bitmap.getWidth() / 2f, paint);
		return bitmap;
	}

	/** The ring behind a round photo: a circle of the primary colour. */
	public static void pintaColorCropFoto(CacheImageView fondo_imagen, int altoancho) {
		fondo_imagen.setImageBitmap(circulo(altoancho, Funciones_Utilidades.getColorForKey("PRIMARY_COLOR")));
	}

	/** A survey's circle in its colour. */
	public static void pintaColorSurveyCircle(CacheImageView imagen, int color, int ancho_alto) {
		imagen.setImageBitmap(circulo(ancho_alto, color));
	}

	/** The selected category card's background takes the category border colour. */
	public static void pintaColorPastillaSeleccionada(CacheImageView imagen_background) {
		// SRC_ATOP tints only the pixels the image already covers, so the card keeps the mask's
		// shape. clearColorFilter in repinta_fondo_seleccionado removes the tint again.
		imagen_background.setColorFilter(Funciones_Utilidades.getColorForKey("BORDER_CONTAINER_CATEGORY_ROOM_SERVICE_COLOR"), PorterDuff.Mode.SRC_ATOP);
	}

	/**
	 * Paints the card of the selected page as selected and clears the others. relaciones is the
	 * gallery's tag: {position: id of that card's background}.
	 */
	public static void repinta_fondo_seleccionado(int position, JSONObject relaciones) {
		// Every position key is visited, so in one pass each card listed in the map is either
		// tinted or cleared.
		Iterator<String> claves = relaciones.keys();
		while (claves.hasNext()) {
			String clave = claves.next();
			// Views are looked up in the current MenuManager screen, so an id that is not in that
			// view tree returns null and is skipped.
			CacheImageView fondo = (CacheImageView) MenuManager.getMe().findViewById(relaciones.optInt(clave));
			if (fondo == null) {
				continue;
			}
			// Keys are stored as strings, so the position is compared in its String form.
			if (clave.equals(String.valueOf(position))) {
				pintaColorPastillaSeleccionada(fondo);
			} else {
				fondo.clearColorFilter();
			}
		}
	}

	// ------------------------------------------------------------------ room services

	/**
	 * The category slider of room service: a pager (id id_viewpager, its tag the selected
	 * position) of category cards, several on screen, each over the mask image. The returned
	 * view's tag maps each position to its card background's id (for repinta_fondo_seleccionado).
	 */
	public static View ViewGalleryRoomServices(final Bitmap mascara, final Context context, int ancho, int alto,
			final ArrayList<Product_Categories_Item> categorias, int margen, final int id_viewpager, int posicion) {
		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
		layout.setGravity(Gravity.CENTER_VERTICAL);

		// Reserves one fresh view id per category up front. This lets instantiateItem and the
		// later repaint both resolve the same background id for a given position.
		final JSONObject relaciones = new JSONObject();
		try {
			for (int i = 0; i < categorias.size(); i++) {
				relaciones.put(String.valueOf(i), Utils.getNumberId());
			}
		} catch (Exception e) {
		}
		// The tag holds the map as a JSON string, which must be parsed back into a JSONObject
		// before repinta_fondo_seleccionado can use it.
		layout.setTag(relaciones.toString());

		ViewPager viewPager = new ViewPager(context);
		viewPager.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
		viewPager.setId(id_viewpager);
		// The tag records the selected position as a string; this method does not call
		// setCurrentItem with it.
		viewPager.setTag(String.valueOf(posicion));
		viewPager.setPageMargin(margen);
		// Keeps every card alive instead of recycling off-screen ones, so every card's background
		// stays findable by id when repainting.
		viewPager.setOffscreenPageLimit(categorias.size());
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return categorias.size();
			}

			@Override
			public float getPageWidth(int position) {
				// Each card takes 0.3 of the pager width, so about three cards and a third fit
				// side by side, less the page margins.
				return (float) FACTOR_ALTO_SLIDER;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				Product_Categories_Item categoria = categorias.get(position);
				// Uses the category's first image id when it has one; with no images, an empty id
				// is passed on.
				String id_imagen = categoria.getimages().size() > 0 ? String.valueOf(categoria.getimages().get(0)) : "";
				int id_fondo = relaciones.optInt(String.valueOf(position));
				View carta = View_CardView_Catalog.getCardCatalog(context, Utils.getNumberId(), categoria.getcategory_name(), id_imagen,
						String.valueOf(id_fondo), String.valueOf(position), String.valueOf(id_viewpager));
				// The card may or may not contain a view with the reserved background id. The mask
				// is applied only when that view exists and a mask was given.
				CacheImageView fondo = (CacheImageView) carta.findViewById(id_fondo);
				if (fondo != null && mascara != null) {
					fondo.setImageBitmap(mascara);
				}
				container.addView(carta);
				return carta;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		layout.addView(viewPager);
		return layout;
	}

	// ------------------------------------------------------------------ shows

	/** The shows of one slide as the JSON array that FragmentGalleryShow(Old) reads ("json"). */
	private static String jsonShows(Clase_Slider_Show slide) {
		JSONArray array = new JSONArray();
		for (Clase_Show show : slide.getArrayListClase_Show()) {
			try {
				// A show that carries its own JSON text is passed through as it is. If parsing it
				// fails, that show is logged and dropped, and the remaining shows are still added.
				if (show.getObjeto() != null) {
					array.put(new JSONObject(show.getObjeto()));
					continue;
				}
				// Otherwise the object is rebuilt field by field, under the keys that the gallery
				// fragments read.
				JSONObject objeto = new JSONObject();
				objeto.put("Fecha", show.getFecha());
				objeto.put("Fecha_aux", show.getFecha_aux());
				objeto.put("Modulo", show.getModulo());
				objeto.put("Item", show.getItem());
				objeto.put("Hora", show.getHora());
				objeto.put("Name", show.getName());
				objeto.put("Id_Imagen", show.getId_imagen());
				objeto.put("Hora_Final", show.getHora_Final());
				array.put(objeto);
			} catch (Exception e) {
				Logger.debugSR1_Full("GALLERY", "show no valido: " + e.toString(), "");
			}
		}
		return array.toString();
	}

	private static Bundle argumentos(Clase_Slider_Show slide) {
		Bundle data = new Bundle();
		data.putString("json", jsonShows(slide));
		return data;
	}

	/** The show galleries: the tab strip (one tab per week) over a pager of show grids. */
	public static View ViewGalleryShow(Context context, int ancho, int alto, final ArrayList<Clase_Slider_Show> slides, int posicion, int id_viewpager) {
		// Creates one fragment per slide up front, in slide order; getItem returns these same
		// instances.
		final List<Fragment> paginas = new ArrayList<Fragment>();
		for (Clase_Slider_Show slide : slides) {
			FragmentGalleryShow fragment = new FragmentGalleryShow();
			fragment.setArguments(argumentos(slide));
			paginas.add(fragment);
		}
		// The adapter uses MenuManager's fragment manager, so this gallery can only be built while
		// that manager is available.
		return galeriaConPestanas(context, ancho, alto, new FragmentStatePagerAdapter(MenuManager.getMeFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return paginas.get(position);
			}

			@Override
			public CharSequence getPageTitle(int position) {
				// Tab titles are read from slides by position, which works because the loop above
				// adds exactly one page per slide, in order.
				return slides.get(position).getTitulo_Slider();
			}

			@Override
			public int getCount() {
				return paginas.size();
			}
		}, posicion, id_viewpager);
	}

	public static View ViewGalleryShowOld(Context context, int ancho, int alto, ArrayList<Clase_Slider_Show> slides, int posicion, int id_viewpager) {
		List<FragmentGalleryShowOld> paginas = new ArrayList<FragmentGalleryShowOld>();
		for (Clase_Slider_Show slide : slides) {
			FragmentGalleryShowOld fragment = new FragmentGalleryShowOld();
			fragment.setArguments(argumentos(slide));
			paginas.add(fragment);
		}
		return galeriaConPestanas(context, ancho, alto, new FragmentAdapterGalleryShowOld(MenuManager.getMeFragmentManager(), paginas, slides),
				posicion, id_viewpager);
	}

	private static View galeriaConPestanas(Context context, int ancho, int alto, PagerAdapter adapter, int posicion, int id_viewpager) {
		// The tab height comes from the template and is subtracted from alto for the pager. For
		// example, alto 900 with 120 px tabs leaves a 780 px pager, so alto must exceed the tab
		// height.
		int alto_pestanas = FunctionTemplateView.getViewHeightHeaderTabGooglePlay(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
		layout.setOrientation(LinearLayout.VERTICAL);

		PagerSlidingTabStrip tabs = new PagerSlidingTabStrip(context);
		tabs.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto_pestanas));
		Funciones_Utilidades.Obtener_Image_Template(context, tabs, 2, "BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE",
				Utils.getTamanioImageDownload(1, context), ancho, alto_pestanas, 0, 0);
		tabs.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(context, "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR"));
		tabs.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		tabs.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		tabs.setMargen_central(5);
		tabs.setVerticalSeparators(true);
		layout.addView(tabs);

		ViewPager viewPager = new ViewPager(context);
		viewPager.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto - alto_pestanas));
		viewPager.setId(id_viewpager);
		viewPager.setAdapter(adapter);
		// setCurrentItem follows setAdapter because ViewPager ignores a current-item request while
		// it has no adapter.
		viewPager.setCurrentItem(posicion);
		layout.addView(viewPager);
		// The strip is linked last, once the pager already has its adapter and starting page.
		tabs.setViewPager(viewPager);
		return layout;
	}

	// ------------------------------------------------------------------ activities

	/**
	 * The activities gallery, added to contenedor: a tab per day and, on each page, that day's
	 * sessions (hour and activity); a tap opens the activity's detail (screen 101).
	 */
	public static void ViewGalleryActivities(final Context context, int ancho, int alto, ArrayList<Calendar_Fecha_Extend> sesiones,
			int posicion, int id_viewpager, LinearLayout contenedor) {
		// Groups sessions by their date string. LinkedHashMap keeps dates in first-seen order, so
		// tabs follow the input rather than sorted order: dates B, A, B give a tab B with two
		// sessions, then a tab A.
		final LinkedHashMap<String, ArrayList<Calendar_Fecha_Extend>> dias = new LinkedHashMap<String, ArrayList<Calendar_Fecha_Extend>>();
		for (Calendar_Fecha_Extend sesion : sesiones) {
			if (!dias.containsKey(sesion.getfecha())) {
				dias.put(sesion.getfecha(), new ArrayList<Calendar_Fecha_Extend>());
			}
			dias.get(sesion.getfecha()).add(sesion);
		}
		// Copies the keys into a list so the adapter can reach each date by index.
		final ArrayList<String> fechas = new ArrayList<String>(dias.keySet());
		final int margen = Utils.getTamanioMargenTemplate(context);
		contenedor.addView(galeriaConPestanas(context, ancho, alto, new PagerAdapter() {
			@Override
			public int getCount() {
				return fechas.size();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return FuncionesShow.FormatearFecha(fechas.get(position));
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// A page is built fresh each time the pager asks for it and is removed in
				// destroyItem, so page views are not reused.
				ScrollView scroll = new ScrollView(context);
				LinearLayout lista = new LinearLayout(context);
				lista.setOrientation(LinearLayout.VERTICAL);
				scroll.addView(lista);
				for (Calendar_Fecha_Extend sesion : dias.get(fechas.get(position))) {
					View fila = filaActividad(context, sesion, margen);
					// Sessions whose activity cannot be resolved produce no row, so a day can show
					// an empty page.
					if (fila != null) {
						lista.addView(fila);
					}
				}
				container.addView(scroll);
				return scroll;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		}, posicion, id_viewpager));
	}

	private static View filaActividad(final Context context, final Calendar_Fecha_Extend sesion, int margen) {
		// Resolves the session's module and item into an activity; a null result means no row is
		// built for this session.
		Modulo_Generico actividad = Funciones_Utilidades.Obtener_Item_Modulo(sesion.getid_Modulo(), sesion.getItem(), context, sesion.getHoras(), sesion.getfecha());
		if (actividad == null) {
			return null;
		}
		final String nombre = actividad.gettitulo();
		TextView fila = new TextView(context);
		fila.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The row text is the session hours, two spaces, then the activity title: "10:00  Yoga".
		Funciones_Utilidades.Pon_Atributos_texto_Full(sesion.getHoras() + "  " + nombre, context, "NAME_ACTIVITY_PLAIN_LIST_FONT", fila, 2,
				Gravity.CENTER_VERTICAL, margen, margen, margen, margen);
		fila.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The session fields are packed into a JSON object, which then travels as a
					// string under "objeto" in the navigation parameters.
					JSONObject objeto = new JSONObject();
					objeto.put("Modulo", String.valueOf(sesion.getid_Modulo()));
					objeto.put("Item", String.valueOf(sesion.getItem()));
					objeto.put("Name", nombre);
					objeto.put("Hora", sesion.getHoras());
					objeto.put("Fecha", sesion.getfecha());
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					parametros_tree.put("module", String.valueOf(sesion.getid_Modulo()));
					parametros_tree.put("item", String.valueOf(sesion.getItem()));
					parametros_tree.put("item_module", String.valueOf(sesion.getItem()));
					parametros_tree.put("Name", nombre);
					parametros_tree.put("Hora", sesion.getHoras());
					parametros_tree.put("Hora_Final", "");
					parametros_tree.put("objeto", objeto.toString());
					parametros_tree.put("titulo_analytics", nombre);
					parametros_tree.put("tipo", String.valueOf(2));
					parametros_tree.put("Fecha", sesion.getfecha());
					parametros_tree.put("detail", String.valueOf(0));
					// Stores a navigation entry for screen 101 with these parameters and then
					// shows that screen. Any exception while building the JSON or navigating is
					// only logged.
					Almacen_Navegacion.Aniadir_Elemento(new Navegacion(101, 0, parametros_tree));
					ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
				} catch (Exception e) {
					Logger.debugSR1_Full("GALLERY", "actividad: " + e.toString(), "");
				}
			}
		});
		return fila;
	}
}
