package smart.resortuno.newfragments;

import smart.resortuno.bookings.FragmentSumaryBooking;

/**
 * The booking, order or request detail opened as screen 69 outside the stepper flow. It is the
 * summary screen FragmentSumaryBooking, which reads the same navigation parameters (tipo_detalle,
 * info_json, id, module, Fecha, hora); tipo_detalle is that screen's static field, so
 * Function_Request reads the kind of the detail on screen through either name.
 */
public class FragmentBookingDetail extends FragmentSumaryBooking {
}
