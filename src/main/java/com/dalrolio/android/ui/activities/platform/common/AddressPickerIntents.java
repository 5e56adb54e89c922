package com.dalrolio.android.ui.activities.platform.common;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.app.AddressPickerState;

/** Opens the address picker, which starts from the user's saved addresses. */
public final class AddressPickerIntents {
    private static final String EXTRA_ADDRESS_TEXT = "extra.address_text";

    private AddressPickerIntents() {
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivityPlatformAddressPicker.class);
    }

    public static AddressPickerState getState(Intent intent) {
        return new AddressPickerState(intent.getStringExtra(EXTRA_ADDRESS_TEXT));
    }
}
