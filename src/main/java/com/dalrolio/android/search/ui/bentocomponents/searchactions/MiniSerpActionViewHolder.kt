/*
 * Search action view holder that uses its own button layout and gives each button a top margin
 * taken from a dimension resource.
 */
package com.dalrolio.android.search.ui.bentocomponents.searchactions

import android.view.View
import android.widget.LinearLayout
import com.dalrolio.android.R

internal class MiniSerpActionViewHolder : PabloSearchActionViewHolder() {

    override val layoutId = R.layout.pablo_visual_rfn_button_search_action_bento

    override fun applyLayoutParams(button: View): LinearLayout.LayoutParams {
        // Keeps the button's existing LinearLayout params if it has them; otherwise builds
        // full-width, wrap-content params with weight 1.
        val params = (button.layoutParams as? LinearLayout.LayoutParams)
            ?: LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
            )
        // The margin is set on reused and new params alike.
        params.topMargin =
                button.resources.getDimensionPixelSize(R.dimen.ref_spacing_300x)
        button.layoutParams = params

        return params
    }
}
