package com.dalrolio.android.ui.activities.support;

import com.dalrolio.android.analytics.iris.Iri;

/** A screen that names the page view it logs. */
public interface IriProvider {
    Iri getIri();
}
