/*
 * Converts UserInterfaceTextView to and from a JSON object whose keys class_name and text are both
 * required and non-null. The field adapters are taken from Moshi once, at construction, and reused
 * by fromJson and toJson. Reading fills local variables in any key order and builds the object
 * only after the closing brace, so a missing key or a null value fails.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class UserInterfaceTextViewJsonAdapter(moshi: Moshi) : JsonAdapter<UserInterfaceTextView>() {
    /**
     * selectName returns the position in this list, so branch 0 is class_name and branch 1 is
     * text; reordering these names means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("class_name", "text")
    private val classNameEnumAdapter: JsonAdapter<UserInterfaceTextView.ClassNameEnum> =
        moshi.adapter(UserInterfaceTextView.ClassNameEnum::class.java, emptySet(),
            "className")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "text")

    override fun fromJson(reader: JsonReader): UserInterfaceTextView? {
        reader.beginObject()
        var className: UserInterfaceTextView.ClassNameEnum? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> className = classNameEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className", "class_name", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> { 
                    // An unknown key is skipped together with its whole value, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue() 
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so {} reports class_name as missing before text is
        // checked.
        return UserInterfaceTextView(
            className = className ?: throw Util.missingProperty("className", "class_name", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserInterfaceTextView?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("class_name")
        classNameEnumAdapter.toJson(writer, value_.className)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    /**
     * 43 is the exact length: 21 for the prefix, 21 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(capacity = 43) {
        this.append("GeneratedJsonAdapter(").append("UserInterfaceTextView").append(')') }
}
