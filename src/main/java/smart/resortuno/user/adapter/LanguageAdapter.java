/*
 * Reuses the row views the list hands back. A new row stores its holder as the row's tag, a
 * recycled row gets its holder back from the tag, and every call binds the item at that position
 * and sets a new click listener.
 */
package smart.resortuno.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import smart.resortuno.adapter.OnItemClickedListener;
import smart.resortuno.modulos.Language;
import smart.resortuno.user.viewholder.LanguageViewHolder;

/**
 * Lists the establishment's languages; each row is built and filled by a LanguageViewHolder kept
 * in the row's tag, and a tap on a row hands its language to the listener.
 */
public class LanguageAdapter extends ArrayAdapter<Language> {

    /**
     * The listener is read when a row is tapped, not when it is bound, so setting it after the
     * rows exist still works; while it is null, taps do nothing.
     */
    private OnItemClickedListener<Language> listener;

    public LanguageAdapter(Context context, ArrayList<Language> languages) {
        super(context, 0, languages);
    }

    public void setOnUserClickedListener(OnItemClickedListener<Language> listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LanguageViewHolder holder;
        if (convertView == null) {
            holder = new LanguageViewHolder();
            // The holder inflates into a new RelativeLayout, and the view it returns becomes the
            // row.
            convertView = holder.inflate(new RelativeLayout(parent.getContext()));
            convertView.setTag(holder);
        } else {
            holder = (LanguageViewHolder) convertView.getTag();
        }
        final Language item = getItem(position);
        holder.bind(item);
        // The listener is replaced on every bind, so a recycled row reports the language it shows
        // now, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClicked(item);
                }
            }
        });
        return convertView;
    }
}
