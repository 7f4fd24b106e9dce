package smart.resortuno.elment_interface;

import android.content.Context;
import android.widget.LinearLayout;

import smart.resortuno.modulos.ModuloResortCreditAdapter;

/** What a resort-credit page hands its background task: the layout to fill and the vouchers. */
public class ClaseResortCreditAdapter {

	private LinearLayout layout;
	private ModuloResortCreditAdapter moduloResortCreditAdapter;

	/**
	 * Takes the same arguments as the other page holders, but keeps only the layout and the
	 * vouchers. There is no getter for context, title or kind.
	 */
	public ClaseResortCreditAdapter(LinearLayout layout, Context context, String titulo, String tipo, ModuloResortCreditAdapter moduloResortCreditAdapter) {
		this.layout = layout;
		this.moduloResortCreditAdapter = moduloResortCreditAdapter;
	}

	public LinearLayout getLayout() {
		return layout;
	}

	public ModuloResortCreditAdapter getModuloResortCreditAdapter() {
		return moduloResortCreditAdapter;
	}
}
