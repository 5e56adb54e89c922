/*
 * Reads and writes AccountPhoto, whose photo and status fields are both required. Values are
 * delegated to a Photo adapter and a StatusEnum adapter supplied by Moshi, and unknown keys are
 * skipped. After the object closes, a missing field throws. toJson writes both keys in order and
 * rejects a null value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class AccountPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<AccountPhoto>()
    {
  /**
   * The index order here must line up with the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("photo", "status")

  private val photoAdapter: JsonAdapter<Photo> = moshi.adapter(Photo::class.java, emptySet(),
      "photo")

  private val statusEnumAdapter: JsonAdapter<AccountPhoto.StatusEnum> =
      moshi.adapter(AccountPhoto.StatusEnum::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): AccountPhoto {
    reader.beginObject()
    var photo: Photo? = null
    var status: AccountPhoto.StatusEnum? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> photo = photoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photo",
            "photo", reader)
        // An explicit null for status is rejected here rather than being left for the
        // missing-field check.
        1 -> status = statusEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, so a missing key is reported only once the whole object
    // has been consumed.
    if (photo == null) {
      throw Util.missingProperty("photo", "photo", reader)
    }
    if (status == null) {
      throw Util.missingProperty("status", "status", reader)
    }
    return AccountPhoto(
        photo = photo,
        status = status
        )
  }

  override fun toJson(writer: JsonWriter, value_: AccountPhoto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("photo")
    photoAdapter.toJson(writer, value_.photo)
    writer.name("status")
    statusEnumAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AccountPhoto").append(')') }
}
