package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessLocationSearchResult(
  @Json(name = "formatted_address")
  public val formattedAddress: String,
  @Json(name = "id")
  public val `id`: String,
  @Json(name = "name")
  public val name: String,
  @Json(name = "unread_message_count")
  public val unreadMessageCount: Int,
  @Json(name = "photo")
  public val photo: Photo? = null,
  @Json(name = "is_eligible_for_leads_center")
  public val isEligibleForLeadsCenter: Boolean? = null,
  @Json(name = "is_leads_center_bunsen_cohorted_android")
  public val isLeadsCenterBunsenCohortedAndroid: Boolean? = null,
  @Json(name = "is_leads_center_bunsen_cohorted_ios")
  public val isLeadsCenterBunsenCohortedIos: Boolean? = null,
  @Json(name = "needs_attention_lead_count")
  public val needsAttentionLeadCount: Int? = null,
  @Json(name = "unread_lead_count")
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
