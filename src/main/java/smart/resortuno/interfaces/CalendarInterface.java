package smart.resortuno.interfaces;

import java.util.Date;

/**
 * Both arguments describe the same picked day.
 */
public interface CalendarInterface {
    /**
     * Receives the date picked in a calendar and the same date as text.
     */
    void onResponseDate(Date date, String fecha);
}
