package smart.resortuno;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentChatAgent;
import smart.resortuno.respoke.Clase_Status_Messages;
import smart.resortuno.respoke.ContactManager;
import smart.resortuno.respoke.View_Chat_Agent;
import smart.resortuno.server.ServerReplacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.resortuno.ScreensTest.find;
import static smart.resortuno.ScreensTest.popupTexts;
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

    /**
     * The server starts once for the whole class, from the working directory, and stops after the
     * last test.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerReplacement.start(new File(".").getAbsolutePath());
    }

    @AfterClass
    public static void stopServer() {
        ServerReplacement.stop();
    }

    @After
    public void close() throws Exception {
        // app stays null when a test fails before starting it, so there is nothing to close.
        if (app != null) {
            app.close();
        }
    }

    /**
     * A guest: the welcome chat leads to the chat list with the staff on duty; the language
     * screen gives the staff member who speaks the chosen language, whose conversation takes two
     * messages, with the staff member's answer between them: shown, kept by the chat host and
     * listed. Back in the chat from the list, each message shows once, in order.
     */
    @Test
    public void guestChoosesALanguageAndChatsWithTheStaff() throws Exception {
        app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        ScreensTest.login(menu, "101", "sol101");
        // Waits for both available staff to load, since the language screen picks among them.
        until(() -> ContactManager.cms_user_available.size() == 2);

        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.CHAT_LANGUAGE_AVAILABLE, menu);
        AppRun.run(1000);
        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_SELECT_LANGUAGE"));
        until(() -> popupTexts(menu).contains("Spanish"));
        tapInPopup(menu, Funciones_Utilidades.Obtener_String_Key(menu, "SELECT_RESPOKE_CHAT_LANGUAGE"), "Spanish");
        until(() -> shows(menu).contains("Spanish"));
        assertTrue(shows(menu).toString(), shows(menu).contains("Spanish"));
        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_START"));
        until(() -> ManagerInterno.getCurrentView() == 206);
        assertEquals(206, ManagerInterno.getCurrentView());
        // Choosing Spanish must open the chat with the staff member who speaks it.
        assertEquals("cmsuser-41", FragmentChatAgent.chat_user_id);

        send(menu, "Hola");
        // the staff member's answer, handed to the chat client's listener as the chat cloud would
        ContactManager.sharedInstance().onMessage("{\"text\":\"Hola, ¿en qué puedo ayudarle?\",\"messageType\":\"text\"}",
                ContactManager.sharedClient.getEndpoint("cmsuser-41", false), new Date());
        until(() -> shows(menu).contains("Hola, ¿en qué puedo ayudarle?"));
        send(menu, "Do you have a table for two tonight?");
        until(() -> shows(menu).contains("Do you have a table for two tonight?"));
        List<String> chat = shows(menu);
        // indexOf gives -1 for a missing text, which would pass the "<" test on its own. That is
        // why "Hola" must first be found at 0 or later.
        assertTrue(chat.toString(), chat.indexOf("Hola") >= 0 && chat.indexOf("Hola") < chat.indexOf("Do you have a table for two tonight?"));
        JsonNode historia = new ObjectMapper().readTree(new URL("http://chat.guestportal.example/ext-api/conversation/from/cmsuser-41/to/"
                + ContactManager.sharedClient.getEndpointID() + "?").openStream());
        // The staff answer went straight to the client's listener and never through the chat host.
        // So the host holds only the guest's two messages, and index 1 is the second one sent.
        assertEquals(2, historia.size());
        assertEquals("Laura Martin", historia.get(1).path("from").path("display").asText());
        assertTrue(historia.get(1).path("content").asText().contains("Do you have a table for two tonight?"));

        // the chat module: the welcome chat, then the chat list with the staff on duty and this chat
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.MODULE_CHAT, menu);
        AppRun.run(1500);
        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "NORMAN_WELCOME_CHAT_BUTTON_TEXT"));
        until(() -> ManagerInterno.getCurrentView() == 207 && shows(menu).containsAll(Arrays.asList("Pedro", "Ana", "Do you have a table for two tonight?")));
        assertEquals(207, ManagerInterno.getCurrentView());
        List<String> lista = shows(menu);
        // Only the staff on duty are listed, so Marta must be absent while the other two show.
        assertTrue(lista.toString(), lista.contains("Pedro") && lista.contains("Ana") && !lista.contains("Marta")
                && lista.contains("Do you have a table for two tonight?"));

        // back in the chat from the list, the chat host's history after the staff's answer (the
        // last message the app had) is read: each message once, in order, the guest's on the
        // guest's side and the staff's on theirs
        tapRow(menu, "Do you have a table for two tonight?");
        until(() -> mensajes().contains("Do you have a table for two tonight? (read back)"));
        // Only the history after the staff answer is read back. "Hola" keeps the status it had
        // when it was sent, so it carries no mark. Only the last message carries the "(read back)"
        // mark, and the exact string also rules out any extra entry.
        assertEquals("Hola; Hola, ¿en qué puedo ayudarle? (staff); Do you have a table for two tonight? (read back); ", mensajes());
        chat = shows(menu);
        // Once the history is read, the read-back copy replaces the sent one rather than showing
        // beside it, so the text appears exactly once.
        assertEquals(chat.toString(), 1, Collections.frequency(chat, "Do you have a table for two tonight?"));
        assertTrue(chat.toString(), Collections.frequency(chat, "Hola") == 1 && chat.indexOf("Hola") < chat.indexOf("Hola, ¿en qué puedo ayudarle?")
                && chat.indexOf("Hola, ¿en qué puedo ayudarle?") < chat.indexOf("Do you have a table for two tonight?"));
    }

    /** A visitor: the chat's side-menu row opens the welcome chat, its two messages in turn; its button leads to the login. */
    @Test
    public void visitorWelcomeChatLeadsToTheLogin() throws Exception {
        app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        Gestion_Nav_Bar.Button_Left.performClick();
        AppRun.run(1000);
        tap(menu, Funciones_Utilidades.ObtenerNombreModulo(ManagerInterno.MODULE_CHAT, menu));
        until(() -> shows(menu).contains("Hello! How can we help you?"));
        assertTrue(shows(menu).toString(), shows(menu).contains("Hello! How can we help you?"));
        until(() -> shows(menu).contains("Write to us at any time"));
        // The welcome chat's two messages come in turn, the greeting first.
        assertTrue(shows(menu).toString(), shows(menu).indexOf("Hello! How can we help you?") < shows(menu).indexOf("Write to us at any time"));
        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "NORMAN_WELCOME_CHAT_BUTTON_TEXT"));
        until(() -> ManagerInterno.getCurrentView() == ManagerInterno.LOGIN_N);
        assertEquals(ManagerInterno.LOGIN_N, ManagerInterno.getCurrentView());
    }

    /**
     * My events: a wrong code is refused, the right one links the event; its agenda, a session,
     * a speaker, the sponsors and the attendants show; the session's survey is answered and a
     * question goes to its speaker (both kept by the server), and its document (a PDF the server
     * makes from the data) opens.
     */
    @Test
    public void guestJoinsAnEventAndUsesIt() throws Exception {
        MenuManager menu = myEvents("101", "sol101");
        // A code with no event must be refused with a popup before the right code is tried.
        find(menu, EditText.class).setText("WRONG1");
        enterCode(menu);
        until(() -> popupTexts(menu).contains("Event not found"));
        assertTrue(popupTexts(menu).toString(), popupTexts(menu).contains("Event not found"));
        joins(menu);
        until(() -> ManagerInterno.getCurrentView() == 85 && shows(menu).containsAll(Arrays.asList("Mediterranean Tourism Summit", "Opening keynote",
                "Hotels without plastic", "Elena Vidal", "Tom Baker", "Carlos Ruiz", "Sophie Martin")));
        List<String> evento = shows(menu);
        assertEquals(85, ManagerInterno.getCurrentView());
        assertTrue(evento.toString(), evento.containsAll(Arrays.asList("Mediterranean Tourism Summit", "Opening keynote",
                "Hotels without plastic", "Elena Vidal", "Tom Baker", "Carlos Ruiz", "Sophie Martin")));

        tapTag(menu, 1281);
        until(() -> shows(menu).contains("Sustainable travel agency"));
        assertTrue(shows(menu).toString(), shows(menu).contains("Sustainable travel agency"));
        menu.onBackPressed();
        AppRun.run(1500);
        tapTag(menu, "attendants");
        until(() -> ManagerInterno.getCurrentView() == 89 && shows(menu).containsAll(Arrays.asList("Carlos Ruiz", "Sophie Martin", "Laura Martin")));
        assertEquals(89, ManagerInterno.getCurrentView());
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("Carlos Ruiz", "Sophie Martin", "Laura Martin")));
        menu.onBackPressed();
        AppRun.run(1500);

        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "VIEW_TIMETABLE"));
        until(() -> ManagerInterno.getCurrentView() == 92);
        assertEquals(92, ManagerInterno.getCurrentView());
        tap(menu, "Opening keynote");
        until(() -> shows(menu).contains("Elena Vidal") && shows(menu).contains("Tourism that the islands can bear"));
        assertTrue(shows(menu).toString(), shows(menu).contains("Tourism that the islands can bear"));
        tap(menu, "Elena Vidal");
        until(() -> shows(menu).containsAll(Arrays.asList("Director of Sustainability", "Twenty years planning tourism in the Balearics")));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("Director of Sustainability", "Twenty years planning tourism in the Balearics")));
        menu.onBackPressed();
        AppRun.run(1500);
        // After back, the session screen loads again, and its survey button must show before the
        // survey starts.
        until(() -> shows(menu).contains(Funciones_Utilidades.Obtener_String_Key(menu, "SURVEYS")));

        answersTheSurvey(menu, false);
        until(() -> shows(menu).contains(Funciones_Utilidades.Obtener_String_Key(menu, "ASK_QUESTION")));

        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "ASK_QUESTION"));
        tap(menu, "Elena Vidal");
        find(menu, EditText.class).setText("Which island comes first?");
        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "SEND"));
        until(() -> popupTexts(menu).contains(Funciones_Utilidades.Obtener_String_Key(menu, "USER_QUESTION_SUBMITTED_SUCCESSFULLY")));
        assertTrue(popupTexts(menu).toString(), popupTexts(menu).contains(Funciones_Utilidades.Obtener_String_Key(menu, "USER_QUESTION_SUBMITTED_SUCCESSFULLY")));
        until(() -> shows(menu).contains(Funciones_Utilidades.Obtener_String_Key(menu, "FILE")));

        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "FILE"));
        until(() -> ManagerInterno.getCurrentView() == 108);
        assertEquals(108, ManagerInterno.getCurrentView());
        File documento = new File(menu.getCacheDir(), "9601");
        // File.length is 0 both for a missing file and for one still being written, so this waits
        // until content is there.
        until(() -> documento.length() > 0);
        // ISO-8859-1 maps every byte to one char, so the binary parts of the PDF read without
        // decoding errors and its text can be searched.
        String pdf = new String(Files.readAllBytes(documento.toPath()), "ISO-8859-1");
        // Tj is the PDF operator that shows a string. The match needs the title stored as a
        // literal, uncompressed string in the page content.
        assertTrue(pdf, pdf.startsWith("%PDF-1.4") && pdf.contains("(Tourism that the islands can bear) Tj"));
    }

    /** On the event's profile the guest opens the gallery for a photo and comes back without one: the profile still saves. */
    @Test
    public void photoPickCancelledOnTheEventProfile() throws Exception {
        MenuManager menu = myEvents("101", "sol101");
        entersTheEvent(menu);
        // The permission is granted before the tap, so the photo dialog is reached without a
        // permission request in between.
        shadowOf(menu.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "PROFILE_PHOTO"));
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The first item of the photo dialog starts the activity for a result that the next lines
        // wait for and answer.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        until(() -> shadowOf(menu).peekNextStartedActivityForResult() != null);
        // The gallery's result comes back as cancelled with no data intent, which is the case the
        // profile must survive before saving.
        shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "SAVE"));
        String guardado = Funciones_Utilidades.Obtener_String_Key(menu, "USER_DATA_SAVED_OK");
        until(() -> popupTexts(menu).contains(guardado));
        assertTrue(popupTexts(menu).toString(), popupTexts(menu).contains(guardado));
    }

    /**
     * My events: the gender chosen in the guest's profile for the event is saved; back from the
     * survey's last question to the first, the answers given stay and are sent.
     */
    @Test
    public void profileGenderAndSurveyAnswersAreKept() throws Exception {
        MenuManager menu = myEvents("205", "sea205");
        entersTheEvent(menu);
        tap(menu, "Gender");
        tapInPopup(menu, "Choose", "Female");
        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "SAVE"));
        tapInPopup(menu, Funciones_Utilidades.Obtener_String_Key(menu, "USER_DATA_SAVED_OK"), "OK");
        // Choosing Female must be saved as gender 1 in the user's info.
        until(() -> MenuManager.user_info.getgender() == 1);
        assertEquals(1, MenuManager.user_info.getgender());

        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "VIEW_TIMETABLE"));
        tap(menu, "Opening keynote");
        answersTheSurvey(menu, true);
    }

    /**
     * My events: the event the guest joined shows on the front page and opens from there; left
     * (the event's exit, yes), the front page no longer shows it.
     */
    @Test
    public void eventLeftIsGoneFromTheFrontPage() throws Exception {
        app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        ScreensTest.login(menu, "101", "sol101");
        Gestion_Nav_Bar.Button_Left.performClick();
        AppRun.run(1000);
        tap(menu, Funciones_Utilidades.ObtenerNombreModulo(ManagerInterno.MY_EVENTS, menu));
        joins(menu);
        // At most five backs, stopping as soon as the front page is current. If it is never
        // reached, the wait below fails.
        for (int i = 0; i < 5 && ManagerInterno.getCurrentView() != ManagerInterno.FRONT; i++) {
            menu.onBackPressed();
            AppRun.run(1500);
        }
        until(() -> shows(menu).containsAll(Arrays.asList("Your event", "Mediterranean Tourism Summit")));
        assertTrue(shows(menu).toString(), shows(menu).containsAll(Arrays.asList("Your event", "Mediterranean Tourism Summit")));

        tap(menu, "Mediterranean Tourism Summit");
        until(() -> ManagerInterno.getCurrentView() == 85);
        assertEquals(85, ManagerInterno.getCurrentView());
        // Button_Right is reached by reflection because, unlike Button_Left, it is not used
        // directly here. get(null) reads it as a static field.
        Field derecho = Gestion_Nav_Bar.class.getDeclaredField("Button_Right");
        derecho.setAccessible(true);
        ((View) derecho.get(null)).performClick();
        AppRun.run(1000);
        tapInPopup(menu, "Leave this event?", "Yes");
        until(() -> popupTexts(menu).contains("You have left the event"));
        tapInPopup(menu, "You have left the event", "OK");
        until(() -> !shows(menu).contains("Mediterranean Tourism Summit") && ManagerInterno.getCurrentView() == ManagerInterno.FRONT);
        assertEquals(ManagerInterno.FRONT, ManagerInterno.getCurrentView());
        // Neither the event's title nor the "Your event" heading may remain once the event is
        // left.
        assertFalse(shows(menu).toString(), shows(menu).contains("Mediterranean Tourism Summit") || shows(menu).contains("Your event"));
    }

    /** Starts the app, logs the guest in and opens My events. */
    private MenuManager myEvents(String room, String password) throws Exception {
        app = new AppRun();
        MenuManager menu = (MenuManager) app.start();
        ScreensTest.login(menu, room, password);
        Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.MY_EVENTS, menu);
        AppRun.run(2000);
        return menu;
    }

    /**
     * The keynote's survey: Very useful, then 8, going back from the last question to the first
     * before sending when asked; both answers are sent and kept in the guest's sync.
     */
    private static void answersTheSurvey(MenuManager menu, boolean backToTheFirst) throws Exception {
        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "SURVEYS"));
        until(() -> shows(menu).contains("How useful was the keynote?"));
        tap(menu, "Very useful");
        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "NEXT"));
        // The second question's value shows as "-" until chosen, and tapping it opens the picker
        // popup.
        tap(menu, "-");
        tapInPopup(menu, "Resort Uno", "8");
        if (backToTheFirst) {
            tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "PREVIOUS"));
            until(() -> shows(menu).contains("How useful was the keynote?"));
            tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "NEXT"));
        }
        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "SEND"));
        until(() -> popupTexts(menu).contains(Funciones_Utilidades.Obtener_String_Key(menu, "SURVEY_ANSWERS_SENT_OK")));
        // An exact string, so the answers must be in question order, one per question. Going back
        // and forward again must neither drop nor repeat one.
        assertEquals("[{\"question\":12911,\"answer\":1},{\"question\":12912,\"answer\":8}]",
                MenuManager.user_sync_data.path("data").path("mySurveysAnswers").path("1291").path("answers").toString());
    }

    /** Enters the event's code and accepts its welcome: the guest's profile for the event is on show. */
    private static void entersTheEvent(MenuManager menu) throws Exception {
        find(menu, EditText.class).setText("MED2026");
        enterCode(menu);
        String bienvenida = Funciones_Utilidades.Obtener_String_Key(menu, "WELCOME_TO_EVENT");
        until(() -> popupTexts(menu).contains(bienvenida));
        tapInPopup(menu, bienvenida, "OK");
    }

    /** The event code MED2026 entered on My events, its welcome and the guest's profile for it saved: the event's screen. */
    private static void joins(MenuManager menu) throws Exception {
        entersTheEvent(menu);
        // the first time in, the guest's profile for the event
        tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "SAVE"));
        String guardado = Funciones_Utilidades.Obtener_String_Key(menu, "USER_DATA_SAVED_OK");
        until(() -> popupTexts(menu).contains(guardado));
        tapInPopup(menu, guardado, "OK");
        // An attendant's name showing marks that the event screen has loaded after the save.
        until(() -> shows(menu).contains("Sophie Martin"));
    }

    /** Taps the view whose tag is the value (a sponsor's logo, a pill's "see all"). */
    private static void tapTag(MenuManager menu, Object tag) throws Exception {
        long end = System.currentTimeMillis() + AppRun.WAIT;
        // Runs at least 50 passes and at least AppRun.WAIT ms, whichever lasts longer. The app
        // runs 200 ms between passes so views loaded late can turn up.
        for (int i = 0; i < 50 || System.currentTimeMillis() < end; i++, AppRun.run(200)) {
            for (View v : ScreensTest.views(menu.getWindow().getDecorView())) {
                // The tag is matched with equals, so the boxed Integer 1281 matches only an
                // Integer tag, not the String "1281" or a Long.
                if (tag.equals(v.getTag())) {
                    v.performClick();
                    AppRun.run(1500);
                    return;
                }
            }
        }
        throw new AssertionError("no " + tag + " in " + shows(menu));
    }

    /** The open chat's messages as its list holds them: the staff's, and the guest's read back from the chat host's history, marked. */
    private static String mensajes() {
        StringBuilder mensajes = new StringBuilder();
        // The adapter is checked on every pass, so a chat that was never opened gives an empty
        // string rather than failing.
        for (int i = 0; View_Chat_Agent.chatArrayAdapter != null && i < View_Chat_Agent.chatArrayAdapter.getCount(); i++) {
            Clase_Message_Respoke m = View_Chat_Agent.chatArrayAdapter.getItem(i);
            // A left-side message is the staff's. Otherwise STATUS_RECEIVED marks a message read
            // back from the host, and any other status gets no mark.
            mensajes.append(m.getText_message()).append(m.isLeft() ? " (staff)" : m.getStatus().equals(Clase_Status_Messages.STATUS_RECEIVED) ? " (read back)" : "").append("; ");
        }
        return mensajes.toString();
    }

    /** Writes the text in the chat's field and taps send. */
    private static void send(MenuManager menu, String texto) throws Exception {
        find(menu, EditText.class).setText(texto);
        menu.findViewById(FragmentChatAgent.id_view_button_send).performClick();
        AppRun.run(1500);
    }

    /** Taps the row of a list (an AdapterView) that shows the text. */
    private static void tapRow(MenuManager menu, String text) throws Exception {
        for (View v : ScreensTest.views(menu.getWindow().getDecorView())) {
            if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) {
                // Climbs from the TextView to the row that is the AdapterView's direct child.
                // performItemClick and getPositionForView take the row, not a view inside it, so
                // the text has to sit inside a list.
                while (!(v.getParent() instanceof android.widget.AdapterView)) {
                    v = (View) v.getParent();
                }
                android.widget.AdapterView<?> lista = (android.widget.AdapterView<?>) v.getParent();
                // The row's own position in the list is passed, so the item listener sees the
                // tapped message.
                lista.performItemClick(v, lista.getPositionForView(v), 0);
                AppRun.run(1500);
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + shows(menu));
    }

    /** Taps the enter button beside the code field. */
    private static void enterCode(MenuManager menu) throws Exception {
        boolean campo = false;
        for (View v : ScreensTest.views(menu.getWindow().getDecorView())) {
            // The flag stays true once any EditText has been passed. Only a clickable
            // CacheImageView found after the code field, in the order views walks them, counts as
            // the enter button.
            campo |= v instanceof EditText;
            if (campo && v instanceof CacheImageView && v.hasOnClickListeners()) {
                v.performClick();
                AppRun.run(1500);
                return;
            }
        }
        throw new AssertionError("no enter button in " + shows(menu));
    }
}
