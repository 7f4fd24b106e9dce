/*
 * Builds each row of a search result list in code from Class_Search items. A row has an optional
 * section header, a title of up to two lines, an optional subtitle, an arrow image and a one-pixel
 * separator line. getView creates the view tree once per recycled row and keeps it in a ViewHolder
 * tag. On every bind it then picks fonts and query highlighting, decides which optional lines get
 * non-zero height, and sizes the row from the screen width. Those choices read the static
 * View_Search fields texto_edit and noresultsvisible at bind time, so both must reflect the
 * current search state whenever the list redraws.
 */
package smart.resortuno.new_frontpage;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.UtilsTextView;

import static smart.resortuno.lib.Utils.checkStr;
import static smart.resortuno.lib.Utils.getHeightDevice;
import static smart.resortuno.lib.Utils.getTamanioImageDownload;
import static smart.resortuno.lib.Utils.getTamanioMargenSearchPorcent;
import static smart.resortuno.lib.Utils.getTamanioMargenTemplatePorcent;
import static smart.resortuno.lib.Utils.getWidthDevice;
import static smart.resortuno.modulos.Funciones_Utilidades.Obtener_Image_Template_Plus;
import static smart.resortuno.modulos.Funciones_Utilidades.Obtener_String_Key;
import static smart.resortuno.modulos.Funciones_Utilidades.Pon_Atributos_texto_Full;
import static smart.resortuno.new_frontpage.View_Search.noresultsvisible;
import static smart.resortuno.new_frontpage.View_Search.texto_edit;

public class Adapter_Search extends ArrayAdapter<Class_Search>{

    /**
     * Compared with each item's service name to pick the module font and to hide that item's
     * header. It stays empty until setParams or a later getView reads the "MODULES" key, and a
     * failed read leaves it unchanged so the next call tries again.
     */
    String name_module="";

    public Adapter_Search(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    /**
     * Delegates straight to ArrayAdapter.add, which appends the item and, with the default
     * notify-on-change setting, refreshes the list.
     */
    @Override
    public void add(Class_Search object) {
        super.add(object);
    }

    /**
     * Loads name_module before the first bind. The lookup runs only while checkStr rejects the
     * current value, so a loaded value is not read again, and any exception is swallowed.
     */
    public void setParams(Context context){


        if (!checkStr(name_module)) {
            try {
                name_module=Obtener_String_Key(context,"MODULES");
            } catch (Exception e) {

            }
        }


    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        try {
            Class_Search class_Search= getItem(position);
            // All sizes come from the screen width except the arrow height, which uses the screen
            // height. On a 1080-pixel-wide screen the casts truncate to: title 162, header 151,
            // subtitle 86, text column 972, arrow width 108, arrow margin 43 and separator 993
            // (1080*0.92=993.6). The 0.29 row height (313) only sizes a freshly built row until
            // the branches below replace it.
            int

                    height_item=(int)(getWidthDevice(parent.getContext())*0.29),
                    height_text=(int)(getWidthDevice(parent.getContext())*0.15),

                    height_name_service=(int)(getWidthDevice(parent.getContext())*0.14),
                    height_name_service_abajo=(int)(getWidthDevice(parent.getContext())*0.08),

                    width_item=getWidthDevice(parent.getContext()),
                    width_item_vertical=(int)(getWidthDevice(parent.getContext())*0.9),
                    width_flecha=(int)(getWidthDevice(parent.getContext())*0.1),
                    height_flecha=(int)(getHeightDevice(parent.getContext())*0.03),

                    height_linear_separation=1,
                    width_linear_separation=(int)(width_item*0.92),

                    margenflecha=(int)(getWidthDevice(parent.getContext())*0.04),

            width_item_tenth = (int) (width_item * 0.1);


            ViewHolder holder;



            // A new row builds the whole tree. layout_general stacks the horizontal layout above
            // the separator, and the horizontal layout holds the text column and then the arrow.
            // The column stacks header, title and subtitle in that order.
            if (row == null) {

                holder = new ViewHolder();

                holder.layout_general=new LinearLayout(parent.getContext());
                holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(width_item, height_item+height_linear_separation));
                holder.layout_general.setOrientation(LinearLayout.VERTICAL);
                holder.layout_general.setGravity(Gravity.CENTER_HORIZONTAL);


                holder.layout_general_horizontal=new LinearLayout(parent.getContext());
                holder.layout_general_horizontal.setLayoutParams(new LinearLayout.LayoutParams(width_item, height_item));
                holder.layout_general_horizontal.setOrientation(LinearLayout.HORIZONTAL);
                holder.layout_general_horizontal.setGravity(Gravity.CENTER_VERTICAL);

                holder.layout_general_vertical=new LinearLayout(parent.getContext());
                holder.layout_general_vertical.setLayoutParams(new LinearLayout.LayoutParams(width_item_vertical, height_item));
                holder.layout_general_vertical.setOrientation(LinearLayout.VERTICAL);
                holder.layout_general_vertical.setGravity(Gravity.CENTER_HORIZONTAL);

                holder.layout_text=new TextView(parent.getContext());
                LinearLayout.LayoutParams params_layout_text=new LinearLayout.LayoutParams(width_item_vertical, height_text);
                holder.layout_text.setLayoutParams(params_layout_text);
                holder.layout_text.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                holder.layout_text.setTextColor(Color.LTGRAY);

                holder.layout_text_categoria=new TextView(parent.getContext());
                // The header starts at zero height; a bind gives it height_name_service only when
                // it is shown.
                LinearLayout.LayoutParams params_layout_text_subtext=new LinearLayout.LayoutParams(width_item_vertical, 0);
                holder.layout_text_categoria.setLayoutParams(params_layout_text_subtext);
                holder.layout_text_categoria.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                holder.layout_text_categoria.setTextColor(Color.LTGRAY);
                // Applies the section font once at creation with empty text; during binding the
                // same call fills in the service name.
                Pon_Atributos_texto_Full("", parent.getContext(), "FRONTPAGE_SEARCH_TABLE_SECTION_FONT", holder.layout_text_categoria, 4, 0x53,getTamanioMargenSearchPorcent(parent.getContext()), 0, 0, getTamanioMargenTemplatePorcent(parent.getContext())/3);



                holder.layout_text_abajo=new TextView(parent.getContext());
                LinearLayout.LayoutParams params_layout_text_textabajo=new LinearLayout.LayoutParams(width_item_vertical, 0);
                holder.layout_text_abajo.setLayoutParams(params_layout_text_textabajo);
                holder.layout_text_abajo.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                holder.layout_text_abajo.setTextColor(Color.LTGRAY);
                Pon_Atributos_texto_Full("", parent.getContext(), "FRONTPAGE_SEARCH_AUTOCOMPLETE_CELL_SUBTEXT_FONT", holder.layout_text_abajo, 4, 0x13,getTamanioMargenSearchPorcent(parent.getContext()), 0, 0, 0);


                holder.layout_general_vertical .addView(holder.layout_text_categoria);//CABECERA
                holder.layout_general_vertical.addView(holder.layout_text);
                holder.layout_general_vertical.addView(holder.layout_text_abajo);


                holder.layout_line_separation=new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_separation = new LinearLayout.LayoutParams(width_linear_separation, height_linear_separation);
                // On a 1080 screen, 43 + 993 + 43 = 1079 pixels, so the line sits almost edge to
                // edge with equal gaps.
                params_layout_separation.setMargins(margenflecha, 0, margenflecha, 0);
                holder.layout_line_separation.setLayoutParams(params_layout_separation);
                holder.layout_line_separation.setGravity(Gravity.CENTER);
                holder.layout_line_separation.setBackgroundColor(Color.LTGRAY);



                holder.flecha=new CacheImageView(parent.getContext());
                LinearLayout.LayoutParams paramsflecha =new LinearLayout.LayoutParams(width_flecha, height_flecha);
                holder.flecha.setLayoutParams(paramsflecha);



                // The arrow image is requested only when the row is created, so recycled rows keep
                // it without another request.
                Obtener_Image_Template_Plus(parent.getContext(), holder.flecha, 8, "FRONTPAGE_SEARCH_ACCESORY_CELL_IMAGE", getTamanioImageDownload(1, parent.getContext()), width_flecha, height_flecha,0, 0, 1);


                holder.layout_general.addView(holder.layout_general_horizontal);
                holder.layout_general.addView(holder.layout_line_separation);



                holder.layout_general_horizontal.addView(holder.layout_general_vertical);
                holder.layout_general_horizontal.addView(holder.flecha);




                row = holder.layout_general;
                // The holder is stored as the row's tag, which lets the else branch recover the
                // child views when the list passes the row back as convertView.
                row.setTag(holder);

            } else {
                holder = (ViewHolder) row.getTag();
            }


            boolean
                    resalta_todo_texto=false,
                    noresaltatexto=false;



            String texto_titulo=class_Search.getName();

            // An empty query (texto_edit rejected by checkStr) switches the title to the module
            // font and turns highlighting off.
            String fuentetexto= "FRONTPAGE_SEARCH_AUTOCOMPLETE_CELL_TEXT_FONT";

            if (!checkStr(texto_edit)) {

                fuentetexto= "FRONTPAGE_SEARCH_MODULE_TEXT_FONT";
                noresaltatexto=true;

            }

            // Items whose service name equals name_module get the module font and no highlighting,
            // whatever the query.
            if (checkStr(class_Search.getService_name())) {

                if (class_Search.getService_name().equals(name_module)) {

                    fuentetexto= "FRONTPAGE_SEARCH_MODULE_TEXT_FONT";
                    noresaltatexto=true;
                }

            }

            // Two lines with an end ellipsis keep long names inside the fixed title height.
            holder.layout_text.setText(class_Search.getName());
            holder.layout_text.setMaxLines(2);
            holder.layout_text.setEllipsize(TextUtils.TruncateAt.END);

            // The title font call receives the name again as its text, after the line limit and
            // ellipsis are set.
            Pon_Atributos_texto_Full(texto_titulo, parent.getContext(), fuentetexto, holder.layout_text, 4, 0x13,getTamanioMargenSearchPorcent(parent.getContext()), 0, 0, 0);


            // Highlighting is applied after the font call. In the module-font cases it is skipped;
            // otherwise the query in texto_edit is highlighted inside a non-empty name.
            if (resalta_todo_texto || noresaltatexto){

                if (resalta_todo_texto)
                    UtilsTextView.resaltaTodoElTexto(class_Search.getName(), holder.layout_text);

            }else if (checkStr(texto_edit)) {

                if (checkStr(class_Search.getName()))
                    UtilsTextView.resaltaTexto(class_Search.getName(), texto_edit, holder.layout_text);

            }

            // Resets the three containers to their creation sizes, so sizes left by the item
            // previously bound to a recycled row do not carry over before the branches below set
            // the real height.
            holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(width_item, height_item+height_linear_separation));
            holder.layout_general_horizontal.setLayoutParams(new LinearLayout.LayoutParams(width_item, height_item));
            holder.layout_general_vertical.setLayoutParams(new LinearLayout.LayoutParams(width_item_vertical, height_item));



            // Same lazy load as setParams, so binding still gets name_module if setParams was
            // never called.
            if (!checkStr(name_module)) {
                try {
                    name_module=Obtener_String_Key(parent.getContext(),"MODULES");
                } catch (Exception e) {

                }
            }


            boolean
                    nopintaservicename=false,
                    pinto_categoria=false;


            // The header is hidden whenever the no-results state is showing, and for module items
            // while the query is empty. Once a query exists, module items can show their header
            // again.
            if (noresultsvisible) {
                nopintaservicename=true;
            } else if (class_Search.getService_name() != null && class_Search.getService_name().equals(name_module)) {

                if (!checkStr(texto_edit))
                    nopintaservicename=true;

            }



            // A header shows only when the service name passes checkStr, nothing above suppressed
            // it, and the item asks for it. At 1080 width the column becomes 162 + 151 = 313
            // pixels, and the arrow is pushed down by 151 / 2 = 75 pixels.
            if ((checkStr(class_Search.getService_name()))&&(!nopintaservicename)&&(class_Search.isMuestra_cabecera())) {



                pinto_categoria=true;
                height_item=height_text+height_name_service;

                LinearLayout.LayoutParams params_layout_text_subtext=new LinearLayout.LayoutParams(width_item_vertical, height_name_service);
                holder.layout_text_categoria.setLayoutParams(params_layout_text_subtext);

                holder.layout_general_horizontal.setLayoutParams(new LinearLayout.LayoutParams(width_item, height_item));
                holder.layout_general_vertical.setLayoutParams(new LinearLayout.LayoutParams(width_item_vertical, height_item));
                Pon_Atributos_texto_Full(class_Search.getService_name(), parent.getContext(), "FRONTPAGE_SEARCH_TABLE_SECTION_FONT", holder.layout_text_categoria, 4, 0x53,getTamanioMargenSearchPorcent(parent.getContext()), 0, 0, getTamanioMargenTemplatePorcent(parent.getContext())/3);


                LinearLayout.LayoutParams paramsflecha =new LinearLayout.LayoutParams(width_flecha, height_flecha);
                paramsflecha.setMargins(0, height_name_service/2, 0, 0);
                holder.flecha.setLayoutParams(paramsflecha);


            }else{

                // Zero height hides the header without removing it from the column. Fresh arrow
                // params drop any top margin a recycled row carried from a header bind.
                LinearLayout.LayoutParams params_layout_text_subtext=new LinearLayout.LayoutParams(width_item_vertical, 0);
                holder.layout_text_categoria.setLayoutParams(params_layout_text_subtext);

                height_item=height_text;


                holder.layout_general_horizontal.setLayoutParams(new LinearLayout.LayoutParams(width_item, height_item));
                holder.layout_general_vertical.setLayoutParams(new LinearLayout.LayoutParams(width_item_vertical, height_item));

                LinearLayout.LayoutParams paramsflecha =new LinearLayout.LayoutParams(width_flecha, height_flecha);
                holder.flecha.setLayoutParams(paramsflecha);



            }



            // The subtitle shows only when both the service name and name_servicio pass checkStr
            // and differ. At 1080 width with a header the column is 162 + 86 + 151 = 399 pixels;
            // without a header it is 162 + 86 = 248.
            if ((checkStr(class_Search.getNameServicio()))&&(checkStr(class_Search.getService_name()))&&(!class_Search.getService_name().equals(class_Search.getNameServicio()))) {


                if (pinto_categoria)//habia pintado servicio y nombre de servicio
                    height_item=height_text+height_name_service_abajo+height_name_service;
                else
                    height_item=height_text+height_name_service_abajo;


                LinearLayout.LayoutParams params_layout_text_subtext_abajo=new LinearLayout.LayoutParams(width_item_vertical, height_name_service_abajo);
                holder.layout_text_abajo.setLayoutParams(params_layout_text_subtext_abajo);
                holder.layout_text_abajo.setText(class_Search.getNameServicio());


                holder.layout_general_horizontal.setLayoutParams(new LinearLayout.LayoutParams(width_item, height_item));
                holder.layout_general_vertical.setLayoutParams(new LinearLayout.LayoutParams(width_item_vertical, height_item));


                Pon_Atributos_texto_Full(class_Search.getNameServicio(), parent.getContext(), "FRONTPAGE_SEARCH_AUTOCOMPLETE_CELL_SUBTEXT_FONT", holder.layout_text_abajo, 4, 0x13,getTamanioMargenSearchPorcent(parent.getContext()), 0, 0, 0);

            }else {
                // Without a subtitle the view collapses to zero height; any earlier text stays set
                // but cannot be seen. height_item keeps the header value (313 at 1080) when a
                // header was drawn, and is otherwise reset to the title height (162).
                LinearLayout.LayoutParams params_layout_text_subtext_abajo=new LinearLayout.LayoutParams(width_item_vertical, 0);
                holder.layout_text_abajo.setLayoutParams(params_layout_text_subtext_abajo);
                if (!pinto_categoria) {
                    height_item=height_text;
                    holder.layout_general_horizontal.setLayoutParams(new LinearLayout.LayoutParams(width_item, height_item));
                    holder.layout_general_vertical.setLayoutParams(new LinearLayout.LayoutParams(width_item_vertical, height_item));

                }else {
                    holder.layout_general_horizontal.setLayoutParams(new LinearLayout.LayoutParams(width_item, height_item));
                    holder.layout_general_vertical.setLayoutParams(new LinearLayout.LayoutParams(width_item_vertical, height_item));


                }

            }


            // The final row height is the column height plus the one-pixel separator, for example
            // 163 for a title-only row at 1080 width.
            holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(width_item, height_item+height_linear_separation));



        } catch (Exception e) {

           // Any exception is printed and the row is returned in whatever state it had reached.
           e.printStackTrace();
        }
        return row;
    }

    /**
     * Holds the views built once per row: three text views for header, title and subtitle, the
     * three nested layouts, the separator and the arrow. Rebinding a recycled row only changes
     * their text, fonts and sizes.
     */
    static class ViewHolder {

        TextView layout_text;
        TextView layout_text_categoria;
        TextView layout_text_abajo;
        LinearLayout layout_general;
        LinearLayout layout_general_horizontal;
        LinearLayout layout_general_vertical;

        LinearLayout layout_line_separation;

        CacheImageView flecha;
    }
}
