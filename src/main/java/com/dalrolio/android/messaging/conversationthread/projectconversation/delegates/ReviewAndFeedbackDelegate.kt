/*
 * Shows or hides the review feedback call-to-action in rootView as bus states arrive, and reports
 * its total height to registered listeners. That height is the measured height plus vertical
 * margins, and 0 when the call-to-action is hidden. The views are looked up once at construction,
 * so rootView must already contain those ids. A newly added listener immediately receives the
 * current height if the call-to-action is visible, and onDestroy drops all listeners.
 */
package com.dalrolio.android.messaging.conversationthread.projectconversation.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.flexbox.FlexboxLayout
import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.core.states.AutoMviViewState
import com.dalrolio.android.featureconfig.MessagingFeatureConfig
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent
import com.dalrolio.android.messaging.conversationthread.ConversationThreadPresenter
import com.dalrolio.android.messaging.conversationthread.ConversationThreadViewState
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ReviewAndFeedbackDelegate(
    private val fragmentManager: FragmentManager,
    private val rootView: View,
    private val questionsListener: ConversationThreadPresenter,
    eventBus: EventBusRx,
    lifecycle: Lifecycle
) : DefaultLifecycleObserver, KoinComponent {
    /**
     * Resolves MessagingFeatureConfig from Koin on first access only, with access synchronized
     * across threads.
     */
    private val initFeatureCaches = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MessagingFeatureConfig>()
    }

    private val relatedToReview: TextView = rootView.findViewById(R.id.related_to_review)
    private val feedbackCta: FlexboxLayout = rootView.findViewById(R.id.feedback_cta)
    private val feedbackMessage: TextView = rootView.findViewById(R.id.feedback_message)
    private val feedbackAction: TextView = rootView.findViewById(R.id.feedback_action)

    /**
     * Keeps listeners in insertion order. The same lambda instance added twice is stored only
     * once.
     */
    private val heightListeners = LinkedHashSet<(Int) -> Unit>()

    init {
        // Clicks on the feedback action are forwarded to the bus as FeedbackActionClicked.
        feedbackAction.setOnClickListener {
            eventBus.post(
                ConversationThreadEvent.FeedbackActionClicked()
            )
        }

        eventBus.observeLifecycle(lifecycle)
        lifecycle.addObserver(this)
        eventBus.subscribeStates { state: AutoMviViewState ->
            when (state) {
                is ConversationThreadViewState.ShowFeedbackCta -> {
                    feedbackCta.visibility = View.VISIBLE
                    relatedToReview.visibility = View.VISIBLE
                    // The height comes from the call-to-action's current measurement and is sent
                    // to every registered listener.
                    val height = measureTotalHeight()
                    heightListeners.forEach { it.invoke(height) }
                }

                is ConversationThreadViewState.HideFeedbackCta -> {
                    feedbackCta.visibility = View.GONE
                    // Listeners get 0 so they can reclaim the space the call-to-action took.
                    heightListeners.forEach { it.invoke(0) }
                }

                is ConversationThreadViewState.ShowFeedbackSubmitted -> {
                    // After feedback is submitted, the call-to-action is hidden and the
                    // related-to-review text stays visible with new text.
                    feedbackCta.visibility = View.GONE
                    relatedToReview.apply {
                        visibility = View.VISIBLE
                        setText(2131957099)
                    }
                }
            }
        }
    }

    /**
     * A visibility of 0 equals View.VISIBLE, so a visible call-to-action reports its height at
     * once. The listener is then kept for later changes.
     */
    fun addHeightListener(listener: (Int) -> Unit) {
        if (feedbackCta.visibility == 0) {
            listener.invoke(
                measureTotalHeight()
            )
        }
        heightListeners.add(listener)
    }

    /**
     * Margins count as 0 when the layout params are not MarginLayoutParams. For example, a
     * measured height of 120 with margins of 16 and 8 gives 144.
     */
    fun measureTotalHeight(): Int {
        val measuredHeight = feedbackCta.measuredHeight
        val params = feedbackCta.layoutParams as? ViewGroup.MarginLayoutParams
        val topMargin = params?.topMargin ?: 0
        val params2 = feedbackCta.layoutParams as? ViewGroup.MarginLayoutParams
        return measuredHeight + topMargin + (params2?.bottomMargin ?: 0)
    }

    /**
     * Clears listeners when the owner is destroyed, so no callbacks are held after that point.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        heightListeners.clear()
    }
}
