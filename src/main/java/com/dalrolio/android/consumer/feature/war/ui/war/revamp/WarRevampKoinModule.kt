package com.dalrolio.android.consumer.feature.war.ui.war.revamp

import com.dalrolio.android.drafts.ReviewDraftRepository
import com.dalrolio.android.featureflags.FeatureFlags
import com.dalrolio.android.reviewlogging.WarSignalsPresenterFactory
import com.dalrolio.android.reviewlogging.WriteReviewLogger
import com.dalrolio.android.reviewtext.ReviewTextUtils
import com.dalrolio.android.topicsrepository.SuggestedTopicsRepository
import com.dalrolio.android.reviewrepository.ReviewRepository
import com.dalrolio.android.reviewsubmission.ReviewSubmitter
import com.dalrolio.android.reviewvalidation.ReviewValidator
import com.dalrolio.android.warstate.WarStateStore
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * What the revamped write-a-review screen's presenters get from Koin besides the app's own (the
 * data repository, the sign-in, the tracker, the clock): the review's rules, its analytics, the post,
 * its draft, the topics suggested as it is written, its text's log and the reviews suggested after it.
 */
object WarRevampKoinModule {
    val module = module {
        single { ReviewValidator() }
        single { WarStateStore(get(), get()) }
        single { ReviewRepository() }
        single { ReviewSubmitter(get()) }
        single { FeatureFlags() }
        single { ReviewDraftRepository(get()) }
        single { SuggestedTopicsRepository() }
        single { ReviewTextUtils }
        single { WriteReviewLogger(get()) }
        single { WarSignalsPresenterFactory(get()) }
    }

    @JvmStatic
    fun load() {
        loadKoinModules(module)
    }
}
