package com.ga.speed.automatictap.autoclicker.clicker

/**
 * What happens when a managed app is opened: NULL does nothing; CONFIG loads the app's bound
 * config (AppManagerModel.configId).
 */
enum class ProgrammeType {
    NULL,
    CONFIG
}
