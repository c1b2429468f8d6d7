/*
 * Emits true only when every flag in the array is true, and an empty array emits true.
 */
package com.ga.speed.automatictap.autoclicker.clicker.billing

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Boolean>.canBuyCombine(it:Array<Boolean>){
    return emit(it.all { n -> n })
}
