/*
 * On lifecycle create, reads the disambiguation options from QocRepository's stored response and,
 * when it has a real choice, posts a radio-image question for the fragment. ShowLoading and
 * ToolbarSetup are posted first, and HideLoading comes in both branches before any question. The
 * Back event is returned as a Back state. Four repositories and APIs are injected lazily through
 * Koin.
 */
package com.dalrolio.android.messaging.qoc.jobstaxonomy

import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.categories.CategoryRepository
import com.dalrolio.android.model.messaging.app.QocAnswer
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.events.EventHandler
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.suggestionsapi.PhotoSuggestionsApi
import com.dalrolio.android.providers.DataProvider
import com.dalrolio.android.qocdata.QocRepository
import com.dalrolio.android.taxonomy.TaxonomyRepository
import com.dalrolio.android.util.ResourceProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class QocTaxonomyPresenter(
    eventBusRx: EventBusRx,
    private val resourceProvider: ResourceProvider,
    private val qocRepository: QocRepository
) : AutoMviPresenter<QocTaxonomyEvent, QocTaxonomyState>(eventBusRx), KoinComponent {

    /**
     * Koin's inject returns a Lazy, so each dependency is resolved only on first access.
     */
    private val categoryLazy = inject<CategoryRepository>()

    private val taxonomyLazy = inject<TaxonomyRepository>()

    private val providerLazy = inject<DataProvider>()

    private val analyticsLazy = inject<PhotoSuggestionsApi>()

    override fun onCreate(owner: LifecycleOwner) {
        postState(QocTaxonomyState.ShowLoading())
        postState(QocTaxonomyState.ToolbarSetup)
        val response = qocRepository.response

        // A null response, disambiguation or options list gives an empty list. For example, [A
        // complete, null, B without url] leaves only A.
        val options = response?.disambiguation?.options
            ?.filterNotNull()
            ?.filter { it.id != null && it.text != null && it.url != null } ?: emptyList()

        // A single option is no choice, so no question is posted. With two complete options, the
        // question gets two answers.
        if (options.size > 1) {

            // The filter above ensures id, text and url are non-null, so these !! cannot throw.
            val answerIds = options.map { it.id!! }
            val answers = options.map {
                QocAnswer(
                    it.text!!,
                    it.id!!,
                    it.url!!
                )
            }

            // The answer ids are copied into a new ArrayList in option order, matching the order
            // of answers.
            val question = QocQuestion(
                ArrayList(answerIds),
                QOC_QUESTION,
                resourceProvider.getString(R.string.disambiguation_question),
                "",
                QocQuestion.Type.RADIO_IMAGE,
                false,
                false,
                answers
            )

            // Loading is hidden before the question is posted, so the question appears after
            // loading has ended.
            postState(QocTaxonomyState.HideLoading)

            postState(QocTaxonomyState.DisambiguationQuestion(question))
        } else {
            postState(QocTaxonomyState.HideLoading)
        }
    }

    @EventHandler(eventClass = QocTaxonomyEvent.Back::class)
    fun onBackPress() {
        postState(QocTaxonomyState.Back)
    }

    companion object {
        /**
         * Id given to the built question.
         */
        private const val QOC_QUESTION = "qoc_category"
    }
}
