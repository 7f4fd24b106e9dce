package smart.resortuno.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A row of circles under a ViewPager, one per page: the page on show is a filled circle in the
 * fill colour, the others are rings in the stroke colour.
 */
public class CirclePageIndicator extends View {

	private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private int currentItem;

	public CirclePageIndicator(Context context) {
		super(context);
		paintFill.setStyle(Paint.Style.FILL);
		paintStroke.setStyle(Paint.Style.STROKE);
	}

	public void setFillColor(int color) {
		paintFill.setColor(color);
		invalidate();
	}

	public void setStrokeColor(int color) {
		paintStroke.setColor(color);
		invalidate();
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentItem = position;
				invalidate();
			}
		});
		invalidate();
	}

	/**
	 * Needs setViewPager first, since viewPager is null until then.
	 */
	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		currentItem = item;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without a fixed height (WRAP_CONTENT) the row is 3% of the width high.
		int ancho = MeasureSpec.getSize(widthMeasureSpec);
		int alto = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : (int) (ancho * 0.03);
		setMeasuredDimension(ancho, alto);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until a pager with an adapter is set.
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int numero = viewPager.getAdapter().getCount();
		// Circles have a radius of a third of the height, with centres three radii apart, leaving
		// one radius between circles. A 30 px row gives radius 10 and centres 30 apart; 5 circles
		// span 120 px between the outer centres, centred in the width.
		float radio = getHeight() / 3f;
		float paso = radio * 3;
		float x = (getWidth() - paso * (numero - 1)) / 2f;
		// Rings are a quarter of the radius wide, at least 1 px.
		paintStroke.setStrokeWidth(Math.max(radio / 4, 1));
		for (int i = 0; i < numero; i++) {
			canvas.drawCircle(x + paso * i, getHeight() / 2f, radio, i == currentItem ? paintFill : paintStroke);
		}
	}
}
