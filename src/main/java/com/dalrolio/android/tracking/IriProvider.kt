package com.dalrolio.android.tracking

import com.dalrolio.android.analytics.iris.Iri

/** A screen that names the page view it logs. */
interface IriProvider {
    fun getIri(): Iri?
}
