/*
 * Converts DisplaySectionPresenter to and from a JSON object with the keys available, display_text
 * and read_only, passing each value to an adapter taken from the supplied Moshi. fromJson reads
 * the fields into locals and records in a bit mask whether the defaulted read_only key appeared.
 * It then builds the object through the primary constructor or through a cached reflective
 * default-argument constructor.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

/**
 * Generated JsonAdapter for [DisplaySectionPresenter]
 */
public class DisplaySectionPresenterJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DisplaySectionPresenter>() {
    /**
     * selectName returns 0, 1 or 2 in this key order, and the when branches in fromJson depend on
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("available", "display_text", "read_only")

    /**
     * This adapter and nullableListOfStringAdapter resolve the same List<String> type; this one is
     * non-nullable, so a JSON null for available is rejected.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "available")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "displayText")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "readOnly")

    /**
     * Set after the first reflective lookup; two threads racing here may both do the lookup, which
     * only repeats it.
     */
    @Volatile
    private var constructorRef: Constructor<DisplaySectionPresenter>? = null

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("DisplaySectionPresenter").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DisplaySectionPresenter {
        reader.beginObject()
        var available: List<String>? = null
        var displayText: String? = null
        var readOnly: List<String>? = null
        // All bits start set. Bit 2 is cleared once read_only is read, even as a JSON null, so a
        // set bit means the constructor default applies.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    available = listOfStringAdapter.fromJson(reader)
                    if (available == null) {
                        throw Util.unexpectedNull("available", "available", reader)
                    }
                }
                1 -> {
                    displayText = stringAdapter.fromJson(reader)
                    if (displayText == null) {
                        throw Util.unexpectedNull("displayText", "display_text", reader)
                    }
                }
                2 -> {
                    readOnly = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    // selectName does not consume an unknown name, so the name and its value are
                    // skipped explicitly to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with read_only present, -1 and 0xFFFFFFFB gives 0xFFFFFFFB, so the plain
        // constructor runs; without it the mask stays -1 and the default path is taken.
        return if (mask == 0xFFFFFFFB.toInt()) {
            DisplaySectionPresenter(
                    available = available ?: throw Util.missingProperty("available", "available",
                            reader),
                    displayText = displayText ?: throw Util.missingProperty("displayText", "display_text",
                            reader),
                    readOnly = readOnly
            )
        } else {
            // Kotlin's default-argument constructor takes the three fields, then the int mask,
            // then a marker that is passed as null.
            val localConstructor: Constructor<DisplaySectionPresenter> =
                    this.constructorRef ?:
            DisplaySectionPresenter::class.java.getDeclaredConstructor(List::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A missing available or display_text throws here, only after the whole object has
            // been read.
            localConstructor.newInstance(
                    available ?: throw Util.missingProperty("available", "available", reader),
                    displayText ?: throw Util.missingProperty("displayText", "display_text", reader),
                    readOnly,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DisplaySectionPresenter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        listOfStringAdapter.toJson(writer, value_.available)
        writer.name("display_text")
        stringAdapter.toJson(writer, value_.displayText)
        // A null readOnly goes out as a JSON null, which the writer may drop unless it serializes
        // nulls.
        writer.name("read_only")
        nullableListOfStringAdapter.toJson(writer, value_.readOnly)
        writer.endObject()
    }
}
