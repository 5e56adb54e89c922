/*
 * Reads and writes GenericCloseScreenV2 as a JSON object whose only key is url. fromJson clears
 * bit 0 of mask0 when url appears and then calls the plain constructor. Otherwise it passes the
 * mask to a cached constructor that fills in defaults, so the declared default applies.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericCloseScreenV2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericCloseScreenV2>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

  @Volatile
  private var constructorRef: Constructor<GenericCloseScreenV2>? = null

  public override fun fromJson(reader: JsonReader): GenericCloseScreenV2? {
    var url: String? = null
    // A cleared bit marks an optional property that was read; set bits fall back to defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          // An explicit "url": null also clears the bit, so null is passed on as read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with only bit 0 cleared: url was present, so no default is needed.
    if (mask0 == 0xfffffffe.toInt()) {
      return GenericCloseScreenV2(url)
    }
    val localConstructor: Constructor<GenericCloseScreenV2> = constructorRef ?:
        GenericCloseScreenV2::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // Reached when url was absent; mask -1 keeps bit 0 set, so the constructor substitutes the
    // default null.
    return localConstructor.newInstance(url, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value: GenericCloseScreenV2?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GenericCloseScreenV2").append(')') }
}
