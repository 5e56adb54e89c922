/*
 * Shows one category's preferences screen and saves the user's choices for it. On creation it
 * posts the given CategoryViewModel to the view. On a SaveClicked event it reads that category's
 * selections from the Koin-injected CategoryStore and saves them under PREF_SET. It then reports
 * success through the analytics presenter and a SaveCompleted state, or posts an ErrorEvent if the
 * save fails. The isSaving flag is shared by the handler and its error callback, so only one save
 * runs at a time.
 */
package com.dalrolio.android.preferences.ui.expandcat

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.preferenceconfig.PreferenceDefaults
import com.dalrolio.android.preferenceevents.PreferencesViewEvent
import com.dalrolio.android.preferenceevents.PreferencesViewState
import com.dalrolio.android.preferencemodels.CategoryViewModel
import com.dalrolio.android.preferencerepository.CategoryRepository
import com.dalrolio.android.preferences.analytics.EditPreferencesIriPresenter
import com.dalrolio.android.preferencesource.SourceInfo
import com.dalrolio.android.preferencestore.CategoryItem
import com.dalrolio.android.preferencestore.CategoryStore
import com.dalrolio.android.subscriptions.SubscriptionHelper
import com.dalrolio.android.appdata.webrequests.YelpException
import androidx.lifecycle.LifecycleOwner

class ExpandCatPreferencesPresenter : AutoMviPresenter<Any?, ExpandCatPreferencesView?>, KoinComponent {
    private val viewModel: CategoryViewModel
    private val store: Lazy<CategoryStore>
    private val repo: Lazy<CategoryRepository>
    private val iriHandler: EditPreferencesIriPresenter
    private val userId: String?
    private val sessionId: String?
    private var isSaving = false

    constructor(
        eventBus: EventBusRx,
        viewModel: CategoryViewModel,
        sourceInfo: SourceInfo,
        userId: String?,
        sessionId: String?
    ) : super(eventBus) {
        store = inject()
        repo = inject()
        this.viewModel = viewModel
        this.userId = userId
        this.sessionId = sessionId

        iriHandler = EditPreferencesIriPresenter(eventBus, sourceInfo)
    }

    override fun onCreate(step: LifecycleOwner) {
        postState(ExpandCatPreferencesView.ShowCategory(viewModel))
    }

    @EventHandler(eventClass = PreferencesViewEvent.SaveClicked::class)
    private fun onBackPressed() {
        // Saving is only started once, further back presses are ignored
        if (isSaving) {
            return
        }

        // Set before any work starts, so a second SaveClicked arriving while the save is in flight
        // returns early. It is reset when the save fails, so a later click can try again.
        isSaving = true
        val s = store.value
        s.prepareSelections()

        val objects: List<CategoryItem>? = s.getSelections(viewModel.categoryAlias)
        // Keys are category aliases and values are item ids; when two items share an alias the
        // last one wins, so (food, 1) and (food, 2) give {food=2}. A null selection list leaves
        // preferences null and ids empty.
        val preferences = objects?.map { item: CategoryItem -> item.category.alias to item.id }?.toMap()
        val ids = objects?.map { it.id } ?: emptyList()

        // The save is called with false as its last argument; if the response or its
        // modifiedCategories is null, the ids collected above are used instead.
        val disposable = s
            .savePreferences(preferences, userId, sessionId, PreferenceDefaults.PREF_SET, false)
            .e {
                store.value.updateSelections(PreferenceDefaults.PREF_SET, ids)
            }.f { response ->
                response?.modifiedCategories ?: ids
            }.subscribe({
                // The analytics call is made before SaveCompleted is posted.
                iriHandler.sendUserSelection()
                postState(ExpandCatPreferencesView.SaveCompleted)
            }) { error: Throwable ->
                isSaving = false
                // The raw Throwable is wrapped with YelpException.from and posted as an ErrorEvent
                // with a fixed message.
                postStateChange(
                    PreferencesViewState.ErrorEvent(
                        YelpException.from(error),
                        "There was a problem saving preferences"
                    )
                )
            }
        SubscriptionHelper.register(this, disposable)
    }
}
