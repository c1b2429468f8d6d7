package com.ga.speed.automatictap.autoclicker.clicker

import android.content.Intent
import androidx.fragment.app.Fragment
import app.binding2.ActivityMainBinding
import app.util2.AppUtils
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.fragment.MineFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.RateDialogFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TabConfigFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TabHomeFragment

/**
 * The main screen: three tabs (home, configs, mine) switched by the bottom navigation. The tab
 * fragments stay added and are shown or hidden, so each keeps its state. The extra
 * KEY_MAIN_CONFIG_MANAGER opens the configs tab; the extra "from" (sent by a floating panel after
 * a run) asks for a rating.
 */
class MainActivity : BaseViewBindActivity<ActivityMainBinding>() {

    companion object {
        /** Whether the storage/notification permission flow of the home tab has run. */
        @JvmField
        var isShowReadPermission = false

        /** Whether the permission flow of the plus target switch has run. */
        @JvmField
        var isShowPlusPermission = false

        const val KEY_MAIN_CONFIG_MANAGER = "KEY_MAIN_CONFIG_MANAGER"
    }

    override fun inflateBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun onReady() {
        val manager = supportFragmentManager
        // On a recreate the fragment manager brings the tabs back with their shown/hidden state.
        if (manager.findFragmentByTag(tagOf(TAB_IDS[0])) == null) {
            val initial = if (intent.getBooleanExtra(KEY_MAIN_CONFIG_MANAGER, false)) {
                R.id.tabConfigFragment
            } else {
                R.id.tabHomeFragment
            }
            // All tabs are added at once with only the first one shown: the fragments have no
            // views yet, so none may be hidden or shown before they are created.
            val transaction = manager.beginTransaction()
            for (tabId in TAB_IDS) {
                val fragment = createTab(tabId)
                transaction.add(binding.fragmentContainer.id, fragment, tagOf(tabId))
                if (tabId != initial) {
                    transaction.hide(fragment)
                }
            }
            transaction.commitNow()
            binding.bottomNav.selectedItemId = initial
        }
        // Set after the first selection, so only the user's later choices switch the tabs.
        binding.bottomNav.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        handleFrom(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.getBooleanExtra(KEY_MAIN_CONFIG_MANAGER, false)) {
            binding.bottomNav.selectedItemId = R.id.tabConfigFragment
        }
        handleFrom(intent)
    }

    override fun onResume() {
        super.onResume()
        // The language was changed: rebuild the screen once in the new language.
        if (AppUtils.isEnabled) {
            AppUtils.isEnabled = false
            recreate()
        }
    }

    private fun handleFrom(intent: Intent) {
        if (intent.getBooleanExtra("from", false)) {
            intent.removeExtra("from")
            if (supportFragmentManager.findFragmentByTag("RateDialogFragment") == null) {
                RateDialogFragment().show(supportFragmentManager, "RateDialogFragment")
            }
        }
    }

    private fun showTab(tabId: Int) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        for (id in TAB_IDS) {
            val fragment = manager.findFragmentByTag(tagOf(id)) ?: continue
            if (id == tabId) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitNowAllowingStateLoss()
    }

    private fun createTab(tabId: Int): Fragment = when (tabId) {
        R.id.tabConfigFragment -> TabConfigFragment()
        R.id.tabMineFragment -> MineFragment()
        else -> TabHomeFragment()
    }

    private fun tagOf(tabId: Int): String = "main_tab_$tabId"

    private val TAB_IDS: IntArray
        get() = intArrayOf(R.id.tabHomeFragment, R.id.tabConfigFragment, R.id.tabMineFragment)
}
