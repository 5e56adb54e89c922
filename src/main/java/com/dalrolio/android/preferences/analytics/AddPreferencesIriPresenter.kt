/*
 * Turns add-preferences page events into analytics calls on PreferencesIriController. The
 * @EventHandler annotation ties each private handler to one event class, and this class never
 * calls them itself. Every handler sends the shared sourceIdentifier read at call time. Calls that
 * take a flow pass ADD_PREF, and component calls use the module name add_preferences. The
 * controller is fetched from Koin only when a handler first needs it.
 */
package com.dalrolio.android.preferences.analytics

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.preferenceevents.PreferenceEvent
import com.dalrolio.android.preferences.ui.core.addprefpage.AddPrefPageEvent
import com.dalrolio.android.preferences.ui.core.addprefpage.AddPrefPageState
import com.dalrolio.android.preferencesource.PreferencesSourceInfo
import org.koin.core.component.KoinComponent

class AddPreferencesIriPresenter(
    eventBusRx: EventBusRx,
    sourceInfo: PreferencesSourceInfo?
) : AutoMviPresenter<AddPrefPageEvent, AddPrefPageState>(eventBusRx), KoinComponent {

    /**
     * The controller is resolved from Koin on the first handler call, not at construction.
     * SYNCHRONIZED runs the lookup once even if two handlers reach it at the same moment.
     */
    private val controller: PreferencesIriController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PreferencesIriController>()
    }
    /**
     * This value is public, mutable and null until set from outside. Handlers read it when each
     * event arrives, so events handled before it is set are reported with a null source.
     */
    var sourceIdentifier: String? = null

    /**
     * Reports a view of the top-level category. It forwards the event's firstTimeViewed as
     * first_time_viewed_this_flow, so repeat views within the flow can be told apart.
     */
    @EventHandler(eventClass = com.dalrolio.android.preferences.ui.core.addprefpage.AddPrefPageEvent.PageViewed::class)
    private fun onAddPreferencesPageViewed(event: com.dalrolio.android.preferences.ui.core.addprefpage.AddPrefPageEvent.PageViewed) {
        controller.trackCategoryViewed(
            superCategoryAlias = event.superCategoryAlias,
            sourceIdentifier = sourceIdentifier,
            flow = com.dalrolio.android.preferences.analytics.PreferencesIriController.Flow.ADD_PREF,
            pageSource = event.pageSource,
            additionalParams = mapOf("first_time_viewed_this_flow" to event.firstTimeViewed)
        )
    }

    /**
     * A subsection view goes through the same category call, with the subcategory alias placed in
     * the superCategoryAlias slot. For example, child alias Y under parent X is logged as category
     * Y with parent_category_alias X.
     */
    @EventHandler(eventClass = PreferenceEvent.SubsectionViewed::class)
    private fun onAddPreferencesSubsectionViewed(event: PreferenceEvent.SubsectionViewed) {
        controller.trackCategoryViewed(
            superCategoryAlias = event.subCategoryAlias,
            sourceIdentifier = sourceIdentifier,
            flow = PreferencesIriController.Flow.ADD_PREF,
            pageSource = event.pageSource,
            additionalParams = mapOf("parent_category_alias" to event.parentCategoryAlias)
        )
    }

    /**
     * Logs a generic item tap. item_id is fixed to footer_button, and action_type carries the
     * action's untranslatedString.
     */
    @EventHandler(eventClass = AddPrefPageEvent.FooterButtonTapped::class)
    private fun onFooterButtonTap(event: AddPrefPageEvent.FooterButtonTapped) {
        controller.trackComponentIri(
            iri = EventIri.GenericComponentItemTapped,
            superCategoryAlias = event.superCategoryAlias,
            elementName = "preference_category",
            moduleName = "add_preferences",
            sourceIdentifier = sourceIdentifier,
            ntkParams = mapOf("item_id" to "footer_button"),
            additionalParams = mapOf("action_type" to event.actionType.untranslatedString)
        )
    }

    /**
     * Forwards position, item identifier and item type so each tap can be placed within its list.
     */
    @EventHandler(eventClass = PreferenceEvent.SingleTapped::class)
    private fun onSinglePreferenceTapped(event: PreferenceEvent.SingleTapped) {
        controller.trackPreferenceTapped(
            superCategoryAlias = event.superCategoryAlias,
            subCategoryAlias = event.preferenceAlias,
            sourceIdentifier = sourceIdentifier,
            flow = com.dalrolio.android.preferences.analytics.PreferencesIriController.Flow.ADD_PREF,
            position = event.position,
            itemIdentifier = event.itemIdentifier,
            itemType = event.itemType
        )
    }

    /**
     * Same fields as the tap handler except itemType, which this controller call does not take.
     */
    @EventHandler(eventClass = PreferenceEvent.SingleViewed::class)
    private fun onSinglePreferenceViewed(event: PreferenceEvent.SingleViewed) {
        controller.trackPreferenceViewed(
            superCategoryAlias = event.superCategoryAlias,
            subCategoryAlias = event.preferenceAlias,
            sourceIdentifier = sourceIdentifier,
            flow = com.dalrolio.android.preferences.analytics.PreferencesIriController.Flow.ADD_PREF,
            position = event.position,
            itemIdentifier = event.itemIdentifier
        )
    }

    /**
     * Logs a view through ViewIri rather than a tap. The modal's fixed name fills the
     * superCategoryAlias slot, and the page the dialog appeared over is sent as current_page from
     * the event's superCategoryAlias.
     */
    @EventHandler(eventClass = AddPrefPageEvent.UnsavedDialogViewed::class)
    private fun onUnsavedDialogView(event: AddPrefPageEvent.UnsavedDialogViewed) {
        controller.trackComponentIri(
            iri = ViewIri.GenericComponent,
            superCategoryAlias = "unfinished_preferences_modal",
            elementName = "preference_modal",
            moduleName = "add_preferences",
            sourceIdentifier = sourceIdentifier,
            ntkParams = mapOf("content_identifier" to "unfinished_preferences_modal"),
            additionalParams = mapOf("current_page" to event.superCategoryAlias)
        )
    }
}
