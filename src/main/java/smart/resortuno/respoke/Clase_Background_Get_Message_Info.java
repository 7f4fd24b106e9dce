/*
 * Groups a user id, an Android Context and a NetworkInterface into one mutable object so they can
 * be passed together. Because it keeps a Context reference, that Context stays reachable for as
 * long as this object is held.
 */
package smart.resortuno.respoke;

import android.content.Context;

import smart.resortuno.interfaces.NetworkInterface;

public class Clase_Background_Get_Message_Info {
	
	private String user_id;
	private Context context;
	
	/*Interface*/
	NetworkInterface net;
	
	public Clase_Background_Get_Message_Info(String user_id, Context context, NetworkInterface net){
		this.user_id = user_id;
		this.context = context;
		this.net = net;
	}
	
	/*
	 * Getters y Setters.
	 */
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public NetworkInterface getNet() {
		return net;
	}
	public void setNet(NetworkInterface net) {
		this.net = net;
	}
	
}
