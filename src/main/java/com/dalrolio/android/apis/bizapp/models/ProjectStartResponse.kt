/*
 * Holds four required JSON fields under snake_case keys: a list of cost ranges, a list of duration
 * ranges, a CTA info object and service offering alias/display-name pairs.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProjectStartResponse(
  @Json(name = "bucket_and_cost_ranges")
  public val bucketAndCostRanges: List<BucketAndCostRange>,
  @Json(name = "bucket_and_duration_ranges")
  public val bucketAndDurationRanges: List<BucketAndDurationRange>,
  @Json(name = "cta_info")
  public val ctaInfo: PortfolioCTAInfo,
  @Json(name = "service_offering_alias_and_display_names")
  public val serviceOfferingAliasAndDisplayNames: List<ServiceOfferingAliasAndDisplayName>,
)
