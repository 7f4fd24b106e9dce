/*
 * Builds a room listing screen: a full-width container holding, optionally, a row of category tags
 * above a list of items. GetViewGeneric_V2 is the entry point; it calls GetViewTagsCategory for
 * the tag row and LoadListview for the list. The static fields are shared state: position_global
 * holds the index of the selected tag, or -1 for no filter. Obtener_Todos_Item_Modulo_en_pantalla
 * mirrors the adapter's rows so that item clicks can find their data. A tag click re-filters the
 * items through Function_RoomViewMoreMC.UpdateListView, and an item click pushes a navigation
 * entry and shows a new fragment.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.tag.OnTagClickListener;
import smart.resortuno.tag.Tag;
import smart.resortuno.tag.TagView;
import smart.resortuno.template.Adapter_View.AdapterRoomViewMoreMC;
import smart.resortuno.template.Fragment_View.FragmentRoomViewMoreMC;
import smart.resortuno.template.Function_View.Generic_MC.Function_RoomViewMoreMC;
import smart.resortuno.views.Utils_componets_View;

public class Views_RoomsViewMoreMC {

	/**
	 * Index of the selected category tag, or -1 when no filter is active; the tag click handler
	 * reads it to decide whether a click selects a tag or clears the selection.
	 */
	public static int position_global = -1;
	public static ListView lista_generic_v2;
	public static AdapterRoomViewMoreMC adapterGenericMC;

	/**
	 * Items loaded into the list by LoadListview, in adapter order; onItemClick indexes it by row
	 * position.
	 */
	public static ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo_en_pantalla;

	public static View GetViewGeneric_V2(final Context context,
			ArrayList<Product_Categories_Item> Obtener_Categorias_Modulo,
			ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo, int id_voucher, int id_template, int ID_Category) {

		// Reset here so a selection from an earlier screen does not carry over;
		// GetViewTagsCategory may set it again.
		position_global = -1;

		int margen_vertical_content_button=0;
		int margen_horizontal_content_button=0;

		int width_view = Utils.getWidthDevice(context);
		// The container takes 90% of the device height, so 1920 px gives 1728 px; its margins are
		// all zero.
		int height_view = (int) (Utils.getHeightDevice(context)*0.9);

		LinearLayout viewLayout_Content_button = (LinearLayout) Utils_componets_View.getView_Margen(
				0, context, width_view,
				height_view, margen_vertical_content_button,
				margen_horizontal_content_button, margen_vertical_content_button,
				margen_horizontal_content_button);

		// The unbraced nested ifs add the tag row only when no category is preset (-1) and the
		// category list is non-empty; the list view below is always added.
		if(ID_Category == -1)

				if(Obtener_Categorias_Modulo!=null && Obtener_Categorias_Modulo.size()>0)

					viewLayout_Content_button.addView(GetViewTagsCategory(context, Obtener_Categorias_Modulo, Obtener_Todos_Item_Modulo,ID_Category,id_voucher));

		viewLayout_Content_button.addView(LoadListview(context, Obtener_Todos_Item_Modulo, id_voucher , id_template , ID_Category));

		return viewLayout_Content_button;
	}

	public static View GetViewTagsCategory(final Context context,
			ArrayList<Product_Categories_Item> Obtener_Categorias_Modulo,
			final ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo,  int ID_Category, final int id_voucher) {

		int width_view = Utils.getWidthDevice(context);
		int height_view = LinearLayout.LayoutParams.WRAP_CONTENT;
		// Margin is 3% of screen width; at 1080 px this gives 32, content width 1080 - 64 = 1016,
		// outer margins (int)(32 * 1.2) = 38 and tag line margin 16.
		int margen_api = (int) (Utils.getWidthDevice(context)*0.03);

		width_view = width_view-(margen_api*2);

		LinearLayout viewLayout_Content_button = (LinearLayout) Utils_componets_View.getView_Margen(
				0, context, width_view,
				height_view, (int)(margen_api*1.2),
				(int)(margen_api*1.2), (int)(margen_api*1.2), 0);


		// Any exception while building the tags is logged and the container is still returned; the
		// TagView is attached only if the loop finishes.
		try{

			TagView tagView = new TagView(context);

			tagView.setLineMargin(margen_api/2);

			Logger.debugSR1_Full("CATEGORY_UNI", "ERROR Obtener_Categorias_Modulo.size(): "+Obtener_Categorias_Modulo.size(),"");
		    for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {

		    	// A tag whose category id equals ID_Category gets the selected style, and its
		    	// index is stored in position_global so a later click on it clears the filter.
		    	if(ID_Category != -1 && ID_Category ==Obtener_Categorias_Modulo.get(i).getid()){

		    		position_global = i;

		            final Tag tag = new Tag(Obtener_Categorias_Modulo.get(i).getcategory_name());

					tag.typeface = Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT");
					tag.layoutBorderColor = Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE");
					// Border is 0.2% of screen width, truncated: 1080 px gives 2 px.
					tag.layoutBorderSize = (int)(Utils.getWidthDevice(context)*0.002);
					tag.layoutColorPress = Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE");
					tag.tagTextColor = Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT");
					tag.radius = 3;
					tag.layoutColor = Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE");


		            tagView.addTag(tag);

		    	}

		    	else{	    		
		        final Tag tag = new Tag(Obtener_Categorias_Modulo.get(i).getcategory_name());


				tag.typeface = Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT");
				tag.layoutBorderColor = Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_COLOR");
				tag.layoutBorderSize = (int)(Utils.getWidthDevice(context)*0.002);
				tag.layoutColorPress = Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE");
				tag.tagTextColor = Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT");
				tag.radius = 3;
				// Unselected tags have no fill colour, only a border in the normal button colour.
				tag.layoutColor = 0;


		        tagView.addTag(tag);
		    	}
		    }

			viewLayout_Content_button.addView(tagView);



	        // Tag positions match indexes in Obtener_Categorias_Modulo because tags were added in
	        // list order, so the handler can look up the clicked category directly by position.
	        tagView.setOnTagClickListener(new OnTagClickListener() {
	    	
	            @Override
	            public void onTagClick(final int position, Tag tag) {

					Logger.debugSR1_Full("CATEGORY_UNI", "position_global: "+position_global);
					Logger.debugSR1_Full("CATEGORY_UNI", "position: "+position);
					
					// Clicking the selected tag again clears the filter
					if(position_global == position){

	    				// Clearing the selection restores the full item list and gives every tag
	    				// the unselected style again.
	    				position_global = -1;

	    				Function_RoomViewMoreMC.UpdateListView(context, Obtener_Todos_Item_Modulo, id_voucher);

						for (int i = 0; i < tagView.getTags().size(); i++) {

							tagView.setTypeFace(i, Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
							tagView.setlayoutColor(i, 0);
							tagView.setlayoutBorderColor(i, Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_COLOR"));
							tagView.setlayoutTextColor(i, Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
					    }

	    			}

	    			else{

						// Restyles every tag, so exactly the clicked tag shows the selected style
						// and any earlier selection is reset.
						for (int i = 0; i < tagView.getTags().size(); i++) {
							if(i==position){

								tagView.setTypeFace(position, Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT"));
								tagView.setlayoutColor(position, Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE"));
								tagView.setlayoutTextColor(i, Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT"));
								tagView.setlayoutBorderColor(i, Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE"));
							}


							else{

								tagView.setTypeFace(i, Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
								tagView.setlayoutColor(i, 0);
								tagView.setlayoutTextColor(i, Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
								tagView.setlayoutBorderColor(i, Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_COLOR"));
							}
					    }

	    				// Recorded before filtering, so a second click on the same tag takes the
	    				// clearing branch.
	    				position_global = position;

						ArrayList<Clase_Item_Item> Obtener_Todos_Item_ModuloTem = new ArrayList<Clase_Item_Item>();

					Logger.debugSR1_Full("CATEGORY_UNI", "CATEGORIA A BUSCAR: "+Obtener_Categorias_Modulo.get(position).getid());

					// Keeps only the items whose category id equals the clicked category's id, in
					// their original order; an exception on a single item skips that item without
					// stopping the loop.
					for(int i=0; i<Obtener_Todos_Item_Modulo.size(); i++){
						try{
							Logger.debugSR1_Full("CATEGORY_UNI", "Obtener_Todos_Item_Modulo.get(i).getid_Categoria(): "+Obtener_Todos_Item_Modulo.get(i).getid_category());
							if(Obtener_Todos_Item_Modulo.get(i).getid_category()==Obtener_Categorias_Modulo.get(position).getid()){
								Obtener_Todos_Item_ModuloTem.add(Obtener_Todos_Item_Modulo.get(i));
							}
						}
						catch (Exception e) 
						{

						}
					}

					Function_RoomViewMoreMC.UpdateListView(context, Obtener_Todos_Item_ModuloTem, id_voucher);

	    			}

	  
	            }
	        });
		}
		catch (Exception e) 
		{
			Logger.debugSR1_Full("CATEGORY_UNI", "ERROR GetViewTagsCategory: "+e.toString(),"");
		}


		return viewLayout_Content_button;
	}

	public static ListView LoadListview(final Context context, final ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo, final int id_voucher, final int id_template, final int ID_Category) {

		Logger.debugSR1_Basic("CATEGORY_UNI","LOADLISTVIEW "+ ID_Category);
		int width_view_listview = Utils.getWidthDevice(context);
		// Row spacing is 0.2% of screen height, truncated: 1920 px gives 3 px.
		int tamanio_separation_row = (int)(Utils.getHeightDevice(context)*0.002);

		// Each call replaces the shared list view and adapter, so they always refer to the most
		// recently built screen.
		lista_generic_v2 = new ListView(context);

		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(width_view_listview, LinearLayout.LayoutParams.MATCH_PARENT);

		lista_generic_v2.setPadding(0, 0, 0, 0);

		lista_generic_v2.setLayoutParams(lp_Layout_Fondo);
		lista_generic_v2.setStackFromBottom(false);
		lista_generic_v2.setId(Utils.getNumberId());// Asignar ID nuevo.

		lista_generic_v2.setBackgroundColor(Color.TRANSPARENT);


		lista_generic_v2.setCacheColorHint(0);
		lista_generic_v2.setDivider(null);
		lista_generic_v2.setSmoothScrollbarEnabled(true); 

		lista_generic_v2.setFocusable(false);
		lista_generic_v2.setScrollingCacheEnabled(false);
		lista_generic_v2.setDrawingCacheEnabled(false);
		lista_generic_v2.setFocusableInTouchMode(false);     
		lista_generic_v2.setSelector(android.R.color.transparent);
		// Set after setDivider(null), which resets the divider height, so rows keep this gap with
		// no divider drawn.
		lista_generic_v2.setDividerHeight(tamanio_separation_row);

		ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo_aux = new ArrayList<Clase_Item_Item>();

		adapterGenericMC = new AdapterRoomViewMoreMC(context, 0, id_voucher);

	    // Each item is added to the adapter and to the mirror list together, keeping the two in
	    // the same order; a null or empty input leaves both empty.
	    if(Obtener_Todos_Item_Modulo!=null && Obtener_Todos_Item_Modulo.size()>0){

	    	for(int j=0;j<Obtener_Todos_Item_Modulo.size();j++){

			Logger.debugSR1_Full("CATEGORY_UNI", " Obtener_Todos_Item_Modulo.get(j).getName_Mostra: "+ Obtener_Todos_Item_Modulo.get(j).getName_Mostrar(), "");

				// A preset category filters the items by category id; -1 keeps every item.
				if(ID_Category != -1){

					if(ID_Category==Obtener_Todos_Item_Modulo.get(j).getid_category()){

						adapterGenericMC.add(Obtener_Todos_Item_Modulo.get(j));
						Obtener_Todos_Item_Modulo_aux.add(Obtener_Todos_Item_Modulo.get(j));
					}
				}
				else{
	    			adapterGenericMC.add(Obtener_Todos_Item_Modulo.get(j));
					Obtener_Todos_Item_Modulo_aux.add(Obtener_Todos_Item_Modulo.get(j));
	    		}
	    	}
	    }
		else
			Logger.debugSR1_Full("CATEGORY_UNI", " Obtener_Todos_Item_Modulo NULL: ", "");

		// Set to a new list rather than to the input, so it holds exactly the rows given to the
		// adapter.
		Obtener_Todos_Item_Modulo_en_pantalla = Obtener_Todos_Item_Modulo_aux;

		lista_generic_v2.setAdapter(adapterGenericMC);

		lista_generic_v2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		    {


				try
				{

					final TreeMap<String, String> parametros_tree;

					String titulo = "";

					try{
						// If the module name lookup fails, the title stays an empty string.
						titulo = Funciones_Utilidades.ObtenerNombreModulo(Obtener_Todos_Item_Modulo_en_pantalla.get(position).getcmsModule(), context);


					} catch(Exception e){}


					Logger.debugSR1_Full("ROOM", "********************ELSE TipoCategoria==Tipo","");

					parametros_tree = new TreeMap<String, String>();

					parametros_tree.put("module", String.valueOf(Obtener_Todos_Item_Modulo_en_pantalla.get(position).getcmsModule()));
					// Unlike item_catalogo, which is the clicked item's own id, this value comes
					// from FragmentRoomViewMoreMC.cogeIdCorrecto().
					parametros_tree.put("item", String.valueOf(FragmentRoomViewMoreMC.cogeIdCorrecto()));
					parametros_tree.put("item_catalogo", String.valueOf(Obtener_Todos_Item_Modulo_en_pantalla.get(position).getid()));
					parametros_tree.put("map", String.valueOf(1));


					// The voucher parameter is added only for a non-zero voucher id.
					if(id_voucher != 0){
						parametros_tree.put("voucher", String.valueOf(id_voucher));


				}

					try{

						parametros_tree.put("titulo", titulo);

					}catch (Exception e){}

					// The navigation entry is stored before the fragment is shown, and both use
					// the same value 88, which is also the fragment's tag string; any failure in
					// this handler is logged and nothing is shown.
					Navegacion navegacion = new Navegacion(88, 0, parametros_tree);

					Almacen_Navegacion.Aniadir_Elemento(navegacion);

					ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));

				} catch (Exception e){Logger.debugSR1_Full("CATEGORY_UNI", " onItemClick error: "+ e.toString(), "");}


			}

		});

		// Each scroll state and scroll callback is a no-op.
		lista_generic_v2.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {	
				switch (scrollState) {
					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						break;
		
				}
			}
		
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
			                     int visibleItemCount, int totalItemCount) {		 
			}
	    });  	

		return lista_generic_v2;
	}


}
