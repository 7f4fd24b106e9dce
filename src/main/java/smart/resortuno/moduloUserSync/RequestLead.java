package smart.resortuno.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import smart.resortuno.lib.FuncionesShedule;

/**
 * A guest request (lead) from data.requests of the user-sync node, as FuncionesShedule reads it.
 * The staff and guest comment nodes ({"<date>": {status, message}}) become RequestStaffComment
 * lists, newest first. The constructor takes every field in the parser's order and keeps the ones
 * that are read back.
 */
public class RequestLead {

    private int cmsModule;
    private String creationDatetime;
    private int id;
    private int service;
    private int status;
    private String info_json;
    private int customData_productType;
    private int customData_productId;
    private ArrayList<RequestStaffComment> staffComments;
    private ArrayList<RequestStaffComment> guestComments;

    /**
     * Arguments bind by position, and long runs share a type (user, then three strings;
     * productType, productId, zendeskId), so a shifted argument compiles and fills the wrong
     * field. Only the fields below are kept.
     */
    public RequestLead(int cliId, int cmsModule, String creationDatetime, int establishment, int id, String name,
                       int service, int status, int stay, String ts, int user, String customData, String info_json,
                       String customData_comment, int customData_productType, int customData_productId,
                       int customData_zendeskId, JsonNode customData_staffComments, JsonNode customData_guestComments) {
        this.cmsModule = cmsModule;
        this.creationDatetime = creationDatetime;
        this.id = id;
        this.service = service;
        this.status = status;
        this.info_json = info_json;
        this.customData_productType = customData_productType;
        this.customData_productId = customData_productId;
        // Staff and guest comments go through the same helper, so both lists come out in its
        // order, newest first.
        this.staffComments = FuncionesShedule.getStaffCommentsArray(customData_staffComments);
        this.guestComments = FuncionesShedule.getStaffCommentsArray(customData_guestComments);
    }

    public int getCmsModule() {
        return cmsModule;
    }

    /**
     * cmsModule is the only field with a setter; every other value is fixed once the lead is
     * built.
     */
    public void setCmsModule(int cmsModule) {
        this.cmsModule = cmsModule;
    }

    /** "yyyy-MM-dd HH:mm:ss"; callers split it into date and hour. */
    public String getCreationDatetime() {
        return creationDatetime;
    }

    public int getId() {
        return id;
    }

    public int getService() {
        return service;
    }

    public int getStatus() {
        return status;
    }

    public String getInfo_json() {
        return info_json;
    }

    public int getCustomData_productType() {
        return customData_productType;
    }

    public int getCustomData_productId() {
        return customData_productId;
    }

    /**
     * The list itself is returned, so a caller that adds to or removes from it changes this lead's
     * comments.
     */
    public ArrayList<RequestStaffComment> getStaffComments() {
        return staffComments;
    }

    public ArrayList<RequestStaffComment> getGuestComments() {
        return guestComments;
    }
}
