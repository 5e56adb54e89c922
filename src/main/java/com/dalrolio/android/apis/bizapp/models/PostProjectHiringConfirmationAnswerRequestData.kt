package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Wraps the answer under a single "answer" key, and that key is required.
 */
@JsonClass(generateAdapter = true)
data class PostProjectHiringConfirmationAnswerRequestData(
    @JsonName(name = "answer") val answer: PostProjectHiringConfirmationAnswer
)
