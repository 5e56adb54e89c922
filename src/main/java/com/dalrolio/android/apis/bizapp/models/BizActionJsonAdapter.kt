/*
 * Converts BizAction to and from a JSON object with two required string keys, action_value and
 * namespace. Neither property has a default, so fromJson needs no bit mask or reflective
 * constructor. It calls the constructor directly once both keys have been found.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BizActionJsonAdapter(moshi: Moshi) : JsonAdapter<BizAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action_value", "namespace")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "actionValue")

    /**
     * Keys may come in any order and unknown ones are skipped; a repeated key keeps its last
     * value.
     */
    public override fun fromJson(reader: JsonReader): BizAction {
        reader.beginObject()
        var actionValue: String? = null
        var namespace: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a JSON null throws unexpectedNull; an absent key throws
                // missingProperty when the object is built below.
                0 -> actionValue = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("actionValue", "action_value", reader)
                1 -> namespace = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("namespace", "namespace", reader)
            }
        }
        reader.endObject()
        return BizAction(actionValue = actionValue ?: throw Util.missingProperty("actionValue",
                "action_value", reader), namespace = namespace ?: throw
                Util.missingProperty("namespace", "namespace", reader))
    }

    /**
     * Always writes both keys, action_value first; a null BizAction throws.
     */
    public override fun toJson(writer: JsonWriter, value: BizAction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action_value")
        stringAdapter.toJson(writer, value.actionValue)
        writer.name("namespace")
        stringAdapter.toJson(writer, value.namespace)
        writer.endObject()
    }

    public override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("BizAction").append(')') }
}
