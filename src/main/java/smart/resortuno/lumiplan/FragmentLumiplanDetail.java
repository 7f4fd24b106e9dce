package smart.resortuno.lumiplan;

import smart.resortuno.newfragments.FragmentGenericDetails;

/**
 * The detail of a ski-resort information entry (121). The ski-resort service is not part of the
 * app here and FragmentLumiplan lists each module's own content items, so an entry's detail is
 * the generic item detail of its "module" and "item" (FragmentGenericDetails).
 */
public class FragmentLumiplanDetail extends FragmentGenericDetails {
}
