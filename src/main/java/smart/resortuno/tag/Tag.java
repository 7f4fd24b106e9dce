package smart.resortuno.tag;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * One tag of a TagView: its text and how it is drawn (colours, border, corner radius, font).
 */
public class Tag {

	public String text;
	public Typeface typeface;
	public int tagTextColor = Color.BLACK;
	public int layoutColor = Color.TRANSPARENT;
	/**
	 * Background while the tag is pressed.
	 */
	public int layoutColorPress = Color.LTGRAY;
	public int layoutBorderColor = Color.TRANSPARENT;
	/**
	 * Border width in px, cut to an int when drawn; 0 draws no visible border.
	 */
	public float layoutBorderSize = 0;
	/**
	 * Corner radius in px, applied to all four corners.
	 */
	public float radius = 0;

	public Tag(String text) {
		this.text = text;
	}
}
