/*
 * Builds the intents that open ActivityWarFlow and turns such extras back into a
 * WriteReviewViewModel. Each intent carries extra_start_destination, which ActivityWarFlow reads
 * to choose its start screen, plus keys that fromBundle partly reads back, so the key strings on
 * both sides must match. As a KoinComponent, the router fetches LocaleSettings from Koin while
 * building the view model.
 */
package com.dalrolio.android.ui.activities.reviews

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalrolio.android.appdata.LocaleSettings
import org.koin.core.component.KoinComponent
import com.dalrolio.android.locale.LocaleMapper
import com.dalrolio.android.model.reviews.app.WarToast
import com.dalrolio.android.model.enums.ReviewState
import com.dalrolio.android.war.WriteReviewViewModel

object WarFlowRouter : KoinComponent {

    /**
     * Every field is optional, and a null field adds no extra, so the receiver sees the key as
     * absent.
     */
    data class WarStateParams(
        val intendedReviewState: ReviewState? = null,
        val forceReviewEdit: Boolean? = null,
        val updateReview: Boolean? = null
    )

    enum class StartDestination {
        REVIEW_SUGGESTIONS,
        WRITE_REVIEW
    }

    /**
     * A null reviewSource or hireProjectId adds no extra.
     */
    fun createReviewSuggestionsIntent(context: Context, reviewSource: String?, hireProjectId: String?): Intent {
        return Intent(context, ActivityWarFlow::class.java)
            .apply {
                putExtra("extra_start_destination", StartDestination.REVIEW_SUGGESTIONS)
                if (reviewSource != null) {
                    putExtra("review_source", reviewSource)
                }

                if (hireProjectId != null) {
                    putExtra("hire_project_id", hireProjectId)
                }
            }
    }

    fun createWriteReviewIntent(
        context: Context,
        businessId: String?,
        reviewSource: String?,
        numStars: Int? = null,
        toast: WarToast = WarToast.NO_TOAST,
        suggestionUuid: String? = null,
        stateParams: WarStateParams? = null
    ): Intent {
        return Intent(context, ActivityWarFlow::class.java)
            .apply {
                putExtra("extra_start_destination", StartDestination.WRITE_REVIEW)
                // business_id and review_source are written even when null, unlike the other
                // optional values.
                putExtra("business_id", businessId)
                putExtra("review_source", reviewSource)

                if (numStars != null) {
                    putExtra("num_stars", numStars)
                }

                // toast is always written; NO_TOAST is stored when no toast is given.
                putExtra("war_toast", toast)

                if (suggestionUuid != null) {
                    putExtra("suggestion_uuid", suggestionUuid)
                }

                if (stateParams?.intendedReviewState != null) {
                    putExtra("intend_review_state", stateParams.intendedReviewState)
                }

                if (stateParams?.forceReviewEdit != null) {
                    putExtra("force_review_edit", stateParams.forceReviewEdit)
                }

                if (stateParams?.updateReview != null) {
                    putExtra("update_selected", stateParams.updateReview)
                }
            }
    }

    /**
     * Missing keys fall back to defaults. review_source becomes an empty string, including when it
     * was stored as null; force_review_edit becomes false and num_stars becomes 0. business_id,
     * suggestion_uuid and war_toast stay null.
     */
    fun fromBundle(bundle: Bundle): WriteReviewViewModel {
        return WriteReviewViewModel().apply {
            reviewData.businessId = bundle.getString("business_id")
            reviewData.reviewSource = bundle.getString("review_source", "")
            reviewData.forceReviewEdit = bundle.getBoolean("force_review_edit", false)
            reviewData.numStars = bundle.getInt("num_stars", 0)
            reviewData.suggestionUuid = bundle.getString("suggestion_uuid")
            // The nullable cast accepts a missing extra as null but throws if the key holds a
            // value of another type.
            warToast = bundle.getSerializable("war_toast") as WarToast?

            val localeSettings: LocaleSettings = getKoin().get(LocaleSettings::class, null, null)
            // LocaleSettings is looked up in Koin on each call, so it must be registered before
            // fromBundle runs.
            locale = LocaleMapper.fromLocaleSettings(localeSettings)
        }
    }
}
