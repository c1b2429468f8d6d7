package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import app.binding2.RemoveAdsBinding
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity

/**
 * Remove ads: the two ways the app offers, the VIP subscription and the lifetime VIP.
 */
class RemoveAdsActivity : BaseViewBindActivity<RemoveAdsBinding>() {

    override fun inflateBinding(): RemoveAdsBinding = RemoveAdsBinding.inflate(layoutInflater)

    override fun onReady() {
        (binding.inToolbar.titleView as TextView).text = getString(R.string.act_remove_ads_title)
        (binding.inToolbar.swipeStartHolder as ImageView).setOnClickListener(ActionClickListener(this, 10))
        binding.lineSubscribe.setOnClickListener { SubscribeDetailsActivity.start(this) }
        binding.lineLifetime.setOnClickListener { startActivity(Intent(this, LifetimeMemberActivity::class.java)) }
    }
}
