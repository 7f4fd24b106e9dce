/*
 * Converts parsed Jackson JSON trees from the check-in flow into the app's check-in, booking,
 * guest, signature and payment model objects. Each static method looks for one named child of the
 * node it is given, copies the known fields into locals that start at default values, and passes
 * them to the model's constructor. The methods nest: getCheckinData calls getClassRoomCheckinData,
 * which calls getArrayClass_guests, which calls getClass_postalInformation for each guest.
 * getBookingData calls the currency, holder, pax, postal address and booking-room readers on its
 * own node, and the booking-room reader calls getClass_Pax for each room. No state is shared, and
 * failures are caught and logged, so callers get null or a shorter list rather than an exception.
 */
package smart.resortuno.checkin.Function;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import smart.resortuno.checkin.Class.Class_BookingData_Room;
import smart.resortuno.checkin.Class.Class_bookingData;
import smart.resortuno.checkin.Class.Class_checkInData;
import smart.resortuno.checkin.Class.Class_currency;
import smart.resortuno.checkin.Class.Class_guestSignature;
import smart.resortuno.checkin.Class.Class_guests;
import smart.resortuno.checkin.Class.Class_holder;
import smart.resortuno.checkin.Class.Class_pax;
import smart.resortuno.checkin.Class.Class_paymentConfig;
import smart.resortuno.checkin.Class.Class_postalAddress;
import smart.resortuno.checkin.Class.Class_postalInformation;
import smart.resortuno.checkin.Class.Class_rooms;
import smart.resortuno.lib.Logger;

import static smart.resortuno.checkin.Function.Function_Checkin.TAG_CHECKIN;

/**
 * Has no fields, so each method depends only on its arguments and the methods can be called in any
 * order; the Context argument is only passed on to the nested readers.
 */
public class Function_Checkin_Json_Class {

    /**
     * Returns null when node_raiz has no "checkInData" key or when anything throws, for example
     * when node_raiz itself is null; otherwise it returns an object with defaults for every
     * missing key.
     */
    public static Class_checkInData getCheckinData(Context context, JsonNode node_raiz) {
        Class_checkInData class_checkInData = null;

        try {
            if (node_raiz.has("checkInData")) {

                // These defaults survive only when a key is absent; a key that is present with the
                // wrong JSON type still overwrites them, for example "bookingId": "42" (a string)
                // gives 0 from intValue, not 42 and not -1.
                int bookingId = -1;
                String checkIn = "";
                String checkOut = "";
                String confirmedOn = "";
                String createdOn = "";
                int establishmentId = -1;
                String formId = "";
                boolean isConfirmed = false;
                String lodgingType = "";
                boolean sentToProvider = false;
                int staId = -1;
                // path never returns null (it returns a missing node), so chaining has on it is
                // safe; get is only reached after has has confirmed the key exists.
                if (node_raiz.path("checkInData").has("bookingId")) {
                    // intValue truncates a long JSON number to 32 bits rather than failing, so
                    // 4294967297 becomes 1.
                    bookingId = node_raiz.path("checkInData").get("bookingId").intValue();
                }
                if (node_raiz.path("checkInData").has("checkIn")) {
                    // has is true even for an explicit JSON null, and textValue returns null for
                    // null or non-text nodes, so this string can end up null instead of "".
                    checkIn = node_raiz.path("checkInData").get("checkIn").textValue();
                }
                if (node_raiz.path("checkInData").has("checkOut")) {
                    checkOut = node_raiz.path("checkInData").get("checkOut").textValue();
                }
                if (node_raiz.path("checkInData").has("confirmedOn")) {
                    confirmedOn = node_raiz.path("checkInData").get("confirmedOn").textValue();
                }
                if (node_raiz.path("checkInData").has("createdOn")) {
                    createdOn = node_raiz.path("checkInData").get("createdOn").textValue();
                }
                if (node_raiz.path("checkInData").has("establishmentId")) {
                    establishmentId = node_raiz.path("checkInData").get("establishmentId").intValue();
                }
                if (node_raiz.path("checkInData").has("formId")) {
                    formId = node_raiz.path("checkInData").get("formId").textValue();
                }
                if (node_raiz.path("checkInData").has("isConfirmed")) {
                    // booleanValue only reads real JSON booleans; the string "true" yields false.
                    isConfirmed = node_raiz.path("checkInData").get("isConfirmed").booleanValue();
                }
                if (node_raiz.path("checkInData").has("lodgingType")) {
                    lodgingType = node_raiz.path("checkInData").get("lodgingType").textValue();
                }
                if (node_raiz.path("checkInData").has("sentToProvider")) {
                    sentToProvider = node_raiz.path("checkInData").get("sentToProvider").booleanValue();
                }
                if (node_raiz.path("checkInData").has("staId")) {
                    staId = node_raiz.path("checkInData").get("staId").intValue();
                }



                // Rooms are read from the top-level "rooms" array of node_raiz, a sibling of
                // "checkInData", not from inside it.
                ArrayList<Class_rooms> arrayListclass_rooms = getClassRoomCheckinData(context, node_raiz);
                // The constructor takes the rooms list between lodgingType and sentToProvider, so
                // argument order here must follow the constructor and not the order the fields
                // were read.
                class_checkInData = new Class_checkInData(bookingId, checkIn, checkOut, confirmedOn, createdOn, establishmentId, formId, isConfirmed, lodgingType, arrayListclass_rooms,sentToProvider, staId);



            }

        } catch (Exception e) {
            // Any exception discards all fields read so far, and the method returns null.
            Logger.debugSR1_Full(TAG_CHECKIN, "gestionInfoFirstStep ERROR: " + e.toString(), "");
        }
        return class_checkInData;
    }


    /**
     * Never returns null: it returns an empty list when "rooms" is absent, is not an array, or
     * node_raiz is null.
     */
    public static ArrayList<Class_rooms> getClassRoomCheckinData(Context context, JsonNode node_raiz) {
        ArrayList<Class_rooms> ArrayListClass_rooms = new ArrayList<>();
        try {
            if (node_raiz.has("rooms") && node_raiz.get("rooms").isArray()) {
                // Elements are visited in array order, so the returned list keeps the JSON order
                // of the rooms that parsed.
                for (final JsonNode objNode : node_raiz.get("rooms")) {
                    // Each room has its own try, so one bad element is skipped silently and the
                    // rest are kept; a three-room array can give a two-room list with no log
                    // entry.
                    try {

                        String externalBookingId = "";
                        boolean holderRoom = false;
                        String type = "";

                        if (objNode.has("externalBookingId")) {
                            externalBookingId = objNode.get("externalBookingId").textValue();
                        }
                        if (objNode.has("holderRoom")) {
                            holderRoom = objNode.get("holderRoom").booleanValue();
                        }
                        if (objNode.has("type")) {
                            type = objNode.get("type").textValue();
                        }

                        // Guests are looked up inside this room element, so each room carries only
                        // its own guests.
                        ArrayList<Class_guests> Array_class_guests = getArrayClass_guests(context, objNode);


                            // A room is added even when it has no guests; its guest list is then
                            // empty, not null.
                            ArrayListClass_rooms.add(new Class_rooms(externalBookingId, holderRoom, type, Array_class_guests));

                    } catch (Exception e) {

                    }

                }
            }

        } catch (Exception e) {
            Logger.debugSR1_Full(TAG_CHECKIN, "gestionInfoFirstStep ERROR: " + e.toString(), "");
        }
        return ArrayListClass_rooms;
    }


    /**
     * Given one room node, returns its guests in array order; like the room reader it returns an
     * empty list, never null, and drops any guest whose parsing throws.
     */
    public static ArrayList<Class_guests> getArrayClass_guests(Context context, JsonNode node_raiz) {
        ArrayList<Class_guests> ArrayListClass_guest = new ArrayList<>();
        try {
            if (node_raiz.has("guests") && node_raiz.get("guests").isArray()) {
                for (final JsonNode objNode : node_raiz.get("guests")) {
                    try {

                        String dateOfBirth = "";
                        String documentNumber = "";
                        String documentType = "";
                        String email = "";
                        // guestType is numeric with -1 meaning absent, while id is read as text: a
                        // numeric "id": 7 gives null from textValue, not "7".
                        int guestType = -1;
                        String id = "";
                        String lastName = "";
                        String name = "";
                        String nationality = "";
                        String phone = "";

                        String treatment = "";

                        if (objNode.has("dateOfBirth")) {
                            dateOfBirth = objNode.get("dateOfBirth").textValue();
                        }
                        if (objNode.has("documentNumber")) {
                            documentNumber = objNode.get("documentNumber").textValue();
                        }
                        if (objNode.has("documentType")) {
                            documentType = objNode.get("documentType").textValue();
                        }
                        if (objNode.has("email")) {
                            email = objNode.get("email").textValue();
                        }
                        if (objNode.has("guestType")) {
                            guestType = objNode.get("guestType").intValue();
                        }
                        if (objNode.has("id")) {
                            id = objNode.get("id").textValue();
                        }
                        if (objNode.has("lastName")) {
                            lastName = objNode.get("lastName").textValue();
                        }
                        if (objNode.has("name")) {
                            name = objNode.get("name").textValue();
                        }
                        if (objNode.has("nationality")) {
                            nationality = objNode.get("nationality").textValue();
                        }
                        if (objNode.has("phone")) {
                            phone = objNode.get("phone").textValue();
                        }
                        if (objNode.has("treatment")) {
                            treatment = objNode.get("treatment").textValue();
                        }


                        // Postal information sits inside each guest object and is null when the
                        // guest has none; the guest is still built with that null.
                        Class_postalInformation class_postalInformation = getClass_postalInformation(context, objNode);
                        // The constructor puts the postal information before treatment, which
                        // differs from the order the fields are read above.
                        Class_guests class_guests = new Class_guests(dateOfBirth, documentNumber, documentType, email, guestType, id, lastName, name, nationality, phone, class_postalInformation, treatment);
                        ArrayListClass_guest.add(class_guests);

                    } catch (Exception e) {

                    }

                }
            }

        } catch (Exception e) {
            Logger.debugSR1_Full(TAG_CHECKIN, "gestionInfoFirstStep ERROR: " + e.toString(), "");
        }
        return ArrayListClass_guest;
    }


    /**
     * Returns null when the node has no "postalInformation" key, which the guest then stores as
     * is.
     */
    public static Class_postalInformation getClass_postalInformation(Context context, JsonNode node_raiz) {
        Class_postalInformation class_postalInformation = null;
        try {

            // A present but non-object value, such as "postalInformation": "x", still produces an
            // object: has on a text node is false for every field, so all five strings stay "".
            if (node_raiz.has("postalInformation")) {
                String address = "";
                String city = "";
                String country = "";
                String postalCode = "";
                String town = "";


                if (node_raiz.path("postalInformation").has("address")) {
                    address = node_raiz.path("postalInformation").get("address").textValue();
                }
                if (node_raiz.path("postalInformation").has("city")) {
                    city = node_raiz.path("postalInformation").get("city").textValue();
                }
                if (node_raiz.path("postalInformation").has("country")) {
                    country = node_raiz.path("postalInformation").get("country").textValue();
                }
                if (node_raiz.path("postalInformation").has("postalCode")) {
                    postalCode = node_raiz.path("postalInformation").get("postalCode").textValue();
                }

                if (node_raiz.path("postalInformation").has("town")) {
                    town = node_raiz.path("postalInformation").get("town").textValue();
                }

                class_postalInformation = new Class_postalInformation(address, city, country, postalCode, town);


            }
        } catch (Exception e) {
            Logger.debugSR1_Full(TAG_CHECKIN, "getClass_postalInformation ERROR: " + e.toString(), "");
        }

        return class_postalInformation;
    }


    /**
     * Called by getBookingData with the "bookingData" node, so "currency" is looked up inside the
     * booking, not at the root of the response.
     */
    public static Class_currency getClass_currency(Context context, JsonNode node_raiz) {
        Class_currency class_currency = null;
        try {

            if (node_raiz.has("currency")) {

                String countryCode = "";
                String currencyName = "";
                String currencyString = "";
                // id is read as a number with -1 when absent, while ts is read as text, so a
                // numeric ts value would give null.
                int id = -1;
                String isoCode = "";
                String symbol = "";
                String ts = "";

                if (node_raiz.path("currency").has("countryCode")) {
                    countryCode = node_raiz.path("currency").get("countryCode").textValue();
                }
                if (node_raiz.path("currency").has("currencyName")) {
                    currencyName = node_raiz.path("currency").get("currencyName").textValue();
                }
                if (node_raiz.path("currency").has("currencyString")) {
                    currencyString = node_raiz.path("currency").get("currencyString").textValue();
                }

                if (node_raiz.path("currency").has("id")) {
                    id = node_raiz.path("currency").get("id").intValue();
                }
                if (node_raiz.path("currency").has("isoCode")) {
                    isoCode = node_raiz.path("currency").get("isoCode").textValue();
                }
                if (node_raiz.path("currency").has("symbol")) {
                    symbol = node_raiz.path("currency").get("symbol").textValue();
                }
                if (node_raiz.path("currency").has("ts")) {
                    ts = node_raiz.path("currency").get("ts").textValue();
                }
                // Built whenever the "currency" key exists, even if every inner field is missing,
                // so callers can tell an absent currency (null) from an empty one.
                class_currency = new Class_currency(countryCode,currencyName,currencyString,id,isoCode,symbol,ts);

            }


        } catch (Exception e) {
            Logger.debugSR1_Full(TAG_CHECKIN, "getClass_postalInformation ERROR: " + e.toString(), "");
        }

        return class_currency;
    }


    /**
     * Reads the booking holder, which has the same person fields as a guest but no id, nationality
     * or postal information; returns null when "holder" is absent.
     */
    public static Class_holder getClass_holder(Context context, JsonNode node_raiz) {
        Class_holder class_holder = null;
        try {

            if (node_raiz.has("holder")) {

                String dateOfBirth = "";
                String documentNumber = "";
                String documentType = "";
                String email = "";
                int guestType = -1;
                String lastName = "";
                String name = "";
                String phone = "";
                String treatment = "";

                if (node_raiz.path("holder").has("dateOfBirth")) {
                    dateOfBirth = node_raiz.path("holder").get("dateOfBirth").textValue();
                }
                if (node_raiz.path("holder").has("documentNumber")) {
                    documentNumber = node_raiz.path("holder").get("documentNumber").textValue();
                }
                if (node_raiz.path("holder").has("documentType")) {
                    documentType = node_raiz.path("holder").get("documentType").textValue();
                }

                if (node_raiz.path("holder").has("email")) {
                    email = node_raiz.path("holder").get("email").textValue();
                }
                if (node_raiz.path("holder").has("guestType")) {
                    // Like guests, guestType defaults to -1 and becomes 0 if the value is present
                    // but not a number.
                    guestType = node_raiz.path("holder").get("guestType").intValue();
                }
                if (node_raiz.path("holder").has("lastName")) {
                    lastName = node_raiz.path("holder").get("lastName").textValue();
                }
                if (node_raiz.path("holder").has("name")) {
                    name = node_raiz.path("holder").get("name").textValue();
                }
                if (node_raiz.path("holder").has("phone")) {
                    phone = node_raiz.path("holder").get("phone").textValue();
                }
                if (node_raiz.path("holder").has("treatment")) {
                    treatment = node_raiz.path("holder").get("treatment").textValue();
                }

                class_holder = new Class_holder(dateOfBirth, documentNumber, documentType, email, guestType, lastName, name, phone, treatment);

            }


        } catch (Exception e) {
            Logger.debugSR1_Full(TAG_CHECKIN, "getClass_postalInformation ERROR: " + e.toString(), "");
        }

        return class_holder;
    }

    /**
     * Used both for the booking as a whole and for each booking room; the counts default to 0
     * rather than -1, so an absent count and an explicit zero look the same.
     */
    public static Class_pax getClass_Pax(Context context, JsonNode node_raiz) {
        Class_pax class_pax = null;
        try {
            if (node_raiz.has("pax")) {

                int adults = 0;
                int babies = 0;
                int juniors = 0;
                int kids = 0;

                // For example {"adults": 2, "kids": 1} yields adults 2, babies 0, juniors 0 and
                // kids 1.
                if (node_raiz.path("pax").has("adults")) {
                    adults = node_raiz.path("pax").get("adults").intValue();
                }
                if (node_raiz.path("pax").has("babies")) {
                    babies = node_raiz.path("pax").get("babies").intValue();
                }
                if (node_raiz.path("pax").has("juniors")) {
                    juniors = node_raiz.path("pax").get("juniors").intValue();
                }
                if (node_raiz.path("pax").has("kids")) {
                    kids = node_raiz.path("pax").get("kids").intValue();
                }

                class_pax = new Class_pax(adults, babies, juniors, kids);

            }


        } catch (Exception e) {
            Logger.debugSR1_Full(TAG_CHECKIN, "getClass_postalInformation ERROR: " + e.toString(), "");
        }

        return class_pax;
    }


    /**
     * Reads "postalAddress", which carries a province instead of the country and town that
     * postalInformation has; returns null when the key is absent.
     */
    public static Class_postalAddress getClass_postalAddress(Context context, JsonNode node_raiz) {
        Class_postalAddress class_postalAddress = null;
        try {
            if (node_raiz.has("postalAddress")) {

                String address = "";
                String city = "";
                String postalCode = "";
                String province = "";

                if (node_raiz.path("postalAddress").has("address")) {
                    address = node_raiz.path("postalAddress").get("address").textValue();
                }
                if (node_raiz.path("postalAddress").has("city")) {
                    city = node_raiz.path("postalAddress").get("city").textValue();
                }
                if (node_raiz.path("postalAddress").has("postalCode")) {
                    postalCode = node_raiz.path("postalAddress").get("postalCode").textValue();
                }
                if (node_raiz.path("postalAddress").has("province")) {
                    province = node_raiz.path("postalAddress").get("province").textValue();
                }

                class_postalAddress = new Class_postalAddress(address,city,postalCode, province);

            }


        } catch (Exception e) {
            Logger.debugSR1_Full(TAG_CHECKIN, "getClass_postalInformation ERROR: " + e.toString(), "");
        }

        return class_postalAddress;
    }

    /**
     * Reads the same "rooms" key as getClassRoomCheckinData but takes description,
     * externalBookingId, typeId and pax, so which reader applies depends on the node passed in;
     * this one receives the "bookingData" node.
     */
    public static ArrayList<Class_BookingData_Room> getClass_BookingData_Room(Context context, JsonNode node_raiz) {
        ArrayList<Class_BookingData_Room> ArrayListClass_BookingData_Room = new ArrayList<>();
        try {
            if (node_raiz.has("rooms") && node_raiz.get("rooms").isArray()) {
                for (final JsonNode objNode : node_raiz.get("rooms")) {
                    // A room whose parsing throws is skipped silently, so the list can be shorter
                    // than the JSON array, and it is empty, not null, when "rooms" is absent or
                    // not an array.
                    try {

                        String description = "";
                        String externalBookingId = "";
                        String typeId = "";


                        if (objNode.has("description")) {
                            description = objNode.get("description").textValue();
                        }
                        if (objNode.has("externalBookingId")) {
                            externalBookingId = objNode.get("externalBookingId").textValue();
                        }
                        if (objNode.has("typeId")) {
                            typeId = objNode.get("typeId").textValue();
                        }


                        // Pax is read from inside this room element and is null when the room has
                        // no "pax" key.
                        Class_pax class_pax = getClass_Pax(context, objNode);

                        Class_BookingData_Room class_BookingData_Room = new Class_BookingData_Room(description, externalBookingId, typeId, class_pax);

                        try {
                            ArrayListClass_BookingData_Room.add(class_BookingData_Room);
                        } catch (Exception e) {

                        }

                    } catch (Exception e) {

                    }

                }
            }

        } catch (Exception e) {
            Logger.debugSR1_Full(TAG_CHECKIN, "getClass_postalInformation ERROR: " + e.toString(), "");
        }

        return ArrayListClass_BookingData_Room;
    }


    /**
     * Returns null when there is no "bookingData" key or anything throws; otherwise combines its
     * own scalar fields with the nested readers.
     */
    public static Class_bookingData getBookingData(Context context, JsonNode node_raiz) {
            Class_bookingData class_bookingData = null;

            try {
                JsonNode node = null;

                if (node_raiz.has("bookingData")) {
                    // The child node is fetched once and reused, so the reads below use get on it
                    // directly instead of repeating path on the root.
                    node = node_raiz.get("bookingData");
                    String checkIn = "";
                    boolean checkInDone = false;
                    String checkOut = "";
                    boolean checkoutDone = false;
                    int establishmentId = -1;
                    String externalId = "";
                    String internalId = "";
                    String lodgingType = "";
                    boolean paid = false;
                    boolean preCheckInFromAppIsDone = false;
                    // price defaults to -1 when absent but becomes 0.0 when present and not a
                    // number, so "price": "10" reads as 0.0; floatValue also rounds to float
                    // precision.
                    float price = -1;
                    String provider = "";
                    // roomsCount is taken from the JSON as sent, not counted from the rooms list,
                    // so the two can differ when rooms fail to parse.
                    int roomsCount = -1;


                    if (node.has("checkIn")) {
                        checkIn = node.get("checkIn").textValue();
                    }
                    if (node.has("checkInDone")) {
                        checkInDone = node.get("checkInDone").booleanValue();
                    }
                    if (node.has("checkOut")) {
                        checkOut = node.get("checkOut").textValue();
                    }
                    if (node.has("checkoutDone")) {
                        checkoutDone = node.get("checkoutDone").booleanValue();
                    }
                    if (node.has("externalId")) {
                        externalId = node.get("externalId").textValue();
                    }
                    if (node.has("establishmentId")) {
                        establishmentId = node.get("establishmentId").intValue();
                    }
                    if (node.has("internalId")) {
                        internalId = node.get("internalId").textValue();
                    }
                    if (node.has("lodgingType")) {
                        lodgingType = node.get("lodgingType").textValue();
                    }
                    if (node.has("paid")) {
                        paid = node.get("paid").booleanValue();
                    }
                    if (node.has("preCheckInFromAppIsDone")) {
                        preCheckInFromAppIsDone = node.get("preCheckInFromAppIsDone").booleanValue();
                    }
                    if (node.has("price")) {
                        price = node.get("price").floatValue();
                    }
                    if (node.has("provider")) {
                        provider = node.get("provider").textValue();
                    }
                    if (node.has("roomsCount")) {
                        roomsCount = node.get("roomsCount").intValue();
                    }



                    // All five nested readers get the bookingData node, not node_raiz, so their
                    // keys are looked up inside the booking; each returns null or an empty list on
                    // its own, without failing the booking.
                    Class_currency class_currency = getClass_currency(context, node);
                    Class_holder class_holder = getClass_holder(context, node);
                    Class_pax class_pax = getClass_Pax(context, node);
                    Class_postalAddress class_postalAddress = getClass_postalAddress(context, node);
                    ArrayList<Class_BookingData_Room> Array_Class_BookingData_Room = getClass_BookingData_Room(context, node);

                    // The argument order interleaves the nested objects with the scalar fields and
                    // has to follow the Class_bookingData constructor exactly.
                    class_bookingData = new Class_bookingData(checkIn, checkInDone, checkOut, checkoutDone, class_currency, establishmentId, externalId, class_holder, internalId, lodgingType, paid, class_pax, class_postalAddress, preCheckInFromAppIsDone, price, provider, Array_Class_BookingData_Room, roomsCount);

                }

            } catch (Exception e) {
                Logger.debugSR1_Full(TAG_CHECKIN, "gestionInfoFirstStep ERROR: " + e.toString(), "");
            }
            return class_bookingData;
        }

        /**
         * Unlike the other readers, this one uses Jackson data binding: it writes the
         * "guestSignature" subtree back to a JSON string and maps it onto Class_guestSignature by
         * property name; it returns null when the key is absent or binding fails.
         */
        public static Class_guestSignature getGuestSignature(Context context, JsonNode node_raiz) {
        Class_guestSignature class_guestSignature = null;

        try{

            if (node_raiz.has("guestSignature")) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    // Turning off FAIL_ON_UNKNOWN_PROPERTIES makes Jackson ignore JSON fields that
                    // have no matching property in Class_guestSignature instead of throwing.
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    // A new mapper is built on each call, so the configure setting only applies to
                    // this read and does not affect any other ObjectMapper.
                    class_guestSignature = mapper.readValue(node_raiz.get("guestSignature").toString(), Class_guestSignature.class);
                    
                    // Runs only after binding succeeded and logs the bound address to the check-in
                    // log tag.
                    Logger.debugSR1_Full(TAG_CHECKIN, "getGuestSignature getAddress : " + class_guestSignature.getAddress(), "");
                } catch (Exception e) {
                    // The inner catch handles binding errors such as a type mismatch, which leaves
                    // the result null and logs it under its own message.
                    Logger.debugSR1_Full(TAG_CHECKIN, "getGuestSignature errorrrr 1: " + e.toString(), "");
                }
            }

        }catch (Exception e){
            Logger.debugSR1_Full(TAG_CHECKIN, "getGuestSignature ERROR 2: " + e.toString(), "");
        }

        return class_guestSignature;
    }


        /**
         * Returns null when there is no "paymentConfig" key or anything throws; otherwise returns
         * the extracted fields together with the raw JSON text of the whole node.
         */
        public static Class_paymentConfig getPaymentConfig(Context context, JsonNode node_raiz) {
        Class_paymentConfig class_paymentConfig = null;
        try {

            if (node_raiz.has("paymentConfig")) {
                JsonNode node = node_raiz.get("paymentConfig");

                String brandCode = "";
                String closeURL = "";
                String currencyCode = "";
                String implementation = "";
                String merchantAccount = "";
                String merchantReference = "";
                String merchantReturnData = "";
                String merchantSig = "";
                String payEndPoint = "";
                // paymentAmount is a double defaulting to 0, so 1500 reads as 1500.0, and a quoted
                // "1500" reads as 0.0 because doubleValue ignores text.
                double paymentAmount = 0;
                String paymentMethod = "";
                String resURL = "";
                String sessionValidity = "";
                String shipBeforeDate = "";
                String shopperEmail = "";
                String shopperLocale = "";
                String shopperReference = "";
                String skinCode = "";

                // The full text of the paymentConfig node is kept so that later code has every
                // field, including any not extracted below.
                String json_info = node.toString();

                if(node.has("brandCode")){
                    brandCode = node.get("brandCode").textValue();
                }
                if(node.has("closeURL")){
                    closeURL = node.get("closeURL").textValue();
                }
                if(node.has("currencyCode")){
                    currencyCode = node.get("currencyCode").textValue();
                }
                if(node.has("implementation")){
                    implementation = node.get("implementation").textValue();
                }
                if(node.has("merchantAccount")){
                    merchantAccount = node.get("merchantAccount").textValue();
                }
                if(node.has("merchantReference")){
                    merchantReference = node.get("merchantReference").textValue();
                }
                if(node.has("merchantReturnData")){
                    merchantReturnData = node.get("merchantReturnData").textValue();
                }
                if(node.has("merchantSig")){
                    merchantSig = node.get("merchantSig").textValue();
                }
                if(node.has("payEndPoint")){
                    payEndPoint = node.get("payEndPoint").textValue();
                }
                if(node.has("paymentAmount")){
                    paymentAmount = node.get("paymentAmount").doubleValue();
                }
                if(node.has("paymentMethod")){
                    paymentMethod = node.get("paymentMethod").textValue();
                }
                if(node.has("resURL")){
                    resURL = node.get("resURL").textValue();
                }
                if(node.has("sessionValidity")){
                    sessionValidity = node.get("sessionValidity").textValue();
                }
                if(node.has("shipBeforeDate")){
                    shipBeforeDate = node.get("shipBeforeDate").textValue();
                }
                if(node.has("shopperEmail")){
                    shopperEmail = node.get("shopperEmail").textValue();
                }
                if(node.has("shopperLocale")){
                    shopperLocale = node.get("shopperLocale").textValue();
                }
                if(node.has("shopperReference")){
                    shopperReference = node.get("shopperReference").textValue();
                }
                if(node.has("skinCode")){
                    skinCode = node.get("skinCode").textValue();
                }

                // Arguments follow the order the locals are declared, with the raw json_info text
                // added last.
                class_paymentConfig = new Class_paymentConfig( brandCode,
                     closeURL,
                     currencyCode,
                     implementation,
                     merchantAccount,
                     merchantReference,
                     merchantReturnData,
                     merchantSig,
                     payEndPoint,
                     paymentAmount,
                     paymentMethod,
                     resURL,
                     sessionValidity,
                     shipBeforeDate,
                     shopperEmail,
                     shopperLocale,
                     shopperReference,
                     skinCode, json_info);
            }
        } catch (Exception e) {
            // Any exception drops the whole config, and the method returns null instead of a
            // partly filled object.
            Logger.debugSR1_Full(TAG_CHECKIN, "gestionInfoFirstStep ERROR: " + e.toString(), "");
        }
        return class_paymentConfig;
    }

}
