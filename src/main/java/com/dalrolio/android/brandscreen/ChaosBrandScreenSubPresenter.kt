/*
 * Sets up the brand screen's state and opens directions. When isEnabled runs, it posts a reset, a
 * collapsing header with a single header item, and a full-width colored component for the main
 * section. It then reports the screen as enabled. Separately, an event handler turns
 * OpenDirectionsViewEvent into an OpenUri state. That state's address is built from the event's
 * coordinates only once a context is supplied. Every state goes out through postState, which comes
 * from ChaosViewSubPresenter.
 */
package com.dalrolio.android.brandscreen

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.brand.BrandScreenColors
import com.dalrolio.android.brand.OpenDirectionsViewEvent
import com.dalrolio.android.util.ListUtils as ListFactory
import com.dalrolio.android.components.AlignedComponent
import com.dalrolio.android.components.ColorProvider
import com.dalrolio.android.components.HeaderItem
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.featurelib.chaos.ui.SectionEnum
import com.dalrolio.android.featurelib.chaos.ui.components.HorizontalAlignment
import com.dalrolio.android.featurelib.chaos.ui.components.header.collapsingheader.CollapsingHeaderContentStyle
import com.dalrolio.android.featurelib.chaos.ui.screens.ChaosViewSubPresenter
import com.dalrolio.android.graphics.ColorValue
import com.dalrolio.android.header.CollapsingHeader
import com.dalrolio.android.header.CollapsingHeaderContent
import com.dalrolio.android.brandscreen.DirectionsUriBuilder
import com.dalrolio.android.viewstate.AddSectionComponent
import com.dalrolio.android.viewstate.OpenUri
import com.dalrolio.android.viewstate.ResetState
import com.dalrolio.android.viewstate.SetCollapsingHeader

internal class ChaosBrandScreenSubPresenter(eventBusRx: EventBusRx) : ChaosViewSubPresenter(eventBusRx) {

    override fun isEnabled(): Boolean {
        // The reset is posted before the header and section states, so they follow it in the state
        // stream. Each call to isEnabled therefore posts states as well as returning a value.
        postState(ResetState)

        // The header content holds one HeaderItem(200) in the LIGHT style, and isAlwaysVisible is
        // false.
        val collapsingHeaderContent = CollapsingHeaderContent(
            ListFactory.listOf(
                HeaderItem(200)
            ),
            CollapsingHeaderContentStyle.LIGHT,
            isAlwaysVisible = false
        )

        // Only the content is supplied, and both remaining constructor arguments are null.
        val collapsingHeader = CollapsingHeader(
            collapsingHeaderContent,
            null,
            null
        )

        postState(
            SetCollapsingHeader(collapsingHeader)
        )

        // Adds one component to the MAIN section that fills the horizontal space and takes its
        // color from ColorSupplier.
        postState(
            AddSectionComponent(
                SectionEnum.MAIN,
                AlignedComponent(
                    ColorSupplier(),
                    HorizontalAlignment.FILL
                )
            )
        )

        // The result is true on every call, once the three states have been posted.
        return true
    }

    /**
     * The color is read from BrandScreenColors.mainSectionColor once, when an instance is created,
     * and is then kept in the property.
     */
    class ColorSupplier : ColorProvider {
        override val color: ColorValue = BrandScreenColors.mainSectionColor
    }

    /**
     * Runs for each OpenDirectionsViewEvent and posts one OpenUri state per event.
     */
    @EventHandler(eventClass = OpenDirectionsViewEvent::class)
    fun openDirectionsViewEvent(event: OpenDirectionsViewEvent) {
        postState(
            OpenUri { context ->
                val businessLocationUIModel = event.lifecycleEvent.businessLocationUIModel
                // The lambda runs only when OpenUri supplies a context, so the location is read
                // from the event at that point. The builder receives latitude before longitude.
                DirectionsUriBuilder.with(context, businessLocationUIModel.latitude, businessLocationUIModel.longitude)
            }
        )
    }
}
