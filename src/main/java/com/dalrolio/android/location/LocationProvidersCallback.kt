package com.dalrolio.android.location

/** Told whether the location providers were turned on, and asked to read the location again. */
interface LocationProvidersCallback {
    fun onProvidersResult(enabled: Boolean)
    fun refreshLocationRequest()
}
