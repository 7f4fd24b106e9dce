package smart.resortuno.checkin.Class;

import smart.resortuno.modulos.Class_Establishment_User;

/**
 * The guest's stay as the room step of the check-in reports it (data of its reply): the room,
 * whether it is assigned and the stay dates, read through Class_Establishment_User's getters, plus
 * the step id and type. That reply carries no client id, room change or user type.
 */
public class Class_Room_Available extends Class_Establishment_User {
    private int stepId;
    private String type;

    public Class_Room_Available(String room, boolean roomAssigned, String checkIn, String checkOut, int stepId, String type) {
        // Client id -1, no room change and a null user type stand for fields the reply lacks. The
        // parent takes the dates first, then the room.
        super(checkIn, checkOut, -1, room, roomAssigned, false, null);
        this.stepId = stepId;
        this.type = type;
    }
}
