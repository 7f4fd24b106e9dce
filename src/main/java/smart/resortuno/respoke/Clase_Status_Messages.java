package smart.resortuno.respoke;

/**
 * Status values for a message; comparisons go by these strings.
 */
public class Clase_Status_Messages {
	
	/*
	 * Variables comunes al proyecto de Status de los mensajes.
	 */
	//Status de los mensajes
	public static String STATUS_SEND = "STATUS_SEND";
	public static String STATUS_SENDING = "STATUS_SENDING";
	public static String STATUS_NO_SEND = "STATUS_NO_SEND";
	public static String STATUS_RECEIVED = "STATUS_RECEIVED";

}
