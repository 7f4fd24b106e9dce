/*
 * Builds an alert from one JSON node in its constructor and has no setters, so the stored values
 * stay as read. Absent numbers become -1, absent optional texts become null, and getts_m3 derives
 * from ts the stamp the read/unread lists use.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import smart.resortuno.lib.FuncionesLanguages;

/**
 * An alert (inbox message) sent to the guest: its texts, images, the item it opens and the codes
 * it carries.
 */
public class Alert {

    private String id;
    private int notificationId;
    private String title;
    private String description;
    private ArrayList<Integer> images = new ArrayList<Integer>();
    private int itemType;
    private int itemId;
    private int cmsModule;
    private int serviceId;
    private int itemTypeAssociated;
    private int itemIdAssociated;
    private String website;
    private String alertVideoUrl;
    private String qrCode;
    private String promoCode;
    private String ts;

    public Alert(JsonNode node, Context context) {
        // asText gives "" rather than null when id is absent, so getId does not return null for a
        // parsed node.
        id = node.path("id").asText();
        notificationId = node.path("notificationId").asInt(-1);
        title = FuncionesLanguages.getFiltroLanguage(node, "translatableName", context);
        description = FuncionesLanguages.getFiltroLanguage(node, "translatableDescription", context);
        // A missing photographs key yields no iterations; each entry is read with asInt, so a
        // non-numeric entry is added as 0.
        for (JsonNode photo : node.path("photographs")) {
            images.add(photo.asInt());
        }
        itemType = node.path("itemType").asInt(-1);
        itemId = node.path("itemId").asInt(-1);
        cmsModule = node.path("cmsModule").asInt(-1);
        serviceId = node.path("serviceId").asInt(-1);
        itemTypeAssociated = node.path("itemTypeAssociated").asInt(-1);
        itemIdAssociated = node.path("itemIdAssociated").asInt(-1);
        // textValue returns null when the key is absent or is not a JSON string, so readers of
        // these four fields must check for null.
        website = node.path("website").textValue();
        alertVideoUrl = node.path("videoUrl").textValue();
        qrCode = node.path("qrCode").textValue();
        promoCode = node.path("promoCode").textValue();
        // Unlike the codes above, ts uses asText, so an absent stamp is "" and getts_m3 can call
        // length on it.
        ts = node.path("ts").asText();
    }

    public String getId() {
        return id;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the alert's own list, so a caller's changes show up in this alert.
     */
    public ArrayList<Integer> getimages() {
        return images;
    }

    public int getItemType() {
        return itemType;
    }

    public int getItemId() {
        return itemId;
    }

    public int getCmsModule() {
        return cmsModule;
    }

    public int getServiceId() {
        return serviceId;
    }

    public int getItemTypeAssociated() {
        return itemTypeAssociated;
    }

    public int getItemIdAssociated() {
        return itemIdAssociated;
    }

    public String getWebsite() {
        return website;
    }

    public String getAlertVideoUrl() {
        return alertVideoUrl;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getPromoCode() {
        return promoCode;
    }

    /**
     * The alert's ts without its last three characters (the seconds of "yyyy-MM-dd HH:mm:ss"), the
     * stamp the read/unread lists store it under.
     */
    public String getts_m3() {
        // A ts of three characters or fewer, including the "" of an absent stamp, is returned
        // whole instead of failing in substring; a 19-character stamp comes back as its first 16.
        return ts.length() > 3 ? ts.substring(0, ts.length() - 3) : ts;
    }
}
