/*
 * Draws a row of dots laid out from the view's own width and height. Once startAnimation runs, it
 * lights one dot at a time from left to right, restarting every 1.5 seconds until the view is
 * detached.
 */
package smart.resortuno.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * A dotted line of the booking status: dots as far apart as the view is high, in the inactive
 * dots colour; once startAnimation runs, the active colour travels along them.
 */
public class AnimatedDotsView extends LinearLayout {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int color_activo;
	private final int color_inactivo;
	/**
	 * -1 matches no dot index, so every dot is drawn inactive until the animation starts.
	 */
	private int dot_activo = -1;
	private ValueAnimator animator;

	public AnimatedDotsView(Context context) {
		super(context);
		setWillNotDraw(false);
		color_activo = Funciones_Utilidades.getColorForKey("BOOKING_TRANSACTION_ACTIVE_DOTS_COLOR");
		color_inactivo = Funciones_Utilidades.getColorForKey("BOOKING_TRANSACTION_INACTIVE_DOTS_COLOR");
	}

	private int numeroDots() {
		// There is one dot per cell as wide as the view is high, so 300 wide by 40 high gives 7
		// dots. Before layout (height 0), or when the view is narrower than it is tall, there is 1
		// dot.
		return getHeight() > 0 ? Math.max(getWidth() / getHeight(), 1) : 1;
	}

	public void startAnimation() {
		animator = ValueAnimator.ofInt(0, 100);
		animator.setDuration(1500);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Maps 0..100 onto a dot index: with 7 dots, value 50 gives 350/100 = 3. Only the
				// end value 100 gives 7, which matches no dot. It redraws only when the index
				// changes.
				int dot = (Integer) animation.getAnimatedValue() * numeroDots() / 100;
				if (dot != dot_activo) {
					dot_activo = dot;
					invalidate();
				}
			}
		});
		animator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (animator != null) {
			animator.cancel();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int numero = numeroDots();
		float paso = getWidth() / (float) numero;
		// The radius is a sixth of the height, so each dot spans a third of the view's height.
		float radio = getHeight() / 6f;
		for (int i = 0; i < numero; i++) {
			paint.setColor(i == dot_activo ? color_activo : color_inactivo);
			canvas.drawCircle(paso * i + paso / 2, getHeight() / 2f, radio, paint);
		}
	}
}
