/*
 * Reads and writes GenericShowBottomSheetV1, whose bottom_option object and options list are both
 * required. fromJson passes each value to the adapter for its type, skips unknown keys, and after
 * endObject reports whichever field is absent. toJson writes both names in order. The list adapter
 * is built from a parameterized List type, so Moshi's adapter for GenericBottomSheetOptionDataV1
 * reads each element.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalrolio.android.text.Strings

/**
 * ADAPTER: GenericShowBottomSheetV1
 */
class GenericShowBottomSheetV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericShowBottomSheetV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bottom_option", "options")

    private val genericBottomSheetOptionDataV1Adapter: JsonAdapter<GenericBottomSheetOptionDataV1> =
        moshi.adapter(
            GenericBottomSheetOptionDataV1::class.java,
            emptySet(),
            "bottomOption")

    private val listOfGenericBottomSheetOptionDataV1Adapter: JsonAdapter<List<GenericBottomSheetOptionDataV1>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GenericBottomSheetOptionDataV1::class.java),
            emptySet(),
            "options")

    override fun fromJson(reader: JsonReader): GenericShowBottomSheetV1 {

        var bottomOption: GenericBottomSheetOptionDataV1? = null
        var options: List<GenericBottomSheetOptionDataV1>? = null


        reader.beginObject()
        while (reader.hasNext()) {
            // The this.options qualifier is needed because the local list named options shadows
            // the JsonReader.Options field; without it, selectName would receive a List and the
            // code would not compile.
            when (reader.selectName(this.options)) {
                0 -> {
                    val bottomOption_ = genericBottomSheetOptionDataV1Adapter.fromJson(reader)
                    // A JSON null for either field fails at once; if a key repeats, the last value
                    // is kept.
                    if (bottomOption_ == null) throw Util.unexpectedNull("bottomOption", "bottom_option", reader)
                    else bottomOption = bottomOption_
                }
                1 -> {
                    val options_ = listOfGenericBottomSheetOptionDataV1Adapter.fromJson(reader)
                    if (options_ == null) throw Util.unexpectedNull("options_", "options", reader)
                    else options = options_
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so when both keys are absent the error names
        // bottom_option.
        if (bottomOption == null) {
            throw Util.missingProperty("bottomOption", "bottom_option", reader)
        }
        if (options == null) {
            throw Util.missingProperty("options_", "options", reader)
        }

        return GenericShowBottomSheetV1(
            bottomOption = bottomOption!!,
            options = options!!
        )
    }

    /**
     * A null model is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: GenericShowBottomSheetV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bottom_option")
        genericBottomSheetOptionDataV1Adapter.toJson(writer, value_.bottomOption)
        writer.name("options")
        listOfGenericBottomSheetOptionDataV1Adapter.toJson(writer, value_.options)
        writer.endObject()
    }

    override fun toString() = Strings.build(46, "GeneratedJsonAdapter(GenericShowBottomSheetV1)", "StringBuilder(capacity).\u2026builderAction).toString()")
}
