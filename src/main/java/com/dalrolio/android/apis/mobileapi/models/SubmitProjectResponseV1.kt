package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json

/**
 * This is a model class for SubmitProjectResponseV1 for response data.
 *
 * @constructor
 * @param allMessagesSucceeded - Whether all outgoing messages were successfully dispatched.
 * @param numMessagesSent - The number of messages sent.
 * @param projectId - ID of the project.
 */
data class SubmitProjectResponseV1(
        @Json (name = "all_messages_succeeded") var allMessagesSucceeded: Boolean,
        @Json (name = "num_messages_sent") var numMessagesSent: Int,
        @Json (name = "project_id") var projectId: String
) {
}
