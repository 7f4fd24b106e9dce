/*
 * Builds and fills one cell of a user grid whose cells are a third of the device width wide.
 * inflate must run before bind. It clears the given RelativeLayout and adds a square photo, a
 * small flag centred on the photo's bottom edge, and two single-line text rows, all sized from the
 * cell width, and it keeps those views and the context in fields. bind then fills the name, a
 * gender-and-age line, the photo and the flag for one MeetmeUser. The cell background shows a
 * configured color while pressed.
 */
package smart.resortuno.meetme.controller.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.adapter.ViewHolder;
import smart.resortuno.meetme.model.MeetmeUser;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * ViewHolder para lista GRID de usarios en Meetme
 */

public class MeetmeUserGridViewHolder extends ViewHolder<MeetmeUser> {

    /**
     * Taken from the layout in inflate; bind reads it, so it stays null until inflate has run.
     */
    private Context context;
    private CacheImageView imageViewUser;
    private CacheImageView imageViewBanderita;
    private TextView textViewName;
    private TextView textViewGender;

    @Override
    public View inflate(RelativeLayout layout) {

        layout.removeAllViews();
        context = layout.getContext();

        // Each cell is a third of the device width, and every size below derives from it.
        int width = Utils.getWidthDevice(context) / 3;

        RelativeLayout.LayoutParams layoutParams;

        int userWidth = (int) (width * 0.75f);
        int userHeight = userWidth;
        int userMargin = (int) (width * 0.125f);
        int flagImageWidth = (int) (width * 0.2f);
        int flagImageHeight = flagImageWidth;
        // Centres the flag vertically on the photo's bottom edge. Example: a cell width of 360
        // gives a 270 px photo at top margin 45 and a 72 px flag at top 270 + 45 − 36 = 279.
        int flagImageMarginTop = userHeight + userMargin - flagImageHeight / 2;
        int textWidth = width;
        int textHeight = (int) (width * 0.5);
        // The text block starts below the photo plus a margin above and below it (360 px for a
        // cell width of 360) and is also aligned to the parent's bottom.
        int textMargin = (userHeight + userMargin * 2);

        layoutParams = new RelativeLayout.LayoutParams(userWidth, userHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = userMargin;
        imageViewUser = new CacheImageView(context);
        imageViewUser.setLayoutParams(layoutParams);
        layout.addView(imageViewUser);

        layoutParams = new RelativeLayout.LayoutParams(flagImageWidth, flagImageHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = flagImageMarginTop;
        imageViewBanderita = new CacheImageView(context);
        imageViewBanderita.setLayoutParams(layoutParams);
        layout.addView(imageViewBanderita);

        layoutParams = new RelativeLayout.LayoutParams(textWidth, textHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.topMargin = textMargin;
        LinearLayout linearLayoutTexts = new LinearLayout(context);
        linearLayoutTexts.setOrientation(LinearLayout.VERTICAL);
        linearLayoutTexts.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        linearLayoutTexts.setLayoutParams(layoutParams);
        layout.addView(linearLayoutTexts);

        LinearLayout.LayoutParams layoutParamsText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewName = new TextView(context);
        textViewGender = new TextView(context);
        for (TextView text : new TextView[] {
            textViewName, textViewGender
        }) {
            text.setMaxLines(1);
            text.setLines(1);
            // Single-line marquee ellipsis keeps long names from wrapping inside the fixed-height
            // text block.
            text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            text.setSingleLine(true);
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            text.setLayoutParams(layoutParamsText);

            linearLayoutTexts.addView(text);
        }

        // The pressed state shows the configured click color. The empty state set matches any
        // state, so it must be added last, because StateListDrawable uses the first state that
        // matches.
        StateListDrawable states = new StateListDrawable();
        int color = Funciones_Utilidades.getColorForKey("MEETMEV2_GRID_CLICK_COLOR");
        states.addState(new int[] {
                android.R.attr.state_pressed
        }, new ColorDrawable(color));
        states.addState(new int[] {},
                new ColorDrawable(Color.TRANSPARENT));

        Funciones_Utilidades.Pon_Atributos_texto(context, "NAME_USER_MEETMEV2_LIST_USERS_FONT", textViewName, 4);
        Funciones_Utilidades.Pon_Atributos_texto(context, "GENDER_AGE_MEETMEV2_LIST_USERS_FONT", textViewGender, 4);
        layout.setBackgroundDrawable(states);

        return layout;
    }

    @Override
    public void bind(MeetmeUser user) {

        String maleString = Funciones_Utilidades.Obtener_String_Key(context, "MEETMEV2_FILTER_MALE");
        String femaleString = Funciones_Utilidades.Obtener_String_Key(context, "MEETMEV2_FILTER_FEMALE");
        String yearsOldString = Funciones_Utilidades.Obtener_String_Key(context, "YEARS_OLD");

        final int age = user.getAge();
        String name = user.getname();
        // Gender code 0 uses the male string and any other value the female one. Example: gender 1
        // and age 30 give the female string, then ", 30 ", then the years-old string.
        final String gender = String.format("%s, %d %s", user.getGender() == 0 ? maleString : femaleString, age, yearsOldString);

        textViewName.setText(name);
        textViewGender.setText(gender);

        // Uses the photo from the user's social network when one is found; otherwise it falls back
        // to the configured avatar image.
        String social_networkURL = FuncionesMeetme.getImageUrlFromSocial(user, null, context);

        if (social_networkURL != null) {
            imageViewUser.setImageByUrl(context, social_networkURL, Utils.getTamanioImageDownload(4, context), imageViewUser.getWidth(), imageViewUser.getHeight(), 0, true, 7, 2, 0, 8, 1, false);
        } else {
            String avatar = Funciones_Utilidades.getImageIdFromKey("AVATAR_USER_IMAGE");
            imageViewUser.setImageByUrl(context, avatar, Utils.getTamanioImageDownload(4, context), imageViewUser.getWidth(), imageViewUser.getHeight(), 0, true, 7, 2, 0, 8, 1, false);
        }

        String customUrlImageFlag = null;
        // The flag image is named by the lowercased country code; a user without a country gets a
        // fixed default flag.
        if (user.getcountry() != null) {
            customUrlImageFlag = String.format("https://static.cdn-host.example/images/flags/%s.png", user.getcountry().toLowerCase());
        } else {
            customUrlImageFlag = "https://static.cdn-host.example/images/flags/es.png";
        }

        imageViewBanderita
                .setImageByUrl(context, customUrlImageFlag, Utils.getTamanioImageDownload(4, context), imageViewBanderita.getWidth(), imageViewBanderita.getHeight(), 0, true, 7, 3, 0, 0, 1, false);
    }

}
