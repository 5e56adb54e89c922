/*
 * Handles errors from footer-submitted saves: for both Type values it casts the error to Throwable
 * and passes it to the presenter's shared error handler.
 */
package com.dalrolio.android.preferences.ui

import io.reactivex.functions.Consumer

class SaveErrorConsumer<T>(private val type: AddPreferencesPresenter.Type, private val presenter: AddPreferencesPresenter) : Consumer<T> {
    override fun accept(throwable: T) {
        when (type) {
            AddPreferencesPresenter.Type.PAGE,
            AddPreferencesPresenter.Type.FINAL_PAGE_NO_SELECTION -> AddPreferencesPresenter.onPostSurveyQuestionAnswersError(presenter, throwable as Throwable)
        }
    }
}
