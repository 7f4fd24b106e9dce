package smart.resortuno;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

/**
 * Runs the suite (surefire's listener) where it is noon on the day it is in UTC, whatever the hour
 * of the run: the server replacement moves its data to the day it starts and the screens list
 * what is still to come today, so a run must not cross midnight or the day's last turns. Set
 * before the first test, the zone is also the one Robolectric puts back after each test.
 */
public class NoonZone extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
    }
}
