package smart.resortuno.mobileKey.Function;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.idconnect.params.Card;
import com.idconnect.sdk.IdConnectManager;
import com.idconnect.sdk.listeners.SynchronisationListener;

import java.util.List;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.mobileKey.Class.Class_Keys;
import smart.resortuno.mobileKey.Views.View_Key_List;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Drives the mobile key through the idconnect SDK: keeps its manager, downloads the key cards into
 * the key list, and activates and deactivates a card by its position in that list.
 */
public class Manager_Key_Kaba {

    /**
     * Null until inicializar_sdk runs. synchronise and activateCard call it without a null check;
     * the deactivate methods skip the call while it is null.
     */
    public static IdConnectManager manager;

    public static void inicializar_sdk(Context context) {
        if (manager == null) {
            // The application context is kept because this manager lives in a static field and
            // would otherwise hold on to an Activity.
            manager = new IdConnectManager(context.getApplicationContext());
        }
    }

    /**
     * Downloads the key cards and shows them in the key list (id_listview_key), one Class_Keys per
     * card with its position as id_key; the empty panel (id_view_no_key) shows when there are none.
     * The views are looked up once the current layout has been attached.
     */
    public static void synchronise(final int id_listview_key, final int id_view_no_key) {
        manager.synchronise(new SynchronisationListener() {
            @Override
            public void onSynchronisationSuccess(final List<Card> cards) {
                // The adapter and views are changed only on the main looper, whatever thread the
                // SDK calls back on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        try {
                            View_Key_List.adapterlistkey.clear();
                            for (int i = 0; i < cards.size(); i++) {
                                // The position i becomes id_key. activateCard and deactivateCard
                                // take that same index, so list order must match the SDK's card
                                // order.
                                View_Key_List.adapterlistkey.add(new Class_Keys(cards.get(i).getValidFrom(), cards.get(i).getValidTo(), i, cards.get(i).getRoomName(), cards.get(i).getStatus()));
                            }
                            View_Key_List.adapterlistkey.notifyDataSetChanged();
                            // An empty result shows the no-key panel; any cards hide it.
                            showNoKeys(id_view_no_key, cards.isEmpty());
                        } catch (Exception e) {
                            Logger.debugSR1_Full("LOG_KEY_DIGITAL", "synchronise error: " + e.toString(), "");
                        }
                    }
                });
            }

            @Override
            public void onSynchronisationError(final String error) {
                Logger.debugSR1_Full("LOG_KEY_DIGITAL", "synchronise error: " + error, "");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        Toast.makeText(MenuManager.getMe(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "DK_ERROR_SYNC_KEYS"), Toast.LENGTH_LONG).show();
                        // Only the panel changes on error; the list keeps whatever entries it had
                        // before.
                        showNoKeys(id_view_no_key, true);
                    }
                });
            }
        });
    }

    static void showNoKeys(int id_view_no_key, boolean visible) {
        try {
            // If MenuManager.getMe() is not an Activity or the view is not in its layout, the
            // exception is swallowed and nothing changes.
            View view_no_key = ((Activity) MenuManager.getMe()).findViewById(id_view_no_key);
            // INVISIBLE keeps the panel's layout space, unlike GONE.
            view_no_key.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the lock with the card at index. If the card cannot be activated, the error is shown
     * and the key button (id_button) is put back to its inactive state.
     */
    public static void activateCard(int index, int id_button) {
        try {
            manager.activateCard(index);
        } catch (Exception e) {
            Logger.debugSR1_Full("LOG_KEY_DIGITAL", "activateCard error: " + e.toString(), "");
            Toast.makeText(MenuManager.getMe(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "DK_ERROR_BLE_UNKNOWN_ERROR"), Toast.LENGTH_LONG).show();
            // The button is reset with the same index that failed, so the list and the button
            // state stay in step.
            Function_MobailKey.DesativeKey(MenuManager.getMe(), index, id_button);
        }
    }

    public static void deactivateCard(int index) {
        if (manager != null) {
            manager.deactivateCard(index);
        }
    }

    public static void deactivateAllCards() {
        if (manager != null) {
            manager.deactivateAllCards();
        }
    }
}
