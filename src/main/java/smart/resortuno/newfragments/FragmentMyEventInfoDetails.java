/*
 * Shows the details of one event. onCreateView first builds an empty layout for the current
 * template. It then reads the "idevent" parameter from the last navigation entry and starts a
 * background task that loads the event; when that task succeeds, the name, date range, description
 * and first image are added to the layout. The builder, the filler and the task share static
 * fields (layouts, view, context, event), so the layout must be built before
 * Cargar_Info_Template_SR1 runs. Only templates 4 and 7 build or fill anything.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.SR1.Views_Activities_Details;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;

/**
 * Most state is static, so every instance of this fragment shares the same layouts, event and
 * context; the newest onCreateView overwrites what an earlier instance set.
 */
public class FragmentMyEventInfoDetails extends Fragment  implements TabButtonControl,FragmentControl{

	/**
	 * Set in onCreateView from TemplateType.getTemplateEstablishment(). It decides both which
	 * layout CargarTemplate builds and whether onPostExecute fills it.
	 */
	static int id_Template = 0;
	
	/**
	 * Built by Cargar_Template_SR1 and filled later by Cargar_Info_Template_SR1; all event content
	 * is appended here.
	 */
	static LinearLayout Layout_Fondo_Pastilla;
	static ScrollView ScrollView_General;
	static LinearLayout Layout_Fondo;

	/**
	 * Written on the background thread in doInBackground and read on the UI thread in
	 * Cargar_Info_Template_SR1 and in the image click handler.
	 */
	static Event event;
	/**
	 * Stays -1 when no navigation entry exists or the "idevent" parameter can't be parsed; in that
	 * case no load is started.
	 */
	int id_event = -1;

	/**
	 * Returned by onCreateView. CargarTemplate only reassigns it for templates 4 and 7, so other
	 * templates return whatever it already holds, which is null after onDestroy.
	 */
	static View view = null;
	static Context context;
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Drawables are released before the references are dropped, so the bitmaps no longer
			// stay reachable through the static view tree.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
		    Layout_Fondo = null;
			view=null;
		    System.gc();
		} catch (Exception e) { }
	}


	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {	
	 	 super.onSaveInstanceState(savedInstanceState);					
		try{
			
            // These are cleared so that, unless a template rebuilds them, nothing from an earlier
            // instance can be filled.
            Layout_Fondo_Pastilla = null;
            ScrollView_General = null;

            id_event = -1;

            id_Template = TemplateType.getTemplateEstablishment();
			CargarTemplate(container,id_Template);
			// Captured for the background lookup and for Cargar_Info_Template_SR1, both of which
			// run later and use this static field.
			context = container.getContext();
		}catch (Exception e) { }


		 try {
			 if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null) {
				 // Integer.valueOf throws on a missing or non-numeric parameter. The catch below
				 // then skips the load, leaving only the empty layout.
				 id_event = Integer.valueOf(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("idevent"));
				 new CargandoInfoSegundoPlano().execute();
			 }
		 }catch (Exception e){
		 	e.printStackTrace();
		 }

		return view;
	 }

	/**
	 * The Integer parameters are ignored; the task reads id_event from the enclosing fragment and
	 * writes the static event.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask <Integer, Void, Boolean> {

		public CargandoInfoSegundoPlano(){}

		@Override
		protected void onPreExecute() { }

		@Override
		protected void onPostExecute(final Boolean success) {
			// A failed lookup leaves the layout empty.
			if (!success) return;
			// Templates 4 and 7 fill the same SR1 layout; any other id ignores the loaded event.
			// onPostExecute already runs on the UI thread, so runOnUiThread runs the filler at
			// once.
			switch(id_Template){


				case 4:
					try{
						MenuManager.getMe().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Cargar_Info_Template_SR1();
							}
						});
					}catch (Exception e) { }
					break;
				case 7:
					try{
						MenuManager.getMe().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Cargar_Info_Template_SR1();
							}
						});
					}catch (Exception e) { }
					break;
			}
		}

		@Override
		protected Boolean doInBackground(final Integer... paginacion) {

			try {
				// If the lookup throws, false is returned and nothing is shown.
				event = FuncionesUserSync.getEventById(context,MenuManager.user_sync_data,String.valueOf(id_event));
			}catch (Exception e){
				return false;
			}

			return true;
		}
	}
	 
		/**
		 * Goes back to the previous screen in the app's navigation stack; any failure is
		 * swallowed.
		 */
		public void backTabButtonAction() {
			try {
				Almacen_Navegacion.Back_Navegation_View();
			} catch (Exception e) { }		
		}
		
		public void nextTabButtonAction() { }

	
	@Override
	public void optionTabButtonAction(String paramString, int paramInt) { }


	 
	/**
	 * Sets up the nav bar title and back button, then builds the SR1 skeleton, which also assigns
	 * the static layouts. It returns the static view.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template){
		switch(id_Template){
			case 4:
				 try {
					 Gestion_Nav_Bar.HideALLOnlyLeft();
					 Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context,"INFORMATION"));
					 NavegacionMenuManager.setBackTabNuevoManager();
					 view = Cargar_Template_SR1(container);
				}catch (Exception e) { }
				break;
			case 7:
				 try {
					 Gestion_Nav_Bar.HideALLOnlyLeft();
					 Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context,"INFORMATION"));
					 NavegacionMenuManager.setBackTabNuevoManager();
					 view = Cargar_Template_SR1(container);
				}catch (Exception e) { }
				break;
			}
		return view;
	}
	 
	 

	 

	 
	
	// PLANTILLAS: //////////////////////////////////////////////////////////////////////////////////////
		
	public static View Cargar_Template_SR1(ViewGroup container){

		// This local context comes from the container and hides the static field, so the builder
		// does not depend on the static field having been set.
		Context context = container.getContext();
		
		// Fondo root:
		final LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// The empty listener makes the root clickable, so taps on it are consumed here and don't
		// reach views behind the fragment.
		Layout_root.setOnClickListener(new OnClickListener() {@Override
			public void onClick(View arg0) {}
		});
		
		// Scroll
		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		Layout_root.addView(ScrollView_General);

		// Fondo layout:
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// The same template margin goes on all four sides of the content inside the scroll view.
		int margen = Utils.getTamanioMargenTemplate(context);
		lp_Layout_Fondo.setMargins(margen, margen, margen, margen);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		ScrollView_General.addView(Layout_Fondo);
		
		// Relative layout:
		RelativeLayout Relative_Inferior = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
		Layout_Fondo.addView(Relative_Inferior);
		
		
		// Fondo pastillas
				
		Layout_Fondo_Pastilla = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Pastilla = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		Layout_Fondo_Pastilla.setOrientation(LinearLayout.VERTICAL);
		// A minimum height of 90% of the screen keeps the background filled even when there is
		// little content; for example, a 1920 px screen gives 1728 px.
		Layout_Fondo_Pastilla.setMinimumHeight((int)(Utils.getHeightDevice(context) * 0.9));
		Layout_Fondo_Pastilla.setLayoutParams(lp_Layout_Fondo_Pastilla);
		Layout_Fondo.addView(Layout_Fondo_Pastilla);

		return Layout_root;
	}
	 
	/**
	 * Requires Cargar_Template_SR1 to have run and event to be loaded. It builds the image and the
	 * text block, then attaches them to Layout_Fondo_Pastilla as its last step.
	 */
	public static void Cargar_Info_Template_SR1(){

		// Background:
		 Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context),Utils.getHeightDevice(context), 0, 0);

		// Nav Bar
		try {
			 Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(context,"INFORMATION"),"NAVBAR_TEXT_MY_CONGRESSES_FONT");
		} catch (Exception e) { e.printStackTrace();}
		
		// Text width is 90% of the screen, for example 972 px on a 1080 px wide device.
		int ancho_texto = (int)(Utils.getWidthDevice(context) * 0.9);
		int margen_textos = Utils.getTamanioMargenTemplatePorcent(context);
		Utils.getTamanioMargenLateralPastillasEvents(context);

		// Fondo 1
		LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Margen = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		LinearLayout LinearLayout_Fondo_Margen = new LinearLayout(context);
		lp_RelativeLayout_Fondo_Margen.setMargins(0, 0, 0, 0);
		LinearLayout_Fondo_Margen.setLayoutParams(lp_RelativeLayout_Fondo_Margen);
		LinearLayout_Fondo_Margen.setOrientation(LinearLayout.VERTICAL);

		// Fondo background
		LinearLayout.LayoutParams lp_RelativeLayout_Fondo_background = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

		/////////////////////// IMAGE:


		// Image
		final CacheImageView ImageView_Principal_Destacada = new CacheImageView(context);
		// The image height is 0.375 of the screen width, an 8:3 banner; for example, 1080 px wide
		// gives 405 px tall.
		RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(Utils.getWidthDevice(context)*0.375) ); //ancho:alto
		ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
		LinearLayout_Fondo_Margen.addView(ImageView_Principal_Destacada);

		// The image view is always added, but it is loaded and made clickable only when the event
		// has at least one image.
		if(event.getimages()!=null && event.getimages().size()>0) {

			ImageView_Principal_Destacada.setImageById(context,String.valueOf(event.getimages().get(0)),Utils.getTamanoMedianoImage(context),Utils.getWidthDevice(context),(int)(Utils.getWidthDevice(context)*0.375),0,true,3,2,0,6,0);

			// Opens the image slider (navigation 62) starting at the first image
			ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// The slider receives the full image list as its string form, starting at
					// position 0.
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					parametros_tree.put("position", String.valueOf(0));
					parametros_tree.put("json", event.getimages().toString());
					parametros_tree.put("bbdd", String.valueOf(0));

					Navegacion navegacion = new Navegacion(62, 0, parametros_tree);

					// The entry is pushed before the screen is shown, so the new screen can read
					// its parameters from the last navigation element, just as this fragment reads
					// "idevent".
					Almacen_Navegacion.Aniadir_Elemento(navegacion);
					ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));

				}
			});
		}

		/////////////////////// TEXTOS:
		
		LinearLayout RelativeLayout_Fondo_background = new LinearLayout(context);
		RelativeLayout_Fondo_background.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout_Fondo_background.setGravity(Gravity.CENTER);
		RelativeLayout_Fondo_background.setLayoutParams(lp_RelativeLayout_Fondo_background);

		
		// texto de informacion:
		TextView TextView_Titulo_Item = new TextView(context);
		// This one LayoutParams instance is shared by the title, date and description views, so
		// changing it changes all three.
		RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(ancho_texto,LayoutParams.WRAP_CONTENT);
		TextView_Titulo_Item.setGravity(Gravity.CENTER);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
		RelativeLayout_Fondo_background.addView(TextView_Titulo_Item);

		int tamanio_ancho_general = Utils.getWidthDevice(context) + 0;
		int tamanio_alto_separacion = (int)(Utils.getHeightDevice(context)*0.003);

		TextView TextView_hashtag_Item = new TextView(context);
		TextView_hashtag_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
		RelativeLayout_Fondo_background.addView(TextView_hashtag_Item);

		RelativeLayout_Fondo_background.addView(Views_Activities_Details.getLineSeparation(context,1));

		TextView TextView_desc_Item = new TextView(context);
		TextView_desc_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
		RelativeLayout_Fondo_background.addView(TextView_desc_Item);

		RelativeLayout_Fondo_background.addView(Views_Activities_Details.getLineSeparation(context,1));

		// Bottom spacer whose height is 20% of the screen width, for example 216 px on a 1080 px
		// wide screen.
		LinearLayout viewLayoutMargin = (LinearLayout) Utils_componets_View.getView(0,context,Utils.getWidthDevice(context),(int)(Utils.getWidthDevice(context)*0.2));
		RelativeLayout_Fondo_background.addView(viewLayoutMargin);

		/////////////////////////////////// NOMBRE, FECHAS Y DESCRIPCION DEL EVENTO

		String startdate = UtilsDates.getShortShortDateEvent(event.getstartDate(),false);
		String enddate = UtilsDates.getShortShortDateEvent(event.getendDate(),false);

		Funciones_Utilidades.Pon_Atributos_texto_Full(event.getname(), context, "INIT_AND_END_DATE_ABOUT_EVENT_INSIDE_FONT", TextView_Titulo_Item, 4, 17, margen_textos, margen_textos, margen_textos, 0);
		// The date line passes smaller and larger spacing values than the title; with
		// margen_textos 20 they are 20, 10, 20, 30.
		Funciones_Utilidades.Pon_Atributos_texto_Full(startdate+" - "+enddate, context, "INIT_AND_END_DATE_ABOUT_EVENT_INSIDE_FONT", TextView_hashtag_Item, 4, 17, margen_textos, margen_textos/2, margen_textos, (int)(margen_textos*1.5));
		Funciones_Utilidades.Pon_Atributos_texto_Full(event.getdescription(), context, "DESCRIPTION_ABOUT_EVENT_INSIDE_FONT", TextView_desc_Item, 4, 16, margen_textos, margen_textos, margen_textos, margen_textos);

		LinearLayout_Fondo_Margen.addView(RelativeLayout_Fondo_background);

		// Nothing is visible until this line runs, because the whole event block joins the layout
		// tree only here.
		Layout_Fondo_Pastilla.addView(LinearLayout_Fondo_Margen);

	}
	
	
	/**
	 * Builds an ancho by alto container with side and vertical margins and loads the template
	 * image for key as its background. It takes its context from MenuManager.getMe(), not from the
	 * static field.
	 */
	public static View getLineSeparation(int ancho,int alto,int margen_lateral,int margen_vertical,String key){
		
		LinearLayout Layout_Container_SeparationLine = new LinearLayout(MenuManager.getMe());
    	LinearLayout.LayoutParams lp_Layout_Container_SeparationLine = new LinearLayout.LayoutParams(ancho,alto);
    	lp_Layout_Container_SeparationLine.setMargins(margen_lateral, margen_vertical, margen_lateral, margen_vertical);
    	Layout_Container_SeparationLine.setGravity(Gravity.CENTER);
    	Layout_Container_SeparationLine.setOrientation(LinearLayout.VERTICAL);
    	Layout_Container_SeparationLine.setLayoutParams(lp_Layout_Container_SeparationLine);
    	
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_SeparationLine, 2, key, Utils.getTamanioImageDownload(3,MenuManager.getMe()), ancho, alto, 0, 0);
    	
		return Layout_Container_SeparationLine;
	}
	
	 
	// END PLANTILLAS ///////////////////////////////////////////////////////////////////////////////////////////////
	 
	 
	 
}
