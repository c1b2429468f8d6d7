/*
 * Mutable record of a temporary VIP grant: its code, several durations held in seconds, how it was
 * granted and a list of code log strings.
 */
package com.ga.speed.automatictap.autoclicker.clicker.model

class CacheTemporaryVipInfoModel {
    var code: String? = null
    var expirySeconds: Long = 0
    var effectiveSeconds: Long = 0
    var codeExpirySeconds: Long = 0
    var type: Type? = null
    var codeLogs: List<String> = ArrayList()

    enum class Type {
        REDEEM_CODE,
        EASTER_EGGS
    }
}
