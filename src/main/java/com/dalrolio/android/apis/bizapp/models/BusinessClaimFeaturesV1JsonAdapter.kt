/*
 * Converts BusinessClaimFeaturesV1 to and from JSON with Moshi by handing each nested object to
 * its own adapter. Both properties are required and have no defaults, so fromJson needs no bitmask
 * and calls the constructor directly once the object is read.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BusinessClaimFeaturesV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusinessClaimFeaturesV1>() {
  /**
   * Index 0 is biz_user_information and 1 is business_information, matching the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("biz_user_information",
      "business_information")

  private val claimBizUserPassportV1Adapter: JsonAdapter<ClaimBizUserPassportV1> =
      moshi.adapter(ClaimBizUserPassportV1::class.java, emptySet(), "bizUserInformation")

  private val claimBusinessPassportV1Adapter: JsonAdapter<ClaimBusinessPassportV1> =
      moshi.adapter(ClaimBusinessPassportV1::class.java, emptySet(), "businessInformation")

  override fun fromJson(reader: JsonReader): BusinessClaimFeaturesV1 {
    var bizUserInformation: ClaimBizUserPassportV1? = null
    var businessInformation: ClaimBusinessPassportV1? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here; unknown keys are skipped, and a repeated key overwrites the
        // earlier value.
        0 -> bizUserInformation = claimBizUserPassportV1Adapter.fromJson(reader) ?: throw
        Util.unexpectedNull("bizUserInformation", "biz_user_information", reader)
        1 -> businessInformation = claimBusinessPassportV1Adapter.fromJson(reader) ?: throw
        Util.unexpectedNull("businessInformation", "business_information", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after endObject; a key that never appeared fails here through
    // Util.missingProperty, so an empty object fails on bizUserInformation first.
    return BusinessClaimFeaturesV1(
        bizUserInformation = bizUserInformation ?: throw
        Util.missingProperty("bizUserInformation", "biz_user_information", reader),
        businessInformation = businessInformation ?: throw
        Util.missingProperty("businessInformation", "business_information", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BusinessClaimFeaturesV1?) {
    // Null is rejected; wrap with nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("biz_user_information")
    claimBizUserPassportV1Adapter.toJson(writer, value.bizUserInformation)
    writer.name("business_information")
    claimBusinessPassportV1Adapter.toJson(writer, value.businessInformation)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BusinessClaimFeaturesV1)"
}
