// Stand-in for the app framework's splash ad provider base (not served by any registry).
package splashcore;

import android.app.Activity;
import android.widget.FrameLayout;

import stark.common.basic.utils.LogUtil;
import stark.common.core.splash.SplashAdManager;

public abstract class SplashAdProvider {
    public SplashAdProvider(int type) {
    }

    public abstract void showSplashAd(Activity activity, FrameLayout container, String adId,
            SplashAdManager.MainActivityCallback callback);

    public void reportStat(Activity activity, String result) {
        LogUtil.e("splash stat: ", result);
    }
}
