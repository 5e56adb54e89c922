package com.dalrolio.android.viewmodel;

import android.os.Bundle;

/**
 * A view model that writes itself into its screen's saved instance state.
 */
public interface InstanceStateSaver {
    void onSaveInstanceState(Bundle outState);
}
