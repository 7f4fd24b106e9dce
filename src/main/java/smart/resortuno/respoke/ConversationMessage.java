package smart.resortuno.respoke;

/*
 * Basic object used to store information about a message.
 */

public class ConversationMessage {
	

    /**
     * One chat message; direct is false until it is set.
     */
    public String message;
    public boolean direct = false;
    public String senderEndpoint;
    
}
