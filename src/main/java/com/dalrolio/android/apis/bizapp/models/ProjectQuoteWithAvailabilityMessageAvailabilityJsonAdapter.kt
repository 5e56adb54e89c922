/*
 * Reads and writes the availability part of a quote message as a JSON object for Moshi. fromJson
 * decodes the availabilities array through a list adapter, which hands each element to the entry
 * type's adapter, and decodes availability_agreement as a string. A two-bit mask tracks which keys
 * were seen and chooses either the primary constructor or the cached default-arguments
 * constructor. toJson writes both keys in the same order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker

internal class ProjectQuoteWithAvailabilityMessageAvailabilityJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProjectQuoteWithAvailabilityMessageAvailability>() {
    /**
     * Index 0 is availabilities and index 1 is availability_agreement, matching the when cases in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("availabilities", "availability_agreement")

    /**
     * Because this adapter is built from the parameterized type List of entries, Moshi supplies a
     * collection adapter that decodes each array element with the entry type's adapter.
     */
    private val nullableListOfProjectQuoteWithAvailabilityMessageAvailabilityAvailabilitiesAdapter:
        JsonAdapter<
            List<ProjectQuoteWithAvailabilityMessageAvailabilityAvailabilities>?,
        > =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProjectQuoteWithAvailabilityMessageAvailabilityAvailabilities::class.java,
            ),
            emptySet(),
            "availabilities",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "availabilityAgreement",
        )

    @Volatile
    private var constructorRef:
        java.lang.reflect.Constructor<ProjectQuoteWithAvailabilityMessageAvailability>? =
        null

    override fun fromJson(reader: JsonReader): ProjectQuoteWithAvailabilityMessageAvailability? {
        reader.beginObject()
        var availabilities: List<ProjectQuoteWithAvailabilityMessageAvailabilityAvailabilities>? =
            null
        var availabilityAgreement: String? = null
        // Bit 0 tracks availabilities and bit 1 tracks availability_agreement. An explicit JSON
        // null still clears its bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    availabilities =
                        nullableListOfProjectQuoteWithAvailabilityMessageAvailabilityAvailabilitiesAdapter
                            .fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    availabilityAgreement = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // When both keys are present, the mask is 0xfffffffc. For example, JSON with only
        // availability_agreement leaves 0xfffffffe, and the set bit 0 tells the reflective
        // constructor to use the default for availabilities.
        return if (mask0 == 0xfffffffc.toInt()) {
            ProjectQuoteWithAvailabilityMessageAvailability(
                availabilities = availabilities,
                availabilityAgreement = availabilityAgreement,
            )
        } else {
            val localConstructor:
                java.lang.reflect.Constructor<ProjectQuoteWithAvailabilityMessageAvailability> =
                this.constructorRef ?: ProjectQuoteWithAvailabilityMessageAvailability::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java,
                ).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot, which only sets this
            // constructor's signature apart from the primary one.
            localConstructor.newInstance(availabilities, availabilityAgreement, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ProjectQuoteWithAvailabilityMessageAvailability?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Both keys are always written. Null values are emitted or dropped according to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("availabilities")
        nullableListOfProjectQuoteWithAvailabilityMessageAvailabilityAvailabilitiesAdapter.toJson(
            writer,
            value.availabilities,
        )

        writer.name("availability_agreement")
        nullableStringAdapter.toJson(writer, value.availabilityAgreement)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ProjectQuoteWithAvailabilityMessageAvailability)"
}
