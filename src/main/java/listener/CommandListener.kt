package listener

import command.CommandType
import progress.ScriptState

/**
 * Receives the engine's run state and its error commands, on the main thread. Runners join
 * ClickerRegistry.actionListeners while their windows are shown.
 */
interface CommandListener {
    fun onCommand(cmd: CommandType)

    fun onStateChanged(state: ScriptState)
}
