/*
 * Holds the description of one form field. Many values are passed in at once and then read or
 * changed through getters and setters. The constructor stores every reference as given, so the
 * lists and the map are shared with whoever built them rather than copied. A few fields (the
 * button texts, positions and id, and the auxiliary JSON object) are left out of the constructor
 * and get values only through their setters. The one method with logic, getrequiere, answers
 * whether a given field name is in the required list.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

public class Campos_Leads_Reservas {
	/**
	 * Not set by the constructor; stays null until setValueAux is called.
	 */
	private JSONObject valueAux;
	private String json_string = null;
	private String fieldName = null;
	private String fieldText = null;
	private String fieldDepends = null;
	private String textField = null;
	private String type = null;
	private String url = null;
	private String valueField = null;
	private boolean optional = false;
	/**
	 * Being a TreeMap, iterating these values yields them in ascending key order, not in insertion
	 * order.
	 */
	private TreeMap<String, String> values = null;
	private String json_value = null;
	/**
	 * Searched by getrequiere; it may be null, which that method treats as having no required
	 * fields.
	 */
	private ArrayList<String> requiredFields = null;
	private ArrayList<String> optionalFields = null;

	private boolean voucherInfoEnabled = false;

	private String voucherInfoField = null;

	private String onEmpty = null;

	private String onError = null;

	private String onSuccess = null;

	private String originField = null;

	private String originProperty = null;
	/**
	 * This field and the four button text and id fields below start as empty strings rather than
	 * null and are filled only through their setters, so they read as null only if a setter passes
	 * null.
	 */
	private String pos_array_botones = "";

	private String pos_array_clase = "";

	private String text_value_boton = "";
	private String text_value_aux_boton = "";
	private String text_value_extra_boton = "";

	private String id_value_boton = "";

	private int id_tipo = 0;

	private ArrayList<String> composedFields = null;
	private String iconKey = null;

	/**
	 * These constants are instance fields, not static, so they are read through an object; their
	 * values are 0, 1 and 3. Nothing in this class checks id_tipo against them, so id_tipo may
	 * hold any int.
	 */
	public final int TIPO_STRING = 0;
	public final int TIPO_INT = 1;
	public final int TIPO_ARRAY = 3;
	/**
	 * Package-private and initialised to an empty list, so getTurnos returns a non-null list until
	 * setTurnos replaces it, possibly with null.
	 */
	ArrayList<Turnos_Available> turnos = new ArrayList<Turnos_Available>();

	/**
	 * Each argument is copied into the field with the same stem. fieldDepends_p is the last
	 * parameter even though its field is declared near the top, so callers must pass it last.
	 */
	public Campos_Leads_Reservas(String json_string_p, String fieldName_p, String fieldText_p, String textField_p,
			String type_p, TreeMap<String, String> values_p, String json_value_p, String url_p, String valueField_p,
			boolean optional_p, ArrayList<String> requiredFields_p, ArrayList<String> optionalFields_p,
			boolean voucherInfoEnabled_p, String voucherInfoField_p, String onEmpty_p, String onError_p,
			String onSuccess_p, String originField_p, String originProperty_p, int id_tipo_p,
			ArrayList<String> composedFields_p, String iconKey_p, String fieldDepends_p) {
		super();
		this.json_string = json_string_p;
		this.fieldName = fieldName_p;
		this.fieldText = fieldText_p;
		this.textField = textField_p;
		this.type = type_p;
		this.values = values_p;
		this.json_value = json_value_p;
		this.url = url_p;
		this.valueField = valueField_p;
		this.optional = optional_p;
		this.optionalFields = optionalFields_p;
		this.requiredFields = requiredFields_p;
		this.voucherInfoEnabled = voucherInfoEnabled_p;
		this.voucherInfoField = voucherInfoField_p;
		this.onEmpty = onEmpty_p;
		this.onError = onError_p;
		this.onSuccess = onSuccess_p;
		this.originField = originField_p;
		this.originProperty = originProperty_p;
		this.id_tipo = id_tipo_p;
		this.composedFields = composedFields_p;
		this.iconKey = iconKey_p;
		this.fieldDepends = fieldDepends_p;
	}

	public String getIconKey() {
		return this.iconKey;
	}

	public void setIconKey(String iconKey) {
		this.iconKey = iconKey;
	}

	public ArrayList<String> getComposedFields() {
		return this.composedFields;
	}

	public void setComposedFields(ArrayList<String> composedFields) {
		this.composedFields = composedFields;
	}

	public String gettext_value_boton() {
		return this.text_value_boton;
	}

	public void settext_value_boton(String final_text) {
		this.text_value_boton = final_text;
	}

	public String gettext_value_aux_boton() {
		return this.text_value_aux_boton;
	}

	public void settext_value_aux_boton(String text_value_aux_boton) {
		this.text_value_aux_boton = text_value_aux_boton;
	}

	public String gettext_value_extra_boton() {
		return this.text_value_extra_boton;
	}

	public void settext_value_extra_boton(String text_value_extra_boton) {
		this.text_value_extra_boton = text_value_extra_boton;
	}

	public String getid_value_boton() {
		return this.id_value_boton;
	}

	public void setid_value_boton(String id_final) {
		this.id_value_boton = id_final;
	}

	public String getpos_array_clase() {
		return this.pos_array_clase;
	}

	public void setpos_array_clase(String array_value) {
		this.pos_array_clase = array_value;
	}

	public String getpos_array_botones() {
		return this.pos_array_botones;
	}

	public void setpos_array_botones(String array_final) {
		this.pos_array_botones = array_final;
	}

	public String getjson_string() {
		return this.json_string;
	}

	public void setjson_string(String json_string) {
		this.json_string = json_string;
	}

	public String getfieldName() {
		return this.fieldName;
	}

	public void setfieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getfielText() {
		return this.fieldText;
	}

	public void setfieldText(String fieldText) {
		this.fieldText = fieldText;
	}

	public String gettextField() {
		return this.textField;
	}

	public void settextField(String textField) {
		this.textField = textField;
	}

	public String gettype() {
		return this.type;
	}

	public void settype(String type) {
		this.type = type;
	}

	public void seturl(String url) {
		this.url = url;
	}

	public String geturl() {
		return this.url;
	}

	public void setvalueField(String valueField) {
		this.valueField = valueField;
	}

	public String getvalueField() {
		return this.valueField;
	}

	public void setoptional(boolean optional) {
		this.optional = optional;
	}

	public boolean getoptional() {
		return this.optional;
	}

	public void setrequiredFields(ArrayList<String> requiredFields) {
		this.requiredFields = requiredFields;
	}

	/**
	 * Returns the stored list itself, so a caller that adds or removes names changes what
	 * getrequiere reports.
	 */
	public ArrayList<String> getrequiredFields() {
		return this.requiredFields;
	}

	public void setoptionalFields(ArrayList<String> optionalFields) {
		this.optionalFields = optionalFields;
	}

	public ArrayList<String> getoptionalFields() {
		return this.optionalFields;
	}

	public void setvalues(TreeMap<String, String> values) {
		this.values = values;
	}

	public TreeMap<String, String> getvalues() {
		return this.values;
	}

	public void setjson_value(String json_final) {
		this.json_value = json_final;
	}

	public String getjson_value() {
		return this.json_value;
	}

	/**
	 * Walks the whole list without stopping early and returns true if any non-null entry equals
	 * the given name exactly. A null list, a null name or no match gives false. Example: with
	 * ["name", "email"], "email" gives true, while "Email" gives false because equals is
	 * case-sensitive.
	 */
	public boolean getrequiere(String filedName) {
		boolean requiere = false;
		if (this.requiredFields != null) {
			for (int i = 0; i < this.requiredFields.size(); i++) {
				if ((this.requiredFields.get(i) != null) && this.requiredFields.get(i).equals(filedName)) {
					requiere = true;
				}
			}
		}
		return requiere;
	}

	public void setvoucherInfoEnabled(boolean voucherInfoEnabled) {
		this.voucherInfoEnabled = voucherInfoEnabled;
	}

	public boolean getvoucherInfoEnabled() {
		return this.voucherInfoEnabled;
	}

	public void setvoucherInfoField(String voucherInfoField) {
		this.voucherInfoField = voucherInfoField;
	}

	public String getvoucherInfoField() {
		return this.voucherInfoField;
	}

	public void setonEmpty(String onEmpty) {
		this.onEmpty = onEmpty;
	}

	public String getonEmpty() {
		return this.onEmpty;
	}

	public void setonError(String onError) {
		this.onError = onError;
	}

	public String getonError() {
		return this.onError;
	}

	public void setonSuccess(String onSuccess) {
		this.onSuccess = onSuccess;
	}

	public String getonSuccess() {
		return this.onSuccess;
	}

	public void setoriginField(String originField) {
		this.originField = originField;
	}

	public String getoriginField() {
		return this.originField;
	}

	public void setoriginProperty(String originProperty) {
		this.originProperty = originProperty;
	}

	public String getoriginProperty() {
		return this.originProperty;
	}

	public void setid_tipo(int id_final) {
		this.id_tipo = id_final;
	}

	public int getid_tipo() {
		return this.id_tipo;
	}

	public String getFieldDepends() {
		return fieldDepends;
	}

	public void setFieldDepends(String fieldDepends) {
		this.fieldDepends = fieldDepends;
	}

	public JSONObject getValueAux() {
		return valueAux;
	}

	public void setValueAux(JSONObject valueAux) {
		this.valueAux = valueAux;
	}

	/**
	 * Returns the live list, so items a caller adds are kept in this object.
	 */
	public ArrayList<Turnos_Available> getTurnos() {
		return turnos;
	}

	public void setTurnos(ArrayList<Turnos_Available> turnos) {
		this.turnos = turnos;
	}

}
