/*
 * Holds one second-level front-page entry: display name, icon key, action and item codes, CMS
 * module, service type and id, bubble size, position and amplitudeKey. The constructor fills all
 * eleven fields. The getters and setters read and replace them with no checks or conversion, so
 * any validation has to happen where these objects are built or read.
 */
package smart.resortuno.new_frontpage;

public class Class_Level2Priority {


    /**
     * Eight int fields share one declaration, and the constructor takes them in a different order
     * than they are listed here.
     */
    private int

            action,
            itemType,
            itemId,
            cmsModule,
            serviceType,
            bubbleSize,
            position,
            serviceId;

    private String
            amplitudeKey,
            key_icon,
            name;







    /**
     * Argument order is name and key_icon, then action, itemType, itemId, cmsModule, serviceType,
     * bubbleSize and position, then amplitudeKey, and serviceId last. Because eight arguments are
     * int, a swapped pair still compiles, so callers must follow this order exactly.
     */
    public Class_Level2Priority(String name, String key_icon, int action, int itemType, int itemId, int cmsModule, int serviceType, int bubbleSize, int position, String amplitudeKey, int serviceId) {
        this.name = name;
        this.key_icon = key_icon;
        this.action = action;
        this.itemType = itemType;
        this.itemId = itemId;
        this.cmsModule = cmsModule;
        this.serviceType = serviceType;
        this.bubbleSize = bubbleSize;
        this.position = position;
        this.amplitudeKey = amplitudeKey;
        this.serviceId = serviceId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getAmplitudeKey() {
        return amplitudeKey;
    }

    public void setAmplitudeKey(String amplitudeKey) {
        this.amplitudeKey = amplitudeKey;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getBubbleSize() {
        return bubbleSize;
    }

    public void setBubbleSize(int bubbleSize) {
        this.bubbleSize = bubbleSize;
    }

    public int getCmsModule() {
        return cmsModule;
    }

    public void setCmsModule(int cmsModule) {
        this.cmsModule = cmsModule;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey_icon() {
        return key_icon;
    }

    public void setKey_icon(String key_icon) {
        this.key_icon = key_icon;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }



}
