package com.dalrolio.android.am

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrolio.android.R
import com.dalrolio.android.bento.core.ComponentViewHolder

/** The row the search results show while they load. */
class PlaceholderComponent : ComponentViewHolder<Any?, Any?>() {
    override fun createView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.biz_onboard_search_placeholder, parent, false)

    override fun bind(presenter: Any?, data: Any?) {
    }
}
