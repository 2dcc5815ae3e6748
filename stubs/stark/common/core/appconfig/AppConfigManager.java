// Stand-in for the app framework's app config (not served by any registry): the ad ids of the app.
package stark.common.core.appconfig;

public final class AppConfigManager {
    public static class ADConfig {
        public String appId;

        public String idApp() {
            return appId;
        }
    }
}
