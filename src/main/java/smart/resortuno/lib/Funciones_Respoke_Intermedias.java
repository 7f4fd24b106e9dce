/*
 * Passes calls from the rest of the app on to the chat classes (Clases_Respoke, ContactManager,
 * Function_Chat_Agent, Function_Chat_List and the chat view helpers), so callers use one static
 * class. Most methods forward directly. Many wrap the call in a try block that discards any
 * exception, and a few return a default instead (an empty list, zero, false). Connection state
 * lives in static fields of those classes, chiefly Clases_Respoke.tokenCall, which marks a token
 * request in progress, and ContactManager.sharedClient. Gestion_Load_Connection_Chat and
 * Load_No_Connection_Chat run when the chat connects or drops, and both slide a no-connection
 * banner.
 */
package smart.resortuno.lib;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.MyChatsItem;
import smart.resortuno.newfragments.FragmentChatAgent;
import smart.resortuno.respoke.Clases_Respoke;
import smart.resortuno.respoke.ContactManager;
import smart.resortuno.respoke.Function_All_Staff;
import smart.resortuno.respoke.Function_Chat_Agent;
import smart.resortuno.respoke.Function_Chat_LanguageAvailable;
import smart.resortuno.respoke.Function_Chat_List;
import smart.resortuno.respoke.Gestion_Push_Norman;
import smart.resortuno.respoke.View_Chat_Agent;
import smart.resortuno.respoke.View_Chat_Language_Available;

public class Funciones_Respoke_Intermedias {
    /**
     * Clears the token-request flag before disconnecting, so a later Gestion_Load_Connection_Chat
     * is not blocked by a stale flag. It then drops code_respoke; any exception here is swallowed.
     */
    public static void CerrarSessionRespoke() {
        try {
            Clases_Respoke.tokenCall = false;
            if (ContactManager.sharedClient.isConnected())
                ContactManager.sharedClient.disconnect();
            Clases_Respoke.code_respoke = null;
        } catch (Exception e) {}
    }

    public static void Check_Message_Action_Chat ( long lastupdatestablishmentsync, long lastupdateusersync ){
        ContactManager.check_message_action_chat(lastupdatestablishmentsync,lastupdateusersync);
    }

    public static void gestion_push_respoke ( Context context, Intent intent, int resource_icon, PendingIntent contentIntent, NotificationManager mNM){
        Gestion_Push_Norman.show_push(  context,  intent, resource_icon, contentIntent,  mNM);
    }

    public static void disconnect_respoke () {
        Clases_Respoke.disconnect();
    }

    /**
     * Opens the agent chat only when chat is enabled in Clase_Configuracion, Clases_Respoke
     * reports a live status and the current user is a client in the complex. If any check throws,
     * nothing happens.
     */
    public static void nextTabButtonAction ( ) {
        try {
            if (Clase_Configuracion.enable_respoke && Clases_Respoke.getStatusRespoke() && MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()))
                Function_Chat_Agent.Load_Fragment_Chat(MenuManager.getMe());
        } catch (Exception e) {}
    }

    public static void loadIconNorman ( ) {
        Clases_Respoke.loadIconNorman ( true );
    }

    public static boolean is_connect_Chat ( ) {
        return Clases_Respoke.is_connect_Chat ();
    }

    /**
     * GetToken resets tokenCall before requesting a token, whereas GetTokenNoFalse leaves the flag
     * as it is; pick by whether the pending-request flag must be overridden.
     */
    public static void GetToken (  )   {
        try {
            Clases_Respoke.tokenCall = false;
            Clases_Respoke.GetToken ();
        } catch (Exception e) {}
    }

    public static void GetTokenNoFalse (  )   {
        try {
            Clases_Respoke.GetToken ();
        } catch (Exception e) {}
    }

    public static void Load_Fragment_Chat(final Context context){
        Function_Chat_Agent.Load_Fragment_Chat( context );
    }

    public static void disconnectBackground(  )  {
        try {
            Clases_Respoke.disconnectBackground ( );
        } catch (Exception e) {}

    }

    public static void back_background_mode(  )  {
        try {
            Clases_Respoke.back_background_mode ( );
        } catch (Exception e) {}
    }

    /**
     * If handling the web service reply throws, both Connecting and tokenCall are cleared.
     * Gestion_Load_Connection_Chat only requests a token when tokenCall is false, so this lets it
     * try again.
     */
    public static void WebServices_Gestion_Respoke ( int success, String respuesta, int llamada  )   {
        try {
            Clases_Respoke.Gestion_Respoke(  success,   respuesta,   llamada  );
        } catch (Exception e) {
            ContactManager.Connecting = false;
            Clases_Respoke.tokenCall = false;
        }
    }

    public static void WebServices_GestionAllStaff ( Context context, String respuesta, int endPoint, int success  )   {
        Function_All_Staff.GestionAllStaff( context, respuesta, endPoint, success );
    }

    public static void Gestion_Load_Connection_Chat(  )  {
        Logger.debugSR1_Full("RESPOKE","Gestion_Load_Connection_Chat Gestion_Load_Connection_Chat Gestion_Load_Connection_Chat: ","");
        // The background disconnect runs first, and its failure is ignored, so the connection
        // check below still runs.
        try { disconnectBackground (  );  } catch (Exception e) {}
        Logger.debugSR1_Full("LISTENER_CONNECTION","ELSEEEEEE: "+Clases_Respoke.tokenCall,"");
        try {
        // There are three cases. If already connected, it only logs. If no token request is
        // pending, it starts one. If a request is already pending, it starts nothing, which avoids
        // duplicate requests.
        if ( ( ContactManager.sharedClient != null ) && ( ContactManager.sharedClient.isConnected() ) )
            Logger.debugSR1_Full("LISTENER_CONNECTION","ESTA CONECTADOOOOO","");
        else if (!Clases_Respoke.tokenCall) {
            Logger.debugSR1_Full("LISTENER_CONNECTION","SI NO HAY LLAMADA PUES SE LLAMA","");
            Clases_Respoke.tokenCall = false;
            Clases_Respoke.GetToken(  );
        }
        else
            Logger.debugSR1_Full("LISTENER_CONNECTION","ELSEEEEEE","");
        } catch (Exception e) {  Logger.debugSR1_Full("LISTENER_CONNECTION","ERROR Load_Connection_Chat: "+e.toString(),"");    }

        try {
            // The banner is animated only while the current view id is 206. The banner is looked
            // up in the menu activity by FragmentChatAgent.id_view_layout_no_connection.
            if (ManagerInterno.getCurrentView() == 206){
                final LinearLayout viewLayout_Content_no_connection = (LinearLayout) MenuManager.getMe().findViewById(FragmentChatAgent.id_view_layout_no_connection);
                // Slides the banner from 0 up by 10% of the device height; a 1920 px tall device
                // gives a final translationY of -192. It starts after a 1 s delay and runs for 1
                // s.
                final ObjectAnimator btnAnimator_loading_exit = ObjectAnimator.ofFloat(viewLayout_Content_no_connection, "translationY", 0, (int)(Utils.getHeightDevice(MenuManager.getMe())*-0.1));
                btnAnimator_loading_exit.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator arg0) {
                    }
                    @Override
                    public void onAnimationRepeat(Animator arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animator arg0) {
                        // INVISIBLE keeps the banner's layout space, so the surrounding views do
                        // not shift when it hides.
                        viewLayout_Content_no_connection.setVisibility(View.INVISIBLE);
                    }
                    @Override
                    public void onAnimationCancel(Animator arg0) {
                    }
                });
                btnAnimator_loading_exit.setStartDelay(1000);
                btnAnimator_loading_exit.setDuration(1000).start();
            }
        } catch (Exception e) {}

        // The chat list is reloaded whatever happened above, since every earlier step swallows its
        // errors.
        FuncionesMyChatList.loadData();
     }

    /**
     * Runs when the chat connection is lost. It clears the token flag, calls loadIconNorman with
     * false, marks the chat list as having no connection, and then updates the chat view. Each
     * step has its own try, so one failure does not stop the rest.
     */
    public static void Load_No_Connection_Chat (  )  {
        try { Clases_Respoke.tokenCall = false;  } catch (Exception e) {}
        try { Clases_Respoke.loadIconNorman(  false ); } catch (Exception e) {}
        try { Function_Chat_List.NoConnectionMyChat(  ); } catch (Exception e) {}

        try {
            if (ManagerInterno.getCurrentView() == 206){
                Logger.debugSR1_Full("LISTENER_CONNECTION","Load_No_Connection_Chat LISTENER_CONNECTION: "+ManagerInterno.getCurrentView(),"");
                // Chat components are disabled with enabled_Component(false, true) before the
                // banner comes in.
                Function_Chat_Agent.enabled_Component ( false, true );
                final LinearLayout viewLayout_Content_no_connection = (LinearLayout) MenuManager.getMe().findViewById(FragmentChatAgent.id_view_layout_no_connection);
                // This is the reverse of the exit animation: from -10% of the device height back
                // to 0, with the same 1 s delay and 1 s duration.
                final ObjectAnimator btnAnimator_loading_enter = ObjectAnimator.ofFloat(viewLayout_Content_no_connection, "translationY",(int)(Utils.getHeightDevice(MenuManager.getMe())*-0.1), 0);
                btnAnimator_loading_enter.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator arg0) {
                        try {
                            // Visibility is set when the animation starts, so the banner stays
                            // hidden during the 1 s delay. The template image is sized to the full
                            // device width and 8% of the device height.
                            viewLayout_Content_no_connection.setVisibility(View.VISIBLE);
                            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),viewLayout_Content_no_connection,2,"BACKGROUND_CHAT_ALERT_ERROR_CONNECTION_IMAGE",Utils.getTamanioImageDownload(1,MenuManager.getMe()),Utils.getWidthDevice(MenuManager.getMe()),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.08),0,0);
                        } catch (Exception e) {}
                    }
                    @Override
                    public void onAnimationRepeat(Animator arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animator arg0) {
                    }
                    @Override
                    public void onAnimationCancel(Animator arg0) {
                    }
                });
                btnAnimator_loading_enter.setStartDelay(1000);
                btnAnimator_loading_enter.setDuration(1000).start();
            }
        } catch (Exception e) {}

        // Here the background disconnect runs last, after the view is updated; in
        // Gestion_Load_Connection_Chat it runs first.
        try { disconnectBackground (  ); } catch (Exception e) {}
    }

    public static void resend_message_from_popup(final String info){
        Function_Chat_Agent.resend_message_from_popup( info );
    }

    /**
     * This overload uses the menu activity as the context and the fixed chat type
     * ESTABLISHMENT_STAFF. The four-argument overload below logs its errors instead of discarding
     * them.
     */
    public static void Load_Fragment_Chat_Staff(final String info)   {
        try { Function_Chat_Agent.Load_Fragment_Chat_Staff( MenuManager.getMe(), info, "ESTABLISHMENT_STAFF" );   }
        catch (Exception e) {}
    }

        public static void Load_Fragment_Chat_Staff(Context context, String endpointid, String type_chat, String name)   {
        try { Function_Chat_Agent.Load_Fragment_Chat_Staff( context,  endpointid,  type_chat,  name );   }
        catch (Exception e) { Logger.debugSR1_Full("RESPOKE","Load_Fragment_Chat_Staff ERROR: "+e.toString(),"");    }
    }




    public static void Cargar_Info_Chat_Language_Available_View_1 (NetworkInterface net, final Context context, LinearLayout LayoutFondo, int id_text_laguange_Selected){
        View_Chat_Language_Available.Cargar_Info_Chat_Language_Available_View_1(net,context,LayoutFondo,id_text_laguange_Selected);
    }

    public static View Cargar_Template_Chat_Language_Available_View_1(ViewGroup container, LinearLayout LayoutFondo){
        return View_Chat_Language_Available.Cargar_Template_Chat_Language_Available_View_1(container,LayoutFondo);
    }

    public static void GestionLanguageAvailable ( Context context, String respuesta, int endPoint, int success  ) {
        Function_Chat_LanguageAvailable.GestionLanguageAvailable( context, respuesta, endPoint, success );
    }

    public static void cancelNotification(Context mContext, String Data_Respoke){
        try { Function_Chat_Agent.cancelNotification(mContext, Data_Respoke); }  catch (Exception e) {}
    }

    public static void Chat_Agent_GestionMessages ( Context context, String respuesta, int endPoint, int success  ) {
        Function_Chat_Agent.GestionMessages( context, respuesta, endPoint, success );
    }

    public static void Chat_Agent_enabled_Component(final boolean component, final boolean RelativeInferior ) {
        try { Function_Chat_Agent.enabled_Component( component,  RelativeInferior); }  catch (Exception e) {}
    }

    public static void Cargar_Info_Chat_Agent_View_1 (NetworkInterface net, Context context, LinearLayout LayoutFondo, int id_view_icon_camera, int id_view_button_send, int id_view_content_message, int id_view_status_message_and_agent,  int id_view_relative_inferior,  int id_view_relative_superior, String chat_user_id, String chat_user_type, String chat_user_name, int id_view_layout_no_connection){
        View_Chat_Agent.Cargar_Info_Chat_Agent_View_1(net,context,LayoutFondo,id_view_icon_camera,id_view_button_send, id_view_content_message, id_view_status_message_and_agent, id_view_relative_inferior, id_view_relative_superior, chat_user_id, chat_user_type, chat_user_name, id_view_layout_no_connection);
    }

    public static View Cargar_Template_Chat_Agent_View_1(ViewGroup container, LinearLayout LayoutFondo ){
        return View_Chat_Agent.Cargar_Template_Chat_Agent_View_1(container,LayoutFondo);
    }
    /**
     * These fixed keys name the chat user's id, type and name where those values are passed
     * between screens.
     */
    public static String get_CHAT_USER_ID(){return "CHAT_USER_ID";}
    public static String get_CHAT_USER_TYPE(){return "CHAT_USER_TYPE";}
    public static String get_CHAT_USER_NAME(){return "CHAT_USER_NAME";}

    public static void Delete_All_Info_Save_Chat_Saff_App(Context context){
        try {   Clases_Respoke.Delete_All_Info_Save_Chat_Saff_App(context); }  catch (Exception e) {}
    }

    public static String get_CHAT_EXTERNAL_PENDING_POPUP(){return "CHAT_EXTERNAL_PENDING_POPUP";}

    /**
     * The list starts empty, so a failure in the list loader returns an empty list rather than
     * throwing.
     */
    public static ArrayList<MyChatsItem> getArrayClase_List_Chat(Context context){
        ArrayList<MyChatsItem> ArrayList_Chats = new ArrayList<>();
        try { ArrayList_Chats = Function_Chat_List.getArrayClase_List_Chat(context); }  catch (Exception e) {}
        return ArrayList_Chats;
    }

    /**
     * Returns the unread total used by the side menu. It returns 0 on any failure, as the per-chat
     * overload below does.
     */
    public static int getNumberChatMenuLateralNoRead(Context context){
        int NumberPending = 0;
        try { NumberPending = Function_Chat_List.getNumberMessageNoRead(context); }  catch (Exception e) {}
        return NumberPending;
    }

    public static int getNumberMessageNoRead(Context context, String chat_user_id, String chat_user_type){
        int NumberPending = 0;
        try { NumberPending = Function_Chat_List.getNumberMessageNoRead(context,chat_user_id,chat_user_type); }  catch (Exception e) {}
        return NumberPending;
    }

    /**
     * True only when the client is connected, chat is enabled in configuration and
     * cms_user_available holds at least one entry.
     */
    public static boolean CheckOnlineStaff (Context context){
        boolean enabled = false;
        if ( (ContactManager.sharedClient.isConnected()) && (Clase_Configuracion.enable_respoke)  && (ContactManager.cms_user_available.size()>0) )
            enabled = true;
        return enabled;
    }
    /**
     * Runs the same reload as the last step of Gestion_Load_Connection_Chat, without touching the
     * connection.
     */
    public static void LoadDataMessageNoRead ( )   {
     FuncionesMyChatList.loadData();
    }

}
