/*
 * Supplies list rows that each show an activity item's name, an arrow image to its right and a
 * thin coloured line beneath. Items arrive through add, which posts to the UI thread and appends
 * each item to both a private list and the base adapter's list. getCount and getItem read only the
 * private list. getView builds a row's views once, keeps them in a ViewHolder stored as the row's
 * tag, and on every call restyles the name text and sets it from the item at that position.
 */
package smart.resortuno.modulos;

import android.content.Context;
import android.text.TextUtils;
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
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.template.Function_View.ActivityList.Class_Activity_List;

public class Adapter_List_Activity_Name extends ArrayAdapter<Class_Activity_List> {

	/**
	 * Starts empty, so getCount reports zero until the first posted add task has run.
	 */
	private List<Class_Activity_List> class_Activity_List = new ArrayList<>(); 

	/**
	 * The resource id only goes to the base constructor; getView is overridden and builds its rows
	 * in code instead.
	 */
	public Adapter_List_Activity_Name(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

	@Override
	public void add(final Class_Activity_List object) {
		// The private list that backs getCount and getItem and the base list are both filled when
		// this posted task runs on the UI thread. An item added from another thread is not counted
		// until the task has run.
		MenuManager.getMe().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				class_Activity_List.add(object);
				Adapter_List_Activity_Name.super.add(object);
			}
		});
	}
	
	@Override
	public int getCount() {
		// The count comes from the private list, not from the base adapter's own count.
		return this.class_Activity_List.size();
	}

	@Override
    public Class_Activity_List getItem(int index) {
        // The index must lie from 0 to size minus 1, or List.get throws IndexOutOfBoundsException.
        return this.class_Activity_List.get(index);
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try{
			final Class_Activity_List class_Activity_List = getItem(position);
			ViewHolder holder;
			// Sizes are worked out only when a new row is built. For example, a 1080 by 1920
			// screen with a margin of 20 gives a row height of 192, width_no_margin 1040, an arrow
			// 108 wide and 57 high, and a text width of 932.
			if (convertView == null) {
			holder = new ViewHolder();
			int width_item = Utils.getWidthDevice(parent.getContext());
			int height_item = (int)(Utils.getHeightDevice(parent.getContext()) * 0.1);
			int margin = Utils.getTamanioMargenDoubleTemplate(parent.getContext());
			int width_tenth = (int)(Utils.getWidthDevice(parent.getContext()) * 0.1);
			int width_flecha = (int)(Utils.getWidthDevice(parent.getContext()) * 0.1);
			int height_flecha = (int)(Utils.getHeightDevice(parent.getContext()) * 0.03);
			int height_linear_separation = 1;
			// The line is one margin shorter than the row and gets a left margin of that same
			// size, so it runs from the margin to the right edge.
			int width_linear_separation = width_item - margin;
			int width_four_percent = (int)(Utils.getWidthDevice(parent.getContext()) * 0.04);
			int item_width_tenth = (int)(width_item * 0.1);
			int width_no_margin = width_item - (margin * 2);
			// The text width leaves room for the arrow, so the name and the arrow together fill
			// the content width, and longer names are cut off with an ellipsis.
			int width_text = width_no_margin - width_flecha;
			holder.layout_general = new LinearLayout(parent.getContext());
			holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(width_item,AbsListView.LayoutParams.WRAP_CONTENT)); 
			holder.layout_general.setOrientation(LinearLayout.VERTICAL);
			holder.layout_general.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			
			holder.layout_content = new LinearLayout(parent.getContext());
			LinearLayout.LayoutParams paramscontent = new LinearLayout.LayoutParams(width_no_margin, height_item);
			paramscontent.setMargins(margin,0,margin, 0);
			holder.layout_content.setLayoutParams(paramscontent); 
			holder.layout_content.setOrientation(LinearLayout.HORIZONTAL);
			holder.layout_content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			holder.layout_general.addView(holder.layout_content);
			
			holder.textView_name = new TextView(parent.getContext());
			LinearLayout.LayoutParams params_layout_text_name = new LinearLayout.LayoutParams(width_text, LinearLayout.LayoutParams.MATCH_PARENT);
			holder.textView_name.setLayoutParams(params_layout_text_name); 
			holder.textView_name.setSingleLine();
			holder.textView_name.setEllipsize(TextUtils.TruncateAt.END);
			holder.layout_content.addView(holder.textView_name);
			
			holder.flecha = new CacheImageView(parent.getContext());
			LinearLayout.LayoutParams paramsflecha = new LinearLayout.LayoutParams(width_flecha, height_flecha);
			holder.flecha.setLayoutParams(paramsflecha); 
			Funciones_Utilidades.Obtener_Image_Template_Plus(parent.getContext(), holder.flecha,
														  8,
														  "ACTIVITY_LIST_ARROW_ITEM_IMAGE",
														  Utils.getTamanioImageDownload(1, parent.getContext()),
														  width_flecha,
														  height_flecha,
														  0,
														  0,
														  1);
			
			holder.layout_line_separation = new LinearLayout(parent.getContext());
			LinearLayout.LayoutParams params_layout_separation = new LinearLayout.LayoutParams(width_linear_separation, height_linear_separation);
			params_layout_separation.setMargins(margin, 0, 0, 0);
			holder.layout_line_separation.setLayoutParams(params_layout_separation);
			holder.layout_line_separation.setGravity(Gravity.CENTER);
			holder.layout_line_separation.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(parent.getContext(),
																								  "ACTIVITY_LIST_SEPARATION_LINE_COLOR"));
			holder.layout_general.addView(holder.layout_line_separation);
			
			// The arrow is added after the text, so in the horizontal layout it sits to the right
			// of the name.
			holder.layout_content.addView(holder.flecha);
			convertView = holder.layout_general;
			// Storing the holder lets a recycled row skip building and go straight to restyling
			// and setting the name.
			convertView.setTag(holder);
			}else {
				holder = (ViewHolder)convertView.getTag();
			}
			// The font is applied on both paths, so new and recycled rows get the same styling.
			Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),
													 "NAME_ACTIVITY_PLAIN_LIST_FONT",
													 holder.textView_name,
													 4,
													 Gravity.LEFT | Gravity.CENTER_VERTICAL,
													 0,
													 0,
													 0,
													 0);


			holder.textView_name.setText(class_Activity_List.getName());

		}catch(Exception e){
		}
		return convertView;
	}

	/**
	 * Keeps references to a row's child views so they are not looked up again when the row is
	 * reused.
	 */
	static class ViewHolder {
		LinearLayout layout_general;
		LinearLayout layout_content;
		TextView textView_name;
		CacheImageView flecha;
		LinearLayout layout_line_separation;
	}
}
