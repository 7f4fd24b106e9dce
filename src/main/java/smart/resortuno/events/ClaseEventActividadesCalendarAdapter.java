package smart.resortuno.events;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * What the event activities pager hands to its page task: the page layout that receives the built
 * views and the day's calendar entries. Context, title and kind are taken as the pager passes them;
 * the task reads them from the page data.
 */
public class ClaseEventActividadesCalendarAdapter {
    private LinearLayout layout;
    private ModuloEventActividadesCalendarAdapter moduloResortCreditAdapter;

    /**
     * The layout and page data are stored as given, without checks or copies. The other three
     * arguments are not kept and have no getter.
     */
    public ClaseEventActividadesCalendarAdapter(LinearLayout layout, Context context, String titulo, String tipo, ModuloEventActividadesCalendarAdapter moduloResortCreditAdapter) {
        this.layout = layout;
        this.moduloResortCreditAdapter = moduloResortCreditAdapter;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public ModuloEventActividadesCalendarAdapter getModuloResortCreditAdapter() {
        return moduloResortCreditAdapter;
    }
}
