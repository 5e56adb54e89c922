/*
 * Maps edit-preferences page events to PreferencesIriController calls, mirroring the
 * add-preferences presenter. Calls that take a flow pass EDIT_PREF, and component calls use the
 * module name edit_preferences. Each private handler is bound to one event class by @EventHandler.
 * All handlers read the shared sourceIdentifier at call time. The controller comes from Koin
 * lazily on first use.
 */
package com.dalrolio.android.preferences.analytics

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.editpreferenceevents.EditPreferencesEvent
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.preferenceevents.PreferenceEvent
import com.dalrolio.android.preferences.ui.core.editprefpage.EditPreferencesState
import com.dalrolio.android.preferencesource.PreferencesSourceInfo
import org.koin.core.component.KoinComponent

class EditPreferencesIriPresenter(
    eventBusRx: EventBusRx,
    sourceInfo: PreferencesSourceInfo
) : AutoMviPresenter<EditPreferencesEvent, EditPreferencesState>(eventBusRx), KoinComponent {

    /**
     * The controller is looked up in Koin once, on the first handled event. SYNCHRONIZED keeps
     * concurrent first calls from resolving it twice.
     */
    private val controller: PreferencesIriController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PreferencesIriController>()
    }
    /**
     * This value is set from outside after construction. Until then it is null, and every event
     * handled meanwhile is reported with a null source.
     */
    var sourceIdentifier: String? = null

    /**
     * Logs a tap on a section's see-more footer with item_id fixed to see_more_button. Unlike the
     * add flow's footer handler, it passes no additionalParams.
     */
    @EventHandler(eventClass = EditPreferencesEvent.SectionFooterSeeMoreTapped::class)
    private fun onSectionFooterSeeMoreButtonTappped(event: EditPreferencesEvent.SectionFooterSeeMoreTapped) {
        controller.trackComponentIri(
            iri = EventIri.GenericComponentItemTapped,
            superCategoryAlias = event.superCategoryAlias,
            elementName = "preference_category",
            moduleName = "edit_preferences",
            sourceIdentifier = sourceIdentifier,
            ntkParams = mapOf("item_id" to "see_more_button")
        )
    }

    /**
     * Same tap payload as the add flow; only the flow value differs.
     */
    @EventHandler(eventClass = PreferenceEvent.SingleTapped::class)
    private fun onSinglePreferenceTapped(event: PreferenceEvent.SingleTapped) {
        controller.trackPreferenceTapped(
            superCategoryAlias = event.superCategoryAlias,
            subCategoryAlias = event.preferenceAlias,
            sourceIdentifier = sourceIdentifier,
            flow = com.dalrolio.android.preferences.analytics.PreferencesIriController.Flow.EDIT_PREF,
            position = event.position,
            itemIdentifier = event.itemIdentifier,
            itemType = event.itemType
        )
    }

    /**
     * This view payload matches the tap payload minus itemType.
     */
    @EventHandler(eventClass = PreferenceEvent.SingleViewed::class)
    private fun onSinglePreferenceViewed(event: PreferenceEvent.SingleViewed) {
        controller.trackPreferenceViewed(
            superCategoryAlias = event.superCategoryAlias,
            subCategoryAlias = event.preferenceAlias,
            sourceIdentifier = sourceIdentifier,
            flow = com.dalrolio.android.preferences.analytics.PreferencesIriController.Flow.EDIT_PREF,
            position = event.position,
            itemIdentifier = event.itemIdentifier
        )
    }

    /**
     * first_time_viewed_this_flow is sent explicitly as null. The key stays present, as in the add
     * flow's page view, but this event supplies no value for it.
     */
    @EventHandler(eventClass = EditPreferencesEvent.SuperCategorySectionViewed::class)
    private fun onSuperCategorySectionViewed(event: EditPreferencesEvent.SuperCategorySectionViewed) {
        controller.trackCategoryViewed(
            superCategoryAlias = event.superCategoryAlias,
            sourceIdentifier = sourceIdentifier,
            flow = com.dalrolio.android.preferences.analytics.PreferencesIriController.Flow.EDIT_PREF,
            pageSource = event.pageSource,
            additionalParams = mapOf("first_time_viewed_this_flow" to null)
        )
    }

    /**
     * The subcategory alias goes into the superCategoryAlias slot, with the parent alias as an
     * extra param. For example, child Y under parent X is reported as category Y with
     * parent_category_alias X.
     */
    @EventHandler(eventClass = PreferenceEvent.SubsectionViewed::class)
    private fun onTileGridCategorySubsectionViewed(event: PreferenceEvent.SubsectionViewed) {
        controller.trackCategoryViewed(
            superCategoryAlias = event.subCategoryAlias,
            sourceIdentifier = sourceIdentifier,
            flow = com.dalrolio.android.preferences.analytics.PreferencesIriController.Flow.EDIT_PREF,
            pageSource = event.pageSource,
            additionalParams = mapOf("parent_category_alias" to event.parentCategoryAlias)
        )
    }
}
