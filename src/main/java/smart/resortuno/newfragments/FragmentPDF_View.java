/*
 * Downloads a document from the "url" navigation parameter into the app cache and shows its pages
 * stacked in a scroll view. onCreateView reads the parameters and builds the page container. Only
 * when a url is present does it start CargandoPDF, passing the url and a file name reduced to
 * letters, digits, dot, underscore and hyphen. The task adds a loading view on the UI thread, then
 * downloads the file and renders each page off the UI thread to a bitmap as wide as the device.
 * Finally it swaps the loading view for one ImageView per page, reaching the container, loading
 * view and context through static fields set in onCreateView.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

/**
 * A PDF document of an event (108): the file at "url" is downloaded to the cache as "name_file"
 * and its pages are drawn one under the other with Android's PdfRenderer.
 */
public class FragmentPDF_View extends Fragment implements TabButtonControl, FragmentControl {

	static View view = null;
	static Context context;
	/**
	 * Where the task adds the loading view and the page images. It is nulled in onDestroy, after
	 * which a later onPostExecute throws inside its try and adds nothing.
	 */
	static LinearLayout Layout_Paginas;
	/**
	 * Kept so that onPostExecute removes the same loading view that onPreExecute added.
	 */
	static View Loading;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		NavegacionMenuManager.setBackTabNuevoManager();

		String url = null;
		// Used as both the title and the file name when the entry has no usable name_file.
		String name_file = "document.pdf";
		try {
			Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			url = nav.Obtener_Parametro("url");
			if (Utils.checkStr(nav.Obtener_Parametro("name_file"))) name_file = nav.Obtener_Parametro("name_file");
			Gestion_Nav_Bar.ChangeTextNavBar(name_file);
		} catch (Exception e) {}

		ScrollView scroll = new ScrollView(context);
		Layout_Paginas = new LinearLayout(context);
		Layout_Paginas.setOrientation(LinearLayout.VERTICAL);
		// The light grey shows between pages through the bottom margin that each page image gets.
		Layout_Paginas.setBackgroundColor(Color.LTGRAY);
		scroll.addView(Layout_Paginas);
		view = scroll;

		if (Utils.checkStr(url)) {
			// Examples: "Carta de vinos.pdf" becomes "Carta_de_vinos.pdf", and "a/b:c.pdf" becomes
			// "a_b_c.pdf", so the name cannot hold a path separator and the file lands directly in
			// the cache directory.
			new CargandoPDF().execute(url, name_file.replaceAll("[^A-Za-z0-9._-]", "_"));
		}
		return view;
	}

	/**
	 * Downloads the document and renders its pages at the width of the device.
	 */
	private static class CargandoPDF extends AsyncTask<String, Void, ArrayList<Bitmap>> {

		@Override
		protected void onPreExecute() {
			try {
				// The loading view fills the device width and 90% of its height. If creating it
				// fails, the screen simply has no loading view.
				Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9));
				Layout_Paginas.addView(Loading);
			} catch (Exception e) {}
		}

		@Override
		protected ArrayList<Bitmap> doInBackground(String... params) {
			// Returned even after a failure, possibly partly filled, so onPostExecute shows
			// whatever pages were rendered.
			ArrayList<Bitmap> paginas = new ArrayList<Bitmap>();
			try {
				// The same name overwrites an earlier download, since FileOutputStream truncates
				// an existing file.
				File fichero = new File(context.getCacheDir(), params[1]);
				InputStream in = new URL(params[0]).openStream();
				OutputStream out = new FileOutputStream(fichero);
				byte[] buffer = new byte[8192];
				int leidos;
				while ((leidos = in.read(buffer)) != -1) out.write(buffer, 0, leidos);
				out.close();
				in.close();

				// The document is saved to a file first because PdfRenderer reads from a seekable
				// file descriptor, not from a stream.
				PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(fichero, ParcelFileDescriptor.MODE_READ_ONLY));
				int ancho = Utils.getWidthDevice(context);
				for (int i = 0; i < renderer.getPageCount(); i++) {
					PdfRenderer.Page pagina = renderer.openPage(i);
					Bitmap bitmap;
					try {
						// The height keeps the page's aspect ratio at the device width. A 612×792
						// page on a 1080-wide device gives 1080*792/612 = 1397 pixels. Multiplying
						// before dividing keeps the integer result close.
						bitmap = Bitmap.createBitmap(ancho, ancho * pagina.getHeight() / pagina.getWidth(), Bitmap.Config.ARGB_8888);
					} catch (OutOfMemoryError e) {
						pagina.close();
						Logger.debugSR1_Full("PDF_VIEW", "ERROR: " + e.toString(), "");
						break;
					}
					// A new ARGB_8888 bitmap starts transparent, so it is filled white to give the
					// page a white paper background.
					bitmap.eraseColor(Color.WHITE);
					pagina.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
					// PdfRenderer allows one open page at a time, so each page is closed before
					// the next openPage.
					pagina.close();
					paginas.add(bitmap);
				}
				renderer.close();
			} catch (Exception e) {
				Logger.debugSR1_Full("PDF_VIEW", "ERROR: " + e.toString(), "");
			}
			return paginas;
		}

		@Override
		protected void onPostExecute(ArrayList<Bitmap> paginas) {
			try {
				// Runs on the UI thread. Removing the loading view first means an empty list
				// leaves only the grey background.
				Layout_Paginas.removeView(Loading);
				int margen = Utils.getTamanioSeparador(context);
				for (Bitmap pagina : paginas) {
					ImageView imagen = new ImageView(context);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.setMargins(0, 0, 0, margen);
					imagen.setLayoutParams(lp);
					// With WRAP_CONTENT height, adjustViewBounds lets each image take its bitmap's
					// proportions across the full width.
					imagen.setAdjustViewBounds(true);
					imagen.setImageBitmap(pagina);
					Layout_Paginas.addView(imagen);
				}
			} catch (Exception e) {}
		}
	}

	@Override
	public void onDestroy() {
		// Clears the static fields so that task callbacks arriving after the screen is gone find
		// no container.
		super.onDestroy();
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Paginas = null;
			view = null;
		} catch (Exception e) {}
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		Logger.debugSR1_Full("PDF_VIEW", "next: no next page in this screen", "");
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		Logger.debugSR1_Full("PDF_VIEW", "option " + identificador + " " + option, "");
	}
}
