/*
 * Groups integer codes for front-page actions as public static final constants, with no instances
 * or methods. The codes 0 to 16 run consecutively, one per kind of action, and a single negative
 * value stands apart from them.
 */
package smart.resortuno.new_frontpage;

public class Static_Action {
	
	public final static int FRONT_ACTION_TYPE_ITEM_TYPE 			= 0;
	public final static int FRONT_ACTION_TYPE_SEARCH      			= 1;
	public final static int FRONT_ACTION_TYPE_BOOK					= 2;
	public final static int FRONT_ACTION_TYPE_RESORT_CREDIT 		= 3;
	public final static int FRONT_ACTION_TYPE_CHECKIN				= 4;
	public final static int FRONT_ACTION_TYPE_ROOM_SERVICE			= 5;
	public final static int FRONT_ACTION_TYPE_HOTEL_PLANS 			= 6;
	public final static int FRONT_ACTION_TYPE_TOURS 				= 7;
	public final static int FRONT_ACTION_TYPE_CITY_GUIDE 			= 8;
	public final static int FRONT_ACTION_TYPE_REQUESTS  			= 9;
	public final static int FRONT_ACTION_TYPE_CHAT 					= 10;
	public final static int FRONT_ACTION_TYPE_KEY 					= 11;
	public final static int FRONT_ACTION_TYPE_SPA					= 12;
	public final static int FRONT_ACTION_TYPE_SERVICE_PREMIUM		= 13;
	public final static int FRONT_ACTION_TYPE_GUEST_SERVICE			= 14;
	public final static int FRONT_ACTION_TYPE_AMENITIES				= 15;
	public final static int FRONT_ACTION_TYPE_HOUSEKEEPING			= 16;
	/**
	 * Negative, so it can never collide with the consecutive codes 0 to 16 above.
	 */
	public final static int FRONT_ACTION_CHILDREN					= -1;
	
	
}
