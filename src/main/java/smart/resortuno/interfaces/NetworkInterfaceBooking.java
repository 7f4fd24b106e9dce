package smart.resortuno.interfaces;

/**
 * The positions come back so the reply can be matched to its request.
 */
public interface NetworkInterfaceBooking {
    /**
     * Delivers a booking response together with the two positions (array and data) the request
     * was made for.
     */
    void onResponseBooking(int success, String content, int whoIsCalling, int pos_array, int pos_data);
}
