/*
 * Sizes and builds bottom action buttons and turns pixel values into percentages of the screen,
 * all derived from the device width and height that Utils reports.
 */
package smart.resortuno.template.Function_View;

import android.content.Context;
import android.widget.TextView;

import smart.resortuno.lib.Utils;
import smart.resortuno.views.Utils_componets_View;

public class FunctionTemplateView {


	/**
	 * Full-width variant: the button spans the device width, takes its height from
	 * getSizeHeightButtonBottom and gets the given id.
	 */
	public static TextView getButtonActionBottom(Context context, int id,
			String key_background, String key_font, String text) {

		int width_button = Utils.getWidthDevice(context);

		TextView button_action = (TextView) Utils_componets_View
				.getView_Key_Margen_Font_Limit(2,
						context, text, width_button, getSizeHeightButtonBottom(context),
						key_background, 6, 0, 0, 0, 0, 17, key_font, 17, 1,
						true);

		button_action.setId(id);
		return button_action;
	}

	/**
	 * Same button, but with a caller-chosen width in place of the device width.
	 */
	public static TextView getButtonActionBottom(Context context, int id,
			String key_background, String key_font, String text, int width) {


		TextView button_action = (TextView) Utils_componets_View
				.getView_Key_Margen_Font_Limit(2,
						context, text, width, getSizeHeightButtonBottom(context),
						key_background, 6, 0, 0, 0, 0, 17, key_font, 17, 1,
						true);

		button_action.setId(id);
		return button_action;
	}

	public static int getSizeHeightButtonBottom(Context context){
		int ancho =  Utils.getWidthDevice(context);
		// The height is 17.28% of the device width: a width of 1080 gives (int) 186.624 = 186.
		return  (int)(ancho*(0.1728));
	}

	public static int getSizeHeightNavBarApp(Context context){
		int ancho =  Utils.getHeightDevice(context);
		// Despite the variable name, this is 10% of the device height: 1920 gives 192.
		return  (int)(ancho*(0.1));
	}

	public static int getSizeHeightViewFragmentApp(Context context){
		int size_full  = Utils.getHeightDevice(context);
		int size_nav = getSizeHeightNavBarApp(context);
		// Space left below the nav bar: 1920 - 192 = 1728.
		return size_full - size_nav;
	}

	public static int m_p_h_for_w_value(Context context,float width_value){

		// The cast to double keeps the width/height ratio from being cut down by integer division.
		double ratio = (double) Utils.getWidthDevice(context) / Utils.getHeightDevice(context);

		// Multiplying by width/height cancels the width, so the result is width_value as a
		// percentage of the device height. Example: 540 on a 1080x1920 screen gives
		// 540/1080*100*0.5625 = 28.
		return
				(int) (width_value / Utils.getWidthDevice(context) *
						(100D * ratio));
	}



	public static int m_p_w_for_w_value(Context context,float width_value){
		float ratio = 1f;
		// Percentage of the device width: 540 of 1080 gives 50; a ratio of 1 leaves the value
		// unscaled.
		return (int) (width_value / (float) Utils.getWidthDevice(context) *
				(100f * ratio)
		);
	}

	//Constantes generales para las pantallas del diseño del template

	public static int getViewHeightHeaderTabGooglePlay(Context context){
		// The tab header is 15% of the device width: 1080 gives 162.
		int alto_slider_tab = (int)(Utils.getWidthDevice(context) * 0.15);
		return alto_slider_tab;
	}

	public static int getViewHeightContentTabGooglePlay(Context context,int alto_view){
		// The content gets whatever of alto_view remains below the header, e.g. 900 - 162 = 738.
		int alto_content = alto_view - FunctionTemplateView.getViewHeightHeaderTabGooglePlay(context);
		return alto_content;
	}
}
