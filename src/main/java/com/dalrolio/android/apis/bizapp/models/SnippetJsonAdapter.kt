/*
 * Reads and writes Snippet as a JSON object with the keys text and thumbnail, handing the
 * thumbnail to whatever Photo adapter Moshi supplies. fromJson tracks in a mask which keys
 * appeared. It uses the primary constructor when both did, and otherwise the reflected defaults
 * constructor, which is cached in constructorRef.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SnippetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Snippet>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text",
      "thumbnail")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  /**
   * This adapter comes from the same Moshi instance, so Photo's own parsing rules apply to the
   * nested object.
   */
  private val nullablePhotoAdapter: JsonAdapter<Photo?> = moshi.adapter(Photo::class.java,
      emptySet(), "thumbnail")

  @Volatile
  private var constructorRef: Constructor<Snippet>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Snippet")
      append(')') }

  override fun fromJson(reader: JsonReader): Snippet {
    var text: String? = null
    var thumbnail: Photo? = null
    // A bit still set marks a property that was absent and takes its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          thumbnail = nullablePhotoAdapter.fromJson(reader)
          // Bits 0 and 1 stand for text and thumbnail, in declaration order.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both bits cleared the mask is 0xfffffffc; an object with only text leaves 0xfffffffd
    // and takes the reflective path.
    if (mask0 == 0xfffffffc.toInt()) {
      return Snippet(
          text = text,
          thumbnail = thumbnail
      )
    }
    // Some properties were absent, so the synthetic defaults constructor fills them in
    val localConstructor: Constructor<Snippet> = this.constructorRef
        ?: Snippet::class.java.getDeclaredConstructor(String::class.java, Photo::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // The arguments follow the defaults constructor's signature: both properties, then the mask,
    // then null for the marker.
    return localConstructor.newInstance(
        text,
        thumbnail,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Snippet?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("thumbnail")
    // A null thumbnail is handed to the nullable Photo adapter as null rather than written as an
    // object.
    nullablePhotoAdapter.toJson(writer, value.thumbnail)
    writer.endObject()
  }
}
