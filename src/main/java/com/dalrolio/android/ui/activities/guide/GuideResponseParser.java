package com.dalrolio.android.ui.activities.guide;

import android.text.TextUtils;

import com.dalrolio.android.model.network.DiscoverComponent;
import com.dalrolio.android.model.network.DiscoverResponse;

/**
 * Reads the sections of the discover answer.
 */
public final class GuideResponseParser {

    private GuideResponseParser() {
    }

    /** The section whose header has this title, or null when the answer has none. */
    public static DiscoverComponent findComponent(DiscoverResponse response, String headerTitle) {
        for (DiscoverComponent component : response.getComponents()) {
            if (component.getHeader() != null && TextUtils.equals(component.getHeader().getTitle(), headerTitle)) {
                return component;
            }
        }
        return null;
    }
}
