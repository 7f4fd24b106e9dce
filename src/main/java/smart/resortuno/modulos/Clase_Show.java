/*
 * Plain holder for one scheduled show entry as nine strings. They are set together in the
 * constructor and read or replaced one at a time, with no parsing or checks.
 */
package smart.resortuno.modulos;

public class Clase_Show {

	private String Fecha;
	/**
	 * Kept apart from Fecha with its own getter and setter; both are stored exactly as passed.
	 */
	private String Fecha_aux;

	private String Modulo;
	private String Item;
	private String Hora;
	private String Name;
	private String Id_imagen;
	private String objeto;
	private String Hora_Final;

	/**
	 * The argument order differs from the field order: the end time comes before the object
	 * string, so Hora_Final_aux is the eighth argument and objeto_aux the ninth. Swapping them at
	 * a call site still compiles but stores each value in the other field.
	 */
	public Clase_Show(String fecha, String fecha_aux, String modulo,
			String item, String hora, String name, String id_imagen,
			String Hora_Final_aux, String objeto_aux) {
		this.Fecha = fecha;
		this.Fecha_aux = fecha_aux;
		this.Modulo = modulo;
		this.Item = item;
		this.Hora = hora;
		this.Name = name;
		this.Id_imagen = id_imagen;
		this.objeto = objeto_aux;
		this.Hora_Final = Hora_Final_aux;
	}

	public String getFecha() {
		return Fecha;
	}

	public void setFecha(String fecha) {
		Fecha = fecha;
	}

	public String getModulo() {
		return Modulo;
	}

	public void setModulo(String modulo) {
		Modulo = modulo;
	}

	public String getItem() {
		return Item;
	}

	public void setItem(String item) {
		Item = item;
	}

	public String getHora() {
		return Hora;
	}

	public void setHora(String hora) {
		Hora = hora;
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

	public String getFecha_aux() {
		return Fecha_aux;
	}

	public void setFecha_aux(String fecha_aux) {
		Fecha_aux = fecha_aux;
	}

	public String getObjeto() {
		return objeto;
	}

	public void setObjeto(String objeto) {
		this.objeto = objeto;
	}

	public String getHora_Final() {
		return Hora_Final;
	}

	public void setHora_Final(String hora_Final) {
		Hora_Final = hora_Final;
	}

}
