/*
 * Forwards an incoming alert instead of showing a screen of its own, and finishes in onCreate on
 * every path. onCreate reads a context value from the "currentContext" preferences and logs the
 * "name" and "desc" intent extras. If the value is "fuera", it relaunches the app's entry activity
 * in a fresh task; otherwise it hands off to UtilsRefresco.popupPush. pintaCurrentContext writes
 * the same preference key that onCreate reads, so whatever was stored last decides the branch.
 */
package smart.resortuno.notifications;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.tools.Funciones_aux;

public class NotificationsPopupAlert extends Activity {

	
	
	Bundle extras; 
	String str_fromserver_ok;
	JSONObject json_strings_server;
	String str_fromserver_in_minutes;
	int height_device=800;
	
	
	public void onResume(Bundle savedState){
		
		
	}
	
	
	@Override
	public void onPause(){
		super.onDestroy();
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The activity is finished here, but the key event is still passed on to the superclass
	    // below.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	finish();
	    }

	    return super.onKeyDown(keyCode, event);
	}
    
    /**
     * The field is static, so the last value read is shared by every instance of this activity.
     */
    static String current_context_anterior;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("currentContext", 4);
        // An absent value falls back to "otro", so the equals check below always has a string and
        // takes the else branch.
        current_context_anterior = prefs.getString("currentContext","otro");
        
        String current_context = current_context_anterior;
        
        
        Bundle extras = getIntent().getExtras();      

       String nombre_room=  extras.getString("name");
       String desc_room=  extras.getString("desc");
       
	       
       Log.i("alert","salta la alarma " + nombre_room + " " +  desc_room);
       Log.i("alert","en notificationspopupalert "+ current_context);
        
        
       if (current_context.equals("fuera")) {
          
    	   // The flag from Funciones_aux decides which component is launched: package_app plus
    	   // ".inicio", or the stored launch_class_name.
    	   boolean viene_de_pasarela=Funciones_aux.getVieneDePasarela(this);
    	   
    	   if(!viene_de_pasarela){	
    		   SharedPreferences prefs2 = getSharedPreferences("user", 4);
               String package_app = prefs2.getString("package_app","");
       		Intent callMain = new Intent(Intent.ACTION_MAIN);
    			callMain.setComponent(new ComponentName(package_app, package_app+".inicio"));
    			// FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK,
    			// so the existing task is wiped and the target becomes its root.
    			callMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);              
    			startActivity(callMain);
    		} else{
    			SharedPreferences prefs2 = getSharedPreferences("user", 4);
                String package_app = prefs2.getString("package_app","");
                String class_name_app = prefs2.getString("launch_class_name","");
                // With no stored class name, nothing is launched and the activity simply finishes.
                if(!class_name_app.equals(""))
                {
                	Intent callMain = new Intent(Intent.ACTION_MAIN);
	     			callMain.setComponent(new ComponentName(package_app, class_name_app));
	     			callMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);              
	     			startActivity(callMain);
                }
    			
    			
    		}
    		
    	   
    	}
       	else {
       		 Log.i("lanza","mete valores");
       		
       		
       		UtilsRefresco.popupPush(21, MenuManager.clase_home,"",false );
       		
       		
       		
       		
       	}
       
         
        // Runs on all branches, so this activity never stays on screen.
        finish();
        
    }
	
	
	

public void pintaCurrentContext(String cadena) {
    	
		Logger.debugSR1_Full("PUSH", "NOTIFICATION POP UP************************************************pintaCurrentContext: " + " cadena: " +cadena, "");
    	SharedPreferences prefs2 = getSharedPreferences("currentContext", 4);
    	SharedPreferences.Editor editor = prefs2.edit();
    	editor.putString("currentContext", cadena);
    	// commit writes synchronously, so a later onCreate reads the new value.
    	editor.commit();
    }
	
}
