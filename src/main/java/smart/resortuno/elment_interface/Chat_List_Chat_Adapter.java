package smart.resortuno.elment_interface;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import smart.resortuno.R;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.MyChatsItem;
import smart.resortuno.modulos.MyChatsItem.ChatType;
import smart.resortuno.template.SR1.View_My_Chat_List;
import smart.resortuno.tools.Funciones_aux;

/**
 * Builds every row in code, with sizes taken from the screen and from
 * View_My_Chat_List.width_item_staff.
 */
public class Chat_List_Chat_Adapter extends ArrayAdapter<MyChatsItem> {

    /**
     * SimpleDateFormat is not thread-safe; these shared instances are only used from getView.
     */
    private static final SimpleDateFormat FORMAT_HOUR = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static final SimpleDateFormat FORMAT_DAY = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());

    @Override
    public void add(MyChatsItem object) {
        super.add(object);
    }

    public Chat_List_Chat_Adapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        try {
            final  ViewHolder holder;

            MyChatsItem chatMessageObj = getItem(position);

            ChatType type = chatMessageObj.getType();

            // This value is computed for every row but is not used below.
            int margin_top_list = (int) (Utils.getHeightDevice(parent.getContext()) * 0.02);

            int margin_lateral = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.05);

            // The row height is derived from the staff item width minus the side margin.
            int height_item = (View_My_Chat_List.width_item_staff - margin_lateral);

            int width_text_hour = (int) (Utils.getWidthDevice(parent.getContext()) * 0.2);

            // The image is square; for example, a staff width of 200 and a margin of 20 give 160.
            int width_item_image = (View_My_Chat_List.width_item_staff - (margin_lateral * 2));

            // With a 160 image this is 9 (160 × 0.06, truncated); the text half-height is (160 −
            // 18) / 2 = 71.
            int pading_center = (int) (width_item_image * 0.06);

            int height_item_text = (int) (width_item_image - (pading_center * 2)) / 2;

            // The view tree is built only for a new row; recycled rows reuse the holder stored in
            // the tag.
            if (convertView == null) {
                holder = new ViewHolder();

                Logger.debugSR1_Full("CHAT_NORMAN", "getView height_item: " + height_item, "");
                int margen = margin_lateral / 2;

                // The text column gets whatever width is left after the image, its two margins and
                // the hour column.
                int width_text_container = Utils.getWidthDevice(parent.getContext()) - ((margen * 2) + width_item_image + width_text_hour);

                int width_item = Utils.getWidthDevice(parent.getContext());

                int width_icon_status = (int) (width_item_image * 0.3);

                // Offsets of 70% of the image, with a 30% icon, put the status icon flush with the
                // bottom-right corner.
                int margin_top_status = (int) (width_item_image * 0.7); //pong el margen, para que se vea por zona baja a la derecha

                int margin_left_status = (int) (width_item_image * 0.7); //pong el margen, para que se vea por zona baja a la derecha

                /*LISTA GENERAL LINEAR LAYOUT*/
                holder.layout_general = new LinearLayout(parent.getContext());
                holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(width_item, height_item));
                holder.layout_general.setOrientation(LinearLayout.HORIZONTAL);
                holder.layout_general.setGravity(Gravity.CENTER_HORIZONTAL);

                /*LAYOUT PARA LA IMAGEN*/
                holder.layout_relative_image = new RelativeLayout(parent.getContext());
                LinearLayout.LayoutParams params_relative_image = new LinearLayout.LayoutParams(
                        width_item_image,
                        width_item_image);
                params_relative_image.setMargins(margen, margen, margen, margen);
                holder.layout_relative_image.setLayoutParams(params_relative_image);
                holder.layout_general.addView(holder.layout_relative_image);

                /*IMAGEN CON PERSONA IMAGEN DEFAULT*/
                holder.imagen_person_default = new CacheImageView(parent.getContext());
                LinearLayout.LayoutParams params_imagen_person_default = new LinearLayout.LayoutParams(
                        width_item_image,
                        width_item_image);
                holder.imagen_person_default.setLayoutParams(params_imagen_person_default);
                holder.layout_relative_image.addView(holder.imagen_person_default);

                /*IMAGEN CON PERSONA*/
                holder.imagen_person = new CacheImageView(parent.getContext());
                LinearLayout.LayoutParams params_imagen_person = new LinearLayout.LayoutParams(
                        width_item_image,
                        width_item_image);

                // This reuses the default image's params object, so both overlaid images share one
                // LayoutParams instance.
                holder.imagen_person.setLayoutParams(params_imagen_person_default);
                holder.layout_relative_image.addView(holder.imagen_person);

                /*LAYOUT STATUS*/
                holder.layout_status = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_status = new LinearLayout.LayoutParams(
                        width_item_image,
                        width_item_image);
                holder.layout_status.setLayoutParams(params_layout_status);
                holder.layout_relative_image.addView(holder.layout_status);

                /*IMAGEN STATUS*/
                holder.imagen_status = new CacheImageView(parent.getContext());
                LinearLayout.LayoutParams params_imagen_status = new LinearLayout.LayoutParams(
                        width_icon_status,
                        width_icon_status);

                params_imagen_status.setMargins(margin_left_status,margin_top_status,0,0);
                holder.imagen_status.setLayoutParams(params_imagen_status);
                holder.layout_status.addView(holder.imagen_status);

                /*LAYOUT TEXT*/
                holder.layout_text = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_text = new LinearLayout.LayoutParams(
                        width_text_container,
                        height_item);
                holder.layout_text.setLayoutParams(params_layout_text);
                holder.layout_text.setGravity(Gravity.CENTER_VERTICAL);
                holder.layout_text.setOrientation(LinearLayout.VERTICAL);
                holder.layout_general.addView(holder.layout_text);

                /*LAYOUT CONTENT NAME*/
                holder.layout_content_name = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_content_name = new LinearLayout.LayoutParams(
                        width_text_container,
                        height_item / 2);

                holder.layout_content_name.setLayoutParams(params_layout_content_name);
                holder.layout_content_name.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                holder.layout_text.addView(holder.layout_content_name);

                /*LAYOUT CONTENT TYPE*/
                holder.layout_content_type = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_content_type = new LinearLayout.LayoutParams(
                        width_text_container,
                        height_item / 2);
                // This applies the name params to the type container; both have the same width and
                // half height.
                holder.layout_content_type.setLayoutParams(params_layout_content_name);
                holder.layout_content_type.setGravity(Gravity.LEFT | Gravity.TOP);
                holder.layout_text.addView(holder.layout_content_type);

                /*TEXTVIEW CON NAME DEL USUARIO*/
                holder.textview_name_list = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_layout_textview_name_list = new LinearLayout.LayoutParams(
                        width_text_container,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params_layout_textview_name_list.setMargins(0,0,0,pading_center);
                holder.textview_name_list.setLayoutParams(params_layout_textview_name_list);
                holder.textview_name_list.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                holder.layout_content_name.addView(holder.textview_name_list);

                /*TEXTVIEW CON EL TYPE DE ÚLTIMO MENSAJE ENVIADO*/
                holder.textview_type = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_layout_text_type = new LinearLayout.LayoutParams(
                        width_text_container,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params_layout_text_type.setMargins(0,pading_center,0,0);
                holder.textview_type.setLayoutParams(params_layout_text_type);
                holder.textview_type.setGravity(Gravity.LEFT | Gravity.TOP);
                holder.layout_content_type.addView(holder.textview_type);
                holder.textview_type.setSingleLine();
                holder.textview_type.setEllipsize(TextUtils.TruncateAt.END);

                /*LAYOUT HOUR*/
                holder.layout_hour = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_hour = new LinearLayout.LayoutParams(
                        width_text_hour,
                        height_item);
                holder.layout_hour.setLayoutParams(params_layout_hour);
                holder.layout_hour.setGravity(Gravity.CENTER_VERTICAL);
                holder.layout_hour.setOrientation(LinearLayout.VERTICAL);
                holder.layout_general.addView(holder.layout_hour);

                /*LAYOUT TEXTVIEW TIME*/
                holder.layout_content_hour = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_content_hour = new LinearLayout.LayoutParams(
                        width_text_hour,
                        height_item / 2);
                holder.layout_content_hour.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                holder.layout_content_hour.setLayoutParams(params_layout_content_hour);
                holder.layout_hour.addView(holder.layout_content_hour);

                /*LAYOUT CONTENT NUMBER*/
                holder.layout_content_number = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_content_number = new LinearLayout.LayoutParams(
                        width_text_hour,
                        height_item / 2);
                holder.layout_content_number.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                holder.layout_content_number.setLayoutParams(params_layout_content_number);
                holder.layout_hour.addView(holder.layout_content_number);

                /*TEXTVIEW CON EL TIME DE ÚLTIMO MENSAJE ENVIADO*/
                holder.textview_time = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_layout_text_time = new LinearLayout.LayoutParams(
                        width_text_hour,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params_layout_text_time.setMargins(0, 0, 0,pading_center);
                holder.textview_time.setLayoutParams(params_layout_text_time);
                holder.textview_time.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                holder.layout_content_hour.addView(holder.textview_time);

                /*LAYOUT NUMBER*/
                holder.layout_number = new RelativeLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_number = new LinearLayout.LayoutParams(
                        width_text_hour,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params_layout_number.setMargins(0,0,0,0);
                holder.layout_number.setLayoutParams(params_layout_number);
                holder.layout_number.setGravity(Gravity.CENTER);
                holder.layout_content_number.addView(holder.layout_number);

                /*IMAGEN NUMBER*/
                holder.imagen_circle_number = new CacheImageView(parent.getContext());
                RelativeLayout.LayoutParams params_imagen_circle_number = new RelativeLayout.LayoutParams(
                        height_item_text,
                        height_item_text);
                params_imagen_circle_number.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.imagen_circle_number.setLayoutParams(params_imagen_circle_number);
                holder.layout_number.addView(holder.imagen_circle_number);

                /*TEXTVIEW NUMBER*/
                holder.textview_number = new TextView(parent.getContext());
                RelativeLayout.LayoutParams params_textview_number = new RelativeLayout.LayoutParams(
                        height_item_text,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params_textview_number.setMargins(0,0,0,0);
                params_textview_number.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.textview_number.setGravity(Gravity.CENTER);
                holder.textview_number.setLayoutParams(params_textview_number);
                holder.textview_number.setSingleLine();

                final int max_line_number = 1;
                holder.textview_number.setMaxLines(max_line_number);
                holder.layout_number.addView(holder.textview_number);

                // The outer LinearLayout becomes the row itself, and the holder is stored on it
                // for recycling.
                convertView = holder.layout_general;

                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            int messageNoRead = 0;
            MyChatsItem myChatsItem = chatMessageObj;

            // The unread count and the subtitle come from different sources for each chat type;
            // other types stay at 0.
            if(type == ChatType.RESPOKE){

                messageNoRead = Funciones_Respoke_Intermedias.getNumberMessageNoRead(getContext(),myChatsItem.getRespokeItemId(),String.valueOf(myChatsItem.getIdComplex()));

                try {
                    holder.textview_type.setText(myChatsItem.getlasMessage());
                }catch (Exception ex){

                }

            }else if(type == ChatType.MEETME){

                String idChat = myChatsItem.getMeetmeUserWithChat().getLastMensajeChat().getIdChat();

                messageNoRead = FuncionesMeetme.getUnreadChatsCount(getContext(),idChat);

                try {
                    // MEETME rows show a localized label for the chat type instead of the last
                    // message text.
                    holder.textview_type.setText(Funciones_Utilidades.Obtener_String_Key(parent.getContext(),chatMessageObj.getType().getTypeAsString()));
                }catch (Exception ex){

                }
            }

            Logger.debugSR1_Full("RESPOKE","EL NUMERO DE MENSAJES SIN LEER ES: "+messageNoRead,"");

            // A new detached RelativeLayout replaces holder.layout_number here and is never added
            // to the row. The badge that is shown stays the one built with the row.
            if(messageNoRead > 0)
            {
                holder.layout_number = new RelativeLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_number = new LinearLayout.LayoutParams(
                        width_text_hour,
                        height_item_text);
                holder.layout_number.setLayoutParams(params_layout_number);

                holder.textview_number.setText(String.valueOf(messageNoRead));

                RelativeLayout.LayoutParams params_textview_number = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params_textview_number.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.textview_number.setGravity(Gravity.CENTER);
                holder.textview_number.setLayoutParams(params_textview_number);

                Function_Images.LoadGlide(parent.getContext(),
                        String.valueOf(Funciones_Utilidades.GetIDForKey("NORMAN_MY_CHATS_UNREAD_IMAGE")),
                        holder.imagen_circle_number,
                        height_item_text,
                        height_item_text,
                        ImageView.ScaleType.FIT_CENTER);

                holder.imagen_circle_number.setScaleType(ImageView.ScaleType.FIT_CENTER);

            }else{
                // This also only swaps the holder field, so a recycled row keeps the previous
                // count text and badge image.
                holder.layout_number = new RelativeLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_number = new LinearLayout.LayoutParams(
                        0,0);
                holder.layout_number.setLayoutParams(params_layout_number);
            }


            long millis = System.currentTimeMillis();
            long millis_mensaje = chatMessageObj.getTimestampInMillis();
            Calendar curr_cal = Calendar.getInstance();
            Calendar last_msg_cal = Calendar.getInstance();
            curr_cal.setTimeInMillis(millis);
            last_msg_cal.setTimeInMillis(millis_mensaje);
            String time;

            // Both day of year and year must match. Comparing only the day would show a year-old
            // message as a time of day.
            if (last_msg_cal.get(Calendar.DAY_OF_YEAR) == curr_cal.get(Calendar.DAY_OF_YEAR)
                    && last_msg_cal.get(Calendar.YEAR) == curr_cal.get(Calendar.YEAR)) {
                // Es hoy
                time = FORMAT_HOUR.format(last_msg_cal.getTime());
            } else {
                // No es hoy
                time = FORMAT_DAY.format(last_msg_cal.getTime());
            }

            if(type == ChatType.RESPOKE){

                // The online icon needs both the item status and a network connection; otherwise
                // the offline icon is used.
                if(chatMessageObj.isStatus() && !Funciones_aux.NoHayConexion(parent.getContext())){

                    holder.imagen_status.setImageById_Mode(parent.getContext(),
                            String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(parent.getContext(),"NORMAN_CMS_USER_STATUS_ONLINE_IMAGE")),
                            Utils.getTamanioImageDownload(1,parent.getContext()),
                            width_item_image, width_item_image,
                            0,true,
                            3, 1,
                            0, 0, 0,false);

                }else{

                    holder.imagen_status.setImageById_Mode(parent.getContext(),
                            String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(parent.getContext(),"NORMAN_CMS_USER_STATUS_OFFLINE_IMAGE")),
                            Utils.getTamanioImageDownload(1,parent.getContext()),
                            width_item_image, width_item_image,
                            0,true,
                            3, 1,
                            0, 0, 0,false);
                }
            }else{

                try{
                    holder.imagen_status.setImageResource(R.drawable.transparente);
                }catch (Exception ex){

                }
            }

            final ViewHolder holder1 = holder;

            ((Activity) parent.getContext()).runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    Logger.debugSR1_Full("CHAT_NORMAN","position: "+position,"");

                    Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),
                            "NAME_USER_MY_CHATS_FONT", holder1.textview_name_list,
                            4, Gravity.CENTER_VERTICAL | Gravity.LEFT);

                    Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),
                            "LAST_MESSAGE_MY_CHATS_FONT", holder1.textview_type,
                            4, Gravity.CENTER_VERTICAL | Gravity.LEFT);

                    Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),
                            "TIME_LAST_MESSAGE_MY_CHATS_FONT", holder1.textview_time,
                            4, Gravity.CENTER);

                    Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),
                            "NORMAN_MY_CHATS_UNREAD_FONT", holder1.textview_number,
                            4, Gravity.CENTER_VERTICAL | Gravity.LEFT);
                }
            });

            holder.textview_name_list.setText(chatMessageObj.getUsername());
            holder.textview_time.setText(time);

            if(type == ChatType.RESPOKE){

                holder.imagen_person.setImageById_Mode(parent.getContext(),
                        String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(parent.getContext(),"NORMAN_CMS_USER_AVATAR_PLACEHOLDER_IMAGE")),
                        Utils.getTamanioImageDownload(4,parent.getContext()),
                        width_item_image, width_item_image,
                        0,true,
                        3, 1,
                        0, 0, 0,false);
            } else {

                String imageUrl = FuncionesMeetme.getImageUrlFromSocial(chatMessageObj.getMeetmeUserWithChat().getMeetmeUser(),null,  getContext());
                if (imageUrl != null) {
                    // getWidth and getHeight can still be 0 if the new row has not been laid out
                    // yet.
                    holder.imagen_person.setImageByUrl(getContext(), imageUrl, Utils.getTamanioImageDownload(4,getContext()),
                            holder.imagen_person.getWidth(),holder.imagen_person.getHeight(),
                            0,true, 7, 2,
                            0, 8, 1,false);
                }else{
                    holder.imagen_person.setImageByUrl(getContext(), Funciones_Utilidades.getImageIdFromKey("AVATAR_USER_IMAGE"),
                            Utils.getTamanioImageDownload(4,getContext()),
                            holder.imagen_person.getWidth(),holder.imagen_person.getHeight(),
                            0,true,
                            7, 2,
                            0, 8, 1,false);

                }
            }


        }catch (Exception ex){


        }

        return convertView;
    }

    /**
     * Throws a NullPointerException on a null array; decodeByteArray returns null for bytes that
     * do not decode.
     */
    public Bitmap decodeToBitmap(byte[] decodedByte) {
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    static class ViewHolder {

        LinearLayout layout_general;
        RelativeLayout layout_relative_image;
        LinearLayout layout_text;
        LinearLayout layout_hour;

        LinearLayout layout_content_name;
        LinearLayout layout_content_type;
        LinearLayout layout_content_hour;
        LinearLayout layout_content_number;

        RelativeLayout layout_number;

        TextView textview_name_list;
        TextView textview_type;
        TextView textview_time;
        TextView textview_number;

        CacheImageView imagen_person_default;
        CacheImageView imagen_person;

        LinearLayout layout_status;

        CacheImageView imagen_status;

        CacheImageView imagen_circle_number;
    }
}
