package com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.bizrecommendation

import com.dalrolio.android.model.reviews.app.WarToast

/** The answer to whether the user recommends the business, from the option picked or the toast kept for it. */
object WarAnswerMapper {
    enum class Answer(val value: String?) { YES("yes"), NO("no"), MAYBE("maybe"), NONE(null) }

    fun map(option: WarBizRecommendationOption): Answer = Answer.valueOf(option.name)

    fun mapToEntrypointAnswer(toast: WarToast?): Answer = when (toast) {
        WarToast.QUESTION_ANSWERED_YES -> Answer.YES
        WarToast.QUESTION_ANSWERED_NO -> Answer.NO
        WarToast.QUESTION_ANSWERED_MAYBE -> Answer.MAYBE
        else -> Answer.NONE
    }
}
