package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName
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

        @JsonName(name = "type")
        val type: TypeEnum,

        @JsonName(name = "description")
        val description: String? = null,

        @JsonName(name = "end")
        val end: LocalDate? = null,

        @JsonName(name = "message_to_biz_owner")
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
        @JsonName(name = "TEMPORARY") TEMPORARY("TEMPORARY"),
        /**
         * A closure type outside these two makes the whole closure record fail to parse.
         */
        @JsonName(name = "PERMANENT") PERMANENT("PERMANENT");
    }
}
