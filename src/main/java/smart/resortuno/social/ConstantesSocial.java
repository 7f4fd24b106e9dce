/*
 * Shared static constants for the social-network integration: API credentials for Twitter and
 * LinkedIn, preference keys for the user's photo and social links, sync-info keys, numeric
 * platform ids and screen positions. Every field is public static and not final, so any code can
 * read them and also reassign them at run time.
 */
package smart.resortuno.social;

public class ConstantesSocial {

	//Constantes integracion de Sociales
	public static String CONSUMER_KEY_TWITTER = "YOUR_TWITTER_CONSUMER_KEY";	
	public static String SECRET_KEY_TWITTER = "YOUR_TWITTER_CONSUMER_SECRET";	
	
	
	public static String API_KEY_LINKEDIN ="YOUR_LINKEDIN_API_KEY";
	public static String API_SECRET_LINKEDIN ="YOUR_LINKEDIN_API_SECRET";	
	
	
	public static String KEY_PREF_USER_PREFERENCIA="user_photo_preferencia";
	public static String KEY_PREF_USER_PHOTO="user_photo_pref";
	public static String KEY_PREF_SOCIAL_FACEBOOK="user_social_facebook";
	public static String KEY_PREF_SOCIAL_TWITTER="user_social_twitter";
	public static String KEY_PREF_SOCIAL_LINKEDIN="user_social_linkedin";
	public static String KEY_PREF_SOCIAL_GOOGLE_PLUS="user_social_google_plus";		
	public static String KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED="user_social_linkedin_events_watched";
	public static String KEY_PREF_SOCIAL_PROFILENAME_EVENTS_ENTERED="user_social_profilename_events_entered";
	public static String KEY_PREF_SOCIAL_LINKEDIN_EVENTS_ENTERED="user_social_linkedin_screen_events_entered";
	
	public static String LINKEDIN_SYNC_INFO="LINKEDIN_SYNC_INFO";
	public static String FACEBOOK_SYNC_INFO="FACEBOOK_SYNC_INFO";
	public static String TWITTER_SYNC_INFO="TWITTER_SYNC_INFO";
	public static String GOOGLE_PLUS_SYNC_INFO="GOOGLE_PLUS_SYNC_INFO";
	
	//ID_PLATAFORM DE LAS REDES SOCIALES
	public static int ID_SOCIAL_NETWORKS_FACEBOOK=1;
	public static int ID_SOCIAL_NETWORKS_TWITTER=2;
	public static int ID_SOCIAL_NETWORKS_LINKEDIN=4;	
	public static int ID_SOCIAL_NETWORKS_GOOGLE_PLUS=3;
	
	
	/**
	 * Screen positions count from 0 and are separate from the platform ids above; Google Plus has
	 * no position here.
	 */
	public static int ID_ORDEN_SOCIAL_PANTALLA_FACE=0;
	public static int ID_ORDEN_SOCIAL_PANTALLA_TWITTER=1;
	public static int ID_ORDEN_SOCIAL_PANTALLA_LINKEDIN=2;
	
	
	//Clave parametros linked in
	public static String KEY_PREF_LINKEDIN_ACCESS_SECRET="access_secret";
	public static String KEY_PREF_LINKEDIN_ACCESS_TOKEN="access_token";
	public static String KEY_PREF_LINKEDIN_ACCESS_STATUS="status";
	public static String KEY_PREF_LINKEDIN_ACCESS_INFO="info";
	public static String KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS="connections";
	
	
}
