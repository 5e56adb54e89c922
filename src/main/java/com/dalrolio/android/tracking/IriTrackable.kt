package com.dalrolio.android.tracking

import com.dalrolio.android.analytics.iris.Iri

/** A part of a screen that names the page view it stands for. */
interface IriTrackable {
    val iri: Iri?
}
