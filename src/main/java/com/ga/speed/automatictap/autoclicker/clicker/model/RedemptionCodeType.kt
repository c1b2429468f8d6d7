/*
 * Maps a redemption key string to a fixed duration in seconds; the companion scans all entries
 * with an exact, case-sensitive key match, returning a boolean or the entry, and null when nothing
 * matches.
 */
package com.ga.speed.automatictap.autoclicker.clicker.model

enum class RedemptionCodeType(val key: String, val redemptionSeconds: Long) {
    /**
     * 3 * 24 * 60 * 60 = 259200 seconds, computed as Long from 3L.
     */
    D3("3d", 3L * 24 * 60 * 60),
    D7("7d", 7L * 24 * 60 * 60);

    companion object {
        fun exists(key: String): Boolean {
            for (value in entries) {
                if (value.key == key) {
                    return true
                }
            }
            return false
        }

        fun fromKey(key: String): RedemptionCodeType? {
            for (value in entries) {
                if (value.key == key) {
                    return value
                }
            }
            return null
        }
    }
}
