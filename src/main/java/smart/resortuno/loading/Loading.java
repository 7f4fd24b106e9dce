/*
 * Manages two independent loading overlays held in static fields. ShowLoading builds a
 * full-screen, non-cancelable Dialog whose content is a colored image layer under a centered
 * progress bar and message, and it stores "1" in the loading shared preference. HideLoading
 * dismisses that dialog, while HideLoading_By_Preferences does so only when the preference reads
 * "0". The progressDialog methods separately manage one indeterminate ProgressDialog in mDialog,
 * closing any previous one before showing a new one.
 */
package smart.resortuno.loading;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.R;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.stay_free.Config_Static_COLOR;
import smart.resortuno.stay_free.Config_Static_FONTS;
import smart.resortuno.tools.Funciones_aux;

public class Loading {
	/**
	 * Shared by both ShowLoading overloads, HideLoading, HideLoading_By_Preferences and
	 * CheckShowLoading; it is replaced on the UI thread when a show runs, and set to null only
	 * when a showing dialog is dismissed.
	 */
	static Dialog dialog;
	/**
	 * The ProgressDialog used by the progressDialog methods and CheckShowDialogLoading, kept
	 * separate from dialog.
	 */
	static ProgressDialog mDialog;

	/**
	 * Shows the overlay with TextoLoading; context must be an Activity, because its runOnUiThread
	 * creates the dialog. Does nothing when a dialog is already showing, and any exception means
	 * nothing is shown.
	 */
	@SuppressLint("NewApi")
	public static void ShowLoading(final String TextoLoading,final Context context)
	{
		try
		{
			// A dialog that exists but is no longer showing gets rebuilt rather than reused.
			if(dialog == null || !dialog.isShowing()){
				try{
					// Stores "1" under the loading key so HideLoading_By_Preferences leaves the
					// overlay up until that value becomes "0"; if the write fails, the overlay
					// still shows.
					Funciones_aux.insertaVariosElementosShared( (Activity) context, Utils.SHAREPREFERENCES_LOADING , Utils.SHAREPREFERENCES_LOADING ,"1",0);
				}catch (Exception e) { }

				/************************************* Detalles Loading **********************************************/
				int margen_ancho=0;
				int ancho=0;
				int margen_alto=0;

				// The outer layer spans the full device size; the image view inside only supplies
				// the LOADING_BACKGROUND_FULL color, and the vertical LinearLayout added after it
				// is drawn on top and centers the spinner and text.
				final RelativeLayout LayoutFull_r = new RelativeLayout(context);
				LinearLayout.LayoutParams lp_LayoutFull_r = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
				LayoutFull_r.setGravity(Gravity.CENTER);
				LayoutFull_r.setLayoutParams(lp_LayoutFull_r);

				CacheImageView imagen = new CacheImageView(context, null);
				imagen.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
				imagen.setScaleType(ScaleType.CENTER_CROP);
				LayoutFull_r.addView(imagen);
				imagen.setBackgroundColor(Config_Static_COLOR.LOADING_BACKGROUND_FULL);
				final LinearLayout LayoutFull = new LinearLayout(context);
				LinearLayout.LayoutParams lp_LayoutFull = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
				LayoutFull.setOrientation(LinearLayout.VERTICAL);
				LayoutFull.setGravity(Gravity.CENTER);
				LayoutFull.setLayoutParams(lp_LayoutFull);
				LayoutFull_r.addView(LayoutFull);

				ProgressBar progressBar = new ProgressBar(context);
				// The spinner is a square 15% of the screen width, e.g. 162 x 162 px on a screen
				// 1080 px wide.
				LinearLayout.LayoutParams lp_progressBar = new LayoutParams((int)(Utils.getWidthDevice(context)*0.15),(int)(Utils.getWidthDevice(context)*0.15));//(width,height)
				progressBar.setLayoutParams(lp_progressBar);
				progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white));
				LayoutFull.addView(progressBar);

				// On a 1080 x 1920 screen: top margin (int)(1920*0.02) = 38, side margin
				// (int)(1080*0.10)/2 = 54, text width 1080-54 = 1026.
				margen_alto=(int)(Utils.getHeightDevice(context)*0.02);
				margen_ancho=((int)((Utils.getWidthDevice(context)*0.10))/2);
				ancho = Utils.getWidthDevice(context)-margen_ancho;
				TextView TextViewLoading = new TextView(context);
				LinearLayout.LayoutParams lp_TextView = new LinearLayout.LayoutParams(ancho,LayoutParams.WRAP_CONTENT);//(width,height)
				lp_TextView.setMargins(margen_ancho, margen_alto, margen_ancho, 0);
				TextViewLoading.setLayoutParams(lp_TextView);
				TextViewLoading.setGravity(Gravity.CENTER);
				TextViewLoading.setTextColor(Config_Static_COLOR.LOADING_COLOR_TEXT);
				TextViewLoading.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
				TextViewLoading.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS , context));
				TextViewLoading.setText(TextoLoading);
				LayoutFull.addView(TextViewLoading);


				((Activity)context).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The dialog is assigned inside the posted runnable, so right after this
						// call it may still be null; a later runnable skips if one is showing.
						if(dialog != null && dialog.isShowing())
							return;
						dialog = new Dialog(context);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						// The transparent window background and the full-screen flag let the
						// content layout cover the whole screen, status bar included.
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						dialog.setContentView(LayoutFull_r);
						dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
						dialog.getWindow().setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
						// The back key cannot close it; it is closed through HideLoading or
						// HideLoading_By_Preferences.
						dialog.setCancelable(false);
						dialog.show();
					}
				});
			}
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * True only when dialog exists and is showing.
	 */
	public static boolean CheckShowLoading()
	{
		boolean check = false;
		if(dialog != null)
			if(dialog.isShowing())
				check=true;
		return check;
	}

	/**
	 * The same check for the ProgressDialog in mDialog.
	 */
	public static boolean CheckShowDialogLoading()
	{
		boolean check = false;
		if(mDialog != null)
			if(mDialog.isShowing())
				check=true;
		return check;
	}

	/**
	 * Same overlay as ShowLoading(String, Context), but with MenuManager.getMe() as the context
	 * everywhere, including the shared preference write and the dialog itself.
	 */
	@SuppressLint("NewApi")
	public static void ShowLoading(final String TextoLoading)
	{
		try
		{
			if(dialog == null || !dialog.isShowing()){

				try{
					Funciones_aux.insertaVariosElementosShared( MenuManager.getMe(), Utils.SHAREPREFERENCES_LOADING , Utils.SHAREPREFERENCES_LOADING ,"1",0);
				}catch (Exception e) { }

				/************************************* Detalles Loading **********************************************/
				int margen_ancho=0;
				int ancho=0;
				int margen_alto=0;

				final RelativeLayout LayoutFull_r = new RelativeLayout(MenuManager.getMe());
				LinearLayout.LayoutParams lp_LayoutFull_r = new LinearLayout.LayoutParams(Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()));
				LayoutFull_r.setGravity(Gravity.CENTER);
				LayoutFull_r.setLayoutParams(lp_LayoutFull_r);

				CacheImageView imagen = new CacheImageView(MenuManager.getMe(), null);
				imagen.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe())));
				imagen.setScaleType(ScaleType.CENTER_CROP);
				LayoutFull_r.addView(imagen);
				imagen.setBackgroundColor(Config_Static_COLOR.LOADING_BACKGROUND_FULL);
				final LinearLayout LayoutFull = new LinearLayout(MenuManager.getMe());
				LinearLayout.LayoutParams lp_LayoutFull = new LinearLayout.LayoutParams(Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()));
				LayoutFull.setOrientation(LinearLayout.VERTICAL);
				LayoutFull.setGravity(Gravity.CENTER);
				LayoutFull.setLayoutParams(lp_LayoutFull);
				LayoutFull_r.addView(LayoutFull);

				ProgressBar progressBar = new ProgressBar(MenuManager.getMe());
				LinearLayout.LayoutParams lp_progressBar = new LayoutParams((int)(Utils.getWidthDevice(MenuManager.getMe())*0.15),(int)(Utils.getWidthDevice(MenuManager.getMe())*0.15));//(width,height)
				progressBar.setLayoutParams(lp_progressBar);
				progressBar.setIndeterminateDrawable(MenuManager.getMe().getResources().getDrawable(R.drawable.white));
				LayoutFull.addView(progressBar);

				margen_alto=(int)(Utils.getHeightDevice(MenuManager.getMe())*0.02);
				margen_ancho=((int)((Utils.getWidthDevice(MenuManager.getMe())*0.10))/2);
				ancho = Utils.getWidthDevice(MenuManager.getMe())-margen_ancho;
				TextView TextViewLoading = new TextView(MenuManager.getMe());
				LinearLayout.LayoutParams lp_TextView = new LinearLayout.LayoutParams(ancho,LayoutParams.WRAP_CONTENT);//(width,height)
				lp_TextView.setMargins(margen_ancho, margen_alto, margen_ancho, 0);
				TextViewLoading.setLayoutParams(lp_TextView);
				TextViewLoading.setGravity(Gravity.CENTER);
				TextViewLoading.setTextColor(Config_Static_COLOR.LOADING_COLOR_TEXT);
				TextViewLoading.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(MenuManager.getMe(), 16));
				TextViewLoading.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS , MenuManager.getMe()));
				TextViewLoading.setText(TextoLoading);
				LayoutFull.addView(TextViewLoading);


				MenuManager.getMe().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(dialog != null && dialog.isShowing())
							return;
						dialog = new Dialog(MenuManager.getMe());
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						dialog.setContentView(LayoutFull_r);
						dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
						dialog.getWindow().setLayout(Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()));
						dialog.setCancelable(false);
						dialog.show();
					}
				});
			}
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Dismisses and clears the overlay only if it is showing; a dialog that is not showing stays
	 * referenced, and the next ShowLoading replaces it.
	 */
	public static void HideLoading()
	{
		try
		{
			if(dialog != null)
				if(dialog.isShowing()){
					dialog.dismiss();
					dialog = null;
				}
		}
		catch (Exception e) { }
	}

	public static void HideLoading_By_Preferences(Context context)
	{
		try
		{
			// A missing value reads as "0", so with no stored flag the overlay is hidden; while
			// ShowLoading's "1" is stored, this call leaves the overlay up.
			if (Funciones_aux.getVariosElementosShared( context, Utils.SHAREPREFERENCES_LOADING , Utils.SHAREPREFERENCES_LOADING ,"0" ).equals("0"))
			{
				if(dialog != null)
				{
					if(dialog.isShowing())
					{
						dialog.dismiss();
						dialog = null;
					}
				}
			}
		}
		catch (Exception e) { }
	}


	/**
	 * context must be an Activity, or the cast throws; the dialog uses the DialogTransparenteHolo
	 * style and keeps Dialog's default cancelable setting, so the back key can close it.
	 */
	public static void progressDialogShow(Context context) {

		// Closes any earlier ProgressDialog first so only one is on screen; the old reference is
		// then overwritten.
		if (mDialog != null)
			progressDialogClose();

		mDialog = new ProgressDialog( (Activity) context, R.style.DialogTransparenteHolo);
		mDialog.setIndeterminate(true);
		mDialog.show();
	}

	/**
	 * Same as progressDialogShow, but neither the back key nor a touch outside can cancel the
	 * dialog.
	 */
	public static void progressDialogShowNoCancel(Context context) {

		if (mDialog != null)
			progressDialogClose();

		mDialog = new ProgressDialog( (Activity) context, R.style.DialogTransparenteHolo);
		mDialog.setIndeterminate(true);
		mDialog.setCancelable(false);
		mDialog.show();

	}

	/**
	 * mDialog is kept after dismissing; when it is null, the call throws inside the try and only a
	 * stack trace is printed.
	 */
	public static void progressDialogClose() {
		try {
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
