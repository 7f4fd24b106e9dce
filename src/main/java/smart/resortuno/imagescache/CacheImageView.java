/*
 * Loads remote or cached images into this ImageView, or into other views passed in, and tracks the
 * display state of recycling drawables as they are swapped. Most id and url setters parse the id
 * with Integer.valueOf and pass it to a Function_Images helper, swallow any exception and return
 * true. The cache-checked setters follow a fixed order: cancel this view's two pending tasks,
 * build the image url, and look it up in CacheMemoryCache. On a hit they start a pintaImageCache
 * task (true); on a miss they clear the view and start a CacheImageLoader (false). Both tasks are
 * kept in the view's fields and in CacheUtils' shared lists. The static setImage routes a finished
 * bitmap to a view by a numeric view type and crop mode, and the inner pintaDefaultImageDisco task
 * finds a fallback bitmap off the UI thread before a loader is handed on.
 */
package smart.resortuno.imagescache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import java.util.concurrent.RejectedExecutionException;

import smart.resortuno.R;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.CustomPickerAndroid;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeChatNew;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.TouchImageView;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.test.RecyclingBitmapDrawable;
import smart.resortuno.tools.Funciones_aux;

/**
 * Each instance keeps at most one pending loader and one pending cache painter in its fields, and
 * every cache-checked setter cancels both before it replaces them. Calls that go through
 * Function_Images do not touch either field.
 */
public class CacheImageView extends ImageView {
    /**
     * The loader started on a memory-cache miss. Before a new cache-checked request starts,
     * cancel(true) is called on it so the older request for this view is asked to stop.
     */
    private CacheImageLoader mCurrentTask;
    /**
     * The painter started on a memory-cache hit. It is cancelled the same way as mCurrentTask, and
     * it is also added to CacheUtils.arrCacheImageCache when it starts.
     */
    private pintaImageCache mCurrentTaskCache;
    private ListenerGetImage listener;
    private ListenerGetImageTab listenertab;

    /**
     * Clearing through the overridden setImageDrawable, not only through the superclass, marks the
     * current RecyclingBitmapDrawable as no longer displayed before the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        // This has been detached from Window, so clear the drawable
        setImageDrawable(null);

        super.onDetachedFromWindow();
    }
    /**
     * The old drawable must be read before super replaces it, or it could not be told that it is
     * no longer displayed. The new drawable is notified first and the old one second, so when the
     * same drawable is passed again, the last call it gets is setIsDisplayed(false).
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        // Keep hold of previous Drawable
        final Drawable previousDrawable = getDrawable();

        super.setImageDrawable(drawable);

        // We need to check if a previous drawable is a RecyclingBitmapDrawable.
        // If so, we'll decrease it's display count
        notifyDrawable(drawable, true);
        notifyDrawable(previousDrawable, false);
    }
    /**
     * Notifies the drawable that it's displayed state has changed.
     *
     * @param drawable
     * @param isDisplayed
     */
    private static void notifyDrawable(Drawable drawable, final boolean isDisplayed) {

        // Null and any drawable that is neither a RecyclingBitmapDrawable nor a LayerDrawable fail
        // both instanceof tests and are left alone. A LayerDrawable is walked recursively, so
        // nested layers are reached at any depth.
        if (drawable instanceof RecyclingBitmapDrawable) {
            // The drawable is a CountingBitmapDrawable, so notify it
            ((RecyclingBitmapDrawable) drawable).setIsDisplayed(isDisplayed);

        } else if (drawable instanceof LayerDrawable) {
            // The drawable is a LayerDrawable, so recurse on each layer
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            // The layer count is read once before the loop, and each layer, including a nested
            // LayerDrawable, gets the same display flag.
            int z = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < z; i++) {
                notifyDrawable(layerDrawable.getDrawable(i), isDisplayed);
            }
        }

    }

    /**
     * Builds the same address that the cache-checked setters build inline. For id "42" and size
     * "original" the result is the configured base, then "/v1/images/get/42/original?apikey=",
     * then the key from Funciones.getApiKey. The full string, key included, is also the
     * memory-cache key.
     */
    public static String  getEnpointImage(Context context,String id,String tamanoDownload) {
        String urlString = getURIDestination()+CacheImageView.getEndpointImage()+id+"/"+tamanoDownload+"?apikey="+Funciones.getApiKey(context);
        return  urlString;
    }

    public CacheImageView(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one Android uses when the view is inflated from layout
     * XML. Neither constructor starts a load or sets a field.
     */
    public CacheImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The base address is read from Clase_Configuracion on every call rather than stored, so a
     * changed configuration affects every url built afterwards.
     */
    static private String getURIDestination(){

        return Clase_Configuracion.get_URL_SMART_PLACES();
    }
    static private String getEndpointImage(){
        return "/v1/images/get/";
    }
    private String getEndpointImages(){
        return "/v1/images/getimages?";
    }


    // View type 8 is a CacheImageView, crop mode 0 means no crop
    public void setURL(String urlString,int width,int height,int corners,boolean rawpost,int scaletype,int typeBBDD,String id_foto,Context context, int ancho_almacenado, int alto_almacenado, String etiqueta, int animacion,int imagen_default) {
        // Unlike the id-based cache setters, this neither cancels earlier tasks nor stores or
        // registers the new loader. It uses execute() directly, which on API 11 and later runs on
        // AsyncTask's single serial thread.
        CacheImageLoader src = new CacheImageLoader(this,width,height,corners,true,rawpost,scaletype,typeBBDD,id_foto,context,ancho_almacenado,alto_almacenado,8,"",animacion,imagen_default,0);
        src.execute(urlString);
    }
    public void setFILE(String fileString,int width,int height,int corners,boolean rawpost,int scaletype,int typeBBDD,String id_foto,Context context, int ancho_almacenado, int alto_almacenado ,int animacion,int imagen_default) {
        // The same as setURL except for the fifth constructor argument, false here and true there.
        // That value is how the loader is told whether the string is a url or a file path.
        CacheImageLoader src = new CacheImageLoader(this,width,height,corners,false,rawpost,scaletype,typeBBDD,id_foto,context,ancho_almacenado,alto_almacenado,8,"",animacion,imagen_default,0);
        src.execute(fileString);
    }


   /**
    * Always returns true, whether or not a load was started. A non-numeric id makes
    * Integer.valueOf throw NumberFormatException, which the empty catch swallows, so the view is
    * left unchanged. Of the size and flag parameters, only width, height, scaletype and cropCircle
    * reach the helper.
    */
   public boolean setImageByIdNoResize(Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,int cropCircle) {

        // Crop modes 0 and 5 load without a crop transformation
        if(cropCircle!=0 && cropCircle!=5) {
            try {
                // Any crop mode other than 0 or 5 is passed on as the last argument. For example,
                // cropCircle 1 takes this branch, while 0 and 5 take the shorter overload below.
                Function_Images.SetGlide(context, Integer.valueOf(id), null, this, "", width, height, Utils.getScaleType(scaletype), cropCircle);
            }catch(Exception e){}

        }else {
            try {
                Function_Images.SetGlide(context, Integer.valueOf(id), null, this, "", width, height, Utils.getScaleType(scaletype));
            }catch(Exception e){}
        }
        return true;
    }

    /**
     * Cache-checked load with two mask bitmaps, which both tasks receive along with the redimido
     * flag and tamnio_decoration, using view type 17. It returns true when the bitmap was already
     * in memory and painting has been queued, and false when a download was started.
     */
    public boolean setImageByIdMaskDouble(Bitmap mask_1,Bitmap mask_2,boolean redimido,double tamnio_decoration,Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,int cropCircle) {
        // Cancelling both pending tasks first keeps a slow earlier request for this view from
        // painting over the one about to start. The fields are overwritten below only on the path
        // that is taken.
        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
        if (mCurrentTaskCache != null) {
            mCurrentTaskCache.cancel(true);
        }
        String urlString = getURIDestination()+CacheImageView.getEndpointImage()+id+"/"+tamanoDownload+"?apikey="+Funciones.getApiKey(context);
        // The pixel size stored for this size name is looked up through CacheUtils and given to
        // the loader. It is not used on the cache-hit path.
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(tamanoDownload);
        int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(tamanoDownload);

        // The lookup key is the full url including the api key, so the same image fetched with a
        // different key or size name is a separate entry.
        Bitmap check = CacheMemoryCache.get(urlString);
        if(check!=null){
            mCurrentTaskCache = new pintaImageCache(mask_1,mask_2,redimido,tamnio_decoration,check,17,this,scaletype,animacion,context,urlString,true,corners,width,height,cropCircle);
            try {
                // The shared lists are initialised before each add, so the first request made
                // anywhere in the app does not hit an uncreated list.
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
                // AsyncTask.execute runs tasks one at a time from API 11 on, so
                // SDK11.executeOnThreadPool is used there to let several images load at once.
                // Older versions fall back to execute.
                if (Build.VERSION.SDK_INT >= 11)
                    SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
                else
                    mCurrentTaskCache.execute(urlString);
            }catch(RejectedExecutionException e){}
            return true;

        }else {

            // On a miss the view is blanked right away, which also releases the previous
            // RecyclingBitmapDrawable through setImageDrawable, so an image from an earlier id is
            // not left showing while the new one downloads.
            setImageDrawable(null);
            mCurrentTask = new CacheImageLoader(mask_1,mask_2,redimido,tamnio_decoration,this,width,height,corners,true,rawpost,scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,17,"",animacion,imagen_default,cropCircle);

            try {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
                if (Build.VERSION.SDK_INT >= 11)
                    SDK11.executeOnThreadPool(mCurrentTask, urlString);
                else
                    mCurrentTask.execute(urlString);
            }catch(RejectedExecutionException e){}
            return false;

        }
    }


    /**
     * Single-mask version of the cache-checked load, using view type 16. It returns true on a
     * memory hit and false when a download was started, and it can show a placeholder while the
     * download runs.
     */
    public boolean setImageByIdMask(Bitmap mask,Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,int cropCircle,boolean intenta_thumb) {
        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
        if (mCurrentTaskCache != null) {
            mCurrentTaskCache.cancel(true);
        }
        String urlString = getURIDestination()+CacheImageView.getEndpointImage()+id+"/"+tamanoDownload+"?apikey="+Funciones.getApiKey(context);
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(tamanoDownload);
        int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(tamanoDownload);
        Bitmap check = CacheMemoryCache.get(urlString);
        if(check!=null){
            // The painter gets the mask, the cached bitmap, and cropCircle as its crop mode, with
            // the corner count in the slot before width and height.
            mCurrentTaskCache = new pintaImageCache(mask,check,16,this,scaletype,animacion,context,urlString,true,corners,width,height,cropCircle);
            try {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
                if (Build.VERSION.SDK_INT >= 11)
                    SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
                else
                    mCurrentTaskCache.execute(urlString);
            }catch(RejectedExecutionException e){}
            return true;

        }else {
            setImageDrawable(null);
            // With intenta_thumb set, the blank view is given the white_rayas_margen drawable at
            // FIT_CENTER as a placeholder. This happens after setImageDrawable(null) and before
            // the loader starts.
            if(intenta_thumb){
                setScaleType(ImageView.ScaleType.FIT_CENTER);
                Drawable mTransparentDrawable = getResources().getDrawable(R.drawable.white_rayas_margen);
                setImageDrawable(mTransparentDrawable);
            }
            // The loader receives the stored size read for tamanoDownload, view type 16, and
            // cropCircle, with the mask as its first argument.
            mCurrentTask = new CacheImageLoader(mask,this,width,height,corners,true,rawpost,scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,16,"",animacion,imagen_default,cropCircle);
            try {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
                if (Build.VERSION.SDK_INT >= 11)
                    SDK11.executeOnThreadPool(mCurrentTask, urlString);
                else
                    mCurrentTask.execute(urlString);
            }catch(RejectedExecutionException e){}
            return false;

        }
    }




    /**
     * Follows the same two branches as setImageByIdNoResize. cache_in_background and the size name
     * do not change which helper is called, and the result is always true.
     */
    public boolean setImageByIdCacheHiloOpcional(Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,int cropCircle,boolean cache_in_background) {

        if(cropCircle!=0 && cropCircle!=5) {
            try {
                Function_Images.SetGlide(context, Integer.valueOf(id), null, this, "", width, height, Utils.getScaleType(scaletype), cropCircle);
            }catch(Exception e){}

        }else {
            try {
                Function_Images.SetGlide(context, Integer.valueOf(id), null, this, "", width, height, Utils.getScaleType(scaletype));
            }catch(Exception e){}
        }
        return true;
    }



 /**
  * Every call goes to Function_Images.setGlideBlur with the parsed id, width and height, whatever
  * cropCircle or blur hold. A non-numeric id is swallowed and true is returned anyway.
  */
 public boolean setImageById_Mode_Blur(Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,int cropCircle,boolean cache_in_background,boolean blur) {

        try {
            Function_Images.setGlideBlur(context,Integer.valueOf(id),width,height,this);
        }catch(Exception e){}
        return true;

    }

    /**
     * Same two branches as setImageById: modes 0 and 5 use the plain helper, and any other mode is
     * passed to the cropping overload.
     */
    public boolean setImageById_Mode(Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,int cropCircle,boolean cache_in_background) {

        if(cropCircle!=0 && cropCircle!=5) {
            try {
                Function_Images.SetGlide(context, Integer.valueOf(id), null, this, "", width, height, Utils.getScaleType(scaletype), cropCircle);
            }catch(Exception e){}

        }else {
            try {
                Function_Images.SetGlide(context, Integer.valueOf(id), null, this, "", width, height, Utils.getScaleType(scaletype));
            }catch(Exception e){}
        }
        return true;
    }
    /**
     * Uses Clase_Configuracion.getSizeMarker for both sides in place of width and height, so the
     * icon is requested as a square of the configured marker size.
     */
    public boolean setImageById_Mode_Icon(Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,int cropCircle,boolean cache_in_background) {

        try {
            Function_Images.SetGlideNoThumb(context,  Integer.valueOf(id), null,this, "",Clase_Configuracion.getSizeMarker(context),Clase_Configuracion.getSizeMarker(context), Utils.getScaleType(scaletype));
        }catch(Exception e){}
        return true;

    }

    /**
     * Same as setImageById_Mode_Icon without the cache flag: a square request at the marker size
     * from Clase_Configuracion, with the NoThumb helper.
     */
    public boolean setImageById_Icon(Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,int cropCircle) {
        try {
            Function_Images.SetGlideNoThumb(context,  Integer.valueOf(id), null,this, "",Clase_Configuracion.getSizeMarker(context),Clase_Configuracion.getSizeMarker(context), Utils.getScaleType(scaletype));
        }catch(Exception e){}
        return true;
    }

    /**
     * The basic id setter. Crop modes 0 and 5 call SetGlide without a crop argument, and any other
     * mode is passed on. Parse or helper failures are swallowed and the result is always true.
     */
    public boolean setImageById(Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,int cropCircle) {

        if(cropCircle!=0 && cropCircle!=5) {
            try {

                Function_Images.SetGlide(context, Integer.valueOf(id), null, this, "", width, height, Utils.getScaleType(scaletype), cropCircle);

            }catch(Exception e){}

        }else {
            try {
                Function_Images.SetGlide(context, Integer.valueOf(id), null, this, "", width, height, Utils.getScaleType(scaletype));
            }catch(Exception e){}
        }
        return true;
    }


    /**
     * Cache-checked load whose loader gets templateBBDDById set to true through the constructor
     * overload that takes a boolean right after the view. It uses view type 8 and crop mode 0,
     * returns true on a memory hit and false on a download.
     */
    public boolean setImageByIdTemplateById(Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,String etiqueta,int animacion,int imagen_default) {
        boolean templateBBDDById = true;
        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
        if (mCurrentTaskCache != null) {
            mCurrentTaskCache.cancel(true);
        }
        String urlString = getURIDestination()+CacheImageView.getEndpointImage()+id+"/"+tamanoDownload+"?apikey="+Funciones.getApiKey(context);
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(tamanoDownload);
        int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(tamanoDownload);
        Bitmap check = CacheMemoryCache.get(urlString);
        if(check!=null){
            // On a hit the painter gets crop mode 0, so setImage later takes its plain branch with
            // no cropping, whatever corners holds.
            mCurrentTaskCache = new pintaImageCache(check,8,this,scaletype,animacion,context,urlString,true,corners,width,height,0);
            try {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
                if (Build.VERSION.SDK_INT >= 11)
                    SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
                else
                    mCurrentTaskCache.execute(urlString);
            }catch(RejectedExecutionException e){}
            return true;

        }else {
            setImageDrawable(null);
            mCurrentTask = new CacheImageLoader(this,templateBBDDById,width,height,corners,true,rawpost,scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,8,"",animacion,imagen_default,0);
            try {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
                if (Build.VERSION.SDK_INT >= 11)
                    SDK11.executeOnThreadPool(mCurrentTask, urlString);
                else
                    mCurrentTask.execute(urlString);
            }catch(RejectedExecutionException e){}
            return false;

        }
    }

    /**
     * Cache-checked template load whose cache_in_background flag only matters on a hit. When it is
     * true the cached bitmap is painted by a pintaImageCache task; when it is false it is painted
     * on the UI thread without a task. A miss always starts a loader and returns false.
     */
    public boolean setImageByIdTemplate(Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,String etiqueta,int animacion,int imagen_default,boolean cache_in_background) {
        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
        if (mCurrentTaskCache != null) {
            mCurrentTaskCache.cancel(true);
        }
        String urlString = getURIDestination()+CacheImageView.getEndpointImage()+id+"/"+tamanoDownload+"?apikey="+Funciones.getApiKey(context);
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(tamanoDownload);
        int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(tamanoDownload);
        Bitmap check = CacheMemoryCache.get(urlString);
        if(check!=null){
            if(cache_in_background) {
                Logger.debugSR1_Basic("LOGIMAGE", "default coge de cache");
                mCurrentTaskCache = new pintaImageCache(check, 8, this, scaletype, animacion, context, urlString, true, corners, width, height, 0);
                try {
                    CacheUtils.iniArrayCacheImagesLoader();
                    CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
                    if (Build.VERSION.SDK_INT >= 11)
                        SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
                    else
                        mCurrentTaskCache.execute(urlString);
                } catch (RejectedExecutionException e) {
                }
                return true;
            }else{
                // This overload ends in a boolean, so it is the corazon version. With corazon
                // false, the instance setImage sets the bitmap directly inside runOnUiThread
                // instead of posting it again to the view. Here the corners argument becomes
                // Roundedcorners and the crop mode is 0.
                pintaImageCache(check,8,this,scaletype,animacion,context,urlString,true,corners,width,height,0,false);
                return true;
            }
        }else{
            Logger.debugSR1_Basic("LOGIMAGE", "default no coge de cache");
            setImageDrawable(null);
            mCurrentTask = new CacheImageLoader(this,width,height,corners,true,rawpost,scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,8,"",animacion,imagen_default,0);
            try {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
                if (Build.VERSION.SDK_INT >= 11)
                    SDK11.executeOnThreadPool(mCurrentTask, urlString);
                else
                    mCurrentTask.execute(urlString);
            }catch(RejectedExecutionException e){}
            return false;

        }
    }

    /**
     * Paints only from memory: it never starts a download. It returns true only when the bitmap is
     * cached and cache_in_background is false. On a miss, or when the flag is true, nothing is
     * drawn and false is returned, so the caller must load the image another way.
     */
    public boolean setImageByIdTemplateFrontOnlyCache(Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,String etiqueta,int animacion,int imagen_default,boolean cache_in_background) {
        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
        if (mCurrentTaskCache != null) {
            mCurrentTaskCache.cancel(true);
        }
        String urlString = getURIDestination()+CacheImageView.getEndpointImage()+id+"/"+tamanoDownload+"?apikey="+Funciones.getApiKey(context);
        CacheUtils.obtieneAnchoImageApi(tamanoDownload);
        CacheUtils.obtieneAltoImageApi(tamanoDownload);
        Bitmap check = CacheMemoryCache.get(urlString);
        if(check!=null && !cache_in_background){
            // The twelve-argument pintaImageCache has no corazon flag, so the static setImage
            // posts each bitmap to the view's message queue.
            pintaImageCache(check,8,this,scaletype,animacion,context,urlString,true,corners,width,height,0);
            return true;
        }
        return  false;
    }
    /**
     * Integer.valueOf is outside any try block here, so a non-numeric id throws
     * NumberFormatException to the caller. The bitmap is aimed at the cacheImageView passed in,
     * not necessarily at this view.
     */
    public boolean setImageByIdMarkerShow(Marker marker,CacheImageView cacheImageView,Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,int tipoview){
        Function_Images.SetGlideMarkerGlobe(context,Integer.valueOf(id),width,height,marker,cacheImageView,scaletype);
        return true;
    }

    /**
     * Like setImageByIdMarkerShow, but the helper draws into an arbitrary view. An id that does
     * not parse throws to the caller.
     */
    public boolean setImageByIdMarkerShow_Text(Marker marker,View view,Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,int tipoview){
        Function_Images.SetGlideMarkerGlobeText(context,Integer.valueOf(id),width,height,marker,view,scaletype);
        return true;

    }
    /**
     * The marker is only tested for null: when it is null nothing is drawn, and otherwise the
     * scale type and bitmap are applied to vista. Any exception is printed and swallowed.
     */
    public static void Cargar_Imagen_marker_Show(Context contexto,CacheImageView vista, final Marker marker, final Bitmap image, final int scaletypedefinitivo, int animacion) {

        if (marker != null) {
            try{

                Utils.setScaleType(vista,scaletypedefinitivo);
                vista.setImageBitmap(image);
            } catch (Exception e) { e.printStackTrace(); }
        }
    }
    /**
     * NewApi is suppressed because setBackground needs API 16. The version check below keeps older
     * devices on setBackgroundDrawable.
     */
    @SuppressLint("NewApi")
    public static void Cargar_Imagen_marker_Show_Text(Context contexto,View vista, final Marker marker, final Bitmap image, final int scaletypedefinitivo, int animacion) {
        if (marker != null) {
            try{
                // vista must be a TextView. Any other view causes a ClassCastException, which the
                // catch prints, and the background stays unchanged.
                TextView txt = (TextView) vista;
                if(Build.VERSION.SDK_INT<16)
                    txt.setBackgroundDrawable(new BitmapDrawable(image));
                else
                {
                    // From API 16 the drawable is built with MenuManager.getMe()'s resources so
                    // its density matches the screen. If getMe() returns null, the
                    // NullPointerException is caught and printed.
                    BitmapDrawable drawable = new BitmapDrawable(MenuManager.getMe().getResources(),image);
                    txt.setBackground(drawable);
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    /**
     * The same cache-checked template load as the overload with cache_in_background, but a hit
     * always goes through a pintaImageCache task. It also logs each request, and it returns true
     * on a memory hit and false when a download was started.
     */
    public boolean setImageByIdTemplate(Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,String etiqueta,int animacion,int imagen_default) {
        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
        if (mCurrentTaskCache != null) {
            mCurrentTaskCache.cancel(true);
        }

        String urlString = getURIDestination()+CacheImageView.getEndpointImage()+id+"/"+tamanoDownload+"?apikey="+Funciones.getApiKey(context);
        // The logged address leaves out the api key
        String urlStringLog = urlString.substring(0, urlString.indexOf("?apikey="));
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(tamanoDownload);
        int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(tamanoDownload);
        // Both log lines use the trimmed address. The indexOf search always finds "?apikey="
        // because the url was built with it just above.
        Logger.debugSR1_Full("CACHE_TEMPLATE","IMAGENNNN CARGADA BITMAP  id"+id+" urlString: "+urlStringLog);
        Bitmap check = CacheMemoryCache.get(urlString);
        if(check!=null){
            Logger.debugSR1_Full("CACHE_TEMPLATE","CACHEEEEE IMAGENNNN CARGADA BITMAP  id"+id+" urlString: "+urlStringLog);
            mCurrentTaskCache = new pintaImageCache(check,8,this,scaletype,animacion,context,urlString,true,corners,width,height,0);
            try {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
                if (Build.VERSION.SDK_INT >= 11)
                    SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
                else
                    mCurrentTaskCache.execute(urlString);
            }catch(RejectedExecutionException e){}
            return true;

        }
        else {
            setImageDrawable(null);
            // On a miss the loader gets the view-type code 8 and crop mode 0, so the bitmap later
            // reaches setImage's plain CacheImageView branch.
            mCurrentTask = new CacheImageLoader(this,width,height,corners,true,rawpost,scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,8,"",animacion,imagen_default,0);
            try {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
                if (Build.VERSION.SDK_INT >= 11)
                    SDK11.executeOnThreadPool(mCurrentTask, urlString);
                else
                    mCurrentTask.execute(urlString);
            }catch(RejectedExecutionException e){}
            return false;

        }
    }

    /**
     * Despite its name, this takes an image id and behaves like setImageById. Crop modes 0 and 5
     * use the plain helper, and the border colour key and both cache flags do not reach
     * Function_Images.
     */
    public boolean setImageByUrlTemplateCircle(Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,int cropCircle,String key_color_borde,boolean from_cache,boolean cache_in_background) {

        if(cropCircle!=0 && cropCircle!=5) {
            try {

                Function_Images.SetGlide(context, Integer.valueOf(id), null, this, "", width, height, Utils.getScaleType(scaletype), cropCircle);

            } catch (Exception e) {
            }

        }else {
            try {
                Function_Images.SetGlide(context, Integer.valueOf(id), null, this, "", width, height, Utils.getScaleType(scaletype));
            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * The social url is passed as a string to SetGlideUrl, with no Integer parsing, so no
     * NumberFormatException can come from the id. Any helper failure is still swallowed.
     */
    public boolean setImageByUrlSocialTemplateCircle(Context context,String url_social,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,int cropCircle,String key_color_borde,boolean from_cache,boolean cache_in_background) {

        if(cropCircle!=0 && cropCircle!=5) {
            try {

                Function_Images.SetGlideUrl(context,url_social, null, this, "", width, height, Utils.getScaleType(scaletype), cropCircle);

            } catch (Exception e) {
            }

        }else {
            try {
                Function_Images.SetGlideUrl(context,url_social, null, this, "", width, height, Utils.getScaleType(scaletype));
            } catch (Exception e) {
            }
        }
        return true;

    }


    /**
     * The url is handed to SetGlideUrl as it is. Crop modes 0 and 5 skip the crop argument, and
     * true is returned even when the helper throws.
     */
    public boolean setImageByUrl(Context context,String urlString,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,int cropCircle,boolean cache_in_background) {

        if(cropCircle!=0 && cropCircle!=5) {
            try {

                Function_Images.SetGlideUrl(context,urlString, null, this, "", width, height, Utils.getScaleType(scaletype), cropCircle);

            }catch(Exception e){}

        }else {
            try {
                Function_Images.SetGlideUrl(context,urlString, null, this, "", width, height, Utils.getScaleType(scaletype));
            }catch(Exception e){}
        }
        return true;

    }

    /**
     * Passes the listener, instead of this view, to Function_Images.getBitmapForIdUrl. Only width,
     * height and scaletype go with it, and true is returned whether or not the call throws.
     */
    public boolean setImageByUrl(Context context,String urlString,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,int cropCircle,boolean cache_in_background,ListenerGetImage listener) {

        try {
            Function_Images.getBitmapForIdUrl(context,urlString,"",width,height,Utils.getScaleType(scaletype),listener);
        } catch (Exception e) { }
        return true;

    }


    /**
     * Cache-checked load keyed by the given url itself, so no base address or api key is added. On
     * a hit it paints with cropCircle as the crop mode. On a miss the loader gets the url as its
     * id, along with mixResource, and false is returned.
     */
    public boolean setImageByUrl(Context context,String urlString,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,int cropCircle,int mixResource) {
        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
        if (mCurrentTaskCache != null) {
            mCurrentTaskCache.cancel(true);
        }

        // The url itself identifies the image
        String id = urlString;
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(tamanoDownload);
        int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(tamanoDownload);
        Bitmap check = CacheMemoryCache.get(urlString);
        if(check!=null){
            // Unlike the template setters, the painter here is given cropCircle, so a cached
            // bitmap goes through setImage's crop branches, for example the circle crop for mode
            // 1.
            mCurrentTaskCache = new pintaImageCache(check,8,this,scaletype,animacion,context,urlString,true,corners,width,height,cropCircle);
            try {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
                if (Build.VERSION.SDK_INT >= 11)
                    SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
                else
                    mCurrentTaskCache.execute(urlString);
            }catch(RejectedExecutionException e){}
            return true;

        }else{
            setImageDrawable(null);
            mCurrentTask = new CacheImageLoader(this,width,height,corners,true,rawpost,scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,8,"",animacion,imagen_default,cropCircle,mixResource);
            try {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
                if (Build.VERSION.SDK_INT >= 11)
                    SDK11.executeOnThreadPool(mCurrentTask, urlString);
                else
                    mCurrentTask.execute(urlString);
            }catch(RejectedExecutionException e){}
            return false;

        }

    }

    /**
     * Hands the listener and the parsed id to Function_Images.getBitmapForId, with no target view.
     * A non-numeric id is swallowed and true is still returned.
     */
    public boolean setImageByOverlay(Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,ListenerGetImage listener){
        try {
            Function_Images.getBitmapForId(context,Integer.valueOf(id),"",width,height,Utils.getScaleType(scaletype),listener);
        } catch (Exception e) { }
        return true;

    }

    /**
     * Makes the same call as setImageByOverlay: id, width, height, scale type and listener go to
     * getBitmapForId, and the result is always true.
     */
    public boolean setImageBitmapReturn(Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,ListenerGetImage listener) {

        try {
            Function_Images.getBitmapForId(context,Integer.valueOf(id),"",width,height,Utils.getScaleType(scaletype),listener);
        } catch (Exception e) { }
        return true;
    }

    /**
     * Passes the tab listener together with the tab position, icon type and badge number through
     * to getBitmapForIdTab. Only the id parse or the helper can fail, and both failures are
     * swallowed.
     */
    public boolean setImageBitmapTab(Context context,String id,String tamanoDownload,int width,int height,int corners,boolean rawpost,int typeBBDD,int scaletype,int animacion,int imagen_default,ListenerGetImageTab listener,int TipoIconTabPosition,int TipoIconTab,int number_globo) {

        try {
            Function_Images.getBitmapForIdTab(context,Integer.valueOf(id),"",width,height,Utils.getScaleType(scaletype),listener,TipoIconTabPosition,TipoIconTab,number_globo);
        } catch (Exception e) { }
        return true;
    }




    /**
     * contexto is cast to Activity outside the try, so a non-Activity context throws
     * ClassCastException to the caller before anything runs. Inside the UI runnable, the last
     * argument, corners, becomes setImage's crop mode, and Roundedcorners fills setImage's
     * corner-count slot.
     */
    public void pintaImageCache(final Bitmap response,final int Tipo_vista,final CacheImageView vista,final int scaletypedefinitivo,final int animacion,final Context contexto,final String Ubicacion,final boolean aceptacache,final int Roundedcorners,final int widhtTarget,final int heightTarget,final int corners) {
        ((Activity) contexto).runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // View type 12 shows the bitmap as it is, without resizing
                    if (Tipo_vista == 12) {
                        CacheImageView vistanoresize = (CacheImageView) vista;
                        Utils.setScaleType(vistanoresize, scaletypedefinitivo);
                        // The scale type is applied at once, but the bitmap is posted to the
                        // view's queue so it is set after the current UI pass. Adjust-view-bounds
                        // and the animation are set before the posted bitmap arrives.
                        vistanoresize.post(new Runnable() {
                            public void run() {
                                vista.setImageBitmap(response);
                            }
                        });
                        vistanoresize.setAdjustViewBounds(true);
                        UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);


                    } else
                        setImage(response, Ubicacion, Tipo_vista, aceptacache, animacion, contexto, Roundedcorners, widhtTarget, heightTarget, vista, scaletypedefinitivo,corners,"");
                }catch(Exception e){

                }
            }
        });

    }

    /**
     * Identical to the twelve-argument overload except that corazon is passed through to the
     * instance setImage. With false that method sets bitmaps directly on the UI thread; with true
     * it posts them to the view.
     */
    public void pintaImageCache(final Bitmap response,final int Tipo_vista,final CacheImageView vista,final int scaletypedefinitivo,final int animacion,final Context contexto,final String Ubicacion,final boolean aceptacache,final int Roundedcorners,final int widhtTarget,final int heightTarget,final int corners,final boolean corazon) {
        ((Activity) contexto).runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (Tipo_vista == 12) {
                        CacheImageView vistanoresize = (CacheImageView) vista;
                        Utils.setScaleType(vistanoresize, scaletypedefinitivo);
                        // The final copy is needed so the anonymous Runnable can capture the view;
                        // it is the same object as vista.
                        final CacheImageView vistafinal = vistanoresize;
                        vistanoresize.post(new Runnable() {
                            public void run() {
                                vistafinal.setImageBitmap(response);
                            }
                        });
                        vistanoresize.setAdjustViewBounds(true);
                        UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);


                    } else
                        setImage(response, Ubicacion, Tipo_vista, aceptacache, animacion, contexto, Roundedcorners, widhtTarget, heightTarget, vista, scaletypedefinitivo,corners,"",corazon);
                }catch(Exception e){

                }
            }

        });
    }

    /**
     * Identical to the twelve-argument overload except that key_color_borde reaches setImage,
     * where crop modes 2, 4 and 5 use it for the border colour.
     */
    public void pintaImageCache(final Bitmap response,final int Tipo_vista,final CacheImageView vista,final int scaletypedefinitivo,final int animacion,final Context contexto,final String Ubicacion,final boolean aceptacache,final int Roundedcorners,final int widhtTarget,final int heightTarget,final int corners,final String key_color_borde) {
        ((Activity) contexto).runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (Tipo_vista == 12) {
                        CacheImageView vistanoresize = (CacheImageView) vista;
                        Utils.setScaleType(vistanoresize, scaletypedefinitivo);
                        vistanoresize.post(new Runnable() {
                            public void run() {
                                vista.setImageBitmap(response);
                            }
                        });
                        vistanoresize.setAdjustViewBounds(true);
                        UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);


                    } else
                        setImage(response, Ubicacion, Tipo_vista, aceptacache, animacion, contexto, Roundedcorners, widhtTarget, heightTarget, vista, scaletypedefinitivo,corners,key_color_borde);
                }catch(Exception e){

                }
            }
        });

    }

    // View types: 1 RelativeLayout, 2 LinearLayout, 3 FrameLayout, 4 TextView backgrounds,
    // 6 ImageView, 8 CacheImageView, 9 TouchImageView. The crop mode is passed in corners.
    public static void setImage(Bitmap image,String Ubicacion,final int Tipo_vista,boolean aceptacache,final int animacion,final Context contexto,int Roundedcorners,final int widhtTarget,final int heightTarget,final View vista,final int scaletypedefinitivo,int corners,final String key_color_borde){
       // A null bitmap is ignored. A view-type code with no case, for example 12, 16 or 17, also
       // does nothing here.
       if(image!=null) {

           final Bitmap imagenfinal = image;

           // Every case casts the view to the expected type inside its own try, so a mismatched
           // code and view, such as 2 with an ImageView, fails silently and leaves the view
           // unchanged.
           switch (Tipo_vista) {
               case 1:
                   try {
                       final RelativeLayout relativeLayout = (RelativeLayout) vista;
                       // Background cases 1 to 4 post the change, so the drawable and animation
                       // are applied on the view's thread after the current pass.
                       relativeLayout.post(new Runnable() {
                           public void run() {
                               relativeLayout.setBackgroundDrawable(new BitmapDrawable(imagenfinal));
                               UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
                           }
                       });
                   } catch (Exception e) {
                   }

                   break;
               case 2:
                   try {
                       final LinearLayout linearLayout = (LinearLayout) vista;
                       linearLayout.post(new Runnable() {
                           public void run() {
                               linearLayout.setBackgroundDrawable(new BitmapDrawable(imagenfinal));
                               UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
                           }
                       });
                   } catch (Exception e) {
                   }
                   break;

               case 3:
                   try {
                       final FrameLayout frameLayout = (FrameLayout) vista;
                       frameLayout.post(new Runnable() {
                           public void run() {
                               frameLayout.setBackgroundDrawable(new BitmapDrawable(imagenfinal));
                               UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
                           }
                       });
                   } catch (Exception e) {
                   }
                   break;
               case 4:
                   try {
                       final TextView txt = (TextView) vista;
                       txt.post(new Runnable() {
                           public void run() {
                               txt.setBackgroundDrawable(new BitmapDrawable(imagenfinal));
                               UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
                           }
                       });
                   } catch (Exception e) {
                   }
                   break;

               case 6:
                   try {
                       final ImageView imageView = (ImageView) vista;
                       // The scale type is set immediately and only the bitmap is posted. For view
                       // type 6 no crop mode applies.
                       Utils.setScaleType(imageView, scaletypedefinitivo);
                       imageView.post(new Runnable() {
                           public void run() {
                               imageView.setImageBitmap(imagenfinal);
                               UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
                           }
                       });
                   } catch (Exception e) {
                   }
                   break;

               case 8:
                   try {
                       final CacheImageView vistanoresize = (CacheImageView) vista;
                       // The view is hidden before any crop runs. Branches that post a bitmap make
                       // it visible again in the same runnable, so the half-applied state is not
                       // seen.
                       vistanoresize.setVisibility(View.INVISIBLE);
                       Utils.setScaleType(vistanoresize, scaletypedefinitivo);

                       // Crop mode 1 cuts the centred square and masks it to a circle through
                       // getCroppedBitmapCircle. Adjust-view-bounds is turned on so the view can
                       // take the square's proportions.
                       if (corners == 1) {
                           vistanoresize.setAdjustViewBounds(true);
                           vistanoresize.post(new Runnable() {
                               public void run() {
                                   vistanoresize.setImageBitmap(CacheImageView.getCroppedBitmapCircle(imagenfinal, widhtTarget));
                                   vistanoresize.setVisibility(View.VISIBLE);
                               }
                           });

                       } else if (corners == 2) {
                           try {
                               new Funciones_aux.getCroppedBitmapCirclePaintedBackgroundBorder(vistanoresize, false, imagenfinal, widhtTarget, key_color_borde, contexto).execute();
                           } catch (Exception e) {


                               vistanoresize.setAdjustViewBounds(true);
                               vistanoresize.post(new Runnable() {
                                   public void run() {
                                       vistanoresize.setImageBitmap(CacheImageView.getCroppedBitmap(imagenfinal, widhtTarget));
                                       vistanoresize.setVisibility(View.VISIBLE);
                                   }
                               });

                           }
                       } else if (corners == 3) {
                           vistanoresize.setAdjustViewBounds(true);
                           vistanoresize.post(new Runnable() {
                               public void run() {
                                   vistanoresize.setImageBitmap(CacheImageView.getCroppedBitmap(imagenfinal, widhtTarget));
                                   vistanoresize.setVisibility(View.VISIBLE);
                               }
                           });


                       } else if (corners == 4) {
                           try {
                               vistanoresize.setAdjustViewBounds(true);
                               vistanoresize.post(new Runnable() {
                               public void run() {
                                   vistanoresize.setImageBitmap(CacheImageView.getImageAndCircle(imagenfinal, widhtTarget, key_color_borde, contexto));
                                   vistanoresize.setVisibility(View.VISIBLE);
                               }
                           });
                           }catch(Exception e){ Funciones_aux.getCroppedBitmapCirclePainted(vistanoresize);}

                           // Whichever way the ring attempt went, the view is registered with
                           // FragmentMeetmeChatNew and made visible right away, which can be
                           // before the posted bitmap lands.
                           FragmentMeetmeChatNew.setImageViewMyUser(vistanoresize);
                           vistanoresize.setVisibility(View.VISIBLE);
                       } else if (corners == 5) {
                           try{
                               new Funciones_aux.getCroppedBitmapRectanglePaintedBackgroundBorder(vistanoresize, false, imagenfinal, widhtTarget, heightTarget, key_color_borde, contexto).execute();
                           } catch (Exception e) { e.printStackTrace(); if(scaletypedefinitivo==3) vistanoresize.setAdjustViewBounds(true);
                               vistanoresize.post(new Runnable() {
                                   public void run() {
                                       vistanoresize.setVisibility(View.VISIBLE);
                                       vistanoresize.setImageBitmap(imagenfinal);
                                   }
                               });

                           }


                       } else {
                           if(scaletypedefinitivo==3) vistanoresize.setAdjustViewBounds(true);
                           vistanoresize.post(new Runnable() {
                               public void run() {
                                   vistanoresize.setVisibility(View.VISIBLE);
                                   vistanoresize.setImageBitmap(imagenfinal);
                               }
                           });
                       }
                   } catch (Exception e) {
                   }
                   break;

               // A TouchImageView gets the bitmap and animation posted. No scale type is applied
               // for this view type.
               case 9:
                   try {
                       final TouchImageView touchimageview = (TouchImageView) vista;
                       touchimageview.post(new Runnable() {
                           public void run() {
                               touchimageview.setImageBitmap(imagenfinal);
                               UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
                           }
                       });
                   } catch (Exception e) {
                   }
                   break;
            }
        }

    }

    // Same as above; when corazon is false the image is set directly instead of posted to the view
    public void setImage(Bitmap image,String Ubicacion,final int Tipo_vista,boolean aceptacache,final int animacion,final Context contexto,int Roundedcorners,final int widhtTarget,final int heightTarget,final View vista,final int scaletypedefinitivo,int corners,final String key_color_borde,boolean corazon){
        // This is the instance twin of the static setImage. With corazon false each case sets the
        // bitmap on the calling thread, which from pintaImageCache is already the UI thread. With
        // corazon true it posts, like the static version.
        if(image!=null) {

            final Bitmap imagenfinal = image;

                switch (Tipo_vista) {
                    case 1:
                        try {
                            final RelativeLayout relativeLayout = (RelativeLayout) vista;
                            if(!corazon) {
                                relativeLayout.setBackgroundDrawable(new BitmapDrawable(imagenfinal));
                                UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
                            }else{
                            relativeLayout.post(new Runnable() {
                                public void run() {
                                    relativeLayout.setBackgroundDrawable(new BitmapDrawable(imagenfinal));
                                    UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
                                }
                            });
                            }
                        } catch (Exception e) {
                        }

                        break;
                    case 2:
                        try {
                            final LinearLayout linearLayout = (LinearLayout) vista;
                            if(!corazon) {
                                linearLayout.setBackgroundDrawable(new BitmapDrawable(imagenfinal));
                                UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
                            }else{
                            linearLayout.post(new Runnable() {
                                public void run() {
                                    linearLayout.setBackgroundDrawable(new BitmapDrawable(imagenfinal));
                                    UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
                                }
                            });
                            }
                        } catch (Exception e) {
                        }
                        break;

                    case 3:
                        try {
                            final FrameLayout frameLayout = (FrameLayout) vista;
                            if(!corazon) {
                                frameLayout.setBackgroundDrawable(new BitmapDrawable(imagenfinal));
                                UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
                            }else {
                                frameLayout.post(new Runnable() {
                                    public void run() {
                                        frameLayout.setBackgroundDrawable(new BitmapDrawable(imagenfinal));
                                        UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case 4:
                        try {
                            final TextView txt = (TextView) vista;
                            if(!corazon) {
                                txt.setBackgroundDrawable(new BitmapDrawable(imagenfinal));
                                UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
                            }else {
                                txt.post(new Runnable() {
                                    public void run() {
                                        txt.setBackgroundDrawable(new BitmapDrawable(imagenfinal));
                                        UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                        break;

                    case 6:
                        try {
                            final ImageView vistatemplate = (ImageView) vista;
                            Utils.setScaleType(vistatemplate, scaletypedefinitivo);
                            if(!corazon) {
                                vistatemplate.setImageBitmap(imagenfinal);
                                UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
                            }else {
                            vistatemplate.post(new Runnable() {
                                public void run() {
                                    vistatemplate.setImageBitmap(imagenfinal);
                                    UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
                                }
                            });
                            }


                        }catch(Exception e){}
                    break;
                case 8:
                    try {
                        final CacheImageView vistanoresize = (CacheImageView) vista;
                        // As in the static version, the view is hidden first, and each branch that
                        // sets a bitmap, directly or posted, also makes it visible again.
                        vistanoresize.setVisibility(View.INVISIBLE);
                        Utils.setScaleType(vistanoresize, scaletypedefinitivo);


                        if (corners == 1) {
                                vistanoresize.setAdjustViewBounds(true);
                                if(!corazon) {
                                    vistanoresize.setImageBitmap(CacheImageView.getCroppedBitmapCircle(imagenfinal, widhtTarget));
                                    vistanoresize.setVisibility(View.VISIBLE);
                                }else {
                                vistanoresize.post(new Runnable() {
                                    public void run() {
                                        vistanoresize.setImageBitmap(CacheImageView.getCroppedBitmapCircle(imagenfinal, widhtTarget));
                                        vistanoresize.setVisibility(View.VISIBLE);
                                    }
                                });
                            }

                        } else if (corners == 2) {
                            // The border task is started the same way whatever corazon holds. Only
                            // its failure path respects corazon, choosing between a direct set and
                            // a post.
                            try {
                                new Funciones_aux.getCroppedBitmapCirclePaintedBackgroundBorder(vistanoresize,false,imagenfinal,widhtTarget,key_color_borde,contexto).execute();
                            } catch (Exception e) {
                                vistanoresize.setAdjustViewBounds(true);
                                if(!corazon) {
                                    vistanoresize.setImageBitmap(CacheImageView.getCroppedBitmap(imagenfinal, widhtTarget));
                                    vistanoresize.setVisibility(View.VISIBLE);
                                }else {
                                    vistanoresize.post(new Runnable() {
                                        public void run() {
                                            vistanoresize.setImageBitmap(CacheImageView.getCroppedBitmap(imagenfinal, widhtTarget));
                                            vistanoresize.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }
                        } else if (corners == 3) {
                            vistanoresize.setAdjustViewBounds(true);
                            if(!corazon) {
                                vistanoresize.setImageBitmap(CacheImageView.getCroppedBitmap(imagenfinal, widhtTarget));
                                vistanoresize.setVisibility(View.VISIBLE);

                            }else {
                                vistanoresize.post(new Runnable() {
                                    public void run() {
                                        vistanoresize.setImageBitmap(CacheImageView.getCroppedBitmap(imagenfinal, widhtTarget));
                                        vistanoresize.setVisibility(View.VISIBLE);
                                    }
                                });
                            }


                        } else if (corners == 4) {
                            try {
                                vistanoresize.setAdjustViewBounds(true);

                                // With corazon false the ring bitmap is computed and set inside
                                // the try, so a failure in getImageAndCircle reaches the
                                // getCroppedBitmapCirclePainted fallback. With corazon true it
                                // fails later in the runnable instead.
                                if(!corazon) {
                                    vistanoresize.setImageBitmap(CacheImageView.getImageAndCircle(imagenfinal, widhtTarget, key_color_borde, contexto));
                                    vistanoresize.setVisibility(View.VISIBLE);

                                }else {
                                vistanoresize.post(new Runnable() {
                                    public void run() {
                                        vistanoresize.setImageBitmap(CacheImageView.getImageAndCircle(imagenfinal, widhtTarget, key_color_borde, contexto));
                                        vistanoresize.setVisibility(View.VISIBLE);
                                    }
                                });
                                }

                            } catch (Exception e) {
                                Funciones_aux.getCroppedBitmapCirclePainted(vistanoresize);
                            }
                            // As in the static version, registration and visibility follow every
                            // crop-4 attempt, including the fallback.
                            FragmentMeetmeChatNew.setImageViewMyUser(vistanoresize);
                            vistanoresize.setVisibility(View.VISIBLE);

                        } else if (corners == 5) {
                            try{
                                new Funciones_aux.getCroppedBitmapRectanglePaintedBackgroundBorder(vistanoresize, false, imagenfinal, widhtTarget, heightTarget, key_color_borde, contexto).execute();
                            } catch (Exception e) { e.printStackTrace();if(scaletypedefinitivo==3)   vistanoresize.setAdjustViewBounds(true);
                                if (!corazon) {
                                    vistanoresize.setVisibility(View.VISIBLE);
                                    vistanoresize.setImageBitmap(imagenfinal);
                                } else {
                                    vistanoresize.post(new Runnable() {
                                        public void run() {
                                            vistanoresize.setVisibility(View.VISIBLE);
                                            vistanoresize.setImageBitmap(imagenfinal);
                                        }
                                    });
                                }
                            }


                        } else {
                            // Crop mode 0 or any unlisted mode sets the uncropped bitmap. For
                            // scale type 3 adjust-view-bounds is turned on first.
                            if(scaletypedefinitivo==3)   vistanoresize.setAdjustViewBounds(true);
                            if(!corazon) {
                                vistanoresize.setVisibility(View.VISIBLE);
                                vistanoresize.setImageBitmap(imagenfinal);
                            }else {
                            vistanoresize.post(new Runnable() {
                                public void run() {
                                    vistanoresize.setVisibility(View.VISIBLE);
                                    vistanoresize.setImageBitmap(imagenfinal);
                                }
                            });
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;

                    case 9:
                        try {
                            final TouchImageView touchimageview = (TouchImageView) vista;
                            if(!corazon) {
                                touchimageview.setImageBitmap(imagenfinal);
                                UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
                            }else {
                            touchimageview.post(new Runnable() {
                                public void run() {
                                    touchimageview.setImageBitmap(imagenfinal);
                                    UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
                                }
                            });
                            }
                        } catch (Exception e) {
                        }
                        break;
            }

       }


    }

    /**
     * Cuts the largest centred square from the source, then keeps only the pixels inside a circle
     * filling that square. The radius argument does not enter the calculation. Any exception, for
     * example from a null source, returns the source unchanged, which is null in that example.
     */
    public static Bitmap getCroppedBitmapCircle(Bitmap sbmp,int radius) {
        Bitmap output = null;
        try {
            Bitmap sbmp_ = null;
            // For a landscape 300x200 source, x = 150 - 100 = 50, so the square is 200x200
            // starting at (50, 0). For a portrait 200x300 source the else branch gives y = 150 -
            // 100 = 50. A square source takes this branch with offset 0.
            if (sbmp.getWidth() >= sbmp.getHeight()) {

                sbmp_ = Bitmap.createBitmap(
                        sbmp,
                        sbmp.getWidth() / 2 - sbmp.getHeight() / 2,
                        0,
                        sbmp.getHeight(),
                        sbmp.getHeight()
                );

            } else {

                sbmp_ = Bitmap.createBitmap(
                        sbmp,
                        0,
                        sbmp.getHeight() / 2 - sbmp.getWidth() / 2,
                        sbmp.getWidth(),
                        sbmp.getWidth()
                );
            }

            // The output must be a new ARGB_8888 bitmap because the corners outside the circle
            // have to stay transparent. The source may have no alpha channel or may not be
            // drawable into.
            output = Bitmap.createBitmap(sbmp_.getWidth(),
                    sbmp_.getHeight(), Bitmap.Config.ARGB_8888);
            Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            Canvas c = new Canvas(output);
            // The circle is opaque and drawn first so that it acts as a mask. For the 200x200
            // square it is centred at (100, 100) with radius 100. With integer division a
            // 201-pixel square also gets radius 100, leaving a one-pixel edge.
            c.drawCircle(sbmp_.getWidth()/2,
                    sbmp_.getWidth()/2,
                    sbmp_.getWidth()/2,
                    paint);
            // SRC_IN keeps each source pixel only where the canvas already has coverage, which is
            // inside the circle, so the square's corners come out transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            c.drawBitmap(sbmp_, rect, rect, paint);
        }catch(Exception e){ output = sbmp; }
        return output;
    }

    /**
     * Performs the same centred-square circle crop as the two-argument version, without the unused
     * size argument. On any exception it likewise returns the source bitmap.
     */
    public static Bitmap getCroppedBitmapCircle(Bitmap sbmp) {
        Bitmap output = null;
        try {
            Bitmap sbmp_ = null;
            if (sbmp.getWidth() >= sbmp.getHeight()) {

                sbmp_ = Bitmap.createBitmap(
                        sbmp,
                        sbmp.getWidth() / 2 - sbmp.getHeight() / 2,
                        0,
                        sbmp.getHeight(),
                        sbmp.getHeight()
                );

            } else {

                sbmp_ = Bitmap.createBitmap(
                        sbmp,
                        0,
                        sbmp.getHeight() / 2 - sbmp.getWidth() / 2,
                        sbmp.getWidth(),
                        sbmp.getWidth()
                );
            }

            output = Bitmap.createBitmap(sbmp_.getWidth(),
                    sbmp_.getHeight(), Bitmap.Config.ARGB_8888);
            Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            Canvas c = new Canvas(output);
            c.drawCircle(sbmp_.getWidth()/2,
                    sbmp_.getWidth()/2,
                    sbmp_.getWidth()/2,
                    paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            c.drawBitmap(sbmp_, rect, rect, paint);
        }catch(Exception e){ output = sbmp; }
        return output;
    }


    /**
     * Unlike getCroppedBitmapCircle, no square is cut first. The circle is centred on the bitmap
     * with radius half its width. A portrait 200x300 gives a full circle of radius 100 with
     * transparent bands above and below. A landscape 300x200 gives radius 150, which overflows the
     * height, so only the left and right edges come out rounded. The radius argument is not read.
     */
    public static Bitmap getCroppedBitmap(Bitmap bmp, int radius) {
        Bitmap sbmp = bmp;
        Bitmap output = null;
        try {
            output = Bitmap.createBitmap(sbmp.getWidth(),
                    sbmp.getHeight(), Bitmap.Config.ARGB_8888);
            Rect rect = new Rect(0, 0, sbmp.getWidth(), sbmp.getHeight());
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            Canvas c = new Canvas(output);
            c.drawCircle(sbmp.getWidth() / 2,
                    sbmp.getHeight() / 2,
                    sbmp.getWidth() / 2,
                    paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            c.drawBitmap(sbmp, rect, rect, paint);
        }catch(Exception e){ output = sbmp; }

        return output;
    }


    /**
     * Masks the image with getCroppedBitmap and then, unless the key is "NO_COLOR", paints a
     * coloured ring and redraws the image inside it. If any step throws, the bitmap reached so far
     * is returned. The colour is looked up before the NO_COLOR test, so that lookup runs for every
     * key.
     */
    public static Bitmap getImageAndCircle(Bitmap image, int width,String key_color_borde,Context contexto){
        Bitmap bitmap_base = image;
        try {


            final int color = Funciones_Utilidades.ObtenerColorForKey(contexto,key_color_borde);
            try {
                bitmap_base = getCroppedBitmap(image, width);
            }catch(Exception e2){}
            if(!"NO_COLOR".equals(key_color_borde)) {
                // The ring is 8% of width, truncated to an int. For width 200 that is 16, so the
                // outer circle has radius (200 - 16) / 2 + 8 = 100 and the inner image circle has
                // radius 92, both centred at (100, 100).
                final int theBorderWidth = (int) (width * 0.08);
                final Bitmap canvasBitmap = bitmap_base;
                // The canvas draws straight onto the masked bitmap. That works because
                // getCroppedBitmap returns a freshly created, mutable bitmap. If it had fallen
                // back to the original and the original is immutable, the Canvas constructor
                // throws and the outer catch returns the unringed bitmap.
                final Canvas canvas = new Canvas(canvasBitmap);

                final Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);


                final Paint paintBorder = new Paint();
                paintBorder.setAntiAlias(true);
                paintBorder.setColor(color);
                paintBorder.setDither(true);

                if (canvasBitmap != null) {
                    int size_canvas_fill = canvas.getWidth();
                    if (canvas.getHeight() < size_canvas_fill)
                        size_canvas_fill = canvas.getHeight();
                    // The shader samples a scaled copy taken before the ring is drawn, so the
                    // inner circle shows the original picture and not the ring colour. The copy is
                    // min(width, height) pixels square, so non-square input is stretched.
                    final BitmapShader shader = new BitmapShader(Bitmap.createScaledBitmap(bitmap_base, size_canvas_fill, size_canvas_fill, false), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    paint.setShader(shader);
                    canvas.drawCircle(width / 2, width / 2, ((width - theBorderWidth) / 2) + ((int) (theBorderWidth / 2)), paintBorder);
                    canvas.drawCircle(width / 2, width / 2, (width - theBorderWidth) / 2, paint);
                }
            }
        } catch (Exception e) {
        }

        return bitmap_base;
    }

    /**
     * Scales the image to a width by width square, whatever height holds, and unless the key is
     * "NO_COLOR" frames it with a border in the colour for that key. On failure it prints the
     * exception and returns the bitmap reached so far.
     */
    public static Bitmap getImageAndRectangle(Bitmap image,int width,int height, String key_color_borde,Context contexto){
        Bitmap bitmap_base = image;
        try {


            final int color = Funciones_Utilidades.ObtenerColorForKey(contexto,key_color_borde);

            try {
                bitmap_base = Bitmap.createScaledBitmap(image, width,
                        width, false);

            }catch(Exception e2){}
            if(!"NO_COLOR".equals(key_color_borde)) {
                // The frame is 3% of width, truncated. For width 200 that is 6: the whole 200x200
                // square is filled with the border colour, then the image is painted into the
                // inset rectangle from 6 to 194.
                final int theBorderWidth = (int) (width * 0.03);
                final Bitmap canvasBitmap = bitmap_base;
                final Canvas canvas = new Canvas(canvasBitmap);

                final Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);


                final Paint paintBorder = new Paint();
                paintBorder.setAntiAlias(true);
                paintBorder.setColor(color);
                paintBorder.setDither(true);

                if (canvasBitmap != null) {
                    int size_canvas_fill = canvas.getWidth();
                    if (canvas.getHeight() < size_canvas_fill)
                        size_canvas_fill = canvas.getHeight();
                    // As in getImageAndCircle, the shader source is copied before the border fill,
                    // so drawing the frame does not change the picture painted inside it.
                    final BitmapShader shader = new BitmapShader(Bitmap.createScaledBitmap(bitmap_base, size_canvas_fill, size_canvas_fill, false), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    paint.setShader(shader);
                    canvas.drawRect(0,0,width,width,paintBorder);
                    canvas.drawRect(theBorderWidth,theBorderWidth,width-theBorderWidth, width-theBorderWidth, paint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap_base;
    }


    /**
     * Builds a solid rectangle of the given size with rounded corners of the same radius on all
     * four, and puts it into the view in the given colour. The cast to BitmapDrawable fails if the
     * blanco_fondo resource is not a bitmap, and MenuManager.getMe() must not be null.
     */
    public static void pintaRectanguloConRadio(CacheImageView imagen,int color,int ancho,int alto, int radius){
        int Ancho_Container = ancho;
        int Alto_Container = alto;

        Drawable drawable1 = MenuManager.getMe().getResources().getDrawable(R.drawable.blanco_fondo);
        // A colour filter set on a drawable only affects how that drawable is drawn; getBitmap
        // returns the unfiltered pixels. The colour that reaches the view is applied later by
        // changeBitmapColor.
        drawable1.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        Bitmap bitmab_def = ((BitmapDrawable)drawable1).getBitmap();
        bitmab_def = Bitmap.createScaledBitmap(bitmab_def,Ancho_Container,Alto_Container,false);

        // Each of the eight radius arguments gets the same value, so all four corners are rounded
        // equally.
        Bitmap bitmap = CustomPickerAndroid.getRoundedCornerBitmap(bitmab_def,radius,radius,radius,radius
                ,radius,radius,radius,radius);
        changeBitmapColor(bitmap,imagen,color);
    }

    private static void changeBitmapColor(Bitmap sourceBitmap, ImageView image, int color) {
        // The result is a new mutable bitmap of the same size as the source, so a Canvas can draw
        // on it.
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Paint p = new Paint();
        // LightingColorFilter multiplies each RGB channel by the matching channel of color divided
        // by 255, then adds the add colour. With add = 1 only blue gains one step. For example, a
        // white pixel with color 0xFF3366 becomes (255, 51, 103).
        ColorFilter filter = new LightingColorFilter(color, 1);
        p.setColorFilter(filter);

        // The filtered source is drawn first, then the view gets the finished bitmap.
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, p);
        image.setImageBitmap(resultBitmap);
    }





/**
 * Finds a default bitmap off the UI thread and then hands a freshly built loader, together with
 * that bitmap, to UtilsImagen on the UI thread. The id's own image is tried first, from memory and
 * then through MenuManager.mImageFetcher, and the template's image is the fallback. This is a
 * non-static inner class, so it can only be created through a CacheImageView instance.
 */
public class pintaDefaultImageDisco extends AsyncTask<View, Void, Boolean> {

    /**
     * Written in doInBackground and read in onPostExecute. AsyncTask makes writes from the
     * background step visible to the UI-thread step, so no extra synchronisation is needed. It
     * stays null when neither source produced a bitmap.
     */
    Bitmap default_imagen;
    /**
     * The view passed to execute(), which receives the default bitmap. It is not the same field as
     * vista, the constructor's view, which the new loader targets.
     */
    View view;
    Context contexto;
    String id_foto;
   String key_imagen_template;
    int scale;
    int crop;
    String tamanoDownload;
    int width;
    int height;
    int corners;
    boolean rawpost;
    int typeBBDD;
    int scaletype;
    int animacion;
    int imagen_default;
    int cropCircle;
    View vista;
    /**
     * Stays false unless the second constructor is used, and is passed both to the loader and to
     * UtilsImagen.
     */
    boolean blur = false;
    /**
     * Whatever task the constructor receives is replaced in onPostExecute by a new, not yet
     * started loader.
     */
    CacheImageLoader mCurrentTaskk;

    /**
     * Only copies the arguments into fields. No work starts until execute() is called with the
     * target view.
     */
    public pintaDefaultImageDisco(Context contexto1,final String id_foto1, String  key_imagen_template1,int scale1,int crop1,String tamanoDownload1,int width1,int height1,int corners1,boolean rawpost1,int typeBBDD1,int scaletype1,int animacion1,int imagen_default1,int cropCircle1,View vista1,CacheImageLoader mCurrentTask1){
        contexto = contexto1;
        id_foto=id_foto1;
        key_imagen_template=key_imagen_template1;
        scale=scale1;
        crop=crop1;
        tamanoDownload=tamanoDownload1;
        width=width1;
        height=height1;
        corners=corners1;
        rawpost=rawpost1;
        typeBBDD=typeBBDD1;
        scaletype=scaletype1;
        animacion=animacion1;
        imagen_default=imagen_default1;
        cropCircle=cropCircle1;
        vista=vista1;
        mCurrentTaskk=mCurrentTask1;
    }

    /**
     * Same as the first constructor, plus the blur flag that later goes to the loader and to
     * CargarImagenDefaultBeforeAsytask.
     */
    public pintaDefaultImageDisco(Context contexto1,final String id_foto1, String  key_imagen_template1,int scale1,int crop1,String tamanoDownload1,int width1,int height1,int corners1,boolean rawpost1,int typeBBDD1,int scaletype1,int animacion1,int imagen_default1,int cropCircle1,View vista1,CacheImageLoader mCurrentTask1,boolean blur1){
        contexto = contexto1;
        id_foto=id_foto1;
        key_imagen_template=key_imagen_template1;
        scale=scale1;
        crop=crop1;
        tamanoDownload=tamanoDownload1;
        width=width1;
        height=height1;
        corners=corners1;
        rawpost=rawpost1;
        typeBBDD=typeBBDD1;
        scaletype=scaletype1;
        animacion=animacion1;
        imagen_default=imagen_default1;
        cropCircle=cropCircle1;
        vista=vista1;
        mCurrentTaskk=mCurrentTask1;
        blur=blur1;

    }
    @Override
    protected void onPreExecute() {
    }

    /**
     * Runs on the UI thread after doInBackground. It builds the url and the loader, then passes
     * both, with the default bitmap, to UtilsImagen. The loader is not executed here. Any
     * exception, including a null MenuManager.getMe(), is swallowed and nothing is shown.
     */
    @Override
    protected void onPostExecute(Boolean result) {
        try {
            final String urlString = getURIDestination() + CacheImageView.getEndpointImage() + id_foto + "/" + tamanoDownload + "?apikey=" + Funciones.getApiKey(contexto);
            int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(tamanoDownload);
            int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(tamanoDownload);

            // The loader is built with imagen_default 0 rather than the field's value, with
            // view-type code 8, and with the blur flag.
            mCurrentTaskk = new CacheImageLoader(vista,width,height, corners, true, rawpost, scaletype, typeBBDD,id_foto, contexto, ancho_en_bbdd, alto_en_bbdd, 8, "", animacion, 0, cropCircle,blur);

            // onPostExecute already runs on the UI thread, so runOnUiThread runs this runnable
            // immediately rather than queuing it.
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                    Logger.debugSR1_Full("THUMB_IMAGE","antes de CargarImagenDefaultBeforeAsytask: ","");
                    UtilsImagen.CargarImagenDefaultBeforeAsytask(default_imagen,view,MenuManager.getMe(),8,scaletype,true,cropCircle,false,mCurrentTaskk,urlString,blur);
                }
            });
        }catch(Exception e){}
    }



    @Override
    protected Boolean doInBackground(final View... arg0) {
        try {

            Logger.debugSR1_Full("THUMB_IMAGE","MenuManager.mImageFetcher: "+MenuManager.mImageFetcher,"");
            // The id path is skipped when there is no fetcher, when Utils.checkStr rejects the id,
            // or when the id is "0". For example, id "0" goes straight to the template fallback.
            if ((MenuManager.mImageFetcher != null && Utils.checkStr(id_foto) && !id_foto.equals("0"))) {
                String urlString = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_foto),contexto);
                default_imagen = CacheMemoryCache.get(urlString);
                Logger.debugSR1_Full("THUMB_IMAGE","pintaDefaultImageDisco 1_COGIENDO ID: "+urlString,"");
                if (default_imagen == null) {
                    Logger.debugSR1_Full("THUMB_IMAGE","2_NO ESTA EN LA CACHE","");
                   // Loaded through the fetcher only after the memory lookup missed, then stored
                   // under the same key used for that lookup.
                   default_imagen = MenuManager.mImageFetcher.loadImage_NormalForIdNoResize(String.valueOf(id_foto),contexto);
                    CacheMemoryCache.putNotSobreescribe(urlString, default_imagen);
                }

            }



            // Fall back to the template's default image
            if (default_imagen == null) {
                // The template key is converted to a numeric id, and its string form is used both
                // for the cache key and for the disk load.
                int default_template=Funciones_Utilidades.GetIDForKey(key_imagen_template);

                String urlString = Gestion_Imagenes_Precarga.getImagenTemplate(String.valueOf(default_template),contexto);



                Bitmap wrapper_default = CacheMemoryCache.get(urlString);
                if (wrapper_default != null) {
                    default_imagen = wrapper_default;
                    Logger.debugSR1_Basic("DEFAULT_IMAGE","DE CACHE "+urlString);
                } else{
                    Logger.debugSR1_Basic("DEFAULT_IMAGE","DE DISCO "+urlString);
                    // Without a current MenuManager or fetcher, no disk load happens and
                    // default_imagen stays null, which is then passed on to UtilsImagen as it is.
                    if (MenuManager.getMe() != null && MenuManager.mImageFetcher != null){
                        // The template is loaded at the stored dimensions that CacheUtils gives
                        // for the "original" size name.
                        default_imagen = MenuManager.mImageFetcher.loadImage_Template(String.valueOf(default_template),contexto,CacheUtils.obtieneAnchoImageApi("original"),CacheUtils.obtieneAltoImageApi("original"));
                        CacheMemoryCache.putNotSobreescribe(urlString, default_imagen);
                    }
                }
            }

        } catch (Exception e) {e.printStackTrace();
        }
        // The target view is read after the try, so it is set even when a lookup failed. An
        // execute() call with no view throws ArrayIndexOutOfBoundsException here. The result is
        // always true and onPostExecute does not read it.
        view = arg0[0];
        return true;
    }


}

}
