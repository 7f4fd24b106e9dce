/*
 * Builds a flat list of searchable entries from the shared JSON tree in Funciones_Utilidades.node,
 * then filters it as the user types. getInfoByString collects entries in a fixed order: modules
 * (type 1), services (3), products (5), service items (14) and map points (22), each step
 * appending to the same list. Typing goes through two chained AsyncTasks.
 * LongTimeConsumingOperationLetras records the query in the shared query_letras, sleeps and goes
 * on only if no newer query replaced it. LongTimeConsumingOperationFillList then filters
 * FragmentSearch.ArrayListClass_Search off the UI thread and hands the result to LoadListSearch,
 * which can start the chain again with an empty query.
 */
package smart.resortuno.new_frontpage;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class Function_Search {
	
	/**
	 * Query of the most recently started debounce task; each task compares its own query against
	 * this after sleeping, so only the latest keystroke reaches filtering.
	 */
	static String query_letras = "";
	/**
	 * Debounce delay in milliseconds that every LongTimeConsumingOperationLetras sleeps before
	 * comparing queries.
	 */
	static int Tiempo_Busqueda = 200;
	/**
	 * Keeps a reference to the last fallback debounce task started from LoadListSearch.
	 */
	public static LongTimeConsumingOperationLetras operationLetras;

	public static ArrayList<Class_Search> getInfoByString(Context contexto){
		ArrayList<Class_Search> ArrayListClass_Search = new ArrayList<Class_Search>();
		ArrayList<Class_Search> ArrayListClass_SearchModulos = new ArrayList<Class_Search>();
		ArrayList<String> ArrayListStringModule = new ArrayList<String>();
		
		// An exception here returns the empty list, so nothing else is gathered without the active
		// module ids.
		try{ArrayListStringModule = Obtener_Modulos_Actives(contexto);}catch(final Exception e){return ArrayListClass_Search;}
		// The module list object is shared, not copied, so ArrayListClass_SearchModulos also grows
		// as later steps append. Module entries stay at the front, so the first match by module id
		// in the later name lookups is still the module entry.
		try{ArrayListClass_Search = Obtener_Modulos_Search(contexto);ArrayListClass_SearchModulos = ArrayListClass_Search;}catch(final Exception e){return ArrayListClass_Search;}
		// Each later step swallows its own failure, so entries added by earlier steps survive a
		// malformed section.
		try{ArrayListClass_Search = Obtener_Services_Search(contexto, ArrayListStringModule, ArrayListClass_Search);}catch(final Exception e){}
		try{ArrayListClass_Search = Obtener_Product_Search(contexto, ArrayListStringModule, ArrayListClass_Search, ArrayListClass_SearchModulos);}catch(final Exception e){}			
		try{ArrayListClass_Search = Obtener_Service_Item_Search(contexto, ArrayListStringModule, ArrayListClass_Search, ArrayListClass_SearchModulos);}catch(final Exception e){}			
		try{ArrayListClass_Search = Obtener_Point(contexto,ArrayListClass_Search);}catch(final Exception e){}			

		return ArrayListClass_Search;
	}

	/**
	 * Appends one type 3 entry for each key under modulesData/<id>/items of every active module.
	 * The item key is parsed as an int and used for both id arguments. Only the outer catch covers
	 * the loop, so a non-numeric key ends processing of all remaining modules.
	 */
	public static ArrayList<Class_Search> Obtener_Services_Search(Context contexto, ArrayList<String> ArrayListStringModule, ArrayList<Class_Search> ArrayListClass_Search){
		/****************************************************/
		/** SERVICES **/
		/****************************************************/
		try{
			for (int u=0;u<ArrayListStringModule.size();u++){
				String name_module = ""; 
				// name_module stays empty when the name lookup fails; the entry is still added.
				try{name_module = Funciones_Utilidades.Obtener_Modulo_Name_Ids(Integer.valueOf(ArrayListStringModule.get(u)), contexto);}catch(final Exception e){}					
				if (Funciones_Utilidades.node.path("data").path("modulesData").has(ArrayListStringModule.get(u)) && FuncionesUtils.modulo_Capado(Integer.parseInt(ArrayListStringModule.get(u)))){
					Iterator<Map.Entry<String, JsonNode>> nodeIterator =Funciones_Utilidades.node
							.path("data").path("modulesData").path(ArrayListStringModule.get(u)).path("items").fields();
					while (nodeIterator.hasNext()) {
					    Map.Entry<String, JsonNode> entry = nodeIterator.next();
					    JsonNode json_elem = entry.getValue();
						String name = FuncionesLanguages.getFiltroLanguage(json_elem.path("info"),"translatableName",contexto);
						String desc = FuncionesLanguages.getFiltroLanguage(json_elem.path("info"),"translatableDescription",contexto);
						Class_Search class_Search = new Class_Search(name, name_module, Integer.valueOf(ArrayListStringModule.get(u)), 3, Integer.valueOf(entry.getKey()), Integer.valueOf(entry.getKey()), -1, name_module, desc, "", true);
						ArrayListClass_Search.add(class_Search);
					}
				}
			}
		}catch(final Exception e){}
		return ArrayListClass_Search;
	}

	/**
	 * Appends one type 14 entry for each element in the nested items of every service item of each
	 * active module. The module's display name is taken from the type 1 entry collected earlier.
	 * Nested try blocks mean a malformed element, such as one missing "id" or "service", skips
	 * only itself.
	 */
	public static ArrayList<Class_Search> Obtener_Service_Item_Search(Context contexto, ArrayList<String> ArrayListStringModule, ArrayList<Class_Search> ArrayListClass_Search, ArrayList<Class_Search> ArrayListClass_SearchModulos){
		try{
			for (int u=0;u<ArrayListStringModule.size();u++){
				String name_module = ""; 
				try{name_module = Funciones_Utilidades.Obtener_Modulo_Name_Ids(Integer.valueOf(ArrayListStringModule.get(u)), contexto);}catch(final Exception e){}	
				if (Funciones_Utilidades.node.path("data").path("modulesData").has(ArrayListStringModule.get(u)) && FuncionesUtils.modulo_Capado(Integer.parseInt(ArrayListStringModule.get(u)))){
					String namemodulo = "";
					// Linear search for the module entry with this id; namemodulo stays empty when
					// no module entry exists.
					for (int z=0;z<ArrayListClass_SearchModulos.size();z++){
						Class_Search moduloclass = ArrayListClass_SearchModulos.get(z);
						if(moduloclass.getModule() == Integer.parseInt(ArrayListStringModule.get(u))){
							namemodulo = moduloclass.getName();
							break;
						}
					}
					Iterator<Map.Entry<String, JsonNode>> nodeIterator =Funciones_Utilidades.node
							.path("data").path("modulesData").path(ArrayListStringModule.get(u)).path("items").fields();
					while (nodeIterator.hasNext()) {
						try{
						    Map.Entry<String, JsonNode> entry = nodeIterator.next();
						    JsonNode json_elem = entry.getValue();
						    Iterator<Map.Entry<String, JsonNode>> nodeIterator_p = json_elem.path("items").fields();
							while (nodeIterator_p.hasNext()) {
								try{
								    Map.Entry<String, JsonNode> entry_p = nodeIterator_p.next();
								    JsonNode json_elem_p = entry_p.getValue();
									String name = FuncionesLanguages.getFiltroLanguage(json_elem_p,"translatableName",contexto);
									String desc = FuncionesLanguages.getFiltroLanguage(json_elem_p,"translatableDescription",contexto);
									// intValue is read from "id" and "service"; if either field is
									// absent, get returns null and the exception drops just this
									// element.
									Class_Search class_Search = new Class_Search(name, namemodulo, Integer.valueOf(ArrayListStringModule.get(u)), 14, json_elem_p.get("id").intValue(), json_elem_p.get("service").intValue(), -1, "", desc, name_module, true);
									ArrayListClass_Search.add(class_Search);
								}catch(final Exception e){}
						    }
						}catch(final Exception e){}
					}
				}
			}
		}catch(final Exception e){}
		return ArrayListClass_Search;
	}

	/**
	 * Returns the ids from data.enabledModules as strings, in array order. An id is kept only if
	 * modulesData has data for it and FuncionesUtils.modulo_Capado accepts it. If enabledModules
	 * is absent, get returns null and the NullPointerException leaves the list empty.
	 */
	public static ArrayList<String> Obtener_Modulos_Actives(Context contexto){			
		java.util.ArrayList<String> ArrayListModuleString = new java.util.ArrayList<String>();
		try {
			JsonNode arrNode = Funciones_Utilidades.node.path("data").get("enabledModules");
			if (arrNode.isArray()) {
		        for (final JsonNode node : arrNode) {
		        	try{
		        		// An element without "id" throws here and is skipped by the per-element
		        		// catch.
		        		int id = node.get("id").intValue();
		        		if (Funciones_Utilidades.node.path("data").path("modulesData").has(String.valueOf(id)) && FuncionesUtils.modulo_Capado(id)){
		        			ArrayListModuleString.add(String.valueOf(id));
		        		}	
		        	}catch(final Exception e){}	        	
		        }
		    }
		} catch (NullPointerException e) {
		    e.printStackTrace();
		}
		return ArrayListModuleString;
	}

	/**
	 * Builds one type 1 entry for each enabled module that passes the same two checks as
	 * Obtener_Modulos_Actives, so the two lists line up. The display name comes from
	 * Obtener_String_Key using the module's "name" field as the key, and every entry shares the
	 * "MODULES" string as its heading text.
	 */
	public static ArrayList<Class_Search> Obtener_Modulos_Search(Context contexto){			
		java.util.ArrayList<Class_Search> ArrayListClass_Search = new java.util.ArrayList<Class_Search>();
		try {
			String name_module = "";
			try{name_module = Funciones_Utilidades.Obtener_String_Key(contexto, "MODULES");}catch(final Exception e){}
			JsonNode arrNode = Funciones_Utilidades.node.path("data").get("enabledModules");
			if (arrNode.isArray()) {
		        for (final JsonNode objNode : arrNode) {
		        	try{
		        		int id = objNode.get("id").intValue();
		        		if (Funciones_Utilidades.node.path("data").path("modulesData").has(String.valueOf(id)) && FuncionesUtils.modulo_Capado(id)){
		        			String name = Funciones_Utilidades.Obtener_String_Key(contexto,objNode.get("name").textValue());
		        			Class_Search class_Search = new Class_Search(name, name_module, id, 1, id, -1, -1, "", "", "", true);
		        			ArrayListClass_Search.add(class_Search);
		        		}	
		        	}catch(final Exception e){}	        	
		        }
		    }
		} catch (NullPointerException e) {
		    e.printStackTrace();
		}
		return ArrayListClass_Search;
	}

	/**
	 * Appends one type 5 entry for each product under each service item of the active modules.
	 * Each entry carries the parent service's translated name, and its description comes from
	 * "translatableDesc" rather than "translatableDescription". The modulo_Capado check runs after
	 * the name lookup but before any items are read.
	 */
	public static ArrayList<Class_Search> Obtener_Product_Search(Context contexto, ArrayList<String> ArrayListStringModule, ArrayList<Class_Search> ArrayListClass_Search, ArrayList<Class_Search> ArrayListClass_SearchModulos){
		try{
			for (int u=0;u<ArrayListStringModule.size();u++){
				if (Funciones_Utilidades.node.path("data").path("modulesData").has(ArrayListStringModule.get(u))){
					String namemodulo = "";
					for (int z=0;z<ArrayListClass_SearchModulos.size();z++){
						Class_Search moduloclass = ArrayListClass_SearchModulos.get(z);
						if(moduloclass.getModule() == Integer.parseInt(ArrayListStringModule.get(u))){
							namemodulo = moduloclass.getName();
							break;
						}
					}
					if (FuncionesUtils.modulo_Capado(Integer.parseInt(ArrayListStringModule.get(u)))){
						Iterator<Map.Entry<String, JsonNode>> nodeIterator =Funciones_Utilidades.node
								.path("data").path("modulesData").path(ArrayListStringModule.get(u)).path("items").fields();
						while (nodeIterator.hasNext()) {
							try{
							    Map.Entry<String, JsonNode> entry = nodeIterator.next();
							    JsonNode json_elem = entry.getValue();
							    Iterator<Map.Entry<String, JsonNode>> nodeIterator_p = json_elem.path("products").fields();
							    // A failure translating the parent service name leaves it empty
							    // instead of skipping its products.
							    String nameservice = ""; try{nameservice = FuncionesLanguages.getFiltroLanguage(json_elem.path("info"),"translatableName",contexto);}catch(final Exception e){}
								while (nodeIterator_p.hasNext()) {
									try{
									    Map.Entry<String, JsonNode> entry_p = nodeIterator_p.next();
									    JsonNode json_elem_p = entry_p.getValue();
										String name = FuncionesLanguages.getFiltroLanguage(json_elem_p,"translatableName",contexto);
										String desc = FuncionesLanguages.getFiltroLanguage(json_elem_p,"translatableDesc",contexto);
										Class_Search class_Search = new Class_Search(name, namemodulo, Integer.valueOf(ArrayListStringModule.get(u)), 5, json_elem_p.get("id").intValue(), json_elem_p.get("service").intValue(), -1, "", desc, nameservice, true);
										ArrayListClass_Search.add(class_Search);
									}catch(final Exception e){}
							    }
							}catch(final Exception e){}
						}
					}
				}
			}
		}catch(final Exception e){}
		return ArrayListClass_Search;
	}

	/**
	 * Reads modulesData.complexMap.points as an object of groups, each group an object of points,
	 * and appends a type 22 entry per point. The entry's module is the point's cmsModule, or -1
	 * when that is missing. Its second id is the point's mapCategory.
	 */
	public static ArrayList<Class_Search> Obtener_Point(Context contexto, ArrayList<Class_Search> ArrayListClass_Search){			
		try {
			String name_module = "";
			try{name_module = Funciones_Utilidades.Obtener_String_Key(contexto, "FRONTPAGE_SEARCH_MAP_POINT_HEADER_STRING");}catch(final Exception e){}
			if(Funciones_Utilidades.node.path("data").path("modulesData").path("complexMap").has("points")){
				JsonNode json_node = Funciones_Utilidades.node.path("data").path("modulesData").path("complexMap").get("points");
				try{
					Iterator<Map.Entry<String, JsonNode>> iterator_main = json_node.fields();
					while (iterator_main.hasNext()) {
					    Map.Entry<String, JsonNode> entry_main = iterator_main.next();
					    String item_maps = entry_main.getKey();
					    if(json_node.has(item_maps)){
					    	// The try wraps the whole inner loop, so a point without "id" or
					    	// "mapCategory" also skips the rest of its group, while other groups
					    	// continue.
					    	try{
					    		Iterator<Map.Entry<String, JsonNode>> iterator_points = json_node.get(item_maps).fields();
						    	while (iterator_points.hasNext()) {
						    		Map.Entry<String, JsonNode> entry_points = iterator_points.next();
						    		String item_maps_points = entry_points.getKey();
						    		if(json_node.path(item_maps).has(item_maps_points)){
						    			int cms_module = -1;
						    			try{cms_module = json_node.path(item_maps).get(item_maps_points).get("cmsModule").intValue();}catch(final Exception e){}
						    			String name = FuncionesLanguages.getFiltroLanguage(json_node.path(item_maps).get(item_maps_points),"translatableName",contexto);
						    			String desc = FuncionesLanguages.getFiltroLanguage(json_node.path(item_maps).get(item_maps_points),"translatableDesc",contexto);
										Class_Search class_Search = new Class_Search(name, name_module, cms_module, 22, json_node.path(item_maps).get(item_maps_points).get("id").intValue(),  json_node.path(item_maps).get(item_maps_points).get("mapCategory").intValue(), -1, "", desc, "", true);
										ArrayListClass_Search.add(class_Search);
						    		}
						    	}
					    	}catch(final Exception e){}
					    }
					}
				}catch(final Exception e){
			    	e.printStackTrace();
			    }
			}
		} catch (final Exception e) {
		}
		return ArrayListClass_Search;
	}

	/**
	 * Runs on the UI thread. It replaces the adapter and detaches the list first, so old results
	 * never stay on screen. An empty or null result starts a type 1 debounce with an empty query,
	 * which falls back to showing the module list; an empty result of that fallback starts none.
	 */
	public static void LoadListSearch(int tipo, String textoEdit, Context context, ArrayList<Class_Search> ArrayListClass_Search){
		try{
			View_Search.adapter_Search = new Adapter_Search(context, 0);
			View_Search.adapter_Search.setParams(context);
			View_Search.list_search.setAdapter(null);
			View_Search.adapter_Search.notifyDataSetChanged();
			View_Search.texto_edit = textoEdit;
			if(tipo == 0) View_Search.setNoResultsSizeZero(context);
			else View_Search.setNoResultsSizeFull(context);
			if(ArrayListClass_Search != null && ArrayListClass_Search.size() > 0){
				for (int j=0;j<ArrayListClass_Search.size();j++){
					View_Search.adapter_Search.add(ArrayListClass_Search.get(j));
				}
				View_Search.list_search.setAdapter(View_Search.adapter_Search);
				View_Search.adapter_Search.notifyDataSetChanged();
			}else if(tipo != 1 || Utils.checkStr(textoEdit)){
				operationLetras = (LongTimeConsumingOperationLetras) new LongTimeConsumingOperationLetras(1,"").execute();
			}	
		}catch(final Exception e){}		
	}

	/**
	 * Returns only the type 1 (module) entries of the full search list, in their original order;
	 * used when the query is empty.
	 */
	public static ArrayList<Class_Search> filtradoFirstTimeModules(){
		ArrayList<Class_Search> ArrayListClass_Search_filtro = new ArrayList<Class_Search>();
		for (int i=0; i<FragmentSearch.ArrayListClass_Search.size();i++ ){
			Class_Search search = FragmentSearch.ArrayListClass_Search.get(i);
			if (search.getItemtype() == 1){
				ArrayListClass_Search_filtro.add(search);
			}
		}
		return ArrayListClass_Search_filtro;
	}

	public static boolean checkRepeatedCabecera(String str){
		if (Utils.checkStr(str)){}
		return false;
	}
	
	/**
	 * Debounce step that runs before filtering. onPreExecute runs on the UI thread and publishes
	 * the query; doInBackground only sleeps. For example, if "sp" and then "spa" are typed within
	 * 200 ms, the "sp" task wakes to find query_letras equal to "spa" and stops, so only "spa" is
	 * filtered. Two tasks with equal queries both go on to filter.
	 */
	public static class LongTimeConsumingOperationLetras extends AsyncTask<String, Void, Boolean> {

		private String query_aux = "";
		private int tipo_aux = 0;

		public LongTimeConsumingOperationLetras(int tipo, String query){
			query_aux = query;
			tipo_aux = tipo;
		}
		
		@Override
		protected void onPreExecute() {
			Function_Search.query_letras = query_aux;
		}
		
		@Override
		protected Boolean doInBackground(String... arg0) {
			try{
				Thread.sleep(Tiempo_Busqueda);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}catch(final Exception e){
				e.printStackTrace();
			}
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			try{
				if (query_letras.equals(query_aux)){
					//Ejecutamos filtrado
					new LongTimeConsumingOperationFillList(tipo_aux,query_aux).execute();
				}
			}catch(final Exception e){}
		}
	}

	/**
	 * Filters the full search list in doInBackground and shows the result in onPostExecute on the
	 * UI thread. The result list is rebuilt on each run, so a task must not be executed twice.
	 */
	public static class LongTimeConsumingOperationFillList extends AsyncTask<String, Void, Boolean> {

		String texto_edit;
		int tipo_aux;
		ArrayList<Class_Search> ArrayListClass_Search_filtro = new ArrayList<Class_Search>();
		
		public LongTimeConsumingOperationFillList(int tipo, String query_aux){
			texto_edit = query_aux;
			tipo_aux = tipo;
		}

		@Override
		protected void onPreExecute() {
		}
		
		@Override
		protected Boolean doInBackground(String... arg0) {
			ArrayListClass_Search_filtro = new ArrayList<Class_Search>();
			try{
				for (int i=0; i<FragmentSearch.ArrayListClass_Search.size();i++ ){
					try{
						if (Utils.checkStr(texto_edit)){
							// A first pass does a case-insensitive substring match on the name or
							// on the non-empty getKeyboard text.
							if (FragmentSearch.ArrayListClass_Search.get(i).getName().toUpperCase().contains(texto_edit.toUpperCase()) ||
								(Utils.checkStr(FragmentSearch.ArrayListClass_Search.get(i).getKeyboard()) && FragmentSearch.ArrayListClass_Search.get(i).getKeyboard().toUpperCase().contains(texto_edit.toUpperCase()))
							){
								ArrayListClass_Search_filtro.add(FragmentSearch.ArrayListClass_Search.get(i));
							}else{					
								// A fallback pass strips accents from the entry text only, using
								// NFD followed by removing non-ASCII characters. For example,
								// "Café" becomes "CAFE", which matches the query "cafe". The query
								// itself is not stripped, so "café" matches only through the first
								// pass.
								if (Normalizer.normalize(FragmentSearch.ArrayListClass_Search.get(i).getName().toUpperCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").contains(texto_edit.toUpperCase())
									|| (Utils.checkStr(FragmentSearch.ArrayListClass_Search.get(i).getKeyboard()) && Normalizer.normalize(FragmentSearch.ArrayListClass_Search.get(i).getKeyboard().toUpperCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").contains(texto_edit.toUpperCase()))
									){
									ArrayListClass_Search_filtro.add(FragmentSearch.ArrayListClass_Search.get(i));
								}	
							}
						}else{
							// An empty query replaces any matches with the module list and ends
							// the loop on its first pass.
							ArrayListClass_Search_filtro = filtradoFirstTimeModules();
							break;
						}
					
					}catch (Exception e){

						e.printStackTrace();
					}
				}
			}catch(final Exception e){
				
			}
			// Headers are set only for a real query that does not come from the type 1 fallback
			// path.
			if (Utils.checkStr(texto_edit) && tipo_aux != 1){
				//ASIGNAR CABECERAS
				if(ArrayListClass_Search_filtro != null && ArrayListClass_Search_filtro.size() > 0){
					ArrayListClass_Search_filtro = aplicaFiltroCategorias(ArrayListClass_Search_filtro) ;
				}							
			}					
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			try{
				// MenuManager.getMe() supplies the context, because the task holds none of its
				// own.
				LoadListSearch(tipo_aux,texto_edit,MenuManager.getMe(),ArrayListClass_Search_filtro);	
			}catch(final Exception e){}
		}
	}

	/**
	 * Marks each entry to show a header only when it is the first with its pair of service name
	 * and item type; later entries with the same pair are marked false. For example, inputs A/5,
	 * A/5, B/5, A/14 give true, false, true, true. Entries are mutated in place and keep their
	 * input order, and the headers depend on that order.
	 */
	public static ArrayList<Class_Search> aplicaFiltroCategorias(ArrayList<Class_Search> ArrayListClass_Search_filtro){
		JSONArray jsonlist = new JSONArray();
		ArrayList<Class_Search> ArrayListClass_Search_filtro_res = new ArrayList<Class_Search>();
		for (int i=0; i<ArrayListClass_Search_filtro.size();i++ ){
			Class_Search clase = ArrayListClass_Search_filtro.get(i);
			String servicename = clase.getService_name();
			int itemtype = clase.getItemtype();
			boolean yaestaba = checkinlist(jsonlist,servicename,itemtype);
			if(!yaestaba){
				try{
					JSONObject jsonob = new JSONObject();
					jsonob.put("name", servicename);
					jsonob.put("itemtype", itemtype);
					jsonlist.put(jsonob);
					
				}catch(JSONException e){e.printStackTrace();}
				clase.setMuestra_cabecera(true);
			}else{
				clase.setMuestra_cabecera(false);
			}
			ArrayListClass_Search_filtro_res.add(clase);
		}
		
		return ArrayListClass_Search_filtro_res;
	}

	/**
	 * Linear scan of the seen pairs recorded by aplicaFiltroCategorias; an element that fails to
	 * read is logged and skipped. With one pass per entry, header assignment is quadratic in the
	 * number of results.
	 */
	public static boolean checkinlist(JSONArray jsonlist, String servicename, int itemtype){
		if(jsonlist!=null && jsonlist.length()>0){
			for (int i=0; i<jsonlist.length();i++ ){
				try {					
					JSONObject jsonob = (JSONObject) jsonlist.get(i);
					String name_iter = jsonob.getString("name");
					int itemtype_iter = jsonob.getInt("itemtype");
					if(servicename.equals(name_iter) && itemtype == itemtype_iter){
						return true;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}				
				
			}
		}
		return false;
	}	
}
