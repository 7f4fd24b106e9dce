package smart.resortuno.respoke;

import java.util.ArrayList;

/**
 * One staff member of the chat, as listed by chat/filtered-staff: endpoint, name and the languages
 * spoken (null when the reply has none).
 */
public class Clase_All_Staff {

	private String endpointId;
	private String name;
	private ArrayList<String> speaksLanguages;

	public Clase_All_Staff(String endpointId, String name, ArrayList<String> speaksLanguages) {
		this.endpointId = endpointId;
		this.name = name;
		this.speaksLanguages = speaksLanguages;
	}

	public String getEndpointId() {
		return endpointId;
	}

	public String getName() {
		return name;
	}

	public ArrayList<String> getSpeaksLanguages() {
		return speaksLanguages;
	}
}
