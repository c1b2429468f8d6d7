/*
 * Builds a fresh array of nulls with one slot for each given flow.
 */
package com.ga.speed.automatictap.autoclicker.clicker.billing

import kotlinx.coroutines.flow.Flow

class BooleanArrayFactory(private val flowArray:Array<Flow<*>>): Function0<Array<Boolean?>> {
    override fun invoke(): Array<Boolean?> {
        return arrayOfNulls(size = flowArray.size)
    }
}
