package smart.resortuno.stay_free;

/** Font names of the stay screens, as Utilidades.Poner_Tipografia knows them. */
public class Config_Static_FONTS {

    /**
     * Renaming this value changes which font is looked up.
     */
    public static final String FONT_OPEN_SANS = "OpenSans";
}
