/*
 * Plain holder for a user's record at an establishment: check-in and check-out as strings, a
 * numeric client id, a room, two room flags and a user type. All are stored as given by the
 * constructor and changed only through setters.
 */
package smart.resortuno.modulos;

public class Class_Establishment_User {

	private String checkIn;
	private String checkOut;
	private int cliId;
	private String room;
	private boolean roomAssigned;
	private boolean roomChanged;
	private String userType;

	/**
	 * The parameters follow the field order. Nothing is validated, so a null room, checkIn or
	 * checkOut is stored as null.
	 */
	public Class_Establishment_User(String checkIn_p, String checkOut_p, int cliId_p, String room_p,
			boolean roomAssigned_p, boolean roomChanged_p, String userType_p) {
		super();

		this.checkIn = checkIn_p;
		this.checkOut = checkOut_p;
		this.cliId = cliId_p;
		this.room = room_p;
		this.roomAssigned = roomAssigned_p;
		this.roomChanged = roomChanged_p;
		this.userType = userType_p;
	}

	public String getCheckIn() {
		return checkIn;
	}

	public void setCheckIn(String checkIn) {
		this.checkIn = checkIn;
	}

	public String getCheckOut() {
		return checkOut;
	}

	public void setCheckOut(String checkOut) {
		this.checkOut = checkOut;
	}

	public int getCliId() {
		return cliId;
	}

	public void setCliId(int cliId) {
		this.cliId = cliId;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	/**
	 * Boolean getters use the is prefix, unlike the get prefix on the other fields.
	 */
	public boolean isRoomAssigned() {
		return roomAssigned;
	}

	public void setRoomAssigned(boolean roomAssigned) {
		this.roomAssigned = roomAssigned;
	}

	public boolean isRoomChanged() {
		return roomChanged;
	}

	public void setRoomChanged(boolean roomChanged) {
		this.roomChanged = roomChanged;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

}
