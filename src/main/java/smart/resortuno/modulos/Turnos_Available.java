/*
 * Holds one available booking slot with its start, duration, prices and raw JSON for its voucher,
 * campaign and funnel questions. Plain fields are read and set directly. The voucher, campaign,
 * value and question getters hand the stored JsonNode to Funciones_Booking or FuncionesFunnel on
 * every call and keep no result. A setter that replaces a node therefore changes what they return
 * next time. The booking helpers need an Android Context, which callers pass in on each call.
 */
package smart.resortuno.modulos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.funnel.QuestionClassTurn;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;

public class Turnos_Available {

    private String starts;
    private String id;
    private int duration;
    private boolean shareEnabled;
    private boolean free;
    private String match;
    private float adultsPrice;
    private float kidsPrice;
    private float babiesPrice;
    /**
     * Kept as unparsed JSON. getVoucher, the two voucher id getters and getValue_Turno read it
     * through Funciones_Booking on demand.
     */
    private JsonNode json_voucher;
    private JsonNode json_campaign;
    /**
     * json_total is kept as a String rather than a JsonNode, and no method here parses it.
     */
    private String json_total;
    private int court;
    private String selectorText;
    private String Field_dynamic;
    private float TotalPrice;
    private String roomNumber;
    private String turn;

    //Funnel
    private JsonNode questions;

    /**
     * Nineteen positional parameters with runs of the same type: three float prices in a row,
     * several Strings and three JsonNodes. A call with arguments out of order can still compile,
     * so match them strictly by position.
     */
    public Turnos_Available(String starts,
                            String id,
                            int duration,
                            boolean shareEnabled,
                            boolean free,
                            String match,
                            float adultsPrice,
                            float kidsPrice,
                            float babiesPrice,
                            JsonNode json_voucher,
                            JsonNode json_campaign,
                            String json_total,
                            int court,
                            String selectorText,
                            String Field_dynamic,
                            float TotalPrice,
                            String roomNumber,
                            JsonNode questions,
                            String turn) {
        this.starts = starts;
        this.id = id;
        this.duration = duration;
        this.shareEnabled = shareEnabled;
        this.free = free;
        this.match = match;
        this.adultsPrice = adultsPrice;
        this.kidsPrice = kidsPrice;
        this.babiesPrice = babiesPrice;
        this.json_voucher = json_voucher;
        this.json_campaign = json_campaign;
        this.json_total = json_total;
        this.court = court;
        this.selectorText = selectorText;
        this.Field_dynamic = Field_dynamic;
        this.TotalPrice = TotalPrice;
        this.roomNumber = roomNumber;
        this.questions = questions;
        this.turn = turn;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public float getTotalPrice() {
        return TotalPrice;
    }

    /**
     * TotalPrice is stored apart from the per-person prices and is not recomputed from them here.
     */
    public void setTotalPrice(float totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getField_dynamic() {
        return Field_dynamic;
    }

    public void setField_dynamic(String field_dynamic) {
        Field_dynamic = field_dynamic;
    }

    public String getSelectorText() {
        return selectorText;
    }

    public void setSelectorText(String selectorText) {
        this.selectorText = selectorText;
    }

    public int getCourt() {
        return court;
    }

    public void setCourt(int court) {
        this.court = court;
    }

    public String getstarts() {
        return starts;
    }

    public void setstarts(String starts) {
        this.starts = starts;
    }

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public int getduration() {
        return duration;
    }

    public void setduration(int duration) {
        this.duration = duration;
    }

    public boolean getshareEnabled() {
        return shareEnabled;
    }

    public void setshareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public boolean getfree() {
        return free;
    }

    public void setfree(boolean free) {
        this.free = free;
    }

    public String getmatch() {
        return match;
    }

    public void setmatch(String match) {
        this.match = match;
    }

    public float getadultsPrice() {
        return adultsPrice;
    }

    /**
     * Takes an int, which is widened to the float field. A fractional adult price can therefore be
     * set only through the constructor.
     */
    public void setadultsPrice(int adultsPrice) {
        this.adultsPrice = adultsPrice;
    }

    public JsonNode getJson_voucher() {
        return json_voucher;
    }

    public void setJson_voucher(JsonNode json_voucher) {
        this.json_voucher = json_voucher;
    }

    public JsonNode getJson_campaign() {
        return json_campaign;
    }

    public void setJson_campaign(JsonNode json_campaign) {
        this.json_campaign = json_campaign;
    }

    public String getJson_total() {
        return json_total;
    }

    public void setJson_total(String json_total) {
        this.json_total = json_total;
    }


    public String getId_Voucher(Context context) {
        return Funciones_Booking.getTurno_Voucher_ID(json_voucher, context);
    }

    public String getId_Voucher_Id_Voucher(Context context) {
        return Funciones_Booking.getTurno_Voucher_ID_voucher(json_voucher, context);
    }

    /**
     * Asks Funciones_Booking for a Voucher from json_voucher on each call; nothing is cached in
     * this object.
     */
    public Voucher getVoucher(Context context) {
        Voucher miVoucher = Funciones_Booking.get_Voucher(json_voucher, context);
        return miVoucher;
    }

    public Campaign getCampaign(Context context) {
        Campaign myCampaign = Funciones_Booking.get_Campaing(json_campaign, context);
        return myCampaign;
    }

    /**
     * The three campaign getters each read json_campaign separately through Funciones_Booking and
     * return ints.
     */
    public int getCurrencyFromCampaign(Context context) {
        return Funciones_Booking.getCurrencyFromCampaign(json_campaign, context);
    }

    public int getVoucherValueCampaign(Context context) {
        return Funciones_Booking.getVoucherValueCampaign(json_campaign, context);
    }

    public int getValueTypeCampaign(Context context) {
        return Funciones_Booking.getValueTypeCampaign(json_campaign, context);
    }

    /**
     * Unlike the other helpers, it combines both JSON nodes with the starts string. Replacing the
     * voucher, the campaign or the start time can change the value it returns.
     */
    public String getValue_Turno(Context context) {
        return Funciones_Booking.getTurno_Available_Value(json_voucher, json_campaign, starts, context);
    }

    public float getKidsPrice() {
        return kidsPrice;
    }

    public void setKidsPrice(float kidsPrice) {
        this.kidsPrice = kidsPrice;
    }

    public float getBabiesPrice() {
        return babiesPrice;
    }

    public void setBabiesPrice(float babiesPrice) {
        this.babiesPrice = babiesPrice;
    }

    //Funnel
    public ArrayList<QuestionClassTurn> getQuestions() {
        // Converts questions into a list of QuestionClassTurn on every call. getQuestionsNode
        // returns the raw JSON instead.
        return FuncionesFunnel.getQuestionsTurn(questions);
    }

    public JsonNode getQuestionsNode() {
        return questions;
    }

    /**
     * Replaces the raw node that getQuestions converts, so the next getQuestions call reflects it.
     */
    public void setQuestions(JsonNode questions) {
        this.questions = questions;
    }

    public String getTurn() {
        return turn;
    }

    public void setTurn(String turn) {
        this.turn = turn;
    }
}
