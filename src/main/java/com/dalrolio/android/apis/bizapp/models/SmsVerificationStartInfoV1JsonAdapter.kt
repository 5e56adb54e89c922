/*
 * Converts SmsVerificationStartInfoV1 to and from a JSON object whose keys are the snake_case
 * names in options. fromJson accepts keys in any order, skips unknown ones, and records in a bit
 * mask which of the six properties appeared. If all six appeared it calls the primary constructor.
 * Otherwise it calls the Kotlin defaults constructor, looked up by reflection once and then
 * cached, and passes it that mask. toJson writes all six keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SmsVerificationStartInfoV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<SmsVerificationStartInfoV1>() {
  /**
   * The index of each name here is the value selectName returns, so the when branches below must
   * keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "utm_campaign",
      "utm_content",
      "utm_medium",
      "utm_source",
      "utm_term",
      "phone_number")

  /**
   * One nullable String adapter is shared by all six properties, since each one is a String?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "utmCampaign")

  /**
   * Filled on the first partial object and reused after that; Volatile lets other threads see the
   * cached constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SmsVerificationStartInfoV1>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SmsVerificationStartInfoV1").append(')') }

  override fun fromJson(reader: JsonReader): SmsVerificationStartInfoV1 {
    var utmCampaign: String? = null
    var utmContent: String? = null
    var utmMedium: String? = null
    var utmSource: String? = null
    var utmTerm: String? = null
    var phoneNumber: String? = null
    // A bit still set marks a property that was absent and takes its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          utmCampaign = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 marks utm_campaign as seen even when its JSON value is null, so an
          // explicit null is kept instead of being replaced by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          utmContent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          utmMedium = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          utmSource = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          utmTerm = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // An unknown key and its whole value are skipped, so extra fields do not make parsing
          // fail.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all six bits cleared the mask is 0xffffffc0; for example, an object with only
    // phone_number leaves 0xffffffdf and falls through to the defaults path.
    if (mask0 == 0xffffffc0.toInt()) {
      return SmsVerificationStartInfoV1(
          utmCampaign = utmCampaign,
          utmContent = utmContent,
          utmMedium = utmMedium,
          utmSource = utmSource,
          utmTerm = utmTerm,
          phoneNumber = phoneNumber
      )
    }
    // Some properties were absent, so the synthetic defaults constructor fills them in
    val localConstructor: Constructor<SmsVerificationStartInfoV1> = this.constructorRef
        ?: SmsVerificationStartInfoV1::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker slot, and the mask tells the
    // constructor which arguments to replace with their defaults.
    return localConstructor.newInstance(
        utmCampaign,
        utmContent,
        utmMedium,
        utmSource,
        utmTerm,
        phoneNumber,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: SmsVerificationStartInfoV1?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("utm_campaign")
    // Null properties are still passed on, and whether a name with a null value appears in the
    // output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.utmCampaign)
    writer.name("utm_content")
    nullableStringAdapter.toJson(writer, value.utmContent)
    writer.name("utm_medium")
    nullableStringAdapter.toJson(writer, value.utmMedium)
    writer.name("utm_source")
    nullableStringAdapter.toJson(writer, value.utmSource)
    writer.name("utm_term")
    nullableStringAdapter.toJson(writer, value.utmTerm)
    writer.name("phone_number")
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    writer.endObject()
  }
}
