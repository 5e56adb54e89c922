/*
 * Reads and writes a RecordedCall as a JSON object with four required members. fromJson reads the
 * object once and turns each key into an index through options. Each value goes into a nullable
 * local, unknown keys are skipped, and a repeated key overwrites the earlier value. The locals are
 * checked only after endObject, so an explicit null fails at once while an absent key fails at the
 * end. toJson writes the same four keys in the same order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class RecordedCallJsonAdapter(moshi: Moshi) : JsonAdapter<RecordedCall>() {
  /**
   * Each key's position here is its branch number in fromJson, so reordering the keys without
   * renumbering the when branches would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("call_id", "call_type",
      "has_biz_user_responded", "is_actionable_item")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "callId")

  private val callTypeEnumAdapter: JsonAdapter<RecordedCall.CallTypeEnum> =
      moshi.adapter(RecordedCall.CallTypeEnum::class.java, emptySet(), "callType")

  /**
   * One adapter is shared by has_biz_user_responded and is_actionable_item.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasBizUserResponded")

  override fun toString(): String = "GeneratedJsonAdapter(RecordedCall)"

  override fun fromJson(reader: JsonReader): RecordedCall {
    var callId: String? = null
    var callType: RecordedCall.CallTypeEnum? = null
    var hasBizUserResponded: Boolean? = null
    var isActionableItem: Boolean? = null

    reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> callId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callId", "call_id", reader)
          1 ->
            callType = callTypeEnumAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("callType", "call_type", reader)

          2 -> hasBizUserResponded =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasBizUserResponded",
                  "has_biz_user_responded", reader)

          3 ->
            isActionableItem = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isActionableItem", "is_actionable_item", reader)

          -1 -> {
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
    }
    // The elvis checks run left to right, so if both call_id and call_type are absent, the error
    // names callId.
    return RecordedCall(callId
        ?: throw Util.missingProperty("callId", "call_id", reader), callType
        ?: throw Util.missingProperty("callType", "call_type", reader), hasBizUserResponded
        ?: throw Util.missingProperty("hasBizUserResponded", "has_biz_user_responded", reader), isActionableItem
        ?: throw Util.missingProperty("isActionableItem", "is_actionable_item", reader))
  }

  override fun toJson(writer: JsonWriter, value: RecordedCall?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("call_id")
      stringAdapter.toJson(writer, value.callId)
      name("call_type")
      callTypeEnumAdapter.toJson(writer, value.callType)
      name("has_biz_user_responded")
      booleanAdapter.toJson(writer, value.hasBizUserResponded)
      name("is_actionable_item")
      booleanAdapter.toJson(writer, value.isActionableItem)
      endObject()
    }
  }
}
