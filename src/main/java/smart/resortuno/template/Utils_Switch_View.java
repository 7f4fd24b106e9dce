/*
 * Looks up the data.views entry for a module in the user sync JSON held in
 * FuncionesUserSync.node_user_sync, and returns that entry's view name, module and itemType as a
 * Class_Views. When there is no node or no match, or a failure occurs, the default "default", -1,
 * -1 is returned.
 */
package smart.resortuno.template;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.lib.Logger;
import smart.resortuno.moduloUserSync.FuncionesUserSync;

public class Utils_Switch_View {

    public static void SwitchViewGeneric(){

    }

    public static Class_Views getView(Context context, int module, int itemType){
        Class_Views views = new Class_Views("default", -1, -1);
        try {
            if (FuncionesUserSync.node_user_sync != null) {
                Logger.debugSR1_Full("VIEWS_CONFIG","el nodo no es null","");
                // path("data") never returns null, but get("views") does when that key is absent,
                // and the log call below uses get("data"), which returns null when data is
                // missing. Either dereference then throws, and the outer catch returns the
                // default.
                JsonNode json_node_views =  FuncionesUserSync.node_user_sync.path("data").get("views");
                Logger.debugSR1_Full("VIEWS_CONFIG","FuncionesUserSync.node_user_sync.get(): " +FuncionesUserSync.node_user_sync.get("data").get("views").toString(),"");

                if (json_node_views.isArray()) {
                    for (JsonNode json_value : json_node_views) {
                        try {
                            Logger.debugSR1_Full("VIEWS_CONFIG","json_value: " + json_value.toString(),"");
                            // intValue() gives 0 for a missing or non-numeric field, so module 0
                            // also matches entries without one. Every match overwrites the result,
                            // so the last matching entry wins.
                            if (json_value.path("module").intValue() == module) {
                                try {
                                    views.setItemType(json_value.path("itemType").intValue());
                                } catch (Exception e) {
                                }
                                try {
                                    views.setModule(json_value.path("module").intValue());
                                } catch (Exception e) {
                                }
                                try {
                                    views.setView(json_value.path("view").textValue());
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception e) {
                            Logger.debugSR1_Full("VIEWS_CONFIG","erro1: " + e.toString(),"");
                            e.printStackTrace();
                        }
                    }
                }
            }
        }catch (Exception e){
            Logger.debugSR1_Full("VIEWS_CONFIG","erro2: " + e.toString(),"");
            e.printStackTrace();
        }
        return views;
    }
}
