/*
 * Converts ClaimBusinessPassportV1 to and from a JSON object through Moshi. fromJson routes each
 * key to one of three delegate adapters and marks in mask0 which optional fields were seen. The
 * mask then picks either the plain constructor or a cached reflective defaults constructor. toJson
 * writes all five keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ClaimBusinessPassportV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClaimBusinessPassportV1>() {
  /**
   * Key order here fixes the indexes selectName returns, 0 for is_phone_number_editable through 4
   * for url, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_phone_number_editable", "name",
      "dialable_phone", "localized_phone", "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isPhoneNumberEditable")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Shared by the three optional string fields; a null it returns is kept, whereas the required
   * name throws on null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "dialablePhone")

  @Volatile
  private var constructorRef: Constructor<ClaimBusinessPassportV1>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ClaimBusinessPassportV1").append(')')
  }

  override fun fromJson(reader: JsonReader): ClaimBusinessPassportV1 {
    reader.beginObject()
    var isPhoneNumberEditable: Boolean? = null
    var name: String? = null
    var dialablePhone: String? = null
    var localizedPhone: String? = null
    var url: String? = null
    // All bits start set, meaning use the default; each optional key read clears its own bit: bit
    // 2 for dialable_phone, bit 3 for localized_phone, bit 4 for url.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null value throws here, while an absent key is caught later by
          // missingProperty; a repeated key overwrites the earlier value.
          isPhoneNumberEditable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isPhoneNumberEditable", "is_phone_number_editable", reader)
        }
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> {
          dialablePhone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          localizedPhone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, reached only when all three optional keys
    // appeared. Example: only dialable_phone and url present gives 0xffffffeb, so bit 3 stays set
    // and the reflective path gives localizedPhone its default.
    if (mask0 == 0xffffffe3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ClaimBusinessPassportV1(
          isPhoneNumberEditable = isPhoneNumberEditable ?: throw Util.missingProperty(
              "isPhoneNumberEditable", "is_phone_number_editable", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          dialablePhone = dialablePhone,
          localizedPhone = localizedPhone,
          url = url
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ClaimBusinessPassportV1> = this.constructorRef ?:
          ClaimBusinessPassportV1::class.java.getDeclaredConstructor(Boolean::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The mask and a null marker go last, in the order Kotlin's defaults constructor expects;
      // required fields still throw missingProperty if never read.
      return localConstructor.newInstance(
          isPhoneNumberEditable ?: throw Util.missingProperty("isPhoneNumberEditable",
          "is_phone_number_editable", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          dialablePhone,
          localizedPhone,
          url,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ClaimBusinessPassportV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_phone_number_editable")
    booleanAdapter.toJson(writer, value_.isPhoneNumberEditable)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("dialable_phone")
    nullableStringAdapter.toJson(writer, value_.dialablePhone)
    writer.name("localized_phone")
    nullableStringAdapter.toJson(writer, value_.localizedPhone)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
