/*
 * Hosts three size-setting pages (ConfigMenuSizeFragment, FloatConfigFragment and
 * TargetSizeFragment) in a ViewPager2 that the user cannot swipe. inflateBinding builds the
 * binding and throws naming the first missing view. onReady wires the toolbar, the pager adapter,
 * the page-change callback and the tab click listeners. onContentReady then positions the tab
 * slider once the layout is done.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.fragment.ConfigMenuSizeFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.FloatConfigFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TargetSizeFragment
import com.ga.speed.automatictap.autoclicker.clicker.views.BaseTabSliderView
import app.binding2.PersonalizationBinding
import app.binding2.ToolbarBinding
import androidx.viewbinding.ViewBindings

class PersonalizationActivity : BaseViewBindActivity<PersonalizationBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Created in onReady and held for as long as the activity lives.
     */
    var pagerAdapter: PersonalizationPagerAdapter? = null


    override fun onReady() {
        ((binding as PersonalizationBinding).inToolbar.titleView as TextView).text = getString(R.string.text_ui_size)

        ((binding as PersonalizationBinding).inToolbar.leftIcon as ImageView).visibility = View.VISIBLE

        ((binding as PersonalizationBinding).inToolbar.swipeStartHolder as ImageView).setOnClickListener(PersonalizationTabClickListener(this, 0))
        ((binding as PersonalizationBinding).inToolbar.leftIcon as ImageView).setOnClickListener(TabClickListener(this, 0))

        pagerAdapter = PersonalizationPagerAdapter()
        (binding as PersonalizationBinding).vpUISize.adapter = pagerAdapter
        (binding as PersonalizationBinding).vpUISize.isUserInputEnabled = false
        (binding as PersonalizationBinding).vpUISize.offscreenPageLimit = 3
        (binding as PersonalizationBinding).vpUISize.registerOnPageChangeCallback(PersonalizationPageChangeListener(this))
        (binding as PersonalizationBinding).ivTabV.setOnClickListener(TabClickListener(this, 1))
        (binding as PersonalizationBinding).ivTabH.setOnClickListener(PersonalizationTabClickListener(this, 1))
        (binding as PersonalizationBinding).ivTabTarget.setOnClickListener(TabClickListener(this, 2))
    }

    override fun onContentReady() {
        val tabSlider: View = (binding as PersonalizationBinding).tabSlider
        val ivTabV = (binding as PersonalizationBinding).ivTabV
        // Place the slider under the first tab once it has been laid out
        tabSlider.post {
            tabSlider.x = ivTabV.x
        }
        (binding as PersonalizationBinding).ivTabH.post {
            (binding as PersonalizationBinding).ivTabH.alpha = 0.8f
        }
    }

    /**
     * Nothing is written into outState, so view and fragment state are not saved for recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // no super
    }

    override fun inflateBinding(): PersonalizationBinding {
        val view = layoutInflater.inflate(R.layout.activity_personalization_layout, null, false)
        // Same lookup pattern as in the other bindings: id holds the last id tried, so the
        // exception names the missing view.
        var id = R.id.inToolbar
        val inToolbar = ViewBindings.findChildViewById<View>(view, id)
        if (inToolbar != null) {
            val toolbarBinding = ToolbarBinding.bindToolbar(inToolbar)
            id = R.id.ivTabH
            val ivTabH = ViewBindings.findChildViewById<ImageView>(view, id)
            if (ivTabH != null) {
                id = R.id.ivTabTarget
                val ivTabTarget = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivTabTarget != null) {
                    id = R.id.ivTabV
                    val ivTabV = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (ivTabV != null) {
                        id = R.id.tabSlider
                        val tabSlider = ViewBindings.findChildViewById<BaseTabSliderView>(view, id)
                        if (tabSlider != null) {
                            id = R.id.vpUISize
                            val vpUISize = ViewBindings.findChildViewById<ViewPager2>(view, id)
                            if (vpUISize != null) {
                                return PersonalizationBinding(view as LinearLayout, toolbarBinding, ivTabH, ivTabTarget, ivTabV, tabSlider, vpUISize)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Builds the three fragments once, when the adapter is constructed; positions 0, 1 and 2
     * follow the list order.
     */
    inner class PersonalizationPagerAdapter : FragmentStateAdapter(this@PersonalizationActivity) {

        val fragments = arrayListOf<Fragment>(
            ConfigMenuSizeFragment(),
            FloatConfigFragment(),
            TargetSizeFragment()
        )

        /**
         * Hands back the stored instance for the position; any position outside 0..2 throws
         * IndexOutOfBoundsException.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

    }
}
