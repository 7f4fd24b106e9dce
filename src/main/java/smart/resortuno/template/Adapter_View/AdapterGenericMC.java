/*
 * Renders each Modulo_Generico as a full-width card in a list. getView builds the row's view tree
 * in code the first time and caches its parts in a ViewHolder stored as the row's tag, then on
 * every call refills it for the item at that position. All sizes scale from the device width. The
 * discount badge appears only when UtilsCampaignVoucher returns text for this adapter's voucher
 * id, and the bottom strip is rebuilt from Function_GenericMC views on each bind. Images come
 * through Function_Images and Function_Template, and most steps catch their own exceptions so that
 * one failing part leaves the rest of the card filled.
 */
package smart.resortuno.template.Adapter_View;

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
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.template.Function_View.Generic_MC.Function_GenericMC;
import smart.resortuno.utils.Class_ItemType_Id;
import smart.resortuno.utils.UtilsCampaignVoucher;
import smart.resortuno.views.Utils_componets_View;

public class AdapterGenericMC extends ArrayAdapter<Modulo_Generico> {
    /**
     * Keeps references to the row's built child views, so a recycled row can be refilled without
     * searching its hierarchy.
     */
    static class ViewHolder {
        LinearLayout Image_frame_decoration;
        CacheImageView Image_frame_category;
        TextView textview_name_category;
        TextView textview_name_modulo;
        LinearLayout layout_content_category;
        RelativeLayout layout_general;
        ProgressBar progressBar;

        LinearLayout layout_content_discount;
        TextView textview_discount;

        LinearLayout layout_content_extra_line;
    }

    /**
     * Static, so every instance shares it and the most recently constructed adapter's value wins;
     * each adapter's rows use its own copy.
     */
    public static int id_voucher = -1;

    /**
     * Set once in the constructor and passed to UtilsCampaignVoucher.getTextDiscount for every row
     * this adapter binds.
     */
    private final int id_voucher_adapter;

    /**
     * Delegates to ArrayAdapter.add, which appends the item to the end of the adapter's list.
     */
    public void add(Modulo_Generico object) {
        super.add(object);
    }

    /**
     * The resource id only reaches ArrayAdapter. getView never inflates it and builds each row in
     * code instead.
     */
    public AdapterGenericMC(Context context, int textViewResourceId, int id_act_voucher) {
        super(context, textViewResourceId);
        this.id_voucher = id_act_voucher;
        id_voucher_adapter = id_act_voucher;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both paddings stay zero. They serve as the left inset of the discount margins and the
        // right inset of the bottom-strip and category margins.
        int padding_left = 0;
        int padding_right = 0;

        View row = convertView;
        ViewHolder holder;
        int margin;
        try {
            Modulo_Generico item_module_generic = getItem(position);

            // Every size below derives from the device width. For a 1080 px screen the card is
            // 1080 x 496 (0.46 truncated) and the bottom strip is 75 high. margin is 21, and
            // margin_pading is 21 / 10 = 2 by integer division. The badge sits 49 below the top
            // and is at least 194 x 75.
            int width_item_image = Utils.getWidthDevice(parent.getContext());
            int height_item_image = (int) (Utils.getWidthDevice(parent.getContext()) * 0.46);
            int height_text_extra = (int) (Utils.getWidthDevice(parent.getContext()) * 0.07);
            int width_image_fraction = (int) (width_item_image * 0.3);
            margin = (int) (Utils.getWidthDevice(parent.getContext()) * 0.02); //Propado para asignar medida
            int margin_pading = (int) (Utils.getWidthDevice(parent.getContext()) * 0.02) / 10;//para el padding (parte de adentro)
            int margin_top_discount = (int) (height_item_image * 0.10);
            int min_width_discount = (int) (Utils.getWidthDevice(parent.getContext()) * 0.18);
            int min_height_discount = (int) (Utils.getWidthDevice(parent.getContext()) * 0.07);

            // On first use of this row the tree is built once. Children of the RelativeLayout are
            // drawn in the order they are added, so the decoration frame lies over the photo and
            // progress bar, and the texts and badge lie over both.
            if (row == null) {
                holder = new ViewHolder();
                holder.layout_general = new RelativeLayout(parent.getContext());
                holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(width_item_image, height_item_image));
                holder.layout_general.setGravity(Gravity.BOTTOM | Gravity.LEFT);

                holder.Image_frame_category = new CacheImageView(parent.getContext());
                // Fresh ids from Utils.getNumberId let the RelativeLayout ABOVE rules below point
                // at sibling views.
                holder.Image_frame_category.setId(Utils.getNumberId());
                LinearLayout.LayoutParams params_Image_frame_category =
                        new LinearLayout.LayoutParams(width_item_image, height_item_image);
                holder.Image_frame_category.setLayoutParams(params_Image_frame_category);
                holder.layout_general.addView(holder.Image_frame_category);

                //Agregamos el progres bar a la imagen principal
                holder.progressBar = new ProgressBar(parent.getContext());
                RelativeLayout.LayoutParams params_progressBar =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (height_item_image * 0.3));
                params_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.progressBar.setLayoutParams(params_progressBar);
                holder.layout_general.addView(holder.progressBar);

                holder.Image_frame_decoration = new LinearLayout(parent.getContext());
                holder.Image_frame_decoration.setId(Utils.getNumberId());
                LinearLayout.LayoutParams params_frame_decoration =
                        new LinearLayout.LayoutParams(width_item_image, height_item_image);
                holder.Image_frame_decoration.setLayoutParams(params_frame_decoration);
                holder.layout_general.addView(holder.Image_frame_decoration);

                int margin_Top_Text_name = 0;

                int id_name = Utils.getNumberId();
                int id_category = Utils.getNumberId();
                int id_extra = Utils.getNumberId();

                // The bottom strip is pinned to the parent's bottom edge. The title is placed
                // above it and the category tag above the title, so the three stack upward from
                // the card's bottom.
                holder.layout_content_extra_line = new LinearLayout(parent.getContext());
                RelativeLayout.LayoutParams params_layout_content_extra_line =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params_layout_content_extra_line.setMargins(margin, margin_Top_Text_name, padding_right, margin);
                holder.layout_content_extra_line.setOrientation(LinearLayout.HORIZONTAL);
                params_layout_content_extra_line.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                holder.layout_content_extra_line.setLayoutParams(params_layout_content_extra_line);
                holder.layout_content_extra_line.setId(id_extra);
                holder.layout_general.addView(holder.layout_content_extra_line);

                int margin_right_discount_layout = 0;
                int margin_vertical_discount_layout = 0;

                //Layout contenedor del voucher discount
                holder.layout_content_discount = new LinearLayout(parent.getContext());
                // The badge is pinned to the top right. Its height is reset on every bind below,
                // so the value set here is only a starting point.
                RelativeLayout.LayoutParams params_layout_content_discount =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, min_height_discount);
                params_layout_content_discount.setMargins(padding_left, margin_top_discount, margin_right_discount_layout, margin_vertical_discount_layout);
                holder.layout_content_discount.setOrientation(LinearLayout.HORIZONTAL);
                params_layout_content_discount.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params_layout_content_discount.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                holder.layout_content_discount.setLayoutParams(params_layout_content_discount);
                holder.layout_content_discount.setMinimumWidth(min_width_discount);
                holder.layout_general.addView(holder.layout_content_discount);

                //TextVIew Discount
                holder.textview_discount = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_textview_discount =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, min_height_discount);
                holder.textview_discount.setGravity(Gravity.CENTER | Gravity.RIGHT);
                holder.textview_discount.setLayoutParams(params_textview_discount);
                holder.textview_discount.setSingleLine();
                holder.textview_discount.setMinimumWidth(min_width_discount);
                holder.textview_discount.setEllipsize(TextUtils.TruncateAt.END);
                holder.layout_content_discount.addView(holder.textview_discount);


                holder.textview_name_modulo = new TextView(parent.getContext());
                RelativeLayout.LayoutParams params_layout_text_name =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_layout_text_name.addRule(RelativeLayout.ABOVE, id_extra);
                holder.textview_name_modulo.setLayoutParams(params_layout_text_name);
                holder.textview_name_modulo.setSingleLine();
                holder.textview_name_modulo.setId(id_name);
                holder.textview_name_modulo.setEllipsize(TextUtils.TruncateAt.END);
                holder.layout_general.addView(holder.textview_name_modulo);

                holder.layout_content_category = new LinearLayout(parent.getContext());
                holder.layout_content_category.setId(id_category);
                RelativeLayout.LayoutParams params_layout_content_category =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_layout_content_category.setMargins(margin, margin_Top_Text_name, padding_right, margin);
                params_layout_content_category.addRule(RelativeLayout.ABOVE, id_name);
                holder.layout_content_category.setLayoutParams(params_layout_content_category);
                holder.layout_general.addView(holder.layout_content_category);

                // The category label is created by Utils_componets_View from the style keys given
                // here, rather than constructed directly like its siblings.
                holder.textview_name_category =
                        (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, parent.getContext(),
                                "", ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, "STD_SECTION_CATEGORY_TAG_BUTTON_IMAGE",
                                5, margin_pading, margin_pading / 2, margin_pading, margin_pading / 2,
                                Gravity.BOTTOM | Gravity.LEFT, "CELL_CATEGORY_NAME_STD_SECTIONV2_FONT",
                                Gravity.BOTTOM | Gravity.LEFT, 1, true);
                holder.layout_content_category.addView(holder.textview_name_category);

                // The RelativeLayout is the row itself. Storing the holder as its tag is what lets
                // the else branch recover it when the list recycles the row.
                row = holder.layout_general;
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            //Pintar la parte del descuento si hay
            RelativeLayout.LayoutParams layout_content_discount_param = (RelativeLayout.LayoutParams) holder.layout_content_discount.getLayoutParams();

            //Pintado del voucher
            ArrayList<Class_ItemType_Id> ArrayItemtype = new ArrayList<>();
            // The module, category and item ids, paired with the numbers 1, 2 and 3, are passed
            // with this adapter's voucher id to the discount lookup.
            ArrayItemtype.add(new Class_ItemType_Id(1, item_module_generic.getid_modulo()));
            ArrayItemtype.add(new Class_ItemType_Id(2, item_module_generic.getid_Categoria()));
            ArrayItemtype.add(new Class_ItemType_Id(3, item_module_generic.getid_Item()));

            String text_discount = UtilsCampaignVoucher.getTextDiscount(parent.getContext(), ArrayItemtype,
                    item_module_generic.getid_modulo(), false, id_voucher_adapter, null, -1.0);
            // A recycled row keeps the last item's badge, so both branches set the height:
            // min_height_discount when there is text, and 0 to collapse the badge when there is
            // none.
            if (Utils.checkStr(text_discount)) {
                layout_content_discount_param.height = min_height_discount;
                holder.textview_discount.setText(text_discount);

                // If styling or the badge image fails, the text is already set and the badge still
                // shows at its height.
                try {
                    Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "CELL_DISCOUNT_STD_SECTIONV2_FONT",
                            holder.textview_discount, 4, Gravity.CENTER | Gravity.RIGHT,
                            margin / 10, 0, margin / 10, 0);

                    Funciones_Utilidades.Obtener_Image_Template(parent.getContext(), holder.layout_content_discount, 2,
                            "ITEM_CELL_DISCOUNT_IMAGE", Utils.getTamanioImageDownload(1, parent.getContext()),
                            min_width_discount, min_height_discount, 0, 0);
                } catch (Exception e) {
                }

            } else {
                layout_content_discount_param.height = 0;
            }
            // The params object was changed in place; setting it back makes the view take the new
            // height.
            holder.layout_content_discount.setLayoutParams(layout_content_discount_param);

            try {
                // After recycling, the strip still holds the previous item's calendar and price
                // views; without clearing them, each bind would append more.
                holder.layout_content_extra_line.removeAllViews();
            } catch (Exception e) {
            }

            //Agregamos ahora los elementos al text view extra
            int margin_left_price = 0;
            try {
                // Once the getContentOpenClosed view is added, the price is shifted right by
                // margin_pading * 10 (20 on a 1080 px screen). If building or adding it throws,
                // the price keeps no left offset.
                View view_calendar = Function_GenericMC.getContentOpenClosed(parent.getContext(),
                        margin_pading, item_module_generic, height_text_extra,0);

                holder.layout_content_extra_line.addView(view_calendar);

                if (view_calendar != null) {
                    margin_left_price = margin_pading * 10;
                }

            } catch (Exception e) {
            }

            //Agregamos ahora los elementos del precio
            View view_price = Function_GenericMC.getContentPrice(parent.getContext(),
                    margin_pading, item_module_generic, height_text_extra, margin_left_price);
            // Only this addView is guarded. The getContentPrice call above has no local try, so a
            // failure there goes to the outer catch and skips the image, name and title steps.
            try {
                holder.layout_content_extra_line.addView(view_price);
            } catch (Exception e) {
            }

            /*
             * Seteamos todos los campos
             * */
            String img_id = "";
            try {
                // Uses the item's first image id, or the id stored under DEFAULT_IMAGE when the
                // list is null or empty. If either read throws, img_id stays as initialised and is
                // still passed to the loader.
                if (item_module_generic.getimagesString() != null &&
                        item_module_generic.getimagesString().size() > 0) {
                    img_id = (String) item_module_generic.getimagesString().get(0);
                } else {
                    img_id = Funciones_Utilidades.getImageIdFromKey("DEFAULT_IMAGE");
                }
            } catch (Exception e) {
            }

            try {

                Function_Images.LoadImageGlidebyProgressCustomLoading(parent.getContext(),
                        img_id,
                        holder.Image_frame_category,
                        holder.progressBar,
                        width_item_image,
                        height_item_image, "Wave");

            } catch (Exception e) {

            }

            //Seteamos la imagen del otro lado
            int id_image_tag_category_ref = Integer.valueOf(Funciones_Utilidades.getImageIdFromKey("STD_SECTION_CATEGORY_TAG_BUTTON_IMAGE"));

            // The id above is parsed without a local try, so a non-numeric value sends control to
            // the outer catch before the names are set. The tag image is sized to the full width
            // and a tenth of it in height (108 on a 1080 px screen).
            Function_Template.setGlideTemplate(parent.getContext(), id_image_tag_category_ref,
                    holder.textview_name_category,
                    width_item_image, (int) (width_item_image * 0.1));

            try {
                //Sacamos la imagen de la decoracion main
                String MAIN_DECORATION_STD_SECTIONV2_LIST_MODULE_SCREEN_IMAGE = "MAIN_DECORATION_STD_SECTIONV2_LIST_CATEGORY_SCREEN_IMAGE";
                // Here the parse is guarded, so a bad decoration id only skips the overlay.
                int MAIN_DECORATION_STD_SECTIONV2_LIST_MODULE_SCREEN_IMAGE_INTT = Integer.valueOf(Funciones_Utilidades.getImageIdFromKey(MAIN_DECORATION_STD_SECTIONV2_LIST_MODULE_SCREEN_IMAGE));
                Function_Template.setGlideTemplate(parent.getContext(), MAIN_DECORATION_STD_SECTIONV2_LIST_MODULE_SCREEN_IMAGE_INTT,
                        holder.Image_frame_decoration,
                        width_item_image, height_item_image);
            } catch (Exception e) {
            }


            String nombre_cat = "";
            try {
                // Looked up from both the module and category ids. A failure leaves nombre_cat
                // empty, which hides the label below.
                nombre_cat = Funciones_Utilidades.Obtener_Category_Name_Ids(item_module_generic.getid_modulo(),
                        item_module_generic.getid_Categoria(), parent.getContext());
            } catch (Exception e) {
            }
            try {
                holder.textview_name_category.setText(nombre_cat);
            } catch (Exception e) {
            }
            try {
                holder.textview_name_modulo.setText(item_module_generic.gettitulo());
            } catch (Exception e) {
            }

            // INVISIBLE rather than GONE keeps the label's space, so the category container keeps
            // its height above the title.
            if (Utils.checkStr(nombre_cat)) {
                holder.textview_name_category.setVisibility(View.VISIBLE);
            } else {
                holder.textview_name_category.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // Any exception not caught by an inner block lands here. It is logged, and the row is
            // returned as filled so far, without the title styling below. If the failure came
            // before the row was built, this is still convertView.
            Logger.debugSR1_Full("CATEGORY_UNI", "ERROR ADAPTER: " + e.toString(), "");
            return row;
        }

                /*
                * Configuracion de los atributos de los textview
                * */
        try {
            // Title styling runs only when the outer try finished, so holder is assigned. The
            // margins margin / 10 * 2 and margin / 10 give 4 and 2 on a 1080 px screen.
            String FONT_TITLE = "CELL_ITEM_NAME_STD_SECTIONV2_FONT";
            int max_line_title = 4;
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), FONT_TITLE, holder.textview_name_modulo,
                    max_line_title, Gravity.BOTTOM | Gravity.LEFT, margin / 10 * 2, 0, 0, margin / 10);
        } catch (Exception e) {

        }
        return row;
    }


    /**
     * Decodes the whole array with BitmapFactory, which returns null when the bytes are not a
     * decodable image. A null array throws NullPointerException on its length.
     */
    public Bitmap decodeToBitmap(byte[] decodedByte) {
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }
}
