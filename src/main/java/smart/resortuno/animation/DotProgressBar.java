/*
 * Draws dotAmount evenly spaced dots across the view's width, and each setter redraws at once.
 * startAnimation moves a float position from 0 to dotAmount at 300 ms per dot, looping, and onDraw
 * blends each dot's colour and radius by its distance to that position. stop_Animation cancels the
 * loop and resets the position.
 */
package smart.resortuno.animation;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A row of dots drawn in the start colour; while animated, a wave runs along it: the dot it
 * passes grows by half the bounce radius and takes the end colour.
 */
public class DotProgressBar extends View {

	private static final long DURACION_POR_DOT = 300;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final ArgbEvaluator evaluador = new ArgbEvaluator();
	private int dotAmount = 1;
	private float radio;
	private float radio_bounce;
	private int startColor;
	private int endColor;
	private float posicion = -1;
	private ValueAnimator animator;

	public DotProgressBar(Context context) {
		super(context);
	}

	public void setDotAmount(int dotAmount) {
		// At least one dot, which also keeps the width division in onDraw from dividing by zero.
		this.dotAmount = Math.max(dotAmount, 1);
		invalidate();
	}

	public void setRadio_Bounce_Dots(int radio, int radio_bounce) {
		this.radio = radio;
		this.radio_bounce = radio_bounce;
		invalidate();
	}

	public void setStartColor(int startColor) {
		this.startColor = startColor;
		invalidate();
	}

	public void setEndColor(int endColor) {
		this.endColor = endColor;
		invalidate();
	}

	public void startAnimation() {
		// Cancelling first keeps two animators from driving posicion at once.
		stop_Animation();
		animator = ValueAnimator.ofFloat(0, dotAmount);
		animator.setDuration(DURACION_POR_DOT * dotAmount);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				posicion = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	public void stop_Animation() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		posicion = -1;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float paso = getWidth() / (float) dotAmount;
		float y = getHeight() / 2f;
		for (int i = 0; i < dotAmount; i++) {
			// 1 at the wave's centre, falling to 0 one dot away.
			float cerca = posicion < 0 ? 0 : Math.max(0, 1 - Math.abs(posicion - i - 0.5f));
			// With posicion 2.5, dot 2 gets cerca 1 and is drawn in endColor at radio plus half of
			// radio_bounce. Dots 1 and 3 get 0 and stay at the start colour and base radius.
			paint.setColor((Integer) evaluador.evaluate(cerca, startColor, endColor));
			canvas.drawCircle(paso * i + paso / 2, y, radio + radio_bounce * 0.5f * cerca, paint);
		}
	}
}
