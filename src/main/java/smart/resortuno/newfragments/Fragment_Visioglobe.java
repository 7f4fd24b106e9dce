package smart.resortuno.newfragments;

import smart.resortuno.lib.Logger;

/**
 * Indoor resort map (45). The 3D map SDK is not part of the app here, so the places of the
 * establishment map are listed plainly, as on the resort map screen.
 */
public class Fragment_Visioglobe extends FragmentFacilities implements FragmentControlExtends {

	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		// The map has no tab options to act on here, so they are only logged.
		Logger.debugSR1_Full("VISIOGLOBE", "option " + identificador + " " + option + " " + info, "");
	}
}
