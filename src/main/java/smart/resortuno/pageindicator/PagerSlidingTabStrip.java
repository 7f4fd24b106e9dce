package smart.resortuno.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.elment_interface.PageListenerChange;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * The tab row over a ViewPager: one tab per page titled with the adapter's page title, the
 * selected one in the focus font and underlined in the indicator colour, the others in the
 * normal font, with optional vertical separators. A tap selects its page; the strip follows the
 * pager as it scrolls and tells the PageListenerChange which page was selected.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private final LinearLayout tabsContainer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	private PageListenerChange listenerPage;
	private String textKeyFocus;
	private String textKeyNormal;
	private int indicatorColor;
	private int indicatorHeight;
	private int dividerPadding;
	private int margen_central;
	private boolean verticalSeparators;
	private int textTabSize = -1;
	private int currentPosition;
	private float currentPositionOffset;

	public PagerSlidingTabStrip(Context context) {
		super(context);
		// Lets weighted tabs stretch across the strip when together they are narrower than it.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default; the underline and separators need it.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		// The underline is 0.5% of the device height: 9 px on a 1920 px tall screen.
		indicatorHeight = (int) (Utils.getHeightDevice(context) * 0.005);
	}

	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		invalidate();
	}

	public void setTextKeyFocus(String textKeyFocus) {
		this.textKeyFocus = textKeyFocus;
	}

	public void setTextKeyNormal(String textKeyNormal) {
		this.textKeyNormal = textKeyNormal;
	}

	/** Space left and right of each tab's text, in hundredths of the device width. */
	public void setMargen_central(int margen_central) {
		this.margen_central = margen_central;
	}

	/** Space above and below each separator. */
	public void setDividerPadding(int dividerPadding) {
		this.dividerPadding = dividerPadding;
		invalidate();
	}

	public void setVerticalSeparators(boolean verticalSeparators) {
		this.verticalSeparators = verticalSeparators;
		invalidate();
	}

	/** Every tab this wide (otherwise tabs share the strip's width). */
	public void setTextTabSize(int textTabSize) {
		this.textTabSize = textTabSize;
	}

	public void setListenerPage(PageListenerChange listenerPage) {
		this.listenerPage = listenerPage;
	}

	/**
	 * The pager must already have its adapter, because the tabs are built from it at once. Set the
	 * margin and tab width beforehand, since they are applied only here.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				currentPosition = position;
				currentPositionOffset = positionOffset;
				View tab = tabsContainer.getChildAt(position);
				if (tab != null) {
					// Keeps the point between the current and next tab, at the scroll offset, in
					// the middle of the strip.
					smoothScrollTo(tab.getLeft() + (int) (tab.getWidth() * positionOffset) - getWidth() / 2 + tab.getWidth() / 2, 0);
				}
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				// Selection only restyles the fonts; the underline follows onPageScrolled.
				pintaTabs();
				if (listenerPage != null) {
					listenerPage.onSelectedPage(position);
				}
			}
		});
		notifyDataSetChanged();
		// The page on show when the pager is set is selected too, once its page is attached.
		pager.post(new Runnable() {
			public void run() {
				if (listenerPage != null && PagerSlidingTabStrip.this.pager.getAdapter() != null) {
					listenerPage.onSelectedPage(PagerSlidingTabStrip.this.pager.getCurrentItem());
				}
			}
		});
	}

	private void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		int numero = pager.getAdapter().getCount();
		// margen_central is in hundredths of the width: 5 on a 1080 px screen gives 54 px on each
		// side.
		int padding = Utils.getWidthDevice(getContext()) * margen_central / 100;
		for (int i = 0; i < numero; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setLayoutParams(textTabSize > 0 ? new LinearLayout.LayoutParams(textTabSize, ViewGroup.LayoutParams.MATCH_PARENT)
					: new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			tab.setSingleLine();
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab);
		}
		// Starts the underline under the pager's current page before any scroll.
		currentPosition = pager.getCurrentItem();
		pintaTabs();
	}

	/** Shows count (unread items) beside the tab's name when there are any. */
	public void updateNameTab(int position, String name, int count) {
		TextView tab = (TextView) tabsContainer.getChildAt(position);
		if (tab != null) {
			// A count of 0 or less shows the name alone. A position without a tab is ignored.
			tab.setText(count > 0 ? name + " (" + count + ")" : name);
		}
	}

	private void pintaTabs() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			// A tab without a key keeps its previous styling.
			String key = pager != null && i == pager.getCurrentItem() ? textKeyFocus : textKeyNormal;
			if (key != null) {
				Funciones_Utilidades.Pon_Atributos_texto(getContext(), key, (TextView) tabsContainer.getChildAt(i), 1, Gravity.CENTER);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		int alto = getHeight();
		if (verticalSeparators) {
			paint.setColor(indicatorColor);
			// Separators are half the underline height wide, at least 1 px.
			paint.setStrokeWidth(Math.max(indicatorHeight / 2, 1));
			// There is one separator fewer than tabs, at each tab's right edge except the last.
			for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
				float x = tabsContainer.getChildAt(i).getRight();
				canvas.drawLine(x, dividerPadding, x, alto - dividerPadding, paint);
			}
		}
		// The underline slides from the current tab to the next one as the pager scrolls.
		View tab = tabsContainer.getChildAt(currentPosition);
		float izquierda = tab.getLeft();
		float derecha = tab.getRight();
		View siguiente = tabsContainer.getChildAt(currentPosition + 1);
		// At offset 0.5 each edge of the underline lies halfway between the two tabs' edges.
		if (currentPositionOffset > 0f && siguiente != null) {
			izquierda += (siguiente.getLeft() - izquierda) * currentPositionOffset;
			derecha += (siguiente.getRight() - derecha) * currentPositionOffset;
		}
		paint.setColor(indicatorColor);
		canvas.drawRect(izquierda, alto - indicatorHeight, derecha, alto, paint);
	}
}
