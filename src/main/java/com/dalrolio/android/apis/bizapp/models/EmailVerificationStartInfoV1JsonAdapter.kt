/*
 * Converts EmailVerificationStartInfoV1 objects to and from JSON objects whose keys are email plus
 * five snake_case utm_ fields. Reading walks the object once, collects each value in a local and
 * clears one mask bit for each utm_ key seen. After the object closes, the mask picks either the
 * plain constructor or a cached reflective constructor that fills absent fields with their
 * declared defaults. Writing emits all six keys in a fixed order, and the cached constructor is
 * the only state kept between calls.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class EmailVerificationStartInfoV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<EmailVerificationStartInfoV1>() {
  /**
   * The order here fixes the indexes selectName returns: 0 is email and 1 to 5 are the utm_ keys
   * as listed, so reordering means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "utm_campaign",
      "utm_content", "utm_medium", "utm_source", "utm_term")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * One adapter serves all five utm_ fields, and unlike stringAdapter it passes a JSON null
   * through as a Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "utmCampaign")

  @Volatile
  private var constructorRef: Constructor<EmailVerificationStartInfoV1>? = null

  /**
   * The capacity 50 is the exact length of the result: 21 for the prefix, 28 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("EmailVerificationStartInfoV1").append(')') }

  override fun fromJson(reader: JsonReader): EmailVerificationStartInfoV1 {
    // Starts with all 32 bits set. Each utm_ key read clears its own bit, 1 to 5, while bit 0 for
    // email is never touched; a bit still set tells the defaults constructor to use that
    // parameter's default.
    var mask = -1
    reader.beginObject()
    var email: String? = null
    var utmCampaign: String? = null
    var utmContent: String? = null
    var utmMedium: String? = null
    var utmSource: String? = null
    var utmTerm: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // email
          // delegate to the moshi created adapter for String
          email = stringAdapter.fromJson(reader)
          if (email == null) {
            throw unexpectedNull("email", "email", reader)
          }
        }
        1 -> {
          // utm_campaign
          utmCampaign = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // utm_content
          utmContent = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          // utm_medium
          utmMedium = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          // utm_source
          utmSource = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          // utm_term
          utmTerm = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all five utm_ keys leaves only bit 0 and bits 6 and up, which is 0xffffffc1. If
    // utm_term is absent, bit 5 stays set, the mask is 0xffffffe1 and the reflective branch runs.
    return if (mask == 0xffffffc1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      EmailVerificationStartInfoV1(
          email = email ?: throw missingProperty("email", "email", reader),
          utmCampaign = utmCampaign,
          utmContent = utmContent,
          utmMedium = utmMedium,
          utmSource = utmSource,
          utmTerm = utmTerm
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        localConstructorRef = EmailVerificationStartInfoV1::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      localConstructorRef.newInstance(
          email ?: throw missingProperty("email", "email", reader),
          utmCampaign,
          utmContent,
          utmMedium,
          utmSource,
          utmTerm,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: EmailVerificationStartInfoV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("utm_campaign")
    nullableStringAdapter.toJson(writer, value_.utmCampaign)
    writer.name("utm_content")
    nullableStringAdapter.toJson(writer, value_.utmContent)
    writer.name("utm_medium")
    nullableStringAdapter.toJson(writer, value_.utmMedium)
    writer.name("utm_source")
    nullableStringAdapter.toJson(writer, value_.utmSource)
    writer.name("utm_term")
    nullableStringAdapter.toJson(writer, value_.utmTerm)
    writer.endObject()
  }
}
