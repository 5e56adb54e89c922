/*
 * Converts CookbookAvatarDataV1 to and from JSON with Moshi. Neither property has a default, so
 * fromJson needs no bitmask or reflected constructor. It reads both keys, skips any others and
 * calls the constructor once the object closes.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CookbookAvatarDataV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<CookbookAvatarDataV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image_url", "size")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  private val sizeEnumAdapter: JsonAdapter<CookbookAvatarDataV1.SizeEnum> =
      moshi.adapter(CookbookAvatarDataV1.SizeEnum::class.java, emptySet(), "size")

  /**
   * Capacity 42 is the exact length of the result: 21 for GeneratedJsonAdapter( plus 20 for the
   * class name plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CookbookAvatarDataV1").append(')') }

  override fun fromJson(reader: JsonReader): CookbookAvatarDataV1 {
    var imageUrl: String? = null
    var size: CookbookAvatarDataV1.SizeEnum? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key fails here with unexpectedNull, and a key that never appears
        // fails after endObject with missingProperty. A repeated key keeps its last value.
        0 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "image_url", reader)
        1 -> size = sizeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CookbookAvatarDataV1(
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
    )
  }

  /**
   * Writes both keys in declaration order and rejects a null value_ instead of writing it.
   */
  override fun toJson(writer: JsonWriter, value_: CookbookAvatarDataV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("size")
    sizeEnumAdapter.toJson(writer, value_.size)
    writer.endObject()
  }
}
