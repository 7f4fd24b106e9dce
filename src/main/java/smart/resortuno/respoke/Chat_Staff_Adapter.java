/*
 * Builds each staff cell entirely in code: a square photo area where a placeholder avatar, a
 * person image and a corner online-status icon are stacked, then a first-name line and a line of
 * spoken languages. getView sizes every element from the device width and from the static item
 * width and height in View_My_Chat_List, so those must be set before the adapter draws. A
 * ViewHolder kept as the row's tag lets recycled rows skip construction, while images and texts
 * are rebound on every call. Any exception is logged and the current row is still returned.
 */
package smart.resortuno.respoke;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.SR1.View_My_Chat_List;

public class Chat_Staff_Adapter extends ArrayAdapter<Clase_All_Staff> {


    /**
     * Passes straight to ArrayAdapter.add, which appends the item and, with the default
     * notify-on-change setting, refreshes the attached list.
     */
    @Override
    public void add(Clase_All_Staff object) {
        super.add(object);
    }

    /*
     * Constructores de la clase.
     */
    public Chat_Staff_Adapter(Context context, int textViewResourceId) {
        // The resource id is only stored by ArrayAdapter; getView never inflates it because every
        // row is built by hand.
        super(context, textViewResourceId);
    }


    /*
      * Construimos la vista de cada miembro del staff.
      */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Starts as the recycled view; if an exception hits before construction finishes and
        // convertView was null, the method returns null.
        View row = convertView;
        try{

            ViewHolder holder;
		  /*============
		  Controlamos el creado de las views.
		  ============*/
            Clase_All_Staff clase_All_Staff = getItem(position);

            //Tamanio layout normal.
            int margin_lateral  = (int) (Utils.getWidthDevice(parent.getContext()) * 0.05);
            // Worked example: on a 1080 px wide device with width_item_staff of 300,
            // margin_lateral is 54 and the photo square is 300 - 108 = 192 px.
            int width_item_image = View_My_Chat_List.width_item_staff - (margin_lateral * 2);

            //Imagen Norman status.
            int margin_top_status = (int) (width_item_image * 0.70);
            // With the 192 px square, both status margins are 134 and the icon is 57, so 134 + 57
            // = 191 puts the icon flush with the photo's lower-right corner, give or take
            // rounding.
            int margin_left_status = (int) (width_item_image * 0.70);
            int width_icon_status = (int) (width_item_image * 0.30);

            // Used only after dividing by 10 further down; with a 192 px square this gives 19 / 10
            // = 1 px, because integer division truncates.
            int margin_top = (int) (width_item_image * 0.10);

            int margin_top_text_2 = (int) (width_item_image * 0.05);


            // Builds the view tree only for fresh rows; recycled rows reuse the holder taken from
            // the tag.
            if(convertView == null) {
                holder = new ViewHolder();

			  /*============
			  Instanciamos el layout general del view, asi como sus elementos
			  ============*/

                //General
                holder.layout_general = new LinearLayout(parent.getContext());
                // The root uses AbsListView.LayoutParams because it is handed straight to the list
                // or grid parent.
                holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(View_My_Chat_List.width_item_staff, View_My_Chat_List.height_item_staff));
                holder.layout_general.setOrientation(LinearLayout.VERTICAL);
                holder.layout_general.setGravity(Gravity.CENTER);

                //Content Images
                holder.layout_content = new LinearLayout(parent.getContext());
                holder.layout_content.setOrientation(LinearLayout.VERTICAL);
                holder.layout_content.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params_relative_layout_content = new LinearLayout.LayoutParams(View_My_Chat_List.width_item_staff, View_My_Chat_List.height_item_staff);
                params_relative_layout_content.setMargins(0, 0, 0, 0);
                holder.layout_content.setLayoutParams(params_relative_layout_content);
                holder.layout_general.addView(holder.layout_content);

                //RelativeImagen
                holder.layout_relative_image = new RelativeLayout(parent.getContext());
                LinearLayout.LayoutParams params_relative_image = new LinearLayout.LayoutParams(width_item_image, width_item_image);
                holder.layout_relative_image.setLayoutParams(params_relative_image);
                holder.layout_content.addView(holder.layout_relative_image);

                //Imagen Persona por defecto.
                holder.imagen_person_default = new CacheImageView(parent.getContext());
                LinearLayout.LayoutParams params_imagen_person_default = new LinearLayout.LayoutParams(width_item_image, width_item_image);
                holder.imagen_person_default.setLayoutParams(params_imagen_person_default);
                // The placeholder is added first, so it sits underneath; RelativeLayout children
                // without rules all stack at the top-left, and later children draw on top.
                holder.layout_relative_image.addView(holder.imagen_person_default);

                //Imagen Person.
                holder.imagen_person = new CacheImageView(parent.getContext());
                LinearLayout.LayoutParams params_imagen_person = new LinearLayout.LayoutParams(width_item_image, width_item_image);
                holder.imagen_person.setLayoutParams(params_imagen_person);
                holder.layout_relative_image.addView(holder.imagen_person);

                //Layout status Norman Image LinearLayout.
                holder.layout_status = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_status = new LinearLayout.LayoutParams(width_item_image, width_item_image);
                // The status layer covers the whole photo square, so the icon's margins are
                // measured from the photo's top-left corner.
                holder.layout_status.setLayoutParams(params_layout_status);
                holder.layout_relative_image.addView(holder.layout_status);

                //Imagen status.
                holder.imagen_status = new CacheImageView(parent.getContext());
                LinearLayout.LayoutParams params_imagen_status = new LinearLayout.LayoutParams(width_icon_status, width_icon_status);
                params_imagen_status.setMargins(margin_left_status, margin_top_status, 0, 0);
                holder.imagen_status.setLayoutParams(params_imagen_status);
                holder.layout_status.addView(holder.imagen_status);

                //Nombre norman.
                holder.textview_name_staff = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_layout_text_name = new LinearLayout.LayoutParams(width_item_image, LinearLayout.LayoutParams.WRAP_CONTENT);
                holder.textview_name_staff.setLayoutParams(params_layout_text_name);
                holder.textview_name_staff.setGravity(Gravity.CENTER);
                // Both text lines are capped at the photo width and cut with an ellipsis, which
                // keeps each cell at a fixed height.
                holder.textview_name_staff.setSingleLine();
                holder.textview_name_staff.setEllipsize(TextUtils.TruncateAt.END);
                holder.layout_content.addView(holder.textview_name_staff);

                //Languajes.
                holder.textview_language = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_layout_textview_language = new LinearLayout.LayoutParams(width_item_image, LinearLayout.LayoutParams.WRAP_CONTENT);
                holder.textview_language.setLayoutParams(params_layout_textview_language);
                holder.textview_language.setGravity(Gravity.CENTER);
                holder.textview_language.setSingleLine();
                holder.textview_language.setEllipsize(TextUtils.TruncateAt.END);
                holder.layout_content.addView(holder.textview_language);




                row = holder.layout_general;
                // The holder is saved on the root so the else branch can recover it when the row
                // is recycled.
                row.setTag(holder);
            } else {
                // Assumes every convertView came from this adapter; a foreign view without a
                // ViewHolder tag would make the cast fail, and the error would only be logged.
                holder = (ViewHolder)row.getTag();
            }


            //Cargamos imagen de status.
            holder.imagen_status.setImageById_Mode(parent.getContext(), String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(parent.getContext(), "NORMAN_CMS_USER_STATUS_ONLINE_IMAGE")), Utils.getTamanioImageDownload(1, parent.getContext()),
                    width_icon_status, width_icon_status, 0, true, 3, 1, 0, 0, 0, false);


            //Cargamos imagen Norman Defecto.
            holder.imagen_person_default.setImageById_Mode(parent.getContext(), String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(parent.getContext(), "NORMAN_CMS_USER_AVATAR_PLACEHOLDER_IMAGE")), Utils.getTamanioImageDownload(4, parent.getContext()),
                    width_item_image, width_item_image, 0, true, 3, 1, 0, 0, 0, false);


            //Nombre persona.
            String name = clase_All_Staff.getName();
            // Keeps just the first word, for example "Ana María López" becomes "Ana"; a null name
            // makes split throw, and the catch leaves name as it was.
            try {
                name = clase_All_Staff.getName().split(" ")[0];
            } catch (Exception e) { }
            holder.textview_name_staff.setText(name);


            //Languajes (como maximo tres).
            String text_language = "";
            try {
                // Joins at most three languages, for example [en, es, fr, de] becomes "en, es, fr"
                // and then "EN, ES, FR". A null list (no speaksLanguages in the data) throws, and
                // the text stays "".
                for(int j=0;j<clase_All_Staff.getSpeaksLanguages().size();j++){
                    if(j == 3) {
                        break;
                    } else {
                        if(j > 0) {
                            text_language = text_language + ", " + clase_All_Staff.getSpeaksLanguages().get(j);
                        } else {
                            text_language = (String) clase_All_Staff.getSpeaksLanguages().get(j);
                        }
                    }
                }
            } catch (Exception e) { }
            holder.textview_language.setText(text_language.toUpperCase());

            //Aplicamos tipografia matarial design.
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),
                    "NORMAN_CMS_USER_NAME_FONT",
                    holder.textview_name_staff, 4, Gravity.CENTER, 0, margin_top / 10, 0, 0);


            //Aplicamos tipografia matarial design.
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),
                    "NORMAN_CMS_USER_SPOKEN_LANGUAGES_FONT",
                    holder.textview_language, 4, Gravity.CENTER, 0, margin_top_text_2 / 10, 0, 0);



        } catch (Exception e) {
            // The returned row may be partly bound, or null, after this catch.
            Logger.debugSR1_Full("RESPOKE", "ERROR ADAPTER: " + e.toString(), "");
        }



        return row;
    }

    //Decodificamos un array de bytes a Bitmap.
    public Bitmap decodeToBitmap(byte[] decodedByte) {
        // BitmapFactory returns null when the bytes cannot be decoded; a null array throws on
        // .length.
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }


    //Creamos la clase privada con las vistas que necesitamos
    //para cada item de la lista
    static class ViewHolder {
        /**
         * layout_general is the row root itself; the remaining fields point to its descendants so
         * that rebinding needs no view lookups.
         */
        LinearLayout layout_general;
        LinearLayout layout_content;
        LinearLayout layout_status;
        RelativeLayout layout_relative_image;
        CacheImageView imagen_person;
        CacheImageView imagen_person_default;
        CacheImageView imagen_status;
        TextView textview_name_staff;
        TextView textview_language;
    }

}
