package com.ga.speed.automatictap.autoclicker.clicker

/**
 * How a run stops: never, after a number of cycles, or after a total time.
 */
enum class RunMode {
    RUN_INDEFINITELY,
    RUN_CYCLES_NUMBER,
    RUN_TOTAL_TIME
}
