package com.dalrolio.android.model.app;

import android.os.Bundle;

import com.dalrolio.android.bundle.BundleSaveable;

/**
 * What the address picker holds: the address text typed so far (empty: the user's saved addresses
 * are listed).
 */
public class AddressPickerState implements BundleSaveable {
    private static final String KEY_ADDRESS_TEXT = "AddressPickerState.addressText";

    public String addressText;

    public AddressPickerState(String addressText) {
        this.addressText = addressText == null ? "" : addressText;
    }

    public static AddressPickerState fromBundle(Bundle bundle) {
        return new AddressPickerState(bundle.getString(KEY_ADDRESS_TEXT));
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putString(KEY_ADDRESS_TEXT, addressText);
    }
}
