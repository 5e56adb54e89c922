/*
 * Runs the second step of a check-in: it shows a toolbar and a review draft field, and reacts to
 * states that the presenter pushes to the methods marked @StateHandler. createPresenter hands the
 * presenter the activity's CheckInViewModel, marked as the second step, so that state is shared
 * with the activity. User input travels back through fireEvent as CheckInEvent actions: typed
 * draft text goes out debounced as SaveDraftAction, and the close menu item sends ExitAction. Most
 * terminal states set an activity result or broadcast the draft, then end the hosting activity
 * through finish.
 */
package com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.multistep

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.dalrolio.android.R
import com.dalrolio.android.businessintents.BusinessIntentFetcher
import com.dalrolio.android.businesslaunch.BusinessPageLaunch
import com.dalrolio.android.checkinnotifier.CheckInNotifier as CheckInHandler
import com.dalrolio.android.checkins.ui.checkin.CheckInViewModel
import com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.CheckInEvent
import com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.CheckInRevampEvent
import com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.CheckInRevampPresenter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.dalrolio.android.cookbook.CookbookAlert
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent
import com.jakewharton.rxbinding4.widget.textChangeEvents
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.presentation.Presenter
import com.dalrolio.android.viewmodels.getViewModel
import kotlin.Lazy
import com.dalrolio.android.alerts.AlertSnackbar
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.support.automvi.view.YelpMviFragment
import com.dalrolio.android.utils.ObjectDirtyEvent
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.concurrent.TimeUnit

class CheckInSecondStepFragment :
    YelpMviFragment<CheckInEvent, CheckInRevampEvent>(),
    org.koin.core.component.KoinComponent {

    /**
     * Lazy bindings, so each view is looked up only when its value is first read.
     */
    private val toolbar: Lazy<MaterialToolbar> = viewHelper.bindView(R.id.toolbar)
    private val reviewDraft: Lazy<EditText> = viewHelper.bindView(R.id.review_draft)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the fragment is not attached to an AppCompatActivity, so this must
        // run while attached.
        val checkInSecondStepActivity = activity as AppCompatActivity
        checkInSecondStepActivity.setSupportActionBar(toolbar.value)
        toolbar.value.setNavigationOnClickListener { activity?.onBackPressed() }

        // add support for fragment menu options
        setHasOptionsMenu(true)
    }

    /**
     * The view model is fetched with the activity as owner, so it is shared with the activity; the
     * step is set before the presenter is built so the presenter sees SECOND_STEP.
     */
    override fun createPresenter(): Presenter<CheckInEvent> {
        val sharedViewModel =
            getViewModel(activity as YelpActivity, CheckInViewModel::class) as CheckInViewModel
        sharedViewModel.step = CheckInViewModel.CheckInStep.SECOND_STEP

        return CheckInRevampPresenter(
            viewHelper.eventBus,
            sharedViewModel
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_check_in_second_step, container, false)


    @StateHandler(stateClass = CheckInRevampEvent.SetReviewDraftTextChangedListener::class)
    fun setReviewDraftTextChangedListener() {
        // Reports the draft text once typing has paused for 1.5 seconds
        val textCharSequenceChangeEvents = reviewDraftEditText.textChangeEvents()
        // skipInitialValue drops the text emitted on subscription, so only edits are reported.
        // Debounce runs on the computation scheduler: keystrokes at 0 s and 1.0 s yield one event
        // at 2.5 s on a computation thread. Errors fall to RxJava's missing-error handler.
        this.addDisposable(
            textCharSequenceChangeEvents
                .skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(1500, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .subscribe(
                    Consumer<TextViewTextChangeEvent> { tce ->
                        val reviewDraftUpdate = tce.text.toString()
                        fireEvent(CheckInEvent.SaveDraftAction(reviewDraftUpdate, false))
                    },
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION
                )
        )
    }

    @StateHandler(stateClass = CheckInRevampEvent.SetDraftText::class)
    fun setDraftText(event: CheckInRevampEvent.SetDraftText) {
        // Once the change listener is installed, this programmatic text also passes through it
        // and, after the debounce, fires a SaveDraftAction.
        reviewDraftEditText.setText(event.text)
    }

    @StateHandler(stateClass = CheckInRevampEvent.DraftReadyEvent::class)
    fun broadcastDraft(event: CheckInRevampEvent.DraftReadyEvent) {
        // The broadcast is skipped when the fragment is detached, and it is sent before any
        // finish.
        context?.let {
            ObjectDirtyEvent(
                event.draft,
                "com.dalrolio.android.review.state.update"
            ).broadcast(it)
        }

        // Only a draft flagged for showing closes the activity here.
        if (event.showDraft) {
            finish()
        }
    }


    @StateHandler(stateClass = CheckInRevampEvent.ShowCheckInTextEvent::class)
    fun setTitle(event: CheckInRevampEvent.ShowCheckInTextEvent) {
        activity?.title = event.text
    }

    @StateHandler(stateClass = CheckInRevampEvent.SetResult::class)
    fun setResult(event: CheckInRevampEvent.SetResult) {
        val parent = activity
        val intent = Intent().putExtras(event.extras)
        // The result carries the event's extras with RESULT_OK, and is set before finish.
        parent?.setResult(Activity.RESULT_OK, intent)
        finish()
    }


    @StateHandler(stateClass = CheckInRevampEvent.NavigateToReviewEvent::class)
    fun displayBusinessPage(event: CheckInRevampEvent.NavigateToReviewEvent) {
        val checkIn = event.checkIn
        val check_in_id = checkIn.id
        val intent = Intent().putExtra("check_in_id", check_in_id)
        // Despite its name, this holds the draft's length. An empty draft (0) gives survey true
        // and draft toast false; "Great" (5) gives survey false and draft toast true, so exactly
        // one of the two flags is true.
        val rawDraftText = reviewDraftEditText.text.toString().length
        val shouldShowSurveyQuestions = rawDraftText == DEFAULT_VALUE
        val rawDraftTextPresent = rawDraftText > DEFAULT_VALUE
        intent.putExtra("should_show_survey_questions", shouldShowSurveyQuestions)
        intent.putExtra("should_show_draft_saved_toast", rawDraftTextPresent)
        intent.putExtra("should_show_check_in_toast", false)

        // With no activity, nothing happens: no result is set, no notifier is called and finish is
        // not reached.
        activity?.let {
            it.setResult(Activity.RESULT_OK, intent)
            val parentIntent: Intent = it.intent
            // The business page is opened only if the activity that launched this one asked for
            // forwarding; the same two flags go into CheckInFlags.
            if (parentIntent.getBooleanExtra("should_forward_to_business", false)) {
                it.startActivity(
                    BusinessIntentFetcher.getInstance().forCheckIn(
                        context,
                        event.businessId,
                        checkIn.id,
                        0,
                        BusinessPageLaunch.CheckInFlags(
                            false,
                            rawDraftTextPresent,
                            shouldShowSurveyQuestions
                        )
                    )
                )
            }
            // The check-in is passed to the notifier resolved from Koin before the activity
            // closes.
            koinDependency.notifyCheckIn(checkIn)
            intent.putExtra("posted_media_count", 0)
            finish()
        }
    }

    /**
     * Also the handler for HideDraftEvent, so that state simply ends the activity.
     */
    @StateHandler(stateClass = CheckInRevampEvent.HideDraftEvent::class)
    private fun finish() {
        activity?.finish()
    }

    @StateHandler(stateClass = CheckInRevampEvent.StartSubmitEvent::class)
    private fun showCheckInSuccessToast() {
        // Shown only on StartSubmitEvent, for 3,000 ms; requireView and requireContext throw if
        // the view is gone.
        AlertSnackbar.make(
            requireView(),
            CookbookAlert(
                requireContext()
            ).apply {
                applyStyle(
                    R.style.Cookbook_Alert_Priority_Medium_Success
                )
                setAlertText(
                    this.resources.getString(
                        R.string.success_youre_checked_in
                    )
                )
            },
            3_000
        ).show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.checkin_second_step, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean
        // The close item sends the draft's current text, read directly rather than waiting for the
        // debounce, and consumes the click.
        if (item.itemId == R.id.checkin_complete_close) {
            val reviewDraft = reviewDraftEditText.text.toString()
            fireEvent(
                CheckInEvent.ExitAction(
                    reviewDraft
                )
            )
            handled = true
        } else {
            handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    val reviewDraftEditText: EditText
        get() = reviewDraft.value

    // Resolved from the root Koin scope on first use
    private val koinDependency: CheckInHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(CheckInHandler::class, null, null)
    }

    companion object {
        /**
         * The baseline length against which the draft is judged empty or present in
         * displayBusinessPage.
         */
        private const val DEFAULT_VALUE = 0
    }

}
