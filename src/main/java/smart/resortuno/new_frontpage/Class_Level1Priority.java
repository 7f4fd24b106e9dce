/*
 * Holds the data of one first-level front-page globe, filled once by the constructor and read back
 * through getters: display name, icon key, action code, item type and id, module, colour, service
 * type and id, the amplitudeKey string and a list of further Class_Level1Priority objects, so
 * globes can nest as a tree.
 */
package smart.resortuno.new_frontpage;

import java.util.ArrayList;

/**
 * One first-level front-page globe: name, icon key, action, target ids, colour and
 * the second-level globes that open around it.
 */
public class Class_Level1Priority {
    private int
            action,
            itemType,
            itemId,
            cmsModule,
            color,
            serviceType,
            serviceId;
    private String
            amplitudeKey,
            key_icon,
            name;
    /**
     * The getter hands out this same list object, so additions a caller makes to it are seen here;
     * it stays null if the constructor got null.
     */
    private ArrayList<Class_Level1Priority> ArrayListClass_Level1Priority;

    public Class_Level1Priority(String name, String key_icon, int action, int itemType, int itemId, int cmsModule, int color, int serviceType, int bubbleSize, ArrayList<Class_Level1Priority> arrayListClass_Level1Priority, String amplitudeKey, int serviceId) {
        this.name = name;
        this.key_icon = key_icon;
        this.action = action;
        this.itemType = itemType;
        this.itemId = itemId;
        this.cmsModule = cmsModule;
        this.color = color;
        this.serviceType = serviceType;
        this.ArrayListClass_Level1Priority = arrayListClass_Level1Priority;
        this.amplitudeKey = amplitudeKey;
        this.serviceId = serviceId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getAmplitudeKey() {
        return amplitudeKey;
    }

    public int getServiceType() {
        return serviceType;
    }

    public int getCmsModule() {
        return cmsModule;
    }

    public String getName() {
        return name;
    }

    public String getKey_icon() {
        return key_icon;
    }

    public int getAction() {
        return action;
    }

    /**
     * Action and colour are the only fields with setters, so they are the only values that can
     * change after construction.
     */
    public void setAction(int action) {
        this.action = action;
    }

    public int getItemType() {
        return itemType;
    }

    public int getItemId() {
        return itemId;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public ArrayList<Class_Level1Priority> getArrayListClass_Level1Priority() {
        return ArrayListClass_Level1Priority;
    }
}
