package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.elment_interface.ClaseSheduleAdapter;
import smart.resortuno.imagescache.CacheGenericView;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Shedule;
import smart.resortuno.modulos.Modulo_Generico;

public class RecursosGraficos {

    public static class  FragmentAdapterGallery extends PagerAdapter {
        RelativeLayout Fondo;
        private Context context;
        ProgressBar progressBar;
        private int id_progressbar;

        public class CargandoInfoContenedor extends AsyncTask<ClaseSheduleAdapter, Void, LinearLayout> {
            ProgressBar mDialog;
            String identificador = "";
            String id_imagen = "";
            ArrayList<View> ArrayListVistas = new ArrayList<View>();

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(LinearLayout layout) {
                Log.d("SHEDULE", "");
                // The spinner is looked up by id in the activity, so context must be an Activity.
                // It is removed from Fondo before the built views are added.
                ProgressBar child = (ProgressBar) ((Activity) context).findViewById(id_progressbar);
                Fondo.removeView(child);


                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for(int i=0;i<ArrayListVistas.size();i++){
                            layout.addView(ArrayListVistas.get(i));
                        }
                        // progressBar may never have been set, so the failure is swallowed and the
                        // views still appear.
                        try {
                            progressBar.setVisibility(View.INVISIBLE);
                        }catch (Exception e){}


                    }
                });

            }

            // Builds one JSON entry per schedule item, then one view per entry
            @Override
            protected LinearLayout doInBackground(ClaseSheduleAdapter... arg0) {
                JSONArray json_array = new JSONArray();

                for (int j = 0; j < arg0[0].getModuloSheduleAdapter().getItem().size(); j++) {
                    // Set by any case that cannot build a full entry, and by unknown types. When
                    // it is true the half-filled object is not added to the array.
                    boolean no_elemento = false;
                    JSONObject objecto = new JSONObject();
                    try {
                        objecto.put("Tipo_estatus", String.valueOf(((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getTipo_estatus()));
                        objecto.put("Tipo_value", String.valueOf(((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getTipo_value()));

                        // The value of getTipo_value picks which field of the item is read: 0
                        // order, 1 booking, 2 activity, 3 event, 4 park item, 8 external booking.
                        // Other values are skipped.
                        switch (((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getTipo_value()) {
                            case 0:
                                try {
                                    Order order = ((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getOrder();

                                    // Orders always look up module 18, and the entry's "Module" is
                                    // set to 18 to match.
                                    Modulo_Generico modulo_generico_order = Funciones_Utilidades.Obtener_Item_Modulo(18, order.getService(),
                                            context, null,null);
                                    String name_order = modulo_generico_order.getModulo_Name() + " - " + Funciones_Utilidades.Obtener_String_Key(context, "ORDERS");
                                    objecto.put("Name", name_order);
                                    if (modulo_generico_order.getimages() != null && modulo_generico_order.getimages().size() > 0) {
                                        objecto.put("Id_imagen", String.valueOf(modulo_generico_order.getimages().get(0)));
                                    }
                                    objecto.put("id", String.valueOf(order.getId()));
                                    // The delivery datetime is split on its first space into date
                                    // and time. If there is no space, or the value is null, the
                                    // field becomes an empty string and the entry is still kept.
                                    try {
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
                            case 1:
                                // The booking is read outside the try, so a failure in this getter
                                // is not turned into no_elemento; it goes up to the outer
                                // JSONException handler or out of the task.
                                Booking booking = ((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getBooking();
                                try {
                                    Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(booking.getCmsModule(), booking.getService(),
                                            context, null,null);

                                    Log.i("testin app4", "cms y service: " + booking.getCmsModule() + " : " + booking.getService());
                                    Log.i("testin app4", "name booking: " + modulo_generico.gettitulo());

                                    objecto.put("Name", modulo_generico.gettitulo());

                                    if (modulo_generico.getimages() != null && modulo_generico.getimages().size() > 0) {
                                        objecto.put("Id_imagen", String.valueOf(modulo_generico.getimages().get(0)));
                                    }

                                    objecto.put("id", String.valueOf(booking.getId()));
                                    objecto.put("hora", booking.getBookingHour());
                                    objecto.put("Fecha", booking.getBookingDate());
                                    objecto.put("Module", booking.getCmsModule());
                                    objecto.put("json_info", booking.getInfo_json());

                                } catch (Exception e) {
                                    Log.d("MESAGE", "ERROR: booking.getCmsModule(): " + booking.getCmsModule() + " booking.getService(): " + booking.getService());

                                    e.printStackTrace();
                                    no_elemento = true;
                                }

                                break;
                            case 2:
                                try {
                                    ActivitiesShedule activitiesShedule = ((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getActivities();
                                    // The module and item ids are stored as strings and parsed
                                    // here. A value that is not numeric throws and drops the
                                    // entry.
                                    Modulo_Generico modulo_generico_actividades = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(activitiesShedule.getModulo()), Integer.valueOf(activitiesShedule.getItem()),
                                            context, null,null);

                                     objecto.put("Name", activitiesShedule.getName());
                                    if (modulo_generico_actividades.getimages() != null && modulo_generico_actividades.getimages().size() > 0) {
                                        try {
                                            objecto.put("Id_imagen", String.valueOf(modulo_generico_actividades.getimages().get(0)));
                                        }catch (Exception e){
                                            objecto.put("Id_imagen",  String.valueOf(0));
                                        }
                                    } else {
                                        // Activities with no image get "0" as the image id, so the
                                        // second pass always finds an Id_imagen key for this type.
                                        objecto.put("Id_imagen",  String.valueOf(0));
                                    }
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
                            case 3:
                                Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_ACTIVITIES_EVENTS: ","");
                                try {
                                    ActivitiesShedule activitiesShedule = ((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getActivities();
                                    objecto.put("Name", activitiesShedule.getName());
                                    // Events and park items never look up a module, so they always
                                    // use image id "0".
                                    objecto.put("Id_imagen",  String.valueOf(0));
                                    objecto.put("id", activitiesShedule.getItem());
                                    objecto.put("hora", activitiesShedule.getHora());
                                    objecto.put("Fecha", activitiesShedule.getFecha());
                                    objecto.put("Module", activitiesShedule.getModulo());
                                    objecto.put("json_info", activitiesShedule.getInfo());

                                } catch (Exception e) {
                                    Logger.debugSR1_Full("EVENT_SHEDULE","ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: "+e.toString(),"");
                                    no_elemento = true;

                                }
                                break;
                            case 4:
                                Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_PARK_ITEM: ","");
                                try {
                                    Clase_Item_Item activitiesShedule = ((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getClaseItem();

                                    objecto.put("Name", activitiesShedule.getName());
                                    objecto.put("Id_imagen",  String.valueOf(0));
                                    objecto.put("id", activitiesShedule.getid());
                                    // Park items have no time or date; empty strings keep the keys
                                    // present for the second pass.
                                    objecto.put("hora", "");
                                    objecto.put("Fecha", "");
                                    objecto.put("Module", activitiesShedule.getcmsModule());
                                    objecto.put("json_info", activitiesShedule.getName_Mostrar());
                                    objecto.put("category", activitiesShedule.getid_category());
                                } catch (Exception e) {
                                    Logger.debugSR1_Full("EVENT_SHEDULE","ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: "+e.toString(),"");
                                    no_elemento = true;

                                }
                                break;
                            case 8:
                                // The external booking and its name log run outside the try, so a
                                // null here is not caught as a dropped entry.
                                ExternalBooking externalBooking = ((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getExternalBooking();
                                Logger.debugSR1_Full("RESPOKE","externalBooking.getname : "+externalBooking.getname(),"");

                                // A missing custom name gives an empty title, but the entry is
                                // still kept.
                                try {
                                    objecto.put("Name", externalBooking.getCustomData_name());
                                }catch (Exception e) {
                                    objecto.put("Name", "");
                                }

                                try {
                                    objecto.put("Id_imagen", Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE"));
                                    objecto.put("id", String.valueOf(externalBooking.getid()));

                                    objecto.put("hora", externalBooking.getBookingHour());
                                    objecto.put("Fecha", externalBooking.getBookingDate());
                                    // -1 marks that the entry has no CMS module.
                                    objecto.put("Module", -1);
                                    objecto.put("json_info", externalBooking.getInfo_json());

                                } catch (Exception e) {
                                    Logger.debugSR1_Full("RESPOKE","ERROR TIPO_SHEDULE_BOOKING_EXTERNAL : "+e.toString(),"");

                                    e.printStackTrace();
                                    no_elemento = true;
                                }
                                break;
                            default:
                                no_elemento = true;
                                break;
                        }
                        if(!no_elemento){
                            json_array.put(objecto);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Every key read below has its own default, because the cases do not all write the
                // same keys. For example, "category" is only written for activities and park
                // items.
                JSONObject objecto_;
                try {
                    for (int i = 0; i < json_array.length(); i++) {
                        Log.d("HEBRA", "json: " + i);
                       objecto_ = json_array.getJSONObject(i);

                        // "0" is the default image id, the same value the cases use when an item
                        // has no image.
                        String id_imagen= "0";
                        try {
                            id_imagen = objecto_.getString("Id_imagen");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String json_info ="";
                        try {
                            json_info = objecto_.getString("json_info");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String Name="";
                        try {
                            Name = objecto_.getString("Name");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String id ="";
                        try {
                            id = objecto_.getString("id");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String hora="";
                        try {
                            hora = objecto_.getString("hora");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String Fecha="";
                        try {
                            Fecha = objecto_.getString("Fecha");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String Module="";
                        try {
                            Module = objecto_.getString("Module");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String category ="";
                        try {
                            category = objecto_.getString("category");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.i("testin app4", objecto_.toString()+ " _");
                        // "Tipo_estatus" is passed twice and read with no fallback. If any
                        // getViewItem call throws, the outer catch ends the loop, so that entry
                        // and every later one have no view.
                        View view = getViewItem(arg0[0].getContext(),arg0[0].getTitulo(),arg0[0].getTipo(),json_info,objecto_.getString("Tipo_estatus"),objecto_.getString("Tipo_value"),objecto_.getString("Tipo_estatus"),Name,id_imagen,id,hora,Fecha,Module,category);
                        ArrayListVistas.add(view);
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("RESPOKE","externalBooking getViewItem : "+e.toString(),"");

                    e.printStackTrace();

                }

                // The views are not attached here; they are added to this same layout in
                // onPostExecute. The layout comes back unchanged from the adapter argument, even
                // when every item was dropped.
                return arg0[0].getLayout();
            }
        }

    }

    /**
     * Pager that shows one zoomable image per page, filling the whole screen. Each page is a
     * RelativeLayout, and isViewFromObject depends on that.
     */
    public static class FullScreenImageAdapter extends PagerAdapter {
        private Context context;
        private ArrayList<String> image_id;
        private LayoutInflater inflater;
        private int TypeImage;
        private int config;

        public FullScreenImageAdapter (Context context , ArrayList<String> image_id,int config,int TypeImage){
            this.context=context;
            this.image_id=image_id;
            this.config=config;
            this.TypeImage=TypeImage;
        }

        @Override
        public int getCount() {
            return image_id.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            int ancho=0;
            int alto =0;

            // In any orientation other than portrait, the device width and height are swapped.
            // This assumes the Utils getters report portrait values; if they already follow the
            // rotation, the page gets the wrong size.
            if(config==Configuration.ORIENTATION_PORTRAIT) {
                ancho = Utils.getWidthDevice(context);
                alto = Utils.getHeightDevice(context);

            }else{
                ancho = Utils.getHeightDevice(context);
                alto = Utils.getWidthDevice(context);

            }

            RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);


            TouchImageView Imagen = new TouchImageView(context);
            RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams(ancho, alto);
            lp_Imagen.addRule(RelativeLayout.CENTER_IN_PARENT);
            Imagen.setLayoutParams(lp_Imagen);
            Fondo_Page.addView(Imagen);

            // The button gets a click listener but is never added to the page, so it never shows.
            Button btnClose = new Button(context);


            Logger.debugSR1_Basic("images","listinside: "+image_id.size());


            CacheGenericView cacheGenericViewAdapter = new CacheGenericView(context);
            String id_foto = String.valueOf(image_id.get(position));

            Logger.debugSR1_Basic("images","listinside idfoto: "+id_foto);

            int tamano_columnas =3;
            Logger.debugSR1_Basic("images","listinside: pintadefault");


            // The image is loaded by id from the cache at the size for 3 columns and scaled to the
            // page size.
            cacheGenericViewAdapter.setImageById(Imagen,context,id_foto,Utils.getTamanioImageDownload(tamano_columnas,context),
                    ancho,alto,0,true, TypeImage , 1 , 9 , 0 , 1,false);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Almacen_Navegacion.Back_Navegation_View();
                }
            });

            ((ViewPager) container).addView(Fondo_Page);

            return Fondo_Page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }
    /**
     * Slider pager with one image per page. The page is sized and laid out the same way as
     * FullScreenImageAdapter, but it uses a plain CacheImageView with no zoom.
     */
    public static class PagerSliderImageAdapter extends PagerAdapter {
        private Context context;
        private ArrayList<String> image_id;
        private LayoutInflater inflater;
        private int TypeImage;
        private int config;

        public PagerSliderImageAdapter(Context context , ArrayList<String> image_id,int config,int TypeImage){
            this.context=context;
            this.image_id=image_id;
            this.config=config;
            this.TypeImage=TypeImage;
        }

        @Override
        public int getCount() {
            return image_id.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            int ancho=0;
            int alto =0;

            if(config==Configuration.ORIENTATION_PORTRAIT) {
                ancho = Utils.getWidthDevice(context);
                alto = Utils.getHeightDevice(context);

            }else{
                ancho = Utils.getHeightDevice(context);
                alto = Utils.getWidthDevice(context);

            }

            RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);


            CacheImageView Imagen = new CacheImageView(context);
            RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams(ancho, alto);
            lp_Imagen.addRule(RelativeLayout.CENTER_IN_PARENT);
            Imagen.setLayoutParams(lp_Imagen);
            Fondo_Page.addView(Imagen);

           int tamano_imagen  = 3;
            try {
                // A literal "null" string, not a null reference, marks a missing image and shows
                // the default image. A real null element throws here and falls through to the
                // catch.
                if(image_id.get(position).equals("null")) {
                    UtilsImagen.EstablecerImagenDefault(1, Imagen, context, 8, 2, 5, String.valueOf(0));

                }else {
                    Imagen.setImageById_Mode(context, image_id.get(position), Utils.getTamanioImageDownload(tamano_imagen, context), ancho, alto, 0, true, 6, 2, 0, 1, 0, false);
                }
            }catch (Exception e){
                try {
                    UtilsImagen.EstablecerImagenDefault(1, Imagen, context, 8, 2, 6, String.valueOf(0));

                }catch (Exception f){}
            }

            ((ViewPager) container).addView(Fondo_Page);

            return Fondo_Page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }



    }

}
