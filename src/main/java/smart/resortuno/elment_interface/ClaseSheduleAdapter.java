/*
 * Holds a schedule page's layout, context, title, type and items in one holder that its
 * constructor fills once and that is only read back through getters afterwards.
 */
package smart.resortuno.elment_interface;

import android.content.Context;
import android.widget.LinearLayout;

import smart.resortuno.modulos.ModuloSheduleAdapter;

/** What a schedule page hands its background task: the layout to fill, its title and type, the items. */
public class ClaseSheduleAdapter {

	private LinearLayout layout;
	private Context context;
	private String titulo;
	private String tipo;
	private ModuloSheduleAdapter moduloSheduleAdapter;

	/**
	 * Each argument is stored as given, with no null checks, so the page's task works on the same
	 * layout object that the page holds.
	 */
	public ClaseSheduleAdapter(LinearLayout layout, Context context, String titulo, String tipo, ModuloSheduleAdapter moduloSheduleAdapter) {
		this.layout = layout;
		this.context = context;
		this.titulo = titulo;
		this.tipo = tipo;
		this.moduloSheduleAdapter = moduloSheduleAdapter;
	}

	public LinearLayout getLayout() {
		return layout;
	}

	public Context getContext() {
		return context;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getTipo() {
		return tipo;
	}

	public ModuloSheduleAdapter getModuloSheduleAdapter() {
		return moduloSheduleAdapter;
	}
}
