/*
 * Converts GenericContext to and from a JSON object with the keys "library" and "json", and skips
 * any other key while reading. fromJson stores each value in a local and uses mask0 to record
 * whether "json" appeared. It then builds the object either with the plain constructor or with
 * Kotlin's synthetic defaults constructor, which it looks up once by reflection and keeps in
 * constructorRef.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericContextJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericContext>() {
  private val options: JsonReader.Options = JsonReader.Options.of("library", "json")

  private val genericLibraryAdapter: JsonAdapter<GenericLibrary> =
      moshi.adapter(GenericLibrary::class.java, emptySet(), "library")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "json")

  @Volatile
  private var constructorRef: Constructor<GenericContext>? = null

  override fun fromJson(reader: JsonReader): GenericContext {
    var library: GenericLibrary? = null
    var json: String? = null
    // Each set bit marks a constructor parameter left to its Kotlin default, so -1 starts every
    // parameter as defaulted; only bit 1 (json) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null library throws here at once, while a missing library only throws after
        // the object has been read; a repeated key overwrites the earlier value.
        0 -> library = genericLibraryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("library",
            "library", reader)
        1 -> {
          json = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is equal only when "json" was read, since -1 and 0xfffffffd gives 0xfffffffd. Otherwise
    // bit 1 stays set, and the reflective constructor lets json take its default of null.
    if (mask0 == 0xfffffffd.toInt()) {
      return GenericContext(
          library = library ?: throw Util.missingProperty("library", "library", reader),
          json = json)
    } else {
      val localConstructor: Constructor<GenericContext> = this.constructorRef
          ?: GenericContext::class.java.getDeclaredConstructor(GenericLibrary::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
               this.constructorRef = it }
      return localConstructor.newInstance(library ?: throw Util.missingProperty("library",
          "library", reader), json, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: GenericContext?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("library")
    genericLibraryAdapter.toJson(writer, value.library)
    writer.name("json")
    nullableStringAdapter.toJson(writer, value.json)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter").append('(').append("GenericContext").append(')') }
}
