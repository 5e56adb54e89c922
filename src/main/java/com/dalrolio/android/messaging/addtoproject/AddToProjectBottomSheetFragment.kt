/*
 * Runs a full-height bottom sheet that asks whether a request should join an existing project,
 * drawing one screen per state and turning clicks into events. Click bindings publish events onto
 * viewEvents' event bus, and the presenter built in createPresenter consumes them using a
 * repository from Koin. Each resulting state reaches the method annotated with its state class.
 * Content states call showContent to leave the loading panel, then set the text and visibility of
 * the header, title, banner, project card, message card and buttons. Navigation states hand off to
 * the host's AddToProjectListener, and navigatedToQoc decides whether dismissing the sheet also
 * finishes the host activity.
 */
package com.dalrolio.android.messaging.addtoproject

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookBusinessPassport
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookImageView
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.projectrequests.AddToProjectListener
import com.dalrolio.android.projectrequests.AddToProjectRepository
import com.dalrolio.android.projectui.ProjectIcons
import com.dalrolio.android.quoteformatting.QuoteFormatter
import com.dalrolio.android.states.StateHandler as OnStateChange
import com.dalrolio.android.support.automvi.view.AutoMviBottomSheetFragment
import com.dalrolio.android.ui.panels.PanelLoading
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.Calendar
import java.util.Objects
import java.util.concurrent.TimeUnit

class AddToProjectBottomSheetFragment :
    AutoMviBottomSheetFragment<AddToProjectEvent, AddToProjectState>(),
    KoinComponent {

    companion object

    val bannerView by bindView<CookbookImageView>(R.id.add_to_project_banner)

    /**
     * Closing by hand clears navigatedToQoc, so onDismiss also finishes the host activity.
     */
    private val closeButton: View by viewEvents.bindClick(R.id.close_button) {
        navigatedToQoc = false
        dismiss()
    }

    val headerView by bindView<CookbookTextView>(R.id.header)

    /**
     * Its label changes per state, but it always sends the same PrimaryButtonClicked event, so the
     * presenter decides what the click means.
     */
    val primaryButton: CookbookButton by viewEvents.bindClickEvent(
        R.id.add_to_project_primary_button,
        AddToProjectEvent.PrimaryButtonClicked
    )

    val secondaryButton: CookbookButton by viewEvents.bindClickEvent(
        R.id.add_to_project_secondary_button,
        AddToProjectEvent.SecondaryButtonClicked
    )

    val titleView by bindView<CookbookTextView>(R.id.title)

    val messageComponent: AddToProjectMessagingComponent by viewEvents.bindClickEvent(
        R.id.message_component,
        AddToProjectEvent.ViewMessagesClicked
    )

    /**
     * The project card is filled in only by showUncontactedScreen; a tap on it sends
     * ViewProjectClicked.
     */
    val projectComponent: ViewGroup by
        viewEvents.bindClickEvent(R.id.project_component, AddToProjectEvent.ViewProjectClicked)

    private val baseGroup: Group by bindView(R.id.base_group)

    private val panelLoading: PanelLoading by bindView(R.id.panel_loading)

    /**
     * Read in onDismiss: true means the sheet is closing because of the hand-off in
     * onNavigateToQoc, and the host activity must stay open.
     */
    var navigatedToQoc = false

    lateinit var listener: AddToProjectListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement AddToProjectListener; otherwise the sheet dismisses
        // itself and listener stays unassigned. The navigation handlers call listener, so they
        // rely on this assignment.
        if (context is AddToProjectListener) {
            listener = context
        } else {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Runs once the dialog is shown, when the bottom sheet frame exists; requireNonNull throws
        // if the frame is not found. A MATCH_PARENT height together with STATE_EXPANDED opens the
        // sheet at full height rather than its peek height.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            Objects.requireNonNull(bottomSheet)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal sends ModalDismissed to the presenter, whichever path caused it, before
        // the activity may be finished.
        sendEvent(AddToProjectEvent.ModalDismissed)
        if (!navigatedToQoc) {
            activity?.finish()
        }
        super.onDismiss(dialog)
    }

    /**
     * Shows the loading panel and hides the content group, plus each content view one by one;
     * INVISIBLE keeps their layout space. Each later content state sets the visibility of the
     * views it uses, so views it leaves untouched stay hidden.
     */
    @OnStateChange(stateClass = AddToProjectState.Loading::class)
    fun onLoading() {
        panelLoading.visibility = View.VISIBLE
        baseGroup.visibility = View.INVISIBLE
        listOf<View>(
            titleView,
            messageComponent,
            projectComponent,
            bannerView,
            secondaryButton
        ).forEach { view -> view.visibility = View.INVISIBLE }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.add_to_project_layout, container, false)
    }

    override fun createPresenter(): AutoMviPresenter<AddToProjectEvent, AddToProjectResult> {
        // get resolves the repository from Koin; the presenter reads from the same event bus that
        // the click bindings publish to.
        return AddToProjectPresenter(viewEvents.eventBus, get<AddToProjectRepository>())
    }

    /**
     * Success screen: banner illustration and title, with both cards and the secondary button
     * removed, leaving only the primary button.
     */
    @OnStateChange(stateClass = AddToProjectState.ShowSuccess::class)
    private fun showSuccessScreen() {
        showContent()
        headerView.text = getString(R.string.request_sent_whats_next)
        titleView.text = getString(R.string.check_replies_from_other_businesses)
        titleView.visibility = View.VISIBLE
        primaryButton.text = getString(R.string.view_replies)
        bannerView.setImageDrawable(
            activity?.let { ContextCompat.getDrawable(it, R.drawable.svg_illustrations_success_v1_300x120_v2) }
        )
        bannerView.visibility = View.VISIBLE
        messageComponent.visibility = View.GONE
        projectComponent.visibility = View.GONE
        secondaryButton.visibility = View.GONE
    }

    @OnStateChange(stateClass = AddToProjectState.ShowUncontacted::class)
    fun showUncontactedScreen(state: AddToProjectState.ShowUncontacted) {
        showContent()
        headerView.text = getString(R.string.need_another_quote)
        val project = state.project
        // createdTime is in seconds since the epoch and is converted to milliseconds; a null value
        // falls back to 0, the epoch itself.
        val date = DateUtils.formatDateTime(
            context,
            TimeUnit.SECONDS.toMillis(project.createdTime?.toLong() ?: 0L),
            8
        )
        projectComponent.apply {
            // The card's more button is hidden here; the other views show the category icon, the
            // project name, the creation date and the request count.
            findViewById<View>(R.id.in_progress_notification_more_button).visibility = View.GONE
            findViewById<ImageView>(R.id.in_progress_notification_image).setImageResource(
                ProjectIcons.getIconResource(
                    project.description?.category,
                    false
                )
            )
            findViewById<TextView>(R.id.in_progress_notification_title_text).text = project.name
            findViewById<TextView>(R.id.in_progress_notification_subtitle_text).text = getString(
                R.string.created_date, date
            )
            // quoteRequestCount both picks the plural form and fills the number, so 1 selects the
            // singular wording and 3 the plural wording.
            findViewById<TextView>(R.id.in_progress_notification_info_text).text =
                context.resources.getQuantityString(
                    R.plurals.quotes_requested,
                    project.quoteRequestCount,
                    project.quoteRequestCount
                )
            setBackgroundResource(R.drawable.border_light_gray_square)
        }
        projectComponent.visibility = View.VISIBLE
        messageComponent.visibility = View.GONE
        bannerView.visibility = View.GONE
        titleView.visibility = View.GONE
        primaryButton.text = getString(R.string.send_request)
        secondaryButton.text = getString(R.string.no_start_new_project)
        secondaryButton.visibility = View.VISIBLE
    }

    @OnStateChange(stateClass = AddToProjectState.ShowContactedWithMessage::class)
    fun showContactedWithMessageScreen(state: AddToProjectState.ShowContactedWithMessage) {
        showContent()
        headerView.text = getString(R.string.you_have_a_message, state.project.name)
        projectComponent.visibility = View.GONE
        messageComponent.visibility = View.VISIBLE
        val component = messageComponent
        val conversation = state.conversation
        val project = state.project
        // Fills the business card from the conversation's business; setRating runs only when a
        // rating is present.
        component.businessPassport.apply {
            setName(conversation.business.name)
            setPhoto(conversation.business.photoUrl, true)
            conversation.business.rating?.let { setRating(it.toFloat()) }
            setSize(CookbookBusinessPassport.CookbookBusinessPassportSize.SMALL)
            setVerified(false)
        }
        // timeSent is in seconds and is converted to milliseconds for DateUtils.
        component.timeSentView.text = DateUtils.formatDateTime(
            component.context,
            TimeUnit.SECONDS.toMillis(conversation.lastMessage.timeSent),
            21
        )
        // The quote this business sent for the project, if any
        component.quoteTextView.text = project.quotes[conversation.business.id]?.let { quote ->
            val context = component.context
            "${QuoteFormatter.getQuoteTypeText(context, quote.quoteType, quote.paymentFrequency)} " +
                QuoteFormatter.getPriceText(
                    context,
                    quote.quoteType,
                    quote.paymentFrequency,
                    QuoteFormatter.parsePrice(quote.price),
                    quote.rangeStart,
                    quote.rangeEnd,
                    quote.unit
                )
        }
        // Shows the text of the first message item that has text; if no item has text, the view is
        // cleared. Likewise, a business with no entry in project.quotes leaves the quote view
        // empty; otherwise the quote view reads the quote type text, a space, then the price text.
        component.messageTextView.text = conversation.lastMessage.items.firstOrNull { it.text != null }?.text
        bannerView.visibility = View.GONE
        titleView.visibility = View.GONE
        primaryButton.text = getString(R.string.view_message)
        secondaryButton.text = getString(R.string.start_new_project)
        secondaryButton.visibility = View.VISIBLE
    }

    @OnStateChange(stateClass = AddToProjectState.ShowContacted::class)
    fun showContactedScreen(state: AddToProjectState.ShowContacted) {
        showContent()
        val currentTime =
            TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().timeInMillis)
        // Both times are in seconds, and toDays truncates. A gap of 100,000 seconds gives 1 day,
        // while 86,399 seconds gives 0, which selects the less-than-a-day text.
        val days = TimeUnit.SECONDS.toDays(currentTime - state.conversation.lastMessage.timeSent).toInt()
        val timeAgoText = if (days == 0) {
            getString(R.string.contacted_business_less_than_a_day_ago, state.conversation.business.name)
        } else {
            // days picks the plural form and fills the first placeholder; the business name fills
            // the second.
            resources.getQuantityString(
                R.plurals.contacted_days_ago,
                days,
                days,
                state.conversation.business.name
            )
        }
        headerView.text = timeAgoText
        titleView.text = getString(R.string.follow_up_on_request)
        titleView.visibility = View.VISIBLE
        bannerView.setImageDrawable(
            activity?.let { ContextCompat.getDrawable(it, R.drawable.svg_illustrations_welcome_350x160_v2) }
        )
        bannerView.visibility = View.VISIBLE
        projectComponent.visibility = View.GONE
        messageComponent.visibility = View.GONE
        primaryButton.text = getString(R.string.view_replies)
        secondaryButton.text = getString(R.string.start_new_project)
        secondaryButton.visibility = View.VISIBLE
    }

    /**
     * Shows both buttons and the illustration, while the project and message cards stay hidden.
     */
    @OnStateChange(stateClass = AddToProjectState.ShowAdditionalQuotes::class)
    private fun showAdditionalQuotes() {
        showContent()
        headerView.text = getString(R.string.compare_additional_quotes)
        titleView.text = getString(R.string.share_request_with_advertisers)
        titleView.visibility = View.VISIBLE
        primaryButton.text = getString(R.string.yes_additional_quotes)
        secondaryButton.text = getString(R.string.no_thanks_lowercase)
        bannerView.setImageDrawable(
            activity?.let {
                ContextCompat.getDrawable(it, R.drawable.svg_illustrations_raq_additional_quotes_325x205_v2)
            }
        )
        bannerView.visibility = View.VISIBLE
        messageComponent.visibility = View.GONE
        projectComponent.visibility = View.GONE
        secondaryButton.visibility = View.VISIBLE
    }

    @OnStateChange(stateClass = AddToProjectState.ShowError::class)
    private fun showErrorMessage(state: AddToProjectState.ShowError) {
        // A null message falls back to the generic error string; the current screen is left as it
        // is.
        Toast.makeText(activity, state.message ?: getString(R.string.error), Toast.LENGTH_LONG).show()
    }

    @OnStateChange(stateClass = AddToProjectState.NavigateToQoc::class)
    private fun onNavigateToQoc() {
        // Must be set before dismiss, because onDismiss reads it to skip finishing the host
        // activity.
        navigatedToQoc = true
        listener.navigateToQoc()
        dismiss()
    }

    @OnStateChange(stateClass = AddToProjectState.NavigateToProject::class)
    private fun onNavigateToProject(state: AddToProjectState.NavigateToProject) {
        // Dismisses before calling the listener; unless navigatedToQoc was set earlier, the
        // resulting onDismiss also finishes the host activity.
        dismiss()

        listener.openProject(state.projectId)
    }

    @OnStateChange(stateClass = AddToProjectState.NavigateToProjectDetails::class)
    private fun onNavigateToProject(state: AddToProjectState.NavigateToProjectDetails) {
        dismiss()

        listener.openProjectDetails(state.projectId)
    }

    @OnStateChange(stateClass = AddToProjectState.NavigateToConversation::class)
    private fun onNavigateToConversation(state: AddToProjectState.NavigateToConversation) {
        // Like the project handlers, it dismisses first and then asks the listener to open the
        // conversation by its id.
        dismiss()

        listener.openConversation(state.conversationId)
    }

    /**
     * Swaps the loading panel for the content group; every content state calls it first, then sets
     * the visibility of the individual views it needs.
     */
    fun showContent() {
        panelLoading.visibility = View.GONE
        baseGroup.visibility = View.VISIBLE
    }
}
