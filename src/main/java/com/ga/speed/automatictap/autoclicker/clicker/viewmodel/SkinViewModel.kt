package com.ga.speed.automatictap.autoclicker.clicker.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Registered for the skin store; the store fragment builds its list itself.
 */
class SkinViewModel : ViewModel()
