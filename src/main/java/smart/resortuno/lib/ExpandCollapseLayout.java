package smart.resortuno.lib;

import android.view.View;
import android.view.ViewGroup;

/**
 * Expands or collapses a block of rows from its button, whose tag holds the state (0 collapsed,
 * 1 expanded) and which turns over while the block is expanded.
 */
public class ExpandCollapseLayout {

	public static void expandOrCollapse_Custom(View boton, View vista, int alto_expandido, int alto_colapsado) {
		// A null tag, or anything but Integer 1, counts as collapsed, so the first press expands.
		boolean expandido = Integer.valueOf(1).equals(boton.getTag());
		ViewGroup.LayoutParams lp = vista.getLayoutParams();
		lp.height = expandido ? alto_colapsado : alto_expandido;
		vista.setLayoutParams(lp);
		boton.setTag(expandido ? 0 : 1);
		boton.setRotation(expandido ? 0 : 180);
	}
}
