// Stand-in for the ad SDK (not rebuilt): no ad ever fills.
package com.huawei.hms.ads;

public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize();
}
