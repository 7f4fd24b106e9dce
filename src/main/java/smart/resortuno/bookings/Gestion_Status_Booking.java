/*
 * Turns the result of a booking, order, request-lead or external-booking call into a status
 * screen. The screen is a header with three status images, dots and a title, with detail blocks
 * below it. getClass_Gestion_Info_Booking reads the content string according to the detail type
 * and the call phase. It returns a Class_Gestion_Info_Booking holding texts, images, comments, an
 * action button and a numeric status. Gestion_Status maps that status, per detail type and booking
 * system, onto a Class_Header_Animation. It then posts a runnable that creates or updates the
 * header and appends the detail views to the layouts found by the ids the caller passes.
 */
package smart.resortuno.bookings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.moduloUserSync.RequestStaffComment;
import smart.resortuno.modulos.Datos_Pedido;
import smart.resortuno.modulos.Datos_Reserva;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.modulos.User_Info;

/**
 * Every member is static, so no instance is ever built. Apart from the views on screen and the
 * static ViewSumaryBooking layouts resized below, nothing carries over between calls.
 */
public class Gestion_Status_Booking {

    /**
     * Call-phase codes passed in as status and status_call. In this class only STATUS_POST_CALL
     * and STATUS_ERROR_CALL are compared. Any other value takes the last else branch of each
     * action-button choice. They are a separate value from the parsed booking status that the
     * header switches read.
     */
    public static final int STATUS_PRE_CALL = 10;
    public static final int STATUS_POST_CALL = 11;
    public static final int STATUS_NO_CALL = 12;
    public static final int STATUS_CANCEL = 13;
    public static final int STATUS_ERROR_CALL = 14;


    /**
     * Builds and shows the status screen for one call result. context must be an Activity: it is
     * cast for runOnUiThread outside any try, so any other Context throws ClassCastException back
     * to the caller. status is the call phase; it reaches the parser and UpdateHeaderAnimation,
     * but the header layout follows the parsed status. id_total_content_Param must name the
     * LinearLayout that receives new views. On repeated calls the header is reused and the block
     * found by id_basic_info_Param is removed, while the proposal, summary and comment views are
     * added again.
     */
    public static void Gestion_Status(
            final Context context,
            int status,
            int bookingSystem,
            final int id_total_content_Param,
            int id_header_animation_Param,
            int id_basic_info_Param,
            int inicial_view,
            String content_Param,
            final int id_text_action_button_Param,
            final int tipo_detalle_Param,
            final Response_Alert response_Alert,
            final Class_Login_Booking class_Login_Booking) {

        // Starting header state: received image on, confirmed image off, PROCESSING_BOOKING title.
        // It survives unchanged whenever the parsed status matches no case below, for example
        // status 7, 8 or 99 when tipo_detalle_Param is 5. Every case in both switches sets all
        // three images and every dot and layout flag itself, so the outcome of a case never
        // depends on these defaults.
        Class_Header_Animation class_Header_Animation = new Class_Header_Animation(
                "BOOKING_STATUS_RECEIVED_ON_IMAGE",
                null,
                "BOOKING_STATUS_CONFIRMED_OFF_IMAGE",
                Funciones_Utilidades.Obtener_String_Key(context, "PROCESSING_BOOKING"),
                Funciones_Utilidades.Obtener_String_Key(context, "WE_WILL_CONFIRM_SOON"),
                false,
                false,
                true,
                false,
                true,
                false,
                false,
                false,
                id_header_animation_Param
        );

        // Parsed once, on the calling thread. getStatus() here is the order, booking or lead
        // status, not the call phase. It is -1 when nothing was parsed and 99 whenever status is
        // STATUS_ERROR_CALL. Both switches and the later view code read this value. The local is
        // final so the runnable and the click listener can capture it.
        final Class_Gestion_Info_Booking class_Gestion_Info_Booking = getClass_Gestion_Info_Booking(context, content_Param, tipo_detalle_Param, status, bookingSystem);

        class_Header_Animation.setID_HEADER_ANIMATION(id_header_animation_Param);

        Logger.debugSR1_Full("NEW_LOGIN", " class_Gestion_Info_Booking.getStatus :" + class_Gestion_Info_Booking.getStatus(), "");
        Logger.debugSR1_Full("NEW_LOGIN", "status param " + status);
        Logger.debugSR1_Full("NEW_LOGIN", "bookingSystem " + bookingSystem);
        Logger.debugSR1_Full("NEW_LOGIN", "tipo_detalle " + tipo_detalle_Param);

        // Detail type 5, whose content the parser reads as a RequestLead, has its own status
        // table; every other detail type shares the second switch. In this table statuses 0, 1, 2
        // and 5 share one layout, 3 and 6 share another, and 4 gets the cancelled image.
        if (tipo_detalle_Param == 5) {
            switch (class_Gestion_Info_Booking.getStatus()) {
                // Nothing parsed for a lead. The dots flags are first cleared, and then
                // START_ANIMATIONDOTS_1 is set true a few calls later. The later setter wins, so
                // the first dots animate.
                case -1:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_ON_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CONFIRMED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(true);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    // Lead screens use PROCESSING_ORDER as the fixed title here, whereas the
                    // constructor and the other table's -1 case use PROCESSING_BOOKING.
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(Funciones_Utilidades.Obtener_String_Key(context, "PROCESSING_ORDER"));
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(Funciones_Utilidades.Obtener_String_Key(context, "WE_WILL_CONFIRM_SOON"));
                    break;
                // Pending step highlighted, with the side dots visible but not animating. Title
                // and subtitle come from the parser; for leads that is getStryExtraLayout text and
                // the module's leads auto-reply text.
                case 0:
                case 1:
                case 2:
                case 5:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_ON_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CONFIRMED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());


                    break;
                // Confirmed image in the third slot. Booking systems 1 and 7 keep the three-step
                // layout with every dot shown. Any other system hides the side dots and switches
                // to the two-image layout with only the centre dots.
                case 3:
                case 6:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CONFIRMED_IMAGE");
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);
                    if (bookingSystem == 1 || bookingSystem == 7) {
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    } else {
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(false);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(false);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(false);
                    }
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());

                    break;
                // Same layout choice as statuses 3 and 6, but with the cancelled image in the
                // third slot.
                case 4:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CANCELED_IMAGE");
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);
                    if (bookingSystem == 1 || bookingSystem == 7) {
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    } else {
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(false);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(false);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(false);

                    }
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());

                    break;
                default:
                    break;
            }

        } else {
            // All detail types except 5: orders (3), external bookings (6), plain bookings, and
            // types 2 and 4. The parser loads nothing for types 2 and 4, so they only ever reach
            // -1 or 99.
            switch (class_Gestion_Info_Booking.getStatus()) {
                // No status parsed yet, so the received step is highlighted. Booking systems 1 and
                // 7, and orders (tipo_detalle_Param 3), use the three-step layout with the first
                // dots animating. Everything else uses the two-image layout with the centre dots
                // animating.
                case -1:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_ON_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CONFIRMED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);
                    if (bookingSystem == 1 || bookingSystem == 7 || tipo_detalle_Param == 3) {
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);
                        class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(true);
                        class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    } else {
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(false);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(false);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(false);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(true);
                        class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(true);
                    }
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(Funciones_Utilidades.Obtener_String_Key(context, "PROCESSING_BOOKING"));
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(Funciones_Utilidades.Obtener_String_Key(context, "WE_WILL_CONFIRM_SOON"));
                    break;
                // Pending: the second step is on and the side dots are visible, but all START
                // flags stay false, so nothing animates.
                case 0:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_ON_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CONFIRMED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());


                    break;
                // Confirmed: the same system-and-order test as the -1 case picks between the
                // three-step and two-image layouts. No dots animate here.
                case 1:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CONFIRMED_IMAGE");
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);
                    if ((bookingSystem == 1 || bookingSystem == 7 || tipo_detalle_Param == 3)) {
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    } else {
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(false);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(false);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(false);
                    }
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());



                    break;
                // Statuses 2 and 3 show only the cancelled image in the middle slot. The first and
                // third images are set to null and every dot is hidden. For plain bookings these
                // are also the statuses to which the parser gives the BOOKING_CANCELED_SUBTITLE
                // text.
                case 2:
                case 3:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1(null);
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_CANCELED_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3(null);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());
                    // Hiding the button here overrides the visibility the parser chose, so a
                    // cancelled result offers no cancel or close action even in the pre-call
                    // phase.
                    class_Gestion_Info_Booking.getClass_Gestion_Action_Button().setVisible_Button(false);
                    break;
                // Statuses 4, 5, 6 and 8 all use this pending layout. The third slot reuses the
                // RECEIVED_OFF image rather than a confirmed image.
                case 4:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_ON_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());
                    break;
                // Identical settings to status 4.
                case 5:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_ON_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());
                    break;
                // Identical settings to status 4.
                case 6:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_ON_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());
                    break;
                // Status 7 repeats the cancelled layout of statuses 2 and 3, including hiding the
                // action button.
                case 7:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1(null);
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_CANCELED_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3(null);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());
                    class_Gestion_Info_Booking.getClass_Gestion_Action_Button().setVisible_Button(false);
                    break;
                // Identical settings to status 4.
                case 8:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_ON_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());
                    break;
                // Error result, reachable only when the call phase was STATUS_ERROR_CALL, because
                // the parser forces 99 then. The images return to the received-step state and no
                // dots animate. Systems 1 and 7 keep the three-step layout; all others use the
                // two-image one.
                case 99:
                    Logger.debugSR1_Full("BOOKING_SUMARY", " ******TIPO_BOOKINGS_ERROR:" , "");
                    try {
                        class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_ON_IMAGE");
                        class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_OFF_IMAGE");
                        class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CONFIRMED_OFF_IMAGE");
                        class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                        class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                        class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);
                        if ((bookingSystem == 1 || bookingSystem == 7)) {
                            class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                            class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                            class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);
                            class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                            class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                            class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                            class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                        } else {
                            class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(false);
                            class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(false);
                            class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(true);
                            class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(true);
                            class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(false);
                            class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);
                        }


                    } catch (Exception e) {
                        // A failing setter is only logged, so the error texts below are still
                        // applied.
                        Logger.debugSR1_Full("BOOKING_SUMARY", " +++++++TIPO_BOOKINGS_ERROR: " + e.toString() , "");

                    }
                    // The error text from FunctionSumaryBooking.GetTextFromError replaces the
                    // parsed status text on the info object, and the extra info is cleared.
                    // Anything that later reads the info object therefore sees the error text
                    // instead of booking data; the header gets the same text as its title with an
                    // empty subtitle.
                    class_Gestion_Info_Booking.setText_Status(FunctionSumaryBooking.GetTextFromError(context,content_Param));
                    class_Gestion_Info_Booking.setText_Extra_Info("");
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(FunctionSumaryBooking.GetTextFromError(context,content_Param));
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE("" );
                    Logger.debugSR1_Full("BOOKING_SUMARY", " +++++++despues de todo: " , "");
                    Logger.debugSR1_Full("BOOKING_SUMARY", " +++++++FunctionSumaryBooking.GetTextFromError( context, content): " + FunctionSumaryBooking.GetTextFromError( context,content_Param), "");
                    break;
                // Any other status keeps the constructor defaults set above.
                default:
                    break;
            }
        }
        Logger.debugSR1_Full("BOOKING_SUMARY", " qqqqq******Funciones_Booking.GetStringForStatus(context, status)+++: " + class_Header_Animation.getBOOKING_TEXT_STATUS_TITLE() , "");


        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    LinearLayout viewLayoutContentScroll;
                    // The container for every added view. It is looked up outside the inner try,
                    // so if the id finds nothing, the first addView reached throws and the
                    // runnable ends at the outer catch.
                    viewLayoutContentScroll = ((Activity) context).findViewById(id_total_content_Param);
                    try {


                        LinearLayout viewLayoutHeaderAnimation = ((Activity) context).findViewById(id_header_animation_Param);
                        // A missing header means this is the first call for the screen: a new
                        // header built with id_header_animation_Param is appended to the
                        // container. Later calls find that header and update it in place with the
                        // call phase and the new animation settings.
                        if (viewLayoutHeaderAnimation == null) {//no existe entonces hay que crearlo la primera vez que se llama
                            Logger.debugSR1_Full("BOOKING_SUMARY", " ******viewLayoutHeaderAnimation==null:" , "");

                            viewLayoutContentScroll.addView(Gestion_Header_Animation.getViewHeaderSumaryBooking(context, id_header_animation_Param, class_Header_Animation));
                        } else {//existe hay que actualizarlo
                            Logger.debugSR1_Full("BOOKING_SUMARY", " ******UpdateHeaderAnimation:" , "");

                            Gestion_Header_Animation.UpdateHeaderAnimation(context, status, class_Header_Animation);

                        }
                    } catch (Exception error) {
                        Logger.debugSR1_Full("BOOKING_SUMARY", "error update info:", "");
                        // If the lookup or the update throws, a fresh header is appended as the
                        // fallback.
                        viewLayoutContentScroll.addView(Gestion_Header_Animation.getViewHeaderSumaryBooking(context, id_header_animation_Param, class_Header_Animation));

                    }
                    Logger.debugSR1_Full("BOOKINGS", "STATUSSSSSS: " + class_Gestion_Info_Booking.getStatus(), "");
                    Logger.debugSR1_Full("BOOKINGS", "params " + tipo_detalle_Param + " " + class_Gestion_Info_Booking.getStatus() );
                    // -1 means the parser loaded nothing: detail types 2 and 4, empty content
                    // outside an error call, or a parse that failed before the status was read. In
                    // that case only the header changes; the button, proposal and detail blocks
                    // are left as they are.
                    if (class_Gestion_Info_Booking.getStatus() != -1) {
                        Logger.debugSR1_Full("BOOKINGS", "se mete");
                        // Both sizes scale with screen width. On a 1080-pixel-wide screen
                        // height_Info_Basic is (int)(1080 * 0.373) = 402 and margin is (int)(402 *
                        // 0.1) = 40. The margin is handed to the proposal, summary and comment
                        // views.
                        final int height_Info_Basic = (int) (Utils.getWidthDevice(context) * 0.373);
                        final int margin = (int) (height_Info_Basic * 0.1);
                        try {
                            // The whole button setup shares this try. A missing button view, or a
                            // null action button reaching the setText call, stops the setup and
                            // only logs FALLO 1. The proposal and detail views below are still
                            // built.
                            final TextView textViewButtonAction = ((Activity) context).findViewById(id_text_action_button_Param);

                            // A visible button takes 10% of the screen height, under a scroll area
                            // fixed at 80%. On a 1920-pixel-tall screen the scroll area and its
                            // content become 1536 pixels and the button 192. The static
                            // ViewSumaryBooking layouts must already exist, since they are resized
                            // here.
                            if (class_Gestion_Info_Booking.getClass_Gestion_Action_Button() != null && class_Gestion_Info_Booking.getClass_Gestion_Action_Button().isVisible_Button()) {
                                textViewButtonAction.setVisibility(View.VISIBLE);

                                int height = (int) (Utils.getHeightDevice(context) * 0.8);
                                LinearLayout.LayoutParams lp_ScrollView_General = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), height);
                                ViewSumaryBooking.ScrollView_General.setLayoutParams(lp_ScrollView_General);

                                int height2 = (int) (Utils.getHeightDevice(context) * 0.8);
                                FrameLayout.LayoutParams lp_viewLayoutContentScroll = new FrameLayout.LayoutParams(Utils.getWidthDevice(context), height2);
                                ViewSumaryBooking.viewLayoutContentScroll.setLayoutParams(lp_viewLayoutContentScroll);
                                // The minimum height repeats the 80% figure, so the content area
                                // cannot shrink below the scroll area when it has few children.
                                ViewSumaryBooking.viewLayoutContentScroll.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.8));

                                int height_button_cancel = (int) (Utils.getHeightDevice(context) * 0.1);
                                LinearLayout.LayoutParams lp_textViewButtonAction = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), height_button_cancel);
                                textViewButtonAction.setLayoutParams(lp_textViewButtonAction);

                                // The listener is replaced on every visible call. It passes the
                                // current action-button object to
                                // FunctionSumaryBooking.gestionActionButton. That object carries
                                // the action code the parser set, such as 1 with CLOSE, 0 with a
                                // cancel text or 3 with RETRY.
                                textViewButtonAction.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Logger.debugSR1_Full("BOOKING_SUMARY", "ONCLICK BUTTON", "");
                                        FunctionSumaryBooking.gestionActionButton(context, id_text_action_button_Param, class_Gestion_Info_Booking.getClass_Gestion_Action_Button());
                                    }
                                });
                            } else {


                                // A hidden button gets zero height as well as INVISIBLE, so it
                                // takes no space. Any listener set by an earlier call stays
                                // attached.
                                LinearLayout.LayoutParams lp_textViewButtonAction = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), 0);
                                textViewButtonAction.setLayoutParams(lp_textViewButtonAction);
                                textViewButtonAction.setVisibility(View.INVISIBLE);

                            }

                            // The label is set in both branches, so a hidden button still carries
                            // the parser's text.
                            textViewButtonAction.setText(class_Gestion_Info_Booking.getClass_Gestion_Action_Button().getText_Button());
                        } catch (Exception error) {
                            Logger.debugSR1_Full("BOOKINGS", "FALLO 1");
                        }

                        // The proposal block, when the parser built one, goes in ahead of the
                        // detail blocks. The parser builds one only in its plain-booking branch.
                        if (class_Gestion_Info_Booking.getClass_Propousal_Info() != null) {
                            viewLayoutContentScroll.addView(ViewSumaryBooking.getAlternativeBooking(context, margin, class_Gestion_Info_Booking.getClass_Propousal_Info(), response_Alert,bookingSystem));
                        }


                        ///boorar detalle anterior
                        try {
                            // Removing the previous basic-info block lets repeated calls redraw it
                            // instead of stacking copies. Any exception from the lookup or the
                            // removal is swallowed.
                            LinearLayout layout_basic_info = ((Activity) context).findViewById(id_basic_info_Param);
                            viewLayoutContentScroll.removeView(layout_basic_info);
                        } catch (Exception error) {

                        }

                        // With login data, the status background and the login component replace
                        // the booking details entirely. Without it, the info background comes
                        // first, then the title block, order summary and comments, in that order.
                        if (class_Login_Booking != null) {
                            // The background is requested at 90% of screen height, with the same
                            // size index 1 as the info background in the other branch.
                            Funciones_Utilidades.Obtener_Image_Template(context, viewLayoutContentScroll, 2, "BOOKING_DETAILV2_BACKGROUND_STATUS_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9), 0, 0);
                            viewLayoutContentScroll.addView(ViewLoginUser.getViewLoginComponent(context, class_Login_Booking, id_text_action_button_Param, id_basic_info_Param, id_total_content_Param));


                        }else
                        {
                            Logger.debugSR1_Full("BOOKINGS", "FALLO 1");
                            Funciones_Utilidades.Obtener_Image_Template(context, viewLayoutContentScroll, 2, "BOOKING_DETAILV2_BACKGROUND_INFO_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9), 0, 0);
                            // The basic-info block is drawn only when the title passes
                            // Utils.checkStr. Its height argument recomputes width * 0.373, the
                            // same value as height_Info_Basic.
                            if (Utils.checkStr(class_Gestion_Info_Booking.getText_Title())) {
                                Logger.debugSR1_Full("BOOKINGS", "pinta titulo "+class_Gestion_Info_Booking.getText_Title());

                                viewLayoutContentScroll.addView(ViewSumaryBooking.getViewDetailInfoBasic(context, (int) (Utils.getWidthDevice(context) * 0.373), margin, class_Gestion_Info_Booking));
                            }
                            if (class_Gestion_Info_Booking.getClass_OrderBookings_Sumary() != null) {
                                // The summary is null when the parser never built one, for example
                                // if its branch failed before reaching
                                // getClass_OrderBookings_Sumary.
                                viewLayoutContentScroll.addView(ViewSumaryBooking.getInfoSumaryOrder(context, margin, class_Gestion_Info_Booking.getClass_OrderBookings_Sumary()));
                            }
                            // The comment block is added only if at least one comment text passes
                            // checkStrTrim. The scan stops at the first such comment, and the full
                            // list, blanks included, is then passed on. A list made only of blank
                            // notes adds nothing.
                            if (class_Gestion_Info_Booking.getArrayListClass_Comment() != null && class_Gestion_Info_Booking.getArrayListClass_Comment().size() > 0) {
                                boolean comment_no_vacio = false;
                                for (int j = 0; j < class_Gestion_Info_Booking.getArrayListClass_Comment().size(); j++) {
                                    if (Utils.checkStrTrim(class_Gestion_Info_Booking.getArrayListClass_Comment().get(j).getText_Comment())) {
                                        comment_no_vacio = true;
                                        break;
                                    }
                                }
                                if (comment_no_vacio) {
                                    viewLayoutContentScroll.addView(ViewSumaryBooking.getComment(context, margin, class_Gestion_Info_Booking.getArrayListClass_Comment()));
                                }
                            }
                        }
                    }else
                    {
                        Logger.debugSR1_Full("BOOKINGS", "no se mete ");
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("BOOKINGS", "********************ERROR EN getSceemSumaryBookingPreCall: " + e.toString(),"" );
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses one result into a Class_Gestion_Info_Booking. tipo_detalle chooses the reading: 3 is
     * an order, 5 a request lead, 6 an external booking, 2 and 4 load nothing, and any other value
     * a plain booking. status_call picks the action button. bookingSystem only chooses the
     * subtitle source for confirmed plain bookings. Failures inside the main try are swallowed
     * field by field, so fields never reached keep their empty-string or -1 defaults and a result
     * is still returned.
     */
    public static Class_Gestion_Info_Booking getClass_Gestion_Info_Booking(Context context, String content, int tipo_detalle, int status_call,int bookingSystem) {

        String text_Title = "";
        String text_SubTitle = "";
        String text_Date = "";
        String text_Hour = "";
        String text_Pax = "";
        String text_Extra_Info = "";
        String image_Url = "";
        String image_avatar = "";
        String image_staff = "";
        // -1 stands for nothing parsed; Gestion_Status then leaves out every detail view.
        int status = -1;

        String Text_Status = "";
        // Starts empty and is never replaced, so the result always has a non-null comment list.
        ArrayList<Class_Comment> ArrayListClass_Comment = new ArrayList<>();


        Class_OrderBookings_Sumary class_OrderBookings_Sumary = null;
        Class_Propousal_Info class_Propousal_Info = null;


        Establishment establishmentUpdate = Funciones_Utilidades.Obtener_Datos_Hotel(context);
        establishmentUpdate.gettimezone();


        // Default button with the CLOSE label. Each branch below sets its type, and its text,
        // action and visibility from status_call.
        Class_Gestion_Action_Button class_Gestion_Action_Button = new Class_Gestion_Action_Button(Funciones_Utilidades.Obtener_String_Key(context, "CLOSE"), 1,false,0 );

        Datos_Reserva datos_Reserva = null;
        ExternalBooking datos_Esternal_Reserva = null;
        Datos_Pedido datos_Pedido = null;


        try {
            // Null or empty content matters only for an error call, which gets a RETRY button and
            // status 99. Otherwise every field keeps its default and the status stays -1.
            if (content != null && content.length() > 0) {
                Logger.debugSR1_Full("SHEDULE", "INICIO info_json: " + content.toString());
                Logger.debugSR1_Basic("BOOKING_SUMARY", " tipo_detalle " + tipo_detalle);
                // Orders, button type 1. After the call it offers CLOSE with action 1. On an error
                // call FunctionSumaryBooking builds the button from content. In any other phase it
                // offers CANCEL_ORDER with action 0.
                if (tipo_detalle == 3) {

                    class_Gestion_Action_Button.setType_Button(1);
                    if (status_call == Gestion_Status_Booking.STATUS_POST_CALL) {
                        class_Gestion_Action_Button.setText_Button(Funciones_Utilidades.Obtener_String_Key(context, "CLOSE"));
                        class_Gestion_Action_Button.setAction_Button(1);
                        class_Gestion_Action_Button.setVisible_Button(true);
                    } else if (status_call == Gestion_Status_Booking.STATUS_ERROR_CALL) {
                        class_Gestion_Action_Button = FunctionSumaryBooking.getclass_Gestion_Action_Button(context, content, class_Gestion_Action_Button);
                    } else {
                        class_Gestion_Action_Button.setText_Button(Funciones_Utilidades.Obtener_String_Key(context, "CANCEL_ORDER"));
                        class_Gestion_Action_Button.setAction_Button(0);
                        class_Gestion_Action_Button.setVisible_Button(true);
                    }

                    try {
                        // Everything in this branch depends on this parse. If it throws, the
                        // branch catch leaves the order fields empty and the status at -1.
                        datos_Pedido = Funciones_Utilidades.Obtener_Datos_Pedido_Creado(context, content);
                        try {
                            Logger.debugSR1_Full("BOOKINGS", " Datos_Pedido.getdeliveryDatetime(): " + datos_Pedido.getdeliveryDatetime(), "");
                            try {
                                // deliveryDatetime is split on spaces. Element 0 becomes the
                                // formatted day. Element 1 is cut to hours and minutes, so a time
                                // part of 18:30:00 gives text_Hour 18:30. A value with no space
                                // makes index 1 throw, and text_Hour stays empty.
                                text_Date = FuncionesShedule.GetFormatNameDayComaDay(datos_Pedido.getdeliveryDatetime().split(" ")[0], context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                text_Hour = datos_Pedido.getdeliveryDatetime().split(" ")[1].split(":")[0] + ":" + datos_Pedido.getdeliveryDatetime().split(" ")[1].split(":")[1];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Logger.debugSR1_Full("BOOKINGS", " text_Date: " + text_Date, "");
                            Logger.debugSR1_Full("BOOKINGS", " text_Hour: " + text_Hour, "");
                        } catch (Exception error) {
                            Logger.debugSR1_Full("BOOKINGS", " ERROR DATOS PEDIDO: " + error.toString(), "");
                        }

                        try {
                            // Module 18, looked up by the order's service, supplies the subtitle
                            // (its orders auto-reply text) and the first image. When it has no
                            // images, or the lookup throws, DEFAULT_IMAGE is used instead.
                            Modulo_Generico modulo_generico_order = Funciones_Utilidades.Obtener_Item_Modulo(18, datos_Pedido.getservice(), context, null, null);
                            text_SubTitle = "";
                            try {
                                text_SubTitle = modulo_generico_order.getOrdersAutoReplyEmail();
                                Logger.debugSR1_Full("BOOKINGS", " text_SubTitle: " + text_SubTitle, "");
                            } catch (Exception e) {

                            }
                            if (modulo_generico_order.getimages() != null && modulo_generico_order.getimages().size() > 0) {
                                image_Url = String.valueOf(modulo_generico_order.getimages().get(0));
                            } else {
                                try {
                                    image_Url = Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE");
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception error) {
                            try {
                                image_Url = Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE");
                            } catch (Exception e) {

                            }
                        }

                        try {
                            // This order status is what Gestion_Status switches on. It is read
                            // separately from the title and text, so a failure in either of those
                            // still leaves the status set.
                            status = datos_Pedido.getstatus();
                        } catch (Exception e) {

                        }
                        try {
                            // The title is the capitalised string for module 18's name key. The
                            // status text uses the order wording, GetStringForStatus_ORDER, not
                            // the booking one.
                            text_Title = Utils.capitalize(Funciones_Utilidades.Obtener_String_Key(context, Funciones_Utilidades.Obtener_Modulo_Name_Ids(18, context)));
                        } catch (Exception e) {

                        }
                        try {
                            Text_Status = Funciones_Booking.GetStringForStatus_ORDER(context, datos_Pedido.getstatus());
                        } catch (Exception e) {

                        }

                        FuncionesShedule.checkButtonCancelarAvailable(datos_Pedido.getstatus(), FuncionesShedule.chechUpcomingOrder(datos_Pedido.getdeliveryDatetime()));
                        // datos_Reserva is still null in this branch, so the summary is built from
                        // the order alone. This call has no try of its own: if it throws, the
                        // comments below are skipped while the fields above remain.
                        class_OrderBookings_Sumary = FunctionSumaryBooking.getClass_OrderBookings_Sumary(context, datos_Reserva, datos_Pedido);

                        try {
                            image_avatar = Funciones_Utilidades.ObtenerIdImagenForKey(context, "AVATAR_USER_IMAGE");
                        } catch (Exception e) {

                        }
                        try {
                            image_staff = Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE");
                        } catch (Exception e) {

                        }
                        // The guest comment goes first, with type 0 and the avatar image. The
                        // service comment follows, with type 1 and the staff image. Each is added
                        // only when non-null and non-empty.
                        try {
                            if (datos_Pedido.getComment() != null && datos_Pedido.getComment().length() > 0) {
                                Class_Comment class_Comment = new Class_Comment(image_avatar, 0, datos_Pedido.getComment());
                                ArrayListClass_Comment.add(class_Comment);
                            }
                        } catch (Exception e) {

                        }
                        try {
                            if (datos_Pedido.getServiceComment() != null && datos_Pedido.getServiceComment().length() > 0) {
                                Class_Comment class_Comment_Service = new Class_Comment(image_staff, 1, datos_Pedido.getServiceComment());
                                ArrayListClass_Comment.add(class_Comment_Service);
                            }
                        } catch (Exception e) {

                        }
                    } catch (Exception error) {

                    }

                } else if (tipo_detalle == 2 || tipo_detalle == 4) {
                    // no data is loaded for these detail types

                } else if (tipo_detalle == 5) {

                    // Request leads, button type 2. The button is hidden in every phase except an
                    // error call, where FunctionSumaryBooking builds it from content.
                    class_Gestion_Action_Button.setType_Button(2);
                    if (status_call == Gestion_Status_Booking.STATUS_POST_CALL) {
                        class_Gestion_Action_Button.setVisible_Button(false);
                    } else if (status_call == Gestion_Status_Booking.STATUS_ERROR_CALL) {
                        class_Gestion_Action_Button = FunctionSumaryBooking.getclass_Gestion_Action_Button(context, content, class_Gestion_Action_Button);
                    } else {
                        class_Gestion_Action_Button.setVisible_Button(false);
                    }

                    try {
                        RequestLead requestLead = FuncionesShedule.getRequestsLead(content, context);
                        // A lead stored without a CMS module (-1) gets one from its service. The
                        // module, product and product-type lookups below all key on it.
                        if (requestLead.getCmsModule() == -1) {
                            requestLead.setCmsModule(Funciones_Utilidades.Obtener_ModuloFromItem(context, requestLead.getService()));
                        }
                        Modulo_Generico modulo_request = Funciones_Utilidades.Obtener_Item_Modulo(requestLead.getCmsModule(), requestLead.getService(), context, null, null);
                        Products_Item productItem = Funciones_Utilidades.Obtener_Products(String.valueOf(requestLead.getCmsModule()), String.valueOf(requestLead.getService()), String.valueOf(requestLead.getCustomData_productId()), context);
                        Products_Item_Type producttype = Funciones_Utilidades.Obtener_Products_Type(String.valueOf(requestLead.getCmsModule()), String.valueOf(requestLead.getService()), String.valueOf(requestLead.getCustomData_productId()), String.valueOf(requestLead.getCustomData_productType()), context);
                        // The status is read right after the lookups, so failures in the optional
                        // fields below do not change it. A failure in the lookups leaves it at -1.
                        status = requestLead.getStatus();
                        try {
                            // Image fallback chain: the product's first image first. The module's
                            // first image is used when the product gave none or gave the string 0.
                            // DEFAULT_IMAGE is used when the result is still empty. A product
                            // whose first image is 0 therefore falls through to the module's
                            // image.
                            if (productItem.getimages() != null && productItem.getimages().size() > 0) {
                                image_Url = String.valueOf(productItem.getimages().get(0));
                            }
                        } catch (Exception e) {

                        }
                        try {
                            if ((!Utils.checkStr(image_Url) || image_Url.equals("0")) && modulo_request.getimages() != null && modulo_request.getimages().size() > 0) {
                                image_Url = String.valueOf(modulo_request.getimages().get(0));
                            }
                        } catch (Exception e) {

                        }
                        if (!Utils.checkStr(image_Url)) {
                            try {
                                image_Url = Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE");
                            } catch (Exception e) {

                            }
                        }
                        Logger.debugSR1_Basic("BOOKING_SUMARY", "status " + requestLead.getStatus() + " ");

                        try {
                            // The title is the product name, a spaced dash and the type
                            // description. If either lookup returned nothing, the concatenation
                            // throws and the title stays empty.
                            text_Title = productItem.getName() + " - " + producttype.getDescription();
                        } catch (Exception e) {

                        }
                        try {
                            text_SubTitle = "";
                            text_SubTitle = modulo_request.getLeadsAutoReplyEmail();
                        } catch (Exception e) {

                        }
                        try {
                            // The lead's creation time fills the date and hour. It is split the
                            // same way as the order delivery time, each part guarded separately.
                            text_Date = FuncionesShedule.GetFormatNameDayComaDay(requestLead.getCreationDatetime().split(" ")[0], context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            text_Hour = requestLead.getCreationDatetime().split(" ")[1].split(":")[0] + ":" + requestLead.getCreationDatetime().split(" ")[1].split(":")[1];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The status text comes from getStryExtraLayout, keyed by module and
                            // status, not from the booking or order wording.
                            Text_Status = FuncionesShedule.getStryExtraLayout(requestLead.getCmsModule(), requestLead.getStatus(), context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            image_staff = Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE");
                        } catch (Exception e) {

                        }
                        try {
                            image_avatar = Funciones_Utilidades.ObtenerIdImagenForKey(context, "AVATAR_USER_IMAGE");
                        } catch (Exception e) {

                        }
                        try {
                            // Guest comments are cast to RequestStaffComment one at a time. An
                            // element that fails is skipped alone, so the rest still appear. Every
                            // guest comment is added before any staff comment.
                            if (requestLead.getGuestComments() != null && requestLead.getGuestComments().size() > 0) {
                                for (int j = 0; j < requestLead.getGuestComments().size(); j++) {
                                    try {
                                        Class_Comment class_Comment = new Class_Comment(image_avatar, 0, ((RequestStaffComment) requestLead.getGuestComments().get(j)).getMessage());
                                        ArrayListClass_Comment.add(class_Comment);
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        try {
                            if (requestLead.getStaffComments() != null && requestLead.getStaffComments().size() > 0) {
                                for (int j = 0; j < requestLead.getStaffComments().size(); j++) {
                                    try {
                                        Class_Comment class_Comment = new Class_Comment(image_staff, 1, ((RequestStaffComment) requestLead.getStaffComments().get(j)).getMessage());
                                        ArrayListClass_Comment.add(class_Comment);
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        try {
                            // Called with both datos_Reserva and datos_Pedido still null, since
                            // neither is set in this branch.
                            class_OrderBookings_Sumary = FunctionSumaryBooking.getClass_OrderBookings_Sumary(context, datos_Reserva, datos_Pedido);
                        } catch (Exception e) {

                        }
                        Logger.debugSR1_Full("BOOKING_SUMARY", "tipo_detalle == Funciones_Booking.RESUME_REQUEST", "");
                    } catch (Exception error) {

                    }

                } else if (tipo_detalle == 6) {
                    Logger.debugSR1_Full("RESPOKE", "tipo_detalle == Funciones_Booking.RESUME_BOOKING_EXTERNAL", "");

                    // External bookings follow the same button rule as request leads: type 2,
                    // hidden except on an error call.
                    class_Gestion_Action_Button.setType_Button(2);
                    if (status_call == Gestion_Status_Booking.STATUS_POST_CALL) {
                        class_Gestion_Action_Button.setVisible_Button(false);
                    } else if (status_call == Gestion_Status_Booking.STATUS_ERROR_CALL) {
                        class_Gestion_Action_Button = FunctionSumaryBooking.getclass_Gestion_Action_Button(context, content, class_Gestion_Action_Button);
                    } else {
                        class_Gestion_Action_Button.setVisible_Button(false);
                    }

                    try {
                        // The data node of content is parsed only to get the id. The booking is
                        // then reloaded by that id from MenuManager's user-sync data, and every
                        // field below comes from the reloaded object.
                        datos_Esternal_Reserva = new ExternalBooking(Utils.getNodeFromStr(content).path("data"));
                        datos_Esternal_Reserva = FuncionesUserSync.getExternalBookingsForId(MenuManager.getUserSyncData(), context, Integer.valueOf(datos_Esternal_Reserva.getid()));
                        status = datos_Esternal_Reserva.getstatus();
                        try {
                            // Status and its text come first, so the header switch gets a value
                            // even if later fields fail.
                            Text_Status = Funciones_Booking.GetStringForStatus(context, datos_Esternal_Reserva.getstatus());
                        } catch (Exception e) {

                        }
                        try {
                            text_Pax = "";
                            // Pax text is the count, a space and the PAX string; 4 guests give 4
                            // followed by the PAX text. Zero or fewer leaves it empty.
                            if (datos_Esternal_Reserva.getPax() > 0) {
                                text_Pax = datos_Esternal_Reserva.getPax() + " " + Funciones_Utilidades.Obtener_String_Key(context, "PAX");
                            }
                        } catch (Exception e) {
                            Logger.debugSR1_Full("RESPOKE", "ERROR ID getPax " + e.toString(), "");
                        }
                        try {
                            image_Url = Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE");
                        } catch (Exception e) {

                        }
                        try {
                            text_Title = datos_Esternal_Reserva.getname();
                        } catch (Exception e) {

                        }
                        // Date and hour are not wrapped in their own try. A bad date, or an hour
                        // without a colon, jumps to the branch catch. That skips the avatar,
                        // comment and summary but keeps the title, status, pax and image.
                        text_Date = FuncionesShedule.GetFormatNameDayComaDay(datos_Esternal_Reserva.getBookingDate(), context);
                        text_Hour = datos_Esternal_Reserva.getBookingHour().split(":")[0] + ":" + datos_Esternal_Reserva.getBookingHour().split(":")[1];
                        try {
                            image_avatar = Funciones_Utilidades.ObtenerIdImagenForKey(context, "AVATAR_USER_IMAGE");
                        } catch (Exception e) {

                        }
                        try {
                            if (datos_Esternal_Reserva.getComment() != null && datos_Esternal_Reserva.getComment().length() > 0) {
                                Class_Comment class_Comment = new Class_Comment(image_avatar, 0, datos_Esternal_Reserva.getComment());
                                ArrayListClass_Comment.add(class_Comment);
                            }
                        } catch (Exception e) {

                        }
                        try {
                            class_OrderBookings_Sumary = FunctionSumaryBooking.getClass_OrderBookings_Sumary(context, datos_Reserva, datos_Pedido);
                        } catch (Exception e) {

                        }
                    } catch (Exception error) {

                    }
                    // This line runs outside the branch try. If constructing the ExternalBooking
                    // threw, the variable is still null here. The resulting exception is then
                    // caught by the method's outer catch, and the fields set so far are still
                    // returned.
                    Logger.debugSR1_Full("RESPOKE", "el name de external es: " + datos_Esternal_Reserva.getCustomData_name(), "");

                } else {
                    Logger.debugSR1_Full("BOOKINGS", "ESTADO DE LA RESERVA ES TIPO: " + tipo_detalle + " content:" + content,"");
                    Logger.debugSR1_Full("BOOKINGS", "ESTADO DE LA RESERVA ES TIPO STATUS_POST_CALL: " + status_call,"");

                    // Plain bookings, button type 0. After the call it offers CLOSE with action 1.
                    // On an error call FunctionSumaryBooking builds the button. In any other phase
                    // it offers CANCEL_BOOKING with action 0.
                    class_Gestion_Action_Button.setType_Button(0);
                    if (status_call == Gestion_Status_Booking.STATUS_POST_CALL) {
                        class_Gestion_Action_Button.setText_Button(Funciones_Utilidades.Obtener_String_Key(context, "CLOSE"));
                        class_Gestion_Action_Button.setAction_Button(1);
                        class_Gestion_Action_Button.setVisible_Button(true);
                    } else if (status_call == Gestion_Status_Booking.STATUS_ERROR_CALL) {
                        class_Gestion_Action_Button = FunctionSumaryBooking.getclass_Gestion_Action_Button(context, content, class_Gestion_Action_Button);
                    } else {
                        class_Gestion_Action_Button.setText_Button(Funciones_Utilidades.Obtener_String_Key(context, "CANCEL_BOOKING"));
                        class_Gestion_Action_Button.setAction_Button(0);
                        class_Gestion_Action_Button.setVisible_Button(true);
                    }
                    try {
                        datos_Reserva = Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(context, content);
                        User_Info user_Info = Funciones_Utilidades.Obtener_Info_User(context);
                        try {
                            // Same CMS-module fallback as for request leads: -1 is replaced by the
                            // module found for the booking's service, before the module lookup
                            // that needs it.
                            if (datos_Reserva.getCmsModule() == -1) {
                                int cms = Funciones_Utilidades.Obtener_ModuloFromItem(context, datos_Reserva.getservice());
                                datos_Reserva.setCmsModule(cms);
                            }
                        } catch (Exception error) {

                        }
                        Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(datos_Reserva.getCmsModule(), datos_Reserva.getservice(), context,null,null);
                        // getName_Mostrar is called on the module in this log line, so the branch
                        // continues past here only with a non-null module.
                        Logger.debugSR1_Full("BOOKINGS", "ERROR modulo_generico.getName_Mostrar(): " + modulo_generico.getName_Mostrar(),"");
                        String name = "";
                        try {
                            // The title comes from ObtenerNameBookingForm. It is fed the module
                            // title and the booking's module, service, product, product-type and
                            // combo ids as strings. On failure it stays empty.
                            name = Funciones_Booking.ObtenerNameBookingForm(context, modulo_generico.gettitulo(), String.valueOf(datos_Reserva.getCmsModule()), String.valueOf(datos_Reserva.getservice()), String.valueOf(datos_Reserva.getCustomData_bookingItem_product()), String.valueOf(datos_Reserva.getCustomData_bookingItem_productType()), String.valueOf(datos_Reserva.getCustomData_bookingItem_combo()));
                        } catch (Exception e) {

                        }
                        Logger.debugSR1_Full("BOOKINGS", "ERROR name: " + name,"");
                        text_Title = name;
                        text_SubTitle = "";
                        text_Date = FuncionesShedule.GetFormatNameDayComaDay(datos_Reserva.getbookingDate(), context);
                        // The booking hour is cut to hours and minutes, so 09:15:00 shows as
                        // 09:15. An hour without a colon throws and ends the branch at its catch.
                        text_Hour = datos_Reserva.getbookingHour().split(":")[0] + ":" + datos_Reserva.getbookingHour().split(":")[1];
                        text_Pax = "";
                        // Same pax rule as for external bookings: zero or fewer leaves the text
                        // empty.
                        if (datos_Reserva.getcustomData_pax() > 0) {
                            text_Pax = datos_Reserva.getcustomData_pax() + " " + Funciones_Utilidades.Obtener_String_Key(context, "PAX");
                        }
                        try {
                            class_OrderBookings_Sumary = FunctionSumaryBooking.getClass_OrderBookings_Sumary(context, datos_Reserva, datos_Pedido);
                        }catch (Exception a){

                        }

                        // Extra info comes from one source, tried in order. First the table type,
                        // when the module exists and a type is set (not -1). Then PRIVATE_MATCH,
                        // when shared is 1. Then the court number, when it is not -1. For example,
                        // table type -1, shared 0 and court 3 give the COURT string followed by ":
                        // 3".
                        text_Extra_Info = "";
                        if (modulo_generico != null && datos_Reserva.getCustomData_bookingItem_tableType() != -1) {
                            String mesa=modulo_generico.getStringTableType(String.valueOf(datos_Reserva.getCustomData_bookingItem_tableType()));
                            text_Extra_Info = Funciones_Utilidades.Obtener_String_Key(context, "TABLE_TYPE") + ": " +mesa;
                        } else if (datos_Reserva.getShared() == 1) {
                            text_Extra_Info = Funciones_Utilidades.Obtener_String_Key(context, "PRIVATE_MATCH");
                        } else if (datos_Reserva.getCourt() != -1) {
                            text_Extra_Info = Funciones_Utilidades.Obtener_String_Key(context, "COURT") + ": " + String.valueOf(datos_Reserva.getCourt());
                        }

                        // Only the module's first image is used here. Without one, image_Url stays
                        // empty and no DEFAULT_IMAGE fallback is applied, unlike the order and
                        // lead branches.
                        image_Url = "";
                        if (modulo_generico != null && modulo_generico.getimages() != null && modulo_generico.getimages().size() > 0) {
                            image_Url = String.valueOf(modulo_generico.getimages().get(0));
                        }

                        // The status is read late in this branch. Any exception above, such as in
                        // the hour parsing, leaves the header switch at -1 and Text_Status empty
                        // even though the booking itself parsed.
                        status = datos_Reserva.getstatus();
                        Text_Status = Funciones_Booking.GetStringForStatus(context, status);

                        boolean check_text_button_action_visible = FuncionesShedule.checkButtonCancelarAvailable(datos_Reserva.getstatus(), FuncionesShedule.chechUpcomingBooking(datos_Reserva.getbookingDate(), datos_Reserva.getbookingHour()));
                        // datos_Reserva.getuser() es el identificador del user de la reserva  y UID el identificador del usuario de la app
                        if (datos_Reserva.getuser() == user_Info.getUID() && check_text_button_action_visible || datos_Reserva.getuser() == -1) {
                        }
                        if (datos_Reserva.getbookingSystem() == 6) {
                        }
                        // Cancelled bookings (status 2 or 3) get the BOOKING_CANCELED_SUBTITLE
                        // text. Otherwise, when a module exists, a status-1 booking on system 7
                        // uses the module's confirmation auto-reply, and any other case its
                        // general booking auto-reply. This test uses the bookingSystem parameter,
                        // not the system stored on the booking.
                        if (status == 2 || status == 3) {
                            try {
                                text_SubTitle = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CANCELED_SUBTITLE");
                            } catch (Exception error) {
                            }
                        } else if (modulo_generico != null) {
                            if (status == 1 && bookingSystem == 7) {
                                try {
                                    text_SubTitle = modulo_generico.getbookingConfirmAutoReplyEmail();
                                    Logger.debugSR1_Full("BOOKINGS" , " text_SubTitle: "+text_SubTitle,"");
                                } catch (Exception a) {
                                }
                            } else {
                                try {
                                    text_SubTitle = modulo_generico.getbookingAutoReplyEmail();
                                    Logger.debugSR1_Full("BOOKINGS" , " text_SubTitle: "+text_SubTitle,"");
                                } catch (Exception b) {

                                }

                            }
                        }

                        Logger.debugSR1_Basic("NEW_LOGIN", "gestionstatusbooking STATUS " + status);


                        try {
                            Logger.debugSR1_Basic("NEW_LOGIN", "gestionstatusbooking proposal size " + datos_Reserva.getArrayPropousal().size());
                        } catch (Exception a) {
                            Logger.debugSR1_Basic("NEW_LOGIN", "gestionstatusbooking proposal size 0");
                        }

                        // Only this branch builds proposal info, which Gestion_Status turns into
                        // the alternative-booking view.
                        class_Propousal_Info = FunctionSumaryBooking.getClass_Propousal_Info(context, datos_Reserva);


                        try {
                            image_avatar = Funciones_Utilidades.ObtenerIdImagenForKey(context, "AVATAR_USER_IMAGE");
                        } catch (Exception e) {

                        }
                        try {
                            image_staff = Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE");
                        } catch (Exception e) {

                        }
                        // Comments follow the same order and types as for orders: the guest
                        // comment with type 0 and the avatar, then the service comment with type 1
                        // and the staff image. Each is guarded and logged separately.
                        try {
                            if (datos_Reserva.getcomment() != null && datos_Reserva.getcomment().length() > 0) {
                                Class_Comment class_Comment = new Class_Comment(image_avatar, 0, datos_Reserva.getcomment());
                                ArrayListClass_Comment.add(class_Comment);
                            }
                        } catch (Exception error) {
                            Logger.debugSR1_Full("BOOKINGS" , "ERROR 3: " + error.toString(),"");
                        }
                        try {
                            if (datos_Reserva.getServiceComment() != null && datos_Reserva.getServiceComment().length() > 0) {
                                Class_Comment class_Comment_Service = new Class_Comment(image_staff, 1, datos_Reserva.getServiceComment());
                                ArrayListClass_Comment.add(class_Comment_Service);
                            }

                        } catch (Exception error) {
                            Logger.debugSR1_Full("BOOKINGS" , "ERROR 4: " + error.toString(),"");
                        }
                    } catch (Exception error) {
                        Logger.debugSR1_Full("BOOKINGS" , "ERROR 5: " + error.toString(),"");
                    }


                }

            } else {

                Logger.debugSR1_Full("BOOKINGS" , "status_call status_call status_call: " + status_call,"");

                // With no content, an error call shows RETRY with action 3 and clears the extra
                // info. Its status of 99 is also forced again after the try.
                if (status_call == Gestion_Status_Booking.STATUS_ERROR_CALL) {
                    class_Gestion_Action_Button.setText_Button(Funciones_Utilidades.Obtener_String_Key(context, "RETRY"));
                    class_Gestion_Action_Button.setAction_Button(3);
                    class_Gestion_Action_Button.setVisible_Button(true);
                    status = 99;///(no tenemos el status), es error
                    text_Extra_Info = "";
                }


            }
        } catch (Exception e) {
            // Catches whatever the branch try blocks do not, such as an exception while building
            // the error-call button or the external-booking log line. Status 99 and the return
            // below still happen.
            Logger.debugSR1_Full("BOOKINGS" , "errror general status: "+status_call,"");
        }

        // An error call always returns status 99, in every branch, even when content parsed to a
        // real status. An order error call with valid content keeps the order's texts and
        // comments, but Gestion_Status draws the error header and replaces the status text.
        if (status_call == Gestion_Status_Booking.STATUS_ERROR_CALL) {
            status = 99;///(no tenemos el status), es error
        }

        // The raw content is stored beside the parsed fields. The summary and proposal may be
        // null, and the button is whatever the branch left, including the one
        // FunctionSumaryBooking returned on error.
        return new Class_Gestion_Info_Booking(text_Title, text_SubTitle, text_Date, text_Hour, text_Pax, text_Extra_Info, image_Url, class_Gestion_Action_Button, ArrayListClass_Comment, content, status, Text_Status, class_OrderBookings_Sumary, class_Propousal_Info);

    }


}
