/*
 * Base activity that prepares interstitial navigation and runs an adaptive banner. In onCreate it
 * registers an activity-result launcher, except for AdMarkerType screens, and AdUtils uses that
 * launcher. A subclass opts into a banner by overriding createBannerContainer. The AdView is built
 * once, on the first onResume where AdStateGate reports Normal. When the state is not Normal the
 * banner row is hidden on both pause and resume, and the AdView is paused, resumed and destroyed
 * with the activity.
 */
package com.lorrofen.okads.admob

import app.adapters.TaggedDispatcher
import adcore.AdContextProvider
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import app.binding2.TargetItemBinding
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

abstract class AdMobBaseActivity : AppCompatActivity() {

    /**
     * Stays null for AdMarkerType screens; AdUtils then skips the interstitial and navigates
     * directly.
     */
    var interstitialLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Null until a resume with loadAdOnResume set gets a non-null binding from
     * createBannerContainer; the default override returns null, so there is no banner.
     */
    var bannerContainer: TargetItemBinding? = null
    @JvmField
    var adView: AdView? = null
    /**
     * When false, onResume builds no container; onStop sets it back to true, so the next resume
     * after a stop can build one.
     */
    var loadAdOnResume = true
    @JvmField
    val adDisplayed = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this !is AdMarkerType) {
            val resultDispatcher = TaggedDispatcher(this, 13)
            // Registration happens in onCreate because the Activity Result API requires launchers
            // to be registered before the activity reaches STARTED.
            interstitialLauncher = registerForActivityResult(StartActivityForResult()) { result ->
                resultDispatcher.onActivityResult(result)
            }
        }
    }
    override fun onPause() {
        bannerContainer?.let { binding ->
            adView?.pause()
            val adState = AdStateGate.currentState()
            if (adState != AdState.Normal) {
                Objects.toString(adState)
                val root = binding.targetImage as LinearLayout
                root.visibility = View.GONE
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        val shouldLoadAd = loadAdOnResume
        // Guarded on null, so the container is built at most once per activity instance.
        if (shouldLoadAd && bannerContainer == null) {
            bannerContainer = createBannerContainer()
        }

        bannerContainer?.let { binding ->
            val adContainer = binding.indicatorView as FrameLayout
            val adRoot = binding.targetImage as LinearLayout

            val adState = AdStateGate.currentState()
            if (adState != AdState.Normal) {
                Objects.toString(adState)
                adRoot.visibility = View.GONE
            } else {
                // The AdView is created only once; later resumes in the Normal state just show the
                // row again.
                if (adView == null) {
                    val app = AdContextProvider.app
                    val windowManager = this.windowManager
                    val display = resources.displayMetrics
                    // Window width in pixels: window bounds on API 30+, display metrics before
                    // that.
                    val adWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val metrics = windowManager.currentWindowMetrics
                        val bounds = metrics.bounds
                        bounds.width()
                    } else {
                        display.widthPixels
                    }
                    val density = display.density
                    // Converts pixels to dp for the adaptive size, truncating; for example, 1080
                    // px at density 2.625 gives 411 dp.
                    var adWidthPixels = (adWidth / density).toInt()

                    val adView = AdView(this)
                    val app2 = AdContextProvider.app
                    adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adView.context,adWidthPixels))
                    val configuration = AdContextProvider.config.bannerUnitId
                    adView.setAdUnitId(configuration)
                    adView.setAdListener(BannerAdListener(binding))
                    this.adView = adView

                    adRoot.visibility = View.VISIBLE

                    // Index 0 places the banner before any existing children of the container.
                    adContainer.addView(this.adView, 0)
                    val viewTreeObserver = adContainer.viewTreeObserver
                    // No load request is made here; the view is handed to CollapsibleBannerLoader,
                    // which runs as a global layout callback once the container has been laid out.
                    viewTreeObserver.addOnGlobalLayoutListener(CollapsibleBannerLoader(this))
                } else {
                    adRoot.visibility = View.VISIBLE
                }
            }
            // Paired with the pause in onPause; this is a no-op while no AdView exists.
            adView?.resume()
        }
    }


    override fun onStop() {
        super.onStop()
        if (!loadAdOnResume) {
            loadAdOnResume = true
        }
    }

    override fun onDestroy() {
        bannerContainer?.let {
            // The AdView is only ever created when a container exists, so it is only destroyed in
            // that case.
            adView?.destroy()
        }
        super.onDestroy()
    }

    /**
     * Override this to return a binding whose indicatorView is a FrameLayout and whose targetImage
     * is a LinearLayout; the casts in onPause and onResume rely on those types.
     */
    open fun createBannerContainer(): TargetItemBinding? = null

}
