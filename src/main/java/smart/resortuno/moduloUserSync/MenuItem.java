package smart.resortuno.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * An entry of the user's own menu (data.menu of the user-sync node): what it opens, by item type,
 * item, module, service and service type.
 */
public class MenuItem {

    private int itemType;
    private int itemId;
    private int cmsModule;
    private int serviceId;
    private int serviceType;

    /**
     * An absent field reads as -1 rather than 0, so -1 marks "not given" and 0 stays a real id or
     * type.
     */
    public MenuItem(JsonNode node) {
        itemType = node.path("itemType").asInt(-1);
        itemId = node.path("itemId").asInt(-1);
        cmsModule = node.path("cmsModule").asInt(-1);
        serviceId = node.path("serviceId").asInt(-1);
        serviceType = node.path("serviceType").asInt(-1);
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

    public int getServiceType() {
        return serviceType;
    }
}
