/*
 * A global layout listener that recolours a Toolbar's children. Direct TextView children get the
 * text colour, and direct ImageView children get a tint list. Inside any ActionMenuView, each
 * ActionMenuItemView child also gets the text colour. The listener stays registered and re-tints
 * on every layout pass until a pass finds at least one ActionMenuItemView. After that it removes
 * itself.
 */
package com.dalrolio.android.ui.activities.reviews.firstreview

import android.content.res.ColorStateList
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.iterator

class ToolbarTintListener(
    private val toolbar: Toolbar,
    private val color: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        var view: ActionMenuView?
        var textView: TextView?
        var imageView: ImageView?
        for (
        view2 in toolbar
        ) {
            // Only the toolbar's direct children are visited here, using the androidx ViewGroup
            // iterator. One child can match more than one of the checks below.
            textView = (
                view2 as?
                    TextView
                )
            if (textView != null) {
                textView.setTextColor(
                    color
                )
            }
            imageView = (
                view2
                        as?
                        ImageView
                )
            if (imageView != null) {
                imageView.setImageTintList(
                    ColorStateList.valueOf(
                        color
                    )
                )
            }
            view = (
                if (view2 is ActionMenuView)
                    view2
                else
                    null
                )
            if (view != null) {
                for (
                view3 in view
                ) {
                    val actionMenuItemView =
                        (
                            view3
                                as?
                                ActionMenuItemView
                            )
                    if (actionMenuItemView != null) {
                        actionMenuItemView.setTextColor(
                            color
                        )
                        // The removal happens inside the loops, so the rest of this pass still
                        // runs and any later items are tinted too. If no ActionMenuItemView ever
                        // appears, the listener is never removed.
                        toolbar.getViewTreeObserver()?.removeOnGlobalLayoutListener(
                            this
                        )
                    }
                }
            }
        }
    }
}
