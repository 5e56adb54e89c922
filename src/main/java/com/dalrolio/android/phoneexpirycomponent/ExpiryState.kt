package com.dalrolio.android.phoneexpirycomponent

import com.dalrolio.android.automvi.core.bus.EventBusRx

/** The warning component of a screen's bus telling that a phone number given for a project expires. */
class ExpiryState(val eventBus: EventBusRx)
