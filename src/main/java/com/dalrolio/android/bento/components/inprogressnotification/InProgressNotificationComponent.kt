/*
 * Shows one in-progress notification as a component group, either on a home feed or on a business
 * page, depending on source. On resume, loadNotifications requests notifications and dismissals
 * together. applyNotifications then filters them by expiry, business and dismissal, copies the
 * chosen one into the shared view model and sets its error type; onError sets an error type
 * instead. Both paths end with change notifications, so getCount, which reads the view model's
 * error type, is evaluated again. Menu and action clicks go through handleAction and send tracking
 * events whose parameters come from buildTrackingParams.
 */
package com.dalrolio.android.bento.components.inprogressnotification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.dialogs.DialogFactory
import com.dalrolio.android.dj0.t
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.experiments.FeatureExperiment
import org.koin.core.component.KoinComponent
import com.dalrolio.android.inprogressnotification.InProgressNotificationContentComponent
import com.dalrolio.android.inprogressnotification.InProgressNotificationModal
import com.dalrolio.android.inprogressnotification.InProgressNotificationPresenter
import com.dalrolio.android.inprogressnotification.InProgressNotificationRouter
import com.dalrolio.android.inprogressnotification.InProgressNotificationSource
import com.dalrolio.android.appdata.webrequests.LoginManager
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.inprogressnotification.enums.InProgressNotificationType
import com.dalrolio.android.notificationactions.InProgressNotificationAction
import com.dalrolio.android.notificationmodels.Dismissal
import com.dalrolio.android.notificationmodels.InProgressNotificationMenuEntry
import com.dalrolio.android.notificationmodels.InProgressNotificationViewModel
import com.dalrolio.android.notificationmodels.InProgressNotificationsResponse
import com.dalrolio.android.notificationresources.R as NotificationR
import com.dalrolio.android.sectionheader.SectionHeaderComponent
import com.dalrolio.android.styleguide.widgets.MultiLineContentView
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.ui.ComponentText
import com.dalrolio.android.ui.R
import com.dalrolio.android.ui.SeparatorComponent
import com.dalrolio.android.ui.bento.SpacerComponent
import java.util.Calendar

/**
 * Acts as the presenter handed to its content component and as a LifecycleObserver, whose
 * annotated onResume reloads data each time an observed lifecycle resumes.
 */
open class InProgressNotificationComponent(
    private val viewModel: InProgressNotificationViewModel,
    private val router: InProgressNotificationRouter,
    private val subscriptionManager: SubscriptionManager,
    private val source: InProgressNotificationSource,
    private val modal: InProgressNotificationModal
) :
    ComponentGroup(),
    InProgressNotificationPresenter,
    LifecycleObserver,
    KoinComponent {
    /**
     * Each dependency is resolved on first access from the container that getKoin returns.
     * LazyThreadSafetyMode.NONE skips synchronization, so that first access must happen on a
     * single thread.
     */
    private val loginManager: LoginManager by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().a.d().d(LoginManager::class, null, null)
    }

    private val dataRepository: DataRepository by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().a.d().d(DataRepository::class, null, null)
    }

    private val metricsManager: MetricsManager by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().a.d().d(MetricsManager::class, null, null)
    }

    /**
     * Read only by getIconResource, and only for the Home source.
     */
    private val pabloHomeExperiment: FeatureExperiment by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().a.d().d(FeatureExperiment::class, null, null)
    }

    /**
     * Receives this component as its presenter, and is added as a child in init.
     */
    private val inProgressNotificationComponent = InProgressNotificationContentComponent(this)

    /**
     * Optional header assigned from outside; when present, applyNotifications replaces its text
     * with the chosen notification's headerText and refreshes it.
     */
    var headerComponent: SectionHeaderComponent? = null

    /**
     * Content is added first. For Business, a separator is inserted at index 0 and a spacer is
     * appended, giving the order separator, content, spacer; Home keeps only the content.
     */
    init {
        addComponent(inProgressNotificationComponent)

        if (source is InProgressNotificationSource.Business) {
            addComponent(0, SeparatorComponent())
            addComponent(SpacerComponent())
        }
    }

    /**
     * Returns null for a null or unknown code. Example: for Home with the experiment enabled, the
     * landscaping key yields the 40x40 v2 illustration; in every other case the same key yields
     * the banner drawable.
     */
    override fun getIconResource(categoryCode: String?): Int? {
        return if (source == InProgressNotificationSource.Home && pabloHomeExperiment.isEnabled) {
            pabloIconMap[categoryCode]
        } else {
            iconMap[categoryCode]
        }
    }

    // Without a loaded notification, only business pages keep a row.
    override fun getCount() = when (viewModel.errorType) {
        // Once data has loaded, every child counts. The inner when has no else branch, which means
        // source is exhaustively matched, so a new source subtype must be given a count here.
        ErrorType.NO_ERROR -> super.getCount()

        else -> when (source) {
            is InProgressNotificationSource.Business -> 1
            is InProgressNotificationSource.Home -> 0
        }
    }

    /**
     * Builds a dialog from viewModel.menuEntries and inflates one row per entry into its menu
     * container. If that container is not found, rows are inflated but never attached. One menu
     * view event is sent per opening.
     */
    override fun onEllipsesClicked(buttonView: View) {
        val menuEntries = viewModel.menuEntries
        val context = buttonView.context
        val inflater = LayoutInflater.from(context)

        // Stored on the shared modal before the rows are built, so the rows' modal.dismiss calls
        // close this dialog.
        modal.dialog = DialogFactory.createDialog(context, R.layout.in_progress_notification_component_ellipses_menu)

        val list = modal.dialog?.findViewById<ViewGroup>(R.id.in_progress_notification_menu)

        menuEntries.forEach { menuItem ->
            val menuItemRoot = inflater.inflate(R.layout.in_progress_notification_menu_item, list, false)

            list?.addView(menuItemRoot)

            menuItemRoot.findViewById<MultiLineContentView>(R.id.in_progress_notification_menu_item_content).apply {
                // The left image is made visible and the layout recomputed before the texts are
                // set; a subtitle is shown only for entries that define subtitleResource.
                imageLeft.visibility = View.VISIBLE
                updateLayout()
                title = context.getString(menuItem.titleResource)
                menuItem.subtitleResource?.let {
                    showSubtitle(context.getString(it))
                }
                imageLeft.setImageResource(menuItem.imageResource)

                // On each tap, a menu-tap event is sent, the dialog is dismissed, and then
                // onActionClicked runs the action and sends its own tap event, so one menu
                // selection produces two events.
                setOnClickListener {
                    onMenuActionClicked(menuItem.action)

                    modal.dismiss()

                    onActionClicked(menuItem.action)
                }
            }
        }

        metricsManager.sendIri(ViewIri.InProgressNotificationMenu, null, buildTrackingParams())
    }

    /**
     * The action runs before its tap event is sent; for Dismiss, the event therefore still carries
     * the current notification id, because the reload has not yet replaced it.
     */
    override fun onActionClicked(action: InProgressNotificationAction) {
        handleAction(action)

        metricsManager.sendIri(EventIri.InProgressNotificationTap, null, buildTrackingParams(action))
    }

    /**
     * The when has no else branch, so every action subtype must be handled here.
     */
    override fun handleAction(action: InProgressNotificationAction) {
        when (action) {
            is InProgressNotificationAction.DeepLink -> router.openDeepLink(action.deepLink)

            is InProgressNotificationAction.Dismiss -> {
                // Records a dismissal for the current notificationId, stamped with the current
                // time, with a callback that reloads notifications. After that reload, a source
                // that hides dismissed items shows the next undismissed notification or
                // NO_RESULTS.
                subscriptionManager.subscribeCompletable(
                    dataRepository.addInProgressNotificationDismissal(
                        Dismissal(viewModel.notificationId, Calendar.getInstance().time)
                    ),
                    { loadNotifications() }
                )
            }
        }
    }

    /**
     * Visibility is stored so that a load finishing later can log the view. A view event is sent
     * here only when data is already loaded, and logViewIri drops repeats.
     */
    override fun onItemVisible(index: Int) {
        super.onItemVisible(index)

        if (viewModel.errorType == ErrorType.NO_ERROR) {
            logViewIri()
        }

        viewModel.isVisible = true
    }

    override fun onItemNotVisible(index: Int) {
        super.onItemNotVisible(index)

        viewModel.isVisible = false
    }

    /**
     * Runs on every resume, so returning to the screen refetches and can pick a different
     * notification.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        loadNotifications()
    }

    /**
     * Without a user id nothing is fetched and the error type becomes NO_RESULTS. Otherwise both
     * requests are combined by a lambda that pairs their results; on success the pair is
     * destructured into applyNotifications, and any failure goes to onError.
     */
    private fun loadNotifications() {
        val user = loginManager.getUserId()

        if (user == null) {
            viewModel.updateErrorType(ErrorType.NO_RESULTS)
        } else {
            subscriptionManager.subscribeSingle(
                t.G(
                    dataRepository.getInProgressNotifications(null, user),
                    dataRepository.getInProgressNotificationDismissals()
                ) { notifications, dismissals ->
                    notifications to dismissals
                },

                {
                    onError(it)
                },

                { (response, dismissals) ->
                    applyNotifications(response, dismissals)
                }
            )
        }
    }

    private fun applyNotifications(
        response: InProgressNotificationsResponse,
        dismissals: List<Dismissal>
    ) {
        // Keeps only notifications whose timeUpdated is strictly later than now minus expiryTime
        // in milliseconds, with now re-read for each element. Example: an expiryTime of 86,400,000
        // keeps those updated in the last 24 hours.
        val notifications = response
            .inProgressNotifications
            .filter {
                // Drop notifications not updated within the source's expiry window
                val threshold = Calendar.getInstance().timeInMillis - source.expiryTime

                it.timeUpdated.time > threshold
            }
            .filter {
                // Business keeps only notifications that contain an entry for its businessId; Home
                // keeps all of them.
                when (source) {
                    is InProgressNotificationSource.Business -> source.businessId in it.businessNotifications.map {
                        it.businessId
                    }

                    is InProgressNotificationSource.Home -> true
                }
            }

        // A set gives quick membership checks; repeated dismissals of one id collapse into a
        // single entry.
        val dismissedIds = dismissals.map {
            it.notificationId
        }.toSet()

        // The first match in response order wins. Example: with filtered ids [A, B] and A
        // dismissed, B is chosen, or A when showDismissed is true.
        val notification = if (!source.showDismissed) {
            // Only process undismissed notifications
            notifications.firstOrNull { it.notificationId !in dismissedIds }
        } else {
            notifications.firstOrNull()
        }

        if (notification == null) {
            viewModel.updateErrorType(ErrorType.NO_RESULTS)
        } else {
            when (source) {
                is InProgressNotificationSource.Business -> {
                    // The business filter above already ensured that an entry with this businessId
                    // exists; infoText is taken from the parent notification, not the business
                    // entry.
                    val businessNotification =
                        notification
                            .businessNotifications
                            .firstOrNull { it.businessId == source.businessId }

                    if (businessNotification != null) {
                        viewModel.actions = businessNotification.notificationActionHolder
                        viewModel.notificationType = businessNotification.notificationType
                        viewModel.notificationId = businessNotification.notificationId
                        // A missing photo gives an empty string, not null.
                        viewModel.imageUrl = businessNotification.businessPhoto?.getUrl().orEmpty()
                        viewModel.titleText = businessNotification.titleText
                        viewModel.subtitleText = businessNotification.subtitleText
                        viewModel.primarySideText = businessNotification.primarySideText
                        viewModel.secondarySideText = businessNotification.secondarySideText
                        viewModel.headerText = businessNotification.headerText
                        viewModel.infoText = notification.infoText
                        viewModel.isRead = businessNotification.isRead
                    }
                }

                is InProgressNotificationSource.Home -> {
                    // The side texts are cleared explicitly because the same view model may still
                    // hold values from an earlier Business-style load.
                    viewModel.actions = notification.notificationActionHolder
                    viewModel.notificationType = notification.notificationType
                    viewModel.imageUrl = notification.drawableUrl
                    viewModel.notificationId = notification.notificationId
                    viewModel.titleText = notification.titleText
                    viewModel.subtitleText = notification.subtitleText
                    viewModel.infoText = notification.infoText
                    viewModel.headerText = notification.headerText
                    viewModel.primarySideText = null
                    viewModel.secondarySideText = null

                    // The when is used as an expression with PROJECT as its only branch, so
                    // PROJECT is the only enum constant; a new type needs its own menu here. The
                    // menu offers the primary action, a deep link to all projects, and Dismiss
                    // with a subtitle.
                    viewModel.menuEntries = when (viewModel.notificationType) {
                        InProgressNotificationType.PROJECT -> {
                            listOf(
                                InProgressNotificationMenuEntry(
                                    notification.notificationActionHolder.primary,
                                    NotificationR.string.in_progress_notification_view_project,
                                    NotificationR.drawable.thank_you_24x24
                                ),

                                InProgressNotificationMenuEntry(
                                    InProgressNotificationAction.DeepLink("exampleapp:///messaging/inbox", "view_all_projects"),
                                    NotificationR.string.in_progress_notification_view_all_projects,
                                    NotificationR.drawable.list_24x24
                                ),

                                InProgressNotificationMenuEntry(
                                    InProgressNotificationAction.Dismiss,
                                    NotificationR.string.in_progress_notification_hide_title,
                                    NotificationR.drawable.close_24x24,
                                    NotificationR.string.in_progress_notification_hide_subtitle
                                )
                            )
                        }
                    }

                    // Marked read only when every business entry is read; an empty list counts as
                    // read.
                    viewModel.isRead = notification
                        .businessNotifications
                        .all { it.isRead }
                }
            }

            // Skipped entirely when no header has been assigned.
            headerComponent?.mText = ComponentText.Literal(notification.headerText)
            headerComponent?.notifyDataChanged()

            // Set only after every field is written, so getCount reports the children only once
            // their data is complete.
            viewModel.updateErrorType(ErrorType.NO_ERROR)

            // Covers the case where the row became visible before data arrived, sending the view
            // event that onItemVisible skipped.
            if (viewModel.isVisible) {
                logViewIri()
            }
        }

        // Runs in both the found and the not-found branch, so any change in getCount is
        // re-rendered.
        notifyItemRangeChanged(0, getSize())
        notifyDataChanged()
    }

    /**
     * sentIri holds ids that have already been logged, so each notification id is logged at most
     * once per view model, across reloads and visibility changes.
     */
    private fun logViewIri() {
        if (viewModel.notificationId !in viewModel.sentIri) {
            metricsManager.sendIri(ViewIri.InProgressNotification, null, buildTrackingParams())
            viewModel.sentIri.add(viewModel.notificationId)
        }
    }

    /**
     * An ApiException is mapped through ErrorType.getTypeFromException; any other throwable
     * becomes GENERIC_ERROR. Fields from an earlier load stay in the view model, but getCount
     * hides them because the error type is no longer NO_ERROR.
     */
    open fun onError(t: Throwable) {
        viewModel.updateErrorType(
            when (t) {
                is ApiException -> ErrorType.getTypeFromException(t)

                else -> ErrorType.GENERIC_ERROR
            }
        )

        notifyItemRangeChanged(0, getSize())
        notifyDataChanged()
    }

    /**
     * Single-argument adds always append at the current size, which init relies on to put the
     * spacer after the content. The method is final, so subclasses cannot change what init calls
     * during construction.
     */
    final override fun addComponent(component: Component): ComponentGroup {
        addComponent(getSize(), component)
        return this
    }

    /**
     * Supplies the container that the lazy dependencies above are resolved from.
     */
    override fun getKoin(): com.dalrolio.android.go0.a {
        return com.dalrolio.android.tm0.c.K0()
    }

    /**
     * Sends only the menu-tap event; onEllipsesClicked runs the action separately through
     * onActionClicked.
     */
    override fun onMenuActionClicked(action: InProgressNotificationAction) {
        metricsManager.sendIri(EventIri.InProgressNotificationMenuTap, null, buildTrackingParams(action))
    }

    /**
     * Both maps use the same category-code keys, so the experiment changes only the artwork
     * returned, never which codes resolve.
     */
    companion object {
        private val iconMap = mapOf(
            "bundle://raq_banner_home_cleaning.png" to R.drawable.raq_banner_home_cleaning,
            "bundle://raq_banner_landscaping.png" to R.drawable.raq_banner_landscaping,
            "bundle://raq_banner_locksmiths.png" to R.drawable.raq_banner_locksmiths,
            "bundle://raq_banner_movers.png" to R.drawable.raq_banner_movers,
            "bundle://raq_banner_mobilephonerepair.png" to R.drawable.raq_banner_mobilephonerepair,
            "bundle://raq_banner_auto.png" to R.drawable.raq_banner_auto,
            "bundle://raq_banner_plumbing.png" to R.drawable.raq_banner_plumbing,
            "bundle://raq_banner_electricians.png" to R.drawable.raq_banner_electrians,
            "bundle://raq_banner_handyman.png" to R.drawable.raq_banner_handyman,
            "bundle://raq_banner_itservices.png" to R.drawable.raq_banner_itservices,
            "bundle://raq_banner_officecleaning.png" to R.drawable.raq_banner_officecleaning,
            "bundle://raq_banner_painters.png" to R.drawable.raq_banner_painters,
            "bundle://raq_banner_pest_control.png" to R.drawable.raq_banner_pest_control
        )

        private val pabloIconMap = mapOf(
            "bundle://raq_banner_home_cleaning.png" to R.drawable.svg_illustrations_40x40_home_cleaning_v2,
            "bundle://raq_banner_landscaping.png" to R.drawable.svg_illustrations_40x40_landscaping_v2,
            "bundle://raq_banner_locksmiths.png" to R.drawable.svg_illustrations_40x40_locksmith_v2,
            "bundle://raq_banner_movers.png" to R.drawable.svg_illustrations_40x40_moving_v2,
            "bundle://raq_banner_mobilephonerepair.png" to R.drawable.svg_illustrations_40x40_phone_repair_v2,
            "bundle://raq_banner_auto.png" to R.drawable.category_illustrations_40x40_auto_v2,
            "bundle://raq_banner_plumbing.png" to R.drawable.svg_illustrations_40x40_plumbers_v2,
            "bundle://raq_banner_electricians.png" to R.drawable.category_illustrations_40x40_electricians_v2,
            "bundle://raq_banner_handyman.png" to R.drawable.category_illustrations_40x40_handyman_v2,
            "bundle://raq_banner_itservices.png" to R.drawable.category_illustrations_40x40_it_services_v2,
            "bundle://raq_banner_officecleaning.png" to R.drawable.category_illustrations_40x40_office_cleaning_v2,
            "bundle://raq_banner_painters.png" to R.drawable.category_illustrations_40x40_painters_v2,
            "bundle://raq_banner_pest_control.png" to R.drawable.category_illustrations_40x40_pest_control_v2
        )
    }
    /**
     * The source, notification id and notification type are always included, and
     * notification_action only when an action is passed. Values are read from the view model at
     * call time, so events sent after a reload carry the new notification's id.
     */
    fun buildTrackingParams(action: InProgressNotificationAction? = null): Map<String, String> {
        val notificationActionParams: Map<String, String> = action?.let { mapOf("notification_action" to it.getTrackingName()) } ?: emptyMap()
        return mapOf(
            "source" to source.trackingName,
            "notification_id" to viewModel.notificationId,
            "notification_type" to viewModel.notificationType.trackingName
        ) + notificationActionParams
    }
}
