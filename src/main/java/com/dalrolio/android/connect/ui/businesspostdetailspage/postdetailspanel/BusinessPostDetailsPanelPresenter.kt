/*
 * Declares the presenter for the business post details panel; it adds no logic and only ties the
 * panel's event and state types to the shared event bus.
 */
package com.dalrolio.android.connect.ui.businesspostdetailspage.postdetailspanel

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.connect.ui.singlebusinesspostview.postdetailspanel.BusinessPostDetailsPanelEvent
import com.dalrolio.android.connect.ui.singlebusinesspostview.postdetailspanel.BusinessPostDetailsPanelState
import org.koin.core.component.KoinComponent

/**
 * The event and state types are imported from the singlebusinesspostview package.
 */
class BusinessPostDetailsPanelPresenter(eventBusRx: EventBusRx) : AutoMviPresenter<BusinessPostDetailsPanelEvent, BusinessPostDetailsPanelState>(eventBusRx), KoinComponent
