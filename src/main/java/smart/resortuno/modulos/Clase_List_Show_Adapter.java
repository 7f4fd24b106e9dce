/*
 * Builds list rows for show items. A private item list backs getCount and getItem. getView reuses
 * one horizontal container per row and puts in it one view from Views_Shows_Details, chosen by
 * position and by the item's attendee list. Unlike the activity adapter, add appends to the parent
 * adapter straight away, and only the private list grows on the UI thread. Failures while building
 * a row are logged with their stack trace rather than dropped.
 */
package smart.resortuno.modulos;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.template.SR1.Views_Shows_Details;

public class Clase_List_Show_Adapter extends
		ArrayAdapter<Clase_List_info_Adapter_Activities> {

	private List<Clase_List_info_Adapter_Activities> ClaseListAtivityDetail = new ArrayList<Clase_List_info_Adapter_Activities>();

	public Clase_List_Show_Adapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

	@Override
	public void add(final Clase_List_info_Adapter_Activities object) {
		// The posted task adds the item to the private list. If add is already called on the UI
		// thread, runOnUiThread runs the task at once; otherwise it runs later, after super.add
		// below has already run.
		MenuManager.getMe().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ClaseListAtivityDetail.add(object);
			}
		});
		super.add(object);
	}

	@Override
	public int getCount() {
		// Counts the private list, which the UI-thread task fills, not the parent's list that
		// super.add fills.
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

			// Wrapped on its own so that a failure while clearing the old views does not stop the
			// new view from being added.
			try {
				holder.layout_general.removeAllViews();
			} catch (Exception ee) {

			}
			// The first row with no attendee list gets the full show view, with other_session true
			// only when more than one item is held.
			if (position == 0 && clase_item_calendar.getArrayListClase_Attendas_Activities_Join() == null) {// No tiene asisntentes

				boolean other_session = false;
				if (ClaseListAtivityDetail.size() > 1) {
					other_session = true;
				}

				holder.layout_general.addView(Views_Shows_Details.getItemActivity(
						parent.getContext(), clase_item_calendar,other_session));

			} else if (clase_item_calendar
					.getArrayListClase_Attendas_Activities_Join()
					 != null &&  clase_item_calendar
								.getArrayListClase_Attendas_Activities_Join().size() > 0) {// Tiene asisntentes

				Logger.debugSR1_Full("ACTIVITIES_NEW",
						"getHeaderAttendees getHeaderAttendees ", "");
				holder.layout_general.addView(Views_Shows_Details.getHeaderAttendees(
						parent.getContext(),
						clase_item_calendar
								.getArrayListClase_Attendas_Activities_Join()));


			} else if (clase_item_calendar
					.getArrayListClase_Attendas_Activities_Join() == null) {
				holder.layout_general.addView(Views_Shows_Details.getItemSimplify(
						parent.getContext(),
						clase_item_calendar));

			}

		} catch (Exception e) {

			// Logs and prints the failure, then returns row, which is still convertView if the
			// failure came before the holder setup.
			Logger.debugSR1_Full("ERROR_SHOW",
					"adapter " + "ERROR Load_Info_Template_Shows_Details_New: "
							+ e.toString(), "");
			e.printStackTrace();
		}
		return row;
	}


	static class ViewHolder {
		LinearLayout layout_general;
	}
}
