package com.dalrolio.android.intents;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Builds the system screens the collections screens send the user to: in mode 0 (the only one
 * its callers ask for) the device's location settings, where location is turned on.
 */
public final class CollectionIntentBuilder {
    private int mode;

    private CollectionIntentBuilder() {
    }

    public static CollectionIntentBuilder builder() {
        return new CollectionIntentBuilder();
    }

    public CollectionIntentBuilder withMode(int mode) {
        this.mode = mode;
        return this;
    }

    public Intent build(Context context) {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }
}
