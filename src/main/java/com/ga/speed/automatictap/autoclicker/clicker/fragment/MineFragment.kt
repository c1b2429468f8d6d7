/*
 * Builds and drives the mine tab hosted by MainActivity, which is a list of rows plus a version
 * label. createBinding inflates the layout and gathers the rows and toolbar views into a
 * MainContentBinding. initViews fills in the version text and attaches a handler to each row. Each
 * handler is a listener object built from this fragment and an integer code. The same listener
 * classes also serve the toolbar image bound in onResume and the observer on SettingsViewModel's
 * uiState. onHiddenChanged restyles the system bars each time the tab is shown, and
 * openAdThenActivity sends navigation through AdUtils.launchWithAd.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import app.binding.TargetImageBinding
import app.binding2.MainContentBinding
import com.google.android.material.appbar.AppBarLayout
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindFragment
import com.ga.speed.automatictap.autoclicker.clicker.manager.ImageAnimationManager
import com.ga.speed.automatictap.autoclicker.clicker.setDebouncedClick
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.SettingsViewModel
import com.lorrofen.okads.admob.AdUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.viewbinding.ViewBindings

/**
 * onHiddenChanged needs a MainActivity host, and its cast throws otherwise. openAdThenActivity
 * instead does nothing when the host is not a MainActivity.
 */
class MineFragment : BaseViewBindFragment<MainContentBinding>() {
    /**
     * Koin resolves this lazily on first access, which happens when initViews observes uiState.
     */
    private val viewModel: SettingsViewModel by viewModel()

    /**
     * 支持的国际化语言代码列表
     */
    val supportedLanguages = arrayOf(
        "de",
        "es",
        "fil",
        "fr",
        "hi",
        "in",
        "it",
        "ja",
        "kk",
        "ko",
        "ms",
        "pl",
        "pt",
        "ru",
        "th",
        "tr",
        "uk",
        "vi",
        "zh-Hans",
        "zh-Hant"
    )
    var unusedCounter: Int = 0
    val tabIndex: Int = 3

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the change to shown restyles the bars; hiding the fragment changes nothing here.
        if (!hidden) {
            // This is a hard cast, so a host other than MainActivity throws ClassCastException
            // here.
            val activity = (activity as MainActivity)
            val windowInsetsControllerCompat =
                activity.let {
                    WindowInsetsControllerCompat(
                        activity.getWindow(),
                        activity.getWindow().decorView
                    )
                }
            // Light appearance asks for dark status and navigation bar icons, to sit on the gaBg
            // color set next.
            windowInsetsControllerCompat.isAppearanceLightStatusBars = true
            windowInsetsControllerCompat.isAppearanceLightNavigationBars = true
            activity.getWindow().statusBarColor =
                resources.getColor(R.color.gaBg, activity.getTheme())
        }
    }

    override fun onResume() {
        super.onResume()
        // The image is bound again on every resume, with SettingsItemClickAction code 0 as its
        // action. progressView is cast to ImageView, and the cast throws if it is any other view
        // type.
        ImageAnimationManager.bindImageView(
            binding.inToolbar.progressView as ImageView,
            SettingsItemClickAction(this, 0)
        )
    }

    override fun createBinding(inflater: LayoutInflater): MainContentBinding {
        // The inflater parameter goes unused. The fragment's own layoutInflater inflates the
        // layout with no parent.
        val view = this@MineFragment.layoutInflater.inflate(R.layout.fragment_main_tab_mine, null, false)
        // Each lookup throws NullPointerException naming the missing ID, so a layout that loses a
        // row fails as soon as the binding is created.
        val inToolbar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.inToolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.inToolbar))
        // ivVip and lineVip are looked up inside the toolbar, not in the whole root.
        val ivVip = ViewBindings.findChildViewById<ImageView>(inToolbar, R.id.ivVip)
            ?: throw NullPointerException("Missing required view with ID: " + inToolbar.resources.getResourceName(R.id.ivVip))
        val lineVip = ViewBindings.findChildViewById<LinearLayout>(inToolbar, R.id.lineVip)
            ?: throw NullPointerException("Missing required view with ID: " + inToolbar.resources.getResourceName(R.id.lineVip))
        // The toolbar views get their own TargetImageBinding, which is later read through
        // binding.inToolbar in onResume and initViews.
        val targetImageBinding = TargetImageBinding(inToolbar, ivVip, lineVip, 4)
        val lineAppPersonalization = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lineAppPersonalization)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lineAppPersonalization))
        val lineFAQ = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lineFAQ)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lineFAQ))
        val lineFeedback = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lineFeedback)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lineFeedback))
        val lineLanguage = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lineLanguage)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lineLanguage))
        val lineLifetimeVIP = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lineLifetimeVIP)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lineLifetimeVIP))
        val linePermissions = ViewBindings.findChildViewById<LinearLayout>(view, R.id.linePermissions)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.linePermissions))
        val linePrivacyPolicy = ViewBindings.findChildViewById<LinearLayout>(view, R.id.linePrivacyPolicy)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.linePrivacyPolicy))
        val lineRateUs = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lineRateUs)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lineRateUs))
        val lineRemoveAds = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lineRemoveAds)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lineRemoveAds))
        val tvVersionCode = ViewBindings.findChildViewById<TextView>(view, R.id.tvVersionCode)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvVersionCode))
        // The layout root must be a LinearLayout, or this cast throws.
        return MainContentBinding(
            view as LinearLayout,
            targetImageBinding,
            lineAppPersonalization,
            lineFAQ,
            lineFeedback,
            lineLanguage,
            lineLifetimeVIP,
            linePermissions,
            linePrivacyPolicy,
            lineRateUs,
            lineRemoveAds,
            tvVersionCode
        )
    }

    override fun initViews() {
        // The label starts empty and becomes the text_version string, then a tab, then the app's
        // versionName. Any lookup that fails sets the version part to null.
        var versionText: String? = ""
        try {
            val stringBuilder = StringBuilder()
            val string = getString(R.string.text_version)
            stringBuilder.append(string)
            // Char code 9 is a tab, which separates the prefix from the version.
            stringBuilder.append(9.toChar())
            val context = context
            if (context != null) {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    // getPackageInfo throws NameNotFoundException when the package is unknown, and
                    // the catch below then empties the label.
                    val packageInfo = packageManager.getPackageInfo(this.context?.packageName.toString(), 0)
                    if (packageInfo != null) {
                        versionText = packageInfo.versionName
                    } else {
                        versionText = null
                    }
                } else {
                    versionText = null
                }
            } else {
                versionText = null
            }
            // StringBuilder.append writes a null versionText as the four letters null, so the
            // label then reads the prefix, a tab and null.
            stringBuilder.append(versionText)
            // For example, with text_version resolving to V and versionName 1.2.0, the label
            // becomes V, a tab, then 1.2.0.
            versionText = stringBuilder.toString()
        } catch (e: Exception) {
            // Any exception clears the whole label, prefix included.
            versionText = ""
        }
        binding.tvVersionCode.text = versionText
        // Each pair of listener class and code appears once in this fragment.
        // SettingsItemClickAction takes 0 through 5, MineItemActionListener takes 0 through 4, and
        // ActionClickListener takes 0 and 1, so a new row needs a code its class does not already
        // use.
        setDebouncedClick(
            binding.inToolbar.targetView as LinearLayout,
            SettingsItemClickAction(this, 2)
        )
        setDebouncedClick(
            binding.lineLifetimeVIP,
            SettingsItemClickAction(this, 3)
        )
        // The row is hidden but still gets a click listener.
        binding.lineAppPersonalization.visibility = View.GONE
        binding.lineAppPersonalization.setOnClickListener(ActionClickListener(this, 1))
        setDebouncedClick(
            binding.linePermissions,
            SettingsItemClickAction(this, 4)
        )
        setDebouncedClick(
            binding.lineFAQ,
            MineItemActionListener(this, 3)
        )
        setDebouncedClick(
            binding.lineLanguage,
            SettingsItemClickAction(this, 5)
        )
        setDebouncedClick(
            binding.lineRateUs,
            MineItemActionListener(this, 4)
        )
        setDebouncedClick(
            binding.lineFeedback,
            MineItemActionListener(this, 0)
        )
        setDebouncedClick(
            binding.lineRemoveAds,
            SettingsItemClickAction(this, 1)
        )
        setDebouncedClick(
            binding.linePrivacyPolicy,
            MineItemActionListener(this, 1)
        )
        // The version label is wired with a plain setOnClickListener, not setDebouncedClick.
        binding.tvVersionCode.setOnClickListener(ActionClickListener(this, 0))
        // The fragment itself is the lifecycle owner, so the observer stays registered until the
        // fragment is destroyed, even across view recreation.
        viewModel.uiState.observe(this, Observer(MineItemActionListener(this, 2)))
    }

    /**
     * The call goes to AdUtils.launchWithAd with the current MainActivity and the target class. If
     * the host is not a MainActivity, nothing is launched.
     */
    fun openAdThenActivity(targetClass: Class<*>) {
        (activity as? MainActivity)?.let { mainActivity ->
            AdUtils.launchWithAd(mainActivity, targetClass, 6)
        }
    }
}
