package com.dalrolio.android.conciergeview

import com.dalrolio.android.conciergescreen.ServicesConciergeScreen
import com.dalrolio.android.events.MviEvent

/** The services concierge's [screen] was shown (posted on the screen's bus as it is created). */
data class ServicesConciergeViewEvent(val screen: ServicesConciergeScreen) : MviEvent()
