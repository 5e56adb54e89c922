/*
 * Converts ConsumerClaimAuthData to and from JSON through Moshi. fromJson reads both required
 * strings through one shared adapter and the flag through a nullable Boolean adapter. It records
 * in mask0 whether the flag's key appeared, and that choice selects the direct constructor or a
 * cached reflective defaults constructor. toJson writes the three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ConsumerClaimAuthDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConsumerClaimAuthData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("claim_auth_token", "claim_id",
      "should_have_business")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "claimAuthToken")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null decodes to null instead of failing
   * as the primitive adapter would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "shouldHaveBusiness")

  @Volatile
  private var constructorRef: Constructor<ConsumerClaimAuthData>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ConsumerClaimAuthData").append(')')
  }

  override fun fromJson(reader: JsonReader): ConsumerClaimAuthData {
    reader.beginObject()
    var claimAuthToken: String? = null
    var claimId: String? = null
    var shouldHaveBusiness: Boolean? = null
    // Starts with every bit set; only bit 2 (value 4) is ever cleared, when should_have_business
    // is read, even if its value is null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> claimAuthToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claimAuthToken",
            "claim_auth_token", reader)
        1 -> claimId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claimId", "claim_id", reader)
        2 -> {
          shouldHaveBusiness = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Equal to 0xfffffffb only when the flag's key was present. For example
    // {"claim_auth_token":"a","claim_id":"b"} leaves mask0 at -1, so the defaults constructor sees
    // bit 2 set and fills shouldHaveBusiness with its default.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ConsumerClaimAuthData(
          claimAuthToken = claimAuthToken ?: throw Util.missingProperty("claimAuthToken",
              "claim_auth_token", reader),
          claimId = claimId ?: throw Util.missingProperty("claimId", "claim_id", reader),
          shouldHaveBusiness = shouldHaveBusiness
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ConsumerClaimAuthData> = this.constructorRef ?:
          ConsumerClaimAuthData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // Required strings are checked before the call, so a missing key throws missingProperty
      // rather than reaching the constructor.
      return localConstructor.newInstance(
          claimAuthToken ?: throw Util.missingProperty("claimAuthToken", "claim_auth_token", reader),
          claimId ?: throw Util.missingProperty("claimId", "claim_id", reader),
          shouldHaveBusiness,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ConsumerClaimAuthData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("claim_auth_token")
    stringAdapter.toJson(writer, value_.claimAuthToken)
    writer.name("claim_id")
    stringAdapter.toJson(writer, value_.claimId)
    writer.name("should_have_business")
    nullableBooleanAdapter.toJson(writer, value_.shouldHaveBusiness)
    writer.endObject()
  }
}
