/*
 * Shows a subscription offer page and leaves it as soon as a purchase or an existing entitlement
 * is reported. It ties the billing data source to this activity's lifecycle, then observes the
 * injected BillingViewModel: pending purchases reaching SUCCESS or a non-empty entitlement list
 * both lead to navigateToNextPage. The price text and the purchase button's enabled state follow
 * the product id stored under "currentSubGoodsId", with the weekly product as the fallback; that
 * id is read once here, while the purchase click reads it again on each tap. A ViewPager2 of fixed
 * privilege layouts advances every 10 seconds until the user touches it, and a page-change
 * callback keeps the indicator in step.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource
import com.ga.speed.automatictap.autoclicker.clicker.billing.SubscriptionProduct
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.setDebouncedClick
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.blankj.utilcode.util.SpanUtils
import carbon.widget.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.BillingViewModel
import app.binding2.ActivityFirstSubscribePageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class FirstSubscribePageActivity : BaseViewBindActivity<ActivityFirstSubscribePageBinding>() {

    val viewModel: BillingViewModel by inject()

    /**
     * Holds the auto-advance coroutine so that a touch on the pager can cancel it; it stays null
     * until onReady launches it, and once cancelled it is not restarted.
     */
    private var autoScrollJob: Job? = null
    var adapter: PrivilegeAdapter? = null

    /**
     * Casts the base class's binding to this page's type on every access.
     */
    private val pageBinding get() = binding as ActivityFirstSubscribePageBinding

    override fun inflateBinding(): ActivityFirstSubscribePageBinding {
        return ActivityFirstSubscribePageBinding.inflate(layoutInflater)
    }

    override fun shouldUseLightNavigationBar(): Boolean {
        return false
    }

    override fun onReady() {
        // Registered before the observers below, so the billing data source receives this
        // activity's lifecycle events.
        lifecycle.addObserver(viewModel.billingRepository.billingDataSource)
        // 观察挂起的购买列表状态
        viewModel.pendingPurchases.observe(this) { status ->
            when (status) {
                // Only SUCCESS leaves the page; every other status is ignored and the user stays
                // on the offer.
                BillingDataSource.Status.SUCCESS -> navigateToNextPage()
                else -> {}
            }
        }
        // 观察用户的权益（购买记录）
        viewModel.entitlements.observe(this) { entitlements ->
            // 已有权益时直接进入下一页
            if (entitlements.isNotEmpty()) {
                navigateToNextPage()
            }
        }
        // 观察当前选中的商品详情更新
        viewModel
            .getSkuState(
                PreferenceHelper.getInstance().preferences
                    .getString("currentSubGoodsId", SubscriptionProduct.SUB_WEEK_001.id)
            )
            .skuDetails.observe(this) { details ->
                pageBinding.tvSubGoodsPrice.text = details?.price
            }
        // 观察当前选中的商品是否可购买
        viewModel
            .getSkuState(
                PreferenceHelper.getInstance().preferences
                    .getString("currentSubGoodsId", SubscriptionProduct.SUB_WEEK_001.id)
            )
            .canPurchase.observe(this) { canPurchase ->
                pageBinding.tvStartFreeTrial.isEnabled = canPurchase
            }
        // 条款协议
        SpanUtils.with(pageBinding.tvAgree)
            .append(getString(R.string.text_all_agree1)).append(" ")
            .append(getString(R.string.text_terms)).setBold().setForegroundColor(resources.getColor(R.color.white70)).setClickSpan(
                FirstSubscribeTermsClickListener(this)
            ).append(" ").append(getString(R.string.text_and)).append(" ")
            .append(getString(R.string.text_privacy)).setBold().setForegroundColor(resources.getColor(R.color.white70)).setClickSpan(
                FirstSubscribePrivacyClickListener(this)
            ).append(" ").append(getString(R.string.text_all_agree2))
            .create()
        adapter = PrivilegeAdapter()
        pageBinding.viewPage2.adapter = adapter
        pageBinding.viewPage2.offscreenPageLimit = 1
        // The dot count comes from the adapter's layout list (six here), or 0 if the adapter is
        // null.
        pageBinding.indicatorView.setNumIndicators(adapter?.layoutIds?.size ?: 0)
        // 用户手动滑动时停止自动切换
        pageBinding.viewPage2.getChildAt(0).setOnTouchListener { _, _ ->
            autoScrollJob?.cancel()
            // The listener sits on the ViewPager2's inner child and returns false, so the touch
            // still reaches the pager and manual swiping works; its only effect is to stop the
            // auto-advance.
            false
        }
        // 10s自动切换页面
        autoScrollJob?.cancel()
        // Runs in lifecycleScope, so the endless loop ends when the activity is destroyed.
        autoScrollJob = lifecycleScope.launch {
            while (true) {
                delay(10000)
                withContext(Dispatchers.Main) {
                    val nextItem = pageBinding.viewPage2.currentItem + 1
                    // With six layouts, going from item 5 gives nextItem 6, which is at least 6,
                    // so the pager wraps to 0; items 0 to 4 each step forward by one.
                    if (nextItem >= (adapter?.layoutIds?.size
                            ?: 0)
                    ) {
                        pageBinding.viewPage2.currentItem = 0
                    } else {
                        pageBinding.viewPage2.currentItem = nextItem
                    }
                }
            }
        }
        setDebouncedClick(pageBinding.tvStartFreeTrial) {
            // The product id is read again at click time, and the outcome comes back through the
            // pendingPurchases and entitlements observers above.
            viewModel.launchBillingFlow(
                this,
                PreferenceHelper.getInstance().preferences
                    .getString("currentSubGoodsId", SubscriptionProduct.SUB_WEEK_001.id)
            )
        }
        setDebouncedClick(pageBinding.ivCloseSub) {
            finish()
        }
        setDebouncedClick(pageBinding.lineOrTryVersion) {
            // Skips the purchase and continues the same way a successful purchase would.
            navigateToNextPage()
        }
        // The short terms open into the full ones.
        pageBinding.includeLayout.beforeText.setOnClickListener(ActionClickListener(this, 4))
        pageBinding.inFreeTrialDesc.lineSeeCancelDesc.setOnClickListener {
            val cancelDesc = pageBinding.inFreeTrialDesc.tvSeeCancelDesc
            // Each tap toggles the cancellation text between shown and hidden.
            cancelDesc.visibility = if (cancelDesc.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        pageBinding.viewPage2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pageBinding.indicatorView.setSelectedPosition(position)
            }
        })
        AnalyticsManager.logEvent("show_sub_guide", null)
    }

    fun navigateToNextPage() {
        // Until the introduction guide's completion flag is true, the user goes to the guide;
        // after that, straight to MainActivity.
        if (!PreferenceHelper.getInstance().preferences.getBoolean("isIntroduceGuideCompleted", false)) {
            startActivity(Intent(this, IntroduceGuidePageActivity::class.java))

        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        // Finishing in both branches keeps Back from returning to the offer.
        finish()
    }

    inner class PrivilegeAdapter : RecyclerView.Adapter<PrivilegeAdapter.PrivilegeViewHolder>() {

        /**
         * The array order is the page order, and each index also serves as that page's view type.
         */
        val layoutIds: Array<Int> = arrayOf(
            R.layout.item_sub_vp_privilege5,
            R.layout.item_sub_vp_privilege3,
            R.layout.item_sub_vp_privilege4,
            R.layout.item_sub_vp_privilege2,
            R.layout.item_sub_vp_privilege6,
            R.layout.item_sub_vp_privilege1
        )

        /**
         * viewType equals the position (see getItemViewType), so position 0 inflates
         * item_sub_vp_privilege5, position 1 inflates privilege3, and so on.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(layoutIds[viewType], parent, false)
            return PrivilegeViewHolder(itemView)
        }

        /**
         * Nothing to bind, because each page is a static layout.
         */
        override fun onBindViewHolder(holder: PrivilegeViewHolder, position: Int) {

        }

        override fun getItemViewType(position: Int): Int {
            // A distinct type for every position means a holder inflated for one page is never
            // rebound to another.
            return position
        }

        override fun getItemCount(): Int {
            return this.layoutIds.size
        }

        inner class PrivilegeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    companion object {

        const val DEFAULT_INDEX = 0

    }
}
