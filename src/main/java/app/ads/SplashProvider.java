/*
 * Shows a splash ad inside the container the splash screen supplies, then moves on to the main
 * screen when the ad is dismissed or fails to load. The SplashView is attached only if the
 * activity is not finishing. It is then loaded with either the real ad ID or the test ad ID,
 * chosen by HmsAdProvider's isTest flag, and with an orientation that matches the current
 * configuration. Load success and load failure are both reported through reportStat.
 */
package app.ads;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;

import stark.common.basic.utils.LogUtil;
import stark.common.core.splash.SplashAdManager;

import splashcore.SplashAdProvider;

//SplashProvider 实现 开屏广告的逻辑 + 上报统计信息
public class SplashProvider extends SplashAdProvider {
    @Override
    public void showSplashAd(Activity activity, FrameLayout container, String adId, SplashAdManager.MainActivityCallback iMainActivityFinishCallback) {
        // 创建广告填充位视图对象
        SplashView splashView = new SplashView(activity);
        // Attaching the view to a finishing activity is skipped, but the load below still runs.
        if (!activity.isFinishing()) {
            // 将开屏广告填充位添加到app的页面中
            container.removeAllViews();
            splashView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(splashView);
        }
        //请求广告
        AdParam adParam = new AdParam.Builder().build();

        //测试开屏广告 Id
        String testAdId = "testq6zq98hecj";

        HmsAdProvider instance = HmsAdProvider.SingletonHolder.INSTANCE;

        // 调用load方法，传入广告id、屏幕方向和广告请求。
        splashView.load(instance.isTest ? testAdId : adId,
                activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                adParam, new SplashView.SplashAdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // 当开屏广告加载成功时，返回此回调。
                        reportStat(activity, "success");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        LogUtil.e("onAdFailedToLoad: " + errorCode);
                        reportStat(activity, "error");
                        // The main screen is reached either here or from onAdDismissed, so a
                        // failed load does not leave the user stuck on the splash screen.
                        iMainActivityFinishCallback.goToMainActivity();
                    }

                    @Override
                    public void onAdDismissed() {
                        super.onAdDismissed();
                        iMainActivityFinishCallback.goToMainActivity();
                    }
                });

    }

    public SplashProvider() {
        super(2);
    }
}
