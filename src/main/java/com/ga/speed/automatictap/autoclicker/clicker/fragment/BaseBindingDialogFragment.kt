package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Dialog fragment base: inflate builds the binding, cancelable decides whether back and an outside
 * touch may close the dialog. Order after the view exists: setupViews, initData, setupObservers.
 */
abstract class BaseBindingDialogFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB,
    private val cancelableByUser: Boolean
) : DialogFragment() {

    private var _binding: VB? = null

    val binding: VB
        get() = _binding ?: throw IllegalStateException("binding used before onCreateView")

    abstract fun setupObservers()

    open fun setupViews() {}

    open fun initData() {}

    /**
     * Runs in onCreate, before the dialog is built, so setStyle takes effect here.
     */
    open fun applyDialogStyle() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDialogStyle()
        isCancelable = cancelableByUser
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val created = inflate(inflater)
        _binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        initData()
        setupObservers()
    }

    /**
     * Dismisses without throwing when the state is already saved or the fragment is not added.
     */
    fun dismissSafely() {
        if (!isAdded) return
        if (isStateSaved) {
            dismissAllowingStateLoss()
        } else {
            dismiss()
        }
    }
}
