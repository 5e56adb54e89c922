package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Service area convex hull
 */
@JsonClass(generateAdapter = true)
data class ServiceAreaConvexHull(
    @Json(name = "convex_hull") val convexHull: List<LatLngPoint>
)
