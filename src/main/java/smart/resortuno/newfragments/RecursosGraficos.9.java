package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.R;
import smart.resortuno.events.ClaseEventSponsorsAdapter;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.moduloUserSync.EventCompany;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.social.FuncionesSocial;
import smart.resortuno.tools.Funciones_aux;

public class RecursosGraficos
{
	public static class FragmentAdapterSponsors extends PagerAdapter
	{
		RelativeLayout Fondo;
		private int id_progressbar;
		private Context context;
		
		/**
		 * Builds one sponsor page. doInBackground creates the view tree and wires the clicks, and
		 * onPostExecute drops the progress bar, starts the image loads and attaches the tree.
		 */
		public class CargandoInfoContenedor extends AsyncTask<ClaseEventSponsorsAdapter, Void, LinearLayout>
		{
			String identificador = "";

			// Instancia al progress dialog
			ProgressBar mDialog;
			String id_imagen = "";
			ArrayList<View> ArrayListVistas = new ArrayList<View>();

			EventCompany eventcompany;

			// Imagenes
			CacheImageView ImageView_Logo;
			CacheImageView ImageView_Principal_Destacada;
			CacheImageView ico_url;
			LinearLayout LinearLayout_Fondo_Margen;
			@Override
			protected void onPreExecute()
			{
			}
			
			@Override
			protected void onPostExecute(final LinearLayout event)
			{
				// Looks the progress bar up by id on the hosting Activity, so context must be an
				// Activity. The cast fails for any other Context.
				ProgressBar hola = (ProgressBar)((Activity)context).findViewById(id_progressbar);
				Fondo.removeView(hola);
				// Añadimos a la vista principal de forma asincrona
				((Activity) context).runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						int tamano_padding = Utils.getTamanioMargenTemplatePorcent(context);
						
						// Obtenemos la medida para la imagen de fondo
						int fondoTamanioAlto = ((int) (Utils
						        .getHeightDevice(context) * 0.90) + 0);

						int fondoTamanioAncho = (Utils.getWidthDevice(context) + 0);

						int tamanio_padding_linea = (int) (Utils
						        .getWidthDevice(context) * 0.04);

						int alto_imagen_Logo = (int) (Utils
						        .getHeightDevice(context) * 0.2);

						int alto_imagen_principal = (int) (Utils
						        .getHeightDevice(context) * 0.3);
						
	
						// Both -1 and 0 mean no logo image, so in that case ImageView_Logo stays
						// empty but keeps its size.
						if (eventcompany.getLogotype() != -1
						        && eventcompany.getLogotype() != 0)
						{
							ImageView_Logo.setImageByIdNoResize(
							        context,
							        String.valueOf(eventcompany.getLogotype()),
							        Utils.getTamanioImageDownload(
							                3, context),
							        (int) ((fondoTamanioAncho*0.6) - (tamanio_padding_linea * 2)),
							        alto_imagen_Logo - (tamanio_padding_linea * 2),
							        0,
							        true,
							        3,
							        1,
							        0,
							        0,
							        0);
						}

						// Only the first image is shown here. The click handler on this view still
						// passes the whole list, and it calls getimages().toString() with no null
						// check.
						if (
						        eventcompany.getimages() != null
						        && eventcompany.getimages().size() > 0
						        )
						{
							ImageView_Principal_Destacada
							        .setImageById(
							                context,
							                String.valueOf(eventcompany.getimages().get(0)),
							                Utils.getTamanioImageDownload(
							                        3,
							                        context),
							                fondoTamanioAncho,
							                alto_imagen_principal,
							                0,
							                true,
							                3,
							                2,
							                0,
	
							                0, 0);
						}
	

						Funciones_Utilidades.Obtener_Image_Template(
						        context,
						        LinearLayout_Fondo_Margen,
						        2,
						        "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",
						        Utils.getTamanioImageDownload(
						                1, context),
						        fondoTamanioAncho,
						        Utils.getHeightDevice(context),
						        0,
	
						        0);
	
						// The icon is 10% of the screen height, the same value used to size
						// ico_url and ico_share in doInBackground.
						int tamano_ico = (int)(Utils.getHeightDevice(context)*0.1);
						String web = eventcompany.getWebsite();
						
						// ico_url is always added to the row, but it gets an image only when a
						// website is present. With no website it stays a blank square, and no
						// click listener is set for it either.
						if(Utils.checkStr(web))
						{
							Funciones_Utilidades.Obtener_Image_Template(
							        context,
							        ico_url,
							        8,
							        "MAP_GENERIC_ICON",
							        Utils.getTamanioImageDownload(
							                1, context),
							        tamano_ico,
							        tamano_ico,
							        0,
	
							        3);
						}
							
						
						// Attaches the tree built in doInBackground. It is appended after any
						// existing children of the returned layout.
						for (int i = 0; i < ArrayListVistas.size() ; i++)
						{
							event.addView(ArrayListVistas.get(i));
						}
					}
				});
			}

			@Override
			protected LinearLayout doInBackground(
			        ClaseEventSponsorsAdapter... params)
			{
				// Runs off the UI thread. It reads only the first param, whose adapter item
				// becomes the EventCompany used by every later step, including the click listeners
				// built below.
				eventcompany = params[0].getModuloResortCreditAdapter().getItem();
				
				int   margen = Utils.getTamanioMargenTemplatePorcent(context);
				
				// Obtenemos la medida para la imagen de fondo
				int fondoTamanioAlto = ((int) (Utils
				        .getHeightDevice(context) * 0.90) + 0);

				int fondoTamanioAncho = (Utils.getWidthDevice(context) + 0);

				// -------------------------------------------
				// LAYOUT DATOS Y ATRIBUTOS -------------------
				// -------------------------------------------
				
				// Layout principal
				LinearLayout_Fondo_Margen = new LinearLayout(context);
		        LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Margen = new LinearLayout.LayoutParams(
		                fondoTamanioAncho,
		                fondoTamanioAlto);
		        LinearLayout_Fondo_Margen
		                .setLayoutParams(lp_RelativeLayout_Fondo_Margen);

		        LinearLayout_Fondo_Margen.setBackgroundColor(Color.WHITE);
		       					
		        LinearLayout LinearLayout_Fondo_Item = new LinearLayout(context);
		        LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Item = new LinearLayout.LayoutParams(
		                -1,
		                -1);
		        LinearLayout_Fondo_Item.setLayoutParams(lp_RelativeLayout_Fondo_Item);
		        LinearLayout_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
								
		        // Header box, 40% of the screen height. It holds the main image (30%, top-aligned)
		        // and the logo box (20%), which is pushed down by a 20% top margin. The logo box
		        // therefore spans 20%–40% and overlaps the bottom third of the main image.
		        int alto_LayoutLogo_Imagen = (int) (Utils
		                .getHeightDevice(context) * 0.4);
		        
		        RelativeLayout LayoutLogo_Imagen = new RelativeLayout(context);
		        RelativeLayout.LayoutParams lp_LayoutLogo_Imagen = new RelativeLayout.LayoutParams(
		        		-1,
		        		alto_LayoutLogo_Imagen);
		        LayoutLogo_Imagen.setLayoutParams(lp_LayoutLogo_Imagen);
		        
		        LinearLayout_Fondo_Item.addView(LayoutLogo_Imagen);
				
		        // Imagen del evento
				// Alto del layout
				int alto_imagen_principal = (int) (Utils
				        .getHeightDevice(context) * 0.3);
				ImageView_Principal_Destacada = new CacheImageView(context);
		        RelativeLayout.LayoutParams lp_ImageView_Principal_Destacada = new RelativeLayout.LayoutParams(
		                fondoTamanioAncho,
		                alto_imagen_principal);
				lp_ImageView_Principal_Destacada.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				ImageView_Principal_Destacada
		                .setLayoutParams(lp_ImageView_Principal_Destacada);
		        
				LayoutLogo_Imagen.addView(ImageView_Principal_Destacada);				
				
				// La imagen del logo
				// Alto del layout
				int alto_imagen_Logo = (int) (Utils
				        .getHeightDevice(context) * 0.2);
				// Layout dentro del layout principal
				LinearLayout LinearLayout_Fondo_Item_Logo = new LinearLayout(context);
				RelativeLayout.LayoutParams lp_LinearLayout_Fondo_Item_Logo = new RelativeLayout.LayoutParams(
				        (int)(fondoTamanioAncho*0.6),
				        alto_imagen_Logo);
				lp_LinearLayout_Fondo_Item_Logo.setMargins(0, (int) (Utils
				        .getHeightDevice(context) * 0.2), 0, 0);
				lp_LinearLayout_Fondo_Item_Logo
				        .addRule(RelativeLayout.CENTER_HORIZONTAL);
				LinearLayout_Fondo_Item_Logo
				        .setLayoutParams(lp_LinearLayout_Fondo_Item_Logo);
				LinearLayout_Fondo_Item_Logo.setOrientation(LinearLayout.VERTICAL);

				LinearLayout_Fondo_Item_Logo.setBackgroundColor(Color.WHITE);
				// This replaces the white colour set on the previous line. Only the bordered
				// drawable takes effect.
				LinearLayout_Fondo_Item_Logo.setBackgroundResource(R.drawable.caja_bordes_grises);

				// Añadimso al layout principal
				LayoutLogo_Imagen.addView(LinearLayout_Fondo_Item_Logo);
				// Imagen del logo
				LinearLayout_Fondo_Item_Logo
				        .setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
				// Inner padding of the logo box, 4% of the screen width, taken off both sides of
				// each dimension of the logo image.
				int margen_cuadro = (int) (Utils
				        .getWidthDevice(context) * 0.04);
		        ImageView_Logo = new CacheImageView(context);
		        LinearLayout.LayoutParams lp_ImageView_Logo = new LinearLayout.LayoutParams(
		                (int)(fondoTamanioAncho*0.6 - (margen_cuadro * 2)),
		                alto_imagen_Logo - (margen_cuadro * 2));
		        ImageView_Logo
		                .setLayoutParams(lp_ImageView_Logo);
				
				// Añadimso al layout principal
				LinearLayout_Fondo_Item_Logo.addView(ImageView_Logo);
				
		        // Descripcion
				TextView TextView_Description = new TextView(context);
		        RelativeLayout.LayoutParams lp_TextView_Description = new RelativeLayout.LayoutParams(-1,-2);
		        TextView_Description.setLayoutParams(lp_TextView_Description);
		        LinearLayout_Fondo_Item.addView(TextView_Description);		        
		        
		        // The horizontal margins (margen + margen) are twice the vertical ones. The
		        // website link below repeats them, except for a bottom margin of 0.
		        Funciones_Utilidades.Pon_Atributos_texto_Full(
		                eventcompany.getDescription(),
		                context,
		                "SPONSORS_FORM_DESCRIPTION_SPONSOR_FONT",
		                TextView_Description,
		                4,
		                3,
		                margen + margen,
		                margen,
		                margen + margen,
		                margen);
		        
		        // These params are used for the icon row further down, which is why they are
		        // created here.
		        LinearLayout.LayoutParams lp_RelativeLayout_horizontal = new LinearLayout.LayoutParams(
		                -1,
		                -2);
                
		        // Boton link web
                if(eventcompany.getWebsite()!=null && eventcompany.getWebsite().length()>0)
                {
                	TextView TextView_Link_WebSite = new TextView(context);
			        RelativeLayout.LayoutParams lp_TextView_Link_WebSite = new RelativeLayout.LayoutParams(
			        		-1,
			        		-2);
			        TextView_Link_WebSite.setLayoutParams(lp_TextView_Link_WebSite);
			        LinearLayout_Fondo_Item.addView(TextView_Link_WebSite);		        
			        
			        Funciones_Utilidades.Pon_Atributos_texto_Full(
			                Funciones_Utilidades.Obtener_String_Key(
			                		context,
			                        "VISIT_WEBSITE"),
			                context,
			                "SPONSORS_FORM_DESCRIPTION_SPONSOR_FONT",
			                TextView_Link_WebSite,
			                4,
			                5,
			                margen + margen,
			                margen,
			                margen + margen,
			                0);
                	
			        TextView_Link_WebSite
			                .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                        	UtilsNavegacion.aFragmentWebViewURL(context,eventcompany.getWebsite());
	                }
	            });
                }
		        
		        // Iconos
		        int tamano_ico = (int) (Utils.getHeightDevice(context) * 0.1);
		        
		        int tamano_ico_x = Utils.getWidthDevice(context);
		        
		        ScrollView scrollViewFondo = new ScrollView(context);
		        LinearLayout.LayoutParams lp_Scrollview_Fondo_background = new LinearLayout.LayoutParams(
		                -1,
		                -1);
		        scrollViewFondo.setLayoutParams(lp_Scrollview_Fondo_background);
		        
		        // Layout horizontal
				LinearLayout LinearLayout_Iconos_Horizontal = new LinearLayout(context);
		        LinearLayout_Iconos_Horizontal.setLayoutParams(lp_RelativeLayout_horizontal);
				LinearLayout_Iconos_Horizontal.setOrientation(LinearLayout.HORIZONTAL);
		        
		        ico_url = new CacheImageView(context);
                // RelativeLayout params are applied to children of a LinearLayout. Both icons
                // share this single params object, so the left margin applies to each of them.
                RelativeLayout.LayoutParams lp_icos = new RelativeLayout.LayoutParams(
                        tamano_ico,
                        tamano_ico);
                lp_icos.setMargins(margen, 0, 0, 0);
        		        
                ico_url.setLayoutParams(lp_icos);
                LinearLayout_Iconos_Horizontal.addView(ico_url);
                
		        final CacheImageView ico_share = new CacheImageView(context);
                ico_share.setLayoutParams(lp_icos);
                LinearLayout_Iconos_Horizontal.addView(ico_share);
                
                LinearLayout_Fondo_Item.addView(LinearLayout_Iconos_Horizontal);

                // Captured as final so the share listener uses the name read at build time.
                final String nameevent = eventcompany.getName();
				
				// Datos del boton
				Funciones_Utilidades.Obtener_Image_Template(
				        context,
				        ico_share,
				        8,
				        "MAP_GENERIC_ICON",
				        Utils.getTamanioImageDownload(
				                1, context),
				        tamano_ico,
				        tamano_ico,
				        0,

				        3);

				final String web = eventcompany.getWebsite();
				
				if(Utils.checkStr(web))
				{
	                ico_url.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v)
	                    {
	                    	
	                    	// The URL screen is opened only when there is a connection. Otherwise
	                    	// a NO_CONNECTION toast is shown and nothing is pushed onto the
	                    	// navigation stack.
	                    	if(!Funciones_aux.NoHayConexion(context))
	                    	{
		            	    	TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		            			parametros_tree
		            			.put("url", String.valueOf(web));
		            			parametros_tree
		            			.put("arrows_yes_no", String.valueOf("false"));
		            			
		            			// The entry is pushed onto Almacen_Navegacion before
		            			// ManagerInterno.show, using the same screen id (213) in both
		            			// places. The same order and id pairing applies to screen 62
		            			// below.
		            			Navegacion navegacion = new Navegacion(
		            					213,
		            					0,
		            					parametros_tree);
		            			Almacen_Navegacion.Aniadir_Elemento(navegacion);
		            			
		            			ManagerInterno.show(
		            					213,
		            					MenuManager.getMeFragmentManager(),
		            			        10,
		            			        0,
		            			        String.valueOf(213));
	                    	}
	                    	else
	                    	{
	        					FuncionesUtils.createToast(
	        					        context,
	        					        MenuManager.getMeFragmentManager(),
	        					        Utils.getNameComplex(),
	        					        "NO_CONNECTION");
	                    	}
	                    }
	                });
				}
				
                ico_share.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v)
	                    {
	                    	FuncionesSocial.comparteSocial(
	        						context,
									"evento: " + nameevent,
									null,
									null,
									null,
									null);
	                    	
	                    }
	                });
                
                ImageView_Principal_Destacada
		                .setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v)
	                    {
	                    	
	            			// The gallery opens at position 0 and receives the image list as its
	            			// string form under "json".
	            			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
	            			parametros_tree
	            			.put("position", String.valueOf(0));
	            			
	            			parametros_tree
	            			.put("json", eventcompany.getimages().toString());
	            			
	            			parametros_tree
	            			.put("bbdd",String.valueOf(0));
	            			
	            			Navegacion navegacion = new Navegacion(
	            					62,
	            					0,
	            					parametros_tree);
	            			Almacen_Navegacion.Aniadir_Elemento(navegacion);
	            			
	            			ManagerInterno.show(
	            					62,
	            					MenuManager.getMeFragmentManager(),
	            			        10,
	            			        0,
	            			        String.valueOf(62));
	                	
	                }
	            });
				
				// The item column scrolls inside the fixed-size background box. Only that box is
				// queued for attachment.
				scrollViewFondo.addView(LinearLayout_Fondo_Item);
    	        LinearLayout_Fondo_Margen.addView(scrollViewFondo);
				
		     	ArrayListVistas.add(LinearLayout_Fondo_Margen);

				// Returns the caller's own container, not the tree built here. That tree waits in
				// ArrayListVistas and is attached in onPostExecute, so the returned layout must be
				// the one that should end up holding it.
				return params[0].getLayout();
			}
		}
	}
}
