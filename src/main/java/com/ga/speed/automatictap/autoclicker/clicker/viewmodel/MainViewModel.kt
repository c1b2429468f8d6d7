package com.ga.speed.automatictap.autoclicker.clicker.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The main screen's state: the selected bottom tab (a menu item id of menu_main_tab).
 */
class MainViewModel : ViewModel() {
    val selectedTab = MutableLiveData<Int>()
}
