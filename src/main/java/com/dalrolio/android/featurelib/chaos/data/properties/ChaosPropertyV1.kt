package com.dalrolio.android.featurelib.chaos.data.properties

import com.dalrolio.android.chaosproperties.ChaosProperty
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A reference to a Chaos property: its [name] within the [scope] ("client" or "view") that holds it.
 */
@JsonClass(generateAdapter = true)
data class ChaosPropertyV1(
    @Json(name = "name") val name: String,
    @Json(name = "scope") val scope: String,
) {
    /** The property a component reads; an unknown scope reads the view's store. */
    fun toProperty(): ChaosProperty = ChaosProperty(name, ChaosPropertyScope.fromRawValue(scope) ?: ChaosPropertyScope.VIEW)
}
