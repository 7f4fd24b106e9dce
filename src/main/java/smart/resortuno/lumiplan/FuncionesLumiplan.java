/*
 * Static lookups: one translates internal complex ids into external station ids, the other turns
 * module type codes into labels for analytics. Both are plain switches over compile-time constants
 * and return a sentinel for anything unmatched.
 */
package smart.resortuno.lumiplan;

public class FuncionesLumiplan {
	
    /**
     * Complex ids accepted by getIdLumiplanComplex; they must stay compile-time constants to be
     * usable as case labels.
     */
    static final int id_tigneval = 376;
	static final int id_peisey = 380;
	static final int id_valmorelwinter = 361;
	static final int id_thevalmorel = 362;
	static final int id_Serre_Chevalier = 863;
	static final int id_Cervinia = 867;
	static final int id_Les_Arcs_Extreme = 886;
	static final int id_La_Plagne = 895;
	static final int id_valthorens=24;
	static final int id_valdisere=374;

	
	public static final int TIPOMETEO = 1;
	public static final int TIPOWEB = 2;
	public static final int TIPOSKIMAP = 3;
	public static final int TIPOLIFTS = 4;
	
	/**
	 * Station ids returned for those complexes; STATION_LES_ARCS_EXTREME and STATION_PEISEY share
	 * the value 80.
	 */
	public static final int STATION_VALMOREL = 37;
	public static final int STATION_SERRE_CHEVALIER = 78;
	public static final int STATION_CERVINIA = 75;
	public static final int STATION_LES_ARCS_EXTREME =80;	
	public static final int STATION_PEISEY =80;
	public static final int STATION_LAPLAGNE = 79;
	public static final int STATION_TIGNES = 43;
	public static final int STATION_VAL_D_ISERE = 44;

    public static final int STATION_VAL_THORENS = 34;


    /**
     * Returns -1 for any unlisted complex. Several inputs share a result: id_thevalmorel and
     * id_valmorelwinter both give 37, and id_peisey resolves to STATION_LES_ARCS_EXTREME, 80, the
     * same as id_Les_Arcs_Extreme.
     */
    public static int getIdLumiplanComplex (int id_complex) {

        int idLumiplan = -1;

        switch (id_complex) {
            case id_valthorens:
                // Val thorens (34)
                idLumiplan = STATION_VAL_THORENS;
                break;

            case id_thevalmorel:
            case id_valmorelwinter:
                // Valmorel (37)
                idLumiplan = STATION_VALMOREL;
                break;

            case id_peisey:
                // Les Arcs (80)
                idLumiplan = STATION_LES_ARCS_EXTREME;
                break;

            case id_Cervinia:
                // Cervinia (75)
                idLumiplan = STATION_CERVINIA;
                break;

            case id_Les_Arcs_Extreme:
                // Les Arcs Extreme (80)
                idLumiplan = STATION_LES_ARCS_EXTREME;
                break;

            case id_Serre_Chevalier:
                // Serre Chevalier (78)
                idLumiplan = STATION_SERRE_CHEVALIER;
                break;

            case id_La_Plagne:
                // La Plagne (79)
                idLumiplan = STATION_LAPLAGNE;
                break;

            case id_tigneval:
                // Tignes (43)
                idLumiplan = STATION_TIGNES;
                break;

            case id_valdisere:
                // Valdisere (44)
                idLumiplan = STATION_VAL_D_ISERE;
                break;
        }

        return idLumiplan;
    }


    /**
     * Maps TIPOMETEO to TIPOLIFTS (1 to 4) to their labels, e.g. 3 gives "SKIMAP"; any other code,
     * including 0, yields an empty string.
     */
    public static String getAnalyticsModuleLumiplan (int modulo) {

        String nombreModulo = "";

        switch (modulo) {
            case TIPOMETEO:
                nombreModulo = "METEO";
                break;

            case TIPOWEB:
                nombreModulo = "WEB";
                break;

            case TIPOSKIMAP:
                nombreModulo = "SKIMAP";
                break;

            case TIPOLIFTS:
                nombreModulo = "LIFTS";
                break;
        }

        return nombreModulo;
    }
   

	
}
