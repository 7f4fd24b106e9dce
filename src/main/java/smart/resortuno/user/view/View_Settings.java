/*
 * Builds the user settings screen as one vertical LinearLayout that spans the device width.
 * getViewSettings first asks Funciones_Utilidades to load the template background image into that
 * layout. It then appends section headers and rows from View_User: a social networks section for
 * users who are clients in the complex when module 53 is active, a settings section with its row,
 * and a notifications checkbox unless Clase_Configuracion.PanelNotificacionesCadado is set. The
 * checkbox reads and writes the push preference through Gestion_Push.
 */
package smart.resortuno.user.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.push.Gestion_Push;
import smart.resortuno.views.Utils_componets_View;
import smart.resortuno.views.View_User;

public class View_Settings {

    /**
     * Any exception inside the try block is swallowed, so the caller always gets the layout back,
     * possibly holding only the sections added before the failure.
     */
    public static View getViewSettings(final Context context) {
        int widthDevice = Utils.getWidthDevice(context);

        // Heights scale with screen width: on a 1080 px wide device the header is 1080 / 8 = 135
        // px and a body row is (int)(1080 / 7.5) = 144 px.
        int alto_view_seccion_cabecera = widthDevice / 8;
        int alto_view_seccion_body = (int) (widthDevice / 7.5);
        int id_fila_networks = Utils.getNumberId();
        int id_fila_language = Utils.getNumberId();

        LinearLayout viewLayout_Settings = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, Gravity.CENTER_HORIZONTAL);
        try {

            // BACKGROUND
            Funciones_Utilidades.Obtener_Image_Template(
                    MenuManager.getMe(),
                    viewLayout_Settings,
                    2,
                    "MAIN_BACKGROUND_USER_PAGE_IMAGE",
                    Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                    Utils.getWidthDevice(context),
                    (int) (Utils.getHeightDevice(context) * 0.9),
                    0,
                    0
            );
            // The social networks section needs both checks to pass: the user must be a client in
            // the complex and module 53 must be reported active.
            boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

            if (isUser) {
                if (Funciones_Utilidades.GetActiveModule(53, MenuManager.getMe())) {

                    viewLayout_Settings.addView(View_User.getView_Cabecera_Seccion(context, alto_view_seccion_cabecera, Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_NETWORKS")));
                    viewLayout_Settings.addView(View_User.getView_File_Seccion_Activity(context, alto_view_seccion_body, 4, false, id_fila_networks, false, true));

                }
            }

            viewLayout_Settings.addView(View_User.getView_Cabecera_Seccion(MenuManager.getMe(), alto_view_seccion_cabecera, Funciones_Utilidades.Obtener_String_Key(context, "SETTINGS")));
            viewLayout_Settings.addView(View_User.getView_File_Seccion_Activity(context, alto_view_seccion_body, 7, true, id_fila_language, false, false));

            // When PanelNotificacionesCadado is true the row is not added at all. Otherwise the
            // checkbox starts from the stored getShowNotifications value, and each toggle writes
            // the new state straight back with setShowNotifications.
            if (!Clase_Configuracion.PanelNotificacionesCadado) {
                viewLayout_Settings.addView(View_User.getViewWithCheckbox(
                        context,
                        Funciones_Utilidades.Obtener_String_Key(context, "RECEIVE_NOTIFICATIONS"),
                        alto_view_seccion_body,
                        true,
                        Gestion_Push.getShowNotifications(context),
                        new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                Gestion_Push.setShowNotifications(context, isChecked);
                            }
                        }
                        ));
            }

        } catch (Exception e) {
        }

        return viewLayout_Settings;
    }
}
