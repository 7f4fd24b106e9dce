/*
 * A custom ViewGroup that keeps a list of Tag models and one TextView child per tag at the same
 * index. addTag appends both and paints the view, and the style setters change the model and
 * repaint. onMeasure and onLayout run the same wrapping walk, so the measured height matches where
 * the children are placed. A tap maps the clicked child's index back to its Tag.
 */
package smart.resortuno.tag;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import smart.resortuno.lib.Utils;

/**
 * Lays its tags out left to right, wrapping to a new line when a tag does not fit; lines are
 * lineMargin apart, as are the tags on a line. A tap on a tag reaches the OnTagClickListener.
 */
public class TagView extends ViewGroup {

	/**
	 * Index i here matches child i; removing or reordering children without this list would break
	 * clicks and painting.
	 */
	private final List<Tag> tags = new ArrayList<Tag>();
	private int lineMargin;
	private OnTagClickListener onTagClickListener;

	public TagView(Context context) {
		super(context);
		// The default gap is 2% of the device width, used both between tags and between lines.
		lineMargin = (int) (Utils.getWidthDevice(context) * 0.02);
	}

	public void addTag(final Tag tag) {
		tags.add(tag);
		final TextView textView = new TextView(getContext());
		// Horizontal padding is 3% of the device width and vertical padding is half of that.
		int padding = (int) (Utils.getWidthDevice(getContext()) * 0.03);
		textView.setPadding(padding, padding / 2, padding, padding / 2);
		textView.setGravity(Gravity.CENTER);
		textView.setText(tag.text);
		textView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onTagClickListener != null) {
					// The child's index is its tag's position, because each tag and its view are
					// appended together.
					int position = indexOfChild(v);
					onTagClickListener.onTagClick(position, tags.get(position));
				}
			}
		});
		addView(textView);
		// Runs after addView so that getChildAt finds the new view.
		pinta(tags.size() - 1);
	}

	public List<Tag> getTags() {
		return tags;
	}

	/**
	 * The value is truncated to int; requestLayout runs the measure and layout walks again.
	 */
	public void setLineMargin(float lineMargin) {
		this.lineMargin = (int) lineMargin;
		requestLayout();
	}

	public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
		this.onTagClickListener = onTagClickListener;
	}

	/**
	 * The position must be a valid index, otherwise the list throws.
	 */
	public void setTypeFace(int position, android.graphics.Typeface typeface) {
		tags.get(position).typeface = typeface;
		pinta(position);
	}

	public void setlayoutColor(int position, int color) {
		tags.get(position).layoutColor = color;
		pinta(position);
	}

	public void setlayoutBorderColor(int position, int color) {
		tags.get(position).layoutBorderColor = color;
		pinta(position);
	}

	public void setlayoutTextColor(int position, int color) {
		tags.get(position).tagTextColor = color;
		pinta(position);
	}

	// Applies the tag's font, text colour and background (normal and pressed) to its view.
	private void pinta(int position) {
		Tag tag = tags.get(position);
		TextView textView = (TextView) getChildAt(position);
		if (tag.typeface != null) {
			textView.setTypeface(tag.typeface);
		}
		textView.setTextColor(tag.tagTextColor);
		StateListDrawable fondo = new StateListDrawable();
		// The pressed state is added before the empty set, which matches every state; in the other
		// order the pressed colour would never show.
		fondo.addState(new int[] { android.R.attr.state_pressed }, fondo(tag, tag.layoutColorPress));
		fondo.addState(new int[] {}, fondo(tag, tag.layoutColor));
		textView.setBackgroundDrawable(fondo);
	}

	private static GradientDrawable fondo(Tag tag, int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(tag.radius);
		// The border width is truncated to whole pixels.
		drawable.setStroke((int) tag.layoutBorderSize, tag.layoutBorderColor);
		return drawable;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// When the parent sets no width limit, the device width is used as the line width.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			width = Utils.getWidthDevice(getContext());
		}
		int x = 0, y = 0, altoLinea = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// The x > 0 test keeps a tag wider than the line on a line of its own instead of
			// leaving an empty line. With width 1000, margin 20 and tags of 400, 400 and 300, x
			// goes 0 → 420 → 840, then 840 + 300 > 1000 wraps the third tag.
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += altoLinea + lineMargin;
				altoLinea = 0;
			}
			// The trailing margin is counted, so the next tag needs room for it too.
			x += child.getMeasuredWidth() + lineMargin;
			altoLinea = Math.max(altoLinea, child.getMeasuredHeight());
		}
		// The height is the last line's top plus its tallest tag; with no tags it is 0.
		setMeasuredDimension(width, resolveSize(y + altoLinea, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int x = 0, y = 0, altoLinea = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Same rule as onMeasure, but against the width actually given; the two loops must
			// stay in step.
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += altoLinea + lineMargin;
				altoLinea = 0;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + lineMargin;
			altoLinea = Math.max(altoLinea, child.getMeasuredHeight());
		}
	}
}
