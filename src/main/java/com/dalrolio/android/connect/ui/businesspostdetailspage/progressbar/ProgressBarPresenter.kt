/*
 * Declares the progress bar presenter, which has no body and only passes the event bus to its base
 * class.
 */
package com.dalrolio.android.connect.ui.businesspostdetailspage.progressbar

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import org.koin.core.component.KoinComponent

class ProgressBarPresenter(eventBusRx: EventBusRx) : AutoMviPresenter<ProgressBarEvent, ProgressBarState>(eventBusRx), KoinComponent
