package smart.resortuno.meetme.model;

/**
 * A meet-me user paired with the last message of the chat with them.
 */
public class MeetmeUserWithChat {

    private MeetmeUser meetmeUser;
    private MensajeChat lastMensajeChat;

    /**
     * Both objects are stored as given, not copied, so later changes to them show through here.
     */
    public MeetmeUserWithChat(MeetmeUser meetmeUser, MensajeChat lastMensajeChat) {
        this.meetmeUser = meetmeUser;
        this.lastMensajeChat = lastMensajeChat;
    }

    public MeetmeUser getMeetmeUser() {
        return meetmeUser;
    }

    public MensajeChat getLastMensajeChat() {
        return lastMensajeChat;
    }
}
