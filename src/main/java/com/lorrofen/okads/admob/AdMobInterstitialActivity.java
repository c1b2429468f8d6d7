package com.lorrofen.okads.admob;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lorrofen.okads.R;

import kotlin.Unit;

/**
 * Black cover screen with no transition animation. One second after creation it shows the loaded
 * interstitial; when the ad closes it returns result 625 with the extras it was started with, and
 * the caller (AdMobBaseActivity's launcher) opens the destination named there.
 */
public final class AdMobInterstitialActivity extends Activity {

    public Handler mainHandler;

    public static final int NO_ANIM_FLAG = 0;

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations suppresses the exit transition; onCreate does the same on
        // entry.
        overridePendingTransition(NO_ANIM_FLAG, NO_ANIM_FLAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(NO_ANIM_FLAG, NO_ANIM_FLAG);
        setContentView(R.layout.easy_admob_interstital_black_screen_over);
        mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(this::showAdAndReturn, 1000);
    }

    private void showAdAndReturn() {
        // "Ignore display time": this showing does not start the interval before the next ad.
        boolean ignoreDisplayTime = getIntent().getBooleanExtra("args_inter_ad_ignore_display_time", false);
        InterstitialAdManager.INSTANCE.showAd(this, ignoreDisplayTime, () -> {
            setResult(625, getIntent());
            finish();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mainHandler) {
            // A null token drops every pending message, so the delayed task cannot run after
            // destruction.
            mainHandler.removeCallbacksAndMessages(null);
        }
        mainHandler = null;
    }

}
