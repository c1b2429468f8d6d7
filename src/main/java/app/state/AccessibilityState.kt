package app.state

/**
 * Accessibility state kept for the running process.
 */
object AccessibilityState {
    /**
     * Set when the app has sent the user to the system accessibility settings.
     */
    @JvmField
    var settingsOpened: Boolean = false
}
