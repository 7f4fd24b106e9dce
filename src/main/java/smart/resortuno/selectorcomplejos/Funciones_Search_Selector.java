/*
 * Helpers for the hotel complex selector: load, sort and search the Elastic establishment list,
 * fire web service requests for stay data, and convert between establishment lists and JSON
 * strings. Obtener_Datos_Complex receives only the context, so its result depends on the
 * FuncionesNodes.getComplexListNode call made just before it with the JSON to read. Several
 * methods therefore keep that call pair in order. addAndGetEstablishmentStay merges a newly
 * received complex into the list stored under Login.COMPLEJOS_HOTELEROS_SHARE.
 * getStrFromArrayEstablishments turns such a list back into the {"success":true,"data":[...]}
 * string form.
 */
package smart.resortuno.selectorcomplejos;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import smart.resortuno.Login;
import smart.resortuno.elastic.EstablishmentElastic;
import smart.resortuno.elasticsearch.Funciones_Elastic;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.loading.Loading;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.webservices.WebServices;

public class Funciones_Search_Selector {
    public static final String radio_establecimiento_fija= "2000";
    public static final String status_fija= "1";
    public static final String autenticacion_login_fija= String.valueOf(2);
    public static final int origen_indiferente=0;
    public static final int origen_regions=1;
    public static final int origen_geo=2;
    public static final int origen_search_text=3;
    public static final int origen_estancia=4;
    public static final int origen_mapa=5;

	public static int Tiempo_Busqueda=300;

    /**
     * Sorts the given list in place by name and returns that same list. When a comparison throws,
     * for example on a null name, that pair is reported as obj1 greater.
     */
    public static ArrayList<EstablishmentElastic> ordenaComplejosByName(ArrayList<EstablishmentElastic> lista) {
        Collections.sort(lista, new Comparator<EstablishmentElastic>() {
            @Override
            public int compare(EstablishmentElastic obj1, EstablishmentElastic obj2) {
                int resp=1;

                try
                {
                    resp = obj1.getName().compareTo(obj2.getName());
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                return resp;
            }
        });
        return lista;
    }

    /**
     * Uses the cached Elastic list first. If that is null or empty, it saves the list node string
     * from getComplexElasticListNode under last_elastic_search_stay_shared and reads the list
     * again. Any exception returns null.
     */
    public static ArrayList<EstablishmentElastic> obtener_complejos(Context contexto) {
        ArrayList<EstablishmentElastic> listado_elastic=null;
        try {

            listado_elastic = Funciones_Elastic.getListadoElastic(contexto);
            if (listado_elastic== null || listado_elastic.size()==0 ){
                // Si no hay listado guardado se regenera desde el nodo elastic
                String cadena = Funciones_Elastic.getComplexElasticListNode(contexto);
                FuncionesNodes.saveSharedUnique(contexto,"last_elastic_search_stay_shared",cadena);

                listado_elastic = Funciones_Elastic.getListadoElastic(contexto);
            }

        } catch (Exception e){
            e.printStackTrace();
            listado_elastic=null;
        }
        return listado_elastic;
    }

    public static Establishment getEstablishment(String id_establishment,Context contexto) {
        Establishment establishment=FuncionesUtils.getEstablishmentFromArrayEstablishments(id_establishment, contexto);//Buscamos en la tabla En el Array_Establishment

        return establishment;

    }

    /**
     * Optionally shows the loading overlay with the localized GETTING_ESTABLISHMENT_DATA text,
     * then requests stay data for the id through a WebServices built with fragm.
     */
    public static void LoadInfoStayElasticSR1(Context contexto,int id_establishment, NetworkInterface fragm,boolean con_loading) {

        if (con_loading) {
            Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(contexto, "GETTING_ESTABLISHMENT_DATA"));
        }

        //Accedemos a webservice
        WebServices webservice=new WebServices(contexto, fragm);
        webservice.getStayEstablishment(id_establishment);
    }

    /**
     * Sends the same request as LoadInfoStaySR1, but also passes id_establishment in a parameter
     * map. Any exception is swallowed, so the caller gets no signal of failure.
     */
    public static void LoadInfoStaySR1Params(int id_establishment, Context contexto, NetworkInterface fragm) {

        try {
            smart.resortuno.lib.Logger.debugSR1_Full("PARQUESPARK","LoadInfoStaySR1 establishment_.getid_Establishment(): "+id_establishment,"");
            //Accedemos a webservice
            WebServices webservice=new WebServices(contexto, fragm,String.valueOf(id_establishment));


            // TreeMap keeps the parameter keys in sorted order.
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            parametros_tree.put("id_establishment", String.valueOf(id_establishment));

            //createVisitor
            webservice.createVisitorWithParam(82,parametros_tree);
        }catch (Exception e){}
    }
    public static void LoadInfoStaySR1(int id_establishment, Context contexto, NetworkInterface fragm) {
        try {
            smart.resortuno.lib.Logger.debugSR1_Full("PARQUESPARK","LoadInfoStaySR1 establishment_.getid_Establishment(): "+id_establishment,"");
            //Accedemos a webservice
            WebServices webservice=new WebServices(contexto, fragm,String.valueOf(id_establishment));
            //createVisitor
            webservice.createVisitor(82);
        }catch (Exception e){}
    }

    /**
     * Rebuilds the response keeping only errors, success and data, with data wrapped in an array.
     * Example: {"success":true,"data":{"id":5},"x":1} becomes {"success":true,"data":[{"id":5}]}.
     * When data is absent the text becomes "data":[null], and any parse error returns null.
     */
    public static String modifyDataFromEstablishmentStayResponse(Context contexto, String response) {
        String jsonret="";
        ObjectMapper mapper = new ObjectMapper();
        try {
            JsonNode Node = mapper.readTree(response);

            JsonNode Node_aux=Node;
            JsonNode Node_data = Node_aux.get("data");


            JSONObject object = new JSONObject();

            if (Node.has("errors")) {
                object.put("errors", new JSONTokener(Node.get("errors").toString()).nextValue());
            }
            if (Node.has("success")) {
                object.put("success", Node.get("success").booleanValue());
            }

            jsonret = object.toString();
            // The closing brace is cut off so the data array can be appended as raw text from the
            // Jackson node's toString.
            jsonret = jsonret.substring(0, jsonret.length() - 1);
            jsonret = jsonret.concat(",\"data\":[" + Node.get("data") + "]}");
            smart.resortuno.lib.Logger.debugSR1_Full("ELASTIC","jsonret "+jsonret);

        } catch (Exception e) {
            //Si ha habido problemas devolvemos nulo
            jsonret=null;
            e.printStackTrace();
        }
        return jsonret;
    }

    /**
     * Parses complejos_str through the getComplexListNode and Obtener_Datos_Complex pair. Null
     * input or any exception returns null.
     */
    public static ArrayList<Establishment> getEstablishmentStay(String complejos_str, Context contexto) {

        if (complejos_str!=null){

            try {
                FuncionesNodes.getComplexListNode(contexto,complejos_str);

                //Obtenemos los complejos hoteleros de la entrada
                ArrayList<Establishment> Array_Establishment = Funciones_Utilidades.Obtener_Datos_Complex(contexto);

                return Array_Establishment;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        return null;

    }

    /**
     * Returns the first parsed establishment. This method catches nothing, so an empty result
     * throws IndexOutOfBoundsException to the caller.
     */
    public static Establishment getEstablishmentFromStr(String complejo_str, Context contexto) {

        Establishment establishment_ret=null;

        if (complejo_str!=null){

            FuncionesNodes.getComplexListNode(contexto,complejo_str);

            //Obtenemos el complejo de la entrada
            ArrayList<Establishment> Array_Establishment = Funciones_Utilidades.Obtener_Datos_Complex(contexto);
            establishment_ret=Array_Establishment.get(0);
        }


        return establishment_ret;

    }

    /**
     * With input, it returns the stored complexes minus any with the same id as the new one, then
     * appends the new one. Example: stored ids 3, 5, 8 plus new 5 give 3, 8, 5. With null input it
     * returns the stored list as parsed. Any exception returns null, and nothing is saved here.
     */
    public static ArrayList<Establishment> addAndGetEstablishmentStay(String complejo_nuevo_str,Context contexto) {

        ArrayList<Establishment> Array_Establishment=null;
        ArrayList<Establishment> Array_Establishment_shared=null;

        try {

            if (complejo_nuevo_str!=null) {//entra un elemento

                // The new complex is taken before the stored string goes through the same
                // getComplexListNode and Obtener_Datos_Complex pair.
                Establishment establecimiento_nuevo = getEstablishmentFromStr(complejo_nuevo_str,contexto);
                int id_establecimiento_nuevo=establecimiento_nuevo.getid_Establishment();
                String establecimientos_str="";
                SharedPreferences serv_complejos = contexto.getSharedPreferences(Login.COMPLEJOS_HOTELEROS_SHARE, Context.MODE_MULTI_PROCESS);

                establecimientos_str = serv_complejos.getString(Login.COMPLEJOS_HOTELEROS_SHARE, "");
                smart.resortuno.lib.Logger.debugSR1_Basic("STAY_ESTABLISHMENT_DATA","addAndGetEstablishmentStay 0: "+ establecimientos_str.length());
                if (Utils.checkStr(establecimientos_str)){

                    FuncionesNodes.getComplexListNode(contexto,establecimientos_str);
                    Array_Establishment_shared = Funciones_Utilidades.Obtener_Datos_Complex(contexto);
                    smart.resortuno.lib.Logger.debugSR1_Basic("STAY_ESTABLISHMENT_DATA","addAndGetEstablishmentStay 1: "+ Array_Establishment_shared.size());
                }



                //Creamos el array de respuesta
                Array_Establishment=new ArrayList<>();
                // With nothing stored, the result is just the new complex.
                if (Array_Establishment_shared==null){
                    smart.resortuno.lib.Logger.debugSR1_Basic("STAY_ESTABLISHMENT_DATA","addAndGetEstablishmentStay 2: "+ "solo uno");
                    Array_Establishment.add(establecimiento_nuevo);
                } else {

                    Establishment establishment_aux = null;
                    for (int i = 0; i < Array_Establishment_shared.size(); i++) {
                        establishment_aux = Array_Establishment_shared.get(i);
                        // A matching id is left out, so the new version replaces it rather than
                        // appearing twice.
                        if (establishment_aux.getid_Establishment() == id_establecimiento_nuevo) {
                            smart.resortuno.lib.Logger.debugSR1_Basic("STAY_ESTABLISHMENT_DATA","addAndGetEstablishmentStay 4: actualiza "+ establishment_aux.getid_Establishment());
                        }else{
                            Array_Establishment.add(Array_Establishment_shared.get(i));//si son el mismo no lo metemos y si no lo metemos
                        }
                    }
                    smart.resortuno.lib.Logger.debugSR1_Basic("STAY_ESTABLISHMENT_DATA","addAndGetEstablishmentStay 5: mete "+ id_establecimiento_nuevo);

                    Array_Establishment.add(establecimiento_nuevo);//ahora metemos el que era nuevo
                    smart.resortuno.lib.Logger.debugSR1_Basic("STAY_ESTABLISHMENT_DATA","addAndGetEstablishmentStay size antes: "+ Array_Establishment_shared.size());

                    smart.resortuno.lib.Logger.debugSR1_Basic("STAY_ESTABLISHMENT_DATA","addAndGetEstablishmentStayMix ahora size: "+ Array_Establishment.size());
                }

            }
            else{//si no entra nada devolvemos lo que haya en el shared en formato ArrayEstablishment
                // An empty stored value is passed to getComplexListNode as "".
                SharedPreferences serv_complejos = contexto.getSharedPreferences(Login.COMPLEJOS_HOTELEROS_SHARE, Context.MODE_MULTI_PROCESS);
                FuncionesNodes.getComplexListNode(contexto,serv_complejos.getString(Login.COMPLEJOS_HOTELEROS_SHARE, ""));

                //Obtenemos los complejos hoteleros de la entrada
                Array_Establishment_shared = Funciones_Utilidades.Obtener_Datos_Complex(contexto);
                Array_Establishment=Array_Establishment_shared;

            }



        } catch (Exception e) {
            e.printStackTrace();
            Array_Establishment=null;
        }

        return Array_Establishment;
    }

    /**
     * A null list returns "". An empty list gives {"success":true,"data":[]}. Each element
     * contributes its getNodoEstablishment text, separated by commas, and a null node adds the
     * text null.
     */
    public static String getStrFromArrayEstablishments(ArrayList<Establishment> array_complejos, Context contexto) {
        String jsonret="";

        if (array_complejos!=null){
            Establishment establishment_aux=null;
            JsonNode Node_aux=null;

            JSONObject object = new JSONObject();

            try {
                object.put("success", true);

                jsonret = object.toString();
                // Cutting the final brace lets the data array be appended before closing the
                // object again at the end.
                jsonret = jsonret.substring(0, jsonret.length() - 1);
                jsonret = jsonret.concat(",\"data\":[");


                for (int i = 0; i < array_complejos.size(); i++) {

                    establishment_aux = array_complejos.get(i);
                    Node_aux = establishment_aux.getNodoEstablishment();

                    try {
                        if (i == 0) {
                            jsonret = jsonret.concat("" + Node_aux);
                        } else {
                            jsonret = jsonret.concat(",");
                            jsonret = jsonret.concat("" + Node_aux);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                jsonret = jsonret.concat("]}");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonret;
    }

    /**
     * A non-numeric id returns null without loading the list. The string "-1" is treated the same
     * way, since -1 marks a failed parse. Otherwise it returns the first establishment with a
     * matching id, or null.
     */
    public static EstablishmentElastic getEstablishmentElasticById(String id_establishment, Context contexto) {
        EstablishmentElastic establishmentElastic=null;

        int id_int=-1;
        try {
            id_int=Integer.parseInt(id_establishment);
        }catch (Exception e){

        }

        if (id_int!=-1) {

            //Obtenemos la lista elastic guardada anteriormente
            ArrayList<EstablishmentElastic> lista = obtener_complejos(contexto);

            if (lista != null && lista.size() > 0) {
                for (int i = 0; i < lista.size(); i++) {
                    if (lista.get(i).getId_Establishment() == id_int) {
                        establishmentElastic = lista.get(i);
                        smart.resortuno.lib.Logger.debugSR1_Basic("PARQUESPARK", "getEstablishmentElasticById coincide " + establishmentElastic.getName() + " id " + id_int);
                        break;
                    }
                }
            }
        }

        return establishmentElastic;
    }
}
