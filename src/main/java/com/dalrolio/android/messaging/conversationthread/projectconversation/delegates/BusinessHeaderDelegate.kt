/*
 * Drives the business header above a conversation thread: it finds or inflates the header views,
 * reacts to view states from the event bus, and posts user actions back to the bus as
 * ConversationThreadEvent objects. The constructor wires the views and subscribes handleStates,
 * and each state then updates one area: the business passport, the collapsed and expanded
 * scheduling quote views, the projects header in the landing toolbar, or the toolbar menu. Menu
 * visibility depends on three pieces of shared state: isBusinessConversation, the participants
 * from ParticipantsLoaded, and the toolbar passed to bindToolbar. For that reason updateMenu runs
 * again whenever the conversation type or the toolbar changes. Scheduling details switch between
 * collapsed and expanded forms through toggleSchedulingDetails, and an overlay is shown while they
 * are expanded.
 */
package com.dalrolio.android.messaging.conversationthread.projectconversation.delegates

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.dalrolio.android.R
import com.dalrolio.android.ui.util.ViewAnimations
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.core.states.AutoMviViewState
import com.dalrolio.android.business.Business2
import com.dalrolio.android.appdata.webrequests.LoginManager as ConfigRepository
import com.dalrolio.android.conversation.ConversationParticipants
import com.dalrolio.android.cookbook.CookbookBusinessPassport
import com.dalrolio.android.cookbook.CookbookReviewRibbon
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.features.MessagingFeatures
import com.dalrolio.android.formatting.QuoteTextFormatter
import com.dalrolio.android.graphics.ColorQueryCacheKey
import com.dalrolio.android.ui.util.ImageLoader
import androidx.core.content.ContextCompat
import com.dalrolio.android.intents.BusinessIntentFactory as BusinessIntents
import com.dalrolio.android.menu.ConversationMenuClickListener
import com.dalrolio.android.messaging.MessagingActionsHelper
import com.dalrolio.android.messaging.SchedulingDetailsView
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent
import com.dalrolio.android.messaging.conversationthread.ConversationThreadState
import com.dalrolio.android.model.photoviewer.network.Photo
import com.dalrolio.android.scheduling.FlatRateQuote
import com.dalrolio.android.scheduling.InPersonConsultationQuote
import com.dalrolio.android.scheduling.NeedMoreInformationQuote
import com.dalrolio.android.scheduling.PhoneConsultationQuote
import com.dalrolio.android.scheduling.QuoteType
import com.dalrolio.android.scheduling.RangeQuote
import com.dalrolio.android.scheduling.SchedulingDetails
import com.dalrolio.android.scheduling.TimeSlot
import com.dalrolio.android.serviceslib.overlapbadgeview.OverlapBadgeView
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.widgets.SchedulingDetailsListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.reflect.cast

/**
 * Acts as the SchedulingDetailsListener of the expanded scheduling view, so its callbacks, like
 * header clicks, become events on eventBus. States arrive through that same bus, so this class
 * only reads and posts and never calls a presenter directly.
 */
class BusinessHeaderDelegate(
    private val parent: View,
    lifecycle: Lifecycle,
    private val actionsHelper: MessagingActionsHelper,
    private val eventBus: EventBusRx
) : KoinComponent, DefaultLifecycleObserver, SchedulingDetailsListener {

    /**
     * Participants from the most recent ParticipantsLoaded state. While this is null, updateMenu
     * hides the delete item and the other-user group.
     */
    private var userLookup: ConversationParticipants? = null
    /**
     * Set only by the BusinessConversation and NotBusinessConversation states. updateMenu reads it
     * together with userLookup.
     */
    var isBusinessConversation: Boolean = false
    /**
     * Held from bindToolbar. Before that call it is null, and menu refreshes and title changes are
     * skipped quietly through safe calls.
     */
    private var toolbar: Toolbar? = null
    /**
     * The write-review menu item is looked up again on every updateMenu, and the old item's title
     * is copied onto the new one. A title set by WriteReviewTitle therefore survives a menu
     * reinflation.
     */
    private var writeReviewItem: MenuItem? = null
    /**
     * Found on the first SchedulingDetailsLoaded that has availability. It lives in parent rather
     * than in the wrapper, is shown only while details are expanded, and is hidden on destroy.
     */
    private var expandedOverlay: View? = null
    /**
     * Header container inflated into the landing toolbar. It stays null when that toolbar or its
     * header_container is missing.
     */
    private var projectsHeaderView: View? = null

    /**
     * The injected dependencies are resolved by Koin on first access, not at construction.
     */
    private val lazyResources: ResourceProvider by inject()

    private val lazyService: MessagingFeatures by inject()

    private val lazyUserSession: ConfigRepository by inject()

    init {
        // Registers this observer so that onPause and onDestroy are delivered.
        lifecycle.a(this)

        // On first use the wrapper may still be a ViewStub, and inflating it replaces the stub
        // with the header layout. A second delegate on the same parent finds the already-inflated
        // view instead. If neither view exists, the !! throws.
        val rawBoxView: View? = parent.findViewById<View>(R.id.business_passport_wrapper)
        businessPassportWrapperLayout = if (rawBoxView is ViewStub) {
            rawBoxView.setLayoutResource(R.layout.conversation_thread_header_component)
            rawBoxView.inflate()
        } else {
            rawBoxView!!
        }

        val clickable: Group? =
            businessPassportWrapperLayout.findViewById<Group>(R.id.inbox_conversation_header)
        // Clicks on the inbox header group post ConversationHeaderClicked. The safe call skips
        // wiring when the layout has no such group.
        clickable?.setOnClickListener {
            eventBus.post(ConversationThreadEvent.ConversationHeaderClicked())
        }
        // Kept hidden until BusinessLoaded or SchedulingDetailsLoaded makes it visible.
        businessPassportWrapperLayout.setVisibility(View.GONE)

        schedulingCollapsedDescriptionGroup =
            businessPassportWrapperLayout.findViewById<Group>(R.id.collapsed_description)

        // These casts throw if the layout holds views of other types. Every lateinit view field
        // must be assigned here, before handleStates reads it.
        schedulingCollapsedQuoteTypeView =
            businessPassportWrapperLayout.findViewById<View>(R.id.scheduling_type_description) as TextView
        schedulingCollapsedQuoteDetailView =
            businessPassportWrapperLayout.findViewById<View>(R.id.quote_detail_description) as TextView

        schedulingExpandedDescriptionView =
            businessPassportWrapperLayout.findViewById<View>(R.id.expanded_description) as SchedulingDetailsView

        schedulingExpander =
            businessPassportWrapperLayout.findViewById<View>(R.id.expander) as TextView
        // A click anywhere on the wrapper asks for scheduling details, the same event that
        // onSchedulingDetailsRequested posts.
        businessPassportWrapperLayout.setOnClickListener {
            eventBus.post(ConversationThreadEvent.RequestSchedulingDetails)
        }

        businessPassport =
            businessPassportWrapperLayout.findViewById<View>(R.id.business_passport) as CookbookBusinessPassport
        // Subscribed last so that every view field above is already set when the first state
        // arrives.
        eventBus.subscribeStates(this::handleStates)
    }

    override fun onPause(owner: LifecycleOwner) {
        toolbar?.I(null)
    }

    private lateinit var businessPassportWrapperLayout: View
    private lateinit var businessPassport: CookbookBusinessPassport
    private lateinit var schedulingCollapsedDescriptionGroup: Group
    private lateinit var schedulingCollapsedQuoteTypeView: TextView
    private lateinit var schedulingCollapsedQuoteDetailView: TextView
    private lateinit var schedulingExpander: TextView
    private lateinit var schedulingExpandedDescriptionView: SchedulingDetailsView

    override fun onSchedulingDetailsRequested() {
        // Callback from SchedulingDetailsView, forwarded unchanged to the bus.
        eventBus.post(ConversationThreadEvent.RequestSchedulingDetails)
    }

    override fun onQuoteSelected(projectId: String, quote: TimeSlot) {
        // Forwards a chosen time slot together with the project it belongs to.
        eventBus.post(ConversationThreadEvent.QuoteSelected(projectId, quote))
    }

    fun showActionsFor(activity: FragmentActivity?) {
        // Does nothing for a null activity.
        activity?.let { actionsHelper.showActions(it) }
    }

    /**
     * Fills the collapsed detail line. When availability is present, the line shows the selected
     * slot's formatted start and end, or otherwise a cancelled or availability-provided label.
     * Without availability it shows a flat-rate or range label, or an empty string for any other
     * quote type. For example, with slots a and b and selection b, slot b is formatted. With no
     * selection, the comparison is against null.
     */
    private fun updateQuoteDetail(detail: SchedulingDetails, cancelled: Boolean) {
        val quote = detail.availability
        val context = parent.getContext()

        if (quote != null) {

            // The slot is matched by id against the selection, and the first match wins.
            val selectedQuote: TimeSlot? = quote.timeSlots?.firstOrNull { it.id == quote.selection?.id }

            // The cancelled label takes effect only when no slot is selected. A selected slot is
            // shown even if the details are cancelled.
            schedulingCollapsedQuoteDetailView.text = if (selectedQuote != null) {
                QuoteTextFormatter.formatTimeSlot(
                    selectedQuote.start, context, selectedQuote.end
                )
            } else if (cancelled) {
                context.getString(R.string.cancelled)
            } else {
                context.getString(R.string.availability_provided)
            }
        } else {
            val deliverable = detail.quoteType
            schedulingCollapsedQuoteDetailView.text = when (deliverable) {
                is FlatRateQuote -> {
                    context.getString(R.string.flat_rate)
                }

                is RangeQuote -> {
                    context.getString(R.string.range)
                }

                else -> {
                    ""
                }
            }
        }
    }

    fun setToolbarTitle(title: String) {
        toolbar?.title = title
    }

    /**
     * Dispatches each bus state to the view it affects. States not listed here are ignored.
     */
    private fun handleStates(state: AutoMviViewState) {
        when (state) {
            is ConversationThreadState.ShowProjectHeader -> {
                // The project header is inflated into the landing toolbar only once.
                val header = projectsHeaderView ?: run {
                    // The inbox header is hidden before the projects header replaces it.
                    businessPassportWrapperLayout.findViewById<View>(R.id.inbox_conversation_header).visibility =
                        View.GONE
                    parent.rootView.findViewById<Toolbar>(R.id.inbox_landing_toolbar)?.let {
                        it.contentInsetStartWithNavigation = 0
                        // inflate with attachToRoot true returns the toolbar itself, hence the
                        // cast. The container stays GONE until ProjectHeaderDetails animates it
                        // in.
                        Toolbar::class.cast(
                            LayoutInflater.from(it.getContext())
                                .inflate(R.layout.view_projects_workspace_yg_conversation_header, it, true)
                        ).findViewById<View>(R.id.header_container)?.apply {
                            visibility = View.GONE
                        }
                    }
                }
                projectsHeaderView = header
            }

            is ConversationThreadState.ProjectHeaderDetails -> {
                // Has no effect until ShowProjectHeader has stored a header view.
                val haveYouBegunBool = state.badges
                projectsHeaderView?.findViewById<OverlapBadgeView>(R.id.badges)
                    ?.also {
                        it.setBadges(haveYouBegunBool)
                        it.setOnClickListener {
                            eventBus.post(ConversationThreadEvent.BadgesClicked())
                        }
                        it.visibility = View.VISIBLE
                    }
                projectsHeaderView?.apply {
                    isClickable = true
                    setOnClickListener {
                        // The click event carries this whole state, so the handler gets the same
                        // business name, rating and badges that are shown here.
                        eventBus.post(ConversationThreadEvent.ProjectHeaderClicked(state))
                    }
                    findViewById<CookbookTextView>(R.id.biz_name).text = state.businessName
                    findViewById<CookbookReviewRibbon>(R.id.biz_rating).setRating(state.rating)
                    findViewById<CookbookTextView>(R.id.biz_review_count).text =
                        state.reviewCount.toString()
                    // Reveals the container that was hidden when it was inflated.
                    ViewAnimations.animateIn(this, resources.getInteger(R.integer.animation_duration_medium_long))
                }
            }

            is ConversationThreadState.AddToCalendar -> {
                parent.context.startActivity(
                    Intent(Intent.ACTION_INSERT).apply {
                        // The standard calendar event MIME type combined with ACTION_INSERT opens
                        // an event editor prefilled with the title and times.
                        type = "vnd.android.cursor.item/event"
                        putExtra(Events.TITLE, state.title)
                        putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, state.beginTime)
                        // The end time is added only when the state has one. Otherwise the
                        // calendar app chooses the end.
                        state.endTime?.let { endTime -> putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime) }
                    }
                )
            }

            is ConversationThreadState.OpenBusiness -> {
                parent.context.startActivity(
                    BusinessIntents.getInstance().forBusiness(
                        parent.getContext(),
                        state.businessId
                    )
                )
            }

            is ConversationThreadState.ToolbarTitle -> {
                setToolbarTitle(state.title)
            }

            is ConversationThreadState.NotBusinessConversation -> {
                // Both conversation-type states refresh the menu immediately so that the business
                // group and delete item follow the new flag. Each then calls the toolbar's u.
                isBusinessConversation = false
                updateMenu(toolbar?.menu)
                toolbar?.u()
            }

            is ConversationThreadState.BusinessConversation -> {
                isBusinessConversation = true
                updateMenu(toolbar?.menu)
                toolbar?.u()
            }

            is ConversationThreadState.SchedulingDetailsLoaded -> {
                // When quoteType is null, nothing in this branch runs, and the wrapper keeps its
                // previous visibility.
                val quote = state.details
                val deliverable: QuoteType? = quote.quoteType
                deliverable?.let {
                    val context: Context = parent.getContext()

                    // NeedMoreInformationQuote and InPersonConsultationQuote are compared by
                    // equality as single objects, while the other types are matched with is.
                    schedulingCollapsedQuoteTypeView.text = when (deliverable) {
                        is PhoneConsultationQuote -> {
                            context.getString(R.string.request_phone_consultation)
                        }

                        is FlatRateQuote, is RangeQuote -> {
                            QuoteTextFormatter.formatQuoteType(
                                context,
                                deliverable
                            )
                        }

                        NeedMoreInformationQuote -> {
                            context.getString(R.string.need_more_information)
                        }

                        InPersonConsultationQuote -> {
                            context.getString(R.string.in_person_consultation)
                        }

                        else -> {
                            context.getString(R.string.schedule_an_appointment)
                        }
                    }

                    // Only quotes with availability can be expanded. They get the overlay, the
                    // expander and a bound expanded view.
                    if (quote.availability != null) {
                        parent.findViewById<View>(R.id.header_expanded_overlay)?.let {
                            it.setOnClickListener {
                                eventBus.post(ConversationThreadEvent.SchedulingDetailsExpanded)
                            }
                            expandedOverlay = it
                        }

                        schedulingExpander.visibility = View.VISIBLE

                        // Makes this delegate receive onSchedulingDetailsRequested and
                        // onQuoteSelected from the expanded view.
                        schedulingExpandedDescriptionView.listener = this

                        schedulingExpandedDescriptionView.bind(state.project.id, quote, state.businessId)
                        val color = lazyResources.getColor(R.color.blue_dark_interface)
                        ColorQueryCacheKey.tintCompoundDrawables(
                            schedulingExpander,
                            intArrayOf(2),
                            color
                        )
                    } else {
                        // Without availability the expander is hidden, so the collapsed line is
                        // all that shows.
                        schedulingExpander.setVisibility(View.GONE)
                    }


                    // The first load is always treated as not cancelled. Later changes arrive
                    // through SchedulingDetailsUpdated.
                    updateQuoteDetail(quote, false)
                    businessPassportWrapperLayout.setVisibility(View.VISIBLE)
                    // The separator shows only when the detail line has text. For example, a phone
                    // consultation without availability gets an empty line from updateQuoteDetail,
                    // so the separator is hidden.
                    val schedulingDescriptionSeparator: View =
                        parent.findViewById(R.id.scheduling_separator_description)
                    schedulingDescriptionSeparator.setVisibility(
                        if (schedulingCollapsedQuoteDetailView.getText().length > 0) View.VISIBLE else View.GONE
                    )
                }
            }

            is ConversationThreadState.BusinessLoaded -> {
                val biz: Business2 = state.business
                val bizPhoto: Photo? = biz.primaryPhoto
                // Prefers the primary photo's URL and falls back to photoUrl. The placeholder
                // shows while the image loads.
                val request = ImageLoader.with(parent.getContext()).load(
                    if (bizPhoto == null) biz.photoUrl else bizPhoto.getImageUrl()
                )
                request.placeholder(R.drawable.biz_nophoto)
                request.into(businessPassport.photoView)
                businessPassport.setBusinessName(biz.name)
                CookbookBusinessPassport.setRating(businessPassport, biz.avgRating)
                businessPassport.setReviewCount(biz.reviewCount, true)
                // The passport can appear before scheduling details load, since both branches set
                // the wrapper visible on their own.
                businessPassportWrapperLayout.setVisibility(View.VISIBLE)
            }

            is ConversationThreadState.ToggleSchedulingDetails -> {
                toggleSchedulingDetails()
            }

            is ConversationThreadState.SchedulingDetailsUpdated -> {
                // Updates both the collapsed line and the expanded view, so the two stay in step
                // after a change such as a cancellation.
                val cancelled = state.cancelled
                val quote = state.details
                updateQuoteDetail(quote, cancelled)
                schedulingExpandedDescriptionView.bind(
                    state.projectId,
                    quote,
                    state.businessId
                )
            }

            is ConversationThreadState.HideSchedulingDetails -> {
                // All three scheduling views are hidden. The divider becomes INVISIBLE rather than
                // GONE, so it still takes up its space in the layout.
                schedulingCollapsedDescriptionGroup.setVisibility(View.GONE)
                schedulingExpandedDescriptionView.setVisibility(View.GONE)
                schedulingExpander.setVisibility(View.GONE)
                val divider =
                    businessPassportWrapperLayout.findViewById<View>(R.id.divider)
                divider?.visibility = View.INVISIBLE
            }

            is ConversationThreadState.WriteReviewTitle -> {
                // If the menu is not bound yet, writeReviewItem is null and this title is dropped.
                writeReviewItem?.title = lazyResources.getString(state.titleRes)
            }

            is ConversationThreadState.ParticipantsLoaded -> {
                // Stored here and handed to actionsHelper. The menu is not refreshed at this
                // point, so the participant-based items change on the next updateMenu call.
                state.participants.let {
                    userLookup = it
                    actionsHelper.participants = it
                }
            }

            else -> {
            }
        }
    }

    /**
     * Sets menu visibility from the shared state. Delete and the other-user group appear only when
     * participants are loaded and the conversation is with a business. Block and unblock are
     * mutually exclusive, based on isBlocked. Their titles are generic when the participants carry
     * a business id and name the other user otherwise. A null menu still refreshes
     * writeReviewItem, which then becomes null.
     */
    fun updateMenu(menu: Menu?) {
        val deleteConversationItem: MenuItem? = menu?.findItem(R.id.delete_conversation)
        val conversationUserLookup = userLookup
        if (conversationUserLookup != null && isBusinessConversation) {
            deleteConversationItem?.isVisible = true
            val convoOtherUser =
                conversationUserLookup.otherParticipant(lazyUserSession.currentUserId())
            if (convoOtherUser != null) {
                menu?.setGroupVisible(R.id.single_conversation_has_other_user_group, true)

                menu?.findItem(R.id.block_user)
                    ?.let { item ->
                        item.setTitle(
                            if (conversationUserLookup.businessId != null) {
                                lazyResources.getString(R.string.block_and_report)
                            } else {
                                lazyResources.formatString(
                                    R.string.block_user,
                                    convoOtherUser.name
                                )
                            }
                        )
                        item.isVisible = !convoOtherUser.isBlocked()
                    }

                menu?.findItem(R.id.unblock_user)
                    ?.let { item ->
                        item.setTitle(
                            if (conversationUserLookup.businessId != null) {
                                lazyResources.getString(R.string.unblock)
                            } else {
                                lazyResources.formatString(
                                    R.string.unblock_user,
                                    convoOtherUser.name
                                )
                            }
                        )
                        item.isVisible = convoOtherUser.isBlocked()
                    }
            } else {
                menu?.setGroupVisible(R.id.single_conversation_has_other_user_group, false)
            }
        } else {
            // Both the delete item and the other-user group are hidden together whenever either
            // condition fails.
            deleteConversationItem?.isVisible = false
            menu?.setGroupVisible(R.id.single_conversation_has_other_user_group, false)
        }

        menu?.apply {
            // Resolves the injected service before the business group is shown.
            lazyService
            setGroupVisible(R.id.conversation_with_business, isBusinessConversation)
        }

        // The old title is read before writeReviewItem is replaced, so a title set earlier carries
        // over to the newly found item.
        val title: CharSequence? = writeReviewItem?.title
        writeReviewItem = menu?.findItem(R.id.write_review)?.also { newItem ->
            title?.let { newItem.title = title }
        }
    }

    /**
     * Clears the menu before inflating it, so repeated calls do not stack duplicate items. The
     * click listener receives this delegate, so it can reach isBusinessConversation and
     * showActionsFor.
     */
    fun bindToolbar(supportFragmentManager: FragmentManager, toolbar: Toolbar?) {
        this.toolbar = toolbar

        toolbar?.menu?.clear()
        toolbar?.inflateMenu(R.menu.conversation_thread)
        toolbar?.setOnMenuItemClickListener(ConversationMenuClickListener(this, supportFragmentManager))
        updateMenu(toolbar?.menu)
    }

    /**
     * Chooses the direction from the expanded view's current visibility. Only expanding posts
     * SchedulingDetailsExpanded, and it does so before the views change. Each direction swaps the
     * label and the chevron.
     */
    fun toggleSchedulingDetails() {
        if ((schedulingExpandedDescriptionView.visibility == View.VISIBLE)) {
            schedulingCollapsedDescriptionGroup.visibility = View.VISIBLE
            schedulingExpandedDescriptionView.visibility = View.GONE
            expandedOverlay?.visibility = View.GONE
            schedulingExpander.text = parent.getContext()
                .getString(R.string.show_scheduling_details)
            schedulingExpander.setCompoundDrawablesRelative(
                null,
                null,
                ContextCompat.getDrawable(parent.getContext(), R.drawable.chevron_down_14x14),
                null
            )
        } else {
            eventBus.post(ConversationThreadEvent.SchedulingDetailsExpanded)
            schedulingCollapsedDescriptionGroup.visibility = View.GONE
            schedulingExpandedDescriptionView.visibility = View.VISIBLE
            expandedOverlay?.visibility = View.VISIBLE
            schedulingExpander.text = parent.getContext()
                .getString(R.string.hide_scheduling_details)
            schedulingExpander.setCompoundDrawablesRelative(
                null,
                null,
                ContextCompat.getDrawable(parent.getContext(), R.drawable.chevron_up_14x14),
                null
            )
        }

        // The tint is applied again after every toggle because setCompoundDrawablesRelative
        // installs new, untinted drawables.
        val color = lazyResources.getColor(R.color.blue_dark_interface)
        ColorQueryCacheKey.tintCompoundDrawables(
            schedulingExpander,
            intArrayOf(2),
            color
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The overlay sits outside the wrapper in parent, so it is hidden explicitly when the
        // lifecycle ends.
        expandedOverlay?.visibility = View.GONE
    }
}
