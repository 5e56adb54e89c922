package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

@e(generateAdapter = true)
public data class PortfolioProjectOrDraft(
    @c(name = "display_index_offset")
    public val displayIndexOffset: Int,
    @c(name = "id")
    public val id: String,
    @c(name = "is_draft")
    public val isDraft: Boolean,
    @c(name = "is_from_admin")
    public val isFromAdmin: Boolean,
    @c(name = "is_publishable")
    public val isPublishable: Boolean,
    @c(name = "photo_ids")
    public val photoIds: List<String>,
    @c(name = "project_photo_id_map")
    public val projectPhotoIdMap: Map<String, ProjectPhoto>,
    @c(name = "service_offering_alias_and_display_names")
    public val serviceOfferingAliasAndDisplayNames: List<ServiceOfferingAliasAndDisplayName>,
    @c(name = "user_user_id_map")
    public val userUserIdMap: Map<String, User>,
    @c(name = "bucket_and_cost_range") @XNullable
    public val bucketAndCostRange: NullableBucketAndCostRange? = null,
    @c(name = "bucket_and_duration_range") @XNullable
    public val bucketAndDurationRange: NullableBucketAndDurationRange? = null,
    @c(name = "completion_month") @XNullable
    public val completionMonth: Int? = null,
    @c(name = "completion_year") @XNullable
    public val completionYear: Int? = null,
    @c(name = "cover_photo_id") @XNullable
    public val coverPhotoId: String? = null,
    @c(name = "cta_alias_and_display_name") @XNullable
    public val ctaAliasAndDisplayName: NullableCTAAliasAndDisplayName? = null,
    @c(name = "description") @XNullable
    public val description: String? = null,
    @c(name = "name") @XNullable
    public val name: String? = null,
)
