package smart.resortuno.modulos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import smart.resortuno.lib.FuncionesLanguages;

/**
 * One tile of the establishment's front page (data.frontpage): what it shows ("content" its own
 * texts and photo, "random" a random object of the item type), what it opens, and its size as
 * fractions of the screen.
 */
public class Item_FrontPage {

    private String ShowAction;
    private int cmsModule;
    private int serviceId;
    private int ItemId;
    private int ItemType;
    private double alto;
    private double ancho;
    private String gaptype;
    private String Titulo;
    private String Subtitulo;
    private ArrayList<Integer> Photographs = new ArrayList<Integer>();

    public Item_FrontPage(JsonNode node, Context context) {
        // An absent showAction counts as "content", which shows the tile's own texts and photo.
        ShowAction = node.path("showAction").asText("content");
        // Absent ids read as -1, so a missing id can be told apart from a real id 0.
        cmsModule = node.path("cmsModule").asInt(-1);
        serviceId = node.path("serviceId").asInt(-1);
        ItemId = node.path("itemId").asInt(-1);
        ItemType = node.path("itemType").asInt(-1);
        // Absent sizes give 0, a tile with no height or width. For example, a height of 0.5 is
        // half the front page.
        alto = node.path("height").asDouble(0);
        ancho = node.path("width").asDouble(0);
        // asText on an absent gapType gives "", not null.
        gaptype = node.path("gapType").asText();
        Titulo = FuncionesLanguages.getFiltroLanguage(node, "translatableName", context);
        Subtitulo = FuncionesLanguages.getFiltroLanguage(node, "translatableDescription", context);
        // A missing "photographs" iterates as empty, so the list is empty rather than null. A
        // non-numeric entry is added as 0.
        for (JsonNode photo : node.path("photographs")) {
            Photographs.add(photo.asInt());
        }
    }

    public String getShowAction() {
        return ShowAction;
    }

    public int getcmsModule() {
        return cmsModule;
    }

    public int getserviceId() {
        return serviceId;
    }

    public int getItemId() {
        return ItemId;
    }

    public int getItemType() {
        return ItemType;
    }

    /** Height as a fraction of the front page height. */
    public double getalto() {
        return alto;
    }

    /** Width as a fraction of the screen width. */
    public double getancho() {
        return ancho;
    }

    /** "FULL_SCREEN", "HALF_WIDTH", ... */
    public String getgaptype() {
        return gaptype;
    }

    public String getTitulo() {
        return Titulo;
    }

    public String getSubtitulo() {
        return Subtitulo;
    }

    public ArrayList<Integer> getPhotographs() {
        return Photographs;
    }
}
