package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that fits the view and can be zoomed with two fingers (1x to 4x) and moved with one
 * while zoomed; it never leaves an empty border inside the view.
 */
public class TouchImageView extends ImageView {

	private static final float ZOOM_MAX = 4f;

	private final Matrix matriz = new Matrix();
	private final ScaleGestureDetector detectorEscala;
	/**
	 * Zoom over the fitted size, from 1 (the whole image fits) to ZOOM_MAX. encaja resets it to 1.
	 */
	private float escala = 1f;
	private float ultimoX;
	private float ultimoY;

	public TouchImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		detectorEscala = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The step is clamped so escala stays within 1..ZOOM_MAX. At escala 3, a pinch
				// factor of 2 becomes 4/3, giving exactly 4.
				float factor = Math.max(1f / escala, Math.min(detector.getScaleFactor(), ZOOM_MAX / escala));
				escala *= factor;
				matriz.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				ajusta();
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		encaja();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		encaja();
	}

	/** The whole image, centred, at the largest size that fits the view. */
	private void encaja() {
		Drawable d = getDrawable();
		// Before layout, or for a drawable with no intrinsic size, there is nothing to fit and the
		// matrix is left as it is.
		if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		// A 2000x1000 image in a 1000x1000 view gets base 0.5 and is shifted 250 px down.
		float base = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
		matriz.reset();
		matriz.postScale(base, base);
		matriz.postTranslate((getWidth() - d.getIntrinsicWidth() * base) / 2, (getHeight() - d.getIntrinsicHeight() * base) / 2);
		escala = 1f;
		setImageMatrix(matriz);
	}

	/** Keeps the image over the view: centred where it is smaller, edge to edge where larger. */
	private void ajusta() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		float[] v = new float[9];
		matriz.getValues(v);
		float ancho = d.getIntrinsicWidth() * v[Matrix.MSCALE_X];
		float alto = d.getIntrinsicHeight() * v[Matrix.MSCALE_Y];
		// On each axis, a scaled image no larger than the view is centred. A larger one keeps its
		// offset between (view - image) and 0, so no empty strip shows at either edge.
		float dx = ancho <= getWidth() ? (getWidth() - ancho) / 2 - v[Matrix.MTRANS_X]
				: Math.min(0, Math.max(getWidth() - ancho, v[Matrix.MTRANS_X])) - v[Matrix.MTRANS_X];
		float dy = alto <= getHeight() ? (getHeight() - alto) / 2 - v[Matrix.MTRANS_Y]
				: Math.min(0, Math.max(getHeight() - alto, v[Matrix.MTRANS_Y])) - v[Matrix.MTRANS_Y];
		matriz.postTranslate(dx, dy);
		setImageMatrix(matriz);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detectorEscala.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				ultimoX = event.getX();
				ultimoY = event.getY();
				// While zoomed the image keeps the gesture from the pager around it.
				getParent().requestDisallowInterceptTouchEvent(escala > 1f);
				break;
			case MotionEvent.ACTION_MOVE:
				// The image pans only with one finger, outside a pinch, and while zoomed, so at
				// escala 1 it stays fitted.
				if (!detectorEscala.isInProgress() && event.getPointerCount() == 1 && escala > 1f) {
					matriz.postTranslate(event.getX() - ultimoX, event.getY() - ultimoY);
					ajusta();
				}
				// The last position is updated on every move, even when not panning, so a pan that
				// begins after a pinch does not jump.
				ultimoX = event.getX();
				ultimoY = event.getY();
				break;
			default:
				break;
		}
		// Every event is consumed so this view receives the whole gesture.
		return true;
	}
}
