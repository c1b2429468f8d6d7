package com.ga.speed.automatictap.autoclicker.clicker

/**
 * How a skin is unlocked: NULL is free, MEMBER needs VIP, CHALLENGE needs a boss to be beaten.
 */
enum class UnlockType {
    NULL,
    MEMBER,
    CHALLENGE
}
