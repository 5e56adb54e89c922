package com.dalrolio.android.consumer.feature.war.ui.war.revamp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalrolio.android.R
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.basicreview.BasicReview
import com.dalrolio.android.cookbook.CookbookAlert
import com.dalrolio.android.intentparams.MediaUploadIntents
import com.dalrolio.android.intents.ActivityConfirmAccountIntentsBase
import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode
import com.dalrolio.android.navigation.IntentFetcher
import com.dalrolio.android.navigation.LoginIntents
import com.dalrolio.android.navigation.OnboardingIntents
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.ui.activities.media.ActivityMediaContributionDelegate

/* What the revamped write-a-review screen asks of the app's shared classes. */

/** The screen's bus, as its states' handlers post to it. */
internal val WarRevampFragment.eventBusLazy: Lazy<EventBusRx> get() = lazyOf(eventBus)

/** Shows the alert at the top of [activity]'s screen until its close button is pressed, then runs [onDismiss]. */
internal fun CookbookAlert.show(activity: Activity, onDismiss: (() -> Unit)?) {
    val root = activity.window.decorView as ViewGroup
    setOnCloseClickListener {
        root.removeView(this)
        onDismiss?.invoke()
    }
    root.addView(
        this,
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
    )
}

/** How many times the user was asked to turn notifications on. */
internal fun ApplicationSettings.notificationPromptCount(): Int =
    preferences.getInt("notification_prompt_count", 0)

/** The user's review of the business, as the posted review is told. */
internal val YelpBusiness.userReview: BasicReview?
    get() = review?.let {
        BasicReview(null, id, name, null, null, it.id, null, null, it.text, null, null, null, it.timeCreated, it.rating)
    }

/** The account confirmation, telling why it is asked for (a string resource). */
internal fun ActivityConfirmAccountIntentsBase.createIntent(context: Context, messageRes: Int, data: Intent?, requestCode: Int?): Intent =
    OnboardingIntents.ConfirmAccountRouter().confirmAccountIntent(context, requestCode ?: 0, data, context.getString(messageRes))

/** The login's intents. */
internal fun IntentFetcher.loginRouter(): LoginIntents = loginIntents

internal fun LoginIntents.intents(): LoginIntents = this

/** The media upload's intents: the picker of photos and videos for a review. */
internal fun IntentFetcher.mediaUploadRouter(): WarMediaUploadIntents = WarMediaUploadIntents

internal fun WarMediaUploadIntents.intents(): WarMediaUploadIntents = this

internal object WarMediaUploadIntents {
    /** The picker for the review of [businessId], opened from [source] in [mode]; [multiple]: several may be picked. */
    fun createIntent(
        context: Context,
        source: String,
        businessId: String?,
        mode: MediaUploadMode,
        params: MediaUploadIntents.Params,
        multiple: Boolean,
    ): Intent = Intent(context, ActivityMediaContributionDelegate::class.java)
        .putExtra("source", source)
        .putExtra("business_id", businessId)
        .putExtra("extra_media_upload_mode", mode)
        .putExtra("allow_multiple", multiple)
        .putExtra("is_video_only", params.isVideoOnly)
}

/** What the review impact sheet tells the screen: once closed, the screen takes the focus back. */
class ReviewImpactCallbacks(private val fragment: WarRevampFragment) : com.dalrolio.android.reviewimpact.ReviewImpactComponent.Callbacks {
    override fun onClosed() {
        fragment.view?.requestFocus()
    }
}
