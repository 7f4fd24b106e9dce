/*
 * Filters the activity list by a typed query and shows the matches in the shared list view of
 * View_Activity_List. A LongTimeConsumingOperationLetras task waits a short time. It then starts
 * LongTimeConsumingOperationFillList only if no newer query has been written to the shared
 * query_letras in the meantime. The fill task filters FragmentActivitiesCarousel's list off the UI
 * thread and passes the matches back to LoadListSearch. All state is held in static fields, so
 * every search shares the same list view and query.
 */
package smart.resortuno.template.Function_View.ActivityList;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Adapter_List_Activity_Name;
import smart.resortuno.new_frontpage.View_Search;
import smart.resortuno.newfragments.FragmentActivitiesCarousel;
import smart.resortuno.template.SR1.View_Activity_List;

public class Function_ActivityList {


	public static LongTimeConsumingOperationLetras operationLetras;
	/**
	 * Query of the newest debounce task, set in onPreExecute; a task whose own query no longer
	 * equals this one when it wakes drops its work.
	 */
	static String query_letras = "";
	/**
	 * Debounce delay in milliseconds, passed to Thread.sleep.
	 */
	static int Tiempo_Busqueda = 200;

	/**
	 * Rebuilds the list. A fresh adapter replaces the old one, and the no-results view is chosen
	 * by tipo (0 versus anything else). Non-empty results are added in order and then attached. On
	 * a null or empty list, a new debounce task with tipo 1 and an empty query is started, unless
	 * tipo is 1 and the text check on textoEdit fails. Any exception is swallowed.
	 */
	public static void LoadListSearch(int tipo,String textoEdit,Context context,ArrayList<Class_Activity_List> ArrayListClass_Search){
		try{
			View_Activity_List.claseListActivityAdapter = new Adapter_List_Activity_Name(context,0);
			View_Activity_List.lista_activity.setAdapter(null);
			View_Activity_List.claseListActivityAdapter.notifyDataSetChanged();

			if(tipo==0)
				View_Search.setNoResultsSizeZero(context);
			else
				View_Search.setNoResultsSizeFull(context);


			if(ArrayListClass_Search!=null && ArrayListClass_Search.size()>0){
				for (int j = 0; j< ArrayListClass_Search.size(); j++){
					View_Activity_List.claseListActivityAdapter.add(ArrayListClass_Search.get(j));
				}

				// The adapter is attached only after every item is added, so an empty result
				// leaves the list view with no adapter.
				View_Activity_List.lista_activity.setAdapter(View_Activity_List.claseListActivityAdapter);
				View_Activity_List.claseListActivityAdapter.notifyDataSetChanged();
			}
			else if(tipo!=1 || Utils.checkStr(textoEdit)){
				operationLetras = (LongTimeConsumingOperationLetras) new LongTimeConsumingOperationLetras(1,"").execute();
			}

		}
		catch(Exception ex){

		}
	}

	public static class LongTimeConsumingOperationLetras extends AsyncTask<String,Void,Boolean>{

		private String query_aux = "";
		private int tipo_aux = 0;

		public LongTimeConsumingOperationLetras(int tipo,String query) {
			this.query_aux = query;
			this.tipo_aux = tipo;
		}
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the sleep, so the task started last owns query_letras.
			query_letras = query_aux;
		}
		@Override
		protected Boolean doInBackground(String... arg0) {
			try{

				Thread.sleep(Tiempo_Busqueda);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			return true;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			try{
				// Example: tasks for "po" and then "poo" start within 200 ms; when the "po" task
				// wakes, query_letras is "poo", so only the "poo" task fills the list.
				if(query_letras.equals(this.query_aux)){
					new LongTimeConsumingOperationFillList(this.tipo_aux,this.query_aux).execute();
				}

			}catch(Exception ex){

			}
		}
	}

	public static class LongTimeConsumingOperationFillList extends AsyncTask<String,Void,Boolean>{
		ArrayList<Class_Activity_List> ArrayListClass_Search_filtro = new ArrayList<Class_Activity_List>();
		String texto_edit;
		int tipo_aux;
		public LongTimeConsumingOperationFillList(int tipo,String query_aux) {
			this.texto_edit = query_aux;
			this.tipo_aux = tipo;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			// A name matches when it contains the query, ignoring case: "pool" keeps "Pool Bar"
			// and drops "Spa". If the text check fails, the whole source list is used by reference
			// and the loop stops at once.
			ArrayListClass_Search_filtro = new ArrayList<Class_Activity_List>();
			try{

				for (int i = 0; i < FragmentActivitiesCarousel.array_class_Activity_List.size(); i++) {
					if(Utils.checkStr(this.texto_edit)){
						if(FragmentActivitiesCarousel.array_class_Activity_List.get(i).getName().toUpperCase().contains(this.texto_edit.toUpperCase())){
							ArrayListClass_Search_filtro.add(FragmentActivitiesCarousel.array_class_Activity_List.get(i));
						}
					}
					else{
						ArrayListClass_Search_filtro = FragmentActivitiesCarousel.array_class_Activity_List;
						break;
					}
				}

			}catch(Exception ex){

			}

			return true;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			try{
				// Back on the UI thread, the matches go to LoadListSearch with MenuManager.getMe()
				// as context; if nothing matched, that may start another debounce.
				LoadListSearch(tipo_aux,this.texto_edit,MenuManager.getMe(),ArrayListClass_Search_filtro);
			}
			catch(Exception ex){

			}
		}
	}


}
