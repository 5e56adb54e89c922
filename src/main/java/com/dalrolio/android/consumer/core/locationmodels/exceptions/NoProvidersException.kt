package com.dalrolio.android.consumer.core.locationmodels.exceptions

/** No location provider (GPS or network) is enabled, so no location can be had. */
class NoProvidersException : Exception()
