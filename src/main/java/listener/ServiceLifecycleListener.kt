package listener

/**
 * Told on the main thread when the floating session is switched on or off
 * (ClickerRegistry.ClickerEvents.setRunning). Listeners join ClickerRegistry.stateListeners.
 */
interface ServiceLifecycleListener {
    fun onRunningChanged(running: Boolean)
}
