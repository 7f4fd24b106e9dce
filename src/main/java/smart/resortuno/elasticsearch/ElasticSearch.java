/*
 * Sends establishment searches as POST requests to a single Elasticsearch _search path and hands
 * the responses to a shared listener. The constructors only fill static fields (context, listener,
 * socket type, app id), which the static call methods then read. An instance must therefore be
 * built before any call, so that the listener is set, and the last instance built wins for all
 * callers. Each call method adds optional from/size query parameters, asks ElasticSearchFilters
 * for a JSON body filtered by appIds, and passes the body plus a request code to SocketOperator.
 */
package smart.resortuno.elasticsearch;

import android.content.Context;

import java.util.ArrayList;

import smart.resortuno.communication.SocketOperator;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Logger;

public class ElasticSearch {

    //Variables
    public static Context context;
    public static NetworkInterfaceElastic listener;
    /**
     * Chooses SOCKET_BACKGROUND (0) or SOCKET_THREAD (1), and is forwarded unchanged to every
     * request.
     */
    public static int socket_selected=0;
    /**
     * Reset to POST at the start of every call method before being passed on.
     */
    public static int tipo_llamada = SocketOperator.POST;

    //CONSTANTES ASOCIADAS A LAS LLAMADAS EN ELASTICSEARCH
    private static final String distance_geo = "10km";


    //APPID QUE IDENTIFICA A LA APLICACIÓN, CON ESTE VALOR SE FILTRAN LOS RESULTADOS
    public static int appIds=0;

    //CONSTANTES PARA DIFERENCIAR TIPO DE PETICIÓN
    public static final int SEARCHDESTINATION = 1;
    /**
     * Request codes passed to sendHttpRequestElasticPost. The destination and geo methods pass the
     * literals 1 and 2, which equal SEARCHDESTINATION and SEARCHGEO.
     */
    public static final int SEARCHGEO = 2;
    public static final int SEARCHTEXT = 3;
    public static final int SEARCHBYAPP = 4;


    //urls del servicio de elastic search
    private static String opSearchUrl =  "/stay/establishment/_search";



    //Tipo de socket: llamada en segundo plano (socket_selected = 0)
    public static final int SOCKET_BACKGROUND = 0;
    //Tipo de socket: llamada en un hilo (socket_selected = 1)
    public static final int SOCKET_THREAD = 1;


    //Constructor
    public ElasticSearch(
            Context cont,
            NetworkInterfaceElastic listener_aux,
            int  socketType
    ){
        // Overwrites the static fields that every instance and the static call methods share.
        socket_selected = socketType;
        context = cont;
        listener = listener_aux;
        // Sets appIds to 21 on every construction through this overload, replacing any id a
        // previous instance stored.
        initializeParams();

    }

    //Constructor con appId explícito (0 y -1 mantienen el valor actual)
    public ElasticSearch(
            Context cont,
            NetworkInterfaceElastic listener_aux,
            int  socketType,
            int appId
    ){
        socket_selected = socketType;
        context = cont;
        listener = listener_aux;
        // 0 and -1 leave appIds as it was, so it keeps 21 from an earlier instance, or the initial
        // 0 if none set it.
        if(appId != 0 && appId != -1){
            appIds = appId;
        }

    }



    //Metodo donde inicializamos las variables con valores predeterminados
    public void initializeParams(){

        //ID de aplicación por defecto
        appIds = 21;

    }









    //se le pasa el identificador de la APP al proveedor
    public static String callElasticSearchDestinationVersion(int destination, int size, int from, Context context){

        tipo_llamada = SocketOperator.POST;
        String endpoint = "";
        endpoint = opSearchUrl;

        boolean hasfrom = false;
        // -1 for from or size omits that parameter. For from=20, size=10 the endpoint becomes
        // /stay/establishment/_search?from=20&size=10, for from=-1, size=10 it ends in ?size=10,
        // and with both -1 it stays the bare path.
        if(from != -1){
            hasfrom = true;
            endpoint = endpoint.concat("?from="+from);
        }
        if(size!= -1){
            if(hasfrom){
                endpoint = endpoint.concat("&size="+size);

            }else{
                endpoint = endpoint.concat("?size="+size);

            }
        }



        Logger.debugSR1_Full("ELASTIC", "data elastic endpoint: "+endpoint);

        String data = "";

        SocketOperator http = new SocketOperator(endpoint);

        try {
            // Uses the context argument rather than the static field, here and in the request
            // below.
            data =  ElasticSearchFilters.getFilterElasticDestinationVersion(appIds,destination, context, size, from,false).toString();
            // If the filter returns null, toString throws and the catch handles it, so any failed
            // body becomes the empty query {}.
            if(data == null)data = "{}";
        } catch (Exception e) {
            data = "{}";
            e.printStackTrace();
        }

        Logger.debugSR1_Full("ELASTIC", "endpoint elastic: "+endpoint);
        Logger.debugSR1_Full("ELASTIC", "data elastic: "+data);


        // Returns whatever sendHttpRequestElasticPost returns; the listener and socket type come
        // from the static fields.
        return http.sendHttpRequestElasticPost(data,context, listener, 1, socket_selected,tipo_llamada );
    }



    //Método para realizar la búsqueda en ElasticSearch de localizaciones según GeoPosicionamiento
    public static String callElasticSearchGeo(int size, int from, double lat, double lon){

        tipo_llamada = SocketOperator.POST;
        String endpoint = "";
        endpoint = opSearchUrl;

        boolean hasfrom = false;
        if(from != -1){
            hasfrom = true;
            endpoint = endpoint.concat("?from="+from);
        }
        if(size!= -1){
            if(hasfrom){
                endpoint = endpoint.concat("&size="+size);

            }else{
                endpoint = endpoint.concat("?size="+size);

            }
        }



        String data = "";

        SocketOperator http = new SocketOperator(endpoint);

        try {
            // Builds a geo filter around lat/lon with the fixed 10km radius. This method and the
            // text search use the static context, which stays null until a constructor runs.
            data = ElasticSearchFilters.getFilterElasticGeo(appIds, distance_geo, lat, lon,  context, size,from).toString();
            if(data == null)data = "{}";
        } catch (Exception e) {
            data = "{}";
            e.printStackTrace();
        }

        return http.sendHttpRequestElasticPost(data, context, listener, 2, socket_selected,tipo_llamada );
    }


    //Método para realizar la búsqueda en ElasticSearch de locatizaciones según búsqueda de texto predictivo
    public static String callElasticSearchTextoPredictivo(int size, int from, ArrayList<String> word, String type_search){

        tipo_llamada = SocketOperator.POST;
        String endpoint = "";
        endpoint = opSearchUrl;

        boolean hasfrom = false;
        if(from != -1){
            hasfrom = true;
            endpoint = endpoint.concat("?from="+from);
        }
        if(size!= -1){
            if(hasfrom){
                endpoint = endpoint.concat("&size="+size);

            }else{
                endpoint = endpoint.concat("?size="+size);

            }
        }




        String data = "";

        SocketOperator http = new SocketOperator(endpoint);

        try {
            // word and type_search go to the filter unchanged, and a failure here also sends {}.
            data = ElasticSearchFilters.getFilterPredictiveText( appIds,  word,  type_search,  context,  size,  from).toString();

            if(data == null)data = "{}";
        } catch (Exception e) {
            data = "{}";
            e.printStackTrace();
        }



        return http.sendHttpRequestElasticPost(data,context, listener, SEARCHTEXT, socket_selected,tipo_llamada );
    }
    public static String callElasticSearchByApp(int size, int from, Context context){

        tipo_llamada = SocketOperator.POST;
        String endpoint = "";
        endpoint = opSearchUrl;

        boolean hasfrom = false;
        if(from != -1){
            hasfrom = true;
            endpoint = endpoint.concat("?from="+from);
        }
        if(size!= -1){

            if(hasfrom){
                endpoint = endpoint.concat("&size="+size);

            }else{
                endpoint = endpoint.concat("?size="+size);

            }
        }



        Logger.debugSR1_Full("ELASTIC", "data elastic endpoint: "+endpoint);

        String data = "";

        SocketOperator http = new SocketOperator(endpoint);

        try {
            // Uses the same filter builder as the destination search, with destination -1 and the
            // last flag true.
            data =  ElasticSearchFilters.getFilterElasticDestinationVersion(appIds,-1, context, size, from, true).toString();
            if(data == null)data = "{}";
        } catch (Exception e) {
            data = "{}";
            e.printStackTrace();
        }

        Logger.debugSR1_Full("ELASTIC", "endpoint elastic: "+endpoint);
        Logger.debugSR1_Full("ELASTIC", "data elastic: "+data);


        return http.sendHttpRequestElasticPost(data,context, listener, SEARCHBYAPP, socket_selected,tipo_llamada );
    }
}
