package smart.resortuno.lib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/** Frees the drawables of a screen's views when its fragment is destroyed. */
public class FuncionesMemory {

    /** Drops the drawables of the view and of every view inside it. */
    public static void nullViewDrawablesRecursive(View view) {
        if (view == null) {
            return;
        }
        // Each recursive call catches its own exceptions, so a failing child doesn't stop its
        // siblings from being cleared.
        try {
            if (view instanceof ViewGroup) {
                ViewGroup grupo = (ViewGroup) view;
                for (int i = 0; i < grupo.getChildCount(); i++) {
                    nullViewDrawablesRecursive(grupo.getChildAt(i));
                }
            }
            if (view.getBackground() != null) {
                // The drawable is unhooked from the view before the view lets go of it.
                view.getBackground().setCallback(null);
            }
            view.setBackgroundDrawable(null);
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(null);
            }
        } catch (Exception e) {
        }
    }

    /** Unhooks the background callbacks and removes the children of every group (adapter views keep theirs). */
    public static void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        // Any exception ends the walk of this view quietly; the caller's loop goes on with the
        // next sibling.
        try {
            if (view.getBackground() != null) {
                view.getBackground().setCallback(null);
            }
            // AdapterView is skipped because its removeAllViews throws
            // UnsupportedOperationException.
            if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
                ViewGroup grupo = (ViewGroup) view;
                for (int i = 0; i < grupo.getChildCount(); i++) {
                    unbindDrawables(grupo.getChildAt(i));
                }
                // Children are unbound first, because once removed they are no longer reachable
                // from this group.
                grupo.removeAllViews();
            }
        } catch (Exception e) {
        }
    }
}
