package smart.resortuno.selector.branded;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ProgressBar;

/**
 * The loading animation shown by an image's progress bar while Glide loads it. "Wave" draws five
 * bars that rise and fall one after the other; any other name keeps the platform's spinner.
 */
public class Progress_Animation_Image {

	public static final String ANIMATION_WAVE = "Wave";

	public static void setAnimation(ProgressBar progressBar, String animation) {
		progressBar.setIndeterminate(true);
		if (ANIMATION_WAVE.equals(animation)) {
			progressBar.setIndeterminateDrawable(new WaveDrawable());
		}
	}

	/** Five bars whose heights follow a sine wave shifted bar by bar; one wave takes 1.2 s. */
	static class WaveDrawable extends Drawable implements Animatable, Runnable {

		private static final int BARRAS = 5;
		private static final long PERIODO_MS = 1200;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private boolean running = false;

		WaveDrawable() {
			paint.setColor(0xFFBDBDBD);
		}

		@Override
		public void draw(Canvas canvas) {
			Rect b = getBounds();
			int lado = Math.min(b.width(), b.height());
			float ancho_barra = lado / (BARRAS * 2f);
			float x = b.centerX() - (BARRAS * 2 - 1) * ancho_barra / 2f;
			double fase = (SystemClock.uptimeMillis() % PERIODO_MS) * 2 * Math.PI / PERIODO_MS;
			for (int i = 0; i < BARRAS; i++) {
				float escala = 0.4f + 0.6f * (float) Math.abs(Math.sin(fase - i * 0.4));
				float alto = lado * escala;
				canvas.drawRect(x, b.centerY() - alto / 2f, x + ancho_barra, b.centerY() + alto / 2f, paint);
				x += ancho_barra * 2;
			}
			if (running) {
				scheduleSelf(this, SystemClock.uptimeMillis() + 16);
			}
		}

		@Override
		public void run() {
			invalidateSelf();
		}

		@Override
		public void start() {
			running = true;
			invalidateSelf();
		}

		@Override
		public void stop() {
			running = false;
			unscheduleSelf(this);
		}

		@Override
		public boolean isRunning() {
			return running;
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			paint.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
