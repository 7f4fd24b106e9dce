/*
 * Builds a radio player screen entirely in code. It stacks a logo, a title, a play/pause button,
 * and a volume row holding a seek bar with an icon, all sized as fractions of the device width and
 * height. setKeys loads template images after layout, styles the seek bar, binds it to the music
 * stream volume, and starts a thread whose run method polls the volume. That polling mirrors
 * outside volume changes back into the bar. Through UtilsRadio.initRadio the fragment registers
 * for ListenService start and stop callbacks, which refresh the button image and enable or disable
 * the bar. It unregisters in onDestroy.
 */
package smart.resortuno.onlineradio.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.onlineradio.UtilsRadio;
import smart.resortuno.onlineradio.service.ListenService;
import smart.resortuno.onlineradio.view.CustomSeekBar;

public class OnlineRadioFragment extends Fragment implements TabButtonControl, View.OnClickListener, ListenService.ListenServiceCallbacks, Runnable {

    private CacheImageView imageViewLogo;
    private CacheImageView imageViewPlayPause;
    private CacheImageView imageViewVolume;
    private LinearLayout root;
    private TextView textViewTitle;
    private CustomSeekBar seekBarVolume;

    private AudioManager audioManager;

    /**
     * Starts at 0, so the first poll posts an update only when the current volume is non-zero.
     */
    private int lastVolume = 0;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        Gestion_Nav_Bar.HideALLOnlyLeft();
        // Cargar bar
        Gestion_Nav_Bar.loadNavBarHomeButton();
        // Logo
        Gestion_Nav_Bar.LoadLogoApp();
        String name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(67, MenuManager.getMe());
        // The nav bar text is replaced only when the configuration flag is set and the module name
        // passes Utils.checkStr.
        if (Clase_Configuracion.navbar_tx_cambiados && Utils.checkStr(name_modulo)) {
            Gestion_Nav_Bar.ChangeTextNavBar(name_modulo);
        }

        // Must be set before setKeys, which reads the stream's maximum and current volume from it.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        // Every size below is a fraction of these values. For width 1080, the logo is 648 square,
        // the play button is (int)172.8 = 172 square, and the seek bar is 810 wide.
        int width100 = Utils.getWidthDevice(getActivity());
        int height100 = Utils.getHeightDevice(getActivity());

        FrameLayout layoutRealRoot = new FrameLayout(getActivity());

        root = new LinearLayout(getActivity());

        imageViewLogo = new CacheImageView(getActivity());
        imageViewPlayPause = new CacheImageView(getActivity());
        imageViewVolume = new CacheImageView(getActivity());
        textViewTitle = new TextView(getActivity());
        seekBarVolume = new CustomSeekBar(getActivity());
        // The bar and the icon share this RelativeLayout. The bar spans 0.1w to 0.85w, and the
        // icon is right-aligned with a 0.08w margin, so it sits just past the bar's end.
        RelativeLayout layoutSeekBar = new RelativeLayout(getActivity());

        layoutSeekBar.addView(seekBarVolume);
        layoutSeekBar.addView(imageViewVolume);

        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setOrientation(LinearLayout.VERTICAL);

        layoutSeekBar.setGravity(Gravity.CENTER_VERTICAL);
        seekBarVolume.setPadding((int) (width100 * 0.02), (int) (height100 * 0.01), (int) (width100 * 0.02), (int) (height100 * 0.01));


        LinearLayout.LayoutParams paramsLogo = new LinearLayout.LayoutParams((int) (width100 * 0.6f), (int) (width100 * 0.6f));
        paramsLogo.topMargin = (int) (height100 * 0.02);
        paramsLogo.bottomMargin = (int) (height100 * 0.02);

        LinearLayout.LayoutParams paramsPlayPause = new LinearLayout.LayoutParams((int) (width100 * 0.16f), (int) (width100 * 0.16f));
        paramsPlayPause.topMargin = (int) (height100 * 0.02);
        paramsPlayPause.bottomMargin = (int) (height100 * 0.02);

        RelativeLayout.LayoutParams paramsSeekbar = new RelativeLayout.LayoutParams((int) (width100 * 0.75), (int) (height100 * 0.05));
        paramsSeekbar.leftMargin = (int) (width100 * 0.1);
        paramsSeekbar.addRule(RelativeLayout.CENTER_VERTICAL);

        RelativeLayout.LayoutParams paramsVolume = new RelativeLayout.LayoutParams((int) (width100 * 0.04), (int) (width100 * 0.04));
        paramsVolume.rightMargin = (int) (width100 * 0.08);
        paramsVolume.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsVolume.addRule(RelativeLayout.CENTER_VERTICAL);

        FrameLayout.LayoutParams paramsRoot = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        imageViewLogo.setLayoutParams(paramsLogo);
        imageViewPlayPause.setLayoutParams(paramsPlayPause);
        imageViewVolume.setLayoutParams(paramsVolume);
        seekBarVolume.setLayoutParams(paramsSeekbar);


        root.setLayoutParams(paramsRoot);

        root.addView(imageViewLogo);
        root.addView(textViewTitle);
        root.addView(imageViewPlayPause);
        root.addView(layoutSeekBar);

        layoutRealRoot.addView(root);

        imageViewPlayPause.setOnClickListener(this);

        // Called after all views have their layout params, because it posts work that reads their
        // measured sizes.
        setKeys();

        UtilsRadio.initRadio(getActivity(), new ListenService.OnListenServiceInitListener() {
            @Override
            public void onListenServiceInit(ListenService service) {
                // Once the service is available, the fragment receives onRadioStarted and
                // onRadioStopped.
                service.addCallbacks(OnlineRadioFragment.this);
            }
        });

        return layoutRealRoot;
    }

    /**
     * Performs the setup that depends on data or on measured sizes: it loads images and title text
     * by template key, builds the volume bar, and starts volume polling.
     */
    private void setKeys() {

        // Posting defers the image request until after layout, so getWidth and getHeight return
        // the real size instead of 0.
        root.post(new Runnable() {
            @Override
            public void run() {
                Funciones_Utilidades.Obtener_Image_Template(getActivity(), root, 2, "MAIN_BACKGROUND_ONLINE_RADIO_IMAGE", Utils.getTamanioImageDownload(1, getActivity()), root.getWidth(), root.getHeight(), 0, 0, 2);
            }
        });

        imageViewLogo.post(new Runnable() {
            @Override
            public void run() {
                Funciones_Utilidades.Obtener_Image_Template(getActivity(), imageViewLogo, 8, "ONLINE_RADIO_TOP_IMAGE", Utils.getTamanioImageDownload(1, getActivity()), imageViewLogo.getWidth(), imageViewLogo.getHeight(), 0, 0, 3);
            }
        });

        imageViewVolume.post(new Runnable() {
            @Override
            public void run() {
                Funciones_Utilidades.Obtener_Image_Template(getActivity(), imageViewVolume, 8, "ONLINE_RADIO_VOLUME_IMAGE", Utils.getTamanioImageDownload(1, getActivity()), imageViewVolume.getWidth(), imageViewVolume.getHeight(), 0, 0, 3);
            }
        });

        String title = Funciones_Utilidades.Obtener_String_Key(getActivity(), "ONLINE_RADIO_STREAM_TITLE");
        Funciones_Utilidades.Pon_Atributos_texto_Full(title, getActivity(), "ONLINE_RADIO_TITLE_FONT", textViewTitle, 4, Gravity.CENTER, 0, 0, 0, 0);

        final int colorSelected = Color.MAGENTA;
        final int colorNotSelected = Funciones_Utilidades.getColorForKey("ONLINE_RADIO_NOT_SELECTED_TIME_LINE_IMAGE");

        // The track is 1% of the device height and the thumb is six times that. For a height of
        // 1920, that gives 19 and 114 pixels.
        final int heightBars = (int) (Utils.getHeightDevice(getActivity()) * 0.01);
        final int sizeThumb = heightBars * 6;

        Drawable progressDrawable = new ColorDrawable(colorSelected);
        Drawable backgroundDrawable = new ColorDrawable(colorNotSelected);
        // ClipDrawable reveals the progress colour from the left in proportion to its level.
        // InsetDrawable trims the track by heightBars at the top and bottom, so it is thinner than
        // the bar.
        ClipDrawable clipProgress = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        InsetDrawable d1 = new InsetDrawable(backgroundDrawable, 0, heightBars, 0, heightBars);

        // The track layer goes first so the progress layer draws over it.
        LayerDrawable ld = new LayerDrawable(new Drawable[]{d1, clipProgress});

        seekBarVolume.setProgressDrawable(ld);

        // The range matches the stream's volume steps, so progress equals the volume index. With a
        // maximum of 15, for example, the bar has 16 positions from 0 to 15.
        seekBarVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekBarVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires when run() pushes an outside change into the bar, which writes
                // the same index back. Flag 0 shows no system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The thread runs this fragment's run method and stops itself once the fragment is no
        // longer added.
        new Thread(this).start();

        seekBarVolume.post(new Runnable() {
            @Override
            public void run() {
                // The thumb bitmap is fetched asynchronously at sizeThumb square and installed
                // when the listener returns it.
                new CacheImageView(getActivity()).setImageBitmapReturn(getActivity(), Funciones_Utilidades.getImageIdFromKey("ONLINE_RADIO_VOLUME_THUMB_IMAGE"), Utils.getTamanioImageDownload(1, getActivity()), sizeThumb, sizeThumb, 0, true, 5, 3, 0, 0, new ListenerGetImage() {
                    @Override
                    public void resultBitmap(Bitmap bitmap, String key) {
                        seekBarVolume.setThumb(new BitmapDrawable(bitmap));
                    }
                });
            }
        });

        // Sets the initial button image from the current playback state.
        updatePlayPause();
    }

    private void updatePlayPause() {
        // Reads the static ListenService.playing, so the button shows pause while playing and play
        // otherwise.
        final String s = ListenService.playing ? "ONLINE_RADIO_PAUSE_BUTTON_IMAGE" : "ONLINE_RADIO_PLAY_BUTTON_IMAGE";
        // Posting runs the image load on the UI thread after layout, so imageViewPlayPause has its
        // measured size.
        imageViewLogo.post(new Runnable() {
            @Override
            public void run() {
                Funciones_Utilidades.Obtener_Image_Template(getActivity(), imageViewPlayPause, 8, s, Utils.getTamanioImageDownload(1, getActivity()), imageViewPlayPause.getWidth(), imageViewPlayPause.getHeight(), 0, 0, 3);
            }
        });
    }

    @Override
    public void backTabButtonAction() {
        // Ir atras
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until the service exists. Otherwise they toggle according to the current
        // playing flag.
        if (ListenService.listenService != null) {
            if (ListenService.playing) {
                UtilsRadio.pauseRadio();
            } else {
                UtilsRadio.playRadio();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callbacks keeps the service from calling a destroyed fragment.
        if (ListenService.listenService != null) {
            ListenService.listenService.removeCallbacks(this);
        }
    }

    @Override
    public void onRadioStarted() {
        updatePlayPause();
        // The volume bar is usable only while the radio is playing.
        seekBarVolume.setEnabled(true);
    }

    @Override
    public void onRadioStopped() {
        updatePlayPause();
        seekBarVolume.setEnabled(false);
    }

    @Override
    public void run() {
        // Polls every 100 ms on the background thread. Only changes are posted to the UI thread,
        // because views must not be touched from this thread.
        while (isAdded()) {

            final int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            if (lastVolume != volume) {
                lastVolume = volume;

                seekBarVolume.post(new Runnable() {
                    @Override
                    public void run() {
                        seekBarVolume.setProgress(volume);
                    }
                });
            }

            try {
                // An interrupt is printed and the loop keeps going; only isAdded ends it.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
