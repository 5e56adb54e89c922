package com.dalrolio.android.consumer.feature.servicesconcierge

import com.dalrolio.android.states.MviState

/** What the services concierge's presenter tells its fragment. */
sealed class ServicesConciergeState : MviState() {
    /** The memory screen opens. */
    object LaunchMemoryManagementScreen : ServicesConciergeState()

    /** The page [url] opens. */
    data class OpenUrl(val url: String) : ServicesConciergeState()
}
