package com.ga.speed.automatictap.autoclicker.clicker

/**
 * Choice made in the close-floating-window dialog (dialog.ServiceMenuDialog): SAVE saves the
 * current task as a config, OK closes the floating window.
 */
enum class DialogAction {
    SAVE,
    OK
}
