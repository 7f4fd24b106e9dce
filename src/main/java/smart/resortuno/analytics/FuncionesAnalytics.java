/*
 * Keeps the last first-level menu list MenuManager returned, so analytics still has names when a
 * fresh read fails or gives null.
 */
package smart.resortuno.analytics;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.MenuItem;

public class FuncionesAnalytics {

    /** First-level menu entries, kept for the analytics names of the menu. */
    public static ArrayList<MenuItem> menu_items_analytics = new ArrayList<MenuItem>();

    public static ArrayList<MenuItem> consigue_MenuItemsPrimerNivelAnalyticsDefault() {
        try {
            ArrayList<MenuItem> lista = MenuManager.consigue_MenuItemsPrimerNivel();
            if (lista != null) {
                // On null or an exception, the previous list (empty at first) is returned
                // unchanged.
                menu_items_analytics = lista;
            }
        } catch (Exception e) {
        }
        return menu_items_analytics;
    }
}
