/*
 * Reads and writes BizNotificationMarkAsReadRequest as a JSON object holding item_id. Reading
 * scans the whole object and ignores every other key together with its value. The request is built
 * only after the object closes. Writing emits exactly that one key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BizNotificationMarkAsReadRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BizNotificationMarkAsReadRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "itemId")

    public override fun fromJson(reader: JsonReader): BizNotificationMarkAsReadRequest {
        var itemId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null item_id fails at once. An empty string passes, because
                    // only null is checked.
                    itemId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("itemId",
                            "item_id", reader)
                }
                -1 -> {
                    // Unknown keys are consumed with their values so the reader stays aligned, and
                    // they never cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If item_id never appeared, as in {}, missingProperty throws instead of building a
        // request with no id.
        return BizNotificationMarkAsReadRequest(
                itemId = itemId ?: throw missingProperty("itemId", "item_id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BizNotificationMarkAsReadRequest?) {
        if (value_ == null) {
            // A null value is rejected here, so a nullable field has to go through the nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item_id")
        stringAdapter.toJson(writer, value_.itemId)
        writer.endObject()
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(BizNotificationMarkAsReadRequest)"
    }
}
