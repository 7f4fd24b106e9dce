/*
 * Gathers image URLs from cached establishment data and from template keys in an asset, then
 * fetches them through Glide. The results either warm Glide's cache or are stored in one JSON file
 * under PRECARGA on external storage, with each URL mapped to its Base64 content. setInfoElastic,
 * LoadImageStepper and llamadaImagenesSelectorComplex each build a URL list and pass it to
 * GetInfoSelector, which downloads and writes on a background thread. preLoad goes the other way:
 * it reads URL-to-Base64 pairs from an asset and feeds the decoded bytes into Glide's cache.
 * PreloadStepper queues thumbnail preloads without waiting, while the _NoThread variant blocks per
 * image and reports through the listener.
 */
package smart.resortuno.preload;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.libImages.Function_Url_Image;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;

public class Function_Call_Preload {

	/**
	 * Used as the output file name by setInfoElastic, and as the asset name that loadJSONFromAsset
	 * reads for preLoad.
	 */
	public static final String FILE_NAME_SAVE_SELECTOR = "file_image_selector.json";
	public static final String TIPO_COMPLEX_SELECTOR_NAME = "complex_selector_images.json";
	
	public static final String FILE_NAME_SAVE_STEPPER = "stepper.json";
	
	/**
	 * Returns at once; the download and write run on a new thread, so callers get no result or
	 * completion signal. Each URL is fetched at original size with a wait of up to 10 seconds. A
	 * failure or timeout is logged and skipped, so that URL is missing from the output. The target
	 * file is rewritten on every call.
	 */
	public static void GetInfoSelector(final Context context, final ArrayList<String> array_image, final String name_file){
	 
	   Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "++++++++++"+ "entrando en GetInfoSelector: ", "" );
	
	   Thread loginThread =  new Thread() {

		   public void run() {
			   
			   ObjectNode node = JsonNodeFactory.instance.objectNode();
			   
			   for (int i = 0; i < array_image.size(); i++ ) {
				   FutureTarget<File> future_img;

				   String url_image = array_image.get(i);
				   future_img = Glide.with(context.getApplicationContext()).load(url_image).downloadOnly(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL);
				   				   
				   try {
				       
					   // Blocks this worker thread; a timeout throws into the catch below, and the
					   // loop moves on to the next URL.
					   File file_image = future_img.get(10, TimeUnit.SECONDS);
					   
				       FileInputStream imageInFile = new FileInputStream(file_image);
					   byte imageData[] = new byte[(int) file_image.length()];
					   
					   imageInFile.read(imageData);
					   
					   // Base64.DEFAULT wraps its output with line breaks, and those breaks are
					   // stored in the JSON string values.
					   String imageDataString = Base64.encodeToString(imageData, Base64.DEFAULT);
					   
					   // The URL itself is the key, so a URL repeated in the list keeps only the
					   // last successful download.
					   node.put( String.valueOf(array_image.get(i)), imageDataString);
					   
					   Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "++++++++++"+ "el nodo es: "+ node.toString(), "" );
					   
					   				   
				   } catch (Exception e) {
					   Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "++++++++++"+ "el error es: " + e.toString(), "" );
				   }
			   }
			   
			   
			   		// An object with no entries still serializes to "{}", so the length check
			   		// below passes and a file is written even when every download failed.
			   		String info = node.toString();
			   
				    	try {
				    		
				    		// Nothing is written when external storage is not mounted, and that
				    		// case is not logged.
				    		if (Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED)) {
				    		    File sdCard = Environment.getExternalStorageDirectory();
				    		    File file;
				    							
				    		    if (info.length()>0) {
				    					// The PRECARGA directory under the external storage root
				    					// is created if needed; the result of mkdirs is not
				    					// checked, and a failure shows up as an IOException on
				    					// open.
				    					File directory = new File(sdCard.getAbsolutePath() + "/PRECARGA");
				    					directory.mkdirs();
				    					file = new File(directory, name_file);

				    					try {

				    	    				// Opening the stream truncates any earlier file with
				    	    				// this name, so the previous content is replaced, not
				    	    				// merged.
				    	    				FileOutputStream fileOutputStream = new FileOutputStream(file);
				    	    				OutputStreamWriter outputFile = new OutputStreamWriter(fileOutputStream);
				    	    				
				    	    				Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "info guardada name_file","" );
				    	    				outputFile.write(info);
				    	    				outputFile.flush();
				    	    				outputFile.close();

				    					} catch (IOException e) {
				    						e.printStackTrace();
				    					}
				    		    }
				    		}
				    		
				    	} catch (Exception e) {
				    		e.printStackTrace();
				    	}   
			   
		   }
		   		
		   		
		
	   };
	   
	   loginThread.start();
	   
	}
	
	
	/**
	 * Uses the last search result saved under "last_elastic_search_stay_shared". If checkStr
	 * rejects that string, nothing happens. Otherwise it collects thumbnail URLs from the parsed
	 * result, appends template image URLs, and starts the background save to
	 * FILE_NAME_SAVE_SELECTOR. Parse errors and other exceptions are only logged.
	 */
	public static void setInfoElastic(Context context, JsonNode StepperNode){
	   String complex_string = FuncionesNodes.loadSharedUnique( context,"last_elastic_search_stay_shared");
	try {
	
		   if ( Utils.checkStr(complex_string) ){

			   ObjectMapper mapper = new ObjectMapper();
	
				JsonNode node_complex = null;
				node_complex = mapper.readTree(complex_string);
	
	
			   ArrayList<String> array_selector = Funciones_Utilidades.getAll_ImagenesURLThumb(context, node_complex);
			   
			   // The park-specific template images are added only when the app's API key equals
			   // this exact literal. The additional keys on the next line are added in every case.
			   if ( Funciones.getApiKeyApp(context).equals("YOUR_API_KEY") ){
				   array_selector = PreloadParquesAdd(context,StepperNode, array_selector);
			   }
			   array_selector = PreloadAditionalKeysAdd(context,StepperNode, array_selector);
			   
			   GetInfoSelector(context, array_selector , FILE_NAME_SAVE_SELECTOR);
			   
		   }
				
		   
		   
	   } catch (Exception e) {
		   Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "setInfoElastic error: " + e.toString(), "" );
	   }
   }
   	
   	/**
   	 * Runs synchronously and only queues Glide preloads; it does not wait for them to finish. The
   	 * asset is parsed as an object of URL keys to Base64 text. For a text node, Jackson's
   	 * binaryValue decodes that text to bytes. Any failure before the loop, including a missing
   	 * asset that makes loadJSONFromAsset return null, goes to the outer catch and is logged.
   	 */
   	public static void preLoad(Context context){
   		Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "**********"+ "entrando en preload", "" );
   		
   		JSONObject objecto;
   		
   		try {
   		
   			ObjectMapper mapper = new ObjectMapper();
			JsonNode node_load = null;
			node_load = mapper.readTree(loadJSONFromAsset(context));
			
			// The tree is converted to an org.json object only to get a key iterator. The loop
			// count comes from the same object, so each key is visited once.
			objecto = new JSONObject(node_load.toString());
		 		
		 	Iterator<String> it = objecto.keys();
	
					
			for (int s=0; s<objecto.length(); s++) {
	
				String item_key = (String) it.next();
	
				if ( node_load.has(item_key) ) {
					try {
						
						Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "------cargando item key: "+ item_key, "" );
						
						// Bytes have no URL for Glide to key on, so the StringSignature of the key
						// gives each entry its own cache identity, and DiskCacheStrategy.ALL keeps
						// it on disk.
						Glide
						.with(context.getApplicationContext())
						.load(node_load.get(item_key).binaryValue())
						.signature(new StringSignature(item_key))
						.diskCacheStrategy( DiskCacheStrategy.ALL )
						.preload();
					
					} catch (Exception e) {
						e.printStackTrace();
	
						Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "------item_key: "+ item_key + " error: "+ e.toString(), "" );
	
					}
				}
				
				
			}
			
   		} catch (Exception e) {
   			
   			Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "------general error: "+ e.toString(), "" );
   		
			e.printStackTrace();
		}
							
		
		Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "**********"+ "fin de precarga: ","" );
   	}
   	
   	
   	
	/**
	 * Reads the whole asset in one call, using available() as the size, and decodes it as UTF-8.
	 * Any failure is logged and returns null, which callers must handle.
	 */
	public static String loadJSONFromAsset(Context context) {

		String json = null;

		try {
			InputStream is = context.getApplicationContext().getAssets().open(FILE_NAME_SAVE_SELECTOR);

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");

		} catch (Exception ex) {
			ex.printStackTrace();
			
			Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "------loadJSONFromAsset: "+ ex.toString(), "" );

			return null;
		}
		return json;

	}
	
	 /**
	  * Adds template image URLs for the complex list background and, for park establishments, the
	  * three stepper images and the buy-tickets button. Each URL is checked with contains before
	  * it is added, so repeats from earlier calls are not appended twice. A null list is replaced
	  * by a new one, and that list is the one returned.
	  */
	 public static ArrayList<String> PreloadParquesAdd(Context context,JsonNode node_stepper, ArrayList<String> array_image ) {

				InputStream inpois_template= null;
				try {

					inpois_template= context.getAssets().open("complex_template_strings.json");

					BufferedInputStream bis = new BufferedInputStream(inpois_template);
					ByteArrayBuffer baf = new ByteArrayBuffer(50);
				
					int current = 0;
					
					while ((current = bis.read()) != -1) {
						baf.append((byte) current);
					}

					final String servicios = new String(baf.toByteArray());
					
					// Once the asset has been read, the stream is non-null, so this condition is
					// true and the parsed asset replaces the node_stepper argument. The caller's
					// node is used only when opening or reading the asset throws.
					if ( inpois_template != null || !servicios.equals("-no hay-") ){
						node_stepper = Utils.getNodeFromStr(servicios);
					}

					inpois_template.close();

				} catch (IOException e) {
					e.printStackTrace();
				}
				
				
				try {	
					if ( array_image == null ){
						array_image = new ArrayList<String>();
					}
					
					if ( !array_image.contains ( Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "BACKGROUND_COMPLEX_LIST_IMAGE")) )){
						array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "BACKGROUND_COMPLEX_LIST_IMAGE")) );
					}
				
					if ( Utils.isParquesReunidos(context) || Utils.isParkUnEstablishment(context)){
						
						if ( !array_image.contains ( Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE1")) )){
							array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE1")) );
						}
						if ( !array_image.contains ( Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE2")) )){
							array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE2")) );
						}
						if ( !array_image.contains ( Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE3")) )){
							array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE3")) );
						}
						
						if ( !array_image.contains ( Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "BACKGROUND_BUY_TICKETS_BUTTON_IMAGE")) )){
							array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "BACKGROUND_BUY_TICKETS_BUTTON_IMAGE")) );
						}
						
					}	
					
					
				} catch (Exception e ) {  }	
		    // Any exception in the additions is swallowed, so the list comes back with whatever
		    // was added before the failure.
		    return array_image;
	   } 
	 
	 /**
	  * Reads the same template asset as PreloadParquesAdd, with the same rule for replacing
	  * node_stepper, and adds five more template image URLs. BACKGROUND_COMPLEX_LIST_IMAGE may
	  * already be present from PreloadParquesAdd, and the contains checks stop it from being added
	  * again.
	  */
	 public static ArrayList<String> PreloadAditionalKeysAdd(Context context,JsonNode node_stepper, ArrayList<String> array_image ) {

				InputStream inpois_template= null;
				try {

					inpois_template= context.getAssets().open("complex_template_strings.json");

					BufferedInputStream bis = new BufferedInputStream(inpois_template);
					ByteArrayBuffer baf = new ByteArrayBuffer(50);
				
					int current = 0;
					
					while ((current = bis.read()) != -1) {
						baf.append((byte) current);
					}

					final String servicios = new String(baf.toByteArray());
					
					if ( inpois_template != null || !servicios.equals("-no hay-") ){
						node_stepper = Utils.getNodeFromStr(servicios);
					}

					inpois_template.close();

				} catch (IOException e) {
					e.printStackTrace();
				}
				
				
				try {	
					if ( array_image == null ){
						array_image = new ArrayList<String>();
					}
					
					if ( !array_image.contains ( Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "LOGO_CLIENT_NAVIGATION_BAR_IMAGE")) )){
						array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "LOGO_CLIENT_NAVIGATION_BAR_IMAGE")) );
					}
					if ( !array_image.contains ( Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "BACKGROUND_COMPLEX_LIST_IMAGE")) )){
						array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "BACKGROUND_COMPLEX_LIST_IMAGE")) );
					}
					
					if ( !array_image.contains ( Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "BACKGROUND_ENTER_BUTTON_POP_UP_LOCATED_INSIDE_IMAGE")) )) {
						array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "BACKGROUND_ENTER_BUTTON_POP_UP_LOCATED_INSIDE_IMAGE")) );
					}
					if ( !array_image.contains ( Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE")) )){
						array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE")) );
					}					
					if ( !array_image.contains ( Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "STAMP_COMPLEX_LIST_IMAGE")) )){
						array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(node_stepper, context, "STAMP_COMPLEX_LIST_IMAGE")) );
					}

					
				} catch (Exception e ) {  }	
		    return array_image;
	   }
	 
	 	 
		/**
		 * Collects image ids, not URLs; PreloadForArrrayIdOriginal turns them into thumbnail URLs.
		 * The background image is always included, and the three intro images only for park
		 * establishments. Exceptions are swallowed, so a failure ends the preload silently.
		 */
		public static void PreloadStepper(final Context context,JsonNode node_stepper, final Listener_Preload listener_preload ) {
			
			try {
				
					ArrayList<String> array_image = new ArrayList<String>();
									
					if ( !array_image.contains(Funciones_Utilidades.getImagenIdForKeyNode(node_stepper, context, "STEP_BY_STEP_BACKGROUND_IMAGE"))){
						array_image.add(Funciones_Utilidades.getImagenIdForKeyNode(node_stepper, context, "STEP_BY_STEP_BACKGROUND_IMAGE"));
					}	
					
					if ( Utils.isParquesReunidos(context) || Utils.isParkUnEstablishment(context)){
						if ( !array_image.contains(Funciones_Utilidades.getImagenIdForKeyNode(node_stepper, context, "STEP_BY_STEP_INTRO_IMAGE1"))){
							array_image.add(Funciones_Utilidades.getImagenIdForKeyNode(node_stepper, context, "STEP_BY_STEP_INTRO_IMAGE1"));
						}	
						if ( !array_image.contains(Funciones_Utilidades.getImagenIdForKeyNode(node_stepper, context, "STEP_BY_STEP_INTRO_IMAGE2"))){
							array_image.add(Funciones_Utilidades.getImagenIdForKeyNode(node_stepper, context, "STEP_BY_STEP_INTRO_IMAGE2"));
						}	
						if ( !array_image.contains(Funciones_Utilidades.getImagenIdForKeyNode(node_stepper, context, "STEP_BY_STEP_INTRO_IMAGE3"))){
							array_image.add(Funciones_Utilidades.getImagenIdForKeyNode(node_stepper, context, "STEP_BY_STEP_INTRO_IMAGE3"));
						}				
					}
					
					PreloadForArrrayIdOriginal(context, array_image, listener_preload);
					
				
			} catch ( Exception e ) {  }
			
		}
		
		/**
		 * Entries that fail checkStr are skipped. Each remaining id becomes a thumbnail URL and a
		 * Glide preload request that returns without waiting, so the call ends before any image is
		 * cached.
		 */
		public static void PreloadForArrrayIdOriginal(final Context context, final ArrayList<String> array_image , final Listener_Preload listener_preload) {
			try {

				   for (int i = 0; i < array_image.size(); i++ ) {
					   if ( Utils.checkStr(array_image.get(i)) ){
						   Glide
						    .with(context.getApplicationContext())
						    .load( Function_Url_Image.getUrlImageForIdThumb(array_image.get(i)) )
						    .diskCacheStrategy( DiskCacheStrategy.ALL )
						    .preload();
					   }
				   }
			} catch ( Exception e ) {  }

		}
		
		/**
		 * Blocks the calling thread for up to 10 seconds per id, so it suits a caller already off
		 * the UI thread. A timeout or error on one image is ignored, and Glide.clear in finally
		 * releases each request. The listener gets true after the loop even if some images failed;
		 * false comes only from an exception outside the per-image handling.
		 */
		public static void PreloadForArrrayIdOriginal_NoThread(final Context context, final ArrayList<String> array_image , final Listener_Preload listener_preload) {
			
			try {		
							   
					   for (int i = 0; i < array_image.size(); i++ ) {
						   
						   if ( Utils.checkStr(array_image.get(i)) ){
							   FutureTarget<File> future_img;
							   future_img = Glide.with(context.getApplicationContext()).load( Function_Url_Image.getUrlImageForIdThumb(array_image.get(i)) )
														 .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
							   
               				   
							   try {
								   future_img.get(10, TimeUnit.SECONDS);
							
							   } catch (Exception ex) {  }
							   finally {
							       Glide.clear(future_img);
							   }
							   
						   }
					   }
				
				   Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "fin cargando imagen stepper","");	
				   if ( listener_preload != null ){
					   listener_preload.resultPreload(true);
				   }
			} catch ( Exception e ) {
				if ( listener_preload != null ){
					listener_preload.resultPreload(false);
				}
			}
		}
		
	   /**
	    * Loads the stored complex list through the context from Login.getMe(), builds
	    * Establishment objects, and gathers each one's stepper image URLs into one accumulating
	    * list. That list is passed in and returned by Obtener_lista_ids_images_stepper_url. An
	    * establishment that throws is skipped, and the result goes to the background save as
	    * stepper.json.
	    */
	   public static void LoadImageStepper(Context context, int ID_COMPLEX_APP) {	   
		   	ArrayList<String> arrTemplates = new ArrayList<String>();

			String json_complejos= FuncionesNodes.loadSharedUnique(Login.getMe(), Login.COMPLEJOS_HOTELEROS_SHARE);

			ArrayList<Establishment> Array_Establishment = new ArrayList<Establishment>();


		   	JSONArray array_comp = new JSONArray();

		   	// With no stored list, array_comp stays empty, yet GetInfoSelector still runs and
		   	// writes "{}" to stepper.json.
		   	if ( json_complejos!=null ){
				FuncionesNodes.getComplexListNode(Login.getMe(), json_complejos.toString());
				Array_Establishment = new ArrayList<Establishment>();


				Array_Establishment = Funciones_Utilidades.Obtener_Datos_Complex(Login.getMe());

				for(int o=0; o < Array_Establishment.size();o++){
					// Each Establishment is stored as an object in the JSONArray and cast back
					// when read below.
					array_comp.put(Array_Establishment.get(o));
				}
			}


			for(int i = 0; i < array_comp.length(); i++){
				try {

					Establishment establishment =  (Establishment) array_comp.get(i);
					arrTemplates = Funciones_Utilidades.Obtener_lista_ids_images_stepper_url(context, establishment.getSteeper(), arrTemplates);

				} catch (Exception e ) { e.printStackTrace(); }
		   	}
		   	
			GetInfoSelector(context,arrTemplates , FILE_NAME_SAVE_STEPPER);

	   }

	   /**
	    * For each stored establishment, adds the logotype thumbnail when
	    * isImageOriginalSelectorComplex is set, then the thumbnail of its first photo. The list
	    * may hold duplicates; GetInfoSelector keys entries by URL, so they collapse into one entry
	    * in complex_selector_images.json.
	    */
	   public static void llamadaImagenesSelectorComplex(Context context, int ID_COMPLEX_APP) {
		    ArrayList<String> arrTemplates = new ArrayList<String>();

			String json_complejos= FuncionesNodes.loadSharedUnique(Login.getMe(), Login.COMPLEJOS_HOTELEROS_SHARE);

			ArrayList<Establishment> Array_Establishment = new ArrayList<Establishment>();

			JSONArray array_comp = new JSONArray();

			if ( json_complejos!=null ){
				FuncionesNodes.getComplexListNode(Login.getMe(), json_complejos.toString());
				Array_Establishment = new ArrayList<Establishment>();


				Array_Establishment = Funciones_Utilidades.Obtener_Datos_Complex(Login.getMe());

				for(int o=0; o < Array_Establishment.size();o++){
					array_comp.put(Array_Establishment.get(o));
				}
			}

		   	for(int i = 0; i < array_comp.length(); i++){
				try {
					  Establishment establishment =  (Establishment) array_comp.get(i);
					  if ( Utils.isImageOriginalSelectorComplex(context)){
						  int idlogotipe = establishment.getid_logotipe();
						  arrTemplates.add(Function_Url_Image.getUrlImageForIdThumb(String.valueOf(idlogotipe)));
					  }
					  

					  
					  int id_logo = Funciones_Utilidades.obtiene_primera_foto(establishment);
					  arrTemplates.add(Function_Url_Image.getUrlImageForIdThumb(String.valueOf(id_logo)));
					  
				} catch (Exception e ) { e.printStackTrace(); }
			}
					
		  	GetInfoSelector(context,arrTemplates , TIPO_COMPLEX_SELECTOR_NAME);
			   
		}
	
}
