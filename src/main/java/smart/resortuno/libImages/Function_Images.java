/*
 * Static helpers that start Glide loads for views, bitmap callbacks and map markers. Most methods
 * build a request from an image id (through Function_Url_Image) or from a full URL string, and
 * choose a transformation from an ImageView.ScaleType argument. They add full disk caching and,
 * when an id is known, a small preview request built by getThumbImage. View loads are usually
 * posted to the ImageView's queue, and their RequestListeners show the image and hide an optional
 * ProgressBar once the load ends. One method downloads through its own OkHttp client, whose
 * interceptor wraps each response body in ProgressResponseBody to report byte progress.
 */
package smart.resortuno.libImages;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.transcode.BitmapToGlideDrawableTranscoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.InputStream;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.imagescache.ListenerGetImageTab;
import smart.resortuno.lib.Logger;
import smart.resortuno.selector.branded.Progress_Animation_Image;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds no instance state, so callers use the static methods directly; the log tag below is the
 * only shared value. Each call builds its own Glide request, so loading twice into the same
 * ImageView leaves Glide to replace the earlier request with the later one. Exceptions thrown
 * while a request is being set up are caught and then dropped or only logged, so a failure shows
 * as a view that never fills.
 */
public class Function_Images {

    /**
     * Tag passed to Logger.debugSR1_Full by the loaders below. It is public and not final, so
     * other code can read it or reassign it.
     */
    public static String TAG_IMAGE_LOAD = "TAG_GLIDE";

    /**
     * Loads the image for filename with a center crop and a cross-fade, at a size passed through
     * Function_Template.checktamanio. Unlike the posted loaders below, the request starts at once
     * on the calling thread. Glide only accepts into() on the main thread, so a call from any
     * other thread ends in the empty catch and nothing loads.
     */
    public static void LoadGlideCenterCrop(final Context context, String filename, final ImageView image, int width, int height) {
        try {
            Glide.with(context).
                    load(Function_Url_Image.getUrlImageForId(filename)).
                    centerCrop().crossFade().
                    error(getErrorImage(context, width, height)).
                    override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(image);
        } catch (Exception E) {

        }
        // Runs after the try even when building the request threw, so the view becomes visible
        // whether or not a load was started.
        image.setVisibility(View.VISIBLE);
    }

    /**
     * Loads a full URL, not an image id, into image and chooses center crop or fit center from
     * scale. Only those two scale types start a load. With any other value, null included, the
     * posted runnable does nothing and the view keeps its current content. No thumbnail is
     * requested, because getThumbImage needs an image id.
     */
    public static void LoadGlideUrl(final Context context, final String url, final ImageView image, final int width, final int height, final ImageView.ScaleType scale) {
        try {

            // The request is deferred to the view's message queue, so it runs on the main thread
            // even when this method is called from another thread.
            image.post(new Runnable() {
                public void run() {
                    // ScaleType is an enum, so == compares identity; a null scale matches neither
                    // branch.
                    if (scale == ImageView.ScaleType.CENTER_CROP) {
                        // CENTER_CROP: the image is scaled to fill the override size and the
                        // overflow is cut, then it cross-fades in over what the view showed
                        // before.
                        Glide.with(context).
                                load(url).
                                centerCrop().crossFade().
                                error(getErrorImage(context, width, height)).
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                into(image);
                    } else if (scale == ImageView.ScaleType.FIT_CENTER) {
                        // FIT_CENTER: the whole image is scaled to fit inside the override size
                        // with no cropping, so any spare room stays empty.
                        Glide.with(context).
                                load(url).
                                fitCenter().crossFade().
                                error(getErrorImage(context, width, height)).
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                into(image);
                    }
                }
            });
            // Set right after posting and before the runnable has run, so the view is already
            // visible while its request is still waiting in the queue.
            image.setVisibility(View.VISIBLE);
        } catch (Exception E) {

        }
    }

    /**
     * Uses the same three-way scale dispatch as LoadGlide, but the failure image is the drawable
     * resource drawable_error instead of getErrorImage's result. The thumbnail mode follows the
     * scale so the preview has the same shape as the final image: 2 for CENTER_CROP, 1 for
     * FIT_CENTER and 0, with no transformation, for every other type.
     */
    public static void LoadGlideErrorDrawable(final Context context, final String name_image, final ImageView image, final int width, final int height, final ImageView.ScaleType scale, final int drawable_error) {
        try {

            image.post(new Runnable() {
                public void run() {
                    // The request is built inside the runnable, so drawable_error and the other
                    // captured arguments are read only when the main thread runs it.
                    if (scale == ImageView.ScaleType.CENTER_CROP) {
                        Glide.with(context).
                                load(Function_Url_Image.getUrlImageForId(name_image)).
                                centerCrop().crossFade().
                                error(drawable_error).
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                thumbnail(getThumbImage(context, name_image, width, height, 2)).
                                into(image);
                    } else if (scale == ImageView.ScaleType.FIT_CENTER) {
                        Glide.with(context).
                                load(Function_Url_Image.getUrlImageForId(name_image)).
                                fitCenter().crossFade().
                                error(drawable_error).
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                thumbnail(getThumbImage(context, name_image, width, height, 1)).
                                into(image);
                    } else {
                        // Any other scale type, such as FIT_XY or null, requests no transformation
                        // here; only the override size and the cross-fade apply.
                        Glide.with(context).
                                load(Function_Url_Image.getUrlImageForId(name_image)).
                                crossFade().
                                error(drawable_error).
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                thumbnail(getThumbImage(context, name_image, width, height, 0)).
                                into(image);
                    }
                    // Runs once the request has been handed to Glide, not when the image arrives,
                    // so the view may be visible while it still shows older content.
                    image.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception E) {

        }
    }

    /**
     * Loads the image for name_image with the same scale dispatch and thumbnail modes as
     * LoadGlideErrorDrawable. The one difference is that the error slot gets getErrorImage's
     * result, which is null, instead of a resource id chosen by the caller.
     */
    public static void LoadGlide(final Context context, final String name_image, final ImageView image, final int width, final int height, final ImageView.ScaleType scale) {
        try {

            image.post(new Runnable() {
                public void run() {
                    if (scale == ImageView.ScaleType.CENTER_CROP) {
                        // Center-cropped full image with a center-cropped preview (mode 2), so
                        // switching from the preview to the full image does not change the
                        // framing.
                        Glide.with(context).
                                load(Function_Url_Image.getUrlImageForId(name_image)).
                                centerCrop().crossFade().
                                error(getErrorImage(context, width, height)).
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                thumbnail(getThumbImage(context, name_image, width, height, 2)).
                                into(image);
                    } else if (scale == ImageView.ScaleType.FIT_CENTER) {
                        // Fit-center load paired with thumbnail mode 1, so the preview is
                        // letterboxed the same way as the final image.
                        Glide.with(context).
                                load(Function_Url_Image.getUrlImageForId(name_image)).
                                fitCenter().crossFade().
                                error(getErrorImage(context, width, height)).
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                thumbnail(getThumbImage(context, name_image, width, height, 1)).
                                into(image);
                    } else {
                        // Fallback for every other scale type: no transformation on either request
                        // (thumbnail mode 0), only the size override.
                        Glide.with(context).
                                load(Function_Url_Image.getUrlImageForId(name_image)).
                                crossFade().
                                error(getErrorImage(context, width, height)).
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                thumbnail(getThumbImage(context, name_image, width, height, 0)).
                                into(image);
                    }
                    image.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception E) {

        }
    }

    /**
     * Shows image and hides progressBar once the request ends, whether it succeeded or failed.
     * width and height go straight into override() without Function_Template.checktamanio, unlike
     * most methods here. progressBar must not be null, because both callbacks call it without a
     * check.
     */
    public static void LoadImageGlidebyProgress(final Context context, final String id_image, final ImageView image, final ProgressBar progressBar, final int width, final int height) {
        try {

            image.post(new Runnable() {
                public void run() {
                    // Uses the application context, so the request is tied to the application's
                    // lifecycle rather than to a single Activity or Fragment.
                    Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForId(id_image))
                            .centerCrop()
                            .listener(new RequestListener<String, GlideDrawable>() {
                                // Returning false from both callbacks lets Glide go on with its
                                // own handling: it sets the drawable into the view on success and
                                // its error handling on failure.
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    image.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    image.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .override(width, height)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
                }
            });
        } catch (Exception E) {

        }
    }

    /**
     * Like LoadImageGlidebyProgress, with four differences. The progress bar is optional, its look
     * comes from Progress_Animation_Image using animation, sizes go through checktamanio, and a
     * center-cropped thumbnail (mode 2) and getErrorImage's result are added.
     */
    public static void LoadImageGlidebyProgressCustomLoading(final Context context, final String id_image, final ImageView image, final ProgressBar progressBar, final int width, final int height, String animation) {
        try {
            // The animation is applied right away on the calling thread, before the load is
            // queued, so the bar already has its custom look while it waits.
            if (progressBar != null) {
                Progress_Animation_Image.setAnimation(progressBar, animation);
            }

            image.post(new Runnable() {
                public void run() {
                    Glide.with(context.getApplicationContext()).
                            load(Function_Url_Image.getUrlImageForId(id_image))
                            .centerCrop().
                            override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    image.setVisibility(View.VISIBLE);
                                    // The null check lets callers load with no progress indicator
                                    // at all. The same guard appears in every listener that
                                    // follows.
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    image.setVisibility(View.VISIBLE);
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    return false;
                                }
                            })
                            .thumbnail(getThumbImage(context, id_image, width, height, 2))
                            .error(getErrorImage(context, width, height))
                            .into(image);
                }
            });
        } catch (Exception E) {
        }
    }

    /**
     * Builds, but does not load, a centered container of width by height. It holds an ImageView
     * and a ProgressBar of the same size, both centered. The bar is added second, so it draws
     * above the image. Only the container is returned, so callers reach the children through the
     * container itself.
     */
    public static View GeContentGlideProgress(final Context context, int width, int height) {

        // Outside the try, so if Utils_componets_View.getView_MargenAlign returns something other
        // than a RelativeLayout, the ClassCastException reaches the caller. The CENTER_IN_PARENT
        // rules below need this parent type.
        RelativeLayout view_content_photo = (RelativeLayout) Utils_componets_View.getView_MargenAlign(0, context, width, height, 0, 0, 0, 0, Gravity.CENTER);
        try {

            ImageView image = new ImageView(context);
            RelativeLayout.LayoutParams params_imagen_hotel = new RelativeLayout.LayoutParams(width, height);
            params_imagen_hotel.addRule(RelativeLayout.CENTER_IN_PARENT);
            image.setLayoutParams(params_imagen_hotel);
            view_content_photo.addView(image);
            ProgressBar progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams params_progressBar = new RelativeLayout.LayoutParams(width, height);
            params_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(params_progressBar);
            view_content_photo.addView(progressBar);

        } catch (Exception E) {
        }
        // Returned even when building the children threw, in which case the container may hold
        // only the image or neither child.
        return view_content_photo;
    }


    /**
     * Builds the same kind of container as GeContentGlideProgress, with a shorter bar, and starts
     * loading image id url_image into it through the eight-argument SetGlide. The caller therefore
     * gets a view that fills itself and then hides its own spinner.
     */
    public static View GetContentGlideProgressCustomLoading(final Context context, int url_image, int width, int height, ImageView.ScaleType type, String animation) {
        RelativeLayout view_content_photo = (RelativeLayout) Utils_componets_View.getView_MargenAlign(1, context, width, height, 0, 0, 0, 0, Gravity.CENTER);
        try {
            ImageView image = new ImageView(context);
            RelativeLayout.LayoutParams params_imagen_hotel = new RelativeLayout.LayoutParams(width, height);
            params_imagen_hotel.addRule(RelativeLayout.CENTER_IN_PARENT);
            image.setLayoutParams(params_imagen_hotel);
            view_content_photo.addView(image);
            ProgressBar progressBar = new ProgressBar(context);
            // The bar is 30 percent of the container height, truncated by the int cast: height 200
            // gives 60 pixels, and height 333 gives 99 (99.9 truncated).
            RelativeLayout.LayoutParams params_progressBar = new RelativeLayout.LayoutParams(width, (int) (height * 0.3));
            params_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(params_progressBar);

            // Called before the bar is added to the container. SetGlide only applies the animation
            // now and posts the real load to image's queue, so the load runs after this method has
            // returned and the bar is already in place.
            SetGlide(context, url_image, progressBar, image, animation, width, height, type);
            view_content_photo.addView(progressBar);

        } catch (Exception E) {

        }
        return view_content_photo;
    }

    //cropcircle

    public static void SetGlide(final Context context, final int id_image, final ProgressBar progressBar, final ImageView image, String animation, final int width, final int height, final ImageView.ScaleType scale, final int cropcircle) {
        // Circle variant of SetGlide. For CENTER_CROP the image is center-cropped and then cut to
        // a circle, with thumbnail mode 3. Every other scale type fits the image to center first
        // and then cuts the circle, with mode 4. Setup failures are printed and logged together
        // with cropcircle, unlike the silent catches elsewhere.
        try {
            if (progressBar != null) {
                Progress_Animation_Image.setAnimation(progressBar, animation);
            }

            image.post(new Runnable() {
                public void run() {
                    if (scale == ImageView.ScaleType.CENTER_CROP) {
                        // Each transformation receives context as passed, while Glide itself is
                        // bound to the application context.
                        Glide.with(context.getApplicationContext())
                                .load(Function_Url_Image.getUrlImageForId(id_image))
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .bitmapTransform(new CenterCrop(context), new CropCircleTransformation(context))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .thumbnail(getThumbImage(context, id_image, width, height, 3))
                                .error(getErrorImage(context, width, height))
                                .into(image);
                    } else {
                        // Every scale type other than CENTER_CROP lands here, FIT_XY and null
                        // included.
                        Glide.with(context.getApplicationContext())
                                .load(Function_Url_Image.getUrlImageForId(id_image))
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .bitmapTransform(new FitCenter(context), new CropCircleTransformation(context))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .thumbnail(getThumbImage(context, id_image, width, height, 4))
                                .error(getErrorImage(context, width, height))
                                .into(image);
                    }
                }
            });

        } catch (Exception E) {
            // Only this method and LoadImageGlidebyProgressInfo report setup failures. The log
            // line carries the cropcircle value and the exception text.
            E.printStackTrace();
            Logger.debugSR1_Full(TAG_IMAGE_LOAD, "error crop: " + cropcircle + " url: " + E.toString(), "");
        }
    }

    /**
     * Circle-cropped load of a full URL. It uses the same split as the circle SetGlide, CenterCrop
     * for CENTER_CROP and FitCenter for everything else, each followed by the circle cut. No
     * thumbnail request is made.
     */
    public static void SetGlideUrl(final Context context, final String urlString, final ProgressBar progressBar, final ImageView image, String animation, final int width, final int height, final ImageView.ScaleType scale, final int cropcircle) {
        // Logged before anything else, so every call is recorded even if setup then fails.
        Logger.debugSR1_Full(TAG_IMAGE_LOAD, "SetGlideUrl crop: " + cropcircle + " url: " + urlString, "");
        try {
            if (progressBar != null) {
                Progress_Animation_Image.setAnimation(progressBar, animation);
            }

            image.post(new Runnable() {
                public void run() {
                    if (scale == ImageView.ScaleType.CENTER_CROP) {
                        // bitmapTransform applies its transformations in the order given, so the
                        // circle is cut from the bitmap after it has been cropped to the target
                        // size.
                        Glide.with(context.getApplicationContext())
                                .load(urlString)
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .bitmapTransform(new CenterCrop(context), new CropCircleTransformation(context))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .error(getErrorImage(context, width, height))
                                .into(image);
                    } else {
                        Glide.with(context.getApplicationContext())
                                .load(urlString)
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .bitmapTransform(new FitCenter(context), new CropCircleTransformation(context))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }


                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }

                                        return false;
                                    }
                                })
                                .error(getErrorImage(context, width, height))
                                .into(image);
                    }
                }
            });

        } catch (Exception E) {
        }
    }

    /**
     * Decodes the image for id_image into a Bitmap and passes it to listener with the id as text.
     * For example, id 42 is reported as "42", which lets the callback match the bitmap to its
     * request. The size is given to the SimpleTarget instead of override(). Nothing is posted, so
     * the caller must be on the main thread.
     */
    public static void getBitmapForId(final Context context, final int id_image, final String animation, int width, int height, final ImageView.ScaleType scale, final ListenerGetImage listener) {
        try {

            Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForId(id_image))
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>(Function_Template.checktamanio(width), Function_Template.checktamanio(height)) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            try {
                                // Exceptions thrown by the listener are caught here and dropped,
                                // so they do not reach Glide's delivery code.
                                listener.resultBitmap(resource, String.valueOf(id_image));
                            } catch (Exception Ex) {

                            }
                        }
                    });

        } catch (Exception E) {
        }
    }

    /**
     * Same as getBitmapForId, but both the loaded model and the key handed to listener are the URL
     * string itself.
     */
    public static void getBitmapForIdUrl(final Context context, final String urlString, final String animation, int width, int height, final ImageView.ScaleType scale, final ListenerGetImage listener) {
        try {

            Glide.with(context.getApplicationContext()).load(urlString)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>(Function_Template.checktamanio(width), Function_Template.checktamanio(height)) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            try {
                                listener.resultBitmap(resource, urlString);
                            } catch (Exception Ex) {

                            }
                        }
                    });

        } catch (Exception E) {
        }
    }

    /**
     * Bitmap load for tab icons. The three int arguments are passed back unchanged to
     * resultBitmapTab, so the callback can tell which tab and icon the bitmap belongs to. Unlike
     * getBitmapForId, no override and no target size are given. The listener call is not wrapped
     * in its own try.
     */
    public static void getBitmapForIdTab(final Context context, final int id_image, final String animation, int width, int height, final ImageView.ScaleType scale, final ListenerGetImageTab listener, final int TipoIconTabPosition, final int TipoIconTab, final int number_globo) {
        try {

            Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForId(id_image))
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            listener.resultBitmapTab(resource, TipoIconTabPosition, TipoIconTab, number_globo);
                        }
                    });

        } catch (Exception E) {
        }
    }

    /**
     * Same shape as the eight-argument SetGlide, but with no thumbnail. CENTER_CROP crops, every
     * other scale type fits to center, and a failed load falls to getErrorImage's result.
     */
    public static void SetGlideNoThumb(final Context context, final int id_image, final ProgressBar progressBar, final ImageView image, String animation, final int width, final int height, final ImageView.ScaleType scale) {

        try {
            if (progressBar != null) {
                Progress_Animation_Image.setAnimation(progressBar, animation);
            }

            image.post(new Runnable() {
                public void run() {
                    if (scale == ImageView.ScaleType.CENTER_CROP) {
                        Glide.with(context.getApplicationContext())
                                .load(Function_Url_Image.getUrlImageForId(id_image))
                                .centerCrop()
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .error(getErrorImage(context, width, height))
                                .into(image);
                    } else {
                        // Every scale type that is not CENTER_CROP is fitted to center, including
                        // FIT_XY.
                        Glide.with(context.getApplicationContext())
                                .load(Function_Url_Image.getUrlImageForId(id_image))
                                .fitCenter()
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }


                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }


                                        return false;
                                    }
                                })
                                .error(getErrorImage(context, width, height))
                                .into(image);

                    }
                }
            });
        } catch (Exception E) {

        }

    }


    /**
     * Non-circular URL loader with three cases. CENTER_CROP crops, FIT_XY requests no
     * transformation so only the override size applies, and anything else is fitted to center.
     * There is no thumbnail, and progressBar is optional.
     */
    public static void SetGlideUrl(final Context context, final String urlString, final ProgressBar progressBar, final ImageView image, String animation, final int width, final int height, final ImageView.ScaleType scale) {
        try {
            if (progressBar != null) {
                Progress_Animation_Image.setAnimation(progressBar, animation);
            }

            image.post(new Runnable() {
                public void run() {
                    if (scale == ImageView.ScaleType.CENTER_CROP) {
                        Glide.with(context.getApplicationContext())
                                .load(urlString)
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .error(getErrorImage(context, width, height))
                                .into(image);
                    } else if (scale == ImageView.ScaleType.FIT_XY) {
                        // No transformation call here; what the view finally shows depends on the
                        // ImageView's own scale type and Glide's handling of it.
                        Glide.with(context.getApplicationContext())
                                .load(urlString)
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .error(getErrorImage(context, width, height))
                                .into(image);
                    } else {
                        // Fallback for FIT_CENTER, other scale types and null: fit inside the
                        // override size without cropping.
                        Glide.with(context.getApplicationContext())
                                .load(urlString)
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .error(getErrorImage(context, width, height))
                                .into(image);
                    }
                }
            });

        } catch (Exception E) {
        }
    }


    /**
     * Main id-based loader with progress handling. Each branch logs, then starts a request paired
     * with a thumbnail of the same shape: mode 2 for CENTER_CROP, 0 for FIT_XY and 1 for the
     * fit-center fallback. The CENTER_CROP branch has no error() call, while the other two pass
     * getErrorImage's result.
     */
    public static void SetGlide(final Context context, final int id_image, final ProgressBar progressBar, final ImageView image, String animation, final int width, final int height, final ImageView.ScaleType scale) {
        try {
            if (progressBar != null) {
                Progress_Animation_Image.setAnimation(progressBar, animation);
            }
            image.post(new Runnable() {
                public void run() {
                    if (scale == ImageView.ScaleType.CENTER_CROP) {
                        // Logs the requested size before checktamanio is applied, which helps when
                        // comparing it with the decoded size.
                        Logger.debugSR1_Full(TAG_IMAGE_LOAD, "CENTER_CROP CENTER_CROP" + " width: " + width + " height: " + height, "");
                        Glide.with(context.getApplicationContext())
                                .load(Function_Url_Image.getUrlImageForId(id_image))
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .thumbnail(getThumbImage(context, id_image, width, height, 2)).into(image);
                    } else if (scale == ImageView.ScaleType.FIT_XY) {
                        Logger.debugSR1_Full(TAG_IMAGE_LOAD, "2.- scale == ImageView.ScaleType.FIT_XY..." + ": " + String.valueOf(scale), "");
                        // FIT_XY: neither request adds a transformation (thumbnail mode 0), so
                        // both are decoded only to the override size.
                        Glide.with(context.getApplicationContext())
                                .load(Function_Url_Image.getUrlImageForId(id_image))
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .thumbnail(getThumbImage(context, id_image, width, height, 0))
                                .error(getErrorImage(context, width, height))
                                .into(image);
                    } else {
                        // Catches FIT_CENTER and every other type, including null; the
                        // String.valueOf in the log shows which one arrived.
                        Logger.debugSR1_Full(TAG_IMAGE_LOAD, "2.- scale else..." + ": " + String.valueOf(scale), "");
                        Glide.with(context.getApplicationContext())
                                .load(Function_Url_Image.getUrlImageForId(id_image))
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .thumbnail(getThumbImage(context, id_image, width, height, 1))
                                .error(getErrorImage(context, width, height))
                                .into(image);
                    }
                }
            });
        } catch (Exception E) {

        }
    }

    /**
     * Loads the image for id_image, center-crops it to the override size and then blurs it with
     * BlurTransformation. The listener returns false in both callbacks and does nothing else, so
     * Glide's normal handling is unchanged. The thumbnail (mode 2) is center-cropped but not
     * blurred, so a sharp preview can show until the blurred result replaces it.
     */
    public static void setGlideBlur(final Context context, final int id_image, final int width, final int height, final ImageView image) {
        try {

            image.post(new Runnable() {
                public void run() {
                    Glide.with(context.getApplicationContext())
                            .load(Function_Url_Image.getUrlImageForId(id_image))
                            .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                            .bitmapTransform(new CenterCrop(context), new BlurTransformation(context))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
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
                            .thumbnail(getThumbImage(context, id_image, width, height, 2))
                            .into(image);

                }
            });
            // Set outside the runnable, before the load is even queued.
            image.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * Blurred load whose main source is the URL from getUrlImageForIdThumb, the same URL that
     * getThumbImage uses, so the blurred image is built from that smaller source. The thumbnail
     * request points at the same URL, only center-cropped. Unlike setGlideBlur, nothing is posted:
     * into() runs on the caller's thread, which must be the main thread.
     */
    public static void setGlideBlurThumb(final Context context, final int id_image, final int width, final int height, final ImageView image) {
        try {
            Glide.with(context.getApplicationContext())
                    .load(Function_Url_Image.getUrlImageForIdThumb(id_image))
                    .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                    .bitmapTransform(new CenterCrop(context), new BlurTransformation(context))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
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
                    .thumbnail(getThumbImage(context, id_image, width, height, 2))
                    .into(image);

            // The thumbnail URL is built again just for this log line; the view is made visible
            // right after the request is handed to Glide.
            Logger.debugSR1_Full(TAG_IMAGE_LOAD, "**********la ponemos a visible: " + Function_Url_Image.getUrlImageForIdThumb(id_image), "");
            image.setVisibility(View.VISIBLE);

        } catch (Exception e) {

        }
    }

    /**
     * Loads the image as a Bitmap fitted inside the override size and sets it as the marker's icon
     * through BitmapDescriptorFactory. A null marker is checked only on delivery, so the download
     * still runs and its result is discarded.
     */
    public static void SetGlideMarker(final Context context, final int id_image, final int width, final int height, final Marker marker) {
        try {
            Glide.with(context.getApplicationContext())
                    .load(Function_Url_Image.getUrlImageForId(id_image)).
                    asBitmap()
                    .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            try {
                                if (marker != null) {
                                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(resource));
                                }
                            } catch (Exception Ex) {

                            }
                        }
                    });

        } catch (Exception E) {
        }
    }

    /**
     * Puts the loaded bitmap into imageView and then, if marker's info window is open, refreshes
     * that window. scale is not read; the bitmap is always fitted to center.
     */
    public static void SetGlideMarkerGlobe(final Context context, final int id_image, final int width, final int height, final Marker marker, final ImageView imageView, final int scale) {
        try {
            Glide.with(context.getApplicationContext())
                    .load(Function_Url_Image.getUrlImageForId(id_image)).
                    asBitmap()
                    .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            try {

                                imageView.setImageBitmap(resource);

                                if (marker != null) {
                                    // A Maps info window is drawn as a snapshot of its view, so
                                    // changing imageView alone does not update what is on screen.
                                    // Hiding the window and showing it again rebuilds the
                                    // snapshot, and a closed window stays closed.
                                    if (marker.isInfoWindowShown()) {
                                        marker.hideInfoWindow();
                                        marker.showInfoWindow();
                                    }
                                }

                            } catch (Exception Ex) {
                                Ex.printStackTrace();
                            }
                        }
                    });
        } catch (Exception E) {

        }
    }

    /**
     * Sets the loaded bitmap as the background of view, but only if marker is non-null and its
     * info window is open when the bitmap arrives. context must be an Activity; otherwise the cast
     * fails and the exception is only printed.
     */
    public static void SetGlideMarkerGlobeText(final Context context, final int id_image, final int width, final int height, final Marker marker, final View view, final int scale) {
        try {
            Glide.with(context.getApplicationContext())
                    .load(Function_Url_Image.getUrlImageForId(id_image)).
                    asBitmap()
                    .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            try {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    public void run() {

                                        // Checked on delivery, so a window closed while the
                                        // download ran gets no background; unlike
                                        // SetGlideMarkerGlobe, the window is not re-shown after
                                        // the change.
                                        if (marker != null) {
                                            if (marker.isInfoWindowShown()) {
                                                // The drawable is created once here and applied
                                                // later through view.post on the view's own queue.
                                                final Drawable drawable = new BitmapDrawable(resource);
                                                view.post(new Runnable() {
                                                    public void run() {
                                                        // setBackground exists only from API level 16; older
                                                        // systems use setBackgroundDrawable, which has the
                                                        // same effect.
                                                        if (Build.VERSION.SDK_INT >= 16) {
                                                            view.setBackground(drawable);
                                                        } else {
                                                            view.setBackgroundDrawable(drawable);
                                                        }
                                                    }
                                                });
                                            }
                                        }

                                    }
                                });
                            } catch (Exception Ex) {
                                Ex.printStackTrace();
                            }
                        }
                    });
        } catch (Exception E) {

        }
    }


    /**
     * Downloads the image for id_image through a new OkHttp client so that progress can drive
     * progressBar. The interceptor wraps each network response body in ProgressResponseBody, and
     * every read calls progressListener. Disk caching is off, so an image not held in memory is
     * fetched again on each call. The client and loader are rebuilt on every call, and progressBar
     * must not be null.
     */
    public static void LoadImageGlidebyProgressInfo(final Context context, final String id_image, final ImageView image, final ProgressBar progressBar, final int width, final int height) {
        try {

            //create own OkHttpClient
            final OkHttpClient mOkHttpClient = new OkHttpClient();

            // Turns the cumulative counts from ProgressResponseBody into a percentage for the bar,
            // and hides the bar when done is set.
            final ProgressListener progressListener = new ProgressListener() {
                @Override
                public void update(long bytesRead, long contentLength, boolean done) {

                    // Multiplies before dividing so small fractions survive integer division. For
                    // example, 8192 of 100000 bytes gives 819200 / 100000 = 8; dividing first
                    // would give 0 until the last byte.
                    int progress = (int) ((bytesRead * 100) / contentLength);

                    Logger.debugSR1_Full(TAG_IMAGE_LOAD, "Progress: " + progress + "%", "");
                    // Runs on whichever thread reads the body; of the bar changes, only the hide
                    // below is posted to the bar's queue.
                    progressBar.setProgress(progress);

                    // done is true only on the read that reaches end of stream, so the bar hides
                    // after the whole body has been consumed.
                    if (done) {
                        Logger.debugSR1_Full(TAG_IMAGE_LOAD, "Done loading", "");
                        progressBar.post(new Runnable() {
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            };


            //create interceptor
            mOkHttpClient.networkInterceptors().add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Logger.debugSR1_Full(TAG_IMAGE_LOAD, "networkInterceptors networkInterceptors", "");

                    // The response keeps its original status and headers; only the body is swapped
                    // for the counting wrapper, so Glide reads every byte through it.
                    Response originalResponse = chain.proceed(chain.request());

                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                            .build();
                }
            });


            // route this request's URL loading through the client above so progress is reported
            final OkHttpUrlLoader okHttpUrlLoader = new OkHttpUrlLoader(mOkHttpClient);
            // Adapter from the String model to OkHttpUrlLoader. Each URL string is wrapped in
            // GlideUrl so the client above fetches it, and w and h are passed through unchanged.
            final StreamModelLoader<String> urlLoader = new StreamModelLoader<String>() {
                @Override
                public DataFetcher<InputStream> getResourceFetcher(String model, int w, int h) {
                    // A new GlideUrl is built per fetch from the plain model string.
                    return okHttpUrlLoader.getResourceFetcher(new GlideUrl(model), w, h);
                }
            };


            // using() applies the custom loader to this request only, so other Glide loads keep
            // their usual network stack. DiskCacheStrategy.NONE keeps both the source and the
            // result out of the disk cache.
            Glide.with(context).using(urlLoader).load(Function_Url_Image.getUrlImageForId(id_image))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                    .into(image);
        } catch (Exception E) {
            // Setup failures are both printed and logged under TAG_IMAGE_LOAD.
            E.printStackTrace();
            Logger.debugSR1_Full(TAG_IMAGE_LOAD, "error : " + E.toString(), "");
        }
    }


    // no error placeholder is provided
    public static BitmapDrawable getErrorImage(Context context, int width, int height) {


        // Returns null for any context and size, so every error(getErrorImage(...)) call in this
        // class passes null to Glide.
        return null;
    }


    // scale: 0 no transform, 1 fit center, 2 center crop, 3 center crop + circle, 4 fit center + circle
    public static BitmapRequestBuilder<String, GlideDrawable> getThumbImage(Context context, Object id_image, int width, int height, int scale) {
        // Stays null if building the request throws; callers hand the result straight to
        // thumbnail().
        BitmapRequestBuilder<String, GlideDrawable> thumbRequest = null;
        try {
            switch (scale) {
                case 0:
                    // Each case builds a bitmap request for the thumbnail URL and transcodes it to
                    // GlideDrawable, the type the main requests give to thumbnail(). The preview
                    // is decoded at the same override size as the main image.
                    thumbRequest = Glide.with(context.getApplicationContext())
                            .load(Function_Url_Image.getUrlImageForIdThumb(id_image))
                            .asBitmap()
                            .transcode(new BitmapToGlideDrawableTranscoder(context.getApplicationContext()), GlideDrawable.class)
                            .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    break;
                case 1:
                    thumbRequest = Glide.with(context.getApplicationContext())
                            .load(Function_Url_Image.getUrlImageForIdThumb(id_image))
                            .asBitmap()
                            .transcode(new BitmapToGlideDrawableTranscoder(context.getApplicationContext()), GlideDrawable.class)
                            .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    break;
                case 2:
                    thumbRequest = Glide.with(context.getApplicationContext())
                            .load(Function_Url_Image.getUrlImageForIdThumb(id_image))
                            .asBitmap()
                            .transcode(new BitmapToGlideDrawableTranscoder(context.getApplicationContext()), GlideDrawable.class)
                            .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    break;
                case 3:
                    thumbRequest = Glide.with(context.getApplicationContext())
                            .load(Function_Url_Image.getUrlImageForIdThumb(id_image))
                            .asBitmap()
                            .transcode(new BitmapToGlideDrawableTranscoder(context.getApplicationContext()), GlideDrawable.class)
                            .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                            .transform(new CenterCrop(context), new CropCircleTransformation(context))
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    break;
                case 4:
                    thumbRequest = Glide.with(context.getApplicationContext())
                            .load(Function_Url_Image.getUrlImageForIdThumb(id_image))
                            .asBitmap()
                            .transcode(new BitmapToGlideDrawableTranscoder(context.getApplicationContext()), GlideDrawable.class)
                            .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                            .transform(new FitCenter(context), new CropCircleTransformation(context))
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    break;
                // Any code outside 0 to 4, such as -1 or 7, falls back to the same fit-center
                // request as case 1.
                default:
                    thumbRequest = Glide.with(context.getApplicationContext())
                            .load(Function_Url_Image.getUrlImageForIdThumb(id_image))
                            .asBitmap()
                            .transcode(new BitmapToGlideDrawableTranscoder(context.getApplicationContext()), GlideDrawable.class)
                            .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    break;
            }
        } catch (Exception E) {

        }
        return thumbRequest;
    }


    /**
     * Receives progress from ProgressResponseBody. bytesRead is the running total, contentLength
     * is whatever the wrapped body reports, and done becomes true once the source is exhausted.
     */
    interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }

    /**
     * ResponseBody wrapper that passes the content type and length through to the wrapped body. It
     * counts bytes as they are read from its source and reports each read to progressListener.
     */
    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final ProgressListener progressListener;
        /**
         * Created lazily by source() and reused after that, so every reader shares one buffered
         * stream and one byte count.
         */
        private BufferedSource bufferedSource;

        public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() throws IOException {
            // Built only once: a second wrapper would count from zero again, and the wrapped
            // body's source is read only through this one.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                // Running total for this one body; it lives in the forwarding source, which is
                // created once per response.
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // bytesRead is -1 at end of stream; the line below adds 0 in that case so the
                    // total never drops.
                    long bytesRead = super.read(sink, byteCount);
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // Reports after every read, including the final -1 read, which sets done. For
                    // a 100000-byte body read in 8192-byte chunks, the last data read reports
                    // 100000 with done false, and the next read reports 100000 again with done
                    // true.
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    // The count is returned unchanged, -1 included, so the buffered reader above
                    // sees the stream exactly as the wrapped source delivered it.
                    return bytesRead;
                }
            };
        }
    }
}
