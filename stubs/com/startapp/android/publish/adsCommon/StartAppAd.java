// Stand-in for the StartApp SDK: logs the ad it would show.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartAppAd", "showing StartApp ad");
    }
}
