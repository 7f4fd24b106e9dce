package smart.resortuno.events;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * What the speaker pager hands to its page task: the page layout that receives the built views and
 * the page's speaker data. Context, title and kind are taken as the pager passes them; the task
 * reads them from the page data.
 */
public class ClaseEventSpeakerDetailAdapter {
    private LinearLayout layout;
    private ModuloEventSpeakerDetailAdapter moduloResortCreditAdapter;

    /**
     * Only the layout and the speaker page data are stored, both by reference. The other three
     * arguments have no field or getter.
     */
    public ClaseEventSpeakerDetailAdapter(LinearLayout layout, Context context, String titulo, String tipo, ModuloEventSpeakerDetailAdapter moduloResortCreditAdapter) {
        this.layout = layout;
        this.moduloResortCreditAdapter = moduloResortCreditAdapter;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public ModuloEventSpeakerDetailAdapter getModuloResortCreditAdapter() {
        return moduloResortCreditAdapter;
    }
}
