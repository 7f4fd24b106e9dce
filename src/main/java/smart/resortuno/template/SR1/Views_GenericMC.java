/*
 * Builds a scrollable list of generic module items, with an optional row of category tags that
 * filters it. GetViewGeneric_V2 resets the selection, adds the tag bar only when no category was
 * preselected and categories exist, then adds the list from LoadListview. Tag taps toggle a single
 * selected category kept in the static position_global. Selecting a category passes only that
 * category's items to Function_GenericMC.UpdateListView, and deselecting passes the full list.
 * LoadListview fills the adapter and Obtener_Todos_Item_Modulo_en_pantalla with the same items in
 * the same order, and row clicks index into that list, so both must stay aligned.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.tag.OnTagClickListener;
import smart.resortuno.tag.Tag;
import smart.resortuno.tag.TagView;
import smart.resortuno.template.Adapter_View.AdapterGenericMC;
import smart.resortuno.template.Function_View.Generic_MC.Function_GenericMC;
import smart.resortuno.views.Utils_componets_View;

public class Views_GenericMC {
	
	public static ListView lista_generic_v2;
	public static AdapterGenericMC adapterGenericMC; 
	/**
	 * Index of the highlighted tag in the category list, or -1 when none is selected. It is static
	 * so the tag listener and each rebuilt screen share it.
	 */
	public static int position_global=-1;
	/**
	 * Items in the same order as the adapter's rows, so a clicked position maps directly to its
	 * item.
	 */
	public static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_en_pantalla;
	
	public static View GetViewGeneric_V2(final Context context, final ArrayList<Categories_Modulo> Obtener_Categorias_Modulo, final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo, final int id_voucher, final int id_template,int ID_Category)
	{		
		position_global=-1;
		int width_view=Utils.getWidthDevice(context);
		int height_view=(int) (Utils.getHeightDevice(context)*0.9);
		  
		LinearLayout viewLayout_Content_button = (LinearLayout) Utils_componets_View.getView_Margen(0, context,width_view, height_view,0,0,0,0);

		// Tags appear only when no category is preselected, so on this path GetViewTagsCategory
		// always receives -1 and its preselected branch never runs.
		if(ID_Category == -1){

			if(Obtener_Categorias_Modulo!=null && Obtener_Categorias_Modulo.size()>0){
				viewLayout_Content_button.addView(GetViewTagsCategory(context, Obtener_Categorias_Modulo, Obtener_Todos_Item_Modulo, ID_Category, id_voucher));
			}

		}

		viewLayout_Content_button.addView(LoadListview(context, Obtener_Todos_Item_Modulo, id_voucher,id_template,ID_Category));

		return viewLayout_Content_button;

	}
	
	public static View GetViewTagsCategory(final Context context, final ArrayList<Categories_Modulo> Obtener_Categorias_Modulo, final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo,int ID_Category, final int id_voucher)
	{
		int width_view=Utils.getWidthDevice(context);
		int height_view=LinearLayout.LayoutParams.WRAP_CONTENT;
		// The margin is 3% of the screen width, taken off both sides. For example, 1080 px gives a
		// margin of 32 and a bar width of 1016, and the first three margin arguments are 38 while
		// the last is 0.
		int margin=(int) (Utils.getWidthDevice(context)*0.03);
		width_view-=margin*2;

		LinearLayout viewLayout_Content_button = (LinearLayout) Utils_componets_View.getView_Margen(0, context,width_view, height_view, (int)(margin*1.2), (int)(margin*1.2), (int)(margin*1.2), 0);

		try{

			TagView tagView=new TagView(context);
			tagView.setLineMargin(margin/2);


			Logger.debugSR1_Full("CATEGORY_UNI", "ERROR Obtener_Categorias_Modulo.size(): "+Obtener_Categorias_Modulo.size(),"");

			// One tag is added per category, in list order, so a tag's position is also the index
			// of its category in Obtener_Categorias_Modulo.
			for(int i=0;i<Obtener_Categorias_Modulo.size();i++){

				// A tag whose category matches ID_Category starts in the selected style and is
				// recorded in position_global.
				if(ID_Category!=-1 && ID_Category==Obtener_Categorias_Modulo.get(i).getid_categoria()){
					position_global=i;

					Tag tag = new Tag(Obtener_Categorias_Modulo.get(i).getName_category());
					tag.typeface = Funciones_Utilidades.ObtenerTypefaceFontKey(context,"STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT");
					tag.layoutBorderColor =  Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE");
					// The border is 0.2% of the screen width, e.g. 2 px on a 1080 px screen.
					tag.layoutBorderSize = (int)(Utils.getWidthDevice(context)*0.002);
					tag.layoutColorPress =  Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE");
					tag.tagTextColor =  Funciones_Utilidades.ObtenerColorFontKey(context,"STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT"); 
					tag.radius = 3f;
					tag.layoutColor =  Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE");
					tagView.addTag(tag);

				}else{



					Tag tag = new Tag(Obtener_Categorias_Modulo.get(i).getName_category());
					tag.typeface = Funciones_Utilidades.ObtenerTypefaceFontKey(context,"STD_SECTION_CATEGORY_TAG_BUTTON_FONT");
					tag.layoutBorderColor =  Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_COLOR");
					tag.layoutBorderSize = (int)(Utils.getWidthDevice(context)*0.002);
					tag.layoutColorPress =  Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE");
					tag.tagTextColor =  Funciones_Utilidades.ObtenerColorFontKey(context,"STD_SECTION_CATEGORY_TAG_BUTTON_FONT"); 
					tag.radius = 3f;
					// Unselected tags have a transparent fill and show only a border.
					tag.layoutColor = 0x00000000;
					tagView.addTag(tag);
				}

			}
			viewLayout_Content_button.addView(tagView);

			tagView.setOnTagClickListener(new OnTagClickListener() {
				@Override
				public void onTagClick(int position, Tag tag) {

					Logger.debugSR1_Full("CATEGORY_UNI", "position_global: "+position_global);
					Logger.debugSR1_Full("CATEGORY_UNI", "position: "+position);

					// Tapping the already-selected tag clears the filter: the full item list is
					// shown and every tag returns to the unselected style.
					if(position_global==position){
						position_global=-1;
						Function_GenericMC.UpdateListView(context, Obtener_Todos_Item_Modulo, id_voucher);
						for(int i=0;i<tagView.getTags().size();i++){
							tagView.setTypeFace(i, Funciones_Utilidades.ObtenerTypefaceFontKey(context,"STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
							tagView.setlayoutColor(i, 0x00000000);
							tagView.setlayoutBorderColor(i, Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_COLOR"));
							tagView.setlayoutTextColor(i,Funciones_Utilidades.ObtenerColorFontKey(context,"STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
						}

					}else{
						// Every tag is restyled, so only the tapped one looks selected whatever
						// was highlighted before.
						for(int i=0;i<tagView.getTags().size();i++){

							if(i==position){

								tagView.setTypeFace(position, Funciones_Utilidades.ObtenerTypefaceFontKey(context,"STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT"));
								tagView.setlayoutColor(position, Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE"));
								tagView.setlayoutTextColor(i,Funciones_Utilidades.ObtenerColorFontKey(context,"STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT"));
								tagView.setlayoutBorderColor(i, Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE"));
							}
							else
							{
								tagView.setTypeFace(i, Funciones_Utilidades.ObtenerTypefaceFontKey(context,"STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
								tagView.setlayoutColor(i,0x00000000);
								tagView.setlayoutTextColor(i,Funciones_Utilidades.ObtenerColorFontKey(context,"STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
								tagView.setlayoutBorderColor(i, Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_COLOR"));
							}

						}
						position_global=position;

						ArrayList<Modulo_Generico> Obtener_Todos_Item_ModuloTem= new ArrayList<Modulo_Generico>();

						// The null check in the loop condition yields an empty result for a null
						// list, and the per-item catch skips any item whose lookup throws. For
						// example, with categories [id 5, id 7], tapping position 1 keeps only
						// items whose category id is 7.
						for(int i=0;Obtener_Todos_Item_Modulo!=null && i<Obtener_Todos_Item_Modulo.size();i++){
							try{
								int id_categoria = Obtener_Todos_Item_Modulo.get(i).getid_Categoria();
								int id_categoria_selected = Obtener_Categorias_Modulo.get(position).getid_categoria();

								if(id_categoria == id_categoria_selected){
									Obtener_Todos_Item_ModuloTem.add(Obtener_Todos_Item_Modulo.get(i));
								}
							}catch(Exception e){

							}

						}
						// The filtered list is passed on even when it is empty.
						Function_GenericMC.UpdateListView(context, Obtener_Todos_Item_ModuloTem, id_voucher);
					}


				}
			});

		}catch(Exception e){

			Logger.debugSR1_Full("CATEGORY_UNI", "ERROR GetViewTagsCategory: "+e.toString(),"");

		}

		return viewLayout_Content_button;


	}
	  
	
	public static ListView LoadListview(final Context context, final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo, final int id_voucher, final int id_template, final int ID_Category)
	{

		Logger.debugSR1_Basic("CATEGORY_UNI", "LOADLISTVIEW "+ID_Category);

		int width_view_listview=Utils.getWidthDevice(context);
		// The row gap is 0.2% of the screen height, e.g. 4 px on a 2000 px screen.
		int tamanio_separation_row=(int) (Utils.getHeightDevice(context)*0.002);

		lista_generic_v2 = new ListView(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(width_view_listview,LinearLayout.LayoutParams.MATCH_PARENT);
		lista_generic_v2.setPadding(0, 0, 0, 0);
		lista_generic_v2.setLayoutParams(lp_Layout_Fondo);
		lista_generic_v2.setStackFromBottom(false);
		lista_generic_v2.setId(Utils.getNumberId());
		lista_generic_v2.setBackgroundColor(0);
		lista_generic_v2.setCacheColorHint(0);
		// setDivider(null) resets the divider height to 0, so setDividerHeight must come
		// afterwards. The rows then get a blank gap with no divider drawn.
		lista_generic_v2.setDivider(null);
		lista_generic_v2.setSmoothScrollbarEnabled(true);
		lista_generic_v2.setFocusable(false);
		lista_generic_v2.setScrollingCacheEnabled(false);
		lista_generic_v2.setDrawingCacheEnabled(false);
		lista_generic_v2.setFocusableInTouchMode(false);
		lista_generic_v2.setSelector(android.R.color.transparent);
		lista_generic_v2.setDividerHeight(tamanio_separation_row);


		
		// Collects exactly the items added to the adapter, in the same order, so click positions
		// can be resolved later.
		ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_aux = new ArrayList<Modulo_Generico>();
		adapterGenericMC = new AdapterGenericMC(context, 0, id_voucher);


		if(Obtener_Todos_Item_Modulo!=null && Obtener_Todos_Item_Modulo.size()>0){
			for(int j=0;j<Obtener_Todos_Item_Modulo.size();j++){
				
				Logger.debugSR1_Full("CATEGORY_UNI", " Obtener_Todos_Item_Modulo.get(j).getName_Mostra: "+Obtener_Todos_Item_Modulo.get(j).getName_Mostrar(),"");
				
				// With a category given, only items whose getid_Categoria equals it are kept; with
				// -1, every item is kept.
				if(ID_Category != -1){
					if(ID_Category == Obtener_Todos_Item_Modulo.get(j).getid_Categoria()){
						adapterGenericMC.add(Obtener_Todos_Item_Modulo.get(j));
						Obtener_Todos_Item_Modulo_aux.add(Obtener_Todos_Item_Modulo.get(j));
					}
				}else
				{
					adapterGenericMC.add(Obtener_Todos_Item_Modulo.get(j));
					Obtener_Todos_Item_Modulo_aux.add(Obtener_Todos_Item_Modulo.get(j));
				}
			}
		}else{
			Logger.debugSR1_Full("CATEGORY_UNI", " Obtener_Todos_Item_Modulo NULL: ","");
		}

		// Replaces the shared list that the click listener reads when a row is tapped.
		Obtener_Todos_Item_Modulo_en_pantalla = Obtener_Todos_Item_Modulo_aux;

		lista_generic_v2.setAdapter(adapterGenericMC);
		lista_generic_v2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					String titulo="";
					try
					{
						// If the module name lookup fails, the title stays an empty string and the
						// detail still opens.
						titulo= Funciones_Utilidades.ObtenerNombreModulo(Obtener_Todos_Item_Modulo_en_pantalla.get(position).getid_modulo(),context);
					}catch (Exception e){}
					
					final String titulo_global= titulo;		
					// The tapped row's module id and item id, together with the voucher and
					// template ids, select the detail to load. An out-of-range position is caught
					// and logged below.
					Function_GenericMC.load_generic_detail(Obtener_Todos_Item_Modulo_en_pantalla.get(position).getid_modulo(),Obtener_Todos_Item_Modulo_en_pantalla.get(position).getid_Item(),id_voucher,1,titulo_global,false, id_template);	




				} catch (Exception e) {

					
					Logger.debugSR1_Full("CATEGORY_UNI", " onItemClick error: "+e.toString(),"");
				}

			}
		});  

		lista_generic_v2.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState){
				
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});

	
		return lista_generic_v2;
	}
	  

}
