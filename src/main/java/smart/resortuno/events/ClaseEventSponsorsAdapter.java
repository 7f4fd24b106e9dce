package smart.resortuno.events;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * What the sponsors pager hands to its page task: the page layout that receives the built views and
 * the page's sponsor data. Context, title and kind are taken as the pager passes them; the task
 * reads them from the page data.
 */
public class ClaseEventSponsorsAdapter {
    private LinearLayout layout;
    private ModuloEventSponsorsAdapter moduloResortCreditAdapter;

    /**
     * Only the layout and the sponsor page data are stored, both by reference. The other three
     * arguments have no field or getter.
     */
    public ClaseEventSponsorsAdapter(LinearLayout layout, Context context, String titulo, String tipo, ModuloEventSponsorsAdapter moduloResortCreditAdapter) {
        this.layout = layout;
        this.moduloResortCreditAdapter = moduloResortCreditAdapter;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public ModuloEventSponsorsAdapter getModuloResortCreditAdapter() {
        return moduloResortCreditAdapter;
    }
}
