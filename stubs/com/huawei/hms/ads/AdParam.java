// Stand-in for the ad SDK (not rebuilt): no ad ever fills.
package com.huawei.hms.ads;

public class AdParam {

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }

    public static class ErrorCode {
        public static final int NO_AD = 3;
    }
}
