// Stand-in for the app framework's splash ad manager (not served by any registry): the hand-over to the main screen.
package stark.common.core.splash;

public final class SplashAdManager {
    public interface MainActivityCallback {
        void goToMainActivity();
    }
}
