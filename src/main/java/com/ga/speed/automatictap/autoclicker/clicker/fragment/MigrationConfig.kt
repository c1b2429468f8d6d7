package com.ga.speed.automatictap.autoclicker.clicker.fragment

/**
 * The app-migration notice that FetchMigrationConfigJob reads as JSON: whether users should move
 * to another app, and that app (see AppMigrationDialog).
 */
class MigrationConfig(
    var enable: Boolean = false,
    var setting: AppSettingModel? = null,
)

/**
 * The app to move to; appId is its package name, opened as a market:// link by
 * AppMigrationDialog's download button.
 */
class AppSettingModel(
    var appId: String = "",
)
