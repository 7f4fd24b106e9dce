/*
 * Builds the user screen. onCreateView picks the establishment template and creates a root layout
 * for template 4, then sets up the nav bar. When the navigation store has a last element, it reads
 * that element's "tab" parameter and starts an AsyncTask. The task shows a loading view and then
 * swaps in the user view opened at that tab. Context, root layout, template id, tab and net are
 * static fields shared by the static builders, the inner task and the instance, and each
 * onCreateView overwrites them. Network responses and popup options are forwarded to
 * Function_User, and onDestroy clears the static references.
 */
package smart.resortuno.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.user.function.Function_User;
import smart.resortuno.user.view.View_FragmentNewUser;
import smart.resortuno.views.Utils_componets_View;

public class FragmentNewUser extends Fragment implements TabButtonControl,FragmentControl, NetworkInterfaceBooking, NetworkInterface, FragmentControlExtends{
	static Context context;
	/**
	 * Public and static, it points at the most recently created instance as its network callback.
	 */
	public static NetworkInterface net;
	static int id_Template = 0;
	static LinearLayout Layout_root;
	/**
	 * The tab to open stays 0 unless the last navigation element carries a numeric "tab"
	 * parameter.
	 */
	static int tab = 0;
	View view;
	public FragmentNewUser (){}
	
	
	
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 	super.onSaveInstanceState(savedInstanceState);
	        id_Template = TemplateType.getTemplateEstablishment();
	        // For any template other than 4, CargarTemplate returns null and this fragment returns
	        // no view.
	        View view = CargarTemplate(container,id_Template);
	        // context is set after CargarTemplate, which reads the context from the container
	        // itself.
	        context = container.getContext();
	        net=this;
	        tab = 0;
	       try{
	    	   Gestion_Nav_Bar.HideALLOnlyLeft();
	    	   Gestion_Nav_Bar.LoadLogoApp();
	    	   
	           if (Clase_Configuracion.navbar_tx_cambiados) {
	                // The USER_MENU text replaces the nav bar title only when nav bar texts are
	                // flagged as changed, the template is 4 and the key yields a usable string.
	                if (id_Template == 4) {
						String navbartext = Funciones_Utilidades.Obtener_String_Key(context, "USER_MENU");
						if (Utils.checkStr(navbartext)) Gestion_Nav_Bar.ChangeTextNavBar(navbartext);
	                }
	            }
	           
	        	NavegacionMenuManager.setBackTabNuevoManager();
	        	 // The loading task runs only when the navigation store has a last element;
	        	 // otherwise the root stays empty.
	        	 if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
	 				Navegacion navegacion =Almacen_Navegacion.Obtener_Ultimo_Elemento();
	 				try {
	 					// A missing or non-numeric tab parameter throws, is logged and leaves tab
	 					// at 0, while "2" would open tab 2.
	 					tab = Integer.valueOf(navegacion.Obtener_Parametro("tab"));
						Logger.debugSR1_Full("NEW_USER", "el tab es: "+tab, "");
	 				}catch (Exception e){
						Logger.debugSR1_Full("NEW_USER", "error el tab es: "+e.toString(), "");
					}
	 			
	        	 // Started from onCreateView on the UI thread; the task does no background work
	        	 // and only sequences the loading view before the real content.
	        	 final CargandoInfoSegundoPlano infobackground = new CargandoInfoSegundoPlano();
	             infobackground.execute();
	        	 }
	        	

	       }catch (Exception e) {
				e.printStackTrace();
			}
	 
	        return view;
	        
	    }
	 
	 @Override
	 public void backTabButtonAction() {
		
		 Almacen_Navegacion.Back_Navegation_View();
	 }
	 @Override
	 public void nextTabButtonAction() {
		
	}
	 @Override
	public void optionTabButtonAction(String identificador, int option) {
	
		
	}


	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		Logger.debugSR1_Full("NEW_USER", "onResponse content: "+content, "");
		// Responses are handed on with the static context, so they act on the most recently
		// created screen.
		Function_User.Gestion_Info_Response(context,success,content,whoIsCalling);
		
	}


	@Override
	public void onResponseBooking(int success, String content,
			int whoIsCalling, int pos_array,
			int pos_data) {
		Logger.debugSR1_Full("NEW_USER", "onResponseBooking content: "+content, "");
		
		
		
	}
	 @Override
	    public void optionTabButtonActionExtends(String identificador, int option,String info) {

		 Function_User.Gestion_Info_Popup(context,identificador,option,info); 
	 }
	 
	 /**
	  * Only template 4 gets a root: full device width and 90% of device height, e.g. 1920 px tall
	  * gives 1728 px, aligned top and centred. It is also stored in Layout_root, where the task
	  * adds its views.
	  */
	 public static View CargarTemplate (ViewGroup container, int id_Template) {
	    	switch (id_Template) {
	    	case  4:
	    		try {
	    			int ancho= Utils.getWidthDevice(container.getContext());
	    			int alto= (int) ((Utils.getHeightDevice(container.getContext()))*0.90);
	    			Layout_root = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, container.getContext(),ancho , alto, 0, 0, 0, 0, Gravity.TOP|Gravity.CENTER_HORIZONTAL);
	    			return  Layout_root;
	    		}catch(Exception e) {
	    			
	    		}
	    		break;
	    	}
	    	
	    	return null;
	    }
	 
	    /**
	     * Builds a white full-size root whose empty click listener makes it clickable, so taps on
	     * its background are consumed there.
	     */
	    public static View Cargar_Template_SR1 (ViewGroup container) {
	    	Context context = container.getContext();
	    	   Layout_root = new LinearLayout(context);
	    	   android.widget.LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
	    	   Layout_root.setLayoutParams(lp_Layout_root);
	    	   Layout_root.setBackgroundColor(Color.WHITE);
	    	   Layout_root.setOnClickListener(new View.OnClickListener() {
	   			
	   			@Override
	   			public void onClick(View arg0) {
	   				
	   			}
	   		});
	        return Layout_root;
	    }
	    public static void Cargar_Info_Template_SR1 () {
	    	
	    }
	    
	    
		 
	     private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
	         View Loading;
	    	 public CargandoInfoSegundoPlano(){}
	    	 
	    	 @Override
	    	 protected void onPreExecute() {
	    		 try{
	    		    ((Activity)context).runOnUiThread(new Runnable() {
	                    @Override
	                    public void run() {
	                   	 Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context),(int) (Utils.getHeightDevice(context)*0.70));	
	                   	 Layout_root.addView(Loading);
	                   	
	                   }
	               });
	             }catch (Exception e){
	            
	             }
		    	}

	         @Override
	         protected Boolean doInBackground(Integer... arg0) {        
	            
	         	// Nothing runs off the UI thread; returning true only lets onPostExecute swap the
	         	// views.
	         	return true;
	         }

	         @Override
	         protected void onPostExecute(Boolean result) {
					
	         	// Only template 4 swaps content: the loading view is removed, then the user view
	         	// for the chosen tab is added. Each step has its own catch, so a failed removal
	         	// still lets the add run.
	         	switch (id_Template) {

				    case 4:
				    		try {
				    			Layout_root.removeView(Loading);
				    		}catch(Exception e) {
				    			
				    		}

				    		try {
								Layout_root.addView(View_FragmentNewUser.getViewUser(context,tab));
				    		}catch(Exception ex) {
				    			
				    		}
	     		break;

	     		}

				}
	     }
	     
	     
	     
	     @Override
	     public void onDestroy() {
	                 // Releases drawables and clears the static root and the shared user view
	                 // pager, so static fields no longer hold this screen's views.
	                 super.onDestroy();
	                 try{
	                   FuncionesMemory.nullViewDrawablesRecursive(view);
	                   FuncionesMemory.unbindDrawables(view); 
	                       Layout_root = null;
	                       view = null;
	                       View_FragmentNewUser.view_pager_user_tab=null;
	           
	                       System.gc();
	                 }catch (Exception e){
	                    
	                 }
	                 System.gc();
	         }
}
