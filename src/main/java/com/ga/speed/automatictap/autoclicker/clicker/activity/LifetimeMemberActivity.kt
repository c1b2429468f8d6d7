/*
 * Shows the lifetime VIP purchase screen: a price, a purchase button, a restore action in the
 * toolbar, and a pager of privilege pages with a matching indicator and description. onReady wires
 * everything. It attaches the billing data source to this activity's lifecycle, then observes the
 * view model's price, pending, entitlement, restore, error and purchased streams to update the
 * views. A coroutine held in collectJob moves the pager every three seconds until a finger touches
 * it. The page callbacks keep the indicator and description text in step with the current page,
 * and owning the lifetime entitlement closes the screen.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource
import com.ga.speed.automatictap.autoclicker.clicker.billing.SubscriptionProduct
import com.ga.speed.automatictap.autoclicker.clicker.setDebouncedClick
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.BillingViewModel
import com.lorrofen.okads.admob.AdMarkerType
import app.binding2.LifetimeMemberBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * * Lifetime VIP purchase screen
 */
class LifetimeMemberActivity : BaseViewBindActivity<LifetimeMemberBinding>(), AdMarkerType {
    val viewModel by inject<BillingViewModel>()
    var pageAdapter: PrivilegePagerAdapter? = null

    override fun inflateBinding(): LifetimeMemberBinding {
        return LifetimeMemberBinding.inflate(layoutInflater)
    }

    override fun onReady() {
        // Registers the data source as a lifecycle observer, so it follows this activity's
        // lifecycle events from here on.
        lifecycle.addObserver(viewModel.billingRepository.billingDataSource)
        // The price text stays blank until the product's details are known.
        viewModel.getSkuState(SubscriptionProduct.INAPP_LIFETIME_VIP.id).price
            .observe(this) { price ->
                binding.tvLifeTimePrice.text = price
            }
        // The progress view shows only while the pending status is LOADING; every other status
        // hides it.
        viewModel.pendingPurchases.observe(this) { pending ->
            binding.proLoading.visibility = if (pending == BillingDataSource.Status.LOADING) View.VISIBLE else View.GONE
        }
        // As soon as the entitlement set contains the lifetime product id, the screen closes,
        // whether the product was just bought or restored.
        viewModel.entitlements.observe(this) { strings ->
            if (strings.contains(SubscriptionProduct.INAPP_LIFETIME_VIP.id)) finish()
        }
        // The restore: its loading view while it runs, then its result.
        viewModel.billingDataSource.isRestoring.asLiveData().observe(this) { LifetimeMemberStateHandler(this, 0).invoke(it) }
        viewModel.billingDataSource.restoreState.asLiveData().observe(this) { LifetimeMemberStateHandler(this, 1).invoke(it) }
        // Only SUCCESS and FAILURE change the error banner; any other result leaves it as it is.
        viewModel.purchaseErrors.observe(this) { result ->
            when (result) {
                BillingDataSource.PurchaseResult.SUCCESS -> binding.lineFaultLayout.visibility = View.GONE
                BillingDataSource.PurchaseResult.FAILURE -> binding.lineFaultLayout.visibility = View.VISIBLE
                else -> {}
            }
        }
        // A null or false value keeps the button enabled; only a confirmed purchase disables it.
        viewModel.getSkuState(SubscriptionProduct.INAPP_LIFETIME_VIP.id).isPurchased.observe(this) { purchased ->
            binding.tvPurchase.isEnabled = purchased != true
        }
        // 添加特权项
        pageAdapter = PrivilegePagerAdapter()
        binding.viewPage2.adapter = pageAdapter
        binding.viewPage2.offscreenPageLimit = 1
        val indicatorView = binding.indicatorView
        // The adapter was assigned just above, so this sets one dot per layout, six in all.
        indicatorView.setNumIndicators(pageAdapter?.layoutIds?.size ?: 0)
        // 手指顶着的时候，不滚动
        val child = binding.viewPage2.getChildAt(0)
        child.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) collectJob?.cancel()
            // Returning false lets the touch go on to the pager, so manual swiping still works.
            // Nothing here restarts the cancelled job.
            false
        }
        collectJob?.cancel()
        collectJob = lifecycleScope.launch {
            // Auto-advance the privilege pages, wrapping around at the end
            while (true) {
                delay(3000L)
                // With six items, on page 5 the next index would be 6, which is not below 6, so it
                // wraps to 0.
                val nextPosition = if (binding.viewPage2.currentItem + 1 >= pageAdapter!!.itemCount) 0 else binding.viewPage2.currentItem + 1
                binding.viewPage2.currentItem = nextPosition
            }
        }
        binding.tvFaultClose.setOnClickListener { binding.lineFaultLayout.visibility = View.GONE }
        binding.inToolbar.firstView.setOnClickListener { finish() }
        binding.tvPurchase.setDebouncedClick {
            viewModel.launchBillingFlow(this@LifetimeMemberActivity, SubscriptionProduct.INAPP_LIFETIME_VIP.id)
        }
        binding.inToolbar.secondView.setOnClickListener { viewModel.restoreProductPurchase(SubscriptionProduct.INAPP_LIFETIME_VIP.id) }
        binding.viewPage2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Moves the indicator during a drag; position is the leftmost page currently
                // visible.
                binding.indicatorView.animateToIndex(position)
            }
        })
        binding.viewPage2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updateVipDescription(position)
        })
    }

    /**
     * Holds the auto-advance coroutine so that the touch listener can cancel it at the first
     * ACTION_DOWN.
     */
    private var collectJob: Job? = null

    /**
     * Supplies the six static privilege pages, each with its own layout.
     */
    inner class PrivilegePagerAdapter : RecyclerView.Adapter<PrivilegePagerAdapter.PrivilegeViewHolder>() {
        val layoutIds = arrayOf(R.layout.item_sub_vp_privilege5, R.layout.item_sub_vp_privilege3, R.layout.item_sub_vp_privilege4,
            R.layout.item_sub_vp_privilege2, R.layout.item_sub_vp_privilege6, R.layout.item_sub_vp_privilege1)

        override fun getItemCount(): Int {
            return layoutIds.size
        }

        /**
         * Returning the position gives each page its own view type, so a holder is never reused
         * for another page's layout.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder {
            // viewType equals the position, so for example position 2 inflates
            // item_sub_vp_privilege4.
            val itemView = LayoutInflater.from(parent.context).inflate(layoutIds[viewType], parent, false)
            return PrivilegeViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: PrivilegeViewHolder, position: Int) {
            // Item layouts are static; nothing to bind
        }

        inner class PrivilegeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Also called from onPageSelected, so the indicator lands on the selected page even without a
     * drag. Positions outside 0 to 5 leave the text unchanged.
     */
    fun updateVipDescription(position: Int) {
        binding.indicatorView.animateToIndex(position)
        when (position) {
            0 -> binding.tvVIPFunDesc.text = getString(R.string.text_sub_vip_desc1)
            1 -> binding.tvVIPFunDesc.text = getString(R.string.text_sub_vip_desc3)
            2 -> binding.tvVIPFunDesc.text = getString(R.string.text_sub_vip_desc2)
            3 -> binding.tvVIPFunDesc.text = getString(R.string.text_sub_vip_desc4)
            4 -> binding.tvVIPFunDesc.text = getString(R.string.text_sub_vip_desc6)
            5 -> binding.tvVIPFunDesc.text = getString(R.string.text_sub_vip_desc5)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
