package smart.resortuno.interfaces;

import android.content.Context;

/**
 * Operations of the socket/HTTP communication layer, implemented by communication.SocketOperator.
 */
public interface ISocketOperator {

	String sendHttpRequest(String params, Context cont);
	boolean sendMessage(String message, String ip, int port);
	int startListening(int portNo);
	void stopListening();
	/**
	 * After exit() SocketOperator no longer holds its IAppManager or ISmartPlaces.
	 */
	void exit();
	int getListeningPort();
}
