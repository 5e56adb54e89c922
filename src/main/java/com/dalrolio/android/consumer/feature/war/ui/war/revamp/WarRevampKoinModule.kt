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
import android.content.Context
import android.net.ConnectivityManager
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.datacache.DataCache
import com.dalrolio.android.experimentconfig.ExperimentConfig
import com.dalrolio.android.intents.ActivityConfirmAccountIntentsBase
import com.dalrolio.android.reviewpublishing.ReviewPublisher
import com.dalrolio.android.sessiontracking.SessionTracker
import com.dalrolio.android.uicommon.AlertPresenter
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * What the revamped write-a-review screen's presenters get from Koin besides the app's own (the
 * data repository, the sign-in, the tracker, the clock): the review's rules, its analytics, the post,
 * its draft, the topics suggested as it is written, its text's log and the reviews suggested after it;
 * and what its fragment shows with: the cache of posted reviews, the alerts, the experiments, the
 * writing session, the posted reviews' publisher, the network, the account confirmation's intents.
 * The caption intents and the photo suggestions' source have no implementation in this build.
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
        single { DataCache.Accessor() }
        single { AlertPresenter(AppData.instance()) }
        single { ExperimentConfig(get()) }
        single { SessionTracker() }
        single { ReviewPublisher() }
        factory { AppData.instance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
        single<ActivityConfirmAccountIntentsBase> { object : ActivityConfirmAccountIntentsBase() {} }
    }

    @JvmStatic
    fun load() {
        loadKoinModules(module)
    }
}
