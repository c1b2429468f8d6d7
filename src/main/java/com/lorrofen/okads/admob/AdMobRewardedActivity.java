package com.lorrofen.okads.admob;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lorrofen.okads.R;

/**
 * Same as the interstitial cover, with the rewarded layout. The app has no rewarded-ad loader, so
 * one second after creation it returns result 625 with the extras it was started with.
 */
public final class AdMobRewardedActivity extends Activity {

	public Handler mainHandler;

    public static final int NO_ANIM_FLAG = 0;

    @Override
	public void finish() {
		super.finish();
		// Zero for both animations suppresses the exit transition.
		overridePendingTransition(NO_ANIM_FLAG, NO_ANIM_FLAG);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(NO_ANIM_FLAG, NO_ANIM_FLAG);
        setContentView(R.layout.easy_admob_rewarded_black_screen_over);
		mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.postDelayed(this::returnToCaller, 1000);
	}

	private void returnToCaller() {
		setResult(625, getIntent());
		finish();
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
