package com.dalrolio.android.searchfilters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.bento.core.ComponentViewHolder

/** Rows of plain text, standing in the filters sheet until it lists the real filters. */
object ExampleComponents {

    fun add(text: String, controller: ComponentController) {
        controller.addComponent(TextComponent(text))
    }

    private class TextComponent(private val text: String) : Component() {
        override fun getCount(): Int = 1
        override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = TextViewHolder::class.java
        override fun getPresenter(position: Int): Any? = null
        override fun getItem(position: Int): Any? = text
    }

    class TextViewHolder : ComponentViewHolder<Any?, String>() {
        private lateinit var textView: TextView

        override fun createView(parent: ViewGroup): View = TextView(parent.context).also { textView = it }

        override fun bind(presenter: Any?, data: String) {
            textView.text = data
        }
    }
}
