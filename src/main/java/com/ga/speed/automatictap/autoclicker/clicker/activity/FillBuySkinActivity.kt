package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.binding2.FillBuySkinBinding
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.fragment.FloatTargetThemeFragment

/**
 * The skin store opened from the boss screen's head: the skin grid with its unlock flows.
 */
class FillBuySkinActivity : BaseViewBindActivity<FillBuySkinBinding>() {

    override fun inflateBinding(): FillBuySkinBinding = FillBuySkinBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flContainer, FloatTargetThemeFragment())
                .commit()
        }
    }

    override fun onReady() {
        (binding.inToolbar.titleView as TextView).text = getString(R.string.act_skin_store_title)
        (binding.inToolbar.swipeStartHolder as ImageView).setOnClickListener { finish() }
    }
}
