/*
 * Describes the kinds of action or target as a closed set of data classes, each passing a fixed
 * tag to the base constructor as `type`. Code holding a Param can branch on that tag or on the
 * subclass itself.
 */
package com.lorrofen.okauto.model

/**
 * `type` defaults to an empty string, but every subclass here supplies its own non-empty tag.
 */
sealed class Param(val type: String = "") {
    data class KeyAction(var x: Float, var y: Float,
                         var packageName: String?= null,
                         var className: String?= null
                         ) : Param("keyAction")

    data class Page(var packageName: String? = null,
                    var className: String? = null) : Param("page")

    /**
     * Every field is nullable and defaults to null, so a View can be built from any subset of
     * properties.
     */
    data class View(var packageName: String? = null,
                    var className: String? = null,
                    var id: String? = null,
                    var text: String? = null,
                    var death: Int? = null,
                    var bounds: List<Int>? = null,
                    var index: Int? = null,
                    var isEnabled: Boolean? = null,
                    var isFocused: Boolean? = null,
                    var isChecked: Boolean? = null,
                    var isSelected: Boolean? = null,
                    var isVisibleToUser: Boolean? = null,
                    var isClickable: Boolean? = null,
                    var isCheckable: Boolean? = null,
                    var isEditable: Boolean? = null,
                    var isScrollable: Boolean? = null) : Param("view")

    /**
     * `startTime` is 0 unless a caller sets it.
     */
    data class ScreenClick(var x: Float, var y: Float, var startTime: Long = 0) : Param("screenClick")
    data class ScreenSwipe(var fromX: Float, var fromY: Float, var toX: Float, var toY: Float, var startTime: Long = 0) : Param("screenSwipe")
    /**
     * Unlike the other subclasses, its only field is read-only.
     */
    data class ScreenGesture(val points: List<GesturePoint>) : Param("screenGesture")
}
