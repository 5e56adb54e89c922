/*
 * Carries the list of project IDs sent as the single project_ids field of a JSON object.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProjectReorderingBody(
  @Json(name = "project_ids")
  public val projectIds: List<String>,
)
