package smart.resortuno.template.Function_View.ActivityList;

/**
 * One row of the activity list: the activity's name, shown and searched, and the JSON of the
 * navigation parameters (Modulo, Item, Name, Hora, Fecha...) that opens it.
 */
public class Class_Activity_List {

	private String name;
	/**
	 * Kept as raw JSON text; it is not parsed here.
	 */
	private String json;

	public Class_Activity_List(String name, String json) {
		this.name = name;
		this.json = json;
	}

	public String getName() {
		return name;
	}

	public String getJson() {
		return json;
	}
}
