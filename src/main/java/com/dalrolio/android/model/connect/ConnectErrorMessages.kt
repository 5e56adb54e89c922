/*
 * Pairs each connect error case with a lowercase snake_case string code held in value.
 */
package com.dalrolio.android.model.connect

internal enum class ConnectErrorMessages(val value: String) {
    POST_NOT_FOUND("post_not_found"),
    UNABLE_TO_FETCH_FOLLOW_STATUS("unable_to_fetch_follow_status"),
    UNABLE_TO_FETCH_POSTS("unable_to_fetch_posts"),
    BUSINESS_POST_LIST_EMPTY("business_post_list_empty"),
}
