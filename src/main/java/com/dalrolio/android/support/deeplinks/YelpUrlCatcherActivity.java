package com.dalrolio.android.support.deeplinks;

import com.dalrolio.android.support.YelpActivity;

/**
 * The base of the deep-link catchers: activities that receive an app URL and open the screen it
 * names.
 */
public abstract class YelpUrlCatcherActivity extends YelpActivity {
}
