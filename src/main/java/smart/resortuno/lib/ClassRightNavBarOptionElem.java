package smart.resortuno.lib;

/**
 * One option of the right nav-bar menu of a content detail: its text key and the
 * FuncionesGenericModule action it runs.
 */
public class ClassRightNavBarOptionElem {

	private String key_texto;
	private int accion;

	/**
	 * Both values are set only here; the class has no setters.
	 */
	public ClassRightNavBarOptionElem(String key_texto, int accion) {
		this.key_texto = key_texto;
		this.accion = accion;
	}

	public String getKeyTexto() {
		return key_texto;
	}

	public int getAccion() {
		return accion;
	}
}
