package smart.resortuno.newfragments;

/**
 * The two ways a product or combo detail is shown (the "view" navigation parameter): as part of a
 * room-service order or as a catalogue entry. FragmentProductComboDetail compares "view" with its
 * own Tipo_Screem_RoomServices (0), so the values here match it.
 */
public class RoomServicesCatalogDialogFragment {

	/**
	 * Must stay equal to FragmentProductComboDetail's own Tipo_Screem_RoomServices. Changing only
	 * this one makes room-service details compare unequal there.
	 */
	public static final int Tipo_Screem_RoomServices = 0;
	public static final int Tipo_Screem_Catalog = 1;
}
