/*
 * Moshi reads root_node_id, nodes and questions into a start id and two string-keyed maps of
 * QocNode and QocQuestion.
 */
package com.dalrolio.android.model.messaging.app

data class QocQuestionsGraph(
    @com.squareup.moshi.Json(name = "root_node_id") val firstNodeId: String,
    @com.squareup.moshi.Json(name = "nodes") val nodes: Map<String, QocNode>,
    @com.squareup.moshi.Json(name = "questions") val questions: Map<String, QocQuestion>
)
