/*
 * Binds Class_RequestLead_Info items to list rows built in code. A row's views are created once,
 * kept in a ViewHolder set as the row's tag, and refilled on every call, since a recycled row
 * still shows the previous request until each part is set again. All sizes come from the device's
 * width, except the date header, which comes from its height. The date header's visibility depends
 * on the previous item, so the items' order decides where separators appear. A tap hands the
 * request to Function_Tab_Request.ActionListRequest and then records its id and status type under
 * ISSUES, the same key the unread dot is checked against.
 */
package smart.resortuno.user.function;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.utils.UtilsUnreadNotifications;
import smart.resortuno.views.Utils_componets_View;

/**
 * Lists the guest's requests in the user zone, as Class_Adapter_Shedule lists the schedule: a date
 * separator when the date changes, the status icon, the name with an unread dot, and the time.
 */
public class Class_Adapter_Request extends ArrayAdapter<Class_RequestLead_Info> {

	public Class_Adapter_Request(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public void add(Class_RequestLead_Info object) {
		super.add(object);
	}

	/**
	 * Holds the child views of one row so a recycled row can be refilled without being rebuilt; it
	 * is stored with setTag and read back with getTag.
	 */
	static class ViewHolder {
		public LinearLayout layout_general;
		public LinearLayout layout_horizontal_Name_Status;
		public LinearLayout layout_horizontal_header;
		public LinearLayout layout_margin;
		public TextView layout_text_Date;
		public TextView layout_text_Name;
		public TextView layout_text_time;
		public LinearLayout layout_linea;
		public CacheImageView layout_icon_status;

		public LinearLayout lnLytIconNotViewed;
		public CacheImageView imgIconNotViewed;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		try {

			final Class_RequestLead_Info class_Adapter_Request = getItem(position);
			final ViewHolder holder;
			// Every size below is a fraction of the device width. At 1080 pixels: left margin 54,
			// icon gap 32, top margin 43, icon 86 by 86, name width 864.
			final int width_item = Utils.getWidthDevice(parent.getContext());

			// The grey separator line beside the date is one pixel high.
			final int height_linear_separation = 1;
			final int margin_left = (int) (width_item * 0.05);
			final int margin_right_icon_status = (int) (width_item * 0.03);
			final int margin_top = (int) (width_item * 0.04);
			final int width_icon_status = (int) (width_item * 0.08);
			final int height_icon_status = (int) (width_item * 0.08);

			// Indent of the time under the name: icon width plus its right gap, 86 + 32 = 118 at
			// 1080 pixels. Where it is used, this is divided by ten, giving 11.
			final int margin_left_text_name = width_icon_status + margin_right_icon_status;

			// The date header takes a tenth of the device height, for example 192 on a 1920-pixel
			// screen, but only on rows that show it.
			final int height_item_header = (int) (Utils.getHeightDevice(parent.getContext()) * 0.1);

			final int width_name = (int) (width_item * 0.8);
			if (convertView == null) {
				holder = new ViewHolder();

				holder.layout_general = new LinearLayout(parent.getContext());
				// The outer layout is what the ListView receives, so it takes ListView layout
				// parameters, full device width, with height following its content.
				holder.layout_general.setLayoutParams(new ListView.LayoutParams(width_item, ListView.LayoutParams.WRAP_CONTENT));

				holder.layout_general.setOrientation(LinearLayout.VERTICAL);
				holder.layout_general.setGravity(Gravity.CENTER_HORIZONTAL);

				holder.layout_margin = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, parent.getContext(), width_item, -2, margin_left, margin_top, 0, 0, Gravity.CENTER_VERTICAL);
				holder.layout_general.addView(holder.layout_margin);

				holder.layout_horizontal_header = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, parent.getContext(), width_item, height_item_header, 0, 0, 0, 0, Gravity.CENTER_VERTICAL);
				holder.layout_margin.addView(holder.layout_horizontal_header);

				// The date text starts empty and is filled only on rows whose date differs from
				// the row above.
				holder.layout_text_Date = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, parent.getContext(), "", ListView.LayoutParams.WRAP_CONTENT, ListView.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 5, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL, "", Gravity.LEFT | Gravity.CENTER_VERTICAL, 1, true);
				holder.layout_horizontal_header.addView(holder.layout_text_Date);

				holder.layout_linea = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, parent.getContext(), ListView.LayoutParams.MATCH_PARENT, height_linear_separation, 0, 0, 0, 0, Gravity.CENTER_VERTICAL);
				holder.layout_horizontal_header.addView(holder.layout_linea);
				holder.layout_linea.setBackgroundColor(0xffCCCCCC);

				// Horizontal row holding the status icon, the name and the unread dot, in that
				// order.
				holder.layout_horizontal_Name_Status = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, parent.getContext(), width_item, ListView.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
				holder.layout_margin.addView(holder.layout_horizontal_Name_Status);

				// Icon Status
				try {
					// The icon is built with MenuManager.getMe() as its context, not the parent's.
					// If this throws, the row is built without the icon and the error is only
					// logged.
					holder.layout_icon_status = (CacheImageView) Utils_componets_View.getView_MargenAlign(4, MenuManager.getMe(),
							width_icon_status, height_icon_status, 0, 0,
							margin_right_icon_status, 0,
							Gravity.LEFT | Gravity.CENTER_VERTICAL);

					holder.layout_horizontal_Name_Status.addView(holder.layout_icon_status);
				} catch (Exception error_icon_status) {
					Logger.debugSR1_Full("NEW_USER", "Class_Adapter_Request icon error: " + error_icon_status.toString(), "");
				}// Icon Status

				// Text Name
				holder.layout_text_Name = (TextView) Utils_componets_View
						.getView_Key_Margen_Font_Limit(2,parent.getContext(),
								"",0,
								ListView.LayoutParams.WRAP_CONTENT, null, -1,
								0, 0, margin_right_icon_status, 0,
								Gravity.LEFT | Gravity.CENTER_VERTICAL, "",
								Gravity.LEFT | Gravity.CENTER_VERTICAL, 1, true);
				holder.layout_horizontal_Name_Status.addView(holder.layout_text_Name);
				// The name is created zero wide and given weight 8.75 against the dot holder's
				// 1.25. The two therefore share what the icon leaves in a 7 to 1 ratio.
				android.widget.LinearLayout.LayoutParams paramsWeigth = (android.widget.LinearLayout.LayoutParams)holder.layout_text_Name.getLayoutParams();
				paramsWeigth.weight = (float) 8.75;
				holder.layout_text_Name.setLayoutParams(paramsWeigth);
				// Text Name

				// Unread icon
				holder.lnLytIconNotViewed = (LinearLayout)Utils_componets_View.getView_MargenAlign(8, parent.getContext(),
						0, ListView.LayoutParams.WRAP_CONTENT, 0, 0,
						margin_left, 0,
						Gravity.LEFT | Gravity.CENTER_VERTICAL);
				holder.layout_horizontal_Name_Status.addView(holder.lnLytIconNotViewed);
				android.widget.LinearLayout.LayoutParams paramsWeigth1 = (android.widget.LinearLayout.LayoutParams)holder.lnLytIconNotViewed.getLayoutParams();
				paramsWeigth1.weight = (float) 1.25;
				holder.lnLytIconNotViewed.setLayoutParams(paramsWeigth1);

				try{
					holder.lnLytIconNotViewed.removeAllViews();
					holder.imgIconNotViewed= (CacheImageView)Utils_componets_View.getView_MargenAlign(4, MenuManager.getMe(),
							width_icon_status/2, height_icon_status/2, 0, 0,
							0, 0,
							Gravity.LEFT | Gravity.CENTER_VERTICAL);
					holder.lnLytIconNotViewed.addView(holder.imgIconNotViewed);

					// This sets the dot only for the item the row was built for. The check further
					// down repeats it on every bind, so recycled rows follow their current
					// request.
					if (UtilsUnreadNotifications.isUnreadNotification(getContext(), class_Adapter_Request.getId(),
							class_Adapter_Request.getTipo_estatus() ,
							UtilsUnreadNotifications.TYPE_NOTIFICATION.ISSUES)
							){
						holder.lnLytIconNotViewed.setVisibility(View.VISIBLE);
					}else{
						// INVISIBLE rather than GONE keeps the dot holder's weighted space, so
						// names line up whether or not a dot shows.
						holder.lnLytIconNotViewed.setVisibility(View.INVISIBLE);
					}
				}catch (Exception error_icon_status) {
					Logger.debugSR1_Full("NEW_USER", "Class_Adapter_Request icon error: " + error_icon_status.toString(), "");
				} // Unread icon

				// Text Time
				holder.layout_text_time = (TextView)Utils_componets_View
						.getView_Key_Margen_Font_Limit(2,parent.getContext(),
								"",width_name,
								ListView.LayoutParams.WRAP_CONTENT, null, -1,
								margin_left_text_name/10, 0, 0, 0,
								Gravity.LEFT | Gravity.CENTER_VERTICAL, "",
								Gravity.LEFT | Gravity.CENTER_VERTICAL, 1, true);
				// The time sits under the name row, inside the same margin layout, and is 80% of
				// the device width.
				holder.layout_margin.addView(holder.layout_text_time);

				convertView = holder.layout_general;
				// The holder is saved on the row so the else branch can reuse the same child views
				// when the ListView recycles it.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Fecha separator
			boolean pon_fecha = false;
			String fecha = class_Adapter_Request.getFecha();
			// The first row always opens with a date. Later rows compare their raw date string
			// with the previous item's, so only a change of date adds a separator.
			if (position == 0) {
				pon_fecha = true;
			} else {
				String fecha_anterior_ = getItem(position - 1).getFecha();
				if (fecha_anterior_.equals(fecha)) {
					pon_fecha = false;
				} else {
					pon_fecha = true;
				}
			}

			if (pon_fecha) {
                // The date is reformatted for display only on rows that show it. The comparison
                // above uses the raw strings.
                fecha = UtilsDates.getShortDayWeekNumberMouth(fecha);
				Funciones_Utilidades.Pon_Atributos_texto_Full(fecha, parent.getContext() , "USER_MENU_MY_REQUESTS_DATE_SEPARATOR_FONT", holder.layout_text_Date, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 5, 0);

				// Both branches set the header size because the holder is recycled. A 0 by 0
				// header collapses it on rows without a new date, and a row that collapsed it
				// earlier must get its full size back.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width_item,height_item_header);
				holder.layout_horizontal_header.setLayoutParams(params);
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,0);
				holder.layout_horizontal_header.setLayoutParams(params);
			}
			// Fecha separator

			// Text Time
			String time = "";
			int margin_bottom_text_hour = 0;
			try {
				// If the hour can't be converted, the time stays empty instead of failing the
				// whole row.
				time =  UtilsDates.getHourMinutes(class_Adapter_Request.getHora());
			} catch (Exception eeeee) {
			}
			
			try{
				// Only the last row gets a non-zero margin_bottom_text_hour, equal to the icon
				// gap. It is passed on divided by ten, so at 1080 pixels 32 becomes 3.
				if(getCount()-1 == position){
					margin_bottom_text_hour = margin_right_icon_status;
				}
			}catch (Exception eeeee) {
			}
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(time,parent.getContext(), "USER_MENU_MY_REQUESTS_CELL_ITEM_INFO_FONT", holder.layout_text_time, 4,Gravity.LEFT|Gravity.CENTER_VERTICAL,margin_left_text_name/10, 1, 0, margin_bottom_text_hour/10);
			// Text Time

			// Text Name
			String name = "";
			try{
				name = class_Adapter_Request.getName();
			}catch (Exception eeeee) {
			}

			try{
				// An empty or unusable name falls back to the name of the module in
				// getItem_Modulo. If that value isn't numeric, Integer.valueOf throws and the name
				// stays as it was.
				if (!Utils.checkStr(name)){
					name = Funciones_Utilidades.ObtenerNombreModulo(
							Integer.valueOf(class_Adapter_Request.getItem_Modulo()),
							parent.getContext());
				}
			} catch (Exception eeeee) {}

			Funciones_Utilidades.Pon_Atributos_texto_Full(name, parent.getContext(), "USER_MENU_MY_REQUESTS_CELL_ITEM_TITLE_FONT", holder.layout_text_Name, 4,Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 5, 0);
			// Set on every bind, after the text, so a long name keeps to one line and ends in an
			// ellipsis.
			holder.layout_text_Name.setSingleLine();
			holder.layout_text_Name.setEllipsize(TextUtils.TruncateAt.END);
			// Text Name

			//Icon status
			try {
				// The status icon's key comes from the status type and the module, both parsed as
				// integers. If either fails to parse, the icon is not reloaded on this bind.
				String id_imagen_icon = FuncionesShedule.getIdIconStatus(Integer.valueOf(class_Adapter_Request.getTipo_estatus()),Integer.valueOf(class_Adapter_Request.getItem_Modulo()));

				String size = Utils.getTamanioImageDownload(1,MenuManager.getMe());
				try {
					Funciones_Utilidades.Obtener_Image_Template_Plus(
							MenuManager.getMe(),
							holder.layout_icon_status,
							8,
							id_imagen_icon,
							size,
							width_icon_status,
							height_icon_status, 0, 0,
							Gravity.LEFT);
				} catch (Exception e) {
				}
			} catch (Exception eeeee) {
			}
			//Icon status

			if (holder.imgIconNotViewed != null) {
				if (UtilsUnreadNotifications.isUnreadNotification(getContext(), class_Adapter_Request.getId(),
						class_Adapter_Request.getTipo_estatus(),
						UtilsUnreadNotifications.TYPE_NOTIFICATION.ISSUES)
						){
					try {
						Funciones_Utilidades.Obtener_Image_Template_Plus(
								MenuManager.getMe(),
								holder.imgIconNotViewed,
								8,
								"USER_MENU_UNREAD_CONTENT_DOT_IMAGE",
								Utils.getTamanioImageDownload(1, MenuManager.getMe()),
								width_icon_status / 2,
								height_icon_status / 2, 0, 0,
								Gravity.LEFT);
						holder.lnLytIconNotViewed.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						// If loading the dot image fails, the dot is hidden rather than left
						// showing an empty space.
						holder.lnLytIconNotViewed.setVisibility(View.INVISIBLE);
					}
				}else{
					holder.lnLytIconNotViewed.setVisibility(View.INVISIBLE);
				}
				holder.lnLytIconNotViewed.invalidate();
			}
			//Icon status inbox

			// ClickListener
			holder.layout_general.setOnClickListener(new View.OnClickListener() {

				// The listener is set again on every bind and captures this call's item, so a
				// recycled row opens the request it now shows.
				@Override
				public void onClick(View view) {
					try {
						// The request is opened before it is recorded as seen. If opening throws,
						// addIdNotification is skipped and the error is logged.
						Function_Tab_Request.ActionListRequest(parent.getContext(), class_Adapter_Request);
						UtilsUnreadNotifications.addIdNotification(parent.getContext(), class_Adapter_Request.getId(),
								class_Adapter_Request.getTipo_estatus(), 1,
								UtilsUnreadNotifications.TYPE_NOTIFICATION.ISSUES);

					} catch (Exception e) {
						Logger.debugSR1_Full("EXCEPTION", "Class_Adapter_Request error: " + e.toString(), "");
					}

				}
			});
			// ClickListener

		} catch (Exception error) {
			// Any failure in building or filling the row is only logged, and the row is returned
			// as far as it got.
			Logger.debugSR1_Full("NEW_USER", "Class_Adapter_Request error: " + error.toString(), "");
		}

		return convertView;
	}

}
