/*
 * Full-screen, undimmed dialog that overlays a first-launch explanation, a message plus an arrow
 * image, until one dismissal is recorded in SharedPreferences. setContext must be called before
 * show, because show reads preferences through the context and onCreateView dismisses itself
 * without one. onCreateView builds a device-sized root layout, starts a 500 ms polling loop that
 * dismisses once the current view leaves 20, and posts the overlay build to the UI thread. Any tap
 * dismisses it, and onDismiss persists the shown flag and restores the side menu's touch mode.
 */
package smart.resortuno.mask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.templates.TemplateType;

public class FragmentDialogChatMask extends  DialogFragment implements View.OnClickListener {

	/**
	 * Required before show and onCreateView; also used for every size lookup, and cast to Activity
	 * when building the overlay.
	 */
	private Context context;
	public Drawable drawable;
	private LinearLayout layoutFondo;
	/**
	 * Static, so it spans instances; set true once the overlay is built and checked in onDismiss
	 * to decide whether the shown flag is persisted.
	 */
	public static boolean dialog_visible = false;

	private View view;
	Handler handler = new Handler();

	public FragmentDialogChatMask() {
	}

	public void setContext(Context context_){
		this.context=context_;
	}

	public void setDragable(Drawable drawable_){
		this.drawable=drawable_;
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){


		try {
			if(this.context!=null){

				// layoutFondo must exist before loadViewChatHelp, whose posted task adds the
				// overlay into it.
				view = inflateMe(context);

				try {

					handler.post(sendData);
				} catch (Exception e) {}

				loadViewChatHelp();

				// requestFeature only takes effect before content is attached, which is why the
				// window is configured here rather than later.
				getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				getDialog().getWindow().setBackgroundDrawable(drawable) ;
				getDialog().getWindow().setDimAmount(0);
				getDialog().getWindow().setLayout( Utils.getWidthDevice(context),  Utils.getHeightDevice(context));

			}else{
				try {
					dismiss();
					return null;
				} catch (Exception e) {
					e.printStackTrace();
				}	
			}

		} catch (Exception e) {}


		return view;
	}

	/**
	 * Fills a device-sized bitmap with color except a transparent disc centred at 90% width and 5%
	 * height, radius 3.5% height. On 1080x1920 the centre is (972, 96) and the radius 67; only
	 * pixels inside the 905..1039 by 29..163 box get the distance test, so (1000, 150), with
	 * 28²+54²=3700 ≤ 4489, stays transparent.
	 */
	private Drawable generateBackgroundDrawable(final int color) {

		int width =  Utils.getWidthDevice(context);
		int height =  Utils.getHeightDevice(context);
		int xCircleCenter = (int)(width*0.9f);
		int yCircleCenter = (int)(height*0.05f);
		int circleRadius = (int)(height*0.035f);
		int radiusSquared = circleRadius*circleRadius;
		int x,y,difX,difY;

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		for(x=0; x<width; x++){
			for(y=0; y<height; y++){

				if(x>=(xCircleCenter-circleRadius) && x<=(xCircleCenter+circleRadius) && y>=(yCircleCenter-circleRadius) && y<=(yCircleCenter+circleRadius)){
					difX = x-xCircleCenter;
					difY = y-yCircleCenter;

					if(difX*difX+difY*difY<=radiusSquared){
						bitmap.setPixel(x, y, Color.TRANSPARENT);
					}else{
						bitmap.setPixel(x, y, color);
					}

				}else{
					bitmap.setPixel(x, y, color);
				}

			}	
		}

		Drawable d =  new BitmapDrawable(context.getResources(), bitmap);
		return d;
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		layoutFondo=null;
		view=null;
		System.gc();
	}

	@SuppressLint("NewApi")
	private View inflateMe(Context context){
		layoutFondo = new LinearLayout(context);
		android.widget.LinearLayout.LayoutParams lpLayoutFondo = new android.widget.LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		layoutFondo.setOrientation(LinearLayout.VERTICAL);
		layoutFondo.setLayoutParams(lpLayoutFondo);	

		return layoutFondo;
	}

	/**
	 * Se instancia la maskara normal
	 */

	public void loadViewChatHelp() {

		try {

			// The Activity cast throws for any other kind of context; that is caught silently, and
			// then nothing is shown or marked visible.
			Activity activity =	(Activity)context;
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					dialog_visible = true;

					RelativeLayout rootLayout = new RelativeLayout(context);
					RelativeLayout.LayoutParams lp_rootLayout = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
					rootLayout.setLayoutParams(lp_rootLayout);

					final TextView tvMessage = new TextView(context);
					CacheImageView civArrow = new CacheImageView(context);
					CacheImageView civChat = new CacheImageView(context);

					final String message = Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_EXPLANATION_FIRST_LAUNCH");

					String id_imagen;
					// The arrow image key depends on whether the new front page is active; the
					// same check also decides message and arrow placement below.
					if(NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()){
						id_imagen = String.valueOf(Funciones_Utilidades.GetIDForKey("NORMAN_FRONT_EXPLANATION_ARROW_DOWN_IMAGE"));
					}else{
						id_imagen = String.valueOf(Funciones_Utilidades.GetIDForKey("NORMAN_FRONT_EXPLANATION_ARROW_IMAGE"));
					}
					civArrow.setImageById_Mode(context,id_imagen, Utils.getTamanioImageDownload(1, context), (int)(Utils.getWidthDevice(context)*0.07), (int)(Utils.getWidthDevice(context)*0.07), 0, true, 3, 3, 0, 1, 0, true);

					Funciones_Utilidades.Pon_Atributos_texto(context, "NORMAN_FRONT_EXPLANATION_TEXT_FONT", tvMessage, 4, Gravity.CENTER);
					tvMessage.setText(message);
					tvMessage.setTextColor(Color.WHITE);

					// Worked sizes on 1080x1920: a tenth of height 192, a tenth of width 108, side
					// margin width/9 = 120. The message top margin is 192*6.55 = 1257 on the new
					// front page, else 192*1.6 = 307.
					int tenPercentOfHeight = Utils.getHeightDevice(context)/10;
					int sixtyPercentOfHeight = (int)(Utils.getHeightDevice(context)*0.6);
					int tenPercentOfWidth = Utils.getWidthDevice(context)/10;
					int porcentWidthLeft =  Utils.getWidthDevice(context)/9;

					RelativeLayout.LayoutParams paramsMessage = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
					paramsMessage.addRule(RelativeLayout.CENTER_HORIZONTAL);
					tvMessage.setGravity(Gravity.CENTER_HORIZONTAL);

					if(NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()){
						paramsMessage.setMargins(porcentWidthLeft, (int)(tenPercentOfHeight*6.55f), porcentWidthLeft, 0);
					}else{
						paramsMessage.setMargins(porcentWidthLeft, (int)(tenPercentOfHeight*1.6f), porcentWidthLeft, 0);
					}

					RelativeLayout.LayoutParams paramsArrow = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
					// New front page: arrow at the left, 108 in and 1478 down (192*7.7); otherwise
					// at the right, 108 from the edge and 192 down.
					if(NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()){
						paramsArrow.setMargins(tenPercentOfWidth, (int)(tenPercentOfHeight*7.7f), 0, 0);
						paramsArrow.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					}else{
						paramsArrow.setMargins(0, tenPercentOfHeight, tenPercentOfWidth, 0);
						paramsArrow.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					}

					tvMessage.setLayoutParams(paramsMessage);
					civArrow.setLayoutParams(paramsArrow);

					rootLayout.addView(tvMessage);
					rootLayout.addView(civArrow);
					rootLayout.addView(civChat);

					layoutFondo.addView(rootLayout);

					// quitar la mascara al pulsar sobre ella
					for (View v: new View[]{rootLayout, tvMessage, civArrow,civChat})
					v.setOnClickListener( new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dismiss();
						}
					});

				}
			});

		} catch (Exception e1) {

		}


	}



	/**
	 * Private preferences file and key that record that the overlay was already dismissed once.
	 */
	final	String  sharedPrefsName  = "ChatMaskPref";
	final	String  sharedPrefsKey   = "ChatMaskhasBeenShown";	

	/**
	 * Shows only while the flag is unset and the current view is 20, otherwise dismisses instead.
	 * A null context makes the preference read throw, which is caught, so nothing appears.
	 */
	@Override
	public void show(final FragmentManager manager, final String tag) {


		try {
			SharedPreferences preferences = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
			boolean restoredText = preferences.getBoolean(sharedPrefsKey, false);

			if (restoredText || ManagerInterno.getCurrentView()!=20){
				dismiss();
			}else{
				super.show(manager, tag);
			}


		} catch (Exception e) {}

	}

	/**
	 * Exceptions here are swallowed, but super.onDismiss sits outside the try, so the platform
	 * dismissal always completes; apply writes the flag asynchronously.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		try {
			if (TemplateType.esMenuLateral()){
				Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
			}


			if (dialog_visible == true){
				SharedPreferences preferences = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean(sharedPrefsKey, true);
				editor.apply();
			}
		} catch (Exception e) {}
		super.onDismiss(dialog);
	}

	@Override
	public void onClick(View v) {
		dismiss();							
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	// Closes the mask as soon as the current view is no longer 20
	private Runnable sendData = new Runnable(){
		public void run(){
			try {

				// Removing queued copies first keeps at most one pending run even if the loop was
				// posted twice.
				handler.removeCallbacks(sendData);

				if(ManagerInterno.getCurrentView()==20) {
					// Rechecks every 500 ms; the dismiss branch posts nothing, so the loop stops
					// there.
					handler.postDelayed(sendData, 500);
				}else{
					dismiss();
				}

			} catch (Exception e) {
				e.printStackTrace();						 			 		 
			}
		}
	};
}
