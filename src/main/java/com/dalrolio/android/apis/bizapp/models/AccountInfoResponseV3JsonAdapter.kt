/*
 * Converts AccountInfoResponseV3 to and from a JSON object using Moshi's streaming reader and
 * writer. fromJson matches each key against the options table and hands the value to a nested
 * adapter that the Moshi instance supplies at construction. It skips unknown keys, and it checks
 * that both required fields arrived only after the object is closed. toJson always writes both
 * keys, in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AccountInfoResponseV3JsonAdapter(moshi: Moshi) :
    JsonAdapter<AccountInfoResponseV3>() {
  /**
   * selectName returns the position of the matched key in this list, so this order must match the
   * branch numbers in fromJson; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("biz_user", "business_ids")

  private val bizUserPrivateAdapter: JsonAdapter<BizUserPrivate> =
      moshi.adapter(BizUserPrivate::class.java, emptySet(), "bizUser")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "businessIds")

  override fun fromJson(reader: JsonReader): AccountInfoResponseV3 {
    reader.beginObject()
    var bizUser: BizUserPrivate? = null
    var businessIds: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected at once. A repeated key simply overwrites the earlier
        // value.
        0 -> bizUser = bizUserPrivateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "bizUser", "biz_user", reader)
        1 -> businessIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "businessIds", "business_ids", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks catch keys that never appeared, which differs from a key that was present with
    // a null value.
    if (bizUser == null) {
      throw Util.missingProperty("bizUser", "biz_user", reader)
    }
    if (businessIds == null) {
      throw Util.missingProperty("businessIds", "business_ids", reader)
    }
    return AccountInfoResponseV3(
        bizUser = bizUser,
        businessIds = businessIds
        )
  }

  override fun toJson(writer: JsonWriter, value_: AccountInfoResponseV3?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("biz_user")
    bizUserPrivateAdapter.toJson(writer, value_.bizUser)
    writer.name("business_ids")
    listOfStringAdapter.toJson(writer, value_.businessIds)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AccountInfoResponseV3").append(')') }
}
