package smart.resortuno;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.server.ServerReplacement;
import smart.resortuno.webservices.WebServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: a tap on the icon, through inicio and Login, to MenuManager's front page built from the
 * server replacement's data; then a second start with the data already stored. Prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerReplacement.start(new File(".").getAbsolutePath());
    }

    @AfterClass
    public static void stopServer() {
        ServerReplacement.stop();
    }

    @Test
    public void startsToTheFrontPageAndAgainWithStoredData() throws Exception {
        // The second start runs on what the first stored, and both must show the same texts.
        List<String> first = startAndPrint(1);
        List<String> second = startAndPrint(2);
        assertEquals(first, second);
    }

    /**
     * Login waits until each thread of the start has struck its name from UtilsLogin's list, each
     * answer on its own thread: the overlays' names noted and struck at once, as a link's
     * login brings two rounds of images, lose none of the changes, so the start opens MenuManager.
     */
    @Test
    public void answersAtOnceEndTheStartsWait() throws Exception {
        AppRun app = new AppRun();
        // With hotel null, the start stops on Login (see the cast below) and the establishment is
        // tapped by hand.
        app.hotel = null;
        Login login = (Login) app.start();
        ScreensTest.tap(login, "Resort Uno");
        ArrayList<String> hilos = UtilsLogin.arrlist_hilos_background;
        List<Throwable> errors = new ArrayList<Throwable>();
        List<Thread> answers = new ArrayList<Thread>();
        // 8 threads of 20000 pairs give 160000 names added and answered at once. A lost update on
        // the shared list leaves a name in it (checked at the end) or keeps Login waiting.
        for (int i = 0; i < 8; i++) {
            answers.add(new Thread(() -> {
                try {
                    for (int j = 0; j < 20000; j++) {
                        hilos.add(UtilsLogin.HILO_OVERLAYS);
                        login.onResponse(1, "", WebServices.GETIMAGESONE);
                    }
                } catch (Throwable e) {
                    // The errors list is a plain ArrayList, so threads add to it under its lock.
                    synchronized (errors) {
                        errors.add(e);
                    }
                }
            }));
        }
        answers.forEach(Thread::start);
        for (Thread t : answers) {
            t.join();
        }
        // Compared with an empty list so that a failure prints the errors.
        assertEquals(new ArrayList<Throwable>(), errors);
        assertTrue(app.follow() instanceof MenuManager);
        assertEquals(new ArrayList<String>(), hilos);
        app.close();
    }

    private static List<String> startAndPrint(int run) throws Exception {
        AppRun app = new AppRun();
        Activity top = app.start();
        List<String> texts = AppRun.visibleTexts(top);
        System.out.println("Start " + run + ": " + top.getClass().getSimpleName() + " shows, top to bottom:");
        for (String t : texts) {
            System.out.println("  " + t);
        }
        assertTrue(top instanceof MenuManager);
        assertEquals(20, Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());
        assertTrue(texts.toString(), texts.contains("Search"));
        app.close();
        return texts;
    }
}
