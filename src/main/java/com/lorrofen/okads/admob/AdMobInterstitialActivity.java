package com.lorrofen.okads.admob;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lorrofen.okads.R$layout;

/**
 * Black cover screen with no transition animation; a task is posted to run one second after
 * creation.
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
        setContentView(R$layout.easy_admob_interstital_black_screen_over);
        mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new androidx.activity.d_2(this, 22), 1000);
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
