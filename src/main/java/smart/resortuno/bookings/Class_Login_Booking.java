/*
 * Carries the configuration and input for a booking login as one mutable object. It holds int
 * identifiers for date pickers, edit texts, check-in and check-out fields and a content layout,
 * and strings for the room number, check-in, check-out and password. It also holds two action
 * strings for the pickers, titulo and subtitulo, two back values, and references to a
 * Response_Alert and a NetworkInterface. The constructor takes all twenty-two values at once, and
 * each getter and setter pair reads or replaces a single field. No method validates, combines or
 * derives anything.
 */
package smart.resortuno.bookings;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;

public class Class_Login_Booking {

    /**
     * The two fields that start with an uppercase Identificador differ from their constructor and
     * setter parameters only in the case of the first letter, which is why those assignments work
     * without this. If a parameter were renamed to match the field exactly, the assignment would
     * write to the parameter and leave the field unchanged.
     */
    private int Identificador_View_Picker_Date_checkIn;
    private int Identificador_View_Picker_Date_checkOut;
    private int id_component_edit_text_name;
    private int id_component_edit_text_room;

    private int id_field_name_check_in;
    private int id_field_name_check_out;
    private int id_value_check_in;
    private int id_value_check_out;

    private String RoomNumber;
    /**
     * The constructor always overwrites these empty-string initializers, so a field becomes null
     * whenever the caller passes null; it does not fall back to "".
     */
    private String checkinautologin = "";
    private String checkoutautologin = "";
    private String passwordAutologin = "";
    /**
     * Both collaborators are stored as the very references the caller passed, with no copy and no
     * null check. Every holder of this object that calls getResponse_Alert or getNet reaches those
     * same instances.
     */
    private Response_Alert response_Alert;
    private NetworkInterface net;


    private int id_content_layout;
    private String identificador_Action_Picker_Date_checkIn;
    private String identificador_Action_Picker_Date_checkOut;
    private int id_component_edit_text_pass_autologin;


    private String titulo;
    private String subtitulo;


    private int back_action;
    private int back_Redirection;

    /**
     * Eight int parameters open the list, and more ints and strings are mixed in later, so a
     * swapped argument of the same type compiles without error. The order also differs from the
     * field declarations: for example, passwordAutologin comes after the two action strings here.
     */
    public Class_Login_Booking(int identificador_View_Picker_Date_checkIn,
                               int identificador_View_Picker_Date_checkOut,
                               int id_component_edit_text_name,
                               int id_component_edit_text_room,
                               int id_field_name_check_in,
                               int id_field_name_check_out,
                               int id_value_check_in,
                               int id_value_check_out,
                               String roomNumber,
                               String checkinautologin,
                               String checkoutautologin,
                               Response_Alert response_Alert,
                               NetworkInterface net,
                               int id_content_layout,
                               String identificador_Action_Picker_Date_checkIn,
                               String identificador_Action_Picker_Date_checkOut,
                               String passwordAutologin,
                               int id_component_edit_text_pass_autologin,
                               String titulo,
                               String subtitulo,
                               int back_action,
                               int back_Redirection
                               ) {

        Identificador_View_Picker_Date_checkIn = identificador_View_Picker_Date_checkIn;
        Identificador_View_Picker_Date_checkOut = identificador_View_Picker_Date_checkOut;
        this.id_component_edit_text_name = id_component_edit_text_name;
        this.id_component_edit_text_room = id_component_edit_text_room;
        this.id_field_name_check_in = id_field_name_check_in;
        this.id_field_name_check_out = id_field_name_check_out;
        this.id_value_check_in = id_value_check_in;
        this.id_value_check_out = id_value_check_out;
        // The field RoomNumber is uppercase while the parameter is roomNumber, the same case-only
        // distinction used for the picker identifiers.
        this.RoomNumber = roomNumber;
        this.checkinautologin = checkinautologin;
        this.checkoutautologin = checkoutautologin;
        this.response_Alert = response_Alert;
        this.net = net;
        this.id_content_layout = id_content_layout;
        this.identificador_Action_Picker_Date_checkIn = identificador_Action_Picker_Date_checkIn;
        this.identificador_Action_Picker_Date_checkOut = identificador_Action_Picker_Date_checkOut;
        this.passwordAutologin = passwordAutologin;
        this.id_component_edit_text_pass_autologin = id_component_edit_text_pass_autologin;
        this.titulo = titulo;
        this.subtitulo = subtitulo;
        this.back_action = back_action;
        this.back_Redirection = back_Redirection;
    }

    /**
     * back_action and back_Redirection are plain ints returned unchanged; this class gives them no
     * meaning or range.
     */
    public int getBack_action() {
        return back_action;
    }

    public void setBack_action(int back_action) {
        this.back_action = back_action;
    }

    public int getBack_Redirection() {
        return back_Redirection;
    }

    public void setBack_Redirection(int back_Redirection) {
        this.back_Redirection = back_Redirection;
    }

    public int getId_field_name_check_in() {
        return id_field_name_check_in;
    }

    public void setId_field_name_check_in(int id_field_name_check_in) {
        this.id_field_name_check_in = id_field_name_check_in;
    }

    public int getId_field_name_check_out() {
        return id_field_name_check_out;
    }

    public void setId_field_name_check_out(int id_field_name_check_out) {
        this.id_field_name_check_out = id_field_name_check_out;
    }

    public int getId_value_check_in() {
        return id_value_check_in;
    }

    public void setId_value_check_in(int id_value_check_in) {
        this.id_value_check_in = id_value_check_in;
    }

    public int getId_value_check_out() {
        return id_value_check_out;
    }

    public void setId_value_check_out(int id_value_check_out) {
        this.id_value_check_out = id_value_check_out;
    }

    /**
     * The check-in and check-out accessors come in matching pairs, but setting one side never
     * updates the other, so callers that change both must set each one.
     */
    public int getIdentificador_View_Picker_Date_checkOut() {
        return Identificador_View_Picker_Date_checkOut;
    }

    public void setIdentificador_View_Picker_Date_checkOut(int identificador_View_Picker_Date_checkOut) {
        Identificador_View_Picker_Date_checkOut = identificador_View_Picker_Date_checkOut;
    }

    public String getIdentificador_Action_Picker_Date_checkOut() {
        return identificador_Action_Picker_Date_checkOut;
    }

    public void setIdentificador_Action_Picker_Date_checkOut(String identificador_Action_Picker_Date_checkOut) {
        this.identificador_Action_Picker_Date_checkOut = identificador_Action_Picker_Date_checkOut;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getSubtitulo() {
        return subtitulo;
    }

    public void setSubtitulo(String subtitulo) {
        this.subtitulo = subtitulo;
    }

    public String getIdentificador_Action_Picker_Date_checkIn() {
        return identificador_Action_Picker_Date_checkIn;
    }

    public void setIdentificador_Action_Picker_Date_checkIn(String identificador_Action_Picker_Date_checkIn) {
        this.identificador_Action_Picker_Date_checkIn = identificador_Action_Picker_Date_checkIn;
    }

    public int getId_content_layout() {
        return id_content_layout;
    }

    public void setId_content_layout(int id_content_layout) {
        this.id_content_layout = id_content_layout;
    }

    public int getIdentificador_View_Picker_Date_checkIn() {
        return Identificador_View_Picker_Date_checkIn;
    }

    public void setIdentificador_View_Picker_Date_checkIn(int identificador_View_Picker_Date_checkIn) {
        // This assigns without this. because the parameter name starts lowercase; see the note on
        // the field declaration.
        Identificador_View_Picker_Date_checkIn = identificador_View_Picker_Date_checkIn;
    }

    public int getId_component_edit_text_name() {
        return id_component_edit_text_name;
    }

    public void setId_component_edit_text_name(int id_component_edit_text_name) {
        this.id_component_edit_text_name = id_component_edit_text_name;
    }

    public int getId_component_edit_text_room() {
        return id_component_edit_text_room;
    }

    public void setId_component_edit_text_room(int id_component_edit_text_room) {
        this.id_component_edit_text_room = id_component_edit_text_room;
    }

    public String getRoomNumber() {
        return RoomNumber;
    }

    /**
     * As in the constructor, the lowercase parameter roomNumber is written into the uppercase
     * field RoomNumber.
     */
    public void setRoomNumber(String roomNumber) {
        RoomNumber = roomNumber;
    }

    /**
     * Returns whatever the constructor or setter last stored, which can be null or empty.
     */
    public String getCheckinautologin() {
        return checkinautologin;
    }

    public void setCheckinautologin(String checkinautologin) {
        this.checkinautologin = checkinautologin;
    }

    public String getCheckoutautologin() {
        return checkoutautologin;
    }

    public void setCheckoutautologin(String checkoutautologin) {
        this.checkoutautologin = checkoutautologin;
    }

    public Response_Alert getResponse_Alert() {
        return response_Alert;
    }

    public void setResponse_Alert(Response_Alert response_Alert) {
        this.response_Alert = response_Alert;
    }

    /**
     * Returns the stored NetworkInterface itself, so calls made through it act on the instance
     * shared with whoever supplied it.
     */
    public NetworkInterface getNet() {
        return net;
    }

    /**
     * Replacing the reference here does not affect any code that already obtained the old instance
     * through getNet.
     */
    public void setNet(NetworkInterface net) {
        this.net = net;
    }

    /**
     * Returns the password string exactly as it was stored, with no transformation.
     */
    public String getPasswordAutologin() {
        return passwordAutologin;
    }

    public void setPasswordAutologin(String passwordAutologin) {
        this.passwordAutologin = passwordAutologin;
    }

    public int getId_component_edit_text_pass_autologin() {
        return id_component_edit_text_pass_autologin;
    }

    public void setId_component_edit_text_pass_autologin(int id_component_edit_text_pass_autologin) {
        this.id_component_edit_text_pass_autologin = id_component_edit_text_pass_autologin;
    }
}
