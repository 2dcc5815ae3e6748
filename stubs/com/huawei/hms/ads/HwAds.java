// Stand-in for the ad SDK (not rebuilt): no ad ever fills.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    /**
     * Does nothing in this stub; the SDK's init sets up the ads SDK.
     */
    public static void init(Context context) {
    }
}
