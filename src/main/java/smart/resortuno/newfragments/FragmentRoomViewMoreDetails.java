package smart.resortuno.newfragments;

/**
 * Detail of a room, hall or package of an item (88): the sub-item "item_catalogo" of the
 * "module" and "item" of the navigation entry, titled with "titulo", shown as the lobby detail
 * shows it (photo, name, description and extra information), as a screen whose close button
 * goes back.
 */
public class FragmentRoomViewMoreDetails extends FragmentDialog_GenericDetail {
}
