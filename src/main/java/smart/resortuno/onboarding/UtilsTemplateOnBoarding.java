/*
 * Static, non-final font names and a text colour, which is parsed once when the class loads.
 */
package smart.resortuno.onboarding;

import android.graphics.Color;

public class UtilsTemplateOnBoarding {
	
	
	public static String font_normal_titillium="TitilliumText25L-400wt";
	public static String font_normal_titillium_bold="TitilliumText22L-Bold";

	
	public static int color_text_globe= Color.parseColor("#4A4A4A");
	
	
public static String font_openSans_Semi_Bold ="OpenSans-Regular";
	
	
	

}
