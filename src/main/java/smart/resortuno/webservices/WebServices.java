/*
 * Builds and sends every server request the app makes: each public method assembles a query from a
 * fixed operation path, the api key, establishment id and user key loaded at construction, an
 * optional device key and whatever LocationUtils.getValuesCoordinates appends. It then builds a
 * JSON body, creates a new SocketOperator for that query and returns what the chosen
 * SocketOperator send method returns. Each call carries an int key from the constant table, which
 * the NetworkInterface listener receives to tell the answers apart. Constructors set the shared
 * static socket mode and then call initializeParams, which every request depends on for apikey,
 * complexId and userkey. Some methods cast the listener to NetworkInterfaceBooking or
 * NetworkInterfaceParamString, so their callers must pass a listener of that type. A static helper
 * at the end performs a blocking GET against a fixed address and only logs the text it reads.
 */
package smart.resortuno.webservices;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.communication.SocketOperator;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.lib.Class_Room_Services;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.location.LocationUtils;
import smart.resortuno.selector.Funciones_Selector;
import smart.resortuno.user.function.Function_User;

/**
 * Holds the three keys, the context and the listener set at construction, plus the static socket
 * mode. Every request builds its own SocketOperator, so one instance can issue any number of
 * requests. All of them report to the same listener unless an overload takes its own.
 */
public class WebServices {
	/**
	 * Response keys. Each request method passes one of these to SocketOperator, and the meetme
	 * guards pass the same kind of key as the third argument of listener.onResponse, so a listener
	 * switches on these values to know which call answered. USERUPDATE (71) is declared before
	 * GETSUGGEST (70), and listeners compare the numbers, not the declaration order.
	 */
	public final static int GETCOMPLEXLIST = 0;
	public final static int GETCOMPLEX = 1;
	public final static int CREATEVISITOR = 2;
	public final static int LOGINROOMPASSWORD = 3;
	public final static int GETINFOUSER = 4;
	public final static int LINKCONGRESS = 5;
	public final static int LINKWEDDING = 6;
	public final static int SETPHOTO = 7;
	public final static int LEADSFIELDS = 8;
	public final static int BOOKINGSFIELDS = 9;
	public final static int ONDEMANDTURNSBOOKINGS = 10;
	public final static int GETBOOKINGS = 11;
	public final static int GETIMAGE = 12;
	public final static int GETIMAGES = 13;
	public final static int CREATEORDER = 14;
	public final static int UPDATEORDER = 15;
	public final static int GETORDER = 16;
	public final static int CANCELORDER = 17;
	public final static int JOINMEETME = 18;
	public final static int GETMEETMEUSERS = 19;
	public final static int CREATEMEETMECHAT = 20;
	public final static int LEAVEMEETMECHAT = 21;
	public final static int SENDMEETMECHAT = 22;
	public final static int GETMEETMECHATMESSAGES = 23;
	public final static int BLOCKMEETMEUSER = 24;
	public final static int UNBLOCKMEETMEUSER = 25;
	public final static int GETMEETMECHATSUSER = 26;
	public final static int GETVOUCHERSFORBOOKING = 27;
	public final static int AUTOLOGIN = 28;
	public final static int GETIMAGESONE = 29;
	public final static int GETIMAGESNORMAL = 30;
	public final static int GETIMAGESTEMPLATE = 31;
	public final static int GETIMAGESUSER = 32;
	public final static int LOGOUTUSER = 33;
	public final static int SEATINGTURNSBOOKINGS = 34;
	public final static int SEATINGCREATEBOOKINGS = 35;
	public final static int SETCHATPHOTO = 36;
	public final static int UPDATECHAT = 37;
	public final static int SIGNOUTMEETME = 38;
	public final static int SAVEDATAMEETME = 39;
	public final static int CANCELBOOKINGS = 40;
	public final static int TURNAVAILABLELESTPLAY = 41;
	public final static int CREATELESTPLAY = 42;
	public final static int ONDEMANDACCEPT = 43;
	public final static int CREATELEADS = 44;
	public final static int UNLINKSOCIAL_FACEBOOK = 45;
	public final static int LINKSOCIAL_FACEBOOK = 46;
	public final static int UNLINKSOCIAL_TWITTER = 47;
	public final static int LINKSOCIAL_TWITTER = 48;
	public final static int UNLINKSOCIAL_GOOGLE_PLUS = 49;
	public final static int LINKSOCIAL_GOOGLE_PLUS = 50;
	public final static int UNLINKSOCIAL_LINKEDIN = 51;
	public final static int LINKSOCIAL_LINKEDIN = 52;
	public final static int PMS_AUTHENTICATOR = 53;
	public final static int PMS_AUTHENTICATE = 54;
	public final static int AUTOLOGIN_EDIT = 55;
	public final static int PMS_AUTHENTICATE_SESSION = 56;
	public final static int ESTABLIHMENENTS_CALENDAR = 57;
	public final static int THEME_PARK_SHOWS = 58;
	public final static int THEME_PARK_SHOWS_MANAGER = 59;
	public final static int TICKETS_SYNC = 60;
	public final static int GETIMAGESMENULATERAL = 61;
	public final static int GETIMAGESSTEPPER = 62;
	public final static int GETIMAGESAUTOLOGIN = 63;
	public final static int GETIMAGES_COMPLEX_SELECTOR = 64;
	public final static int DEEPLINKINGLOGIN = 65;
	public final static int UPLOAD_PHOTO = 66;
	public final static int ASKSPEAKER = 67;
	public final static int SENDSURVEY = 68;
	public final static int USERUPDATE = 71;
	public final static int GETSUGGEST = 70;
	public final static int FULL_LOGOUT = 72;
	public final static int RESPOKE_TOKEN = 73;
	public final static int RESPOKE_MESSAGE = 74;
	public final static int AVAILABLE_STAFF = 75;
	public final static int ALL_STAFF = 76;
	public final static int STAY_DESTINATIONS = 77;
	public final static int STAY_ESTABLISHMENT_DATA = 78;
	public final static int LOBBY_CHECK_DEVICE = 79;
	public final static int LOBBY_LINK_DEVICE = 80;
	public final static int LOBBY_CONFIG_DEVICE = 81;
	public final static int CREATEVISITOR_STAY_ESTABLISMENT = 82;
	public final static int JOIN_ACTIVITY = 83;
	public final static int LEAVE_ACTIVITY = 84;
	public final static int PARTICIPANTS_ACTIVITY = 85;
	public final static int WTDN_SHOWS = 86;
	public final static int REMEMBER_PASSWORDS = 87;
	public final static int AUTH_LOGIN = 88;
	public final static int REGISTER_ACCOUNT = 89;
	public final static int TERM_CONDITIONS = 90;
	public final static int MODIFY_PASSWORD = 91;
	public final static int NEW_FRONTPAGE = 92;
	public static final int DELETE_MENU_ITEM 	= 93;
	public static final int EVENT_INFO 	= 94;
	public static final int EVENT_ACTIVITY_DETAIL 	= 95;
	public static final int EVENT_SURVEY_DETAIL 	= 96;
	public static final int USERS_MENU 	= 97;
	public static final int EVENT_GET_ATTENDANTS = 98;
	public static final int AUTOLOGIN_PASS 	= 99;
	public static final int CREATEVISITOR_PARQUES_LOGIN = 100;
	public static final int CREATEVISITOR_PARQUES_REGISTER = 101;
	public static final int CREATEVISITOR_PARQUES_SYNCSOCIAL = 102;
	public static final int GET_CAMPAIGNS_ACTIVE 	= 103;
	public static final int EVENT_LIST 	= 104;
	public static final int CHECKIN_FIRST_STEP = 103;
	public static final int CHECKIN_SAVE_STEP = 104;
	/**
	 * Kept apart at 200. setUploadFile passes it to sendHttpRequestRawPostFile, the only send call
	 * here that uses that method.
	 */
	public static final int UPLOAD_FILE = 200;
	
	
	/**
	 * Status codes, passed as the first argument of listener.onResponse, as the meetme guards show
	 * by sending BAD_RESPONSE. OK_RESPONSE has the same value 0 as GETCOMPLEXLIST, and
	 * getComplexList passes OK_RESPONSE where the other methods pass their own key, so that answer
	 * arrives under 0 either way.
	 */
	public static final int OK_RESPONSE = 0;
	public static final int BAD_RESPONSE = 1;
	public static final int TASK_CANCELLED = 3;
	public static final int EXCEPTION = 2;
	public static final int CONNECTION_ERROR = 4;
	/**
	 * Receives the answers of every method except the overloads that take their own listener:
	 * getCheckinFirstStep, getCheckinSaveStep, getCheckinApiCall and setUploadFile. Casting it to
	 * NetworkInterfaceBooking or NetworkInterfaceParamString throws ClassCastException if the
	 * instance does not implement that interface.
	 */
	NetworkInterface listener;
	SharedPreferences userData;
	/**
	 * Target of the static check in doHttpUrlConnectionAction. No request method reads it.
	 */
	public static final String test_ssl ="https://kissolidhq.com/api/v1/user";
	/**
	 * Passed as the last argument of the SocketOperator send calls. getNewFrontPageInfo is the
	 * only method that passes VERSION_V2, and getMessageRespoke passes no version.
	 */
	public static final String VERSION_V1 ="1";
	public static final String VERSION_V2 ="2";
	
	
	/**
	 * Values for socket_selected, handed to SocketOperator with each request. The two constructors
	 * without a socket argument use SOCKET_BACKGROUND.
	 */
	public static final int SOCKET_BACKGROUND = 0;
	public static final int SOCKET_THREAD = 1;
	
	/**
	 * Static, so one value is shared by all WebServices instances. Every constructor overwrites
	 * it, so a request made later by an older instance uses the mode of whichever instance was
	 * built last. Some calls do not pass it at all: getRememberPassword, getAuthLogin,
	 * getRegisterAccount, getMessageRespoke and the ParamString calls.
	 */
	public static int socket_selected = 0;
	/**
	 * These start empty and are filled by initializeParams. When initializeParams(String) rejects
	 * the given id, complexId keeps its empty start value. Methods that test it with
	 * Utils.checkStr then leave the establishment parameter out; the others append it as it is.
	 */
	String apikey="";
	String complexId="";
	String userkey="";
	/**
	 * Equal to the literal that setPhoto, setUploadPhotoNew, setUploadPhoto and setChatPhoto put
	 * into their bodies as both key and value. Those methods write the literal directly and do not
	 * refer to this constant.
	 */
	public static final String UPLOADPHOTOWEBSERVICE = "UPLOADPHOTOWEBSERVICE";
	static final String IMAGEAPPTHUMB = "appthumb";
	static final String IMAGEWEBTHUMB = "webthumb";
	static final String IMAGESD = "sd";
	static final String IMAGEHD = "hd";
	static final String IMAGELD = "ld";
	static final String IMAGEFULLHD = "fullhd";
	static final String IMAGEORIGINAL = "original";

	/**
	 * Operation paths, which the logs print after Clase_Configuracion.get_URL_SMART_PLACES().
	 * Where a path ends in "?", the caller appends "apikey=" directly. Paths ending in "/" need an
	 * id and a "?" first: opGetImage, opGetOrder, opUpdateOrder, opCancelOrder,
	 * opStayEstablishmentData and opGetEventInfo. opCancelBookings and opUserRespokeConversation
	 * end with neither, and their callers add the separators.
	 */
	private static final String opGetInfoUser = "/v1/users/get?";
	private static final String opUserUpdate = "/v1/users/update?";
	private static final String opfull_logout = "/v1/users/full-logout?";
	private static final String opGetComplexList = "/v1/establishments/list?";
	private static final String opGetComplex = "/v1/establishments/get?";
	private static final String opCreateVisitor = "/v1/users/visitor/create?";
	private static final String opLoginRoomPsw = "/v1/users/loginclient?";
	private static final String opLogoutUser = "/v1/users/logoutclient?";
	private static final String opLinkCongress = "/v1/users/linkcongress?";
	private static final String opLinkWedding = "/v1/users/linkwedding?";
	private static final String opSetPhoto = "/v1/users/setphoto?";
	private static final String opLeadsFields = "/v1/leads/fields?";
	private static final String opBookingsFields = "/v1/bookings/fields?";
	private static final String opGetTurnsOndemandBookings = "/v1/bookings/ondemand/turns?";
	private static final String opGetBookings = "/v1/bookings/get?";
	public static final String opGetImage = "/v1/images/get/";
	public static final String opGetImages = "/v1/images/getimages?";
	private static final String opSendMeetmeChat = "/v1/meetme/sendtext?";
	private static final String opJoinMeetme = "/v1/meetme/join?";
	private static final String opGetMeetmeUsers = "/v1/meetme/users?";
	private static final String opGetMeetmeChatsUser = "/v1/meetme/getchats?";
	private static final String opSetChatPhoto = "/v1/meetme/setchatphoto?";
	private static final String opUpdateChat = "/v1/meetme/updatechat?";
	private static final String opCreateMeetmeChat = "/v1/meetme/createchat?";
	private static final String opLeaveMeetme="/v1/meetme/leave?";
	private static final String opLeaveMeetmeChat="/v1/meetme/leavechat?";
	private static final String opGetMeetmeChatMessages="/v1/meetme/getmessages?";
	private static final String opBlockMeetmeUser="/v1/meetme/blockuser?";
	private static final String opUnblockMeetmeUser="/v1/meetme/unblockuser?";
	private static final String opGetVouchersForBooking="/v1/vouchers/getforbooking?";
	private static final String opAutologin="/v1/users/autologin?";
	private static final String opAutologinPass="/v1/users/autologin-password?";
	private static final String opGetOrder = "/v1/orders/get/";
	public static final String opCreateOrder = "/v1/orders/create?";
	private static final String opCreateBookingLestPlay = "/v1/bookings/letsplay/create?";
	private static final String opAcceptOnDemand = "/v1/bookings/ondemand/acceptproposal?";
	private static final String opAcceptNewOnDemand = "/v1/bookings/newondemand/acceptproposal?";
	private static final String opTurnAvailableLestPlay = "/v1/bookings/letsplay/turns?";
	private static final String opUpdateOrder = "/v1/orders/update/";
	private static final String opCancelOrder = "/v1/orders/cancel/";
	private static final String opCancelBookings = "/v1/bookings/cancel";
	private static final String opUnLinkSocial = "/v1/users/unlinksocialnetwork?";
	private static final String opLinkSocial = "/v1/users/linksocialnetwork?";
	private static final String opStayApp = "/v1/stayapp/suggestion?";
	private static final String opauthenticatorPMS = "/v1/pms/getauthenticator?";
	private static final String opauthenticatePMS = "/v1/pms/authenticate?";
	private static final String opestablishmentcalendar = "/v1/establishments/opening-hours?";
	private static final String opsessionPMS ="/v1/pms/getsession?";
	private static final String opthemeparkshows ="/v1/services/turns?";
	private static final String opTicketing ="/v1/custom/gpr/tickets?";
	private static final String opDeepLinkingLogin ="/v1/users/deep-linking-login?";
	private static final String opUploadPhoto = "/v1/images/upload?";
	private static final String opAskSpeaker = "/v1/myevents/askthespeaker?";
	private static final String opUploadFile = "/v1/files/upload?";
	private static final String opUserRespokeToken = "/v1/users/respoke-token?";
	private static final String opUserRespokeMessage = "/ext-api/messages?";
	private static final String opUserRespokeConversation = "/ext-api/conversation";
	private static final String opUserRespokeLangaugeAvailable = "/v1/chat/available-staff?";
	private static final String opUserRespokeAllStaff = "/v1/chat/filtered-staff?";
	private static final String opStayDestinations = "/v1/establishments/destinations?";
	private static final String opStayEstablishmentData = "/v1/establishments/read/";
	private static final String opAuthLogin =  "/v1/users/account/login?";
	private static final String opLobbyDeviceCheck =  "/v1/devices/lobby-device/check?";
	private static final String opLobbyDeviceLink =  "/v1/devices/lobby-device/link?";
	private static final String opLobbyDeviceConfig =  "/v1/devices/lobby-device/config?";
	private static final String opJoinActivity =  "/v1/illbethere/join?";
	private static final String opLeaveActivity = "/v1/illbethere/leave?";
	private static final String opParticipantsActivity =  "/v1/illbethere/participants?";
	private static final String opRememberPassword =  "/v1/users/account/remember-password?";
	private static final String opRegisterAccount =  "/v1/users/account/register?";
	private static final String opTermConditions =  "/v1/app/terms-and-conditions?";
	private static final String opModifyPassword =  "/v1/users/account/change-password?";
	private static final String opNewFrontPage =  "/v1/establishments/frontpage?";
	private static final String opDeleteMenuItem =  "/v1/users/delete-menu-item?";
	/**
	 * getEventInfo puts the event id between these two parts. For example, opGetEventInfo + "42" +
	 * opGetEventInfoDetail gives "/v1/myevents/42/detail?", to which "apikey=" is then appended.
	 */
	private static final String opGetEventInfo =  "/v1/myevents/";
	private static final String opGetEventInfoDetail =  "/detail?";
	private static final String opWTDNshows = "/v1/custom/gpr/wtdn-shows?";
	private static final String opCampaignsActive = "/v1/campaigns/getactive?";

	private static final String opGetUsersMenu =  "/v1/users/menu?";
	private static final String opGetEventAttendants = "/v1/congresses/attendants?";
	private static final String opGetEventActivityDetail = "/v1/myevents/activity-detail?";
	private static final String opGetEventSurveyDetail = "/v1/myevents/survey-detail?";
	private static final String opGetEventList =  "/v1/congresses/?";
	private static final String opCheckFirstStep = "/v1/check-in/get-first-step?";
	private static final String opCheckSaveStep = "/v1/check-in/save-step?";
	private static final String opSendSurvey = "/v1/survey/responses?";
	
	private Context context;
	/**
	 * Uses SOCKET_BACKGROUND and the establishment that Funciones stores as current. Like the
	 * other three constructors, it writes the static socket_selected before anything else and then
	 * loads the keys, so the instance is ready for requests as soon as it is built.
	 */
	public WebServices(Context cont, NetworkInterface listener)
	{
		socket_selected=SOCKET_BACKGROUND;
		context = cont;
		this.listener = listener; 
		initializeParams();
	}
	/**
	 * Same as the first constructor, but the caller picks the socket mode, normally
	 * SOCKET_BACKGROUND or SOCKET_THREAD. Any int is stored without a check.
	 */
	public WebServices(Context cont, NetworkInterface listener, int socket)
	{
		socket_selected=socket;
		context = cont;
		this.listener = listener; 
		initializeParams();
	}
	/**
	 * Uses the given establishment id instead of the stored one when initializeParams(String)
	 * accepts it. Otherwise complexId stays empty; this variant does not fall back to the stored
	 * establishment the way the first constructor does.
	 */
	public WebServices(Context cont, NetworkInterface listener,String complexID)
	{
		socket_selected=SOCKET_BACKGROUND;
		context = cont;
		this.listener = listener; 
		initializeParams(complexID);
	}
	/**
	 * Combines an explicit establishment id with an explicit socket mode. The same acceptance rule
	 * for complexID applies.
	 */
	public WebServices(Context cont, NetworkInterface listener,String complexID, int socket)
	{
		socket_selected=socket;
		context = cont;
		this.listener = listener; 
		initializeParams(complexID);
	}
	
	/**
	 * Reads the current establishment, api key and user key through Funciones. String.valueOf
	 * turns whatever getEstablecimientoActual returns into text for the establishment query
	 * parameter. It can be called again later to pick up keys that have changed since
	 * construction.
	 */
	public void initializeParams()
	{
		complexId = String.valueOf(Funciones.getEstablecimientoActual(context));
		
			apikey=Funciones.getApiKey(context);
			userkey = Funciones.getUserKey(context);
	}
	/**
	 * Accepts complexID only when it passes Utils.checkStr and is neither "0" nor "-1". For
	 * example, "15" becomes complexId, while "0" or "-1" leaves complexId at its previous content.
	 * apikey and userkey are always reloaded, whatever happens to the id.
	 */
	public void initializeParams(String complexID)
	{
		if (Utils.checkStr(complexID) && !complexID.equals("0") && !complexID.equals("-1"))
			complexId = complexID;
			
		apikey=Funciones.getApiKey(context);
		userkey = Funciones.getUserKey(context);
		
	}

	/**
	 * Delegates to Funciones.getLastUpdate. The result is the kind of value that getComplex,
	 * getInfoUser and getBookings accept as lastupdate.
	 */
	public String getLastUpdate()
	{
		return Funciones.getLastUpdate(context);
	}

	/**
	 * Returns the random per-app UUID or the fixed device UUID, chosen by
	 * Clase_Configuracion.isAleatorioDeviceUUidApp. Every body that carries deviceUid takes it
	 * from here, so the switch affects visitor creation, logins and full logout together.
	 */
	public String getDeviceUUIDD() {
		return Clase_Configuracion.isAleatorioDeviceUUidApp(context) ?  Funciones.getUUIDDeviceKeyAleatoria(context)
				: Funciones.getUUIDDeviceKey(context);
	}

	/**
	 * Establishment list request. Device data is added as a chain. userkey must pass
	 * Utils.checkStr; then appversion is added only when Funciones.getAppVersion is not 0, and
	 * devicekey only after that. With user key "u1", version 57 and device key "d9" the query is
	 * "/v1/establishments/list?apikey=K&userkey=u1&appversion=57&devicekey=d9" plus the coordinate
	 * suffix. Without a user key, neither appversion nor devicekey is sent.
	 */
	public String getComplexList()
	{
		
		String data = "{}";
		String operation = opGetComplexList+"apikey="+apikey;
		Logger.debugSR1_Full("COMPLEX", "LA URL DE OBTENER COMPLEJOS ES userkey: "+userkey, "");
		if(Utils.checkStr(userkey))
		{
			operation = operation.concat("&userkey="+userkey);
			int version_code = Funciones.getAppVersion(context);
			Logger.debugSR1_Full("COMPLEX", "LA URL DE OBTENER COMPLEJOS ES version_code: "+version_code, "");
			if(version_code!=0)
			{
				operation = operation.concat("&"+"appversion="+version_code);
				Logger.debugSR1_Basic("COMPLEX","devicekey antes");
				String devicekey = Funciones.getDeviceKeyFunction(context);
				Logger.debugSR1_Basic("COMPLEX","devicekey conseguida "+devicekey);
				if(Utils.checkStr(devicekey))
				{
					operation = operation.concat("&"+"devicekey="+devicekey);
				}
			}
		}
		// Coordinates are best effort. Any exception from LocationUtils is swallowed and the
		// request goes out without them. The same guard surrounds this call in every request
		// method below.
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}

		// The operator takes the finished query. The body sent is not the "{}" set above but
		// whatever Funciones_Selector.getJsonData returns, which replaces it.
		SocketOperator socketOperator = new SocketOperator(operation);
		data = Funciones_Selector.getJsonData(context);
		Logger.debugSR1_Basic("COMPLEX","LA URL DE OBTENER COMPLEJOS ES: "+Clase_Configuracion.get_URL_SMART_PLACES()+operation );
		Logger.debugSR1_Basic("LOGTAG","LA URL DE OBTENER COMPLEJOS ES: "+Clase_Configuracion.get_URL_SMART_PLACES()+operation );
		return  socketOperator.sendHttpRequestRawPost(data, context, listener, OK_RESPONSE,socket_selected,VERSION_V1);
	}

	/**
	 * Same request as getComplexList, with a different rule and parameter order. appversion and
	 * devicekey are tried whether or not a user key exists, and userkey, when present, is appended
	 * last. With no user key, version 57 and device key "d9" this sends
	 * "...list?apikey=K&appversion=57&devicekey=d9", where getComplexList would send only
	 * "apikey=K".
	 */
	public String getComplexListUserKeyLast()
	{
		String data = "{}";
		String operation = opGetComplexList+"apikey="+apikey;
		Logger.debugSR1_Full("COMPLEX", "LA URL DE OBTENER COMPLEJOS ES userkey: "+userkey, "");

			int version_code = Funciones.getAppVersion(context);
			Logger.debugSR1_Full("COMPLEX", "LA URL DE OBTENER COMPLEJOS ES version_code: "+version_code, "");
			if(version_code!=0)
			{
				operation = operation.concat("&"+"appversion="+version_code);
				String devicekey = Funciones.getDeviceKeyFunction(context);
				if(Utils.checkStr(devicekey))
				{
					operation = operation.concat("&"+"devicekey="+devicekey);
				}
			}
		

		if(Utils.checkStr(userkey))
		{
			operation = operation.concat("&userkey="+userkey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}

		SocketOperator socketOperator = new SocketOperator(operation);
		data = Funciones_Selector.getJsonData(context);
		Logger.debugSR1_Basic("COMPLEX","LA URL DE OBTENER COMPLEJOS ES: "+Clase_Configuracion.get_URL_SMART_PLACES()+operation );

 
 
		return  socketOperator.sendHttpRequestRawPost(data, context, listener, OK_RESPONSE,socket_selected,VERSION_V1);
	}

	/**
	 * Profile update. Optional fields are left out of the body rather than sent empty. email,
	 * birthdate, nationalIdNumber, vienescon and checkOut are dropped when null or empty; age when
	 * -1 or 0; sexo when -1; country, language and the push token when they fail Utils.checkStr.
	 * completeName is always put. Device key and coordinates are added to the query when
	 * available.
	 */
	public String sendUserUpdate(String name,String country,int sexo, String birthdate, String language, String email,int age,String nationalIdNumber,String vienescon,String checkOut)
	{
		String operation =  opUserUpdate+"apikey="+apikey+"&"+"establishment="+complexId+"&userkey="+userkey;
		String devicekey = Funciones.getDeviceKeyFunction(context);
		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String pushToken = Utils.getPushToken(context);
		String data = "{}";
		final JSONObject jsondata = new JSONObject();
		try {

			if(email!=null&&email.length()>0)
			{
			jsondata.put("email", email);
			}
			jsondata.put("completeName", name);
			if(age!=-1&&age!=0)
			{
				jsondata.put("age", age);
			}
			if(birthdate!=null&&birthdate.length()>0)
			{
			jsondata.put("birthdate", birthdate);
			}
			
			if(sexo!=-1)
			{
			jsondata.put("gender", sexo);
			}

			if(Utils.checkStr(country))
			{
				jsondata.put("country", country);
			}
			if(nationalIdNumber!=null && nationalIdNumber.length()>0)
			{
			jsondata.put("nationalIdNumber", nationalIdNumber);
			}

			if(Utils.checkStr(language))
			{
				jsondata.put("language", language);
			}
			if(vienescon!=null && vienescon.length()>0)
			{
			// vienescon is sent as a number, so it must be numeric text. Integer.parseInt throws
			// NumberFormatException, which the JSONException catch does not handle, so the
			// exception leaves the method and no request is sent.
			jsondata.put("travelsWith", Integer.parseInt(vienescon));
			}
			if(checkOut!=null && checkOut.length()>0)
			{
				jsondata.put("checkOut", checkOut);
			}
			if(Utils.checkStr(pushToken))
			{
				jsondata.put("pushToken", pushToken);
			}
			data = jsondata.toString();
		} catch (JSONException e1) {

			e1.printStackTrace();
		}   

		return  socketOperator.sendHttpRequestRawPost(data, context, listener, USERUPDATE,socket_selected,VERSION_V1);
		
	}

	/**
	 * Full logout for the user key. The body describes the device the same way createVisitor does:
	 * country, os, version, model, language, deviceUid and an optional pushToken. The device key
	 * is added to the query only when present.
	 */
	public String getopfull_logout()
	{
		String operation =  opfull_logout+"apikey="+apikey+"&userkey="+userkey;
		
		String devicekey = Funciones.getDeviceKeyFunction(context);
		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}
		// country starts empty and any exception from Utils.getCountry is swallowed, so the body
		// falls back to "ES" below.
		String country = "";
				try
				{
					country = Utils.getCountry(context);
				}
				catch(Exception e)
				{
					
				}
				String version = Utils.getVersionAndroid(context);
				String model = Utils.getModelDevice(context);
				String language = Utils.getLanguagePhone(context);
				String deviceUid = getDeviceUUIDD();
				String pushToken = Utils.getPushToken(context);
				String data = "{}";
				final JSONObject jsondata = new JSONObject();
				try {
					if(Utils.checkStr(country))
					{		
						Logger.debugSR1_Full("COUNTRY", "EL COUNTRY OBTENIDO ES______: "+country, "");
						jsondata.put("country", country);
					}
					else
					{
					jsondata.put("country", "ES");
					}
					jsondata.put("os", "android");
					jsondata.put("version", version);
					jsondata.put("model", model);
					jsondata.put("language", language);
					jsondata.put("deviceUid", deviceUid);
					if(Utils.checkStr(pushToken))
					{
						jsondata.put("pushToken", pushToken);
					}
					data = jsondata.toString();
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				try
				{
					operation = operation.concat(LocationUtils.getValuesCoordinates(context));
					
				}
				catch(Exception e)
				{
					
				}
				SocketOperator socketOperator = new SocketOperator(operation);
				return  socketOperator.sendHttpRequestRawPost(data, context, listener, FULL_LOGOUT,socket_selected,VERSION_V1);

	}
	/**
	 * Posts hotel_name, city, country and an optional website to the suggestion path. No
	 * establishment parameter is sent. website is omitted when it fails Utils.checkStr; the other
	 * three are always put, whatever their value.
	 */
	public String getSuggestInfo(String hotel_name,String city,String country,String website)
	{
		String operation =  opStayApp+"apikey="+apikey+"&userkey="+userkey;
		
		String devicekey = Funciones.getDeviceKeyFunction(context);
		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}
		String data = "{}";
		final JSONObject jsondata = new JSONObject();
		try {
					if(Utils.checkStr(website))
					{
						jsondata.put("website", website);
					}
						jsondata.put("city", city);
						jsondata.put("hotelName", hotel_name);
						jsondata.put("country", country);
					data = jsondata.toString();
				} catch (JSONException e1) {

					e1.printStackTrace();
				}
				try
				{
					operation = operation.concat(LocationUtils.getValuesCoordinates(context));
					
				}
				catch(Exception e)
				{
					
				}
				Logger.debugSR1_Basic("SUGGEST","LA URL DE OBTENER SUGGEST ES: "+Clase_Configuracion.get_URL_SMART_PLACES()+operation );
				SocketOperator socketOperator = new SocketOperator(operation);
				return  socketOperator.sendHttpRequestRawPost(data, context, listener, GETSUGGEST,socket_selected,VERSION_V1);

	}
	/**
	 * Establishment detail request for complexId. It uses the same chain as getComplexList:
	 * userkey first, then appversion when the version is not 0, then devicekey. lastupdate is
	 * added whenever lastUpdate passes Utils.checkStr; for example "1234" adds "&lastupdate=1234"
	 * before the coordinates. The body comes from Funciones_Selector.getJsonData, and the answer
	 * arrives under GETCOMPLEX.
	 */
	public String getComplex(String lastUpdate )
	{
		String data = "{}";
		String operation = opGetComplex+"apikey="+apikey+"&establishment="+complexId;
		if(Utils.checkStr(userkey))
		{
			operation = operation.concat("&userkey="+userkey);
			int version_code = Funciones.getAppVersion(context);
			if(version_code!=0)
			{
				operation = operation.concat("&"+"appversion="+version_code);
				String devicekey = Funciones.getDeviceKeyFunction(context);
				if(Utils.checkStr(devicekey))
				{
					operation = operation.concat("&"+"devicekey="+devicekey);
				}
			}
		}
		
		if(Utils.checkStr(lastUpdate))
		{ 
			operation=operation.concat("&lastupdate="+lastUpdate); 
		}
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
		data = Funciones_Selector.getJsonData(context);
		Logger.debugEntire("endpoint de getcomplex: "+Clase_Configuracion.get_URL_SMART_PLACES()+operation);
		
		return  socketOperator.sendHttpRequestRawPost(data, context, listener, GETCOMPLEX,socket_selected,VERSION_V1);
	}
	
	/**
	 * Registers the device as a visitor. establishment, userkey and devicekey appear in the query
	 * only when non-empty. The device-key lookup has its own guard, so a failure there only drops
	 * that parameter. The body describes the device and uses "ES" as the country when
	 * Utils.getCountry fails or returns nothing.
	 */
	public String createVisitor ()
	{
		String country = null;
		try
		{
			country = Utils.getCountry(context);
		}
		catch(Exception e)
		{
			
		}
		String version = Utils.getVersionAndroid(context);
		String model = Utils.getModelDevice(context);
		String language = Utils.getLanguagePhone(context);
		String deviceUid = getDeviceUUIDD();
		String pushToken = Utils.getPushToken(context);
		Logger.debugSR1_Full("PUSH", "createVisitor pushToken: "+pushToken, "");

		String operation = opCreateVisitor+"apikey="+apikey;
		
		if(Utils.checkStr(complexId))
		{
			operation = operation.concat("&"+"establishment="+complexId);
		}
		if(Utils.checkStr(userkey))
		{
			operation = operation.concat("&"+"userkey="+userkey);
		}
		try
		{
			String devicekey = Funciones.getDeviceKeyFunction(context);
			if(Utils.checkStr(devicekey))
			{
				operation = operation.concat("&"+"devicekey="+devicekey);
			}
		}
		catch(Exception e)
		{
			
		}
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
		
		String data = "{}";
		
		Logger.debugSR1_Basic("api_key", "apikey call :"+apikey+":"+Funciones.getApiKey(context));
		
		final JSONObject jsondata = new JSONObject();
		try {
			if(Utils.checkStr(country))
			{		
				Logger.debugSR1_Full("COUNTRY", "EL COUNTRY OBTENIDO ES______: "+country, "");
				jsondata.put("country", country);
			}
			else
			{
			jsondata.put("country", "ES");
			}
			jsondata.put("os", "android");
			jsondata.put("version", version);
			jsondata.put("model", model);
			jsondata.put("language", language);
			jsondata.put("deviceUid", deviceUid);
			if(Utils.checkStr(pushToken))
			{
				jsondata.put("pushToken", pushToken);
			}
			data = jsondata.toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Logger.debugEntire("onInitFinished endpoint de createvisitor: "+operation);
		Logger.debugEntire("onInitFinished data de createvisitor: "+data);
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, CREATEVISITOR,socket_selected,VERSION_V1);
			
	}

	/**
	 * Identical request to createVisitor(), except that the caller chooses the key. This lets the
	 * answer arrive under a key other than CREATEVISITOR, for example a flow-specific constant.
	 */
	public String createVisitor (int key)
	{

		String country = null;
		try
		{
			country = Utils.getCountry(context);
		}
		catch(Exception e)
		{

		}
		String version = Utils.getVersionAndroid(context);
		String model = Utils.getModelDevice(context);
		String language = Utils.getLanguagePhone(context);
		String deviceUid = getDeviceUUIDD();
		String pushToken = Utils.getPushToken(context);
		Logger.debugSR1_Full("PUSH", "createVisitor pushToken: "+pushToken, "");

		String operation = opCreateVisitor+"apikey="+apikey;

		if(Utils.checkStr(complexId))
		{
			operation = operation.concat("&"+"establishment="+complexId);
		}
		if(Utils.checkStr(userkey))
		{
			operation = operation.concat("&"+"userkey="+userkey);
		}
		try
		{
			String devicekey = Funciones.getDeviceKeyFunction(context);
			if(Utils.checkStr(devicekey))
			{
				operation = operation.concat("&"+"devicekey="+devicekey);
			}
		}
		catch(Exception e)
		{

		}
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);

		String data = "{}";

		Logger.debugSR1_Basic("api_key", "apikey call :"+apikey+":"+Funciones.getApiKey(context));

		final JSONObject jsondata = new JSONObject();
		try {
			if(Utils.checkStr(country))
			{
				Logger.debugSR1_Full("COUNTRY", "EL COUNTRY OBTENIDO ES______: "+country, "");
				jsondata.put("country", country);
			}
			else
			{
				jsondata.put("country", "ES");
			}
			jsondata.put("os", "android");
			jsondata.put("version", version);
			jsondata.put("model", model);
			jsondata.put("language", language);
			jsondata.put("deviceUid", deviceUid);
			if(Utils.checkStr(pushToken))
			{
				jsondata.put("pushToken", pushToken);
			}
			data = jsondata.toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Logger.debugEntire("onInitFinished endpoint de createvisitor: "+operation);
		Logger.debugEntire("onInitFinished data de createvisitor: "+data);
		return  socketOperator.sendHttpRequestRawPost(data, context, listener, key,socket_selected,VERSION_V1);

	}
	/**
	 * Same visitor request, sent through sendHttpRequestRawPostParamString with parametros_tree
	 * passed along and no socket mode. The field listener is cast to NetworkInterfaceParamString,
	 * so it must implement that interface or the cast throws ClassCastException before anything is
	 * sent.
	 */
	public String createVisitorWithParam (int key,TreeMap<String,String> parametros_tree)
	{

		String country = null;
		try
		{
			country = Utils.getCountry(context);
		}
		catch(Exception e)
		{

		}
		String version = Utils.getVersionAndroid(context);
		String model = Utils.getModelDevice(context);
		String language = Utils.getLanguagePhone(context);
		String deviceUid = getDeviceUUIDD();
		String pushToken = Utils.getPushToken(context);
		Logger.debugSR1_Full("PUSH", "createVisitor pushToken: "+pushToken, "");

		String operation = opCreateVisitor+"apikey="+apikey;

		if(Utils.checkStr(complexId))
		{
			operation = operation.concat("&"+"establishment="+complexId);
		}
		if(Utils.checkStr(userkey))
		{
			operation = operation.concat("&"+"userkey="+userkey);
		}
		try
		{
			String devicekey = Funciones.getDeviceKeyFunction(context);
			if(Utils.checkStr(devicekey))
			{
				operation = operation.concat("&"+"devicekey="+devicekey);
			}
		}
		catch(Exception e)
		{

		}
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);

		String data = "{}";

		Logger.debugSR1_Basic("api_key", "apikey call :"+apikey+":"+Funciones.getApiKey(context));

		final JSONObject jsondata = new JSONObject();
		try {
			if(Utils.checkStr(country))
			{
				Logger.debugSR1_Full("COUNTRY", "EL COUNTRY OBTENIDO ES______: "+country, "");
				jsondata.put("country", country);
			}
			else
			{
				jsondata.put("country", "ES");
			}
			jsondata.put("os", "android");
			jsondata.put("version", version);
			jsondata.put("model", model);
			jsondata.put("language", language);
			jsondata.put("deviceUid", deviceUid);
			if(Utils.checkStr(pushToken))
			{
				jsondata.put("pushToken", pushToken);
			}
			data = jsondata.toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Logger.debugEntire("onInitFinished endpoint de createvisitor: "+operation);
		Logger.debugEntire("onInitFinished data de createvisitor: "+data);
		return  socketOperator.sendHttpRequestRawPostParamString(data, context, (NetworkInterfaceParamString) listener, key,parametros_tree,VERSION_V1);

	}
	/**
	 * Opening-hours request. devicekey comes from the caller and is appended as given, without the
	 * Utils.checkStr test other methods use. A null or empty date leaves the body as "{}", so only
	 * the query identifies what is asked.
	 */
	public String getEstablisment_Calendar(String date,String devicekey )
	{
		String operation =  opestablishmentcalendar+"apikey="+apikey+"&establishment="+complexId+"&devicekey="+devicekey+"&userkey="+userkey;
		
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		final JSONObject jsondata = new JSONObject();
		try {
					if(date!=null&&date.length()>0)
					{
					jsondata.put("date", date);
					}
					data = jsondata.toString();
				} catch (JSONException e1) {
					e1.printStackTrace();
				}  
		Logger.debugSR1_Full("TURN_CALENDAR", "getEstablisment_Calendar data: "+data.toString(), "");
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, ESTABLIHMENENTS_CALENDAR,socket_selected,VERSION_V1);

	}

	/**
	 * Same request as getEstablisment_Calendar, routed through sendHttpRequestRawPostBooking.
	 * id_calendario and id_turnos are forwarded next to the key. The listener must implement
	 * NetworkInterfaceBooking, or the cast throws ClassCastException.
	 */
	public String getEstablisment_Calendar_with_id(String date,String devicekey,int id_calendario,int id_turnos )
	{
		String operation =  opestablishmentcalendar+"apikey="+apikey+"&establishment="+complexId+"&devicekey="+devicekey+"&userkey="+userkey;



		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		final JSONObject jsondata = new JSONObject();
		try {
			if(date!=null&&date.length()>0)
			{
				jsondata.put("date", date);
			}
			data = jsondata.toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Logger.debugSR1_Full("TURN_CALENDAR", "getEstablisment_Calendar data: "+data.toString(), "");
		return  socketOperator.sendHttpRequestRawPostBooking(data, context, (NetworkInterfaceBooking) listener, ESTABLIHMENENTS_CALENDAR,socket_selected,id_calendario,id_turnos,VERSION_V1);

	}



	/**
	 * Turn list for one service. The service id is the only body field and is always sent.
	 * devicekey is appended as given by the caller.
	 */
	public String getThemeParkShows(int service,String devicekey )
	{
		String operation =  opthemeparkshows+"apikey="+apikey+"&establishment="+complexId+"&devicekey="+devicekey+"&userkey="+userkey;
		
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		final JSONObject jsondata = new JSONObject();
		try {
					
					jsondata.put("service", service);
					
					data = jsondata.toString();
				} catch (JSONException e1) {
					e1.printStackTrace();
				}  
		Logger.debugSR1_Full("TURN_CALENDAR", "getThemeParkShows data: "+data.toString()+" endpoint: "+operation, "");
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, THEME_PARK_SHOWS,socket_selected,VERSION_V1);

	}

	/**
	 * NetworkInterfaceBooking variant of getThemeParkShows. id_container and id_container_2 are
	 * forwarded unchanged to sendHttpRequestRawPostBooking, and the answer arrives under
	 * THEME_PARK_SHOWS.
	 */
	public String getThemeParkShows_with_id(int service,String devicekey,int id_container,int id_container_2 )
	{
		String operation =  opthemeparkshows+"apikey="+apikey+"&establishment="+complexId+"&devicekey="+devicekey+"&userkey="+userkey;



		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		final JSONObject jsondata = new JSONObject();
		try {

			jsondata.put("service", service);

			data = jsondata.toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Logger.debugSR1_Full("TURN_CALENDAR", "getThemeParkShows data: "+data.toString()+" endpoint: "+operation, "");
		return  socketOperator.sendHttpRequestRawPostBooking(data, context, (NetworkInterfaceBooking) listener, THEME_PARK_SHOWS,socket_selected,id_container,id_container_2,VERSION_V1);

	}

	/**
	 * Same as getThemeParkShows_with_id, but the answer arrives under THEME_PARK_SHOWS_MANAGER. A
	 * listener handling both calls can therefore route their results apart.
	 */
	public String getThemeParkShows_with_id_Manager(int service,String devicekey,int id_container,int id_container_2 )
	{
		String operation =  opthemeparkshows+"apikey="+apikey+"&establishment="+complexId+"&devicekey="+devicekey+"&userkey="+userkey;



		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		final JSONObject jsondata = new JSONObject();
		try {

			jsondata.put("service", service);

			data = jsondata.toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Logger.debugSR1_Full("TURN_CALENDAR", "getThemeParkShows data: "+data.toString()+" endpoint: "+operation, "");
		return  socketOperator.sendHttpRequestRawPostBooking(data, context, (NetworkInterfaceBooking) listener, THEME_PARK_SHOWS_MANAGER,socket_selected,id_container,id_container_2,VERSION_V1);

	}
	/**
	 * Ticket sync by locator and email. The email is lower-cased with the device default locale
	 * before sending, so "ABC" becomes "abc". A value that fails Utils.checkStr is put unchanged.
	 * The locator is always sent as given.
	 */
	public String syncTickets(String locator,String email )
	{
		String operation =  opTicketing+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		final JSONObject jsondata = new JSONObject();
		try {
					String email_aux = email;
					if(Utils.checkStr(email_aux))
					{
						email_aux = email_aux.toLowerCase(Locale.getDefault());
					}
					jsondata.put("locator", locator);
					jsondata.put("email", email_aux);
					data = jsondata.toString();
				} catch (JSONException e1) {
					e1.printStackTrace();
				}  
		Logger.debugSR1_Full("TURN_TICKETS", "getThemeParkShows data: "+data.toString()+" endpoint: "+operation, "");
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, TICKETS_SYNC,socket_selected,VERSION_V1);

	}
	/**
	 * First PMS step. It posts roomNumber, checkin, checkout and the device country. The
	 * establishment in the query is id_establishment from the caller, not complexId, so this can
	 * target an establishment other than the one this instance was built for.
	 */
	public String getPMS_AuthenticatorPMS(String room,String checkin,String checkout,String devicekey, int id_establishment)
	{
		String operation =  opauthenticatorPMS+"apikey="+apikey+"&establishment="+id_establishment+"&devicekey="+devicekey+"&userkey="+userkey;
		Logger.debugEntire("endpoint de loginroompass: "+operation);
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		final JSONObject jsondata = new JSONObject();
		try {
					jsondata.put("roomNumber", room);
					jsondata.put("checkin", checkin);
					jsondata.put("checkout", checkout);
					jsondata.put("country", Utils.getCountry(context));
					data = jsondata.toString();
				} catch (JSONException e1) {
					e1.printStackTrace();
				} 
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, PMS_AUTHENTICATOR,socket_selected,VERSION_V1);

	}

	/**
	 * Second PMS step. It sends roomNumber, checkin and checkout again, together with the caller's
	 * token and value, for id_establishment. The answer arrives under PMS_AUTHENTICATE.
	 */
	public String getPMS_AuthenticatePMS(String room,String checkin,String checkout,String devicekey,String token,String value, int id_establishment)
	{
		String operation =  opauthenticatePMS+"apikey="+apikey+"&establishment="+id_establishment+"&devicekey="+devicekey+"&userkey="+userkey;
		Logger.debugEntire("endpoint de loginroompass: "+operation);
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		final JSONObject jsondata = new JSONObject();
		try {
					jsondata.put("roomNumber", room);
					jsondata.put("token", token);
					jsondata.put("value", value);
					jsondata.put("checkin", checkin);
					jsondata.put("checkout", checkout);
					data = jsondata.toString();
				} catch (JSONException e1) {
					e1.printStackTrace();
				}  
		Logger.debugSR1_Full("AUTHENTICATOR", "PMS_AUTHENTICATE endpoint: "+operation, "");
		Logger.debugSR1_Full("AUTHENTICATOR", "PMS_AUTHENTICATE data: "+data.toString(), "");
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, PMS_AUTHENTICATE,socket_selected,VERSION_V1);

	}

	/**
	 * Requests a chat token. The body is always "{}", so the query alone identifies user,
	 * establishment and device.
	 */
	public String getTokenRespoke()
	{
				String operation =  opUserRespokeToken+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
				String devicekey = Funciones.getDeviceKeyFunction(context);

				if(Utils.checkStr(devicekey))
				{
					operation = operation.concat("&"+"devicekey="+devicekey);
				}

				Logger.debugSR1_Full("RESPOKE", "endpoint"+operation, "");

				try
				{
					operation = operation.concat(LocationUtils.getValuesCoordinates(context));

				}
				catch(Exception e)
				{

				}
				SocketOperator socketOperator = new SocketOperator(operation);
				String data = "{}";
				return  socketOperator.sendHttpRequestRawPost(data, context, listener, RESPOKE_TOKEN,socket_selected,VERSION_V1);

	}
	/**
	 * Filtered staff list for the establishment, with an empty body. The answer arrives under
	 * ALL_STAFF.
	 */
	public String getAll_Staff()
	{
		String operation =  opUserRespokeAllStaff+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		Logger.debugSR1_Full("RESPOKE", "endpoint getLanguageAvailable"+operation, "");

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		return  socketOperator.sendHttpRequestRawPost(data, context, listener, ALL_STAFF,socket_selected,VERSION_V1);

	}
	/**
	 * Available staff list. It has the same query shape as getAll_Staff, but the answer arrives
	 * under AVAILABLE_STAFF and the log is written after the coordinates are added.
	 */
	public String getLanguageAvailable()
	{
		String operation =  opUserRespokeLangaugeAvailable +"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		Logger.debugSR1_Full("RESPOKE", "endpoint getLanguageAvailable"+operation, "");
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		return  socketOperator.sendHttpRequestRawPost(data, context, listener, AVAILABLE_STAFF,socket_selected,VERSION_V1);

	}

	/**
	 * Conversation lookup, sent with GET through sendHttpRequestRawGetChat and an empty body. from
	 * and to go into the path. Only when after is non-empty are after, apikey, establishment,
	 * userkey and, if present, devicekey appended. For example, from "12", to "34" and after "100"
	 * gives "/ext-api/conversation/from/12/to/34?&after=100&apikey=...". No coordinates are added.
	 */
	public String getMessageRespoke(String from,String after,String to)
	{


				String operation =  opUserRespokeConversation +"/from/"+from+"/to/"+to+"?";

				if(after!=null&&after.length()>0)
				{
					operation = operation + "&after="+after +"&apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
					String devicekey = Funciones.getDeviceKeyFunction(context);
					if(Utils.checkStr(devicekey))
					{
							operation = operation.concat("&"+"devicekey="+devicekey);
					}

				}


				SocketOperator socketOperator = new SocketOperator(operation);
				String data = "";
				Logger.debugSR1_Full("RESPOKE", "endpoint getLanguageAvailable"+operation+", data: "+data, "");
				return  socketOperator.sendHttpRequestRawGetChat(data, context, listener, RESPOKE_MESSAGE);

	}

	/**
	 * PMS session request for id_establishment. roomNumber, token, checkin and checkout are always
	 * put. name is put only for a non-empty completeName, and userId is left out when it is -1.
	 */
	public String getPMS_SessionPMS(String room,String checkin,String checkout,String devicekey,String token,String completeName,int userId, int id_establishment)
	{
		String operation =  opsessionPMS+"apikey="+apikey+"&establishment="+id_establishment+"&devicekey="+devicekey+"&userkey="+userkey;
	
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		
				Logger.debugSR1_Full("AUTHENTICATOR", "PMS_Session endpoint: "+operation, "");
				SocketOperator socketOperator = new SocketOperator(operation);
				String data = "{}";
				final JSONObject jsondata = new JSONObject();
				try {
							jsondata.put("roomNumber", room);
							jsondata.put("token", token);
							jsondata.put("checkin", checkin);
							jsondata.put("checkout", checkout);
							if(completeName!=null&&completeName.length()>0)
							{
								jsondata.put("name", completeName);
							}
							if(userId!=-1)
							{
								jsondata.put("userId", userId);
							}
							data = jsondata.toString();
						} catch (JSONException e1) {
							e1.printStackTrace();
						}  
				Logger.debugSR1_Full("AUTHENTICATOR", "PMS_Session data: "+data.toString(), "");
					return  socketOperator.sendHttpRequestRawPost(data, context, listener, PMS_AUTHENTICATE_SESSION,socket_selected,VERSION_V1);

	}
	
	/**
	 * Room login. The password is never placed in the body as typed: Utils.toMd5 turns it into
	 * passwordHash first. The device fields come along, and pushToken is added only when present.
	 * Utils.getCountry runs outside any guard here.
	 */
	public String loginRoomPassword(String room,String password)
	{
		String country = Utils.getCountry(context);
		String version = Utils.getVersionAndroid(context);
		String model = Utils.getModelDevice(context);
		String language = Utils.getLanguagePhone(context);
		String deviceUid = getDeviceUUIDD();
		String pushToken = Utils.getPushToken(context);
		Logger.debugSR1_Full("PUSH", "loginRoomPassword pushToken: "+pushToken, "");

		String operation =  opLoginRoomPsw+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
	
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		Logger.debugEntire("endpoint de loginroompass: "+operation);
			SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			final String passwordhash = Utils.toMd5(password);
			final JSONObject jsondata = new JSONObject();
			try {
						jsondata.put("room", room);
						jsondata.put("passwordHash", passwordhash);
						jsondata.put("country", country);
						jsondata.put("os", "android");
						jsondata.put("version", version);
						jsondata.put("model", model);
						jsondata.put("language", language);
						jsondata.put("deviceUid", deviceUid);
						if(Utils.checkStr(pushToken))
						{
							jsondata.put("pushToken", pushToken);
						}
						data = jsondata.toString();
					} catch (JSONException e1) {
						e1.printStackTrace();
					}  
				return  socketOperator.sendHttpRequestRawPost(data, context, listener, LOGINROOMPASSWORD,socket_selected,VERSION_V1);

	}
	
	/**
	 * Autologin that also sends edited profile data. birthdate, gender and travelsWith are dropped
	 * when null or empty. country comes from the caller rather than from Utils.getCountry.
	 * vienescon must be numeric text, because Integer.parseInt throws NumberFormatException, which
	 * the JSONException catch does not handle.
	 */
	public String autologin_Edit(String room,String completename,String checkin,String checkout,String country,String birthdate,String sexo, String vienescon)
	{
		String version = Utils.getVersionAndroid(context);
		String model = Utils.getModelDevice(context);
		String language = Utils.getLanguagePhone(context);
		String deviceUid = getDeviceUUIDD();
		String pushToken = Utils.getPushToken(context);
		Logger.debugSR1_Full("AUTOLOGIN_EDIT", "autologin_Edit pushToken: "+pushToken, "");

		String operation =  opAutologin+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
	
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		Logger.debugEntire("endpoint de autologin: "+operation);
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			final JSONObject jsondata = new JSONObject();
			try {
						jsondata.put("room", room);
						jsondata.put("completeName", completename);
						jsondata.put("checkOut", checkout);
						jsondata.put("checkIn", checkin);
						if(birthdate!=null&&birthdate.length()>0)
						{
						jsondata.put("birthdate", birthdate);
						}
						if(sexo!=null&&sexo.length()>0)
						{
							jsondata.put("gender", sexo);
						}
						if(vienescon!=null&&vienescon.length()>0)
						{
							jsondata.put("travelsWith", Integer.parseInt(vienescon));
						}
						jsondata.put("country", country);
						jsondata.put("os", "android");
						jsondata.put("version", version);
						jsondata.put("model", model);
						jsondata.put("language", language);
						jsondata.put("deviceUid", deviceUid);
						if(Utils.checkStr(pushToken))
						{
							jsondata.put("pushToken", pushToken);
						}
						data = jsondata.toString();
					} catch (JSONException e1) {
						e1.printStackTrace();
					} 
			Logger.debugEntire("data de autologin: "+data);
			Logger.debugSR1_Full("AUTOLOGIN_EDIT", "DATA: "+data.toString(), "");
				return  socketOperator.sendHttpRequestRawPost(data, context, listener, AUTOLOGIN_EDIT,socket_selected,VERSION_V1);
	}
	/**
	 * Autologin with room, name and stay dates plus the device description. It posts to the same
	 * path as autologin_Edit, but without the optional profile fields, and the answer arrives
	 * under AUTOLOGIN.
	 */
	public String autologin(String room,String completename,String checkin,String checkout)
	{
		String country = Utils.getCountry(context);
		String version = Utils.getVersionAndroid(context);
		String model = Utils.getModelDevice(context);
		String language = Utils.getLanguagePhone(context);
		String deviceUid = getDeviceUUIDD();
		String pushToken = Utils.getPushToken(context);
		Logger.debugSR1_Full("PUSH", "autologin pushToken: "+pushToken, "");

		String operation =  opAutologin+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
	
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		Logger.debugEntire("endpoint de autologin: "+operation);
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			final JSONObject jsondata = new JSONObject();
			try {
						jsondata.put("room", room);
						jsondata.put("completeName", completename);
						jsondata.put("checkOut", checkout);
						jsondata.put("checkIn", checkin);
						jsondata.put("country", country);
						jsondata.put("os", "android");
						jsondata.put("version", version);
						jsondata.put("model", model);
						jsondata.put("language", language);
						jsondata.put("deviceUid", deviceUid);
						if(Utils.checkStr(pushToken))
						{
							jsondata.put("pushToken", pushToken);
						}
						data = jsondata.toString();
					} catch (JSONException e1) {
						e1.printStackTrace();
					} 
			Logger.debugEntire("data de autologin: "+data);
				return  socketOperator.sendHttpRequestRawPost(data, context, listener, AUTOLOGIN,socket_selected,VERSION_V1);

	}


	/**
	 * Autologin to its own password path. The body is the autologin body with password added, as
	 * given, after the device fields. The answer arrives under AUTOLOGIN_PASS.
	 */
	public String autologinPass(String room,String completename,String checkin,String checkout,String password)
	{
		String country = Utils.getCountry(context);
		String version = Utils.getVersionAndroid(context);
		String model = Utils.getModelDevice(context);
		String language = Utils.getLanguagePhone(context);
		String deviceUid = getDeviceUUIDD();
		String pushToken = Utils.getPushToken(context);
		Logger.debugSR1_Full("PUSH", "autologin pushToken: "+pushToken, "");

		String operation =  opAutologinPass+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;


		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		Logger.debugEntire("endpoint de autologin: "+operation);
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		final JSONObject jsondata = new JSONObject();
		try {
			jsondata.put("room", room);
			jsondata.put("completeName", completename);
			jsondata.put("checkOut", checkout);
			jsondata.put("checkIn", checkin);
			jsondata.put("country", country);
			jsondata.put("os", "android");
			jsondata.put("version", version);
			jsondata.put("model", model);
			jsondata.put("language", language);
			jsondata.put("deviceUid", deviceUid);
			if(Utils.checkStr(pushToken))
			{
				jsondata.put("pushToken", pushToken);
			}
			jsondata.put("password", password);
			data = jsondata.toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return  socketOperator.sendHttpRequestRawPost(data, context, listener, AUTOLOGIN_PASS,socket_selected,VERSION_V1);

	}
	
	/**
	 * Logout for the current user. The caller's devicekey is appended as given, and the body is
	 * empty.
	 */
	public String logoutUser(String devicekey)
	{
		String operation =  opLogoutUser+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey+"&devicekey="+devicekey;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		Logger.debugEntire("endpoint de logout: "+operation);
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, LOGOUTUSER,socket_selected,VERSION_V1);

	}
	
	/**
	 * User info request. lastupdate is always present: a value that fails Utils.checkStr is
	 * replaced by "0", so the server gets "&lastupdate=0" rather than no parameter. The body comes
	 * from Funciones_Selector.getJsonDataUser.
	 */
	public String getInfoUser(String lastupdate,String devicekey)
	{
	 	String operation = opGetInfoUser+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey+"&devicekey="+devicekey;

		if(Utils.checkStr(lastupdate))
		{
			operation=operation.concat("&lastupdate="+lastupdate);
		}
		else
		{
			operation=operation.concat("&lastupdate="+"0");
		}
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		Logger.debugEntire("endpoint de getinfouser: "+Clase_Configuracion.get_URL_SMART_PLACES()+operation);
		SocketOperator socketOperator = new SocketOperator(operation);
		
		String data = Funciones_Selector.getJsonDataUser(context);
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, GETINFOUSER,socket_selected,VERSION_V1);
 
	}


	/**
	 * Links a congress. isPublic decides the body key, so "77" becomes {"congressId":"77"} when
	 * true and {"congressCode":"77"} when false. An empty code sends "{}".
	 */
	public String linkCongress(String congressCodeOrId, boolean isPublic)
	{
		String operation =  opLinkCongress+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
		  
			String data = "{}";
			if(Utils.checkStr(congressCodeOrId))
			{
				final JSONObject jsondata = new JSONObject();
				try {
					if(isPublic) jsondata.put("congressId", congressCodeOrId);
					else jsondata.put("congressCode", congressCodeOrId);
					data = jsondata.toString();
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, LINKCONGRESS,socket_selected,VERSION_V1);

	}
	
	/**
	 * Links a wedding by code. An empty code sends "{}", and the answer arrives under LINKWEDDING.
	 */
	public String linkWedding(String weddingCode)
	{
		String operation =  opLinkWedding+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
		  
			String data = "{}";
			if(Utils.checkStr(weddingCode))
			{
				final JSONObject jsondata = new JSONObject();
				try {
					jsondata.put("weddingCode", weddingCode);
					data = jsondata.toString();
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, LINKWEDDING,socket_selected,VERSION_V1);

	}
	
	/**
	 * Profile photo request. openShared runs first because the next line reads
	 * Utils.shared_pref_user_preferences; the files_path value read there is not kept. name_file
	 * comes from Function_User.getPathPhoto, not from name_fich. Its inner guard means a failure
	 * there still sends the marker entry without name_file.
	 */
	public String setPhoto(String name_fich)
	{
		Utils.openShared(context,"3");
		Utils.shared_pref_user_preferences.getString("files_path", "");
		
		String operation =  opSetPhoto+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
		  
			String data = "{}";
			final JSONObject jsondata = new JSONObject();
			try
			{
				jsondata.put("UPLOADPHOTOWEBSERVICE","UPLOADPHOTOWEBSERVICE");
				try
				{
					jsondata.put("name_file", Function_User.getPathPhoto());
				}
				catch(Exception e)
				{
					
				}
				
				data = jsondata.toString();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, SETPHOTO,socket_selected,VERSION_V1);

	}
	 
	/**
	 * Uploads a photo to the upload path, with name_fich sent as name_file exactly as given. The
	 * answer arrives under UPLOAD_PHOTO.
	 */
	public String setUploadPhotoNew(String name_fich)
	{
		Utils.openShared(context,"3");
		Utils.shared_pref_user_preferences.getString("files_path", "");
		String operation =  opUploadPhoto+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
		  
			String data = "{}";
			final JSONObject jsondata = new JSONObject();
			try
			{
				jsondata.put("UPLOADPHOTOWEBSERVICE","UPLOADPHOTOWEBSERVICE");
				jsondata.put("name_file", name_fich);
				
				
				data = jsondata.toString();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			Logger.debugSR1_Full("BUG_FOTO", "setUploadPhoto endpoint: "+operation+" data: "+data, "");
			Logger.debugEntire("endpoint photo: "+operation+" :");
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, UPLOAD_PHOTO,socket_selected, VERSION_V1);

	}
	/**
	 * Uploads a photo whose name is joined to the stored files_path. With files_path
	 * "/data/app/files/" and name_fich "p.jpg", name_file is "/data/app/files/p.jpg". No separator
	 * is added, so files_path must end with one. openShared must run before the preferences read.
	 */
	public String setUploadPhoto(String name_fich)
	{
		Utils.openShared(context,"3");
		String files_pathDb = Utils.shared_pref_user_preferences.getString("files_path", "");
		String operation =  opUploadPhoto +"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
		  
			String data = "{}";
			final JSONObject jsondata = new JSONObject();
			try
			{
				jsondata.put("UPLOADPHOTOWEBSERVICE","UPLOADPHOTOWEBSERVICE");
				jsondata.put("name_file", files_pathDb+name_fich);
				
				
				data = jsondata.toString();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			Logger.debugSR1_Full("BUG_FOTO", "setUploadPhoto endpoint: "+operation+" data: "+data, "");
			Logger.debugEntire("endpoint photo: "+operation+" :");
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, UPLOAD_PHOTO,socket_selected, VERSION_V1);

	}
	
	
	
	/**
	 * Lead form fields for a service. The service is parsed to int inside a catch for Exception,
	 * so a non-numeric value falls back to the "{}" body instead of failing.
	 */
	public String getFieldsLeads(String service)
	{
		String operation =  opLeadsFields+"apikey="+apikey+"&establishment="+complexId;		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(service))
			{
				final JSONObject jsondata = new JSONObject();
				try
				{
					jsondata.put("service", Integer.parseInt(service));
					data = jsondata.toString();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, LEADSFIELDS,socket_selected,VERSION_V1);

	}
	
	/**
	 * Generic order request to a caller-supplied url. Each entry of values becomes a top-level
	 * body field, and voucherCode is added when present. url is concatenated directly with
	 * "apikey=", so it must already end with "?", unlike getcreateLeads, which adds the "?"
	 * itself. An empty service sends "{}".
	 */
	public String getcreateOrderRoomServicesValues(String service,String devicekey,TreeMap<String,Object> values,String url,String voucherCode)
	{
		String operation =  url+"apikey="+apikey+"&establishment="+complexId+"&devicekey="+devicekey+"&userkey="+userkey;		
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(service))
			{
				final JSONObject jsondata = new JSONObject();
				try
				{
					TreeMap<String,Object> valores = values;
					// TreeMap keys are sorted, so index i picks the i-th key in ascending order
					// and fields are added alphabetically. Integer, String and JSONObject values
					// are copied as they are; a value of any other type is skipped without notice.
					for(int i=0;i<valores.size();i++)
					{
					String id = ((String[]) valores.keySet().toArray(new String[valores.size()]))[i];
					Object aObj = valores.get(id);
					if(aObj instanceof Integer)
					{
						
							int label = ((Integer) aObj);
							jsondata.put(id, label);
					}
					else if(aObj instanceof String)
					{
						String label =((String) aObj);
						jsondata.put(id, label);
						
					}
					else if(aObj instanceof JSONObject)
					{
						try
						{
							JSONObject label =((JSONObject) aObj);
							jsondata.put(id, label);
						}
						catch(Exception e)
						{
							
						}
						
						
					}
					}
					if(Utils.checkStr(voucherCode))
					{
						Logger.debugSR1_Basic("key", "voucherCode: "+voucherCode);
						jsondata.put("voucherCode", voucherCode);
					}
					data = jsondata.toString();
					Logger.debugSR1_Basic("key", "String JSON PEDIDO ES: "+data);
				}  
				catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, GETORDER,socket_selected,VERSION_V1);

	}

	/**
	 * Room service order. service must be numeric text, because Integer.parseInt is not covered by
	 * the JSONException catch. The turn and deliveryDatetime are always sent, and the comment only
	 * when Utils.checkStrTrim accepts it. The items are split below into products and combos under
	 * orderData.
	 */
	public String getcreateOrderRoomServices(String service,int turno,String date,String devicekey,ArrayList<Class_Room_Services> ArrayOrder,String url,String voucherCode,String comment)
	{
		String operation =  url+"apikey="+apikey+"&establishment="+complexId+"&devicekey="+devicekey+"&userkey="+userkey;		
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(service))
			{
				final JSONObject jsondata = new JSONObject();
				try
				{
					
					jsondata.put("service", Integer.parseInt(service));
					jsondata.put("turn", turno);
					jsondata.put("deliveryDatetime", date);
					if(Utils.checkStrTrim(comment))
					{
						jsondata.put("comment", comment);
					}
					JSONObject objecto_p = new JSONObject();
					JSONArray objecto_combo_Array = new JSONArray();
					JSONArray objecto_product_Array = new JSONArray();
					boolean hay_combos = false;
					boolean hay_productos = false;
					// An item with a combo id other than -1 counts as a combo; every other item
					// counts as a product. For example, [combo 5 ×2, product 7 of type 1 ×3] gives
					// orderData
					// {"products":[{"product":7,"type":1,"quantity":3}],"combos":[{"combo":5,"quantity":2}]}.
					// An empty list still sends orderData, as {}.
					for(int i =0;i<ArrayOrder.size();i++)
					{
						if(ArrayOrder.get(i).getCombo_Id()!=-1)
						{
							JSONObject objecto_combo = new JSONObject();
							objecto_combo.put("combo", ArrayOrder.get(i).getCombo_Id());
							objecto_combo.put("quantity", ArrayOrder.get(i).getQuantity());
							objecto_combo_Array.put(objecto_combo);
							hay_combos = true;
							
						}
						else
						{
							JSONObject objecto_product = new JSONObject();
							objecto_product.put("product", ArrayOrder.get(i).getProduct_Id());
							objecto_product.put("type", ArrayOrder.get(i).getProduct_Type_Id());
							objecto_product.put("quantity", ArrayOrder.get(i).getQuantity());
							objecto_product_Array.put(objecto_product);
							hay_productos = true;
						}
					}
					if(hay_productos)
					{
						objecto_p.put("products", objecto_product_Array);
					}

					if(hay_combos)
					{
						objecto_p.put("combos", objecto_combo_Array);
					}
					jsondata.put("orderData", objecto_p);
					if(Utils.checkStr(voucherCode))
					{
						Logger.debugSR1_Basic("key", "voucherCode: "+voucherCode);
						jsondata.put("voucherCode", voucherCode);
					}
					data = jsondata.toString();
					Logger.debugSR1_Basic("key", "String JSON PEDIDO ES: "+data);
				}  
				catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, GETORDER,socket_selected,VERSION_V1);

	}
	
	/**
	 * Lead creation. "?" is added after url here. service must be numeric text. Every map value
	 * must be an Integer or a String, because the String cast sits outside the inner try and any
	 * other type throws ClassCastException out of the method. A String that parses as a JSON
	 * object is nested, so "{\"a\":1}" becomes an object while "abc" stays text.
	 */
	public String getcreateLeads(String service,String devicekey,String url,TreeMap<String,Object> values)
	{
		String operation =  url+"?apikey="+apikey+"&establishment="+complexId+"&devicekey="+devicekey+"&userkey="+userkey;		
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(service))
			{
				final JSONObject jsondata = new JSONObject();
				try
				{
					jsondata.put("service", Integer.parseInt(service));
					TreeMap<String,Object> valores = values;
					for(int i=0;i<valores.size();i++)
					{
					String id = ((String[]) valores.keySet().toArray(new String[valores.size()]))[i];
					Object aObj = valores.get(id);
					if(aObj instanceof Integer)
					{
						
							int label = ((Integer) aObj);
							jsondata.put(id, label);
					}
					else
					{
						String label = ((String) aObj); 
						try
						{
							JSONObject jsondata_2 = new JSONObject(label);
							jsondata.put(id, jsondata_2);
						}
						catch(Exception e)
						{
							jsondata.put(id, label);
						}
						
					}
					}
					data = jsondata.toString();
				}  
				catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, CREATELEADS,socket_selected,VERSION_V1);

	}
	
	/**
	 * Booking creation, answered under SEATINGCREATEBOOKINGS. For each map value, an Integer is
	 * put as a number. Otherwise a JSONArray cast is tried first, then a String cast, with the
	 * String nested as an object when it parses as JSON. A value that is none of the three throws
	 * ClassCastException from inside the catch and leaves the method.
	 */
	public String getcreateBooking(String service,String devicekey,String url,TreeMap<String,Object> values,String voucherCode)
	{
		String operation =  url+"?apikey="+apikey+"&establishment="+complexId+"&devicekey="+devicekey+"&userkey="+userkey;		

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(service))
			{
				final JSONObject jsondata = new JSONObject();
				try
				{
					jsondata.put("service", Integer.parseInt(service));
					TreeMap<String,Object> valores = values;
					for(int i=0;i<valores.size();i++)
					{
					String id = ((String[]) valores.keySet().toArray(new String[valores.size()]))[i];
					Object aObj = valores.get(id);
					if(aObj instanceof Integer)
					{		
							int label = ((Integer) aObj);
							jsondata.put(id, label);
					}
					else
					{	

						try
						{
							JSONArray label = ((JSONArray) aObj);
							jsondata.put(id, label);
						}
						catch(Exception e)
						{
						String label = ((String) aObj); 
						try
						{
							JSONObject jsondata_2 = new JSONObject(label);
							jsondata.put(id, jsondata_2);
						}
						catch(Exception e2)
						{
							jsondata.put(id, label);
						}
						}
					}
					}
					if(Utils.checkStr(voucherCode))
					{
						Logger.debugSR1_Basic("key", "voucherCode: "+voucherCode);
						jsondata.put("voucherCode", voucherCode);
					}
					data = jsondata.toString();
					
				}  
				catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			Logger.debugSR1_Basic("BOOKING_SUMARY", " Llamada params "+data);
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, SEATINGCREATEBOOKINGS,socket_selected,VERSION_V1);

	}

	/**
	 * Same body rules as getcreateBooking, but sent through sendHttpRequestRawPostBooking with
	 * array_pos and array_data, and answered under SEATINGTURNSBOOKINGS. The listener must
	 * implement NetworkInterfaceBooking.
	 */
	public String getsettingFieldsBooking(String service,String devicekey,String url,TreeMap<String,Object> values,String voucherCode,int array_pos,int array_data)
	{
		String operation =  url+"?apikey="+apikey+"&establishment="+complexId+"&devicekey="+devicekey+"&userkey="+userkey;

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		if(Utils.checkStr(service))
		{
			final JSONObject jsondata = new JSONObject();
			try
			{
				jsondata.put("service", Integer.parseInt(service));
				TreeMap<String,Object> valores = values;
				for(int i=0;i<valores.size();i++)
				{
					String id = ((String[]) valores.keySet().toArray(new String[valores.size()]))[i];
					Object aObj = valores.get(id);
					if(aObj instanceof Integer)
					{
						int label = ((Integer) aObj);
						jsondata.put(id, label);
					}
					else
					{

						try
						{
							JSONArray jsondata_2 = ((JSONArray) aObj);
							jsondata.put(id, jsondata_2);
						}
						catch(Exception e)
						{
							String label = ((String) aObj);
							try
							{
								JSONObject jsondata_2 = new JSONObject(label);
								jsondata.put(id, jsondata_2);
							}
							catch(Exception e2)
							{
								jsondata.put(id, label);
							}
						}
					}
				}
				if(Utils.checkStr(voucherCode))
				{

					jsondata.put("voucherCode", voucherCode);
				}
				data = jsondata.toString();

			}
			catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return  socketOperator.sendHttpRequestRawPostBooking(data, context, (NetworkInterfaceBooking) listener, SEATINGTURNSBOOKINGS,socket_selected,array_pos,array_data,VERSION_V1);

	}

	
	
	/**
	 * Booking form fields. voucherCode is sent as a number when it parses and as text otherwise,
	 * so "123" becomes 123 while "AB12" stays "AB12". service, however, must be numeric, since
	 * only NumberFormatException from the voucher is caught.
	 */
	public String getFieldsBooking(String service,String devicekey,String voucherCode)
	{
		String operation =  opBookingsFields+"apikey="+apikey+"&establishment="+complexId+"&devicekey="+devicekey+"&userkey="+userkey;		
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(service))
			{
				final JSONObject jsondata = new JSONObject();
				try
				{
					jsondata.put("service", Integer.parseInt(service));
					if(Utils.checkStr(voucherCode))
					{ 
						try
						{
							jsondata.put("voucherCode", Integer.parseInt(voucherCode));
						}
						catch (NumberFormatException e)
						{
							jsondata.put("voucherCode", voucherCode);
						}
					}
					data = jsondata.toString();
				}  
				catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, BOOKINGSFIELDS,socket_selected,VERSION_V1);

	}
	
	/**
	 * On-demand turn request. Both service and pax are parsed to int under a catch for Exception,
	 * so a non-numeric value in either sends "{}" instead of a partial body.
	 */
	public String getTurnsOndemandBookings(String service,String bookingDate,String pax)
	{
		String operation =  opGetTurnsOndemandBookings+"apikey="+apikey+"&establishment="+complexId;		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(service))
			{
				final JSONObject jsondata = new JSONObject();
				try
				{
					jsondata.put("service", Integer.parseInt(service));
					jsondata.put("bookingDate", bookingDate);
					jsondata.put("pax", Integer.parseInt(pax));
					data = jsondata.toString();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, ONDEMANDTURNSBOOKINGS,socket_selected,VERSION_V1);
	}

	/**
	 * Bookings request. Unlike getInfoUser, an empty lastupdate is left out entirely rather than
	 * sent as "0". The body is always empty.
	 */
	public String getBookings(String lastupdate)
	{
		String operation =  opGetBookings+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;		
		
		
		if(Utils.checkStr(lastupdate))
		{ 
			operation=operation.concat("&lastupdate="+lastupdate); 
		}
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, GETBOOKINGS,socket_selected,VERSION_V1);
	}
	
	/**
	 * Single image request with id and size in the path. For example, id "15" and size "hd" give
	 * "/v1/images/get/15/hd?apikey=...". A tipoParam of 0 selects GETIMAGE, and any other value is
	 * used as the key directly.
	 */
	public String getImage(String id, String size,int tipoParam)
	{
		String operation =  opGetImage+id+"/"+size+"?"+"apikey="+apikey;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			
			int tipoImage = GETIMAGE;
			if(tipoParam!=0)
			{
				tipoImage = tipoParam;
			}
			Logger.debugSR1_Basic("LOGIMAGE","LOGIMAGE "+operation);
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, tipoImage,socket_selected,VERSION_V1);
	}

	/**
	 * Batch image request. The caller's object goes under "images"; a null object, or one whose
	 * text fails Utils.checkStr, sends "{}". The cache type below only chooses the key. For
	 * example, typeBBDD 4 is answered under GETIMAGESUSER and typeBBDD 7 falls through to
	 * GETIMAGES.
	 */
	public String  getImages(JSONObject jsonImages,int typeBBDD)
	{
		String operation =  opGetImages+"apikey="+apikey;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(jsonImages!=null && Utils.checkStr(jsonImages.toString()))
			{
				final JSONObject jsondata = new JSONObject();
				try
				{
					
					jsondata.put("images", jsonImages);
					data = jsondata.toString();
				}  
				catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			// Maps the image cache type to the response key
			int tipo_retorno;
			if(typeBBDD==2)
			{
				tipo_retorno= GETIMAGESONE;
			}
			else if (typeBBDD==4)
			{
				tipo_retorno= GETIMAGESUSER;
			}
			else if (typeBBDD==3)
			{
				Logger.debugSR1_Full("IMAGENES_DOWNLOAD", "typeBBDD==CacheUtils.CACHEANDIMAGE tipo imagenes normal ", "");
				tipo_retorno= GETIMAGESNORMAL;
			}
			else if (typeBBDD==5)
			{
				tipo_retorno= GETIMAGESTEMPLATE;
			}
			else if (typeBBDD==61)
			{
				tipo_retorno= GETIMAGESMENULATERAL;
			}
			else if (typeBBDD==9)
			{
				tipo_retorno= GETIMAGESSTEPPER;
			}
			else if (typeBBDD==10)
			{
				tipo_retorno= GETIMAGESAUTOLOGIN;
			}
			else if (typeBBDD==11)
			{
				tipo_retorno= GETIMAGES_COMPLEX_SELECTOR;
			}
			else
			{
				tipo_retorno= GETIMAGES;
			}
			
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, tipo_retorno,socket_selected,VERSION_V1);

	}

	/**
	 * Turns available on one date for a service. service must be numeric text, because
	 * NumberFormatException is not covered by the JSONException catch. An empty service sends
	 * "{}".
	 */
	public String getTurnAvailableDate(String service,String bookingDate)
	{
		String operation =  opTurnAvailableLestPlay+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
        
			String data = "{}";
			if(Utils.checkStr(service))
			{
				final JSONObject jsondata = new JSONObject();
				try
				{
					jsondata.put("service", Integer.parseInt(service));
					jsondata.put("bookingDate", bookingDate);
					data = jsondata.toString();
				}  
				catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, TURNAVAILABLELESTPLAY,socket_selected,VERSION_V1);

	}

	/**
	 * Same request as getTurnAvailableDate, routed through sendHttpRequestRawPostBooking with
	 * array_pos and array_data. The listener must implement NetworkInterfaceBooking.
	 */
	public String getTurnAvailableDate_Param(String service,String bookingDate,int array_pos,int array_data)
	{
		String operation =  opTurnAvailableLestPlay+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);

		String data = "{}";
		if(Utils.checkStr(service))
		{
			final JSONObject jsondata = new JSONObject();
			try
			{
				jsondata.put("service", Integer.parseInt(service));
				jsondata.put("bookingDate", bookingDate);
				data = jsondata.toString();
			}
			catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return  socketOperator.sendHttpRequestRawPostBooking(data, context, (NetworkInterfaceBooking) listener, TURNAVAILABLELESTPLAY,socket_selected,array_pos,array_data,VERSION_V1);
	}
	/**
	 * Accepts an on-demand proposal. service becomes a number through Integer.valueOf and must be
	 * numeric; bookingId, bookingDate and turn are always put. An empty service sends "{}".
	 */
	public String getAcceptOnDemand(String service,int bookingId,String bookingDate,int turn)
	{
		String operation =  opAcceptOnDemand+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(service))
			{
				final JSONObject jsondata = new JSONObject();
				try
				{
					jsondata.put("service", Integer.valueOf(service));
					jsondata.put("bookingDate", bookingDate);
					jsondata.put("bookingId", bookingId);
					jsondata.put("turn", turn);
					data = jsondata.toString();
				}  
				catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, ONDEMANDACCEPT,socket_selected,VERSION_V1);

	}
	/**
	 * Same body as getAcceptOnDemand, posted to the newondemand accept path instead.
	 */
	public String getAcceptNewOnDemand(String service,int bookingId,String bookingDate,int turn)
	{
		String operation =  opAcceptNewOnDemand+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		if(Utils.checkStr(service))
		{
			final JSONObject jsondata = new JSONObject();
			try
			{
				jsondata.put("service", Integer.valueOf(service));
				jsondata.put("bookingDate", bookingDate);
				jsondata.put("bookingId", bookingId);
				jsondata.put("turn", turn);
				data = jsondata.toString();
			}
			catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return  socketOperator.sendHttpRequestRawPost(data, context, listener, ONDEMANDACCEPT,socket_selected,VERSION_V1);

	}
	
	/**
	 * Creates a court booking. It sends service, bookingDate, court, the shared flag and turn, and
	 * appends the caller's devicekey as given. service must be numeric text.
	 */
	public String getCreateBookingLestPlay(String service,String bookingDate,int court,boolean shared,int turn,String devicekey)
	{
		String operation =  opCreateBookingLestPlay+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey+"&devicekey="+devicekey;		
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(service))
			{
				final JSONObject jsondata = new JSONObject();
				try
				{
					jsondata.put("service", Integer.parseInt(service));
					jsondata.put("bookingDate", bookingDate);
					jsondata.put("court", court);
					jsondata.put("shared", shared);
					jsondata.put("turn", turn);
					data = jsondata.toString();
				}  
				catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, CREATELESTPLAY,socket_selected,VERSION_V1);
	}
	
	/**
	 * Order creation. combos and products are put as strings inside a new object, and that object
	 * is itself put as its text, so orderData reaches the server as a JSON string field rather
	 * than a nested object. service must be numeric.
	 */
	public String createOrder(String service,String deliveryDatetime, String combos, String products)
	{
		String operation =  opCreateOrder+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(service))
			{
				final JSONObject jsondata = new JSONObject();
				try
				{
					jsondata.put("service", Integer.parseInt(service));
					
					final JSONObject jsonorderdata = new JSONObject();
					try
					{
						jsonorderdata.put("combos",combos);
						jsonorderdata.put("products",products);
						
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					
					jsondata.put("orderData", jsonorderdata.toString());
					jsondata.put("deliveryDatetime", deliveryDatetime);
					
					
					data = jsondata.toString();
				}  
				catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, CREATEORDER,socket_selected,VERSION_V1);

	}
	
	/**
	 * Order update with idOrder in the path, for example "/v1/orders/update/9?apikey=...". The
	 * body is built the same way as in createOrder, including the text-encoded orderData.
	 */
	public String updateOrder(String idOrder,String service,String deliveryDatetime, String combos, String products)
	{
		String operation =  opUpdateOrder+idOrder+"?"+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;		
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(service))
			{
				final JSONObject jsondata = new JSONObject();
				try
				{
					jsondata.put("service", Integer.parseInt(service));
					
					final JSONObject jsonorderdata = new JSONObject();
					try
					{
						jsonorderdata.put("combos",combos);
						jsonorderdata.put("products",products);
						
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					
					jsondata.put("orderData", jsonorderdata.toString());
					jsondata.put("deliveryDatetime", deliveryDatetime);
					
					data = jsondata.toString();
				}
				catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, UPDATEORDER,socket_selected,VERSION_V1);

	}
	
	/**
	 * Reads one order by id in the path. service is the only body field and must be numeric; an
	 * empty service sends "{}".
	 */
	public String getOrder(String idOrder,String service)
	{
		String operation =  opGetOrder+idOrder+"?"+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;		
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(service))
			{
				final JSONObject jsondata = new JSONObject();
				try
				{
					jsondata.put("service", Integer.parseInt(service));
					data = jsondata.toString();
				}  
				catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, CREATEORDER,socket_selected,VERSION_V1);

	}
	
	/**
	 * Unlinks a social network for this establishment. IdTipoSocial must be numeric text.
	 * Identificador is used as the key, so callers pass the UNLINKSOCIAL_* constant for the
	 * network.
	 */
	public String UnLinkSocial(String IdTipoSocial,int Identificador)
	{
		String operation =  opUnLinkSocial+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		String devicekey = Funciones.getDeviceKeyFunction(context);
		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(IdTipoSocial))
			{
				final JSONObject jsondata = new JSONObject();
				try
				{
					jsondata.put("socialNetwork", Integer.parseInt(IdTipoSocial));
					
					data = jsondata.toString();
				}
				catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, Identificador,socket_selected,VERSION_V1);


	}

	/**
	 * Same unlink without the establishment parameter, for use where no establishment is selected.
	 */
	public String UnLinkSocial_Stay(String IdTipoSocial,int Identificador)
	{
		String operation =  opUnLinkSocial+"apikey="+apikey+"&userkey="+userkey;
		String devicekey = Funciones.getDeviceKeyFunction(context);
		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		if(Utils.checkStr(IdTipoSocial))
		{
			final JSONObject jsondata = new JSONObject();
			try
			{
				jsondata.put("socialNetwork", Integer.parseInt(IdTipoSocial));

				data = jsondata.toString();
			}
			catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return  socketOperator.sendHttpRequestRawPost(data, context, listener, Identificador,socket_selected,VERSION_V1);


	}

	/**
	 * Links a social account. It sends the network id as a number, socialId and the caller's
	 * json_info under socialNetworkData. Identificador is the key, such as LINKSOCIAL_FACEBOOK. An
	 * empty IdTipoSocial sends "{}".
	 */
	public String LinkSocial(String IdTipoSocial,String socialId, JSONObject json_info,int Identificador)
	{
		String operation =  opLinkSocial+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		String devicekey = Funciones.getDeviceKeyFunction(context);
		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(IdTipoSocial))
			{
				final JSONObject jsondata = new JSONObject();
				try
				{
					jsondata.put("socialNetwork", Integer.parseInt(IdTipoSocial));
					jsondata.put("socialId", socialId);
					jsondata.put("socialNetworkData", json_info);
					
					data = jsondata.toString();
					Logger.debugSR1_Basic("linkedin","LA INFO JSON DATA ES: "+jsondata );
					Logger.debugSR1_Basic("linkedin","LA INFO  DATA ES: "+data );
				}
				catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			Logger.debugSR1_Basic("FACEBOOK", "envia social "+data.toString());
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, Identificador,socket_selected,VERSION_V1);


	}

	/**
	 * Same link request without the establishment parameter. The body is built identically.
	 */
	public String LinkSocial_Stay(String IdTipoSocial,String socialId, JSONObject json_info,int Identificador)
	{
		String operation =  opLinkSocial+"apikey="+apikey+"&userkey="+userkey;
		String devicekey = Funciones.getDeviceKeyFunction(context);
		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		if(Utils.checkStr(IdTipoSocial))
		{
			final JSONObject jsondata = new JSONObject();
			try
			{
				jsondata.put("socialNetwork", Integer.parseInt(IdTipoSocial));
				jsondata.put("socialId", socialId);
				jsondata.put("socialNetworkData", json_info);

				data = jsondata.toString();
				Logger.debugSR1_Basic("linkedin","LA INFO JSON DATA ES: "+jsondata );
				Logger.debugSR1_Basic("linkedin","LA INFO  DATA ES: "+data );
			}
			catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		Logger.debugSR1_Basic("LOGTAG", "envia social stay"+data.toString());
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, Identificador,socket_selected,VERSION_V1);


	}

	
	/**
	 * Cancels an order with idOrder in the path. service must be numeric, and an empty service
	 * sends "{}".
	 */
	public String cancelOrder(String idOrder,String service)
	{
		String operation =  opCancelOrder+idOrder+"?"+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;		
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
			if(Utils.checkStr(service))
			{
				final JSONObject jsondata = new JSONObject();
				try
				{
					jsondata.put("service", Integer.parseInt(service));
					data = jsondata.toString();
				}
				catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, CANCELORDER,socket_selected,VERSION_V1);

	}
	
	/**
	 * Cancels a booking. "?" is added here because opCancelBookings has none. Only service is
	 * tested with Utils.checkStr, but idBooking is parsed too, so it must also be numeric text or
	 * NumberFormatException leaves the method.
	 */
	public String cancelBookings(String idBooking,String service)
	{
		String operation =  opCancelBookings+"?"+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;		
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(service))
			{
				final JSONObject jsondata = new JSONObject();
				try
				{
					jsondata.put("bookingId", Integer.parseInt(idBooking));
					jsondata.put("service", Integer.parseInt(service));
					data = jsondata.toString();
				}
				catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, CANCELBOOKINGS,socket_selected,VERSION_V1);

	}
	
	/**
	 * Joins the meetme service, with an empty body and no device key.
	 */
	public String joinMeetme()
	{
		String operation =  opJoinMeetme+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, JOINMEETME,socket_selected,VERSION_V1);

	}
	
	/**
	 * When Clase_Configuracion.meetmeCapado is set, the listener is told BAD_RESPONSE with an
	 * empty body under GETMEETMEUSERS, and null is returned without any request. The other meetme
	 * methods except joinMeetme, setChatPhoto and updateChat start with the same guard, each under
	 * its own key.
	 */
	public String getMeetmeUsers(String devicekey)
	{
		if(Clase_Configuracion.meetmeCapado)
		{
			listener.onResponse(BAD_RESPONSE, "", GETMEETMEUSERS);
			return null;
		}
		
		String operation =  opGetMeetmeUsers+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey+"&devicekey="+devicekey;		
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, GETMEETMEUSERS,socket_selected,VERSION_V1);

	}
	
	/**
	 * Creates a chat. arrayIdsUsers must be JSON array text, such as "[3,8]". If parsing fails,
	 * the JSONException is caught and "{}" is sent. itemType and itemId are dropped when -1.
	 */
	public String createMeetmeEventChat(String arrayIdsUsers,int itemType,int itemId)
	{
		
		if(Clase_Configuracion.meetmeCapado)
		{
			listener.onResponse(BAD_RESPONSE, "", CREATEMEETMECHAT);
			return null;
		}
		
		
		String operation =  opCreateMeetmeChat+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(arrayIdsUsers))
			{
				final JSONObject jsondata = new JSONObject();
				try 
				{
					JSONArray jsonarrayIds = new JSONArray(arrayIdsUsers);
					jsondata.put("users", jsonarrayIds);
					if(itemType!=-1)
					{
						jsondata.put("itemType", itemType);
					}
					if(itemId!=-1)
					{
						jsondata.put("itemId", itemId);
					}
					data = jsondata.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, CREATEMEETMECHAT,socket_selected,VERSION_V1);

	}
	
	/**
	 * Leaves one chat. chatId must be numeric text, and the caller's devicekey is appended as
	 * given.
	 */
	public String leaveMeetmeChat(String chatId,String devicekey)
	{
		if(Clase_Configuracion.meetmeCapado)
		{
			listener.onResponse(BAD_RESPONSE, "", LEAVEMEETMECHAT);
			return null;
		}
		
		String operation =  opLeaveMeetmeChat+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey+"&devicekey="+devicekey;		
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(chatId))
			{
				final JSONObject jsondata = new JSONObject();
				
				try 
				{
					jsondata.put("chatId", Integer.parseInt(chatId));
					data = jsondata.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, LEAVEMEETMECHAT,socket_selected,VERSION_V1);

	}

	/**
	 * Leaves the meetme service entirely. The device key comes from Funciones and is appended
	 * without the Utils.checkStr test used elsewhere.
	 */
	public String leaveMeetmeService()
	{
		if(Clase_Configuracion.meetmeCapado)
		{
			listener.onResponse(BAD_RESPONSE, "", SIGNOUTMEETME);
			return null;
		}
		
		String devicekey = Funciones.getDeviceKeyFunction(context);
		
		String operation =  opLeaveMeetme+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey+"&devicekey="+devicekey;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, SIGNOUTMEETME,socket_selected,VERSION_V1);

	}
	
	/**
	 * Sends a chat message. The body is built only when both chatId and message pass
	 * Utils.checkStr; otherwise "{}" is sent. devicekey is added only when non-empty.
	 */
	public String sendMeetmeChat(String chatId,String message,String deviceKey)
	{
		if(Clase_Configuracion.meetmeCapado)
		{
			listener.onResponse(BAD_RESPONSE, "", SENDMEETMECHAT);
			return null;
		}
		
		String operation =  opSendMeetmeChat+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		if(Utils.checkStr(deviceKey))
		{
			operation += "&devicekey="+deviceKey;
		}
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(chatId) && Utils.checkStr(message))
			{
				final JSONObject jsondata = new JSONObject();
				
				try 
				{
					jsondata.put("chatId", Integer.parseInt(chatId));
					jsondata.put("message", message);

					data = jsondata.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, SENDMEETMECHAT,socket_selected,VERSION_V1);

	}
	
	/**
	 * Fetches the messages of one chat. chatId must be numeric text, and an empty one sends "{}".
	 */
	public String getMeetmeChatMessages(String chatId,String devicekey)
	{
		
		if(Clase_Configuracion.meetmeCapado)
		{
			listener.onResponse(BAD_RESPONSE, "", GETMEETMECHATMESSAGES);
			return null;
		}
		
		String operation =  opGetMeetmeChatMessages+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey+"&devicekey="+devicekey;		
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(chatId))
			{
				final JSONObject jsondata = new JSONObject();
				
				try 
				{
					jsondata.put("chatId", Integer.parseInt(chatId));

					data = jsondata.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, GETMEETMECHATMESSAGES,socket_selected,VERSION_V1);

	}
	
	/**
	 * Blocks a user whose id is sent under "blocked". unblockMeetmeUser uses the same key, and
	 * only the path and the answer key differ.
	 */
	public String blockMeetmeUser(String id_user)
	{
		if(Clase_Configuracion.meetmeCapado)
		{
			listener.onResponse(BAD_RESPONSE, "", BLOCKMEETMEUSER);
			return null;
		}
		
		String operation =  opBlockMeetmeUser+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			
			if(Utils.checkStr(id_user))
			{
				final JSONObject jsondata = new JSONObject();
				
				try 
				{
					jsondata.put("blocked", Integer.parseInt(id_user));

					data = jsondata.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, BLOCKMEETMEUSER,socket_selected,VERSION_V1);

	}
	
	/**
	 * Unblocks the user sent under "blocked". The id must be numeric text.
	 */
	public String unblockMeetmeUser(String id_user)
	{
		if(Clase_Configuracion.meetmeCapado)
		{
			listener.onResponse(BAD_RESPONSE, "", UNBLOCKMEETMEUSER);
			return null;
		}
		
		String operation =  opUnblockMeetmeUser+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			
			if(Utils.checkStr(id_user))
			{
				final JSONObject jsondata = new JSONObject();
				
				try 
				{
					jsondata.put("blocked", Integer.parseInt(id_user));

					data = jsondata.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, UNBLOCKMEETMEUSER,socket_selected,VERSION_V1);

	}
	
	/**
	 * Lists the user's chats, with an empty body.
	 */
	public String getMeetChatsUser()
	{
		if(Clase_Configuracion.meetmeCapado)
		{
			listener.onResponse(BAD_RESPONSE, "", GETMEETMECHATSUSER);
			return null;
		}
		
		String operation =  opGetMeetmeChatsUser+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, GETMEETMECHATSUSER,socket_selected,VERSION_V1);

	}
	
	/**
	 * Chat photo upload. chatId goes into the query, not the body. As in setUploadPhoto, name_file
	 * is files_path joined to name_fich, read after openShared. No meetme guard applies here.
	 */
	public String setChatPhoto(String chatId,String name_fich)
	{
		
		String operation =  opSetChatPhoto+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey+"&chatId="+chatId;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			
			
			Utils.openShared(context,"3");
			String files_pathDb = Utils.shared_pref_user_preferences.getString("files_path", "");
			
			
			final JSONObject jsondata = new JSONObject();
			
			try
			{
				jsondata.put("UPLOADPHOTOWEBSERVICE","UPLOADPHOTOWEBSERVICE");
				jsondata.put("name_file", files_pathDb+name_fich);
				
				
				data = jsondata.toString();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			Logger.debugEntire("endpoint photo: "+operation+" :");
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, SETCHATPHOTO,socket_selected,VERSION_V1);

	}
	
	/**
	 * Renames a chat and sets its members. An empty chatId sends "{}"; otherwise chatId must be
	 * numeric. arrayUsers is put as the list object itself.
	 */
	public String updateChat(String chatId,String conversationName,ArrayList<Integer> arrayUsers)
	{
		String operation =  opUpdateChat+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			if(Utils.checkStr(chatId))
			{
				final JSONObject jsondata = new JSONObject();
				try 
				{
					jsondata.put("chatId", Integer.parseInt(chatId));
					jsondata.put("conversationName", conversationName);
					jsondata.put("users", arrayUsers);
					data = jsondata.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, UPDATECHAT,socket_selected,VERSION_V1);

	}
	
	/**
	 * Vouchers that apply to a booking. product wins over combo: when both are given, only product
	 * is sent. Every exception, including a non-numeric service or pax, is caught, and in that
	 * case "{}" is sent.
	 */
	public String getVouchersForBooking(String service,String date,String turn,String pax,String product, String combo)
	{
		String operation =  opGetVouchersForBooking+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			
				
				final JSONObject jsondata = new JSONObject();
				try 
				{
					jsondata.put("service", Integer.parseInt(service));
					jsondata.put("date",date);
					jsondata.put("turn", turn);
					jsondata.put("pax", Integer.parseInt(pax));
					if(Utils.checkStr(product))
					{
						jsondata.put("product", Integer.parseInt(product));
					}
					else if(Utils.checkStr(combo))
					{
						jsondata.put("combo", Integer.parseInt(combo));
					}
					data = jsondata.toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, GETVOUCHERSFORBOOKING,socket_selected,VERSION_V1);

	}
	
	/**
	 * Deep-link login for id_establishment rather than complexId. linkId must be numeric text,
	 * because NumberFormatException is not covered by the JSONException catch.
	 */
	public String deepLinkingLogin(String linkId,String devicekey, int id_establishment)
	{
		String operation =  opDeepLinkingLogin+"apikey="+apikey+"&establishment="+id_establishment+"&devicekey="+devicekey+"&userkey="+userkey;
		
		
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";
			final JSONObject jsondata = new JSONObject();
			try {
						jsondata.put("linkId", Integer.parseInt(linkId));
						data = jsondata.toString();
					} catch (JSONException e1) {
						e1.printStackTrace();
					}  
					Logger.debugEntire("endpoint de logindeeplinking: "+Clase_Configuracion.get_URL_SMART_PLACES()+operation);
		Logger.debugSR1_Full("DEEPLINKING", "endpoint de linkId data data: "+data, "");
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, DEEPLINKINGLOGIN,socket_selected,VERSION_V1);

	}
	
	
	/**
	 * Sends a question for a speaker. All four fields are always put, whatever their values.
	 */
	public String askSpeakerEvent(int myEvent ,int activity,String question, int speaker)
	{
		String operation =  opAskSpeaker+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));
			
		}
		catch(Exception e)
		{
			
		}
		SocketOperator socketOperator = new SocketOperator(operation);
			String data = "{}";

			final JSONObject jsondata = new JSONObject();
			try {
						jsondata.put("myEvent", myEvent);
						jsondata.put("activity", activity);
						jsondata.put("question", question);
						jsondata.put("speaker", speaker);
						data = jsondata.toString();
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
			return  socketOperator.sendHttpRequestRawPost(data, context, listener, ASKSPEAKER,socket_selected,VERSION_V1);

	}

	/**
	 * Posts survey answers with the survey id. answers is put as the caller's array.
	 */
	public String sendSurvey(int survey ,JSONArray answers)
	{
		String operation =  opSendSurvey+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";

		final JSONObject jsondata = new JSONObject();
		try {
			jsondata.put("survey", survey);
			jsondata.put("answers", answers);
			data = jsondata.toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Logger.debugEntire("data: "+data.toString());
		return  socketOperator.sendHttpRequestRawPost(data, context, listener, SENDSURVEY,socket_selected,VERSION_V1);

	}
	/**
	 * Posts survey answers tied to an item. itemId and itemType are always sent. bookingId is
	 * dropped when -1, and date, hour and comment are dropped when they fail Utils.checkStr.
	 */
	public String sendSurveyService(int survey ,JSONArray answers, String comment, String date, String hour, int itemId, int itemType, int bookingId)
	{
		String operation =  opSendSurvey+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;
		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";

		final JSONObject jsondata = new JSONObject();
		try {
			jsondata.put("survey", survey);
			jsondata.put("itemId", itemId);

			jsondata.put("itemType", itemType);
			if(bookingId!=-1) {
				jsondata.put("bookingId", bookingId);
			}
			if(Utils.checkStr(date)) {
				jsondata.put("date", date);
			}
			if(Utils.checkStr(hour))
			{
								jsondata.put("hour", hour);
			}
			if(Utils.checkStr(comment))
			{
				jsondata.put("comment", comment);
			}
			jsondata.put("answers", answers);
			data = jsondata.toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Logger.debugEntire("data: "+data.toString());
		return  socketOperator.sendHttpRequestRawPost(data, context, listener, SENDSURVEY,socket_selected,VERSION_V1);

	}

	/**
	 * Destination list. userkey and devicekey are optional here, and no establishment is sent.
	 */
	public String getStayDestinations()
	{
		String operation =  opStayDestinations+"apikey="+apikey;
		if(Utils.checkStr(userkey))
		{
			operation = operation.concat( "&userkey="+userkey);
		}

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		return  socketOperator.sendHttpRequestRawPost(data, context, listener, STAY_DESTINATIONS,socket_selected,VERSION_V1);

	}

	/**
	 * Reads one establishment by id in the path. For example, 12 gives
	 * "/v1/establishments/read/12?apikey=...".
	 */
	public String getStayEstablishment(int id_establishment)
	{
		String operation =  opStayEstablishmentData+id_establishment+"?"+"apikey="+apikey;
		if(Utils.checkStr(userkey))
		{
			operation = operation.concat( "&userkey="+userkey);
		}
		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		return  socketOperator.sendHttpRequestRawPost(data, context, listener, STAY_ESTABLISHMENT_DATA,socket_selected,VERSION_V1);

	}

	/**
	 * Checks a lobby device by code. The code is sent in the body as "deviceKey" and is separate
	 * from the devicekey query parameter. Every exception is swallowed, leaving "{}".
	 */
	public String getLobbyDeviceCheck(String code)
	{
		String operation =  opLobbyDeviceCheck+"apikey="+apikey;
		if(Utils.checkStr(userkey))
		{
			operation = operation.concat( "&userkey="+userkey);
		}
		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		final JSONObject jsondata = new JSONObject();
		try {
			jsondata.put("deviceKey", code);
			data = jsondata.toString();
		} catch (Exception e1) {

		}
		return  socketOperator.sendHttpRequestRawPost(data, context, listener, LOBBY_CHECK_DEVICE,socket_selected,VERSION_V1);

	}

	/**
	 * Links a lobby device with the same body as getLobbyDeviceCheck. The answer arrives under
	 * LOBBY_LINK_DEVICE.
	 */
	public String getLobbyDeviceLink(String code)
	{
		String operation =  opLobbyDeviceLink+"apikey="+apikey;
		if(Utils.checkStr(userkey))
		{
			operation = operation.concat( "&userkey="+userkey);
		}
		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		final JSONObject jsondata = new JSONObject();
		try {
			jsondata.put("deviceKey", code);
			data = jsondata.toString();
		} catch (Exception e1) {

		}
		return  socketOperator.sendHttpRequestRawPost(data, context, listener, LOBBY_LINK_DEVICE,socket_selected,VERSION_V1);

	}

	/**
	 * Reads the lobby device configuration, with an empty body.
	 */
	public String getLobbyDeviceConfig()
	{
		String operation =  opLobbyDeviceConfig+"apikey="+apikey;
		if(Utils.checkStr(userkey))
		{
			operation = operation.concat( "&userkey="+userkey);
		}
		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);
		String data = "{}";
		return  socketOperator.sendHttpRequestRawPost(data, context, listener, LOBBY_CONFIG_DEVICE,socket_selected,VERSION_V1);

	}

	/**
	 * Visitor creation for a lobby device. The body is the createVisitor body plus isLobbyDevice
	 * true. Unlike createVisitor, no devicekey is added to the query. The answer arrives under
	 * CREATEVISITOR.
	 */
	public String createVisitorLobby ()
	{
		String country = null;
		try
		{
			country = Utils.getCountry(context);
		}
		catch(Exception e)
		{

		}
		String version = Utils.getVersionAndroid(context);
		String model = Utils.getModelDevice(context);
		String language = Utils.getLanguagePhone(context);
		String deviceUid = getDeviceUUIDD();
		String pushToken = Utils.getPushToken(context);

		String operation = opCreateVisitor+"apikey="+apikey;

		if(Utils.checkStr(complexId))
		{
			operation = operation.concat("&"+"establishment="+complexId);
		}
		if(Utils.checkStr(userkey))
		{
			operation = operation.concat("&"+"userkey="+userkey);
		}
		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);

		String data = "{}";

		Logger.debugSR1_Basic("api_key", "apikey call LOBBY:"+apikey+":"+Funciones.getApiKey(context));

		final JSONObject jsondata = new JSONObject();
		try {
			if(Utils.checkStr(country))
			{
				Logger.debugSR1_Full("COUNTRY", "EL COUNTRY OBTENIDO LOBBY ES______: "+country, "");
				jsondata.put("country", country);
			}
			else
			{
				jsondata.put("country", "ES");
			}
			jsondata.put("os", "android");
			jsondata.put("version", version);
			jsondata.put("model", model);
			jsondata.put("language", language);
			jsondata.put("deviceUid", deviceUid);
			jsondata.put("isLobbyDevice", true);
			if(Utils.checkStr(pushToken))
			{
				jsondata.put("pushToken", pushToken);
			}
			data = jsondata.toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Logger.debugEntire("onInitFinished endpoint de createvisitorLobby: "+operation);
		Logger.debugEntire("onInitFinished data de createvisitorLobby: "+data);
		return  socketOperator.sendHttpRequestRawPost(data, context, listener, CREATEVISITOR,socket_selected,VERSION_V1);

	}

	/**
	 * Joins an activity on a day and hour. This uses the ParamString send method: parametros_tree
	 * goes along, there is no socket mode, and the listener must implement
	 * NetworkInterfaceParamString. A non-numeric service is caught and "{}" is sent.
	 */
	public String getJoinActivity(String day,String service,String hour,TreeMap<String,String> parametros_tree)
	{
	 	String operation = opJoinActivity+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);

		String data = "{}";
		JSONObject jsondata = new JSONObject();
		try
		{
			jsondata.put("day", day);
			jsondata.put("service",Integer.valueOf(service));
			jsondata.put("hour", hour);
			data = jsondata.toString();

		}
		catch(Exception e)
		{

		}

		return socketOperator.sendHttpRequestRawPostParamString(data, context, (NetworkInterfaceParamString) listener, JOIN_ACTIVITY,parametros_tree,VERSION_V1);

	}

	/**
	 * Leaves an activity, with the same body and routing as getJoinActivity.
	 */
	public String getLeaveActivity(String day,String service,String hour,TreeMap<String,String> parametros_tree)
	{
		String operation = opLeaveActivity+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);

		String data = "{}";
		JSONObject jsondata = new JSONObject();
		try
		{
			jsondata.put("day", day);
			jsondata.put("service",Integer.valueOf(service));
			jsondata.put("hour", hour);
			data = jsondata.toString();

		}
		catch(Exception e)
		{

		}

		return socketOperator.sendHttpRequestRawPostParamString(data, context, (NetworkInterfaceParamString) listener, LEAVE_ACTIVITY,parametros_tree,VERSION_V1);

	}

	/**
	 * Lists the participants of an activity, with the same body and routing as getJoinActivity.
	 */
	public String getParticipantsActivity(String day,String service,String hour,TreeMap<String,String> parametros_tree)
	{
		String operation = opParticipantsActivity+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);

		String data = "{}";
		JSONObject jsondata = new JSONObject();
		try
		{
			jsondata.put("day", day);
			jsondata.put("service",Integer.valueOf(service));
			jsondata.put("hour", hour);
			data = jsondata.toString();

		}
		catch(Exception e)
		{

		}

		return socketOperator.sendHttpRequestRawPostParamString(data, context, (NetworkInterfaceParamString) listener, PARTICIPANTS_ACTIVITY,parametros_tree,VERSION_V1);

	}

	/**
	 * Show list for a date, sent under the body key "date". It goes through the ParamString send
	 * method with parametros_tree.
	 */
	public String getShowWTDN(String day,TreeMap<String,String> parametros_tree)
	{
		String operation = opWTDNshows+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);

		String data = "{}";
		JSONObject jsondata = new JSONObject();
		try
		{
			jsondata.put("date", day);
			data = jsondata.toString();

		}
		catch(Exception e)
		{

		}

		return socketOperator.sendHttpRequestRawPostParamString(data, context, (NetworkInterfaceParamString) listener, WTDN_SHOWS,parametros_tree,VERSION_V1);

	}

	/**
	 * Password reminder for an email. It uses the send overload without a socket mode, so
	 * socket_selected is not applied.
	 */
	public String getRememberPassword(String email)
	{
	 	String operation = opRememberPassword+"apikey="+apikey;

		if(Utils.checkStr(userkey))
		{
			operation = operation.concat( "&userkey="+userkey);
		}
		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);

		String data = "{}";
		JSONObject jsondata = new JSONObject();
		try
		{
			jsondata.put("email", email);
			data = jsondata.toString();

		}
		catch(Exception e)
		{

		}

		return socketOperator.sendHttpRequestRawPost(data, context, listener, REMEMBER_PASSWORDS,VERSION_V1);

	}

	/**
	 * Account login with email and password, sent without a socket mode. userkey is appended
	 * unconditionally.
	 */
	public String getAuthLogin(String user,String password)
	{
	 	String operation = opAuthLogin+"apikey="+apikey+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);

		String data = "{}";
		JSONObject jsondata = new JSONObject();
		try
		{
			jsondata.put("email", user);
			jsondata.put("password", password);
			data = jsondata.toString();

		}
		catch(Exception e)
		{

		}

		return socketOperator.sendHttpRequestRawPost(data, context, listener, AUTH_LOGIN,VERSION_V1);

	}

	/**
	 * Account registration. email, name, password and birthdate are always put. country and gender
	 * each have their own guard, so a failed lookup or a non-numeric gender only drops that field.
	 * Any other exception leaves "{}".
	 */
	public String getRegisterAccount(String email,String name,String password, String birthdate, String gender)
	{
	 	String operation = opRegisterAccount+"apikey="+apikey+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);

		String data = "{}";
		JSONObject jsondata = new JSONObject();
		try
		{
			jsondata.put("email", email);
			jsondata.put("name", name);
			jsondata.put("password", password);
			jsondata.put("birthdate", birthdate);

			try
			{
				String country = Utils.getCountry(context);
				jsondata.put("country", country);
			}
			catch(Exception e)
			{

			}
			try
			{
				jsondata.put("gender", Integer.valueOf(gender));
			}
			catch(Exception e)
			{

			}

			data = jsondata.toString();

		}
		catch(Exception e)
		{

		}

		return socketOperator.sendHttpRequestRawPost(data, context, listener, REGISTER_ACCOUNT,VERSION_V1);

	}

	/**
	 * Terms and conditions request. The body is always "{}", because the object built is never
	 * filled.
	 */
	public String getTermConditions()
	{
	 	String operation = opTermConditions+"apikey="+apikey;

		if(Utils.checkStr(userkey))
		{
			operation = operation.concat( "&userkey="+userkey);
		}
		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);

		String data = "{}";
		JSONObject jsondata = new JSONObject();
		try
		{

			data = jsondata.toString();

		}
		catch(Exception e)
		{

		}

		return socketOperator.sendHttpRequestRawPost(data, context, listener, TERM_CONDITIONS,socket_selected,VERSION_V1);

	}

	/**
	 * Password change, sending email and the new password.
	 */
	public String modifyPassword(String email,String password)
	{
	 	String operation = opModifyPassword+"apikey="+apikey;

		if(Utils.checkStr(userkey))
		{
			operation = operation.concat( "&userkey="+userkey);
		}
		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);

		String data = "{}";
		JSONObject jsondata = new JSONObject();
		try
		{
			jsondata.put("email", email);
			jsondata.put("password", password);
			data = jsondata.toString();

		}
		catch(Exception e)
		{

		}

		return socketOperator.sendHttpRequestRawPost(data, context, listener, MODIFY_PASSWORD,socket_selected,VERSION_V1);

	}

	/**
	 * Front page request, and the only call that passes VERSION_V2. The body is empty.
	 */
	public String getNewFrontPageInfo()
	{
	 	String operation = opNewFrontPage+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);

		String data = "{}";
			return socketOperator.sendHttpRequestRawPost(data, context, listener, NEW_FRONTPAGE,socket_selected,VERSION_V2);

	}

	/**
	 * Removes an item from the user's menu, identified by itemId and itemType.
	 */
	public String deleteMenuItem(int itemId,int itemType)
	{
	 	String operation = opDeleteMenuItem+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);

		String data = "{}";
		JSONObject jsondata = new JSONObject();
		try
		{
			jsondata.put("itemId", itemId);
			jsondata.put("itemType", itemType);
			data = jsondata.toString();

		}
		catch(Exception e)
		{

		}

		return socketOperator.sendHttpRequestRawPost(data, context, listener, DELETE_MENU_ITEM,socket_selected,VERSION_V1);

	}

	/**
	 * Active campaigns for the establishment, with an empty body.
	 */
	public String getOpCampaignsActive()
	{
	 	String operation = opCampaignsActive+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);

		String data = "{}";
		return socketOperator.sendHttpRequestRawPost(data, context, listener, CHECKIN_FIRST_STEP,socket_selected,VERSION_V1);

	}

	/**
	 * Event detail, with the id placed between opGetEventInfo and opGetEventInfoDetail. The body
	 * is empty.
	 */
	public String getEventInfo(String idEvent)
	{
	 	String operation = opGetEventInfo+idEvent+opGetEventInfoDetail+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		String data = "{}";
		SocketOperator socketOperator = new SocketOperator(operation);

		return socketOperator.sendHttpRequestRawPost(data, context, listener, EVENT_INFO,socket_selected,VERSION_V1);

	}

	/**
	 * The user's menu for this establishment, with an empty body.
	 */
	public String getUsersMenu()
	{
	 	String operation = opGetUsersMenu+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		String data = "{}";
		SocketOperator socketOperator = new SocketOperator(operation);

		return socketOperator.sendHttpRequestRawPost(data, context, listener, USERS_MENU,socket_selected,VERSION_V1);

	}

	/**
	 * Event attendants filtered by congress id and status.
	 */
	public String getEventAttendants(int idCongress, int status)
	{
	 	String operation = opGetEventAttendants+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		String data = "{}";

		final JSONObject jsondata = new JSONObject();

		try
		{
			jsondata.put("congressId", idCongress);
			jsondata.put("status", status);
			data = jsondata.toString();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		SocketOperator socketOperator = new SocketOperator(operation);

		return socketOperator.sendHttpRequestRawPost(data, context, listener, EVENT_GET_ATTENDANTS,socket_selected,VERSION_V1);

	}

	/**
	 * One activity of a congress, identified by congressId and activityId.
	 */
	public String getEventActivity(int idCongress, int idActivity)
	{
	 	String operation = opGetEventActivityDetail+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		String data = "{}";

		final JSONObject jsondata = new JSONObject();

		try
		{
			jsondata.put("congressId", idCongress);
			jsondata.put("activityId", idActivity);
			data = jsondata.toString();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		SocketOperator socketOperator = new SocketOperator(operation);

		return socketOperator.sendHttpRequestRawPost(data, context, listener, EVENT_ACTIVITY_DETAIL,socket_selected,VERSION_V1);

	}

	/**
	 * One survey of a congress activity, identified by congressId, activityId and surveyId.
	 */
	public String getEventSurvey(int idCongress, int idActivity,int idSurvey)
	{
	 	String operation = opGetEventSurveyDetail+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		String data = "{}";

		final JSONObject jsondata = new JSONObject();

		try
		{
			jsondata.put("congressId", idCongress);
			jsondata.put("activityId", idActivity);
			jsondata.put("surveyId", idSurvey);
			data = jsondata.toString();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		SocketOperator socketOperator = new SocketOperator(operation);

		return socketOperator.sendHttpRequestRawPost(data, context, listener, EVENT_SURVEY_DETAIL,socket_selected,VERSION_V1);

	}

	/**
	 * Event list. No userkey is sent, only apikey, establishment and an optional devicekey.
	 */
	public String getEventList()
	{
	 	String operation = opGetEventList+"apikey="+apikey+"&establishment="+complexId;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		String data = "{}";
		SocketOperator socketOperator = new SocketOperator(operation);

		return socketOperator.sendHttpRequestRawPost(data, context, listener, EVENT_LIST,socket_selected,VERSION_V1);

	}

	/**
	 * First check-in step, with an empty body and the field listener.
	 */
	public String getCheckinFirstStep()
	{
	 	String operation = opCheckFirstStep+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		String data = "{}";
		SocketOperator socketOperator = new SocketOperator(operation);

		return socketOperator.sendHttpRequestRawPost(data, context, listener, CHECKIN_FIRST_STEP,socket_selected,VERSION_V1);

	}
	/**
	 * Same first-step request, but the answer goes to listener_ instead of the field listener.
	 * This suits callers that share one WebServices instance.
	 */
	public String getCheckinFirstStep(NetworkInterface listener_)
	{
	 	String operation = opCheckFirstStep+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		String data = "{}";
		SocketOperator socketOperator = new SocketOperator(operation);

		return socketOperator.sendHttpRequestRawPost(data, context, listener_, CHECKIN_FIRST_STEP,socket_selected,VERSION_V1);

	}

	/**
	 * Saves a check-in step, using the caller's object text as the whole body. A null json throws
	 * inside the guarded block, so "{}" is sent instead.
	 */
	public String getCheckinSaveStep(JSONObject json)
	{
	 	String operation = opCheckSaveStep+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		String data = "{}";

		final JSONObject jsondata = new JSONObject();

		try
		{

			data = json.toString();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "data: "+data+" endpoint: "+operation, "");

		SocketOperator socketOperator = new SocketOperator(operation);

		return socketOperator.sendHttpRequestRawPost(data, context, listener, CHECKIN_SAVE_STEP,socket_selected,VERSION_V1);

	}
	/**
	 * Same save request, answered to listener_ instead of the field listener.
	 */
	public String getCheckinSaveStep(JSONObject json,NetworkInterface listener_)
	{
	 	String operation = opCheckSaveStep+"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		String data = "{}";

		final JSONObject jsondata = new JSONObject();

		try
		{

			data = json.toString();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "data: "+data+" endpoint: "+operation, "");

		SocketOperator socketOperator = new SocketOperator(operation);

		return socketOperator.sendHttpRequestRawPost(data, context, listener_, CHECKIN_SAVE_STEP,socket_selected,VERSION_V1);

	}


	/**
	 * Check-in call to a caller-supplied path, with "?" added here. The body is json's text, or
	 * "{}" when json is null. The answer arrives under the literal key 600, which matches none of
	 * the constants above.
	 */
	public String getCheckinApiCall(String url,JSONObject json,NetworkInterface listeners)
	{
	 	String operation = url+"?apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;

		String devicekey = Funciones.getDeviceKeyFunction(context);

		if(Utils.checkStr(devicekey))
		{
			operation = operation.concat("&"+"devicekey="+devicekey);
		}

		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		String data = "{}";

		final JSONObject jsondata = new JSONObject();

		try
		{

			data = json.toString();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "data: "+data+" endpoint: "+operation, "");

		SocketOperator socketOperator = new SocketOperator(operation);

		return socketOperator.sendHttpRequestRawPost(data, context, listeners, 600,socket_selected,VERSION_V1);

	}

	/**
	 * File upload. The body carries the fixed typeFile value and uri_file, and goes through
	 * sendHttpRequestRawPostFile under UPLOAD_FILE. The listener parameter hides the field, so the
	 * answer goes to the caller's listener.
	 */
	public String setUploadFile(String uri_file, NetworkInterface listener){
		String operation =  opUploadFile +"apikey="+apikey+"&establishment="+complexId+"&userkey="+userkey;


		try
		{
			operation = operation.concat(LocationUtils.getValuesCoordinates(context));

		}
		catch(Exception e)
		{

		}
		SocketOperator socketOperator = new SocketOperator(operation);

		String data = "{}";
		JSONObject jsondata = new JSONObject();
		try {

			jsondata.put("typeFile", "ApiMobileCheckInSignature");
			jsondata.put("file", uri_file);
			data = jsondata.toString();

		}  catch (Exception e) {
			e.printStackTrace();
		}

		return socketOperator.sendHttpRequestRawPostFile(data, context, listener, UPLOAD_FILE,socket_selected,VERSION_V1);
	}



	/**
	 * Static entry point for the connection check. Any exception from doHttpUrlConnectionAction is
	 * printed and goes no further, so callers never see a failure.
	 */
	public static void cargar_test_ssl()
    {
    	try
		{
			doHttpUrlConnectionAction();
		}
		catch ( Exception e )
		{

			e.printStackTrace();
		}
    }
	
	/**
	 * Opens test_ssl with GET and a 15000 ms read timeout, then reads the whole response line by
	 * line, appending "\n" after each line. The text is only logged. URL and I/O errors are
	 * printed and rethrown to cargar_test_ssl.
	 */
	private static void doHttpUrlConnectionAction() throws Exception 
	{
	    URL url = null;
		try 
		{
			url = new URL(test_ssl);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}
	    HttpURLConnection client = null;
	    BufferedReader reader = null;
	    try 
	    {
	    	client = (HttpURLConnection) url.openConnection();
	    	
	    
	    	client.setRequestMethod("GET");
	    	client.setReadTimeout(15000);
	
	    client.connect();
	
	    	reader = new BufferedReader(new InputStreamReader(client.getInputStream()));
	    
	
	    StringBuilder stringBuilder = new StringBuilder();
	
	    String line = null;
	    while ((line = reader.readLine()) != null) 
	    {
	      stringBuilder.append(line + "\n" );
	    }
	    Logger.debugSR1_Full("TEST_SSL", "EL RESULTADO ES stringBuilder.toString(): "+stringBuilder.toString(), "");
	  
	    }
		catch (Exception e)
		{
			 e.printStackTrace();
			 throw e;
		}
		finally 
		{
			// The reader is closed even when reading failed. An error during close is only
			// printed, so it cannot replace the exception being rethrown.
			if (reader != null) 
			{
				try
				{
				  reader.close();
				}
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
	}

}
