package smart.resortuno.user.function;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.Login;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.user.view.View_FragmentNewUser;
import smart.resortuno.user.view.View_Tab_Inbox;

public class Function_Tab_Inbox {

    static ArrayList<Alert> arr_alerts;
    static ArrayList<Alert> arr_alerts_activas;

    public static void ActionListInbox(final Context context, final Alert adapter_alert){
        try {
            String ts = String.valueOf(adapter_alert.getts_m3());
            int id_notification = -1;

            ArrayList<Alert> arr_alerts = FuncionesAlertas.getArrayAlerts(context);
            for (int i = 0; i < arr_alerts.size(); i++) {
                try {
                    if (String.valueOf(arr_alerts.get(i).getId()).equals(adapter_alert.getId())) {
                        FuncionesAlertas.insertaAlertaTipo(context,
                                adapter_alert.getId(),
                                ts,
                                "alerts_vistas");

                        FuncionesAlertas.borraAlertaTipo(context,
                                adapter_alert.getId(),
                                ts,
                                "alerts_no_vistas");

                        UtilsRefresco.actualiza_inbox(MenuManager.clase_home, 1);
                        id_notification = arr_alerts.get(i).getNotificationId();
                        Open_Detail_Inbox(adapter_alert.getId(), id_notification);
                        return;
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("NEW_USER", "Obtener_FilaSR1 ERROR bucle for: " + e.toString(), "");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public static void Open_Detail_Inbox(String id_alert, int id_notification){
        try {
            if (View_FragmentNewUser.view_pager_user_tab != null) {
                Logger.debugSR1_Full("NEW_USER", "view_pager_user_tab no es null", "");
                String tab = String.valueOf(View_FragmentNewUser.view_pager_user_tab.getCurrentItem());
                Logger.debugSR1_Full("NEW_USER", "view_pager_user_tab no es null y el tab es: " + tab, "");
                Almacen_Navegacion.Mod_Obtener_Ultimo_Elemento("tab", tab);
            }
        }catch (Exception eeeeeeeeeeee){
        }

        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("id_alert", String.valueOf(id_alert));
        parametros_tree.put("id_notification", String.valueOf(id_notification));

        Navegacion navegacion = new Navegacion(212, 0, parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);

        ManagerInterno.show(212, MenuManager.getMeFragmentManager(),
                10, 0, String.valueOf(212));
    }


    public static class CargandoInfoTabInbox extends AsyncTask<Class_Tab_Info_Inbox, Void, Class_Tab_Info_Inbox> {
        PagerSlidingTabStrip indicator;

        public CargandoInfoTabInbox(PagerSlidingTabStrip indicator) {
            this.indicator = indicator;
        }

        @Override
        protected void onPreExecute() {
        }


        @Override
        protected void onPostExecute(final Class_Tab_Info_Inbox class_Tab_Info_Inbox) {
            try {
                ((Activity) class_Tab_Info_Inbox.getContext()).runOnUiThread(
                        new Runnable() {
                            public void run() {

                                try {
                                    indicator.updateNameTab(class_Tab_Info_Inbox.getPosition(),
                                            class_Tab_Info_Inbox.getName(),
                                            class_Tab_Info_Inbox.getsize_alertas_no_leidas());
                                } catch (Exception error) {
                                    try {
                                        Logger.debugSR1_Full("EXCEPTION", error.getMessage(), "");
                                    } catch (Exception errorr) {
                                    }
                                }

                                try {
                                    if (arr_alerts_activas.size() > 0) {
                                        View_Tab_Inbox.getViewInboxData(class_Tab_Info_Inbox);
                                        Login.int_pushes_acumulados_notification = 0;
                                    }
                                } catch (Exception error_gone) {
                                }
                            }
                        });
            } catch (Exception error_super_principal) {
            }

        }

        @Override
        protected Class_Tab_Info_Inbox doInBackground(Class_Tab_Info_Inbox... params) {

            try {
                arr_alerts = FuncionesAlertas.getArrayAlerts(params[0].getContext());
                arr_alerts_activas = FuncionesAlertas.getAlertasActivas(params[0].getContext());
                arr_alerts_activas =  FuncionesAlertas.filtraAlertasEstablishmentCheck(params[0].getContext(),arr_alerts_activas, arr_alerts);
                Logger.debugSR1_Full("NEW_USER", "arr_alerts_activas: " + arr_alerts_activas.size(), "");

                try{
                    params[0].setsize_alertas_no_leidas(
                            FuncionesAlertas.filtraAlertasEstablishmentNoLeidas(
                                    params[0].getContext(),
                                    arr_alerts_activas)
                    );
                }catch (Exception eee){
                }

                params[0].setArr_alerts(arr_alerts);
                params[0].setArr_alerts_activas(arr_alerts_activas);

            } catch (Exception e) {
            }

            return params[0];
        }
    }
}
