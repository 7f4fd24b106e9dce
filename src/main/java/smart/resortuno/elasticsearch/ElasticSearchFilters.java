/*
 * Builds Elasticsearch request bodies as org.json objects that restrict content to one app id and
 * then narrow it by destination, by distance from a point or by typed search text. Each builder
 * wraps its clauses in a "filtered" object holding a "filter" part and a "query" part, and some
 * add "size", "from" or "sort" beside it. The version clause shared by the newer builders comes
 * from filtroShouldVersions, which reads the app's versionCode through the Context's
 * PackageManager. getTerms and getWildcard split a search string so that getFilterPredictiveText
 * receives every word but the last as an exact term and the last word as a prefix. The builders
 * return null when a required input is -1 or fails its check.
 */
package smart.resortuno.elasticsearch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

/**
 * Holds only static builders and keeps no state, so calls can be made in any order and each call
 * returns a new object tree.
 */
public class ElasticSearchFilters {


    /**
     * Filtro que hay que hacer cuando se trata de un destino concreto.
     * El appid va en el filter y el destino en la query.
     * @param appid - sin el -1
     * @param destination con -1 devuelve null
     * @return la query o null
     */
    public static JSONObject getFilterElasticDestination(int appid,int destination){

        // Starts as an empty object and is swapped for null when destination is -1, so callers
        // must test for null before sending it.
        JSONObject resultado = new JSONObject();

        JSONObject filtered = new JSONObject();
        JSONObject jsonfiltered = new JSONObject();
        JSONObject boolfilter = new JSONObject();
        JSONObject mustfilter = new JSONObject();
        JSONObject filter = new JSONObject();
        JSONObject match = new JSONObject();
        JSONObject conditions = new JSONObject();

        try {
            // The app id goes into the filter side, which restricts hits without affecting their
            // score, while the destination goes into the query side. For appid 5 and destination
            // 12 the result is
            // {"query":{"filtered":{"filter":{"bool":{"must":{"query":{"match":{"appIds":5}}}}},"query":{"bool":{"should":{"match":{"destinations":12}}}}}}}.
            conditions.put("appIds",appid);

            match.put("match",conditions);
            filter.put("query",match);
            mustfilter.put("must",filter);
            boolfilter.put("bool",mustfilter);
            jsonfiltered.put("filter",boolfilter);



            // -1 is the "no destination" value, and with it the method returns null even though
            // the app filter is already built.
            if(destination!=-1){

                JSONObject query2 = new JSONObject();
                JSONObject bool = new JSONObject();
                JSONObject must = new JSONObject();
                JSONObject conditions2 = new JSONObject();

                conditions2.put("destinations", destination);

                must.put("match",conditions2);
                // The bool has a single should clause and nothing else, so a hit must match the
                // destination.
                bool.put("should", must);
                query2.put("bool", bool);

                jsonfiltered.put("query", query2);

                filtered.put("filtered", jsonfiltered);
                resultado.put("query", filtered);
                Logger.debugSR1_Basic("ELASTIC", "filtrodestination: "+ resultado.toString());
            }else{
                resultado = null;
            }

        } catch (JSONException e) {
            // On a JSONException the method still returns the partly built object, not null.
            e.printStackTrace();
        }
        return resultado;
    }


    /**
     * Filtro por destino que ademas tiene en cuenta las versiones de android
     * (elementos sin androidVersions.appId, o con el appid y una version menor o igual a la de la app).
     * @param appid
     * @param destination con -1 devuelve null
     * @return la query o null
     */
    public static JSONObject getFilterElasticDestinationVersionOriginal(int appid,int destination,Context context){

        Log.i("ELASTIC", "getFilterElasticDestinationVersion: appids " + appid+ " destinations " + destination);
        final String tagAppid = "androidVersions.appId";
        final String tagversion = "androidVersions.version";

        Log.i("ELASTIC", "getFilterElasticDestinationVersion: 1");
        // Used only if the PackageManager lookup below throws. Otherwise the installed versionCode
        // replaces it and becomes the upper bound in the version range.
        int version = 23;
        try{
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionCode;
        }catch(Exception e){
            Log.i("ELASTIC", "filtroversion 1");
            e.printStackTrace();
        }
        Log.i("ELASTIC", "getFilterElasticDestinationVersion: 2");
        JSONObject resultado = new JSONObject();
        JSONObject filtered = new JSONObject();
        JSONObject jsonfiltered = new JSONObject();
        JSONObject boolfilter = new JSONObject();
        JSONObject query = new JSONObject();
        JSONObject match = new JSONObject();
        JSONObject conditions = new JSONObject();
        Log.i("ELASTIC", "getFilterElasticDestinationVersion: 3");
        try {
            conditions.put("appIds",appid);
            match.put("match",conditions);
            query.put("query",match);

            JSONArray should = new JSONArray();
            Log.i("ELASTIC", "getFilterElasticDestinationVersion: 4");

            //mustnot
            JSONObject queryObjectnotunno = new JSONObject();
            JSONObject mustnotunno = new JSONObject();
            JSONObject filterunnotunno = new JSONObject();
            JSONObject fieldfilterunnotunno = new JSONObject();
            fieldfilterunnotunno.put("field",tagAppid);
            filterunnotunno.put("exists",fieldfilterunnotunno);
            mustnotunno.put("must_not",filterunnotunno);
            queryObjectnotunno.put("bool",mustnotunno);

            JSONObject queryObjectmust = new JSONObject();
            JSONArray parte1 = new JSONArray();
            JSONObject queryUno = new JSONObject();
            JSONObject matchUnoQuery = new JSONObject();
            JSONObject matchUno = new JSONObject();
            Log.i("ELASTIC", "getFilterElasticDestinationVersion: 5");
            fieldfilterunnotunno.put("field",tagAppid);
            filterunnotunno.put("exists",fieldfilterunnotunno);
            mustnotunno.put("must_not",filterunnotunno);

            //matchs
            matchUno.put(tagAppid,appid);
            matchUnoQuery.put("match",matchUno);
            queryUno.put("query",matchUnoQuery);

            Log.i("ELASTIC", "getFilterElasticDestinationVersion: 6");
            JSONObject rangeversion = new JSONObject();
            JSONObject versionrange = new JSONObject();
            JSONObject gte = new JSONObject();
            // The key holding the bound is "lte", whatever the variable is called. With
            // versionCode 30, items marked version 30 or lower pass, and version 31 does not.
            gte.put("lte",version);
            versionrange.put(tagversion,gte);
            rangeversion.put("range",versionrange);

            parte1.put(queryUno);
            parte1.put(rangeversion);

            JSONObject must = new JSONObject();
            must.put("must",parte1);
            queryObjectmust.put("bool",must);

            //should
            should.put(queryObjectnotunno);
            should.put(queryObjectmust);

            JSONObject shoudl_bool = new JSONObject();
            shoudl_bool.put("should",should);
            // The should list of version alternatives and the must on appIds sit in the same bool
            // object, which becomes the filter.
            shoudl_bool.put("must",query);

            //filter
            boolfilter.put("bool",shoudl_bool);
            jsonfiltered.put("filter",boolfilter);

            Logger.debugSR1_Basic("ELASTIC", "jsonFiltered: "+ jsonfiltered.toString());
            // As in getFilterElasticDestination, a destination of -1 yields null once the filter
            // is logged.
            if(destination!=-1){

                JSONObject query2 = new JSONObject();
                JSONObject bool = new JSONObject();
                JSONObject must2 = new JSONObject();
                JSONObject conditions2 = new JSONObject();

                conditions2.put("destinations", destination);

                must2.put("match",conditions2);
                bool.put("should", must2);
                query2.put("bool", bool);

                jsonfiltered.put("query", query2);

                filtered.put("filtered", jsonfiltered);
                resultado.put("query", filtered);
                Logger.debugSR1_Basic("ELASTIC", "filtroversion: "+ resultado.toString());
            }else{
                Logger.debugSR1_Basic("ELASTIC", "filtroversion: null");
                resultado = null;
            }

        } catch (Exception e) {
            Logger.debugSR1_Basic("ELASTIC", "filtroversion 2");
            e.printStackTrace();
        }
        return resultado;

    }

    /**
     * Filtro por destino con versiones y paginacion.
     * Con destination -1 y herencia se filtra solo por appid; sin herencia devuelve null.
     */
    public static JSONObject getFilterElasticDestinationVersion(int appid,int destination,Context context,int size,int from,boolean herencia){

        Log.i("ELASTIC", "getFilterElasticDestinationVersion: appids " + appid+ " destinations " + destination);

        Log.i("ELASTIC", "getFilterElasticDestinationVersion: 1");
        int version;
        try{
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionCode;
        }catch(Exception e){
            Log.i("ELASTIC", "filtroversion 1");
            e.printStackTrace();
        }
        Log.i("ELASTIC", "getFilterElasticDestinationVersion: 2");
        JSONObject resultado = new JSONObject();
        JSONObject filtered = new JSONObject();
        JSONObject jsonfiltered = new JSONObject();
        JSONObject boolfilter = new JSONObject();
        JSONObject query = new JSONObject();
        JSONObject match = new JSONObject();
        JSONObject conditions = new JSONObject();
        Log.i("ELASTIC", "getFilterElasticDestinationVersion: 3");
        try {

            conditions.put("appIds",appid);
            match.put("match",conditions);
            query.put("query",match);

            // Each call to filtroShouldVersions builds a new object, so adding "must" here does
            // not change the clause used by other builders.
            JSONObject shoudl_bool = filtroShouldVersions(appid, context);
            shoudl_bool.put("must",query);

            //filter
            boolfilter.put("bool",shoudl_bool);
            jsonfiltered.put("filter",boolfilter);

            // query con el filtro de destinationid


            Logger.debugSR1_Basic("ELASTIC", "jsonFiltered: "+ jsonfiltered.toString());
            // Three cases: a real destination adds a should match on destinations; -1 with
            // herencia repeats the appIds match as the query; -1 without herencia returns null
            // straight away.
            if(destination!=-1){

                JSONObject query2 = new JSONObject();
                JSONObject bool = new JSONObject();
                JSONObject must2 = new JSONObject();
                JSONObject conditions2 = new JSONObject();

                conditions2.put("destinations", destination);

                      must2.put("match",conditions2);
                bool.put("should", must2);
                query2.put("bool", bool);

                jsonfiltered.put("query", query2);
            }else if(herencia){
                JSONObject query2 = new JSONObject();
                JSONObject bool = new JSONObject();
                JSONObject must2 = new JSONObject();
                JSONObject conditions2 = new JSONObject();

                // Here the query side matches on appIds again, so the hits are every
                // version-visible item of the app.
                conditions2.put("appIds", appid);

                must2.put("match",conditions2);
                bool.put("must", must2);
                query2.put("bool", bool);

                jsonfiltered.put("query", query2);
                Logger.debugSR1_Basic("ELASTIC", "salta_destinations: salta_destinations");
            }else{
                Logger.debugSR1_Basic("ELASTIC", "filtroversion: null");
               // Returns directly instead of setting resultado, so nothing is logged after the
               // null notice.
               return null;
            }
                filtered.put("filtered", jsonfiltered);
                resultado.put("query", filtered);

            // Paging is added only when both values are set. For size 20 and from 40 the body gets
            // "size":20 and "from":40, and if either is -1 the server's own defaults apply.
            if(size!=-1 && from !=-1){
                resultado.put("size",size);
                resultado.put("from",from);
            }

                Logger.debugSR1_Basic("ELASTIC", "filtroversion: "+ resultado.toString());

        } catch (Exception e) {
            Logger.debugSR1_Basic("ELASTIC", "filtroversion 2");
            e.printStackTrace();
        }
        return resultado;

    }
    /**
     * Returns a bool body whose "should" array has three alternatives for version visibility, and
     * callers add their own "must" to it. Elasticsearch counts a should alternative only for hits
     * that also pass that must. On any exception it returns an empty object, so callers still get
     * an object they can add "must" to.
     */
    public static JSONObject filtroShouldVersions(int appid,Context context){
        JSONObject shoudl_bool = new JSONObject();
        try{
            final String tagAppid = "androidVersions.appId";
            final String tagversion = "androidVersions.version";
            // Fallback bound when the package lookup fails. With 1, only items marked version 1 or
            // lower pass the third alternative.
            int version = 1;
            try{
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = pInfo.versionCode;
            }catch(Exception e){
                Log.i("ELASTIC", "filtroversion 1");
                e.printStackTrace();
            }
            JSONArray should = new JSONArray();
            Log.i("ELASTIC", "getFilterElasticDestinationVersion: 4");

            //mustnot
            JSONObject mustnotunno = new JSONObject();
            JSONObject filterunnotunno = new JSONObject();
            JSONObject fieldfilterunnotunno = new JSONObject();

            JSONObject mustnotdos = new JSONObject();
            JSONObject filterunnotdos = new JSONObject();
            JSONObject fieldfilterunnotdos = new JSONObject();

            JSONObject matchUno = new JSONObject();
            JSONObject queryUno = new JSONObject();
            JSONObject matchUnoQuery = new JSONObject();
            // para los dos lados
            JSONObject queryObjectmust = new JSONObject();
            JSONArray parte1 = new JSONArray();
            JSONObject queryObjectnotunno = new JSONObject();
            JSONObject queryObjectnotdos = new JSONObject();

            JSONObject must = new JSONObject();
            JSONObject rangeversion = new JSONObject();
            JSONObject versionrange = new JSONObject();
            JSONObject gte = new JSONObject();
            Log.i("ELASTIC", "getFilterElasticDestinationVersion: 5");
            // primera parte de mustnot
            fieldfilterunnotunno.put("field", tagAppid);
            filterunnotunno.put("exists", fieldfilterunnotunno);
            mustnotunno.put("must_not", filterunnotunno);
            queryObjectnotunno.put("bool", mustnotunno);


            // segunda parte de mustnot
            fieldfilterunnotdos.put(tagAppid, appid);

            filterunnotdos.put("term", fieldfilterunnotdos);

            mustnotdos.put("must_not", filterunnotdos);
            queryObjectnotdos.put("bool", mustnotdos);

            //matchs
            matchUno.put(tagAppid, appid);
            matchUnoQuery.put("match", matchUno);
            queryUno.put("query", matchUnoQuery);

            Log.i("ELASTIC", "getFilterElasticDestinationVersion: 6");
            // The range object is attached before its contents are filled in. org.json keeps the
            // nested object itself rather than a snapshot, so the puts that follow still appear in
            // the output.
            rangeversion.put("range", versionrange);
            versionrange.put(tagversion, gte);

            gte.put("lte", version);

            parte1.put(queryUno);
            parte1.put(rangeversion);

            must.put("must", parte1);
            queryObjectmust.put("bool", must);

            //should
            should.put(queryObjectnotunno);
            should.put(queryObjectnotdos);
            should.put(queryObjectmust);

            shoudl_bool.put("should", should);

        }catch (Exception e) {
            Logger.debugSR1_Basic("ELASTIC", "filtroversion 2");
            e.printStackTrace();
            // Throws away any partly built clause so that callers receive an empty object.
            shoudl_bool = new JSONObject();
        }
        return shoudl_bool;
    }


    /**
     * Como localizar elementos geoposicionados, ordenados por distancia.
     * Devuelve null si las coordenadas son -1/-1 o 0/0, si no hay radio o si el appid es -1.
     * @param appid
     * @param radio distancia de búsqueda
     * @param lat latitud del centro
     * @param lng longitud del centro
     * @return la query o null
     */
    public static JSONObject getFilterElasticGeo(int appid,String radio,double lat,double lng,Context context,int size,int from){

        JSONObject resultado = new JSONObject();
        JSONObject filtered = new JSONObject();
        JSONObject jsonfiltered = new JSONObject();
        JSONObject geo_distance = new JSONObject();
        JSONObject geo_insidequery = new JSONObject();
        JSONObject geo_insidequerycoordinates = new JSONObject();
        try {
            // Returns null when both coordinates are -1, when both are 0, or when Utils.checkStr
            // rejects the radius. A point with only one coordinate at 0, such as lat 0 and lng 10,
            // is still accepted.
            if(!((lat==-1 && lng==-1) || (lat==0 && lng==0)) && Utils.checkStr(radio)) {
                //query distance
                geo_insidequerycoordinates.put("lat", lat);
                geo_insidequerycoordinates.put("lon", lng);
                geo_insidequery.put("coordinates", geo_insidequerycoordinates);
                // The radius string is sent as it stands, so it has to carry a distance the server
                // accepts, for example "5km".
                geo_insidequery.put("distance", radio);

                geo_distance.put("geo_distance", geo_insidequery);


                // The geo_distance clause becomes the must of the version bool, so a hit must be
                // inside the radius and also pass the version check.
                JSONObject jsbool = filtroShouldVersions(appid, context);

                jsbool.put("must", geo_distance);
                JSONObject filtro = new JSONObject();
                filtro.put("bool", jsbool);
                jsonfiltered.put("filter", filtro);
            }else{
                return null;
            }


            // The app id is checked only after the geo filter is built, and -1 still makes the
            // method return null.
            if(appid!=-1){
                JSONObject filtersort = new JSONObject();
                JSONObject geo_sort = new JSONObject();
                JSONObject geo_sort_coordinates = new JSONObject();
                JSONObject boolmust = new JSONObject();
                JSONObject filtermust = new JSONObject();
                JSONObject matchmust = new JSONObject();
                JSONObject matchcondition = new JSONObject();
                JSONObject demomatch = new JSONObject();
                JSONObject democondition = new JSONObject();

                // se excluyen los elementos demo
                democondition.put("demo", true);
                demomatch.put("match", democondition);
                filtermust.put("must_not", demomatch);

                 matchcondition.put("appIds", appid);
                      matchmust.put("match", matchcondition);
                     filtermust.put("must", matchmust);
                     boolmust.put("bool", filtermust);

                     jsonfiltered.put("query", boolmust);
                ///sort
                 geo_sort_coordinates.put("lat", lat);
                geo_sort_coordinates.put("lon", lng);
                geo_sort.put("coordinates", geo_sort_coordinates);
                geo_sort.put("order", "asc");
                geo_sort.put("unit", "km");
                geo_sort.put("distance_type", "plane");
                filtersort.put("_geo_distance",geo_sort);

                filtered.put("filtered", jsonfiltered);
                resultado.put("query", filtered);
                resultado.put("sort", filtersort);
                // As in the other builders, size and from are added only when neither is -1.
                if(size!=-1 && from !=-1){
                    resultado.put("size",size);
                    resultado.put("from",from);
                }
                Log.i("ELASTIC", "filtrogeo: "+ resultado.toString());
            }else{
                resultado =null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultado;
    }

    /**
     * Busqueda predictiva por searchableName: un term por cada termino y un wildcard con el ultimo.
     * Devuelve null si no hay terminos ni wildcard o si el appid es -1.
     * @return la query o null
     */
    public static JSONObject getFilterPredictiveText(int appid, ArrayList<String> arrterms, String wildcard, Context context, int size, int from){
        JSONObject resultado = new JSONObject();
        JSONObject filtered = new JSONObject();
        JSONObject jsonfiltered = new JSONObject();



        try {
            // Goes on when there is a usable wildcard or at least one term. Otherwise the method
            // returns null.
            if( Utils.checkStr(wildcard) || (arrterms!=null && arrterms.size()>0)  ){
                JSONObject jsonquer = new JSONObject();

                JSONObject bool = new JSONObject();
                JSONArray should = new JSONArray();

                JSONObject jsonwildcard = new JSONObject();

                if(arrterms!= null && arrterms.size()>0){
                    Logger.debugSR1_Basic("FILTER","hay terms");
                    // Each term becomes an exact term clause on searchableName, lowercased first.
                    // A term that throws while being added is skipped, and the loop carries on
                    // with the rest.
                    for (int i = 0;i<arrterms.size();i++) {
                        try {
                            JSONObject jsonname = new JSONObject();
                            jsonname.put("searchableName",arrterms.get(i).toLowerCase());

                            JSONObject jsonterm = new JSONObject();
                            jsonterm.put("term",jsonname);

                            should.put(jsonterm);

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }

                // The last word becomes a trailing-star pattern. For "Pla" this gives
                // searchableName "pla*", which matches names with that prefix.
                if(Utils.checkStr(wildcard)){
                    JSONObject jsonname = new JSONObject();
                    jsonname.put("searchableName",wildcard.toLowerCase()+"*");

                    jsonwildcard.put("wildcard",jsonname);
                    should.put(jsonwildcard);
                }

                 // The clause array is placed under "must", although the variable is called
                 // should, so every term and the wildcard have to match. For "hotel playa ce" the
                 // hits must hold "hotel" and "playa" and have a word that starts with "ce".
                 bool.put("must",should);

                jsonquer.put("bool",bool);

                  jsonfiltered.put("query",jsonquer);


                //filter
                if(appid!=-1){
                    JSONObject mustqueryconditions = new JSONObject();
                    JSONObject match_dos = new JSONObject();
                    JSONObject conditions_dos = new JSONObject();
                    conditions_dos.put("appIds", appid);

                    match_dos.put("match", conditions_dos);
                    mustqueryconditions.put("query", match_dos);

                    JSONObject shoudl_bool = filtroShouldVersions(appid, context);
                    shoudl_bool.put("must", mustqueryconditions);
                    JSONObject filtro = new JSONObject();
                    filtro.put("bool", shoudl_bool);
                    jsonfiltered.put("filter", filtro);
                    filtered.put("filtered", jsonfiltered);
                    resultado.put("query", filtered);
                    if(size!=-1 && from !=-1){
                        resultado.put("size",size);
                        resultado.put("from",from);
                    }
                    Logger.debugSR1_Basic("ELASTIC", "filtropredictivo: " + resultado.toString());
                }else{
                    resultado = null;
                }

            }else{
                resultado = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultado;
    }


    /**
     * Returns the last space-separated word, trimmed. With one token it returns the trimmed input.
     * With no tokens, for example "" or "   ", it returns the input unchanged.
     */
    public static String getWildcard(String whattofind){
        StringTokenizer tokens = new StringTokenizer(whattofind, " ");
        String wildcard = whattofind;
        int numTokens = tokens.countTokens();
        if(numTokens == 1) {
            wildcard = whattofind.trim();
        }else if(numTokens>1){///se asume el último como el wildcard
            while(tokens.hasMoreTokens()){
                wildcard = tokens.nextToken().trim();
            }
        }
        return wildcard;
    }
    /**
     * Returns every space-separated word except the last, in order. It pairs with getWildcard,
     * which supplies the last word, so the two together cover the whole search string.
     */
    public static ArrayList<String> getTerms(String whattofind){
        ArrayList<String> arrterms = new ArrayList<String>();
        StringTokenizer tokens = new StringTokenizer(whattofind, " ");
        int numTokens = tokens.countTokens();
        Logger.debugSR1_Basic("FILTER","NUM "+numTokens+" ");
        // With one token or none the list stays empty, because that single word is used as the
        // wildcard. For "hotel playa ce" there are 3 tokens and 2 iterations, giving
        // ["hotel","playa"].
        if(numTokens>1){///se asume el último como el wildcard
            int iterations = numTokens-1;
            for (int i = 0;i<iterations;i++) {
                try {
                    // Because the count comes from the same tokenizer, at most numTokens-1 tokens
                    // are read and the else branch does not run.
                    if(tokens.hasMoreTokens()) {
                        String token = tokens.nextToken().trim();
                        Logger.debugSR1_Basic("FILTER", "iter " + i + " " + token);
                        arrterms.add(token);
                    }else{
                        Logger.debugSR1_Basic("FILTER", "iter "+i+" no hay mas tokens");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return arrterms;
    }

}
