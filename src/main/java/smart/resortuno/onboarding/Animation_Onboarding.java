/*
 * Schedules a delayed slide-in for a single view of an Activity. After time_delayed milliseconds,
 * a Handler posts work that runs on the Activity's UI thread. That work makes the view visible and
 * animates its translationX to 0 over 400 ms, starting value_time milliseconds later. The view
 * should already sit offset horizontally, so that moving to 0 brings it back into its layout
 * position.
 */
package smart.resortuno.onboarding;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import smart.resortuno.lib.Logger;

public class Animation_Onboarding {


	
		@SuppressLint("NewApi")
		public static void StartAnimationTranslationElementX(final Context context,final int elment,int time_delayed,final int value_time,final int recorrido)
		{
			try
			{
				
				Logger.debugSR1_Full("ONBOARDING", "ENTRANDO EN StartAnimation XXXXXXXXXXXXXXXXX", "");
				
				// new Handler() binds to the calling thread's Looper, so the method must be called
				// from a thread that has one, normally the UI thread.
				new Handler().postDelayed(new Runnable() { 
				 @Override
				 @SuppressLint("NewApi")
				@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH) public void run() { 
				     ((Activity) context).runOnUiThread(new Runnable()
			      {
				       @Override
				       @SuppressLint("NewApi")
				       @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				       public void run()
				       {				          
				        	   Logger.debugSR1_Full("ONBOARDING", "LANZANDO ANIMATION SLIDE", "");
				        	   
				        	   try
				        	   {
				        		   ((Activity) context).findViewById(elment).setVisibility(View.VISIBLE);
				        		   ((Activity) context).findViewById(elment).animate().setStartDelay(value_time).translationX(0).setDuration(400);
					               
				        	   }
				        	   catch(Exception e)
				        	   {
				        		   Logger.debugSR1_Full("ONBOARDING", "ERROR ANIMACION StartAnimationTranslationElement 111111111: " + e.toString(), "");
				        	   }
				       }  }); } }, time_delayed);
				
			}
			catch(Exception e)
			{
				Logger.debugSR1_Full("ONBOARDING", "ERROR ANIMACION 2222222222: " + e.toString(), "");
			}
		}

		
	
}
