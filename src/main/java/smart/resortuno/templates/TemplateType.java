package smart.resortuno.templates;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * The template of the current establishment (4 = SR1, 5 = lobby, 7 = parks) and what depends on
 * it. The id is read from the stored establishment node ("templateId" beside the other
 * establishment keys), the one that MenuManager.establishment or Funciones_Utilidades.node holds.
 */
public class TemplateType {

    public static final int TEMPLATE_LOBBY = 5;
    public static final int TEMPLATE_PARQUES = 7;

    /**
     * The value stays 0 until a read finds a template. Later reads that find none keep the last
     * one found.
     */
    private static int id_template_establishment = 0;

    /** Reads the template of the stored establishment and keeps it for getTemplateEstablishmentStatic. */
    public static int getTemplateEstablishment() {
        try {
            JsonNode nodo = null;
            if (MenuManager.establishment != null) {
                nodo = MenuManager.establishment.getNodoEstablishment();
            }
            // Falls back to Funciones_Utilidades.node when there is no establishment node.
            if (nodo == null || nodo.isMissingNode()) {
                nodo = Funciones_Utilidades.node;
            }
            if (nodo != null) {
                // The node may come wrapped in "data" and "_source", or bare. Both shapes lead to
                // the same templateId.
                if (nodo.has("data")) {
                    nodo = nodo.path("data");
                }
                if (nodo.has("_source")) {
                    nodo = nodo.path("_source");
                }
                JsonNode template = nodo.path("templateId");
                // A missing or empty templateId keeps the previous value. So does text that is not
                // a number, because asInt falls back to its default.
                if (template.isNumber() || Utils.checkStr(template.asText())) {
                    id_template_establishment = template.asInt(id_template_establishment);
                }
            }
        } catch (Exception e) {
            // On any failure the last value read is returned.
            Logger.debugSR1_Full("TEMPLATE", "getTemplateEstablishment: " + e.toString(), "");
        }
        return id_template_establishment;
    }

    /** The template read by the last getTemplateEstablishment, without reading the node again. */
    public static int getTemplateEstablishmentStatic() {
        return id_template_establishment;
    }

    public static boolean esMenuLateral() {
        // Every template but the lobby uses the side menu. Each call reads the node again.
        return getTemplateEstablishment() != TEMPLATE_LOBBY;
    }

    public static boolean esParquesTemplate() {
        return getTemplateEstablishment() == TEMPLATE_PARQUES;
    }

    /** Lobby screens are laid out in landscape; the other templates are vertical. */
    public static boolean TemplateVertical(int id_Template) {
        return id_Template != TEMPLATE_LOBBY;
    }

    /** The login screen; ManagerInterno picks the class for the template. */
    public static int redireccionTemplateLogin() {
        return ManagerInterno.LOGIN_N;
    }

    public static int getTamanioFilasListados(Context context) {
        // These sizes are shares of the screen height, for example 10% gives 192 px on a 1920 px
        // screen.
        return (int) (Utils.getHeightDevice(context) * 0.10);
    }

    public static int getTamanioFilasPopUpR_C(Context context) {
        return (int) (Utils.getHeightDevice(context) * 0.08);
    }

    public static int getTamanioBotonnesGenericos(Context context) {
        return (int) (Utils.getHeightDevice(context) * 0.08);
    }

    public static int getTamanioBotonActionBooking(Context context) {
        return (int) (Utils.getHeightDevice(context) * 0.09);
    }
}
