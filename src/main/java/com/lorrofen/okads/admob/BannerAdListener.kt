/*
 * Banner listener that hides the binding's root FrameLayout once an ad loads; on a failed load it
 * only defers to the base class.
 */
package com.lorrofen.okads.admob

import android.view.View
import android.widget.FrameLayout
import app.binding2.TargetItemBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(val adBinding: TargetItemBinding) :
    AdListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        (adBinding.root as FrameLayout).visibility = View.GONE
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
    }
}
