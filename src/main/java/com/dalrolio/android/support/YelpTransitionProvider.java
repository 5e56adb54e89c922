package com.dalrolio.android.support;

import android.os.Bundle;

/**
 * A screen that names the transition it opens with, from its intent's extras; none gives the
 * default one.
 */
public interface YelpTransitionProvider {

    YelpTransition getYelpTransition(Bundle intentExtras);

    /** The transition a screen opens with. */
    interface YelpTransition {
    }
}
