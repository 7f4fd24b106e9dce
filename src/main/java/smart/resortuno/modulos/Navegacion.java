package smart.resortuno.modulos;

import java.util.TreeMap;

/**
 * One entry of the screen stack kept by Almacen_Navegacion: the screen (module) shown and the
 * parameters the screen was opened with.
 */
public class Navegacion {

	private int modulo;
	private TreeMap<String, String> parametros;

	/**
	 * Only the module and the parameters are kept.
	 */
	public Navegacion(int modulo, int item, TreeMap<String, String> parametros) {
		this.modulo = modulo;
		this.parametros = parametros;
	}

	public int Modulo() {
		return modulo;
	}

	/**
	 * The value stored under key, or null when the entry has no such parameter.
	 */
	public String Obtener_Parametro(String key) {
		if (parametros == null) {
			return null;
		}
		return parametros.get(key);
	}

	/**
	 * Creates the map on first use, so an entry opened without parameters can still take them. An
	 * existing key is overwritten.
	 */
	public void addParametro(String key, String valor) {
		if (parametros == null) {
			parametros = new TreeMap<String, String>();
		}
		parametros.put(key, valor);
	}

	/**
	 * Replaces every parameter. A null map clears them, and Obtener_Parametro then gives null.
	 */
	public void setparam(TreeMap<String, String> parametros) {
		this.parametros = parametros;
	}
}
