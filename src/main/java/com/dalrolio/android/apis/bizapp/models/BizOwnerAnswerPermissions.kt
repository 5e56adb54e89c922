package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Owner Answer permissions.
 *
 * @property canDelete if this answer can be deleted
 * @property canEdit if this answer can be edited
 */
@JsonClass(generateAdapter = true)
public data class BizOwnerAnswerPermissions(
    @JsonName(name = "can_delete")
    public val canDelete: Boolean,
    @JsonName(name = "can_edit")
    public val canEdit: Boolean,
)
