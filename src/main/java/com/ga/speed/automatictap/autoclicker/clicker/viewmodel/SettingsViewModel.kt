package com.ga.speed.automatictap.autoclicker.clicker.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.taskconfig.TaskConfigRepository
import com.ga.speed.automatictap.autoclicker.clicker.fragment.HomeAction
import com.lorrofen.okads.admob.AdUtils

/**
 * State shared by the main tabs: card actions sent to the home tab, the config list's sort order,
 * and whether the user has removed ads (VIP or redeemed), which the mine tab shows.
 */
class SettingsViewModel(val repository: TaskConfigRepository) : ViewModel() {

    /** Card actions for the home tab to handle. */
    val homeEvent = MutableLiveData<HomeAction>()

    /** The config list's sort type; changes when the sort settings change. */
    val sortingRules: LiveData<Int> = repository.sortType

    /** True when ads are off because of a subscription, lifetime purchase or redeemed code. */
    val uiState: LiveData<Boolean> = MutableLiveData(AdUtils.adsDisabledByPolicy || AdUtils.adsDisabledByUser)

    /** Applies the sort settings the config tab just stored. */
    fun resort() {
        repository.sortType.value = repository.sortTypeFromSettings()
    }
}
