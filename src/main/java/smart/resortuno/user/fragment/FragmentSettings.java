/*
 * Builds the settings screen the same way as the user screen. onCreateView picks the establishment
 * template, creates a root layout only for template 4 and updates the nav bar. When the navigation
 * store has a last element, it runs an AsyncTask that puts a loading view in the root and then
 * replaces it with the settings view. Context, template id and root layout are static fields
 * shared with the static builders and the inner task. Network callbacks do nothing, popup options
 * go to Function_User, and the back button navigates back.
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
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.user.function.Function_User;
import smart.resortuno.user.view.View_Settings;
import smart.resortuno.views.Utils_componets_View;


public class FragmentSettings extends Fragment implements TabButtonControl,FragmentControl, NetworkInterfaceBooking, NetworkInterface, FragmentControlExtends{
    /**
     * Static so the static template builders and the inner task can reach them; each onCreateView
     * overwrites them.
     */
    static Context context;
    static int id_Template = 0;
    static LinearLayout Layout_root;
    View view;
    public FragmentSettings (){}

	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 	super.onSaveInstanceState(savedInstanceState);
		 	
	        id_Template = TemplateType.getTemplateEstablishment();
	        // For any template other than 4, CargarTemplate returns null and this fragment returns
	        // no view.
	        View view = CargarTemplate(container,id_Template);
	        context = container.getContext();
	       try{
	    	   Gestion_Nav_Bar.HideALLOnlyLeft();
	    	    Gestion_Nav_Bar.LoadLogoApp();
	           // The MY_SETTINGS text replaces the nav bar title only when nav bar texts are
	           // flagged as changed, the template is 4 and the key yields a usable string.
	           if (Clase_Configuracion.navbar_tx_cambiados) {
	                if (id_Template == 4) {
						String navbartext = Funciones_Utilidades.Obtener_String_Key(context, "MY_SETTINGS");
	                	
	                	if(Utils.checkStr(navbartext))
	                		Gestion_Nav_Bar.ChangeTextNavBar(navbartext);
	                }
	            }
	   
	        	NavegacionMenuManager.setBackTabNuevoManager();
	        	 // The settings view is loaded only when the navigation store has a last element,
	        	 // but unlike the user screen no parameter is read from it.
	        	 if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
	 				Almacen_Navegacion.Obtener_Ultimo_Elemento();

	 			
	        	 // Started on the UI thread from onCreateView; the task only orders the loading
	        	 // view before the settings view.
	        	 final CargandoInfoSegundoPlano infobackground = new CargandoInfoSegundoPlano();
	             infobackground.execute();
	        	 }

	       }catch(Exception e){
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
	public void optionTabButtonAction(String identificador, int option) {}
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {}
	@Override
	public void onResponseBooking(int success, String content,int whoIsCalling, int pos_array,int pos_data) {}
	@Override
	public void optionTabButtonActionExtends(String identificador, int option,String info) {
		// Popup options are handed on with the static context, so they act on the most recently
		// created screen.
		Function_User.Gestion_Info_Popup(context,identificador,option, info);
	}

	/**
	 * Only template 4 gets a root: full device width and 90% of device height, e.g. 1920 px gives
	 * 1728 px, aligned top and centred; it is also kept in Layout_root for the task.
	 */
	public static View CargarTemplate (ViewGroup container, int id_Template) {
    	switch (id_Template) {
	    	case  4:
	    		try {
	    			int ancho= Utils.getWidthDevice(container.getContext());
	    			int alto= (int) ((Utils.getHeightDevice(container.getContext()))*0.90);
	    			Layout_root = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, container.getContext(),ancho , alto, 0, 0, 0, 0, Gravity.TOP|Gravity.CENTER_HORIZONTAL);
	    			return  Layout_root;
	    		}catch(Exception e){
	    			
	    		}	  
	    		break;
    	}	    	
    	return null;
    }
	    
    /**
     * Builds a white full-size root whose empty click listener makes it clickable, so taps on its
     * background stop there.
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
             }catch(Exception e){
            
             }
	    	}

         @Override
         protected Boolean doInBackground(Integer... arg0) {        
            
         	// No background work is done; returning true only moves control to onPostExecute on
         	// the UI thread.
         	return true;
         }

         @Override
         protected void onPostExecute(Boolean result) {
				
         	// Only template 4 swaps content: the loading view is removed, then the settings view
         	// is added. Each step has its own catch, so a failed removal does not block the add.
         	switch (id_Template) {
			    case 4:
			    		try{
			    			Layout_root.removeView(Loading);
			    		}catch(Exception e){
			    			
			    		}
			    		try{
							Layout_root.addView(View_Settings.getViewSettings(context));
			    		}catch(Exception ex){
			    			
			    		}
 		break;

 		}

		}
     }
	     

}
