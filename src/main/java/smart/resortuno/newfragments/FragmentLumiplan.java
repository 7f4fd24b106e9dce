package smart.resortuno.newfragments;

import smart.resortuno.lib.Logger;
import smart.resortuno.template.Fragment_View.FragmentGenericMC;

/**
 * Ski-resort information modules (55 web, 56 weather, 57 lifts, 58 ski map). The ski-resort
 * service is not part of the app here, so each module shows its own content items as the generic
 * module list does.
 */
public class FragmentLumiplan extends FragmentGenericMC implements FragmentControl {

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		// Popups of these modules expect no answer from this screen; the option is only logged.
		Logger.debugSR1_Full("LUMIPLAN", "option " + identificador + " " + option, "");
	}
}
