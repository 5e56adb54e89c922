package com.dalrolio.android.timing

import com.dalrolio.android.analytics.iris.TimingIri

/**
 * A timing measured by its screen: the [iri] it is logged under, the time it took in milliseconds
 * and the extra parameters it is logged with (may be null).
 */
data class TimingEvent(val iri: TimingIri, val duration: Long, val params: Map<String, Any?>?)
