package smart.resortuno;

import android.widget.EditText;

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
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.FragmentChatAgent;
import smart.resortuno.respoke.ContactManager;
import smart.resortuno.server.ServerReplacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static smart.resortuno.ScreensTest.find;
import static smart.resortuno.ScreensTest.shows;
import static smart.resortuno.ScreensTest.tap;
import static smart.resortuno.ScreensTest.tapInPopup;
import static smart.resortuno.ScreensTest.until;

/**
 * The chat with the staff (module 63) through the Respoke replacement and the server's chat host,
 * and my events (module 12): the jobs a guest does by taps.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatEventsTest {

    private AppRun app;

    @BeforeClass
    public static void server() throws Exception {
        ServerReplacement.start(new File(".").getAbsolutePath());
    }

    @AfterClass
    public static void stopServer() {
        ServerReplacement.stop();
    }

    @After
    public void close() {
        if (app != null) {
            app.close();
        }
    }

    /**
     * A guest: the welcome chat leads to the chat list with the staff on duty; the language
     * screen gives the staff member who speaks the chosen language, whose conversation takes two
     * messages: shown, kept by the chat host and listed.
     */
    @Test
    public void guestChoosesALanguageAndChatsWithTheStaff() throws Exception {
        app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        ScreensTest.login(menu, "101", "sol101");
        until(() -> ContactManager.cms_user_available.size() == 2);

        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.CHAT_LANGUAGE_AVAILABLE, menu);
        AppRun.run(1000);
        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_SELECT_LANGUAGE"));
        until(() -> ScreensTest.popupTexts(menu).contains("Spanish"));
        tapInPopup(menu, Funciones_Utilidades.Obtener_String_Key(menu, "SELECT_RESPOKE_CHAT_LANGUAGE"), "Spanish");
        assertTrue(shows(menu).toString(), shows(menu).contains("Spanish"));
        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_START"));
        assertEquals(206, ManagerInterno.getCurrentView());
        assertEquals("cmsuser-41", FragmentChatAgent.chat_user_id);

        for (String texto : new String[]{"Hola", "Do you have a table for two tonight?"}) {
            find(menu, EditText.class).setText(texto);
            menu.findViewById(FragmentChatAgent.id_view_button_send).performClick();
            AppRun.run(1500);
        }
        List<String> chat = shows(menu);
        assertTrue(chat.toString(), chat.indexOf("Hola") >= 0 && chat.indexOf("Hola") < chat.indexOf("Do you have a table for two tonight?"));
        JsonNode historia = new ObjectMapper().readTree(new URL("http://chat.guestportal.example/ext-api/conversation/from/cmsuser-41/to/"
                + ContactManager.sharedClient.getEndpointID() + "?").openStream());
        assertEquals(2, historia.size());
        assertEquals("Laura Martin", historia.get(1).path("from").path("display").asText());
        assertTrue(historia.get(1).path("content").asText().contains("Do you have a table for two tonight?"));

        // the chat module: the welcome chat, then the chat list with the staff on duty and this chat
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.MODULE_CHAT, menu);
        AppRun.run(1500);
        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "NORMAN_WELCOME_CHAT_BUTTON_TEXT"));
        until(() -> shows(menu).contains("Do you have a table for two tonight?"));
        assertEquals(207, ManagerInterno.getCurrentView());
        List<String> lista = shows(menu);
        assertTrue(lista.toString(), lista.contains("Pedro") && lista.contains("Ana") && !lista.contains("Marta")
                && lista.contains("Do you have a table for two tonight?"));
    }

    /** A visitor: the welcome chat's button leads to the login. */
    @Test
    public void visitorWelcomeChatLeadsToTheLogin() throws Exception {
        app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.MODULE_CHAT, menu);
        AppRun.run(1500);
        assertTrue(shows(menu).toString(), shows(menu).contains(Funciones_Utilidades.Obtener_String_Key(menu, "NORMAN_WELCOME_CHAT_MESSAGE1")));
        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "NORMAN_WELCOME_CHAT_BUTTON_TEXT"));
        assertEquals(ManagerInterno.LOGIN_N, ManagerInterno.getCurrentView());
    }
}
