/*
 * Launch screen. It initialises the HMS ad provider with a default ADConfig, then asks a
 * SplashProvider to show a splash ad into the container view. When the provider calls back
 * goToMainActivity, the screen opens the home screen and closes itself.
 */
package flc.ast;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.HmsAdProvider;
import app.ads.SplashProvider;

import stark.common.core.appconfig.AppConfigManager;
import stark.common.core.splash.SplashAdManager;

import wech.xiaox.zhuishu.R;

/**
 * Launcher: sets up the ad provider and shows the splash, then the home screen.
 */
public class SplashAc extends AppCompatActivity implements SplashAdManager.MainActivityCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The provider is initialised before the splash request is made, since the request goes
        // through the ad layer.
        HmsAdProvider.SingletonHolder.INSTANCE.init(getApplicationContext(), new AppConfigManager.ADConfig());
        new SplashProvider().showSplashAd(this, findViewById(R.id.container), "", this);
    }

    @Override
    public void goToMainActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        // finish() removes the splash screen from the back stack, so pressing Back on the home
        // screen does not return to it.
        finish();
    }
}
