package com.dalrolio.android.analytics;

import com.dalrolio.android.analytics.iris.AutoIri;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.IriWithCategory;
import com.dalrolio.android.analytics.iris.ViewIri;

/** A simple utility class for working with IRIs. */
public class IriUtils {
    /**
     * The list of classes encapsulating our IRIs.
     */
    @SuppressWarnings("unchecked")
    static final Class[] iriTypes = {
        ViewIri.class,
        EventIri.class,
        AutoIri.class,
    };

    /**
     * Get the linked-up IRI object given its string name.  Null input will correspond to null output.
     * @return The linked-up IRI, or null if not found/available, or if given null
     */
    public static IriWithCategory getIriFromEnumName(String name) {
        // If several IRI types share the name, the match from the last type in iriTypes wins
        final IriWithCategory iri;
        if (name == null) {
            iri = null;
        } else {
            IriWithCategory iwcTemp = null;
            // Every type is tried without stopping at the first match, which is what lets the last
            // type win.
            for (Class c: iriTypes) {
                try {
                    @SuppressWarnings("unchecked")
                    final IriWithCategory searchResult = (IriWithCategory)Enum.valueOf(c, name);
                    iwcTemp = searchResult;
                } catch (IllegalArgumentException ex) {
                    // Not a constant of this IRI type
                }
            }
            // Stays null when no type has a constant with this exact, case-sensitive name.
            iri = iwcTemp;
        }
        return iri;
    }
}
