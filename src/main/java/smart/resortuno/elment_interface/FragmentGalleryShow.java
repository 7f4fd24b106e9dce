/*
 * Turns a JSON array from the fragment arguments into a two-column image grid of show entries, or
 * a no-results panel when none parsed. onCreate keeps the raw "json" text, and onCreateView, which
 * runs after it, parses it into one list that feeds both the grid adapter and the click listener.
 * A tap packs that entry's module, item, date, time and full JSON text into a Navegacion, stores
 * it and opens screen 82 through ManagerInterno.
 */
package smart.resortuno.elment_interface;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Show;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.RecursosGraficos;

public class FragmentGalleryShow extends Fragment {

	String json;
	String titulo;
	LinearLayout  Layout_Principal;
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The arguments bundle must carry the array text under "json". It is read only here, so
		// onCreateView relies on this having run first.
		json = getArguments().getString("json");
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		//Creamos un LinearLayout raiz que ocupa todo el ancho y alto disponibles
		LinearLayout Layout_root = new LinearLayout(getActivity());
		LinearLayout.LayoutParams lp_Layout_root=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		
			
		ArrayList<Clase_Show> ArrayListClase_Show=new ArrayList<Clase_Show>();
		
		// A JSONException from any element ends the loop, but entries already added stay. If
		// element 3 lacks "Hora", elements 0 to 2 are still shown and the rest are dropped.
		try{
			//creamos el objeto JSON con todos los parametros recibidos
			
			JSONArray json_array = new JSONArray(json);
			
			for( int i = 0; i < json_array.length(); i ++ ) 
			{
					 
				JSONObject objecto = json_array.getJSONObject(i);
							
				// Every element must hold all eight keys. The element's whole JSON text is kept as
				// the last argument and is later passed on as "objeto".
				Clase_Show Clase_Show=new Clase_Show(objecto.getString("Fecha"),objecto.getString("Fecha_aux"),objecto.getString("Modulo"),objecto.getString("Item"),objecto.getString("Hora"),objecto.getString("Name"),objecto.getString("Id_Imagen"),objecto.getString("Hora_Final"),objecto.toString());
				
				ArrayListClase_Show.add(Clase_Show);
			}
			
		}catch(JSONException json_e) {
		  json_e.printStackTrace();
	
		}
		
		//Creanos un gridview donde meteremos las imagenes por cada celda del grid view.
		
		if (ArrayListClase_Show.size()>0)
		{
			int margen_gridview_exterior = Utils.getTamanioMargenIntermedioTemplate(MenuManager.getMe());
			// This is the width left for cells after two side margins and the one gap between the
			// columns. With a 1080 px screen and a 30 px margin it is 1080 - 90 = 990, halved
			// below to 495 px per column.
			int grid_width_aux = Utils.getWidthDevice(MenuManager.getMe())-(margen_gridview_exterior*3);
			
			
			
			GridView Grid_Imagenes = new GridView(MenuManager.getMe());
			LinearLayout.LayoutParams lp_Grid_Imagenes=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			
			Grid_Imagenes.setMinimumHeight((int)(Utils.getHeightDevice(getActivity()) * 0.9));
			lp_Grid_Imagenes.setMargins(margen_gridview_exterior,margen_gridview_exterior,margen_gridview_exterior,0);
			Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
			Grid_Imagenes.setNumColumns(2);
			// The edge fade is a third of the margin, 10 px for a 30 px margin.
			Grid_Imagenes.setFadingEdgeLength(margen_gridview_exterior / 3);
			Grid_Imagenes.setVerticalFadingEdgeEnabled(true);
			Grid_Imagenes.setVerticalScrollBarEnabled(false);
			

			grid_width_aux /= 2;

			Grid_Imagenes.setColumnWidth(grid_width_aux);			
			Grid_Imagenes.setVerticalSpacing(margen_gridview_exterior);
			Grid_Imagenes.setHorizontalSpacing(margen_gridview_exterior);
			Grid_Imagenes.setSelector(R.drawable.transparente);
			Grid_Imagenes.setCacheColorHint(0x00000000);

			
			Utils.getTamanioMargenDoubleTemplate(MenuManager.getMe());
                        // Cells are 1.43 times as tall as they are wide, so a 495 px column gives
                        // (int) 707.85 = 707 px.
                        int altoItemGrid = (int) (grid_width_aux * 1.43) ;
			
			Grid_Imagenes.setAdapter(new RecursosGraficos.ShowGridAdapter(MenuManager.getMe(),ArrayListClase_Show, grid_width_aux, altoItemGrid, 0,0,0,0,margen_gridview_exterior));
			Layout_root.addView(Grid_Imagenes);

			
			Grid_Imagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			     public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
			     {
			     
			    	//creamos el treemap donde introduciremos todos los datos
						TreeMap<String,String> parametros_tree=new TreeMap<String,String>();
				
						parametros_tree.put("module", ArrayListClase_Show.get(position).getModulo());
						parametros_tree.put("item", ArrayListClase_Show.get(position).getItem());
				
						parametros_tree.put("Fecha", ArrayListClase_Show.get(position).getFecha());
						parametros_tree.put("Hora", ArrayListClase_Show.get(position).getHora());
						parametros_tree.put("map", String.valueOf(1));
						parametros_tree.put("objeto", ArrayListClase_Show.get(position).getObjeto());
				
						// The entry is stored in Almacen_Navegacion before ManagerInterno.show is
						// called. Both use the same 82, once as a number and once as its string
						// form.
						Navegacion navegacion=new Navegacion(82,0,parametros_tree);
				
						//Aniadimos navegaciones
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
						//lanzamos manager
						ManagerInterno.show(82, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(82));
	
			     }
			});

			
			
			
		}else{
		
		//Cargamos mensaje de error cuando no hayan imagens
		
		Layout_root.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.77),"ICON_NO_RESULTS_SHOWS_IMAGE","TEXT_NO_RESULTS_SHOWS_FONT","TEXT_NO_RESULTS_SHOWS"));

		}



		
		// The root always has exactly one child. It is the grid when at least one entry parsed,
		// and otherwise the no-results panel, sized to the full width and 77% of the screen
		// height.
		return Layout_root;
	}

	
	/**
	 * Returns a full-width bar whose height is 0.2% of the screen height, for example (int) (1920
	 * * 0.002) = 3 px. It is painted with the color key "APP_SECONDARY_COLOR".
	 */
	public static View CargarBarraSeparatoria(Context context)
	{

		LinearLayout Layout_Barra = new LinearLayout(context);

		LinearLayout.LayoutParams lp_Layout_Barra=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) (Utils.getHeightDevice(context)*0.002));

		Utils.getTamanioMargenTemplate(context);

		Layout_Barra.setLayoutParams(lp_Layout_Barra);
		Funciones_Utilidades.PintaBackgroundColor(context, "APP_SECONDARY_COLOR", Layout_Barra, 2);

		return Layout_Barra;
	}
	
	
}
