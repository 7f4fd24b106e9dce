package smart.resortuno;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.server.ServerReplacement;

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
        List<String> first = startAndPrint(1);
        List<String> second = startAndPrint(2);
        assertEquals(first, second);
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
