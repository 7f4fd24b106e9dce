package smart.resortuno.alertas;

import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import smart.resortuno.fragments.MenuManager;

/**
 * The loading overlay the screens add inside their own layout while their content loads.
 */
public class Loading_Layout_Inside {

	/** A layout of the given size, catching touches, with a spinner in its centre. */
	public static RelativeLayout Load_Simple(int ancho, int alto) {
		// The overlay is built on the main screen's context, whatever screen adds it.
		RelativeLayout layout_loading = new RelativeLayout(MenuManager.getMe());
		layout_loading.setLayoutParams(new ViewGroup.LayoutParams(ancho, alto));
		// Being clickable, the overlay takes the touches so the views under it get none while
		// loading.
		layout_loading.setClickable(true);
		ProgressBar progressBar = new ProgressBar(MenuManager.getMe());
		// The spinner is a square 15% of the width, e.g. ancho 1000 gives 150 px.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (ancho * 0.15), (int) (ancho * 0.15));
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressBar.setLayoutParams(lp);
		layout_loading.addView(progressBar);
		return layout_loading;
	}
}
