package com.dalrolio.android.layout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R

/** Has the image choices of a question view show whether each is picked again (run after a pick). */
class LayoutRunnable(private val view: View) : Runnable {
    override fun run() {
        view.findViewById<RecyclerView>(R.id.image_radio_group_parent)?.adapter?.notifyDataSetChanged()
    }
}
