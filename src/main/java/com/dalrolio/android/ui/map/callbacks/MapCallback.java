package com.dalrolio.android.ui.map.callbacks;

/**
 * Hears the taps on a map's business markers: a tapped marker selects its business, and a tap on
 * another marker or on the map itself unselects the one selected before.
 */
public interface MapCallback<T> {

    void onBusinessClicked(T business);

    void onBusinessUnclicked(T business);
}
