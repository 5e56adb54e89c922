package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.time.LocalDate

/**
 * Information about a business's temporary or permanent closure
 *
 * @param type How long the business is closed for
 * @param description Description of the closure
 * @param end Date that the closure ends
 * @param messageToBizOwner Message to the business owner about the closure
 */

@JsonClass(generateAdapter = true)
data class BusinessClosureData(

        @Json(name = "type")
        val type: TypeEnum,

        @Json(name = "description")
        val description: String? = null,

        @Json(name = "end")
        val end: LocalDate? = null,

        @Json(name = "message_to_biz_owner")
        val messageToBizOwner: String? = null

) {

    /**
    * How long the business is closed for
    *
    * Values: TEMPORARY, PERMANENT
    */
    @JsonClass(generateAdapter = false)
    enum class TypeEnum(val value: String) {
        /**
         * Upper-case wire values, unlike other enums in this package; keep the JSON name and value
         * identical.
         */
        @Json(name = "TEMPORARY") TEMPORARY("TEMPORARY"),
        /**
         * A closure type outside these two makes the whole closure record fail to parse.
         */
        @Json(name = "PERMANENT") PERMANENT("PERMANENT");
    }
}
