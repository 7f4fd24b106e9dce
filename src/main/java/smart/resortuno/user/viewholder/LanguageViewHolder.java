/*
 * Builds and fills one row of a language picker list. inflate replaces whatever the given
 * RelativeLayout holds with a row made of a language name on the left and a small check image on
 * the right, and keeps those views in fields. bind then fills the fields from a Language, so
 * inflate must run first on the same holder. The check image is drawn only for the language that
 * matches the stored selection.
 */
package smart.resortuno.user.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import smart.resortuno.adapter.ViewHolder;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Language;

public class LanguageViewHolder extends ViewHolder<Language> {

    /**
     * Created in inflate and reused by every later bind call on this holder.
     */
    private TextView textViewLanguage;
    private CacheImageView imageViewDefault;
    private RelativeLayout layout_holder;

    @Override
    public View inflate(RelativeLayout layout) {
        // Clearing first means a reused container never ends up holding two rows.
        layout.removeAllViews();

        Context context = layout.getContext();
        // Sizes are screen fractions: on a 1080x1920 screen the margin is 54 px, the row is 192 px
        // high and the square check image is 76 px.
        int width100 = Utils.getWidthDevice(context);
        int height100 = Utils.getHeightDevice(context);
        int margin = (int)(width100 * 0.05);
        int heightItem = (int)(height100 * 0.1);
        int sizeImage = (int)(height100 * 0.04);

        textViewLanguage = new TextView(context);
        imageViewDefault = new CacheImageView(context);

        RelativeLayout.LayoutParams paramsTextViewLanguage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightItem);
        paramsTextViewLanguage.leftMargin = margin;
        textViewLanguage.setLayoutParams(paramsTextViewLanguage);
        textViewLanguage.setGravity(Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams paramsImage = new RelativeLayout.LayoutParams(sizeImage, sizeImage);
        paramsImage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsImage.addRule(RelativeLayout.CENTER_VERTICAL);
        paramsImage.rightMargin = margin;
        imageViewDefault.setLayoutParams(paramsImage);

        // The text and image sit in their own row container, which gives bind one view to put the
        // background image on.
        layout_holder = new RelativeLayout(context);
        RelativeLayout.LayoutParams paramsRelative = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightItem);
        layout_holder.setLayoutParams(paramsRelative);
        layout_holder.addView(textViewLanguage);
        layout_holder.addView(imageViewDefault);

        layout.addView(layout_holder);
        return layout;
    }

    @Override
    public void bind(Language item) {

        String languageCode = item.getLanguageCode();
        // The display name is requested in the language itself, so each row shows its native name,
        // e.g. "fr" gives "français".
        Locale loc = new Locale(languageCode);

        String displayName = loc.getDisplayName(loc);

        // Upper-cases the first character and lower-cases the rest using the row's own locale, so
        // "français" becomes "Français".
        String capitalized = String.format("%s%s",
                displayName.substring(0, 1).toUpperCase(loc),
                displayName.substring(1).toLowerCase(loc));

        textViewLanguage.setText(capitalized);

        // Styles the name with the template font keyed for list cell text.
        Funciones_Utilidades.Pon_Atributos_texto_Full(capitalized,
                MenuManager.getMe(),
                "USER_PAGE_LIST_CELL_TEXT_FONT",
                textViewLanguage,
                4,
                Gravity.CENTER_VERTICAL,
                Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()),
                0,
                0,
                0);

        // A failure loading the row background is logged and swallowed, so the check mark below is
        // still set.
        try {

            Funciones_Utilidades.Obtener_Image_Template_Plus(
                    MenuManager.getMe(),
                    layout_holder,
                    1,
                    "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE",
                    Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                    Utils.getWidthDevice(MenuManager.getMe()),
                    (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1),
                    0, 0, 3);

        } catch (Exception ex) {
            Logger.debugSR1_Basic("SETTINGS", "filtrado");
            ex.printStackTrace();
        }

        // Only the row whose code equals the saved selection gets the check image. Every other row
        // gets a transparent drawable, which also clears a check left over from an earlier bind of
        // this holder.
        if (languageCode.equals(FuncionesLanguages.getSelectedLanguage(imageViewDefault.getContext()))) {
            Funciones_Utilidades.Obtener_Image_Template(
                    imageViewDefault.getContext(),
                    imageViewDefault,
                    8,
                    "USER_PAGE_LIST_LANGUAGE_SELECTOR_CHECK_IMAGE",
                    Utils.getTamanioImageDownload(3, imageViewDefault.getContext()),
                    imageViewDefault.getWidth(),
                    imageViewDefault.getHeight(),
                    0, 0, 1);
        }else{
            imageViewDefault.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
