package com.dalrolio.android.analytics.iris;

/**
 * An IRI: the name of a logged event or page view, with the category it is reported under.
 */
public interface Iri extends IriWithCategory {
}
