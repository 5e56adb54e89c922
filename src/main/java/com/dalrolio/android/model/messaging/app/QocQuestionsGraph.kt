package com.dalrolio.android.model.messaging.app

/**
 * Question graph walked from firstNodeId through the nodes map.
 */
data class QocQuestionsGraph(
    @com.dalrolio.android.ar.c(name = "root_node_id") val firstNodeId: String,
    @com.dalrolio.android.ar.c(name = "nodes") val nodes: Map<String, QocNode>,
    @com.dalrolio.android.ar.c(name = "questions") val questions: Map<String, QocQuestion>
)
