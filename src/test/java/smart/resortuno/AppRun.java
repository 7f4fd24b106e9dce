package smart.resortuno;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.server.ServerReplacement;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does from its icon (the launcher intent of the manifest), follows each
 * activity it starts while the looper and the background work run, and reads what the screen shows.
 */
public class AppRun {

    /** The activities started so far, the last one on top. */
    public final List<ActivityController<? extends Activity>> started = new ArrayList<ActivityController<? extends Activity>>();
    /** The hotel the guest taps when the start shows the hotel selector; null: the start ends there. */
    public String hotel = "Resort Uno";

    /** Taps the icon and runs until MenuManager is up and its loads are over; returns the top activity. */
    public Activity start() throws Exception {
        // This is the manifest's launcher intent, the same one the home screen's icon sends.
        return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("smart.resortuno"));
    }

    /** As start(), from the given intent (a link, a notification's tap). */
    public Activity start(Intent launch) throws Exception {
        open(launch);
        return follow();
    }

    /**
     * Follows each activity the app starts until MenuManager has been up for 8 s of the app's time
     * and no background work of the app goes on, or until the hotel selector shows when there is
     * no hotel to tap; returns the top activity.
     */
    public Activity follow() throws Exception {
        // The deadline is wall-clock time, not the looper's time.
        long end = System.currentTimeMillis() + WAIT;
        // The count is -1 until MenuManager opens. It then counts 200 ms runs, and 40 runs make
        // the 8 s of app time.
        int menu_runs = -1;
        while (System.currentTimeMillis() < end && (menu_runs < 40 || busy())) {
            run(200);
            // Runs are counted only once MenuManager has opened.
            menu_runs += menu_runs >= 0 ? 1 : 0;
            // The hotel is tapped on every pass that shows the selector, so a selector reached
            // again after a change of hotel is handled too.
            if (top() instanceof Login && selector(top())) {
                if (hotel == null) {
                    return top();
                }
                ScreensTest.tap(top(), hotel);
            }
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // opened once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents with no component cannot be built as an activity here, so they are skipped.
            if (next != null && next.getComponent() != null) {
                open(next);
                if (top() instanceof MenuManager) {
                    menu_runs = 0;
                    // Each new MenuManager starts the 8 s count and the wall-clock deadline over
                    // again.
                    end = System.currentTimeMillis() + WAIT;
                }
            }
        }
        return top();
    }

    /** The longest a wait goes on (of the clock on the wall: a busy machine runs the app slowly). */
    static final long WAIT = 300000;

    /** Whether a thread other than the test's runs the app's code (a load, a call to the server). */
    static boolean busy() {
        for (Map.Entry<Thread, StackTraceElement[]> hilo : Thread.getAllStackTraces().entrySet()) {
            // The test's own thread is skipped, since it is the one running this check.
            for (StackTraceElement paso : hilo.getKey() != Thread.currentThread() ? hilo.getValue() : new StackTraceElement[0]) {
                // The server replacement's classes do not count as the app's work.
                if (paso.getClassName().startsWith("smart.resortuno.") && !paso.getClassName().startsWith("smart.resortuno.server.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper for the given milliseconds of app time, letting background work go on. */
    public static void run(long millis) throws InterruptedException {
        // The first idle runs what is already posted. The looper then moves on by the given time,
        // waits 50 ms of wall time for background threads to post, and idles again to run what
        // they posted.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Activity top() {
        // This throws when nothing has been started yet.
        return started.get(started.size() - 1).get();
    }

    /**
     * Closes every started activity, as leaving the app does, once the app's background work is
     * over, and runs what that work left posted: none of it runs in the next test.
     */
    public void close() throws Exception {
        idle();
        // Activities are closed top first, in the reverse of their start order.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                // A failure closing one activity does not stop the others from closing.
                started.get(i).pause().stop().destroy();
            } catch (Exception e) {
            }
        }
        started.clear();
        idle();
    }

    /** Runs the app until no background work of it goes on and nothing it posted is left to run. */
    static void idle() throws Exception {
        ScreensTest.until(() -> !busy() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private void open(Intent intent) throws ClassNotFoundException {
        // A component that is not an Activity fails in asSubclass with ClassCastException.
        Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        started.add(Robolectric.buildActivity(clase, intent).setup());
    }

    /** Whether the activity shows the hotel selector (its list of hotel cards). */
    public static boolean selector(Activity activity) {
        for (View v : ScreensTest.views(activity.getWindow().getDecorView())) {
            // Any RecyclerView counts as the selector.
            if (v instanceof RecyclerView) {
                return true;
            }
        }
        return false;
    }

    /**
     * A date of the data (resort.json's yyyy-MM-dd) as the screens write it: moved as the server
     * moves it (ServerReplacement.moved), in the pattern with English names ("EEE, d": "Tue, 15").
     */
    public static String day(String dataDate, String pattern) {
        return label(LocalDate.parse(ServerReplacement.moved(dataDate)), pattern);
    }

    /** The day in the pattern, with English names as the screens write them. */
    public static String label(LocalDate day, String pattern) {
        return day.format(DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH));
    }

    /** The texts on show in the activity's window, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        final List<TextView> views = new ArrayList<TextView>();
        collect(activity.getWindow().getDecorView(), views);
        Collections.sort(views, new Comparator<TextView>() {
            public int compare(TextView a, TextView b) {
                int[] pa = new int[2], pb = new int[2];
                a.getLocationOnScreen(pa);
                b.getLocationOnScreen(pb);
                // Texts are sorted by row, then left to right. Collections.sort is stable, so
                // views in the same place keep the tree's order.
                return pa[1] != pb[1] ? pa[1] - pb[1] : pa[0] - pb[0];
            }
        });
        List<String> texts = new ArrayList<String>();
        for (TextView v : views) {
            texts.add(v.getText().toString());
        }
        return texts;
    }

    private static void collect(View v, List<TextView> views) {
        // A view that is not shown is skipped along with its whole subtree. Text views with empty
        // text are also left out.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            views.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), views);
            }
        }
    }
}
