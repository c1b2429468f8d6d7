package com.ga.speed.automatictap.autoclicker.clicker.model

/**
 * One row of the click speed chooser: the shown label, whether it is picked, and its key
 * (DEFAULT, MAX or CUSTOMIZE).
 */
class ClickSpeedTypeModel(
    var name: String,
    var isSelected: Boolean,
    var clickSpeedTypeName: String
)
