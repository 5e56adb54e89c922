package com.dalrolio.android.actions;

import android.content.Intent;

import com.dalrolio.android.util.NavigationUtil;

/**
 * Actions on a phone number.
 */
public final class PhoneActions {

    private PhoneActions() {
    }

    /** Opens the dialer on the number. */
    public static Intent callIntent(String phone) {
        return NavigationUtil.intentToCall(phone);
    }
}
