package smart.resortuno.lib;

import android.content.Context;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;

/**
 * The profile saved with the autologin edit call (55): the reply's user node replaces the stored
 * one, as after a login.
 */
public class FuncionesMyProfile {

	public static void GestionRespuestaLoginEdit(Context context, int success, String content, int whoIsCalling) {
		// Only a transport success (0) together with a successful reply replaces the user.
		// Otherwise the stored profile stays.
		if (success != 0 || !UtilsLoginAndUpdate.getSuccess(content)) {
			return;
		}
		FuncionesNodes.getUserInfoNode(context, content);
		User_Info user_info = Funciones_Utilidades.Obtener_Info_User(context);
		// Stored as the original JSON so loadUserInfoFromShared can rebuild the same user.
		FuncionesNodes.saveSharedUnique(context, "user_node_shared", user_info.getjson_user_original());
		MenuManager.setUserInfoMenuManager(user_info);
	}
}
