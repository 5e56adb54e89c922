/*
 * Maps CTAInfoResponse to and from JSON with one required enum, cta_status, and three optional
 * nested objects that default to null. Parsing fills locals in any key order and clears one bit of
 * mask0 for each optional key it sees. After the object closes, the plain constructor runs if all
 * three were seen. Otherwise a cached reflective constructor receives the mask, so the model
 * applies its own defaults to the unread fields. Writing always emits all four keys in declaration
 * order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CTAInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CTAInfoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cta_status",
      "account_managers_info", "advertising_inquiry_info", "cta_info")

  /**
   * Turns the cta_status string into one of the CtaStatusEnum constants through the adapter Moshi
   * returns for that enum.
   */
  private val ctaStatusEnumAdapter: JsonAdapter<CTAInfoResponse.CtaStatusEnum> =
      moshi.adapter(CTAInfoResponse.CtaStatusEnum::class.java, emptySet(), "ctaStatus")

  private val nullableAccountManagersInfoAdapter: JsonAdapter<AccountManagersInfo?> =
      moshi.adapter(AccountManagersInfo::class.java, emptySet(), "accountManagersInfo")

  private val nullableAdvertisingInquiryInfoAdapter: JsonAdapter<AdvertisingInquiryInfo?> =
      moshi.adapter(AdvertisingInquiryInfo::class.java, emptySet(), "advertisingInquiryInfo")

  private val nullableCTAInfoAdapter: JsonAdapter<CTAInfo?> = moshi.adapter(CTAInfo::class.java,
      emptySet(), "ctaInfo")

  /**
   * Holds the reflective defaults constructor after its first lookup, so later partial reads skip
   * getDeclaredConstructor. Volatile makes the reference visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<CTAInfoResponse>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CTAInfoResponse").append(')') }

  public override fun fromJson(reader: JsonReader): CTAInfoResponse {
    var ctaStatus: CTAInfoResponse.CtaStatusEnum? = null
    var accountManagersInfo: AccountManagersInfo? = null
    var advertisingInquiryInfo: AdvertisingInquiryInfo? = null
    var ctaInfo: CTAInfo? = null
    // Bit positions are constructor parameter indexes: bit 1 is account_managers_info, bit 2 is
    // advertising_inquiry_info and bit 3 is cta_info. Bit 0 (cta_status) is never cleared because
    // that parameter has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> ctaStatus = ctaStatusEnumAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ctaStatus", "cta_status", reader)
        // A JSON null still clears the bit, so null passes through as an explicit value.
        1 -> {
          accountManagersInfo = nullableAccountManagersInfoAdapter.fromJson(reader)
          // Clear the bit of the defaulted parameter that was read
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          advertisingInquiryInfo = nullableAdvertisingInquiryInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          ctaInfo = nullableCTAInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // With all three optional keys read, -1 with bits 1, 2 and 3 cleared gives 0xfffffff1. For
    // example, if only account_managers_info is present, the mask is 0xfffffffd, which leaves bits
    // 2 and 3 set and takes the reflective path.
    if (mask0 == 0xfffffff1.toInt()) {
      // Every defaulted parameter was read, so call the constructor directly
      return CTAInfoResponse(
          ctaStatus = ctaStatus ?: throw Util.missingProperty("ctaStatus", "cta_status", reader),
          accountManagersInfo = accountManagersInfo,
          advertisingInquiryInfo = advertisingInquiryInfo,
          ctaInfo = ctaInfo
          )
    } else {
      // Let the synthetic constructor fill in the missing defaults
      val localConstructor: Constructor<CTAInfoResponse> = this.constructorRef ?:
          CTAInfoResponse::class.java.getDeclaredConstructor(
          CTAInfoResponse.CtaStatusEnum::class.java, AccountManagersInfo::class.java,
          AdvertisingInquiryInfo::class.java, CTAInfo::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With mask 0xfffffffd, the constructor keeps the parsed accountManagersInfo and uses the
      // declared null defaults for advertisingInquiryInfo and ctaInfo. The trailing null fills the
      // marker parameter.
      return localConstructor.newInstance(
          ctaStatus ?: throw Util.missingProperty("ctaStatus", "cta_status", reader),
          accountManagersInfo,
          advertisingInquiryInfo,
          ctaInfo,
          mask0,
          null
          )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CTAInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The optional fields are written even when null, and each null is handed to its nullable
    // adapter.
    writer.name("cta_status")
    ctaStatusEnumAdapter.toJson(writer, value_.ctaStatus)
    writer.name("account_managers_info")
    nullableAccountManagersInfoAdapter.toJson(writer, value_.accountManagersInfo)
    writer.name("advertising_inquiry_info")
    nullableAdvertisingInquiryInfoAdapter.toJson(writer, value_.advertisingInquiryInfo)
    writer.name("cta_info")
    nullableCTAInfoAdapter.toJson(writer, value_.ctaInfo)
    writer.endObject()
  }
}
