package com.dalrolio.android.model.app;

import android.os.Bundle;

import com.dalrolio.android.bundle.BundleSaveable;

/** What the food tab holds: the tab shown (0, delivery; 1, takeout) and the address searched near. */
public class FoodTabState implements BundleSaveable {
    private static final String KEY_SELECTED_TAB = "FoodTabState.selectedTab";
    private static final String KEY_ADDRESS = "FoodTabState.address";

    public int selectedTab;
    /** The address the businesses are searched near; null, near the device. */
    public String address;

    public FoodTabState(int selectedTab, String address) {
        this.selectedTab = selectedTab;
        this.address = address;
    }

    public static FoodTabState fromBundle(Bundle bundle) {
        return new FoodTabState(bundle.getInt(KEY_SELECTED_TAB), bundle.getString(KEY_ADDRESS));
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putInt(KEY_SELECTED_TAB, selectedTab);
        bundle.putString(KEY_ADDRESS, address);
    }
}
