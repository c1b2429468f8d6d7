package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding2.SkinPersonalizationBinding
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.fragment.FloatTargetThemeFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.MenuThemeFragment
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper

/**
 * Skins: page 0 the target skins, page 1 the floating menu theme. The reset icon puts both back
 * to their defaults.
 */
class ThemeSkinPersonalizationActivity : BaseViewBindActivity<SkinPersonalizationBinding>() {

    override fun inflateBinding(): SkinPersonalizationBinding = SkinPersonalizationBinding.inflate(layoutInflater)

    override fun onReady() {
        (binding.inToolbar.titleView as TextView).text = getString(R.string.act_skin_title)
        (binding.inToolbar.swipeStartHolder as ImageView).setOnClickListener(ThemeSkinTabClickListener(this, 0))
        (binding.inToolbar.leftIcon as ImageView).visibility = View.VISIBLE
        (binding.inToolbar.leftIcon as ImageView).setOnClickListener(ThemeSkinFloatMenuClickListener(this, 0))
        binding.viewPager.adapter = SkinPagerAdapter()
        // Pages change through the tabs only.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(ThemeSkinPageChangeListener(this))
        binding.ivTabV.setOnClickListener(ThemeSkinTabClickListener(this, 1))
        binding.ivTabH.setOnClickListener(ThemeSkinFloatMenuClickListener(this, 1))
    }

    override fun onContentReady() {
        binding.tabSlider.x = binding.ivTabV.x
    }

    /**
     * The first skin and the white menu theme again; the pages are built anew to show it.
     */
    fun resetSkins() {
        PreferenceHelper.getInstance().putInt(0, "curSelectedSkinId")
        PreferenceHelper.getInstance().putInt(0, "pSingleStepStyleIndex")
        PreferenceHelper.getInstance().putInt(0, "pMultiStepStyleIndex")
        PreferenceHelper.getInstance().putInt(1, "key_menuThemeSelectedType")
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        recreate()
    }

    inner class SkinPagerAdapter : FragmentStateAdapter(this@ThemeSkinPersonalizationActivity) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment =
            if (position == 0) FloatTargetThemeFragment() else MenuThemeFragment()
    }
}
