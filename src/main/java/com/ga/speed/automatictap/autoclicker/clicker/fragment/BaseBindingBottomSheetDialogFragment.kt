package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet base: inflate builds the binding (null again after onDestroyView); setupViews and
 * then setupObservers run once the view exists.
 */
abstract class BaseBindingBottomSheetDialogFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB
) : BottomSheetDialogFragment() {

    var binding: VB? = null

    abstract fun setupViews()

    abstract fun setupObservers()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val created = inflate(inflater)
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
