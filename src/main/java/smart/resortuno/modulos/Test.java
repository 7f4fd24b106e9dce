package smart.resortuno.modulos;

import android.content.Context;

import smart.resortuno.lib.Logger;

/**
 * Debug output of the user data.
 */
public class Test {

    /** Logs the user's stored JSON. */
    public static void pintaUserInfo(User_Info user_info, Context context) {
        // Logs the whole stored reply at full level, including any credentials written into it.
        Logger.debugSR1_Full("USER_INFO", "user_info: " + user_info.getjson_user_original(), "");
    }
}
