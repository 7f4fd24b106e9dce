/*
 * Stores a room's booking id, holder flag, type and guest list. The list is kept by reference, so
 * later changes to the caller's list show here too; no getters are defined.
 */
package smart.resortuno.checkin.Class;

import java.util.ArrayList;

/**
 * A room of the check-in data (rooms[]) with its guests.
 */
public class Class_rooms {
    private String externalBookingId;
    private boolean holderRoom;
    private String type;
    private ArrayList<Class_guests> arrayListClass_guests;

    public Class_rooms(String externalBookingId, boolean holderRoom, String type, ArrayList<Class_guests> arrayListClass_guests) {
        this.externalBookingId = externalBookingId;
        this.holderRoom = holderRoom;
        this.type = type;
        this.arrayListClass_guests = arrayListClass_guests;
    }
}
