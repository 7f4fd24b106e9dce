package smart.resortuno.ticketing;

import android.content.Context;

import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class FuncionesTicketing {

	/**
	 * The legal conditions text of a ticket: its condition is looked up in the template strings
	 * (a condition that is no key comes back as it is).
	 */
	public static String getTicketLegalConditionsCategoriasExtend(Context context, String legalCondition) {
		// When Utils.checkStr rejects the condition, empty text is returned without a lookup.
		if (!Utils.checkStr(legalCondition)) {
			return "";
		}
		return Funciones_Utilidades.Obtener_String_Key(context, legalCondition);
	}
}
