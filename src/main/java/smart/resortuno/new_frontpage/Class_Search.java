/*
 * Holds one search result as Adapter_Search reads it. getName gives the title, and getService_name
 * gives both the section header and the value compared with the "MODULES" key. getNameServicio
 * gives the subtitle, and isMuestra_cabecera decides whether the header may show. The remaining
 * fields carry module, item type and id, service id, showAction, keyboard and desc, which this
 * class only stores.
 */
package smart.resortuno.new_frontpage;

public class Class_Search {


    /**
     * service_name and name_servicio are separate fields; Adapter_Search shows name_servicio as a
     * subtitle only when it differs from service_name.
     */
    private String
            name,
            service_name,
            desc,
            keyboard,
            name_servicio;

    private int itemId,module,itemtype,serviceid,showAction;


    /**
     * Even when this is true, Adapter_Search still hides the header while noresultsvisible is set,
     * or for module items while the query is empty.
     */
    private boolean muestra_cabecera;

    /**
     * Argument order is name and service_name, then the ints module, itemtype, itemId, serviceid
     * and showAction, then keyboard, desc, name_servicio and muestra_cabecera. Because five
     * arguments are int, swapped ints still compile.
     */
    public Class_Search(String name, String service_name, int module, int itemtype, int itemId, int serviceid, int showAction, String keyboard, String desc, String name_servicio, boolean muestra_cabecera) {
        this.name = name;
        this.service_name = service_name;
        this.module = module;
        this.itemtype = itemtype;
        this.itemId = itemId;
        this.serviceid = serviceid;
        this.showAction = showAction;
        this.keyboard = keyboard;
        this.desc = desc;
        this.name_servicio = name_servicio;
        this.muestra_cabecera = muestra_cabecera;
    }

    public String getKeyboard() {
        return keyboard;
    }

    public void setKeyboard(String keyboard) {
        this.keyboard = keyboard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public int getItemtype() {
        return itemtype;
    }

    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getServiceid() {
        return serviceid;
    }

    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }

    public int getShowAction() {
        return showAction;
    }

    public void setShowAction(int showAction) {
        this.showAction = showAction;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * This getter is named getNameServicio rather than after the field, which makes it easy to
     * confuse with getService_name.
     */
    public String getNameServicio() {
        return name_servicio;
    }

    public void setNameServicio(String name_servicio) {
        this.name_servicio = name_servicio;
    }

    public boolean isMuestra_cabecera() {
        return muestra_cabecera;
    }

    public void setMuestra_cabecera(boolean muestra_cabecera) {
        this.muestra_cabecera = muestra_cabecera;
    }
}
