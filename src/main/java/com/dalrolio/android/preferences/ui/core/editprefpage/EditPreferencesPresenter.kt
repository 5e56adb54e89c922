/*
 * Runs the edit-preferences screen. On start it asks the store to load preferences and hands the
 * result to state consumers. On a back press it saves the store's pending options along with the
 * category and subcategory aliases. On a tile footer click it posts a state that opens that
 * section. buildSections turns the PreferenceSection tree into view models, recursing into
 * subsections and layering the store's saved and pending selections onto each option.
 * saveInProgress is shared by the back handler and its save callbacks, so that only one save runs
 * at a time.
 */
package com.dalrolio.android.preferences.ui.core.editprefpage

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import io.reactivex.rxjava3.functions.Consumer
import com.dalrolio.android.events.EventHandler
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.preferences.analytics.EditPreferencesIriPresenter
import com.dalrolio.android.preferences.model.app.PreferenceDisplayType
import com.dalrolio.android.preferencescommon.PreferencesEvent
import com.dalrolio.android.preferencescommon.PreferencesState
import com.dalrolio.android.preferencesconsumers.StatesErrorConsumer
import com.dalrolio.android.preferencesconsumers.StatesSuccessConsumer
import com.dalrolio.android.preferenceslevel.FindPrefLevel
import com.dalrolio.android.preferencesmodel.Preference
import com.dalrolio.android.preferencesmodel.PreferenceSection
import com.dalrolio.android.preferencesrepository.PreferencesRepository
import com.dalrolio.android.preferencesstore.PreferencesStore
import com.dalrolio.android.preferencestracking.PreferencesTracker
import com.dalrolio.android.preferencesviewmodel.PreferenceOptionViewModel
import com.dalrolio.android.preferencesviewmodel.PreferenceSectionViewModel
import com.dalrolio.android.preferencesviewmodel.createCheckboxOption
import com.dalrolio.android.preferencesviewmodel.createTileOption
import com.dalrolio.android.subscriptions.SubscriptionHelper
import com.dalrolio.android.appdata.webrequests.YelpException
import androidx.lifecycle.LifecycleOwner
import kotlin.LazyThreadSafetyMode

class EditPreferencesPresenter(
    eventBus: EventBusRx,
    preferencesRepository: PreferencesRepository?
) : AutoMviPresenter<EditPreferencesEvent?, EditPreferencesState?>(eventBus),
    org.koin.core.component.KoinComponent {
    /**
     * Resolved from Koin on first use, under a lock, so only one instance is created even if
     * threads race on the first read; onStart, the back handler and buildSections all reach the
     * store through this property.
     */
    val store: PreferencesStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(PreferencesStore::class, null, null)
    }

    /*
     * Sections keyed by their alias, looked up when a tile section footer is clicked.
     */
    val sectionsByAlias = HashMap<String, PreferenceSectionViewModel>()
    private val tracker: PreferencesTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(PreferencesTracker::class, null, null)
    }
    /**
     * Built in init from the same event bus and repository the presenter was given.
     */
    private val iriHandler: EditPreferencesIriPresenter

    /**
     * Subcategory alias passed along when saving and when opening a tile section.
     */
    var subcategoryAlias: String? = null

    /**
     * Category alias passed along when saving and when opening a tile section.
     */
    var categoryAlias: String? = null

    /**
     * The preferences repository, also handed to the tile section screen.
     */
    val preferencesRepository: PreferencesRepository?

    init {
        this.preferencesRepository = preferencesRepository
        iriHandler = EditPreferencesIriPresenter(eventBus, preferencesRepository)
    }

    public override fun onStart(lifecycleOwner: LifecycleOwner) {
        // Loading starts on every onStart call. The success and error consumers are given this
        // presenter, and the observer is registered with SubscriptionHelper against it.
        val singleUpstream = store.loadPreferences()
        val observer = ConsumerSingleObserver(StatesSuccessConsumer(this), StatesErrorConsumer(this))
        singleUpstream.a(observer)
        SubscriptionHelper.addTo(this, observer)
    }

    // Guards against starting a second save while one is running.
    private var saveInProgress = false

    /**
     * This private handler receives the back button event by the view and saves the pending
     * preferences through the store.
     */
    @EventHandler(eventClass = PreferencesEvent.BackButtonPressed::class)
    private fun onBackButtonPressed() {
        // A second back press while a save is running returns here, so the same pending options
        // are not submitted twice.
        if (saveInProgress) return
        saveInProgress = true
        store.prepareSave()
        val optionsToSubmit = store.pendingOptions()
        // Maps each pending option's preference alias to its value. If two options share an alias,
        // toMap keeps the last one: [(a,1),(b,2),(a,3)] gives {a=3, b=2}. A null pending list
        // gives a null map.
        val preferencesToNotSave = optionsToSubmit?.map { option ->
            val pref = option.preference
            pref.alias to option.value
        }?.toMap()
        // Keeps every value in order, duplicates included. A null pending list becomes an empty
        // list, so the tracker calls always receive a list.
        val preferenceInfoEvents = optionsToSubmit?.map { v ->
            v.value
        } ?: emptyList()

        // The save and both tracker calls use the same level, CATEGORY_PREFERENCE_PAGE, and the
        // trackers report the value list built above, not the alias map.
        val completable = store.savePreferences(
            preferencesToNotSave,
            categoryAlias,
            subcategoryAlias,
            FindPrefLevel.CATEGORY_PREFERENCE_PAGE,
            true
        )
            .e {
                tracker.trackSaveSuccess(
                    preferencesRepository,
                    FindPrefLevel.CATEGORY_PREFERENCE_PAGE,
                    preferenceInfoEvents
                )
            }
            .f {
                tracker.trackSaveFailure(
                    preferencesRepository,
                    FindPrefLevel.CATEGORY_PREFERENCE_PAGE,
                    preferenceInfoEvents
                )
            }
        // Reports the failure to the store and shows a fixed error message. It clears
        // saveInProgress, so a later back press can try the save again.
        val onSaveError = Consumer<Throwable> { error ->
            saveInProgress = false
            store.onSaveFailed()
            postStateChange(
                PreferencesState.ShowError(
                    YelpException.from(error),
                    "There was a problem saving preferences"
                )
            )
        }
        // The flag is reset on success here and on failure in onSaveError.
        val observer = CallbackCompletableObserver({ saveInProgress = false }, onSaveError)
        // Subscribing starts the save; this observer is registered with SubscriptionHelper like
        // the load observer.
        completable.a(observer)
        SubscriptionHelper.addTo(this, observer)
    }

    /**
     * This handler handles when the tile section footer is clicked, opening the tile screen
     * for the section that holds the footer.
     *
     * @param state: holds the alias of the section whose footer was clicked
     */
    @EventHandler(eventClass = EditPreferencesEvent.TileSectionFooterClicked::class)
    private fun onTileSectionFooterClicked(state: EditPreferencesEvent.TileSectionFooterClicked) {
        // An alias with no entry in the map gives null, and the click is then ignored with no
        // state posted.
        val sectionClicked: PreferenceSectionViewModel? = sectionsByAlias[state.sectionAlias]
        if (sectionClicked != null) {
            // The opened screen receives the section together with the same repository and aliases
            // that saving uses.
            postState(
                EditPreferencesState.OpenTileSection(
                    sectionClicked,
                    preferencesRepository,
                    categoryAlias,
                    subcategoryAlias
                )
            )
        }
    }

    /**
     * Recurses through subsections. Each section's index is its position in its own list, so
     * nested lists restart at 0. The result is always a new ArrayList.
     */
    fun buildSections(prefSections: List<PreferenceSection>): ArrayList<PreferenceSectionViewModel> {
        return prefSections
            .mapIndexedTo(ArrayList()) { index: Int, prefSection: PreferenceSection ->
                val sectionAlias: String? = prefSection.alias
                val nestedSections: ArrayList<PreferenceSectionViewModel>? =
                    prefSection.subsections?.let { buildSections(it) }
                // When subsections exist, the options are the flattened options of the nested view
                // models, with null option lists skipped, and the section's own preferences are
                // ignored. For example, subsections with 2 and 3 options give 5. An empty
                // subsections list gives no options. The code falls back to preferences only when
                // subsections is null.
                val options = nestedSections
                    ?.mapNotNull { nestedSection -> nestedSection.options }
                    ?.flatten()
                    ?: prefSection.preferences
                        ?.mapIndexed { optionIndex: Int, preference: Preference ->
                            val option: PreferenceOptionViewModel? = when (prefSection.displayType) {
                                // Only CHECKBOX and TILES produce options. Any other display type
                                // gives null, which filterNotNull drops, so such a section ends up
                                // with an empty options list. Null preferences leave options null.
                                PreferenceDisplayType.CHECKBOX -> createCheckboxOption(
                                    preference,
                                    sectionAlias,
                                    optionIndex
                                )
                                PreferenceDisplayType.TILES -> createTileOption(
                                    preference,
                                    false,
                                    sectionAlias,
                                    optionIndex
                                )
                                else -> null
                            }

                            if (option != null) {
                                // Apply the stored selection first, then any pending change on top of it.
                                val selection = store.currentCategoryAlias()
                                    ?.let { store.state().categoriesByAlias[it] }
                                    ?.selectionFor(option.alias)
                                // Both lookups go through the store's current category. With no
                                // current category, no matching category entry, or no selection
                                // for this option, nothing is applied.
                                if (selection != null) {
                                    option.applySelection(selection.alias, selection.value)
                                }

                                val pendingOption = store.currentCategoryAlias()
                                    ?.let { store.state().categoriesByAlias[it] }
                                    ?.pendingOptionFor(option.alias)
                                if (pendingOption != null) {
                                    // The pending change is applied after the saved selection, so
                                    // it overrides it for the same option.
                                    option.applySelection(pendingOption.preference.alias, pendingOption.value)
                                }
                                option
                            } else {
                                null
                            }

                        }
                        ?.filterNotNull()
                val sectionName = prefSection.title
                val optionType = prefSection.displayType

                // The nested view models are kept alongside the flattened options, and index
                // records the section's position among its siblings.
                PreferenceSectionViewModel(
                    sectionAlias,
                    sectionName,
                    prefSection.description,
                    nestedSections,
                    options,
                    optionType,
                    index
                )
            }
    }
}
