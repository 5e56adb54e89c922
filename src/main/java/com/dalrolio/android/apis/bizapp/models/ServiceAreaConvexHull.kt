package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Service area convex hull
 */
@JsonClass(generateAdapter = true)
data class ServiceAreaConvexHull(
    @JsonName(name = "convex_hull") val convexHull: List<LatLngPoint>
)
