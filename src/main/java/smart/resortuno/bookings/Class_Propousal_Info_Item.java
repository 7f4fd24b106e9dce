/*
 * Describes one entry: a date and an hour as strings, a turn number and its name, a booking id and
 * a service number. All are set through the constructor and can each be replaced individually.
 */
package smart.resortuno.bookings;

public class Class_Propousal_Info_Item {


    /**
     * The date and hour are kept as raw strings with no parsing or format check, so any text is
     * accepted.
     */
    private String bookingDate;
    private String bookingHour;
    /**
     * turn and name_turn are stored separately and nothing keeps them in step; changing one with
     * its setter leaves the other as it was.
     */
    private int turn;
    private String name_turn;
    private int bookingId;
    private int service;


    public Class_Propousal_Info_Item(String bookingDate, String bookingHour, int turn, String name_turn, int bookingId, int service) {
        this.bookingDate = bookingDate;
        this.bookingHour = bookingHour;
        this.turn = turn;
        this.name_turn = name_turn;
        this.bookingId = bookingId;
        this.service = service;
    }


    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getBookingHour() {
        return bookingHour;
    }

    public void setBookingHour(String bookingHour) {
        this.bookingHour = bookingHour;
    }

    public int getTurn() {
        return turn;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

    public String getName_turn() {
        return name_turn;
    }

    public void setName_turn(String name_turn) {
        this.name_turn = name_turn;
    }

    public int getBookingId() {
        return bookingId;
    }

    public void setBookingId(int bookingId) {
        this.bookingId = bookingId;
    }

    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }
}
