package com.ga.speed.automatictap.autoclicker.clicker.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment base for the tabs and personalization pages: createBinding builds the view binding
 * once per view, and initViews runs after the view exists. The binding stays reachable after
 * onDestroyView, so late callbacks (state listeners, coroutines) find the last views instead of
 * failing.
 */
abstract class BaseViewBindFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null

    @Suppress("UNCHECKED_CAST")
    val binding: VB
        get() = _binding ?: throw IllegalStateException("binding used before onCreateView")

    /**
     * Builds the binding. The return is typed ViewBinding for the Java pages; it must be a VB.
     */
    abstract fun createBinding(inflater: LayoutInflater): ViewBinding

    abstract fun initViews()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val created = createBinding(inflater) as VB
        _binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
