/*
 * Loads template images by numeric id through Glide and puts them on views. The first four methods
 * fetch a bitmap from a URL built by Function_Url_Image, with full disk caching, into a
 * SimpleTarget sized by checktamanio. Each then posts a BitmapDrawable to the view's queue to set
 * it as the background. They differ only in the URL (full image or thumb), in an added center-crop
 * plus blur, or in horizontal tiling. The six-argument setGlideTemplate instead loads directly
 * into an ImageView, choosing center-crop or fit-center from the device type.
 */
package smart.resortuno.libImages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.glide.transformations.BlurTransformation;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

public class Function_Template {

	/**
	 * Sets the image for ID_TEMPLATE1 as the view's background, where the drawable fills the
	 * view's bounds; the call returns at once and the background changes later, when Glide
	 * delivers the bitmap.
	 */
	public static void setGlideTemplate(final Context context,int ID_TEMPLATE1, final View view,int tamanioX ,int tamanioY){


		// The application context ties the request to the app's lifetime rather than to an
		// activity's, so the request is not cancelled when a screen stops.
		Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForIdTemplate(ID_TEMPLATE1))
				.asBitmap()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(new SimpleTarget<Bitmap>(checktamanio(tamanioX) ,checktamanio(tamanioY) ) {
					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						try {
							final Drawable drawable = new BitmapDrawable(resource);
							// Setting the background is queued on the view's UI thread rather than
							// done directly inside Glide's callback.
							view.post(new Runnable() {
								@Override
								public void run() {

									// setBackground exists only from API 16; older devices use
									// setBackgroundDrawable for the same effect.
									if (Build.VERSION.SDK_INT >= 16) {
										view.setBackground(drawable);

									} else {
										view.setBackgroundDrawable(drawable);
									}
								}
							});
						}
						catch (Exception v){

						}
					}
				});

	}


	/**
	 * Same as setGlideTemplate, but the bitmap is center-cropped to the requested size and then
	 * blurred before it reaches the target.
	 */
	public static void setGlideTemplateBlur(final Context context,int ID_TEMPLATE1, final View view,int tamanioX ,int tamanioY){


		Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForIdTemplate(ID_TEMPLATE1))
				.asBitmap()
				.transform(new CenterCrop(context),new BlurTransformation(context))
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(new SimpleTarget<Bitmap>(checktamanio(tamanioX) ,checktamanio(tamanioY) ) {
					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						try {
							final Drawable drawable = new BitmapDrawable(resource);

							view.post(new Runnable() {
								@Override
								public void run() {

									if (Build.VERSION.SDK_INT >= 16) {
										view.setBackground(drawable);

									} else {
										view.setBackgroundDrawable(drawable);
									}
								}
							});
						}
						catch (Exception v){

						}
					}
				});

	}

	/**
	 * Blurred background as in setGlideTemplateBlur; the only difference is the thumb URL, which
	 * is the id's file with the _appthumb suffix.
	 */
	public static void setGlideTemplateBlurThumb(final Context context,int ID_TEMPLATE1, final View view,int tamanioX ,int tamanioY){


		Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForIdThumb(ID_TEMPLATE1))
				.asBitmap()
				.transform(new CenterCrop(context),new BlurTransformation(context))
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(new SimpleTarget<Bitmap>(checktamanio(tamanioX) ,checktamanio(tamanioY) ) {
					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						try {
							final Drawable drawable = new BitmapDrawable(resource);

							view.post(new Runnable() {
								@Override
								public void run() {

									if (Build.VERSION.SDK_INT >= 16) {
										view.setBackground(drawable);

									} else {
										view.setBackgroundDrawable(drawable);
									}
								}
							});
						}
						catch (Exception v){

						}
					}
				});

	}

	/**
	 * Like setGlideTemplate, but the bitmap repeats across the view's width instead of being
	 * stretched.
	 */
	public static void setGlideTemplateTileMode(final Context context,int ID_TEMPLATE1, final View view,int tamanioX ,int tamanioY){


		Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForIdTemplate(ID_TEMPLATE1))
				.asBitmap()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(new SimpleTarget<Bitmap>(checktamanio(tamanioX) ,checktamanio(tamanioY) ) {
					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						try {
							final BitmapDrawable drawable = new BitmapDrawable(resource);
							// Only the X tile mode is set, so the image repeats horizontally while
							// the vertical axis clamps its edge pixels.
							drawable.setTileModeX(Shader.TileMode.REPEAT);
							view.post(new Runnable() {
								@Override
								public void run() {

									if (Build.VERSION.SDK_INT >= 16) {
										view.setBackground(drawable);

									} else {
										view.setBackgroundDrawable(drawable);
									}
								}
							});
						}
						catch (Exception v){

						}
					}
				});

	}

	/**
	 * Loads the template into view, which must be an ImageView; if the cast fails, the exception
	 * is caught and logged and nothing is loaded.
	 */
	public static void setGlideTemplate(final Context context,final int ID_TEMPLATE1, final View view,final int tamanioX ,final int tamanioY ,final int type_device){
		try{

			final ImageView imageView = (ImageView) view;
			// The request is built inside view.post, so it starts only when the view's queue runs
			// it.
			view.post(new Runnable() {

				@Override
				public void run() {
					// Only a CENTER_CROP result gets centerCrop; any other scale type takes the
					// fitCenter branch, which is otherwise identical.
					if(Utils.getScaleType(type_device) == ImageView.ScaleType.CENTER_CROP) {
						Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForIdTemplate(ID_TEMPLATE1))
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.override(checktamanio(tamanioX), checktamanio(tamanioY))
								.centerCrop()
								.crossFade()
								.listener(new RequestListener<String, GlideDrawable>() {
									@Override
									public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
										// Returning false from both callbacks lets Glide handle
										// the result itself, setting the image with a cross-fade
										// or the failure drawable on the ImageView.
										return false;
									}

									@Override
									public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

										return false;
									}
								})
								.into(imageView);
					}
					else{
						Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForIdTemplate(ID_TEMPLATE1))
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.override(checktamanio(tamanioX), checktamanio(tamanioY))
								.fitCenter()
								.crossFade()
								.listener(new RequestListener<String, GlideDrawable>() {
									@Override
									public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
										return false;
									}

									@Override
									public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

										return false;
									}
								})
								.into(imageView);
					}

				}
			});
			(( ImageView )view).setVisibility( View.VISIBLE );
		}
		catch( Exception e){
			Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"error al cargar el template....: "+e.toString(), "");
		}
	}

	// un tamanio no positivo se convierte en Integer.MIN_VALUE
	public static int checktamanio(int tamanio){

		// Used by every loader here for both axes; e.g. 0 and -1 both map to Integer.MIN_VALUE,
		// while 300 passes through unchanged.
		if(tamanio <=0)
			return (Integer.MIN_VALUE);
		else
			return tamanio;
	}

}
