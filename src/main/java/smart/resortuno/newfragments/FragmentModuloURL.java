/*
 * Shows a web page inside a WebView for the module and item named by the newest navigation entry.
 * onCreateView builds the layout through CargarTemplate and reads module, item and url_param from
 * the last Navegacion. It then starts CargandoInfoSegundoPlano, whose background step fetches the
 * module's rooms and whose post step picks the URL and calls iniWebView before postWebView.
 * UrlWebViewClient_Sin_Flechas keeps a loading overlay in Layout_relative while pages load, and
 * uses loadingFinished and redirect to remove it only after the last page of a redirect chain
 * finishes. Most view and data fields are static, so they are shared across instances and partly
 * reset on each onCreateView.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Room;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

@SuppressLint("SetJavaScriptEnabled")
public class FragmentModuloURL extends Fragment  implements TabButtonControl, FragmentControl
{
	/**
	 * Holds the root built by CargarTemplate; it stays as it was when the template id is not 7, 4
	 * or 5, and onCreateView returns it as is.
	 */
	static View view = null;
	static Context context;
	static WebView webview_carrito;
	/**
	 * These two flags are flipped by the WebView client: a URL override while a load is still
	 * running sets redirect, so the next onPageFinished keeps the overlay and clears redirect
	 * instead.
	 */
	boolean loadingFinished = true;
	boolean redirect = false;
	ImageView FlechaAtras;
	ImageView FlechaAdelante;
	static int id_Template = 0;
	static String url = "";
	static String arrows_yes_no = "";
	/**
	 * Both ids start at -1 and keep it when the navigation entry lacks a parsable module or item
	 * parameter; they are passed to the background task in that order.
	 */
	static int id_modulo = -1;
	static int id_item   = -1;

	static ArrayList<Clase_Room> ArrayListClaseRoom = null;
	static LinearLayout Layout_Fondo;
	static RelativeLayout Layout_relative;
	/**
	 * Loading overlay view; null or invisible means no overlay is shown, which is what the client
	 * checks before adding a new one.
	 */
	static View Loading;
	static String url_param="";

	@Override
	public void onDestroy()
	{
		try
		{
			// Drawables are cleared before the static references are dropped so the destroyed view
			// tree can be collected.
			FuncionesMemory.nullViewDrawablesRecursive(view);

			FuncionesMemory.unbindDrawables(view);

			Layout_Fondo = null;
			view = null;

			System.gc();
		}
		catch(Exception e){}
		super.onDestroy();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);

		try
		{
			id_Template = TemplateType.getTemplateEstablishment();
			Gestion_Nav_Bar.HideALLOnlyLeft();
			Gestion_Nav_Bar.LoadLogoApp();

			// The layout must exist before the background task finishes, because its post step
			// configures and loads webview_carrito.
			CargarTemplate(container,id_Template);

			context = container.getContext();
			NavegacionMenuManager.setBackTabNuevoManager();

			ManagerInterno.setCurrentView(213);

			// Reset here because these fields are static and would otherwise carry values from a
			// previous screen.
			id_item   = -1;
			id_modulo = -1;
			url_param = null;

		}
		catch(Exception e){}


		try
		{


			// Without a navigation entry no task starts and the screen shows only the background
			// with an empty WebView.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)
			{

				Navegacion nav = (Navegacion)Almacen_Navegacion.Obtener_Ultimo_Elemento();

				try
				{
					// Integer.valueOf throws on a null or non-numeric parameter; the catch leaves
					// the id at -1.
					id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
				}
				catch(Exception e){}

				try
				{
					id_item   =  Integer.valueOf(nav.Obtener_Parametro("item"));
				}
				catch(Exception e){}


				// The nav bar title is replaced only when the configuration flag is set and the
				// template is 4, and only with a non-empty module or item name.
				if(Clase_Configuracion.navbar_tx_cambiados)
				if(id_Template==4)
				{
					String namenavbar = Funciones_Utilidades.ObtenerNombreModuloItemLanguageDefectoLateralMenu(id_modulo,id_item,context);

					if(Utils.checkStr(namenavbar))
						Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);

				}

				try
				{
					// A non-empty url_param later takes priority over the module's stored website.
					url_param = nav.Obtener_Parametro("url_param");
				}
				catch(Exception e){}


				CargandoInfoSegundoPlano carga =  new CargandoInfoSegundoPlano();
				// The argument order matters: doInBackground reads params[0] as the module and
				// params[1] as the item.
				carga.execute(id_modulo,id_item);


			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		
		return view;
	}

	@Override
	public void backTabButtonAction()
	{
		try
		{
			Almacen_Navegacion.Back_Navegation_View();
		}
		catch(Exception e){}
	}

	@Override
	public void nextTabButtonAction() {}
	
	public static View CargarTemplate(ViewGroup container , int id_Template)
	{
		
	// Templates 7, 4 and 5 all build the same layout; any other id leaves view unchanged.
	switch(id_Template)
		{
			case 7:
				try{view = Cargar_Template_SR1(container);}catch(Exception e){}
			break;
			
			case 4:
				try{view = Cargar_Template_SR1(container);}catch(Exception e){}
			break;
			
			
			case 5:
				try{view = Cargar_Template_SR1(container);}catch(Exception e){}
			break;
					
		}
		return view;
		
	}
	
	public static View Cargar_Template_SR1(ViewGroup container)
	{
			
			//SET CONTEXT
			    
			Context context = container.getContext();
					
			//ROOT LAYOUT
			LinearLayout Layout_root =  new LinearLayout(context); 
			
			LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_root.setLayoutParams(lp_Layout_root);

			// An empty click listener makes the root consume taps so they do not fall through to
			// views underneath.
			Layout_root.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) {}
			});


			webview_carrito = new WebView(context);
			LinearLayout.LayoutParams lp_Layout_Fondo_webview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			webview_carrito.setLayoutParams(lp_Layout_Fondo_webview);

			Funciones_Utilidades.Obtener_Image_Template(context,Layout_root, 2, "BACKGROUND_GENERIC", Utils.getTamanioImageDownload(1,context),Utils.getWidthDevice(context) , Utils.getHeightDevice(context), 0, 0);

			Layout_relative = new RelativeLayout(context);
			RelativeLayout.LayoutParams lp_Layout_relative  = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_relative.setLayoutParams(lp_Layout_relative);
			// The WebView sits in a RelativeLayout so the loading overlay can later be stacked
			// over it in the same container.
			Layout_relative.addView(webview_carrito);
			
			Layout_root.addView(Layout_relative);
			
			return Layout_root;
	}
	
	@Override
	public void optionTabButtonAction(String identificador,int option) {}
	
	
	public void iniWebView()
	{
		// Blanks the view and drops its history before the new settings and client take effect.
		webview_carrito.loadUrl("about:blank");
		webview_carrito.clearHistory();


  	webview_carrito.getSettings().setJavaScriptEnabled(true);

    webview_carrito.getSettings().setBuiltInZoomControls(false);
		webview_carrito.getSettings().setDomStorageEnabled(true);

		webview_carrito.getSettings().setUseWideViewPort(true);
		webview_carrito.getSettings().setLoadWithOverviewMode(true);

  	try
  	{
  		webview_carrito.setWebViewClient(new UrlWebViewClient_Sin_Flechas());
  		webview_carrito.setVisibility(View.VISIBLE);

			// Initial scale 1 together with wide viewport and overview mode makes the page open
			// zoomed out to its full width.
			webview_carrito.setInitialScale(1);
			webview_carrito.getSettings().setLoadWithOverviewMode(true);
			webview_carrito.getSettings().setUseWideViewPort(true);

		}
		catch (ActivityNotFoundException e) 
  	{
  		e.printStackTrace();
  	}
		catch (NullPointerException e1) 
  	{
  		e1.printStackTrace(); 
  	}                         
	}
	
	
	public void postWebView()
	{
		try
		{
			Logger.debugSR1_Basic("MODULO_URL","postWebView");

			// url must already be set by the task's post step; if loadUrl throws, the same URL is
			// handed to an ACTION_VIEW intent so another app can open it.
			webview_carrito.loadUrl(url);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}
	}
	
	
	private class UrlWebViewClient_Sin_Flechas extends WebViewClient
	{

  	@Override
  	public boolean shouldOverrideUrlLoading(WebView view, String url)
  	{
  		
  		
  		// A new override before the previous load finished marks a redirect, so the coming
  		// onPageFinished for the old load will not hide the overlay.
  		if(loadingFinished!=true)
  		{
  			redirect = true;
  		}
  		
  		loadingFinished = false;
  		// Loads the URL in this same WebView and returns true so the system does not open it
  		// elsewhere.
  		view.loadUrl(url);

  		// Visibility 4 is View.INVISIBLE; an overlay is added only when none is showing, sized to
  		// the device width and 90% of its height, e.g. 1920 px tall gives 1728.
  		if(Loading ==null || Loading.getVisibility() ==4  )
			{
				Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.9));
				Loading.setVisibility(View.VISIBLE);
				Layout_relative.addView(Loading);
				Logger.debugSR1_Basic("MODULO_URL", "shouldOverrideUrlLoading inicia loading");
			}
			else
			{
				Logger.debugSR1_Basic("MODULO_URL","shouldOverrideUrlLoading no inicia loading");
			}
  		
  		return true;
		}



		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) 
		{
			super.onPageStarted(view, url, favicon);
			loadingFinished = false;
			if(Loading ==null || Loading.getVisibility() ==4  )
			{
				Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.9));
				Loading.setVisibility(View.VISIBLE);
				Layout_relative.addView(Loading);
				Logger.debugSR1_Basic("MODULO_URL","onPageStarted1 "+loadingFinished);
			}
			else
			{
				Logger.debugSR1_Basic("MODULO_URL","onPageStarted2 "+loadingFinished);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) 
		{
			// Example: page A redirects to B; the override sets redirect, A's finish only clears
			// redirect, and B's finish sets loadingFinished and removes the overlay.
			if(!redirect)
			{
				loadingFinished = true;
			}

			Logger.debugSR1_Basic("MODULO_URL","onPageFinished "+redirect+" "+loadingFinished);

			if(loadingFinished && !redirect)
			{
				//HIDE LOADING
				try
				{
					if(Loading!=null)
					{
						Loading.setVisibility(View.INVISIBLE);
						Layout_relative.removeView(Loading);
						// Nulling the field lets the next page start create a fresh overlay.
						Loading =null;
						Logger.debugSR1_Basic("MODULO_URL","onPageFinished cierra");
					}
					else
					{
						Logger.debugSR1_Basic("MODULO_URL","onPageFinished estaba cerrado");
					}

				}
				catch(Exception e){}

			}
			else
			{
				redirect = false;
			}
		}


		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) 
		{  
			//SSL Handshake failed then a warning message will appear to the user. The user has read the warning messages and wish to proceed.
			try
			{
				// Shows a dialog and leaves the handler waiting until Continue calls proceed or
				// Cancel calls cancel.
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("Invalid SSL certificate. Do you want to continue?");
				builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						handler.proceed();
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						handler.cancel();
					}
				});
				final AlertDialog dialog = builder.create();
				dialog.show();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

		}
  	
  }




	private class CargandoInfoSegundoPlano extends  AsyncTask<Integer, Void, Boolean>
	{

		public CargandoInfoSegundoPlano()
		{

		}

		@Override
		protected void onPreExecute()
		{

		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			try
			{
				// A non-empty url_param is used directly and skips the room list.
				if(Utils.checkStrTrim(url_param))
				{
					url = url_param;
					
						//LOAD URL 

						if(!Funciones_aux.NoHayConexion(context))
						{
							iniWebView();
							postWebView();
						}
						else
						{
							FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
						}
						
					
				}
				else
				{

					// Relies on the room list from doInBackground holding at least one entry; a
					// null or empty list throws here and the outer catch leaves the WebView
					// unloaded.
					Logger.debugSR1_Full("MODULO_URL","ArrayListClaseRoom.get(0).getWebsite(): "+ArrayListClaseRoom.get(0).getWebsite(),"");


					if(ArrayListClaseRoom.get(0).getWebsite()!=null)
					{
						//LOAD URL

						url = ArrayListClaseRoom.get(0).getWebsite();

						// Websites on either of two fixed file hosts are replaced by the localized
						// TERMS_AND_CONDITIONS_ANDROID string.
						if(url.contains("http://manager.vendor-one.example/user_files/files/acme/") || url.contains("https://static.vendor-two.example/acme/"))
						{
							Logger.debugSR1_Full("MODULO_URL","CASO DE ACME CONDITIONS","");
							url = Funciones_Utilidades.Obtener_String_Key(context,"TERMS_AND_CONDITIONS_ANDROID");
						}

						// With no connection a toast with the NO_CONNECTION text is shown instead
						// of loading.
						if(!Funciones_aux.NoHayConexion(context))
						{
							iniWebView();
							postWebView();
						}
						else
						{
							FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
						}




					}
				}



			}
			catch(Exception e){}
		}

		@Override
		protected Boolean doInBackground(Integer... params)
		{
			try
			{
				// Runs off the UI thread; on failure ArrayListClaseRoom keeps its previous value
				// and the task still returns true.
				ArrayListClaseRoom = Funciones_Utilidades.Obtener_Modulo_Room(params[0],params[1],context);
			}
			catch(Exception e){}
			return  true;
		}


	}




}
