/*
 * Shows the upload-photo dialog for the user profile or a LinkedIn event, then starts the gallery
 * or camera with request codes that depend on the caller. AlertDialogPhoto opens only for
 * LinkedIn-event callers or for users who are clients in the complex. It stores the context,
 * activity and button in static fields and takes its labels from rellenarDialog_principal. The
 * click listener calls fotoFromGallery or fotoFromCamera, and each gets permissions through
 * Permiso before starting an activity for result. getUriFotoByCamera builds a file URI for
 * photo.jpg in the configured files directory and keeps it in uriname.
 */
package smart.resortuno.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.tools.Funciones_aux;

public class AlertDialogPhotoUtils {
    /**
     * Holds the last URI from getUriFotoByCamera or setUriName; it is static, so all callers share
     * it.
     */
    public static Uri uriname;

    /**
     * Set by AlertDialogPhoto and read by the pickers and getUriFotoByCamera, so AlertDialogPhoto
     * must run first; a newer call replaces the values.
     */
    private static Context context;
    private static Activity activity;
    static CharSequence[] items_dialog;
    static ImageView im_button_foto;
    /**
     * Values for AlertDialogPhoto's CALLING_FROM argument; they decide which pair of
     * UtilsPhotoUserFb request codes the pickers receive.
     */
    public static int CALLING_FROM_USER = 0;
    public static int CALLING_FROM_LINKEDIN_EVENT = 1;

    public static boolean compruebaUserPopupLogin(){
        boolean hay_usuario = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
        return hay_usuario;
    }

    public static void AlertDialogPhoto(View v, Context context_aux, ImageView im_button_foto_aux, Activity activity_aux, final int CALLING_FROM){
        // Example: CALLING_FROM 1 opens the dialog even with no client logged in, while 0 needs
        // compruebaUserPopupLogin to be true; when neither holds, the call does nothing and the
        // static fields keep their old values.
        if (CALLING_FROM == CALLING_FROM_LINKEDIN_EVENT || compruebaUserPopupLogin() ) {
            im_button_foto = im_button_foto_aux;
            context = context_aux;
            activity = activity_aux;
            // Offline, only a NO_CONNECTION toast is shown and no dialog opens.
            if (Funciones_aux.NoHayConexion(context))
                Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION"), Toast.LENGTH_LONG).show();
            else {
                ArrayList<String> array_dialog = new ArrayList<>();
                try {
                    array_dialog = rellenarDialog_principal(v);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                items_dialog = new CharSequence[array_dialog.size()];
                int i = 0;
                for (i = 0; i < array_dialog.size(); i++)
                    items_dialog[i] = array_dialog.get(i);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(Funciones_Utilidades.Obtener_String_Key(context, "UPLOAD_PHOTO"));
                builder.setItems(items_dialog, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        if (items_dialog.length == 3) {
                            // Only CALLING_FROM_USER gets SELECT_IMAGE and CAMERA_PIC_REQUEST; any
                            // other value, such as 1, gets the LINKEDIN codes. Index 2 (Cancel)
                            // runs nothing, so the dialog just closes.
                            if (item == 0)
                                fotoFromGallery(CALLING_FROM==CALLING_FROM_USER?UtilsPhotoUserFb.SELECT_IMAGE:UtilsPhotoUserFb.SELECT_IMAGE_LINKEDIN);
                            else if (item == 1)
                                fotoFromCamera(CALLING_FROM==CALLING_FROM_USER?UtilsPhotoUserFb.CAMERA_PIC_REQUEST:UtilsPhotoUserFb.CAMERA_PIC_REQUEST_LINKEDIN);
                        } else if (items_dialog.length == 4) {
                            // With four labels the pickers move to indexes 1 and 2, and index 0
                            // starts nothing.
                            if (item == 1)
                                fotoFromGallery(CALLING_FROM==CALLING_FROM_USER?UtilsPhotoUserFb.SELECT_IMAGE:UtilsPhotoUserFb.SELECT_IMAGE_LINKEDIN);
                            else if (item == 2)
                                fotoFromCamera(CALLING_FROM==CALLING_FROM_USER?UtilsPhotoUserFb.CAMERA_PIC_REQUEST:UtilsPhotoUserFb.CAMERA_PIC_REQUEST_LINKEDIN);
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    /**
     * LISTENER_ID becomes the request code the activity receives with the chosen image; a denied
     * storage permission ends the flow with no message.
     */
    public static void fotoFromGallery(final int LISTENER_ID) {
        Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
            @Override
            public void onPermissionResult(Permiso.ResultSet resultSet) {
                if (resultSet.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    Intent gallery = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    activity.startActivityForResult(gallery, LISTENER_ID);

                }
            }

            // Permiso calls this when a rationale is needed; the dialog passes the answer back
            // through callback so the request can go on.
            @Override
            public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                Logger.debugSR1_Full("PERMISO", "DENTRO ANTES DE PEDIR EL DIALOG", "");
                Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");

    }

    /**
     * Needs CAMERA and WRITE_EXTERNAL_STORAGE; without the camera feature a toast is shown
     * instead, and the capture result returns under LISTENER_ID_CAMERA.
     */
    public static void fotoFromCamera(final int LISTENER_ID_CAMERA){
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

                        activity.startActivityForResult(cameraIntent,
                                LISTENER_ID_CAMERA);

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
     * Fixed name used by getUriFotoByCamera, so every capture URI points at the same photo.jpg.
     */
    public static String getFileName() {
        return "photo.jpg";
    }


    // Devuelve la uri para guardar la imagen en la memoria del dispositivo
    public static Uri getUriFotoByCamera (){
        String fileName = getFileName();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.DESCRIPTION,
                "Image captured by camera");

        StringBuilder path = new StringBuilder();
        // The directory comes from files_path in the preferences opened with key "3", and the
        // resulting URI is kept in uriname for getUriName.
        Utils.openShared(context, "3");
        String files_pathDb = Utils.shared_pref_user_preferences
                .getString("files_path", "");
        path.append(files_pathDb);
        Log.i("uris", files_pathDb + " \n" + Environment.getExternalStorageDirectory() + " \n" + path);
        File file = new File(path.toString(),
                "photo.jpg");

        Uri mCapturedImageURI = Uri.fromFile(file);
        setUriName(mCapturedImageURI);


        return mCapturedImageURI;
    }

    /**
     * Three labels in the order the listener's three-item branch maps them: select, take, cancel.
     */
    public static ArrayList<String> rellenarDialog_principal(View v) throws JSONException {
        ArrayList<String> array_spinner=new ArrayList<>();


        array_spinner.add(Funciones_Utilidades.Obtener_String_Key(context, "USER_PICTURE_SELECT"));
        array_spinner.add(Funciones_Utilidades.Obtener_String_Key(context, "USER_PICTURE_TAKE"));
        array_spinner.add(Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"));
        return array_spinner;
    }

}
