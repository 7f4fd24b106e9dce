package smart.resortuno.adapter;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Builds one list cell into the given layout (inflate) and fills it with an item (bind); inflate
 * runs first on each cell.
 */
public abstract class ViewHolder<T> {

    /**
     * Returns the cell's view; bind later fills what is built here.
     */
    public abstract View inflate(RelativeLayout layout);

    public abstract void bind(T item);
}
