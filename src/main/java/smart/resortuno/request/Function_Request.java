/*
 * Static helpers for the request flow: saving and uploading a request photo, refreshing the photo
 * preview, deciding whether a request alert may appear, and opening the summary or sending a lead.
 * The photo steps share one fixed external-storage file: SaveBitmapFoto writes it and
 * UploadFileFoto uploads it, so a save has to come before the upload. The alert check and
 * openDetailFromRequestForm agree on view 69 with tipo_detalle 5, the state that
 * openDetailFromRequestForm creates and that suppresses the alert.
 */
package smart.resortuno.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TreeMap;

import smart.resortuno.Login;
import smart.resortuno.bookings.FragmentSumaryBooking;
import smart.resortuno.bookings.FunctionSumaryBooking;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageHelper;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.FragmentBookingDetail;
import smart.resortuno.tools.Funciones_aux_imag_voltear;
import smart.resortuno.views.Utils_componets_View;
import smart.resortuno.webservices.WebServices;

public class Function_Request {
    /**
     * Prefix of the photo file name in external storage.
     */
    public static String PHOTO_REQUEST_UPLOAD="PHOTO_REQUEST_UPLOAD_";

    //---Getters
    public static String getPhotoLeadNumber(String number_s){
        // A null number gives just the prefix: "12" yields <external>/PHOTO_REQUEST_UPLOAD_12,
        // while null yields <external>/PHOTO_REQUEST_UPLOAD_.
        String number="";
        if(number_s!=null){
            number= number_s;
        }
        String path=Environment.getExternalStorageDirectory()+ File.separator+PHOTO_REQUEST_UPLOAD+number;
        return path;
    }

    //---Photo functions
    public static File SaveBitmapFoto(Bitmap bmp,Uri uri) throws IOException {
        // Each stage is tried independently and only logged on failure, so later stages run on
        // whatever bitmap is left. When no bitmap is given it is decoded from the uri, then
        // resized to the user-photo size, rotated according to the uri, and written as PNG, which
        // ignores the quality value of 100. Every call writes the same null-number path and
        // overwrites the previous photo. The returned file is null only if writing failed before
        // it was created; otherwise it is returned even when the write failed.
        File f = null;

        if(bmp==null){
            try {
                bmp = MediaStore.Images.Media.getBitmap(MenuManager.getMe().getContentResolver(), uri);
            }catch(Exception e){
                Logger.debugSR1_Full("REQUEST_LIST", "ERROR SaveBitmapFoto getBitmap: " + e.toString(), "");
            }
        }

        try {
            bmp = CacheImageHelper.getResizedBitmap_v2(bmp, Login.IM_TIPO8_FOTO_USER_WIDTH, Login.IM_TIPO8_FOTO_USER_HEIGHT);
        }catch(Exception e){
            Logger.debugSR1_Full("REQUEST_LIST", "ERROR SaveBitmapFoto getResizedBitmap_v2: " + e.toString(), "");
        }

        try{
        bmp = Funciones_aux_imag_voltear.rotaImagenUri(uri, MenuManager.getMe(),bmp);
        }catch(Exception e){
            Logger.debugSR1_Full("REQUEST_LIST", "ERROR SaveBitmapFoto rotaImagenUri: " + e.toString(), "");
        }

        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            f = new File(getPhotoLeadNumber(null));
            f.createNewFile();
            //write the bytes in file
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            //remember close de FileOutput
            fo.close();
        }catch(Exception e){
            Logger.debugSR1_Full("REQUEST_LIST", "ERROR SaveBitmapFoto SaveBitmapFoto: " + e.toString(), "");
        }
        return f;
    }
    public static void UploadFileFoto(){
        // Runs on a separate thread so the upload does not block the UI; it sends the file last
        // written by SaveBitmapFoto under the current establishment id.
        Thread loginThread = new Thread(){
            @Override
            public void run() {
                NetworkInterface fragm= MenuManager.getMe();
                WebServices webservice= new WebServices(MenuManager.getMe(), fragm, String.valueOf(MenuManager.establishment.getid_Establishment()),1);
                webservice.setUploadPhotoNew(getPhotoLeadNumber(null));
            };
        };
        loginThread.start();
    }
    public static void UpdateImagenRequestShow(final Context context,final String key) {
        Logger.debugSR1_Full("REQUEST_LIST","UpdateImagenRequestShow UpdateImagenRequestShow: " + key,"");
        // The preview strip is 10% of the screen height and the icon 70% of that: a 1920 px screen
        // gives 192 and (int)134.4 = 134.
        final int height_camera_field = (int) (Utils.getHeightDevice(context) * 0.1);
        final int width_camera_field = Utils.getWidthDevice(context);
        final int height_camera_icon = (int)(height_camera_field *0.7);
        // Posted to the UI thread because callers may be on a worker thread; it sets the image for
        // key on the form's photo view.
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                Utils_componets_View.SetBackgroundView(width_camera_field, height_camera_icon, Gravity.CENTER, View_Request_Form.view_photo, 8, context,key);
            }
        });
    }

    //---Functions Booking
    public static boolean Check_Show_Alert_Request(){
        // Defaults to showing; only view 69 in detail type 5 on either booking screen hides it,
        // and any exception also leaves it true.
        boolean show=true;
        try{
            if(ManagerInterno.getCurrentView()== 69) {
                if (FragmentBookingDetail.tipo_detalle == 5 || FragmentSumaryBooking.tipo_detalle == 5) {//y Sobre todo en detalle o resumen no mostrar
                    show = false;
                }
            }
        }catch(Exception e){
        }
        return show;
    }
    /**
     * Packs the form data into navigation parameters, including values serialized to JSON and
     * tipo_detalle 5, which is the value Check_Show_Alert_Request treats as the request summary.
     * The entry is pushed before ManagerInterno.show, so the navigation stack already holds these
     * parameters when view 69 is displayed.
     */
    public static void openDetailFromRequestForm(Context context,String id_item,String url,TreeMap<String, Object> values,String VoucherCode,String name, String id_modulo,String info){
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("doble_back", "1");
        parametros_tree.put("name", name);
        parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(context, "REQUEST_SUMMARY"));
        parametros_tree.put("info_json", info);
        parametros_tree.put("module", String.valueOf(id_modulo) );
        parametros_tree.put("id", String.valueOf(id_item));
        parametros_tree.put("tipo_detalle", String.valueOf(5));
        parametros_tree.put("viene_de_reservar", "viene_de_reservar");
        parametros_tree.put("send_booking_tree_map", FunctionSumaryBooking.getJsonFromTreeMap(values));
        parametros_tree.put("send_booking_VoucherCode", VoucherCode);
        parametros_tree.put("send_booking_url", url);
        Navegacion navegacion = new Navegacion(69, 0, parametros_tree);//Cargo el Fragment
        Almacen_Navegacion.Aniadir_Elemento(navegacion);
        ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
    }
    public static void sendRequest(Context context,NetworkInterface net,String id_item,String url,TreeMap<String, Object> values,String VoucherCode){
        // Creates the lead for id_item using the current user's device key; the response goes to
        // the supplied NetworkInterface.
        WebServices webservice = new WebServices(context, net, 0);
        String devicekey= MenuManager.user_info.getdeviceKey();
        webservice.getcreateLeads(String.valueOf(id_item),devicekey,url,values);
    }

}
