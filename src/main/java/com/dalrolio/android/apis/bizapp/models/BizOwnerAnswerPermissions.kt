package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Owner Answer permissions.
 *
 * @property canDelete if this answer can be deleted
 * @property canEdit if this answer can be edited
 */
@JsonClass(generateAdapter = true)
public data class BizOwnerAnswerPermissions(
    @Json(name = "can_delete")
    public val canDelete: Boolean,
    @Json(name = "can_edit")
    public val canEdit: Boolean,
)
