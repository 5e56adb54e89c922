/*
 * Reads and writes the verification completion model as JSON with Moshi. fromJson records in a bit
 * mask which of the five optional campaign fields appeared. That mask picks between the plain
 * constructor and Kotlin's synthetic defaults constructor, which is found by reflection once and
 * cached in constructorRef. toJson writes all seven keys in a fixed order and passes null values
 * on to the writer.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VerificationWithStringPasscodeCompleteInfoV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificationWithStringPasscodeCompleteInfoV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("session_id", "passcode",
      "utm_campaign", "utm_content", "utm_medium", "utm_source", "utm_term")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "utmCampaign")

  /**
   * Volatile, so a constructor found on one thread is seen by the others. Two first calls racing
   * may each look it up, but both store an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<VerificationWithStringPasscodeCompleteInfoV1>? = null

  public override fun fromJson(reader: JsonReader): VerificationWithStringPasscodeCompleteInfoV1 {
    var sessionId: String? = null
    var passcode: String? = null
    var utmCampaign: String? = null
    var utmContent: String? = null
    var utmMedium: String? = null
    var utmSource: String? = null
    var utmTerm: String? = null
    // One bit per field with a default; a cleared bit means the field was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
            "session_id", reader)
        1 -> passcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passcode",
            "passcode", reader)
        2 -> {
          utmCampaign = nullableStringAdapter.fromJson(reader)
          // Bit 2 marks utm_campaign, and bits 3 to 6 serve the next four fields in order. A key
          // given as explicit null still clears its bit.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          utmContent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          utmMedium = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          utmSource = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          utmTerm = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff83 leaves only bits 0 and 1 set. Those bits belong to the two required fields and
    // are never cleared, so equality means all five optional keys were seen. Example: a body with
    // only utm_source gives mask0 0xffffffdf, which fails this test.
    if (mask0 == 0xffffff83.toInt()) {
      // Every field with a default was read, so the constructor is called directly.
      return VerificationWithStringPasscodeCompleteInfoV1(
          sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
          passcode = passcode ?: throw Util.missingProperty("passcode", "passcode", reader),
          utmCampaign = utmCampaign,
          utmContent = utmContent,
          utmMedium = utmMedium,
          utmSource = utmSource,
          utmTerm = utmTerm
      )
    } else {
      // The synthetic constructor fills in the defaults for the fields that were not read.
      val localConstructor: Constructor<VerificationWithStringPasscodeCompleteInfoV1> =
          this.constructorRef ?: VerificationWithStringPasscodeCompleteInfoV1::class.java
          .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells the synthetic constructor which parameters to replace with
      // defaults. In the example above, set bits 2, 3, 4 and 6 mean every optional field except
      // utmSource falls back to null. The final null fills the marker parameter.
      return localConstructor.newInstance(
          sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
          passcode ?: throw Util.missingProperty("passcode", "passcode", reader),
          utmCampaign,
          utmContent,
          utmMedium,
          utmSource,
          utmTerm,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: VerificationWithStringPasscodeCompleteInfoV1?) {
    // A null model gets through only when this adapter is wrapped with nullSafe; called directly,
    // it rejects the null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("session_id")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("passcode")
    stringAdapter.toJson(writer, value_.passcode)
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

  public override fun toString(): String =
      buildString(66) { /* ktlint-disable max-line-length */
          // Capacity 66 covers the 21-character prefix, the 44-character class name and the
          // closing parenthesis.
          append("GeneratedJsonAdapter(").append("VerificationWithStringPasscodeCompleteInfoV1")
          .append(')') /* ktlint-enable max-line-length */
      }
}
