package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Filtro_Hotel_Map;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.pageindicator.CirclePageIndicator;

public class RecursosGraficos {
	static int pos_array=0;
	
	public static View getViewFiltroMapParques(Context context, ArrayList<Item_Map> Obtener_Todos_Item_Map,int ancho_filtro) {
		// Each entry groups the map points of one hotel. The loops below only log them.
		ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map = Funciones_Utilidades.getFiltroMapPoints(context, Obtener_Todos_Item_Map);
		for(int i=0;i<ArrayList_Clase_Filtro_Hotel_Map.size();i++){
			Logger.debugSR1_Full("NEW_MAPA","********************ArrayList_Clase_Filtro_Hotel_Map getName_Hotel: "+ArrayList_Clase_Filtro_Hotel_Map.get(i).getName_Hotel(), "");
			for (int j = 0; j < ArrayList_Clase_Filtro_Hotel_Map.get(i).getArray_Item_Map().size(); j++) {
				Logger.debugSR1_Full("NEW_MAPA","ArrayList_Clase_Filtro_Hotel_Map gettitulo points...: "+ArrayList_Clase_Filtro_Hotel_Map.get(i).getArray_Item_Map().get(j).gettitulo(), "");
			}
		}
		LinearLayout Layout_Filtro_Fondo = new LinearLayout(context);
		// With no hotels, an empty LinearLayout with no layout params is returned and no listeners
		// are attached.
		if(ArrayList_Clase_Filtro_Hotel_Map.size()>0){
			Layout_Filtro_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1)));
			Layout_Filtro_Fondo.setOrientation(LinearLayout.VERTICAL);

			RelativeLayout Layout_Cabecera = new RelativeLayout(context);
			Layout_Cabecera.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1)));
			Layout_Filtro_Fondo.addView(Layout_Cabecera);

			LinearLayout Layout_Expand = new LinearLayout(context);
			// Height is 30% of the device; the carousel built for it uses the same 30%.
			Layout_Expand.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3)));
			Layout_Expand.setOrientation(LinearLayout.VERTICAL);
			Layout_Filtro_Fondo.addView(Layout_Expand);

			//ToDo: iconofiltro Cabecera
			int icon_width_height = (int) (Utils.getHeightDevice(context) * 0.07);
			int icon_width_height_sin_margen= (int) (Utils.getHeightDevice(context) * 0.1);
			// margen centres the icon inside its 10% square. With height 1000: (100-70)/2 = 15 px
			// on each side.
			int margen=((int) (Utils.getHeightDevice(context) * 0.1)-icon_width_height)/2;

			int id_icon_left = Utils.getNumberId();
			int id_icon_right = Utils.getNumberId();
			int id_icon_up = Utils.getNumberId();
			int id_icon_down = Utils.getNumberId();
			int id_text_category = Utils.getNumberId();

			int rules_left = RelativeLayout.ALIGN_PARENT_LEFT;
			int rules_right = 0;
			int rules_up = RelativeLayout.ALIGN_PARENT_RIGHT;
			// The category text is laid out to the right of the left arrow. It fills the space up
			// to the right arrow.
			int rules_text_category = RelativeLayout.RIGHT_OF;

			//ToDo: iconofiltro izquierda
			View view_icon_left= Icon(icon_width_height_sin_margen,icon_width_height_sin_margen,icon_width_height, icon_width_height, "ARROW_LEFT_FILTER_MAP_IMAGE",margen,margen,margen, margen,
					context, rules_left, id_icon_left, -1, true);
			Layout_Cabecera.addView(view_icon_left);

			int margen_down_ico=0;

			//ToDo: imagenfondoFiltro
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Expand, 2, "BACKGROUND_FILTER_MAP_IMAGE",
					Utils.getTamanioImageDownload(3, context), ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1), 0, 0, 3);

			//ToDo: iconofiltro Expandir
			View view_icon_expand= Icon(icon_width_height_sin_margen,icon_width_height_sin_margen,icon_width_height, icon_width_height, "ARROW_UP_FILTER_MAP_IMAGE",margen,margen,margen, margen_down_ico,
					context, rules_up, id_icon_up, 8, true);
			Layout_Cabecera.addView(view_icon_expand);

			//ToDo: iconofiltro derecha
			View view_icon_right= Icon(icon_width_height,icon_width_height_sin_margen,icon_width_height, icon_width_height, "ARROW_RIGHT_FILTER_MAP_IMAGE",0,margen,0, margen,
					context, rules_right, id_icon_right, id_icon_up, true);
			Layout_Cabecera.addView(view_icon_right);
			
			//ToDo: NombreCategorias
			int width_text_category=(ancho_filtro-(margen*5+(icon_width_height*3)));
			// pos_array is static, so every filter view built here shares one index. Rebuilding
			// the view resets it to the first hotel, and the arrow handlers of an older view would
			// move this same index.
			pos_array=0;
			String name_hotel = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel();
			name_hotel = "";
			View view_text_Category = getText_Align_Avanced_Relative(context, width_text_category, icon_width_height_sin_margen, "TEXT_CATEGORY_FILTER_MAP_FONT", id_text_category, id_icon_left, rules_text_category, true,
					name_hotel, Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, margen, 0, 0, 0,true);
			Layout_Cabecera.addView(view_text_Category);

			//ToDo: Carrousel
			Layout_Expand.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));

			//ToDo: events onclick
			view_icon_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						// The bounds are checked before posting, but the index only changes inside
						// the Runnable. Two quick taps can both pass the check before either one
						// runs.
						if (pos_array>0){
							((Activity) context).runOnUiThread(new Runnable() {
								public void run() {
								pos_array--;
								Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(),
												context, "TEXT_CATEGORY_FILTER_MAP_FONT", view_text_Category, 4, 19, 0, 0, 0, 0);
								// Clear the map before swapping the point lists, so only the
								// selected hotel's points are redrawn by CargarPuntosMapa. The
								// carousel is then rebuilt for the same hotel.
								FragmentMapView.map.clear();
								FragmentMapView.Obtener_Todos_Item_Map = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
								FragmentMapView.Obtener_Todos_Item_Map_For_Buscados=FragmentMapView.Obtener_Todos_Item_Map;
								FragmentMapView.CargarPuntosMapa(-1,0,0);
								Layout_Expand.removeAllViews();
								Layout_Expand.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3),ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
								}
							});
						}
					}catch (Exception ignored){}
				}
			});

			//ToDo: events onclick
			view_icon_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						// The last hotel is size()-1, so the right arrow does nothing there.
						// Bounds checks keep get(pos_array) in range.
						if (pos_array<ArrayList_Clase_Filtro_Hotel_Map.size()-1){
							((Activity) context).runOnUiThread(new Runnable() {
								public void run() {
								pos_array++;
								Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(),
												context, "TEXT_CATEGORY_FILTER_MAP_FONT", view_text_Category, 4, 19, 0, 0, 0, 0);
								FragmentMapView.map.clear();
								FragmentMapView.Obtener_Todos_Item_Map = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
								FragmentMapView.Obtener_Todos_Item_Map_For_Buscados=FragmentMapView.Obtener_Todos_Item_Map;
								FragmentMapView.CargarPuntosMapa(-1,0,0);
								Layout_Expand.removeAllViews();
								Layout_Expand.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
								}
							});
						}
					}catch (Exception ignored){}
				}
			});

			if(ArrayList_Clase_Filtro_Hotel_Map.size()==1){
				// INVISIBLE, not GONE, keeps the arrows' space, so the RIGHT_OF/LEFT_OF layout of
				// the text stays intact.
				view_icon_right.setVisibility(View.INVISIBLE);
				view_icon_left.setVisibility(View.INVISIBLE);
			}

			view_icon_expand.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try {
							// Icon() nests container > icon container > CacheImageView. These
							// casts depend on that order, and the margins are reset on the middle
							// layout.
							LinearLayout lin_margins = (LinearLayout) ((LinearLayout) view_icon_expand).getChildAt(0);
							// The expanded state is read from the measured height, not a flag.
							// Collapsed is 10% of the device height (header only); expanded is
							// 40%, the 10% header plus the 30% Layout_Expand.
							if (Layout_Filtro_Fondo.getHeight() > (int) (Utils.getHeightDevice(context) * 0.1)) {
								Layout_Filtro_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1)));
								CacheImageView cm = (CacheImageView) ((CacheImageView) ((LinearLayout) ((LinearLayout) view_icon_expand).getChildAt(0)).getChildAt(0));
								Funciones_Utilidades.Obtener_Image_Template_Plus(context, cm, 8, "ARROW_UP_FILTER_MAP_IMAGE",
										Utils.getTamanioImageDownload(1, context), icon_width_height, icon_width_height, 0, 1, 3);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(icon_width_height, icon_width_height);
								params.setMargins(margen, margen, margen, 0);
								lin_margins.setLayoutParams(params);
							} else {
								Layout_Filtro_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.4)));
								CacheImageView cm = (CacheImageView) ((CacheImageView) ((LinearLayout) ((LinearLayout) view_icon_expand).getChildAt(0)).getChildAt(0));
								Funciones_Utilidades.Obtener_Image_Template_Plus(context, cm, 8, "ARROW_DOWN_FILTER_MAP_IMAGE",
										Utils.getTamanioImageDownload(1, context), icon_width_height, icon_width_height, 0, 1, 3);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(icon_width_height, icon_width_height);
								// When expanded, the top margin grows to 1.5 × margen. Collapsing
								// sets it back to margen.
								params.setMargins(margen, (int) (margen * 1.5), margen, 0);
								lin_margins.setLayoutParams(params);
							}
						} catch (Exception ignored) {
						}
					}
				});

			}
		return Layout_Filtro_Fondo;
   }
    
  //ToDo: Create TextView Align Avanced Relative
	public static View getText_Align_Avanced_Relative(Context contexto, int ancho, int alto, String key_texto, int my_id, int other_id,int rules, boolean action_rules, String texto,int align,
    		int margen_left, int margen_top, int margen_right, int margen_bottom, boolean single_line) {
		// If the TextView constructor throws, null is returned. Later failures return a partly
		// configured view.
		TextView textView = null;
		try {
			textView = new TextView(contexto);
			textView.setId(my_id);
			RelativeLayout.LayoutParams lp_textview = new RelativeLayout.LayoutParams(ancho, alto);
			lp_textview.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			if(single_line) {
				textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				textView.setSingleLine();
			}

			if(action_rules) {
				// -1 means no anchor view: the rule is added as a plain verb such as
				// ALIGN_PARENT_LEFT.
				if(other_id!=-1){
					lp_textview.addRule(rules,other_id);
				}else{
					lp_textview.addRule(rules);
				}
			}
			textView.setLayoutParams(lp_textview);
			Funciones_Utilidades.Pon_Atributos_texto_Full(texto, contexto,key_texto , textView, 4, align, 0, 0, 0, 0);
		} catch (Exception ignored) {
		}
		return textView;
	}


    //ToDo: create Icon (layoutcontainer | layoutcontainericon | layoutcontainerimage)
    public static View Icon(int width_sin_margen, int height_sin_margen, int width, int height, String key_imagen, int margen_left, int margen_top, int margen_right, int margen_bottom,
			Context contexto, int rules, int id_my, int id_other, boolean action_rules) {

		LinearLayout LayoutContainer = new LinearLayout(contexto);
		try {
			// The outer container carries the RelativeLayout params and id. That lets siblings be
			// positioned against it with the same id.
			RelativeLayout.LayoutParams lp_LayoutContainer = new RelativeLayout.LayoutParams(width_sin_margen, height_sin_margen);
			LayoutContainer.setGravity(Gravity.CENTER_VERTICAL);
			LayoutContainer.setId(id_my);
			LayoutContainer.setOrientation(LinearLayout.HORIZONTAL);
			if(action_rules) {
				// Same -1 convention as the text view: with no anchor id, only the verb rule is
				// added.
				if(id_other!=-1){
					lp_LayoutContainer.addRule(rules,id_other);
				}else{
					lp_LayoutContainer.addRule(rules);
				}
			}
			LayoutContainer.setLayoutParams(lp_LayoutContainer);

			LinearLayout LayoutContainer_Icon = new LinearLayout(contexto);
			LinearLayout.LayoutParams lp_LayoutContainer_Icon = new LinearLayout.LayoutParams(width, height);
			lp_LayoutContainer_Icon.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			LayoutContainer_Icon.setLayoutParams(lp_LayoutContainer_Icon);
			LayoutContainer_Icon.setGravity(Gravity.CENTER_VERTICAL);
			LayoutContainer_Icon.setOrientation(LinearLayout.HORIZONTAL);
			LayoutContainer.addView(LayoutContainer_Icon);

		CacheImageView icon = new CacheImageView(contexto);
		LinearLayout.LayoutParams lp_icos = new  LinearLayout.LayoutParams(width, height);
		icon.setLayoutParams(lp_icos);
		LayoutContainer_Icon.addView(icon);

		Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, icon, 8, key_imagen, Utils.getTamanioImageDownload(1, contexto),
				width, height, 0, 1, 3);

		} catch (Exception ignored) {
		}
        // On an exception the container is returned possibly without its inner icon. Callers that
        // walk its children will then fail.
        return LayoutContainer;
	}


 //ToDo: start CarrouselFiltroMap
	public static View getViewCarrouselFiltroMap(Context context, int ancho, int alto, Clase_Filtro_Hotel_Map clase_Filtro_Hotel_Map) {
		RelativeLayout Layout_item = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_item = new LinearLayout.LayoutParams(ancho, alto);
		Layout_item.setLayoutParams(lp_Layout_item);

		ViewPager viewPager = null;
		viewPager = new ViewPager(context);
		// The pager takes 90% of the height. The indicator takes the remaining 10%, aligned to the
		// bottom of the RelativeLayout.
		LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(ancho, (int) (alto * 0.9));
		viewPager.setLayoutParams(lp_viewPager);
		Layout_item.addView(viewPager);

		ArrayList<Clase_Filtro_Hotel_Map> Array_clase_Filtro_Hotel_Map_Temp = new ArrayList<Clase_Filtro_Hotel_Map>();
		ArrayList<View> array_view = new ArrayList<View>();

		ArrayList<Item_Map> Item_Map_array = clase_Filtro_Hotel_Map.getArray_Item_Map();
		ArrayList<Item_Map> Item_Map_array_temp = new ArrayList<Item_Map>();
		int contador = 0;
		// points per carousel page
		int nro_items=7;
		for (int j=0;j<Item_Map_array.size();j++) {
			Item_Map_array_temp.add(Item_Map_array.get(j));
			contador++;
			// The current page is closed either when it holds nro_items points or at the last
			// point. Example: 16 points give pages of 7, 7 and 2. An empty point list gives no
			// pages.
			if (contador == nro_items || j == Item_Map_array.size()-1) {
				// Each page keeps the hotel name but owns its own sub-list; a new list is started
				// after each page is closed.
				Clase_Filtro_Hotel_Map clase_Filtro_Hotel_Map_ = new Clase_Filtro_Hotel_Map(clase_Filtro_Hotel_Map.getName_Hotel(), Item_Map_array_temp);
				Array_clase_Filtro_Hotel_Map_Temp.add(clase_Filtro_Hotel_Map_);
				contador = 0;
				Item_Map_array_temp = new ArrayList<Item_Map>();
			}
		}
		if (viewPager != null) {
			ShowCarruselMapFiltro adapter = new ShowCarruselMapFiltro(context, Array_clase_Filtro_Hotel_Map_Temp, ancho, (int) (alto * 0.9));
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(0);

			CirclePageIndicator circle = new CirclePageIndicator(context);

  		//ToDo: Se adiciona el indicador de circulos
			RelativeLayout.LayoutParams lp_Layout_circles =new RelativeLayout.LayoutParams(ancho,(int) (alto * 0.1));
			lp_Layout_circles.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp_Layout_circles.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			circle.setLayoutParams(lp_Layout_circles);

		//ToDo: bind the indicator to the view pager
			circle.setViewPager(viewPager);
			circle.setFillColor(Funciones_Utilidades.ObtenerColorForKey(context, "FRONTPAGE_SLIDER_INDICATOR_SELECTED_COLOR"));
			circle.setStrokeColor(Funciones_Utilidades.ObtenerColorForKey(context, "SLIDER_INDICATOR_NOTSELECTED_COLOR"));

			circle.setCurrentItem(0);
			Layout_item.addView(circle);
		}
		return Layout_item;
	}
}
