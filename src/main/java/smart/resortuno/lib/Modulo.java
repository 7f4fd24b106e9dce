/*
 * Integer identifiers for the app's modules, kept as public static constants so any screen or
 * service can compare module ids without magic numbers. Every value is distinct, so each can serve
 * on its own as a switch case label or a map key. The values are not contiguous, do not follow
 * declaration order, and include one negative entry. Code that loops over a numeric range, sizes
 * an array from the largest id, or indexes an array by id therefore cannot assume every id falls
 * in that range or slot.
 */
package smart.resortuno.lib;

public class Modulo {
    /**
     * From PROPERTIES to ONDEMAND_BOOKINGS, the values run 1 to 38 with no number skipped.
     */
    public static final int PROPERTIES                              = 1;
    public static final int FACILITIES                              = 2;
    public static final int ROOMS                                   = 3;
    public static final int RESTAURANTS 	                        = 4;
    public static final int SPA	 	                                = 5;
    public static final int SPORTS 	                                = 6;
    public static final int TOURS	 	       	                    = 7;
    public static final int POI 	                                = 8;
    public static final int PREMIUM_SERVICES	                    = 9;
    public static final int ACTIVITIES	                    = 10;
    public static final int SHOWS	                                = 11;
    public static final int MY_EVENTS	                            = 12;
    public static final int CONGRESSES	                            = 13;
    public static final int MY_WEDDINGS	                            = 14;
    public static final int GUESTS	                        		= 15;
    public static final int EMPLOYEES	                            = 16;
    public static final int TRAVEL_CLUB	                            = 17;
    public static final int ROOM_SERVICE	                        = 18;
    public static final int GALLERY	                                = 19;
    public static final int FRONTPAGE                               = 20;
    public static final int ALERTS                               	= 21;
    public static final int RESORT_CREDIT                           = 22;
    public static final int SURVEYS                                  = 23;
    public static final int MEETME                                  = 24;
    public static final int PRIVILEGES                                  = 25;
    public static final int TEMPLATES                               = 26;
    public static final int STRINGS                                 = 27;
    public static final int CONCIERGE                               = 28;
    public static final int ADMIN                                   = 29;
    public static final int WEDDINGS                                = 30;
    public static final int IMAGES                                  = 31;
    public static final int CAR_FINDER                              = 32;
    public static final int PEOPLE_FINDER                           = 33;
    public static final int FUN_PICTURES                                  = 34;
    public static final int AUGMENTED_REALITY                       = 35;
    public static final int SHAKE_AND_SHARE                       = 36;
    public static final int LETSPLAY                       = 37;
    public static final int ONDEMAND_BOOKINGS                       =38;
    /**
     * PERSONALIZADOS (43) is declared before WEBVIEW (42), so declaration order does not match
     * numeric order in this block.
     */
    public static final int PERSONALIZADOS                          = 43;
    public static final int WEBVIEW                          = 42;
    public static final int TRACK_TL                            = 44;
    public static final int VISIOBLOBE                       	= 45;
    /**
     * This is the only negative value, so a check such as id > 0 excludes MY_SCHEDULE while
     * accepting every other module.
     */
    public static final int MY_SCHEDULE                     	= -3;

    /**
     * From HOW_TO_GET to LUMIPLAN_SKIMAP, the values run 47 to 58 consecutively.
     */
    public static final int HOW_TO_GET 																	= 47;
    public static final int MAPAS 																	= 48;
    public static final int MODULE_GUEST_SERVICE 								= 49;
    public static final int WTDN		 		                   										= 50;
    public static final int MODULE_THEME_PARK_SHOWS 	  	= 51;
    public static final int MODULE_ESTABLISHMENT_CALENDAR = 52;
    public static final int SOCIAL_NETWORKS 							= 53;
    public static final int TICKETS                         	= 54;
    public static final int LUMIPLAN_WEB                   	= 55;
    public static final int LUMIPLAN_METEO                  = 56;
    public static final int LUMIPLAN_LIFTS                  = 57;
    public static final int LUMIPLAN_SKIMAP                  = 58;



    /**
     * After 59 the values skip numbers: 63, 64, 67, 70, 71, then 72 to 74 consecutively.
     */
    public static final int MODULE_INBOX                  		= 59;
    public static final int MODULE_CHAT                      = 63;
    public static final int MODULE_FAQS                      = 64;

    public static final int MODULE_ONLINE_RADIO                        = 67;
    public static final int MODULE_WEATHER                      = 70;
    public static final int MODULE_WTDN_SHOWS                      = 71;

    public static final int MODULE_CHECKIN                      = 72;
    public static final int MODULE_AMENITIES                      = 73;
    public static final int MODULE_HOUSEKEEPING                      = 74;


    /**
     * At 75, MOBILE_KEY is the largest value in the class, so a lookup table indexed by id would
     * need 76 slots and would still leave MY_SCHEDULE out.
     */
    public static final int MOBILE_KEY                      = 75;
}
