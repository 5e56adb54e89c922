/*
 * Converts BusinessResponsivenessResponse to and from a JSON object holding a single required
 * businesses array. Each element is handled by the list adapter that Moshi builds for
 * List<BusinessResponsiveness>, which in turn uses the element adapter for BusinessResponsiveness.
 * Unknown keys are skipped.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BusinessResponsivenessResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BusinessResponsivenessResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("businesses")

    /**
     * newParameterizedType keeps the element type, so Moshi can pick the element adapter; a plain
     * List class would lose it.
     */
    private val listOfBusinessResponsivenessAdapter:
        JsonAdapter<List<BusinessResponsiveness>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, BusinessResponsiveness::class.java),
            setOf(),
            "businesses")

    override fun fromJson(reader: JsonReader): BusinessResponsivenessResponse {
        var businesses: List<BusinessResponsiveness>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for businesses fails here, while an empty array is accepted and
                // yields an empty list. A repeated key replaces the earlier list.
                0 -> businesses = listOfBusinessResponsivenessAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("businesses", "businesses", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent businesses key fails with missingProperty, after the whole object has been
        // consumed.
        return BusinessResponsivenessResponse(
            businesses = businesses ?: throw Util.missingProperty("businesses", "businesses", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BusinessResponsivenessResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("businesses")
        listOfBusinessResponsivenessAdapter.toJson(writer, value_.businesses)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 is the exact output length: 21 for the prefix, 30 for the class name and 1 for the
        // parenthesis.
        return buildString(52) {
            append("GeneratedJsonAdapter(").append("BusinessResponsivenessResponse").append(')')
        }
    }
}
