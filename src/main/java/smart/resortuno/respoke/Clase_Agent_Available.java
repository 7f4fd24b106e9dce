/*
 * Holds an agent's name, endpoint id and language code. All three are set in the constructor and
 * changed through getters and setters. The endpoint accessors are spelled getendpointId and
 * setendpointId with a lowercase "e", and callers must use that exact spelling.
 */
package smart.resortuno.respoke;

public class Clase_Agent_Available {
	
    /*
     * Variables.
     */
	public String name;
    public String endpointId;
    public String code_language;

	/*
     * Constructores de la clase.
     */
	public Clase_Agent_Available(String name, String endpointId, String code_language){
		this.name = name;
        this.endpointId = endpointId;
        this.code_language = code_language;
	}

    /*
     * Getters y Setters.
     */
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getendpointId() {
        return endpointId;
    }
    public void setendpointId(String endpointId) {
        this.endpointId = endpointId;
    }
    public String getCode_language() {
        return code_language;
    }
    public void setCode_language(String code_language) {
        this.code_language = code_language;
    }

}
