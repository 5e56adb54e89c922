package com.dalrolio.android.qocdata

import androidx.lifecycle.ViewModel

/**
 * What the questions on the composer got from the API, kept for the pages of the questions: the
 * job categories the request may be about when its text named more than one ([QocResponse.disambiguation]).
 */
class QocRepository : ViewModel() {
    var response: QocResponse? = null

    class QocResponse(val disambiguation: Disambiguation?)

    class Disambiguation(val options: List<Option?>?)

    /** A job category to choose: its id, name and picture. */
    class Option(val id: String?, val text: String?, val url: String?)
}
