package smart.resortuno.modulos;

/** A language the establishment offers, by its code ("en", "es", ...). */
public class Language {

    private String LanguageCode;

    /**
     * The code is kept as given, with no case folding or check.
     */
    public Language(String LanguageCode) {
        this.LanguageCode = LanguageCode;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }
}
