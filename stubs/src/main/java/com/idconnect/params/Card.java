// Stand-in for the idconnect mobile-key SDK's key card (a device SDK that no registry serves): the
// room it opens, its validity and its status.
package com.idconnect.params;

public class Card {
    private final String roomName;
    private final String validFrom;
    private final String validTo;
    private final String status;

    public Card(String roomName, String validFrom, String validTo, String status) {
        this.roomName = roomName;
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.status = status;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public String getStatus() {
        return status;
    }
}
