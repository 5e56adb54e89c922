package com.dalrolio.android.apis.bizapp.models

import java.time.LocalDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable and defaults to null, so any subset may arrive, including none. Nothing
 * here enforces that exactly one value is set, so readers must check each field rather than assume
 * which one holds the value.
 */
@JsonClass(generateAdapter = true)
data class GenericPropertyArgumentData (

    /** An instance of a boolean value. Either present, or not. */
    @Json(name = "boolean")
    val boolean: Boolean? = null,

    @Json(name = "component")
    val component: GenericComponent? = null,

    /** An instance of a date value. */
    @Json(name = "date")
    val date: LocalDate? = null,

    @Json(name = "expression_v1")
    val expressionV1: GenericPropertyExpressionV1? = null,

    /** A list of filter 'instances'. */
    @Json(name = "filters_v1")
    val filtersV1: List<GenericFilterDataV1>? = null,

    /** An instance of a float value. Either present, or not. */
    @Json(name = "float")
    val float: Float? = null,

    /** An instance of an integer value. Either present, or not. */
    @Json(name = "integer")
    val integer: Int? = null,

    /** An instance of a long value. Either present, or not. */
    @Json(name = "long")
    val long: Long? = null,

    @Json(name = "reference")
    val reference: GenericProperty? = null,

    /** An instance of a string value. Either present, or not. */
    @Json(name = "string")
    val string: String? = null

)
