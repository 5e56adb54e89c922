/*
 * Converts the quote availability block between a JSON object and the Kotlin model. The
 * availabilities array goes through a List adapter that hands each element to Moshi's adapter for
 * the entry type, so entries are read and written by that type's own adapter. As with a single
 * entry, a bitmask of the keys seen chooses between the plain constructor and a cached
 * default-arguments constructor found by reflection.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityJsonAdapter(moshi: Moshi): JsonAdapter<ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailability>() {
    /**
     * Case numbers in fromJson follow this order: 0 availabilities, 1 availability_agreement, 2
     * confirmed_quote_availability_range_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("availabilities", "availability_agreement",
            "confirmed_quote_availability_range_id")

    /**
     * The parameterized List type makes Moshi build a collection adapter over the entry type; a
     * JSON null for this key yields a null list rather than an empty one.
     */
    private val nullableListOfProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAvailabilitiesAdapter:
            JsonAdapter<List<ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAvailabilities>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAvailabilities::class.java),
            emptySet(), "availabilities")

    @field:XNullable
    private val nullableStringAtXNullableAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, Types.getFieldJsonQualifierAnnotations(ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityJsonAdapter::class.java,
            "nullableStringAtXNullableAdapter"),
            "availabilityAgreement")

    /**
     * Caches the reflected constructor; a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailability>? = null

    override fun fromJson(reader: JsonReader): ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailability? {
        var availabilities: List<ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAvailabilities>? = null
        var availabilityAgreement: String? = null
        var confirmedQuoteAvailabilityRangeId: String? = null
        // Bits 0 to 2 stand for availabilities, availability_agreement and the range id. Each bit
        // is cleared when its key is read, even when the value is JSON null.
        var __markers: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    availabilities = nullableListOfProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAvailabilitiesAdapter.fromJson(reader)
                    __markers = __markers and 0xfffffffe.toInt()
                }
                1 -> {
                    availabilityAgreement = nullableStringAtXNullableAdapter.fromJson(reader)
                    __markers = __markers and 0xfffffffd.toInt()
                }
                2 -> {
                    confirmedQuoteAvailabilityRangeId = nullableStringAtXNullableAdapter.fromJson(reader)
                    __markers = __markers and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {"availabilities": []} only bit 0 clears, which gives 0xfffffffe instead of
        // 0xfffffff8, so the reflective path runs and both strings take their null defaults.
        return if (__markers == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailability(
                availabilities = availabilities,
                availabilityAgreement = availabilityAgreement,
                confirmedQuoteAvailabilityRangeId = confirmedQuoteAvailabilityRangeId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailability> =
                this.constructorRef ?: ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailability::class.java.getDeclaredConstructor(List::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                        .also { this.constructorRef = it }
            // The mask selects which parameters take defaults, and the trailing null fills the
            // DefaultConstructorMarker slot.
            localConstructor.newInstance(availabilities, availabilityAgreement, confirmedQuoteAvailabilityRangeId,
                __markers, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailability?) {
        // Null is rejected here; wrap this adapter with nullSafe to write a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // All three keys are written every time; null values follow the writer's serializeNulls
        // setting.
        writer.name("availabilities")
        nullableListOfProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAvailabilitiesAdapter.toJson(writer,
            value.availabilities)

        writer.name("availability_agreement")
        nullableStringAtXNullableAdapter.toJson(writer, value.availabilityAgreement)

        writer.name("confirmed_quote_availability_range_id")
        nullableStringAtXNullableAdapter.toJson(writer, value.confirmedQuoteAvailabilityRangeId)

        writer.endObject()
    }

    /**
     * The capacity 83 is the 21-character prefix plus the 61-character type name plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(83) { 
            append("GeneratedJsonAdapter(").append("ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailability").append(')') 
        }
}
