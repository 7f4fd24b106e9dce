/*
 * Static helpers for booking screens that do three jobs: turn Jackson JsonNode campaign and
 * voucher objects into Campaign and Voucher values, work out discount labels and discounted prices
 * from a campaign's valueType and voucherValue, and format dates, turn strings, prices and status
 * labels for display. Parsing comes first (getCampaigns, getVouchers); the discount helpers then
 * read the resulting objects and get currency symbols from Funciones_Utilidades lookups. There is
 * no shared mutable state. Most methods catch their own exceptions and fall back to a default such
 * as "", -1, null or the unchanged input, so a failure shows up as one of those values instead of
 * a thrown error.
 */
package smart.resortuno.moduloUserSync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Combos_Items;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;

/**
 * Holds only constants and static methods, so callers use it without creating an instance.
 */
public class Funciones_Booking {


    /**
     * Booking status codes 0 to 8, matched case by case in GetStringForStatus.
     */
    public static final int   PENDING = 0;
    public static final int CONFIRMED = 1;
    public static final int CANCELLED_BY_CLIENT 			= 2;
    public static final int CANCELLED_BY_MANAGER 			= 3;
    public static final int NEW_PROPOSAL_BY_MANAGER  		= 4;
    public static final int PROPOSAL_ACCEPTED_BY_CLIENT 	= 5;
    public static final int PROPOSAL_REJECTED_BY_CLIENT  	= 6;
    public static final int PROPOSAL_REJECTED_BY_MANAGER  	= 7;
    public static final int CONFIRMED_WITH_CHANGES 	        = 8;

    /**
     * A separate numbering from 0 to 7 for summary sections; its values overlap the status codes
     * above, so an int alone does not tell which set it belongs to.
     */
    public static final int RESUME_BOOKING                  = 0;
    public static final int RESUME_SHEDULE                  = 1;
    public static final int RESUME_ACTIVITIES               = 2;
    public static final int RESUME_ROOM_SERVICES            = 3;
    public static final int RESUME_ACTIVITIES_EVENTS        = 4;
    public static final int RESUME_REQUESTS                 = 5;
    public static final int RESUME_BOOKING_EXTERNAL         = 6;
    public static final int RESUME_LEST_PLAY                = 7;


    /**
     * Returns the code of the parsed voucher. When getVouchers gives null (a null node, or a node
     * that is not a JSON object), the NullPointerException from the getter is caught and "" is
     * returned.
     */
    public static String getTurno_Voucher_ID(JsonNode json_voucher, Context context){
        String id = "";

        Voucher booking_voucher = null;
        booking_voucher = getVouchers(json_voucher, context);
        try {
            id = booking_voucher.getVoucherCode();
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * Follows the same path as getTurno_Voucher_ID but returns the numeric id as text; "" when no
     * voucher could be built.
     */
    public static String getTurno_Voucher_ID_voucher(JsonNode json_voucher, Context context){
        String id = "";

        Voucher booking_voucher = null;
        booking_voucher = getVouchers(json_voucher, context);
        try {
            id = String.valueOf(booking_voucher.getId());
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * Returns null when the node is null or not an object, because getVouchers reports both cases
     * that way.
     */
    public static Voucher get_Voucher(JsonNode json_voucher, Context context){
        Voucher booking_voucher = null;
        try {
            booking_voucher = getVouchers(json_voucher, context);
        } catch (Exception e) {
        }
        return booking_voucher;
    }


    /**
     * Returns null when parsing fails, since getCampaigns already catches its own errors and
     * returns null for them.
     */
    public static Campaign get_Campaing(JsonNode json_campaign, Context context){
        Campaign Campaign = null;

        try {
            Campaign = getCampaigns(context, json_campaign);
        } catch (Exception e) {
        }
        return Campaign;
    }

    /**
     * The inner call passes Context first, and that order selects the parsing overload below.
     * Swapping the two arguments there would make this method call itself without end, and the
     * StackOverflowError that follows is not caught by catch (Exception). Returns -1 when the key
     * is absent.
     */
    public static int getCurrencyFromCampaign(JsonNode json_campaign, Context context){
        int currency = -1;

        try {
            currency = getCurrencyCampaign(context, json_campaign);
        } catch (Exception e) {
        }
        return currency;
    }

    /**
     * Uses the same overload pattern as getCurrencyFromCampaign: the Context-then-JsonNode order
     * in the inner call picks the parser instead of this method. -1 means absent or unreadable.
     */
    public static int getVoucherValueCampaign(JsonNode json_campaign, Context context){
        int VoucherValue = -1;

        try {
            VoucherValue = getVoucherValueCampaign(context, json_campaign);
        } catch (Exception e) {
        }
        return VoucherValue;
    }

    /**
     * Uses the same overload pattern; a -1 result marks an absent valueType, which the discount
     * helpers treat as neither of their two cases.
     */
    public static int getValueTypeCampaign(JsonNode json_campaign, Context context){
        int ValueType = -1;

        try {
            ValueType = getValueTypeCampaign(context, json_campaign);
        } catch (Exception e) {
        }
        return ValueType;
    }


    /**
     * Appends the campaign discount to a turn label. Example: start "20:00", valueType 0,
     * voucherValue 10 and a voucher currency whose symbol is "€" give "20:00(-10€)"; valueType 1
     * with 15 gives "20:00(-15%)". A null campaign returns start unchanged, while any other
     * valueType, or an exception, returns "".
     */
    public static String getTurno_Available_Value(JsonNode json_voucher, JsonNode json_campaign, String start ,Context context){
        String turno = "";

        try {
            Campaign booking_campaing = getCampaigns(context, json_campaign);
            if(booking_campaing != null){
                Voucher booking_voucher = getVouchers(json_voucher, context);
                int valuetype = booking_campaing.getvalueType();
                // 0: fixed amount in the voucher's currency, 1: percentage
                if(valuetype == 0){
                    String  symbol="";
                    try {
                     	// The symbol comes from the voucher's currency, not the campaign's; a null
                     	// voucher or a failed lookup ends in the catch and leaves the amount
                     	// without a symbol.
                     	symbol =Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context,String.valueOf(booking_voucher.getcurrency())).getsymbol();
                         if(symbol			==null)
                         {
                         	symbol = "";
                         }
						 
                    } catch (Exception e) {
						symbol = "";
                    }
                	
                	
                    turno = start+"(-"+booking_campaing.getvoucherValue()+symbol+")";
                }else if(valuetype == 1){
                    turno = start+"(-"+booking_campaing.getvoucherValue()+"%)";
                }
            }else{
                turno =start;
            }


        } catch (Exception e) {
        }

        return turno;

    }





    /**
     * Callers must pass a non-null campaign, because getvalueType is called without a guard. Only
     * valueType 1 returns true, so -1 or any other code returns false.
     */
    public static Boolean isTypePorcent(Campaign campaing){

        Boolean isPorncent = false;
        if( campaing.getvalueType() == 1 ){
            isPorncent = true;
        } else {
            isPorncent = false;
        }

        return isPorncent;

    }

    /**
     * Builds just the discount part, with no turn label: "-10" plus the voucher currency symbol
     * for valueType 0, "-15%" for valueType 1, and "" for a null campaign or any other valueType.
     * The voucher is read only for its currency, so a null voucher still gives a fixed amount,
     * just without a symbol.
     */
    public static String DiscountVoucher(Voucher voucher, Campaign campaing, Context context){

        String Discount = "";
        Log.d("key","------campaing es: "+campaing);
        if(campaing != null){

            int valuetype = campaing.getvalueType();
            Log.d("key","------valuetype es: "+valuetype);


            if(valuetype == 0){

                String  symbol="";
                try {
                	symbol =Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context,String.valueOf(voucher.getcurrency())).getsymbol();
                    if(symbol			==null)
                    {
                    	symbol = "";
                    }
					 
               } catch (Exception e) {
					symbol = "";
               }
            	
            	
                Discount = "-"+campaing.getvoucherValue()+symbol;
            }else if(valuetype == 1){
                Discount = "-"+campaing.getvoucherValue()+"%";
            }
            Log.d("key","------Discount es: "+Discount);
        }

        return Discount;

    }



    /**
     * Gives the same output as DiscountVoucher, but looks up the symbol from the campaign's own
     * currency field, so no voucher is needed.
     */
    public static String DiscountCampaign(Campaign campaing, Context context){

        String Discount = "";
        Log.d("key","------campaing es: "+campaing);
        if(campaing != null){

            int valuetype = campaing.getvalueType();
            Log.d("key","------valuetype es: "+valuetype);


            if(valuetype == 0){

                String  symbol="";
                try {
                	symbol =Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context,String.valueOf(campaing.getCurrency())).getsymbol();
                    if(symbol			==null)
                    {
                    	symbol = "";
                    }
					 
               } catch (Exception e) {
					symbol = "";
               }
            	
            	
                Discount = "-"+campaing.getvoucherValue()+symbol;
            }else if(valuetype == 1){
                Discount = "-"+campaing.getvoucherValue()+"%";
            }
            Log.d("key","------Discount es: "+Discount);
        }

        return Discount;

    }

    /**
     * Variant for callers that hold the raw fields, such as the results of
     * getCurrencyFromCampaign, getVoucherValueCampaign and getValueTypeCampaign. If valueType came
     * back as -1 the result is ""; for valuetype 1 and vouchervalue 5 it is "-5%", and the
     * currency is not consulted.
     */
    public static String DiscountCampaign(int currency,int vouchervalue,int valuetype_aux, Context context){

        String Discount = "";
        int valuetype = valuetype_aux;
        Log.d("key","------valuetype es: "+valuetype);

        if(valuetype == 0){
        	
          String  symbol="";
            try {
            	symbol =Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context,String.valueOf(currency)).getsymbol();
                if(symbol			==null)
                {
                	symbol = "";
                }
				 
           } catch (Exception e) {
        	   symbol = "";
           }
        	

            Discount = "-"+vouchervalue+symbol;
        }else if(valuetype == 1){
            Discount = "-"+vouchervalue+"%";
        }

        Log.d("key","------Discount es: "+Discount);

        return Discount;

    }





    /**
     * Applies the discount and formats the result with two decimals plus the voucher currency
     * symbol. Example: precio 50.0 with valueType 1 and value 20 gives 50 - (20*50)/100 = 40,
     * printed "40.00"; valueType 0 with value 10 also gives 40. A null campaign returns
     * String.valueOf(precio), such as "50.0", with no formatting and no symbol.
     */
    public static String ObtenerPrecioDescuento(double precio,Voucher voucher, Campaign campaing, Context context){

        String precio_descuento = String.valueOf(precio);
        try {
            Log.d("key","------campaing es: "+campaing);
            if(campaing != null){

                int valuetype = campaing.getvalueType();
                Log.d("key","------valuetype es: "+valuetype);

                if(valuetype == 0){
                    
                    // The subtraction has no lower bound, so a fixed amount of 60 on a price of 50
                    // gives -10.00.
                    precio = precio -  Double.valueOf(campaing.getvoucherValue());
                }else if(valuetype == 1){
                    precio = precio -  ( (campaing.getvoucherValue() * precio)/100 );
                }

                // The symbol is looked up even when valueType is neither 0 nor 1, so the
                // undiscounted price then comes back formatted with its symbol.
                String  symbol="";
                try {
                	symbol =Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context,String.valueOf(voucher.getcurrency())).getsymbol();
                    if(symbol			==null)
                    {
                    	symbol = "";
                    }
					 
               } catch (Exception e) {
					symbol = "";
               }
            	
                // String.format with no Locale uses the device default, so the decimal separator
                // may print as a comma.
                precio_descuento = String.format("%.2f", precio)+symbol;
            }

        }catch (Exception e) {
        }

        return precio_descuento;
    }





    /**
     * Numeric counterpart of ObtenerPrecioDescuento, with no rounding and no symbol: 50.0 with 20
     * percent returns 40.0, and a null campaign or any valueType other than 0 or 1 returns precio
     * unchanged. The voucher and context are not read.
     */
    public static double ObtenerPrecioDescuentoDouble(double precio,Voucher voucher, Campaign campaing, Context context){

        double precio_descuento = precio;
        try {
            Log.d("key","------campaing es: "+campaing);
            if(campaing != null){

                int valuetype = campaing.getvalueType();
                Log.d("key","------valuetype es: "+valuetype);

                if(valuetype == 0){
                    // descuento fijo
                    precio_descuento = precio -  Double.valueOf(campaing.getvoucherValue());
                }else if(valuetype == 1){
                    precio_descuento = precio -  ( (campaing.getvoucherValue() * precio)/100 );
                }


            }

        }catch (Exception e) {
        }

        return precio_descuento;
    }





    /**
     * Reads one integer field without building a whole Campaign. Returns -1 when the key is absent
     * or json_node is null (the NullPointerException is caught); a value that is present but not
     * numeric comes back as 0, which is what Jackson's intValue gives.
     */
    public static int getCurrencyCampaign(Context contexto, JsonNode json_node) {

        int currency    = -1;

        try {
            if(json_node.has("currency")){
                currency = json_node.get("currency").intValue();
            }
            
            
        } catch (Exception e) {
        }

        return currency;
    }







    /**
     * Follows the same rules as getCurrencyCampaign, for valueType: -1 when absent, 0 when present
     * but not numeric.
     */
    public static int getValueTypeCampaign(Context contexto, JsonNode json_node) {

        int valueType    = -1;

        try {
            if(json_node.has("valueType")){
                valueType = json_node.get("valueType").intValue();
            }
            

        } catch (Exception e) {
        }

        return valueType;
    }




    /**
     * Follows the same rules as getCurrencyCampaign, for voucherValue: -1 when absent, 0 when
     * present but not numeric.
     */
    public static int getVoucherValueCampaign(Context contexto, JsonNode json_node) {

        int voucherValue    = -1;

        try {
            if(json_node.has("voucherValue")){
                voucherValue = json_node.get("voucherValue").intValue();
            }
            

        } catch (Exception e) {
        }

        return voucherValue;
    }



    /**
     * Copies each known key into a local, which keeps its initial default (-1, null or false) when
     * the key is absent, then builds one Campaign. Numeric reads use intValue, so a non-numeric
     * value becomes 0, and textValue gives null for a non-text node. A null json_node, or any
     * exception before the constructor, returns null instead of a partial campaign.
     */
    public static Campaign getCampaigns(Context contexto, JsonNode json_node) {

        Campaign booking_Campaigns = null;

        int cancelledVouchers   = -1;
        int createdBy           = -1;
        int creationLimit       = -1;
        int currency            = -1;
        String deliveryFrom     = null;
        String deliveryTo         = null;
        int Hotel = -1;
        int expiredVouchers     = -1;
        int generatedVouchers   = -1;
        int id                  = -1;
        int itemId              = -1;
        int itemType            = -1;
        int maxPaxPerVoucher    = -1;
        int maxVouchersToReddemByPurchase = -1;
        int minimumPurchase     = -1;
        int redeemedVouchers    = -1;
        int redemptionLimit     = -1;
        boolean sameVoucherAssignmentForAll     = false;

        int status              = -1;
        boolean targetedCampaign              = false;
        int tipeId              = -1;
        int valueType           = -1;
        String voucherAssignment  = null;
        String voucherAssignmentFilter    = null;
        int voucherValue        = -1;
        int vouchersToAssign    = -1;


        try {
            String ts = null;
            ArrayList<Integer> images = null;

            // Each key is read on its own, so the order of these checks does not matter; only the
            // order of the constructor arguments at the end does.
            if(json_node.has("cancelledVouchers")){
                cancelledVouchers = json_node.get("cancelledVouchers").intValue();
            }
            if(json_node.has("createdBy")){
                createdBy = json_node.get("createdBy").intValue();
            }
            if(json_node.has("creationLimit")){
                creationLimit = json_node.get("creationLimit").intValue();
            }
            if(json_node.has("currency")){
                currency = json_node.get("currency").intValue();
            }
            if(json_node.has("deliveryFrom")){
                deliveryFrom = json_node.get("deliveryFrom").textValue();
            }
            if(json_node.has("deliveryTo")){
                deliveryTo = json_node.get("deliveryTo").textValue();
            }
            if(json_node.has("establishment")){
                Hotel = json_node.get("establishment").intValue();
            }
            if(json_node.has("expiredVouchers")){
                expiredVouchers = json_node.get("expiredVouchers").intValue();
            }
            if(json_node.has("generatedVouchers")){
                generatedVouchers = json_node.get("generatedVouchers").intValue();
            }
            if(json_node.has("id")){
                id = json_node.get("id").intValue();
            }
            if(json_node.has("itemId")){
                itemId = json_node.get("itemId").intValue();
            }
            if(json_node.has("itemType")){
                itemType = json_node.get("itemType").intValue();
            }
            if(json_node.has("maxPaxPerVoucher")){
                maxPaxPerVoucher = json_node.get("maxPaxPerVoucher").intValue();
            }
            if(json_node.has("maxVouchersToReddemByPurchase")){
                maxVouchersToReddemByPurchase = json_node.get("maxVouchersToReddemByPurchase").intValue();
            }
            if(json_node.has("minimumPurchase")){
                minimumPurchase = json_node.get("minimumPurchase").intValue();
            }
            if(json_node.has("redeemedVouchers")){
                redeemedVouchers = json_node.get("redeemedVouchers").intValue();
            }
            if(json_node.has("redemptionLimit")){
                redemptionLimit = json_node.get("redemptionLimit").intValue();
            }
            if(json_node.has("sameVoucherAssignmentForAll")){
                sameVoucherAssignmentForAll = json_node.get("sameVoucherAssignmentForAll").booleanValue();
            }


            if(json_node.has("status")){
                status = json_node.get("status").intValue();
            }

            if(json_node.has("targetedCampaign")){
                targetedCampaign = json_node.get("targetedCampaign").booleanValue();
            }

            // Name and description are not read as plain fields:
            // FuncionesLanguages.getFiltroLanguage picks them from the translatable objects, given
            // the context.
            String Description = FuncionesLanguages.getFiltroLanguage(json_node,"translatableDescription", contexto);
            String Name = FuncionesLanguages.getFiltroLanguage(json_node,"translatableName", contexto);


            if(json_node.has("typeId")){
                tipeId = json_node.get("typeId").intValue();
            }

            if(json_node.has("valueType")){
                valueType = json_node.get("valueType").intValue();
            }
            if(json_node.has("voucherAssignment")){
                voucherAssignment = json_node.get("voucherAssignment").textValue();
            }
            if(json_node.has("voucherAssignmentFilter")){
                voucherAssignmentFilter = json_node.get("voucherAssignmentFilter").textValue();
            }
            if(json_node.has("voucherValue")){
                voucherValue = json_node.get("voucherValue").intValue();
            }
            if(json_node.has("vouchersToAssign")){
                vouchersToAssign = json_node.get("vouchersToAssign").intValue();
            }
            if(json_node.has("ts")){
                ts = json_node.get("ts").textValue();
            }

            // photographs is converted to an org.json JSONArray so its entries can be parsed one
            // by one into Integer ids. A JSONException here is caught locally and the campaign is
            // still built with images null. A non-integer entry throws NumberFormatException
            // instead, which reaches the outer catch and makes the whole method return null.
            if(json_node.has("photographs")){
                try {
                    JSONArray lista_imagenes = new JSONArray(json_node.get("photographs").toString());
                    ArrayList<Integer> Imagenes_ids = new ArrayList<Integer>();
                    for (int j = 0; j < lista_imagenes.length(); j++) {
                        Imagenes_ids.add(Integer.valueOf(lista_imagenes.get(j).toString()));
                    }
                    images=Imagenes_ids;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Arguments are positional and do not follow the order of the reads above: currency
            // goes last and Description comes before Name. A new field must go in the position the
            // Campaign constructor expects.
            booking_Campaigns = new Campaign(cancelledVouchers,createdBy,creationLimit,deliveryFrom,deliveryTo,Hotel,expiredVouchers,generatedVouchers,id,itemId,itemType,maxPaxPerVoucher,maxVouchersToReddemByPurchase,minimumPurchase,redeemedVouchers, redemptionLimit, sameVoucherAssignmentForAll, status, targetedCampaign, Description, Name, tipeId, valueType,voucherAssignment, voucherAssignmentFilter, voucherValue, vouchersToAssign,ts,images,currency);


        } catch (Exception e) {
        }


        return booking_Campaigns;
    }





    /**
     * Builds a Voucher from a JSON object node, leaving each absent key at -1 or null. Returns
     * null for a null node and, through the JSONException caught below, for a node that is not an
     * object, such as an array or a text node. Exceptions other than JSONException are not caught
     * here and reach the caller.
     */
    public static Voucher getVouchers(JsonNode nodo,Context contexto) {

        Voucher voucher=null;
        if(nodo==null)
        {
            voucher=null;	
        }
        else
        {

            int idVoucher = -1;
            String voucherCode = null;
            int user = -1;
            String expirationDate = null;
            int campaign = -1;
            int itemId = -1;
            int establishment = -1;
            int itemType = -1;
            int serviceValue = -1;
            int voucherValue = -1;
            int finalPrice = -1;
            int currency = -1;
            int status = -1;
            String ts = null;
            int cmsModule = -1;
            int serviceId = -1;

            try
            {
                // validates that the node is a JSON object
                new JSONObject(nodo.toString());

                if(nodo.has("id"))
                {
                    idVoucher = nodo.get("id").intValue();
                }
                if(nodo.has("voucherCode"))
                {
                    voucherCode = nodo.get("voucherCode").textValue();
                }
                if(nodo.has("user"))
                {
                    user = nodo.get("user").intValue();
                }
                if(nodo.has("expirationDate"))
                {
                    expirationDate = nodo.get("expirationDate").textValue();
                }
                if(nodo.has("campaign"))
                {
                    campaign = nodo.get("campaign").intValue();
                }
                if(nodo.has("itemId"))
                {
                    itemId = nodo.get("itemId").intValue();
                }
                if(nodo.has("serviceValue"))
                {
                    serviceValue = nodo.get("serviceValue").intValue();
                }
                if(nodo.has("voucherValue"))
                {
                    voucherValue = nodo.get("voucherValue").intValue();
                }
                if(nodo.has("finalPrice"))
                {
                    finalPrice = nodo.get("finalPrice").intValue();
                }
                if(nodo.has("currency"))
                {
                    currency = nodo.get("currency").intValue();
                }
                if(nodo.has("itemType"))
                {
                    itemType = nodo.get("itemType").intValue();
                }
                if(nodo.has("status"))
                {
                    status = nodo.get("status").intValue();
                }
                if(nodo.has("ts"))
                {
                    ts = nodo.get("ts").textValue();
                }
                if(nodo.has("cmsModule"))
                {
                    cmsModule = nodo.get("cmsModule").intValue();
                }
                if(nodo.has("serviceId"))
                {
                    serviceId = nodo.get("serviceId").intValue();
                }


                // Arguments are positional and must match the Voucher constructor, not the order
                // of the reads: itemType is read after currency but passed before serviceValue.
                voucher = new Voucher(idVoucher, voucherCode, user, expirationDate, campaign, itemId, establishment, itemType, serviceValue, voucherValue, finalPrice, currency, status, ts, cmsModule, serviceId);



            }
            catch (JSONException  e)
            {
                e.printStackTrace();

            }
        }
        return voucher;

    }








    /**
     * Looks in the "data" array of json_turnos for the turn whose id equals id_turno and returns
     * its tableTypes as id to name. Example: data
     * [{"id":2,"tableTypes":[{"id":1,"name":"Terrace"}]}] with id_turno "2" gives {1=Terrace}.
     * Returns an empty map when there is no "data", no match or a parse error. json_turnos must be
     * non-null, since it is logged before the try.
     */
    @SuppressLint("NewApi")
    public static TreeMap<Object, String>getValueLink(Context context,String json_turnos ,String id_turno ,String originProperty ){

        TreeMap<Object,String> values = new TreeMap<Object,String >();

        Log.d("key","json_turnos: "+json_turnos.toString());
        Log.d("key","id_turno: "+id_turno);
        Log.d("key","originProperty: "+originProperty);
        try {

            ObjectMapper mapper = new ObjectMapper();
            JsonNode json_node = mapper.readTree(json_turnos);
            Log.d("key","json_node: "+json_node.toString());
            if(json_node.has("data")){
                Log.d("key","json_node: "+json_node.get("data"));

                JsonNode arrNode = json_node.get("data");
                if (arrNode.isArray()) {
                    for (final JsonNode objNode : arrNode) {
                        Log.d("key","arrNode.get(id): "+objNode.get("id"));
                        Log.d("key","arrNode.get(id): "+objNode.get("name"));
                        Log.d("key","arrNode.get(id): "+id_turno);
                        // id_turno must parse as a decimal int: a non-numeric id throws
                        // NumberFormatException, which none of the catch clauses below handle, and
                        // an entry without "id" throws NullPointerException the same way. Every
                        // matching entry is merged into the same map.
                        if (objNode.get("id").intValue()==Integer.valueOf(id_turno)) {
                            JSONArray obj = new JSONArray(objNode.get("tableTypes").toString());

                            for (int j = 0; j < obj.length(); j++) {
                                Log.d("key","obj.getJSONObject(j).getInt(id): "+obj.getJSONObject(j).getInt("id"));
                                Log.d("key","obj.getJSONObject(j).getString(name): "+obj.getJSONObject(j).getString("name"));
                                // Keys come from org.json get, so their type follows the JSON (an
                                // Integer for 1); TreeMap sorts them and needs them to be mutually
                                // comparable. A repeated id keeps the last name.
                                values.put(obj.getJSONObject(j).get("id"), obj.getJSONObject(j).getString("name"));
                            }

                        }
                    }

                }
            }

        } catch (JsonProcessingException e) {
            // JsonProcessingException is a subclass of IOException, so its catch must come before
            // the IOException one or the code will not compile.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return values;
    }












    /**
     * Returns the price of a product type, or -1 when either id is null or "-1", when the lookup
     * throws (a null result ends in the catch the same way), or when the type's own price is -1.
     * Callers should read -1 as "no price".
     */
    public static double ObtenerPrecioProducto(Context context,String modulo,String item, String id_product,String id_product_type){

        double precio		=-1;
        if(id_product!=null
                && id_product_type!=null
                )
        {
            try {
                if(id_product.equals("-1")==false
                        && id_product_type.equals("-1")==false
                        )
                {	
                	Products_Item_Type products_Item_type = Funciones_Utilidades.Obtener_Products_Type( modulo,  item, id_product,  id_product_type, context);
                	if(products_Item_type.getprice() 	!= -1)
                	{
                		precio = 	products_Item_type.getprice();
                    }
                }
            } catch (Exception e) {
            }
        }


        return precio;
    }



    /**
     * Follows the same contract as ObtenerPrecioProducto, for a combo: -1 for a null or "-1"
     * combo, for a failed lookup, and for a combo whose own price is -1.
     */
    public static double ObtenerPrecioCombo(Context context,String modulo,String item,  String combo){

        double precio		=-1;
        if(
        		combo    			!=null	
        		)
        {
            try {
                if(
                		combo.equals("-1")		==false	
                		)
                {	
                	Combos_Items combos_Items = Funciones_Utilidades.Obtener_Combo( modulo,  item, combo, context);
                	if(combos_Items.getprice() 	!= -1)
                	{
                		precio = 	combos_Items.getprice();
                    }
                }
            } catch (Exception e) {
            }
        }

        

        return precio;
    }






    /**
     * Extends name with the selected combo or product. A combo other than "-1" takes priority, and
     * the product ids are then ignored. Example: name "Dinner" with combo "Menu A" gives "Dinner -
     * Menu A"; with product "Steak" and type description "Rare" it gives "Dinner - Steak, Rare".
     * An exception returns Name as built up to that point.
     */
    public static String ObtenerNameBookingForm(Context context,
    		String name,
    		String modulo,
    		String item,
    		String id_product,
    		String id_product_type, 
    		String combo
    		){

        String Name		=name;
        try {
            if(
            		combo    			!=null
            		&& combo.equals("-1")==false	)
            {	
            	Combos_Items combos_Items = Funciones_Utilidades.Obtener_Combo( modulo,  item, combo, context);
                if(combos_Items.getName() 	!= null)
            	{
                	Name = Name + " - " + combos_Items.getName();
                }
            }
            else if(
            		id_product!=null
                    && id_product_type!=null
                    && id_product.equals("-1")		==false	
                    && id_product_type.equals("-1")	==false	
            		)
            {
            	// Both lookups run before anything is appended, so if either throws, name comes
            	// back unchanged. A type that is null fails only at its own check, after the
            	// product name has already been appended.
            	Products_Item products_Item = Funciones_Utilidades.Obtener_Products( modulo,  item, id_product, context);
            	Products_Item_Type products_Item_type = Funciones_Utilidades.Obtener_Products_Type( modulo,  item, id_product,  id_product_type, context);
            	if(products_Item.getName() 	!= null)
            	{
            		Name = Name + " - " + products_Item.getName();
                }
            	if(products_Item_type.getDescription() 	!= null)
            	{
            		Name = Name + ", " + products_Item_type.getDescription();
                }
            	
            }

        } catch (Exception e) {
        }

        return Name;
    }
    
    
    
    /**
     * Works like ObtenerNameBookingForm but replaces name instead of appending to it, giving the
     * combo name or the product name alone, with no type description. Falls back to name when
     * nothing is selected or the looked-up name is null.
     */
    public static String ObtenerNameBookingFormNew(Context context,
    		String name,
    		String modulo,
    		String item,
    		String id_product,
    		String id_product_type, 
    		String combo
    		){

        String Name		=name;
        try {
            if(
            		combo    			!=null
            		&& combo.equals("-1")==false	)
            {	
            	Combos_Items combos_Items = Funciones_Utilidades.Obtener_Combo( modulo,  item, combo, context);
                if(combos_Items.getName() 	!= null)
            	{
                	Name = combos_Items.getName();
                }
            }
            else if(
            		id_product!=null
                    && id_product_type!=null
                    && id_product.equals("-1")		==false	
                    && id_product_type.equals("-1")	==false	
            		)
            {
            	Products_Item products_Item = Funciones_Utilidades.Obtener_Products( modulo,  item, id_product, context);
            	// The result of the type lookup is not kept, but the call still runs before the
            	// product name is applied, so an exception from it returns name unchanged.
            	Funciones_Utilidades.Obtener_Products_Type( modulo,  item, id_product,  id_product_type, context);
            	if(products_Item.getName() 	!= null)
            	{
            		Name = products_Item.getName();
                }
            	
            }

        } catch (Exception e) {
        }

        return Name;
    }
    

    

    /**
     * Formats a date as "<short weekday>, <day> <full month>". The day is printed through
     * Integer.valueOf, so a leading zero is dropped ("05" becomes "5"). On any parse failure the
     * input is returned unchanged.
     */
    public static String GetFechaFormat(String fecha, Context context,String timezone){

        String Fecha_Resultado		=fecha;
        try {

            // TimeZone.getTimeZone falls back to GMT for an unknown ID, so a wrong timezone string
            // still produces output instead of failing.
            TimeZone MyTimezone = TimeZone.getTimeZone(timezone);
            Calendar calendar 	= new GregorianCalendar(MyTimezone); // Get a Calendar Object
            // fecha is "yyyy-MM-dd"
            calendar.set(Integer.valueOf(fecha.split("-")[0]),Integer.valueOf(fecha.split("-")[1])-1,Integer.valueOf(fecha.split("-")[2]));



            // Names come from Locale.getDefault(), so the text follows the device language, not
            // the timezone argument.
            String month_name 	= calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            String day_name	  	= calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            Fecha_Resultado 	= day_name+", "+Integer.valueOf(fecha.split("-")[2])+" "+month_name;




        } catch (Exception e) {
        }


        return Fecha_Resultado;
    }



    /**
     * Short form "<short weekday>, <day>" of the same yyyy-MM-dd input, without the month; returns
     * fecha unchanged if it does not parse.
     */
    public static String GetFechaFormatUp(String fecha, Context context,String timezone){

        String Fecha_Resultado		=fecha;
        try {

            TimeZone MyTimezone = TimeZone.getTimeZone(timezone);
            Calendar calendar 	= new GregorianCalendar(MyTimezone); // Get a Calendar Object
            // The month is passed minus one because Calendar months start at 0; the time of day
            // keeps its current value, which does not affect the weekday read here.
            calendar.set(Integer.valueOf(fecha.split("-")[0]),Integer.valueOf(fecha.split("-")[1])-1,Integer.valueOf(fecha.split("-")[2]));



            String day_name	  	= calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            Fecha_Resultado 	= day_name+", "+Integer.valueOf(fecha.split("-")[2]);




        } catch (Exception e) {
        }


        return Fecha_Resultado;
    }





    /**
     * Returns the part before the first "-", trimmed: "20:00 - 15€" gives "20:00". Without a dash
     * the string comes back as it is, and a null str comes back as null after the caught
     * exception.
     */
    public static String GetHourFromTurn(String str){

        String Fecha_Resultado		=str;
        try {

            if(str.contains("-")){

                Fecha_Resultado		=str.split("-")[0];
                Fecha_Resultado = Fecha_Resultado.trim();
                
            }


        } catch (Exception e) {
        }


        return Fecha_Resultado;
    }



    /**
     * Returns the trimmed part between the first and second "-": "20:00 - 15€" gives "15€". A
     * string ending in "-", such as "20:00 -", splits into one element because split drops
     * trailing empty parts; index 1 then throws, and the caught exception returns the input
     * unchanged.
     */
    public static String GetPriceFromTurn(String str){

        String Fecha_Resultado		=str;
        try {

            if(str.contains("-")){

                Fecha_Resultado		=str.split("-")[1];
                Fecha_Resultado = Fecha_Resultado.trim();
                
            }else{
            	//no tiene precio 
            	Fecha_Resultado = "";
            }


        } catch (Exception e) {
        }


        return Fecha_Resultado;
    }
    

    /**
     * Formats a numeric price to two decimals, so "12.5" becomes "12.50". Double.parseDouble
     * accepts only a dot, so "12,5" stays as given. String.format uses the default locale, so the
     * output separator may be a comma.
     */
    public static String parsePriceNew(String price){
    	        String Fecha_Resultado		=price;
        
    	        if(Utils.checkStr(price))
    	        {
			        try {
					    double numdouble = Double.parseDouble(price);
					       
					    Fecha_Resultado		= String.format("%.2f", numdouble);
					    
					    
		    	    }
		    	    catch(Exception ex)
		    	    {
		    	    	ex.printStackTrace();
		    	    }
    	        }
    	        
    	        return Fecha_Resultado;
    }
    
    
    /**
     * True only when the text parses to a value above zero; "0", "-3" and text that does not parse
     * all give false.
     */
    public static boolean checkPriceMayorZero(String price){
    	
    	        boolean Fecha_Resultado		= false;
        
    	        if(Utils.checkStr(price))
    	        {
			        try {
					    double numdouble = Double.parseDouble(price);
					    
					    if(numdouble > 0)
					    {
					    	Fecha_Resultado	= true;
					    }   
					    
					    
		    	    }
		    	    catch(Exception ex)
		    	    {
		    	    	ex.printStackTrace();
		    	    }
    	        }
    	        
    	        return Fecha_Resultado;
    }
    
    

    /**
     * Multiplies a plain numeric price by the number of persons: "12.5" with 3 gives "37.50". The
     * price comes back unchanged when persons is 0 or less, when Utils.checkStr rejects it, or
     * when it does not parse.
     */
    public static String multiplyPricePersonsNew(String price,int persons){

        String Fecha_Resultado		=price;
        if( Utils.checkStr(price) && persons > 0 )
        {
	        try {
			        
			        double numdouble = Double.parseDouble(price);
				       
				    double numdoubleresult = (double) ( (double)numdouble * (double) persons );
				       
				    Fecha_Resultado		= String.format("%.2f", numdoubleresult);

	        }
	        catch(Exception ex)
  	    	{
  	    		ex.printStackTrace();
  	    	}
        }


        return Fecha_Resultado;
    }
    

    /**
     * Variant that keeps a trailing currency suffix. Example: "12.5€" with 2 counts four numeric
     * characters, parses "12.5" and returns "25.0€". The count takes in numeric characters
     * anywhere in the string, so the split assumes they all come first: "€12" takes "€1", fails to
     * parse and comes back unchanged, and "12,5€" does the same because Double.parseDouble rejects
     * the comma.
     */
    public static String multiplyPricePersons(String price,int persons){

        String Fecha_Resultado		=price;
        if( Utils.checkStr(price))
        {
	        try {
	        		int longi = price.length();
	        		int pos = 0;
	        		// counts digits and decimal separators; the rest is taken as the currency suffix
	        		int posicionentero = 0;
	        		for (int i = 0; i < longi; i++) {
      	        		String a_letter = Character.toString(price.charAt(i));
      	        		try
      	        		{ 
      	        			// Each non-digit character is found through a thrown
      	        			// NumberFormatException, so a stack trace is printed once for each
      	        			// such character.
      	        			Integer.parseInt(a_letter);
      	        			posicionentero = posicionentero+1;
      	        		} 
      	        		catch(Exception e)
      	        		{
      	        			if(a_letter.equals(".") || a_letter.equals(","))
      	        			{
      	        				posicionentero = posicionentero + 1;
      	        			}
      	        			e.printStackTrace();
      	        		}    
      	        	} 
			       
	        		pos = posicionentero;
			       
				    String precio = price.substring(0, pos);
				    Logger.debugSR1_Basic("BOOKNEWPAX", "num pax:"+precio+":");
				    double numdouble = Double.parseDouble(precio);
				    double numdoubleresult = numdouble * (double) persons;
				    
				    Logger.debugSR1_Basic("BOOKNEWPAX", "numdoubleresult:"+numdoubleresult+":");
				    
				    String moneda = price.substring(pos,longi);
				    Logger.debugSR1_Basic("BOOKNEWPAX", "moneda:"+moneda+":");
				       
				    // Concatenation uses Double's own text form, so 25 prints as "25.0", not
				    // "25.00" as in multiplyPricePersonsNew.
				    Fecha_Resultado		= numdoubleresult+""+moneda;

	        }
	        catch(Exception ex)
  	    	{
  	    		ex.printStackTrace();
  	    	}
        }


        return Fecha_Resultado;
    }
    
    
    
    /**
     * Returns only the short month name of a yyyy-MM-dd date in the default locale, or fecha
     * unchanged when it does not parse.
     */
    public static String GetFechaFormatDown(String fecha, Context context,String timezone){

        String Fecha_Resultado		=fecha;
        try {

            TimeZone MyTimezone = TimeZone.getTimeZone(timezone);
            Calendar calendar 	= new GregorianCalendar(MyTimezone); // Get a Calendar Object
            calendar.set(Integer.valueOf(fecha.split("-")[0]),Integer.valueOf(fecha.split("-")[1])-1,Integer.valueOf(fecha.split("-")[2]));



            String month_name 	= calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            Fecha_Resultado 	= month_name;




        } catch (Exception e) {
        }


        return Fecha_Resultado;
    }





    /**
     * Pulls the first message from a response shaped like {"errors":["Invalid date", ...]}, giving
     * "Invalid date". The errors value is read as text and parsed again as an array. A missing
     * "errors" key, a value that is not an array, or an empty array throws JSONException, which is
     * caught, and "" is returned.
     */
    public static String getError(String content){

        String error = "";


        try {

            String error_aux = new JSONObject(content).getString("errors");

            error = new JSONArray(error_aux).getString(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }





        return error;
    }



    /**
     * Turns a booking status code into display text by calling
     * Funciones_Utilidades.Obtener_String_Key with the matching BOOKING_* key; any code not among
     * the constants gives "".
     */
    public static String GetStringForStatus(Context context,int status){
        String String_ ="";
        switch (status) {

            case Funciones_Booking.PENDING:
                String_ =Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_PENDING");
                break;

            case Funciones_Booking.CONFIRMED:
                String_ =Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CONFIRMED");
                break;

            case Funciones_Booking.CANCELLED_BY_CLIENT:
                String_ =Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CANCELLED_BY_CLIENT");
            	break ;

            case Funciones_Booking.CANCELLED_BY_MANAGER :
                String_ =Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CANCELLED_BY_MANAGER");
                break ;

            case Funciones_Booking.NEW_PROPOSAL_BY_MANAGER  :
                String_ =Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_NEW_PROPOSAL_BY_MANAGER");
                break ;

            case Funciones_Booking.PROPOSAL_ACCEPTED_BY_CLIENT :
                String_ =Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_PROPOSAL_ACCEPTED_BY_CLIENT");
                break ;

            case Funciones_Booking.PROPOSAL_REJECTED_BY_CLIENT  :
                String_ =Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_PROPOSAL_REJECTED_BY_CLIENT");
                break ;

            case Funciones_Booking.PROPOSAL_REJECTED_BY_MANAGER  :
            	String_ =Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_PROPOSAL_REJECTED_BY_MANAGER");
            	break ;

            case Funciones_Booking.CONFIRMED_WITH_CHANGES	  :
            	String_ =Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CONFIRMED_WITH_CHANGES");
            	break ;

            default:
                break;
        }

    	return String_;
    }

    

    /**
     * Order statuses use their own literal codes 0 to 3. Code 3 maps to ORDER_CANCELLED instead of
     * a manager-specific key, and any other code, including 4 to 8 from the booking set, returns
     * "". The status is logged before the lookup.
     */
    public static String GetStringForStatus_ORDER(Context context,int status){
        String String_ ="";
        Logger.debugSR1_Basic("ALERT_TOP", "status "+status+" GetStringForStatus_ORDER");
        switch (status) {

            case 0:
                String_ =Funciones_Utilidades.Obtener_String_Key(context, "ORDER_PENDING");
                break;

            case 1:
                String_ =Funciones_Utilidades.Obtener_String_Key(context, "ORDER_CONFIRMED");
                break;

            case 2:
                String_ =Funciones_Utilidades.Obtener_String_Key(context, "ORDER_CANCELLED_BY_CLIENT");
            	break ;

            case 3:
                String_ =Funciones_Utilidades.Obtener_String_Key(context, "ORDER_CANCELLED");
                break ;


            default:
                break;
        }

    	return String_;
    }


}
