/*
 * Feeds ValueFunnel items to a spinner and builds every row in code rather than inflating a
 * layout. getView and getDropDownView both call getCustomView and differ only in the dropdow flag.
 * getCustomView sizes the row from the device width and keeps the row's child views in a
 * ViewHolder stored as the view's tag. It then writes the item's label into a single-line,
 * end-ellipsized text view.
 */
package smart.resortuno.funnel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;

public class AdapterSpinnerValues extends ArrayAdapter<ValueFunnel>
{
    LayoutInflater inflater;
    private Activity activity;
    private ArrayList data;
    public Resources res;
    ValueFunnel class_Spinner_Flag = null;

    /**
     * The resource id only reaches ArrayAdapter; both view methods are overridden here, so rows
     * come from getCustomView and not from that resource.
     */
    public AdapterSpinnerValues(Context context, int textViewResourceId)
    {
        super(context, textViewResourceId);
    }

    @Override
    public void add(ValueFunnel object)
    {
        super.add(object);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        return getCustomView(position, convertView, parent, true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return getCustomView(position, convertView, parent, false);
    }

    /**
     * dropdow only matters when a new row is built, because a recycled row keeps the layout params
     * it was created with.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent, boolean dropdow)
    {
        try
        {
            ValueFunnel class_Spinner_Flag = this.getItem(position);
            // All sizes scale from the device width. For a 1000 px screen the row is 1000, the
            // inner width 900, the minimum height 120, the code and image slots 50 each and the
            // text slot 270. The name width is then 900 - (50 + 270 + 2*50) = 480, and its 50 px
            // margins on each side bring its share to 580.
            int iWIdth = Utils.getWidthDevice(parent.getContext());
            int iWIdth_ = (int) (Utils.getWidthDevice(parent.getContext()) * .9);
            int iheight_ = (int) (Utils.getWidthDevice(parent.getContext()) * .12);
            int width_layout_text_code = (int) (Utils.getWidthDevice(parent.getContext()) * .05);
            int wiudth_imageview = (int) (Utils.getWidthDevice(parent.getContext()) * .05);
            int width_layout_text = (int) (iWIdth_ * .3);
            int width_layout_text_name = iWIdth_ - (width_layout_text_code + width_layout_text + wiudth_imageview * 2);

            ViewHolder holder;
            if (convertView == null)
            {
                holder = new ViewHolder();
                holder.layout_general = new LinearLayout(parent.getContext());
                holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(iWIdth, AbsListView.LayoutParams.WRAP_CONTENT));
                holder.layout_general.setGravity(Gravity.LEFT | Gravity.CENTER);
                holder.layout_general.setOrientation(LinearLayout.VERTICAL);


                holder.layout_info = new LinearLayout(parent.getContext());
                holder.layout_info.setLayoutParams(new AbsListView.LayoutParams(iWIdth, AbsListView.LayoutParams.WRAP_CONTENT));
                holder.layout_info.setGravity(Gravity.LEFT | Gravity.CENTER);
                holder.layout_info.setOrientation(LinearLayout.HORIZONTAL);
                // A minimum height of 12% of the device width keeps rows the same height even for
                // short labels.
                holder.layout_info.setMinimumHeight(iheight_);
                holder.layout_general.addView(holder.layout_info);

                // the closed spinner shows an empty view; only the dropdown rows are visible
                if (!dropdow)
                {
                    holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(0, 0));
                }


                LinearLayout.LayoutParams params_layout_text_name = new LinearLayout.LayoutParams(width_layout_text_name, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_layout_text_name.setMargins(wiudth_imageview, 0, wiudth_imageview, 0);
                holder.textview_name = new TextView(parent.getContext());
                holder.textview_name.setLayoutParams(params_layout_text_name);
                holder.textview_name.setGravity(Gravity.CENTER);
                holder.textview_name.setSingleLine();
                holder.textview_name.setEllipsize(TextUtils.TruncateAt.END);
                holder.layout_info.addView(holder.textview_name);

                holder.layout_separation = new LinearLayout(parent.getContext());
                // This one-pixel-high, full-width strip below the info row serves as the divider
                // line.
                holder.layout_separation.setLayoutParams(new AbsListView.LayoutParams(iWIdth, 1));
                holder.layout_separation.setGravity(Gravity.LEFT | Gravity.CENTER);
                holder.layout_separation.setOrientation(LinearLayout.VERTICAL);
                holder.layout_general.addView(holder.layout_separation);

                convertView = holder.layout_general;
                // Storing the holder as the tag lets the reuse branch get the text view back
                // without walking the view hierarchy.
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            // The label is rebound on every call, so a recycled row always shows the item at the
            // current position.
            holder.textview_name.setText(class_Spinner_Flag.getLabel());


            Funciones_Utilidades.ObtenerColorForKey(parent.getContext(), "DK_PHONE_SELECTOR_LIST_LINE_SEPARTION_COLOR");
            // Text styling is reapplied on every bind. The trailing values are half the image slot
            // width, converted through m_p_h_for_w_value.
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "DK_PHONE_SELECTOR_LIST_NAME_COUNTRY_FONT", holder.textview_name, 4, Gravity.LEFT | Gravity.CENTER, 0, FunctionTemplateView.m_p_h_for_w_value(parent.getContext(), wiudth_imageview/2), 0, FunctionTemplateView.m_p_h_for_w_value(parent.getContext(), wiudth_imageview/2));
        }
        catch (Exception ex)
        {
        }
        return convertView;
    }


    /**
     * Holds a row's views so a recycled row can be rebound without being rebuilt.
     */
    static class ViewHolder
    {
        TextView textview_name;
        TextView textview_prefix;
        CacheImageView imagen_flag;
        LinearLayout layout_info;
        LinearLayout layout_general;
        LinearLayout layout_separation;
    }
}
