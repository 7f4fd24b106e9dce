/*
 * Holds data for one onboarding message: two container view ids, the message text and its type, an
 * integer onboarding type, and a callback interface. It also carries four display strings, for
 * download, go, retry and no-connection. The constructor fills all ten fields, and every field has
 * a public getter and setter, so any holder can change them after construction. The class has no
 * logic of its own.
 */
package smart.resortuno.onboarding;

import smart.resortuno.interfaces.OnboardingInterface;

public class Class_Message_Onboarding {

	/**
	 * Two int ids kept as given; nothing here checks them against any layout.
	 */
	private int id_container_total;
	private int id_container_item;	
	private String Type;
	private String Message;
	private int Type_Onboarding;
	private OnboardingInterface InterfaceOnboarding;
	
	private String text_download;
	
	private String text_go;
	private String text_retry;
	private String no_connection;
	
	
	public String getNo_connection() {
		return no_connection;
	}



	public void setNo_connection(String no_connection) {
		this.no_connection = no_connection;
	}



	public String getText_retry() {
		return text_retry;
	}



	public void setText_retry(String text_retry) {
		this.text_retry = text_retry;
	}



	/**
	 * The argument order differs from the field order. Message comes before Type, and text_retry
	 * and no_connection come last, so positional callers must match this list exactly.
	 */
	public Class_Message_Onboarding(int id_container_total,int id_container_item,String Message,String Type,int Type_Onboarding,OnboardingInterface InterfaceOnboarding,String text_download,String text_go,String text_retry,String no_connection)
	{
		this.id_container_total=id_container_total;
		this.id_container_item=id_container_item;
		this.Type=Type;
		this.Message=Message;
		this.Type_Onboarding=Type_Onboarding;
		this.InterfaceOnboarding=InterfaceOnboarding;
		this.text_download=text_download;
		this.text_go=text_go;
		
		this.text_retry=text_retry;
		this.no_connection=no_connection;
		
	}
	
	
	


	public String getText_download() {
		return text_download;
	}



	public void setText_download(String text_download) {
		this.text_download = text_download;
	}



	public String getText_go() {
		return text_go;
	}



	public void setText_go(String text_go) {
		this.text_go = text_go;
	}



	public OnboardingInterface getInterfaceOnboarding() {
		return InterfaceOnboarding;
	}



	public void setInterfaceOnboarding(OnboardingInterface interfaceOnboarding) {
		InterfaceOnboarding = interfaceOnboarding;
	}



	public int getType_Onboarding() {
		return Type_Onboarding;
	}



	public void setType_Onboarding(int type_Onboarding) {
		Type_Onboarding = type_Onboarding;
	}



	public int getId_container_item() {
		return id_container_item;
	}



	public void setId_container_item(int id_container_item) {
		this.id_container_item = id_container_item;
	}



	public int getId_container_total() {
		return id_container_total;
	}



	public void setId_container_total(int id_container_total) {
		this.id_container_total = id_container_total;
	}



	public String getType() {
		return Type;
	}



	public void setType(String type) {
		Type = type;
	}



	public String getMessage() {
		return Message;
	}



	public void setMessage(String message) {
		Message = message;
	}
	
	
	
}
