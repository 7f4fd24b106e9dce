/*
 * Backs a sports-calendar pager with a ready-made list of fragments and a parallel list of dates.
 * Pager position i shows fragments[i], and its tab is titled with fechas[i].
 */
package smart.resortuno.elment_interface;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import smart.resortuno.lib.Class_Calendar_Range_Date;

/** The sports calendar pages, one per bookable day; each tab shows its day's formatted date. */
public class FragmentAdapterCalendarSport extends FragmentStatePagerAdapter {

	private List<FragmentSportCalendar> fragments;
	private ArrayList<Class_Calendar_Range_Date> fechas;

	public FragmentAdapterCalendarSport(FragmentManager fm, List<FragmentSportCalendar> fragments, ArrayList<Class_Calendar_Range_Date> fechas) {
		super(fm);
		this.fragments = fragments;
		this.fechas = fechas;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Indexes fechas with the fragment position, so fechas must hold at least as many entries
		// as fragments, or a tab-title lookup throws.
		return fechas.get(position).getFecha_Format();
	}

	@Override
	public int getCount() {
		// The page count comes from fragments alone, so dates beyond that count are never asked
		// for.
		return fragments.size();
	}
}
