/*
 * Fills an error-panel view with an image, an optional title, a subtitle and one or two styled
 * buttons, and sends button clicks to the presenter. createView must run before bind, because it
 * assigns every view field that bind writes to. The click listeners set in createView read the
 * presenter field only at click time, so a click reaches whichever presenter the most recent bind
 * stored.
 */
package com.dalrolio.android.home.bentocomponents.errorpanelmodernized

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.util.CookbookButtonSize
import com.dalrolio.android.cookbook.util.CookbookButtonType
import com.dalrolio.android.cookbookbuttons.CookbookButtonStyling
import com.dalrolio.android.errorpanel.ErrorPanelContent
import com.dalrolio.android.errorpanelcomponent.ErrorPanelElement
import com.dalrolio.android.errorpanelcomponent.ErrorPanelPresenter
import com.dalrolio.android.layoutinflation.inflateLayout
import com.dalrolio.android.bento.core.ComponentViewHolder

class ModernizedErrorPanelComponentViewHolder : ComponentViewHolder<ErrorPanelPresenter, ErrorPanelElement>() {

    lateinit var presenter: ErrorPanelPresenter
    lateinit var image: ImageView
    lateinit var title: TextView
    lateinit var subtitle: TextView
    lateinit var primaryButton: CookbookButton
    lateinit var secondaryButton: CookbookButton

    override fun bind(presenter: ErrorPanelPresenter, element: ErrorPanelElement) {
        this.presenter = presenter
        val content = element.content

        // The title is an optional string resource; when it is null the title is set to GONE, so
        // it takes no space in the layout.
        val titleRes = content.title
        if (titleRes != null) {
            title.visibility = View.VISIBLE
            title.setText(titleRes)
        } else {
            title.visibility = View.GONE
        }

        subtitle.text = content.subtitle
        primaryButton.text = content.primaryButtonText
        image.setImageResource(content.errorImage)

        // Styling is applied on every bind, so a recycled view always ends up with primary,
        // regular-size styling whatever was set before.
        CookbookButtonStyling.applyStyle(
            primaryButton,
            CookbookButtonType.PRIMARY,
            CookbookButtonSize.REGULAR
        )

        // Only the WithSecondaryButton content type carries secondary text; both branches set
        // visibility, so a holder reused for other content hides the button again.
        if (content is ErrorPanelContent.WithSecondaryButton) {
            secondaryButton.visibility = View.VISIBLE
            secondaryButton.text = content.secondaryButtonText
            CookbookButtonStyling.applyStyle(
                secondaryButton,
                CookbookButtonType.SECONDARY,
                CookbookButtonSize.REGULAR
            )
        } else {
            secondaryButton.visibility = View.GONE
        }
    }

    override fun createView(parent: ViewGroup): View {
        val view = parent.inflateLayout(R.layout.views_panel_errors_modernized, parent, false, View::class)
        image = view.findViewById(R.id.error_image)
        title = view.findViewById(R.id.error_text_title)
        subtitle = view.findViewById(R.id.error_text_subtitle)
        primaryButton = view.findViewById(R.id.primary_error_button)
        secondaryButton = view.findViewById(R.id.secondary_error_button)

        // presenter is lateinit, so a click that lands before the first bind throws
        // UninitializedPropertyAccessException.
        primaryButton.setOnClickListener { presenter.onAddPrimaryButtonClicked() }
        secondaryButton.setOnClickListener { presenter.onAddSecondaryButtonClicked() }

        return view
    }

}
