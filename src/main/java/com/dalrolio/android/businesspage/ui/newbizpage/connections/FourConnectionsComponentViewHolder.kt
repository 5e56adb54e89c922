/*
 * Binds the connections view model to a row of four two-tier buttons, filling one button for each
 * connection in list order. inflate must run before bind, because it inflates the layout, finds
 * the four buttons and resolves tintColor, and bind reads all of these. bind sets each button's
 * icon and label, tints the TintedIcon entry, redraws the Save entry from the business's saved
 * state, and sends clicks to the stored presenter.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.connections

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalrolio.android.R
import com.dalrolio.android.bizconnections.ConnectionsPresenter
import com.dalrolio.android.bizconnections.ConnectionsViewModel
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.cookbook.CookbookTwoTierButton
import com.dalrolio.android.viewextensions.inflateLayout

class FourConnectionsComponentViewHolder : ComponentViewHolder<ConnectionsPresenter, ConnectionsViewModel>() {

    lateinit var leftmost: CookbookTwoTierButton
    lateinit var midleft: CookbookTwoTierButton
    lateinit var midright: CookbookTwoTierButton
    lateinit var rightmost: CookbookTwoTierButton

    /**
     * Kept in a field so the click listeners use whichever presenter the most recent bind stored.
     */
    var presenter: ConnectionsPresenter? = null
    var tintColor: Int = 0

    override fun bind(presenter: ConnectionsPresenter, element: ConnectionsViewModel) {
        this.presenter = presenter
        val buttonLayouts = listOf(leftmost, midleft, midright, rightmost)
        val isSaved = element.business.isSaved()

        // The index picks the button, so connections must hold at most four entries, since a fifth
        // would be out of range. With fewer entries, the remaining buttons are left untouched.
        element.connections.forEachIndexed { index, connection ->
            val configuration = buttonLayouts[index]
            configuration.setIconResource(connection.iconRes.toInt())
            configuration.setLabel(connection.labelRes)

            if (connection == Connection.TintedIcon) {
                // Tint the icon directly with the resolved color.
                val icon = configuration.icon
                icon.tintColor = tintColor
                icon.iconDrawable?.setTint(tintColor)
            }

            // This replaces the icon and label set above. A saved business gets the filled icon,
            // bold text and the saved label; otherwise the button gets the outline icon, semibold
            // text and the save label.
            if (connection == Connection.Save) {
                val resTag = if (isSaved) R.drawable.collections_filled_v2_24x24 else R.drawable.collections_v2_24x24
                val textAppearance = if (isSaved) R.style.LegacyBody3_Text_Bold else R.style.LegacyBody3_Text_Semibold
                val saveText = if(isSaved) R.string.saved else R.string.save
                configuration.setIconResource(resTag)
                configuration.setColorResource(R.color.ref_color_black_100)
                configuration.textView.setTextAppearance(textAppearance)
                configuration.setLabel(saveText)
            }

            configuration.setOnClickListener {
                this.presenter?.onFourConnectionsComponentItemClicked(connection)
            }
        }
    }

    override fun inflate(parent: ViewGroup): View {
        val context = parent.context
        val view = parent.inflateLayout<View>(R.layout.four_connections_component, false)

        val buttonBar: ConstraintLayout = view.findViewById(R.id.button_bar)
        leftmost = view.findViewById(R.id.leftmost)
        midleft = view.findViewById(R.id.midleft)
        midright = view.findViewById(R.id.midright)
        rightmost = view.findViewById(R.id.rightmost)

        // Resolved once here so bind can tint icons without needing a context.
        tintColor = view.resources.getColor(R.color.ref_color_black_100)

        return view
    }
}
