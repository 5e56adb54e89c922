/*
 * Reads and writes GenericNavBarItemBadgeDataV1 as a JSON object with the keys plain_text and
 * dynamic_text, using a String adapter and a nullable GenericProperty adapter taken from Moshi.
 * fromJson requires plain_text and notes in a bit mask whether dynamic_text appeared. It then
 * picks either the primary constructor or a cached reflective default-argument constructor. toJson
 * emits both keys in that order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericNavBarItemBadgeDataV1JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GenericNavBarItemBadgeDataV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("plain_text", "dynamic_text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "plainText")

  private val nullableGenericPropertyAdapter: JsonAdapter<GenericProperty?> =
      moshi.adapter(GenericProperty::class.java, emptySet(), "dynamicText")

  @Volatile
  private var constructorRef: Constructor<GenericNavBarItemBadgeDataV1>? = null

  public override fun fromJson(reader: JsonReader): GenericNavBarItemBadgeDataV1 {
    var plainText: String? = null
    var dynamicText: GenericProperty? = null
    // Bit 1 maps to dynamicText, the second parameter, and it stays set when that key is absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null plain_text and a missing plain_text both abort parsing, but they report different
        // errors.
        0 -> plainText = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("plainText", "plain_text", reader)
        1 -> {
          dynamicText = nullableGenericPropertyAdapter.fromJson(reader)
          // 0xfffffffd clears only bit 1, so an explicit JSON null is kept as null instead of
          // being replaced by the default, which is also null here.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"plain_text":"x"} leaves the mask at -1, so the reflective path runs and
    // dynamicText takes its default of null.
    if (mask0 == 0xfffffffd.toInt()) {
      // Every defaulted property was read, so the primary constructor is enough.
      return GenericNavBarItemBadgeDataV1(
          plainText ?: throw Util.missingProperty("plainText", "plain_text", reader),
          dynamicText)
    }
    val localConstructor: Constructor<GenericNavBarItemBadgeDataV1>? = constructorRef
    return if (localConstructor == null) {
      // This is the first time; we need to init the Constructor so that later invocations can be
      // more efficient.
      val localConstructor2 = GenericNavBarItemBadgeDataV1::class.java.getDeclaredConstructor(
          String::class.java, GenericProperty::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      // Storing the constructor means later calls that lack dynamic_text skip the reflective
      // lookup.
      constructorRef = localConstructor2
      localConstructor2
    } else {
      localConstructor
    }.newInstance(
        plainText ?: throw Util.missingProperty("plainText", "plain_text", reader),
        dynamicText,
        mask0,
      null)
  }

  public override fun toJson(writer: JsonWriter, value_: GenericNavBarItemBadgeDataV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, even when dynamicText is null.
    writer.beginObject()
    writer.name("plain_text")
    stringAdapter.toJson(writer, value_.plainText)
    writer.name("dynamic_text")
    nullableGenericPropertyAdapter.toJson(writer, value_.dynamicText)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GenericNavBarItemBadgeDataV1").append(')') }
}
