/*
 * Shows a grid of frame images and turns the chosen frame into a framed photo. A tap stores the
 * cell's drawable in the static marco and starts the activity from getIntentFoto. onActivityResult
 * reads the photo with getFoto, draws marco over it, saves it and shows it.
 * FragmentFunPicturesCamera overrides getKeyTexto, getIntentFoto and getFoto and shares these
 * static fields, so each result pairs with the last tap.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

/**
 * Fun pictures (34) on a device without camera: the resort frames (the overlays of the
 * establishment) in a grid; a frame opens the device's photos, and the chosen photo is shown and
 * saved to the device's pictures with the frame drawn over it. The camera screen takes the photo
 * instead.
 */
public class FragmentFunPictures extends Fragment implements TabButtonControl {

	static final int REQUEST_FOTO = 34;

	/**
	 * Static, so onActivityResult and onDestroy see the views and frame of the last created
	 * screen, for this class and its camera subclass alike.
	 */
	static View view;
	static Context context;
	static ImageView Imagen_Resultado;
	static Drawable marco;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		NavegacionMenuManager.setBackTabNuevoManager();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ManagerInterno.FUN_PICTURES, context));

		int ancho = Utils.getWidthDevice(context);
		LinearLayout Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), ancho, Utils.getHeightDevice(context), 0, 0);

		Imagen_Resultado = new ImageView(context);
		// The result image is full width and 40% of the device height, e.g. 1920 high gives 768;
		// FIT_CENTER keeps the photo's proportions inside it.
		Imagen_Resultado.setLayoutParams(new LinearLayout.LayoutParams(ancho, (int) (Utils.getHeightDevice(context) * 0.4)));
		Imagen_Resultado.setScaleType(ImageView.ScaleType.FIT_CENTER);
		Layout_Fondo.addView(Imagen_Resultado);

		TextView texto = new TextView(context);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, getKeyTexto()), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", texto, 0, Gravity.CENTER, 0, 0, 0, 0);
		Layout_Fondo.addView(texto);

		ArrayList<Integer> marcos = new ArrayList<Integer>();
		// Overlay ids that do not parse as integers are dropped silently, so the grid may have
		// fewer cells than ids.
		for (String id : Funciones_Utilidades.Obtener_Ids_Images_Overlays(context, Funciones_Utilidades.node_aux)) {
			try {
				marcos.add(Integer.valueOf(id));
			} catch (Exception e) {}
		}
		GridView grid = new GridView(context);
		grid.setNumColumns(3);
		// Three columns, each a third of the width, e.g. 1080 gives 360-pixel cells; the grid
		// order follows marcos.
		grid.setAdapter(new RecursosGraficos.CustomGridAdapterFunPictures(context, marcos, ancho / 3, Utils.getTamanioSeparador(context)));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				try {
					// The cell must be a ViewGroup whose first child is the frame ImageView;
					// otherwise the cast fails, the error is logged and nothing opens.
					marco = ((ImageView) ((ViewGroup) v).getChildAt(0)).getDrawable();
					startActivityForResult(getIntentFoto(), REQUEST_FOTO);
				} catch (Exception e) {
					Logger.debugSR1_Full("FUN_PICTURES", "ERROR: " + e.toString(), "");
				}
			}
		});
		Layout_Fondo.addView(grid);
		view = Layout_Fondo;
		return view;
	}

	/** Text over the frames. */
	String getKeyTexto() {
		return "USER_PICTURE_SELECT";
	}

	/** Where the photo comes from: the device's photos. */
	Intent getIntentFoto() {
		return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}

	/** The photo the intent returned. */
	Bitmap getFoto(Intent data) throws Exception {
		return MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful answer to this screen's request goes on; a cancel leaves the previous
		// result image.
		if (requestCode != REQUEST_FOTO || resultCode != Activity.RESULT_OK) return;
		try {
			// A mutable ARGB_8888 copy is needed because a Canvas can only draw into a mutable
			// bitmap, and the decoded photo or camera thumbnail may be immutable.
			Bitmap foto = getFoto(data).copy(Bitmap.Config.ARGB_8888, true);
			if (marco != null) {
				// A copy of the frame, so the bounds of the one in the grid stay as they are.
				Drawable copia = marco.getConstantState() != null ? marco.getConstantState().newDrawable().mutate() : marco;
				// Bounds equal to the photo stretch the frame over the whole picture, whatever the
				// frame's own size.
				copia.setBounds(0, 0, foto.getWidth(), foto.getHeight());
				copia.draw(new Canvas(foto));
			}
			// Saved under a generated title with an empty description before it is shown; if
			// saving throws, the result image keeps its old content.
			MediaStore.Images.Media.insertImage(context.getContentResolver(), foto, Utils.getNameComplex(), "");
			Imagen_Resultado.setImageBitmap(foto);
		} catch (Exception e) {
			Logger.debugSR1_Full("FUN_PICTURES", "ERROR: " + e.toString(), "");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Frees the views' drawables and clears the static references so the destroyed
			// screen's views and frame are not held.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Imagen_Resultado = null;
			marco = null;
			view = null;
		} catch (Exception e) {}
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		Logger.debugSR1_Full("FUN_PICTURES", "next", "");
	}
}
