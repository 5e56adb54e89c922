/*
 * Reads and writes an availability entry as a JSON object for Moshi. fromJson matches each key
 * against options, decodes its value with that property's delegate adapter, and clears one mask
 * bit per key seen. The final mask chooses either the primary constructor or the reflective
 * default-arguments constructor cached in constructorRef. toJson writes the three keys in a fixed
 * order through the same delegates.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker

internal class ProjectQuoteWithAvailabilityMessageAvailabilityAvailabilitiesJsonAdapter(
    moshi: Moshi,
) :
    JsonAdapter<ProjectQuoteWithAvailabilityMessageAvailabilityAvailabilities>() {
    /**
     * The indexes 0, 1 and 2 of these names are the cases in fromJson's when, so a change to this
     * order needs matching changes there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("availability_type", "end_availability", "start_availability")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "availabilityType",
        )

    // The qualifier annotations are read back from this field by its name.
    @field:XNullable
    private val nullableIntAtXNullableAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            Types.getFieldJsonQualifierAnnotations(
                ProjectQuoteWithAvailabilityMessageAvailabilityAvailabilitiesJsonAdapter::class.java,
                "nullableIntAtXNullableAdapter",
            ),
            "endAvailability",
        )

    /**
     * This start_availability adapter takes no qualifiers, unlike the end_availability adapter
     * above.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "startAvailability",
        )

    @Volatile
    private var constructorRef:
        java.lang.reflect.Constructor<ProjectQuoteWithAvailabilityMessageAvailabilityAvailabilities>? =
        null

    override fun fromJson(
        reader: JsonReader,
    ): ProjectQuoteWithAvailabilityMessageAvailabilityAvailabilities? {
        reader.beginObject()
        var availabilityType: String? = null
        var endAvailability: Int? = null
        var startAvailability: Int? = null
        // All bits start set. Bits 0, 1 and 2 stand for availability_type, end_availability and
        // start_availability, and each is cleared once its key is read, even when the value is
        // JSON null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For unknown keys the name and the whole value are skipped, so extra fields
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    availabilityType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    endAvailability = nullableIntAtXNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    startAvailability = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // When all three keys are seen, the low three bits are cleared to give 0xfffffff8, and the
        // primary constructor gets every value directly.
        return if (mask0 == 0xfffffff8.toInt()) {
            ProjectQuoteWithAvailabilityMessageAvailabilityAvailabilities(
                availabilityType = availabilityType,
                endAvailability = endAvailability,
                startAvailability = startAvailability,
            )
        } else {
            // For example, when only start_availability is present, mask0 is 0xfffffffb. Bits 0
            // and 1 are still set, so the constructor uses the declared defaults for
            // availabilityType and endAvailability.
            val localConstructor:
                java.lang.reflect.Constructor<ProjectQuoteWithAvailabilityMessageAvailabilityAvailabilities> =
                this.constructorRef ?: ProjectQuoteWithAvailabilityMessageAvailabilityAvailabilities::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                availabilityType,
                endAvailability,
                startAvailability,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ProjectQuoteWithAvailabilityMessageAvailabilityAvailabilities?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // All three names are written even when their values are null. The writer's serializeNulls
        // setting decides whether null entries stay in the output.
        writer.beginObject()
        writer.name("availability_type")
        nullableStringAdapter.toJson(writer, value.availabilityType)

        writer.name("end_availability")
        nullableIntAtXNullableAdapter.toJson(writer, value.endAvailability)

        writer.name("start_availability")
        nullableIntAdapter.toJson(writer, value.startAvailability)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ProjectQuoteWithAvailabilityMessageAvailabilityAvailabilities)"
}
