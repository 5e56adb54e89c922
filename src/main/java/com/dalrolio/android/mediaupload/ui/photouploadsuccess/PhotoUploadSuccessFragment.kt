/*
 * Success screen shown after a photo upload. The presenter posts either a Default or a
 * DirectTransition state, and the matching handler sets the title and message. Each handler then
 * starts a 2-second main-thread timer that sends an event back through the event bus. The
 * presenter answers that event with a StateChange holding a destination, and navigateToDestination
 * starts that activity and finishes the host. onDestroyView cancels any pending timer, so no event
 * is sent once the views are gone.
 */
package com.dalrolio.android.mediaupload.ui.photouploadsuccess

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrolio.android.R
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.bizpageflags.BizPageRedesignFlag
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.featureflags.FeatureFlagManager
import com.dalrolio.android.mediauploadsuccess.PhotoUploadSuccessDependencies
import com.dalrolio.android.presentation.Presenter
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.statechanges.StateChange.Simple as StateChange
import com.dalrolio.android.mviview.FragmentInjector
import com.dalrolio.android.navigation.NavigationIntents
import com.dalrolio.android.util.StringUtils
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode

class PhotoUploadSuccessFragment : AutoMviFragment<PhotoUploadSuccessEvent, PhotoUploadSuccessState>(), KoinComponent {

    private val niceShotView by viewInjector.view<CookbookTextView>(R.id.nice_shot)
    private val postedMessageView by viewInjector.view<CookbookTextView>(R.id.your_photo_has_been_posted)

    /**
     * Kept as fields only so onDestroyView can remove the posted runnable; the same applies to the
     * dismiss pair below.
     */
    private var warTransitionHandler: Handler? = null
    private var warTransitionRunnable: Runnable? = null

    private var dismissHandler: Handler? = null
    private var dismissRunnable: Runnable? = null

    private val featureFlags by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<FeatureFlagManager>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_photo_upload_success, container, false)
    }

    override fun onDestroyView() {
        // Both timers are cancelled before super.onDestroyView, so a timer that has not fired
        // cannot send an event into a torn-down view.
        warTransitionRunnable?.let { runnable -> warTransitionHandler?.removeCallbacks(runnable) }
        dismissRunnable?.let{ runnable -> dismissHandler?.removeCallbacks(runnable) }
        super.onDestroyView()
    }

    override fun createPresenter(): Presenter<PhotoUploadSuccessEvent> {
        return PhotoUploadSuccessPresenter(viewInjector.eventBus, FragmentInjector.get(this, PhotoUploadSuccessDependencies::class))
    }

    @StateHandler(stateClass = PhotoUploadSuccessState.Default::class)
    private fun setupViews(state: PhotoUploadSuccessState.Default) {
        // The title is chosen by plural rules on the presenter's photoCount, which is 1 when the
        // service returned no photo list.
        niceShotView.text = StringUtils.getQuantityString(context, R.plurals.media_success_title, state.photoCount)
        // With the flag on, the message is the same in both states; with it off, Default uses a
        // fixed string, while DirectTransition uses a count-based plural.
        postedMessageView.text = if (featureFlags.get<Boolean>(BizPageRedesignFlag.PRE_REDESIGN_PHOTO_UPLOAD)) {
            getString(R.string.your_photos_and_videos_will_be_posted_shortly)
        } else {
            getString(R.string.your_content_has_been_posted)
        }

        dismissHandler = Handler(Looper.getMainLooper())
        dismissRunnable = Runnable { viewInjector.eventBus.sendEvent(PhotoUploadSuccessEvent.DismissTimerComplete) }

        // After 2000 ms, DismissTimerComplete makes the presenter emit a BackDestination.
        dismissRunnable?.apply { dismissHandler?.postDelayed(this, 2000L) }
    }

    @StateHandler(stateClass = PhotoUploadSuccessState.DirectTransition::class)
    private fun setupDirectTransitionViews(state: PhotoUploadSuccessState.DirectTransition) {
        niceShotView.text = StringUtils.getQuantityString(context, R.plurals.media_success_title, state.photoCount)
        postedMessageView.text = if (featureFlags.get<Boolean>(BizPageRedesignFlag.PRE_REDESIGN_PHOTO_UPLOAD)) {
            getString(R.string.your_photos_and_videos_will_be_posted_shortly)
        } else {
            StringUtils.getQuantityString(context, R.plurals.your_photo_has_been_posted, state.photoCount)
        }

        warTransitionHandler = Handler(Looper.getMainLooper())
        warTransitionRunnable = Runnable { viewInjector.eventBus.sendEvent(PhotoUploadSuccessEvent.WarTransitionTimerComplete) }

        // After 2000 ms, WarTransitionTimerComplete makes the presenter emit a WarDestination.
        warTransitionRunnable?.apply { warTransitionHandler?.postDelayed(this, 2000L) }
    }

    @StateHandler(stateClass = StateChange::class)
    private fun navigateToDestination(state: StateChange) {
        val destination = state.state

        // Any other state carried by the StateChange matches neither branch and is ignored.
        when (destination) {
            is PhotoUploadSuccessState.WarDestination -> {
                // If the fragment is no longer attached to an activity, navigation is skipped
                // silently.
                activity?.let {
                    // The photo count is the list size, or DEFAULT_PHOTO_COUNT when the list is
                    // null; for example, a null list sends 0 to the write-review intent.
                    val intent = NavigationIntents.instance().writeReviewIntent(it, destination.businessId, destination.photos?.size
                        ?: DEFAULT_PHOTO_COUNT, destination.photos, destination.reactionsBap)
                    it.startActivity(intent)
                    // The host activity finishes after starting the destination, so the success
                    // screen is not kept on the back stack.
                    it.finish()
                }
            }
            is PhotoUploadSuccessState.BackDestination -> {
                activity?.let {
                    val intent = NavigationIntents.instance().returnIntent(it, destination.photos?.size
                        ?: DEFAULT_PHOTO_COUNT, destination.businessId)
                    it.startActivity(intent)
                    it.finish()
                }
            }
        }
    }

    companion object {
        /**
         * Used only for navigation; the presenter's title count falls back to 1 instead.
         */
        const val DEFAULT_PHOTO_COUNT = 0
    }
}
