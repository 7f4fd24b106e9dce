/*
 * Builds a request form inside a RelativeLayout: a title, a bottom container holding an optional
 * photo row and the action button, and a comment field placed below the title and above that
 * container. Static fields hold sizes that the global layout listener uses to hide the photo row
 * when the comment field shrinks and to restore it when the field grows. Tapping the photo row
 * opens a photo picker that is handed the static view_photo. Tapping the button sends the url and
 * the comment through Fragment_Request_Form.LlamadaReserva when a connection exists, and otherwise
 * shows a no-connection alert.
 */
package smart.resortuno.request;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.dialogs.AlertDialogPhotoPickUtils;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.loading.Loading;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.Fragment_Request_Form;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_Request_Form {
    /**
     * Baseline height of the comment field. A value of 0 means it has not been measured yet, and
     * each call to LoadFormRequest resets it.
     */
    static int tamanio_editext = 0;
    /**
     * Current height of the bottom container: the action height alone while the photo row is
     * hidden, or the action height plus the camera height while it is shown.
     */
    static int height_button_view = 0;
    static int height_button_action = 0;
    /**
     * Stays 0 when hasphoto is false, which makes the camera icon, the photo preview and any
     * restored photo row 0 tall.
     */
    static int height_camera_field = 0;
    public static CacheImageView view_photo;
    public static View LoadFormRequest(final Context context, int width_request, int height_request,
                                       ArrayList<Campos_Leads_Reservas> ArrayListCampos_Leads_Reservas
            , final String url, boolean hasphoto) {
        int height_header_titulo = LinearLayout.LayoutParams.WRAP_CONTENT;
        int width_header_titulo = Utils.getWidthDevice(context);

        int width_button_action = Utils.getWidthDevice(context);
        // Example for a 1920-pixel-tall device with a photo: action 192, camera field 192, bottom
        // container 384 and icon (int)(192 * 0.7) = 134.
        height_button_action = (int) (Utils.getHeightDevice(context) * 0.1);


        int width_camera_field = Utils.getWidthDevice(context);
        height_camera_field = 0;
        if(hasphoto)
            height_camera_field = (int) (Utils.getHeightDevice(context) * 0.1);

        int height_camera_icon = (int) (height_camera_field * 0.7);
        int width_camera_icon = height_camera_icon;

        int width_EditText_text_comment = Utils.getWidthDevice(context);
        int height_EditText_text_comment = LinearLayout.LayoutParams.MATCH_PARENT;

        int margin_lateral_camera = (int) (Utils.getWidthDevice(context) * 0.05);
        // Generated ids let the RelativeLayout rules below refer to the title and the bottom
        // container.
        int id_text_title = Utils.getNumberId();

        int id_viewBottom = Utils.getNumberId();
        tamanio_editext = 0;

        height_button_view = height_button_action + height_camera_field;
        int width_button_view = Utils.getWidthDevice(context);


        RelativeLayout viewRelativeRequest = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, width_request, height_request, 0, 0, 0, 0);

        TextView Text_View_title = (TextView) Utils_componets_View.getView_Key_Margen_Font(9, context, Funciones_Utilidades.Obtener_String_Key(context, "PETITIONS_REQUEST_TITLE_PHOTO_TEXT"), width_header_titulo, height_header_titulo, null, -1, 5, 2, 5, 2, 10, "PETITIONS_REQUEST_TITLE_FONT", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        viewRelativeRequest.addView(Text_View_title);
        // The id must be set before the BELOW rule reads getId().
        Text_View_title.setId(id_text_title);

        final EditText EditText_text_comment = (EditText) Utils_componets_View.getView_Key_Margen_Font(10, context, "", width_EditText_text_comment, height_EditText_text_comment, null, 5, 0, 0, 0, 0, 19, "PETITIONS_REQUEST_COMMENTS_FONT", Gravity.TOP | Gravity.LEFT);
        // Inner padding is 3% of the device width on all sides, e.g. (int)32.4 = 32 on a 1080-wide
        // screen.
        EditText_text_comment.setPadding((int)(Utils.getWidthDevice(context) * 0.03), (int)(Utils.getWidthDevice(context) * 0.03), (int)(Utils.getWidthDevice(context) * 0.03), (int)(Utils.getWidthDevice(context) * 0.03));
        viewRelativeRequest.addView(EditText_text_comment);
        EditText_text_comment.setHint(Funciones_Utilidades.Obtener_String_Key(context, "PETITIONS_REQUEST_COMMENTS_PLACEHOLDER"));
        EditText_text_comment.setBackgroundColor(Color.TRANSPARENT);


        final LinearLayout viewBottom = (LinearLayout) Utils_componets_View.getView_MargenAlign(11, context, width_button_view, height_button_view, 0, 0, 0, 0, 12);
        viewBottom.setId(id_viewBottom);
        // The cast works because the field was already added to the RelativeLayout, which gives it
        // RelativeLayout parameters.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) EditText_text_comment.getLayoutParams();
        lp.addRule(RelativeLayout.BELOW, Text_View_title.getId());
        lp.addRule(RelativeLayout.ABOVE, viewBottom.getId());
        EditText_text_comment.setLayoutParams(lp);
        viewRelativeRequest.addView(viewBottom);


        final LinearLayout view_content_photo = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, width_camera_field, height_camera_field, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        viewBottom.addView(view_content_photo);


        String id = String.valueOf(Funciones_Utilidades.GetIDForKey("PETITIONS_REQUEST_CAMERA_ICON_IMAGE"));
        CacheImageView view_icon = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), width_camera_icon, height_camera_icon,
                id, 31, margin_lateral_camera, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        view_content_photo.addView(view_icon);


        // The photo preview matches the icon size and sits 10% of the camera field height to the
        // icon's right. It is static and replaced on every call.
        view_photo = new CacheImageView(context);
        LinearLayout.LayoutParams lp_view_photo = new LinearLayout.LayoutParams(width_camera_icon, height_camera_icon);
        lp_view_photo.setMargins((int) (height_camera_field * 0.1), 0, 0, 0);

        view_photo.setLayoutParams(lp_view_photo);
        view_content_photo.addView(view_photo);

        view_content_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogPhotoPickUtils.AlertDialogPhoto(v, MenuManager.getMe(), view_photo, MenuManager.getMe());
            }
        });


        // Hides the photo row when the comment field shrinks (e.g. keyboard shown) and restores it when it grows back
        EditText_text_comment.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        RelativeLayout.LayoutParams lp_view_Bottom = (RelativeLayout.LayoutParams) viewBottom.getLayoutParams();
                        LinearLayout.LayoutParams lp_view_Photo = (LinearLayout.LayoutParams) view_content_photo.getLayoutParams();

                        // The first pass records the baseline height. A smaller height later hides
                        // the photo row and shrinks the container to 192. The field then grows
                        // beyond the baseline, e.g. from 900 to 1092, which restores the row; back
                        // at 900 it equals the baseline and nothing changes. Each setLayoutParams
                        // triggers another layout pass, and the listener is never removed.
                        if (tamanio_editext == 0) {
                            tamanio_editext = EditText_text_comment.getHeight();
                        } else if (tamanio_editext > EditText_text_comment.getHeight()) {
                            height_button_view = height_button_action;
                            lp_view_Bottom.height = height_button_view;
                            lp_view_Photo.height = 0;
                            viewBottom.setLayoutParams(lp_view_Bottom);
                            view_content_photo.setLayoutParams(lp_view_Photo);
                        } else if (tamanio_editext < EditText_text_comment.getHeight()) {
                            height_button_view = height_button_action + height_camera_field;
                            lp_view_Bottom.height = height_button_view;
                            lp_view_Photo.height = height_camera_field;
                            viewBottom.setLayoutParams(lp_view_Bottom);
                            view_content_photo.setLayoutParams(lp_view_Photo);
                        }

                    }
                });

        TextView Text_View_Request_Button = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, "PETITIONS_REQUEST_ACTION_BUTTON_TEXT"), width_button_action, height_button_action, "PETITIONS_REQUEST_ACTION_BUTTON_IMAGE", 3, 10, 0, 10, 0, Gravity.CENTER, "PETITIONS_REQUEST_ACTION_BUTTON_FONT", Gravity.CENTER);
        viewBottom.addView(Text_View_Request_Button);

        Text_View_Request_Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty comment is sent as a single space rather than as an empty string.
                String editString = " ";
                if (EditText_text_comment.getText().toString() != null && EditText_text_comment.getText().length() > 0)
                    editString = EditText_text_comment.getText().toString();

                // The request call is made before the loading indicator, which is skipped when
                // new_booking_stepper is set; any failure while showing it is ignored.
                if (!Funciones_aux.NoHayConexion(context)) {
                    Fragment_Request_Form.LlamadaReserva(url, editString);
                    try{
                        if(!Clase_Configuracion.new_booking_stepper)
                            Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
                    } catch (Exception ex){

                    }

                } else {
                    try {
                        // A generic OK popup whose only button, keyed "1", carries the OK text;
                        // errors while building or showing it are swallowed.
                        AlertSR1 dialog = new AlertSR1();
                        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                        parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));

                        String message = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION");
                        dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), message, 0, 0, parametros_tree);
                        dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    } catch (Exception ex) {

                    }
                }

            }

        });
        // The caller receives only the root layout, and the static view_photo stays reachable for
        // the picker.
        return viewRelativeRequest;

    }
}
