package com.lorrofen.okauto.clicker

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent

/**
 * The accessibility service side of the clicker library: once connected it publishes itself in
 * ClickerState.service and hands ClickerRegistry a ClickSession that plays tasks through it.
 */
abstract class BaseOkClickerAccessibilityService : AccessibilityService() {

    override fun onServiceConnected() {
        super.onServiceConnected()
        setup()
    }

    /**
     * What onServiceConnected does; public because a test host (Robolectric) never connects the
     * service. Calling it again replaces the session.
     */
    open fun setup() {
        ClickerRegistry.controller?.stop()
        ClickerState.service = this
        ClickerRegistry.controller = createSession()
        ClickerState.ready = true
    }

    /** The engine this service runs; tests may override it to inject a dispatcher. */
    protected open fun createSession(): ClickSession = ClickSession(this)

    /** Undoes setup(): the session stops and the service is no longer published. */
    open fun teardown() {
        ClickerRegistry.ClickerEvents.setRunning(false)
        ClickerRegistry.controller?.stop()
        if (ClickerState.service === this) {
            ClickerState.service = null
            ClickerRegistry.controller = null
            ClickerState.ready = false
        }
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
    }

    override fun onInterrupt() {
    }

    override fun onDestroy() {
        teardown()
        super.onDestroy()
    }
}
