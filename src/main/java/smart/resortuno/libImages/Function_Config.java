/*
 * Prepares Glide for the app's image loading and clears Glide's disk cache on a background thread.
 */
package smart.resortuno.libImages;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;

import smart.resortuno.R;

public class Function_Config {
	//tipos de escalado de thumb
	public static final int THUMB_NO_SCALE =0;
	public static final int THUMB_SCALE_FIT_CENTER =1;
	public static final int THUMB_SCALE_CENTER_CROP =2;
	public static final int THUMB_SCALE_TRANSFORM_CIRCLE_CENTER_CROP=3;
	public static final int THUMB_SCALE_TRANSFORM_CIRCLE_FIT_CENTER=4;

	/**
	 * Makes Glide keep its request on each view under the glide_tag id instead of the view's plain
	 * tag, so it must run before the first load into a view.
	 */
	public static void InicializarLibImages(){
		ViewTarget.setTagId(R.id.glide_tag);
	}

	public static void clearDiskCache(final Context context){

		// clearDiskCache no puede ejecutarse en el hilo principal
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					Glide.get(context.getApplicationContext()).clearDiskCache();
				}catch (Exception ex){

				}
			}
		});
		// The method returns as soon as the thread starts; there is no completion signal, and any
		// exception thrown by Glide is dropped.
		thread.start();
	}


}
