package smart.resortuno.imagescache;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.Iterator;

import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.db.ImagesDbAdapter;
import smart.resortuno.db.ImagesFacebookDbAdapter;
import smart.resortuno.db.ImagesOneAppDbAdapter;
import smart.resortuno.db.ImagesTemplatesDbAdapter;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.login.UtilsMainExterno;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.test.Gestion_Imagenes_Precarga;

public class UtilsImagesBBDD {

	public static ImagesDbAdapter db9 = null;
	public static ImagesTemplatesDbAdapter db10 = null;
	public static ImagesFacebookDbAdapter db12 = null;
	public static ImagesOneAppDbAdapter db11 = null;

	
	// TYPE_IMAGE 31: imagenes guardadas en los drawables del movil
	//
	// TYPE_IMAGE 30: imagenes en red
	// 
	// TYPE_IMAGE 29: cualquier otro tipo de imagen proveniente de otras apps
	public static boolean insertImage(final String idImage, final String image,final int TYPE_IMAGE,final Context context) {

		boolean mReturn = true;
		
		
		// Only logs the no-connection state; the insert below proceeds the same way either way.
		if(Utils.isNoConnectionApp(context)){
			String TAG = "PRECARGA_IMAGEN_DISK";
			Logger.debugSR1_Full(TAG,"Utils.isNoConnectionApp(context)","");
			System.out.println("Utils.isNoConnectionApp(context)");
			Log.d(TAG, "Utils.isNoConnectionApp(context)");
			
		}
		
		try{
			
			// Checked once without the lock so the common path avoids synchronisation, then again
			// inside it so only one caller initialises. Locking on the Context only excludes
			// callers that pass the same Context object.
			if (Gestion_Imagenes_Precarga.mImageFetcher==null){
				// Si la cache de memoria esta a nulo quiere decir que no se ha ejecutado el Init de la gestion de imagenes
				// Lo ejecutamos al vuelo asi nos aseguramos que las vistas se construyan correctamente
				synchronized (context) {
					if (Gestion_Imagenes_Precarga.mImageFetcher==null){
						String TAG = "PRECARGA_IMAGEN_DISK";
						Logger.debugSR1_Full(TAG,"Inicializando la gestion de imagenes","");
						System.out.println("Inicializando la gestion de imagenes");
						Log.d(TAG, "Inicializando la gestion de imagenes");
						Gestion_Imagenes_Precarga.InicializarGestion(context);	
					}
				}
			}

			// Types 31 and 29 share the template path and 30 the network path; any other value
			// adds nothing and still returns true.
			if(TYPE_IMAGE == 31||TYPE_IMAGE == 29){
				Gestion_Imagenes_Precarga.mImageFetcher.addNewImageTemplate(image,idImage,context);
			}else if(TYPE_IMAGE == 30){
				Gestion_Imagenes_Precarga.mImageFetcher.addNewImage(image,idImage,context);
			}

		}catch(Exception e){
			// False only when initialisation or the add call throws; a successful return does not
			// mean an image was added for unknown types.
			mReturn=false;
		}

		return mReturn;
	}


	public static void insertImagesNormal(final String image, final Context context) {

		int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi("webthumb");
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi("webthumb");				
		
		// Without a connection the configured image type replaces webthumb for the size lookup.
		if(Utils.isNoConnectionApp(context)){
			ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(Clase_Configuracion.get_type_Image(context));
			alto_en_bbdd = CacheUtils.obtieneAltoImageApi(Clase_Configuracion.get_type_Image(context));
		}

		
		JSONObject jsonObject;
		JSONObject jsoncomplejo;
		JSONObject jsonNotFound;
		JSONObject jsonfound;
		
		try {
			jsonObject = new JSONObject(image);
			jsonfound = new JSONObject(jsonObject.get("found").toString());

			final Iterator<String> it = jsonfound.keys();
			
			try{
				
				if (Gestion_Imagenes_Precarga.mImageFetcher==null){
					/*
					 * Si la cache de memoria esta a nulo quiere decir que no se ha ejecutado el Init de la gestion de imagenes
					 * Lo ejecutamos al vuelo asi nos aseguramos que las vistas se construyan correctamente
					 */
					Gestion_Imagenes_Precarga.InicializarGestion(context);
				}

			}catch(Exception e){
				
			}
			
			// The loop is bounded by length() and advances the key iterator once per pass, so each
			// key is visited exactly once; an entry that fails to parse or add is skipped silently
			// and the rest continue.
			for (int w = 0; w < jsonfound.length(); w++) {

				try{
					
					final String clave = it.next();
					// Each value under "found" must be an object with an "image" field; the key
					// becomes the image id.
					jsoncomplejo = new JSONObject(jsonfound.get(clave).toString());

					Gestion_Imagenes_Precarga.mImageFetcher.addNewImage(jsoncomplejo.getString("image"),clave,context);	

				}catch(Exception e){

				}

			}


			// A missing "notfound" member is swallowed here, so it never cancels the entries
			// already added.
			try{
				jsonNotFound = new JSONObject(jsonObject.get("notfound").toString());
			}catch(Exception e){
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	public static void insertImagesTemplate(final String image, final Context context) {

		int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi("original");
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi("original");				

		try {
			// Template label ids are loaded before adding images; a failure is logged and the
			// images are still added.
			Funciones_Utilidades.Obtener_Ids_Etiquetas_Templates(context);// Obtenemos los tipos de imagen de las etiquetas
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		JSONObject jsonObject;
		JSONObject jsoncomplejo;
		JSONObject jsonNotFound;
		JSONObject jsonfound;
		
		try{
			if (Gestion_Imagenes_Precarga.mImageFetcher==null){
				/*
				 * Si la cache de memoria esta a nulo quiere decir que no se ha ejecutado el Init de la gestion de imagenes
				 * Lo ejecutamos al vuelo asi nos aseguramos que las vistas se construyan correctamente
				 */
				Gestion_Imagenes_Precarga.InicializarGestion(context);
			}

		}catch(Exception e){

		}

		try {
			jsonObject = new JSONObject(image);
			jsonfound = new JSONObject(jsonObject.get("found").toString());

			final Iterator<String> it = jsonfound.keys();

			for (int w = 0; w < jsonfound.length(); w++) {

				try{
					
					final String clave = it.next();

					jsoncomplejo = new JSONObject(jsonfound.getString(clave));

					Gestion_Imagenes_Precarga.mImageFetcher.addNewImageTemplate(jsoncomplejo.getString("image"), clave,context);
				}catch(Exception e){
				}
				
			}
			try{
				jsonNotFound = new JSONObject(jsonObject.get("notfound").toString());
			}catch(Exception e){
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void insertImagesTemplateStepper(final String image, final Context context) {

		int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi("original");
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi("original");				

		try {
			Funciones_Utilidades.Obtener_Ids_Etiquetas_Templates(context);// Obtenemos los tipos de imagen de las etiquetas
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		JSONObject jsonObject;
		JSONObject jsoncomplejo;
		JSONObject jsonNotFound;
		JSONObject jsonfound;

		try{
			if (Gestion_Imagenes_Precarga.mImageFetcher==null){
				/*
				 * Si la cache de memoria esta a nulo quiere decir que no se ha ejecutado el Init de la gestion de imagenes
				 * Lo ejecutamos al vuelo asi nos aseguramos que las vistas se construyan correctamente
				 */
				Gestion_Imagenes_Precarga.InicializarGestion(context);
			}

		}catch(Exception e){

		}

		try {
			
				jsonObject = new JSONObject(image);
				jsonfound = new JSONObject(jsonObject.get("found").toString());
	
				final Iterator<String> it = jsonfound.keys();
	
				for (int w = 0; w < jsonfound.length(); w++) {
	
					try{
						
						final String clave = it.next();

						jsoncomplejo = new JSONObject(jsonfound.getString(clave));
	
						Gestion_Imagenes_Precarga.mImageFetcher.addNewImageTemplate(jsoncomplejo.getString("image"), clave,context);
					}catch(Exception e){
					}
					
				}
				// Here a missing "notfound" throws into the outer catch, but only after all
				// "found" entries were processed, so it only produces a stack trace.
				jsonNotFound = new JSONObject(jsonObject.get("notfound").toString());


			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Uses the UtilsMainExterno fetcher, not the preload one. tamano 1 stores the original size;
	 * any other value stores the medium size.
	 */
	public static void insertImagesNormalSelectorComplex(final String image, final Context context, final int tamano) {

		JSONObject jsonObject;
		JSONObject jsoncomplejo;
		JSONObject jsonNotFound;
		JSONObject jsonfound;
		
		try {
			jsonObject = new JSONObject(image);

			jsonfound = new JSONObject(jsonObject.get("found").toString());

			final Iterator<String> it = jsonfound.keys();

			try{
				
				// If initialisation throws it is ignored, and each addNewImage call then fails
				// inside its own per-entry catch.
				if (UtilsMainExterno.mImageFetcher==null){
					String TAG = "PRECARGA_IMAGEN_DISK_SELECTOR";
					Logger.debugSR1_Full(TAG,"Inicializando la gestion de imagenes","");
					/*
					 * Si la cache de memoria esta a nulo quiere decir que no se ha ejecutado el Init de la gestion de imagenes
					 * Lo ejecutamos al vuelo asi nos aseguramos que las vistas se construyan correctamente
					 */
					UtilsMainExterno.InicializarGestion(context);
				}

			}catch(Exception e){

			}
			
			for (int w = 0; w < jsonfound.length(); w++) {

				try{
					
					final String clave = it.next();
					jsoncomplejo = new JSONObject(jsonfound.get(clave).toString());
					if(tamano==1){
						UtilsMainExterno.mImageFetcher.addNewImageOriginal(jsoncomplejo.getString("image"),clave,context);	
					}else{
						UtilsMainExterno.mImageFetcher.addNewImageMediana(jsoncomplejo.getString("image"),clave,context);
					}
					
						

				}catch(Exception e){

				}

			}

			
			jsonNotFound = new JSONObject(jsonObject.get("notfound").toString());
			
			
		} catch (Exception e) {
			e.printStackTrace();

		}

	}
	public static void insertImagesOne(final String image, final Context context) {
		int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi("original");
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi("original");

		JSONObject jsonObject;
		JSONObject jsoncomplejo;
		JSONObject jsonfound;
		
		try {

			// Initialisation, parsing and every addNewImageTemplate call run under
			// Lock_images_one, so concurrent callers of this method are processed one after
			// another.
			synchronized (CacheUtils.Lock_images_one) {


				try{
					if (Gestion_Imagenes_Precarga.mImageFetcher==null){
						/*
						 * Si la cache de memoria esta a nulo quiere decir que no se ha ejecutado el Init de la gestion de imagenes
						 * Lo ejecutamos al vuelo asi nos aseguramos que las vistas se construyan correctamente
						 */
						Gestion_Imagenes_Precarga.InicializarGestion(context);
					}

				}catch(Exception e){

				}


				jsonObject = new JSONObject(image);

				jsonfound = new JSONObject(jsonObject.get("found").toString());

				final Iterator<String> it = jsonfound.keys();

				for (int w = 0; w < jsonfound.length(); w++) {

					// Unlike the other bulk methods there is no per-entry try, so the first bad
					// entry aborts the rest of the batch and is only logged.
					final String clave = it.next();

					jsoncomplejo = new JSONObject(jsonfound.getString(clave));
					Gestion_Imagenes_Precarga.mImageFetcher.addNewImageTemplate(jsoncomplejo.getString("image"),clave,context);
					

				}
			}


		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	
	

	/**
	 * Both overloads funnel into insertaImageUser, which always stores under the fixed id
	 * "photo_user".
	 */
	public static void insertImageUser(final byte[] image, final Context context) {
		insertaImageUser(image, context);
	}	

	/**
	 * Encodes the String with the platform default charset before storing it as the photo bytes,
	 * so the stored bytes depend on that charset.
	 */
	public static void insertImageUser(final String image, final Context context) {
		byte[] imagenUsr = image.getBytes();
		insertaImageUser(imagenUsr, context);
	}
	
	// Guarda o actualiza la foto del usuario en la base de datos de imagenes
	public static void insertaImageUser(final byte[] image,	final Context context) {

		int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi("webthumb");
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi("webthumb");
		try {
			
			// Holding Lock_images_face across open, lookup, write and close keeps two callers from
			// both seeing zero rows and both calling create_image for "photo_user".
			synchronized (CacheUtils.Lock_images_face) {
			db12 = new ImagesFacebookDbAdapter(context);
			db12.open();
			// The row is keyed by id plus the webthumb width and height, so a change in those
			// dimensions makes this lookup miss and a new row is created beside the old one.
			final Cursor cursor = db12.fetchImageByIdWidthHeight("photo_user", ancho_en_bbdd,alto_en_bbdd);

				try {
					// No row yet means insert; any other count updates the existing row in place.
					if (cursor.getCount() == 0) {
						db12.create_image("photo_user",
													    ancho_en_bbdd, 
														alto_en_bbdd, 
														image,
														1, 
														0);
					} else {
						db12.update_image("photo_user",
														ancho_en_bbdd, 
														alto_en_bbdd, 
														image,
														1,
														0);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Close only runs if create or update returned or threw inside the inner try; an
				// exception from open or the fetch skips it.
				db12.close();
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
