package com.dalrolio.android.messaging.qoc.jobstaxonomy

/** What happens on the job taxonomy step of the questions. */
sealed class QocTaxonomyEvent {
    /** The toolbar's back arrow was tapped. */
    object Back : QocTaxonomyEvent()
}
