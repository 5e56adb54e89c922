/*
 * Converts BusinessReviewSolicitationStatus to and from a JSON object with two required keys,
 * description and status. fromJson reads both into nullable locals, skipping unknown names, and
 * builds the model only after endObject. toJson writes both keys in a fixed order. There are no
 * optional properties, so no bit mask or reflective constructor is needed.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.models.BusinessReviewSolicitationStatus.StatusEnum
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BusinessReviewSolicitationStatusJsonAdapter(moshi: Moshi) :
    JsonAdapter<BusinessReviewSolicitationStatus>() {

    private val options: JsonReader.Options = JsonReader.Options.of("description", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      setOf(),
      "description"
    )

    private val statusEnumAdapter: JsonAdapter<StatusEnum> = moshi.adapter(
      StatusEnum::class.java,
      setOf(),
      "status"
    )

    override fun fromJson(reader: JsonReader): BusinessReviewSolicitationStatus {
        var description: String? = null
        var status: StatusEnum? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either key fails at once via unexpectedNull, while a
                // missing key fails later via missingProperty. A repeated key keeps its last
                // value.
                0 -> description = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("description", "description", reader)
                1 -> status = statusEnumAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // description is checked before status, so when both are missing the error names
        // description.
        return BusinessReviewSolicitationStatus(
            description = description ?: throw Util.missingProperty("description", "description", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BusinessReviewSolicitationStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("status")
        statusEnumAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // 54 matches the output length: 21 for the prefix, 32 for the class name and 1 for the
        // parenthesis.
        return buildString(54) {
            append("GeneratedJsonAdapter(").append("BusinessReviewSolicitationStatus").append(')')
        }
    }
}
