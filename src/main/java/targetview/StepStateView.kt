package targetview

import state.TargetViewState

/** A target view that shows the state of its step. */
interface StepStateView {
    fun setState(state: TargetViewState)
}
