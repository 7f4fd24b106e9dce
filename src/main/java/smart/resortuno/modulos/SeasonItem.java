package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The item's current season ("currentSeason"): how many days ahead it can be booked.
 */
public class SeasonItem {
    private int bookingDaysRange;

    public SeasonItem(JsonNode season) {
        // An absent range gives 0 days.
        this.bookingDaysRange = season.path("bookingDaysRange").asInt(0);
    }

    public int getBookingDaysRange() {
        return bookingDaysRange;
    }
}
