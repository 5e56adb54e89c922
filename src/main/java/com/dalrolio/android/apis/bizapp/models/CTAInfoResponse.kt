package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only cta_status is required; the other three fields default to null when absent.
 */
@JsonClass(generateAdapter = true)
public data class CTAInfoResponse(
  /**
   * Enum that describes a business's current state of quality to access CTA on mobile and desktop.
   */
  @Json(name = "cta_status")
  public val ctaStatus: CtaStatusEnum,
  /**
   * Information for how to get in contact with account managers.
   */
  @Json(name = "account_managers_info")
  public val accountManagersInfo: AccountManagersInfo? = null,
  /**
   * Information for businesses to submit an advertising inquiry.
   */
  @Json(name = "advertising_inquiry_info")
  public val advertisingInquiryInfo: AdvertisingInquiryInfo? = null,
  @Json(name = "cta_info")
  public val ctaInfo: CTAInfo? = null
) {
  /**
   * Enum that describes the returning CTA status
   */
  @JsonClass(generateAdapter = false)
  public enum class CtaStatusEnum(
    public val `value`: String
  ) {
    /**
     * Each JSON name matches its constant's value string, so a JSON name not listed here is not
     * mapped to any constant.
     */
    @Json(name = "UNQUALIFIED_FOR_CTA")
    UNQUALIFIED_FOR_CTA("UNQUALIFIED_FOR_CTA"),
    @Json(name = "EDIT_EXISTING")
    EDIT_EXISTING("EDIT_EXISTING"),
    @Json(name = "CONTACT_ACCOUNT_MANAGERS")
    CONTACT_ACCOUNT_MANAGERS("CONTACT_ACCOUNT_MANAGERS"),
    @Json(name = "ADVERTISING_INQUIRY")
    ADVERTISING_INQUIRY("ADVERTISING_INQUIRY"),
  }
}
