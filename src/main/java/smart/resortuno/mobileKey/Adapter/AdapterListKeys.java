/*
 * Builds each row of a key list entirely in code rather than from a layout file. getView and
 * getDropDownView both delegate to getCustomView. It sizes every part as a fraction of the width
 * from Utils.getWidthDevice, builds the view tree once per row view, and caches the children in a
 * ViewHolder stored as the row's tag. On every call, whether the view is new or recycled, it fills
 * the row from the current Class_Keys item: a fixed title label, the item's room name,
 * template-driven text styling and an icon. Any exception is logged and the row view is returned
 * as it stands.
 */
package smart.resortuno.mobileKey.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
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
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.mobileKey.Class.Class_Keys;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;

/**
 * Items live in the ArrayAdapter base list and are filled through add; the constructor supplies no
 * initial list.
 */
public class AdapterListKeys extends ArrayAdapter<Class_Keys> {
    private Activity activity;
    private ArrayList data;
    LayoutInflater inflater;
    public Resources res;
    Class_Keys class_Keys= null;


    /**
     * textViewResourceId is only handed to ArrayAdapter; getCustomView builds its own views and
     * never inflates it.
     */
    public AdapterListKeys(Context context, int textViewResourceId ) {
        super(context, textViewResourceId);
    }
    @Override
    public void add(Class_Keys object) {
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
     * Returns the row for position, reusing convertView when the list hands one back. The boolean
     * is true on the drop-down path, but the layout built below is the same either way.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent, boolean bool_view) {
        try {
            Class_Keys class_Keys = getItem(position);
            // Worked numbers for a width of 1080: margin 54, separation 5 (5.4 truncated), content
            // 972, row height and key column 279 (279.45 truncated), text column 972-(279+5)=688,
            // icon 279-108=171. The square icon plus its two 54 margins fills the 279 key column
            // exactly.
            int w_for_margin = (int)(Utils.getWidthDevice(parent.getContext())*0.05);
            int w_for_separation = (int)(Utils.getWidthDevice(parent.getContext())*0.005);
            int w_for_all_content = Utils.getWidthDevice(parent.getContext()) - (w_for_margin*2);
            int h_for_allContent = (int)(Utils.getWidthDevice(parent.getContext())*0.25875);
            int w_for_contentKey = (int)(Utils.getWidthDevice(parent.getContext())*0.25875);
            int w_for_text = w_for_all_content - (w_for_contentKey+w_for_separation);
            int w_for_Icon = w_for_contentKey - (w_for_margin*2);
            // A holder is created only when there is no view to recycle; otherwise it comes from
            // the tag, so every view passed back here must have been built by this method.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                holder.layout_general = new LinearLayout(parent.getContext());
                // The outer row takes AbsListView.LayoutParams because it is the direct child of
                // the list, and it is narrower than the screen by two margins.
                holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(w_for_all_content, AbsListView.LayoutParams.WRAP_CONTENT));
                holder.layout_general.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                holder.layout_general.setOrientation(LinearLayout.HORIZONTAL);
                //Vista Contenido Key
                holder.layout_content_key_iz = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_content_key_iz = new LinearLayout.LayoutParams(w_for_contentKey, h_for_allContent);
                // This right margin is the gap counted in w_for_text, so key column, gap and text
                // column add up to w_for_all_content.
                params_content_key_iz.setMargins(0, 0, w_for_separation, 0);
                holder.layout_content_key_iz.setLayoutParams(params_content_key_iz);
                holder.layout_content_key_iz.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                holder.layout_content_key_iz.setOrientation(LinearLayout.VERTICAL);
                holder.layout_general.addView(holder.layout_content_key_iz);
                //Imagen Key
                holder.imagen_key = new CacheImageView(parent.getContext());
                LinearLayout.LayoutParams params_layout_imagen_key = new LinearLayout.LayoutParams(w_for_Icon, w_for_Icon);
                params_layout_imagen_key.setMargins(w_for_margin, w_for_margin, w_for_margin, w_for_margin);
                holder.imagen_key.setLayoutParams(params_layout_imagen_key);
                holder.layout_content_key_iz.addView(holder.imagen_key);
                //Parte Derecha Nombre y Valor
                holder.layout_content_text_rg = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_content_key_rg = new LinearLayout.LayoutParams(w_for_text, h_for_allContent);
                holder.layout_content_text_rg.setLayoutParams(params_content_key_rg);
                holder.layout_content_text_rg.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                holder.layout_content_text_rg.setOrientation(LinearLayout.VERTICAL);
                holder.layout_general.addView(holder.layout_content_text_rg);
                //TextView Nombre
                holder.textview_room_name = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_textview_room_name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_textview_room_name.setMargins(0, 0, 0, 0);
                holder.textview_room_name.setLayoutParams(params_textview_room_name);
                holder.textview_room_name.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                holder.textview_room_name.setSingleLine();
                holder.textview_room_name.setEllipsize(TextUtils.TruncateAt.END);
                holder.layout_content_text_rg.addView(holder.textview_room_name);
                //TextView Valor
                holder.textview_room_value = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_textview_room_value = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_textview_room_value.setMargins(0, 0, 0, 0);
                holder.textview_room_value.setLayoutParams(params_textview_room_value);
                holder.textview_room_value.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                holder.textview_room_value.setSingleLine();
                holder.textview_room_value.setEllipsize(TextUtils.TruncateAt.END);
                holder.layout_content_text_rg.addView(holder.textview_room_value);
                // The tag ties the outer layout to its children, so later calls for a recycled
                // view skip all the construction above.
                convertView = holder.layout_general;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            // Set data
            holder.layout_content_key_iz.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.layout_content_text_rg.setBackgroundColor(Color.parseColor("#ffffff"));
            // The title comes from a template string key and is the same on every row; only the
            // value line below depends on the item.
            holder.textview_room_name.setText(Funciones_Utilidades.Obtener_String_Key(parent.getContext(),"DK_KEYS_LIST_ROOM_TITLE_TEXT"));
            holder.textview_room_value.setText(class_Keys.getRoom_name());
            // Both styling calls pass half the margin through m_p_w_for_w_value in the first and
            // third of the four trailing position slots and zero in the others. They differ only
            // in font key and target view.
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),"DK_KEYS_LIST_ROOM_TITLE_FONT",holder.textview_room_name,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,FunctionTemplateView.m_p_w_for_w_value(parent.getContext(),w_for_margin/2),0,FunctionTemplateView.m_p_w_for_w_value(parent.getContext(),w_for_margin/2),0);
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),"DK_KEYS_LIST_ROOM_FONT",holder.textview_room_value,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,FunctionTemplateView.m_p_w_for_w_value(parent.getContext(),w_for_margin/2),0,FunctionTemplateView.m_p_w_for_w_value(parent.getContext(),w_for_margin/2),0);
            // The image id is looked up from a template key and passed as text. The requested size
            // matches the w_for_Icon square set on the view when it was built.
            holder.imagen_key.setImageById_Mode(parent.getContext(), String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(parent.getContext(), "DK_KEYS_LIST_ROOM_IMAGE")),Utils.getTamanioImageDownload(4, parent.getContext()), w_for_Icon, w_for_Icon, 0, true, 3, 1, 0, 0, 0, false);
        }
        catch (Exception e){
            Logger.debugSR1_Full("LOG_KEY_DIGITAL","error en adapter: "+e.toString(), "");
        }
        // If an exception is thrown before a new row is assigned, convertView is still null here,
        // and null is what the list receives.
        return convertView;
    }

    /**
     * Holds the children of one built row view, so recycling needs no view lookups; each row view
     * owns exactly one holder.
     */
    static class ViewHolder {
        LinearLayout layout_general;
        LinearLayout layout_content_key_iz;
        CacheImageView imagen_key;
        LinearLayout layout_content_text_rg;
        TextView textview_room_name;
        TextView textview_room_value;
    }
}
