/*
 * Runs the subscription plans screen, which lists the yearly and monthly plans and shows a
 * rotating pager of privilege pages. Once the base class calls onReady, the screen asks
 * BillingConnector for a connection and then binds billing view-model LiveData to prices, titles,
 * discount labels, the loading spinner and the error panel. The screen closes with RESULT_OK as
 * soon as entitlements appear. The pager runs on a lifecycleScope coroutine that advances it every
 * three seconds. Clicks and page changes go to small listener classes, each given this activity
 * and an integer that selects the action.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingConnector
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingPeriod
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingProducts
import com.ga.speed.automatictap.autoclicker.clicker.billing.SubscriptionProduct
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.blankj.utilcode.util.SpanUtils
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.BillingViewModel
import com.lorrofen.okads.admob.AdMarkerType
import app.binding2.SubscribeDetailsBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SubscribeDetailsActivity : BaseViewBindActivity<SubscribeDetailsBinding>(), AdMarkerType {

    /**
     * Koin resolves this lazily, on first access in onReady.
     */
    val viewModel: BillingViewModel by inject()
    /**
     * The job is kept so a later run of onReady cancels the previous scroll loop before it starts
     * a new one.
     */
    @JvmField
    var autoScrollJob: Job? = null
    /**
     * Both ids are looked up once, when the activity is constructed, and every getSkuState and
     * getSkuDiscount call reuses them.
     */
    val yearSubId = BillingProducts.findSubscriptionProductId(BillingPeriod.YEAR)
    val monthSubId = BillingProducts.findSubscriptionProductId(BillingPeriod.MONTH)
    /**
     * Stays null until onReady creates it; the indicator count and the scroll bound read it
     * through the elvis fallback to 0.
     */
    var pagerAdapter: PrivilegePagerAdapter? = null

    companion object {
        const val DEFAULT_PAGE = 0

        fun start(context: Context) {
            val starter = Intent(context, SubscribeDetailsActivity::class.java)
            context.startActivity(starter)
        }

        // Pages are ordered as in PrivilegePagerAdapter.layoutIds, so the descriptions follow that order.
        @JvmStatic
        fun showPrivilegeDesc(activity: SubscribeDetailsActivity, position: Int) {
            // The indicator moves for any position, but only 0 through 5 change the text; any
            // other position keeps the previous description.
            activity.binding.indicatorView.animateToIndex(position)
            when (position) {
                0 -> activity.binding.tvVIPFunDesc.text = activity.getString(R.string.text_sub_vip_desc1)
                1 -> activity.binding.tvVIPFunDesc.text = activity.getString(R.string.text_sub_vip_desc3)
                2 -> activity.binding.tvVIPFunDesc.text = activity.getString(R.string.text_sub_vip_desc2)
                3 -> activity.binding.tvVIPFunDesc.text = activity.getString(R.string.text_sub_vip_desc4)
                4 -> activity.binding.tvVIPFunDesc.text = activity.getString(R.string.text_sub_vip_desc6)
                5 -> activity.binding.tvVIPFunDesc.text = activity.getString(R.string.text_sub_vip_desc5)
            }
        }
    }

    /**
     * Opens the plans screen; the name other screens start it by.
     */
    object SubscribeDetailsStarter {
        @JvmStatic
        fun start(context: Context) = SubscribeDetailsActivity.start(context)
    }

    override fun inflateBinding(): SubscribeDetailsBinding {
        return SubscribeDetailsBinding.inflate(layoutInflater)
    }

    override fun onReady() {
        // The connection is requested without waiting for it, so the observers below first receive
        // whatever values the LiveData already holds.
        BillingConnector.ensureConnectionAsync(viewModel.billingRepository.billingDataSource)

        // The product id comes from the "currentSubGoodsId" preference, or the SUB_WEEK_001 id
        // when that key is absent. The spinner hides only on true, so null counts as unavailable.
        viewModel.observeProductsAvailable(
            PreferenceHelper.getInstance().prefs.getString("currentSubGoodsId", SubscriptionProduct.SUB_WEEK_001.id)
        ).observe(this) { available ->
            binding.proLoading.visibility = if (available == true) View.GONE else View.VISIBLE
        }

        // This observer and the one above both set proLoading, so the latest emission wins. For
        // example, products available (GONE) followed by LOADING shows the spinner again.
        viewModel.pendingPurchases.observe(this) { loading ->
            binding.proLoading.visibility = if (loading == BillingDataSource.Status.LOADING) View.VISIBLE else View.GONE
        }

        viewModel.getSkuState(yearSubId).title.observe(this) { skuTitle ->
            binding.tvYearPriceDesc.text = skuTitle
        }
        viewModel.getSkuState(yearSubId).price.observe(this) { price ->
            binding.tvYearPrice.text = price
        }
        // The factor is 1/12 for the yearly plan here and 12 for the monthly plan below;
        // getSkuDiscount decides how each becomes text.
        viewModel.getSkuDiscount(yearSubId, 1f / 12).observe(this) { discount ->
            binding.tvYearToMonth.text = discount
        }
        viewModel.getSkuState(monthSubId).title.observe(this) { skuTitle ->
            binding.tvMonthPriceDesc.text = skuTitle
        }
        viewModel.getSkuState(monthSubId).price.observe(this) { price ->
            binding.tvMonthPrice.text = price
        }
        viewModel.getSkuDiscount(monthSubId, 12f).observe(this) { discount ->
            binding.tvMonthToYear.text = discount
        }
        // Each discount label is visible only while its product's extras are non-null, whatever
        // discount text it holds.
        viewModel.getSkuState(yearSubId).extras.observe(this) { extras ->
            binding.tvYearToMonth.visibility =
                if (extras == null) View.GONE else View.VISIBLE
        }
        viewModel.getSkuState(monthSubId).extras.observe(this) { extras ->
            binding.tvMonthToYear.visibility =
                if (extras == null) View.GONE else View.VISIBLE
        }
        // Any non-empty entitlement list closes this screen, including one already present when it
        // opens. The skin store, which opens it for a result, then unlocks the member skins.
        viewModel.entitlements.observe(this) { entitlements ->
            if (entitlements.isNotEmpty()) {
                // The result is set before finish so that it reaches the caller.
                setResult(RESULT_OK)
                finish()
            }
        }

        // Any non-null message shows the panel; tvFaultClose, wired with index 0 below, is its
        // close control.
        viewModel.purchaseErrors.observe(this) { errorMessage ->
            binding.lineFaultLayout.visibility =
                if (errorMessage == null) View.GONE else View.VISIBLE
        }

        // SpanUtils applies each setter to the most recent append, so underline, colour and click
        // handling attach only to the terms and privacy texts.
        SpanUtils.with(binding.tvAgree)
            .append(getString(R.string.text_all_agree1))
            .append(" ")
            .append(getString(R.string.text_terms))
            .setUnderline()
            .setForegroundColor(resources.getColor(R.color.white90))
            .setClickSpan(SubscribeDetailsTermsSpan(this))
            .append(" ")
            .append(getString(R.string.text_and))
            .append(" ")
            .append(getString(R.string.text_privacy))
            .setUnderline()
            .setForegroundColor(resources.getColor(R.color.white90))
            .setClickSpan(PrivacyPolicySpan(this))
            .append(" ")
            .append(getString(R.string.text_all_agree2))
            .create()

        pagerAdapter = PrivilegePagerAdapter()
        binding.viewPage2.adapter = pagerAdapter
        // Keeps one page built on each side of the current one.
        binding.viewPage2.offscreenPageLimit = 1

        // With the six layouts this creates six indicators.
        binding.indicatorView.setNumIndicators(pagerAdapter?.layoutIds?.size ?: 0)
        // A ViewPager2's first child is its internal RecyclerView, so the touch listener gets the
        // page-area touches.
        binding.viewPage2.getChildAt(0).setOnTouchListener(ActivityTouchListener(this, 1))
        autoScrollJob?.cancel()
        // lifecycleScope cancels the loop on destroy. Until then it keeps running while the screen
        // is stopped, because it is not tied to a started state.
        autoScrollJob = lifecycleScope.launch {
            while (true) {
                delay(3000)
                val nextIndex = binding.viewPage2.currentItem + 1
                // With six pages, being on page 5 makes nextIndex 6, which is not below 6, so the
                // pager jumps back to page 0 without animation. Lower pages advance with
                // animation.
                if (nextIndex < pagerAdapter?.itemCount ?: 0) {
                    binding.viewPage2.setCurrentItem(nextIndex)
                } else {
                    binding.viewPage2.setCurrentItem(0, false)
                }
            }
        }

        // Both listener classes take index values from 0 up; the class together with the index
        // picks which action runs.
        binding.tvFaultClose.setOnClickListener(SubscribeDetailsClickListener(this, 0))
        binding.lineOtherPlans.setOnClickListener(PlansClickListener(this, 0))
        binding.inToolbar.firstView.setOnClickListener(SubscribeDetailsClickListener(this, 1))
        binding.inToolbar.secondView.setOnClickListener(PlansClickListener(this, 1))
        binding.lineYearly.setOnClickListener(SubscribeDetailsClickListener(this, 2))
        binding.lineMonthly.setOnClickListener(PlansClickListener(this, 2))
        binding.inFreeTrialDesc.tvSeeCancel.setOnClickListener(SubscribeDetailsClickListener(this, 3))

        // Both callbacks get every page event, in the order they are registered.
        binding.viewPage2.registerOnPageChangeCallback(SubscribeDetailsPageChangeListener(this))
        binding.viewPage2.registerOnPageChangeCallback(SubscribeDetailsPageChangeListener2(this))

    }

    /**
     * The order of layoutIds fixes what each position shows, and showPrivilegeDesc maps those same
     * positions to description strings.
     */
    inner class PrivilegePagerAdapter : RecyclerView.Adapter<PrivilegePagerAdapter.PrivilegePageViewHolder>() {

        val layoutIds = arrayOf(
            R.layout.item_sub_vp_privilege5,
            R.layout.item_sub_vp_privilege3,
            R.layout.item_sub_vp_privilege4,
            R.layout.item_sub_vp_privilege2,
            R.layout.item_sub_vp_privilege6,
            R.layout.item_sub_vp_privilege1,
        )


        // Each page has its own layout, so the position doubles as the view type.
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun getItemCount(): Int {
            return layoutIds.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegePageViewHolder {
            // viewType is the page position, so it indexes layoutIds directly. attachToRoot is
            // false because the RecyclerView adds the view itself.
            return PrivilegePageViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    layoutIds[viewType],
                    parent,
                    false
                )
            )
        }

        // Pages are static layouts; nothing to bind.
        override fun onBindViewHolder(holder: PrivilegePageViewHolder, position: Int) {
        }

        inner class PrivilegePageViewHolder : RecyclerView.ViewHolder {
            /**
             * Holds only the inflated root; the static pages need no cached child views.
             */
            constructor(itemView: View) : super(itemView)
        }


    }


}
