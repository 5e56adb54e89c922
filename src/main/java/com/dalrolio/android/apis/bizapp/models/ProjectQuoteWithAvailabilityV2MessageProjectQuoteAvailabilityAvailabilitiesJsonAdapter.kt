/*
 * Converts one availability entry between a JSON object and the Kotlin model. fromJson sends each
 * known key through that field's adapter and records in a bitmask which keys appeared. If all four
 * came in, it calls the plain constructor; otherwise it uses the default-arguments constructor,
 * which it finds by reflection and caches. toJson writes the four keys in a fixed order.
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

class ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAvailabilitiesJsonAdapter(moshi: Moshi): JsonAdapter<ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAvailabilities>() {
    /**
     * The index of each name is its case number in fromJson's when, so the strings and the
     * branches must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("availability_type",
            "end_availability", "id", "start_availability")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "availabilityType")

    @field:XNullable
    private val nullableIntAtXNullableAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, Types.getFieldJsonQualifierAnnotations(ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAvailabilitiesJsonAdapter::class.java,
            "nullableIntAtXNullableAdapter"),
            "endAvailability")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "startAvailability")

    @Volatile
    private var constructorRef: Constructor<ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAvailabilities>? = null

    override fun fromJson(reader: JsonReader): ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAvailabilities? {
        var availabilityType: String? = null
        var endAvailability: Int? = null
        var availabilityId: String? = null
        var startAvailability: Int? = null
        // All 32 bits start set. Each key that is read clears its own bit, from bit 0 for
        // availability_type up to bit 3 for start_availability, even when its value is JSON null.
        // A repeated key keeps its last value.
        var __markers: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    availabilityType = nullableStringAdapter.fromJson(reader)
                    __markers = __markers and 0xfffffffe.toInt()
                }
                1 -> {
                    endAvailability = nullableIntAtXNullableAdapter.fromJson(reader)
                    __markers = __markers and 0xfffffffd.toInt()
                }
                2 -> {
                    availabilityId = nullableStringAdapter.fromJson(reader)
                    __markers = __markers and 0xfffffffb.toInt()
                }
                3 -> {
                    startAvailability = nullableIntAdapter.fromJson(reader)
                    __markers = __markers and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With all four keys the mask is 0xfffffff0. With only id it is 0xfffffffb, so bits 0, 1
        // and 3 stay set and the else branch gives those parameters their null defaults.
        return if (__markers == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAvailabilities(
                availabilityType = availabilityType,
                endAvailability = endAvailability,
                id = availabilityId,
                startAvailability = startAvailability
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAvailabilities> =
                this.constructorRef ?: ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAvailabilities::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                        .also { this.constructorRef = it }
            // The mask tells the constructor which parameters take their defaults; the trailing
            // null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(availabilityType, endAvailability, availabilityId, startAvailability,
                    __markers, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAvailabilities?) {
        // Null is rejected here; a caller that must write null wraps this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every key is written even when its value is null; whether the null then appears depends
        // on the writer's serializeNulls setting.
        writer.name("availability_type")
        nullableStringAdapter.toJson(writer, value.availabilityType)

        writer.name("end_availability")
        nullableIntAtXNullableAdapter.toJson(writer, value.endAvailability)

        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)

        writer.name("start_availability")
        nullableIntAdapter.toJson(writer, value.startAvailability)

        writer.endObject()
    }

    /**
     * The capacity 97 is the 21-character prefix plus the 75-character type name plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(97) { 
            append("GeneratedJsonAdapter(").append("ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAvailabilities").append(')') 
        }
}
