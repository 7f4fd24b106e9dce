package smart.resortuno.update;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateType;

public class UpdateData {

    /**
     * Applies an establishments/get reply: it becomes the establishment node and the stored
     * establishment, and the template is read again. From MenuManager (desde_menu) the running
     * menu's establishment is replaced too.
     */
    public static void UpdateInfo(String content, Context context, boolean desde_menu) {
        try {
            JsonNode nodo = Utils.getNodeFromStr(content);
            // A reply that fails to parse, lacks "success" or has it false leaves the current node
            // and establishment untouched.
            if (nodo == null || !nodo.path("success").asBoolean(false)) {
                return;
            }
            // The node is set before the establishment is built and the template reread, so both
            // come from this reply.
            Funciones_Utilidades.node = nodo;
            Establishment establishment = Funciones_Utilidades.Obtener_Datos_Hotel(context);
            if (desde_menu) {
                MenuManager.setEstablishmentMenuManager(establishment);
            } else {
                FuncionesNodes.setEstablishmentStepper(establishment);
            }
            TemplateType.getTemplateEstablishment();
        } catch (Exception e) {
            // Failures are only logged, and the caller cannot tell whether the update applied.
            Logger.debugSR1_Full("UPDATE", "UpdateInfo: " + e.toString(), "");
        }
    }
}
