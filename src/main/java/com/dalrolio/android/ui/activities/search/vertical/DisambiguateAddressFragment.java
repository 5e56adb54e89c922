package com.dalrolio.android.ui.activities.search.vertical;

import com.dalrolio.android.model.network.PlatformAddress;
import com.dalrolio.android.support.YelpFragment;

/**
 * The address the user confirms among those that match what was typed; the device's located
 * address is handed to it as well.
 */
public class DisambiguateAddressFragment extends YelpFragment {
    private PlatformAddress address;

    public void setAddress(PlatformAddress address) {
        this.address = address;
    }
}
