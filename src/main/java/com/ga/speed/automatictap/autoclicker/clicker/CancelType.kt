package com.ga.speed.automatictap.autoclicker.clicker

/**
 * The button a confirm dialog was closed with.
 */
enum class CancelType {
    CONFIRM_TYPE,
    CANCEL_TYPE
}
