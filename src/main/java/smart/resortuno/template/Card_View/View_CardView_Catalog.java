/*
 * Builds one catalog card for a category and returns it as a fixed-size outer layout. The outer
 * layout holds a background image and, on top of it, a rounded card with an image, a progress bar
 * and a two-line name footer. All sizes come from the device width through MenuManager.getMe(),
 * and the card image loads only after its first layout pass. The background is highlighted when
 * the pager found by id_page carries a tag matching this card's position, and tapping the card
 * scrolls that same pager to this position.
 */
package smart.resortuno.template.Card_View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.views.Utils_componets_View;

public class View_CardView_Catalog {

    /**
     * id_background, id_page and position are numeric strings parsed with Integer. A bad
     * id_background throws out of this method at setId, while pager lookups sit inside try blocks.
     * id is handed unchanged to the image loader as the card image source.
     */
    public static View getCardCatalog(final Context context, int id_textview, String Category_Name, final String id, String id_background, final String position, final String id_page) {

        //Calcular Tamaño Carta.
        final int Ancho_Container = (int) (Utils.getWidthDevice(MenuManager.getMe()) * UtilsElementInterfaces.FACTOR_ALTO_SLIDER);
        // Height is 1.2 times the width, and the margin is 3% of the width. For example, a width
        // of 300 gives a height of 360 and a margin of 9.
        int Alto_Container = (int) (Ancho_Container * 1.2);
        int margin_frame = (int) (Ancho_Container * 0.03);

        // The width loses one margin and the height loses two, so the example card is 291 by 342
        // and sits centred inside the 300 by 360 frame.
        int ancho_container_no_margin = Ancho_Container - margin_frame;
        int alto_container_no_margin = Alto_Container - (margin_frame * 2);

        LinearLayout viewLayout_Content_Catalog = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, Ancho_Container, Alto_Container, 0, 0, 0, 0, 1);

        //Relative Layout
        final RelativeLayout relative = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_relative = new RelativeLayout.LayoutParams(Ancho_Container, Alto_Container);
        relative.setLayoutParams(lp_relative);
        viewLayout_Content_Catalog.addView(relative);

        //ImagenView BackgroundTop
        final CacheImageView imagen_background = new CacheImageView(MenuManager.getMe());
        RelativeLayout.LayoutParams lp_imagen_background = new RelativeLayout.LayoutParams(Ancho_Container, Alto_Container);
        lp_imagen_background.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp_imagen_background.setMargins(0, 0, 0, 0);
        imagen_background.setLayoutParams(lp_imagen_background);
        relative.addView(imagen_background);

        // Integer.parseInt throws NumberFormatException on a non-numeric id_background, and
        // nothing here catches it.
        imagen_background.setId(Integer.parseInt(id_background));

        //CardView
        final CardView cardview = new CardView(context);
        RelativeLayout.LayoutParams lp_LinearLayout = new RelativeLayout.LayoutParams(ancho_container_no_margin, alto_container_no_margin);
        lp_LinearLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        cardview.setLayoutParams(lp_LinearLayout);
        // CardView takes elevation and radius in pixels, so 10 is not scaled by screen density.
        cardview.setCardElevation(10);
        cardview.setRadius(10);
        relative.addView(cardview);

        //Relative CardView
        RelativeLayout relative_cardview= new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_relative_cardview = new RelativeLayout.LayoutParams(ancho_container_no_margin, alto_container_no_margin);
        relative_cardview.setLayoutParams(lp_relative_cardview);
        cardview.addView(relative_cardview);

        //ImagenView CardView
        final CacheImageView imagen = new CacheImageView(MenuManager.getMe());
        RelativeLayout.LayoutParams lp_imagen = new RelativeLayout.LayoutParams(ancho_container_no_margin, alto_container_no_margin);
        lp_imagen.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp_imagen.setMargins(0, 0, 0, 0);
        imagen.setLayoutParams(lp_imagen);
        relative_cardview.addView(imagen);

        //Progress relative_cardview
        final ProgressBar progressBar = new ProgressBar(context);
        // The spinner spans the card width and 30% of its height, centred over the image it waits
        // for.
        RelativeLayout.LayoutParams params_progressBar = new RelativeLayout.LayoutParams(ancho_container_no_margin, (int) (alto_container_no_margin * 0.30));
        params_progressBar.setMargins(0, 0, 0, 0);
        params_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(params_progressBar);
        relative_cardview.addView(progressBar);


        // The load is deferred until the image view is laid out. The listener removes itself on
        // its first call, so the image is requested once per card. Devices below API 16 only have
        // the older removeGlobalOnLayoutListener name, which is why NewApi is suppressed.
        imagen.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressLint("NewApi")
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < 16) {
                            imagen.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            imagen.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }


                        /*Cargo la Imagen de la carta*/
                        Function_Images.LoadImageGlidebyProgressCustomLoading(context, id, imagen, progressBar, ancho_container_no_margin, alto_container_no_margin, "Wave");
                    }
                });

        //Text View nombre de la categoría
        TextView TextView_Pie_Name = new TextView(MenuManager.getMe());
        // The footer is 30% of the card height and aligned to the bottom. Because it is added
        // after the image, it draws over the image's lower part on a white background.
        RelativeLayout.LayoutParams lp_TextView_Pie_Rg_Price = new RelativeLayout.LayoutParams(ancho_container_no_margin, (int) (alto_container_no_margin * 0.30));
        TextView_Pie_Name.setBackgroundColor(Color.WHITE);
        lp_TextView_Pie_Rg_Price.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_TextView_Pie_Rg_Price.addRule(RelativeLayout.CENTER_HORIZONTAL);
        TextView_Pie_Name.setLayoutParams(lp_TextView_Pie_Rg_Price);
        // id_textview lets other code locate this label by id inside the returned view.
        TextView_Pie_Name.setId( id_textview );
        relative_cardview.addView(TextView_Pie_Name);
        TextView_Pie_Name.setMaxLines(2);
        TextView_Pie_Name.setEllipsize(TextUtils.TruncateAt.END);
        // The left and right padding each take half of the template margin percentage reported by
        // Utils.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Category_Name,
                MenuManager.getMe(),
                "TEXT_CATEGORY_ROOM_SERVICE_FONT",
                TextView_Pie_Name, 4, 19,
                (Utils.getTamanioMargenTemplateDoublePorcent(MenuManager.getMe( ) ) / 2),
                0, (Utils.getTamanioMargenTemplateDoublePorcent(MenuManager.getMe( ) ) / 2),
                (int) (Alto_Container * 0.002));

        // If the pager is not found or has no tag, the call throws inside this block. The
        // exception is swallowed, and the card is returned without a highlight.
        try{

            if ( position.equals("0") ){

                try{

                    final ViewPager viewPager = (ViewPager) MenuManager.getMe().findViewById(Integer.parseInt(id_page));
                    if ( Utils.checkStr(viewPager.getTag().toString()) ) {
                        // For position "0", the highlight is painted only while the tag is still
                        // "0". Setting the tag to -1 afterwards means a later card built for
                        // position "0", or any other position, no longer matches.
                        if (viewPager.getTag().toString().equals("0")) {
                            UtilsElementInterfaces.pintaColorPastillaSeleccionada(imagen_background);
                            viewPager.setTag(-1);
                        }
                    }else{
                        // When the pager tag fails Utils.checkStr, the position "0" card is
                        // highlighted by default.
                        UtilsElementInterfaces.pintaColorPastillaSeleccionada(imagen_background);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                // For other positions, the pager tag is compared as a string. For example, a tag
                // of "3" highlights only the card built with position "3".
                final ViewPager viewPager = (ViewPager)MenuManager.getMe().findViewById(Integer.parseInt(id_page));
                if ( Utils.checkStr(viewPager.getTag().toString()) ){

                    if (viewPager.getTag().toString().equals(position)){

                        UtilsElementInterfaces.pintaColorPastillaSeleccionada(imagen_background);
                    }
                }

            }
        }catch(Exception e){}

        if ( position.equals("0") ){

        }

        //Package_boton_pulsable
        RelativeLayout Relative_Layout_Package_pulsable = new RelativeLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Relative_Layout_Package_pulsable = new LinearLayout.LayoutParams(ancho_container_no_margin, alto_container_no_margin);
        lp_Relative_Layout_Package_pulsable.setMargins(0, 0, 0, 0);
        Relative_Layout_Package_pulsable.setLayoutParams(lp_Relative_Layout_Package_pulsable);
        // The transparent overlay is added last, so it lies above the image and the footer and
        // receives the taps.
        relative_cardview.addView(Relative_Layout_Package_pulsable);
        Relative_Layout_Package_pulsable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The pager is looked up again on each tap, by id. A missing pager or
                    // non-numeric id_page or position is printed, and the tap changes nothing.
                    ViewPager view_pager_room_services = (ViewPager) MenuManager.getMe().findViewById(Integer.valueOf(id_page));
                    // The true argument asks the pager to scroll to this card's page smoothly
                    // rather than jump.
                    view_pager_room_services.setCurrentItem(Integer.valueOf(position), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The outer frame is returned rather than the CardView, so callers get the margin and the
        // background image with it.
        return viewLayout_Content_Catalog;
    }
}
