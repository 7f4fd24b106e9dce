/*
 * Feeds a list view with rows built from Clase_List_info_Adapter_Activities items. It keeps its
 * own copy of the items, which getCount and getItem read instead of the parent adapter's list. add
 * queues each item onto the UI thread through MenuManager. getView reuses one horizontal container
 * per row, clears it and fills it with a single view from Views_Activities_Details, chosen by
 * position and by the item's attendee list. Errors while building a row are swallowed.
 */
package smart.resortuno.modulos;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.template.SR1.Views_Activities_Details;

public class Clase_List_Activity_Adapter extends
		ArrayAdapter<Clase_List_info_Adapter_Activities> {

	private TextView chatText;
	private List<Clase_List_info_Adapter_Activities> ClaseListAtivityDetail = new ArrayList<Clase_List_info_Adapter_Activities>();
	private LinearLayout singleMessageContainer;

	public Clase_List_Activity_Adapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

	@Override
	public void add(final Clase_List_info_Adapter_Activities object) {
		// The private list and the parent adapter both grow on the UI thread, the private list
		// first, so the parent's change notification sees the new count.
		MenuManager.getMe().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ClaseListAtivityDetail.add(object);
				Clase_List_Activity_Adapter.super.add(object);
			}
		});
	}

	@Override
	public int getCount() {
		// The count comes from the private list, so an item reaches the list view only after its
		// queued add has run.
		return this.ClaseListAtivityDetail.size();
	}

	@Override
	public Clase_List_info_Adapter_Activities getItem(int index) {
		return this.ClaseListAtivityDetail.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		try {
			Clase_List_info_Adapter_Activities clase_item_calendar = getItem(position);
			ViewHolder holder;
			// A new row is a horizontal LinearLayout as wide as the device, with the holder kept
			// in its tag so recycled rows skip this setup.
			if (convertView == null) {

				holder = new ViewHolder();
				int width_item = Utils.getWidthDevice(parent.getContext());

				holder.layout_general = new LinearLayout(parent.getContext());
				holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(
						width_item, ViewGroup.LayoutParams.WRAP_CONTENT));

				holder.layout_general.setOrientation(LinearLayout.HORIZONTAL);
				holder.layout_general.setGravity(Gravity.CENTER_HORIZONTAL);

				convertView = holder.layout_general;
				convertView.setTag(holder);
				row = convertView;
			} else {
				holder = (ViewHolder) convertView.getTag();
				row = convertView;
			}

			// A recycled row still holds the previous item's view, so that view is removed before
			// the new one is added.
			holder.layout_general.removeAllViews();
			// Only the first row with no attendee list gets the full activity view. other_session
			// is true when the list holds more than one item: 3 items give true, 1 item gives
			// false.
			if (position == 0 && clase_item_calendar.getArrayListClase_Attendas_Activities_Join() == null) {// No tiene asisntentes

				boolean other_session = false;
				if (ClaseListAtivityDetail.size() > 1) {
					other_session = true;
				}

				holder.layout_general.addView(Views_Activities_Details.getItemActivity(
						parent.getContext(), clase_item_calendar,other_session));

			} else if (clase_item_calendar
					.getArrayListClase_Attendas_Activities_Join()
					 != null &&  clase_item_calendar
								.getArrayListClase_Attendas_Activities_Join().size() > 0) {// Tiene asisntentes
				holder.layout_general.addView(Views_Activities_Details.getHeaderAttendees(
						parent.getContext(),
						clase_item_calendar
								.getArrayListClase_Attendas_Activities_Join()));


			} else if (clase_item_calendar
					.getArrayListClase_Attendas_Activities_Join() == null) {
				holder.layout_general.addView(Views_Activities_Details.getItemSimplify(
						parent.getContext(),
						clase_item_calendar));

			}

		} catch (Exception e) {

		}
		// Returns the reused or newly built container; if an exception came before the holder
		// setup, this is still the incoming convertView.
		return row;
	}


	static class ViewHolder {
		LinearLayout layout_general;
	}
}
