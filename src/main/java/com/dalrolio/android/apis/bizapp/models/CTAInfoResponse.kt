package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Only cta_status is required; the other three fields default to null when absent.
 */
@e(generateAdapter = true)
public data class CTAInfoResponse(
  /**
   * Enum that describes a business's current state of quality to access CTA on mobile and desktop.
   */
  @c(name = "cta_status")
  public val ctaStatus: CtaStatusEnum,
  /**
   * Information for how to get in contact with account managers.
   */
  @c(name = "account_managers_info")
  public val accountManagersInfo: AccountManagersInfo? = null,
  /**
   * Information for businesses to submit an advertising inquiry.
   */
  @c(name = "advertising_inquiry_info")
  public val advertisingInquiryInfo: AdvertisingInquiryInfo? = null,
  @c(name = "cta_info")
  public val ctaInfo: CTAInfo? = null
) {
  /**
   * Enum that describes the returning CTA status
   */
  @e(generateAdapter = false)
  public enum class CtaStatusEnum(
    public val `value`: String
  ) {
    /**
     * Each JSON name matches its constant's value string, so a JSON name not listed here is not
     * mapped to any constant.
     */
    @c(name = "UNQUALIFIED_FOR_CTA")
    UNQUALIFIED_FOR_CTA("UNQUALIFIED_FOR_CTA"),
    @c(name = "EDIT_EXISTING")
    EDIT_EXISTING("EDIT_EXISTING"),
    @c(name = "CONTACT_ACCOUNT_MANAGERS")
    CONTACT_ACCOUNT_MANAGERS("CONTACT_ACCOUNT_MANAGERS"),
    @c(name = "ADVERTISING_INQUIRY")
    ADVERTISING_INQUIRY("ADVERTISING_INQUIRY"),
  }
}
