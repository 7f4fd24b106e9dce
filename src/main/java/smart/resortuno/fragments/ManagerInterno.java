/*
 * Turns integer module ids into the fragment that shows each module and runs the FragmentManager
 * transactions that put it into the R.id.FragmeLayout container. switchFragment creates a new
 * fragment for an id and keeps it in static fields, together with the same object cast to each
 * control interface its screen supports. getView and the show variants call it, write the
 * resulting id to the "currents" SharedPreferences and then replace or add the fragment. Back
 * presses, next actions, calendar dates, bitmaps and popup choices arrive later through the static
 * entry points and go to whichever interfaces the last switch or lookup stored. Popup identifiers
 * declared at the end are handled here when known and are otherwise passed on to the current
 * fragment.
 */
package smart.resortuno.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import java.util.Date;
import java.util.TreeMap;

import smart.resortuno.Login;
import smart.resortuno.R;
import smart.resortuno.bookings.FragmentSumaryBooking;
import smart.resortuno.checkin.Fragment.Fragment_Checkin_Form;
import smart.resortuno.checkin.Fragment.Fragment_Localizator;
import smart.resortuno.checkin.Fragment.Fragment_Message_Stay;
import smart.resortuno.checkin.Fragment.Fragment_Message_Stay_Room;
import smart.resortuno.checkin.Fragment.Fragment_PayAdyen;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.events.UtilsEvents;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.iBeacons.Funciones_Beacons;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.interfaces.CalendarInterface;
import smart.resortuno.interfaces.FragmentReturnBitmap;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesRequests;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRedirecciones;
import smart.resortuno.lumiplan.FragmentLumiplanDetail;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeBienvenida;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeChatNew;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeMatchings;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeProfileEdit;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeProfileNew;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeUserProfile;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_Detail;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_Inicial;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_InsertCode;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_InsertPhone;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_List;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;
import smart.resortuno.new_frontpage.FragmentSearch;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.newfragments.ActionButton;
import smart.resortuno.newfragments.FragmentActivitiesCarousel;
import smart.resortuno.newfragments.FragmentActivitiesDetailNew;
import smart.resortuno.newfragments.FragmentBookingDetail;
import smart.resortuno.newfragments.FragmentChatAgent;
import smart.resortuno.newfragments.FragmentChatLanguageAvailable;
import smart.resortuno.newfragments.FragmentConciergeDetail;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.newfragments.FragmentDialog_ActivityDetail;
import smart.resortuno.newfragments.FragmentDialog_GenericDetail;
import smart.resortuno.newfragments.FragmentDialog_ShowDetail;
import smart.resortuno.newfragments.FragmentDialog_Widget_Weather;
import smart.resortuno.newfragments.FragmentEstablishmentCalendar;
import smart.resortuno.newfragments.FragmentFacilities;
import smart.resortuno.newfragments.FragmentFrontPage;
import smart.resortuno.newfragments.FragmentFunPictures;
import smart.resortuno.newfragments.FragmentFunPicturesCamera;
import smart.resortuno.newfragments.FragmentGallery;
import smart.resortuno.template.Fragment_View.FragmentGenericRoomsMC;
import smart.resortuno.newfragments.FragmentGenericDetails;
import smart.resortuno.newfragments.FragmentHowToGet;
import smart.resortuno.newfragments.FragmentInboxDetails;
import smart.resortuno.newfragments.FragmentInboxGuestService;
import smart.resortuno.newfragments.FragmentInboxNew;
import smart.resortuno.newfragments.FragmentLeads;
import smart.resortuno.newfragments.FragmentLogin;
import smart.resortuno.newfragments.FragmentLumiplan;
import smart.resortuno.newfragments.FragmentMapView;
import smart.resortuno.newfragments.FragmentMenu;
import smart.resortuno.newfragments.FragmentModuloURL;
import smart.resortuno.newfragments.FragmentMyChatList;
import smart.resortuno.newfragments.FragmentMyEvent;
import smart.resortuno.newfragments.FragmentMyEventActividad;
import smart.resortuno.newfragments.FragmentMyEventActividadesList;
import smart.resortuno.newfragments.FragmentMyEventAskSpeaker;
import smart.resortuno.newfragments.FragmentMyEventAttendants;
import smart.resortuno.newfragments.FragmentMyEventAttendantsCommonLinkedinLists;
import smart.resortuno.newfragments.FragmentMyEventAttendantsLists;
import smart.resortuno.newfragments.FragmentMyEventInfo;
import smart.resortuno.newfragments.FragmentMyEventInfoDetails;
import smart.resortuno.newfragments.FragmentMyEventLinkedin;
import smart.resortuno.newfragments.FragmentMyEventSpeaker;
import smart.resortuno.newfragments.FragmentMyEventSpeakersList;
import smart.resortuno.newfragments.FragmentMyEventSponsor;
import smart.resortuno.newfragments.FragmentMyEventSponsorsList;
import smart.resortuno.newfragments.FragmentMyEventSurveysActivity;
import smart.resortuno.newfragments.FragmentMyEventSurveysQuestions;
import smart.resortuno.newfragments.FragmentMyProfile;
import smart.resortuno.newfragments.FragmentMyShedule;
import smart.resortuno.newfragments.FragmentMyTickets;
import smart.resortuno.newfragments.FragmentMyTicketsLocator;
import smart.resortuno.newfragments.FragmentMyTicketsMain;
import smart.resortuno.newfragments.FragmentMyTicketsMainDetail;
import smart.resortuno.newfragments.FragmentNewBookingForm;
import smart.resortuno.newfragments.FragmentNightsEvent;
import smart.resortuno.newfragments.FragmentNightsEventNew;
import smart.resortuno.newfragments.FragmentNightsEventNewDetail;
import smart.resortuno.newfragments.FragmentPDF_View;
import smart.resortuno.newfragments.FragmentPOISView;
import smart.resortuno.newfragments.FragmentProductComboDetail;
import smart.resortuno.newfragments.FragmentProductsCombosList;
import smart.resortuno.newfragments.FragmentQRCode;
import smart.resortuno.newfragments.FragmentResortCredit;
import smart.resortuno.newfragments.FragmentResortCreditDetail;
import smart.resortuno.newfragments.FragmentRoomServicesBienvenida;
import smart.resortuno.newfragments.FragmentRoomServicesPedido;
import smart.resortuno.newfragments.FragmentRoomServicesProductDetail;
import smart.resortuno.newfragments.FragmentRoomServicesProductos;
import smart.resortuno.newfragments.FragmentRoomViewMoreDetails;
import smart.resortuno.newfragments.FragmentServiceTimetable;
import smart.resortuno.newfragments.FragmentShowWTDN;
import smart.resortuno.newfragments.FragmentSocialNetworks;
import smart.resortuno.newfragments.FragmentSportCarousel;
import smart.resortuno.newfragments.FragmentSurveyItem;
import smart.resortuno.newfragments.FragmentSwipeGallery;
import smart.resortuno.newfragments.FragmentThemeParkShows;
import smart.resortuno.newfragments.FragmentTours;
import smart.resortuno.newfragments.FragmentToursDetail;
import smart.resortuno.newfragments.FragmentWeather;
import smart.resortuno.newfragments.FragmentWebViewNew;
import smart.resortuno.newfragments.FragmentWelcomeChat;
import smart.resortuno.newfragments.FragmentYoutube;
import smart.resortuno.newfragments.Fragment_Request_Form;
import smart.resortuno.newfragments.Fragment_Visioglobe;
import smart.resortuno.newfragments.Fragment_VisioglobeTignes;
import smart.resortuno.newfragments.Fragment_What_To_Do_Now;
import smart.resortuno.onlineradio.controller.OnlineRadioFragment;
import smart.resortuno.request.Fragment_NewRequest;
import smart.resortuno.respoke.Fragment_Chat_Bienvenida;
import smart.resortuno.respoke.Function_Chat_Bienvenida;
import smart.resortuno.sensor_shake.Gestion_Sensor_Shake;
import smart.resortuno.stay_free.Fragment_Login_Stay;
import smart.resortuno.stay_free.Fragment_PerfilRegisterSocial_SR1;
import smart.resortuno.template.Fragment_View.FragmentGenericMC;
import smart.resortuno.template.Fragment_View.FragmentRoomViewMoreMC;
import smart.resortuno.template.Utils_Switch_View;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.ticketing.UtilsTicketing;
import smart.resortuno.tools.AppRater;
import smart.resortuno.user.fragment.FragmentLanguage;
import smart.resortuno.user.fragment.FragmentNewUser;
import smart.resortuno.user.fragment.FragmentSettings;
import smart.resortuno.user.fragment.FragmentUser;
import smart.resortuno.user.function.Function_User;

public class ManagerInterno {

    /**
     * Module ids used as switch keys in switchFragment, as the value persisted under
     * currentViewShared and, as decimal strings, as fragment tags looked up by getFragment. The
     * values are not unique: a Java case label matches every constant with the same value, so
     * passing either name of a shared pair takes the same branch. The shared pairs are noted at
     * the constants below, for example SPAS and RESTAURANTS_BOOK both being 5.
     */
    public static final int PEST_CERO = 0;
    public static final int ROOMS = 3;
    public static final int RESTAURANTS = 4;
    public static final int RESTAURANTS_BOOK = 5;
    /**
     * Shares 5 with RESTAURANTS_BOOK, so switchFragment(SPAS) builds FragmentGenericMC and stores
     * 5, and setTabButtonControl treats a stored 5 as RESTAURANTS_BOOK and looks up tag "5".
     */
    public static final int SPAS = 5;
    public static final int SPORTS = 6;
    public static final int TOURS = 7;
    /**
     * Shares 7 with TOURS, so switchFragment(ROOMS_UPGRADE) takes the TOURS branch.
     */
    public static final int ROOMS_UPGRADE = 7;
    public static final int POI = 8;
    public static final int SPORTS_MAIN = 9;
    /**
     * Shares 9 with SPORTS_MAIN, so switchFragment and setTabButtonControl both treat PREMIUM as
     * SPORTS_MAIN.
     */
    public static final int PREMIUM = 9;
    public static final int ACTIVITIES = 10;
    public static final int NIGHTEVENTS = 11;
    public static final int MY_EVENTS = 12;
    public static final int SPAS_BOOK = 13;
    /**
     * Shares 13 with SPAS_BOOK; passing SPAS_BOOK builds FragmentGenericRoomsMC through the
     * CONGRESS branch, and setTabButtonControl looks up tag "13" for either name.
     */
    public static final int CONGRESS = 13;
    public static final int MY_WEDDINGS = 14;
    public static final int AROUNDS_MAIN = 15;
    public static final int AROUNDS_BOOK = 16;
    public static final int PREMIUM_BOOK = 17;
    /**
     * Shares 17 with PREMIUM_BOOK. No branch of switchFragment matches 17, so getView(17) returns
     * whatever fragment was current before.
     */
    public static final int TRAVELCLUB = 17;
    public static final int ROOM_SERVICE = 18;
    public static final int GALLERY = 19;
    public static final int FRONT = 20;
    public static final int NIGHTEVENTS_MAIN = 21;
    /**
     * Shares 21 with NIGHTEVENTS_MAIN, so switchFragment(NIGHTEVENTS_MAIN) builds
     * FragmentInboxNew.
     */
    public static final int INBOX = 21;
    public static final int RESORT_CREDIT = 22;
    public static final int TRAVELCLUB_MAIN = 23;
    public static final int MEETME = 24;
    /**
     * Shares 23 with TRAVELCLUB_MAIN; switchFragment has no branch for 23.
     */
    public static final int SURVEYS = 23;
    /**
     * Shares 24 with MEETME; switchFragment has no branch for 24.
     */
    public static final int CUSTOMPARK_1 = 24;
    public static final int CUSTOMPARK_2 = 25;
    public static final int CUSTOMPARK_3 = 26;
    public static final int CUSTOMPARK_4 = 27;
    public static final int CUSTOMPARK_5 = 28;
    public static final int CUSTOMPARK_7 = 40;
    public static final int CUSTOMPARK_8 = 41;
    /**
     * Shares 35 with AUGMENTED_REALITY; no branch of switchFragment matches 35.
     */
    public static final int MEETME_MAIN = 35;
    public static final int WEDDING = 30;
    public static final int MEETME_MAIN_ESTANDAR = 36;
    /**
     * Shares 28 with CUSTOMPARK_5, so switchFragment(CUSTOMPARK_5) builds FragmentConcierge
     * through the CONCIERGE branch.
     */
    public static final int CONCIERGE = 28;
    public static final int CALENDAR_PRICES = 31;
    public static final int WEDDING_MAIN = 153;
    public static final int CAR_FINDER = 32;
    /**
     * ROUTES shares 32 with CAR_FINDER, and ROUTES_MAIN shares 33 with PEOPLE_FINDER;
     * switchFragment has no branch for either value.
     */
    public static final int ROUTES = 32;
    public static final int PEOPLE_FINDER = 33;
    public static final int ROUTES_MAIN = 33;
    public static final int FUN_PICTURES = 34;
    public static final int AUGMENTED_REALITY = 35;
    /**
     * Shares 47 with CUSTOMSERVICE4, so switchFragment(CUSTOMSERVICE4) builds FragmentHowToGet.
     */
    public static final int HOW_TO_GET = 47;
    public static final int CUSTOMSERVICE_MAIN = 49;
    public static final int CUSTOMSERVICE3 = 46;
    public static final int CUSTOMSERVICE4 = 47;
    public static final int VISIOBLOBE = 45;
    public static final int LOGIN = 37;
    public static final int MAP = 48;
    public static final int LOGIN_SYNC = 38;
    public static final int MEETME_CHAT = 80;
    public static final int USER_N = 60;
    /**
     * Shares 56 with LUMIPLAN_METEO, so switchFragment(LOGIN_RESERVA) builds FragmentLumiplan and
     * stores 56.
     */
    public static final int LOGIN_RESERVA = 56;
    public static final int GENERIC_DETAIL = 59;
    public static final int MY_PDF_VIEW = 108;
    public static final int USER_SETTINGS = 216;


    public static final int PERSONALIZADOS = 43;
    public static final int MODULO_URL = 42;
    public static final int SCHEDULE = 150;
    public static final int LUMIPLAN_MAIN = 119;
    public static final int LUMIPLAN_DETAIL = 121;
    public static final int SCHEDULE_MAIN = 155;
    public static final int INBOX_PROPOSAL = 154;
    public static final int TRACK_TL = 44;
    public static final int LANGUAGE_SELECT = 133;
    public static final int LUMIPLAN_WEB = 55;
    public static final int LUMIPLAN_METEO = 56;
    public static final int LUMIPLAN_LIFTS = 57;
    public static final int LUMIPLAN_SKIMAP = 58;
    public static final int CHAT_AGENT = 206;
    public static final int RESORT_CREDIT_DETAILS = 210;

    public static final int CHAT_LANGUAGE_AVAILABLE = 208;
    public static final int ROOM_SERVICES_PEDIDO = 209;
    public static final int BOOKING_FORM = 68;
    public static final int BOOKING_DETAIL = 69;
    public static final int WEATHER = 70;
    public static final int SHOW_DETAILS = 82;
    public static final int SPORT_CAROUSEL = 81;
    /**
     * Shares 51 with MODULE_THEME_PARK_SHOWS, so switchFragment(CONGRESS_MAIN) builds
     * FragmentGenericMC through that branch.
     */
    public static final int CONGRESS_MAIN = 51;
    public static final int MODULE_ESTABLISHMENT_CALENDAR = 52;
    public static final int MODULE_THEME_PARK_SHOWS = 51;
    public static final int MODULE_THEME_PARK_SHOWS_DETAILS = 200;
    public static final int MODULE_WTDN_SHOWS = 71;
    public static final int MODULE_AMENITIES = 73;
    public static final int MODULE_HOUSEKEEPING = 74;
    /**
     * Shares 63 with ROOM_SERVICES_BIENVENIDA, so switchFragment(ROOM_SERVICES_BIENVENIDA) runs
     * the chat selection. ROOM_SERVICE (18) is the id whose branch builds
     * FragmentRoomServicesBienvenida.
     */
    public static final int MODULE_CHAT = 63;
    public static final int BIENVENIDA_CHAT = 219;
    public static final int REQUEST_LIST = 218;


    public static final int LEADS = 83;
    public static final int LOGIN_N = 61;
    public static final int TICKETS = 54;
    public static final int MEETME_PROFILE_NEW = 78;
    public static final int MEETME_PROFILE_EDIT = 77;
    public static final int MEETME_BIENVENIDA = 76;
    public static final int MEETME_MATCHINGS = 79;
    public static final int LOBBY_MENU = 102;
    public static final int MAPA_ACTIVIDAD = 99;
    public static final int MY_CHAT_LIST = 207;
    public static final int POI_FAVOURITES = 205;
    public static final int LOBBY_DETAIL_ACTIVITY = 103;
    public static final int LOBBY_DETAIL_SHOW = 104;
    public static final int LOBBY_DETAIL_GENERIC = 105;
    public static final int FUN_PICTURES_CAMERA = 106;
    public static final int PAY_ADYEN = 220;
    public static final int YOUTUBE = 98;
    public static final int SOCIAL_NETWORKS = 96;

    public static final int ROOM_SERVICES_PRODUCTOS = 66;
    public static final int MY_PROFILE = 110;
    public static final int ROOM_SERVICES_PRODUCTOS_DETAIL = 211;
    public static final int MY_TICKETS_LOCATOR = 111;
    public static final int MY_TICKETS_MAIN = 112;
    public static final int MY_TICKETS_MAIN_DETAIL = 113;


    public static final int MY_EVENT_INFO = 85;
    public static final int MY_EVENT_INFO_DETAILS = 86;
    public static final int ROOM_VIEW_MORE = 87;
    public static final int ROOM_VIEW_MORE_DETAILS = 88;
    public static final int MY_EVENT_ATTENDANTS = 107;
    public static final int MY_EVENT_ATTENDANTS_LIST = 89;
    public static final int MY_EVENT_SPEAKERS_LIST = 90;
    public static final int MY_EVENT_SPEAKER = 91;
    public static final int MY_EVENT_ACTIVIDADES_LIST = 92;
    public static final int MY_EVENT_ACTIVIDAD = 93;
    public static final int MY_EVENT_SPONSOR = 95;
    public static final int MY_EVENT_SPONSORS_LIST = 94;
    public static final int MY_EVENT_ASK_SPEAKERS = 114;
    public static final int MY_EVENT_SURVEYS_ACTIVITY = 115;
    public static final int MY_EVENT_SURVEYS_QUESTIONS = 116;
    public static final int MY_EVENT_COMMON_LINKEDIN_LIST = 97;
    public static final int LOBBY_WIDGET_WEATHER = 118;
    public static final int WEB_VIEW = 213;
    public static final int WELCOME_CHAT = 217;
    public static final int WHAT_TO_DO_NOW = 109;
    public static final int SERVICE_TIMETABLE = 240;
    public static final int MAP_VIEW = 156;
    public static final int ONLINE_RADIO = 67;
    public static final int SWIPE_GALLERY = 62;
    public static final int CHECKIN_LOCALIZATOR = 221;
    public static final int CHECKIN_MESSAGE_STAY = 222;
    public static final int CHECKIN_MESSAGE_STAY_ROOM = 223;
    public static final int CHECKIN_FORM = 224;
    public static final int CHECKIN_RESULT = 225;
    public static final int CHECKIN_SIGN = 226;
    public static final int DIGITAL_KEY_INICIAL = 230;
    public static final int DIGITAL_KEY_INSERT_CODE= 231;
    public static final int DIGITAL_KEY_INSERT_PHONE = 232;   //Mobile Phone
    public static final int DIGITAL_KEY_LIST= 233;
    public static final int DIGITAL_KEY_DETAIL= 234;
    public static final int FRONT_SEARCH = 215;
    public static final int ACTIVITIES_CAROUSEL = 214;
    public static final int ACTIVITIES_DETAIL = 101;
    public static final int CATALOGO = 64;
    public static final int CATALOGO_DETALLE = 65;
    public static final int CONCIERGE_DETAIL = 201;
    public static final int CONCIERGE_MAIN = 120;
    public static final int CUSTOMPARK_6 = 39;
    public static final int CUSTOMPARK_MAIN = 29;
    public static final int INBOX_DETAIL = 212;
    public static final int INBOX_GUESTSERVICE = 204;
    public static final int MEETME_PROFILE_USER = 130;
    /**
     * Shares 49 with CUSTOMSERVICE_MAIN, so switchFragment(CUSTOMSERVICE_MAIN) takes the
     * guest-service branch. The LEADS branch also compares the navigation "module" parameter
     * against this value.
     */
    public static final int MODULE_GUEST_SERVICE = 49;
    public static final int QR_CODE = 132;
    public static final int ROOM_SERVICES_BIENVENIDA = 63;
    public static final int SHOW_WTDN = 122;
    public static final int SURVEYS_SERVICE = 117;
    public static final int TOURS_DETAIL = 202;
    public static final int TOURS_DETAIL_PARQUES = 203;



    /**
     * The fragment most recently built by switchFragment or adopted by showMap,
     * setTabButtonControl or setCurrentView. getView returns it, hideFragment hides it and
     * removeFragment returns it. It is null until the first switch and after reset or reset0, and
     * it keeps its old value when switchFragment builds nothing.
     */
    private static Fragment currentViewV = null;
    /**
     * Target of nextTabButtonAction and onBackPressed. switchFragment does not clear it first, so
     * a branch that builds nothing leaves the previous handler in place. reset, reset0 and noTBC
     * set it to null, and setTabButtonControl makes it null when no fragment holds the looked-up
     * tag.
     */
    private static TabButtonControl tbc = null;
    /**
     * Receives popup choices that OptionButtonControl does not handle itself. switchFragment
     * clears it before each build, so it is non-null only when the new fragment's branch casts it.
     */
    private static FragmentControl tbcf = null;

    /**
     * Receives bitmaps through BimapReturn. Only the TOURS_DETAIL_PARQUES branch sets it and
     * nothing here clears it, so it keeps pointing at the last such fragment after other screens
     * are shown.
     */
    private static FragmentReturnBitmap tbB = null;

    /**
     * Receives popup choices that OptionTabButtonActionExtends does not handle itself. Like tbcf,
     * it is cleared at the start of every switchFragment call and set only by branches that cast
     * it.
     */
    private static FragmentControlExtends tbcfi = null;
    /**
     * Receives dates through interfaceCalendar. Only the MODULE_ESTABLISHMENT_CALENDAR and
     * MODULE_WTDN_SHOWS branches set it, and switchFragment does not clear it, so it keeps the
     * last calendar fragment while later screens are shown.
     */
    private static CalendarInterface tbca = null;
    /**
     * Id of the current screen, starting at 20 (FRONT). Changes made through getView, showMap,
     * reset, reset0 and setCurrentView are written to SharedPreferences by setCurrentViewShared; a
     * bare switchFragment call changes it without persisting it.
     */
    private static int currentView = 20;
    /**
     * Enter and exit animation resource ids chosen by animationSet, 0 meaning none. They are
     * shared scratch values: showMap, showShow, showCurrent and removeCurrent call animationSet
     * right before passing them to setCustomAnimations.
     */
    private static int animationInCurrent = 0;
    private static int animationOutCurrent = 0;

    /**
     * The "currents" preferences file holding currentViewShared and currentIdChatShared. The
     * setters open it lazily through MenuManager.getMe(); the two getters reopen it from whatever
     * Context they are given and overwrite this field.
     */
    public static SharedPreferences currents_shared;

    /**
     * Builds a new fragment for what, persists the resulting id and returns the fragment. Each
     * call creates a fresh instance, so two calls for one id give two different fragments. If what
     * matches no branch, or its branch builds nothing, the previous fragment is returned and the
     * previous id is persisted again.
     */
    public static Fragment getView(int what) {
        switchFragment(what);
        setCurrentViewShared();
        return currentViewV;

    }

    /**
     * Returns the stored fragment without building a new one or writing preferences; it is null
     * before the first switch and after reset.
     */
    public static Fragment getViewNoRefresh() {
        return currentViewV;

    }

    /**
     * Returns the same field as getViewNoRefresh, with no rebuild and no write.
     */
    public static Fragment getViewWithoutRefresh() {
        return currentViewV;

    }

    /**
     * Rebuilds the screen for the stored currentView, so the result is a new instance of the same
     * module; showCurrent relies on this to put a fresh copy in the container.
     */
    public static Fragment getView() {
        switchFragment(currentView);
        setCurrentViewShared();
        return currentViewV;
    }

    /**
     * Returns the id stored by the last switch, which can differ from the id requested:
     * MY_CHAT_LIST may become BIENVENIDA_CHAT, GENERIC_DETAIL may become MODULO_URL, and the
     * amenities, housekeeping and guest-service branches may store REQUEST_LIST.
     */
    public static int getCurrentView() {
        return currentView;
    }

    // Builds the fragment for a module id and stores it, with its control interfaces, as the current view
    public static void switchFragment(int element) {
        // tbcf and tbcfi are cleared so that a fragment which does not implement FragmentControl
        // or FragmentControlExtends never receives popup choices aimed at the previous screen.
        // tbc, tbca and tbB are not cleared here.
        tbcf = null;
        tbcfi = null;
        // Read once per call; several branches below treat template 4 differently.
        int id_Template = TemplateType.getTemplateEstablishment();

        Logger.debugSR1_Full("key","element switch "+element,"");

        // Each branch creates a new fragment and casts it to the interfaces its screen supports.
        // Outside the chat branch, which logs its own exceptions, a fragment class that lacks a
        // cast interface makes the ClassCastException propagate to the caller. The default branch
        // changes nothing apart from the two fields cleared above.
        switch (element) {
            case ROOMS:
                currentViewV = new FragmentGenericRoomsMC();
                tbc = (TabButtonControl) currentViewV;
                currentView = ROOMS;
                break;
            case RESTAURANTS:

                // Both branches build FragmentGenericMC, the only generic module list in the app
                // (it builds the list of every template). The same holds for RESTAURANTS_BOOK, SPORTS, TOURS
                // and SPORTS_MAIN.
                if (id_Template == 4 && Utils_Switch_View.getView(MenuManager.getMe(),RESTAURANTS,1).getView().equals("GenericV2")) {
                    currentViewV = new FragmentGenericMC();
                    tbc = (TabButtonControl) currentViewV;
                    currentView = RESTAURANTS;


                }
                else {
                    currentViewV = new FragmentGenericMC();
                    tbc = (TabButtonControl) currentViewV;
                    currentView = RESTAURANTS;
                }
                break;
            // Also reached for SPAS, which shares 5. Utils_Switch_View.getView is consulted only
            // when the template is 4, because && stops at the first false operand.
            case RESTAURANTS_BOOK:
                if (id_Template == 4 && Utils_Switch_View.getView(MenuManager.getMe(),RESTAURANTS_BOOK,1).getView().equals("GenericV2")) {
                    currentViewV = new FragmentGenericMC();
                    tbc = (TabButtonControl) currentViewV;
                    currentView = RESTAURANTS_BOOK;
                }
                else {
                    currentViewV = new FragmentGenericMC();
                    tbc = (TabButtonControl) currentViewV;
                    currentView = RESTAURANTS_BOOK;
                }
                break;
            case SPORTS:
                if (id_Template == 4 && Utils_Switch_View.getView(MenuManager.getMe(),SPORTS,1).getView().equals("GenericV2")) {
                    currentViewV = new FragmentGenericMC();
                    tbc = (TabButtonControl) currentViewV;
                    currentView = SPORTS;
                }
                else {
                    currentViewV = new FragmentGenericMC();
                    tbc = (TabButtonControl) currentViewV;
                    currentView = SPORTS;
                }
                break;
            case TOURS:
                if (id_Template == 4 && Utils_Switch_View.getView(MenuManager.getMe(),TOURS,1).getView().equals("GenericV2")) {
                    currentViewV = new FragmentGenericMC();
                    tbc = (TabButtonControl) currentViewV;
                    currentView = TOURS;

                }
                else {
                    currentViewV = new FragmentGenericMC();
                    tbc = (TabButtonControl) currentViewV;
                    currentView = TOURS;
                }
                break;
            // Clase_Configuracion.POISnuevosCAPADOS chooses the fragment class; either one is cast
            // to TabButtonControl only, leaving tbcf and tbcfi null.
            case POI:
                if (!Clase_Configuracion.POISnuevosCAPADOS) {
                    currentViewV = new FragmentPOISView();
                }
                else {
                    currentViewV = new FragmentGenericMC();
                }
                tbc = (TabButtonControl) currentViewV;
                currentView = POI;
                break;
            // Also reached for PREMIUM, which shares 9.
            case SPORTS_MAIN:
                if (id_Template == 4 && Utils_Switch_View.getView(MenuManager.getMe(),SPORTS_MAIN,1).getView().equals("GenericV2")) {
                    currentViewV = new FragmentGenericMC();
                    tbc = (TabButtonControl) currentViewV;
                    currentView = SPORTS_MAIN;
                }
                else {
                    currentViewV = new FragmentGenericMC();
                    tbc = (TabButtonControl) currentViewV;
                    currentView = SPORTS_MAIN;
                }
                break;
            case ACTIVITIES:
                currentViewV=new FragmentActivitiesCarousel();
                tbc = (TabButtonControl) currentViewV;
                currentView = ACTIVITIES;
                break;
            case NIGHTEVENTS:
                // Clase_Configuracion.nuevos_shows selects between the two night-event list
                // fragments; only tbc is set either way.
                if (Clase_Configuracion.nuevos_shows) {
                    currentViewV = new FragmentNightsEventNew();
                }
                else {
                    currentViewV = new FragmentNightsEvent();
                }
                tbc = (TabButtonControl) currentViewV;
                currentView = NIGHTEVENTS;
                break;
            // The fragment is cast to all three control interfaces, so back presses, popup choices
            // and extended popup choices all reach it.
            case MY_EVENTS:
                currentViewV = new FragmentMyEvent();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = MY_EVENTS;
                break;
            // CONGRESS, WEDDING and PERSONALIZADOS reuse FragmentGenericRoomsMC. They differ only in the id
            // stored in currentView.
            case CONGRESS:
                currentViewV = new FragmentGenericRoomsMC();
                tbc = (TabButtonControl) currentViewV;
                currentView = CONGRESS;
                break;
            // Also reached for NIGHTEVENTS_MAIN, which shares 21.
            case INBOX:
                currentViewV = new FragmentInboxNew();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = INBOX;
                break;
            case RESORT_CREDIT:
                currentViewV = new FragmentResortCredit();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = RESORT_CREDIT;
                break;

            // Also reached for CUSTOMPARK_5, which shares 28. The fully qualified class name is
            // used because no import names FragmentConcierge; setCurrentView builds the same class
            // for CONCIERGE_MAIN.
            case CONCIERGE:
                currentViewV = new smart.resortuno.newfragments.FragmentConcierge();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = CONCIERGE;
                break;
            case WEDDING:
                currentViewV = new FragmentGenericRoomsMC();
                tbc = (TabButtonControl) currentViewV;
                currentView = WEDDING;
                break;
            case FUN_PICTURES:
                currentViewV = new FragmentFunPictures();
                tbc = (TabButtonControl) currentViewV;
                currentView = FUN_PICTURES;
                break;
            // Also reached for CUSTOMSERVICE4, which shares 47.
            case HOW_TO_GET:
                currentViewV = new FragmentHowToGet();
                tbc = (TabButtonControl) currentViewV;
                tbcf= (FragmentControl) currentViewV;
                currentView = HOW_TO_GET;
                break;

            case MAP:
                currentViewV = new FragmentFacilities();
                tbc = (TabButtonControl) currentViewV;
                currentView = MAP;
                break;

            // NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage picks the front
            // page class; the same check is made in the USER_N branch and in the close-session
            // popup handler.
            case FRONT:
                if (NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()) {
                    currentViewV = new FragmentNewFrontPage();
                } else {
                    currentViewV = new FragmentFrontPage();
                }
                tbc = (TabButtonControl) currentViewV;
                currentView = FRONT;
                break;
            case GALLERY:
                currentViewV = new FragmentGallery();
                tbc = (TabButtonControl) currentViewV;
                currentView = GALLERY;
                break;
            case ROOM_SERVICE:
                currentViewV = new FragmentRoomServicesBienvenida();
                tbc = (TabButtonControl) currentViewV;
                currentView = ROOM_SERVICE;
                break;

            // Both outcomes of the nuevos_shows test build FragmentNightsEventNewDetail, so the
            // flag does not change the screen here.
            case SHOW_DETAILS:
                if (Clase_Configuracion.nuevos_shows) {
                    currentViewV = new FragmentNightsEventNewDetail();
                }
                else {
                    currentViewV = new FragmentNightsEventNewDetail();
                }

                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = SHOW_DETAILS;
                break;


            case SPORT_CAROUSEL:
                currentViewV = new FragmentSportCarousel();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = SPORT_CAROUSEL;
                break;
            // Reads the "module" parameter of the newest navigation entry. If the entry or
            // parameter is missing or is not a number, module stays -1 and FragmentLeads is built.
            // Example: with Clase_Configuracion.peticiones true and module "73"
            // (MODULE_AMENITIES), Fragment_Request_Form is built instead; with peticiones false
            // every module gives FragmentLeads.
            case LEADS:
                int module = -1;
                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                try {
                    module = Integer.valueOf(navegacion.Obtener_Parametro("module"));
                } catch (Exception e) {
                }

                Logger.debugSR1_Full("REQUEST_LIST", "LEADS EL MODULO ES: " + module, "");

                if(Clase_Configuracion.peticiones && (module == MODULE_AMENITIES || module == MODULE_HOUSEKEEPING || module == MODULE_GUEST_SERVICE )) {
                    currentViewV = new Fragment_Request_Form();
                }
                else {
                    currentViewV = new FragmentLeads();
                }
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = LEADS;
                break;
            // Template 4 uses Fragment_Login_Stay and any other template FragmentLogin; both are
            // cast to all three interfaces, so each class must implement them.
            case LOGIN_N:
                if (id_Template == 4) {
                    currentViewV = new Fragment_Login_Stay();
                }
                else {
                    currentViewV = new FragmentLogin();
                }
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;

                currentView = LOGIN_N;
                break;
            case TICKETS:
                currentViewV = new FragmentMyTickets();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = TICKETS;
                break;
            // The four Lumiplan ids build the same fragment class and differ only in the id stored
            // in currentView.
            case LUMIPLAN_LIFTS:
                currentViewV = new FragmentLumiplan();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = LUMIPLAN_LIFTS;
                break;
            case LUMIPLAN_WEB:
                currentViewV = new FragmentLumiplan();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = LUMIPLAN_WEB;
                break;
            case LUMIPLAN_SKIMAP:
                currentViewV = new FragmentLumiplan();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = LUMIPLAN_SKIMAP;
                break;
            // Also reached for LOGIN_RESERVA, which shares 56.
            case LUMIPLAN_METEO:
                currentViewV = new FragmentLumiplan();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = LUMIPLAN_METEO;
                break;
            // Reads the "module" navigation parameter the same way as the LEADS branch. When it
            // equals MODULO_URL (42) the screen is FragmentModuloURL and the stored id becomes
            // MODULO_URL, not GENERIC_DETAIL; any other value, including the -1 left by a parse
            // failure, gives FragmentGenericDetails.
            case GENERIC_DETAIL:
                int module_ = -1;
                Navegacion navegacion2 = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                try {
                    module_ = Integer.valueOf(navegacion2.Obtener_Parametro("module"));
                } catch (Exception e) {
                }

                if (module_ == MODULO_URL) {
                    currentViewV = new FragmentModuloURL();
                    tbc = (TabButtonControl) currentViewV;
                    tbcf = (FragmentControl) currentViewV;
                    currentView = MODULO_URL;
                }
                else {
                    currentViewV = new FragmentGenericDetails();
                    tbc = (TabButtonControl) currentViewV;
                    tbcf = (FragmentControl) currentViewV;
                    currentView = GENERIC_DETAIL;
                }
                break;
            case MODULO_URL:
                currentViewV = new FragmentModuloURL();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MODULO_URL;
                break;
            case PERSONALIZADOS:
                currentViewV = new FragmentGenericRoomsMC();
                tbc = (TabButtonControl) currentViewV;
                currentView = PERSONALIZADOS;
                break;

            // A Utils check selects between Fragment_VisioglobeTignes and Fragment_Visioglobe;
            // both are cast to all three interfaces.
            case VISIOBLOBE:
                if (Utils.isTignesClubMed()) {
                    currentViewV = new Fragment_VisioglobeTignes();
                }
                else {
                    currentViewV = new Fragment_Visioglobe();
                }
                tbc = (TabButtonControl) currentViewV;
                tbcf  =(FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = VISIOBLOBE;
                break;

            case SCHEDULE:
                currentViewV = new FragmentMyShedule();
                tbc = (TabButtonControl) currentViewV;
                currentView = SCHEDULE;
                break;
            case CHAT_LANGUAGE_AVAILABLE:
                currentViewV = new FragmentChatLanguageAvailable();
                tbc = (TabButtonControl) currentViewV;
                tbcf= (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = CHAT_LANGUAGE_AVAILABLE;
                break;
            case ROOM_SERVICES_PEDIDO:
                currentViewV = new FragmentRoomServicesPedido();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = ROOM_SERVICES_PEDIDO;
                break;
            case BOOKING_FORM:
                // Both branches open FragmentNewBookingForm (FragmentBookingForm was the same form).
                // Both branches set all three interfaces.
                if (id_Template == 4 && Clase_Configuracion.new_booking_stepper) {
                    currentViewV = new FragmentNewBookingForm();
                    tbc = (TabButtonControl) currentViewV;
                    tbcf = (FragmentControl) currentViewV;
                    tbcfi = (FragmentControlExtends) currentViewV;

                }
                else {
                    currentViewV = new FragmentNewBookingForm();
                    tbc = (TabButtonControl) currentViewV;
                    tbcf = (FragmentControl) currentViewV;
                    tbcfi = (FragmentControlExtends) currentViewV;

                }
                currentView = BOOKING_FORM;
                break;
            // With template 4 and Clase_Configuracion.new_booking_stepper, FragmentSumaryBooking
            // is built and also receives extended popup choices through tbcfi; otherwise
            // FragmentBookingDetail is built and tbcfi stays null.
            case BOOKING_DETAIL:
                if (id_Template == 4 && Clase_Configuracion.new_booking_stepper) {
                    currentViewV = new FragmentSumaryBooking();
                    tbcfi = (FragmentControlExtends) currentViewV;
                }
                else {
                    currentViewV = new FragmentBookingDetail();
                }
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = BOOKING_DETAIL;
                break;
            case WEATHER:
                currentViewV = new FragmentWeather();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = WEATHER;
                break;
            case LANGUAGE_SELECT:
                currentViewV = new FragmentLanguage();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = LANGUAGE_SELECT;
                break;
            case SWIPE_GALLERY:
                currentViewV = new FragmentSwipeGallery();
                tbc = (TabButtonControl) currentViewV;
                currentView = SWIPE_GALLERY;
                break;
            case CATALOGO:
                currentViewV = new FragmentProductsCombosList();
                tbc = (TabButtonControl) currentViewV;
                currentView = CATALOGO;
                break;
            case CATALOGO_DETALLE:
                currentViewV = new FragmentProductComboDetail();
                tbc = (TabButtonControl) currentViewV;
                currentView = CATALOGO_DETALLE;
                break;
            case LUMIPLAN_DETAIL:
                currentViewV = new FragmentLumiplanDetail();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = LUMIPLAN_DETAIL;
                break;
            case SERVICE_TIMETABLE:
                currentViewV = new FragmentServiceTimetable();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = SERVICE_TIMETABLE;
                break;
            case MAP_VIEW:
                currentViewV = new FragmentMapView();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MAP_VIEW;
                break;
            case ONLINE_RADIO:
                currentViewV = new OnlineRadioFragment();
                tbc = (TabButtonControl) currentViewV;
                currentView = ONLINE_RADIO;
                break;

            case MY_EVENT_ATTENDANTS:
                currentViewV = new FragmentMyEventAttendants();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_ATTENDANTS;
                break;

            case MY_PDF_VIEW:
                currentViewV = new FragmentPDF_View();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_PDF_VIEW;

                break;
            case WHAT_TO_DO_NOW:
                currentViewV = new Fragment_What_To_Do_Now();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = WHAT_TO_DO_NOW;

                break;

            case FUN_PICTURES_CAMERA:
                currentViewV = new FragmentFunPicturesCamera();
                tbc = (TabButtonControl) currentViewV;
                currentView = FUN_PICTURES_CAMERA;

                break;

            case MY_EVENT_COMMON_LINKEDIN_LIST:
                currentViewV = new FragmentMyEventAttendantsCommonLinkedinLists();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_COMMON_LINKEDIN_LIST;

                break;



            case YOUTUBE:
                currentViewV = new FragmentYoutube();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = YOUTUBE;

                break;

            case SOCIAL_NETWORKS:
                if (Utils.isStayFree(MenuManager.getMe())) {
                    currentViewV = new Fragment_PerfilRegisterSocial_SR1();
                } else {
                    currentViewV = new FragmentSocialNetworks();
                }
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;

                currentView = SOCIAL_NETWORKS;

                break;

            case MY_EVENT_SPONSOR:
                currentViewV = new FragmentMyEventSponsor();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_SPONSOR;

                break;


            case MY_EVENT_SPONSORS_LIST:
                currentViewV = new FragmentMyEventSponsorsList();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_SPONSORS_LIST;

                break;

            case MY_EVENT_ACTIVIDAD:
                currentViewV = new FragmentMyEventActividad();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_ACTIVIDAD;

                break;

            case MY_EVENT_ACTIVIDADES_LIST:
                currentViewV = new FragmentMyEventActividadesList();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_ACTIVIDADES_LIST;

                break;

            case MY_EVENT_SPEAKER:
                currentViewV = new FragmentMyEventSpeaker();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_SPEAKER;

                break;

            case MY_EVENT_SPEAKERS_LIST:
                currentViewV = new FragmentMyEventSpeakersList();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_SPEAKERS_LIST;

                break;

            case MY_EVENT_ATTENDANTS_LIST:
                currentViewV = new FragmentMyEventAttendantsLists();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_ATTENDANTS_LIST;

                break;

            case ROOM_VIEW_MORE:

                // If the "module" parameter is unreadable, the value stays at -1. Both branches
                // build FragmentRoomViewMoreMC.
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                int module_detalle=-1;
                try
                {
                    module_detalle = Integer.valueOf(nav.Obtener_Parametro("module"));
                }catch(Exception e){}

                if (id_Template == 4 && (module_detalle == PERSONALIZADOS || module_detalle == ROOMS || module_detalle == CONGRESS || module_detalle == WEDDING) && Utils_Switch_View.getView(MenuManager.getMe(),module_detalle,1).getView().equals("GenericV2"))
                {
                    currentViewV = new FragmentRoomViewMoreMC();
                    tbc = (TabButtonControl) currentViewV;
                    currentView = ROOM_VIEW_MORE;
                }else {
                    currentViewV = new FragmentRoomViewMoreMC();
                    tbc = (TabButtonControl) currentViewV;
                    currentView = ROOM_VIEW_MORE;
                }
                break;

            case ROOM_VIEW_MORE_DETAILS:
                currentViewV = new FragmentRoomViewMoreDetails();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = ROOM_VIEW_MORE_DETAILS;

                break;
            case MY_EVENT_INFO_DETAILS:
                currentViewV = new FragmentMyEventInfoDetails();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_INFO_DETAILS;
                break;

            // Reads the "establishment" navigation parameter; a missing entry or unparsable value
            // leaves 0, which builds FragmentMyEventInfo without asking UtilsEvents. A nonzero id
            // lets UtilsEvents.checkMuestraFragmentLinkedinUser choose FragmentMyEventLinkedin
            // instead. Whichever is built is cast to all three interfaces.
            case MY_EVENT_INFO:
                int id_establishment = 0;
                try {
                    id_establishment = Integer.valueOf(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("establishment"));
                } catch (Exception ex) {
                }
                if (id_establishment == 0) {
                    currentViewV = new FragmentMyEventInfo();

                } else {
                    boolean a_linkedin = UtilsEvents.checkMuestraFragmentLinkedinUser(id_establishment);


                    if (a_linkedin) {
                        currentViewV = new FragmentMyEventLinkedin();
                    } else {
                        currentViewV = new FragmentMyEventInfo();
                    }
                }
                tbc = (TabButtonControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_INFO;
                break;

            case USER_SETTINGS:

                currentViewV = new FragmentSettings();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;

                currentView = USER_SETTINGS;

                break;

            // Same front-page test as the FRONT branch: FragmentNewUser for the new front page,
            // FragmentUser otherwise, each cast to all three interfaces.
            case USER_N:
                if (NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()){
                    currentViewV = new FragmentNewUser();
                    tbc = (TabButtonControl) currentViewV;
                    tbcf = (FragmentControl) currentViewV;
                    tbcfi = (FragmentControlExtends) currentViewV;
                }else {
                    currentViewV = new FragmentUser();
                    tbc = (TabButtonControl) currentViewV;
                    tbcf = (FragmentControl) currentViewV;
                    tbcfi = (FragmentControlExtends) currentViewV;

                }
                currentView = USER_N;

                break;

            case MEETME_BIENVENIDA:
                currentViewV = new FragmentMeetmeBienvenida();
                tbc = (TabButtonControl) currentViewV;
                currentView = MEETME_BIENVENIDA;
                break;
            case MEETME_PROFILE_EDIT:
                currentViewV = new FragmentMeetmeProfileEdit();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = MEETME_PROFILE_EDIT;
                break;
            case MEETME_PROFILE_NEW:
                currentViewV = new FragmentMeetmeProfileNew();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = MEETME_PROFILE_NEW;
                break;
            case MEETME_MATCHINGS:
                currentViewV = new FragmentMeetmeMatchings();
                tbc = (TabButtonControl) currentViewV;
                currentView = MEETME_MATCHINGS;
                break;
            case MEETME_CHAT:
                currentViewV = new FragmentMeetmeChatNew();
                tbc = (TabButtonControl) currentViewV;
                currentView = MEETME_CHAT;
                break;
            case MEETME_PROFILE_USER:
                currentViewV = new FragmentMeetmeUserProfile();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = MEETME_PROFILE_USER;
                break;
            // For template 5 nothing is built: currentViewV, tbc and currentView keep the previous
            // screen, while tbcf and tbcfi were already cleared at the top, so getView returns the
            // old fragment without its popup handlers.
            case ACTIVITIES_DETAIL:
                if (TemplateType.getTemplateEstablishment() != 5) {
                    currentViewV = new FragmentActivitiesDetailNew();
                    tbc = (TabButtonControl) currentViewV;
                    tbcf = (FragmentControl) currentViewV;
                    currentView = ACTIVITIES_DETAIL;
                }
                break;
            case LOBBY_MENU:
                currentViewV = new FragmentMenu();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = LOBBY_MENU;
                break;
            case LOBBY_DETAIL_ACTIVITY:
                currentViewV = new FragmentDialog_ActivityDetail();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = LOBBY_DETAIL_ACTIVITY;
                break;
            case LOBBY_DETAIL_SHOW:
                currentViewV = new FragmentDialog_ShowDetail();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = LOBBY_DETAIL_SHOW;
                break;

            case LOBBY_DETAIL_GENERIC:
                currentViewV = new FragmentDialog_GenericDetail();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = LOBBY_DETAIL_GENERIC;
                break;

            case PAY_ADYEN:
                currentViewV = new Fragment_PayAdyen();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = PAY_ADYEN;
                break;

            case BIENVENIDA_CHAT:
                currentViewV = new Fragment_Chat_Bienvenida();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = BIENVENIDA_CHAT;
                break;

            case REQUEST_LIST:
                currentViewV = new Fragment_NewRequest();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = REQUEST_LIST;
                break;

            case RESORT_CREDIT_DETAILS:
                currentViewV = new FragmentResortCreditDetail();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = RESORT_CREDIT_DETAILS;
                break;

            case MY_PROFILE:
                currentViewV = new FragmentMyProfile();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = MY_PROFILE;
                break;

            case MY_TICKETS_LOCATOR:
                currentViewV = new FragmentMyTicketsLocator();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_TICKETS_LOCATOR;
                break;

            case MY_TICKETS_MAIN:
                currentViewV = new FragmentMyTicketsMain();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_TICKETS_LOCATOR;
                break;

            case MY_TICKETS_MAIN_DETAIL:
                currentViewV = new FragmentMyTicketsMainDetail();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_TICKETS_MAIN_DETAIL;
                break;

            case CHAT_AGENT:
                currentViewV = new FragmentChatAgent();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = CHAT_AGENT;
                break;

            // When Function_Chat_Bienvenida.getChatBienvenidaShow is true the welcome chat is
            // built and the stored id becomes BIENVENIDA_CHAT; otherwise the chat list is built
            // under MY_CHAT_LIST.
            case MY_CHAT_LIST:

                if (Function_Chat_Bienvenida.getChatBienvenidaShow(MenuManager.getMe())) {
                    currentViewV = new Fragment_Chat_Bienvenida();
                    tbc = (TabButtonControl) currentViewV;
                    tbcf = (FragmentControl) currentViewV;
                    currentView = BIENVENIDA_CHAT;
                } else {
                    currentViewV = new FragmentMyChatList();
                    tbc = (TabButtonControl) currentViewV;
                    tbcf = (FragmentControl) currentViewV;
                    currentView = MY_CHAT_LIST;
                }

                break;

            // When POISnuevosCAPADOS is true no fragment is built, and getView returns the
            // previous screen as in the default branch, minus tbcf and tbcfi.
            case POI_FAVOURITES:
                if (!Clase_Configuracion.POISnuevosCAPADOS) {
                    currentViewV = new FragmentPOISView();
                    tbc = (TabButtonControl) currentViewV;
                    currentView = POI_FAVOURITES;
                }
                break;

            case WEB_VIEW:
                currentViewV = new FragmentWebViewNew();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = WEB_VIEW;
                break;

            case ACTIVITIES_CAROUSEL:
                currentViewV = new FragmentActivitiesCarousel();
                tbc = (TabButtonControl) currentViewV;
                currentView = ACTIVITIES_CAROUSEL;
                break;

            case LOBBY_WIDGET_WEATHER:
                currentViewV = new FragmentDialog_Widget_Weather();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = LOBBY_DETAIL_GENERIC;
                break;


            case MY_EVENT_SURVEYS_ACTIVITY:
                currentViewV = new FragmentMyEventSurveysActivity();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_SURVEYS_ACTIVITY;
                break;

            case MY_EVENT_SURVEYS_QUESTIONS:
                currentViewV = new FragmentMyEventSurveysQuestions();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_SURVEYS_QUESTIONS;
                break;

            case MY_EVENT_ASK_SPEAKERS:
                currentViewV = new FragmentMyEventAskSpeaker();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_ASK_SPEAKERS;
                break;

            case SURVEYS_SERVICE:
                currentViewV = new FragmentSurveyItem();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = SURVEYS_SERVICE;
                break;

            case QR_CODE:
                currentViewV = new FragmentQRCode();
                currentView = QR_CODE;
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                break;

            case FRONT_SEARCH:
                currentViewV = new FragmentSearch();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = FRONT_SEARCH;
                break;

            case CONCIERGE_DETAIL:
                currentViewV = new FragmentConciergeDetail();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = CONCIERGE_DETAIL;
                break;
            case TOURS_DETAIL:
                currentViewV = new FragmentToursDetail();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = TOURS_DETAIL;
                break;

            // The only branch that sets tbB, so BimapReturn reaches a FragmentTours and no other
            // fragment class.
            case TOURS_DETAIL_PARQUES:
                currentViewV = new FragmentTours();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbB = (FragmentReturnBitmap) currentViewV;
                currentView = TOURS_DETAIL_PARQUES;
                break;

            case INBOX_GUESTSERVICE:
                currentViewV = new FragmentInboxGuestService();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = INBOX_GUESTSERVICE;
                break;
            case INBOX_DETAIL:
                currentViewV = new FragmentInboxDetails();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = INBOX_DETAIL;
                break;

            case ROOM_SERVICES_PRODUCTOS:
                currentViewV = new FragmentRoomServicesProductos();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = ROOM_SERVICES_PRODUCTOS;
                break;
            case ROOM_SERVICES_PRODUCTOS_DETAIL:
                currentViewV = new FragmentRoomServicesProductDetail();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = ROOM_SERVICES_PRODUCTOS_DETAIL;
                break;
            // Calendar screens also set tbca, so interfaceCalendar forwards dates to this
            // fragment; the MODULE_WTDN_SHOWS branch does the same.
            case MODULE_ESTABLISHMENT_CALENDAR:
                currentViewV = new FragmentEstablishmentCalendar();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                tbca = (CalendarInterface) currentViewV;
                currentView = MODULE_ESTABLISHMENT_CALENDAR;
                break;

            case MODULE_THEME_PARK_SHOWS:
                currentViewV = new FragmentGenericMC();
                tbc = (TabButtonControl) currentViewV;
                currentView = MODULE_THEME_PARK_SHOWS;
                break;
            case MODULE_THEME_PARK_SHOWS_DETAILS:
                currentViewV = new FragmentThemeParkShows();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = MODULE_THEME_PARK_SHOWS_DETAILS;
                break;
            case MODULE_WTDN_SHOWS:
                currentViewV = new FragmentShowWTDN();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                tbca = (CalendarInterface) currentViewV;
                currentView = MODULE_WTDN_SHOWS;
                break;
            // With new_booking_stepper on, the newest navigation entry gets "module" set to "73"
            // and a "name" from Funciones_Utilidades.Obtener_Modulo_Name_Ids before
            // Fragment_NewRequest is built, and the stored id becomes REQUEST_LIST rather than
            // MODULE_AMENITIES. Without the flag, FragmentGenericMC is built under
            // MODULE_AMENITIES.
            case MODULE_AMENITIES:
                if (Clase_Configuracion.new_booking_stepper) {
                    Navegacion navegacion4 = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                    navegacion4.addParametro("module", String.valueOf(MODULE_AMENITIES));
                    navegacion4.addParametro("name", Funciones_Utilidades.Obtener_Modulo_Name_Ids(MODULE_AMENITIES, MenuManager.getMe()));
                    currentViewV = new Fragment_NewRequest();
                    tbc = (TabButtonControl) currentViewV;
                    tbcf = (FragmentControl) currentViewV;
                    currentView = REQUEST_LIST;
                }
                else {
                    currentViewV = new FragmentGenericMC();
                    tbc = (TabButtonControl) currentViewV;
                    currentView = MODULE_AMENITIES;
                }
                break;
            // Housekeeping version of the amenities branch, writing module "74" into the
            // navigation entry on the stepper path.
            case MODULE_HOUSEKEEPING:
                if (Clase_Configuracion.new_booking_stepper) {
                    Navegacion navegacion5 = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                    navegacion5.addParametro("module", String.valueOf(MODULE_HOUSEKEEPING));
                    navegacion5.addParametro("name", Funciones_Utilidades.Obtener_Modulo_Name_Ids(MODULE_HOUSEKEEPING, MenuManager.getMe()));
                    currentViewV = new Fragment_NewRequest();
                    tbc = (TabButtonControl) currentViewV;
                    tbcf = (FragmentControl) currentViewV;
                    currentView = REQUEST_LIST;
                }
                else {
                    currentViewV = new FragmentGenericMC();
                    tbc = (TabButtonControl) currentViewV;
                    currentView = MODULE_HOUSEKEEPING;
                }
                break;

            // MODULE_CHAT and WELCOME_CHAT share one path, and ROOM_SERVICES_BIENVENIDA reaches it
            // too because it shares 63. Outcomes: the welcome chat, stored as BIENVENIDA_CHAT,
            // when getChatBienvenidaShow is true; FragmentMyChatList, stored as MY_CHAT_LIST, when
            // the user check passes; otherwise FragmentWelcomeChat. Any exception here is logged
            // and the previous screen stays current.
            case MODULE_CHAT:
            case WELCOME_CHAT:
                try {
                    if (Function_Chat_Bienvenida.getChatBienvenidaShow(MenuManager.getMe())) {
                        currentViewV = new Fragment_Chat_Bienvenida();
                        tbc = (TabButtonControl) currentViewV;
                        tbcf = (FragmentControl) currentViewV;
                        currentView = BIENVENIDA_CHAT;
                    } else {
                        boolean isUser = false;
                        try {
                            // An exception from the user check counts as false, so the screen
                            // falls to FragmentWelcomeChat.
                            isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
                        } catch (Exception e) {
                        }
                        if (isUser) {
                            currentViewV = new FragmentMyChatList();
                            tbc = (TabButtonControl) currentViewV;
                            tbcf = (FragmentControl) currentViewV;
                            currentView = MY_CHAT_LIST;
                        } else {
                            currentViewV = new FragmentWelcomeChat();
                            tbc = (TabButtonControl) currentViewV;
                            tbcf = (FragmentControl) currentViewV;
                            currentView = WELCOME_CHAT;
                        }
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("WELCOME_CHAT","ERROR: "+e.toString(),"");
                }
                break;

            // Also reached for CUSTOMSERVICE_MAIN, which shares 49; the stepper path mirrors the
            // amenities branch with module "49".
            case MODULE_GUEST_SERVICE:
                if (Clase_Configuracion.new_booking_stepper) {
                    Navegacion navegacion3 = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                    navegacion3.addParametro("module", String.valueOf(MODULE_GUEST_SERVICE));
                    navegacion3.addParametro("name", Funciones_Utilidades.Obtener_Modulo_Name_Ids(MODULE_GUEST_SERVICE, MenuManager.getMe()));
                    currentViewV = new Fragment_NewRequest();
                    tbc = (TabButtonControl) currentViewV;
                    tbcf = (FragmentControl) currentViewV;
                    currentView = REQUEST_LIST;
                }
                else {
                    currentViewV = new FragmentGenericMC();
                    tbc = (TabButtonControl) currentViewV;
                    currentView = MODULE_GUEST_SERVICE;
                }
                break;

            case CHECKIN_LOCALIZATOR:
                currentViewV = new Fragment_Localizator();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = CHECKIN_LOCALIZATOR;
                break;
            case CHECKIN_MESSAGE_STAY:
                currentViewV = new Fragment_Message_Stay();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = CHECKIN_MESSAGE_STAY;
                break;
            case CHECKIN_MESSAGE_STAY_ROOM:
                currentViewV = new Fragment_Message_Stay_Room();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = CHECKIN_MESSAGE_STAY_ROOM;
                break;
            case CHECKIN_FORM:
                currentViewV = new Fragment_Checkin_Form();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = CHECKIN_FORM;
                break;

            case DIGITAL_KEY_INICIAL:
                currentViewV = new Fragment_Key_Inicial();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = DIGITAL_KEY_INICIAL;
                break;
            case DIGITAL_KEY_INSERT_CODE:
                currentViewV = new Fragment_Key_InsertCode();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = DIGITAL_KEY_INSERT_CODE;
                break;
            case DIGITAL_KEY_INSERT_PHONE:
                currentViewV = new Fragment_Key_InsertPhone();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = DIGITAL_KEY_INSERT_PHONE;
                break;
            case DIGITAL_KEY_LIST:
                currentViewV = new Fragment_Key_List();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = DIGITAL_KEY_LIST;
                break;

            case DIGITAL_KEY_DETAIL:
                currentViewV = new Fragment_Key_Detail();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = DIGITAL_KEY_DETAIL;
                break;

            default:
                break;
        }


    }

    /**
     * Shows the screen for what: closes any open camera through Almacen_Navegacion, builds the
     * fragment with getView, then with addView 0 replaces the container content and otherwise adds
     * the fragment under the tag name. The built fragment is returned whatever happens to the
     * transaction.
     */
    public static Fragment show(int what, FragmentManager fm, int typeAnimation, int addView, String name) {
        Logger.debugSR1_Full("LOBBY","MOSTRANDO UN FRAGMENTO: ","");

        // Runs before the fragment is built; the other show variants do not call it.
        Almacen_Navegacion.intentaCerrarCamera();

        final Fragment fragment = getView(what);
        final FragmentTransaction ft = fm.beginTransaction();

        Logger.debugSR1_Full("ANIMATION", "ANIMACION MENUUUUUU" + "------" + "addView: " + addView, "");


        if (addView == 0) {


            // The operation is recorded inside runOnUiThread but committed on the calling thread
            // below. Activity.runOnUiThread runs the action at once only when already on the UI
            // thread, so callers need to be on the UI thread for the replace to be part of that
            // commit.
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                @SuppressLint("NewApi")
                public void run() {
                    try {
                        Logger.debugSR1_Full("ANIMATION","ANIMACION MENUUUUUU","");
                        Logger.debugSR1_Full("MEMORY_LOBBY","SUSTITUYENDO UN FRAGMENTO","");
                        // CacheUtils.deleteArrayCacheImagesLoader and Utils.deleteArrayAsyntac run
                        // before each replace; the add paths below do not call them.
                        CacheUtils.deleteArrayCacheImagesLoader();
                        Utils.deleteArrayAsyntac();
                        ft.replace(R.id.FragmeLayout, fragment);
                    } catch (Exception e) {
                        // If anything in the try throws, the cleanup and replace are repeated, and
                        // only this fallback also sets an open transition and adds the transaction
                        // to the back stack, so only then can a back press undo the replace.
                        Logger.debugSR1_Full("ANIMATION","ERRROOORRR   ANIMACION MENUUUUUUç: "+e.toString(),"");
                        CacheUtils.deleteArrayCacheImagesLoader();
                        Utils.deleteArrayAsyntac();

                        ft.replace(R.id.FragmeLayout, fragment);

                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        ft.addToBackStack(null);
                    }

                }
            });
        } else {
            // addView 1 and any other nonzero value behave the same: the fragment is added under
            // tag name on top of what the container holds. The UI-thread rule above applies here
            // too.
            if (addView == 1) {
                MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debugSR1_Full("MEMORY_LOBBY","AÑADIENDO UN FRAGMENTO","");
                        ft.add(R.id.FragmeLayout, fragment, name);
                    }
                });

            } else {
                MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debugSR1_Full("MEMORY_LOBBY","ELSE AÑADIENDO UN FRAGMENTO","");
                        ft.add(R.id.FragmeLayout, fragment, name);
                    }
                });

            }

        }

        ft.commit();
        return fragment;

    }

    /**
     * Re-points currentViewV and tbc at a fragment the FragmentManager already holds, for the ids
     * listed, without building a new one. Example: with currentView 13 (CONGRESS or SPAS_BOOK) it
     * looks up tag "13"; if no fragment has that tag both fields become null and back presses stop
     * being handled here. GENERIC_DETAIL builds a fresh FragmentGenericDetails instead. Other ids
     * change nothing, and currentView and the preference are not touched.
     */
    public static void setTabButtonControl() {
        switch (currentView) {
            case RESTAURANTS_BOOK:
                currentViewV = getFragment(RESTAURANTS_BOOK);
                tbc = (TabButtonControl) currentViewV;
                break;
            case SPORTS_MAIN:
                currentViewV = getFragment(SPORTS_MAIN);
                tbc = (TabButtonControl) currentViewV;
                break;
            case CONGRESS:
                currentViewV = getFragment(CONGRESS);
                tbc = (TabButtonControl) currentViewV;
                break;
            case AROUNDS_MAIN:
                currentViewV = getFragment(AROUNDS_MAIN);
                tbc = (TabButtonControl) currentViewV;
                break;
            case GENERIC_DETAIL:
                currentViewV = new FragmentGenericDetails();
                tbc = (TabButtonControl) currentViewV;
                break;
            case CONCIERGE_MAIN:
                currentViewV = getFragment(CONCIERGE_MAIN);
                tbc = (TabButtonControl) currentViewV;
                break;
        }
    }

    /**
     * Finds a fragment only if it was added with the decimal string of its id as its tag, for
     * example through the name argument of a show call with a nonzero addView. Returns null when
     * no fragment has that tag.
     */
    public static Fragment getFragment(int fragment_int) {

        return MenuManager.getMeFragmentManager().findFragmentByTag(String.valueOf(fragment_int));
    }

    /**
     * Variant of show that attaches bund as the fragment's arguments before the transaction and
     * runs everything on the calling thread, with no camera close, no cache cleanup and no
     * animation. Any exception, including a null fragment when nothing was ever built, is
     * swallowed, and the fragment is returned even if nothing was committed.
     */
    public static Fragment show(int what, FragmentManager fm, int typeAnimation, int addView, String name, Bundle bund) {
        Fragment fragment = getView(what);
        try {
            fragment.setArguments(bund);
            FragmentTransaction ft = fm.beginTransaction();

            if (addView == 0) {
                ft.replace(R.id.FragmeLayout, fragment);
            } else {
                if (addView == 1) {


                    ft.add(R.id.FragmeLayout, fragment, name);


                } else {
                    ft.add(R.id.FragmeLayout, fragment, name);
                }
            }
            ft.commit();
        } catch (Exception e) {
        }
        return fragment;

    }

    /**
     * A fragment already present under `name` is reused. In that case the current state is forced
     * to MAP and currentViewV and tbc are re-pointed at the fragment found by the tag.
     */
    public static Fragment showMap(int what, FragmentManager fm, int typeAnimation, int addView, String name) {
        // The tag lookup comes first: only when no fragment carries name is a new one built
        // through getView(what), so repeated calls reuse the same fragment instead of stacking
        // copies.
        Fragment fragment = fm.findFragmentByTag(name);
        if (fragment == null) {
            Log.i("showmap", "1");
            fragment = getView(what);
        } else {
            currentViewV = fragment;
            tbc = (TabButtonControl) currentViewV;
            currentView = MAP;
            setCurrentViewShared();
            Log.i("showmap", "2");
        }

        FragmentTransaction ft = fm.beginTransaction();
        // animationSet fills the shared animation fields read on the next line; the same pair is
        // used for enter, exit, pop-enter and pop-exit.
        animationSet(typeAnimation);
        ft.setCustomAnimations(animationInCurrent, animationOutCurrent, animationInCurrent, animationOutCurrent);
        if (addView == 0) {
            ft.replace(R.id.FragmeLayout, fragment);
        } else if (fragment.isAdded()) {
            // A reused fragment that is still attached is only made visible, because adding an
            // already added fragment makes the FragmentManager throw IllegalStateException.
            ft.show(fragment);
        } else {
            if (addView == 1) {
                ft.add(R.id.FragmeLayout, fragment, name);
            } else {
                ft.add(R.id.FragmeLayout, fragment, name);
            }

        }
        ft.commit();
        return fragment;
    }

    /**
     * Hides the stored current fragment rather than one looked up by name, and commits even when
     * hide threw. It changes neither currentView nor the stored fragment.
     */
    public static Fragment hideFragment(FragmentManager fm, String name) {
        // getViewNoRefresh() returns the fragment on screen without rebuilding the current module.
        Fragment fragment = getViewNoRefresh();
        FragmentTransaction ft = fm.beginTransaction();
        try {
            ft.hide(fragment);
        } catch (Exception e) {

            e.printStackTrace();
        }
        ft.commit();
        return fragment;
    }

    //Remove fragment of the backstack
    public static Fragment removeFragment(FragmentManager fm, String name) {

        // Pops the top back-stack entry; FragmentManager.popBackStack is asynchronous and runs
        // later on the main thread. The transaction begun here holds nothing but the close
        // transition. The returned fragment is the stored one, which is not updated here.
        Fragment fragment = getViewNoRefresh();
        FragmentTransaction ft = fm.beginTransaction();
        Logger.debugSR1_Full("ANIMATION","removeFragment","");
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);

        try {
            fm.popBackStack();


        } catch (Exception x) {


            x.printStackTrace();
        }

        ft.commit();
        return fragment;
    }

    /**
     * Same as show without a bundle but with typeAnimation applied and everything done on the
     * calling thread: no camera close, no cache cleanup and no back-stack entry.
     */
    public static Fragment showShow(int what, FragmentManager fm, int typeAnimation, int addView, String name) {
        Fragment fragment = getView(what);
        FragmentTransaction ft = fm.beginTransaction();
        animationSet(typeAnimation);
        ft.setCustomAnimations(animationInCurrent, animationOutCurrent, animationInCurrent, animationOutCurrent);
        if (addView == 0) {
            ft.replace(R.id.FragmeLayout, fragment);

        } else {
            if (addView == 1) {
                // With addView 1 the new instance is added under the tag `name`.
                ft.add(R.id.FragmeLayout, fragment, name);
            } else {
                ft.add(R.id.FragmeLayout, fragment, name);
            }
        }
        ft.commit();
        return fragment;
    }

    /**
     * Rebuilds the current module through getView(), so the screen appears as a new instance. A
     * nonzero addView adds it under the fixed tag "FragmentABorrar" whatever name is passed, so
     * removeCurrent with that tag can later take it out.
     */
    public static Fragment showCurrent(FragmentManager fm, int typeAnimation, int addView, String name) {
        Fragment fragment = getView();
        FragmentTransaction ft = fm.beginTransaction();
        animationSet(typeAnimation);
        ft.setCustomAnimations(animationInCurrent, animationOutCurrent, animationInCurrent, animationOutCurrent);
        if (addView == 0) {
            ft.replace(R.id.FragmeLayout, fragment);

        } else {
            ft.add(R.id.FragmeLayout, fragment, "FragmentABorrar");
        }
        ft.commit();
        return fragment;
    }

    /**
     * Removes the fragment tagged tag inside one animated transaction; when no fragment has the
     * tag, an empty transaction is committed. A nonzero animacion_back_categoria forces animation
     * type 9 and hides a still-visible fragment before removing it.
     */
    public static void removeCurrent(FragmentManager fm, int typeAnimation, String tag, int animacion_back_categoria) {
        try {
            FragmentTransaction ft = fm.beginTransaction();
            if (animacion_back_categoria != 0) {
                animationSet(9);
            } else {
                animationSet(typeAnimation);
            }

            ft.setCustomAnimations(animationInCurrent, animationOutCurrent, animationInCurrent, animationOutCurrent);
            try {
                // The later findFragmentByTag calls repeat the lookup stored in fr; an exception
                // from the lookup or removal is logged and the transaction is still committed.
                Fragment fr = fm.findFragmentByTag(tag);
                if (fr != null) {
                    if (animacion_back_categoria != 0 && !fm.findFragmentByTag(tag).isHidden()) {
                        ft.hide(fm.findFragmentByTag(tag));
                    }
                    ft.remove(fm.findFragmentByTag(tag));
                    Log.i("borra", "fragment " + tag);
                }
            } catch (Exception e) {
                Log.i("no borra", "fragment " + tag);
                e.printStackTrace();
            }
            ft.commit();
        } catch (NullPointerException e) {
            // A NullPointerException, for example from a null fm, abandons the whole removal;
            // other exception types from commit reach the caller.
            e.printStackTrace();
        }


    }

    /**
     * Forwards a bitmap to the last FragmentTours registered by the TOURS_DETAIL_PARQUES branch;
     * nothing happens if that branch never ran.
     */
    public static void BimapReturn(Bitmap bitmap, int tipo, int number_globo) {
        if (tbB != null) {
            tbB.ReturnBitmapToFragment(bitmap, tipo, number_globo);
        }
    }

    /**
     * Forwards the next action to the current TabButtonControl; it does nothing after reset,
     * reset0 or noTBC.
     */
    public static void nextTabButtonAction() {
        if (tbc != null)
            tbc.nextTabButtonAction();
    }

    /**
     * Returns true when a TabButtonControl took the back press, and false when tbc is null,
     * telling the caller that nothing here handled it.
     */
    public static boolean onBackPressed() {
        Log.i("on back interno", currentView + " ");
        if (tbc != null) {
            tbc.backTabButtonAction();

            return true;
        }
        return false;
    }

    /**
     * Contract for a fragment that answers a back press itself, returning whether it handled it.
     */
    public interface BackButtonControl {

        boolean onBackPressed();
    }

    /**
     * Returns to the front-page state: no fragment, id FRONT (20) persisted and no back handler.
     * tbcf, tbcfi, tbca and tbB keep their values until the next switch or registration.
     */
    public static void reset() {
        currentViewV = null;
        currentView = FRONT;
        setCurrentViewShared();
        tbc = null;

    }

    /**
     * Same as reset but with id PEST_CERO (0), which has no branch in switchFragment, so a
     * following getView() builds nothing and returns null.
     */
    public static void reset0() {
        currentViewV = null;
        currentView = PEST_CERO;
        setCurrentViewShared();
        tbc = null;

    }


    /**
     * Forwards a picked date and its string form to the calendar fragment held in tbca; ignored
     * when no calendar screen has been built since start.
     */
    public static void interfaceCalendar(Date date,String fecha) {
        if (tbca != null)
            tbca.onResponseDate(date,fecha );
    }

    /**
     * Popup identifiers compared with equals in OptionButtonControl and
     * OptionTabButtonActionExtends; each value is the same text as its field name. The fields are
     * public and not final, so reassigning one changes which popup the handlers recognise.
     */
    public static String TIPO_POUP_EXIT = "TIPO_POUP_EXIT";

    public static String TIPO_POUP_NEED_LOGIN_BOOKING = "TIPO_POUP_NEED_LOGIN_BOOKING";
    public static String TIPO_POUP_NEED_LOGIN_GENERIC = "TIPO_POUP_NEED_LOGIN_GENERIC";
    public static String TIPO_POUP_NEED_LOGIN_MEETME = "TIPO_POUP_NEED_LOGIN_MEETME";
    public static String TIPO_POUP_NEED_LOGIN_GEO = "TIPO_POUP_NEED_LOGIN_GEO";

    /**
     * Navigation parameter values; the need-login handler in OptionButtonControl writes the OK
     * value 1, and the other values are not written in this class.
     */
    public static int PARAMETER_VALUE_NAV_LOGIN_BOOKING_OK = 1;
    public static int PARAMETER_VALUE_NAV_LOGIN_BOOKING_KO = 0;
    public static int PARAMETER_VALUE_NAV_LOGIN_MEETME_OK = 1;
    public static int PARAMETER_VALUE_NAV_LOGIN_MEETME_KO = 0;
    public static int PARAMETER_VALUE_NAV_LOGIN_NORMAN = 2;
    public static int PARAMETER_VALUE_NAV_BOOKING_DETAIL = 3;

    /**
     * Navigation parameter keys written by the need-login handler: the booking key for every
     * need-login popup, the meet-me key only for TIPO_POUP_NEED_LOGIN_MEETME.
     */
    public static String PARAMETER_NAV_LOGIN_BOOKING = "BACK_ACTION_NAV_LOGIN_BOOKING";
    public static String PARAMETER_NAV_LOGIN_MEETME = "BACK_ACTION_NAV_LOGIN_MEETME";


    public static String TIPO_POUP_OK_GENERIC = "TIPO_POUP_OK_GENERIC";
    public static String TIPO_POUP_ERROR_CONNECTION = "TIPO_POUP_ERROR_CONNECTION";
    public static String TIPO_POUP_OPTION_LEVEL = "TIPO_POUP_OPTION_LEVEL";

    public static String TIPO_POUP_CHANGE_COMPLEX_VIEW_USER = "TIPO_POUP_CHANGE_COMPLEX_VIEW_USER";
    public static String TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER = "TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER";
    public static String TIPO_POUP_APP_RATER = "TIPO_POUP_APP_RATER";
    public static String TIPO_POUP_RETRY_LOGIN_LOGIN = "TIPO_POUP_RETRY_LOGIN_LOGIN";
    public static String TIPO_POUP_TOAST_GENERIC = "TIPO_POUP_TOAST_GENERIC";
    public static String TIPO_POUP_PUBLISH_FB = "TIPO_POUP_PUBLISH_FB";
    public static String TIPO_POUP_LAUNCH_CAMERA = "TIPO_POUP_LAUNCH_CAMERA";
    public static String TIPO_POUP_DELETE_ALERT = "TIPO_POUP_DELETE_ALERT";
    public static String TIPO_POUP_CLOSE_SESSION = "TIPO_POUP_CLOSE_SESSION";
    public static String TIPO_POUP_CANCEL_ORDER = "TIPO_POUP_CANCEL_ORDER";
    public static String TIPO_POUP_CANCEL_BOOKING = "TIPO_POUP_CANCEL_BOOKING";
    public static String TIPO_POUP_CANCEL_ORDER_OK = "TIPO_POUP_CANCEL_ORDER_OK";
    public static String TIPO_POUP_CANCEL_ORDER_KO = "TIPO_POUP_CANCEL_ORDER_KO";
    public static String TIPO_POUP_NO_LOCATION_GO_TO_SETTINGS = "TIPO_POUP_NO_LOCATION_GO_TO_SETTINGS";
    public static String TIPO_POUP_DELETE_BOOKMARK = "TIPO_POUP_DELETE_BOOKMARK";
    public static String TIPO_POUP_DELETE_BOOKMARK_EVENT = "TIPO_POUP_DELETE_BOOKMARK_EVENT";
    public static String TIPO_POUP_NO_MARSHMALLOW_GO_TO_SETTINGS = "TIPO_POUP_NO_MARSHMALLOW_GO_TO_SETTINGS";
    public static String TIPO_POUP_SURE_BOOKING_COURT = "TIPO_POUP_SURE_BOOKING_COURT";

    public static String TIPO_POUP_PROPOUSAL = "TIPO_POUP_PROPOUSAL";
    public static String TIPO_POUP_NEWPROPOUSAL = "TIPO_POUP_NEWPROPOUSAL";
    public static String TIPO_POUP_PROPOUSAL_SEND = "TIPO_POUP_PROPOUSAL_SEND";

    public static String TIPO_POUP_SOCIAL_LINK_FACEBOOK = "TIPO_POUP_SOCIAL_LINK_FACEBOOK";
    public static String TIPO_POUP_SOCIAL_UNLINK_FACEBOOK = "TIPO_POUP_SOCIAL_UNLINK_FACEBOOK";
    public static String TIPO_POUP_SOCIAL_LINK_TWITTER = "TIPO_POUP_SOCIAL_LINK_TWITTER";
    public static String TIPO_POUP_SOCIAL_UNLINK_TWITTER = "TIPO_POUP_SOCIAL_UNLINK_TWITTER";
    public static String TIPO_POUP_SOCIAL_LINK_LINKEDIN = "TIPO_POUP_SOCIAL_LINK_LINKEDIN";
    public static String TIPO_POUP_SOCIAL_UNLINK_LINKEDIN = "TIPO_POUP_SOCIAL_UNLINK_LINKEDIN";
    public static String TIPO_POUP_SOCIAL_LINK_GOOGLE_PLUS = "TIPO_POUP_SOCIAL_LINK_GOOGLE_PLUS";
    public static String TIPO_POUP_SOCIAL_UNLINK_GOOGLE_PLUS = "TIPO_POUP_SOCIAL_UNLINK_GOOGLE_PLUS";
    public static String TIPO_POUP_OPTIONS_COMMONS_LINKEDIN = "TIPO_POUP_OPTIONS_COMMONS_LINKEDIN";
    public static String TIPO_POUP_WELCOME_EVENT = "TIPO_POUP_WELCOME_EVENT";

    public static String TIPO_TELEHPONE_CALL_ALERT = "TIPO_TELEHPONE_CALL_ALERT";

    public static String TIPO_POUP_SURVEY_OK = "TIPO_POUP_SURVEY_OK";

    public static String TIPO_POUP_EVENT_NAME_USER_PROFILE = "TIPO_POUP_EVENT_NAME_USER_PROFILE";
    public static String TIPO_POUP_EVENT_INSERT_CODE = "TIPO_POUP_EVENT_INSERT_CODE";
    public static String TIPO_POUP_OK_GENERIC_MEETME_IN = "TIPO_POUP_OK_GENERIC_MEETME_IN";
    public static String TIPO_POUP_LOGIN_EXTERNO = "TIPO_POUP_LOGIN_EXTERNO";

    public static String TIPO_POUP_LOGIN_EXTERNO_PARQUES = "TIPO_POUP_LOGIN_EXTERNO_PARQUES";
    public static String TIPO_POUP_LOGIN_EXTERNO_WEB_VIEW = "TIPO_POUP_LOGIN_EXTERNO_WEB_VIEW";

    public static String TIPO_POUP_ALARMA_TURNOS_ACTIVAR = "TIPO_POUP_ALARMA_TURNOS_ACTIVAR";

    public static String TIPO_POUP_NEW_ALERT = "TIPO_POUP_NEW_ALERT";
    public static String TIPO_POUP_NEW_ALERT_REQUEST = "TIPO_POUP_NEW_ALERT_REQUEST";
    public static String TIPO_POUP_NEW_ITINERARY = "TIPO_POUP_NEW_ITINERARY";

    public static String TIPO_POUP_TURN_WAKE_UP = "TIPO_POUP_TURN_WAKE_UP";

    public static String TIPO_POUP_NEW_CHAT_ATTENDANT = "TIPO_POUP_NEW_CHAT_ATTENDANT";
    public static String TIPO_POUP_NEW_CHAT = "TIPO_POUP_NEW_CHAT";
    public static String TIPO_POUP_NEW_INFO_BOOKINGS = "TIPO_POUP_NEW_INFO_BOOKINGS";
    public static String TIPO_POUP_NEW_INFO_ORDERS = "TIPO_POUP_NEW_INFO_ORDERS";

    public static String TIPO_POUP_PMS_AUTHENTIFICATOR_DNI = "TIPO_POUP_PMS_AUTHENTIFICATOR_DNI";
    public static String TIPO_POUP_PMS_AUTHENTIFICATOR_EMAIL = "TIPO_POUP_PMS_AUTHENTIFICATOR_EMAIL";
    public static String TIPO_POUP_PMS_AUTHENTIFICATOR_NAME = "TIPO_POUP_PMS_AUTHENTIFICATOR_NAME";
    public static String TIPO_POUP_PMS_AUTHENTIFICATOR_CONFIRMADO = "TIPO_POUP_PMS_AUTHENTIFICATOR_CONFIRMADO";
    public static String TIPO_POUP_PMS_AUTHENTIFICATOR_BIRTH = "TIPO_POUP_PMS_AUTHENTIFICATOR_BIRTH";
    public static String TIPO_POUP_PROFILE_BIRTH = "TIPO_POUP_PROFILE_BIRTH";
    public static String TIPO_POUP_PROFILE_COUNTRY = "TIPO_POUP_PROFILE_COUNTRY";
    public static String TIPO_POUP_PROFILE_GENDER = "TIPO_POUP_PROFILE_GENDER";
    public static String TIPO_POUP_PROFILE_TRAVELS_WITH = "TIPO_POUP_PROFILE_TRAVELS_WITH";

    public static String TIPO_POUP_PMS_AUTHENTIFICATOR_SELECT_USER = "TIPO_POUP_PMS_AUTHENTIFICATOR_SELECT_USER";

    public static String TIPO_POUP_PMS_BLOCKED_USER = "TIPO_POUP_PMS_BLOCKED_USER";
    public static String TIPO_POUP_PMS_DISBLOCKED_USER = "TIPO_POUP_PMS_DISBLOCKED_USER";

    public static String TIPO_POUP_PMS_IMPUT_NAME = "TIPO_POUP_PMS_IMPUT_NAME";

    public static String TIPO_POUP_PMS_AUTHENTIFICATION_LIST_NAME = "TIPO_POUP_PMS_AUTHENTIFICATION_LIST_NAME";

    public static String TIPO_POUP_SELECTOR_SURVEY_PUNTUATION = "TIPO_POUP_SELECTOR_SURVEY_PUNTUATION";
    public static String TIPO_POUP_SYNC_TICKETS_SUCCESS = "TIPO_POUP_SYNC_TICKETS_SUCCESS";
    public static String TIPO_POUP_USER_SETTINGS = "TIPO_POUP_USER_SETTINGS";

    public static String TIPO_POUP_AGENT_LANGUAGE_AVAILABLE = "TIPO_POUP_AGENT_LANGUAGE_AVAILABLE";
    public static String TIPO_POUP_AGENT_MESSAGE = "TIPO_POUP_AGENT_MESSAGE";

    public static String TIPO_POUP_NEW_ALERT_BEACONS = "TIPO_POUP_NEW_ALERT_BEACONS";

    public static String TIPO_POUP_RESEND_MESSAGE_CHAT = "TIPO_POUP_RESEND_MESSAGE_CHAT";

    public static String TIPO_POUP_ADD_TURN_WTDN_SHOW = "TIPO_POUP_ADD_TURN_WTDN_SHOW";

    public static String TIPO_POUP_LOGOUT_CONGRESS = "TIPO_POUP_LOGOUT_CONGRESS";

    // FUNNEL
    public static String TIPO_POUP_SELECTOR_EDAD = "TIPO_POUP_SELECTOR_EDAD";


    /**
     * Handles a choice from the popup named by identificador, with info carrying its payload.
     * Known identifiers mostly act on option 1; anything else goes to the current
     * FragmentControlExtends and is dropped if none is registered. A null identificador throws
     * NullPointerException at the first equals.
     */
    public static void OptionTabButtonActionExtends(String identificador,int option,String info) {


        Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","IDENTIFICADOR en managerinterno de extends: " +identificador+" OPTION: "+option+" INFO:"+info);
        if (identificador.equals(TIPO_TELEHPONE_CALL_ALERT)) {
            if (option == 1) {
               // Option 1 passes info to ActionButton.LoadAction with action code 18; other
               // options do nothing.
               ActionButton.LoadAction(18, info);
            }
        }

        else if (identificador.equals(TIPO_POUP_ALARMA_TURNOS_ACTIVAR)) {
            if (option == 1) {
                // Only option 1 loads the turn notifications for info.
                FuncionesThemeParkShows.Load_Alla_Notification_Turn(info);
            }
        }
        else if (identificador.equals(TIPO_POUP_SELECTOR_EDAD)) {
            // Age selection passes every option through, not just 1.
            FuncionesFunnel.selectEdad(option, info);
        }
        else if (identificador.equals(TIPO_POUP_TURN_WAKE_UP)) {
            Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","IDENTIFICADOR en managerinterno de extends: " +identificador+" OPTION: "+option+" INFO:"+info);
            if (option == 1) {
                // Option 1 opens the show detail screen for info through FuncionesThemeParkShows.
                FuncionesThemeParkShows.RedirigirPantallaDetalle(info);
            }
        }
        else if (identificador.equals(TIPO_POUP_AGENT_MESSAGE)) {
            if (option == 1) {
                try {
                    // Option 1 opens the staff chat for info; any failure is ignored.
                    Funciones_Respoke_Intermedias.Load_Fragment_Chat_Staff(info);

                } catch (Exception e) {
                }
            }
        } else if (identificador.equals(TIPO_POUP_NEW_ITINERARY)) {
            // Options 1 and 0 both clear FuncionesAlertas.popup_push_showing, other options leave
            // it set. Option 1 also hides the side menu when the template uses one and opens
            // CONCIERGE_DETAIL for info through Almacen_Navegacion.loadConcierge, each step
            // ignoring its own failure.
            if (option == 1) {

                FuncionesAlertas.popup_push_showing = false;

                try {
                    if (TemplateType.esMenuLateral()) {
                        Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {

                    Almacen_Navegacion.loadConcierge(CONCIERGE_DETAIL, MenuManager.getMe(), info); //Concierge
                } catch (Exception e) {
                }
            } else if (option == 0) {
                FuncionesAlertas.popup_push_showing = false;
            }
        } else if (identificador.equals(TIPO_POUP_RESEND_MESSAGE_CHAT)) {
            if (option == 1) {
                // Option 1 resends the chat message described by info.
                Funciones_Respoke_Intermedias.resend_message_from_popup(info);
            }
        } else if (identificador.equals(TIPO_POUP_NEW_ALERT_BEACONS)) {
            if (option == 1) {
                // Option 1 hands info to the beacon request action.
                Funciones_Beacons.action_resquest_popup(MenuManager.getMe(), info);
            }
        } else if (tbcfi != null) {
            // Fallback for identifiers not matched above.
            tbcfi.optionTabButtonActionExtends(identificador, option,info);
        }


    }

    /**
     * Payload-free counterpart of OptionTabButtonActionExtends; identifiers not matched fall
     * through to tbcf, and a null identificador throws at the first equals.
     */
    public static void OptionButtonControl(String identificador, int option) {

        // Option 1 closes the app through MenuManager.CerrarApp; other options do nothing here.
        if (identificador.equals(TIPO_POUP_EXIT)) {
            if (option == 1) {
                MenuManager.CerrarApp();
            }
        } else if (identificador.equals(TIPO_POUP_SELECTOR_SURVEY_PUNTUATION)) {

            // The survey score selector forwards every option unchanged.
            FragmentMyEventSurveysQuestions.selectPuntuation(option);

        } else if (identificador.equals(TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER)) {
            if (option == 1) {
                MenuManager.cambiaComplex();
            }
        }
        else if (identificador.equals(TIPO_POUP_RETRY_LOGIN_LOGIN)) {

            // The retry-login, meet-me and app-rater popups hand both identifier and option to
            // their own handlers, so every option reaches them.
            Login.opcionesButtonsDialogRetry(identificador, option);
        }
        else if (identificador.equals(TIPO_POUP_OK_GENERIC_MEETME_IN)) {
            FragmentMeetmeProfileNew.opcionesButtonsDialogMeetmeIn(identificador, option);
        }
        else if (identificador.equals(TIPO_POUP_APP_RATER)) {
            AppRater.opcionesAppRater(identificador, option);
        }
        else if (identificador.equals(TIPO_POUP_PUBLISH_FB)) {
            // no action for this popup

        }
        else if (identificador.equals(TIPO_POUP_DELETE_ALERT)) {
            if (option == 1) {
                FragmentInboxNew.deletingAlert();
            }
        }
        else if (identificador.equals(TIPO_POUP_NEW_ALERT)) {
            // Options 1 and 0 both clear FuncionesAlertas.popup_push_showing; only option 1 hides
            // a side menu if present and redirects to the inbox. Other options leave the flag set.
            if (option == 1) {

                FuncionesAlertas.popup_push_showing = false;

                try {
                    if (TemplateType.esMenuLateral()) {
                        Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                UtilsRedirecciones.redireccionInbox();
            }
            else if (option == 0) {
                FuncionesAlertas.popup_push_showing = false;
            }
        }
        else if (identificador.equals(TIPO_POUP_NEW_ALERT_REQUEST)) {
            // Same pattern as the alert popup, but with FuncionesRequests.popup_push_showing and a
            // redirect to the request list.
            if (option == 1) {

                FuncionesRequests.popup_push_showing = false;

                try {
                    if (TemplateType.esMenuLateral()) {
                        Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                UtilsRedirecciones.redireccionRequests();
            }
            else if (option == 0) {
                FuncionesRequests.popup_push_showing = false;
            }
        }
        else if (identificador.equals(TIPO_POUP_NEW_CHAT)) {
            // Option 1 hides any side menu and opens the meet-me chat; the pending-push counter in
            // Login is reset to 0 for every option.
            if (option == 1) {

                try {
                    if (TemplateType.esMenuLateral()) {
                        Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UtilsRedirecciones.redireccionMeetmeChatMessage();
            }
            Login.int_pushes_acumulados_notification = 0;
        }  else if (identificador.equals(TIPO_POUP_NEW_CHAT_ATTENDANT)) {
            // Same as the chat popup but redirecting to the attendant chat; the counter is reset
            // for every option.
            if (option == 1) {

                try {
                    if (TemplateType.esMenuLateral()) {
                        Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UtilsRedirecciones.redireccionAttendantChatMessage();
            }
            Login.int_pushes_acumulados_notification = 0;
        }
        else if (identificador.equals(TIPO_POUP_NEW_INFO_BOOKINGS)) {
            // The booking and order notification popups follow the same shape, with the redirect
            // in its own try so that a failure there still reaches the counter reset.
            if (option == 1) {

                try {
                    if (TemplateType.esMenuLateral()) {
                        Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    UtilsRedirecciones.goToBookingDetailFromPush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Login.int_pushes_acumulados_notification = 0;
        }
        else if (identificador.equals(TIPO_POUP_NEW_INFO_ORDERS)) {
            if (option == 1) {

                try {
                    if (TemplateType.esMenuLateral()) {
                        Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    UtilsRedirecciones.goToOrderDetailFromPush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Login.int_pushes_acumulados_notification = 0;
        }
        else if (identificador.equals(TIPO_POUP_LAUNCH_CAMERA)) {
            // Option 1 launches the camera from the shake handler; any other option clears
            // Gestion_Sensor_Shake.bloquea_camara.
            if (option == 1) {
                Gestion_Sensor_Shake.funcionCameraDesdePopup();
            } else {
                Gestion_Sensor_Shake.bloquea_camara = false;
            }
        }
        else if (identificador.equals(TIPO_POUP_CLOSE_SESSION)) {
            // Option 1 logs out through the helper matching the front page in use, using the same
            // check as the FRONT and USER_N branches.
            if (option == 1) {

                if (NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()) {
                    Function_User.cerrarSesion();
                } else {
                    FragmentUser.cerrarSesion();
                }
            }
        }

        else if (identificador.equals(TIPO_POUP_NO_LOCATION_GO_TO_SETTINGS)) {
            if (option == 1) {
                FuncionesAlertas.vaASettingsLocation();
            }
        }
        else if (identificador.equals(TIPO_POUP_NO_MARSHMALLOW_GO_TO_SETTINGS)) {
            if (option == 1) {
                FuncionesAlertas.vaAPermisosMarshmallow();
            }
        }
        else if (identificador.equals(TIPO_POUP_SYNC_TICKETS_SUCCESS)) {
            if (option == 1) {
                UtilsTicketing.showPopupExplicacionSyncTickets();
            }
        }

        else if (identificador.equals(TIPO_POUP_NEED_LOGIN_BOOKING)
                || identificador.equals(TIPO_POUP_NEED_LOGIN_GENERIC)
                || identificador.equals(TIPO_POUP_NEED_LOGIN_MEETME)
                || identificador.equals(TIPO_POUP_NEED_LOGIN_GEO)) {
            // For all four need-login popups, option 1 pushes a navigation entry for the login
            // screen chosen by TemplateType.redireccionTemplateLogin, then replaces the container
            // with it, using the id as the name. Example: for TIPO_POUP_NEED_LOGIN_MEETME the
            // TreeMap holds both the booking and meet-me keys set to "1"; for
            // TIPO_POUP_NEED_LOGIN_GEO only the booking key. Any exception is swallowed and no
            // login screen appears.
            if (option == 1) {
                try {
                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    parametros_tree.put(PARAMETER_NAV_LOGIN_BOOKING, String.valueOf(PARAMETER_VALUE_NAV_LOGIN_BOOKING_OK));
                    if (identificador.equals(TIPO_POUP_NEED_LOGIN_MEETME)) {
                        parametros_tree.put(PARAMETER_NAV_LOGIN_MEETME, String.valueOf(PARAMETER_VALUE_NAV_LOGIN_MEETME_OK));
                    }
                    int fragmento = TemplateType.redireccionTemplateLogin();
                    Navegacion navegacion = new Navegacion(fragmento, 0, parametros_tree);
                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                    ManagerInterno.show(fragmento, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(fragmento));
                } catch (Exception e) {

                }
            }
        } else if (tbcf != null) {
            // Identifiers not matched above go to the current FragmentControl if the last switch
            // registered one.
            tbcf.optionTabButtonAction(identificador, option);
        }
    }

    /**
     * Sets and persists the id without building a fragment, except for CONCIERGE_MAIN (120), which
     * gets a new FragmentConcierge as currentViewV and tbc. For every other id the stored fragment
     * and handlers stay as they were. Returns the id it was given.
     */
    public static int setCurrentView(int current) {

        currentView = current;
        setCurrentViewShared();
        switch (currentView) {

            case CONCIERGE_MAIN:
                currentViewV = new smart.resortuno.newfragments.FragmentConcierge();
                tbc = (TabButtonControl) currentViewV;
                break;
            default:
                break;
        }
        return currentView;
    }

    /**
     * Detaches the back and next handler, so onBackPressed returns false and nextTabButtonAction
     * does nothing until a later switch sets tbc.
     */
    public static void noTBC() {
        tbc = null;
    }


    /**
     * Maps an animation type to enter and exit animation resources. Both are reset to 0 first, so
     * type 10 gets only an enter animation, and 0, 7 and any unknown type get none. Types 8 and 9
     * give the same slide pair, and 3 and 6 the same fade-out.
     */
    public static void animationSet(int animationType) {
        animationInCurrent = 0;
        animationOutCurrent = 0;

        switch (animationType) {
            case 0:
                animationInCurrent = 0;
                animationOutCurrent = 0;
                break;
            case 1:
                animationInCurrent = R.anim.push_left_in;

                animationOutCurrent = R.anim.push_left_out;

                break;
            case 2:
                animationInCurrent = R.anim.push_up_in_short;
                animationOutCurrent = 0;
                break;
            case 3:
                animationInCurrent =0;
                animationOutCurrent = R.anim.fade_out_veryshort;
                break;
            case 4:
                animationInCurrent = R.anim.push_right_in;
                animationOutCurrent = 0;
                break;
            case 5:
                animationInCurrent = R.anim.push_down_in_short;
                animationOutCurrent = 0;
                break;
            case 6:
                animationInCurrent = 0;
                animationOutCurrent = R.anim.fade_out_veryshort;
                break;
            case 7:
                animationInCurrent = 0;
                animationOutCurrent = 0;
                break;
            case 8:
                animationInCurrent = R.anim.slide_left_in;

                animationOutCurrent = R.anim.slide_right_out;

                break;
            case 9:
                animationInCurrent = R.anim.slide_left_in;

                animationOutCurrent = R.anim.slide_right_out;

                break;
            // Only the enter animation is set; the exit stays 0 from the reset at the top.
            case 10:
                animationInCurrent = R.anim.fade_in_short_from_0;
                break;

        }
    }

    /**
     * Writes currentView under "currentViewShared" so getCurrentViewShared can read it back from
     * any Context. The file is opened on first use through MenuManager.getMe(), so that activity
     * instance must exist.
     */
    public static void setCurrentViewShared() {
        if (currents_shared==null) {
            iniCurrentShared();

        }
        SharedPreferences.Editor edit = currents_shared.edit();


        edit.putInt("currentViewShared", ManagerInterno.getCurrentView());
        // SharedPreferences.Editor.commit writes synchronously on the calling thread and returns
        // whether it succeeded; the result is ignored.
        edit.commit();
    }

    /**
     * Stores FragmentMeetmeChatNew.getIdChat() under "currentIdChatShared", opening the file
     * lazily like setCurrentViewShared.
     */
    public static void setCurrentIdChatShared(Context context) {
        if (currents_shared==null) {
            iniCurrentShared();

        }
        SharedPreferences.Editor edit = currents_shared.edit();


        edit.putString("currentIdChatShared", FragmentMeetmeChatNew.getIdChat());
        edit.commit();
    }

    public static void iniCurrentShared() {

        // Mode 4 is the value Android defines as Context.MODE_MULTI_PROCESS; the getters below
        // open the same file with the same mode.
        currents_shared = MenuManager.getMe().getSharedPreferences("currents", 4);
    }

    /**
     * Reads the persisted screen id, opening the file from the given Context and replacing
     * currents_shared with it. Returns FRONT (20) when nothing was stored yet.
     */
    public static int getCurrentViewShared(Context context) {
        currents_shared = context.getSharedPreferences("currents", 4);
        int id = currents_shared.getInt("currentViewShared", ManagerInterno.FRONT);
        return id;
    }

    /**
     * Reads the persisted chat id, returning "0" when none was stored; like getCurrentViewShared,
     * it replaces currents_shared.
     */
    public static String getCurrentIdChatShared(Context context) {
        currents_shared = context.getSharedPreferences("currents", 4);
        String id = currents_shared.getString("currentIdChatShared", "0");
        return id;
    }
}
