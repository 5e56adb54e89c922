package com.dalrolio.android.raqlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder

/** The select-service list's title. */
class Header : Component() {
    override fun getCount(): Int = 1

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = TitleViewHolder::class.java

    override fun getPresenter(position: Int): Any = this

    override fun getItem(position: Int): Any = this

    class TitleViewHolder : ComponentViewHolder<Any, Any>() {
        override fun createView(parent: ViewGroup): View {
            val title = View.inflate(parent.context, R.layout.projects_list_item, null) as TextView
            title.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            title.setText(R.string.raq_select_service_title)
            return title
        }

        override fun bind(presenter: Any, data: Any) {
        }
    }
}
