/*
 * Describes an expression as an optional operation applied to an optional list of arguments. Both
 * fields default to null, so an empty JSON object decodes to an expression with neither set.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Expression to calculate the value of property. */
@JsonClass(generateAdapter = true)
data class GenericPropertyExpressionV1 (

    /** Arguments for the expression operation */
    @Json(name = "arguments")
    val arguments: List<GenericPropertyArgument>? = null,

    @Json(name = "operation")
    val operation: OperationEnum? = null
) {

    @JsonClass(generateAdapter = false)
    enum class OperationEnum(val value: String) {
        @Json(name = "ADD") ADD("ADD"),
        @Json(name = "SUBTRACT") SUBTRACT("SUBTRACT"),
        @Json(name = "MULTIPLY") MULTIPLY("MULTIPLY"),
        @Json(name = "DIVIDE") DIVIDE("DIVIDE"),
        @Json(name = "LESS_THAN") LESS_THAN("LESS_THAN"),
        @Json(name = "GREATER_THAN") GREATER_THAN("GREATER_THAN"),
        @Json(name = "LESS_THAN_OR_EQUAL_TO") LESS_THAN_OR_EQUAL_TO("LESS_THAN_OR_EQUAL_TO"),
        @Json(name = "GREATER_THAN_OR_EQUAL_TO") GREATER_THAN_OR_EQUAL_TO("GREATER_THAN_OR_EQUAL_TO"),
        @Json(name = "EQUAL_TO") EQUAL_TO("EQUAL_TO"),
        @Json(name = "LOGICAL_NOT") LOGICAL_NOT("LOGICAL_NOT"),
        @Json(name = "LOGICAL_OR") LOGICAL_OR("LOGICAL_OR"),
        @Json(name = "LOGICAL_AND") LOGICAL_AND("LOGICAL_AND"),
        @Json(name = "IF_THEN_ELSE") IF_THEN_ELSE("IF_THEN_ELSE")
    }

}
