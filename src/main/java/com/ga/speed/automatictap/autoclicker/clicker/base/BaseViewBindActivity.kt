package com.ga.speed.automatictap.autoclicker.clicker.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * Base of the screens built on a view binding: onCreate sets the content to the binding made by
 * inflateBinding(), then calls onReady(); onContentReady() runs after the first layout pass.
 */
abstract class BaseViewBindActivity<VB : ViewBinding> : BaseActivity() {

    private var _binding: VB? = null

    val binding: VB
        get() = _binding ?: throw IllegalStateException("binding used before onCreate")

    /** Builds the screen's binding (inflated with no parent). */
    abstract fun inflateBinding(): VB

    /** Runs once the content view is set. */
    open fun onReady() {}

    /** Runs after the content has been laid out once. */
    open fun onContentReady() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val created = inflateBinding()
        _binding = created
        setContentView(created.root)
        onReady()
        created.root.post {
            if (!isFinishing && !isDestroyed) {
                onContentReady()
            }
        }
    }
}
