package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.view.View
import app.adapter.AppSelectAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.ga.speed.automatictap.autoclicker.clicker.fragment.AppSelectDialogFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.FloatTargetThemeFragment
import com.ga.speed.automatictap.autoclicker.clicker.model.AppManagerModel
import com.ga.speed.automatictap.autoclicker.clicker.model.SkinModel

/**
 * Item clicks of two grids; kind picks the screen and owner must be its type. Kind 2: the app
 * grid of AppSelectDialogFragment (the tapped app becomes the one the config is bound to on
 * confirm). Kind 3 (and any other): the skin grid of FloatTargetThemeFragment (the tapped skin is
 * selected and previewed; applying it is the confirm button's job).
 */
class ItemClickHandler<T : Any>(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
) : BaseQuickAdapter.OnItemClickListener<T> {

    override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        when (kind) {
            2 -> {
                val fragment = owner as AppSelectDialogFragment
                val model = adapter.getItem(position) as AppManagerModel? ?: return
                (adapter as AppSelectAdapter).selectPackage(model.packageName)
                fragment.packageName = model.packageName
            }

            else -> {
                val fragment = owner as FloatTargetThemeFragment
                val model = adapter.getItem(position) as SkinModel? ?: return
                fragment.selectedSkin = model
                fragment.skinAdapter?.updateSelection(model.skinId)
                fragment.applySkinImage(model.skinId)
            }
        }
    }
}
