/*
 * Converts ProjectAvailabilityRange to and from a JSON object in which availability_type and
 * start_availability are required and end_availability may be null or missing. fromJson records in
 * a bit mask whether end_availability was seen. If it was, fromJson calls the ordinary
 * constructor. Otherwise it calls the Kotlin default-argument constructor, which is found by
 * reflection once and cached, so the class default applies. toJson writes start_availability
 * through AdapterWriteHelpers, which also receives the end_availability key name.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.adapterhelpers.AdapterWriteHelpers
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProjectAvailabilityRangeJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectAvailabilityRange>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "availability_type", "start_availability", "end_availability"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "availabilityType")
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(), "startAvailability")
    @XNullable
    private val nullableIntAtXNullableAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, Types.getFieldJsonQualifierAnnotations(ProjectAvailabilityRangeJsonAdapter::class.java, "nullableIntAtXNullableAdapter"), "endAvailability"
    )
    @Volatile private var constructorRef: Constructor<ProjectAvailabilityRange>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProjectAvailabilityRange)"

    override fun fromJson(reader: JsonReader): ProjectAvailabilityRange {
        reader.beginObject()
        var availabilityType: String? = null
        var startAvailability: Int? = null
        var endAvailability: Int? = null
        // All bits start set; bit 2 (0x4) stands for end_availability and is cleared once that key
        // is read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> availabilityType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availabilityType", "availability_type", reader)
                1 -> startAvailability = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startAvailability", "start_availability", reader)
                // An explicit null is kept and still clears the bit, so it takes the direct path,
                // while an absent key leaves mask at -1.
                2 -> { endAvailability = nullableIntAtXNullableAdapter.fromJson(reader); mask = mask and 0x00000004.inv() }
            }
        }
        reader.endObject()
        // Every optional value was read, so no defaults are needed
        if (mask == 0x00000004.inv()) {
            return ProjectAvailabilityRange(
                availabilityType ?: throw Util.missingProperty("availabilityType", "availability_type", reader),
                startAvailability ?: throw Util.missingProperty("startAvailability", "start_availability", reader),
                endAvailability
            )
        }
        // The parameters are the three fields, then the int mask, then the marker. Passing mask -1
        // keeps bit 2 set, so Kotlin uses the declared default for endAvailability.
        val localConstructor = constructorRef
            ?: (ProjectAvailabilityRange::class.java.getDeclaredConstructor(String::class.java, java.lang.Integer.TYPE, Int::class.javaObjectType, java.lang.Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<ProjectAvailabilityRange>).also { constructorRef = it }
        return localConstructor.newInstance(
            availabilityType ?: throw Util.missingProperty("availabilityType", "availability_type", reader),
            startAvailability ?: throw Util.missingProperty("startAvailability", "start_availability", reader),
            endAvailability, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: ProjectAvailabilityRange?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("availability_type"); stringAdapter.toJson(writer, value.availabilityType)
        // No writer.name call is made for end_availability; its key is handed to the helper, so
        // the value written next forms a valid pair only if the helper emits that name.
        writer.name("start_availability"); AdapterWriteHelpers.writeIntThenName(value.startAvailability, intAdapter, writer, "end_availability")
        nullableIntAtXNullableAdapter.toJson(writer, value.endAvailability)
        writer.endObject()
    }
}
