/*
 * Reacts to text-field events from the event bus. Each handler reads or updates the shared review
 * state, posts view states to the bus, forwards edits, copy, paste, undo and selection to a
 * signals presenter, and sends analytics through a logger. The posted view states cover the
 * character counter, the motivational prompt tier, the threshold being reached and cleared
 * matches. onCreate must run before onResume, onPause or any handler, because it builds the
 * signals presenter they all use. The logger, text utilities and factory are resolved from Koin
 * lazily. On each keystroke the new text is staged in pendingText, so buildState can measure it
 * before the review state holds it.
 */
package com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.textfield

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.R
import com.dalrolio.android.bunsen.snowplow.WriteReviewEvents
import com.dalrolio.android.consumer.feature.war.ui.war.logging.WarStateStoreEvents10
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarRevampEvent
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarRevampState as WarRevampViewState
import com.dalrolio.android.consumer.feature.war.ui.war.warsignals.WarSignalsManager
import com.dalrolio.android.consumer.feature.war.ui.war.warsignals.WarSignalsPresenter
import com.dalrolio.android.automvi.core.bus.EventBusRx as EventBus
import com.dalrolio.android.automvi.presenter.AutoMviPresenter as BasePresenter
import com.dalrolio.android.reviewlogging.WarSignalsPresenterFactory
import com.dalrolio.android.reviewlogging.WriteReviewLogger
import com.dalrolio.android.warcontext.WarRevampContext as ReviewState
import com.dalrolio.android.reviewtext.ReviewTextUtils
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint("AndroidSdkOrAppDataImported")
class WarTextFieldPresenter(eventBus: EventBus, private val reviewState: ReviewState) :
    BasePresenter<WarRevampEvent, WarRevampViewState.TextFieldState>(eventBus), KoinComponent {

    /**
     * Assigned only in onCreate; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var warSignalsPresenter: WarSignalsPresenter

    // Text of the edit being handled, which the review state may not hold yet.
    private var pendingText: String? = null

    /**
     * Each of these is resolved from Koin on the first read of value, not at construction.
     */
    private val eventLogger: Lazy<WriteReviewLogger> = inject<WriteReviewLogger>()
    private val textUtils: Lazy<ReviewTextUtils> = inject<ReviewTextUtils>()
    private val signalsFactory: Lazy<WarSignalsPresenterFactory> = inject<WarSignalsPresenterFactory>()

    override fun onCreate(owner: LifecycleOwner) {
        // Passes the same reviewState object that this presenter mutates, so the signals presenter
        // sees the flags and prompt type written here.
        warSignalsPresenter = signalsFactory.value.create(null, reviewState.businessId, reviewState)
    }

    override fun onResume(owner: LifecycleOwner) {
        warSignalsPresenter.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        warSignalsPresenter.onPause()
    }

    private fun buildState(): WarRevampViewState.TextFieldState.MotivationalPromptUpdated {
        // Prefers the staged keystroke text and falls back to the stored review text when nothing
        // is staged.
        val text = pendingText ?: reviewState.reviewText.value
        val textCharLength = text.length
        // ideographic text reaches the minimum with fewer characters
        val minBasicCharLength = if (text.isNotEmpty() &&
            Character.isIdeographic(text[0].code)
        ) {
            // Only the first character is tested, so a review that starts with Latin letters and
            // later switches to CJK still needs 50.
            30
        } else {
            50
        }
        val minIntensityCharThreshold = textUtils.value.intensityCharThreshold(text)

        // Example: if the intensity threshold returns 200, a 40-character Latin text is SHORT, 120
        // is MEDIUM and 200 is LONG. If the threshold is at or below the basic minimum, MEDIUM is
        // never chosen.
        val motivationalPromptType = when {
            textCharLength < minBasicCharLength -> WarTextFieldPresenter.MotivationalPromptType.SHORT
            textCharLength < minIntensityCharThreshold -> WarTextFieldPresenter.MotivationalPromptType.MEDIUM
            else -> WarTextFieldPresenter.MotivationalPromptType.LONG
        }
        // Written to the shared review state on every build, not only when the tier changes.
        reviewState.lastMotivationalPromptType = motivationalPromptType
        return WarRevampViewState.TextFieldState.MotivationalPromptUpdated(
            isFreeFormTextEntered = text.isNotEmpty(),
            motivationalPromptType = motivationalPromptType,
            intensityCharThreshold = textUtils.value.intensityCharThreshold(text),
        )
    }

    @EventHandler(eventClass = WarRevampEvent.TextFieldEvent.Undo::class)
    fun onUndoEvent() {
        // Undo carries no text of its own, so only the currently stored review text is passed.
        warSignalsPresenter.logEvent(
            WarSignalsManager.EventType.UNDO,
            null,
            reviewState.reviewText.value,
            null,
        )
    }

    @EventHandler(eventClass = WarRevampEvent.TextFieldEvent.Copy::class)
    fun onCopyEvent(event: WarRevampEvent.TextFieldEvent.Copy) {
        // Passes the copied fragment from the event alongside the full stored text, then records
        // the analytics event.
        warSignalsPresenter.logEvent(
            WarSignalsManager.EventType.COPY,
            event.text,
            reviewState.reviewText.value,
            null,
        )

        // Log Review Text Copied Event
        eventLogger.value.logEvent(WriteReviewEvents.REVIEW_TEXT_COPIED, reviewState)
    }

    @EventHandler(eventClass = WarRevampEvent.TextFieldEvent.Paste::class)
    fun onPasteEvent(event: WarRevampEvent.TextFieldEvent.Paste) {
        // Same shape as copy: the pasted fragment plus the stored text before it is applied, then
        // an analytics event.
        warSignalsPresenter.logEvent(
            WarSignalsManager.EventType.PASTE,
            event.text,
            reviewState.reviewText.value,
            null,
        )

        // Log Review Text Pasted Event
        eventLogger.value.logEvent(WriteReviewEvents.REVIEW_TEXT_PASTED, reviewState)
    }

    @EventHandler(eventClass = WarRevampEvent.TextFieldEvent.TextChanged::class)
    fun onTextFieldChanged(textChanged: WarRevampEvent.TextFieldEvent.TextChanged) {
        // Logged only while the flag is false; the unconditional set below keeps later edits from
        // logging it again.
        if (!reviewState.hasTypedFirstCharacter) {
            eventLogger.value.logStateStoreEvent(
                reviewState.businessId,
                WarStateStoreEvents10.EventIdentifier.FIRST_CHARACTER_TYPED,
                null,
                null,
                null,
            )
        }
        reviewState.hasTypedFirstCharacter = true

        // update the character counter
        eventBus.postState(
            WarRevampViewState.TextFieldState.CharCounterUpdated(
                counterProgress = textUtils.value.counterProgress(textChanged.text),
                disableCharCounter = !textUtils.value.supportsCharCounter(textChanged.text),
            ),
        )

        // rebuild state after a text update
        pendingText = textChanged.text
        // pendingText is set just before this call and cleared right after, so only this build
        // sees the new text; later builds read reviewState.reviewText instead.
        eventBus.postState(buildState())
        pendingText = null

        // This handler never writes reviewState.reviewText, so previousText is whatever the review
        // state holds when the event arrives.
        warSignalsPresenter.onTextChanged(
            previousText = reviewState.reviewText.value,
            newText = textChanged.text,
        )
    }

    @EventHandler(eventClass = WarRevampEvent.TextFieldEvent.TextChangedModerateDelay::class)
    fun onTextFieldChangedModerateDelay() {
        // Reads only the stored text, unlike TextChanged, and rebroadcasts it with previously
        // mentioned businesses as a new event for other handlers.
        eventBus.sendEvent(
            WarRevampEvent.ReviewTextUpdated(
                reviewText = reviewState.reviewText.value,
                previouslyMentionedBusinesses = reviewState.previouslyMentionedBusinesses(),
            ),
        )

        // Log Review Text Changed Event
        eventLogger.value.logEvent(WriteReviewEvents.REVIEW_TEXT_CHANGED, reviewState)
    }

    @EventHandler(eventClass = WarRevampEvent.TextFieldEvent.TextChangedShortDelay::class)
    fun onTextFieldChangedShortDelay() {
        // the text has reached the intensity threshold
        if (reviewState.reviewText.value.length >= textUtils.value.intensityCharThreshold(reviewState.reviewText.value)) {
            // The comparison is inclusive, so a text exactly at the threshold counts as reached
            // and reports zero characters remaining.
            eventBus.postState(
                WarRevampViewState.TextFieldState.ThresholdReached(
                    showContentDescription = false,
                    remainingCharactersLeft = 0,
                    resetMotivationalStrings = false,
                ),
            )
        }

        // reset when the text yields no matches
        if (textUtils.value.findMatches(reviewState.reviewText.value).isEmpty()) {
            // Only an empty match result posts a state here; a non-empty result posts nothing from
            // this handler.
            eventBus.postState(
                WarRevampViewState.TextFieldState.MatchesUpdated(
                    shouldModifyState = false,
                    matches = kotlinx.collections.immutable.persistentListOf(),
                ),
            )
        }
    }

    @EventHandler(eventClass = WarRevampEvent.TextFieldEvent.SelectionChanged::class)
    fun onTextFieldSelectionChanged(event: WarRevampEvent.TextFieldEvent.SelectionChanged) {
        // track the latest selection and the last non-empty one
        warSignalsPresenter.selectionState.currentSelection = event.selectedText
        // An empty selection updates currentSelection but leaves lastNonEmptySelection unchanged,
        // so the last real selection survives when the cursor collapses.
        if (event.selectedText.isNotEmpty()) {
            warSignalsPresenter.selectionState.lastNonEmptySelection = event.selectedText
        }
    }

    /**
     * buildState picks one tier by text length, and the UI reads that tier's string resource.
     */
    enum class MotivationalPromptType(val stringResId: Int) {
        SHORT(R.string.reviews_need_to_be_at_least_x_characters),
        MEDIUM(R.string.youre_rolling_now_got_any_more_to_add),
        LONG(R.string.this_review_is_looking_pretty_epic_nice),
    }
}
