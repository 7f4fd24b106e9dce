package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * What a chat message offers besides its text: an action card (name, description, image, header
 * text key and its font key) or a sent file's image URL. The message content and the action node
 * are taken in the order callers pass them and not kept, as nothing reads them back.
 */
public class Clase_Info_Action {

    private String Name;
    private String Description;
    private String Key_string_header_action;
    private String Key_font_header_action;
    private long Imagen;
    private String Url_imagen_file;

    /**
     * content and action sit between the kept values, and four strings run in a row, so callers
     * must keep this exact order: a swapped pair of strings compiles and shows the wrong text.
     */
    public Clase_Info_Action(String content, String Name, String Description, String Key_string_header_action,
                             String Key_font_header_action, JsonNode action, long Imagen, String Url_imagen_file) {
        this.Name = Name;
        this.Description = Description;
        this.Key_string_header_action = Key_string_header_action;
        this.Key_font_header_action = Key_font_header_action;
        this.Imagen = Imagen;
        this.Url_imagen_file = Url_imagen_file;
    }

    public String getName() {
        return Name;
    }

    public String getDescription() {
        return Description;
    }

    public String getKey_string_header_action() {
        return Key_string_header_action;
    }

    public String getKey_font_header_action() {
        return Key_font_header_action;
    }

    /** The image id of the action card. */
    public long getImagen() {
        return Imagen;
    }

    public String getUrl_imagen_file() {
        return Url_imagen_file;
    }
}
