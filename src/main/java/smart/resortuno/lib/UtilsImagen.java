/*
 * Paints placeholder ("default") images into views and starts simple view animations. It picks the
 * target widget from an integer view code: 1 RelativeLayout, 2 LinearLayout, 3 FrameLayout, 4
 * TextView, 6 ImageView, 8 CacheImageView and 9 TouchImageView. A default comes from one of three
 * sources: a bundled drawable decoded on each call, a template image looked up by key and drawn
 * through Glide helpers, or a bitmap read from CacheMemoryCache or MenuManager.mImageFetcher.
 * Painting first hops to the UI thread, through MenuManager.getMe() or the given Activity, then
 * posts to the view, and only fills a drawable or background slot that is still empty. The
 * AsyncTask classes load off the main thread and paint in onPostExecute.
 */
package smart.resortuno.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.concurrent.RejectedExecutionException;

import smart.resortuno.R;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageLoader;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheMemoryCache;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.imagescache.SDK11;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.libImages.Function_Template;
import smart.resortuno.meetme.view.BlurBuilder;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.TouchImageView;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;

public class UtilsImagen
{
	//Utiles para las imagenes por defecto que habra en el proyecto.
	
	//Tipos de imagen por defecto
	public static final int IMAGEN_DEFAULT_1=1;
	/**
	 * The switches below match these codes by literal value, not by name. Codes 2, 3 and 12 have
	 * no case in any of them, so passing those codes paints nothing.
	 */
	public static final int IMAGEN_DEFAULT_2=2;
	public static final int IMAGEN_DEFAULT_TEMPLATE=3;
	public static final int IMAGEN_DEFAULT_ALERTAS=4;
	public static final int IMAGEN_DEFAULT_USER=5;
	public static final int IMAGEN_DEFAULT_FRONT_DETAIL=6;
	public static final int IMAGEN_DEFAULT_FRONT_DETAIL_THUMB=7;
	public static final int IMAGEN_DEFAULT_USER_MEETME=8;
	public static final int IMAGEN_DEFAULT_LTGRAY=9;
	public static final int IMAGEN_DEFAULT_CLOSE_CROSS=10;
	public static final int IMAGEN_DEFAULT_SPINNER_LOADING=11;
	public static final int IMAGEN_DEFAULT_PARK_SELECTOR=12;

	
	
	/**
	 * Painting code only tests cropcircle == 1, which selects the circular crop.
	 * pintaDefaultImageDisco treats crop codes 0 and 5 alike and calls the Glide overload that
	 * takes no crop argument.
	 */
	public static final int CROP_CIRCLE_SIN=0;
	public static final int CROP_CIRCLE_CON=1;
	public static final int CROP_CIRCLE_CON_COLOR_BORDER=2;
	public static final int CROP_CIRCLE_CON_COLOR_BORDER_BACKGROUND=3;
	public static final int CROP_CIRCLE_CON_COLOR_BORDER_BACKGROUND_CHAT=4;
	public static final int CROP_CIRCLE_SIN_CON_COLOR_BORDER=5;
	
	/**
	 * These values line up with the literal cases 1 to 4 in EstablecerAnimacion. A value of 0, or
	 * any value outside 1 to 4, starts no animation.
	 */
	public static final int SIN_ANIMIACION=0;
	public static final int ANIMACION_FADE=1;
	public static final int ANIMACION_ZOOM=2;
	public static final int ANIMACION_EXPAND=3;
	public static final int ANIMACION_FADE_LONG=4;
	
	
	//Imagen por defecto que se quiere establcer para una vista en f(x) del Id
	public static final int SIN_IMAGEN_DEFAULT=0;
	public static final int ID_IMAGEN_DEFAULT=0;


	/**
	 * Starts the fade, zoom, expand or long-fade animation built by CacheUtils on the given view.
	 * The animation always runs from a Runnable queued on MenuManager's activity, so this may be
	 * called from any thread.
	 */
	public static void EstablecerAnimacion(final int tipo_animacion, final View view, final Context context)
	{
		//Si se pide la animacion se le pone a la vista
		switch (tipo_animacion)
		{
			case 1:
				try
				{
					// If MenuManager.getMe() is null, the resulting exception is caught and
					// ignored, and the view is left without an animation.
					MenuManager.getMe().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							view.startAnimation(CacheUtils.getAnimationfade(context));
						}
					});
				}catch(Exception e1){}
				break;
			case 2:
				try
				{
					MenuManager.getMe().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							view.startAnimation(CacheUtils.getAnimationZoom(context));
						}
					});
				}catch(Exception e1){}
				break;
			case 3:
				try
				{
					MenuManager.getMe().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							view.startAnimation(CacheUtils.getAnimationExpand(context));
						}
					});
				}catch(Exception e1){}
				break;
			case 4:
				try
				{
					MenuManager.getMe().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							view.startAnimation(CacheUtils.getAnimationLongfade(context));
						}
					});
				}catch(Exception e1){}
				break;
		}
	}
	public static void EstablecerAnimacion(final int tipo_animacion, final View view, final Context context,int typeBDD)
	{
		
	}

	/**
	 * Chooses a default for tipo_imagen_default. Codes 1, 6, 7 and 8 draw a keyed template through
	 * pintaDefaultImageDisco. Codes 4, 5, 9, 10 and 11 decode a bundled drawable and hand it to
	 * CargarImagenDefault.
	 */
	public static void EstablecerImagenDefaultAnterior(final int tipo_imagen_default
			,final View view
			,final Context context
			,final int tipo_vista
			,final int scaletype
			,final int typeBBDD
			,final String id_foto)
	{
		switch (tipo_imagen_default)
		{
			case 1:
				// Here tipo_vista is passed through unchanged. A layout or TextView code therefore
				// reaches the template branch of pintaDefaultImageDisco, while 6, 8 or 9 reach the
				// ImageView branch.
				pintaDefaultImageDisco(context
						,id_foto
						,"DEFAULT_IMAGE"
						,2
						,0
						,tipo_vista
						,view);
				break;
			case 4:
				CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(),R.drawable.white_bg), view, context, tipo_vista, scaletype,false,0,false);
				break;
			case 5:
				CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(),R.drawable.no_silueta_masc), view, context, tipo_vista, scaletype,false,0,false);
				break;
			case 6:
				pintaDefaultImageDisco(context
						,id_foto
						,"DEFAULT_IMAGE"
						,2
						,0
						,8
						,view);
				break;
			case 7:
				pintaDefaultImageDisco(context
						,id_foto
						,"DEFAULT_IMAGE"
						,2
						,0
						,8
						,view);
				break;
			case 8:
				// An id_foto equal to "8" (the same value as the avatar code) is replaced by an
				// empty id. id_foto must not be null here, because equals is called on it outside
				// any try.
				pintaDefaultImageDisco(context
						,(id_foto.equals(String.valueOf(8)) ? "" : id_foto)
						,"AVATAR_USER_IMAGE"
						,3
						,1
						,8
						,view);
				break;
			case 9:
				CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(),R.drawable.grey_bg), view, context, tipo_vista, scaletype,false,0,false);
				break;
			case 10:
				// The close cross forces scale type 1 and coge_escala true, so the ImageView and
				// CacheImageView branches apply scale 1 instead of their fixed defaults.
				CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(),R.drawable.close_big), view, context, tipo_vista, 1,true,0,false);
				break;
			case 11:
				CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(),R.drawable.spinner_loading), view, context, tipo_vista, 1,true,0,false);
				break;
		}
	}	
	/**
	 * Same routing as EstablecerImagenDefaultAnterior except for case 1, which ignores id_foto,
	 * keeps the caller's scaletype and remaps the view code.
	 */
	public static void EstablecerImagenDefault(final int tipo_imagen_default
			,final View view
			,final Context context
			,final int tipo_vista
			,final int scaletype
			,final int typeBBDD
			,final String id_foto)
	{
		switch (tipo_imagen_default)
		{
			case 1:
				// Example: tipo_vista 1 becomes 8, so a RelativeLayout code is sent down the
				// ImageView/Glide branch, and the cast there can fail. Only tipo_vista 9 is kept
				// as given.
				pintaDefaultImageDisco(context
						,""
						,"DEFAULT_IMAGE"
						,scaletype
						,0
						,(tipo_vista!=9 ? 8 : tipo_vista)
						,view);
				break;
			case 4:
				CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(),R.drawable.white_bg), view, context, tipo_vista, scaletype,false,0,false);
				break;
			case 5:
				CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(),R.drawable.no_silueta_masc), view, context, tipo_vista, scaletype,false,0,false);
				break;
			case 6:
				pintaDefaultImageDisco(context
						,id_foto
						,"DEFAULT_IMAGE"
						,2
						,0
						,8
						,view);
				break;
			case 7:
				pintaDefaultImageDisco(context
						,id_foto
						,"DEFAULT_IMAGE"
						,2
						,0
						,8
						,view);
				break;
			case 8:
				pintaDefaultImageDisco(context
						,(id_foto.equals(String.valueOf(8)) ? "" : id_foto)
						,"AVATAR_USER_IMAGE"
						,3
						,1
						,8
						,view);
				break;
			case 9:
				CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(),R.drawable.grey_bg), view, context, tipo_vista, scaletype,false,0,false);
				break;
			case 10:
				CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(),R.drawable.close_big), view, context, tipo_vista, 1,true,0,false);
				break;
			case 11:
				CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(),R.drawable.spinner_loading), view, context, tipo_vista, 1,true,0,false);
				break;
		}
	}
	/**
	 * Handles only code 8, the user avatar. The view is hidden and the circular avatar template is
	 * queued on the context's activity; every other code does nothing.
	 */
	public static void EstablecerImagenDefaultCropInBackground(final int tipo_imagen_default
			,final View view
			,final Context context
			,final int tipo_vista
			,final int scaletype
			,final int typeBBDD
			,final String id_foto)
	{
		switch (tipo_imagen_default)
		{
			case 8:
				// The view is hidden right away, on the calling thread, before the queued avatar
				// load runs.
				view.setVisibility(View.INVISIBLE);
				try
				{
					((Activity)context).runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							// The Glide context is MenuManager.getMe(), not the context argument.
							// Crop code 1 selects the cropping overload of SetGlide.
							pintaDefaultImageDisco(MenuManager.getMe()
									,""
									,"AVATAR_USER_IMAGE"
									,3
									,1
									,8
									,view);
						}
					});
				}catch(Exception e1){}
				
				break;
		}
	}
	
	/**
	 * Works like CargarImagenDefault, but for a CacheImageView it also starts cacheImageLoader on
	 * urlString once the placeholder is set. The placeholder is therefore visible while the real
	 * image downloads.
	 */
	public static void CargarImagenDefaultBeforeAsytask (final Bitmap image
			,final View vista
			,final Context context
			,final int tipo_vista
			,final int scaletype
			,final boolean coge_escala
			,final int cropcircle
			,final boolean crop_in_background
			,final CacheImageLoader cacheImageLoader,final String urlString,final boolean blur)
	{
		try
		{
			// Every branch runs inside this UI-thread Runnable. Any exception, such as a failed
			// cast when tipo_vista does not match the real view class, is caught and leaves the
			// view untouched.
			MenuManager.getMe().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						switch (tipo_vista)
						{
							case 1:
								final RelativeLayout relativeLayout = (RelativeLayout) vista;
								relativeLayout.post(new Runnable()
								{
									@Override
									public void run()
									{
										// A background is only set if none exists yet, so a
										// default never replaces a background that an earlier load
										// already placed.
										if(relativeLayout.getBackground()==null)
										{
											relativeLayout.setBackgroundDrawable(new BitmapDrawable(image));
										}

									}
								});
								break;
							case 2:
								final LinearLayout linearLayout = (LinearLayout) vista;
								linearLayout.post(new Runnable()
								{
									@Override
									public void run()
									{
										if(linearLayout.getBackground()==null)
										{
											linearLayout.setBackgroundDrawable(new BitmapDrawable(image));
										}

									}
								});
								break;
							case 3:
								final FrameLayout frameLayout = (FrameLayout) vista;
								frameLayout.post(new Runnable()
								{
									@Override
									public void run()
									{
										if(frameLayout.getBackground()==null)
										{
											frameLayout.setBackgroundDrawable(new BitmapDrawable(image));
										}
									}
								});
								break;
							case 4:
								final TextView textView = (TextView) vista;
								textView.post(new Runnable()
								{
									@Override
									public void run()
									{
										if(textView.getBackground()==null)
										{
											textView.setBackgroundDrawable(new BitmapDrawable(image));
										}

									}
								});
								break;
							case 6:
								final ImageView imageView = (ImageView) vista;
								// The drawable is checked both before posting and again inside the
								// post, because another load may fill the view in between.
								// Whichever load sets it first wins.
								if(imageView.getDrawable()==null)
								{
									imageView.post(new Runnable()
									{
										@Override
										public void run()
										{
											if(imageView.getDrawable()==null)
											{
												imageView.setImageBitmap(image);

												// With coge_escala false, the caller's scaletype is
												// ignored and ImageViews always get scale type 4.
												if (!coge_escala)
												{
													Utils.setScaleType(imageView,4);
												}else
												{
													Utils.setScaleType(imageView,scaletype);
												}
											}
										}
									});
								}
								break;
							case 8:
								final CacheImageView cacheImageView = (CacheImageView) vista;
								if(cacheImageView.getDrawable()==null)
								{
									// The non-crop path and the crop path are exclusive, chosen by
									// cropcircle == 1. In both, cacheImageLoader is only started
									// after the placeholder has actually been set.
									if(cropcircle != 1)
									{
										cacheImageView.post(new Runnable()
										{
											@Override
											public void run()
											{
												if(cacheImageView.getDrawable()==null)
												{
													Logger.debugSR1_Full("THUMB_IMAGE", "cacheImageView.getDrawable()==null", "");
													if (!coge_escala)
													{
														Logger.debugSR1_Full("DEFAULT", "coge_escala == false", "");
														// CacheImageViews fall back to scale type 2, not the
														// 4 used for plain ImageViews.
														Utils.setScaleType(cacheImageView, 2);
													}else
													{
														Utils.setScaleType(cacheImageView,scaletype);
													}
													if(blur)
													{
														// With blur, a blurred copy of the placeholder made
														// by BlurBuilder with fixed factors is shown instead
														// of the bitmap itself.
														Bitmap blurBitmap = BlurBuilder.blur(MenuManager.getMe(),image,0.4f,7.4f);
														cacheImageView.setImageBitmap(blurBitmap);
													}else
													{
														cacheImageView.setImageBitmap(image);
													}

													//Lanza la carga de la imagen real despues de poner la de defecto
													try {
														// The loader is added to CacheUtils' shared loader
														// list, after the list is initialised, and only then
														// started, so it is listed before it can finish.
														CacheUtils.iniArrayCacheImagesLoader();
														CacheUtils.arrCacheImageLoaders.add(cacheImageLoader);
														// From API 11 on, AsyncTask.execute runs tasks one
														// at a time, so the loader goes through SDK11's
														// thread pool instead, letting many image downloads
														// run in parallel.
														if (Build.VERSION.SDK_INT >= 11)
														{
															SDK11.executeOnThreadPool(cacheImageLoader,urlString);
														}else
														{
															cacheImageLoader.execute(urlString);
														}
													}catch(RejectedExecutionException ex)
													{

													}


												}else
												{
													Logger.debugSR1_Full("DEFAULT", "LA IMAGEN YA ESTA OCUPADA", "");
												}

											}
										});
									}

									if(cropcircle == 1)//POR SI HAY QUE CROPAR TAMBIEN
									{

										// The background crop task receives only the view: neither
										// this bitmap nor cacheImageLoader is passed to it.
										if(crop_in_background)
										{
											new Funciones_aux.getCroppedBitmapCirclePaintedBackground(cacheImageView).execute();
										}else
										{
											cacheImageView.setAdjustViewBounds(true);
											cacheImageView.post(new Runnable()
											{
												@Override
												public void run()
												{
													if(cacheImageView.getDrawable()==null)
													{
														// The circle crop is computed on the UI thread from
														// the placeholder, and then the same loader start
														// sequence as the non-crop path follows.
														cacheImageView.setImageBitmap(CacheImageView.getCroppedBitmapCircle(image));
														//Para si es necesario un cargado extra despues de poner la imagen.
														try {
															CacheUtils.iniArrayCacheImagesLoader();
															CacheUtils.arrCacheImageLoaders.add(cacheImageLoader);
															if (Build.VERSION.SDK_INT >= 11) {
																SDK11.executeOnThreadPool(cacheImageLoader, urlString);
															} else {
																cacheImageLoader.execute(urlString);
															}
														}catch(RejectedExecutionException ex)
														{

														}
													}
												}
											});
										}
									}
								}
								break;
							case 9://TOUCHIMAGEVIEW
								final TouchImageView touchimageview = (TouchImageView) vista;
								// For a TouchImageView the pre-check tests the image matrix, while
								// the posted check tests the drawable.
								if(touchimageview.getImageMatrix()==null)
								{
									touchimageview.post(new Runnable()
									{
										@Override
										public void run()
										{
											if(touchimageview.getDrawable()==null)
											{
												touchimageview.setImageBitmap(image);
											}
										}
									});
								}
								break;
						}
					} catch (Exception e) {
					}
				}
			});
		}catch(Exception e1){}
	}
	/**
	 * Sets a ready bitmap as a view's default without starting any further load. Called from
	 * EstablecerImagenDefault* for bundled drawables and from pintaDefaultImageDisco(View,
	 * Context, int) with a bitmap from the cache or disk.
	 */
	public static void CargarImagenDefault (final Bitmap image
			,final View vista
			,final Context context
			,final int tipo_vista
			,final int scaletype
			,final boolean coge_escala
			,final int cropcircle
			,final boolean crop_in_background)
	{
		try
		{
			// Uses MenuManager's activity for the UI hop, so nothing is painted if that activity
			// is unavailable; the exception is swallowed.
			MenuManager.getMe().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{

						switch (tipo_vista)
						{
							case 1:
								final RelativeLayout relativeLayout = (RelativeLayout) vista;
								relativeLayout.post(new Runnable()
								{
									@Override
									public void run()
									{
										if(relativeLayout.getBackground()==null)
										{
											relativeLayout.setBackgroundDrawable(new BitmapDrawable(image));
										}

									}
								});
								break;
							case 2:
								final LinearLayout linearLayout = (LinearLayout) vista;
								linearLayout.post(new Runnable()
								{
									@Override
									public void run()
									{
										if(linearLayout.getBackground()==null)
										{
											linearLayout.setBackgroundDrawable(new BitmapDrawable(image));
										}

									}
								});
								break;
							case 3:
								final FrameLayout frameLayout = (FrameLayout) vista;
								frameLayout.post(new Runnable()
								{
									@Override
									public void run()
									{
										if(frameLayout.getBackground()==null)
										{
											frameLayout.setBackgroundDrawable(new BitmapDrawable(image));
										}

									}
								});
								break;
							case 4:
								final TextView textView = (TextView) vista;
								textView.post(new Runnable()
								{
									@Override
									public void run()
									{
										if(textView.getBackground()==null)
										{
											textView.setBackgroundDrawable(new BitmapDrawable(image));
										}

									}
								});
								break;
							case 6:
								final ImageView imageView = (ImageView) vista;
								if(imageView.getDrawable()==null)
								{
									imageView.post(new Runnable()
									{
										@Override
										public void run()
										{
											if(imageView.getDrawable()==null)
											{
												imageView.setImageBitmap(image);

												if (!coge_escala)
												{
													Utils.setScaleType(imageView, 4);
												}else
												{
													Utils.setScaleType(imageView,scaletype);
												}
											}
										}
									});
								}
								break;
							case 8:
								final CacheImageView cacheImageView = (CacheImageView) vista;
								if(cacheImageView.getDrawable()==null)
								{
									if(cropcircle != 1)
									{
										cacheImageView.post(new Runnable()
										{
											@Override
											public void run()
											{
												if(cacheImageView.getDrawable()==null)
												{
													// In this method the scale type is set before the
													// bitmap; in CargarImagenDefaultByContext the bitmap
													// is set first.
													if(!coge_escala)
													{
														Logger.debugSR1_Full("DEFAULT", "coge_escala == false", "");
														Utils.setScaleType(cacheImageView, 2);
													}else
													{
														Utils.setScaleType(cacheImageView,scaletype);
													}
													cacheImageView.setImageBitmap(image);
												}else
												{
													Logger.debugSR1_Full("DEFAULT","LA IMAGEN YA ESTA OCUPADA","");
												}

											}
										});
									}

									if(cropcircle == 1)//POR SI HAY QUE CROPAR TAMBIEN
									{
										if(crop_in_background)
										{
											new Funciones_aux.getCroppedBitmapCirclePaintedBackground(cacheImageView).execute();
										}else{
											cacheImageView.setAdjustViewBounds(true);
											cacheImageView.post(new Runnable()
											{
												@Override
												public void run()
												{
													if(cacheImageView.getDrawable()==null)
													{
														cacheImageView.setImageBitmap(CacheImageView.getCroppedBitmapCircle(image));
														// Only this synchronous crop path makes the view
														// VISIBLE again, which undoes an earlier INVISIBLE
														// on the same view.
														cacheImageView.setVisibility(View.VISIBLE);
													}
												}
											});
										}
									}
								}
								break;
							case 9://TOUCHIMAGEVIEW
								final TouchImageView touchimageview = (TouchImageView) vista;
								if(touchimageview.getImageMatrix()==null)
								{
									touchimageview.post(new Runnable()
									{
										@Override
										public void run()
										{
											if(touchimageview.getDrawable()==null)
											{
												touchimageview.setImageBitmap(image);
											}
										}
									});
								}
								break;
						}
					} catch (Exception e) {
					}
				}
			});
		}catch(Exception e1){}
	}
	
	/**
	 * Same painting rules as CargarImagenDefault, except that the UI hop uses the given context,
	 * which must be an Activity. It is used from pintaDefaultImageDiscoByContext.onPostExecute.
	 */
	public static void CargarImagenDefaultByContext (final Bitmap image
			,final View vista
			,final Context context
			,final int tipo_vista
			,final int scaletype
			,final boolean coge_escala
			,final int cropcircle
			,final boolean crop_in_background)
	{
		// A context that is not an Activity throws ClassCastException here; it is caught, and
		// nothing is painted.
		try
		{
			((Activity)context).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						switch (tipo_vista)
						{
							case 1:
								final RelativeLayout relativeLayout = (RelativeLayout) vista;
								relativeLayout.post(new Runnable()
								{
									@Override
									public void run()
									{
										if(relativeLayout.getBackground()==null)
										{
											relativeLayout.setBackgroundDrawable(new BitmapDrawable(image));
										}

									}
								});
								break;
							case 2:
								final LinearLayout linearLayout = (LinearLayout) vista;
								linearLayout.post(new Runnable()
								{
									@Override
									public void run()
									{
										if(linearLayout.getBackground()==null)
										{
											linearLayout.setBackgroundDrawable(new BitmapDrawable(image));
										}

									}
								});
								break;
							case 3:
								final FrameLayout frameLayout = (FrameLayout) vista;
								frameLayout.post(new Runnable()
								{
									@Override
									public void run()
									{
										if(frameLayout.getBackground()==null)
										{
											frameLayout.setBackgroundDrawable(new BitmapDrawable(image));
										}

									}
								});
								break;
							case 4:
								final TextView textView = (TextView) vista;
								textView.post(new Runnable()
								{
									@Override
									public void run()
									{
										if(textView.getBackground()==null)
										{
											textView.setBackgroundDrawable(new BitmapDrawable(image));
										}

									}
								});
								break;
							case 6:
								final ImageView imageView = (ImageView) vista;
								if(imageView.getDrawable()==null)
								{
									imageView.post(new Runnable()
									{
										@Override
										public void run()
										{
											if(imageView.getDrawable()==null)
											{
												imageView.setImageBitmap(image);

												if (!coge_escala)
												{
													Utils.setScaleType(imageView, 4);
												}else
												{
													Utils.setScaleType(imageView,scaletype);
												}
											}
										}
									});
								}
								break;
							case 8:
								final CacheImageView cacheImageView = (CacheImageView) vista;
								if(cacheImageView.getDrawable()==null)
								{
									if(cropcircle != 1)
									{
										cacheImageView.post(new Runnable()
										{
											@Override
											public void run()
											{
												if(cacheImageView.getDrawable()==null)
												{
													cacheImageView.setImageBitmap(image);
													if (!coge_escala)
													{
														Utils.setScaleType(cacheImageView, 2);
													}else
													{
														Utils.setScaleType(cacheImageView,scaletype);
													}
												}else
												{
													Logger.debugSR1_Full("DEFAULT","LA IMAGEN YA ESTA OCUPADA","");
												}

											}
										});
									}

									if(cropcircle == 1)//POR SI HAY QUE CROPAR TAMBIEN
									{
										if(crop_in_background)
										{
											new Funciones_aux.getCroppedBitmapCirclePaintedBackground(cacheImageView).execute();
										}else{
											cacheImageView.setAdjustViewBounds(true);
											cacheImageView.post(new Runnable()
											{
												@Override
												public void run()
												{
													if(cacheImageView.getDrawable()==null)
													{
														cacheImageView.setImageBitmap(CacheImageView.getCroppedBitmapCircle(image));
													}
												}
											});
										}
									}
								}
								break;
							case 9://TOUCHIMAGEVIEW
								final TouchImageView touchimageview = (TouchImageView) vista;
								if(touchimageview.getImageMatrix()==null)
								{
									touchimageview.post(new Runnable()
									{
										@Override
										public void run()
										{
											if(touchimageview.getDrawable()==null)
											{
												touchimageview.setImageBitmap(image);
											}
										}
									});
								}
								break;
						}
					} catch (Exception e) {
					}
				}
			});
		}catch(Exception e1){}
	}
	
	/**
	 * Returns true only when id_foto passes Utils.checkStr, is not "0", and its URL from
	 * Gestion_Imagenes_Precarga is a key known to MenuManager.mImageFetcher. Otherwise it returns
	 * false without asking the fetcher.
	 */
	public static boolean HayImagenThumb(String id_foto,Context context)
	{
		boolean haskey = false;
		if(Utils.checkStr(id_foto) && !id_foto.equals("0"))
		{
			String urlString = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_foto),context);
			// There is no null check on mImageFetcher here, so a null fetcher raises
			// NullPointerException to the caller.
			haskey = MenuManager.mImageFetcher.haskey(urlString);
		}
		return haskey;
	}
	
	/**
	 * Draws the default template named by key_imagen_template_ through Glide. View codes 6, 8 and
	 * 9 are treated as ImageViews; every other code goes through Function_Template, which works on
	 * a generic view.
	 */
	public static void pintaDefaultImageDisco(Context context,String id_foto_,String key_imagen_template_,int scale_,int crop_,int tipo_imagen_,View view)
	{
		// The key is turned into a template id by Funciones_Utilidades.GetIDForKey; that id, not a
		// URL, is what Glide receives.
		int id_imagen = Funciones_Utilidades.GetIDForKey(key_imagen_template_);
		if(tipo_imagen_ == 9 || tipo_imagen_ == 6 || tipo_imagen_ == 8 )
		{
			try
			{
				((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Crop codes 0 and 5 both mean no crop. Any other crop value, for example 1 for a
				// circle, is passed to the cropping overload of SetGlide.
				if(crop_ == 0 || crop_ == 5)
				{
					// The width and height are read from the view at this moment, so they are 0 if
					// the view has not been laid out yet.
					Function_Images.SetGlide(context,id_imagen,null,(ImageView)view,"",view.getWidth(),view.getHeight(),Utils.getScaleType(scale_));
				}else
				{
					Function_Images.SetGlide(context,id_imagen,null,(ImageView)view,"",view.getWidth(),view.getHeight(),Utils.getScaleType(scale_),crop_);
				}
				
			}catch(Exception e){}
			
		}else
		{
			Function_Template.setGlideTemplate(context,id_imagen,view,(int)view.getWidth(),(int)view.getHeight());
		}
	}
	
	/**
	 * Loads the DEFAULT_IMAGE template bitmap synchronously on the calling thread and paints it
	 * with CargarImagenDefault, using scale 2 and no crop. Errors are printed, and the view keeps
	 * its current content.
	 */
	public static void pintaDefaultImageDisco(View view,Context context,int tipo_vista)
	{
		try
		{
			int imagen_default = Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE");
			Bitmap default_imagen;
			String urlString = Gestion_Imagenes_Precarga.getImagenTemplate(String.valueOf(imagen_default),context);
			// The memory cache is keyed by the template URL. Only on a miss is the fetcher asked,
			// at the API's "original" width and height.
			Bitmap wrapper = CacheMemoryCache.get(urlString);
			if(wrapper!= null)
			{
				Logger.debugSR1_Basic("DEFAULT_IMAGE","DE CACHE "+urlString);
				default_imagen = wrapper;
			}else
			{
				Logger.debugSR1_Basic("DEFAULT_IMAGE","DE DISCO "+urlString);
				// default_imagen stays null when MenuManager or its fetcher is missing, and then
				// the paint step below is skipped.
				default_imagen = null;
				if(MenuManager.getMe()!=null && MenuManager.mImageFetcher!=null)
				{
					default_imagen = MenuManager.mImageFetcher.loadImage_Template(String.valueOf(imagen_default),context,CacheUtils.obtieneAnchoImageApi("original"),CacheUtils.obtieneAltoImageApi("original"));
				}
			}
			if(default_imagen!=null)
			{
				Bitmap i = default_imagen;
				CargarImagenDefault(i, view, MenuManager.getMe(), tipo_vista, 2,false,0,false);
			}
		}catch(Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * AsyncTask that resolves a default bitmap off the UI thread and paints it in onPostExecute.
	 * It first tries the photo id_foto and falls back to the template key_imagen_template; the
	 * target view must be passed as the first argument of execute.
	 */
	public static class pintaDefaultImageDiscoByContext extends AsyncTask<View, Void, Boolean>
	{
		Context contexto;
		View view;
		String id_foto,key_imagen_template;
		int scale,crop,tipo_imagen;
		Bitmap default_imagen;
		
		/**
		 * Only stores the settings. tipo_imagen is later used as the view code and crop as the
		 * cropcircle code of CargarImagenDefaultByContext.
		 */
		public pintaDefaultImageDiscoByContext(Context context,String id_foto_,String key_imagen_template_,int scale_,int crop_,int tipo_imagen_)
		{
			contexto = context;
			id_foto = id_foto_;
			key_imagen_template = key_imagen_template_;
			scale = scale_;
			crop = crop_;
			tipo_imagen = tipo_imagen_;
		}
		
		@Override
		protected void onPreExecute()
		{
		}
		
		/**
		 * Runs after doInBackground has assigned view and default_imagen, so both are ready here.
		 */
		@Override
		protected void onPostExecute(Boolean success)
		{
			try
			{
				((Activity)contexto).runOnUiThread(new Runnable() {
					@Override
					public void run()
					{
						// coge_escala is false, so the stored scale has no effect for ImageView
						// and CacheImageView targets, which get the fixed types 4 and 2.
						CargarImagenDefaultByContext(default_imagen, view, MenuManager.getMe(), tipo_imagen, scale,false,crop,false);
					}
				});
			}catch(Exception e){}
		}
		
		/**
		 * Tries the photo first and then the template. Each source is read from CacheMemoryCache
		 * before the fetcher is asked, and fetched bitmaps are stored without overwriting an
		 * existing cache entry.
		 */
		@Override
		protected Boolean doInBackground(View... arg0)
		{
			try
			{
				Logger.debugSR1_Full("THUMB_IMAGE","MenuManager.mImageFetcher: "+(MenuManager.mImageFetcher),"");
				// The photo is used only when HayImagenThumb finds its key in the fetcher and
				// id_foto is a real id, that is, not empty and not "0".
				if(HayImagenThumb(id_foto, contexto) && (MenuManager.mImageFetcher!=null) && (Utils.checkStr(id_foto) && !id_foto.equals("0")))
				{
					String urlString = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_foto),contexto);
					default_imagen = CacheMemoryCache.get(urlString);
					Logger.debugSR1_Full("THUMB_IMAGE","pintaDefaultImageDiscoByContext 1_COGIENDO ID: "+urlString,"");
					if(default_imagen==null)
					{
						Logger.debugSR1_Full("THUMB_IMAGE","2_NO ESTA EN LA CACHE","");
						// On a memory-cache miss, the photo is loaded at full size and cached
						// under the same URL that was just looked up.
						default_imagen = MenuManager.mImageFetcher.loadImage_NormalForIdNoResize(String.valueOf(id_foto),contexto);
						CacheMemoryCache.putNotSobreescribe(urlString,default_imagen);
					}
					
				}
				
				// This fallback runs whenever no photo bitmap was obtained, whether the id was
				// invalid, the key was unknown or the load returned null.
				if(default_imagen==null)
				{
					int imagen_default = Funciones_Utilidades.GetIDForKey(key_imagen_template);
					String urlString = Gestion_Imagenes_Precarga.getImagenTemplate(String.valueOf(imagen_default),contexto);
					Bitmap wrapper = CacheMemoryCache.get(urlString);
					if(wrapper!= null)
					{
						Logger.debugSR1_Basic("DEFAULT_IMAGE","DE CACHE "+urlString);
						default_imagen = wrapper;
					}else
					{
						Logger.debugSR1_Basic("DEFAULT_IMAGE","DE DISCO "+urlString);
						if(MenuManager.getMe()!=null && MenuManager.mImageFetcher!=null )
						{
							default_imagen = MenuManager.mImageFetcher.loadImage_Template(String.valueOf(imagen_default),contexto,CacheUtils.obtieneAnchoImageApi("original"),CacheUtils.obtieneAltoImageApi("original"));
							CacheMemoryCache.putNotSobreescribe(urlString,default_imagen);
						}
					}
				}
				
			}catch(Exception e) 
			{
				e.printStackTrace();
			}
			
			// The view is taken from the execute arguments only after loading. An execute call
			// without a view makes arg0[0] throw outside the try.
			view = arg0[0];
			return true;
		}
	}
	
	/**
	 * AsyncTask that only captures the view passed to execute. In onPostExecute it draws the
	 * DEFAULT_IMAGE template into that view as an ImageView (code 8, scale 2, no crop), so
	 * painting is deferred until after the task round trip.
	 */
	public static class CargandoImageBackgroundDefault_Anterior extends AsyncTask<View, Void, Boolean>
	{
		Context contexto;
		View view;
		String id_foto;
		Bitmap default_imagen;
		
		public CargandoImageBackgroundDefault_Anterior(Context context,String id_foto_)
		{
			contexto = context;
			id_foto = id_foto_;
		}
		
		@Override
		protected void onPreExecute()
		{
		}
		
		@Override
		protected void onPostExecute(Boolean success)
		{
			try
			{
				// id_foto is passed along, but this overload of pintaDefaultImageDisco draws by
				// template key and does not read it.
				UtilsImagen.pintaDefaultImageDisco(contexto,id_foto,"DEFAULT_IMAGE",2,0,8,view);
			}catch(Exception e){}
		}
		
		@Override
		protected Boolean doInBackground(View... arg0)
		{
			view = arg0[0];
			return true;
		}
	}
	
	/**
	 * AsyncTask that captures the view passed to execute and, in onPostExecute, asks it as a
	 * CacheImageView to load the DEFAULT_IMAGE template by id at the API's "original" size.
	 */
	public static class CargandoImageBackgroundDefault extends AsyncTask<View, Void, Boolean>
	{
		Context contexto;
		View view;
		Bitmap default_imagen;
		
		public CargandoImageBackgroundDefault(Context context)
		{
			contexto = context;
		}
		
		@Override
		protected void onPreExecute()
		{
		}
		
		@Override
		protected void onPostExecute(Boolean success)
		{
			// A failed cast or load here is caught and ignored, leaving the view as it was.
			try
			{
				((CacheImageView)view).setImageByIdTemplate(contexto
						,String.valueOf(Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE"))
						,Utils.getTamanioImageDownload(3,MenuManager.getMe())
						,CacheUtils.obtieneAnchoImageApi("original")
						,CacheUtils.obtieneAltoImageApi("original")
						,0
						,true
						,5
						,2
						,"DEFAULT_IMAGE"
						,0
						,0
						,true);
			}catch(Exception e){}
		}
		
		@Override
		protected Boolean doInBackground(View... arg0)
		{
			// No loading happens in the background step; it only hands the view to onPostExecute
			// on the UI thread.
			view = arg0[0];
			return true;
		}
	}
}
