/*
 * Parses one module item's JSON once, in the constructor, into fields that the getters then return
 * unchanged. Values come from the item's "info" child when it has one, otherwise from the item
 * node itself. The raw node is also kept, so toJsonString can rebuild the JSON and
 * getStringTableType can look up table names later. openingHours, textList, bulletList,
 * serviceTimetable and currentSeason stay null when their key is absent. Images and Turns are
 * never null and just stay empty.
 */
package smart.resortuno.modulos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;

import smart.resortuno.lib.FuncionesLanguages;

/**
 * One item of a module of the establishment (modulesData."<module>".items."<item>"), built by
 * Funciones_Utilidades from the stored establishment node. Its data is read from the item's "info"
 * (or from the item itself when it has none); hora and fecha are the time and date the item was
 * asked for. Absent numbers stay -1, absent lists null.
 */
public class Modulo_Generico {

    /**
     * Holds the whole node as passed in, including any "info" wrapper; toJsonString copies this
     * node and not just the parsed fields.
     */
    private JsonNode node;
    private int id_modulo;
    private int id_Item;
    private int cmsModule;
    private String hora;
    private String fecha;
    private String Modulo_Name;
    private String titulo;
    private String subtitulo;
    private String Titulo_analytics;
    private int id_Categoria;
    private int id_hotel;
    private int id_icon;
    private double latitud;
    private double longitud;
    private int Place_service;
    private ArrayList<Integer> images = new ArrayList<Integer>();
    private String Phone;
    private String Email;
    private String Website;
    private String Youtube;
    private ArrayList<Clase_OpeningHours> OpeningHours;
    private ArrayList<Clase_TextList> TextList;
    private ArrayList<Clase_Bullets> BulletList;
    private JsonNode ServiceTimetable;
    private JsonNode tableTypes;
    private int bookingSystem;
    private int BookingEnable;
    private String ExternalBookingUrl;
    private boolean calendarEnabled;
    private boolean leadsEnabled;
    private boolean productsCatalogEnabled;
    private boolean productsCombosEnabled;
    private boolean ItemsCatalogEnabled;
    private boolean DifferentPrices;
    private int currency;
    private double FixedCost;
    private double PriceFrom;
    private String bookingAutoReplyEmail;
    private String bookingConfirmAutoReplyEmail;
    private String OrdersAutoReplyEmail;
    private String LeadsAutoReplyEmail;
    private ArrayList<TurnosItem> Turns = new ArrayList<TurnosItem>();
    private SeasonItem currentSeason;

    public Modulo_Generico(int id_modulo, int id_item, JsonNode node, String hora, String fecha, Context context) {
        this.node = node;
        this.id_modulo = id_modulo;
        this.id_Item = id_item;
        this.hora = hora;
        this.fecha = fecha;
        // has() checks only that the key exists, so an "info" holding null or a non-object is
        // still chosen, and every field below then falls back to its default.
        JsonNode info = node.has("info") ? node.path("info") : node;
        // With no "cmsModule" in the data, the module id the caller passed is used, so
        // getcmsModule and getid_modulo return the same value.
        cmsModule = info.path("cmsModule").asInt(id_modulo);
        Modulo_Name = Funciones_Utilidades.ObtenerNombreModulo(id_modulo, context);
        titulo = FuncionesLanguages.getFiltroLanguage(info, "translatableName", context);
        subtitulo = FuncionesLanguages.getFiltroLanguage(info, "translatableDescription", context);
        // The raw "name" is used when present, untranslated, so analytics get the same text in
        // every language; otherwise the translated title is used.
        Titulo_analytics = info.has("name") ? info.path("name").asText() : titulo;
        id_Categoria = info.path("category").asInt(-1);
        // A missing establishment falls back to Funciones_Utilidades.getEstablishmentId() instead
        // of -1.
        id_hotel = info.path("establishment").asInt(Funciones_Utilidades.getEstablishmentId());
        id_icon = info.path("icon").asInt(-1);
        latitud = info.path("latitude").asDouble(-1);
        longitud = info.path("longitude").asDouble(-1);
        Place_service = info.path("place").asInt(-1);
        // path() on a missing key gives a node with no elements, so the loop adds nothing; an
        // element that is not a number is added as 0 by asInt().
        for (JsonNode photo : info.path("photographs")) {
            images.add(photo.asInt());
        }
        // textValue() is null both when the key is missing and when its value is not a JSON
        // string, so these four contact fields can be null.
        Phone = info.path("phone").textValue();
        Email = info.path("email").textValue();
        Website = info.path("website").textValue();
        Youtube = info.path("youtube").textValue();
        // Each of these three lists is created only when its key exists, so callers must
        // null-check them; a present but empty array gives an empty list.
        if (info.has("openingHours")) {
            OpeningHours = new ArrayList<Clase_OpeningHours>();
            for (JsonNode n : info.path("openingHours")) OpeningHours.add(new Clase_OpeningHours(n, context));
        }
        if (info.has("textList")) {
            TextList = new ArrayList<Clase_TextList>();
            for (JsonNode n : info.path("textList")) TextList.add(new Clase_TextList(n, context));
        }
        if (info.has("bulletList")) {
            BulletList = new ArrayList<Clase_Bullets>();
            for (JsonNode n : info.path("bulletList")) BulletList.add(new Clase_Bullets(n, context));
        }
        ServiceTimetable = info.has("serviceTimetable") ? info.path("serviceTimetable") : null;
        // Stored even when missing, so getStringTableType then loops over nothing and returns "".
        tableTypes = info.path("tableTypes");
        bookingSystem = info.path("bookingSystem").asInt(-1);
        // Read as an int, so a JSON boolean gives 1 for true and 0 for false, and a missing key
        // gives -1.
        BookingEnable = info.path("bookingEnabled").asInt(-1);
        ExternalBookingUrl = info.path("externalBookingUrl").textValue();
        calendarEnabled = info.path("calendarEnabled").asBoolean(false);
        leadsEnabled = info.path("leadsEnabled").asBoolean(false);
        productsCatalogEnabled = info.path("productsCatalogEnabled").asBoolean(false);
        productsCombosEnabled = info.path("productsCombosEnabled").asBoolean(false);
        ItemsCatalogEnabled = info.path("itemsCatalogEnabled").asBoolean(false);
        DifferentPrices = info.path("differentPrices").asBoolean(false);
        currency = info.path("currency").asInt(-1);
        FixedCost = info.path("fixedCost").asDouble(-1);
        PriceFrom = info.path("priceFrom").asDouble(-1);
        bookingAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(info, "bookingAutoReplyEmail", context);
        bookingConfirmAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(info, "bookingConfirmAutoReplyEmail", context);
        OrdersAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(info, "ordersAutoReplyEmail", context);
        LeadsAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(info, "leadsAutoReplyEmail", context);
        // Unlike the lists above, Turns is created with the field, so a missing "turns" key leaves
        // it empty, not null.
        for (JsonNode n : info.path("turns")) {
            Turns.add(new TurnosItem(n, context));
        }
        // Stays null when the item has no current season.
        if (info.has("currentSeason")) {
            currentSeason = new SeasonItem(info.path("currentSeason"));
        }
    }

    /**
     * The item's JSON with its module, id and service set, the form a stored favourite is read
     * back from (as for Clase_Item_Item.toJsonString).
     */
    public String toJsonString() {
        // A deep copy, so the put() calls below leave the stored node unchanged. The node must be
        // a JSON object for the result to be an ObjectNode.
        ObjectNode json = node.deepCopy();
        json.put("cmsModule", cmsModule);
        // Both "id" and "service" get the item id; for item 42 with cmsModule 7 the output holds
        // "cmsModule":7, "id":42 and "service":42 on top of the original keys.
        json.put("id", id_Item);
        json.put("service", id_Item);
        return json.toString();
    }

    /** The name of the table type with that id, from the item's tableTypes [{id, name}], or "". */
    public String getStringTableType(String id) {
        for (JsonNode type : tableTypes) {
            // Compares ids as text, so a numeric 3 and a string "3" both match "3"; the first
            // matching entry wins.
            if (type.path("id").asText().equals(id)) {
                return type.path("name").asText();
            }
        }
        return "";
    }

    public int getid_modulo() {
        return id_modulo;
    }

    public int getcmsModule() {
        return cmsModule;
    }

    public int getid_Item() {
        return id_Item;
    }

    /**
     * Same value as getid_Item.
     */
    public int getId() {
        return id_Item;
    }

    public String getHora() {
        return hora;
    }

    public String getFecha() {
        return fecha;
    }

    public String getModulo_Name() {
        return Modulo_Name;
    }

    public String gettitulo() {
        return titulo;
    }

    /**
     * Same translated title as gettitulo.
     */
    public String getName_Mostrar() {
        return titulo;
    }

    public String getsubtitulo() {
        return subtitulo;
    }

    public String getTitulo_analytics() {
        return Titulo_analytics;
    }

    public int getid_Categoria() {
        return id_Categoria;
    }

    public int getid_hotel() {
        return id_hotel;
    }

    public int getid_icon() {
        return id_icon;
    }

    public double getlatitud() {
        return latitud;
    }

    public double getlongitud() {
        return longitud;
    }

    public int getPlace_service() {
        return Place_service;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this item.
     */
    public ArrayList<Integer> getimages() {
        return images;
    }

    public ArrayList<String> getimagesString() {
        // Builds a new list on each call, with each id in decimal form, e.g. [12, 7] becomes
        // ["12", "7"].
        ArrayList<String> ids = new ArrayList<String>();
        for (Integer id : images) {
            ids.add(String.valueOf(id));
        }
        return ids;
    }

    public String getPhone() {
        return Phone;
    }

    public String getEmail() {
        return Email;
    }

    public String getWebsite() {
        return Website;
    }

    public String getYoutube() {
        return Youtube;
    }

    public ArrayList<Clase_OpeningHours> getOpeningHours() {
        return OpeningHours;
    }

    public ArrayList<Clase_TextList> getTextList() {
        return TextList;
    }

    public ArrayList<Clase_Bullets> getBulletList() {
        return BulletList;
    }

    /** {"monday": [...], ...}, or null when the item has no timetable. */
    public JsonNode getServiceTimetable() {
        // Returns the "serviceTimetable" node as stored, not a copy.
        return ServiceTimetable;
    }

    public int getbookingSystem() {
        return bookingSystem;
    }

    /**
     * -1 when the data has no bookingEnabled, which callers can tell apart from 0 for a JSON
     * false.
     */
    public int getBookingEnable() {
        return BookingEnable;
    }

    public String getExternalBookingUrl() {
        return ExternalBookingUrl;
    }

    public boolean getcalendarEnabled() {
        return calendarEnabled;
    }

    public boolean getleadsEnabled() {
        return leadsEnabled;
    }

    public boolean getproductsCatalogEnabled() {
        return productsCatalogEnabled;
    }

    public boolean getproductsCombosEnabled() {
        return productsCombosEnabled;
    }

    public boolean isItemsCatalogEnabled() {
        return ItemsCatalogEnabled;
    }

    public boolean isDifferentPrices() {
        return DifferentPrices;
    }

    public int getcurrency() {
        return currency;
    }

    /**
     * -1 stands for a missing fixedCost, as it does for priceFrom below.
     */
    public double getFixedCost() {
        return FixedCost;
    }

    public double getPriceFrom() {
        return PriceFrom;
    }

    /**
     * These four auto-reply texts went through the language filter, so each is in the context's
     * language, like the title.
     */
    public String getbookingAutoReplyEmail() {
        return bookingAutoReplyEmail;
    }

    public String getbookingConfirmAutoReplyEmail() {
        return bookingConfirmAutoReplyEmail;
    }

    public String getOrdersAutoReplyEmail() {
        return OrdersAutoReplyEmail;
    }

    public String getLeadsAutoReplyEmail() {
        return LeadsAutoReplyEmail;
    }

    public ArrayList<TurnosItem> getTurns() {
        return Turns;
    }

    /**
     * Null when the item has no currentSeason.
     */
    public SeasonItem getcurrentSeason() {
        return currentSeason;
    }
}
