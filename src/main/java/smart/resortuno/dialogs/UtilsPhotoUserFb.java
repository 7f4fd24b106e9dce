/*
 * Manages the user's profile picture: it copies a locally stored photo to a private file and
 * starts its upload, offers a gallery picker, decodes cached image blobs into views, and decides
 * between the user's own photo, a social-network picture and a default avatar. Every access to
 * ImagesFacebookDbAdapter here is wrapped in the shared monitor CacheUtils.Lock_images_face. Two
 * stored values steer the choice of picture: the "user_photo_or_facebook" flag in
 * "share_pref_global" ("1" after an upload, "0" after removal) and the last preference saved under
 * ConstantesSocial.KEY_PREF_USER_PREFERENCIA. pintaImButtonUser reads both, picks a branch, and
 * posts the painting to the UI thread through MenuManager.getMe().
 */
package smart.resortuno.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.R;
import smart.resortuno.communication.ImageFacebookManager;
import smart.resortuno.db.ImagesFacebookDbAdapter;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.FuncionesVistas;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.meetme.model.UserSocialNetworkDataFacebook;
import smart.resortuno.meetme.model.UserSocialNetworkDataGoogle;
import smart.resortuno.meetme.model.UserSocialNetworkDataLinkedIn;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Stateless holder of static helpers and request codes; it is never instantiated, and all UI work
 * goes through the activity returned by MenuManager.getMe().
 */
public class UtilsPhotoUserFb {

    /**
     * Request codes for startActivityForResult. They are public and not final, so keep every value
     * distinct so onActivityResult can tell the requests apart; elige_subir_foto sends
     * SELECT_IMAGE.
     */
    public static int SELECT_IMAGE = 0;
    public static int CAMERA_PIC_REQUEST = 1;
    public static int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 20;
    public static int SELECT_IMAGE_LEAD = 31;
    public static int CAMERA_PIC_REQUEST_LEAD = 32;
    public static int SELECT_IMAGE_CHAT = 41;
    public static int CAMERA_PIC_REQUEST_CHAT = 42;
    public static int SELECT_IMAGE_LINKEDIN = 51;
    public static int CAMERA_PIC_REQUEST_LINKEDIN = 52;





    /**
     * Returns 1 only when a "photo_user" row at the IM_TIPO8 size exists, its blob is written to
     * photo.jpg, the upload thread is started and the flag is set to "1". It returns 0 when
     * offline, when no row exists, or when any exception is caught. The por argument is only
     * logged.
     */
    public static int upload_foto(final Context context,int por) {
        int salida = 0;
        // NoHayConexion returning true means there is no network, so nothing is read and 0 is
        // returned.
        if (!Funciones_aux.NoHayConexion(context)) {
            FileOutputStream fos;
            // The lock covers the query and the file write, so another helper in this class cannot
            // change the image table at the same time.
            synchronized (CacheUtils.Lock_images_face) {
                ImagesFacebookDbAdapter db16 = new ImagesFacebookDbAdapter(context);
                Cursor exc3;
                Log.i("testin app3", " " + por);
                try {
                    db16.open();
                    exc3 = db16.fetchImageByIdWidthHeight("photo_user", Login.IM_TIPO8_FOTO_USER_WIDTH, Login.IM_TIPO8_FOTO_USER_HEIGHT);
                    // With no stored photo, salida stays 0 and the caller shows nothing new.
                    if (exc3.getCount() == 0) {
                        Log.i("testin app3", " sin foto");
                    } else {
                        Log.i("testin app3", " con foto");
                        try {
                            // MODE_PRIVATE replaces any earlier photo.jpg in app storage. The file
                            // must be fully written and closed before sube_photo_user is called,
                            // because the upload reads it by name.
                            fos = context.openFileOutput("photo.jpg", Context.MODE_PRIVATE);
                            fos.write(exc3.getBlob(exc3.getColumnIndex("imagen_blob")));
                            fos.close();
                            // sube_photo_user only starts a thread, so returning 1 means the
                            // upload has begun, not that it finished.
                            sube_photo_user("photo.jpg", context);
                            // Setting the flag to "1" lets pintaImButtonUser later paint the
                            // stored "photo_user" blob.
                            pinta_share_foto_face("1", context);
                            salida = 1;

                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();

                }
                // Reached after both success and a caught exception, so the adapter is closed on
                // every path that gets past open().
                db16.close();
            }
            return salida;
        } else {
            return salida;
        }
    }

    /**
     * Shows a dialog that cannot be cancelled with Back. It has a cancel button and a gallery
     * button. The picked image comes back to activity_aux's onActivityResult with request code
     * SELECT_IMAGE. The title comes from the "user" preferences key complex_name_app, defaulting
     * to "Resort".
     */
    public static void elige_subir_foto(final Context context ,final Activity activity_aux) {

        final Activity activity =activity_aux;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        SharedPreferences prefe = 	context.getSharedPreferences("user",Context.MODE_PRIVATE);

        String complex_name_app_resort = prefe.getString("complex_name_app", "Resort");
        builder.setTitle(complex_name_app_resort)
                .setMessage(
                        Funciones_Utilidades.Obtener_String_Key(context,"USER_WISH_PICTURE"))
                .setCancelable(false)
                .setNeutralButton(Funciones_Utilidades.Obtener_String_Key(context,"CANCEL"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        System.gc();
                    }
                })

                .setPositiveButton(Funciones_Utilidades.Obtener_String_Key(context,"FROM_GALLERY_CAMERA"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // ACTION_PICK on the internal media URI. The activity, not this class,
                        // must handle the returned image.
                        activity.startActivityForResult(
                                new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.INTERNAL_CONTENT_URI),
                                UtilsPhotoUserFb.SELECT_IMAGE);
                        System.gc();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Deletes the "photo_user" rows under the image lock, then sets the flag to "0" after the lock
     * is released, so pintaImButtonUser stops taking the stored-photo branch.
     */
    public static void remove_user_image(Context context) {
        synchronized (CacheUtils.Lock_images_face) {
            final ImagesFacebookDbAdapter db = new ImagesFacebookDbAdapter(context);
            db.open();
            db.delete_imageByIdImage("photo_user");
            db.close();
        }
        pinta_share_foto_face("0", context);
    }

    /**
     * Reads a JSON object with "id_social" and "picture". If no cached image exists at the
     * IM_TIPO7 size, it starts a background download that paints when done. Otherwise it paints
     * the cached blob at once and crops it to a circle. Any JSONException, including a missing
     * key, shows the no_silueta_masc drawable, also cropped.
     */
    public static void paint_face_photo(Context context, ImageView im_button_foto) {
        try {

            JSONObject json_face;
            json_face = new JSONObject("");
            if (!json_face.equals("")) {
                String id_user = json_face.getString("id_social");
                if (!id_user.equals("")) {

                    String picture = json_face.getString("picture");
                    int num;
                    // Only the row count is needed. Cursor and adapter are closed and the lock
                    // released before the download task starts.
                    synchronized (CacheUtils.Lock_images_face) {
                        Cursor exc6;
                        ImagesFacebookDbAdapter db16 = new ImagesFacebookDbAdapter(context);
                        db16.open();
                        exc6 = db16.fetchImageByIdWidthHeight(id_user, Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH, Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT);
                        num = exc6.getCount();
                        exc6.close();
                        db16.close();
                    }
                    if (num == 0) {
                        new LongTimeConsumingOperationInsertaImageResorts(context, id_user, picture, im_button_foto).execute(new String[]{});
                    } else {

                        // Cache hit: decode and set the bitmap first, because the circle crop
                        // works on the image already in the view.
                        TratamientoDeFotosFacebook(id_user, Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH, Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT, im_button_foto, context);
                        Funciones_aux.getCroppedBitmapCirclePainted(im_button_foto);

                    }
                }
            }

        } catch (JSONException e) {
            im_button_foto.setImageResource(R.drawable.no_silueta_masc);
            Funciones_aux.getCroppedBitmapCirclePainted(im_button_foto);

            e.printStackTrace();
        }
    }

    /**
     * Looks up the blob by id and exact width and height, decodes it, and sets it on the view. If
     * there is no row, the blob is null, or decoding fails, the view keeps its old image.
     * FIT_CENTER is applied in every case. It touches the view, so call it on the UI thread.
     */
    public static void TratamientoDeFotosFacebook(String id_logo, int ancho, int alto, ImageView imagen_a_pintar, Context context) {
        Cursor exc3;
        synchronized (CacheUtils.Lock_images_face) {
            ImagesFacebookDbAdapter db16 = new ImagesFacebookDbAdapter(context);

            imagen_a_pintar.setScaleType(ImageView.ScaleType.FIT_CENTER);
            db16.open();
            exc3 = db16.fetchImageByIdWidthHeight(id_logo, ancho, alto);

            if (exc3.getCount() == 0) {
            } else {
                byte[] imagen_blob = exc3.getBlob(exc3.getColumnIndex("imagen_blob"));
                if (imagen_blob != null) {
                    // decodeByteArray returns null for bytes it cannot decode, hence the check
                    // before setImageBitmap.
                    Bitmap imagen_selected = BitmapFactory.decodeByteArray(imagen_blob, 0, imagen_blob.length);
                    if (imagen_selected != null) {
                        imagen_a_pintar.setImageBitmap(imagen_selected);
                    }
                    System.gc();
                }
            }
            exc3.close();
            db16.close();
        }
    }

    /**
     * Stores the string under "user_photo_or_facebook" in "share_pref_global". This class writes
     * "1" after an upload and "0" after removal, and pintaImButtonUser treats only "1" specially.
     */
    public static void pinta_share_foto_face(String cadena_img, Context context) {
        Funciones_aux.insertaVariosElementosShared(context, "share_pref_global", "user_photo_or_facebook", cadena_img, 0);
    }

    /**
     * Same lookup and decode as TratamientoDeFotosFacebook, but it leaves the scale type unchanged
     * and logs which case happened: no row, null blob, undecodable blob, or painted.
     */
    public static void TratamientoDeFotosUser(String id_logo, int ancho, int alto, ImageView imagen_a_pintar, Context context) {
        Cursor exc3;
        synchronized (CacheUtils.Lock_images_face) {
            ImagesFacebookDbAdapter db16 = new ImagesFacebookDbAdapter(context);

            db16.open();
            exc3 = db16.fetchImageByIdWidthHeight(id_logo, ancho, alto);

            if (exc3.getCount() == 0) {
                Log.i("testin app3", "no imagen 3");
            } else {
                byte[] imagen_blob = exc3.getBlob(exc3.getColumnIndex("imagen_blob"));
                if (imagen_blob != null) {
                    Bitmap imagen_selected = BitmapFactory.decodeByteArray(imagen_blob, 0, imagen_blob.length);
                    if (imagen_selected != null) {
                        Log.i("testin app3", "pinta imagen");
                        imagen_a_pintar.setImageBitmap(imagen_selected);
                        Log.i("testin app3", "pinto imagen");
                    } else {
                        Log.i("testin app3", "no imagen 1");
                    }
                    System.gc();
                } else {
                    Log.i("testin app3", "no imagen 2");
                }
            }
            exc3.close();
            db16.close();
        }
    }

    /**
     * Returns the string "yes" only when the parsed JSON has a non-empty "id_social". Every other
     * outcome, including a JSONException from parsing or a missing key, returns "no".
     */
    public static String comprueba_face_en_share(Context context) {
        JSONObject json_face;
        try {
            json_face = new JSONObject("");

            Log.i("json_face", json_face.toString() + " _");
            if (!json_face.equals("")) {
                if (json_face.getString("id_social") != null && !json_face.getString("id_social").equals("") && json_face.getString("id_social").length() != 0) {
                    Log.i("res_face", "yes");
                    return "yes";
                }

                Log.i("res_face", "no1");
                return "no";
            }
        } catch (JSONException e) {
            Log.i("res_face", "no2");
            e.printStackTrace();
            return "no";
        }
        Log.i("res_face", "no3");
        return "no";
    }

    /**
     * Synchronous form of the caching step in paint_face_photo. If no IM_TIPO7 image is stored for
     * id_social, it runs the same DownloadFromUrl call that the background task uses. The lock and
     * the open cursor are held for the whole download, which blocks other image helpers, so do not
     * call it from the UI thread.
     */
    public static void face_photo_BBDD(Context context) {
        synchronized (CacheUtils.Lock_images_face) {
            JSONObject json_face;
            ImageFacebookManager ImManagerFacebook = new ImageFacebookManager();
            ImagesFacebookDbAdapter db16 = new ImagesFacebookDbAdapter(context);
            try {
                json_face = new JSONObject("");

                if (!json_face.equals("")) {
                    String id_user = json_face.getString("id_social");

                    Cursor exc6;
                    if (!id_user.equals("")) {
                        String picture = json_face.getString("picture");
                        db16.open();

                        exc6 = db16.fetchImageByIdWidthHeight(id_user, Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH, Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT);
                        if (exc6.getCount() == 0) {
                            ImManagerFacebook.DownloadFromUrl(context, id_user, picture, Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH, Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT);
                        }

                        exc6.close();
                        db16.close();

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Starts a new thread that builds a WebServices client for the current establishment and sends
     * the named file. The context is cast to NetworkInterface on that thread, so a context that
     * does not implement it throws there, not in the caller.
     */
    public static void sube_photo_user(final String name_photo, final Context context) {

        Logger.debugSR1_Full("BUG_FOTO", "sube_photo_user sube_photo_user:"+name_photo,"");

        Thread loginThread = new Thread() {

            public void run() {
                NetworkInterface fragm = (NetworkInterface) context;
                WebServices webservice = new WebServices(MenuManager.getMe(),fragm, String.valueOf(MenuManager.establishment.getid_Establishment()), 1);

                webservice.setPhoto(name_photo);

            }
        };

        loginThread.start();

    }

    /**
     * Repaints only when the photo id changed, the new id is not -1, and there is a connection.
     * Any exception is logged and swallowed.
     */
    public static void checkPintaPhotoRecibida(NetworkInterface net, Context cont,int photo_anterior,int photo_nueva){

        try{

            if(photo_anterior != photo_nueva && photo_nueva != -1 && !Funciones_aux.NoHayConexion(MenuManager.getMe())){
                pintaPhotoUserInFragment(photo_nueva);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }



    }



    /**
     * Paints the new photo id at the "original" size reported by CacheUtils, loaded with
     * from_cache true.
     */
    public static void pintaPhotoUserInFragment(int photo_nueva) {
        int ancho_en_bbdd;
        int alto_en_bbdd;
        CacheImageView im_btn_photo_fragment;
        ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi("original");
        alto_en_bbdd = CacheUtils.obtieneAltoImageApi("original");

        boolean pinta = false;

        im_btn_photo_fragment = null;

        if(ManagerInterno.getCurrentView() == 78 ||
       		 ManagerInterno.getCurrentView() != 77 ){

       	 }

        if(pinta==true){

        	pintaImButtonFotoFromClass(im_btn_photo_fragment,String.valueOf(photo_nueva),ancho_en_bbdd,alto_en_bbdd,true,2);
        }

        // The side-menu image is null until the menu is built, so it is checked before painting.
        // Its crop type decides which loader pintaImButtonFotoFromClass uses.
        CacheImageView im_btn_photo_fragment_lateral = Clase_Gestion_Menu_Lateral.getImagenUser();
        int tipo_crop = FuncionesVistas.getTipoCropFotoMenuLateral();
        if(im_btn_photo_fragment_lateral!=null){
            try{
            	pintaImButtonFotoFromClass(im_btn_photo_fragment_lateral,String.valueOf(photo_nueva),ancho_en_bbdd,alto_en_bbdd,true,tipo_crop);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Safe to call from any thread because the work is posted to the UI thread. color_circle
     * selects the loader. With 0 or 5, setImageByUrlTemplateCircle runs with that value, the
     * "USER_ICON_BORDER_MENU" border key and from_cache. Any other value, for example the 1 passed
     * by actualizaPhotoImage(iv), uses setImageById_Mode, which receives neither from_cache nor
     * color_circle.
     */
    public static void pintaImButtonFotoFromClass(final CacheImageView imbuttonfoto,final String idphoto, final int ancho_en_bbdd, final int alto_en_bbdd,final boolean from_cache,final int color_circle){

        Logger.debugSR1_Full("BUG_FOTO", "pintaImButtonFotoFromClass : setImageByUrlTemplateCircle: "+idphoto,"");
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {

            	Logger.debugSR1_Full("BUG_FOTO", "color_circle color_circle: "+color_circle,"");
                if(color_circle!=0 && color_circle !=5){

                      imbuttonfoto.setImageById_Mode(MenuManager.getMe(),idphoto,Utils.getTamanioImageDownload(1, MenuManager.getMe()),ancho_en_bbdd,alto_en_bbdd,0,true,5,2,1,0,1,false);

                } else {
                	 imbuttonfoto.setImageByUrlTemplateCircle( MenuManager.getMe(), idphoto, Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_en_bbdd, alto_en_bbdd, 0, true, 3, 3, 1, 0, color_circle, "USER_ICON_BORDER_MENU", from_cache, false);

                }
            }
        });
    }

    /**
     * Loads a social picture by URL into a circle template on the UI thread, passing color_circle
     * and from_cache straight through and using the same border key as the id-based loader.
     */
    public static void pintaImButtonFotoUrlSocialFromClass(final CacheImageView imbuttonfoto,final String urlphoto, final int ancho_en_bbdd, final int alto_en_bbdd,final boolean from_cache,final int color_circle){

        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {

                imbuttonfoto.setImageByUrlSocialTemplateCircle(MenuManager.getMe(), urlphoto, Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_en_bbdd, alto_en_bbdd, 0, true, 7,3, 1, 0,color_circle,"USER_ICON_BORDER_MENU",from_cache,false);

            }
        });
    }

    /**
     * Chooses and paints the user's picture. If the user has a photo id other than 0 or -1 and the
     * preference is the user photo, the view is hidden and loaded by id. Otherwise, on the UI
     * thread: a Facebook preference uses the first social URL in list order, and a LinkedIn one
     * searches from the end of the list. If the flag is "1", the stored "photo_user" blob is
     * painted. In any other case, the first social URL is used, or the avatar when there is none.
     */
    public static void pintaImButtonUser(final CacheImageView im_button_foto,final int ancho_en_bbdd,final int alto_en_bbdd,final int color_circle) {

      // The login node is rebuilt from the "user_node_shared" preference when it is missing, since
      // Obtener_Info_User_Param below reads it.
      if (Funciones_Utilidades.node_login_auxiliar == null) {
            String info_save = FuncionesNodes.loadSharedUnique(MenuManager.getMe(), "user_node_shared");
            FuncionesNodes.getUserInfoNodeAuxiliar(MenuManager.getMe(), info_save);
            Log.d("FACEBOOK", "LA INFO DE SOCIAL NETWORKS ES node_login_auxiliar==null: " + info_save);
        } else {
            Log.d("FACEBOOK", "LA INFO DE SOCIAL NETWORKS ES node_login_auxiliar!=null: " + Funciones_Utilidades.node_login_auxiliar.toString());
        }

        int photouser_aux = -1;
        User_Info user_info_aux = null;
        // Any failure here leaves photouser at -1, which skips the photo-id branch. user_info can
        // stay null, and the branches below check for that.
        try {
        	user_info_aux = Funciones_Utilidades.Obtener_Info_User_Param(MenuManager.getMe(), Funciones_Utilidades.node_login_auxiliar);
        	photouser_aux = user_info_aux.getphoto();
        	
        } catch (Exception e) {
        }

        // Final copies are needed because the anonymous Runnables below capture these values.
        final int photouser = photouser_aux;
	    final User_Info user_info = user_info_aux;

	    Log.i("testin app4", "foto " + photouser);
        final String social_photo_preferencia = checkLastIdSocial(MenuManager.getMe());
        final String foto_or_face = Funciones_aux.getVariosElementosShared(MenuManager.getMe(), "share_pref_global", "user_photo_or_facebook", "no hay aun");
        Log.i("testin app4", "foto " + social_photo_preferencia + ": " + foto_or_face);


        // Example: photo 0 with a user-photo preference fails this test. It falls to the else
        // branch, where neither social test matches, so the outcome depends on the flag: with "1"
        // the stored blob is painted, otherwise a social URL or the avatar.
        if (photouser != 0 && photouser != -1 && ( social_photo_preferencia.equals(ConstantesSocial.KEY_PREF_USER_PHOTO)) ) {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {

                  im_button_foto.setVisibility(View.INVISIBLE);
                    pintaImButtonFotoFromClass(im_button_foto,String.valueOf(photouser),ancho_en_bbdd,alto_en_bbdd,true,color_circle);

                }
            });

        } else {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                    
                    if(social_photo_preferencia.equals(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK)){
                        Log.i("testin app4","social networks user : "+(user_info != null ? user_info.getSocialNetworks() : null));
                        ArrayList<UserSocialNetwork> array_user_social_networks = user_info != null ? user_info.getSocialNetworks(MenuManager.getMe()) : null;
                        String url_image_social = getImageUrlFromSocial(array_user_social_networks,MenuManager.getMe(),false);

                        Log.i("testin app4","social url face : "+url_image_social+" "+ancho_en_bbdd+" "+alto_en_bbdd);

                        if(url_image_social!=null && Utils.checkStr(url_image_social)){
                            pintaImButtonFotoUrlSocialFromClass(im_button_foto,url_image_social,ancho_en_bbdd,alto_en_bbdd,true,color_circle);
                        } else {

                            // With no usable Facebook-order URL, the AVATAR_USER_IMAGE template is
                            // drawn using the caller's color_circle.
                            Funciones_Utilidades.Obtener_Image_Template_Circle(MenuManager.getMe(), im_button_foto,8,"AVATAR_USER_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_en_bbdd, alto_en_bbdd, 0, 0, 3, color_circle,"USER_ICON_BORDER_MENU",5,false);

                        }

                    } else if(social_photo_preferencia.equals(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN)){
                        ArrayList<UserSocialNetwork> array_user_social_networks = user_info != null ? user_info.getSocialNetworks(MenuManager.getMe()) : null;
                        String url_image_social = getImageUrlFromSocial(array_user_social_networks,MenuManager.getMe(),true);

                        Log.i("testin app4","social url linkedin : "+url_image_social+" "+ancho_en_bbdd+" "+alto_en_bbdd);

                        if(url_image_social!=null && Utils.checkStr(url_image_social)){
                            pintaImButtonFotoUrlSocialFromClass(im_button_foto,url_image_social,ancho_en_bbdd,alto_en_bbdd,true,color_circle);
                        } else {
                            loadAvatarImagen(im_button_foto,ancho_en_bbdd,alto_en_bbdd,color_circle);
                        }

                        Log.i("testin app4","imagen foto desde fuera "+foto_or_face+" ");

                    } else if (foto_or_face.equals("1")) {

                    	  // This runs inside the UI Runnable, so the database read and decode
                    	  // happen on the UI thread under the image lock.
                    	  TratamientoDeFotosUser("photo_user", Login.IM_TIPO8_FOTO_USER_WIDTH, Login.IM_TIPO8_FOTO_USER_HEIGHT, im_button_foto, MenuManager.getMe());

                         try {

                        	 // loadAvatarImagen is requested right after the stored blob is set,
                        	 // and any exception from it is ignored.
                        	 loadAvatarImagen(im_button_foto,ancho_en_bbdd,alto_en_bbdd,color_circle);

                        } catch (Exception e1) {

                        }


                    } else {

                        ArrayList<UserSocialNetwork> array_user_social_networks = user_info != null ? user_info.getSocialNetworks(MenuManager.getMe()) : null;
                        String url_image_social = getImageUrlFromSocial(array_user_social_networks,MenuManager.getMe(),false);

                        Log.i("testin app4","social url todas : "+url_image_social+" "+ancho_en_bbdd+" "+alto_en_bbdd);

                        if(url_image_social!=null && Utils.checkStr(url_image_social)){
                            pintaImButtonFotoUrlSocialFromClass(im_button_foto,url_image_social,ancho_en_bbdd,alto_en_bbdd,true,color_circle);
                        } else {

                        Log.i("testin app4","pinta foto face en modifica menu, pinta avatar default");

                        loadAvatarImagen(im_button_foto,ancho_en_bbdd,alto_en_bbdd,color_circle);

                        }

                    }
                }
            });

        }

    }

    /**
     * Requests the AVATAR_USER_IMAGE circle template through Funciones_Utilidades with the
     * "USER_ICON_BORDER_MENU" border. The value 1 is passed in the argument where the Facebook
     * branch above passes color_circle.
     */
    public static void loadAvatarImagen(CacheImageView im_button_foto, int ancho_en_bbdd, int alto_en_bbdd, int color_circle){

    	  Funciones_Utilidades.Obtener_Image_Template_Circle(MenuManager.getMe(), im_button_foto,8, "AVATAR_USER_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_en_bbdd, alto_en_bbdd, 0, 0, 3, 1, "USER_ICON_BORDER_MENU",5,false);

    }

    /**
     * Returns null for a null or empty list. Otherwise it returns the first non-empty picture URL
     * from a Facebook (1), LinkedIn (4) or Google (3) entry; other network codes are skipped.
     * Example: for [Facebook with no picture, LinkedIn with URL L, Google with URL G], the forward
     * scan returns L and the LinkedIn-preference reverse scan returns G.
     */
    public static String getImageUrlFromSocial(ArrayList<UserSocialNetwork> array_user_social_networks,Context contexto,boolean preferencia_linkedin){
        String pictureSocialData = null;
        if(array_user_social_networks==null || array_user_social_networks.size()==0){
            return pictureSocialData;
        }
        Logger.debugSR1_Basic("USER_INFO","getImageUrlFromSocial");

        UserSocialNetwork userSocialNetwork_aux;
        // 1 = Facebook, 3 = Google, 4 = LinkedIn
        if(preferencia_linkedin){

            // The reverse scan gives entries later in the list priority. The loop body is the same
            // as the forward loop below.
            for(int i=array_user_social_networks.size()-1;i>=0;i--){

                userSocialNetwork_aux = array_user_social_networks.get(i);
                int socialnetwork = userSocialNetwork_aux.getSocialNetwork();
                if(socialnetwork == 1){
                    UserSocialNetworkDataFacebook user_facebook = userSocialNetwork_aux.getSocialNetworkDataFacebook(contexto);
                    pictureSocialData = user_facebook.getPictureSocialData();

                    if(Utils.checkStr(pictureSocialData)){
                        return pictureSocialData;
                    }
                }
                else if(socialnetwork == 4 ){
                    UserSocialNetworkDataLinkedIn user_linkedin = userSocialNetwork_aux.getSocialNetworkDataLinkedin(contexto);
                    pictureSocialData = user_linkedin.getPictureUrl();
                    if(Utils.checkStr(pictureSocialData)){
                        return pictureSocialData;
                    }
                } else if(socialnetwork == 3){
                    Logger.debugSR1_Basic("USER_INFO","SOCIAL_NETWORK_GOOGLE photo");
                    UserSocialNetworkDataGoogle user_google = userSocialNetwork_aux.getSocialGooglePlusData(contexto);
                    // For Google entries the public profile URL is what gets returned.
                    pictureSocialData = user_google.getPublicProfileUrl();
                    if(Utils.checkStr(pictureSocialData)){
                        return pictureSocialData;
                    }
                }
            }


        } else {

            for(int i=0;i<array_user_social_networks.size();i++){
                userSocialNetwork_aux = array_user_social_networks.get(i);
                int socialnetwork = userSocialNetwork_aux.getSocialNetwork();
                Log.i("meetme2","network "+socialnetwork);
                if(socialnetwork == 1){
                    UserSocialNetworkDataFacebook user_facebook = userSocialNetwork_aux.getSocialNetworkDataFacebook(contexto);
                    pictureSocialData = user_facebook.getPictureSocialData();
                    if(Utils.checkStr(pictureSocialData)){
                        return pictureSocialData;
                    }
                }
                else if(socialnetwork == 4 ){
                    UserSocialNetworkDataLinkedIn user_linkedin = userSocialNetwork_aux.getSocialNetworkDataLinkedin(contexto);
                    pictureSocialData = user_linkedin.getPictureUrl();
                    if(Utils.checkStr(pictureSocialData)){
                        return pictureSocialData;
                    }
                } else if(socialnetwork == 3){
                    Logger.debugSR1_Basic("USER_INFO","SOCIAL_NETWORK_GOOGLE photo");
                    UserSocialNetworkDataGoogle user_google = userSocialNetwork_aux.getSocialGooglePlusData(contexto);
                    pictureSocialData = user_google.getPublicProfileUrl();
                    if(Utils.checkStr(pictureSocialData)){
                        return pictureSocialData;
                    }
                }

            }

        }

        // Reached when no entry of a known type had a non-empty URL.
        return null;
    }

    /**
     * Returns one of five constants: the stored preference, or KEY_PREF_USER_PHOTO when nothing is
     * stored, the value is unknown, or the chosen network is not enabled. Example: a stored
     * Twitter preference whose status is 0 comes back as KEY_PREF_USER_PHOTO. The preferences file
     * and the key share the same name.
     */
    public static String checkLastIdSocial(Context context){
        SharedPreferences prefs = context.getSharedPreferences(ConstantesSocial.KEY_PREF_USER_PREFERENCIA,
                Context.MODE_MULTI_PROCESS);

        String key_SharedPreferences = prefs.getString(ConstantesSocial.KEY_PREF_USER_PREFERENCIA,ConstantesSocial.KEY_PREF_USER_PHOTO);
        Logger.debugSR1_Full("BUG_FOTO", "key_SharedPreferences key_SharedPreferences: "+key_SharedPreferences,"");

        // A user-photo preference needs no enablement check and is returned as is.
        if(key_SharedPreferences.equals(ConstantesSocial.KEY_PREF_USER_PHOTO)){


        } else  if(key_SharedPreferences.equals(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK)){

            key_SharedPreferences = checkSocialEnabled(context,key_SharedPreferences);

        } else if(key_SharedPreferences.equals(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN)){

            key_SharedPreferences = checkSocialEnabled(context,key_SharedPreferences);

        } else if(key_SharedPreferences.equals(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER)){

            key_SharedPreferences = checkSocialEnabled(context,key_SharedPreferences);

        } else if(key_SharedPreferences.equals(ConstantesSocial.KEY_PREF_SOCIAL_GOOGLE_PLUS)){

            key_SharedPreferences = checkSocialEnabled(context,key_SharedPreferences);

        } else {
            key_SharedPreferences = ConstantesSocial.KEY_PREF_USER_PHOTO;
        }


        return key_SharedPreferences;
    }



    /**
     * Each network keeps its own preferences file named after its key. Only a "status" of exactly
     * 1 keeps the key; a missing status counts as 0 and gives KEY_PREF_USER_PHOTO.
     */
    public static String checkSocialEnabled(Context context,String key_SharedPreferences){
        SharedPreferences prefs = context.getSharedPreferences(key_SharedPreferences,
                Context.MODE_MULTI_PROCESS);
        int status = prefs.getInt("status",0);
        if(status == 1){

        } else {
            key_SharedPreferences = ConstantesSocial.KEY_PREF_USER_PHOTO;
        }
        return  key_SharedPreferences;
    }

    /**
     * Saves the preference that checkLastIdSocial reads back. commit() writes synchronously, so
     * the next read on this thread sees the new value.
     */
    public static void setLastPreferencePhoto(Context context,String key){
        Logger.debugSR1_Full("BUG_FOTO", "setLastPreferencePhoto setLastPreferencePhoto: "+key,"");
        SharedPreferences prefs = context.getSharedPreferences(ConstantesSocial.KEY_PREF_USER_PREFERENCIA,
                Context.MODE_MULTI_PROCESS);

        SharedPreferences.Editor edit = prefs.edit();

        edit.putString(ConstantesSocial.KEY_PREF_USER_PREFERENCIA,key);
        edit.commit();

    }


    /**
     * Handles a finished photo choice. When re is 0, it shows the ERR_IMAGE toast and stops.
     * Otherwise it uploads the stored photo, and on success it sets the preference to the user
     * photo and repaints the given button and the optional view found by id_value. Each step
     * catches and logs its own exception so later steps still run.
     */
    public static void pintaYSubeFoto(CacheImageView im_button_foto, int re,int id_value) {

        int tipo_crop;
        CacheImageView im_btn_photo_fragment;

        Logger.debugSR1_Full("BUG_FOTO", "pintaYSubeFoto pintaYSubeFoto pintaYSubeFoto","");

        try{
        	
        	   im_btn_photo_fragment = null;
        
        	 // id_value -1 means no extra view is looked up, so only im_button_foto is repainted.
        	 if(id_value!=-1){
            	 Logger.debugSR1_Full("BUG_FOTO", "Actualizando imagen usuario con id: "+id_value,"");
                 Logger.debugSR1_Full("IMAGEN_USER", "Actualizando imagen usuario con id: "+id_value,"");
                 
                 	try{
                 		// findViewById returns null for an unknown id, and a view of another type
                 		// makes the cast throw. Both leave im_btn_photo_fragment null, so that
                 		// view is skipped.
                 		im_btn_photo_fragment = (CacheImageView) MenuManager.getMe().findViewById(id_value);
                 	} catch (Exception e) {
                		Logger.debugSR1_Full("BUG_FOTO","error 1: "+e.toString(),"");
                     }
                 
             } else {
          
            	 	try{
	            	    if(ManagerInterno.getCurrentView() == 78 ||
	                   		 ManagerInterno.getCurrentView() != 77 ){

			          }
            	    
            	 	} catch (Exception e) {
                		Logger.debugSR1_Full("BUG_FOTO","error 2: "+e.toString(),"");
                     }
            	        
           }
            
            	   
            	         	  
           if(re == 0){
                try{  
             	   FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERR_IMAGE"));
             
                } catch (Exception e) {
                	Logger.debugSR1_Full("BUG_FOTO","error 3: "+e.toString(),"");
                }
                return;
            }
  
           // The file copy and database read run on the caller's thread. A result of 1 means the
           // upload was started.
           int res = upload_foto(MenuManager.getMe(), 0);
           Log.i("pintafoto","res: "+res+" ");
           Logger.debugSR1_Full("BUG_FOTO","res value: "+res,"");
           if (res == 1) {
               Log.i("pinta foto", " pintaYsubefoto 3");

               try{
            	   // Stored before painting, so checkLastIdSocial returns KEY_PREF_USER_PHOTO from
            	   // then on.
            	   setLastPreferencePhoto(MenuManager.getMe(), ConstantesSocial.KEY_PREF_USER_PHOTO);
            	   
               } catch (Exception e) {
            	   Logger.debugSR1_Full("BUG_FOTO","error 4: "+e.toString(),"");
               }


               tipo_crop = FuncionesVistas.getTipoCropFotoMenuLateral();
               Logger.debugSR1_Full("BUG_FOTO","tipo_crop: "+tipo_crop,"");

               try{
               
            	   Logger.debugSR1_Full("BUG_FOTO","tipo_crop: "+tipo_crop,"");
            	   // Loads "photo_user" at the IM_TIPO8 size with from_cache false. The side-menu
            	   // crop type decides which loader pintaImButtonFotoFromClass uses.
            	   pintaImButtonFotoFromClass(im_button_foto,"photo_user",Login.IM_TIPO8_FOTO_USER_WIDTH, Login.IM_TIPO8_FOTO_USER_HEIGHT,false,tipo_crop);
            	   
               } catch (Exception e) {
            	   Logger.debugSR1_Full("BUG_FOTO","error 5: "+e.toString(),"");
               }

               if(im_btn_photo_fragment!=null){
            	     
            	   try{
            		   Logger.debugSR1_Full("BUG_FOTO","im_btn_photo_fragment != null: ","");
            		   pintaImButtonFotoFromClass(im_btn_photo_fragment,"photo_user",Login.IM_TIPO8_FOTO_USER_WIDTH, Login.IM_TIPO8_FOTO_USER_HEIGHT,false,tipo_crop);
	               	   
	                  } catch (Exception e) {
	               	   Logger.debugSR1_Full("BUG_FOTO","error 6: "+e.toString(),"");
	                  }

               }

            }

        } catch (Exception e) {
        	Logger.debugSR1_Full("BUG_FOTO","error 7: "+e.toString(),"");
            e.printStackTrace();
        }

    }
    
 

    /**
     * Repaints iv with color_circle 1, then the side-menu image with its own crop type, both at
     * the "original" size. Exceptions from the first call are ignored so the menu is still
     * updated.
     */
    public static void actualizaPhotoImage(CacheImageView iv){

    	   int ancho_en_bbdd;
           int alto_en_bbdd;
           
           ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi("original");
           alto_en_bbdd = CacheUtils.obtieneAltoImageApi("original");
           
             
			try{
				pintaImButtonUser(iv,ancho_en_bbdd,alto_en_bbdd,1);
			
			} catch (Exception e) {

           }
			       			       	 			    
			Logger.debugSR1_Basic("parques","imagen user menu1");
            CacheImageView im_btn_photo_fragment_lateral = Clase_Gestion_Menu_Lateral.getImagenUser();
            
            try{
        		if(im_btn_photo_fragment_lateral !=null){
        			Logger.debugSR1_Basic("parques","imagen user menu2");
        			pintaImButtonUser(im_btn_photo_fragment_lateral,ancho_en_bbdd,alto_en_bbdd,FuncionesVistas.getTipoCropFotoMenuLateral());
        		} else {
        			Logger.debugSR1_Basic("parques","imagen user menu3");
        		}
        		
        	} catch (Exception e) {
				e.printStackTrace();
			}
 
    }
    
    /**
     * Repaints the side-menu image, when it exists, through pintaImButtonUser at the "original"
     * size with the menu's crop type.
     */
    public static void actualizaPhotoImage(){

   	 int ancho_en_bbdd;
     int alto_en_bbdd;
     CacheImageView im_btn_photo_fragment;
     
     ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi("original");
     alto_en_bbdd = CacheUtils.obtieneAltoImageApi("original");
     
     im_btn_photo_fragment = null;

     boolean pinta = false;


     if(ManagerInterno.getCurrentView() == 60
    		 || ManagerInterno.getCurrentView() == 78
    		 || ManagerInterno.getCurrentView() != 77){

     }
  
     final int tipo_crop = FuncionesVistas.getTipoCropFotoMenuLateral();
     
     if(pinta == true){
		try{
			pintaImButtonUser(im_btn_photo_fragment,ancho_en_bbdd,alto_en_bbdd,tipo_crop);
		} catch (Exception e) {

		}
     }
		       			       	 			    
		Logger.debugSR1_Basic("parques","imagen user menu1");
       CacheImageView im_btn_photo_fragment_lateral = Clase_Gestion_Menu_Lateral.getImagenUser();
       
       try{
   		if(im_btn_photo_fragment_lateral !=null){
   			Logger.debugSR1_Basic("parques","imagen user menu2");
   			pintaImButtonUser(im_btn_photo_fragment_lateral,ancho_en_bbdd,alto_en_bbdd,tipo_crop);
   		} else {
   			Logger.debugSR1_Basic("parques","imagen user menu3");
   		}
   		
   	} catch (Exception e) {
			e.printStackTrace();
		}

}



    /**
     * Downloads a Facebook picture into the image table on a background thread, then paints it on
     * the UI thread. It keeps the Context and ImageView for the whole task.
     */
    private static class LongTimeConsumingOperationInsertaImageResorts extends AsyncTask<String, Void, Boolean> {

        private String id_user = "";
        private String picture = "";
        private Context context;
        private ImageView im_button_foto;


        public LongTimeConsumingOperationInsertaImageResorts(Context context, String id_user, String picture, ImageView im_button_foto) {
            this.id_user = id_user;
            this.picture = picture;
            this.context = context;
            this.im_button_foto = im_button_foto;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // The boolean is not checked. If nothing was stored, TratamientoDeFotosFacebook leaves
            // the view as it was and the crop applies to whatever the view already shows.
            TratamientoDeFotosFacebook(id_user, Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH, Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT, im_button_foto, context);
            Funciones_aux.getCroppedBitmapCirclePainted(im_button_foto);

        }

        @Override
        protected Boolean doInBackground(String... arg0) {

            ImageFacebookManager ImManagerFacebook = new ImageFacebookManager();

            // Runs off the UI thread, so a network download here does not block the interface. The
            // result is always reported as true.
            ImManagerFacebook.DownloadFromUrl(context, id_user, picture, Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH, Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT);

            return true;
        }

    }
}
