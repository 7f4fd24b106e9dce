package smart.resortuno.moduloUserSync;

/**
 * One comment on a request: its date ("yyyy-MM-dd HH:mm:ss", the key it is stored under) and
 * message. Status and info_json are taken in the parser's order and not kept, as nothing reads them.
 */
public class RequestStaffComment {

    private String date;
    private String message;

    /**
     * Only date and message are kept; status and info_json can hold any value, as nothing here
     * reads them.
     */
    public RequestStaffComment(String date, String message, int status, String info_json) {
        this.date = date;
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }
}
