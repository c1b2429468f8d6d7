package state

import com.lorrofen.okauto.model.StepModel

/** How a target view shows its step. */
enum class TargetViewState {
    DEFAULT,
    RUNNING,
    DISABLE,
    COMPLETE;

    companion object {
        /**
         * The state of a step's targets: a disabled step shows DISABLE; while a task plays, the
         * step being played shows RUNNING once it is past its wait cycles; otherwise DEFAULT.
         */
        @JvmStatic
        @JvmOverloads
        fun of(
            step: StepModel,
            isPlaying: Boolean = false,
            isCurrent: Boolean = false,
            isWaitFinished: Boolean = true
        ): TargetViewState = when {
            !step.isEnable -> DISABLE
            isPlaying && isCurrent && isWaitFinished -> RUNNING
            else -> DEFAULT
        }

        /** of() without the wait-cycle check. */
        @JvmStatic
        @JvmOverloads
        fun from(step: StepModel, isPlaying: Boolean = false, isCurrent: Boolean = false): TargetViewState =
            of(step, isPlaying, isCurrent, true)
    }
}
