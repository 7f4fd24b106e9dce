/*
 * Turns the establishment JSON held in the shared static node into the app's model objects,
 * display texts, colours, fonts and images. Most lookups follow node, then data, then modulesData,
 * then the module id, then items, then the item id, through the private helpers data, modulo, item
 * and template. Those helpers fall back to Jackson's MissingNode, so a missing key gives a default
 * or an empty list instead of a NullPointerException. Numbers that may arrive either as JSON
 * numbers or as numeric text are read through entero. The view helpers read one template key and
 * apply only the attributes it carries, so the view keeps its own settings for everything else.
 */
package smart.resortuno.modulos;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.libImages.Function_Template;
import smart.resortuno.libImages.Function_Url_Image;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;

/**
 * Reads the establishment node (node: data.strings, data.template, data.enabledModules,
 * data.modulesData, ...), the last establishment reply (node_aux) and the auxiliary login node
 * (node_login_auxiliar) that FuncionesNodes stores, and builds the app's model classes from them.
 * A key of data.template is a colour ("#RRGGBB", or {color}), an image ({image: id, color}, or the
 * id alone) or a font ({font, size, color}); a key of data.strings is a text or {lang: text}.
 */
public class Funciones_Utilidades {

    /**
     * The establishment reply that most readers here go through. Because it is a shared static,
     * assigning it changes the result of every later call at once. data() and template() treat
     * null as a MissingNode, but Obtener_Datos_Hotel passes it straight to the Establishment
     * constructor.
     */
    public static JsonNode node;
    public static JsonNode node_aux;
    public static JsonNode node_login_auxiliar;

    /**
     * The tag under which Obtener_Todos_Item_Modulo logs the items it cannot build.
     */
    private static final String TAG = "FUNCIONES_UTILIDADES";
    /** The images table of the template images (typeBBDD 5, GETIMAGESTEMPLATE). */
    private static final int TIPO_BBDD_TEMPLATES = 5;

    // ------------------------------------------------------------------ nodes

    private static JsonNode data() {
        // Returning MissingNode instead of null lets callers chain path() and loop freely: every
        // path on it is missing again, and a for-each over it runs zero times.
        return node == null ? MissingNode.getInstance() : node.path("data");
    }

    private static JsonNode modulo(int id_modulo) {
        // Modules are keyed by their id as text, so module 12 is read from modulesData["12"].
        return data().path("modulesData").path(String.valueOf(id_modulo));
    }

    private static JsonNode item(int id_modulo, int id_item) {
        // Items are also keyed by their id as text, inside the module's items object. An absent
        // module or item comes back as a MissingNode.
        return modulo(id_modulo).path("items").path(String.valueOf(id_item));
    }

    private static JsonNode template(JsonNode nodo, String key) {
        // Takes the node as a parameter so the stepper node, or a stored node of another
        // establishment, can be read with the same {data:{template:{key}}} layout.
        return nodo == null ? MissingNode.getInstance() : nodo.path("data").path("template").path(key);
    }

    /**
     * Accepts both JSON numbers and numeric text: 7 gives 7, "7" gives 7, and 3.9 gives 3 through
     * intValue. Missing, null, empty or non-numeric text makes parseInt throw, and the result is
     * defecto.
     */
    private static int entero(JsonNode n, String key, int defecto) {
        JsonNode v = n.path(key);
        if (v.isNumber()) return v.intValue();
        try { return Integer.parseInt(v.asText()); } catch (Exception e) { return defecto; }
    }

    /**
     * Each element may be a bare id or an object with an id field, so [4, {"id": 9}, {}] gives [4,
     * 9, -1]. A missing array gives an empty list.
     */
    private static ArrayList<Integer> ids(JsonNode arr) {
        ArrayList<Integer> lista = new ArrayList<Integer>();
        for (JsonNode n : arr) {
            lista.add(n.isNumber() ? n.intValue() : entero(n, "id", -1));
        }
        return lista;
    }

    public static boolean Comprobar_node_valido(JsonNode nodo, String key) {
        // False for a null node, for an absent key, and for a key that is present with JSON null.
        // A true result means get(key) returns a real value.
        return nodo != null && nodo.has(key) && !nodo.get(key).isNull();
    }

    public static boolean getSuccessResponse(String content) {
        try {
            // A parse failure and a missing success field both end as false, so callers can treat
            // false as the only failure signal.
            return Utils.getNodeFromStr(content).path("success").asBoolean(false);
        } catch (Exception e) {
            return false;
        }
    }

    /** The first entry of "errors" (or "errors" itself when the server sends a plain string). */
    public static String getError(String content) {
        try {
            JsonNode errors = Utils.getNodeFromStr(content).path("errors");
            // {"errors": ["a","b"]} gives "a", and {"errors": "a"} also gives "a". With no errors
            // key, asText of the MissingNode gives an empty string.
            return errors.isArray() ? errors.path(0).asText() : errors.asText();
        } catch (Exception e) {
            return "";
        }
    }

    /** The "data.id" of the photo that /v1/images/upload answers with. */
    public static int ObtenerIdUploadedPhoto(Context context, String content) {
        JsonNode d = Utils.getNodeFromStr(content).path("data");
        // The upload reply may carry data as an array, whose first entry is used, as an object
        // with an id, or as the bare id.
        if (d.isArray()) d = d.path(0);
        // {data:[{id:31}]} gives 31, {data:31} gives 31, and any other shape gives -1 through
        // entero.
        return d.isNumber() ? d.intValue() : entero(d, "id", -1);
    }

    public static int getEstablishmentId() {
        // The current establishment's data.id, or -1 while node is unset or has no id.
        return entero(data(), "id", -1);
    }

    // ------------------------------------------------------------------ strings

    /**
     * The text of a key from the establishment's "strings" ({key: text} or {key: {lang: text}}), in
     * the selected language. A key without text comes back as it is, so a text can be looked up
     * again (callers pass the result of one lookup to another).
     */
    public static String Obtener_String_Key(Context context, String key) {
        // Always reads the current establishment node. Obtener_String_Key_Precarga reads any other
        // node with the same layout.
        return Obtener_String_Key_Precarga(context, key, node);
    }

    public static String Obtener_String_Key_Precarga(Context context, String key, JsonNode nodo) {
        // With no node yet, or a null key, the key itself is the result, the same fallback used
        // for a key without text.
        if (nodo == null || key == null) return key;
        String texto = FuncionesLanguages.getFiltroLanguage(nodo.path("data").path("strings"), key, context);
        // A text that Utils.checkStr rejects is replaced by the key, so callers can show the key
        // as it is or pass it into another lookup.
        return Utils.checkStr(texto) ? texto : key;
    }

    /** A text of another establishment, read from its stored establishment node. */
    public static String Obtener_String_key_Out(Context context, String key, String id_establishment) {
        try {
            // Stored establishment nodes are saved under ESTABLISHMENT_NODE_SHARED followed by the
            // establishment id.
            String str = FuncionesNodes.loadSharedUnique(context, FuncionesNodes.ESTABLISHMENT_NODE_SHARED + id_establishment);
            if (Utils.checkStr(str)) return Obtener_String_Key_Precarga(context, key, Utils.getNodeFromStr(str));
        } catch (Exception e) { }
        // When nothing is stored for that id, or loading or parsing it throws, the text comes from
        // the current establishment instead.
        return Obtener_String_Key(context, key);
    }

    // ------------------------------------------------------------------ colours and fonts

    private static int parseColor(String color) {
        // Folds "no colour" into -1. -1 is also the int value of opaque white (#FFFFFF is
        // 0xFFFFFFFF), so callers that must tell white from no colour use colorONull instead.
        Integer parsed = colorONull(color);
        return parsed == null ? -1 : parsed;
    }

    /** The parsed colour, or null when there is none (so white stays a colour). */
    private static Integer colorONull(String color) {
        if (!Utils.checkStr(color)) return null;
        // The template may store colours without a '#': "00FF00" becomes "#00FF00" before
        // Color.parseColor reads it.
        if (!color.startsWith("#")) color = "#" + color;
        // Color.parseColor throws IllegalArgumentException on text it cannot read, and that case
        // also ends as null.
        try { return Color.parseColor(color); } catch (Exception e) { return null; }
    }

    private static String textoColor(JsonNode entrada) {
        // A textual entry is the colour itself, and an object gives its color field. An image id
        // or a missing key gives an empty string, which parses to no colour.
        return entrada.isTextual() ? entrada.asText() : entrada.path("color").asText("");
    }

    public static int getColorForKey(String key) {
        // -1 when the key is missing, has no readable colour, or is white (see parseColor).
        return parseColor(textoColor(template(node, key)));
    }

    public static int ObtenerColorForKey(Context context, String key) {
        return getColorForKey(key);
    }

    /** The key's colour as hexadecimal digits without the leading '#'. */
    public static String ObtenerColorForKeyNoAlmuadilla(Context context, String key) {
        // {"color":"#1A2B3C"} and "#1A2B3C" both give "1A2B3C", and an entry with no colour gives
        // an empty string. Every '#' in the text is removed, not only the first.
        return textoColor(template(node, key)).replace("#", "");
    }

    /** The colour of an image key whose template gives a colour and no image, else -1. */
    public static int ObtenerOnlyColorForKeyByImage(Context context, String key) {
        JsonNode entrada = template(node, key);
        // An entry that names an image, either as a bare number or through an image field, makes
        // the result -1 even if it also has a colour.
        if (Utils.checkStr(idImagen(entrada))) return -1;
        return parseColor(textoColor(entrada));
    }

    public static int ObtenerColorFontKey(Context context, String key) {
        // Unlike getColorForKey, a bare colour string is not accepted here; only the color field
        // of a font entry is read.
        return parseColor(template(node, key).path("color").asText(""));
    }

    public static int ObtenerSizebyKey(Context context, String key) {
        // A font entry without a size falls back to the value obtener_tam_letra_relativo derives
        // from 16.
        return template(node, key).path("size").asInt(obtener_tam_letra_relativo(context, 16));
    }

    public static Typeface ObtenerTypefaceFontKey(Context context, String key) {
        // An entry without a font passes an empty font name on to Utilidades.Poner_Tipografia.
        return Utilidades.Poner_Tipografia(template(node, key).path("font").asText(""), context);
    }

    public static int obtener_tam_letra_relativo(Context context, int valor_relativo) {
        return Utilidades.obtener_tam_margen_relativo(context, valor_relativo);
    }

    public static void PintaBackgroundColor(Context context, String key, View view, int tipo) {
        // Uses colorONull, so a white background is still painted, and a key with no readable
        // colour leaves the view's current background in place.
        Integer color = colorONull(textoColor(template(node, key)));
        if (color != null) view.setBackgroundColor(color);
    }

    public static void Pon_Atributos_texto(Context context, String key, TextView view, int lineas) {
        JsonNode entrada = template(node, key);
        // The typeface is set on every call, with an empty font name when the entry has none.
        view.setTypeface(Utilidades.Poner_Tipografia(entrada.path("font").asText(""), context));
        // setTextSize(float) takes the value in sp units. When size is absent, the view keeps its
        // current text size.
        if (entrada.has("size")) view.setTextSize(entrada.path("size").asInt());
        Integer color = colorONull(entrada.path("color").asText(""));
        // A missing or unreadable color leaves the text colour unchanged.
        if (color != null) view.setTextColor(color);
        // A lineas value of 0 or less leaves the line limits as they are. A positive value caps
        // the number of lines and ends any overflow with an ellipsis.
        if (lineas > 0) {
            view.setMaxLines(lineas);
            view.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public static void Pon_Atributos_texto(Context context, String key, TextView view, int lineas, int gravedad) {
        Pon_Atributos_texto(context, key, view, lineas);
        // Gravity is applied after the template attributes, none of which touch gravity.
        view.setGravity(gravedad);
    }

    public static void Pon_Atributos_texto(Context context, String key, TextView view, int lineas, int gravedad,
                                           int margen_left, int margen_top, int margen_right, int margen_bottom) {
        Pon_Atributos_texto(context, key, view, lineas, gravedad);
        // The four margin values are applied as padding, in pixels, in left, top, right, bottom
        // order.
        view.setPadding(margen_left, margen_top, margen_right, margen_bottom);
    }

    public static void Pon_Atributos_texto_Full(String texto, Context context, String key, View view, int lineas, int gravedad,
                                                int margen_left, int margen_top, int margen_right, int margen_bottom) {
        // The view must be a TextView; any other view makes this cast throw ClassCastException.
        TextView textView = (TextView) view;
        // an empty text keeps the one the caller has set
        if (!TextUtils.isEmpty(texto)) textView.setText(texto);
        // The template attributes are applied after the text, so they take effect whether or not
        // the text was replaced.
        Pon_Atributos_texto(context, key, textView, lineas, gravedad, margen_left, margen_top, margen_right, margen_bottom);
    }

    /** As Pon_Atributos_texto_Full; the hint text takes the colour of key_hint. */
    public static void Pon_Atributos_texto_Full_Hint(String hint, Context context, String key, String key_hint, TextView view, int lineas,
                                                     int gravedad, int margen_left, int margen_top, int margen_right, int margen_bottom) {
        Pon_Atributos_texto(context, key, view, lineas, gravedad, margen_left, margen_top, margen_right, margen_bottom);
        // The hint is set even when it is null or empty, replacing any hint the view already had.
        view.setHint(hint);
        // The hint colour comes only from key_hint's color field, while the text colour still
        // comes from key.
        Integer color = colorONull(template(node, key_hint).path("color").asText(""));
        if (color != null) view.setHintTextColor(color);
    }

    // ------------------------------------------------------------------ images

    private static String idImagen(JsonNode entrada) {
        // A numeric entry is the image id itself, so 57 gives "57"; an object gives its image
        // field. A colour string has no image field and gives an empty string, which is how colour
        // keys and image keys are told apart.
        return entrada.isNumber() ? entrada.asText() : entrada.path("image").asText("");
    }

    public static int GetIDForKey(String key) {
        // A key without an image makes parseInt fail on the empty text, which gives -1.
        try { return Integer.parseInt(getImageIdFromKey(key)); } catch (Exception e) { return -1; }
    }

    public static String getImageIdFromKey(String key) {
        // Always reads the current establishment node.
        return idImagen(template(node, key));
    }

    public static String ObtenerIdImagenForKey(Context context, String key) {
        return getImageIdFromKey(key);
    }

    /** The image id of a key in a node shaped as the establishment reply ({data:{template}}). */
    public static int getImagenIdForKeyNodeData(JsonNode nodo, Context context, String key) {
        // Same {data:{template}} layout as the establishment node. A null node, or a key without
        // an image, gives -1.
        try { return Integer.parseInt(idImagen(template(nodo, key))); } catch (Exception e) { return -1; }
    }

    /** The image id of a key in a node that holds "template" at its top. */
    public static String getImagenIdForKeyNode(JsonNode nodo, Context context, String key) {
        // nodo must not be null. Unlike the other lookups, this one reads template at the node's
        // top level.
        return idImagen(nodo.path("template").path(key));
    }

    public static String Obtener_ImageKey_Stepper(JsonNode nodo, Context context, String key) {
        // The stepper node uses the establishment layout, so this is the same lookup as
        // getImagenIdForKeyNodeData but returns the id as text.
        return idImagen(template(nodo, key));
    }

    /**
     * Paints a template key on a view: a colour key as background colour; an image key as the
     * image of a CacheImageView or ImageView (tipo_container 8) or as the view's background.
     */
    public static void Obtener_Image_Template(Context context, View view, int tipo_container, String key, String tamanio,
                                              int ancho, int alto, int corners, int animacion) {
        // Defaults: scaletype 1, with caching done in the background.
        Obtener_Image_Template_Plus(context, view, tipo_container, key, tamanio, ancho, alto, corners, animacion, 1);
    }

    public static void Obtener_Image_Template(Context context, View view, int tipo_container, String key, String tamanio,
                                              int ancho, int alto, int corners, int animacion, int scaletype) {
        Obtener_Image_Template_Plus(context, view, tipo_container, key, tamanio, ancho, alto, corners, animacion, scaletype);
    }

    public static void Obtener_Image_Template_Plus(Context context, View view, int tipo_container, String key, String tamanio,
                                                   int ancho, int alto, int corners, int animacion, int scaletype) {
        // cache_in_background defaults to true.
        Obtener_Image_Template_Plus(context, view, tipo_container, key, tamanio, ancho, alto, corners, animacion, scaletype, true);
    }

    public static void Obtener_Image_Template_Plus(Context context, View view, int tipo_container, String key, String tamanio,
                                                   int ancho, int alto, int corners, int animacion, int scaletype,
                                                   boolean cache_in_background) {
        String id = getImageIdFromKey(key);
        // No image, or an id of -1 or 0, falls back to painting the key's colour as the
        // background. If the key has neither an image nor a colour, the view is left as it is.
        if (!Utils.checkStr(id) || "-1".equals(id) || "0".equals(id)) {
            PintaBackgroundColor(context, key, view, tipo_container);
        } else if (tipo_container == 8 && view instanceof CacheImageView) {
            ((CacheImageView) view).setImageByIdTemplate(context, id, tamanio, ancho, alto, corners, false, TIPO_BBDD_TEMPLATES,
                    scaletype, key, animacion, 0, cache_in_background);
        } else if (tipo_container == 8 && view instanceof ImageView) {
            // A plain ImageView in container 8 loads the template image URL through Glide. Glide
            // keeps the image in its disk cache and resizes it to the values
            // Function_Template.checktamanio derives from ancho and alto.
            Glide.with(context).load(Function_Url_Image.getUrlImageForIdTemplate(id))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Function_Template.checktamanio(ancho), Function_Template.checktamanio(alto))
                    .into((ImageView) view);
        } else {
            // Any other container or view gets the image as its background through
            // Function_Template. The id must be numeric here, because Integer.parseInt throws
            // NumberFormatException otherwise.
            Function_Template.setGlideTemplate(context, Integer.parseInt(id), view, ancho, alto);
        }
    }

    /** The key's image cropped to a circle (cropCircle) with a border of key_color_borde's colour. */
    public static void Obtener_Image_Template_Circle(Context context, CacheImageView view, int tipo_container, String key, String tamanio,
                                                     int ancho, int alto, int corners, int animacion, int scaletype, int cropCircle,
                                                     String key_color_borde, int typeBBDD, boolean cache_in_background) {
        String id = getImageIdFromKey(key);
        // Only an empty id skips the call, leaving the view's current image. Unlike
        // Obtener_Image_Template_Plus there is no colour fallback, and ids of -1 or 0 are passed
        // on.
        if (Utils.checkStr(id)) {
            view.setImageByUrlTemplateCircle(context, id, tamanio, ancho, alto, corners, false, typeBBDD, scaletype, animacion, 0,
                    cropCircle, key_color_borde, false, cache_in_background);
        }
    }

    /** The image ids of every template key (entries with an "image"). */
    public static ArrayList<String> getImages_Template(Context context, JsonNode nodo) {
        ArrayList<String> lista = new ArrayList<String>();
        if (nodo == null) return lista;
        // Looping over an object node visits its values, so the keys play no part. Colour entries
        // give an empty id and are skipped.
        for (JsonNode entrada : nodo.path("data").path("template")) {
            String id = idImagen(entrada);
            // The contains check keeps each id once, in first-seen order: two keys that share
            // image 7 add "7" only once.
            if (Utils.checkStr(id) && !lista.contains(id)) lista.add(id);
        }
        return lista;
    }

    /** The image ids of the overlays ("data.overlays", an array or a map of ids). */
    public static ArrayList<String> Obtener_Ids_Images_Overlays(Context context, JsonNode nodo) {
        ArrayList<String> lista = new ArrayList<String>();
        if (nodo == null) return lista;
        for (JsonNode n : nodo.path("data").path("overlays")) {
            // Overlays may be a list or a map. Object entries contribute their image field and
            // bare entries their text, so [5, {"image": 6}] gives ["5","6"].
            String id = n.isObject() ? n.path("image").asText("") : n.asText();
            if (Utils.checkStr(id) && !lista.contains(id)) lista.add(id);
        }
        return lista;
    }

    /** The photographs of the establishment, its modules' items, sub-items and products. */
    public static ArrayList<String> getImages_Thumb(Context context, JsonNode nodo) {
        ArrayList<String> lista = new ArrayList<String>();
        // A null node gives an empty list; otherwise the walk starts at data.
        if (nodo != null) fotos(nodo.path("data"), lista);
        return lista;
    }

    private static void fotos(JsonNode n, ArrayList<String> lista) {
        // A depth-first walk that collects every photographs array in the tree, skipping the
        // template and strings subtrees. For
        // {modulesData:{"3":{items:{"9":{photographs:[11,12]}}}}} the list gains "11" and "12".
        if (n.isContainerNode()) {
            // fields() is empty for arrays, so an array reaches only the element loop below, and
            // an object only this field loop.
            Iterator<Map.Entry<String, JsonNode>> it = n.fields();
            while (it.hasNext()) {
                Map.Entry<String, JsonNode> e = it.next();
                if ("photographs".equals(e.getKey())) {
                    // Photograph ids are kept as text, each id once, in the order they are met.
                    for (JsonNode f : e.getValue()) if (!lista.contains(f.asText())) lista.add(f.asText());
                } else if (!"template".equals(e.getKey()) && !"strings".equals(e.getKey())) {
                    fotos(e.getValue(), lista);
                }
            }
            if (n.isArray()) for (JsonNode e : n) fotos(e, lista);
        }
    }

    /** The thumbnail urls of the photographs of every establishment in a complex list node. */
    public static ArrayList<String> getAll_ImagenesURLThumb(Context context, JsonNode nodo) {
        ArrayList<String> lista = new ArrayList<String>();
        ArrayList<String> idsFotos = new ArrayList<String>();
        // The walk starts at the list node itself rather than at its data, so it reaches the
        // photographs of every entry. Each id is kept once across all establishments.
        if (nodo != null) fotos(nodo, idsFotos);
        for (String id : idsFotos) {
            // One thumbnail URL per distinct photograph id, in the order the ids were found.
            lista.add(Function_Url_Image.getUrlImageForIdThumb(id));
        }
        return lista;
    }

    /** The image ids of the stepper's template node added to lista. */
    public static ArrayList<String> Obtener_lista_ids_images_stepper(Context context, JsonNode nodo, ArrayList<String> lista) {
        // The list passed in is filled and returned, not copied; a null list starts a new one.
        if (lista == null) lista = new ArrayList<String>();
        for (String id : getImages_Template(context, nodo)) {
            if (!lista.contains(id)) lista.add(id);
        }
        return lista;
    }

    public static ArrayList<String> Obtener_lista_ids_images_stepper_url(Context context, JsonNode nodo, ArrayList<String> lista) {
        ArrayList<String> urls = lista == null ? new ArrayList<String>() : lista;
        // Ids are gathered into a fresh list so that lista only ever receives URLs. Each URL is
        // added once, and the lista passed in is filled and returned.
        for (String id : Obtener_lista_ids_images_stepper(context, nodo, new ArrayList<String>())) {
            String url = Function_Url_Image.getUrlImageForIdTemplate(id);
            if (!urls.contains(url)) urls.add(url);
        }
        return urls;
    }

    /** Keeps the template image keys and ids of the establishment as the label list of images. */
    public static TreeMap<String, String> Obtener_Ids_Etiquetas_Templates(Context context) {
        // The TreeMap orders the labels by key name.
        TreeMap<String, String> etiquetas = new TreeMap<String, String>();
        Iterator<Map.Entry<String, JsonNode>> it = data().path("template").fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            String id = idImagen(e.getValue());
            // Colour entries carry no image id and are left out.
            if (Utils.checkStr(id)) etiquetas.put(e.getKey(), id);
        }
        return etiquetas;
    }

    /** The first photograph of an establishment, else its logotype. */
    public static int obtiene_primera_foto(Establishment establishment) {
        JsonNode est = establishment.getNodoEstablishment();
        // Accepts either a wrapped {data: ...} reply or a bare entry.
        if (est.has("data")) est = est.path("data");
        // The first photograph wins. A textual id such as "15" still becomes 15 through asInt.
        if (est.path("photographs").size() > 0) return est.path("photographs").path(0).asInt();
        // Without photographs the logotype id is used, which is -1 when the node had no logotype.
        return establishment.getid_logotipe();
    }

    public static String GetJSONtoArrayList(ArrayList<String> lista) {
        // ["a","b"] becomes JSON array text holding the two strings.
        return new org.json.JSONArray(lista).toString();
    }

    // ------------------------------------------------------------------ modules and items

    public static boolean GetActiveModule(int id_modulo, Context context) {
        for (JsonNode m : data().path("enabledModules")) {
            // Matches the id through entero, so an id sent as 4 or as "4" both match module 4. An
            // empty or missing enabledModules gives false.
            if (entero(m, "id", -1) == id_modulo) return true;
        }
        return false;
    }

    /** The "enabledModules" array as JSON text. */
    public static String Obtener_Modulos_Operativos(Context context) {
        return data().path("enabledModules").toString();
    }

    /** The module's "name" in enabledModules (a string key). */
    public static String Obtener_Modulo_Name_Ids(int id_modulo, Context context) {
        for (JsonNode m : data().path("enabledModules")) {
            // The first entry with that id decides. Its name is a key into strings, not the text
            // to display.
            if (entero(m, "id", -1) == id_modulo) return m.path("name").asText("");
        }
        // An empty string when the module is not enabled.
        return "";
    }

    public static String ObtenerNombreModulo(int id_modulo, Context context) {
        // The module's name key is translated through the establishment's strings; a key without
        // text comes back unchanged.
        return Obtener_String_Key(context, Obtener_Modulo_Name_Ids(id_modulo, context));
    }

    public static String ObtenerNombreModuloLanguageDefectoLateralMenu(int id_modulo, Context context) {
        return ObtenerNombreModulo(id_modulo, context);
    }

    public static String ObtenerNombreModuloItemLanguageDefectoLateralMenu(int id_modulo, int id_item, Context context) {
        String name = Obtener_Name_Item(String.valueOf(id_modulo), String.valueOf(id_item), context);
        // The item's translatable name wins. When checkStr rejects it, the module's name is used
        // instead.
        return Utils.checkStr(name) ? name : ObtenerNombreModulo(id_modulo, context);
    }

    public static String Obtener_Name_For_Modulo_Custom(int id_modulo, int id_item, Context context) {
        return Obtener_Name_Item(String.valueOf(id_modulo), String.valueOf(id_item), context);
    }

    public static String Obtener_Name_For_Modulo_Custom_LanguageDefecto(int id_modulo, int id_item, Context context) {
        return Obtener_Name_Item(String.valueOf(id_modulo), String.valueOf(id_item), context);
    }

    public static String Obtener_Name_Item(String id_modulo, String id_item, Context context) {
        // The ids arrive as text and are parsed, so a non-numeric id throws NumberFormatException.
        // The name is read from the item's info object when it has one, otherwise from the item
        // itself.
        return FuncionesLanguages.getFiltroLanguage(info(item(Integer.parseInt(id_modulo), Integer.parseInt(id_item))), "translatableName", context);
    }

    /** The id of the module whose items hold the item id. */
    public static String OtbenerModuloForItem(String id_item) {
        // Scans the modules in modulesData order and returns the first whose items hold the key,
        // so an item id shared by two modules resolves to the earlier one.
        Iterator<Map.Entry<String, JsonNode>> it = data().path("modulesData").fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            if (e.getValue().path("items").has(id_item)) return e.getKey();
        }
        // "-1" when no module holds the item.
        return "-1";
    }

    public static int Obtener_ModuloFromItem(Context context, int id_item) {
        // Gives -1 when no module holds the item.
        return Integer.parseInt(OtbenerModuloForItem(String.valueOf(id_item)));
    }

    public static Modulo_Generico Obtener_Item_Modulo(int id_modulo, int id_item, Context context, String hora, String fecha) {
        JsonNode n = item(id_modulo, id_item);
        // A missing module or item gives null rather than an empty object.
        if (n.isMissingNode()) return null;
        return new Modulo_Generico(id_modulo, id_item, n, hora, fecha, context);
    }

    public static Modulo_Generico Obtener_Item_Modulo_Reducido_Congreso(int id_modulo, int id_item, Context context, String hora, String fecha) {
        // A module id of 0 or less means "unknown" and is looked up from the item. If no module
        // holds the item, the lookup gives -1 and the result is null.
        if (id_modulo <= 0) id_modulo = Obtener_ModuloFromItem(context, id_item);
        return Obtener_Item_Modulo(id_modulo, id_item, context, hora, fecha);
    }

    public static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo(int id_modulo, Context context, String hora, String fecha) {
        ArrayList<Modulo_Generico> lista = new ArrayList<Modulo_Generico>();
        // Item ids are the field names of items, parsed to int for each entry.
        Iterator<Map.Entry<String, JsonNode>> it = modulo(id_modulo).path("items").fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            try {
                lista.add(new Modulo_Generico(id_modulo, Integer.parseInt(e.getKey()), e.getValue(), hora, fecha, context));
            } catch (Exception ex) {
                // A non-numeric key or a constructor failure drops only that item and logs it, so
                // one bad item does not empty the whole list.
                Logger.debugSR1_Full(TAG, "item no valido " + e.getKey(), "");
            }
        }
        return lista;
    }

    /** The items of a module in a category (-1: all); nombre_categoria is the category's name. */
    public static ArrayList<Modulo_Generico> ObtenerItems_Categoria_Modulo(int id_categoria, int id_modulo, Context context, String nombre_categoria) {
        ArrayList<Modulo_Generico> lista = new ArrayList<Modulo_Generico>();
        // Builds every item of the module, then filters. -1 keeps all items, so category 0 keeps
        // only items whose category is 0. Items are built without an hour or a date.
        for (Modulo_Generico m : Obtener_Todos_Item_Modulo(id_modulo, context, null, null)) {
            if (id_categoria == -1 || m.getid_Categoria() == id_categoria) lista.add(m);
        }
        return lista;
    }

    /** The sub-items ("items" of an item) of a category (-1: all), as Clase_Item_Item; nombre_categoria is its name. */
    public static ArrayList<Clase_Item_Item> ObtenerItemsItems_Categoria_(int id_categoria, int id_modulo, int id_item, Context context, String nombre_categoria) {
        ArrayList<Clase_Item_Item> lista = new ArrayList<Clase_Item_Item>();
        // Sub-items may be an object or an array; either one is looped over by value.
        for (JsonNode sub : item(id_modulo, id_item).path("items")) {
            Clase_Item_Item clase = new Clase_Item_Item(id_modulo, id_item, sub, context);
            if (id_categoria == -1 || clase.getid_category() == id_categoria) lista.add(clase);
        }
        return lista;
    }

    public static ArrayList<Clase_Item_Item> Obtener_Item_Item(int id_modulo, int id_item, Context context) {
        return ObtenerItemsItems_Categoria_(-1, id_modulo, id_item, context, null);
    }

    public static ArrayList<Clase_Room> Obtener_Modulo_Room(int id_modulo, int id_item, Context context) {
        ArrayList<Clase_Room> lista = new ArrayList<Clase_Room>();
        // At most one room comes back: none when the item is missing, otherwise one whose contact
        // fields default to empty strings.
        JsonNode info = info(item(id_modulo, id_item));
        if (!info.isMissingNode()) {
            lista.add(new Clase_Room(info.path("email").asText(""), info.path("phone").asText(""), info.path("website").asText("")));
        }
        return lista;
    }

    private static ArrayList<Categories_Modulo> categorias(JsonNode categorias, Context context) {
        ArrayList<Categories_Modulo> lista = new ArrayList<Categories_Modulo>();
        // Categories form an object keyed by id.
        Iterator<Map.Entry<String, JsonNode>> it = categorias.fields();
        while (it.hasNext()) {
            JsonNode c = it.next().getValue();
            // The id inside each category is read with entero and defaults to -1. Photograph ids
            // become integers.
            lista.add(new Categories_Modulo(entero(c, "id", -1), FuncionesLanguages.getFiltroLanguage(c, "translatableName", context),
                    FuncionesLanguages.getFiltroLanguage(c, "translatableDescription", context), ids(c.path("photographs"))));
        }
        return lista;
    }

    public static ArrayList<Categories_Modulo> ObtenerCategorias_Modulo(int id_modulo, Context context) {
        return categorias(modulo(id_modulo).path("categories"), context);
    }

    /** The categories ("categories" of an item) of the item's sub-items. */
    public static ArrayList<Product_Categories_Item> Obtener_item_item_Category(int id_modulo, int id_item, Context context) {
        // An item's own categories have the product-category shape, so categoriasProducto builds
        // them.
        return categoriasProducto(item(id_modulo, id_item).path("categories"), context);
    }

    public static String Obtener_Category_Name_Ids(int id_modulo, int id_categoria, Context context) {
        // Categories are keyed by their id as text.
        return FuncionesLanguages.getFiltroLanguage(modulo(id_modulo).path("categories").path(String.valueOf(id_categoria)), "translatableName", context);
    }

    public static ArrayList<Item_FrontPage> Obtener_Info_FrontPage(Context context) {
        ArrayList<Item_FrontPage> lista = new ArrayList<Item_FrontPage>();
        // One Item_FrontPage per element of data.frontpage, in the order sent.
        for (JsonNode n : data().path("frontpage")) lista.add(new Item_FrontPage(n, context));
        return lista;
    }

    // ------------------------------------------------------------------ map points

    private static ArrayList<Item_Map> mapa(JsonNode puntos, int id_modulo_filtro, int id_item_filtro, Context context) {
        ArrayList<Item_Map> lista = new ArrayList<Item_Map>();
        // Points are nested two levels deep (points, then a group, then a point), so both levels
        // are looped over as objects.
        Iterator<Map.Entry<String, JsonNode>> mapas = puntos.fields();
        while (mapas.hasNext()) {
            Iterator<Map.Entry<String, JsonNode>> it = mapas.next().getValue().fields();
            while (it.hasNext()) {
                JsonNode p = it.next().getValue();
                int modulo = entero(p, "cmsModule", -1);
                int id = entero(p, "id", -1);
                // A filter of -1 is off. With module 4 and item -1, every point whose cmsModule is
                // 4 is kept; with both filters set, a point must match both.
                if ((id_modulo_filtro != -1 && modulo != id_modulo_filtro) || (id_item_filtro != -1 && id != id_item_filtro)) continue;
                // The point id is passed twice and longitude comes before latitude. A point
                // without an establishment is credited to the current one.
                lista.add(new Item_Map(id, modulo, entero(p, "mapCategory", -1), id, p.path("longitude").asDouble(), p.path("latitude").asDouble(), 0,
                        entero(p, "establishment", getEstablishmentId()), FuncionesLanguages.getFiltroLanguage(p, "translatableName", context),
                        FuncionesLanguages.getFiltroLanguage(p, "translatableDesc", context), entero(p, "icon", -1), ids(p.path("photographs")), 0));
            }
        }
        return lista;
    }

    /** The points of the establishment map (modulesData.complexMap.points) of an item. */
    public static ArrayList<Item_Map> Obtener_Item_Map_NEW(Context context, int id_modulo, int id_item, boolean todos) {
        JsonNode puntos = data().path("modulesData").path("complexMap").path("points");
        return todos ? mapa(puntos, -1, -1, context) : mapa(puntos, id_modulo, id_item, context);
    }

    /** The map points grouped by module, each group named by the module's name. */
    public static ArrayList<Clase_Filtro_Hotel_Map> getFiltroMapPoints(Context context, ArrayList<Item_Map> puntos) {
        ArrayList<Clase_Filtro_Hotel_Map> grupos = new ArrayList<Clase_Filtro_Hotel_Map>();
        TreeMap<Integer, ArrayList<Item_Map>> por_modulo = new TreeMap<Integer, ArrayList<Item_Map>>();
        for (Item_Map p : puntos) {
            // Grouping in a TreeMap orders the groups by ascending module id. Points inside a
            // group keep their input order.
            if (!por_modulo.containsKey(p.getid_modulo())) por_modulo.put(p.getid_modulo(), new ArrayList<Item_Map>());
            por_modulo.get(p.getid_modulo()).add(p);
        }
        for (Map.Entry<Integer, ArrayList<Item_Map>> e : por_modulo.entrySet()) {
            // Each group's title is the translated module name, as ObtenerNombreModulo gives it.
            grupos.add(new Clase_Filtro_Hotel_Map(ObtenerNombreModulo(e.getKey(), context), e.getValue()));
        }
        return grupos;
    }

    /** The map point of a category (serviceid) with the id itemid. */
    public static Clase_Points_Maps Obtener_Number_Points_Ids_by_Category(Context context, String itemid, String serviceid) {
        // serviceid picks the group and itemid the point within it; if either is missing the
        // result is null.
        JsonNode p = data().path("modulesData").path("complexMap").path("points").path(serviceid).path(itemid);
        if (p.isMissingNode()) return null;
        // Unlike mapa, latitude is passed before longitude here, and level defaults to 0.
        return new Clase_Points_Maps(entero(p, "establishment", getEstablishmentId()), entero(p, "level", 0),
                p.path("latitude").asDouble(), p.path("longitude").asDouble(), FuncionesLanguages.getFiltroLanguage(p, "translatableName", context));
    }

    // ------------------------------------------------------------------ calendars

    private static JsonNode info(JsonNode item) {
        // An item's fields may sit under info or directly on the item; this reads both shapes.
        return item.has("info") ? item.path("info") : item;
    }

    /** The sessions of an item: "calendar" [{date, starts, ends}] of its info. */
    private static JsonNode calendario(int id_modulo, int id_item) {
        // A missing item or calendar gives a MissingNode, which loops as empty.
        return info(item(id_modulo, id_item)).path("calendar");
    }

    /** The dates of an item's sessions, each once. */
    public static ArrayList<Calendar_Fecha> Obtener_Fechas_Calendario_Modulo_Item(int id_modulo, int id_item, Context context) {
        ArrayList<Calendar_Fecha> lista = new ArrayList<Calendar_Fecha>();
        ArrayList<String> fechas = new ArrayList<String>();
        for (JsonNode sesion : calendario(id_modulo, id_item)) {
            String fecha = sesion.path("date").asText("");
            // Each date is kept once, in first-seen order rather than sorted. A session without a
            // date counts as an empty date.
            if (!fechas.contains(fecha)) {
                fechas.add(fecha);
                lista.add(new Calendar_Fecha(fecha, id_modulo));
            }
        }
        return lista;
    }

    /** The sessions of a module by date and hours, each with the items that have a session then. */
    public static ArrayList<Calendar_Fecha_Item> Obtener_Fechas_Calendario_Modulo_Con_Item_Sin_Hora(int id_modulo, Context context) {
        // Sessions are merged across every item of the module by date, start and end. The TreeMap
        // sorts them by that combined text, so the order follows the text of the date first, then
        // the start time.
        TreeMap<String, ArrayList<Integer>> por_sesion = new TreeMap<String, ArrayList<Integer>>();
        Iterator<String> items = modulo(id_modulo).path("items").fieldNames();
        while (items.hasNext()) {
            // Item keys must be numeric, because parseInt throws otherwise.
            int id_item = Integer.parseInt(items.next());
            for (JsonNode sesion : calendario(id_modulo, id_item)) {
                // Example: items 5 and 8 that both have the same date, starts 10:00 and ends 11:00
                // share one key and end up as a single entry listing [5, 8].
                String clave = sesion.path("date").asText("") + "|" + sesion.path("starts").asText("") + "|" + sesion.path("ends").asText("");
                if (!por_sesion.containsKey(clave)) por_sesion.put(clave, new ArrayList<Integer>());
                por_sesion.get(clave).add(id_item);
            }
        }
        ArrayList<Calendar_Fecha_Item> lista = new ArrayList<Calendar_Fecha_Item>();
        for (Map.Entry<String, ArrayList<Integer>> e : por_sesion.entrySet()) {
            // The -1 limit keeps trailing empty parts, so a session without ends still splits into
            // three fields.
            String[] sesion = e.getKey().split("\\|", -1);
            lista.add(new Calendar_Fecha_Item(sesion[0], sesion[1], sesion[2], id_modulo, e.getValue()));
        }
        return lista;
    }

    /** The sessions of the items of a module in a category (0 or less: every item). */
    public static ArrayList<Calendar_Fecha_Extend> Obtener_Fechas_Calendario_Modulo_Category(int id_modulo, int id_categoria, Context context) {
        ArrayList<Calendar_Fecha_Extend> lista = new ArrayList<Calendar_Fecha_Extend>();
        // A category of 0 or less becomes -1, meaning every item. The result holds one entry per
        // session of each item, in item order, with no merging.
        for (Modulo_Generico m : ObtenerItems_Categoria_Modulo(id_categoria > 0 ? id_categoria : -1, id_modulo, context, null)) {
            for (JsonNode sesion : calendario(id_modulo, m.getid_Item())) {
                lista.add(new Calendar_Fecha_Extend(sesion.path("date").asText(""), sesion.path("starts").asText(""), id_modulo, m.getid_Item()));
            }
        }
        return lista;
    }

    /** The sessions of an item as rows of its detail list; the session at fecha and hora goes first; attendees null until the server gives them. */
    public static ArrayList<Clase_List_info_Adapter_Activities> Obtener_Fechas_Calendario_Modulo_Item_Detail(int id_modulo, int id_item, String hora,
                                                                                                           String fecha, Context context, NetworkInterface net, String json) {
        ArrayList<Clase_List_info_Adapter_Activities> lista = new ArrayList<Clase_List_info_Adapter_Activities>();
        JsonNode info = info(item(id_modulo, id_item));
        String name = FuncionesLanguages.getFiltroLanguage(info, "translatableName", context);
        String desc = FuncionesLanguages.getFiltroLanguage(info, "translatableDescription", context);
        // The analytics label is the item's untranslated name when present, otherwise the
        // translated one.
        String analytics = info.has("name") ? info.path("name").asText() : name;
        for (JsonNode sesion : info.path("calendar")) {
            Clase_List_info_Adapter_Activities fila = new Clase_List_info_Adapter_Activities(id_item, entero(info, "category", -1), id_modulo,
                    sesion.path("date").asText(""), sesion.path("starts").asText(""), sesion.path("ends").asText(""), name, desc, analytics,
                    null, net, json);
            // The session that matches both fecha and hora moves to the front. Each match is
            // inserted at index 0, so sessions A, B (a match), C give B, A, C, and among several
            // matches the last one comes first.
            if (sesion.path("date").asText("").equals(fecha) && sesion.path("starts").asText("").equals(hora)) {
                lista.add(0, fila);
            } else {
                lista.add(fila);
            }
        }
        return lista;
    }

    // ------------------------------------------------------------------ products and combos

    private static Products_Item producto(int id_modulo, int id_item, JsonNode p, Context context) {
        ArrayList<Integer> tipos = new ArrayList<Integer>();
        // Type ids may be numbers or objects with an id field.
        for (JsonNode t : p.path("productTypes")) tipos.add(t.isNumber() ? t.intValue() : entero(t, "id", -1));
        // service defaults to the item id, and productOrder and preparationTime default to 0. The
        // product's description comes from translatableDesc.
        return new Products_Item(id_modulo, entero(p, "id", -1), entero(p, "service", id_item), entero(p, "category", -1), entero(p, "productOrder", 0),
                FuncionesLanguages.getFiltroLanguage(p, "translatableName", context),
                FuncionesLanguages.getFiltroLanguage(p, "translatableDesc", context), p.path("ts").asText(""),
                ids(p.path("photographs")), tipos, entero(p, "currency", -1), entero(p, "preparationTime", 0),
                ids(p.path("serviceTurns")), entero(p, "appIcon", -1));
    }

    public static ArrayList<Products_Item> Obtener_Products_Item(int id_modulo, int id_item, Context context) {
        ArrayList<Products_Item> lista = new ArrayList<Products_Item>();
        // products may be an object or an array; each value becomes one Products_Item.
        for (JsonNode p : item(id_modulo, id_item).path("products")) lista.add(producto(id_modulo, id_item, p, context));
        return lista;
    }

    public static Products_Item Obtener_Products(String id_modulo, String id_item, String id_producto, Context context) {
        // The lookup is by key, so it finds a product only when products is an object keyed by
        // product id. An absent product gives null.
        JsonNode p = item(Integer.parseInt(id_modulo), Integer.parseInt(id_item)).path("products").path(id_producto);
        return p.isMissingNode() ? null : producto(Integer.parseInt(id_modulo), Integer.parseInt(id_item), p, context);
    }

    public static boolean Check_Product_Active(int id_modulo, int id_item) {
        // size() of a missing node is 0, so an absent item, or one with empty products and combos,
        // gives false.
        return item(id_modulo, id_item).path("products").size() > 0 || item(id_modulo, id_item).path("combos").size() > 0;
    }

    private static Products_Item_Type tipo(JsonNode t, Context context) {
        // price defaults to 0 and duration to 0.
        return new Products_Item_Type(entero(t, "id", -1), entero(t, "product", -1),
                FuncionesLanguages.getFiltroLanguage(t, "translatableDescription", context), t.path("price").asDouble(0), entero(t, "duration", 0));
    }

    /** The types ("productTypes" of the item) of one product. */
    public static ArrayList<Products_Item_Type> Obtener_Products_Item_Type(int id_modulo, int id_item, int id_producto, Context context) {
        ArrayList<Products_Item_Type> lista = new ArrayList<Products_Item_Type>();
        for (JsonNode t : item(id_modulo, id_item).path("productTypes")) {
            // productTypes is read from the item, not from the product, and filtered by each
            // type's product field.
            if (entero(t, "product", -1) == id_producto) lista.add(tipo(t, context));
        }
        return lista;
    }

    public static Products_Item_Type Obtener_Products_Type(String id_modulo, String id_item, String id_producto, String id_tipo, Context context) {
        // The types are keyed by type id as text; an absent type gives null.
        JsonNode t = item(Integer.parseInt(id_modulo), Integer.parseInt(id_item)).path("productTypes").path(id_tipo);
        return t.isMissingNode() ? null : tipo(t, context);
    }

    public static double getminPriceFromProductType(ArrayList<Products_Item_Type> tipos) {
        // The list must hold at least one type, because get(0) throws on an empty list. With
        // prices 9.5, 4.0 and 6.0 the result is 4.0.
        double minimo = tipos.get(0).getprice();
        for (Products_Item_Type t : tipos) minimo = Math.min(minimo, t.getprice());
        return minimo;
    }

    private static JsonNode productoNode(String id_modulo, String id_item, String id_producto) {
        return item(Integer.parseInt(id_modulo), Integer.parseInt(id_item)).path("products").path(id_producto);
    }

    public static String getNameProductForId(String id_modulo, String id_item, String id_producto, Context context) {
        return FuncionesLanguages.getFiltroLanguage(productoNode(id_modulo, id_item, id_producto), "translatableName", context);
    }

    /** The description of the product type id_tipo, else of the product. */
    public static String getDescProductForId(String id_modulo, String id_item, String id_producto, String id_tipo, Context context) {
        JsonNode t = item(Integer.parseInt(id_modulo), Integer.parseInt(id_item)).path("productTypes").path(id_tipo);
        String desc = FuncionesLanguages.getFiltroLanguage(t, "translatableDescription", context);
        // An empty type description, or a missing type, falls back to the product's
        // translatableDesc.
        return Utils.checkStr(desc) ? desc : FuncionesLanguages.getFiltroLanguage(productoNode(id_modulo, id_item, id_producto), "translatableDesc", context);
    }

    public static int getTiempoPreparationForId(String id_modulo, String id_item, String id_producto, Context context) {
        // 0 when the product or its preparationTime is missing.
        return entero(productoNode(id_modulo, id_item, id_producto), "preparationTime", 0);
    }

    public static int getIdCategory_ProductForId(String id_modulo, String id_item, String id_producto, Context context) {
        // -1 when the product or its category is missing.
        return entero(productoNode(id_modulo, id_item, id_producto), "category", -1);
    }

    public static ArrayList<Product_Categories_Item> ObtenerProductCategorias_Modulo(int id_modulo, int id_item, Context context) {
        return categoriasProducto(item(id_modulo, id_item).path("productCategories"), context);
    }

    private static ArrayList<Product_Categories_Item> categoriasProducto(JsonNode categorias, Context context) {
        ArrayList<Product_Categories_Item> lista = new ArrayList<Product_Categories_Item>();
        // Works for categories given as an object or as an array; photographs become integer ids.
        for (JsonNode c : categorias) {
            lista.add(new Product_Categories_Item(entero(c, "id", -1), FuncionesLanguages.getFiltroLanguage(c, "translatableName", context),
                    FuncionesLanguages.getFiltroLanguage(c, "translatableDescription", context), ids(c.path("photographs"))));
        }
        return lista;
    }

    private static JsonNode categoriaProducto(int id_modulo, int id_item, int id_categoria) {
        return item(id_modulo, id_item).path("productCategories").path(String.valueOf(id_categoria));
    }

    public static String ObtenerProductCategorias_Modulo_ById(int id_modulo, int id_item, int id_categoria, Context context) {
        return FuncionesLanguages.getFiltroLanguage(categoriaProducto(id_modulo, id_item, id_categoria), "translatableName", context);
    }

    public static String ObtenerProductCategorias_Modulo_ById_Foto(int id_modulo, int id_item, int id_categoria, Context context) {
        // The category's first photograph as text, or an empty string when it has none.
        return categoriaProducto(id_modulo, id_item, id_categoria).path("photographs").path(0).asText("");
    }

    private static Combos_Items combo(JsonNode c, Context context) {
        // price and preparationTime default to 0.
        return new Combos_Items(entero(c, "id", -1), FuncionesLanguages.getFiltroLanguage(c, "translatableName", context),
                FuncionesLanguages.getFiltroLanguage(c, "translatableDescription", context), ids(c.path("photographs")),
                c.path("price").asDouble(0), entero(c, "preparationTime", 0));
    }

    public static ArrayList<Combos_Items> Obtener_Combos_Items(int id_modulo, int id_item, Context context) {
        ArrayList<Combos_Items> lista = new ArrayList<Combos_Items>();
        for (JsonNode c : item(id_modulo, id_item).path("combos")) lista.add(combo(c, context));
        return lista;
    }

    public static Combos_Items Obtener_Combo(String id_modulo, String id_item, String id_combo, Context context) {
        JsonNode c = item(Integer.parseInt(id_modulo), Integer.parseInt(id_item)).path("combos").path(id_combo);
        return c.isMissingNode() ? null : combo(c, context);
    }

    /** The products of a combo ("products": [product ids]). */
    public static ArrayList<Products_Combos> Obtener_Products_Combos(int id_modulo, int id_item, int id_combo, Context context) {
        ArrayList<Products_Combos> lista = new ArrayList<Products_Combos>();
        // Each product of a combo is a bare id or an object with a product field, so [3,
        // {"product": 8}] gives products 3 and 8, both tagged with id_combo.
        for (JsonNode p : item(id_modulo, id_item).path("combos").path(String.valueOf(id_combo)).path("products")) {
            lista.add(new Products_Combos(p.isNumber() ? p.intValue() : entero(p, "product", -1), id_combo));
        }
        return lista;
    }

    /** The name of the combo's product, looked up in productos. */
    public static String getNameDescCombo(Products_Combos product_combo, ArrayList<Products_Item> productos, int id_modulo, int id_item, Context context) {
        // The products already built are searched first, and the first with a matching id gives
        // the name.
        for (Products_Item p : productos) {
            if (p.getid() == product_combo.getid()) return p.getName();
        }
        // Only when none matches is the name read from the item's products node.
        return getNameProductForId(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(product_combo.getid()), context);
    }

    // ------------------------------------------------------------------ currencies

    /** The currency id of an item ("info.currency"), -1 if it has none. */
    public static int Obtener_Currency_Item(String id_modulo, String id_item, Context context) {
        // -1 when the item, its info or its currency is missing or not numeric.
        return entero(info(item(Integer.parseInt(id_modulo), Integer.parseInt(id_item))), "currency", -1);
    }

    /** A currency of the establishment ("allowedCurrencies", each {id, isoCode, symbol, ...}). */
    public static Allowed_Currency Obtener_AllowedCurrency_by_id(Context context, String id) {
        for (JsonNode c : data().path("allowedCurrencies")) {
            // Ids are compared as text, so a numeric id 3 in the node matches the argument "3".
            if (c.path("id").asText().equals(id)) return new Allowed_Currency(c);
        }
        // null when no allowed currency has that id.
        return null;
    }

    public static String getSymbolCurrency(ArrayList<Allowed_Currency> currencies, int id) {
        for (Allowed_Currency c : currencies) {
            if (c.getid() == id) return c.getsymbol();
        }
        // An empty symbol when no currency in the list has that id.
        return "";
    }

    // ------------------------------------------------------------------ establishment, user, replies

    public static Establishment Obtener_Datos_Hotel(Context context) {
        // node must be set, because the Establishment constructor calls node.has on it directly.
        return new Establishment(node);
    }

    /** The establishments of the complex list node that FuncionesNodes.getComplexListNode stored. */
    public static ArrayList<Establishment> Obtener_Datos_Complex(Context context) {
        ArrayList<Establishment> lista = new ArrayList<Establishment>();
        // Each element of the stored complex list's data becomes an Establishment, whose
        // constructor also unwraps elastic _source entries.
        for (JsonNode e : FuncionesNodes.node_complex_list.path("data")) lista.add(new Establishment(e));
        return lista;
    }

    public static ArrayList<Clase_TravelsWith> Obtener_Datos_TravelsWith(Context context) {
        ArrayList<Clase_TravelsWith> lista = new ArrayList<Clase_TravelsWith>();
        // The id is read through entero (-1 when missing), and the name defaults to an empty
        // string.
        for (JsonNode t : data().path("travelsWith")) lista.add(new Clase_TravelsWith(entero(t, "id", -1), t.path("name").asText("")));
        return lista;
    }

    public static User_Info Obtener_Info_User(Context context) {
        // Reads the user node that FuncionesNodes keeps in node_user_info.
        return Obtener_Info_User_Param(context, FuncionesNodes.node_user_info);
    }

    public static User_Info Obtener_Info_User_Param(Context context, JsonNode nodo) {
        return new User_Info(nodo);
    }

    /** The user's establishment entry ("data.establishments.<id>") of the user-sync node. */
    public static User_Establishments getInfoUserEstablisment(String user_sync, int id_establishment) {
        // user_sync is parsed on each call. The entry is keyed by the establishment id as text,
        // and the result is null when it is absent.
        JsonNode e = Utils.getNodeFromStr(user_sync).path("data").path("establishments").path(String.valueOf(id_establishment));
        return e.isMissingNode() ? null : new User_Establishments(e);
    }

    public static ArrayList<UserSocialNetwork> getUserSocialNetworks(JsonNode redes, Context context) {
        ArrayList<UserSocialNetwork> lista = new ArrayList<UserSocialNetwork>();
        for (JsonNode r : redes) lista.add(new UserSocialNetwork(r));
        return lista;
    }

    private static JsonNode datosRespuesta(String content) {
        JsonNode n = Utils.getNodeFromStr(content);
        // A reply wrapped in data is unwrapped; a reply without data is used whole.
        return n.has("data") ? n.path("data") : n;
    }

    /** A booking reply ({data: booking}, or the booking itself). */
    public static Datos_Reserva Obtener_Datos_Respuesta_Booking(Context context, String content) {
        return new Datos_Reserva(datosRespuesta(content));
    }

    /** An order reply ({data: order}, or the order itself). */
    public static Datos_Pedido Obtener_Datos_Pedido_Creado(Context context, String content) {
        return new Datos_Pedido(datosRespuesta(content));
    }

    /** The field definitions of bookings/fields and leads/fields ("data": [fields]). */
    public static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads(Context context, String content) {
        ArrayList<Campos_Leads_Reservas> lista = new ArrayList<Campos_Leads_Reservas>();
        JsonNode campos = Utils.getNodeFromStr(content).path("data");
        // data may be the field array itself, or an object that holds the array under fields.
        if (campos.has("fields")) campos = campos.path("fields");
        for (JsonNode f : campos) {
            // values [{id, label}]: ids that are texts (0), numbers (1) or JSON (3); no values, no map.
            TreeMap<String, String> valores = f.has("values") ? new TreeMap<String, String>() : null;
            int tipo_id = 0;
            // has("values") is also true when values is present as JSON null, which leaves an
            // empty map, because looping over a null node runs zero times.
            for (JsonNode v : f.path("values")) {
                JsonNode id = v.path("id");
                // tipo_id ends as the type of the last value's id.
                // [{id:1,label:"A"},{id:2,label:"B"}] gives the map {"1":"A","2":"B"} and tipo 1.
                tipo_id = id.isContainerNode() ? 3 : id.isNumber() ? 1 : 0;
                // Object ids are kept as their JSON text, so {"x":1} is stored under the key
                // {"x":1}.
                valores.put(id.isContainerNode() ? id.toString() : id.asText(), v.path("label").asText(""));
            }
            // The whole field and its values array are also passed on as JSON text, next to the
            // parsed parts. Missing texts become empty strings and missing flags false.
            lista.add(new Campos_Leads_Reservas(f.toString(), f.path("fieldName").asText(""), f.path("fieldText").asText(""),
                    f.path("textField").asText(""), f.path("type").asText(""), valores, f.path("values").toString(), f.path("url").asText(""),
                    f.path("valueField").asText(""), f.path("optional").asBoolean(false), textos(f.path("requiredFields")),
                    textos(f.path("optionalFields")), f.path("voucherInfoEnabled").asBoolean(false), f.path("voucherInfoField").asText(""),
                    f.path("onEmpty").asText(""), f.path("onError").asText(""), f.path("onSuccess").asText(""),
                    f.path("originField").asText(""), f.path("originProperty").asText(""), tipo_id, textos(f.path("composedFields")),
                    f.path("iconKey").asText(""), f.path("fieldDepends").asText("")));
        }
        return lista;
    }

    private static ArrayList<String> textos(JsonNode arr) {
        ArrayList<String> lista = new ArrayList<String>();
        // Each element as text; a missing array gives an empty list.
        for (JsonNode n : arr) lista.add(n.asText());
        return lista;
    }

    // ------------------------------------------------------------------ weather

    /** Whether the establishment node carries the current weather ("data.weather.now"). */
    public static boolean getCheckInfoWeather() {
        // Call this before getInfoWeatherNow, which otherwise builds its result from a
        // MissingNode.
        return data().path("weather").has("now");
    }

    public static Clase_weather_now getInfoWeatherNow() {
        return new Clase_weather_now(data().path("weather").path("now"));
    }

    /** A currency of the establishment's "allowedCurrencies". */
    public static class Allowed_Currency {
        private final int id;
        private final String symbol;

        public Allowed_Currency(JsonNode currency) {
            // entero accepts the id as a number or as text, and gives -1 when it is missing.
            this.id = entero(currency, "id", -1);
            // The symbol falls back to isoCode and then to an empty string, so {id:2,
            // isoCode:"EUR"} without a symbol gives "EUR".
            this.symbol = currency.path("symbol").asText(currency.path("isoCode").asText(""));
        }

        public int getid() { return id; }

        public String getsymbol() { return symbol; }
    }
}
