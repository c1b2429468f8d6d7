/*
 * Shows a screen that explains the accessibility permission, colours key phrases in its two
 * descriptions, and keeps a switch in step with whether the app's accessibility service is
 * enabled. inflateBinding looks up each required child view and throws if any is missing. onReady
 * attaches click listeners. onContentReady builds the styled text. onResume reads the system's
 * list of enabled accessibility services and sets the switch from it, so the switch is refreshed
 * each time the screen comes back into view.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import android.widget.TextView
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import androidx.viewbinding.ViewBindings
import com.blankj.utilcode.util.SpanUtils
import com.ga.speed.automatictap.autoclicker.clicker.views.SwitchImageView
import com.lorrofen.okads.admob.AdMarkerType
import app.binding2.ActivityAccessibilityAgreementsBinding

class AccessibilityAgreementsActivity : BaseViewBindActivity<ActivityAccessibilityAgreementsBinding>(), AdMarkerType {

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun inflateBinding(): ActivityAccessibilityAgreementsBinding {
        val view = layoutInflater.inflate(R.layout.activity_accessibility_agreements, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported
        var viewId = R.id.ivOpen
        // The lookups are nested, so the first one that returns null skips every later step.
        // viewId still holds that view's id when control reaches the throw below.
        val ivOpen = ViewBindings.findChildViewById<SwitchImageView>(view, viewId)
        if (ivOpen != null) {
            viewId = R.id.tvAllow
            val tvAllow = ViewBindings.findChildViewById<TextView>(view, viewId)
            if (tvAllow != null) {
                viewId = R.id.tvCancel
                val tvCancel = ViewBindings.findChildViewById<TextView>(view, viewId)
                if (tvCancel != null) {
                    viewId = R.id.tvHowDesc
                    val tvHowDesc = ViewBindings.findChildViewById<TextView>(view, viewId)
                    if (tvHowDesc != null) {
                        viewId = R.id.tvnNeedPermission
                        val tvnNeedPermission = ViewBindings.findChildViewById<TextView>(view, viewId)
                        if (tvnNeedPermission != null) {
                            // The root is cast to LinearLayout, so a layout with any other root
                            // type fails here with a ClassCastException.
                            return ActivityAccessibilityAgreementsBinding(
                                view as LinearLayout,
                                ivOpen,
                                tvAllow,
                                tvCancel,
                                tvHowDesc,
                                tvnNeedPermission
                            )
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * ivOpen and tvAllow share one listener class, told apart by the codes 0 and 1. tvCancel uses
     * ActionClickListener with code 1.
     */
    override fun onReady() {
        (binding as ActivityAccessibilityAgreementsBinding).ivOpen.setOnClickListener(AccessibilityAgreementsClickListener(this, 0))
        (binding as ActivityAccessibilityAgreementsBinding).tvAllow.setOnClickListener(AccessibilityAgreementsClickListener(this, 1))
        (binding as ActivityAccessibilityAgreementsBinding).tvCancel.setOnClickListener(ActionClickListener(this, 1))
    }

    override fun onContentReady() {
        // Only the word "Allow" (the button's name) takes the accent colour.
        SpanUtils.with((binding as ActivityAccessibilityAgreementsBinding).tvHowDesc)
            .append(getString(R.string.text_how_desc1))
            .append("\"")
            .append(getString(R.string.text_allow))
            .setForegroundColor(getColor(R.color.mainBg1))
            .append("\"")
            .append(getString(R.string.text_how_desc2))
            .create()

        val tvNeedPermissionDesc = getString(R.string.text_acc_agr_desc2)
        // Any exception while building the span falls back to showing the uncoloured string.
        try {
            val spannableNeedPermissionDesc = SpannableString(tvNeedPermissionDesc)
            val targetText = "Accessibility Services API"
            // The search is case-sensitive, so a translation without this exact phrase gets -1 and
            // plain text.
            val startNeedPermissionTargetText =
                tvNeedPermissionDesc.indexOf(targetText, ignoreCase = false)
            // This is computed before the -1 check and only used when the phrase is found. For
            // example, a match at index 10 colours indices 10 up to but not including 36, since
            // the phrase is 26 characters long.
            val endNeedPermissionTarget = startNeedPermissionTargetText + targetText.length
            if (startNeedPermissionTargetText != -1) {
                spannableNeedPermissionDesc.setSpan(
                    ForegroundColorSpan(getColor(R.color.mainBg1)),
                    startNeedPermissionTargetText,
                    endNeedPermissionTarget,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                (binding as ActivityAccessibilityAgreementsBinding).tvnNeedPermission.text = spannableNeedPermissionDesc
            } else {
                (binding as ActivityAccessibilityAgreementsBinding).tvnNeedPermission.text = tvNeedPermissionDesc
            }
        } catch (_: Exception) {
            (binding as ActivityAccessibilityAgreementsBinding).tvnNeedPermission.text = tvNeedPermissionDesc
        }
    }

    override fun onResume() {
        super.onResume()
        val cContext = this
        // The setting holds the enabled services as one string of component names. It can be null
        // when none have ever been set.
        val enabledServices = Settings.Secure.getString(
            cContext.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        )
        // This is a plain case-sensitive substring check on the service's class name within that
        // string.
        val isEnabled = enabledServices != null && enabledServices.contains(
            "com.ga.speed.automatictap.autoclicker.clicker.service.CoreService",
            ignoreCase = false
        )

        // Running this in onResume means that returning from the system settings shows the new
        // state without any other callback.
        when (isEnabled) {
            true -> (binding as ActivityAccessibilityAgreementsBinding).ivOpen.isChecked = true
            else -> (binding as ActivityAccessibilityAgreementsBinding).ivOpen.isChecked = false

        }

    }

    override fun shouldUseLightNavigationBar(): Boolean {
        return true
    }
}
