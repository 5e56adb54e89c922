package com.dalrolio.android.consumer.feature.servicesconcierge

import com.dalrolio.android.consumer.feature.servicesconcierge.models.OptionsMenuItem
import com.dalrolio.android.events.MviEvent

/** What the services concierge's content tells its presenter. */
sealed class ServicesConciergeEvent : MviEvent() {
    /** An entry of the options menu was picked. */
    data class OptionsMenuItemClicked(val item: OptionsMenuItem) : ServicesConciergeEvent()
}
