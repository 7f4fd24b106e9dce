/*
 * A full-screen, undimmed dialog overlay that shows a localized hint text and an arrow image near
 * the top right, and closes when tapped anywhere. show displays it only when a private preference
 * flag is unset and ManagerInterno reports current view 85. onDismiss sets that flag once the
 * content has been built, so the hint appears once. setContext must be called before show and
 * before the view is created, and the window background comes from setDragable. While the dialog
 * is open, a Handler re-checks the current view every 500 ms and dismisses the dialog once it
 * changes.
 */
package smart.resortuno.mask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateType;

public class FragmentEventExitMask extends DialogFragment implements View.OnClickListener {
    private Context context;
    public Drawable drawable;
    private View view;
    private LinearLayout layoutFondo;
    /**
     * Preference file and key read by show and written by onDismiss; together they make the mask a
     * one-time hint.
     */
    public static final String sharedPrefsName = "EventExitMask";
    public static final String sharedPrefsKey = "eventExithasBeenShown";
    /**
     * Static, so every instance shares it; set true on the UI thread when the hint content is
     * built, and checked by onDismiss before the mask is recorded as shown. Nothing in this class
     * sets it back to false.
     */
    public static boolean dialog_visible = false;

    public FragmentEventExitMask() {
    }

    /**
     * Needed before show, which reads preferences through it, and before onCreateView;
     * loadViewChatHelp also casts it to Activity.
     */
    public void setContext(Context mContext) {
        this.context = mContext;
    }

    /**
     * Used as the dialog window background in onCreateView; with the dim amount at 0 it is the
     * only backdrop behind the hint.
     */
    public void setDragable(Drawable mDrawable) {
        this.drawable = mDrawable;
    }


    /**
     * Inflate and display the view of this Dialog
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            if (context != null) {
                // Builds the empty full-screen container first, because loadViewChatHelp later
                // adds the hint views into it.
                view = inflateMe(context);
                try {
                    // Starts the polling loop that closes the mask when the user leaves view 85;
                    // any failure to post is ignored.
                    handler.post(sendData);
                } catch (Exception e) {

                }
                loadViewChatHelp();

                // Window features must be requested before the dialog's content is set, which is
                // why the title bar is removed here in onCreateView.
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

                getDialog().getWindow().setBackgroundDrawable(drawable);
                getDialog().getWindow().setDimAmount(0);
                getDialog().getWindow().setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));

            } else {
                try {
                    // Without a context no views can be built, so the dialog closes and no view is
                    // returned.
                    this.dismiss();
                    return null;
                } catch (Exception et2) {
                    et2.printStackTrace();
                }
            }

        } catch (Exception e) {
        }
        return view;

    }

    /**
     * Paints a screen-sized bitmap in the given color with a transparent circular hole near the
     * top right. Example: on 1080x1920 the centre is (972, 96) and the radius is 67, so every
     * pixel within 67 px of that point stays clear.
     */
    private Drawable generateBackgroundDrawable(int color) {
        final int width = Utils.getWidthDevice(context);
        final int height = Utils.getHeightDevice(context);

        final int xCircleCenter = (int) (width * 0.9f);
        final int yCircleCenter = (int) (height * 0.05f);
        final int circleRadius = (int) (height * 0.035f);

        int radiusSquared = circleRadius * circleRadius;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Bounding-box test first, so the distance check runs only for pixels near the
                // circle.
                if (x >= xCircleCenter - circleRadius && x <= xCircleCenter + circleRadius && y >= yCircleCenter - circleRadius && y <= yCircleCenter + circleRadius) {
                    int difX = x - xCircleCenter;
                    int difY = y - yCircleCenter;
                    // Squared distance is compared against the squared radius (4489 in the
                    // example) to avoid a square root; pixels exactly on the edge count as inside.
                    if (difX * difX + difY * difY <= radiusSquared) {
                        bitmap.setPixel(x, y, Color.TRANSPARENT);
                    } else {
                        bitmap.setPixel(x, y, color);
                    }
                } else {
                    bitmap.setPixel(x, y, color);
                }
            }
        }

        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public void onDestroy() {
        super.onDestroy();
        // Releases the drawables in the view tree, then clears the references so this fragment no
        // longer holds the views.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        this.layoutFondo = null;
        view = null;
        System.gc();
    }

    @SuppressLint("NewApi")
    private View inflateMe(Context context) {
        layoutFondo = new LinearLayout(context);
        LinearLayout.LayoutParams lpLayoutFondo = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        layoutFondo.setOrientation(LinearLayout.VERTICAL);
        layoutFondo.setLayoutParams(lpLayoutFondo);
        return layoutFondo;
    }

    /**
     * Posts the work through the context cast to Activity, so the context must be an Activity; if
     * the cast or post throws, the exception is swallowed and the overlay stays empty.
     */
    public void loadViewChatHelp() {
        try {
            ((Activity) context).runOnUiThread(new Runnable() {

                public void run() {
                    // Marks the content as built, so onDismiss records the mask as shown.
                    dialog_visible = true;

                    RelativeLayout rootLayout = new RelativeLayout(context);
                    RelativeLayout.LayoutParams lp_rootLayout = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));

                    rootLayout.setLayoutParams(lp_rootLayout);

                    TextView tvMessage = new TextView(context);
                    CacheImageView civArrow = new CacheImageView(context);
                    CacheImageView civChat = new CacheImageView(context);

                    //Get local string message
                    String message = Funciones_Utilidades.Obtener_String_Key(context, "HERE_YOU_WILL_BE_ABLE_TO_LOGOUT_CONGRESS");

                    //Get images ids
                    String id_imagen = String.valueOf(Funciones_Utilidades.GetIDForKey("NORMAN_FRONT_EXPLANATION_ARROW_IMAGE"));

                    //Set icon image
                    civArrow.setImageById_Mode(context, id_imagen, Utils.getTamanioImageDownload(1, context), (int)(Utils.getWidthDevice(context)*0.07), (int)(Utils.getWidthDevice(context)*0.07), 0, true, 3, 3, 0, 1, 0, true);

                    //set font style
                    Funciones_Utilidades.Pon_Atributos_texto(context, "NORMAN_FRONT_EXPLANATION_TEXT_FONT", tvMessage, 4, Gravity.CENTER);

                    //Set message text
                    tvMessage.setText(message);
                    tvMessage.setTextColor(Color.WHITE);

                    //Set viewgroups paddings and margins
                    int tenPercentOfHeight = Utils.getHeightDevice(context) / 10;
                    int sixtyPercentOfHeight = (int) (Utils.getHeightDevice(context) * 0.6);
                    int tenPercentOfWidth = Utils.getWidthDevice(context) / 10;
                    int porcentWidthLeft = Utils.getWidthDevice(context) / 9;

                    RelativeLayout.LayoutParams paramsMessage = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    paramsMessage.addRule(RelativeLayout.CENTER_HORIZONTAL);

                    tvMessage.setGravity(Gravity.CENTER_HORIZONTAL);
                    // Side margins are a ninth of the width and the top margin is 1.6 times a
                    // tenth of the height. Example: on 1080x1920 that is 120 px on each side and
                    // 307 px from the top.
                    paramsMessage.setMargins(porcentWidthLeft, (int) (tenPercentOfHeight * 1.6f), porcentWidthLeft, 0);

                    RelativeLayout.LayoutParams paramsArrow = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Places the arrow a tenth of the width in from the right edge and a tenth of
                    // the height down; on 1080x1920 that is 108 px and 192 px.
                    paramsArrow.setMargins(0, tenPercentOfHeight, tenPercentOfWidth, 0);
                    paramsArrow.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                    tvMessage.setLayoutParams(paramsMessage);
                    civArrow.setLayoutParams(paramsArrow);

                    rootLayout.addView(tvMessage);
                    rootLayout.addView(civArrow);
                    rootLayout.addView(civChat);

                    layoutFondo.addView(rootLayout);

                    // Every piece of the overlay, including the full-screen root, gets a
                    // dismissing listener, so a tap anywhere closes the dialog.
                    Iterable<View> vw = Arrays.asList(rootLayout, tvMessage, civArrow, civChat);
                    for (View v : vw) {
                        v.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                dismiss();
                            }

                        });
                    }

                }
            });
        } catch (Exception e1) {
        }
    }

    public void show(FragmentManager manager, String tag) {
        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
            boolean hasBeenShown = sharedpreferences.getBoolean(sharedPrefsKey, false);
            int currentView = ManagerInterno.getCurrentView();

            // Shows only when the one-time flag is unset and the current view is 85; otherwise
            // dismiss is called on the fragment, which has not been shown. Exceptions, such as one
            // from a null context, are swallowed and no dialog appears.
            if (hasBeenShown == false && currentView == 85) {
                super.show(manager, tag);
            } else {
                this.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            if (TemplateType.esMenuLateral()) {
                //Habilitamos gesto de menu lateral
                Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
            }
            if (dialog_visible == true) {
                //Marca la mask como mostrada (para no molestar repetidamente al usuario)
                SharedPreferences sharedpreferences = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putBoolean(sharedPrefsKey, true);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a following show already reads true.
                editor.apply();
            }
        } catch (Exception e) {
        }
        // The fragment's own dismiss handling always runs, because any error in the block above is
        // swallowed.
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        // Handles clicks for listeners that use this fragment directly; the views built in
        // loadViewChatHelp use their own anonymous listeners, which also call dismiss.
        this.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Handler bound to the Looper of the thread that constructs the fragment; sendData runs on it.
     */
    Handler handler = new Handler();
    //polls the current view and closes the mask once the user leaves view 85

    private Runnable sendData = new Runnable() {
        public void run() {
            try {
                // Removing pending copies first keeps a single poll loop even if sendData is
                // posted again, for example when onCreateView runs a second time.
                handler.removeCallbacks(sendData);
                if (ManagerInterno.getCurrentView() == 85) {
                    // While the user stays on view 85, the check repeats every 500 ms.
                    handler.postDelayed(sendData, 500);
                } else {
                    dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
