package smart.resortuno.adapter;

/**
 * A tap on one item of a list built with ViewHolder cells.
 */
public interface OnItemClickedListener<T> {

    /**
     * Receives the tapped item itself, not its position.
     */
    void onItemClicked(T item);
}
