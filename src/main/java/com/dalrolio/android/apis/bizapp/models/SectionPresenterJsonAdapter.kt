/*
 * Maps SectionPresenter to and from JSON, where both available and read_only are optional string
 * lists. fromJson tracks which keys it saw in a bit mask. If both keys appeared, it calls the
 * primary constructor. Otherwise a reflected defaults constructor, cached in constructorRef, fills
 * in the missing ones from the model's defaults. Unknown keys are skipped, and toJson writes both
 * keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import java.lang.reflect.Constructor

class SectionPresenterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SectionPresenter>() {
    @Volatile
    private var constructorRef: Constructor<SectionPresenter>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("available", "read_only")

    /**
     * One nullable adapter serves both list fields.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "available"
        )

    override fun fromJson(reader: JsonReader): SectionPresenter {
        var available: List<String>? = null
        var readOnly: List<String>? = null
        // Bit 0 stands for available and bit 1 for readOnly; each bit is cleared once its key has
        // been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null still clears the bit, so null is passed explicitly rather than
                    // left to the default.
                    available = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    readOnly = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both bits from -1 gives 0xfffffffc (-4). With only available present the mask
        // is 0xfffffffe (-2), so bit 1 stays set and readOnly takes its default (null).
        if (mask0 == 0xfffffffc.toInt()) {
            return SectionPresenter(available = available, readOnly = readOnly)
        } else {
            // Absent properties fall back to the constructor's default values
            val localConstructor: Constructor<SectionPresenter> = this.constructorRef
                ?: SectionPresenter::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask and a null marker follow the two list arguments, matching the parameter
            // types used in the lookup above.
            return localConstructor.newInstance(
                available,
                readOnly,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SectionPresenter?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("available")
        nullableListOfStringAdapter.toJson(writer, value.available)
        writer.name("read_only")
        nullableListOfStringAdapter.toJson(writer, value.readOnly)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SectionPresenter)"
}
