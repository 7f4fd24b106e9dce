package smart.resortuno.user.function;

import android.content.Context;

public class Class_Schedule_Info{
	
	private Context context;
	private String json_info;
	private String tipo_status;
	private String tipo_value;
	private String name;
	private String id_imagen;
	private String id;
	private String hora;
	private String fecha;
	private String item_modulo;
	private String category;
	private int pax;


	public int getPax() {
		return pax;
	}

	public void setPax(int pax) {
		this.pax = pax;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getJson_info() {
		return json_info;
	}

	public void setJson_info(String json_info) {
		this.json_info = json_info;
	}

	public String getTipo_status() {
		return tipo_status;
	}

	public void setTipo_status(String tipo_status) {
		this.tipo_status = tipo_status;
	}

	public String getTipo_value() {
		return tipo_value;
	}

	public void setTipo_value(String tipo_value) {
		this.tipo_value = tipo_value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId_imagen() {
		return id_imagen;
	}

	public void setId_imagen(String id_imagen) {
		this.id_imagen = id_imagen;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getItem_modulo() {
		return item_modulo;
	}

	public void setItem_modulo(String item_modulo) {
		this.item_modulo = item_modulo;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}


	public Class_Schedule_Info(Context context, String json_info,
							   String tipo_status, String tipo_value, String name, String id_imagen,
							   String id, String hora, String fecha, String item_modulo, String category, int pax) {
		super();
		this.context = context;
		this.json_info = json_info;
		this.tipo_status = tipo_status;
		this.tipo_value = tipo_value;
		this.name = name;
		this.id_imagen = id_imagen;
		this.id = id;
		this.hora = hora;
		this.fecha = fecha;
		this.item_modulo = item_modulo;
		this.category = category;
		this.pax = pax;
	}
}
