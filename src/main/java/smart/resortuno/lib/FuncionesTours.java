package smart.resortuno.lib;

import smart.resortuno.modulos.Modulo_Generico;

/**
 * Tours (module 7): a tour's itinerary button.
 */
public class FuncionesTours {

	/** Opens the tour's itinerary (TOURS_DETAIL, 202) over the current screen. */
	public static void loadInfoItinerary(Modulo_Generico modulo_Generico) {
		// This passes the module id, not cmsModule, together with the item id and the title.
		FuncionesGenericModule.va_a_tours_anterior(modulo_Generico.getid_modulo(), modulo_Generico.getid_Item(), modulo_Generico.gettitulo());
	}
}
