/*
 * Moshi maps the JSON fields question and next_node_info onto these two string-typed properties.
 */
package com.dalrolio.android.model.messaging.app

data class QocNode(
    @com.squareup.moshi.Json(name = "question") val questionKey: String,
    @com.squareup.moshi.Json(name = "next_node_info") val nextNodeInfo: Map<String, String>
)
