/*
 * Holds two required strings, read and written under the JSON keys action and namespace.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BizActionModel (

    @Json(name = "action")
    public val action: kotlin.String,

    /* The namespace of the action. */
    @Json(name = "namespace")
    public val namespace: kotlin.String

)
