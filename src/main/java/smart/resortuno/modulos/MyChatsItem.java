/*
 * Wraps one entry of a chat list that comes from either a MeetmeUserWithChat or a
 * Clase_Message_Respoke, and turns each into a common shape with a type, a display name and a
 * millisecond timestamp. Each constructor sets the source fields and the type first, then calls
 * calculateTimestamp, which switches on type to read the right source. getlasMessage pulls the
 * text out of the Respoke message body. status is the one field that can change after
 * construction.
 */
package smart.resortuno.modulos;

import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import smart.resortuno.meetme.model.MeetmeUserWithChat;

public class MyChatsItem {

    /**
     * Shared by all instances. calculateTimestamp sets it to GMT before every parse, because the
     * quoted 'Z' in the pattern is a literal and carries no zone.
     */
    private final static DateFormat ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
    private final MeetmeUserWithChat meetmeUserWithChat;
    private final Clase_Message_Respoke respokeMessage;
    private final ChatType type;
    private final long timestampInMillis;
    private final String username, respokeItemId;
    private final int idComplex;
    private boolean status = false;

    public MyChatsItem(MeetmeUserWithChat mMeetmeUserWithChat) {
        this.meetmeUserWithChat = mMeetmeUserWithChat;
        this.respokeMessage = null;
        this.type = ChatType.MEETME;
        // Must run after type and meetmeUserWithChat are assigned, since calculateTimestamp reads
        // both.
        this.timestampInMillis = calculateTimestamp();
        this.username = mMeetmeUserWithChat.getMeetmeUser().getname();

        this.respokeItemId = null;
        this.idComplex = 0;
    }

    public MyChatsItem(Clase_Message_Respoke lastMessage, String mRespokeItemId, String mUsername, int mIdComplex, boolean mStatus) {
        this.respokeMessage = lastMessage;
        this.meetmeUserWithChat = null;
        this.type = ChatType.RESPOKE;
        this.timestampInMillis = calculateTimestamp();
        this.username = mUsername;
        this.respokeItemId = mRespokeItemId;
        this.idComplex = mIdComplex;
        this.status = mStatus;
    }

    /**
     * Reads the message body as JSON and returns its "text" member. Any failure gives an empty
     * string, including a MEETME item, whose respokeMessage is null.
     */
    public String getlasMessage() {
        String mensaje = "";
        try {
            mensaje = new JSONObject(respokeMessage.getText_message()).getString("text");
        } catch (Exception e) {

        }

        return mensaje;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }


    public ChatType getType() {
        return type;
    }

    public long getTimestampInMillis() {
        return timestampInMillis;
    }

    public String getUsername() {
        return username;
    }

    public int getIdComplex() {
        return idComplex;
    }

    public String getRespokeItemId() {
        return respokeItemId;
    }

    private long calculateTimestamp() {
        long timestampInMillis = 0;
        switch (type) {
            case MEETME: {
                // The MeetMe timestamp is in seconds, so 1500 becomes 1500000 ms. Multiplying by
                // 1000L makes the product a long.
                timestampInMillis = meetmeUserWithChat.getLastMensajeChat().gettimestamp() * 1000L;
                break;
            }
            case RESPOKE: {
                try {
                    ISO_FORMAT.setTimeZone(TimeZone.getTimeZone("gmt"));
                    // If parsing throws, the trace is printed and the timestamp stays 0.
                    Date date = ISO_FORMAT.parse(respokeMessage.getCreated());
                    timestampInMillis = date.getTime();
                    break;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        return timestampInMillis;
    }

    public MeetmeUserWithChat getMeetmeUserWithChat() {
        return meetmeUserWithChat;
    }

    public enum ChatType {
        RESPOKE("ESTABLISHMENT_STAFF"),
        MEETME("MEET_ME");

        final String type;

        ChatType(String type) {
            this.type = type;
        }

        public String getTypeAsString() {
            return this.type;
        }
    }

}
