/*
 * Pager adapter that serves a prebuilt list of gallery fragments. It takes each page title from a
 * parallel list of slider records at the same index. The page count follows the fragment list, so
 * the slider list needs at least that many entries.
 */
package smart.resortuno.elment_interface;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import smart.resortuno.modulos.Clase_Slider_Show;

public class FragmentAdapterGalleryShowOld extends FragmentStatePagerAdapter {

	private List<FragmentGalleryShowOld> fragments;

	private ArrayList<Clase_Slider_Show> ArrayListClase_Slider_Show;
	
	public FragmentAdapterGalleryShowOld(FragmentManager fm,
			List<FragmentGalleryShowOld> fragments,ArrayList<Clase_Slider_Show> ArrayListClase_Slider_Show) {
		super(fm);

		this.fragments = fragments;

		this.ArrayListClase_Slider_Show = ArrayListClase_Slider_Show; 
	}

	@Override
	public Fragment getItem(int position) {
		return this.fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager treat every page as removed on a data change, so
		// fragments are recreated instead of reused.
		return POSITION_NONE;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		
		// Titles are matched by index, so position 2 reads the third slider's title, and a shorter
		// slider list throws IndexOutOfBoundsException.
		String titulo = ArrayListClase_Slider_Show.get(position).getTitulo_Slider();

		return titulo;
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

}
