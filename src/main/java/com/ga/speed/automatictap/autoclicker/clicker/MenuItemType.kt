package com.ga.speed.automatictap.autoclicker.clicker

/**
 * Items of a config's more-menu in the config list.
 */
enum class MenuItemType {
    RENAME_TYPE,
    COPY_TYPE,
    DELETE_TYPE,
    EXPORT_TYPE,
    PENNED_TYPE
}
