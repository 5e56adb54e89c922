/*
 * Loads the user's preference categories when the screen starts and turns them into nested view
 * models with saved answers filled in. It sends them to the view as LoadData and keeps the
 * top-level ones by alias so footer clicks can open a category. On back press it posts the pending
 * answers once, then reports either PreferencesSaved or an error toast and exit. Footer clicks
 * only resolve after the load consumer has filled the alias map.
 */
package com.dalrolio.android.preferences.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.constants.PreferencesConstants
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.mappers.toCarrotTileViewModel
import com.dalrolio.android.mappers.toViewModel
import com.dalrolio.android.preferences.data.PreferencesDataRepository
import com.dalrolio.android.preferences.model.app.PreferenceCategoryV2AppModel
import com.dalrolio.android.preferences.model.app.PreferenceDisplayType
import com.dalrolio.android.preferences.ui.viewpager.PreferenceCategoryViewModel
import com.dalrolio.android.preferences.ui.viewpager.PreferenceQuestionViewModel
import io.reactivex.functions.Consumer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EditPreferencesPresenter(rx: EventBusRx) : AutoMviPresenter<EditPreferencesEvent, EditPreferencesState>(rx), KoinComponent {
    private val dataRepo: PreferencesDataRepository by inject()
    /**
     * Filled only by MapCategoriesConsumer with top-level categories, so a footer click carrying a
     * subcategory alias, or arriving before the load finishes, finds nothing.
     */
    private val catAliasToViewModel: HashMap<String, PreferenceCategoryViewModel> = hashMapOf()

    private var sessionId: String? = null
    private var sourceFlow: String? = null
    /**
     * Set on the first back press and not cleared anywhere in this class, so every later back
     * press returns early instead of posting again.
     */
    private var isRequestInFlight: Boolean = false

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // The subscription is handed to addDisposable so it belongs to the presenter's
        // disposables; success and failure go to the two inner consumers below.
        addDisposable(
            dataRepo.getUserSearchPreferences().subscribe(
                MapCategoriesConsumer(this),
                PreferencesErrorConsumer(this)
            )
        )
    }

    @EventHandler(eventClass = CommonPreferencesEvent.BackButtonPressed::class)
    private fun onBackButtonPressed() {
        if (isRequestInFlight) {
            return
        }
        isRequestInFlight = true

        dataRepo.clearPendingEdits()

        // Maps question alias to answer; if pendingAnswers is null the whole map is null, and with
        // duplicate aliases toMap keeps the last answer.
        val questionToAnswers = dataRepo.pendingAnswers?.map { it.question.alias to it.answer }?.toMap()
        addDisposable(
            dataRepo.postEditSurveyQuestionAnswers(
                questionToAnswers,
                sessionId,
                sourceFlow,
                PreferencesConstants.SURVEY_SOURCE_EDIT
            )
                .subscribe(
                    {
                        // Only the completion is reported; nothing from the save result is read.
                        onEvent(CommonPreferencesState.PreferencesSaved)
                    },
                    { e ->
                        dataRepo.onSaveFailed()
                        // The raw throwable is wrapped before it goes into the error state, and
                        // the fixed message is passed so the view does not have to derive one.
                        val yelpException = YelpException.from(e)
                        onEvent(CommonPreferencesState.ShowErrorToastAndExit(yelpException, "There was a problem saving preferences"))
                    }
                )
        )
    }

    @EventHandler(eventClass = EditPreferencesEvent.TileSectionFooterClicked::class)
    private fun onTileSectionFooterClicked(state: EditPreferencesEvent.TileSectionFooterClicked) {
        // An alias with no stored view model is ignored silently.
        catAliasToViewModel[state.alias]?.let {
            onEvent(EditPreferencesState.NavigateToCategory(it, sessionId, sourceFlow))
        }
    }

    private fun mapCategories(categories: List<PreferenceCategoryV2AppModel>): List<PreferenceCategoryViewModel> {
        val viewModels = mutableListOf<PreferenceCategoryViewModel>()

        categories.forEach { category: PreferenceCategoryV2AppModel ->
            val subcategoryViewModels: List<PreferenceCategoryViewModel>? = category.subcategories?.let {
                // Recurses to any depth, so subcategories get their own question view models built
                // the same way.
                this.mapCategories(it)
            }

            // A category with subcategories takes its questions from them
            val questionViewModels: List<PreferenceQuestionViewModel>? = subcategoryViewModels?.mapNotNull {
                // Subcategories with null questions are dropped and the rest are joined in order:
                // two with 2 and 3 questions give 5. An empty but non-null subcategory list gives
                // an empty result and does not fall back to the category's own questions.
                it.questions
            }?.flatten() ?: category.questions?.mapNotNull { question ->
                val model = when (category.displayType) {
                    PreferenceDisplayType.TILE_CARROT -> toCarrotTileViewModel(question, false)
                    PreferenceDisplayType.TILE_CHIP -> toViewModel(question)
                    else -> null
                }
                model?.also { vm ->
                    dataRepo.getCachedSurveyAnswer(vm.alias)?.let {
                        vm.setAnswer(it.question, it.answer)
                    }

                    // Pending edits are applied last so they win over cached answers
                    dataRepo.getPendingAnswer(vm.alias)?.let {
                        vm.setAnswer(it.question.alias, it.answer)
                    }
                }
            }

            // Output keeps the input order, one view model per category.
            viewModels.add(
                PreferenceCategoryViewModel(
                    category.alias,
                    category.title,
                    category.description,
                    subcategoryViewModels,
                    questionViewModels,
                    category.displayType
                )
            )
        }

        return viewModels
    }

    /**
     * presenter is the same object as the outer this; the consumer also writes to the outer
     * catAliasToViewModel.
     */
    private inner class MapCategoriesConsumer(val presenter: EditPreferencesPresenter) : Consumer<List<PreferenceCategoryV2AppModel>> {
        override fun accept(categories: List<PreferenceCategoryV2AppModel>) {
            val viewModels = mapCategories(categories)
            for (vm in viewModels) {
                catAliasToViewModel[vm.alias] = vm
            }
            presenter.onEvent(EditPreferencesState.LoadData(viewModels))
        }
    }

    private inner class PreferencesErrorConsumer(val presenter: EditPreferencesPresenter) : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
            // The throwable is not inspected; every load failure becomes the same LoadError state.
            presenter.onEvent(EditPreferencesState.LoadError)
        }
    }
}
