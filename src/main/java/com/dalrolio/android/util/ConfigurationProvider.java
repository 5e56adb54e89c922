package com.dalrolio.android.util;

import android.content.res.Configuration;

/**
 * Gives the screen's current configuration (orientation, screen size, locale) to a presenter that
 * has no context of its own.
 */
public interface ConfigurationProvider {

    Configuration getConfiguration2();
}
