/*
 * Holds one establishment record as plain fields. A single all-argument constructor fills them,
 * and getters and setters read or replace them with no validation of any value. Lists and JSON
 * nodes are kept as the references passed in, so later changes to those objects show through the
 * getters. Two time values sit side by side: the text field ts, filled by the constructor, and the
 * long field ts_m, filled only by setters. getts_m derives milliseconds from ts on each call,
 * while getTs_m returns the stored ts_m, so the two getters can return different numbers.
 */
package smart.resortuno.elastic;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class  EstablishmentElastic{

    //Atributos de la clase
    private long ts_m;
    private int id_Establishment;
    private String name;
    private String name_en;
    private ArrayList<Integer> images;
    private int id_logotipe;
    private int id_small_logotipe;
    /**
     * Timestamp text expected as yyyy-MM-dd HH:mm:ss, which getts_m parses. The long ts_m field
     * declared earlier is not touched by the constructor, so it stays 0 until setts_m or setTs_m
     * is called.
     */
    private String ts;
    private String descripcion;
    private ArrayList <String> searchableName;
    private ArrayList <String> searchableDescription;
    private String firstAddressLine;
    private String secondAddressLine;
    private String postalCode;
    private String country;
    private String city;
    private String region;
    private String website;
    private String twitter_Url;
    /**
     * Boxed Doubles, so a missing coordinate can be null, and unboxing a getter result into a
     * double then throws NullPointerException.
     */
    private Double latitud;
    private Double longitud;
    private JsonNode appIds;
    private JsonNode destinations;
    private int loginType;
    private int autologinRadio;



    /**
     * Arguments are stored as given, with no null checks or copies, so the lists and JSON nodes
     * passed in must stay unmodified if the record should not change along with them.
     */
    public EstablishmentElastic(int id_Establishment, String name, String name_en, ArrayList<Integer> images, int id_logotipe,
                                int id_small_logotipe, String ts_m, String descripcion, ArrayList<String> searchableName,
                                ArrayList<String> searchableDescription, String firstAddressLine, String secondAddressLine, String postalCode,
                                String country, String city, String region, String website, String twitter_Url, Double latitud,
                                Double longitud, JsonNode appIds, JsonNode destinations, int loginType, int autologinRadio) {

        this.id_Establishment = id_Establishment;
        this.name = name;
        this.name_en = name_en;
        this.images = images;
        this.id_logotipe = id_logotipe;
        this.id_small_logotipe = id_small_logotipe;
        // The String argument named ts_m goes to the text field ts, not to the long ts_m field.
        this.ts = ts_m;
        this.descripcion = descripcion;
        this.searchableName = searchableName;
        this.searchableDescription = searchableDescription;
        this.firstAddressLine = firstAddressLine;
        this.secondAddressLine = secondAddressLine;
        this.postalCode = postalCode;
        this.country = country;
        this.city = city;
        this.region = region;
        this.website = website;
        this.twitter_Url = twitter_Url;
        this.latitud = latitud;
        this.longitud = longitud;
        this.appIds = appIds;
        this.destinations = destinations;
        this.loginType  = loginType;
        this.autologinRadio  = autologinRadio;


    }


    /**
     * Recomputes milliseconds since the epoch from ts on every call and ignores the stored ts_m
     * field. Returns 0 when ts is null or cannot be parsed, so 0 also stands for a missing value.
     */
    public long getts_m() {
        Date date = null;
        long timeInMillis = 0;
        // A new SimpleDateFormat is built on each call and reads ts in the device's default time
        // zone, so the same text yields different millisecond values on devices set to different
        // zones.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if(ts != null){
            try {
                // On a ParseException the stack trace is printed and date stays null, so the
                // method returns 0 instead of throwing. DateFormat.parse reads from the start of
                // the text and may ignore trailing characters.
                date = formatter.parse(ts);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(date != null){
                timeInMillis = date.getTime();
            }
        }

        return timeInMillis;

    }

    /**
     * Writes the same long field as setTs_m, which getts_m does not read back.
     */
    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }

    public int getId_Establishment() {
        return id_Establishment;
    }

    public void setId_Establishment(int id_Establishment) {
        this.id_Establishment = id_Establishment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }


    /**
     * Returns the stored list itself, so a caller that edits it changes this record.
     */
    public ArrayList<Integer> getImages() {
        return images;
    }


    public void setImages(ArrayList<Integer> images) {
        this.images = images;
    }

    public int getId_logotipe() {
        return id_logotipe;
    }

    public void setId_logotipe(int id_logotipe) {
        this.id_logotipe = id_logotipe;
    }

    public int getId_small_logotipe() {
        return id_small_logotipe;
    }

    public void setId_small_logotipe(int id_small_logotipe) {
        this.id_small_logotipe = id_small_logotipe;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    /**
     * Returns only what a setter stored, or 0 if none ran, and unlike getts_m it does no parsing.
     */
    public long getTs_m() {
        return ts_m;
    }

    public void setTs_m(long ts_m) {
        this.ts_m = ts_m;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public ArrayList<String> getSearchableName() {
        return searchableName;
    }

    public void setSearchableName(ArrayList<String> searchableName) {
        this.searchableName = searchableName;
    }

    public ArrayList<String> getSearchableDescription() {
        return searchableDescription;
    }

    public void setSearchableDescription(ArrayList<String> searchableDescription) {
        this.searchableDescription = searchableDescription;
    }


    public String getFirstAddressLine() {
        return firstAddressLine;
    }

    public void setFirstAddressLine(String firstAddressLine) {
        this.firstAddressLine = firstAddressLine;
    }

    public String getSecondAddressLine() {
        return secondAddressLine;
    }

    public void setSecondAddressLine(String secondAddressLine) {
        this.secondAddressLine = secondAddressLine;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getTwitter_Url() {
        return twitter_Url;
    }

    public void setTwitter_Url(String twitter_Url) {
        this.twitter_Url = twitter_Url;
    }

    public Double getLatitud() {
        return latitud;
    }

    public void setLatitud(Double latitud) {
        this.latitud = latitud;
    }

    public Double getLongitud() {
        return longitud;
    }

    public void setLongitud(Double longitud) {
        this.longitud = longitud;
    }

    public JsonNode getAppIds() {
        return appIds;
    }

    public void setAppIds(JsonNode appIds) {
        this.appIds = appIds;
    }

    public JsonNode getDestinations() {
        return destinations;
    }

    public void setDestinations(JsonNode destinations) {
        this.destinations = destinations;
    }

    public int getAutologinRadio() {
        return autologinRadio;
    }

    public void setAutologinRadio(int autologinRadio) {
        this.autologinRadio = autologinRadio;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int login_type) {
        this.loginType = login_type;
    }
}
