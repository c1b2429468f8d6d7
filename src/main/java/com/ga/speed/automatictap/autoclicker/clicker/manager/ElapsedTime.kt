package com.ga.speed.automatictap.autoclicker.clicker.manager

/**
 * Time since the first launch, each part formatted with two digits ("00" when unknown).
 */
data class ElapsedTime(
    @JvmField val days: String,
    @JvmField val hours: String,
    @JvmField val minutes: String
)
