package com.dalrolio.android.messaging.qoc.jobstaxonomy

import com.dalrolio.android.model.messaging.app.QocQuestion

/** What the job taxonomy step of the questions asks its screen to show. */
sealed class QocTaxonomyState {
    /** The spinner, with [message] under it when there is one. */
    data class ShowLoading(val message: String? = null) : QocTaxonomyState()

    object HideLoading : QocTaxonomyState()

    object ToolbarSetup : QocTaxonomyState()

    /** Back was asked for: the step is left as the host's back leaves it. */
    object Back : QocTaxonomyState()

    /** The one question asking which of the matching jobs the user means. */
    data class DisambiguationQuestion(val question: QocQuestion) : QocTaxonomyState()
}
