/*
 * Reads and writes GenericBottomTabBadgeDataV1 as a JSON object with snake_case keys. fromJson
 * walks the object once and sends each key, by its position in options, to the matching nested
 * adapter. While reading, it records in mask0 whether the optional dynamic_badge_text key
 * appeared. After the object closes, that mask decides between the ordinary constructor and a
 * cached default-argument constructor. toJson emits the same four keys in a fixed order through
 * the same adapters, and constructorRef is the only state that changes between calls.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A JSON adapter for [GenericBottomTabBadgeDataV1]
 */
class GenericBottomTabBadgeDataV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericBottomTabBadgeDataV1>() {
  /**
   * Key order fixes the indexes selectName returns, from 0 for background_color to 3 for
   * dynamic_badge_text, so reordering these names means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("background_color",
      "plain_text", "text_color", "dynamic_badge_text")

  /**
   * One color adapter serves both background_color and text_color, when reading and when writing.
   */
  private val cookbookColorDataV2Adapter: JsonAdapter<CookbookColorDataV2> =
      moshi.adapter(CookbookColorDataV2::class.java, emptySet(), "backgroundColor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "plainText")

  private val nullableGenericPropertyAdapter: JsonAdapter<GenericProperty?> =
      moshi.adapter(GenericProperty::class.java, emptySet(), "dynamicBadgeText")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; concurrent first uses
   * may each look it up and overwrite the field.
   */
  @Volatile
  private var constructorRef: Constructor<GenericBottomTabBadgeDataV1>? = null

  override fun fromJson(reader: JsonReader): GenericBottomTabBadgeDataV1 {
    var backgroundColor: CookbookColorDataV2? = null
    var plainText: String? = null
    var textColor: CookbookColorDataV2? = null
    var dynamicBadgeText: GenericProperty? = null
    // A set bit n means constructor parameter n was not read and should take its Kotlin default;
    // -1 starts with all 32 bits set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key yields -1 and its name and value are skipped; a repeated known key
      // overwrites the value read earlier.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required field throws here, before the rest of the object is
        // read, naming both the property and the JSON key.
        0 -> backgroundColor = cookbookColorDataV2Adapter.fromJson(reader)
        ?: throw Util.unexpectedNull("backgroundColor", "background_color", reader)
        1 -> plainText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plainText",
            "plain_text", reader)
        2 -> textColor = cookbookColorDataV2Adapter.fromJson(reader) ?: throw
            Util.unexpectedNull("textColor", "text_color", reader)
        3 -> {
          dynamicBadgeText = nullableGenericPropertyAdapter.fromJson(reader)
          // Clears bit 3 (0x8), the fourth constructor parameter, even when the value read is
          // null, so an explicit null is passed instead of the default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Equal only when dynamic_badge_text was present, so every parameter already has a value;
    // required keys that never appeared throw missingProperty.
    if (mask0 == 0xfffffff7.toInt()) {
      return GenericBottomTabBadgeDataV1(
          backgroundColor =
              backgroundColor ?: throw Util.missingProperty("backgroundColor", "background_color",
                  reader),
          plainText = plainText ?: throw Util.missingProperty("plainText", "plain_text", reader),
          textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader),
          dynamicBadgeText = dynamicBadgeText)
    } else {
      // Kotlin's default-argument constructor takes the four parameters plus the mask and a
      // marker; with mask0 still -1, the set bit 3 makes it apply the default for
      // dynamicBadgeText.
      val localConstructor: Constructor<GenericBottomTabBadgeDataV1> = this.constructorRef ?:
          GenericBottomTabBadgeDataV1::class.java.getDeclaredConstructor(
          CookbookColorDataV2::class.java, String::class.java, CookbookColorDataV2::class.java,
              GenericProperty::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also { this.constructorRef = it }
      return localConstructor.newInstance(
          backgroundColor ?: throw Util.missingProperty("backgroundColor", "background_color",
              reader),
          plainText ?: throw Util.missingProperty("plainText", "plain_text", reader),
          textColor ?: throw Util.missingProperty("textColor", "text_color", reader),
          dynamicBadgeText,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GenericBottomTabBadgeDataV1?) {
    if (value_ == null) {
      // A null value is rejected; wrapping this adapter with nullSafe() writes JSON null before
      // this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("background_color")
    cookbookColorDataV2Adapter.toJson(writer, value_.backgroundColor)
    writer.name("plain_text")
    stringAdapter.toJson(writer, value_.plainText)
    writer.name("text_color")
    cookbookColorDataV2Adapter.toJson(writer, value_.textColor)
    writer.name("dynamic_badge_text")
    // Whether a null dynamicBadgeText still produces its key depends on the writer's
    // serializeNulls setting.
    nullableGenericPropertyAdapter.toJson(writer, value_.dynamicBadgeText)
    writer.endObject()
  }

  override fun toString(): String {
    // Capacity 49 is the exact result length: 21 for the prefix, 27 for the type name and 1 for
    // the closing parenthesis.
    return buildString (49) {
      append("GeneratedJsonAdapter(").append("GenericBottomTabBadgeDataV1").append(')')
    }
  }
}
