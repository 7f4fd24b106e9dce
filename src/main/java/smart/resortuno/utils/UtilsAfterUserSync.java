/*
 * After a user sync, requests the active campaigns and ignores any exception raised.
 */
package smart.resortuno.utils;

import android.content.Context;

public class UtilsAfterUserSync {

    public static void GoActionAfterUserSync(Context context) {

        try {

            UtilsCampaignVoucher.GetInfoCampaign(context);

        } catch (Exception ex) {

        }
    }
}
