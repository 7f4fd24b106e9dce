/*
 * Turns an incoming link payload, either a JSON object or the query string of a URI, into values
 * stored per establishment through Funciones_aux, and later reads them back to act on them.
 * SaveInfoParam dispatches on the payload's "action" field, writes that action's fields into a
 * named group, and for several actions first clears QR-derived and earlier deep-link data; it
 * returns an establishment id (or an email) to the caller. Go-to-section and ticket data are each
 * guarded by an update flag of "1" that is written after the other fields, and the readers only
 * report data while that flag is set. setResetRediParamsDeepLinkingGoto clears the go-to-section
 * flag once GotoSection has opened the section. The static hace_login field is the only in-memory
 * state and is set by the login branches.
 */
package smart.resortuno.url_direct;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;
import smart.resortuno.newfragments.ItemTypeRedireccionamiento;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.update.Clase_Version;

public class Gestion_Parametros {

	/**
	 * Key under which the change-password email is saved with FuncionesNodes.saveSharedUnique.
	 */
	public static final String PARAMS_CHANGE_PASSWORD = "PARAMS_CHANGE_PASSWORD";

	/**
	 * Set to true by the login branch of both SaveInfoParam overloads; this class never sets it
	 * back to false.
	 */
	static boolean hace_login = false;

	/**
	 * Group and keys for a pending ticket lookup; unlike the other groups it is always written and
	 * read with establishment 0, so a new ticket payload overwrites the previous one.
	 */
	public static final String PARAMS_TICKETS_BRANCH = "PARAMS_TICKETS_BRANCH";
	public static final String PARAMS_TICKETS_BRANCH_UPDATE = "PARAMS_TICKETS_BRANCH_UPDATE";
	public static final String PARAMS_TICKETS_BRANCH_LOCATOR = "PARAMS_TICKETS_BRANCH_LOCATOR";
	public static final String PARAMS_TICKETS_BRANCH_EMAIL = "PARAMS_TICKETS_BRANCH_EMAIL";
	public static final String PARAMS_TICKETS_BRANCH_ESTABLISHMENT = "PARAMS_TICKETS_BRANCH_ESTABLISHMENT";

	/**
	 * Group for a pending go-to-section request; SaveInfoParam fills the field keys and then sets
	 * the _UPDATE key to "1", which is the key CheckInfoParamGoToSection and
	 * GetInfoParamGoToSection test.
	 */
	public static final String PARAMS_GOTO_SECTION = "PARAMS_GOTO_SECTION";
	public static final String STATUS_GOTO_SECTION_REDIRECT = "STATUS_GOTO_SECTION_REDIRECT";
	public static final String PARAMS_GOTO_SECTION_PARAMS_SHOW = "PARAMS_GOTO_SECTION_PARAMS_SHOW";
	public static final String PARAMS_GOTO_SECTION_UPDATE = "PARAMS_GOTO_SECTION_UPDATE";
	public static final String PARAMS_GOTO_SECTION_LOCATOR = "PARAMS_GOTO_SECTION_LOCATOR";
	public static final String PARAMS_GOTO_SECTION_EMAIL = "PARAMS_GOTO_SECTION_EMAIL";
	public static final String PARAMS_GOTO_SECTION_ESTABLISHMENT = "PARAMS_GOTO_SECTION_ESTABLISHMENT";
	public static final String PARAMS_GOTO_SECTION_ITEM_TYPE = "PARAMS_GOTO_SECTION_ITEM_TYPE";
	public static final String PARAMS_GOTO_SECTION_ITEM_ID = "PARAMS_GOTO_SECTION_ITEM_ID";
	public static final String PARAMS_GOTO_SECTION_SERVICEID = "PARAMS_GOTO_SECTION_SERVICEID";
	public static final String PARAMS_GOTO_SECTION_MODULE = "PARAMS_GOTO_SECTION_MODULE";

	/**
	 * Group holding the deep-link id, establishment, conversation and type; DelInfoBranch removes
	 * the whole group before a new deep-link or onboarding payload is stored.
	 */
	public static final String PARAMS_DEEPLINKING = "PARAMS_DEEPLINKING";
	public static final String PARAMS_DEEPLINKING_ID = "PARAMS_DEEPLINKING_ID";
	public static final String PARAMS_DEEPLINKING_ESTABLISHMENT = "PARAMS_DEEPLINKING_ESTABLISHMENT";

	public static final String PARAMS_DEEPLINKING_CONVERSATION = "PARAMS_DEEPLINKING_CONVERSATION";

	public static final String PARAMS_DEEPLINKING_TYPE = "PARAMS_DEEPLINKING_TYPE";

	/**
	 * Used as both group and key, so the onboarding name sits outside the PARAMS_DEEPLINKING group
	 * and is not removed by DelInfoBranch.
	 */
	public static final String PARAMS_DEEPLINKING_NAME = "PARAMS_DEEPLINKING_NAME";



	/**
	 * Values of the payload's "action" field that the three-argument SaveInfoParam dispatches on;
	 * any other value leaves the result null.
	 */
	public static final String TIPO_USER = "loginuser";
	public static final String TICKET_PARQUES = "readticket";
	public static final String TIPO_CHANGEPASSWORD = "changePassword";

	public static final String TICKET_SYNCESTABLISHMENT = "syncestablishment";

	public static final String TIPO_DEEPLINKINGLOGIN = "deeplinkinglogin";

	public static final String TIPO_GOTOSECTION = "gotosection";

	public static final String TIPO_ONBOARDING = "onboarding";



	public static String SaveInfoParam(JSONObject json_info, Context context, Uri uridata) {

		String establishment = null;

		// A non-empty JSON object wins over the URI; the URI is only parsed when the JSON is null
		// or has no keys. When both are missing json_info stays null, the first use below throws,
		// and the outer catch turns that into a null result.
		if (json_info!=null && json_info.length()>0){
			Logger.debugSR1_Full("BRANCH_TEST","coge json");
		}
		else if (uridata!=null) {
			Logger.debugSR1_Full("BRANCH_TEST","coge uri");
			json_info = parseaUri(uridata);
		}
		else {
			Logger.debugSR1_Full("BRANCH_TEST","jsoninfo y uridata estan vacios");
		}


		try {

			Logger.debugSR1_Full("BRANCH_TEST","SaveInfoParam------------El contenido del json es: " + jsonParaLog(json_info),"");

			// A missing "action" key throws JSONException, as does any missing required key in the
			// branches below; all of these end in the outer catch with a null result.
			String tipo = json_info.getString("action");

			Logger.debugSR1_Full("BRANCH_TEST","SaveInfoParam------------action tipo: " + tipo);


			// getInt also accepts a numeric string, which matters for URI input where every value
			// is a string: "establishment=12" yields "12". QR-derived info is cleared before the
			// new establishment is returned.
			if(tipo.equals(TICKET_SYNCESTABLISHMENT)){

				establishment = String.valueOf(json_info.getInt("establishment"));
				if(Utils.checkStr(establishment)){
					Logger.debugSR1_Basic("testin app2","BorrarInfoFromQR");
					Clase_Version.BorrarInfoFromQR(context);
				}
				else {
					return null;
				}

			}
			else if(tipo.equals(TIPO_USER)){

				// Both user and pass must pass Utils.checkStr; the login values are stored under
				// the establishment id, and that id is returned as reformatted by parseInt, so
				// "012" comes back as "12". A non-numeric establishment throws and the result is
				// null.
				if(Utils.checkStr(json_info.getString("user")) && Utils.checkStr(json_info.getString("pass"))){
					Logger.debugSR1_Full("BRANCH_TEST","SaveInfoParam------------GUARDANDO PARAMETROS","");
					hace_login = true;
					int id_establishment = Integer.parseInt(json_info.getString("establishment"));
					Funciones_aux.insertaVariosElementosShared(context,"parametros_authentication_login","type_authentication_login","1",0,id_establishment);
					Funciones_aux.insertaVariosElementosShared(context,"parametros_authentication_login","authentication_name",json_info.getString("user"),0,id_establishment);
					Funciones_aux.insertaVariosElementosShared(context,"parametros_authentication_login","authentication_room_pass",json_info.getString("pass"),0,id_establishment);
					establishment = String.valueOf(id_establishment);
				}
				else {
					return null;
				}

			}
			else if (tipo.equals(TICKET_PARQUES)) {

				// Ticket data goes to slot 0 with the update flag written last; establishment is
				// not assigned here, so this branch returns null even when the values were saved.
				if(Utils.checkStr(json_info.getString("locator")) && Utils.checkStr(json_info.getString("email"))){
					Logger.debugSR1_Full("BRANCH_TEST","SaveInfoParam------------guardando parametros tickets");
					Funciones_aux.insertaVariosElementosShared(context,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_LOCATOR,json_info.getString("locator"),0,0);
					Funciones_aux.insertaVariosElementosShared(context,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_EMAIL,json_info.getString("email"),0,0);
					Funciones_aux.insertaVariosElementosShared(context,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_ESTABLISHMENT,json_info.getString("establishment"),0,0);
					Funciones_aux.insertaVariosElementosShared(context,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_UPDATE,"1",0,0);
					Logger.debugSR1_Full("BRANCH_TEST","SaveInfoParam------------guardados parametros tickets");
				}
				else {
					return null;
				}

			}
			else if (tipo.equals(TIPO_DEEPLINKINGLOGIN)) {

				// Both keys must be present and non-empty; the result is the establishmentId
				// string as given, and it must also parse as an int for the stores below,
				// otherwise those stores are skipped without error.
				if (Utils.checkStr(json_info.getString("establishmentId")) && Utils.checkStr(json_info.getString("link"))){
					establishment = json_info.getString("establishmentId");
					if (Utils.checkStr(establishment)){
						Logger.debugSR1_Basic("testin app2","BorrarInfoFromQR");
						Clase_Version.BorrarInfoFromQR(context);
					}
					else {
						return null;
					}

				}
				else {
					return null;
				}

				// Earlier deep-link values are removed before the new ones are written; reversing
				// the order would delete what was just stored.
				try {
					DelInfoBranch(context);
				}catch (Exception ex){}

				try {
					Funciones_aux.insertaVariosElementosShared(context, PARAMS_DEEPLINKING, PARAMS_DEEPLINKING_ID, json_info.getString("link"), 0,Integer.parseInt(establishment));
					Funciones_aux.insertaVariosElementosShared(context, PARAMS_DEEPLINKING, PARAMS_DEEPLINKING_ESTABLISHMENT, json_info.getString("establishmentId"), 0,Integer.parseInt(establishment));
				}catch (Exception ex){}


				// The onboarding fields are optional and each defaults to an empty string;
				// conversation and type are filed under syncEstablishment, which may differ from
				// establishmentId.
				if (json_info.has("onboardingConversation")){

					String conversation = "";
					String type = "";
					String establishment2 = "";
					String name = "";


					try {
						conversation = json_info.getString("onboardingConversation");
					}catch (Exception ex){}

					try {
						type = json_info.getString("onboardingType");
					}catch (Exception ex){}

					try {
						establishment2 = json_info.getString("syncEstablishment");
					}catch (Exception ex){}

					try {
						name = json_info.getString("name");
					}catch (Exception ex){}

					if (Utils.checkStr(establishment2)){
						try {
							Funciones_aux.insertaVariosElementosShared(context, PARAMS_DEEPLINKING, PARAMS_DEEPLINKING_CONVERSATION, conversation, 0,Integer.parseInt(establishment2));
							Funciones_aux.insertaVariosElementosShared(context, PARAMS_DEEPLINKING, PARAMS_DEEPLINKING_TYPE, type, 0,Integer.parseInt(establishment2));
						}catch (Exception ex){
							// If syncEstablishment isn't a number the method returns at once,
							// skipping the name and the analytics event but still reporting
							// establishmentId.
							return establishment;
						}

						try {
							if (Utils.checkStr(name)){
								Funciones_aux.insertaVariosElementosShared(context, PARAMS_DEEPLINKING_NAME, PARAMS_DEEPLINKING_NAME, name, 0,Integer.parseInt(establishment2));
							}
						}catch (Exception ex){}
					}

					try {
						// Failures while sending the event are ignored and don't change the
						// result.
						Gestion_Eventos.sendEvent(context, "ONBOARDING_DEEP_LINKING_LOGIN", null);
					}catch (Exception ex){}

				}

			}

			else if (tipo.equals(TIPO_CHANGEPASSWORD)) {

				// The result of this branch is the email address rather than an establishment id.
				if (Utils.checkStr(json_info.getString("email"))){

					String email = json_info.getString("email");

					if (Utils.checkStr(email)) {
						Logger.debugSR1_Basic("testin app2","TIPO_CHANGEPASSWORD");
						Logger.debugSR1_Basic("PARQUESPARK","BRANCH TIPO_CHANGEPASSWORD " + email);

						FuncionesNodes.saveSharedUnique(context, PARAMS_CHANGE_PASSWORD, email);
						establishment = email;
					}
					else {
						return null;
					}

				}
				else {
					return null;
				}

			}
			else if (tipo.equals(TIPO_ONBOARDING)) {

				// Every field is optional here; nothing is stored unless syncEstablishment is
				// non-empty, and the result is that value or null.
				String conversation = "";
				String type = "";
				String establishment2 = "";
				String name = "";
				String id = "";

				try {
					id = json_info.getString("link");
				}catch (Exception ex){}

				try {
					conversation = json_info.getString("onboardingConversation");
				}catch (Exception ex){}

				try {
					type = json_info.getString("onboardingType");
				}catch (Exception ex){}

				try {
					establishment2 = json_info.getString("syncEstablishment");
				}catch (Exception ex){}

				try {
					name = json_info.getString("name");
				}catch (Exception ex){}

				// Old deep-link data is removed even when nothing new is stored below.
				try {
					DelInfoBranch(context);
				}catch (Exception ex){}

				if (Utils.checkStr(establishment2)){

					Clase_Version.BorrarInfoFromQR(context);

					// These four stores sit outside any inner try, so a non-numeric
					// syncEstablishment ends in the outer catch: the method returns null, the
					// event below is not sent, and the QR info has already been cleared.
					Funciones_aux.insertaVariosElementosShared(context, PARAMS_DEEPLINKING, PARAMS_DEEPLINKING_ID, id, 0,Integer.parseInt(establishment2));
					Funciones_aux.insertaVariosElementosShared(context, PARAMS_DEEPLINKING, PARAMS_DEEPLINKING_ESTABLISHMENT, establishment2, 0,Integer.parseInt(establishment2));

					Funciones_aux.insertaVariosElementosShared(context, PARAMS_DEEPLINKING, PARAMS_DEEPLINKING_CONVERSATION, conversation, 0,Integer.parseInt(establishment2));
					Funciones_aux.insertaVariosElementosShared(context, PARAMS_DEEPLINKING, PARAMS_DEEPLINKING_TYPE, type, 0,Integer.parseInt(establishment2));

					try {
						if (Utils.checkStr(name)){
							Funciones_aux.insertaVariosElementosShared(context, PARAMS_DEEPLINKING_NAME, PARAMS_DEEPLINKING_NAME, name, 0,Integer.parseInt(establishment2));
						}
					}catch (Exception ex){}

				}

				try {
					Gestion_Eventos.sendEvent(context, "ONBOARDING_DEEP_LINKING_LOGIN", null);
				}catch (Exception ex){}

				if (Utils.checkStr(establishment2)){
					establishment = establishment2;
				}

			}
			else if (tipo.equals(TIPO_GOTOSECTION)){

				Logger.debugSR1_Full("BRANCH_TEST","TIPO_GOTOSECTION TIPO_GOTOSECTION TIPO_GOTOSECTION ","");

				// Defaults match the reset values in setResetRediParamsDeepLinkingGoto: "-1" for
				// the numeric fields and "" for the text ones; a missing or non-integer value
				// keeps its default.
				String itemType = "-1";
				String itemId = "-1";
				String locator = "";
				String email ="";
				String establishment3 = "";
				String serviceid = "-1";
				String module = "-1";

				try{
					itemType = String.valueOf(json_info.getInt("itemType"));
				}catch(Exception ex){}

				try{
					itemId = String.valueOf(json_info.getInt("itemId"));
				}catch(Exception ex){}

				try{
					locator = json_info.getString("locator");
				}catch(Exception ex){}

				try{
					email = json_info.getString("email");
				}catch(Exception ex){}

				try{
					establishment3 = json_info.getString("establishment");
				}catch(Exception ex){}

				try{
					serviceid = String.valueOf(json_info.getInt("serviceid"));
				}catch(Exception ex){}

				try{
					module = String.valueOf(json_info.getInt("module"));
				}catch(Exception ex){}

				// QR info is cleared before establishment3 is parsed, so an absent establishment
				// ("" fails parseInt) still clears it and then returns null from the outer catch
				// with nothing stored.
				Clase_Version.BorrarInfoFromQR(context);

				Funciones_aux.insertaVariosElementosShared(context,PARAMS_GOTO_SECTION,PARAMS_GOTO_SECTION_LOCATOR,locator,0,Integer.parseInt(establishment3));
				Funciones_aux.insertaVariosElementosShared(context,PARAMS_GOTO_SECTION,PARAMS_GOTO_SECTION_EMAIL,email,0,Integer.parseInt(establishment3));
				Funciones_aux.insertaVariosElementosShared(context,PARAMS_GOTO_SECTION,PARAMS_GOTO_SECTION_ESTABLISHMENT,establishment3,0,Integer.parseInt(establishment3));
				Funciones_aux.insertaVariosElementosShared(context,PARAMS_GOTO_SECTION,PARAMS_GOTO_SECTION_ITEM_TYPE,itemType,0,Integer.parseInt(establishment3));
				Funciones_aux.insertaVariosElementosShared(context,PARAMS_GOTO_SECTION,PARAMS_GOTO_SECTION_ITEM_ID,itemId,0,Integer.parseInt(establishment3));
				Funciones_aux.insertaVariosElementosShared(context,PARAMS_GOTO_SECTION,PARAMS_GOTO_SECTION_SERVICEID,serviceid,0,Integer.parseInt(establishment3));
				Funciones_aux.insertaVariosElementosShared(context,PARAMS_GOTO_SECTION,PARAMS_GOTO_SECTION_MODULE,module,0,Integer.parseInt(establishment3));


				// The flag is written last, so GetInfoParamGoToSection only reports a request once
				// all seven fields are stored. Example: the query
				// action=gotosection&itemType=19&itemId=4&establishment=12 stores 19, 4, "-1" and
				// "-1" under establishment 12 and returns "12".
				Funciones_aux.insertaVariosElementosShared(context,PARAMS_GOTO_SECTION,PARAMS_GOTO_SECTION_UPDATE,"1",0,Integer.parseInt(establishment3));

				establishment = establishment3;
			}

		} catch (Exception e2) {
			Logger.debugSR1_Full("BRANCH_TEST","no tiene action");
			return null;
		}


		// Still null unless the matched branch assigned it, which includes an unrecognised action.
		return establishment;
	}

	public static void DelInfoBranch(Context context){

		try {
			// Only the PARAMS_DEEPLINKING group is passed; any failure is ignored so callers can
			// go on storing new values.
			Funciones_aux.RemoveAllKey(context, PARAMS_DEEPLINKING);
		}catch (Exception x){}

	}

	// Copia del json para el log, con la contraseña oculta
	private static String jsonParaLog(JSONObject json){
		// The copy is built from the serialized text because masking the caller's object would
		// change the "pass" value SaveInfoParam stores right after logging. A null argument throws
		// here, before the try.
		String texto = json.toString();
		try {
			JSONObject copia = new JSONObject(texto);
			if (copia.has("pass")){
				copia.put("pass","***");
			}
			return copia.toString();
		}catch (JSONException ex){
			// An unparsable copy is logged as empty rather than falling back to the unmasked text.
			return "";
		}
	}

	//////////////////////////////////////// GOTOSECTION //////////////////////

	public static void setResetRediParamsDeepLinkingGoto(Context contexto,int establishment){

		try{
			// Writes run only while a request is pending, and the flag is cleared before the
			// fields, so a reset that stops halfway never leaves a half-cleared request reported
			// as pending; errors are swallowed.
			String upda = Funciones_aux.getVariosElementosShared(contexto,Gestion_Parametros.PARAMS_GOTO_SECTION,Gestion_Parametros.PARAMS_GOTO_SECTION_UPDATE,"0",establishment);
			if(upda.equals("1")) {

				Funciones_aux.insertaVariosElementosShared(contexto, Gestion_Parametros.PARAMS_GOTO_SECTION, Gestion_Parametros.PARAMS_GOTO_SECTION_UPDATE, "0", 0, establishment);

				// Fields go back to the same defaults SaveInfoParam uses when a value is absent.
				Funciones_aux.insertaVariosElementosShared(contexto, Gestion_Parametros.PARAMS_GOTO_SECTION, Gestion_Parametros.PARAMS_GOTO_SECTION_LOCATOR, "", 0, establishment);
				Funciones_aux.insertaVariosElementosShared(contexto, Gestion_Parametros.PARAMS_GOTO_SECTION, Gestion_Parametros.PARAMS_GOTO_SECTION_EMAIL, "", 0, establishment);
				Funciones_aux.insertaVariosElementosShared(contexto, Gestion_Parametros.PARAMS_GOTO_SECTION, Gestion_Parametros.PARAMS_GOTO_SECTION_ESTABLISHMENT, "", 0, establishment);

				Funciones_aux.insertaVariosElementosShared(contexto, Gestion_Parametros.PARAMS_GOTO_SECTION, Gestion_Parametros.PARAMS_GOTO_SECTION_ITEM_TYPE, "-1", 0, establishment);
				Funciones_aux.insertaVariosElementosShared(contexto, Gestion_Parametros.PARAMS_GOTO_SECTION, Gestion_Parametros.PARAMS_GOTO_SECTION_ITEM_ID, "-1", 0, establishment);
				Funciones_aux.insertaVariosElementosShared(contexto, Gestion_Parametros.PARAMS_GOTO_SECTION, Gestion_Parametros.PARAMS_GOTO_SECTION_SERVICEID, "-1", 0, establishment);
				Funciones_aux.insertaVariosElementosShared(contexto, Gestion_Parametros.PARAMS_GOTO_SECTION, Gestion_Parametros.PARAMS_GOTO_SECTION_MODULE, "-1", 0, establishment);
			}
		}catch (Exception ex){}


	}

	public static void GotoSection(Context contexto,int establisment){

		// Null when no request is pending or a stored number fails to parse, in which case nothing
		// happens.
		Class_Param_GoTo_Section cinfoparamgoto = Gestion_Parametros.GetInfoParamGoToSection(contexto,establisment);

		try{
			if (cinfoparamgoto!=null) {

				// Item type 19 with item id 4 starts the check-in flow from the static MenuManager
				// and front-page state, using MenuManager's current establishment rather than the
				// establisment argument; other ids of type 19 do nothing.
				if (cinfoparamgoto.getItemType()==19){

					if (cinfoparamgoto.getItemId()==4){

						Function_Checkin.getInfoFirstStep(MenuManager.getMe(), FragmentNewFrontPage.net, MenuManager.establishment.getid_Establishment());

					}
				}
				else{
					// Every other item type is handed to the redirection code as a JSON action
					// with showAction set to "content".
					JSONObject jsonfront = new JSONObject();
					try {
						jsonfront.put("itemtype", cinfoparamgoto.getItemType());
						jsonfront.put("itemid", cinfoparamgoto.getItemId());
						jsonfront.put("serviceid", cinfoparamgoto.getServiceId());
						jsonfront.put("module", cinfoparamgoto.getModule());
						jsonfront.put("showAction","content");

						ItemTypeRedireccionamiento.Cargar_Ventana_Acction(contexto, null, jsonfront);
						// done: a later start opens the front page again
						setResetRediParamsDeepLinkingGoto(contexto, establisment);

					}catch(Exception ex){
						// When opening fails the reset is skipped, so the request stays pending
						// for a later call.
						Logger.debugSR1_Full("BRANCH_TEST","EL RESULTADO DE ITEM ES: " + ex.toString(),"");

					}
				}
			}
		}catch (Exception ex){
			Logger.debugSR1_Full("BRANCH_TEST","GotoSection error: " + ex.toString(),"");
		}

	}

	public static boolean CheckInfoParamGoToSection(Context contexto, int establisment){
		boolean check = false;
		// The "0" default means a flag that was never written reads as not pending.
		String upda = Funciones_aux.getVariosElementosShared(contexto,Gestion_Parametros.PARAMS_GOTO_SECTION,Gestion_Parametros.PARAMS_GOTO_SECTION_UPDATE,"0",establisment);
		if (upda.equals("1")){
			check = true;
		}
		return check;
	}


	public static Class_Param_GoTo_Section GetInfoParamGoToSection(Context contexto, int establisment){

		String upda = Funciones_aux.getVariosElementosShared(contexto,Gestion_Parametros.PARAMS_GOTO_SECTION,Gestion_Parametros.PARAMS_GOTO_SECTION_UPDATE,"0",establisment);
		Class_Param_GoTo_Section clasegoto = null;

		Logger.debugSR1_Full("BRANCH_TEST","GotoSection  GetInfoParamGoToSection upda: " + upda,"");

		// Integer.valueOf throws on the "" default, so a missing numeric field yields null instead
		// of a partly filled object.
		if(upda.equals("1")) {
			try {
				clasegoto = new Class_Param_GoTo_Section(
						Funciones_aux.getVariosElementosShared(contexto,PARAMS_GOTO_SECTION,PARAMS_GOTO_SECTION_LOCATOR,"",establisment),
						Funciones_aux.getVariosElementosShared(contexto,PARAMS_GOTO_SECTION,PARAMS_GOTO_SECTION_EMAIL,"",establisment),
						Funciones_aux.getVariosElementosShared(contexto,PARAMS_GOTO_SECTION,PARAMS_GOTO_SECTION_ESTABLISHMENT,"",establisment),
						Integer.valueOf(Funciones_aux.getVariosElementosShared(contexto,PARAMS_GOTO_SECTION,PARAMS_GOTO_SECTION_ITEM_TYPE,"",establisment)),
						Integer.valueOf(Funciones_aux.getVariosElementosShared(contexto,PARAMS_GOTO_SECTION,PARAMS_GOTO_SECTION_ITEM_ID,"",establisment)),
						Integer.valueOf(Funciones_aux.getVariosElementosShared(contexto,PARAMS_GOTO_SECTION,PARAMS_GOTO_SECTION_SERVICEID,"",establisment)),
						Integer.valueOf(Funciones_aux.getVariosElementosShared(contexto,PARAMS_GOTO_SECTION,PARAMS_GOTO_SECTION_MODULE,"",establisment)));

			} catch (Exception e) {
				Logger.debugSR1_Full("BRANCH_TEST","GotoSection  GetInfoParamGoToSection: " + e.toString(),"");
				clasegoto = null;
				e.printStackTrace();
			}

		}

		return clasegoto;
	}

	//////////////////////////////////////// TICKETS   ////////////////////////

	public static JSONObject GetInfoParamTickets(Context contexto){

		// Tickets use establishment 0 for both writes and reads, so the establishment stored
		// inside the data plays no part in locating it.
		String upda = Funciones_aux.getVariosElementosShared(contexto,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_UPDATE,"0",0);

		Logger.debugSR1_Full("BRANCH_TEST","GetInfoParamTickets update " + upda);

		JSONObject jsonob = null;



		// This method doesn't clear the flag, so repeated calls return the same data.
		if(upda.equals("1")) {
			jsonob = new JSONObject();

			try {
				jsonob.put("locator",Funciones_aux.getVariosElementosShared(contexto,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_LOCATOR,"",0));
				jsonob.put("email",Funciones_aux.getVariosElementosShared(contexto,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_EMAIL,"",0));
				jsonob.put("establishment",Funciones_aux.getVariosElementosShared(contexto,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_ESTABLISHMENT,"",0));
			} catch (Exception e) {
				jsonob = null;
				e.printStackTrace();
			}

		}

		return jsonob;
	}



	public static boolean checkEstablishmentTicket(String establishment,Context contexto){
		boolean check = false;

		try{

			Logger.debugSR1_Full("BRANCH_TEST","checkEstablishmentTicket1 " + establishment + "_");

			// Null or empty input never matches.
			if (establishment!=null && establishment.length()>0){

				SharedPreferences sp = contexto.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
				int idcomplexapp = sp.getInt("id_complex_app", 0);
				Logger.debugSR1_Full("BRANCH_TEST","checkEstablishmentTicket3 " +establishment + "_" + idcomplexapp);

				// Compared as text against the stored int (default 0): "12" matches 12, but "012"
				// or " 12" does not.
				if (establishment.equals(String.valueOf(idcomplexapp))){
					check = true;
				}

			}

		}catch(Exception ex){
			ex.printStackTrace();
		}

		return check;
	}


	public static JSONObject parseaUri(Uri uridata){

		JSONObject jsonob = new JSONObject();

		String str = uridata.toString();

		// Without a "?" indexOf gives -1 and the whole string is read as the query.
		int iniindex = str.indexOf("?");
		String subsequence = str.substring(iniindex + 1, str.length());


		// StringTokenizer drops empty tokens, so "a=1&&b=2" gives two pairs.
		StringTokenizer st2 = new StringTokenizer(subsequence,"&");
		JSONArray jsonarr = new JSONArray();

		while (st2.hasMoreElements()){
			jsonarr.put(st2.nextElement());
		}

		int iniindex2 = 0;
		String subsequence1 = "";
		String subsequence2 = "";
		String str_aux;

		for (int i = 0; i < jsonarr.length(); ++i) {
			try {
				str_aux = jsonarr.get(i).toString();
				// The first token is the key and the next one the value; neither is
				// percent-decoded.
				StringTokenizer st3 = new StringTokenizer(str_aux,"=");
				int iterator = 0;

				while (st3.hasMoreElements()){
					if (iterator==0) {
						subsequence1 = (String) st3.nextElement();
					}
					else {
						subsequence2 = (String) st3.nextElement();
					}
					iterator++;
				}

				// When the key is "pass", the value is masked in both log lines.
				Logger.debugSR1_Full("BRANCH_TEST","despiece str " + ("pass".equals(subsequence1) ? subsequence1 + "=***" : str_aux) + "");
				Logger.debugSR1_Full("BRANCH_TEST","despiece " + subsequence1 + ":" + ("pass".equals(subsequence1) ? "***" : subsequence2) + ":" + iniindex2 + "");

				// Every value is stored as a string, which is why SaveInfoParam reads numbers with
				// getInt (it converts numeric strings) or Integer.parseInt; a repeated key keeps
				// its last value.
				jsonob.put(subsequence1,subsequence2);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return jsonob;

	}

	/**
	 * Only the login and ticket actions are handled, with no URI fallback, no QR clearing and no
	 * result; any other action or any failure is ignored without notice.
	 */
	public static void SaveInfoParam(JSONObject json_info, Context context) {

		// json_info must not be null, since this call is outside the try.
		Logger.debugSR1_Full("BRANCH_TEST","SaveInfoParam------------El contenido del json es: " + jsonParaLog(json_info),"");

		try {

			String tipo = json_info.getString("action");
			if(tipo.equals(TIPO_USER)){
				if(Utils.checkStr(json_info.getString("user")) && Utils.checkStr(json_info.getString("pass"))){
					Logger.debugSR1_Full("BRANCH_TEST","SaveInfoParam------------GUARDANDO PARAMETROS","");
					hace_login = true;
					// A non-numeric establishment throws here, so nothing is stored although
					// hace_login is already true.
					int id_establishment = Integer.parseInt(json_info.getString("establishment"));
					Funciones_aux.insertaVariosElementosShared(context,"parametros_authentication_login","type_authentication_login","1",0,id_establishment);
					Funciones_aux.insertaVariosElementosShared(context,"parametros_authentication_login","authentication_name",json_info.getString("user"),0,id_establishment);
					Funciones_aux.insertaVariosElementosShared(context,"parametros_authentication_login","authentication_room_pass",json_info.getString("pass"),0,id_establishment);
				}
			}
			else if (tipo.equals(TICKET_PARQUES)) {

				if(Utils.checkStr(json_info.getString("locator")) && Utils.checkStr(json_info.getString("email"))){
					Funciones_aux.insertaVariosElementosShared(context,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_LOCATOR,json_info.getString("locator"),0,0);
					Funciones_aux.insertaVariosElementosShared(context,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_EMAIL,json_info.getString("email"),0,0);
					Funciones_aux.insertaVariosElementosShared(context,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_ESTABLISHMENT,json_info.getString("establishment"),0,0);
					Funciones_aux.insertaVariosElementosShared(context,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_UPDATE,"1",0,0);
				}

			}
		} catch (Exception e) {
		}

	}


}
