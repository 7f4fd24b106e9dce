/*
 * Gathers the user-area actions: the settings popup and its answers, the replies to logout and
 * user-info calls, opening the profile or settings views, the user photo file, and merging
 * social-network data into the stored user node. showAlertSettings writes a POPUP_ACTION_* code
 * into each popup row, and Gestion_Info_Popup later parses that row back and dispatches to
 * loadActionFragment or ShowPopupLogout. cerrarSesion starts the logout call, and
 * Gestion_Info_Response handles replies by caller code: 33 reloads user info and resyncs, 4
 * completes a logout. The user node is kept under the shared key "user_node_shared", which the
 * response handler and updateInfoSocialNetworks both rewrite.
 */
package smart.resortuno.user.function;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageHelper;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.lib.UtilsSchedule;
import smart.resortuno.loading.Loading;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux_imag_voltear;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.user.fragment.FragmentNewUser;
import smart.resortuno.user.fragment.FragmentUser;
import smart.resortuno.user.view.View_FragmentNewUser;
import smart.resortuno.views.View_User;
import smart.resortuno.webservices.WebServices;

public class Function_User {

    public static final int USER_ACTION_SHEDULE=0;
    public static final int USER_ACTION_REQUEST=1;
    public static final int USER_ACTION_INBOX=2;


    /**
     * Option codes written into each popup row's "name" and matched in Gestion_Info_Popup's
     * switch, so they must stay distinct.
     */
    public static final String POPUP_ACTION_MY_PROFILE="0";
    public static final String POPUP_ACTION_MY_SETTINGS="1";
    public static final String POPUP_ACTION_LOGOUT="2";
    public static final String POPUP_ACTION_CANCEL="3";

    /**
     * File name of the user photo, placed at the root of external storage by getPathPhoto.
     */
    public static final String NAME_PHOTO_USER="photo.jpg";



    /**
     * Muestra la alerta  con las opciones de userSettings
     */
    public static void showAlertSettings(Context context, int identificador,boolean isUser) {

        // Labels and values are parallel lists: index i of one matches index i of the other. A
        // logged-in user gets four options (profile, settings, logout, cancel); otherwise only
        // settings and cancel.
        ArrayList<String> ArrayListGender_Name = new ArrayList<>();
        ArrayList<String> ArrayListGender_Value = new ArrayList<>();

        if(isUser){
            ArrayListGender_Name.add(Funciones_Utilidades.Obtener_String_Key(context, "MY_PROFILE"));
            ArrayListGender_Name.add(Funciones_Utilidades.Obtener_String_Key(context, "MY_SETTINGS"));
            ArrayListGender_Name.add(Funciones_Utilidades.Obtener_String_Key(context, "LOGOUT"));
            ArrayListGender_Name.add(Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"));

            ArrayListGender_Value.add(POPUP_ACTION_MY_PROFILE);
            ArrayListGender_Value.add(POPUP_ACTION_MY_SETTINGS);
            ArrayListGender_Value.add(POPUP_ACTION_LOGOUT);
            ArrayListGender_Value.add(POPUP_ACTION_CANCEL);

        }else{
            ArrayListGender_Name.add(Funciones_Utilidades.Obtener_String_Key(context, "MY_SETTINGS"));

            ArrayListGender_Name.add(Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"));


            ArrayListGender_Value.add(POPUP_ACTION_MY_SETTINGS);

            ArrayListGender_Value.add(POPUP_ACTION_CANCEL);

        }

        try {

            AlertSR1 dialog = new AlertSR1();

            JSONObject json_alert = null;

            int pos = 0;

            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

            // Each option becomes a JSON row keyed by its position "0", "1", and so on. The
            // TreeMap orders keys as strings, which matches numeric order here because there are
            // at most four rows.
            for (int i = 0; i < ArrayListGender_Name.size(); i++) {

                json_alert = null;

                try {

                    json_alert = new JSONObject();
                    // Every row carries the caller's identificador as "id_value" and its index as
                    // both "pos_array" and "pos_datos"; the "name" value is what
                    // Gestion_Info_Popup switches on.
                    json_alert.put("tipo", "booking");
                    json_alert.put("id_value", identificador);
                    json_alert.put("name", ArrayListGender_Value.get(i));
                    json_alert.put("label_value", ArrayListGender_Name.get(i));
                    json_alert.put("class", "");
                    json_alert.put("pos_array", i);
                    json_alert.put("pos_datos", i);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                parametros_tree.put(String.valueOf(pos), json_alert.toString());
                pos++;
            }

            // el identificador de  ventana permite recoger en la actividad de manera separada las acciones
            dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_USER_SETTINGS, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SELECT_OPTION"), "", 0, 4, parametros_tree);
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

        } catch (Exception e) {
        }

    }

    /**
     * Handles a web-service reply by caller code. A trailing literal "null" is cut first, so
     * "{...}null" becomes "{...}"; content of four characters or fewer is left as is. A non-zero
     * success is a transport failure and ends in a toast; caller codes other than 33 and 4 do
     * nothing.
     */
    public static void Gestion_Info_Response(Context context, int success, String content, int whoIsCalling) {


        String cadena_end = "null";
        if (content != null && content.length() > 4 && content.substring(content.length() - 4, content.length()).equals(cadena_end))
        {
            content = content.substring(0, content.length() - 4);
        }

        // A non-zero success value means the transport failed. A toast is shown and the progress
        // dialog is closed.
        if(success!=0){
            Loading.progressDialogClose();
            FuncionesUtils.createToast(
                    context,MenuManager.getMeFragmentManager()
                    , Utils.getNameComplex()
                    , Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));
        }else {

            // MenuManager.establishment must already be set; both branches use its id.
            int id_complex =  MenuManager.establishment.getid_Establishment();

            // Caller 33: closes the progress dialog, parses the returned user node, stores it with
            // updated credentials, reloads it into MenuManager, refreshes the side menu when that
            // template is active, then drops the old sync data and requests a new sync.
            if (whoIsCalling == 33) {
                Loading.progressDialogClose();
                if (!UtilsLoginAndUpdate.getSuccess(content)) {
                    FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));
                } else {
                    FuncionesNodes.getUserInfoNode(context, content);
                    User_Info user_info = Funciones_Utilidades.Obtener_Info_User(context);

                    try {
                        // Credentials are rebuilt from the establishment id and current user info;
                        // if this throws, user_info keeps its previous credentials.
                        String metecred = UtilsLogin.borraCredenciales(context, id_complex, user_info).toString();
                        if (metecred != null) {
                            user_info.setUserCredentials(metecred);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String userinfoStr = user_info.getjson_user_original();
                    FuncionesNodes.saveSharedUnique(context, "user_node_shared", userinfoStr);

                    //Guarda en Menu el userInfo
                    MenuManager.setUserInfoMenuManager(FuncionesNodes.loadUserInfoFromShared(MenuManager.getMe()));
                    if (TemplateType.esMenuLateral()) {
                        Clase_Gestion_Menu_Lateral.UpdateMenuLateral();
                    }
                    // logout forzado al cambiar usuario
                    FuncionesUserSync.clearUserSyncNode();
                    // Both the in-memory sync node and its stored copy are removed before the new
                    // sync request.
                    FuncionesNodes.deleteSharedUnique(MenuManager.getMe(), "user_sync_node_shared");

                    // the personal space on show answers it: the classic front page's is FragmentUser
                    UtilsLoginAndUpdate.llamadaGetUserSync(MenuManager.getMe(), NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage() ? FragmentNewUser.net : FragmentUser.net, id_complex, user_info, String.valueOf(0), false);

                }
            } else if (whoIsCalling == 4) {

                // Caller 4: a reply that is not a success, or any exception while handling it,
                // shows the connection error and returns, so SendIdentity runs only after a
                // completed logout. On success the reply is handled as a user sync, disconnection
                // alerts are cleared, schedules and side-menu texts are refreshed and view 60 is
                // shown.
                try {

                    if (!UtilsLoginAndUpdate.getSuccess(content)) {
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));
                        return;
                    } else {
                        UtilsLoginAndUpdate.respuestaUserSync(context, content, id_complex, 1, false, true);

                        FuncionesAlertas.borraAlertasDesconexion(context);
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGGED_OUT_OK"));
                        //Logout Respoke
                        Funciones_Respoke_Intermedias.disconnect_respoke();

                        UtilsSchedule.refreshScheduleUpdates(context);
                        UtilsRefresco.actualizaTextosMenuLateralOnUiThread();
                        Bundle bundle = new Bundle();
                        ManagerInterno.show(60, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(60), bundle);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));
                    return;
                }
                try {
                    Gestion_Eventos.SendIdentity(context);
                } catch (Exception e) {

                }
            }
        }
    }



    /**
     * Parses info as a row built by showAlertSettings and switches on its "name": profile opens
     * view 110, settings view 216, logout asks for confirmation, while cancel or an unknown name
     * does nothing. Malformed JSON is swallowed; identificador and option are only logged.
     */
    public static void Gestion_Info_Popup(Context context, String identificador, int option, String info) {

        Logger.debugSR1_Full("NEW_USER", "identificador: " + identificador + ", option: " + option + ", info:" + info, "");
        try {

            JSONObject json_alert = new JSONObject(info);
            String name = json_alert.getString("name");

            switch (name){
                case POPUP_ACTION_MY_PROFILE:

                    loadActionFragment(110);

                    break;
                case POPUP_ACTION_MY_SETTINGS:

                    loadActionFragment(216);

                    break;
                case POPUP_ACTION_LOGOUT:

                    ShowPopupLogout();
                    break;

            }

        } catch (Exception e) {

        }
    }

    /**
     * Builds a Yes/No confirmation keyed "1" and "2", titled with the complex name and tagged
     * TIPO_POUP_CLOSE_SESSION; nothing here acts on the answer.
     */
    public static void ShowPopupLogout() {

        try {

            String title = Utils.getNameComplex();

            AlertSR1 dialog = new AlertSR1();
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
            parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
            dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CLOSE_SESSION, title, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "IF_CONTINUE_DELETE_USER_OK"), 0, 0, parametros_tree);
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

        } catch (Exception e) {
        }
    }


    /**
     * Pushes an entry with no parameters, then shows the view; any exception is swallowed and no
     * view is opened.
     */
    public static void loadActionFragment(int view){
        try {

            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

            Navegacion navegacion = new Navegacion(view, 0, parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);

            ManagerInterno.show(view, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(view));

        } catch (Exception e) {
        }
    }


    /**
     * Shows a progress dialog the user cannot cancel, then sends the logout for the device key
     * through a WebServices built with FragmentNewUser.net and the current establishment id.
     */
    public static void cerrarSesion() {

        Loading.progressDialogShowNoCancel(MenuManager.getMe());

        final WebServices webservice = new WebServices(MenuManager.getMe(), FragmentNewUser.net, String.valueOf(MenuManager.establishment.getid_Establishment()), 0);
        webservice.logoutUser(MenuManager.user_info.getdeviceKey());
    }


    /**
     * Metodo para poner las imagenes
     */
    public static void LoadImageForUser() {
        try {

            // The target image depends on the current view: 60 paints the new user-space image
            // with mode 2, 110 paints the profile icon with mode 5, and any other view is left
            // untouched. Both use the cached "original" width and height.
            if(ManagerInterno.getCurrentView()==60){

                UtilsPhotoUserFb.pintaImButtonUser(View_FragmentNewUser.Imagen_User, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"), 2);

            }else if(ManagerInterno.getCurrentView()==110){

                UtilsPhotoUserFb.pintaImButtonUser(View_User.cacheimageview_icon, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"), 5);

            }

        } catch (Exception e) {
        }
    }

    public static void sendPhotoUser(Bitmap user_imagen) {


    }



    /**
     * Save and read both use this path, so one photo file is shared by SaveBitmapUser,
     * GetFileBitmapUser and GetBitmapUser.
     */
    public static String getPathPhoto() {
        String path = Environment.getExternalStorageDirectory() + File.separator + NAME_PHOTO_USER;
        return path;
    }

    /**
     * When bmp is null the image is loaded from uri; it is then resized to Login's user-photo
     * size, rotated from uri when one is given, and written as PNG. Each step swallows its failure
     * and passes the previous bitmap on.
     */
    public static File SaveBitmapUser(Bitmap bmp, Uri uri) throws IOException {

        File f = null;
        if (bmp == null) {
            try {
                bmp = MediaStore.Images.Media.getBitmap(MenuManager.getMe().getContentResolver(), uri);
            } catch (Exception e) {
            }
        }
        try {
            bmp = CacheImageHelper.getResizedBitmap_v2(bmp, Login.IM_TIPO8_FOTO_USER_WIDTH, Login.IM_TIPO8_FOTO_USER_HEIGHT);
        } catch (Exception e) {
        }
        if (uri != null) {
            try {
                bmp = Funciones_aux_imag_voltear.rotaImagenUri(uri, MenuManager.getMe(), bmp);
            } catch (Exception e) {
            }
        }
        try {

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            f = new File(getPathPhoto());
            f.createNewFile();


            //write the bytes in file
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (Exception e) {
        }

        // f stays null only when a step fails before the File is created, such as compress on a
        // null bitmap; otherwise the File is returned even if writing failed.
        return f;
    }

    /**
     * Returns a handle to the photo path without checking that the file exists.
     */
    public static File GetFileBitmapUser() {
        File imgFile = null;
        try {
            imgFile = new File(getPathPhoto());

        } catch (Exception e) {
        }
        return imgFile;
    }

    /**
     * Decodes the saved photo; returns null when the file is absent or decoding fails.
     */
    public static Bitmap GetBitmapUser() {

        Bitmap photo_bitmap = null;
        try {

            File imgFile = new File(getPathPhoto());

            if (imgFile.exists()) {

                photo_bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

            }

        } catch (Exception e) {
        }

        return photo_bitmap;
    }


    /**
     * Actualiza la informacion del apiArray user_info con el resultado de api social networks
     */
    public static void updateInfoSocialNetworks(String info, Context context) {

        Logger.debugSR1_Full("INICIO_USERKEY", "ActualizarInfoSocialNetworks--: " + info, "");
        try {


            // Merges the update's "data" into the stored user node so that previously saved social
            // networks are not lost.
            JsonNode node_info_update = getNodeUpdate(info);


            // An update whose data has socialNetworks replaces the stored data outright. Otherwise
            // the stored socialNetworks are copied into the update's data first: stored
            // {socialNetworks:[A], name:x} plus update {name:y} saves {socialNetworks:[A],
            // name:y}.
            if (node_info_update.path("data").has("socialNetworks")) {

                //response viene con redes nuevas, podemos guarda la informacion sin mas

                String info_save = FuncionesNodes.loadSharedUnique(context, "user_node_shared");

                JsonNode node_info_save = getNodeUpdate(info_save);
                ((ObjectNode) node_info_save).put("data", node_info_update.get("data"));

                //Guarda el node con redes nuevas -> "user_node_shared"
                FuncionesNodes.saveSharedUnique(context, "user_node_shared", node_info_save.toString());
                // The merged node feeds the auxiliary parser, while getUserInfoNode below still
                // receives the raw update.
                FuncionesNodes.getUserInfoNodeAuxiliar(context, node_info_save.toString());

                FuncionesNodes.getUserInfoNode(context, info);

            } else {
                //response vine sin redes nuevas, hay que meterlas

                String info_save = FuncionesNodes.loadSharedUnique(context, "user_node_shared");

                JsonNode node_info_save = getNodeUpdate(info_save);
                if (node_info_save.path("data").has("socialNetworks")) {
                    ((ObjectNode) node_info_update.get("data")).put("socialNetworks", node_info_save.path("data").get("socialNetworks"));
                }
                ((ObjectNode) node_info_save).put("data", node_info_update.get("data"));


                //Guarda el node con redes nuevas -> "user_node_shared"
                FuncionesNodes.saveSharedUnique(context, "user_node_shared", node_info_save.toString());
                FuncionesNodes.getUserInfoNodeAuxiliar(context, node_info_save.toString());

                FuncionesNodes.getUserInfoNode(context, info);

            }

            // Re-reads user info after the stores above; the returned value is not kept.
            Funciones_Utilidades.Obtener_Info_User(context);

        } catch (Exception e) {
        }
    }

    /**
     * Parses JSON with Jackson; returns null for null input or when parsing throws an IOException.
     * A null result makes the callers above throw inside their try and stop without saving.
     */
    public static JsonNode getNodeUpdate(String json) {

        JsonNode nodo = null;

        if (json != null) {
            try {

                ObjectMapper mapper = new ObjectMapper();
                nodo = mapper.readTree(json);

            } catch (IOException e1) {
                e1.printStackTrace();
            }


        }

        return nodo;
    }



}
