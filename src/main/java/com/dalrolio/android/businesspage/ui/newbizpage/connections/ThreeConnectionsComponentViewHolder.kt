/*
 * Binds the connections view model to three fixed buttons (more info, share and save), and each
 * button's click calls the matching presenter method. inflate must run before bind, because it
 * assigns the lateinit button fields. The save button's icon, text style and label follow the
 * business's saved state.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.connections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalrolio.android.R
import com.dalrolio.android.bizconnections.ConnectionsPresenter
import com.dalrolio.android.bizconnections.ConnectionsViewModel
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.cookbook.CookbookTwoTierButton

class ThreeConnectionsComponentViewHolder : ComponentViewHolder<ConnectionsPresenter, ConnectionsViewModel>() {

    lateinit var moreInfoButton: CookbookTwoTierButton
    lateinit var shareButton: CookbookTwoTierButton
    lateinit var saveButton: CookbookTwoTierButton


    override fun bind(presenter: ConnectionsPresenter, element: ConnectionsViewModel) {
        // Listeners are replaced on every bind, so a click always reaches the presenter passed
        // most recently.
        moreInfoButton.setOnClickListener { presenter.onMoreInfoClick() }
        shareButton.setOnClickListener { presenter.onShareItemClicked() }
        saveButton.setOnClickListener { presenter.onSaveButtonClick() }
        val business = element.business
        // With no business, the save button keeps whatever icon, style and label it already had.
        if (business != null) {
            val isSaved = business.isSaved()
            // A saved business maps to the saved label, bold style and filled icon; an unsaved one
            // maps to the save label, semibold style and outline icon.
            val saveText = if(isSaved) R.string.saved else R.string.save
            val textAppearance = if (isSaved) R.style.LegacyBody3_Text_Bold else R.style.LegacyBody3_Text_Semibold
            val resTag = if (isSaved) R.drawable.collections_filled_v2_24x24 else R.drawable.collections_v2_24x24
            saveButton.setIconResource(resTag)
            saveButton.setColorResource(R.color.ref_color_black_100)
            saveButton.textView.setTextAppearance(textAppearance)
            saveButton.setLabel(saveText)
        }
    }

    override fun inflate(parent: ViewGroup): View {
        val context = parent.context
        val view =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.three_connections_component, parent, false)

        val buttonBar: ConstraintLayout = view.findViewById(R.id.button_bar)
        moreInfoButton = view.findViewById(R.id.more_info)
        shareButton = view.findViewById(R.id.share)
        saveButton = view.findViewById(R.id.save)

        return view
    }
}
