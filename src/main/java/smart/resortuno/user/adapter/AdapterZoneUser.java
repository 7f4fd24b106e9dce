/*
 * Supplies a ViewPager with one page per entry in the Class_Adapter_User list, and each entry's
 * name is its tab title. Each page is a LinearLayout of ancho by alto that first receives a
 * placeholder view. For positions 0, 1 and 2 it then starts a schedule, request or inbox AsyncTask
 * that is handed that same page, so the content arrives later. Any other position keeps only the
 * placeholder. The page layout itself is returned as the pager key, which is why isViewFromObject
 * and destroyItem cast the object back to LinearLayout.
 */
package smart.resortuno.user.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.user.function.Class_Adapter_User;
import smart.resortuno.user.function.Class_Tab_Info_Inbox;
import smart.resortuno.user.function.Class_Tab_Info_Schedule;
import smart.resortuno.user.function.Class_Tab_info_request;
import smart.resortuno.user.function.Function_Tab_Inbox;
import smart.resortuno.user.function.Function_Tab_Request;
import smart.resortuno.user.function.Function_Tab_Shedule;
import smart.resortuno.user.view.View_PlaceHolder;

public class AdapterZoneUser extends PagerAdapter {
	
	private Context context;
	 /**
	  * Backing list, kept by reference: its size is the page count and each index matches a pager
	  * position, so changing it means notifying the pager.
	  */
	 ArrayList<Class_Adapter_User> ArrayList_Class_Adapter_User;
	 private int ancho;
	 private int alto;
	 private int event_id;
	 RelativeLayout Fondo;
	 private PagerSlidingTabStrip indicator;
	 /**
	  * ancho and alto become the fixed size of every page this adapter builds.
	  */
	 public AdapterZoneUser(Context context, int ancho, int alto, ArrayList<Class_Adapter_User> ArrayListClass_Adapter_User, PagerSlidingTabStrip indicator) {
	 	this.context = context;
	 	this.ancho = ancho;
	 	this.alto = alto;
	 	this.ArrayList_Class_Adapter_User=ArrayListClass_Adapter_User;
	 	this.event_id = event_id;
		this.indicator=indicator;
	 }
	
		 @Override
		 public CharSequence getPageTitle(int position) {
			return ArrayList_Class_Adapter_User.get(position).getName() ;
			}
	 @Override
	    public int getCount() {
	       return ArrayList_Class_Adapter_User.size();
	 }
	
	 @Override
	    public boolean isViewFromObject(View view, Object object) {
	             // Pages are matched by identity because instantiateItem returns the page layout
	             // itself as the key.
	             return view == ((LinearLayout) object);
	 }
	 @Override
	    public Object instantiateItem(ViewGroup container, int position) {
		 	LinearLayout Fondo_Page = new LinearLayout(context);

	    	   // Every page gets the same size from the constructor, e.g. ancho 1080 and alto 1500
	    	   // give 1080x1500 pages.
	    	   android.widget.LinearLayout.LayoutParams lp_fondo_page = new LinearLayout.LayoutParams(ancho,alto);
	    	   Fondo_Page.setLayoutParams(lp_fondo_page);

		 	try{
                LinearLayout Layout_Principal = new LinearLayout(context);
	    	   Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context),android.widget.LinearLayout.LayoutParams.MATCH_PARENT));
	    	   Layout_Principal.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
	    	   Layout_Principal.setOrientation(LinearLayout.VERTICAL);
			
			


            Fondo = new RelativeLayout(context);
	    	  Fondo.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context),(int) ((Utils.getHeightDevice(context))*0.20)));
	    	
	    	  // The placeholder is added before any tab task starts, so the page shows something
	    	  // while the task it is handed works.
	    	  Fondo_Page.addView(View_PlaceHolder.getPlaceHolder(context, ancho, alto, ArrayList_Class_Adapter_User.get(position).getAction(), position));
	    	  
	    	   
	    	 // The position picks the loader: 0 is schedule, 1 is request and 2 is inbox, and any
	    	 // other position gets no loader.
	    	 switch(position){
	    	 case 0:

                 Logger.debugSR1_Full("NEW_USER", "CASE 0 SCHEDULE", "");
                 Class_Tab_Info_Schedule class_Tab_Info_Schedule = new Class_Tab_Info_Schedule(context,null,null,Fondo_Page,ancho,alto,ArrayList_Class_Adapter_User.get(position).getName(),position);
			      new Function_Tab_Shedule.CargandoInfoTabSchedule(indicator).execute(class_Tab_Info_Schedule);	
			   break;
	    	 case 1:
	    		 
                 Logger.debugSR1_Full("NEW_USER", "CASE 1 REQUEST", "");
                	  Class_Tab_info_request class_tab_info_request = new Class_Tab_info_request(context, null,null, Fondo_Page, ancho, alto, ArrayList_Class_Adapter_User.get(position).getName(),position);
	    		      new  Function_Tab_Request.CargandoInfoTabRequest(indicator).execute(class_tab_info_request);  	
	    		break;
	    	 case 2:
	    		
	    		 
	    		 // The inbox info object takes its arguments in a different order from the other
	    		 // two, with position before the name.
	    		 Class_Tab_Info_Inbox class_Tab_Info_Inbox = new Class_Tab_Info_Inbox(context,null,null,0,null,Fondo_Page, ancho, alto,position,ArrayList_Class_Adapter_User.get(position).getName());
	    		      new  Function_Tab_Inbox.CargandoInfoTabInbox(indicator).execute(class_Tab_Info_Inbox);  
	    		
	    		break;
				 
	    	 }

	    	   

				  
				  
	 	}catch(Exception e){
	 		
	 	}
	 	
	 	
	 		            ((ViewPager) container).addView(Fondo_Page);
	 		 
	 		            // The page is attached and returned even when building its content threw,
	 		            // so the pager always gets a page for the position.
	 		            return Fondo_Page;
	    }
	    
	    /**
	     * Removes the layout that instantiateItem added, since the key object is that layout.
	     */
	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	    	 ((ViewPager) container).removeView( (LinearLayout) object);
	    }
	   
}
