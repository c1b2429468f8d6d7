package com.ga.speed.automatictap.autoclicker.clicker.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ga.speed.automatictap.autoclicker.clicker.R

/**
 * The lucky wheel: eight prize cells around a 3x3 grid, of which one is lit. A spin task moves the
 * light while [running]; once [stopping] is set it slows down and stops on [targetIndex].
 */
class LuckyPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    @Volatile
    var running = false

    @Volatile
    var stopping = false

    /** Milliseconds between two steps of the light. */
    @Volatile
    var speed = 150

    @Volatile
    var targetIndex = 0

    @Volatile
    var currentIndex = 0
        private set

    private val items: List<View>

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_lucky_mokey_panel, this, true)
        // Clockwise from the top-left corner.
        items = listOf(
            R.id.item0, R.id.item1, R.id.item2, R.id.item3,
            R.id.item4, R.id.item5, R.id.item6, R.id.item7
        ).map { findViewById(it) }
        showIndex(0)
    }

    /**
     * Moves the light one cell on; may be called from the spin thread.
     */
    fun step() {
        currentIndex = (currentIndex + 1) % items.size
        val index = currentIndex
        post { showIndex(index) }
    }

    private fun showIndex(index: Int) {
        items.forEachIndexed { i, view -> view.isSelected = i == index }
    }
}
