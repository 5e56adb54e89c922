/*
 * Moshi model pairing a neighbor count with user info and string-keyed profile photos.
 */
package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The count is its own field, separate from the list's size.
 */
@JsonClass(generateAdapter = true)
data class PublicNeighborsResponse(
  @Json(name = "public_neighbors_count")
  val publicNeighborsCount: Int,
  @Json(name = "public_neighbors_list")
  val publicNeighborsList: List<BasicUserInfo>,
  @Json(name = "public_neighbors_photos")
  val publicNeighborsPhotos: Map<String, UserProfilePhoto>
)
