/*
 * Holds a view and an optional data item, forwarding each `setData` call to the overridable
 * `bind`.
 */
package app.ui.bottomsheet

import android.view.View

abstract class BaseViewHolder<Type> {

    private lateinit var view: View
    private var data: Type? = null

    fun getView(): View {
        return view
    }

    fun setData(_data: Type?) {
        data = _data
        bind(data)
    }

    open fun bind(data: Type?) {}

}
