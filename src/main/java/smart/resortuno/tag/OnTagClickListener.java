package smart.resortuno.tag;

/**
 * Used to listen for clicks on a tag
 *
 */
public interface OnTagClickListener {

	/**
	 * Called when a tag has been clicked.
	 * 
	 * @param position The position of the tag being clicked
	 * @param text The text on the tag which has been clicked.
	 */
	public void onTagClick(int position, Tag text);
}
