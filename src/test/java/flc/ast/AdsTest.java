/*
 * Robolectric tests of HmsAdProvider with no ad to show. The interstitial, full-video and reward
 * calls must each fire the caller's callback exactly once. A banner call must leave its container
 * empty. Every test resets shared test state first and runs against a plain Activity.
 */
package flc.ast;

import static flc.ast.TestSupport.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.HmsAdProvider;

import stark.common.basic.event.IEventStat;

/**
 * J18: with no ad to show, every ad flow gives its caller back control (the splash's: StartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The provider is a process-wide singleton, so tests share it; setUp calls TestSupport.reset
     * before each test.
     */
    private final HmsAdProvider ads = HmsAdProvider.SingletonHolder.INSTANCE;
    private Activity activity;
    private int resumed;
    /**
     * Counts how many times the callback fires. Asserting 1 catches both a caller that is never
     * resumed and one resumed twice.
     */
    private final IEventStat.IStatEventCallback callback = () -> resumed++;

    @Before
    public void setUp() {
        TestSupport.reset();
        activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void interstitialResumesTheCaller() {
        ads.showInterstitialAd(activity, "interstitial", callback);
        // idle() runs pending work before the count is checked.
        idle();
        assertEquals(1, resumed);
    }

    @Test
    public void fullVideoResumesTheCaller() {
        ads.showFullVideoAd(activity, "video", callback);
        idle();
        assertEquals(1, resumed);
    }

    @Test
    public void rewardResumesTheCaller() {
        ads.showRewardAd(activity, "reward", callback);
        idle();
        assertEquals(1, resumed);
    }

    @Test
    public void bannerLeavesItsContainerEmpty() {
        FrameLayout container = new FrameLayout(activity);
        // A placeholder child is added first. A final count of 0 then shows the banner call
        // cleared the container, not just that nothing was added.
        container.addView(new View(activity));
        ads.showBannerAd(activity, "banner", container, 360, 57);
        idle();
        assertEquals(0, container.getChildCount());
    }
}
