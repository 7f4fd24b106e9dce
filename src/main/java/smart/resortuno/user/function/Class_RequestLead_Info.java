package smart.resortuno.user.function;

import smart.resortuno.moduloUserSync.RequestLead;

public class Class_RequestLead_Info{
	
	private String Json_info_;
	private String Tipo_estatus;
	private String Tipo_value;
	private String Name;
	private String Id_imagen;
	private String Id;
	private String Hora;
	private String Fecha;
	private String Item_Modulo;
	private boolean isDetalle;
	private RequestLead requestLead;

	public RequestLead getRequestLead() {
		return requestLead;
	}

	public void setRequestLead(RequestLead requestLead) {
		this.requestLead = requestLead;
	}

	public Class_RequestLead_Info(String json_info_, String tipo_estatus,
			String tipo_value, String name, String id_imagen, String id,
			String hora, String fecha, String item_Modulo, boolean isDetalle, RequestLead requestLead) {
		super();
		Json_info_ = json_info_;
		Tipo_estatus = tipo_estatus;
		Tipo_value = tipo_value;
		Name = name;
		Id_imagen = id_imagen;
		Id = id;
		Hora = hora;
		Fecha = fecha;
		Item_Modulo = item_Modulo;
		this.isDetalle = isDetalle;
		this.requestLead = requestLead;
	}

	public String getJson_info_() {
		return Json_info_;
	}

	public void setJson_info_(String json_info_) {
		Json_info_ = json_info_;
	}

	public String getTipo_estatus() {
		return Tipo_estatus;
	}

	public void setTipo_estatus(String tipo_estatus) {
		Tipo_estatus = tipo_estatus;
	}

	public String getTipo_value() {
		return Tipo_value;
	}

	public void setTipo_value(String tipo_value) {
		Tipo_value = tipo_value;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getId_imagen() {
		return Id_imagen;
	}

	public void setId_imagen(String id_imagen) {
		Id_imagen = id_imagen;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getHora() {
		return Hora;
	}

	public void setHora(String hora) {
		Hora = hora;
	}

	public String getFecha() {
		return Fecha;
	}

	public void setFecha(String fecha) {
		Fecha = fecha;
	}

	public String getItem_Modulo() {
		return Item_Modulo;
	}

	public void setItem_Modulo(String item_Modulo) {
		Item_Modulo = item_Modulo;
	}

	public boolean isDetalle() {
		return isDetalle;
	}

	public void setIsDetalle(boolean isDetalle) {
		this.isDetalle = isDetalle;
	}
}
