/*
 * Builds the empty-state card for one user tab: an icon, a title, an explanation and, for anyone
 * who is not a client, a login button. action selects the icon and text keys, while position alone
 * decides whether the login button appears. Every size is a fraction of the given height or width,
 * so the card scales with its container.
 */
package smart.resortuno.user.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesUser;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.views.Utils_componets_View;

/**
 * Clase que genera la vista placeHolder de la seccion de usuario dentro de tabs
 */
public class View_PlaceHolder {

    /**
     * action 0, 1 and 2 pick the schedule, requests and inbox keys. Any other value keeps the
     * defaults declared below, which use the schedule keys but the explanation without the _LOGIN
     * suffix.
     */
    public static android.view.View getPlaceHolder(Context context, int width_placeHolder, int height_placeHolder, int action, int position){



        // The fractions add up to 95% of the height. For 400: icon 100, icon margins 28 above and
        // 12 below, title 64, explanation 96, button 60 tall with 20 above it, and the button is
        // 40% of the width.
        int height_icon = (int) (height_placeHolder * 0.25);

        int margin_height_icon_top = (int) (height_placeHolder * 0.07);
        int margin_height_icon_bottom = (int) (height_placeHolder * 0.03);
        int height_text_name = (int) (height_placeHolder * 0.16);


        int height_text_description = (int) (height_placeHolder * 0.24);


        int height_buttom = (int) (height_placeHolder * 0.15);
        int width_buttom = (int) (width_placeHolder * 0.40);

        int margin_height_buttom = (int) (height_placeHolder * 0.05);

        String Key_Icon = "USER_MENU_MY_SCHEDULE_CELL_PLACEHOLDER_ITEM_IMAGE";
        String Key_Name = "MY_SCHEDULE";
        String Key_Description = "MY_SCHEDULE_NO_ITEMS_PLACEHOLDER_EXPLANATION";

        switch (action){
            case 0:
                Key_Icon = "USER_MENU_MY_SCHEDULE_CELL_PLACEHOLDER_ITEM_IMAGE";
                Key_Name = "MY_SCHEDULE";
                Key_Description = "MY_SCHEDULE_NO_ITEMS_PLACEHOLDER_EXPLANATION_LOGIN";
                break;
            case 1:
                Key_Icon = "USER_MENU_MY_REQUEST_CELL_PLACEHOLDER_ITEM_IMAGE";
                Key_Name = "MY_REQUESTS";
                Key_Description = "MY_REQUESTS_NO_ITEMS_PLACEHOLDER_EXPLANATION";
                break;
            case 2:
                Key_Icon = "USER_MENU_ALERTS_CELL_PLACEHOLDER_ITEM_IMAGE";
                Key_Name = "INBOX";
                Key_Description = "INBOX_NO_ITEMS_PLACEHOLDER_EXPLANATION";

                break;

        }


        LinearLayout viewLayout_PlaceHolder = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_placeHolder, height_placeHolder, 0, 0, 0, 0, Gravity.CENTER);

        // If the icon lookup throws, the card is built without an icon.
        try {
            String id = String.valueOf(Funciones_Utilidades.GetIDForKey(Key_Icon));
            Logger.debugSR1_Full("WEATHER", "id__________: ", id);
            CacheImageView view_icon = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), height_icon, height_icon, id, 31, 0, margin_height_icon_top, 0, margin_height_icon_bottom, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            viewLayout_PlaceHolder.addView(view_icon);
        }catch (Exception ex) {

        }
        // One try block covers the texts and the button, so a failure here returns a card cut
        // short at that point.
        try {

            TextView Text_View_name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, Key_Name), -2, height_text_name, null, -1, 10, 0, 10, 0, Gravity.CENTER, "USER_MENU_MY_SCHEDULE_CELL_PLACEHOLDER_ITEM_TITLE_FONT", Gravity.CENTER, 1, true);
            viewLayout_PlaceHolder.addView(Text_View_name);


            TextView Text_View_description = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, Key_Description), -2, height_text_description, null, -1, 10, 0, 10, 0, Gravity.CENTER, "USER_MENU_CELL_PLACEHOLDER_ITEM_DESCRIPTION_FONT", Gravity.CENTER, 2, false);
            viewLayout_PlaceHolder.addView(Text_View_description);

            // Client status is read on each call, so a rebuilt card reflects a login that has
            // happened since.
            boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

            if (!isUser) {
                // Position 2, the inbox tab in the tab order, never shows a login button, even for
                // visitors.
                if (position != 2) {


                LinearLayout viewLayout_Text_button = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0, context, width_buttom, height_buttom, "USER_MENU_LOGIN_BUTTON_IMAGE", 5, 0, margin_height_buttom, 0, 0);
                viewLayout_PlaceHolder.addView(viewLayout_Text_button);
                viewLayout_Text_button.setGravity(Gravity.CENTER_HORIZONTAL);

                TextView Text_View_button = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "ENTER_LOGIN"), width_buttom, height_buttom, null, -1, 0, 0, 0, 0, Gravity.CENTER, "USER_MENU_LOGIN_BUTTON_TEXT", Gravity.CENTER, 1, true);
                viewLayout_Text_button.addView(Text_View_button);


                // Only the button text is clickable; it starts the same login flow as the header's
                // login row.
                Text_View_button.setOnClickListener(new android.view.View.OnClickListener() {

                            @Override
                            public void onClick(android.view.View v) {

                                FuncionesUser.aIniciarSession();

                            }
                        }
                );

                }
            }



        }catch (Exception ex) {

        }




        return viewLayout_PlaceHolder;
    }


}
