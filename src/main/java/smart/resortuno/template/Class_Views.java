/*
 * Mutable holder for a view name, module id and item type. Utils_Switch_View.getView creates one
 * as "default", -1, -1 and overwrites its fields from the configuration entry whose module
 * matches.
 */
package smart.resortuno.template;

public class Class_Views {
    private String view;
    private int module;
    private int itemType; //es el itemType no el type

    public Class_Views(String view, int module, int itemType) {
        this.view = view;
        this.module = module;
        this.itemType = itemType;
    }

    public String getView() {
        return this.view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public int getModule() {
        return this.module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public int getItemType() {
        return this.itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
