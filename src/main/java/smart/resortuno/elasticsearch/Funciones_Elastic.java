/*
 * Fetches an Elasticsearch response of establishments, keeps the latest one in storage and turns
 * its hits into EstablishmentElastic objects. callElastic starts the request through ElasticSearch
 * when a connection exists. GestionInfoServer receives the response string, trims a trailing
 * "null" and, on success, saves it under LAST_ELASTIC_SEARCH_STAY_NODE_SHARED; for caller code 4
 * it also starts a background parse. The reading methods load that stored string back into the
 * static node_elastic_search and walk its hits.hits array, except getEstablishmentElasticById,
 * which only reads whatever node is already held. That static node is the state shared by every
 * reader.
 */
package smart.resortuno.elasticsearch;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elastic.EstablishmentElastic;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.preload.Function_Json_Preload;
import smart.resortuno.selectorcomplejos.Funciones_Search_List;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;

/**
 * Holds only static members. The one piece of mutable state is node_elastic_search, which several
 * methods overwrite and one method reads without loading it. Callers must make sure a node has
 * been loaded before they look up a single establishment.
 */
public class Funciones_Elastic {


    /**
     * The last parsed search response, or null. loadNodeElasticSearch,
     * Obtener_Establishments_Elastic and getSizeElasticComplex replace it from storage.
     * getEstablishmentElasticById only reads it. The background task writes it off the main
     * thread, and nothing synchronizes access to it.
     */
    public static JsonNode node_elastic_search;
    /**
     * The one storage key for the response. Every success branch of GestionInfoServer saves under
     * it and every loader reads from it, so each new response overwrites the previous one. It is
     * also passed as the name to Function_Json_Preload.SaveInfoFile.
     */
    public final static String LAST_ELASTIC_SEARCH_STAY_NODE_SHARED = "last_elastic_search_stay_shared";


    /**
     * Does nothing when Funciones_aux.NoHayConexion reports no connection. The context is cast to
     * NetworkInterfaceElastic, so a context that does not implement that interface throws
     * ClassCastException here. APP_ID_TYPE is only handed to the ElasticSearch constructor.
     */
    public static void callElastic(Context contexto, int APP_ID_TYPE) {

        //Obtenemos el listado
        if (!Funciones_aux.NoHayConexion(contexto)) {

            //hay conexion

            new ElasticSearch(contexto, (NetworkInterfaceElastic) contexto, 0, APP_ID_TYPE);
            // The values are fixed: every call passes size 50 and from 0 to
            // callElasticSearchByApp. Other paging values must be changed here.
            int size = 50;
            int from = 0;
            // Runs right after the ElasticSearch constructor on the line above. That constructor
            // gets the same context, both as Context and as the callback interface, and the
            // created object is not kept.
            ElasticSearch.callElasticSearchByApp(size, from, contexto);

        }


    }


    /**
     * Handles a finished request. isError 0 selects the success path. WHO_IS_CALLING values 1 to 4
     * pick a branch, and any other value does nothing beyond logging. A null result throws
     * NullPointerException at the length check, after the debug logging has already run.
     */
    public static void GestionInfoServer(Context context, int isError, String result, int WHO_IS_CALLING) {

        //DEBUG LOG
        Logger.debugSR1_Full("ELASTIC", "RESPONSE " + WHO_IS_CALLING + " " + isError + " ");
        // Logs the whole response body, which can be large.
        Logger.debugSR1_Full("ELASTIC", "RESPONSE2 " + WHO_IS_CALLING + " " + isError + " " + result);

        // Strips a literal "null" glued to the end of the body. For example, "{\"a\":1}null" is 11
        // characters and becomes "{\"a\":1}". Because the check is strictly greater than 4, a body
        // that is exactly "null" is left untouched.
        if (result.length() > 4) {

            if (result.substring(result.length() - 4, result.length()).equals("null"))
                result = result.substring(0, result.length() - 4);


        }

        // With a nonzero isError nothing is stored, so the previously saved response stays in
        // place.
        if (isError == 0) {


            // Codes 1, 2 and 3 all save the response under the same key. The only difference is
            // that code 3 also logs SEARCHTEXT.
            if (WHO_IS_CALLING == 1) {


                FuncionesNodes.saveSharedUnique(context, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, result);


            } else if (WHO_IS_CALLING == 2) {

                FuncionesNodes.saveSharedUnique(context, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, result);


            } else if (WHO_IS_CALLING == 3) {


                FuncionesNodes.saveSharedUnique(context, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, result);

                Logger.debugSR1_Basic("ELASTIC", "SEARCHTEXT");


            } else if (WHO_IS_CALLING == 4) {


                Logger.debugSR1_Basic("ELASTIC", "SEARCHBYAPP");


                // Code 4 saves the response like the other codes. When
                // Clase_Configuracion.Precarga_Steper is set, it also writes the response with
                // Function_Json_Preload.SaveInfoFile. It then starts the background parse.
                FuncionesNodes.saveSharedUnique(context, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, result);

                if (Clase_Configuracion.Precarga_Steper) {

                    Function_Json_Preload.SaveInfoFile(result, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, context);

                }

                Logger.debugSR1_Basic("ELASTIC", "SEARCHTEXT");

                try{

                    // A fresh task is created for every response, because an AsyncTask instance
                    // can be executed only once. Any exception from creating or starting it is
                    // swallowed. The context must be an Activity, since onPostExecute casts it.
                    CargandoInfoSegundoPlanoFilasElastic mCargandoInfoSegundoPlanoFilasElastic = new  CargandoInfoSegundoPlanoFilasElastic(context);
                    mCargandoInfoSegundoPlanoFilasElastic.execute();

                }catch (Exception e){}

            }


        }


    }




    //Carga el ultimo nodo del servicio de elastic para gestionarlo
    public static void loadNodeElasticSearch(Context contexto,String node){

        // A node string accepted by Utils.checkStr replaces the static node. Otherwise the current
        // static value is kept, and storage is read only if that value is null. So a node loaded
        // earlier is not refreshed from storage by this call.
        if (Utils.checkStr(node))node_elastic_search = Funciones_Search_List.getJsonNodeFromStr(contexto,node);

        if (node_elastic_search == null) {


            // Fallback: parse the last saved response. If nothing usable is stored,
            // node_elastic_search stays null.
            String str_dest = FuncionesNodes.loadSharedUnique(contexto, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED);

            if (Utils.checkStr(str_dest)) {


                node_elastic_search = Funciones_Search_List.getJsonNodeFromStr(contexto, str_dest);


            }


        }
    }


    /**
     * Takes the id first and the context second, the reverse order of getEstablishmentElasticById.
     * It returns null when nothing matches or no node can be loaded.
     */
    public static EstablishmentElastic getEstablishmentElastic(String idEstablishment,Context context){


        // Makes sure node_elastic_search is loaded before the lookup, because
        // getEstablishmentElasticById reads that field and never loads it itself.
        loadNodeElasticSearch(context,"");

        return getEstablishmentElasticById(context,idEstablishment);

    }





    /**
     * Reloads the stored response, then builds one EstablishmentElastic for each hit that has
     * _source and parses without throwing. It returns null when no node is available and an empty
     * list when there is no hits.hits array. If storage holds nothing usable, the previously
     * loaded node is used instead.
     */
    public static ArrayList<EstablishmentElastic> Obtener_Establishments_Elastic(Context contexto){


        // Starts as null so callers can tell "no response at all" (null) apart from "response
        // without establishments" (empty list).
        ArrayList<EstablishmentElastic>Array_Establishment = null;

        String str_dest = FuncionesNodes.loadSharedUnique(contexto, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED);

        if(Utils.checkStr(str_dest)){


            // Overwrites the shared static node. Later calls to getEstablishmentElasticById will
            // search this freshly loaded response.
            node_elastic_search = Funciones_Search_List.getJsonNodeFromStr(contexto, str_dest);


        }


        if (node_elastic_search == null) {


            Logger.debugSR1_Basic("ELASTIC","node_elastic_search es null");

        }else {

            Array_Establishment = new ArrayList<EstablishmentElastic>();

            // The expected shape is {"hits":{"hits":[ ... ]}}. If either level is missing, the
            // method returns an empty list.
            if(node_elastic_search.has("hits") && node_elastic_search.path("hits").has("hits")){


                Logger.debugSR1_Full("ELASTIC","hay hits");

                JsonNode json_complex = node_elastic_search.path("hits").path("hits");

                // If hits.hits is an object rather than an array, nothing is added and the list
                // stays empty.
                if(json_complex.isArray()){

                    for(JsonNode objNode:json_complex){


                        // These are the per-hit defaults that reach the constructor when a field
                        // is absent: -1 for numeric ids and coordinates, null for strings, lists
                        // and nodes. They are reset on each loop pass, so values never leak from
                        // one hit to the next.
                        int id_Establishment = -1;
                        String name = null;
                        String name_en = null;
                        int id_logotipe = -1;
                        int id_small_logotipe = -1;
                        String ts = null;
                        String descripcion = null;
                        ArrayList<String> searchableName = null;
                        ArrayList<String> searchableDescription = null;
                        String firstAddressLine = null;
                        String secondAddressLine = null;
                        String postalCode = null;
                        String country = null;
                        String city = null;
                        String region = null;
                        String website = null;
                        String twitter_Url = null;
                        Double latitud = -1d;
                        Double longitud = -1d;
                        JsonNode appIds = null;
                        JsonNode destinations = null;
                        int login_type = -1;
                        int autologinRadio = -1;




                        //Obtenemos la matriz
                        if (objNode.has("_source")) {


                            // The outer try covers the whole hit. An exception not caught by an
                            // inner try drops that hit from the list, prints the stack trace and
                            // moves on to the next hit.
                            try {
                                if(objNode.path("_source").has("id")) {


                                    // The id can arrive as a number or as text. Numeric 42 gives
                                    // intValue 42. Text "42" gives intValue 0; toString then
                                    // yields "\"42\"" with quotes, which fails to parse, so the
                                    // catch parses textValue "42" into 42. Text "abc" fails both
                                    // parses and leaves the 0 from intValue. A missing id leaves
                                    // -1.
                                    final JsonNode remoteIdNode = objNode.path("_source").get("id");

                                    try {

                                        id_Establishment = remoteIdNode.intValue();

                                        if (id_Establishment == 0 || id_Establishment == -1) {

                                            id_Establishment = Integer.parseInt(remoteIdNode.toString());
                                        }


                                    } catch (Exception e) {

                                        try {

                                            id_Establishment = Integer.parseInt(remoteIdNode.textValue());


                                        } catch (Exception e1) {

                                        }


                                    }

                                }



                                if(objNode.path("_source").has("ts")){

                                    // textValue returns null for a non-text node, so a numeric ts
                                    // ends up null rather than converted.
                                    ts	= objNode.path("_source").get("ts").textValue();


                                }

                                if(objNode.path("_source").has("name")){

                                    name = objNode.path("_source").get("name").textValue();


                                }




                                // Only the "en" entry of translatableName is read. A name without
                                // "en" leaves name_en null, and no other language is used instead.
                                if(objNode.path("_source").has("translatableName")){

                                    if(objNode.path("_source").path("translatableName").has("en")){


                                        name_en = objNode.path("_source").path("translatableName").path("en").textValue();


                                    }
                                }



                                // A logotype sent as text gives intValue 0, not -1. The
                                // surrounding try only guards unexpected failures.
                                try {

                                    if (objNode.path("_source").has("logotype")) {


                                        id_logotipe = objNode.path("_source").get("logotype").intValue();


                                    }


                                }catch (Exception e){}


                                try {

                                    if (objNode.path("_source").has("smallLogotype")) {



                                        id_small_logotipe = objNode.path("_source").get("smallLogotype").intValue();


                                    }

                                }catch (Exception e){}

                                if(objNode.path("_source").has("website")){



                                    website = objNode.path("_source").get("website").textValue();


                                }



                                if(objNode.path("_source").has("twitterUrl")){


                                    twitter_Url = objNode.path("_source").get("twitterUrl").textValue();


                                }


                                // doubleValue on a text node gives 0.0. For example, lat "40.4"
                                // and lon "-3.7" as strings first become 0.0 and 0.0. The check
                                // below then re-reads them with parseDouble and gets 40.4 and
                                // -3.7.
                                try {

                                    if(objNode.path("_source").has("coordinates")) {

                                        if(objNode.path("_source").path("coordinates").has("lon")) {


                                            longitud = objNode.path("_source").path("coordinates").get("lon").doubleValue();


                                        }


                                        if(objNode.path("_source").path("coordinates").has("lat")) {


                                            latitud = objNode.path("_source").path("coordinates").get("lat").doubleValue();


                                        }



                                        // Coordinates may come as text: parse them if numeric reading gave nothing
                                        if (((latitud == -1 && longitud == -1) || (latitud == 0 && longitud == 0))) {

                                            if (objNode.path("_source").path("coordinates").has("lon")) {


                                                longitud = Double.parseDouble(objNode.path("_source").path("coordinates").get("lon").textValue());


                                            }


                                            if (objNode.path("_source").path("coordinates").has("lat")) {


                                                latitud = Double.parseDouble(objNode.path("_source").path("coordinates").get("lat").textValue());


                                            }


                                        }
                                    }
                                }catch (Exception e){

                                    try {

                                        if(objNode.path("_source").path("coordinates").has("lon")) {


                                            longitud = Double.parseDouble(objNode.path("_source").path("coordinates").get("lon").textValue());


                                        }


                                        if(objNode.path("_source").path("coordinates").has("lat")) {


                                            latitud = Double.parseDouble(objNode.path("_source").path("coordinates").get("lat").textValue());


                                        }


                                    }catch (Exception e1){}


                                }






                                // path("mainAddress") yields a missing node when the key is
                                // absent, and has() on it is false. So hits without an address
                                // skip these reads without throwing.
                                if(objNode.path("_source").path("mainAddress").has("firstAddressLine")){

                                    firstAddressLine = objNode.path("_source").path("mainAddress").get("firstAddressLine").textValue();


                                }


                                if(objNode.path("_source").path("mainAddress").has("secondAddressLine")){

                                    secondAddressLine = objNode.path("_source").path("mainAddress").get("secondAddressLine").textValue();


                                }


                                if(objNode.path("_source").path("mainAddress").has("postalCode")){

                                    postalCode = objNode.path("_source").path("mainAddress").get("postalCode").textValue();


                                }



                                if(objNode.path("_source").path("mainAddress").has("country")){


                                    country = objNode.path("_source").path("mainAddress").get("country").textValue();


                                }
                                if(objNode.path("_source").path("mainAddress").has("region")){


                                    // Region, city and description are chosen through
                                    // FuncionesLanguages.getFiltroLanguage, with the context
                                    // passed in. Country, postal code and the address lines are
                                    // read as plain text.
                                    region = FuncionesLanguages.getFiltroLanguage(objNode.path("_source").path("mainAddress"),"region",contexto);


                                }



                                if(objNode.path("_source").path("mainAddress").has("city")){

                                    city = FuncionesLanguages.getFiltroLanguage(objNode.path("_source").path("mainAddress"),"city",contexto);


                                }

                                if (objNode.path("_source").has("translatableDescription")) {


                                    descripcion = FuncionesLanguages.getFiltroLanguage(objNode.path("_source"), "translatableDescription", contexto);

                                }


                                // A loginType or autologinRadio sent as text gives 0. A missing
                                // one stays -1.
                                if (objNode.path("_source").has("loginType")) {


                                    login_type = objNode.path("_source").get("loginType").intValue();

                                }

                                if (objNode.path("_source").has("autologinRadio")) {


                                    autologinRadio = objNode.path("_source").get("autologinRadio").intValue();


                                }



                                // Stays null when photographs is absent or is not an array,
                                // because the JSONArray constructor throws before the list exists.
                                // For [12,"x"], 12 is added and "x" throws NumberFormatException,
                                // so a partial list [12] is passed on. An empty array gives an
                                // empty list.
                                ArrayList<Integer> Imagenes_ids = null;

                                if(objNode.path("_source").has("photographs")){

                                    try {

                                        // The Jackson node is serialized and reparsed with
                                        // org.json so that each element can be turned into an int
                                        // through its string form.
                                        JSONArray lista_imagenes = new JSONArray(objNode.path("_source").path("photographs").toString());
                                        Imagenes_ids = new ArrayList<>();

                                        for (int e = 0; e < lista_imagenes.length(); e++) {


                                            Imagenes_ids.add(Integer.valueOf(lista_imagenes.get(e).toString()));


                                        }

                                    }catch (Exception e ){

                                        e.printStackTrace();

                                    }




                                }



                                // appIds and destinations are passed on as raw Jackson nodes,
                                // still tied to the parsed response tree.
                                if(objNode.path("_source").has("appIds")){


                                    appIds  = objNode.path("_source").get("appIds");


                                }


                                if(objNode.path("_source").has("destinations")){


                                    destinations  = objNode.path("_source").path("destinations");


                                }



                                // Each element is stored as its string form, so numbers become
                                // their decimal text. As with photographs, a failure partway
                                // leaves a partial list.
                                if(objNode.path("_source").has("searchableName")){


                                    try {

                                        JSONArray lista_searchnames = new JSONArray(objNode.path("_source").path("searchableName").toString());
                                        searchableName = new ArrayList<>();

                                        for (int e = 0; e < lista_searchnames.length(); e++) {


                                            searchableName.add(lista_searchnames.get(e).toString());


                                        }

                                    }catch (Exception e ){

                                        e.printStackTrace();

                                    }



                                }

                                if(objNode.path("_source").has("searchableDescription")){


                                    try {

                                        JSONArray lista_searchdesc = new JSONArray(objNode.path("_source").path("searchableDescription").toString());
                                        searchableDescription = new ArrayList<>();

                                        for (int e = 0; e < lista_searchdesc.length(); e++) {


                                            searchableDescription.add(lista_searchdesc.get(e).toString());


                                        }

                                    }catch (Exception e ){

                                        e.printStackTrace();

                                    }




                                }




                                // The arguments are positional, so their order must match the
                                // EstablishmentElastic constructor. Any field added here must also
                                // be added to the matching parse in getEstablishmentElasticById.
                                EstablishmentElastic objEstablishmentElastic = new EstablishmentElastic(id_Establishment,name,name_en,Imagenes_ids,id_logotipe,id_small_logotipe,ts
                                ,descripcion, searchableName, searchableDescription, firstAddressLine,
                                secondAddressLine, postalCode, country, city,
                                region, website, twitter_Url, latitud, longitud, appIds, destinations,login_type,
                                autologinRadio);

                                Logger.debugSR1_Basic("ELASTIC","pilla establishment " + name);
                                //Guardamos el object
                                Array_Establishment.add(objEstablishmentElastic);

                            }catch (Exception e){e.printStackTrace();}

                        }else{


                            // Hits without _source are logged and skipped, so the list can be
                            // shorter than the count from getSizeElasticComplex.
                            Logger.debugSR1_Basic("ELASTIC","no pilla _source");



                        }


                    }
                }


            }

        }




        // Returns null, an empty list, or the parsed hits in the order they appear in the
        // response.
        return Array_Establishment;




    }



    /**
     * Searches only the node already held in node_elastic_search, with no reload, and returns the
     * first hit whose parsed id equals idEstablishment. It returns null when the node is null,
     * when there are no hits, or when nothing matches. It parses fields the same way as
     * Obtener_Establishments_Elastic, so the two copies must be changed together.
     */
    public static EstablishmentElastic getEstablishmentElasticById(Context contexto,String idEstablishment){


        EstablishmentElastic Establishment_encontrado = null;
        ArrayList<EstablishmentElastic>Array_Establishment = null;

        if (node_elastic_search == null) {


            Logger.debugSR1_Basic("ELASTIC","node_elastic_search es null");

        }else {

            Array_Establishment = new ArrayList<EstablishmentElastic>();

            if(node_elastic_search.has("hits") && node_elastic_search.path("hits").has("hits")){


                Logger.debugSR1_Full("ELASTIC","hay hits");

                JsonNode json_complex = node_elastic_search.path("hits").path("hits");

                if(json_complex.isArray()){

                    for(JsonNode objNode:json_complex){

                        // Logs each hit in full before parsing it.
                        Logger.debugSR1_Full("ELASTIC","nodo " + objNode.toString());


                        // Same defaults as in the list parser. A hit with no id keeps -1 and can
                        // therefore match the string "-1".
                        int id_Establishment = -1;
                        String name = null;
                        String name_en = null;
                        int id_logotipe = -1;
                        int id_small_logotipe = -1;
                        String ts = null;
                        String descripcion = null;
                        ArrayList<String> searchableName = null;
                        ArrayList<String> searchableDescription = null;
                        String firstAddressLine = null;
                        String secondAddressLine = null;
                        String postalCode = null;
                        String country = null;
                        String city = null;
                        String region = null;
                        String website = null;
                        String twitter_Url = null;
                        Double latitud = -1d;
                        Double longitud = -1d;
                        JsonNode appIds = null;
                        JsonNode destinations = null;
                        int login_type = -1;
                        int autologinRadio = -1;




                        //Obtenemos la matriz
                        if (objNode.has("_source")) {


                            // As in the list parser, an exception drops only the current hit and
                            // the search continues with the next one.
                            try {
                                if(objNode.path("_source").has("id")) {


                                    final JsonNode remoteIdNode = objNode.path("_source").get("id");

                                    try {

                                        id_Establishment = remoteIdNode.intValue();

                                        if (id_Establishment == 0 || id_Establishment == -1) {

                                            id_Establishment = Integer.parseInt(remoteIdNode.toString());
                                        }


                                    } catch (Exception e) {

                                        try {

                                            id_Establishment = Integer.parseInt(remoteIdNode.textValue());


                                        } catch (Exception e1) {

                                        }


                                    }

                                }



                                if(objNode.path("_source").has("ts")){

                                    ts	= objNode.path("_source").get("ts").textValue();


                                }

                                if(objNode.path("_source").has("name")){

                                    name = objNode.path("_source").get("name").textValue();


                                }




                                if(objNode.path("_source").has("translatableName")){

                                    if(objNode.path("_source").path("translatableName").has("en")){


                                        name_en = objNode.path("_source").path("translatableName").path("en").textValue();


                                    }
                                }



                                try {

                                    if (objNode.path("_source").has("logotype")) {


                                        id_logotipe = objNode.path("_source").get("logotype").intValue();


                                    }


                                }catch (Exception e){}


                                try {

                                    if (objNode.path("_source").has("smallLogotype")) {



                                        id_small_logotipe = objNode.path("_source").get("smallLogotype").intValue();


                                    }

                                }catch (Exception e){}

                                if(objNode.path("_source").has("website")){



                                    website = objNode.path("_source").get("website").textValue();


                                }



                                if(objNode.path("_source").has("twitterUrl")){


                                    twitter_Url = objNode.path("_source").get("twitterUrl").textValue();


                                }


                                try {

                                    if(objNode.path("_source").has("coordinates")) {

                                        if(objNode.path("_source").path("coordinates").has("lon")) {


                                            longitud = objNode.path("_source").path("coordinates").get("lon").doubleValue();


                                        }


                                        if(objNode.path("_source").path("coordinates").has("lat")) {


                                            latitud = objNode.path("_source").path("coordinates").get("lat").doubleValue();


                                        }



                                        // Coordinates may come as text: parse them if numeric reading gave nothing
                                        if (((latitud == -1 && longitud == -1) || (latitud == 0 && longitud == 0))) {

                                            if (objNode.path("_source").path("coordinates").has("lon")) {


                                                longitud = Double.parseDouble(objNode.path("_source").path("coordinates").get("lon").textValue());


                                            }


                                            if (objNode.path("_source").path("coordinates").has("lat")) {


                                                latitud = Double.parseDouble(objNode.path("_source").path("coordinates").get("lat").textValue());


                                            }


                                        }
                                    }
                                }catch (Exception e){

                                    try {

                                        if(objNode.path("_source").path("coordinates").has("lon")) {


                                            longitud = Double.parseDouble(objNode.path("_source").path("coordinates").get("lon").textValue());


                                        }


                                        if(objNode.path("_source").path("coordinates").has("lat")) {


                                            latitud = Double.parseDouble(objNode.path("_source").path("coordinates").get("lat").textValue());


                                        }


                                    }catch (Exception e1){}


                                }






                                if(objNode.path("_source").path("mainAddress").has("firstAddressLine")){

                                    firstAddressLine = objNode.path("_source").path("mainAddress").get("firstAddressLine").textValue();


                                }


                                if(objNode.path("_source").path("mainAddress").has("secondAddressLine")){

                                    secondAddressLine = objNode.path("_source").path("mainAddress").get("secondAddressLine").textValue();


                                }


                                if(objNode.path("_source").path("mainAddress").has("postalCode")){

                                    postalCode = objNode.path("_source").path("mainAddress").get("postalCode").textValue();


                                }



                                if(objNode.path("_source").path("mainAddress").has("country")){


                                    country = objNode.path("_source").path("mainAddress").get("country").textValue();


                                }
                                if(objNode.path("_source").path("mainAddress").has("region")){


                                    region = FuncionesLanguages.getFiltroLanguage(objNode.path("_source").path("mainAddress"),"region",contexto);


                                }



                                if(objNode.path("_source").path("mainAddress").has("city")){

                                    city = FuncionesLanguages.getFiltroLanguage(objNode.path("_source").path("mainAddress"),"city",contexto);


                                }

                                if (objNode.path("_source").has("translatableDescription")) {


                                    descripcion = FuncionesLanguages.getFiltroLanguage(objNode.path("_source"), "translatableDescription", contexto);

                                }


                                if (objNode.path("_source").has("loginType")) {


                                    login_type = objNode.path("_source").get("loginType").intValue();

                                }

                                if (objNode.path("_source").has("autologinRadio")) {


                                    autologinRadio = objNode.path("_source").get("autologinRadio").intValue();


                                }



                                ArrayList<Integer> Imagenes_ids = null;

                                if(objNode.path("_source").has("photographs")){

                                    try {

                                        JSONArray lista_imagenes = new JSONArray(objNode.path("_source").path("photographs").toString());
                                        Imagenes_ids = new ArrayList<>();

                                        for (int e = 0; e < lista_imagenes.length(); e++) {


                                            Imagenes_ids.add(Integer.valueOf(lista_imagenes.get(e).toString()));


                                        }

                                    }catch (Exception e ){

                                        e.printStackTrace();

                                    }




                                }



                                if(objNode.path("_source").has("appIds")){


                                    appIds  = objNode.path("_source").get("appIds");


                                }


                                if(objNode.path("_source").has("destinations")){


                                    destinations  = objNode.path("_source").path("destinations");


                                }



                                if(objNode.path("_source").has("searchableName")){


                                    try {

                                        JSONArray lista_searchnames = new JSONArray(objNode.path("_source").path("searchableName").toString());
                                        searchableName = new ArrayList<>();

                                        for (int e = 0; e < lista_searchnames.length(); e++) {


                                            searchableName.add(lista_searchnames.get(e).toString());


                                        }

                                    }catch (Exception e ){

                                        e.printStackTrace();

                                    }



                                }

                                if(objNode.path("_source").has("searchableDescription")){


                                    try {

                                        JSONArray lista_searchdesc = new JSONArray(objNode.path("_source").path("searchableDescription").toString());
                                        searchableDescription = new ArrayList<>();

                                        for (int e = 0; e < lista_searchdesc.length(); e++) {


                                            searchableDescription.add(lista_searchdesc.get(e).toString());


                                        }

                                    }catch (Exception e ){

                                        e.printStackTrace();

                                    }




                                }




                                // A full object is built for each hit before its id is compared,
                                // so every field is parsed even for hits that do not match.
                                EstablishmentElastic objEstablishmentElastic = new EstablishmentElastic(id_Establishment,name,name_en,Imagenes_ids,id_logotipe,id_small_logotipe,ts
                                        ,descripcion, searchableName, searchableDescription, firstAddressLine,
                                        secondAddressLine, postalCode, country, city,
                                        region, website, twitter_Url, latitud, longitud, appIds, destinations,login_type,
                                        autologinRadio);

                                // The comparison uses the decimal string of the parsed id: "42"
                                // matches id 42, but "042" does not. A null idEstablishment throws
                                // here, the catch below prints it, and the loop goes on, ending in
                                // null.
                                if(idEstablishment.equals(String.valueOf(id_Establishment))){


                                    return objEstablishmentElastic;

                                }else{


                                    Logger.debugSR1_Basic("ELASTIC","pilla establishment " + name);


                                }

                            }catch (Exception e){e.printStackTrace();}

                        }else{


                            Logger.debugSR1_Basic("ELASTIC","no pilla _source");



                        }


                    }
                }


            }

        }




        // Reached only when no hit matched, or when no node or no hits array was available.
        return Establishment_encontrado;




    }






    //Obtenemos el numero de complejos del nodo elastic search
    public static int getSizeElasticComplex(Context contexto) {


        // Reloads the stored response exactly as Obtener_Establishments_Elastic does, then returns
        // the length of hits.hits. It returns 0 when there is no node or the array is absent.
        // Every array entry is counted, including those without _source.
        int contador = 0;

        String str_dest = FuncionesNodes.loadSharedUnique(contexto, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED);

        if(Utils.checkStr(str_dest)){


            node_elastic_search = Funciones_Search_List.getJsonNodeFromStr(contexto, str_dest);


        }


        if (node_elastic_search == null) {


            Logger.debugSR1_Basic("ELASTIC","node_elastic_search es null");

        }else {



            if(node_elastic_search.has("hits") && node_elastic_search.path("hits").has("hits")){


                Logger.debugSR1_Full("ELASTIC","hay hits");

                JsonNode json_complex = node_elastic_search.path("hits").path("hits");

                if(json_complex.isArray()){


                    contador = json_complex.size();



                }


            }

        }




        return contador;




    }



    /**
     * Wraps Obtener_Establishments_Elastic and swallows any exception from it. The initial empty
     * list is returned only when an exception occurred. Otherwise the callee's result is returned
     * as is, and that can be null.
     */
    public static ArrayList<EstablishmentElastic> getListadoElastic(Context context) {


        ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup = new ArrayList<>();

        //Precarga
        try{

            ArrayListEstablishmentGroup = Obtener_Establishments_Elastic(context);

        }catch (Exception e){}


        return ArrayListEstablishmentGroup;



    }


    //Obtenemos el listado del fichero elastic search
    public static String getComplexElasticListNode(Context contexto) {


        // Reads the bundled asset named by Gestion_Imagenes_Precarga.TIPO_COMPLEX_ELASTIC_LIST. It
        // returns null when the asset cannot be opened or read, because the IOException is caught
        // and printed.
        String response = null;

        //Precarga
        try{
            Logger.debugSR1_Basic("COMPLEX","PRECARGA DE ASSETS");

            response = AssetJSONFile(Gestion_Imagenes_Precarga.TIPO_COMPLEX_ELASTIC_LIST, contexto);


        }catch (IOException e){e.printStackTrace();}



        return response;




    }








    /**
     * Gestionamos el json con el assets
     */
    public static String AssetJSONFile (String filename, Context mContext) throws IOException {

        // Sizes the buffer from available(), fills it with a single read and decodes it with the
        // platform default charset, which is UTF-8 on Android. An IOException from open or read
        // goes to the caller.
        AssetManager manager = mContext.getAssets();
        InputStream file = manager.open(filename);
        byte[] formArray = new byte[file.available()];
        file.read(formArray);
        file.close();

        return new String(formArray);
    }





    //Clase para cargar la informacion
    public static class CargandoInfoSegundoPlanoFilasElastic extends AsyncTask<Integer, Void, ArrayList<EstablishmentElastic>> {


        /**
         * Must be an Activity: onPostExecute casts it in order to call runOnUiThread.
         */
        private Context context;


        //Constructor guardamos el context
        public CargandoInfoSegundoPlanoFilasElastic(Context context) {

            this.context = context;

        }

        /**
         * Nothing needs preparing before the background parse.
         */
        @Override
        protected void onPreExecute() {



        }

        /**
         * Only logs how many establishments were parsed; the list goes nowhere else. The list may
         * be null when the stored node was missing; size() then throws, and the catch swallows it.
         */
        @Override
        protected void onPostExecute(final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup) {


            //Realizamos el codigo en el hilo principal
            ((Activity)context).runOnUiThread(new Runnable() {
                public void run() {


                    // Catches the NullPointerException from a null list, so a missing response
                    // never crashes the UI thread.
                    try {


                       Logger.debugSR1_Basic("ELASTIC","SIZE COMPLEJOS " + ArrayListEstablishmentGroup.size());

                    }catch (Exception e){}

                }
            });


        }


        /**
         * The Integer arguments are not used; the task is started with execute() and no
         * parameters. Parsing here also replaces the static node_elastic_search from this
         * background thread.
         */
        @Override
        protected ArrayList<EstablishmentElastic> doInBackground(Integer... urls) {

            ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup = new ArrayList<>();

            //Precarga
            try{

                // Any exception leaves the empty list from above. A null result from the callee is
                // passed through unchanged.
                ArrayListEstablishmentGroup = Funciones_Elastic.Obtener_Establishments_Elastic(context);

            }catch (Exception e){}


            return ArrayListEstablishmentGroup;


        }

    }

}
