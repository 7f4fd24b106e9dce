/*
 * Static hooks that a caller can invoke for a view setup and for a form's resume, pause, destroy
 * and low-memory events. Every method body here is empty, so none of these calls has any effect.
 * checkViewSignPDF always returns false and getSignEnable always returns 0.
 */
package smart.resortuno.functionLibraryExt;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import smart.resortuno.checkin.Class.classform;
import smart.resortuno.checkin.Interfaces.Listener_Sign_Library;

public class Library_Sign
{
    public static void loadPDFlibrary(Context p_context, int p_width, int p_height, LinearLayout p_View_LL, final TextView Show_Sign, final Map<String, Object> PDF, final Listener_Sign_Library VISTA)
    {
    }

    public static void ResumenSign(classform p_class_form)
    {
    }

    public static void PauseSign(classform p_class_form)
    {
    }

    public static void DestroySign(classform p_class_form)
    {
    }

    public static void onLowMemory(classform p_class_form)
    {
    }

    public static boolean checkViewSignPDF(classform p_class_form)
    {
        return false;
    }

    public static int getSignEnable()
    {
        return 0;
    }
}
