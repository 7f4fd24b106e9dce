/*
 * Shows a chat conversation in a list by turning each message object into a row with a speech
 * bubble. add() rejects messages whose server id is already stored, appends new ones to a private
 * list and posts a sort by creation value to the UI thread. getCount() and getItem() read only
 * that private list, so it alone decides what getView() binds. getView() builds each row's view
 * tree once, caches it in a ViewHolder stored as the row's tag, and on every bind resizes, fills
 * or hides parts of that tree for one of three shapes: action card, file image or text. A date
 * header appears above the first message of each calendar day when the constructor flag allows it.
 */
package smart.resortuno.respoke;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import smart.resortuno.R;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.modulos.Funciones_Utilidades;

/*
 * Clase adapter para pintar la lista de mensajes del agente
 */

public class Chat_Message_Adapter extends ArrayAdapter<Clase_Message_Respoke> {

    private TextView chatText;
    /**
     * Backing list for getCount() and getItem(), kept apart from the storage that ArrayAdapter
     * manages itself; every position that getView() receives is an index into this list after
     * sorting.
     */
    private List<Clase_Message_Respoke> chatMessageList = new ArrayList();
    private LinearLayout singleMessageContainer;

    /**
     * When false, getView() never shows the date separator, even on a new day; set only by the
     * constructor.
     */
    private boolean date_header = true;

    /**
     * The resource id is passed to ArrayAdapter unchanged; rows are built in code, so getView()
     * does not inflate it.
     */
    public Chat_Message_Adapter(Context context, int textViewResourceId, boolean date_header) {
        super(context, textViewResourceId);
        this.date_header = date_header;
    }

    /*
     * Metodo para insertar un mensaje en el adapter
     */
    @Override
    public void add(Clase_Message_Respoke object) {

        // Duplicates are detected by server message id, so a message delivered twice is stored
        // once; a null id on the incoming object reaches equals() inside contains() only as the
        // argument, which returns false rather than throwing.
        if(!contains(chatMessageList,object.getId_message_server())) {
            chatMessageList.add(object);

            //ordenamos la lista
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The sort is posted through MenuManager.getMe().runOnUiThread, so it runs on
                    // the UI thread rather than in the caller's thread; until it runs, the new
                    // message sits at the end of the list in arrival order.
                    Collections.sort(chatMessageList, new Comparator<Clase_Message_Respoke>() {

                        @Override
                        public int compare(Clase_Message_Respoke o1, Clase_Message_Respoke o2) {
                            // Ascending order by the created value puts the oldest message at
                            // position 0; getView() depends on this when it compares each item
                            // with position - 1 to decide on a date header.
                            return o1.getCreated().compareTo(o2.getCreated());
                        }
                    });
                }
            });
        }
        // Runs for duplicates as well, so ArrayAdapter's own storage can hold entries that
        // chatMessageList skipped; with the default notify-on-change setting this call also
        // triggers notifyDataSetChanged, which makes the list ask getCount() and getView() again.
        super.add(object);
    }

    /*
     * Metodo para obtener si un mensaje existe en la lista
     */
    private boolean contains(List<Clase_Message_Respoke> chatMessageList, String id_message_server) {

        // Linear scan, so each add() costs time proportional to the number of stored messages; an
        // empty list returns false straight away.
        boolean esta_guardado = false;

        for(Clase_Message_Respoke object : chatMessageList) {
            // Calls equals on each stored message's id, so every stored message needs a non-null
            // server id for the scan to finish.
            if(object.getId_message_server().equals(id_message_server)){
                return true;
            }
        }

        return esta_guardado;
    }

    @Override
    public int getCount() {
        // Counts only de-duplicated messages, not the entries in ArrayAdapter's own storage.
        return chatMessageList.size();
    }

    @Override
    public Clase_Message_Respoke getItem(int index) {
        // Throws IndexOutOfBoundsException for a position outside the private list; callers pass
        // positions from 0 to getCount() - 1.
        return chatMessageList.get(index);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The message bound to this row; getView() reads its side, type, status and action info
        // below.
        final Clase_Message_Respoke chatMessageObj = getItem(position);
        View row = convertView;
        ViewHolder holder = null;

        // Display form of the creation time as a string with a "T" between date and time; the part
        // after "T" gives the clock label and the part before gives the day compared for the date
        // header.
        final String fecha_actual = Clases_Respoke.getISODate_Show(chatMessageObj.getCreated());

        // Padding unit for all margins, 2.5% of device height: for a height of 1920 px this is
        // (int) 48.0 = 48 px.
        final int tamanio_padding = (int) (Utils.getHeightDevice(parent.getContext()) * 0.025);

        //si row es null generamos todo los elementos del row y lo guardamos en un tag de row
        if (row == null) {

            // Every child view is built only when no recycled row is offered; afterwards the
            // holder lets later binds reuse the same tree, so each bind below must reset every
            // size and text it may have changed for another message type.
            holder = new ViewHolder();

            holder.layout_general = new LinearLayout(parent.getContext());
            // AbsListView.LayoutParams because this LinearLayout is the row itself and is placed
            // directly in the list.
            AbsListView.LayoutParams params_layout_general = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.layout_general.setLayoutParams(params_layout_general);
            holder.layout_general.setOrientation(LinearLayout.VERTICAL);
            holder.layout_general.setGravity(Gravity.CENTER_HORIZONTAL);

            holder.textview_date = new TextView(parent.getContext());
            // The date header starts at zero size and stays hidden unless the date header step
            // near the end of getView() gives it a real size.
            AbsListView.LayoutParams params_textview_date = new AbsListView.LayoutParams(0, 0);
            holder.textview_date.setLayoutParams(params_textview_date);
            holder.layout_general.addView(holder.textview_date);

            holder.layout_globo = new LinearLayout(parent.getContext());
            holder.layout_globo.setOrientation(LinearLayout.VERTICAL);
            holder.layout_general.addView(holder.layout_globo);

            //si tenemos el layout del bocadillo relativo ponemos el nombre en un layout lineal y la hora en un layout lineal
            holder.layout_relative = new RelativeLayout(parent.getContext());
            RelativeLayout.LayoutParams params_relative = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.layout_relative.setLayoutParams(params_relative);
            holder.layout_globo.addView(holder.layout_relative);

            //generamos nuestro action y lo añadimos al layout_relative
            holder.layout_action = new LinearLayout(parent.getContext());
            holder.layout_action.setOrientation(LinearLayout.VERTICAL);
            holder.layout_relative.addView(holder.layout_action);

            holder.layout_horizontal_action = new LinearLayout(parent.getContext());
            holder.layout_horizontal_action.setOrientation(LinearLayout.HORIZONTAL);
            //generamos el textview titulo
            holder.textview_title_action = new TextView(parent.getContext());
            //generamos la linea de separación
            holder.layout_linea_separation = new CacheImageView(parent.getContext());

            //añadimos añ action el titulo , linea de separacion y el layout horizontal
            holder.layout_action.addView(holder.textview_title_action);
            holder.layout_action.addView(holder.layout_linea_separation);
            holder.layout_action.addView(holder.layout_horizontal_action);

            //generamos la imagen
            holder.imagen_action = new CacheImageView(parent.getContext());

            // A gray fill that shows until getView() sets the left or right bubble drawable for
            // action messages.
            holder.layout_action.setBackgroundColor(Color.LTGRAY);

            //generamos un layout relative en el layout horizontal
            holder.layout_relative_imagen_action = new RelativeLayout(parent.getContext());
            RelativeLayout.LayoutParams params_relative_imagen = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.layout_relative_imagen_action.setLayoutParams(params_relative_imagen);
            holder.layout_horizontal_action.addView(holder.layout_relative_imagen_action);

            //generamos la imagen por defecto
            holder.imagen_action_default = new CacheImageView(parent.getContext());

            // The default image is added before imagen_action, so in the RelativeLayout the action
            // image draws on top of the placeholder at the same size.
            holder.layout_relative_imagen_action.addView(holder.imagen_action_default);

            holder.layout_relative_imagen_action.addView(holder.imagen_action);
            holder.imagen_action_default.setScaleType(ImageView.ScaleType.CENTER_CROP);

            //generamos el layout_text y los textviews del texto
            holder.layout_text_action = new LinearLayout(parent.getContext());
            holder.layout_horizontal_action.addView(holder.layout_text_action);
            //añadimos el view de texto
            holder.textview_title = new TextView(parent.getContext());
            // Adding the two gravity flags gives the same value as OR-ing them, since they use
            // separate bits.
            holder.textview_title.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
            //añadimos el view de descripcion
            holder.textview_description = new TextView(parent.getContext());
            holder.textview_description.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
            //añadimos los textview al layout_text_action
            holder.layout_text_action.addView(holder.textview_title);
            holder.layout_text_action.addView(holder.textview_description);

            //ponemos los atributos al texto

            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "ITEM_NAME_CHATV2_FONT",
                    holder.textview_title, 4, Gravity.CENTER_VERTICAL + Gravity.LEFT);
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "TRANSACTION_DATA_CHATV2_FONT",
                    holder.textview_description, 4, Gravity.CENTER_VERTICAL + Gravity.LEFT);

            //generamos el layout que contendra el texto y lo añadimos al layout relative que contendra el bocadillo
            holder.layout_container = new LinearLayout(parent.getContext());
            //ponemos al bocadillo el layout container que contendra los mensajes
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The bubble is at least 10% of device height, so short messages still get a bubble of
            // that height: 192 px for a 1920 px screen.
            holder.layout_container.setMinimumHeight((int) (Utils.getHeightDevice(parent.getContext()) * 0.1));
            holder.layout_container.setOrientation(LinearLayout.VERTICAL);
            holder.layout_container.setGravity(Gravity.LEFT);
            //añadimos el id al container

            final int id_container = Utils.getNumberId();

            // A generated id is needed so RelativeLayout rules can refer to this view;
            // imagen_error_send gets its own id for the LEFT_OF and RIGHT_OF rules used for unsent
            // messages.
            holder.layout_container.setId(id_container);
            holder.layout_container.setLayoutParams(params);
            holder.layout_relative.addView(holder.layout_container);

            //generamos la imagen de exclamación de error
            holder.imagen_error_send = new CacheImageView(parent.getContext());
            holder.imagen_error_send.setId(Utils.getNumberId());
            holder.layout_relative.addView(holder.imagen_error_send);

            //ponemos la imagen de la linea de separacion
            Funciones_Utilidades.Obtener_Image_Template(parent.getContext(), holder.layout_linea_separation, 8, "SEPARATION_LINE_ACTION_CHATV2_IMAGE",
                    Utils.getTamanioImageDownload(4, parent.getContext()), (int) (Utils.getWidthDevice(parent.getContext()) * 0.7), (int) (Utils.getWidthDevice(parent.getContext()) * 0.003), 0, 0);

            // The header line holds the sender name and the time side by side, with a bottom
            // margin of half the padding unit (48 / 2 = 24 px on a 1920 px screen).
            holder.layout_header = new LinearLayout(parent.getContext());
            LinearLayout.LayoutParams params_layout_header = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params_layout_header.setMargins(tamanio_padding, tamanio_padding, tamanio_padding, (int) (tamanio_padding / 2));
            holder.layout_header.setLayoutParams(params_layout_header);
            holder.layout_container.addView(holder.layout_header);

            holder.textview_name = new TextView(parent.getContext());
            holder.layout_header.addView(holder.textview_name);

            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "NAME_USER_MEETME_CHAT_FONT",
                    holder.textview_name, 4, Gravity.LEFT);

            //generamos el textview para la hora
            holder.textview_Time = new TextView(parent.getContext());
            LinearLayout.LayoutParams params_textview_Time = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params_textview_Time.setMargins(0, 0, 0, 0);
            holder.textview_Time.setLayoutParams(params_textview_Time);

            //definimos la fuente de la hora
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "HOUR_MEETME_CHATV2_FONT",
                    holder.textview_Time, 4, Gravity.LEFT);

            //añadimos el textview a los layouts correspondientes
            holder.layout_header.addView(holder.textview_Time);

            holder.textview_message = new TextView(parent.getContext());
            LinearLayout.LayoutParams params_textview_message = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params_textview_message.setMargins(tamanio_padding, 0, tamanio_padding, tamanio_padding);
            holder.textview_message.setLayoutParams(params_textview_message);

            holder.layout_container.addView(holder.textview_message);

            //añadimos la imageView
            holder.imagen_sent = new CacheImageView(parent.getContext());
            // Starts at 0x0 so the image slot takes no space; only file messages give it a real
            // size later.
            LinearLayout.LayoutParams params_imagen_sent = new LinearLayout.LayoutParams(0, 0);
            holder.imagen_sent.setLayoutParams(params_imagen_sent);

            holder.layout_container.addView(holder.imagen_sent);

            //ponemos los atributos al mensaje

            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "MESSAGE_MEETME_CHATV2_FONT",
                    holder.textview_message, 4, Gravity.LEFT);

            // The outer vertical layout is what the list receives as the row.
            row = holder.layout_general;

            //seteamos al row un view holder
            row.setTag(holder);

        } else {
            //el row no es nulo obtenemos los componentes del view holder
            holder = (ViewHolder) row.getTag();
        }

        //ponemos cada uno de los componentes segun el tipo de mensaje

        try {
            // Only the last message gets a bottom margin of one padding unit, which keeps it clear
            // of the list's bottom edge; every other position resets to zero because a recycled
            // row may have been the last one before.
            if ((chatMessageList.size() - 1) == position) {
                //el mensaje es el ultimo de la lista ponemos margin abajo

                Logger.debugSR1_Full("RESPOKE", "estamos en la ultima posicion", "");
                LinearLayout.LayoutParams params_layout_globo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_layout_globo.setMargins(0, 0, 0, tamanio_padding);
                holder.layout_globo.setLayoutParams(params_layout_globo);
            } else {
                LinearLayout.LayoutParams params_layout_globo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_layout_globo.setMargins(0, 0, 0, 0);
                holder.layout_globo.setLayoutParams(params_layout_globo);
            }
        } catch (Exception e) {

        }

        // Only left-side messages show a sender name; right-side messages clear it so a recycled
        // row does not keep the name of an earlier left message.
        if (chatMessageObj.isLeft()) {
            try {
                //añadimos el nombre con un margin
                LinearLayout.LayoutParams params_textview_name = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_textview_name.setMargins(0, 0, tamanio_padding, 0);
                holder.textview_name.setLayoutParams(params_textview_name);

                // Any exception here is swallowed, leaving the name view with whatever it held
                // from an earlier bind.
                holder.textview_name.setText(chatMessageObj.getDisplay_cms());
            } catch (Exception e) {

            }
        } else {
            //ponemos el nombre del usuario
            LinearLayout.LayoutParams params_textview_name = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params_textview_name.setMargins(0, 0, 0, 0);
            holder.textview_name.setLayoutParams(params_textview_name);
            holder.textview_name.setText("");
        }

        //el mensaje no es de tipo texto ni archivo
        if (!chatMessageObj.getType().equals("text") && !chatMessageObj.getType().equals("file")) {

            Logger.debugSR1_Full("RESPOKE", "PINTA BOCADILLO NO ES Clases_Respoke.TYPE_MESSAGE_TEXT", "");

            //ocultamos la imagen de error
            RelativeLayout.LayoutParams params_relative_error = new RelativeLayout.LayoutParams(0, 0);
            // A 0x0 size hides the error icon and its text/file bubble here; the else branch sets
            // real sizes again, so both branches must keep resetting them on recycled rows.
            holder.imagen_error_send.setLayoutParams(params_relative_error);

            //ocultamos el layout_container

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);


            holder.layout_container.setLayoutParams(params);

            RelativeLayout.LayoutParams params_action = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.layout_action.setLayoutParams(params_action);
            holder.imagen_sent.setImageBitmap(null);
            holder.textview_title.setText("");
            holder.textview_description.setText("");
            // Square image size is 17% of height minus two padding units: for 1920 px, (int) 326.4
            // = 326, less 96 gives 230 px a side, with one padding unit of margin on each side.
            RelativeLayout.LayoutParams params_imagen = new RelativeLayout.LayoutParams((int) (Utils.getHeightDevice(parent.getContext()) * 0.17) - (tamanio_padding * 2), (int) (Utils.getHeightDevice(parent.getContext()) * 0.17) - (tamanio_padding * 2));
            params_imagen.setMargins(tamanio_padding, tamanio_padding, tamanio_padding, tamanio_padding);
            holder.imagen_action_default.setLayoutParams(params_imagen);

            //cargamos la imagen por defecto
            Function_Images.LoadGlide(parent.getContext(), String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(parent.getContext(), "DEFAULT_IMAGE")), holder.imagen_action_default, (int) (Utils.getHeightDevice(parent.getContext()) * 0.17) - (tamanio_padding * 2), (int) (Utils.getHeightDevice(parent.getContext()) * 0.17) - (tamanio_padding * 2), ImageView.ScaleType.CENTER_CROP);

            // The same params object is shared with the default image, so both images get the same
            // size and margins and overlap exactly.
            holder.imagen_action.setLayoutParams(params_imagen);

            //ponemos nuestra linea de separación de tamaño el 70% del width, margin por arriba de un 1% del height y por la derecha del 7% del width
            LinearLayout.LayoutParams params_linea_separation = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(parent.getContext()) * 0.7), (int) (Utils.getWidthDevice(parent.getContext()) * 0.003));
            // For a 1080 px width the line is (int) 756.0 = 756 px long and (int) 3.24 = 3 px
            // thick, with a right margin of (int) 75.6 = 75 px and a top margin of 1% of height.
            params_linea_separation.setMargins(tamanio_padding, (int) (Utils.getHeightDevice(parent.getContext()) * 0.01), (int) (Utils.getWidthDevice(parent.getContext()) * 0.07), 0);
            holder.layout_linea_separation.setLayoutParams(params_linea_separation);

            //ponemos la imagen_action
            Function_Images.LoadGlide(parent.getContext(), String.valueOf(chatMessageObj.getClase_Info_Action().getImagen()), holder.imagen_action, 0, 0, ImageView.ScaleType.CENTER_CROP);

            holder.imagen_action.setScaleType(ImageView.ScaleType.CENTER_CROP);

            //definimos el tamaño del layout_text
            LinearLayout.LayoutParams params_layout_text_action = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(parent.getContext()) * 0.17));
            // The text column is 17% of height, matching the image column plus its top and bottom
            // margins (230 + 2 × 48 = 326 px for 1920 px).
            holder.layout_text_action.setLayoutParams(params_layout_text_action);
            holder.layout_text_action.setOrientation(LinearLayout.VERTICAL);

            //anadimos el textview titulo
            LinearLayout.LayoutParams params_title_action = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(parent.getContext()) * 0.085) - tamanio_padding);
            params_title_action.setMargins(0, tamanio_padding, tamanio_padding, 0);
            holder.textview_title.setLayoutParams(params_title_action);

            //seteamos el numero de lineas
            holder.textview_title.setMaxLines(2);
            // MARQUEE ellipsizing is set together with a two-line limit; text past two lines is
            // not shown in the fixed height.
            holder.textview_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);

            try {
                holder.textview_title.setText(chatMessageObj.getClase_Info_Action().getName());
            } catch (Exception e) {

            }
            //anadimos el textview description
            LinearLayout.LayoutParams params_description_action = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(parent.getContext()) * 0.085) - tamanio_padding);
            params_description_action.setMargins(0, 0, tamanio_padding, tamanio_padding);
            holder.textview_description.setLayoutParams(params_description_action);
            holder.textview_description.setMaxLines(2);
            // Adds extra line spacing of 1% of height with a multiplier of 1, about 19 px on a
            // 1920 px screen.
            holder.textview_description.setLineSpacing((int) (Utils.getHeightDevice(parent.getContext()) * 0.01), 1);
            holder.textview_description.setEllipsize(TextUtils.TruncateAt.MARQUEE);

            try {
                holder.textview_description.setText(chatMessageObj.getClase_Info_Action().getDescription());
            } catch (Exception e) {

            }

            //definimos el tamaño del header
            LinearLayout.LayoutParams params_textview_title_action = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params_textview_title_action.setMargins(tamanio_padding, (int) (Utils.getHeightDevice(parent.getContext()) * 0.02), 0, (int) (Utils.getHeightDevice(parent.getContext()) * 0.01));
            holder.textview_title_action.setLayoutParams(params_textview_title_action);

            try {
                // The header text comes from the message's action info as given, and its font key
                // comes from the same object; on any failure the header keeps the text and style
                // from the row's earlier bind.
                holder.textview_title_action.setText(chatMessageObj.getClase_Info_Action().getKey_string_header_action());
                Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), chatMessageObj.getClase_Info_Action().getKey_font_header_action(),
                        holder.textview_title_action, 4, chatMessageObj.isLeft() ? Gravity.LEFT : Gravity.RIGHT);
            } catch (Exception e) {

            }


            //ponemos el background al bocadillo
            holder.layout_action.setBackgroundResource(chatMessageObj.isLeft() ? R.drawable.text_box_left : R.drawable.text_box_right);

        } else {
            //el mensaje es texto o archivo
            if (chatMessageObj.getStatus().equals(Clase_Status_Messages.STATUS_NO_SEND)) {
                //si el mensaje no esta enviado dejamos un margen del 10% junto a la imagen de error

                RelativeLayout.LayoutParams params_ = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                if (chatMessageObj.isLeft()) {
                    params_.setMargins(0, 0, (int) (Utils.getWidthDevice(parent.getContext()) * 0.10), 0);
                    // A left message is placed to the left of the icon and a right message to its
                    // right, so the icon stays between the bubble and the screen centre line.
                    params_.addRule(RelativeLayout.LEFT_OF, holder.imagen_error_send.getId());

                } else {
                    params_.setMargins((int) (Utils.getWidthDevice(parent.getContext()) * 0.10), 0, 0, 0);
                    params_.addRule(RelativeLayout.RIGHT_OF, holder.imagen_error_send.getId());

                }

                holder.layout_container.setLayoutParams(params_);

                //generamos los params de la imagen de error
                RelativeLayout.LayoutParams params_relative_error = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(parent.getContext()) * 0.07), -1);
                params_relative_error.setMargins(0, 0, (int) (Utils.getWidthDevice(parent.getContext()) * 0.03), 0);
                params_relative_error.addRule(RelativeLayout.CENTER_VERTICAL);
                holder.imagen_error_send.setLayoutParams(params_relative_error);
                // The failed-send icon is requested only while the static flag
                // View_Chat_Agent.Scroll_View_State is false; otherwise the icon keeps whatever
                // image it had.
                if(!View_Chat_Agent.Scroll_View_State) {
                    Function_Images.LoadGlide(parent.getContext(), String.valueOf(Funciones_Utilidades.GetIDForKey("MY_MESSAGE_FAILED_CHATV2_IMAGE")), holder.imagen_error_send, 0, 0, ImageView.ScaleType.FIT_XY);
                    holder.imagen_error_send.setScaleType(ImageView.ScaleType.FIT_XY);
                }
             Logger.debugSR1_Full("RESPOKE", "la url de la imagen es: " +Clase_Configuracion.get_URL_IMAGE_GET()+Funciones_Utilidades.GetIDForKey("MY_MESSAGE_FAILED_CHATV2_IMAGE")+"/webthumb","");
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // A sent or pending message gets a plain WRAP_CONTENT bubble with no anchor rule,
                // which also clears the LEFT_OF or RIGHT_OF rule a recycled row may still carry.
                holder.layout_container.setLayoutParams(params);
                //ocultamos la imagen de error
                RelativeLayout.LayoutParams params_relative_error = new RelativeLayout.LayoutParams(0, 0);
                holder.imagen_error_send.setLayoutParams(params_relative_error);

            }

            // Text and file messages hide the action card and its header with 0x0 sizes, undoing
            // the action branch on a recycled row.
            RelativeLayout.LayoutParams params_action = new RelativeLayout.LayoutParams(0, 0);
            holder.layout_action.setLayoutParams(params_action);

            LinearLayout.LayoutParams params_textview_title_action = new LinearLayout.LayoutParams(0, 0);
            holder.textview_title_action.setLayoutParams(params_textview_title_action);

            if (chatMessageObj.getType().equals("file")) {
                //ponemos la imagen al correspondiente tamaño
                int width_image = (int) (Utils.getWidthDevice(parent.getContext()) * 0.65);
                // File images get a box of 65% of width by 30% of height, such as 702 × 576 px on
                // a 1080 × 1920 screen, with 3% side and bottom margins (32 px).
                int height_image = (int) (Utils.getHeightDevice(parent.getContext()) * 0.3);
                LinearLayout.LayoutParams params_imagen_sent = new LinearLayout.LayoutParams(width_image, height_image);
                params_imagen_sent.setMargins((int) (Utils.getWidthDevice(parent.getContext()) * 0.03), 0, (int) (Utils.getWidthDevice(parent.getContext()) * 0.03), (int) (Utils.getWidthDevice(parent.getContext()) * 0.03));

                holder.imagen_sent.setLayoutParams(params_imagen_sent);
                // Clearing the bitmap first stops a recycled row from showing the previous file
                // image while the new one loads, or if no URL is present.
                holder.imagen_sent.setImageBitmap(null);
                if (chatMessageObj.getClase_Info_Action() != null) {

                    // The file image is requested only when the action info and a non-empty URL
                    // are present. Otherwise the view stays empty.
                    if( Utils.checkStr(chatMessageObj.getClase_Info_Action().getUrl_imagen_file())) {

                        //ponemos la url a la imagen con glide
                        Function_Images.LoadGlideUrl(parent.getContext(),chatMessageObj.getClase_Info_Action().getUrl_imagen_file(),holder.imagen_sent,0, 0, ImageView.ScaleType.CENTER_CROP);
                    }

                }

                // File messages hide the text view so only the image shows in the bubble.
                LinearLayout.LayoutParams params_text = new LinearLayout.LayoutParams(0, 0);
                holder.textview_message.setLayoutParams(params_text);
            } else {
                //el mensaje es de tipo texto
                //definimos el tamaño del imageview mensaje al 0,0

                LinearLayout.LayoutParams params_imagen_sent = new LinearLayout.LayoutParams(0, 0);
                // Text messages collapse the image slot and give the text view back its normal
                // size and margins, undoing a previous file bind on a recycled row.
                holder.imagen_sent.setLayoutParams(params_imagen_sent);

                LinearLayout.LayoutParams params_textview_message = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_textview_message.setMargins(tamanio_padding, 0, tamanio_padding, tamanio_padding);
                holder.textview_message.setLayoutParams(params_textview_message);

                holder.textview_message.setText(chatMessageObj.getText_message());
            }

            //alineamos la hora segun sea de la izquierda o derecha
            holder.textview_Time.setGravity(chatMessageObj.isLeft() ? Gravity.LEFT : Gravity.RIGHT);

            //seteamos el fondo del bocadillo segun sea de la izquierda o derecha
            holder.layout_container.setBackgroundResource(chatMessageObj.isLeft() ? R.drawable.text_box_left : R.drawable.text_box_right);

            // The time label shows the "FAILED" string for unsent messages; otherwise the time
            // portion is cut down to hours and minutes.
            try {
                if (chatMessageObj.getStatus().equals(Clase_Status_Messages.STATUS_NO_SEND)) {
                    holder.textview_Time.setText(Funciones_Utilidades.Obtener_String_Key(parent.getContext(), "FAILED"));
                } else {
                    // For a time portion such as "14:35:07" the two splits on ":" give "14" and
                    // "35", so the label shows "14:35"; a string without "T" throws and is
                    // swallowed, leaving the old label.
                    String texto_hora = fecha_actual.split("T")[1];
                    texto_hora = texto_hora.split(":")[0] + ":" + texto_hora.split(":")[1];
                    holder.textview_Time.setText(texto_hora);
                }
            } catch (Exception e) {

            }
        }

        //definimos nuestro layout globo para alinear a izq o derecha
        holder.layout_globo.setGravity(chatMessageObj.isLeft() ? Gravity.LEFT : Gravity.RIGHT);


        //calculamos si tenemos que pintar la cabecera de la fecha
        boolean pon_fecha = false;


        try {
            // The first position always starts a day; later positions compare the part before "T"
            // with the previous item's, which only separates days correctly because the list is
            // sorted by creation value.
            if (position == 0) {
                pon_fecha = true;
            } else {
                String fecha_item_anterior = Clases_Respoke.getISODate_Show(getItem(position - 1).getCreated());
                fecha_item_anterior = fecha_item_anterior.split("T")[0];
                if (!fecha_item_anterior.equals(fecha_actual.split("T")[0])) {
                    pon_fecha = true;
                }
            }


            // Both a new day and the constructor flag are required; otherwise the header shrinks
            // to 0x0, which also hides a header left from a recycled row.
            if (pon_fecha && date_header) {
                //pintamos la cabecera de la fecha
                final int tamanio_width_date = (int) (Utils.getWidthDevice(parent.getContext()) * 0.35);
                final int tamanio_height_date = (int) (Utils.getHeightDevice(parent.getContext()) * 0.05);
                final int margin_date = (int) (Utils.getHeightDevice(parent.getContext()) * 0.02);
                // Header size is 35% of width by 5% of height: 378 × 96 px on a 1080 × 1920
                // screen, with one padding unit below it.
                LinearLayout.LayoutParams params_layout_date = new LinearLayout.LayoutParams(tamanio_width_date, tamanio_height_date);
                params_layout_date.setMargins(0, 0, 0, tamanio_padding);
                holder.textview_date.setLayoutParams(params_layout_date);

                try {

                    // A failed conversion of the date part leaves the header with the previous
                    // text, since the exception is swallowed.
                    holder.textview_date.setText(UtilsDates.getDay_Month_Years(fecha_actual.split("T")[0], true));

                } catch (Exception e) {
                }

                //pintamos la fecha de este mensaje

                holder.textview_date.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);


                Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "DATE_SEPARATOR_CHATV2_FONT",
                        holder.textview_date, 4, Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);

                //ponemos la imagen en la fecha
                Funciones_Utilidades.Obtener_Image_Template_Plus(parent.getContext(), holder.textview_date, 4, "DATE_SEPARATOR_CHATV2_BACKGROUND_IMAGE",
                        Utils.getTamanioImageDownload(1, parent.getContext()), tamanio_width_date, tamanio_height_date, 0, 9, 3);
            } else {

                LinearLayout.LayoutParams params_layout_date_ = new LinearLayout.LayoutParams(0, 0);
                holder.textview_date.setLayoutParams(params_layout_date_);
            }


        } catch (Exception e) {

            // Any exception in the date header step is only logged; the row is still returned with
            // the header in whatever size it had before.
            Logger.debugSR1_Full("RESPOKE", "error errro error: " + e.toString(), "");
        }


        return row;
    }

    /*
     * Metodo para convertir los bytes de la imagen en bitmap
     */
    public Bitmap decodeToBitmap(byte[] decodedByte) {

        // Decodes the whole array; BitmapFactory returns null if the bytes are not an image it can
        // decode, and a null array throws on the length read.
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    /**
     * Holds references to the views built for one row so rebinding a recycled row only changes
     * sizes, text and images instead of building the tree again.
     */
    static class ViewHolder {
        TextView textview_Time;
        LinearLayout layout_container;
        LinearLayout layout_general;
        TextView textview_message;
        LinearLayout layout_globo;
        RelativeLayout layout_relative;
        LinearLayout layout_action;
        LinearLayout layout_horizontal_action;
        CacheImageView layout_linea_separation;
        RelativeLayout layout_relative_imagen_action;
        LinearLayout layout_text_action;
        TextView textview_title_action;
        TextView textview_title;
        TextView textview_description;
        TextView textview_name;
        LinearLayout layout_header;
        TextView textview_date;
        CacheImageView imagen_error_send;
        CacheImageView imagen_action_default;
        CacheImageView imagen_sent;
        CacheImageView imagen_action;


    }
}
