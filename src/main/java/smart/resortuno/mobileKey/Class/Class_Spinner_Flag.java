package smart.resortuno.mobileKey.Class;

/**
 * One country of the phone-prefix spinner (from flag.json): its name, ISO code, phone prefix and
 * the url of its flag image.
 */
public class Class_Spinner_Flag {
    private String name;
    private String code;
    private String prefix_phone;
    private String url_image;

    /**
     * Values are stored exactly as given. Nothing is checked or trimmed, so a null argument comes
     * back as null from its getter.
     */
    public Class_Spinner_Flag(String name, String code, String prefix_phone, String url_image) {
        this.name = name;
        this.code = code;
        this.prefix_phone = prefix_phone;
        this.url_image = url_image;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPrefix_phone() {
        return prefix_phone;
    }

    public String getUrl_image() {
        return url_image;
    }
}
