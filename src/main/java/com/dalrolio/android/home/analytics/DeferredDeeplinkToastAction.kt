package com.dalrolio.android.home.analytics

import com.dalrolio.android.analytics.iris.EventIri

/** What the user did with the deferred deep link's toast on the home, and the event it logs. */
enum class DeferredDeeplinkToastAction(val value: String, val iri: EventIri) {
    CLICKED_PRIMARY_BUTTON("clicked_primary_button", EventIri.DeeplinkOpen),
    DISMISSED("dismissed", EventIri.DeeplinkToastDismiss)
}
