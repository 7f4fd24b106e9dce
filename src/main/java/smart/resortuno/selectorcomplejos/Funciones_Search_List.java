/*
 * Holds the search origin codes and a process-wide destinations node, and groups establishments by
 * city. loadNodeDestinations fills the static node_destinations from a given JSON string, or from
 * the stored DESTINATIONS_STAY_NODE_SHARED preference when that yields nothing.
 * getArrayListClase_Establisment_by_Array turns a flat list into one Clase_Establisment_Group per
 * city.
 */
package smart.resortuno.selectorcomplejos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Establisment_Group;
import smart.resortuno.modulos.Establishment;

public class Funciones_Search_List {

    /**
     * These origin codes use the same values as the constants in Funciones_Search_Selector.
     */
    public static final int origen_indiferente=0;
    public static final int origen_regions=1;
    public static final int origen_geo=2;
    public static final int origen_search_text=3;
    public static final int origen_estancia=4;
    public static final int origen_mapa=5;

	public static int Tiempo_Busqueda=300;

    public static final String DESTINATIONS_STAY_NODE_SHARED="destinations_stay_shared";

    /**
     * Static cache written by loadNodeDestinations. It stays null when neither source parses.
     */
    public static JsonNode node_destinations=null;




    /**
     * Parses with Jackson. Null input, or an IOException while parsing, returns null.
     */
    public static JsonNode getJsonNodeFromStr(Context contexto, String str) {
        JsonNode json_ret=null;
        if (str!=null){
            try {
                ObjectMapper mapper = new ObjectMapper();
                json_ret = mapper.readTree(str);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return json_ret;
    }

    /**
     * If str_dest fails Utils.checkStr, the previous node_destinations is kept, and the stored
     * preference is read only when that node is still null.
     */
    public static void loadNodeDestinations(Context contexto, String str_dest) {
        if (Utils.checkStr(str_dest)){
            node_destinations= getJsonNodeFromStr( contexto, str_dest);
        }
        if (node_destinations==null){

            str_dest= FuncionesNodes.loadSharedUnique(contexto,DESTINATIONS_STAY_NODE_SHARED);
            if (Utils.checkStr(str_dest)){
                node_destinations= getJsonNodeFromStr( contexto, str_dest);
            }
        }
    }

    /**
     * Entries whose city fails Utils.checkStr are dropped, and any exception skips that entry
     * without notice. Example: cities A, B, A give two groups, with A holding two establishments.
     * Group order follows HashMap iteration, so it is not sorted.
     */
    public static ArrayList<Clase_Establisment_Group> getArrayListClase_Establisment_by_Array(Context contexto, ArrayList<Establishment> ArrayListEstablishment) {
        String key="";
        List<Establishment> ArrayEstablishment=null;
        ArrayList<Clase_Establisment_Group> ArrayListClase_Establisment_Group = new ArrayList<Clase_Establisment_Group>();

        // Agrupa los establecimientos por ciudad
        Map<String, List<Establishment>> map = new HashMap<>();

        for (Establishment student : ArrayListEstablishment) {
            try {
                key = student.getcity();
                if (Utils.checkStr(key)) {
                    if (map.containsKey(key)) {
                        List<Establishment> list = map.get(key);
                        list.add(student);
                    } else {
                        List<Establishment> list = new ArrayList<Establishment>();
                        list.add(student);
                        map.put(key, list);
                    }
                }
            }catch (Exception e){

            }
        }


        for (Map.Entry<String, List<Establishment>> entry : map.entrySet()) {
            try {
                key = entry.getKey();
                ArrayEstablishment = entry.getValue();

                // The raw ArrayList cast holds because every list in the map is created as an
                // ArrayList.
                Clase_Establisment_Group clase_Establisment_Group = new Clase_Establisment_Group((ArrayList) ArrayEstablishment, key);
                ArrayListClase_Establisment_Group.add(clase_Establisment_Group);
            }catch (Exception e){

            }
        }

        return ArrayListClase_Establisment_Group;
    }
}
