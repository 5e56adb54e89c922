/*
 * Holds one portfolio project or draft as read from JSON, with Moshi mapping each snake_case key
 * to a Kotlin property. Photo ids appear both as a list and as the keys of a map to ProjectPhoto
 * values, and users sit in a map keyed by String.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time. All nine properties without a default must appear
 * in the JSON, or parsing throws. Properties that default to null keep null when their key is
 * absent.
 */
@JsonClass(generateAdapter = true)
public data class PortfolioProjectOrDraft(
    @Json(name = "display_index_offset")
    public val displayIndexOffset: Int,
    @Json(name = "id")
    public val id: String,
    @Json(name = "is_draft")
    public val isDraft: Boolean,
    @Json(name = "is_from_admin")
    public val isFromAdmin: Boolean,
    @Json(name = "is_publishable")
    public val isPublishable: Boolean,
    @Json(name = "photo_ids")
    public val photoIds: List<String>,
    @Json(name = "project_photo_id_map")
    public val projectPhotoIdMap: Map<String, ProjectPhoto>,
    @Json(name = "service_offering_alias_and_display_names")
    public val serviceOfferingAliasAndDisplayNames: List<ServiceOfferingAliasAndDisplayName>,
    @Json(name = "user_user_id_map")
    public val userUserIdMap: Map<String, User>,
    @Json(name = "bucket_and_cost_range") @XNullable
    public val bucketAndCostRange: NullableBucketAndCostRange? = null,
    @Json(name = "bucket_and_duration_range") @XNullable
    public val bucketAndDurationRange: NullableBucketAndDurationRange? = null,
    @Json(name = "completion_month") @XNullable
    public val completionMonth: Int? = null,
    @Json(name = "completion_year") @XNullable
    public val completionYear: Int? = null,
    @Json(name = "cover_photo_id") @XNullable
    public val coverPhotoId: String? = null,
    @Json(name = "cta_alias_and_display_name") @XNullable
    public val ctaAliasAndDisplayName: NullableCTAAliasAndDisplayName? = null,
    @Json(name = "description") @XNullable
    public val description: String? = null,
    @Json(name = "name") @XNullable
    public val name: String? = null,
)
