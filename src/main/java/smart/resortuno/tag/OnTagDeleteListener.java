package smart.resortuno.tag;

/**
 * Used to listen for deletion of a tag
 *
 */
public interface OnTagDeleteListener {

	/**
	 * Called when a tag has been deleted.
	 * 
	 * @param position The position of the tag being deleted.
	 * @param text The text of the tag which was deleted.
	 */
	public void onTagDeleted(int position, Tag text);
}
