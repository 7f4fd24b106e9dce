package smart.resortuno.newfragments;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.elment_interface.ClaseResortCreditAdapter;
import smart.resortuno.elment_interface.ClaseSheduleAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Class_Calendar_Range_Date;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.ModuloResortCreditAdapter;

public class RecursosGraficos {

    /**
     * A pager with one page per resort credit type. Each page lists that type's vouchers as cards
     * inside a vertical scroll.
     */
    public static class FragmentAdapterResortCredit extends PagerAdapter {
        RelativeLayout Fondo;
        ProgressBar progressBar;
        private int id_progressbar;
        private ArrayList<String> image_id;
        private LayoutInflater inflater;
        private Context context;
        private int ancho, alto;
        ArrayList<ModuloResortCreditAdapter> ArrayList_ModuloResortCreditAdapter;

        public FragmentAdapterResortCredit(Context context, int ancho, int alto, ArrayList<ModuloResortCreditAdapter> ArrayList_ModuloResortCreditAdapter) {
            this.context = context;
            this.ancho = ancho;
            this.alto = alto;
            this.ArrayList_ModuloResortCreditAdapter = ArrayList_ModuloResortCreditAdapter;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the resort credit type name of the page at that position. Positions
            // follow the order of the list passed in.
            return ArrayList_ModuloResortCreditAdapter.get(position).getName_Tipo_ResortCredit();
        }

        @Override
        public int getCount() {
            return ArrayList_ModuloResortCreditAdapter.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the RelativeLayout returned by instantiateItem, so identity comparison is
            // enough to match a view to its page.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);

            ScrollView ScrollView_General = new ScrollView(context);
            FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ScrollView_General.setLayoutParams(lp_ScrollView_General);
            ScrollView_General.setVerticalScrollBarEnabled(false);
            Fondo_Page.addView(ScrollView_General);

            LinearLayout Layout_Principal = new LinearLayout(context);
            Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), ViewGroup.LayoutParams.MATCH_PARENT));
            Layout_Principal.setGravity(Gravity.CENTER);
            Layout_Principal.setOrientation(LinearLayout.VERTICAL);

            Fondo = new RelativeLayout(context);
            // The background area is 85% as tall as the screen is wide, e.g. 918 px on a 1080 px
            // wide screen. The spinner is 15% of the width and is centered in it.
            Fondo.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getWidthDevice(context) * 0.85)));

            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.15), (int) (Utils.getWidthDevice(context) * 0.15));
            lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(lp_progressBar);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
            // The id is generated at run time so that onPostExecute can find this spinner through
            // the Activity. This requires the context to be an Activity.
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

            //Cargamos la info
            ModuloResortCreditAdapter moduloResortCreditAdapter = ArrayList_ModuloResortCreditAdapter.get(position);
            String titulo = String.valueOf(moduloResortCreditAdapter.getName_Tipo_ResortCredit());
            String Tipo_RC = String.valueOf(moduloResortCreditAdapter.getTipo_ResortCredit());

            Log.i("resortcredit", "tamano "+moduloResortCreditAdapter.getItem().size() + " ");

            // With vouchers, a spinner is shown over the empty layout and the cards are built in
            // the background. With no vouchers, a fixed-height "no result" text is shown and no
            // task is started.
            if(moduloResortCreditAdapter.getItem().size() > 0) {
                Fondo.addView(progressBar);
                Fondo.addView(Layout_Principal);
                ScrollView_General.addView(Fondo);

                ClaseResortCreditAdapter claseResortCreditAdapter = new ClaseResortCreditAdapter(Layout_Principal, context, titulo, Tipo_RC, moduloResortCreditAdapter);
                new CargandoInfoContenedor().execute(claseResortCreditAdapter);
            }else{
                TextView TextView_No_Item = new TextView(context);
                // The empty-state text takes 65% of the screen height so the message sits roughly
                // in the middle of the page.
                TextView_No_Item.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.65)));
                TextView_No_Item.setGravity(Gravity.CENTER);
                TextView_No_Item.setText(Funciones_Utilidades.Obtener_String_Key(context, "VOUCHERS_NO_RESULT"));
                TextView_No_Item.setTextSize(Utils.obtener_tam_letra_Titulo(context));

                Layout_Principal.addView(TextView_No_Item);
                Fondo.addView(Layout_Principal);
                ScrollView_General.addView(Fondo);
            }

            ((ViewPager) container).addView(Fondo_Page);
            return Fondo_Page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }

        /**
         * Builds the voucher cards for one page. It returns the page layout that receives the
         * cards, taken from the ClaseResortCreditAdapter it is given.
         */
        public class CargandoInfoContenedor extends AsyncTask<ClaseResortCreditAdapter, Void, LinearLayout> {
            ProgressBar mDialog;
            String identificador = "";
            String id_imagen = "";
            ArrayList<View> ArrayListVistas = new ArrayList<>();

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(final LinearLayout layout) {
                // The spinner is found by the id saved at page creation and removed before the
                // cards are added. The lookup uses id_progressbar, which is overwritten each time
                // a page is instantiated, so it finds the spinner of the most recently built page.
                ProgressBar child = (ProgressBar) ((Activity) context).findViewById(id_progressbar);
                Fondo.removeView(child);

                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {

                        // Adds the collected cards in the same order they were built in
                        // doInBackground.
                        for (int i = 0; i < ArrayListVistas.size(); i++) {
                            layout.addView(ArrayListVistas.get(i));
                        }
                    }
                });

            }

            @Override
            protected LinearLayout doInBackground(ClaseResortCreditAdapter... arg0) {

                int margenlateral = Utils.getTamanioMargenLateralPastillasRC(context);
                int margen = Utils.getTamanioMargenTemplatePorcent(context);

                // Card width is the screen width minus the side margin on both sides, e.g. 1080 -
                // 2 * 40 = 1000 px. The image uses this value for both sides, so it is square.
                int tamanio_pastilla = (Utils.getWidthDevice(context)) - (margenlateral * 2);

                LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Margen = new LinearLayout.LayoutParams(tamanio_pastilla, ViewGroup.LayoutParams.MATCH_PARENT);
                RelativeLayout.LayoutParams lp_RelativeLayout_Fondo_Item = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(tamanio_pastilla, tamanio_pastilla);
                RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.15));

                int ancho = Utils.getWidthDevice(context);
                int alto = (int) (Utils.getHeightDevice(context) * 0.4);

                int tamano = arg0[0].getModuloResortCreditAdapter().getItem().size();
                Log.i("resortcredit", "tamano2 "+tamano + " ");
                // Builds one card per voucher in list order; the cards are only collected here and
                // are attached to the page layout later, in onPostExecute.
                for(int i2=0; i2<tamano; i2++) {
                    JSONObject item = new JSONObject();
                    Voucher voucher = (Voucher) arg0[0].getModuloResortCreditAdapter().getItem().get(i2);

                    // The voucher's campaign is looked up by id in the user sync data held by
                    // MenuManager. The campaign supplies the name, the discount value and the
                    // images shown on the card.
                    Campaign campaign = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(voucher.getcampaign()));

                    LinearLayout LinearLayout_Fondo_Margen = new LinearLayout(context);

                    // The last card also gets a bottom margin so the list does not end flush
                    // against the scroll edge. Every other card gets only a top margin of 80% of
                    // the side margin, e.g. a side margin of 20 px gives 16 px.
                    if(i2 == tamano - 1) {
                        lp_RelativeLayout_Fondo_Margen.setMargins(0, (int) (margenlateral * 0.8), 0, (int) (margenlateral * 0.8));
                    }else{
                        lp_RelativeLayout_Fondo_Margen.setMargins(0, (int) (margenlateral * 0.8), 0, 0);
                    }
                    LinearLayout_Fondo_Margen.setLayoutParams(lp_RelativeLayout_Fondo_Margen);


                    RelativeLayout RelativeLayout_Fondo_Item = new RelativeLayout(context);
                    RelativeLayout_Fondo_Item.setLayoutParams(lp_RelativeLayout_Fondo_Item);
                    RelativeLayout_Fondo_Item.setBackgroundColor(Color.LTGRAY);
                    LinearLayout_Fondo_Margen.addView(RelativeLayout_Fondo_Item);

                    CacheImageView ImageView_Principal_Destacada = new CacheImageView(context);
                    ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
                    RelativeLayout_Fondo_Item.addView(ImageView_Principal_Destacada);

                    TextView TextView_Discount_Item = new TextView(context);
                    // The discount label height is 10% of the screen height minus four template
                    // margins. Its top margin is two template margins, and it is pinned to the
                    // right edge of the card.
                    RelativeLayout.LayoutParams lp_TextView_Discount_Modulo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(context) * 0.1) - (margen * 4));
                    lp_TextView_Discount_Modulo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp_TextView_Discount_Modulo.setMargins(0, margen * 2, 0, 0);
                    TextView_Discount_Item.setLayoutParams(lp_TextView_Discount_Modulo);
                    RelativeLayout_Fondo_Item.addView(TextView_Discount_Item);

                    TextView TextView_Titulo_Item = new TextView(context);
                    lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
                    RelativeLayout_Fondo_Item.addView(TextView_Titulo_Item);


                    Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_FONT", TextView_Discount_Item, 4, 21, margen, 0, margen, 0);
                    Funciones_Utilidades.Obtener_Image_Template(context, TextView_Discount_Item, 4, "NAVIGATION_BACKGROUND", Utils.getTamanioImageDownload(1, context), TextView_Titulo_Item.getWidth(), TextView_Titulo_Item.getHeight(), 0, 0);

                    Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_FONT", TextView_Titulo_Item, 4, 16, margen, 0, 0, 0);
                    Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Item, 4, "MAIN_IMAGE_DECORATION", Utils.getTamanioImageDownload(1, context), TextView_Titulo_Item.getWidth(), TextView_Titulo_Item.getHeight(), 0, 0);


                        // A valueType of 0 means a fixed amount shown with the voucher's currency
                        // symbol, and 1 means a percentage. Any other value leaves the discount
                        // text empty.
                        int valuetype = campaign.getvalueType();

                        String descuento = "";

                    if(valuetype == 0){

                        String symbol = Funciones_Utilidades.getSymbolCurrency(FragmentResortCredit.arr_currencies, voucher.getcurrency() );
                        // When no symbol is found for the currency, the amount is shown without
                        // one, e.g. "-25", instead of printing "null".
                        symbol = (symbol == null ? "" : symbol);

                        descuento = "-" + campaign.getvoucherValue() + symbol;
                    }else if(valuetype == 1){
                        descuento = "-" + campaign.getvoucherValue() + "%";
                    }



                    // Only the first campaign image is shown. When the campaign has none, a
                    // default image is set instead, so the card never has an empty image slot.
                    if(campaign.getimages() != null && campaign.getimages().size() > 0){
                        ImageView_Principal_Destacada.setImageByIdNoResize(context, String.valueOf(campaign.getimages().get(0)), Utils.getTamanioImageDownload(3, context), ancho, alto, 0, true, 3, 2, 0, 0, 0);
                    }else{
                        UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
                    }

                    TextView_Discount_Item.setText(descuento);
                    TextView_Titulo_Item.setText(campaign.getName());


                    // The voucher id is stored as the tag and parsed back as an int on click. The
                    // detail screen therefore depends on voucher ids being numeric.
                    RelativeLayout_Fondo_Item.setTag(voucher.getId());

                    RelativeLayout_Fondo_Item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FragmentResortCredit.Open_Detail_ResortCredit(Integer.parseInt(v.getTag().toString()));
                        }
                    });

                    ArrayListVistas.add(LinearLayout_Fondo_Margen);
                }

                    return arg0[0].getLayout();
                }
            }
    }

    /**
     * A pager with one page per calendar date, titled by the formatted date. Each page currently
     * holds only an empty white scroll view.
     */
    public static class FragmentAdapterCalendarSport extends PagerAdapter {
        RelativeLayout Fondo;
        ProgressBar progressBar;
        private int id_progressbar;
        private ArrayList<String> image_id;
        private LayoutInflater inflater;
        private Context context;
        private int ancho, alto;
        ArrayList<Class_Calendar_Range_Date> ArrayClass_Calendar_Range_Date;

        public FragmentAdapterCalendarSport(Context context, int ancho, int alto, ArrayList<Class_Calendar_Range_Date> ArrayClass_Calendar_Range_Date) {
            this.context = context;
            this.ancho = ancho;
            this.alto = alto;
            this.ArrayClass_Calendar_Range_Date = ArrayClass_Calendar_Range_Date;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ArrayClass_Calendar_Range_Date.get(position).getFecha_Format();
        }

        @Override
        public int getCount() {
            return ArrayClass_Calendar_Range_Date.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The page takes the size passed to the constructor. The spinner built below is never
            // added to this page.
            RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);

            ScrollView ScrollView_General = new ScrollView(context);
            FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ScrollView_General.setLayoutParams(lp_ScrollView_General);
            ScrollView_General.setBackgroundColor(Color.WHITE);
            Fondo_Page.addView(ScrollView_General);

            LinearLayout Layout_Principal = new LinearLayout(context);
            Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), ViewGroup.LayoutParams.MATCH_PARENT));
            Layout_Principal.setGravity(Gravity.CENTER);
            Layout_Principal.setOrientation(LinearLayout.VERTICAL);

            Fondo = new RelativeLayout(context);
            Fondo.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getWidthDevice(context) * 0.85)));

            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.15), (int) (Utils.getWidthDevice(context) * 0.15));
            lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(lp_progressBar);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

            ((ViewPager) container).addView(Fondo_Page);
            return Fondo_Page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }

        /**
         * Returns an empty full-width container for one schedule entry. None of the arguments
         * other than context are used.
         */
        public View getViewItem(Context context, String Titulo, String Tipo_shedule, String json_info_, String Tipo_estatus, String Tipo_value, String Tipo_status, String Name, String Id_imagen, String id, String hora, String Fecha, String Modulo) {

            LinearLayout Layout_Item = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Layout_Item = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), ViewGroup.LayoutParams.WRAP_CONTENT);
            Layout_Item.setLayoutParams(lp_Layout_Layout_Item);
            Layout_Item.setGravity(Gravity.CENTER);
            Layout_Item.setOrientation(LinearLayout.HORIZONTAL);
            // The second setOrientation call overrides the first, so the container stacks its
            // children vertically.
            Layout_Item.setOrientation(LinearLayout.VERTICAL);

            return Layout_Item;
        }

        /**
         * A task with no work: it builds nothing and returns null.
         */
        public class CargandoInfoContenedor extends AsyncTask<ClaseSheduleAdapter, Void, LinearLayout> {
            ProgressBar mDialog;
            String identificador = "";
            String id_imagen = "";
            ArrayList<View> ArrayListVistas = new ArrayList<>();

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(final LinearLayout layout) {
            }

            @Override
            protected LinearLayout doInBackground(ClaseSheduleAdapter... arg0) {
                return null;
            }
        }
    }
}
