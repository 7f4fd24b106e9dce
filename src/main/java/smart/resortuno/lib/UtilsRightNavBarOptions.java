/*
 * inflaOpcionesRightNavBar builds the option list for one item and saves its map type, survey id
 * and survey item type in static fields. inflaOptionNavBar then lists the options' texts in a
 * dialog, and a tap hands the chosen action to ejecutaOpcion, which reads those saved fields. So
 * the list must be built for the same item just before its dialog is shown, because building one
 * for another item overwrites the fields.
 */
package smart.resortuno.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;

/**
 * The options menu behind the right nav-bar button of a content detail: the same actions as the
 * detail's buttons (map, share, catalogue, video, photos, survey), listed when the item has them.
 */
public class UtilsRightNavBarOptions {

	/**
	 * Shared by every detail screen. They hold the values of the last inflaOpcionesRightNavBar
	 * call and are read only when an option is tapped.
	 */
	static int tipo_map_opciones;
	/**
	 * -1 means the item has no survey, so no SURVEY option is listed.
	 */
	static int id_survey_opciones = -1;
	static int item_type_survey_opciones;

	/**
	 * Options are added in a fixed order (map, share, catalogue or menu, video, photos, survey),
	 * and that order is the order the dialog shows. When no check passes, the list is empty.
	 */
	public static ArrayList<ClassRightNavBarOptionElem> inflaOpcionesRightNavBar(Modulo_Generico modulo_Generico, Clase_Item_Item claseItem, int tipo_map, int id_survey, int itemTypeSurvey) {
		tipo_map_opciones = tipo_map;
		id_survey_opciones = id_survey;
		item_type_survey_opciones = itemTypeSurvey;
		ArrayList<ClassRightNavBarOptionElem> opciones = new ArrayList<ClassRightNavBarOptionElem>();
		if (Utils.checkHasLocation(modulo_Generico)) {
			opciones.add(new ClassRightNavBarOptionElem("MAP", FuncionesGenericModule.ACTION_MAP));
		}
		if (Utils.checkShareable(modulo_Generico)) {
			opciones.add(new ClassRightNavBarOptionElem("SOCIAL_SHARE", FuncionesGenericModule.ACTION_SHARE_IT));
		}
		if (FuncionesGenericModule.getMenuEnabled(modulo_Generico)) {
			// Both labels run the same action. cmsModule 4 shows "MENU" and every other module
			// shows "CATALOGUE".
			opciones.add(new ClassRightNavBarOptionElem(modulo_Generico.getcmsModule() == 4 ? "MENU" : "CATALOGUE", FuncionesGenericModule.ACTION_MENU));
		}
		if (Utils.checkStr(modulo_Generico.getYoutube())) {
			opciones.add(new ClassRightNavBarOptionElem("VIDEO", FuncionesGenericModule.ACTION_VIDEO));
		}
		// A gallery is offered only for two or more images. One image gives no PHOTOS option.
		if (modulo_Generico.getimages() != null && modulo_Generico.getimages().size() > 1) {
			opciones.add(new ClassRightNavBarOptionElem("PHOTOS", FuncionesGenericModule.ACTION_PHOTOS));
		}
		if (id_survey != -1) {
			opciones.add(new ClassRightNavBarOptionElem("SURVEY", FuncionesGenericModule.ACTION_SURVEY));
		}
		return opciones;
	}

	/** Lists the options; the one chosen runs its action on the item. */
	public static void inflaOptionNavBar(final ArrayList<ClassRightNavBarOptionElem> opciones, final Modulo_Generico modulo_Generico, final Clase_Item_Item claseItem, int posicion, Context context) {
		// textos keeps the same indexes as opciones, so the index the dialog reports picks the
		// matching action.
		String[] textos = new String[opciones.size()];
		for (int i = 0; i < opciones.size(); i++) {
			textos[i] = Funciones_Utilidades.Obtener_String_Key(context, opciones.get(i).getKeyTexto());
		}
		Logger.debugSR1_Basic("RIGHT_OPTIONS", "inflaOptionNavBar opciones: " + opciones.size() + " posicion: " + posicion);
		new AlertDialog.Builder(context).setItems(textos, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the tapped row's position in textos, and so also in opciones.
				ejecutaOpcion(opciones.get(which).getAccion(), modulo_Generico, claseItem);
			}
		}).show();
	}

	/**
	 * An action that matches no case does nothing. Any exception from the launched action is
	 * logged and not rethrown.
	 */
	static void ejecutaOpcion(int accion, Modulo_Generico modulo_Generico, Clase_Item_Item claseItem) {
		try {
			switch (accion) {
				case FuncionesGenericModule.ACTION_MAP:
					FuncionesGenericModule.LoadMap(modulo_Generico, claseItem, tipo_map_opciones);
					break;
				case FuncionesGenericModule.ACTION_SHARE_IT:
					FuncionesGenericModule.LoadShareIt(modulo_Generico, claseItem);
					break;
				case FuncionesGenericModule.ACTION_MENU:
					FuncionesGenericModule.va_a_listaProductos(modulo_Generico);
					break;
				case FuncionesGenericModule.ACTION_VIDEO:
					FuncionesGenericModule.lanzaPlayYoutube(modulo_Generico, claseItem);
					break;
				case FuncionesGenericModule.ACTION_PHOTOS:
					FuncionesGenericModule.lanzaFotos(modulo_Generico, claseItem);
					break;
				case FuncionesGenericModule.ACTION_SURVEY:
					// Uses the survey id and item type saved by the last inflaOpcionesRightNavBar
					// call, not values taken from this item.
					FuncionesGenericModule.lanzaSurvey(modulo_Generico, claseItem, id_survey_opciones, item_type_survey_opciones, false, null, null, -1);
					break;
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("RIGHT_OPTIONS", "ejecutaOpcion " + accion + " error: " + e.toString(), "");
		}
	}
}
