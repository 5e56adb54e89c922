/*
 * Shows the items of a Menu as tappable rows in a bottom sheet that opens fully expanded, and
 * reports each tap on the shared event bus. A caller sets eventBusRx and menu before the view is
 * created. onViewCreated then inflates one row per menu item, and each row's click listener sends
 * a MenuEvent.MenuItemClicked carrying that item's id and then dismisses the sheet. If menu is
 * left null, the sheet shows no rows.
 */
package com.dalrolio.android.serviceslib.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.cookbook.CookbookBottomSheetFragment
import com.dalrolio.android.cookbook.CookbookImageView
import com.dalrolio.android.cookbook.CookbookTextView

class BasicMenuBottomSheetFragment : CookbookBottomSheetFragment() {
    /**
     * Must be assigned before any row is tapped, or the click listener throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  eventBusRx: EventBusRx
    /**
     * Read only once, in onViewCreated, so changing it after the view exists neither adds nor
     * removes rows.
     */
    var menu: Menu? = null

    override val layoutId: Int
        get() = R.layout.bottom_sheet_menu

    override fun onContentViewCreated(view: View) {
        expandOnOpen = true
    }

    /**
     * Adds a row for each item of [menu]
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menuView = view.findViewById<ViewGroup>(R.id.ll_menu)
        menu?.let { menu ->
            val minMenuItemIndex = defaultIndex
            // Rows are added in menu order starting at index 0. Hidden items still get a row, set
            // to GONE, so the child count of ll_menu matches menu.size().
            for (index in minMenuItemIndex until menu.size()) {
                val menuItem = menu.getItem(index)
                val menuItemView = LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_menu_item, menuView, false)
                val title = menuItemView.findViewById<CookbookTextView>(R.id.tv_title)
                val icon = menuItemView.findViewById<CookbookImageView>(R.id.iv_icon)
                menuItemView.visibility = if (menuItem.isVisible) View.VISIBLE else View.GONE
                title.text = menuItem.title
                icon.setImageDrawable(menuItem.icon)
                // A tap sends the item's id on eventBusRx and dismisses the sheet.
                menuItemView.setOnClickListener {
                    eventBusRx.sendEvent(MenuEvent.MenuItemClicked(menuItem.itemId))
                    dismiss()
                }
                menuView.addView(menuItemView)
            }
        }
    }


    companion object {
        const val defaultIndex = 0
    }
}
