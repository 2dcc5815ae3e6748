// Stand-in for the app framework's ad provider base (not served by any registry).
package adcore;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import stark.common.basic.event.IEventStat;
import stark.common.basic.utils.LogUtil;
import stark.common.core.appconfig.AppConfigManager;

public abstract class AdProvider {
    public boolean isTest;
    public AppConfigManager.ADConfig adConfig;

    public abstract void init(Context context, AppConfigManager.ADConfig adConfig);

    public abstract void showFullVideoAd(Activity activity, String adId, IEventStat.IStatEventCallback callback);

    public abstract void showInterstitialAd(Activity activity, String adId, IEventStat.IStatEventCallback callback);

    public abstract void showFeedAd(Activity activity, String adId, ViewGroup container, float viewWidth,
            float viewHeight, IEventStat.IStatEventCallback callback);

    public abstract void showBannerAd(Activity activity, String adId, ViewGroup container, float viewWidth,
            float viewHeight);

    public abstract void showRewardAd(Activity activity, String adId, IEventStat.IStatEventCallback callback);

    public void reportStat(Activity activity, String statId, String result) {
        LogUtil.e("stat ", statId, ": ", result);
    }
}
