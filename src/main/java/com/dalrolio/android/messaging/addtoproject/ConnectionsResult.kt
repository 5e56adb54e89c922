package com.dalrolio.android.messaging.addtoproject

/** How a request to connect a project with businesses went. */
enum class ConnectionsResult {
    SUCCESS,
    SUCCESS_WITH_EMPTY_CONNECTED_BIZ_LIST,
    LEGACY_SUCCESS
}
