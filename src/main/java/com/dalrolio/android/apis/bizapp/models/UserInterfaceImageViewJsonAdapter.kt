/*
 * Converts UserInterfaceImageView to and from a JSON object whose single required key local_image
 * holds a LocalImageEnum. Parsing goes through the enum adapter from the Moshi instance, and there
 * is no defaults path because the field has no default.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.models.UserInterfaceImageView.LocalImageEnum
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [UserInterfaceImageView].
 */
class UserInterfaceImageViewJsonAdapter(moshi: Moshi) : JsonAdapter<UserInterfaceImageView>() {
  private val options: JsonReader.Options = JsonReader.Options.of("local_image")

  private val localImageEnumAdapter: JsonAdapter<LocalImageEnum> =
      moshi.adapter(LocalImageEnum::class.java, emptySet(), "localImage")

  override fun fromJson(reader: JsonReader): UserInterfaceImageView {
    var localLocalImage: LocalImageEnum? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If the key is repeated, the last value wins.
          localLocalImage = localImageEnumAdapter.fromJson(reader)
          // An explicit JSON null here fails at once rather than waiting for the end of the
          // object.
          if (localLocalImage == null) {
            throw Util.unexpectedNull("localImage", "local_image", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached with a null local only when local_image never appeared, which raises the
    // missing-property error.
    return UserInterfaceImageView(
        localImage = localLocalImage ?:
            throw Util.missingProperty("localImage", "local_image", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserInterfaceImageView?) {
    // Null values are rejected; callers wrap this adapter with nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("local_image")
    localImageEnumAdapter.toJson(writer, value.localImage)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("UserInterfaceImageView").append(')')
  }
}
