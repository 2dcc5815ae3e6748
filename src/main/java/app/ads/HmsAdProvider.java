/*
 * Bridges the app's ad abstraction to the HMS ads SDK. init stores the config and starts the SDK,
 * and each show method then swaps in a fixed test ad ID when isTest is set before requesting an
 * ad. Full-screen and interstitial requests share loadAndShowInterstitial, banners are attached to
 * a container the caller supplies, and rewarded ads go through RewardLoadListener and its nested
 * RewardStatusListener. Interstitial and rewarded flows report "success" when the ad opens and
 * "error" on failure, and they call the caller's callback on close or failure so the caller can
 * continue. SingletonHolder exposes the single instance, and SplashProvider also reads its isTest
 * flag there.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import adcore.AdProvider;

import stark.common.basic.event.IEventStat;
import stark.common.basic.utils.LogUtil;
import stark.common.core.appconfig.AppConfigManager;

public class HmsAdProvider extends AdProvider {

    /**
     * Holds the only instance, since the constructor is private. Other code, such as
     * SplashProvider, reaches the provider and its isTest flag through INSTANCE.
     */
    public static class SingletonHolder {
        public static HmsAdProvider INSTANCE = new HmsAdProvider();
    }

    private HmsAdProvider() {
    }

    /**
     * 初始化有关的操作
     */
    @Override
    public void init(Context context, AppConfigManager.ADConfig adConfig) {
        // Stored before the SDK starts. The log line below reads idApp from it when test mode is
        // off.
        this.adConfig = adConfig;
        HwAds.init(context); //初始化SDK
        LogUtil.e("init ret = ", isTest ? "8025677" : adConfig.idApp());
    }

    /**
     * 展示全屏视频广告的操作
     */
    @Override
    public void showFullVideoAd(Activity activity, String adId, IEventStat.IStatEventCallback callback) {
        String testAdId = "testb4znbuh3n2";
        // In test mode the caller's adId is ignored and a fixed test ID is used instead. The same
        // swap happens in every show method that loads an ad.
        adId = isTest ? testAdId : adId;
        // A full-screen video is served as an interstitial; only the stat ID differs from
        // showInterstitialAd.
        loadAndShowInterstitial(activity, adId, "ID_AD_FullVideo", callback);
    }

    /**
     * 展示插屏广告的操作
     */
    @Override
    public void showInterstitialAd(Activity activity, String adId, IEventStat.IStatEventCallback callback) {
        String testAdId = "testb4znbuh3n2";
        adId = isTest ? testAdId : adId;
        loadAndShowInterstitial(activity, adId, "ID_AD_Interstitial", callback);
    }

    /**
     * Builds a new InterstitialAd on every call, so nothing is cached between shows, and shows the
     * ad from onAdLoaded as soon as it arrives. The callback fires on failure and on close, so the
     * caller resumes either way. Stats record an error on failure and a success only when the ad
     * actually opens.
     */
    public final void loadAndShowInterstitial(Activity activity, String adId, String statId, IEventStat.IStatEventCallback callback) {
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdId(adId);
        AdParam adParam = new AdParam.Builder().build();
        interstitialAd.loadAd(adParam);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show(activity);
            }

            @Override
            public void onAdFailed(int errorCode) {
                super.onAdFailed(errorCode);
                reportStat(activity, statId, "error");
                // A failure still calls onStatOKCb, so the caller's flow continues even when no ad
                // appears. A null callback is allowed and simply skipped.
                if (callback != null) {
                    callback.onStatOKCb();
                }
                LogUtil.e("onAdFailed: showInterstitialAd " + errorCode);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (callback != null) {
                    callback.onStatOKCb();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                reportStat(activity, statId, "success");
            }
        });
    }

    /**
     * 展示信息流广告的操作
     */
    @Override
    public void showFeedAd(Activity activity, String adId, ViewGroup container, float viewWidth, float viewHeight, IEventStat.IStatEventCallback callback) {
    }

    /**
     * 展示横幅广告的操作
     */
    @Override
    public void showBannerAd(Activity activity, String adId, ViewGroup container, float viewWidth, float viewHeight) {
        String testAdId = "testw6vs28auh3";
        adId = isTest ? testAdId : adId;

        // The new BannerView replaces whatever the container held. On failure or close the
        // listener empties the container again, so no blank banner slot stays on screen.
        BannerView bannerView = new BannerView(activity);
        // "testw6vs28auh3"是测试的广告id
        bannerView.setAdId(adId);
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        container.removeAllViews();
        container.addView(bannerView);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                container.removeAllViews();
                LogUtil.e("onAdFailed: showBannerAd " + errorCode);
            }

            @Override
            public void onAdClosed() {
                // 广告被关闭时触发。
                container.removeAllViews();
            }
        });
        // The request is sent only after the view is attached and its listener is set.
        bannerView.loadAd(new AdParam.Builder().build());
    }

    /**
     * 展示视频激励广告的操作
     */
    @Override
    public void showRewardAd(Activity activity, String adId, IEventStat.IStatEventCallback callback) {
        String testAdId = "testx9dtjwj8hp";
        adId = isTest ? testAdId : adId;
        // The RewardAd is handed to the load listener so it can be shown from onRewardedLoaded.
        RewardAd rewardAd = new RewardAd(activity, adId);
        AdParam adParam = new AdParam.Builder().build();
        rewardAd.loadAd(adParam, new RewardLoadListener(activity, callback, rewardAd));
    }

    /**
     * Carries the activity, callback and ad from showRewardAd into the SDK callbacks. As an inner
     * class it can call the outer reportStat.
     */
    class RewardLoadListener extends RewardAdLoadListener {
        private final Activity activity;
        private final IEventStat.IStatEventCallback callback;
        private final RewardAd rewardAd;

        public RewardLoadListener(Activity activity, IEventStat.IStatEventCallback callback, RewardAd rewardAd) {
            this.activity = activity;
            this.callback = callback;
            this.rewardAd = rewardAd;
        }

        @Override
        public void onRewardedLoaded() {
            super.onRewardedLoaded();
            // Showing starts as soon as loading finishes. RewardStatusListener then tracks open,
            // close and show failure.
            rewardAd.show(activity, new RewardStatusListener());
        }

        @Override
        public void onRewardAdFailedToLoad(int errorCode) {
            super.onRewardAdFailedToLoad(errorCode);
            reportStat(activity, "ID_AD_Rewarded", "error");
            if (callback != null) {
                callback.onStatOKCb();
            }
            LogUtil.e("onRewardAdFailedToLoad " + errorCode);
        }

        /**
         * Nested so it can read the enclosing listener's activity and callback. Both close and
         * show failure call the callback, so the caller continues whether or not the ad played to
         * the end.
         */
        class RewardStatusListener extends RewardAdStatusListener {
            @Override
            public void onRewardAdClosed() {
                super.onRewardAdClosed();
                if (callback != null) {
                    callback.onStatOKCb();
                }
            }

            @Override
            public void onRewardAdFailedToShow(int errorCode) {
                super.onRewardAdFailedToShow(errorCode);
                reportStat(activity, "ID_AD_Rewarded", "error");
                if (callback != null) {
                    callback.onStatOKCb();
                }
                LogUtil.e("onRewardAdFailedToLoad " + errorCode);
            }

            @Override
            public void onRewardAdOpened() {
                super.onRewardAdOpened();
                reportStat(activity, "ID_AD_Rewarded", "success");
            }
        }
    }
}
