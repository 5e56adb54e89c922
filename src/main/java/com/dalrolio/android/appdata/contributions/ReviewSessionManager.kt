package com.dalrolio.android.appdata.contributions

import com.dalrolio.bunsen.Bunsen
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

/**
 * The review session under way: from the moment the user starts a review until it is posted, by
 * its id and whether it writes a new review or updates one; its completion is logged once.
 */
class ReviewSessionManager : KoinComponent {
    /** How a session changes the user's review, by the name its events log. */
    enum class UpdateType(val typeName: String) {
        NEW_REVIEW("new_review"),
        UPDATE_REVIEW("update_review")
    }

    var isSessionActive = false
    var sessionId: UUID = UUID.randomUUID()
    var updateType = UpdateType.NEW_REVIEW
    val bunsenLazy: Lazy<Bunsen> = inject()
}
