/*
 * Works out campaign discounts for items and builds the views that show them. getTextDiscount is
 * the core: it picks a campaign for a list of item-type and id pairs, either through a voucher id
 * or by scanning the campaigns held in the shared FuncionesUserSync.node_user_sync tree. It then
 * formats the label with DiscountCampaign and can write a discounted price through
 * getPriceWidthDescuent. setInfoCampaign merges campaigns fetched by GetInfoCampaign into that
 * same tree via saveCampaign, so the cards and badges depend on what has been synced. Most steps
 * swallow exceptions and fall back to empty text or the unchanged price.
 */
package smart.resortuno.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.views.Utils_componets_View;
import smart.resortuno.webservices.WebServices;

public class UtilsCampaignVoucher {

    /**
     * Returns the discount label for a campaign that fits one of the item pairs, or an empty
     * string. A voucher id other than -1 and 0 is tried first. The synced campaigns are scanned
     * only when that leaves both the value and the type unset. When textView_price is given and
     * priced is non-zero, the view also receives the price after the chosen discount.
     */
    public static String getTextDiscount(Context context, ArrayList<Class_ItemType_Id> ArrayItemtype, int id_modulo, boolean abreviado, int id_voucher, TextView textView_price, double priced){

        String text_discount = "";
        String text_internal_discount = "";
        String type_discount = "";
        // Defaults to "0", so without a campaign minimum any positive price is discounted in
        // getPriceWidthDescuent.
        String minimunPurcharse = "0";
        int currency = -1;
        // Holds the campaign node chosen by the scan; later campaigns are compared against its
        // valueType.
        JsonNode json_info = null;

        if(id_voucher != -1 && id_voucher != 0){
            //campaña por voucher
            Voucher voucher = FuncionesUserSync.getVoucherById(MenuManager.user_sync_data, context, String.valueOf(id_voucher));
            Campaign campaign = null;

            if(voucher != null){
                campaign = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(voucher.getcampaign()));
            }

            // Stops at the first pair that matches the campaign's itemType and itemId. A null
            // voucher or campaign skips the loop and leaves everything unset.
            for(int i = 0; campaign != null && i <  ArrayItemtype.size(); i++){

                if(ArrayItemtype.get(i).getItemType() == campaign.getitemType() &&
                        ArrayItemtype.get(i).getItemId() == campaign.getitemId()){

                    text_internal_discount = String.valueOf(campaign.getvoucherValue());
                    type_discount = String.valueOf(campaign.getvalueType());
                    currency = campaign.getCurrency();
                    minimunPurcharse = String.valueOf(campaign.getminimumPurchase());
                    break;
                }
            }
        }


        if(!Utils.checkStr(text_internal_discount) && !Utils.checkStr(type_discount)){

            try {

                // Campaigns form an object keyed by campaign id, so fields() yields id and
                // campaign-node pairs in the tree's order.
                JsonNode arrNode = FuncionesUserSync.node_user_sync.path("data").get("campaigns");
                Iterator<Map.Entry<String,JsonNode>> nodeIterator = arrNode.fields();

                while (nodeIterator.hasNext()) {

                    // Each campaign has its own catch, so a node that is missing a field is logged
                    // and the scan moves on to the next campaign.
                    try {
                        Map.Entry<String, JsonNode> entry = nodeIterator.next();

                        Class_ItemType_Id class_ItemType_Id = new Class_ItemType_Id(entry.getValue().get("itemType").intValue(), entry.getValue().get("itemId").intValue());

                        // Only the first pair equal to this campaign's type and id is considered.
                        // The break at the end of this block ends the pair loop whether or not the
                        // campaign was taken.
                        for(int i = 0; i <  ArrayItemtype.size(); i++){

                            if(ArrayItemtype.get(i).getItemType() == class_ItemType_Id.getItemType() &&
                                    ArrayItemtype.get(i).getItemId() == class_ItemType_Id.getItemId()){

                                // A campaign counts only when both UtilsDates checks accept its
                                // redeemFrom and redeemTo dates and GetVoucherNoRedeemed accepts
                                // its id.
                                if(UtilsDates.check_date_inferior_o_igual_actual(entry.getValue().get("redeemFrom").textValue()) &&
                                        UtilsDates.check_date_day_superior(entry.getValue().get("redeemTo").textValue()) &&
                                        GetVoucherNoRedeemed(Integer.valueOf(entry.getKey()))){

                                    // When a discount is already held, a campaign of the same
                                    // valueType replaces it only if its voucherValue is larger.
                                    // For example, values 5 then 8 keep 8.
                                    if(Utils.checkStr(text_internal_discount)){

                                        if(type_discount.equals(String.valueOf(json_info.get("valueType").intValue()))){

                                            if(entry.getValue().get("voucherValue").intValue() > Integer.valueOf(text_internal_discount)){
                                                text_internal_discount = String.valueOf(entry.getValue().get("voucherValue").intValue());
                                                json_info = entry.getValue();

                                                type_discount = String.valueOf(json_info.get("valueType").intValue());
                                                currency = json_info.get("currency").intValue();
                                                minimunPurcharse = String.valueOf(json_info.get("minimumPurchase").intValue());
                                            }

                                            break;
                                        }

                                        // A campaign of a different type replaces the held
                                        // discount only when it is a percentage, which is
                                        // valueType 1.
                                        if(entry.getValue().get("valueType").intValue() == 1){
                                            text_internal_discount = String.valueOf(entry.getValue().get("voucherValue").intValue());
                                            json_info = entry.getValue();

                                            type_discount = String.valueOf(json_info.get("valueType").intValue());
                                            currency = json_info.get("currency").intValue();
                                            minimunPurcharse = String.valueOf(json_info.get("minimumPurchase").intValue());
                                        }

                                        break;
                                    }else{

                                        // The first qualifying campaign is taken as it is.
                                        text_internal_discount = String.valueOf(entry.getValue().get("voucherValue").intValue());
                                        json_info = entry.getValue();

                                        type_discount = String.valueOf(json_info.get("valueType").intValue());
                                        currency = json_info.get("currency").intValue();
                                        minimunPurcharse = String.valueOf(json_info.get("minimumPurchase").intValue());
                                    }

                                    break;
                                }

                                break;
                            }
                        }

                    }catch (Exception ex){

                        Logger.debugSR1_Full("MOD-259", "error interno: "+ ex.toString(), "");
                    }
                }

            }catch (Exception ex){

                Logger.debugSR1_Full("MOD-259", "error general: "+ ex.toString(), "");

            }
        }


        try {

            // Integer.valueOf on a non-numeric value or type throws here, and the catch leaves the
            // label empty.
            if(Utils.checkStr(text_internal_discount)){

                text_discount = DiscountCampaign(context, Integer.valueOf(type_discount), Integer.valueOf(text_internal_discount), currency, abreviado);

            }

        }catch (Exception ex){

        }


        // The price text is set only when a view is passed and priced is non-zero. getCardDiscount
        // passes null and -1, so it skips this step.
        if(textView_price != null){

            try {

                if(Utils.checkPriceIsNotZero(String.valueOf(priced))){

                    textView_price.setText(getPriceWidthDescuent(context, priced, minimunPurcharse, currency, type_discount, text_internal_discount));

                }

            }catch (Exception ex){

            }

        }


        return text_discount;
    }

    /**
     * Tells whether a campaign may still be used. It returns true when no synced voucher refers to
     * the campaign, or when one of its vouchers has status 0. It returns false when the campaign
     * has vouchers and none of them has status 0. With no vouchers section the answer is true, and
     * an exception mid-scan keeps whatever was found so far.
     */
    public static boolean GetVoucherNoRedeemed(int campaign){

        boolean result = false;
        boolean no_voucher = true;

        if(FuncionesUserSync.node_user_sync.path("data").has("vouchers")) {

            try {

                JsonNode arrNode = FuncionesUserSync.node_user_sync.path("data").get("vouchers");
                Iterator<Map.Entry<String, JsonNode>> nodeIterator = arrNode.fields();

                while (nodeIterator.hasNext()) {
                    Map.Entry<String, JsonNode> entry = nodeIterator.next();

                    if(entry.getValue().get("campaign").intValue() == campaign){

                        no_voucher = false;

                        if (entry.getValue().get("status").intValue() == 0) {

                            result = true;
                            break;
                        }
                    }
                }
            } catch (Exception ex) {

                Logger.debugSR1_Full("VOUCHER", "error dentro del while: "+ ex.toString(), "");
            }
        }

        if(no_voucher){
            result = true;
        }

        return result;
    }

    /**
     * Starts the active-campaign request only when MenuManager.getMe() and MenuManager.net are
     * both set; any failure is dropped.
     */
    public static void GetInfoCampaign(Context context){

        try {

            if(MenuManager.getMe() != null && MenuManager.net != null){

                WebServices webservice = new WebServices(MenuManager.getMe(), MenuManager.net, 1);
                webservice.getOpCampaignsActive();

            }
        } catch (Exception ex) {

        }
    }

    /**
     * Handles the campaign response. Content is parsed only when success is 0 and
     * UtilsLoginAndUpdate.getSuccess accepts it, and each element of the data array is saved as
     * its own campaign.
     */
    public static void setInfoCampaign(Context context, String content, int whoIsCalling, int success){

        // Drops a literal "null" that follows the body, so "{...}null" becomes "{...}" and Jackson
        // parses the JSON alone.
        if (content.length() > 4 && content.substring(content.length() - 4, content.length()).equals("null")) {
            content = content.substring(0, content.length() - 4);
        }

        if(success == 0){

            if(UtilsLoginAndUpdate.getSuccess(content)) {

                try {

                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode jsonObject = mapper.readTree(content);

                    JsonNode arrNode = jsonObject.get("data");

                    if(arrNode.isArray()) {

                        for(JsonNode json_value: arrNode) {

                            try {

                                // Wraps one campaign as {data:{campaigns:{id:campaign}}}, the
                                // shape saveCampaign merges into the synced tree; an id of 12
                                // becomes the key "12".
                                ObjectNode jNode = mapper.createObjectNode();

                                String id = String.valueOf(json_value.get("id").intValue());
                                jNode.with("data").with("campaigns").put(id, json_value);

                                saveCampaign(context, jNode);

                            }catch (Exception ex){

                            }
                        }
                    }

                }catch (Exception ex){

                }
            }
        }
    }

    /**
     * Formats a discount. valueType 0 gives the value plus the currency symbol, e.g. 5 with "$"
     * gives "5$". valueType 1 gives "10%" for 10, and any other type leaves the value empty.
     * Unless abreviado is true, a space and the localized DISCOUNT_ABBREVIATED string are
     * appended, even to an empty value.
     */
    public static String DiscountCampaign(Context context, int valuetype, int voucherValue, int currency, boolean abreviado){

        String Discount = "";

        try {

            if(valuetype == 0){

                String symbol = "";

                try {

                    symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();
                    // A missing symbol becomes empty, so the amount is shown bare.
                    symbol = symbol == null ? "" : symbol;

                }catch (Exception ex){

                }

                Discount = voucherValue +symbol;

            }else if(valuetype == 1){

                Discount = voucherValue + "%";
            }

            if(!abreviado){
                Discount = Discount + " " + Funciones_Utilidades.Obtener_String_Key(context, "DISCOUNT_ABBREVIATED");
            }

        }catch (Exception ex){

        }

        return Discount;
    }

    public static void deleteCampaign(Context context){

    }

    /**
     * Replaces the shared synced tree with the result of merging the node under its campaigns
     * section.
     */
    public static void saveCampaign(Context context, JsonNode nodo){

        FuncionesUserSync.node_user_sync = FuncionesUserSync.updateElement(FuncionesUserSync.node_user_sync, nodo, context, "campaigns", false);
    }

    /**
     * Builds the discount card for the top right of an item cell. It returns null when no discount
     * applies, so callers must check for null.
     */
    public static View getCardDiscount(Context context, ArrayList<Class_ItemType_Id> ArrayItemtype, int id_modulo, int id_voucher){

        // Sizes follow the screen. On a 1080x1920 screen the card sits 138 px down (30% of a 460
        // px image height) and is at least 194 px wide and 75 px high.
        int height_item_image = (int)(Utils.getHeightDevice(context) * 0.24);
        int margin_top_discount = (int)(height_item_image * 0.3);
        int min_width_discount = (int)(Utils.getWidthDevice(context) * 0.18);
        int min_height_discount = (int)(Utils.getWidthDevice(context) * 0.07);
        int margin = (int)(Utils.getWidthDevice(context) * 0.02);

        LinearLayout layout_content_discount = new LinearLayout(context);

        RelativeLayout.LayoutParams params_layout_content_discount = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, min_height_discount);
        params_layout_content_discount.setMargins(0, margin_top_discount, 0, 0);

        layout_content_discount.setOrientation(LinearLayout.HORIZONTAL);
        params_layout_content_discount.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params_layout_content_discount.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layout_content_discount.setLayoutParams(params_layout_content_discount);
        layout_content_discount.setMinimumWidth(min_width_discount);

        TextView textview_discount = new TextView(context);
        LinearLayout.LayoutParams params_textview_discount = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, min_height_discount);

        textview_discount.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        textview_discount.setLayoutParams(params_textview_discount);
        textview_discount.setSingleLine();
        textview_discount.setMinimumWidth(min_width_discount);
        textview_discount.setEllipsize(TextUtils.TruncateAt.END);

        layout_content_discount.addView(textview_discount);

        // Asks for the full-length label (abreviado false) with no price view and priced -1, so
        // only the text is computed.
        String text_discount = getTextDiscount(context, ArrayItemtype, id_modulo, false, id_voucher, null, -1);

        if(Utils.checkStr(text_discount)){

            textview_discount.setText(text_discount);

            try {

                // Styling failures are ignored because the text has already been set.
                Funciones_Utilidades.Pon_Atributos_texto(context,
                        "CELL_DISCOUNT_STD_SECTIONV2_FONT",
                        textview_discount,
                        4,
                        Gravity.CENTER_VERTICAL | Gravity.RIGHT,
                        margin / 10, 0, margin / 10, 0);


            }catch (Exception ex){

            }

            // The background image is applied to the whole card container, not to the text view.
            Funciones_Utilidades.Obtener_Image_Template(
                    context,
                    layout_content_discount,
                    2,
                    "ITEM_CELL_DISCOUNT_IMAGE",
                    Utils.getTamanioImageDownload(1, context),
                    min_width_discount,
                    min_height_discount,
                    0, 0);

        }else{
            layout_content_discount = null;
        }

        return layout_content_discount;
    }


    /**
     * Appends a struck-through original price and a discount badge to Layout_fila_Textos_D, and
     * may rewrite textView_price with the discounted price.
     */
    public static void getViewDescuent(Context context, Modulo_Generico modulo_Generico, int id_objeto, String key_image, String key_font, String price, LinearLayout Layout_fila_Textos_D, int margin_left, Products_Item producto, String key_font_strike, int id_voucher, TextView textView_price, double priced){

        ArrayList<Class_ItemType_Id> ArrayItemtype = new ArrayList<>();

        // The pair list is filled only for a product whose module has booking enable value 2.
        // Otherwise the list stays empty, nothing can match and the label is empty. The pairs are
        // module (1), category (2), item (3), product category (6) and product (5).
        if (producto != null && modulo_Generico.getBookingEnable() == 2) {

            ArrayItemtype.add(new Class_ItemType_Id(
                    1,
                    modulo_Generico.getid_modulo()));

            ArrayItemtype.add(new Class_ItemType_Id(
                    2,
                    modulo_Generico.getid_Categoria()));

            ArrayItemtype.add(new Class_ItemType_Id(
                    3,
                    modulo_Generico.getid_Item()));

            ArrayItemtype.add(new Class_ItemType_Id(
                    6,
                    producto.getid_category()));

            ArrayItemtype.add(new Class_ItemType_Id(
                    5,
                    producto.getid()));

        }

        String texto = getTextDiscount(context, ArrayItemtype, modulo_Generico.getid_modulo(), true, id_voucher, textView_price, priced);

        // The original price is struck through only when a discount label exists, and it is added
        // ahead of the badge.
        if(Utils.checkStr(texto)) {

            try {

                Layout_fila_Textos_D.addView(getViewPriceStrike(context, price, margin_left, key_font_strike));

            } catch (Exception ex) {

            }
        }


        // The badge is added whenever a price is present, even with an empty label; in that case
        // getViewDescuent collapses it to zero height.
        if(Utils.checkStr(price)) {

            try {

                Layout_fila_Textos_D.addView(getViewDescuent(context, texto, key_image, key_font, margin_left / 2));

            } catch (Exception ex) {

            }

        }
    }


    /**
     * Builds one discount badge TextView with the template background and font. On a screen 1080
     * px wide the side padding is 25 / 10 = 2 px.
     */
    public static View getViewDescuent(Context context, String text, String key_image, String key_font, int margin_left){

        int pading_left_right = (int)(Utils.getWidthDevice(context) * 0.024) / 10;
        int padding_top_bottom = ((int)(Utils.getWidthDevice(context) * 0.017 ) * 100 / Utils.getHeightDevice(context));

        TextView textviewDescuent = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                2,
                context,
                text,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                "CATALOG_PRODUCT_DISCOUNT_BACKGROUND_IMAGE",
                5,
                pading_left_right,
                padding_top_bottom,
                pading_left_right,
                padding_top_bottom,
                Gravity.CENTER,
                "CATALOG_PRODUCT_DISCOUNT_FONT",
                Gravity.CENTER,
                1, true);

        if(margin_left != -1 || margin_left != 0){

            // The cast relies on the helper returning LinearLayout params. The left margin is ten
            // times margin_left, so 10 gives 100 px.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)textviewDescuent.getLayoutParams();
            layoutParams.setMargins(margin_left * 10, 0, 0, 0);
            textviewDescuent.setLayoutParams(layoutParams);
        }

        // An empty label keeps the view but gives it zero height and weight, so it takes no
        // vertical room.
        if(!Utils.checkStr(text)){

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)textviewDescuent.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.weight = 0;
            textviewDescuent.setLayoutParams(layoutParams);
        }

        return textviewDescuent;
    }


    /**
     * Returns a struck-through TextView of the price. The price is rounded by DecimalDos when it
     * parses as a number and shown unchanged otherwise.
     */
    public static View getViewPriceStrike(Context context, String price, int margin_left, String key_font){

        try{

            double f_price =  Double.parseDouble(price);//convierto a double solo para que redondee con 2 decimales
            price = String.valueOf(FuncionesRoomServices.DecimalDos(f_price));

        }catch (Exception ex) {

        }

        TextView text_price_strike = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
                context,
                price,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                null,
                -1,
                margin_left,
                0,
                0,
                0,
                Gravity.CENTER_VERTICAL,
                key_font,
                Gravity.CENTER_VERTICAL,
                1, true);

        Utilidades.Texto_Tachado(text_price_strike);

        return text_price_strike;
    }


    /**
     * Returns the discounted price with the currency symbol. A price of 50 with minimum 20, type 1
     * and value 10 gives DecimalDos(45.0) plus the symbol. Type 0 with value 60 gives 50 - 60,
     * which is floored at 0.
     */
    public static String getPriceWidthDescuent(Context context, double price, String minimunPurcharse, int currency, String type_discount, String text_internal_discount){

        String symbol = "";

        try {

            symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();
            symbol = symbol == null ? "" : symbol;

        }catch (Exception ex){

        }

        String price_dis = FuncionesRoomServices.DecimalDos(price) + symbol;
        // This parse sits outside the try, so an empty or non-numeric type throws to the caller,
        // whose catch leaves the price view unchanged.
        int valuetype = Integer.valueOf(type_discount);

        try{

            double price_temp = 0;

            // Only prices strictly above the minimum purchase are discounted; otherwise price_dis
            // keeps the rounded original price.
            if(price > Double.valueOf(minimunPurcharse)){

                if(valuetype == 0){

                    price_temp = price - Double.valueOf(text_internal_discount);
                    price_temp = price_temp < 0 ? 0 : price_temp;

                }else if(valuetype == 1){

                    price_temp = price * ((100 - Double.valueOf(text_internal_discount) )/ 100);
                    price_temp = price_temp < 0 ? 0 : price_temp;
                }

                price_dis = FuncionesRoomServices.DecimalDos(price_temp) + symbol;
            }


        }catch (Exception ex){

        }

        return price_dis;
    }
}
