/*
 * Loads, opens and creates chats, and refreshes the chat-list screens. openChat stores a
 * navigation entry carrying the chat users and id, then shows view 80. llamadaCreateChatUser asks
 * the web service on a background thread to create a chat, and on success syncs it and hands off
 * to openChat. loadData branches on the current view: view 20 gets an unread-message count, and
 * view 207 merges Respoke chats with Meetme matches, sorts them newest first and picks the
 * available staff. It then refills the static adapters and layouts of View_My_Chat_List on the UI
 * thread. update_View_My_chat_List_Onresumen reloads only while view 207 is showing.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.meetme.model.Chat;
import smart.resortuno.meetme.model.MeetmeUser;
import smart.resortuno.meetme.model.MeetmeUserWithChat;
import smart.resortuno.meetme.model.MensajeChat;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.MyChatsItem;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.newfragments.FragmentMyChatList;
import smart.resortuno.respoke.Clase_All_Staff;
import smart.resortuno.respoke.ContactManager;
import smart.resortuno.respoke.Function_All_Staff;
import smart.resortuno.respoke.Function_Chat_List;
import smart.resortuno.template.SR1.View_Chat;
import smart.resortuno.template.SR1.View_My_Chat_List;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FuncionesMyChatList {

    /**
     * The entry is added to Almacen_Navegacion before ManagerInterno.show is asked for view 80,
     * and both use the same id 80. The stored entry therefore already holds the "users" and
     * "id_chat" parameters when that view is shown.
     */
    public static void openChat(final JSONArray arrayUsersChat, final String chatId){

        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        // The users array is stored as its JSON text, because the parameter map only holds
        // strings.
        parametros_tree.put("users", arrayUsersChat.toString());
        parametros_tree.put("id_chat", chatId);

        Navegacion navegacion = new Navegacion(80, 0, parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);

        ManagerInterno.show(80, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(80));
    }

    /**
     * The connection check, the request and the response handling all run on a new thread. Any
     * exception thrown there is swallowed, so the only feedback the user gets is the two toasts.
     */
    public static void llamadaCreateChatUser( final JSONArray arrayUsersChat){
        try{
            Thread loginThread = new Thread() {
                @Override
                public void run() {
                    try {
                        // NoHayConexion returns true when there is no connection. In that case no
                        // request is sent and the NO_CONNECTION toast is shown instead.
                        if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {

                            WebServices webservice = new WebServices(MenuManager.getMe(), new NetworkInterface() {

                                @Override
                                public void onResponse(int success, String response, int whoIsCalling) {

                                    // An unsuccessful response only shows the
                                    // ERROR_SOCIAL_CONNECTION_SERVER toast, and no chat is opened.
                                    if (!UtilsLoginAndUpdate.getSuccess(response) ) { // ERROR COMPROBANDO

                                        FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),
                                                Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_SOCIAL_CONNECTION_SERVER"));

                                    } else {
                                        // The new chat is parsed from the same response that is
                                        // then synced. Its numeric id, turned into a string, is
                                        // used both for the sync and for navigation.
                                        Chat chat_created = FuncionesMeetme.getChatFromCreateChat(response, MenuManager.getMe());

                                        String idchat = String.valueOf(chat_created.getId());

                                        // The sync runs before openChat, so the created chat is
                                        // synced into local data before its view is requested.
                                        FuncionesMeetme.syncChatCreated(response, MenuManager.getMe(), idchat);

                                        openChat(arrayUsersChat, idchat);

                                    }

                                }
                            }, 1);

                                // The result does not come back from this call. It arrives later
                                // in onResponse above, through the listener registered with caller
                                // id 1.
                                webservice.createMeetmeEventChat(arrayUsersChat.toString(), 1, 24);

                        } else {

                            FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),
                                    Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                        }
                    } catch (Exception e) { }
                }
            };loginThread.start();
        }catch (Exception e){}

    }

    public static void loadData() {

        // View 20 only needs the unread-message count; the chat list itself is built only for view
        // 207.
        if (ManagerInterno.getCurrentView() == 20) {
            try {
                new AsyncTask<Void, Void, Void>() {

                    // This field keeps its default of 0 if the count lookup throws, so the badge
                    // then shows 0.
                    private int number;

                    @Override
                    protected Void doInBackground(Void... params) {

                        try {

                            number = Function_Chat_List.getNumberMessageNoRead(MenuManager.getMe());
                        } catch (Exception e) {

                        }

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {

                        // Activity.runOnUiThread runs the Runnable at once when the caller is
                        // already on the UI thread, which is where AsyncTask calls onPostExecute.
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Function_Chat_List.Show_Message_No_Read(number);
                            }
                        });
                    }
                }.execute();
            }catch (Exception e){}
        } else if (ManagerInterno.getCurrentView() == 207) {

            new AsyncTask<Void, Void, Void>() {

                private ArrayList<MyChatsItem> chats;
                private ArrayList<Clase_All_Staff> staff;

                @Override
                protected Void doInBackground(Void... params) {

                    try {
                        // Meetme chats are added inside their own try. If reading the matches
                        // fails, the Respoke chats are still kept and sorted.
                        chats = Funciones_Respoke_Intermedias.getArrayClase_List_Chat(MenuManager.getMe());
                        try {
                            // The matches are read from shared preferences, and the default is an
                            // empty string when none are saved.
                            String matchings = Funciones_aux.getVariosElementosShared(MenuManager.getMe(), "meetme_shared_new_manager", "meetme_matchings", "");
                            ArrayList<MeetmeUser> users = FuncionesMeetme.getMeetmeUsers(matchings);
                            chats.addAll(getUsersWithChat(users));
                        } catch (Exception e) { }
                        // The comparator passes rhs before lhs, which gives descending order. For
                        // example, timestamps 1000 and 2000 sort as 2000 first, so the newest chat
                        // comes first.
                        Collections.sort(chats, new Comparator<MyChatsItem>() {
                            @Override
                            public int compare(MyChatsItem lhs, MyChatsItem rhs) {
                                return Long.compare(rhs.getTimestampInMillis(), lhs.getTimestampInMillis());
                            }
                        });

                    } catch (Exception e) {
                    }

                    try {

                        // The staff list is only built for the new front page; otherwise staff
                        // stays null.
                        if(NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()) {

                            staff = new ArrayList<Clase_All_Staff>();

                            Map<String, String> cms_user = ContactManager.cms_user_available;

                            // For each available endpoint key, the first staff entry whose
                            // endpoint id matches is added, and the inner loop stops there. The
                            // result follows the map's iteration order, and keys with no matching
                            // staff add nothing.
                            for (Map.Entry<String, String> entry : cms_user.entrySet()) {
                                String key = entry.getKey();

                                for (int j = 0; j < Function_All_Staff.ArrayListClase_All_Staff.size(); j++) {

                                    if (key.equals(Function_All_Staff.ArrayListClase_All_Staff.get(j).getEndpointId())) {

                                        staff.add(Function_All_Staff.ArrayListClase_All_Staff.get(j));
                                        break;
                                    }

                                }
                            }

                        }

                    }catch (Exception e){}

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {

                    try{

                        try {

                            // The "no staff" placeholder is visible only when staff is empty. If
                            // staff is null, the exception is caught and logged under
                            // CHAT_BIENVENIDA, and the chat list below is still filled.
                            LinearLayout layout_no_staff = (LinearLayout) MenuManager.getMe().findViewById(FragmentMyChatList.id_layout_PlaceHolder_NoStaff);

                            if (staff.size() > 0) {

                                layout_no_staff.setVisibility(View.INVISIBLE);

                            } else {

                                layout_no_staff.setVisibility(View.VISIBLE);
                            }
                        }catch (Exception e){

                            Logger.debugSR1_Full("CHAT_BIENVENIDA", "ERROR MODIFICAR ESTADO VISIBLE: " + e.toString(), "");
                        }

                        // Both the chats and the adapter must exist. Otherwise the list keeps its
                        // previous contents untouched.
                        if (chats != null && View_My_Chat_List.adapter != null) {
                            View_My_Chat_List.adapter.clear();

                            try {

                                // On the new front page the chat container is cleared and gets a
                                // placeholder only when there are no chats. Other layouts are
                                // simply cleared.
                                if (NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()) {

                                    LinearLayout layout = (LinearLayout) MenuManager.getMe().findViewById(FragmentMyChatList.id_layout_chats);
                                    layout.removeAllViews();

                                    if (chats.size() == 0) {

                                        layout.addView(View_Chat.getPlaceHolderContentChat(MenuManager.getMe()));
                                    }

                                }else {

                                    LinearLayout layout = (LinearLayout) MenuManager.getMe().findViewById(FragmentMyChatList.id_layout_chats);
                                    layout.removeAllViews();
                                }
                            }catch (Exception e){}

                            try {

                                if (NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()) {

                                    // The list height is sized for every row at once. For example,
                                    // on a device 1000 wide: item 270, margin 50, row 220, so 3
                                    // chats give (220+1)*3 = 663.
                                    int width_item_staff = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.27);
                                    int margin_lateral = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.05);
                                    int height_item_staff = width_item_staff - margin_lateral;

                                    int tam = (height_item_staff +1) * chats.size();


                                    RelativeLayout.LayoutParams paramsFondo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tam);
                                    View_My_Chat_List.lista_my_chats.setLayoutParams(paramsFondo);
                                }

                            }catch (Exception e){}

                            // Items are added in the sorted order, so the newest chat appears
                            // first.
                            for (MyChatsItem chat : chats) {
                                View_My_Chat_List.adapter.add(chat);
                            }

                            View_My_Chat_List.adapter.notifyDataSetChanged();
                        }

                    }catch (Exception e){}


                    try {

                        // The staff strip is only updated on the new front page, matching the
                        // block where staff was filled.
                        if(NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()) {

                            try{
                                // The column count equals the staff count, which lays all staff
                                // out in a single row.
                                View_My_Chat_List.lista_my_staff.setNumColumns(staff.size());
                            }catch (Exception e){}


                            try {
                                LinearLayout layout = (LinearLayout) MenuManager.getMe().findViewById(FragmentMyChatList.id_layout_staff);
                                layout.removeAllViews();

                                // The staff placeholder is added both when no staff is found and
                                // when there is no connection, even if staff was found.
                                if (staff.size() == 0 || Funciones_aux.NoHayConexion(MenuManager.getMe())) {
                                    layout.addView(View_Chat.getPlaceContentHolderStaff(MenuManager.getMe()));
                                }

                            }catch (Exception e){

                            }


                            // CAMBIA EL TAM DE LA LISTA DE STAFF
                            try {

                                // The strip width is the item width times the count, e.g. 3 staff
                                // at 200 each gives 600, so the row can be wider than the screen.
                                int width = View_My_Chat_List.width_item_staff * staff.size();

                                LinearLayout.LayoutParams paramslista_my_staff = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                                View_My_Chat_List.lista_my_staff.setLayoutParams(paramslista_my_staff);
                            }catch (Exception e){}

                            if (staff != null && View_My_Chat_List.adapter_all_staff != null) {

                                View_My_Chat_List.adapter_all_staff.clear();

                                // Without a connection the adapter is cleared but left empty, so
                                // only the placeholder added above is visible.
                                if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
                                    for (Clase_All_Staff chat : staff) {
                                        View_My_Chat_List.adapter_all_staff.add(chat);
                                    }
                                }

                                View_My_Chat_List.adapter_all_staff.notifyDataSetChanged();
                            }

                        }

                    }catch (Exception e){}
                }

                // This member of the task performs the same steps as the public static
                // getUsersWithChat below. The chats.addAll call in doInBackground resolves to this
                // one.
                private ArrayList<MyChatsItem> getUsersWithChat(ArrayList<MeetmeUser> usersMeetMe) {
                    ArrayList<MensajeChat> chatsMeetme = FuncionesMeetme.getLastChatsFromEachChat(MenuManager.getMe());
                    ArrayList<MyChatsItem> usersWithChat = new ArrayList<>();
                    try {
                        int myuiduser = Integer.parseInt(UtilsMeetme.getUserIdMeetmeShared(MenuManager.getMe()));
                        for (MensajeChat mensaje : chatsMeetme) {
                            String idChat = mensaje.getIdChat();
                            Chat lastChat = FuncionesMeetme.getChatFromId(idChat, MenuManager.getMe());
                            int idUser = FuncionesMeetme.getOtherUserUnoAUnoFromChat(lastChat, myuiduser);

                            for (MeetmeUser user : usersMeetMe) {
                                if (user.getuid() != null) {
                                    if (idUser == Integer.parseInt(user.getuid())) {
                                        MyChatsItem userChatList = new MyChatsItem(new MeetmeUserWithChat(user, mensaje));
                                        usersWithChat.add(userChatList);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    return usersWithChat;
                }
            }.execute();

        }

    }

    /**
     * Each "last message per chat" is paired with the matching Meetme user, and each pair becomes
     * one list item. The other participant of the one-to-one chat is found from the own id, then
     * compared with each user's uid. Users with a null uid are skipped, and only the first match
     * counts. A parsing failure ends the whole loop, and the items built so far are returned.
     */
    public static ArrayList<MyChatsItem> getUsersWithChat(ArrayList<MeetmeUser> usersMeetMe) {
        ArrayList<MensajeChat> chatsMeetme = FuncionesMeetme.getLastChatsFromEachChat(MenuManager.getMe());
        ArrayList<MyChatsItem> usersWithChat = new ArrayList<>();
        try {
            // The own id is read from shared data and must parse as an integer. If it does not,
            // the result is an empty list.
            int myuiduser = Integer.parseInt(UtilsMeetme.getUserIdMeetmeShared(MenuManager.getMe()));
            for (MensajeChat mensaje : chatsMeetme) {
                String idChat = mensaje.getIdChat();
                Chat lastChat = FuncionesMeetme.getChatFromId(idChat, MenuManager.getMe());
                int idUser = FuncionesMeetme.getOtherUserUnoAUnoFromChat(lastChat, myuiduser);

                for (MeetmeUser user : usersMeetMe) {
                    if (user.getuid() != null) {
                        if (idUser == Integer.parseInt(user.getuid())) {
                            MyChatsItem userChatList = new MyChatsItem(new MeetmeUserWithChat(user, mensaje));
                            usersWithChat.add(userChatList);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return usersWithChat;
    }

    /**
     * Reloading only happens while view 207 is current. Any error is logged under the RESPOKE tag
     * and not rethrown.
     */
    public static void update_View_My_chat_List_Onresumen(Context context){

        try{

            if(ManagerInterno.getCurrentView() == 207) {

                FuncionesMyChatList.loadData();
            }

        }catch (Exception e){

            Logger.debugSR1_Full("RESPOKE", "ERROR LLEGUE EL POPUP EN MY CHATS", "");
        }

    }
}
