/*
 * Converts SmsVerificationCompleteV1Response to and from JSON for Moshi. Both properties are
 * required and have no defaults, so no mask or reflective constructor is needed. fromJson rejects
 * an explicit null at the moment it reads it, and rejects a missing key after the object ends.
 * toJson writes both keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class SmsVerificationCompleteV1ResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<SmsVerificationCompleteV1Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("business_id",
      "pending_phone_change_approval")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "businessId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "pendingPhoneChangeApproval")

  override fun fromJson(reader: JsonReader): SmsVerificationCompleteV1Response {
    // These are nullable only to record whether a key was seen. A repeated key overwrites the
    // earlier value.
    var businessId: String? = null
    var pendingPhoneChangeApproval: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If the value is JSON null, this throws at once with the reader's path instead of
          // storing null.
          businessId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessId",
              "business_id", reader)
        }
        1 -> {
          pendingPhoneChangeApproval = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pendingPhoneChangeApproval", "pending_phone_change_approval", reader)
        }
      }
    }
    reader.endObject()
    // A key that never appeared is still null here, so building the object throws missingProperty
    // for that field.
    return SmsVerificationCompleteV1Response(
        businessId = businessId ?: throw Util.missingProperty("businessId", "business_id", reader),
        pendingPhoneChangeApproval = pendingPhoneChangeApproval ?: throw Util.missingProperty("pendingPhoneChangeApproval", "pending_phone_change_approval", reader)
    )
  }

  /**
   * A null value throws, so callers writing null must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SmsVerificationCompleteV1Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("business_id")
    stringAdapter.toJson(writer, value_.businessId)
    writer.name("pending_phone_change_approval")
    booleanAdapter.toJson(writer, value_.pendingPhoneChangeApproval)
    writer.endObject()
  }

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("SmsVerificationCompleteV1Response").append(')') }
}
