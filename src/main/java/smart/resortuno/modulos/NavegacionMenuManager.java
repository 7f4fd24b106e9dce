/*
 * Drives screen changes through Almacen_Navegacion and sets up the left button of the navigation
 * bar so that it either works the side drawer or goes back. Each setBack method first picks the
 * icon key or URL for Gestion_Nav_Bar.LoadImagenLeftNavBar. Then, only for a side-menu template
 * with a non-null Button_Left, it posts a click listener to the MenuManager activity's UI thread.
 * The listener checks Almacen_Navegacion when clicked, not when installed, so one listener follows
 * later navigation changes. The variants differ only in the icon chosen and, for the double
 * variant, how far back a click goes.
 */
package smart.resortuno.modulos;

import android.view.View;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentFrontPage;
import smart.resortuno.templates.TemplateType;

public class NavegacionMenuManager {

    /**
     * Destination 20 also resets FragmentFrontPage.position_general_frontpage_full_screen to 0, so
     * the value is already 0 when Almacen_Navegacion.muestraFragmentMenu shows it. Other
     * destinations leave that value as it is.
     */
    public static void va_a_fragmento(int fragmento_destino, boolean limpia_navegacion) {
        if (fragmento_destino == 20) {
            FragmentFrontPage.position_general_frontpage_full_screen = 0;
        }

        Almacen_Navegacion.muestraFragmentMenu(fragmento_destino, MenuManager.getMe());
    }

    /**
     * When Almacen_Navegacion.tieneSoloUnElemento() is true, the menu icon key is loaded and mURL
     * is ignored. Otherwise mURL is passed to LoadImagenLeftNavBar as given.
     */
    public static void setBackTabNuevoManager(final String mURL) {
        if (Almacen_Navegacion.tieneSoloUnElemento()) {
            Gestion_Nav_Bar.LoadImagenLeftNavBar("MENU_ICON_NAVIGATION_BAR_IMAGE");
        } else {
            Gestion_Nav_Bar.LoadImagenLeftNavBar(mURL);
        }

        if (TemplateType.esMenuLateral() && Gestion_Nav_Bar.Button_Left != null) {
            // Posting through runOnUiThread keeps the change to the button view on the UI thread,
            // whichever thread calls this method.
            MenuManager.getMe().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Gestion_Nav_Bar.Button_Left.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (Almacen_Navegacion.tieneSoloUnElemento()) {

                                                // 8 = open, 4 = opening
                                                int estado = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
                                                // In these two states the drawer is closed outright
                                                // rather than toggled. Any other state goes through
                                                // toggleMenu.
                                                if (estado == 8 || estado == 4) {
                                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
                                                } else {
                                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
                                                }
                                            } else {
                                                // When tieneSoloUnElemento() is false, the button
                                                // goes back through Back_Navegation_View instead of
                                                // touching the drawer.
                                                Almacen_Navegacion.Back_Navegation_View();
                                            }

                                        }
                                    }
                            );
                        }
                    }
            );
        }
    }


    /**
     * Same as the String overload, but uses the fixed back icon key in place of a caller URL. The
     * click handling is identical.
     */
    public static void setBackTabNuevoManager() {
        if (Almacen_Navegacion.tieneSoloUnElemento()) {
            Gestion_Nav_Bar.LoadImagenLeftNavBar("MENU_ICON_NAVIGATION_BAR_IMAGE");
        } else {
            Gestion_Nav_Bar.LoadImagenLeftNavBar("BACK_ICON_NAVIGATION_BAR_IMAGE");
        }

        // If the template has no side menu or Button_Left is null, only the icon changes and
        // whatever listener the button already has stays in place.
        if (TemplateType.esMenuLateral() && Gestion_Nav_Bar.Button_Left != null) {
            MenuManager.getMe().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Gestion_Nav_Bar.Button_Left.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (Almacen_Navegacion.tieneSoloUnElemento()) {

                                                // 8 = open, 4 = opening
                                                int estado = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
                                                if (estado == 8 || estado == 4) {
                                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
                                                } else {
                                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
                                                }

                                            } else {
                                                Almacen_Navegacion.Back_Navegation_View();
                                            }
                                        }
                                    }
                            );
                        }
                    }
            );
        }
    }

    /**
     * Loads mURL whatever the navigation state, so unlike the other variants the menu icon is
     * never swapped in. The click listener still checks tieneSoloUnElemento() when pressed.
     */
    public static void setBackTabNuevoManagerForKey(final String mURL) {
        Gestion_Nav_Bar.LoadImagenLeftNavBar(mURL);

        if (TemplateType.esMenuLateral() && Gestion_Nav_Bar.Button_Left != null) {
            MenuManager.getMe().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Gestion_Nav_Bar.Button_Left.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if (Almacen_Navegacion.tieneSoloUnElemento()) {

                                                // 8 = open, 4 = opening
                                                int estado = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
                                                if (estado == 8 || estado == 4) {
                                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
                                                } else {
                                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
                                                }


                                            } else {
                                                Almacen_Navegacion.Back_Navegation_View();
                                            }
                                        }
                                    }
                            );
                        }
                    }
            );
        }
    }

    /**
     * Installs a listener with three outcomes, checked in order: drawer handling when
     * tieneSoloUnElemento() is true, Double_Back_Navegation_View when tieneMasdeDosElementos() is
     * true, and otherwise a single Back_Navegation_View.
     */
    public static void setDoubleBackTabNuevoManager() {
        if (Almacen_Navegacion.tieneSoloUnElemento()) {
            Gestion_Nav_Bar.LoadImagenLeftNavBar("MENU_ICON_NAVIGATION_BAR_IMAGE");
        } else {
            Gestion_Nav_Bar.LoadImagenLeftNavBar("BACK_ICON_NAVIGATION_BAR_IMAGE");
        }

        if (TemplateType.esMenuLateral() && Gestion_Nav_Bar.Button_Left != null) {
            MenuManager.getMe().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Gestion_Nav_Bar.Button_Left.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (Almacen_Navegacion.tieneSoloUnElemento()) {

                                                // 8 = open, 4 = opening
                                                int estado = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
                                                if (estado == 8 || estado == 4) {
                                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
                                                } else {
                                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
                                                }

                                            } else if (Almacen_Navegacion.tieneMasdeDosElementos()) {
                                                // Reached only when tieneSoloUnElemento() is false
                                                // and tieneMasdeDosElementos() is true, because the
                                                // drawer check runs first.
                                                Almacen_Navegacion.Double_Back_Navegation_View();
                                            } else {
                                                Almacen_Navegacion.Back_Navegation_View();
                                            }
                                        }
                                    }
                            );
                        }
                    }
            );
        }
    }

}
