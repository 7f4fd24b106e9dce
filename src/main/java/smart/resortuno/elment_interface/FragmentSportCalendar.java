/*
 * Shows one day's turns for a sport service as a scrolling list of rows, and lets the user book a
 * free turn or open the summary of a turn booked in their room. onCreate reads the service id,
 * date and name from the arguments. onCreateView builds an empty scrolling container.
 * onResumeFragment clears that container and requests the day's turns through WebServices, with
 * this fragment as the network listener. onResponse with code 41 splits the turns, deduplicates
 * the free ones, sorts them by start time and adds one row per turn on the UI thread; code 42
 * opens the booking summary or shows an error. Tapping a free row opens a confirmation dialog, and
 * its answer reaches onResponse_alert, which passes the booking values to FunctionSumaryBooking.
 */
package smart.resortuno.elment_interface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.bookings.FunctionSumaryBooking;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.webservices.WebServices;

/**
 * Acts as its own network, booking and dialog listener. The shared state is the arguments read in
 * onCreate and Layout_Principal, which onResumeFragment clears and onResponse fills.
 */
public class FragmentSportCalendar extends Fragment  implements NetworkInterface,NetworkInterfaceBooking,Response_Alert,FragmentLifecycle
{
    /**
     * Points at this fragment from onCreate onward and is handed to WebServices in
     * onResumeFragment, so the turns response comes back to onResponse here.
     */
    private NetworkInterface net = null;
    /**
     * id_item is the service id sent with the turns request, put as "service" in the booking
     * payload, and passed to openDetailFromSportCalendar.
     */
    String id_item,titulo;
    /**
     * Fecha is the day sent with the turns request and stored as "bookingDate" in the booking
     * payload.
     */
    String Fecha,json;
    /**
     * Passed as "name" to the summary screen and to openDetailFromSportCalendar.
     */
    String Name_Service;

    ArrayList<Turnos_Available> ArrayListTurnos_Available_Full;

    /**
     * Vertical container inside the scroll view. It exists only after onCreateView, and onResponse
     * appends rows to it in sorted order.
     */
    LinearLayout Layout_Principal;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Needs a Bundle from getArguments(); without one, data.getString throws. A missing key just
     * leaves the matching field null.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle data 		= 	getArguments();
        titulo 				= 	data.getString("titulo");
        id_item 			= 	data.getString("id_item");
        Fecha 				= 	data.getString("Fecha");
        Name_Service 		= 	data.getString("Name_Service");

        // Both listener fields point at this fragment, so dialog answers and network replies are
        // routed back into its callbacks.
        net = this;
        response_Alert = this;
    }

    /**
     * Given to the confirmation dialog's init so that the user's answer is delivered to
     * onResponse_alert.
     */
    Response_Alert response_Alert;
    /**
     * Builds the view tree in code (root LinearLayout, then ScrollView, then Layout_Principal) and
     * returns it empty; rows are added only after a turns response.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With retain off, the fragment is destroyed and recreated along with its activity instead
        // of being kept across configuration changes.
        setRetainInstance(false);

        LinearLayout Layout_root 	 				= 	new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp_Layout_root 	= 	new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);

        ScrollView ScrollView_General = new ScrollView(getActivity());
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        Layout_root.addView(ScrollView_General);

        Layout_Principal = new LinearLayout(getActivity());
        Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // Centres the rows in the container when they don't fill it.
        Layout_Principal.setGravity(Gravity.CENTER);
        Layout_Principal.setOrientation(LinearLayout.VERTICAL);
        ScrollView_General.addView(Layout_Principal);

        return Layout_root;
    }

    /**
     * Responses delivered through the booking interface are ignored here; all handled replies
     * arrive through onResponse.
     */
    @Override
    public void onResponseBooking(int success, String content, int whoIsCalling, int position, int position_2)
    {

    }

    /**
     * Builds a full-width bar whose height is 0.2% of the device height, painted with the
     * APP_SECONDARY_COLOR template colour. For example, a 1920 px tall screen gives (int)3.84 = 3
     * px.
     */
    public static View CargarBarraSeparatoria(Context c)
    {
        LinearLayout Layout_Barra = new LinearLayout(c);
        LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,(int)(Utils.getHeightDevice(c)*0.002));
        Utils.getTamanioMargenTemplate(c);
        Layout_Barra.setLayoutParams(lp_Layout_Barra);
        Funciones_Utilidades.PintaBackgroundColor(c,"APP_SECONDARY_COLOR",Layout_Barra, 2);
        return Layout_Barra;
    }

    /**
     * Builds one row for a turn. From left to right it holds the start hour (18% of width), the
     * state label (58%) and a status cell (14%) with the free or occupied icon plus an optional
     * "my match" badge. With 5% margins on each side the row spans 18+58+14+5+5 = 100% of the
     * width, and its height is 12% of the device height.
     */
    public View getViewItem(final Turnos_Available turnos_Available, String State_booking)
    {
        LinearLayout Layout_Item = new LinearLayout(getActivity());

        // Layout_Item exists before this try, so if anything below throws, the exception is
        // swallowed and a partly built row is still returned and added.
        try
        {
        LinearLayout.LayoutParams lp_Layout_Layout_Item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT ,(int)(Utils.getHeightDevice(getActivity())*0.12));
        lp_Layout_Layout_Item.setMargins((int)(Utils.getWidthDevice(getActivity())*0.05),0,(int)(Utils.getWidthDevice(getActivity())*0.05),0);
        Layout_Item.setLayoutParams(lp_Layout_Layout_Item);
        Layout_Item.setGravity(Gravity.CENTER);
        Layout_Item.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout Layout_Hora = new LinearLayout(getActivity());
        Layout_Hora.setLayoutParams(new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(getActivity())*0.18),ViewGroup.LayoutParams.MATCH_PARENT));
        Layout_Hora.setGravity(Gravity.CENTER);
        Layout_Item.addView(Layout_Hora);

        // setOnClickListener keeps only the last listener, so taps on the row are handled by the
        // listener set further down.
        Layout_Item.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
        }
        });

        TextView TextView_Hora = new TextView(getActivity());
        LinearLayout.LayoutParams lp_TextView_Hora = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        TextView_Hora.setLayoutParams(lp_TextView_Hora);
        // The start string is shown as is. onResponse also parses it as hours and minutes, so it
        // is expected in "HH:mm" form, such as "09:30".
        Funciones_Utilidades.Pon_Atributos_texto_Full(turnos_Available.getstarts(),getActivity(),  "HOUR_AVAILABLE_SPORTS_FONT", TextView_Hora, 4,Gravity.CENTER,0,0,0,0);
        Layout_Hora.addView(TextView_Hora);

        LinearLayout Layout_Name = new LinearLayout(getActivity());
        Layout_Name.setLayoutParams(new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(getActivity())*0.58),ViewGroup.LayoutParams.MATCH_PARENT));
        Layout_Name.setGravity(Gravity.CENTER);
        Layout_Item.addView(Layout_Name);

        TextView TextView_Name = new TextView(getActivity());
        LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        TextView_Name.setLayoutParams(lp_TextView_Name);
        Funciones_Utilidades.Pon_Atributos_texto_Full(State_booking,getActivity(),  "HOUR_AVAILABLE_SPORTS_FONT", TextView_Name, 4,Gravity.CENTER|Gravity.LEFT,0,0,0,0);
        Layout_Name.addView(TextView_Name);

        // RelativeLayout children without placement rules overlap at the top-left, so the my-match
        // badge sits on top of the court icon in the same 14% cell.
        RelativeLayout Layout_Status = new RelativeLayout(getActivity());
        Layout_Status.setLayoutParams(new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(getActivity())*0.14),ViewGroup.LayoutParams.MATCH_PARENT));
        Layout_Status.setGravity(Gravity.CENTER);
        Layout_Item.addView(Layout_Status);

        LinearLayout  Layout_Icono_Booking  = 	new LinearLayout(getActivity());
        Layout_Icono_Booking.setLayoutParams(new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(getActivity())*0.14),ViewGroup.LayoutParams.MATCH_PARENT));
        Layout_Icono_Booking.setGravity(Gravity.CENTER);
        Layout_Status.addView(Layout_Icono_Booking);

        CacheImageView ImageView_Icono_Booking 	 = 	new CacheImageView(getActivity());
        // The icon is a square whose side is 5% of the device height, as are the download sizes
        // requested below.
        LinearLayout.LayoutParams lp_ImageView_Icono_Start = new LinearLayout.LayoutParams((int)(Utils.getHeightDevice(getActivity())*0.05),(int)(Utils.getHeightDevice(getActivity())*0.05));
        lp_ImageView_Icono_Start.gravity = Gravity.CENTER;
        ImageView_Icono_Booking.setLayoutParams(lp_ImageView_Icono_Start);
        Layout_Icono_Booking.addView(ImageView_Icono_Booking);

        // getfree() selects the free-court icon template; any other state gets the occupied-court
        // icon.
        if(turnos_Available.getfree())
        {
            Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), ImageView_Icono_Booking, 8, "ICON_FREE_COURT_SPORTS_IMAGE", Utils.getTamanioImageDownload(1, getActivity()), (int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05), 0, 0, 3);
        }
        else
        {
            Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), ImageView_Icono_Booking, 8, "ICON_OCCUPIED_COURT_SPORTS_IMAGE", Utils.getTamanioImageDownload(1, getActivity()), (int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05), 0, 0, 3);
        }

        LinearLayout  Layout_Icono_My_MATCH  = 	new LinearLayout(getActivity());
        Layout_Icono_My_MATCH.setLayoutParams(new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(getActivity())*0.14),(int)(Utils.getHeightDevice(getActivity())*0.03)));
        Layout_Icono_My_MATCH.setGravity(Gravity.TOP);
        Layout_Status.addView(Layout_Icono_My_MATCH);

        TextView TextView_MY_MATCH = new TextView(getActivity());
        LinearLayout.LayoutParams lp_TextView_MY_MATCH = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        TextView_MY_MATCH.setLayoutParams(lp_TextView_MY_MATCH);
        TextView_MY_MATCH.setGravity(Gravity.CENTER);
        Layout_Icono_My_MATCH.addView(TextView_MY_MATCH);

        Log.d("SPORT","ANTES DE FUNCION");
        try
        {
            // The match is stored as JSON text. If it is missing or unparsable, or has no "user"
            // key, the exception is caught and the badge stays empty.
            JSONObject objecto_info = new JSONObject(turnos_Available.getmatch());

            // Mark the turn when the match belongs to the current user
            if(objecto_info.getString("user").equals(String.valueOf(MenuManager.user_info.getUID())))
            {
                // Fills the 14% by 3% badge box with the my-game image and puts the MY_MATCH label
                // in the text view inside it.
                Funciones_Utilidades.Obtener_Image_Template(getActivity(), Layout_Icono_My_MATCH, 2, "ICON_MY_GAME_SPORTS_IMAGE", Utils.getTamanioImageDownload(1, getActivity()),
                        (int) (Utils.getWidthDevice(getActivity()) * 0.14), (int) (Utils.getHeightDevice(getActivity()) * 0.03), 0, 0);

                Funciones_Utilidades.Pon_Atributos_texto_Full
                        (Funciones_Utilidades.Obtener_String_Key(getActivity(), "MY_MATCH")
                                , getActivity()
                                ,"TEXT_MY_GAME_SPORTS_FONT"
                                , TextView_MY_MATCH
                                , 4
                                , Gravity.CENTER
                                , 0,0,0,0);
            }
        }
        catch (JSONException e) { e.printStackTrace(); } catch (Exception e){}
        Log.d("SPORT","DESPUES DE FUNCION");

        // A free turn leads to the connection check, then the client check, then either a login
        // prompt or the booking confirmation. An occupied turn opens the summary only when its
        // room number matches the user's room; otherwise the tap does nothing.
        Layout_Item.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.d("SPORT","turnos_Available.getfree() 1: "+turnos_Available.getfree());
                if(turnos_Available.getfree())
                {
                    Log.d("SPORT","turnos_Available.getfree() 2: "+turnos_Available.getfree());
                    // With no connection, the else branch below shows an error dialog instead of
                    // booking.
                    if(!Utils.NoHayConexion(MenuManager.getMe()))
                    {
                          boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

                          Log.d("SPORT", "isUser: "+isUser);

                          // The login prompt appears only for non-clients while
                          // new_booking_stepper is off. With the stepper on, non-clients go
                          // straight to the confirmation dialog.
                          if (!isUser && !Clase_Configuracion.new_booking_stepper)
                          {
                              try
                              {
                                  final AlertSR1 dialog = new AlertSR1();
                                  TreeMap<String, String> parametros_tree = new TreeMap<>();
                                  parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                                  parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));

                                  String loren = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FUNCTION_ONLY_CLIENTS") + " " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_TO_LOG_IN");

                                  dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEED_LOGIN_BOOKING, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
                                  dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

                              }
                              catch (Exception e){}
                          }
                          else
                          {
                              // The payload travels as a string through the dialog and is parsed
                              // again in onResponse_alert. That method reads court and turn with
                              // getInt, so they must be numeric.
                              JSONObject objecto = new JSONObject();
                              try
                              {
                                  objecto.put("turn"       , turnos_Available.getid());
                                  objecto.put("bookingDate", Fecha);
                                  objecto.put("court"      , turnos_Available.getCourt());
                                  objecto.put("service"    , id_item);
                              }
                              catch (JSONException e) { e.printStackTrace(); }


                              try
                              {
                                  final AlertSR1 dialog = new AlertSR1();
                                  TreeMap<String, String> parametros_tree = new TreeMap<>();
                                  // Option "1" is yes and "2" is no; onResponse_alert acts only on
                                  // option 1.
                                  parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                                  parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));

                                  // The prompt ends with the turn's start time in brackets, for
                                  // example "... (09:30)".
                                  String loren = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SPORTS_SURE_BOOK") +" (" +turnos_Available.getstarts()+")";

                                  // Confirmation dialog; the answer comes back through onResponse_alert
                                  dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_SURE_BOOKING_COURT, Utils.getNameComplex(), loren, 0, 0, parametros_tree, response_Alert,objecto.toString());
                                  dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

                              }
                              catch (Exception e){}


                          }


                    }
                    else
                    {
                        try
                        {
                            final AlertSR1 dialog = new AlertSR1();
                            TreeMap<String, String> parametros_tree = new TreeMap<>();
                            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));

                            dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_ERROR_CONNECTION, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),  "ADVICE"), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),  "NO_CONNECTION"), 0, 0, parametros_tree);
                            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

                        }
                        catch (Exception e){}
                    }
                }
                else
                {
                    // The user's record for the current establishment supplies the room that is
                    // compared with the turn's room number below.
                    User_Establishments user_Establishments = Funciones_Utilidades.getInfoUserEstablisment(MenuManager.user_info.getjson_user_original(),Funciones_Utilidades.getEstablishmentId());
                    Logger.debugSR1_Full("BUG_SPORT","turnos_Available.getRoomNumber(): "  +turnos_Available.getRoomNumber(), "");
                    Logger.debugSR1_Full("BUG_SPORT","user_Establishments.getUser_Room(): "+user_Establishments.getUser_Room(), "");

                    try
                    {
                        // checkStr guards against an empty room number before comparing. Rooms
                        // that don't match leave the tap without any effect.
                        if (Utils.checkStr(turnos_Available.getRoomNumber()))
                        {
                            if (turnos_Available.getRoomNumber().equals(user_Establishments.getUser_Room()))
                            {
                                TreeMap<String, String> parametros_tree = new TreeMap<>();
                                parametros_tree.put("name", Name_Service);
                                parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(getActivity(), "BOOKING_SUMMARY"));

                                JSONObject objecto = new JSONObject();
                                try
                                {
                                    // The turn's match JSON is wrapped as {"data": match} to form
                                    // info_json. If parsing fails, info_json is just "{}".
                                    JSONObject objecto_info = new JSONObject(turnos_Available.getmatch());
                                    objecto.put("data", objecto_info);
                                } catch (JSONException e) { e.printStackTrace(); }

                                parametros_tree.put("info_json", objecto.toString());

                                parametros_tree.put("tipo_detalle", String.valueOf(0));
                                // The navigation entry is stored first, then screen 69 is shown
                                // with the same id. These parameters travel with that entry.
                                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(69, 0, parametros_tree));
                                ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
                            }
                        }
                    }
                    catch (Exception e){}
                }
            }
        });

       }
        catch (Exception e){}
        return Layout_Item;
    }

    /**
     * Handles replies only when success is 0. Any other value is ignored after logging.
     */
    @Override
    public void onResponse(int success, String content, int whoIsCalling)
    {
        // Drop a trailing "null" appended to the response body
        if (content.length() > 4)
        {
            // Only bodies longer than 4 characters are trimmed. For example, "[...]null" loses its
            // last 4 characters, while a body that is exactly "null" is left as it is.
            String test = content.substring(content.length() - 4, content.length());

            if(test.equals("null"))
            {
                int fin = content.length() - 4;
                content = content.substring(0,fin);
            }
        }

        Logger.debugSR1_Full("BUG_SPORT","onResponse: " +content,"");

        if (success == 0)
        {
                // Code 41 is the day's turns list, requested from onResumeFragment.
                if( whoIsCalling == 41)
                {
                    final ArrayList<Turnos_Available> ArrayListTurnos_Available = FuncionesFunnel.Obtener_Turnos_Disponibles(getActivity(),content);

                    final ArrayList<Turnos_Available> ArrayListTurnos_Available_Free = new ArrayList<>();
                    final ArrayList<Turnos_Available> ArrayListTurnos_Available_Full = new ArrayList<>();


                    // Separates free turns from occupied ones. Occupied turns go straight into the
                    // display list without deduplication.
                    for(int e = 0; e < ArrayListTurnos_Available.size();e++)
                    {
                        if(ArrayListTurnos_Available.get(e).getfree())
                        {
                            ArrayListTurnos_Available_Free.add(ArrayListTurnos_Available.get(e));
                        }
                        else
                        {
                            ArrayListTurnos_Available_Full.add(ArrayListTurnos_Available.get(e));
                        }
                    }

                    // Free turns are kept once per turn id
                    final Map<Integer,Turnos_Available> cleanMap = new LinkedHashMap<>();

                      for (int i = 0; i < ArrayListTurnos_Available_Free.size(); i++)
                      {
                          // A non-numeric id makes Integer.parseInt throw outside any try, which
                          // ends onResponse before any row is added. When ids repeat, each id
                          // keeps its first position but holds its last turn: free ids 5, 7, 5
                          // give [second 5, 7].
                          cleanMap.put(Integer.parseInt(ArrayListTurnos_Available_Free.get(i).getid()), ArrayListTurnos_Available_Free.get(i));
                      }

                    final ArrayList<Turnos_Available> list = new ArrayList<>(cleanMap.values());

                    for(int i = 0; i < list.size(); i++)
                    {
                        // The deduplicated free turns are appended after the occupied ones; the
                        // sort below mixes them by time.
                        ArrayListTurnos_Available_Full.add(list.get(i));
                    }

                    try
                    {
                        // Collections.sort is stable, so turns with the same start time keep their
                        // order here, with occupied before free.
                        Collections.sort(ArrayListTurnos_Available_Full, new Comparator<Turnos_Available>()
                        {
                            @SuppressLint("SimpleDateFormat")
                            @Override
                            public int compare(Turnos_Available obj1, Turnos_Available obj2)
                            {
                                Date d1 = null, d2 = null;
                                try
                                {
                                    // "HH:mm" plus ":00" is parsed as "HH:mm:ss", so "09:30"
                                    // becomes "09:30:00" and comparing the times orders the rows
                                    // by time of day. A start that fails to parse leaves a null
                                    // date, compareTo throws, and the outer catch prints it; the
                                    // rows then follow whatever order the list has at that point.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                                    d1 = dateFormat.parse(obj1.getstarts() + ":00");
                                    d2 = dateFormat.parse(obj2.getstarts() + ":00");
                                }
                                catch (ParseException e) { e.printStackTrace(); }
                                return d1.compareTo(d2);
                            }
                        });
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // Posts one Runnable per row. They run in the order posted, so rows appear in
                    // sorted order. Rows are appended, never replaced; only onResumeFragment
                    // clears the container.
                    for (int h = 0; h < ArrayListTurnos_Available_Full.size(); h++)
                    {
                               // The anonymous Runnable can capture only a final variable, so the
                               // loop index is copied.
                               final int e1 = h;
                                try
                                {
                                    // If the fragment is detached, getActivity() returns null and
                                    // the exception is swallowed, so that row is skipped.
                                    getActivity().runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            String State_booking = "";

                                            // The label comes from the SPORTS_FREE or FULL_COURT
                                            // string key, matching the icon chosen in getViewItem.
                                            if (ArrayListTurnos_Available_Full.get(e1).getfree())
                                                State_booking = Funciones_Utilidades.Obtener_String_Key(getActivity(), "SPORTS_FREE");
                                            else
                                                State_booking = Funciones_Utilidades.Obtener_String_Key(getActivity(), "FULL_COURT");

                                            Layout_Principal.addView(getViewItem(ArrayListTurnos_Available_Full.get(e1), State_booking));
                                        }
                                    });
                                }
                                catch (Exception e){}
                   }

                }
              else if(whoIsCalling == 42)
              {
                  // On success, the whole response body becomes info_json for the summary screen.
                  // viene_de_reservar marks that this summary follows a booking, unlike the one
                  // opened from an occupied row.
                  if (Funciones_Utilidades.getSuccessResponse(content))
                  {
                      TreeMap<String, String> parametros_tree = new TreeMap<>();
                      parametros_tree.put("name", Name_Service);
                      parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(getActivity(), "BOOKING_SUMMARY"));

                      parametros_tree.put("info_json", content);

                      parametros_tree.put("tipo_detalle", String.valueOf(0));
                      parametros_tree.put("viene_de_reservar","viene_de_reservar");
                      Almacen_Navegacion.Aniadir_Elemento(new Navegacion(69, 0, parametros_tree));
                      ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
                  }
                  else
                  {
                      try
                      {
                          final AlertSR1 dialog = new AlertSR1();
                          TreeMap<String, String> parametros_tree = new TreeMap<>();
                          parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));

                          // The error in the response is used as a string key, so the dialog shows
                          // its translated text.
                          String loren = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), Funciones_Utilidades.getError(content));
                          dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_KO, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
                          dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                      } catch (Exception e) {}
                  }
              }

        }
    }


    /**
     * Acts only on the confirmation identifier with option 1. info is the payload string built in
     * the row click handler.
     */
    @Override
    public void onResponse_alert(String identificador, int option, String info)
    {
         if (identificador.equals(ManagerInterno.TIPO_POUP_SURE_BOOKING_COURT))
         {
            if (option == 1)
            {
                try
                {
                    // The court and turn values are read as ints and service and bookingDate as
                    // strings. A missing or mistyped key throws, the exception is caught, and
                    // nothing opens.
                    JSONObject objecto = new JSONObject(info);

                    TreeMap<String, Object> values = new TreeMap<>();

                    values.put("service"     , objecto.getString("service"));
                    values.put("bookingDate" , objecto.getString("bookingDate"));
                    values.put("court"       , objecto.getInt("court"));
                    values.put("turn"        , objecto.getInt("turn"));

                    // Passes the fragment's id_item together with the values, so the service
                    // appears both as a parameter and inside the map.
                    FunctionSumaryBooking.openDetailFromSportCalendar(getActivity(),id_item,values,Name_Service);

                 }
                catch (JSONException e) { e.printStackTrace(); } catch (Exception e){}

              }
            }

    }

    /**
     * Nothing stops on pause; a turns reply that arrives later is still handled by onResponse.
     */
    @Override
    public void onPauseFragment()
    {

    }

    @Override
    public void onResumeFragment(int position)
    {

        try
        {
            // Clearing comes first, so if the view is not built yet and Layout_Principal is null,
            // the caught exception also skips the request. Each resume starts from an empty list,
            // and the reply refills it through onResponse with code 41.
            Layout_Principal.removeAllViews();

            // net is this fragment, so the turns reply for id_item and Fecha arrives in
            // onResponse.
            WebServices webservice = new WebServices(getActivity(), net, 0);
            webservice.getTurnAvailableDate(String.valueOf(id_item), Fecha);
        }
        catch (Exception e){}
    }
}
