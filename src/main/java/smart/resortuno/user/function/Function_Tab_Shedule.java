/*
 * Builds the user's schedule tab by collecting saved orders, bookings, external bookings,
 * activities, shows, event activities, park items and turns, then turning them into a date-sorted
 * list of Class_Schedule_Info for display. CargandoInfoTabSchedule picks its data sources in
 * doInBackground from the establishment template read when it is built, wraps each record in an
 * Item_Shedule with a numeric type code, and hands that list to
 * getArrayListSheduleInfoByObjectJson. onPostExecute then renders the tab and refreshes its unread
 * badge. When the user taps an entry, ActionListMyShedule maps the same type code to a detail
 * screen and pushes it through Almacen_Navegacion and ManagerInterno.
 */
package smart.resortuno.user.function;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesActividades;
import smart.resortuno.lib.FuncionesActividadesEvents;
import smart.resortuno.lib.FuncionesScheduleParques;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Generic_Shedule_Turn;
import smart.resortuno.modulos.Item_Shedule;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.user.view.View_FragmentNewUser;
import smart.resortuno.user.view.View_Tab_Shedule;
import smart.resortuno.utils.UtilsUnreadNotifications;

public class Function_Tab_Shedule {

    /**
     * Método que crea, por cada elemento de la agenda, un JSON Object con la info general
     * (name, imagen, id, hora, fecha, módulo, categoría y pax) y lo convierte en un Class_Schedule_Info.
     * La lista resultante se ordena por fecha y hora.
     *
     * @param context               (context)
     * @param ArrayList_Tab_Shedule (array con todos los elementos de la agenda)
     * @return lista de Class_Schedule_Info con la info de cada elemento
     */
    public static ArrayList<Class_Schedule_Info> getArrayListSheduleInfoByObjectJson(Context context, ArrayList<Item_Shedule> ArrayList_Tab_Shedule) {
        // Gets one JSONObject per element whose switch case finished without error; elements
        // flagged with no_elemento are left out of it.
        JSONArray json_array = new JSONArray();
        ArrayList<Class_Schedule_Info> ArrayListClass_Schedule_Info = new ArrayList<>();
        // Each element is first flattened into a JSONObject under fixed keys, then read back into
        // local strings, so every source type reaches the Class_Schedule_Info constructor through
        // the same path.
        for (int h = 0; h < ArrayList_Tab_Shedule.size(); h++) {
            // Set by any case that fails or by an unknown type code; it only decides whether the
            // object goes into json_array, not whether an entry is built below.
            boolean no_elemento = false;
            JSONObject objecto = new JSONObject();
            try {
                // These two keys are written before the switch and outside the per-case try
                // blocks, so the getString calls for them at the constructor call below find them
                // even when the case fails.
                objecto.put("Tipo_estatus", String.valueOf(ArrayList_Tab_Shedule.get(h).getTipo_estatus()));
                objecto.put("Tipo_value", String.valueOf(ArrayList_Tab_Shedule.get(h).getTipo_value()));
                // The type codes match the first constructor argument used in doInBackground: 0
                // order, 1 booking, 2 saved activity, 3 event activity, 4 park item, 6 turn, 8
                // external booking, 9 show; any other value falls to default.
                switch (ArrayList_Tab_Shedule.get(h).getTipo_value()) {
                    //Activitites
                    case 2:
                        try {
                            ActivitiesShedule activitiesShedule = ArrayList_Tab_Shedule.get(h).getActivities();
                            // Module and item are stored as strings and parsed here; a non-numeric
                            // value throws NumberFormatException, which the case's catch turns
                            // into no_elemento before Name is written, so that entry keeps only
                            // defaults.
                            Modulo_Generico modulo_generico_actividades = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(activitiesShedule.getModulo()),
                                    Integer.valueOf(activitiesShedule.getItem()),
                                    context, null, null);
                            objecto.put("Name", activitiesShedule.getName());
                            // Takes the first image id of the module item when there is one;
                            // otherwise, or if reading it throws, the image id is "0".
                            if (modulo_generico_actividades.getimages() != null && modulo_generico_actividades.getimages().size() > 0) {
                                try {
                                    objecto.put("Id_imagen", String.valueOf(modulo_generico_actividades.getimages().get(0)));
                                } catch (Exception e) {
                                    objecto.put("Id_imagen", String.valueOf(0));
                                }
                            } else {
                                objecto.put("Id_imagen", String.valueOf(0));
                            }
                            // For activities "id" is the item id inside the module, while bookings
                            // and orders below store their own record id here.
                            objecto.put("id", activitiesShedule.getItem());
                            objecto.put("hora", activitiesShedule.getHora());
                            objecto.put("Fecha", activitiesShedule.getFecha());
                            objecto.put("Module", activitiesShedule.getModulo());
                            objecto.put("json_info", activitiesShedule.getInfo());
                            objecto.put("category", activitiesShedule.getCategory());
                            Log.d("ACTIVIDADES", "EL JSON INFO ES activitiesShedule.getInfo(): " + activitiesShedule.getInfo());
                            Log.d("ACTIVIDADES", "EL JSON INFO ES activitiesShedule.getCategory(): " + activitiesShedule.getCategory());
                        } catch (Exception e) {
                            no_elemento = true;
                        }
                        break;
                    case 1:
                        // Fetched outside the try so the catch can log its module and service; a
                        // null booking would make that log line throw as well, and the outer catch
                        // then drops the element.
                        Booking booking = ArrayList_Tab_Shedule.get(h).getBooking();
                        try {
                            // The item is looked up by the booking's CMS module and service so the
                            // title and image come from the module content rather than from the
                            // booking itself.
                            Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(booking.getCmsModule(),
                                    booking.getService(),
                                    context, null, null);
                            Log.i("testin app4", "cms y service: " + booking.getCmsModule() + " : " + booking.getService());
                            Log.i("testin app4", "name booking: " + modulo_generico.gettitulo());
                            objecto.put("Name", modulo_generico.gettitulo());

                            // With no images the key stays unset, and the read further down keeps
                            // the default "0".
                            if (modulo_generico.getimages() != null && modulo_generico.getimages().size() > 0) {
                                objecto.put("Id_imagen", String.valueOf(modulo_generico.getimages().get(0)));
                            }
                            objecto.put("id", String.valueOf(booking.getId()));

                            objecto.put("hora", booking.getBookingHour());
                            objecto.put("Fecha", booking.getBookingDate());
                            objecto.put("Module", booking.getCmsModule());
                            objecto.put("json_info", booking.getInfo_json());
                            // Only bookings store pax; for every other type getInt fails on the
                            // missing key and pax stays 0.
                            objecto.put("pax", booking.getCustomData_pax());
                        } catch (Exception e) {
                            Log.d("MESAGE", "ERROR: booking.getCmsModule(): " + booking.getCmsModule() + " booking.getService(): " + booking.getService());
                            e.printStackTrace();
                            no_elemento = true;
                        }
                        break;
                    case 0:
                        try {
                            Order order = ArrayList_Tab_Shedule.get(h).getOrder();
                            // Orders are always looked up in module 18 by their service, and the
                            // same 18 is stored as Module below.
                            Modulo_Generico modulo_generico_order = Funciones_Utilidades.Obtener_Item_Modulo(18,
                                    order.getService(),
                                    context, null, null);
                            // The displayed name is the module's name followed by " - " and the
                            // localized "ORDERS" string.
                            String name_order = modulo_generico_order.getModulo_Name() + " - " + Funciones_Utilidades.Obtener_String_Key(context, "ORDERS");
                            objecto.put("Name", name_order);
                            if (modulo_generico_order.getimages() != null && modulo_generico_order.getimages().size() > 0) {
                                objecto.put("Id_imagen", String.valueOf(modulo_generico_order.getimages().get(0)));
                            }
                            objecto.put("id", String.valueOf(order.getId()));
                            try {
                                // The delivery datetime is split on its first space: a value "D T"
                                // gives Fecha "D" and hora "T"; a value with no space has no index
                                // 1, so hora becomes "" while Fecha takes the whole value.
                                objecto.put("hora", order.getDeliveryDatetime().split(" ")[1]);
                            } catch (Exception e) {
                                objecto.put("hora", "");
                            }
                            try {
                                objecto.put("Fecha", order.getDeliveryDatetime().split(" ")[0]);
                            } catch (Exception e) {
                                objecto.put("Fecha", "");
                            }
                            objecto.put("Module", String.valueOf(18));
                            objecto.put("json_info", order.getInfo_json());
                        } catch (Exception e) {
                            no_elemento = true;
                        }
                        break;
                    case 8:
                        // Both the fetch and the debug log run outside the try, so a null external
                        // booking throws into the outer catch and the element is dropped.
                        ExternalBooking externalBooking = ArrayList_Tab_Shedule.get(h).getExternalBooking();
                        Logger.debugSR1_Full("RESPOKE", "externalBooking.getname : " + externalBooking.getname(), "");
                        try {
                            try {
                                // A failure reading the custom name only blanks the Name; the
                                // other fields are still written.
                                objecto.put("Name", externalBooking.getCustomData_name());
                            } catch (Exception e) {
                                objecto.put("Name", "");
                            }
                            // External bookings have no module item to take an image from, so the
                            // image configured under "DEFAULT_IMAGE" is used.
                            objecto.put("Id_imagen", Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE"));
                            objecto.put("id", String.valueOf(externalBooking.getid()));

                            objecto.put("hora", externalBooking.getBookingHour());
                            objecto.put("Fecha", externalBooking.getBookingDate());
                            // Stored as the integer -1; the getString read below coerces it to the
                            // string "-1", since Android's JSONObject converts numbers when asked
                            // for a string.
                            objecto.put("Module", -1);
                            objecto.put("json_info", externalBooking.getInfo_json());
                        } catch (Exception e) {
                            Logger.debugSR1_Full("RESPOKE", "ERROR TIPO_SHEDULE_BOOKING_EXTERNAL : " + e.toString(), "");
                            e.printStackTrace();
                            no_elemento = true;
                        }
                        break;
                    case 9:
                        Logger.debugSR1_Basic("SHOWS_NEW", "TIPO_SHEDULE_SHOWS ");
                        try {
                            // Shows are saved in the same ActivitiesShedule form as activities and
                            // take the same module lookup and image fallback; they differ in the
                            // type code and in category being always empty.
                            ActivitiesShedule activitiesShedule = ArrayList_Tab_Shedule.get(h).getActivities();
                            Modulo_Generico modulo_generico_actividades = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(activitiesShedule.getModulo()),
                                    Integer.valueOf(activitiesShedule.getItem()),
                                    context, null, null);
                            objecto.put("Name", activitiesShedule.getName());
                            if (modulo_generico_actividades.getimages() != null && modulo_generico_actividades.getimages().size() > 0) {
                                try {
                                    objecto.put("Id_imagen", String.valueOf(modulo_generico_actividades.getimages().get(0)));
                                } catch (Exception e) {
                                    objecto.put("Id_imagen", String.valueOf(0));
                                }
                            } else {
                                objecto.put("Id_imagen", String.valueOf(0));
                            }
                            objecto.put("id", activitiesShedule.getItem());
                            objecto.put("hora", activitiesShedule.getHora());
                            objecto.put("Fecha", activitiesShedule.getFecha());
                            objecto.put("Module", activitiesShedule.getModulo());
                            objecto.put("json_info", activitiesShedule.getInfo());
                            // An empty category is written, so the read below finds the key
                            // instead of keeping its default.
                            objecto.put("category", "");
                            Logger.debugSR1_Basic("SHOWS_NEW", "EL JSON INFO ES activitiesShedule.getInfo(): " + activitiesShedule.getInfo());
                        } catch (Exception e) {
                            no_elemento = true;
                        }
                        break;
                    case 3:
                        Logger.debugSR1_Full("EVENT_SHEDULE", "TIPO_SHEDULE_ACTIVITIES_EVENTS: ", "");
                        try {
                            // Event activities skip the module lookup entirely, so their image id
                            // is fixed at "0" and no category key is set.
                            ActivitiesShedule activitiesShedule = ArrayList_Tab_Shedule.get(h).getActivities();
                            objecto.put("Name", activitiesShedule.getName());
                            objecto.put("Id_imagen", String.valueOf(0));
                            objecto.put("id", activitiesShedule.getItem());
                            objecto.put("hora", activitiesShedule.getHora());
                            objecto.put("Fecha", activitiesShedule.getFecha());
                            objecto.put("Module", activitiesShedule.getModulo());
                            objecto.put("json_info", activitiesShedule.getInfo());
                        } catch (Exception e) {
                            Logger.debugSR1_Full("EVENT_SHEDULE", "ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + e.toString(), "");
                            no_elemento = true;
                        }
                        break;
                    case 4:
                        Logger.debugSR1_Full("EVENT_SHEDULE", "TIPO_SHEDULE_PARK_ITEM: ", "");
                        try {
                            // Park items are a Clase_Item_Item, not an ActivitiesShedule, and have
                            // no date or hour, so both are stored empty.
                            Clase_Item_Item activitiesShedule = ArrayList_Tab_Shedule.get(h).getClaseItem();
                            objecto.put("Name", activitiesShedule.getName());
                            objecto.put("Id_imagen", String.valueOf(0));
                            objecto.put("id", activitiesShedule.getid());
                            objecto.put("hora", "");
                            objecto.put("Fecha", "");
                            objecto.put("Module", activitiesShedule.getcmsModule());
                            // For park items the json_info slot carries getName_Mostrar instead of
                            // a JSON payload.
                            objecto.put("json_info", activitiesShedule.getName_Mostrar());

                            objecto.put("category", activitiesShedule.getid_category());
                        } catch (Exception e) {
                            Logger.debugSR1_Full("EVENT_SHEDULE", "ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + e.toString(), "");
                            no_elemento = true;
                        }
                        break;
                    case 6:
                        try {
                            Generic_Shedule_Turn generic_Turn = ArrayList_Tab_Shedule.get(h).getGeneric_Turn();
                            objecto.put("Name", generic_Turn.getName());
                            // The image key is set only when non-null, so the later read falls
                            // back to "0".
                            if (generic_Turn.getId_imagen() != null) {
                                objecto.put("Id_imagen", generic_Turn.getId_imagen());
                            }
                            objecto.put("id", generic_Turn.getItem());
                            // Saved turns carry no date or hour, as park items (case 4).
                            objecto.put("hora", "");
                            objecto.put("Fecha", "");
                            objecto.put("Module", generic_Turn.getModulo());
                            objecto.put("json_info", generic_Turn.getInfo());
                            objecto.put("category", generic_Turn.getCategory());
                        } catch (Exception e) {
                            no_elemento = true;
                        }
                        break;
                    default:
                        // An unknown type code still produces an entry below, built from the two
                        // type keys and the defaults only.
                        no_elemento = true;
                        break;
                }
                // Keys written before a failure stay in objecto, so a failed case can still yield
                // a partly filled entry.
                if (!no_elemento) {
                    json_array.put(objecto);
                }

                //Guardo los datos del array json object en el array de la clase class_Schedule_Info
                String name = "";
                // Each default is kept when its key is missing or unreadable; "0" is the image id
                // fallback used throughout the switch.
                String id_imagen = "0";
                String json_info = "";
                String id = "";
                String hora = "";
                String fecha = "";
                String Module = "";
                String category = "";
                int pax = 0;
                try {
                    name = objecto.getString("Name");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    id_imagen = objecto.getString("Id_imagen");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    json_info = objecto.getString("json_info");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    id = objecto.getString("id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    hora = objecto.getString("hora");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    fecha = objecto.getString("Fecha");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Module = objecto.getString("Module");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    category = objecto.getString("category");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Android's JSONObject.getInt also accepts numeric strings, so pax is read
                    // whether the booking gives it as a number or as digits.
                    pax = objecto.getInt("pax");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Tipo_estatus and Tipo_value are passed as strings; ActionListMyShedule later
                // parses Tipo_value back with Integer.valueOf.
                Class_Schedule_Info class_Schedule_Info = new Class_Schedule_Info(context, json_info, objecto.getString("Tipo_estatus"), objecto.getString("Tipo_value"), name, id_imagen, id, hora, fecha, Module, category, pax);
                ArrayListClass_Schedule_Info.add(class_Schedule_Info);

            } catch (Exception e) {
                // Reached only when an exception escapes the per-case and per-key catches; that
                // element is then missing from the returned list while the loop goes on.
                Logger.debugSR1_Full("NEW_USER", "ERROR INFO ADAPTER: " + e.toString(), "");
            }
        }

        //Se ordena el array
        try {
            // Entries are ordered by one timestamp built from date and hour; any exception thrown
            // while sorting is caught and the list is returned as it stands.
            Collections.sort(ArrayListClass_Schedule_Info, new Comparator<Class_Schedule_Info>() {
                @SuppressLint("SimpleDateFormat")
                @Override
                public int compare(Class_Schedule_Info obj1, Class_Schedule_Info obj2) {
                    //Ordena por fecha y hora
                    Date obj1Date = null;
                    Date obj2Date = null;
                    try {
                        // Fecha and hora are joined with a space and must match "yyyy-MM-dd
                        // HH:mm:ss", so the hour needs seconds; park items and turns carry empty
                        // values and give " ", which this pattern cannot parse.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        obj1Date = dateFormat.parse(obj1.getFecha() + " " + obj1.getHora());
                        obj2Date = dateFormat.parse(obj2.getFecha() + " " + obj2.getHora());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return obj1Date.compareTo(obj2Date);
                }
            });
        } catch (Exception e) {
        }
        // Returns one entry per input element, except those dropped in the outer catch.
        return ArrayListClass_Schedule_Info;
    }

    //AsyncTask que carga los elementos de la agenda del usuario y actualiza la pestaña
    public static class CargandoInfoTabSchedule extends AsyncTask<Class_Tab_Info_Schedule, Void, Class_Tab_Info_Schedule> {

        /**
         * The establishment template is read once here, so doInBackground and onPostExecute both
         * branch on the same value even if the template changes while the task runs.
         */
        int id_Template = 0;
        PagerSlidingTabStrip indicator;
        /**
         * Filled during doInBackground and read in onPostExecute to decide whether to render; an
         * AsyncTask instance can execute only once, so each load starts from an empty list.
         */
        ArrayList<Item_Shedule> ArrayList_Tab_Shedule;

        public CargandoInfoTabSchedule(PagerSlidingTabStrip indicator) {
            // The tab strip is kept so onPostExecute can rename the tab with its unread count.
            id_Template = TemplateType.getTemplateEstablishment();
            this.indicator = indicator;
            ArrayList_Tab_Shedule = new ArrayList<>();
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Class_Tab_Info_Schedule class_Tab_Info_Schedule) {
            // Only template 4 updates the UI; for template 7 and others the data is loaded and
            // converted but nothing is shown from here.
            switch (id_Template) {
                case 4:
                    // The context in the params must be an Activity; a failed cast is swallowed
                    // and the tab is left unchanged.
                    try {
                        ((Activity) class_Tab_Info_Schedule.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The schedule view is built and the accumulated push counter
                                    // reset only when something was loaded; the tab name is
                                    // refreshed either way.
                                    if (ArrayList_Tab_Shedule.size() > 0) {
                                        View_Tab_Shedule.getViewSheduleData(class_Tab_Info_Schedule);
                                        Login.int_pushes_acumulados_notification = 0;
                                    }
                                    // The badge shown on the tab is the sum of unread booking and
                                    // unread order notifications.
                                    indicator.updateNameTab(class_Tab_Info_Schedule.getPosition(), class_Tab_Info_Schedule.getName(),
                                            UtilsUnreadNotifications.getUnreadNotificationSize((Activity) class_Tab_Info_Schedule.getContext(), UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING) +
                                            UtilsUnreadNotifications.getUnreadNotificationSize((Activity) class_Tab_Info_Schedule.getContext(), UtilsUnreadNotifications.TYPE_NOTIFICATION.ORDER));
                                } catch (Exception e) {

                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }

        }

        //Carga en segundo plano los elementos de la agenda según la plantilla del establecimiento
        @Override
        protected Class_Tab_Info_Schedule doInBackground(Class_Tab_Info_Schedule... params) {
            // Any exception while loading is swallowed, so the conversion below still runs on
            // whatever was collected before the failure.
            try {
                // Template 4 draws on user-sync data plus locally saved favourites; template 7
                // reads only locally saved park items, turns and event activities.
                switch (id_Template) {
                    case 4: {
                        //Carga datos en el array con los recibidos por UserSync
                        //For User Sync Orders
                        ArrayList<Order> ArrayListOrder = FuncionesShedule.getOrders(MenuManager.getUserSyncData(), params[0].getContext());
                        if (ArrayListOrder != null) {
                            for (int i = 0; i < ArrayListOrder.size(); i++) {
                                if (ArrayListOrder.get(i).getEstablishment() == MenuManager.id_complex_actual) {
                                    // Type code 0 with the order's own status; the order goes into
                                    // the slot that getOrder reads back in the converter.
                                    Item_Shedule item_Shedule = new Item_Shedule(0, ArrayListOrder.get(i).getStatus(), null, ArrayListOrder.get(i), null, null, null, null, null);
                                    ArrayList_Tab_Shedule.add(item_Shedule);
                                }
                            }
                        }
                        //bookings internos NORMALES
                        //For User Sync Bookings
                        ArrayList<Booking> ArrayListBooking = FuncionesShedule.getBookings(MenuManager.getUserSyncData(), params[0].getContext());
                        if (ArrayListBooking != null) {
                            for (int i = 0; i < ArrayListBooking.size(); i++) {
                                if (ArrayListBooking.get(i).getEstablishment() == MenuManager.id_complex_actual) {
                                    // Type code 1 with the booking's status as Tipo_estatus.
                                    Item_Shedule item_Shedule = new Item_Shedule(1, ArrayListBooking.get(i).getStatus(), ArrayListBooking.get(i), null, null, null, null, null, null);
                                    ArrayList_Tab_Shedule.add(item_Shedule);
                                }
                            }
                        }
                        //booking externos
                        ArrayList<ExternalBooking> ArrayListBookingExternal = FuncionesUserSync.getExternalBookings(MenuManager.getUserSyncData(), params[0].getContext());
                        if (ArrayListBookingExternal != null) {
                            for (int i = 0; i < ArrayListBookingExternal.size(); i++) {
                                if (ArrayListBookingExternal.get(i).getestablishment() == MenuManager.id_complex_actual) {
                                    // Type code 8; the external booking goes into the last
                                    // constructor slot, which getExternalBooking reads back.
                                    Item_Shedule item_Shedule = new Item_Shedule(8, ArrayListBookingExternal.get(i).getstatus(), null, null, null, null, null, null, ArrayListBookingExternal.get(i));
                                    ArrayList_Tab_Shedule.add(item_Shedule);
                                }
                            }
                        }


                        //For interno Actividades guardadas
                        ArrayList<ActivitiesShedule> ArrayListActividades = FuncionesActividades.getAllItemFavorite(params[0].getContext());
                        if (ArrayListActividades != null) {
                            for (int i = 0; i < ArrayListActividades.size(); i++) {
                                if (FuncionesShedule.chechUpcomingActivities(ArrayListActividades.get(i).getFecha(), ArrayListActividades.get(i).getHora())) {
                                    Item_Shedule item_Shedule = new Item_Shedule(2, 0, null, null, ArrayListActividades.get(i), null, null, null, null);
                                    ArrayList_Tab_Shedule.add(item_Shedule);
                                } else {
                                    Item_Shedule item_Shedule = new Item_Shedule(2, 0, null, null, ArrayListActividades.get(i), null, null, null, null);
                                    ArrayList_Tab_Shedule.add(item_Shedule);
                                }
                            }
                        }

                        //For interno Shows guardadas
                        ArrayList<ActivitiesShedule> ArrayListShows = FuncionesShow.getAllItemFavoriteShows(params[0].getContext());
                        if (ArrayListShows != null) {
                            Logger.debugSR1_Basic("SHOWS_NEW", "SIZE " + ArrayListShows.size());
                            for (int i = 0; i < ArrayListShows.size(); i++) {
                                if (FuncionesShedule.chechUpcomingActivities(ArrayListShows.get(i).getFecha(), ArrayListShows.get(i).getHora())) {
                                    Item_Shedule item_Shedule = new Item_Shedule(9, 0, null, null, ArrayListShows.get(i), null, null, null, null);
                                    ArrayList_Tab_Shedule.add(item_Shedule);
                                    Logger.debugSR1_Basic("SHOWS_NEW", "upcoming ");
                                } else {
                                    Item_Shedule item_Shedule = new Item_Shedule(9, 0, null, null, ArrayListShows.get(i), null, null, null, null);
                                    ArrayList_Tab_Shedule.add(item_Shedule);
                                    Logger.debugSR1_Basic("SHOWS_NEW", "past ");
                                }
                            }
                        }

                        //For interno Actividades de Eventos guardadas
                        ArrayList<ActivitiesShedule> ArrayListActividadesEvents = FuncionesActividadesEvents.getAllItemFavorite(params[0].getContext());
                        if (ArrayListActividadesEvents != null) {
                            for (int i = 0; i < ArrayListActividadesEvents.size(); i++) {
                                if (FuncionesShedule.chechUpcomingActivities(ArrayListActividadesEvents.get(i).getFecha(), ArrayListActividadesEvents.get(i).getHora())) {
                                    Item_Shedule item_Shedule = new Item_Shedule(3, 0, null, null, ArrayListActividadesEvents.get(i), null, null, null, null);
                                    ArrayList_Tab_Shedule.add(item_Shedule);
                                } else {
                                    Item_Shedule item_Shedule = new Item_Shedule(3, 0, null, null, ArrayListActividadesEvents.get(i), null, null, null, null);
                                    ArrayList_Tab_Shedule.add(item_Shedule);
                                }
                            }
                        }

                        break;
                    }
                    case 7: {
                        // Park favourites get type code 4 with the item in the Clase_Item_Item
                        // slot; with no date or hour they reach the sort with empty values.
                        ArrayList<Clase_Item_Item> ArrayListClaseItemParks = FuncionesScheduleParques.getAllClase_ItemFavorite(params[0].getContext());
                        if (ArrayListClaseItemParks != null) {
                            for (int i = 0; i < ArrayListClaseItemParks.size(); i++) {
                                Item_Shedule item_Shedule = new Item_Shedule(4, 0, null, null, null, ArrayListClaseItemParks.get(i), null, null, null);
                                ArrayList_Tab_Shedule.add(item_Shedule);
                            }
                        }
                        //Carga datos en el array de tipo Generic_Shedule_Turn
                        ArrayList<Generic_Shedule_Turn> ArrayListTurn = FuncionesThemeParkShows.getAllItemFavorite(params[0].getContext());
                        if (ArrayListTurn != null) {
                            for (int i = 0; i < ArrayListTurn.size(); i++) {
                                Item_Shedule item_Shedule = new Item_Shedule(6, 0, null, null, null, null, ArrayListTurn.get(i), null, null);
                                ArrayList_Tab_Shedule.add(item_Shedule);
                            }
                        }

                        //For interno Actividades de Eventos guardadas
                        ArrayList<ActivitiesShedule> ArrayListActividadesEvents = FuncionesActividadesEvents.getAllItemFavorite(params[0].getContext());
                        if (ArrayListActividadesEvents != null) {
                            for (int i = 0; i < ArrayListActividadesEvents.size(); i++) {
                                // Unlike template 4, template 7 adds event activities without the
                                // upcoming check.
                                Item_Shedule item_Shedule = new Item_Shedule(3, 0, null, null, ArrayListActividadesEvents.get(i), null, null, null, null);
                                ArrayList_Tab_Shedule.add(item_Shedule);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }

            } catch (Exception e) {
            }

            //es un metodo que de item_schedule convierte a class_Schedule_Info
            try {
                // The converted, sorted list is stored on the same params object that goes on to
                // onPostExecute; a failure here leaves that list unset.
                params[0].setArrayListItem_Shedule(Function_Tab_Shedule.getArrayListSheduleInfoByObjectJson(params[0].getContext(), ArrayList_Tab_Shedule));
            } catch (Exception e) {
            }
            // params[0] must be supplied by the caller; its context drives every lookup above and
            // it is also the result.
            return params[0];
        }
    }


    /**
     * Opens the detail screen for a tapped entry, choosing the target from the entry's numeric
     * Tipo_value; a non-numeric value throws on the first Integer.valueOf and the outer catch
     * skips navigation.
     */
    public static void ActionListMyShedule(Context context, Class_Schedule_Info class_Schedule_Info) {
        try {

            // Before navigating, the tab currently shown is passed to Almacen_Navegacion under the
            // key "tab", as the pager's current index turned into a string.
            if (View_FragmentNewUser.view_pager_user_tab != null) {
                Logger.debugSR1_Full("NEW_USER", "view_pager_user_tab no es null", "");
                String tab = String.valueOf(View_FragmentNewUser.view_pager_user_tab.getCurrentItem());
                Logger.debugSR1_Full("NEW_USER", "view_pager_user_tab no es null y el tab es: " + tab, "");
                Almacen_Navegacion.Mod_Obtener_Ultimo_Elemento("tab", tab);
            }
        } catch (Exception e) {

        }
        try {
            // These shared parameters are used only by the fallback screen 69 at the end; shows,
            // activities and event activities build their own maps.
            TreeMap<String, String> parametros_tree = new TreeMap<>();
            parametros_tree.put("doble_back", "0");
            parametros_tree.put("name", class_Schedule_Info.getName());
            parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_SUMMARY"));
            parametros_tree.put("info_json", class_Schedule_Info.getJson_info());
            parametros_tree.put("id", class_Schedule_Info.getId());
            parametros_tree.put("module", class_Schedule_Info.getItem_modulo());
            parametros_tree.put("Fecha", class_Schedule_Info.getFecha());
            parametros_tree.put("hora", class_Schedule_Info.getHora());
            // Detail kind by type: order 0 gives 3 with the order-summary title, activity 2 gives
            // 2, event 3 gives 4, external booking 8 gives 6, show 9 gets none, and anything else,
            // such as 1, 4 or 6, gives 0.
            if (Integer.valueOf(class_Schedule_Info.getTipo_value()) == 0) {
                parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(context, "ORDER_SUMARY"));
                parametros_tree.put("tipo_detalle", String.valueOf(3));
            } else if (Integer.valueOf(class_Schedule_Info.getTipo_value()) == 2) {
                parametros_tree.put("tipo_detalle", String.valueOf(2));
                // The activity detail gets the entry's fields again as a JSON string under
                // "objeto", next to the flat keys.
                JSONObject objeto_ = new JSONObject();
                try {
                    objeto_.put("Hora", class_Schedule_Info.getHora());
                    objeto_.put("Name", class_Schedule_Info.getName());
                    objeto_.put("Fecha", class_Schedule_Info.getFecha());
                    objeto_.put("Modulo", class_Schedule_Info.getItem_modulo());
                    objeto_.put("Item", class_Schedule_Info.getId());
                    objeto_.put("Category", class_Schedule_Info.getCategory());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //Actividades : sin shows
                try {
                    // Activities navigate right here to screen 101, so the dispatch below does
                    // nothing more for type 2.
                    TreeMap<String, String> parametros_tree_actividades = new TreeMap<>();
                    parametros_tree_actividades.put("module", class_Schedule_Info.getItem_modulo());
                    parametros_tree_actividades.put("item", class_Schedule_Info.getId());
                    parametros_tree_actividades.put("item_module", class_Schedule_Info.getId());
                    parametros_tree_actividades.put("tipo", String.valueOf(2));
                    parametros_tree_actividades.put("Name", class_Schedule_Info.getName());
                    parametros_tree_actividades.put("Hora", class_Schedule_Info.getHora());
                    parametros_tree_actividades.put("objeto", objeto_.toString());
                    parametros_tree_actividades.put("tipo", String.valueOf(2));
                    parametros_tree_actividades.put("Fecha", class_Schedule_Info.getFecha());
                    parametros_tree_actividades.put("detail", String.valueOf(0));
                    // The Navegacion entry is added to Almacen_Navegacion before
                    // ManagerInterno.show, so the screen that opens can find its parameters.
                    Navegacion navegacion = new Navegacion(101, 0, parametros_tree_actividades);
                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                    ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Integer.valueOf(class_Schedule_Info.getTipo_value()) == 3) {
                parametros_tree.put("tipo_detalle", String.valueOf(4));
            } else if (Integer.valueOf(class_Schedule_Info.getTipo_value()) == 8) {
                parametros_tree.put("tipo_detalle", String.valueOf(6));
            } else if (Integer.valueOf(class_Schedule_Info.getTipo_value()) == 9) {
                //Los shows no llevan tipo_detalle
            } else {
                parametros_tree.put("tipo_detalle", String.valueOf(0));
            }

            // Second dispatch: shows go to screen 82, event activities to screen 93, activities
            // were already handled above, and all other types fall through to screen 69.
            if (Integer.valueOf(class_Schedule_Info.getTipo_value()) == 9) {
                Logger.debugSR1_Basic("SHOWS_NEW", "TIPO_SHEDULE_SHOWS 2");
                JSONObject objeto_ = new JSONObject();
                try {
                    objeto_.put("Hora", class_Schedule_Info.getHora());
                    objeto_.put("Name", class_Schedule_Info.getName());
                    objeto_.put("Fecha", class_Schedule_Info.getFecha());
                    objeto_.put("Modulo", class_Schedule_Info.getItem_modulo());
                    objeto_.put("Item", class_Schedule_Info.getId());
                    objeto_.put("Id_Imagen", class_Schedule_Info.getId_imagen());
                    // json_info must parse as JSON with Fecha_aux and Hora_Final; if it does not,
                    // the JSONException catch leaves objeto_ with the keys set so far and
                    // navigation still goes ahead.
                    JSONObject jsonob = new JSONObject(class_Schedule_Info.getJson_info());
                    objeto_.put("Fecha_aux", jsonob.get("Fecha_aux"));
                    objeto_.put("Hora_Final", jsonob.get("Hora_Final"));
                    try {
                        String strimagen = jsonob.get("Id_Imagen").toString();
                        // The image from json_info replaces the entry's image id only when
                        // Utils.checkStr accepts it and it is not "-1".
                        if (Utils.checkStr(strimagen) && !strimagen.equals("-1")) {
                            objeto_.put("Id_Imagen", jsonob.get("Id_Imagen"));
                        }
                    } catch (Exception e) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // "map" is set to 1 only for shows; module, item, date and hour repeat the flat
                // fields next to the JSON "objeto".
                TreeMap<String, String> parametros_tree1 = new TreeMap<>();
                parametros_tree1.put("module", class_Schedule_Info.getItem_modulo());
                parametros_tree1.put("item", class_Schedule_Info.getId());
                parametros_tree1.put("Fecha", class_Schedule_Info.getFecha());
                parametros_tree1.put("Hora", class_Schedule_Info.getHora());

                parametros_tree1.put("map", String.valueOf(1));
                parametros_tree1.put("objeto", objeto_.toString());
                Navegacion navegacion = new Navegacion(82, 0, parametros_tree1);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                ManagerInterno.show(82, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(82));
            } else if (Integer.valueOf(class_Schedule_Info.getTipo_value()) == 2 || Integer.valueOf(class_Schedule_Info.getTipo_value()) == 3) {
                // Only event activities act in this branch; json_info must hold a "data" string
                // that itself parses as JSON.
                if (Integer.valueOf(class_Schedule_Info.getTipo_value()) == 3) {
                    try {
                        JSONObject objeto_raiz = new JSONObject(class_Schedule_Info.getJson_info());
                        JSONObject objeto_ = new JSONObject(objeto_raiz.getString("data"));
                        TreeMap<String, String> parametros_tree_ = new TreeMap<>();
                        // The event, activity-calendar and activity ids all come from that nested
                        // object; a missing key throws and the catch leaves the user on the
                        // current screen.
                        parametros_tree_.put("idevent", objeto_.getString("idevent"));
                        parametros_tree_.put("idactivitycalendar", objeto_.getString("idactivitycalendar"));
                        parametros_tree_.put("idactivity", objeto_.getString("idactivity"));
                        Navegacion navegacion = new Navegacion(93, 0, parametros_tree_);
                        Almacen_Navegacion.Aniadir_Elemento(navegacion);
                        ManagerInterno.show(93, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(93));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Orders, bookings, park items, turns and external bookings all open screen 69,
                // told apart by the tipo_detalle set above.
                Navegacion navegacion = new Navegacion(69, 0, parametros_tree);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
