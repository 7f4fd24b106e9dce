/*
 * Builds and binds each row of a list of Clase_Item_Item entries as a full-width image card drawn
 * entirely in code. getView sizes every part from the device width and builds the view tree once
 * per recycled row. It keeps the pieces in a ViewHolder stored as the row's tag, then rebinds them
 * for each position: discount badge, calendar and price strip, main image, overlay images,
 * category tag and name. The voucher id given to the constructor is kept per instance and passed
 * to UtilsCampaignVoucher for the discount text. Most binding steps sit in their own empty catch
 * blocks, so one failing piece leaves the rest of the row bound.
 */
package smart.resortuno.template.Adapter_View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.libImages.Function_Template;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.Generic_MC.Function_RoomViewMoreMC;
import smart.resortuno.utils.Class_ItemType_Id;
import smart.resortuno.utils.UtilsCampaignVoucher;
import smart.resortuno.views.Utils_componets_View;

@SuppressWarnings("ALL")
public class AdapterRoomViewMoreMC extends ArrayAdapter<Clase_Item_Item> {

    /**
     * Shared by every instance and overwritten by each constructor, so it holds the voucher id of
     * the most recently built adapter.
     */
    public static int id_voucher = -1;

    /**
     * Fixed at construction and used for every row's discount lookup, so several adapters alive at
     * once each keep their own voucher.
     */
    private final int id_voucher_adapter;

    @Override
    public void add(Clase_Item_Item object) {
        super.add(object);
    }

    /**
     * Starts with no items; rows arrive through add, and textViewResourceId is only handed to the
     * ArrayAdapter base.
     */
    public AdapterRoomViewMoreMC(Context context, int textViewResourceId, int id_voucher_) {
        super(context, textViewResourceId);
        // Overwrites the shared static voucher id; getView passes this adapter's own copy to
        // getTextDiscount for every row.
        id_voucher=id_voucher_;
        id_voucher_adapter=id_voucher_;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View View_Generic = convertView;
        ViewHolder viewHolder;
        // The sizes are declared outside the try so the name-font step after it can still read
        // axp_abm.
        int width_item_image = 0;
        int height_item_image=0;
        int height_text_extra = 0;
        int image_side_size = 0;
        int axp_abm=0;
        int margin_pading=0;
        int margin_top_discount=0;
        int min_width_discount=0;
        int min_height_discount=0;
        try {
            Clase_Item_Item modulo_Generico = getItem(position);

            /**---> Parametros para pintar las vistas <---**/
            width_item_image = (int) Utils.getWidthDevice(parent.getContext());
            // Each size is a fraction of the device width truncated to int; at 1080 px the image
            // is 1080 by 496, the price strip height is 75 and the side size is 324.
            height_item_image = (int) (Utils.getWidthDevice(parent.getContext()) * 0.46);// Medida de la imagen horizontal
            height_text_extra =  (int) (Utils.getWidthDevice(parent.getContext()) * 0.07);
            image_side_size = (int) (width_item_image * 0.30);
            axp_abm = (int) (Utils.getWidthDevice(parent.getContext()) * 0.02);
            // The int cast applies to the product before the division: at 1080 px, 21.6 truncates
            // to 21 and 21/10 gives a padding unit of 2, while any width under 500 px gives 0.
            margin_pading = (int) (Utils.getWidthDevice(parent.getContext()) * 0.02)/10;
            // The badge top offset is a tenth of the image height, 49 for a 496 px image, and the
            // badge minimum is 194 by 75 at 1080 px.
            margin_top_discount = (int) (height_item_image * 0.10);
            min_width_discount = (int) (Utils.getWidthDevice(parent.getContext()) * 0.18);
            min_height_discount = (int) (Utils.getWidthDevice(parent.getContext()) * 0.07);

            // The tree is built only for a fresh row; a recycled convertView already carries its
            // ViewHolder as tag, so the else branch just reads it back.
            if (convertView == null) {
                viewHolder = new ViewHolder();

                //Capa padre de todos los items
                viewHolder.layout_general = new RelativeLayout(parent.getContext());
                AbsListView.LayoutParams lp_scrollview = new AbsListView.LayoutParams(width_item_image, height_item_image);
                viewHolder.layout_general.setLayoutParams(lp_scrollview);
                viewHolder.layout_general.setGravity(Gravity.BOTTOM | Gravity.LEFT);

                //Imagen principal
                viewHolder.Image_frame_category = new CacheImageView(parent.getContext());
                // Ids from Utils.getNumberId give the children identities that RelativeLayout
                // rules can refer to.
                viewHolder.Image_frame_category.setId(Utils.getNumberId());
                LinearLayout.LayoutParams params_Image_frame_category = new LinearLayout.LayoutParams(width_item_image, height_item_image);
                viewHolder.Image_frame_category.setLayoutParams(params_Image_frame_category);
                viewHolder.layout_general.addView(viewHolder.Image_frame_category);

                //Imagen progressbar
                viewHolder.progressBar = new ProgressBar(parent.getContext());
                // The spinner is centred over the image at 30% of its height and is handed to the
                // image loader below.
                RelativeLayout.LayoutParams params_progressBar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (height_item_image * 0.3));
                params_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
                viewHolder.progressBar.setLayoutParams(params_progressBar);
                viewHolder.layout_general.addView(viewHolder.progressBar);

                //Imagen secundaria
                viewHolder.Image_frame_decoration = new LinearLayout(parent.getContext());
                viewHolder.Image_frame_decoration.setId(Utils.getNumberId());
                LinearLayout.LayoutParams params_frame_decoration = new LinearLayout.LayoutParams(width_item_image, height_item_image);
                viewHolder.Image_frame_decoration.setLayoutParams(params_frame_decoration);
                viewHolder.layout_general.addView(viewHolder.Image_frame_decoration);

                // nombre del hotel
                int id_name=Utils.getNumberId();
                // The ids are made before the views exist because the name's ABOVE rule names
                // id_extra and the category's ABOVE rule names id_name.
                int id_category=Utils.getNumberId();
                int id_extra=Utils.getNumberId();

                // Bottom strip that holds the calendar and price views, pinned to the parent's
                // bottom with axp_abm left and bottom margins.
                viewHolder.layout_content_extra_line = new LinearLayout(parent.getContext());

                RelativeLayout.LayoutParams params_layout_content_extra_line = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_layout_content_extra_line.setMargins(axp_abm, 0, 0, axp_abm);
                viewHolder.layout_content_extra_line.setOrientation(LinearLayout.HORIZONTAL);
                params_layout_content_extra_line.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                viewHolder.layout_content_extra_line.setLayoutParams(params_layout_content_extra_line);
                viewHolder.layout_content_extra_line.setId(id_extra);

                viewHolder.layout_general.addView(viewHolder.layout_content_extra_line);


                // Discount badge pinned top-right and pushed down by margin_top_discount; its
                // height is rewritten on every bind below.
                viewHolder.layout_content_discount = new LinearLayout(parent.getContext());

                RelativeLayout.LayoutParams params_layout_content_discount = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,min_height_discount);
                params_layout_content_discount.setMargins(0, margin_top_discount		, 0,    0);
                viewHolder.layout_content_discount.setOrientation(LinearLayout.HORIZONTAL);
                params_layout_content_discount.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params_layout_content_discount.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                viewHolder.layout_content_discount.setLayoutParams(params_layout_content_discount);
                viewHolder.layout_content_discount.setMinimumWidth(min_width_discount);

                viewHolder.layout_general.addView(viewHolder.layout_content_discount);

                // Single line, ellipsized at the end, so a long discount text is cut instead of
                // growing past the badge's fixed height.
                viewHolder.textview_discount = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_textview_discount = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,min_height_discount);
                viewHolder.textview_discount.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                viewHolder.textview_discount.setLayoutParams(params_textview_discount);
                viewHolder.textview_discount.setSingleLine();
                viewHolder.textview_discount.setMinimumWidth(min_width_discount);
                viewHolder.textview_discount.setEllipsize(TextUtils.TruncateAt.END);
                viewHolder.layout_content_discount.addView(viewHolder.textview_discount);

                // The name is one ellipsized line stacked directly above the bottom strip.
                viewHolder.textview_name_modulo = new TextView(parent.getContext());
                RelativeLayout.LayoutParams params_layout_text_name = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_layout_text_name.addRule(RelativeLayout.ABOVE, id_extra);
                viewHolder.textview_name_modulo.setLayoutParams(params_layout_text_name);
                viewHolder.textview_name_modulo.setSingleLine();
                viewHolder.textview_name_modulo.setId(id_name);
                viewHolder.textview_name_modulo.setEllipsize(TextUtils.TruncateAt.END);

                viewHolder.layout_general.addView(viewHolder.textview_name_modulo);


                // nombre de la categoria
                viewHolder.layout_content_category = new LinearLayout(parent.getContext());
                viewHolder.layout_content_category.setId(id_category);
                RelativeLayout.LayoutParams params_layout_content_category = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params_layout_content_category.setMargins(axp_abm, 0, 0, axp_abm);
                params_layout_content_category.addRule(RelativeLayout.ABOVE, id_name);
                viewHolder.layout_content_category.setLayoutParams(params_layout_content_category);

                viewHolder.layout_general.addView(viewHolder.layout_content_category);

                viewHolder.textview_name_category = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2,parent.getContext(),"",
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        "STD_SECTION_CATEGORY_TAG_BUTTON_IMAGE",
                        5,
                        margin_pading,
                        margin_pading/2,
                        margin_pading,
                        margin_pading/2,Gravity.BOTTOM|Gravity.LEFT,
                        "CELL_CATEGORY_NAME_STD_SECTIONV2_FONT",Gravity.BOTTOM|Gravity.LEFT,
                        1,
                        true);

                viewHolder.layout_content_category.addView(viewHolder.textview_name_category);

                // The new row root becomes the returned view, with the holder attached as tag for
                // reuse.
                View_Generic = viewHolder.layout_general;
                View_Generic.setTag(viewHolder);

            } else {
                View_Generic = convertView;
                viewHolder = (ViewHolder) View_Generic.getTag();
            }

            // Read from the holder on each bind, because a recycled row may carry a zero height
            // from an earlier item.
            RelativeLayout.LayoutParams layout_content_discount_param=(RelativeLayout.LayoutParams) viewHolder.layout_content_discount.getLayoutParams();
            //******************************************************************************************************************
            //Get Discount
            //******************************************************************************************************************

            ArrayList<Class_ItemType_Id> ArrayItemtype = new ArrayList<Class_ItemType_Id>();
            // Module, category and service ids of the item, tagged 1, 2 and 3, form the input of
            // the voucher lookup.
            ArrayItemtype.add(new Class_ItemType_Id(1,modulo_Generico.getcmsModule()));
            ArrayItemtype.add(new Class_ItemType_Id(2,modulo_Generico.getid_category()));
            ArrayItemtype.add(new Class_ItemType_Id(3,modulo_Generico.getid_service()));

            // Uses this adapter's own voucher id rather than the static field, so the text matches
            // the voucher this adapter was built with.
            String text_discount = UtilsCampaignVoucher.getTextDiscount(parent.getContext(), ArrayItemtype, modulo_Generico.getcmsModule(), false, id_voucher_adapter, null, -1.0);

            // With discount text the badge gets its full height, the text, font attributes and a
            // background template; the inner try keeps a styling failure from undoing the text.
            if(Utils.checkStr(text_discount)) {
                layout_content_discount_param.height = min_height_discount;
                viewHolder.textview_discount.setText(text_discount);
                try {
                    Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "CELL_DISCOUNT_STD_SECTIONV2_FONT", viewHolder.textview_discount, 4, Gravity.RIGHT|Gravity.CENTER_VERTICAL, axp_abm/10, 0, axp_abm/10, 0);
                    Funciones_Utilidades.Obtener_Image_Template(parent.getContext(), viewHolder.layout_content_discount, 2, "ITEM_CELL_DISCOUNT_IMAGE", Utils.getTamanioImageDownload(1, parent.getContext()), min_width_discount, min_height_discount, 0, 0);
                } catch (Exception e) {}

            }else{
                // A zero height collapses the badge; the text view may still hold an earlier
                // item's text, but none of it shows.
                layout_content_discount_param.height = 0;
            }

            // Reapplying the params makes the height change take effect on the reused view.
            viewHolder.layout_content_discount.setLayoutParams(layout_content_discount_param);




            //******************************************************************************************************************
            //Get Calendar | Price
            //******************************************************************************************************************
            try {
                // Cleared first because a recycled row still holds the previous item's calendar
                // and price views.
                viewHolder.layout_content_extra_line.removeAllViews();
            } catch (Exception e) {}


            int margin_left_price = 0;

            try {
                // A null calendar view makes addView throw, which the empty catch swallows, so
                // margin_left_price stays 0; otherwise the price gets a left gap of ten padding
                // units, 20 px at 1080 px width.
                View view_calendar            = Function_RoomViewMoreMC.getContentOpenClosed(parent.getContext(), margin_pading, modulo_Generico, height_text_extra,0);
                viewHolder.layout_content_extra_line.addView(view_calendar);

                if(view_calendar!=null){
                    margin_left_price = margin_pading*10;
                }
            } catch (Exception e) {}

            // Built outside any inner try, so a failure here goes to the outer catch and the row
            // returns without image, category or name being rebound.
            View view_price               = Function_RoomViewMoreMC.getContentPrice(parent.getContext(), margin_pading, modulo_Generico, height_text_extra,margin_left_price);

            try {
                viewHolder.layout_content_extra_line.addView(view_price);
            } catch (Exception e) {}


            //******************************************************************************************************************
            //Image
            //******************************************************************************************************************

            String IMAGE_KEY = "";

            try{
                // The first image key when the item has any, otherwise the id stored under the
                // DEFAULT_IMAGE key.
                if(modulo_Generico.getimagesString()!=null&&modulo_Generico.getimagesString().size()>0){
                    IMAGE_KEY = modulo_Generico.getimagesString().get(0);
                }else{
                    IMAGE_KEY = Funciones_Utilidades.getImageIdFromKey("DEFAULT_IMAGE");
                }
            }catch (Exception e){}
            try {
                // Loads at the full card size while the holder's progress bar tracks the load.
                Function_Images.LoadImageGlidebyProgressCustomLoading(parent.getContext(),IMAGE_KEY,viewHolder.Image_frame_category,viewHolder.progressBar,width_item_image,height_item_image,"Wave");
                }catch (Exception e){
            }

            //******************************************************************************************************************
            //Category text / Image
            //******************************************************************************************************************
            Function_Template.setGlideTemplate(parent.getContext(), Integer.valueOf(Funciones_Utilidades.getImageIdFromKey("STD_SECTION_CATEGORY_TAG_BUTTON_IMAGE")),viewHolder.textview_name_category,width_item_image,(int)(width_item_image*0.10));
            //******************************************************************************************************************
            //Decoration Image
            //******************************************************************************************************************

            try {
                // The decoration template is loaded at the full card size into the layer above the
                // main image.
                Function_Template.setGlideTemplate(parent.getContext(),Integer.valueOf(Funciones_Utilidades.getImageIdFromKey("MAIN_DECORATION_STD_SECTIONV2_LIST_CATEGORY_SCREEN_IMAGE")),viewHolder.Image_frame_decoration,width_item_image,height_item_image);
            } catch (Exception e) {}
            //******************************************************************************************************************
            //Category / title
            //******************************************************************************************************************

            String category_name = "";


            try {
                // If the lookup throws, category_name stays empty and the tag is hidden below.
                category_name = Funciones_Utilidades.Obtener_Category_Name_Ids(modulo_Generico.getcmsModule(), modulo_Generico.getid_category(), parent.getContext());
            } catch (Exception e) {
            }

            try{
                viewHolder.textview_name_category.setText(category_name);
            }catch (Exception e){}

            try{
                // The item name is set here; its font is applied only after the outer try
                // succeeds.
                viewHolder.textview_name_modulo.setText(modulo_Generico.getName());
            }catch (Exception e){}





            // INVISIBLE instead of GONE keeps the tag's space in its container, so the layout
            // above the name does not collapse for rows without a category.
            if(Utils.checkStr(category_name)){
                viewHolder.textview_name_category.setVisibility(View.VISIBLE);

            }else{
                viewHolder.textview_name_category.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            // On any failure the error is logged and View_Generic is returned as it stands, the
            // recycled convertView or the new row once assigned, without the name font step.
            Logger.debugSR1_Full("CATEGORY_UNI", "ERROR ADAPTER: " + e.toString(), "");
            return View_Generic;
        }



        try{
            // Applied on every successful bind; the offsets axp_abm/10*2 and axp_abm/10 come to 4
            // and 2 at 1080 px width.
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "CELL_ITEM_NAME_STD_SECTIONV2_FONT", viewHolder.textview_name_modulo, 4, Gravity.BOTTOM|Gravity.LEFT, axp_abm/10*2, 0, 0, axp_abm/10);
        }catch (Exception e){}


        return View_Generic;
    }

    /**
     * Decodes the whole array with BitmapFactory, which returns null when the bytes are not a
     * decodable image; a null array throws on reading its length.
     */
    public Bitmap decodeToBitmap(byte[] decodedByte) {
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    /**
     * Holds the views made once per row so each later bind reuses them instead of building the
     * tree again.
     */
    static class ViewHolder
    {
        RelativeLayout layout_general;
        LinearLayout Image_frame_decoration;
        CacheImageView Image_frame_category;
        TextView textview_name_modulo;
        LinearLayout layout_content_extra_line;
        ProgressBar progressBar;
        TextView textview_name_category;
        LinearLayout layout_content_category;
        LinearLayout layout_content_discount;
        TextView textview_discount;

    }

}
