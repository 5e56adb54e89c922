/*
 * Holds two required strings, serialized under the JSON keys action_value and namespace.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BizAction (

    @Json(name = "action_value")
    public val actionValue: kotlin.String,

    /* The namespace of the action. */
    @Json(name = "namespace")
    public val namespace: kotlin.String

)
