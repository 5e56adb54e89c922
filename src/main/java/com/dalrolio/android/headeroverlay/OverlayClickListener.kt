package com.dalrolio.android.headeroverlay

import android.view.View
import com.dalrolio.android.messaging.ConversationThreadFragment

/** The shade under open scheduling details: a tap closes them. */
class OverlayClickListener(private val fragment: ConversationThreadFragment, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.onToggleSchedulingDetails()
    }
}
