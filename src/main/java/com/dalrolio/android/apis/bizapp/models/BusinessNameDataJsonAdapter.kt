/*
 * Converts BusinessNameData to and from JSON, using a non-null String adapter for name and one
 * nullable adapter shared by the four optional fields. While reading, mask0 records which optional
 * keys appeared. After the object closes, the code uses the plain constructor when every optional
 * key was seen, and otherwise a reflective constructor that applies the Kotlin defaults. That
 * constructor is looked up once and cached in constructorRef.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BusinessNameDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusinessNameData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "alternate_name_en_primary",
      "alternate_name_ja_romanized", "alternate_name_ja_yomigana", "comments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "alternateNameEnPrimary")

  /**
   * Volatile makes a constructor cached by one thread visible to others; a race only repeats the
   * lookup of the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<BusinessNameData>? = null

  /**
   * 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BusinessNameData").append(')') }

  override fun fromJson(reader: JsonReader): BusinessNameData {
    // mask0 starts with every bit set; bits 1 to 4 stand for the four optional fields in
    // declaration order. Each bit is cleared when its key is read, even when the value is JSON
    // null. Bit 0, for name, is never cleared because name has no default.
    var mask0: Int = -1
    var name: String? = null
    var alternateNameEnPrimary: String? = null
    var alternateNameJaRomanized: String? = null
    var alternateNameJaYomigana: String? = null
    var comments: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit null for name throws immediately; a missing name is caught only after
            // the loop, in both branches below.
            name = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
            alternateNameEnPrimary = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            alternateNameJaRomanized = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            alternateNameJaYomigana = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            comments = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
            reader.skipName()
            reader.skipValue()
        }
    }
    }
    reader.endObject()
    // 0xffffffe1 is -1 with bits 1 to 4 cleared. For example, if only alternate_name_en_primary
    // and comments arrive, mask0 is 0xffffffed, bits 2 and 3 stay set, and the else branch gives
    // those two fields their defaults.
    if (mask0 == 0xffffffe1.toInt()) {
      // Every parameter with a default value was present
      if (name == null) {
        throw Util.missingProperty("name", "name", reader)
      }
      return BusinessNameData(name, alternateNameEnPrimary, alternateNameJaRomanized,
          alternateNameJaYomigana, comments)
    } else {
      // Some defaulted parameters were absent; the synthetic constructor fills them in from the mask
      val localConstructor: Constructor<BusinessNameData> = this.constructorRef ?:
          BusinessNameData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the reflective signature: the five values, then mask0, then null for
      // the marker parameter. name is checked inline because this branch skips the check above.
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          alternateNameEnPrimary,
          alternateNameJaRomanized,
          alternateNameJaYomigana,
          comments,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BusinessNameData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    // Optional fields are always handed to the writer, null included; the writer's serializeNulls
    // setting decides whether a null key appears in the output.
    writer.name("alternate_name_en_primary")
    nullableStringAdapter.toJson(writer, value.alternateNameEnPrimary)
    writer.name("alternate_name_ja_romanized")
    nullableStringAdapter.toJson(writer, value.alternateNameJaRomanized)
    writer.name("alternate_name_ja_yomigana")
    nullableStringAdapter.toJson(writer, value.alternateNameJaYomigana)
    writer.name("comments")
    nullableStringAdapter.toJson(writer, value.comments)
    writer.endObject()
  }
}
