package smart.resortuno.events;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * What the activity detail pager hands to its page task: the page layout that receives the built
 * views, the title, the calendar entry and where the activity takes place (coordinates, place item
 * and its module). Context, kind and place name are taken as the pager passes them; the task reads
 * the name from the calendar entry.
 */
public class ClaseEventActividadesCalendarDetailAdapter {
    private LinearLayout layout;
    private String titulo;
    private ModuloEventActividadesCalendarDetailAdapter moduloResortCreditAdapter;
    private double latitud;
    private double longitud;
    private int place;
    private int moduloPlace;

    /**
     * Everything kept is stored exactly as passed. Nothing checks the coordinates' range, so any
     * double, NaN included, reaches the task. context and tipo get no field or getter, and neither
     * does namePlace.
     */
    public ClaseEventActividadesCalendarDetailAdapter(LinearLayout layout, Context context, String titulo, String tipo,
                                                      ModuloEventActividadesCalendarDetailAdapter moduloResortCreditAdapter,
                                                      double latitud, double longitud, int place, int moduloPlace, String namePlace) {
        this.layout = layout;
        // The title is the only one of the pager's strings that this holder keeps.
        this.titulo = titulo;
        this.moduloResortCreditAdapter = moduloResortCreditAdapter;
        this.latitud = latitud;
        this.longitud = longitud;
        this.place = place;
        this.moduloPlace = moduloPlace;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public String getTitulo() {
        return titulo;
    }

    public ModuloEventActividadesCalendarDetailAdapter getModuloResortCreditAdapter() {
        return moduloResortCreditAdapter;
    }

    public double getLatitud() {
        return latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public int getPlace() {
        return place;
    }

    public int getModuloPlace() {
        return moduloPlace;
    }
}
