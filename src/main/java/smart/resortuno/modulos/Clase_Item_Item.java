package smart.resortuno.modulos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;

import smart.resortuno.lib.FuncionesLanguages;

/**
 * A sub-item of a module item (an entry of the item's "items", e.g. a room of a hotel or a ride
 * of a park), or a stored favourite read back from toJsonString. Its data is read from its "info"
 * (or from the entry itself when it has none). The module and service given are used when the
 * entry does not carry "cmsModule" and "service".
 */
public class Clase_Item_Item {

    private JsonNode node;
    private int id;
    private int id_service;
    private int id_category;
    private int cmsModule;
    private String Name;
    private String Description;
    private ArrayList<Integer> images = new ArrayList<Integer>();
    private String Phone;
    private String Email;
    private String Website;
    private String Youtube;
    private ArrayList<Clase_OpeningHours> OpeningHours;
    private ArrayList<Clase_TextList> TextList;
    private ArrayList<Clase_Bullets> BulletList;

    public Clase_Item_Item(int cmsModule, int id_service, JsonNode node, Context context) {
        this.node = node;
        // The data fields come from "info" when present, else from the entry, so wrapped and flat
        // entries read the same. id, service and cmsModule are always read from the entry, never
        // from info.
        JsonNode info = node.has("info") ? node.path("info") : node;
        id = node.path("id").asInt(-1);
        // The entry's own service and cmsModule win, and the arguments are only fallbacks; this is
        // how a favourite read back from toJsonString keeps its module.
        this.id_service = node.path("service").asInt(id_service);
        this.cmsModule = node.path("cmsModule").asInt(cmsModule);
        id_category = info.path("category").asInt(-1);
        Name = FuncionesLanguages.getFiltroLanguage(info, "translatableName", context);
        Description = FuncionesLanguages.getFiltroLanguage(info, "translatableDescription", context);
        // A missing "photographs" iterates as empty, so images is then empty, never null; a
        // non-numeric entry becomes 0.
        for (JsonNode photo : info.path("photographs")) {
            images.add(photo.asInt());
        }
        // textValue() is null when the field is missing or not a string, so any of these four may
        // be null.
        Phone = info.path("phone").textValue();
        Email = info.path("email").textValue();
        Website = info.path("website").textValue();
        Youtube = info.path("youtube").textValue();
        // These three lists stay null when the key is absent but are empty when it is present with
        // no rows, so callers must check for null.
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
    }

    /** The entry's JSON with its module and service set, the form a stored favourite is read back from. */
    public String toJsonString() {
        // A deep copy leaves the held node unchanged. The entry must be a JSON object, or the copy
        // cannot be an ObjectNode.
        ObjectNode json = node.deepCopy();
        // Top-level keys, because the constructor reads cmsModule and service from the entry
        // itself, not from info.
        json.put("cmsModule", cmsModule);
        json.put("service", id_service);
        return json.toString();
    }

    public int getid() {
        return id;
    }

    public int getid_service() {
        return id_service;
    }

    public int getid_category() {
        return id_category;
    }

    public int getcmsModule() {
        return cmsModule;
    }

    public String getName() {
        return Name;
    }

    /**
     * Same value as getName.
     */
    public String getName_Mostrar() {
        return Name;
    }

    public String getDescription() {
        return Description;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }

    /**
     * Same ids, same order, as decimal text: [12, 7] gives ["12", "7"].
     */
    public ArrayList<String> getimagesString() {
        ArrayList<String> ids = new ArrayList<String>();
        for (Integer image : images) {
            ids.add(String.valueOf(image));
        }
        return ids;
    }

    /** The first image id, or -1 when the entry has none. */
    public int getFirstimage() {
        return images.size() > 0 ? images.get(0) : -1;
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
}
