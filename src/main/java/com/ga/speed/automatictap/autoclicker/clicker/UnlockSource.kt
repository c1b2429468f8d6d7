package com.ga.speed.automatictap.autoclicker.clicker

/**
 * Where an unlock request comes from; passed to SatisfactionDialogFragment.listener when the user
 * answers the satisfaction question.
 */
enum class UnlockSource {
    SATISFACTION
}
