/*
 * Runs a bottom sheet that offers to add a request to an existing project: it shows one screen for
 * each state the presenter emits and turns taps into intents. The presenter is built in
 * createPresenter from the view provider's event bus and an injected AddToProjectRepository. The
 * @StateHandler methods either draw a screen or navigate through the host activity, which onAttach
 * requires to implement AddToProjectListener. Each screen handler calls showContent first to swap
 * the loading panel for the base group, then sets its own texts and visibilities. The qocCompleted
 * flag is shared by the close button, the QOC handler and onDismiss, and decides whether
 * dismissing the sheet also finishes the activity.
 */
package com.dalrolio.android.projectsurvey.addtoproject

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.automviutils.FragmentInjector
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookImageView
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.dialogutils.DialogShowListener
import com.dalrolio.android.projectimages.ProjectImageResources
import com.dalrolio.android.projectsdomain.AddToProjectListener
import com.dalrolio.android.projectsdomain.AddToProjectRepository
import com.dalrolio.android.support.automvi.view.AutoMviBottomSheetFragment
import com.dalrolio.android.ui.panels.PanelLoading
import org.koin.core.component.KoinComponent
import java.util.Calendar
import java.util.concurrent.TimeUnit

class AddToProjectBottomSheetFragment :
    AutoMviBottomSheetFragment<AddToProjectIntent, AddToProjectState>(null),
    KoinComponent {
    /**
     * Assigned in onAttach from the host context; the navigation handlers call it after dismissing
     * the sheet.
     */
    private lateinit var listener: AddToProjectListener

    private val headerText by viewProvider.bindView<CookbookTextView>(R.id.header)
    val titleText by viewProvider.bindView<CookbookTextView>(R.id.title)
    val bannerImage by viewProvider.bindView<CookbookImageView>(R.id.add_to_project_banner)
    /**
     * Each bindClickIntent pairs a view with the intent named beside it, so these views drive the
     * presenter rather than holding their own click logic.
     */
    private val primaryButton by viewProvider.bindClickIntent<CookbookButton>(R.id.add_to_project_primary_button, AddToProjectIntent.PrimaryButtonClickIntent)
    val secondaryButton by viewProvider.bindClickIntent<CookbookButton>(R.id.add_to_project_secondary_button, AddToProjectIntent.SecondaryButtonClickIntent)
    val messageComponent by viewProvider.bindClickIntent<AddToProjectMessagingComponent>(R.id.message_component, AddToProjectIntent.MessageClickIntent)
    val projectComponent by viewProvider.bindClickIntent<ViewGroup>(R.id.project_component, AddToProjectIntent.ProjectClickIntent)
    private val baseGroup by viewProvider.bindView<Group>(R.id.base_group)
    private val loadingPanel by viewProvider.bindView<PanelLoading>(R.id.panel_loading)

    // Set when navigating to QOC so that dismissing the sheet does not finish the activity.
    private var qocCompleted: Boolean = false

    /**
     * The close handler is registered through viewProvider because no views exist yet in init.
     * Clearing qocCompleted makes the onDismiss that follows finish the host activity.
     */
    init {
        viewProvider.onClick(R.id.close_button) {
            qocCompleted = false
            dismiss()
        }
    }

    /**
     * Uses INVISIBLE rather than GONE so the hidden views keep their space while loading. Every
     * screen handler below resets the visibility of each of these views itself.
     */
    @StateHandler(stateClass = AddToProjectState.LoadingState::class)
    fun onLoading() {
        loadingPanel.visibility = View.VISIBLE
        baseGroup.visibility = View.INVISIBLE
        arrayOf(
            titleText,
            messageComponent,
            projectComponent,
            bannerImage,
            secondaryButton,
        ).forEach {
            it.visibility = View.INVISIBLE
        }
    }

    @StateHandler(stateClass = AddToProjectState.ContactedState::class)
    fun showContactedScreen(state: AddToProjectState.ContactedState) {
        showContent()
        // Takes whole days between now and timeSent, which is treated as seconds, truncating any
        // part day: 36 hours ago gives 129600 s, which is 1 day, while 20 hours ago gives 0 days.
        val daysDifference = TimeUnit.SECONDS.toDays(
            TimeUnit.MILLISECONDS
                .toSeconds(Calendar.getInstance().timeInMillis) - state.firmContact.timeSent
        ).toInt()
        // Zero days uses the "less than a day ago" string; any other count uses the plural
        // resource.
        headerText.text = if (daysDifference == 0) {
            getString(
                R.string.contacted_business_less_than_a_day_ago,
                state.firmContact.business.name
            )
        } else {
            // daysDifference is passed twice, once as the plural quantity and once as the first
            // format argument, followed by the business name.
            resources.getQuantityString(
                R.plurals.contacted_days_ago,
                daysDifference,
                daysDifference,
                state.firmContact.business.name
            )
        }
        titleText.text = getString(R.string.follow_up_on_request)

        titleText.visibility = View.VISIBLE
        // If the fragment is not attached to an activity, the drawable is null and the banner is
        // cleared.
        bannerImage.setImageDrawable(
            activity?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.svg_illustrations_welcome_350x160_v2
                )
            }
        )
        bannerImage.visibility = View.VISIBLE

        projectComponent.visibility = View.GONE
        messageComponent.visibility = View.GONE
        primaryButton.text = getString(R.string.view_replies)
        secondaryButton.text = getString(R.string.start_new_project)
        secondaryButton.visibility = View.VISIBLE
    }

    @StateHandler(stateClass = AddToProjectState.ContactedWithMessageState::class)
    fun showContactedWithMessageScreen(state: AddToProjectState.ContactedWithMessageState) {
        showContent()
        headerText.text = getString(
            R.string.you_have_a_message,
            state.messagingProject.projectInfo?.name
        )
        projectComponent.visibility = View.GONE
        messageComponent.visibility = View.VISIBLE
        // Fills the card with the business, quote and latest message of the conversation chosen by
        // the state.
        messageComponent.setupMessagingView(
            state.messagingProject,
            state.messagingProjectPage
        )
        bannerImage.visibility = View.GONE
        titleText.visibility = View.GONE

        primaryButton.text = getString(R.string.view_message)
        secondaryButton.text = getString(R.string.start_new_project)
        secondaryButton.visibility = View.VISIBLE
    }

    @StateHandler(stateClass = AddToProjectState.UncontactedState::class)
    fun showUncontactedScreen(state: AddToProjectState.UncontactedState) {
        showContent()
        headerText.text = getString(R.string.need_another_quote)
        val projectInfo = state.messagingProject.projectInfo
        // timeCreated is in seconds and converted to milliseconds. With no projectInfo it falls
        // back to 0, which is the epoch date. The year is left out of the date.
        val createdDate = DateUtils.formatDateTime(
            context,
            TimeUnit.SECONDS.toMillis(projectInfo?.timeCreated ?: 0L),
            DateUtils.FORMAT_NO_YEAR
        )
        // projectComponent reuses the in-progress notification row layout, so its child views are
        // looked up by their ids and filled here.
        with(projectComponent) {
            findViewById<View>(R.id.in_progress_notification_more_button).visibility = View.GONE
            findViewById<ImageView>(R.id.in_progress_notification_image)
                .setImageResource(ProjectImageResources.getImageResource(projectInfo?.category, false))
            findViewById<TextView>(R.id.in_progress_notification_title_text).text = projectInfo?.name
            findViewById<TextView>(R.id.in_progress_notification_subtitle_text).text =
                getString(R.string.created_date, createdDate)
            // The quotes-requested line is written only when projectInfo exists; otherwise that
            // TextView keeps whatever text it already had.
            projectInfo?.let {
                findViewById<TextView>(R.id.in_progress_notification_info_text).text =
                    context.resources.getQuantityString(
                        R.plurals.quotes_requested,
                        it.quotesRequested,
                        it.quotesRequested
                    )
            }
            setBackgroundResource(R.drawable.border_light_gray_square)
        }
        projectComponent.visibility = View.VISIBLE
        messageComponent.visibility = View.GONE

        bannerImage.visibility = View.GONE
        titleText.visibility = View.GONE
        primaryButton.text = getString(R.string.send_request)
        secondaryButton.text = getString(R.string.no_start_new_project)
        secondaryButton.visibility = View.VISIBLE
    }

    @StateHandler(stateClass = AddToProjectState.SuccessState::class)
    private fun showSuccessScreen() {
        showContent()
        headerText.text = getString(R.string.request_sent_whats_next)
        titleText.text = getString(R.string.check_replies_from_other_businesses)

        titleText.visibility = View.VISIBLE

        bannerImage.setImageDrawable(
            activity?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.svg_illustrations_success_v1_300x120_v2
                )
            }
        )
        bannerImage.visibility = View.VISIBLE

        messageComponent.visibility = View.GONE
        projectComponent.visibility = View.GONE
        primaryButton.text = getString(R.string.view_replies)
        secondaryButton.visibility = View.GONE
    }

    @StateHandler(stateClass = AddToProjectState.ProjectState::class)
    private fun onNavigateToProject(state: AddToProjectState.ProjectState) {
        // Dismissing first runs onDismiss, which sends DismissIntent and, because qocCompleted is
        // false here, finishes the activity.
        dismiss()
        // Passes null, so no specific project is named on this path.
        listener.navigateToProject(null)
    }

    @StateHandler(stateClass = AddToProjectState.ProjectNavigationState::class)
    private fun onNavigateToProject(state: AddToProjectState.ProjectNavigationState) {
        dismiss()
        // Opens the project with the given id, tagged with the AddToProject source and an empty
        // Bundle of extras.
        listener.navigateToProjectDetails(state.projectId, IriSource.AddToProject, Bundle())
    }

    @StateHandler(stateClass = AddToProjectState.QocState::class)
    private fun onNavigateToQoc() {
        // The flag is set before dismiss so that onDismiss leaves the host activity running for
        // the QOC flow.
        qocCompleted = true
        listener.navigateToQoc()
        dismiss()
    }

    @StateHandler(stateClass = AddToProjectState.ErrorState::class)
    private fun showErrorMessage(state: AddToProjectState.ErrorState) {
        // Falls back to the generic error string when the state has no message. Only a toast is
        // shown, and the visible screen stays as it was.
        val errorMessage = state.errorMessage ?: getString(R.string.error)

        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
    }

    @StateHandler(stateClass = AddToProjectState.ConversationState::class)
    private fun onNavigateToConversation(state: AddToProjectState.ConversationState) {
        dismiss()
        listener.navigateToConversation(state.messagingProjectId)
    }

    /**
     * Every dismissal, whether from the close button, a navigation handler or a swipe, tells the
     * presenter and finishes the activity unless the QOC path set the flag.
     */
    override fun onDismiss(dialog: DialogInterface) {
        sendIntent(AddToProjectIntent.DismissIntent)

        if (!qocCompleted) {
            activity?.finish()
        }

        super.onDismiss(dialog)
    }

    @StateHandler(stateClass = AddToProjectState.AdditionalQuotesState::class)
    private fun showAdditionalQuotes() {
        showContent()
        headerText.text = getString(R.string.compare_additional_quotes)
        titleText.text = getString(R.string.share_request_with_advertisers)
        titleText.visibility = View.VISIBLE
        projectComponent.visibility = View.GONE
        messageComponent.visibility = View.GONE
        bannerImage.setImageDrawable(
            activity?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.svg_illustrations_raq_additional_quotes_325x205_v2
                )
            }
        )
        bannerImage.visibility = View.VISIBLE
        primaryButton.text = getString(R.string.yes_additional_quotes)
        secondaryButton.text = getString(R.string.no_thanks_lowercase)
        secondaryButton.visibility = View.VISIBLE
    }

    /**
     * Used by every content handler to leave the loading layout before it fills in its views.
     */
    private fun showContent() {
        loadingPanel.visibility = View.GONE
        baseGroup.visibility = View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener gets no sheet, because it is dismissed at
        // once.
        if (context is AddToProjectListener) {
            listener = context
        } else {
            dismiss()
        }
    }

    /**
     * Attaches a DialogShowListener to the dialog created by the superclass; the cast assumes that
     * dialog is a BottomSheetDialog.
     */
    override fun onCreateDialog(savedState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedState).apply {
            setOnShowListener(DialogShowListener(1, this as BottomSheetDialog))
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.add_to_project_layout, parent, false)

    /**
     * The repository comes from FragmentInjector, and the presenter shares the view provider's
     * event bus that the click bindings feed.
     */
    override fun createPresenter(): AddToProjectPresenter {
        return AddToProjectPresenter(
            viewProvider.eventBus,
            FragmentInjector.inject(this, AddToProjectRepository::class) as AddToProjectRepository
        )
    }
}
