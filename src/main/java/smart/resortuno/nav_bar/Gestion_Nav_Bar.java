/*
 * Keeps every view of the bar in static fields, so there is one bar at a time, and a second
 * Crear_Nav_Bar call replaces the views that every other method touches. Crear_Nav_Bar must run
 * first. The public changers hand their work through enUi to MenuManager's UI thread, and enUi
 * drops the change when the layout or MenuManager is missing. The right button, right text,
 * spinner and globe share the right edge, so each changer hides that group through ocultaDerecha
 * before showing its own view.
 */
package smart.resortuno.nav_bar;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.templates.TemplateFonts;
import smart.resortuno.templates.TemplateImages;

/**
 * The top bar of MenuManager, built in code by Crear_Nav_Bar: the left (menu/back) button, the
 * title or the app logo in the middle, and on the right an image button, a text, a counter globe
 * or a spinner, and a home button. The left button goes back, the right one calls the current
 * screen's nextTabButtonAction and home opens the front page. Every change runs on the UI thread
 * and does nothing before the bar exists.
 */
public class Gestion_Nav_Bar {

	/**
	 * Log tag for enUi's message when a change arrives before the bar exists.
	 */
	static final String TAG = "NAV_BAR";
	/**
	 * Template key of the bar background, loaded at creation and by changeBackgroundNavBarKey as
	 * image type 2.
	 */
	static final String KEY_BACKGROUND = "NAVIGATION_BAR_BACKGROUND_IMAGE";

	/**
	 * Bar height in pixels. Crear_Nav_Bar keeps any positive value already set and derives one
	 * otherwise, and NavBarVisible reapplies whatever it holds.
	 */
	public static int Tamanio_Height_NavBar;
	public static CacheImageView Button_Left;
	static RelativeLayout Layout_NavBar;
	static TextView TextView_Titulo;
	static CacheImageView ImageView_Logo;
	static CacheImageView Button_Right;
	static CacheImageView Button_Home;
	static TextView TextView_Right;
	static TextView TextView_Globo;
	static ProgressBar Loading_Right;

	/**
	 * Builds the bar with the height of Tamanio_Height_NavBar (a tenth of the screen height when
	 * not set) and returns it for the caller to place above the screens.
	 */
	public static View Crear_Nav_Bar(final Context context) {
		if (Tamanio_Height_NavBar <= 0) {
			// On a screen 1920 pixels high this gives 192.
			Tamanio_Height_NavBar = (int) (Utils.getHeightDevice(context) * 0.1);
		}
		// The buttons are square, with a side of 60% of the bar height: 192 gives 115. margen is
		// 3% of the width, so 32 on a screen 1080 wide.
		int lado = (int) (Tamanio_Height_NavBar * 0.6);
		int margen = (int) (Utils.getWidthDevice(context) * 0.03);

		Layout_NavBar = new RelativeLayout(context);
		// LinearLayout params. NavBarVisible later edits this height through getLayoutParams.
		Layout_NavBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar));
		// If the background load throws, the exception is swallowed and the bar is still built,
		// without its image.
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_NavBar, 2, KEY_BACKGROUND, Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Tamanio_Height_NavBar, 0, 0);
		} catch (Exception e) {
		}

		Button_Left = new CacheImageView(context);
		RelativeLayout.LayoutParams lp_left = new RelativeLayout.LayoutParams(lado, lado);
		lp_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp_left.addRule(RelativeLayout.CENTER_VERTICAL);
		lp_left.setMargins(margen, 0, margen, 0);
		Button_Left.setLayoutParams(lp_left);
		Button_Left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back goes through the activity's onBackPressed, so it takes the same path as the
				// system back key.
				MenuManager.getMe().onBackPressed();
			}
		});
		Layout_NavBar.addView(Button_Left);

		TextView_Titulo = new TextView(context);
		// The title and the logo share the same centred slot. Every method that shows one of them
		// hides the other.
		TextView_Titulo.setLayoutParams(getParamsCentro(context));
		TextView_Titulo.setGravity(Gravity.CENTER);
		TextView_Titulo.setSingleLine(true);
		TextView_Titulo.setEllipsize(TextUtils.TruncateAt.END);
		Layout_NavBar.addView(TextView_Titulo);

		ImageView_Logo = new CacheImageView(context);
		ImageView_Logo.setLayoutParams(getParamsCentro(context));
		ImageView_Logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageView_Logo.setVisibility(View.GONE);
		Layout_NavBar.addView(ImageView_Logo);

		// One listener serves both the right image and the right text, so both trigger the same
		// action.
		View.OnClickListener derecha = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ManagerInterno.nextTabButtonAction();
			}
		};
		Button_Right = new CacheImageView(context);
		Button_Right.setLayoutParams(getParamsDerecha(lado, lado, margen));
		Button_Right.setOnClickListener(derecha);
		Layout_NavBar.addView(Button_Right);

		Button_Home = new CacheImageView(context);
		RelativeLayout.LayoutParams lp_home = new RelativeLayout.LayoutParams(lado, lado);
		lp_home.addRule(RelativeLayout.CENTER_VERTICAL);
		lp_home.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// A right margin of lado + 2·margen leaves room for the right button and its two margins,
		// so home sits just left of it: 115 + 64 = 179 pixels with the numbers above.
		lp_home.setMargins(margen, 0, lado + 2 * margen, 0);
		Button_Home.setLayoutParams(lp_home);
		Button_Home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NavegacionMenuManager.va_a_fragmento(ManagerInterno.FRONT, true);
			}
		});
		Layout_NavBar.addView(Button_Home);

		TextView_Right = new TextView(context);
		TextView_Right.setLayoutParams(getParamsDerecha(RelativeLayout.LayoutParams.WRAP_CONTENT, lado, margen));
		TextView_Right.setGravity(Gravity.CENTER);
		TextView_Right.setOnClickListener(derecha);
		Layout_NavBar.addView(TextView_Right);

		TextView_Globo = new TextView(context);
		// The globe is half a button wide and pinned to the top-right corner. Its top margin (192
		// − 115) / 2 = 38 lines it up with the buttons' top edge, and its right margin is half of
		// margen.
		RelativeLayout.LayoutParams lp_globo = new RelativeLayout.LayoutParams(lado / 2, lado / 2);
		lp_globo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp_globo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp_globo.setMargins(0, (Tamanio_Height_NavBar - lado) / 2, margen / 2, 0);
		TextView_Globo.setLayoutParams(lp_globo);
		TextView_Globo.setGravity(Gravity.CENTER);
		Layout_NavBar.addView(TextView_Globo);

		Loading_Right = new ProgressBar(context);
		// Same params as the right button, so the spinner takes exactly its place.
		Loading_Right.setLayoutParams(getParamsDerecha(lado, lado, margen));
		Layout_NavBar.addView(Loading_Right);

		// Both calls go through enUi. When MenuManager has no instance yet, the bar keeps every
		// view except the logo visible and shows no left icon.
		HideALLOnlyLeft();
		LoadImagenLeftNavBar(TemplateImages.BACK_ICON_NAVIGATION_BAR_IMAGE);
		return Layout_NavBar;
	}

	static RelativeLayout.LayoutParams getParamsCentro(Context context) {
		// The centre slot is 60% of the screen width and the full bar height, centred in the bar.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.6), RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		return lp;
	}

	/**
	 * Shared by the right button, text and spinner, so all three sit on the same spot at the right
	 * edge.
	 */
	static RelativeLayout.LayoutParams getParamsDerecha(int ancho, int alto, int margen) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ancho, alto);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.setMargins(margen, 0, margen, 0);
		return lp;
	}

	/**
	 * Every public changer funnels through here. runOnUiThread runs the work at once on the UI
	 * thread and posts it from any other thread. When the bar or MenuManager is missing, the
	 * change is lost, not queued.
	 */
	static void enUi(Runnable runnable) {
		if (Layout_NavBar == null || MenuManager.getMe() == null) {
			Logger.debugSR1_Basic(TAG, "nav bar no creada");
			return;
		}
		MenuManager.getMe().runOnUiThread(runnable);
	}

	/**
	 * Loads a template image of the given type into view at ancho×alto, using the view's own
	 * context.
	 */
	static void cargaImagen(View view, int tipo, String key, int ancho, int alto) {
		Context context = view.getContext();
		Funciones_Utilidades.Obtener_Image_Template(context, view, tipo, key, Utils.getTamanioImageDownload(1, context), ancho, alto, 0, 0);
	}

	/**
	 * Hides the whole right group and stops any blinking, so the next view shown there stands
	 * alone. Button_Home is left as it is.
	 */
	static void ocultaDerecha() {
		Button_Right.setVisibility(View.GONE);
		TextView_Right.setVisibility(View.GONE);
		TextView_Globo.setVisibility(View.GONE);
		Loading_Right.setVisibility(View.GONE);
		Button_Right.clearAnimation();
	}

	/** Leaves only the left button and the title. */
	public static void HideALLOnlyLeft() {
		enUi(new Runnable() {
			@Override
			public void run() {
				// Home and logo are hidden as well as the right group.
				ocultaDerecha();
				Button_Home.setVisibility(View.GONE);
				ImageView_Logo.setVisibility(View.GONE);
				TextView_Titulo.setVisibility(View.VISIBLE);
				Button_Left.setVisibility(View.VISIBLE);
			}
		});
	}

	public static void HideRightButon() {
		enUi(new Runnable() {
			@Override
			public void run() {
				// Hides only the image and the globe. The right text or spinner stays as it was,
				// and the animation is not cleared.
				Button_Right.setVisibility(View.GONE);
				TextView_Globo.setVisibility(View.GONE);
			}
		});
	}

	public static void HideLoadImagenRightNavBar() {
		enUi(new Runnable() {
			@Override
			public void run() {
				// Clears the animation, but unlike HideRightButon leaves the globe as it was.
				Button_Right.clearAnimation();
				Button_Right.setVisibility(View.GONE);
			}
		});
	}

	public static void ChangeTextNavBar(String texto) {
		ChangeTextNavBar_Key(texto, TemplateFonts.NAVIGATION_BAR_TEXT);
	}

	public static void ChangeTextNavBar_Key(final String texto, final String key_font) {
		cambiaTexto(texto, key_font, 1);
	}

	public static void ChangeTextNavBar_Key2Lines(final String texto, final String key_font) {
		cambiaTexto(texto, key_font, 2);
	}

	static void cambiaTexto(final String texto, final String key_font, final int lineas) {
		enUi(new Runnable() {
			@Override
			public void run() {
				// With one line, single-line mode keeps the end ellipsis set at creation. With
				// two, single-line is turned off and the title is capped at 2 lines.
				TextView_Titulo.setSingleLine(lineas == 1);
				TextView_Titulo.setMaxLines(lineas);
				// set here too: the helper keeps the text it has when given none (a screen without title)
				TextView_Titulo.setText(texto);
				Funciones_Utilidades.Pon_Atributos_texto_Full(texto, TextView_Titulo.getContext(), key_font, TextView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
				ImageView_Logo.setVisibility(View.GONE);
				TextView_Titulo.setVisibility(View.VISIBLE);
			}
		});
	}

	/** Shows the client's logo in place of the title. */
	public static void LoadLogoApp() {
		enUi(new Runnable() {
			@Override
			public void run() {
				TextView_Titulo.setVisibility(View.GONE);
				ImageView_Logo.setVisibility(View.VISIBLE);
				// The logo is as wide as the centre slot (60% of the screen width) and as tall as
				// the bar.
				cargaImagen(ImageView_Logo, 8, TemplateImages.LOGO_CLIENT_NAVIGATION_BAR_IMAGE, ImageView_Logo.getLayoutParams().width, Tamanio_Height_NavBar);
			}
		});
	}

	public static void LoadImagenLeftNavBar(final String key) {
		enUi(new Runnable() {
			@Override
			public void run() {
				Button_Left.setVisibility(View.VISIBLE);
				// The image is requested at the button's current layout size.
				cargaImagen(Button_Left, 8, key, Button_Left.getLayoutParams().width, Button_Left.getLayoutParams().height);
			}
		});
	}

	public static void LoadImagenRightNavBar(final String key) {
		enUi(new Runnable() {
			@Override
			public void run() {
				// The right group is cleared first, so an earlier text, spinner or globe does not
				// stay on screen with the image.
				ocultaDerecha();
				Button_Right.setVisibility(View.VISIBLE);
				cargaImagen(Button_Right, 8, key, Button_Right.getLayoutParams().width, Button_Right.getLayoutParams().height);
			}
		});
	}

	/** The right image, blinking while animar is true. */
	public static void LoadImagenRightNavBarAnimation(final String key, final boolean animar) {
		// LoadImagenRightNavBar clears any animation through ocultaDerecha. This second runnable
		// runs after it in either thread case, so the blink starts on the freshly shown image.
		LoadImagenRightNavBar(key);
		enUi(new Runnable() {
			@Override
			public void run() {
				if (animar) {
					// Alpha goes from 1 to 0.2 over 700 ms and back, endlessly, until
					// ocultaDerecha or clearAnimation stops it.
					AlphaAnimation parpadeo = new AlphaAnimation(1f, 0.2f);
					parpadeo.setDuration(700);
					parpadeo.setRepeatMode(Animation.REVERSE);
					parpadeo.setRepeatCount(Animation.INFINITE);
					Button_Right.startAnimation(parpadeo);
				} else {
					Button_Right.clearAnimation();
				}
			}
		});
	}

	/**
	 * The right image with its size and margins given as fractions of the screen width: ancho,
	 * alto, then the left, top, right and bottom margins. With cuadrado the height follows the width.
	 */
	public static void LoadImagenRightNavBarKey(final String key, final double ancho, final double alto, final double margen_izq, final double margen_sup, final double margen_der, final double margen_inf, final boolean cuadrado) {
		enUi(new Runnable() {
			@Override
			public void run() {
				int width = Utils.getWidthDevice(Button_Right.getContext());
				// On a screen 1080 wide, ancho 0.1 gives 108 pixels, and with cuadrado the height
				// is also 108, whatever alto is.
				int w = (int) (width * ancho);
				int h = cuadrado ? w : (int) (width * alto);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				lp.addRule(RelativeLayout.CENTER_VERTICAL);
				lp.setMargins((int) (width * margen_izq), (int) (width * margen_sup), (int) (width * margen_der), (int) (width * margen_inf));
				// These params replace the ones from Crear_Nav_Bar and stay in place, so later
				// right-image loads keep this size and these margins.
				Button_Right.setLayoutParams(lp);
				ocultaDerecha();
				Button_Right.setVisibility(View.VISIBLE);
				cargaImagen(Button_Right, 8, key, w, h);
			}
		});
	}

	/** The right image with a globe counting numero; the globe hides at zero. */
	public static void LoadImagenRightGlobo(final String key, final int numero, final String key_font) {
		LoadImagenRightNavBar(key);
		enUi(new Runnable() {
			@Override
			public void run() {
				// The image loader above has just hidden the globe. It shows again only for a
				// positive count, so zero or a negative count leaves it hidden.
				if (numero > 0) {
					Funciones_Utilidades.Pon_Atributos_texto_Full(String.valueOf(numero), TextView_Globo.getContext(), key_font, TextView_Globo, 4, Gravity.CENTER, 0, 0, 0, 0);
					TextView_Globo.setVisibility(View.VISIBLE);
				} else {
					TextView_Globo.setVisibility(View.GONE);
				}
			}
		});
	}

	public static void LoadTextoRightNavBar(final String texto, final String key_font) {
		enUi(new Runnable() {
			@Override
			public void run() {
				// The image, globe and spinner are cleared so the text stands alone at the right
				// edge.
				ocultaDerecha();
				TextView_Right.setText(texto);
				Funciones_Utilidades.Pon_Atributos_texto_Full(texto, TextView_Right.getContext(), key_font, TextView_Right, 4, Gravity.CENTER, 0, 0, 0, 0);
				TextView_Right.setVisibility(View.VISIBLE);
			}
		});
	}

	public static void Load_LoadingRight() {
		enUi(new Runnable() {
			@Override
			public void run() {
				ocultaDerecha();
				Loading_Right.setVisibility(View.VISIBLE);
			}
		});
	}

	/** The home icon, beside the right button, going back to the front page. */
	public static void loadNavBarHomeButton() {
		enUi(new Runnable() {
			@Override
			public void run() {
				// Home is not part of the right group, so it stays through right-side changes
				// until HideALLOnlyLeft hides it.
				Button_Home.setVisibility(View.VISIBLE);
				cargaImagen(Button_Home, 8, TemplateImages.HOME_ICON_NAVIGATION_BAR_IMAGE, Button_Home.getLayoutParams().width, Button_Home.getLayoutParams().height);
			}
		});
	}

	public static void changeBackgroundNavBarKey(final String key) {
		enUi(new Runnable() {
			@Override
			public void run() {
				cargaImagen(Layout_NavBar, 2, key, Utils.getWidthDevice(Layout_NavBar.getContext()), Tamanio_Height_NavBar);
			}
		});
	}

	public static void Mostrar_Ocultar_Barra_Superior(final boolean mostrar) {
		enUi(new Runnable() {
			@Override
			public void run() {
				// Only visibility changes here. Unlike NavBarVisible, the height is left as it is.
				Layout_NavBar.setVisibility(mostrar ? View.VISIBLE : View.GONE);
			}
		});
	}

	/** Shows the bar with the height Tamanio_Height_NavBar holds. */
	public static void NavBarVisible() {
		enUi(new Runnable() {
			@Override
			public void run() {
				// Reapplies the stored height, so a changed Tamanio_Height_NavBar takes effect.
				// requestLayout makes the parent measure again. The buttons keep the sizes worked
				// out at creation.
				Layout_NavBar.getLayoutParams().height = Tamanio_Height_NavBar;
				Layout_NavBar.setVisibility(View.VISIBLE);
				Layout_NavBar.requestLayout();
			}
		});
	}

	public static void NavBarInVisible() {
		enUi(new Runnable() {
			@Override
			public void run() {
				Layout_NavBar.setVisibility(View.GONE);
			}
		});
	}
}
