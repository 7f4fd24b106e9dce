/*
 * Grid adapter that turns ClassRequest items into square-ish cells, each with a template
 * background, a cached icon and a one-line name. Cell geometry comes from the device width and the
 * margin passed to the constructor, so all cells share one size. Each cell is a view tree built in
 * code the first time a row is needed; a ViewHolder kept in the view tag lets recycled rows skip
 * rebuilding and only rebind image and text. setParams is independent of getView and only fills
 * name_module from stored strings.
 */
package smart.resortuno.request;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.modulos.Funciones_Utilidades;

public class AdapterRequest extends ArrayAdapter<ClassRequest> {
    /**
     * Stays empty until setParams loads it.
     */
    String name_module="";
    /**
     * Inset in pixels used twice: it is subtracted from half the screen width for the cell, and
     * applied on all four sides of the inner layout.
     */
    int margin_general=0;

    /**
     * The resource id is only forwarded to ArrayAdapter; getView never inflates it, because every
     * cell is built in code.
     */
    public AdapterRequest(Context context, int textViewResourceId,int margin_general) {
        super(context, textViewResourceId);
        this.margin_general = margin_general;
    }

    public void add(ClassRequest object) {
        super.add(object);
    }
    /**
     * Looks up the "MODULES" string only while Utils.checkStr reports false for the current value,
     * so a later call does nothing once a value has been accepted; a failed lookup is ignored and
     * leaves the field as it was.
     */
    public void setParams(Context context){
        if(!Utils.checkStr(name_module)) {
            try {
                name_module = Funciones_Utilidades.Obtener_String_Key(context, "MODULES");
            }catch(Exception e){
            }
        }
    }

    /**
     * Sizes are recomputed on every call from the parent's context, so a recycled cell keeps the
     * layout params it was built with while its contents are rebound. Any exception is printed and
     * convertView is returned as it stands, which for a fresh row that failed before being built
     * is the null that was passed in.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            final ViewHolder holder;
            ClassRequest ClassRequest = getItem(position);
            // Two cells per screen width: with a 1080 px screen and margin 10, width_item = 540 -
            // 10 = 530, height_item = (int)(530 * 0.6) = 318, icon = 159, inner box 510 x 298,
            // margin_text = (int)(298 * 0.03) = 8.
            int width_item = Utils.getWidthDevice(parent.getContext()) / 2 - margin_general;
            int height_item = (int) (width_item * 0.6);
            final int height_width_icon = (int) (height_item * 0.5);
            int width_item_margin = width_item -margin_general * 2;
            int height_item_margin = height_item -margin_general * 2;
            int margin_text= (int)(height_item_margin * 0.03);

            if (convertView == null) {
                holder = new ViewHolder();
                holder.layout_general  = new LinearLayout(parent.getContext());
                // AbsListView.LayoutParams because this outer layout is the row handed directly to
                // the list-style parent.
                holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(width_item, height_item));
                holder.layout_general.setOrientation(LinearLayout.VERTICAL);
                holder.layout_general.setGravity(Gravity.CENTER);

                holder.layout_general_margin  = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_general_margin = new LinearLayout.LayoutParams(width_item_margin, height_item_margin);
                // The inner box is the cell size minus the margin on both sides, so the four
                // margins fit exactly inside the outer layout.
                params_layout_general_margin.setMargins(margin_general, margin_general, margin_general, margin_general);
                holder.layout_general_margin.setLayoutParams(params_layout_general_margin);
                holder.layout_general_margin.setOrientation(LinearLayout.VERTICAL);
                holder.layout_general_margin.setGravity(Gravity.CENTER);
                holder.layout_general.addView(holder.layout_general_margin);

                holder.imagen_icon = new CacheImageView(parent.getContext());
                LinearLayout.LayoutParams params_imagen_iconr = new LinearLayout.LayoutParams(height_width_icon,height_width_icon);
                // The bottom margin separates the icon from the name below it.
                params_imagen_iconr.setMargins(0, 0, 0, margin_text);
                holder.imagen_icon.setLayoutParams(params_imagen_iconr);
                holder.layout_general_margin.addView(holder.imagen_icon);

                holder.text_icon = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_layout_text_icon = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.text_icon.setLayoutParams(params_layout_text_icon);
                holder.text_icon.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.layout_general_margin.addView(holder.text_icon);

                convertView=holder.layout_general;
                // The holder is stored in the tag so the else branch can reach the child views of
                // a recycled row without searching for them.
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // The background is applied on every bind, including recycled rows, so each cell gets
            // the petitions cell template image whatever it showed before.
            Funciones_Utilidades.Obtener_Image_Template_Plus(parent.getContext(), holder.layout_general_margin, 2, "PETITIONS_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1,parent.getContext()), height_width_icon, height_width_icon,0,0,2);

            // The icon key is loaded per position into the holder's image view, replacing any
            // image left from the row's previous item.
            Function_Images.LoadGlide(parent.getContext(),ClassRequest.getKey_Icon(), holder.imagen_icon, height_width_icon, height_width_icon,ImageView.ScaleType.FIT_CENTER);

            Funciones_Utilidades.Pon_Atributos_texto_Full(ClassRequest.getName(), parent.getContext(),  "PETITIONS_CELL_ITEM_NAME_FONT", holder.text_icon,4, Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(parent.getContext()), 0, Utils.getTamanioMargenTemplatePorcent(parent.getContext()), 0);
            // Single line keeps long names from growing past the fixed cell height.
            holder.text_icon.setSingleLine();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the four views of one cell, tied to that cell through setTag.
     */
    static class ViewHolder {
        LinearLayout layout_general;
        LinearLayout layout_general_margin;
        CacheImageView imagen_icon;
        TextView text_icon;
    }
}
