/*
 * A required product container with optional button, header and info parts, each of which is null
 * when absent from the JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PaidProductComponent(
    @Json(name = "product") public val product: PaidProductContainerComponent,
    @Json(name = "button") public val button: ButtonComponent? = null,
    @Json(name = "header") public val header: HeaderComponent? = null,
    @Json(name = "info") public val info: InfoComponent? = null,
)
