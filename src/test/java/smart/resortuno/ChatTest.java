package smart.resortuno;

import android.app.Activity;
import android.widget.EditText;

import com.digium.respokesdk.RespokeEndpoint;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Info_Action;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.MyChatsItem;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentChatAgent;
import smart.resortuno.respoke.Clase_Status_Messages;
import smart.resortuno.respoke.ContactManager;
import smart.resortuno.respoke.Function_Chat_Agent;
import smart.resortuno.server.ServerReplacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The staff chat (job A.chat): messages from a staff endpoint reach the app through the chat
 * client's listener (ContactManager); the app stores them, lists the chat and counts them unread
 * until the chat is opened, sends the guest's answer, shows an action message's card once the
 * user sync has it and follows its tap. The staff's messages are handed to the listener as the
 * chat cloud would; the guest's answer goes through the Respoke replacement to the chat host. On
 * the classic front page (template 4) the chat starts from the choice of its language.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Endpoint id of the staff member that receive() and the chat screens use; a chat is listed
     * under this id.
     */
    private static final String STAFF = "cmsuser-41";
    private AppRun app;

    /**
     * One server for the whole class, started from the working directory, so every test reads the
     * same data.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerReplacement.start(new File(".").getAbsolutePath());
    }

    @AfterClass
    public static void stopServer() {
        ServerReplacement.stop();
    }

    /**
     * Each test starts its own AppRun; closing it here keeps one test's screens out of the next.
     * It stays null if the test failed before starting it.
     */
    @After
    public void close() throws Exception {
        if (app != null) {
            app.close();
        }
    }

    @Test
    public void staffMessagesAreListedAndCountedUnreadUntilTheirChatOpens() throws Exception {
        app = new AppRun();
        Activity top = app.start();
        CheckinKeyTest.logIn(top);
        connected();
        // Both messages are dated yesterday, one minute apart, so "Welcome to the resort" is the
        // later one and must be the chat's last message.
        String ayer = LocalDate.now().minusDays(1).toString();
        receive("{\"text\":\"Your room is ready\",\"stamp\":\"s1\",\"messageType\":\"text\",\"created\":\"" + ayer + "T10:00:00.000Z\"}");
        receive("{\"text\":\"Welcome to the resort\",\"stamp\":\"s2\",\"messageType\":\"text\",\"created\":\"" + ayer + "T10:01:00.000Z\"}");
        // The listener stores messages on the app's own schedule, so the test waits until both are
        // counted.
        ScreensTest.until(() -> Funciones_Respoke_Intermedias.getNumberChatMenuLateralNoRead(top) == 2);

        ArrayList<MyChatsItem> chats = Funciones_Respoke_Intermedias.getArrayClase_List_Chat(top);
        // Two messages from one endpoint make one chat, not two.
        assertEquals(1, chats.size());
        assertEquals(STAFF, chats.get(0).getRespokeItemId());
        assertEquals("Welcome to the resort", chats.get(0).getlasMessage());
        assertEquals(2, Funciones_Respoke_Intermedias.getNumberChatMenuLateralNoRead(top));
        assertEquals(2, Funciones_Respoke_Intermedias.getNumberMessageNoRead(top, STAFF, "1"));

        // Opening the chat marks its messages read: the side menu's unread count falls from 2 to
        // 0.
        Function_Chat_Agent.Load_Fragment_Chat_Staff(top, STAFF, Function_Chat_Agent.CHAT_TYPE_ESTABLISHMENT_STAFF, "Ana");
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == 206 && AppRun.visibleTexts(top).contains("Welcome to the resort"));
        assertEquals(206, ManagerInterno.getCurrentView());
        List<String> texts = AppRun.visibleTexts(top);
        // The older message must come first; the >= 0 check keeps a missing text (-1) from passing
        // the order check.
        assertTrue(texts.toString(), texts.indexOf("Your room is ready") >= 0
                && texts.indexOf("Your room is ready") < texts.indexOf("Welcome to the resort"));
        assertEquals(0, Funciones_Respoke_Intermedias.getNumberChatMenuLateralNoRead(top));

        ContactManager.SendMessage("Thank you", STAFF);
        ScreensTest.until(() -> AppRun.visibleTexts(top).contains("Thank you"));
        assertTrue(AppRun.visibleTexts(top).contains("Thank you"));
        // Keeps the last stored message with the text "Thank you".
        Clase_Message_Respoke enviado = null;
        for (Clase_Message_Respoke m : Function_Chat_Agent.Get_Messages_For_Disk(top, STAFF)) {
            if (m.getText_message().equals("Thank you")) {
                enviado = m;
            }
        }
        // The guest's own message is stored as sent and not on the left side.
        assertEquals(Clase_Status_Messages.STATUS_SEND, enviado.getStatus());
        assertFalse(enviado.isLeft());
    }

    /** A message from another staff member while a chat is open is counted unread, not shown in the open chat. */
    @Test
    public void messageFromAnotherStaffMemberWhileAChatIsOpenIsCountedUnread() throws Exception {
        app = new AppRun();
        Activity top = app.start();
        CheckinKeyTest.logIn(top);
        connected();
        Function_Chat_Agent.Load_Fragment_Chat_Staff(top, STAFF, Function_Chat_Agent.CHAT_TYPE_ESTABLISHMENT_STAFF, "Ana");
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == 206);
        // The sender is a second endpoint, not STAFF, and the message carries no creation date;
        // the chat open for STAFF must not show it.
        ContactManager.sharedInstance().onMessage("{\"text\":\"Your taxi is here\",\"stamp\":\"t1\",\"messageType\":\"text\"}",
                ContactManager.sharedClient.getEndpoint("cmsuser-42", false), new Date());
        ScreensTest.until(() -> Funciones_Respoke_Intermedias.getNumberMessageNoRead(top, "cmsuser-42", "1") == 1);
        assertEquals(1, Funciones_Respoke_Intermedias.getNumberMessageNoRead(top, "cmsuser-42", "1"));
        assertFalse(AppRun.visibleTexts(top).contains("Your taxi is here"));
    }

    @Test
    public void bookingMessageShowsItsCardOnceSyncedAndItsTapOpensTheBooking() throws Exception {
        app = new AppRun();
        Activity top = app.start();
        CheckinKeyTest.logIn(top);
        connected();
        String descripcion = "2 people, " + AppRun.day("2026-12-14", "d MMM") + " 20:30";
        receive("{\"messageType\":\"booking\",\"stamp\":\"b1\",\"created\":\"" + LocalDate.now().minusDays(1) + "T11:00:00.000Z\","
                + "\"name\":\"Dinner at La Terraza\",\"description\":\"" + descripcion + "\",\"bookingId\":\"7001\"}");

        // The booking is not in the guest's data until the next user sync: the chat hides it till then.
        assertEquals(0, Function_Chat_Agent.Get_Messages_For_Disk(top, STAFF).size());
        // Real time passes here, not the test scheduler's.
        Thread.sleep(1100);
        // Asks for the user sync that brings the booking; the card's message is stored only after
        // it.
        MenuManager.refrescaUserOnly();
        syncsDone();
        ScreensTest.until(() -> Function_Chat_Agent.Get_Messages_For_Disk(top, STAFF).size() == 1);
        List<Clase_Message_Respoke> mensajes = Function_Chat_Agent.Get_Messages_For_Disk(top, STAFF);
        assertEquals(1, mensajes.size());
        Clase_Info_Action tarjeta = mensajes.get(0).getClase_Info_Action();
        assertEquals("Dinner at La Terraza", tarjeta.getName());
        assertEquals(descripcion, tarjeta.getDescription());
        // The card's header is the app's BOOKING_CONFIRMATION text, read through the same key
        // lookup the app uses.
        assertEquals(Funciones_Utilidades.Obtener_String_Key(top, "BOOKING_CONFIRMATION"), tarjeta.getKey_string_header_action());

        Function_Chat_Agent.Load_Fragment_Chat_Staff(top, STAFF, Function_Chat_Agent.CHAT_TYPE_ESTABLISHMENT_STAFF, "Ana");
        ScreensTest.until(() -> AppRun.visibleTexts(top).containsAll(Arrays.asList("Dinner at La Terraza", descripcion)));
        List<String> texts = AppRun.visibleTexts(top);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Dinner at La Terraza", descripcion)));

        // The card's tap goes to module 69 with the message's bookingId ("7001") as its id and
        // tipo_detalle "0".
        ContactManager.load_action_info(mensajes.get(0), top);
        ScreensTest.until(() -> Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo() == 69);
        Navegacion detalle = Almacen_Navegacion.Obtener_Ultimo_Elemento();
        assertEquals(69, detalle.Modulo());
        assertEquals("7001", detalle.Obtener_Parametro("id"));
        assertEquals("0", detalle.Obtener_Parametro("tipo_detalle"));
    }

    /**
     * The classic front page's Chat row (Hostal Cuatro, template 4) opens the chat language screen:
     * Start chat with no language says to choose one first; the choice offers the languages of the
     * hostal's staff on duty, and English opens the conversation with its staff member. The
     * guest's message reaches the chat host and shows once, also when the chat is opened again.
     */
    @Test
    public void classicHotelChatByLanguageReachesTheChatHost() throws Exception {
        app = new AppRun();
        MenuManager menu = MapsListsTest.hostalCuatro(app);
        MapsListsTest.personalSpaceLogin(menu, "4", "rio4");
        // The hostal's staff member must be present before its chat languages can be offered.
        ScreensTest.until(() -> ContactManager.cms_user_available.containsKey("cmsuser-62"));

        // Opens the side menu; the run gives it time to show its rows.
        Gestion_Nav_Bar.Button_Left.performClick();
        AppRun.run(1000);
        ScreensTest.tap(menu, "Chat");
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == 208);
        assertEquals(208, ManagerInterno.getCurrentView());
        // With no language chosen, Start chat only raises a popup; OK closes it and the screen
        // stays.
        ScreensTest.tap(menu, "Start chat");
        ScreensTest.tapInPopup(menu, "Choose a language first", "OK");
        List<String> idiomas = startChatIn(menu, "English");
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == 206);
        assertTrue(idiomas.toString(), idiomas.containsAll(Arrays.asList("Spanish", "English")));
        assertEquals(206, ManagerInterno.getCurrentView());
        assertEquals("cmsuser-62", FragmentChatAgent.chat_user_id);

        ScreensTest.find(menu, EditText.class).setText("Is breakfast included?");
        menu.findViewById(FragmentChatAgent.id_view_button_send).performClick();
        ScreensTest.until(() -> ScreensTest.shows(menu).contains("Is breakfast included?"));
        // Reads the conversation straight from the chat host: exactly one entry means the message
        // was sent once.
        JsonNode historia = new ObjectMapper().readTree(new URL("http://chat.guestportal.example/ext-api/conversation/from/cmsuser-62/to/"
                + ContactManager.sharedClient.getEndpointID() + "?").openStream());
        assertEquals(1, historia.size());
        assertEquals("Lucas Moreno", historia.get(0).path("from").path("display").asText());
        assertTrue(historia.get(0).path("content").asText().contains("Is breakfast included?"));
        // The message shows once on screen, not again when its echo comes back.
        assertEquals(1, Collections.frequency(ScreensTest.shows(menu), "Is breakfast included?"));

        // Leaves the chat and opens it anew by the same way; the reloaded history must still show
        // the message only once.
        menu.onBackPressed();
        AppRun.run(1500);
        Gestion_Nav_Bar.Button_Left.performClick();
        AppRun.run(1000);
        ScreensTest.tap(menu, "Chat");
        startChatIn(menu, "English");
        ScreensTest.until(() -> ManagerInterno.getCurrentView() == 206 && ScreensTest.shows(menu).contains("Is breakfast included?"));
        assertEquals(206, ManagerInterno.getCurrentView());
        assertEquals(ScreensTest.shows(menu).toString(), 1, Collections.frequency(ScreensTest.shows(menu), "Is breakfast included?"));
    }

    /** On the chat language screen: chooses the language and taps Start chat; returns the languages the choice offered. */
    private static List<String> startChatIn(MenuManager menu, String idioma) throws Exception {
        // The popup's texts are read only once the wanted language is in it, so the returned list
        // holds at least that one.
        ScreensTest.tap(menu, "Choose language");
        ScreensTest.until(() -> ScreensTest.popupTexts(menu).contains(idioma));
        List<String> idiomas = ScreensTest.popupTexts(menu);
        ScreensTest.tapInPopup(menu, "Choose the chat language", idioma);
        ScreensTest.tap(menu, "Start chat");
        return idiomas;
    }

    /** Runs until the guest's chat session (asked for after the login) is up and the staff's presence known. */
    private static void connected() throws Exception {
        // The presence map gets the staff's key only once the guest's chat session is up.
        ScreensTest.until(() -> ContactManager.cms_user_available.containsKey(STAFF));
    }

    /** Runs until the user syncs in flight have ended. */
    private static void syncsDone() throws Exception {
        // Gives a sync that was just asked for time to start; without it the wait below could pass
        // before the sync's flag is set.
        AppRun.run(500);
        ScreensTest.until(() -> !MenuManager.en_llamada_user_sync && Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.isEmpty());
    }

    private static void receive(String content) throws Exception {
        // The message is handed to the listener as if it came from the STAFF endpoint, received
        // now; the run lets the app store it.
        RespokeEndpoint staff = ContactManager.sharedClient.getEndpoint(STAFF, false);
        ContactManager.sharedInstance().onMessage(content, staff, new Date());
        AppRun.run(500);
    }
}
