package smart.resortuno.new_frontpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The coloured disc behind a bubble of the new front page, drawn on a canvas of the bubble's size
 * (width x height) and centred in it.
 */
public class View_Globe_Background extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * onDraw uses these instead of getWidth and getHeight, so the disc follows the size given to
	 * the constructor.
	 */
	private final int width;
	private final int height;

	public View_Globe_Background(Context context, int width, int height, int color) {
		super(context);
		this.width = width;
		this.height = height;
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		setLayoutParams(new RelativeLayout.LayoutParams(width, height));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The radius is half the shorter side. A 120x80 view gets a 40 px disc centred at (60,
		// 40), which stays inside the view.
		canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
	}
}
