package smart.resortuno.elment_interface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.widget.FrameLayout;

/**
 * A frame that, while setClipOutLines(true), draws only inside a circle around the clip centre;
 * animating the "ClipRadius" property reveals it (the circular reveal before Lollipop).
 */
public class ClipRevealFrame extends FrameLayout {

	/**
	 * The path is reused on every frame instead of being allocated inside draw().
	 */
	private final Path path = new Path();
	private boolean clipOutlines;
	private float centerX;
	private float centerY;
	private float radius;

	public ClipRevealFrame(Context context) {
		super(context);
		// A FrameLayout skips draw() by default. Without this call the circular clip in draw()
		// would never run.
		setWillNotDraw(false);
	}

	public void setClipOutLines(boolean clip) {
		clipOutlines = clip;
		invalidate();
	}

	/**
	 * This setter does not redraw. Set the centre before the radius, because setClipRadius
	 * invalidates.
	 */
	public void setClipCenter(int x, int y) {
		centerX = x;
		centerY = y;
	}

	public void setClipRadius(float radius) {
		this.radius = radius;
		invalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		if (!clipOutlines) {
			super.draw(canvas);
			return;
		}
		// Save and restoreToCount keep the circular clip from reaching whatever is drawn after
		// this view.
		int guardado = canvas.save();
		path.reset();
		path.addCircle(centerX, centerY, radius, Path.Direction.CW);
		canvas.clipPath(path);
		super.draw(canvas);
		canvas.restoreToCount(guardado);
	}
}
