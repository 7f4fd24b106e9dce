/*
 * Decides whether the current complex shows the new bubble-style front page.
 * checkEstablishmentNewFrontPage reads the complex id from the "user" shared preferences and
 * requires that newUserCapado is off and that template 4 is in use. The establishment's front page
 * style then decides: 2 means yes, 1 means no, and -1 falls back to membership in
 * ArrayEstablishment.
 */
package smart.resortuno.new_frontpage;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.templates.TemplateType;

public class NewFrontPage_Static_Establishment {

    private static final int FRONT_NUEVO_BUBBLES = 2;
    private static final int FRONT_VIEJO_BOXES = 1;

	/**
	 * Complex ids that get the new front page when the establishment reports no style (-1).
	 */
	static List<Integer> ArrayEstablishment = new ArrayList<Integer>(Arrays.asList(754, 757, 755, 756, 759,
																								758, 761, 760, 763,
																									762, 765, 750, 766, 767, 771,
																								768, 769, 770, 772, 773, 774,
																									775, 776, 777, 778, 786,
																								779, 781, 780, 782, 783 , 685,
	                                                                                     569, 666, 71 , 83 , 81, 80, 77,
			                                                                                33, 148, 30, 14, 358, 359,
					                                                                            573, 52, 685));
	
	public static boolean checkEstablishmentNewFrontPage() {
		boolean check = false;
		// A missing preference gives 0, which the check below treats as no complex and returns
		// false.
		String id_complex = String.valueOf(MenuManager.getMe().getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0));
		Logger.debugSR1_Full("SEARCH", "checkEstablishmentNewFrontPage id_complex: " + id_complex, "");
		try{
			if(!Clase_Configuracion.newUserCapado){
				int id_Template = TemplateType.getTemplateEstablishment();
				if(Utils.checkStr(id_complex)&&!id_complex.equals("0")&& (id_Template == 4 )){
					int frontpagestyle = MenuManager.getEstblecimiento().getFrontpageStyle();
					if(frontpagestyle == -1){
						if(ArrayEstablishment.contains(Integer.valueOf(id_complex))){
							Logger.debugSR1_Full("SEARCH", "CHECK id_complex: " + id_complex, "");
							check = true; //FRONT_NUEVO_BUBBLES
						}
					}else{
						// Any style other than -1, 1 or 2 leaves the result false.
						if(frontpagestyle == 2) {
							check = true;
							Logger.debugSR1_Full("SEARCH","pilla FRONT_NUEVO_BUBBLES "+id_complex,"");
						}else if(frontpagestyle == 1) {
							Logger.debugSR1_Full("SEARCH","pilla FRONT_VIEJO_BOXES "+id_complex,"");
							check = false; //viejo de cajas por cms
						}
					}
				}
			}
		}catch (Exception e){
			Logger.debugSR1_Full("SEARCH", "CHECK id_complex ERROR: " + e.toString(), "");
		}
		return check;
	}
}
