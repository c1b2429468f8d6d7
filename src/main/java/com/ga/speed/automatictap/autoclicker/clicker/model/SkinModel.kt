package com.ga.speed.automatictap.autoclicker.clicker.model

import com.ga.speed.automatictap.autoclicker.clicker.UnlockType

/**
 * One target skin in the skin store: its id, whether it is the selected one, how it is unlocked,
 * whether it is unlocked, and for challenge skins the boss that unlocks it (0 otherwise).
 */
class SkinModel {
    var skinId: Int = 0
    var select: Boolean = false
    var unlockType: UnlockType = UnlockType.NULL
    var unlock: Boolean = false
    var boosId: Int = 0
}
