/*
 * Offers a choose-or-take-photo dialog for the lead photo, then uploads the cached image and
 * redraws the button that shows it. AlertDialogPhoto stores the context, activity and button in
 * static fields. fotoFromGallery, fotoFromCamera, rellenarDialog_principal and getUriFotoByCamera
 * read those fields later, so AlertDialogPhoto must run before them. Each picker first gets
 * permissions through Permiso, then starts an activity for result with a lead request code from
 * UtilsPhotoUserFb. pintaFotoPick calls upload_foto, which copies the cached "photo_lead" blob
 * into the private file photolead.jpg and hands it to sube_photo_user on a background thread, and
 * then repaints the matching image button.
 */
package smart.resortuno.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONException;

import smart.resortuno.Login;
import smart.resortuno.db.ImagesFacebookDbAdapter;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.FuncionesVistas;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.FragmentLeads;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class AlertDialogPhotoPickUtils {
    /**
     * Holds the last URI built by getUriFotoByCamera or given to setUriName; it is static, so
     * every caller shares it.
     */
    public static Uri uriname;

    /**
     * Set on each AlertDialogPhoto call and read by the later permission callbacks and helpers, so
     * a newer dialog replaces the previous one's values.
     */
    private static Context context;
    private static Activity activity;
    /**
     * Labels of the open dialog; the click listener uses its length to decide which index maps to
     * which action.
     */
    static CharSequence[] items_dialog;
    static ImageView im_button_foto;

    /**
     * Asks the user info held by MenuManager whether the current user is a client in the complex,
     * using the current MenuManager instance.
     */
    public static boolean compruebaUserPopupLogin(){
        boolean hay_usuario = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
        return hay_usuario;
    }

    /**
     * The static fields are set before the connection check, so they change even when offline and
     * only a NO_CONNECTION toast is shown.
     */
    public static void AlertDialogPhoto(View v, Context context_aux, ImageView im_button_foto_aux, Activity activity_aux){
        im_button_foto = im_button_foto_aux;
        context = context_aux;
        activity = activity_aux;
        if (Funciones_aux.NoHayConexion(context))
            Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION"), Toast.LENGTH_LONG).show();
        else {
            ArrayList<String> array_dialog = new ArrayList<>();
            try {
                // If the list builder throws, array_dialog stays the empty list and the dialog
                // shows no entries.
                array_dialog = rellenarDialog_principal(v);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Copies the labels into the CharSequence array that AlertDialog.Builder.setItems
            // takes.
            items_dialog = new CharSequence[array_dialog.size()];
            int i = 0;
            for (i = 0; i < array_dialog.size(); i++)
                items_dialog[i] = array_dialog.get(i).toString();

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_OPTION"));
                builder.setItems(items_dialog, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // With the three labels from rellenarDialog_principal, index 0 opens the
                        // gallery and 1 the camera; index 2 (Cancel) runs nothing, so the click
                        // only closes the dialog.
                        if (items_dialog.length == 3) {
                            if (item == 0)
                                fotoFromGallery();
                            else if (item == 1)
                                fotoFromCamera();
                        }
                        else if (items_dialog.length == 4) {
                            // With four labels the pickers move to indexes 1 and 2, and index 0 is
                            // only compared against the USE_PHOTO_UPLOADED and USE_PHOTO_FB texts.
                            if (item == 0) {
                                if (!items_dialog[0].equals(Funciones_Utilidades.Obtener_String_Key(context, "USE_PHOTO_UPLOADED"))) {
                                    if (items_dialog[0].equals(Funciones_Utilidades.Obtener_String_Key(context, "USE_PHOTO_FB")))
                                        ;
                                }
                            } else if (item == 1)
                                fotoFromGallery();
                            else if (item == 2)
                                fotoFromCamera();
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
        }
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE and opens the media store image picker only when it is
     * granted; the chosen image returns to the stored activity under SELECT_IMAGE_LEAD, and a
     * denial ends the flow with no message.
     */
    public static void fotoFromGallery() {
        Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
            @Override
            public void onPermissionResult(Permiso.ResultSet resultSet) {
                if (resultSet.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    Intent gallery = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    activity.startActivityForResult(gallery, UtilsPhotoUserFb.SELECT_IMAGE_LEAD);

                }
            }

            // Permiso calls this when a rationale is needed; the dialog it shows hands the user's
            // answer back through callback so the request can go on.
            @Override
            public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                Logger.debugSR1_Full("PERMISO", "DENTRO ANTES DE PEDIR EL DIALOG", "");
                Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");

    }

    /**
     * Needs both CAMERA and WRITE_EXTERNAL_STORAGE; if either is denied nothing happens, and on a
     * device without the camera feature a toast is shown instead of the capture intent.
     */
    public static void fotoFromCamera(){
        Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
            @Override
            public void onPermissionResult(Permiso.ResultSet resultSet) {
                if (resultSet.isPermissionGranted("android.permission.CAMERA") && resultSet.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")){
                    if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                        Toast.makeText(activity,
                                "No camera on this device", Toast.LENGTH_LONG)
                                .show();
                    } else {
                        Intent cameraIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);

                        // The capture result comes back to the stored activity under
                        // CAMERA_PIC_REQUEST_LEAD, which tells it apart from the gallery result.
                        activity.startActivityForResult(cameraIntent,
                                UtilsPhotoUserFb.CAMERA_PIC_REQUEST_LEAD);

                    }
                }
            }

            @Override
            public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                Logger.debugSR1_Full("PERMISO", "DENTRO ANTES DE PEDIR EL DIALOG", "");
                Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
            }
        }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");


    }

    public static Uri getUriName() {
        return uriname;
    }
    public static void setUriName(Uri urin){
        uriname = urin;
    }

    /**
     * Fixed name shared with getUriFotoByCamera and upload_foto, so each new lead photo overwrites
     * the previous file.
     */
    public static String getFileName() {
        return "photolead.jpg";
    }


    // Devuelve la uri para guardar la imagen en la memoria del dispositivo
    public static Uri getUriFotoByCamera (){
        String fileName = getFileName();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.DESCRIPTION,
                "Image captured by camera");

        // The directory comes from the files_path value in the preferences that Utils.openShared
        // opens with key "3", and the resulting URI is also kept in uriname, readable through
        // getUriName.
        StringBuilder path = new StringBuilder();
        Utils.openShared(context, "3");
        String files_pathDb = Utils.shared_pref_user_preferences
                .getString("files_path","");
        path.append(files_pathDb);
        Log.i("uris", files_pathDb+" \n"+ Environment.getExternalStorageDirectory()+" \n"+path);
        File file = new File(path.toString(),
                "photolead.jpg");

        Uri mCapturedImageURI = Uri.fromFile(file);
        setUriName(mCapturedImageURI);


        return mCapturedImageURI;
    }

    /**
     * Returns the three localized labels (select, take, cancel) in the order the click listener's
     * three-item branch maps them.
     */
    public static ArrayList<String> rellenarDialog_principal(View v) throws JSONException {
        ArrayList<String> array_spinner=new ArrayList<>();


        array_spinner.add(Funciones_Utilidades.Obtener_String_Key(context, "USER_PICTURE_SELECT"));
        array_spinner.add(Funciones_Utilidades.Obtener_String_Key(context, "USER_PICTURE_TAKE"));
        array_spinner.add(Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"));
        return array_spinner;
    }

    // Con status 0 muestra un error; si no, sube la foto y la pinta en el boton
    public static void pintaFotoPick(final CacheImageView im_button_foto, int status, int id_value, int tipo){
        // Any exception in the body is caught and dropped, so the caller gets no sign of failure.
        try {
            CacheImageView im_btn_photo_fragment = null;
            // Target view: the view with id id_value in MenuManager's activity when id_value is
            // not -1, otherwise FragmentLeads.ImageView_Photo only when the current view is 83;
            // else there is none, and the upload still runs but nothing is redrawn.
            if (id_value!=-1) {
                Logger.debugSR1_Full("pintafoto", "Actualizando imagen usuario con id: " + id_value, "");
                im_btn_photo_fragment = (CacheImageView) MenuManager.getMe().findViewById(id_value);
            } else if (ManagerInterno.getCurrentView() == 83)
                im_btn_photo_fragment = FragmentLeads.ImageView_Photo;

            // Status 0 shows an ERR_IMAGE toast titled with the complex name and skips the upload.
            if (status == 0 ) {
                FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),
                        Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERR_IMAGE"));
            }else {
                // Example: with a cached row and status 1, upload_foto returns 1, and if tipo is 0
                // and a target was found the button is redrawn at appthumb size; with no cached
                // row it returns 0 and nothing is painted.
                int res = upload_foto(MenuManager.getMe(), 0);
                Log.i("pintafoto", "res: "+res+" ");
                if (res == 1) // Foto subida correctamente
                {
                    // The crop type from FuncionesVistas is passed on as the color_circle argument
                    // of pintaImButtonFotoFromClass.
                    int tipo_crop =  FuncionesVistas.getTipoCropFotoMenuLateral();
                    if (im_btn_photo_fragment!=null)
                        if (tipo == 0)
                            pintaImButtonFotoFromClass(im_btn_photo_fragment, "photo_lead", CacheUtils.obtieneAnchoImageApi("appthumb"), CacheUtils.obtieneAltoImageApi("appthumb"), false, tipo_crop);
                }
            }
        }catch (Exception e){}
    }

    // Pinta la imagen circular en el boton indicado desde el UIThread
    public static void pintaImButtonFotoFromClass (final CacheImageView imbuttonfoto, final String idphoto, final int ancho_en_bbdd, final int alto_en_bbdd, final boolean from_cache, final int color_circle){
        // Views may only be changed on the UI thread, so the circular image load is posted there,
        // which lets pintaFotoPick call this from any thread.
        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imbuttonfoto.setImageByUrlTemplateCircle(MenuManager.getMe(),
                        idphoto,
                        Utils.getTamanioImageDownload(4, MenuManager.getMe()),ancho_en_bbdd,alto_en_bbdd, 0, true, 4, 3,1,0,color_circle,"NO_COLOR",from_cache, false);
            }
        });
    }

    // Metodo que rescata la foto en cache y la sube al portal


    public static int upload_foto (final Context context, int por){
        // Returns 1 once the cached photo is written and its upload thread has started. It returns
        // 0 when offline, when no cached row matches, or on any exception. A 1 does not mean the
        // server upload finished, and por is only logged.
        int ret = 0;
        if (!Funciones_aux.NoHayConexion(context) ){
            // Serializes image database access with any other code that locks
            // CacheUtils.Lock_images_face.
            synchronized (CacheUtils.Lock_images_face) {
                ImagesFacebookDbAdapter mDbHelper_images = new ImagesFacebookDbAdapter(context);
                Log.i("testin app3", " "+por);

                try {
                    mDbHelper_images.open();
                    // Looks up the cached photo by id "photo_lead" at the Login type-8 user photo
                    // width and height, so a copy cached at another size is not found.
                    Cursor c = mDbHelper_images.fetchImageByIdWidthHeight("photo_lead", Login.IM_TIPO8_FOTO_USER_WIDTH , Login.IM_TIPO8_FOTO_USER_HEIGHT);
                    if (c.getCount() == 0 ) {
                        Log.i("testin app3", " sin foto");
                    } else {
                        Log.i("testin app3", " con foto");
                        try {
                            // MODE_PRIVATE overwrites any earlier photolead.jpg in app storage,
                            // the same name sube_photo_user then uploads.
                            FileOutputStream fos = context.openFileOutput("photolead.jpg", Context.MODE_PRIVATE);
                            byte[] img = c.getBlob(c.getColumnIndex("imagen_blob"));
                            fos.write(img);
                            fos.close();
                            sube_photo_user ("photolead.jpg",context);
                            ret = 1; // Imagen subida correctamente
                            // This return skips the close after the try blocks, so the adapter is
                            // closed here first.
                            mDbHelper_images.close();
                            return ret;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                mDbHelper_images.close();
            }
        }
        return ret;
    }

    // Sube la foto al portal en un hilo aparte
    public static void sube_photo_user(final String name_photo, final Context context){
        // Runs the upload off the calling thread; the method returns as soon as the thread starts,
        // so callers get no result from it.
        Thread loginThread = new Thread() { // Hilo para no ejecutar la subida en el UIThread
            public void run() {

                NetworkInterface fragm = MenuManager.getMe();
                // MenuManager's instance serves as both context and network listener, and the
                // establishment id is passed as a string.
                WebServices webservice = new WebServices(MenuManager.getMe(),fragm, String.valueOf(MenuManager.establishment.getid_Establishment()),1);
                webservice.setUploadPhoto(name_photo);

            }
        };
        loginThread.start();

    }

}
