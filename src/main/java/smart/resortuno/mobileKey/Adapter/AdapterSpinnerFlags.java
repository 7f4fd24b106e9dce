/*
 * Builds the rows of a country phone-prefix spinner entirely in code. getView and getDropDownView
 * both call getCustomView, which sizes parts from the width given by Utils.getWidthDevice. Once
 * per view, it builds a vertical row: an info strip with a flag image, the country name and a
 * right-aligned prefix, followed by a one-pixel separator. The children are kept in a ViewHolder
 * tag. Each call then fills the texts from the Class_Spinner_Flag item and loads the flag from its
 * URL through Function_Images.LoadGlideUrl. Views first built on the closed-spinner path get zero
 * size, and exceptions are dropped without logging.
 */
package smart.resortuno.mobileKey.Adapter;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.mobileKey.Class.Class_Spinner_Flag;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;

public class AdapterSpinnerFlags extends ArrayAdapter<Class_Spinner_Flag> {
    private Activity activity;
    private ArrayList data;
    LayoutInflater inflater;
    public Resources res;
    Class_Spinner_Flag class_Spinner_Flag= null;


    /**
     * textViewResourceId only goes to ArrayAdapter; rows are built by hand in getCustomView.
     */
    public AdapterSpinnerFlags(Context context,int textViewResourceId) {
        super(context, textViewResourceId);
    }
    @Override
    public void add(Class_Spinner_Flag object) {
        super.add(object);
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent, true);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent, false);
    }

    /**
     * Returns the row for position. bool_view is true for drop-down entries and false for the view
     * the closed spinner shows as its selection.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent, boolean bool_view) {
        try {
            Class_Spinner_Flag class_Spinner_Flag = getItem(position);
            // Worked numbers for a width of 1080: full row 1080, content 972, height 129 (129.6
            // truncated), flag 54, margin 54, prefix 291 (30% of 972, truncated), name
            // 972-(54+291+108)=465. Across the strip that gives 54+54+54 around the flag, 465+54
            // for the name and 291+54 for the prefix, 1026 in all, which fits inside the 1080 row.
            int width_all_content = Utils.getWidthDevice(parent.getContext());
            int w_for_all_content = (int)(Utils.getWidthDevice(parent.getContext())*0.90);
            int h_for_all_content = (int)(Utils.getWidthDevice(parent.getContext())*0.12);
            int w_for_icon_flag = (int)(Utils.getWidthDevice(parent.getContext())*0.05);
            int w_for_margin = (int)(Utils.getWidthDevice(parent.getContext())*0.05);
            int w_for_prefix = (int)(w_for_all_content*0.30);
            int w_for_name = w_for_all_content-(w_for_icon_flag+w_for_prefix+(w_for_margin*2));

            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                holder.layout_general = new LinearLayout(parent.getContext());
                holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(width_all_content, AbsListView.LayoutParams.WRAP_CONTENT));
                holder.layout_general.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                holder.layout_general.setOrientation(LinearLayout.VERTICAL);
                //Vista Info
                holder.layout_info = new LinearLayout(parent.getContext());
                holder.layout_info.setLayoutParams(new AbsListView.LayoutParams(width_all_content, AbsListView.LayoutParams.WRAP_CONTENT));
                holder.layout_info.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                holder.layout_info.setOrientation(LinearLayout.HORIZONTAL);
                // The minimum height keeps the strip at least as tall as the flag box, even when
                // the texts are shorter.
                holder.layout_info.setMinimumHeight(h_for_all_content);
                holder.layout_general.addView(holder.layout_info);

                // On the closed-spinner path, the outer layout is replaced with 0 by 0 params, so
                // the selected entry takes no visible space. This happens only when a view is
                // first built; a recycled view keeps the params it was created with.
                if (bool_view== false){
                    holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(0, 0));
                }
                //Icon flag
                holder.imagen_flag = new CacheImageView(parent.getContext());
                LinearLayout.LayoutParams params_layout_flag = new LinearLayout.LayoutParams(w_for_icon_flag, h_for_all_content);
                params_layout_flag.setMargins(w_for_margin, 0, w_for_margin, 0);
                holder.imagen_flag.setLayoutParams(params_layout_flag);
                holder.layout_info.addView(holder.imagen_flag);
                //TextView Nombre
                holder.textview_name = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_layout_text_name = new LinearLayout.LayoutParams(w_for_name, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_layout_text_name.setMargins(0, 0, w_for_margin, 0);
                holder.textview_name.setLayoutParams(params_layout_text_name);
                holder.textview_name.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                holder.textview_name.setSingleLine();
                holder.textview_name.setEllipsize(TextUtils.TruncateAt.END);
                holder.layout_info.addView(holder.textview_name);
                //TextView Prefix
                holder.textview_prefix = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_layout_text_prefix = new LinearLayout.LayoutParams(w_for_prefix, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_layout_text_prefix.setMargins(0, 0, w_for_margin, 0);
                holder.textview_prefix.setLayoutParams(params_layout_text_prefix);
                // The prefix is right-aligned so codes line up along the row's right edge, while
                // names stay left.
                holder.textview_prefix.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                holder.textview_prefix.setSingleLine();
                holder.textview_prefix.setEllipsize(TextUtils.TruncateAt.END);
                holder.layout_info.addView(holder.textview_prefix);
                //Vista Separacion
                holder.layout_separation = new LinearLayout(parent.getContext());
                // The separator is one pixel tall and spans the full width, sitting below the info
                // strip in the vertical outer layout.
                holder.layout_separation.setLayoutParams(new AbsListView.LayoutParams(width_all_content, 1));
                holder.layout_separation.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                holder.layout_separation.setOrientation(LinearLayout.VERTICAL);
                holder.layout_general.addView(holder.layout_separation);
                convertView = holder.layout_general;
                // Tagging lets the else branch recover the holder when the spinner hands this view
                // back.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            // Set data
            holder.textview_name.setText(class_Spinner_Flag.getName());
            holder.textview_prefix.setText(class_Spinner_Flag.getPrefix_phone());
            // The flag is requested at the icon width and row height, and FIT_CENTER keeps its
            // aspect ratio within that box.
            Function_Images.LoadGlideUrl(parent.getContext(),class_Spinner_Flag.getUrl_image(), holder.imagen_flag, w_for_icon_flag,h_for_all_content,ImageView.ScaleType.FIT_CENTER);
            Funciones_Utilidades.ObtenerColorForKey(parent.getContext(),"DK_PHONE_SELECTOR_LIST_LINE_SEPARTION_COLOR");
            // Both font calls pass half the margin through m_p_h_for_w_value in the second and
            // fourth of the four trailing position slots. They differ only in font key, target
            // view and alignment.
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),"DK_PHONE_SELECTOR_LIST_NAME_COUNTRY_FONT",holder.textview_name,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,0,FunctionTemplateView.m_p_h_for_w_value(parent.getContext(),w_for_margin/2),0,FunctionTemplateView.m_p_h_for_w_value(parent.getContext(),w_for_margin/2));
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),"DK_PHONE_SELECTOR_LIST_CODE_COUNTRY_FONT",holder.textview_prefix,4,Gravity.CENTER_VERTICAL | Gravity.RIGHT,0,FunctionTemplateView.m_p_h_for_w_value(parent.getContext(),w_for_margin/2),0,FunctionTemplateView.m_p_h_for_w_value(parent.getContext(),w_for_margin/2));
        }
        catch (Exception e){

        }
        // If an exception is thrown before a new row is assigned, convertView is still null and
        // null is returned; the exception itself leaves no trace.
        return convertView;
    }

    /**
     * Holds the children of one built row so a recycled view can be refilled without looking them
     * up.
     */
    static class ViewHolder {
        LinearLayout layout_general;
        LinearLayout layout_info;
        CacheImageView imagen_flag;
        TextView textview_name;
        TextView textview_prefix;
        LinearLayout layout_separation;
    }
}
