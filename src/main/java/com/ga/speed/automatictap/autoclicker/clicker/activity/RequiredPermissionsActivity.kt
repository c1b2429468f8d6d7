package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.Context
import android.content.Intent
import android.os.PowerManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.binding2.RequiredPermissionsBinding
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager

/**
 * The permissions the clicker needs: the accessibility service and the exemption from battery
 * optimization, each with its state; a row opens the system screen that grants it.
 */
class RequiredPermissionsActivity : BaseViewBindActivity<RequiredPermissionsBinding>() {

    /** Opens a system settings screen; the states are read again when it returns. */
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { refreshStates() }

    override fun inflateBinding(): RequiredPermissionsBinding = RequiredPermissionsBinding.inflate(layoutInflater)

    override fun onReady() {
        binding.ivClose.setOnClickListener(RequiredPermissionsClickListener(this, 1))
        binding.lineAccessibility.setOnClickListener(RequiredPermissionsClickListener(this, 0))
        binding.lineBattery.setOnClickListener(BatteryOptimizationClickListener(this, 1))
    }

    override fun onResume() {
        super.onResume()
        refreshStates()
    }

    private fun refreshStates() {
        binding.tvAccessibilityState.setText(
            if (AnalyticsManager.isAccessibilityServiceEnabled(this)) R.string.act_permission_granted
            else R.string.act_permission_not_granted
        )
        val ignoring = try {
            (getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)
        } catch (_: Exception) {
            false
        }
        binding.tvBatteryState.setText(
            if (ignoring) R.string.act_permission_granted else R.string.act_permission_not_granted
        )
    }
}
