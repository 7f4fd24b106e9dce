package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesLanguages;

/**
 * An establishment (complex), from its establishments/get reply ({success, data}), from an entry of
 * the complex list, or from an elastic hit (its _source). getNodoEstablishment gives the node as
 * it was given.
 */
public class Establishment {

    private JsonNode NodoEstablishment;
    private int id_Establishment;
    private String name;
    private String city;
    private String website;
    private String timezone;
    private String lastUpdate;
    private int login_type;
    private int autologinRadio;
    private int id_logotipe;
    private int FrontpageStyle;
    private double latitud;
    private double longitud;
    private boolean TermsAndConditionsRequired;
    private JsonNode Steeper;
    private JsonNode AutologinTemplate;

    public Establishment(JsonNode node) {
        // Kept exactly as given, wrapper included, so callers of getNodoEstablishment must unwrap
        // "data" themselves.
        NodoEstablishment = node;
        // Unwraps "data" and then "_source", so the same fields are read from a reply, a list
        // entry or an elastic hit.
        JsonNode d = node.has("data") ? node.path("data") : node;
        if (d.has("_source")) {
            d = d.path("_source");
        }
        id_Establishment = d.path("id").asInt(-1);
        // textValue() gives null for a missing or non-text value, while lastUpdate below falls
        // back to "0" instead.
        name = d.path("name").textValue();
        // The city is picked in the language of MenuManager.getMe(), as no context is passed in.
        city = FuncionesLanguages.getFiltroLanguage(d.path("mainAddress"), "city", MenuManager.getMe());
        website = d.path("website").textValue();
        timezone = d.path("timezone").textValue();
        lastUpdate = d.path("lastUpdate").asText("0");
        login_type = d.path("loginType").asInt(-1);
        autologinRadio = d.path("autologinRadio").asInt(-1);
        id_logotipe = d.path("logotype").asInt(-1);
        FrontpageStyle = d.path("frontpageStyle").asInt(-1);
        // Missing coordinates read as 0, 0, the same as a real point at that position.
        latitud = d.path("coordinates").path("lat").asDouble(0);
        longitud = d.path("coordinates").path("lon").asDouble(0);
        TermsAndConditionsRequired = d.path("termsAndConditionsRequired").asBoolean(false);
        // path() never gives null. A missing stepper or autologin template is a missing node, so
        // test isMissingNode, not null.
        Steeper = d.path("stepper");
        AutologinTemplate = d.path("autologinTemplate");
    }

    public JsonNode getNodoEstablishment() {
        return NodoEstablishment;
    }

    public int getid_Establishment() {
        return id_Establishment;
    }

    public String getname() {
        return name;
    }

    public String getcity() {
        return city;
    }

    public String getwebsite() {
        return website;
    }

    public String gettimezone() {
        return timezone;
    }

    public String getlastUpdate() {
        return lastUpdate;
    }

    /** How guests log in (UtilsLogin.TYPE_LOGIN_*). */
    public int getlogin_type() {
        return login_type;
    }

    /** Metres around the establishment within which autologin applies. */
    public int getautologinRadio() {
        return autologinRadio;
    }

    public int getid_logotipe() {
        return id_logotipe;
    }

    /** 2 for the bubble front page, -1 when not set. */
    public int getFrontpageStyle() {
        return FrontpageStyle;
    }

    public double getlatitud() {
        return latitud;
    }

    public double getlongitud() {
        return longitud;
    }

    public boolean getTermsAndConditionsRequired() {
        return TermsAndConditionsRequired;
    }

    /** The stepper's template reply ({data: {template}}). */
    public JsonNode getSteeper() {
        return Steeper;
    }

    /** The autologin template reply ({data: {template}}). */
    public JsonNode getAutologinTemplate() {
        return AutologinTemplate;
    }
}
