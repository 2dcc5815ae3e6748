// Stand-in for the ad SDK (not rebuilt): no ad ever fills. The load failure is posted, so a listener set after loadAd gets it.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener mListener;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) mListener.onAdFailed(AdParam.ErrorCode.NO_AD);
        });
    }

    /**
     * Shows nothing in this stub; the SDK displays a loaded ad.
     */
    public void show(Activity activity) {
    }
}
