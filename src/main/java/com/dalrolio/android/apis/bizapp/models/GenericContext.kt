package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
* A generic context.
* @constructor Create a new generic context.
* @param library The library of this context.
* @param json Optional JSON string of this context.
*/
@JsonClass(generateAdapter = true)
public data class GenericContext(
        /** The library of this context. */
        @Json(name = "library")
        val library: GenericLibrary,

        /** Optional JSON string of this context. */
        @Json(name = "json")
        val `json`: String? = null,
)
