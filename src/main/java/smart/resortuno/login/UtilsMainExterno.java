/*
 * Prepares the shared ImageFetcher and schedules background preloading of template images for four
 * flows. Each llamada* method gathers image ids from the establishment list saved in shared
 * preferences, from keys looked up in the bundled complex_template_strings.json asset, or from
 * both. It turns these ids into a JSONObject that maps each id to a size tag. When that object is
 * non-empty and a connection exists, a new Thread calls UtilsLogin.getImagenes with a fixed
 * numeric argument per method. An empty object, or a connection lost before the thread runs, sets
 * the static UtilsLogin.error_conexion_importante flag instead.
 */
package smart.resortuno.login;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.test.ImageCache;
import smart.resortuno.test.ImageFetcher;
import smart.resortuno.tools.Funciones_aux;

public class UtilsMainExterno {

    /**
     * Null until iniciarlizarImageCache or InicializarGestion runs, and replaced by a new instance
     * on every call to either one.
     */
    public static ImageFetcher mImageFetcher;

    /**
     * Incializar objeto para la carga de imagenes
     *
     */
    public static void iniciarlizarImageCache(Context contexto,FragmentManager fm){
        // This path attaches the cache through the FragmentManager with addImageCache, whereas
        // InicializarGestion opens the disk cache directly and needs no FragmentManager.
        ImageCache.ImageCacheParams img  = new ImageCache.ImageCacheParams(contexto,"images");
        img.setMemCacheSizePercent(0.25f); // Set memory cache to 25% of app memory

        mImageFetcher = new ImageFetcher(contexto, 2000);

        mImageFetcher.addImageCache(fm, img);
        mImageFetcher.setImageFadeIn(true);

    }
    /**
     * Incializar objeto para la carga de imagenes
     *
     */
    public static void InicializarGestion(Context contexto)
    {
        // Any exception is only logged. If construction fails, mImageFetcher keeps its previous
        // value; if initDiskCacheInternal fails, it holds the new fetcher without an opened disk
        // cache.
        try {
            Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "DENTRO DE InicializarGestion", "");
            ImageCache.ImageCacheParams img = new ImageCache.ImageCacheParams(contexto, "images");
            img.setMemCacheSizePercent(0.25f); // Set memory cache to 25% of app memory

            mImageFetcher = new ImageFetcher(contexto, 2000);
            mImageFetcher.initDiskCacheInternal();
            mImageFetcher.setImageFadeIn(true);

        }catch(Exception e)
        {
            Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "ERROR AL CARGAR LA IMA","");
        }
    }



    /**
     * Recuperamos el json del fichero
     * @return
     */
    public static JsonNode inserta_precarga_keys_selector(Context contexto)
    {
        // Returns the asset parsed as a JsonNode, or null when opening or reading throws
        // IOException, for example when the asset is missing.
        InputStream inpois = null;
        try {
            inpois = contexto.getAssets().open("complex_template_strings.json");

            Logger.debugSR1_Basic("parques", "inserta_precarga_keys_selector 1");
            BufferedInputStream bis = new BufferedInputStream(inpois);

            Logger.debugSR1_Basic("parques", "inserta_precarga_keys_selector 2");
            // 50 is only the starting capacity: append grows the buffer while the loop copies the
            // stream one byte at a time until read() returns -1.
            ByteArrayBuffer baf = new ByteArrayBuffer(50);

            Logger.debugSR1_Basic("parques", "inserta_precarga_keys_selector 3");
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }
            Logger.debugSR1_Basic("parques", "inserta_precarga_keys_selector 4");
            // The bytes are decoded with the platform default charset.
            String servicios = new String(baf.toByteArray());


            // Once open() has returned, inpois is non-null, so this test passes for any text read,
            // and the content goes straight to Utils.getNodeFromStr.
            if (inpois != null || !servicios.equals("-no hay-")) {
                inpois.close();
                return Utils.getNodeFromStr(servicios);
            }
            Logger.debugSR1_Basic("parques", "inserta_precarga_keys_selector 6");
            inpois.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
        return null;
    }


   /**
    * ESTA FUNCION SE ENCARGA DE LLAMAR AL SERVICIO QUE NOS ESCRIBE EN DISCO LOS TEMPLATES NECESARIOS PARA CARGAR LAS IMAGENES DE TODOS LOS COMPLEJOS
    * PARA EL STEEPER TODOS
    * @param context
    */
    public static void llamadaImagenesStepper(final Context context,final int ID_COMPLEX_APP)
    {

        // Collects image ids from each establishment's stepper node and preloads them with
        // argument 9. The establishments come from the string saved under
        // Login.COMPLEJOS_HOTELEROS_SHARE, read through Login.getMe() rather than the context
        // argument.
        ArrayList<String> arrTemplates = new ArrayList<String>();
        // The anonymous Thread below captures id_complex, so it must not be reassigned after this
        // line.
        int id_complex=ID_COMPLEX_APP;

        String json_complejos=FuncionesNodes.loadSharedUnique(Login.getMe(), Login.COMPLEJOS_HOTELEROS_SHARE);
        JSONArray array_comp=new JSONArray();
        // With no saved complexes, array_comp stays empty and no ids are gathered.
        if (json_complejos!=null) {
            FuncionesNodes.getComplexListNode(Login.getMe(), json_complejos.toString());
            ArrayList<Establishment> Array_Establishment= Funciones_Utilidades.Obtener_Datos_Complex(Login.getMe());
            for(int o=0;o<Array_Establishment.size();o++)
            {
                array_comp.put(Array_Establishment.get(o));
            }
        }
        for (int i=0;i<array_comp.length();i++)
        {
            // Each establishment has its own try, so a failing cast or lookup skips only that
            // establishment and the loop goes on.
            try{

                Establishment compejox=(Establishment)array_comp.get(i);
                // The helper receives the running list and returns it, so ids accumulate across
                // establishments. A null return is caught by the check that follows the loop.
                arrTemplates=Funciones_Utilidades.Obtener_lista_ids_images_stepper(context,compejox.getSteeper(), arrTemplates);

            }catch (Exception e) {
                e.printStackTrace();
            }

        }

        //TENEMOS LOS IDS QUE NECESITAMOS PRECARGAR

        if (arrTemplates!=null && arrTemplates.size()>0){
            // Reached only with at least one id; with none, this method neither starts a thread
            // nor sets the error flag. Every id is paired with the size tag "original".
            final JSONObject strTemplates=CacheUtils.getJSONImages(arrTemplates, "original");
            //Comprobamos que tiene tamaño el array de templates que vamos a precargar o bajarnos sus imagenes
            if (strTemplates.length()>0) {
                // Connectivity is checked here and again inside run(). With no connection now, no
                // thread starts and the flag is left unchanged; a connection lost before run()
                // executes sets UtilsLogin.error_conexion_importante.
                if (!Funciones_aux.NoHayConexion(context)) {
                    Thread precarga_imagen = new Thread() {
                        @Override
                        public void run() {
                            if (!Funciones_aux.NoHayConexion(context)) {
                                // Runs on the new thread, so the caller does not wait. 9 is this
                                // method's fixed argument, distinct from the 10, 11 and 12 used by
                                // the other flows.
                                UtilsLogin.getImagenes(null, context, id_complex, strTemplates, 9, 1);
                            } else {
                                UtilsLogin.error_conexion_importante=true;
                            }
                        }
                    };
                    precarga_imagen.start();
                }
            }else
            {
                //Mostramos que ha ocurrido un error
                UtilsLogin.error_conexion_importante=true;
            }
        }

    }


    /**
     * ESTA FUNCION SE ENCARGA DE LLAMAR AL SERVICIO QUE NOS ESCRIBE EN DISCO LOS TEMPLATES NECESARIOS PARA CARGAR LAS IMAGENES DE TODOS LOS COMPLEJOS
     * PARA EL STEEPER COMPLEX
     * @param context
     */
    public static void llamadaImagenesSelectorComplex(final Context context,final int ID_COMPLEX_APP)
    {

        // Builds the id-to-size object directly rather than through CacheUtils.getJSONImages. For
        // each establishment it adds the first photo from obtiene_primera_foto, tagged "original"
        // when Utils.isImageOriginalSelectorComplex holds and "sd" otherwise. In the "original"
        // case it also adds the logotipe id, tagged "original".
        JSONObject strTemplates=null;
        int id_complex=ID_COMPLEX_APP;

        String json_complejos=FuncionesNodes.loadSharedUnique(Login.getMe(), Login.COMPLEJOS_HOTELEROS_SHARE);
        JSONArray array_comp=new JSONArray();
        if (json_complejos!=null) {
            FuncionesNodes.getComplexListNode(Login.getMe(), json_complejos.toString());
            ArrayList<Establishment> Array_Establishment= Funciones_Utilidades.Obtener_Datos_Complex(Login.getMe());
            for(int o=0;o<Array_Establishment.size();o++)
            {
                array_comp.put(Array_Establishment.get(o));
            }
        }
        // JSONObject.put replaces an existing key, so repeated ids collapse into one entry.
        // Example: two establishments whose first photo is 42 yield the single key "42", holding
        // the last tag written.
        strTemplates=new JSONObject();
        // An empty array_comp skips this loop and leaves strTemplates empty, so the else branch
        // below sets the error flag.
        for (int i=0;i<array_comp.length();i++)
        {	int idlogotipe=0;
            try{

                Establishment compejox=(Establishment)array_comp.get(i);

                if (Utils.isImageOriginalSelectorComplex(context))
                {
                    idlogotipe = compejox.getid_logotipe();
                    strTemplates.put(String.valueOf(idlogotipe),"original");
                }
                //OBTENEMOS EL ID DE LA PRIMERA FOTO QUE TRAE EL COMPLEJO
                String tipo_tam="sd";
                if (Utils.isImageOriginalSelectorComplex(context)) {
                    tipo_tam="original";
                }
                int id_logo= Funciones_Utilidades.obtiene_primera_foto(compejox);
                strTemplates.put(String.valueOf(id_logo),tipo_tam);


            }catch (Exception e){
                e.printStackTrace();
            }
        }


        //Comprobamos que tiene tamaño el array de templates que vamos a precargar o bajarnos sus imagenes
        if (strTemplates.length()>0) {
            if (!Funciones_aux.NoHayConexion(context)) {
                // strTemplates is assigned twice above, so the anonymous Thread must capture this
                // final copy instead.
                final JSONObject finalStrTemplates = strTemplates;
                Thread precarga_imagen = new Thread() {
                    @Override
                    public void run() {
                        if (!Funciones_aux.NoHayConexion(context)) {
                            UtilsLogin.getImagenes(null, context, id_complex, finalStrTemplates, 11, 1);
                        } else {
                            UtilsLogin.error_conexion_importante=true;
                        }
                    }
                };
                precarga_imagen.start();
            }
        }else
        {
            //Mostramos que ha ocurrido un error
            UtilsLogin.error_conexion_importante=true;
        }


    }







    /**
     * ESTA FUNCION SE ENCARGA DE LLAMAR AL SERVICIO QUE NOS ESCRIBE EN DISCO LOS TEMPLATES NECESARIOS PARA CARGAR LAS IMAGENES DE TODOS LOS COMPLEJOS
     * PARA EL AUTOLOGIN CON PRECARGA
     * @param context
     */
    public static void llamadaAutologinPrecargaImagenes(final Context context,final int ID_COMPLEX_APP)
    {
        // Gathers ids from each establishment's autologin template node, adds fixed template keys,
        // and preloads the result with argument 10.
        int id_complex=ID_COMPLEX_APP;

        ArrayList<String> arrTemplates = new ArrayList<String>();

        String json_complejos=FuncionesNodes.loadSharedUnique(Login.getMe(), Login.COMPLEJOS_HOTELEROS_SHARE);
        JSONArray array_comp=new JSONArray();
        if (json_complejos!=null) {
            FuncionesNodes.getComplexListNode(Login.getMe(), json_complejos.toString());
            ArrayList<Establishment> Array_Establishment= Funciones_Utilidades.Obtener_Datos_Complex(Login.getMe());
            for(int o=0;o<Array_Establishment.size();o++)
            {
                array_comp.put(Array_Establishment.get(o));
            }
        }
        for (int i=0;i<array_comp.length();i++)
        {
            try{

                Establishment compejox=(Establishment)array_comp.get(i);
                /*Los datos se cogen directamente del json de la plantilla autologin*/
                JsonNode nodoAutologin=compejox.getAutologinTemplate();
                // Uses the same accumulating helper as the stepper flow, but fed the autologin
                // node instead of the stepper node.
                arrTemplates=Funciones_Utilidades.Obtener_lista_ids_images_stepper(context,nodoAutologin, arrTemplates);


            }catch (Exception e){
                e.printStackTrace();
            }
        }


		    /*METEMOS LAS PRECARGAS QUE HEMOS DECIDIDO PARA EL PRECARGADO DEL AUTOLOGIN*/

        //---> DATOS AÑADIDOS PARA PODER PRECARGAR LAS IMAGENES DE INFORMACIÓN GENERAL DE LOS COMPLEJOS
        JsonNode node_precarga=inserta_precarga_keys_selector(context);
        // If the asset cannot be read and Clase_Configuracion.Precarga_Steper is on, the key table
        // is parsed from the string saved under
        // Gestion_Imagenes_Precarga.TEMPLATES_SHARED_PRECARGA. Otherwise node_precarga stays null
        // and is still passed to every lookup below.
        if (node_precarga==null){
            if (Clase_Configuracion.Precarga_Steper){
                String nodoprecargatemplates= FuncionesNodes.loadSharedUnique(context, Gestion_Imagenes_Precarga.TEMPLATES_SHARED_PRECARGA);
                //Convertimos los templates
                node_precarga=Utils.getNodeFromStr(nodoprecargatemplates);
            }
        }
        String str_id_imagen;
					//METEMOS LOS BACKGROUNDS DE TODOS
        if (Utils.isImageOriginalSelectorComplex(context))
        {
            // These four keys are looked up only when Utils.isImageOriginalSelectorComplex holds;
            // the five after the block always are. Each id is added only if Utils.checkStr accepts
            // it, so up to nine fixed ids join the establishment ids, and nothing here removes
            // duplicates.
            str_id_imagen= Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga, context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE1");
            if (Utils.checkStr(str_id_imagen))
                arrTemplates.add(str_id_imagen);
            str_id_imagen= Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga, context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE2");
            if (Utils.checkStr(str_id_imagen))
                arrTemplates.add(str_id_imagen);
            str_id_imagen= Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga, context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE3");
            if (Utils.checkStr(str_id_imagen))
                arrTemplates.add(str_id_imagen);
            str_id_imagen= Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga, context, "BACKGROUND_BUY_TICKETS_BUTTON_IMAGE");
            if (Utils.checkStr(str_id_imagen))
                arrTemplates.add(str_id_imagen);
        }




        str_id_imagen= Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga, context, "LOGO_CLIENT_NAVIGATION_BAR_IMAGE");
        if (Utils.checkStr(str_id_imagen))
            arrTemplates.add(str_id_imagen);
        str_id_imagen= Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga, context, "BACKGROUND_COMPLEX_LIST_IMAGE");
        if (Utils.checkStr(str_id_imagen))
            arrTemplates.add(str_id_imagen);
        str_id_imagen= Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga, context, "BACKGROUND_ENTER_BUTTON_POP_UP_LOCATED_INSIDE_IMAGE");
        if (Utils.checkStr(str_id_imagen))
            arrTemplates.add(str_id_imagen);
        str_id_imagen= Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga, context, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE");
        if (Utils.checkStr(str_id_imagen))
            arrTemplates.add(str_id_imagen);
        str_id_imagen= Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga, context, "STAMP_COMPLEX_LIST_IMAGE");
        if (Utils.checkStr(str_id_imagen))
            arrTemplates.add(str_id_imagen);



        Logger.debugSR1_Basic("PRECARGAAUTOLOGIN_STEPPER", "SIZESTR "+String.valueOf(arrTemplates.size())+" "+arrTemplates.toString());

        // getJSONImages is called even for an empty list, and whenever it yields an empty object,
        // the error flag is set.
        final JSONObject strTemplates=CacheUtils.getJSONImages(arrTemplates, "original");

        if (strTemplates.length()>0) {

            Logger.debugSR1_Basic("PRECARGAAUTOLOGIN_STEPPER", "SIZE "+String.valueOf(strTemplates.length()));
            if (!Funciones_aux.NoHayConexion(context)) {
                Thread precarga_imagen = new Thread() {
                    @Override
                    public void run() {
                        if (!Funciones_aux.NoHayConexion(context)) {
                            UtilsLogin.getImagenes(null, context, id_complex, strTemplates, 10, 1);
                        } else {
                            UtilsLogin.error_conexion_importante=true;
                        }
                    }
                };
                precarga_imagen.start();
            }
        }else
        {
            //Mostramos que ha ocurrido un error
            UtilsLogin.error_conexion_importante=true;
        }

    }








    /**
     * ESTA FUNCION SE ENCARGA DE LLAMAR AL SERVICIO QUE NOS ESCRIBE EN DISCO LOS TEMPLATES NECESARIOS PARA CARGAR LAS IMAGENES DE TODOS LOS COMPLEJOS
     * SELECCIONADOS PASA EL ESTAY A LOS SERVICIOS
     * @param context
     */
    public static void llamadaPrecargaImagenesTemplatesStay(final Context context,final int ID_COMPLEX_APP)
    {
        // Uses only the asset's key table, with no shared-preferences fallback and no
        // establishment data. Each of the seven popup keys is added when Utils.checkStr accepts
        // its id, and the result is preloaded with argument 12.
        int id_complex=ID_COMPLEX_APP;
        ArrayList<String> arrTemplates = new ArrayList<String>();

        //IMAGENES DE LOS POPUPS
        JsonNode node_precarga = inserta_precarga_keys_selector(context);
        // node_precarga is null when the asset cannot be read, and it is passed to every lookup as
        // is.
        String str_id_imagen= Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga, context, "POPUP_BACKGROUND_IMAGE");
        if (Utils.checkStr(str_id_imagen))
            arrTemplates.add(str_id_imagen);
        str_id_imagen= Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga, context, "POPUP_OK_BUTTON_IMAGE");
        if (Utils.checkStr(str_id_imagen))
            arrTemplates.add(str_id_imagen);
        str_id_imagen= Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga, context, "POPUP_YES_BUTTON_IMAGE");
        if (Utils.checkStr(str_id_imagen))
            arrTemplates.add(str_id_imagen);
        str_id_imagen= Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga, context, "POPUP_NO_BUTTON_IMAGE");
        if (Utils.checkStr(str_id_imagen))
            arrTemplates.add(str_id_imagen);
        str_id_imagen= Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga, context, "POPUP_OK_BUTTON_SELECTED_IMAGE");
        if (Utils.checkStr(str_id_imagen))
            arrTemplates.add(str_id_imagen);
        str_id_imagen= Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga, context, "POPUP_NO_BUTTON_SELECTED_IMAGE");
        if (Utils.checkStr(str_id_imagen))
            arrTemplates.add(str_id_imagen);
        str_id_imagen= Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga, context, "POPUP_YES_BUTTON_SELECTED_IMAGE");
        if (Utils.checkStr(str_id_imagen))
            arrTemplates.add(str_id_imagen);


        final JSONObject strTemplates=CacheUtils.getJSONImages(arrTemplates, "original");
        // The same two-stage connectivity check as in the other flows: being offline at this point
        // means nothing happens, while being offline inside run() sets the error flag.
        if (strTemplates.length()>0) {
            if (!Funciones_aux.NoHayConexion(context)) {
                Thread precarga_imagen = new Thread() {
                    @Override
                    public void run() {
                        if (!Funciones_aux.NoHayConexion(context)) {
                            UtilsLogin.getImagenes(null, context, id_complex, strTemplates, 12, 1);
                        } else {
                            UtilsLogin.error_conexion_importante=true;
                        }
                    }
                };
                precarga_imagen.start();
            }
        }else
        {
            //Mostramos que ha ocurrido un error
            UtilsLogin.error_conexion_importante=true;
        }


    }






}
