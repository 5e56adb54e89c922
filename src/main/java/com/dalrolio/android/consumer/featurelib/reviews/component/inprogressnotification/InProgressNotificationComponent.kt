/*
 * Shows one in-progress notification card in a component list, and keeps the shared view-model
 * state up to date with the notification it chooses. On every resume, loadNotification fetches
 * notifications and dismissals together and keeps only recent entries (for a Targeted variant,
 * only those naming its business). It picks the first entry that has not been dismissed, writes it
 * into state, sets errorType and asks the list to redraw. getCount then shows the child components
 * or falls back based on that errorType. Taps on the card and its ellipsis menu go through
 * handleAction. Impressions are counted once per id through state.trackedIds.
 */
package com.dalrolio.android.consumer.featurelib.reviews.component.inprogressnotification

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import com.dalrolio.android.R
import io.reactivex.rxjava3.core.Single
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.component.Component
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.componentanalytics.AnalyticsComponent
import com.dalrolio.android.componentanalytics.ComponentAnalyticsEvent
import com.dalrolio.android.componentanalytics.ComponentTrackingType
import com.dalrolio.android.componentviewtypes.DefaultViewType
import com.dalrolio.android.componentviewtypes.TargetedViewType
import com.dalrolio.android.config.ConfigRepository
import com.dalrolio.android.consumer.featurelib.reviews.models.enums.InProgressNotificationType
import com.dalrolio.android.cookbook.CookbookImageView
import com.dalrolio.android.eventmodels.ClickEvent
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.inprogressnotification.HideNotificationCallback
import com.dalrolio.android.inprogressnotification.MenuHolder
import com.dalrolio.android.inprogressnotification.MenuItemClickListener
import com.dalrolio.android.inprogressnotification.NotificationComponent
import com.dalrolio.android.inprogressnotification.NotificationItemComponent
import com.dalrolio.android.inprogressnotification.NotificationNavigator
import com.dalrolio.android.inprogressnotification.NotificationRouter
import com.dalrolio.android.layoutcomponents.LeadingComponent
import com.dalrolio.android.layoutcomponents.TrailingComponent
import com.dalrolio.android.logging.ErrorLogger
import com.dalrolio.android.menus.MenuViewInflater
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.messaging.app.UserReportSourceFlow
import com.dalrolio.android.notificationactions.NotificationAction
import com.dalrolio.android.notificationanalytics.NotificationAnalyticsEvent
import com.dalrolio.android.notificationanalytics.NotificationTrackingKeys
import com.dalrolio.android.notificationanalytics.NotificationTrackingType
import com.dalrolio.android.notificationmodels.Dismissal
import com.dalrolio.android.notificationmodels.InProgressNotification
import com.dalrolio.android.notificationmodels.InProgressNotificationViewModel
import com.dalrolio.android.notificationmodels.MenuItem
import com.dalrolio.android.notificationmodels.NotificationMsi
import com.dalrolio.android.notificationmodels.NotificationPayload
import com.dalrolio.android.projects.ProjectService
import com.dalrolio.android.styleguide.widgets.MultiLineContentView
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.viewtypes.AnalyticsViewType
import java.util.Calendar
import java.util.concurrent.CancellationException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The state object is read and written in many places: loadNotification fills it, getCount and the
 * analytics members read it, and the attach and detach hooks flip isVisible. The variant decides
 * both the child layout and which notifications qualify.
 */
class InProgressNotificationComponent(
    private val state: InProgressNotificationViewModel,
    router: NotificationRouter,
    private val subscriptionManager: SubscriptionManager,
    private val variant: Variant,
    private val menuHolder: MenuHolder,
) : ComponentGroup(), NotificationComponent, androidx.lifecycle.DefaultLifecycleObserver, KoinComponent, AnalyticsComponent {

    /**
     * Only navigate is used, so the router is kept under the narrower NotificationNavigator type.
     */
    private val router: NotificationNavigator = router

    /**
     * Each service is resolved from Koin on first use through a synchronized lazy, so concurrent
     * first accesses share one lookup.
     */
    private val projectIdProvider: Lazy<ConfigRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ConfigRepository>() }

    private val projectService: Lazy<ProjectService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ProjectService>() }

    private val analytics: Lazy<AnalyticsTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsTracker>() }

    private val eventLogger: Lazy<EventPublisher> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<EventPublisher>() }

    override val trackingType: ComponentTrackingType
        get() = NotificationTrackingType.IN_PROGRESS_NOTIFICATION

    /**
     * Notification analytics travel in analyticsEvent, so no extra payload is supplied.
     */
    override val payload: Any?
        get() = null

    init {
        // The item component goes in first. For Targeted, the leading component is inserted at
        // index 0 and the trailing one appended, giving leading, item, trailing (three children);
        // Default keeps the single item.
        addComponent(NotificationItemComponent(this))
        
        when (variant) {
            is Variant.Targeted -> {
                addComponent(0, LeadingComponent())
                addComponent(TrailingComponent())
            }
            is Variant.Default -> {  }
        }
    }

    override fun handleAction(action: NotificationAction) {
        when (action) {
            is NotificationAction.Link -> {
                // The notification id is passed with the url so the router can tie the navigation
                // to this notification.
                router.navigate(action.url, state.notificationId)
            }
            is NotificationAction.Hide -> {
                // The dismissal carries the current time. The request is handed to
                // subscriptionManager, and HideNotificationCallback gets this component to act on
                // the outcome.
                val currentDate = Calendar.getInstance().time
                val hideRequest = projectService.value.dismiss(Dismissal(state.notificationId, currentDate))
                subscriptionManager.subscribe(hideRequest, HideNotificationCallback(this))
            }
        }
    }

    override val analyticsEvent: ComponentAnalyticsEvent
        get() {
            // viewType starts as TargetedViewType and changes only for Default. bizId is the
            // Targeted business id, or the text "null" otherwise.
            var viewType: AnalyticsViewType = TargetedViewType
            val bizId: String = if (variant is Variant.Targeted) {
                variant.businessId
            } else {
                if (variant is Variant.Default) {
                    viewType = DefaultViewType
                }
                "null"
            }

            return NotificationAnalyticsEvent(
                bizId,
                viewType,
                mapOf(
                    Pair(NotificationTrackingKeys.notificationTypeKey(), state.type),
                    Pair(NotificationTrackingKeys.notificationIdKey(), state.notificationId),
                ),
            )
        }

    override fun trackMenuTap(action: NotificationAction) {
        // Menu taps use the same parameter map as card taps, including the chosen action's
        // tracking name.
        analytics.value.track(
            EventIri.InProgressNotificationMenuTap,
            null,
            this.buildTrackingParams(action),
        )
    }

    /**
     * notification_id prefers businessNotificationId, which only the Targeted load sets, so a
     * Default notification reports its plain id. With a null action (impressions) the map has
     * three keys; a non-null action adds notification_action as a fourth.
     */
    fun buildTrackingParams(action: NotificationAction?): Map<String, Any?> {
        val params = mapOf(
            Pair("source", variant.source),
            Pair("notification_id", state.businessNotificationId ?: state.notificationId),
            Pair("notification_type", state.type.trackingName),
        )
        return params + if (action != null) mapOf("notification_action" to action.trackingName) else emptyMap()
    }

    override fun getBannerDrawableRes(url: String): Int? {
        // An exact url match from the companion table gives its drawable; any other url gives
        // null.
        return bannerDrawables[url]
    }

    override fun addComponent(component: Component): ComponentGroup {
        return super.addComponent(component)
    }

    @SuppressLint("CheckResult")
    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        // Every resume reloads, so coming back to the screen picks up new notifications and
        // dismissals made elsewhere.
        this.loadNotification()
    }

    override fun getCount(): Int {
        // With NO_ERROR the group's own count applies, 1 for Default or 3 for Targeted. With any
        // error, Targeted still shows one row and Default hides entirely with 0.
        return when (state.errorType) {
            ErrorType.NO_ERROR -> {
                super.getCount()
            }
            else -> {
                when (variant) {
                    is Variant.Targeted -> 1
                    is Variant.Default -> 0
                }
            }
        }
    }

    override fun onDetach(index: Int) {
        super.onDetach(index)
        // isVisible tells loadNotification whether a result arriving later can count an impression
        // at once.
        state.isVisible = false
    }

    override fun onAttach(index: Int) {
        super.onAttach(index)
        // The impression is only counted once content has loaded. If data arrives after attach,
        // loadNotification counts it instead.
        if (state.errorType == ErrorType.NO_ERROR) {
            trackImpressionOnce()
        }
        state.isVisible = true
    }

    @SuppressLint("CheckResult")
    @VisibleForTesting
    fun loadNotification() {
        // With no project id, no request is made and errorType becomes NO_RESULTS. The method
        // returns before any list redraw is requested.
        val projectId = projectIdProvider.value.getProjectId() ?: run {
            state.errorType = ErrorType.NO_RESULTS
            return
        }

        // zip emits only when both requests succeed. A failure in either goes to onError, and the
        // success block does not run.
        val dataSource = Single.zip(
            projectService.value.getInProgressNotifications(projectId),
            projectService.value.getDismissals(),
        ) { payload: NotificationPayload, dismissals: List<Dismissal> -> Pair(payload, dismissals) }

        subscriptionManager.subscribe(
            dataSource,
            { error: Throwable ->
                onError(error)
            }
        ) { (response: NotificationPayload, dismissed: List<Dismissal>) ->
            // Keep notifications that are recent enough and, for a targeted variant, mention its business.
            val notifications: List<InProgressNotification> = response.notifications
                .filterNot { it.createdAt.time <= Calendar.getInstance().timeInMillis - variant.maxAgeMillis }
                .filter { notification ->
                    when (variant) {
                        is Variant.Targeted -> notification.businesses.map { it.businessId }.contains(variant.businessId)
                        is Variant.Default -> true
                    }
                }
            // Dismissed ids go into a set, so each check is a set lookup. The first surviving
            // notification in server order that is not in it wins.
            val dismissedIds = dismissed.map { it.notificationId }.toSet()
            val notification: InProgressNotification? = notifications.firstOrNull { !dismissedIds.contains(it.id) }

            // When nothing qualifies, only errorType changes. The other state fields keep the
            // values from the previous load.
            if (notification == null) {
                state.errorType = ErrorType.NO_RESULTS
            } else {
                when (variant) {
                    is Variant.Targeted -> {
                        // The business entry matching the variant's business id supplies most
                        // fields. The title is the business name, or empty when that entry has no
                        // business. Menu items are not set here.
                        val msi: NotificationMsi? =
                            notification.businesses.find { it.businessId == variant.businessId }

                        if (msi != null) {
                            state.cta = msi.cta
                            state.type = msi.type
                            state.notificationId = notification.id
                            state.businessNotificationId = msi.id
                            state.title = msi.business?.getName() ?: ""
                            state.subtitle = msi.subtitle
                            state.imageUrl = msi.imageUrl
                            state.secondaryText = msi.secondaryText
                            state.secondaryImage = msi.secondaryImage
                            state.caption = msi.caption
                            state.description = notification.description
                            state.isComplete = msi.isComplete
                        }

                    }
                    is Variant.Default -> {

                        // businessNotificationId is cleared so tracking falls back to
                        // notification.id. The secondary fields are cleared because Default has no
                        // business entry to take them from.
                        state.cta = notification.cta
                        state.type = notification.type
                        state.title = notification.title
                        state.notificationId = notification.id
                        state.businessNotificationId = null
                        state.subtitle = notification.subtitle
                        state.imageUrl = notification.imageUrl
                        state.description = notification.description
                        state.caption = notification.caption
                        state.secondaryText = null
                        state.secondaryImage = null

                        // Only USER_PROJECT builds a menu. Any other type leaves the menu
                        // items and completion as they are.
                        when (notification.type) {
                            InProgressNotificationType.USER_PROJECT -> {
                                // The menu has three items: view the project (reusing the card's
                                // cta action), a link to the inbox for all projects, and Hide, the
                                // only one with a subtitle.
                                state.menuItems = listOf(
                                    MenuItem(
                                        notification.cta.action,
                                        R.string.in_progress_notification_view_project,
                                        R.drawable.thank_you_24x24,
                                        null
                                    ),
                                    MenuItem(
                                        NotificationAction.Link(
                                            "yelp:///messaging/inbox",
                                            "view_all_projects"
                                        ),
                                        R.string.in_progress_notification_view_all_projects,
                                        R.drawable.list_24x24,
                                        null
                                    ),
                                    MenuItem(
                                        NotificationAction.Hide,
                                        R.string.in_progress_notification_hide_title,
                                        R.drawable.close_24x24,
                                        R.string.in_progress_notification_hide_subtitle
                                    )
                                )
                                // Complete only when every business is complete; with no
                                // businesses, all returns true, so isComplete becomes true.
                                state.isComplete = notification.businesses.all { it.isComplete }
                            }
                            else -> { }
                        }
                    }
                }
                // errorType is set before tracking, so a later getCount shows the content. If the
                // card is already attached, onAttach ran before the data arrived and the
                // impression is counted here.
                state.errorType = ErrorType.NO_ERROR
                if (state.isVisible) {
                    trackImpressionOnce()
                }
            }
            // Both the found and not-found paths redraw every child, so a change of errorType is
            // reflected by getCount.
            notifyItemRangeChanged(0, components.items.size)
            notifyDataChanged()
        }
    }

    @VisibleForTesting
    fun trackImpressionOnce() {
        // The key matches the id reported in buildTrackingParams. Because trackedIds lives in
        // state, repeated attaches or reloads of the same notification log one impression. A
        // different id logs again.
        if (!state.trackedIds.contains(state.businessNotificationId ?: state.notificationId)) {
            analytics.value.track(
                ViewIri.InProgressNotification,
                null,
                buildTrackingParams(null)
            )
            state.trackedIds.add(state.businessNotificationId ?: state.notificationId)
        }
    }

    override fun onActionClicked(action: NotificationAction) {
        // The action is handled before the tap is logged, so a Hide dismissal request is issued
        // first.
        handleAction(action)
        analytics.value.track(
            EventIri.InProgressNotificationTap,
            null,
            this.buildTrackingParams(action),
        )

        // Non-link actions give an empty url. Its parse has no query parameters, so no click event
        // is published.
        val url = (action as? NotificationAction.Link)?.url ?: ""

        val result = runCatching {
            val uri = Uri.parse(url)
            val projectId = uri?.getQueryParameter("project_id")
            // The close-project click event is published only when source_flow equals the
            // HIRE_SIGNAL net string. project_id may be absent, in which case null is sent.
            if (uri?.getQueryParameter("source_flow") == UserReportSourceFlow.HIRE_SIGNAL.getNetString()) {
                eventLogger.value.publish(
                    ClickEvent("home_in_progress_notification_close_project_click", projectId, null, null, null)
                )
            }
        }
        // Other failures are ignored; cancellations and errors are passed on.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        result.exceptionOrNull()?.let { if (it is Error) throw it }
    }

    fun onError(throwable: Throwable?) {
        if (throwable != null) {
            // A null throwable is not logged but still maps to GENERIC_ERROR below.
            ErrorLogger.logError(this, throwable)
        }
        state.errorType = if (throwable is YelpException) {
            // Only exceptions of the request layer's YelpException type carry a specific
            // ErrorType; everything else becomes GENERIC_ERROR.
            ErrorType.getTypeFromException(throwable)
        } else {
            ErrorType.GENERIC_ERROR
        }
    }

    /**
     * Builds the ellipses menu from the current menu items and keeps it in the menu holder.
     */
    override fun bindEllipsesMenu(view: CookbookImageView) {
        val items = state.menuItems
        val context = view.context
        val inflater = LayoutInflater.from(context)
        // The inflated menu is stored in menuHolder so each MenuItemClickListener can reach it
        // through the same holder.
        val menuView = MenuViewInflater.inflate(
            R.layout.in_progress_notification_component_ellipses_menu,
            context
        ).apply { menuHolder.menu = this }

        // If the list container is missing, rows are still inflated and wired, but they are never
        // added to the menu.
        val menuListView: ViewGroup? = menuView.findViewById(R.id.in_progress_notification_menu)
        items.forEach { menuItem: MenuItem ->

            val view = inflater.inflate(R.layout.in_progress_notification_menu_item, menuListView, false)
            menuListView?.addView(view)
            val multiLineContentView: MultiLineContentView = view.findViewById(R.id.in_progress_notification_menu_item_content)
            multiLineContentView.run {
                setImageVisible(true)
                setTitleText(context.getString(menuItem.titleRes))
                // Only items with a subtitleRes show a subtitle; in the USER_PROJECT menu that is
                // the Hide item.
                menuItem.subtitleRes?.let {
                    setSubtitleText(context.getString(it))
                }
                imageView.setImageResource(menuItem.iconRes)
                setOnClickListener(MenuItemClickListener(this@InProgressNotificationComponent, menuItem, menuHolder))
            }
        }
        // Every bind logs a menu view event, with no once-only guard like the card impression has.
        analytics.value.track(
            ViewIri.InProgressNotificationMenu,
            null,
            this@InProgressNotificationComponent.buildTrackingParams(null),
        )
    }

    companion object {
        /**
         * Maps bundled banner urls to local illustration drawables for getBannerDrawableRes.
         * Lookups match the whole string, so a url with any other prefix or suffix gets no
         * drawable.
         */
        private val bannerDrawables: Map<String, Int> = mapOf(
            Pair(
                "bundle://raq_banner_home_cleaning.png",
                R.drawable.svg_illustrations_40x40_home_cleaning_v2,
            ),
            Pair(
                "bundle://raq_banner_landscaping.png",
                R.drawable.svg_illustrations_40x40_landscaping_v2,
            ),
            Pair(
                "bundle://raq_banner_locksmiths.png",
                R.drawable.svg_illustrations_40x40_locksmith_v2,
            ),
            Pair(
                "bundle://raq_banner_movers.png",
                R.drawable.svg_illustrations_40x40_moving_v2,
            ),
            Pair(
                "bundle://raq_banner_mobilephonerepair.png",
                R.drawable.svg_illustrations_40x40_phone_repair_v2,
            ),
            Pair(
                "bundle://raq_banner_auto.png",
                R.drawable.category_illustrations_40x40_auto_v2,
            ),
            Pair(
                "bundle://raq_banner_plumbing.png",
                R.drawable.svg_illustrations_40x40_plumbers_v2,
            ),
            Pair(
                "bundle://raq_banner_electricians.png",
                R.drawable.category_illustrations_40x40_electricians_v2,
            ),
            Pair(
                "bundle://raq_banner_handyman.png",
                R.drawable.category_illustrations_40x40_handyman_v2,
            ),
            Pair(
                "bundle://raq_banner_itservices.png",
                R.drawable.category_illustrations_40x40_it_services_v2,
            ),
            Pair(
                "bundle://raq_banner_officecleaning.png",
                R.drawable.category_illustrations_40x40_office_cleaning_v2,
            ),
            Pair(
                "bundle://raq_banner_painters.png",
                R.drawable.category_illustrations_40x40_painters_v2,
            ),
            Pair(
                "bundle://raq_banner_pest_control.png",
                R.drawable.category_illustrations_40x40_pest_control_v2,
            ),
        )
    }
}
