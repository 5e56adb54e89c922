package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class BusinessLocationSearchResult(
  @JsonName(name = "formatted_address")
  public val formattedAddress: String,
  @JsonName(name = "id")
  public val `id`: String,
  @JsonName(name = "name")
  public val name: String,
  @JsonName(name = "unread_message_count")
  public val unreadMessageCount: Int,
  @JsonName(name = "photo")
  public val photo: Photo? = null,
  @JsonName(name = "is_eligible_for_leads_center")
  public val isEligibleForLeadsCenter: Boolean? = null,
  @JsonName(name = "is_leads_center_bunsen_cohorted_android")
  public val isLeadsCenterBunsenCohortedAndroid: Boolean? = null,
  @JsonName(name = "is_leads_center_bunsen_cohorted_ios")
  public val isLeadsCenterBunsenCohortedIos: Boolean? = null,
  @JsonName(name = "needs_attention_lead_count")
  public val needsAttentionLeadCount: Int? = null,
  @JsonName(name = "unread_lead_count")
  public val unreadLeadCount: Int? = null,
) {
  // The id is written directly after the address, without its own label.
  override fun toString(): String =
      "BusinessLocationSearchResult(formattedAddress=$formattedAddress${""}$`id`, name=$name, " +
      "unreadMessageCount=$unreadMessageCount, photo=$photo, " +
      "isEligibleForLeadsCenter=$isEligibleForLeadsCenter, " +
      "isLeadsCenterBunsenCohortedAndroid=$isLeadsCenterBunsenCohortedAndroid, " +
      "isLeadsCenterBunsenCohortedIos=$isLeadsCenterBunsenCohortedIos, " +
      "needsAttentionLeadCount=$needsAttentionLeadCount, unreadLeadCount=$unreadLeadCount)"
}
