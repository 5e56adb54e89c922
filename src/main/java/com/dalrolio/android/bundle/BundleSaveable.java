package com.dalrolio.android.bundle;

import android.os.Bundle;

/**
 * A view model that saves itself into a Bundle (an activity's or fragment's saved state) and is
 * read back by the class's own static {@code fromBundle}.
 */
public interface BundleSaveable {
    void saveToBundle(Bundle bundle);
}
