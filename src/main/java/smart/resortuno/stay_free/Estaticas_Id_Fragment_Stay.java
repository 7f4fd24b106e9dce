/*
 * Identifiers used by the stay screens: int ids naming each fragment, plus string identifiers
 * naming popups and popup types. The fragment ids run from 0 to 14 with no gaps and no repeats, so
 * a new screen needs the next free number. Each popup string is equal to its own field name, so a
 * value matches whichever constant it came from.
 */
package smart.resortuno.stay_free;

public class Estaticas_Id_Fragment_Stay {

	/**
	 * A fragment id must stay unique, because two screens sharing a number could not be told
	 * apart.
	 */
	public final static int FRAGM_INICIO_LOCATION = 0;
	public final static int FRAGM_REGISTER_SOCIAL = 1;
	public final static int FRAGM_REGISTER_STAY = 2;
	/**
	 * The tab screens run from 3 to 7, and later additions continue at 8 onward instead of being
	 * grouped with them.
	 */
	public final static int FRAGM_TAB_SEARCH_MAIN = 3; 
	public final static int FRAGM_TAB_SERACH_MAP = 4; 
	public final static int FRAGM_TAB_SUGGEST_HOTEL = 5;  
	public final static int FRAGM_TAB_TIME_STAY = 6;  
	public final static int FRAGM_TAB_USER_INFO = 7;
	public final static int FRAGM_INICIO_GEOLOCATION = 8;
	public final static int FRAGM_PASARELA_STAY = 9;
	public final static int FRAGM_REGISTER_SOCIAL_PERFIL = 10;
	public final static int FRAGM_TAB_SEARCH_REGIONES = 11;
	public final static int FRAGM_TAB_SEARCH_TEXT = 12;
	public final static int FRAGM_TAB_SEARCH_LIST = 13;
	public final static int FRAGM_TAB_SEARCH_INTERMEDIA = 14;
	
	
	//identificadores tipo pouputs
	public final static String POPUP_AT_LEAST_ONE_SOCIAL_REQUIRED 				= "POPUP_AT_LEAST_ONE_SOCIAL_REQUIRED";
	
	public final static String POPUP_CLOSED_SESSION 							= "POPUP_CLOSED_SESSION";
	
	public final static String POPUP_ENTER_NOREGISTER 							= "POPUP_ENTER_NOREGISTER";
	
	public final static String POPUP_EXIT_APP_STAY 								= "POPUP_EXIT_APP_STAY";
	
	public final static String POPUP_EXIT_APP_STAY_BRANCH						= "POPUP_EXIT_APP_STAY_BRANCH";

	/**
	 * Sync and unsync identifiers come in pairs for Facebook, LinkedIn and Google Plus; Twitter
	 * has neither here.
	 */
	public final static String POPUP_SYNC_INTEGRATION_OK 						= "POPUP_SYNC_INTEGRATION_OK";
	public final static String POPUP_SYNC_FACEBOOK 								= "POPUP_SYNC_FACEBOOK";
	public final static String POPUP_UNSYNC_FACEBOOK 							= "POPUP_UNSYNC_FACEBOOK";

	public final static String POPUP_SYNC_LINKEDIN								= "POPUP_SYNC_LINKEDIN";
	public final static String POPUP_UNSYNC_LINKEDIN							= "POPUP_UNSYNC_LINKEDIN";
	
	public final static String POPUP_SYNC_GOOGLE_PLUS							= "POPUP_SYNC_GOOGLE_PLUS";
	public final static String POPUP_UNSYNC_GOOGLE_PLUS							= "POPUP_UNSYNC_GOOGLE_PLUS";
	
	public final static String POPUP_CHECK_GEO 									= "POPUP_CHECK_GEO";
	
	public final static String POPUP_USER_DATA_SAVED_OK							= "POPUP_USER_DATA_SAVED_OK";

	/**
	 * These three identifiers belong to the hotel-suggestion form: a missing full name, a save
	 * that worked and a save that failed.
	 */
	public final static String POPUP_SUGGEST_FIELD_COMPLED_NAME_NEEDED 	    	= "POPUP_SUGGEST_FIELD_COMPLED_NAME_NEEDED";
	public final static String POPUP_SUGGEST_PROPOSED_DATA_SAVE_OK 				= "POPUP_SUGGEST_PROPOSED_DATA_SAVE_OK";
	public final static String POPUP_SUGGEST_PROPOSED_DATA_SAVE_ERROR 	  	= "POPUP_SUGGEST_PROPOSED_DATA_SAVE_ERROR";
	
	
	/**
	 * The TIPO_POUP_ constants name popup types, while the POPUP_ ones above name particular
	 * popups.
	 */
	public static final String TIPO_POUP_OK_GENERIC  							= "TIPO_POUP_OK_GENERIC";
	public static final String TIPO_POUP_EDIT_REMEMBER_PASS  					= "TIPO_POUP_EDIT_REMEMBER_PASS";
	public static final String TIPO_POUP_PROFILE_GENDER  						= "TIPO_POUP_PROFILE_GENDER";
	public static final String TIPO_POUP_PROFILE_BIRTH  						= "TIPO_POUP_PROFILE_BIRTH";
	
	
	
	
}
