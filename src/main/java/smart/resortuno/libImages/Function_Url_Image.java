/*
 * Builds image URLs by appending an image id to the shared root_url; the id is repeated as both
 * folder and file name, with an optional thumb suffix.
 */
package smart.resortuno.libImages;

import smart.resortuno.lib.Logger;

public class Function_Url_Image {
	/**
	 * Public and mutable, so reassigning it changes every URL built afterwards.
	 */
	public static String root_url = "http://media-bucket.example/";

	static public String getUrlImageForId(Object id_imagen){
		String url_imagen="";

		url_imagen = root_url;
		try{
			// Concatenation turns the id into text, so 42 gives root_url + "42/42", and a null id
			// gives "null/null".
			url_imagen += id_imagen +"/"+id_imagen;
		}
		catch(Exception e){
		}
		Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"url_imagen: "+url_imagen,"");

		return url_imagen;
	}

	static public String getUrlImageForIdThumb(Object id_imagen){
		String url_imagen="";

		url_imagen = root_url;
		try{
			// E.g. id 42 yields root_url + "42/42_appthumb"; unlike the other two builders, this
			// one logs nothing.
			url_imagen += id_imagen +"/"+id_imagen+"_appthumb";
		}
		catch(Exception e){
		}
		return url_imagen;
	}

	static public String getUrlImageForIdTemplate(Object id_imagen){
		String url_imagen="";

		url_imagen = root_url;
		try{
			url_imagen += id_imagen +"/"+id_imagen;
		}
		catch(Exception e){
		}
		Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"getUrlImageForIdTemplate: "+url_imagen,"");

		return url_imagen;
	}


	static public String getUrlImageForIdAndType(int id_imagen,int type){
		String url = root_url;
		return url;
	}




}
