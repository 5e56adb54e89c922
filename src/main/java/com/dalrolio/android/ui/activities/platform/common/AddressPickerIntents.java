package com.dalrolio.android.ui.activities.platform.common;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.app.AddressPickerState;

/** Opens the address picker, which starts from the user's saved addresses. */
public final class AddressPickerIntents {
    private AddressPickerIntents() {
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivityPlatformAddressPicker.class);
    }

    /** A picker opened anew starts with no text typed. */
    public static AddressPickerState getState(Intent intent) {
        return new AddressPickerState("");
    }
}
